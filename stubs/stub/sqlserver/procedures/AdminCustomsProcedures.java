package stub.sqlserver.procedures;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Stands in for the SQL Server stored procedures of the admin-customs area, as H2 Java aliases (created
 * in db/schema-admin-customs.sql). They compute their rows from the stand-in's customs tables.
 */
public final class AdminCustomsProcedures {

	private AdminCustomsProcedures() {
	}

	/**
	 * CustomsApplyGetInventoryCustoms(inventoryCode, ledger): the customs attributes of one item, read
	 * from its customs product info (name, product line, rates, tariff line, parameters), its customs
	 * name row, its impost (cess), its unit price and the customs name of its product line. One row
	 * when the item has customs product info or a customs name, otherwise none. The ledger does not
	 * filter: the customs tables hold one row per item for every ledger.
	 */
	public static ResultSet customsApplyGetInventoryCustoms(Connection con, String inventoryCode, String ledger)
			throws SQLException {
		PreparedStatement ps = con.prepareStatement("SELECT c.code AS inventoryCode,"
				+ " COALESCE(pi.inventoryName, d.invertoryName) AS inventoryName,"
				+ " COALESCE(pi.productLine, cp.productLine) AS productLine,"
				+ " d.customsCode AS customsCode, COALESCE(d.customsName, pi.inventoryName) AS customsName,"
				+ " pl.customsProductLine AS customsProductLine,"
				+ " COALESCE(im.cess, pi.reportRate) AS cess, pi.reportRate AS reportRate, pi.addedTaxRate AS addedTaxRate,"
				+ " COALESCE(pi.tariffline, im.tariffline) AS tariffline, pi.customsParams AS customsParams,"
				+ " cp.unitPrice AS unitPrice, CAST(NULL AS VARCHAR) AS brand, CAST(NULL AS INT) AS isControl"
				+ " FROM (SELECT CAST(? AS VARCHAR) AS code) c"
				+ " LEFT JOIN dbo.T_CustomsProductsInfo pi ON pi.inventoryCode = c.code"
				+ " LEFT JOIN dbo.T_CustomsDescription d ON d.invertoryCode = c.code"
				+ " LEFT JOIN dbo.T_CustomsImpost im ON im.invertoryCode = c.code"
				+ " LEFT JOIN dbo.T_CustomsPrice cp ON cp.inventoryCode = c.code"
				+ " LEFT JOIN dbo.T_CustomsProductLine pl ON pl.productLine = COALESCE(pi.productLine, cp.productLine)"
				+ " WHERE pi.id IS NOT NULL OR d.id IS NOT NULL");
		ps.setString(1, inventoryCode == null ? null : inventoryCode.trim());
		return ps.executeQuery();
	}

	/**
	 * Sp_CheckEccn(inventoryCode): one row (flag, eccn) for an item of the ERP inventory
	 * (B2BMASTER.Inventory): flag 1 when the item carries an ECCN number (cInvDefine2), else 0. No row for
	 * an unknown item.
	 */
	public static ResultSet checkEccn(Connection con, String inventoryCode) throws SQLException {
		PreparedStatement ps = con.prepareStatement("SELECT TOP 1 CASE WHEN i.cInvDefine2 IS NULL OR i.cInvDefine2 = ''"
				+ " THEN '0' ELSE '1' END AS flag, i.cInvDefine2 AS eccn FROM B2BMASTER.Inventory i WHERE i.cInvCode = ?");
		ps.setString(1, inventoryCode);
		return ps.executeQuery();
	}

