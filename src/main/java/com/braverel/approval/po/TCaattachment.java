/*
 * A serializable holder for the documents attached to one CA record, linked by caid. Each kind of
 * document is kept as a pair of fields: a value and a matching name. The pairs cover registration,
 * owner or shareholder papers, contact, business licence, tax registration, other papers, bank
 * details and proxy. It offers only plain accessors and two constructors, with no checks on any
 * field.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * serialVersionUID is declared explicitly, so Java serialization compares this fixed number rather
 * than one computed from the class shape.
 */
public class TCaattachment implements Serializable {

	/** 序列化ID */
	private static final long serialVersionUID = -790605525488831616L;
	/** ID */
	private Integer id;
	/** 公司注册证 */
	private String brc;
	
	/**
	 * Name half of the brc pair. Each value and its name have separate setters, so callers must
	 * set both to keep them together.
	 */
	private String brcName;
	/** 法人、股东证件 */
	private String roc;
	private String rocName;
	
	/** 联系人信息 */
	private String cp;
	private String cpName;
	/** 营业执照/生产许可证 */
	private String businessLicense;
	private String businessLicenseName;
	/** 税务登记证 */
	private String taxLicense;
	private String taxLicenseName;
	/** 其他证件 */
	private String occ;
	private String occName;
	/** 开户资料 */
	private String bankInfo;
	private String bankInfoName;
	/** 授权书 */
	private String proxy;
	private String proxyName;
	
	/** TCA ID */
	private Integer caid;
	
	/**
	 * All fields start null, including caid.
	 */
	public TCaattachment() {
	}

	/**
	 * Sets only the id, so the documents and caid stay null until set.
	 */
	public TCaattachment(Integer id) {
		super();
		this.id = id;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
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

	public String getBusinessLicense() {
		return businessLicense;
	}

	public void setBusinessLicense(String businessLicense) {
		this.businessLicense = businessLicense;
	}

	public String getTaxLicense() {
		return taxLicense;
	}

	public void setTaxLicense(String taxLicense) {
		this.taxLicense = taxLicense;
	}

	public String getOcc() {
		return occ;
	}

	public void setOcc(String occ) {
		this.occ = occ;
	}

	public String getBankInfo() {
		return bankInfo;
	}

	public void setBankInfo(String bankInfo) {
		this.bankInfo = bankInfo;
	}

	public Integer getCaid() {
		return caid;
	}

	public void setCaid(Integer caid) {
		this.caid = caid;
	}

	public String getBrcName() {
		return brcName;
	}

	public void setBrcName(String brcName) {
		this.brcName = brcName;
	}

	public String getRocName() {
		return rocName;
	}

	public void setRocName(String rocName) {
		this.rocName = rocName;
	}

	public String getBusinessLicenseName() {
		return businessLicenseName;
	}

	public void setBusinessLicenseName(String businessLicenseName) {
		this.businessLicenseName = businessLicenseName;
	}

	public String getTaxLicenseName() {
		return taxLicenseName;
	}

	public void setTaxLicenseName(String taxLicenseName) {
		this.taxLicenseName = taxLicenseName;
	}

	public String getOccName() {
		return occName;
	}

	public void setOccName(String occName) {
		this.occName = occName;
	}

	public String getBankInfoName() {
		return bankInfoName;
	}

	public void setBankInfoName(String bankInfoName) {
		this.bankInfoName = bankInfoName;
	}

	public String getCp() {
		return cp;
	}

	public void setCp(String cp) {
		this.cp = cp;
	}

	public String getCpName() {
		return cpName;
	}

	public void setCpName(String cpName) {
		this.cpName = cpName;
	}

	public String getProxy() {
		return proxy;
	}

	public void setProxy(String proxy) {
		this.proxy = proxy;
	}

	public String getProxyName() {
		return proxyName;
	}

	public void setProxyName(String proxyName) {
		this.proxyName = proxyName;
	}

}
