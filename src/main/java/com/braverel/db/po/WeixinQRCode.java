/*
 * Employee record for QR codes: code, scene id, Chinese and English names, email, two pairs of URL
 * and QR image path, and a creation time. The class only stores and returns these values.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;

/**
 * WeChat QR code of an employee, read from T_WeixinQRCode by column name.
 */
public class WeixinQRCode implements Serializable {

	private static final long serialVersionUID = 3006246237270870268L;
	private Integer id;
	private String empCode;
	/**
	 * sceneId is a boxed Integer and stays null until set. Unboxing an unset sceneId throws
	 * NullPointerException, so check it before using it as an int.
	 */
	private Integer sceneId;
	private String empCnName;
	private String empEnName;
	private String empEmail;
	/**
	 * The URL fields pair with the path fields by prefix: cogocloudUrl with cogocloudQRCodePath,
	 * and ingdanUrl with ingdanQRCodePath. Nothing here checks that a path belongs to its URL, so
	 * callers should update each pair together.
	 */
	private String cogocloudUrl;
	private String ingdanUrl;
	private String cogocloudQRCodePath;
	private String ingdanQRCodePath;
	/**
	 * The getter returns the same mutable Date object, so a caller who alters it changes the
	 * stored value.
	 */
	private Date createTime;

	public WeixinQRCode() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getEmpCode() {
		return empCode;
	}

	public void setEmpCode(String empCode) {
		this.empCode = empCode;
	}

	public Integer getSceneId() {
		return sceneId;
	}

	public void setSceneId(Integer sceneId) {
		this.sceneId = sceneId;
	}

	public String getEmpCnName() {
		return empCnName;
	}

	public void setEmpCnName(String empCnName) {
		this.empCnName = empCnName;
	}

	public String getEmpEnName() {
		return empEnName;
	}

	public void setEmpEnName(String empEnName) {
		this.empEnName = empEnName;
	}

	public String getEmpEmail() {
		return empEmail;
	}

	public void setEmpEmail(String empEmail) {
		this.empEmail = empEmail;
	}

	public String getCogocloudUrl() {
		return cogocloudUrl;
	}

	public void setCogocloudUrl(String cogocloudUrl) {
		this.cogocloudUrl = cogocloudUrl;
	}

	public String getIngdanUrl() {
		return ingdanUrl;
	}

	public void setIngdanUrl(String ingdanUrl) {
		this.ingdanUrl = ingdanUrl;
	}

	public String getCogocloudQRCodePath() {
		return cogocloudQRCodePath;
	}

	public void setCogocloudQRCodePath(String cogocloudQRCodePath) {
		this.cogocloudQRCodePath = cogocloudQRCodePath;
	}

	public String getIngdanQRCodePath() {
		return ingdanQRCodePath;
	}

	public void setIngdanQRCodePath(String ingdanQRCodePath) {
		this.ingdanQRCodePath = ingdanQRCodePath;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
