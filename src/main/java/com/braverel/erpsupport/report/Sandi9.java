/*
 * Holds fixed text blocks for an order document: label and value pairs for currency, shipment
 * terms and payment terms, multi-line ship-to and bill-to addresses, a party line, and three
 * code-keyed entries with attention and customer text. Which fields a constant fills depends on
 * the constructor it uses; the rest stay null.
 */
package com.braverel.erpsupport.report;

public enum Sandi9 {
	SANDI1("Currency", "USD"), SANDI2("Shipment Terms", "Ex Factory"), SANDI3("Payment Terms",
			"30 Days"), SANDI4("Ship to : Example Distribution Ltd.         (4022825)",
					"  1/F, Block A, Example Logistics Centre, 100 Example Road, Example City",
					"Tel:  (000) 0000 0000        Fax:  (000) 0000 0001   Attn: Alex Doe"), 
					SANDI5("Bill to :   Example Distribution Ltd.         (2003170)",
									" 1/F, Block A, Example Logistics Centre, 100 Example Road, Example City",
									"Tel:  (000) 0000 0000        Fax:  (000) 0000 0001   Attn: Alex Doe"), 
									SANDI6(							
									"Example Distribution Ltd.         Sample Supplier Limited","",""), 
									SANDI7("SDE", "FOR  MIV", "ATTN: Mr.Alpha", "Customer", ""), 
									SANDI8("SDM","FOR  MIV", "ATTN: Mr.Beta", "Customer", ""), 
									SANDI9("SDC","FOR  SSD", "ATTN: Mr.Gamma", "Customer", "PLEASE CONFIRM BY RETURN FAX.");
	
	private String name;
	private String note;
	
	private String text1;
	private String text2;
	private String text3;	

	/**
	 * SANDI1 to SANDI3 use this form, so getText1 to getText3 return null for them.
	 */
	private Sandi9(String name, String note) {
		this.name = name;
		this.note = note;
	}	
	
	 
	/**
	 * SANDI4 to SANDI6 use this form, so their name and note are null and the label line sits in
	 * text1.
	 */
	private Sandi9(String text1, String text2, String text3) {
		this.text1 = text1;
		this.text2 = text2;
		this.text3 = text3;
	}
	/**
	 * Sets all five fields; among SANDI7 to SANDI9 only SANDI9 has a non-empty text3.
	 */
	private Sandi9(String name, String note, String text1, String text2, String text3) {
		this.name = name;
		this.note = note;
		this.text1 = text1;
		this.text2 = text2;
		this.text3 = text3;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getText1() {
		return text1;
	}

	public void setText1(String text1) {
		this.text1 = text1;
	}


	public String getText2() {
		return text2;
	}


	public void setText2(String text2) {
		this.text2 = text2;
	}


	public String getText3() {
		return text3;
	}


	public void setText3(String text3) {
		this.text3 = text3;
	}
}
