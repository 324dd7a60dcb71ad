/*
 * Serializable bean for one customer delivery address application: customer identity, delivery
 * unit and addresses in two languages, contact details, one uploaded file, status and submitter,
 * plus comment, attachment and approval-node sets. Only the comment and attachment sets are
 * created with the object; every other member is null until its setter runs, and no accessor adds
 * logic. Two date fields act as search filter bounds on the same object.
 */
package com.braverel.approval.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import com.braverel.payment.po.Attachment;

/**
 * 客户收货地址（货代）申请 T_ForwarderInfo
 */
public class TForwarderInfo implements Serializable {

	private static final long serialVersionUID = -7116483060851904690L;

	private Integer id;
	private String cogobuyNo;	// 申请编号
	private String u8ledger;	// 账套
	private String customerCode;
	private String customerName;
	private String customerAbbName;	// 客户简称
	private String deliverUnit;	// 收货单位
	/**
	 * Chinese and English addresses are separate fields; neither is derived from the other.
	 */
	private String deliverAdd;	// 收货地址（中文）
	private String deliverEnAdd;	// 收货地址（英文）
	private String contactName;
	private String officePhone;
	private String personMail;	// 业务员邮箱
	/**
	 * cp and cpName form a pair, but each setter touches only its own field, so upload code sets
	 * both.
	 */
	private String cp;	// 上传文件的保存名
	private String cpName;	// 上传文件的原名
	private String flag;
	/**
	 * Free text; nothing here limits it to the listed codes.
	 */
	private String status;	// 提交后为N，B完成；为空是草稿
	private Byte isDelete;
	/**
	 * The submitter's id and name are set independently; the class keeps no link between them.
	 */
	private Integer submitPerson;	// 提交人id
	private String submitPersonName;
	private Date createTime;
	/**
	 * Starts as an empty HashSet, so getComments returns null only after setComments(null);
	 * membership and duplicates depend on Comment's equals and hashCode.
	 */
	private Set<Comment> comments = new HashSet<Comment>();
	/**
	 * Same as comments, but Attachment is imported from the payment po package.
	 */
	private Set<Attachment> attachments = new HashSet<Attachment>();
	/**
	 * Unlike the two sets above it starts null, so callers must null-check before iterating.
	 */
	private Set<FlowApprovalProcess> currentStatuss;	// 当前审批节点
	/**
	 * Filter bounds with no link to createTime in this class; both are mutable Date references
	 * kept as passed.
	 */
	private Date startDate;	// 查询条件
	private Date endDate;	// 查询条件

	/**
	 * After this constructor only comments and attachments are non-null.
	 */
	public TForwarderInfo() {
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

	public String getU8ledger() {
		return u8ledger;
	}

	public void setU8ledger(String u8ledger) {
		this.u8ledger = u8ledger;
	}

	public String getCustomerCode() {
		return customerCode;
	}

	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getCustomerAbbName() {
		return customerAbbName;
	}

	public void setCustomerAbbName(String customerAbbName) {
		this.customerAbbName = customerAbbName;
	}

	public String getDeliverUnit() {
		return deliverUnit;
	}

	public void setDeliverUnit(String deliverUnit) {
		this.deliverUnit = deliverUnit;
	}

	public String getDeliverAdd() {
		return deliverAdd;
	}

	public void setDeliverAdd(String deliverAdd) {
		this.deliverAdd = deliverAdd;
	}

	public String getDeliverEnAdd() {
		return deliverEnAdd;
	}

	public void setDeliverEnAdd(String deliverEnAdd) {
		this.deliverEnAdd = deliverEnAdd;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getOfficePhone() {
		return officePhone;
	}

	public void setOfficePhone(String officePhone) {
		this.officePhone = officePhone;
	}

	public String getPersonMail() {
		return personMail;
	}

	public void setPersonMail(String personMail) {
		this.personMail = personMail;
	}

	public String getCp() {
		return cp;
	}

	public void setCp(String cp) {
		this.cp = cp;
	}

	public String getCpName() {
		return cpName;
	}

	public void setCpName(String cpName) {
		this.cpName = cpName;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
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

	public Integer getSubmitPerson() {
		return submitPerson;
	}

	public void setSubmitPerson(Integer submitPerson) {
		this.submitPerson = submitPerson;
	}

	public String getSubmitPersonName() {
		return submitPersonName;
	}

	public void setSubmitPersonName(String submitPersonName) {
		this.submitPersonName = submitPersonName;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Set<Comment> getComments() {
		return comments;
	}

	/**
	 * Replaces the whole set with the caller's reference instead of merging, so items added
	 * earlier to the old set are no longer reachable from this object.
	 */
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
