/*
 * Answers uniqueness checks for email addresses and company full names. validateEmail and
 * vCompanyName report through returnDate. validateEmailIsUsed and vCompanyNameIsUsed report
 * through validateReturn, a pair of the form field id and an availability flag. Every method trims
 * its input and skips the lookup when the trimmed value is empty, which leaves the result unset.
 * Every method returns "success". The input field must be non-null because trim is called on it
 * directly.
 */
package com.braverel.action.vip;

import com.braverel.action.BaseAction;
import com.braverel.db.po.TCustomer;
import com.braverel.db.po.TVipUser;
import com.braverel.service.ICustomerService;
import com.braverel.service.IVipUserService;
import com.braverel.share.util.StringUtil;

public class CustomerValidateAction extends BaseAction {
    
	private static final long serialVersionUID = 4797109668884021338L;
	private String email;
	private String customerName;
	/**
	 * "0" means a match already exists and "1" means none was found. It stays null when the input
	 * is blank.
	 */
	private Object returnDate;
	//表单上的值
	private String fieldValue;
	//表单字段id
	private String fieldId;
	/**
	 * Only slots 0 and 1 are written: the echoed fieldId and true when the value is unused. Slot 2
	 * stays null.
	 */
	private Object[] validateReturn=new Object[3];
	private IVipUserService vipUserService;
	private ICustomerService customerService;
	
	/**
	 * 验证email是否已存在
	 */
	public String validateEmail() throws Exception {
		if(!StringUtil.isEmpty(email.trim())){
			TVipUser vipUser=vipUserService.findByEmail(email.trim());
			if(vipUser!=null){
				returnDate="0";
			}else{
				returnDate="1";
			}
		}
		return "success";
	}
	
	public String vCompanyName() throws Exception {
		// Same check as validateEmail, but by the customer's full name.
		if(!StringUtil.isEmpty(customerName.trim())){
			TCustomer customer=customerService.findByFullName(customerName.trim());
			if(customer!=null){
				returnDate="0";
			}else{
				returnDate="1";
			}
		}
		return "success";
	}

	public String validateEmailIsUsed() throws Exception {
		// fieldId is copied before the blank check, so blank input yields [fieldId, null, null].
		validateReturn[0]=fieldId;
		if(!StringUtil.isEmpty(fieldValue.trim())){
			TVipUser vipUser=vipUserService.findByEmail(fieldValue.trim());
			if(vipUser!=null){
				// A found user means the email is taken, so the flag is false.
				validateReturn[1]=false;
			}else{
				validateReturn[1]=true;
			}
		}
		return "success";
	}
	
	public String vCompanyNameIsUsed() throws Exception {
		validateReturn[0]=fieldId;
		if(!StringUtil.isEmpty(fieldValue.trim())){
			TCustomer customer=customerService.findByFullName(fieldValue.trim());
			if(customer!=null){
				// A found customer means the name is taken, so the flag is false; otherwise it is
				// true.
				validateReturn[1]=false;
			}else{
				validateReturn[1]=true;
			}
		}
		return "success";
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	public Object getReturnDate() {
		return returnDate;
	}

	public void setReturnDate(Object returnDate) {
		this.returnDate = returnDate;
	}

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

	public void setValidateReturn(Object[] validateReturn) {
		this.validateReturn = validateReturn;
	}

	public void setVipUserService(IVipUserService vipUserService) {
		this.vipUserService = vipUserService;
	}

	public void setCustomerService(ICustomerService customerService) {
		this.customerService = customerService;
	}
}
