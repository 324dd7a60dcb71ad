/*
 * Reads visit reports and the records attached to them: comments, next-visit plans, attachments
 * and contacts. It uses two query styles. The list, count and by-id lookups build native SQL in a
 * StringBuffer, collect positional values in a parallel list, and run through base-class helpers
 * against the cogobuyDs data source. The other lookups run HQL on the session from BaseDao.
 * findList and findCount apply the same filters, so one page and its total agree; the data source
 * is the only state the methods share.
 */
package com.braverel.srm.dao;

import com.braverel.approval.po.Comment;
import com.braverel.db.dao.BaseDao;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;
import com.braverel.share.util.StringUtil;
import com.braverel.srm.po.SRMVisitReport;
import com.braverel.srm.po.SRMVisitReportContact;
import com.braverel.srm.po.SRMVisitReportNextPlan;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;
import org.hibernate.Query;
import org.hibernate.Session;

public class VisitReportDao extends BaseDao {
    
    /**
     * Data source for the native SQL queries. It stays null until setCogobuyDs runs, so it must be
     * injected before findVisitReportById, findList or findCount are called.
     */
    private BasicDataSource cogobuyDs;

    public void setCogobuyDs(BasicDataSource cogobuyDs) {
        this.cogobuyDs = cogobuyDs;
    }

    /**
     * 根据id查询拜访报告（含供应商名称）
     * @param id
     * @return
     * @throws Exception
     */
    public SRMVisitReport findVisitReportById(Integer id)  throws Exception{
        StringBuffer sb=new StringBuffer();
        // Holds one value for each ? in the order the SQL is appended, so any new condition must
        // add its values in the same order as its placeholders.
        List<Object> vList=new ArrayList<>();
        sb.append(" select T.*,C.name as supplierName from T_SRM_VisitReport T ");
        // A left join, so a report whose sid matches no supplier still comes back, with a null
        // supplierName.
        sb.append(" left join T_SRM_Supplier C on T.sid=C.id");
        sb.append(" where T.id = ? ");
        vList.add(id);
        @SuppressWarnings("unchecked")
        List<SRMVisitReport> visitReports = (List<SRMVisitReport>) super.getSQLDataByDs(sb.toString(), vList, SRMVisitReport.class, cogobuyDs);
        // Expects the id to exist: if no row matches, get(0) on the empty list throws
        // IndexOutOfBoundsException.
        return visitReports.get(0);
    }

    /**
     * 获取拜访报告列表
     * @param visitReport
     * @param user
     * @param pageNo
     * @param pageSize
     * @param isSup
     * @return
     * @throws Exception
     */
    public List<SRMVisitReport> findList(SRMVisitReport visitReport, TUser user, int pageNo, int pageSize,boolean isSup) throws Exception {
        StringBuffer sb=new StringBuffer();
        List<Object> vList=new ArrayList<>();
        // Created per call, so no formatter instance is shared between calls; date bounds are sent
        // as day strings such as 2020-05-01, dropping the time part.
        SimpleDateFormat formart=new SimpleDateFormat("yyyy-MM-dd");
        sb.append(" select T.* from ( ");
        // The inner query numbers the filtered rows newest first by visitDate, so the outer query
        // can cut a page out by rowNum.
        sb.append(" select A.*,B.name as supplierName,ROW_NUMBER() OVER (ORDER BY A.visitDate desc) as rowNum  from T_SRM_VisitReport A  ");
        sb.append(" left join T_SRM_Supplier B ");
        // The constant true condition lets every optional filter below start with "and".
        sb.append(" on A.sid =B.id where 1=1 ");
        isSup = false;
        if (isSup) {
            vList.add(" and A.createUserId=?");
            vList.add(user.getId());
        }
        // Each filter checks visitReport for null, so a null criteria object returns every report,
        // subject only to paging.
        if (visitReport != null && visitReport.getSid() != null) {
            sb.append(" and A.sid = ?");
            vList.add(visitReport.getSid());
        }
        if (visitReport != null && !StringUtil.isEmpty(visitReport.getCondition())) {
            // One keyword matches either the supplier name or the creator name, so two
            // placeholders need the same pattern twice.
            sb.append(" and ( B.name like ? or A.createUserName like ? )");
            // The keyword is trimmed and wrapped for a contains match; for example " acme "
            // becomes %acme%.
            vList.add("%".concat(visitReport.getCondition().trim()).concat("%"));
            vList.add("%".concat(visitReport.getCondition().trim()).concat("%"));
        }
        if (visitReport != null && visitReport.getStartTime() != null) {
            // The start bound is inclusive, so reports dated on the start day are kept.
            sb.append(" and A.visitDate >= ?");
            vList.add(formart.format(visitReport.getStartTime()));
        }
        if (visitReport != null && visitReport.getEndTime() != null) {
            sb.append(" and A.visitDate < = ?");
            vList.add(formart.format(visitReport.getEndTime()));
        }
        // Selects the page window with a 1-based pageNo; for pageNo 3 and pageSize 10 the bounds
        // are 20 and 30, which gives rows 21 to 30.
        sb.append(" )T where T.rowNum > ? AND T.rowNum <= ? ");
        vList.add(((pageNo-1)*pageSize));
        vList.add((pageNo*pageSize));
        @SuppressWarnings("unchecked")
        List<SRMVisitReport> list=(List<SRMVisitReport>)super.getSQLDataByDs(sb.toString(), vList, SRMVisitReport.class, cogobuyDs);
        return list;
    }
    
