/*
 * Handles the web requests of a file-access approval: a create form, a preview of the approval
 * chain and its mail recipients, submission, a detail view, and pending and full lists. Request
 * parameters are bound into fileAccessApproval, key and the inherited fields. Each action calls
 * the flow services and the file-access service, then returns a view name or writes a plain-text
 * reply to the response. The chain is built from the session user alone, and the chosen recipients
 * go to the save call itself rather than to a separate mail step.
 */
package com.braverel.approval.action;

import com.braverel.approval.po.FileAccessApproval;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.service.IFileAccessApprovalService;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.payment.po.Attachment;
import com.braverel.service.IUserService;
import com.braverel.share.util.StringUtil;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class FileAccessApprovalAction extends ApprovalBaseAction {

	private static final long serialVersionUID = 1L;
	
	@Autowired
	private IFlowApprovalProcessService flowApprovalProcessService;
	
	@Autowired
	private IFlowApprovalService flowApprovalService;
	
	@Autowired
	private IFileAccessApprovalService fileAccessApprovalService;
	
	@Autowired
	private IUserService userService;
	
	private FileAccessApproval fileAccessApproval;
	private String returnUrl = "/approval/fileAccess_allApproval";
	private String key;
	
	/**
	 * The time-based key goes to the form so that create can find attachments stored in the
	 * session under "S_attachment" plus that key.
	 */
	public String index() {
		this.key = String.valueOf(System.currentTimeMillis());
		return "create";
	}
	
	/**
	 * Always returns "mail". nodeNoApprovalUser is set when no flow nodes exist or a node has no
	 * user, and subCodeNotExisted is set when a lookup throws. Otherwise userMails and
	 * defaultUsers hold the recipients.
	 */
	public String showConfirmMail() throws Exception {
		try {
			List<FlowApprovalProcess> fapList = flowApprovalService.findFap(fileAccessApprovalService.buildAN(null, getSessionUser()));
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
		return "mail";
	}
	
	/**
	 * Returns the first failed check as a client message, or null when all pass; only the title
	 * and the reason are required.
	 */
	private String validCreate() throws Exception {
		if (fileAccessApproval == null) {
			return "数据验证失败，请截屏并联系管理员";
		}
		if (StringUtil.isEmpty(fileAccessApproval.getTitle())) {
			return "标题不能为空";
		}
		if (StringUtil.isEmpty(fileAccessApproval.getRemark())) {
			return "申请原因不能为空";
		}
		return null;
	}
	
	/**
	 * Writes one plain-text reply: a validation message, "success_" plus the new id, an
	 * insert-failure message when the save returns null, an IllegalSqlParameterException's
	 * message, or a generic message for other exceptions.
	 */
	public void create() throws Exception {
		try {
			String validStr = validCreate();
			if (!StringUtil.isEmpty(validStr)) {
				response.getWriter().print(validStr);
				return;
			}
			List<Attachment> attachments = null;
	        String attachKey = "S_attachment";
	        if (key != null) {
	        	attachKey = attachKey + key;
	        }
	        if (session.get(attachKey) != null) {
	        	attachments = (List<Attachment>) session.get(attachKey);
	        }
	        
	        fileAccessApproval.setCogobuyNo(fileAccessApprovalService.createCogobuyNo());
			// The user is reloaded by the session user's id before saving, and the selected mails
			// are passed along with it.
			Integer id = fileAccessApprovalService.saveApproval(fileAccessApproval, userService.findUser(getSessionUser().getId()), mails, attachments);
			if (id != null) {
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
	 * Reloads the record by the bound id and derives from its flow the approval right, the
	 * deleted-or-done state and the recipients, adding the creator's mail at the flow's final
	 * step. Throws IllegalArgumentException when the id is missing or matches nothing.
	 */
	public String show() throws Exception {
		if (fileAccessApproval != null && fileAccessApproval.getId() != null) {
			fileAccessApproval = fileAccessApprovalService.findById(fileAccessApproval.getId());
			if (fileAccessApproval == null) {
				throw new IllegalArgumentException("ID为对应审批流程为空");
			}
			this.flowProcess = flowApprovalProcessService.getFlowProcess(FlowApprovalConstants.AppType.FILEACCESS.getParentName(), fileAccessApproval.getId());
			this.haveAuthority = flowProcess.canApproval(getSessionUser().getId());
			flowIsDelOrDone = flowProcess.checkFlowIsDelOrDone(fileAccessApproval.getStatus());
			userMails = flowProcess.getUserMails();
			if (flowProcess.nodeLastApproval()) {
				defaultUsers = flowProcess.getDefaultMails();
			}
			if (flowProcess.flowLastApproval()) {
				defaultUsers.add(flowProcess.getCreateUserMail());
			}
		} else {
			throw new IllegalArgumentException("ID为null");
		}
		return "show";
	}
	
	public String penddingApproval() throws Exception {
		// "P" lists entries pending for the session user. allApproval uses "A" to list every
		// visible entry, filtered by the bound object when one is present.
		this.pages = fileAccessApprovalService.findPages(null, "P", getSessionUser(), pageNo, pageSize);
		return "pendding";
	}
	
	public String allApproval() throws Exception {
		if (fileAccessApproval == null) {
			this.pages = fileAccessApprovalService.findPages(null, "A", getSessionUser(), pageNo, pageSize);
		} else {
			this.pages = fileAccessApprovalService.findPages(fileAccessApproval, "A", getSessionUser(), pageNo, pageSize);
		}
		return "all";
	}

	@Override
	public String getParent() {
		return FlowApprovalConstants.AppType.FILEACCESS.getParentName();
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public FileAccessApproval getFileAccessApproval() {
		return fileAccessApproval;
	}

	public void setFileAccessApproval(FileAccessApproval fileAccessApproval) {
		this.fileAccessApproval = fileAccessApproval;
	}

	public String getReturnUrl() {
		return returnUrl;
	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}
}
