package com.braverel.approval.service;

import com.braverel.approval.action.CustomerDispatch;
import com.braverel.approval.po.CreditHoldApproval;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TDispatch;
import com.braverel.db.po.TReUserRole;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;

import java.util.Date;
import java.util.List;

/**
 * Service contract for customer credit hold approvals. It extends GenericService, so
 * implementations also carry the shared generic operations. Listing is paged and filtered by
 * keyword, the caller's roles and a stop status.
 */
public interface ICreditHoldService extends GenericService {
	/**
	 * Approval type code for this kind of form. Code that matches records or flows by type depends
	 * on this value, so it must not be changed on its own.
	 */
	public static final String APPROVAL_CODE = "CH";
	
	/**
	 * 查询客户审批单
	 * @param queryType
	 * @param roleList
	 * @return
	 */
	public Pages findCreditHolds(String queryType, List<TReUserRole> roleList,Integer userId, int pageNo,int pageSize);
	
	/**
	 * 立马Credit hold
	 * @param creditHold
	 */
	public void add(CreditHoldApproval creditHold,TDispatch dispatch,List<Attachment> attachments);
	
	/**
	 * 该客户停止已Credit hold的所有Dispatch
	 * @return
	 */
	public boolean stopApproval(Integer id,TUser user);
	
	/**
	 * 该客户重启已Credit hold的所有Dispatch
	 * @return
	 */
	public boolean unStopApproval(Integer id,TUser user);
	
	/**
	 * 查询某个客户180天Order总金额的计算方式
	 * @param customId
	 * @return
	 */
	public List<Double> orderTotalMoneyCount(Integer customId);
	
	/**
	 * 查询某个客户180天Dispatch总金额的计算方式
	 * @param customId
	 * @return
	 */
	public List<Double> dispatchTotalMoneyCount(Integer customId);
	
	/**
	 * 统计截止日期
	 * @return
	 */
	public Date getStartDate(Date current);
	
	/**
	 * 统计散装商品和正负采中国仓库的订单总金额和已发货金额
	 * @param customId 
	 */
	public CustomerDispatch getCustomerDispatch(Integer customId);
	
	/**
	 * find history CreditHoldApprovals
	 * @param customerId
	 * @return
	 */
	public List<CreditHoldApproval> getCreditHoldApprovals(Integer customerId);
}
