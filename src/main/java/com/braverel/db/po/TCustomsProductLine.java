/*
 * Plain bean pairing a product line with its customs product line, with plain accessors.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * Maps a product line to the product line declared to the customs.
 */
public class TCustomsProductLine implements Serializable {

	private static final long serialVersionUID = 6577479952350321746L;
	private Integer id;
	/**
	 * Nothing here stops two instances from naming the same productLine, so a lookup by it may
	 * find more than one mapping.
	 */
	private String productLine;
	private String customsProductLine; // 报关产品线

	public TCustomsProductLine() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getProductLine() {
		return productLine;
	}

	public void setProductLine(String productLine) {
		this.productLine = productLine;
	}

	public String getCustomsProductLine() {
		return customsProductLine;
	}

	public void setCustomsProductLine(String customsProductLine) {
		this.customsProductLine = customsProductLine;
	}
}
