/*
 * Builds and runs Hibernate queries over payment records in an approval workflow: lists of
 * pending, approved or all payments filtered by vendor, role and type; paged searches with
 * matching counts; a native-SQL export list; and saves that keep a payment's product-line rows in
 * step. Paged lists and counts are assembled as HQL text plus a named-parameter map by paired
 * private builders, and the public find and count methods hand both to BaseDao, which must be
 * injected first. The deprecated variants take their scope from the first role of a role list,
 * while the QueryCondition variants scope results through the user's Approval rows.
 */
package com.braverel.payment.dao.hibernate;

import com.braverel.approval.Constants;
import com.braverel.db.dao.BaseDao;
import com.braverel.db.po.RoleType;
import com.braverel.db.po.TReUserRole;
import com.braverel.db.po.TRole;
import com.braverel.db.po.TRoleLevel;
import com.braverel.payment.action.QueryCondition;
import com.braverel.payment.dao.PaymentDao;
import com.braverel.payment.po.ApprovalProductLine;
import com.braverel.payment.po.Payment;
import com.braverel.payment.po.PaymentListPo;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;
import com.braverel.util.WebSiteDictionary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.apache.commons.dbcp.BasicDataSource;

/**
 * Typed on Payment with Integer ids; every getHibernateTemplate call reaches the template through
 * the inherited hierarchy.
 */
public class PaymentDaoHibernate extends GenericDaoHibernate<Payment, Integer> implements PaymentDao {
    /**
     * Any non-empty type other than this key takes the "all" branch of the builders, while an
     * empty or null type is handled like the pending key.
     */
    private static final String QUERY_TYPE_PENDDING = "pendding";
    private static final String QUERY_TYPE_ALL = "all";
    /**
     * Runs the paged, count and native queries; it is null until setBaseDao is called, so
     * findPayments, findPaymentCount, isFinacePendding and findPaymentListPo need it injected
     * first.
     */
    private BaseDao baseDao;
    /**
     * Separate data source handed to baseDao.getSQLDataByDs by findPaymentListPo; it is unused by
     * the Hibernate queries in this class.
     */
    private BasicDataSource cogobuyDs;

    public void setCogobuyDs(BasicDataSource cogobuyDs){
        this.cogobuyDs = cogobuyDs;
    }

    public void setBaseDao(BaseDao baseDao) {
        this.baseDao = baseDao;
    }

    public PaymentDaoHibernate() {
        // Gives the generic base the entity class so its inherited operations act on Payment.
        super(Payment.class);
    }

    @Override
    public List<Payment> queryPendingPayments(String typeCode, String vendors, String roles) {
        StringBuilder hql = new StringBuilder();
        // A payment matches when a RoleStatus row links its approval status to one of the given
        // roles, and its approval type equals typeId; results come oldest update first.
        hql.append(
            "select p from ApprovalStatus s,RoleStatus r,Payment p where r.statusId=s.id and s.id=p.approvalStatus and p.approvalType=:typeId and r.roleId in (");
        // roles and vendors are spliced in as comma-separated literal lists, so each must be
        // non-empty: roles "3,5" and vendors "12" give r.roleId in (3,5) and p.vendorId in (12),
        // while an empty string leaves "in ()"; only typeId is bound.
        hql.append(roles).append(") and p.vendorId in (").append(vendors).append(") order by p.updateTime");
        List<Payment> reuslt = this.getHibernateTemplate().findByNamedParam(hql.toString(), new String[] { "typeId" },
            new Object[] { typeCode });
        return reuslt;
    }

    @Override
    public List<Payment> queryAll(int approvalType, String vendors) {
        StringBuilder hql = new StringBuilder();
        // vendors is spliced as literal text inside in(...), as in queryPendingPayments, and only
        // the approval type is bound.
        hql.append("from Payment p where p.vendorId in (").append(vendors).append(") and p.approvalType=:type order by p.updateTime");
        return this.getHibernateTemplate().findByNamedParam(hql.toString(), new String[] { "type" },
                new Object[] { approvalType });
    }

    @Override
    public List<Payment> queryApprovaledPayments(String typeCode, String vendors, String roles) {
        StringBuilder hql = new StringBuilder();
        // Compared with queryPendingPayments this adds an ApprovalLog join, so a payment must have
        // a log row whose action is the DONE key; with no distinct, a payment with two such log
        // rows, or a status linked to two of the roles, is returned once per matching combination.
        hql.append(
                "select p from ApprovalStatus s,RoleStatus r,Payment p,ApprovalLog l where l.paymentId=p.id and r.statusId=s.id and s.id=p.approvalStatus and p.approvalType=:typeId and r.roleId in (");
        hql.append(roles).append(") and p.vendorId in (").append(vendors).append(") and l.action=:action order by p.updateTime");
        return this.getHibernateTemplate().findByNamedParam(hql.toString(), new String[] { "typeId", "action" },
                new Object[] { typeCode, Constants.Action.DONE.getKey() });
    }

