/*
 * Carries a customer record for both storage and display, as bean properties with no logic of
 * their own. Stored columns come first; after them sit values filled in for list and detail views,
 * such as the newest contact, visit report and Iot project with their counts, and the conditions
 * read from a search form. Products exist twice: products, a Set that starts empty, and product, a
 * List that starts null. Callers move data between the stored and posted forms; nothing in this
 * class copies one into the other.
 */
package com.braverel.crm.po;

import com.braverel.db.po.TUser;
import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * CRM customer (T_CRM_Customer) with its products and business chances. The fields after
 * "transient" are filled for display or read as search conditions, not stored.
 */
public class Customer implements Serializable {

	private static final long serialVersionUID = 261847870639090829L;

	/**
	 * id is a boxed Integer and stays null until set; the class assigns none itself.
	 */
	private Integer id;
	private String chName;
	private String enName;
	private String shortName;
	private String type;
	private String nature;
	private String classify;
	private String field;
	/**
	 * regional and province are independent strings; nothing checks that the city belongs to the
	 * province.
	 */
	private String regional; // city
	private String province;
	private String address;
	private String website;
	/**
	 * The bean property name is discription, from getDiscription and setDiscription; form fields
	 * and mappings that bind by property name must use that exact name.
	 */
	private String discription;
	private String license;
	private String legalPerson;
	/**
	 * Capital, employee count and sales figures are held as strings, so no numeric check or
	 * arithmetic happens here; a value such as "1,000" is kept exactly as typed.
	 */
	private String capital;
	private String currency;
	private String empNum;
	private String salesOfLast;
	private String salesOfNow;
	private String serviceOpportunity;
	/**
	 * The registered location fields are separate from province, regional and address, and nothing
	 * keeps them in step.
	 */
	private String registerProvince;
	private String registerCity;
	private String registerAddress;
	/**
	 * As a boxed Boolean, financing has three states: true, false and null. An if test on it
	 * unboxes the value and throws NullPointerException when it is null.
	 */
	private Boolean financing; // true when the customer has raised funds; the financing fields below apply only then
	private String financingStage;
	private String financingSum;
	private String valuationNow;
	private String valuationCurrency;
	private String lastRoundValuation;
	private String lastRoungFinancing;
	/**
	 * A boxed Integer, so null is possible alongside 0 and 1; a test such as followStatus == 1
	 * unboxes it and throws on null.
	 */
	private Integer followStatus; // 1 followed, 0 or null not followed
	/**
	 * followedTime is stored, while followTime below is a separate display value; neither setter
	 * updates the other.
	 */
	private Date followedTime;
	/**
	 * companyName and companyCode are free strings; nothing here links them to another record.
	 */
	private String companyName;
	private String companyCode;
	/**
	 * The creator is held both as an ID and as a name, set independently, so the two can disagree;
	 * the last updater has only an ID.
	 */
	private Integer createUserId;
	private String createUserName;
	private Integer endUpdateUserId; // last user who changed it
	/**
	 * Dates are stored by reference, so mutating a Date after passing it to a setter also changes
	 * this customer.
	 */
	private Date createTime;
	private Date updateTime;
	/**
	 * Starts as an empty set, so getProducts returns non-null until setProducts(null) is called.
	 * Product does not override equals or hashCode, so two Product objects with the same name and
	 * cid are both kept.
	 */
	private Set<Product> products = new HashSet<Product>(0);
	/**
	 * Unlike products, this list starts null, so code that iterates it must check for null first.
	 */
	private List<Product> product; // transient: products posted by the form
	private List<BusinessChance> businessChances; // transient
	/**
	 * followSales, businessChances and the other transient references stay null until something
	 * fills them.
	 */
	private List<TUser> followSales; // transient: users following this customer
	private Contact contact; // transient: newest contact
	/**
	 * The counts are boxed and start null rather than 0, so an unset count reads as null, not
	 * zero.
	 */
	private Integer contactCount; // transient
	/**
	 * projectCount and iotCount are separate fields; nothing here ties either one to the iot
	 * reference or keeps them equal.
	 */
	private Integer projectCount; // transient
	/**
	 * visitReport, contact and iot each hold a single object, not a list, so a view gets only the
	 * one record a caller chose.
	 */
	private VisitReport visitReport; // transient: newest visit report
	private Integer visitReportCount; // transient
	private Iot iot; // transient: newest Iot project
	private Integer iotCount; // transient
	/**
	 * None of these fields is marked transient for Java serialization, so a serialized customer
	 * carries them as well.
	 */
	private String followName; // transient: follower's name, read and searched
	private Date followTime; // transient: when the follower got access
	/**
	 * The search bounds are strings, not Dates; this class parses nothing, so the code that reads
	 * them decides the format and how an empty value is handled.
	 */
	private String condition; // search: part of the Chinese or English name
	private String startDate; // search: followed on or after
	private String endDate; // search: followed on or before
	/**
	 * followStateTime and followEndTime bound the access date, while startDate and endDate bound
	 * the follow date, so a search can set the two ranges separately.
	 */
	private String followStateTime; // search: access granted on or after
	private String followEndTime; // search: access granted on or before

	public Customer() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getChName() {
		return chName;
	}

	public void setChName(String chName) {
		this.chName = chName;
	}

	public String getEnName() {
		return enName;
	}

