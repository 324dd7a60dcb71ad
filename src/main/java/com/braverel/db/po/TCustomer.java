/*
 * Holds one customer record as a mutable, serializable bean: scalar columns, links to its type,
 * parent customer and company ledger, and thirteen collections of related records. Callers fill it
 * through the no-arg constructor plus setters, through the id-only constructor, or through the
 * all-fields constructor, and read it back through plain getters. Getters that carry the Struts 2
 * JSON annotation are skipped when the bean is written as JSON, which keeps the collections and
 * linked objects out of that output. Three getters compute values instead of returning a field:
 * two shortened forms of the full name and one customer detail taken from its set.
 */
package com.braverel.db.po;

import com.braverel.share.util.StringUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.struts2.json.annotations.JSON;

public class TCustomer implements Serializable{
	
	/**
	 * Fixed version id for Java serialization; keeping it unchanged lets previously serialized
	 * instances still be read after compatible field changes.
	 */
	private static final long serialVersionUID = 7865969590742978332L;
	private Integer id;
	private TCustomerType TCustomerType;
	private String customerCode;
	private Integer status;
	/**
	 * The parent is kept twice, as this id and as the parentCustomer object; each setter changes
	 * only its own field, so code that updates one must update the other to keep them consistent.
	 */
	private Integer parentCustomerId;
	private TCustomer parentCustomer;
	private Integer source;
	private String fullName;
	private String shortName;
	private String logo;
	/**
	 * Same pairing as the parent fields: customerCompanyId and customerCompanyLedger are set
	 * independently and nothing in this class keeps them in step.
	 */
	private Integer customerCompanyId;
	private TCustomerCompanyLedger customerCompanyLedger;
	private Date updateTime;

	public Date getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * Each collection starts as an empty HashSet with zero initial capacity, so a bean built by
	 * the no-arg or id-only constructor returns empty sets, not null, from these getters; the full
	 * constructor and the setters store whatever reference they are given, null included.
	 */
	private Set TCustomerShipAddresses = new HashSet(0);
	private Set TDiscussComments = new HashSet(0);
	private Set TCustomerContacts = new HashSet(0);
	private Set TCustomerApplyUpdates = new HashSet(0);
	/**
	 * Only this set and TVipUsers declare an element type; the rest are raw Sets, so their
	 * elements are unchecked and must be cast when read.
	 */
	private Set<TCustomerDetail> TCustomerDetails = new HashSet(0);
	private Set TCustomerLedgers = new HashSet(0);
	private Set TCustomerOrders = new HashSet(0);
	private Set TCustomerSupportUsers = new HashSet(0);
	private Set TVipUserMappingCustomers = new HashSet(0);
	private Set<TVipUser> TVipUsers= new HashSet(0);
	private Set TDiscussThemes = new HashSet(0);
	private Set TApplyPayCredits = new HashSet(0);
	private Set TOrders = new HashSet(0);
	private String orderby;

	/**
	 * Leaves scalar and reference fields null while the collections keep their empty initial sets.
	 */
	public TCustomer() {
	}

	/**
	 * Assigns every field straight from its argument, including the set references, so this bean
	 * and the caller share the same set objects and a change made through either is seen by both.
	 */
	public TCustomer(Integer id, TCustomerType customerType,
			String customerCode, Integer status, Integer parentCustomerId,
			TCustomer parentCustomer, Integer source, String fullName, String shortName, String logo,
			Integer customerCompanyId, TCustomerCompanyLedger customerCompanyLedger, Date updateTime, Set TCustomerShipAddresses,
			Set TDiscussComments, Set TCustomerContacts,
			Set TCustomerApplyUpdates, Set<TCustomerDetail> TCustomerDetails,
			Set TCustomerLedgers, Set TCustomerOrders,
			Set TCustomerSupportUsers, Set TVipUserMappingCustomers,
			Set<TVipUser> TVipUsers, Set TDiscussThemes, Set TApplyPayCredits,
			Set TOrders, String orderby) {
		this.id = id;
		this.TCustomerType = customerType;
		this.customerCode = customerCode;
		this.status = status;
		this.parentCustomerId = parentCustomerId;
		this.parentCustomer = parentCustomer;
		this.source = source;
		this.fullName = fullName;
		this.shortName = shortName;
		this.logo = logo;
		this.customerCompanyId = customerCompanyId;
		this.customerCompanyLedger = customerCompanyLedger;
		this.updateTime = updateTime;
		this.TCustomerShipAddresses = TCustomerShipAddresses;
		this.TDiscussComments = TDiscussComments;
		this.TCustomerContacts = TCustomerContacts;
		this.TCustomerApplyUpdates = TCustomerApplyUpdates;
		this.TCustomerDetails = TCustomerDetails;
		this.TCustomerLedgers = TCustomerLedgers;
		this.TCustomerOrders = TCustomerOrders;
		this.TCustomerSupportUsers = TCustomerSupportUsers;
		this.TVipUserMappingCustomers = TVipUserMappingCustomers;
		this.TVipUsers = TVipUsers;
		this.TDiscussThemes = TDiscussThemes;
		this.TApplyPayCredits = TApplyPayCredits;
		this.TOrders = TOrders;
		this.orderby = orderby;
	}
	
