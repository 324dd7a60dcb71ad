package stub.sqlserver.procedures;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import org.h2.tools.SimpleResultSet;

/**
 * Stands in for the SQL Server functions of area approval-cost (cost, budget, borrowing approvals).
 */
public final class ApprovalCostProcedures {

	private ApprovalCostProcedures() {
	}

	/**
	 * f_SubUser(userId): the user and every user below it in the T_User.parentId tree, as rows
	 * (id, level): the user itself at level 1, its direct reports at 2, and so on.
	 */
	public static ResultSet subUser(Connection con, Integer userId) throws SQLException {
		SimpleResultSet rs = new SimpleResultSet();
		rs.addColumn("id", Types.INTEGER, 10, 0);
		rs.addColumn("level", Types.INTEGER, 10, 0);
		if (userId == null || con.getMetaData().getURL().startsWith("jdbc:columnlist:")) {
			return rs;
		}
		List<Integer> level = new ArrayList<Integer>();
		level.add(userId);
		List<Integer> seen = new ArrayList<Integer>();
		int depth = 1;
		PreparedStatement ps = con.prepareStatement("SELECT id FROM dbo.T_User WHERE parentId = ?");
		while (!level.isEmpty()) {
			List<Integer> next = new ArrayList<Integer>();
			for (Integer id : level) {
				if (seen.contains(id)) {
					continue;
				}
				seen.add(id);
				rs.addRow(id, depth);
				ps.setInt(1, id);
				ResultSet children = ps.executeQuery();
				while (children.next()) {
					next.add(children.getInt(1));
				}
				children.close();
			}
			level = next;
			depth++;
		}
		ps.close();
		return rs;
	}

	/**
	 * addUserCostLimitByUserId(userId, year): sets up the user's cost limit rows of the year, one
	 * per month, with no limit and nothing usable yet, under the user's name.
	 */
	public static void addUserCostLimitByUserId(Connection con, Integer userId, Integer year) throws SQLException {
		if (userId == null || year == null) {
			return;
		}
		PreparedStatement ps = con.prepareStatement("INSERT INTO dbo.T_CostLimitUser (userId, userName, year, month, [limit], usable, createTime, createUser, isDelete)"
				+ " SELECT u.id, u.name, ?, ?, 0, 0, CURRENT_TIMESTAMP, '系统', 0 FROM dbo.T_User u WHERE u.id = ?");
		for (int month = 1; month <= 12; month++) {
			ps.setInt(1, year);
			ps.setInt(2, month);
			ps.setInt(3, userId);
			ps.executeUpdate();
		}
		ps.close();
	}
}
