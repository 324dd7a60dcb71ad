/*
 * Serializable bean for one person row of a customer account application, tied to its parent only
 * by the caid value, holding an id, that link and a messaging ID with plain accessors.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * 客户开户申请的公司人员（按行，第3行为采购）
 */
public class TCaperson implements Serializable {

	private static final long serialVersionUID = 6177089515887251388L;

	private Integer id;
	private Integer caid;	// 所属TCainfo
	private String weixinId;	// 微信号

	public TCaperson() {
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

	public String getWeixinId() {
		return weixinId;
	}

	public void setWeixinId(String weixinId) {
		this.weixinId = weixinId;
	}
}
