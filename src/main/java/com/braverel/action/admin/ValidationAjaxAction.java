/*
 * Backs field-level AJAX validation for an order form. Each check method puts fieldId in slot 0 of
 * validateReturn. Only when fieldValue is non-blank does it put the service answer in slot 1. It
 * then returns "success" so the result can render getValidateReturn. Customer, person and
 * part-number checks are scoped by the ledger stored in the session under "orderLedgerSession",
 * and the services arrive through setters.
 */
package com.braverel.action.admin;

import com.braverel.action.BaseAction;
import com.braverel.db.po.TCustomer;
import com.braverel.db.po.TCustomerLedger;
import com.braverel.db.po.TPerson;
import com.braverel.service.ICustomerLedgerService;
import com.braverel.service.IMasterService;
import com.braverel.service.IOrderService;

public class ValidationAjaxAction extends BaseAction {
	
	private IMasterService masterService;	
	private ICustomerLedgerService customerLedgerService;	
	private IOrderService orderService;
	
	private static final long serialVersionUID = 1L;
	
	private String fieldValue;
	private String fieldId;
	/**
	 * Slot 0 holds the field id and slot 1 the check result; nothing here writes slot 2. For a
	 * blank value slot 1 keeps what it held, which is null on a new instance.
	 */
	private Object[] validateReturn = new Object[3];
	
	public String checkSaleOrderNo() throws Exception {
		validateReturn[0] = fieldId;
		// Whitespace-only values count as blank, but a non-blank value is passed on untrimmed.
		if(fieldValue != null && !"".equals(fieldValue.trim())) {
			// The null second argument goes to the service unchanged.
			validateReturn[1] = orderService.checkSaleOrderNo(fieldValue, null);
		}
		return "success";
	}
	
	public String checkCustomer() throws Exception {
		validateReturn[0] = fieldId;
		if(fieldValue != null && !"".equals(fieldValue.trim())) {
			// The ledger is null when the session has no such entry, and it is passed along as is.
			String ledger = (String)session.get("orderLedgerSession");
			TCustomerLedger customerLedger = new TCustomerLedger();
			customerLedger.setLedger(ledger);
			// The name is wrapped in a customer inside a customer-ledger pair because
			// checkCustomerLedger takes that pair.
			TCustomer customer = new TCustomer();			
			customer.setFullName(fieldValue);
			customerLedger.setTCustomer(customer);
			validateReturn[1] = customerLedgerService.checkCustomerLedger(customerLedger);
		}
		return "success";
	}
	
	public String checkPerson() throws Exception {
		validateReturn[0] = fieldId;
		if(fieldValue != null && !"".equals(fieldValue.trim())) {
			String ledger = (String)session.get("orderLedgerSession");			
			TPerson person = new TPerson();			
			person.setPersonName(fieldValue);
			validateReturn[1] = masterService.checkPerson(person, ledger);
		}
		return "success";
	}
	
	public String checkInventory() throws Exception {
		validateReturn[0] = fieldId;
		if(fieldValue != null && !"".equals(fieldValue.trim())) {
			String ledger = (String)session.get("orderLedgerSession");			
			validateReturn[1] = masterService.checkPartNo(fieldValue, ledger);
		}
		return "success";
	}
	
	//getter,setter
	
	public String getFieldValue() {
		return fieldValue;
	}
	public void setFieldValue(String fieldValue) {
		this.fieldValue = fieldValue;
	}
	public String getFieldId() {
		return fieldId;
	}
	public void setFieldId(String fieldId) {
		this.fieldId = fieldId;
	}
	public Object[] getValidateReturn() {
		return validateReturn;
	}

	public void setCustomerLedgerService(ICustomerLedgerService customerLedgerService) {
		this.customerLedgerService = customerLedgerService;
	}

	public void setOrderService(IOrderService orderService) {
		this.orderService = orderService;
	}

	public void setMasterService(IMasterService masterService) {
		this.masterService = masterService;
	}	
}