	public void setEnName(String enName) {
		this.enName = enName;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getNature() {
		return nature;
	}

	public void setNature(String nature) {
		this.nature = nature;
	}

	public String getClassify() {
		return classify;
	}

	public void setClassify(String classify) {
		this.classify = classify;
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public String getRegional() {
		return regional;
	}

	public void setRegional(String regional) {
		this.regional = regional;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public String getDiscription() {
		return discription;
	}

	public void setDiscription(String discription) {
		this.discription = discription;
	}

	public String getLicense() {
		return license;
	}

	public void setLicense(String license) {
		this.license = license;
	}

	public String getLegalPerson() {
		return legalPerson;
	}

	public void setLegalPerson(String legalPerson) {
		this.legalPerson = legalPerson;
	}

	public String getCapital() {
		return capital;
	}

	public void setCapital(String capital) {
		this.capital = capital;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getEmpNum() {
		return empNum;
	}

	public void setEmpNum(String empNum) {
		this.empNum = empNum;
	}

	public String getSalesOfLast() {
		return salesOfLast;
	}

	public void setSalesOfLast(String salesOfLast) {
		this.salesOfLast = salesOfLast;
	}

	public String getSalesOfNow() {
		return salesOfNow;
	}

	public void setSalesOfNow(String salesOfNow) {
		this.salesOfNow = salesOfNow;
	}

	public String getServiceOpportunity() {
		return serviceOpportunity;
	}

	public void setServiceOpportunity(String serviceOpportunity) {
		this.serviceOpportunity = serviceOpportunity;
	}

	public String getRegisterProvince() {
		return registerProvince;
	}

	public void setRegisterProvince(String registerProvince) {
		this.registerProvince = registerProvince;
	}

	public String getRegisterCity() {
		return registerCity;
	}

	public void setRegisterCity(String registerCity) {
		this.registerCity = registerCity;
	}

	public String getRegisterAddress() {
		return registerAddress;
	}

	public void setRegisterAddress(String registerAddress) {
		this.registerAddress = registerAddress;
	}

	public Boolean getFinancing() {
		return financing;
	}

	public void setFinancing(Boolean financing) {
		this.financing = financing;
	}

	public String getFinancingStage() {
		return financingStage;
	}

	public void setFinancingStage(String financingStage) {
		this.financingStage = financingStage;
	}

	public String getFinancingSum() {
		return financingSum;
	}

	public void setFinancingSum(String financingSum) {
		this.financingSum = financingSum;
	}

	public String getValuationNow() {
		return valuationNow;
	}

	public void setValuationNow(String valuationNow) {
		this.valuationNow = valuationNow;
	}

	public String getValuationCurrency() {
		return valuationCurrency;
	}

	public void setValuationCurrency(String valuationCurrency) {
		this.valuationCurrency = valuationCurrency;
	}

	public String getLastRoundValuation() {
		return lastRoundValuation;
	}

	public void setLastRoundValuation(String lastRoundValuation) {
		this.lastRoundValuation = lastRoundValuation;
	}

	public String getLastRoungFinancing() {
		return lastRoungFinancing;
	}

	public void setLastRoungFinancing(String lastRoungFinancing) {
		this.lastRoungFinancing = lastRoungFinancing;
	}

	public Integer getFollowStatus() {
		return followStatus;
	}

	public void setFollowStatus(Integer followStatus) {
		this.followStatus = followStatus;
	}

	public Date getFollowedTime() {
		return followedTime;
	}

	public void setFollowedTime(Date followedTime) {
		this.followedTime = followedTime;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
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

	public Integer getEndUpdateUserId() {
		return endUpdateUserId;
	}

	public void setEndUpdateUserId(Integer endUpdateUserId) {
		this.endUpdateUserId = endUpdateUserId;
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

	public Set<Product> getProducts() {
		return products;
	}

	public void setProducts(Set<Product> products) {
		this.products = products;
	}

	public List<Product> getProduct() {
		return product;
	}

	public void setProduct(List<Product> product) {
		this.product = product;
	}

	public List<BusinessChance> getBusinessChances() {
		return businessChances;
	}

	public void setBusinessChances(List<BusinessChance> businessChances) {
		this.businessChances = businessChances;
	}

	public List<TUser> getFollowSales() {
		return followSales;
	}

	public void setFollowSales(List<TUser> followSales) {
		this.followSales = followSales;
	}

	public Contact getContact() {
		return contact;
	}

	public void setContact(Contact contact) {
		this.contact = contact;
	}

	public Integer getContactCount() {
		return contactCount;
	}

	public void setContactCount(Integer contactCount) {
		this.contactCount = contactCount;
	}

	public Integer getProjectCount() {
		return projectCount;
	}

	public void setProjectCount(Integer projectCount) {
		this.projectCount = projectCount;
	}

	public VisitReport getVisitReport() {
		return visitReport;
	}

	public void setVisitReport(VisitReport visitReport) {
		this.visitReport = visitReport;
	}

	public Integer getVisitReportCount() {
		return visitReportCount;
	}

	public void setVisitReportCount(Integer visitReportCount) {
		this.visitReportCount = visitReportCount;
	}

	public Iot getIot() {
		return iot;
	}

	public void setIot(Iot iot) {
		this.iot = iot;
	}

	public Integer getIotCount() {
		return iotCount;
	}

	public void setIotCount(Integer iotCount) {
		this.iotCount = iotCount;
	}

	public String getFollowName() {
		return followName;
	}

	public void setFollowName(String followName) {
		this.followName = followName;
	}

	public Date getFollowTime() {
		return followTime;
	}

	public void setFollowTime(Date followTime) {
		this.followTime = followTime;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getFollowStateTime() {
		return followStateTime;
	}

	public void setFollowStateTime(String followStateTime) {
		this.followStateTime = followStateTime;
	}

	public String getFollowEndTime() {
		return followEndTime;
	}

	public void setFollowEndTime(String followEndTime) {
		this.followEndTime = followEndTime;
	}

}
