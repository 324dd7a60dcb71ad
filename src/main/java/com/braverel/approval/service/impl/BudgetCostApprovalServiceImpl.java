/*
 * Handles expense reimbursement approvals. Saving a request stores the header with a computed
 * total, links and saves its detail lines and attachments, and, when a status is set, builds flow
 * steps from an ApprovalNode, saves them and emails the given addresses. Listing and summing pick
 * pending queries or all-record queries by status and by whether the user administers this module.
 * Two export methods write one row per record into the first sheet of a template workbook,
 * borrowing cell styles from its row 1. Collaborators arrive through setters and must be wired
 * before the methods that use them run.
 */
package com.braverel.approval.service.impl;

import com.braverel.approval.dao.AttachmentDao;
import com.braverel.approval.dao.BudgetApprovalDao;
import com.braverel.approval.dao.BudgetCostApprovalDao;
import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.ApprovalPrjBudgetAndCostList;
import com.braverel.approval.po.BudgetCostApproval;
import com.braverel.approval.po.BudgetCostDetail;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.po.Region;
import com.braverel.approval.service.IApprovalService;
import com.braverel.approval.service.IBudgetCostApprovalService;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.approval.vo.BudgetCostApprovalReportVo;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.dao.UserDao;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.payment.po.Attachment;
import com.braverel.share.util.StringUtil;
import com.braverel.util.ExportExcelUtil;
import com.braverel.util.WebSiteDictionary;
import com.braverel.weixin.service.IWeixinApprovalService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * @ClassName com.braverel.approval.service.impl.BudgetCostApprovalServiceImpl.java
 * @Description 费用报销审批
 */
public class BudgetCostApprovalServiceImpl implements IBudgetCostApprovalService {

	/**
	 * Each collaborator stays null until its setter is called, so a method that reaches an unwired
	 * one fails with a NullPointerException.
	 */
	private MailUtils mailUtil;
	private UserDao userDao;
	private AttachmentDao attachmentDao;
	private BudgetCostApprovalDao budgetCostApprovalDao;
	private BudgetApprovalDao budgetApprovalDao;
	private IApprovalService approvalService;
	private IFlowApprovalProcessService flowApprovalProcessService;
	private IFlowApprovalService flowApprovalService;
	private IWeixinApprovalService weixinApprovalService;

	@Override
	public ApprovalNode buildAN(String city, Integer parentId,
			TUser createUser, String employee) throws Exception {
		// Stays null and is returned as such when there is no creator or the creator has an empty
		// nickname, so callers may receive null.
		ApprovalNode an = null;
		if (createUser != null && StringUtil.isEmpty(createUser.getNickName()) == false) {
			an = new ApprovalNode();
			// 深圳 else 非深圳
			if ("深圳".equals(city)) {
				// Only the exact string "深圳" yields Y; a null or any other city yields N.
				an.setCondition4("Y");
			} else {
				an.setCondition4("N");
			}
			// isCh 为 0 的区域为 N，其余为 Y
			Region region = budgetApprovalDao.findRegionByName(city);
			// The null check on isCh avoids unboxing a null Integer; an unknown region or a null
			// isCh falls through to Y, so only a found region with isCh 0 gives N, e.g. a region
			// with isCh 0 gives condition5 N and any other city gives condition4 N.
			if(region != null && region.getIsCh() != null && region.getIsCh() == 0){
				an.setCondition5("N");
			}else{
				an.setCondition5("Y");
			}
			
			an.setCreateUser(createUser);
			an.setParentId(parentId);
			an.setParentName(FlowApprovalConstants.AppType.BUDGETCOST.getParentName());
			an.setType(FlowApprovalConstants.AppType.BUDGETCOST.getTypeCode());
			// The employee value comes from the creator's nickname; the employee argument is not
			// read here.
			an.setEmployee(createUser.getNickName());

			return an;
		} else {
			return an;
		}
	}
	
