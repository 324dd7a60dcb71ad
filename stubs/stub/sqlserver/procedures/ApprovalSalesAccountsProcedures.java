package stub.sqlserver.procedures;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

import org.h2.tools.SimpleResultSet;

/**
 * Stands in for the SQL Server stored procedures that the PR and excess-shipping approvals call, as H2 Java
 * aliases (created in db/schema-approval-sales.sql). They compute from the stand-in's tables:
 * B2BMASTER.E_ReleaseCustCreditControl releases a customer's credit hold (B2BMASTER.CustCreditControl),
 * ImportCPR_PurchaseRequisition copies the stock of a PR's part numbers (EDP.CPR_PurchaseRequisition) onto the PR,
 * cogobuy_service.GetOutStandingSalesOrder lists a customer's approved orders with their quantities still open,
 * getCustomerForwarderList and updateCustomerForwarderInfoById list and switch the customers' forwarders (dbo.T_ForwarderInfo),
 * msdb.SyncPO_insert_ingdan writes the purchase order of a PR's lines into the U8 ledger (U8.PO_Pomain, U8.PO_Podetails).
 */
public final class ApprovalSalesAccountsProcedures {

	private ApprovalSalesAccountsProcedures() {
	}

	/**
	 * E_ReleaseCustCreditControl(ledger, customerCode, '', ''): the customer's held rows in the ledger are released
	 * (bHold 0, ReleaseTime now); a customer with no row gets one recording the release. Returns the rows touched.
	 */
	public static int releaseCustCreditControl(Connection con, String ledger, String customerCode, String arg3, String arg4)
			throws SQLException {
		if (ledger == null || customerCode == null) {
			return 0;
		}
		PreparedStatement up = con.prepareStatement("UPDATE B2BMASTER.CustCreditControl SET bHold = 0, ReleaseTime = CURRENT_TIMESTAMP"
				+ " WHERE U8ledger = ? AND cCusCode = ?");
		up.setString(1, ledger);
		up.setString(2, customerCode);
		int n = up.executeUpdate();
		up.close();
		if (n == 0) {
			PreparedStatement ins = con.prepareStatement("INSERT INTO B2BMASTER.CustCreditControl (U8ledger, cCusCode, bHold, ReleaseTime)"
					+ " VALUES (?, ?, 0, CURRENT_TIMESTAMP)");
			ins.setString(1, ledger);
			ins.setString(2, customerCode);
			n = ins.executeUpdate();
			ins.close();
		}
		return n;
	}

	/**
	 * ImportCPR_PurchaseRequisition(prId): the stock, open orders and forecast of the PR's part numbers, per BU
	 * (T_PrInventorysForBu) and summed over the BUs (T_PrInventorys), replacing earlier copies. Returns the part
	 * numbers copied.
	 */
	public static int importCprPurchaseRequisition(Connection con, Integer prId) throws SQLException {
		if (prId == null) {
			return 0;
		}
		String[] figures = { "allStock", "allStockAmt", "outStandingPo", "outStandingSo", "totalQuantity", "overStock", "overStockAmt",
				"dlMonth1", "dlMonth2", "dlMonth3", "overDuePo", "poMonth1", "poMonth2", "poMonth3", "poMonth4", "overDueSo", "soMonth1",
				"soMonth2", "soMonth3" };
		StringBuilder names = new StringBuilder();
		StringBuilder sums = new StringBuilder();
		StringBuilder plain = new StringBuilder();
		for (String f : figures) {
			names.append(", ").append(f);
			sums.append(", SUM(c.").append(f).append(")");
			plain.append(", c.").append(f);
		}
		String parts = " FROM EDP.CPR_PurchaseRequisition c WHERE c.cInvCode IN"
				+ " (SELECT d.inventoryCode FROM dbo.T_PrApprovalDetail d WHERE d.prId = ?)";
		for (String table : new String[] { "dbo.T_PrInventorysForBu", "dbo.T_PrInventorys" }) {
			PreparedStatement del = con.prepareStatement("DELETE FROM " + table + " WHERE prMainId = ?");
			del.setInt(1, prId);
			del.executeUpdate();
			del.close();
		}
		PreparedStatement bu = con.prepareStatement("INSERT INTO dbo.T_PrInventorysForBu (CalcDate, prMainId, bu, brand, invCName, invCode, pnType"
				+ names + ") SELECT CURRENT_TIMESTAMP, ?, c.BU, c.Brand, c.cInvCName, c.cInvCode, c.PNType" + plain + parts);
		bu.setInt(1, prId);
		bu.setInt(2, prId);
		bu.executeUpdate();
		bu.close();
		PreparedStatement all = con.prepareStatement("INSERT INTO dbo.T_PrInventorys (CalcDate, prMainId, brand, invCName, invCode, pnType"
				+ names + ") SELECT CURRENT_TIMESTAMP, ?, MAX(c.Brand), MAX(c.cInvCName), c.cInvCode, MAX(c.PNType)" + sums + parts
				+ " GROUP BY c.cInvCode");
		all.setInt(1, prId);
		all.setInt(2, prId);
		int n = all.executeUpdate();
		all.close();
		return n;
	}

