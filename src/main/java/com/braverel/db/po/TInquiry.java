/*
 * Bean for a customer inquiry: its code, VIP user, company data, line count, status bytes, times,
 * remarks, the linked quotation, currency and shipping type, and its ordered list of lines. The
 * last six fields hold search filters and mail subject and text, so the same object can serve as
 * query input. Accessors only read and write fields.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.struts2.json.annotations.JSON;

/**
 * Inquiry of a VIP customer; the fields after TInquiryDetails only carry search filters and mail
 * text.
 */
public class TInquiry extends BaseBean implements Serializable {

	private static final long serialVersionUID = 779394813557872961L;
	private Integer id;
	private String code; // X + 日期 + 当天序号
	/**
	 * Several fields share their type's name; inside this class a bare name such as TVipUser in an
	 * expression means the field, not the type.
	 */
	private TVipUser TVipUser;
	private String companyName;
	private String licensecode;
	/**
	 * count is set on its own; replacing TInquiryDetails does not update it, so callers keep the
	 * two in step.
	 */
	private Integer count; // 明细行数
	/**
	 * Both status fields are boxed Bytes and null until set; code testing them must handle null.
	 */
	private Byte status; // WebSiteDictionary.INQUIRY_*
	private Byte replyStatus; // WebSiteDictionary.REPLYSTATUS_*
	private Date createTime;
	private Date updateTime;
	private String remarks;
	/**
	 * quotationCode and TQuotation are separate fields; setting one leaves the other unchanged.
	 */
	private String quotationCode;
	private TQuotation TQuotation;
	private TCurrency TCurrency;
	private TShippingType TShippingType;
	/**
	 * A List, not a Set as in the other headers, so lines keep their order and duplicates are
	 * allowed; it starts as an empty ArrayList, so the getter returns non-null for a new inquiry.
	 */
	private List<TInquiryDetail> TInquiryDetails = new ArrayList<TInquiryDetail>();
	private String inventoryCode;
	private String inventoryClassName;
	/**
	 * startDate and endDate are filter bounds only; createTime and updateTime hold the inquiry's
	 * own times.
	 */
	private Date startDate;
	private Date endDate;
	private String mailContent;
	private String mailSubject;

	public TInquiry() {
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

	public String getLicensecode() {
		return licensecode;
	}

	public void setLicensecode(String licensecode) {
		this.licensecode = licensecode;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public Byte getStatus() {
		return status;
	}

	public void setStatus(Byte status) {
		this.status = status;
	}

	public Byte getReplyStatus() {
		return replyStatus;
	}

	public void setReplyStatus(Byte replyStatus) {
		this.replyStatus = replyStatus;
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

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getQuotationCode() {
		return quotationCode;
	}

	public void setQuotationCode(String quotationCode) {
		this.quotationCode = quotationCode;
	}

	public TQuotation getTQuotation() {
		return TQuotation;
	}

	public void setTQuotation(TQuotation TQuotation) {
		this.TQuotation = TQuotation;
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
	 * Kept out of the Struts2 JSON result, so serializing an inquiry sends the header without its
	 * lines.
	 */
	@JSON(serialize = false)
	public List<TInquiryDetail> getTInquiryDetails() {
		return TInquiryDetails;
	}

	public void setTInquiryDetails(List<TInquiryDetail> TInquiryDetails) {
		this.TInquiryDetails = TInquiryDetails;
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

	public String getMailContent() {
		return mailContent;
	}

	public void setMailContent(String mailContent) {
		this.mailContent = mailContent;
	}

	public String getMailSubject() {
		return mailSubject;
	}

	public void setMailSubject(String mailSubject) {
		this.mailSubject = mailSubject;
	}
}
