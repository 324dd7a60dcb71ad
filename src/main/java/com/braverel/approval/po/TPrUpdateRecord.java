/*
 * Holds one change record for a purchase request: the linked request id, the change text, and who
 * made it and when. All fields start null and setters store values unchanged; prId is a bare id
 * rather than a reference to the request object.
 */
package com.braverel.approval.po;

import java.io.Serializable;
import java.util.Date;

/**
 * PR明细修改记录
 */
public class TPrUpdateRecord implements Serializable {

	private static final long serialVersionUID = 2295605389361875416L;

	private Integer id;
	private Integer prId;
	/**
	 * Free text of any length; this class applies no limit or format.
	 */
	private String context;	// 修改内容
	private Integer createUserId;
	private String createUserName;
	private Date createTime;

	public TPrUpdateRecord() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getPrId() {
		return prId;
	}

	public void setPrId(Integer prId) {
		this.prId = prId;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public Integer getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(Integer createUserId) {
		this.createUserId = createUserId;
	}

	public String getCreateUserName() {
		return createUserName;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
