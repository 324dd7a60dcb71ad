/*
 * Lists the programs of one group. A native SQL query joins WeixinGroupProgram to
 * WeixinSystemProgram on ProgramId, and the group name is bound as a named parameter. The loop
 * then copies each result row into a new WeixinGroupProgram. An unknown group name yields an empty
 * list.
 */
package com.braverel.weixin.dao;

import com.braverel.db.dao.BaseDao;
import com.braverel.weixin.model.bo.WeixinGroupProgram;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.SQLQuery;
import org.hibernate.Session;

public class WeixinGroupProgramDao extends BaseDao {
    
    /**
     * Find programes by group name.
     * 
     * @param groupName group name
     * @return programes list
     */
    public List<WeixinGroupProgram> findProgramesByGroupName(String groupName) {
        List<WeixinGroupProgram> groupProgrames = new ArrayList<WeixinGroupProgram>();
        Session session = getHibernateTemplate().getSessionFactory().openSession();
        // The join is written in the WHERE clause, so it acts as an inner join. A group-program
        // row whose ProgramId has no WeixinSystemProgram row is left out.
        String sql = new StringBuilder().append("SELECT a.AutoId, a.GroupName, a.ProgramId, b.ProgramDesc FROM WeixinGroupProgram as a, WeixinSystemProgram as b ")
                .append("WHERE a.ProgramId = b.ProgramId ").append("AND a.GroupName = :groupName").toString();
        SQLQuery query = session.createSQLQuery(sql);
        query.setString("groupName", groupName);
        List<Object[]> results = query.list();
        releaseSession(session);
        for(int i = 0; i < results.size(); i++) {
            Object[] result = results.get(i);
            WeixinGroupProgram groupProgram = new WeixinGroupProgram();
            // AutoId goes through toString and parseInt, so any numeric column type is accepted.
            // For example, 42 becomes "42" and then 42. A null in any column throws at toString().
            groupProgram.setAutoId(Integer.parseInt(result[0].toString()));
            groupProgram.setGroupName(result[1].toString());
            groupProgram.setProgramId(result[2].toString());
            groupProgram.setProgramDesc(result[3].toString());
            groupProgrames.add(groupProgram);
        }
        return groupProgrames;
    }
}
