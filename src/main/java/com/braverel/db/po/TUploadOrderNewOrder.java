/*
 * Holds one row of an uploaded new order: an id, the id of the uploaded file it came from, and
 * fifteen text fields. Among them are an address, material code, purchase order number,
 * quantities, currency, shipping status and two delivery dates. The accessors only store and
 * return values; nothing here checks, converts or relates them.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * No constructor is declared, so instances start with every field null and are filled through
 * setters.
 */
public class TUploadOrderNewOrder implements Serializable{
	private static final long serialVersionUID = 5608503586488331056L;

	private Integer id;
	private Integer fileId;
	
	private String name1;		//地址
	private String matnr;		//Material Code
	private String bstnk;		//Purchase Order No
	private String vbeln;
	private String posnr;
	private String kdmat;
	/**
	 * Quantities, price and amount are Strings, so computing with them needs parsing, and an empty
	 * or non-numeric value makes Double.parseDouble throw NumberFormatException.
	 */
	private String orqty;
	private String opqty;		//Outstanding  Order Quantity
	private String netpr;
	private String currency;	//Currency Unit
	private String shqty;		//Current Balance Quantity
	private String sstat;		//Shipping Status
	/**
	 * Both delivery dates are plain text with no format fixed here. Comparing them as Strings
	 * orders by characters, so "10" sorts before "9" unless the text is zero-padded.
	 */
	private String rddat;		//Requested Delivery date
	private String pddat;		//Promised Delivery date
	private String amount;
	
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getFileId() {
		return fileId;
	}
	public void setFileId(Integer fileId) {
		this.fileId = fileId;
	}
	public String getName1() {
		return name1;
	}
	public void setName1(String name1) {
		this.name1 = name1;
	}
	public String getMatnr() {
		return matnr;
	}
	public void setMatnr(String matnr) {
		this.matnr = matnr;
	}
	public String getBstnk() {
		return bstnk;
	}
	public void setBstnk(String bstnk) {
		this.bstnk = bstnk;
	}
	public String getVbeln() {
		return vbeln;
	}
	public void setVbeln(String vbeln) {
		this.vbeln = vbeln;
	}
	public String getPosnr() {
		return posnr;
	}
	public void setPosnr(String posnr) {
		this.posnr = posnr;
	}
	public String getKdmat() {
		return kdmat;
	}
	public void setKdmat(String kdmat) {
		this.kdmat = kdmat;
	}
	public String getOrqty() {
		return orqty;
	}
	public void setOrqty(String orqty) {
		this.orqty = orqty;
	}
	public String getOpqty() {
		return opqty;
	}
	public void setOpqty(String opqty) {
		this.opqty = opqty;
	}
	public String getNetpr() {
		return netpr;
	}
	public void setNetpr(String netpr) {
		this.netpr = netpr;
	}
	public String getCurrency() {
		return currency;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public String getShqty() {
		return shqty;
	}
	public void setShqty(String shqty) {
		this.shqty = shqty;
	}
	public String getSstat() {
		return sstat;
	}
	public void setSstat(String sstat) {
		this.sstat = sstat;
	}
	public String getRddat() {
		return rddat;
	}
	public void setRddat(String rddat) {
		this.rddat = rddat;
	}
	public String getPddat() {
		return pddat;
	}
	public void setPddat(String pddat) {
		this.pddat = pddat;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	
	

}
