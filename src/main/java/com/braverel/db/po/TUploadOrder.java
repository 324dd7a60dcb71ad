/*
 * Holds one uploaded order row: an id, the id of its uploaded file, and ten text fields, among
 * them material code, purchase order number, quantities and upload date. Every field except the
 * two ids is a String, so numeric and date values stay as text. Arithmetic on them needs parsing,
 * and Integer.parseInt or Double.parseDouble throw on empty or non-numeric text.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * No constructor is declared, so only the implicit no-argument one exists and every field starts
 * null.
 */
public class TUploadOrder implements Serializable{
	private static final long serialVersionUID = -140034955780205305L;

	private Integer id;	
	private Integer fileId;		//client 'TUploadOrderFiles' id
	
	private String matnr;	//Material code
	private String bstnk;	//Customer Purchase Order No
	private String vbeln;
	private String opqty;	//Open Order Quantity
	private String netpr;
	private String currency;
	private String shqty;	//Current Shipping Order Quantity
	private String sstat;
	/**
	 * Kept as text with no format enforced here; comparing two ddat values as Strings orders them
	 * by characters, not by date.
	 */
	private String ddat;	//Upload Operate date
	private String amount;

	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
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
	public String getDdat() {
		return ddat;
	}
	public void setDdat(String ddat) {
		this.ddat = ddat;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public Integer getFileId() {
		return fileId;
	}
	public void setFileId(Integer fileId) {
		this.fileId = fileId;
	}
	
}
