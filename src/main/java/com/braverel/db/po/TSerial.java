package com.braverel.db.po;

import java.io.Serializable;

/**
 * Last serial number issued for one TSerialType code; rows of earlier days are deleted.
 */
public class TSerial implements Serializable {

	private static final long serialVersionUID = 8325827011878474383L;
	private Integer id;
	/**
	 * Renaming a TSerialType constant leaves its old rows unmatched.
	 */
	private String type; // TSerialType.getType()
	private String date; // 生成日期，格式同流水号前缀
	/**
	 * Kept as text, so a zero-padded serial such as 0007 keeps its zeros.
	 */
	private String serial;

	public TSerial() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}
}
