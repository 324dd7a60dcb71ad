/*
 * Looks up approval status definitions for an approval type in three ways: by status name, by a
 * user's roles, or by which status names a given one as its next step. The single-result lookups
 * return the first row the query yields, or null when nothing matches.
 */
package com.braverel.payment.dao.hibernate;

import com.braverel.approval.po.ApprovalStatus;
import com.braverel.payment.dao.ApprovalStatusDao;

import java.util.ArrayList;
import java.util.List;

public class ApprovalStatusDaoHibernate extends GenericDaoHibernate<ApprovalStatus,Integer>
				implements ApprovalStatusDao {
	public ApprovalStatusDaoHibernate(){
		super(ApprovalStatus.class);
	}
	@SuppressWarnings("unchecked")
	public ApprovalStatus get(int approvalType, String status) {
		String hql = "from ApprovalStatus where approvalType=:type and approvalStatus=:status";
		List<ApprovalStatus> statuses = 
			this.getHibernateTemplate().findByNamedParam(hql
					, new String[]{"type","status"}, new Object[]{approvalType,status});
		if(statuses==null || statuses.size()==0){
			return null;
		}
		return statuses.get(0);
	}
	

	@SuppressWarnings("unchecked")
	public List<ApprovalStatus> getStatuses(int approvalType) {
		String hql = "from ApprovalStatus where approvalTypeId=:type";
		List<ApprovalStatus> statuses = 
			this.getHibernateTemplate().findByNamedParam(hql
					, "type", approvalType);
		return statuses;
	}
	

	@SuppressWarnings("unchecked")
	@Override
	public ApprovalStatus getStatus(int approvalType, String roles) {
		// Parses comma-separated role ids, so " 3, 7,,9" gives [3, 7, 9]; blank pieces are skipped
		// and a non-numeric piece throws NumberFormatException.
		List<Integer> roleIds = new ArrayList<Integer>();
		if(roles!=null){
			for(String role : roles.split(",")){
				String trimmed = role.trim();
				if(trimmed.length()>0){
					roleIds.add(Integer.valueOf(trimmed));
				}
			}
		}
		// A null or blank roles string returns here, so the in clause is never bound to an empty
		// list.
		if(roleIds.isEmpty()){
			return null;
		}
		String hql = "from ApprovalStatus where roleId in (:roles) and approvalTypeId=:type";
		List<ApprovalStatus> statuses = this.getHibernateTemplate().findByNamedParam(hql,
					new String[]{"roles","type"}, new Object[]{roleIds,approvalType});
		if(statuses!=null && statuses.size()>0){
			return statuses.get(0);
		}
		return null;
	}
	@SuppressWarnings("unchecked")
	@Override
	public ApprovalStatus getPreviewStatus(Integer currentId){
		// The status whose next step is currentId is the one before it in the chain.
		String hql ="from ApprovalStatus where nextStatusId=:next";
		List<ApprovalStatus> apps =
			this.getHibernateTemplate().findByNamedParam(hql, "next", currentId);
		if(apps!=null && apps.size()>0){
			return apps.get(0);
		}
		return null;
	}
}
