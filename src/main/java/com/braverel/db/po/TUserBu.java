/*
 * Joins a user to a BU, holding each side both as a numeric id and as a TUser or TBu object, plus
 * an Integer def flag. Ids and objects have separate setters, and nothing here keeps them in step.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * 用户BU关系对应表
 */
public class TUserBu implements Serializable{

	private static final long serialVersionUID = 7544381325937155295L;
	
	//primary key
	private Integer id;
	
	//关联子表
	private Integer buId;
    /**
     * Set apart from buId, and setBu leaves buId unchanged.
     */
    private TBu bu;
	
	//关联主表
	private Integer userId;
    private TUser user;

	//是否默认
	private Integer def;
	
	public TUserBu() {
	}
	
	public TUserBu(Integer id) {
		this.id = id;
	}
	/**
	 * Sets the three ids only, so bu, user and def stay null.
	 */
	public TUserBu(Integer id,Integer buId,Integer userId) {
		this.id = id;
		this.buId = buId;
		this.userId = userId;
	}
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getBuId() {
		return buId;
	}
	public void setBuId(Integer buId) {
		this.buId = buId;
	}
	public Integer getUserId() {
		return userId;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public TBu getBu() {
		return bu;
	}

	public void setBu(TBu bu) {
		this.bu = bu;
	}

	public Integer getDef() {
		return def;
	}

	public void setDef(Integer def) {
		this.def = def;
	}

	public TUser getUser() {
		return user;
	}

	public void setUser(TUser user) {
		this.user = user;
	}
	
}
