/*
 * Joins a user to a product line by numeric ids, with an optional TProductLine object on the line
 * side; the user side is held only as an id.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * 用户与产品线对应表
 */
public class TUserProductLine implements Serializable {

	private static final long serialVersionUID = -6478740805674854692L;

	//primary key
	private Integer id;

	//关联子表
	private Integer userId;

	//关联主表
	private Integer productLineId;
    /**
     * Set only through setProductLine: the constructors leave it null, and setProductLineId does
     * not update it.
     */
    private TProductLine productLine;

	public TUserProductLine() {
	}

	public TUserProductLine(Integer id) {
		this.id = id;
	}
	/**
	 * Sets the three ids, while productLine stays null.
	 */
	public TUserProductLine(Integer id,Integer userId,Integer productLineId) {
		this.id = id;
		this.userId = userId;
		this.productLineId = productLineId;
	}

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getUserId() {
		return userId;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	public Integer getProductLineId() {
		return productLineId;
	}

	public void setProductLineId(Integer productLineId) {
		this.productLineId = productLineId;
	}

	public TProductLine getProductLine() {
		return productLine;
	}

	public void setProductLine(TProductLine productLine) {
		this.productLine = productLine;
	}
	
}
