/*
 * Provides Hibernate lookups of vendor records, the banks tied to a vendor, vendor-ledger links
 * and payee records, plus a save for payees. Most methods build an HQL string, run it on a session
 * taken from getSession and hand that session back through releaseSession once the list is read.
 * findPayee and mergeVendorPayee go through getHibernateTemplate instead. mergeVendorPayee calls
 * findPayee first, so a saved payee updates the stored row for the same vendor rather than adding
 * a second one.
 */
package com.braverel.db.dao;

import com.braverel.db.po.TVendor;
import com.braverel.db.po.TVendorBank;
import com.braverel.db.po.TVendorLedger;
import com.braverel.payment.po.VendorLedgerBank;
import com.braverel.payment.po.VendorPayee;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * 公司信息
 * 
 */
public class VendorDao extends BaseDao {

	/**
	 * 查找所有的Vendor
	 * 
	 * @return
	 * @throws Exception
	 */
	public List<TVendor> findAllVendor() throws Exception {
		StringBuffer sb = new StringBuffer();
		// The always-true "1<>2" lets later conditions be appended with " and ...", though none
		// are appended here, so every vendor is returned, highest id first.
		sb.append("from TVendor as apc  where 1<>2");
		sb.append(" order by apc.id desc");
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		List<TVendor> result = query.list();
		this.releaseSession(session);
		return result;
	}

	/**
	 * 根据分类查找公司
	 * 
	 * @param ledger
	 * @return
	 */
	public List<TVendorLedger> findVendorByLedger(String ledger) {
		// An empty ledger returns null, not an empty list, so callers must check for null.
		if (StringUtil.isEmpty(ledger)) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("from TVendorLedger as apc  where 1<>2 and apc.ledger=:ledger");
		sb.append(" order by apc.id desc");
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("ledger", ledger);
		List<TVendorLedger> result = query.list();
		this.releaseSession(session);
		return result;
	}

	/**
	 * 找供应商对应的银行
	 * 
	 * @param vendorId
	 * @return
	 * @throws Exception
	 */
	public List<TVendorBank> findVendorBankByVendor(Integer vendorId) throws Exception {
		// A null vendorId returns null rather than running a query that would match nothing.
		if (vendorId == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("from TVendorBank as apc where 1<>2 and apc.vendorId =:vendorId");
		sb.append(" order by apc.id desc");
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("vendorId", vendorId);
		List<TVendorBank> result = query.list();
		this.releaseSession(session);
		return result;
	}

	/**
	 * 找对应供应商的代付信息
	 * 
	 * @param vendorId
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public VendorPayee findPayee(Integer vendorId) throws Exception {
		if (vendorId == null)
			return null;

		VendorPayee result = null;
		// Uses a positional "?" parameter, which HibernateTemplate.find binds to vendorId.
		String hql = " from VendorPayee as vp where vp.vendorId=? ";

		List<VendorPayee> payees = this.getHibernateTemplate().find(hql, vendorId);

		// Only the first row is returned even if several payees share the vendorId, and the query
		// has no ordering, so which row comes first is up to the database; no rows gives null.
		if (payees != null && payees.size() > 0)
			result = payees.get(0);

		return result;
	}

	/**
	 * 根据供应商代码和分类查找银行信息，返回第一条
	 * 
	 * @param vendorCode
	 * @param ledger
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public VendorLedgerBank findBank(String vendorCode, String ledger) throws Exception {
		// Neither argument is checked, so a null vendorCode or ledger is bound as is.
		VendorLedgerBank result = null;
		HashMap<String, Object> map = new HashMap<String, Object>();

		String hql = " from VendorLedgerBank as vp where vendorCode=:vendorCode and ledger=:ledger ";
		Session session = this.getSession();
		Query query = session.createQuery(hql.toString());

		map.put("vendorCode", vendorCode);
		map.put("ledger", ledger);
		// Binds both named parameters from the map via the inherited helper.
		this.setQueryParaments(query, map);

		List<VendorLedgerBank> payees = query.list();
		this.releaseSession(session);

		if (payees != null && payees.size() > 0)
			result = payees.get(0);

		return result;
	}

	/**
	 * 保存对应VendorId的代付信息
	 * 
	 * @param payee
	 * @return
	 * @throws Exception
	 */
	public VendorPayee mergeVendorPayee(VendorPayee payee) throws Exception {

		try {
			// payee must be non-null here, since its vendorId is read before anything else.
			VendorPayee p = findPayee(payee.getVendorId());

			// When a payee already exists for this vendor, only its payee field is copied onto the
			// loaded object, and that object is merged. Other fields of the argument are then
			// dropped; with no existing row, the argument is merged whole.
			if (p != null) {
				p.setPayee(payee.getPayee());
				payee = p;
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

		// Returns the instance that merge hands back, not the argument, so callers should use the
		// return value.
		return (VendorPayee) this.getHibernateTemplate().merge(payee);
	}

}
