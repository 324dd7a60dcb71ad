/*
 * Read-only HQL lookups for the base-data entities (ledger, currency, shipping type, department,
 * pay condition, person, settle type, exchange rate, sale type, inventory class) and their
 * per-ledger counterparts. Each method builds a query string in a StringBuffer and collects its
 * named parameters in a HashMap. The call sequence is always the same: getSession, createQuery,
 * bind parameters, run list or uniqueResult, then releaseSession, with the session and map local
 * to the call so calls share no state. Paged list methods take pageNo and pageSize, and a matching
 * Count method with the same filters lets a caller work out the page total. Caller-supplied entity
 * or property names are passed through identifierPath before they are spliced into query text.
 */
package com.braverel.db.dao;

import com.braverel.db.po.TCurrency;
import com.braverel.db.po.TCurrencyLedger;
import com.braverel.db.po.TDepartment;
import com.braverel.db.po.TDepartmentLedger;
import com.braverel.db.po.TExchangeRate;
import com.braverel.db.po.TInventoryClass;
import com.braverel.db.po.TInventoryClassLedger;
import com.braverel.db.po.TLedger;
import com.braverel.db.po.TPayCondition;
import com.braverel.db.po.TPayConditionLedger;
import com.braverel.db.po.TPerson;
import com.braverel.db.po.TPersonLedger;
import com.braverel.db.po.TSaleType;
import com.braverel.db.po.TSaleTypeLedger;
import com.braverel.db.po.TSettleTypeLedger;
import com.braverel.db.po.TShippingType;
import com.braverel.db.po.TShippingTypeLedger;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Dao - 取得基础数据
 * 
 */
public class BaseDataDao extends BaseDao {
	/**
	 * 查询TLedger单据
	 * 
	 * @param ledger
	 *            帐套
	 * @return
	 * @throws Exception
	 */
	public List<TLedger> findLedger(String ledger) throws Exception {
		// An empty ledger returns null rather than an empty list, so callers must test for null.
		// Unlike the paged overload below, this overload compares the ledger exactly with =
		// instead of a LIKE pattern.
		if (StringUtil.isEmpty(ledger)) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		// The always-true 1<>2 gives the WHERE clause a fixed start, so every filter appended
		// later can begin with " and" whichever filters are present.
		sb.append("select distinct c from TLedger as c where 1<>2");

		// Keys put into this map must match the :name placeholders appended to sb, because the
		// whole map is handed to setQueryParaments in one call.
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append(" and c.ledger =:ledger");
		map.put("ledger", ledger);

		// Descending id order returns the highest ids first.
		sb.append(" order by c.id desc");

		Session session = null;
		session = getSession();
		Query query = session.createQuery(sb.toString());
		// setQueryParaments is inherited from BaseDao. It receives every placeholder value
		// collected while the string was built, so a clause appended without a matching map entry
		// would leave a parameter unbound.
		setQueryParaments(query, map);
		@SuppressWarnings("unchecked")
		List<TLedger> list = query.list();
		releaseSession(session);
		return list;
	}

	/**
	 * 查询TLedger单据
	 * 
	 * @param ledger
	 *            帐套
	 * @param pageNo
	 *            当前页
	 * @param pageSize
	 *            每页尺寸
	 * @return
	 * @throws Exception
	 */
	public List<TLedger> findLedger(String ledger, int pageNo, int pageSize)
			throws Exception {
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct c from TLedger as c where 1<>2");

		HashMap<String, Object> map = new HashMap<String, Object>();

		// Here an empty ledger means no ledger filter at all. A non-empty ledger becomes a
		// substring match: "01" turns into the pattern "%01%", which matches "01", "A01" and
		// "A01B" alike.
		if (!StringUtil.isEmpty(ledger)) {
			sb.append(" and c.ledger like :ledger");
			map.put("ledger", "%" + ledger + "%");
		}

		sb.append(" order by c.id desc");

		Session session = null;
		session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);

		// Paging applies only when both pageNo and pageSize differ from -1. pageNo is 1-based, so
		// pageNo 3 with pageSize 20 skips (3-1)*20 = 40 rows and returns at most 20. Passing -1
		// for either argument returns every matching row.
		if (pageNo != -1 && pageSize != -1) {
			query.setFirstResult((pageNo - 1) * pageSize);
			query.setMaxResults(pageSize);
		}

