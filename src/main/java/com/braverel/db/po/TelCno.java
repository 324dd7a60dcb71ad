package com.braverel.db.po;

import java.io.Serializable;

/**
 * Call-center seat number (cno) of a user, used to place phone calls.
 */
public class TelCno implements Serializable {

	private static final long serialVersionUID = 3673155808331643143L;
	private Integer id;
	private Integer userId;
	/**
	 * cno is an Integer, so a seat number's leading zeros are lost. For example, 0123 is stored as
	 * 123.
	 */
	private Integer cno;

	public TelCno() {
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

	public Integer getCno() {
		return cno;
	}

	public void setCno(Integer cno) {
		this.cno = cno;
	}
}
