/*
 * Plain bean for a customs broker: id, name, an English short name and two BigDecimal factors,
 * each reached through a getter and setter with no logic.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Customs broker, with the coefficient and the agency-fee rate applied to declared amounts.
 */
public class TCustomsBroker implements Serializable {

	private static final long serialVersionUID = 2285584871587864445L;
	private Integer id;
	private String name;
	private String enShortName; // 英文简称，用于生成关单号
	private BigDecimal coefficient; // 系数
	private BigDecimal rate; // 代理费率

	public TCustomsBroker() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEnShortName() {
		return enShortName;
	}

	public void setEnShortName(String enShortName) {
		this.enShortName = enShortName;
	}

	/**
	 * Both factors are BigDecimal, so arithmetic on declared amounts can stay exact; each is null
	 * on a new instance.
	 */
	public BigDecimal getCoefficient() {
		return coefficient;
	}

	public void setCoefficient(BigDecimal coefficient) {
		this.coefficient = coefficient;
	}

	public BigDecimal getRate() {
		return rate;
	}

	public void setRate(BigDecimal rate) {
		this.rate = rate;
	}
}
