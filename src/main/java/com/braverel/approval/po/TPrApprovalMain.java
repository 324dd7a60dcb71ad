/*
 * Holds one purchase request header as a serializable bean: identifying and classification fields,
 * totals, audit fields, the child collections of detail lines, stock rows, change records,
 * comments, attachments and current approval nodes, plus four search filter fields that travel in
 * the same object as the stored data. Every member is a private field behind a getter and setter
 * with no checks, so null, empty and out-of-range values are accepted as given. Only comments and
 * attachments start as empty sets; every other collection, and every boxed number, starts null
 * until a caller sets it.
 */
package com.braverel.approval.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import com.braverel.payment.po.Attachment;

/**
 * 请购（PR）申请主表 T_PrApprovalMain
 */
public class TPrApprovalMain implements Serializable {

	/**
	 * Fixed so serialized instances stay readable after field changes; changing the value makes
	 * earlier serialized forms fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -2939606341750337488L;

	/**
	 * Boxed Integer: null until assigned, and unboxing a null into int throws
	 * NullPointerException.
	 */
	private Integer id;
	private String prNo;	// PR编号
	/**
	 * Kept as free text; nothing here checks that it follows the N-plus-flag form, so a caller
	 * testing a flag must handle null and shorter strings.
	 */
	private String prType;	// 由N加S/B/I/E/F标志组成
	private String ledger;
	private Integer buId;
	private String productLineName;
	private String sample;	// 样品
	private String byd;
	private String office;	// 内销
	private String salesTag;
	private String supplyChainFinance;
	private String agentPurchasing;	// Y1为代理采购下单
	private String condition4;
	private Integer projectManagerId;
	private String personEmail;	// 业务员邮箱
	private String vendor;
	private String saleOrderNo;
	private String ctSelect;	// 选CT的节点代码
	private String currencyCode;
	private String currencyName;
	/**
	 * Double quantities are binary floating point, so sums of fractional values can carry rounding
	 * error, unlike totalSum.
	 */
	private Double totalQuantity;
	private Double totalChangeQuantity;
	/**
	 * BigDecimal equals also compares scale, so 10.0 and 10.00 are not equal; use compareTo to
	 * compare amounts.
	 */
	private BigDecimal totalSum;
	/**
	 * Plain string, not an enum: any value can be stored, and it is independent of isDelete, which
	 * this class never keeps in step with it.
	 */
	private String status;	// D删除，B完成
	/**
	 * Boxed Byte flag; unboxing a null into byte throws NullPointerException, so check for null
	 * first.
	 */
	private Byte isDelete;
	private Byte isErp;
	private Integer createUserId;
	private String createUserName;
	private Date createTime;
	private Date updateTime;
	/**
	 * A List keeps order and allows the same line twice, while csrDetails below is a Set of the
	 * same type whose duplicate rule comes from that type's equals and hashCode.
	 */
	private List<TPrApprovalDetail> details;
	private Set<TPrApprovalDetail> csrDetails;	// CSR备货明细
	private Set<PrInventorys> prInventorys;
	private Set<TPrUpdateRecord> updateRecords;
	/**
	 * Starts as an empty HashSet so callers can add without a null check; setComments(null) undoes
	 * that and makes the getter return null.
	 */
	private Set<Comment> comments = new HashSet<Comment>();
	private Set<Attachment> attachments = new HashSet<Attachment>();
	/**
	 * Starts null, unlike comments and attachments, so callers must check for null before
	 * iterating.
	 */
	private Set<FlowApprovalProcess> currentStatuss;	// 当前审批节点
	/**
	 * Filter fields for searches; nothing in this class reads them, and they are serialized
	 * together with the stored fields.
	 */
	private Date startDate;	// 查询条件
	private Date endDate;	// 查询条件
	private String inventory;	// 查询条件：存货编码
	private String statusCode;	// 查询条件：当前审批节点

	/**
	 * Leaves all fields at their defaults; the two initialized sets are the only non-null members
	 * after construction.
	 */
	public TPrApprovalMain() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getPrNo() {
		return prNo;
	}

