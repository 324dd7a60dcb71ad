package com.braverel.crm.vo;

/**
 * Turns a comma-separated choice from a search form (e.g. "上海, 北京") into the body of an SQL
 * IN list ("'上海','北京'"). Numbers stay unquoted; other values are quoted with single quotes
 * doubled, so the text cannot leave the literal.
 */
public final class SqlInList {

	private SqlInList() {
	}

	/**
	 * Returns null for a null or blank value; blank items are skipped.
	 */
	public static String toSql(String commaList) {
		if (commaList == null || commaList.trim().length() == 0) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (String item : commaList.split(",")) {
			String v = item.trim();
			if (v.length() == 0) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append(",");
			}
			// Only an optional minus and digits stay bare, e.g. "-12" or "007"; "1.5" is quoted.
			if (v.matches("-?\\d+")) {
				sb.append(v);
			} else {
				// For example it's becomes 'it''s'.
				sb.append("'").append(v.replace("'", "''")).append("'");
			}
		}
		// A list of blank items such as " , " gives null.
		return sb.length() == 0 ? null : sb.toString();
	}
}
