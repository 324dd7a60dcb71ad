/*
 * Handles the web requests for IT supplies approvals. index issues a timestamp key for a new form,
 * showConfirmMail resolves the approvers and mails for a new flow, and create validates and saves
 * a record and replies with plain text instead of a view. show, penddingApproval and allApproval
 * load a record or a page of records for display. The key that index sets is expected back on
 * create, where it picks the session entry holding that form's uploaded attachments. Results reach
 * the views through inherited fields such as flowProcess, userMails, defaultUsers and pages.
 */
package com.braverel.approval.action;

import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.po.ITSuppliesApproval;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.approval.service.IITSuppliesApprovalService;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.payment.po.Attachment;
import com.braverel.service.IUserService;
import com.braverel.share.util.StringUtil;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class ITSuppliesApprovalAction extends ApprovalBaseAction {

	private static final long serialVersionUID = 1L;
	@Autowired
	private IFlowApprovalProcessService flowApprovalProcessService;
	@Autowired
	private  IFlowApprovalService flowApprovalService;
	@Autowired
	private IITSuppliesApprovalService iTSuppliesApprovalService;
	@Autowired
	private IUserService userService;
	
	private ITSuppliesApproval itSuppliesApproval;
	private String returnUrl = "/approval/itSupplies_allApproval";
	private String key;
	
	
	public String index() {
		// The current time in milliseconds, as text, serves as the per-form key; create appends it
		// to "S_attachment", so a key of "123" reads attachments from the session entry
		// "S_attachment123".
		key =  System.currentTimeMillis()+"";
		return "create";
	}
	
	public String showConfirmMail() throws Exception {
		try {
			// The flow is looked up from a node built for the session user with no record yet. An
			// empty result, a flow with no node users, or any exception all still return "mail",
			// but each sets a different flag.
			List<FlowApprovalProcess> fapList = flowApprovalService.findFap(iTSuppliesApprovalService.buildAN(null, getSessionUser()));
			if (fapList == null || fapList.isEmpty()) {
				nodeNoApprovalUser = true;
				return "mail";
			}
			flowProcess = flowApprovalProcessService.getFlowProcess(fapList);
			if (!flowProcess.nodeHaveUser()) {
				nodeNoApprovalUser = true;
				return "mail";
			}
			userMails = flowProcess.getUserMails();
			defaultUsers = flowProcess.getDefaultMails();
			return "mail";
		} catch (Exception e) {
			// Any failure here, including one while building the node, reaches the view only as
			// subCodeNotExisted and is not rethrown.
			e.printStackTrace();
			subCodeNotExisted = true;
			return "mail";
		}
	}
	
	/**
	 * Returns the message of the first failed check, or null when title, remark and place are all
	 * non-empty; checks run in order, so a missing title hides a missing remark.
	 */
	private String validCreate() throws Exception {
		if (itSuppliesApproval == null) {
			return "数据验证失败，请截屏并联系管理员";
		}
		if (StringUtil.isEmpty(itSuppliesApproval.getTitle())) {
			return "标题不能为空";
		}
		if (StringUtil.isEmpty(itSuppliesApproval.getRemark())) {
			return "申请原因不能为空";
		}
		if (StringUtil.isEmpty(itSuppliesApproval.getPlace())) {
			return "工作地点不能为空";
		}
		return null;
	}
	
	@SuppressWarnings("unchecked")
	public void create() throws Exception {
		try {
			String validStr = validCreate();
			// A non-empty message from validCreate is the whole reply, and nothing is saved.
			if (!StringUtil.isEmpty(validStr)) {
				response.getWriter().print(validStr);
			} else {
				List<Attachment> attachments = null;
				// Without a key the plain "S_attachment" entry is read; when the entry is absent,
				// attachments stays null and is passed on as is.
				String attachKey = "S_attachment";
				if (key != null) {
					attachKey += key;
				}
				if (session.get(attachKey) != null) {
					attachments = (List<Attachment>) session.get(attachKey);
				}
				// The number is assigned before saving, so every submit that passes validation
				// gets one, even if the save then fails.
				itSuppliesApproval.setCogobuyNo(iTSuppliesApprovalService.createCogobuyNo());
				Integer id = iTSuppliesApprovalService.saveApproval(itSuppliesApproval, userService.findUser(getSessionUser().getId()), mails, attachments);
				if (id != null) {
					// Success is the text "success_" followed by the new id, for example
					// "success_42"; every other reply is an error message.
					response.getWriter().print("success_" + id);
				} else {
					response.getWriter().print("数据库插入异常，请联系管理员或稍后再试");
				}
			}
		} catch (IllegalSqlParameterException e) {
			e.printStackTrace();
			response.getWriter().print(e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
		}
	}
	
	public String show() throws Exception {
		// Only the id of the bound record is used, and the record is reloaded from the service; a
		// null id or an id with no record throws IllegalArgumentException.
		if (itSuppliesApproval != null && itSuppliesApproval.getId() != null) {
			itSuppliesApproval = iTSuppliesApprovalService.findById(itSuppliesApproval.getId());
			if (itSuppliesApproval != null) {
				flowProcess = flowApprovalProcessService.getFlowProcess(FlowApprovalConstants.AppType.ITSUPPLIES.getParentName(), itSuppliesApproval.getId());
				haveAuthority = flowProcess.canApproval(getSessionUser().getId());
				flowIsDelOrDone = flowProcess.checkFlowIsDelOrDone(itSuppliesApproval.getStatus());
				userMails = flowProcess.getUserMails();
				// Default recipients are filled only at a node's last approval, and the creator's
				// mail is added at the flow's last approval.
				if (flowProcess.nodeLastApproval()) {
					defaultUsers = flowProcess.getDefaultMails();
				}
				if (flowProcess.flowLastApproval()) {
					defaultUsers.add(flowProcess.getCreateUserMail());
				}
				return "show";
			}
			throw new IllegalArgumentException("ID为对应审批流程为空");
		}
		throw new IllegalArgumentException("ID为null");
	}
	
	public String penddingApproval() throws Exception {
		// Passes the code "P" with no filter; allApproval passes "A", and uses the bound record as
		// a filter when one is present.
		pages = iTSuppliesApprovalService.findPages(null, "P", getSessionUser(), pageNo, pageSize);
		return "pendding";
	}
	
	public String allApproval() throws Exception {
		if (itSuppliesApproval == null) {
			pages = iTSuppliesApprovalService.findPages(null, "A", getSessionUser(), pageNo, pageSize);
			return "all";
		}
		pages = iTSuppliesApprovalService.findPages(itSuppliesApproval, "A", getSessionUser(), pageNo, pageSize);
		return "all";
	}

	public String getParent() {
		return FlowApprovalConstants.AppType.ITSUPPLIES.getParentName();
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public ITSuppliesApproval getItSuppliesApproval() {
		return itSuppliesApproval;
	}

	public void setItSuppliesApproval(ITSuppliesApproval itSuppliesApproval) {
		this.itSuppliesApproval = itSuppliesApproval;
	}

	public String getReturnUrl() {
		return returnUrl;
	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}
	
	
}
