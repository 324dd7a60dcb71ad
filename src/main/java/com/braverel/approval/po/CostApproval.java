/*
 * Holds one expense claim: its serial number, category, creator and organisation, the unit and
 * department the cost is charged to, currency and rate, totals and loan offset, travel and
 * department-cost fields, status and timestamps. Detail and summary rows sit in separate lists for
 * each category, plus a daily traffic list. A set of linked CRM visit records, comments and
 * attachments is kept alongside them. The lists start null and the three sets start empty. Callers
 * must null-check the lists but can add to the sets directly.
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
 * 费用报销单（T_CostApproval）：category 为 daily 日常、travel 差旅、dept
 * 部门报销，各自的明细和汇总见各 List。
 */
public class CostApproval implements Serializable {

	private static final long serialVersionUID = 1700688823610482317L;

	private Integer id;
	private String serialNo;
	/**
	 * Nothing in the bean ties category to the lists. Setting category neither clears nor fills
	 * any list, so callers keep the two consistent themselves.
	 */
	private String category;	// daily / travel / dept
	private Integer createUserId;
	private String createUserName;
	/**
	 * buId with buName and departmentId with departmentName are stored as independent pairs.
	 * Setting an id does not update its name.
	 */
	private Integer buId;
	private String buName;
	private Integer regionId;
	private Integer departmentId;
	private String departmentName;
	/**
	 * Kept separate from buId and departmentId, so the unit and department charged can differ from
	 * those two fields.
	 */
	private Integer costBuId;	// 费用归属 BU
	private Integer costDepartmentId;	// 费用归属部门
	private Integer currencyId;
	private String currencyName;
	/**
	 * A Double, unlike the BigDecimal amounts. To mix the two, use BigDecimal.valueOf(rate):
	 * valueOf(0.1) gives 0.1, while new BigDecimal(0.1) gives the long binary expansion of the
	 * double. A null rate throws NullPointerException on unboxing.
	 */
	private Double rate;	// 币种汇率，换算人民币用
	/**
	 * All three amounts may be null until set. Compare them with compareTo, since equals treats
	 * 5.0 and 5.00 as different values.
	 */
	private BigDecimal totalSum;	// 报销合计（原币）
	private BigDecimal debt;	// 借款余额
	private BigDecimal deduct;	// 本次冲借款金额
	private String travelPurpose;
	private Integer travelPlaceId;
	private String travelPlaceName;
	private Integer departmentCostTypeId;
	private String departmentCostTypeName;
	private String prompt;	// 超出额度的提示
	/**
	 * A String code, so compare it with equals, such as "B".equals(status), never with ==.
	 */
	private String status;	// D 删除，B 完成
	/**
	 * A Byte that may be null. Use equals or a null check rather than unboxing.
	 */
	private Byte isDelete;
	private Date createTime;
	private Date updateTime;
	/**
	 * Starts null, unlike comments and attachments. Check it for null before iterating.
	 */
	private Set<FlowApprovalProcess> currentStatuss;	// 当前审批节点
	private Date startDate;	// 查询条件：创建时间起
	private Date endDate;	// 查询条件：创建时间止
	private String statusCode;	// 查询条件：当前审批节点代码
	/**
	 * All seven lists below start null. A claim of one category keeps whatever the caller put in
	 * the other categories' lists, including null.
	 */
	private List<CostTravelCollect> travelCollectList;
	private List<CostTravelDetail> travelDetailList;
	private List<CostDailyDetail> dailyDetailList;
	private List<CostDailyCollect> dailyCollectList;
	private List<CostDailyTraffic> dailyTrafficList;
	private List<CostDepartmentCollect> deptCollectList;
	private List<CostDepartmentDetail> deptDetailList;
	/**
	 * The three sets start as empty HashSets with initial capacity 0, so a new claim accepts
	 * additions without a null check. A setter can still put null back.
	 */
	private Set<CostDailyCRM> dailyCrmSet = new HashSet<CostDailyCRM>(0);	// 日常报销关联的 CRM 拜访记录
	private Set<Comment> comments = new HashSet<Comment>(0);
	private Set<Attachment> attachments = new HashSet<Attachment>(0);
	private Integer backupId;	// 来源草稿（CostApprovalCopy）的 id，不持久化

	public CostApproval() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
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

	public Integer getBuId() {
		return buId;
	}

	public void setBuId(Integer buId) {
		this.buId = buId;
	}

	public String getBuName() {
		return buName;
	}

	public void setBuName(String buName) {
		this.buName = buName;
	}

	public Integer getRegionId() {
		return regionId;
	}

	public void setRegionId(Integer regionId) {
		this.regionId = regionId;
	}

