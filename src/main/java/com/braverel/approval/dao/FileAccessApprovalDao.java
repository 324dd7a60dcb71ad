/*
 * Builds HQL queries over FileAccessApproval records for approver work lists and searches, and
 * loads one record with its child collections. The pending methods keep records whose current
 * FlowApprovalProcess step is assigned to the given user, the "all" methods keep records where the
 * user is assigned to any step, and the "sup" methods apply no user restriction. Each count method
 * builds the same where clause as its list partner so totals match the paged rows, and
 * converQuerySQL appends the optional search filters. Lists paged through queryCaList have their
 * currentStatuss collections initialized before the session is released.
 */
package com.braverel.approval.dao;

import com.braverel.approval.po.FileAccessApproval;
import com.braverel.db.dao.BaseDao;
import com.braverel.db.po.TUser;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;
import com.braverel.util.WebSiteDictionary;

import java.util.HashMap;
import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;

public class FileAccessApprovalDao extends BaseDao {

    /**
     * Returns 0 rather than null for a missing user so callers can use the result directly as a
     * total.
     */
    public Long findPendingCount(TUser user) throws Exception {
        if (user == null) {
            return 0L;
        }
        HashMap<String, Object> map = new HashMap<String, Object>();
        StringBuffer sb = new StringBuffer();
        // The explicit null test is needed because a SQL comparison with null is never true, so
        // records with no status would otherwise be dropped along with those whose status is "D".
        sb.append("select count(distinct t.id) from FileAccessApproval t where t.isDelete =:isDelete and ((t.status is null) or (t.status !=:status))");
        // 查询当前到该用户审批且未审批的项目信息
        sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_FileAccessApproval' and cur.parentId = t.id");
        // isCurrent='1' limits the match to the step now awaiting action, so records the user
        // already handled or has not yet reached are left out.
        sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");
        map.put("userId", user.getId());
        map.put("isDelete", WebSiteDictionary.BYTE_NO);
        map.put("status", "D");
        return this.queryCount(sb, map);
    }

    /**
     * Uses the same where clause as findPendingCount so its total matches these rows, but returns
     * null instead of an empty list for a missing user. It pages through the inherited queryList
     * rather than the queryCaList used by the other list methods here.
     */
    public List<FileAccessApproval> findPendingList(TUser user, int pageNo, int pageSize) throws Exception {
        if (user == null) {
            return null;
        }
        HashMap<String, Object> map = new HashMap<String, Object>();
        StringBuffer sb = new StringBuffer();
        sb.append("select distinct t from FileAccessApproval t where t.isDelete =:isDelete and ((t.status is null) or (t.status !=:status))");
        // 查询当前到该用户审批的项目信息
        sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_FileAccessApproval' and cur.parentId = t.id");
        sb.append(" and cur.isCurrent='1' and cur.approvalUserId=:userId)");
        // Ordering is part of the query, so paging picks consecutive slices of the newest-first
        // sequence.
        sb.append(" order by t.createTime desc");
        map.put("userId", user.getId());
        map.put("isDelete", WebSiteDictionary.BYTE_NO);
        map.put("status", "D");
        return this.queryList(sb, map, pageNo, pageSize);

    }

    /**
     * No user restriction applies; with null criteria this counts every non-deleted record.
     */
    public Long findSupCount(FileAccessApproval fileAccessApproval) throws Exception {
        HashMap<String, Object> map = new HashMap<String, Object>();
        StringBuffer sb = new StringBuffer();
        sb.append("select count(distinct t.id) from FileAccessApproval t where t.isDelete =:isDelete");
        map.put("isDelete", WebSiteDictionary.BYTE_NO);
        this.converQuerySQL(sb, fileAccessApproval, map);
        return this.queryCount(sb, map);
    }

    public List<FileAccessApproval> findSupList(FileAccessApproval fileAccessApproval, int pageNo, int pageSize)
        throws Exception {
        StringBuffer sb = new StringBuffer();
        HashMap<String, Object> map = new HashMap<String, Object>();
        sb.append("select distinct t from FileAccessApproval t where t.isDelete =:isDelete");
        map.put("isDelete", WebSiteDictionary.BYTE_NO);
        this.converQuerySQL(sb, fileAccessApproval, map);
        // The order by clause must come after converQuerySQL, because the filters extend the where
        // clause and cannot follow an ordering.
        sb.append(" order by t.createTime desc");
        return this.queryCaList(sb, map, pageNo, pageSize);
    }

    /**
     * Unlike the pending query, this EXISTS has no isCurrent test, so a record matches if the user
     * is assigned to any step, past, current or later.
     */
    public Long findAllCount(FileAccessApproval fileAccessApproval, TUser user) throws Exception {
        if (user == null) {
            return 0L;
        }
        HashMap<String, Object> map = new HashMap<String, Object>();
        StringBuffer sb = new StringBuffer();
        sb.append("select count(distinct t.id) from FileAccessApproval t where t.isDelete =:isDelete");
        // 查询涉及到该用户审批的项目信息
        sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_FileAccessApproval' and cur.parentId = t.id and cur.approvalUserId=:userId)");
        map.put("userId", user.getId());
        map.put("isDelete", WebSiteDictionary.BYTE_NO);
        this.converQuerySQL(sb, fileAccessApproval, map);
        return this.queryCount(sb, map);
    }

