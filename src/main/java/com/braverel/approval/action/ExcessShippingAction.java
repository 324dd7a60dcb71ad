/*
 * Handles the web requests of an excess-shipping approval: a create form, a preview of the
 * approval chain and its mail recipients, submission, a detail view, pending and full lists, two
 * approval actions and remark edits. Request parameters are bound into fields such as esMain,
 * ledger and key. Each action reads them, calls the ERP data service, the flow services and the
 * excess-shipping service, then returns a view name or writes a plain-text reply straight to the
 * response. Ledger codes pass through conver1To5 before they reach the services or storage, and
 * back through conver5To1 for display. The flag from excessFlag feeds both the recipient preview
 * and the saved approval.
 */
package com.braverel.approval.action;

import com.braverel.approval.LedgerConverUtil;
import com.braverel.approval.po.ExcessShippingApproval;
import com.braverel.approval.po.ExcessShippingApprovalDetail;
import com.braverel.approval.po.ExcessShippingApprovalStatuss;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.service.IExcessShippingApprovalService;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.db.model.ErpCurrency;
import com.braverel.db.model.ErpLedger;
import com.braverel.erpsupport.model.po.CustOverARResult;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.payment.po.Attachment;
import com.braverel.service.IErpDataService;
import com.braverel.share.util.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

public class ExcessShippingAction extends ApprovalBaseAction {
	
	private static final long serialVersionUID = -4358336540315268649L;
	
	@Autowired
	private IFlowApprovalProcessService flowApprovalProcessService;
	
	@Autowired
	private IFlowApprovalService flowApprovalService;
	
	@Autowired
	private IErpDataService erpDataService;
	
	@Autowired
	private IExcessShippingApprovalService excessShippingApprovalService;

	private List<ErpLedger> ledgerList;
	private List<ErpCurrency> currencyList;
	private String ledger;
	private String cdlcode;
	
	private Map<String, Object> ajaxResultMap;
	private String q;
	private ExcessShippingApproval esMain;
	private String key;
	private String customerCode;
	private ExcessShippingApprovalStatuss[] esApprovalStatuss;
	private String nodeCode;
	
	private String returnUrl = "/approval/excessShipping_allApproval";
	private String esMainId;
	private String remark;

	/**
	 * Prepares the create form. The time-based key goes to the form so that create can find
	 * attachments stored in the session under the same key. The ledger list is converted before
	 * display. When no ledger was requested, the first listed one is chosen, or the fixed code
	 * when the list is null or empty.
	 */
	public String index() throws Exception {
		this.key = String.valueOf(System.currentTimeMillis());
		this.ledgerList = converLedger(erpDataService.findLedgerList());
		if (StringUtil.isEmpty(ledger)) {
			if (ledgerList != null && !ledgerList.isEmpty()) {
				ledger = ledgerList.get(0).getLedger();
			} else {
				ledger = "122";
			}
		}
		// Currencies are looked up with the converted ledger code, the form that every ERP service
		// call in this class is given.
		currencyList = erpDataService.findCurrencyList(conver1To5(ledger));
		return "create";
	}
	
	private List<ErpLedger> converLedger(List<ErpLedger> src){
		return LedgerConverUtil.converLedger(src);
	}
	
	private String conver1To5(String ledger) {
		return LedgerConverUtil.conver1To5(ledger);
	}
	
	private String conver5To1(String ledger) {
		return LedgerConverUtil.conver5To1(ledger);
	}
	
	/**
	 * Fills the mail-confirmation view with the approval chain for the salesperson's email. Every
	 * path returns "mail" and the outcome is carried by flags instead. nodeNoApprovalUser is set
	 * when no flow nodes are found or a node has no user. subCodeNotExisted is set when esMain
	 * lacks an email or license code, or when any lookup throws. Otherwise userMails and
	 * defaultUsers are filled.
	 */
	public String showConfirmMail() throws Exception {
		if (esMain != null && !StringUtil.isEmpty(esMain.getPersonEmail()) && !StringUtil.isEmpty(esMain.getLicensecode())) {
			try {
				// The chain is built with excessFlag, so the same customer can route differently
				// once its overdue period passes the threshold.
				List<FlowApprovalProcess> fapList = flowApprovalService.findFap(excessShippingApprovalService.buildAN(null, getSessionUser(), esMain.getPersonEmail(), excessFlag()));
				if (fapList == null || fapList.isEmpty()) {
					nodeNoApprovalUser = true;
					return "mail";
				}
				this.flowProcess = flowApprovalProcessService.getFlowProcess(fapList);
				if (!flowProcess.nodeHaveUser()) {
					nodeNoApprovalUser = true;
					return "mail";
				}
				userMails = flowProcess.getUserMails();
				defaultUsers = flowProcess.getDefaultMails();
			} catch (Exception e) {
				e.printStackTrace();
				subCodeNotExisted = true;
				return "mail";
			}
		} else {
			subCodeNotExisted = true;
			return "mail";
		}
		return "mail";
	}
	
