/*
 * Holds three fixed note rows, each a name such as "(1)" plus two note texts, where the third
 * row's second text is empty. The setters change the single shared constant, so an edit is seen by
 * every caller in the JVM.
 */
package com.braverel.erpsupport.report;

public enum Szmac2 {

	SZMAC1("(1)","请按报价单之最低订货量，在订货限期前下单。","购货单位（公章或合同章）："),
	SZMAC2("(2)","准确交货期，请参照交货期通知。","准确交货期，请参照交货期通知。"),
	SZMAC3("(3)","* 空格, 请务必填写。",""),
	;
	
	private String name,note1,note2;

	private Szmac2(String name, String note1, String note2) {
		this.name = name;
		this.note1 = note1;
		this.note2 = note2;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNote1() {
		return note1;
	}

	public void setNote1(String note1) {
		this.note1 = note1;
	}

	public String getNote2() {
		return note2;
	}

	public void setNote2(String note2) {
		this.note2 = note2;
	}
	
}