    /**
     * 获取拜访报告总数
     * @param visitReport
     * @param user
     * @param isSup
     * @return
     * @throws Exception
     */
    public Integer findCount(SRMVisitReport visitReport, TUser user, boolean isSup) throws Exception {
        StringBuffer sb=new StringBuffer();
        List<Object> vList=new ArrayList<>();
        SimpleDateFormat formart=new SimpleDateFormat("yyyy-MM-dd");
        // Mirrors findList's join and filters without ROW_NUMBER or paging, so the total matches
        // the pages; a filter changed in one method must be changed in the other.
        sb.append(" select count(*) as count  from T_SRM_VisitReport A  ");
        sb.append(" left join T_SRM_Supplier B ");
        sb.append(" on A.sid =B.id where 1=1 ");
        isSup = false;
        if (isSup) {
            vList.add(" and A.createUserId=?");
            vList.add(user.getId());
        }
        if (visitReport != null && visitReport.getSid() != null) {
            sb.append(" and A.sid = ?");
            vList.add(visitReport.getSid());
        }
        if (visitReport != null && !StringUtil.isEmpty(visitReport.getCondition())) {
            sb.append(" and ( B.name like ? or A.createUserName like ? )");
            vList.add("%".concat(visitReport.getCondition().trim()).concat("%"));
            vList.add("%".concat(visitReport.getCondition().trim()).concat("%"));
        }
        if (visitReport != null && visitReport.getStartTime() != null) {
            sb.append(" and A.visitDate >= ?");
            vList.add(formart.format(visitReport.getStartTime()));
        }
        if (visitReport != null && visitReport.getEndTime() != null) {
            sb.append(" and A.visitDate < = ?");
            vList.add(formart.format(visitReport.getEndTime()));
        }
        return super.getSQLCountByDs(sb.toString(),vList,cogobuyDs);
    }

    
    /**
     * 获取评论列表
     * @param sid
     * @return
     */
    @SuppressWarnings("unchecked")
    public List<Comment> findCommentByReport(Integer sid){
        StringBuffer sb = new StringBuffer();
        sb.append("select ca from Comment ca ");
        // Comments are tied to a report through the parent table name plus parentId; only status 1
        // rows are returned, newest first.
        sb.append(" where ca.parent = 'T_SRM_VisitReport'");
        sb.append(" and ca.status = 1");
        sb.append(" and ca.parentId= :sid order by ca.createTime desc");
        // This HQL runs on the BaseDao session, not on cogobuyDs.
        Session session = this.getSession();
        Query query = session.createQuery(sb.toString());
        query.setParameter("sid", sid);
        List<Comment> list = query.list();
        return list;
    }
    /**
     * 获取下次拜访计划
     * @param vid
     * @return
     */
    @SuppressWarnings("unchecked")
    public List<SRMVisitReportNextPlan> findNextPlan(Integer vid) {
        StringBuffer sb = new StringBuffer();
        sb.append(" select ca from SRMVisitReportNextPlan ca ");
        sb.append(" where  ca.vid =:vid");
        Session session = this.getSession();
        Query query = session.createQuery(sb.toString());
        query.setParameter("vid", vid);
        List<SRMVisitReportNextPlan> list = query.list();
        // An empty result returns null rather than an empty list, so callers must check for null
        // before iterating.
        if(list.size()==0){
            return null;
        }
        return list;
    }
    
    /**
     * 查找附件
     * @param sid
     * @return
     */
    @SuppressWarnings("unchecked")
    public List<Attachment> findAttachment(Integer sid) {
        StringBuffer sb = new StringBuffer();
        sb.append(" select ca from Attachment ca ");
        // Only attachments with status 'N' that belong to this visit report are returned.
        sb.append(" where  ca.parent='T_SRM_VisitReport' and status='N'  and ca.parentId=:sid");
        Session session = this.getSession();
        Query query = session.createQuery(sb.toString());
        query.setParameter("sid", sid);
        List<Attachment> list = query.list();
        return list;
    }
    /**
     * Loads the contacts linked to visit report vid. Any exception is printed and null is
     * returned, so null means the query failed, while an empty list means no contacts.
     */
    @SuppressWarnings("unchecked")
    public List<SRMVisitReportContact> findVisitReportContact(Integer vid){
        try{
            StringBuffer sb = new StringBuffer();
            sb.append(" select ca from SRMVisitReportContact ca ");
            sb.append(" where ca.vid=:vid");
            Session session = this.getSession();
            Query query = session.createQuery(sb.toString());
            query.setParameter("vid", vid);
            List<SRMVisitReportContact> list = query.list();
            return list;
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * 查询该供应商最近的拜访报告
     * @param sid
     * @return
     */
    @SuppressWarnings("unchecked")
    public List<SRMVisitReport> findLatestReportsBySid(Integer sid){
        // Any exception is printed and the method returns null, which callers must tell apart from
        // an empty list.
        try{
            StringBuffer sb=new StringBuffer();
            sb.append(" select ca from SRMVisitReport ca ");
            sb.append(" where ca.sid=:sid order by visitDate desc");
            Session session = this.getSession();
            Query query = session.createQuery(sb.toString());
            // Caps the result at the ten most recent visits for the supplier.
            query.setMaxResults(10);
            query.setParameter("sid", sid);
            List<SRMVisitReport> list = query.list();
            return list;
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
