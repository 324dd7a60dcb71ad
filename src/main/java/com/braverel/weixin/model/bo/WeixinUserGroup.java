/*
 * Links a WeChat user id to a group's id, name and description as a plain serializable bean whose
 * getters and setters only store and return.
 */
package com.braverel.weixin.model.bo;

import java.io.Serializable;

/**
 * The group a WeChat user belongs to.
 */
public class WeixinUserGroup implements Serializable {

	private static final long serialVersionUID = -32535258671876547L;

	private String weixinId;
	/**
	 * Boxed Integer, so a user not yet given a group reads back null rather than 0.
	 */
	private Integer groupId;
	private String groupName;
	private String groupDesc;

	public WeixinUserGroup() {
	}

	public String getWeixinId() {
		return weixinId;
	}

	public void setWeixinId(String weixinId) {
		this.weixinId = weixinId;
	}

	public Integer getGroupId() {
		return groupId;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getGroupDesc() {
		return groupDesc;
	}

	public void setGroupDesc(String groupDesc) {
		this.groupDesc = groupDesc;
	}

}