	@Override
	// 保存审批信息
	public Integer saveBudgetCostApproval(BudgetCostApproval approval, TUser user, List<String> mails,  List<Attachment> attachments, ApprovalNode firstNode,String employee) throws Exception {
		// Rejects the call before anything is written, so no partial header or detail rows are
		// saved for a missing user.
		if(user == null){
			throw new IllegalSqlParameterException("用户状态异常，请重新登录");
		}
		approval.setSubmitDate(new Date());
		approval.setIsDelete(WebSiteDictionary.BYTE_NO);
		approval.setSubmitPerson(user.getId());
		approval.setSubmitPersonName(user.getName());
		// The total is the sum of every detail's useMoney, e.g. 100.50 and 20 give 120.50; a null
		// detail list or a null useMoney throws before the header is saved.
		BigDecimal useSum = BigDecimal.ZERO;
		for (BudgetCostDetail detail : approval.getDetailList()) {
			useSum = useSum.add(detail.getUseMoney());
		}
		approval.setUseSum(useSum);
		// The header is saved first; the loop below then reads approval.getId() as each detail's
		// pid, which links the lines to this header.
		budgetCostApprovalDao.save(approval);
		List<BudgetCostDetail> saveList = new ArrayList<BudgetCostDetail>();
		for (BudgetCostDetail detail : approval.getDetailList()) {
			detail.setPid(approval.getId());
			saveList.add(detail);
		}
		budgetCostApprovalDao.saveOrUpdateAll(saveList);

		// 添加附件
		attachmentDao.addAll(attachments, user, FlowApprovalConstants.AppType.BUDGETCOST.getParentName(), approval.getId());
		// 添加审批流程
		if (approval.getStatus() != null) {
			// Flow steps and mails happen only when a status is set. buildAN can return null for a
			// user without a nickname, and that null is passed straight to findFap.
			List<FlowApprovalProcess> fapList = flowApprovalService.findFap(buildAN(approval.getRegionName(), approval.getId(), user, employee),firstNode);
			flowApprovalProcessService.save(fapList);
			if(mails != null && mails.isEmpty() == false){
				// Mail goes out only after the flow steps are saved, and only for a non-empty
				// recipient list.
				sendMail(mails, approval, user);
			}
		}
		// Runs whether or not a flow was started, keyed by the module's parent name and the new
		// id.
		weixinApprovalService.saveOrUpdate(FlowApprovalConstants.AppType.BUDGETCOST.getParentName(), approval.getId());
		return approval.getId();
	}

	@Override
	public BudgetCostApproval findById(Integer id) throws Exception {
		return budgetCostApprovalDao.findById(id);
	}

	@Override
	public Pages findAllPages(BudgetCostApproval budgetCostApproval, String status, TUser user, int pageNo, int pageSize) throws Exception {
		// An empty status or "P" selects pending queries. Any other status shows every record to
		// super or module administrators, and otherwise only what the per-user queries return. The
		// list query runs only when its count is positive, so an empty result leaves the list
		// unset on Pages.
		Pages pages = new Pages();
		Long count = new Long(0);
		if (StringUtil.isEmpty(status) || status.equals("P")) {
			count = budgetCostApprovalDao.findPendingCount(budgetCostApproval,user);
			if (count > 0) {
				pages.setList(budgetCostApprovalDao.findPendingList(budgetCostApproval,user, pageNo, pageSize));
			}
		} else {
			// 超级管理员和模块管理员查看全部
			if(user.isSuperManager() || user.isModuleAdministrator(FlowApprovalConstants.AppType.BUDGETCOST.getTypeCode())){
				count = budgetCostApprovalDao.findAllCount(budgetCostApproval,user);
				if (count > 0) {
					pages.setList(budgetCostApprovalDao.findAllList(budgetCostApproval,user, pageNo,pageSize));
				}
			}else{//普通用户
				count = budgetCostApprovalDao.findAllCountByUser(budgetCostApproval, user);
				if (count > 0) {
					pages.setList(budgetCostApprovalDao.findAllListByUser(budgetCostApproval, user, pageNo,pageSize));
				}
			}

		}
		// Count is narrowed from Long to int, and paging values are echoed back unchanged.
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}



