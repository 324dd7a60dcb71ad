/*
 * Builds HQL queries over stock in/out voucher headers (IRdRecord) and their detail lines
 * (IRdRecords), binds named parameters through a HashMap and runs each one through the inherited
 * queryList. Most product-line queries repeat one join chain. It goes from inventory class ledger
 * to the product-line class link to inventory ledger, tying the class's ledger to the header's
 * ledger and the inventory part number to the line's inventory code. Null or fixed values of
 * matchStatus, stockStatus, costSource and splitStatus choose which rows count as still to be
 * processed. A set costSource is a comma list parsed in pairs by findTargetsRecordById.
 */
package com.braverel.db.dao;

import com.braverel.db.po.IRdRecord;
import com.braverel.db.po.IRdRecords;
import com.braverel.share.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class RdRecordDao extends BaseDao {

	/**
	 * 查询未对碰的出入库单
	 */
	public List<IRdRecord> findAllUndoIRdRecordsWithQuantity(String ledger) throws Exception {
		// Returns headers of one ledger whose matchStatus is still null. The sort puts headers
		// with the same date, vouch type, business type, quantity and combination string next to
		// each other.
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> m = new HashMap<String, Object>();
		sb.append(" from IRdRecord m");
		sb.append(" where m.matchStatus is null and m.ledger = :ledger");
		sb.append(" order by m.createdAt, m.vouchType, m.busType, m.quantity, m.combinationStr");
		m.put("ledger", ledger);
		return queryList(sb, m, -1, -1);
	}

	/**
	 * 查询未核算的出入库单
	 */
	public List<IRdRecord> findAllUncountStockIRdRecords(String ledger) throws Exception {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> m = new HashMap<String, Object>();
		// distinct is needed because fetch-joining the rdRecords collection yields the header once
		// per line row; without it a header with three lines would appear three times in the
		// result.
		sb.append("select distinct(m) from IRdRecord  m");
		sb.append(" left join fetch m.rdRecords");
		// The original record is fetched in the same query, so callers can read it and the lines
		// from each returned header.
		sb.append(" left join fetch m.originalRdRecord");
		sb.append(" where m.stockStatus is null and m.ledger = :ledger");
		sb.append(" order by m.createdAt, m.erpId");
		m.put("ledger", ledger);
		return queryList(sb, m, -1, -1);
	}

	/**
	 * 查询未核算的出入库关系
	 */
	public List<IRdRecord> findAllCtiUncountStockIRdRecord(Integer productLineId) throws Exception {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> m = new HashMap<String, Object>();
		// Selects headers that have at least one line in the product line whose costSource is
		// still null, while the header's stockStatus is also null. distinct again collapses the
		// per-line rows of the fetch join.
		sb.append("select distinct(r) from IRdRecord r left join fetch r.rdRecords as rd");
		sb.append(",TInventoryClassLedger ic ");
		sb.append(",TProductLineInventoryClass prc ");
		sb.append(",TInventoryLedger i ");
		sb.append(" where ic.id = prc.inventoryClassLedgerId");
		sb.append(" and ic.id = prc.inventoryClassLedgerId");
		sb.append(" and ic.ledger = r.ledger");
		sb.append(" and ic.id = i.inventoryClassLedgerId");
		sb.append(" and i.partNo = rd.inventoryCode");
		sb.append(" and prc.productLineId = :productLineId");
		sb.append(" and r.stockStatus is null and rd.costSource is null");
		sb.append(" order by r.createdAt,r.id");

		m.put("productLineId", productLineId);
		return queryList(sb, m, -1, -1);
	}

	public List<IRdRecord> findAllCtiStockIRdRecord(Integer productLineId, String endDate) throws Exception {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> m = new HashMap<String, Object>();
		sb.append("select distinct(r) from IRdRecord r left join fetch r.rdRecords as rd");
		sb.append(",TInventoryClassLedger ic ");
		sb.append(",TProductLineInventoryClass prc ");
		sb.append(",TInventoryLedger i ");
		sb.append(" where ic.id = prc.inventoryClassLedgerId");
		sb.append(" and ic.id = prc.inventoryClassLedgerId");
		sb.append(" and ic.ledger = r.ledger");
		sb.append(" and ic.id = i.inventoryClassLedgerId");
		sb.append(" and i.partNo = rd.inventoryCode");
		sb.append(" and prc.productLineId = :productLineId");
		// Three rdType codes are left out here and again in the sales queries below. Unlike the
		// other queries, there is no status filter, so processed headers are returned too.
		sb.append(" and r.rdType != '05' and r.rdType != '10' and r.rdType != '11'");
		// Headers without a createdAt are kept, so undated records are not dropped by the date
		// bound.
		sb.append(" and (r.createdAt <= :endDate or r.createdAt is null)");
		sb.append(" order by r.createdAt,r.id");

		m.put("productLineId", productLineId);
		// The endDate string is turned into a Date by DateUtil.getDate before binding; the meaning
		// of its second argument lies in that utility.
		m.put("endDate", DateUtil.getDate(endDate, 6));
		return queryList(sb, m, -1, -1);
	}

	/**
	 * 产品线的发货数据
	 */
	public List<IRdRecords> findRealSellCtiIRdRecordsByProductLine(Integer productLineId) throws Exception {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> m = new HashMap<String, Object>();
		sb.append("select rd from IRdRecords rd left join fetch rd.iRdRecord as r");
		sb.append(",TInventoryClassLedger ic ");
		sb.append(",TProductLineInventoryClass prc ");
		sb.append(",TInventoryLedger i ");
		sb.append(" where ic.id = prc.inventoryClassLedgerId");
		sb.append(" and ic.id = prc.inventoryClassLedgerId");
		sb.append(" and ic.ledger = r.ledger");
		sb.append(" and ic.id = i.inventoryClassLedgerId");
		sb.append(" and i.partNo = rd.inventoryCode");
		sb.append(" and prc.productLineId = :productLineId");
		// Only lines of vouch type '32' with a positive header quantity are taken, and split
		// statuses '8' and '9' are excluded.
		sb.append(" and r.vouchType = '32'");
		sb.append(" and r.quantity > 0");
		sb.append(" and rd.splitStatus != '8'");
		sb.append(" and rd.splitStatus != '9'");
		sb.append(" and r.rdType != '05' and r.rdType != '10' and r.rdType != '11'");
		// A line must already have a costSource. Headers whose customer appears as a customerCode
		// in TLedgerTransferRelation are excluded, so transfers between ledgers are not counted
		// here.
		sb.append(" and rd.costSource is not null and r.customer not in (select customerCode from TLedgerTransferRelation)");
		sb.append(" order by r.createdAt");

		m.put("productLineId", productLineId);
		return queryList(sb, m, -1, -1);
	}

	/**
	 * find negative math item
	 * 
	 * @param ledger
	 * @param customer
	 * @param inventoryCode
	 * @param quantity
	 * @return IRdRecords objects
	 */
	public List<IRdRecords> findNegativeMathRecords(String ledger, String customer, String inventoryCode, Long quantity,
			Date cDate) throws Exception {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> m = new HashMap<String, Object>();
		sb.append("select rd from IRdRecords rd left join fetch rd.iRdRecord as r");
		sb.append(" where rd.inventoryCode = :inventoryCode");
		sb.append(" and rd.quantity = :quantity");
		sb.append(" and rd.ledger = :ledger");
		sb.append(" and r.customer = :customer");
		sb.append(" and r.createdAt <= :cDate");
		sb.append(" and r.vouchType = '32'");
		sb.append(" and rd.splitStatus != '8'");
		sb.append(" and rd.splitStatus != '9'");
		sb.append(" and r.rdType != '05' and r.rdType != '10' and r.rdType != '11'");
		// Newest first, so the first element is the latest candidate dated on or before cDate.
		sb.append(" order by r.createdAt desc");

		m.put("ledger", ledger);
		m.put("customer", customer);
		m.put("inventoryCode", inventoryCode);
		// The quantity is bound as its absolute value, so a negative line of -5 finds lines of
		// quantity 5. A null quantity fails on unboxing before the query runs.
		m.put("quantity", Math.abs(quantity));
		m.put("cDate", cDate);
		return queryList(sb, m, -1, -1);

	}

	/**
	 * 产品线的负数发货数据
	 */
	public List<IRdRecords> findNegativeSaleDataByProductLine(Integer productLineId) throws Exception {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> m = new HashMap<String, Object>();
		sb.append("select rd from IRdRecords rd left join fetch rd.iRdRecord as r");
		sb.append(",TInventoryClassLedger ic ");
		sb.append(",TProductLineInventoryClass prc ");
		sb.append(",TInventoryLedger i ");
		sb.append(" where ic.id = prc.inventoryClassLedgerId");
		sb.append(" and ic.id = prc.inventoryClassLedgerId");
		sb.append(" and ic.ledger = r.ledger");
		sb.append(" and ic.id = i.inventoryClassLedgerId");
		sb.append(" and i.partNo = rd.inventoryCode");
		sb.append(" and prc.productLineId = :productLineId");
		sb.append(" and r.vouchType = '32'");
		sb.append(" and rd.splitStatus != '8'");
		sb.append(" and rd.splitStatus != '9'");
		sb.append(" and r.rdType != '05' and r.rdType != '10' and r.rdType != '11'");
		// Same filters as the shipment query but keeps only lines with negative quantity, with no
		// costSource or header quantity condition.
		sb.append(" and rd.quantity < 0");
		sb.append(" order by r.createdAt");

		m.put("productLineId", productLineId);
		return queryList(sb, m, -1, -1);
	}

	/**
	 * 产品线的集团内调拨数据 rdType = '03' and (vouchType = '08' or vouchType = '01')
	 */
	public List<IRdRecords> findGroupInnerCtiIRdRecordsByProductLine(Integer productLineId) throws Exception {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> m = new HashMap<String, Object>();
		sb.append("select rd from IRdRecords rd left join fetch rd.iRdRecord as r");
		sb.append(",TInventoryClassLedger ic ");
		sb.append(",TProductLineInventoryClass prc ");
		sb.append(",TInventoryLedger i ");
		sb.append(" where ic.id = prc.inventoryClassLedgerId");
		sb.append(" and ic.id = prc.inventoryClassLedgerId");
		sb.append(" and ic.ledger = r.ledger");
		sb.append(" and ic.id = i.inventoryClassLedgerId");
		sb.append(" and i.partNo = rd.inventoryCode");
		sb.append(" and prc.productLineId = :productLineId");
		// Pairs rdType '03' with either vouch type '08' or '01'; the parentheses keep the or from
		// widening the other conditions.
		sb.append(" and r.rdType = '03' and (r.vouchType = '08' or r.vouchType = '01')");
		sb.append(" order by r.createdAt");

		m.put("productLineId", productLineId);
		return queryList(sb, m, -1, -1);
	}

	/**
	 * 根据成本计算种包号，返回原始单据
	 */
	public IRdRecords findOriginalRecordById(Integer reRecordsId) throws Exception {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> m = new HashMap<String, Object>();
		sb.append("select rd from IRdRecords rd left join fetch rd.iRdRecord as r");
		// The unqualified originalRecordsId resolves against the line alias. There is no order by,
		// so when several lines match, which one is returned first is not fixed by the query.
		sb.append(" where originalRecordsId = :id");

		m.put("id", reRecordsId);

		List result = queryList(sb, m, -1, -1);
		// An empty result maps to null rather than an exception, so callers must check for null.
		if (result == null || result.isEmpty()) {
			return null;
		}
		IRdRecords rd = (IRdRecords) result.get(0);
		return rd;

	}

	/**
	 * 根据成本计算种包号，返回目标单据
	 */
	public List<IRdRecords> findTargetsRecordById(Integer reRecordsId) throws Exception {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> m = new HashMap<String, Object>();
		sb.append("select rd from IRdRecords rd left join fetch rd.iRdRecord as r");
		sb.append(" where rd.costSource like :id");
		sb.append(" order by r.createdAt desc");

		// The LIKE is only a coarse filter. For id 7 the pattern "%7,%" also matches a costSource
		// such as "17,3", so the loop below confirms each match.
		m.put("id", "%" + String.valueOf(reRecordsId) + ",%");

		List<IRdRecords> records = queryList(sb, m, -1, -1);
		List<IRdRecords> tempRecords = new ArrayList<IRdRecords>();
		// costSource holds "id,value" pairs; keep records whose pair ids contain reRecordsId
		for (IRdRecords record : records) {
			// Example: "17,3,7,2" splits into four tokens; the loop checks tokens 0 and 2 (17 and
			// 7) and keeps the record on 7. A trailing odd token is ignored, and a non-numeric id
			// token throws NumberFormatException.
			String[] costSource = record.getCostSource().split(",");
			for (int m1 = 0; m1 < costSource.length / 2; m1++) {
				// Comparing with == unboxes reRecordsId to int, so numeric values are compared.
				// break stops a record from being added twice when the id appears in more than one
				// pair.
				if (Integer.parseInt(costSource[2 * m1]) == reRecordsId) {
					tempRecords.add(record);
					break;
				}
			}
		}
		return tempRecords;

	}

	/**
	 * 产品线的所有数据
	 */
	public List<IRdRecords> findAllCtiIRdRecordsByProductLine(Integer productLineId) throws Exception {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> m = new HashMap<String, Object>();
		sb.append("select rd from IRdRecords rd left join fetch rd.iRdRecord as r");
		sb.append(",TInventoryClassLedger ic ");
		sb.append(",TProductLineInventoryClass prc ");
		sb.append(",TInventoryLedger i ");
		sb.append(" where ic.id = prc.inventoryClassLedgerId");
		sb.append(" and ic.id = prc.inventoryClassLedgerId");
		sb.append(" and ic.ledger = r.ledger");
		sb.append(" and ic.id = i.inventoryClassLedgerId");
		sb.append(" and i.partNo = rd.inventoryCode");
		sb.append(" and prc.productLineId = :productLineId");
		// Returns every line of the product line regardless of status, oldest header first.
		sb.append(" order by r.createdAt");
		m.put("productLineId", productLineId);
		List<IRdRecords> list = queryList(sb, m, -1, -1);

		return list;
	}

	/**
	 * 产品线未核算的所有数据
	 */
	public List<IRdRecords> findAllCtiUncountStockIRdRecords(Integer productLineId) throws Exception {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> m = new HashMap<String, Object>();
		sb.append("select rd from IRdRecords rd left join fetch rd.iRdRecord as r");
		sb.append(",TInventoryClassLedger ic ");
		sb.append(",TProductLineInventoryClass prc ");
		sb.append(",TInventoryLedger i ");
		sb.append(" where ic.id = prc.inventoryClassLedgerId");
		sb.append(" and ic.id = prc.inventoryClassLedgerId");
		sb.append(" and ic.ledger = r.ledger");
		sb.append(" and ic.id = i.inventoryClassLedgerId");
		sb.append(" and i.partNo = rd.inventoryCode");
		sb.append(" and prc.productLineId = :productLineId");
		// Only lines whose costSource is still null, meaning no cost has been assigned yet.
		sb.append(" and rd.costSource is null");
		sb.append(" order by r.createdAt");
		m.put("productLineId", productLineId);
		List<IRdRecords> list = queryList(sb, m, -1, -1);
		return list;
	}

	/**
	 * 查询出入库明细单
	 */
	public List<IRdRecords> findRdRecordsByRecordId(Integer recordId) throws Exception {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> m = new HashMap<String, Object>();
		sb.append("from IRdRecords  m");
		// recordId and the ordering columns are unqualified and resolve against the single alias
		// m.
		sb.append(" where recordId = :recordId");
		sb.append(" order by inventoryCode,quantity");
		m.put("recordId", recordId);
		return queryList(sb, m, -1, -1);
	}

	/**
	 * 查询所有m.originalErpId is not null该类型的出入库明细单
	 */
	public List<IRdRecords> findUndoRdRecords() throws Exception {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> m = new HashMap<String, Object>();
		sb.append("from IRdRecords d left join fetch d.iRdRecord as m ");
		// Lines whose header carries an originalErpId but which are not yet linked through
		// originalRecordsId. Split status '9' is excluded.
		sb.append(" where m.originalErpId is not null");
		sb.append(" and d.originalRecordsId is null");
		sb.append(" and d.splitStatus != '9'");
		// Ordering by recordId keeps all lines of one header contiguous, sorted by inventory code
		// within it.
		sb.append(" order by d.recordId, d.inventoryCode");
		return queryList(sb, m, -1, -1);
	}

	/**
	 * 查询红冲料件没有被成本计算的原始单据明细
	 * 
	 * @param recordId
	 * @param inventoryCode
	 */
	public List<IRdRecords> findOriginalRecordOfRdRecord(int recordId, String inventoryCode) throws Exception {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> m = new HashMap<String, Object>();
		sb.append("from IRdRecords d left join fetch d.iRdRecord as m ");
		// Finds lines of headers that point back to recordId as their original, for one inventory
		// code, with split status '0'.
		sb.append(" where m.originalRecordId = :recordId");
		sb.append(" and d.inventoryCode = :inventoryCode");
		sb.append(" and d.splitStatus = '0'");
		m.put("recordId", recordId);
		m.put("inventoryCode", inventoryCode);
		return queryList(sb, m, -1, -1);
	}

	/**
	 * 查询没有被匹配的'151'单据
	 */
	public List<IRdRecord> find151AdjustedData() throws Exception {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> m = new HashMap<String, Object>();
		sb.append("from IRdRecord m ");
		// createdAt is compared with a fixed date literal, and the vendor is a fixed code. Only
		// headers not yet matched are returned, ordered by date and then business code.
		sb.append(" where m.createdAt >= '2012-01-01'");
		sb.append(" and m.vendor = '0095-SKKJ'");
		sb.append(" and m.matchStatus is null");
		sb.append(" order by m.createdAt,m.busCode");
		return queryList(sb, m, -1, -1);
	}

	/**
	 * 查询'151'单据的明细
	 * 
	 * @param busCode
	 */
	public List<IRdRecords> find151AdjustedDataByBusCode(String busCode) throws Exception {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> m = new HashMap<String, Object>();
		sb.append("from IRdRecords d left join fetch d.iRdRecord as m ");
		// The header customer is a fixed code and busCode ties the detail to one adjustment
		// voucher.
		sb.append(" where  m.customer = 'SKKJ'");
		sb.append(" and m.busCode = :busCode");
		// Sorted by quantity then unit cost, the same order findAdjustDetailData uses, so both
		// detail lists come back in comparable order.
		sb.append(" order by d.quantity, d.unitcost");
		m.put("busCode", busCode);
		return queryList(sb, m, -1, -1);
	}

	/**
	 * 查询调整单据
	 * 
	 * @param recordId
	 */
	public List<IRdRecords> findAdjustDetailData(Integer recordId) throws Exception {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> m = new HashMap<String, Object>();
		sb.append("from IRdRecords m");
		sb.append(" where recordId = :recordId");
		// Same quantity, unit cost order as the busCode lookups.
		sb.append(" order by m.quantity, m.unitcost");
		m.put("recordId", recordId);
		return queryList(sb, m, -1, -1);
	}

	/**
	 * 查询未被匹配的'105'单据
	 */
	public List<IRdRecord> find105AdjustedData() throws Exception {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> m = new HashMap<String, Object>();
		sb.append("from IRdRecord m ");
		// Same shape as find151AdjustedData, with a different fixed vendor code.
		sb.append(" where m.createdAt >= '2012-01-01'");
		sb.append(" and m.vendor = 'SZSX06'");
		sb.append(" and m.matchStatus is null");
		sb.append(" order by m.createdAt,m.busCode");
		return queryList(sb, m, -1, -1);
	}

	/**
	 * 查询'105'单据的明细
	 * 
	 * @param busCode
	 */
	public List<IRdRecords> find105AdjustedDataByBusCode(String busCode) throws Exception {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> m = new HashMap<String, Object>();
		sb.append("from IRdRecords d left join fetch d.iRdRecord as m ");
		// Same shape as find151AdjustedDataByBusCode, with a different fixed customer code.
		sb.append(" where  m.customer = 'SZSX'");
		sb.append(" and m.busCode = :busCode");
		sb.append(" order by d.quantity, d.unitcost");
		m.put("busCode", busCode);
		return queryList(sb, m, -1, -1);
	}

	/**
	 * 查询账套之间直接调拨,从转出客户到本账套,返回调入信息
	 * 
	 * @param ledger
	 */
	public List<IRdRecord> findLedgerTransferRecord(String ledger) throws Exception {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> m = new HashMap<String, Object>();
		sb.append("select m from IRdRecord m, ");
		sb.append(" TLedgerTransferRelation t ");
		// Finds unmatched vouch type '01' headers whose vendor and ledger appear together as
		// vendorCode and inLedger in one TLedgerTransferRelation row. There is no order by.
		sb.append(" where  m.vouchType = '01' and m.matchStatus is null");
		sb.append(" and m.vendor = t.vendorCode and m.ledger = t.inLedger");
		sb.append(" and m.ledger = :ledger");
		m.put("ledger", ledger);
		return queryList(sb, m, -1, -1);
	}

	/**
	 * 查询入库调拨单据的明细
	 * 
	 * @param recordId
	 */
	public List<IRdRecords> findTransferDetailData(Integer recordId) throws Exception {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> m = new HashMap<String, Object>();
		sb.append("from IRdRecords m");
		sb.append(" where recordId = :recordId");
		// Ordered by inventory code then unit cost, the same as
		// findTransferOriginalDetailDataByCombinationStr, so inbound and outbound details line up
		// in the same order.
		sb.append(" order by m.inventoryCode, m.unitcost");
		m.put("recordId", recordId);
		return queryList(sb, m, -1, -1);
	}

	/**
	 * Finds the outbound side of a ledger transfer: vouch type '32' lines in the relation's
	 * out-ledger, sold to the relation's customer, with a given in-ledger.
	 */
	public List<IRdRecords> findTransferOriginalDetailDataByCombinationStr(String combinationStr, Date createdAt,
			String ledger) throws Exception {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> m = new HashMap<String, Object>();
		sb.append("select d from IRdRecords d left join fetch d.iRdRecord as m,");
		sb.append(" TLedgerTransferRelation t ");
		sb.append(" where  m.vouchType = '32'");
		sb.append(" and m.customer = t.customerCode and m.ledger = t.outLedger");
		sb.append(" and m.combinationStr = :combinationStr");
		// createdAt must be equal, not within a range, so both sides must carry the same stored
		// timestamp.
		sb.append(" and m.createdAt = :createdAt");
		sb.append(" and t.inLedger = :ledger");
		sb.append(" order by d.inventoryCode, d.unitcost");
		m.put("ledger", ledger);
		m.put("createdAt", createdAt);
		m.put("combinationStr", combinationStr);
		return queryList(sb, m, -1, -1);
	}

	/**
	 * 查询指定产品线的调拨单据的明细
	 * 
	 * @param productLineId
	 * @param vouchType
	 */
	public List<IRdRecords> findTransferDetailDataByProductLine(Integer productLineId, String vouchType) throws Exception {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> m = new HashMap<String, Object>();
		sb.append("select rd from IRdRecords rd left join fetch rd.iRdRecord as r");
		sb.append(",TInventoryClassLedger ic ");
		sb.append(",TProductLineInventoryClass prc ");
		sb.append(",TInventoryLedger i ");
		sb.append(" where ic.id = prc.inventoryClassLedgerId");
		sb.append(" and ic.id = prc.inventoryClassLedgerId");
		sb.append(" and ic.ledger = r.ledger");
		sb.append(" and ic.id = i.inventoryClassLedgerId");
		sb.append(" and i.partNo = rd.inventoryCode");
		sb.append(" and prc.productLineId = :productLineId");
		// Only unmatched headers and lines with split status '0'. The sort by date, inventory code
		// and line id gives a stable order for matching.
		sb.append(" and r.matchStatus is null");
		sb.append(" and rd.splitStatus = '0'");
		sb.append(" and r.vouchType = :vouchType");
		sb.append(" order by r.createdAt, rd.inventoryCode, rd.id");
		m.put("productLineId", productLineId);
		m.put("vouchType", vouchType);
		return queryList(sb, m, -1, -1);
	}

}
