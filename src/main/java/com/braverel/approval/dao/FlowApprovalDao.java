/*
 * Data access for the generic approval flow: it updates the status columns of the record being
 * approved, finds approvers' mail addresses, resolves approval nodes and sub-codes from
 * configuration, and loads status definitions and approver lists. Each method opens a session from
 * BaseDao, runs one HQL or native SQL query, releases the session and returns the result. A
 * missing required argument makes a method return false or null before any query runs. The methods
 * share no state beyond the inherited session handling and can be called in any order.
 */
package com.braverel.approval.dao;

import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.ApprovalStatus;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.TApprovalListCA;
import com.braverel.approval.po.TApprovalListCost;
import com.braverel.db.dao.BaseDao;
import com.braverel.db.po.TUser;
import com.braverel.share.util.StringUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class FlowApprovalDao extends BaseDao {

    /**
     * parent is trimmed and appended into native SQL as the table name. The two lab tables use
     * snake_case columns and their own key column, and every other table uses status, updateTime,
     * approvalUserName and id. The comparison is lower-cased, so "LAB_PROJECT" also takes the
     * first branch. Returns false on missing arguments and true once the update has run, whatever
     * the affected row count.
     */
    public boolean updateParentStatus(String parent, Integer parentId, String status, TUser approvalUser) {
        if (StringUtil.isEmpty(parent) || parentId == null || StringUtil.isEmpty(status)) {
            return false;
        }
        // 更新被审批对象状态
        StringBuffer sb = new StringBuffer();
        sb.append("update ").append(parent.trim());
        if ("lab_project".equals(parent.toLowerCase())) {
            sb.append(" set approval_status=:status,update_time=:updateTime,"
                + "update_by_name=:approvalUserName where project_id =:id");

        } else if ("lab_project_budget".equals(parent.toLowerCase())) {
            sb.append(" set approval_status=:status,update_time=:updateTime,"
                + "update_by_name=:approvalUserName where budget_id =:id");

        } else {
            sb.append(" set status=:status,updateTime=:updateTime,approvalUserName=:approvalUserName where id =:id");
        }
        Session session = this.getSession();
        try {
            Query query = session.createSQLQuery(sb.toString());
            query.setParameter("status", status);
            query.setParameter("updateTime", new Date());
            query.setParameter("approvalUserName", approvalUser.getName());
            query.setParameter("id", parentId);
            query.executeUpdate();
        } finally {
            this.releaseSession(session);
        }
        return true;
    }

    /**
     * This native query joins process rows to T_User. distinct collapses a user who appears at
     * several steps with the given status, and the left join lets an approvalUserId with no user
     * row yield a null entry.
     */
    public List<String> findApprovalUserMailForPPA(String parent, Integer parentId, String approvalStatus)
        throws Exception {
        if (StringUtil.isEmpty(parent) || StringUtil.isEmpty(approvalStatus) || parentId == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        sb.append("select distinct u.userMail from T_ApprovalFlowProcess afp left join T_User u on u.id = afp.approvalUserId  ");
        sb.append("where afp.parent = :parent and afp.parentId = :parentId and afp.approvalStatus = :approvalStatus");
        Session session = this.getSession();
        Query query = session.createSQLQuery(sb.toString());
        query.setParameter("parent", parent.trim());
        query.setParameter("parentId", parentId);
        query.setParameter("approvalStatus", approvalStatus.trim());
        List<String> list = query.list();
        this.releaseSession(session);
        return list;
    }

    /**
     * 查询符合条件的审批节点
     * 
     * @param an
     *            查询条件
     * @return 结果
     */
    public List<ApprovalNode> findAN(ApprovalNode an) throws Exception {
        // type is required. Every other criterion is optional, except conditions 4 to 7, which
        // always constrain the result.
        if (an == null || StringUtil.isEmpty(an.getType())) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        HashMap<String, Object> map = new HashMap<String, Object>();
        sb.append("from ApprovalNode where type=:type");
        map.put("type", an.getType().trim());
        // 人员
        if (FlowApprovalConstants.AppType.PR.getTypeCode().equals(an.getType())) {
            if (StringUtil.isEmpty(an.getEmployee())) {
                sb.append(" and employee is null");
            } else {
                sb.append(" and employee=:employee");
                map.put("employee", an.getEmployee().trim());
            }
        } else {
            if (!StringUtil.isEmpty(an.getEmployee())) {
                sb.append(" and employee=:employee");
                map.put("employee", an.getEmployee().trim());
            }
        }
        // bu
        if (!StringUtil.isEmpty(an.getBu())) {
            sb.append(" and bu=:bu");
            map.put("bu", an.getBu().trim());
        }

        // dept
        if (!StringUtil.isEmpty(an.getDept())) {
            sb.append(" and dept=:dept");
            map.put("dept", an.getDept().trim());
        }
        // product line
        if (!StringUtil.isEmpty(an.getProductLine())) {
            sb.append(" and productLine=:productLine");
            map.put("productLine", an.getProductLine().trim());
        }
        // If both a single productLine and a list are given, both conditions apply together.
        if (an.getProductLineList() != null && !an.getProductLineList().isEmpty()) {
            sb.append(" and productLine in (:productLineList)");
            map.put("productLineList", an.getProductLineList());
        }
        // brand
        if (!StringUtil.isEmpty(an.getBrand())) {
            sb.append(" and brand=:brand");
            map.put("brand", an.getBrand().trim());
        }
        // area
        if (!StringUtil.isEmpty(an.getArea())) {
            sb.append(" and area=:area");
            map.put("area", an.getArea().trim());
        }
        // condition1
        if (!StringUtil.isEmpty(an.getCondition1())) {
            sb.append(" and condition1=:condition1");
            map.put("condition1", an.getCondition1().trim());
        }
        // condition2
        if (!StringUtil.isEmpty(an.getCondition2())) {
            sb.append(" and condition2=:condition2");
            map.put("condition2", an.getCondition2().trim());
        }
        // condition3
        if (!StringUtil.isEmpty(an.getCondition3())) {
            sb.append(" and condition3=:condition3");
            map.put("condition3", an.getCondition3().trim());
        }
        // condition4
        if (!StringUtil.isEmpty(an.getCondition4())) {
            // 对于岗位、预算费用
            if (FlowApprovalConstants.AppType.POSITION.getTypeCode().equals(an.getType())
                || FlowApprovalConstants.AppType.BUDGETCOST.getTypeCode().equals(an.getType())) {
                // For POSITION and BUDGETCOST, a node with null condition4 acts as a wildcard.
                // Value "X" matches nodes holding "X" or null, while other types match only "X".
                sb.append(" and (condition4=:condition4 or condition4 is null)");
                map.put("condition4", an.getCondition4().trim());
            } else {
                sb.append(" and condition4=:condition4");
                map.put("condition4", an.getCondition4().trim());
            }
        } else {
            // A blank condition4 matches only nodes whose condition4 is null, so generic and
            // specific nodes are kept apart.
            sb.append(" and condition4 is null");
        }
        // condition5
        if (!StringUtil.isEmpty(an.getCondition5())) {
            // 对于岗位、员工、预算费用、预算计划
            if (FlowApprovalConstants.AppType.POSITION.getTypeCode().equals(an.getType())
                || FlowApprovalConstants.AppType.EMPLOYEE.getTypeCode().equals(an.getType())
                || FlowApprovalConstants.AppType.BUDGETCOST.getTypeCode().equals(an.getType())
                || FlowApprovalConstants.AppType.BUDGETPLAN.getTypeCode().equals(an.getType())) {
                // For these four types a null condition5 on the node acts as a wildcard, the same
                // way condition4 does above.
                sb.append(" and (  condition5=:condition5 or condition5 is null )");
                map.put("condition5", an.getCondition5().trim());
            } else {
                sb.append(" and condition5=:condition5");
                map.put("condition5", an.getCondition5().trim());
            }
        } else {
            sb.append(" and condition5 is null");
        }
        // condition6
        if (!StringUtil.isEmpty(an.getCondition6())) {
            sb.append(" and condition6=:condition6");
            map.put("condition6", an.getCondition6().trim());
        } else {
            // condition6 and condition7 have no wildcard form: they are either equal to the value
            // or null when none is given.
            sb.append(" and condition6 is null");
        }
        // condition7
        if (!StringUtil.isEmpty(an.getCondition7())) {
            sb.append(" and condition7=:condition7");
            map.put("condition7", an.getCondition7().trim());
        } else {
            sb.append(" and condition7 is null");
        }
        // nodeSort gives the order in which the matched nodes are applied.
        sb.append(" order by nodeSort");
        Session session = this.getSession();
        Query query = session.createQuery(sb.toString());
        this.setQueryParaments(query, map);
        List<ApprovalNode> list = (List<ApprovalNode>) query.list();
        this.releaseSession(session);
        return list;
    }

    /**
     * 获取当前人的审批子类型
     * 
     * @param typeCode
     *            审批类型
     * @param approvalUserId
     *            审批人
     * @return 审批子类型
     * @throws Exception
     *             异常
     */
    public String findSubCode(String typeCode, Integer approvalUserId) throws Exception {
        // typeCode is compared without trimming. uniqueResult makes Hibernate throw if more than
        // one active config row matches, and it returns null if none does.
        if (StringUtil.isEmpty(typeCode) || approvalUserId == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        sb.append("select subCode from ApprovalConfig where typeCode=:typeCode and approvalUserId=:approvalUserId");
        sb.append(" and isDelete =:isDel");
        Session session = this.getSession();
        try {
            Query query = session.createQuery(sb.toString());
            query.setParameter("typeCode", typeCode);
            query.setParameter("approvalUserId", approvalUserId);
            query.setParameter("isDel", FlowApprovalConstants.BYTE_NO);
            return (String) query.uniqueResult();
        } finally {
            this.releaseSession(session);
        }
    }

    /**
     * This overload ignores the config's approvalUserId column. It matches on the BU link, the
     * department link and a role the user holds through TReUserRole, and all four arguments are
     * required. More than one matching config makes uniqueResult throw.
     */
    public String findSubCode(String typeCode, Integer approvalUserId, Integer buId, Integer deptId) {
        if (StringUtil.isEmpty(typeCode) || approvalUserId == null || buId == null || deptId == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        sb.append("select ac.subCode from ApprovalConfig ac where ac.typeCode=:typeCode and ac.isDelete =:isDel");
        sb.append(" and EXISTS (select 1 from ApprovalConfigBu acb where acb.approvalConfigId = ac.id and acb.buId =:buId)");
        sb.append(" and EXISTS (select 1 from ApprovalConfigDept dept where dept.approvalConfigId = ac.id and "
            + "dept.deptId =:deptId)");
        sb.append(" and EXISTS (select 1 from TReUserRole rf,ApprovalConfigRole acr ");
        sb.append(" where rf.TUser.id =:approvalUserId and acr.roleId = rf.roleId and acr.approvalConfigId = ac.id)");

        Session session = this.getSession();
        try {
            Query query = session.createQuery(sb.toString());
            query.setParameter("typeCode", typeCode);
            query.setParameter("buId", buId);
            query.setParameter("deptId", deptId);
            query.setParameter("approvalUserId", approvalUserId);
            query.setParameter("isDel", FlowApprovalConstants.BYTE_NO);
            return (String) query.uniqueResult();
        } finally {
            this.releaseSession(session);
        }
    }

    /**
     * subCode is bound even when null, and an SQL equality with null never holds, so a null
     * subCode returns an empty list. distinct removes the duplicate rows produced by the role
     * fetch join.
     */
    public List<ApprovalStatus> findAllApprovalStatus(String typeCode, String subCode) {
        if (StringUtil.isEmpty(typeCode)) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        HashMap<String, Object> map = new HashMap<String, Object>();
        sb.append("select distinct t from ApprovalStatus t left join fetch t.role r");
        sb.append(" where t.typeCode = :typeCode and t.subCode = :subCode and t.isDelete =:isDel");

        map.put("typeCode", typeCode);
        map.put("subCode", subCode);
        map.put("isDel", FlowApprovalConstants.BYTE_NO);
        Session session = this.getSession();
        Query query = session.createQuery(sb.toString());
        this.setQueryParaments(query, map);
        List<ApprovalStatus> list = (List<ApprovalStatus>) query.list();
        this.releaseSession(session);
        return list;
    }

    /**
     * emp and bu are compared exactly, without trimming.
     */
    public List<TApprovalListCost> findApprovalListCost(Integer bu, String emp) throws Exception {
        if (StringUtil.isEmpty(emp) || bu == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        HashMap<String, Object> map = new HashMap<String, Object>();
        sb.append("select t from TApprovalListCost t where t.emp =:emp and t.bu =:bu");
        map.put("emp", emp);
        map.put("bu", bu);

        Session session = this.getSession();
        Query query = session.createQuery(sb.toString());
        this.setQueryParaments(query, map);
        List<TApprovalListCost> cost = query.list();
        this.releaseSession(session);
        return cost;
    }

    /**
     * Rows match when allCBD equals the flag or is null. A null flag therefore matches only rows
     * whose allCBD is null.
     */
    public List<TApprovalListCA> findApprovalListCA(String personId, String isAllCBD) throws Exception {
        if (StringUtil.isEmpty(personId)) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        HashMap<String, Object> map = new HashMap<String, Object>();
        sb.append("select t from TApprovalListCA t where t.sales=:sales and (t.allCBD =:isAllCBD or t.allCBD is null)");
        map.put("sales", personId);
        map.put("isAllCBD", isAllCBD);

        Session session = this.getSession();
        Query query = session.createQuery(sb.toString());
        this.setQueryParaments(query, map);
        List<TApprovalListCA> ca = query.list();
        this.releaseSession(session);
        return ca;
    }

    /**
     * The entity name comes from the class's full name, so T must be a mapped entity with a caid
     * property. Rows come back in ascending id order.
     */
    public <T> List<T> findObjList(Class<T> t, Integer infoId) throws Exception {
        if (t == null || infoId == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        sb.append("from ").append(t.getName()).append(" where caid = :infoId order by id asc");

        Session session = this.getSession();
        Query query = session.createQuery(sb.toString());
        query.setParameter("infoId", infoId);
        List<T> object = (List<T>) query.list();
        this.releaseSession(session);
        return object;
    }

}
