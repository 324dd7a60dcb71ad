package stub.sqlserver.procedures;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the SQL Server stored procedures of the approval-core area (the approval centre), as
 * H2 Java aliases created in db/schema-approval-core.sql. They count a user's pending approvals from
 * the stand-in's own tables: records whose waiting step (ApprovalCurrentStatus.nextStatusId) belongs to
 * a role the user holds, and flow-process nodes (FlowApprovalProcess) current for the user and not yet
 * approved, per flow type (ApprovalFlowType; the centre's group of a type is in ApprovalCenterType).
 * The node template of a node request is read from the configured approval nodes (T_ApprovalNode).
 */
public final class ApprovalCoreProcedures {

	private ApprovalCoreProcedures() {
	}

	/** Pending approvals of one flow type for the user bound as the first two parameters. */
	private static final String PENDING = "("
			+ "SELECT COUNT(*) FROM dbo.ApprovalCurrentStatus c"
			+ " JOIN dbo.T_ApprovalStatus s ON s.id = c.nextStatusId"
			+ " JOIN dbo.T_ReUserRole ur ON ur.roleId = s.roleId"
			+ " WHERE ur.userId = ? AND s.typeCode = ft.typeCode AND s.flag <> 'E' AND s.flag <> 'S'"
			+ ") + ("
			+ "SELECT COUNT(*) FROM dbo.FlowApprovalProcess f"
			+ " WHERE f.approvalUserId = ? AND f.typeCode = ft.typeCode AND f.isCurrent = 1"
			+ " AND (f.isApproval IS NULL OR f.isApproval = 0) AND f.flag <> 'E')";

	/**
	 * approvalCount(userId): one row per live flow type, (id, type, peCount): the type's id, the
	 * centre's group it belongs to, and how many of its approvals wait for the user.
	 */
	public static ResultSet approvalCount(Connection con, Integer userId) throws SQLException {
		PreparedStatement ps = con.prepareStatement("SELECT ft.id AS id, ct.type AS type, " + PENDING + " AS peCount"
				+ " FROM dbo.ApprovalFlowType ft LEFT JOIN dbo.ApprovalCenterType ct ON ct.typeCode = ft.typeCode"
				+ " WHERE (ft.isDelete IS NULL OR ft.isDelete = 0) ORDER BY ft.id");
		setUser(ps, userId);
		return ps.executeQuery();
	}

	/**
	 * Pro_ApprovalCenter(userMail, names): names is a quoted list such as 'A','B' of flow type names;
	 * one row per named live flow type, (pname, peCount), counted for the user with that mail.
	 */
	public static ResultSet approvalCenter(Connection con, String userMail, String names) throws SQLException {
		List<String> list = new ArrayList<String>();
		if (names != null) {
			for (String name : names.split(",")) {
				String n = name.trim();
				if (n.startsWith("'")) {
					n = n.substring(1);
				}
				if (n.endsWith("'")) {
					n = n.substring(0, n.length() - 1);
				}
				if (n.length() > 0) {
					list.add(n);
				}
			}
		}
		StringBuilder in = new StringBuilder();
		for (int i = 0; i < list.size(); i++) {
			in.append(i == 0 ? "?" : ",?");
		}
		Integer userId = null;
		PreparedStatement user = con.prepareStatement("SELECT id FROM dbo.T_User WHERE userMail = ?");
		user.setString(1, userMail);
		ResultSet rs = user.executeQuery();
		if (rs.next()) {
			userId = rs.getInt(1);
		}
		rs.close();
		user.close();
		PreparedStatement ps = con.prepareStatement("SELECT ft.name AS pname, " + PENDING + " AS peCount"
				+ " FROM dbo.ApprovalFlowType ft WHERE (ft.isDelete IS NULL OR ft.isDelete = 0)"
				+ (list.isEmpty() ? " AND 1 = 0" : " AND ft.name IN (" + in + ")") + " ORDER BY ft.id");
		setUser(ps, userId);
		for (int i = 0; i < list.size(); i++) {
			ps.setString(3 + i, list.get(i));
		}
		return ps.executeQuery();
	}

	private static void setUser(PreparedStatement ps, Integer userId) throws SQLException {
		if (userId == null) {
			ps.setNull(1, java.sql.Types.INTEGER);
			ps.setNull(2, java.sql.Types.INTEGER);
		} else {
			ps.setInt(1, userId);
			ps.setInt(2, userId);
		}
	}

	/**
	 * Pro_findApprovalNodeMoule(approvalType, employee, buId, deptId, productLine, supplyChainFinance,
	 * agentPurchasing, accountType, condition4): the configured nodes of the requested flow type that a
	 * node request starts from, in node order. A node configured for one employee, product line or
	 * condition4 is only taken when the request names the same one; empty arguments do not filter.
	 */
	public static ResultSet findApprovalNodeMoule(Connection con, String approvalType, String employee, Integer buId,
			Integer deptId, String productLine, String supplyChainFinance, String agentPurchasing, Integer accountType,
			String condition4) throws SQLException {
		PreparedStatement ps = con.prepareStatement("SELECT n.type AS type, n.employee AS employee, n.bu AS bu, n.dept AS dept,"
				+ " n.productLine AS productLine, n.brand AS brand, n.area AS area, n.condition1 AS condition1,"
				+ " n.condition2 AS condition2, n.condition3 AS condition3, n.condition4 AS condition4,"
				+ " n.condition5 AS condition5, n.condition6 AS condition6, n.condition7 AS condition7,"
				+ " n.nodeUser AS nodeUser, n.nodeCode AS nodeCode, n.nodeName AS nodeName, n.nodeSort AS nodeSort"
				+ " FROM dbo.T_ApprovalNode n WHERE n.type = ?"
				+ " AND (n.employee IS NULL OR n.employee = ?)"
				+ " AND (n.productLine IS NULL OR n.productLine = ?)"
				+ " AND (n.condition4 IS NULL OR n.condition4 = ?)"
				+ " ORDER BY n.nodeSort");
		ps.setString(1, approvalType);
		ps.setString(2, employee);
		ps.setString(3, productLine);
		ps.setString(4, condition4);
		return ps.executeQuery();
	}
}
