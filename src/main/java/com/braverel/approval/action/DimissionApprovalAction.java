/*
 * Web action for resignation requests: it prepares the create form, previews who will be mailed,
 * saves a new request with attachments held in the session, runs each department's processing
 * step, and shows details and paged lists. Request data arrives through the dimissionApproval
 * property, and the dimission approval service does the persistence and mailing. The flow process
 * service supplies the approval chain that decides who may approve and who gets mail. Write
 * actions answer by printing plain text to the response ("success", "success_" plus the new id, or
 * an error message). View actions return a result name and leave their data in fields for the
 * page.
 */
package com.braverel.approval.action;

import com.braverel.approval.po.DimissionApproval;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.service.IDimissionApprovalService;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.payment.po.Attachment;
import com.braverel.service.IUserService;
import com.braverel.share.util.StringUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

public class DimissionApprovalAction extends ApprovalBaseAction {
	private static final long serialVersionUID = -3658480589546960550L;

	@Autowired
	private IFlowApprovalProcessService flowApprovalProcessService;
	@Autowired
	private IFlowApprovalService flowApprovalService;
	@Autowired
	private IDimissionApprovalService dimissionApprovalService;
	/**
	 * Approval status code of the flow's current step, set by show when the flow has a current
	 * status.
	 */
	private String nodeCode;
	@Autowired
	private IUserService userService;
	private DimissionApproval dimissionApproval;
	private Map<String, Object> ajaxResultMap;
	
	public Map<String, Object> getAjaxResultMap() {
		return ajaxResultMap;
	}
	public void setAjaxResultMap(Map<String, Object> ajaxResultMap) {
		this.ajaxResultMap = ajaxResultMap;
	}

	/**
	 * Defaults to the all-approvals list path and can be overridden through its setter.
	 */
	private String returnUrl = "/approval/dimission_allApproval";
	/**
	 * Per-form token: index sets it and create appends it to the session attachment key, so each
	 * form's uploads are read from their own session entry.
	 */
	private String key;
	
	/**
	 * 首页
	 * @return
	 */
	public String index() {
		// Example: a clock value of 123456 ms gives key "123456", and create then reads
		// attachments from "S_attachment123456".
		key = System.currentTimeMillis()+"";
		return "create";
	}

	/**
	 * 确认邮件
	 */
	public String showConfirmMail() throws Exception {
		// Builds the approval node for the session user with no record yet and looks up matching
		// flow entries. An empty result, or a node without any approver, sets nodeNoApprovalUser.
		// Any exception sets subCodeNotExisted instead. Every path renders the same "mail" result.
		try {
			List<FlowApprovalProcess> fapList = flowApprovalService
					.findFap(dimissionApprovalService.buildAN(null, getSessionUser()));
			if (fapList == null || fapList.isEmpty()) {
				nodeNoApprovalUser = true;
				return "mail";
			}
			flowProcess = flowApprovalProcessService.getFlowProcess(fapList);
			if(!flowProcess.nodeHaveUser()){
				nodeNoApprovalUser = true;
				return "mail";
			}
			userMails = flowProcess.getUserMails();
			defaultUsers = flowProcess.getDefaultMails();
		} catch (Exception e) {
			e.printStackTrace();
			subCodeNotExisted = true;
		}
		return "mail";
	}
	/**
	 * 数据验证
	 * @return
	 * @throws Exception
	 */
	public String validCreate() throws Exception {
		
		// A null or empty return means no error; create prints any non-empty string as-is and
		// stops before saving.
		return null;
	}
	
