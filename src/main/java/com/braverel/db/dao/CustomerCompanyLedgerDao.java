/*
 * Reads customer ledger records, companies and three purchase-payment tables through Hibernate
 * HQL. Each method builds its query text, takes a session from getSession, runs the query and
 * passes the session to releaseSession before returning. The two lookups by license code share one
 * guard: an empty code returns null without touching the database.
 */
package com.braverel.db.dao;

import com.braverel.db.po.TCogoBuyLiZhangInfo;
import com.braverel.db.po.TCogoBuyPaymentBeginType;
import com.braverel.db.po.TCogoBuyRealityPayment;
import com.braverel.db.po.TCompany;
import com.braverel.db.po.TCustomerCompanyLedger;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class CustomerCompanyLedgerDao extends BaseDao {
	
	/**
	 * 根据code找账套
	 * @param ledger
	 * @param licensecode
	 * @return
	 */
	public TCustomerCompanyLedger findCompany(String ledger,String licensecode){
		// An empty license code returns null before any query, so null means either no input or no
		// match.
		if(StringUtil.isEmpty(licensecode)) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();

		sb.append("from TCustomerCompanyLedger ccl where ccl.licensecode= :licensecode");
		// The code is trimmed before binding, so surrounding spaces in the input still match; the
		// ledger below is bound untrimmed.
		map.put("licensecode", licensecode.trim());
		// The ledger filter is optional; without it every ledger under the license code qualifies.
		if (!StringUtil.isEmpty(ledger)) {
			sb.append(" and ccl.ledger=:ledger");
			map.put("ledger", ledger);
		}
		Session session = getSession();
		Query query = session.createQuery(sb.toString());

		setQueryParaments(query, map);

		// uniqueResult returns null on no match and throws NonUniqueResultException when two rows
		// match, e.g. a license code with two ledgers and no ledger given.
		TCustomerCompanyLedger ccl = (TCustomerCompanyLedger) query.uniqueResult();
		
		releaseSession(session);
		
		return ccl;
	}
	
	/**
	 * 获取所有
	 * @return
	 * @throws Exception
	 */
	public List<TCustomerCompanyLedger> findAll() throws Exception {
		StringBuffer sb = new StringBuffer();
		
		sb.append("from TCustomerCompanyLedger ccl where ccl.licensecode is not null");
		
		Session session = getSession();
		
		Query query = session.createQuery(sb.toString());
		
		List<TCustomerCompanyLedger> list = query.list();
		
		releaseSession(session);
		
		return list;
	}
	
	/**
	 * 获取所有公司
	 * @return
	 * @throws Exception
	 */
	public List<TCompany> findCompanyListForAuto() throws Exception {
		StringBuffer sb = new StringBuffer();
		
		// A null isCustoms makes the <> test unknown in SQL, so such companies are excluded along
		// with those set to 1.
		sb.append("select distinct c from TCompany c where c.isCustoms <> 1 order by id");
		
		Session session = getSession();
		
		Query query = session.createQuery(sb.toString());
		
		List<TCompany> list = query.list();
		
		releaseSession(session);
		
		return list;
	}
	
	/**
	 * TCogoBuyRealityPayment
	 * @return
	 * @throws Exception
	 */
	public List<TCogoBuyRealityPayment> findAllRealityPayment() throws Exception {
		StringBuffer sb = new StringBuffer();
		
		sb.append("select distinct c from TCogoBuyRealityPayment c");
		
		Session session = getSession();
		
		Query query = session.createQuery(sb.toString());
		
		List<TCogoBuyRealityPayment> list = query.list();
		
		releaseSession(session);
		
		return list;
	}
	
	/**
	 * TCogoBuyPaymentBeginType
	 * @return
	 * @throws Exception
	 */
	public List<TCogoBuyPaymentBeginType> findAllPaymentBeginType() throws Exception {
		StringBuffer sb = new StringBuffer();
		
		sb.append("select distinct c from TCogoBuyPaymentBeginType c");
		
		Session session = getSession();
		
		Query query = session.createQuery(sb.toString());
		
		List<TCogoBuyPaymentBeginType> list = query.list();
		
		releaseSession(session);
		
		return list;
	}
	
	/**
	 * TCogoBuyLiZhangInfo
	 * @return
	 * @throws Exception
	 */
	public List<TCogoBuyLiZhangInfo> findAllLiZhangInfo() throws Exception {
		StringBuffer sb = new StringBuffer();
		
		sb.append("select distinct c from TCogoBuyLiZhangInfo c");
		
		Session session = getSession();
		
		Query query = session.createQuery(sb.toString());
		
		List<TCogoBuyLiZhangInfo> list = query.list();
		
		releaseSession(session);
		
		return list;
	}
	
	/**
	 * 根据licensecode 获取信息
	 * @param licensecode
	 * @return
	 */
	public TCustomerCompanyLedger findByCustomerId(String licensecode){
		if(StringUtil.isEmpty(licensecode)) {
			return null;
		}
		
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		
		sb.append("from TCustomerCompanyLedger as ccl where ccl.licensecode =:licensecode");
		// Unlike findCompany, the code is not trimmed here.
		map.put("licensecode", licensecode);
		
		Session session = getSession();
		
		Query query = session.createQuery(sb.toString());
		
		setQueryParaments(query, map);
		
		// A list is read instead of uniqueResult, so duplicate codes do not raise an error.
		List<TCustomerCompanyLedger> ccl = query.list();
		
		releaseSession(session);
		
		// With no order by, which match comes first depends on the database.
		if(ccl == null || ccl.isEmpty()){
			return null;
		} else {
			return ccl.get(0);
		}
	}

}
