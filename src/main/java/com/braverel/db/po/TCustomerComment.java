/*
 * Holds one comment on a customer: the customer id, the commenting TUser, the text and a
 * soft-delete flag.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * 对客户的评论
 */
public class TCustomerComment implements Serializable {

	private static final long serialVersionUID = 1338645051258344774L;

	private Integer id;
	private Integer customerId;
	/**
	 * The customer is kept as a plain id, but the author is a full TUser; no field here records
	 * when the comment was written.
	 */
	private TUser user; // 评论人
	private String content; // 评论内容
	private Byte isDelete; // 1 已删除

	public TCustomerComment() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getCustomerId() {
		return customerId;
	}

	public void setCustomerId(Integer customerId) {
		this.customerId = customerId;
	}

	public TUser getUser() {
		return user;
	}

	public void setUser(TUser user) {
		this.user = user;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Byte getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Byte isDelete) {
		this.isDelete = isDelete;
	}
}
