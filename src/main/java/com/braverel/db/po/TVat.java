/*
 * Bean for one invoice header: number, date, customer key and loaded customer, a supplier object,
 * three money amounts, a remark and the set of line details, plus fields used only as query
 * filters. Every accessor just stores or returns a field. No amount is computed or checked here,
 * and the detail set is left out of Struts2 JSON output by the annotation on its getter.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.struts2.json.annotations.JSON;

/**
 * VAT invoice issued to a customer; customerName, beginDate and endDate only carry search filters.
 */
public class TVat extends BaseBean implements Serializable {

	private static final long serialVersionUID = 620172372695270300L;
	private Integer id;
	private String invoiceNo;
	private Date invoiceDate;
	private Integer customerId;
	private TCustomer customer;
	/**
	 * The field shares its type's name. Because the getter name starts with two capitals, the
	 * JavaBeans property name stays TSupplierInfo rather than tSupplierInfo, which matters to
	 * anything that binds by property name.
	 */
	private TSupplierInfo TSupplierInfo;
	private Double sum; // 金额
	private Double tax; // 税额
	/**
	 * The value is stored exactly as given. Nothing here checks that it equals sum plus tax, so a
	 * caller that changes either amount must update this one too.
	 */
	private Double taxSum; // 价税合计
	private String remark;
	/**
	 * The set starts empty, so getVatDetails never returns null unless setVatDetails(null) is
	 * called; the 0 is only the initial capacity.
	 */
	private Set<TVatDetail> vatDetails = new HashSet<TVatDetail>(0);
	private String customerName;
	private Date beginDate;
	private Date endDate;

	public TVat() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getInvoiceNo() {
		return invoiceNo;
	}

	public void setInvoiceNo(String invoiceNo) {
		this.invoiceNo = invoiceNo;
	}

	public Date getInvoiceDate() {
		return invoiceDate;
	}

	public void setInvoiceDate(Date invoiceDate) {
		this.invoiceDate = invoiceDate;
	}

	public Integer getCustomerId() {
		return customerId;
	}

	public void setCustomerId(Integer customerId) {
		this.customerId = customerId;
	}

	public TCustomer getCustomer() {
		return customer;
	}

	public void setCustomer(TCustomer customer) {
		this.customer = customer;
	}

	public TSupplierInfo getTSupplierInfo() {
		return TSupplierInfo;
	}

	public void setTSupplierInfo(TSupplierInfo TSupplierInfo) {
		this.TSupplierInfo = TSupplierInfo;
	}

	public Double getSum() {
		return sum;
	}

	public void setSum(Double sum) {
		this.sum = sum;
	}

	public Double getTax() {
		return tax;
	}

	public void setTax(Double tax) {
		this.tax = tax;
	}

	public Double getTaxSum() {
		return taxSum;
	}

	public void setTaxSum(Double taxSum) {
		this.taxSum = taxSum;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	@JSON(serialize = false)
	public Set<TVatDetail> getVatDetails() {
		return vatDetails;
	}

	public void setVatDetails(Set<TVatDetail> vatDetails) {
		this.vatDetails = vatDetails;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public Date getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(Date beginDate) {
		this.beginDate = beginDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
}
