/*
 * Stands in for the SQL Server functions that the approval-sales area's SQL calls, registered as H2 Java
 * aliases in db/schema-approval-sales.sql: dbo.Fn_CurrencyTranslate6(fromCurrency, amount, toCurrency, date),
 * the currency translation of the order strategy prices, computed from the ERP exchange rates
 * (B2BMASTER.Exch_Main: the latest rate of a currency to the base currency up to the given date).
 * Sales orders: B2BMASTER.Fn_CurrencyConversion6 (the same translation for currencies given by name,
 * B2BMASTER.M_Currency), dbo.SyncOrder_checkSOCode (the customer PO among the U8 ledger's sales orders),
 * and the U8 side of an order, which this database stands in for (jdbc.u8.url): SyncOrder_insert_ingdan
 * (the import into B2BMASTER.SO_SOMain / SO_SODetails), msdb.SyncOrder_UpdateFromIngdan (close or update
 * there), SyncOrder_updateCogobuyShipQty (shipped quantities from the ERP dispatch lines),
 * salseOrder_updateBusinessAttribute and calculateOrderDetailsGross (the lines' costs and margins).
 */
package stub.sqlserver.procedures;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import org.h2.tools.SimpleResultSet;
import java.util.Calendar;

public class ApprovalSalesProcedures {

	private ApprovalSalesProcedures() {
	}

	/** amount in fromCurrency translated to toCurrency at the rates in force on date; null when a rate is unknown. */
	public static BigDecimal currencyTranslate(Connection conn, String fromCurrency, BigDecimal amount, String toCurrency,
			Timestamp date) throws SQLException {
		if (amount == null || fromCurrency == null || toCurrency == null) {
			return null;
		}
		if (fromCurrency.trim().equalsIgnoreCase(toCurrency.trim())) {
			return amount;
		}
		BigDecimal from = rate(conn, fromCurrency.trim(), date);
		BigDecimal to = rate(conn, toCurrency.trim(), date);
		if (from == null || to == null || to.signum() == 0) {
			return null;
		}
		return amount.multiply(from).divide(to, 6, RoundingMode.HALF_UP);
	}

	/** the rate of currency to the base currency: 1 for the base itself, else its latest rate up to the date's period. */
	private static BigDecimal rate(Connection conn, String currency, Timestamp date) throws SQLException {
		Calendar c = Calendar.getInstance();
		c.setTime(date == null ? new Timestamp(System.currentTimeMillis()) : date);
		int period = c.get(Calendar.YEAR) * 100 + c.get(Calendar.MONTH) + 1;
		PreparedStatement ps = conn.prepareStatement("SELECT TOP 1 nflat FROM B2BMASTER.Exch_Main WHERE cexch_code = ?"
				+ " AND CAST(iyear AS INT) * 100 + iperiod <= ? ORDER BY CAST(iyear AS INT) DESC, iperiod DESC");
		try {
			ps.setString(1, currency);
			ps.setInt(2, period);
			ResultSet rs = ps.executeQuery();
			if (rs.next()) {
				return rs.getBigDecimal(1);
			}
		} finally {
			ps.close();
		}
		PreparedStatement base = conn.prepareStatement("SELECT COUNT(*) FROM B2BMASTER.Exch_Main WHERE cexch_code_base = ?");
		try {
			base.setString(1, currency);
			ResultSet rs = base.executeQuery();
			rs.next();
			return rs.getInt(1) > 0 ? BigDecimal.ONE : null;
		} finally {
			base.close();
		}
	}

	/** Fn_CurrencyConversion6(ledger, fromCurrency, amount, toCurrency, date): currencies by name or code. */
	public static BigDecimal currencyConversion(Connection conn, String ledger, String fromCurrency, BigDecimal amount,
			String toCurrency, Timestamp date) throws SQLException {
		return currencyTranslate(conn, currencyCode(conn, fromCurrency), amount, currencyCode(conn, toCurrency), date);
	}

