/*
 * Shows one customer-change (CACHANGE) application on mobile, reached through a UUID. index
 * rejects an empty UUID, resolves the approval record and its user, then calls show. show requires
 * that record's parent to be the CACHANGE flow and loads the application by the record's parent
 * id. It then fills the inherited flow fields for the view: the approval right, the
 * deleted-or-done state and the recipient mail lists. Invalid or mismatched UUIDs and a missing
 * application throw IllegalArgumentException.
 */
package com.braverel.weixin.action;

import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.TCaChangeInfo;
import com.braverel.approval.service.ICAChangeApprovalService;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.share.util.StringUtil;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 国家二级管理流程
 */
public class CAChangeApprovalForMobileAction extends WeixinApprovalBaseAction {	
	
	private static final long serialVersionUID = 441330520518891849L;
	@Autowired
	private ICAChangeApprovalService caChangeApprovalService;
	@Autowired
	private IFlowApprovalProcessService flowApprovalProcessService;
	private TCaChangeInfo mainInfo; //要查看的申请信息
	
	public String index() throws Exception {
		if (StringUtil.isEmpty(uuid)) {
			throw new IllegalArgumentException("无效UUID");
		}
		
		weixinApproval = findWeixinApproval(uuid);
		uuidUser = getApprovalUser();
		return show();
	}
	public String show() throws Exception {
		if (null == weixinApproval || !FlowApprovalConstants.AppType.CACHANGE.getParentName().equals(weixinApproval.getParent())) {
			throw new IllegalArgumentException("无效UUID");
		}
		mainInfo = caChangeApprovalService.findById(weixinApproval.getParentId());
		
		if (mainInfo == null) {
			throw new IllegalArgumentException("ID为对应审批流程为空");
		}
		
		flowProcess = flowApprovalProcessService.getFlowProcess(FlowApprovalConstants.AppType.CACHANGE.getParentName(),mainInfo.getId());
		haveAuthority = flowProcess.canApproval(getApprovalUser().getId());
		// Derived from the application's own status together with the flow process.
		flowIsDelOrDone = flowProcess.checkFlowIsDelOrDone(mainInfo.getStatus());
			userMails = flowProcess.getUserMails();
			defaultUsers = flowProcess.getDefaultMails();
			if(flowProcess.nodeLastApproval()){
				defaultUsers = flowProcess.getDefaultMails();
			}
			if(flowProcess.flowLastApproval()){//允许申请人和最后一个审批人也可以被选中
				// The applicant's mail is added only when the whole flow is on its last step;
				// other steps keep the flow's defaults.
				defaultUsers.add(flowProcess.getCreateUserMail());
			}
		return "show";
	}
	public TCaChangeInfo getMainInfo() {
		return mainInfo;
	}
	public void setMainInfo(TCaChangeInfo mainInfo) {
		this.mainInfo = mainInfo;
	}
	

}
