/*
 * Stores one exchange rate together with a date and an id. The rate is held as a BigDecimal, so
 * its decimal digits stay exact.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class TCustomsExchange implements Serializable {

    private static final long serialVersionUID = 3902686152419212579L;

    /**
     * ID
     */
    private Integer id;

    /**
     * 汇率
     */
    private BigDecimal exchange;

    /**
     * 设置时间
     */
    private Date exchangeDate;

    public TCustomsExchange() {

    }

    /**
     * Assigns the fields as given. A null or zero rate is accepted, so any code that divides by
     * the rate must check it first.
     */
    public TCustomsExchange(Integer id, BigDecimal exchange, Date exchangeDate) {
        this.id = id;
        this.exchange = exchange;
        this.exchangeDate = exchangeDate;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public BigDecimal getExchange() {
        return exchange;
    }

    public void setExchange(BigDecimal exchange) {
        this.exchange = exchange;
    }

    public Date getExchangeDate() {
        return exchangeDate;
    }

    public void setExchangeDate(Date exchangeDate) {
        this.exchangeDate = exchangeDate;
    }
}