	private static String currencyCode(Connection conn, String currency) throws SQLException {
		if (currency == null) {
			return null;
		}
		PreparedStatement ps = conn.prepareStatement("SELECT TOP 1 code FROM B2BMASTER.M_Currency WHERE name = ? OR code = ? ORDER BY id");
		try {
			ps.setString(1, currency.trim());
			ps.setString(2, currency.trim());
			ResultSet rs = ps.executeQuery();
			return rs.next() ? rs.getString(1) : currency.trim();
		} finally {
			ps.close();
		}
	}

	/** SyncOrder_checkSOCode(ledger, poNo): one row, how many of the ledger's U8 sales orders carry the customer PO. */
	public static ResultSet checkSOCode(Connection conn, String ledger, String poNo) throws SQLException {
		PreparedStatement ps = conn.prepareStatement("SELECT COUNT(*) AS cnt FROM B2BMASTER.SO_SOMain WHERE u8ledger = ? AND cCusOrdCode = ?");
		ps.setString(1, ledger);
		ps.setString(2, poNo == null ? null : poNo.trim());
		return ps.executeQuery();
	}

	/**
	 * SyncOrder_insert_ingdan(soCode, OUT code, OUT message): writes the approved order and its open lines
	 * into the U8 sales order tables of its ledger and marks the order imported (isErp, erpId); an order
	 * already there is left as it is.
	 */
	public static ResultSet insertIngdan(Connection conn, String soCode, String o2, String o3) throws SQLException {
		SimpleResultSet out = new SimpleResultSet();
		out.addColumn("soCode", java.sql.Types.VARCHAR, 50, 0);
		out.addColumn("OUT2", java.sql.Types.VARCHAR, 20, 0);
		out.addColumn("OUT3", java.sql.Types.VARCHAR, 200, 0);
		if (conn.getMetaData().getURL().startsWith("jdbc:columnlist:")) {
			return out;
		}
		Integer orderId = null;
		Integer erpId = null;
		PreparedStatement ps = conn.prepareStatement("SELECT o.id, (SELECT MAX(m.ID) FROM B2BMASTER.SO_SOMain m WHERE m.cSOCode = o.salesOrderNo)"
				+ " FROM dbo.T_SalesOrder o WHERE o.salesOrderNo = ?");
		try {
			ps.setString(1, soCode);
			ResultSet rs = ps.executeQuery();
			if (rs.next()) {
				orderId = rs.getInt(1);
				erpId = (Integer) rs.getObject(2);
			}
		} finally {
			ps.close();
		}
		if (orderId == null) {
			out.addRow(soCode, "1", "no sales order " + soCode);
			return out;
		}
		if (erpId == null) {
			PreparedStatement ins = conn.prepareStatement("INSERT INTO B2BMASTER.SO_SOMain (u8ledger, cSOCode, cCusOrdCode, cCusCode, cSTCode,"
					+ " cexch_name, iExchRate, iTaxRate, cPersonCode, cDepCode, dDate, cMaker)"
					+ " SELECT ledger, salesOrderNo, purchaseOrderNo, customerCode, saleTypeCode, currencyName, exchangeRate, taxRate, personCode,"
					+ " depCode, CURRENT_TIMESTAMP, createUserName FROM dbo.T_SalesOrder WHERE id = ?", Statement.RETURN_GENERATED_KEYS);
			try {
				ins.setInt(1, orderId);
				ins.executeUpdate();
				ResultSet keys = ins.getGeneratedKeys();
				keys.next();
				erpId = keys.getInt(1);
			} finally {
				ins.close();
			}
			copyLines(conn, erpId, orderId);
		}
		PreparedStatement upd = conn.prepareStatement("UPDATE dbo.T_SalesOrder SET isErp = 1, erpId = ? WHERE id = ?");
		try {
			upd.setInt(1, erpId);
			upd.setInt(2, orderId);
			upd.executeUpdate();
		} finally {
			upd.close();
		}
		out.addRow(soCode, "0", "imported " + soCode);
		return out;
	}

