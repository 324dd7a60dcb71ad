/*
 * Mobile approval page for IT-equipment requests, opened through a WeChat approval uuid. index
 * resolves the uuid to the approval record and the current user, then calls show. show rejects
 * records of other approval types and loads the request. It also fills the inherited flow fields
 * for the view: authority, deleted-or-done state, candidate mails and default recipients.
 */
package com.braverel.weixin.action;

import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.ITEquipmentApproval;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IITEquipmentApprovalService;
import com.braverel.share.util.StringUtil;

import org.springframework.beans.factory.annotation.Autowired;

public class ITEquipmentApprovalForMobileAction extends WeixinApprovalBaseAction{

	private static final long serialVersionUID = 5317438868518028253L;
	
	@Autowired
	private IITEquipmentApprovalService itEquipmentApprovalService;

	@Autowired
	private IFlowApprovalProcessService flowApprovalProcessService;
	
	private ITEquipmentApproval itEquipmentApproval;
	
	public String index() throws Exception{
		if(StringUtil.isEmpty(uuid)){
			throw new IllegalArgumentException("无效UUID");
		}
		
		weixinApproval = findWeixinApproval(uuid);
		
		uuidUser = getApprovalUser();
		
		return show();
	}
	
	public String show() throws Exception{
		// A missing record or one of another approval type is treated as an invalid uuid.
		if(weixinApproval==null || !FlowApprovalConstants.AppType.ITEQUIPMENT.getParentName().equals(weixinApproval.getParent())){
			throw new IllegalArgumentException("无效UUID");
		}
		itEquipmentApproval = itEquipmentApprovalService.findById(weixinApproval.getParentId());
		if(itEquipmentApproval==null){
			throw new IllegalArgumentException("ID为对应审批流程为空");
		}
		flowProcess = flowApprovalProcessService.getFlowProcess(FlowApprovalConstants.AppType.ITEQUIPMENT.getParentName(), itEquipmentApproval.getId());
		
		haveAuthority = flowProcess.canApproval(getApprovalUser().getId());
		flowIsDelOrDone = flowProcess.checkFlowIsDelOrDone(itEquipmentApproval.getStatus());
		
		userMails = flowProcess.getUserMails();
		defaultUsers = flowProcess.getDefaultMails(); //添加默认姓名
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

	public ITEquipmentApproval getItEquipmentApproval() {
		return itEquipmentApproval;
	}

	public void setItEquipmentApproval(ITEquipmentApproval itEquipmentApproval) {
		this.itEquipmentApproval = itEquipmentApproval;
	}
	
}