	public Integer getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(Integer departmentId) {
		this.departmentId = departmentId;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public Integer getCostBuId() {
		return costBuId;
	}

	public void setCostBuId(Integer costBuId) {
		this.costBuId = costBuId;
	}

	public Integer getCostDepartmentId() {
		return costDepartmentId;
	}

	public void setCostDepartmentId(Integer costDepartmentId) {
		this.costDepartmentId = costDepartmentId;
	}

	public Integer getCurrencyId() {
		return currencyId;
	}

	public void setCurrencyId(Integer currencyId) {
		this.currencyId = currencyId;
	}

	public String getCurrencyName() {
		return currencyName;
	}

	public void setCurrencyName(String currencyName) {
		this.currencyName = currencyName;
	}

	public Double getRate() {
		return rate;
	}

	public void setRate(Double rate) {
		this.rate = rate;
	}

	public BigDecimal getTotalSum() {
		return totalSum;
	}

	public void setTotalSum(BigDecimal totalSum) {
		this.totalSum = totalSum;
	}

	public BigDecimal getDebt() {
		return debt;
	}

	public void setDebt(BigDecimal debt) {
		this.debt = debt;
	}

	public BigDecimal getDeduct() {
		return deduct;
	}

	public void setDeduct(BigDecimal deduct) {
		this.deduct = deduct;
	}

	public String getTravelPurpose() {
		return travelPurpose;
	}

	public void setTravelPurpose(String travelPurpose) {
		this.travelPurpose = travelPurpose;
	}

	public Integer getTravelPlaceId() {
		return travelPlaceId;
	}

	public void setTravelPlaceId(Integer travelPlaceId) {
		this.travelPlaceId = travelPlaceId;
	}

	public String getTravelPlaceName() {
		return travelPlaceName;
	}

	public void setTravelPlaceName(String travelPlaceName) {
		this.travelPlaceName = travelPlaceName;
	}

	public Integer getDepartmentCostTypeId() {
		return departmentCostTypeId;
	}

	public void setDepartmentCostTypeId(Integer departmentCostTypeId) {
		this.departmentCostTypeId = departmentCostTypeId;
	}

	public String getDepartmentCostTypeName() {
		return departmentCostTypeName;
	}

	public void setDepartmentCostTypeName(String departmentCostTypeName) {
		this.departmentCostTypeName = departmentCostTypeName;
	}

	public String getPrompt() {
		return prompt;
	}

	public void setPrompt(String prompt) {
		this.prompt = prompt;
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

	/**
	 * Returns the stored list itself, so changes made through it alter this claim's travel
	 * summaries directly.
	 */
	public List<CostTravelCollect> getTravelCollectList() {
		return travelCollectList;
	}

	public void setTravelCollectList(List<CostTravelCollect> travelCollectList) {
		this.travelCollectList = travelCollectList;
	}

	public List<CostTravelDetail> getTravelDetailList() {
		return travelDetailList;
	}

	public void setTravelDetailList(List<CostTravelDetail> travelDetailList) {
		this.travelDetailList = travelDetailList;
	}

	public List<CostDailyDetail> getDailyDetailList() {
		return dailyDetailList;
	}

	public void setDailyDetailList(List<CostDailyDetail> dailyDetailList) {
		this.dailyDetailList = dailyDetailList;
	}

	public List<CostDailyCollect> getDailyCollectList() {
		return dailyCollectList;
	}

	public void setDailyCollectList(List<CostDailyCollect> dailyCollectList) {
		this.dailyCollectList = dailyCollectList;
	}

	public List<CostDailyTraffic> getDailyTrafficList() {
		return dailyTrafficList;
	}

	public void setDailyTrafficList(List<CostDailyTraffic> dailyTrafficList) {
		this.dailyTrafficList = dailyTrafficList;
	}

	public List<CostDepartmentCollect> getDeptCollectList() {
		return deptCollectList;
	}

	public void setDeptCollectList(List<CostDepartmentCollect> deptCollectList) {
		this.deptCollectList = deptCollectList;
	}

	public List<CostDepartmentDetail> getDeptDetailList() {
		return deptDetailList;
	}

	public void setDeptDetailList(List<CostDepartmentDetail> deptDetailList) {
		this.deptDetailList = deptDetailList;
	}

	public Set<CostDailyCRM> getDailyCrmSet() {
		return dailyCrmSet;
	}

	/**
	 * Replaces the set with the caller's reference as given. Later changes through that reference
	 * show up on this claim too.
	 */
	public void setDailyCrmSet(Set<CostDailyCRM> dailyCrmSet) {
		this.dailyCrmSet = dailyCrmSet;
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
