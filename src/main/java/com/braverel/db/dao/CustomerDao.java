/*
 * Reads customers and their related rows (details, ledgers, contacts, ship addresses, types,
 * license numbers) through Hibernate HQL that is built at call time. Each method follows the same
 * pattern. It starts from an always-true "where 1<>2" so that every optional filter can begin with
 * " and". It then takes a session from the inherited getSession and binds only the named
 * parameters whose clauses were appended, under the same conditions that appended them. Finally it
 * runs the query and hands the session back with releaseSession. The count methods use the same
 * filters as their list counterparts, so a total and a page built from the same arguments agree.
 */
package com.braverel.db.dao;

import com.braverel.db.po.TCustomer;
import com.braverel.db.po.TCustomerContact;
import com.braverel.db.po.TCustomerLedger;
import com.braverel.db.po.TCustomerShipAddress;
import com.braverel.db.po.TCustomerType;
import com.braverel.db.po.TUser;
import com.braverel.share.util.StringUtil;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * 客户db操作类
 * 
 */
public class CustomerDao extends BaseDao {

	/**
	 * 根据 id 查询客户信息.
	 * 
	 * @param id
	 *            the id
	 * @return the customer
	 * @throws Exception
	 *             the exception
	 */
	public TCustomer findById(Integer id) throws Exception {
		// A null id returns null at once, without opening a session.
		if (id == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		// Fetch-joins the detail, the type, the detail's currencies and pay condition, and the
		// parent customer, so they load in this one query. Because the joins are left joins, a
		// customer that lacks any of them is still returned.
		sb.append("from TCustomer as c left join fetch c.TCustomerDetails d").append(" left join fetch c.TCustomerType")
				.append(" left join fetch d.capitalCurrency").append(" left join fetch d.TPayCondition")
				.append(" left join fetch d.TCurrency");
		sb.append(" left join fetch c.parentCustomer").append(" where c.id=:id");

		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		List<TCustomer> obj = query.list();
		this.releaseSession(session);
		// An id that matches nothing yields null rather than an empty list. Otherwise only the
		// first row is returned.
		if (obj == null || obj.isEmpty()) {
			return null;
		} else {
			return (TCustomer) obj.get(0);
		}

	}

	/**
	 * 根据 id 列表查询客户信息.
	 * 
	 * @param ids
	 *            the ids
	 * @return the customers
	 * @throws Exception
	 *             the exception
	 */
	public List<TCustomer> findById(List<Integer> ids) throws Exception {
		StringBuffer sb = new StringBuffer();
		// Fetches less than the single-id lookup: only the details, the type and the parent
		// customer.
		sb.append("from TCustomer as c left join fetch c.TCustomerDetails").append(" left join fetch c.TCustomerType");
		sb.append(" left join fetch c.parentCustomer").append(" where 1 <> 2");
		// When ids is null or empty no id clause is added, so the query returns every customer.
		// The same test gates the binding below.
		if (ids != null && !ids.isEmpty()) {
			sb.append(" and c.id in (:id)");
		}
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		if (ids != null && !ids.isEmpty()) {
			// setParameterList expands the list into the in clause, e.g. [3, 7] makes the
			// condition c.id in (3, 7).
			query.setParameterList("id", ids);
		}

		List<TCustomer> obj = query.list();
		this.releaseSession(session);
		return obj;
	}

	/**
	 * 根据 全称 查询客户信息.
	 * 
	 * @param fullName
	 *            the full name
	 * @return the customers
	 * @throws Exception
	 *             the exception
	 */
	public List<TCustomer> findByFullName(String fullName) throws Exception {

		StringBuffer sb = new StringBuffer();
		sb.append("from TCustomer as customer where 1<>2");
		// This is an exact match. A null or empty fullName drops the filter and returns all
		// customers, highest id first.
		if (!StringUtil.isEmpty(fullName)) {
			sb.append(" and customer.fullName = :fullName");
		}
		sb.append(" order by customer.id desc");

		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());

		if (!StringUtil.isEmpty(fullName)) {
			query.setParameter("fullName", fullName);
		}
		List<TCustomer> list = query.list();
		this.releaseSession(session);
		return list;
	}

