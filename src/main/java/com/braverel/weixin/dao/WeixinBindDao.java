/*
 * Queries WeChat bindings that are not deleted, are still subscribed and are tied to an email. It
 * uses HQL on sessions opened from the Hibernate session factory and released through BaseDao. The
 * paged list and the count build the same filters, so a count matches the rows the list pages
 * through. setPageParam turns a 1-based page and a row count into offsets, and -1 in either one
 * turns paging off.
 */
package com.braverel.weixin.dao;

import com.braverel.db.dao.BaseDao;
import com.braverel.weixin.model.po.WeixinBind;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WeixinBindDao extends BaseDao {
    private static Logger logger = LoggerFactory.getLogger(WeixinBindDao.class);

    /**
     * 设置分页参数
     * 
     * @param query
     * @param page
     * @param rows
     */
    private void setPageParam(Query query, int page, int rows) {
        if (rows != -1 && page != -1) { // 若rows或page为-1 不分页
            // Pages start at 1: page 3 with 10 rows skips 20 rows and returns at most 10.
            query.setFirstResult(rows * (page - 1));
            query.setMaxResults(rows);
        }
    }

    public List<WeixinBind> getAll(int page, int rows, String email) {
        List<WeixinBind> weixinBinds = new ArrayList<WeixinBind>();
        StringBuffer stringBuffer;
        // A non-null email, even an empty one, becomes an exact match on bindMail; null lists
        // every bound user.
        if (email != null) // 带关键字查询
            stringBuffer = new StringBuffer(
                    " from WeixinBind w where w.isDelete = 0  and w.isSubscribe = 1 and w.bindMail = :email ");
        else
            // 查询全部
            stringBuffer = new StringBuffer(
                    " from WeixinBind w where w.isDelete = 0  and w.isSubscribe = 1 and w.bindMail is not null ");
        Session session = this.getHibernateTemplate().getSessionFactory().openSession();
        try {
            Query query = session.createQuery(stringBuffer.toString());
            if (email != null)
                query.setString("email", email);
            setPageParam(query, page, rows);
            weixinBinds = query.list();
        } finally {
            // The finally block releases the session even when the query throws.
            this.releaseSession(session);
        }
        return weixinBinds;
    }

    /**
     * 带关键字查询
     * 
     * @return
     */
    public List<WeixinBind> getAll(int page, int rows, WeixinBind weixinBind) {
        List<WeixinBind> weixinBinds = new ArrayList<WeixinBind>();

        // 拼接查询语句
        StringBuffer sb = new StringBuffer();
        String email = weixinBind.getBindMail();
        String nickName = weixinBind.getNickName();
        String groupName = weixinBind.getGroupName();

        sb.append(" from WeixinBind w where w.isDelete = 0  and w.isSubscribe = 1 ");
        // Each non-null field adds an equality filter with its own named parameter. A null
        // bindMail only requires that some email is bound.
        if (email != null)
            sb.append(" and w.bindMail = :email ");
        else
            sb.append(" and w.bindMail is not null ");
        if (nickName != null)
            sb.append(" and w.nickName = :nickName ");
        if (groupName != null)
            sb.append(" and w.groupName = :groupName ");

        Session session = this.getHibernateTemplate().getSessionFactory().openSession();
        Query query = session.createQuery(sb.toString());

        // 设置参数
        if (email != null)
            query.setString("email", email);
        if (nickName != null)
            query.setString("nickName", nickName);
        if (groupName != null)
            query.setString("groupName", groupName);

        // 分页
        setPageParam(query, page, rows);
        weixinBinds = query.list();
        this.releaseSession(session);
        return weixinBinds;
    }

    /**
     * Unpaged list of every bound, subscribed and non-deleted user.
     */
    public List<WeixinBind> getAll() {
        List<WeixinBind> weixinBinds = new ArrayList<WeixinBind>();
        StringBuffer stringBuffer = new StringBuffer(
                " from WeixinBind w where w.isDelete = 0  and w.isSubscribe = 1 and w.bindMail is not null ");
        Session session = this.getHibernateTemplate().getSessionFactory().openSession();
        Query query = session.createQuery(stringBuffer.toString());
        weixinBinds = query.list();
        this.releaseSession(session);
        return weixinBinds;
    }

    /**
     * 查询邦定微信的数量
     * 
     * @return
     */
    public Long findAllBindsCount(WeixinBind weixinBind) {
        StringBuffer sb = new StringBuffer();
        String email = weixinBind.getBindMail();
        String nickName = weixinBind.getNickName();
        String groupName = weixinBind.getGroupName();

        // The conditions mirror getAll(int, int, WeixinBind) exactly, so the count equals that
        // list's unpaged size; a change to one must be made to the other.
        sb.append(" select count(*) from WeixinBind w where w.isDelete = 0  and w.isSubscribe = 1 ");
        if (email != null)
            sb.append(" and w.bindMail = :email ");
        else
            sb.append(" and w.bindMail is not null ");
        if (nickName != null)
            sb.append(" and w.nickName = :nickName ");
        if (groupName != null)
            sb.append(" and w.groupName = :groupName ");

        Session session = this.getHibernateTemplate().getSessionFactory().openSession();
        String hql = sb.toString();

        Long count;
        try {
            Query query = session.createQuery(hql);

            // 设置参数
            if (email != null)
                query.setString("email", email);
            if (nickName != null)
                query.setString("nickName", nickName);
            if (groupName != null)
                query.setString("groupName", groupName);

            // An HQL count(*) yields a Long, hence the cast.
            count = (Long) query.uniqueResult();
        } finally {
            this.releaseSession(session);
        }
        return count;
    }

    /**
     * 根据微信Id查询该微信的bindInfo
     */
    public WeixinBind findBindInfoByWeixinId(String weixinId) {
        // A binding that is deleted, unsubscribed or without an email is not found and yields
        // null, just like an unknown weixinId. uniqueResult fails if more than one row matches.
        String hql = " from WeixinBind w where w.isDelete = 0  and w.isSubscribe = 1 and w.bindMail is not null and w.weixinId = :weixinId ";
        Session session = this.getHibernateTemplate().getSessionFactory().openSession();
        WeixinBind bindInfo;
        try {
            Query query = session.createQuery(hql);
            query.setString("weixinId", weixinId);
            bindInfo = (WeixinBind) query.uniqueResult();
        } finally {
            this.releaseSession(session);
        }
        return bindInfo;
    }
}
