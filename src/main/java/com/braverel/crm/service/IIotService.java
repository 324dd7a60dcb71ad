package com.braverel.crm.service;

import com.braverel.crm.po.AccessType;
import com.braverel.crm.po.Contact;
import com.braverel.crm.po.CrmCity;
import com.braverel.crm.po.Customer;
import com.braverel.crm.po.Iot;
import com.braverel.crm.vo.IotProjectSearchVo;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;

import java.util.List;

/**
 * IOT商机相关服务逻辑接口
 * 
 *
 */
public interface IIotService {

	/**
	 * 获取IOT分页信息
	 * 
	 * @param iot
	 * @param user
	 * @param pageNo
	 * @param pageSize
	 * @return Pages
	 */
	public Pages findPages(Iot iot, TUser user, int pageNo, int pageSize) throws Exception;

	/**
	 * 根据IOT的ID查询IOT对象
	 * 
	 * @param id
	 * @return Iot
	 * @throws Exception
	 */
	public Iot findIotById(Integer id, TUser user) throws Exception;

	/**
	 * 保存IOT信息
	 * 
	 * @param user
	 *            当前用户
	 * @param iot
	 *            iot对象
	 * @param customer
	 * @param contact
	 * @throws Exception
	 */
	public void saveIot(TUser user, Iot iot, Customer customer, Contact contact) throws Exception;

	/**
	 * 更新IOT商机的信息
	 * 
	 * @param user
	 *            当前用户
	 * @param iot
	 *            iot对象
	 * @throws Exception
	 */
	public void updateIot(TUser user, Iot iot) throws Exception;

	/**
	 * 删除IOT商机信息
	 * 
	 * @param user
	 *            当前用户
	 * @param iot
	 *            iot对象
	 * @throws Exception
	 */
	public void deleteIot(TUser user, Iot iot) throws Exception;

	/**
	 * 查询所有CRM中所有的城市
	 * 
	 * @return List<CrmCity>
	 * @throws Exception
	 */
	public List<CrmCity> findCity() throws Exception;

	/**
	 * The ID is a primitive int, so callers holding an Integer must unbox it and cannot pass null.
	 */
	public String getErpCusNameById(int id) throws Exception;

	/**
	 * 分配IOT
	 * 
	 * @param user
	 * @param followUserId
	 * @param followUserName
	 * @param iIds
	 * @throws Exception
	 */
	public void AllotIot(TUser user, Integer followUserId, String followUserName, List<Integer> iIds) throws Exception;

	/**
	 * 保存IOT的共享信息
	 * 
	 * @param iids
	 * @param uid
	 * @param accessType
	 * @throws Exception
	 */
	public void saveIotAccess(List<Integer> iids, Integer uid, AccessType accessType) throws Exception;

	/**
	 * 通过IOTNO查询商机列表
	 * 
	 * @param iotNo
	 * @return List<Iot>
	 * @throws Exception
	 */
	public List<Iot> getIotListByIotNo(String iotNo) throws Exception;

	/**
	 * 发送邮件给要通知的人
	 * 
	 * @param mails
	 * @param count
	 * @param user
	 * @throws Exception
	 */
	public void sendMail(List<String> mails, Integer count, TUser user) throws Exception;
	/**
	 * 根据条件查询商机报表
	 * @param search
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public Pages findIotProjectReport(IotProjectSearchVo search, int pageNo, int pageSize) throws Exception;
}
