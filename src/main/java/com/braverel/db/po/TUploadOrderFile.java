/*
 * Records one uploaded vendor order file: the name it was uploaded under, the name it was saved
 * as, the vendor code, the upload time, and the uploading user by id and name.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;

/**
 * One uploaded vendor order spreadsheet.
 */
public class TUploadOrderFile implements Serializable {

	private static final long serialVersionUID = 8218469086356026910L;
	private Integer id;
	private String name; // 原文件名
	private String path; // 保存文件名
	/**
	 * Holds the code string, for example "SANDISK" for V_SANDISK, not the enum constant's name.
	 */
	private String vendor; // TUploadOrderConstants.TUploadOrderVendors code
	private Date date;
	private Integer userId;
	/**
	 * The user's name is stored beside the id, so reading it needs no user lookup.
	 */
	private String userName;

	public TUploadOrderFile() {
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

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getVendor() {
		return vendor;
	}

	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
