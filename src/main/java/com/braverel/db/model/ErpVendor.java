/*
 * Holds one ledger-level supplier record and links it to its parent supplier through mainId;
 * getters and setters pass values through unchanged.
 */
package com.braverel.db.model;

/**
 * ERP供应商（账套级）Bean类
 */
public class ErpVendor {

	/**ID*/
	private Integer id;
	/**母供应商ID(VendorMainID)*/
	private Integer mainId;
	/**帐套*/
	private String ledger;
	/**供应商编码*/
	private String code;
	/**供应商名称*/
	private String venName;
	/**供应商简称*/
	private String venAbbName;
	/**地址*/
	private String venAddress;
	/**联系人*/
	private String person;
	/**电话*/
	private String phone;
	/**传真*/
	private String fax;

	/**
	 * id and mainId are Integer, so an unset key reads as null rather than 0; callers that unbox
	 * them must check first.
	 */
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getMainId() {
		return mainId;
	}
	public void setMainId(Integer mainId) {
		this.mainId = mainId;
	}
	/**
	 * Each instance carries a single ledger value, so a supplier present in several ledgers needs
	 * a separate instance per ledger.
	 */
	public String getLedger() {
		return ledger;
	}
	public void setLedger(String ledger) {
		this.ledger = ledger;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getVenName() {
		return venName;
	}
	public void setVenName(String venName) {
		this.venName = venName;
	}
	public String getVenAbbName() {
		return venAbbName;
	}
	public void setVenAbbName(String venAbbName) {
		this.venAbbName = venAbbName;
	}
	public String getVenAddress() {
		return venAddress;
	}
	public void setVenAddress(String venAddress) {
		this.venAddress = venAddress;
	}
	/**
	 * person, phone and fax are free text stored as given; no format is checked.
	 */
	public String getPerson() {
		return person;
	}
	public void setPerson(String person) {
		this.person = person;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getFax() {
		return fax;
	}
	public void setFax(String fax) {
		this.fax = fax;
	}
}
