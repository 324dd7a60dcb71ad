/*
 * Reads and updates each user's monthly spending limits and sums the expenses charged against
 * them. Most methods run native SQL on the cogobuyDs data source through BaseDao helpers that map
 * columns onto a result class; the others use the Hibernate session and release it afterwards.
 * Limit rows are keyed by user, year and month, and each holds a set limit and an adjustable
 * usable amount. add seeds a user's year through a stored procedure, userAlreadyExists tells
 * whether that has happened, and addUserUsable and subUserUsable shift the usable amount. Missing
 * arguments mostly give null, false or no action; add and userAlreadyExists throw instead.
 */
package com.braverel.approval.dao;

import com.braverel.approval.po.CostApproval;
import com.braverel.approval.po.TCostAirPlane;
import com.braverel.approval.po.TCostCar;
import com.braverel.approval.po.TCostLimitConstants;
import com.braverel.approval.po.TCostLimitRecordUtilPO;
import com.braverel.approval.po.TCostLimitUser;
import com.braverel.db.dao.BaseDao;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.util.CommonUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;
import org.hibernate.Query;
import org.hibernate.Session;

public class CostLimitDao extends BaseDao{
	/**
	 * Data source passed to every native SQL and stored-procedure call here; it must be set
	 * through setCogobuyDs before those calls run.
	 */
	private BasicDataSource cogobuyDs;

	public void setCogobuyDs(BasicDataSource cogobuyDs) {
		this.cogobuyDs = cogobuyDs;
	}

