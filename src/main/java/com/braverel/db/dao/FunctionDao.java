/*
 * Queries function records and their systems with HQL. Most lookups open a session with
 * getSession, run one query and pass the session to releaseSession; findById and findByUserId use
 * getHibernateTemplate instead. Single-result lookups return the first match or null. List lookups
 * return null on a null or empty key, and the full listings sort by level, then by sequence.
 */
package com.braverel.db.dao;

import com.braverel.db.po.TFunction;
import com.braverel.db.po.TSystem;
import com.braverel.share.util.StringUtil;

import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;
import org.hibernate.Query;
import org.hibernate.Session;

public class FunctionDao extends BaseDao {
    private BasicDataSource cogobuyDs; 

    public void setCogobuyDs(BasicDataSource cogobuyDs) {
        this.cogobuyDs = cogobuyDs;
    }
    /**
     * 获取资源
     * @param id
     * @return
     * @throws Exception
     */
    public TFunction findById(Integer id) throws Exception {
        if (id == null) {
            return null;
        }
        // get returns null when no row has this id.
        return (TFunction) getHibernateTemplate().get(TFunction.class, id);
    }

    /**
     * 获取子资源
     * @param id
     * @return
     * @throws Exception
     */
    public List<TFunction> findByParentId(Integer id) throws Exception {
        // Returns only the direct children, those whose parentId equals id; deeper levels need
        // further calls.
        if (id == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        sb.append("from TFunction as fun where fun.parentId =:parentId");

        Session session = getSession();
        Query query = session.createQuery(sb.toString());
        query.setParameter("parentId", id);
        List<TFunction> result = query.list();
        releaseSession(session);
        return result;
    }

    /**
     * 获取资源
     * @param name
     * @return
     * @throws Exception
     */
    public TFunction findByName(String name) throws Exception {
        if (StringUtil.isEmpty(name)) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        sb.append("from TFunction as fun where fun.name =:name");

        Session session = getSession();
        Query query = session.createQuery(sb.toString());
        query.setParameter("name", name);
        List<TFunction> list = query.list();
        TFunction result = null;
        // Names are not assumed to be unique. The first row is returned with no ordering, so which
        // duplicate wins depends on the database.
        if (list != null && !list.isEmpty()) {
            result = list.get(0);
        }
        releaseSession(session);
        return result;
    }

    /**
     * 获取资源
     * @param name
     * @param parentId
     * @return
     * @throws Exception
     */
    public TFunction findByNameAndParentId(String name, Integer parentId) throws Exception {
        // Both name and parentId are required, so the same name can be looked up under different
        // parents.
        if (StringUtil.isEmpty(name) || parentId == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        sb.append("from TFunction as fun where fun.name =:name and fun.parentId =:parentId");

        Session session = getSession();
        Query query = session.createQuery(sb.toString());
        query.setParameter("name", name);
        query.setParameter("parentId", parentId);
        List<TFunction> list = query.list();
        TFunction result = null;
        if (list != null && !list.isEmpty()) {
            result = list.get(0);
        }
        releaseSession(session);
        return result;
    }

    /**
     * 获取全部信息
     * @return
     * @throws Exception
     */
    @SuppressWarnings("unchecked")
    public List<TFunction> findAll() throws Exception {
        StringBuffer sb = new StringBuffer();
        // Sorted by level, then by sequence within a level, e.g. level 1 sequence 2 comes before
        // level 2 sequence 1.
        sb.append("from TFunction as fun order by fun.level asc, fun.sequence asc");

        Session session = getSession();
        Query query = session.createQuery(sb.toString());
        List<TFunction> result = query.list();
        releaseSession(session);
        return result;
    }


    /**
     * 获取全部信息
     * @return
     * @throws Exception
     */
    @SuppressWarnings("unchecked")
    public List<TFunction> findAllOrderByName() throws Exception {
        StringBuffer sb = new StringBuffer();
        // Unlike findAll, this sorts by name alone.
        sb.append("from TFunction as fun order by name asc");

        Session session = getSession();
        Query query = session.createQuery(sb.toString());
        List<TFunction> result = query.list();
        releaseSession(session);
        return result;
    }

    
	/**
	 * 由userId获得相关权限.
	 * 获取用户的所有资源权限
	 * 
	 * @param userId
	 */
	public List<TFunction> findByUserId(Integer userId) {
		StringBuilder builder = new StringBuilder();
		// Cross-joins functions to role-function and user-role records in the where clause,
		// walking from user to role to function. distinct removes a function granted through
		// several roles, and the fetch loads each function's system in the same query.
		builder.append("select distinct f from TFunction f left join fetch f.system,TReRoleFunction rf,TReUserRole ur ");
		// userId fills the single positional ?.
		builder.append(" where f=rf.TFunction and rf.TRole=ur.TRole and ur.TUser.id=?");
		builder.append(" order by f.level asc, f.sequence asc");
		return (List<TFunction>) this.getHibernateTemplate().find(
				builder.toString(), userId);
	}
	
	@SuppressWarnings("unchecked")
	public List<TSystem> findSystem() throws Exception {
		StringBuffer sb = new StringBuffer();
		// Lists all systems in order of their sequence value.
		sb.append("from TSystem as fun order by fun.sequence");

		Session session = getSession();
		Query query = session.createQuery(sb.toString());
		List<TSystem> result = query.list();
		releaseSession(session);
		return result;
	}

	public List<TFunction> findByUrl(String url) throws Exception {
		if (StringUtil.isEmpty(url)) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        // Returns a list because several functions may share a url.
        sb.append("from TFunction as fun where fun.url =:url");

        Session session = getSession();
        Query query = session.createQuery(sb.toString());
        query.setParameter("url", url);
        List<TFunction> result = query.list();
        releaseSession(session);
        return result;
	}

	public List<TFunction> findBySystemId(Integer systemId) throws Exception {
		if (systemId == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        // Selects functions by their systemId column; a null systemId returns null before any
        // session is opened.
        sb.append("from TFunction as fun where fun.systemId =:systemId");

        Session session = getSession();
        Query query = session.createQuery(sb.toString());
        query.setParameter("systemId", systemId);
        List<TFunction> result = query.list();
        releaseSession(session);
        return result;
	}

}
