package stub.sqlserver.procedures;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Stands in for the SQL Server stored procedures of the new payment requests (NewPaymentApprovalDao),
 * as H2 Java aliases (created in db/schema-approval-cost.sql). They compute from the stand-in's tables:
 * the ERP receipt lines in B2BMASTER.RdRecordForPayment and the request's receipts and payable stock
 * in schema dbo.
 */
public final class NewPaymentProcedures {

	private NewPaymentProcedures() {
	}

	/**
	 * RdrecordForNewPayment(ledger, startDate, endDate, vendorCode, inventoryClass): the receipt codes a
	 * payment request may name, one row per code (ledger, recordCode); empty arguments do not filter.
	 * The same receipts as RdrecordForPayment.
	 */
	public static ResultSet rdrecordForNewPayment(Connection con, String ledger, String startDate, String endDate,
			String vendorCode, String inventoryClass) throws SQLException {
		return PaymentProcedures.rdrecordForPayment(con, ledger, startDate, endDate, vendorCode, inventoryClass);
	}

	/**
	 * E_AddPaymentInventoryDataV2(paymentId): the payable stock of a request. Each receipt the request
	 * names (dbo.NewPaymentApprovalPayRecord, in the order they were added) has one line in
	 * dbo.NewPaymentApprovalInventory; the lines that are missing are added from the receipt lines, the
	 * ones there stay as they are (with their ship plan). Figures are stored multiplied by 1000, as
	 * NewPaymentApprovalServiceImpl reads them. Returns the number of lines added.
	 */
	public static int addPaymentInventoryDataV2(Connection con, Integer paymentId) throws SQLException {
		if (paymentId == null) {
			return 0;
		}
		return PaymentProcedures.addMissingLines(con, paymentId, "dbo.NewPaymentApprovalInventory", "dbo.NewPaymentApprovalPayRecord");
	}
}
