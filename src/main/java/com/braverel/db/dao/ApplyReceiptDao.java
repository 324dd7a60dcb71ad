/*
 * Runs the HQL queries over TApplyReceipt for two views: pending rows (status null or BYTE_NO,
 * filtered by dispatch date) and settled rows (status BYTE_YES with a serial, filtered by apply
 * date). Each list method and its count method share one private condition builder. The builder
 * appends " and ..." clauses to a StringBuffer and puts matching named parameters in a map, which
 * setQueryParaments later binds. This keeps a page and its total built from the same where clause.
 * Every query method takes a session from getSession and returns it with releaseSession in a
 * finally block. The settled view can also narrow rows by the role types of the logged-in user.
 */
package com.braverel.db.dao;

import com.braverel.db.po.RoleType;
import com.braverel.db.po.TApplyReceipt;
import com.braverel.service.IApplyReceiptService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;
import com.braverel.util.WebSiteDictionary;

import java.util.HashMap;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Builds on BaseDao, which supplies getSession, releaseSession, setQueryParaments and
 * replaceString.
 */
public class ApplyReceiptDao extends BaseDao {
    
    /**
	 * 按Id查找实体
	 * @param id
	 * @return
	 * @throws Exception
	 */
    @SuppressWarnings("unchecked")
	public TApplyReceipt find(Integer id)throws Exception{
	    // A null id returns null at once, before any session is taken.
	    if (id == null) {
            return null;
        }
	    Session session = this.getSession();
        try {
            Query query = session.createQuery("from TApplyReceipt as ai where ai.id =:id");
            query.setParameter("id", id);
            
            // uniqueResult gives null when no row has this id.
            TApplyReceipt ar = (TApplyReceipt)query.uniqueResult();
            return ar;
        } finally {
            // Released in finally, so the session goes back even when the query throws.
            releaseSession(session);
        }
    }
    
	/**
	 * 按条件查找——申请单
	 * @param applyReceipt
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
    @SuppressWarnings("unchecked")
    public List<TApplyReceipt> findListByApply(TApplyReceipt applyReceipt, int pageNo, int pageSize) throws Exception {
        // Null criteria return null rather than an empty list, so callers must check for null.
        if (applyReceipt == null) {
            return null;
        }

        StringBuffer sb = new StringBuffer();
        HashMap<String, Object> map = new HashMap<String, Object>();

        // The base where clause lets every condition appended later start with " and ". It also
        // keeps only rows that have an erpLicensecode.
        sb.append("from TApplyReceipt as ai where ai.erpLicensecode is not null");

        // true appends the order by; the count query passes false because a single count row needs
        // no ordering.
        converSqlByApply(applyReceipt, sb, map, true);

        Session session = this.getSession();
        try {
            Query query = session.createQuery(sb.toString());
            // Binds the map filled by converSqlByApply, so each ":name" placed in sb must have a
            // key of the same name in the map.
            setQueryParaments(query, map);

            // Paging is skipped when either value is -1. pageNo counts from 1: pageNo 3 with
            // pageSize 20 sets first result 40 and max 20, giving rows 41 to 60.
            if (pageNo != -1&&pageSize != -1) {
                query.setFirstResult(pageSize * (pageNo - 1));
                query.setMaxResults(pageSize);
            }

            List<TApplyReceipt> list = query.list();
            return list;
        } finally {
            releaseSession(session);
        }
    }

	/**
	 * 按条件查找可结entity个数
	 * @param applyReceipt
	 * @return
	 * @throws Exception
	 */
    public Long findCountByApply(TApplyReceipt applyReceipt) throws Exception {
        // Null criteria give a count of 0, where the list method gives null.
        if (applyReceipt == null) {
            return 0L;
        }

        StringBuffer sb = new StringBuffer();
        HashMap<String, Object> map = new HashMap<String, Object>();

        // Same base clause as findListByApply, so the count matches that list's unpaged size.
        sb.append("select count(*) from TApplyReceipt as ai where ai.erpLicensecode is not null");

        converSqlByApply(applyReceipt, sb, map, false);

        Session session = this.getSession();
        try {
            Query query = session.createQuery(sb.toString());
            setQueryParaments(query, map);

            // An HQL count(*) comes back as a Long.
            Long size = (Long) query.uniqueResult();
            return size;
        } finally {
            releaseSession(session);
        }
    }

