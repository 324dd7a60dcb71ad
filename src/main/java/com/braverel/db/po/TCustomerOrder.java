/*
 * Holds one customer order as a plain mutable record: who placed it, in which currency, its
 * totals, status, dates and the set of its detail lines. Several links are stored twice, once as
 * an object and once as a bare id (VIP user, shipping type, ship address). Each getter or setter
 * touches only its own field, so a caller that changes one side of a pair must change the other
 * itself. No method computes or checks anything: totals, status and dates are exactly what the
 * caller set.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class TCustomerOrder implements Serializable {
	private Integer id;
	private TCurrency TCurrency;
	private TCustomer TCustomer;
	private TVipUser TVipUser;
	private String saleOrderNo;
	private Date createTime;
	private Integer status;
	private Byte isDelete;
	private Date validDate;
	private String remarks;
	/**
	 * vipUserId is a separate field from TVipUser; setTVipUser leaves this id unchanged, and
	 * setVipUserId leaves the object unchanged.
	 */
	private Integer vipUserId;
	private Integer verifyUserId;
	private Date updateTime;
	/**
	 * totalSum is a Double, so it uses binary floating point and a value such as 0.1 is held only
	 * approximately, unlike a BigDecimal.
	 */
	private Double totalSum;
	private Integer totalQuantity;
	private Integer shippingTypeId;//发货方式
	private com.braverel.db.po.TShippingType TShippingType;
	private Integer customerShipAddressId;//客户收货地址id
	/**
	 * Starts as an empty set with initial capacity 0, so a new order has no details rather than
	 * null. The full constructor and the setter replace this instance with whatever is passed,
	 * null included. The set is raw, so nothing checks the element type.
	 */
	private Set TCustomerOrderDetails = new HashSet(0);
	private Date startTime;
	private Date endTime;
	private com.braverel.db.po.TCustomerShipAddress customerShipAddress;

	/**
	 * Copies every argument straight into its field with no checks. TShippingType and
	 * customerShipAddress are not among the parameters and stay null until their setters run.
	 */
	public TCustomerOrder(Integer id, TCurrency TCurrency, TCustomer TCustomer,TVipUser TVipUser,
			String saleOrderNo, Date createTime, Integer status,
			Byte isDelete, Date validDate, String remarks,
			Integer vipUserId, Integer verifyUserId, Date updateTime,
			Double totalSum, Integer totalQuantity, 
			Integer shippingTypeId, Integer customerShipAddressId,
			Set TCustomerOrderDetails, Date startTime, Date endTime) {
		super();
		this.id = id;
		this.TCurrency = TCurrency;
		this.TCustomer = TCustomer;
		this.TVipUser = TVipUser;
		this.saleOrderNo = saleOrderNo;
		this.createTime = createTime;
		this.status = status;
		this.isDelete = isDelete;
		this.validDate = validDate;
		this.remarks = remarks;
		this.vipUserId = vipUserId;
		this.verifyUserId = verifyUserId;
		this.updateTime = updateTime;
		this.totalSum = totalSum;
		this.totalQuantity = totalQuantity;
		this.shippingTypeId = shippingTypeId;
		this.customerShipAddressId = customerShipAddressId;
		this.TCustomerOrderDetails = TCustomerOrderDetails;
		this.startTime = startTime;
		this.endTime = endTime;
	}

	/**
	 * Leaves every field null except the detail set, which starts empty.
	 */
	public TCustomerOrder() {
	}

	/**
	 * Only the id is set; every other field stays null and the detail set starts empty.
	 */
	public TCustomerOrder(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public TCurrency getTCurrency() {
		return this.TCurrency;
	}

	public void setTCurrency(TCurrency TCurrency) {
		this.TCurrency = TCurrency;
	}

	public TCustomer getTCustomer() {
		return this.TCustomer;
	}

	public void setTCustomer(TCustomer TCustomer) {
		this.TCustomer = TCustomer;
	}

	public String getSaleOrderNo() {
		return this.saleOrderNo;
	}

	public void setSaleOrderNo(String saleOrderNo) {
		this.saleOrderNo = saleOrderNo;
	}

	public Date getCreateTime() {
		return this.createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Integer getStatus() {
		return this.status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Byte getIsDelete() {
		return this.isDelete;
	}

	public void setIsDelete(Byte isDelete) {
		this.isDelete = isDelete;
	}

	public Date getValidDate() {
		return this.validDate;
	}

	public void setValidDate(Date validDate) {
		this.validDate = validDate;
	}

	public String getRemarks() {
		return this.remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public Integer getVipUserId() {
		return this.vipUserId;
	}

	public void setVipUserId(Integer vipUserId) {
		this.vipUserId = vipUserId;
	}

	public Integer getVerifyUserId() {
		return this.verifyUserId;
	}

	public void setVerifyUserId(Integer verifyUserId) {
		this.verifyUserId = verifyUserId;
	}

	public Date getUpdateTime() {
		return this.updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public Double getTotalSum() {
		return this.totalSum;
	}

	public void setTotalSum(Double totalSum) {
		this.totalSum = totalSum;
	}

	public Integer getTotalQuantity() {
		return this.totalQuantity;
	}

	public void setTotalQuantity(Integer totalQuantity) {
		this.totalQuantity = totalQuantity;
	}

	/**
	 * Returns the held set itself, not a copy, so adding or removing elements through the result
	 * changes this order's details.
	 */
	public Set getTCustomerOrderDetails() {
		return this.TCustomerOrderDetails;
	}

	public void setTCustomerOrderDetails(Set TCustomerOrderDetails) {
		this.TCustomerOrderDetails = TCustomerOrderDetails;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public TVipUser getTVipUser() {
		return TVipUser;
	}

	/**
	 * Assigns the object field directly; vipUserId keeps its previous value.
	 */
	public void setTVipUser(TVipUser vipUser) {
		TVipUser = vipUser;
	}

	public Integer getShippingTypeId() {
		return shippingTypeId;
	}

	/**
	 * Changes only the id; the object returned by getTShippingType is not looked up, replaced or
	 * cleared.
	 */
	public void setShippingTypeId(Integer shippingTypeId) {
		this.shippingTypeId = shippingTypeId;
	}

	public Integer getCustomerShipAddressId() {
		return customerShipAddressId;
	}

	/**
	 * Changes only the id; getCustomerShipAddress still returns whatever object was set before.
	 */
	public void setCustomerShipAddressId(Integer customerShipAddressId) {
		this.customerShipAddressId = customerShipAddressId;
	}

	public TCustomerShipAddress getCustomerShipAddress() {
		return customerShipAddress;
	}

	public void setCustomerShipAddress(TCustomerShipAddress customerShipAddress) {
		this.customerShipAddress = customerShipAddress;
	}

	public com.braverel.db.po.TShippingType getTShippingType() {
		return TShippingType;
	}

	public void setTShippingType(com.braverel.db.po.TShippingType tShippingType) {
		TShippingType = tShippingType;
	}
	
	
}
