/*
 * Shows a PR approval opened from a WeChat link identified by uuid, loading the PR record and its
 * flow state for the show view. index resolves the link and its user from uuid and then delegates
 * to show, which rejects links of any other flow type and derives authority, completion and mail
 * lists.
 */
package com.braverel.weixin.action;

import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.TPrApprovalMain;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IPrApprovalService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.WebSiteDictionary;

import org.springframework.beans.factory.annotation.Autowired;

public class PrApprovalForMobileAction extends WeixinApprovalBaseAction {

	private static final long serialVersionUID = 6882136654289637479L;

	@Autowired
	private IPrApprovalService prApprovalService;

	@Autowired
	private IFlowApprovalProcessService flowApprovalProcessService;
	
	private TPrApprovalMain prMain;
	
	/**
	 * 手机端审批首页
	 */
	public String index() throws Exception {
		// Invalid input is signalled by throwing IllegalArgumentException rather than by returning
		// an error result.
		if(StringUtil.isEmpty(uuid)) {
			throw new IllegalArgumentException("无效UUID");
		}
		
		// 查询审批关联
		weixinApproval = findWeixinApproval(uuid);
		// 查用户对象
		uuidUser = getApprovalUser();
		
		return show();
	}
	
	/**
	 * 显示审批信息
	 */
	public String show() throws Exception {
		// 审批关联必须存在且属于PR流程
		if(weixinApproval == null
				|| !FlowApprovalConstants.AppType.PR.getParentName().equals(weixinApproval.getParent())) {
			throw new IllegalArgumentException("无效UUID");
		}
		
		// The link's parentId is used as the PR record id.
		prMain = prApprovalService.findById(weixinApproval.getParentId());
		if (prMain == null) {
			throw new IllegalArgumentException("ID为对应审批流程为空");
		}
		flowProcess = flowApprovalProcessService.getFlowProcess(FlowApprovalConstants.AppType.PR.getParentName(),
				prMain.getId());
		haveAuthority = flowProcess.canApproval(getApprovalUser().getId());
		flowIsDelOrDone = flowProcess.checkFlowIsDelOrDone(prMain.getStatus());
		// 获取可编辑邮件列表
		userMails = flowProcess.getUserMails();
		// 检查当前节点是否最后审批节点，如果是获取节点默认抄送人邮件
		if(flowProcess.nodeLastApproval()) {
			// At the node's last approval the node defaults become the copy list; at the flow's
			// last approval the creator's mail is then appended, so when both hold the list is the
			// node defaults plus the creator.
			defaultUsers = flowProcess.getDefaultMails();
		}
		// 检查当先流程是否末端节点，如果是把流程发起人（申请人）也抄送
		if(flowProcess.flowLastApproval()) {
			defaultUsers.add(flowProcess.getCreateUserMail());
		}
		
		return "show";
	}

	@Override
	public String getParent() {
		return FlowApprovalConstants.AppType.PR.getParentName();
	}
	
	/**
	 * Exposes the dictionary yes byte to the view.
	 */
	public Byte getByteYes() {
		return WebSiteDictionary.BYTE_YES;
	}

	public TPrApprovalMain getPrMain() {
		return prMain;
	}

	public void setPrMain(TPrApprovalMain prMain) {
		this.prMain = prMain;
	}
	
}
