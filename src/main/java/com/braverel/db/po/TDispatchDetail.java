/*
 * Serializable line of a dispatch, holding order and order-line ids, inventory ids and codes, tax
 * rate, quantity, net and tax-inclusive unit prices and amounts, payment, status, date and batch
 * number. It also links to its TDispatch parent and to a TInventory. Two bulk constructors fill
 * most fields at once; neither computes amounts from quantity and price, so whatever values they
 * are given are stored as they are. The only logic is in getPayment, which replaces a missing
 * payment with zero.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.struts2.json.annotations.JSON;

/**
 * 
 * 发货单 商品明细
 *
 */
public class TDispatchDetail implements Serializable {

	private static final long serialVersionUID = 4685852494382925505L;
	private Integer id;
	/**
	 * The parent is held both as an object and as dispatchId; nothing here keeps the two equal.
	 */
	private TDispatch TDispatch;
	private Integer dispatchId;
	private Integer orderId;			// 外键，订单
	private String orderNo;		// 订单号
	private Integer orderDetailId;	// 外键，订单明细
	private Integer inventoryId;	// 外键，产品编码
	private String inventoryCode;	// 产品编码
	private String customerInventoryCode;	// 客户物料编码
	private Double taxRate;		// 税率(%)
	private Integer quantity;	// 数量
	private Double unitPrice;	// 不含税单价
	private Double taxUnitPrice;// 含税单价
	private Double sum ;		// 无税金额
	private Double taxSum ;		// 含税金额
	private Double payment ;	// 收款金额
	private Byte status ;	// 状态
	private Date date;
	private String inventoryName;
	private TInventory TInventory;
	private String batchNo;
	
	/**
	 * Fills every field except status, date, TInventory and batchNo, and is the only constructor
	 * that sets the TDispatch reference and inventoryName.
	 */
	public TDispatchDetail(Integer id, TDispatch TDispatch, Integer dispatchId,
			Integer orderId, String orderNo, Integer orderDetailId,
			Integer inventoryId, String inventoryCode,
			String customerInventoryCode, Double taxRate, Integer quantity,
			Double unitPrice, Double taxUnitPrice, Double sum, Double taxSum,
			Double payment, String inventoryName) {
		super();
		this.id = id;
		this.TDispatch = TDispatch;
		this.dispatchId = dispatchId;
		this.orderId = orderId;
		this.orderNo = orderNo;
		this.orderDetailId = orderDetailId;
		this.inventoryId = inventoryId;
		this.inventoryCode = inventoryCode;
		this.customerInventoryCode = customerInventoryCode;
		this.taxRate = taxRate;
		this.quantity = quantity;
		this.unitPrice = unitPrice;
		this.taxUnitPrice = taxUnitPrice;
		this.sum = sum;
		this.taxSum = taxSum;
		this.payment = payment;
		this.inventoryName = inventoryName;
	}

	public TDispatchDetail() {
	}

	/**
	 * Sets only the id; all other fields stay null.
	 */
	public TDispatchDetail(Integer id) {
		super();
		this.id = id;
	}

	/**
	 * Same as the full constructor minus the parent reference and inventoryName, which stay null;
	 * pair it with setTDispatch when the parent object is needed.
	 */
	public TDispatchDetail(Integer id, Integer dispatchId, Integer orderId,
			String orderNo, Integer orderDetailId, Integer inventoryId,
			String inventoryCode, String customerInventoryCode, Double taxRate,
			Integer quantity, Double unitPrice, Double taxUnitPrice,
			Double sum, Double taxSum, Double payment) {
		super();
		this.id = id;
		this.dispatchId = dispatchId;
		this.orderId = orderId;
		this.orderNo = orderNo;
		this.orderDetailId = orderDetailId;
		this.inventoryId = inventoryId;
		this.inventoryCode = inventoryCode;
		this.customerInventoryCode = customerInventoryCode;
		this.taxRate = taxRate;
		this.quantity = quantity;
		this.unitPrice = unitPrice;
		this.taxUnitPrice = taxUnitPrice;
		this.sum = sum;
		this.taxSum = taxSum;
		this.payment = payment;
	}
	
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getDispatchId() {
		return dispatchId;
	}

	public void setDispatchId(Integer dispatchId) {
		this.dispatchId = dispatchId;
	}

	public Integer getOrderId() {
		return orderId;
	}

	public void setOrderId(Integer orderId) {
		this.orderId = orderId;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public Integer getOrderDetailId() {
		return orderDetailId;
	}

	public void setOrderDetailId(Integer orderDetailId) {
		this.orderDetailId = orderDetailId;
	}

	public Integer getInventoryId() {
		return inventoryId;
	}

	public void setInventoryId(Integer inventoryId) {
		this.inventoryId = inventoryId;
	}

	public String getInventoryCode() {
		return inventoryCode;
	}

	public void setInventoryCode(String inventoryCode) {
		this.inventoryCode = inventoryCode;
	}

	public String getCustomerInventoryCode() {
		return customerInventoryCode;
	}

	public void setCustomerInventoryCode(String customerInventoryCode) {
		this.customerInventoryCode = customerInventoryCode;
	}

	public Double getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(Double taxRate) {
		this.taxRate = taxRate;
	}

	public Integer getQuantity() {
		return quantity;
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	public Double getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(Double unitPrice) {
		this.unitPrice = unitPrice;
	}

	public Double getTaxUnitPrice() {
		return taxUnitPrice;
	}

	public void setTaxUnitPrice(Double taxUnitPrice) {
		this.taxUnitPrice = taxUnitPrice;
	}

	public Double getSum() {
		return sum;
	}

	public void setSum(Double sum) {
		this.sum = sum;
	}

	public Double getTaxSum() {
		return taxSum;
	}

	public void setTaxSum(Double taxSum) {
		this.taxSum = taxSum;
	}

	/**
	 * Reports zero when payment is null, so a line with no recorded payment reads as 0.0, both to
	 * callers that add up payments and in serialized JSON. The field itself stays null, and the
	 * other Double getters still return null. Example: a detail built with the no-argument
	 * constructor gives 0.0 here but null from getSum.
	 */
	public Double getPayment() {
		if (payment == null)
			return new Double(0);
		return payment;
	}

	public void setPayment(Double payment) {
		this.payment = payment;
	}
	
	/**
	 * Not excluded from JSON, so serializing a detail also writes its parent dispatch's
	 * properties; the parent's detail set is excluded there, which stops the recursion.
	 */
	public TDispatch getTDispatch() {
		return TDispatch;
	}

	public void setTDispatch(TDispatch dispatch) {
		TDispatch = dispatch;
	}
	
	public String getInventoryName() {
		return inventoryName;
	}

	public void setInventoryName(String inventoryName) {
		this.inventoryName = inventoryName;
	}

	/**
	 * The Struts 2 JSON plugin skips this getter, so the inventory object is left out while
	 * inventoryId, inventoryCode and inventoryName are still written.
	 */
	@JSON(serialize=false)
	public TInventory getTInventory() {
		return TInventory;
	}

	public void setTInventory(TInventory inventory) {
		TInventory = inventory;
	}
	
	public String getBatchNo() {
		return batchNo;
	}

	public void setBatchNo(String batchNo) {
		this.batchNo = batchNo;
	}

	public Byte getStatus() {
		return status;
	}

	public void setStatus(Byte status) {
		this.status = status;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	
	
}
