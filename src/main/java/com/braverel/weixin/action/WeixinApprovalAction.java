/*
 * Carries out approve and invalidate requests from mobile links for any flow type, taking the type
 * and id from the link record rather than from the request. Each method replies in plain text with
 * "success", a message or an error string. approval rebuilds the flow process and checks the
 * approval user's authority first. For a CA flow approved as PM, it also stores the customer's
 * original-registration choice before the approval is sent.
 */
package com.braverel.weixin.action;

import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.TCainfo;
import com.braverel.approval.service.ICAApprovalService;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.share.util.StringUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class WeixinApprovalAction extends WeixinApprovalBaseAction{
	private Logger log = LoggerFactory.getLogger(getClass());
	private static final long serialVersionUID = -5026583918312709429L;
	@Autowired
	private IFlowApprovalService flowApprovalService;
	@Autowired
	private IFlowApprovalProcessService flowApprovalProcessService;
	@Autowired
	private ICAApprovalService custAApprovalService;
	
	/*是否已经维护客户原厂注册*/
	private Integer isOriginalReg;
	/**
	 * A posted flag; only the value 1 triggers the CA original-registration step.
	 */
	private Integer ispm;
	public void approval() throws Exception {
		if(StringUtil.isEmpty(uuid)){
			response.getWriter().print("error");
			return;
		}
		try{
			weixinApproval=findWeixinApproval(uuid);
			if(weixinApproval==null||weixinApproval.getParentId()==null||StringUtil.isEmpty(weixinApproval.getParent())){
				response.getWriter().print("error");
				return;
			}
			flowProcess= this.flowApprovalProcessService.getFlowProcess(weixinApproval.getParent(),weixinApproval.getParentId());
			haveAuthority=flowProcess.canApproval(getApprovalUser().getId());	
			if(!haveAuthority){
				response.getWriter().print("当前用户审批权限不足");
				return;
			}
			// The parent type is trimmed before it is compared with the CA name; when ispm is null
			// or not 1 the whole step is skipped.
			if(FlowApprovalConstants.AppType.CA.getParentName().equals(weixinApproval.getParent().trim())&&ispm!=null&&ispm==1){
				// A PM must choose a value before approving; without one nothing is saved and
				// nothing is approved.
				if(isOriginalReg==null){
					response.getWriter().print("您需要选择客户是否原厂注册");
					return;
				}
				TCainfo ca_info = new TCainfo();
				ca_info.setId(weixinApproval.getParentId());
				ca_info.setIsOriginalReg(isOriginalReg);
				// If saving fails, the approval is not sent and the user is asked to approve on
				// the PC instead.
				try{
					custAApprovalService.saveIsOriginalReg(ca_info);
				}catch(Exception e){
					response.getWriter().print("审批失败，请用尝试用PC审批");
					return;
				}
			}
			// mails holds the recipients kept on the page and is passed to the flow service as is.
			this.flowApprovalService.approval(weixinApproval.getParent(),weixinApproval.getParentId(), getApprovalUser(),mails);
			response.getWriter().print("success");
		}catch(Exception e){
			e.printStackTrace();
			log.error(e.getMessage());
			response.getWriter().print("error,msg:" + e.getMessage());
			return;
		}
	}
	/**
	 * Marks the linked flow invalid through approvalInvalid, using the same parent, id, user and
	 * mails as approval; any failure is reported only as "error".
	 */
	public void invalid() throws Exception{
		if(StringUtil.isEmpty(uuid)){
			response.getWriter().print("error");
			return;
		}
		try{
			weixinApproval = findWeixinApproval(uuid);
			if(weixinApproval==null||weixinApproval.getParentId()==null||StringUtil.isEmpty(weixinApproval.getParent())){
				response.getWriter().print("error");
				return;
			}
			this.flowApprovalService.approvalInvalid(weixinApproval.getParent(),weixinApproval.getParentId(), getApprovalUser(),mails);
			response.getWriter().print("success");
		}catch(Exception e){
			response.getWriter().print("error");
			return;
		}
	}
	
	public Integer getIsOriginalReg() {
		return isOriginalReg;
	}
	public void setIsOriginalReg(Integer isOriginalReg) {
		this.isOriginalReg = isOriginalReg;
	}
	public Integer getIspm() {
		return ispm;
	}
	public void setIspm(Integer ispm) {
		this.ispm = ispm;
	}
	public ICAApprovalService getCustAApprovalService() {
		return custAApprovalService;
	}
	public void setCustAApprovalService(ICAApprovalService custAApprovalService) {
		this.custAApprovalService = custAApprovalService;
	}
}
