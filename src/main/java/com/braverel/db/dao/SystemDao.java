/*
 * Looks up TSystem records by id, by exact name, or all at once ordered by sequence. Each call
 * opens a session, runs one HQL query and releases the session before returning.
 */
package com.braverel.db.dao;

import com.braverel.db.po.TSystem;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class SystemDao extends BaseDao {
    /**
     * 根据系统id查询系统
     * 
     * @param systemId
     * @return
     */
    public TSystem findById(Integer systemId) throws Exception {
        // A null id short-circuits to null without opening a session.
        if (systemId == null) {
            return null;
        }
        Session session = this.getSession();
        Query query = session.createQuery("from TSystem as system where system.id =:id");
        query.setParameter("id", systemId);
        // uniqueResult gives null when no row has this id.
        TSystem system = (TSystem) query.uniqueResult();
        releaseSession(session);
        return system;
    }

    /**
     * 根据系统名称查询系统
     * 
     * @param name
     * @return
     */
    @SuppressWarnings("unchecked")
    public List<TSystem> findByName(String name) throws Exception {
        // Null or empty names return null rather than an empty list. The match is on the exact
        // name and may yield several systems.
        if (StringUtil.isEmpty(name)) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        HashMap<String, Object> map = new HashMap<String, Object>();
        sb.append("from TSystem as system where system.name =:name");
        map.put("name", name);

        Session session = getSession();
        Query query = session.createQuery(sb.toString());
        setQueryParaments(query, map);
        List<TSystem> list = query.list();
        releaseSession(session);
        return list;
    }

    /**
     * 查询所有系统
     * 
     * @return
     */
    @SuppressWarnings("unchecked")
    public List<TSystem> findAll() throws Exception {
        StringBuffer sb = new StringBuffer();
        // Ordering by sequence fixes the order callers see.
        sb.append("from TSystem as system order by system.sequence");

        Session session = getSession();
        Query query = session.createQuery(sb.toString());
        List<TSystem> list = query.list();
        releaseSession(session);
        return list;
    }
}
