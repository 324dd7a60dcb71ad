/*
 * Holds an employee's id, name and email plus a selection flag, all set and read through plain
 * accessors.
 */
package com.braverel.db.model;

/**
 * AD和ERP中相同的员工Bean类
 */
public class BizADERPUser {
	/**人员id*/
	private String ADUserid;
	/**人员姓名*/
	private String ADUserName;
	/**人员email*/
	private String ADUserEmail;
	/**是否选中*/
	private boolean isChecked = false;
	
	public String getADUserid() {
		return ADUserid;
	}
	public void setADUserid(String aDUserid) {
		ADUserid = aDUserid;
	}
	public String getADUserName() {
		return ADUserName;
	}
	public void setADUserName(String aDUserName) {
		ADUserName = aDUserName;
	}
	/**
	 * isChecked starts false, so a user counts as unselected until setIsChecked(true) is called.
	 */
	public boolean isChecked() {
		return isChecked;
	}
	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	public String getADUserEmail() {
		return ADUserEmail;
	}
	public void setADUserEmail(String aDUserEmail) {
		ADUserEmail = aDUserEmail;
	}
	
}
