package com.braverel.service;

import com.braverel.db.po.TApplyPayCredit;
import com.braverel.db.po.TCurrency;
import com.braverel.db.po.TPayCondition;
import com.braverel.db.po.TVipUser;

import java.util.List;

/**
 * Contract for advance cash-flow credit applications, keyed by customer name and an optional
 * status filter.
 */
public interface IApplyPayCreditService {
	
	/**
	 * 根据creditLimit执行现金流事前申请操作
	 * 
	 * @param vipUser
	 * @param creditLimit
	 * @param payCondition
	 * @param currency
	 * @throws Exception
	 */
	void insert(TVipUser vipUser, String creditLimit, TPayCondition payCondition, TCurrency currency) throws Exception;
	/**
	 * 根据customerName执行分页查询操作
	 * 
	 * @param customerName
	 * @param status
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	List<TApplyPayCredit> findByCustomerName(String customerName, Integer status, int pageNo, int pageSize) throws Exception;
	/**
	 * 根据customerName执行结果总条数查询操作
	 * 
	 * @param customerName
	 * @param status
	 * @return
	 * @throws Exception
	 */
	int findCountByCustomerName(String customerName, Integer status) throws Exception;
	/**
	 * 根据TApplyPayCredit执行修改操作
	 * 
	 * @param applyPay
	 * @throws Exception
	 */
	void update(TApplyPayCredit applyPay) throws Exception;
}
