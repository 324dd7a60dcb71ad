/*
 * Records one file uploaded during portal registration, tied to the pending TCustomerTemp and
 * stamped with the time it was submitted.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;

/**
 * 注册客户上传的资料文件
 */
public class TCustomerFile implements Serializable {

	private static final long serialVersionUID = 3825141887204385804L;

	private Integer id;
	private TCustomerTemp TCustomerTemp;
	/**
	 * Only the relative path is stored, so the full location is that directory plus this value,
	 * and moving the directory needs no row changes.
	 */
	private String fileName; // 相对于 VIPUSER_REGISTER 目录的路径
	private Date submitDate;

	public TCustomerFile() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public TCustomerTemp getTCustomerTemp() {
		return TCustomerTemp;
	}

	public void setTCustomerTemp(TCustomerTemp TCustomerTemp) {
		this.TCustomerTemp = TCustomerTemp;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public Date getSubmitDate() {
		return submitDate;
	}

	public void setSubmitDate(Date submitDate) {
		this.submitDate = submitDate;
	}
}