	/**
	 * 提交离职申请
	 * @throws Exception
	 */
	public void create() throws Exception {

		try {
			String validStr = validCreate();
			if (!StringUtil.isEmpty(validStr)) {
				response.getWriter().print(validStr);
				return;
			}
			
			// Attachments stay null when nothing was uploaded under this form's session key.
			List<Attachment> attachments = null;
			String attachKey = "S_attachment";
			if (key != null) {
				attachKey += key;
			}
			if (session.get(attachKey) != null) {
				attachments = (List<Attachment>) session.get(attachKey);
			}
			// The record gets its generated number before saving, so the saved row already carries
			// it.
			dimissionApproval.setCogobuyNo(dimissionApprovalService.createCogobuyNo());
			
			DimissionApproval saved = dimissionApprovalService.saveApproval(dimissionApproval, userService.findUser(getSessionUser().getId()), attachments);
			// The save counts as successful only if a record with an id comes back. Mail goes out
			// only then, and only when recipients were chosen.
			if (saved != null && saved.getId()!= null) {
				if (mails != null && !mails.isEmpty()) {
					dimissionApprovalService.sendMail(mails,saved,getSessionUser());
				}
				response.getWriter().print("success_" + saved.getId());
			} else {
				response.getWriter().print("数据库插入异常，请联系管理员或稍后再试");
			}
		} catch (IllegalSqlParameterException e) {
			e.printStackTrace();
			response.getWriter().print(e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
		}
	}

	/**
	 * 申请人修改离职记录
	 * @throws IOException 
	 */
	public void updateDimission() throws IOException {
		ajaxResultMap = new HashMap<String, Object>();
		try {
			dimissionApprovalService.updateDimission(dimissionApproval);
			response.getWriter().print("success");
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
		}
	}
	
	/**
	 * 行政离职处理
	 * @throws IOException 
	 */
	public void adminDimission() throws IOException {
		ajaxResultMap = new HashMap<String, Object>();
		try {
			// The service runs this department's step on the bound record; the client sees only
			// "success" or the generic error text, never the exception detail.
			dimissionApprovalService.adminDimission(dimissionApproval);
			response.getWriter().print("success");
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
		}
	}
	
	/**
	 * 财务离职处理
	 * @throws IOException 
	 */
	public void finacialDimission() throws IOException {
		ajaxResultMap = new HashMap<String, Object>();
		try {
			dimissionApprovalService.finacialDimission(dimissionApproval);
			response.getWriter().print("success");
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
		}
	}
	
	/**
	 * 客服离职处理
	 * @throws IOException 
	 */
	public void customerDimission() throws IOException {
		ajaxResultMap = new HashMap<String, Object>();
		try {
			dimissionApprovalService.customerDimission(dimissionApproval);
			response.getWriter().print("success");
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
		}
	}
	
	/**
	 * 人事离职处理
	 * @throws IOException 
	 */
	public void humanResourceDimission() throws IOException {
		ajaxResultMap = new HashMap<String, Object>();
		try {
			dimissionApprovalService.humanResourceDimission(dimissionApproval);
			response.getWriter().print("success");
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
		}
	}
	
	/**
	 * 详情
	 * @return
	 * @throws Exception
	 */
	public String show() throws Exception {
		// A missing id or an unknown record throws IllegalArgumentException rather than rendering
		// an empty page.
		if (dimissionApproval == null || dimissionApproval.getId() == null) {
			throw new IllegalArgumentException("ID为null");
		}
		dimissionApproval = dimissionApprovalService.findById(dimissionApproval.getId());
		if (dimissionApproval == null) {
			throw new IllegalArgumentException("ID为对应审批流程为空");
		}
		
		// The flow is found by the dimission type's parent name plus the record id.
		flowProcess = flowApprovalProcessService.getFlowProcess(FlowApprovalConstants.AppType.DIMISSION
				.getParentName(), dimissionApproval.getId());
		haveAuthority = flowProcess.canApproval(getSessionUser().getId());
		// Without a current status, nodeCode keeps whatever value was bound from the request.
		if(flowProcess.getCurrentStatus() != null){
			nodeCode = flowProcess.getCurrentStatus().getApprovalStatus();
		}
		flowIsDelOrDone = flowProcess.checkFlowIsDelOrDone(dimissionApproval.getStatus());
		userMails = flowProcess.getUserMails();
		// Default recipients are filled only at a node's last approval. At the flow's last
		// approval, the creator's mail is added to them.
		if (flowProcess.nodeLastApproval()) {
			defaultUsers = flowProcess.getDefaultMails();
		}
		if(flowProcess.flowLastApproval()){
			defaultUsers.add(flowProcess.getCreateUserMail());
		}
		return "show";
	}
	
	/**
	 * 我的待审批列表
	 * @return
	 * @throws Exception
	 */
	public String penddingApproval() throws Exception {
		// "P" asks for the records pending the session user's approval, with no filter.
		pages = dimissionApprovalService.findPages(null, "P", getSessionUser(), pageNo,pageSize);
		return "pendding";
	}

	/**
	 * 全部审批列表
	 * @return
	 * @throws Exception
	 */
	public String allApproval() throws Exception {
		// With no filter bound, all records visible to the user are listed; otherwise the bound
		// object acts as the search criteria.
		if (dimissionApproval == null) {
			pages = dimissionApprovalService.findPages(null, "A", getSessionUser(), pageNo,pageSize);
			return "all";
		}
		pages = dimissionApprovalService.findPages(dimissionApproval, "A", getSessionUser(), pageNo, pageSize);
		return "all";
	}
	
	/**
	 * Parent name of the dimission flow type, the same key show uses to load the flow.
	 */
	public String getParent() {
		return FlowApprovalConstants.AppType.DIMISSION.getParentName();
	}
	
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public DimissionApproval getDimissionApproval() {
		return dimissionApproval;
	}
	public void setDimissionApproval(
			DimissionApproval DimissionApproval) {
		this.dimissionApproval = DimissionApproval;
	}
	public String getReturnUrl() {
		return returnUrl;
	}
	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}
	public String getNodeCode() {
		return nodeCode;
	}
	public void setNodeCode(String nodeCode) {
		this.nodeCode = nodeCode;
	}
	
}
