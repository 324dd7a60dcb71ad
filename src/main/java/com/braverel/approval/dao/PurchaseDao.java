/*
 * Lists purchase detail lines with their parent purchase fetched, keeping only lines where neither
 * the line nor its purchase has a closer set. Results are filtered by the fields of a Purchase
 * object and paged the same way as the other DAOs. A null Purchase returns null without querying.
 */
package com.braverel.approval.dao;

import com.braverel.approval.po.Constants;
import com.braverel.approval.po.Purchase;
import com.braverel.approval.po.PurchaseDetail;
import com.braverel.db.dao.BaseDao;

import java.util.HashMap;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * 月购销明细DAO
 */
public class PurchaseDao extends BaseDao {

	public List<PurchaseDetail> findDetailList(Purchase purchase, int pageNo, int pageSize) {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append(" from PurchaseDetail v")
				.append(" left join fetch v.purchase t")
				.append(" where t.closer is null and v.closer is null");
		if (purchase != null) {
			if (purchase.getExpectDate() != null) {
				sb.append(" and v.expectDate >=:expectDate");
				map.put("expectDate", purchase.getExpectDate());
			}
			// A null or -1 received status means no filter. UNCOMPLETE treats a missing received
			// quantity as not yet received, and any other value adds nothing.
			if(purchase.getReceivedStatus()!=null&&purchase.getReceivedStatus()!=-1){
				if(purchase.getReceivedStatus()==Constants.RECEIVEDSTATUS_UNCOMPLETE){
					sb.append(" and (v.receivedQuantity is null or v.receivedQuantity < v.quantity)");
				}else if(purchase.getReceivedStatus()==Constants.RECEIVEDSTATUS_COMPLETE){
					sb.append(" and (v.receivedQuantity = v.quantity)");
				}
			}
			if(purchase.getInventoryCodeList() != null && !purchase.getInventoryCodeList().isEmpty()){
				sb.append(" and v.inventoryCode in (:inventoryCodeList)");
				map.put("inventoryCodeList", purchase.getInventoryCodeList());
			}
			// Ordering by purchase id after invoice date keeps lines of one purchase together when
			// invoice dates are equal.
			sb.append(" order by t.invoiceDate desc, t.id");
			Session session = getSession();
			Query query = session.createQuery(sb.toString());
			setQueryParaments(query, map);
			// A value of -1 for either argument disables paging.
			if (!(pageNo == -1 || pageSize == -1)) {
				query.setFirstResult(pageSize * (pageNo - 1));
				query.setMaxResults(pageSize);
			}
			List<PurchaseDetail> list = query.list();
			releaseSession(session);
			return list;
		}
		return null;
	}	
}
