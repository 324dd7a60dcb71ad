/*
 * Holds the same kind of per-item inventory row as PrInventorys, with an extra bu string and
 * without the fcMts and soMts groups. All quantity fields are nullable Doubles set and read
 * through plain accessors. getTotalForecast and getTotalQuantityByForecast derive totals on every
 * call, treating each null as zero through defDouble, so neither returns null. Setters may be
 * called in any order.
 */
package com.braverel.approval.po;

import java.util.Date;

public class PrInventorysForBu {

	private Integer ID;
    /**
     * setCalcDate stores the caller's Date reference, not a copy, so changes made to it afterwards
     * are visible here.
     */
    private Date CalcDate;
    private Integer prMainId;
    //事业部
    private String bu;
    private String brand;
	private String invCName;
	private String invCode;
	private String pnType;
	private Double allStock;
	private Double allStockAmt;
	private Double outStandingPo;
	private Double outStandingSo;
	/**
	 * Independent stored value; nothing here derives it from stock or forecasts, so it can differ
	 * from getTotalQuantityByForecast.
	 */
	private Double totalQuantity;
	private Double overStock;
	private Double overStockAmt;
	/**
	 * Three dl slots, against four monthly slots for each of the po, so and fc series.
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
	 * Each of the four forecast months is read through defDouble; for example null, 20, 30 and
	 * null give 50.0.
	 */
	public Double getTotalForecast() {
		return defDouble(fcMonth1) + defDouble(fcMonth2) + defDouble(fcMonth3) + defDouble(fcMonth4);
	}
	
	/**
	 * Uses the same formula as PrInventorys, so both classes give equal totals for equal inputs;
	 * bu has no effect. For example allStock 50, outStandingPo null and forecasts 10, 10, 10, 10
	 * give 10.0. Larger forecasts give a negative result, since nothing clamps it at zero.
	 */
	public Double getTotalQuantityByForecast() {
		return defDouble(allStock) + defDouble(outStandingPo) - defDouble(fcMonth1) - defDouble(fcMonth2)
				- defDouble(fcMonth3) - defDouble(fcMonth4);
	}

	/**
	 * Null becomes 0d and any other value is returned unchanged, which keeps the arithmetic in the
	 * derived getters free of null unboxing.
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
     * Assigns to the field ID, whose name differs from the parameter only by case.
     */
    public void setID(Integer iD) {
        ID = iD;
    }

    public Date getCalcDate() {
        return CalcDate;
    }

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
	 * Returns the stored figure, which may be null, unlike the two derived getters.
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
	 * Returns bu exactly as set; bu plays no part in either derived total.
	 */
	public String getBu() {
		return bu;
	}

	public void setBu(String bu) {
		this.bu = bu;
	}
}
