/*
 * Mutable bean carrying one inventory item's attributes: codes and names, ECCN number, MPQ, brand
 * and union names, a customer-side code and name, cost, minimum margin and the two Integer fields
 * isPosProductLine and isGPControl. Each getter returns its field as last set, and unset fields
 * stay null. No equals or hashCode is defined, so two instances are equal only if they are the
 * same object.
 */
package com.braverel.db.model;

public class ErpInventory {
  /**
   * The same u8ledger field appears on the other Erp beans in this package.
   */
  private String u8ledger;
	private String invCode;
	private String invName;
	private String eccnNo;
	/**
	 * Boxed, so an absent MPQ stays null rather than reading as 0.
	 */
	private Integer mpq;
	private String brandFactory;
	private String unionName;
	private String erpCusInvCode;
	private String erpCusInvName;
	/**
	 * Boxed Doubles let null mean unset, which is distinct from zero; unboxing a null cost or
	 * margin throws NullPointerException.
	 */
	private Double cost;
	private Double minMargin;
	/**
	 * Both fields are Integer, not boolean, and their setters accept any value, including null.
	 */
	private Integer isPosProductLine;
	private Integer isGPControl;
	
  public String getU8ledger() {
    return u8ledger;
  }
  public void setU8ledger(String u8ledger) {
    this.u8ledger = u8ledger;
  }
  public String getEccnNo() {
    return eccnNo;
  }
  public void setEccnNo(String eccnNo) {
    this.eccnNo = eccnNo;
  }
  public String getInvCode() {
    return invCode;
  }
  public void setInvCode(String invCode) {
    this.invCode = invCode;
  }
  public String getInvName() {
    return invName;
  }
  public void setInvName(String invName) {
    this.invName = invName;
  }
  public String getBrandFactory() {
    return brandFactory;
  }
  public void setBrandFactory(String brandFactory) {
    this.brandFactory = brandFactory;
  }
  public String getUnionName() {
    return unionName;
  }
  public void setUnionName(String unionName) {
    this.unionName = unionName;
  }
  public String getErpCusInvCode() {
    return erpCusInvCode;
  }
  public void setErpCusInvCode(String erpCusInvCode) {
    this.erpCusInvCode = erpCusInvCode;
  }
  public String getErpCusInvName() {
    return erpCusInvName;
  }
  public void setErpCusInvName(String erpCusInvName) {
    this.erpCusInvName = erpCusInvName;
  }
  public Double getCost() {
    return cost;
  }
  public void setCost(Double cost) {
    this.cost = cost;
  }
  public Double getMinMargin() {
    return minMargin;
  }
  public void setMinMargin(Double minMargin) {
    this.minMargin = minMargin;
  }
  public Integer getMpq() {
    return mpq;
  }
  public void setMpq(Integer mpq) {
    this.mpq = mpq;
  }
  public Integer getIsPosProductLine() {
    return isPosProductLine;
  }
  public void setIsPosProductLine(Integer isPosProductLine) {
    this.isPosProductLine = isPosProductLine;
  }
  public Integer getIsGPControl() {
    return isGPControl;
  }
  public void setIsGPControl(Integer isGPControl) {
    this.isGPControl = isGPControl;
  }
}
