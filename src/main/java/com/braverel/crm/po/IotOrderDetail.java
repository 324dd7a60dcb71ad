/*
 * Holds one order line as bean properties; mainId links it to its order by ID only.
 */
package com.braverel.crm.po;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A line of an Iot GMV order (mainId).
 */
public class IotOrderDetail implements Serializable {

	private static final long serialVersionUID = 231476176312897408L;

	private Integer id;
	private Integer mainId;
	private BigDecimal taxUnitPrice;
	private Integer quantity;
	/**
	 * Stored, not computed: changing the price or quantity leaves it unchanged, so it must be set
	 * again, for example 2.50 × 4 gives 10.00. Nothing checks it against the other two.
	 */
	private BigDecimal taxSum; // taxUnitPrice * quantity

	public IotOrderDetail() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getMainId() {
		return mainId;
	}

	public void setMainId(Integer mainId) {
		this.mainId = mainId;
	}

	public BigDecimal getTaxUnitPrice() {
		return taxUnitPrice;
	}

	public void setTaxUnitPrice(BigDecimal taxUnitPrice) {
		this.taxUnitPrice = taxUnitPrice;
	}

	public Integer getQuantity() {
		return quantity;
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getTaxSum() {
		return taxSum;
	}

	public void setTaxSum(BigDecimal taxSum) {
		this.taxSum = taxSum;
	}

}
