/*
 * Serves the node approval screens: paged lists, creating a node approval, showing one with its
 * flow state, editing or removing node details, and confirming a node addition. The methods that
 * change data reply with plain text through the response writer: "success", or an error message.
 * They catch service exceptions instead of throwing them. The view methods fill inherited fields
 * such as pages and flowProcess and return a result name. Request data arrives in the nodeApproval
 * and node fields through their setters.
 */
package com.braverel.approval.action;

import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.NodeApproval;
import com.braverel.approval.po.NodeApprovalDetail;
import com.braverel.approval.po.NodeName;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.approval.service.INodeApprovalService;
import com.braverel.share.util.StringUtil;

import java.io.IOException;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class NodeApprovalAction extends ApprovalAction {

	private static final long serialVersionUID = 1L;
	@Autowired
	private INodeApprovalService nodeApprovalService;
	@Autowired
	private IFlowApprovalProcessService flowApprovalProcessService;
	@Autowired
	private IFlowApprovalService flowApprovalService;
	
	private NodeApproval nodeApproval;
	private List<NodeName> nodeNames;
	private NodeApprovalDetail node;
	private String returnUrl = "/approval/nodeApproval_peddingApproval"; 

	public String allApproval() throws Exception {
		// Both branches return "index"; only the filter differs, which is null when no search
		// record was bound.
		if (nodeApproval == null) {
			pages = nodeApprovalService.findPages(null, "A", getSessionUser(), pageNo, pageSize);
			return "index";
		} else {
			pages = nodeApprovalService.findPages(nodeApproval, "A", getSessionUser(), pageNo, pageSize);
			return "index";
		}
	}
	
	public String peddingApproval() throws Exception {
		pages = nodeApprovalService.findPages(null, "P", getSessionUser(), pageNo, pageSize);
		return "pedding";
	}
	
	public void createNodeApproval() throws IOException {
		try {
			// An exception from the service is printed and turned into a failure text, so the
			// reply is text either way.
			nodeApprovalService.createNodeApproval(nodeApproval, getSessionUser());
			response.getWriter().print("success");
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("提交失败，请联系管理员处理");
		}
	}
	
	public String show() throws Exception {
		if (nodeApproval != null && nodeApproval.getId() != null) {
			// The bound object carries only the id; it is replaced by the stored record, and the
			// node names for its approval type are loaded for display.
			nodeApproval = nodeApprovalService.findById(nodeApproval.getId());
			if (nodeApproval != null) {
				nodeNames = nodeApprovalService.findNodeNameByType(nodeApproval.getApprovalType());
				flowProcess = flowApprovalProcessService.getFlowProcess(FlowApprovalConstants.AppType.NODE.getParentName(), nodeApproval.getId());
				haveAuthority = flowProcess.canApproval(getSessionUser().getId());
				flowIsDelOrDone = flowProcess.checkFlowIsDelOrDone(nodeApproval.getStatus());
				userMails = flowProcess.getUserMails();
				// Default mails apply only at the current node's last approval; the creator's mail
				// joins them when the whole flow is at its last step.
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
	
	public void updateOrSaveNode() throws IOException {
		// The node's user, code and name must all be non-empty before the service is called to
		// update it or save it.
		if (node == null || StringUtil.isEmpty(node.getNodeUser())
				|| StringUtil.isEmpty(node.getNodeCode())
				|| StringUtil.isEmpty(node.getNodeName())) {
			response.getWriter().print("数据异常");
		} else {
			try {
				nodeApprovalService.updateOrSaveNode(node);
				response.getWriter().print("success");
			} catch (Exception e) {
				e.printStackTrace();
				response.getWriter().print("操作失败！");
			}
		}
	}
	
	public void deleteNode() throws IOException {
		// Deletion checks only that the node has an id.
		if (node == null || node.getId() == null) {
			response.getWriter().print("数据异常");
		} else {
			try {
				nodeApprovalService.deleteNode(node);
				response.getWriter().print("success");
			} catch (Exception e) {
				e.printStackTrace();
				response.getWriter().print("操作失败！");
			}
		}
	}
	
	public void confirmCreateNode() throws IOException {
		if (nodeApproval == null || nodeApproval.getId() == null) {
			response.getWriter().print("数据异常，Id为空！");
		} else {
			try {
				// Permission is checked against this node approval's flow for the session user
				// before anything changes.
				flowProcess = flowApprovalProcessService.getFlowProcess(FlowApprovalConstants.AppType.NODE.getParentName(), nodeApproval.getId());
				haveAuthority = flowProcess.canApproval(getSessionUser().getId());
				if (haveAuthority) {
					// The flow's default mails become the recipients passed to approvalAddNode.
					mails = flowProcess.getDefaultMails();
					nodeApprovalService.approvalAddNode(nodeApproval, getSessionUser(), mails);
					response.getWriter().print("success");
					// Both handled paths return here, so the failure text below is written only
					// after an exception.
					return;
				} else {
					response.getWriter().print("您没有该操作的权限");
					return;
				}
			} catch (Exception e) {
				// After an exception, control leaves the try block and the generic database
				// failure text is written.
				e.printStackTrace();
			}
			response.getWriter().print("操作失败，数据库异常！");
		}
	}
	
	public INodeApprovalService getNodeApprovalService() {
		return nodeApprovalService;
	}
	/**
	 * Replaces the autowired service instance.
	 */
	public void setNodeApprovalService(INodeApprovalService nodeApprovalService) {
		this.nodeApprovalService = nodeApprovalService;
	}
	public NodeApproval getNodeApproval() {
		return nodeApproval;
	}
	public void setNodeApproval(NodeApproval nodeApproval) {
		this.nodeApproval = nodeApproval;
	}

	public List<NodeName> getNodeNames() {
		return nodeNames;
	}

	public void setNodeNames(List<NodeName> nodeNames) {
		this.nodeNames = nodeNames;
	}

	public void setNode(NodeApprovalDetail node) {
		this.node = node;
	}

	public NodeApprovalDetail getNode() {
		return node;
	}

	public String getReturnUrl() {
		return returnUrl;
	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}
	
}
