/*
 * Holds one user-to-department link: the two integer keys, optional loaded user and department
 * objects and a def marker. Each accessor only stores or returns a field, so setting user or dept
 * never changes userId or departmentId, and the reverse is also true.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * 用户与部门的关系
 */
public class TUserDepartment implements Serializable {

	private static final long serialVersionUID = 1893755307599999321L;

	private Integer id;
	private Integer userId;
	private TUser user; // 与 userId 同一列，只读
	private Integer departmentId;
	private TDepartment dept; // 与 departmentId 同一列，只读
	/**
	 * def is a boxed Integer and may be null, so a test such as def == 1 unboxes it and throws
	 * NullPointerException when it is unset; Integer.valueOf(1).equals(def) avoids that.
	 */
	private Integer def; // 1 默认部门

	public TUserDepartment() {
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

	public TUser getUser() {
		return user;
	}

	public void setUser(TUser user) {
		this.user = user;
	}

	public Integer getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(Integer departmentId) {
		this.departmentId = departmentId;
	}

	public TDepartment getDept() {
		return dept;
	}

	public void setDept(TDepartment dept) {
		this.dept = dept;
	}

	public Integer getDef() {
		return def;
	}

	public void setDef(Integer def) {
		this.def = def;
	}
}