	/** the order's open lines become the U8 order's lines; each line keeps the U8 order id (erpMid) */
	private static void copyLines(Connection conn, int erpId, int orderId) throws SQLException {
		PreparedStatement ps = conn.prepareStatement("INSERT INTO B2BMASTER.SO_SODetails (ID, cSOCode, iRowNo, cInvCode, cInvName, iQuantity,"
				+ " iUnitPrice, iTaxUnitPrice, iMoney, iSum, dPreDate) SELECT ?, salesOrderNo, rowNo, inventoryCode, inventoryName, quantity,"
				+ " unitPrice, taxUnitPrice, sum, taxSum, expectDate FROM dbo.T_SalesOrderDetail"
				+ " WHERE salesOrderId = ? AND (isDelete IS NULL OR isDelete = 0) AND (closed IS NULL OR closed = 0)");
		try {
			ps.setInt(1, erpId);
			ps.setInt(2, orderId);
			ps.executeUpdate();
		} finally {
			ps.close();
		}
		PreparedStatement mid = conn.prepareStatement("UPDATE dbo.T_SalesOrderDetail SET erpMid = ? WHERE salesOrderId = ?");
		try {
			mid.setInt(1, erpId);
			mid.setInt(2, orderId);
			mid.executeUpdate();
		} finally {
			mid.close();
		}
	}

	/**
	 * SyncOrder_UpdateFromIngdan(soCode, action): "close" closes the U8 order and its lines in the name of
	 * whoever closed the order; "update" replaces the U8 order's lines with the order's open lines.
	 */
	public static void updateFromIngdan(Connection conn, String soCode, String action) throws SQLException {
		PreparedStatement ps = conn.prepareStatement("SELECT o.id, m.ID, o.closeUserName FROM dbo.T_SalesOrder o"
				+ " JOIN B2BMASTER.SO_SOMain m ON m.cSOCode = o.salesOrderNo WHERE o.salesOrderNo = ?");
		int orderId;
		int erpId;
		String closer;
		try {
			ps.setString(1, soCode);
			ResultSet rs = ps.executeQuery();
			if (!rs.next()) {
				throw new SQLException("sales order " + soCode + " is not in the U8 ledger");
			}
			orderId = rs.getInt(1);
			erpId = rs.getInt(2);
			closer = rs.getString(3);
		} finally {
			ps.close();
		}
		if ("close".equalsIgnoreCase(action)) {
			PreparedStatement main = conn.prepareStatement("UPDATE B2BMASTER.SO_SOMain SET cCloser = ?, dModifyDate = CURRENT_TIMESTAMP WHERE ID = ?");
			PreparedStatement lines = conn.prepareStatement("UPDATE B2BMASTER.SO_SODetails SET cSCloser = ? WHERE ID = ?");
			try {
				main.setString(1, closer);
				main.setInt(2, erpId);
				main.executeUpdate();
				lines.setString(1, closer);
				lines.setInt(2, erpId);
				lines.executeUpdate();
			} finally {
				main.close();
				lines.close();
			}
		} else if ("update".equalsIgnoreCase(action)) {
			PreparedStatement del = conn.prepareStatement("DELETE FROM B2BMASTER.SO_SODetails WHERE ID = ?");
			PreparedStatement main = conn.prepareStatement("UPDATE B2BMASTER.SO_SOMain SET dModifyDate = CURRENT_TIMESTAMP WHERE ID = ?");
			try {
				del.setInt(1, erpId);
				del.executeUpdate();
				main.setInt(1, erpId);
				main.executeUpdate();
			} finally {
				del.close();
				main.close();
			}
			copyLines(conn, erpId, orderId);
		} else {
			throw new SQLException("unknown action " + action);
		}
	}

