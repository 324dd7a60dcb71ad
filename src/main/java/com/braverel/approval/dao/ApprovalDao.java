/*
 * Reads and writes the approval workflow tables through Hibernate. These are the flow definition
 * (ApprovalStatus nodes chained by nextStatusId, with flag S marking a start node), each
 * document's pointer to its current node (ApprovalCurrentStatus), the action log (ApprovalLog) and
 * per-user approval rows (Approval). Every record is tied to one document by the pair parent and
 * parentId. Listing and counting of documents for a user go through findApproval and findCount,
 * which share role-based scoping built by getFromHql and getCountHql from the user's first role.
 * Most single-result lookups return the first match or null, and several finders return null
 * instead of an empty list when an argument is missing.
 */
package com.braverel.approval.dao;

import com.braverel.approval.po.Approval;
import com.braverel.approval.po.ApprovalCurrentStatus;
import com.braverel.approval.po.ApprovalLog;
import com.braverel.approval.po.ApprovalStatus;
import com.braverel.db.dao.BaseDao;
import com.braverel.db.po.RoleType;
import com.braverel.db.po.TReUserRole;
import com.braverel.db.po.TRole;
import com.braverel.db.po.TRoleLevel;
import com.braverel.share.util.StringUtil;
import com.braverel.util.WebSiteDictionary;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Gets queryList, queryCount, saveOrUpdate, setQueryParaments and session handling from BaseDao.
 * Its own methods build the HQL strings and named-parameter maps they are given.
 */
public class ApprovalDao extends BaseDao {

	/**
	 * Query-type value for the all-documents path. getFromHql and getCountHql compare only against
	 * the pending value, so any non-empty type other than pending takes the all path, this one
	 * included.
	 */
	private static final String QUERY_TYPE_ALL = "all";
	
	/**
	 * Query-type value for the awaiting-approval path. A null or empty type also takes the pending
	 * path, because the all path needs a non-empty, non-pending type.
	 */
	private static final String QUERY_TYPE_PENDDING = "pendding";
	
	/**
	 * Returns the distinct ids of parent-kind documents whose current record points at a next
	 * status owned by one of the given roles, that is, documents waiting on those roles. Returns
	 * null, not an empty list, when roleIdList is null or empty or parent is empty.
	 */
	public List<Integer> findPendingParentIdList(List<Integer> roleIdList, String parent) {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		// The always-true 1<>2 lets every later condition start with and.
		sb.append("select distinct t.parentId from ApprovalCurrentStatus t")
			.append(" left join t.nextApprovalStatus a")
			.append(" where 1<>2");
			if(roleIdList == null || roleIdList.isEmpty() || StringUtil.isEmpty(parent)) {
				return null;
			}
			sb.append(" and a.roleId in (:roleIdList)");
			map.put("roleIdList", roleIdList);
			sb.append(" and t.parent = :parent");
			map.put("parent", parent);
		return queryList(sb, map,-1,-1);
	}
	
	/**
	 * Lists the distinct statuses of one flow type, fetching each status's role, that role's user
	 * links and the users. Returns null when typeCode is null or userIdList is null or empty.
	 */
	public List<ApprovalStatus> findAllApprovalStatusList(String typeCode, List<Integer> userIdList) {
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("select distinct t from ApprovalStatus t")
			.append(" left join fetch t.role r")
			.append(" left join fetch r.TReUserRoles tr")
			.append(" left join fetch tr.TUser us")
			.append(" where 1<>2");
			if(typeCode == null || userIdList == null || userIdList.isEmpty()) {
				return null;
			}
			sb.append(" and t.typeCode = :typeCode");
			map.put("typeCode", typeCode);
			// Keeps statuses whose role has no linked user as well as those linked to a listed
			// user. For example, ids [5, 9] keep a status whose role has user 5, user 9, or no
			// user at all.
			sb.append(" and (us.id is null or us.id in (:userIdList))");
			map.put("userIdList", userIdList);
		return queryList(sb, map,-1,-1);
	}
	
	public List<ApprovalStatus> findAllApprovalStatus(String typeCode, List<Integer> userIdList, boolean checkUser) {
		// The user filter is optional here. With checkUser false the list is ignored and every
		// status of typeCode comes back. With checkUser true, a null or empty list returns null.
		if(StringUtil.isEmpty(typeCode) || ((userIdList == null || userIdList.isEmpty()) && checkUser)) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("select distinct t from ApprovalStatus t")
			.append(" left join fetch t.role r")
			.append(" left join fetch r.TReUserRoles tr")
			.append(" left join fetch tr.TUser us")
			.append(" where 1<>2");
			sb.append(" and t.typeCode = :typeCode");
			map.put("typeCode", typeCode);
			if(userIdList != null && !userIdList.isEmpty() && checkUser) {
				sb.append(" and (us.id is null or us.id in (:userIdList))");
				map.put("userIdList", userIdList);
			}
		return queryList(sb, map,-1,-1);
	}
	
	public List<ApprovalStatus> findAllApprovalStatus(String typeCode, String subCode) {
		// Returns the statuses of one flow variant (typeCode plus subCode) with their roles
		// fetched. Returns null only when typeCode is empty.
		if(StringUtil.isEmpty(typeCode)) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("select distinct t from ApprovalStatus t")
			.append(" left join fetch t.role r")
			.append(" where 1<>2");
			sb.append(" and t.typeCode = :typeCode");
			sb.append(" and t.subCode = :subCode");
			map.put("typeCode", typeCode);
			map.put("subCode", subCode);
		return queryList(sb, map,-1,-1);
	}
	
	public List<ApprovalLog> findDoneApprovalLogList(String parent, Integer parentId) {
		// Returns a document's logs with action done, oldest approvalTime first, with the
		// approving user fetched. Returns null when parentId is null or parent is empty.
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("select distinct t from ApprovalLog t")
			.append(" left join fetch t.approvalUser")
			.append(" where t.action = :action");
		map.put("action", "done");
			if(parentId == null || StringUtil.isEmpty(parent)) {
				return null;
			}
			sb.append(" and t.parentId = :parentId");
			map.put("parentId", parentId);
			sb.append(" and t.parent = :parent");
			map.put("parent", parent);
			sb.append(" order by t.approvalTime");
		return queryList(sb, map,-1,-1);
	}
	
