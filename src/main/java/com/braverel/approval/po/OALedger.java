/*
 * Pairs an OA ledger id with its U8 source ledger code and short name.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * U8帐套对象
 */
public class OALedger implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * A primitive int, so an unset id reads as 0, not null.
	 */
	private int id;
	private String u8Ledger;// 对应u8源头帐套
	private String abbName;//（帐套名称）
	
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getU8Ledger() {
		return u8Ledger;
	}
	public void setU8Ledger(String u8Ledger) {
		this.u8Ledger = u8Ledger;
	}
	public String getAbbName() {
		return abbName;
	}
	public void setAbbName(String addName) {
		this.abbName = addName;
	}
	 
}
