/*
 * Reads approval log rows through the inherited HibernateTemplate, selecting either by payment id
 * or by a parent name and parent id pair. Several queries keep only rows whose action is "done",
 * and ordering by approval time or by id decides which row a caller sees as the latest.
 */
package com.braverel.payment.dao.hibernate;

import com.braverel.approval.po.ApprovalLog;
import com.braverel.payment.dao.ApprovalLogDao;

import java.util.List;

public class ApprovalLogDaoHibernate extends GenericDaoHibernate<ApprovalLog, Integer>
		implements ApprovalLogDao  {

	/**
	 * Passes the entity class so the inherited get, exists and remove work on ApprovalLog rows.
	 */
	public ApprovalLogDaoHibernate(){
		super(ApprovalLog.class);
	}
	
	@SuppressWarnings("unchecked")
	public List<ApprovalLog> getLogs(int paymentId) {
		// Rows come oldest first, so the last element is the most recent completed step.
		String hql = "from ApprovalLog where paymentId=:paymentId and action=:action order by approvalTime asc";
		List<ApprovalLog> logs =
			this.getHibernateTemplate().findByNamedParam(hql,
					new String[]{"paymentId","action"},
					new Object[]{paymentId,"done"});
		return logs;
	}
	

	@SuppressWarnings("unchecked")
	public List<ApprovalLog> getAllLogs(int paymentId) {
		// Every action is included here, not just "done", and the newest row comes first.
		String hql = "from ApprovalLog where paymentId=:paymentId order by approvalTime desc";
		List<ApprovalLog> logs =
			this.getHibernateTemplate().findByNamedParam(hql,
					"paymentId",paymentId);
		return logs;
	}

	@SuppressWarnings("unchecked")
	@Override
	public ApprovalLog getLastApproval(int paymentId) {
		String hql = "from ApprovalLog where paymentId=:paymentId order by approvalTime desc";		
		List<ApprovalLog> all = this.getHibernateTemplate().findByNamedParam(hql, "paymentId",paymentId);
		// The first entry is the newest; a payment with no log entries yields null.
		if(all!=null&&all.size()>0){
			return all.get(0);
		}
		return null;		
	}

	@Override
	public ApprovalLog getLastApproval(String parent, Integer parentId) {
		// The fetch join loads each log's approvalStatus in the same query.
		String hql = "from ApprovalLog a left join fetch a.approvalStatus where a.parent=:parent and a.parentId=:parentId order by approvalTime desc";		
		@SuppressWarnings("unchecked")
		List<ApprovalLog> all = this.getHibernateTemplate().findByNamedParam(hql, new String[]{"parent","parentId"}, new Object[]{parent,parentId});
		// As above, no matching row gives null.
		if(all!=null&&all.size()>0){
			return all.get(0);
		}
		return null;		
	}

	@SuppressWarnings("unchecked")
	public List<ApprovalLog> getApprovalLog(String parent, Integer parentId,
			Integer statusId, Integer userId) {
		// The probe is matched by example: set properties become equality conditions, while null
		// arguments drop out of the match under Hibernate's default Example rules, so passing null
		// widens the search.
		ApprovalLog al = new ApprovalLog();
		al.setParent(parent);
		al.setParentId(parentId);
		al.setStatusId(statusId);
		al.setApprovalUserId(userId);
		al.setAction("done");
		return this.getHibernateTemplate().findByExample(al);
	}

	@SuppressWarnings("unchecked")
	public List<ApprovalLog> getAllLogs(String parent, Integer parentId) {
		// Rows are ordered by id ascending rather than by approval time.
		String hql = "from ApprovalLog where parent=:parent and parentId=:parentId and action=:action order by id asc ";
		List<ApprovalLog> logs =
			this.getHibernateTemplate().findByNamedParam(hql,
					new String[]{"parent","parentId","action"},
					new Object[]{parent,parentId,"done"});
		return logs;
	}
}
