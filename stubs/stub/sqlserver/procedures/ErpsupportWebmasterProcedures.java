/*
 * Stand-in for the SQL Server stored procedures of area erpsupport-webmaster (ERP support tools), registered
 * as H2 aliases by db/schema-erpsupport-webmaster.sql. Each computes its rows from the stand-in's own tables
 * with the parameters the code passes:
 *   - edp.dbo.E_CustArForcast: the receivable forecast of a month per customer (EDP.CustARCustomer), from the
 *     open receivables of the latest AR snapshot (EDP.CustARList) and the month's receipts (EDP.CustARReceipt).
 *   - B2BMASTER.dbo.ERdTransGetPriceV2: the in-stock costs of an item per batch and warehouse
 *     (B2BMASTER.PriceRdRecords) with the ledger's local currency (B2BMASTER.B_CurrencyLedger).
 *   - B2BMASTER.dbo.EExchBase: a ledger's foreign currencies and their latest rates to the local one
 *     (B2BMASTER.B_CurrencyLedger, B2BMASTER.Exch_Main).
 *   - B2BMASTER.dbo.E_ErpTool_Lockvouch: finds or clears the ERP's document locks (B2BMASTER.ErpLockvouch),
 *     logging each cleared lock with the user (B2BMASTER.ErpLockvouchLog).
 *   - dbo.CooperativeSelectDispatchList / ...Count / ...DispatchDetailList, dbo.CooperativeSelectRdRecordList /
 *     ...Count / ...RdRecordDetailList, dbo.CooperativeSelectTransVouch / ...Count / ...TransVouchs: the ERP
 *     dispatch lists, in/out-stock records and transfer vouchers of a ledger (B2BMASTER.ErpDispatchList(s),
 *     ErpRdRecord(s), ErpTransVouch(s)) by number, id and date range, paged (-1 for all), with their lines.
 *   - msdb.dbo.SyncRD_insertByDispatchlist_ingdan / SyncRD_insertByTransVouch_ingdan / SyncRD_insertByRdrecord_ingdan
 *     (run on the target ledger's U8 server): carry a dispatch list, transfer voucher or other in-stock record of
 *     one ledger over to a new in-stock record of the target ledger, when the target knows every item, and note
 *     the target record on the carry-over record (dbo.T_CooperativeRecord). H2 reads the n-th output parameter
 *     from the n-th column of the result row, so the row repeats nothing in the input positions and holds the
 *     outputs (target number, target id, two messages) in the last four columns.
 *   - dbo.SelectPurchaseOrderPage / SelectPurchaseOrderCount / SelectSupplierbyOrder / SelectOrderInfo: the purchase
 *     orders of a ledger (B2BMASTER.ErpPurchaseOrder, ErpPurchaseOrders) by number, suppliers and date range, paged,
 *     an order's supplier, and an order's lines with its head.
 */
package stub.sqlserver.procedures;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.h2.tools.SimpleResultSet;

public class ErpsupportWebmasterProcedures {

	private ErpsupportWebmasterProcedures() {
	}

	private static boolean empty(String s) {
		return s == null || s.trim().length() == 0;
	}

	/**
	 * Forecast of the month of queryDate (yyyyMMdd) for the customers of a BU (optional), whose name or sales
	 * owner contain the given texts (optional): the open amount already overdue at the month start, the amounts
	 * falling due in each Monday-to-Sunday week of the month (the fifth week takes the rest of the month), their
	 * total, the receipts of the month and the difference; paged by customer code (-1 for all); every row
	 * carries the number of customers found as queryCount. The recalculate flag asks the ERP to rebuild its
	 * snapshot first; the stand-in's snapshot is its table, so it changes nothing here.
	 */
	public static ResultSet custArForcast(Connection con, String queryDate, String bu, String custName,
			String adUserName, Integer pageNo, Integer pageSize, Integer recalculate) throws SQLException {
		Calendar month = Calendar.getInstance();
		month.clear();
		String date = empty(queryDate) ? new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()) : queryDate.trim();
		month.set(Integer.parseInt(date.substring(0, 4)), Integer.parseInt(date.substring(4, 6)) - 1, 1);
		java.sql.Date monthStart = new java.sql.Date(month.getTimeInMillis());
		Calendar next = (Calendar) month.clone();
		next.add(Calendar.MONTH, 1);
		java.sql.Date nextMonth = new java.sql.Date(next.getTimeInMillis());
		// week starts: the month start, then each following Monday
		List<java.sql.Date> weekStarts = new ArrayList<java.sql.Date>();
		weekStarts.add(monthStart);
		Calendar day = (Calendar) month.clone();
		day.add(Calendar.DAY_OF_MONTH, 1);
		while (day.before(next) && weekStarts.size() < 5) {
			if (day.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
				weekStarts.add(new java.sql.Date(day.getTimeInMillis()));
			}
			day.add(Calendar.DAY_OF_MONTH, 1);
		}

