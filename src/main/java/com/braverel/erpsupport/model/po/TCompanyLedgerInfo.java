/*
 * Stores one link between a source ledger and a target ledger, together with the supplier code and
 * names involved and the time the link was added. Three constructors give an empty instance, an
 * id-only instance or a fully populated one. Every other method reads or assigns a single field,
 * and the class is Serializable, so instances can be written to byte streams.
 */
package com.braverel.erpsupport.model.po;

import java.io.Serializable;
import java.util.Date;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
 * removing or renaming members changes that value, and previously serialized instances then fail
 * to deserialize.
 */
public class TCompanyLedgerInfo implements Serializable {

    private int id;
    //公司帐套1
    private String fromLedger;
    //公司帐套2
    private String targetLedger;
    //供应商编码
    private String vendorCode;
    //供应商公司主体（帐套供应商名称）
    private String vendorName;
    //添加时间
    private Date addTime;

    private String venAbbName;

    public TCompanyLedgerInfo() {
    }

    public TCompanyLedgerInfo(int id) {
        this.id = id;
    }

    public TCompanyLedgerInfo(int id, String fromLedger, String targetLedger, String vendorCode, String vendorName, Date addTime, String venAbbName) {
        this.id = id;
        this.fromLedger = fromLedger;
        this.targetLedger = targetLedger;
        this.vendorCode = vendorCode;
        this.vendorName = vendorName;
        this.addTime = addTime;
        this.venAbbName = venAbbName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFromLedger() {
        return fromLedger;
    }

    public void setFromLedger(String fromLedger) {
        this.fromLedger = fromLedger;
    }

    public String getTargetLedger() {
        return targetLedger;
    }

    public void setTargetLedger(String targetLedger) {
        this.targetLedger = targetLedger;
    }

    public String getVendorCode() {
        return vendorCode;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public Date getAddTime() {
        return addTime;
    }

    public void setAddTime(Date addTime) {
        this.addTime = addTime;
    }

    public String getVenAbbName() {
        return venAbbName;
    }

    public void setVenAbbName(String venAbbName) {
        this.venAbbName = venAbbName;
    }
}
