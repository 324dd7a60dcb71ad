/*
 * Maps a parent table name to the CommentHandler bean that processes comments on that kind of
 * record, using the same ordered name tests and BeanFactory lookup as ApprovalHandlerFactory. The
 * two lists differ. CRM, budget-plan and service-follow types appear only here. Types such as
 * EmpInfoChange, DIMISSION, HrCard, FORWARDER and PROJECT have an approval handler but no comment
 * handler, so they yield null.
 */
package com.braverel.approval.handler;

import com.braverel.approval.BeanFactory;
import com.braverel.approval.po.FlowApprovalConstants.AppType;

public class CommentHandleFactory {
	/**
	 * The first match wins, and a null value throws NullPointerException from value.equals. The
	 * bean is fetched on each call and cast to CommentHandler, so a listed name whose bean does
	 * not implement it causes a ClassCastException.
	 */
	public static CommentHandler get(String value) {
		// As in ApprovalHandlerFactory, the payment, cost, over-cost and sales-order types are
		// matched by literal table names rather than AppType constants.
		if (value.equals("T_Payment")) {
			return (CommentHandler)BeanFactory.getInstance().get("paymentCommentHandller");
		}
		if (value.equals(AppType.CA.getParentName())) {
			return (CommentHandler)BeanFactory.getInstance().get("customerAccountCommentHandller");
		}
		if(value.equals("T_CostApproval")) {
			return (CommentHandler)BeanFactory.getInstance().get("costCommentHandller");
		}
		if (value.equals("T_OverCostApproval")) {
			return (CommentHandler)BeanFactory.getInstance().get("overCostCommentHandller");
		}
		if (value.equals("T_SalesOrder")) {
			return (CommentHandler)BeanFactory.getInstance().get("salesOrderCommentHandller");
		}
		if (value.equals(AppType.PR.getParentName())) {
			return (CommentHandler)BeanFactory.getInstance().get("prCommentHandller");
		}
		if (value.equals(AppType.VENDOR.getParentName())) {
			return (CommentHandler)BeanFactory.getInstance().get("vendorCommentHandller");
		}
		if (value.equals(AppType.ITEQUIPMENT.getParentName())) {
			return (CommentHandler)BeanFactory.getInstance().get("itequipmentCommentHandller");
		}
		if (value.equals(AppType.CACHANGE.getParentName())) {
			return (CommentHandler)BeanFactory.getInstance().get("caChangeCommentHandller");
		}
		if (value.equals(AppType.ITSUPPLIES.getParentName())) {
			return (CommentHandler)BeanFactory.getInstance().get("itsuppliesCommentHandller");
		}
		if (value.equals(AppType.ERPOPERATE.getParentName())) {
			return (CommentHandler)BeanFactory.getInstance().get("erpOperateCommentHandller");
		}
		if (value.equals(AppType.EDPPORTAL.getParentName())) {
			return (CommentHandler)BeanFactory.getInstance().get("edpPortalCommentHandller");
		}
		if (value.equals(AppType.ITPROJECT.getParentName())) {
			return (CommentHandler)BeanFactory.getInstance().get("itProjectCommentHandller");
		}
		if (value.equals(AppType.FILEACCESS.getParentName())) {
			return (CommentHandler)BeanFactory.getInstance().get("fileAccessCommentHandller");
		}
		if (value.equals(AppType.STATIONERY.getParentName())) {
			return (CommentHandler)BeanFactory.getInstance().get("stationeryCommentHandller");
		}
		if (value.equals(AppType.EXCESSSHIPPING.getParentName())) {
			return (CommentHandler)BeanFactory.getInstance().get("excessShippingCommentHandller");
		}
		if (value.equals(AppType.NEWPAYMENT.getParentName())) {
			return (CommentHandler)BeanFactory.getInstance().get("newPaymentCommentHandller");
		}
		if (value.equals(AppType.CRMPORJECT.getParentName())) {
			return (CommentHandler)BeanFactory.getInstance().get("crmProjectCommentHandller");
		}
		if (value.equals(AppType.CRMREPORT.getParentName())) {
			return (CommentHandler)BeanFactory.getInstance().get("crmReportCommentHandller");
		}
		if (value.equals(AppType.TASKCARD.getParentName())) {
			return (CommentHandler)BeanFactory.getInstance().get("taskCardCommentHandller");
		}
		if (value.equals(AppType.CHECK.getParentName())) {
			return (CommentHandler)BeanFactory.getInstance().get("checkCommentHandller");
		}
		// From here on, several bean names end in Handler rather than Handller. Each string must
		// match the registered bean name exactly, spelling included.
		if (value.equals(AppType.POSITION.getParentName())) {
			return (CommentHandler)BeanFactory.getInstance().get("positionCommentHandler");
		}
		if (value.equals(AppType.EMPLOYEE.getParentName())) {
			return (CommentHandler)BeanFactory.getInstance().get("employeeCommentHandler");
		}
		if(value.equals(AppType.BUDGETCOST.getParentName())){
		    return (CommentHandler)BeanFactory.getInstance().get("budgetCostCommentHandler");
		}
		if(value.equals(AppType.BUDGETPLAN.getParentName())){
			return (CommentHandler)BeanFactory.getInstance().get("budgetCommentHandler");
		}
		if (value.equals(AppType.CRMSERVICEFOLLOW.getParentName())) {
			return (CommentHandler)BeanFactory.getInstance().get("crmServiceChanceCommentHandler");
		}
		if (value.equals(AppType.IOT_ORDER.getParentName())) {
			return (CommentHandler)BeanFactory.getInstance().get("iotOrderCommentHandler");
		}
		// These two branches request the same bean names that ApprovalHandlerFactory returns for
		// LAB_PROJECT and LAB_BUDGET. Each of those beans must therefore implement both
		// ApprovalHandler and CommentHandler for the casts in both factories to succeed.
		if (value.equals(AppType.LAB_PROJECT.getParentName())) {
			return (CommentHandler)BeanFactory.getInstance().get("labProjectApprovalHandler");
		}
		if (value.equals(AppType.LAB_BUDGET.getParentName())) {
			return (CommentHandler)BeanFactory.getInstance().get("labProjectBudgetApprovalHandler");
		}
		// Callers get null for unlisted types and must check before calling handle.
		return null;
	}
}
