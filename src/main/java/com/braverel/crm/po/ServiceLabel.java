/*
 * One kind of service opportunity, with Chinese and English names, a type, a delete flag and its
 * creator. no is a String, so a value such as "01" keeps its leading zero.
 */
package com.braverel.crm.po;

import java.io.Serializable;
import java.util.Date;

/**
 * Kind of service opportunity (T_CRM_ServiceLabel); no is its number used in the GMV id.
 */
public class ServiceLabel implements Serializable {

	/**
	 * Fixed serialization id; changing it breaks reading labels serialized earlier.
	 */
	private static final long serialVersionUID = 203069168352374364L;

	private Integer id;
	private String no;
	private String name;
	private String enName;
	private String type;
	/**
	 * A Byte wrapper rather than boolean, so it can be null as well as hold a numeric flag value.
	 */
	private Byte isDelete;
	private Integer createUser;
	private Date createTime;

	public ServiceLabel() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEnName() {
		return enName;
	}

	public void setEnName(String enName) {
		this.enName = enName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Byte getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Byte isDelete) {
		this.isDelete = isDelete;
	}

	public Integer getCreateUser() {
		return createUser;
	}

	public void setCreateUser(Integer createUser) {
		this.createUser = createUser;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

}
