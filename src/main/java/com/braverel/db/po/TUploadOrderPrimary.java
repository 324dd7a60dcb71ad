/*
 * Holds one uploaded order row as an id, a fileId and a set of text fields, each with a plain
 * getter and setter. Three derived keys build on each other: getMBVP extends getMBV, and getMBVPO
 * extends getMBVP, so each key starts with the one before it. All three read the fields at call
 * time, so they change whenever matnr, bstnk, vbeln, posnr or orqty are set again.
 */
package com.braverel.db.po;

import java.io.Serializable;

public class TUploadOrderPrimary implements Serializable{
	/**
	 * Fixed, so instances serialized earlier still deserialize after compatible edits; changing it
	 * makes those older serialized forms fail to load.
	 */
	private static final long serialVersionUID = 3210827762335313339L;
	// Fields

    private Integer id;

    private Integer fileId;

    private String kunnr;

    private String name1;

    private String matnr;

    private String bstnk;

    private String vbeln;

    private String posnr;

    private String kdmat;

    /**
     * Kept as text like every field but id and fileId, so the derived keys use the characters
     * exactly as set: "5" and "5.0" give different getMBVPO results.
     */
    private String orqty;

    private String opqty;

    private String netpr;

    private String currency;

    private String shqty;

    private String sstat;

    private String rddat;

    private String pddat;

    private String ssdat;

    private String rsdat;

    private String spstat;

    private String ordat;

    private String werks;

    private String kunnr1;

    private String name2;

    private String saTy;

    // Constructors

    /** default constructor */
    public TUploadOrderPrimary() {
    }

    /** minimal constructor */
    public TUploadOrderPrimary(Integer id) {
        // Only id is set and every text field stays null, so getMBV on such an instance returns
        // "nullnullnull".
        this.id = id;
    }
    
    //获取MBV
    public String getMBV(){
    	// Joins matnr, bstnk and vbeln with no separator, and StringBuilder writes a null field as
    	// the text "null". Example: "A1", "B2" and "C3" give "A1B2C3". With no separator,
    	// different splits can give the same key: "AB"+"C" and "A"+"BC" both start "ABC".
    	return new StringBuilder().append(this.matnr).append(
				this.bstnk).append(this.vbeln).toString();
    }
    
    //获取MBVP
    public String getMBVP(){
    	// Appends posnr to getMBV, so with posnr "10" the example above becomes "A1B2C310".
    	return new StringBuilder().append(this.getMBV()).append(
				this.posnr).toString();
    }
    
    //获取MBVPO
    public String getMBVPO(){
    	// Appends orqty to getMBVP, so with orqty "5" the running example gives "A1B2C3105". Keys
    	// built this way compare equal only when all five fields concatenate to the same text.
    	return new StringBuilder().append(this.getMBVP()).append(
				this.orqty).toString();
    }

    

    // Property accessors

    public Integer getId() {
        return this.id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getFileId() {
        return this.fileId;
    }

    public void setFileId(Integer fileId) {
        this.fileId = fileId;
    }

    public String getKunnr() {
        return this.kunnr;
    }

    public void setKunnr(String kunnr) {
        this.kunnr = kunnr;
    }

    public String getName1() {
        return this.name1;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public String getMatnr() {
        return this.matnr;
    }

    public void setMatnr(String matnr) {
        this.matnr = matnr;
    }

    public String getBstnk() {
        return this.bstnk;
    }

    public void setBstnk(String bstnk) {
        this.bstnk = bstnk;
    }

    public String getVbeln() {
        return this.vbeln;
    }

    public void setVbeln(String vbeln) {
        this.vbeln = vbeln;
    }

    public String getPosnr() {
        return this.posnr;
    }

    public void setPosnr(String posnr) {
        this.posnr = posnr;
    }

    public String getKdmat() {
        return this.kdmat;
    }

    public void setKdmat(String kdmat) {
        this.kdmat = kdmat;
    }

    public String getOrqty() {
        return this.orqty;
    }

    public void setOrqty(String orqty) {
        this.orqty = orqty;
    }

    public String getOpqty() {
        return this.opqty;
    }

    public void setOpqty(String opqty) {
        this.opqty = opqty;
    }

    public String getNetpr() {
        return this.netpr;
    }

    public void setNetpr(String netpr) {
        this.netpr = netpr;
    }

    public String getCurrency() {
        return this.currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getShqty() {
        return this.shqty;
    }

    public void setShqty(String shqty) {
        this.shqty = shqty;
    }

    public String getSstat() {
        return this.sstat;
    }

    public void setSstat(String sstat) {
        this.sstat = sstat;
    }

    public String getRddat() {
        return this.rddat;
    }

    public void setRddat(String rddat) {
        this.rddat = rddat;
    }

    public String getPddat() {
        return this.pddat;
    }

    public void setPddat(String pddat) {
        this.pddat = pddat;
    }

    public String getSsdat() {
        return this.ssdat;
    }

    public void setSsdat(String ssdat) {
        this.ssdat = ssdat;
    }

    public String getRsdat() {
        return this.rsdat;
    }

    public void setRsdat(String rsdat) {
        this.rsdat = rsdat;
    }

    public String getSpstat() {
        return this.spstat;
    }

    public void setSpstat(String spstat) {
        this.spstat = spstat;
    }

    public String getOrdat() {
        return this.ordat;
    }

    public void setOrdat(String ordat) {
        this.ordat = ordat;
    }

    public String getWerks() {
        return this.werks;
    }

    public void setWerks(String werks) {
        this.werks = werks;
    }

    public String getKunnr1() {
        return this.kunnr1;
    }

    public void setKunnr1(String kunnr1) {
        this.kunnr1 = kunnr1;
    }

    public String getName2() {
        return this.name2;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public String getSaTy() {
        return this.saTy;
    }

    public void setSaTy(String saTy) {
        this.saTy = saTy;
    }

}
