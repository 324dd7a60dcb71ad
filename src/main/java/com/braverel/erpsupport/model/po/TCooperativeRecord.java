/*
 * Records one operation that connects a document in a source ledger to a document in a target
 * ledger, keeping the number and id for each side, the form type, the operator and a deletion
 * flag. Instances come from the no-argument or id-only constructor and are completed through
 * setters, each of which assigns its field directly.
 */
package com.braverel.erpsupport.model.po;

/**
 * Overrides no equals or hashCode, so records compare by identity.
 */
public class TCooperativeRecord {
    
    private int id;
    //来源
    private String fromLedger;
    //目的地
    private String targetLedger;
    //订单号
    private String fromNo;

    private String fromId;

    private String targetId;


    //订单号
    private String targetNo;
    //订单类型
    private Integer formType;
    //操作人
    private String operator;
    //操作人邮箱
    private String operatorEmail;
    //是否删除 0 默认为false
    private int isDelete;

    public TCooperativeRecord() {
    }

    /**
     * Sets only id; the String fields and formType stay null, and isDelete stays 0.
     */
    public TCooperativeRecord(int id) {
        this.id = id;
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

    public String getTargetNo() {
        return targetNo;
    }

    public void setTargetNo(String targetNo) {
        this.targetNo = targetNo;
    }

    /**
     * formType is an Integer and may be null, while isDelete is a primitive int and cannot be;
     * check this getter's result for null before unboxing it.
     */
    public Integer getFormType() {
        return formType;
    }

    public void setFormType(Integer formType) {
        this.formType = formType;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperatorEmail(String operatorEmail) {
        this.operatorEmail = operatorEmail;
    }

    public String getOperatorEmail() {
        return operatorEmail;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public String getFromNo() {
        return fromNo;
    }

    public void setFromNo(String fromNo) {
        this.fromNo = fromNo;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}
