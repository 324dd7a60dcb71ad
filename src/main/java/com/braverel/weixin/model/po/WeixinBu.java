/*
 * Names one business unit as a plain serializable bean: an id and a name, each only stored and
 * returned by its getter and setter.
 */
package com.braverel.weixin.model.po;

import java.io.Serializable;

/**
 * A business unit of the WeChat statistics.
 */
public class WeixinBu implements Serializable {

	private static final long serialVersionUID = -460813701575951531L;

	private Integer id;
	private String name;

	public WeixinBu() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
