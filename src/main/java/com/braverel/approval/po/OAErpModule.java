/*
 * One ERP module paired with a permission name inside it, used as a selectable entry in ERP
 * operation permission requests.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * ERP模块权限（ERP操作权限申请用）
 */
public class OAErpModule implements Serializable {

	private static final long serialVersionUID = 596175675823683382L;

	private Integer id;
	/**
	 * module and competence are free strings with no uniqueness rule here, so one module can
	 * appear on several rows, one for each permission.
	 */
	private String module;	// 模块
	private String competence;	// 权限

	public OAErpModule() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public String getCompetence() {
		return competence;
	}

	public void setCompetence(String competence) {
		this.competence = competence;
	}
}
