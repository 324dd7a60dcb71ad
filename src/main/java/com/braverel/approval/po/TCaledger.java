/*
 * A serializable ledger entry that ties one ledger string to a CA through caid. It has three
 * constructors: empty, id only, and all fields.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * TCaledger 台账
 * 
 * @ClassName: TCaledger
 * 
 */
public class TCaledger implements Serializable {

    /** 序列化ID */
    private static final long serialVersionUID = 4051230962587251926L;
    /** ID */
    private Integer id;
    /** 台账 */
    private String ledger;
    /** TCA */
    private Integer caid;

	public TCaledger() {
	}
	
	public TCaledger(Integer id) {
		super();
		this.id = id;
	}
	
	/**
	 * Sets all three fields at once, so no setter calls are needed.
	 */
	public TCaledger(Integer id, String ledger, Integer caid) {
		super();
		this.id = id;
		this.ledger = ledger;
		this.caid = caid;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		this.ledger = ledger;
	}

	public Integer getCaid() {
		return caid;
	}

	public void setCaid(Integer caid) {
		this.caid = caid;
	}

}
