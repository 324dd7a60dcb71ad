/*
 * Queries stock: a paged, filtered list of VStock rows with its matching count, and summed
 * balances from Stock grouped by inventory code or by warehouse. findList and findCount both build
 * their where clause through setFindListFunction, so a total always covers the same filters as its
 * pages. The query text and its parameter map are built together and then passed to BaseDao's
 * queryList or queryCount.
 */
package com.braverel.db.dao;

import com.braverel.approval.po.Stock;
import com.braverel.db.po.VStock;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

/** 
 * 在库信息
 * 
 */
public class StockDao extends BaseDao {
	
	/**
	 * 在库信息一览表
	 * @param stock
	 * @param page
	 * @param size
	 * @return
	 */
	public List<VStock> findList(VStock stock, int page, int size) {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		
		// The always-true "1<>2" lets every optional filter begin with " and ".
		sb.append("select distinct t from VStock t").
		append(" where 1<>2");
		
		setFindListFunction(stock, sb, map);
		
		// Newest invoices come first, and ties are broken by batch, inventory code and warehouse.
		sb.append(" order by t.invoiceDate desc, t.batchNo, t.inventoryCode, t.warehouseName");
		
		return (List<VStock>) queryList(sb, map, page, size);
	}
	
	/**
	 * Each filled field appends one "and" clause and puts its value in the map under the same
	 * parameter name. A null stock adds nothing, so every row matches.
	 */
	private void setFindListFunction(VStock stock, StringBuffer sb, HashMap<String, Object> map ) {
		if (stock != null) {
			if (stock.getVendorId() != null) {
				sb.append(" and t.vendorId = :vendorId");
				map.put("vendorId", stock.getVendorId());
			}
			
			if (!StringUtil.isEmpty(stock.getVendorName())) {
				sb.append(" and t.vendorName like :vendorName");
				// The vendor name is wrapped in % for a contains match, so "abc" becomes "%abc%".
				map.put("vendorName", new StringBuilder("%").append(stock.getVendorName()).append("%").toString());
			}
			
			// Both date bounds are inclusive: invoiceDate is the lower bound and invoiceDateEnd
			// the upper bound.
			if(stock.getInvoiceDate()!=null){
				sb.append(" and t.invoiceDate >= :invoiceDate");
				map.put("invoiceDate", stock.getInvoiceDate());
			}
			
			if(stock.getInvoiceDateEnd()!=null){
				sb.append(" and t.invoiceDate <= :invoiceDateEnd");
				map.put("invoiceDateEnd", stock.getInvoiceDateEnd());
			}
			
		}
	}

	/**
	 * 查询在库信息数量
	 * @param stock
	 * @return
	 */
	public Long findCount(VStock stock) {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		
		// count(distinct t) matches the "select distinct t" of findList.
		sb.append("select count(distinct t) from VStock t where 1<>2");
		
		setFindListFunction(stock, sb,map);
		
		return queryCount(sb, map);
	}

	@SuppressWarnings("unchecked")
	public List<Object[]> countStock(Stock stock) {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		
		// The net balance is quantity + inQuantity + transInQuantity - outQuantity -
		// transOutQuantity, summed per inventory code. For example, 10 + 5 + 2 - 3 - 1 gives 13.
		// max(inventoryCode) simply returns the group key.
		sb.append("select sum(quantity + inQuantity + transInQuantity - outQuantity - transOutQuantity), max(inventoryCode)")
		  .append(" from Stock")
		  .append(" where 1<>2");
		
		// A null stock or an empty code list returns null, because an empty "in" list cannot be
		// bound.
		if (stock == null|| stock.getInventoryCodeList() == null || stock.getInventoryCodeList().isEmpty()) return null;
		
		sb.append(" and inventoryCode in (:inventoryCodeList)");
		map.put("inventoryCodeList", stock.getInventoryCodeList());
		
		sb.append(" group by inventoryCode");
		
		return (List<Object[]>) queryList(sb, map, -1, -1);
	}
	
	public Double findAllStockCount(Integer inventoryClassId) {
		// A null class id yields 0 instead of querying.
		if(inventoryClassId==null) return new Double(0);
		
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		// Sums the same net balance over all stock whose inventory belongs to the class.
		sb.append("select sum(t.quantity + t.inQuantity + t.transInQuantity - t.outQuantity - t.transOutQuantity)")
		  .append(" from Stock t left join t.inventory i where i.inventoryClassId = :inventoryClassId");
		  
		map.put("inventoryClassId", inventoryClassId);
		
		Session session = getSession();
		
		Query query = session.createQuery(sb.toString());
		
		setQueryParaments(query, map);
		
		// A sum over no matching rows is null, so null is returned when the class has no stock.
		Double count = (Double) query.uniqueResult();
		
		releaseSession(session);
		
		return count;
	}
	
	@SuppressWarnings("unchecked")
	public List<Object[]> countStock(List<String> inventoryCodeList) {
		if(inventoryCodeList==null || inventoryCodeList.isEmpty()) return null;
		
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		
		sb.append("select sum(s.quantity)").
		   append(", max(s.inventoryCode), max(w.name)").
		   append(" from Stock s left join s.warehouse w").
		   append(" where s.inventoryCode in (:inventoryCodeList)").
		   append(" group by s.inventoryCode, w.name");
		
		map.put("inventoryCodeList", inventoryCodeList);
		return (List<Object[]>) queryList(sb, map, -1, -1);
	}
	
}