	/**
	 * 根据用户找到当前用户可见的costLimit
	 * @param year
	 * @param userId
	 * @return
	 * @throws Exception 
	 */
	public List<TCostLimitUser> findCostLimitByUser(Integer year, Integer userId) throws Exception {
		// Reads only rows of the given year for users that f_SubUser returns for userId, joined to
		// non-deleted T_User rows for parentId, with level taken from the function's result.
		if(year == null || userId == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		sb.append("select clu.userId,clu.userName,clu.year,clu.month,clu.limit,clu.usable,b.parentId,b.level");
		sb.append(" from T_CostLimitUser clu,(select u.id,u.parentId,sub.level from T_User u,f_SubUser(?) sub where u.isdelete=0 and sub.id = u.id) b");
		sb.append(" where clu.userId=b.id and clu.isDelete =? and clu.year =?");
		// Positional parameters follow the order of the ? marks in the text, so userId goes first
		// for f_SubUser, then the delete flag, then the year.
		vList.add(userId);
		vList.add(TCostLimitConstants.BYTE_NO);
		vList.add(year);
		
		List<TCostLimitUser> list = (List<TCostLimitUser>) this.getSQLDataByDs(sb.toString(), vList, TCostLimitUser.class, cogobuyDs);
		return list;
	}

	/**
	 * 初始化数据,数据库操作
	 * @param year
	 * @param userId
	 * @throws Exception 
	 */
	public void add(Integer year, Integer userId) throws Exception {
		if(year == null || userId == null) {
			throw new IllegalSqlParameterException("年，用户为空");
		} else {
			List<Object> parList = new ArrayList<Object>();
			// The procedure takes user first and year second, the reverse of this method's
			// parameter order.
			parList.add(userId);
			parList.add(year);
			this.executeProcedure("addUserCostLimitByUserId", parList, cogobuyDs);
		}
	}

	/**
	 * 查询一个用户，一个又是否已经有初始化数据
	 * @param userId
	 * @param year
	 * @return
	 * @throws Exception 
	 */
	public boolean userAlreadyExists(Integer year, Integer userId) throws Exception {
		if(year == null || userId == null) {
			throw new IllegalSqlParameterException("年，用户为空");
		}
		StringBuffer sb = new StringBuffer();
		// Any non-deleted row for the year counts, so a partly seeded year still gives true.
		sb.append("from TCostLimitUser where year =:year and userId =:userId and isDelete =:isDel");
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("year", year);
		query.setParameter("userId", userId);
		query.setParameter("isDel", TCostLimitConstants.BYTE_NO);
		List<TCostLimitUser> object = query.list();
		this.releaseSession(session);
		if(object != null && !object.isEmpty()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 管理员查询当前所有用户的额度
	 * @return
	 * @throws Exception 
	 */
	public List<TCostLimitUser> findAllCostLimit(Integer year) throws Exception {
		if(year == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		// Same columns as findCostLimitByUser but for every user with rows in that year; parentId
		// and level come straight from T_User, and there is no filter on whether that user is
		// deleted.
		sb.append("select clu.userId,clu.userName,clu.year,clu.month,clu.limit,clu.usable,u.parentId,u.level");
		sb.append(" from T_CostLimitUser clu inner join T_User u on u.id = clu.userId where clu.isDelete =? and clu.year =?");
		vList.add(TCostLimitConstants.BYTE_NO);
		vList.add(year);
		List<TCostLimitUser> list = (List<TCostLimitUser>) this.getSQLDataByDs(sb.toString(), vList, TCostLimitUser.class, cogobuyDs);
		return list;
	}

	/**
	 * 是否拥有分配额度权限
	 * @param userId
	 * @return
	 * @throws Exception 
	 */
	public boolean hasCostLimitRole(Integer userId) throws Exception {
		try {
			if(userId == null) {
				return false;
			}
			StringBuffer sb = new StringBuffer();
			List<Object> vList = new ArrayList<Object>();
			// Counts the user's role links whose role code is costLimit; a count of one or more
			// grants the right.
			sb.append("select COUNT(*) as count from T_ReUserRole ur inner join T_Role r on ur.roleId = r.id and r.code ='costLimit' where ur.userId =?");
			vList.add(userId);
			Integer count = this.getSQLCountByDs(sb.toString(), vList, cogobuyDs);
			if(count == null || count < 1) {
				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
			// Any failure is printed and then turned into false, so a database error looks the
			// same as lacking the role.
			e.printStackTrace();
		}
		return false;
	}

	//查询同bu下所有的bugm
	public List<TCostLimitUser> findBUAllGMUserId(Integer userId) throws Exception {
		if(userId == null ) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		// Finds distinct users holding role code bugm in one BU, the given user's BU row with the
		// highest def value, picked by top 1. Only userId is selected, so it is the only column
		// mapped. A user with no BU row makes the subquery null, the equality never holds, and no
		// rows match.
		sb.append("select distinct ur.userId from T_ReUserRole ur inner join T_Role r on ur.roleId = r.id and r.code='bugm'");
		sb.append(" inner join T_UserBu ub on ub.userId = ur.userId");
		sb.append(" where ub.buId = (select top 1 buId from T_UserBu where userId =? order by def desc)");
		vList.add(userId);
		List<TCostLimitUser> list = (List<TCostLimitUser>) this.getSQLDataByDs(sb.toString(), vList, TCostLimitUser.class, cogobuyDs);
		return list;
	}

	/**
	 * 删除指定年份，指定用户的所有数据
	 * @param year
	 * @param userId
	 * @throws Exception 
	 */
	public void delUserLimit(Integer year, Integer userId) throws Exception {
		if(year == null || userId == null) {
			return;
		}
		StringBuffer sb = new StringBuffer();
		// A physical delete through native SQL: every row for the year and user is removed,
		// including rows already flagged deleted, rather than isDelete being set.
		sb.append("delete T_CostLimitUser where year =:year and userId =:userId");
		Session session = this.getSession();
		Query query = session.createSQLQuery(sb.toString());
		query.setParameter("year", year);
		query.setParameter("userId", userId);
		query.executeUpdate();
		this.releaseSession(session);
	}

	/**
	 * 查询该用户某个月份的额度
	 * @param year
	 * @param month
	 * @param userId
	 * @return
	 * @throws Exception
	 */
	public BigDecimal findUserLimitForMonth(Integer year, Integer month, Integer userId) throws Exception {
		if(year == null || month == null || userId == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("from TCostLimitUser where year =:year and month =:month and userId =:userId and isDelete =:isDel");
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("year", year);
		query.setParameter("month", month);
		query.setParameter("userId", userId);
		query.setParameter("isDel", TCostLimitConstants.BYTE_NO);
		List<TCostLimitUser> object = query.list();
		this.releaseSession(session);
		// No row gives null rather than zero, so callers can tell a month that was never seeded
		// from one with a zero limit.
		if(object == null || object.isEmpty()) {
			return null;
		} else {
			// Only the first matching row is used, and a null limit or usable counts as zero.
			// Example: limit 1000 and usable 250.50 give 1250.50.
			BigDecimal limit = BigDecimal.ZERO;
			if(object.get(0).getLimit() != null) {
				limit = object.get(0).getLimit();
			}
			BigDecimal usable = BigDecimal.ZERO;
			if(object.get(0).getUsable() != null) {
				usable = object.get(0).getUsable();
			}

			return limit.add(usable);
		}
	}

	/**
	 * 查询该用户某个月份的额度,不包括可用和已用
	 * @param year
	 * @param month
	 * @param userId
	 * @return
	 * @throws Exception
	 */
	public BigDecimal findUserSetCostLimitForMonth(Integer year, Integer month, Integer userId) throws Exception {
		if(year == null || month == null || userId == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("from TCostLimitUser where year =:year and month =:month and userId =:userId and isDelete =:isDel");
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("year", year);
		query.setParameter("month", month);
		query.setParameter("userId", userId);
		query.setParameter("isDel", TCostLimitConstants.BYTE_NO);
		List<TCostLimitUser> object = query.list();
		this.releaseSession(session);
		if(object == null || object.isEmpty()) {
			return null;
		} else {
			// Same lookup as findUserLimitForMonth, but only the set limit is returned and usable
			// is ignored.
			BigDecimal limit = BigDecimal.ZERO;
			if(object.get(0).getLimit() != null) {
				limit = object.get(0).getLimit();
			}
			return limit;
		}
	}

	/**
	 * 根据时间段，用户id，查询使用过的用车费用
	 * @param start
	 * @param end
	 * @param userId
	 * @return
	 * @throws Exception
	 */
	public BigDecimal findUserUseCarCost(Date start, Date end, Integer userId) throws Exception {
		if(userId == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		// Sums the sum column of the user's non-deleted car records, null amounts counting as
		// zero, over createTime from start inclusive to end exclusive; either bound may be null to
		// leave that side open. Dates are passed as text from CommonUtil.getDateString.
		sb.append("select SUM(ISNULL(sum,0)) as sum from T_CostCar where userId =? and isDelete =?");
		vList.add(userId);
		vList.add(TCostLimitConstants.BYTE_NO);
		if(start != null) {
			sb.append(" and createTime >= ?");
			vList.add(CommonUtil.getDateString(start));
		}
		if(end != null) {
			sb.append(" and createTime < ?");
			vList.add(CommonUtil.getDateString(end));
		}
		List<TCostCar> list = (List<TCostCar>) this.getSQLDataByDs(sb.toString(), vList, TCostCar.class, cogobuyDs);
		// SUM over no rows is NULL in SQL, so a period with no records returns null rather than
		// zero.
		if(list == null ||list.isEmpty()) {
			return null;
		} else {
			if (list.get(0).getSum() == null) {
				return null;
			} else {
				// The sum is converted from its decimal text, so a value such as 0.1 stays
				// exactly 0.1.
				return new BigDecimal(list.get(0).getSum().toString());
			}
		}
	}

	public BigDecimal findUserUseAirPlaneCost(Date date, Integer userId) throws Exception {
		if(userId == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		// Like findUserUseCarCost but with only a lower bound: everything from date onward, or all
		// time when date is null.
		sb.append("select SUM(ISNULL(sum,0)) as sum from T_CostAirPlane where userId =? and isDelete =?");
		vList.add(userId);
		vList.add(TCostLimitConstants.BYTE_NO);
		if(date != null) {
			sb.append(" and createTime >= ?");
			vList.add(CommonUtil.getDateString(date));
		}
		List<TCostAirPlane> list = (List<TCostAirPlane>) this.getSQLDataByDs(sb.toString(), vList, TCostAirPlane.class, cogobuyDs);
		if(list == null ||list.isEmpty()) {
			return null;
		} else {
			if (list.get(0).getSum() == null) {
				return null;
			} else {
				return new BigDecimal(list.get(0).getSum().toString());
			}
		}
	}

	/**
	 * 根据开始时间，结束时间，用户id 查询该用户的日常费用总和，开始和结束时间可以为空。
	 * @param start
	 * @param end
	 * @param userId
	 * @return
	 * @throws Exception 
	 */
	public BigDecimal findUserApprovalCost(Date start, Date end, Integer userId)
			throws Exception {
		if(userId == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		// Each approval's total is multiplied by its currency's rate, with a null rate counting as
		// 1, then summed and rounded to decimal(18,2). Example: 100 at rate 6.5 plus 20 with no
		// rate gives 670.00. The inner join drops approvals whose currencyId has no T_Currency
		// row.
		sb.append("select convert(decimal(18,2),SUM(ISNULL(ca.totalSum,0) * ISNULL(currency.rate,1))) as totalSum");
		sb.append(" from T_CostApproval ca inner join T_Currency currency on ca.currencyId = currency.id where ca.createUserId =? and ca.isDelete =?");
		vList.add(userId);
		vList.add(TCostLimitConstants.BYTE_NO);
		// The null test is written out because status != 'D' is not true for a null status and
		// would otherwise drop rows that have no status; only category daily is counted.
		sb.append(" and (ca.status is null or ca.status !=?) and ca.category=?");
		vList.add("D");	//不包括草稿
		vList.add("daily");
		if(start != null) {
			sb.append(" and ca.createTime >= ?");
			vList.add(CommonUtil.getDateString(start));
		}
		if(end != null) {
			sb.append(" and ca.createTime < ?");
			vList.add(CommonUtil.getDateString(end));
		}
		List<CostApproval> list = (List<CostApproval>) this.getSQLDataByDs(sb.toString(), vList, CostApproval.class, cogobuyDs);
		if(list == null ||list.isEmpty()) {
			return null;
		} else {
			// The single aggregate row carries the converted total, which is null when nothing
			// matched.
			return list.get(0).getTotalSum();
		}
	}

	/**
	 * 追加usable
	 * @param year
	 * @param month
	 * @param limit
	 * @param userId
	 * @throws Exception 
	 */
	public void addUserUsable(Integer year, Integer month, BigDecimal limit, Integer userId) throws Exception {
		if(year == null || month == null || limit == null || userId == null) {
			return;
		}
		// equals also compares scale, so only a zero of scale 0 returns early; 0.00 still runs an
		// update that adds nothing.
		if(limit.equals(BigDecimal.ZERO)) {
			return;
		}
		StringBuffer sb = new StringBuffer();
		// A null usable counts as zero, and both sides are cast to decimal(18,2) before adding.
		// The where-clause does not test isDelete, so every row for that user, year and month is
		// changed.
		sb.append("update T_CostLimitUser set usable = convert(decimal(18,2),ISNULL(usable,0)) + convert(decimal(18,2),:limit)");
		sb.append(",updateTime = GETDATE(),updateName = '系统' ");
		sb.append(" where userId =:userId and year =:year and month =:month");
		Session session = this.getSession();
		Query query = session.createSQLQuery(sb.toString());
		query.setParameter("limit", limit);
		query.setParameter("userId", userId);
		query.setParameter("year", year);
		query.setParameter("month", month);
		query.executeUpdate();
		this.releaseSession(session);
	}

	/**
	 * 减去usable
	 * @param year
	 * @param month
	 * @param limit
	 * @param userId
	 * @throws Exception 
	 */
	public void subUserUsable(Integer year, Integer month, BigDecimal limit, Integer userId) throws Exception {
		if(year == null || month == null || limit == null || userId == null) {
			return;
		}
		if(limit.equals(BigDecimal.ZERO)) {
			return;
		}
		StringBuffer sb = new StringBuffer();
		// Same as addUserUsable but subtracting; the result is stored as computed, with no lower
		// bound applied in this statement.
		sb.append("update T_CostLimitUser set usable = convert(decimal(18,2),ISNULL(usable,0)) - convert(decimal(18,2),:limit)");
		sb.append(",updateTime = GETDATE(),updateName = '系统' ");
		sb.append(" where userId =:userId and year =:year and month =:month");
		Session session = this.getSession();
		Query query = session.createSQLQuery(sb.toString());
		query.setParameter("limit", limit);
		query.setParameter("userId", userId);
		query.setParameter("year", year);
		query.setParameter("month", month);
		query.executeUpdate();
		this.releaseSession(session);
	}

	/**
	 * 根据userId查询当前月份以后的所有CostLimit(根据month排）
	 * @param userId
	 * @param year
	 * @param month
	 * @return
	 * @throws Exception
	 */
	public List<TCostLimitRecordUtilPO> findUserCostLimitRecordForGtMonth(Integer userId, Integer year, Integer month) throws Exception {
		if(userId == null || month == null || year == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		sb.append("select userId,userName,year,month,limit,usable from T_CostLimitUser");
		// Returns only months strictly after month in the same year, in ascending month order;
		// rows are not filtered on isDelete.
		sb.append(" where userId = ? and year = ? and month > ? order by month asc");
		vList.add(userId);
		vList.add(year);
		vList.add(month);
		List<TCostLimitRecordUtilPO> list = (List<TCostLimitRecordUtilPO>) this.getSQLDataByDs(sb.toString(), vList, TCostLimitRecordUtilPO.class, cogobuyDs);
		return list;
	}
	
	/**
	 * 查询小于等于当前月的信息
	 * @param userId
	 * @param year
	 * @param month
	 * @return
	 * @throws Exception
	 */
	public List<TCostLimitRecordUtilPO> findUserCostLimitRecordForLeMonth(Integer userId, Integer year, Integer month) throws Exception {
		if(userId == null || month == null || year == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		List<Object> vList = new ArrayList<Object>();
		// Same as findUserCostLimitRecordForGtMonth but covers month itself and every earlier
		// month of the year, so the two calls split a year with no overlap.
		sb.append("select userId,userName,year,month,limit,usable from T_CostLimitUser");
		sb.append(" where userId = ? and year = ? and month <= ? order by month asc");	//小于等于month
		vList.add(userId);
		vList.add(year);
		vList.add(month);
		List<TCostLimitRecordUtilPO> list = (List<TCostLimitRecordUtilPO>) this.getSQLDataByDs(sb.toString(), vList, TCostLimitRecordUtilPO.class, cogobuyDs);
		return list;
	}
}
