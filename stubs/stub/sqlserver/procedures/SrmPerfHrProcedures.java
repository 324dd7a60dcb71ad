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
}
