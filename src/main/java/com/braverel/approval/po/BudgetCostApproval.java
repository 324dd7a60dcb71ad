/*
 * Holds a cost request drawn against a project budget. It carries the submitter, organisation,
 * currency, the budgeted, used and converted amounts, payment account details, status, cost detail
 * lines, current approval nodes, comments and attachments. The only method with logic,
 * getCurrentStatusSet, reduces the set of current approval nodes to a single node for callers that
 * want one. The comment and attachment sets start empty, while detailList and currentStatuss stay
 * null until a setter fills them.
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
 * 项目预算费用申请（T_BudgetCostApproval），按预算单号 budgetNo 使用预算。
 */
public class BudgetCostApproval implements Serializable {

	private static final long serialVersionUID = 1865831935759836285L;

	private Integer id;
	private String budgetNo;
	private String name;
	private Integer submitPerson;	// 申请人 id
	private String submitPersonName;
	private Date submitDate;
	private Integer buId;
	private Integer departmentId;
	private String regionName;
	private Integer currencyId;
	private String currencyCode;
	private String currencyName;
	private BigDecimal budgetSum;
	private BigDecimal useSum;
	private BigDecimal useRateSum;	// 折算成预算币种的金额
	/**
	 * payType is an Integer, so it can be null. Comparing it with an int unboxes it and throws
	 * NullPointerException when null, so use equals or check for null first.
	 */
	private Integer payType;	// 0 对公，其他 对私
	private String bankName;
	private String bankaccount;
	private String accountName;
	private String status;	// D 删除，B 完成
	/**
	 * A Byte that may be null. Compare it with equals or guard against null before unboxing.
	 */
	private Byte isDelete;
	private Date updateTime;
	private Date startDate;	// 查询条件：提交时间起
	private Date endDate;	// 查询条件：提交时间止
	/**
	 * Starts null, not empty, so callers must null-check before iterating or adding.
	 */
	private List<BudgetCostDetail> detailList;
	/**
	 * A set of nodes; getCurrentStatusSet hands back just one of them.
	 */
	private Set<FlowApprovalProcess> currentStatuss;	// 当前审批节点
	/**
	 * Both sets start as empty HashSets, so a new instance can be added to without a null check. A
	 * setter can still replace them with null.
	 */
	private Set<Comment> comments = new HashSet<Comment>(0);
	private Set<Attachment> attachments = new HashSet<Attachment>(0);

	public BudgetCostApproval() {
	}

	/** currentStatuss 中的第一个节点，没有时为 null。 */
	public FlowApprovalProcess getCurrentStatusSet() {
		// The method returns on the first pass of the loop, so it looks at no more than one
		// element. With a HashSet, which node comes first depends on the set's iteration order,
		// not on insertion order. A null set and an empty set both fall through to null.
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

	public BigDecimal getUseRateSum() {
		return useRateSum;
	}

	public void setUseRateSum(BigDecimal useRateSum) {
		this.useRateSum = useRateSum;
	}

	public Integer getPayType() {
		return payType;
	}

	public void setPayType(Integer payType) {
		this.payType = payType;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankaccount() {
		return bankaccount;
	}

	public void setBankaccount(String bankaccount) {
		this.bankaccount = bankaccount;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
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

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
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

	public List<BudgetCostDetail> getDetailList() {
		return detailList;
	}

	public void setDetailList(List<BudgetCostDetail> detailList) {
		this.detailList = detailList;
	}

	public Set<FlowApprovalProcess> getCurrentStatuss() {
		return currentStatuss;
	}

	public void setCurrentStatuss(Set<FlowApprovalProcess> currentStatuss) {
		// Stores the caller's set reference as given. Later changes made through that reference
		// show up here as well.
		this.currentStatuss = currentStatuss;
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
}