    /**
	 * 申请页面查询条件
	 * @param applyReceipt
	 * @param sb
	 * @param map
	 * @param searchList
	 */
    private void converSqlByApply(TApplyReceipt applyReceipt, StringBuffer sb, HashMap<String, Object> map, boolean searchList) {
        //===固定条件===
        //申请中
        sb.append(" and (ai.status is null or ai.status =:status)");
        // Both a null status and BYTE_NO count as pending.
        map.put("status", WebSiteDictionary.BYTE_NO);
        
        // The ledger is matched exactly, and only when one is given.
        if(!StringUtil.isEmpty(applyReceipt.getLedger())){
        	sb.append(" and ai.ledger = :ledger");
        	map.put("ledger", applyReceipt.getLedger());
        }
        
        //===动态条件===
        //排除指定的销售类型
        if(applyReceipt.getSaleTypeNames() != null && !applyReceipt.getSaleTypeNames().isEmpty()){
            // The collection is bound as a list parameter and expands into the in-list. A null or
            // empty collection adds no clause at all.
            sb.append(" and ai.erpSaleTypeName not in (:erpSaleTypeNames)");
            map.put("erpSaleTypeNames", applyReceipt.getSaleTypeNames());
        }
        
        //起始日期
            //TApplyReceipt:dispatch_date
        if (applyReceipt.getStartDate() != null) {
            // The start bound is inclusive on dispatchDate.
            sb.append(" and ai.dispatchDate >= :startDate");
            map.put("startDate", applyReceipt.getStartDate());
        }
        //终止日期
            //TApplyReceipt:dispatch_date
        if (applyReceipt.getEndDate() != null) {
            // The end bound is a strict less-than against the value CommonUtil.getDateByCon
            // returns for endDate with 1, not against endDate itself.
            sb.append(" and ai.dispatchDate < :endDate");
            map.put("endDate", CommonUtil.getDateByCon(applyReceipt.getEndDate(), 1));
        }
        //客户名称
            //TApplyReceipt:erp_customer_name
        if (!StringUtil.isEmpty(applyReceipt.getCustomerName())) {
            // A contains match: the trimmed name goes through replaceString and is wrapped in %,
            // and escape '@' makes '@' in the pattern escape the next character.
            sb.append(" and ai.erpCustomerName like :erpCustomerName  escape '@'");
            map.put("erpCustomerName", "%" + super.replaceString(applyReceipt.getCustomerName().trim()) + "%");
        }
        //派单编号
            //TApplyReceipt:dispatch_number
        if (!StringUtil.isEmpty(applyReceipt.getDispatchNumber())) {
            sb.append(" and ai.dispatchNumber like :dispatchNumber escape '@'");
            // The dispatch number uses the same contains pattern and '@' escape as the customer
            // name.
            map.put("dispatchNumber", "%" + super.replaceString(applyReceipt.getDispatchNumber().trim()) + "%");
        }
        
        
        //===排序===
        if (searchList) {
            // Appended last because order by must follow every where condition.
            sb.append(" order by ai.dispatchNumber desc");
        }
    }

