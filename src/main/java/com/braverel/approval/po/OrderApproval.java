/*
 * Header of an order approval in the older flow. It holds the business unit, department,
 * applicant, last editor, status, comment count and timestamps, plus sets of line details, child
 * approvals, attachments, comments and current status entries. Three Integer lists carry query
 * conditions, so a search can pass product lines, approval ids and detail ids on the same object.
 * Each OrderApprovalDetail keeps its own reference back to this header, and the two sides are
 * assigned by separate setters.
 */
package com.braverel.approval.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import com.braverel.payment.po.Attachment;

/**
 * 订单审批（旧版审批流程，T_OrderApproval）
 */
public class OrderApproval implements Serializable {

	private static final long serialVersionUID = -4560529289672616688L;

	private Integer id;
	private Integer buId;
	private Integer departmentId;
	private Integer userId;	// 申请人
	private Integer updateId;	// 最后修改人
	/**
	 * A String code; use "N".equals(status) so a null status does not throw.
	 */
	private String status;	// N审批中
	/**
	 * A stored count, not computed from comments: adding to the comments set leaves it unchanged,
	 * so both need updating together.
	 */
	private Integer commentCount;
	private Date createTime;
	private Date updateTime;
	/**
	 * Null until set, like subOrderApprovals and currentStatuses; only attachments and comments
	 * start as empty sets.
	 */
	private Set<OrderApprovalDetail> orderApprovalDetails;
	/**
	 * Each child is itself an OrderApproval with its own details and children, so walking the tree
	 * means recursing through getSubOrderApprovals. equals and hashCode are not overridden, so two
	 * instances with the same id are separate members of this set.
	 */
	private Set<OrderApproval> subOrderApprovals;	// 子订单审批
	private Set<Attachment> attachments = new HashSet<Attachment>();
	private Set<Comment> comments = new HashSet<Comment>();
	private Set<ApprovalCurrentStatus> currentStatuses;	// 当前审批状态
	/**
	 * Search parameters, not stored data; null and an empty list are distinct values, and this
	 * class treats neither as special.
	 */
	private List<Integer> productLineIdList;	// 查询条件：当前用户负责的产品线
	private List<Integer> orderApprovalIdList;	// 查询条件：待当前用户审批的订单
	private List<Integer> orderApprovalDetailIdList;	// 查询条件：明细id

	public OrderApproval() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getBuId() {
		return buId;
	}

	public void setBuId(Integer buId) {
		this.buId = buId;
	}

	public Integer getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(Integer departmentId) {
		this.departmentId = departmentId;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getUpdateId() {
		return updateId;
	}

	public void setUpdateId(Integer updateId) {
		this.updateId = updateId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Integer getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(Integer commentCount) {
		this.commentCount = commentCount;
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

	public Set<OrderApprovalDetail> getOrderApprovalDetails() {
		return orderApprovalDetails;
	}

	public void setOrderApprovalDetails(Set<OrderApprovalDetail> orderApprovalDetails) {
		this.orderApprovalDetails = orderApprovalDetails;
	}

	public Set<OrderApproval> getSubOrderApprovals() {
		return subOrderApprovals;
	}

	public void setSubOrderApprovals(Set<OrderApproval> subOrderApprovals) {
		this.subOrderApprovals = subOrderApprovals;
	}

	public Set<Attachment> getAttachments() {
		return attachments;
	}

	public void setAttachments(Set<Attachment> attachments) {
		this.attachments = attachments;
	}

	public Set<Comment> getComments() {
		return comments;
	}

	public void setComments(Set<Comment> comments) {
		this.comments = comments;
	}

	public Set<ApprovalCurrentStatus> getCurrentStatuses() {
		return currentStatuses;
	}

	public void setCurrentStatuses(Set<ApprovalCurrentStatus> currentStatuses) {
		this.currentStatuses = currentStatuses;
	}

	public List<Integer> getProductLineIdList() {
		return productLineIdList;
	}

	public void setProductLineIdList(List<Integer> productLineIdList) {
		this.productLineIdList = productLineIdList;
	}

	public List<Integer> getOrderApprovalIdList() {
		return orderApprovalIdList;
	}

	public void setOrderApprovalIdList(List<Integer> orderApprovalIdList) {
		this.orderApprovalIdList = orderApprovalIdList;
	}

	public List<Integer> getOrderApprovalDetailIdList() {
		return orderApprovalDetailIdList;
	}

	public void setOrderApprovalDetailIdList(List<Integer> orderApprovalDetailIdList) {
		this.orderApprovalDetailIdList = orderApprovalDetailIdList;
	}
}
