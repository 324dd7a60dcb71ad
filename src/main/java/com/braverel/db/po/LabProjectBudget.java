/*
 * Holds one budget request for a lab project as a serializable bean, with its number, owning
 * project, type, amount, currency, approval status, delete flag and creator. The project appears
 * twice: once as a LabProject reference and once as a plain projectId with a copied name. Nothing
 * in the class keeps these two in step.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;

/**
 * 实验室项目的预算申请
 */
public class LabProjectBudget implements Serializable {

	private static final long serialVersionUID = 16193403941030827L;

	private Integer budgetId;
	private String budgetNo; // Y + 日期 + 补零的 budgetId
	/**
	 * Many budgets can point to the same LabProject, whose budgets set can in turn hold them.
	 * Setting this reference does not add the budget to that set, and adding it to the set does
	 * not set this reference.
	 */
	private LabProject labProject;
	private Integer projectId; // not persisted; 表单提交的项目 id，列归 labProject
	private String projectName;
	private String type; // 预算类型
	/**
	 * Boxed Double with no currency handling here. The amount only means something together with
	 * currency, and either value may be null.
	 */
	private Double amt;
	private String currency;
	private String approvalStatus; // FlowApprovalConstants.DATA_STATUS_*：N 审批中，B 审批完成，D 已删除
	/**
	 * Boxed Boolean, so null is possible alongside true and false. The getIsDelete getter makes
	 * the bean property name isDelete.
	 */
	private Boolean isDelete;
	private Integer createById;
	private String createByName;
	private Date createTime;

	public LabProjectBudget() {
	}

	public Integer getBudgetId() {
		return budgetId;
	}

	public void setBudgetId(Integer budgetId) {
		this.budgetId = budgetId;
	}

	public String getBudgetNo() {
		return budgetNo;
	}

	public void setBudgetNo(String budgetNo) {
		this.budgetNo = budgetNo;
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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Double getAmt() {
		return amt;
	}

	public void setAmt(Double amt) {
		this.amt = amt;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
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
}
