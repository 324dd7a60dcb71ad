/*
 * Reads customer ledger records through Hibernate HQL queries, each method building its query
 * text, binding named parameters and returning a list, a single record or a count. Each query
 * method takes a session from getSession, runs one query and passes the session to releaseSession
 * before returning, while findById goes through the Hibernate template instead. Optional filters
 * are appended to the query text and bound under the same test, so a clause never lacks its
 * parameter. Several methods return null, not an empty result, when their key argument is missing.
 */
package com.braverel.db.dao;

import com.braverel.db.po.TCustomer;
import com.braverel.db.po.TCustomerLedger;
import com.braverel.share.util.StringUtil;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class CustomerLedgerDao extends BaseDao {
	/**
	 * Returns the customer's non-deleted ledger rows for a customer code, highest ledger value
	 * first, with pay condition and currency fetched in the same query; a null or empty code
	 * returns null rather than an empty list.
	 */
	public List<TCustomerLedger> findByCode(String code) throws Exception {
		if (StringUtil.isEmpty(code)) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append(" from TCustomerLedger cl ");
		sb.append(" left join fetch cl.TPayCondition ");
		sb.append(" left join fetch cl.TCurrency ");
		// The always-true 1<>2 lets every following condition start with and; only rows whose
		// isDelete is null count as live here.
		sb.append(" where 1<>2 and cl.isDelete is null ");
		sb.append(" and cl.customerCode= :customerCode");
		sb.append(" order by cl.ledger desc");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("customerCode", code);
		List<TCustomerLedger> result = query.list();
		releaseSession(session);
		return result;
	}

	/**
	 * Looks up by primary key through the Hibernate template, which yields null when no row has
	 * that id.
	 */
	public TCustomerLedger findById(Integer id) throws Exception {
		return (TCustomerLedger) this.getHibernateTemplate().get(TCustomerLedger.class, id);
	}

	/**
	 * Returns this customer's rows whose ledger is null, newest id first, the opposite of the
	 * ledger is not null filter used by the name searches below; a null customer returns null.
	 */
	public List<TCustomerLedger> findByCustomer(final TCustomer customer) throws Exception {
		if (customer != null) {
			StringBuffer sb = new StringBuffer();
			sb.append("from TCustomerLedger as cl where cl.ledger is null");
			sb.append(" and cl.TCustomer.id = :id");
			sb.append(" order by cl.id desc");
			Session session = getSession();
			Query query = session.createQuery(sb.toString());
			query.setParameter("id", customer.getId());
			List<TCustomerLedger> list = query.list();
			releaseSession(session);
			return list;
		}
		return null;
	}

	/**
	 * Counts rows that have a ledger, optionally narrowed to customers whose full or short name
	 * contains the text; it uses the same filter as findByCustomerName, so the two give a total
	 * and a page of the same set.
	 */
	public Long findCountByCustomerName(final String customerName) throws Exception {
		StringBuffer sb = new StringBuffer();
		sb.append("select count(*) from TCustomerLedger as cl").append(" where cl.ledger is not null");
		if (!StringUtil.isEmpty(customerName)) {
			sb.append(" and (cl.TCustomer.fullName like :fullName or cl.TCustomer.shortName like :shortName)");
		}
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		if (!StringUtil.isEmpty(customerName)) {
			// Wrapping the name in % makes it a substring match: abc becomes %abc%, matching any
			// name that contains abc anywhere.
			query.setParameter("fullName", new StringBuilder("%").append(customerName).append("%").toString());
			query.setParameter("shortName", new StringBuilder("%").append(customerName).append("%").toString());
		}
		Long size = (Long) query.uniqueResult();
		releaseSession(session);
		return size;
	}

	public List<TCustomerLedger> findByCustomerName(final String customerName, int pageNo, int pageSize) throws Exception {
		StringBuffer sb = new StringBuffer();
		sb.append("from TCustomerLedger as cl left join fetch").append(" cl.TCustomer as c where cl.ledger is not null");
		if (!StringUtil.isEmpty(customerName)) {
			sb.append(" and (c.fullName like :fullName or c.shortName like :shortName)");
		}
		sb.append(" order by cl.id desc");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		if (!StringUtil.isEmpty(customerName)) {
			query.setParameter("fullName", new StringBuilder("%").append(customerName).append("%").toString());
			query.setParameter("shortName", new StringBuilder("%").append(customerName).append("%").toString());
		}
		// Paging is skipped when either argument is -1; otherwise pageNo counts from 1, so pageNo
		// 3 with pageSize 20 starts at row 40 and returns at most 20 rows.
		if (pageNo != -1 && pageSize != -1) {
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}
		List<TCustomerLedger> result = query.list();
		releaseSession(session);
		return result;
	}

	/**
	 * findByCustomerLedger:(根据客户及Ledger查询客户信息)
	 * 
	 * @see TCustomerLedger
	 */
	public TCustomerLedger findByCustomerLedger(final TCustomerLedger customerLedger) {
		// Both customerId and a non-empty ledger are required; a row is live when isDelete is null
		// or not 1. uniqueResult gives null when nothing matches and throws when more than one row
		// does.
		if (customerLedger == null || customerLedger.getCustomerId() == null || StringUtil.isEmpty(customerLedger.getLedger())) {
			return null;
		}
		StringBuffer sBuffer = new StringBuffer();
		sBuffer.append("from TCustomerLedger").append(" where customerId = :customerId and ledger = :ledger and (isDelete is null or isDelete != 1)");
		Session session = getSession();
		Query query = session.createQuery(sBuffer.toString());
		query.setParameter("customerId", customerLedger.getCustomerId());
		query.setParameter("ledger", customerLedger.getLedger());
		TCustomerLedger cl = (TCustomerLedger) query.uniqueResult();
		releaseSession(session);
		return cl;
	}

	/**
	 * findCountByCustomerLedger:(根据客户及Ledger查询客户数量)
	 * 
	 * @see Long
	 */
	public Long findCountByCustomerLedger(final TCustomerLedger customerLedger) {
		// Each filter is optional and an exact match, so with neither full name nor ledger set
		// every row is counted, deleted ones included since isDelete is not checked.
		if (customerLedger != null) {
			StringBuffer sBuffer = new StringBuffer();
			sBuffer.append("select count(*) from TCustomerLedger a where 1 <> 2");
			if (customerLedger.getTCustomer() != null && !StringUtil.isEmpty(customerLedger.getTCustomer().getFullName())) {
				sBuffer.append(" and a.TCustomer.fullName = :fullName");
			}
			if (!StringUtil.isEmpty(customerLedger.getLedger())) {
				sBuffer.append(" and a.ledger = :ledger");
			}
			Session session = getSession();
			Query query = session.createQuery(sBuffer.toString());
			if (customerLedger.getTCustomer() != null && !StringUtil.isEmpty(customerLedger.getTCustomer().getFullName())) {
				query.setParameter("fullName", customerLedger.getTCustomer().getFullName());
			}
			if (!StringUtil.isEmpty(customerLedger.getLedger())) {
				query.setParameter("ledger", customerLedger.getLedger());
			}

			Long size = (Long) query.uniqueResult();
			releaseSession(session);
			return size;
		}
		return null;
	}

	/**
	 * findCustomerLedgerList:(客户Ledger查询列表)
	 * 
	 * @see List<TCustomerLedger>
	 */
	public List<TCustomerLedger> findCustomerLedgerList(TCustomerLedger ledger, int pageNo, int pageSize) {
		// Optional customerId and id filters narrow the non-deleted rows, and a null ledger
		// argument lists them all, newest id first, with four associations fetched eagerly; paging
		// follows the same -1 rule as findByCustomerName.
		StringBuffer sb = new StringBuffer();
		sb.append(" from TCustomerLedger cl ");
		sb.append(" left join fetch cl.TPayCondition  ");
		sb.append(" left join fetch cl.TShippingType  ");
		sb.append(" left join fetch cl.TPerson  ");
		sb.append(" left join fetch cl.TCurrency  ");
		sb.append(" where 1<>2 and cl.isDelete is null ");
		if (ledger != null) {
			if (ledger.getCustomerId() != null) {
				sb.append(" and cl.customerId= :customerId");
			}
			if (ledger.getId() != null) {
				sb.append(" and cl.id= :id");
			}

		}

		sb.append(" order by cl.id desc");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		if (ledger != null) {
			if (ledger.getCustomerId() != null) {
				query.setParameter("customerId", ledger.getCustomerId());
			}
			if (ledger.getId() != null) {
				query.setParameter("id", ledger.getId());
			}

		}
		if (pageNo != -1 && pageSize != -1) {
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}
		List<TCustomerLedger> result = query.list();
		releaseSession(session);
		return result;
	}
}
