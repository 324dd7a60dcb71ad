package com.braverel.approval.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import com.braverel.db.po.TUser;

/**
 * 退货采购申请（旧版审批流程，T_ReturnPurchaseApproval）
 */
public class ReturnPurchaseApproval implements Serializable {

	/**
	 * Keep this value fixed so that previously serialized approvals still deserialize.
	 */
	private static final long serialVersionUID = 2157044251105233462L;

	private Integer id;
	private String name;	// 事业部-项目经理-日期
	private String transactionType;	// O或I
	private Integer bussinessUnitId;
	private String bussinessUnit;
	private String projectManager;
	private Integer customerId;
	/**
	 * Changing this does not update subCode. Set the sub-flow code together with the product line.
	 */
	private Integer inventoryClassId;	// 产品线，决定审批子流程
	private String ledger;
	private String subCode;	// 审批子流程代码
	/**
	 * Plain string codes; compare with equals, since == on strings tests identity rather than the
	 * letters.
	 */
	private String status;	// N审批中，B完成
	private Integer userId;	// 申请人
	/**
	 * userId and user describe the same applicant but are set separately, so setting one leaves
	 * the other unchanged.
	 */
	private TUser user;	// 申请人
	private Date createTime;
	private Date updateTime;
	/**
	 * Unlike comments, this and currentStatuses start as null, so check for null before iterating.
	 */
	private Set<ReturnPurchaseDetail> details;
	/**
	 * Created empty so callers can add without a null check; setComments(null) brings the null
	 * back.
	 */
	private Set<Comment> comments = new HashSet<Comment>();
	private Set<ApprovalCurrentStatus> currentStatuses;	// 当前审批状态

	public ReturnPurchaseApproval() {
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

	public String getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}

	public Integer getBussinessUnitId() {
		return bussinessUnitId;
	}

	public void setBussinessUnitId(Integer bussinessUnitId) {
		this.bussinessUnitId = bussinessUnitId;
	}

	public String getBussinessUnit() {
		return bussinessUnit;
	}

	public void setBussinessUnit(String bussinessUnit) {
		this.bussinessUnit = bussinessUnit;
	}

	public String getProjectManager() {
		return projectManager;
	}

	public void setProjectManager(String projectManager) {
		this.projectManager = projectManager;
	}

	public Integer getCustomerId() {
		return customerId;
	}

	public void setCustomerId(Integer customerId) {
		this.customerId = customerId;
	}

	public Integer getInventoryClassId() {
		return inventoryClassId;
	}

	public void setInventoryClassId(Integer inventoryClassId) {
		this.inventoryClassId = inventoryClassId;
	}

	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		this.ledger = ledger;
	}

	public String getSubCode() {
		return subCode;
	}

	public void setSubCode(String subCode) {
		this.subCode = subCode;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public TUser getUser() {
		return user;
	}

	public void setUser(TUser user) {
		this.user = user;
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

	public Set<ReturnPurchaseDetail> getDetails() {
		return details;
	}

	public void setDetails(Set<ReturnPurchaseDetail> details) {
		this.details = details;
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
}
