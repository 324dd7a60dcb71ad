/*
 * One detail line of an O2O evaluation application, tied to its O2oMain only by the integer mainId
 * and carrying a Byte deletion flag.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * O2O评估申请明细
 */
public class O2oDetail implements Serializable {

	private static final long serialVersionUID = -218639467407603017L;

	/**
	 * equals and hashCode are not overridden, so in O2oMain.details two instances with the same id
	 * count as two separate set elements.
	 */
	private Integer id;
	private Integer mainId;	// 所属O2oMain
	private Byte isDelete;

	public O2oDetail() {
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

	public Byte getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Byte isDelete) {
		this.isDelete = isDelete;
	}
}
