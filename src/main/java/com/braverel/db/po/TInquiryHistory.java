/*
 * Plain bean for one reply on an inquiry, with its author ids, text and time, and plain accessors.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;

/**
 * A reply on an inquiry, from a staff user (userId) or from the VIP user (vipUserId).
 */
public class TInquiryHistory implements Serializable {

	private static final long serialVersionUID = 7549174019755032738L;
	private Integer id;
	private TInquiry TInquiry;
	/**
	 * Authors are bare Integer ids; nothing here enforces that exactly one of userId and vipUserId
	 * is set, so readers must handle both, one or none.
	 */
	private Integer userId;
	private Integer vipUserId;
	private String content;
	/**
	 * createTime is set only by callers.
	 */
	private Date createTime;

	public TInquiryHistory() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public TInquiry getTInquiry() {
		return TInquiry;
	}

	public void setTInquiry(TInquiry TInquiry) {
		this.TInquiry = TInquiry;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getVipUserId() {
		return vipUserId;
	}

	public void setVipUserId(Integer vipUserId) {
		this.vipUserId = vipUserId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
