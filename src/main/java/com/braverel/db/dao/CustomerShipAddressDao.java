/*
 * Reads customer ship addresses and their ledger rows with HQL, each query method taking a session
 * from getSession and handing it to releaseSession once the result is read. Filters are appended
 * to the query text only when their value is present and bound under the same test, either inline
 * or through a name-to-value map passed to setQueryParaments. The address queries select distinct
 * addresses so fetch joins do not repeat an address. Deleted addresses are excluded in different
 * ways: isDelete <> 1 in some queries, isDelete = 0 in one, and not at all in others.
 */
package com.braverel.db.dao;

import com.braverel.db.po.TCustomer;
import com.braverel.db.po.TCustomerLedger;
import com.braverel.db.po.TCustomerShipAddress;
import com.braverel.db.po.TCustomerShipAddressLedger;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class CustomerShipAddressDao extends BaseDao {
	public TCustomerShipAddress findById(Integer id) throws Exception {
		if (id != null)
			return (TCustomerShipAddress) this.getHibernateTemplate().get(TCustomerShipAddress.class, id);
		return null;
	}

	/**
	 * Lists the customer's addresses in id order with contact and csl fetched; rows whose isDelete
	 * is null fail the <> 1 test as well, since a comparison with null is never true in SQL.
	 */
	public List<TCustomerShipAddress> findByTCustomer(TCustomer customer) throws Exception {
		if (customer != null && customer.getId() != null) {
			StringBuffer sb = new StringBuffer();
			sb.append("select distinct a from TCustomerShipAddress a left join fetch a.TCustomerContact b left join fetch a.csl where a.isDelete <> 1");

			sb.append(" and a.TCustomer.id = :customerId");
			sb.append(" order by a.id");
			Session session = getSession();
			Query query = session.createQuery(sb.toString());
			query.setParameter("customerId", customer.getId());
			List<TCustomerShipAddress> list = query.list();
			releaseSession(session);
			return list;
		}
		return null;
	}

	/**
	 * Returns all addresses of the customer, deleted ones too, ordered by code descending so the
	 * first element holds the greatest code; a null id returns null.
	 */
	public List<TCustomerShipAddress> findAddForMaxCode(Integer customerId) throws Exception {
		if (customerId == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("from TCustomerShipAddress a where 1 <> 2 ");
		sb.append(" and a.TCustomer.id= :customerId");
		sb.append(" order by a.code desc");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("customerId", customerId);

		List<TCustomerShipAddress> list = query.list();
		releaseSession(session);
		return list;
	}

	/**
	 * findListByTCustomerLedger:(根据客户及Ledger查询客户地址)
	 * 
	 * @see List<TCustomerShipAddress>
	 */
	public List<TCustomerShipAddress> findListByTCustomerLedger(final TCustomerLedger customerLedger) {
		if (customerLedger == null) {
			return null;
		}
		StringBuffer sBuffer = new StringBuffer();
		// Each optional clause puts its value into the map under the same name, so
		// setQueryParaments binds exactly the parameters the text uses.
		HashMap<String, Object> map = new HashMap<String, Object>();
		sBuffer.append("select distinct a from TCustomerShipAddress a left join fetch a.TCustomerContact b where a.isDelete <> 1");
		if (customerLedger.getCustomerId() != null) {
			sBuffer.append(" and a.TCustomer.id = :customerId");
			map.put("customerId", customerLedger.getCustomerId());
		}
		if (!StringUtil.isEmpty(customerLedger.getLedger())) {
			sBuffer.append(" and a.ledger = :ledger");
			map.put("ledger", customerLedger.getLedger());
		}
		// Descending isDefault lists the default address, isDefault 1, before the others.
		sBuffer.append(" order by a.isDefault desc");
		Session session = getSession();
		Query query = session.createQuery(sBuffer.toString());
		setQueryParaments(query, map);
		List<TCustomerShipAddress> list = query.list();
		releaseSession(session);
		return list;
	}

	/**
	 * findCustomerShipAddressDefault:(根据客户Id及是否默认查询地址)
	 * 
	 * @see TCustomerShipAddress
	 */
	public TCustomerShipAddress findCustomerShipAddressDefault(final TCustomer customer) {
		StringBuffer sBuffer = new StringBuffer();
		if (customer == null || customer.getId() == null) {
			return null;
		}
		sBuffer.append("select distinct a from TCustomerShipAddress a left join fetch a.TCustomerContact b where 1 <> 2");
		// Expects one live default per customer: uniqueResult returns null when none matches and
		// throws if several do.
		sBuffer.append(" and a.TCustomer.id = :customerId and a.isDefault = 1 and a.isDelete = 0");
		Session session = getSession();
		Query query = session.createQuery(sBuffer.toString());
		query.setParameter("customerId", customer.getId());
		TCustomerShipAddress csa = (TCustomerShipAddress) query.uniqueResult();
		releaseSession(session);
		return csa;
	}

	public TCustomerShipAddress findCustomerShipAddress(TCustomer customer, final Integer customerShipAddressId) {
		StringBuffer sBuffer = new StringBuffer();
		// Both filters are optional; with neither set the query spans every address, and
		// uniqueResult throws as soon as more than one matches.
		sBuffer.append("select distinct a from TCustomerShipAddress a left join fetch a.TCustomerContact b where 1 <> 2");
		if (customer != null && customer.getId() != null) {
			sBuffer.append(" and a.TCustomer.id = :customerId");
		}
		if (customerShipAddressId != null) {
			sBuffer.append(" and a.id = :Id");
		}
		Session session = getSession();
		Query query = session.createQuery(sBuffer.toString());
		if (customer != null && customer.getId() != null)
			query.setParameter("customerId", customer.getId());
		if (customerShipAddressId != null)
			query.setParameter("Id", customerShipAddressId);
		TCustomerShipAddress csa = (TCustomerShipAddress) query.uniqueResult();
		releaseSession(session);
		return csa;
	}
	
	
	/**
	 * 通过客户ledger查询地址ledger
	 * 
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public List<TCustomerShipAddressLedger> findLedgerByCustomerLedgerId(Integer id) throws Exception {
		// Returns address ledger rows linked to one customer ledger id, highest ledger first, with
		// no deletion filter; a null id returns null.
		if (id == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("from TCustomerShipAddressLedger a where 1 <> 2 ");
		sb.append(" and a.customerLedgerId= :id");
		sb.append(" order by a.ledger desc");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		List<TCustomerShipAddressLedger> list = query.list();
		releaseSession(session);
		return list;
	}
}