		StringBuilder where = new StringBuilder(" WHERE 1=1");
		List<Object> params = new ArrayList<Object>();
		if (!empty(bu)) {
			where.append(" AND bu = ?");
			params.add(bu.trim());
		}
		if (!empty(custName)) {
			where.append(" AND custName LIKE ?");
			params.add("%" + custName.trim() + "%");
		}
		if (!empty(adUserName)) {
			where.append(" AND adUserName LIKE ?");
			params.add("%" + adUserName.trim() + "%");
		}
		PreparedStatement ps = con.prepareStatement("SELECT bu, custCode, custName, paymentType, realPayCond, adUserId,"
				+ " adUserName, currency FROM EDP.CustARCustomer" + where + " ORDER BY custCode, bu");
		for (int i = 0; i < params.size(); i++) {
			ps.setObject(i + 1, params.get(i));
		}
		List<Object[]> customers = new ArrayList<Object[]>();
		ResultSet rs = ps.executeQuery();
		while (rs.next()) {
			Object[] c = new Object[8];
			for (int i = 0; i < 8; i++) {
				c[i] = rs.getObject(i + 1);
			}
			customers.add(c);
		}
		rs.close();
		ps.close();

		// the latest snapshot taken on or before the query date
		String snapshot = null;
		PreparedStatement sp = con.prepareStatement("SELECT MAX(InputDate) FROM EDP.CustARList WHERE InputDate <= ?");
		sp.setString(1, date);
		ResultSet srs = sp.executeQuery();
		if (srs.next()) {
			snapshot = srs.getString(1);
		}
		srs.close();
		sp.close();

		SimpleResultSet out = new SimpleResultSet();
		String[] text = { "queryDate", "bu", "custCode", "custName", "paymentType", "realPayCond", "adUserId", "adUserName", "currency" };
		for (String t : text) {
			out.addColumn(t, java.sql.Types.VARCHAR, 255, 0);
		}
		String[] amounts = { "amoutOver", "weekAmout1", "weekAmout2", "weekAmout3", "weekAmout4", "weekAmout5",
				"forcastARAmout", "realARBackAmout", "divergenceAr" };
		for (String a : amounts) {
			out.addColumn(a, java.sql.Types.DECIMAL, 18, 2);
		}
		out.addColumn("queryCount", java.sql.Types.INTEGER, 10, 0);

