/*
 * Describes one priced inventory record tagged by business type, so a single object carries both
 * the source document data and the weighted averages for each currency. Values enter either
 * through the all-field constructor or through setters after the no-argument constructor. No
 * method computes, converts or checks any value, so each price, rate and quantity is only as
 * consistent as the code that fills it.
 */
package com.braverel.erpsupport.model.po;

import java.math.BigDecimal;
import java.util.Date;

public class MaterialPrice {

    /**
     * Stays 0 when the no-argument constructor is used, since primitive int fields default to
     * zero.
     */
    private int id;
    //存货端编码
    private String cinvCode;
    //单据号
    private String cexchName;
    //类型(SA:销售,PU:采购,AA:出库)
    private String cbusType;
    //日期
    private Date ddate;
    //日期文本
    private String ddateStr;
    //cRrType存货成本
    private BigDecimal ioriCost;
    //cir_rdcode单价
    private BigDecimal iunitCost;
    //批次
    private String cbatch;
    //帐套仓库名称
    private String cwhName;
    //帐套往来单位名称
    private String ledgerCexchName;
    //数量
    private int quantity;
    //帐套号
    private String ledger;
    //人民币加权平均成本
    private double rmbPrice;
    //人民币对应汇率
    private double rmbExch;
    //美元加权平均成本
    private double usdPrice;
    //美元对应汇率
    private double usdExch;
    //港币加权平均成本
    private double hkdPrice;
    //港币对应汇率
    private double hkdExch;
    //加权平均成本
    private double price;

    /**
     * Leaves every BigDecimal, String and Date field null and every int and double field at 0, so
     * a default instance reports zero prices and exchange rates rather than missing ones.
     */
    public MaterialPrice(){}

    /**
     * The arguments are positional and many neighbours share a type. Swapping, for example,
     * rmbPrice and rmbExch, or two of the String arguments, still compiles but silently stores
     * values in the wrong fields, so keep call sites in the declared order.
     */
    public MaterialPrice(int id,String cinvCode, String cexchName, String cbusType, Date ddate,String ddateStr,
                         BigDecimal ioriCost, BigDecimal iunitCost, String cbatch,
                         String cwhName, String ledgerCexchName,int quantity,String ledger,double rmbPrice,double rmbExch,double usdPrice,
                         double usdExch,double hkdPrice,double hkdExch,double price) {
        this.id = id;
        this.cinvCode = cinvCode;
        this.cexchName = cexchName;
        this.cbusType = cbusType;
        // ddate and ddateStr are assigned independently; nothing here derives the text from the
        // date, so a later setDdate does not update ddateStr.
        this.ddate = ddate;
        this.ddateStr = ddateStr;
        // The cost fields are BigDecimal while the weighted averages are double, so arithmetic
        // that mixes them needs an explicit conversion. The double values also carry binary
        // rounding; for example, 0.1 + 0.2 gives 0.30000000000000004.
        this.ioriCost = ioriCost;
        this.iunitCost = iunitCost;
        this.cbatch = cbatch;
        this.cwhName = cwhName;
        this.ledgerCexchName = ledgerCexchName;
        // quantity is an int, so this object cannot hold fractional quantities.
        this.quantity = quantity;
        this.ledger = ledger;
        this.rmbPrice = rmbPrice;
        this.rmbExch = rmbExch;
        this.usdPrice = usdPrice;
        this.usdExch = usdExch;
        this.hkdPrice = hkdPrice;
        this.hkdExch = hkdExch;
        this.price = price;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCinvCode() {
        return cinvCode;
    }

    public void setCinvCode(String cinvCode) {
        this.cinvCode = cinvCode;
    }

    public String getCexchName() {
        return cexchName;
    }

    public void setCexchName(String cexchName) {
        this.cexchName = cexchName;
    }

    public String getCbusType() {
        return cbusType;
    }

    public void setCbusType(String cbusType) {
        this.cbusType = cbusType;
    }

    public Date getDdate() {
        return ddate;
    }

    public void setDdate(Date ddate) {
        this.ddate = ddate;
    }

    public BigDecimal getIoriCost() {
        return ioriCost;
    }

    public void setIoriCost(BigDecimal ioriCost) {
        this.ioriCost = ioriCost;
    }

    public BigDecimal getIunitCost() {
        return iunitCost;
    }

    public void setIunitCost(BigDecimal iunitCost) {
        this.iunitCost = iunitCost;
    }

    public String getCbatch() {
        return cbatch;
    }

    public void setCbatch(String cbatch) {
        this.cbatch = cbatch;
    }

    public String getCwhName() {
        return cwhName;
    }

    public void setCwhName(String cwhName) {
        this.cwhName = cwhName;
    }

    public String getLedgerCexchName() {
        return ledgerCexchName;
    }

    public void setLedgerCexchName(String ledgerCexchName) {
        this.ledgerCexchName = ledgerCexchName;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getRmbPrice() {
        return rmbPrice;
    }

    public void setRmbPrice(double rmbPrice) {
        this.rmbPrice = rmbPrice;
    }

    public double getRmbExch() {
        return rmbExch;
    }

    public void setRmbExch(double rmbExch) {
        this.rmbExch = rmbExch;
    }

    public double getUsdPrice() {
        return usdPrice;
    }

    public void setUsdPrice(double usdPrice) {
        this.usdPrice = usdPrice;
    }

    public double getUsdExch() {
        return usdExch;
    }

    public void setUsdExch(double usdExch) {
        this.usdExch = usdExch;
    }

    public double getHkdPrice() {
        return hkdPrice;
    }

    public void setHkdPrice(double hkdPrice) {
        this.hkdPrice = hkdPrice;
    }

    public double getHkdExch() {
        return hkdExch;
    }

    public void setHkdExch(double hkdExch) {
        this.hkdExch = hkdExch;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getLedger() {
        return ledger;
    }

    public void setLedger(String ledger) {
        this.ledger = ledger;
    }

    public String getDdateStr() {
        return ddateStr;
    }

    public void setDdateStr(String ddateStr) {
        this.ddateStr = ddateStr;
    }
}
