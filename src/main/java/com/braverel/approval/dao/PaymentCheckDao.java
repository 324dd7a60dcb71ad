/*
 * Builds HQL queries over PaymentCheck records and runs them through BaseDao helpers. findList and
 * findCount take the same filter object and bank id list, so a caller can fetch one page and the
 * total for pagination; the other methods load a single record or records by id. Each query is
 * assembled in a StringBuffer while named parameters are collected in a HashMap, and the two must
 * stay in step: every ':name' appended needs a map entry with the same key. The list and lookup
 * queries fetch-join associations such as attachments, creator, sort and bank, so these are loaded
 * together with each record.
 */
package com.braverel.approval.dao;

import com.braverel.approval.po.PaymentCheck;
import com.braverel.db.dao.BaseDao;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class PaymentCheckDao extends BaseDao {
	
	
	/**
	 * 
	 * <p>
	 * Discription: 根据查询参数查询满足条件的数据集合
	 * </p>
	 *
	 * @return List<PaymentCheck>
	 */
	public List<PaymentCheck> findList(PaymentCheck paymentCheck,List<Integer> bankIdList, int pageNo, int pageSize) {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		// The select uses distinct because fetch-joining the attachments collection returns one
		// row per attachment; without it a check with three attachments would appear three times
		// in the page.
		sb.append("select distinct p from PaymentCheck p").append(" left join fetch p.attachments a")
				.append(" left join fetch p.createUser u").append(" left join fetch p.sales s")
				.append(" left join fetch p.ar ar").append(" left join fetch p.sort sort")
				.append(" left join fetch p.bank bank");
		// The always-true 1<>2 lets every optional filter below start with ' and', and
		// p.isDelete=0 keeps soft-deleted checks out of this list.
		sb.append(" where 1<>2 and p.isDelete=0");
		// With a null filter object no conditions and no ordering are added, so every non-deleted
		// check is returned in whatever order the database gives.
		if(paymentCheck!=null){
			if (paymentCheck.getId() != null) {
				sb.append(" and p.id = :id");
				map.put("id", paymentCheck.getId());
			} 
			if (paymentCheck.getCompleteState() != null) {
				sb.append(" and p.completeState = :completeState");
				map.put("completeState", paymentCheck.getCompleteState());
			}
			if (paymentCheck.getPayState() != null) {
				sb.append(" and p.payState = :payState");
				map.put("payState", paymentCheck.getPayState());
			}
			if (paymentCheck.getVerifiState() != null) {
				sb.append(" and p.verifiState = :verifiState");
				map.put("verifiState", paymentCheck.getVerifiState());
			}
			// Both date bounds compare p.date and are inclusive, and either one may be given
			// alone.
			if (paymentCheck.getStartDate() != null) {
				sb.append(" and p.date >= :start");
				map.put("start",paymentCheck.getStartDate());
			}
			if (paymentCheck.getEndDate() != null) {
				sb.append(" and p.date <= :end");			
				map.put("end", paymentCheck.getEndDate());
			}
			// Text filters are trimmed and wrapped in % for a contains match, e.g. ' Li ' becomes
			// '%Li%'.
			if (!StringUtil.isEmpty(paymentCheck.getSalesName())) {
				sb.append(" and p.salesName like :salesName");
				map.put("salesName", new StringBuilder().append("%").append(paymentCheck.getSalesName().trim()).append("%").toString());
			}
			if (paymentCheck.getSortId() != null) {
				sb.append(" and p.sortId = :sortId");
				map.put("sortId", paymentCheck.getSortId());
			}
			if (paymentCheck.getBankId() != null) {
				sb.append(" and p.bankId = :bankId");
				map.put("bankId", paymentCheck.getBankId());
			}  
			if (!StringUtil.isEmpty(paymentCheck.getCustomer())) {
				sb.append(" and p.customer like :customer");
				map.put("customer", new StringBuilder().append("%").append(paymentCheck.getCustomer().trim()).append("%").toString());
			}
			// The bank list is applied only when it is non-empty, so an empty list adds no
			// restriction rather than matching nothing; it is combined with a single bankId by
			// AND.
			if (bankIdList != null && bankIdList.size() > 0) {
				sb.append(" and (p.bankId in (:bankIdList))");
                map.put("bankIdList", bankIdList);
            }
			// Newest first by creation time, appended after all filters because order by must
			// close the statement.
			sb.append(" order by p.createTime desc");		
		}
		// queryList from BaseDao binds the map and applies pageNo and pageSize.
		return queryList(sb, map, pageNo, pageSize);
	}
	/*********************************************************************** 
	 * <p>
	 * Discription: 查询满足条件的数据总数
	 * </p>
	 *
	 * @return Long
	 ************************************************************************/
	public Long findCount(PaymentCheck paymentCheck,List<Integer> bankIdList){
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		// Counts distinct checks without fetch joins, since a count needs no associations; the
		// filters are all AND-ed, so their order here does not change the result.
		sb.append("select count(distinct p) from PaymentCheck p");
		sb.append(" where 1<>2 and p.isDelete=0");
		if(paymentCheck!=null){
			if (paymentCheck.getCompleteState() != null) {
				sb.append(" and p.completeState = :completeState");
				map.put("completeState", paymentCheck.getCompleteState());
			}
			if (paymentCheck.getPayState() != null) {
				sb.append(" and p.payState = :payState");
				map.put("payState", paymentCheck.getPayState());
			}
			if (paymentCheck.getVerifiState() != null) {
				sb.append(" and p.verifiState = :verifiState");
				map.put("verifiState", paymentCheck.getVerifiState());
			}
			if (paymentCheck.getStartDate() != null) {
				sb.append(" and p.date >= :start");
				map.put("start",paymentCheck.getStartDate());
			}
			if (paymentCheck.getEndDate() != null) {
				sb.append(" and p.date <= :end");			
				map.put("end", paymentCheck.getEndDate());
			}
			if (!StringUtil.isEmpty(paymentCheck.getSalesName())) {
				sb.append(" and p.salesName like :salesName");
				map.put("salesName", new StringBuilder().append("%").append(paymentCheck.getSalesName().trim()).append("%").toString());
			}
			if (!StringUtil.isEmpty(paymentCheck.getCustomer())) {
				sb.append(" and p.customer like :customer");
				map.put("customer", new StringBuilder().append("%").append(paymentCheck.getCustomer().trim()).append("%").toString());
			}
			if (paymentCheck.getSortId() != null) {
				sb.append(" and p.sortId = :sortId");
				map.put("sortId", paymentCheck.getSortId());
			}
			if (paymentCheck.getBankId() != null) {
				sb.append(" and p.bankId = :bankId");
				map.put("bankId", paymentCheck.getBankId());
			}  
			if (bankIdList != null && bankIdList.size() > 0) {
				sb.append(" and (p.bankId in (:bankIdList))");
                map.put("bankIdList", bankIdList);
            }
		}
		return queryCount(sb, map);
	}
	
	public PaymentCheck findPaymentCheck(PaymentCheck paymentCheck){
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append(" from PaymentCheck  p").append(" left join fetch p.attachments a")
				.append(" left join fetch p.createUser u")
				.append(" left join fetch p.sort sort")
				.append(" left join fetch p.bank bank") ;
		sb.append(" where 1<>2 and p.isDelete=0");
		// The query runs only when an id is given; otherwise null is returned without opening a
		// session.
		if(paymentCheck!=null && paymentCheck.getId() != null){
			if (paymentCheck.getId() != null) {
				sb.append(" and p.id = :id");
				map.put("id", paymentCheck.getId());
			} 
			// Here the date bounds apply to createTime, whereas findList filters on p.date.
			if (paymentCheck.getStartDate() != null) {
				sb.append(" and p.createTime >= :startDate");
				map.put("startDate",paymentCheck.getStartDate());
			}
			if (paymentCheck.getEndDate() != null) {
				sb.append(" and p.createTime <= :endDate");			
				map.put("endDate", paymentCheck.getEndDate());
			}
			Session session = getSession();
			Query query = session.createQuery(sb.toString());
			setQueryParaments(query, map);		
			// uniqueResult returns null when no row matches; the session is released afterwards.
			PaymentCheck object = (PaymentCheck) query.uniqueResult();
			releaseSession(session);
			return object;
		}
		return null;
	}
	
	public List<PaymentCheck> findListByIdList(List<Integer> idList,int pageNo, int pageSize){
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append(" from PaymentCheck p").append(" left join fetch p.attachments a")
				.append(" left join fetch p.createUser u").append(" left join fetch p.sales s")
				.append(" left join fetch p.sort sort")
				.append(" left join fetch p.bank bank") ;
		sb.append(" where 1<>2 ");
		// A null or empty idList adds no id condition, so the query then spans all checks,
		// including deleted ones, because there is no isDelete filter.
		if(idList!=null&&idList.size()>0){
			sb.append(" and (p.id in (:idList))");
			map.put("idList",idList);
		}
		 
		return queryList(sb, map, pageNo, pageSize);
	}
	
	public PaymentCheck findById(Integer id){
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append(" from PaymentCheck p").append(" left join fetch p.attachments a")
				.append(" left join fetch p.createUser u").append(" left join fetch p.sales s")
				.append(" left join fetch p.sort sort")
				.append(" left join fetch p.bank bank") ;
		sb.append(" where 1<>2 ");
		// With a null id the query has no id condition at all.
		if(id!=null){
			sb.append(" and (p.id =:id)");
			map.put("id",id);
		}
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);		
		PaymentCheck object = (PaymentCheck) query.uniqueResult();
		releaseSession(session);
		return object;
	}
	

	
	
}
