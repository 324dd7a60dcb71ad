/*
 * Shows and advances one cost approval from mobile. index resolves the UUID and calls show, which
 * accepts only records whose parent is T_CostApproval and loads the cost approval. show also fills
 * the inherited flow fields plus two step flags the view reads: createOrCheck for the applicant or
 * finance-check step, and assistantCheck for the assistant step. assistantApproval lets an
 * assistant confirm and pass the request on in one call by approving twice. The fixed-string
 * getters expose the flow name and fixed keys such as daily and travel to the view.
 */
package com.braverel.weixin.action;

import com.braverel.approval.po.CostApproval;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.service.ICostApprovalService;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.db.po.TUser;
import com.braverel.share.util.StringUtil;

import org.springframework.beans.factory.annotation.Autowired;

public class CostApprovalForMobileAction extends WeixinApprovalBaseAction {

	//微信移动端费用审批
	private static final long serialVersionUID = -6503681648063627200L;
	
	@Autowired
	private ICostApprovalService costApprovalService;
	@Autowired
	private IFlowApprovalProcessService flowApprovalProcessService;
	@Autowired
	private IFlowApprovalService flowApprovalService;
	
	private CostApproval costApproval;
	private boolean createOrCheck = false;//申请人或财务审核
	private boolean assistantCheck = false;//助理审核
	
	public String index() throws Exception {
		if (StringUtil.isEmpty(uuid)) {
			throw new IllegalArgumentException("无效UUID");
		}
		weixinApproval = findWeixinApproval(uuid);//查询uuid对应的审批信息
		uuidUser = getApprovalUser();//发送审批的对像
		
		return show();
	}
	public String show() throws Exception {
		// The flow name is written as a literal here and in the calls below; it must stay equal to
		// the value getParent returns.
		if (null == weixinApproval || !"T_CostApproval".equals(weixinApproval.getParent())) {
			throw new IllegalArgumentException("无效UUID");
		}
		costApproval = costApprovalService.findById(weixinApproval.getParentId());//获取费用审批信息
		if (costApproval == null) {
			throw new IllegalArgumentException("ID为对应审批流程为空");
		}
		
		flowProcess = flowApprovalProcessService.getFlowProcess("T_CostApproval",costApproval.getId());
		haveAuthority = flowProcess.canApproval(getApprovalUser().getId());//当前登录人是否有审批权限
		
		flowIsDelOrDone = flowProcess.checkFlowIsDelOrDone(costApproval.getStatus());//当前单据是否已删除或者已审批完，true：已删除或已审批完成
		// Both flags are decided by the cost service from the flow's current status.
		createOrCheck = costApprovalService.checkIsFinanceCheck(flowProcess.getCurrentStatus());//判断流程状态是否为申请人或者财务审核
		assistantCheck = costApprovalService.checkIsAssistantCheck(flowProcess.getCurrentStatus());
		
			userMails = flowProcess.getUserMails();//审批选择人
			defaultUsers = flowProcess.getDefaultMails();//默认选中的审批人
			if(flowProcess.nodeLastApproval()){
				defaultUsers = flowProcess.getDefaultMails();
			}
			// Unlike the other mobile approvals, the applicant's mail is added on the applicant or
			// finance step rather than on the flow's last step.
			if(createOrCheck){//允许申请人和最后一个审批人也可以被选中
				defaultUsers.add(flowProcess.getCreateUserMail());
			}
		return "show";
	}
	
	/**
	 * "success" is written only after both approvals. A missing UUID or record, no right, or any
	 * exception inside the try writes "error". An exception from the UUID lookup before the try is
	 * not caught here.
	 */
	public void assistantApproval() throws Exception {
		if (StringUtil.isEmpty(uuid)) {
			response.getWriter().print("error");
			return;
		}
		weixinApproval = findWeixinApproval(uuid);
		if (null == weixinApproval || weixinApproval.getParentId() == null) {
			response.getWriter().print("error");
			return;
		}
		try {
			flowProcess = flowApprovalProcessService.getFlowProcess("T_CostApproval",weixinApproval.getParentId());
			haveAuthority = flowProcess.canApproval(getApprovalUser().getId());
			if(haveAuthority){
				// The first approval is made as the current user with no recipients. The second is
				// made as the approval user of whichever step is current afterwards. For example,
				// if the next step belongs to user B, B's approval carries mails; if no step or no
				// user is found, the current user approves again.
				flowApprovalService.approval("T_CostApproval", weixinApproval.getParentId(), getApprovalUser(), null);//助理确认，默认可以通过
				FlowApprovalProcess next = flowApprovalProcessService.findCurrentByParentAndParentId("T_CostApproval", weixinApproval.getParentId());
				TUser nextApprovalUser = getApprovalUser();
				if(next!=null&&next.getApprovalUser()!=null){
					nextApprovalUser = next.getApprovalUser();
				}
				flowApprovalService.approval("T_CostApproval", weixinApproval.getParentId(), nextApprovalUser, mails);//传递下去
				response.getWriter().print("success");
				return;
			}else{
				response.getWriter().print("error");
				return;
			}
		} catch (Exception e) {
			response.getWriter().print("error");
			return;
		}
	}

	public String getParent() {
		return "T_CostApproval";
	}

	public String getDaily() {
		return "daily";
	}

	public String getTravel() {
		return "travel";
	}

	public String getDept() {
		return "dept";
	}

	public String getTransport() {
		return "transport";
	}

	public String getStay() {
		return "stay";
	}

	public String getEntertain() {
		return "entertain";
	}

	public String getTicket() {
		return "ticket";
	}

	public String getOthers() {
		return "others";
	}
	
	public CostApproval getCostApproval() {
		return costApproval;
	}

	public void setCostApproval(CostApproval costApproval) {
		this.costApproval = costApproval;
	}

	public boolean isCreateOrCheck() {
		return createOrCheck;
	}
	public void setCreateOrCheck(boolean createOrCheck) {
		this.createOrCheck = createOrCheck;
	}
	public boolean isAssistantCheck() {
		return assistantCheck;
	}
	public void setAssistantCheck(boolean assistantCheck) {
		this.assistantCheck = assistantCheck;
	}
	
	@Override
	public String getUuid() {
		return uuid;
	}
	@Override
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	
}
