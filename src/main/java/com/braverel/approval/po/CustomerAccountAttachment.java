/*
 * Collects the document attachments submitted for one customer account as a serializable bean.
 * Each document slot is a pair of String fields: a value field such as businessLicense followed by
 * a short-named companion such as blname. Each field in a pair has its own getter and setter.
 * Nothing in the class keeps a pair in step, so setting one member leaves the other untouched and
 * either may be null. The owning account is referenced only by the integer in customerAccountId.
 */
package com.braverel.approval.po;

import java.io.Serializable;

public class CustomerAccountAttachment implements Serializable {
	
	/**
	 * Pins the serialization identity of this class; altering it breaks reading of instances
	 * written with the old value.
	 */
	private static final long serialVersionUID = 5222929219276679213L;

	//标识
	private Integer id;
	
	//营业执照
	private String businessLicense;
	private String blname;
	
	//公司描述
	private String description;
	private String dpname;
	
	//税务登记证
	private String taxLicense;
	private String tlname;
	
	//近3年营业额
	private String tycp;
	private String tycpname;
	
	//审计员报告
	private String auditorReport;
	private String arname;
	
	//组织章程或公司注册证明
	private String occ;
	private String occname;
	
	//银行证明
	private String bankProof;
	private String bpname;
	
	//公司与国内知名公司代表处
	private String cvc;
	private String cvcname;
	
	//拥有客户证明
	private String clientProof;
	private String cpname;
	
	//董事成员身份证
	private String brc;
	private String brcname;
	
	//法人代表身份证
	private String roc;
	private String rocname;
	
	//客户账户
	private Integer customerAccountId;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Returns only the first member of this pair; its companion is read through getBlname further
	 * down.
	 */
	public String getBusinessLicense() {
		return businessLicense;
	}

	public void setBusinessLicense(String businessLicense) {
		this.businessLicense = businessLicense;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTaxLicense() {
		return taxLicense;
	}

	public void setTaxLicense(String taxLicense) {
		this.taxLicense = taxLicense;
	}

	public String getTycp() {
		return tycp;
	}

	public void setTycp(String tycp) {
		this.tycp = tycp;
	}

	public String getAuditorReport() {
		return auditorReport;
	}

	public void setAuditorReport(String auditorReport) {
		this.auditorReport = auditorReport;
	}

	public String getBankProof() {
		return bankProof;
	}

	public void setBankProof(String bankProof) {
		this.bankProof = bankProof;
	}

	public String getCvc() {
		return cvc;
	}

	public void setCvc(String cvc) {
		this.cvc = cvc;
	}

	public String getClientProof() {
		return clientProof;
	}

	public void setClientProof(String clientProof) {
		this.clientProof = clientProof;
	}

	public String getBrc() {
		return brc;
	}

	public void setBrc(String brc) {
		this.brc = brc;
	}

	public String getRoc() {
		return roc;
	}

	public void setRoc(String roc) {
		this.roc = roc;
	}

	/**
	 * Ties the attachments to an account only by id; nothing here checks that the account exists.
	 */
	public Integer getCustomerAccountId() {
		return customerAccountId;
	}

	public void setCustomerAccountId(Integer customerAccountId) {
		this.customerAccountId = customerAccountId;
	}

	/**
	 * Unlike the other document fields, occ has its getter and setter after the account-id
	 * accessors; its companion field is occname.
	 */
	public String getOcc() {
		return occ;
	}

	public void setOcc(String occ) {
		this.occ = occ;
	}

	/**
	 * Companion accessors start here and follow the order in which the document fields are
	 * declared. None of them reads or changes the paired document field.
	 */
	public String getBlname() {
		return blname;
	}

	public void setBlname(String blname) {
		this.blname = blname;
	}

	public String getDpname() {
		return dpname;
	}

	public void setDpname(String dpname) {
		this.dpname = dpname;
	}

	public String getTlname() {
		return tlname;
	}

	public void setTlname(String tlname) {
		this.tlname = tlname;
	}

	public String getTycpname() {
		return tycpname;
	}

	public void setTycpname(String tycpname) {
		this.tycpname = tycpname;
	}

	public String getArname() {
		return arname;
	}

	public void setArname(String arname) {
		this.arname = arname;
	}

	public String getOccname() {
		return occname;
	}

	public void setOccname(String occname) {
		this.occname = occname;
	}

	public String getBpname() {
		return bpname;
	}

	public void setBpname(String bpname) {
		this.bpname = bpname;
	}

	public String getCvcname() {
		return cvcname;
	}

	public void setCvcname(String cvcname) {
		this.cvcname = cvcname;
	}

	public String getCpname() {
		return cpname;
	}

	public void setCpname(String cpname) {
		this.cpname = cpname;
	}

	public String getBrcname() {
		return brcname;
	}

	public void setBrcname(String brcname) {
		this.brcname = brcname;
	}

	public String getRocname() {
		return rocname;
	}

	public void setRocname(String rocname) {
		this.rocname = rocname;
	}
	
}
