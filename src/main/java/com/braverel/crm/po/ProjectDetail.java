/*
 * One product line of a project, tied to it only by the pid id; Project gathers such rows in its
 * detail list.
 */
package com.braverel.crm.po;

import java.io.Serializable;

/**
 * A product line of a CRM project.
 */
public class ProjectDetail implements Serializable {

	/**
	 * A negative value is valid here; deserialization only checks that the stored value and this
	 * one are equal.
	 */
	private static final long serialVersionUID = -288010335219273657L;

	private Integer id;
	private Integer pid;
	private String productLine;
	private String mode;

	public ProjectDetail() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getPid() {
		return pid;
	}

	public void setPid(Integer pid) {
		this.pid = pid;
	}

	public String getProductLine() {
		return productLine;
	}

	public void setProductLine(String productLine) {
		this.productLine = productLine;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

}
