/*
 * Bean holding customs data for one inventory code: declared name and product line, three
 * BigDecimal rates, tariff number, filing parameters and who added or updated it. Every method
 * reads or writes one field with no checks, so copying values elsewhere is left to callers.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Customs data kept per inventory code and copied onto the apply details that are not yet declared.
 */
public class TCustomsProductsInfo implements Serializable {

	private static final long serialVersionUID = 6839664291119137563L;
	private Integer id;
	/**
	 * inventoryCode is the lookup value for this record; nothing in this class keeps it unique.
	 */
	private String inventoryCode;
	private String inventoryName; // 报关名称
	private String productLine; // 报关产品线
	private BigDecimal reportRate; // also written to the details cess
	/**
	 * The three rates are BigDecimal and null until set; the class does not fix whether they are
	 * fractions or percentages, so read their scale from the data before computing with them.
	 */
	private BigDecimal customsRate;
	private BigDecimal addedTaxRate;
	private String tariffline; // 税号
	private String customsParams; // 相关参数备案
	/**
	 * addUser and updateUser are plain strings; updateTime goes with updateUser, and no add time
	 * is kept.
	 */
	private String addUser;
	private String updateUser;
	private Date updateTime;

	public TCustomsProductsInfo() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getInventoryCode() {
		return inventoryCode;
	}

	public void setInventoryCode(String inventoryCode) {
		this.inventoryCode = inventoryCode;
	}

	public String getInventoryName() {
		return inventoryName;
	}

	public void setInventoryName(String inventoryName) {
		this.inventoryName = inventoryName;
	}

	public String getProductLine() {
		return productLine;
	}

	public void setProductLine(String productLine) {
		this.productLine = productLine;
	}

	public BigDecimal getReportRate() {
		return reportRate;
	}

	public void setReportRate(BigDecimal reportRate) {
		this.reportRate = reportRate;
	}

	public BigDecimal getCustomsRate() {
		return customsRate;
	}

	public void setCustomsRate(BigDecimal customsRate) {
		this.customsRate = customsRate;
	}

	public BigDecimal getAddedTaxRate() {
		return addedTaxRate;
	}

	public void setAddedTaxRate(BigDecimal addedTaxRate) {
		this.addedTaxRate = addedTaxRate;
	}

	public String getTariffline() {
		return tariffline;
	}

	public void setTariffline(String tariffline) {
		this.tariffline = tariffline;
	}

	public String getCustomsParams() {
		return customsParams;
	}

	public void setCustomsParams(String customsParams) {
		this.customsParams = customsParams;
	}

	public String getAddUser() {
		return addUser;
	}

	public void setAddUser(String addUser) {
		this.addUser = addUser;
	}

	public String getUpdateUser() {
		return updateUser;
	}

	public void setUpdateUser(String updateUser) {
		this.updateUser = updateUser;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
}
