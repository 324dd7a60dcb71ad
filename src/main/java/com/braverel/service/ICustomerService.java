package com.braverel.service;

import com.braverel.db.po.TCustomer;
import com.braverel.db.po.TCustomerBankInfo;
import com.braverel.db.po.TCustomerContact;
import com.braverel.db.po.TCustomerDetail;
import com.braverel.db.po.TCustomerLedger;
import com.braverel.db.po.TCustomerShipAddress;
import com.braverel.db.po.TCustomerTemp;
import com.braverel.db.po.TUser;

import java.io.File;
import java.util.Date;
import java.util.List;

/**
 * 客户service
 * 
 */
public interface ICustomerService {

	/**
	 * Looks up the ledger row of a customer by customer id.
	 */
	public TCustomerLedger findLedgerByCustomerId(Integer id) throws Exception;

	/**
	 * Looks up one customer by exact full name. findByName returns a list instead.
	 */
	public TCustomer findByFullName(String fullName) throws Exception;

	/**
	 * 根据客户名称查询
	 * 
	 * @param name
	 * @return
	 * @throws Exception
	 */
	public List<TCustomer> findByName(String name) throws Exception;

	/**
	 * 查询符合条件的客户数量
	 * 
	 * @param user
	 *            用户（非超级管理员只查其关联的客户）
	 * @param name
	 *            客户名称
	 * @param customerCode
	 *            客户编码（模糊匹配）
	 * @throws Exception
	 */
	public int findCount(TUser user, String name, String customerCode) throws Exception;
	
	/**
	 * 分页查询客户
	 * 
	 * @param user
	 *            用户（非超级管理员只查其关联的客户）
	 * @param name
	 *            客户名称
	 * @param pageNo
	 * @param pageSize
	 * @param customerCode
	 *            客户编码（模糊匹配）
	 * @throws Exception
	 */
	public List<TCustomer> find(TUser user,String name, String customerCode, int pageNo, int pageSize) throws Exception;

	/**
	 * 查询符合条件的客户数量
	 * 
	 * @param user
	 *            用户（非超级管理员只查其关联的客户）
	 * @param customer
	 * @param email
	 *            客户VIP用户邮箱（模糊匹配）
	 * @throws Exception
	 */
	public int findCount(TUser user, TCustomer customer, String email) throws Exception;

	/**
	 * 分页查询客户
	 *
	 * @return
	 * @throws Exception
	 */
	public List<TCustomer> find(TUser user,TCustomer customer, String email, int pageNo, int pageSize)
			throws Exception;
	
	/**
	 * Looks up a customer by primary key.
	 */
	public TCustomer findById(Integer id) throws Exception;

	/**
	 * Sets only the customer update time for the given id.
	 */
	public void updateCustomerUpdateTime(Integer customerId, Date updateTime) throws Exception;

	/**
	 * Looks up the customers for a list of ids.
	 */
	public List<TCustomer> findByIds(List<Integer> ids) throws Exception;

	/**
	 * 保存客户附件
	 * 
	 * @param files
	 *            客户附件
	 * @param webRoot
	 *            文件路径
	 * @return
	 * @throws Exception
	 */
	@Deprecated
	public String[] saveCustomerTempFile(File[] files, String webRoot) throws Exception;

	/**
	 * 分页查询客户档案
	 * 
	 * @param customer
	 *            查询客户条件
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public List<TCustomer> findCustomerList(TCustomer customer, Integer pageNo, Integer pageSize) throws Exception;

	/**
	 * 查询满足条件的客户数量
	 * 
	 * @return
	 * @throws Exception
	 */
	public Integer findCustomerCount(TCustomer customer) throws Exception;

	/**
	 * 执行客户信息保存操作
	 * 
	 * @param tempXmlFileName
	 * @param webRoot
	 * @return
	 * @throws Exception
	 */
	@Deprecated
	public boolean saveCustomer(String tempXmlFileName, String webRoot) throws Exception;
	
	/**
	 * 保存客户基本信息
	 * 
	 * @param customer
	 *            客户基本信息
	 * @param customerDetail
	 *            客户信用信息
	 * @param customerTemp
	 *            客户档案
	 * @throws Exception
	 * @return
	 */
	public boolean saveCustomer(TCustomer customer, TCustomerDetail customerDetail, TCustomerTemp customerTemp) throws Exception;

	/**
	 * 执行客户基本信息及客户附件的更新
	 * 
	 * @param customer
	 * @param customerDetail
	 * @param ctLedger
	 * @param files
	 * @param webRoot
	 * @throws Exception
	 */
	@Deprecated
	public void updateCustomerInfo(TCustomer customer, TCustomerDetail customerDetail, TCustomerLedger ctLedger, File[] files, String webRoot) throws Exception;
	
	/**
	 * 执行客户基本信息及客户附件的更新
	 * 
	 * @param customer
	 * @param customerDetail
	 * @param ctLedger
	 * @param tempfiles
	 * @param webRoot
	 * @throws Exception
	 */
	@Deprecated
	public void updateCustomerInfo(TCustomer customer, TCustomerDetail customerDetail, TCustomerLedger ctLedger,
			String[] tempfiles, String webRoot) throws Exception;

	/**
	 * Deprecated paged query for ship addresses.
	 */
	@Deprecated
	public List<TCustomerShipAddress> findShipAddressList(TCustomerShipAddress customerShipAddress, int pageNo, int pageSize);

	/**
	 * 根据查询条件执行分页查询客户联络人
	 * 
	 * @param customerContact
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	@Deprecated
	public List<TCustomerContact> findContactList(TCustomerContact customerContact, int pageNo, int pageSize);

	/**
	 * Updates the customer together with its detail, ledgers, bank records, ship addresses,
	 * contacts and files in one call.
	 */
	public void updateCustomerInfo(TCustomer customer, TCustomerDetail customerDetail, List<TCustomerLedger> customerLedgerList, List<TCustomerBankInfo> bankInfoList, List<TCustomerShipAddress> shipAddresslist, List<TCustomerContact> contactList, String[] tempfiles,String webRoot) throws Exception;
	
	/**
	 * 修改客户基础信息
	 * 
	 * @param customer
	 * @param customerDetail
	 * @param files
	 * @param webRoot
	 * @throws Exception
	 */
	public void updateCustomerBaseInfo(TCustomer customer, TCustomerDetail customerDetail, File[] files, String webRoot)
			throws Exception;
	
	/**
	 * Takes both the new and the old address lists, so the service can compare them.
	 */
	public void updateCustomerContactInfo(TCustomerDetail customerDetail, List<TCustomerShipAddress> shipAddresslist,List<TCustomerShipAddress> oldShipAddressList) throws Exception;

	// 修改客户信用信息
	public void updateCustomerCreditInfo(TCustomerDetail customerDetail) throws Exception;
	
	/**
	 * Counts customers for a ledger, as the method name states for null company records.
	 */
	public Long findCustomerCountForCompanyNull(String ledger) throws Exception;
	
	/**
	 * Returns the license code for a customer id.
	 */
	public String findLicenseCode(Integer id) throws Exception;
}
