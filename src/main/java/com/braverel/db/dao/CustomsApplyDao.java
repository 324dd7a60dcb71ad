/*
 * Reads and updates customs applications, their detail lines, customs orders, per-company
 * declaration counters and price rows, using Hibernate sessions and query helpers inherited from
 * BaseDao. Transfer vouchers and their lines come from stored procedures: findCustomsHasList and
 * findHasDetails call them over plain JDBC on edpDs, while findInventoryCustoms and the two ForCTB
 * methods go through getProcedureData on cogobuyDs. Native SQL queries map each joined row to
 * several entities and link them onto the detail object before returning it. Besides the two
 * injected data sources, the only mutable state is count, which findCustomsHasList fills, so
 * getCount is meaningful only after that call. Paired count and list methods build identical
 * filters so a page and its total agree.
 */
package com.braverel.db.dao;

import com.braverel.db.po.Pages;
import com.braverel.db.po.RoleType;
import com.braverel.db.po.TCompany;
import com.braverel.db.po.TCustomsApply;
import com.braverel.db.po.TCustomsApplyDetail;
import com.braverel.db.po.TCustomsBroker;
import com.braverel.db.po.TCustomsCount;
import com.braverel.db.po.TCustomsImportExport;
import com.braverel.db.po.TCustomsOrder;
import com.braverel.db.po.TCustomsPrice;
import com.braverel.db.po.TCustomsProductsInfo;
import com.braverel.db.po.TInventoryCustoms;
import com.braverel.db.po.TRole;
import com.braverel.db.po.TUser;
import com.braverel.share.util.DateUtil;
import com.braverel.share.util.StringUtil;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.dbcp.BasicDataSource;
import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;

public class CustomsApplyDao extends BaseDao {

	/**
	 * Used only by the JDBC stored-procedure calls in findCustomsHasList and findHasDetails; each
	 * call borrows a connection and hands it to closeQuietly when done.
	 */
	private BasicDataSource edpDs; // 关联driver、url等配置项
	/**
	 * Passed to getProcedureData by findInventoryCustoms, findCustomsHasListForCTB and
	 * findHasDetailsForCTB.
	 */
	private BasicDataSource cogobuyDs; // 关联driver、url等配置项
	/**
	 * Total row count from the out parameter of the last successful findCustomsHasList call; it is
	 * null until then and keeps its older value when a later call fails.
	 */
	private Integer count;

	/**
	 * Looks up the customs record for one inventory code in one ledger through a stored procedure
	 * on cogobuyDs; zero rows and more than one row both yield null, so callers cannot tell those
	 * two cases apart.
	 */
	public TInventoryCustoms findInventoryCustoms(String inventoryCode,String ledger) throws Exception {
		List<Object> parList = new ArrayList<Object>();
		parList.add(inventoryCode);
		parList.add(ledger);
		@SuppressWarnings("unchecked")
		List<TInventoryCustoms> list = (List<TInventoryCustoms>) getProcedureData(
				"CustomsApplyGetInventoryCustoms", parList,TInventoryCustoms.class,this.cogobuyDs);
		if (list != null && list.size() == 1) {
			return list.get(0);
		} else {
			return null;
		}
	}

	public boolean judgeString(Object object) {
		if ((object != null && (String) object != "")) {
			return true;
		} else
			return false;
	}

	/**
	 * Counts distinct calendar days that have declared (isCustoms=1), non-deleted detail lines.
	 * CONVERT style 120 cut to ten characters gives a yyyy-mm-dd day key, so lines at 09:00 and
	 * 17:30 on the same day count once. The count is read as a string scalar and parsed, and it
	 * serves as the total for findCollectList paging.
	 */
	public Integer findCollectCount() {
		StringBuffer sb = new StringBuffer();
		sb.append("select count(date) as count from");
		sb.append("(select CONVERT(VARCHAR(10),customsTime,120) as date from T_CustomsApplyDetail "
				+ "where isCustoms=1 and isDelete=0 group by CONVERT(VARCHAR(10),customsTime,120)) as a");
		Session session = getSession();
		SQLQuery query = session.createSQLQuery(sb.toString()).addScalar(
				"count", Hibernate.STRING);

		String count = (String) query.uniqueResult();
		releaseSession(session);
		return Integer.valueOf(count);
	}

	/**
	 * Returns one page of daily customsAmount totals, newest day first, by TOP/NOT IN paging: the
	 * inner query picks the first pageSize*(pageNo-1) days in the same descending order and the
	 * outer query skips them. With pageNo=3 and pageSize=10 the 20 newest days are excluded and
	 * the next 10 returned; pageNo=1 makes the inner TOP (0) exclude nothing.
	 */
	public List<TCustomsOrder> findCollectList(int pageNo, int pageSize) {
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT TOP " + pageSize
				+ " CONVERT(varchar(10), customsTime, 120) as date,SUM(customsAmount) as sum");
		sb.append(" FROM T_CustomsApplyDetail");
		sb.append(" WHERE  isCustoms =1 and isDelete=0 and CONVERT(varchar(10), customsTime, 120)NOT IN");
		sb.append(" (SELECT TOP (" + pageSize + "*(" + pageNo
				+ "-1)) CONVERT(varchar(10), customsTime, 120) FROM T_CustomsApplyDetail where isCustoms =1 and isDelete=0 group by CONVERT(varchar(10), customsTime, 120)  order by CONVERT(varchar(10), customsTime, 120) desc)");
		sb.append(" group by CONVERT(varchar(10), customsTime, 120)");
		sb.append(" order BY CONVERT(varchar(10), customsTime, 120) desc");

