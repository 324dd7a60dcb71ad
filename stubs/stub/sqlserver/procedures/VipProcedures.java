/*
 * Stand-in for the SQL Server stored procedures of area vip (customer portal): the ERP dispatch
 * procedures B2BMASTER.dbo.findDispatchListVip and B2BMASTER.dbo.findDispatchVip. Registered as H2
 * aliases by db/schema-vip.sql; they compute their rows from the stand-in's ERP dispatch table
 * B2BMASTER.DispatchListVip with the parameters the code passes.
 */
package stub.sqlserver.procedures;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class VipProcedures {

	private VipProcedures() {
	}

	/**
	 * The dispatch rows of a customer (license code), one row per dispatch detail, with an optional
	 * dispatch number (part of it) and a date range (yyyy-MM-dd strings, empty for none), paged by
	 * dispatch (detailId and ledger); every row carries the number of dispatches found as count.
	 */
	public static ResultSet findDispatchListVip(Connection con, String licensecode, String dispatchNo,
			String startDate, String endDate, String pageSize, String pageNo) throws SQLException {
		StringBuilder where = new StringBuilder(" WHERE licensecode = ?");
		List<Object> params = new ArrayList<Object>();
		params.add(licensecode);
		if (dispatchNo != null && dispatchNo.trim().length() > 0) {
			where.append(" AND dispatchNo LIKE ?");
			params.add("%" + dispatchNo.trim() + "%");
		}
		if (startDate != null && startDate.trim().length() > 0) {
			where.append(" AND [date] >= CAST(? AS DATE)");
			params.add(startDate.trim());
		}
		if (endDate != null && endDate.trim().length() > 0) {
			where.append(" AND [date] < DATEADD(DAY, 1, CAST(? AS DATE))");
			params.add(endDate.trim());
		}
		int size = toInt(pageSize, 20);
		int page = Math.max(toInt(pageNo, 1), 1);
		String dispatches = "SELECT detailId, ledger, MAX([date]) AS d FROM B2BMASTER.DispatchListVip" + where
				+ " GROUP BY detailId, ledger";
		String sql = "SELECT l.detailId, l.ledger, l.dispatchNo, l.[date], l.currency, l.orderNo, l.inventoryCode,"
				+ " l.inventoryName, l.quantity, l.unitPrice, l.[sum], (SELECT COUNT(*) FROM (" + dispatches
				+ ") c) AS [count] FROM B2BMASTER.DispatchListVip l JOIN (" + dispatches
				+ " ORDER BY d DESC, detailId DESC OFFSET ? ROWS FETCH NEXT ? ROWS ONLY) p"
				+ " ON p.detailId = l.detailId AND p.ledger = l.ledger ORDER BY p.d DESC, l.detailId DESC, l.ledger, l.id";
		PreparedStatement ps = con.prepareStatement(sql);
		int i = 1;
		for (Object p : params) {
			ps.setObject(i++, p);
		}
		for (Object p : params) {
			ps.setObject(i++, p);
		}
		ps.setInt(i++, (page - 1) * size);
		ps.setInt(i, size);
		return ps.executeQuery();
	}

	/** The detail rows of one dispatch of one ledger, with the customer and shipping data of the ERP. */
	public static ResultSet findDispatchVip(Connection con, String dlid, String ledger) throws SQLException {
		PreparedStatement ps = con.prepareStatement("SELECT dispatchNo, [date], currency, customerCode, customerName,"
				+ " customerAddress, customerPerson, paymentManner, paymentTerms, shipmentTerms, shipCompany, shipAddress,"
				+ " shipPerson, shipPhone, inventoryCode, inventoryName, quantity, unitPrice, [sum], orderNo"
				+ " FROM B2BMASTER.DispatchListVip WHERE detailId = ? AND ledger = ? ORDER BY id");
		ps.setInt(1, toInt(dlid, -1));
		ps.setString(2, ledger);
		return ps.executeQuery();
	}

	private static int toInt(String value, int otherwise) {
		try {
			return Integer.parseInt(value.trim());
		} catch (RuntimeException e) {
			return otherwise;
		}
	}
}