		@SuppressWarnings("unchecked")
		List<TLedger> list = query.list();
		releaseSession(session);
		return list;
	}

	/**
	 * 查询TLedger单据总数
	 * 
	 * @param ledger
	 *            帐套
	 * @return
	 * @throws Exception
	 */
	public Long findLedgerCount(String ledger) throws Exception {
		StringBuffer sb = new StringBuffer();
		// count(distinct c) counts entities, not joined rows. The filter copies the paged
		// findLedger, so the result gives the total behind its pages: 45 rows at pageSize 20 make
		// 3 pages.
		sb.append("select count(distinct c) from TLedger as c where 1<>2");
		HashMap<String, Object> map = new HashMap<String, Object>();
		if (!StringUtil.isEmpty(ledger)) {
			sb.append(" and c.ledger like :ledger");
			map.put("ledger", "%" + ledger + "%");
		}
		Session session = null;
		session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		// Hibernate returns an HQL count as a Long, which makes this cast hold; with no matching
		// rows the count is 0, not null.
		Long size = (Long) query.uniqueResult();
		releaseSession(session);
		return size;
	}

	/**
	 * 根据id，帐套，filter字段查询，返回总数
	 * 
	 * @param className
	 * @param propertyName
	 * @param propertyValue
	 * @param ledger
	 * @return
	 * @throws Exception
	 */
	public Long findObjectCount(String className, String propertyName,
			Integer propertyValue, String ledger) throws Exception {
		// An empty class name returns 0 straight away, before any query text is built or session
		// opened.
		if (StringUtil.isEmpty(className)) {
			return 0L;
		}
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();

		// Entity names cannot be bound as parameters, so className is spliced into the text.
		// identifierPath throws IllegalArgumentException for a null or malformed name before a
		// session is obtained.
		sb.append("select count(distinct c) from ").append(
				identifierPath(className)).append(" as c where 1<>2");

		// The ledger test here is an exact match, unlike the LIKE used by the list and count
		// queries further down.
		if (!StringUtil.isEmpty(ledger)) {
			sb.append(" and c.ledger =:ledger");
			map.put("ledger", ledger);
		}
		// The property filter needs both a name and a non-null value, and it compares the id of
		// the associated entity. For example, propertyName "TDepartment" with value 7 appends "
		// and c.TDepartment.id =:propertyName", which is bound to 7.
		if (!StringUtil.isEmpty(propertyName) && propertyValue != null) {
			sb.append(" and c.").append(identifierPath(propertyName)).append(".id =:propertyName");
			map.put("propertyName", propertyValue);
		}
		Session session = null;
		session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		Long size = (Long) query.uniqueResult();
		releaseSession(session);
		return size;
	}

	/**
	 * 根据id，帐套，filter字段查询，返回总数
	 * 
	 * @param className
	 * @param propertyName
	 * @param propertyValue
	 * @param ledger
	 * @return
	 * @throws Exception
	 */
	public Long findStringCount(String className, String propertyName,
			String propertyValue, String ledger) throws Exception {
		// Same shape as findObjectCount, except that the value is a String compared with the
		// property itself rather than with an associated id.
		if (StringUtil.isEmpty(className)) {
			return 0L;
		}
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();

		sb.append("select count(distinct c) from ").append(
				identifierPath(className)).append(" as c where 1<>2");

		if (!StringUtil.isEmpty(ledger)) {
			sb.append(" and c.ledger =:ledger");
			map.put("ledger", ledger);
		}
		// An empty propertyValue drops the property filter entirely, so the count then covers
		// every row of the class, restricted only by ledger.
		if (!StringUtil.isEmpty(propertyName)
				&& !StringUtil.isEmpty(propertyValue)) {
			sb.append(" and c.").append(identifierPath(propertyName)).append(
					" =:propertyName");
			map.put("propertyName", propertyValue);
		}
		Session session = null;
		session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		Long size = (Long) query.uniqueResult();
		releaseSession(session);
		return size;
	}

	/**
	 * @param ledgerId
	 * @param objName
	 * @return
	 * @throws Exception
	 */
	public Object findLedger(Integer ledgerId, String objName)
			throws Exception {
		// Loads one instance of any named entity by primary key. A null id or empty objName
		// returns null without touching the session.
		if (ledgerId == null || StringUtil.isEmpty(objName)) {
			return null;
		}

		StringBuffer sb = new StringBuffer();
		// Only objName is spliced into the text, after identifierPath has checked it; the id is
		// bound as the :id parameter.
		sb.append("from ").append(identifierPath(objName)).append(
				" as c where 1<>2 and c.id =:id");

		Session session = null;
		session = getSession();

		Query query = session.createQuery(sb.toString());
		query.setParameter("id", ledgerId);
		// uniqueResult returns null when no row has this id, so a null result does not mean the
		// arguments were rejected.
		Object list = query.uniqueResult();
		releaseSession(session);
		return list;
	}

	/**
	 * 按帐套、编码、名称查询单据总数
	 * 
	 * @param ledger
	 * @param code
	 * @param name
	 * @param deptIsNull
	 * @param selectName
	 * @param joinName
	 * @return
	 * @throws Exception
	 */
	public Long findLedgerCount(String ledger, String code, String name,
			boolean deptIsNull, String selectName, String joinName)
			throws Exception {
		// Generic count for any entity with ledger, name and code properties. selectName is
		// required: identifierPath throws when it is null, before any session is opened.
		StringBuffer sb = new StringBuffer();
		sb.append("select count(distinct c) from ").append(
				identifierPath(selectName)).append(" as c where 1<>2");
		// joinName is read only when deptIsNull is true, so it may be null otherwise. When read,
		// the clause keeps only rows whose joinName association is unset.
		if (deptIsNull)
			sb.append(" and c.").append(identifierPath(joinName)).append(" is NULL");

		HashMap<String, Object> map = new HashMap<String, Object>();

		// Each non-empty argument adds one substring filter. With ledger "A", an empty name and
		// code "01", the query gains "c.ledger like %A%" and "c.code like %01%" and nothing for
		// name.
		if (!StringUtil.isEmpty(ledger)) {
			sb.append(" and c.ledger like :ledger");
			map.put("ledger", "%" + ledger + "%");
		}
		if (!StringUtil.isEmpty(name)) {
			sb.append(" and c.name like :name");
			map.put("name", "%" + name + "%");
		}
		if (!StringUtil.isEmpty(code)) {
			sb.append(" and c.code like :code");
			map.put("code", "%" + code + "%");
		}
		Session session = null;
		session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		Long size = (Long) query.uniqueResult();
		releaseSession(session);
		return size;
	}

	/**
	 * 查询币种单据
	 * 
	 * @param id
	 *            币种单据id
	 * @return
	 * @throws
	 */
	public TCurrency findCurrency(Integer id) throws Exception {
		// A null id returns null before a session is obtained.
		if (id == null) {
			return null;
		}

		StringBuffer sb = new StringBuffer();
		// The soft-delete test keeps rows whose isDelete is anything but 1, including NULL. NULL
		// needs its own test because NULL <> 1 is not true in SQL. The left join fetch loads cls
		// in the same query and still returns a currency that has none.
		sb.append(
				"from TCurrency as c left join fetch c.cls where (c.isDelete <> 1 or c.isDelete is NULL) and c.id =:id")
				.append("");

		Session session = null;
		session = getSession();

		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		// The result is null both when the id does not exist and when the row is marked deleted;
		// callers cannot tell these cases apart.
		TCurrency list = (TCurrency) query.uniqueResult();
		releaseSession(session);
		return list;
	}

	/**
	 * 查询币种单据
	 * 
	 * @param code
	 *            币种单据编码
	 * @param name
	 *            币种单据名称
	 * @param pageNo
	 *            当前页
	 * @param pageSize
	 *            每页尺寸
	 * @return
	 * @throws
	 */
	public List<TCurrency> findCurrency(String code, String name, int pageNo,
			int pageSize) throws Exception {
		StringBuffer sb = new StringBuffer();
		// select distinct collapses the repeated rows a fetch join produces when cls holds several
		// entries for one currency, so each TCurrency appears once in the list.
		sb
				.append(
						"select distinct c from TCurrency as c left join fetch c.cls where (c.isDelete <> 1 or c.isDelete is NULL)")
				.append("");

		HashMap<String, Object> map = new HashMap<String, Object>();
		// name is matched against currencyName and code against the code property, each as a
		// %value% substring. The two filters combine with AND, and empty values add nothing.
		if (!StringUtil.isEmpty(name)) {
			sb.append(" and c.currencyName like :name");
			map.put("name", "%" + name + "%");
		}
		if (!StringUtil.isEmpty(code)) {
			sb.append(" and c.code like :code");
			map.put("code", "%" + code + "%");
		}

		sb.append(" order by c.id desc");

		Session session = null;
		session = getSession();

		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);

		// 1-based paging as in findLedger: pageNo 1 with pageSize 10 starts at row 0 and returns
		// rows 0 to 9.
		if (pageNo != -1 && pageSize != -1) {
			query.setFirstResult((pageNo - 1) * pageSize);
			query.setMaxResults(pageSize);
		}

		@SuppressWarnings("unchecked")
		List<TCurrency> list = query.list();
		releaseSession(session);
		return list;
	}

	/**
	 * 查询币种单据总数
	 * 
	 * @param code
	 *            币种编码
	 * @param name
	 *            币种名称
	 * @return
	 * @throws
	 */
	public Long findCurrencyCount(String code, String name) throws Exception {
		StringBuffer sb = new StringBuffer();
		// The count leaves out the fetch join, which does not change how many distinct currencies
		// match. It therefore pairs with the paged findCurrency for the same code and name.
		sb
				.append(
						"select count(distinct c) from TCurrency as c where (c.isDelete <> 1 or c.isDelete is NULL)")
				.append("");
		HashMap<String, Object> map = new HashMap<String, Object>();
		if (!StringUtil.isEmpty(name)) {
			sb.append(" and c.currencyName like :name");
			map.put("name", "%" + name + "%");
		}
		if (!StringUtil.isEmpty(code)) {
			sb.append(" and c.code like :code");
			map.put("code", "%" + code + "%");
		}
		Session session = null;
		session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		Long size = (Long) query.uniqueResult();
		releaseSession(session);
		return size;
	}

	/**
	 * 精确查询币种单据
	 * 
	 * @param code
	 *            币种编码
	 * @param name
	 *            币种名称
	 * @return
	 * @throws
	 */
	public List<TCurrency> findPreciseCurrency(String code, String name)
			throws Exception {
		// Exact-match counterpart of findCurrency: values are compared with =, no % is added, and
		// there is no paging. With both code and name empty it returns every currency not marked
		// deleted.
		StringBuffer sb = new StringBuffer();
		sb
				.append(
						"select distinct c from TCurrency as c left join fetch c.cls where (c.isDelete <> 1 or c.isDelete is NULL)")
				.append("");

		HashMap<String, Object> map = new HashMap<String, Object>();
		if (!StringUtil.isEmpty(name)) {
			sb.append(" and c.currencyName =:name");
			map.put("name", name);
		}
		if (!StringUtil.isEmpty(code)) {
			sb.append(" and c.code =:code");
			map.put("code", code);
		}

		sb.append(" order by c.id desc");

		Session session = null;
		session = getSession();

		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);

		@SuppressWarnings("unchecked")
		List<TCurrency> list = query.list();
		releaseSession(session);
		return list;
	}

	/**
	 * 查询币种单据
	 * 
	 * @param ledger
	 *            帐套
	 * @param code
	 *            币种编码
	 * @param name
	 *            币种名称
	 * @param currencyIsNull
	 *            是否已经关联单据
	 * @param pageNo
	 *            当前页
	 * @param pageSize
	 *            每页尺寸
	 * @return
	 * @throws
	 */
	public List<TCurrencyLedger> findCurrencyLedger(String ledger, String code,
			String name, boolean currencyIsNull, int pageNo, int pageSize)
			throws Exception {
		// Lists per-ledger currency rows, filtered on the ledger entity's own ledger, name and
		// code fields rather than on TCurrency's fields.
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct c from TCurrencyLedger as c where 1<>2");

		// When currencyIsNull is true, only ledger rows with no linked TCurrency are returned.
		// False adds no condition, so linked and unlinked rows both appear.
		if (currencyIsNull)
			sb.append(" and c.TCurrency is NULL");

		HashMap<String, Object> map = new HashMap<String, Object>();
		if (!StringUtil.isEmpty(ledger)) {
			sb.append(" and c.ledger like :ledger");
			map.put("ledger", "%" + ledger + "%");
		}
		if (!StringUtil.isEmpty(name)) {
			sb.append(" and c.name like :name");
			map.put("name", "%" + name + "%");
		}
		if (!StringUtil.isEmpty(code)) {
			sb.append(" and c.code like :code");
			map.put("code", "%" + code + "%");
		}

		sb.append(" order by c.id desc");

		Session session = null;
		session = getSession();

		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);

		// Paging works as in the other list methods; leaving it off with -1 returns every ledger
		// row that passes the filters.
		if (pageNo != -1 && pageSize != -1) {
			query.setFirstResult((pageNo - 1) * pageSize);
			query.setMaxResults(pageSize);
		}

		@SuppressWarnings("unchecked")
		List<TCurrencyLedger> list = query.list();
		releaseSession(session);
		return list;
	}

	/**
	 * 查询TShippingType单据
	 * 
	 * @param id
	 *            运输方式单据id
	 * @return
	 * @throws Exception
	 */
	public TShippingType findShippingType(Integer id) throws Exception {
		// By-id lookup in the same form as findCurrency, fetching stls with the row and returning
		// null for a missing or deleted id.
		if (id == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb
				.append(
						"from TShippingType as c left join fetch c.stls where (c.isDelete <> 1 or c.isDelete is NULL) and c.id =:id")
				.append("");

		Session session = null;
		session = getSession();

		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		TShippingType list = (TShippingType) query.uniqueResult();
		releaseSession(session);
		return list;
	}

	/**
	 * 精确查询运输方式单据
	 * 
	 * @param code
	 *            运输方式编码
	 * @param name
	 *            运输方式名称
	 * @return
	 * @throws Exception
	 */
	public List<TShippingType> findPreciseShippingType(String code, String name)
			throws Exception {
		// Exact match on shippingName and shippingCode. These property names differ from the plain
		// name and code used by TShippingTypeLedger.
		StringBuffer sb = new StringBuffer();
		sb
				.append(
						"select distinct c from TShippingType as c left join fetch c.stls where (c.isDelete <> 1 or c.isDelete is NULL)")
				.append("");

		HashMap<String, Object> map = new HashMap<String, Object>();
		if (!StringUtil.isEmpty(name)) {
			sb.append(" and c.shippingName =:name");
			map.put("name", name);
		}
		if (!StringUtil.isEmpty(code)) {
			sb.append(" and c.shippingCode =:code");
			map.put("code", code);
		}

		sb.append(" order by c.id desc");

		Session session = null;
		session = getSession();

		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);

		@SuppressWarnings("unchecked")
		List<TShippingType> list = query.list();
		releaseSession(session);
		return list;
	}

	/**
	 * 查询运输方式单据
	 * 
	 * @param code
	 *            运输方式编码
	 * @param name
	 *            运输方式名称
	 * @param pageNo
	 *            当前页
	 * @param pageSize
	 *            每页尺寸
	 * @return
	 * @throws
	 */
	public List<TShippingType> findShippingType(String code, String name,
			int pageNo, int pageSize) throws Exception {
		// Substring version of findPreciseShippingType with paging. Its count partner is
		// findShippingTypeCount with the same code and name.
		StringBuffer sb = new StringBuffer();
		sb
				.append(
						"select distinct c from TShippingType as c left join fetch c.stls where (c.isDelete <> 1 or c.isDelete is NULL)")
				.append("");

		HashMap<String, Object> map = new HashMap<String, Object>();
		if (!StringUtil.isEmpty(name)) {
			sb.append(" and c.shippingName like :name");
			map.put("name", "%" + name + "%");
		}
		if (!StringUtil.isEmpty(code)) {
			sb.append(" and c.shippingCode like :code");
			map.put("code", "%" + code + "%");
		}

		sb.append(" order by c.id desc");

		Session session = null;
		session = getSession();

		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);

		if (pageNo != -1 && pageSize != -1) {
			query.setFirstResult((pageNo - 1) * pageSize);
			query.setMaxResults(pageSize);
		}

		@SuppressWarnings("unchecked")
		List<TShippingType> list = query.list();
		releaseSession(session);
		return list;
	}

	/**
	 * 查询运输方式单据总数
	 * 
	 * @param code
	 *            运输方式编码
	 * @param name
	 *            运输方式名称
	 * @return
	 * @throws Exception
	 */
	public Long findShippingTypeCount(String code, String name)
			throws Exception {
		// Mirrors the filters of the paged findShippingType without the stls fetch, so the total
		// matches the rows that query can page through.
		StringBuffer sb = new StringBuffer();
		sb
				.append(
						"select count(distinct c) from TShippingType as c where (c.isDelete <> 1 or c.isDelete is NULL)")
				.append("");
		HashMap<String, Object> map = new HashMap<String, Object>();
		if (!StringUtil.isEmpty(name)) {
			sb.append(" and c.shippingName like :name");
			map.put("name", "%" + name + "%");
		}
		if (!StringUtil.isEmpty(code)) {
			sb.append(" and c.shippingCode like :code");
			map.put("code", "%" + code + "%");
		}
		Session session = null;
		session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		Long size = (Long) query.uniqueResult();
		releaseSession(session);
		return size;
	}

	/**
	 * 查询运输方式单据
	 * 
	 * @param ledger
	 *            帐套
	 * @param code
	 *            运输方式编码
	 * @param name
	 *            运输方式名称
	 * @param shippingTypeIsNull
	 *            是否已经关联单据
	 * @param pageNo
	 *            当前页
	 * @param pageSize
	 *            每页尺寸
	 * @return
	 * @throws
	 */
	public List<TShippingTypeLedger> findShippingTypeLedger(String ledger,
			String code, String name, boolean shippingTypeIsNull, int pageNo,
			int pageSize) throws Exception {
		// Per-ledger shipping types, filtered by substring on ledger, name and code.
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct c from TShippingTypeLedger as c where 1<>2");

		// shippingTypeIsNull true limits the result to ledger rows not yet linked to a
		// TShippingType; false leaves the link unfiltered.
		if (shippingTypeIsNull)
			sb.append(" and c.TShippingType is NULL");

		HashMap<String, Object> map = new HashMap<String, Object>();
		if (!StringUtil.isEmpty(ledger)) {
			sb.append(" and c.ledger like :ledger");
			map.put("ledger", "%" + ledger + "%");
		}
		if (!StringUtil.isEmpty(name)) {
			sb.append(" and c.name like :name");
			map.put("name", "%" + name + "%");
		}
		if (!StringUtil.isEmpty(code)) {
			sb.append(" and c.code like :code");
			map.put("code", "%" + code + "%");
		}

		sb.append(" order by c.id desc");

		Session session = null;
		session = getSession();

		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);

		if (pageNo != -1 && pageSize != -1) {
			query.setFirstResult((pageNo - 1) * pageSize);
			query.setMaxResults(pageSize);
		}

		@SuppressWarnings("unchecked")
		List<TShippingTypeLedger> list = query.list();
		releaseSession(session);
		return list;
	}

	/**
	 * 查询TDepartment单据
	 * 
	 * @param id
	 *            部门单据id
	 * @return
	 * @throws Exception
	 */
	public TDepartment findDepartment(Integer id) throws Exception {
		// Department by id with its dls fetched in the same query; null is returned for a null,
		// missing or deleted id.
		if (id == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb
				.append(
						"from TDepartment as c left join fetch c.dls where (c.isDelete <> 1 or c.isDelete is NULL) and c.id =:id")
				.append("");

		Session session = null;
		session = getSession();

		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		TDepartment list = (TDepartment) query.uniqueResult();
		releaseSession(session);
		return list;
	}

	/**
	 * 精确查询部门单据
	 * 
	 * @param code
	 *            部门编码
	 * @param name
	 *            部门名称
	 * @return
	 * @throws Exception
	 */
	public List<TDepartment> findPreciseDepartment(String code, String name)
			throws Exception {
		// Exact match on departmentName and departmentCode; both empty returns all departments not
		// marked deleted, newest id first.
		StringBuffer sb = new StringBuffer();
		sb
				.append(
						"select distinct c from TDepartment as c left join fetch c.dls where (c.isDelete <> 1 or c.isDelete is NULL)")
				.append("");

		HashMap<String, Object> map = new HashMap<String, Object>();
		if (!StringUtil.isEmpty(name)) {
			sb.append(" and c.departmentName =:name");
			map.put("name", name);
		}
		if (!StringUtil.isEmpty(code)) {
			sb.append(" and c.departmentCode =:code");
			map.put("code", code);
		}

		sb.append(" order by c.id desc");

		Session session = null;
		session = getSession();

		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);

		@SuppressWarnings("unchecked")
		List<TDepartment> list = query.list();
		releaseSession(session);
		return list;
	}

	/**
	 * 查询部门单据
	 * 
	 * @param code
	 *            部门单据编码
	 * @param name
	 *            部门单据名称
	 * @param pageNo
	 *            当前页
	 * @param pageSize
	 *            每页尺寸
	 * @return
	 * @throws Exception
	 */
	public List<TDepartment> findDepartment(String code, String name, int pageNo,
			int pageSize) throws Exception {
		// Substring search on departmentName and departmentCode, with optional paging.
		StringBuffer sb = new StringBuffer();
		sb
				.append(
						"select distinct c from TDepartment as c left join fetch c.dls where ((c.isDelete <> 1 or c.isDelete is NULL) or c.isDelete is NULL)")
				.append("");

		HashMap<String, Object> map = new HashMap<String, Object>();
		if (!StringUtil.isEmpty(name)) {
			sb.append(" and c.departmentName like :name");
			map.put("name", "%" + name + "%");
		}
		if (!StringUtil.isEmpty(code)) {
			sb.append(" and c.departmentCode like :code");
			map.put("code", "%" + code + "%");
		}

		// Departments are ordered by departmentName descending rather than by id, so the first
		// page holds the names that sort last.
		sb.append(" order by c.departmentName desc");

		Session session = null;
		session = getSession();

		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);

		if (pageNo != -1 && pageSize != -1) {
			query.setFirstResult((pageNo - 1) * pageSize);
			query.setMaxResults(pageSize);
		}

		@SuppressWarnings("unchecked")
		List<TDepartment> list = query.list();
		releaseSession(session);
		return list;
	}

	/**
	 * 查询部门单据总数
	 * 
	 * @param code
	 *            部门编码
	 * @param name
	 *            部门名称
	 * @return
	 * @throws
	 */
	public Long findDepartmentCount(String code, String name) throws Exception {
		// Same filters as the paged findDepartment; the count needs no order by, since ordering
		// does not change the total.
		StringBuffer sb = new StringBuffer();
		sb
				.append(
						"select count(distinct c) from TDepartment as c where ((c.isDelete <> 1 or c.isDelete is NULL) or c.isDelete is NULL)")
				.append("");
		HashMap<String, Object> map = new HashMap<String, Object>();
		if (!StringUtil.isEmpty(name)) {
			sb.append(" and c.departmentName like :name");
			map.put("name", "%" + name + "%");
		}
		if (!StringUtil.isEmpty(code)) {
			sb.append(" and c.departmentCode like :code");
			map.put("code", "%" + code + "%");
		}
		Session session = null;
		session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		Long size = (Long) query.uniqueResult();
		releaseSession(session);
		return size;
	}

	/**
	 * 查询部门单据
	 * 
	 * @param ledger
	 *            帐套
	 * @param code
	 *            部门编码
	 * @param name
	 *            部门名称
	 * @param deptIsNull
	 *            是否已经关联单据
	 * @param pageNo
	 *            当前页
	 * @param pageSize
	 *            每页尺寸
	 * @return
	 * @throws
	 */
	public List<TDepartmentLedger> findDepartmentLedger(String ledger, String code,
			String name, boolean deptIsNull, int pageNo, int pageSize)
			throws Exception {
		// Per-ledger departments with substring filters on ledger, name and code.
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct c from TDepartmentLedger as c where 1<>2");

		// deptIsNull true keeps only ledger departments not yet linked to a TDepartment.
		if (deptIsNull)
			sb.append(" and c.TDepartment is NULL");

		HashMap<String, Object> map = new HashMap<String, Object>();
		if (!StringUtil.isEmpty(ledger)) {
			sb.append(" and c.ledger like :ledger");
			map.put("ledger", "%" + ledger + "%");
		}
		if (!StringUtil.isEmpty(name)) {
			sb.append(" and c.name like :name");
			map.put("name", "%" + name + "%");
		}
		if (!StringUtil.isEmpty(code)) {
			sb.append(" and c.code like :code");
			map.put("code", "%" + code + "%");
		}

		sb.append(" order by c.id desc");

		Session session = null;
		session = getSession();

		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);

		if (pageNo != -1 && pageSize != -1) {
			query.setFirstResult((pageNo - 1) * pageSize);
			query.setMaxResults(pageSize);
		}

		@SuppressWarnings("unchecked")
		List<TDepartmentLedger> list = query.list();
		releaseSession(session);
		return list;
	}

	/**
	 * 查询TPayCondition单据
	 * 
	 * @param id
	 *            付款条件单据id
	 * @return
	 * @throws Exception
	 */
	public TPayCondition findPayCondition(Integer id) throws Exception {
		// Pay condition by id with pcls fetched; the soft-delete test means a deleted row reads as
		// absent.
		if (id == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb
				.append(
						"from TPayCondition as c left join fetch c.pcls where (c.isDelete <> 1 or c.isDelete is NULL) and c.id =:id")
				.append("");

		Session session = null;
		session = getSession();

		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		TPayCondition list = (TPayCondition) query.uniqueResult();
		releaseSession(session);
		return list;
	}

	/**
	 * 精确查询付款条件单据
	 * 
	 * @param code
	 *            付款条件编码
	 * @param name
	 *            付款条件名称
	 * @return
	 * @throws Exception
	 */
	public List<TPayCondition> findPrecisePayCondition(String code, String name)
			throws Exception {
		// Exact match on payName and payCode, unpaged and ordered by id descending.
		StringBuffer sb = new StringBuffer();
		sb
				.append(
						"select distinct c from TPayCondition as c left join fetch c.pcls where (c.isDelete <> 1 or c.isDelete is NULL)")
				.append("");

		HashMap<String, Object> map = new HashMap<String, Object>();
		if (!StringUtil.isEmpty(name)) {
			sb.append(" and c.payName =:name");
			map.put("name", name);
		}
		if (!StringUtil.isEmpty(code)) {
			sb.append(" and c.payCode =:code");
			map.put("code", code);
		}

		sb.append(" order by c.id desc");

		Session session = null;
		session = getSession();

		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);

		@SuppressWarnings("unchecked")
		List<TPayCondition> list = query.list();
		releaseSession(session);
		return list;
	}

	/**
	 * 查询付款条件单据
	 * 
	 * @param code
	 *            付款条件编码
	 * @param name
	 *            付款条件名称
	 * @param pageNo
	 *            当前页
	 * @param pageSize
	 *            每页尺寸
	 * @return
	 * @throws Exception
	 */
	public List<TPayCondition> findPayCondition(String code, String name, int pageNo,
			int pageSize) throws Exception {
		// Substring match on payName and payCode with optional 1-based paging.
		StringBuffer sb = new StringBuffer();
		sb
				.append(
						"select distinct c from TPayCondition as c left join fetch c.pcls where (c.isDelete <> 1 or c.isDelete is NULL)")
				.append("");

		HashMap<String, Object> map = new HashMap<String, Object>();
		if (!StringUtil.isEmpty(name)) {
			sb.append(" and c.payName like :name");
			map.put("name", "%" + name + "%");
		}
		if (!StringUtil.isEmpty(code)) {
			sb.append(" and c.payCode like :code");
			map.put("code", "%" + code + "%");
		}

		sb.append(" order by c.id desc");

		Session session = null;
		session = getSession();

		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);

		if (pageNo != -1 && pageSize != -1) {
			query.setFirstResult((pageNo - 1) * pageSize);
			query.setMaxResults(pageSize);
		}

		@SuppressWarnings("unchecked")
		List<TPayCondition> list = query.list();
		releaseSession(session);
		return list;
	}

	/**
	 * 查询付款条件单据总数
	 * 
	 * @param code
	 *            付款条件编码
	 * @param name
	 *            付款条件名称
	 * @return
	 * @throws Exception
	 */
	public Long findPayConditionCount(String code, String name) throws Exception {
		// Counts with the filters of the paged findPayCondition, for computing its page total.
		StringBuffer sb = new StringBuffer();
		sb
				.append(
						"select count(distinct c) from TPayCondition as c where (c.isDelete <> 1 or c.isDelete is NULL)")
				.append("");
		HashMap<String, Object> map = new HashMap<String, Object>();
		if (!StringUtil.isEmpty(name)) {
			sb.append(" and c.payName like :name");
			map.put("name", "%" + name + "%");
		}
		if (!StringUtil.isEmpty(code)) {
			sb.append(" and c.payCode like :code");
			map.put("code", "%" + code + "%");
		}
		Session session = null;
		session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		Long size = (Long) query.uniqueResult();
		releaseSession(session);
		return size;
	}

	/**
	 * 查询付款条件单据
	 * 
	 * @param ledger
	 *            帐套
	 * @param code
	 *            付款条件编码
	 * @param name
	 *            付款条件名称
	 * @param payConditionIsNull
	 *            是否已经关联单据
	 * @param pageNo
	 *            当前页
	 * @param pageSize
	 *            每页尺寸
	 * @return
	 * @throws Exception
	 */
	public List<TPayConditionLedger> findPayConditionLedger(String ledger, String code,
			String name, boolean payConditionIsNull, int pageNo, int pageSize)
			throws Exception {
		// Per-ledger pay conditions; ledger, name and code filters are substring matches on the
		// ledger entity.
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct c from TPayConditionLedger as c where 1<>2");

		// payConditionIsNull true keeps only ledger rows without a linked TPayCondition.
		if (payConditionIsNull)
			sb.append(" and c.TPayCondition is NULL");

		HashMap<String, Object> map = new HashMap<String, Object>();
		if (!StringUtil.isEmpty(ledger)) {
			sb.append(" and c.ledger like :ledger");
			map.put("ledger", "%" + ledger + "%");
		}
		if (!StringUtil.isEmpty(name)) {
			sb.append(" and c.name like :name");
			map.put("name", "%" + name + "%");
		}
		if (!StringUtil.isEmpty(code)) {
			sb.append(" and c.code like :code");
			map.put("code", "%" + code + "%");
		}

		sb.append(" order by c.id desc");

		Session session = null;
		session = getSession();

		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);

		if (pageNo != -1 && pageSize != -1) {
			query.setFirstResult((pageNo - 1) * pageSize);
			query.setMaxResults(pageSize);
		}

		@SuppressWarnings("unchecked")
		List<TPayConditionLedger> list = query.list();
		releaseSession(session);
		return list;
	}

	/**
	 * 查询TPerson单据
	 * 
	 * @param id
	 *            人员单据id
	 * @return
	 * @throws Exception
	 */
	public TPerson findPerson(Integer id) throws Exception {
		// Person by id, fetching both pls and TDepartment in one query. The left joins still
		// return a person with no department or no pls entries.
		if (id == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb
				.append(
						"from TPerson as c left join fetch c.pls left join fetch c.TDepartment where (c.isDelete <> 1 or c.isDelete is NULL) and c.id =:id")
				.append("");

		Session session = null;
		session = getSession();

		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		TPerson list = (TPerson) query.uniqueResult();
		releaseSession(session);
		return list;
	}

	/**
	 * 精确查询人员单据
	 * 
	 * @param code
	 *            人员编码
	 * @param name
	 *            人员名称
	 * @return
	 * @throws Exception
	 */
	public List<TPerson> findPrecisePerson(String code, String name)
			throws Exception {
		// Exact match on personName and personCode, with the same two fetch joins as the by-id
		// lookup.
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct c from TPerson as c left join fetch c.pls left join fetch c.TDepartment where (c.isDelete <> 1 or c.isDelete is NULL)");

		HashMap<String, Object> map = new HashMap<String, Object>();
		if (!StringUtil.isEmpty(name)) {
			sb.append(" and c.personName =:name");
			map.put("name", name);
		}
		if (!StringUtil.isEmpty(code)) {
			sb.append(" and c.personCode =:code");
			map.put("code", code);
		}

		sb.append(" order by c.id desc");

		Session session = null;
		session = getSession();

		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);

		@SuppressWarnings("unchecked")
		List<TPerson> list = query.list();
		releaseSession(session);
		return list;
	}

	/**
	 * 查询人员单据
	 * 
	 * @param code
	 *            人员编码
	 * @param name
	 *            人员名称
	 * @param pageNo
	 *            当前页
	 * @param pageSize
	 *            每页尺寸
	 * @return
	 * @throws Exception
	 */
	public List<TPerson> findPerson(String code, String name, int pageNo,
			int pageSize) throws Exception {
		// Substring search on personName and personCode with optional paging; the department comes
		// loaded with each person.
		StringBuffer sb = new StringBuffer();
		sb
				.append(
						"select distinct c from TPerson as c left join fetch c.pls left join fetch c.TDepartment where (c.isDelete <> 1 or c.isDelete is NULL)")
				.append("");

		HashMap<String, Object> map = new HashMap<String, Object>();
		if (!StringUtil.isEmpty(name)) {
			sb.append(" and c.personName like :name");
			map.put("name", "%" + name + "%");
		}
		if (!StringUtil.isEmpty(code)) {
			sb.append(" and c.personCode like :code");
			map.put("code", "%" + code + "%");
		}

		sb.append(" order by c.id desc");

		Session session = null;
		session = getSession();

		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);

		if (pageNo != -1 && pageSize != -1) {
			query.setFirstResult((pageNo - 1) * pageSize);
			query.setMaxResults(pageSize);
		}

		@SuppressWarnings("unchecked")
		List<TPerson> list = query.list();
		releaseSession(session);
		return list;
	}

	/**
	 * 查询人员单据总数
	 * 
	 * @param code
	 *            人员编码
	 * @param name
	 *            人员名称
	 * @return
	 * @throws Exception
	 */
	public Long findPersonCount(String code, String name) throws Exception {
		// Counts the same persons the paged findPerson filters, leaving out both fetch joins since
		// they do not change the distinct total.
		StringBuffer sb = new StringBuffer();
		sb
				.append(
						"select count(distinct c) from TPerson as c where (c.isDelete <> 1 or c.isDelete is NULL)")
				.append("");
		HashMap<String, Object> map = new HashMap<String, Object>();
		if (!StringUtil.isEmpty(name)) {
			sb.append(" and c.personName like :name");
			map.put("name", "%" + name + "%");
		}
		if (!StringUtil.isEmpty(code)) {
			sb.append(" and c.personCode like :code");
			map.put("code", "%" + code + "%");
		}
		Session session = null;
		session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		Long size = (Long) query.uniqueResult();
		releaseSession(session);
		return size;
	}

	/**
	 * 查询人员单据
	 * 
	 * @param ledger
	 *            帐套
	 * @param code
	 *            人员编码
	 * @param name
	 *            人员名称
	 * @param personIsNull
	 *            是否已经关联单据
	 * @param pageNo
	 *            当前页
	 * @param pageSize
	 *            每页尺寸
	 * @return
	 * @throws Exception
	 */
	public List<TPersonLedger> findPersonLedger(String ledger, String code,
			String name, boolean personIsNull, int pageNo, int pageSize)
			throws Exception {
		// Fetches each ledger person's TDepartmentLedger with it, so the department is already
		// loaded on the returned rows.
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct c from TPersonLedger as c ").append(
				" left join fetch c.TDepartmentLedger").append(
				" where 1<>2");

		// personIsNull true keeps only ledger persons not yet linked to a TPerson.
		if (personIsNull)
			sb.append(" and c.TPerson is NULL");

		HashMap<String, Object> map = new HashMap<String, Object>();
		if (!StringUtil.isEmpty(ledger)) {
			sb.append(" and c.ledger like :ledger");
			map.put("ledger", "%" + ledger + "%");
		}
		if (!StringUtil.isEmpty(name)) {
			sb.append(" and c.name like :name");
			map.put("name", "%" + name + "%");
		}
		if (!StringUtil.isEmpty(code)) {
			sb.append(" and c.code like :code");
			map.put("code", "%" + code + "%");
		}

		sb.append(" order by c.id desc");

		Session session = null;
		session = getSession();

		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);

		if (pageNo != -1 && pageSize != -1) {
			query.setFirstResult((pageNo - 1) * pageSize);
			query.setMaxResults(pageSize);
		}

		@SuppressWarnings("unchecked")
		List<TPersonLedger> list = query.list();
		releaseSession(session);
		return list;
	}

	/**
	 * 查询结算方式单据
	 * 
	 * @param ledger
	 *            帐套
	 * @param code
	 *            结算方式编码
	 * @param name
	 *            结算方式名称
	 * @param pageNo
	 *            当前页
	 * @param pageSize
	 *            每页尺寸
	 * @return
	 * @throws Exception
	 */
	public List<TSettleTypeLedger> findSettleTypeLedger(String ledger, String code,
			String name, int pageNo, int pageSize) throws Exception {
		// Per-ledger settle types with optional substring filters. Unlike the other ledger lists,
		// this method has no link flag.
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct c from TSettleTypeLedger as c where 1<>2");

		HashMap<String, Object> map = new HashMap<String, Object>();
		if (!StringUtil.isEmpty(ledger)) {
			sb.append(" and c.ledger like :ledger");
			map.put("ledger", "%" + ledger + "%");
		}
		if (!StringUtil.isEmpty(name)) {
			sb.append(" and c.name like :name");
			map.put("name", "%" + name + "%");
		}
		if (!StringUtil.isEmpty(code)) {
			sb.append(" and c.code like :code");
			map.put("code", "%" + code + "%");
		}

		sb.append(" order by c.id desc");

		Session session = null;
		session = getSession();

		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);

		if (pageNo != -1 && pageSize != -1) {
			query.setFirstResult((pageNo - 1) * pageSize);
			query.setMaxResults(pageSize);
		}

		@SuppressWarnings("unchecked")
		List<TSettleTypeLedger> list = query.list();
		releaseSession(session);
		return list;
	}

	/**
	 * 查询结算方式单据总数
	 * 
	 * @param ledger
	 *            帐套
	 * @param code
	 *            结算方式编码
	 * @param name
	 *            结算方式名称
	 * @return
	 * @throws Exception
	 */
	public Long findSettleTypeLedgerCount(String ledger, String code, String name)
			throws Exception {
		// Count partner of findSettleTypeLedger with the same three optional substring filters.
		StringBuffer sb = new StringBuffer();
		sb
				.append("select count(distinct c) from TSettleTypeLedger as c where 1<>2");

		HashMap<String, Object> map = new HashMap<String, Object>();
		if (!StringUtil.isEmpty(ledger)) {
			sb.append(" and c.ledger like :ledger");
			map.put("ledger", "%" + ledger + "%");
		}
		if (!StringUtil.isEmpty(name)) {
			sb.append(" and c.name like :name");
			map.put("name", "%" + name + "%");
		}
		if (!StringUtil.isEmpty(code)) {
			sb.append(" and c.code like :code");
			map.put("code", "%" + code + "%");
		}

		Session session = null;
		session = getSession();

		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);

		Long size = (Long) query.uniqueResult();
		releaseSession(session);
		return size;
	}

	/**
	 * 查询汇率单据总数
	 * 
	 * @param ledger
	 *            帐套
	 * @return
	 * @throws Exception
	 */
	public Long findExchangeRateCount(String ledger) throws Exception {
		// Count partner of findExchangeRate; the only filter is the ledger substring.
		StringBuffer sb = new StringBuffer();
		sb.append("select count(distinct c) from TExchangeRate as c where 1<>2");

		HashMap<String, Object> map = new HashMap<String, Object>();
		if (!StringUtil.isEmpty(ledger)) {
			sb.append(" and c.ledger like :ledger");
			map.put("ledger", "%" + ledger + "%");
		}

		Session session = null;
		session = getSession();

		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);

		Long size = (Long) query.uniqueResult();
		releaseSession(session);
		return size;
	}

	/**
	 * 查询汇率单据
	 * 
	 * @param ledger
	 *            帐套
	 * @param pageNo
	 *            当前页
	 * @param pageSize
	 *            每页尺寸
	 * @return
	 * @throws Exception
	 */
	public List<TExchangeRate> findExchangeRate(String ledger, int pageNo, int pageSize)
			throws Exception {
		// Each exchange rate is returned with its TCurrencyLedger fetched, and ledger is the only
		// filter.
		StringBuffer sb = new StringBuffer();
		sb
				.append(
						"select distinct c from TExchangeRate as c left join fetch c.TCurrencyLedger where 1<>2")
				.append("");

		HashMap<String, Object> map = new HashMap<String, Object>();
		if (!StringUtil.isEmpty(ledger)) {
			sb.append(" and c.ledger like :ledger");
			map.put("ledger", "%" + ledger + "%");
		}

		sb.append(" order by c.id desc");

		Session session = null;
		session = getSession();

		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);

		if (pageNo != -1 && pageSize != -1) {
			query.setFirstResult((pageNo - 1) * pageSize);
			query.setMaxResults(pageSize);
		}

		@SuppressWarnings("unchecked")
		List<TExchangeRate> list = query.list();
		releaseSession(session);
		return list;
	}

	/**
	 * 查询TSaleType单据
	 * 
	 * @param id
	 *            销售方式单据id
	 * @return
	 * @throws Exception
	 */
	public TSaleType findSaleType(Integer id) throws Exception {
		// Sale type by id with stls fetched; null for a null, missing or deleted id.
		if (id == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb
				.append(
						"from TSaleType as c left join fetch c.stls where (c.isDelete <> 1 or c.isDelete is NULL) and c.id =:id")
				.append("");

		Session session = null;
		session = getSession();

		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		TSaleType list = (TSaleType) query.uniqueResult();
		releaseSession(session);
		return list;
	}

	/**
	 * 精确查询销售方式单据
	 * 
	 * @param code
	 *            销售方式编码
	 * @param name
	 *            销售方式名称
	 * @return
	 * @throws Exception
	 */
	public List<TSaleType> findPreciseSaleType(String code, String name)
			throws Exception {
		// Exact match on the name and code properties, unpaged, newest id first.
		StringBuffer sb = new StringBuffer();
		sb
				.append(
						"select distinct c from TSaleType as c left join fetch c.stls where (c.isDelete <> 1 or c.isDelete is NULL)")
				.append("");

		HashMap<String, Object> map = new HashMap<String, Object>();
		if (!StringUtil.isEmpty(name)) {
			sb.append(" and c.name =:name");
			map.put("name", name);
		}
		if (!StringUtil.isEmpty(code)) {
			sb.append(" and c.code =:code");
			map.put("code", code);
		}

		sb.append(" order by c.id desc");

		Session session = null;
		session = getSession();

		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);

		@SuppressWarnings("unchecked")
		List<TSaleType> list = query.list();
		releaseSession(session);
		return list;
	}

	/**
	 * 查询销售方式单据
	 * 
	 * @param code
	 *            销售方式编码
	 * @param name
	 *            销售方式名称
	 * @param pageNo
	 *            当前页
	 * @param pageSize
	 *            每页尺寸
	 * @return
	 * @throws Exception
	 */
	public List<TSaleType> findSaleType(String code, String name, int pageNo,
			int pageSize) throws Exception {
		// Substring search on name and code with optional paging, ordered by id descending.
		StringBuffer sb = new StringBuffer();
		sb
				.append(
						"select distinct c from TSaleType as c left join fetch c.stls where (c.isDelete <> 1 or c.isDelete is NULL)")
				.append("");

		HashMap<String, Object> map = new HashMap<String, Object>();
		if (!StringUtil.isEmpty(name)) {
			sb.append(" and c.name like :name");
			map.put("name", "%" + name + "%");
		}
		if (!StringUtil.isEmpty(code)) {
			sb.append(" and c.code like :code");
			map.put("code", "%" + code + "%");
		}

		sb.append(" order by c.id desc");

		Session session = null;
		session = getSession();

		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);

		if (pageNo != -1 && pageSize != -1) {
			query.setFirstResult((pageNo - 1) * pageSize);
			query.setMaxResults(pageSize);
		}

		@SuppressWarnings("unchecked")
		List<TSaleType> list = query.list();
		releaseSession(session);
		return list;
	}

	/**
	 * 查询销售方式单据总数
	 * 
	 * @param code
	 *            销售方式编码
	 * @param name
	 *            销售方式名称
	 * @return
	 * @throws Exception
	 */
	public Long findSaleTypeCount(String code, String name) throws Exception {
		// Counts the sale types the paged findSaleType would page through for the same code and
		// name.
		StringBuffer sb = new StringBuffer();
		sb
				.append(
						"select count(distinct c) from TSaleType as c where (c.isDelete <> 1 or c.isDelete is NULL)")
				.append("");
		HashMap<String, Object> map = new HashMap<String, Object>();
		if (!StringUtil.isEmpty(name)) {
			sb.append(" and c.name like :name");
			map.put("name", "%" + name + "%");
		}
		if (!StringUtil.isEmpty(code)) {
			sb.append(" and c.code like :code");
			map.put("code", "%" + code + "%");
		}
		Session session = null;
		session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		Long size = (Long) query.uniqueResult();
		releaseSession(session);
		return size;
	}

	/**
	 * 查询销售方式单据
	 * 
	 * @param ledger
	 *            帐套
	 * @param code
	 *            销售方式编码
	 * @param name
	 *            销售方式名称
	 * @param saleTypeIsNull
	 *            是否已经关联单据
	 * @param pageNo
	 *            当前页
	 * @param pageSize
	 *            每页尺寸
	 * @return
	 * @throws Exception
	 */
	public List<TSaleTypeLedger> findSaleTypeLedger(String ledger, String code,
			String name, boolean saleTypeIsNull, int pageNo, int pageSize)
			throws Exception {
		// Per-ledger sale types with substring filters on ledger, name and code.
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct c from TSaleTypeLedger as c where 1<>2");

		// saleTypeIsNull true keeps only ledger rows with no linked TSaleType.
		if (saleTypeIsNull)
			sb.append(" and c.TSaleType is NULL");

		HashMap<String, Object> map = new HashMap<String, Object>();
		if (!StringUtil.isEmpty(ledger)) {
			sb.append(" and c.ledger like :ledger");
			map.put("ledger", "%" + ledger + "%");
		}
		if (!StringUtil.isEmpty(name)) {
			sb.append(" and c.name like :name");
			map.put("name", "%" + name + "%");
		}
		if (!StringUtil.isEmpty(code)) {
			sb.append(" and c.code like :code");
			map.put("code", "%" + code + "%");
		}

		sb.append(" order by c.id desc");

		Session session = null;
		session = getSession();

		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);

		if (pageNo != -1 && pageSize != -1) {
			query.setFirstResult((pageNo - 1) * pageSize);
			query.setMaxResults(pageSize);
		}

		@SuppressWarnings("unchecked")
		List<TSaleTypeLedger> list = query.list();
		releaseSession(session);
		return list;
	}

	/**
	 * 查询TInventoryClass单据
	 * 
	 * @param id
	 *            存货分类单据id
	 * @return
	 * @throws Exception
	 */
	public TInventoryClass findInventoryClass(Integer id) throws Exception {
		// Inventory class by id with icls fetched; null for a null, missing or deleted id.
		if (id == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb
				.append(
						"from TInventoryClass as c left join fetch c.icls where (c.isDelete <> 1 or c.isDelete is NULL) and c.id =:id")
				.append("");

		Session session = null;
		session = getSession();

		Query query = session.createQuery(sb.toString());
		query.setParameter("id", id);
		TInventoryClass list = (TInventoryClass) query.uniqueResult();
		releaseSession(session);
		return list;
	}

	/**
	 * 精确查询存货分类单据
	 * 
	 * @param code
	 *            存货分类编码
	 * @param name
	 *            存货分类名称
	 * @return
	 * @throws Exception
	 */
	public List<TInventoryClass> findPreciseInventoryClass(String code, String name)
			throws Exception {
		// Exact match on name and code. Unlike most lookups here, results are ordered by name
		// ascending rather than by id.
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct c from TInventoryClass as c left join fetch c.icls where (c.isDelete <> 1 or c.isDelete is NULL)");

		HashMap<String, Object> map = new HashMap<String, Object>();
		if (!StringUtil.isEmpty(name)) {
			sb.append(" and c.name =:name");
			map.put("name", name);
		}
		if (!StringUtil.isEmpty(code)) {
			sb.append(" and c.code =:code");
			map.put("code", code);
		}

		sb.append(" order by c.name asc");

		Session session = null;
		session = getSession();

		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);

		@SuppressWarnings("unchecked")
		List<TInventoryClass> list = query.list();
		releaseSession(session);
		return list;
	}

	/**
	 * 查询存货分类单据
	 * 
	 * @param code
	 *            存货分类编码
	 * @param name
	 *            存货分类名称
	 * @param pageNo
	 *            当前页
	 * @param pageSize
	 *            每一页尺寸
	 * @return
	 * @throws Exception
	 */
	public List<TInventoryClass> findInventoryClass(String code, String name,
			int pageNo, int pageSize) throws Exception {
		// Substring search on name and code with optional paging, ordered by name ascending so
		// that pages run alphabetically.
		StringBuffer sb = new StringBuffer();
		sb
				.append(
						"select distinct c from TInventoryClass as c left join fetch c.icls where (c.isDelete <> 1 or c.isDelete is NULL)")
				.append("");

		HashMap<String, Object> map = new HashMap<String, Object>();
		if (!StringUtil.isEmpty(name)) {
			sb.append(" and c.name like :name");
			map.put("name", "%" + name + "%");
		}
		if (!StringUtil.isEmpty(code)) {
			sb.append(" and c.code like :code");
			map.put("code", "%" + code + "%");
		}

		sb.append(" order by c.name asc");

		Session session = null;
		session = getSession();

		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);

		if (pageNo != -1 && pageSize != -1) {
			query.setFirstResult((pageNo - 1) * pageSize);
			query.setMaxResults(pageSize);
		}

		@SuppressWarnings("unchecked")
		List<TInventoryClass> list = query.list();
		releaseSession(session);
		return list;
	}

	/**
	 * 查询存货分类单据总数
	 * 
	 * @param code
	 *            存货分类编码
	 * @param name
	 *            存货分类名称
	 * @return
	 * @throws Exception
	 */
	public Long findInventoryClassCount(String code, String name)
			throws Exception {
		// Count partner of the paged findInventoryClass, using the same soft-delete test and
		// optional filters.
		StringBuffer sb = new StringBuffer();
		sb
				.append(
						"select count(distinct c) from TInventoryClass as c where (c.isDelete <> 1 or c.isDelete is NULL)")
				.append("");
		HashMap<String, Object> map = new HashMap<String, Object>();
		if (!StringUtil.isEmpty(name)) {
			sb.append(" and c.name like :name");
			map.put("name", "%" + name + "%");
		}
		if (!StringUtil.isEmpty(code)) {
			sb.append(" and c.code like :code");
			map.put("code", "%" + code + "%");
		}
		Session session = null;
		session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		Long size = (Long) query.uniqueResult();
		releaseSession(session);
		return size;
	}

	/**
	 * 查询存货分类单据
	 * 
	 * @param ledger
	 *            帐套
	 * @param code
	 *            存货分类编码
	 * @param name
	 *            存货分类名称
	 * @param inventoryClassIsNull
	 *            是否已经关联单据
	 * @param pageNo
	 *            当前页
	 * @param pageSize
	 *            每页尺寸
	 * @return
	 * @throws Exception
	 */
	public List<TInventoryClassLedger> findInventoryClassLedger(String ledger,
			String code, String name, boolean inventoryClassIsNull, int pageNo,
			int pageSize) throws Exception {
		// Per-ledger inventory classes with substring filters on ledger, name and code.
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct c from TInventoryClassLedger as c where 1<>2");

		// inventoryClassIsNull true keeps only ledger rows not linked to a TInventoryClass.
		if (inventoryClassIsNull)
			sb.append(" and c.TInventoryClass is NULL");

		HashMap<String, Object> map = new HashMap<String, Object>();
		if (!StringUtil.isEmpty(ledger)) {
			sb.append(" and c.ledger like :ledger");
			map.put("ledger", "%" + ledger + "%");
		}
		if (!StringUtil.isEmpty(name)) {
			sb.append(" and c.name like :name");
			map.put("name", "%" + name + "%");
		}
		if (!StringUtil.isEmpty(code)) {
			sb.append(" and c.code like :code");
			map.put("code", "%" + code + "%");
		}

		// Ordered by name ascending, as in the TInventoryClass list queries.
		sb.append(" order by c.name asc");

		Session session = null;
		session = getSession();

		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);

		if (pageNo != -1 && pageSize != -1) {
			query.setFirstResult((pageNo - 1) * pageSize);
			query.setMaxResults(pageSize);
		}

		@SuppressWarnings("unchecked")
		List<TInventoryClassLedger> list = query.list();
		releaseSession(session);
		return list;
	}

	/**
	 * 根据id，查询子类别
	 * 
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public List<TInventoryClass> findSubInventoryClasses(Integer id)
			throws Exception {
		// Returns only direct children, the rows whose parentId equals id; grandchildren need
		// another call per child. A null id returns null, and with no order by the row order is
		// whatever the database returns.
		if (id == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("select distinct c from TInventoryClass as c where 1<>2 and ")
				.append(" c.parentId =:parentId");

		Session session = null;
		session = getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("parentId", id);
		@SuppressWarnings("unchecked")
		List<TInventoryClass> list = query.list();
		releaseSession(session);
		return list;
	}

	/**
	 * @param ledger
	 * @param personCode
	 * @return
	 */
	public TPerson findPersonByLedgerAndCode(String ledger, String personCode) {
		// Both ledger and personCode are required; if either is empty the method returns null
		// without querying.
		if (StringUtil.isEmpty(ledger) || StringUtil.isEmpty(personCode)) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		// Joins TPerson and TPersonLedger in the WHERE clause through a.id = b.personId. Only
		// persons with a ledger row for exactly this ledger and this personCode qualify, and the
		// department is fetched with the person.
		sb
				.append("select a from TPerson a, TPersonLedger b left join fetch a.TDepartment where a.id =b.personId and b.ledger = :ledger and a.personCode = :personCode");
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("ledger", ledger);
		map.put("personCode", personCode);
		Session session = null;
		session = getSession();
		// The try/finally releases the session even when createQuery or uniqueResult throws.
		// uniqueResult throws NonUniqueResultException if more than one distinct person matches.
		try {
			Query query = session.createQuery(sb.toString());
			setQueryParaments(query, map);
			TPerson person = (TPerson) query.uniqueResult();
			return person;
		} finally {
			releaseSession(session);
		}
	}

	/**
	 * 校验实体名或属性路径（以点分隔的标识符）
	 * 
	 * @param path
	 * @return
	 */
	private static String identifierPath(String path) {
		// Null is rejected explicitly with the same exception type as a malformed name, instead of
		// failing inside split.
		if (path == null) {
			throw new IllegalArgumentException("invalid name: null");
		}
		// The -1 limit keeps trailing empty pieces, so "a." splits into "a" and "" and is
		// rejected, as are "", ".a" and "a..b". Each piece must start with a Java identifier-start
		// character, so "TPerson" and "TPerson.TDepartment" pass while "1abc" throws.
		for (String part : path.split("\\.", -1)) {
			if (part.length() == 0
					|| !Character.isJavaIdentifierStart(part.charAt(0))) {
				throw new IllegalArgumentException("invalid name: " + path);
			}
			// Every later character must be a Java identifier part, so a space, quote or
			// parenthesis anywhere in a piece throws. For example, "a b" fails at index 1.
			for (int i = 1; i < part.length(); i++) {
				if (!Character.isJavaIdentifierPart(part.charAt(i))) {
					throw new IllegalArgumentException("invalid name: " + path);
				}
			}
		}
		// The input comes back unchanged, which lets callers use the check inline inside a
		// StringBuffer append chain.
		return path;
	}
}
