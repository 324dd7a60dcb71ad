/*
 * Mobile approval pages for excess-shipping requests, opened through a WeChat approval uuid. index
 * resolves the uuid to the approval record and the current user. It then calls show, which loads
 * the request, its customer receivables list and flow state into fields inherited from the base
 * action for the view. approval and salesApproval approve the current step when the user has
 * authority. When the flow finishes, both release the customer's credit control, and both answer
 * with plain text. salesApproval first requires and saves a remark.
 */
package com.braverel.weixin.action;

import com.braverel.approval.po.ExcessShippingApproval;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.service.IExcessShippingApprovalService;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.share.util.StringUtil;

import org.springframework.beans.factory.annotation.Autowired;

public class ExcessShippingApprovalForMobileAction extends WeixinApprovalBaseAction {

	private static final long serialVersionUID = 5754969359242478679L;
	
	@Autowired
	private IExcessShippingApprovalService excessShippingApprovalService;

	@Autowired
	private IFlowApprovalProcessService flowApprovalProcessService;
	
	@Autowired
	private IFlowApprovalService flowApprovalService;
	
	private ExcessShippingApproval esMain;
	
	private String remark;
	
	/**
	 * weixinApproval must be set before show runs, because show validates and reads it.
	 */
	public String index() throws Exception{
		if(StringUtil.isEmpty(uuid)){
			throw new IllegalArgumentException("无效UUID");
		}
		
		weixinApproval = findWeixinApproval(uuid);
		
		uuidUser = getApprovalUser();
		
		return show();
	}
	
	public String show() throws Exception{
		// Rejects a uuid that is missing or that belongs to another approval type.
		if(weixinApproval==null || !FlowApprovalConstants.AppType.EXCESSSHIPPING.getParentName().equals(weixinApproval.getParent())){
			throw new IllegalArgumentException("无效UUID");
		}
		esMain = excessShippingApprovalService.findById(weixinApproval.getParentId());
		if(esMain==null){
			throw new IllegalArgumentException("ID为对应审批流程为空");
		}
		// The receivables list is looked up by the requester's email, license code and the
		// request's creation time.
		esMain.setCustARList(excessShippingApprovalService.findCustARList(esMain.getPersonEmail(), esMain.getLicensecode(), esMain.getCreateTime()));
		esMain.setLedger(conver5To1(esMain.getLedger()));
		flowProcess = flowApprovalProcessService.getFlowProcess(FlowApprovalConstants.AppType.EXCESSSHIPPING.getParentName(), esMain.getId());
		
		haveAuthority = flowProcess.canApproval(getApprovalUser().getId());
		// Set from the request's status so the view can hide the approval controls on deleted or
		// finished flows.
		flowIsDelOrDone = flowProcess.checkFlowIsDelOrDone(esMain.getStatus());
		
		userMails = flowProcess.getUserMails();
		//添加默认姓名
		defaultUsers = flowProcess.getDefaultMails(); 
		if(flowProcess.nodeLastApproval()){//节点最后一个审批人，添加给下一节点审批人
			defaultUsers = flowProcess.getDefaultMails();
		}
		// On the final step of the whole flow, the creator's mail is added to the default
		// recipients.
		if(flowProcess.flowLastApproval()){//流程最后一个审批，添加默认给创建人
			defaultUsers.add(flowProcess.getCreateUserMail());
		}
		
   		return "show";
	}
	
	// 只对522、525帐套进行转换
	private String conver5To1(String ledger) {
		if ("522".equals(ledger)) {
			return "122";
		} else if ("525".equals(ledger)) {
			return "125";
		}
		return ledger;
	}
	
	public void salesApproval() throws Exception {
		if (StringUtil.isEmpty(uuid)) {
			response.getWriter().print("数据不完整");
			return;
		}
		// A remark is required here, while the plain approval action below needs none.
		if (StringUtil.isEmpty(remark)) {
			response.getWriter().print("sales必须要填写超期原因");
			return;
		}
		try {
			weixinApproval = findWeixinApproval(uuid);
			if (weixinApproval == null || weixinApproval.getParentId() == null) {
				response.getWriter().print("数据不完整");
				return;
			}
			excessShippingApprovalService.updateRemark(weixinApproval.getParentId(), remark);
			flowProcess = flowApprovalProcessService.getFlowProcess(FlowApprovalConstants.AppType.EXCESSSHIPPING.getParentName(),
					weixinApproval.getParentId());
			haveAuthority = flowProcess.canApproval(getApprovalUser().getId());
			if (haveAuthority) {
				// mails, inherited from the base action, is passed as the chosen recipients. isEnd
				// is true when this approval completes the flow.
				boolean isEnd = flowApprovalService.approval(FlowApprovalConstants.AppType.EXCESSSHIPPING.getParentName(),
						weixinApproval.getParentId(), getApprovalUser(), mails);
				if (isEnd) {
					try {
						excessShippingApprovalService.releaseCustCreditControl(weixinApproval.getParentId());
					}catch (Exception e) {
						log.error(e.getMessage());
					}
				}
				response.getWriter().print("success");
			}else {
				response.getWriter().print("当前用户审批权限不足");
			}
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("数据库连接异常，请稍后再试");
		}
	}
	
	/**
	 * Same flow as salesApproval, without the remark requirement or the remark update.
	 */
	public void approval() throws Exception{
		if(StringUtil.isEmpty(uuid)){
			response.getWriter().print("数据不完整");
			return;
		}
		try{
			weixinApproval = findWeixinApproval(uuid);
			if(weixinApproval==null || weixinApproval.getParentId()==null){
				response.getWriter().print("数据不完整");
				return;
			}
			flowProcess = flowApprovalProcessService.getFlowProcess(FlowApprovalConstants.AppType.EXCESSSHIPPING.getParentName(), weixinApproval.getParentId());
			haveAuthority = flowProcess.canApproval(getApprovalUser().getId());
			
			if(haveAuthority){
				boolean isEnd = flowApprovalService.approval(FlowApprovalConstants.AppType.EXCESSSHIPPING.getParentName(), weixinApproval.getParentId(), getApprovalUser(), mails);
				//流程结束后释放客户信用控制
				if (isEnd) {
					try {
						excessShippingApprovalService.releaseCustCreditControl(weixinApproval.getParentId());
					}catch (Exception e) {
						log.error(e.getMessage());
					}
				}
				response.getWriter().print("success");
			}else{
				response.getWriter().print("当前用户审批权限不足");
			}
		}catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("数据库连接异常，请稍后再试");
		}
	}

	public ExcessShippingApproval getEsMain() {
		return esMain;
	}

	public void setEsMain(ExcessShippingApproval esMain) {
		this.esMain = esMain;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}



}
