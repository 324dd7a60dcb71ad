/*
 * Records one stock remark: the payment, vendor and user it belongs to, its text, its creation and
 * update times, and a set of approval Comment objects attached to it.
 */
package com.braverel.db.po;

import com.braverel.approval.po.Comment;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.struts2.json.annotations.JSON;

/**
 * Stock remark on a payment, with its comments (parent T_StockQuestion).
 */
public class TStockQuestion implements Serializable {

	private static final long serialVersionUID = 4617846437930252928L;
	private Integer id;
	/**
	 * Payment, vendor and user are held by id only, not as objects, so reaching any of them takes
	 * a separate lookup.
	 */
	private Integer paymentId;
	private Integer vendorId;
	private Integer userId;
	private String content;
	private Date createTime;
	/**
	 * Both times are plain Date values, and nothing in this class fills them, so callers must set
	 * createTime and updateTime themselves.
	 */
	private Date updateTime;
	private Set<Comment> comments = new HashSet<Comment>(0);

	public TStockQuestion() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getPaymentId() {
		return paymentId;
	}

	public void setPaymentId(Integer paymentId) {
		this.paymentId = paymentId;
	}

	public Integer getVendorId() {
		return vendorId;
	}

	public void setVendorId(Integer vendorId) {
		this.vendorId = vendorId;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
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

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * Kept out of Struts2 JSON output. The set starts as an empty HashSet rather than null, so it
	 * can be iterated right away.
	 */
	@JSON(serialize = false)
	public Set<Comment> getComments() {
		return comments;
	}

	public void setComments(Set<Comment> comments) {
		this.comments = comments;
	}
}
