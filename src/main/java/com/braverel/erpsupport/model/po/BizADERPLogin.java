/*
 * Maps one directory user (ID, user name, display name) to one ERP login (ID, name), and records
 * who maintained the mapping and when. It is a plain bean with direct getters and setters.
 */
package com.braverel.erpsupport.model.po;

public class BizADERPLogin {
	/**
	 * A wrapper Integer, so a mapping that has no key yet reads null rather than 0.
	 */
	private Integer atoid;
	private String adUserid;
	private String adUserName;
	private String adUserDisplayName;
	private String erpLoginId;
	private String erpLoginName;
	private String maintUser;
	/**
	 * The maintenance time is kept as a String here, not a Date as in the other records, so the
	 * text passes through without any parsing or formatting.
	 */
	private String maintTime;
	public Integer getAtoid() {
		return atoid;
	}
	public void setAtoid(Integer atoid) {
		this.atoid = atoid;
	}
	public String getAdUserid() {
		return adUserid;
	}
	public void setAdUserid(String adUserid) {
		this.adUserid = adUserid;
	}
	public String getAdUserName() {
		return adUserName;
	}
	public void setAdUserName(String adUserName) {
		this.adUserName = adUserName;
	}
	public String getAdUserDisplayName() {
		return adUserDisplayName;
	}
	public void setAdUserDisplayName(String adUserDisplayName) {
		this.adUserDisplayName = adUserDisplayName;
	}
	public String getErpLoginId() {
		return erpLoginId;
	}
	public void setErpLoginId(String erpLoginId) {
		this.erpLoginId = erpLoginId;
	}
	public String getErpLoginName() {
		return erpLoginName;
	}
	public void setErpLoginName(String erpLoginName) {
		this.erpLoginName = erpLoginName;
	}
	public String getMaintUser() {
		return maintUser;
	}
	public void setMaintUser(String maintUser) {
		this.maintUser = maintUser;
	}
	public String getMaintTime() {
		return maintTime;
	}
	public void setMaintTime(String maintTime) {
		this.maintTime = maintTime;
	}

}