		Session session = getSession();
		SQLQuery query = session.createSQLQuery(sb.toString()).addScalar("date",
				Hibernate.STRING).addScalar("sum", Hibernate.STRING);
		@SuppressWarnings("unchecked")
		ArrayList<Object[]> list = (ArrayList<Object[]>) query.list();
		if (list == null) {
			releaseSession(session);
			return null;
		}
		ArrayList<TCustomsOrder> orderlist = new ArrayList<TCustomsOrder>();
		for (Object[] objects : list) {
			TCustomsOrder order = new TCustomsOrder();
			// Each row is [day, sum] as strings because both scalars were declared STRING; the sum
			// is turned into a BigDecimal to keep its decimal digits.
			order.setCollectDate(objects[0].toString());
			order.setSum(new BigDecimal((String) objects[1]));
			orderlist.add(order);
		}
		releaseSession(session);
		return orderlist;
	}

	/**
	 * Counts controlled lines (isControl=1) on a day given as yyyy-mm-dd text, the form produced
	 * by the varchar(10) style 120 conversion; an empty date returns null rather than zero.
	 */
	public Integer findHasControl(String date) {
		if (StringUtil.isEmpty(date)) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		Map<String, Object> map = new HashMap<String, Object>();
		sb.append(" select COUNT(*) from TCustomsApplyDetail where CONVERT(varchar(10), customsTime, 120)=:date and isControl=1");
		map.put("date", date);
		return queryCount(sb, map).intValue();
	}

	/**
	 * Returns the unit price of the most recent detail line for the trimmed inventory code,
	 * ordering by customsTime descending and asking queryList for page 1 with page size 1; null
	 * when the code is empty or nothing matches.
	 */
	public BigDecimal findLastPrice(String inventoryCode) {
		if (StringUtil.isEmpty(inventoryCode)) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		Map<String, Object> map = new HashMap<String, Object>();
		sb.append("select unitPrice from TCustomsApplyDetail where inventoryCode "
				+ " = :inventoryCode ");
		sb.append(" order by customsTime desc");
		map.put("inventoryCode",inventoryCode.trim());
		List<BigDecimal> pricelist = queryList(sb, map, 1, 1);
		if (pricelist != null && pricelist.size() > 0) {
			return pricelist.get(0);
		}
		return null;
	}

	/**
	 * Counts non-deleted applications with the same filters and visibility rule as
	 * findCustomsApplyList, so the total matches its pages; any change to the filters must be made
	 * in both methods.
	 */
	public Long findCustomsApplyListCount(TCustomsApply customsApply,
			List<TRole> roleList, TUser user) {
		StringBuffer sb = new StringBuffer();
		Map<String, Object> map = new HashMap<String, Object>();
		sb.append("select count(*) from TCustomsApply a where a.isDelete=0  ");
		if (customsApply != null) {
			if (!StringUtil.isEmpty(customsApply.getLedger())) {
				sb.append(" and a.ledger= :ledger");
				map.put("ledger", customsApply.getLedger());
			}
			if (customsApply.getStartDate() != null) {
				sb.append(" and a.createTime>= :sdate");
				map.put("sdate", customsApply.getStartDate());
			}
			// The end date is moved forward one day before the <= comparison, so an end date of
			// midnight on day D admits records created at any time during D.
			if (customsApply.getEndDate() != null) {
				sb.append(" and a.createTime<= :edate");
				Calendar c = new GregorianCalendar();
				c.setTime(customsApply.getEndDate());
				c.add(Calendar.DAY_OF_MONTH, 1);
				map.put("edate", c.getTime());
			}
			// The trimmed transfer number goes through replaceString and is wrapped in % so it
			// matches anywhere in the stored number.
			if (!StringUtil.isEmpty(customsApply.getTransferNo())) {
				sb.append(" and a.transferNo like :transferNo");
				map.put("transferNo", "%"
						+ replaceString(customsApply.getTransferNo().trim())
						+ "%");
			}
		}

		// roleList and user must not be null, since both are dereferenced. Holding any role of
		// type CS whose hasLowLevelRole is "1", or being a super manager, lifts the restriction;
		// every other user is limited to applications they created.
		boolean hasLowlevelRole = false;
		for (TRole role : roleList) {
			if (RoleType.CS.getType().equals(role.getRoleType())
					&& "1".equals(role.getHasLowLevelRole())) {
				hasLowlevelRole = true;
				break;
			}
		}

		if (hasLowlevelRole || user.isSuperManager()) {

		} else {
			sb.append(" and a.createUser.id = :userId");
			map.put("userId", user.getId());
		}
		return queryCount(sb, map);
	}

	/**
	 * Returns one page of applications, newest first, with their detail lines fetched in the same
	 * query; distinct stops an application with several details from appearing once per detail
	 * row.
	 */
	public List<TCustomsApply> findCustomsApplyList(
			TCustomsApply customsApply, List<TRole> roleList, TUser user,
			int pageNo, int pageSize) {
		StringBuffer sb = new StringBuffer();
		Map<String, Object> map = new HashMap<String, Object>();
		sb
				.append("select distinct a from TCustomsApply a left join fetch a.TCustomsApplyDetails d where  a.isDelete=0  ");
		if (customsApply != null) {
			if (!StringUtil.isEmpty(customsApply.getLedger())) {
				sb.append(" and a.ledger= :ledger");
				map.put("ledger", customsApply.getLedger());
			}
			if (customsApply.getStartDate() != null) {
				sb.append(" and a.createTime>= :sdate");
				map.put("sdate", customsApply.getStartDate());
			}
			if (customsApply.getEndDate() != null) {
				sb.append(" and a.createTime<= :edate");
				Calendar c = new GregorianCalendar();
				c.setTime(customsApply.getEndDate());
				c.add(Calendar.DAY_OF_MONTH, 1);
				map.put("edate", c.getTime());
			}
			if (!StringUtil.isEmpty(customsApply.getTransferNo())) {
				sb.append(" and a.transferNo like :transferNo");
				map.put("transferNo", "%"
						+ replaceString(customsApply.getTransferNo().trim())
						+ "%");
			}
		}

		boolean hasLowlevelRole = false;
		for (TRole role : roleList) {
			if (RoleType.CS.getType().equals(role.getRoleType())
					&& "1".equals(role.getHasLowLevelRole())) {
				hasLowlevelRole = true;
				break;
			}
		}

		if (hasLowlevelRole || user.isSuperManager()) {

		} else {
			sb.append(" and a.createUser.id = :userId");
			map.put("userId", user.getId());
		}
		// Ordering is appended after every condition, so new filters must be added above this
		// line.
		sb.append(" order by a.createTime desc");
		List<TCustomsApply> customsApplyList = queryList(sb, map, pageNo,
				pageSize);
		return customsApplyList;
	}

	/**
	 * Returns the latest createTime over all applications, deleted ones included, or null when the
	 * table is empty because MAX over no rows yields NULL.
	 */
	public Date findNearestDate() {
		StringBuffer sb = new StringBuffer();
		sb.append("select max(createTime) from TCustomsApply ");
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		Date date = (Date) query.uniqueResult();
		releaseSession(session);
		return date;
	}

	/**
	 * Counts customs orders for findCustomsOrderList with the same filters; the customs number
	 * matches as a substring. Unlike the application queries, endDate is compared as given,
	 * without an added day.
	 */
	public Long findCustomsOrderListCount(String customsNo, Date startDate,
			Date endDate) {
		StringBuffer sb = new StringBuffer();
		Map<String, Object> map = new HashMap<String, Object>();
		sb.append("select count(*) from TCustomsOrder a where 1=1 ");
		if (!StringUtil.isEmpty(customsNo)) {
			sb.append(" and a.customsNo like :customsNo");
			map.put("customsNo", "%" + replaceString(customsNo.trim()) + "%");
		}
		if (startDate != null) {
			sb.append(" and a.createTime >= :startDate ");
			map.put("startDate", startDate);
		}
		if (endDate != null) {
			sb.append(" and a.createTime <= :endDate ");
			map.put("endDate", endDate);
		}
		return queryCount(sb, map);
	}

	/**
	 * Returns one page of customs orders, newest first, filtered exactly like
	 * findCustomsOrderListCount.
	 */
	public List<TCustomsOrder> findCustomsOrderList(String customsNo,
			Date startDate, Date endDate, int pageNo, int pageSize) {
		StringBuffer sb = new StringBuffer();
		Map<String, Object> map = new HashMap<String, Object>();
		sb.append(" from TCustomsOrder a where 1=1 ");
		if (!StringUtil.isEmpty(customsNo)) {
			sb.append(" and a.customsNo like :customsNo");
			map.put("customsNo", "%" + replaceString(customsNo.trim()) + "%");
		}
		if (startDate != null) {
			sb.append(" and a.createTime >= :startDate ");
			map.put("startDate", startDate);
		}
		if (endDate != null) {
			sb.append(" and a.createTime <= :endDate ");
			map.put("endDate", endDate);
		}
		sb.append(" order by a.createTime desc");
		List<TCustomsOrder> customsOrderList = queryList(sb, map,
				pageNo, pageSize);
		return customsOrderList;
	}

	/**
	 * Loads one application with its detail lines fetched; the always-true 1<>2 lets the optional
	 * id condition start with and. A null argument or no matching row gives null.
	 */
	public TCustomsApply findCustomsApply(TCustomsApply customsApply) {
		if (customsApply == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		Map<String, Object> map = new HashMap<String, Object>();
		sb.append("from TCustomsApply a left join fetch a.TCustomsApplyDetails where 1<>2");
		if (customsApply.getId() != null) {
			sb.append(" and a.id =:id");
			map.put("id", customsApply.getId());
		}
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		TCustomsApply result = (TCustomsApply) query.uniqueResult();
		releaseSession(session);
		return result;
	}
	
	/**
	 * Loads one customs order with its detail lines fetched, built the same way as
	 * findCustomsApply.
	 */
	public TCustomsOrder findCustomsOrder(TCustomsOrder customsOrder){
		if(customsOrder == null){
			return null;
		}
		StringBuffer sb = new StringBuffer();
		Map<String, Object> map = new HashMap<String, Object>();
		sb.append("from TCustomsOrder a left join fetch a.TCustomsApplyDetails b  where 1<>2");
		if(customsOrder.getId() != null){
			sb.append(" and a.id =:id");
			map.put("id", customsOrder.getId());
		}
		Session session=getSession();
		Query query=session.createQuery(sb.toString());
		setQueryParaments(query, map);
		TCustomsOrder result = (TCustomsOrder)query.uniqueResult();
		releaseSession(session);
		return result;
	}

	/**
	 * Lists detail lines not yet declared (isCustoms=0) with their application, product info and
	 * import company. The {alias.*} placeholders and addEntity calls make Hibernate return each
	 * row as an Object[] in addEntity order [cad, ca, pi, ic], which the loop below relies on.
	 */
	public List<TCustomsApplyDetail> customApplyCollectList(
			TCustomsApply customsApply,
			TCustomsApplyDetail customsApplyDetail) {
		StringBuffer sb = new StringBuffer(
				" select {cad.*},{ca.*},{pi.*},{ic.*} from T_CustomsApplyDetail cad"
						+ " left outer join T_CustomsApply ca on cad.customsApplyId=ca.id"
						+ " left outer join T_User u on u.id=ca.createUserId"
						+ " left outer join T_Company ic on cad.importCompanyId=ic.id"
						+ " left outer join T_CustomsProductsInfo pi on pi.inventoryCode=cad.inventoryCode "
						+ " where cad.isDelete=0 and cad.isCustoms = 0");
		// Company ids are Integer values written straight into the SQL text; each company filter
		// is skipped unless both the company and its id are present.
		if (customsApplyDetail != null
				&& customsApplyDetail.getImportCompany() != null
				&& customsApplyDetail.getImportCompany().getId() != null) {
			sb.append(" and cad.importCompanyId = "
					+ customsApplyDetail.getImportCompany().getId());
		}
		if (customsApplyDetail != null
				&& customsApplyDetail.getExportCompany() != null
				&& customsApplyDetail.getExportCompany().getId() != null) {
			sb.append(" and cad.exportCompanyId = "
					+ customsApplyDetail.getExportCompany().getId());
		}
		// Each named parameter added here is bound again further down under exactly the same
		// condition; if the two blocks disagree, the query fails on an unbound or unknown
		// parameter.
		if (customsApply != null) {
			// The creator-name filter applies only when a name is given and there is no query user
			// or the query user is not a super manager.
			if (customsApply.getQueryUser() == null
					|| !customsApply.getQueryUser().isSuperManager()) {
				if (!StringUtil.isEmpty(customsApply.getCreateUserName())) {
					sb.append(" and u.name = :userName");
				}
			}
			if (!StringUtil.isEmpty(customsApply.getLedger())) {
				sb.append(" and ca.ledger= :ledger");
			}
			// Dates are formatted with DateUtil.getDate and written as quoted literals; the end
			// date gets one extra day first, as in findCustomsApplyList.
			if (customsApply.getStartDate() != null) {
				sb.append(" and ca.createTime>='"
						+ DateUtil.getDate(customsApply.getStartDate(),
								5) + "'");
			}
			if (customsApply.getEndDate() != null) {
				sb.append(" and ca.createTime<='"
						+ DateUtil.getDate(
								DateUtil.addDays(customsApply.getEndDate(), 1),
								5) + "'");
			}
			if (!StringUtil.isEmpty(customsApply.getTransferNo())) {
				sb.append(" and ca.transferNo like :transferNo");
			}
		}

		// A fresh session is opened from the session factory here and handed to releaseSession at
		// the end.
		Session session = this.getHibernateTemplate().getSessionFactory()
				.openSession();
		Query query = null;
		query = session.createSQLQuery(sb.toString()).addEntity("cad",
				TCustomsApplyDetail.class).addEntity("ca",
				TCustomsApply.class).addEntity("pi",
				TCustomsProductsInfo.class).addEntity("ic", TCompany.class);
		if (customsApply != null) {
			if (customsApply.getQueryUser() == null
					|| !customsApply.getQueryUser().isSuperManager()) {
				if (!StringUtil.isEmpty(customsApply.getCreateUserName())) {
					query.setParameter("userName", customsApply
							.getCreateUserName());
				}
			}
			if (!StringUtil.isEmpty(customsApply.getLedger())) {
				query.setParameter("ledger", customsApply.getLedger());
			}
			if (!StringUtil.isEmpty(customsApply.getTransferNo())) {
				query.setParameter("transferNo", "%"
						+ replaceString(customsApply.getTransferNo().trim())
						+ "%");
			}

		}
		@SuppressWarnings("unchecked")
		List<Object[]> objects = query.list();

		List<TCustomsApplyDetail> list = new ArrayList<TCustomsApplyDetail>();
		// Entities from one row are linked onto the detail so callers can read its application,
		// product info and import company without further queries.
		for (Object[] objects2 : objects) {
			TCustomsApplyDetail p = (TCustomsApplyDetail) objects2[0];
			p.setCustomsApply((TCustomsApply) objects2[1]);
			p.setProductInfo((TCustomsProductsInfo) objects2[2]);
			p.setImportCompany((TCompany) objects2[3]);
			list.add(p);
		}

		releaseSession(session);
		return list;
	}

	/**
	 * Lists undeclared lines with their application and the price row sharing the inventory code;
	 * a line with several such price rows appears once per price row because of the outer join.
	 * productLine matches as a substring against either productLine or customsProductLine through
	 * one parameter used twice, service matches createUserName, and the detail id is an Integer
	 * written as a quoted literal. Rows arrive as [cad, ca, cp].
	 */
	public List<TCustomsApplyDetail> customApplyPriceComfirmList(
			String productLine, String service, String inventoryCode,
			Integer customsApplyDetailId) {
		StringBuffer stringBuffer = new StringBuffer(
				" select {cad.*},{ca.*},{cp.*} from T_CustomsApplyDetail cad"
						+ " left outer join T_CustomsApply ca on cad.customsApplyId=ca.id"
						+ " left outer join T_CustomsPrice cp on cp.inventoryCode=cad.inventoryCode "
						+ " where cad.isDelete=0 and cad.isCustoms = 0");
		if (!StringUtil.isEmpty(productLine)) {
			stringBuffer
					.append(" and (cad.productLine like :productLine"
							+ " or cad.customsProductLine like :productLine)");
		}
		if (!StringUtil.isEmpty(service)) {
			stringBuffer.append(" and (cad.createUserName like :service)");
		}
		if (!StringUtil.isEmpty(inventoryCode)) {
			stringBuffer.append(" and cad.inventoryCode =:inventoryCode");
		}
		if (customsApplyDetailId != null) {
			stringBuffer.append(" and cad.id ='" + customsApplyDetailId + "'");
		}
		stringBuffer.append(" order by cad.productLine");

		Session session = this.getHibernateTemplate().getSessionFactory()
				.openSession();
		Query query = null;
		query = session.createSQLQuery(stringBuffer.toString()).addEntity(
				"cad", TCustomsApplyDetail.class).addEntity("ca",
				TCustomsApply.class).addEntity("cp", TCustomsPrice.class);
		// user input is bound as parameters instead of being spliced into the SQL
		if (!StringUtil.isEmpty(productLine)) {
			query.setParameter("productLine", "%" + productLine + "%");
		}
		if (!StringUtil.isEmpty(service)) {
			query.setParameter("service", "%" + service + "%");
		}
		if (!StringUtil.isEmpty(inventoryCode)) {
			query.setParameter("inventoryCode", inventoryCode);
		}

		@SuppressWarnings("unchecked")
		List<Object[]> objects = query.list();

		List<TCustomsApplyDetail> list = new ArrayList<TCustomsApplyDetail>();
		for (Object[] objects2 : objects) {
			TCustomsApplyDetail p = (TCustomsApplyDetail) objects2[0];
			p.setCustomsApply((TCustomsApply) objects2[1]);
			p.setCustomsPrice((TCustomsPrice) objects2[2]);
			list.add(p);
		}

		releaseSession(session);
		return list;
	}

	/**
	 * Lists declared lines (isCustoms=1) of one customs order with the order and product info,
	 * sorted by import company name, export company name, then ledger. A null id returns null
	 * instead of an empty list; rows arrive as [cad, co, pi].
	 */
	public List<TCustomsApplyDetail> customOrderDetailList(
			Integer customsOrderId) {
		if (customsOrderId == null) {
			return null;
		}
		StringBuffer stringBuffer = new StringBuffer(
				" select {cad.*},{co.*},{pi.*} from T_CustomsApplyDetail cad"
						+ " left outer join T_CustomsOrder co on cad.customsOrderId=co.id"
						+ " left outer join T_CustomsProductsInfo pi on pi.inventoryCode=cad.inventoryCode "
						+ " where cad.isDelete=0 and cad.isCustoms = 1");
		stringBuffer.append(" and cad.customsOrderId = " + customsOrderId);
		stringBuffer.append(" order by cad.importCompanyName, cad.exportCompanyName, cad.ledger");

		Session session = this.getHibernateTemplate().getSessionFactory()
				.openSession();
		Query query = null;
		query = session.createSQLQuery(stringBuffer.toString()).addEntity(
				"cad", TCustomsApplyDetail.class).addEntity("co",
				TCustomsOrder.class).addEntity("pi",
				TCustomsProductsInfo.class);

		@SuppressWarnings("unchecked")
		List<Object[]> objects = query.list();

		List<TCustomsApplyDetail> list = new ArrayList<TCustomsApplyDetail>();
		for (Object[] objects2 : objects) {
			TCustomsApplyDetail p = (TCustomsApplyDetail) objects2[0];
			p.setCustomsOrder((TCustomsOrder) objects2[1]);
			p.setProductInfo((TCustomsProductsInfo) objects2[2]);
			list.add(p);
		}

		releaseSession(session);
		return list;
	}

	/**
	 * Lists every non-deleted line of one application, declared or not, in id order, each with its
	 * application and matching price row; a null id returns null.
	 */
	public List<TCustomsApplyDetail> customApplyDetailList(
			Integer customsApplyId) {
		if (customsApplyId == null) {
			return null;
		}
		StringBuffer stringBuffer = new StringBuffer(
				" select {cad.*},{ca.*},{cp.*} from T_CustomsApplyDetail cad"
						+ " left outer join T_CustomsApply ca on cad.customsApplyId=ca.id"
						+ " left outer join T_CustomsPrice cp on cp.inventoryCode=cad.inventoryCode "
						+ " where cad.isDelete=0 and cad.customsApplyId="
						+ customsApplyId + " order by cad.id");

		Session session = this.getHibernateTemplate().getSessionFactory()
				.openSession();
		Query query = null;
		query = session.createSQLQuery(stringBuffer.toString()).addEntity(
				"cad", TCustomsApplyDetail.class).addEntity("ca",
				TCustomsApply.class).addEntity("cp", TCustomsPrice.class);

		@SuppressWarnings("unchecked")
		List<Object[]> objects = query.list();

		List<TCustomsApplyDetail> list = new ArrayList<TCustomsApplyDetail>();
		for (Object[] objects2 : objects) {
			TCustomsApplyDetail p = (TCustomsApplyDetail) objects2[0];
			p.setCustomsApply((TCustomsApply) objects2[1]);
			p.setCustomsPrice((TCustomsPrice) objects2[2]);
			list.add(p);
		}
		releaseSession(session);
		return list;
	}

	/**
	 * Returns the counter row for one company, broker, year and month; any null argument returns
	 * null without querying, and uniqueResult expects at most one such row.
	 */
	public TCustomsCount findCustomsCount(Integer comanyId, Integer brokerId,
			Integer year, Integer month) {
		if (comanyId == null || brokerId == null || year == null
				|| month == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		Map<String, Object> map = new HashMap<String, Object>();
		sb.append("from TCustomsCount a where a.companyId =:comanyId ");
		sb.append(" and a.brokerId =:brokerId");
		sb.append(" and a.year =:year");
		sb.append(" and a.month =:month");
		map.put("comanyId", comanyId);
		map.put("brokerId", brokerId);
		map.put("year", year);
		map.put("month", month);
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		TCustomsCount customsCount = (TCustomsCount) query.uniqueResult();
		releaseSession(session);
		return customsCount;
	}

	/**
	 * Sums the counters over every month of a year for one company, across all brokers when
	 * brokerId is null. The sum is read as a Long and is null when no rows match.
	 */
	public Long findCustomsCount(Integer comanyId, Integer brokerId,
			Integer year) {
		if (comanyId == null || year == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		Map<String, Object> map = new HashMap<String, Object>();
		sb.append("select sum(a.count) from TCustomsCount a where a.companyId =:comanyId ");
		sb.append(" and a.year =:year");
		map.put("comanyId", comanyId);
		map.put("year", year);
		if (brokerId != null) {
			sb.append(" and a.brokerId =:brokerId");
			map.put("brokerId", brokerId);
		}
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		Long count = (Long) query.uniqueResult();
		releaseSession(session);
		return count;
	}

	/**
	 * Loads one non-deleted detail line with its import company fetched; a deleted or unknown id
	 * gives null.
	 */
	public TCustomsApplyDetail findCustomsApplyDetail(Integer id) {
		if (id == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		Map<String, Object> map = new HashMap<String, Object>();
		sb.append("from TCustomsApplyDetail a left join fetch a.importCompany where a.id =:id and a.isDelete=0");
		map.put("id", id);
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		TCustomsApplyDetail detail = (TCustomsApplyDetail) query.uniqueResult();
		releaseSession(session);
		return detail;
	}

	/**
	 * Loads a broker by id; a null id returns null without querying.
	 */
	public TCustomsBroker findCustomsBroker(Integer brokerId) {
		if (brokerId == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		Map<String, Object> map = new HashMap<String, Object>();
		sb.append("from TCustomsBroker where 1<>2 ");
		sb.append(" and id =:brokerId");
		map.put("brokerId", brokerId);

		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		TCustomsBroker broker = (TCustomsBroker) query.uniqueResult();
		releaseSession(session);
		return broker;
	}

	/**
	 * Adds one to the stored counter inside a single UPDATE, so the database computes the new
	 * value from what it currently holds rather than from a value read earlier in Java. An id that
	 * matches no row changes nothing.
	 */
	public void updateTCustomsCount(Integer id) {
		StringBuffer sb = new StringBuffer();
		Map<String, Object> map = new HashMap<String, Object>();
		sb.append("update T_CustomsCount set count=count+1 where id =:id");
		map.put("id", id);
		Session session = getSession();
		SQLQuery query = session.createSQLQuery(sb.toString());
		setQueryParaments(query, map);
		query.executeUpdate();
		releaseSession(session);
	}

	/**
	 * Lists import/export company pairs with both companies fetched, limited to one ledger when
	 * given; -1 for page number and size is the same pair customCollectList passes for its full
	 * listing.
	 */
	public List<TCustomsImportExport> findImportExport(String ledger) {
		StringBuffer sb = new StringBuffer();
		Map<String, Object> map = new HashMap<String, Object>();
		sb.append("from TCustomsImportExport a ");
		sb.append(" left join fetch a.importCompany ");
		sb.append(" left join fetch a.exportCompany ");
		if (!StringUtil.isEmpty(ledger)) {
			sb.append(" where a.ledger=:ledger ");
			map.put("ledger", ledger);
		}
		Session session = getSession();

		List<TCustomsImportExport> list = queryList(sb, map, -1, -1);
		releaseSession(session);
		return list;
	}

	/**
	 * Calls the voucher-list procedure on edpDs with ledger, transfer number, yyyy-MM-dd dates
	 * (empty text when absent), page number and page size. The seventh argument is an out
	 * parameter holding the total, stored in count for getCount. Any exception is printed and
	 * becomes a null return.
	 */
	public List<TCustomsApply> findCustomsHasList(int pageNo, int pageSize,
			String transferNo, String erpLedger, Date startDate, Date endDate) {
		Connection conn = null;
		CallableStatement cs = null;
		ResultSet rs = null;
		try {
			String startDateString = "";
			String endDateString = "";
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			if (startDate != null) {
				startDateString = sdf.format(startDate);
			}
			if (endDate != null) {
				endDateString = sdf.format(endDate);
			}
			conn = this.edpDs.getConnection();
			String spName = "{call edp.dbo.SP_GetTransVouch(?,?,?,?,?,?,?)}";
			cs = conn.prepareCall(spName);
			cs.setString(1, erpLedger);
			cs.setString(2, transferNo);
			cs.setString(3, startDateString);
			cs.setString(4, endDateString);
			cs.setInt(5, pageNo);
			cs.setInt(6, pageSize);
			// The total comes back through this out parameter, not through the rows.
			cs.registerOutParameter(7, java.sql.Types.INTEGER);
			rs = cs.executeQuery();
			List<TCustomsApply> list = new ArrayList<TCustomsApply>();
			// Each row becomes an unsaved TCustomsApply carrying only voucher header fields.
			while (rs.next()) {
				TCustomsApply customsApply = new TCustomsApply();
				customsApply.setLedger(rs.getString("u8ledger"));// U8账套
				customsApply.setTransferNo(rs.getString("cTVCode"));// 单据号
				customsApply.setPersonName(rs.getString("cPersonName"));// 发出人
				customsApply.setCreateUserName(rs.getString("cMaker"));// 制单人
				customsApply.setCreateTime(rs.getTimestamp("dTVDate"));// 制单日期
				customsApply.setPersonCode(rs.getString("cPersonCode"));// 客户参照
				customsApply.setWarehouse(rs.getString("cWhcode"));// 转出仓库
				list.add(customsApply);
			}
			// The out parameter is read only after every row has been consumed; JDBC drivers may
			// deliver output parameters only once results are processed, so this must stay after
			// the loop.
			count = cs.getInt(7);
			// These closes run before closeQuietly in finally closes the same objects again, which
			// has no effect on JDBC objects that are already closed.
			rs.close();
			cs.close();
			conn.close();
			return list;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			closeQuietly(rs, cs, conn);
		}
	}

	/**
	 * Fetches voucher lines for one ledger, serial number and warehouse from edpDs and maps each
	 * row to an unsaved detail; errors are printed and return null, as in findCustomsHasList.
	 */
	public List<TCustomsApplyDetail> findHasDetails(String ledger,
			String serialNumber, String warehouse) {
		Connection conn = null;
		CallableStatement cs = null;
		ResultSet rs = null;
		try {
			conn = this.edpDs.getConnection();
			String spName = "{call edp.dbo.SP_GetTransVouchs(?,?,?)}";
			cs = conn.prepareCall(spName);
			cs.setString(1, ledger);
			cs.setString(2, serialNumber);
			cs.setString(3, warehouse);
			rs = cs.executeQuery();
			List<TCustomsApplyDetail> list = new ArrayList<TCustomsApplyDetail>();
			while (rs.next()) {
				TCustomsApplyDetail detail = new TCustomsApplyDetail();
				detail.setIsControl(rs.getByte("IsControl"));// 是否ECCN管控(1:存在)
				detail.setEccn(rs.getString("ECCNNO"));
				detail.setInventoryCode(rs.getString("cInvCode"));// 存货编码
				detail.setOffcialcInvCode(rs.getString("offcialcInvCode"));// 最新官方的存货编码
				detail.setInventoryName(rs.getString("cInvName"));// 存货名称
				detail.setBrand(rs.getString("cInvCName"));// 品牌
				detail.setCost(rs.getBigDecimal("iUnitCost"));// 出库成本
				detail.setQuantity(rs.getBigDecimal("iTVQuantity"));// 数量（正负）
				detail.setAmount(rs.getBigDecimal("SumMoney"));// 数量×出库成本
				detail.setCrno(rs.getString("cTVBatch"));// 批号
				detail.setRemark(rs.getString("cbMemo"));// 备注
				list.add(detail);
			}
			rs.close();
			cs.close();
			conn.close();
			return list;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			closeQuietly(rs, cs, conn);
		}
	}

	
	
	 /**
	  * Fetches a page of documents through getProcedureData on cogobuyDs. Arguments go in the
	  * order docType, docNo, start, end, page number, page size, which differs from this method's
	  * parameter order. The page size is the default held by a new Pages object, and unlike
	  * findCustomsHasList this sets no count and lets exceptions propagate.
	  */
	 public List<TCustomsApply> findCustomsHasListForCTB(int pageNo, 
	     String docNo, String docType, Date startDate, Date endDate) throws Exception {
	 
		 String startDateString = "";
		 String endDateString = "";
		 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		 if (startDate != null) {
			 startDateString = sdf.format(startDate);
		 }
		 if (endDate != null) {
			 endDateString = sdf.format(endDate);
		 }
		 
		 List<Object> parList = new ArrayList<Object>();
		 Pages pages = new Pages();
		 parList.add(docType);
		 parList.add(docNo);
		 parList.add(startDateString);
		 parList.add(endDateString);
		 parList.add(pageNo);
		 parList.add(pages.getPageSize());
		 
		 @SuppressWarnings("unchecked")
		 List<TCustomsApply> list = (List<TCustomsApply>) getProcedureData("CustomsApplyGetDataForCTB", parList, TCustomsApply.class, cogobuyDs);
		 
		 return list;
     }

  

	 /**
	  * Fetches the lines of one document for a person name through getProcedureData on cogobuyDs;
	  * exceptions propagate to the caller.
	  */
	 public List<TCustomsApplyDetail> findHasDetailsForCTB(String docNo, String personName) throws Exception {
		 
		 List<Object> parList = new ArrayList<Object>();
		 parList.add(docNo);
		 parList.add(personName);
		 @SuppressWarnings("unchecked")
		List<TCustomsApplyDetail> list = (List<TCustomsApplyDetail>) getProcedureData("CustomsApplyGetDataDetailForCTB", parList, TCustomsApplyDetail.class, cogobuyDs);
		     
		 return list;
  }
	 
	/**
	 * Lists declared (isCustoms=1), non-deleted lines of one yyyy-mm-dd day with their customs
	 * order fetched, optionally only those with the given control flag, sorted by customsOrderId;
	 * an empty date returns null.
	 */
	public List<TCustomsApplyDetail> customCollectList(String date,
			Byte isControl) {
		if (StringUtil.isEmpty(date)) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		Map<String, Object> map = new HashMap<String, Object>();
		sb
				.append("from TCustomsApplyDetail a left join fetch a.customsOrder where a.isCustoms = :isCustoms and a.isDelete=0");
		if (isControl != null) {
			sb.append(" and a.isControl = :isControl ");
			map.put("isControl", isControl);
		}
		sb.append(" and convert(varchar(10),a.customsTime,120) = :date");
		map.put("date", date);
		sb.append(" order by a.customsOrderId");
		// The (byte) cast makes the bound value a Byte rather than an Integer.
		map.put("isCustoms", (byte) 1);
		List<TCustomsApplyDetail> list = queryList(sb, map, -1, -1);
		return list;
	}

	/**
	 * Closes the result set, statement and connection in that order, each in its own try, so a
	 * failure closing one does not skip the rest; null references are skipped, which covers
	 * failures before an object was created.
	 */
	private void closeQuietly(ResultSet rs, CallableStatement cs, Connection conn) {
		try {
			if (rs != null) {
				rs.close();
			}
		} catch (Exception e) {
		}
		try {
			if (cs != null) {
				cs.close();
			}
		} catch (Exception e) {
		}
		try {
			if (conn != null) {
				conn.close();
			}
		} catch (Exception e) {
		}
	}

	public BasicDataSource getEdpDs() {
		return edpDs;
	}

	public void setEdpDs(BasicDataSource edpDs) {
		this.edpDs = edpDs;
	}

	public BasicDataSource getCogobuyDs() {
		return cogobuyDs;
	}

	public void setCogobuyDs(BasicDataSource cogobuyDs) {
		this.cogobuyDs = cogobuyDs;
	}

	/**
	 * Total from the last successful findCustomsHasList call, so that method must run first.
	 */
	public Integer getCount() {
		return count;
	}

	/**
	 * Writes only unitPrice of one detail line with a native UPDATE; returns without touching the
	 * database when the detail, its id or its price is null.
	 */
	public void updateCustomsPrice(TCustomsApplyDetail customsApplyDetail) {
		if (customsApplyDetail == null || customsApplyDetail.getId() == null
				|| customsApplyDetail.getUnitPrice() == null) {
			return;
		}
		StringBuffer sb = new StringBuffer();
		Map<String, Object> map = new HashMap<String, Object>();
		sb.append("update T_CustomsApplyDetail set unitPrice=:price where id =:id");
		map.put("id", customsApplyDetail.getId());
		map.put("price", customsApplyDetail.getUnitPrice());
		Session session = getSession();
		SQLQuery query = session.createSQLQuery(sb.toString());
		setQueryParaments(query, map);
		query.executeUpdate();
		releaseSession(session);
	}
}
