/*
 * Serializable row of a department-level ledger code with its name, final-level flag, level and
 * ledger string. It holds the department both as a numeric id and as a TDepartment object, and the
 * setters never keep the two in sync.
 */
package com.braverel.db.po;

import java.io.Serializable;

public class TDepartmentLedger implements Serializable {

	private static final long serialVersionUID = -8536296375627795919L;
	
	private Integer id;
	private Integer departmentId;
	private TDepartment TDepartment;
	private String code;//编码
	private String name;//名称
	private Byte isFinal;//是否末级
	private Byte level;//级次
	private String ledger;

	public TDepartmentLedger() {
	}

	/**
	 * Sets only the id; all other fields stay null.
	 */
	public TDepartmentLedger(Integer id) {
		super();
		this.id = id;
	}
	
	/**
	 * Fills every field except the TDepartment reference, which stays null until setTDepartment is
	 * called.
	 */
	public TDepartmentLedger(Integer id, Integer departmentId, String code,
			String name, Byte isFinal, Byte level, String ledger) {
		super();
		this.id = id;
		this.departmentId = departmentId;
		this.code = code;
		this.name = name;
		this.isFinal = isFinal;
		this.level = level;
		this.ledger = ledger;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(Integer departmentId) {
		this.departmentId = departmentId;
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

	public Byte getIsFinal() {
		return isFinal;
	}

	public void setIsFinal(Byte isFinal) {
		this.isFinal = isFinal;
	}

	public Byte getLevel() {
		return level;
	}

	public void setLevel(Byte level) {
		this.level = level;
	}

	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		this.ledger = ledger;
	}

	public TDepartment getTDepartment() {
		return TDepartment;
	}

	/**
	 * The bare name TDepartment here resolves to the field, because Java prefers a variable over a
	 * type of the same name.
	 */
	public void setTDepartment(TDepartment department) {
		TDepartment = department;
	}

}
