/*
 * Holds one employee information change request. It records the name, change type, status code,
 * soft-delete flag, a single addTime timestamp, the current approval nodes and two search-only
 * dates. It has no comments, attachments or detail rows.
 */
package com.braverel.approval.po;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

/**
 * 员工信息变更申请。
 */
public class EmployeeInfoChange implements Serializable {

	private static final long serialVersionUID = 8232574660904144698L;

	private Integer id;
	private String name;
	private String changeType;	// 变更类型
	private String status;	// D 删除，B 完成
	private Byte isDelete;
	/**
	 * The only timestamp here, named addTime where the sibling request beans use createTime and
	 * updateTime, so property-name based access must use this name.
	 */
	private Date addTime;
	/**
	 * No initializer, so it reads null until a setter supplies a set.
	 */
	private Set<FlowApprovalProcess> currentStatuss;	// 当前审批节点
	private Date startDate;	// 查询条件：创建时间起
	private Date endDate;	// 查询条件：创建时间止

	public EmployeeInfoChange() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getChangeType() {
		return changeType;
	}

	public void setChangeType(String changeType) {
		this.changeType = changeType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Byte getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Byte isDelete) {
		this.isDelete = isDelete;
	}

	public Date getAddTime() {
		return addTime;
	}

	public void setAddTime(Date addTime) {
		this.addTime = addTime;
	}

	public Set<FlowApprovalProcess> getCurrentStatuss() {
		return currentStatuss;
	}

	public void setCurrentStatuss(Set<FlowApprovalProcess> currentStatuss) {
		this.currentStatuss = currentStatuss;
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
}