	/**
	 * GetOutStandingSalesOrder(ledger, customerCode): the customer's orders imported into the ledger (isErp 1) with the
	 * quantity of each line not yet shipped.
	 */
	public static ResultSet outStandingSalesOrder(Connection con, String ledger, String customerCode) throws SQLException {
		PreparedStatement ps = con.prepareStatement("SELECT o.salesOrderNo AS salesOrderNo, o.purchaseOrderNo AS purchaseOrderNo,"
				+ " o.customerCode AS customerCode, d.inventoryCode AS inventoryCode, d.inventoryName AS inventoryName,"
				+ " d.quantity AS quantity, d.quantity - ISNULL(d.shipQuantity, 0) AS outStandingQuantity"
				+ " FROM dbo.T_SalesOrder o JOIN dbo.T_SalesOrderDetail d ON d.salesOrderId = o.id"
				+ " WHERE o.isDelete = 0 AND o.isErp = 1 AND o.ledger = ? AND (? IS NULL OR ? = '' OR o.customerCode = ?)"
				+ " AND d.quantity - ISNULL(d.shipQuantity, 0) > 0 ORDER BY o.salesOrderNo, d.rowNo");
		ps.setString(1, ledger);
		ps.setString(2, customerCode);
		ps.setString(3, customerCode);
		ps.setString(4, customerCode);
		return ps.executeQuery();
	}

