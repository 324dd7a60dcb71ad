/*
 * Queries air-ticket cost records (TCostAirPlane). findCount and findList build the same filter
 * text from the optional fields of a template object, so a total matches the pages listed. Users
 * who are not super managers only see records they created or that are assigned to them.
 * findAirPlane loads one non-deleted record by id. findListForStatistics runs native SQL on
 * T_CostAirPlane and returns per-record sums as Cost objects for a creator and a time window.
 */
package com.braverel.approval.dao;

import com.braverel.approval.po.Cost;
import com.braverel.approval.po.TCostAirPlane;
import com.braverel.db.dao.BaseDao;
import com.braverel.db.po.TUser;
import com.braverel.share.util.StringUtil;
import com.braverel.util.WebSiteDictionary;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;

public class CostAirPlaneDao extends BaseDao {
	
	/**
	 * user must not be null because isSuperManager is called on it; a null costAirPlane simply
	 * applies no optional filters.
	 */
	public Long findCount(TCostAirPlane costAirPlane, TUser user) {
		HashMap<String, Object> map = new HashMap<String, Object>();

		StringBuffer sb = new StringBuffer();
		sb.append("select count(distinct t.id) from TCostAirPlane t ");
		sb.append(" where t.isDelete = :isDelete");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		
		if (!user.isSuperManager()) {
			// One named parameter, createUserId, appears twice in the clause and is bound once, so
			// both the creator and the assigned user are compared with the same id.
			sb.append(" and (t.createUserId =:createUserId or t.userId =:createUserId)");
			map.put("createUserId", user.getId());
		}
		if(costAirPlane != null){
			if (costAirPlane.getBuId() != null) {
				sb.append(" and t.buId =:buId");
				map.put("buId", costAirPlane.getBuId());
			}
			if (costAirPlane.getDeptId() != null) {
				sb.append(" and t.deptId =:deptId");
				map.put("deptId", costAirPlane.getDeptId());
			}
			if(costAirPlane.getUserId() != null){
				sb.append(" and t.userId =:userId");
				map.put("userId", costAirPlane.getUserId());
			}
			// Substring match: a name such as " abc " is trimmed, passed through replaceString and
			// wrapped as "%abc%", with '@' as the LIKE escape character.
			if (!StringUtil.isEmpty(costAirPlane.getUserName())) {
				sb.append(" and t.userName like :userName escape '@'");
				map.put("userName", new StringBuilder("%").append(
						replaceString(costAirPlane.getUserName().trim())).append(
						"%").toString());
			}
			if (!StringUtil.isEmpty(costAirPlane.getSerialNumber())) {
				sb.append(" and t.serialNumber like :serialNumber escape '@'");
				map.put("serialNumber", new StringBuilder("%").append(
						replaceString(costAirPlane.getSerialNumber().trim()))
						.append("%").toString());
			}
			if (!StringUtil.isEmpty(costAirPlane.getAirPlaneNo())) {
				sb.append(" and t.airPlaneNo like :airPlaneNo escape '@'");
				map.put("airPlaneNo", new StringBuilder("%").append(
						replaceString(costAirPlane.getAirPlaneNo().trim()))
						.append("%").toString());
			}

			// Both flight-date bounds are inclusive, so a record dated exactly on flightS or
			// flightE is included.
			if (costAirPlane.getFlightS() != null) {
				sb.append(" and t.flightDate >= :flightS ");
				map.put("flightS", costAirPlane.getFlightS());
			}
			if (costAirPlane.getFlightE() != null) {
				sb.append(" and t.flightDate <= :flightE ");
				map.put("flightE", costAirPlane.getFlightE());
			}
			if (costAirPlane.getTicketS() != null) {
				sb.append(" and t.ticketDate >= :ticketS ");
				map.put("ticketS", costAirPlane.getTicketS());
			}
			// The ticket date upper bound is taken from getTicketE. findList does the same, so the
			// count and the list stay consistent.
			if (costAirPlane.getTicketE() != null) {
				sb.append(" and t.ticketDate <= :ticketE ");
				map.put("ticketE", costAirPlane.getTicketE());
			}
			if(costAirPlane.getIsDomestic() != null){
				sb.append(" and t.isDomestic = :isDomestic");
				map.put("isDomestic",costAirPlane.getIsDomestic());
			}
		}
		return queryCount(sb, map);
	}

