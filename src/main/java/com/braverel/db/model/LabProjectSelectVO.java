package com.braverel.db.model;

/**
 * The few project fields a project picker needs, copied from LabProject so that the JSON reply
 * carries no lazy collections.
 */
public class LabProjectSelectVO {

	/**项目ID*/
	private Integer projectId;
	/**项目编号*/
	private String projectNo;
	/**项目名称*/
	private String projectName;

	/**
	 * Only these three fields reach the JSON reply; adding a LabProject association here would
	 * bring back the lazy collections this copy avoids.
	 */
	public Integer getProjectId() {
		return projectId;
	}
	public void setProjectId(Integer projectId) {
		this.projectId = projectId;
	}
	public String getProjectNo() {
		return projectNo;
	}
	public void setProjectNo(String projectNo) {
		this.projectNo = projectNo;
	}
	public String getProjectName() {
		return projectName;
	}
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
}
