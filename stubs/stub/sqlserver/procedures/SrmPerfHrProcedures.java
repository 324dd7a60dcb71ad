/*
 * Stands in for the SQL Server stored procedures of area srm-perf-hr (SRM, performance, HR): H2 Java
 * aliases (db/schema-srm-perf-hr.sql) that compute their rows from the stand-in's own tables with the
 * parameters the code passes.
 */
package stub.sqlserver.procedures;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class SrmPerfHrProcedures {

	private SrmPerfHrProcedures() {
	}

	/**
	 * findIndexSet(firstDep, secondDep, thirdDep, userName, role): the index sets that apply to one
	 * person: those set for the user by name, and those set for the role in the user's department
	 * (a set naming no second or third department covers all of them).
	 */
	public static ResultSet findIndexSet(Connection con, String firstDep, String secondDep, String thirdDep,
			String userName, String role) throws SQLException {
		PreparedStatement ps = con.prepareStatement("SELECT * FROM IndexSet WHERE isDelete = 0 AND ("
				+ " userName = ? OR (role = ? AND firstDep = ?"
				+ " AND (secondDep IS NULL OR secondDep = '' OR secondDep = ?)"
				+ " AND (thirdDep IS NULL OR thirdDep = '' OR thirdDep = ?))) ORDER BY id");
		ps.setString(1, userName);
		ps.setString(2, role);
		ps.setString(3, firstDep);
		ps.setString(4, secondDep);
		ps.setString(5, thirdDep);
		return ps.executeQuery();
	}

	/**
	 * SRM_SalesAchieve(startTime, endTime, salesName): per sales person (the suppliers' source), of
	 * the suppliers registered in the period the ones counted (final state 1 or 2) and not counted
	 * (0 or -1), the ones that became members in the period, and the deleted supplier sources
	 * registered in the period. An empty sales name means every sales person.
	 */
	public static ResultSet SRM_SalesAchieve(Connection con, String startTime, String endTime, String salesName)
			throws SQLException {
		String all = salesName == null || salesName.trim().length() == 0 ? "1" : "0";
		PreparedStatement ps = con.prepareStatement("SELECT s.salesName,"
				+ " (SELECT count(*) FROM T_SRM_Supplier a WHERE a.source = s.salesName AND isnull(a.isVip, 0) = 0"
				+ "   AND a.registTime >= CAST(? AS TIMESTAMP) AND a.registTime <= CAST(? AS TIMESTAMP) AND a.finalState IN (1, 2)) AS realSupplier,"
				+ " (SELECT count(*) FROM T_SRM_Supplier a WHERE a.source = s.salesName AND isnull(a.isVip, 0) = 0"
				+ "   AND a.registTime >= CAST(? AS TIMESTAMP) AND a.registTime <= CAST(? AS TIMESTAMP) AND a.finalState IN (0, -1)) AS invalidSupplier,"
				+ " (SELECT count(*) FROM T_SRM_Supplier a WHERE a.source = s.salesName AND a.isVip = 1"
				+ "   AND a.upgradeTime >= CAST(? AS TIMESTAMP) AND a.upgradeTime <= CAST(? AS TIMESTAMP)) AS vipSupplier,"
				+ " (SELECT count(*) FROM T_SRM_SupplierSource d WHERE d.source = s.salesName AND d.isDelete = 1"
				+ "   AND d.registTime >= CAST(? AS TIMESTAMP) AND d.registTime <= CAST(? AS TIMESTAMP)) AS deleteSupplier"
				+ " FROM (SELECT DISTINCT source AS salesName FROM T_SRM_Supplier WHERE source IS NOT NULL AND source <> '') s"
				+ " WHERE (? = '1' OR s.salesName = ?) ORDER BY s.salesName");
		for (int i = 0; i < 4; i++) {
			ps.setString(2 * i + 1, normalDate(startTime));
			ps.setString(2 * i + 2, normalDate(endTime));
		}
		ps.setString(9, all);
		ps.setString(10, salesName);
		return ps.executeQuery();
	}

	/** "2026-3-1" as "2026-03-01", the way SQL Server reads the service's dates. */
	private static String normalDate(String date) {
		if (date == null) {
			return null;
		}
		String[] parts = date.trim().split("-");
		if (parts.length != 3) {
			return date;
		}
		return String.format("%04d-%02d-%02d", Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
				Integer.parseInt(parts[2]));
	}
}
