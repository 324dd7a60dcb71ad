/*
 * Binds one WeChat user to a mail address as a plain serializable bean. It holds the user's
 * identity, names, group, and subscription and deletion state, each reached through a getter and
 * setter with no checks.
 */
package com.braverel.weixin.model.po;

import java.io.Serializable;

/**
 * A WeChat user bound to a company mail; groupName gives the user's program group.
 */
public class WeixinBind implements Serializable {

	private static final long serialVersionUID = -84656921625668427L;

	private Integer id;
	private String weixinId;
	/**
	 * nickName and userName are separate fields; nothing here fills one from the other.
	 */
	private String nickName;
	private String userName;
	private String bindMail;
	private String groupName;
	/**
	 * Boxed Integer, so it is null until set; isDelete below is boxed the same way, so code that
	 * compares either one after unboxing must handle null.
	 */
	private Integer isSubscribe; // 1 while following the account
	private Integer isDelete;
	/**
	 * The field has no transient keyword, so Java serialization writes it along with all the other
	 * fields.
	 */
	private String groupDesc; // transient: description of the group

	public WeixinBind() {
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

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getBindMail() {
		return bindMail;
	}

	public void setBindMail(String bindMail) {
		this.bindMail = bindMail;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public Integer getIsSubscribe() {
		return isSubscribe;
	}

	public void setIsSubscribe(Integer isSubscribe) {
		this.isSubscribe = isSubscribe;
	}

	public Integer getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Integer isDelete) {
		this.isDelete = isDelete;
	}

	public String getGroupDesc() {
		return groupDesc;
	}

	public void setGroupDesc(String groupDesc) {
		this.groupDesc = groupDesc;
	}

}
