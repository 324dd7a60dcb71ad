/*
 * Service contract for customer bank records: look up by customer or id, update, delete, and list
 * a page filtered by an example record.
 */
package com.braverel.service;

import com.braverel.db.po.TCustomer;
import com.braverel.db.po.TCustomerBankInfo;

import java.util.List;

public interface ICustomerBankInfoService {
	List<TCustomerBankInfo> findByCustomer(TCustomer customer) throws Exception;
	
	TCustomerBankInfo findById(Integer id) throws Exception;
	
	/**
	 * Declares no checked exception, unlike the lookups and delete.
	 */
	void updateBankInfo(TCustomerBankInfo bankInfo);
	
	/**
	 * 删除客户银行档案
	 * 
	 * @param bank
	 * @throws Exception
	 */
	void delete(TCustomerBankInfo bank) throws Exception;
	
	/**
	 * 查询银行信息
	 * 
	 * @param customerBankInfo
	 * @return
	 */
	List<TCustomerBankInfo> findList(TCustomerBankInfo customerBankInfo, int pageNo, int pageSize);
	
}
