/*
 * Models a lab time-card project as a serializable bean linked to its members, budgets, time
 * reports, change history and approval processes. The scalar fields describe the project, its
 * parent, its dates, its planned and spent amount and time, its status and its creator. The five
 * related collections start as empty HashSets, so callers can iterate over them or add to them
 * before any are loaded. Each collection getter is marked so the Struts 2 JSON plugin leaves it
 * out, which limits a serialized project to its own scalar fields.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import com.braverel.approval.po.FlowApprovalProcess;
import org.apache.struts2.json.annotations.JSON;

/**
 * 实验室时间卡系统的项目
 */
public class LabProject implements Serializable {

	private static final long serialVersionUID = 3474034288555628257L;

	private Integer projectId;
	private String projectNo; // 由 projectId 补零生成
	private String projectName;
	/**
	 * The parent is stored as an id plus a copied name, not as a LabProject reference. Nothing
	 * here keeps parentProjectName in step with the parent's actual name.
	 */
	private Integer parentProjectId;
	private String parentProjectName;
	private String projectDept; // 创建人的部门
	private Date startDate;
	private Date endDate;
	/**
	 * These four figures are protected rather than private, unlike the other fields. Subclasses
	 * and classes in this package can therefore read and write them directly, without going
	 * through the setters.
	 */
	protected Double planAmt; // 计划预算
	protected Double planTime; // 计划工时
	protected Double spendAmt; // 已用预算
	/**
	 * The spent figures are stored, not computed. Nothing here derives spendTime from the time
	 * reports' totalTime or compares it with planTime.
	 */
	protected Double spendTime; // 已用工时
	private String description;
	private String projectStatus;
	private String finishReason;
	private String approvalStatus; // FlowApprovalConstants.DATA_STATUS_*：N 审批中，B 审批完成，D 已删除
	/**
	 * Boxed Boolean, so the getter can return null. Because the getter uses the get prefix, the
	 * bean property is named isDelete.
	 */
	private Boolean isDelete;
	private Integer createById;
	private String createByName;
	private Date createTime;
	/**
	 * The initial capacity of 0 only sizes the empty set, which grows on the first add.
	 * LabProjectMember does not override equals or hashCode, so this set tells members apart by
	 * object identity, and two objects for the same user and role both stay in it.
	 */
	private Set<LabProjectMember> members = new HashSet<LabProjectMember>(0);
	private Set<LabProjectBudget> budgets = new HashSet<LabProjectBudget>(0);
	private Set<LabTimeReport> timeReports = new HashSet<LabTimeReport>(0);
	private Set<LabProjectHistory> historys = new HashSet<LabProjectHistory>(0);
	private Set<FlowApprovalProcess> approvalProcess = new HashSet<FlowApprovalProcess>(0); // parent 为 lab_project 的审批流程

	public LabProject() {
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

	public Double getSpendAmt() {
		return spendAmt;
	}

	public void setSpendAmt(Double spendAmt) {
		this.spendAmt = spendAmt;
	}

	public Double getSpendTime() {
		return spendTime;
	}

	public void setSpendTime(Double spendTime) {
		this.spendTime = spendTime;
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
	 * Excluded from Struts 2 JSON output, so a serialized project carries no member list; the same
	 * applies to the four getters below.
	 */
	@JSON(serialize = false)
	public Set<LabProjectMember> getMembers() {
		return members;
	}

	/**
	 * Each setter replaces the whole set with the one given, which may be null. After
	 * setMembers(null), for example, the getter returns null instead of an empty set.
	 */
	public void setMembers(Set<LabProjectMember> members) {
		this.members = members;
	}

	@JSON(serialize = false)
	public Set<LabProjectBudget> getBudgets() {
		return budgets;
	}

	public void setBudgets(Set<LabProjectBudget> budgets) {
		this.budgets = budgets;
	}

	@JSON(serialize = false)
	public Set<LabTimeReport> getTimeReports() {
		return timeReports;
	}

	public void setTimeReports(Set<LabTimeReport> timeReports) {
		this.timeReports = timeReports;
	}

	@JSON(serialize = false)
	public Set<LabProjectHistory> getHistorys() {
		return historys;
	}

	public void setHistorys(Set<LabProjectHistory> historys) {
		this.historys = historys;
	}

	@JSON(serialize = false)
	public Set<FlowApprovalProcess> getApprovalProcess() {
		return approvalProcess;
	}

	public void setApprovalProcess(Set<FlowApprovalProcess> approvalProcess) {
		this.approvalProcess = approvalProcess;
	}
}
