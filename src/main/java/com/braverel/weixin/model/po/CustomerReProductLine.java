package com.braverel.weixin.model.po;

import java.io.Serializable;

/**
 * A CRM product line of a customer (custCode); code is the customer and product line code users link to.
 */
public class CustomerReProductLine implements Serializable {

	private static final long serialVersionUID = 265240941047861863L;

	private Integer id;
	private String custCode;
	private String code;
	/**
	 * Not marked with the transient keyword, so Java serialization still writes it with the
	 * object.
	 */
	private boolean flag; // transient: true when some user is linked to it

	public CustomerReProductLine() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCustCode() {
		return custCode;
	}

	public void setCustCode(String custCode) {
		this.custCode = custCode;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

}