    public List<FileAccessApproval> findAllList(FileAccessApproval fileAccessApproval, TUser user, int pageNo,
        int pageSize) throws Exception {
        if (user == null) {
            return null;
        }
        HashMap<String, Object> map = new HashMap<String, Object>();
        StringBuffer sb = new StringBuffer();
        sb.append("select distinct t from FileAccessApproval t where t.isDelete =:isDelete");
        // 查询涉及到该用户审批的项目信息
        sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_FileAccessApproval' and cur.parentId = t.id  and cur.approvalUserId=:userId)");
        map.put("userId", user.getId());
        map.put("isDelete", WebSiteDictionary.BYTE_NO);
        this.converQuerySQL(sb, fileAccessApproval, map);
        sb.append(" order by t.createTime desc");
        return this.queryCaList(sb, map, pageNo, pageSize);
    }

    /**
     * Each filter appends its clause and puts its parameter in the same branch, so every named
     * parameter in the query has a bound value. Null criteria add nothing.
     */
    private void converQuerySQL(StringBuffer sb, FileAccessApproval fileAccessApproval, HashMap<String, Object> map) {

        if (fileAccessApproval == null) {
            return;
        }
        if (fileAccessApproval.getStartDate() != null) {
            sb.append(" and t.createTime >= :startDate");
            map.put("startDate", fileAccessApproval.getStartDate());
        }
        if (fileAccessApproval.getEndDate() != null) {
            // The start bound is inclusive and the end bound is exclusive, with the end value
            // derived from the end date by getDateByCon with offset 1.
            sb.append(" and t.createTime < :endDate");
            map.put("endDate", CommonUtil.getDateByCon(fileAccessApproval.getEndDate(), 1));
        }
        if (!StringUtil.isEmpty(fileAccessApproval.getTitle())) {
            // escape '@' makes @ the escape character for LIKE. The trimmed title goes through
            // replaceString and is wrapped in % on both sides, so "plan" becomes a contains match
            // such as "%plan%".
            sb.append(" and t.title like :title escape '@'");
            map.put("title", "%" + replaceString(fileAccessApproval.getTitle().trim()) + "%");
        }
        if (!StringUtil.isEmpty(fileAccessApproval.getCreateUserName())) {
            sb.append(" and t.createUserName like :createUserName escape '@'");
            map.put("createUserName", "%" + fileAccessApproval.getCreateUserName() + "%");
        }
        // This filter tests the approvalStatus of the current process step, not the record's own
        // status column.
        if (!StringUtil.isEmpty(fileAccessApproval.getStatus())) {
            // 查询符合条件的当前节点状态
            sb.append(" and EXISTS (select 1 from FlowApprovalProcess cur where cur.parent='T_FileAccessApproval' and cur.parentId = t.id");
            sb.append(" and cur.isCurrent='1' and cur.approvalStatus = :statusCode)");
            map.put("statusCode", fileAccessApproval.getStatus().trim());
        }

    }

    /**
     * pageNo is 1-based: pageNo 3 with pageSize 20 starts at row 40 and returns up to 20 rows.
     * Passing -1 for either argument turns paging off and returns every row.
     */
    private List<FileAccessApproval> queryCaList(StringBuffer sb, HashMap<String, Object> map, int pageNo, int pageSize)
        throws Exception {
        Session session = this.getSession();
        Query query = session.createQuery(sb.toString());
        this.setQueryParaments(query, map);
        if (pageNo != -1 && pageSize != -1) {
            query.setFirstResult(pageSize * (pageNo - 1));
            query.setMaxResults(pageSize);
        }
        List<FileAccessApproval> list = (List<FileAccessApproval>) query.list();
        // Initialization has to happen before releaseSession, because Hibernate cannot load a lazy
        // collection once its session is closed.
        this.buildLazy(list);
        this.releaseSession(session);
        return list;
    }

    /**
     * Returns the input unchanged when it is null or empty.
     */
    private List<FileAccessApproval> buildLazy(List<FileAccessApproval> src) throws Exception {
        if (src == null || src.isEmpty()) {
            return src;
        }
        // 初始化当前状态集合
        for (FileAccessApproval so : src) {
            Hibernate.initialize(so.getCurrentStatuss());
        }
        return src;
    }

    /**
     * The three collections are fetch-joined in one query so they are already loaded when the
     * session is released. A null id returns null without querying.
     */
    public FileAccessApproval findById(Integer id) throws Exception {
        if (id == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        sb.append("select ca from FileAccessApproval ca left join fetch ca.details");
        sb.append(" left join fetch ca.comments");
        sb.append(" left join fetch ca.attachments");
        sb.append(" where ca.id = :id");
        Session session = this.getSession();
        Query query = session.createQuery(sb.toString());
        query.setParameter("id", id);
        FileAccessApproval object = (FileAccessApproval) query.uniqueResult();
        this.releaseSession(session);
        return object;
    }

}
