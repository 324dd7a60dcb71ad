/*
 * Holds one request to ship goods beyond overdue or credit limits, as a serializable bean. It
 * carries customer, ledger, licence, currency and salesperson fields, creator data, a status code
 * with a separate soft-delete flag, and timestamps. It also holds the current approval nodes, a
 * single detail list, comments and attachments. Two receivables lists and three search fields (a
 * date range and a node code) also ride along. All members are plain getter/setter pairs with no
 * checks.
 */
package com.braverel.approval.po;

import com.braverel.erpsupport.model.po.CustARList;
import com.braverel.erpsupport.model.po.CustOverARResult;
import com.braverel.payment.po.Attachment;
import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 超期超额发货申请（T_ExcessShippingApproval）。
 */
public class ExcessShippingApproval implements Serializable {

	/**
	 * Changing this value makes previously serialized copies fail to deserialize.
	 */
	private static final long serialVersionUID = -2391924000704405553L;

	private Integer id;
	private String cogobuyNo;
	private String personEmail;
	private String licensecode;
	private String ledger;
	private String customerShortName;
	private String personName;
	private String customerCode;
	private String remark;
	private String currencyCode;
	private String currencyName;
	private String personCode;
	/**
	 * Both receivables lists start null; callers must set them before reading, or handle null.
	 */
	private List<CustARList> custARList;	// 客户应收，不持久化
	private List<CustOverARResult> cusOverArResultList;	// 客户超期超额结果，不持久化
	private Integer createUserId;
	private String createUserName;
	private String status;	// D 删除，B 完成
	private Byte isDelete;
	private Date createTime;
	private Date updateTime;
	/**
	 * Null on a new instance, because no empty set is assigned here.
	 */
	private Set<FlowApprovalProcess> currentStatuss;	// 当前审批节点
	/**
	 * The only detail collection here: a List with no initializer, so it is null until set. The
	 * sibling request beans instead keep a persisted Set plus a separate submitted List.
	 */
	private List<ExcessShippingApprovalDetail> detailList;
	/**
	 * Starts as an empty set so comments can be added or counted without a null check.
	 */
	private Set<Comment> comments = new HashSet<Comment>(0);
	private Set<Attachment> attachments = new HashSet<Attachment>(0);
	/**
	 * Forms an optional range with endDate; the bean does not compare the two or relate them to
	 * createTime.
	 */
	private Date startDate;	// 查询条件：创建时间起
	private Date endDate;	// 查询条件：创建时间止
	/**
	 * Separate from status: setting one never changes the other, so a search can filter by node
	 * code while status stays unset.
	 */
	private String statusCode;	// 查询条件：当前审批节点代码

	public ExcessShippingApproval() {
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

	public String getPersonEmail() {
		return personEmail;
	}

	public void setPersonEmail(String personEmail) {
		this.personEmail = personEmail;
	}

	public String getLicensecode() {
		return licensecode;
	}

	public void setLicensecode(String licensecode) {
		this.licensecode = licensecode;
	}

	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		this.ledger = ledger;
	}

	public String getCustomerShortName() {
		return customerShortName;
	}

	public void setCustomerShortName(String customerShortName) {
		this.customerShortName = customerShortName;
	}

	public String getPersonName() {
		return personName;
	}

	public void setPersonName(String personName) {
		this.personName = personName;
	}

	public String getCustomerCode() {
		return customerCode;
	}

	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public String getCurrencyName() {
		return currencyName;
	}

	public void setCurrencyName(String currencyName) {
		this.currencyName = currencyName;
	}

	public String getPersonCode() {
		return personCode;
	}

	public void setPersonCode(String personCode) {
		this.personCode = personCode;
	}

	public List<CustARList> getCustARList() {
		return custARList;
	}

	public void setCustARList(List<CustARList> custARList) {
		this.custARList = custARList;
	}

	public List<CustOverARResult> getCusOverArResultList() {
		return cusOverArResultList;
	}

	/**
	 * Stores the given list by reference, so later edits to that list are visible through the
	 * getter.
	 */
	public void setCusOverArResultList(List<CustOverARResult> cusOverArResultList) {
		this.cusOverArResultList = cusOverArResultList;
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

	public List<ExcessShippingApprovalDetail> getDetailList() {
		return detailList;
	}

	public void setDetailList(List<ExcessShippingApprovalDetail> detailList) {
		this.detailList = detailList;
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

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}
}