	/**
	 * Returns "Y" when the first overdue-receivable row for esMain's email and license code has an
	 * earliest overdue date more than 30 whole days before now. Otherwise it returns "N",
	 * including when there are no rows or the date is null. esMain must be set, since it is
	 * dereferenced without a check.
	 */
	public String excessFlag() throws Exception {
		String excessFalg = "N";
		List<CustOverARResult> results = excessShippingApprovalService.findCustOverARResult(esMain.getPersonEmail(), esMain.getLicensecode());
		if (results != null && !results.isEmpty()) {
			if (results.get(0).getOverMinDate() != null) {
				Date today = new Date();
				// The millisecond difference is divided by 86,400,000 and truncated. A date 30
				// days and 20 hours ago gives 30 and stays "N"; a date 31 days ago gives 31 and
				// yields "Y".
				int subDay = (int) ((today.getTime() - results.get(0).getOverMinDate().getTime()) / (24 * 3600 * 1000));
				if (subDay > 30) {
					excessFalg = "Y";
				}
			}
		}
		return excessFalg;
	}
	
	/**
	 * Returns the first failed check as a message for the client, or null when all pass. The
	 * emptiness checks run before the ERP existence queries, and each query uses the converted
	 * ledger code.
	 */
	private String validCreate() throws Exception {
		if (esMain == null) {
			return "数据验证失败，请截屏并联系管理员";
		}
		if (StringUtil.isEmpty(conver1To5(esMain.getLedger()))) {
			return "账套错误";
		}
		if (StringUtil.isEmpty(esMain.getCustomerCode()) || StringUtil.isEmpty(esMain.getLicensecode())) {
			return "客户数据错误，请重新选择";
		}
		if (StringUtil.isEmpty(esMain.getCurrencyCode()) || StringUtil.isEmpty(esMain.getCurrencyName())) {
			return "币种为空";
		}
		if (StringUtil.isEmpty(esMain.getPersonEmail())) {
			return "业务员对应邮箱为空";
		}
		if (StringUtil.isEmpty(esMain.getPersonCode())) {
			return "业务员错误";
		}
		if (!erpDataService.customerIsExist(conver1To5(esMain.getLedger()), esMain.getCustomerCode())) {
			return "客户在对应账套中不存在";
		}
		if (!erpDataService.currencyIsExist(conver1To5(esMain.getLedger()), esMain.getCurrencyCode())) {
			return "币种在对应账套中不存在";
		}
		if (!erpDataService.personIsExist(conver1To5(esMain.getLedger()), esMain.getPersonCode(), null)) {
			return "业务员在对应账套中不存在";
		}
		if (esMain.getDetailList() == null || esMain.getDetailList().isEmpty()) {
			return "详情列表不能为空";
		}
		// Detail rows that are null or have no inventory code are skipped. The first unknown code
		// returns "inventoryCode_" plus that code instead of a sentence, so the page can tell
		// which row failed.
		for (ExcessShippingApprovalDetail detail : esMain.getDetailList()) {
			if (detail != null && !StringUtil.isEmpty(detail.getInventoryCode())) {
				if (!erpDataService.inventoryCodeIsExist(conver1To5(esMain.getLedger()), detail.getInventoryCode())) {
					return "inventoryCode_" + detail.getInventoryCode();
				}
			}
		}
		return null;
	}
	
