/*
 * Stands in for the SQL Server built-ins that the CRM area's SQL calls and H2 lacks, registered as H2
 * Java aliases in db/schema-crm.sql: STUFF(text, start, length, insert), used with the FOR XML PATH
 * string aggregation to drop the leading separator, and DATENAME(part, date) for the year, month and day
 * parts (the stand-in driver passes the part as a string), and REPLICATE(text, count).
 */
package stub.sqlserver.procedures;

public class CrmProcedures {

	private CrmProcedures() {
	}

	/** SQL Server STUFF: deletes length characters of text from the 1-based start and inserts insert there; null when text is null or start is out of range. */
	public static String stuff(String text, Integer start, Integer length, String insert) {
		if (text == null || start == null || length == null || start < 1 || start > text.length() || length < 0) {
			return null;
		}
		int from = start - 1;
		int to = Math.min(text.length(), from + length);
		return text.substring(0, from) + (insert == null ? "" : insert) + text.substring(to);
	}

	/** SQL Server DATENAME for the numeric parts: the year, month number or day of the date as text; null for a null date. */
	public static String datename(String part, java.sql.Timestamp date) {
		if (date == null) {
			return null;
		}
		java.util.Calendar calendar = java.util.Calendar.getInstance();
		calendar.setTime(date);
		String p = part.toLowerCase();
		if (p.equals("year") || p.equals("yy") || p.equals("yyyy")) {
			return String.valueOf(calendar.get(java.util.Calendar.YEAR));
		}
		if (p.equals("month") || p.equals("mm") || p.equals("m")) {
			// Gives the month number here; SQL Server DATENAME gives the month name.
			return String.valueOf(calendar.get(java.util.Calendar.MONTH) + 1);
		}
		if (p.equals("day") || p.equals("dd") || p.equals("d")) {
			return String.valueOf(calendar.get(java.util.Calendar.DAY_OF_MONTH));
		}
		throw new IllegalArgumentException("DATENAME part not supported by the stand-in: " + part);
	}

	/** SQL Server REPLICATE: text repeated count times; empty for a count below one, null for null text. */
	public static String replicate(String text, Integer count) {
		if (text == null || count == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		// A negative count gives an empty string here, but NULL in SQL Server.
		for (int i = 0; i < count; i++) {
			sb.append(text);
		}
		return sb.toString();
	}
}
