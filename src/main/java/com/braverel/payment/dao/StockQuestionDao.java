/*
 * HQL lookup of stock questions together with their comments, optionally narrowed to one payment
 * and ordered by creation time.
 */
package com.braverel.payment.dao;

import com.braverel.db.dao.BaseDao;
import com.braverel.db.po.TStockQuestion;

import java.util.HashMap;
import java.util.List;

public class StockQuestionDao extends BaseDao {
	
	@SuppressWarnings("unchecked")
	public List<TStockQuestion> findList(TStockQuestion stockQuestion){
		StringBuffer sb=new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		// "distinct" collapses the repeated parent row that the join fetch yields once per
		// comment. "1 <> 2" is always true, so each optional filter can begin with "and".
		sb.append("select distinct t from TStockQuestion t left join fetch t.comments c ")
		.append(" where 1 <> 2 ");
		// A null filter or null payment id adds no condition, so every stock question is returned.
		if(stockQuestion != null && stockQuestion.getPaymentId() != null){
			sb.append(" and t.paymentId = :paymentId");
			map.put("paymentId", stockQuestion.getPaymentId());
		}
		sb.append(" order by t.createTime");
		return queryList(sb, map, -1, -1);
	}

}
