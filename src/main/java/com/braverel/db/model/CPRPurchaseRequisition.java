/*
 * Holds one row of purchase-requisition figures for a part: four descriptive strings and a set of
 * Double amounts and quantities grouped into stock, in-transit and month-bucket values for
 * purchase and sales. Every member is a plain field with a getter and setter. Nothing is computed,
 * validated or defaulted, and the class has no behaviour of its own.
 */
package com.braverel.db.model;

/**
 * 采购需求
 */
public class CPRPurchaseRequisition {
	/**品牌*/
	private String brand;
	/**料号*/
	private String invCName;
	/**品号*/
	private String invCode;
	/**类别*/
	private String pnType;
	/**库存*/
	private Double allStock;
	/**库存金额*/
	private Double allStockAmt;
	/**在途采购金额*/
	private Double outStandingPo;
	/**在途销售金额*/
	private Double outStandingSo;
	/**总额(知道)*/
	private Double totalQuantity;
	/**呆滞金额*/
	private Double overStock;
	/**1个月*/
	private Double dlMonth1;
	/**2个月*/
	private Double dlMonth2;
	/**3个月*/
	private Double dlMonth3;
	/**>3个月*/
	private Double overDuePo;
	/**采购失效1个月*/
	private Double poMonth1;
	/**采购失效2个月*/
	private Double poMonth2;
	/**采购失效3个月*/
	private Double poMonth3;
	/**采购失效4个月*/
	private Double poMonth4;
	/**销售失效1个月*/
	private Double soMonth1;
	/**销售失效2个月*/
	private Double soMonth2;
	/**销售失效3个月*/
	private Double soMonth3;
	/**>1月*/
	private Double overDueSo;
	/**呆滞金额*/
	private Double overStockAmt;
	/**
	 * All amounts use the Double wrapper, so an unset value reads as null rather than 0. Code that
	 * adds these fields must handle null first.
	 */
	public String getBrand() {
		return brand;
	}
	public void setBrand(String brand) {
		this.brand = brand;
	}
	public String getInvCName() {
		return invCName;
	}
	public void setInvCName(String invCName) {
		this.invCName = invCName;
	}
	public String getInvCode() {
		return invCode;
	}
	public void setInvCode(String invCode) {
		this.invCode = invCode;
	}
	public String getPnType() {
		return pnType;
	}
	public void setPnType(String pnType) {
		this.pnType = pnType;
	}
	public Double getAllStock() {
		return allStock;
	}
	public void setAllStock(Double allStock) {
		this.allStock = allStock;
	}
	public Double getAllStockAmt() {
		return allStockAmt;
	}
	public void setAllStockAmt(Double allStockAmt) {
		this.allStockAmt = allStockAmt;
	}
	public Double getOutStandingPo() {
		return outStandingPo;
	}
	public void setOutStandingPo(Double outStandingPo) {
		this.outStandingPo = outStandingPo;
	}
	public Double getOutStandingSo() {
		return outStandingSo;
	}
	public void setOutStandingSo(Double outStandingSo) {
		this.outStandingSo = outStandingSo;
	}
	public Double getTotalQuantity() {
		return totalQuantity;
	}
	public void setTotalQuantity(Double totalQuantity) {
		this.totalQuantity = totalQuantity;
	}
	public Double getOverStock() {
		return overStock;
	}
	public void setOverStock(Double overStock) {
		this.overStock = overStock;
	}
	/**
	 * overStockAmt is a separate field from overStock; setting one does not change the other.
	 */
	public Double getOverStockAmt() {
		return overStockAmt;
	}
	public void setOverStockAmt(Double overStockAmt) {
		this.overStockAmt = overStockAmt;
	}
	/**
	 * dlMonth1 to dlMonth3 plus overDuePo form one month series. Each is stored on its own, and
	 * none is derived from the others or from totalQuantity.
	 */
	public Double getDlMonth1() {
		return dlMonth1;
	}
	public void setDlMonth1(Double dlMonth1) {
		this.dlMonth1 = dlMonth1;
	}
	public Double getDlMonth2() {
		return dlMonth2;
	}
	public void setDlMonth2(Double dlMonth2) {
		this.dlMonth2 = dlMonth2;
	}
	public Double getDlMonth3() {
		return dlMonth3;
	}
	public void setDlMonth3(Double dlMonth3) {
		this.dlMonth3 = dlMonth3;
	}
	public Double getOverDuePo() {
		return overDuePo;
	}
	public void setOverDuePo(Double overDuePo) {
		this.overDuePo = overDuePo;
	}
	/**
	 * The purchase series runs poMonth1 to poMonth3 here, with the accessors for poMonth4 placed
	 * at the end of the class.
	 */
	public Double getPoMonth1() {
		return poMonth1;
	}
	public void setPoMonth1(Double poMonth1) {
		this.poMonth1 = poMonth1;
	}
	public Double getPoMonth2() {
		return poMonth2;
	}
	public void setPoMonth2(Double poMonth2) {
		this.poMonth2 = poMonth2;
	}
	public Double getPoMonth3() {
		return poMonth3;
	}
	public void setPoMonth3(Double poMonth3) {
		this.poMonth3 = poMonth3;
	}
	public Double getOverDueSo() {
		return overDueSo;
	}
	public void setOverDueSo(Double overDueSo) {
		this.overDueSo = overDueSo;
	}
	/**
	 * soMonth1 to soMonth3 pair with overDueSo, whose accessors sit just above, in the same way as
	 * the purchase series.
	 */
	public Double getSoMonth1() {
		return soMonth1;
	}
	public void setSoMonth1(Double soMonth1) {
		this.soMonth1 = soMonth1;
	}
	public Double getSoMonth2() {
		return soMonth2;
	}
	public void setSoMonth2(Double soMonth2) {
		this.soMonth2 = soMonth2;
	}
	public Double getSoMonth3() {
		return soMonth3;
	}
	public void setSoMonth3(Double soMonth3) {
		this.soMonth3 = soMonth3;
	}
	public Double getPoMonth4() {
		return poMonth4;
	}
	public void setPoMonth4(Double poMonth4) {
		this.poMonth4 = poMonth4;
	}
	
}
