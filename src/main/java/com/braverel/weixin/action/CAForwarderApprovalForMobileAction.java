/*
 * Shows one forwarder application on mobile, reached through a UUID. index rejects an empty UUID,
 * resolves the approval record and its user, then calls show. show accepts only records whose
 * parent is the FORWARDER flow and loads the forwarder info by the record's parent id. It then
 * derives the approver's right, the deleted-or-done state and the recipient lists that the view
 * reads. Bad UUIDs and missing info throw IllegalArgumentException.
 */
package com.braverel.weixin.action;

import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.TForwarderInfo;
import com.braverel.approval.service.ICAForwarderApprovalService;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.share.util.StringUtil;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 货代快捷流程
 */
public class CAForwarderApprovalForMobileAction extends WeixinApprovalBaseAction {

	private static final long serialVersionUID = -4663788032522346185L;

	@Autowired
	private ICAForwarderApprovalService caForwarderApprovalService;
	@Autowired
	private IFlowApprovalProcessService flowApprovalProcessService;
	
	/**
	 * Loaded by show; null until show has run.
	 */
	private TForwarderInfo forwarderInfo;
	
	public String index() throws Exception {
		if (StringUtil.isEmpty(uuid)) {
			throw new IllegalArgumentException("无效UUID");
		}
		weixinApproval = findWeixinApproval(uuid);
		uuidUser = getApprovalUser();
		return show();
	}
	public String show() throws Exception {
		if (null == weixinApproval || !FlowApprovalConstants.AppType.FORWARDER.getParentName().equals(weixinApproval.getParent())) {
			throw new IllegalArgumentException("无效UUID");
		}
		forwarderInfo = caForwarderApprovalService.getForwarderInfoById(weixinApproval.getParentId());
		if (forwarderInfo == null) {
			throw new IllegalArgumentException("ID为对应审批流程为空");
		}
		// Keyed by the loaded forwarder info's id, so the flow lookup follows the record actually
		// found.
		flowProcess = flowApprovalProcessService.getFlowProcess(FlowApprovalConstants.AppType.FORWARDER.getParentName(),forwarderInfo.getId());
		haveAuthority = flowProcess.canApproval(getApprovalUser().getId());
		flowIsDelOrDone = flowProcess.checkFlowIsDelOrDone(forwarderInfo.getStatus());
			userMails = flowProcess.getUserMails();
			defaultUsers = flowProcess.getDefaultMails();
			if(flowProcess.nodeLastApproval()){
				defaultUsers = flowProcess.getDefaultMails();
			}
			if(flowProcess.flowLastApproval()){//允许申请人和最后一个审批人也可以被选中
				defaultUsers.add(flowProcess.getCreateUserMail());
			}
		return "show";
	}
	
	public TForwarderInfo getForwarderInfo() {
		return forwarderInfo;
	}
	public void setForwarderInfo(TForwarderInfo forwarderInfo) {
		this.forwarderInfo = forwarderInfo;
	}

}
