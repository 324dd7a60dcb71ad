package com.braverel.erpsupport.report;

/**
 * Footer terms of the WPI purchase order (PurchaseOrder.createwbWPIIN1): a heading and up to four
 * lines each. The real texts are not in the code; each entry holds a placeholder naming its line.
 */
public enum Wpi {
	WPI1("WPI1 name", "WPI1 note 1", "WPI1 note 2", "WPI1 note 3", "WPI1 note 4"),
	WPI2("WPI2 name", "WPI2 note 1", "WPI2 note 2", "WPI2 note 3", "WPI2 note 4"),
	WPI3("WPI3 name", "WPI3 note 1", "WPI3 note 2", "WPI3 note 3", "WPI3 note 4"),
	WPI4("WPI4 name", "WPI4 note 1", "WPI4 note 2", "WPI4 note 3", "WPI4 note 4");

	/**
	 * Every constant carries all four notes; nothing here marks a note as absent.
	 */
	private String name;
	private String note1;
	private String note2;
	private String note3;
	private String note4;

	/**
	 * The texts are set only here and the enum has no setters, so they stay fixed for the run.
	 */
	private Wpi(String name, String note1, String note2, String note3, String note4) {
		this.name = name;
		this.note1 = note1;
		this.note2 = note2;
		this.note3 = note3;
		this.note4 = note4;
	}

	public String getName() {
		return name;
	}

	public String getNote1() {
		return note1;
	}

	public String getNote2() {
		return note2;
	}

	public String getNote3() {
		return note3;
	}

	public String getNote4() {
		return note4;
	}
}