	/** SyncOrder_updateCogobuyShipQty(soCode): each line's shipped quantity, summed from the ERP dispatch lines of the order. */
	public static void updateShipQty(Connection conn, String soCode) throws SQLException {
		PreparedStatement ps = conn.prepareStatement("UPDATE dbo.T_SalesOrderDetail d SET shipQuantity = (SELECT SUM(l.iQty)"
				+ " FROM B2BMASTER.EOSR_OnlineDispatch l WHERE l.cSOCode = d.salesOrderNo AND l.cInvCode = d.inventoryCode)"
				+ " WHERE d.salesOrderNo = ?");
		try {
			ps.setString(1, soCode);
			ps.executeUpdate();
		} finally {
			ps.close();
		}
	}

	/**
	 * salseOrder_updateBusinessAttribute(soCode): an order of business attribute C whose lines all meet their
	 * strategy price (T_SalesOrderTactics for the customer's licence and currency) becomes A.
	 */
	public static void updateBusinessAttribute(Connection conn, String soCode) throws SQLException {
		PreparedStatement ps = conn.prepareStatement("UPDATE dbo.T_SalesOrder m SET businessAttribute = 'A' WHERE m.salesOrderNo = ?"
				+ " AND m.businessAttribute = 'C' AND NOT EXISTS (SELECT 1 FROM dbo.T_SalesOrderDetail d WHERE d.salesOrderId = m.id"
				+ " AND NOT EXISTS (SELECT 1 FROM dbo.T_SalesOrderTactics t WHERE t.licensecode = m.licensecode"
				+ " AND t.currencyCode = m.currencyCode AND t.pn = d.inventoryCode AND t.price <= d.unitPrice))");
		try {
			ps.setString(1, soCode);
			ps.executeUpdate();
		} finally {
			ps.close();
		}
	}

	/**
	 * calculateOrderDetailsGross(orderId): each line's cost (the newest valid cost price of the customer and
	 * item, SalesOrderCostprice), the product line's lowest margin (inventoryClassMain.StandardGP) and, with
	 * a cost, its margin: (unit price in USD - cost) / unit price in USD.
	 */
	public static void calculateOrderDetailsGross(Connection conn, Integer orderId) throws SQLException {
		PreparedStatement ps = conn.prepareStatement("SELECT d.id, d.unitPrice, o.currencyName,"
				+ " (SELECT TOP 1 c.price FROM dbo.SalesOrderCostprice c WHERE c.ledger = o.ledger AND c.customerCode = o.customerCode"
				+ " AND c.inventoryCode = d.inventoryCode AND (c.validDate IS NULL OR c.validDate > CURRENT_TIMESTAMP) ORDER BY c.id DESC),"
				+ " (SELECT TOP 1 cm.StandardGP FROM B2BMASTER.inventoryClassMain cm WHERE cm.UnionName = d.productLineName)"
				+ " FROM dbo.T_SalesOrderDetail d JOIN dbo.T_SalesOrder o ON o.id = d.salesOrderId WHERE d.salesOrderId = ?");
		PreparedStatement upd = conn.prepareStatement("UPDATE dbo.T_SalesOrderDetail SET cost = ?, minMargin = ?, margin = ? WHERE id = ?");
		try {
			ps.setObject(1, orderId);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				BigDecimal price = rs.getBigDecimal(2);
				Object cost = rs.getObject(4);
				Double margin = null;
				if (price != null && cost != null) {
					BigDecimal usd = currencyConversion(conn, null, rs.getString(3), price, "USD", null);
					if (usd != null && usd.signum() != 0) {
						margin = usd.subtract(new BigDecimal(cost.toString())).divide(usd, 10, RoundingMode.HALF_UP).doubleValue();
					}
				}
				upd.setObject(1, cost);
				upd.setObject(2, rs.getObject(5));
				upd.setObject(3, margin);
				upd.setInt(4, rs.getInt(1));
				upd.executeUpdate();
			}
		} finally {
			ps.close();
			upd.close();
		}
	}
}