    @Override
    public List<Integer> getUsers(int vendorId) {
       // Reads user ids from ApprovalUserConfig rows for the vendor; the list is empty when none
       // are configured.
       String hql = "select userId from ApprovalUserConfig where vendorId=:vendorId";
       List<Integer> result = this.getHibernateTemplate().findByNamedParam(hql,"vendorId",vendorId);
       return result;
    }

    @Override
    public List<Payment> getPenddings() {
        // Fetch-joins current statuses, their next status with its role, and the creating user, so
        // callers can read those associations from the loaded objects without further lookups.
        String hql = "from Payment p left join fetch p.currentStatuses acs left join fetch acs.nextApprovalStatus a left join fetch a.role left join fetch p.user where p.status='N'";
        return this.getHibernateTemplate().find(hql);
    }

    @Override
    @Deprecated
    public List<Payment> findPayments(String queryType, Integer userId, List<TReUserRole> roleList, int pageNo, int pageSize) {
        // Returns null rather than an empty list when roleList is null or empty; otherwise only
        // roleList.get(0) shapes the query, via the role-list getFromHql.
        if (roleList != null && roleList.size() > 0) {
            // distinct collapses the repeated rows that the fetch joins and the extra cross-joined
            // entities in the builder produce for one payment.
            StringBuffer hql = new StringBuffer("select distinct t ");
            HashMap<String, Object> params = new HashMap<String, Object>();
            hql.append(getFromHql(queryType, roleList, params, userId));
            return baseDao.queryList(hql, params, pageNo, pageSize);
        }
        return null;
    }

    @Override
    public List<Payment> findPayments(String queryType, Integer userId, QueryCondition condition, int pageNo, int pageSize,Boolean tag) {
        // No role list is needed here: scope comes from the condition and userId, and tag true
        // overrides any sort field with forecast-date order.
        StringBuffer hql = new StringBuffer("select distinct t ");
        HashMap<String, Object> params = new HashMap<String, Object>();
        hql.append(getFromHql(queryType, params, userId,condition,tag));
        return baseDao.queryListForPayment(hql, params, pageNo, pageSize);
    }

    @Override
    public Boolean isFinacePendding(String type, Integer userId) {
        // Only the pending type is checked; any other type returns false without running a query.
        if(QUERY_TYPE_PENDDING.equals(type)){
            HashMap<String, Object> params = new HashMap<String, Object>();
            StringBuffer hqlBuilder = new StringBuffer();
            hqlBuilder.append(" select app.statusKey from Payment t ");
            // Finds status keys of Approval rows on payments where this user holds the current,
            // not yet approved step.
            hqlBuilder.append(" ,Approval app where app.parent=:parent and t.id=app.parentId and app.approvalUserId=:userId ");
            hqlBuilder.append(" and app.approvaled='0' and app.isCurrent='1' and (t.status is null or t.status != 'D') ");
            params.put("parent", "T_Payment");
            params.put("userId", userId);

            // A null isDelete counts as not deleted, the same rule the other builders apply.
            hqlBuilder.append(" and (t.isDelete is null or t.isDelete =:isDelete)");
            params.put("isDelete", WebSiteDictionary.BYTE_NO);

            List<String> statusList = baseDao.queryList(hqlBuilder, params, -1, -1);
            // The query has no order by, so when several rows match, "first" is whichever the
            // database returns first; true only if that key is "payment_cw".
            if(statusList!=null&&statusList.size()>0&&"payment_cw".equals(statusList.get(0))){
                return true;
            }
        }
        return false;
    }

    @Override
    public Long findPaymentCount(String queryType, Integer userId,
            List<TReUserRole> roleList) {
        // Returns 0 rather than null for a null or empty role list, unlike findPayments, which
        // returns null.
        if (roleList != null && !roleList.isEmpty()) {
            HashMap<String, Object> params = new HashMap<String, Object>();
            StringBuffer sb = getCountHql(queryType, params, roleList, userId);
            return baseDao.queryCount(sb, params);
        }
        return 0L;
    }

