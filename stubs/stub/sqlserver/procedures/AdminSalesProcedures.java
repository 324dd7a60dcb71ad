/*
 * Stand-in for the SQL Server stored procedures of area admin-sales (the sales data pages,
 * db/dao/SalesDataDao): E_SalesDispatchCountV2, E_SalesDispatchV2, E_SalesOutstandingOrderCount,
 * E_SalesOutstandingOrder, E_SalesCustAR and E_SalesCustARList in B2BMaster. Registered as H2
 * aliases in db/schema-admin-sales.sql. Each one computes its rows from the stand-in's ERP tables
 * (B2BMASTER.EOSR_OnlineDispatch, EOSR_OutstandingOrder, EOSR_CustAR), limited to the lines of the
 * sales person whose mail address is given (B2BMASTER.SalesPerson), with the filters and the page
 * the caller passes. calculateNewOrderNewShipment (dbo) compares an uploaded vendor order file
 * with the vendor's previous one (UploadOrderDao.calculateNONS).
 */
package stub.sqlserver.procedures;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class AdminSalesProcedures {

	private static final String DISPATCH_COLUMNS = "d.U8ledger AS ledger, FORMATDATETIME(d.dDate, 'yyyy-MM-dd') AS ddate,"
			+ " d.cDLCode AS dlCode, d.cSOCode AS soCode, d.cCusAbbName AS custName, p.personCode AS personCode,"
			+ " d.cPersonName AS sales, d.cInvCode AS partNo, d.cInvName AS partName, d.cInvCName AS productLine,"
			+ " d.iQty AS qty, d.cExchName AS currency, d.iUnitPrice AS unitPrice, d.iMoney AS amount,"
			+ " d.iNatSum AS taxAmount, d.NatMoneyRMB AS rmb, d.NatMoneyUSD AS usd,"
			+ " d.iNatSum - d.iNatMoney AS tax,"
			+ " CASE WHEN d.iNatMoney <> 0 THEN ROUND((d.iNatSum - d.iNatMoney) * 100 / d.iNatMoney, 2) ELSE 0 END AS taxRate,"
			+ " CASE WHEN d.iMoney <> 0 THEN d.iNatMoney / d.iMoney ELSE 1 END AS exchRate,"
			+ " COALESCE((SELECT MAX(CAST(cd.credit AS DECIMAL(18, 2))) FROM dbo.T_CustomerDetail cd JOIN dbo.T_Customer c ON cd.customerId = c.id"
			+ " WHERE c.shortName = d.cCusAbbName), 0) AS customerCredit";

	private static final String DISPATCH_FROM = " FROM B2BMASTER.EOSR_OnlineDispatch d"
			+ " JOIN B2BMASTER.SalesPerson p ON p.personName = d.cPersonName WHERE p.email = ?";

	/** E_SalesDispatchCountV2(email, dlCode, custCode, custName, partNo, dateFrom, dateTo): one row, column count. */
	public static ResultSet salesDispatchCount(Connection con, String email, String dlCode, String custCode,
			String custName, String partNo, String dateFrom, String dateTo) throws SQLException {
		List<Object> params = new ArrayList<Object>();
		String where = dispatchFilter(params, email, dlCode, custCode, custName, partNo, dateFrom, dateTo);
		return query(con, "SELECT COUNT(*) AS count" + DISPATCH_FROM + where, params);
	}

	/** E_SalesDispatchV2(the same filters, pageNo, pageSize): the page's dispatch lines, newest first. */
	public static ResultSet salesDispatch(Connection con, String email, String dlCode, String custCode,
			String custName, String partNo, String dateFrom, String dateTo, Integer pageNo, Integer pageSize)
			throws SQLException {
		List<Object> params = new ArrayList<Object>();
		String where = dispatchFilter(params, email, dlCode, custCode, custName, partNo, dateFrom, dateTo);
		return query(con, "SELECT " + DISPATCH_COLUMNS + DISPATCH_FROM + where + " ORDER BY d.dDate DESC, d.ID"
				+ page(pageNo, pageSize), params);
	}

	private static String dispatchFilter(List<Object> params, String email, String dlCode, String custCode,
			String custName, String partNo, String dateFrom, String dateTo) {
		params.add(email);
		StringBuilder sb = new StringBuilder(" AND d.U8ledger IS NOT NULL");
		like(sb, params, "d.cDLCode", dlCode);
		like(sb, params, "d.cCusAbbName", custCode);
		like(sb, params, "d.cCusAbbName", custName);
		equal(sb, params, "d.cInvCode", partNo);
		dates(sb, params, "d.dDate", dateFrom, dateTo);
		return sb.toString();
	}

	private static final String ORDER_FROM = " FROM B2BMASTER.EOSR_OutstandingOrder o"
			+ " JOIN B2BMASTER.SalesPerson p ON p.personName = o.cPersonName WHERE p.email = ? AND o.iQuantity > o.iShippedQty";

	/** E_SalesOutstandingOrderCount(email, custCode, custName, partNo, dateFrom, dateTo): one row, column count. */
	public static ResultSet salesOutstandingOrderCount(Connection con, String email, String custCode, String custName,
			String partNo, String dateFrom, String dateTo) throws SQLException {
		List<Object> params = new ArrayList<Object>();
		String where = orderFilter(params, email, custCode, custName, partNo, dateFrom, dateTo);
		return query(con, "SELECT COUNT(*) AS count" + ORDER_FROM + where, params);
	}

	/** E_SalesOutstandingOrder(the same filters, pageNo, pageSize): order lines not fully shipped, with the balance. */
	public static ResultSet salesOutstandingOrder(Connection con, String email, String custCode, String custName,
			String partNo, String dateFrom, String dateTo, Integer pageNo, Integer pageSize) throws SQLException {
		List<Object> params = new ArrayList<Object>();
		String where = orderFilter(params, email, custCode, custName, partNo, dateFrom, dateTo);
		return query(con, "SELECT o.U8ledger AS ledger, o.cSOCode AS soCode, FORMATDATETIME(o.dDate, 'yyyy-MM-dd') AS ddate,"
				+ " o.cCusCode AS custCode, o.cCusName AS custName, o.cPersonName AS sales, o.cInvCode AS partNo,"
				+ " o.cInvName AS partName, o.iQuantity AS orderQty, o.iShippedQty AS shippedQty,"
				+ " o.iQuantity - o.iShippedQty AS balanceQty, o.cExchName AS currency, o.iTaxUnitPrice AS taxUnitPrice,"
				+ " (o.iQuantity - o.iShippedQty) * o.iTaxUnitPrice AS taxAmount,"
				+ " o.iTaxRate AS taxRate, o.iExchRate AS exchRate,"
				+ " ROUND(o.iTaxUnitPrice * 100 / (100 + o.iTaxRate), 6) AS unitPrice,"
				+ " FORMATDATETIME(o.dPreDate, 'yyyy-MM-dd') AS dpdate"
				+ ORDER_FROM + where + " ORDER BY o.dDate DESC, o.ID" + page(pageNo, pageSize), params);
	}

	private static String orderFilter(List<Object> params, String email, String custCode, String custName,
			String partNo, String dateFrom, String dateTo) {
		params.add(email);
		StringBuilder sb = new StringBuilder();
		equal(sb, params, "o.cCusCode", custCode);
		like(sb, params, "o.cCusName", custName);
		equal(sb, params, "o.cInvCode", partNo);
		dates(sb, params, "o.dDate", dateFrom, dateTo);
		return sb.toString();
	}

	private static final String AR_FROM = " FROM B2BMASTER.EOSR_CustAR a"
			+ " JOIN B2BMASTER.SalesPerson p ON p.personName = a.cPersonName WHERE p.email = ? AND a.iRemainAmt <> 0";

	/** E_SalesCustAR(email): each customer's open balance per ledger and currency. */
	public static ResultSet salesCustAR(Connection con, String email) throws SQLException {
		List<Object> params = new ArrayList<Object>();
		params.add(email);
		return query(con, "SELECT a.U8ledger AS ledger, a.cCusCode AS custCode, MAX(a.cCusName) AS custName,"
				+ " a.licensecode AS licensecode, MAX(a.cPersonName) AS sales, a.cExchName AS currency,"
				+ " SUM(a.iSum) AS isum, SUM(a.iRemainAmt) AS remainAmt" + AR_FROM
				+ " GROUP BY a.U8ledger, a.cCusCode, a.licensecode, a.cExchName ORDER BY a.cCusCode", params);
	}

	/** E_SalesCustARList(email, licensecode): the open documents of one customer. */
	public static ResultSet salesCustARList(Connection con, String email, String licensecode) throws SQLException {
		List<Object> params = new ArrayList<Object>();
		params.add(email);
		StringBuilder sb = new StringBuilder();
		equal(sb, params, "a.licensecode", licensecode);
		return query(con, "SELECT a.U8ledger AS ledger, a.cDocNo AS docNo, FORMATDATETIME(a.dDate, 'yyyy-MM-dd') AS ddate,"
				+ " a.cDLCode AS dlCode, a.cCusCode AS custCode, a.cCusName AS custName, a.licensecode AS licensecode,"
				+ " a.cPersonName AS sales, a.cExchName AS currency, a.iSum AS isum, a.iRemainAmt AS remainAmt,"
				+ " FORMATDATETIME(a.dDueDate, 'yyyy-MM-dd') AS dueDate" + AR_FROM + sb + " ORDER BY a.dDate, a.ID", params);
	}

	/**
	 * calculateNewOrderNewShipment(oldFileId, fileId): fills the file's order list (T_UploadOrder) from
	 * its uploaded rows (T_UploadOrderPrimary), its new orders (order lines, by PO, sales order and
	 * item, that the previous file did not hold) and its new shipments (lines whose shipped quantity
	 * differs from the previous file's).
	 */
	public static void calculateNewOrderNewShipment(Connection con, Integer oldFileId, Integer fileId)
			throws SQLException {
		List<Object> params = new ArrayList<Object>();
		params.add(fileId);
		update(con, "INSERT INTO T_UploadOrder (fileId, matnr, bstnk, vbeln, opqty, netpr, currency, shqty, sstat, ddat, amount)"
				+ " SELECT p.fileId, p.matnr, p.bstnk, p.vbeln, p.opqty, p.netpr, p.currency, p.shqty, p.sstat,"
				+ " FORMATDATETIME(CURRENT_TIMESTAMP, 'yyyy-MM-dd'),"
				+ " CAST(CAST(NULLIF(p.opqty, '') AS DECIMAL(18, 4)) * CAST(NULLIF(p.netpr, '') AS DECIMAL(18, 6)) AS VARCHAR)"
				+ " FROM T_UploadOrderPrimary p WHERE p.fileId = ? ORDER BY p.id", params);
		params.add(oldFileId);
		update(con, "INSERT INTO T_UploadOrderNewOrder (fileId, name1, matnr, bstnk, vbeln, posnr, kdmat, orqty, opqty, netpr, currency, shqty, sstat, rddat, pddat, amount)"
				+ " SELECT p.fileId, p.name1, p.matnr, p.bstnk, p.vbeln, p.posnr, p.kdmat, p.orqty, p.opqty, p.netpr, p.currency, p.shqty, p.sstat, p.rddat, p.pddat,"
				+ " CAST(CAST(NULLIF(p.opqty, '') AS DECIMAL(18, 4)) * CAST(NULLIF(p.netpr, '') AS DECIMAL(18, 6)) AS VARCHAR)"
				+ " FROM T_UploadOrderPrimary p WHERE p.fileId = ? AND NOT EXISTS (SELECT 1 FROM T_UploadOrderPrimary o"
				+ " WHERE o.fileId = ? AND o.bstnk = p.bstnk AND o.vbeln = p.vbeln AND COALESCE(o.posnr, '') = COALESCE(p.posnr, ''))"
				+ " ORDER BY p.id", params);
		update(con, "INSERT INTO T_UploadOrderNewShipment (fileId, matnr, bstnk, vbeln, maintDate)"
				+ " SELECT p.fileId, p.matnr, p.bstnk, p.vbeln, CURRENT_TIMESTAMP FROM T_UploadOrderPrimary p"
				+ " JOIN T_UploadOrderPrimary o ON o.fileId = ? AND o.bstnk = p.bstnk AND o.vbeln = p.vbeln"
				+ " AND COALESCE(o.posnr, '') = COALESCE(p.posnr, '')"
				+ " WHERE p.fileId = ? AND COALESCE(o.shqty, '') <> COALESCE(p.shqty, '') ORDER BY p.id",
				java.util.Arrays.<Object>asList(oldFileId, fileId));
	}

	private static void update(Connection con, String sql, List<Object> params) throws SQLException {
		PreparedStatement ps = con.prepareStatement(sql);
		try {
			for (int i = 0; i < params.size(); i++) {
				ps.setObject(i + 1, params.get(i));
			}
			ps.executeUpdate();
		} finally {
			ps.close();
		}
	}

	private static void like(StringBuilder sb, List<Object> params, String column, String value) {
		if (value != null && value.trim().length() > 0) {
			sb.append(" AND ").append(column).append(" LIKE ?");
			params.add("%" + value.trim() + "%");
		}
	}

	private static void equal(StringBuilder sb, List<Object> params, String column, String value) {
		if (value != null && value.trim().length() > 0) {
			sb.append(" AND ").append(column).append(" = ?");
			params.add(value.trim());
		}
	}

	private static void dates(StringBuilder sb, List<Object> params, String column, String from, String to) {
		if (from != null && from.trim().length() > 0) {
			sb.append(" AND ").append(column).append(" >= CAST(? AS DATE)");
			params.add(from.trim());
		}
		if (to != null && to.trim().length() > 0) {
			sb.append(" AND ").append(column).append(" < DATEADD(DAY, 1, CAST(? AS DATE))");
			params.add(to.trim());
		}
	}

	private static String page(Integer pageNo, Integer pageSize) {
		if (pageNo == null || pageSize == null || pageNo < 1 || pageSize < 1) {
			return "";
		}
		return " OFFSET " + ((long) pageSize * (pageNo - 1)) + " ROWS FETCH NEXT " + pageSize + " ROWS ONLY";
	}

	private static ResultSet query(Connection con, String sql, List<Object> params) throws SQLException {
		PreparedStatement ps = con.prepareStatement(sql);
		for (int i = 0; i < params.size(); i++) {
			ps.setObject(i + 1, params.get(i));
		}
		return ps.executeQuery();
	}
}