    /**
	 * 按条件查找——已结
	 * @param applyReceipt
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
    @SuppressWarnings("unchecked")
    public List<TApplyReceipt> findListByYet(TApplyReceipt applyReceipt, int pageNo, int pageSize) throws Exception {
        // Null criteria return null, as in findListByApply.
        if (applyReceipt == null) {
            return null;
        }

        StringBuffer sb = new StringBuffer();
        HashMap<String, Object> map = new HashMap<String, Object>();

        sb.append("from TApplyReceipt as ai where ai.erpLicensecode is not null");

        // true, true: the list is ordered and keeps only the newest row of each serial.
        converSqlByYet(applyReceipt, sb, map, true,true);

        Session session = this.getSession();
        try {
            Query query = session.createQuery(sb.toString());
            setQueryParaments(query, map);

            // Same 1-based paging as findListByApply; -1 in either argument returns every match.
            if (pageNo != -1&&pageSize != -1) {
                query.setFirstResult(pageSize * (pageNo - 1));
                query.setMaxResults(pageSize);
            }

            List<TApplyReceipt> list = query.list();
            return list;
        } finally {
            releaseSession(session);
        }
    }
    
    
    /**
	 * 按条件查找已结entity个数
	 * @param applyReceipt
	 * @return
	 * @throws Exception
	 */
    public Long findCountByYet(TApplyReceipt applyReceipt) throws Exception {
        if (applyReceipt == null) {
            return 0L;
        }

        StringBuffer sb = new StringBuffer();
        HashMap<String, Object> map = new HashMap<String, Object>();

        sb.append("select count(*) from TApplyReceipt as ai where ai.erpLicensecode is not null");

        // Passes singlSerial true like findListByYet, so the count is of serials (one row each),
        // matching that list's total.
        converSqlByYet(applyReceipt, sb, map, false,true);

        Session session = this.getSession();
        try {
            Query query = session.createQuery(sb.toString());
            setQueryParaments(query, map);

            Long size = (Long) query.uniqueResult();
            return size;
        } finally {
            releaseSession(session);
        }
    }

	
	/**
	 * 按条件查找所有已结条目（不分页，不按serial去重）
	 * @param applyReceipt
	 * @return
	 * @throws Exception
	 */
    @SuppressWarnings("unchecked")
    public List<TApplyReceipt> findAllListByYet(TApplyReceipt applyReceipt) throws Exception {
        if (applyReceipt == null) {
            return null;
        }

        StringBuffer sb = new StringBuffer();
        HashMap<String, Object> map = new HashMap<String, Object>();

        sb.append("from TApplyReceipt as ai where ai.erpLicensecode is not null");

        // singlSerial false returns every row under each serial, ordered, and there is no paging
        // here.
        converSqlByYet(applyReceipt, sb, map, true, false);

        Session session = this.getSession();
        try {
            Query query = session.createQuery(sb.toString());
            setQueryParaments(query, map);

            List<TApplyReceipt> list = query.list();
            return list;
        } finally {
            releaseSession(session);
        }
    }

	 /**
	 * 已结页面查询条件
	 * @param applyReceipt
	 * @param sb
	 * @param map
	 * @param searchList
	 * @param singlSerial  是否取单个serial条目，false 取得serial下所有条目
	 * @throws Exception
	 */
    private void converSqlByYet(TApplyReceipt applyReceipt, StringBuffer sb, HashMap<String, Object> map,
            boolean searchList, boolean singlSerial) throws Exception {
        //===固定条件===
        //已结
        sb.append(" and ai.status =:status");
        // Only BYTE_YES matches here; unlike the pending view, a null status is excluded.
        map.put("status", WebSiteDictionary.BYTE_YES);
        
        //===动态条件===
        //起始日期 TApplyReceipt:apply_date
        if (applyReceipt.getStartDate() != null) {
            // Settled rows are filtered on applyDate, where the pending view uses dispatchDate.
            sb.append(" and ai.applyDate >= :startDate");
            map.put("startDate", applyReceipt.getStartDate());
        }
        //终止日期 TApplyReceipt:apply_date
        if (applyReceipt.getEndDate() != null) {
            sb.append(" and ai.applyDate < :endDate");
            // As in the pending view, the upper bound is the value getDateByCon returns, compared
            // with a strict less-than.
            map.put("endDate", CommonUtil.getDateByCon(applyReceipt.getEndDate(), 1));
        }
        //客户名称
            //TApplyReceipt:erp_customer_name
        if (!StringUtil.isEmpty(applyReceipt.getCustomerName())) {
            sb.append(" and ai.erpCustomerName like :erpCustomerName  escape '@'");
            map.put("erpCustomerName", "%" + super.replaceString(applyReceipt.getCustomerName().trim()) + "%");
        }
        //派单编号
            //TApplyReceipt:dispatch_number
        if (!StringUtil.isEmpty(applyReceipt.getDispatchNumber())) {
            sb.append(" and ai.dispatchNumber like :dispatchNumber escape '@'");
            map.put("dispatchNumber", "%" + super.replaceString(applyReceipt.getDispatchNumber().trim()) + "%");
        }
        //申请人
            //TApplyReceipt:proposer
        if (!StringUtil.isEmpty(applyReceipt.getProposer())) {
            sb.append(" and ai.proposer like :proposer escape '@'");
            // Contains match on the proposer with the same trim, replaceString and '@' escape as
            // the other text filters.
            map.put("proposer", "%" + super.replaceString(applyReceipt.getProposer().trim()) + "%");
        }
        //出账情况  IApplyReceiptService.NORMAL-正常，其他-滞后
            //正常：reconciliation >= soaDate的日
            //滞后：reconciliation < soaDate的日
        if (applyReceipt.getReconciliation() != null) {
        	// datepart(dd, ...) takes the day of the month of soaDate, so with soaDate on the 15th
        	// a reconciliation of 20 is NORMAL. Any other non-null value selects rows with
        	// reconciliation below 15.
        	if(IApplyReceiptService.NORMAL.equals(applyReceipt.getReconciliation())){
        		sb.append(" and ai.reconciliation >= datepart(dd,ai.soaDate)");
        	}
        	else{
        		sb.append(" and ai.reconciliation < datepart(dd,ai.soaDate)");
        	}
           
        }
        
        //回单情况
        if(applyReceipt.getLoginUser() != null && applyReceipt.getLoginUser().getId() != null){
            // The role lookup runs in its own session before the main query is created.
            List<String> roleTypeList = this.findRoleTypeByUser(applyReceipt.getLoginUser().getId());
            // true when the user has no role or only AR roles; such users see only rows with
            // receipt = 1.
            if(this.testRoleType(roleTypeList)){//仅有AR角色（或无角色）时，只显示回单=1
                sb.append(" and ai.receipt = 1");
            }
        }
        //页面条件
            //2-已处理
            //3-未处理
        if(applyReceipt.getYetStatus() != null && applyReceipt.getYetStatus().intValue() == 2){
            sb.append(" and ai.receipt = 1");
        }
        else if(applyReceipt.getYetStatus() != null && applyReceipt.getYetStatus().intValue() == 3){
            sb.append(" and (ai.receipt is null or ai.receipt = 0)");
        }
        
        
        
        //有预请款流水
            //TApplyReceipt:serial is not null
        sb.append(" and ai.serial is not null");
        
        //每个serial只取id最大的一条
        if(singlSerial){
            // The subquery takes the largest id per serial over the whole table, ignoring the
            // outer filters. If serial S has ids 5 and 9 and only id 5 passes the filters, S does
            // not appear at all.
            sb.append(" and ai.id in(select MAX(yetAi.id) FROM TApplyReceipt as yetAi group by yetAi.serial)");
        }
        
        //排序
        if (searchList) {
            // Newest serial first; applied only to list queries.
            sb.append(" order by ai.serial desc");
        }
    }
    
    
    /**
	 * 查找用户所有角色-类型
	 * @param userId
	 * @return
	 * @throws Exception
	 */
    @SuppressWarnings("unchecked")
    private List<String> findRoleTypeByUser(Integer userId) throws Exception
    {
        // A null user id returns null, which testRoleType treats as "no roles".
        if(userId == null){
            return null;
        }
        
        StringBuffer sb = new StringBuffer();
        // distinct leaves one entry per role type, however many roles of that type the user holds.
        sb.append("select distinct rf.TRole.roleType from TReUserRole rf left join rf.TRole where rf.TUser.id =:userId");
        
        Session session = this.getSession();
        try {
            Query query = session.createQuery(sb.toString());
            query.setParameter("userId", userId);
            
            List<String> result = query.list();
            return result;
        } finally {
            releaseSession(session);
        }
    }
    
