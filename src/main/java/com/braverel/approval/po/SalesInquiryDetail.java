package com.braverel.approval.po;

import java.io.Serializable;
import java.util.Date;
import com.braverel.db.po.TInventoryClass;

/**
 * 询价单明细：PM逐行报价
 */
public class SalesInquiryDetail implements Serializable {

	private static final long serialVersionUID = -5134402907259133191L;

	private Integer id;
	/**
	 * Holds the parent object itself, so the setter makes this row point at whatever inquiry is
	 * passed in.
	 */
	private SalesInquiry salesInquiry;
	private String inventoryCode;
	/**
	 * The id and the inventoryClass object below are set independently. Changing one leaves the
	 * other as it was.
	 */
	private Integer inventoryClassId;
	private TInventoryClass inventoryClass;	// 产品线
	/**
	 * Boxed, so an unknown cycle stays null rather than reading as 0 days.
	 */
	private Integer dispatchDay;	// 发运周期（天）
	/**
	 * Double is binary floating point, e.g. 0.1 + 0.2 gives 0.30000000000000004. Round before
	 * showing or comparing prices.
	 */
	private Double pmUnitPrice;	// PM报价
	private String status;	// N待报价，Y已报价
	/**
	 * The approver id and name are stored separately, so keep the name in step with the id.
	 */
	private Integer approvalUserId;
	private String approvalUser;
	private Date approvalTime;
	private Date createTime;
	private Date updateTime;

	public SalesInquiryDetail() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public SalesInquiry getSalesInquiry() {
		return salesInquiry;
	}

	public void setSalesInquiry(SalesInquiry salesInquiry) {
		this.salesInquiry = salesInquiry;
	}

	public String getInventoryCode() {
		return inventoryCode;
	}

	public void setInventoryCode(String inventoryCode) {
		this.inventoryCode = inventoryCode;
	}

	public Integer getInventoryClassId() {
		return inventoryClassId;
	}

	public void setInventoryClassId(Integer inventoryClassId) {
		this.inventoryClassId = inventoryClassId;
	}

	public TInventoryClass getInventoryClass() {
		return inventoryClass;
	}

	public void setInventoryClass(TInventoryClass inventoryClass) {
		this.inventoryClass = inventoryClass;
	}

	public Integer getDispatchDay() {
		return dispatchDay;
	}

	public void setDispatchDay(Integer dispatchDay) {
		this.dispatchDay = dispatchDay;
	}

	public Double getPmUnitPrice() {
		return pmUnitPrice;
	}

	public void setPmUnitPrice(Double pmUnitPrice) {
		this.pmUnitPrice = pmUnitPrice;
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
