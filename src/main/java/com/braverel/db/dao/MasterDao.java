/*
 * Read-only lookups of master data (business units, customers, inventory, persons, departments,
 * currencies, payment conditions, dispatches and travel reference tables) through Hibernate HQL,
 * plus two stored-procedure calls on a separate JDBC pool. Most methods build the HQL text in a
 * StringBuffer and collect optional named parameters in a HashMap as each filter clause is
 * appended. They then take a session from BaseDao, bind the map through setQueryParaments, apply
 * paging where asked, read the whole result with list() or uniqueResult(), and hand the session
 * back with releaseSession. Paged methods take a 1-based pageNo and a pageSize, where -1 in either
 * means no paging, and the customer, inventory, person and shipping-type lists each have a count
 * method built from the same filters so callers can compute page totals. The only instance state
 * is edpDs, which findIsControl and findPriceAndQuantity use to open and close one JDBC connection
 * per call.
 */
package com.braverel.db.dao;

import com.braverel.approval.po.DailyCostType;
import com.braverel.approval.po.Region;
import com.braverel.approval.po.Transport;
import com.braverel.approval.po.TravelCity;
import com.braverel.db.po.TBu;
import com.braverel.db.po.TCurrency;
import com.braverel.db.po.TCurrencyLedger;
import com.braverel.db.po.TCustomer;
import com.braverel.db.po.TCustomerInventory;
import com.braverel.db.po.TCustomerType;
import com.braverel.db.po.TDepartment;
import com.braverel.db.po.TDispatch;
import com.braverel.db.po.TExchangeRate;
import com.braverel.db.po.TInventory;
import com.braverel.db.po.TInventoryClass;
import com.braverel.db.po.TLedger;
import com.braverel.db.po.TPayCompany;
import com.braverel.db.po.TPayCondition;
import com.braverel.db.po.TPayConditionLedger;
import com.braverel.db.po.TPayType;
import com.braverel.db.po.TPerson;
import com.braverel.db.po.TSaleType;
import com.braverel.db.po.TShippingType;
import com.braverel.db.po.TSupplierInfo;
import com.braverel.db.po.TUser;
import com.braverel.share.util.StringUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * The suppression covers the raw HashMap and List types used throughout and the unchecked casts of
 * query.list() results to typed lists.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class MasterDao extends BaseDao {
	// A DBCP pool separate from the Hibernate sessions, read only by findIsControl and
	// findPriceAndQuantity; it is injected through setEdpDs, and if it is still null those methods
	// catch the resulting exception and return null.
	private BasicDataSource edpDs;

	 
	/**
	 * 得到所有BU
	 * 
	 * @return List<TBu>
	 */
	public List<TBu> findBu() throws Exception {
		StringBuffer sb = new StringBuffer();
		sb.append("select bu from TBu as bu");
        // The session is obtained before the query and released only after list() has loaded the
        // rows, so the returned list is already filled when the session goes back.
        Session session=this.getSession();
        Query query=session.createQuery(sb.toString());
        List<TBu> list=query.list();
        this.releaseSession(session);
		return list;
	}

	 
	/**
	 * 根据关键字段找
	 * 
	 * @param objName
	 * @param lineName
	 * @param inList
	 * @return List<?>
	 */
	public List findObj(String objName, String lineName, List inList)
			throws Exception {
		// Returns null rather than an empty list when the entity name, property name or value list
		// is missing, so callers must check for null; it also keeps the IN clause from ever being
		// bound to an empty collection.
		if (StringUtil.isEmpty(objName) || StringUtil.isEmpty(lineName)
				|| inList == null || inList.size() < 1) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		// objName and lineName are spliced into the HQL as an entity name and property path, so
		// they must be mapped names; e.g. objName TCurrency and lineName id give "from TCurrency
		// obj where 1<>2 and obj.id in (:inList)", and only the values are bound.
		sb.append("from ").append(objName).append(" obj where 1<>2 and obj.")
				.append(lineName).append(" in (:inList)");
		Session session=this.getSession();
        Query query=session.createQuery(sb.toString());
        // setParameterList expands every element of inList into the IN clause, so three values
        // become three bound placeholders.
        query.setParameterList("inList", inList);
        List list=query.list();
        this.releaseSession(session);
		return list;
	}

	/**
	 * 通过币种获值小数点取整还是四舍五入
	 * 
	 * @param currencyId
	 * @return int
	 */
	public int findDiscountType(Integer currencyId) {
		// The query yields the constant 1 only when a currency with this id has discountType 0; it
		// never loads the currency entity itself.
		StringBuffer sb = new StringBuffer();
		sb.append(
				" select 1 from TCurrency a where a.discountType = 0 and a.id = :currencyId")
				;

		Session session=this.getSession();
        Query query=session.createQuery(sb.toString());
        query.setParameter("currencyId", currencyId);
        
        List<Integer> result=query.list();
        this.releaseSession(session);
		 
		// Example: a currency id whose row has discountType 0 gives the list [1] and so 1; an id
		// with another discountType, or no matching row, gives an empty list and so 0.
		return result != null && !result.isEmpty() ? 1 : 0;
	}

	/**
	 * 获取客户信息(分页)
	 * 
	 * @param customer
	 * @param pageNo
	 * @param pageSize
	 * @param ledger
	 * @return List<TCustomer>
	 */
	public List<TCustomer> findCustomerList(TCustomer customer, int pageNo,
			int pageSize, String ledger) {
		StringBuffer sb = new StringBuffer();
		HashMap map = new HashMap();
		sb.append("from TCustomer a where 1 <> 2");

		// customer must be non-null because its full name is read unguarded; the one search term
		// is tested against full name, customer code and short name, OR-ed inside parentheses so
		// the group joins the "1 <> 2" seed with AND.
		if (!StringUtil.isEmpty(customer.getFullName())) {
			sb.append(" and (a.fullName like :fullName")
					.append(" or a.customerCode like :fullName");
			sb.append(" or a.shortName like :fullName)");
			// The term is trimmed and wrapped for a substring match, so " ACME " becomes "%ACME%",
			// and the same named parameter serves all three LIKE tests.
			map.put("fullName",
					new StringBuilder("%")
							.append(customer.getFullName().trim()).append("%")
							.toString());
		}
		// Ordering by customer code fixes the sequence that setFirstResult and setMaxResults cut
		// into pages.
		sb.append(" order by a.customerCode");
		Session session=this.getSession();
        Query query=session.createQuery(sb.toString());
        this.setQueryParaments(query, map);
        // pageNo is 1-based: pageNo 3 with pageSize 20 gives setFirstResult(40) and
        // setMaxResults(20), i.e. rows 41 to 60; -1 in either argument returns every matching row.
        if (pageSize!=-1 && pageNo!=-1) {
        	  query.setFirstResult(pageSize * (pageNo - 1));
              query.setMaxResults(pageSize);
		}
        List<TCustomer> result=query.list();
        this.releaseSession(session);
		return result;
	}

	/**
	 * 根据用户ID找出所属的客户
	 * 
	 * @param user
	 * @return
	 */
	public List<TCustomer> findCustomerList(TUser user, String ledger) {
		// The user's customer list only gates the query here; the customers actually returned come
		// from TReUserCustomer rows linked to the user id.
		if (user == null || user.getId() == null
				|| user.getCustomerList() == null
				|| user.getCustomerList().isEmpty()) {
			return null;
		} else {
			StringBuffer sb = new StringBuffer();
			HashMap map = new HashMap();
			// The fetch join on TCustomerLedgers repeats a customer once per ledger row, which
			// distinct collapses back to one customer each; customers without a full name are left
			// out.
			sb.append("select distinct a from TCustomer a left join fetch a.TCustomerLedgers b where 1 <> 2 and a.fullName is not null");
			// The subquery restricts results to customers linked to the user through
			// TReUserCustomer, bound by the user id below.
			sb.append(" and a.id in (select reusercus.TCustomer.id from TReUserCustomer as reusercus where reusercus.TUser.id =:reusercusUID)");
			map.put("reusercusUID", user.getId());

			// The ledger test is on the joined ledger rows b, so customers that have no ledger row
			// with this ledger code drop out of the result.
			if (!StringUtil.isEmpty(ledger)) {
				sb.append(" and b.ledger = :ledger");
				map.put("ledger", ledger);
			}

			sb.append(" order by a.customerCode");
			Session session=this.getSession();
	        Query query=session.createQuery(sb.toString());
	        this.setQueryParaments(query, map);
	        List<TCustomer> result=query.list();
	        this.releaseSession(session);
			return result;
		}
	}

	/**
	 * 获取客户信息记录数
	 * 
	 * @param customer
	 * @param ledger
	 * @return Long
	 */
	public Long findCustomerCount(TCustomer customer, String ledger) {
		// Applies the same full-name, code and short-name filter as the paged findCustomerList, so
		// the count equals the total that list pages through.
		StringBuffer sb = new StringBuffer();
		HashMap map = new HashMap();
		sb.append("select count(*) from TCustomer a where 1 <> 2");
		if (!StringUtil.isEmpty(customer.getFullName())) {
			sb
					.append(" and (a.fullName like :fullName")
					.append(" or a.customerCode like :fullName");
			sb.append(" or a.shortName like :fullName)");
			map.put("fullName",
					new StringBuilder("%")
							.append(customer.getFullName().trim()).append("%")
							.toString());
		}
		
		Session session=this.getSession();
        Query query=session.createQuery(sb.toString());
        this.setQueryParaments(query, map);
        // The cast depends on HQL count(*) returning a Long; no rows matching still yields 0, not
        // null.
        Long count=(Long) query.uniqueResult();
        this.releaseSession(session);
		return count;
	}

	/**
	 * 根据料号得到料件信息
	 * 
	 * @param partNoList
	 * @return List<TInventory>
	 */
	public List<TInventory> findInventoryList(List<String> partNoList,
			String ledger) {
		StringBuffer sb = new StringBuffer();
		HashMap map = new HashMap();
		// Returns null for a null or empty part number list, so an empty IN clause is never built.
		if (partNoList == null || partNoList.isEmpty()) {
			return null;
		}
		// The ledger rows are fetch-joined with each inventory item and distinct collapses the
		// duplicates that join produces; no order is applied.
		sb.append("select distinct a from TInventory a ").append(
				" left join fetch a.TInventoryLedgers b").append(
				" where a.partNo in (:partNoList)");

		if (!StringUtil.isEmpty(ledger)) {
			sb.append(" and b.ledger = :ledger");
			map.put("ledger", ledger);
		}
		Session session=this.getSession();
        Query query=session.createQuery(sb.toString());
        // The part numbers are bound as an Object array, one placeholder per element.
        query.setParameterList("partNoList", partNoList.toArray());
        // The map holds only the optional ledger; the part number list is bound separately just
        // above.
        this.setQueryParaments(query, map);
        List<TInventory> result=query.list();
        this.releaseSession(session);
		return result;
	}

	/**
	 * 根据料件分类得到料件信息
	 * 
	 * @param inventoryClassIdList
	 * @return List<TInventory>
	 */
	public List<TInventory> findInventoryListByClass(
			List<Integer> inventoryClassIdList, String ledger) {
		StringBuffer sb = new StringBuffer();
		HashMap map = new HashMap();
		// A null or empty class id list returns null before any query runs.
		if (inventoryClassIdList == null || inventoryClassIdList.isEmpty()) {
			return null;
		}
		// Same shape as the part number lookup, but filtered through the item's TInventoryClass
		// association and sorted by part number.
		sb.append("select distinct a from TInventory a ").append(
				" left join fetch a.TInventoryLedgers b").append(
				" where a.TInventoryClass.id in (:inventoryClassIdList)");
		if (!StringUtil.isEmpty(ledger)) {
			sb.append(" and b.ledger = :ledger");
			map.put("ledger", ledger);
		}
		sb.append(" order by a.partNo");
		Session session=this.getSession();
        Query query=session.createQuery(sb.toString());
        // Class ids are bound as an Object array; the ledger, when given, is bound from the map
        // next.
        query.setParameterList("inventoryClassIdList", inventoryClassIdList.toArray());
        this.setQueryParaments(query, map);
        List<TInventory> result=query.list();
        this.releaseSession(session);
		return result;
	}

	/**
	 * 获取物料信息(分页)
	 * 
	 * @param inventory
	 * @param pageNo
	 * @param pageSize
	 * @param ledger
	 * @return List<TInventory>
	 */
	public List<TInventory> findInventoryList(TInventory inventory,
			int pageNo, int pageSize, String ledger) {
		StringBuffer sb = new StringBuffer();
		HashMap map = new HashMap();
		sb.append(" from TInventory a where 1<>2");

		// The part number filter is a trimmed substring match, so " AB1 " matches any part number
		// containing "AB1".
		if (!StringUtil.isEmpty(inventory.getPartNo())) {
			sb.append(" and a.partNo like :partNo");
			map.put("partNo", new StringBuilder("%").append(
					inventory.getPartNo().trim()).append("%")
					.toString());
		}

		// Sorting by part number keeps the page boundaries in a fixed order.
		sb.append(" order by a.partNo");
		
		Session session=this.getSession();
        Query query=session.createQuery(sb.toString());
        this.setQueryParaments(query, map);
        // Same paging rule as the other list methods: 1-based pageNo, and -1 in either value
        // disables paging.
        if (pageSize!=-1 && pageNo!=-1) {
        	  query.setFirstResult(pageSize * (pageNo - 1));
              query.setMaxResults(pageSize);
		}
        List<TInventory> result=query.list();
        this.releaseSession(session);
		return result;
	}

	/**
	 * 通过料号类别获取料号列表。
	 * 
	 * @param inventoryClassId
	 * @return List<String>
	 */
	public List<String> findInventoryCodeList(Integer inventoryClassId) {
		// A null class id returns null instead of running the query.
		if (inventoryClassId == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb
				.append("select a.partNo from TInventory a where a.inventoryClassId = :inventoryClassId");
		sb.append(" order by a.partNo");
		Session session=this.getSession();
        Query query=session.createQuery(sb.toString());
        query.setParameter("inventoryClassId", inventoryClassId);
        List<String> result=query.list();
        this.releaseSession(session);
		return result;
	}

	/**
	 * 获取物料信息记录数
	 * 
	 * @param inventory
	 * @param ledger
	 * @return Long
	 */
	public Long findInventoryCount(TInventory inventory, String ledger) {
		StringBuffer sb = new StringBuffer();
		HashMap map = new HashMap();
		sb.append("select count(*) from TInventory a where 1<>2");

		// Uses the same part number substring filter as the paged findInventoryList, so the count
		// matches its pages.
		if (!StringUtil.isEmpty(inventory.getPartNo())) {
			sb.append(" and a.partNo like :partNo");
			map.put("partNo", new StringBuilder("%").append(
					inventory.getPartNo().trim()).append("%")
					.toString());
		}
		Session session=this.getSession();
        Query query=session.createQuery(sb.toString());
        this.setQueryParaments(query, map);
        // Going through toString lets the count be converted to Long whatever numeric type the
        // query returns.
        Long count=Long.valueOf(query.uniqueResult().toString());
        this.releaseSession(session);
		return count;
	}

	 
	/**
	 * 根据料号查询物料
	 * 
	 * @param inventoryCode
	 * @return TInventory
	 */
	public TInventory findInventory(String inventoryCode) {
		StringBuffer sb = new StringBuffer();
		sb.append(" from TInventory t where t.partNo = :partNo");
		Session session=this.getSession();
        Query query=session.createQuery(sb.toString());
        query.setParameter("partNo", inventoryCode);
        // uniqueResult returns null when no item has this part number and throws if more than one
        // does.
        TInventory inventory=(TInventory)query.uniqueResult();
        this.releaseSession(session);
		return inventory;
	}

	/**
	 * 根据料号查询物料分类 
	 * @param inventoryCode
	 * @return
	 */
	public String findInventoryClass(String inventoryCode) {
		StringBuffer sb = new StringBuffer();
		// A theta join links the item to its class through inventoryClassId, and only the class
		// name is selected.
		sb.append("select b.name from TInventory a,TInventoryClass b where a.partNo = :partNo and a.inventoryClassId=b.id");
		
		Session session=this.getSession();
        Query query=session.createQuery(sb.toString());
        if (!StringUtil.isEmpty(inventoryCode)) {
        	query.setParameter("partNo", inventoryCode);
        }
        // The class name comes back as a String, or null when no item has this part number.
        String inventoryClassName=(String)query.uniqueResult();
        this.releaseSession(session);
		return inventoryClassName;
	}

 
	/**
	 * 得到某个分类下的所有销售类型记录数
	 * 
	 * @param saleType
	 * @return
	 */
	public Long findSaleTypeCount(TSaleType saleType, String ledger) {
		StringBuffer sb = new StringBuffer();
		sb.append("select count(*) from TSaleType s where 1<>2");

		HashMap map = new HashMap();

		// With a null saleType no filter is appended and every sale type is counted.
		if (saleType != null) {
			if (saleType.getName() != null) {

				sb.append(" and s.name like :name");
				// Name and code are wrapped in % for substring matching but, unlike the customer
				// and part number searches, are not trimmed.
				map.put("name", new StringBuilder("%").append(
						saleType.getName()).append("%").toString());
			}
			if (saleType.getCode() != null) {
				sb.append(" or s.code like :code");
				map.put("code", new StringBuilder("%").append(
						saleType.getCode()).append("%").toString());
			}
		}

		Session session=this.getSession();
        Query query=session.createQuery(sb.toString());
        this.setQueryParaments(query, map);
        Long count=(Long) query.uniqueResult();
        this.releaseSession(session);
		return count;
	}

	 
	/**
	 * 获取 运输方式 列表 
	 * 
	 * @param shippingType
	 * @param pageNo
	 * @param pageSize
	 * @param ledger
	 * @return
	 */
	public List<TShippingType> findShippingTypeList(
			TShippingType shippingType, int pageNo, int pageSize, String ledger) {
		StringBuffer sb = new StringBuffer();
		// No criteria are taken from the arguments: the query covers every TShippingType,
		// optionally paged.
		sb.append(" from TShippingType s where 1<>2");

		Session session=this.getSession();
        Query query=session.createQuery(sb.toString());
        // 1-based paging as elsewhere; -1 in either value returns all rows.
        if (pageNo != -1 && pageSize != -1) {
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}
        List<TShippingType> list=query.list();
        this.releaseSession(session);
		return list;
	}

	 
	/**
	 * 获取运输方式的记录数
	 * 
	 * @param shippingType
	 * @param ledger
	 * @return
	 */
	public Long findShippingTypeCount(TShippingType shippingType, String ledger) {
 
		StringBuffer sb = new StringBuffer();
		// Counts all shipping types, matching the unfiltered list above.
		sb.append("select count(*) from TShippingType s where 1<>2");

		Session session=this.getSession();
        Query query=session.createQuery(sb.toString());
        Long count=(Long) query.uniqueResult();
        this.releaseSession(session);
		return count;
 
	}

	 
	/**
	 * 查询运输 方式 
	 * 
	 * @param id
	 *            运输方式id
	 * @return 运输方式
	 */
	public TShippingType findShippingType(Integer id) {
		StringBuffer sb = new StringBuffer();
		// uniqueResult yields null when no shipping type has this id.
		sb.append(" from TShippingType t where t.id =:id");
		Session session=this.getSession();
        Query query=session.createQuery(sb.toString());
        query.setParameter("id", id);
        TShippingType shippingType=(TShippingType) query.uniqueResult();
        this.releaseSession(session);
		return shippingType;
 
	}
	
	/**
	 * 查找年度汇率
	 * @param ledger
	 * @param year
	 * @return
	 */
	public List<TExchangeRate> findExchangeRateList(String ledger, Integer year) {
		// Stays null, not an empty list, when no ledger is given, since the query runs only inside
		// the ledger check.
		List<TExchangeRate> list = null;

		if (!StringUtil.isEmpty(ledger)) {
			StringBuffer sb = new StringBuffer();
			HashMap map = new HashMap();
			// For each rate row of type 2 in the ledger, the subquery keeps it only if its month
			// is the greatest month among type-2 rows of the same currency ledger and year; e.g.
			// rows for months 1, 2 and 3 of one currency and year leave only the month 3 row.
			sb
					.append("from TExchangeRate a left join fetch a.TCurrencyLedger ")
					.append(
							"WHERE a.type = 2 AND a.ledger = :ledger and a.month =")
					.append(
							" (select MAX(b.month) from TExchangeRate b")
					.append(
							" where b.type = 2 and b.TCurrencyLedger.id = a.TCurrencyLedger.id and b.year = a.year)");

			// With a year, only that year's latest-month rates return; without one, the latest
			// month of every year comes back for each currency ledger.
			if (year != null) {
				sb.append(" and a.year = :year");
				map.put("year", year);
			}
			Session session=this.getSession();
	        Query query=session.createQuery(sb.toString());
	        // The ledger is bound directly while the optional year travels in the map.
	        query.setParameter("ledger", ledger);
	        this.setQueryParaments(query, map);
	        list=query.list();
	        this.releaseSession(session);
		}
		return list;
	}
	
	/**
	 * 获取付款方式列表(不带记录数)
	 * 
	 * @param ledger
	 * @return
	 */
	public List<TPayType> findPayTypeList(String ledger) {
		StringBuffer sb = new StringBuffer();
		// Returns every payment type; the ledger argument does not narrow the query.
		sb.append("from TPayType");
		Session session=this.getSession();
        Query query=session.createQuery(sb.toString());
 
        List<TPayType> list=query.list();
        this.releaseSession(session);
		return list;
	}
	
	 
	/**
	 * 获取账套列表
	 *  
	 * @return List<TLedger>
	 */
	public List<TLedger> findLedgerList() {
		Session session=this.getSession();
		Query query=session.createQuery("from TLedger");
		List<TLedger> list=query.list();
		this.releaseSession(session);
		return list;
	}
	
	/**
	 * 根据id查出业务员
	 * 
	 * @param person
	 * @return TPerson
	 */
	public TPerson findPersonById(TPerson person) {
		// Returns null when the person or its id is missing; only the id of the argument is used,
		// and a freshly loaded person is returned.
		if (person == null || person.getId() == null) {
			return null;
		}
		StringBuffer sBuffer = new StringBuffer();
		// The department is fetch-joined so it arrives in the same query as the person.
		sBuffer.append("from TPerson a left join fetch a.TDepartment")
				.append(" where a.id = :id");
		Session session=this.getSession();
        Query query=session.createQuery(sBuffer.toString());
        query.setParameter("id", person.getId());
        TPerson person2=(TPerson)query.uniqueResult();
        this.releaseSession(session);
		return person2;
	}
	 
	/**
	 * 获取业务员信息(分页)
	 * 
	 * @param person
	 * @param pageNo
	 * @param pageSize
	 * @param ledger
	 * @return List<TPerson>
	 */
	public List<TPerson> findPersonList(TPerson person, int pageNo,
			int pageSize, String ledger) {
		StringBuffer sb = new StringBuffer();
		// The fetch join on pls repeats a person once per linked row, so distinct is needed to
		// return each person once.
		sb.append("select distinct a from TPerson a")
				.append(" left join fetch a.TDepartment c").append(
						" left join fetch a.pls b").append(" where 1<>2");
		HashMap map = new HashMap();
		if (person != null) {
			// A non-empty person name turns on a combined name-or-code match; the name pattern is
			// built from getPersonName and the code pattern from getPersonCode.
			if (!StringUtil.isEmpty(person.getPersonName())) {
				sb.append(" and (a.personName like :personName").append(
						" or a.personCode like :personCode)");
				map.put("personCode", new StringBuilder("%").append(
						person.getPersonCode()).append("%").toString());
				map.put("personName", new StringBuilder("%").append(
						person.getPersonName()).append("%").toString());
			}
			// When person is non-null its TDepartment must be non-null too; the department text is
			// matched as a substring against both department code and department name.
			if (!StringUtil.isEmpty(person.getTDepartment().getDepartmentName())) {
				sb.append(" and (c.departmentCode like :departmentCode")
						.append(" or c.departmentName like :departmentName)");
				map.put("departmentCode", new StringBuilder("%").append(
						person.getTDepartment().getDepartmentName()).append("%").toString());
				map.put("departmentName", new StringBuilder("%").append(
						person.getTDepartment().getDepartmentName()).append("%").toString());
			}
			// A department id narrows the result to that exact department, on top of any
			// department text match.
			if (person.getTDepartment().getId() != null) {
				sb.append(" and c.id = :departmentId");
				map.put("departmentId", person.getTDepartment().getId());
			}
		}
		// The ledger test applies to the joined pls rows, so persons without a matching row are
		// excluded.
		if (!StringUtil.isEmpty(ledger)) {
			sb.append(" and b.ledger = :ledger");
			map.put("ledger", ledger);
		}
		// Department code first, then person code, gives the fixed order that paging relies on.
		sb.append(" order by c.departmentCode, a.personCode");
		Session session=this.getSession();
        Query query=session.createQuery(sb.toString());
        this.setQueryParaments(query, map);
        // 1-based paging as elsewhere; -1 in either value returns every row.
        if (pageSize!=-1 && pageNo!=-1) {
        	  query.setFirstResult(pageSize * (pageNo - 1));
              query.setMaxResults(pageSize);
		}
        List<TPerson> result=query.list();
        this.releaseSession(session);
		return result;
	
	}
	

	/**
	 * 获取业务员信息记录数
	 * 
	 * @param person
	 * @param ledger
	 * @return Long
	 */
	public Long findPersonCount(TPerson person, String ledger) {
		// count(distinct a) keeps the joined pls rows from inflating the count; unlike
		// findPersonList, person must be non-null here because its fields are read unguarded.
		StringBuffer sb = new StringBuffer();
		sb
				.append("select count(distinct a) from TPerson a left join a.TDepartment c left join a.pls b where 1<>2");
		HashMap map = new HashMap();
		if (!StringUtil.isEmpty(person.getPersonName())) {
			sb.append(" and (a.personName like :personName").append(
					" or a.personCode like :personCode)");
			map.put("personCode", new StringBuilder("%").append(
					person.getPersonCode()).append("%").toString());
			map.put("personName", new StringBuilder("%").append(
					person.getPersonName()).append("%").toString());
		}
		// The count carries the same department and ledger filters as findPersonList, so it
		// matches its pages.
		if (!StringUtil.isEmpty(person.getTDepartment().getDepartmentName())) {
			sb.append(" and (c.departmentCode like :departmentCode")
					.append(" or c.departmentName like :departmentName)");
			map.put("departmentCode", new StringBuilder("%").append(
					person.getTDepartment().getDepartmentName()).append("%").toString());
			map.put("departmentName", new StringBuilder("%").append(
					person.getTDepartment().getDepartmentName()).append("%").toString());
		}
		if (person.getTDepartment().getId() != null) {
			sb.append(" and c.id = :departmentId");
			map.put("departmentId", person.getTDepartment().getId());
		}
		if (!StringUtil.isEmpty(ledger)) {
			sb.append(" and b.ledger = :ledger");
			map.put("ledger", ledger);
		}
		Session session=this.getSession();
        Query query=session.createQuery(sb.toString());
        this.setQueryParaments(query, map);
        Long count=(Long) query.uniqueResult();
        this.releaseSession(session);
		return count;
	}
	
	 
	/**
	 * 查询账套下业务员
	 * 
	 * @param person
	 * @param ledger
	 * @return Long
	 */
	public Long findCountByPersonName(TPerson person, String ledger) {
		// Counts persons whose name equals the given name exactly, optionally within a ledger,
		// with distinct so that multiple ledger rows per person count once.
		StringBuffer sb = new StringBuffer();
		HashMap map = new HashMap();
		sb.append(
				"select count(distinct a) from TPerson a left join a.pls b where 1<>2");
		// An empty or null name adds no name clause, so the count covers every person in the
		// ledger.
		if (person.getPersonName() != null
				&& !person.getPersonName().equals("")) {
			sb.append(" and a.personName = :personName");
			map.put("personName", person.getPersonName());
		}
		if (!StringUtil.isEmpty(ledger)) {
			sb.append(" and b.ledger = :ledger");
			map.put("ledger", ledger);
		}
		Session session=this.getSession();
        Query query=session.createQuery(sb.toString());
        this.setQueryParaments(query, map);
        Long count=(Long) query.uniqueResult();
        this.releaseSession(session);
		return count;
	}
	
	 
	/**
	 * 根据id查出付款条件
	 * 
	 * @param payCondition
	 * @return TPayCondition
	 */
	public TPayCondition findPayConditionById(TPayCondition payCondition) {
		// A null condition or id returns null without querying.
		if (payCondition == null || payCondition.getId() == null) {
			return null;
		}
		StringBuffer sBuffer = new StringBuffer();
		// Looks up by id and returns the loaded row, or null when none matches.
		sBuffer.append("from TPayCondition where id = :id");
		Session session=this.getSession();
        Query query=session.createQuery(sBuffer.toString());
        query.setParameter("id", payCondition.getId());
        TPayCondition payCondition2=(TPayCondition)query.uniqueResult();
        this.releaseSession(session);
		return payCondition2;
	}
	
	 
	/**
	 * payCondition 获取付款条件信息
	 * 
	 * @param payCondition
	 * @param ledger
	 * @return List<TPayCondition>
	 */
	public List<TPayCondition> findPayConditionList(
			TPayCondition payCondition, String ledger) {
		StringBuffer sb = new StringBuffer();
		HashMap map = new HashMap();
		// The fetch join on pcls repeats a condition once per row, and distinct collapses those
		// duplicates.
		sb
				.append(
						"select distinct a from TPayCondition a left join fetch a.pcls b")
				.append(" where 1 <> 2");
		if (payCondition != null) {
			// creditPeriod acts as an upper bound: a value of 30 returns conditions whose period
			// is 30 or less.
			if (payCondition.getCreditPeriod() != null) {
				sb.append(" and a.creditPeriod <= :creditPeriod");
				map.put("creditPeriod", payCondition.getCreditPeriod());
			}
			// Payment name and isCommon are exact matches, each applied only when given.
			if (!StringUtil.isEmpty(payCondition.getPayName())) {
				sb.append(" and a.payName = :payName");
				map.put("payName", payCondition.getPayName());
			}
			if (payCondition.getIsCommon() != null) {
				sb.append(" and a.isCommon = :isCommon");
				map.put("isCommon", payCondition.getIsCommon());
			}
		}
		// The ledger filter applies to the joined pcls rows, so conditions with no row for that
		// ledger drop out.
		if (!StringUtil.isEmpty(ledger)) {
			sb.append(" and b.ledger = :ledger");
			map.put("ledger", ledger);
		}
		// Results run from the shortest credit period to the longest.
		sb.append(" order by a.creditPeriod");
		Session session=this.getSession();
        Query query=session.createQuery(sb.toString());
        this.setQueryParaments(query, map);
        List<TPayCondition> list=query.list();
        this.releaseSession(session);
		return list;
	}
	
   /**
    * 根据id查出币种
    * 
    * @param currencyId
    * @return TCurrency
    */
	public TCurrency findCurrency(Integer currencyId) {
		StringBuffer sb = new StringBuffer();
		// uniqueResult yields null when no currency has this id.
		sb.append(" from TCurrency t where t.id =:id");
		Session session=this.getSession();
        Query query=session.createQuery(sb.toString());
        query.setParameter("id", currencyId);
        TCurrency currency=(TCurrency)query.uniqueResult();
        this.releaseSession(session);
		return currency;
	}
	
	/**
	 * 查出所有的币种
	 * 
	 * @return List<TCurrency>
	 */

	public List<TCurrency> findCurrencyList() {
		Session session = getSession();
		Query query = session.createQuery("from TCurrency");
		List<TCurrency> list = query.list();
		releaseSession(session);
		return list;
	}
	
	public List<TCustomerType> findCustomerTypeList() {
		Session session=this.getSession();
        // Every customer type, sorted by type name.
        Query query=session.createQuery("from TCustomerType t order by t.typeName");
        List<TCustomerType> list=query.list();
        this.releaseSession(session);
		return list;
	}
	
	 
	/**
	 * 根据条件得到TCustomerInventory
	 * 
	 * @param customerInventory
	 * @return TCustomerInventory
	 */
	public TCustomerInventory findByCustomerInventory(
			TCustomerInventory customerInventory) {
		// A null argument returns null without querying.
		if (customerInventory == null) {
			return null;
		}
		StringBuffer sBuffer = new StringBuffer();
		// Each non-empty field adds an equality clause; the same four tests are repeated after
		// createQuery to bind exactly the parameters that appear, so both blocks must change
		// together.
		sBuffer.append("from TCustomerInventory where 1 <> 2");
		if (!StringUtil.isEmpty(customerInventory.getInventoryCode())) {
			sBuffer.append(" and inventoryCode = :inventoryCode");
		}
		if (customerInventory.getCustomerId() != null) {
			sBuffer.append(" and customerId = :customerId");
		}
		if (!StringUtil.isEmpty(customerInventory.getLedger())) {
			sBuffer.append(" and ledger = :ledger");
		}
		if (!StringUtil.isEmpty(customerInventory.getCode())) {
			sBuffer.append(" and code = :code");
		}
		
		Session session=this.getSession();
        Query query=session.createQuery(sBuffer.toString());
        
        if (!StringUtil.isEmpty(customerInventory.getInventoryCode())) {
			query.setParameter("inventoryCode", customerInventory.getInventoryCode());
		}
		if (customerInventory.getCustomerId() != null) {
			query.setParameter("customerId", customerInventory.getCustomerId());
		}
		if (!StringUtil.isEmpty(customerInventory.getLedger())) {
			query.setParameter("ledger", customerInventory.getLedger());
		}
		if (!StringUtil.isEmpty(customerInventory.getCode())) {
			query.setParameter("code", customerInventory.getCode());
		}
        // uniqueResult throws if more than one row matches; with every field empty the query spans
        // the whole table, so at most one row may exist for a result.
        TCustomerInventory customerInventory2=(TCustomerInventory)query.uniqueResult();
        this.releaseSession(session);
		return customerInventory2;
	}
	
	 
	/**
	 * 根据条件得到TCustomerInventory的List(分页)
	 * 
	 * @param customerInvntory
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	public List<TCustomerInventory> findListByCustomerInventory(TCustomerInventory customerInvntory,
                            			int pageNo,int pageSize) {
		// A null argument returns null without querying.
		if (customerInvntory == null) {
			return null;
		}
		StringBuffer sBuffer = new StringBuffer();
		// Same criteria as findByCustomerInventory except code, and a list is returned so several
		// matches are allowed.
		sBuffer.append("from TCustomerInventory where 1 <> 2");
		if (!StringUtil.isEmpty(customerInvntory.getInventoryCode())) {
			sBuffer.append(" and inventoryCode = :inventoryCode");
		}
		if (customerInvntory.getCustomerId() != null) {
			sBuffer.append(" and customerId = :customerId");
		}
		if (!StringUtil.isEmpty(customerInvntory.getLedger())) {
			sBuffer.append(" and ledger = :ledger");
		}
		
		Session session=this.getSession();
        Query query=session.createQuery(sBuffer.toString());
        
        // Binding repeats the clause conditions above one for one; a clause added without its
        // binding would leave a named parameter unset.
        if (!StringUtil.isEmpty(customerInvntory.getInventoryCode())) {
			query.setParameter("inventoryCode", customerInvntory.getInventoryCode());
		}
		if (customerInvntory.getCustomerId() != null) {
			query.setParameter("customerId", customerInvntory.getCustomerId());
		}
		if (!StringUtil.isEmpty(customerInvntory.getLedger())) {
			query.setParameter("ledger", customerInvntory.getLedger());
		}
		
		// 1-based paging as in the other list methods; -1 in either value returns all matches.
		if (pageSize != -1 && pageNo != -1) {
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}
        List<TCustomerInventory> list=query.list();
        this.releaseSession(session);
		return list;
	
	}
	
	
	
	 
	/**
	 * 查询所有物料分类并且带上所有物料
	 * 
	 * @return List<TInventoryClass>
	 */
	public List<TInventoryClass> findInventoryClassList() {
		StringBuffer sBuffer = new StringBuffer();
		// Loads every class with its whole inventory collection in one query; distinct removes the
		// row repeats the fetch join creates.
		sBuffer
				.append("select distinct a from TInventoryClass a left join fetch a.TInventorys");
		sBuffer.append(" order by a.name");
		Session session=this.getSession();
        Query query=session.createQuery(sBuffer.toString());
        List<TInventoryClass> inventoryClassList=query.list();
        this.releaseSession(session);
		return inventoryClassList;
	}

	/**
	 * 根据编码、名称查询物料分类(排除指定ID)并且带上所有物料
	 * 
	 * @param code
	 * @param name
	 * @param ids
	 * @return List<TInventoryClass>
	 */
	public List<TInventoryClass> findInventoryClass(String code, String name,
			List<Integer> ids) {
		StringBuffer sBuffer = new StringBuffer();
		sBuffer.append(
				"select distinct a from TInventoryClass a left join fetch a.TInventorys where 1<>2");
		// Code and name are substring matches, each added only when non-empty.
		if (!StringUtil.isEmpty(code)) {
			sBuffer.append(" and a.code like :code");
		}
		if (!StringUtil.isEmpty(name)) {
			sBuffer.append(" and a.name like :name");
		}
		// A non-empty id list excludes those classes; a null or empty list adds no NOT IN clause.
		if (ids != null && !ids.isEmpty()) {
			sBuffer.append(" and a.id not in (:notIn)");
		}
		sBuffer.append(" order by a.name");
		Session session=this.getSession();
        Query query=session.createQuery(sBuffer.toString());
        // Binding mirrors the clauses appended above, wrapping code and name in % for LIKE.
        if (!StringUtil.isEmpty(code)) {
			query.setParameter("code", "%" + code + "%");
		}
        if (!StringUtil.isEmpty(name)) {
			query.setParameter("name", "%" + name + "%");
		}
        if (ids != null && !ids.isEmpty()) {
			query.setParameterList("notIn", ids);
		}
        List<TInventoryClass> inventoryClassList=query.list();
        this.releaseSession(session);
		return inventoryClassList;
	}

	/**
	 * 根据ID查询所有种类物料
	 * 
	 * @param inventoryClassIdList
	 * @return List<TInventoryClass>
	 */
	public List<TInventoryClass> findInventoryClassList(
			List<Integer> inventoryClassIdList) {
		StringBuffer sBuffer = new StringBuffer();
		// A null or empty id list returns null before any query runs.
		if (inventoryClassIdList == null || inventoryClassIdList.isEmpty()) {
			return null;
		}
		sBuffer
				.append("select distinct a from TInventoryClass a left join fetch a.TInventorys");
		sBuffer.append(" where a.id in (:inventoryClassIdList)");
		sBuffer.append(" order by a.name");
		
		Session session=this.getSession();
        Query query=session.createQuery(sBuffer.toString());
        query.setParameterList("inventoryClassIdList", inventoryClassIdList);
        List<TInventoryClass> inventoryClassList=query.list();
        this.releaseSession(session);
		return inventoryClassList;
 
	}

	 
	/**
	 * 根据id查找料号分类
	 * 
	 * @param id
	 * @return TInventoryClass
	 */
	public TInventoryClass findInventoryClassById(Integer id) {
		// A null id returns null without touching the session.
		if (id == null) {
			return null;
		}
		// HibernateTemplate.get returns null when no class has this id.
		return (TInventoryClass) this.getHibernateTemplate().get(
				TInventoryClass.class, id);
	}

	 
	/**
	 * 根据货品种类和权限类型,查找有权且BU在货品种类内的销售或采购
	 * 
	 * @param inventoryClassIdList
	 * @param roleCode
	 * @return List<TInventoryClass>
	 */
	public List<TInventoryClass> findInventoryClassList(
			List<Integer> inventoryClassIdList, String roleCode) {
		StringBuffer sBuffer = new StringBuffer();
		HashMap map = new HashMap();
		// Fetch joins walk from class to user links, users and their role links, so the role code
		// can be tested and the users come loaded; distinct collapses the multiplied rows.
		sBuffer.append("select distinct a from TInventoryClass a").append(
				" left join fetch a.reUserInventoryClasses re").append(
				" left join fetch re.TUser u").append(
				" left join fetch u.reUserRoles reu").append(
				" where 1<> 2");
		// Unlike the one-argument overload, a null or empty id list does not return null here; it
		// simply leaves all classes in scope.
		if (inventoryClassIdList != null && !inventoryClassIdList.isEmpty()) {
			sBuffer.append(" and a.id in (:inventoryClassIdList)");
			map.put("inventoryClassIdList", inventoryClassIdList);
		}
		// Only classes with a linked user holding a role of this code are kept.
		if (!StringUtil.isEmpty(roleCode)) {
			sBuffer.append(" and reu.TRole.code = :roleCode");
			map.put("roleCode", roleCode);
		}
		sBuffer.append(" order by a.name");
		
		Session session=this.getSession();
        Query query=session.createQuery(sBuffer.toString());
        // The id list is put in the map alongside the role code, so its binding is done by
        // setQueryParaments.
        this.setQueryParaments(query, map);
        List<TInventoryClass> inventoryClassList=query.list();
        this.releaseSession(session);
	 
		return inventoryClassList;
	}

	 
	/**
	 * 查询供应商并且带上供应商账套
	 * 
	 * @param supplierInfo
	 * @param pageNo
	 * @param pageSize
	 * @return List<TSupplierInfo>
	 */
	public List<TSupplierInfo> findSupplierList(TSupplierInfo supplierInfo,
			int pageNo, int pageSize) throws Exception {
		 
		// No positional values are ever added, so the query runs without parameters and returns
		// every supplier with its ledger links and each link's ledger, unpaged.
		List<Object> vList = new ArrayList<Object>();
		StringBuffer hql = new StringBuffer("from TSupplierInfo t ");
		hql.append(" left join fetch t.TReSupplierLedgers r")
		.append(" left join fetch r.ledger")
		.append("  where 1<>2  ");
		 
		return this.find(hql.toString(), vList
				.toArray(new Object[vList.size()]));
		  
	}
	
	 
	/**
	 * 通过账套得到List
	 * 
	 * @param ledger
	 * @param className
	 * @param leftjoin
	 * @return List
	 */
	public List findListByLedger(String ledger, String className,
			String leftjoin) throws Exception {
		// Returns null when no entity name is given.
		if (StringUtil.isEmpty(className)) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		HashMap map = new HashMap();
		// className and leftjoin are spliced into the HQL; e.g. TDepartment, dls and a ledger code
		// give "select distinct t from TDepartment t left join fetch t.dls a where a.ledger =
		// :ledger".
		sb.append("select distinct t from ").append(className).append(" t");
		if (!StringUtil.isEmpty(leftjoin)) {
			sb.append(" left join fetch t.").append(leftjoin).append(" a");
		}
		// The ledger clause refers to alias a, which exists only when leftjoin is given, so a
		// ledger filter needs leftjoin to name a collection whose elements have a ledger property.
		if (!StringUtil.isEmpty(ledger)) {
			sb.append(" where a.ledger = :ledger");
			map.put("ledger", ledger);
		}
		Session session=this.getSession();
        Query query=session.createQuery(sb.toString());
        this.setQueryParaments(query, map);
        List curr=query.list();
        this.releaseSession(session);
		return curr;
	
	}
	
	 
	/**
	 * 获取账套付款条件
	 * 
	 * @param payCondition
	 * @param ledger
	 * @return List<TPayConditionLedger>
	 */
	public List<TPayConditionLedger> findPayConditionLedgerList(
			TPayCondition payCondition, String ledger) {
		StringBuffer sb = new StringBuffer();
		// Works on the per-ledger rows directly, so the ledger filter is a plain property test and
		// no distinct is needed.
		sb.append("from TPayConditionLedger a where 1 <> 2");
		HashMap map = new HashMap();
		if (payCondition != null) {
			if (payCondition.getCreditPeriod() != null) {
				// creditPeriod is an upper bound and payName is matched exactly against the row's
				// name property.
				sb.append(" and a.creditPeriod <= :creditPeriod");
				map.put("creditPeriod", payCondition.getCreditPeriod());
			}
			if (!StringUtil.isEmpty(payCondition.getPayName())) {
				sb.append(" and a.name = :name");
				map.put("name", payCondition.getPayName());
			}
		}
		if (!StringUtil.isEmpty(ledger)) {
			sb.append(" and a.ledger = :ledger");
			map.put("ledger", ledger);
		}
		// Results run from the shortest credit period to the longest.
		sb.append(" order by a.creditPeriod");
		Session session=this.getSession();
        Query query=session.createQuery(sb.toString());
        this.setQueryParaments(query, map);
        List list=query.list();
        this.releaseSession(session);
		return list;
	 
	}
	
	 
	/**
	 * 获取默认币种的账套
	 * 
	 * @param ledgerList
	 * @return List<TCurrencyLedger>
	 */
	public List<TCurrencyLedger> findDefaultTCurrencyLedgerList(
			List<String> ledgerList) {
		StringBuffer sb = new StringBuffer();
		HashMap map = new HashMap();
		sb.append("from TCurrencyLedger t")
				.append(" where t.isDefault = : isDefault");
		// The default flag is bound as the byte value 1.
		map.put("isDefault", (byte) 1);

		// A null or empty ledger list returns null before querying.
		if (ledgerList != null && !ledgerList.isEmpty()) {
			sb.append(" and t.ledger in (:ledgerList)");
			map.put("ledgerList", ledgerList);
		} else {
			return null;
		}
		return queryList(sb, map, -1, -1);
	 
	}
	
	public List<TDispatch> findDispatchListForAuto(TDispatch dispatch, int pageNo,
			int pageSize) throws Exception {
		StringBuffer sb = new StringBuffer();
		HashMap map = new HashMap();
		// Details, customer and currency are fetch-joined so each dispatch comes loaded with them;
		// distinct collapses the repeats caused by multiple detail lines.
		sb.append("select distinct t from TDispatch t").append(
				" left join fetch t.TDispatchDetails v").append(
				" left join fetch t.TCustomer c").append(
                " left join fetch t.TCurrency")
                .append( " where 1<>2");

		if (dispatch != null) {
			// A dispatch matches if any of its detail lines has this code as either the internal
			// inventory code or the customer's code; the value is trimmed first.
			if (!StringUtil.isEmpty(dispatch.getInventoryCode())) {
				sb
						.append(
								" and (v.inventoryCode = :inventoryCode or v.customerInventoryCode = :inventoryCode)");
				map.put("inventoryCode", dispatch.getInventoryCode().trim());
			}
			// The class name is reached through each detail's inventory and its class, an exact
			// match on a trimmed value.
			if (!StringUtil.isEmpty(dispatch.getInventoryClassName())) {
				// 货品种类
				sb
						.append(" and v.TInventory.TInventoryClass.name = :inventoryClassName");
				map.put("inventoryClassName", dispatch.getInventoryClassName()
						.trim());
			}
			if (dispatch.getCustomerId() != null) {
				sb.append(" and t.customerId = :customerId");
				map.put("customerId", dispatch.getCustomerId());
			}
			// Both date bounds are inclusive and optional, so only a start date gives an
			// open-ended range.
			if (dispatch.getDispatchDate() != null) {
				sb.append(" and t.dispatchDate >= :dispatchDate");
				map.put("dispatchDate", dispatch.getDispatchDate());
			}
			if (dispatch.getDispatchDateEnd() != null) {
				sb
						.append(" and t.dispatchDate <= :dispatchDateEnd");
				map.put("dispatchDateEnd", dispatch.getDispatchDateEnd());
			}
			// A status of -1, like null, means no status filter.
			if (dispatch.getStatus() != null && dispatch.getStatus() != -1) {
				sb.append(" and t.status = :status");
				map.put("status", dispatch.getStatus());
			}
			if (dispatch.getTCurrency() != null && dispatch.getTCurrency().getId() != null) {
				sb.append(" and t.TCurrency.id = :currencyId");
				map.put("currencyId", dispatch.getTCurrency().getId());
			}
			// The dispatch number is a trimmed substring match.
			if (dispatch.getDispatchNumber() != null
					&& !dispatch.getDispatchNumber().equals("")) {
				sb.append(" and t.dispatchNumber like :dispatchNumber");
				map.put("dispatchNumber", new StringBuilder("%").append(
						dispatch.getDispatchNumber().trim()).append("%").toString());
			}
			// The customer's customerCode field carries free search text here, matched as a
			// substring against full name, short name and code.
			if (dispatch.getTCustomer() != null
					&& dispatch.getTCustomer().getCustomerCode() != null
					&& !dispatch.getTCustomer().getCustomerCode().equals("")) {
				sb.append(" and (t.TCustomer.fullName like :fullName")
						.append(" or t.TCustomer.shortName like :fullName")
						.append(" or t.TCustomer.customerCode like :fullName)");
				map.put("fullName", new StringBuilder("%").append(
						dispatch.getTCustomer().getCustomerCode().trim()).append(
						"%").toString());
			}
		}
		// Newest dispatch date first, which sets the page order.
		sb.append(" order by t.dispatchDate desc");
		Session session=this.getSession();
        Query query=session.createQuery(sb.toString());
        this.setQueryParaments(query, map);
        // 1-based paging as elsewhere; -1 in either value returns every match.
        if (pageSize != -1 && pageNo != -1) {
			query.setFirstResult(pageSize * (pageNo - 1));
			query.setMaxResults(pageSize);
		}
        List<TDispatch> list=query.list();
        this.releaseSession(session);
		return list;
	}
	
	 
	/**
	 * 获取部门信息
	 * 
	 * @param ledger
	 * @return List<TDepartment>
	 */
	public List<TDepartment> findDepartmentList(String ledger) {
		StringBuffer sb = new StringBuffer();
		HashMap map = new HashMap();

		// dls is joined without fetch, only for the ledger filter, and distinct removes the
		// repeats that join creates.
		sb.append(
				"select distinct a from TDepartment a left join a.dls b where 1 <> 2");
		if (!StringUtil.isEmpty(ledger)) {
			sb.append(" and b.ledger = :ledger");
			map.put("ledger", ledger);
		}

		// Departments are sorted by name.
		sb.append(" order by a.departmentName");
		Session session=this.getSession();
        Query query=session.createQuery(sb.toString());
        this.setQueryParaments(query, map);
        List<TDepartment> list=query.list();
        this.releaseSession(session);
		return list;
	
	}
	
	 
	/**
	 * 通过传入BU_ID的List查询部门;
	 * 
	 * @param buIdList
	 * @return List<TDepartment>
	 */
	public List<TDepartment> findDepartmentListByBu(
			List<Integer> buIdList) {
		// A null list returns null without querying.
		if (buIdList == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("from TDepartment as d where 1<>2 ");
		if (buIdList != null) {
			// buId is compared as a plain column on the department.
			sb.append(" and d.buId in(:buIdList)");
		}
		Session session=this.getSession();
        Query query=session.createQuery(sb.toString());
        if (buIdList != null) {
			query.setParameterList("buIdList", buIdList);
		}
        List<TDepartment> list=query.list();
        this.releaseSession(session);
		return list;
	 
	}
	
	 
	/**
	 * 通过传入BU_ID的List查询业务员;
	 * 
	 * @param buIdList
	 * @return List<TPerson>
	 */
	public List<TPerson> findPersonListByBu(List<Integer> buIdList) {
		if (buIdList == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb
				.append("select a from TPerson a left join fetch a.TDepartment b where 1<>2");
		if (buIdList != null) {
			sb.append(" and b.buId in(:buIdList)");
		}
		
		Session session=this.getSession();
        Query query=session.createQuery(sb.toString());
        if (buIdList != null) {
			query.setParameterList("buIdList", buIdList);
		}
        List<TPerson> list=query.list();
        this.releaseSession(session);
		return list;
	 
	}
	
	 
	/**
	 * 根据BuId查找销售或采购列表
	 * 
	 * @param buIdList
	 * @return List<TDispatch>
	 */
	public List<TDispatch> findDispatchByBu(List<Integer> buIdList) {
		// A null or empty list returns null before building the query.
		if (buIdList == null || buIdList.size() == 0) {
			return null;
		}
		Session session=this.getSession();
		StringBuffer sb = new StringBuffer();
	    // Person and department are joined only to reach buId; nothing is fetched, so the
	    // dispatch's associations are not loaded by this query.
	    sb.append(" select a from TDispatch a ").append(" left join a.TPerson b ").append(" left join b.TDepartment c")
	        .append( "  where c.buId in ( :buIdList)");
        Query query=session.createQuery(sb.toString());
        query.setParameterList("buIdList", buIdList);
        List<TDispatch> list=query.list();
        this.releaseSession(session);
		return list;
	}
	
	
	 
	/**
	 * 查询所有区域
	 * 
	 * @return List<Region>
	 */
	public List<Region> findRegionList() {
		Session session=this.getSession();
		StringBuffer sb = new StringBuffer();
		sb.append(" select a from Region a ");
		Query query=session.createQuery(sb.toString());
        List<Region> list=query.list();
        this.releaseSession(session);
		return list;
	}
	
	 
	/**
	 * 查询交通工具
	 * 
	 * @param type
	 * @return List<Transport>
	 */
	public List<Transport> findTransportList(String type) {
		Session session=this.getSession();
		StringBuffer sb = new StringBuffer();
		HashMap map=new HashMap();
		// The optional type is an exact match; ordering by id fixes the result order.
		sb.append(" select a from Transport a where 1<>2 ");
		if (!StringUtil.isEmpty(type)) {
			sb.append(" and a.type = :type");
			map.put("type", type);
		}
		sb.append(" order by a.id ");
		Query query=session.createQuery(sb.toString());
		this.setQueryParaments(query, map);
        List<Transport> list=query.list();
        this.releaseSession(session);
		return list;
	}
	
	 
	/**
	 * 查询提供的城市
	 * 
	 * @return List<TravelCity>
	 */
	public List<TravelCity> findTravelCity() {
		Session session=this.getSession();
		StringBuffer sb = new StringBuffer();
		sb
				.append(" select a from TravelCity a order by countryEn");
		Query query=session.createQuery(sb.toString());
        List<TravelCity> list=query.list();
        this.releaseSession(session);
		return list;
	}
	
	 
	/**
	 * 查询费用类型
	 * 
	 * @param type
	 * @return List<DailyCostType>
	 */
	public List<DailyCostType> findDailyCostTypeList(String type) {
		Session session=this.getSession();
		StringBuffer sb = new StringBuffer();
		HashMap map=new HashMap();
		// Same shape as findTransportList: optional exact type filter, sorted by id.
		sb.append(" select a from DailyCostType a where 1<>2 ");
		if (!StringUtil.isEmpty(type)) {
			sb.append(" and a.type = :type");
			map.put("type", type);
		}
		sb.append(" order by a.id ");
		Query query=session.createQuery(sb.toString());
		this.setQueryParaments(query, map);
        List<DailyCostType> list=query.list();
        this.releaseSession(session);
		return list;
	}
	
	 
	/**
	 * 查询工作证抬头
	 * 
	 * @return List<TPayCompany>
	 */
	public List<TPayCompany> findPayCompanyList() {
		Session session=this.getSession();
		StringBuffer sb = new StringBuffer();
		// Every pay company row, unsorted.
		sb.append(" select a from TPayCompany a ");
		Query query=session.createQuery(sb.toString());
        List<TPayCompany> list=query.list();
        this.releaseSession(session);
		return list;
	}
	
	 
	/**
	 * 从edp数据库调用存储过程判断料号是否管控
	 * 
	 * @param inventoryCode
	 * @return List<String>
	 */
	public List<String> findIsControl(String inventoryCode) {
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			// Connection, statement and result set are always closed; an exception makes the
			// method return null after printing the trace.
			conn = this.edpDs.getConnection();
			// The JDBC call escape runs the stored procedure with the part number as its only
			// argument; prepareCall returns a CallableStatement, which fits the PreparedStatement
			// variable.
			String spName = "{call dbo.Sp_CheckEccn(?)}";
			ps = conn.prepareCall(spName);
			ps.setString(1, inventoryCode);
			rs = ps.executeQuery();
			String isControl = null;
			String eccn = null;
			List<String> isControlAndEccn = new ArrayList<String>();
			// Each row overwrites the previous values, so only the last row counts; with no rows
			// both values stay null.
			while (rs.next()) {
				isControl = rs.getString("flag");
				eccn = rs.getString("eccn");
			}
			// The list always has two entries in fixed order: index 0 holds the flag column, index
			// 1 the eccn column, either possibly null.
			isControlAndEccn.add(isControl);
			isControlAndEccn.add(eccn);
			return isControlAndEccn;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeAll(rs, ps, conn);
		}
		return null;
	}
 
	/**
	 * 从edp数据库调用存储过程取得料件的价格和数量
	 * 
	 * @param inventoryCode
	 * @param crno
	 * @return List<Object>
	 */
	public List<Object> findPriceAndQuantity(String inventoryCode, String crno) {
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			// Closes always happen; any failure prints the trace and returns null instead of a
			// list.
			conn = this.edpDs.getConnection();
			// The procedure takes the part number and crno as its two arguments, in that order.
			String spName = "{call dbo.Sp_GetPriceAndStockByCb(?,?)}";
			ps = conn.prepareCall(spName);
			ps.setString(1, inventoryCode);
			ps.setString(2, crno);
			rs = ps.executeQuery();
			Integer stock = null;
			Double price = null;
			// Columns are read by position, 1 as stock and 2 as price, and the last row wins; JDBC
			// getInt and getDouble return 0 for SQL NULL, so null appears only when no row comes
			// back.
			while (rs.next()) {
				stock = rs.getInt(1);
				price = rs.getDouble(2);
			}
			// Index 0 holds the stock as an Integer and index 1 the price as a Double.
			List<Object> priceAndQuantity = new ArrayList<Object>();
			priceAndQuantity.add(stock);
			priceAndQuantity.add(price);
			return priceAndQuantity;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeAll(rs, ps, conn);
		}
		return null;
	}

	// Closes in reverse order of opening, result set then statement then connection, each in its
	// own try so one failure does not skip the rest; null arguments are skipped, which covers a
	// failure before all three were opened.
	private void closeAll(ResultSet rs, PreparedStatement ps, Connection conn) {
		try {
			if (rs != null) {
				rs.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (ps != null) {
				ps.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (conn != null) {
				// Closing a connection from the DBCP pool hands it back to the pool.
				conn.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public BasicDataSource getEdpDs() {
		return this.edpDs;
	}

	// Injection point for edpDs; it must be called before either stored-procedure method for them
	// to return data.
	public void setEdpDs(BasicDataSource edpDs) {
		this.edpDs = edpDs;
	}

	 
	/**
	 * 通过id查询出城市信息
	 * 
	 * @param travelPlaceId
	 * @return
	 */
	public TravelCity findTravelCity(Integer travelPlaceId) {
		StringBuffer sb = new StringBuffer();
		HashMap map = new HashMap();
		// With a null id the id clause is left out and uniqueResult runs over the whole table,
		// yielding a city only when exactly one row exists.
		sb.append("from TravelCity a where 1 <> 2");
		if (travelPlaceId != null) {
			sb.append(" and a.id = :id");
			map.put("id", travelPlaceId);
		}
		Session session=this.getSession();
        Query query=session.createQuery(sb.toString());
        this.setQueryParaments(query, map);
        TravelCity city=(TravelCity) query.uniqueResult();
        this.releaseSession(session);
		return city;
	}

	/**
	 * 获取人力人员信息(分页)
	 * 
	 * @param keyword
	 * @param branch
	 * @param departmentName
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	public List<TUser> findUserList(String keyword, String branch,
			String departmentName, int pageNo, int pageSize) {
		 
		// Positional ? parameters are used here, so values must be added to vList in the exact
		// order their placeholders are appended.
		List<Object> vList = new ArrayList<Object>();
		StringBuffer sb = new StringBuffer(" from TUser t  ");
		// Only users whose isDelete is 0 are considered.
		sb.append(" where t.isDelete=0 ");

		if (!StringUtil.isEmpty(keyword)) {
			// The keyword is wrapped once and added three times, for mail, name and English name,
			// matching the three placeholders in order.
			String likeKeyword = "%" + keyword + "%";
			sb.append(" and  (t.userMail like ?");
			vList.add(likeKeyword);
			sb.append(" or t.name like ?");
			vList.add(likeKeyword);
			sb.append(" or t.enName like ? )");
			vList.add(likeKeyword);
		}
		// Department and branch are exact matches; dept is appended before branch, and their
		// values are added in that same order.
		if (!StringUtil.isEmpty(departmentName)) {
			sb.append(" and t.dept").append(" = ?");
			vList.add(departmentName);
		}
		if (!StringUtil.isEmpty(branch)) {
			sb.append(" and t.branch").append(" = ?");
			vList.add(branch);
		}
		// Sorting by mail address sets the order that the page is cut from.
		sb.append(" order by t.userMail  ");
		return findPageList(sb.toString(), pageNo, pageSize, vList
				.toArray(new Object[vList.size()]));
		  
	}

}
