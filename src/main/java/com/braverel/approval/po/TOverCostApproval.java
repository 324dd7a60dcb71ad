/*
 * Serializable bean for one request to exceed the monthly cost limit: the period and amount asked
 * for, organisational ids, status and audit fields, plus comments, current approval nodes and the
 * applicant's roles. Only the comments set exists on construction; all other members stay null
 * until set, and accessors carry no logic. Date range and node code fields let the same object
 * serve as a search filter.
 */
package com.braverel.approval.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import com.braverel.db.po.TReUserRole;

/**
 * 超额费用申请 T_OverCostApproval
 */
public class TOverCostApproval implements Serializable {

	private static final long serialVersionUID = 3260774813069174061L;

	private Integer id;
	private String serial;	// 申请编号
	private String subCode;	// 审批流程子代码
	private Integer year;
	private Integer month;
	/**
	 * BigDecimal, so amounts stay exact; compare with compareTo, because equals treats 500.0 and
	 * 500.00 as different.
	 */
	private BigDecimal limit;	// 申请的超额额度
	private Integer buId;
	private Integer deptId;
	/**
	 * regionId sits beside buId and deptId; the class keeps no relation between the three.
	 */
	private Integer regionId;
	/**
	 * status and isDelete are separate fields; setting status to D leaves isDelete unchanged, so
	 * both must be maintained.
	 */
	private String status;	// D删除，B完成
	private Byte isDelete;
	private Integer createUserId;
	private String createUserName;
	private Date createTime;
	private Date updateTime;
	/**
	 * Starts as an empty HashSet; membership depends on Comment's equals and hashCode.
	 */
	private Set<Comment> comments = new HashSet<Comment>();
	/**
	 * Starts null, unlike comments, so check before iterating.
	 */
	private Set<FlowApprovalProcess> currentStatuss;	// 当前审批节点
	/**
	 * Null until set; element type TReUserRole is imported from the db po package.
	 */
	private List<TReUserRole> roleList;	// 申请人的角色，不入库
	private Date startDate;	// 查询条件
	private Date endDate;	// 查询条件
	/**
	 * Separate from status: this filter value is never copied from or into status by the class.
	 */
	private String statusCode;	// 查询条件：当前审批节点

	/**
	 * After construction only comments is non-null.
	 */
	public TOverCostApproval() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getSubCode() {
		return subCode;
	}

	public void setSubCode(String subCode) {
		this.subCode = subCode;
	}

	public Integer getYear() {
		return year;
	}

	public void setYear(Integer year) {
		this.year = year;
	}

	public Integer getMonth() {
		return month;
	}

	public void setMonth(Integer month) {
		this.month = month;
	}

	public BigDecimal getLimit() {
		return limit;
	}

	public void setLimit(BigDecimal limit) {
		this.limit = limit;
	}

	public Integer getBuId() {
		return buId;
	}

	public void setBuId(Integer buId) {
		this.buId = buId;
	}

	public Integer getDeptId() {
		return deptId;
	}

	public void setDeptId(Integer deptId) {
		this.deptId = deptId;
	}

	public Integer getRegionId() {
		return regionId;
	}

	public void setRegionId(Integer regionId) {
		this.regionId = regionId;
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

	public Integer getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(Integer createUserId) {
		this.createUserId = createUserId;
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

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public Set<Comment> getComments() {
		return comments;
	}

	public void setComments(Set<Comment> comments) {
		this.comments = comments;
	}

	public Set<FlowApprovalProcess> getCurrentStatuss() {
		return currentStatuss;
	}

	public void setCurrentStatuss(Set<FlowApprovalProcess> currentStatuss) {
		this.currentStatuss = currentStatuss;
	}

	public List<TReUserRole> getRoleList() {
		return roleList;
	}

	public void setRoleList(List<TReUserRole> roleList) {
		this.roleList = roleList;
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

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}
}
