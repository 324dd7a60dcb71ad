/*
 * Maps a parent table name to the ApprovalHandler bean that reacts to approval events for that
 * kind of record. It tests the name against fixed strings and AppType parent names in turn, then
 * fetches the matching bean by name from the BeanFactory singleton. Any name not listed gives
 * null, so each caller must check the result before dispatching.
 */
package com.braverel.approval.handler;

import com.braverel.approval.BeanFactory;
import com.braverel.approval.po.FlowApprovalConstants.AppType;

public class ApprovalHandlerFactory {
	/**
	 * Comparisons run top to bottom and the first match wins, so if two AppType entries share a
	 * parent name, only the earlier branch is reachable. Because value.equals is called directly,
	 * a null value throws NullPointerException instead of returning null. The bean is looked up
	 * again on every call; nothing is cached here.
	 */
	public static ApprovalHandler get(String value) {
		// Four types are matched by literal table names instead of AppType constants: this one,
		// T_CostApproval, T_OverCostApproval and T_SalesOrder. Renaming those tables therefore
		// needs a change here as well.
		if (value.equals("T_Payment")) {
			// The cast assumes the bean registered under this name implements ApprovalHandler; if
			// it does not, a ClassCastException is thrown here.
			return (ApprovalHandler)BeanFactory.getInstance().get("paymentHandller");
		}
		if (value.equals(AppType.CA.getParentName())) {
			return (ApprovalHandler)BeanFactory.getInstance().get("customerAccountHandller");
		}
		if (value.equals("T_CostApproval")) {
			return (ApprovalHandler)BeanFactory.getInstance().get("costHandller");
		}
		if (value.equals("T_OverCostApproval")) {
			return (ApprovalHandler)BeanFactory.getInstance().get("overCostHandller");
		}
		if (value.equals("T_SalesOrder")) {
			return (ApprovalHandler)BeanFactory.getInstance().get("salesOrderHandller");
		}
		if (value.equals(AppType.PR.getParentName())) {
			return (ApprovalHandler)BeanFactory.getInstance().get("prHandller");
		}
		if (value.equals(AppType.EmpInfoChange.getParentName())) {
			return (ApprovalHandler)BeanFactory.getInstance().get("empInfoChangeHandler");
		}
		if (value.equals(AppType.VENDOR.getParentName())) {
			return (ApprovalHandler)BeanFactory.getInstance().get("vendorHandller");
		}
		if (value.equals(AppType.ITEQUIPMENT.getParentName())) {
			return (ApprovalHandler)BeanFactory.getInstance().get("itequipmentHandller");
		}
		if (value.equals(AppType.DIMISSION.getParentName())) {
			return (ApprovalHandler)BeanFactory.getInstance().get("dimissionHandller");
		}
		if (value.equals(AppType.STAFFENROLLING.getParentName())) {
			return (ApprovalHandler)BeanFactory.getInstance().get("staffEnrollingHandller");
		}
		if (value.equals(AppType.CACHANGE.getParentName())) {
			return (ApprovalHandler)BeanFactory.getInstance().get("caChangeHandller");
		}
		if (value.equals(AppType.HrCard.getParentName())) {
			return (ApprovalHandler)BeanFactory.getInstance().get("hrCardHandler");
		}
		if (value.equals(AppType.ITSUPPLIES.getParentName())) {
			return (ApprovalHandler)BeanFactory.getInstance().get("itsuppliesHandller");
		}
		if (value.equals(AppType.ERPOPERATE.getParentName())) {
			return (ApprovalHandler)BeanFactory.getInstance().get("erpOperateHandller");
		}
		if (value.equals(AppType.EDPPORTAL.getParentName())) {
			return (ApprovalHandler)BeanFactory.getInstance().get("edpPortalHandller");
		}
		if (value.equals(AppType.ITPROJECT.getParentName())) {
			return (ApprovalHandler)BeanFactory.getInstance().get("itProjectHandller");
		}
		if (value.equals(AppType.FILEACCESS.getParentName())) {
			return (ApprovalHandler)BeanFactory.getInstance().get("fileAccessHandller");
		}
		if (value.equals(AppType.STATIONERY.getParentName())) {
			return (ApprovalHandler)BeanFactory.getInstance().get("stationeryHandller");
		}
		if (value.equals(AppType.EXCESSSHIPPING.getParentName())) {
			return (ApprovalHandler)BeanFactory.getInstance().get("excessShippingHandller");
		}
		if (value.equals(AppType.NEWPAYMENT.getParentName())) {
			return (ApprovalHandler)BeanFactory.getInstance().get("newPaymentHandller");
		}
		if (value.equals(AppType.BUDGETCOST.getParentName())) {
			return (ApprovalHandler)BeanFactory.getInstance().get("budgetCostApprovalHandller");
		}
		if (value.equals(AppType.TASKCARD.getParentName())) {
			return (ApprovalHandler)BeanFactory.getInstance().get("taskCardApprovalHandller");
		}
		if (value.equals(AppType.CHECK.getParentName())) {
			return (ApprovalHandler)BeanFactory.getInstance().get("checkApprovalHandller");
		}
		if (value.equals(AppType.POSITION.getParentName())) {
			return (ApprovalHandler)BeanFactory.getInstance().get("positionApprovalHandller");
		}
		if (value.equals(AppType.EMPLOYEE.getParentName())) {
			return (ApprovalHandler)BeanFactory.getInstance().get("employeeApprovalHandller");
		}
		if (value.equals(AppType.FORWARDER.getParentName())) {
			return (ApprovalHandler)BeanFactory.getInstance().get("caForwarderApprovalHandler");
		}
		if (value.equals(AppType.PROJECT.getParentName())) {
			return (ApprovalHandler)BeanFactory.getInstance().get("projectApprovalHandler");
		}
		if (value.equals(AppType.IOT_ORDER.getParentName())) {
			return (ApprovalHandler)BeanFactory.getInstance().get("iotOrderApprovalHandler");
		}
		// LAB_PROJECT and LAB_BUDGET use bean names that CommentHandleFactory also requests and
		// casts to CommentHandler.
		if (value.equals(AppType.LAB_PROJECT.getParentName())) {
			return (ApprovalHandler)BeanFactory.getInstance().get("labProjectApprovalHandler");
		}
		if (value.equals(AppType.LAB_BUDGET.getParentName())) {
			return (ApprovalHandler)BeanFactory.getInstance().get("labProjectBudgetApprovalHandler");
		}
		// Reached for any parent name without a branch above, for example AppType.BUDGETPLAN or
		// AppType.CRMREPORT, which only CommentHandleFactory maps.
		return null;
	}
}