	/**
	 * Applies the same conditions as findCount, then orders and pages through BaseDao.queryList;
	 * user must not be null.
	 */
	public List<TCostAirPlane> findList(TCostAirPlane costAirPlane, TUser user, int pageNo, int pageSize) {
		HashMap<String, Object> map = new HashMap<String, Object>();

		StringBuffer sb = new StringBuffer();
		sb.append("select distinct t from TCostAirPlane t ");
		sb.append(" where t.isDelete = :isDelete");
		map.put("isDelete", WebSiteDictionary.BYTE_NO);
		
		if (!user.isSuperManager()) {
			sb.append(" and (t.createUserId =:createUserId or t.userId =:createUserId)");
			map.put("createUserId", user.getId());
		}
		if(costAirPlane != null){
			if (costAirPlane.getBuId() != null) {
				sb.append(" and t.buId =:buId");
				map.put("buId", costAirPlane.getBuId());
			}
			if (costAirPlane.getDeptId() != null) {
				sb.append(" and t.deptId =:deptId");
				map.put("deptId", costAirPlane.getDeptId());
			}
			if(costAirPlane.getUserId() != null){
				sb.append(" and t.userId =:userId");
				map.put("userId", costAirPlane.getUserId());
			}
			if (!StringUtil.isEmpty(costAirPlane.getUserName())) {
				sb.append(" and t.userName like :userName escape '@'");
				map.put("userName", new StringBuilder("%").append(
						replaceString(costAirPlane.getUserName().trim())).append(
						"%").toString());
			}
			if (!StringUtil.isEmpty(costAirPlane.getSerialNumber())) {
				sb.append(" and t.serialNumber like :serialNumber escape '@'");
				map.put("serialNumber", new StringBuilder("%").append(
						replaceString(costAirPlane.getSerialNumber().trim()))
						.append("%").toString());
			}
			if (!StringUtil.isEmpty(costAirPlane.getAirPlaneNo())) {
				sb.append(" and t.airPlaneNo like :airPlaneNo escape '@'");
				map.put("airPlaneNo", new StringBuilder("%").append(
						replaceString(costAirPlane.getAirPlaneNo().trim()))
						.append("%").toString());
			}

			if (costAirPlane.getFlightS() != null) {
				sb.append(" and t.flightDate >= :flightS ");
				map.put("flightS", costAirPlane.getFlightS());
			}
			if (costAirPlane.getFlightE() != null) {
				sb.append(" and t.flightDate <= :flightE ");
				map.put("flightE", costAirPlane.getFlightE());
			}
			if (costAirPlane.getTicketS() != null) {
				sb.append(" and t.ticketDate >= :ticketS ");
				map.put("ticketS", costAirPlane.getTicketS());
			}
			if (costAirPlane.getTicketE() != null) {
				sb.append(" and t.ticketDate <= :ticketE ");
				map.put("ticketE", costAirPlane.getTicketE());
			}
			if(costAirPlane.getIsDomestic() != null){
				sb.append(" and t.isDomestic = :isDomestic");
				map.put("isDomestic",costAirPlane.getIsDomestic());
			}
		}

		// Ordering is appended after every filter so the optional "and" clauses stay inside the
		// where clause.
		sb.append(" order by t.createTime desc");
		return queryList(sb, map, pageNo, pageSize);
	}

	/**
	 * Returns null for a null template or a missing id. Otherwise it matches the id among rows
	 * whose isDelete equals the byte literal 0.
	 */
	public TCostAirPlane findAirPlane(TCostAirPlane costAirPlane) {
		StringBuffer sb = new StringBuffer();
		sb.append("from TCostAirPlane t");
		// The where clause is added only when an id is present; without an id there is nothing
		// to look up and null is returned.
		if(costAirPlane != null && costAirPlane.getId() != null ){
			sb.append(" where t.id = :id and t.isDelete = :isDelete");
		} else {
			return null;
		}
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		query.setParameter("id", costAirPlane.getId());
		query.setParameter("isDelete", Byte.valueOf((byte) 0));
		// uniqueResult expects at most one row, which holds because the id is matched exactly.
		TCostAirPlane costAirPlane1 = (TCostAirPlane)query.uniqueResult();
		return costAirPlane1;
	}
	
	/**
	 * 根据入参查询【创建为当前用户】的【飞机费】相关金额
	 * @param startDate
	 * @param endDate
	 * @param createUserId
	 * @return 
	 */
	public ArrayList<Cost> findListForStatistics(Date startDate, Date endDate, Integer createUserId) {
		
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sb = new StringBuffer();
		// Each row yields the record id, the constant status 'E' and the sum aliased RMBSum. Start
		// is inclusive and end is exclusive, so back-to-back windows do not count a record twice.
		sb.append("select t.id as costId,'E' as status,t.sum as RMBSum");
		sb.append(" from T_CostAirPlane t ");
		sb.append(" where t.isDelete = :isDelete and t.createUserId =:createUserId");
		sb.append(" and t.createTime>= :startDate and t.createTime< :endDate");

		Session session = this.getSession();
		// The addScalar calls declare the type of each aliased column, so list() returns Object[]
		// rows holding an Integer, a String and a BigDecimal.
		@SuppressWarnings("deprecation")
		SQLQuery query = session.createSQLQuery(sb.toString())
				.addScalar("costId", Hibernate.INTEGER)
				.addScalar("status", Hibernate.STRING)
				.addScalar("RMBSum", Hibernate.BIG_DECIMAL);
		query.setParameter("isDelete", WebSiteDictionary.BYTE_NO);
		query.setParameter("createUserId", createUserId);
		query.setParameter("startDate", startDate);
		query.setParameter("endDate", endDate);
		
		@SuppressWarnings("unchecked")
		List<Object[]> objectsList=(List<Object[]>)query.list();
		// The session is released once list() returns; the rows are plain arrays, so mapping them
		// needs no open session.
		releaseSession(session);
		
		ArrayList<Cost> costs = new ArrayList<Cost>();
		
		// A null or empty result falls through to return an empty list, so callers never receive
		// null.
		if(objectsList != null && objectsList.size() > 0){
			for(int i=0;i<objectsList.size();i++){
				Object[] objects=(Object[])objectsList.get(i);	
				
				// A null column leaves that Cost field unset, and status is set only when it is
				// non-empty.
				if(objects != null){
					Cost cost = new Cost();
					if(objects[0] != null){
						cost.setCostId((Integer)objects[0]);
					}
					if(objects[1] != null && !"".equals(objects[1])){
						cost.setStatus((String)objects[1]);
					}
					if(objects[2] != null){
						cost.setRMBSum((BigDecimal)objects[2]);
					}
					costs.add(cost);
				}
			}
			return costs;
		}
		return costs;
	}


}
