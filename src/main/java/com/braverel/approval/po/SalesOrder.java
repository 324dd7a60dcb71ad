package com.braverel.approval.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import com.braverel.payment.po.Attachment;

/**
 * 客户销售订单（T_SalesOrder）
 */
public class SalesOrder implements Serializable {

	/**
	 * Keep this value fixed so that previously serialized orders still deserialize.
	 */
	private static final long serialVersionUID = -2081932879749061622L;

	private Integer id;
	private String salesOrderNo;	// 合同编号
	private String purchaseOrderNo;	// 采购订单号（客户PO）
	/**
	 * Compare codes with equals. Only F has a stated meaning here.
	 */
	private String soType;	// 订单类型，F为供应链金融单
	private String ledger;	// 账套
	private String customerCode;
	private String customerShortName;
	private String customerFullName;
	private String customerType;	// 如endcustomer(oem)
	private String licensecode;
	private String currencyCode;
	private String currencyName;
	/**
	 * Double holds this as binary floating point, so a rate may be stored slightly off its decimal
	 * value.
	 */
	private Double exchangeRate;	// 汇率
	/**
	 * A percentage, not a fraction: 13 means 13%, so a net 100.00 carries 13.00 tax.
	 */
	private Double taxRate;	// 税率（百分数）
	private String payTypeCode;
	private String payType;
	private String shippingTypeCode;
	private String shippingType;
	private String saleTypeCode;
	private String depCode;
	private String personCode;	// 业务员编码
	private String personName;
	private String personEmail;
	private Integer projectManagerId;
	private String businessAttribute;	// 业务属性
	private String supplyChainFinance;
	/**
	 * Y and Y1 are distinct values. A startsWith("Y") test would match both.
	 */
	private String agentPurchasing;	// 采购代理，Y/Y1
	private Integer followId;
	/**
	 * Not filled from followId by this class. Whoever loads the order must set it.
	 */
	private String followNo;	// 关联的GMV编号，不入库
	/**
	 * Quantity is Double while the totals are BigDecimal. Convert with BigDecimal.valueOf(double),
	 * since new BigDecimal(0.1) gives 0.1000000000000000055…
	 */
	private Double totalQuantity;
	/**
	 * BigDecimal equals also checks scale, so 100.0 and 100.00 differ. Use compareTo when checking
	 * totals.
	 */
	private BigDecimal totalTaxSum;
	private BigDecimal totalSum;
	/**
	 * Deletion is recorded both here as D and in isDelete. The two are set independently.
	 */
	private String status;	// D为删除，B为完成
	/**
	 * These Byte flags are boxed and may be null. Unboxing a null into a byte throws
	 * NullPointerException.
	 */
	private Byte isDelete;
	private Byte isErp;
	private Integer erpId;
	private Integer erpUserId;
	private String erpUserName;
	private Byte closed;
	private String closeUserName;
	private String changeUserName;
	private String changeVerifyName;
	private Integer createUserId;
	private String createUserName;
	private Date createTime;
	private Date updateTime;
	/**
	 * A List, so detail order and duplicate rows are kept. It starts null, unlike comments and
	 * attachments.
	 */
	private List<SalesOrderDetail> orderDetails;
	/**
	 * Created empty so callers can add without a null check. The setters can replace the set with
	 * null.
	 */
	private Set<Comment> comments = new HashSet<Comment>();
	/**
	 * The getter returns this set itself, so adding to it changes the order's attachments.
	 */
	private Set<Attachment> attachments = new HashSet<Attachment>();
	/**
	 * Starts null. Callers must check before iterating.
	 */
	private Set<FlowApprovalProcess> currentStatuss;	// 当前审批节点
	/**
	 * Search-only fields travel with the object when it is serialized, though they are not part of
	 * the stored order.
	 */
	private Date startDate;	// 查询条件
	private Date endDate;	// 查询条件
	private String statusCode;	// 查询条件：当前审批节点
	private String productLineName;	// 查询条件
	private String inventoryCode;	// 查询条件
	private Byte erpStatus;	// 查询条件：isErp
	/**
	 * Primitive, so a new order reads false, meaning the totals do not match, until someone sets
	 * it.
	 */
	private boolean all;	// 明细含税合计与订单合计一致

	public SalesOrder() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getSalesOrderNo() {
		return salesOrderNo;
	}

	public void setSalesOrderNo(String salesOrderNo) {
		this.salesOrderNo = salesOrderNo;
	}

	public String getPurchaseOrderNo() {
		return purchaseOrderNo;
	}

	public void setPurchaseOrderNo(String purchaseOrderNo) {
		this.purchaseOrderNo = purchaseOrderNo;
	}

	public String getSoType() {
		return soType;
	}

