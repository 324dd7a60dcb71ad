/*
 * Holds one company ledger record as a serializable bean made only of fields, getters and setters,
 * with no other logic. TCustomer and TCustomerCompanyUtilPo both keep a reference to an instance
 * of it. Two Integer fields, inland and overseas, each sit beside a TCogoBuyCusBaseInfo object,
 * and nothing here keeps an integer and its object in step.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;

/**
 * No constructor is declared, so only the implicit no-arg one exists and every field starts null
 * until it is set.
 */
public class TCustomerCompanyLedger implements Serializable {
    /**
     * Fixed serialization version id; changing it makes previously serialized instances
     * unreadable.
     */
    private static final long serialVersionUID = 739684143424091549L;
    // Fields
    private Integer id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    private String licensecode;
    private String customerName;
    private String customerCode;
    private String ledger;
    /**
     * Boxed Integer and Byte values such as isDo and inlandTag may be null, so callers must check
     * them before unboxing to a primitive.
     */
    private Integer isDo;
    private Integer inland;
    /**
     * Stored apart from inland; setInland does not load or clear this object, and setInlandInfo
     * does not change inland.
     */
    private TCogoBuyCusBaseInfo inlandInfo;
    private Integer overseas;
    private TCogoBuyCusBaseInfo overseasInfo;
    private Date updateTime;
    private Byte inlandTag;
    public String getLedger() {
        return ledger;
    }
    public void setLedger(String ledger) {
        this.ledger = ledger;
    }
    public Integer getIsDo() {
        return isDo;
    }
    public void setIsDo(Integer isDo) {
        this.isDo = isDo;
    }
    public Integer getInland() {
        return inland;
    }
    public void setInland(Integer inland) {
        this.inland = inland;
    }
    public TCogoBuyCusBaseInfo getInlandInfo() {
        return inlandInfo;
    }
    public void setInlandInfo(TCogoBuyCusBaseInfo inlandInfo) {
        this.inlandInfo = inlandInfo;
    }
    public Integer getOverseas() {
        return overseas;
    }
    public void setOverseas(Integer overseas) {
        this.overseas = overseas;
    }
    public TCogoBuyCusBaseInfo getOverseasInfo() {
        return overseasInfo;
    }
    public void setOverseasInfo(TCogoBuyCusBaseInfo overseasInfo) {
        this.overseasInfo = overseasInfo;
    }
    public Date getUpdateTime() {
        return updateTime;
    }
    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
    public Byte getInlandTag() {
        return inlandTag;
    }
    public void setInlandTag(Byte inlandTag) {
        this.inlandTag = inlandTag;
    }

    public String getLicensecode() {
        return licensecode;
    }

    public void setLicensecode(String licensecode) {
        this.licensecode = licensecode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }
}
