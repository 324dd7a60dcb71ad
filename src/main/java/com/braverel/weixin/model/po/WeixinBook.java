package com.braverel.weixin.model.po;

import java.io.Serializable;

/**
 * A row of the WeChat book list; the code only lists all of them.
 */
public class WeixinBook implements Serializable {

	private static final long serialVersionUID = -445950490333399651L;

	/**
	 * No equals or hashCode, so two rows with the same id are not equal objects.
	 */
	private Integer id;

	public WeixinBook() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

}
