/*
 * Stands in for the SQL Server functions that the approval-sales area's SQL calls, registered as H2 Java
 * aliases in db/schema-approval-sales.sql: dbo.Fn_CurrencyTranslate6(fromCurrency, amount, toCurrency, date),
 * the currency translation of the order strategy prices, computed from the ERP exchange rates
 * (B2BMASTER.Exch_Main: the latest rate of a currency to the base currency up to the given date).
 */
package stub.sqlserver.procedures;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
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
}
