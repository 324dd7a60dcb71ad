package com.braverel.crm.po;

import java.io.Serializable;
import java.util.Date;

/**
 * Common fields of the CRM access rows (customer, contact, project, visit report and Iot access):
 * which user may see which record (parentId), and how the access was gained.
 */
public class AccessBase implements Serializable {

	private static final long serialVersionUID = 172860868735515745L;

	private Integer id;
	private Integer userId;
	/**
	 * Which table this id points to depends on the subclass. The type alone does not say.
	 */
	private Integer parentId;
	/**
	 * This is a nullable enum. A switch over it throws NullPointerException when it is unset.
	 */
	private AccessType accessType;
	private Date createTime;

	public AccessBase() {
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

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public AccessType getAccessType() {
		return accessType;
	}

	public void setAccessType(AccessType accessType) {
		this.accessType = accessType;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

}
