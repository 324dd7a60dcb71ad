/*
 * Holds one supplier record: scalar fields for code, type, status, source, parent link, names and
 * logo, plus five sets of related records. Each set starts as an empty HashSet, so its getter
 * returns an empty set rather than null until a constructor or setter replaces it. Struts2's JSON
 * plugin skips getters marked @JSON(serialize = false). JSON output therefore carries the scalar
 * fields and the ledger set, but none of the contact, address, detail or bank sets.
 * getSupplierDetail and getTSupplierDetail both pick one element out of the detail set.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.apache.struts2.json.annotations.JSON;

public class TSupplierInfo implements Serializable {

	/**
	 * Fixed at 1L; changing it makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	//编号
	private Integer id;
	//供应商代码
	private String supplierCode;
	//供应商类型
	private Integer supplierType;
	//状态
	private Integer status;
	//来源
	private Integer source;
	//上级供应商id
	private Integer parentSupplierId;
	//供应商全名
	private String fullName;
	//供应商简称
	private String shortName;
	//供应商logo
	private String logo;
	
	/**
	 * An initial capacity of 0 keeps an unused empty set cheap; the set only grows when elements
	 * are added.
	 */
	private Set<TSupplierContact> TSupplierContacts = new HashSet<TSupplierContact>(
			0);
	private Set<TSupplierShipAddress> TSupplierShipAddresses = 
			new HashSet<TSupplierShipAddress>(0);
	private Set<TSupplierDetail> TSupplierDetails = new HashSet<TSupplierDetail>(
			0);// 供应商详情
	private Set<TSupplierBankInfo> TSupplierBankInfos = new HashSet<TSupplierBankInfo>(
			0);
	private Set<TReSupplierLedger> TReSupplierLedgers = new HashSet<TReSupplierLedger>(0);
	

	public TSupplierInfo() {
	}

	/**
	 * Stores each given set reference as is, so a null argument leaves that set null. The ledger
	 * set is not a parameter and keeps its empty initial value.
	 */
	public TSupplierInfo(Integer id, String supplierCode, Integer supplierType,
			Integer status, Integer source, Integer parentSupplierId,
			String fullName, String shortName, String logo,
			Set<TSupplierContact> TSupplierContacts,
			Set<TSupplierShipAddress> TSupplierShipAddresses,
			Set<TSupplierDetail> TSupplierDetails,
			Set<TSupplierBankInfo> TSupplierBankInfos) {
		super();
		this.id = id;
		this.supplierCode = supplierCode;
		this.supplierType = supplierType;
		this.status = status;
		this.source = source;
		this.parentSupplierId = parentSupplierId;
		this.fullName = fullName;
		this.shortName = shortName;
		this.logo = logo;
		this.TSupplierContacts = TSupplierContacts;
		this.TSupplierShipAddresses = TSupplierShipAddresses;
		this.TSupplierDetails = TSupplierDetails;
		this.TSupplierBankInfos = TSupplierBankInfos;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getSupplierCode() {
		return supplierCode;
	}

	public void setSupplierCode(String supplierCode) {
		this.supplierCode = supplierCode;
	}

	public Integer getSupplierType() {
		return supplierType;
	}

	public void setSupplierType(Integer supplierType) {
		this.supplierType = supplierType;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getSource() {
		return source;
	}

	public void setSource(Integer source) {
		this.source = source;
	}

	public Integer getParentSupplierId() {
		return parentSupplierId;
	}

	public void setParentSupplierId(Integer parentSupplierId) {
		this.parentSupplierId = parentSupplierId;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	@JSON(serialize = false)
	public Set<TSupplierContact> getTSupplierContacts() {
		return TSupplierContacts;
	}

	public void setTSupplierContacts(Set<TSupplierContact> tSupplierContacts) {
		TSupplierContacts = tSupplierContacts;
	}

	@JSON(serialize = false)
	public Set<TSupplierShipAddress> getTSupplierShipAddresses() {
		return TSupplierShipAddresses;
	}

	public void setTSupplierShipAddresses(Set<TSupplierShipAddress> tSupplierShipAddresses) {
		TSupplierShipAddresses = tSupplierShipAddresses;
	}
	@JSON(serialize = false)
	public Set<TSupplierDetail> getTSupplierDetails() {
		return TSupplierDetails;
	}
	/**
	 * 功能描述：获得供应商详情对象
	 */
	@JSON(serialize = false)
	public TSupplierDetail getSupplierDetail() {
		// Returns the first element the set's iterator yields, or null when the set is null or
		// empty. HashSet iteration order is unspecified, so with two or more details this code
		// does not fix which one comes back.
		if(TSupplierDetails != null && !TSupplierDetails.isEmpty()){
			for(TSupplierDetail supplierDetail:TSupplierDetails){
				return supplierDetail;
			}
		}
		return null;
	}
	
	/**
	 * Replaces the whole set reference; getSupplierDetail and getTSupplierDetail read whatever set
	 * is stored here, including null.
	 */
	public void setTSupplierDetails(Set<TSupplierDetail> tSupplierDetails) {
		TSupplierDetails = tSupplierDetails;
	}

	@JSON(serialize = false)
	public Set<TSupplierBankInfo> getTSupplierBankInfos() {
		return TSupplierBankInfos;
	}

	public void setTSupplierBankInfos(Set<TSupplierBankInfo> tSupplierBankInfos) {
		TSupplierBankInfos = tSupplierBankInfos;
	}

	public Set<TReSupplierLedger> getTReSupplierLedgers() {
		return TReSupplierLedgers;
	}

	/**
	 * Accepts null, which the getter then returns as is instead of an empty set.
	 */
	public void setTReSupplierLedgers(Set<TReSupplierLedger> reSupplierLedgers) {
		this.TReSupplierLedgers = reSupplierLedgers;
	}
	
	/**
	 * 功能描述：获得供应商详情对象
	 */
	@JSON(serialize = false)
	public TSupplierDetail getTSupplierDetail() {
		// Same lookup as getSupplierDetail under a second property name; it returns the same
		// element for the same set, and both are left out of JSON.
		if(TSupplierDetails != null && !TSupplierDetails.isEmpty()){
			for(TSupplierDetail supplierDetail:TSupplierDetails){
				return supplierDetail;
			}
		}
		return null;
	}
	
	

}
