/*
 * One line item of an IT equipment request, holding supplier, equipment, an exact BigDecimal
 * price, its currency and a remark, tied to the header only by the integer mainId. Accessors set
 * and return fields unchanged.
 */
package com.braverel.approval.po;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * IT 设备申请明细。
 */
public class ITEquipmentApprovalDetail implements Serializable {

	private static final long serialVersionUID = -7108775693130321097L;

	private Integer id;
	private String supplier;
	private String remark;
	/**
	 * No currency conversion happens here; the amount only makes sense read together with the
	 * currency field.
	 */
	private BigDecimal actualPrice;	// 实际价格
	private String equipment;
	private String currency;
	/**
	 * A bare id rather than an object reference, so nothing here checks that the header exists,
	 * and the value may be null.
	 */
	private Integer mainId;	// 主单 id

	public ITEquipmentApprovalDetail() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getSupplier() {
		return supplier;
	}

	public void setSupplier(String supplier) {
		this.supplier = supplier;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public BigDecimal getActualPrice() {
		return actualPrice;
	}

	public void setActualPrice(BigDecimal actualPrice) {
		this.actualPrice = actualPrice;
	}

	public String getEquipment() {
		return equipment;
	}

	public void setEquipment(String equipment) {
		this.equipment = equipment;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public Integer getMainId() {
		return mainId;
	}

	public void setMainId(Integer mainId) {
		this.mainId = mainId;
	}
}
