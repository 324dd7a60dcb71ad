package com.braverel.db.po;

import java.io.Serializable;

/**
 * Country of origin as the customs knows it, with its code and its Crno suffix.
 */
public class TCustomsCountry implements Serializable {

	private static final long serialVersionUID = 7132857108731455939L;
	private Integer id;
	private String custom; // 海关国家名称
	private String code; // 国家代码
	/**
	 * Kept as a String, so a two-character suffix with a leading zero keeps both characters.
	 */
	private String crno; // Crno 后两位

	public TCustomsCountry() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCustom() {
		return custom;
	}

	public void setCustom(String custom) {
		this.custom = custom;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCrno() {
		return crno;
	}

	public void setCrno(String crno) {
		this.crno = crno;
	}
}