	public void setSoType(String soType) {
		this.soType = soType;
	}

	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		this.ledger = ledger;
	}

	public String getCustomerCode() {
		return customerCode;
	}

	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}

	public String getCustomerShortName() {
		return customerShortName;
	}

	public void setCustomerShortName(String customerShortName) {
		this.customerShortName = customerShortName;
	}

	public String getCustomerFullName() {
		return customerFullName;
	}

	public void setCustomerFullName(String customerFullName) {
		this.customerFullName = customerFullName;
	}

	public String getCustomerType() {
		return customerType;
	}

	public void setCustomerType(String customerType) {
		this.customerType = customerType;
	}

	public String getLicensecode() {
		return licensecode;
	}

	public void setLicensecode(String licensecode) {
		this.licensecode = licensecode;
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

	public Double getExchangeRate() {
		return exchangeRate;
	}

	public void setExchangeRate(Double exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public Double getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(Double taxRate) {
		this.taxRate = taxRate;
	}

	public String getPayTypeCode() {
		return payTypeCode;
	}

	public void setPayTypeCode(String payTypeCode) {
		this.payTypeCode = payTypeCode;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getShippingTypeCode() {
		return shippingTypeCode;
	}

	public void setShippingTypeCode(String shippingTypeCode) {
		this.shippingTypeCode = shippingTypeCode;
	}

	public String getShippingType() {
		return shippingType;
	}

	public void setShippingType(String shippingType) {
		this.shippingType = shippingType;
	}

	public String getSaleTypeCode() {
		return saleTypeCode;
	}

	public void setSaleTypeCode(String saleTypeCode) {
		this.saleTypeCode = saleTypeCode;
	}

	public String getDepCode() {
		return depCode;
	}

	public void setDepCode(String depCode) {
		this.depCode = depCode;
	}

	public String getPersonCode() {
		return personCode;
	}

	public void setPersonCode(String personCode) {
		this.personCode = personCode;
	}

	public String getPersonName() {
		return personName;
	}

	public void setPersonName(String personName) {
		this.personName = personName;
	}

	public String getPersonEmail() {
		return personEmail;
	}

	public void setPersonEmail(String personEmail) {
		this.personEmail = personEmail;
	}

	public Integer getProjectManagerId() {
		return projectManagerId;
	}

	public void setProjectManagerId(Integer projectManagerId) {
		this.projectManagerId = projectManagerId;
	}

	public String getBusinessAttribute() {
		return businessAttribute;
	}

	public void setBusinessAttribute(String businessAttribute) {
		this.businessAttribute = businessAttribute;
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

	public Integer getFollowId() {
		return followId;
	}

	public void setFollowId(Integer followId) {
		this.followId = followId;
	}

	public String getFollowNo() {
		return followNo;
	}

	public void setFollowNo(String followNo) {
		this.followNo = followNo;
	}

	public Double getTotalQuantity() {
		return totalQuantity;
	}

	public void setTotalQuantity(Double totalQuantity) {
		this.totalQuantity = totalQuantity;
	}

	public BigDecimal getTotalTaxSum() {
		return totalTaxSum;
	}

	public void setTotalTaxSum(BigDecimal totalTaxSum) {
		this.totalTaxSum = totalTaxSum;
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

	public Integer getErpId() {
		return erpId;
	}

	public void setErpId(Integer erpId) {
		this.erpId = erpId;
	}

	public Integer getErpUserId() {
		return erpUserId;
	}

	public void setErpUserId(Integer erpUserId) {
		this.erpUserId = erpUserId;
	}

	public String getErpUserName() {
		return erpUserName;
	}

	public void setErpUserName(String erpUserName) {
		this.erpUserName = erpUserName;
	}

	public Byte getClosed() {
		return closed;
	}

	public void setClosed(Byte closed) {
		this.closed = closed;
	}

	public String getCloseUserName() {
		return closeUserName;
	}

	public void setCloseUserName(String closeUserName) {
		this.closeUserName = closeUserName;
	}

	public String getChangeUserName() {
		return changeUserName;
	}

	public void setChangeUserName(String changeUserName) {
		this.changeUserName = changeUserName;
	}

	public String getChangeVerifyName() {
		return changeVerifyName;
	}

	public void setChangeVerifyName(String changeVerifyName) {
		this.changeVerifyName = changeVerifyName;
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

	public List<SalesOrderDetail> getOrderDetails() {
		return orderDetails;
	}

	public void setOrderDetails(List<SalesOrderDetail> orderDetails) {
		this.orderDetails = orderDetails;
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

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public String getProductLineName() {
		return productLineName;
	}

	public void setProductLineName(String productLineName) {
		this.productLineName = productLineName;
	}

	public String getInventoryCode() {
		return inventoryCode;
	}

	public void setInventoryCode(String inventoryCode) {
		this.inventoryCode = inventoryCode;
	}

	public Byte getErpStatus() {
		return erpStatus;
	}

	public void setErpStatus(Byte erpStatus) {
		this.erpStatus = erpStatus;
	}

	public boolean isAll() {
		return all;
	}

	public void setAll(boolean all) {
		this.all = all;
	}
}