	/**
	 * SP_GetTransVouchs(ledger, transferNo, warehouse): the lines of one U8 transfer voucher
	 * (EDP.TransVouchs) with the item's name, ECCN control and brand from the ERP inventory; an empty
	 * warehouse does not filter. SumMoney is quantity times unit cost.
	 */
	public static ResultSet getTransVouchs(Connection con, String ledger, String transferNo, String warehouse)
			throws SQLException {
		PreparedStatement ps = con.prepareStatement("SELECT CAST(CASE WHEN i.cInvDefine2 IS NULL OR i.cInvDefine2 = ''"
				+ " THEN 0 ELSE 1 END AS TINYINT) AS IsControl, i.cInvDefine2 AS ECCNNO, t.cInvCode AS cInvCode,"
				+ " t.cInvCode AS offcialcInvCode, i.cInvName AS cInvName, cm.UnionName AS cInvCName, t.iUnitCost AS iUnitCost,"
				+ " t.iTVQuantity AS iTVQuantity, t.iTVQuantity * t.iUnitCost AS SumMoney, t.cTVBatch AS cTVBatch, t.cbMemo AS cbMemo"
				+ " FROM EDP.TransVouchs t"
				+ " LEFT JOIN B2BMASTER.Inventory i ON i.cInvCode = t.cInvCode AND i.u8ledger = t.u8ledger"
				+ " LEFT JOIN B2BMASTER.InventoryMain m ON m.cInvCodeUnion = t.cInvCode"
				+ " LEFT JOIN B2BMASTER.inventoryClassMain cm ON cm.UnionCode = m.cInvCUnionCode"
				+ " WHERE t.u8ledger = ? AND t.cTVCode = ? AND (? IS NULL OR ? = '' OR t.cWhCode = ?) ORDER BY t.id");
		ps.setString(1, ledger);
		ps.setString(2, transferNo);
		ps.setString(3, warehouse);
		ps.setString(4, warehouse);
		ps.setString(5, warehouse);
		return ps.executeQuery();
	}

	/**
	 * CustomsApplyGetDataForCTB(docType, docNo, startDate, endDate, pageNo, pageSize): one row per CTB
	 * document (EDP.CTBDocLines) of the page, newest first, with the total number of documents in
	 * queryCount; empty arguments do not filter, docNo matches a part of the number, the dates are
	 * yyyy-MM-dd and the end day is included.
	 */
	public static ResultSet getDataForCTB(Connection con, String docType, String docNo, String startDate, String endDate,
			Integer pageNo, Integer pageSize) throws SQLException {
		String where = " WHERE (? IS NULL OR ? = '' OR d.docType = ?) AND (? IS NULL OR ? = '' OR d.docNo LIKE '%' || ? || '%')"
				+ " AND (? IS NULL OR ? = '' OR d.docDate >= CAST(? AS DATE))"
				+ " AND (? IS NULL OR ? = '' OR d.docDate < DATEADD(DAY, 1, CAST(? AS DATE)))";
		String docs = "SELECT d.docNo, d.personName, MAX(d.docDate) AS docDate FROM EDP.CTBDocLines d" + where
				+ " GROUP BY d.docNo, d.personName";
		int size = pageSize == null || pageSize < 1 ? Integer.MAX_VALUE : pageSize;
		int first = pageNo == null || pageNo < 1 || size == Integer.MAX_VALUE ? 0 : (pageNo - 1) * size;
		PreparedStatement ps = con.prepareStatement("SELECT x.docNo AS docNo, x.docNo AS transferNo, x.personName AS personName,"
				+ " x.docDate AS createTime, '525' AS ledger, (SELECT COUNT(*) FROM (" + docs + ") c) AS queryCount"
				+ " FROM (" + docs + ") x ORDER BY x.docDate DESC, x.docNo OFFSET ? ROWS FETCH NEXT ? ROWS ONLY");
		String[] args = { docType, docNo, startDate, endDate };
		int i = 1;
		for (int round = 0; round < 2; round++) {
			for (String arg : args) {
				ps.setString(i++, arg);
				ps.setString(i++, arg);
				ps.setString(i++, arg);
			}
		}
		ps.setInt(i++, first);
		ps.setInt(i, size);
		return ps.executeQuery();
	}

