package com.braverel.approval.service;

import com.braverel.approval.po.TBorrowMoney;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;

import java.math.BigDecimal;

/**
 * Borrowed-money records and user balances.
 */
public interface IBorrowMoneyService {

	public Pages findPages(TBorrowMoney bm,TUser blamUser,int pageNo,int pageSize) throws Exception;

	/**
	 * A single call both deletes and recovers; the delOrRecover argument selects which.
	 */
	public void deleteOrRecover(Integer bmId, Byte delOrRecover)  throws Exception;
	
	public Integer saveOrUpdate(TBorrowMoney bm,TUser u) throws Exception;

	/**
	 * Updates the balance using the given user id and borrow-money record id.
	 */
	public void updateBMBalance(Integer userId,Integer bmId) throws Exception;

	/**
	 * The userId argument is used as a user key here.
	 */
	public BigDecimal findUserBalance(Integer userId) throws Exception;
}
