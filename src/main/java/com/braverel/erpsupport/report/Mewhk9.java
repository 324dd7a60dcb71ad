/*
 * Holds fixed note text for generated order documents: four numbered clauses pair a label like
 * "(1)" with their note, and four signature-line labels carry only a name.
 */
package com.braverel.erpsupport.report;

/**
 * 生成订单文档的注解内容
 * 
 */
public enum Mewhk9 {
	MEWHK1("(1)", "請按報価単之最低訂貨量、 在訂貨期限前下単。"), MEWHK2("(2)",
			"準確交貨期, 請参照交貨期通知。"), MEWHK3("(3)","* 空格, 請務必填寫 。"),MEWHK4("(4)","如到貨後兩星期未能提貨, 我司保留調動貨品的権利。"),
			MEWHK5("PIDCNAC 销售责任者："),MEWHK6("PIDCNAC 営業負責人名:"),MEWHK7("PIDCNAC 課長簽名:"),MEWHK8("经销商 負責人簽名:");

	private String name;
	private String note;

	/**
	 * MEWHK5 to MEWHK8 use this form, so getNote returns null for them, unlike the numbered
	 * clauses.
	 */
	private Mewhk9(String name) {
		this.name = name;
	}
	private Mewhk9(String name, String note) {
		this.name = name;
		this.note = note;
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

}