	public void setPrNo(String prNo) {
		this.prNo = prNo;
	}

	public String getPrType() {
		return prType;
	}

	public void setPrType(String prType) {
		this.prType = prType;
	}

	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		this.ledger = ledger;
	}

	public Integer getBuId() {
		return buId;
	}

	public void setBuId(Integer buId) {
		this.buId = buId;
	}

	public String getProductLineName() {
		return productLineName;
	}

	public void setProductLineName(String productLineName) {
		this.productLineName = productLineName;
	}

	public String getSample() {
		return sample;
	}

	public void setSample(String sample) {
		this.sample = sample;
	}

	public String getByd() {
		return byd;
	}

	public void setByd(String byd) {
		this.byd = byd;
	}

	public String getOffice() {
		return office;
	}

	public void setOffice(String office) {
		this.office = office;
	}

	public String getSalesTag() {
		return salesTag;
	}

	public void setSalesTag(String salesTag) {
		this.salesTag = salesTag;
	}

	public String getSupplyChainFinance() {
		return supplyChainFinance;
	}

	public void setSupplyChainFinance(String supplyChainFinance) {
		this.supplyChainFinance = supplyChainFinance;
	}

	public String getAgentPurchasing() {
		return agentPurchasing;
	}

	public void setAgentPurchasing(String agentPurchasing) {
		this.agentPurchasing = agentPurchasing;
	}

	public String getCondition4() {
		return condition4;
	}

	public void setCondition4(String condition4) {
		this.condition4 = condition4;
	}

	public Integer getProjectManagerId() {
		return projectManagerId;
	}

	public void setProjectManagerId(Integer projectManagerId) {
		this.projectManagerId = projectManagerId;
	}

	public String getPersonEmail() {
		return personEmail;
	}

	public void setPersonEmail(String personEmail) {
		this.personEmail = personEmail;
	}

	public String getVendor() {
		return vendor;
	}

	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

	public String getSaleOrderNo() {
		return saleOrderNo;
	}

	public void setSaleOrderNo(String saleOrderNo) {
		this.saleOrderNo = saleOrderNo;
	}

	public String getCtSelect() {
		return ctSelect;
	}

	public void setCtSelect(String ctSelect) {
		this.ctSelect = ctSelect;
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

	public Double getTotalQuantity() {
		return totalQuantity;
	}

	public void setTotalQuantity(Double totalQuantity) {
		this.totalQuantity = totalQuantity;
	}

	public Double getTotalChangeQuantity() {
		return totalChangeQuantity;
	}

	public void setTotalChangeQuantity(Double totalChangeQuantity) {
		this.totalChangeQuantity = totalChangeQuantity;
	}

	public BigDecimal getTotalSum() {
		return totalSum;
	}

	public void setTotalSum(BigDecimal totalSum) {
		this.totalSum = totalSum;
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

	public Byte getIsErp() {
		return isErp;
	}

	public void setIsErp(Byte isErp) {
		this.isErp = isErp;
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

	public List<TPrApprovalDetail> getDetails() {
		// Returns the live list, not a copy, so changes made through it change this object.
		return details;
	}

	public void setDetails(List<TPrApprovalDetail> details) {
		this.details = details;
	}

	public Set<TPrApprovalDetail> getCsrDetails() {
		return csrDetails;
	}

	public void setCsrDetails(Set<TPrApprovalDetail> csrDetails) {
		this.csrDetails = csrDetails;
	}

	public Set<PrInventorys> getPrInventorys() {
		return prInventorys;
	}

	public void setPrInventorys(Set<PrInventorys> prInventorys) {
		this.prInventorys = prInventorys;
	}

	public Set<TPrUpdateRecord> getUpdateRecords() {
		return updateRecords;
	}

	public void setUpdateRecords(Set<TPrUpdateRecord> updateRecords) {
		this.updateRecords = updateRecords;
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

	public String getInventory() {
		return inventory;
	}

	public void setInventory(String inventory) {
		this.inventory = inventory;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}
}
