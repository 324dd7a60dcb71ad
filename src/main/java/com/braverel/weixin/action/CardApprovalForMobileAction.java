/*
 * Shows and approves one business-card request from mobile. index and show resolve the UUID,
 * require the HrCard flow, load the request and fill the inherited flow fields for the view.
 * approval handles the submit separately. It resolves the UUID again and checks the current user's
 * right on the flow. If the user is allowed, it approves with the chosen mails and answers with a
 * plain text message instead of a view result.
 */
package com.braverel.weixin.action;

import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.HrCardApproval;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.approval.service.IhrCardApprovalService;
import com.braverel.share.util.StringUtil;

import org.springframework.beans.factory.annotation.Autowired;

public class CardApprovalForMobileAction extends WeixinApprovalBaseAction {
	/**
	 * 名片管理审批信息
	 */
	private static final long serialVersionUID = 5317438868518028253L;
	@Autowired
	private IhrCardApprovalService hrCardApprovalService;
	@Autowired
	private IFlowApprovalProcessService flowApprovalProcessService;
	@Autowired
	private IFlowApprovalService flowApprovalService;
	
	private HrCardApproval hrCardApproval;
	
	public String index() throws Exception {
		if (StringUtil.isEmpty(uuid)) {
			throw new IllegalArgumentException("无效UUID");
		}
		weixinApproval = findWeixinApproval(uuid);
		uuidUser = getApprovalUser();
		return show();
	}
	public String show() throws Exception {
		if (null == weixinApproval || !FlowApprovalConstants.AppType.HrCard.getParentName().equals(weixinApproval.getParent())) {
			throw new IllegalArgumentException("无效UUID");
		}
		hrCardApproval = hrCardApprovalService.findById(weixinApproval.getParentId());
		if (hrCardApproval == null) {
			throw new IllegalArgumentException("ID为对应审批流程为空");
		}
		flowProcess = flowApprovalProcessService.getFlowProcess(FlowApprovalConstants.AppType.HrCard.getParentName(),hrCardApproval.getId());
		haveAuthority = flowProcess.canApproval(getApprovalUser().getId());
		flowIsDelOrDone = flowProcess.checkFlowIsDelOrDone(hrCardApproval.getStatus());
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
	
	/**
	 * Writes one of four messages to the response. Incomplete data is written when the UUID or its
	 * parent id is missing, and success after approving. Insufficient authority is written when
	 * the user may not approve, and the database message for any exception thrown inside the try.
	 */
	public void approval() throws Exception {
		if (StringUtil.isEmpty(uuid)) {
			response.getWriter().print("数据不完整");
			return;
		}
		try {
				weixinApproval = findWeixinApproval(uuid);
				if (null == weixinApproval || weixinApproval.getParentId() == null) {
					response.getWriter().print("数据不完整");
					return;
				}
				flowProcess = flowApprovalProcessService.getFlowProcess(FlowApprovalConstants.AppType.HrCard.getParentName(),weixinApproval.getParentId());
				// The right is checked again here because approval does not call show and so has
				// no value computed for this submit.
				haveAuthority = flowProcess.canApproval(getApprovalUser().getId());
				if(haveAuthority){
					// mails is the inherited recipient list, passed on together with the approving
					// user.
					flowApprovalService.approval(FlowApprovalConstants.AppType.HrCard.getParentName(), weixinApproval.getParentId(), getApprovalUser(), mails);
					response.getWriter().print("success");
					return;
				}else{
					response.getWriter().print("当前用户审批权限不足");
					return;
				}
				
			} catch (Exception e) {
				e.printStackTrace();
				response.getWriter().print("数据库连接异常，请稍后再试");
				return;
			}
	}

	
	public IhrCardApprovalService getHrCardApprovalService() {
		return hrCardApprovalService;
	}
	public void setHrCardApprovalService(IhrCardApprovalService hrCardApprovalService) {
		this.hrCardApprovalService = hrCardApprovalService;
	}
	public IFlowApprovalProcessService getFlowApprovalProcessService() {
		return flowApprovalProcessService;
	}
	public void setFlowApprovalProcessService(
			IFlowApprovalProcessService flowApprovalProcessService) {
		this.flowApprovalProcessService = flowApprovalProcessService;
	}
	public HrCardApproval getHrCardApproval() {
		return hrCardApproval;
	}
	public void setHrCardApproval(HrCardApproval hrCardApproval) {
		this.hrCardApproval = hrCardApproval;
	}

}
