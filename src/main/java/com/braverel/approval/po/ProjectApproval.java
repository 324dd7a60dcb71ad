/*
 * A project initiation request. It holds the application number, system, type, nature, department,
 * value and percentage, review conclusions, status, creator and timestamps, plus sets for progress
 * records, comments, attachments and current approval nodes. Progress records point back through
 * the integer ProjectProgram.mainId while this class holds them in a set, so the caller keeps both
 * sides aligned. startDate and endDate carry a search range.
 */
package com.braverel.approval.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import com.braverel.payment.po.Attachment;

/**
 * 项目立项申请 T_ProjectApproval
 */
public class ProjectApproval implements Serializable {

	private static final long serialVersionUID = -9041093012375883817L;

	private Integer id;
	private String cogobuyNo;	// 申请编号
	private String systemName;	// 所属系统，决定审批流程
	/**
	 * A plain String that this class accepts with any value.
	 */
	private String type;
	private String nature;	// 项目性质，含“对内服务”或“不产生GMV”时只存value
	private Integer deptId;
	/**
	 * Kept beside deptId as its own value; setDeptId does not change it.
	 */
	private String deptName;
	/**
	 * value and percentage are strings, so arithmetic or sorting on them needs parsing first; as
	 * strings, "9" sorts after "10".
	 */
	private String value;	// 价值
	private String percentage;	// 比例
	/**
	 * The three review-conclusion fields are set apart from the applicant's value and percentage.
	 * finalvalue keeps its lower-case v, as in getFinalvalue and setFinalvalue.
	 */
	private String finalPriority;	// 评审结论：优先级
	private String finalPro;	// 评审结论
	private String finalvalue;	// 评审结论：价值
	/**
	 * Compare with "B".equals(status) to stay null-safe; this code is separate from isDelete, and
	 * nothing here keeps the two in step.
	 */
	private String status;	// D删除，B完成
	private Byte isDelete;
	private Integer createUserId;
	private String createUserName;
	private Date createTime;
	private Date updateTime;
	/**
	 * Null until set, while comments and attachments start as empty sets.
	 */
	private Set<ProjectProgram> projectProgram;	// 项目进展
	private Set<Comment> comments = new HashSet<Comment>();
	private Set<Attachment> attachments = new HashSet<Attachment>();
	/**
	 * Spelled currentStatuss as in O2oMain; it starts null.
	 */
	private Set<FlowApprovalProcess> currentStatuss;	// 当前审批节点
	/**
	 * Nothing here checks that startDate is not after endDate.
	 */
	private Date startDate;	// 查询条件
	private Date endDate;	// 查询条件

	public ProjectApproval() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCogobuyNo() {
		return cogobuyNo;
	}

	public void setCogobuyNo(String cogobuyNo) {
		this.cogobuyNo = cogobuyNo;
	}

	public String getSystemName() {
		return systemName;
	}

	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getNature() {
		return nature;
	}

	public void setNature(String nature) {
		this.nature = nature;
	}

	public Integer getDeptId() {
		return deptId;
	}

	public void setDeptId(Integer deptId) {
		this.deptId = deptId;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getPercentage() {
		return percentage;
	}

	public void setPercentage(String percentage) {
		this.percentage = percentage;
	}

	public String getFinalPriority() {
		return finalPriority;
	}

	public void setFinalPriority(String finalPriority) {
		this.finalPriority = finalPriority;
	}

	public String getFinalPro() {
		return finalPro;
	}

	public void setFinalPro(String finalPro) {
		this.finalPro = finalPro;
	}

	public String getFinalvalue() {
		return finalvalue;
	}

	public void setFinalvalue(String finalvalue) {
		this.finalvalue = finalvalue;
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

	public Set<ProjectProgram> getProjectProgram() {
		return projectProgram;
	}

	public void setProjectProgram(Set<ProjectProgram> projectProgram) {
		this.projectProgram = projectProgram;
	}

	public Set<Comment> getComments() {
		return comments;
	}

	public void setComments(Set<Comment> comments) {
		this.comments = comments;
	}

	public Set<Attachment> getAttachments() {
		return attachments;
	}

	public void setAttachments(Set<Attachment> attachments) {
		this.attachments = attachments;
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
