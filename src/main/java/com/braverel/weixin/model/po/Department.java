/*
 * Holds a department's id and name, plus its business unit both as a numeric buId and as a
 * WeixinBu object. The two are set independently, so nothing here keeps them consistent.
 */
package com.braverel.weixin.model.po;

public class Department {
	private Integer id;
	private String departmentName;
	private Integer buId;
	private WeixinBu bu;
	
	/**
	 * Both constructors are private, so other classes cannot use new. Instances come from
	 * reflection-based loading, such as the Hibernate query in findDepartment.
	 */
	private Department() {
		
	}
	
	private Department(Integer id, String departmentName, Integer buId, WeixinBu bu) {
		this.id = id;
		this.departmentName = departmentName;
		this.buId = buId;
		this.bu = bu;
	}
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getDepartmentName() {
		return departmentName;
	}
	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}
	public Integer getBuId() {
		return buId;
	}
	public void setBuId(Integer buId) {
		this.buId = buId;
	}
	public WeixinBu getBu() {
		return bu;
	}
	public void setBu(WeixinBu bu) {
		this.bu = bu;
	}
}
