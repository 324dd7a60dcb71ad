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
	 * @param iotsearch
	 * @param user
	 * @param pagenum
	 * @param pagesize
	 * @return Pages
	 */
	public Pages findPages(Iot iotsearch, TUser user, int pagenum, int pagesize) throws Exception;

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

	public String getErpCusNameById(int id) throws Exception;

	/**
	 * 分配IOT
	 * 
	 * @param user
	 * @param id
	 * @param cusName
	 * @param allotIds
	 * @throws Exception
	 */
	public void AllotIot(TUser user, Integer id, String cusName, List<Integer> allotIds) throws Exception;

	/**
	 * 保存IOT的共享信息
	 * 
	 * @param ids
	 * @param id
	 * @param creat
	 * @throws Exception
	 */
	public void saveIotAccess(List<Integer> ids, Integer id, AccessType creat) throws Exception;

	/**
	 * 通过IOTNO查询商机列表
	 * 
	 * @param iottno
	 * @return List<Iot>
	 * @throws Exception
	 */
	public List<Iot> getIotListByIotNo(String iottno) throws Exception;

	/**
	 * 发送邮件给要通知的人
	 * 
	 * @param mails
	 * @param iotId
	 * @param user
	 * @throws Exception
	 */
	public void sendMail(List<String> mails, Integer iotId, TUser user) throws Exception;
	/**
	 * 根据条件查询商机报表
	 * @param searchVo
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public Pages findIotProjectReport(IotProjectSearchVo searchVo, int pageNo, int pageSize) throws Exception;
}
