/*
 * Main record of an O2O evaluation application. It holds identifying strings, a status code, the
 * creator and timestamps, plus sets for details, approval opinions, comments, attachments and
 * current approval nodes. Child records point back by mainId while this class holds them in sets,
 * and each side is assigned by its own setter. queryStartDate and queryEndDate travel on the same
 * object to carry a search range, not data of the application.
 */
package com.braverel.approval.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import com.braverel.payment.po.Attachment;

/**
 * O2O评估申请主表 T_O2OMain
 */
public class O2oMain implements Serializable {

	private static final long serialVersionUID = 8277171359779788944L;

	private Integer id;
	private String cogobuyNo;	// 申请编号
	private String cusName;	// 客户名称
	private String cusProject;	// 客户项目
	private String order;	// O2O订单信息
	/**
	 * Single-letter codes held in a String; "B".equals(status) stays false on a null status
	 * instead of throwing. This code is separate from the isDelete flag below, and nothing here
	 * keeps the two in step.
	 */
	private String status;	// D删除，B完成
	private Byte isDelete;
	private Integer createUserId;
	private String createUserName;
	private Date createTime;
	private Date updateTime;
	/**
	 * Starts null, as opinions and currentStatuss do; only comments and attachments start as empty
	 * sets, so iterating details on a new instance needs a null check first.
	 */
	private Set<O2oDetail> details;
	private Set<O2oApprovalOpinion> opinions;	// 审批意见
	/**
	 * Starts as an empty HashSet, so a new instance can be added to at once. The getter returns
	 * this live set, so changes made through it change this record, and setComments replaces the
	 * set object itself.
	 */
	private Set<Comment> comments = new HashSet<Comment>();
	private Set<Attachment> attachments = new HashSet<Attachment>();
	/**
	 * The name is spelled currentStatuss here, as in its getter and setter. It starts null.
	 */
	private Set<FlowApprovalProcess> currentStatuss;	// 当前审批节点
	/**
	 * Bounds of a search range; nothing in this class checks that queryStartDate is not after
	 * queryEndDate.
	 */
	private Date queryStartDate;	// 查询条件
	private Date queryEndDate;	// 查询条件

	public O2oMain() {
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

	public String getCusName() {
		return cusName;
	}

	public void setCusName(String cusName) {
		this.cusName = cusName;
	}

	public String getCusProject() {
		return cusProject;
	}

	public void setCusProject(String cusProject) {
		this.cusProject = cusProject;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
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

	public Set<O2oDetail> getDetails() {
		return details;
	}

	public void setDetails(Set<O2oDetail> details) {
		this.details = details;
	}

	public Set<O2oApprovalOpinion> getOpinions() {
		return opinions;
	}

	public void setOpinions(Set<O2oApprovalOpinion> opinions) {
		this.opinions = opinions;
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

	public Date getQueryStartDate() {
		return queryStartDate;
	}

	public void setQueryStartDate(Date queryStartDate) {
		this.queryStartDate = queryStartDate;
	}

	public Date getQueryEndDate() {
		return queryEndDate;
	}

	public void setQueryEndDate(Date queryEndDate) {
		this.queryEndDate = queryEndDate;
	}
}
