/*
 * Declares cost claim operations: saving claims with attachments and mails, paging by status and
 * user, travel limits, step checks, debt updates, bulk approval, import, backup copies of daily or
 * travel claims with their detail lists, and cost statistics, history and monthly summaries by
 * user and date.
 */
package com.braverel.approval.service;

import com.braverel.approval.po.CostApproval;
import com.braverel.approval.po.CostApprovalCopy;
import com.braverel.approval.po.CostDailyDetailCopy;
import com.braverel.approval.po.CostDailyTrafficCopy;
import com.braverel.approval.po.CostHistory;
import com.braverel.approval.po.CostStatistics;
import com.braverel.approval.po.CostTravelCollectCopy;
import com.braverel.approval.po.CostTravelDetailCopy;
import com.braverel.approval.po.DepartmentCostType;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.po.PMDispatchSumMonth;
import com.braverel.approval.po.SalesDispatchSumMonth;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public interface ICostApprovalService {
	
	
	/**
	 * Saves the claim with its attachments and sends notice mail to the given mail addresses.
	 */
	Integer saveCostApproval(final CostApproval costApproval,TUser user,List<String> mails,List<Attachment> attachments)throws Exception;

	Pages findPages(CostApproval costApproval,String status,TUser user,int pageNo, int pageSize)throws Exception;

	/**
	 * Maximum travel amount for the BU and travel place, limited to the given role ids.
	 */
	BigDecimal findTravelMax(Integer buId, List<Integer> roles,
			Integer travelPlaceId) throws Exception;

	/**
	 * Both checks take the current FlowApprovalProcess and return a boolean, like
	 * checkIsCTApproval and checkIsPMApproval in ICAApprovalService.
	 */
	boolean checkIsFinanceCheck(FlowApprovalProcess currentStatus);
	
	boolean checkIsAssistantCheck(FlowApprovalProcess currentStatus);

	void updateCostApprovalDebt(CostApproval costApproval)throws Exception;
	
	CostApproval findById(Integer id)throws Exception;
	
	/**
	 * One user is passed for the whole list of ids, so that user acts on every claim listed.
	 */
	void approvalAll(List<Integer> ids,TUser user) throws Exception;

	void importCRM(Integer id, final String createUserName) throws Exception;

	public List<DepartmentCostType> findAllDeptCostType() throws Exception;

	/**
	 * Daily copies and travel copies are saved by separate methods, each with its own pair of
	 * detail lists and an Integer result.
	 */
	Integer saveCostApprovalDailyCopy(CostApprovalCopy costApproval,List<CostDailyDetailCopy> dailyDetailList,List<CostDailyTrafficCopy> dailyTrafficList);


	/**
	 * The backup methods page a user's copies, load one copy by id and delete one by id.
	 */
	Pages findBackupPages(TUser user, int pageNo, int pageSize)
			throws Exception;
	
	public CostApprovalCopy findCostApprovalCopyById(Integer id);

	Integer saveCostApprovalTravelCopy(CostApprovalCopy costApproval,List<CostTravelDetailCopy> travelDetailList,List<CostTravelCollectCopy> travelCollectList);

	void deleteBackup(Integer backupId);
	
	/**
	 * Takes the same createTime and createUserId pair as findAirStatisticsList, plus a type
	 * string.
	 */
	List<CostStatistics> findcostStatisticsList(Date createTime, Integer createUserId, String type);

	/**
	 * For the same date and user pair, this returns a single CostHistory rather than a list.
	 */
	CostHistory costApprovalServiceCostHistory(Date createTime,
			Integer createUserId);

	/**
	 * 查找出与USERID 经常进行报销审批节点的人员SALES 月份统计
	 * @param userId 
	 * @param createDate 超过12个月的返回NULL 
	 * @return
	 */
	SalesDispatchSumMonth[] findSalesDispatchSumMonths(Integer userId, Date createDate)throws Exception;
	
	/**
	 * 查找PM 出差或汇款 前12个月的统计 
	 * @param userId 
	 * @param createDate 超过12个月的返回NULL
	 * @return
	 */
	PMDispatchSumMonth[] findPMDispatchSumMonths(Integer userId, Date createDate)throws Exception;
	
}
