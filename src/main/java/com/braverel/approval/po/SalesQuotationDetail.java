/*
 * Holds one line of a product quotation as a serializable bean: item codes and name, quantity,
 * unit and unit price, shipping timing, packaging, and links back to the quotation and to an
 * inquiry and its detail line. Every field is a nullable wrapper or reference, set through the
 * constructors or setters, and nothing here checks or derives a value. The owning quotation can be
 * held both as a plain id and as a SalesQuotation object. The two are stored apart, and neither
 * setter updates the other.
 */
package com.braverel.approval.po;

import java.io.Serializable;
import java.util.Date;

/**
 * 产品报价行
 */
public class SalesQuotationDetail implements Serializable {
	
	private Integer id;
	private Integer quotationId;//报价单id
	private Integer rowNo;//行号
	private String inventoryCode;//存货编码 
	private String customerInventoryCode;//客户存货编码
	private String inventoryName;//产品名称
	private Double quantity;//数量
	private String unit;//单位
	private Double unitPrice;//单价
	private Integer dispatchDay;//发货日期
	private Date expectDate;//预计出货日期
	/**
	 * Named with a trailing underscore because package is a reserved word in Java; its getter and
	 * setter keep the same suffix.
	 */
	private Integer package_;//包装
	private Integer inquiryId;//询价内部单号
	private Integer inquiryDetailId; //询价明细id
	private Double pmUnitPrice;//询价单表体报价
	/**
	 * Filled only by its setter, since no constructor sets it, and it is not kept in step with
	 * quotationId.
	 */
	private SalesQuotation salesQuotation;
	private Date createTime;
	private Date updateTime;
	/**
	 * Stored as a Byte flag; this class gives no value of it a meaning.
	 */
	private Byte isDelete;
	
	public SalesQuotationDetail() {
		super();
	}
	
	
	/**
	 * Sets only the id; every other field stays null.
	 */
	public SalesQuotationDetail(Integer id) {
		super();
		this.id = id;
	}



	/**
	 * Fills fourteen fields in parameter order. inquiryDetailId, salesQuotation, createTime,
	 * updateTime and isDelete are not among them and stay null until their setters run. Several
	 * parameters share a type (quotationId, rowNo, dispatchDay and inquiryId are all Integer), so
	 * swapping two such arguments still compiles and goes unnoticed.
	 */
	public SalesQuotationDetail(Integer id, Integer quotationId, Integer rowNo, String inventoryCode,
			String customerInventoryCode, String inventoryName, Double quantity, String unit, Double unitPrice,
			Integer dispatchDay, Date expectDate, Integer package_, Integer inquiryId, Double pmUnitPrice) {
		super();
		this.id = id;
		this.quotationId = quotationId;
		this.rowNo = rowNo;
		this.inventoryCode = inventoryCode;
		this.customerInventoryCode = customerInventoryCode;
		this.inventoryName = inventoryName;
		this.quantity = quantity;
		this.unit = unit;
		this.unitPrice = unitPrice;
		this.dispatchDay = dispatchDay;
		this.expectDate = expectDate;
		this.package_ = package_;
		this.inquiryId = inquiryId;
		this.pmUnitPrice = pmUnitPrice;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getQuotationId() {
		return quotationId;
	}

	public void setQuotationId(Integer quotationId) {
		this.quotationId = quotationId;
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

	public String getCustomerInventoryCode() {
		return customerInventoryCode;
	}

	public void setCustomerInventoryCode(String customerInventoryCode) {
		this.customerInventoryCode = customerInventoryCode;
	}

	public String getInventoryName() {
		return inventoryName;
	}

	public void setInventoryName(String inventoryName) {
		this.inventoryName = inventoryName;
	}

	public Double getQuantity() {
		return quantity;
	}

	public void setQuantity(Double quantity) {
		this.quantity = quantity;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public Double getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(Double unitPrice) {
		this.unitPrice = unitPrice;
	}

	public Integer getDispatchDay() {
		return dispatchDay;
	}

	public void setDispatchDay(Integer dispatchDay) {
		this.dispatchDay = dispatchDay;
	}

	public Date getExpectDate() {
		return expectDate;
	}

	public void setExpectDate(Date expectDate) {
		this.expectDate = expectDate;
	}

	public Integer getPackage_() {
		return package_;
	}

	public void setPackage_(Integer package_) {
		this.package_ = package_;
	}


	public Integer getInquiryId() {
		return inquiryId;
	}


	public void setInquiryId(Integer inquiryId) {
		this.inquiryId = inquiryId;
	}

	public Double getPmUnitPrice() {
		return pmUnitPrice;
	}

	public void setPmUnitPrice(Double pmUnitPrice) {
		this.pmUnitPrice = pmUnitPrice;
	}

	public SalesQuotation getSalesQuotation() {
		return salesQuotation;
	}


	public void setSalesQuotation(SalesQuotation salesQuotation) {
		this.salesQuotation = salesQuotation;
	}


	public Integer getInquiryDetailId() {
		return inquiryDetailId;
	}


	public void setInquiryDetailId(Integer inquiryDetailId) {
		this.inquiryDetailId = inquiryDetailId;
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


	public Byte getIsDelete() {
		return isDelete;
	}
	public void setIsDelete(Byte isDelete) {
		this.isDelete = isDelete;
	}
	
}
