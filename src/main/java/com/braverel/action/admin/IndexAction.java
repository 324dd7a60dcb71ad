/*
 * Builds the admin home dashboard for the session user: execute fetches the total already approved
 * plus one page each of pending payment, sales order, customer and credit hold approvals, and sums
 * their counts into penddingCount. Each pending lookup first loads the user's approval roles for a
 * type code (PMT, SO, CA, CH) and hands them to the approval or customer account service. Failures
 * are printed and "index" is still returned, so fields loaded before the failure keep their values
 * and later ones stay null or 0.
 */
package com.braverel.action.admin;

import com.braverel.action.BaseAction;
import com.braverel.approval.po.CreditHoldApproval;
import com.braverel.approval.po.CustomerAccountInfo;
import com.braverel.approval.po.OrderApproval;
import com.braverel.approval.service.IApprovalService;
import com.braverel.approval.service.ICustomerAccountService;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TReUserRole;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Payment;
import com.braverel.service.IUserRoleService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 后台首页
 * 
 */
public class IndexAction extends BaseAction {

	private static final long serialVersionUID = 1L;
	
	@Autowired
	private IApprovalService approvalService;
	@Autowired
	private IUserRoleService userRoleService;
	@Autowired
	private ICustomerAccountService customerAccountService;
	
	// 用户
	private TUser user;
	// 已签核
	private Integer approvaledCount = 0;
	// 待签核
	private Integer penddingCount = 0;
	// 付款
	private Pages paymentPage;
	// SO
	private Pages orderPage;
	// 采购
	private Pages prPage;
	// 客戶
	private Pages customerPage;
	// 信用
	private Pages crPage;

	@Override
	public String getNavTag() {
		return "adminIndex";
	}

	@Override
	public String execute() throws Exception {
		// The logged-in user is stored in the session under loginUser and is passed, or its id, to
		// every lookup below.
		user = (TUser)session.get("loginUser");
		try {
			approvaledCount = approvalService.queryAllApprovaledCount(user).intValue();
			//加载待签核
			// --付款
			List<TReUserRole> roleList = userRoleService.findUserApprovalRoleList(user.getId(), "PMT");
			paymentPage = approvalService.findPenddingApproval(Payment.class, 
					"PMT", user.getId(), "T_Payment", roleList, pageNo, pageSize);
			// --SO
			roleList = userRoleService.findUserApprovalRoleList(user.getId(), "SO");
			orderPage = approvalService.findPenddingApproval(OrderApproval.class, 
					"SO", user.getId(), "T_OrderApproval", roleList, pageNo, pageSize);
			// --客户
			customerPage = queryCustomerPage(user);
			// --信用
			roleList = userRoleService.findUserApprovalRoleList(user.getId(), "CH");
			crPage = approvalService.findPenddingApproval(CreditHoldApproval.class, 
					"CH", user.getId(), "T_CreditHoldApproval", roleList, pageNo, pageSize);
			// 采购签核未加载,prPage 可能为空
			penddingCount += paymentPage.getCount() + orderPage.getCount()
					+ (prPage == null ? 0 : prPage.getCount()) + customerPage.getCount() + crPage.getCount();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "index";
	}

	/**
	 * 查询待签核的客户信息
	 */
	private Pages queryCustomerPage(TUser user) throws Exception {
		// Creating the page before the try means even after a lookup failure the caller gets a
		// non-null page with pageNo and pageSize set.
		Pages page = new Pages();
		try {
			// --客户
			CustomerAccountInfo customerAccountInfo = new CustomerAccountInfo();
			customerAccountInfo.setRoleList(userRoleService.findUserApprovalRoleList(user.getId(), "CA"));
			// A user holding no CA role gets a count of 0, and both the count and list queries are
			// skipped.
			if (customerAccountInfo.getRoleList() == null
					|| customerAccountInfo.getRoleList().isEmpty()) {
				page.setCount(0);
			} else {
				Long count = customerAccountService.findCount(customerAccountInfo, "P", user);
				// The list query only runs when something matches; with count 0 the page list is
				// left unset.
				if (count > 0) {
					List<CustomerAccountInfo> list = customerAccountService.findList(customerAccountInfo, 
							"P", user, pageNo, pageSize);
					page.setList(list);
				}
				page.setCount(count.intValue());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		page.setPageNo(pageNo);
		page.setPageSize(pageSize);
		return page;
	}

	public TUser getUser() {
		return user;
	}

	public Integer getApprovaledCount() {
		return approvaledCount;
	}

	public void setApprovaledCount(Integer approvaledCount) {
		this.approvaledCount = approvaledCount;
	}

	public Integer getPenddingCount() {
		return penddingCount;
	}

	public void setPenddingCount(Integer penddingCount) {
		this.penddingCount = penddingCount;
	}

	public Pages getPaymentPage() {
		return paymentPage;
	}

	public void setPaymentPage(Pages paymentPage) {
		this.paymentPage = paymentPage;
	}

	public Pages getOrderPage() {
		return orderPage;
	}

	public void setOrderPage(Pages orderPage) {
		this.orderPage = orderPage;
	}

	public Pages getPrPage() {
		return prPage;
	}

	public void setPrPage(Pages prPage) {
		this.prPage = prPage;
	}

	public Pages getCustomerPage() {
		return customerPage;
	}

	public void setCustomerPage(Pages customerPage) {
		this.customerPage = customerPage;
	}

	public Pages getCrPage() {
		return crPage;
	}

	public void setCrPage(Pages crPage) {
		this.crPage = crPage;
	}

}