	/**
	 * Validates, saves and notifies, writing one plain-text reply. The reply is a validation
	 * message, "success_" plus the new id, an insert-failure message when the save returns null,
	 * the message of an IllegalSqlParameterException, or a generic message for any other
	 * exception.
	 */
	public void create() throws Exception {
		try {
			String validStr = validCreate();
			if (!StringUtil.isEmpty(validStr)) {
				response.getWriter().print(validStr);
				return;
			}
			List<Attachment> attachments = null;
	        // Attachments uploaded for this form are kept in the session under "S_attachment" plus
	        // the key from index; for example, key 12345 gives "S_attachment12345". Without a key,
	        // the bare prefix is used.
	        String attachKey = "S_attachment";
	        if (key != null) {
	        	attachKey = attachKey + key;
	        }
	        if (session.get(attachKey) != null) {
	        	attachments = (List<Attachment>) session.get(attachKey);
	        }
	        
	        // Validation only checked the converted ledger without storing it; the conversion is
	        // written into esMain here, just before the save.
	        esMain.setCogobuyNo(excessShippingApprovalService.createCogobuyNo());
			esMain.setLedger(conver1To5(esMain.getLedger()));
			// excessFlag is computed again at save time from the current receivables rather than
			// taken from the preview.
			Integer id = excessShippingApprovalService.saveESApproval(esMain, getSessionUser(), attachments, excessFlag());
			if (id != null) {
				// The id is set on esMain before sendMail, so the mail is built from the stored
				// record's id.
				esMain.setId(id);
				excessShippingApprovalService.sendMail(mails, esMain, getSessionUser());
				response.getWriter().print("success_" + id);
				return;
			}
			response.getWriter().print("数据库插入异常，请联系管理员或稍后再试");
		} catch (IllegalSqlParameterException e) {
			e.printStackTrace();
			response.getWriter().print(e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
		}
	}
	
	/**
	 * Loads the stored approval by the bound id, replacing the bound object, and attaches the
	 * overdue and full receivable lists. It converts the ledger back for display. From the flow it
	 * derives whether the user may approve, the current node code, whether the flow is deleted or
	 * done, and the mail recipients. Throws IllegalArgumentException when the id is missing or no
	 * record matches.
	 */
	public String show() throws Exception {
		if (esMain != null && esMain.getId() != null) {
			esMain = excessShippingApprovalService.findById(esMain.getId());
			if (esMain == null) {
				throw new IllegalArgumentException("ID为对应审批流程为空");
			}
			esMain.setCusOverArResultList(excessShippingApprovalService.findCustOverARResult(esMain.getPersonEmail(), esMain.getLicensecode()));
			esMain.setCustARList(excessShippingApprovalService.findCustARList(esMain.getPersonEmail(), esMain.getLicensecode()));
			esMain.setLedger(conver5To1(esMain.getLedger()));
			this.flowProcess = flowApprovalProcessService.getFlowProcess(FlowApprovalConstants.AppType.EXCESSSHIPPING.getParentName(), esMain.getId());
			this.haveAuthority = flowProcess.canApproval(getSessionUser().getId());
			if (flowProcess.getCurrentStatus() != null) {
				nodeCode = flowProcess.getCurrentStatus().getApprovalStatus();
			}
			flowIsDelOrDone = flowProcess.checkFlowIsDelOrDone(esMain.getStatus());
			userMails = flowProcess.getUserMails();
			if (flowProcess.nodeLastApproval()) {
				defaultUsers = flowProcess.getDefaultMails();
			}
			// At the flow's final step, the creator's mail is added to the default recipients.
			if (flowProcess.flowLastApproval()) {
				defaultUsers.add(flowProcess.getCreateUserMail());
			}
		} else {
			throw new IllegalArgumentException("ID为null");
		}
		return "show";
	}
	
	/**
	 * "P" selects the entries pending for the session user, with empty criteria.
	 */
	public String penddingApproval() throws Exception {
		this.pages = excessShippingApprovalService.findPages(new ExcessShippingApproval(), "P", getSessionUser(), pageNo, pageSize);
		return "pendding";
	}
	
	/**
	 * Lists all entries ("A") visible to the session user, filtered by the bound esMain when one
	 * was submitted. Every status value is exposed to the view for its filter choices.
	 */
	public String allApproval() throws Exception {
		esApprovalStatuss = ExcessShippingApprovalStatuss.values();
		if (esMain == null) {
			this.pages = excessShippingApprovalService.findPages(new ExcessShippingApproval(), "A", getSessionUser(), pageNo, pageSize);
		} else {
			this.pages = excessShippingApprovalService.findPages(esMain, "A", getSessionUser(), pageNo, pageSize);
		}
		return "all";
	}
	
	/**
	 * Approves the current step after checking that the session user may approve it. The flow
	 * service reports whether this step ended the flow, and only then is releaseCustCreditControl
	 * called. Replies "success", a no-permission message, a data-incomplete message when no id was
	 * bound, or a generic message on any exception.
	 */
	public void approval() throws Exception {
		if (esMain != null && esMain.getId() != null) {
			try {
				flowProcess = flowApprovalProcessService.getFlowProcess(FlowApprovalConstants.AppType.EXCESSSHIPPING.getParentName(), esMain.getId());
				haveAuthority = flowProcess.canApproval(getSessionUser().getId());
				if (haveAuthority) {
					boolean isEnd = flowApprovalService.approval(FlowApprovalConstants.AppType.EXCESSSHIPPING.getParentName(), esMain.getId(), getSessionUser(), mails);
					if (isEnd) {
						excessShippingApprovalService.releaseCustCreditControl(esMain.getId());
					}
					response.getWriter().print("success");
				} else {
					response.getWriter().print("用户没有审批权限");
				}
			} catch (Exception e) {
				e.printStackTrace();
				response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
			}
		} else {
			response.getWriter().print("数据不完整");
		}
	}
	
	/**
	 * Closes the whole flow in one step through approvalToDone instead of advancing a node, so
	 * releaseCustCreditControl always follows. The creator's mail is added to the recipients, and
	 * the list is created first when mails is null or empty.
	 */
	public void sctApproval() throws Exception {
		if (esMain != null && esMain.getId() != null) {
			try {
				flowProcess = flowApprovalProcessService.getFlowProcess(FlowApprovalConstants.AppType.EXCESSSHIPPING.getParentName(), esMain.getId());
				haveAuthority = flowProcess.canApproval(getSessionUser().getId());
				if (haveAuthority) {
					if (mails == null || mails.isEmpty()) {
						mails = new ArrayList<String>();
					}
					mails.add(flowProcess.getCreateUserMail());
					flowApprovalService.approvalToDone(FlowApprovalConstants.AppType.EXCESSSHIPPING.getParentName(), esMain.getId(), getSessionUser(), mails);
					excessShippingApprovalService.releaseCustCreditControl(esMain.getId());
					response.getWriter().print("success");
				} else {
					response.getWriter().print("用户没有审批权限");
				}
			} catch (Exception e) {
				e.printStackTrace();
				response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
			}
		} else {
			response.getWriter().print("数据不完整");
		}
	}
	
	/**
	 * Answers an AJAX lookup. The detail rows for the converted ledger and cdlcode are placed
	 * under "list" in ajaxResultMap, which the view reads through its getter.
	 */
	public String autoAddDetail() throws Exception {
		ajaxResultMap = new HashMap<String, Object>();
		this.response.setContentType("text/html;charset=UTF-8");
		this.response.setCharacterEncoding("UTF-8");
		List<ExcessShippingApprovalDetail> list = excessShippingApprovalService.findEsDetail(conver1To5(ledger), cdlcode);
		ajaxResultMap.put("list", list);
		return "success";
	}
	
	/**
	 * Stores a new remark for the approval whose id arrives as a string. A non-numeric id makes
	 * parseInt throw; the exception lands in the catch and writes the failure message, as any
	 * service error does. The reply text goes straight to the response, and "success" is returned
	 * on every path.
	 */
	public String updateRemark() {
		if (esMainId != null && !StringUtil.isEmpty(esMainId) && !StringUtil.isEmpty(remark)) {
			try {
				excessShippingApprovalService.updateRemark(Integer.parseInt(esMainId), remark);
				response.getWriter().print("success");
			} catch (Exception e) {
				try {
					response.getWriter().print("修改不成功，请重新操作或联系管理员！");
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		} else {
			try {
				response.getWriter().print("id或超期原因为空！");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return "success";
	}

	/**
	 * Supplies the flow type name that ties this action to the excess-shipping approval flow.
	 */
	@Override
	public String getParent() {
		return FlowApprovalConstants.AppType.EXCESSSHIPPING.getParentName();
	}

	public List<ErpLedger> getLedgerList() {
		return ledgerList;
	}

	public void setLedgerList(List<ErpLedger> ledgerList) {
		this.ledgerList = ledgerList;
	}

	public List<ErpCurrency> getCurrencyList() {
		return currencyList;
	}

	public void setCurrencyList(List<ErpCurrency> currencyList) {
		this.currencyList = currencyList;
	}

	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		this.ledger = ledger;
	}

	public Map<String, Object> getAjaxResultMap() {
		return ajaxResultMap;
	}

	public void setAjaxResultMap(Map<String, Object> ajaxResultMap) {
		this.ajaxResultMap = ajaxResultMap;
	}

	public String getQ() {
		return q;
	}

	public void setQ(String q) {
		this.q = q;
	}

	public ExcessShippingApproval getEsMain() {
		return esMain;
	}

	public void setEsMain(ExcessShippingApproval esMain) {
		this.esMain = esMain;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public ExcessShippingApprovalStatuss[] getEsApprovalStatuss() {
		return esApprovalStatuss;
	}

	public void setEsApprovalStatuss(
			ExcessShippingApprovalStatuss[] esApprovalStatuss) {
		this.esApprovalStatuss = esApprovalStatuss;
	}

	public String getReturnUrl() {
		return returnUrl;
	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}

	public String getCustomerCode() {
		return customerCode;
	}

	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}

	public String getCdlcode() {
		return cdlcode;
	}

	public void setCdlcode(String cdlcode) {
		this.cdlcode = cdlcode;
	}

	public String getNodeCode() {
		return nodeCode;
	}

	public void setNodeCode(String nodeCode) {
		this.nodeCode = nodeCode;
	}

	public String getEsMainId() {
		return esMainId;
	}

	public void setEsMainId(String esMainId) {
		this.esMainId = esMainId;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
