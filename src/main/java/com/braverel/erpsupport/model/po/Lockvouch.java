/*
 * Carries the fields of one entry as a mutable bean, pairing ledger and ledger-year strings with a
 * TUser reference and further String and Integer columns. Each accessor reads or assigns its field
 * directly, and the class relies on the implicit no-argument constructor.
 */
package com.braverel.erpsupport.model.po;

import com.braverel.db.po.TUser;

public class Lockvouch {
    private String ledger;
    private String ledgerYear;
    /**
     * Only the reference is stored; the setter neither copies the TUser nor checks it for null.
     */
    private TUser user;
    /**
     * Starts as null until it is set, and the getter name getAutoID yields the bean property name
     * autoID.
     */
    private Integer autoID;
    private String cvouchType;
    private String id;
    private String cauth;
    private String cuser;
    private String cworkStation;

    public String getLedger() {
        return ledger;
    }

    public void setLedger(String ledger) {
        this.ledger = ledger;
    }

    public String getLedgerYear() {
        return ledgerYear;
    }

    public void setLedgerYear(String ledgerYear) {
        this.ledgerYear = ledgerYear;
    }

    public TUser getUser() {
        return user;
    }

    public void setUser(TUser user) {
        this.user = user;
    }

    public Integer getAutoID() {
        return autoID;
    }

    public void setAutoID(Integer autoID) {
        this.autoID = autoID;
    }

    public String getCvouchType() {
        return cvouchType;
    }

    public void setCvouchType(String cvouchType) {
        this.cvouchType = cvouchType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCauth() {
        return cauth;
    }

    public void setCauth(String cauth) {
        this.cauth = cauth;
    }

    public String getCuser() {
        return cuser;
    }

    public void setCuser(String cuser) {
        this.cuser = cuser;
    }

    public String getCworkStation() {
        return cworkStation;
    }

    public void setCworkStation(String cworkStation) {
        this.cworkStation = cworkStation;
    }
}
