/*
 * Reads service labels through Hibernate sessions and answers whether a label is still used by any
 * service opportunity. One native SQL query, run on the cogobuyDs data source, returns the highest
 * label number.
 */
package com.braverel.crm.dao;

import com.braverel.crm.po.ServiceLabel;
import com.braverel.crm.po.ServiceOpportunity;
import com.braverel.db.dao.BaseDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.dbcp.BasicDataSource;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * @Description: 服务标签DAO
 */
public class ServiceLabelDao extends BaseDao {

    @Resource
    private BasicDataSource cogobuyDs;
    
    /**
     * @Description: 查找全部服务标签
     * @return
     */
    public List<ServiceLabel> findAll() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        String hql = "select distinct t from ServiceLabel t";
        Session session  = this.getSession();
        Query query = session.createQuery(hql);
        this.setQueryParaments(query, map);
        List<ServiceLabel> list = query.list();
        this.releaseSession(session);
        return list;
    }
    
    /**
     * @Description: 检查是否已存在服务标签
     * @param lableId
     * @return
     */
    public boolean isCheckById(Integer lableId){
    	HashMap<String, Object> map = new HashMap<String, Object>();
        // Looks for any opportunity whose serviceLable equals the given id.
        String hql = "select distinct t from ServiceOpportunity t where serviceLable=:serviceLable";
        Session session  = this.getSession();
        map.put("serviceLable", lableId);
        Query query = session.createQuery(hql);
        this.setQueryParaments(query, map);
        List<ServiceOpportunity> list=query.list();
        this.releaseSession(session);
        // True means no opportunity uses the label; false means at least one does.
        if(list==null||list.isEmpty())
        	return true;
        
    	return false;
    }
    
    public String getMaxLablelNo() throws Exception {
        List<Object> vList = new ArrayList<Object>();
        StringBuffer sb = new StringBuffer();
        // Takes no parameters. The maximum of no is cast to String, so the helper must return a
        // String or null; any other type throws ClassCastException.
        sb.append(" select Max(no) as result from T_CRM_ServiceLabel ");
        return (String)(getSQLResultByDs(sb.toString(), vList, cogobuyDs));
     }
}
