/*
 * Declares budget cost approval operations tied to a budget number: listing the cost approvals and
 * the used sum for a budget number, building a first node and saving with it, paging and summing
 * by status and user, converting amounts between currencies, spreadsheet export, and report counts
 * and lists.
 */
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

public interface IBudgetCostApprovalService {
	
	List<BudgetCostApproval> findListByBudgetNo(String budgetNo) throws Exception;
	
	/**
	 * Unlike the budget service, buildAN here also takes an employee.
	 */
	ApprovalNode buildAN(String city,Integer parentId,TUser createUser,String employee) throws Exception;
	
	/**
	 * employee is also an argument of buildAN, so the same value can be passed to both calls for
	 * one approval.
	 */
	Integer saveBudgetCostApproval(BudgetCostApproval approval,TUser user,List<String> mails,List<Attachment> attachments,ApprovalNode firstNode,String employee) throws Exception;

	BudgetCostApproval findById(Integer id) throws Exception;
	
	public Pages findAllPages(BudgetCostApproval budgetCostApproval,String status,TUser user,int pageNo,int pageSize) throws Exception;
	
	/**
	 * getExportBudgetList turns an approval into the ApprovalPrjBudgetAndCostList rows this method
	 * writes, while exportBudgetCostlist2 writes BudgetCostApproval records directly.
	 */
	void exportBudgetCostlist(List<ApprovalPrjBudgetAndCostList> list,HSSFWorkbook wb) throws Exception;
	
	List<ApprovalPrjBudgetAndCostList> getExportBudgetList(BudgetCostApproval approval) throws Exception;
	
	BigDecimal findUseSumByBudNo(String budgetNo) throws Exception;
	
	/**
	 * Converts amount how from currency into targeCurrency.
	 */
	BigDecimal converter(String currency,String targeCurrency,BigDecimal how) throws Exception;
	
	/**
	 * Takes the same filter record, status and user as findAllPages, so a page and its total can
	 * use the same filters.
	 */
	public BigDecimal findAllCostSum(BudgetCostApproval budgetCostApproval,String status,TUser user)throws Exception;

	public void exportBudgetCostlist2(List<BudgetCostApproval> list,HSSFWorkbook wb);
	
	/**
	 * The count and the list take the same search record and user, so a count can go with the
	 * report list.
	 */
	Integer findApprovalReportCount(BudgetCostApproval search,TUser user) throws Exception;
	
	List<BudgetCostApprovalReportVo> findApprovalReportList(BudgetCostApproval search,TUser user) throws Exception;
}