	@Override
	public BigDecimal findAllCostSum(BudgetCostApproval budgetCostApproval, String status, TUser user) throws Exception {
		// For an empty status or "P" only a count is fetched and the result stays zero. Otherwise
		// the sum query for the user's role runs only when its count is positive, so a zero count
		// also returns zero.
		BigDecimal allCostSum = new BigDecimal(0);
		Long count = new Long(0);
		if (StringUtil.isEmpty(status) || status.equals("P")) {
			count = budgetCostApprovalDao.findPendingCount(budgetCostApproval,user);
		} else {
			// 超级管理员和模块管理员查看全部
			if(user.isSuperManager() || user.isModuleAdministrator(FlowApprovalConstants.AppType.BUDGETCOST.getTypeCode())){
				count = budgetCostApprovalDao.findAllCount(budgetCostApproval,user);
				if (count > 0) {
					allCostSum = budgetCostApprovalDao.findAllCostSum(budgetCostApproval,user);
				}
			}else{
				count = budgetCostApprovalDao.findAllCountByUser(budgetCostApproval, user);
				if (count > 0) {
					allCostSum = budgetCostApprovalDao.findAllCostSumByUser(budgetCostApproval, user);
				}
			}
		}
		return allCostSum;
	}	
	
	/**
	 * The template model holds the approval and a message built from the submitter's name;
	 * String.valueOf turns a null name into the text "null".
	 */
	private void sendMail(List<String> mails, BudgetCostApproval approval,TUser user) throws Exception {
		Map<Object, Object> map = new HashMap<Object, Object>();
		map.put("approval", approval);
		CogoBuyMail cogoBuyMail= new CogoBuyMail();
		map.put("msg", new StringBuilder(String.valueOf(approval.getSubmitPersonName())).append("提交的项目报销申请流程需要您处理，访问以下链接查看该申请：").toString());
		cogoBuyMail.setToMails(mails.toArray(new String[]{}));
		cogoBuyMail.setTitle(new StringBuilder("[项目报销申请] - ").append(approval.getSubmitPersonName()).append("提交的项目报销申请流程需要您处理 ").toString()); // 邮件标题
		cogoBuyMail.setTemplate("budgetcostapproval.ftl"); // 邮件模板
		cogoBuyMail.setModel(map); // 模板属性;
		// Reply-to is set only when the sending user has a non-empty mail address.
		if(user != null && StringUtil.isEmpty(user.getUserMail()) == false){
			cogoBuyMail.setReplyTo(user.getUserMail());//设置回复地址
		}
		// Send failures are printed and swallowed, so a mail error never propagates to
		// saveBudgetCostApproval after its data is saved.
		try {
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public List<ApprovalPrjBudgetAndCostList> getExportBudgetList(BudgetCostApproval approval) throws Exception {
		return budgetCostApprovalDao.getExportBudgetList(approval);
	}

	@Override
	public void exportBudgetCostlist(List<ApprovalPrjBudgetAndCostList> list,HSSFWorkbook wb) throws Exception {
		// Styles are read from template row 1, which must hold cells 0 and 5, before that row is
		// replaced by createRow. The quantity style is the same cell-0 style as the text style.
		HSSFSheet sheet = wb.getSheetAt(0);
		HSSFRow row = sheet.getRow(1);
		HSSFCellStyle styleString = sheet.getRow(1).getCell(0).getCellStyle();
		HSSFCellStyle quantityStyle = sheet.getRow(1).getCell(0).getCellStyle();
		HSSFCellStyle dateStyle = sheet.getRow(1).getCell(5).getCellStyle();
		// Data starts at row 1, directly below the header row 0, and each record overwrites one
		// row.
		int i = 1;
		for (ApprovalPrjBudgetAndCostList detail : list) {
			row = sheet.createRow(i);
			// All 25 columns, 0 to 24, are first filled with blank styled cells, so columns
			// skipped below for null values still appear as styled empty cells.
			for(int k =0;k<=24;k++){
				ExportExcelUtil.createCell(row, k, "", styleString);
			}
			// 项目编号
			ExportExcelUtil.createCell(row, 0, detail.getBudgetNo(), styleString);
			// 项目名称
			ExportExcelUtil.createCell(row, 1, detail.getName(), styleString);
			// 项目概述
			ExportExcelUtil.createCell(row, 2, detail.getDescription(), styleString);
			// 类型
			ExportExcelUtil.createCell(row, 3, detail.getTypeName(), styleString);
			// 项目开始日期
			ExportExcelUtil.createCell(row, 4, detail.getStartDate(), dateStyle);
			// 提交日期
			ExportExcelUtil.createCell(row, 5, detail.getSubmitDate(), dateStyle);
			// 审批人
			ExportExcelUtil.createCell(row, 6, detail.getApprovalUserName(), styleString);
			// 提交人
			ExportExcelUtil.createCell(row, 7, detail.getSubmitPersonName(), styleString);
			// BU
			ExportExcelUtil.createCell(row, 8, detail.getBuName(), styleString);
			// 部门
			ExportExcelUtil.createCell(row, 9, detail.getDepartmentName(), styleString);
			// 区域
			ExportExcelUtil.createCell(row, 10, detail.getRegionName(), styleString);
			// 项目金额币种
			ExportExcelUtil.createCell(row, 11, detail.getCurrencyName(), styleString);
			// 金额类型
			ExportExcelUtil.createCell(row, 12, detail.getBudgetDescription(), styleString);
			//分摊金额
			if(detail.getBudget() != null){
				 ExportExcelUtil.createCell(row, 13, detail.getBudget().doubleValue(), quantityStyle);
			}
			// 索引
			 ExportExcelUtil.createCell(row, 14, detail.getSubIndex()+1, styleString);
			// 收款帐号
			ExportExcelUtil.createCell(row, 15, detail.getBankAccount(), quantityStyle);
			// 账户名称
			ExportExcelUtil.createCell(row, 16, detail.getAccountName(), styleString);
			// 报销提交人
			ExportExcelUtil.createCell(row, 17, detail.getCostSubmitPersonName(), styleString);
			// 报销申请BU
			ExportExcelUtil.createCell(row, 18, detail.getCostBuName(), styleString);
			// 报销申请部门
			ExportExcelUtil.createCell(row, 19, detail.getCostDepartmentName(), dateStyle);
			// 报销申请区域
			ExportExcelUtil.createCell(row, 20, detail.getCostRegionName(), styleString);
			// 报销申请币种
			ExportExcelUtil.createCell(row, 21, detail.getCostCurrencyName(), styleString);
			// 对公对私
			if(detail.getBankAccount() != null){
				 // The payment kind is written only when a bank account is present: payType 1
				 // gives 对公 and any other value gives 对私. A null account leaves the cell blank.
				 if(detail.getPayType() == 1){
					 ExportExcelUtil.createCell(row, 22, "对公", styleString);
				 }else{
					 ExportExcelUtil.createCell(row, 22, "对私", styleString);
				 }
			}else{
				ExportExcelUtil.createCell(row, 22, "", styleString);
			}
			
			
			ExportExcelUtil.createCell(row, 23, detail.getDemo(), styleString);
			// 申请费用
			if(detail.getUseMoney() != null){
				ExportExcelUtil.createCell(row, 24, detail.getUseMoney().doubleValue(), quantityStyle);
			}
			i++;
		}

	}

	@Override
	public void exportBudgetCostlist2(List<BudgetCostApproval> list,HSSFWorkbook wb) {
		HSSFSheet sheet = wb.getSheetAt(0);
		HSSFRow row = sheet.getRow(1);
		// 样式
		HSSFCellStyle dateStyle = sheet.getRow(1).getCell(0).getCellStyle();
		// 样式
		HSSFCellStyle styleString = sheet.getRow(1).getCell(1).getCellStyle();
		// 样式
		HSSFCellStyle quantityStyle = sheet.getRow(1).getCell(4).getCellStyle();
		// 样式
		HSSFCellStyle dateStyle2 = sheet.getRow(1).getCell(7).getCellStyle();
		// 样式
		HSSFCellStyle dateStyle3 = sheet.getRow(1).getCell(10).getCellStyle();
		int i = 1;
		for (BudgetCostApproval detail : list) {
			row = sheet.createRow(i);
			// 先填充空单元格
			for(int k =0;k<=11;k++){
				ExportExcelUtil.createCell(row, k, "", styleString);
			}
			// 提交日期
			ExportExcelUtil.createCell(row, 0, detail.getSubmitDate(), dateStyle);
			// 报销编号
			ExportExcelUtil.createCell(row, 1, detail.getBudgetNo(), styleString);
			// 报销名称
			ExportExcelUtil.createCell(row, 2, detail.getName(), styleString);
			// 报销类型
			String type = detail.getPayType() == null ? "" : (detail.getPayType().intValue() == 0 ? "对公"	: "对私");
			ExportExcelUtil.createCell(row, 3, type, styleString);
			// 申报金额
			if(detail.getBudgetSum() != null){
				ExportExcelUtil.createCell(row, 4, detail.getBudgetSum().doubleValue(), quantityStyle);
			}
			// 使用金额
			if(detail.getUseSum() != null){
				ExportExcelUtil.createCell(row, 5, detail.getUseSum().doubleValue(), quantityStyle);
			}
			// 币种
			ExportExcelUtil.createCell(row, 6, detail.getCurrencyName(), styleString);
			// 申请日期
			if (detail.getSubmitDate() != null) {
				ExportExcelUtil.createCell(row, 7, detail.getSubmitDate(), dateStyle2);
			}
			// 状态
			String status = "";
			if (detail.getCurrentStatusSet() != null) {
				status = detail.getCurrentStatusSet().getNotes();
			}
			
			if(detail.getStatus() != null && detail.getStatus().equals("D")){
				status = "未通过";
			}
			ExportExcelUtil.createCell(row, 8, status, styleString);
			// 经办人
			ExportExcelUtil.createCell(row, 9, detail.getSubmitPersonName(), styleString);
			// 审批通过日期
			if(detail.getStatus() != null && detail.getStatus().equals("B")){
				ExportExcelUtil.createCell(row, 10, detail.getUpdateTime(), dateStyle3);
			}
			i++;
		}
		
	}

	@Override
	public Integer findApprovalReportCount(BudgetCostApproval search, TUser user) throws Exception {
		return budgetCostApprovalDao.findApprovalReportCount(search, user);
	}

	@Override
	public List<BudgetCostApprovalReportVo> findApprovalReportList(BudgetCostApproval search, TUser user) throws Exception {
		return budgetCostApprovalDao.findApprovalReportList(search, user);
	}

	public void setUserDao(UserDao userDao) {
		this.userDao = userDao;
	}

	public void setAttachmentDao(AttachmentDao attachmentDao) {
		this.attachmentDao = attachmentDao;
	}

	public void setBudgetCostApprovalDao(BudgetCostApprovalDao budgetCostApprovalDao) {
		this.budgetCostApprovalDao = budgetCostApprovalDao;
	}

	public void setApprovalService(IApprovalService approvalService) {
		this.approvalService = approvalService;
	}

	public void setFlowApprovalProcessService(
			IFlowApprovalProcessService flowApprovalProcessService) {
		this.flowApprovalProcessService = flowApprovalProcessService;
	}

	public void setFlowApprovalService(IFlowApprovalService flowApprovalService) {
		this.flowApprovalService = flowApprovalService;
	}

	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}

	@Override
	public List<BudgetCostApproval> findListByBudgetNo(String budgetNo) throws Exception {
		return budgetCostApprovalDao.findListByBudgetNo(budgetNo);
	}

	public void setWeixinApprovalService(IWeixinApprovalService weixinApprovalService) {
		this.weixinApprovalService = weixinApprovalService;
	}

	@Override
	public BigDecimal findUseSumByBudNo(String budgetNo) throws Exception {
		return budgetCostApprovalDao.findUseSumByBudNo(budgetNo);
	}

	/**
	 * Conversion is done entirely by the DAO; this layer adds no rounding, validation or null
	 * handling to the amount.
	 */
	@Override
	public BigDecimal converter(String currency, String targeCurrency,
			BigDecimal how) throws Exception {
		return budgetCostApprovalDao.converter(currency, targeCurrency, how);
	}

	public void setBudgetApprovalDao(BudgetApprovalDao budgetApprovalDao) {
		this.budgetApprovalDao = budgetApprovalDao;
	}


}
