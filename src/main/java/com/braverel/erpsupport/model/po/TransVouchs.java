/*
 * Describes one line of a transfer, carrying the inventory code, quantity, batch and row number,
 * the source and target ledgers, and a reference to a TransVouch object. It has only the implicit
 * no-argument constructor and plain accessors, so the caller must set every value explicitly,
 * including the ledger pair.
 */
package com.braverel.erpsupport.model.po;

import java.math.BigDecimal;

public class TransVouchs {

    /**
     * 数据来源帐套
     */
    private String fromLedger;
    /**
     * 推送的目的帐套
     */
    private String targetLedger;

    /**
     * 目的帐套库存里是否已存在该存货
     */
    private Integer targetLedgerHaveInvCode;

    private int id;

    private int autoId;

    /**
     * The setter only stores this reference; it does not register this line with the TransVouch
     * object.
     */
    private TransVouch transVouch;
    //调拨存货
    private String cinvCode;
    //数量
    private BigDecimal itvquantity;
    //批次
    private String ctvbatch;
    //行号
    private int irowno;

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

    public Integer getTargetLedgerHaveInvCode() {
        return targetLedgerHaveInvCode;
    }

    public void setTargetLedgerHaveInvCode(Integer targetLedgerHaveInvCode) {
        this.targetLedgerHaveInvCode = targetLedgerHaveInvCode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAutoId() {
        return autoId;
    }

    public void setAutoId(int autoId) {
        this.autoId = autoId;
    }

    public TransVouch getTransVouch() {
        return transVouch;
    }

    public void setTransVouch(TransVouch transVouch) {
        this.transVouch = transVouch;
    }

    public String getCinvCode() {
        return cinvCode;
    }

    public void setCinvCode(String cinvCode) {
        this.cinvCode = cinvCode;
    }

    /**
     * BigDecimal.equals also compares scale, so 2.0 and 2.00 are unequal; compare quantities with
     * compareTo, which returns 0 for that pair.
     */
    public BigDecimal getItvquantity() {
        return itvquantity;
    }

    public void setItvquantity(BigDecimal itvquantity) {
        this.itvquantity = itvquantity;
    }

    public String getCtvbatch() {
        return ctvbatch;
    }

    public void setCtvbatch(String ctvbatch) {
        this.ctvbatch = ctvbatch;
    }

    public int getIrowno() {
        return irowno;
    }

    public void setIrowno(int irowno) {
        this.irowno = irowno;
    }
}