		int from = 0;
		int to = customers.size();
		if (pageNo != null && pageSize != null && pageNo > 0 && pageSize > 0) {
			from = Math.min((pageNo - 1) * pageSize, customers.size());
			to = Math.min(from + pageSize, customers.size());
		}
		PreparedStatement due = con.prepareStatement("SELECT ISNULL(RecalculateDueDate, DueDate), RemainAmt FROM EDP.CustARList"
				+ " WHERE Ftype < 5 AND InputDate = ? AND CusCode = ?");
		PreparedStatement back = con.prepareStatement("SELECT SUM(amount) FROM EDP.CustARReceipt WHERE custCode = ?"
				+ " AND receiptDate >= ? AND receiptDate < ?");
		for (Object[] c : customers.subList(from, to)) {
			BigDecimal[] v = new BigDecimal[6];
			for (int i = 0; i < 6; i++) {
				v[i] = BigDecimal.ZERO;
			}
			if (snapshot != null) {
				due.setString(1, snapshot);
				due.setObject(2, c[1]);
				ResultSet d = due.executeQuery();
				while (d.next()) {
					java.sql.Date dueDate = d.getDate(1);
					BigDecimal amount = d.getBigDecimal(2) == null ? BigDecimal.ZERO : d.getBigDecimal(2);
					if (dueDate == null || dueDate.before(monthStart)) {
						v[0] = v[0].add(amount);
					} else if (dueDate.before(nextMonth)) {
						int week = 0;
						for (int w = 0; w < weekStarts.size(); w++) {
							if (!dueDate.before(weekStarts.get(w))) {
								week = w;
							}
						}
						v[week + 1] = v[week + 1].add(amount);
					}
				}
				d.close();
			}
			BigDecimal forcast = BigDecimal.ZERO;
			for (BigDecimal x : v) {
				forcast = forcast.add(x);
			}
			back.setObject(1, c[1]);
			back.setDate(2, monthStart);
			back.setDate(3, nextMonth);
			ResultSet b = back.executeQuery();
			BigDecimal received = b.next() && b.getBigDecimal(1) != null ? b.getBigDecimal(1) : BigDecimal.ZERO;
			b.close();
			out.addRow(date, c[0], c[1], c[2], c[3], c[4], c[5], c[6], c[7], v[0], v[1], v[2], v[3], v[4], v[5], forcast,
					received, forcast.subtract(received), Integer.valueOf(customers.size()));
		}
		due.close();
		back.close();
		return out;
	}
	/**
	 * In-stock costs of an item in the given ledgers (comma-separated), optionally of one warehouse code and
	 * one batch, newest first, each row with the ledger's local currency as ledgerCexchName.
	 */
	public static ResultSet erdTransGetPriceV2(Connection con, String ledger, String cinvCode, String cwhCode,
			String cbatch) throws SQLException {
		StringBuilder sql = new StringBuilder("SELECT r.id, r.ledger, r.cinvCode, r.cexchName, r.cbusType, r.ddate,"
				+ " FORMATDATETIME(r.ddate, 'yyyy-MM-dd') AS ddateStr, r.ioriCost, r.iunitCost, r.cbatch, r.cwhName, r.quantity,"
				+ " (SELECT MAX(c.code) FROM B2BMASTER.B_CurrencyLedger c WHERE c.ledger = r.ledger AND c.isLocal = -1) AS ledgerCexchName"
				+ " FROM B2BMASTER.PriceRdRecords r WHERE r.cinvCode = ?");
		List<Object> params = new ArrayList<Object>();
		params.add(cinvCode == null ? null : cinvCode.trim());
		List<String> ledgers = new ArrayList<String>();
		if (ledger != null) {
			for (String l : ledger.split(",")) {
				if (l.trim().length() > 0) {
					ledgers.add(l.trim());
				}
			}
		}
		sql.append(" AND r.ledger IN (");
		for (int i = 0; i < ledgers.size(); i++) {
			sql.append(i == 0 ? "?" : ",?");
			params.add(ledgers.get(i));
		}
		sql.append(ledgers.isEmpty() ? "NULL)" : ")");
		if (!empty(cwhCode)) {
			sql.append(" AND r.cwhCode = ?");
			params.add(cwhCode.trim());
		}
		if (!empty(cbatch)) {
			sql.append(" AND r.cbatch = ?");
			params.add(cbatch.trim());
		}
		sql.append(" ORDER BY r.ddate DESC, r.id DESC");
		PreparedStatement ps = con.prepareStatement(sql.toString());
		for (int i = 0; i < params.size(); i++) {
			ps.setObject(i + 1, params.get(i));
		}
		return ps.executeQuery();
	}

	/**
	 * The foreign currencies of a ledger with their rate to the local currency (one unit of the currency in
	 * local units, so bcal is true: multiply to get local) of the period month (yyyyMM), or the latest period
	 * when month is empty.
	 */
	public static ResultSet eexchBase(Connection con, String ledger, String month) throws SQLException {
		String period = empty(month) ? "" : " AND e.iyear = ? AND e.iperiod = ?";
		PreparedStatement ps = con.prepareStatement("SELECT c.code, (SELECT e.nflat FROM B2BMASTER.Exch_Main e"
				+ " WHERE e.cexch_code_base = l.code AND e.cexch_code = c.code" + period
				+ " ORDER BY e.iyear DESC, e.iperiod DESC FETCH FIRST 1 ROW ONLY) AS nflat, TRUE AS bcal"
				+ " FROM B2BMASTER.B_CurrencyLedger c JOIN B2BMASTER.B_CurrencyLedger l ON l.ledger = c.ledger AND l.isLocal = -1"
				+ " WHERE c.ledger = ? AND c.isLocal <> -1 AND c.status = 1 ORDER BY c.code");
		int i = 1;
		if (!empty(month)) {
			ps.setString(i++, month.trim().substring(0, 4));
			ps.setInt(i++, Integer.parseInt(month.trim().substring(4, 6)));
		}
		ps.setString(i, ledger);
		return ps.executeQuery();
	}

	/**
	 * Find: the document locks of a ledger, optionally of one year and one lock id. Delete: clears those
	 * locks, logging each with the user code, and returns no row.
	 */
	public static ResultSet eErpToolLockvouch(Connection con, String ledger, String cyear, Integer autoId,
			String type, String userCode) throws SQLException {
		StringBuilder where = new StringBuilder(" WHERE ledger = ?");
		List<Object> params = new ArrayList<Object>();
		params.add(ledger);
		if (!empty(cyear)) {
			where.append(" AND ledgerYear = ?");
			params.add(cyear.trim());
		}
		if (autoId != null) {
			where.append(" AND autoID = ?");
			params.add(autoId);
		}
		if ("Delete".equalsIgnoreCase(type)) {
			PreparedStatement log = con.prepareStatement("INSERT INTO B2BMASTER.ErpLockvouchLog (ledger, ledgerYear,"
					+ " cvouchType, id, cuser, deletedBy, deletedAt) SELECT ledger, ledgerYear, cvouchType, id, cuser, ?,"
					+ " CURRENT_TIMESTAMP FROM B2BMASTER.ErpLockvouch" + where);
			log.setString(1, userCode);
			for (int i = 0; i < params.size(); i++) {
				log.setObject(i + 2, params.get(i));
			}
			log.executeUpdate();
			log.close();
			PreparedStatement del = con.prepareStatement("DELETE FROM B2BMASTER.ErpLockvouch" + where);
			for (int i = 0; i < params.size(); i++) {
				del.setObject(i + 1, params.get(i));
			}
			del.executeUpdate();
			del.close();
			where.append(" AND 1 = 0");
		}
		PreparedStatement ps = con.prepareStatement("SELECT autoID, ledger, ledgerYear, cvouchType, id, cauth, cuser,"
				+ " cworkStation FROM B2BMASTER.ErpLockvouch" + where + " ORDER BY autoID");
		for (int i = 0; i < params.size(); i++) {
			ps.setObject(i + 1, params.get(i));
		}
		return ps.executeQuery();
	}
	/** Runs a filtered, optionally paged select; pageNo or pageSize below 1 returns every row. */
	private static ResultSet select(Connection con, String columns, String from, StringBuilder where, List<Object> params,
			String order, Integer pageNo, Integer pageSize) throws SQLException {
		String sql = "SELECT " + columns + " FROM " + from + where + " ORDER BY " + order;
		boolean paged = pageNo != null && pageSize != null && pageNo > 0 && pageSize > 0;
		if (paged) {
			sql += " OFFSET ? ROWS FETCH NEXT ? ROWS ONLY";
		}
		PreparedStatement ps = con.prepareStatement(sql);
		int i = 1;
		for (Object p : params) {
			ps.setObject(i++, p);
		}
		if (paged) {
			ps.setInt(i++, (pageNo - 1) * pageSize);
			ps.setInt(i, pageSize);
		}
		return ps.executeQuery();
	}

	/** ledger, number (part of it), id (positive) and a yyyy-MM-dd date range (empty for none) as a where clause */
	private static StringBuilder docWhere(List<Object> params, String ledger, String noColumn, String no, Integer id,
			String startDate, String endDate) {
		StringBuilder where = new StringBuilder(" WHERE ledger = ?");
		params.add(ledger);
		if (!empty(no)) {
			where.append(" AND ").append(noColumn).append(" LIKE ?");
			params.add("%" + no.trim() + "%");
		}
		if (id != null && id > 0) {
			where.append(" AND id = ?");
			params.add(id);
		}
		if (!empty(startDate)) {
			where.append(" AND ddate >= CAST(? AS DATE)");
			params.add(startDate.trim());
		}
		if (!empty(endDate)) {
			where.append(" AND ddate <= CAST(? AS DATE)");
			params.add(endDate.trim());
		}
		return where;
	}

	private static final String DISPATCH_COLUMNS = "id AS dlid, cdlcode, cexchName, ddate, itaxRate, personName, department,"
			+ " ccusName, isum, ioriSum, cmaker, cmemo, ledger AS fromLedger";

	public static ResultSet cooperativeSelectDispatchList(Connection con, String fromLedger, String cdlcode, Integer dlid,
			String startDate, String endDate, Integer pageNo, Integer pageSize) throws SQLException {
		List<Object> params = new ArrayList<Object>();
		StringBuilder where = docWhere(params, fromLedger, "cdlcode", cdlcode, dlid, startDate, endDate);
		return select(con, DISPATCH_COLUMNS, "B2BMASTER.ErpDispatchList", where, params, "ddate DESC, id DESC", pageNo, pageSize);
	}

	public static ResultSet cooperativeSelectDispatchListCount(Connection con, String fromLedger, String cdlcode,
			Integer dlid, String startDate, String endDate) throws SQLException {
		List<Object> params = new ArrayList<Object>();
		StringBuilder where = docWhere(params, fromLedger, "cdlcode", cdlcode, dlid, startDate, endDate);
		return select(con, "COUNT(*) AS [count]", "B2BMASTER.ErpDispatchList", where, params, "1", null, null);
	}

	/** the lines of a dispatch, each saying whether the target ledger knows its item */
	public static ResultSet cooperativeSelectDispatchDetailList(Connection con, String fromLedger, String targetLedger,
			Integer dlid) throws SQLException {
		List<Object> params = new ArrayList<Object>();
		params.add(targetLedger);
		params.add(fromLedger);
		params.add(dlid);
		return select(con, "d.id AS dlid, d.ledger AS fromLedger, CAST(? AS VARCHAR) AS targetLedger, d.irowno, d.cinvCode, d.iquantity,"
				+ " d.cbatch, CASE WHEN EXISTS (SELECT 1 FROM B2BMASTER.ErpInventory i WHERE i.ledger = ?"
				+ " AND i.cinvCode = d.cinvCode) THEN 1 ELSE 0 END"
				+ " AS targetLedgerHaveInvCode", "B2BMASTER.ErpDispatchLists d",
				new StringBuilder(" WHERE d.ledger = ? AND d.id = ?"), withTarget(params), "d.irowno", null, null);
	}

	private static List<Object> withTarget(List<Object> params) {
		// target ledger for the column, target ledger for the item check, then ledger and id of the document
		List<Object> out = new ArrayList<Object>();
		out.add(params.get(0));
		out.add(params.get(0));
		out.add(params.get(1));
		out.add(params.get(2));
		return out;
	}

	private static final String RD_COLUMNS = "id, ccode, ledger AS fromLedger, ddate, cbusType, cvouchType, cwhCode, cmemo";

	private static StringBuilder rdWhere(List<Object> params, String fromLedger, String ccode, Integer id, String startDate,
			String endDate, Integer forCooperative) {
		StringBuilder where = docWhere(params, fromLedger, "ccode", ccode, id, startDate, endDate);
		if (forCooperative != null && forCooperative == 1) {
			// only the other in-stock records can be carried to another ledger
			where.append(" AND cvouchType = '08'");
		}
		return where;
	}

	public static ResultSet cooperativeSelectRdRecordList(Connection con, String fromLedger, String ccode, Integer id,
			String startDate, String endDate, Integer forCooperative, Integer pageNo, Integer pageSize) throws SQLException {
		List<Object> params = new ArrayList<Object>();
		StringBuilder where = rdWhere(params, fromLedger, ccode, id, startDate, endDate, forCooperative);
		return select(con, RD_COLUMNS, "B2BMASTER.ErpRdRecord", where, params, "ddate DESC, id DESC", pageNo, pageSize);
	}

	public static ResultSet cooperativeSelectRdRecordListCount(Connection con, String fromLedger, String ccode, Integer id,
			String startDate, String endDate, Integer forCooperative) throws SQLException {
		List<Object> params = new ArrayList<Object>();
		StringBuilder where = rdWhere(params, fromLedger, ccode, id, startDate, endDate, forCooperative);
		return select(con, "COUNT(*) AS [count]", "B2BMASTER.ErpRdRecord", where, params, "1", null, null);
	}

	/** the lines of a record (from line autoId on, when given) */
	public static ResultSet cooperativeSelectRdRecordDetailList(Connection con, String fromLedger, String targetLedger,
			Integer id, Integer autoId) throws SQLException {
		List<Object> params = new ArrayList<Object>();
		params.add(targetLedger);
		params.add(fromLedger);
		params.add(id);
		StringBuilder where = new StringBuilder(" WHERE ledger = ? AND id = ?");
		if (autoId != null && autoId > 1) {
			where.append(" AND autoId >= ?");
			params.add(autoId);
		}
		return select(con, "id, autoId, ledger AS fromLedger, CAST(? AS VARCHAR) AS targetLedger, cinvCode, iquantity, cbatch",
				"B2BMASTER.ErpRdRecords", where, params, "autoId", null, null);
	}

	private static final String TV_COLUMNS = "id, ctvCode, ledger AS fromLedger, ddate, cowhCode, ciwhCode";

	public static ResultSet cooperativeSelectTransVouch(Connection con, String fromLedger, String ctvCode, Integer id,
			String startDate, String endDate, Integer pageNo, Integer pageSize) throws SQLException {
		List<Object> params = new ArrayList<Object>();
		StringBuilder where = docWhere(params, fromLedger, "ctvCode", ctvCode, id, startDate, endDate);
		return select(con, TV_COLUMNS, "B2BMASTER.ErpTransVouch", where, params, "ddate DESC, id DESC", pageNo, pageSize);
	}

	public static ResultSet cooperativeSelectTransVouchCount(Connection con, String fromLedger, String ctvCode, Integer id,
			String startDate, String endDate) throws SQLException {
		List<Object> params = new ArrayList<Object>();
		StringBuilder where = docWhere(params, fromLedger, "ctvCode", ctvCode, id, startDate, endDate);
		return select(con, "COUNT(*) AS [count]", "B2BMASTER.ErpTransVouch", where, params, "1", null, null);
	}

	/** the lines of a transfer voucher, each saying whether the target ledger knows its item */
	public static ResultSet cooperativeSelectTransVouchs(Connection con, String fromLedger, String targetLedger, Integer id)
			throws SQLException {
		List<Object> params = new ArrayList<Object>();
		params.add(targetLedger);
		params.add(targetLedger);
		params.add(fromLedger);
		params.add(id);
		return select(con, "v.id, v.autoId, v.ledger AS fromLedger, CAST(? AS VARCHAR) AS targetLedger, v.cinvCode, v.itvquantity,"
				+ " v.ctvbatch, v.irowno, CASE WHEN EXISTS (SELECT 1 FROM B2BMASTER.ErpInventory i WHERE i.ledger = ?"
				+ " AND i.cinvCode = v.cinvCode) THEN 1 ELSE 0 END AS targetLedgerHaveInvCode", "B2BMASTER.ErpTransVouchs v",
				new StringBuilder(" WHERE v.ledger = ? AND v.id = ?"), params, "v.irowno", null, null);
	}
	public static ResultSet syncRdInsertByDispatchlist(Connection con, String fromLedger, String targetLedger, String fromNo,
			String fromId, String whCode, String vendorCode, String personCode, String deptCode, String marker, String remark,
			String operator, String operatorEmail, String o1, String o2, String o3, String o4) throws SQLException {
		return carryOver(con, "B2BMASTER.ErpDispatchLists", "iquantity", "cbatch", "01", "普通采购", fromLedger, targetLedger,
				fromNo, fromId, whCode, remark, operator, operatorEmail, 1, 12);
	}

	public static ResultSet syncRdInsertByTransVouch(Connection con, String fromLedger, String targetLedger, String fromNo,
			String fromId, String whCode, String vendorCode, String personCode, String deptCode, String marker, String remark,
			String operator, String operatorEmail, String o1, String o2, String o3, String o4) throws SQLException {
		return carryOver(con, "B2BMASTER.ErpTransVouchs", "itvquantity", "ctvbatch", "01", "普通采购", fromLedger, targetLedger,
				fromNo, fromId, whCode, remark, operator, operatorEmail, 3, 12);
	}

	/** the in-stock record is found by its id only; its number is read from the source ledger */
	public static ResultSet syncRdInsertByRdrecord(Connection con, String fromLedger, String targetLedger, String fromId,
			String whCode, String personCode, String deptCode, String marker, String remark, String operator,
			String operatorEmail, String o1, String o2, String o3, String o4) throws SQLException {
		String fromNo = null;
		PreparedStatement ps = con.prepareStatement("SELECT ccode FROM B2BMASTER.ErpRdRecord WHERE ledger = ? AND id = ?");
		ps.setString(1, fromLedger);
		ps.setString(2, fromId);
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			fromNo = rs.getString(1);
		}
		rs.close();
		ps.close();
		return carryOver(con, "B2BMASTER.ErpRdRecords", "iquantity", "cbatch", "08", "其他入库", fromLedger, targetLedger,
				fromNo, fromId, whCode, remark, operator, operatorEmail, 2, 10);
	}

	private static final String ORDER_COLUMNS = "o.cpoid, o.dpodate, o.cvenCode, o.cvenAbbName, o.cexchName, o.cexchCode,"
			+ " o.cpersonName, o.cmaker, o.cmemo, o.cdefine8, o.cdefine22, o.cdefine24, o.cdefine25";

	/** ledger, order number (part of it), supplier names (comma-separated, each part of a name) and a date range */
	private static StringBuilder orderWhere(List<Object> params, String ledger, String orderNo, String suppliers,
			String startTime, String endTime) {
		StringBuilder where = new StringBuilder(" WHERE o.ledger = ?");
		params.add(ledger);
		if (!empty(orderNo)) {
			where.append(" AND o.cpoid LIKE ?");
			params.add("%" + orderNo.trim() + "%");
		}
		if (!empty(suppliers)) {
			StringBuilder or = new StringBuilder();
			for (String s : suppliers.split(",")) {
				if (!empty(s)) {
					or.append(or.length() == 0 ? "" : " OR ").append("o.cvenAbbName LIKE ?");
					params.add("%" + s.trim() + "%");
				}
			}
			if (or.length() > 0) {
				where.append(" AND (").append(or).append(")");
			}
		}
		if (!empty(startTime)) {
			where.append(" AND o.dpodate >= CAST(? AS DATE)");
			params.add(startTime.trim());
		}
		if (!empty(endTime)) {
			where.append(" AND o.dpodate <= CAST(? AS DATE)");
			params.add(endTime.trim());
		}
		return where;
	}

	/** dbo.SelectOrderInfo: the lines of one purchase order (exact number) with its head, in a date range */
	public static ResultSet selectOrderInfo(Connection con, String ledger, String orderNo, String startTime, String endTime)
			throws SQLException {
		List<Object> params = new ArrayList<Object>();
		StringBuilder where = orderWhere(params, ledger, null, null, startTime, endTime);
		where.append(" AND o.cpoid = ?");
		params.add(orderNo);
		return select(con, ORDER_COLUMNS + ", l.cinvcode, l.cinvName, l.cinvAddCode, l.iquantity, l.iunitPrice, l.inatUnitPrice,"
				+ " l.itaxPrice, l.isum, l.inatSum, l.darriveDate, l.cdefine33", "B2BMASTER.ErpPurchaseOrder o"
				+ " JOIN B2BMASTER.ErpPurchaseOrders l ON l.ledger = o.ledger AND l.cpoid = o.cpoid", where, params, "l.irowno", null, null);
	}

	/** dbo.SelectSupplierbyOrder: the supplier of a purchase order (the third parameter, a year, is not used) */
	public static ResultSet selectSupplierbyOrder(Connection con, String ledger, String orderNo, String year) throws SQLException {
		List<Object> params = new ArrayList<Object>();
		params.add(ledger);
		params.add(orderNo);
		return select(con, "o.cpoid, o.cvenCode, o.cvenAbbName", "B2BMASTER.ErpPurchaseOrder o",
				new StringBuilder(" WHERE o.ledger = ? AND o.cpoid = ?"), params, "o.id", null, null);
	}

	/** dbo.SelectPurchaseOrderPage: purchase orders with their quantity and amount, newest first, paged (page and size as text) */
	public static ResultSet selectPurchaseOrderPage(Connection con, String ledger, String orderNo, String suppliers,
			String startTime, String endTime, String pageNo, String pageSize) throws SQLException {
		List<Object> params = new ArrayList<Object>();
		StringBuilder where = orderWhere(params, ledger, orderNo, suppliers, startTime, endTime);
		Integer page = empty(pageNo) || "null".equals(pageNo) ? null : Integer.valueOf(pageNo.trim());
		Integer size = empty(pageSize) || "null".equals(pageSize) ? null : Integer.valueOf(pageSize.trim());
		return select(con, ORDER_COLUMNS + ", (SELECT SUM(l.iquantity) FROM B2BMASTER.ErpPurchaseOrders l WHERE l.ledger = o.ledger"
				+ " AND l.cpoid = o.cpoid) AS iquantity, (SELECT SUM(l.isum) FROM B2BMASTER.ErpPurchaseOrders l WHERE l.ledger = o.ledger"
				+ " AND l.cpoid = o.cpoid) AS isum", "B2BMASTER.ErpPurchaseOrder o", where, params, "o.dpodate DESC, o.cpoid DESC",
				page, size);
	}

	/** dbo.SelectPurchaseOrderCount: the number of purchase orders of the same search */
	public static ResultSet selectPurchaseOrderCount(Connection con, String ledger, String orderNo, String suppliers,
			String startTime, String endTime) throws SQLException {
		List<Object> params = new ArrayList<Object>();
		StringBuilder where = orderWhere(params, ledger, orderNo, suppliers, startTime, endTime);
		return select(con, "COUNT(*) AS [count]", "B2BMASTER.ErpPurchaseOrder o", where, params, "1", null, null);
	}

	private static void addRow(SimpleResultSet out, int inputs, String targetNo, String targetId, String msg) {
		Object[] row = new Object[inputs + 4];
		row[inputs] = targetNo;
		row[inputs + 1] = targetId;
		row[inputs + 2] = msg;
		row[inputs + 3] = msg;
		out.addRow(row);
	}

	private static ResultSet carryOver(Connection con, String linesTable, String quantity, String batch, String vouchType,
			String busType, String fromLedger, String targetLedger, String fromNo, String fromId, String whCode, String remark,
			String operator, String operatorEmail, int formType, int inputs) throws SQLException {
		final SimpleResultSet out = new SimpleResultSet();
		for (int i = 1; i <= inputs; i++) {
			out.addColumn("in" + i, java.sql.Types.VARCHAR, 255, 0);
		}
		out.addColumn("targetNo", java.sql.Types.VARCHAR, 50, 0);
		out.addColumn("targetId", java.sql.Types.VARCHAR, 50, 0);
		out.addColumn("msg", java.sql.Types.VARCHAR, 1000, 0);
		out.addColumn("msg2", java.sql.Types.VARCHAR, 1000, 0);
		if (fromLedger == null || fromId == null || con.getMetaData().getURL().startsWith("jdbc:columnlist:")) {
			// the column list only (H2 calls the alias once for it before the call proper)
			return out;
		}
		List<Object[]> lines = new ArrayList<Object[]>();
		StringBuilder missing = new StringBuilder();
		PreparedStatement ps = con.prepareStatement("SELECT l.cinvCode, l." + quantity + ", l." + batch
				+ ", (SELECT COUNT(*) FROM B2BMASTER.ErpInventory i WHERE i.ledger = ? AND i.cinvCode = l.cinvCode)"
				+ " FROM " + linesTable + " l WHERE l.ledger = ? AND l.id = ? ORDER BY l.autoId");
		ps.setString(1, targetLedger);
		ps.setString(2, fromLedger);
		ps.setInt(3, Integer.parseInt(fromId.trim()));
		ResultSet rs = ps.executeQuery();
		while (rs.next()) {
			lines.add(new Object[] { rs.getString(1), rs.getBigDecimal(2), rs.getString(3) });
			if (rs.getInt(4) == 0) {
				missing.append(rs.getString(1)).append(';');
			}
		}
		rs.close();
		ps.close();
		if (lines.isEmpty()) {
			String msg = fromLedger + "帐套中的" + fromNo + "没有明细，无法协同。";
			addRow(out, inputs, null, null, msg);
			if (formType != 2) {
				noteTargetLater(fromLedger, targetLedger, fromNo, fromId, null, null);
			}
			return out;
		}
		if (missing.length() > 0) {
			String msg = "要导入的PartNo:" + missing + "目标帐套没有;";
			addRow(out, inputs, null, null, msg);
			if (formType != 2) {
				noteTargetLater(fromLedger, targetLedger, fromNo, fromId, null, null);
			}
			return out;
		}
		int id;
		Statement st = con.createStatement();
		ResultSet max = st.executeQuery("SELECT ISNULL(MAX(id), 0) + 1 FROM B2BMASTER.ErpRdRecord");
		max.next();
		id = max.getInt(1);
		max.close();
		st.close();
		String ccode = "RK" + targetLedger + "-" + id;
		PreparedStatement head = con.prepareStatement("INSERT INTO B2BMASTER.ErpRdRecord (id, ledger, ccode, ddate, cbusType,"
				+ " cvouchType, cwhCode, cmemo) VALUES (?, ?, ?, CURRENT_DATE, ?, ?, ?, ?)");
		head.setInt(1, id);
		head.setString(2, targetLedger);
		head.setString(3, ccode);
		head.setString(4, busType);
		head.setString(5, vouchType);
		head.setString(6, whCode);
		head.setString(7, remark);
		head.executeUpdate();
		head.close();
		PreparedStatement line = con.prepareStatement("INSERT INTO B2BMASTER.ErpRdRecords (id, ledger, cinvCode, iquantity, cbatch)"
				+ " VALUES (?, ?, ?, ?, ?)");
		for (Object[] l : lines) {
			line.setInt(1, id);
			line.setString(2, targetLedger);
			line.setObject(3, l[0]);
			line.setObject(4, l[1]);
			line.setObject(5, l[2]);
			line.executeUpdate();
		}
		line.close();
		// the carry-over record: the one the caller saved before the call (dispatch lists and transfer vouchers), else a
		// new one (in-stock records, whose caller saves none). The caller's record is saved in its own transaction on
		// another connection, not yet committed during the call, so it is noted once that transaction has ended.
		if (formType == 2) {
			PreparedStatement ins = con.prepareStatement("INSERT INTO dbo.T_CooperativeRecord (fromLedger, targetLedger, fromNo, fromId,"
					+ " targetId, targetNo, formType, operator, operatorEmail, isDelete) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, 0)");
			ins.setString(1, fromLedger);
			ins.setString(2, targetLedger);
			ins.setString(3, fromNo);
			ins.setString(4, fromId);
			ins.setString(5, String.valueOf(id));
			ins.setString(6, ccode);
			ins.setInt(7, formType);
			ins.setString(8, operator);
			ins.setString(9, operatorEmail);
			ins.executeUpdate();
			ins.close();
		} else {
			noteTargetLater(fromLedger, targetLedger, fromNo, fromId, String.valueOf(id), ccode);
		}
		String msg = fromLedger + "帐套中的" + fromNo + "该单号协同抛转成功。";
		addRow(out, inputs, ccode, String.valueOf(id), msg);
		return out;
	}

	/**
	 * Notes the target record on the caller's carry-over record (fromNo, ledgers, no target yet) on a connection of
	 * its own, trying for about 30 s until the caller's transaction has committed the record; a refused
	 * carry-over (no target) marks that record deleted, so it does not stand for a carry-over that never happened.
	 */
	private static void noteTargetLater(final String fromLedger, final String targetLedger, final String fromNo,
			final String fromId, final String targetId, final String targetNo) {
		Thread t = new Thread("carry-over " + fromNo) {
			public void run() {
				try {
					Connection c = java.sql.DriverManager.getConnection(
							com.appleframework.config.core.PropertyConfigurer.getString("jdbc.cogobuy.url"),
							com.appleframework.config.core.PropertyConfigurer.getString("jdbc.cogobuy.username"),
							com.appleframework.config.core.PropertyConfigurer.getString("jdbc.cogobuy.password", ""));
					try {
						PreparedStatement upd = c.prepareStatement("UPDATE dbo.T_CooperativeRecord SET fromId = ?, targetId = ?,"
								+ " targetNo = ?, isDelete = ? WHERE fromNo = ? AND fromLedger = ? AND targetLedger = ? AND isDelete = 0"
								+ " AND targetNo IS NULL");
						upd.setString(1, fromId);
						upd.setString(2, targetId);
						upd.setString(3, targetNo);
						upd.setInt(4, targetNo == null ? 1 : 0);
						upd.setString(5, fromNo);
						upd.setString(6, fromLedger);
						upd.setString(7, targetLedger);
						// every millisecond for the first seconds, so the note is there when the caller's answer is,
						// then every 100 ms
						for (int i = 0; i < 3270 && upd.executeUpdate() == 0; i++) {
							Thread.sleep(i < 3000 ? 1 : 100);
						}
						upd.close();
					} finally {
						c.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		t.setDaemon(true);
		t.start();
	}
}
