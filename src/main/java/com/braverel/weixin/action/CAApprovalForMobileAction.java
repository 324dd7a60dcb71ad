/*
 * Shows one customer-information approval on mobile, reached through a UUID. index rejects an
 * empty UUID, resolves it to the approval record and its user, then calls show. show checks that
 * the record belongs to the CA flow, loads the customer info with its credit rows, and fills the
 * inherited flow fields the view reads. show reads weixinApproval without looking it up, so that
 * field must be set first, as index does. An unknown or mismatched UUID, or a missing customer
 * record, throws IllegalArgumentException instead of returning the view.
 */
package com.braverel.weixin.action;

import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.TCacredit;
import com.braverel.approval.po.TCainfo;
import com.braverel.approval.service.ICAApprovalService;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.share.util.StringUtil;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Function: 微信移动端客户信息模块
 */
public class CAApprovalForMobileAction extends WeixinApprovalBaseAction {

	private static final long serialVersionUID = -781911319900679261L;

	@Autowired
	private ICAApprovalService custAApprovalService;
	
	@Autowired
	private IFlowApprovalProcessService flowApprovalProcessService;
	
	private TCainfo info;//要审批的客户信息
	private List<TCacredit> creditList;//需要展示的客户信用额度审批信息
	/**
	 * Set in show from the flow's current status; it stays false until show runs.
	 */
	private boolean pmApproval = false;//pm查看时需要标记
	
	public String index() throws Exception {
		if (StringUtil.isEmpty(uuid)) {
			throw new IllegalArgumentException("无效UUID");
		}
		weixinApproval = findWeixinApproval(uuid);
		uuidUser = getApprovalUser();
		return show();
	}
	public String show() throws Exception {
		// A UUID that resolves to another flow type fails here just as an unknown one does.
		if (null == weixinApproval || !FlowApprovalConstants.AppType.CA.getParentName().equals(weixinApproval.getParent())) {
			throw new IllegalArgumentException("无效UUID");
		}
		//获取要审批的客户信息
		info = custAApprovalService.findSingleInfoById(weixinApproval.getParentId());
		if (info == null) {
			throw new IllegalArgumentException("ID为对应审批流程为空");
		}
		//获取客户信息对应的信用额度信息
		creditList = custAApprovalService.findObjList(TCacredit.class, weixinApproval.getParentId());
		// The flow is keyed by the CA flow name and the loaded info's own id.
		flowProcess = flowApprovalProcessService.getFlowProcess(FlowApprovalConstants.AppType.CA.getParentName(),info.getId());
		haveAuthority = flowProcess.canApproval(getApprovalUser().getId());
		flowIsDelOrDone = flowProcess.checkFlowIsDelOrDone(info.getStatus());
		pmApproval = custAApprovalService.checkIsPMApproval(flowProcess.getCurrentStatus());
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

	public TCainfo getInfo() {
		return info;
	}

	public void setInfo(TCainfo info) {
		this.info = info;
	}

	public List<TCacredit> getCreditList() {
		return creditList;
	}

	public void setCreditList(List<TCacredit> creditList) {
		this.creditList = creditList;
	}
	public boolean isPmApproval() {
		return pmApproval;
	}
	public void setPmApproval(boolean pmApproval) {
		this.pmApproval = pmApproval;
	}
}
