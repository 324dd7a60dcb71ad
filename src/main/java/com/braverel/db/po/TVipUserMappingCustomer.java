/*
 * Pairs a TVipUser with a TCustomer under one id, holding both sides as objects rather than as
 * ids.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * 用户与客户对应POJO
 */
public class TVipUserMappingCustomer implements Serializable {

	private Integer id;

	private TVipUser TVipUser;

	private TCustomer TCustomer;

	public TVipUserMappingCustomer(){}
	
	/**
	 * Leaves both sides null.
	 */
	public TVipUserMappingCustomer(Integer id){
		this.id = id;
	}
	
	public TVipUserMappingCustomer(Integer id, TVipUser TVipUser,
			TCustomer TCustomer) {
		super();
		this.id = id;
		this.TVipUser = TVipUser;
		this.TCustomer = TCustomer;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public TVipUser getTVipUser() {
		return TVipUser;
	}

	public void setTVipUser(TVipUser tVipUser) {
		// The field shares its type's name, and the lower-case parameter differs from it, so the
		// bare name here means the field.
		TVipUser = tVipUser;
	}

	public TCustomer getTCustomer() {
		return TCustomer;
	}

	public void setTCustomer(TCustomer tCustomer) {
		TCustomer = tCustomer;
	}

	

	
}
