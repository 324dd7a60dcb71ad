/*
 * Holds one budget request with its header data, money totals, date filters, current approval
 * nodes, detail lines, comments and attachments. comments and attachments start as empty sets,
 * while currentStatuss and detailList start null, so code that reads them needs different null
 * handling. getCurrentStatusSet returns one node out of currentStatuss.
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
 * 项目预算申请（T_BudgetApproval）。
 */
public class BudgetApproval implements Serializable {

	private static final long serialVersionUID = 4628602997364083793L;

	private Integer id;
	private String budgetNo;
	private String name;
	/**
	 * type is the id and typeName a separate text copy; setting one does not update the other.
	 */
	private Integer type;	// 预算类型 id，见 BudgetTypeSet
	private String typeName;
	private Integer submitPerson;	// 申请人 id
	private String submitPersonName;
	private Date submitDate;
	private String chargePerson;
	private String chargePersonEmail;	// 项目负责人邮箱
	private Integer buId;
	private Integer departmentId;
	private String regionName;
	/**
	 * currencyId, currencyCode and currencyName are three independent fields, with no check that
	 * they describe the same currency.
	 */
	private Integer currencyId;
	private String currencyCode;
	private String currencyName;
	/**
	 * budgetSum and useSum are stored as given; nothing here subtracts one from the other or
	 * checks that use stays within the budget.
	 */
	private BigDecimal budgetSum;	// 预算合计
	private BigDecimal useSum;	// 已使用金额
	private Date startDate;	// 预算开始日期（也是查询条件）
	private String status;	// D 删除，B 完成
	private Byte isDelete;
	/**
	 * startDate and endDate are independent; nothing here orders them.
	 */
	private Date endDate;	// 查询条件：开始日期止
	private Set<FlowApprovalProcess> currentStatuss;	// 当前审批节点
	private List<BudgetApprovalDetail> detailList;
	/**
	 * Starts as an empty HashSet, so getComments returns an empty set rather than null until a
	 * setter replaces it.
	 */
	private Set<Comment> comments = new HashSet<Comment>(0);
	/**
	 * Like comments, this is empty rather than null until replaced.
	 */
	private Set<Attachment> attachments = new HashSet<Attachment>(0);
	/**
	 * backupId is only carried; nothing in this class reads it.
	 */
	private Integer backupId;	// 来源草稿 id，不持久化

	public BudgetApproval() {
	}

	/** currentStatuss 中的第一个节点，没有时为 null。 */
	public FlowApprovalProcess getCurrentStatusSet() {
		// The loop returns on its first pass, so only the element the set's iterator yields first
		// is read. With several nodes, the choice follows the set's iteration order; for a HashSet
		// that order is not defined and should not be relied on.
		if (currentStatuss != null) {
			for (FlowApprovalProcess fap : currentStatuss) {
				return fap;
			}
		}
		return null;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getBudgetNo() {
		return budgetNo;
	}

	public void setBudgetNo(String budgetNo) {
		this.budgetNo = budgetNo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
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

	public Date getSubmitDate() {
		return submitDate;
	}

	public void setSubmitDate(Date submitDate) {
		this.submitDate = submitDate;
	}

	public String getChargePerson() {
		return chargePerson;
	}

	public void setChargePerson(String chargePerson) {
		this.chargePerson = chargePerson;
	}

	public String getChargePersonEmail() {
		return chargePersonEmail;
	}

	public void setChargePersonEmail(String chargePersonEmail) {
		this.chargePersonEmail = chargePersonEmail;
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

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public Integer getCurrencyId() {
		return currencyId;
	}

	public void setCurrencyId(Integer currencyId) {
		this.currencyId = currencyId;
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

	public BigDecimal getBudgetSum() {
		return budgetSum;
	}

	public void setBudgetSum(BigDecimal budgetSum) {
		this.budgetSum = budgetSum;
	}

	public BigDecimal getUseSum() {
		return useSum;
	}

	public void setUseSum(BigDecimal useSum) {
		this.useSum = useSum;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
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

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public Set<FlowApprovalProcess> getCurrentStatuss() {
		return currentStatuss;
	}

	public void setCurrentStatuss(Set<FlowApprovalProcess> currentStatuss) {
		this.currentStatuss = currentStatuss;
	}

	public List<BudgetApprovalDetail> getDetailList() {
		return detailList;
	}

	public void setDetailList(List<BudgetApprovalDetail> detailList) {
		// The list is kept by reference, so later changes to the passed list show through
		// getDetailList.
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

	public Integer getBackupId() {
		return backupId;
	}

	public void setBackupId(Integer backupId) {
		this.backupId = backupId;
	}
}
