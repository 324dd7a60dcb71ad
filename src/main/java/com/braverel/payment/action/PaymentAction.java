/*
 * Lists payment applications for the approval page, limited to the inventory classes the session
 * user has rights to. When status equals the pending constant, the user's role ids also filter the
 * list through the pending query. Otherwise all approvals are listed page by page, and each row is
 * marked with whether the user may give up its approval.
 */
package com.braverel.payment.action;

import com.braverel.db.po.TUser;
import com.braverel.payment.po.Payment;
import com.braverel.payment.service.PaymentManager;
import com.braverel.service.IUserRightService;
import com.braverel.service.IUserRoleService;
import com.braverel.util.WebSiteDictionary;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class PaymentAction extends PaymentBaseAction{

	private static final long serialVersionUID = -4185756224561077180L;
	
	/**
	 * 标示付款审批菜单
	 */
	private String paymentApprovalNavTag;
	
	@Autowired
	private PaymentManager paymentManager;
	
	@Autowired
	private IUserRoleService userRoleService;
	
	@Autowired
	private IUserRightService userRightService;
	
	private Integer status;
			
	@Override
	public String getNavTag() {
		return "paymentApproval";
	}
	
	/**
	 * 首页
	 * 默认是当前用户有权限的付款申请单，待审批状态时只列出待审批的
	 * 
	 */
	public String index() throws Exception{
		this.paymentApprovalNavTag="list";
		TUser user = getSessionUser();
		List<Integer> inventoryClassIdList = userRightService.findInventoryClassIdList(user);
		// status is compared with equals, so a null or any other value takes the all-approvals
		// branch.
		if (status != null && status.equals(WebSiteDictionary.PAYMENT_STATUS_PENDING)){
			List<Integer> roleList = userRoleService.findRoleIdListByUser(user);
			super.pages=paymentManager.findPenddingApproval(inventoryClassIdList,roleList,this.pageNo,this.pageSize);
		}else {
		    super.pages=paymentManager.findAllApproval(inventoryClassIdList,this.pageNo,this.pageSize);
		    // Only rows on the current page get the flag, with one canGiveupApproval call for each
		    // row.
		    List<Payment>list=(List<Payment>)pages.getList();
		    if(list!=null&&list.size()>0){
		    	for(int i=0;i<list.size();i++){
		    		list.get(i).setCanGiveUpApproval(paymentManager.canGiveupApproval(list.get(i),user.getId()));
		    	}
	     	}
		}
		return "index";
	}

	public String getPaymentApprovalNavTag() {
		return paymentApprovalNavTag;
	}

	public void setPaymentApprovalNavTag(String paymentApprovalNavTag) {
		this.paymentApprovalNavTag = paymentApprovalNavTag;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getStatus() {
		return status;
	}
	
}
