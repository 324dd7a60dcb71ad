/*
 * Builds HQL queries for direct-purchase inventory codes and orders. Each has a count variant and
 * a list variant with the same filters, so a count matches the rows the list can return. A filter
 * is added only for a field that is set, with its value bound under the matching name or in the
 * same order as its placeholder. List methods return one page through BaseDao helpers, or every
 * matching row when pageNo and pageSize are both -1.
 */
package com.braverel.weixin.dao;

import com.braverel.db.dao.BaseDao;
import com.braverel.share.util.StringUtil;
import com.braverel.weixin.model.po.DirectPurchaseInvCode;
import com.braverel.weixin.model.po.DirectPurchaseOrder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class DirectPurchaseDao extends BaseDao {

    /**
     * 按编码模糊查询
     * 
     * @param invCode
     * @param pageNo
     * @param pageSize
     * @return
     * @throws Exception
     */
    @SuppressWarnings("unchecked")
    public List<DirectPurchaseInvCode> findInvCode(String invCode, int pageNo, int pageSize) throws Exception {

        StringBuffer sb = new StringBuffer();
        HashMap<String, Object> map = new HashMap<String, Object>();
        // Only active codes (isActive=1) are listed; an empty invCode lists them all.
        sb.append("from DirectPurchaseInvCode t where isActive=1 ");
        if (!StringUtil.isEmpty(invCode)) {
            sb.append("   and t.invCode like :invCode");
            // The trimmed code is wrapped in % on both sides, so "A1" matches "XA1Y" as a
            // substring.
            map.put("invCode", "%" + invCode.trim() + "%");
        }
        sb.append(" order by invCode desc");
        // The named parameters travel in the map, and paging is handed to queryList with pageNo
        // and pageSize.
        List<DirectPurchaseInvCode> list = queryList(sb, map, pageNo, pageSize);
        return list;
    }

    /**
     * 查询用户直采条数
     * 
     * @param invCode
     * @return
     */

    @SuppressWarnings("unchecked")
    public int findInvCodeCount(String invCode) {

        // Counts with the same filter as findInvCode(String, int, int), but here the pattern is
        // built from the untrimmed code, so surrounding spaces stay part of it.
        StringBuffer sb = new StringBuffer();
        sb.append("select count(*) as count from DirectPurchaseInvCode t where  isActive=1 ");
        if (!StringUtil.isEmpty(invCode)) {
            sb.append("   and t.invCode like :invCode");
        }
        Session session = this.getSession();
        Query query = session.createQuery(sb.toString());

        if (!StringUtil.isEmpty(invCode)) {
            query.setString("invCode", "%" + invCode + "%");
        }
        // count(*) is read back through its string form: a result of 42 becomes "42" and then the
        // int 42.
        Integer count = Integer.parseInt(query.uniqueResult().toString());
        releaseSession(session);
        return count;
    }

    /**
     * 查询用户订单条数
     * 
     * @param order
     * @return
     * @throws Exception
     */
    @SuppressWarnings("unchecked")
    public int findOrderCount(DirectPurchaseOrder order) throws Exception {

        // Placeholders and values are appended together, so the i-th ? always gets the i-th value.
        // A null order, or one with no field set, counts every order.
        List<Object> vList = new ArrayList<Object>();
        StringBuffer sb = new StringBuffer();
        sb.append("select count(*) as count from DirectPurchaseOrder t where 1=1 ");
        if (order != null) {
            if (order.getId() != null) {
                sb.append(" and t.id=?");
                vList.add(order.getId());
            }
            if (!StringUtil.isEmpty(order.getCompany())) {
                sb.append(" and  t.company=?");
                vList.add(order.getCompany().trim());
            }
            if (!StringUtil.isEmpty(order.getInvCode())) {
                sb.append(" and  t.invCode=?");
                vList.add(order.getInvCode().trim());
            }
        }
        return Integer.parseInt(this.findUnique(sb.toString(), vList.toArray(new Object[vList.size()])).toString());
    }

    /**
     * 查询用户订单
     * 
     * @param order
     * @param pageNo
     * @param pageSize
     * @return
     * @throws Exception
     */
    @SuppressWarnings("unchecked")
    public List<DirectPurchaseOrder> findOrder(DirectPurchaseOrder order, int pageNo, int pageSize) throws Exception {

        List<Object> vList = new ArrayList<Object>();
        StringBuffer sb = new StringBuffer();
        sb.append(" from DirectPurchaseOrder t where 1=1 ");
        if (order != null) {
            if (order.getId() != null) {
                sb.append(" and t.id=?");
                vList.add(order.getId());
            }
            if (!StringUtil.isEmpty(order.getCompany())) {
                sb.append(" and  t.company=?");
                vList.add(order.getCompany().trim());
            }
            if (!StringUtil.isEmpty(order.getInvCode())) {
                sb.append(" and  t.invCode=?");
                vList.add(order.getInvCode().trim());
            }
        }
        // Newest orders come first.
        sb.append(" order by t.createTime desc");

        // Only the exact pair -1, -1 turns paging off; any other combination, including a single
        // -1, goes to findPageList.
        if (pageNo == -1 && pageSize == -1) {
            return this.find(sb.toString(), vList.toArray(new Object[vList.size()]));
        } else {
            return this.findPageList(sb.toString(), pageNo, pageSize, vList.toArray(new Object[vList.size()]));
        }
    }

    /**
     * 查询库存信息
     * @param invCode
     * @return
     */
    public DirectPurchaseInvCode findDirectPurchaseInvCodeByCode(String invCode) {
        StringBuffer sb = new StringBuffer();
        // Exact match on the code whatever its isActive value. invCode must be non-null because it
        // is trimmed.
        sb.append("from DirectPurchaseInvCode t where t.invCode= ?");
        sb.append(" order by invCode desc");
        return (DirectPurchaseInvCode) this.findUnique(sb.toString(), new Object[] { invCode.trim() });
    }

    /**
     * @param dpic
     * @return
     * @throws Exception
     */
    public int findInvCodeCount(DirectPurchaseInvCode dpic) throws Exception {

        // dpic must be non-null. Its code is an untrimmed substring filter, and updateTime and
        // updateTimeEnd each optionally bound the update time, inclusive at both ends.
        List<Object> vList = new ArrayList<Object>();
        StringBuffer sb = new StringBuffer();
        sb.append("select count(*) as count from DirectPurchaseInvCode t where  isActive=1 ");
        if (!StringUtil.isEmpty(dpic.getInvCode())) {
            sb.append("   and t.invCode like ?");
            vList.add("%" + dpic.getInvCode() + "%");
        }
        if (dpic.getUpdateTime() != null) {
            sb.append(" and t.updateTime >= ? ");
            vList.add(dpic.getUpdateTime());
        }
        if (dpic.getUpdateTimeEnd() != null) {
            sb.append(" and  t.updateTime <= ? ");
            vList.add(dpic.getUpdateTimeEnd());
        }
        return Integer.parseInt(this.findUnique(sb.toString(), vList.toArray(new Object[vList.size()])).toString());
    }

    /**
     * @param dpic
     * @param pageNo
     * @param pageSize
     * @return
     * @throws Exception
     */
    @SuppressWarnings("unchecked")
    public List<DirectPurchaseInvCode> findInvCode(DirectPurchaseInvCode dpic, int pageNo, int pageSize)
            throws Exception {
        // Same filters as the count above, added in the same order, so page totals agree; rows are
        // sorted by most recent update.
        List<Object> vList = new ArrayList<Object>();
        StringBuffer sb = new StringBuffer();
        sb.append(" from DirectPurchaseInvCode t where  isActive=1 ");
        if (!StringUtil.isEmpty(dpic.getInvCode())) {
            sb.append("   and t.invCode like ?");
            vList.add("%" + dpic.getInvCode() + "%");
        }
        if (dpic.getUpdateTime() != null) {
            sb.append(" and t.updateTime >= ? ");
            vList.add(dpic.getUpdateTime());
        }
        if (dpic.getUpdateTimeEnd() != null) {
            sb.append(" and  t.updateTime <= ? ");
            vList.add(dpic.getUpdateTimeEnd());
        }
        sb.append(" order by t.updateTime desc");
        if (pageNo == -1 && pageSize == -1) {
            return this.find(sb.toString(), vList.toArray(new Object[vList.size()]));
        } else {
            return this.findPageList(sb.toString(), pageNo, pageSize, vList.toArray(new Object[vList.size()]));
        }
    }

}
