/*
 * Holds one delivery address of a customer in Chinese and English, with the receiving unit, its
 * receiver contact, a ledger, default and delete flags, and a set of per-ledger address rows. The
 * set starts empty and is left out of Struts2 JSON output, so a JSON response carries the address
 * without its ledger rows.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.struts2.json.annotations.JSON;

/**
 * 客户收货地址
 */
public class TCustomerShipAddress implements Serializable {

	private static final long serialVersionUID = 1695800739487938233L;

	private Integer id;
	/**
	 * Two digits give at most 100 distinct codes per customer.
	 */
	private String code; // 两位序号
	private TCustomer TCustomer;
	private TCustomerContact TCustomerContact; // 收货联系人
	private String chineseAddress;
	private String englishAddress;
	private String unit; // 收货单位
	private String ledger;
	/**
	 * Nothing in this class stops two addresses from being marked default, so code that sets a new
	 * default must clear the others.
	 */
	private Byte isDefault; // 1 默认地址，见 WebSiteDictionary.SHIPADDRESS_DEF
	private Byte isDelete; // 1 已删除
	private Date updateTime;
	/**
	 * Starts empty rather than null, so a new address can take ledger rows at once.
	 */
	private Set<TCustomerShipAddressLedger> csl = new HashSet<TCustomerShipAddressLedger>(0); // 各账套的收货地址

	public TCustomerShipAddress() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public TCustomer getTCustomer() {
		return TCustomer;
	}

	public void setTCustomer(TCustomer TCustomer) {
		this.TCustomer = TCustomer;
	}

	public TCustomerContact getTCustomerContact() {
		return TCustomerContact;
	}

	public void setTCustomerContact(TCustomerContact TCustomerContact) {
		this.TCustomerContact = TCustomerContact;
	}

	public String getChineseAddress() {
		return chineseAddress;
	}

	public void setChineseAddress(String chineseAddress) {
		this.chineseAddress = chineseAddress;
	}

	public String getEnglishAddress() {
		return englishAddress;
	}

	public void setEnglishAddress(String englishAddress) {
		this.englishAddress = englishAddress;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		this.ledger = ledger;
	}

	public Byte getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(Byte isDefault) {
		this.isDefault = isDefault;
	}

	public Byte getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Byte isDelete) {
		this.isDelete = isDelete;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * Left out of JSON, so serializing an address does not also emit every ledger row.
	 */
	@JSON(serialize = false)
	public Set<TCustomerShipAddressLedger> getCsl() {
		return csl;
	}

	public void setCsl(Set<TCustomerShipAddressLedger> csl) {
		this.csl = csl;
	}
}
