/*
 * A snapshot row for a lab project change. It repeats LabProject's descriptive fields and keeps
 * the earlier start date, end date, planned amount and planned time in the old* fields. It refers
 * to the project only through projectId and omits the spent amount and spent time that LabProject
 * carries. Every field is an object type, so any value that was never set is null.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;

/**
 * 实验室项目修改日期、预算或工时时的历史记录：项目修改后的各字段，加上修改前的值
 */
public class LabProjectHistory implements Serializable {

	private static final long serialVersionUID = 130449416016193362L;

	private Integer id;
	/**
	 * A plain id rather than a LabProject reference, so a history row stays a flat value. The
	 * project's historys set is the only object link between the two.
	 */
	private Integer projectId;
	private String projectNo;
	private String projectName;
	private Integer parentProjectId;
	private String parentProjectName;
	private String projectDept;
	private Date startDate;
	private Date endDate;
	private Double planAmt;
	private Double planTime;
	private String description;
	private String projectStatus;
	private String finishReason;
	/**
	 * A free-form string; nothing here limits it to the status codes that LabProject's comment
	 * lists.
	 */
	private String approvalStatus;
	/**
	 * Boxed Boolean whose getIsDelete getter gives the property name isDelete, as in LabProject.
	 */
	private Boolean isDelete;
	/**
	 * Each old* field pairs with its current counterpart. For example, an end date moved from the
	 * 30th to the 31st leaves endDate at the 31st and oldEndDate at the 30th. Nothing here
	 * requires the two values in a pair to differ.
	 */
	private Date oldStartDate;
	private Date oldEndDate;
	/**
	 * With planAmt 1200.0 and oldPlanAmt 1000.0, the change is +200.0, but the bean itself never
	 * computes this difference.
	 */
	private Double oldPlanAmt;
	private Double oldPlanTime;
	/**
	 * historyTime and createTime are separate fields with no rule between them here, so either can
	 * be set without the other.
	 */
	private Date historyTime;
	private Integer createById;
	private String createByName;
	private Date createTime;

	public LabProjectHistory() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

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

	public Integer getParentProjectId() {
		return parentProjectId;
	}

	public void setParentProjectId(Integer parentProjectId) {
		this.parentProjectId = parentProjectId;
	}

	public String getParentProjectName() {
		return parentProjectName;
	}

	public void setParentProjectName(String parentProjectName) {
		this.parentProjectName = parentProjectName;
	}

	public String getProjectDept() {
		return projectDept;
	}

	public void setProjectDept(String projectDept) {
		this.projectDept = projectDept;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public Double getPlanAmt() {
		return planAmt;
	}

	public void setPlanAmt(Double planAmt) {
		this.planAmt = planAmt;
	}

	public Double getPlanTime() {
		return planTime;
	}

	public void setPlanTime(Double planTime) {
		this.planTime = planTime;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getProjectStatus() {
		return projectStatus;
	}

	public void setProjectStatus(String projectStatus) {
		this.projectStatus = projectStatus;
	}

	public String getFinishReason() {
		return finishReason;
	}

	public void setFinishReason(String finishReason) {
		this.finishReason = finishReason;
	}

	public String getApprovalStatus() {
		return approvalStatus;
	}

	public void setApprovalStatus(String approvalStatus) {
		this.approvalStatus = approvalStatus;
	}

	public Boolean getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Boolean isDelete) {
		this.isDelete = isDelete;
	}

	public Date getOldStartDate() {
		return oldStartDate;
	}

	public void setOldStartDate(Date oldStartDate) {
		this.oldStartDate = oldStartDate;
	}

	public Date getOldEndDate() {
		return oldEndDate;
	}

	public void setOldEndDate(Date oldEndDate) {
		this.oldEndDate = oldEndDate;
	}

	public Double getOldPlanAmt() {
		return oldPlanAmt;
	}

	public void setOldPlanAmt(Double oldPlanAmt) {
		this.oldPlanAmt = oldPlanAmt;
	}

	public Double getOldPlanTime() {
		return oldPlanTime;
	}

	public void setOldPlanTime(Double oldPlanTime) {
		this.oldPlanTime = oldPlanTime;
	}

	public Date getHistoryTime() {
		return historyTime;
	}

	public void setHistoryTime(Date historyTime) {
		this.historyTime = historyTime;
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
}
