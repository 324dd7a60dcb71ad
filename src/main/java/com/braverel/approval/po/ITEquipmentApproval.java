/*
 * Holds one IT equipment request as a plain bean. It carries header fields such as title, place
 * and the BigDecimal sum, plus the current approval nodes, persisted detail rows, a separately
 * submitted detail list, comments and attachments. Two extra dates serve only as search bounds.
 * Every accessor reads or writes its field directly with no checks, copying or conversion, so
 * validation belongs to callers. Three collections start as empty sets, while currentStatuss and
 * the detail list start null.
 */
package com.braverel.approval.po;

import com.braverel.payment.po.Attachment;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * IT 设备申请（T_ITEquipmentApproval）。
 */
public class ITEquipmentApproval implements Serializable {

	/**
	 * Kept fixed so serialized instances stay readable; changing it makes objects serialized under
	 * the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1368290687223583613L;

	private Integer id;
	private String cogobuyNo;
	private String title;
	private String type;
	/**
	 * Nothing here adds up the detail rows' actualPrice, so sum holds only what a caller sets and
	 * may be null.
	 */
	private BigDecimal sum;	// 合计金额
	private String equipment;
	private String remark;
	private String place;
	private Integer createUserId;
	private String createUserName;
	private Integer deptId;
	private String deptName;
	private String status;	// D 删除，B 完成
	private Byte isDelete;
	private Date createTime;
	private Date updateTime;
	/**
	 * Unlike the sets below it has no initializer, so it stays null until setCurrentStatuss is
	 * called; iterate only after a null check.
	 */
	private Set<FlowApprovalProcess> currentStatuss;	// 当前审批节点
	/**
	 * Capacity 0 only sets the initial table size; getDetails returns this non-null set unless
	 * setDetails is passed null.
	 */
	private Set<ITEquipmentApprovalDetail> details = new HashSet<ITEquipmentApprovalDetail>(0);	// 明细（持久化集合）
	/**
	 * A List that starts null and is never merged into details by this class, so moving submitted
	 * rows into the persisted set happens elsewhere.
	 */
	private List<ITEquipmentApprovalDetail> detail;	// 提交的明细
	private Set<Comment> comments = new HashSet<Comment>(0);
	private Set<Attachment> attachments = new HashSet<Attachment>(0);
	/**
	 * startDate and endDate are not compared to each other or to createTime here; either may be
	 * null, and a start after the end passes through unchanged.
	 */
	private Date startDate;	// 查询条件：创建时间起
	private Date endDate;	// 查询条件：创建时间止

	public ITEquipmentApproval() {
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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public BigDecimal getSum() {
		return sum;
	}

	public void setSum(BigDecimal sum) {
		this.sum = sum;
	}

	public String getEquipment() {
		return equipment;
	}

	public void setEquipment(String equipment) {
		this.equipment = equipment;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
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

	public Set<FlowApprovalProcess> getCurrentStatuss() {
		return currentStatuss;
	}

	public void setCurrentStatuss(Set<FlowApprovalProcess> currentStatuss) {
		this.currentStatuss = currentStatuss;
	}

	/**
	 * Returns the live set, so adding to it changes this object without going through the setter.
	 */
	public Set<ITEquipmentApprovalDetail> getDetails() {
		return details;
	}

	/**
	 * Swaps the reference; the old set is neither cleared nor merged into the new one.
	 */
	public void setDetails(Set<ITEquipmentApprovalDetail> details) {
		this.details = details;
	}

	public List<ITEquipmentApprovalDetail> getDetail() {
		return detail;
	}

	public void setDetail(List<ITEquipmentApprovalDetail> detail) {
		this.detail = detail;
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
