/*
 * Represents one quotation sent to a VIP customer, with header data, links to the resulting sales
 * order, currency and shipping type, and its detail lines. The class extends BaseBean and adds
 * only accessors. Currency and shipping type appear both as Strings and as objects, and the sales
 * order both as a number and as a TOrder; each pair is set independently. Detail lines start as an
 * empty set and are hidden from Struts JSON output.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.struts2.json.annotations.JSON;

/**
 * Quotation to a VIP customer; status is derived on reading, and the fields after TQuotationDetails
 * only carry search filters.
 */
public class TQuotation extends BaseBean implements Serializable {

	private static final long serialVersionUID = 3992597796191634619L;
	private Integer id;
	private String code; // Q + 日期 + 4 位随机码
	private TVipUser TVipUser;
	private String companyName;
	/**
	 * Plain user id; no user object is held for it.
	 */
	private Integer userId;
	/**
	 * Plain inquiry id with no object behind it; stays null until set.
	 */
	private Integer inquiryId;
	/**
	 * Not kept in step with TQuotationDetails by this class; a caller that adds or removes detail
	 * lines must update it.
	 */
	private Integer count; // 明细行数
	private Date createTime;
	private Date updateTime;
	/**
	 * Boxed Date, null until set; nothing here checks it against createTime.
	 */
	private Date validDate;
	/**
	 * Byte flag, null until set, so unboxing it on a fresh object throws.
	 */
	private Byte isDelete;
	private Byte status; // WebSiteDictionary.QUOTATION_*
	/**
	 * Order number held as text beside the TOrder object; setting one leaves the other unchanged.
	 */
	private String saleOrderNo;
	private TOrder TOrder;
	private String currency;
	private String shippingType;
	private String payType;
	private String remarks;
	/**
	 * Object form of the currency string above; the two are set separately.
	 */
	private TCurrency TCurrency;
	private TShippingType TShippingType;
	/**
	 * Detail lines; a setter call replaces the set wholesale, and a null argument leaves later
	 * iteration to throw.
	 */
	private Set<TQuotationDetail> TQuotationDetails = new HashSet<TQuotationDetail>();
	private Date createTimeEnd;
	private String inventoryCode;
	private String inventoryClassName;

	public TQuotation() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public TVipUser getTVipUser() {
		return TVipUser;
	}

	public void setTVipUser(TVipUser TVipUser) {
		this.TVipUser = TVipUser;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getInquiryId() {
		return inquiryId;
	}

	public void setInquiryId(Integer inquiryId) {
		this.inquiryId = inquiryId;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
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

	public Date getValidDate() {
		return validDate;
	}

	public void setValidDate(Date validDate) {
		this.validDate = validDate;
	}

	public Byte getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Byte isDelete) {
		this.isDelete = isDelete;
	}

	public Byte getStatus() {
		return status;
	}

	public void setStatus(Byte status) {
		this.status = status;
	}

	public String getSaleOrderNo() {
		return saleOrderNo;
	}

	public void setSaleOrderNo(String saleOrderNo) {
		this.saleOrderNo = saleOrderNo;
	}

	public TOrder getTOrder() {
		return TOrder;
	}

	public void setTOrder(TOrder TOrder) {
		this.TOrder = TOrder;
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

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public TCurrency getTCurrency() {
		return TCurrency;
	}

	public void setTCurrency(TCurrency TCurrency) {
		this.TCurrency = TCurrency;
	}

	public TShippingType getTShippingType() {
		return TShippingType;
	}

	public void setTShippingType(TShippingType TShippingType) {
		this.TShippingType = TShippingType;
	}

	/**
	 * Hidden from JSON so a serialized quotation lists its header only; detail lines have to be
	 * fetched and sent on their own.
	 */
	@JSON(serialize = false)
	public Set<TQuotationDetail> getTQuotationDetails() {
		return TQuotationDetails;
	}

	public void setTQuotationDetails(Set<TQuotationDetail> TQuotationDetails) {
		this.TQuotationDetails = TQuotationDetails;
	}

	public Date getCreateTimeEnd() {
		return createTimeEnd;
	}

	public void setCreateTimeEnd(Date createTimeEnd) {
		this.createTimeEnd = createTimeEnd;
	}

	public String getInventoryCode() {
		return inventoryCode;
	}

	public void setInventoryCode(String inventoryCode) {
		this.inventoryCode = inventoryCode;
	}

	public String getInventoryClassName() {
		return inventoryClassName;
	}

	public void setInventoryClassName(String inventoryClassName) {
		this.inventoryClassName = inventoryClassName;
	}
}
