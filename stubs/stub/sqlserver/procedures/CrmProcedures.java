/*
 * Stands in for the SQL Server built-ins that the CRM area's SQL calls and H2 lacks, registered as H2
 * Java aliases in db/schema-crm.sql: STUFF(text, start, length, insert), used with the FOR XML PATH
 * string aggregation to drop the leading separator.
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
}
