package com.braverel.service;

import com.braverel.db.po.TCustomer;
import com.braverel.db.po.TCustomerLedger;

import java.util.List;

/**
 * @title 客户账套service
 */
public interface ICustomerLedgerService {
	/**
	 * Returns every ledger row for a customer code; one code can map to several ledgers.
	 */
	public List<TCustomerLedger> findByCode(String code) throws Exception;

	/**
	 * Returns a single ledger row for the customer.
	 */
	public TCustomerLedger findByCustomer(TCustomer customer) throws  Exception;
	
	/**
	 * 根据客户名称分页查询客户
	 * 
	 * @param customerName
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public List<TCustomerLedger> findByCustomerName(String customerName, int pageNo, int pageSize) throws Exception;

	/**
	 * 根据客户名称查询数量
	 * 
	 * @param customerName
	 * @return
	 * @throws Exception
	 */
	public int findCountByCustomerName(String customerName) throws Exception;

	/**
	 * 根据TCustomerLedger进行修改操作
	 * 
	 * @param customerLedger
	 * @throws Exception
	 */
	public void update(TCustomerLedger customerLedger) throws Exception;
	
	/**
	 * 根据账套查询客户账套
	 * 
	 * @param customerLedger
	 * @return
	 */
	public TCustomerLedger findByCustomerLedger(TCustomerLedger customerLedger);
	
	/**
	 * 检查客户账套
	 * 
	 * @param customerLedger
	 * @return
	 */
	public Boolean checkCustomerLedger(TCustomerLedger customerLedger);
	
	/**
	 * 查询客户的所有账套信息
	 * 
	 * @param custLedger
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public List<TCustomerLedger> findCustomerLedgerList(TCustomerLedger custLedger, int pageNo, int pageSize) throws Exception;
	
	/**
	 * Updates several ledger rows against one customer. The single-row overload below takes no
	 * customer.
	 */
	public void updateLedgerInfo(List<TCustomerLedger> customerLedgerList, TCustomer customer);
	
	/**
	 * Deletes one customer ledger row and may throw.
	 */
	public void delete(TCustomerLedger ledger) throws Exception;

	/**
	 * 更新客户账套信息
	 * @param ledger
     */
	void updateLedgerInfo(TCustomerLedger ledger);
}
