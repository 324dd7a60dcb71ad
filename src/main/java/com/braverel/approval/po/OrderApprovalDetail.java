/*
 * One line of an order approval, approved per product line. It holds a row number, inventory codes
 * and names, class and product line ids, quantity, prices, expected date and a status, with who
 * approved or returned it and when. It keeps its parent OrderApproval as an object reference,
 * which must be kept consistent with the parent's detail set by hand.
 */
package com.braverel.approval.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 订单审批明细：按产品线逐行审批
 */
public class OrderApprovalDetail implements Serializable {

	private static final long serialVersionUID = -3015228127333773043L;

	private Integer id;
	/**
	 * Setting this does not add the detail to getOrderApproval().getOrderApprovalDetails(); both
	 * assignments are needed for the two sides to agree.
	 */
	private OrderApproval orderApproval;
	private Integer rowNo;
	private String inventoryCode;
	private String inventoryName;
	private String customerInventoryCode;
	private Integer inventoryClassId;
	/**
	 * Per the OrderApproval query comment, productLineIdList holds the current user's product
	 * lines, and that list is what this value is matched against.
	 */
	private Integer productLineId;
	/**
	 * Double is binary floating point, so fractional quantities may not be exact: 0.1 + 0.2 gives
	 * 0.30000000000000004. Convert with BigDecimal.valueOf(quantity) before multiplying by a
	 * BigDecimal price to keep the decimal form.
	 */
	private Double quantity;
	/**
	 * Net and tax-inclusive unit prices are stored separately, and neither is derived from the
	 * other here. Compare them with compareTo, because new BigDecimal("1.0").equals(new
	 * BigDecimal("1.00")) is false on scale while compareTo returns 0.
	 */
	private BigDecimal unitPrice;
	private BigDecimal taxUnitPrice;
	private Date expectDate;
	/**
	 * Separate actor fields follow for approval and for return. A status change here clears
	 * neither group, so a row returned after approval can carry both.
	 */
	private String status;	// N待审批，Y通过，B退回
	private Integer approvalUserId;
	/**
	 * Stored next to approvalUserId as its own value; nothing here links the name to the id.
	 */
	private String approvalUser;
	private Date approvalTime;
	private Integer backUserId;
	private String backUser;
	private Date backTime;
	private Byte isDelete;
	private Date createTime;
	private Date updateTime;

	public OrderApprovalDetail() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public OrderApproval getOrderApproval() {
		return orderApproval;
	}

	public void setOrderApproval(OrderApproval orderApproval) {
		this.orderApproval = orderApproval;
	}

	public Integer getRowNo() {
		return rowNo;
	}

	public void setRowNo(Integer rowNo) {
		this.rowNo = rowNo;
	}

	public String getInventoryCode() {
		return inventoryCode;
	}

	public void setInventoryCode(String inventoryCode) {
		this.inventoryCode = inventoryCode;
	}

	public String getInventoryName() {
		return inventoryName;
	}

	public void setInventoryName(String inventoryName) {
		this.inventoryName = inventoryName;
	}

	public String getCustomerInventoryCode() {
		return customerInventoryCode;
	}

	public void setCustomerInventoryCode(String customerInventoryCode) {
		this.customerInventoryCode = customerInventoryCode;
	}

	public Integer getInventoryClassId() {
		return inventoryClassId;
	}

	public void setInventoryClassId(Integer inventoryClassId) {
		this.inventoryClassId = inventoryClassId;
	}

	public Integer getProductLineId() {
		return productLineId;
	}

	public void setProductLineId(Integer productLineId) {
		this.productLineId = productLineId;
	}

	public Double getQuantity() {
		return quantity;
	}

	public void setQuantity(Double quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(BigDecimal unitPrice) {
		this.unitPrice = unitPrice;
	}

	public BigDecimal getTaxUnitPrice() {
		return taxUnitPrice;
	}

	public void setTaxUnitPrice(BigDecimal taxUnitPrice) {
		this.taxUnitPrice = taxUnitPrice;
	}

	public Date getExpectDate() {
		return expectDate;
	}

	public void setExpectDate(Date expectDate) {
		this.expectDate = expectDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Integer getApprovalUserId() {
		return approvalUserId;
	}

	public void setApprovalUserId(Integer approvalUserId) {
		this.approvalUserId = approvalUserId;
	}

	public String getApprovalUser() {
		return approvalUser;
	}

	public void setApprovalUser(String approvalUser) {
		this.approvalUser = approvalUser;
	}

	public Date getApprovalTime() {
		return approvalTime;
	}

	public void setApprovalTime(Date approvalTime) {
		this.approvalTime = approvalTime;
	}

	public Integer getBackUserId() {
		return backUserId;
	}

	public void setBackUserId(Integer backUserId) {
		this.backUserId = backUserId;
	}

	public String getBackUser() {
		return backUser;
	}

	public void setBackUser(String backUser) {
		this.backUser = backUser;
	}

	public Date getBackTime() {
		return backTime;
	}

	public void setBackTime(Date backTime) {
		this.backTime = backTime;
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
}
