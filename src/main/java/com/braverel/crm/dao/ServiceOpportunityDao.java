/*
 * Loads service opportunities, either all of one project through HQL or a single one by id through
 * a native join that also pulls the label's no and type from T_CRM_ServiceLabel. Each method opens
 * a session with getSession and hands it back with releaseSession once the rows are read.
 */
package com.braverel.crm.dao;

import com.braverel.crm.po.ServiceOpportunity;
import com.braverel.db.dao.BaseDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;

/**
 * @Description: 服务机会DAO
 */
public class ServiceOpportunityDao extends BaseDao {

    /**
     * @Description: 根据项目ID获取服务机会
     * @param project
     * @return
     */
    public List<ServiceOpportunity> findServiceOpportunityByProject(int project) {
       StringBuffer sb = new StringBuffer();
        sb.append("select so from ServiceOpportunity so ");
        // Returns every opportunity of the project, with no ordering applied.
        sb.append(" where so.project = :project");
        Session session = this.getSession();        
        Query query = session.createQuery(sb.toString());
        query.setParameter("project", project);
        List<ServiceOpportunity> list = query.list();
        this.releaseSession(session);
        return list;
    }
    
    /**
     * @Description: 根据ID获取服务机会
     * @param id
     * @return
     */
    public ServiceOpportunity findServiceOpportunity(int id) {
        List<Object> vList = new ArrayList<Object>();
 		StringBuffer sb = new StringBuffer();
 		sb.append("select so.id as id, so.project as project, so.serviceLable as serviceLable, so.createUser as createUser, ")
 		.append(" so.createTime as createTime, so.lableName as lableName, so.lableEnName as lableEnName, sl.no as no, sl.type as type ")
 		.append(" from T_CRM_ServiceOpportunity so, T_CRM_ServiceLabel sl ")
 		.append(" where so.serviceLable = sl.id ");
 		sb.append(" and so.id = ? ");
 		vList.add(id);
 		Session session = this.getSession();  
 		
 		SQLQuery query = session.createSQLQuery(sb.toString());
 		
 		// Positional parameters are set from index 0 in vList order; here that is only the id.
 		for (int i = 0; i < vList.size(); i++) {
 			query.setParameter(i, vList.get(i));
 		}
 		// The addScalar calls fix both the column types and the order of values in each Object[]
 		// row, so obj[0] to obj[8] below depend on this sequence.
 		query.addScalar("id", Hibernate.INTEGER);
 		query.addScalar("project", Hibernate.INTEGER);
 		query.addScalar("serviceLable", Hibernate.INTEGER);
 		query.addScalar("createUser", Hibernate.INTEGER);
 		query.addScalar("createTime", Hibernate.TIMESTAMP);
 		query.addScalar("lableName", Hibernate.STRING);
 		query.addScalar("lableEnName", Hibernate.STRING);
 		query.addScalar("no", Hibernate.STRING);
 		query.addScalar("type", Hibernate.STRING);
 		
    	List<Object[]> list = query.list();
        this.releaseSession(session);
        // Only the first row is used; an empty result gives null rather than an exception.
        if(list != null && !list.isEmpty()) {
        	Object[] obj = list.get(0);
        	ServiceOpportunity so = new ServiceOpportunity();
        	so.setId((Integer)obj[0]);
        	so.setProject((Integer)obj[1]);
        	so.setServiceLable((Integer)obj[2]);
        	so.setCreateUser((Integer)obj[3]);
        	so.setCreateTime((Date)obj[4]);
        	so.setLableName((String)obj[5]);
        	so.setLableEnName((String)obj[6]);
        	so.setNo((String)obj[7]);
        	so.setType((String)obj[8]);
        	return so;
        } else {
            return null;
        }
    }    
}
