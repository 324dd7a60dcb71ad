/*
 * Serializable bean tying one forecast-sales row to its parent application by the caid key; it
 * holds nothing else and checks nothing.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * 客户开户申请的预测销售
 */
public class TCaforecastSale implements Serializable {

	private static final long serialVersionUID = 759332898068253813L;

	private Integer id;
	private Integer caid;	// 所属TCainfo

	public TCaforecastSale() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getCaid() {
		return caid;
	}

	public void setCaid(Integer caid) {
		this.caid = caid;
	}
}
