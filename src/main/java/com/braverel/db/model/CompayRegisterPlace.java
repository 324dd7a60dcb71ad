/*
 * Holds the Chinese and English names of a company registration place as plain strings, with no
 * checks on either.
 */
package com.braverel.db.model;

/**
 * 公司注册地 Bean类（T_CompayRegisterPlace）
 */
public class CompayRegisterPlace {

	/**注册地名称*/
	private String name;
	/**注册地英文名称*/
	private String enname;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getEnname() {
		return enname;
	}
	public void setEnname(String enname) {
		this.enname = enname;
	}
}
