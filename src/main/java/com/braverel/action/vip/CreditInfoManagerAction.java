/*
 * Shows a logged-in VIP user the detail record of their customer under the "creditInfo" menu tag.
 * The user is read from the session key "loginVipUser", and the record is loaded through
 * customerDetailService.
 */
package com.braverel.action.vip;

import com.braverel.action.BaseAction;
import com.braverel.db.po.TCustomer;
import com.braverel.db.po.TCustomerDetail;
import com.braverel.db.po.TVipUser;
import com.braverel.service.ICustomerDetailService;
import com.braverel.service.ICustomerService;

public class CreditInfoManagerAction extends BaseAction {
	private static final long serialVersionUID = -928074747085376442L;
	//菜单高亮
	private String managerNavTag;
	private TVipUser vipUser;
	//客户
	private TCustomer customer;
	//客户详细信息
	private TCustomerDetail customerDetail;
	private ICustomerService customerService;
	private ICustomerDetailService customerDetailService;
	
	/**
	 * Returns the constant "account" for the top-level navigation, the same value the bank and
	 * basic-info actions return.
	 */
	public String getNavTag(){
		return "account";
	}

	/**
	 * When no user is in the session, customerDetail stays null but "index" is still returned, so
	 * the page must handle an empty detail.
	 */
	public String index() throws Exception{
		vipUser = (TVipUser)session.get("loginVipUser");
		if(vipUser!=null){
			customerDetail=customerDetailService.findByCustomer(vipUser.getTCustomer());
		}
		managerNavTag="creditInfo";
		return "index";
	}

	public String getManagerNavTag() {
		return managerNavTag;
	}

	public void setManagerNavTag(String managerNavTag) {
		this.managerNavTag = managerNavTag;
	}

	public TVipUser getVipUser() {
		return vipUser;
	}

	public void setVipUser(TVipUser vipUser) {
		this.vipUser = vipUser;
	}

	public TCustomer getCustomer() {
		return customer;
	}

	public void setCustomer(TCustomer customer) {
		this.customer = customer;
	}

	public TCustomerDetail getCustomerDetail() {
		return customerDetail;
	}

	public void setCustomerDetail(TCustomerDetail customerDetail) {
		this.customerDetail = customerDetail;
	}

	public void setCustomerService(ICustomerService customerService) {
		this.customerService = customerService;
	}

	public void setCustomerDetailService(ICustomerDetailService customerDetailService) {
		this.customerDetailService = customerDetailService;
	}
}