	/**
	 * 根据 名字 查询客户信息.
	 * 
	 * @param name
	 *            the name
	 * @return the customers
	 * @throws Exception
	 *             the exception
	 */
	public List<TCustomer> findByName(String name) throws Exception {

		StringBuffer sb = new StringBuffer();
		sb.append("from TCustomer as customer where 1<>2");
		if (!StringUtil.isEmpty(name)) {
			// Substring match: the same text is tried against both fullName and shortName.
			sb.append(" and (customer.fullName like :fullName ").append(" or customer.shortName like :shortName)");
		}
		sb.append(" order by customer.id desc");

		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());

		if (!StringUtil.isEmpty(name)) {
			// The name is wrapped in wildcards, e.g. "Star" binds "%Star%" to both placeholders.
			query.setParameter("fullName", new StringBuilder("%").append(name).append("%").toString());
			query.setParameter("shortName", new StringBuilder("%").append(name).append("%").toString());
		}
		List<TCustomer> list = query.list();
		this.releaseSession(session);
		return list;
	}

	/**
	 * 根据 客户名 和 客户编码 查询客户个数
	 * 
	 * @return Long
	 * @throws Exception
	 */
	public Long findCount(TUser user, String name, String customerCode) throws Exception {
		// A null user, or a non-super user without an id or with an empty customer list, gets 0.
		// This also guarantees that user is non-null for the isSuperManager calls below. The list
		// only gates the call; the rows counted come from the TReUserCustomer subquery.
		if (user == null || !user.isSuperManager()) {
			if (user == null || user.getId() == null || user.getCustomerList() == null
					|| user.getCustomerList().isEmpty()) {
				return 0L;
			}
		}

		StringBuffer sb = new StringBuffer();
		sb.append("select count(*) from TCustomer as c where 1<>2");
		// Super managers count all customers; anyone else counts only customers linked to their
		// user id in TReUserCustomer.
		if (!user.isSuperManager()) {
			sb.append(" and c.id in(select uc.TCustomer.id from TReUserCustomer as uc where uc.TUser.id =:userId)");
		}
		if (!StringUtil.isEmpty(name)) {
			sb.append(" and (c.fullName like :fullName").append(" or c.shortName like :shortName)");
		}
		if (!StringUtil.isEmpty(customerCode)) {
			// Customer code is matched as a substring, e.g. "A1" binds "%A1%".
			sb.append(" and c.customerCode like :customerCode");
		}

		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		if (!user.isSuperManager()) {
			query.setParameter("userId", user.getId());
		}
		if (!StringUtil.isEmpty(name)) {
			query.setParameter("fullName", new StringBuilder("%").append(name).append("%").toString());
			query.setParameter("shortName", new StringBuilder("%").append(name).append("%").toString());
		}
		if (!StringUtil.isEmpty(customerCode)) {
			query.setParameter("customerCode", new StringBuilder("%").append(customerCode).append("%").toString());
		}

		// count(*) comes back as a Long and is returned as is.
		Long size = (Long) query.uniqueResult();
		this.releaseSession(session);
		return size;
	}

	/**
	 * 根据 客户名称 和 客户编码 查询客户
	 * 
	 * @return List
	 * @throws Exception
	 */
	public List<TCustomer> find(TUser user, String name, String customerCode, int pageNo, int pageSize)
			throws Exception {
		// Same gate as the matching findCount, but it returns null instead of 0, so callers must
		// handle null.
		if (user == null || !user.isSuperManager()) {
			if (user == null || user.getId() == null || user.getCustomerList() == null
					|| user.getCustomerList().isEmpty()) {
				return null;
			}
		}

		StringBuffer sb = new StringBuffer();
		sb.append("from TCustomer as c");
		sb.append(" left join fetch c.TCustomerDetails as d ");
		sb.append(" left join fetch d.TPayCondition ");
		// Also fetches the customer's ledgers with each ledger's own pay condition, alongside the
		// detail and its pay condition.
		sb.append(" left join fetch c.TCustomerLedgers as cl");
		sb.append(" left join fetch cl.TPayCondition ").append(" where 1<>2");
		if (!user.isSuperManager()) {
			sb.append(" and c.id in(select uc.TCustomer.id from TReUserCustomer as uc where uc.TUser.id =:userId)");
		}
		if (!StringUtil.isEmpty(name)) {
			sb.append(" and (c.fullName like :fullName").append(" or c.shortName like :shortName)");
		}
		if (!StringUtil.isEmpty(customerCode)) {
			sb.append(" and c.customerCode like :customerCode");
		}
		sb.append(" order by c.fullName desc");

		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		if (!user.isSuperManager()) {
			query.setParameter("userId", user.getId());
		}
		if (!StringUtil.isEmpty(name)) {
			query.setParameter("fullName", new StringBuilder("%").append(name).append("%").toString());
			query.setParameter("shortName", new StringBuilder("%").append(name).append("%").toString());
		}
		if (!StringUtil.isEmpty(customerCode)) {
			query.setParameter("customerCode", new StringBuilder("%").append(customerCode).append("%").toString());
		}
		// Paging applies only when neither argument is -1. pageNo is 1-based, e.g. pageNo 3 with
		// pageSize 20 skips 40 rows and returns up to 20.
		if (pageNo != -1 && pageSize != -1) {
			query.setFirstResult(pageSize * (pageNo - 1)).setMaxResults(pageSize);
		}

		List<TCustomer> list = query.list();
		this.releaseSession(session);
		return list;
	}

	/**
	 * 查询客户信息根据参数个数
	 * 
	 * @param customer
	 * @throws Exception
	 */

	public Long findCount(TCustomer customer, TUser user, String email) throws Exception {
		// Only a user id is required here. Unlike the other findCount, the user's customer list is
		// not checked before querying.
		if (user == null || user.getId() == null) {
			return 0L;
		}

		StringBuffer sb = new StringBuffer();
		sb.append("select count(*) from TCustomer as c left join c.TCustomerDetails as d where 1<>2");

		// Because d's column is tested in the where clause, customers with no detail row, or with
		// a null or empty license number, are dropped even though the join is a left join.
		sb.append(" and d.businessLicenseNo is not null and d.businessLicenseNo <> ''");
		if (!user.isSuperManager()) {
			sb.append(" and c.id in(select uc.TCustomer.id from TReUserCustomer as uc where uc.TUser.id =:userId)");
		}
		if (customer != null) {
			if (!StringUtil.isEmpty(customer.getFullName())) {
				// The probe's full name is matched against both the full and the short name.
				sb.append(" and (c.fullName like :fullName or c.shortName like :shortName)");
			}
			if (!StringUtil.isEmpty(customer.getCustomerCode())) {
				sb.append(" and c.customerCode like :customerCode");
			}
		}
		if (!StringUtil.isEmpty(email)) {
			// Keeps only customers that have a VIP user whose email contains the given text.
			sb.append(" and c.id in(select vu.TCustomer.id from TVipUser as vu where vu.email like :email)");
		}
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		if (!user.isSuperManager()) {
			query.setParameter("userId", user.getId());
		}
		if (!StringUtil.isEmpty(email)) {
			query.setParameter("email", new StringBuilder("%").append(email).append("%").toString());
		}
		if (customer != null) {
			if (!StringUtil.isEmpty(customer.getFullName())) {
				query.setParameter("fullName", new StringBuilder("%").append(customer.getFullName()).append("%")
						.toString());
				query.setParameter("shortName", new StringBuilder("%").append(customer.getFullName()).append("%")
						.toString());
			}
			if (!StringUtil.isEmpty(customer.getCustomerCode())) {
				query.setParameter("customerCode", new StringBuilder("%").append(customer.getCustomerCode()).append("%")
						.toString());
			}
		}

		// Should count the same rows that find(customer, user, email, ...) lists for the same
		// arguments, since both use the same filters.
		Long size = (Long) query.uniqueResult();
		this.releaseSession(session);
		return size;
	}

	/**
	 * 根据条件查询客户信息
	 * 
	 * @param customer
	 * @param user
	 * @param email
	 * @param pageNo
	 * @param pageSize
	 * @return List
	 * @throws Exception
	 */
	public List<TCustomer> find(TCustomer customer, TUser user, String email, int pageNo, int pageSize) throws Exception {
		// Same precondition as the matching count: without a user id the result is null.
		if (user == null || user.getId() == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		// Also fetches the VIP users and the customer type, so callers can read them without
		// another query.
		sb.append("from TCustomer as c left join fetch c.TCustomerDetails as d left join fetch c.TVipUsers ");
		sb.append(" left join fetch d.TPayCondition");
		sb.append(" left join fetch c.TCustomerType");
		sb.append(" where 1<>2");
		sb.append(" and d.businessLicenseNo is not null and d.businessLicenseNo <> ''");

		if (!user.isSuperManager()) {
			sb.append(" and c.id in(select uc.TCustomer.id from TReUserCustomer as uc where uc.TUser.id =:userId)");
		}
		if (!StringUtil.isEmpty(email)) {
			sb.append(" and c.id in(select vu.TCustomer.id from TVipUser as vu where vu.email like :email)");
		}
		if (customer != null) {
			if (!StringUtil.isEmpty(customer.getFullName())) {
				sb.append(" and (c.fullName like :fullName").append(" or c.shortName like :shortName)");
			}
			if (!StringUtil.isEmpty(customer.getCustomerCode())) {
				sb.append(" and c.customerCode like :customerCode");
			}
		}
		// 排序只接受字段名及排序方向，防止HQL注入
		if (customer != null && !StringUtil.isEmpty(customer.getOrderby())
				&& customer.getOrderby().matches("(?i)[\\w.]+(\\s+(asc|desc))?(\\s*,\\s*[\\w.]+(\\s+(asc|desc))?)*")) {
			// The pattern takes one or more comma-separated paths made of word characters and
			// dots, each optionally followed by asc or desc in any case. For example,
			// "c.customerCode ASC, c.id" is appended as it stands, while text containing quotes,
			// parentheses or semicolons falls back to fullName descending.
			sb.append(new StringBuilder(" order by ").append(customer.getOrderby()).toString());
		} else {
			sb.append(" order by c.fullName desc");
		}

		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		if (!user.isSuperManager()) {
			query.setParameter("userId", user.getId());
		}
		if (!StringUtil.isEmpty(email)) {
			query.setParameter("email", new StringBuilder("%").append(email).append("%").toString());
		}
		if (customer != null) {
			if (!StringUtil.isEmpty(customer.getFullName())) {
				query.setParameter("fullName", new StringBuilder("%").append(customer.getFullName()).append("%")
						.toString());
				query.setParameter("shortName", new StringBuilder("%").append(customer.getFullName()).append("%")
						.toString());
			}
			if (!StringUtil.isEmpty(customer.getCustomerCode())) {
				query.setParameter("customerCode", new StringBuilder("%").append(customer.getCustomerCode()).append("%")
						.toString());
			}
		}
		// Same 1-based paging rule as above; -1 in either argument returns every matching row.
		if (pageNo != -1 && pageSize != -1) {
			query.setFirstResult(pageSize * (pageNo - 1)).setMaxResults(pageSize);
		}
		List<TCustomer> list = query.list();
		this.releaseSession(session);
		return list;
	}

	/**
	 * 根据条件查询客户数据个数
	 * 
	 * @param customer
	 * @return
	 */
	public Long findCustomerCount(TCustomer customer) {
		StringBuffer sb = new StringBuffer();
		// No user scoping: filters only by the probe's id and name. A null probe counts every
		// customer.
		sb.append("select count(*) from TCustomer a where 1 <> 2");
		if (customer != null) {
			if (customer.getId() != null) {
				sb.append(" and a.id= :id");
			}
			// Only null and "" skip the name filter here; the check is written out directly rather
			// than using StringUtil.isEmpty.
			if (customer.getFullName() != null && !customer.getFullName().equals("")) {
				sb.append(" and (a.fullName like :fullName or a.shortName like :shortName)");
			}
		}
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		if (customer != null) {
			if (customer.getId() != null) {
				query.setParameter("id", customer.getId());
			}
			if (customer.getFullName() != null && !customer.getFullName().equals("")) {
				query.setParameter("fullName", new StringBuilder("%").append(customer.getFullName()).append("%")
						.toString());
				query.setParameter("shortName", new StringBuilder("%").append(customer.getFullName()).append("%")
						.toString());
			}
		}
		Long size = (Long) query.uniqueResult();
		this.releaseSession(session);
		return size;
	}

	/**
	 * 查询company id 为空的客户个数
	 * 
	 * @param ledger
	 * @return
	 */
	public Long findCustomerCountForCompanyNull(String ledger) {
		StringBuffer sb = new StringBuffer();
		// A theta join on customerId, so this counts customer-ledger pairs. A customer with two
		// matching ledger rows adds 2. With no ledger argument, all ledger rows of customers
		// without a company id are counted.
		sb.append("select count(*) from TCustomer a, TCustomerLedger l where a.id=l.customerId and a.customerCompanyId is null ");
		if (! StringUtil.isEmpty(ledger)) {
			sb.append(" and l.ledger= :ledger");
		}
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		if (! StringUtil.isEmpty(ledger)) {
			query.setParameter("ledger",  ledger);
		}
		Long size = (Long) query.uniqueResult();
		this.releaseSession(session);
		return size;
	}

	/**
	 * 根据条件查询客户信息
	 * 
	 * @param customer
	 * @param pageNo
	 * @param pageSize
	 * @return List
	 */
	public List<TCustomer> findCustomerList(TCustomer customer, Integer pageNo, Integer pageSize) {
		StringBuffer sb = new StringBuffer();
		sb.append("from TCustomer a left ");
		sb.append(" join fetch a.TCustomerType");
		// The parent customer is fetched only when the probe's parentCustomerId is -1. Any other
		// value, including null, leaves it unfetched, and parentCustomerId is never used as a
		// filter.
		if (customer != null && customer.getParentCustomerId() != null && customer.getParentCustomerId() == -1) {
			sb.append(" left join fetch a.parentCustomer");
		}
		sb.append(" where 1 <> 2");

		if (customer != null) {
			if (customer.getId() != null) {
				sb.append(" and a.id= :id");
			}
			if (!StringUtil.isEmpty(customer.getCustomerCode())) {
				// Unlike the other lookups, customer code is an exact match here.
				sb.append(" and a.customerCode = :customerCode");
			}
			if (customer.getFullName() != null && !customer.getFullName().equals("")) {
				sb.append(" and (a.fullName like :fullName or a.shortName like :shortName)");
			}
		}
		// Ordered by customer code ascending, the HQL default direction.
		sb.append(" order by a.customerCode");
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		if (customer != null) {
			if (customer.getId() != null) {
				query.setParameter("id", customer.getId());
			}
			if (!StringUtil.isEmpty(customer.getCustomerCode())) {
				query.setParameter("customerCode", customer.getCustomerCode());
			}
			if (customer.getFullName() != null && !customer.getFullName().equals("")) {
				query.setParameter("fullName", new StringBuilder("%").append(customer.getFullName()).append("%")
						.toString());
				query.setParameter("shortName", new StringBuilder("%").append(customer.getFullName()).append("%")
						.toString());
			}
		}
		// pageNo and pageSize are Integers compared with -1. Otherwise the paging rule is the same
		// as above.
		if (pageSize != -1 && pageNo != -1) {
			query.setFirstResult(pageSize * (pageNo - 1)).setMaxResults(pageSize);
		}
		List<TCustomer> list = query.list();
		this.releaseSession(session);
		return list;
	}

	@SuppressWarnings("unchecked")
	@Deprecated
	public List<TCustomerContact> findContactList(TCustomerContact customerContact, int pageNo, int pageSize) {
		StringBuffer sb = new StringBuffer();
		// Filters only by contact id and owning customer id. A null probe returns every contact.
		sb.append("from TCustomerContact a where 1 <> 2");
		if (customerContact != null) {
			if (customerContact.getId() != null) {
				sb.append(" and a.id= :id");
			}
			if (customerContact.getTCustomer() != null && customerContact.getTCustomer().getId() != null) {
				sb.append(" and a.TCustomer.id= :customerId");
			}
		}
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		if (customerContact != null) {
			if (customerContact.getId() != null) {
				query.setParameter("id", customerContact.getId());
			}
			if (customerContact.getTCustomer() != null && customerContact.getTCustomer().getId() != null) {
				query.setParameter("customerId", customerContact.getTCustomer().getId());
			}
		}
		// Same paging rule as the customer lists.
		if (pageSize != -1 && pageNo != -1) {
			query.setFirstResult(pageSize * (pageNo - 1)).setMaxResults(pageSize);
		}
		List<TCustomerContact> list = query.list();
		this.releaseSession(session);
		return list;
	}

	/**
	 * 根据条件查询客户收货地址信息
	 * 
	 * @param customerShipAddress
	 * @param pageNo
	 * @param pageSize
	 * @return List
	 */
	@Deprecated
	public List<TCustomerShipAddress> findShipAddressList(TCustomerShipAddress customerShipAddress, int pageNo,
			int pageSize) {
		StringBuffer sb = new StringBuffer();
		// Only addresses whose isDelete is null are returned, each with its contact fetched.
		sb.append("from TCustomerShipAddress a left join fetch a.TCustomerContact where a.isDelete is null ");
		if (customerShipAddress != null) {
			if (customerShipAddress.getId() != null) {
				sb.append(" and a.id= :id");
			}
			if (customerShipAddress.getTCustomer() != null && customerShipAddress.getTCustomer().getId() != null) {
				sb.append(" and a.TCustomer.id= :customerId");
			}
		}
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		if (customerShipAddress != null) {
			if (customerShipAddress.getId() != null) {
				query.setParameter("id", customerShipAddress.getId());
			}
			if (customerShipAddress.getTCustomer() != null && customerShipAddress.getTCustomer().getId() != null) {
				query.setParameter("customerId", customerShipAddress.getTCustomer().getId());
			}
		}
		// Same paging rule as the customer lists.
		if (pageSize != -1 && pageNo != -1) {
			query.setFirstResult(pageSize * (pageNo - 1)).setMaxResults(pageSize);
		}
		List<TCustomerShipAddress> list = query.list();
		this.releaseSession(session);
		return list;
	}

	/**
	 * 根据条件查询客户类型
	 * 
	 * @param customerType
	 * @param pageNo
	 * @param pageSize
	 * @return List
	 */
	public List<TCustomerType> findTCustomerTypeList(TCustomerType customerType, int pageNo, int pageSize) {
		StringBuffer sb = new StringBuffer();
		sb.append("from TCustomerType a where 1 <> 2");
		// A null type or a null id returns all types.
		if (customerType != null && customerType.getId() != null) {
			sb.append(" and a.id= :id");
		}
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		if (customerType != null && customerType.getId() != null) {
			query.setParameter("id", customerType.getId());
		}
		// Same paging rule as the customer lists.
		if (pageSize != -1 && pageNo != -1) {
			query.setFirstResult(pageSize * (pageNo - 1)).setMaxResults(pageSize);
		}
		List<TCustomerType> list = query.list();
		this.releaseSession(session);
		return list;
	}

	/**
	 * 根据客户id查询ledger.
	 * 
	 * @param id
	 *            the id
	 * @return the ledgers
	 * @throws Exception
	 *             the exception
	 */
	public List<TCustomerLedger> findLedgerByCustomerId(Integer id) throws Exception {
		if (id == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		// Skips ledgers with a null ledger value and those with isDelete equal to 1. A null
		// isDelete counts as not deleted.
		sb.append("from TCustomerLedger a where ledger is not null and (isDelete is null or isDelete != 1) and ");
		sb.append("a.customerId =:id");

		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		List<TCustomerLedger> list = query.list();
		this.releaseSession(session);
		return list;

	}

	/**
	 * 根据客户id查询营业执照号.
	 * 
	 * @param id
	 *            the id
	 * @return the business license no
	 */
	public String findLicenseCode(Integer id) {
		if (id == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		// Reads only the license column of the customer's detail row, without loading the entity.
		sb.append("select businessLicenseNo from TCustomerDetail d").append(" where d.TCustomer.id = :id");

		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		// uniqueResult gives null when the customer has no detail row and throws when there is
		// more than one.
		String businessLicenseNo = (String) query.uniqueResult();
		this.releaseSession(session);
		return businessLicenseNo;
	}

}
