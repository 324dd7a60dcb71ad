package stub.sqlserver.procedures;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;

/**
 * Stands in for the SQL Server procedures of the cost claims (area approval-cost): the CRM visits a
 * daily claim imports and the monthly dispatch sums its show page compares with.
 */
public final class ApprovalCostClaimProcedures {

	private ApprovalCostClaimProcedures() {
	}

	/**
	 * insertCostDailyCRM(costId, nickName): copies the CRM visit reports that the user (by nick
	 * name) wrote for a day of the daily claim's lines into T_CostDailyCRM, once per claim.
	 */
	public static void insertCostDailyCRM(Connection con, Integer costId, String nickName) throws SQLException {
		if (costId == null || nickName == null) {
			return;
		}
		PreparedStatement ps = con.prepareStatement("INSERT INTO dbo.T_CostDailyCRM (costId, createDate, crmCallOn, crmCreateOn, crmCusName, crmContent, crmCsName, crmCsEmail)"
				+ " SELECT ?, CURRENT_TIMESTAMP, v.visitDate, v.createTime, c.chName, v.content, u.name, u.userMail"
				+ " FROM dbo.T_CRM_VisitReport v JOIN dbo.T_User u ON u.id = v.createUserId LEFT JOIN dbo.T_CRM_Customer c ON c.id = v.cid"
				+ " WHERE u.nickName = ? AND CAST(v.visitDate AS DATE) IN"
				+ " (SELECT CAST(d.date AS DATE) FROM dbo.T_CostDailyDetail d WHERE d.costApprovalId = ?"
				+ "  UNION SELECT CAST(t.date AS DATE) FROM dbo.T_CostDailyTraffic t WHERE t.costApprovalId = ?)"
				+ " AND NOT EXISTS (SELECT 1 FROM dbo.T_CostDailyCRM x WHERE x.costId = ?)");
		ps.setInt(1, costId);
		ps.setString(2, nickName);
		ps.setInt(3, costId);
		ps.setInt(4, costId);
		ps.setInt(5, costId);
		ps.executeUpdate();
		ps.close();
	}

	/**
	 * E_SalesDispatchSumMonth(userMail, 'yyyy-MM-dd'): the salesman's dispatches (EOSR_OnlineDispatch
	 * through SalesPerson.email) of the twelve months up to the date's month, one row per month:
	 * month (two digits), count and sum (RMB).
	 */
	public static ResultSet salesDispatchSumMonth(Connection con, String userMail, String date) throws SQLException {
		return sumMonth(con, "JOIN B2BMASTER.SalesPerson p ON p.personName = d.cPersonName WHERE p.email = ?", userMail, date);
	}

	/**
	 * E_PMDispatchSumMonth(userMail, 'yyyy-MM-dd'): the dispatches of the product lines (inventory
	 * classes, T_ReUserInventoryClass) the product manager looks after, summed by month like
	 * E_SalesDispatchSumMonth.
	 */
	public static ResultSet pmDispatchSumMonth(Connection con, String userMail, String date) throws SQLException {
		return sumMonth(con, "WHERE d.cInvCName IN (SELECT ic.name FROM dbo.T_InventoryClass ic"
				+ " JOIN dbo.T_ReUserInventoryClass r ON r.inventoryClassId = ic.id JOIN dbo.T_User u ON u.id = r.userId WHERE u.userMail = ?)",
				userMail, date);
	}

	private static ResultSet sumMonth(Connection con, String where, String userMail, String date) throws SQLException {
		Calendar c = Calendar.getInstance();
		c.clear();
		if (date != null && date.length() >= 10) {
			c.setTime(Date.valueOf(date.substring(0, 10)));
		} else {
			c.setTimeInMillis(System.currentTimeMillis());
		}
		c.set(Calendar.DAY_OF_MONTH, 1);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		c.add(Calendar.MONTH, 1);
		Date to = new Date(c.getTimeInMillis());
		c.add(Calendar.MONTH, -12);
		Date from = new Date(c.getTimeInMillis());
		PreparedStatement ps = con.prepareStatement("SELECT FORMATDATETIME(d.dDate, 'MM') AS month, COUNT(*) AS count, SUM(d.NatMoneyRMB) AS sum"
				+ " FROM B2BMASTER.EOSR_OnlineDispatch d " + where + " AND d.dDate >= ? AND d.dDate < ?"
				+ " GROUP BY FORMATDATETIME(d.dDate, 'MM') ORDER BY month");
		ps.setString(1, userMail);
		ps.setDate(2, from);
		ps.setDate(3, to);
		return ps.executeQuery();
	}
}