    @Override
    public Long findPaymentCount(String queryType, Integer userId,
            QueryCondition condition) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Uses the same filters as the QueryCondition getFromHql, so the total lines up with the
        // pages that findPayments returns for the same arguments.
        StringBuffer sb = getCountHql(queryType, params, userId, condition);
        return baseDao.queryCount(sb, params);
    }

    /**
     * Writes every parameter name it references into params, so the map should start empty per
     * call; the buffer begins at "from" and the caller prepends the select clause.
     */
    private StringBuffer getFromHql(String type, HashMap<String, Object> params, Integer userId,QueryCondition condition,Boolean tag) {
        StringBuffer hqlBuilder = new StringBuffer();

        hqlBuilder.append("from ").append("Payment").append(" t where (t.isDelete is null or t.isDelete =:isDelete) ");
        params.put("isDelete", WebSiteDictionary.BYTE_NO);

        // The membership filter, which needs any Approval row of this user on the payment, is
        // skipped only for a super manager in the "all" view; e.g. a super manager with type "all"
        // sees every undeleted payment, but with type "pendding" or an empty type is restricted
        // like anyone else.
        if(!condition.isLoginUserIsSuperManager()||StringUtil.isEmpty(type)||QUERY_TYPE_PENDDING.equals(type)){
            hqlBuilder.append(" and  exists (select 1 from Approval app where app.parentId=t.id and app.parent=:parent and app.approvalUserId=:userId)");
            params.put("parent", "T_Payment");
            params.put("userId", userId);
        }
        
        // Empty or null type falls to the pending branch, matching the check above.
        if (!StringUtil.isEmpty(type) && !type.equals(QUERY_TYPE_PENDDING)) {
            //all
            if(condition.getStart() != null && condition.getEnd()!=null){
                hqlBuilder.append(" and t.createTime between :start and :end ");
                params.put("start", condition.getStart());
                params.put("end", condition.getEnd());
            }

            if(condition.getVendorName() != null && !StringUtil.isEmpty(condition.getVendorName())){
                // escape '/' pairs with escape(), so a user's % or _ matches literally: "10%" is
                // sent as "%10/%%".
                hqlBuilder.append(" and t.vendorName like :vendorName  escape '/'  ");
                params.put("vendorName", "%" + this.escape(condition.getVendorName()) + "%");
            }

            if(condition.getProductLine()!=null && !StringUtil.isEmpty(condition.getProductLine())){
                // An exists subquery is used so a payment with several matching product lines
                // still yields one row.
                hqlBuilder.append(" and exists (select 1 from ApprovalProductLine pl where pl.productLine like :productLine  escape '/' and pl.paymentId=t.id )");
                params.put("productLine", "%" + this.escape(condition.getProductLine()) + "%");
            }

            if(condition.getBuId()!=null){
                hqlBuilder.append(" and t.bussinessUnitId = :buId");
                params.put("buId",condition.getBuId());
            }
            if(!StringUtil.isEmpty(condition.getStatusCode())){
                // Matches any Approval row on the payment carrying the trimmed status key, from
                // any user and any step, not only the current one.
                hqlBuilder.append(" and  exists (select 1 from Approval app where app.parentId=t.id  and app.statusKey =:statusCode )");
                params.put("statusCode",condition.getStatusCode().trim());
            }
            if(condition.getPaymentDate()!=null){
                // Restricts to status "B" and a paid-time window whose bounds come from the
                // payment date and from getDateByCon(date, 1), both passed through
                // getZeroDayByDate; between includes both ends.
                hqlBuilder.append(" and t.paidTime between :startTime and :endTime and t.status= :flag");
                params.put("startTime",CommonUtil.getZeroDayByDate(condition.getPaymentDate()));
                params.put("endTime",CommonUtil.getZeroDayByDate(CommonUtil.getDateByCon(condition.getPaymentDate(),1)));
                params.put("flag","B");
            }
        } else {
            //pendding
            hqlBuilder.append(" and exists (select 1 from Approval app where app.parentId=t.id and  app.approvaled='0'  and app.isCurrent='1' and app.approvalUserId=:userId and (t.status is null or t.status != 'D') )");
            // Narrows to payments where this user holds the current unapproved step and the status
            // isn't "D"; re-putting userId overwrites the same key with the same value.
            params.put("userId", userId);
        }
        // tag is unboxed here, so it must not be null.
        if(tag){
        	hqlBuilder.append(" order by t.dateForecast asc");
        }else if(!StringUtil.isEmpty(condition.getSortField()) && condition.getSortField().matches("[A-Za-z_][A-Za-z0-9_]*(\\.[A-Za-z_][A-Za-z0-9_]*)*")){
            hqlBuilder.append(" order by t.").append(condition.getSortField());
            // sortOrder is unboxed, so it must be set whenever a valid sort field is given; 0
            // means ascending and any other value descending.
            if(condition.getSortOrder().intValue()==0){
                hqlBuilder.append(" asc");
            }else{
                hqlBuilder.append(" desc");
            }
        }else{
            hqlBuilder.append(" order by t.seriesNum desc");
        }

        
        return hqlBuilder;
    }

    /**
     * Prefixes % and _ with "/", the escape character the LIKE clauses declare; callers check for
     * null first, since a null string throws here.
     */
    private String escape(String s){
        s = s.replaceAll("%","/%");
        s = s.replaceAll("_","/_");
        return s;
    }

    @Deprecated
    private StringBuffer getFromHql(String type, List<TReUserRole> roleList, HashMap<String, Object> params, Integer userId) {
        StringBuffer hqlBuilder = new StringBuffer();
        // put stays true exactly in the branches whose where clause references :userId, so params
        // holds only names the text actually uses.
        boolean put = true;

        TRole role = roleList.get(0).getTRole();

        String roleType = role.getRoleType();
        Integer roleId = role.getId();

        if ("1".equals(role.getHasLowLevelRole())) {
            roleId = ((TRoleLevel) role.getTRoleLevels().get(0)).getRoleId();
        }
        
        hqlBuilder.append(" from ").append("Payment").append(" t ");
        if (!StringUtil.isEmpty(type) && !type.equals(QUERY_TYPE_PENDDING)) {
            //all
            hqlBuilder.append(" left join fetch t.user ");
            hqlBuilder.append(" left join fetch t.currentStatuses c");
            hqlBuilder.append(" left join fetch c.nextApprovalStatus a");
            hqlBuilder.append(" left join fetch t.comments m");
            // aa is never joined to t; together with the roleId and typeCode clauses below, it
            // only requires that the role owns at least one "PMT" status row.
            hqlBuilder.append(" ,ApprovalStatus aa");

            if (roleType.equals(RoleType.AR.getType())) {
                if ("1".equals(role.getHasLowLevelRole())) {
                    hqlBuilder.append(",TReUserRole ur, TUserLedger ul, TRoleLevel rl ");
                    // A higher-level role reaches the statuses through TRoleLevel, which maps the
                    // user's parent role to the level's role id.
                    hqlBuilder.append(" where ur.roleId = rl.parentRoleId");
                    hqlBuilder.append(" and rl.roleId = aa.roleId");
                    hqlBuilder.append(" and ur.TUser.id = ul.userId");
                    hqlBuilder.append(" and ul.ledger = t.ledger");
                    hqlBuilder.append(" and ul.userId = :userId");
                } else {
                    hqlBuilder.append(",TReUserRole ur, TUserLedger ul ");
                    hqlBuilder.append(" where ur.roleId = aa.roleId");
                    hqlBuilder.append(" and ur.TUser.id = ul.userId");
                    hqlBuilder.append(" and ul.ledger = t.ledger");
                    hqlBuilder.append(" and ul.userId = :userId");
                }
            } else if (roleType.equals(RoleType.PL.getType()) || roleType.equals(RoleType.BUVP.getType())) {
                hqlBuilder.append(",TReUserRole ur, TUserProductLine up,ApprovalProductLine apl ");
                hqlBuilder.append(" where ur.roleId = aa.roleId");
                hqlBuilder.append(" and ur.TUser.id = up.userId");
                hqlBuilder.append(" and apl.paymentId = t.id");
                hqlBuilder.append(" and up.productLineId = apl.productLineId");
                hqlBuilder.append(" and up.userId = :userId");
            } else if (roleType.equals(RoleType.CT.getType()) || roleType.equals(RoleType.BU.getType())) {
                hqlBuilder.append(",TReUserRole ur, TUserBu ub ");
                hqlBuilder.append(" where ur.roleId = aa.roleId");
                hqlBuilder.append(" and ur.TUser.id = ub.userId");
                hqlBuilder.append(" and ub.buId = t.bussinessUnitId");
                hqlBuilder.append(" and ub.userId = :userId");
            } else if (roleType.equals(RoleType.BLOC.getType())) {
                hqlBuilder.append(",TReUserRole ur ");
                hqlBuilder.append(" where ur.roleId = aa.roleId");
                hqlBuilder.append(" and ur.TUser.id =  :userId");
            } else if (roleType.equals(RoleType.CS.getType())) {
                if ("1".equals(role.getHasLowLevelRole())) {
                    // A CS role with lower-level roles sees all payments, so there is no :userId
                    // in the text and it must not be put.
                    put = false;
                    hqlBuilder.append(" where 1 = 1");
                } else {
                    hqlBuilder.append(" where t.userId = :userId");
                }
            } else {
                put = false;
                hqlBuilder.append(" where 1 = 1");
            }

            // These clauses start with "and", so every branch above ends with a where clause,
            // which is why "where 1 = 1" is used when there is nothing to filter.
            hqlBuilder.append(" and aa.roleId = :roleId");
            hqlBuilder.append(" and aa.typeCode = :typeCode");
            hqlBuilder.append(" order by t.updateTime desc");

            if (put) {
                params.put("userId", userId);
            }
            params.put("roleId", roleId);
            // The type code is fixed, so this query only ever considers statuses of type "PMT".
            params.put("typeCode", "PMT");
        } else {
            //pendding
            hqlBuilder.append(" left join fetch t.user ");
            hqlBuilder.append(" left join fetch t.currentStatuses c");
            hqlBuilder.append(" left join fetch c.nextApprovalStatus a");
            hqlBuilder.append(" left join fetch t.comments m");

            if (roleType.equals(RoleType.AR.getType())) {
                if ("1".equals(role.getHasLowLevelRole())) {
                    hqlBuilder.append(",TReUserRole ur, TUserLedger ul,TRoleLevel rl ");
                    hqlBuilder.append(" where ur.roleId = rl.parentRoleId");
                    hqlBuilder.append(" and rl.roleId = a.roleId");
                    hqlBuilder.append(" and ur.TUser.id = ul.userId");
                    hqlBuilder.append(" and ul.ledger = t.ledger");
                    hqlBuilder.append(" and ul.userId = :userId");
                } else {
                    hqlBuilder.append(",TReUserRole ur, TUserLedger ul ");
                    hqlBuilder.append(" where ur.roleId = a.roleId");
                    hqlBuilder.append(" and ur.TUser.id = ul.userId");
                    hqlBuilder.append(" and ul.ledger = t.ledger");
                    hqlBuilder.append(" and ul.userId = :userId");
                }
            } else if (roleType.equals(RoleType.PL.getType()) || roleType.equals(RoleType.BUVP.getType())) {
                hqlBuilder.append(",TReUserRole ur, TUserProductLine up,ApprovalProductLine apl ");
                hqlBuilder.append(" where ur.roleId = a.roleId");
                hqlBuilder.append(" and ur.TUser.id = up.userId");
                hqlBuilder.append(" and apl.paymentId = t.id");
                hqlBuilder.append(" and up.productLineId = apl.productLineId");
                // Only the pending view requires the product-line row to be unapproved.
                hqlBuilder.append(" and apl.approvaled='0'");
                hqlBuilder.append(" and up.userId = :userId");
            } else if (roleType.equals(RoleType.CT.getType()) || roleType.equals(RoleType.BU.getType())) {
                hqlBuilder.append(",TReUserRole ur, TUserBu ub ");
                hqlBuilder.append(" where ur.roleId = a.roleId");
                hqlBuilder.append(" and ur.TUser.id = ub.userId");
                hqlBuilder.append(" and ub.buId = t.bussinessUnitId");
                hqlBuilder.append(" and ub.userId = :userId");
            } else if (roleType.equals(RoleType.BLOC.getType())) {
                hqlBuilder.append(",TReUserRole ur ");
                hqlBuilder.append(" where ur.roleId = a.roleId");
                hqlBuilder.append(" and ur.TUser.id =  :userId");
            } else if (roleType.equals(RoleType.CS.getType())) {
                // Unlike the "all" branch, CS here is not limited to the creator, whatever
                // hasLowLevelRole says.
                hqlBuilder.append(" where 1 = 1");
                put = false;
            } else {
                hqlBuilder.append(" where 1 = 1");
                put = false;
            }

            hqlBuilder.append(" and a.roleId = :roleId");
            hqlBuilder.append(" and  t.status =:status");
            if (put) {
                params.put("userId", userId);
            }
            params.put("roleId", roleId);
            // Pending payments must carry the NORMAL data-status key.
            params.put("status", Constants.DataStatus.NORMAL.getKey());
        }

        return hqlBuilder;
    }

    /**
     * Mirrors the QueryCondition getFromHql clause for clause, minus the order by; a filter added
     * to one must be added to the other, or totals stop matching the listed rows.
     */
    private StringBuffer getCountHql(String type, HashMap<String, Object> params, Integer userId,QueryCondition condition) {
        StringBuffer sb = new StringBuffer();

        sb.append("select count(t) from ").append("Payment").append(" t where (t.isDelete is null or t.isDelete =:isDelete) ");
        params.put("isDelete", WebSiteDictionary.BYTE_NO);

        // Same super-manager rule as the list builder, so a super manager's "all" count covers
        // every undeleted payment.
        if(!condition.isLoginUserIsSuperManager()||StringUtil.isEmpty(type)||QUERY_TYPE_PENDDING.equals(type)){
            sb.append(" and  exists (select 1 from Approval app where app.parentId=t.id and app.parent=:parent and app.approvalUserId=:userId)");
            params.put("parent", "T_Payment");
            params.put("userId", userId);
        }

        if (!StringUtil.isEmpty(type) && !type.equals(QUERY_TYPE_PENDDING)) {
            //all
            if(condition.getStart() != null && condition.getEnd()!=null){
                sb.append(" and t.createTime between :start and :end ");
                params.put("start", condition.getStart());
                params.put("end", condition.getEnd());
            }

            if(condition.getVendorName() != null && !StringUtil.isEmpty(condition.getVendorName())){
                sb.append(" and t.vendorName like :vendorName  escape '/'  ");
                params.put("vendorName", "%" + this.escape(condition.getVendorName()) + "%");
            }

            if(condition.getProductLine()!=null && !StringUtil.isEmpty(condition.getProductLine())){
                sb.append(" and exists (select 1 from ApprovalProductLine pl where pl.productLine like :productLine  escape '/' and pl.paymentId=t.id  )");
                params.put("productLine", "%" + this.escape(condition.getProductLine()) + "%");
            }

            if(condition.getBuId()!=null){
                sb.append(" and t.bussinessUnitId = :buId");
                params.put("buId",condition.getBuId());
            }

            if(!StringUtil.isEmpty(condition.getStatusCode())){
                sb.append(" and  exists (select 1 from Approval app where app.parentId=t.id  and app.statusKey =:statusCode )");
                params.put("statusCode",condition.getStatusCode().trim());
            }
            if(condition.getPaymentDate()!=null){
                sb.append(" and t.paidTime between :startTime and :endTime and t.status= :flag");
                params.put("startTime",CommonUtil.getZeroDayByDate(condition.getPaymentDate()));
                params.put("endTime",CommonUtil.getZeroDayByDate(CommonUtil.getDateByCon(condition.getPaymentDate(),1)));
                params.put("flag","B");
            }

        } else {
            //pendding
            sb.append(" and exists (select 1 from Approval app where app.parentId=t.id and  app.approvaled='0'  and app.isCurrent='1' and app.approvalUserId=:userId and (t.status is null or t.status != 'D') )");
            // Same pending restriction as the list query: this user's current unapproved step on a
            // payment not in status "D".
            params.put("userId", userId);
        }

        return sb;
    }

    /**
     * Role-list counterpart of the deprecated getFromHql, with the same role-id swap and role-type
     * branches; each branch puts userId itself instead of using a put flag.
     */
    private StringBuffer getCountHql(String type, HashMap<String, Object> params, List<TReUserRole> roleList, Integer userId) {
        StringBuffer sb = new StringBuffer();
        TRole role = roleList.get(0).getTRole();
        Integer roleId = role.getId();

        if ("1".equals(role.getHasLowLevelRole())) {
            roleId = ((TRoleLevel) role.getTRoleLevels().get(0)).getRoleId();
        }

        // count(distinct t) offsets the duplicate rows that the cross-joined ledger, product-line
        // and role tables produce, mirroring the list query's select distinct.
        sb.append("select count(distinct t) from ").append("Payment").append(" t ");

        if (!StringUtil.isEmpty(type)&& !type.equals(QUERY_TYPE_PENDDING)) {
            //all

            sb.append(",ApprovalStatus a");

            String roleType = role.getRoleType();

            if (roleType.equals(RoleType.AR.getType())) {
                if ("1".equals(role.getHasLowLevelRole())) {
                    sb.append(",TReUserRole ur, TUserLedger ul, TRoleLevel rl ");
                    sb.append(" where ur.roleId = rl.parentRoleId");
                    sb.append(" and rl.roleId = a.roleId");
                    sb.append(" and ur.TUser.id = ul.userId");
                    sb.append(" and ul.ledger = t.ledger");
                    sb.append(" and ul.userId = :userId");
                    params.put("userId", userId);
                } else {
                    sb.append(",TReUserRole ur, TUserLedger ul ");
                    sb.append(" where ur.roleId = a.roleId");
                    sb.append(" and ur.TUser.id = ul.userId");
                    sb.append(" and ul.ledger = t.ledger");
                    sb.append(" and ul.userId = :userId");
                    params.put("userId", userId);
                }

            } else if (roleType.equals(RoleType.PL.getType()) || roleType.equals(RoleType.BUVP.getType())) {
                sb.append(",TReUserRole ur, TUserProductLine up ,ApprovalProductLine apl ");
                sb.append(" where ur.roleId = a.roleId");
                sb.append(" and ur.TUser.id = up.userId");
                sb.append(" and apl.paymentId = t.id");
                sb.append(" and up.productLineId = apl.productLineId");
                sb.append(" and up.userId = :userId");
                params.put("userId", userId);
            } else if (roleType.equals(RoleType.CT.getType()) || roleType.equals(RoleType.BU.getType())) {
                sb.append(",TReUserRole ur, TUserBu ub ");
                sb.append(" where ur.roleId = a.roleId");
                sb.append(" and ur.TUser.id = ub.userId");
                sb.append(" and ub.buId = t.bussinessUnitId");
                sb.append(" and ub.userId = :userId");
                params.put("userId", userId);
            } else if (roleType.equals(RoleType.BLOC.getType())) {
                sb.append(",TReUserRole ur ");
                sb.append(" where ur.roleId = a.roleId");
                sb.append(" and ur.TUser.id =  :userId");
                params.put("userId", userId);
            } else if (roleType.equals(RoleType.CS.getType())) {
                if ("1".equals(role.getHasLowLevelRole())) {
                    sb.append(" where 1 = 1");
                } else {
                    sb.append(" where t.userId = :userId");
                    params.put("userId", userId);
                }
            } else {
                sb.append(" where 1 = 1");
            }

            sb.append(" and a.roleId = :roleId");
            // The type code is inlined as a literal here, while the list builder binds it as
            // :typeCode.
            sb.append(" and a.typeCode = '").append("PMT").append("'");
            params.put("roleId", roleId);
        } else {
            //pendding
            sb.append(",ApprovalCurrentStatus c,ApprovalStatus a");

            String roleType = role.getRoleType();

            if (roleType.equals(RoleType.AR.getType())) {
                if ("1".equals(role.getHasLowLevelRole())) {
                    sb.append(",TReUserRole ur, TUserLedger ul, TRoleLevel rl ");
                    sb.append(" where ur.roleId = rl.parentRoleId");
                    sb.append(" and rl.roleId = a.roleId");
                    sb.append(" and ur.TUser.id = ul.userId");
                    sb.append(" and ul.ledger = t.ledger");
                    sb.append(" and ul.userId = :userId");
                    params.put("userId", userId);
                } else {
                    sb.append(",TReUserRole ur, TUserLedger ul ");
                    sb.append(" where ur.roleId = a.roleId");
                    sb.append(" and ur.TUser.id = ul.userId");
                    sb.append(" and ul.ledger = t.ledger");
                    sb.append(" and ul.userId = :userId");
                    params.put("userId", userId);
                }

            } else if (roleType.equals(RoleType.PL.getType()) || roleType.equals(RoleType.BUVP.getType())) {
                sb.append(",TReUserRole ur, TUserProductLine up ,ApprovalProductLine apl ");
                sb.append(" where ur.roleId = a.roleId");
                sb.append(" and ur.TUser.id = up.userId");
                sb.append(" and apl.paymentId = t.id");
                sb.append(" and up.productLineId = apl.productLineId");
                sb.append(" and apl.approvaled='0'");
                sb.append(" and up.userId = :userId");
                params.put("userId", userId);
            } else if (roleType.equals(RoleType.CT.getType()) || roleType.equals(RoleType.BU.getType())) {
                sb.append(",TReUserRole ur, TUserBu ub ");
                sb.append(" where ur.roleId = a.roleId");
                sb.append(" and ur.TUser.id = ub.userId");
                sb.append(" and ub.buId = t.bussinessUnitId");
                sb.append(" and ub.userId = :userId");
                params.put("userId", userId);
            } else if (roleType.equals(RoleType.BLOC.getType())) {
                sb.append(",TReUserRole ur ");
                sb.append(" where ur.roleId = a.roleId");
                sb.append(" and ur.TUser.id =  :userId");
                params.put("userId", userId);
            } else if (roleType.equals(RoleType.CS.getType())) {
                sb.append(" where 1 = 1");
            } else {
                sb.append(" where 1 = 1");
            }

            // Links each current-status row of this payment, identified by parent "T_Payment", to
            // its next status a, whose role must then equal roleId.
            sb.append(" and c.nextStatusId = a.id and c.parentId = t.id and c.parent = '").append("T_Payment").append("'");
            sb.append(" and a.roleId = :roleId");
            params.put("roleId", roleId);
            
            sb.append(" and t.status =:status");
            params.put("status", Constants.DataStatus.NORMAL.getKey());
        }
        return sb;
    }

    @Override
    public Payment create(Payment payment) {
        // The set is read before being cleared, so the merge carries no product lines; a null set
        // throws in the loop below.
        Set<ApprovalProductLine> pls = payment.getProductLines();
        payment.setProductLines(null);
        // merge returns a managed copy, so the id assigned by the merge is read from the returned
        // instance, and that instance is what the caller gets back.
        payment = (Payment) this.getHibernateTemplate().merge(payment);
        for (ApprovalProductLine pl : pls) {
            // Each product line is tied to the new id before saving, since the set was detached
            // from the payment.
            pl.setPaymentId(payment.getId());
            this.getHibernateTemplate().save(pl);
        }
        return payment;
    }

    @Override
    public Payment update(Payment payment) {
        // 删除原来关联的产品线
        ApprovalProductLine example = new ApprovalProductLine();
        // Query by example matches stored product-line rows on the paymentId set here.
        example.setPaymentId(payment.getId());
        List<ApprovalProductLine> delPls = this.getHibernateTemplate().findByExample(example);
        for (ApprovalProductLine del : delPls) {
            // Old rows are deleted before the new ones are saved, so the argument's set replaces
            // them entirely; an empty set clears them and a null set throws.
            this.getHibernateTemplate().delete(del);
        }

        Set<ApprovalProductLine> pls = payment.getProductLines();
        for (ApprovalProductLine pl : pls) {
            pl.setPaymentId(payment.getId());
            this.getHibernateTemplate().save(pl);
        }
        // The payment itself is written last, after its product-line rows are replaced.
        this.getHibernateTemplate().saveOrUpdate(payment);
        return payment;
    }

    @Override
    public List<Payment> getAll() {
        // Loads every Payment with no filter or ordering, deleted rows included.
        return this.getHibernateTemplate().find(" from Payment ");
    }

    @Override
    public Payment getPayment(Integer id) {
        StringBuilder builder = new StringBuilder();
        builder.append("from Payment p ");
        builder.append(" left join fetch p.attachments ");
        builder.append(" left join fetch p.productLines ");
        builder.append(" left join fetch p.currApprovals ");
        builder.append(" left join fetch p.user ");
        // Binds the id positionally; collection fetch joins can repeat the same payment once per
        // joined row, so only the first element is used, and null is returned when no row matches.
        builder.append(" where p.id=?");
        List<Payment> payments = this.getHibernateTemplate().find(builder.toString(), id);
        if (payments != null && payments.size() > 0) {
            return payments.get(0);
        }
        return null;
    }

    @Override
    public List<PaymentListPo> findPaymentListPo(PaymentListPo listPo) throws Exception {
        StringBuffer sb = new StringBuffer();
        List<Object> vList = new ArrayList<Object>();
        // Native SQL: "top 500" caps the rows, and the left join to product lines yields one row
        // per product line, so a payment with three lines uses three of the 500.
        sb.append("select top 500 p.seriesNum as seriesNum,p.vendorName as vendorName,pl.productLine as productLine,p.sumprice as sumprice,p.currency as currency,");
        sb.append(" p.paidTime as paidTime,p.ledger as ledger,p.payCompanyName as paymentName,p.bussinessUnit as bu,u.name as createUser from T_Payment p");
        sb.append(" left join T_User u on u.id = p.createUser");
        sb.append(" left join T_ApprovalPL pl on pl.paymentId = p.id");
        // Only undeleted payments that have a series number and status "B" are listed.
        sb.append(" where (p.isDelete is null or p.isDelete = 0) and p.seriesNum is not null and p.status = 'B' ");

        if(listPo!=null){
            if(listPo.getStart() != null){
                // Dates are written into the SQL as text formatted by CommonUtil.getDateString;
                // the start bound is inclusive.
                sb.append(" and  p.paidTime >= '").append(CommonUtil.getDateString(listPo.getStart())).append("'");
            }
            if(listPo.getEnd() != null){
                // Upper bound is exclusive and comes from shifting end with getDateByCon(end, 1),
                // so rows on the end date itself fall inside the range.
                sb.append(" and p.paidTime < '").append(CommonUtil.getDateString(CommonUtil.getDateByCon(listPo.getEnd(),1))).append("'");
            }
            if(!StringUtil.isEmpty(listPo.getVendorName())){
                // The LIKE values are bound positionally, so vList order must follow the order in
                // which the ? markers are appended; values are trimmed and wrapped in %.
                sb.append(" and p.vendorName like ?");
                vList.add("%" + listPo.getVendorName().trim() + "%");
            }
            if(!StringUtil.isEmpty(listPo.getProductLine())){
                sb.append(" and pl.productLine like ?");
                vList.add("%" + listPo.getProductLine().trim() + "%");
            }
            if(!StringUtil.isEmpty(listPo.getLedger())){
                sb.append(" and p.ledger like ?");
                vList.add("%" + listPo.getLedger().trim() + "%");
            }
        }
        sb.append(" order by p.seriesNum,p.vendorName,p.paidTime");

        // getSQLDataByDs runs the SQL on the injected data source and builds PaymentListPo rows;
        // the column aliases above name the fields each row fills.
        List<PaymentListPo> list = (List<PaymentListPo>)baseDao.getSQLDataByDs(sb.toString(), vList, PaymentListPo.class, cogobuyDs);
        return list;
    }
}