	public ApprovalLog findFirstLog(String parent, Integer parentId, Integer statusId) {
		// Returns the earliest log written against statusId for one document, whatever its action.
		// Returns null when parent is empty, parentId is null or nothing matched.
		if(StringUtil.isEmpty(parent) || parentId == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		HashMap<String, Object> map = new HashMap<String, Object>();
		sb.append("select distinct t from ApprovalLog t")
			.append(" left join fetch t.approvalUser");
			sb.append(" where t.statusId = :statusId and t.parentId = :parentId");
			sb.append(" and t.parent = :parent");
			map.put("statusId", statusId);
			map.put("parentId", parentId);
			map.put("parent", parent);
			sb.append(" order by t.approvalTime");
			List<ApprovalLog>  list = queryList(sb, map,-1,-1);
			if(list == null || list.isEmpty()) {
				return null;
			}
		// The order by approvalTime makes index 0 the oldest entry.
		return list.get(0);
	}
	
	/**
	 * 获取当前节点的信息
	 * 
	 * @param parent
	 * @param parentId
	 * @return
	 */
	public ApprovalCurrentStatus getCurrentStatus(String parent,Integer parentId){
		// Finds a document's current-node record by example on parent and parentId. Returns the
		// first match, or null when there is none.
		ApprovalCurrentStatus status = new ApprovalCurrentStatus();
		status.setParent(parent);
		status.setParentId(parentId);
		List<ApprovalCurrentStatus> statuses = this.getHibernateTemplate().findByExample(status);
		if(statuses.size()>0){
			status = statuses.get(0);
		}else{
			status = null;
		}
		return status;
	}
	
	/**
	 * 获取开始节点的信息
	 * 
	 * @return
	 */
	public ApprovalStatus getStartStatusByCode(String typeCode,String subCode){
		// Looks up the start node of a flow variant: the status with flag S for the given typeCode
		// and subCode. addCurrentStatus uses it to seed a document's current record.
		ApprovalStatus status = new ApprovalStatus();
		status.setTypeCode(typeCode);
		status.setFlag("S");
		status.setSubCode(subCode);
		List<ApprovalStatus> statuses = this.getHibernateTemplate().findByExample(status);
		if(statuses.size()>0){
			status = statuses.get(0);
		}else{
			status = null;
		}
		return status;
	}
	
	/**
	 * 审批日志，点击撤回后，老状态保存
	 * 
	 * @param parent
	 * @param parentId
	 * @return
	 */
	public boolean updateAppLogBack(String parent, Integer parentId) {
		// Marks every done log of the document as backed. findDoneApprovalLogList and
		// queryAllApprovaledCount select only done entries, so these logs drop out of both.
		// Returns true whether or not any log matched.
		ApprovalLog log = new ApprovalLog();
		log.setParent(parent);
		log.setParentId(parentId);
		log.setAction("done");
		List<ApprovalLog> logs = this.getHibernateTemplate().findByExample(log);
		if(logs.size()>0){
			for(ApprovalLog appLog:logs){
				appLog.setAction("backed");
				this.saveOrUpdate(appLog);
			}
			return true;	
		}else{
			return true;
		}
	}
	
	/**
	 * 审批日志，点击放弃后，老状态保存
	 * 
	 * @param parent
	 * @param parentId
	 * @return
	 */
	public boolean updateAppLogAbandon(String parent, Integer parentId) {
		// Only the newest done log, by approvalTime descending, becomes giveup; older done logs
		// keep their action. The method returns true in every case.
		String hql = "from ApprovalLog where parent=:parent and parentId=:parentId and action=:action order by approvalTime desc";
		List<ApprovalLog> logs = this.getHibernateTemplate().findByNamedParam(hql,new String[]{"parent","parentId","action"},new Object[]{parent,parentId,"done"});
		if(logs != null && logs.size()>0) {
			ApprovalLog log = logs.get(0);
			log.setAction("giveup");
			this.saveOrUpdate(log);
		}
		return true;
	}
	
	/**
	 * 审批日志，点击放弃后，老状态保存
	 * 
	 * @param parent
	 * @param parentId
	 * @return
	 */
	public boolean updateAppLogPaymentAbandon(String parent, Integer parentId, Integer userId) {
		// Like updateAppLogAbandon, but the newest done log must also belong to userId, so other
		// approvers' logs on the same document stay unchanged.
		String hql = "from ApprovalLog where parent=:parent and parentId=:parentId and approvalUserId=:userId and action=:action order by approvalTime desc";
		List<ApprovalLog> logs = this.getHibernateTemplate().findByNamedParam(hql,new String[]{"parent","parentId","userId","action"},new Object[]{parent,parentId,userId,"done"});
		if(logs != null && logs.size()>0) {
			ApprovalLog log = logs.get(0);
			log.setAction("giveup");
			this.saveOrUpdate(log);
		}
		return true;
	}
	
	/**
	 * 获取上一节点
	 * 
	 * @param currentId
	 * 
	 * @return
	 */
	public ApprovalStatus getPreviewStatus(Integer currentId){
		// Walks the chain backwards: the previous node is a status whose nextStatusId equals
		// currentId. If several point at it, the first one returned wins. A node that nothing
		// points at yields null.
		String hql = "from ApprovalStatus where nextStatusId=:next";
		List<ApprovalStatus> apps = this.getHibernateTemplate().findByNamedParam(hql,"next",currentId);
		if(apps != null && apps.size() > 0){
			return apps.get(0);
		}
		return null;
	}
	
	/**
	 * 查找, 下属的审批信息
	 * 
	 * @param clazz 查找的对象类名
	 * @param typeCode 审批类型代码
	 * @param roleList 角色列表
	 * @param userId 用户id
	 * 
	 * @return
	 */
	public List<?> findAllApproval(Class<?> clazz, String typeCode, String parent ,List<TReUserRole> roleList ,Integer userId, int pageNo, int pageSize) {
		// Lists clazz documents in scope for the user's first role, not only those waiting.
		// getFromHql supplies the filters and the updateTime ordering.
		return findApproval(QUERY_TYPE_ALL, userId, clazz, typeCode, parent, roleList, pageNo, pageSize);
	}
	
	/**
	 * 查找, 下属的审批信息
	 * 
	 * @param clazz 查找的对象类名
	 * @param typeCode 审批类型代码
	 * @param roleList 角色列表
	 * @param userId 用户id
	 * 
	 * @return
	 */
	public List<?> findAllApproval(Class<?> clazz, String typeCode,String parent ,List<TReUserRole> roleList ,Integer userId
			, Date start, Date end, int pageNo, int pageSize) {
		// The createTime filter applies only when both start and end are non-null. The ordering
		// becomes createTime descending either way.
		return findApproval(QUERY_TYPE_ALL, userId, clazz, typeCode, parent, roleList, start, end, pageNo, pageSize);
	}

	/**
	 * 查找, 下属的审批总数
	 * 
	 * @param clazz
	 *            查找的对象类名
	 * @param typeCode
	 *            审批类型代码
	 * @param roleList
	 *            角色列表
	 * @param userId
	 *            用户id
	 * 
	 * @return
	 */
	public Long findAllApprovalCount(Class<?> clazz, Integer userId, String typeCode, String parent ,List<TReUserRole> roleList) {
		// Counts what findAllApproval lists. A failure inside the count is swallowed and reported
		// as 0.
		return findApprovalCount(QUERY_TYPE_ALL, userId, clazz, typeCode, parent, roleList);
	}
	
	/**
	 * 查找, 下属的审批总数
	 * 
	 * @param clazz
	 *            查找的对象类名
	 * @param typeCode
	 *            审批类型代码
	 * @param roleList
	 *            角色列表
	 * @param userId
	 *            用户id
	 * 
	 * @return
	 */
	public Long findAllApprovalCount(Class<?> clazz, Integer userId, String typeCode, String parent 
	,List<TReUserRole> roleList, Date start, Date end) {
		// The date bounds apply only when both are non-null, as in the listing overload.
		return findApprovalCount(QUERY_TYPE_ALL, userId, clazz, typeCode, parent, roleList, start, end);
	}
	
	/**
	 * 查找, 下属的待审批信息
	 * 
	 * @param clazz 查找的对象类名
	 * @param typeCode 审批类型代码
	 * @param roleList 角色列表
	 * @param userId 用户id
	 * 
	 * @return
	 */
	public List<?> findPenddingApproval(Class<?> clazz, String typeCode, String parent ,List<TReUserRole> roleList,Integer userId, int pageNo, int pageSize) {
		// Lists documents whose current record's next status belongs to the user's role and whose
		// status is N. parent is passed on, but getFromHql does not use it in either branch.
		return findApproval(QUERY_TYPE_PENDDING, userId, clazz, typeCode, parent, roleList, pageNo, pageSize);
	}

	/**
	 * 查找, 下属的审批信息
	 * 
	 * @param queryType 查询类型
	 * @param clazz 查找的对象类名
	 * @param typeCode 审批类型代码
	 * @param roleList 角色列表
	 * @param userId 用户id
	 * 
	 * @return
	 */
	private List<?> findApproval(String queryType, Integer userId, Class<?> clazz, String typeCode, String parent, List<TReUserRole> roleList, int pageNo, int pageSize) {

		// Without a role the scoping cannot be built, so null comes back instead of an empty list.
		if(roleList!=null && roleList.size()>0){
			// distinct t is needed because the fetch joins on currentStatuses and comments repeat
			// each document once per joined row.
			StringBuffer hql = new StringBuffer("select distinct t ");
			HashMap<String, Object> params = new HashMap<String, Object>();
			// 创建from语句部分
			hql.append(getFromHql(clazz, queryType, roleList, params, userId, typeCode, parent));
			return queryList(hql, params, pageNo, pageSize);
		}
		return null;
	}
	
	/**
	 * 查找, 下属的审批信息
	 * 
	 * @param queryType 查询类型
	 * @param clazz 查找的对象类名
	 * @param typeCode 审批类型代码
	 * @param roleList 角色列表
	 * @param userId 用户id
	 * 
	 * @return
	 */
	private List<?> findApproval(String queryType, Integer userId, Class<?> clazz, String typeCode, String parent, List<TReUserRole> roleList, Date start, Date end, int pageNo, int pageSize) {
		
		if(roleList!=null && roleList.size()>0){
			StringBuffer hql = new StringBuffer("select distinct t ");
			HashMap<String, Object> params = new HashMap<String, Object>();
			// 创建from语句部分
			StringBuffer from = getFromHql(clazz, queryType, roleList, params, userId, typeCode, parent);
			// On the all path, getFromHql ends with order by t.updateTime desc. Cutting from there
			// lets the date filter join the where chain before a new createTime ordering is added.
			// Only the all query type reaches this overload.
			from = from.delete(from.indexOf("order by"), from.length());
			if(start != null && end != null) {
				from.append(" and t.createTime between :start and :end ");
				params.put("start", start);
				params.put("end", end);
			}
			from.append(" order by t.createTime desc");
			hql.append(from);
			return queryList(hql, params, pageNo, pageSize);
		}
		return null;
	}

	/**
	 * 查找, 下属的待审批总数
	 * 
	 * @param clazz 查找的对象类名
	 * @param typeCode 审批类型代码
	 * @param roleList 角色列表
	 * @param userId 用户id
	 * 
	 * @return
	 */
	public Long findPenddingApprovalCount(Class<?> clazz, Integer userId, String typeCode, String parent ,List<TReUserRole> roleList) {
		// Counts pending documents through getCountHql. Unlike the pending listing, that count
		// also ties the current record to parent.
		return findApprovalCount(QUERY_TYPE_PENDDING, userId, clazz, typeCode, parent, roleList);
	}

	/**
	 * 查找, 下属的审批总数
	 * 
	 * @param queryType 查询类型
	 * @param clazz 查找的对象类名
	 * @param typeCode 审批类型代码
	 * @param roleList 角色列表
	 * @param userId 用户id
	 * 
	 * @return
	 */
	private Long findApprovalCount(String queryType, Integer userId, Class<?> clazz, String typeCode, String parent ,List<TReUserRole> roleList) {
		// Any exception from building or running the count is printed and turned into 0, so
		// callers cannot tell a failed count from an empty result.
		try {
			return findCount(clazz, roleList, queryType, userId, parent, typeCode);
		} catch (Exception e) {
			e.printStackTrace();
			return 0L;
		}
	}
	
	/**
	 * 查找, 下属的审批总数
	 * 
	 * @param queryType 查询类型
	 * @param clazz 查找的对象类名
	 * @param typeCode 审批类型代码
	 * @param roleList 角色列表
	 * @param userId 用户id
	 * 
	 * @return
	 */
	private Long findApprovalCount(String queryType, Integer userId, Class<?> clazz, String typeCode, String parent ,List<TReUserRole> roleList, Date start, Date end) {
		// Handles errors the same way as the undated overload: any exception becomes 0.
		try {
			return findCount(clazz, roleList, queryType, userId, parent, typeCode, start, end);
		} catch (Exception e) {
			e.printStackTrace();
			return 0L;
		}
	}

	/**
	 * 创建查询语句
	 * 
	 * @param clazz 审核订单类型
	 * @param type 类型
	 * @param roleList 角色列表
	 * @param params hql中的参数集合
	 * @param userId 用户ID
	 * @param typeCode 审批代码
	 * 
	 * @return
	 */
	private StringBuffer getFromHql(Class<?> clazz,String type,List<TReUserRole> roleList,HashMap<String, Object> params,Integer userId,String typeCode,String parent){
		
		// Builds the from/where part for both findApproval overloads and fills params to match.
		// Only the first entry of roleList is read, so the list must be non-empty. The role type
		// decides how the user is tied to documents: by ledger (AR), product line (PL, BUVP),
		// business unit (CT, BU), role membership only (BLOC), document owner (CS without lower
		// roles), or not at all.
		StringBuffer hqlBuilder = new StringBuffer();
		
		// put records whether the chosen where clause contains :userId. userId goes into params
		// only then, so the map names :userId exactly when the HQL does.
		boolean put = true;
		
		TRole role = roleList.get(0).getTRole();// 暂设一个角色只有一个
		String roleType = role.getRoleType();
		Integer roleId = role.getId();
		
		// When the role has lower-level roles, the filter uses the role id of its first TRoleLevel
		// instead. The AR branches then reach the user's own role through rl.parentRoleId.
		if("1".equals(role.getHasLowLevelRole())) {
			roleId = ((TRoleLevel) role.getTRoleLevels().get(0)).getRoleId();
		}
		
		// clazz.getName() puts the fully qualified entity name into the HQL. The entity needs
		// user, currentStatuses and comments, plus whichever of ledger, inventoryClassId,
		// bussinessUnitId, userId, status and updateTime the chosen branch uses.
		hqlBuilder.append(" from ").append(clazz.getName()).append(" t ");
		
		if(!StringUtil.isEmpty(type) && !type.equals(QUERY_TYPE_PENDDING)) {
		
			// All path: the document's current statuses are fetched but not filtered. Scoping
			// instead goes through ApprovalStatus aa in a theta join, which must match the chosen
			// role and typeCode.
			hqlBuilder.append(" left join fetch t.user ");
			
			hqlBuilder.append(" left join fetch t.currentStatuses c");
			
			hqlBuilder.append(" left join fetch c.nextApprovalStatus a");
			
			hqlBuilder.append(" left join fetch t.comments m");
			
			hqlBuilder.append(" ,ApprovalStatus aa");
			
			// AR requires the document's ledger to be one the user holds, and the user to hold
			// aa's role (or its parent role through TRoleLevel).
			if(roleType.equals(RoleType.AR.getType())) {
				if("1".equals(role.getHasLowLevelRole())) {
					hqlBuilder.append(",TReUserRole ur, TUserLedger ul, TRoleLevel rl ");
					hqlBuilder.append(" where ur.roleId = rl.parentRoleId");
					hqlBuilder.append(" and rl.roleId = aa.roleId");
					hqlBuilder.append(" and ur.TUser.id = ul.userId");
					hqlBuilder.append(" and ul.ledger = t.ledger");
					hqlBuilder.append(" and ul.userId = :userId");
				}else {
					hqlBuilder.append(",TReUserRole ur, TUserLedger ul ");
					hqlBuilder.append(" where ur.roleId = aa.roleId");
					hqlBuilder.append(" and ur.TUser.id = ul.userId");
					hqlBuilder.append(" and ul.ledger = t.ledger");
					hqlBuilder.append(" and ul.userId = :userId");
				}
			}else if(roleType.equals(RoleType.PL.getType()) || roleType.equals(RoleType.BUVP.getType())) {
				hqlBuilder.append(",TReUserRole ur, TUserProductLine up ");
				hqlBuilder.append(" where ur.roleId = aa.roleId");
				hqlBuilder.append(" and ur.TUser.id = up.userId");
				hqlBuilder.append(" and up.productLineId = t.inventoryClassId");
				hqlBuilder.append(" and up.userId = :userId");
			}else if (roleType.equals(RoleType.CT.getType()) || roleType.equals(RoleType.BU.getType())) {
				hqlBuilder.append(",TReUserRole ur, TUserBu ub ");
				hqlBuilder.append(" where ur.roleId = aa.roleId");
				hqlBuilder.append(" and ur.TUser.id = ub.userId");
				hqlBuilder.append(" and ub.buId = t.bussinessUnitId");
				hqlBuilder.append(" and ub.userId = :userId");
			}else if(roleType.equals(RoleType.BLOC.getType())) {
				hqlBuilder.append(",TReUserRole ur ");
				hqlBuilder.append(" where ur.roleId = aa.roleId");
				hqlBuilder.append(" and ur.TUser.id =  :userId");
			}else if(roleType.equals(RoleType.CS.getType())) {
				// CS with lower-level roles sees every document. Otherwise it sees only documents
				// whose userId is the user.
				if("1".equals(role.getHasLowLevelRole())) {
					put = false;
					hqlBuilder.append(" where 1 = 1");
				}else {
					hqlBuilder.append(" where t.userId = :userId");
				}
			}else {
				// Any other role type adds no user condition; 1 = 1 keeps the following and
				// clauses valid.
				put = false;
				hqlBuilder.append(" where 1 = 1");
			}
			// These clauses come after every branch, which is why each branch leaves its where
			// clause ready for and.
			hqlBuilder.append(" and aa.roleId = :roleId");
			hqlBuilder.append(" and aa.typeCode = :typeCode");
			// The date-bounded findApproval cuts the string at this order by, so it has to stay
			// the last clause of the all path.
			hqlBuilder.append(" order by t.updateTime desc");
			
			if(put) {
				params.put("userId", userId);
			}

			params.put("roleId", roleId);
			params.put("typeCode", typeCode);
		}else{

			// Pending path: the filters run through the fetched current status c and its next
			// status a. Only documents whose next step belongs to roleId qualify, and no typeCode
			// is bound.
			hqlBuilder.append(" left join fetch t.user ");
			
			hqlBuilder.append(" left join fetch t.currentStatuses c");
			
			hqlBuilder.append(" left join fetch c.nextApprovalStatus a");
			
			hqlBuilder.append(" left join fetch t.comments m");
			// Uses the same role-type scoping as the all path, but against a (the next status)
			// instead of aa.
			if(roleType.equals(RoleType.AR.getType())) {
				if("1".equals(role.getHasLowLevelRole())) {
					hqlBuilder.append(",TReUserRole ur, TUserLedger ul,TRoleLevel rl ");
					hqlBuilder.append(" where ur.roleId = rl.parentRoleId");
					hqlBuilder.append(" and rl.roleId = a.roleId");
					hqlBuilder.append(" and ur.TUser.id = ul.userId");
					hqlBuilder.append(" and ul.ledger = t.ledger");
					hqlBuilder.append(" and ul.userId = :userId");
				}else {
					hqlBuilder.append(",TReUserRole ur, TUserLedger ul ");
					hqlBuilder.append(" where ur.roleId = a.roleId");
					hqlBuilder.append(" and ur.TUser.id = ul.userId");
					hqlBuilder.append(" and ul.ledger = t.ledger");
					hqlBuilder.append(" and ul.userId = :userId");
				}
			}else if(roleType.equals(RoleType.PL.getType()) || roleType.equals(RoleType.BUVP.getType())) {
				hqlBuilder.append(",TReUserRole ur, TUserProductLine up ");
				hqlBuilder.append(" where ur.roleId = a.roleId");
				hqlBuilder.append(" and ur.TUser.id = up.userId");
				hqlBuilder.append(" and up.productLineId = t.inventoryClassId");
				hqlBuilder.append(" and up.userId = :userId");
			}else if (roleType.equals(RoleType.CT.getType()) || roleType.equals(RoleType.BU.getType())) {
				hqlBuilder.append(",TReUserRole ur, TUserBu ub ");
				hqlBuilder.append(" where ur.roleId = a.roleId");
				hqlBuilder.append(" and ur.TUser.id = ub.userId");
				hqlBuilder.append(" and ub.buId = t.bussinessUnitId");
				hqlBuilder.append(" and ub.userId = :userId");
			}else if(roleType.equals(RoleType.BLOC.getType())) {
				hqlBuilder.append(",TReUserRole ur ");
				hqlBuilder.append(" where ur.roleId = a.roleId");
				hqlBuilder.append(" and ur.TUser.id =  :userId");
			}else if(roleType.equals(RoleType.CS.getType())) {
				// CS here adds no user condition even without lower-level roles, unlike the all
				// path.
				hqlBuilder.append(" where 1 = 1");
				put = false;
			}else {
				hqlBuilder.append(" where 1 = 1");
				put = false;
			}
			hqlBuilder.append(" and a.roleId = :roleId");
			// Status N keeps only documents that are still open.
			hqlBuilder.append(" and  t.status =:status");
			if(put) {
				params.put("userId", userId);
			}
			params.put("roleId", roleId);
			params.put("status", "N");
		}
		return hqlBuilder;
	}
	
	/**
	 * 查找单据数量
	 * 
	 * @param clazz
	 * @param roleList
	 * @param type
	 * @param userId
	 * @param parent
	 * @param typeCode
	 * 
	 * @return
	 */
	private Long findCount(Class clazz,List<TReUserRole> roleList,String type,Integer userId,String parent,String typeCode,Date start, Date end) throws Exception {
		// With no role the count is 0 rather than null, unlike findApproval, which returns null.
		if(roleList == null || roleList.isEmpty()) {
			return 0L;
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		StringBuffer sb = getCountHql(params, clazz, roleList, type,
				userId, parent, typeCode);
		// getCountHql ends in a where chain with no order by, so the date clause can be added
		// directly with and.
		if(start != null && end != null) {
			sb.append(" and t.createTime between :start and :end ");
			params.put("start", start);
			params.put("end", end);
		}
		return this.queryCount(sb, params);
	}
	
	/**
	 * 查找单据数量
	 * 
	 * @param clazz
	 * @param roleList
	 * @param type
	 * @param userId
	 * @param parent
	 * @param typeCode
	 * 
	 * @return
	 */
	private Long findCount(Class clazz,List<TReUserRole> roleList,String type,Integer userId,String parent,String typeCode) throws Exception {
		if(roleList == null || roleList.isEmpty()) {
			return 0L;
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		StringBuffer sb = getCountHql(params, clazz, roleList, type,
				userId, parent, typeCode);
		return this.queryCount(sb, params);
	}

	private StringBuffer getCountHql(HashMap<String, Object> params, Class clazz,
			List<TReUserRole> roleList, String type, Integer userId, String parent,
			String typeCode) {
		// Builds the count HQL with the same role scoping as getFromHql, but with plain theta
		// joins instead of fetch joins. ApprovalStatus a and, on the pending path,
		// ApprovalCurrentStatus c are listed in the from clause.
		StringBuffer sb = new StringBuffer();
		TRole role = roleList.get(0).getTRole();
		Integer roleId = role.getId();
		if("1".equals(role.getHasLowLevelRole())) {
			roleId = ((TRoleLevel) role.getTRoleLevels().get(0)).getRoleId();
		}
		// count(distinct t) keeps a document from being counted once per joined status, role link
		// or scope row.
		sb.append("select count(distinct t) from ").append(clazz.getName()).append(" t ");
		if(!StringUtil.isEmpty(type) && !type.equals(QUERY_TYPE_PENDDING)) {
			sb.append(",ApprovalStatus a");
			
			String roleType = role.getRoleType();
			
			if(roleType.equals(RoleType.AR.getType())) {
				if("1".equals(role.getHasLowLevelRole())) {
					sb.append(",TReUserRole ur, TUserLedger ul, TRoleLevel rl ");
					sb.append(" where ur.roleId = rl.parentRoleId");
					sb.append(" and rl.roleId = a.roleId");
					sb.append(" and ur.TUser.id = ul.userId");
					sb.append(" and ul.ledger = t.ledger");
					sb.append(" and ul.userId = :userId");
					params.put("userId", userId); 
				}else {
					sb.append(",TReUserRole ur, TUserLedger ul ");
					sb.append(" where ur.roleId = a.roleId");
					sb.append(" and ur.TUser.id = ul.userId");
					sb.append(" and ul.ledger = t.ledger");
					sb.append(" and ul.userId = :userId");
					params.put("userId", userId); 
				}
			}else if(roleType.equals(RoleType.PL.getType()) || roleType.equals(RoleType.BUVP.getType())) {
				sb.append(",TReUserRole ur, TUserProductLine up ");
				sb.append(" where ur.roleId = a.roleId");
				sb.append(" and ur.TUser.id = up.userId");
				sb.append(" and up.productLineId = t.inventoryClassId");
				sb.append(" and up.userId = :userId");
				params.put("userId", userId);
			}else if (roleType.equals(RoleType.CT.getType()) || roleType.equals(RoleType.BU.getType())) {
				sb.append(",TReUserRole ur, TUserBu ub ");
				sb.append(" where ur.roleId = a.roleId");
				sb.append(" and ur.TUser.id = ub.userId");
				sb.append(" and ub.buId = t.bussinessUnitId");
				sb.append(" and ub.userId = :userId");
				params.put("userId", userId);
			}else if(roleType.equals(RoleType.BLOC.getType())) {
				sb.append(",TReUserRole ur ");
				sb.append(" where ur.roleId = a.roleId");
				sb.append(" and ur.TUser.id =  :userId");
				params.put("userId", userId);
			}else if(roleType.equals(RoleType.CS.getType())) {
				// CS without lower-level roles is limited to the user's own documents here, as on
				// getFromHql's all path; the pending count below does not do this.
				if("1".equals(role.getHasLowLevelRole())) {
					sb.append(" where 1 = 1");
				}else {
					sb.append(" where t.userId = :userId");
					params.put("userId", userId);
				}
			}else {
				sb.append(" where 1 = 1");
			}
			sb.append(" and a.roleId = :roleId");
			sb.append(" and a.typeCode = :typeCode");
			params.put("typeCode", typeCode);
			params.put("roleId", roleId);
		}else {
			// The pending count joins c and a in the from clause. Their link to each other and to
			// the document is added after the role branches.
			sb.append(",ApprovalCurrentStatus c,ApprovalStatus a");
			String roleType = role.getRoleType();
			
			if(roleType.equals(RoleType.AR.getType())) {
				if("1".equals(role.getHasLowLevelRole())) {
					sb.append(",TReUserRole ur, TUserLedger ul, TRoleLevel rl ");
					sb.append(" where ur.roleId = rl.parentRoleId");
					sb.append(" and rl.roleId = a.roleId");
					sb.append(" and ur.TUser.id = ul.userId");
					sb.append(" and ul.ledger = t.ledger");
					sb.append(" and ul.userId = :userId");
					params.put("userId", userId); 
				}else {
					sb.append(",TReUserRole ur, TUserLedger ul ");
					sb.append(" where ur.roleId = a.roleId");
					sb.append(" and ur.TUser.id = ul.userId");
					sb.append(" and ul.ledger = t.ledger");
					sb.append(" and ul.userId = :userId");
					params.put("userId", userId); 
				}
			}else if(roleType.equals(RoleType.PL.getType()) || roleType.equals(RoleType.BUVP.getType())) {
				sb.append(",TReUserRole ur, TUserProductLine up ");
				sb.append(" where ur.roleId = a.roleId");
				sb.append(" and ur.TUser.id = up.userId");
				sb.append(" and up.productLineId = t.inventoryClassId");
				sb.append(" and up.userId = :userId");
				params.put("userId", userId);
			}else if (roleType.equals(RoleType.CT.getType()) || roleType.equals(RoleType.BU.getType())) {
				sb.append(",TReUserRole ur, TUserBu ub ");
				sb.append(" where ur.roleId = a.roleId");
				sb.append(" and ur.TUser.id = ub.userId");
				sb.append(" and ub.buId = t.bussinessUnitId");
				sb.append(" and ub.userId = :userId");
				params.put("userId", userId);
			}else if(roleType.equals(RoleType.BLOC.getType())) {
				sb.append(",TReUserRole ur ");
				sb.append(" where ur.roleId = a.roleId");
				sb.append(" and ur.TUser.id =  :userId");
				params.put("userId", userId);
			}else if(roleType.equals(RoleType.CS.getType())) {
				sb.append(" where 1 = 1");
			}else {
				sb.append(" where 1 = 1");
			}
			// This condition ties the current record to the document and its next status. The
			// parent filter keeps out records of other document kinds with the same id: a current
			// record for kind Y with id 7 does not match document 7 of kind X.
			sb.append(" and c.nextStatusId = a.id and c.parentId = t.id and c.parent = :parent");
			params.put("parent", parent);
			sb.append(" and a.roleId = :roleId");
			params.put("roleId", roleId);
			// Status N counts only open documents, as in the pending listing.
			sb.append(" and t.status =:status");
			params.put("status", "N");
		}
		return sb;
	}
	
	/**
	 * 获取参数
	 * 
	 * @param parent
	 * @param typeCode
	 * @param status
	 * @param inventoryList
	 * @param type
	 * @param roleList
	 * @param inventoryLimit 是否存在产品线限制
	 * 
	 * @return
	 */
	private HashMap<String, Object> getApprovalHqlParams(String parent,String typeCode,String status,List<Integer> inventoryList,String type,List<Integer> roleList,boolean inventoryLimit){
		// Collects the parameters for an approval query. inventoryList goes in only when
		// inventoryLimit is true, and status N plus roleIdList only for the pending type. type
		// must be non-null, since type.equals is called on it.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("parent", parent);
		params.put("typeCode", typeCode);
		if(inventoryLimit){
			params.put("inventoryList", inventoryList);
		}
		if(type.equals(QUERY_TYPE_PENDDING)){
			params.put("status", "N");
			params.put("roleIdList", roleList);
		}
		return params;
	}
	
	/**
	 * 新增当前节点信息
	 * 
	 * @param typeCode
	 * @param parent
	 * @param parentId
	 * @return
	 */
	public ApprovalCurrentStatus addCurrentStatus(String typeCode, String subCode, String parent,Integer parentId, Integer userId ){
		// Seeds a document's current record at the start of flow typeCode/subCode. A start status
		// must exist, because status is dereferenced directly.
		ApprovalStatus status = getStartStatusByCode(typeCode , subCode);
		ApprovalCurrentStatus current = new ApprovalCurrentStatus();
		Date now = new Date();
		current.setCreateTime(now);
		current.setUpdateTime(now);
		// statusId is the start node and nextStatusId the step that must act next.
		// findPendingParentIdList and the pending queries follow nextStatusId.
		current.setNextStatusId(status.getNextStatusId());
		current.setApprovalStatus(status);
		current.setStatusId(status.getId());
		current.setUpdateTime(now);
		current.setParent(parent);
		current.setParentId(parentId);
		this.saveOrUpdate(current);
		return current;
	}
	
	/**
	 * 创建审批日志
	 * 
	 * @param parent 父节点
	 * @param parentId 父主键id
	 * @param action 操作
	 * @param note 备注
	 * @param userId 操作者id
	 * @param statusId 节点主键id
	 * @return
	 */
	public ApprovalLog addApprovalLog(String parent,Integer parentId,String action,String note,Integer userId,Integer statusId){
		// Writes one log row stamped with the current time. The action string drives other methods
		// here: done entries are listed and counted, and can later be turned into backed or
		// giveup.
		ApprovalLog appLog = new ApprovalLog();
		Date now = new Date();
		appLog.setAction(action);
		appLog.setApprovalTime(now);
		appLog.setApprovalUserId(userId);
		appLog.setNotes(note);
		appLog.setParent(parent);
		appLog.setParentId(parentId);
		appLog.setStatusId(statusId);
		this.saveOrUpdate(appLog);
		return appLog;
	}
	
	/**
	 * 获取未审批的数量
	 * 
	 * @param className 类名称
	 * @param parentId 父级别id（指代表主键id）
	 * 
	 * @return
	 */
	public Long findUnApprovalCount(String className,Integer parentId){
		// Counts rows of entity className with the given parentId whose status is null or N.
		// className goes into the HQL as given, so it must be a mapped entity name with status and
		// parentId.
		StringBuffer sBuffer = new StringBuffer();
		sBuffer.append(" select count(t) ")
			.append("from ")
			.append(className)
			.append(" t where (t.status is null or t.status = :status) and t.parentId = :parentId");
		// The session is taken directly rather than through the template, so releaseSession has to
		// follow the query.
		Session session = this.getSession();
		Query query = session.createQuery(sBuffer.toString());
		query.setParameter("status", "N");
		query.setParameter("parentId", parentId);
		Long count = (Long)query.uniqueResult();
		this.releaseSession(session);
		return count;
	}
	
	/**
	 * 根据状态标识获取审批状态对象
	 * 
	 * @param id
	 * @return
	 */
	public ApprovalStatus getStatusById(Integer id){
		// Loads by primary key through the template; get yields null when no row has that id.
		return (ApprovalStatus) this.getHibernateTemplate().get(ApprovalStatus.class, id);
	}
	
	/**
	 * 已审核总数
	 * 
	 * @param userId
	 * @return
	 */
	public Long queryAllApprovaledCount(Integer userId){
		// Counts every done log of the user across all documents. Entries turned into backed or
		// giveup are not counted.
		StringBuffer hql = new StringBuffer("select count(l.id) from ApprovalLog l where l.approvalUserId=:userId and action=:action");
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		params.put("action", "done");
		return this.queryCount(hql, params);
	}
	
	/**
	 * 获取应用的流程标识code
	 * 
	 * @param productLineId
	 * @param buId
	 * @param typeCode
	 * @return
	 */
	public String findSubCode(Integer productLineId,Integer buId,String typeCode){
		// Picks a flow variant: the subCode of a non-deleted ApprovalConfig of typeCode. When a
		// product line or business unit is given, the config must also be linked to it through the
		// link tables. The first row returned wins; with no match the result is default.
		StringBuffer sb = new StringBuffer();
		sb.append("select ac.subCode from ApprovalConfig ac where ac.typeCode=:typeCode and ac.isDelete =:isDel");
		List<String> param = new ArrayList<String>();
		List value = new ArrayList();
		param.add("typeCode");value.add(typeCode);
		param.add("isDel");value.add(WebSiteDictionary.BYTE_NO);
		boolean hasPl = false;
		if(productLineId != null){
			sb.append(" and EXISTS (select acpl.productLineId from ApprovalConfigProductLine acpl where acpl.approvalConfigId = ac.id and acpl.productLineId =:line)");
			param.add("line");value.add(productLineId);
			hasPl = true;
		}
		if(buId!=null){
			sb.append(" and EXISTS (select acb.buId from ApprovalConfigBu acb where acb.approvalConfigId = ac.id and acb.buId =:buId)");
			param.add("buId");value.add(buId);
		}
		// Names and values are built in parallel lists so their indexes stay aligned for
		// findByNamedParam.
		List result = this.getHibernateTemplate().findByNamedParam(sb.toString(), param.toArray(new String[]{}), value.toArray());
		String subCode = "default";
		if(result!=null && result.size()>0){
			subCode = result.get(0).toString();
		}
		return subCode;
	}
	
	public void createApproval(List<Approval> apps){
		// Saves each approval row; a null or empty list does nothing.
		if(apps!=null && apps.size()>0){
			for(Approval app:apps){
				this.getHibernateTemplate().save(app);
			}
		}else{
			return;
		}
	}
	
	public List<Approval> getApprovals(String parent,Integer parentId){
		// Ordering by apprIndex gives a document's approval sequence. Rows with onlyView other
		// than 0 are left out here and in the other Approval finders below.
		String hql = "from Approval where parent=:parent and parentId=:parentId and onlyView='0' order by apprIndex asc";
		return this.getHibernateTemplate().findByNamedParam(hql,new String[]{"parent","parentId"},new Object[]{parent,parentId});
	}
	
	public Approval getCurrentApproval(String parent, Integer parentId, Integer userId){
		// Returns the user's current row (isCurrent 1) on the document. If there are several, the
		// highest id wins.
		String hql = "from Approval where parent=:parent and parentId=:parentId and isCurrent=:isCurrent and approvalUserId=:userId and onlyView='0' order by id desc";
		List<Approval> apps = this.getHibernateTemplate().findByNamedParam(hql,new String[]{"parent","parentId","isCurrent","userId"},new Object[]{parent,parentId,"1",userId});
		if(apps != null && apps.size() > 0){
			return apps.get(0);
		}
		return null;
	}
	
	
	public Approval getLastApprovaled(String parent, Integer parentId, Integer userId) {
		// Returns the user's most recent approved row (approvaled 1) on the document, by highest
		// id.
		String hql = "from Approval where parent=:parent and parentId=:parentId and approvaled=:approvaled and approvalUserId=:userId and onlyView='0' order by id desc";
		List<Approval> apps = this.getHibernateTemplate().findByNamedParam(hql,new String[]{"parent","parentId","approvaled","userId"},new Object[]{parent,parentId,"1",userId});
		if(apps != null && apps.size() > 0){
			return apps.get(0);
		}
		return null;
	}
	
	/**
	 * 获取当前可审核的审批信息
	 * 
	 * @param parent
	 * @param parentId
	 * 
	 * @return
	 */
	public List<Approval> getCurrentApproval(String parent, Integer parentId){
		// Returns every row currently open for action on the document, for any user.
		String hql = "from Approval where parent=:parent and parentId=:parentId and isCurrent=:isCurrent and onlyView='0'";
		return this.getHibernateTemplate().findByNamedParam(hql,new String[]{"parent","parentId","isCurrent"},new Object[]{parent,parentId,"1"});
	}
	
	public List<Approval> getApproval(String parent, Integer parentId,  Integer apprIndex){
		// Returns rows at one apprIndex that are current but not yet approved. An empty list means
		// no unapproved current row remains at that index.
		String hql = "from Approval where parent=:parent and parentId=:parentId and approvaled='0' and isCurrent=:isCurrent and apprIndex=:index and onlyView='0' ";
		return this.getHibernateTemplate().findByNamedParam(hql,new String[]{"parent","parentId","isCurrent","index"},new Object[]{parent,parentId,"1",apprIndex});
	}
	
	public Approval updateApprovals(String parent, Integer parentId,  Integer apprIndex, String isCurrent){
		// Sets isCurrent on every non-view row of the document at apprIndex, matched by example.
		// Returns the last row updated, or null when none matched.
		Approval app = new Approval();
		app.setApprIndex(apprIndex);
		app.setParent(parent);
		app.setParentId(parentId);
		app.setOnlyView("0");
		List<Approval> apps = this.getHibernateTemplate().findByExample(app);
		Approval result = null;
		if(apps != null && apps.size() > 0){
			for(Approval a : apps){
				a.setIsCurrent(isCurrent);
				this.getHibernateTemplate().save(a);
				result = a;
			}
			return result;
		}
		return result;
	}
	
	public Approval updateApprovals(String parent, Integer parentId,  Integer apprIndex, String isCurrent, Integer userId) {
		// Same as the overload above, but limited to rows of userId.
		Approval app = new Approval();
		app.setApprIndex(apprIndex);
		app.setParent(parent);
		app.setParentId(parentId);
		app.setApprovalUserId(userId);
		app.setOnlyView("0");
		List<Approval> apps = getHibernateTemplate().findByExample(app);
		Approval result = null;
		if(apps != null && apps.size() > 0){
			for(Approval a : apps){
				a.setIsCurrent(isCurrent);
				getHibernateTemplate().save(a);
				result = a;
			}
			return result;
		}
		return result;
	}
	
	public String  findSubCode(Integer productLineId,Integer buId,String region,String typeCode){
		// Picks a flow variant from columns on ApprovalConfig itself. A non-empty region replaces
		// the product line and business unit filters: with region given and productLineId 3, only
		// typeCode and region are filtered. This form has no isDelete filter and returns default
		// when nothing matches.
		StringBuffer sb = new StringBuffer("select subCode from ApprovalConfig where typeCode=:typeCode");
		HashMap<String,Object> map = new HashMap<String, Object>();
		map.put("typeCode", typeCode);
		if(!StringUtil.isEmpty(region)) {
			sb.append(" and region=:region");
			map.put("region", region);
		}else {
			if(productLineId!=null){
				sb.append(" and productLineId=:line");
				map.put("line", productLineId);
			}
			if(buId!=null){
				sb.append(" and buId=:buId");
				map.put("buId", buId);
			}
		}
		// The session is taken directly and released after list().
		Session session = this.getSession();
		Query query = session.createQuery(sb.toString());
		this.setQueryParaments(query, map);
		List<String> object = query.list();
		this.releaseSession(session);
		String subCode = "default";
		if(object!=null && object.size()>0){
			subCode = object.get(0);
		}
		return subCode;
	}
}
