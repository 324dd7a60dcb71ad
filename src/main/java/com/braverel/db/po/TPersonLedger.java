/*
 * Holds one ledger's version of a salesperson: its own code and name, the department it sits in
 * within that ledger, and the ledger tag. The person and the department are each reachable by a
 * plain value and by an object. The plain value and the object are set independently, so updating
 * one leaves the other as it was.
 */
package com.braverel.db.po;

import java.io.Serializable;

/**
 * A ledger's own person (sales man), mapped to the shared TPerson; personId is the same column as
 * TPerson.
 */
public class TPersonLedger implements Serializable {

	private static final long serialVersionUID = 129970857487282121L;
	private Integer id;
	private Integer personId;
	private TPerson TPerson;
	private String code;
	private String name;
	/**
	 * Department code within this ledger, kept beside the TDepartmentLedger object rather than
	 * derived from it.
	 */
	private String departmentCode;
	private TDepartmentLedger TDepartmentLedger;
	private String ledger;

	public TPersonLedger() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getPersonId() {
		return personId;
	}

	public void setPersonId(Integer personId) {
		this.personId = personId;
	}

	public TPerson getTPerson() {
		return TPerson;
	}

	public void setTPerson(TPerson TPerson) {
		this.TPerson = TPerson;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDepartmentCode() {
		return departmentCode;
	}

	public void setDepartmentCode(String departmentCode) {
		this.departmentCode = departmentCode;
	}

	public TDepartmentLedger getTDepartmentLedger() {
		return TDepartmentLedger;
	}

	public void setTDepartmentLedger(TDepartmentLedger TDepartmentLedger) {
		this.TDepartmentLedger = TDepartmentLedger;
	}

	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		this.ledger = ledger;
	}
}
