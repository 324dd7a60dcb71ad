/*
 * Declares budget approval operations: building a first approval node, saving an approval with
 * mails, attachments and that node, finding records by number or id, paging drafts or all records
 * for a user, summing budgets under the same filters, and exporting a list to a spreadsheet.
 */
package com.braverel.approval.service;

import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.BudgetApproval;
import com.braverel.approval.po.BudgetApprovalDetail;
import com.braverel.approval.po.BudgetTypeSet;
import com.braverel.approval.po.BudgetUse;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;

import java.math.BigDecimal;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public interface IBudgetApprovalService {
	
	/**
	 * The id, the new sum and the detail lines are passed together, so all three go into one
	 * update call.
	 */
	void updateBudgetUseSum(Integer id,java.math.BigDecimal sum,List<BudgetApprovalDetail> details) throws Exception;
	
	/**
	 * Builds the first approval node for the creating user, scoped by region (domestic or abroad).
	 */
	public ApprovalNode buildAN(Integer parentId,TUser createUser,String region) throws Exception;

	public BudgetApproval findByNo(String no) throws Exception;
	
	/**
	 * buildAN returns an ApprovalNode and this method takes one as firstNode, so a node built
	 * there can be handed in here along with the mails and attachments.
	 */
	public Integer saveBudgetApproval(BudgetApproval approval,TUser user,List<String> mails,List<Attachment> attachments,ApprovalNode firstNode) throws Exception;
	
	public Pages findDraftPages(BudgetApproval budgetApproval,TUser user,int pageNo,int pageSize) throws Exception;
	
	/**
	 * findAllPages and findAllBudgetSum take the same filter record, status and user, so a page
	 * and its matching total can come from one set of filters.
	 */
	public Pages findAllPages(BudgetApproval budgetApproval,String status,TUser user,int pageNo,int pageSize) throws Exception;
	
	public BudgetApproval findById(Integer id) throws Exception;

	public List<BudgetTypeSet> findBudgetTypeSetList() throws Exception;
	
	public String createCogobuyNo() throws Exception;
	
	public List<BudgetUse> findUseByTypeId(Integer typeId);

	public BigDecimal findAllBudgetSum(BudgetApproval budgetApproval,String status,TUser user)throws Exception;
	
	/**
	 * No value is returned; the rows go into the HSSFWorkbook that the caller passes in.
	 */
	public void exportBudgetlist(List<BudgetApproval> list, HSSFWorkbook wb);
}