	/**
	 * Sets only the id; every other scalar and reference field stays null and the collections stay
	 * empty.
	 */
	public TCustomer(Integer id)
	{
		this.id = id;
	}

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
	
	/**
	 * Hidden from JSON output; getters without this annotation, including the derived
	 * getFullNameShort and getFullNameShort1, are written out as properties.
	 */
	@JSON(serialize=false)
	public TCustomerType getTCustomerType() {
		return this.TCustomerType;
	}

	public void setTCustomerType(TCustomerType CustomerType) {
		this.TCustomerType = CustomerType;
	}

	public String getCustomerCode() {
		return this.customerCode;
	}

	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}

	public Integer getStatus() {
		return this.status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getParentCustomerId()
	{
		return parentCustomerId;
	}

	public void setParentCustomerId(Integer parentCustomerId){
		this.parentCustomerId = parentCustomerId;
	}

	public Integer getSource() {
		return this.source;
	}

	public void setSource(Integer source) {
		this.source = source;
	}

	public String getFullName() {
		return this.fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getShortName() {
		return this.shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getLogo() {
		return this.logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	@JSON(serialize=false)
	public Set getTCustomerShipAddresses() {
		return this.TCustomerShipAddresses;
	}

	public void setTCustomerShipAddresses(Set TCustomerShipAddresses) {
		this.TCustomerShipAddresses = TCustomerShipAddresses;
	}

	@JSON(serialize=false)
	public Set getTDiscussComments() {
		return this.TDiscussComments;
	}

	public void setTDiscussComments(Set TDiscussComments) {
		this.TDiscussComments = TDiscussComments;
	}

	@JSON(serialize=false)
	public Set getTCustomerContacts() {
		return this.TCustomerContacts;
	}

	public void setTCustomerContacts(Set TCustomerContacts) {
		this.TCustomerContacts = TCustomerContacts;
	}

	@JSON(serialize=false)
	public Set getTCustomerApplyUpdates() {
		return this.TCustomerApplyUpdates;
	}

	public void setTCustomerApplyUpdates(Set TCustomerApplyUpdates) {
		this.TCustomerApplyUpdates = TCustomerApplyUpdates;
	}

	@JSON(serialize=false)
	public Set getTCustomerDetails() {
		return this.TCustomerDetails;
	}

	public void setTCustomerDetails(Set TCustomerDetails) {
		this.TCustomerDetails = TCustomerDetails;
	}

	@JSON(serialize=false)
	public Set getTCustomerLedgers() {
		return this.TCustomerLedgers;
	}

	public void setTCustomerLedgers(Set TCustomerLedgers) {
		this.TCustomerLedgers = TCustomerLedgers;
	}

	@JSON(serialize=false)
	public Set getTCustomerOrders() {
		return this.TCustomerOrders;
	}

	public void setTCustomerOrders(Set TCustomerOrders) {
		this.TCustomerOrders = TCustomerOrders;
	}

	@JSON(serialize=false)
	public Set getTCustomerSupportUsers() {
		return this.TCustomerSupportUsers;
	}

	public void setTCustomerSupportUsers(Set TCustomerSupportUsers) {
		this.TCustomerSupportUsers = TCustomerSupportUsers;
	}

	@JSON(serialize=false)
	public Set getTVipUserMappingCustomers() {
		return this.TVipUserMappingCustomers;
	}

	public void setTVipUserMappingCustomers(Set TVipUserMappingCustomers) {
		this.TVipUserMappingCustomers = TVipUserMappingCustomers;
	}

	@JSON(serialize=false)
	public Set getTVipUsers() {
		return this.TVipUsers;
	}

	public void setTVipUsers(Set TVipUsers) {
		this.TVipUsers = TVipUsers;
	}

	@JSON(serialize=false)
	public Set getTDiscussThemes() {
		return this.TDiscussThemes;
	}

	public void setTDiscussThemes(Set TDiscussThemes) {
		this.TDiscussThemes = TDiscussThemes;
	}

	@JSON(serialize=false)
	public Set getTApplyPayCredits() {
		return this.TApplyPayCredits;
	}

	public void setTApplyPayCredits(Set TApplyPayCredits) {
		this.TApplyPayCredits = TApplyPayCredits;
	}

	@JSON(serialize=false)
	public Set getTOrders() {
		return this.TOrders;
	}

	public void setTOrders(Set TOrders) {
		this.TOrders = TOrders;
	}

	/**
	 * Hidden from JSON; because the parent is another TCustomer, this keeps the output from
	 * nesting one customer inside another.
	 */
	@JSON(serialize=false)
	public TCustomer getParentCustomer() {
		return parentCustomer;
	}

	public void setParentCustomer(TCustomer parentCustomer) {
		this.parentCustomer = parentCustomer;
	}

	/**
	 * Returns bSubstring(fullName, 14) only when that result differs from fullName, and null when
	 * the two are equal. Any exception from the call or from the comparison also yields null,
	 * including the NullPointerException raised when the call itself returns null. A null result
	 * therefore covers both "unchanged" and "failed".
	 */
	public String getFullNameShort(){
		try {
			String fullNameShort = StringUtil.bSubstring(fullName, 14);
			if (fullNameShort.equals(fullName))
				return null;
			else 
				return fullNameShort;  
		} catch (Exception e) {
			return null;
		}  
	}
	
	/**
	 * Same rule as getFullNameShort with 36 in place of 14 as the second argument; that number is
	 * the only difference between the two.
	 */
	public String getFullNameShort1(){
		try {
			String fullNameShort1 = StringUtil.bSubstring(fullName, 36);
			if (fullNameShort1.equals(fullName))
				return null;
			else 
				return fullNameShort1;  
		} catch (Exception e) {
			return null;
		}  
	}


	/**
	 * Returns the first element the detail set's iterator yields, or null when the set is null or
	 * empty. In an unordered set such as a HashSet the first element is not fixed, so the result
	 * is predictable only while the set holds at most one detail.
	 */
	@JSON(serialize=false)
	public TCustomerDetail getTCustomerDetail() {
		if (this.TCustomerDetails != null && !this.TCustomerDetails.isEmpty()) {
			Iterator iterator = this.TCustomerDetails.iterator();
			if (iterator.hasNext()) {
				TCustomerDetail customerDetail = (TCustomerDetail) iterator.next();
				return customerDetail;
			}
		}
		return null;
	}

	public String getOrderby() {
		return orderby;
	}

	public void setOrderby(String orderby) {
		this.orderby = orderby;
	}

	public void setCustomerCompanyLedger(TCustomerCompanyLedger customerCompanyLedger) {
		this.customerCompanyLedger = customerCompanyLedger;
	}

	/**
	 * Hidden from JSON, unlike getParentCustomerId, so the JSON form carries the parent id but not
	 * the company id.
	 */
	@JSON(serialize=false)
	public Integer getCustomerCompanyId() {
		return customerCompanyId;
	}

	public void setCustomerCompanyId(Integer customerCompanyId) {
		this.customerCompanyId = customerCompanyId;
	}

	@JSON(serialize = false)
	public TCustomerCompanyLedger getCustomerCompanyLedger() {
		return customerCompanyLedger;
	}
}
