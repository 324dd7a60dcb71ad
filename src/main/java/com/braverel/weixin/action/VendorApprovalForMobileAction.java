/*
 * Shows a vendor approval opened from a mobile uuid link. index resolves the link record and its
 * approval user, then show loads the vendor info and its flow process and fills the base action's
 * authority, completion and mail fields for the "show" view. Links that point to other flow types
 * are rejected.
 */
package com.braverel.weixin.action;

import com.braverel.approval.po.FlowApprovalConstants.AppType;
import com.braverel.approval.po.TVendorApprovalInfo;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IVendorApprovalService;
import com.braverel.share.util.StringUtil;

import org.springframework.beans.factory.annotation.Autowired;

public class VendorApprovalForMobileAction extends WeixinApprovalBaseAction{

	private static final long serialVersionUID = -7291829010811361829L;
	@Autowired
	private IVendorApprovalService  vendorApprovalService;
	@Autowired
	private IFlowApprovalProcessService flowApprovalProcessService;

	private TVendorApprovalInfo info;
	@Override
	public String index() throws Exception {
		if (StringUtil.isEmpty(uuid)) {
			throw new IllegalArgumentException("无效UUID");
		}
		weixinApproval = findWeixinApproval(uuid);
		uuidUser = getApprovalUser();
		return show();
	}
	@Override
	public String show() throws Exception {
		// Only records whose parent is the vendor flow get through; a missing record and a wrong
		// type raise the same invalid-uuid error.
		if (weixinApproval != null&&AppType.VENDOR.getParentName().equals(weixinApproval.getParent())) {
			info = this.vendorApprovalService.findSingleInfoById(weixinApproval.getParentId());
			if (info == null) {
				throw new IllegalArgumentException("ID为对应审批流程为空");
				}
			flowProcess = this.flowApprovalProcessService.getFlowProcess(AppType.VENDOR.getParentName(),info.getId());
			haveAuthority = flowProcess.canApproval(getApprovalUser().getId());
			flowIsDelOrDone = flowProcess.checkFlowIsDelOrDone(info.getStatus());
			userMails = flowProcess.getUserMails();
			defaultUsers = flowProcess.getDefaultMails();
			if(flowProcess.nodeLastApproval()){
				defaultUsers = flowProcess.getDefaultMails();
			}
			// On the flow's last approval the creator's mail joins the default recipients.
			if(flowProcess.flowLastApproval()){
				defaultUsers.add(flowProcess.getCreateUserMail());
			}
			return "show";
		}
		throw new IllegalArgumentException("无效UUID");
	}

	public TVendorApprovalInfo getInfo() {
		return info;
	}
	public void setInfo(TVendorApprovalInfo info) {
		this.info = info;
	}
}
