package com.braverel.approval.service;

import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.ApprovalPrjBudgetAndCostList;
import com.braverel.approval.po.BudgetCostApproval;
import com.braverel.approval.vo.BudgetCostApprovalReportVo;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;

import java.math.BigDecimal;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Cost approvals drawn against a budget, with currency conversion and reports.
 */
public interface IBudgetCostApprovalService {
	
	List<BudgetCostApproval> findListByBudgetNo(String budgetNo) throws Exception;
	
	/**
	 * Unlike the budget service, buildAN here also takes an approval code.
	 */
	ApprovalNode buildAN(String appcode,Integer currentUserId,TUser user,String projectCode) throws Exception;
	
	Integer saveBudgetCostApproval(BudgetCostApproval ba,TUser user,List<String> userNames,List<Attachment> list,ApprovalNode an,String _approvalNo) throws Exception;

	BudgetCostApproval findById(Integer id) throws Exception;
	
	public Pages findAllPages(BudgetCostApproval approval,String _approvalNo,TUser user,int pageNo,int pageSize) throws Exception;
	
	void exportBudgetCostlist(List<ApprovalPrjBudgetAndCostList> items,HSSFWorkbook workbook) throws Exception;
	
	List<ApprovalPrjBudgetAndCostList> getExportBudgetList(BudgetCostApproval a) throws Exception;
	
	/**
	 * Sum already used against a budget number.
	 */
	BigDecimal findUseSumByBudNo(String budgetNo) throws Exception;
	
	/**
	 * Converts balance from currency from into currency to.
	 */
	BigDecimal converter(String from,String to,BigDecimal balance) throws Exception;
	
	public BigDecimal findAllCostSum(BudgetCostApproval approval,String _approvalNo,TUser user)throws Exception;

	/**
	 * A second export that takes approval entities rather than budget and cost list items.
	 */
	public void exportBudgetCostlist2(List<BudgetCostApproval> pages,HSSFWorkbook workbook);
	
	/**
	 * The count and list report methods take the same filter, so their totals line up.
	 */
	Integer findApprovalReportCount(BudgetCostApproval approval,TUser user) throws Exception;
	
	List<BudgetCostApprovalReportVo> findApprovalReportList(BudgetCostApproval approval,TUser user) throws Exception;
}
