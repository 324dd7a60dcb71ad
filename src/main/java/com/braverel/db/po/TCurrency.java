/*
 * Represents a currency with its name, code, foreign flag, rate, discount type and delete flag,
 * plus sets of ledger links, orders and exchange rates. The three set getters and
 * getTCurrencyLedger are marked @JSON(serialize = false), so the Struts 2 JSON plugin leaves them
 * out when a currency is serialized. getTCurrencyLedger picks a single ledger out of cls.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.struts2.json.annotations.JSON;

public class TCurrency implements Serializable {

	private static final long serialVersionUID = 5727092930010269967L;
	private Integer id;
	private String currencyName;
	private String code; //货币代码
	private Integer isForeign; // 是否外币，1：是 外币 ， 2：否 本位币
	/**
	 * updateTime is held as a String, not a Date, so its format is whatever the caller supplies.
	 */
	private String updateTime;
	private Byte discountType; // 计算方式 1 ，汇率 引入方式 2， 发票汇率，引入方式，需要在订单上录入 汇率
	private Double rate;
	private Byte isDelete; // 是否删除
	/**
	 * cls is typed, while TOrders and TExchangeRates are raw sets. All three start empty, but the
	 * full constructor and the setters replace them with whatever is passed, including null.
	 */
	private Set<TCurrencyLedger> cls = new HashSet<TCurrencyLedger>();
	private Set TOrders = new HashSet(0);
	private Set TExchangeRates = new HashSet(0);

	public TCurrency() {
	}

	public TCurrency(Integer id, String currencyName) {
		this.id = id;
		this.currencyName = currencyName;
	}

	public TCurrency(Integer id, String currencyName, String code, Integer isForeign, String updateTime,
			Byte discountType, Double rate, Byte isDelete, Set<TCurrencyLedger> cls, Set TOrders, Set TExchangeRates) {
		this.id = id;
		this.currencyName = currencyName;
		this.code = code;
		this.isForeign = isForeign;
		this.updateTime = updateTime;
		this.discountType = discountType;
		this.rate = rate;
		this.isDelete = isDelete;
		this.cls = cls;
		this.TOrders = TOrders;
		this.TExchangeRates = TExchangeRates;
	}

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCurrencyName() {
		return this.currencyName;
	}

	public void setCurrencyName(String currencyName) {
		this.currencyName = currencyName;
	}

	public Integer getIsForeign() {
		return isForeign;
	}

	public void setIsForeign(Integer isForeign) {
		this.isForeign = isForeign;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public Byte getDiscountType() {
		return discountType;
	}

	public void setDiscountType(Byte discountType) {
		this.discountType = discountType;
	}

	/**
	 * Left out of JSON output like the other collection getters. Only the getter carries the
	 * annotation.
	 */
	@JSON(serialize = false)
	public Set getTOrders() {
		return this.TOrders;
	}

	public void setTOrders(Set TOrders) {
		this.TOrders = TOrders;
	}

	@JSON(serialize = false)
	public Set getTExchangeRates() {
		return this.TExchangeRates;
	}

	public void setTExchangeRates(Set TExchangeRates) {
		this.TExchangeRates = TExchangeRates;
	}

	@JSON(serialize = false)
	public Set<TCurrencyLedger> getCls() {
		return cls;
	}
	

	public void setCls(Set<TCurrencyLedger> cls) {
		this.cls = cls;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Byte getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Byte isDelete) {
		this.isDelete = isDelete;
	}

	public Double getRate() {
		return rate;
	}

	public void setRate(Double rate) {
		this.rate = rate;
	}

	/**
	 * Returns the first ledger the iterator of cls yields, or null when cls is null or empty. For
	 * a HashSet holding more than one ledger, which one comes first is not defined.
	 */
	@JSON(serialize = false)
	public TCurrencyLedger getTCurrencyLedger(){
		if(cls!=null&&!cls.isEmpty()){
			Iterator iterator = cls.iterator();
			if(iterator.hasNext()){
				TCurrencyLedger currencyLedger=(TCurrencyLedger) iterator.next();
				return currencyLedger;
			}
		}
		return null;
	}

}
