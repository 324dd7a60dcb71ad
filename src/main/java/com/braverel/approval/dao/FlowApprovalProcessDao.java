/*
 * Reads and updates FlowApprovalProcess rows, the approval nodes of one flow instance, keyed by
 * the pair parent (a string) and parentId. Nodes are ordered by approvalIndex, and a row whose
 * isCurrent is '1' is a node that may be acted on now. Query methods return null when a key
 * argument is empty or null. Update methods return false in that case, and otherwise true once
 * their bulk HQL update has run. Every method takes a session from BaseDao and releases it before
 * returning; the update methods release it in a finally block.
 */
package com.braverel.approval.dao;

import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.db.dao.BaseDao;
import com.braverel.share.util.StringUtil;

import java.util.Date;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class FlowApprovalProcessDao extends BaseDao {


	/**
	 * Returns every node of one flow in ascending approvalIndex order, so callers can walk the
	 * steps in sequence. It returns null when parent is empty or parentId is null, and otherwise
	 * the list the query yields, which may be empty.
	 */
	@SuppressWarnings("unchecked")
	public List<FlowApprovalProcess> findByParentAndParentId(String parent,Integer parentId){
		if(StringUtil.isEmpty(parent)||parentId==null){
			return null;
		}
		String hql = "from FlowApprovalProcess where parent=:parent and parentId=:parentId order by approvalIndex asc";
		Session session = this.getSession();
		Query query = session.createQuery(hql);
		query.setParameter("parent", parent);
		query.setParameter("parentId", parentId);
		List<FlowApprovalProcess> processes = query.list();
		this.releaseSession(session);
		return processes;
	}

	/**
	 * 获取当前可以审批节点集合
	 * @param parent
	 * @param parentId
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<FlowApprovalProcess> findCurrentByParentAndParentId(String parent,Integer parentId) throws Exception{
		if(StringUtil.isEmpty(parent)||parentId==null){
			return null;
		}
		// Only rows whose isCurrent column equals '1' are selected, and several rows of the same
		// flow can match at once.
		String hql = "from FlowApprovalProcess where parent=:parent and parentId=:parentId and isCurrent = '1'";
		Session session = this.getSession();
		Query query = session.createQuery(hql);
		query.setParameter("parent", parent);
		query.setParameter("parentId", parentId);
		List<FlowApprovalProcess> list = query.list();
		this.releaseSession(session);
		// An empty result is turned into null, so callers of this method test for null rather than
		// for an empty list.
		if(list!=null&&!list.isEmpty()){
			return list;
		}
		return null;
	}

	/**
	 * 根据parent,parentId以及isCurrent查询节点
	 * @param parent
	 * @param parentId
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public FlowApprovalProcess findCurrentByPPU(String parent,Integer parentId,Integer approvalUserId) throws Exception{
		if(StringUtil.isEmpty(parent)||parentId==null||approvalUserId==null){
			return null;
		}
		// Adds approvalUserId to the current-node filter, so a match is a node of this flow that
		// is current and assigned to that user.
		String hql = "from FlowApprovalProcess where parent=:parent and parentId=:parentId and approvalUserId=:approvalUserId and isCurrent = '1'";
		Session session = this.getSession();
		Query query = session.createQuery(hql);
		query.setParameter("parent", parent);
		query.setParameter("parentId", parentId);
		query.setParameter("approvalUserId", approvalUserId);
		List<FlowApprovalProcess> list = query.list();
		this.releaseSession(session);
		// When several rows match, the first element of the list is returned; with no rows the
		// method returns null.
		if(list!=null&&!list.isEmpty()){
			return list.get(0);
		}
		return null;
	}

	/**
	 * 根据parent,parentId以及isCurrent查询节点
	 * @param parent
	 * @param parentId
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<FlowApprovalProcess> findCurrentByPPI(String parent,Integer parentId,Integer index){
		if(StringUtil.isEmpty(parent)||parentId==null||index==null){
			return null;
		}
		// Selects current nodes at one approvalIndex. Unlike findCurrentByParentAndParentId, an
		// empty list is returned as it is rather than as null.
		String hql = "from FlowApprovalProcess where parent=:parent and parentId=:parentId and approvalIndex =:index and isCurrent = '1'";
		Session session = this.getSession();
		Query query = session.createQuery(hql);
		query.setParameter("parent", parent);
		query.setParameter("parentId", parentId);
		query.setParameter("index", index);
		List<FlowApprovalProcess> list = query.list();
		this.releaseSession(session);
		return list;
	}

	/**
	 * 根据parent,parentId和index查询节点信息
	 * @param parent
	 * @param parentId
	 * @param index
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public FlowApprovalProcess findByParentParentIdIndex(String parent,Integer parentId,Integer index){
		if(StringUtil.isEmpty(parent)||parentId==null||index==null){
			return null;
		}
		// Same lookup by index but without the isCurrent filter, so a node is found whether or not
		// it is current; only the first match is returned.
		String hql = "from FlowApprovalProcess where parent=:parent and parentId=:parentId and approvalIndex =:index";
		Session session = this.getSession();
		Query query = session.createQuery(hql);
		query.setParameter("parent", parent);
		query.setParameter("parentId", parentId);
		query.setParameter("index",index);
		List<FlowApprovalProcess> list = query.list();
		this.releaseSession(session);
		if(list!=null&&!list.isEmpty()){
			return list.get(0);
		}
		return null;
	}

	/**
	 * 更新当前节点的状态
	 * @param parent
	 * @param parentId
	 * @param index
	 */
	public boolean updateCurrentTag(String parent,Integer parentId,Integer index){
		if(StringUtil.isEmpty(parent)||parentId==null||index==null){
			return false;
		}
		StringBuffer sb = new StringBuffer();
		// Sets isCurrent to BYTE_YES on every row of the flow at the given index, which may be
		// more than one row. Flags on rows at other indexes are left unchanged by this statement.
		sb.append("update FlowApprovalProcess set isCurrent=:isCurrent where parent=:parent and parentId=:parentId and approvalIndex=:index");
		Session session = this.getSession();
		try {
			Query query = session.createQuery(sb.toString());
			query.setParameter("isCurrent",FlowApprovalConstants.BYTE_YES);
			query.setParameter("parent", parent);
			query.setParameter("parentId", parentId);
			query.setParameter("index", index);
			query.executeUpdate();
		} finally {
			this.releaseSession(session);
		}
		return true;
	}

	/**
	 * 更新流程上所有未审批节点的审批时间，并取消其当前节点标记
	 * @param parent
	 * @param parentId
	 * @return
	 */
	public boolean updateApTimeForATD(String parent,Integer parentId){
		if(StringUtil.isEmpty(parent)||parentId==null){
			return false;
		}
		StringBuffer sb = new StringBuffer();
		// Stamps the current time on every node of the flow that has no approvalTime yet, and sets
		// isCurrent to BYTE_NO on those same rows. For example, if index 1 is approved and indexes
		// 2 and 3 are pending, only 2 and 3 get the timestamp and lose the flag. Rows that already
		// carry a time keep both their time and their flag.
		sb.append("update FlowApprovalProcess set approvalTime=:approvalTime,isCurrent=:isCurrent where approvalTime is null and parent=:parent and parentId=:parentId");
		Session session = this.getSession();
		try {
			Query query = session.createQuery(sb.toString());
			query.setParameter("approvalTime", new Date());
			query.setParameter("parent", parent);
			query.setParameter("parentId", parentId);
			query.setParameter("isCurrent", FlowApprovalConstants.BYTE_NO);
			query.executeUpdate();
		} finally {
			this.releaseSession(session);
		}
		return true;
	}

	public boolean approvalToDone(String parent,Integer parentId){
		if(StringUtil.isEmpty(parent)||parentId==null){
			return false;
		}
		StringBuffer sb = new StringBuffer();
		// Marks as current every row of the flow whose flag column equals 'E'; rows with any other
		// flag keep their isCurrent value.
		sb.append("update FlowApprovalProcess set isCurrent=:isCurrent where flag = 'E' and parent=:parent and parentId=:parentId");
		Session session = this.getSession();
		try {
			Query query = session.createQuery(sb.toString());
			query.setParameter("isCurrent", FlowApprovalConstants.BYTE_YES);
			query.setParameter("parent", parent);
			query.setParameter("parentId", parentId);
			query.executeUpdate();
		} finally {
			this.releaseSession(session);
		}
		return true;
	}

	/**
	 * 若被驳回则更新其之前所有未审批节点的审批时间
	 * @param parent
	 * @param parentId
	 * @param status(驳回的状态)
	 * @return
	 */
	public boolean updateStatusBeforApTimeByPPS(String parent,Integer parentId,String status){
		if(StringUtil.isEmpty(parent)||parentId==null||StringUtil.isEmpty(status)){
			return false;
		}
		StringBuffer sb = new StringBuffer();
		 // Stamps the current time on pending nodes whose approvalIndex is below the index of the
		 // node carrying the given approvalStatus. For example, if the status sits at index 3,
		 // pending rows at 1 and 2 are stamped and row 4 is untouched. If no row has the status,
		 // the subquery is empty, the comparison matches nothing, and no rows change.
		 sb.append("update FlowApprovalProcess set approvalTime=:approvalTime where approvalTime is null and parent=:parent and parentId=:parentId");
		 sb.append(" and approvalIndex < (");
		 // distinct collapses several rows with that status at the same index into one value, so
		 // the subquery returns a single index for the comparison.
		 sb.append("select distinct approvalIndex from FlowApprovalProcess where parent=:parent and parentId=:parentId and approvalStatus =:status)");
		Session session = this.getSession();
		try {
			Query query = session.createQuery(sb.toString());
			query.setParameter("approvalTime", new Date());
			query.setParameter("parent", parent);
			query.setParameter("parentId", parentId);
			query.setParameter("status", status);
			query.executeUpdate();
		} finally {
			this.releaseSession(session);
		}
		return true;
	}
	/**
	 * 根据当前状态更新当前所有节点为可操作节点
	 * @param parent
	 * @param parentId
	 * @param status
	 * @return
	 */
	public boolean approvalToStatusByPPS(String parent,Integer parentId,String status){
		if(StringUtil.isEmpty(parent)||parentId==null||StringUtil.isEmpty(status)){
			return false;
		}
		StringBuffer sb = new StringBuffer();
		// Marks as current every node of the flow whose approvalStatus equals the given status,
		// whatever its index. Rows with other statuses keep their flag.
		sb.append("update FlowApprovalProcess set isCurrent=:isCurrent where approvalStatus =:status and parent=:parent and parentId=:parentId");
		Session session = this.getSession();
		try {
			Query query = session.createQuery(sb.toString());

			query.setParameter("isCurrent",FlowApprovalConstants.BYTE_YES);
			query.setParameter("status",status);
			query.setParameter("parent", parent);
			query.setParameter("parentId", parentId);
			query.executeUpdate();
		} finally {
			this.releaseSession(session);
		}
		return true;
	}



}
