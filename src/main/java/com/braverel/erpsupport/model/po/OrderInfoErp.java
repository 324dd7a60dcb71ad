/*
 * Represents one order line with order, item, supplier, currency, price and status fields, plus
 * int flags for processing and templates. Apart from getIunitPriceStr, which renders the unit
 * price as text, every method is a direct field read or write. The only constructor is the
 * explicit no-argument one, so instances are filled entirely through setters. The stored amounts
 * are not linked: changing iquantity or a unit price does not recompute isum or inatSum.
 */
package com.braverel.erpsupport.model.po;

import java.text.DecimalFormat;
import java.util.Date;

/**
 * The price and quantity fields use the Double wrapper, so each may be null until it is set, and
 * unboxing such a value throws NullPointerException.
 */
public class OrderInfoErp {

    //订单号
    private String cpoid;
    //物料编号
    private String cinvcode;
    //物料规格
    private String cinvAddCode;
    //数量
    private Double iquantity;
    //本币单价
    private Double iunitPrice;
    //本币未税单价
    private Double inatUnitPrice;
    //本币含税单价
    private Double itaxPrice;
    //本币价税合计
    private Double isum;
    //计划到货日期
    private Date darriveDate;
    //本币无税金额
    private Double inatSum;
    //供应商名称
    private String cvenAbbName;
    //供应商编号
    private String cvenCode;
    //订单日期
    private Date dpodate;
    //币种名称
    private String cexchName;
    //采购员名称
    private String cpersonName;
    //订单类型
    private String cdefine22;
    //订单状态
    private String cdefine24;
    //制单人
    private String cmaker;

    private String cinvName; //物料名称

    private String cdefine25;//订单类型编码

    private String cexchCode; //币种编码

    private String cdefine8; //代理商编码

    private String cmemo; //备注

    private String number; //是否在处理中

    /**
     * These two int fields hold 0 on a new instance, which is neither of the codes listed for
     * templateType. The getter getIsHaveTemp gives the bean property name isHaveTemp.
     */
    private int isHaveTemp; //是否有模版

    private int templateType; //模板类型1通用，2模板

    private String cdefine33; //批次号

    /**
     * This getter is separated from its setter, which is the last method in the class.
     */
    public String getCdefine33() {
        return cdefine33;
    }

    public OrderInfoErp() {
    }

    public String getCpoid() {
        return cpoid;
    }

    public void setCpoid(String cpoid) {
        this.cpoid = cpoid;
    }

    public String getCinvcode() {
        return cinvcode;
    }

    public void setCinvcode(String cinvcode) {
        this.cinvcode = cinvcode;
    }


    public Double getIquantity() {
        return iquantity;
    }

    public void setIquantity(Double iquantity) {
        this.iquantity = iquantity;
    }

    public Double getIunitPrice() {
        return iunitPrice;
    }

    /**
     * Formats iunitPrice with the pattern #0.######: at least one integer digit, at most six
     * fraction digits, trailing zeros dropped and no grouping, rounding with DecimalFormat's
     * default HALF_EVEN. For example, 12.5 gives "12.5", 3.0 gives "3" and 1.23456789 gives
     * "1.234568".
     */
    public String getIunitPriceStr() {
        // A new formatter is built on every call, so no DecimalFormat instance is shared between
        // threads. Its decimal separator follows the JVM's default locale, so it may be a comma.
        DecimalFormat df = new DecimalFormat("#0.######");
        // Because iunitPrice is a Double, this call resolves to format(Object), and a null price
        // throws IllegalArgumentException rather than returning an empty string.
        return df.format(iunitPrice);
    }

    public void setIunitPrice(Double iunitPrice) {
        this.iunitPrice = iunitPrice;
    }

    public Double getInatUnitPrice() {
        return inatUnitPrice;
    }

    public void setInatUnitPrice(Double inatUnitPrice) {
        this.inatUnitPrice = inatUnitPrice;
    }

    public Double getIsum() {
        return isum;
    }

    public void setIsum(Double isum) {
        this.isum = isum;
    }

    public Date getDarriveDate() {
        return darriveDate;
    }

    public void setDarriveDate(Date darriveDate) {
        this.darriveDate = darriveDate;
    }

    public Double getInatSum() {
        return inatSum;
    }

    public void setInatSum(Double inatSum) {
        this.inatSum = inatSum;
    }

    public String getCvenAbbName() {
        return cvenAbbName;
    }

    public void setCvenAbbName(String cvenAbbName) {
        this.cvenAbbName = cvenAbbName;
    }

    public String getCvenCode() {
        return cvenCode;
    }

    public void setCvenCode(String cvenCode) {
        this.cvenCode = cvenCode;
    }

    public Date getDpodate() {
        return dpodate;
    }

    public void setDpodate(Date dpodate) {
        this.dpodate = dpodate;
    }

    public String getCexchName() {
        return cexchName;
    }

    public void setCexchName(String cexchName) {
        this.cexchName = cexchName;
    }

    public String getCpersonName() {
        return cpersonName;
    }

    public void setCpersonName(String cpersonName) {
        this.cpersonName = cpersonName;
    }

    public String getCdefine22() {
        return cdefine22;
    }

    public void setCdefine22(String cdefine22) {
        this.cdefine22 = cdefine22;
    }

    public String getCdefine24() {
        return cdefine24;
    }

    public void setCdefine24(String cdefine24) {
        this.cdefine24 = cdefine24;
    }

    public String getCexchCode() {
        return cexchCode;
    }

    public void setCexchCode(String cexchCode) {
        this.cexchCode = cexchCode;
    }

    public String getCinvName() {
        return cinvName;
    }

    public void setCinvName(String cinvName) {
        this.cinvName = cinvName;
    }

    public String getCmaker() {
        return cmaker;
    }

    public void setCmaker(String cmaker) {
        this.cmaker = cmaker;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCinvAddCode() {
        return cinvAddCode;
    }

    public void setCinvAddCode(String cinvAddCode) {
        this.cinvAddCode = cinvAddCode;
    }

    public int getIsHaveTemp() {
        return isHaveTemp;
    }

    public void setIsHaveTemp(int isHaveTemp) {
        this.isHaveTemp = isHaveTemp;
    }

    public int getTemplateType() {
        return templateType;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    public Double getItaxPrice() {
        return itaxPrice;
    }

    public void setItaxPrice(Double itaxPrice) {
        this.itaxPrice = itaxPrice;
    }

    public String getCdefine25() {
        return cdefine25;
    }

    public void setCdefine25(String cdefine25) {
        this.cdefine25 = cdefine25;
    }

    public String getCdefine8() {
        return cdefine8;
    }

    public void setCdefine8(String cdefine8) {
        this.cdefine8 = cdefine8;
    }

    public String getCmemo() {
        return cmemo;
    }

    public void setCmemo(String cmemo) {
        this.cmemo = cmemo;
    }

    public void setCdefine33(String cdefine33) {
        this.cdefine33 = cdefine33;
    }
}
