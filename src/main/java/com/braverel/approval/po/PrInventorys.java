/*
 * Holds one row of inventory figures for an item: stock, open purchase and sales orders, and
 * month-by-month delivery, order and forecast values, all as nullable Double fields with plain
 * getters and setters. Two derived getters, getTotalForecast and getTotalQuantityByForecast, read
 * the fields directly and pass each through defDouble, so an unset field counts as zero and
 * neither result is ever null. The fields are independent and the setters can run in any order.
 * The derived getters are recomputed on every call from whatever has been set at that moment, and
 * nothing is cached.
 */
package com.braverel.approval.po;

import java.util.Date;

public class PrInventorys {

	/**
	 * ID, CalcDate and prMainId are only stored and returned; neither derived total reads them.
	 */
	private Integer ID;
    private Date CalcDate;
    private Integer prMainId;
    private String brand;
	private String invCName;
	private String invCode;
	private String pnType;
	private Double allStock;
	private Double allStockAmt;
	private Double outStandingPo;
	private Double outStandingSo;
	/**
	 * Stored as given and separate from getTotalQuantityByForecast, which computes its own figure,
	 * so the two values can disagree.
	 */
	private Double totalQuantity;
	private Double overStock;
	private Double overStockAmt;
	/**
	 * The dl series has three monthly slots, while the po, so and fc series below have four each,
	 * and po and so also carry an overDue value.
	 */
	private Double dlMonth1;
	private Double dlMonth2;
	private Double dlMonth3;
	private Double overDuePo;
	private Double poMonth1;
	private Double poMonth2;
	private Double poMonth3;
	private Double poMonth4;
	private Double overDueSo;
	private Double soMonth1;
	private Double soMonth2;
	private Double soMonth3;
	private Double soMonth4;
	private Double fcMonth1;
	private Double fcMonth2;
	private Double fcMonth3;
	private Double fcMonth4;
	/**
	 * The fcMts and soMts groups each have a base value plus four numbered slots; only their
	 * getters and setters touch them, and neither derived total includes them.
	 */
	private Double fcMts;
	private Double fcMts1;
	private Double fcMts2;
	private Double fcMts3;
	private Double fcMts4;
	private Double soMts;
	private Double soMts1;
	private Double soMts2;
	private Double soMts3;
	private Double soMts4;
	
	/**
	 * Adds the four forecast months with null read as zero; for example 10, null, 5 and 0 give
	 * 15.0, and all four null give 0.0.
	 */
	public Double getTotalForecast() {
		return defDouble(fcMonth1) + defDouble(fcMonth2) + defDouble(fcMonth3) + defDouble(fcMonth4);
	}
	
	/**
	 * Stock plus outstanding purchase orders minus the four forecast months, with any null read as
	 * zero; outStandingSo is not part of the formula. For example allStock 100, outStandingPo 20
	 * and forecasts 30, 40, null, 10 give 40.0. The result can go negative: allStock null with
	 * fcMonth1 50 gives -50.0.
	 */
	public Double getTotalQuantityByForecast() {
		return defDouble(allStock) + defDouble(outStandingPo) - defDouble(fcMonth1) - defDouble(fcMonth2)
				- defDouble(fcMonth3) - defDouble(fcMonth4);
	}

	/**
	 * Returns the same Double when it is set and zero when it is null, so that unboxing in the
	 * arithmetic above cannot throw a NullPointerException.
	 */
	private Double defDouble(Double src) {
		if (src == null) {
			return 0d;
		} else {
			return src;
		}
	}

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

	public Double getOverStock() {
		return overStock;
	}

	public void setOverStock(Double overStock) {
		this.overStock = overStock;
	}

	public Double getOverStockAmt() {
		return overStockAmt;
	}

	public void setOverStockAmt(Double overStockAmt) {
		this.overStockAmt = overStockAmt;
	}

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

    public Integer getID() {
        return ID;
    }

    /**
     * The parameter name differs from the field only by case, so the assignment needs no this
     * qualifier.
     */
    public void setID(Integer iD) {
        ID = iD;
    }

    public Date getCalcDate() {
        return CalcDate;
    }

    /**
     * Keeps the caller's Date object itself rather than a copy, so later changes to that object
     * show through getCalcDate.
     */
    public void setCalcDate(Date calcDate) {
        CalcDate = calcDate;
    }

    public Integer getPrMainId() {
        return prMainId;
    }

    public void setPrMainId(Integer prMainId) {
        this.prMainId = prMainId;
    }

	public Double getPoMonth4() {
		return poMonth4;
	}

	public void setPoMonth4(Double poMonth4) {
		this.poMonth4 = poMonth4;
	}

	public Double getFcMonth1() {
		return fcMonth1;
	}

	public void setFcMonth1(Double fcMonth1) {
		this.fcMonth1 = fcMonth1;
	}

	public Double getFcMonth2() {
		return fcMonth2;
	}

	public void setFcMonth2(Double fcMonth2) {
		this.fcMonth2 = fcMonth2;
	}

	public Double getFcMonth3() {
		return fcMonth3;
	}

	public void setFcMonth3(Double fcMonth3) {
		this.fcMonth3 = fcMonth3;
	}

	public Double getFcMonth4() {
		return fcMonth4;
	}

	public void setFcMonth4(Double fcMonth4) {
		this.fcMonth4 = fcMonth4;
	}

	/**
	 * Returns the stored value, which may be null, unlike the derived getters above.
	 */
	public Double getTotalQuantity() {
		return totalQuantity;
	}

	public void setTotalQuantity(Double totalQuantity) {
		this.totalQuantity = totalQuantity;
	}

	public Double getSoMonth4() {
		return soMonth4;
	}

	public void setSoMonth4(Double soMonth4) {
		this.soMonth4 = soMonth4;
	}

	/**
	 * Returns the stored value, possibly null; this group is not read by getTotalForecast.
	 */
	public Double getFcMts() {
		return fcMts;
	}

	public void setFcMts(Double fcMts) {
		this.fcMts = fcMts;
	}

	public Double getFcMts1() {
		return fcMts1;
	}

	public void setFcMts1(Double fcMts1) {
		this.fcMts1 = fcMts1;
	}

	public Double getFcMts2() {
		return fcMts2;
	}

	public void setFcMts2(Double fcMts2) {
		this.fcMts2 = fcMts2;
	}

	public Double getFcMts3() {
		return fcMts3;
	}

	public void setFcMts3(Double fcMts3) {
		this.fcMts3 = fcMts3;
	}

	public Double getFcMts4() {
		return fcMts4;
	}

	public void setFcMts4(Double fcMts4) {
		this.fcMts4 = fcMts4;
	}

	/**
	 * Returns the stored value, possibly null; no method here sums the soMts fields.
	 */
	public Double getSoMts() {
		return soMts;
	}

	public void setSoMts(Double soMts) {
		this.soMts = soMts;
	}

	public Double getSoMts1() {
		return soMts1;
	}

	public void setSoMts1(Double soMts1) {
		this.soMts1 = soMts1;
	}

	public Double getSoMts2() {
		return soMts2;
	}

	public void setSoMts2(Double soMts2) {
		this.soMts2 = soMts2;
	}

	public Double getSoMts3() {
		return soMts3;
	}

	public void setSoMts3(Double soMts3) {
		this.soMts3 = soMts3;
	}

	public Double getSoMts4() {
		return soMts4;
	}

	public void setSoMts4(Double soMts4) {
		this.soMts4 = soMts4;
	}
}
