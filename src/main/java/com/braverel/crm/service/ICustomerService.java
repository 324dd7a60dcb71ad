package com.braverel.crm.service;

import com.braverel.approval.po.Province;
import com.braverel.crm.po.AccessType;
import com.braverel.crm.po.Area;
import com.braverel.crm.po.CrmCity;
import com.braverel.crm.po.Customer;
import com.braverel.crm.po.CustomerIndex;
import com.braverel.crm.po.Iot;
import com.braverel.crm.vo.CustomerSearchVo;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;

import java.util.List;

/**
 * 客户相关服务逻辑接口
 * 
 *
 */
public interface ICustomerService {
	/**
	 * 保存或者更新客户信息
	 * 
	 * @param customer
	 *            ： 客户信息
	 * @param user
	 *            ：当前用户
	 * @param iot
	 *            ：iot商机
	 * @throws Exception
	 */
	public void saveCustomer(Customer customer, TUser user, Iot iot) throws Exception;

	/**
	 * 获取客户信息（详情）
	 * 
	 * @param id
	 *            ：客户ID
	 * @param user
	 *            ：当前用户
	 * @return Customer
	 */
	public Customer findCutomerById(Integer id, TUser user) throws Exception;

	/**
	 * 修改客户信息
	 * 
	 * @param customer
	 *            ：客户对象
	 * @param user
	 *            ：当前用户
	 */
	public void updateCustomer(Customer customer, TUser user) throws Exception;

	/**
	 * 获取客户分页信息
	 * 
	 * @param customer
	 * @param user
	 *            当前用户
	 * @param pageNo
	 *            第几页
	 * @param pageSize
	 *            大小
	 * @return Pages
	 */
	public Pages findPages(Customer customer, TUser user, int pageNo, int pageSize) throws Exception;

	/**
	 * 根据区域名称查询区域
	 * 
	 * @param region
	 *            ：区域名称
	 * @return List<Area>
	 */
	public List<Area> findArea(String region) throws Exception;

	/**
	 * 根据客户名称查询用户重复的信息
	 * 
	 * @param customerName
	 *            查询的关键字
	 * @return List<CustomerIndex>
	 * @throws Exception
	 */
	public List<CustomerIndex> findSimilarCus(String customerName) throws Exception;

	/**
	 * 通过客户名称查询最常用的8个客户
	 * 
	 * @param customerName
	 *            ：客户名称 （可以为空）
	 * @return List<Customer>
	 */
	public List<Customer> findCusTop8(String customerName, TUser user) throws Exception;

	/**
	 * 根据客户名称查询客户名并集成iot信息
	 * 
	 * @param customerName
	 * @param user
	 * @param count
	 * @param requestLanguage
	 * @return List<Customer>
	 * @throws Exception
	 */
	public List<Customer> findLatestCustomers(String customerName, TUser user, Integer count,
			String requestLanguage) throws Exception;

	/**
	 * 插入或更新商机共享信息
	 * 
	 * @param cid
	 * @param iid
	 * @param user
	 * @param accessType
	 * @throws Exception
	 */
	public void createAccess(Integer cid, Integer iid, TUser user, AccessType accessType) throws Exception;

	/**
	 * 根据客户名称查询客户
	 * 
	 * @param customer
	 * @return boolean
	 * @throws Exception
	 */
	public boolean haveCustomer(String customer) throws Exception;

	/**
	 * 查询所有省份
	 * 
	 * @return List<Province>
	 * @throws Exception
	 */
	public List<Province> findAllProvince() throws Exception;

	/**
	 * 根据省份的id查询城市
	 * 
	 * @param pid
	 * @return List<CrmCity>
	 * @throws Exception
	 */
	public List<CrmCity> findCityByProvince(Integer pid) throws Exception;

	/**
	 * 匹配城市
	 * 
	 * @param cityName
	 * @return List<CrmCity>
	 * @throws Exception
	 */
	List<CrmCity> findSameCity(String cityName) throws Exception;

	/**
	 * 更新和新增商机
	 * 
	 * @param customer
	 * @throws Exception
	 */
	public void updateBuisnessChance(Customer customer) throws Exception;

	/**
	 * 保存客户的共享信息
	 * 
	 * @param cids
	 * @param user
	 * @param accessType
	 * @throws Exception
	 */
	public void saveCusAccess(List<Integer> cids, TUser user, AccessType accessType) throws Exception;
	/**
	 * 根据条件分页查询客户
	 * @param custSearch
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public Pages findCustReport(CustomerSearchVo custSearch,int pageNo, int pageSize) throws Exception;

	/**
	 * Looks a customer up by ID in the context of the current user, like findCutomerById, but as a
	 * separate method, so changes to one are not seen by callers of the other.
	 */
	public Customer getCutomerBaseInfoById(Integer id, TUser user) throws Exception;
}
