/*
 * A progress entry for a project request, tied to its ProjectApproval by the integer mainId and
 * carrying the author's name and the creation time.
 */
package com.braverel.approval.po;

import java.io.Serializable;
import java.util.Date;

/**
 * 项目进展记录
 */
public class ProjectProgram implements Serializable {

	private static final long serialVersionUID = 472330686926750446L;

	private Integer id;
	/**
	 * An Integer link, not an object, and ProjectApproval.projectProgram is set separately. equals
	 * and hashCode are not overridden, so two entries with the same id are separate members of
	 * that set.
	 */
	private Integer mainId;	// 所属ProjectApproval
	private String createUserName;
	/**
	 * The getter returns the stored Date itself, so changes through it affect this record.
	 */
	private Date createTime;

	public ProjectProgram() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getMainId() {
		return mainId;
	}

	public void setMainId(Integer mainId) {
		this.mainId = mainId;
	}

	public String getCreateUserName() {
		return createUserName;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
