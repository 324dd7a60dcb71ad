/*
 * Reads reporting data in two ways: Hibernate HQL queries over the session from BaseDao return
 * books, business units and departments, and named stored procedures run on the data source set
 * through setCogobuyDs return WeixinCloud rows. The three procedure methods build the same
 * seven-entry argument list: BU, department, message type, user name, email, start time and end
 * time. The page variant adds page number and size to that list. Count, page and full-list results
 * come from three separate procedure calls.
 */
package com.braverel.weixin.dao;

import com.braverel.db.dao.BaseDao;
import com.braverel.weixin.model.po.Department;
import com.braverel.weixin.model.po.WeixinBook;
import com.braverel.weixin.model.po.WeixinBu;
import com.braverel.weixin.model.po.WeixinCloud;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;
import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.Session;

public class WeixinCloudInfoDao extends BaseDao{
	private static Logger log = Logger.getLogger(WeixinCloudInfoDao.class);
	/**
	 * This is passed as is to each getProcedureData call and stays null until setCogobuyDs is
	 * called.
	 */
	private BasicDataSource cogobuyDs = null;
	
	public void setCogobuyDs(BasicDataSource cogobuyDs) {
		this.cogobuyDs = cogobuyDs;
	}

	public List<WeixinBook> findWeixinBookList() {
		StringBuilder sb = new StringBuilder();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("from WeixinBook");
		log.info("查询语句：" + sb.toString());
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		// The map stays empty on this path, so no query parameters come from it.
		setQueryParaments(query, map);
		List<WeixinBook> list = query.list();
		log.info("查询结果：" + list.size());
		// The session is released only after query.list() has returned the loaded rows.
		releaseSession(session);
		return list;
	}
	
	public List<WeixinBu> findAllBu() {
		StringBuilder sb = new StringBuilder();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("from WeixinBu w");
		log.info("查询语句：" + sb.toString());
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		List<WeixinBu> list = query.list();
		log.info("查询结果：" + list.size());
		releaseSession(session);
		return list;
	}
	
	public List<Department> findDepartment(String buName) {
		StringBuilder sb = new StringBuilder();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("from Department d");
		// A null buName, or the literal "全部", skips the join and the filter and returns every
		// Department. Any other value keeps only departments whose bu name equals it exactly.
		if (buName != null && !buName.equals("全部")) {
			// The fetch join loads each Department's bu in the same query, so getBu() can be read
			// after the session is released.
			sb.append(" left join fetch d.bu b");
			// 1<>2 is always true, so the name condition can follow as an "and" clause.
			sb.append(" where 1<>2");
			sb.append(" and b.name = :name");
			// The key matches the :name placeholder appended above.
			map.put("name", buName);
		}
		log.info("查询语句：" + sb.toString());
		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		setQueryParaments(query, map);
		List<Department> list = query.list();
		log.info("查询结果：" + list.size());
		releaseSession(session);
		return list;
	}
	
	public List<WeixinCloud> findWeixinCloudCount(String BU, String department, String job, String massageType, String userName, String email, String startTime, String endTime) throws Exception {
		List<Object> parList = new ArrayList<Object>();
		// getProcedureData receives entries in the order they are added. The page and info methods
		// add the same seven values in this same order.
		parList.add(BU);
		parList.add(department);
		parList.add(massageType);
		parList.add(userName);
		parList.add(email);
		parList.add(startTime);
		parList.add(endTime);
		return (List)getProcedureData("selectWeixinCloudCount", parList, WeixinCloud.class, cogobuyDs);
	}
	
	public List<WeixinCloud> findWeixinCloud(String BU, String department, String job, String massageType, String userName, String email, String startTime, String endTime, int pageNo, int pageSize) throws Exception {
		List<Object> parList = new ArrayList<Object>();
		parList.add(BU);
		parList.add(department);
		parList.add(massageType);
		parList.add(userName);
		parList.add(email);
		parList.add(startTime);
		parList.add(endTime);
		// Page number and size are added as strings. For example, pageNo 2 and pageSize 20 become
		// "2" and "20", the eighth and ninth entries.
		parList.add(String.valueOf(pageNo));
		parList.add(String.valueOf(pageSize));
		return (List)getProcedureData("selectWeixinCloudPage", parList, WeixinCloud.class, cogobuyDs);
	}
	
	public List<WeixinCloud> findWeixinCloudInfo(String BU, String department, String job, String massageType, String userName, String email, String startTime, String endTime) throws Exception {
		List<Object> parList = new ArrayList<Object>();
		parList.add(BU);
		parList.add(department);
		parList.add(massageType);
		parList.add(userName);
		parList.add(email);
		parList.add(startTime);
		parList.add(endTime);
		return (List)getProcedureData("selectWeixinCloudInfo", parList, WeixinCloud.class, cogobuyDs);
	}
}
