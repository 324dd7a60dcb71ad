/*
 * Groups a list of SOA detail rows with the company they belong to, plus a boolean flag. It is a
 * plain holder with getters and setters.
 */
package com.braverel.db.po;

import java.util.List;

/**
 * SOA 通用描述PO
 */
public class SoaUtilPo {

	/**
	 * SOA明细封装PO
	 * 
	 * @see SoaDetailPo
	 */
	private List<SoaDetailPo> soaList;

	/**
	 * SOA公司实体类
	 * 
	 * @see TSoaCompany
	 */
	private TSoaCompany soaCompany;

	/**
	 * Defaults to true until setChian is called.
	 */
	private boolean chian = true;

	public List<SoaDetailPo> getSoaList() {
		return soaList;
	}

	public void setSoaList(List<SoaDetailPo> soaList) {
		this.soaList = soaList;
	}

	public boolean isChian() {
		return chian;
	}

	public void setChian(boolean chian) {
		this.chian = chian;
	}

	public TSoaCompany getSoaCompany() {
		return soaCompany;
	}

	public void setSoaCompany(TSoaCompany soaCompany) {
		this.soaCompany = soaCompany;
	}

}
