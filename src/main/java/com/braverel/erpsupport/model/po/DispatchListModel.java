/*
 * Holds the values for one dispatch document. These are the issuing company's contact details, the
 * invoice and ship-to parties in Chinese and English, customer contacts, invoice number, a
 * preformatted date string, trade terms, currency, notes, dispatch code and department, plus a
 * list of detail lines. Values come in through the 20-argument constructor or the setters and go
 * out through the getters, and nothing is computed. It implements Serializable with a fixed
 * serialVersionUID.
 */
package com.braverel.erpsupport.model.po;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DispatchListModel implements Serializable{
	/**
	 * Kept at 1L. Changing it makes streams written with the old value fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * whichHead is a primitive int that defaults to 0; neither constructor sets it or cnhead.
	 */
	private int whichHead;
	private String cnhead;
	private String host_vendor;
	private String host_address;
	private String host_tel;
	private String host_fax;
	private String invoice_to;
	private String invoice_to_en;
	private String ship_to_name_cn;
	private String ship_to_name_en;
	private String customer_addr_cn;
	private String customer_addr_en;
	private String customer_tel;
	private String customer_fax;
	private String customer_name;
	private String invoice_no;
	/**
	 * dateStr holds the date as ready-made text, so this class does no date formatting or parsing.
	 */
	private String dateStr;
	private String tradeTerms;
	private String tradeTerms_msg;
	private String currency;
	private String notes;
	private String cdlcode;
	private String deptName;
	/**
	 * Starts as an empty list with capacity 0 rather than null, so a model from either constructor
	 * can be iterated at once. setDmodelDetails replaces it by reference, so later changes to the
	 * caller's list show here, and passing null brings back the null case.
	 */
	private List<DispatchListModelDetail> dmodelDetails = new ArrayList<DispatchListModelDetail>(0);
	
	/**
	 * Static accessor that only reads the constant; it has no effect on serialization.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	/**
	 * Returns the live list, not a copy, so adding to it adds detail lines to this model.
	 */
	public List<DispatchListModelDetail> getDmodelDetails() {
		return dmodelDetails;
	}
	public void setDmodelDetails(List<DispatchListModelDetail> dmodelDetails) {
		this.dmodelDetails = dmodelDetails;
	}
	public String getDeptName() {
		return deptName;
	}
	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}
	/**
	 * Leaves every String null, whichHead 0 and the detail list empty.
	 */
	public DispatchListModel(){}
	/**
	 * Assigns the twenty arguments to the fields of matching names with no checks. whichHead,
	 * cnhead, deptName and the detail list are not parameters and keep their defaults, so set them
	 * afterwards. Every parameter is a String, so swapped arguments compile without error.
	 */
	public DispatchListModel(String host_vendor, String host_address,
			String host_tel, String host_fax, String invoice_to,
			String invoice_to_en, String ship_to_name_cn,
			String ship_to_name_en, String customer_addr_cn,
			String customer_addr_en, String customer_tel, String customer_fax,
			String customer_name, String invoice_no, String dateStr,
			String tradeTerms, String tradeTerms_msg, String currency,
			String notes, String cdlcode) {
		super();
		this.host_vendor = host_vendor;
		this.host_address = host_address;
		this.host_tel = host_tel;
		this.host_fax = host_fax;
		this.invoice_to = invoice_to;
		this.invoice_to_en = invoice_to_en;
		this.ship_to_name_cn = ship_to_name_cn;
		this.ship_to_name_en = ship_to_name_en;
		this.customer_addr_cn = customer_addr_cn;
		this.customer_addr_en = customer_addr_en;
		this.customer_tel = customer_tel;
		this.customer_fax = customer_fax;
		this.customer_name = customer_name;
		this.invoice_no = invoice_no;
		this.dateStr = dateStr;
		this.tradeTerms = tradeTerms;
		this.tradeTerms_msg = tradeTerms_msg;
		this.currency = currency;
		this.notes = notes;
		this.cdlcode = cdlcode;
	}

	public String getCdlcode() {
		return cdlcode;
	}
	public void setCdlcode(String cdlcode) {
		this.cdlcode = cdlcode;
	}
	public String getInvoice_to_en() {
		return invoice_to_en;
	}
	public void setInvoice_to_en(String invoice_to_en) {
		this.invoice_to_en = invoice_to_en;
	}
	public String getHost_vendor() {
		return host_vendor;
	}
	public void setHost_vendor(String host_vendor) {
		this.host_vendor = host_vendor;
	}
	public String getHost_address() {
		return host_address;
	}
	public void setHost_address(String host_address) {
		this.host_address = host_address;
	}
	public String getHost_tel() {
		return host_tel;
	}
	public void setHost_tel(String host_tel) {
		this.host_tel = host_tel;
	}
	public String getHost_fax() {
		return host_fax;
	}
	public void setHost_fax(String host_fax) {
		this.host_fax = host_fax;
	}
	public String getInvoice_to() {
		return invoice_to;
	}
	public void setInvoice_to(String invoice_to) {
		this.invoice_to = invoice_to;
	}
	public String getShip_to_name_cn() {
		return ship_to_name_cn;
	}
	public void setShip_to_name_cn(String ship_to_name_cn) {
		this.ship_to_name_cn = ship_to_name_cn;
	}
	public String getShip_to_name_en() {
		return ship_to_name_en;
	}
	public void setShip_to_name_en(String ship_to_name_en) {
		this.ship_to_name_en = ship_to_name_en;
	}
	public String getCustomer_addr_cn() {
		return customer_addr_cn;
	}
	public void setCustomer_addr_cn(String customer_addr_cn) {
		this.customer_addr_cn = customer_addr_cn;
	}
	public String getCustomer_addr_en() {
		return customer_addr_en;
	}
	public void setCustomer_addr_en(String customer_addr_en) {
		this.customer_addr_en = customer_addr_en;
	}
	public String getCustomer_tel() {
		return customer_tel;
	}
	public void setCustomer_tel(String customer_tel) {
		this.customer_tel = customer_tel;
	}
	public String getCustomer_fax() {
		return customer_fax;
	}
	public void setCustomer_fax(String customer_fax) {
		this.customer_fax = customer_fax;
	}
	public String getCustomer_name() {
		return customer_name;
	}
	public void setCustomer_name(String customer_name) {
		this.customer_name = customer_name;
	}
	public String getInvoice_no() {
		return invoice_no;
	}
	public void setInvoice_no(String invoice_no) {
		this.invoice_no = invoice_no;
	}
	public String getDateStr() {
		return dateStr;
	}
	public void setDateStr(String dateStr) {
		this.dateStr = dateStr;
	}
	public String getTradeTerms() {
		return tradeTerms;
	}
	public void setTradeTerms(String tradeTerms) {
		this.tradeTerms = tradeTerms;
	}
	public String getTradeTerms_msg() {
		return tradeTerms_msg;
	}
	public void setTradeTerms_msg(String tradeTerms_msg) {
		this.tradeTerms_msg = tradeTerms_msg;
	}
	public String getCurrency() {
		return currency;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public String getNotes() {
		return notes;
	}
	public void setNotes(String notes) {
		this.notes = notes;
	}

	public int getWhichHead() {
		return whichHead;
	}
	public void setWhichHead(int whichHead) {
		this.whichHead = whichHead;
	}

	public String getCnhead() {
		return cnhead;
	}

	public void setCnhead(String cnhead) {
		this.cnhead = cnhead;
	}
}
