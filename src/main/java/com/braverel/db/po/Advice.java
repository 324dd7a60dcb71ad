/*
 * Plain serializable bean for one visitor opinion, holding an id, the text, the submission date
 * and a status code, each reached only through its getter and setter.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;

/**
 * 门户网站访客提交的意见
 */
public class Advice implements Serializable {

	private static final long serialVersionUID = 3464561812268085163L;

	private Integer id;
	private String content; // 意见内容
	private Date addDate;
	/**
	 * Boxed Byte, so a status that was never set stays null rather than 0, and nothing here limits
	 * the value to known codes.
	 */
	private Byte status; // 0 未处理

	public Advice() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Date getAddDate() {
		return addDate;
	}

	public void setAddDate(Date addDate) {
		this.addDate = addDate;
	}

	public Byte getStatus() {
		return status;
	}

	public void setStatus(Byte status) {
		this.status = status;
	}
}
