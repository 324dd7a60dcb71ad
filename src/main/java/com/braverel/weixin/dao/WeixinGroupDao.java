/*
 * Loads every row of the WeixinGroups table with native SQL and returns the rows as a map from
 * group name to group description.
 */
package com.braverel.weixin.dao;

import com.braverel.db.dao.BaseDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.SQLQuery;
import org.hibernate.Session;

public class WeixinGroupDao extends BaseDao {

    /**
     * Find all groups.
     * @return map of group name to group description
     */
    public Map<String, String> findAllGroups() {
        Map<String, String> groups = new HashMap<String, String>();
        Session session = getHibernateTemplate().getSessionFactory().openSession();
        String sql = "SELECT GroupName, GroupDesc FROM WeixinGroups ORDER BY GroupId";
        SQLQuery query = session.createSQLQuery(sql);
        List<Object[]> results = query.list();
        // The rows are already held as Object arrays, so the session can be released before they
        // are read.
        releaseSession(session);
        for(int i = 0; i < results.size(); i++) {
            Object[] result = results.get(i);
            // The HashMap drops the GroupId ordering. A repeated GroupName keeps only the last
            // row's description, and a null column throws on toString().
            String groupName = result[0].toString();
            String groupDesc = result[1].toString();
            groups.put(groupName, groupDesc);
        }
        return groups;
    }
}
