package stub.sqlserver.procedures;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Stands in for the SQL Server stored procedures of the payment area, as H2 Java aliases (created in
 * db/schema-payment.sql). They compute their rows from the stand-in's tables: the ERP receipt lines in
 * B2BMASTER.RdRecordForPayment and the payment tables in schema dbo.
 */
public final class PaymentProcedures {

	private PaymentProcedures() {
	}

	/**
	 * RdrecordForPayment(ledger, startDate, endDate, vendorCode, inventoryClass): the receipt codes a
	 * payment request may name, one row per code (ledger, recordCode); empty arguments do not filter.
	 */
	public static ResultSet rdrecordForPayment(Connection con, String ledger, String startDate, String endDate,
			String vendorCode, String inventoryClass) throws SQLException {
		PreparedStatement ps = con.prepareStatement("SELECT DISTINCT r.ledger AS ledger, r.recordCode AS recordCode"
				+ " FROM B2BMASTER.RdRecordForPayment r"
				+ " WHERE (? IS NULL OR ? = '' OR r.ledger = ?)"
				+ " AND (? IS NULL OR ? = '' OR r.recordDate >= CAST(? AS DATE))"
				+ " AND (? IS NULL OR ? = '' OR r.recordDate <= CAST(? AS DATE))"
				+ " AND (? IS NULL OR ? = '' OR r.vendorCode = ?)"
				+ " AND (? IS NULL OR ? = '' OR r.inventoryClass = ?)"
				+ " ORDER BY r.recordCode");
		String[] args = { ledger, startDate, endDate, vendorCode, inventoryClass };
		int i = 1;
		for (String arg : args) {
			ps.setString(i++, arg);
			ps.setString(i++, arg);
			ps.setString(i++, arg);
		}
		return ps.executeQuery();
	}

	/**
	 * E_AddPaymentInventoryData(paymentId): copies the receipt lines of the records the payment names
	 * (dbo.T_PayRecord) into its inventory lines (dbo.T_PaymentInventory): the lines that are missing are
	 * added, the ones there stay as they are (with their ship plan). The figures are stored multiplied by
	 * 1000, as PaymentManagerImpl reads them.
	 * Returns the number of lines added.
	 */
	public static int addPaymentInventoryData(Connection con, Integer paymentId) throws SQLException {
		if (paymentId == null) {
			return 0;
		}
		return addMissingLines(con, paymentId, "dbo.T_PaymentInventory", "dbo.T_PayRecord");
	}

	/**
	 * Adds to the inventory table the lines of the payment's receipts beyond those it already holds:
	 * with n lines there, the receipts after the first n (by id) get theirs.
	 */
	static int addMissingLines(Connection con, int paymentId, String inventoryTable, String recordTable)
			throws SQLException {
		PreparedStatement cnt = con.prepareStatement("SELECT COUNT(*) FROM " + inventoryTable + " WHERE paymentId = ?");
		cnt.setInt(1, paymentId);
		ResultSet rs = cnt.executeQuery();
		rs.next();
		int have = rs.getInt(1);
		rs.close();
		cnt.close();
		PreparedStatement ins = con.prepareStatement("INSERT INTO " + inventoryTable
				+ " (paymentId, priceIn, priceOut, sellNum, stockNum, paymentNum, paymentSum)"
				+ " SELECT paymentId, priceIn, priceOut, sellNum, stockNum, paymentNum, paymentSum FROM ("
				+ " SELECT p.id AS rid, p.paymentId AS paymentId, r.priceIn * 1000 AS priceIn, r.priceOut * 1000 AS priceOut,"
				+ " r.sellNum * 1000 AS sellNum, r.stockNum * 1000 AS stockNum, r.quantity * 1000 AS paymentNum,"
				+ " r.quantity * r.priceIn * 1000 AS paymentSum"
				+ " FROM " + recordTable + " p JOIN B2BMASTER.RdRecordForPayment r"
				+ " ON r.recordCode = p.recordCode AND r.ledger = p.ledger WHERE p.paymentId = ?"
				+ " ORDER BY p.id, r.id OFFSET ? ROWS) x");
		ins.setInt(1, paymentId);
		ins.setInt(2, have);
		int n = ins.executeUpdate();
		ins.close();
		return n;
	}
}
