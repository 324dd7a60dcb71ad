/*
 * Records one block of work on a lab project as a serializable bean. It holds the number, the
 * project link, the date, the start and end times, the hours, the work content, a delete flag and
 * the creator. It also carries string forms of the times and three per-user permission flags, none
 * of which this class derives or checks.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;

/**
 * 实验室时间卡（每段工作时间一条）
 */
public class LabTimeReport implements Serializable {

	private static final long serialVersionUID = 265632242776148836L;

	private Integer timeReportId;
	private String timeReportNo; // T + 日期 + 补零的 timeReportId
	/**
	 * The same two-sided project link as in LabProjectBudget: a LabProject reference plus a plain
	 * projectId, each set independently.
	 */
	private LabProject labProject;
	private Integer projectId; // not persisted; 表单提交的项目 id，列归 labProject
	private String projectName;
	private Date reportDate;
	/**
	 * Nothing in this class converts between startTime/endTime and startTimeStr/endTimeStr. If
	 * only the strings are bound from a form, these Date fields stay null until something sets
	 * them.
	 */
	private Date startTime;
	private Date endTime;
	private String startTimeStr; // not persisted; 表单提交的开始时间
	private String endTimeStr; // not persisted; 表单提交的结束时间
	/**
	 * Stored, not computed from the times. A block from 09:00 to 11:30 would be 2.5 hours, but the
	 * getter returns whatever setTotalTime received, or null.
	 */
	private Double totalTime; // 小时
	private String workContent;
	private Boolean isDelete;
	private Integer createById;
	private String createByName;
	private Date createTime;
	/**
	 * Primitive booleans, so all three flags read false until set. An instance fresh from the
	 * constructor therefore reports no view, edit or delete right.
	 */
	private boolean hasViewRight; // not persisted; 当前用户可查看
	private boolean hasEditRight; // not persisted; 当前用户可修改
	private boolean hasDeleteRight; // not persisted; 当前用户可删除

	public LabTimeReport() {
	}

	public Integer getTimeReportId() {
		return timeReportId;
	}

	public void setTimeReportId(Integer timeReportId) {
		this.timeReportId = timeReportId;
	}

	public String getTimeReportNo() {
		return timeReportNo;
	}

	public void setTimeReportNo(String timeReportNo) {
		this.timeReportNo = timeReportNo;
	}

	public LabProject getLabProject() {
		return labProject;
	}

	public void setLabProject(LabProject labProject) {
		this.labProject = labProject;
	}

	public Integer getProjectId() {
		return projectId;
	}

	public void setProjectId(Integer projectId) {
		this.projectId = projectId;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public Date getReportDate() {
		return reportDate;
	}

	public void setReportDate(Date reportDate) {
		this.reportDate = reportDate;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public String getStartTimeStr() {
		return startTimeStr;
	}

	public void setStartTimeStr(String startTimeStr) {
		this.startTimeStr = startTimeStr;
	}

	public String getEndTimeStr() {
		return endTimeStr;
	}

	public void setEndTimeStr(String endTimeStr) {
		this.endTimeStr = endTimeStr;
	}

	public Double getTotalTime() {
		return totalTime;
	}

	public void setTotalTime(Double totalTime) {
		this.totalTime = totalTime;
	}

	public String getWorkContent() {
		return workContent;
	}

	public void setWorkContent(String workContent) {
		this.workContent = workContent;
	}

	public Boolean getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Boolean isDelete) {
		this.isDelete = isDelete;
	}

	public Integer getCreateById() {
		return createById;
	}

	public void setCreateById(Integer createById) {
		this.createById = createById;
	}

	public String getCreateByName() {
		return createByName;
	}

	public void setCreateByName(String createByName) {
		this.createByName = createByName;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	/**
	 * Primitive boolean getters use the is prefix, so the bean properties are named hasViewRight,
	 * hasEditRight and hasDeleteRight.
	 */
	public boolean isHasViewRight() {
		return hasViewRight;
	}

	public void setHasViewRight(boolean hasViewRight) {
		this.hasViewRight = hasViewRight;
	}

	public boolean isHasEditRight() {
		return hasEditRight;
	}

	public void setHasEditRight(boolean hasEditRight) {
		this.hasEditRight = hasEditRight;
	}

	public boolean isHasDeleteRight() {
		return hasDeleteRight;
	}

	public void setHasDeleteRight(boolean hasDeleteRight) {
		this.hasDeleteRight = hasDeleteRight;
	}
}