	/**
	 * CustomsApplyGetDataDetailForCTB(docNo, personName): the lines of one CTB document with the item's
	 * name, ECCN control and brand from the ERP inventory of ledger 525; amount is quantity times cost.
	 */
	public static ResultSet getDataDetailForCTB(Connection con, String docNo, String personName) throws SQLException {
		PreparedStatement ps = con.prepareStatement("SELECT d.cInvCode AS inventoryCode, d.cInvCode AS offcialcInvCode,"
				+ " i.cInvName AS inventoryName, cm.UnionName AS brand, i.cInvDefine2 AS eccn,"
				+ " CAST(CASE WHEN i.cInvDefine2 IS NULL OR i.cInvDefine2 = '' THEN 0 ELSE 1 END AS TINYINT) AS isControl,"
				+ " d.quantity AS quantity, d.unitCost AS cost, d.quantity * d.unitCost AS amount, d.batch AS crno, d.memo AS remark"
				+ " FROM EDP.CTBDocLines d"
				+ " LEFT JOIN B2BMASTER.Inventory i ON i.cInvCode = d.cInvCode AND i.u8ledger = '525'"
				+ " LEFT JOIN B2BMASTER.InventoryMain m ON m.cInvCodeUnion = d.cInvCode"
				+ " LEFT JOIN B2BMASTER.inventoryClassMain cm ON cm.UnionCode = m.cInvCUnionCode"
				+ " WHERE d.docNo = ? AND (? IS NULL OR ? = '' OR d.personName = ?) ORDER BY d.id");
		ps.setString(1, docNo);
		ps.setString(2, personName);
		ps.setString(3, personName);
		ps.setString(4, personName);
		return ps.executeQuery();
	}

	/**
	 * SP_GetTransVouch(ledger, transferNo, startDate, endDate, pageNo, pageSize, OUT count): one page of the
	 * U8 transfer voucher headers (EDP.TransVouch), newest first; empty arguments do not filter, the
	 * transfer number matches a part, the dates are yyyy-MM-dd with the end day included. The OUT count
	 * (all matching vouchers) comes back as column OUT7, which the SQL stand-in driver hands to the caller.
	 */
	public static ResultSet getTransVouch(Connection con, String ledger, String transferNo, String startDate, String endDate,
			Integer pageNo, Integer pageSize, Integer count) throws SQLException {
		String where = " WHERE (? IS NULL OR ? = '' OR t.u8ledger = ?) AND (? IS NULL OR ? = '' OR t.cTVCode LIKE '%' || ? || '%')"
				+ " AND (? IS NULL OR ? = '' OR t.dTVDate >= CAST(? AS DATE))"
				+ " AND (? IS NULL OR ? = '' OR t.dTVDate < DATEADD(DAY, 1, CAST(? AS DATE)))";
		int size = pageSize == null || pageSize < 1 ? Integer.MAX_VALUE : pageSize;
		int first = pageNo == null || pageNo < 1 || size == Integer.MAX_VALUE ? 0 : (pageNo - 1) * size;
		PreparedStatement ps = con.prepareStatement("SELECT t.u8ledger AS u8ledger, t.cTVCode AS cTVCode, t.cPersonName AS cPersonName,"
				+ " t.cMaker AS cMaker, t.dTVDate AS dTVDate, t.cPersonCode AS cPersonCode, t.cWhCode AS cWhcode,"
				+ " (SELECT COUNT(*) FROM EDP.TransVouch t" + where + ") AS OUT7"
				+ " FROM EDP.TransVouch t" + where + " ORDER BY t.dTVDate DESC, t.cTVCode OFFSET ? ROWS FETCH NEXT ? ROWS ONLY");
		String[] args = { ledger, transferNo, startDate, endDate };
		int i = 1;
		for (int round = 0; round < 2; round++) {
			for (String arg : args) {
				ps.setString(i++, arg);
				ps.setString(i++, arg);
				ps.setString(i++, arg);
			}
		}
		ps.setInt(i++, first);
		ps.setInt(i, size);
		return ps.executeQuery();
	}
}
