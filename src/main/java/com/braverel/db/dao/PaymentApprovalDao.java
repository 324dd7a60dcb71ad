/*
 * Builds HQL for payment approval views as three list/count pairs: pending, all and done payments.
 * Each method collects the query text in a StringBuffer and its named parameters in a HashMap,
 * then passes both to BaseDao's queryList or queryCount. vendorFilter throws NullPointerException
 * when obj is null or its vendor id list is empty. Each caller catches it and returns null for a
 * list or 0 for a count, without running a query. Lists use select distinct so each payment
 * appears once despite joined rows, and counts use count(distinct t).
 */
package com.braverel.db.dao;

import com.braverel.payment.po.Payment;

import java.util.HashMap;
import java.util.List;

public class PaymentApprovalDao extends BaseDao {
	public List<Payment> findPendingList(Payment obj, int pageNo, int pageSize){
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		
		sb.append("select distinct t from Payment t")
		.append(" left join fetch t.user")
		.append(" left join fetch t.approvalStatus a")
		.append(" where 1<>2");
		
		setPendingListCondition(obj, sb, map);
		try
		{
			vendorFilter(obj, sb, map);
		} catch (NullPointerException ex)
		{
			return null;
		}
		
		sb.append(" order by t.type desc,t.updateTime desc");
		
		return queryList(sb, map, pageNo, pageSize);
	}

	/**
	 * Excludes status "D" but keeps payments whose status is null; a plain != test would drop
	 * them, because comparing null gives unknown in SQL. Vendor and approval-role restrictions are
	 * added only when their lists are non-empty.
	 */
	private void setPendingListCondition(Payment obj, StringBuffer sb,
			HashMap<String, Object> map) {
		if(obj!=null)
		{
			sb.append(" and (t.status is null or t.status != :status)");
			map.put("status","D");
			
			if(obj.getVendorIdList()!=null && !obj.getVendorIdList().isEmpty())
			{
				sb.append(" and t.vendorId in (:vendorIdList)");
				map.put("vendorIdList", obj.getVendorIdList());
			}
			if(obj.getRoleIdList()!=null && !obj.getRoleIdList().isEmpty())
			{
				sb.append(" and a.roleId in (:roleIdList)");
				map.put("roleIdList", obj.getRoleIdList());
			}
		}
	}
	
	public Long findPendingCount(Payment obj)
	{
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		
		sb.append("select count(distinct t) from Payment t")
		.append(" left join t.approvalStatus a")
		.append(" where 1<>2");
		
		setPendingListCondition(obj, sb, map);
		try
		{
			vendorFilter(obj, sb, map);
		} catch (NullPointerException ex)
		{
			return 0l;
		}
		
		return queryCount(sb, map);
	}

	public List<Payment> findAllList(Payment obj, int pageNo, int pageSize){
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		
		sb.append("select distinct t from Payment t")
		.append(" left join fetch t.user")
		.append(" left join fetch t.approvalStatus")
		.append(" left join fetch t.approvalLogSet a")
		.append(" left join fetch a.approvalUser")
		.append(" where 1<>2");
		
		try
		{
			vendorFilter(obj, sb, map);
		} catch (NullPointerException ex)
		{
			return null;
		}
		
		// a is the approval log, so after the payment ordering, rows sort by newest approval time
		// first.
		sb.append(" order by t.type desc,t.updateTime desc, a.approvalTime desc");
		
		return queryList(sb, map, pageNo, pageSize);
	}

	private void vendorFilter(Payment obj, StringBuffer sb,
			HashMap<String, Object> map) {
		if(obj!=null && obj.getVendorIdList()!=null && !obj.getVendorIdList().isEmpty())
		{
			sb.append(" and t.vendorId in (:vendorIdList)");
			map.put("vendorIdList", obj.getVendorIdList());
		}else
			throw new NullPointerException();
	}
	
	public Long findAllCount(Payment obj)
	{
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		
		sb.append("select count(distinct t) from Payment t")
		.append(" where 1<>2");
		
		try
		{
			vendorFilter(obj, sb, map);
		} catch (NullPointerException ex)
		{
			return 0l;
		}
		
		return queryCount(sb, map);
	}

	public List<Payment> findDoneList(Payment obj, int pageNo, int pageSize)
	{
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		
		// Requiring action "done" on the joined log keeps only payments with at least one done log
		// entry, even though the join is written as a left join.
		sb.append("select distinct t from Payment t")
		.append(" left join fetch t.user")
		.append(" left join fetch t.approvalLogSet a")
		.append(" where a.action = :action");
		map.put("action", "done");
		
		setDoneListCondition(obj, sb, map);
		try
		{
			vendorFilter(obj, sb, map);
		} catch (NullPointerException ex)
		{
			return null;
		}
		
		sb.append(" order by t.type desc,t.updateTime desc");
		
		return queryList(sb, map, pageNo, pageSize);
	}

	private void setDoneListCondition(Payment obj, StringBuffer sb,
			HashMap<String, Object> map) {
		if(obj!=null)
		{
			sb.append(" and (t.status is null or t.status != :status)");
			map.put("status","D");
			
			// The approver filter needs both a user and that user's id; without them, done
			// payments from every approver are returned.
			if(obj.getUser()!=null && obj.getUser().getId() != null)
			{
				sb.append(" and a.approvalUserId = :userId");
				map.put("userId", obj.getUser().getId());
			}
		}
	}
	
	public Long findDoneCount(Payment obj)
	{
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		
		sb.append("select count(distinct t) from Payment t")
		.append(" left join t.approvalLogSet a")
		.append(" where a.action = :action");
		map.put("action", "done");
		
		setDoneListCondition(obj, sb, map);
		try
		{
			vendorFilter(obj, sb, map);
		} catch (NullPointerException ex)
		{
			return 0l;
		}
		
		return queryCount(sb, map);
	}

}
