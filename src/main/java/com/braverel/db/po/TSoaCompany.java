package com.braverel.db.po;

import java.io.Serializable;

/**
 * Header of a statement of account (SOA): the ledger and company it is issued from and the customer
 * it goes to.
 */
public class TSoaCompany implements Serializable {

	private static final long serialVersionUID = 5324736345065001426L;
	private Integer id;
	private String ledger;
	private TCompany company; // 开具公司：国内销售用 inland，国外销售用 overseas
	private Byte isForeign; // 1 国外销售
	private String licensecode;
	private String toName; // 客户名称
	private String contactPerson;
	private String phone;
	private String fax;

	public TSoaCompany() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		this.ledger = ledger;
	}

	public TCompany getCompany() {
		return company;
	}

	public void setCompany(TCompany company) {
		this.company = company;
	}

	public Byte getIsForeign() {
		return isForeign;
	}

	public void setIsForeign(Byte isForeign) {
		this.isForeign = isForeign;
	}

	public String getLicensecode() {
		return licensecode;
	}

	public void setLicensecode(String licensecode) {
		this.licensecode = licensecode;
	}

	public String getToName() {
		return toName;
	}

	public void setToName(String toName) {
		this.toName = toName;
	}

	public String getContactPerson() {
		return contactPerson;
	}

	public void setContactPerson(String contactPerson) {
		this.contactPerson = contactPerson;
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

	/**
	 * Header for a customer's company ledger: its ledger, licence code and name, and the company
	 * that serves it, overseas for a foreign sale and inland otherwise. A null ledger gives a
	 * header with only the contact data.
	 */
	public static TSoaCompany getInstance(TCustomerCompanyLedger ccl, String contactPerson,
			String phone, String fax, boolean foreign) {
		// The cast picks the String overload, which a bare null would make ambiguous; contact data
		// and isForeign are set there, and the ledger fields only when ccl is given.
		TSoaCompany soa = getInstance((String) null, contactPerson, phone, fax, foreign);
		if (ccl != null) {
			soa.setLedger(ccl.getLedger());
			soa.setLicensecode(ccl.getLicensecode());
			soa.setToName(ccl.getCustomerName());
			// A foreign sale takes its company from the overseas info, any other from the inland
			// info.
			TCogoBuyCusBaseInfo info = foreign ? ccl.getOverseasInfo() : ccl.getInlandInfo();
			// Without that info the header keeps a null company.
			if (info != null) {
				soa.setCompany(info.getCompany());
			}
		}
		return soa;
	}

	/**
	 * Header for a ledger alone, with the given contact data.
	 */
	public static TSoaCompany getInstance(String ledger, String contactPerson, String phone,
			String fax, boolean foreign) {
		TSoaCompany soa = new TSoaCompany();
		soa.setLedger(ledger);
		soa.setContactPerson(contactPerson);
		soa.setPhone(phone);
		soa.setFax(fax);
		// Always 1 for a foreign sale and 0 otherwise, never null from this factory.
		soa.setIsForeign(foreign ? (byte) 1 : (byte) 0);
		return soa;
	}
}
