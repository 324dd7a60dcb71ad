/*
 * Bundles four strings with a TCustomerCompanyLedger in one value object. It can only be built
 * through its five-argument constructor, since no other constructor is declared, and setters can
 * change each part afterwards. The strings are held apart from the ledger's own licensecode,
 * customerCode and customerName fields, so setting one side never updates the other.
 */
package com.braverel.db.po;

public class TCustomerCompanyUtilPo {
    private String u8ledger;
    private String licensecode;
    private String cusCode;
    private String cusName;
    private TCustomerCompanyLedger customerCompanyLedger;

    /**
     * Assigns each argument as given with no checks, so null strings or a null ledger are kept as
     * they are.
     */
    public TCustomerCompanyUtilPo(String u8ledger, String licensecode, String cusCode, String cusName, TCustomerCompanyLedger customerCompanyLedger) {
        this.u8ledger = u8ledger;
        this.licensecode = licensecode;
        this.cusCode = cusCode;
        this.cusName = cusName;
        this.customerCompanyLedger = customerCompanyLedger;
    }

    public String getU8ledger() {
        return u8ledger;
    }

    public void setU8ledger(String u8ledger) {
        this.u8ledger = u8ledger;
    }

    public String getLicensecode() {
        return licensecode;
    }

    public void setLicensecode(String licensecode) {
        this.licensecode = licensecode;
    }

    public String getCusCode() {
        return cusCode;
    }

    public void setCusCode(String cusCode) {
        this.cusCode = cusCode;
    }

    public String getCusName() {
        return cusName;
    }

    public void setCusName(String cusName) {
        this.cusName = cusName;
    }

    public TCustomerCompanyLedger getCustomerCompanyLedger() {
        return customerCompanyLedger;
    }

    public void setCustomerCompanyLedger(TCustomerCompanyLedger customerCompanyLedger) {
        this.customerCompanyLedger = customerCompanyLedger;
    }
}