	/**
	 * SyncPO_insert_ingdan(cogobuyPoNo, OUT status, OUT message): the PR lines marked with the number (ledger, vendor,
	 * sales person, shipping and purchase type, maker set by the PR import) become one purchase order in the U8 ledger;
	 * the lines get its number (erpPoNo). Answers "success" and the order number, or "fail" and the reason.
	 */
	public static ResultSet syncPoInsert(Connection con, String cogobuyPoNo, String o2, String o3) throws SQLException {
		SimpleResultSet out = new SimpleResultSet();
		out.addColumn("in1", Types.VARCHAR, 50, 0);
		out.addColumn("OUT2", Types.VARCHAR, 20, 0);
		out.addColumn("OUT3", Types.VARCHAR, 1000, 0);
		if (cogobuyPoNo == null) {
			return out;
		}
		PreparedStatement ps = con.prepareStatement("SELECT d.ledger, d.erpVendorCode, d.personCode, d.shippingTypeCode, d.procurementType,"
				+ " d.maker, d.remark, m.currencyName, COUNT(*) FROM dbo.T_PrApprovalDetail d JOIN dbo.T_PrApprovalMain m ON m.id = d.prId"
				+ " WHERE d.cogobuyPoNo = ? GROUP BY d.ledger, d.erpVendorCode, d.personCode, d.shippingTypeCode, d.procurementType,"
				+ " d.maker, d.remark, m.currencyName");
		ps.setString(1, cogobuyPoNo);
		ResultSet rs = ps.executeQuery();
		if (!rs.next()) {
			rs.close();
			ps.close();
			out.addRow(cogobuyPoNo, "fail", "没有要导入的PR明细：" + cogobuyPoNo);
			return out;
		}
		String ledger = rs.getString(1);
		Statement st = con.createStatement();
		ResultSet max = st.executeQuery("SELECT ISNULL(MAX(POID), 0) + 1 FROM U8.PO_Pomain");
		max.next();
		int poId = max.getInt(1);
		max.close();
		st.close();
		String cpoid = "PO" + ledger + "-" + poId;
		PreparedStatement head = con.prepareStatement("INSERT INTO U8.PO_Pomain (POID, ledger, cPOID, dPODate, cVenCode, cPersonCode,"
				+ " cShipCode, cPTCode, cMaker, cMemo, cexch_name, cDefine1) VALUES (?, ?, ?, CURRENT_DATE, ?, ?, ?, ?, ?, ?, ?, ?)");
		head.setInt(1, poId);
		head.setString(2, ledger);
		head.setString(3, cpoid);
		for (int i = 2; i <= 8; i++) {
			head.setString(i + 2, rs.getString(i));
		}
		head.setString(11, cogobuyPoNo);
		head.executeUpdate();
		head.close();
		rs.close();
		ps.close();
		PreparedStatement lines = con.prepareStatement("INSERT INTO U8.PO_Podetails (POID, cInvCode, iQuantity, iUnitPrice, iTaxPrice, iSum)"
				+ " SELECT ?, d.inventoryCode, d.changeQuantity, d.unitPrice, d.taxUnitPrice, d.changeQuantity * d.unitPrice"
				+ " FROM dbo.T_PrApprovalDetail d WHERE d.cogobuyPoNo = ? ORDER BY d.id");
		lines.setInt(1, poId);
		lines.setString(2, cogobuyPoNo);
		lines.executeUpdate();
		lines.close();
		PreparedStatement mark = con.prepareStatement("UPDATE dbo.T_PrApprovalDetail SET erpPoNo = ? WHERE cogobuyPoNo = ?");
		mark.setString(1, cpoid);
		mark.setString(2, cogobuyPoNo);
		mark.executeUpdate();
		mark.close();
		out.addRow(cogobuyPoNo, "success", cpoid);
		return out;
	}

	/**
	 * getCustomerForwarderList(deliverUnit): the submitted forwarder requests (drafts left out) whose consignee holds the
	 * text, every one when it is empty.
	 */
	public static ResultSet customerForwarderList(Connection con, String deliverUnit) throws SQLException {
		PreparedStatement ps = con.prepareStatement("SELECT f.id AS id, f.cogobuyNo AS cogobuyNo, f.u8ledger AS u8ledger,"
				+ " f.customerCode AS customerCode, f.customerName AS customerName, f.customerAbbName AS customerAbbName,"
				+ " f.deliverUnit AS deliverUnit, f.deliverAdd AS deliverAdd, f.deliverEnAdd AS deliverEnAdd, f.contactName AS contactName,"
				+ " f.officePhone AS officePhone, f.personMail AS personMail, f.flag AS flag, f.status AS status"
				+ " FROM dbo.T_ForwarderInfo f WHERE ISNULL(f.isDelete, 0) = 0 AND ISNULL(f.status, '') <> ''"
				+ " AND (? IS NULL OR ? = '' OR f.deliverUnit LIKE '%' || ? || '%') ORDER BY f.id");
		ps.setString(1, deliverUnit);
		ps.setString(2, deliverUnit);
		ps.setString(3, deliverUnit);
		return ps.executeQuery();
	}

	/** updateCustomerForwarderInfoById(id, userId, flag): sets whether the forwarder is in use. Returns the rows changed. */
	public static int updateCustomerForwarderInfoById(Connection con, Integer id, Integer userId, String flag) throws SQLException {
		PreparedStatement ps = con.prepareStatement("UPDATE dbo.T_ForwarderInfo SET flag = ? WHERE id = ?");
		ps.setString(1, flag);
		ps.setObject(2, id);
		int n = ps.executeUpdate();
		ps.close();
		return n;
	}
}
