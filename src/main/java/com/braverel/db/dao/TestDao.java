/*
 * Lists TUserType records in several ways: a hand-built HQL query with optional 1-based paging and
 * a matching count, plus Spring HibernateTemplate calls for query by example, named parameters and
 * a named query.
 */
package com.braverel.db.dao;

import com.braverel.db.po.TUserType;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class TestDao extends BaseDao {

    /**
     * 分页查询用户类型
     * 
     * @return
     */
    @SuppressWarnings("unchecked")
    public List<TUserType> queryUserTypeList2(TUserType discussTrade, int pageNo, int pageSize) {
        StringBuffer sb = new StringBuffer(" from TUserType d ");


        Session session = getSession();
        Query query = session.createQuery(sb.toString());
        // Both pageNo and pageSize must differ from -1 for paging. For example, pageNo 2 with
        // pageSize 10 starts at row 10.
        if (pageSize != -1 && pageNo != -1) {
            query.setFirstResult(pageSize * (pageNo - 1));
            query.setMaxResults(pageSize);
        }
        List<TUserType> list = query.list();
        releaseSession(session);
        return list;
    }

    /**
     * 查询用户类型总数
     * 
     * @return
     */
    public Long queryUserTypeListCount2(TUserType userType) {

        // `1<>2` is always true, leaving room for ' and' filters; the userType argument adds none.
        StringBuffer sb = new StringBuffer("select count(*) from TUserType d where 1<>2 ");
        
        
        Session session = getSession();
        Query query = session.createQuery(sb.toString());

        // count(*) comes back as a number object, and going through toString converts it to Long
        // whatever its numeric type.
        Long count = Long.valueOf(query.uniqueResult().toString());
        releaseSession(session);
        return count;
    }

    @SuppressWarnings("unchecked")
    public List<TUserType> queryUserTypeList3(TUserType discussTrade, int pageNo, int pageSize) {

        // Same 1-based paging as queryUserTypeList2; -1 disables paging.
        List<TUserType> list = this.getHibernateTemplate().findByExample(discussTrade, pageNo == -1 ? -1 : pageSize * (pageNo - 1), pageSize);
        return list;
    }

    @SuppressWarnings("unchecked")
    public List<TUserType> queryUserTypeList4(TUserType discussTrade, int pageNo, int pageSize) {
    	String queryString = "from bean.User u where u.name=:myName and u.password=:myPassword" ;  
    	// Names and values are matched by array position, so both arrays must keep the same length
    	// and order.
    	String[]  paramName = {"myName","myPassword"} ; 
    	String[] value = new String[]{"sampleuser","PASSWORD_PLACEHOLDER"}; 
    	return this.getHibernateTemplate().findByNamedParam(queryString, paramName, value);
    }
    
    @SuppressWarnings("unchecked")
    public List<TUserType> queryUserTypeList5(TUserType discussTrade, int pageNo, int pageSize) {
    	return  this.getHibernateTemplate().findByNamedQuery(
	    			"queryAllUser ");
    }

}
