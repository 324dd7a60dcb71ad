/*
 * Serializable record of a customs declaration order: broker, customs number, creation time, gross
 * weight, total amount, fee, creating user, exchange rate and a set of TCustomsApplyDetail lines,
 * plus ledger, company name and several count and date fields. The broker and the creator are each
 * held both as an object and as separate name strings. Nothing in the class keeps each pair in
 * step, so a caller that changes one must update the other itself. Every accessor is a plain get
 * or set with no checks.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class TCustomsOrder implements Serializable{
	
	/**
	 * Fixed serialization id; changing it breaks deserialization of instances stored under the old
	 * value.
	 */
	private static final long serialVersionUID = -8908582721107152970L;
	private Integer id;
	private TCustomsBroker customsBroker;
	private String customsBrokerName;		//报关行
	private String customsBrokerShortName;	//报关行简称
	private String customsNo;				//关单号
	private Date createTime;				//填单时间
	private Double totalWeight;				//报关总毛重
	/**
	 * The amount and the fee use BigDecimal for exact decimal arithmetic, while the weight above
	 * is a Double.
	 */
	private BigDecimal sum;					//报关总金额
	private BigDecimal agencyFee;			//报关费
	private TUser createUser;
	private String createUserName;
	/**
	 * Starts as an empty set so the getter returns a non-null collection until the setter replaces
	 * it.
	 */
	private Set<TCustomsApplyDetail> TCustomsApplyDetails=new HashSet<TCustomsApplyDetail>(0);	
	private String ledger;
	private String companyName;
	private BigDecimal exchange;
	private Integer yearCount;
	private Integer monthCount;
	private Integer count;
	/**
	 * Held as a String rather than a Date, so any formatting or parsing happens outside this
	 * class.
	 */
	private String collectDate;
	
	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public String getCollectDate() {
		return collectDate;
	}

	public void setCollectDate(String collectDate) {
		this.collectDate = collectDate;
	}

	public Integer getYearCount() {
		return yearCount;
	}

	public void setYearCount(Integer yearCount) {
		this.yearCount = yearCount;
	}

	public Integer getMonthCount() {
		return monthCount;
	}

	public void setMonthCount(Integer monthCount) {
		this.monthCount = monthCount;
	}

	public BigDecimal getExchange() {
		return exchange;
	}

	public void setExchange(BigDecimal exchange) {
		this.exchange = exchange;
	}

	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		this.ledger = ledger;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public TCustomsBroker getCustomsBroker() {
		return customsBroker;
	}
	public void setCustomsBroker(TCustomsBroker customsBroker) {
		this.customsBroker = customsBroker;
	}
	public String getCustomsBrokerName() {
		return customsBrokerName;
	}
	public void setCustomsBrokerName(String customsBrokerName) {
		this.customsBrokerName = customsBrokerName;
	}
	public String getCustomsBrokerShortName() {
		return customsBrokerShortName;
	}
	public void setCustomsBrokerShortName(String customsBrokerShortName) {
		this.customsBrokerShortName = customsBrokerShortName;
	}
	public String getCustomsNo() {
		return customsNo;
	}
	public void setCustomsNo(String customsNo) {
		this.customsNo = customsNo;
	}
	public Date getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	public Double getTotalWeight() {
		return totalWeight;
	}
	public void setTotalWeight(Double totalWeight) {
		this.totalWeight = totalWeight;
	}
	public BigDecimal getSum() {
		return sum;
	}
	public void setSum(BigDecimal sum) {
		this.sum = sum;
	}
	public BigDecimal getAgencyFee() {
		return agencyFee;
	}
	public void setAgencyFee(BigDecimal agencyFee) {
		this.agencyFee = agencyFee;
	}
	public TUser getCreateUser() {
		return createUser;
	}
	public void setCreateUser(TUser createUser) {
		this.createUser = createUser;
	}
	public String getCreateUserName() {
		return createUserName;
	}
	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}
	public Set<TCustomsApplyDetail> getTCustomsApplyDetails() {
		return TCustomsApplyDetails;
	}
	/**
	 * Stores the given set itself, not a copy. The initial empty set is dropped, later changes by
	 * the caller show up here, and passing null makes the getter return null.
	 */
	public void setTCustomsApplyDetails(
			Set<TCustomsApplyDetail> tCustomsApplyDetails) {
		TCustomsApplyDetails = tCustomsApplyDetails;
	}
	
}
