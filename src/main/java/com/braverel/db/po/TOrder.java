/*
 * Holds one order's header data as a mutable bean: text and coded fields, three totals, a verify
 * status, the linked VIP user and quotation, and two separate collections of order lines. Each
 * accessor reads or writes one field with no checks or conversion. Fields stay null until set,
 * except the two collections, which start empty, and all, which starts false. Each related object
 * is stored apart from its id (TVipUser/vipUserId, TQuotation/quotationId), so a caller that
 * changes one must update the other itself.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Serializable, so every non-transient field value, including the linked user, quotation and
 * detail elements, must also be serializable for a whole order to be written out.
 */
public class TOrder extends BaseBean implements Serializable {

	/**
	 * Pinned at 1 so that serialized orders stay readable across recompiles; changing it makes
	 * streams written earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private Integer id;
	private String licensecode;
	private String companyName;
	private String currency;
	private String shippingType;
	private String payType;
	private String ledger;
	private String saleOrderNo;
	private String cogoOrderNo;
	private Date invoiceDate;
	private Integer verifyStatus;
	/**
	 * The totals are boxed Doubles with no tie to the detail lines, and nothing here sums them.
	 * Each total reflects only the last setter call, and unboxing one while it is still null
	 * throws NullPointerException.
	 */
	private Double totalTaxSum;
	private Double totalShipQuantity;
	private Double totalQuantity;
	private String maker;
	private Integer userId;
	private TVipUser TVipUser;
	private Integer vipUserId;
	private TQuotation TQuotation;
	private Integer quotationId;
	private String remarks;
	private Date updateTime;
	private Date createTime;
	/**
	 * A raw Set with initial capacity 0, so readers must cast its elements. It is independent of
	 * orderDetailList: adding a line to one does not add it to the other.
	 */
	private Set TOrderDetails = new HashSet(0);
	/**
	 * Stored separately from invoiceDate; nothing here requires it to fall after invoiceDate. The
	 * same holds for expectDateEnd and expectDate.
	 */
	private Date invoiceDateEnd;
	private List<TOrderDetail> orderDetailList = new ArrayList<TOrderDetail>();
	private String inventoryCode;
	/**
	 * A primitive, so it defaults to false and can never be null, unlike the boxed fields.
	 */
	private boolean all;
	
	private Date expectDate;
	private Date expectDateEnd;

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getLicensecode() {
		return licensecode;
	}

	public void setLicensecode(String licensecode) {
		this.licensecode = licensecode;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getShippingType() {
		return shippingType;
	}

	public void setShippingType(String shippingType) {
		this.shippingType = shippingType;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		this.ledger = ledger;
	}

	public String getSaleOrderNo() {
		return saleOrderNo;
	}

	public void setSaleOrderNo(String saleOrderNo) {
		this.saleOrderNo = saleOrderNo;
	}

	public String getCogoOrderNo() {
		return cogoOrderNo;
	}

	public void setCogoOrderNo(String cogoOrderNo) {
		this.cogoOrderNo = cogoOrderNo;
	}

	public Date getInvoiceDate() {
		return this.invoiceDate;
	}

	public void setInvoiceDate(Date invoiceDate) {
		this.invoiceDate = invoiceDate;
	}

	public Integer getVerifyStatus() {
		return this.verifyStatus;
	}

	public void setVerifyStatus(Integer verifyStatus) {
		this.verifyStatus = verifyStatus;
	}

	public Double getTotalTaxSum() {
		return this.totalTaxSum;
	}

	public void setTotalTaxSum(Double totalTaxSum) {
		this.totalTaxSum = totalTaxSum;
	}

	public Double getTotalShipQuantity() {
		return this.totalShipQuantity;
	}

	public void setTotalShipQuantity(Double totalShipQuantity) {
		this.totalShipQuantity = totalShipQuantity;
	}

	public Double getTotalQuantity() {
		return this.totalQuantity;
	}

	public void setTotalQuantity(Double totalQuantity) {
		this.totalQuantity = totalQuantity;
	}

	public String getMaker() {
		return this.maker;
	}

	public void setMaker(String maker) {
		this.maker = maker;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public TVipUser getTVipUser() {
		return TVipUser;
	}

	public void setTVipUser(TVipUser TVipUser) {
		this.TVipUser = TVipUser;
	}

	public Integer getVipUserId() {
		return vipUserId;
	}

	public void setVipUserId(Integer vipUserId) {
		this.vipUserId = vipUserId;
	}

	public TQuotation getTQuotation() {
		return TQuotation;
	}

	public void setTQuotation(TQuotation TQuotation) {
		this.TQuotation = TQuotation;
	}

	public Integer getQuotationId() {
		return quotationId;
	}

	public void setQuotationId(Integer quotationId) {
		this.quotationId = quotationId;
	}

	public String getRemarks() {
		return this.remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public Date getUpdateTime() {
		return this.updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public Date getCreateTime() {
		return this.createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	/**
	 * Returns the live set rather than a copy, so changes made through the result alter this order
	 * directly.
	 */
	public Set getTOrderDetails() {
		return this.TOrderDetails;
	}

	/**
	 * Replaces the set reference; passing null makes later getTOrderDetails calls return null.
	 */
	public void setTOrderDetails(Set TOrderDetails) {
		this.TOrderDetails = TOrderDetails;
	}

	public Date getInvoiceDateEnd() {
		return invoiceDateEnd;
	}

	public void setInvoiceDateEnd(Date invoiceDateEnd) {
		this.invoiceDateEnd = invoiceDateEnd;
	}

	/**
	 * Returns the live list; it is non-null unless setOrderDetailList was given null.
	 */
	public List<TOrderDetail> getOrderDetailList() {
		return orderDetailList;
	}

	public void setOrderDetailList(List<TOrderDetail> orderDetailList) {
		this.orderDetailList = orderDetailList;
	}

	public String getInventoryCode() {
		return inventoryCode;
	}

	public void setInventoryCode(String inventoryCode) {
		this.inventoryCode = inventoryCode;
	}

	/**
	 * Uses the is prefix that JavaBeans introspection expects for a primitive boolean property.
	 */
	public boolean isAll() {
		return all;
	}

	public void setAll(boolean all) {
		this.all = all;
	}

	public Date getExpectDate() {
		return expectDate;
	}

	public void setExpectDate(Date expectDate) {
		this.expectDate = expectDate;
	}

	public Date getExpectDateEnd() {
		return expectDateEnd;
	}

	public void setExpectDateEnd(Date expectDateEnd) {
		this.expectDateEnd = expectDateEnd;
	}

}