    /**所有角色都是AR（或列表为空）时返回true*/
    private boolean testRoleType(List<String> typeList){
    	// Starts true, so a null or empty list returns true.
    	boolean test = true;
        if(typeList != null && !typeList.isEmpty()){
            for (String type : typeList) {
                // Any non-AR type makes the result false, e.g. ["AR", "X"] gives false; the loop
                // goes on to the end, but the result cannot turn back to true.
                if(!RoleType.AR.getType().equals(type)){
                	test = false;
                }
            }
        }
        
        return test;
    }
    
    /**
     * Returns the rows of one serial that have status 1, newest dispatch number first. An empty
     * serial returns null.
     */
    @SuppressWarnings("unchecked")
    public List<TApplyReceipt> findBySerial(String serial) throws Exception {
        if (StringUtil.isEmpty(serial)) {
            return null;
        }

        StringBuffer sb = new StringBuffer();
        HashMap<String, Object> map = new HashMap<String, Object>();

        // left join fetch loads soaCompany in the same query, so it can be read after the session
        // is released. Rows without a company are still returned.
        sb.append("from TApplyReceipt as ai left join fetch ai.soaCompany as soa where ai.serial =:serial and ai.status = 1");
	    sb.append(" order by ai.dispatchNumber desc");//倒序排

        map.put("serial", serial);
        
        Session session = this.getSession();
        try {
            Query query = session.createQuery(sb.toString());
            setQueryParaments(query, map);

            List<TApplyReceipt> list = query.list();
            return list;
        } finally {
            releaseSession(session);
        }
    }
    
}
