/*
 * Holds one setting that ties a manufacturer record to a column number, a row number and an
 * integer type, as plain data with getters and setters.
 */
package com.braverel.db.po;

import java.io.Serializable;

public class TBacklogExcelStrategy implements Serializable {
	private Integer id;
	/**
	 * The field shares its name with its type. Inside this class the bare name in an expression
	 * means the field, as in the constructor and the setter.
	 */
	private TManufactoryInfo TManufactoryInfo;
	private Integer columnNo;
	private Integer type;

	private Integer rowNo;

	public TBacklogExcelStrategy() {
	}

	public TBacklogExcelStrategy(Integer id) {
		this.id = id;
	}

	/**
	 * Fills all five fields, whereas the other constructors leave everything but id null.
	 */
	public TBacklogExcelStrategy(Integer id, TManufactoryInfo TManufactoryInfo, Integer columnNo, Integer type,
			Integer rowNo) {
		this.id = id;
		this.TManufactoryInfo = TManufactoryInfo;
		this.columnNo = columnNo;
		this.type = type;
		this.rowNo = rowNo;
	}

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public TManufactoryInfo getTManufactoryInfo() {
		return this.TManufactoryInfo;
	}

	public void setTManufactoryInfo(TManufactoryInfo TManufactoryInfo) {
		this.TManufactoryInfo = TManufactoryInfo;
	}

	public Integer getColumnNo() {
		return this.columnNo;
	}

	public void setColumnNo(Integer columnNo) {
		this.columnNo = columnNo;
	}

	public Integer getType() {
		return this.type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getRowNo() {
		return rowNo;
	}

	public void setRowNo(Integer rowNo) {
		this.rowNo = rowNo;
	}

}
