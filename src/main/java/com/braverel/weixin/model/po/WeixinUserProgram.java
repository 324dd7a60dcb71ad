/*
 * Grants one program to one WeChat user as a plain serializable bean whose getters and setters
 * only store and return the id, user and program fields.
 */
package com.braverel.weixin.model.po;

import java.io.Serializable;

/**
 * A WeChat program a user may use.
 */
public class WeixinUserProgram implements Serializable {

	private static final long serialVersionUID = -497952220083714761L;

	private Integer id;
	private String weixinId;
	private String userName;
	/**
	 * A string id, the same type as programId in the group program bean, so the two can be
	 * compared with equals.
	 */
	private String programId;

	public WeixinUserProgram() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getWeixinId() {
		return weixinId;
	}

	public void setWeixinId(String weixinId) {
		this.weixinId = weixinId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getProgramId() {
		return programId;
	}

	public void setProgramId(String programId) {
		this.programId = programId;
	}

}
