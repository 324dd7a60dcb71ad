package com.braverel.crm.service;

import com.braverel.crm.po.AccessType;
import com.braverel.crm.po.Contact;
import com.braverel.crm.po.ShortMes;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;

import java.util.List;

/**
 * 联系人相关服务逻辑接口
 * 
 *
 */
public interface IContactService {
	/**
	 * 保存或更新联系人信息
	 * 
	 * @param contact
	 *            : 联系人
	 * @param user
	 *            ： 用户
	 */
	public void saveContact(Contact contact, TUser user) throws Exception;

	/**
	 * 通过id查找联系人
	 * 
	 * @param id
	 *            : 联系人对象的id
	 * @param user
	 * @return Contact
	 */
	public Contact findContactById(Integer id,TUser user) throws Exception;

	/**
	 * 查询联系人短信分页
	 * 
	 * @param conid
	 *            : 联系人Id
	 * @param pageNo
	 *            ：第几页
	 * @param pageSize
	 *            :每页有几个
	 * @return Pages
	 */
	public Pages findShortMesPages(Integer conid, int pageNo, int pageSize) throws Exception;

	/**
	 * 查询联系人分页
	 * 
	 * @param contact
	 * @param user
	 * @param pageNo
	 *            ：第几页
	 * @param pageSize
	 *            :每页有几个
	 * @return Pages
	 */
	public Pages findPages(Contact contact, TUser user, int pageNo, int pageSize) throws Exception;

	/**
	 * 修改联系人
	 * 
	 * @param contact
	 * 
	 * @param user
	 */
	public void updateContact(Contact contact, TUser user) throws Exception;
	
	/**
	 * 查询常用的联系人
	 * 
	 * @param contact
	 * @param user
	 *            当前用户
	 * @return List<Contact>
	 */
	public List<Contact> findContactTop8(Contact contact, TUser user) throws Exception;
	/**
	 * 根据中文名称查询联系人列表
	 * 
	 * @param chName
	 *            ：中文名称
	 * @return List<Contact>
	 */
	public List<Contact> findContactByName(String chName) throws Exception;
	/**
	 * 插入联系人共享表信息（已有权限时不插入）
	 * @param userId
	 * @param conid
	 * @param accessType
	 * @throws Exception
	 */
	public void addConAccess(Integer userId, Integer conid, AccessType accessType) throws Exception;

	/**
	 * Delegates to contactDao.findConByName, a different DAO query from the one findContactByName
	 * uses, so the two name lookups need not return the same contacts.
	 */
	public List<Contact> finSerConByName(String chName) throws Exception;

	/**
	 * 发送手机短信给联系人
	 * 
	 * @param user
	 *            ： 当前用户
	 * @param shortMeses
	 * @param content
	 *            ： 短信内容
	 * @throws Exception
	 */
	public void sendMes(TUser user, List<ShortMes> shortMeses, String content) throws Exception;

	/**
	 * 通过名称和CID查询联系人
	 * 
	 * @param chName
	 * @param cid
	 * @return Contact
	 * @throws Exception
	 */
	public Contact findContactByNameAndCid(String chName, Integer cid) throws Exception;

	/**
	 * 通过联系电话和CID查询联系人
	 * 
	 * @param phone
	 * @param cid
	 * @return Contact
	 * @throws Exception
	 */
	public Contact findContactByPhoneAndCid(String phone, Integer cid) throws Exception;

	/**
	 * 查找CID下最新添加的联系人
	 * 
	 * @param cid
	 * @return Contact
	 * @throws Exception
	 */
	public Contact findLatestContactByCid(Integer cid) throws Exception;

	/**
	 * 查找CId下的所有联系人
	 * 
	 * @param cid
	 * @return List<Contact>
	 * @throws Exception
	 */
	public List<Contact> findContactsByCid(Integer cid) throws Exception;
}
