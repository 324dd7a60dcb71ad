/*
 * Fixed set of role categories, each pairing a one-character code ("0" to "8", "Z" or "A") with a
 * display label.
 */
package com.braverel.db.po;

public enum RoleType {

	CS("0", "客服类"), SELL("1", "销售类"), PL("2", "产品线类"), AR("3", "财务类"), CT(
			"4", "Controller类"), BUVP("5", "BUVP类"), BU("6", "BU高管类"), BLOC(
			"7", "集团高管类"), OTHER("8", "其他类"), OFFICE("Z", "OFFICE"), ASSISTANT(
			"A", "助理类");

	private String type;

	private String value;

	/**
	 * The second argument is stored as value and read back with getValue.
	 */
	private RoleType(String _type, String _name) {
		type = _type;
		value = _name;
	}

	public String getType() {
		return type;
	}

	public String getValue() {
		return value;
	}

}
