/*
 * Generic Hibernate DAO for an entity type T with key type ID, built on Spring's
 * HibernateDaoSupport. Save, delete, merge and lookup calls go through getHibernateTemplate();
 * most of them log at debug level on success and log and rethrow any RuntimeException. find and
 * findPageList open a session from the SessionFactory themselves and release it in finally.
 * findUnique and findByPage instead run a HibernateCallback through the template and bind
 * parameters with createQuery. findInt and findTotalCount build on findUnique to return counts as
 * int.
 */
package com.braverel.db.dao;

import com.braverel.db.po.Pages;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.CriteriaSpecification;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * T is the entity class handled and ID its identifier type, as passed to findById.
 */
public class BaseHibernateDAO<T,ID extends Serializable> extends HibernateDaoSupport{
    // 专用于hibernate持久化操作的实体辅助类，继承该父类的子类将具有方便的CRUD等方法
    private static final Logger logger = Logger.getLogger(BaseHibernateDAO.class);
    
    /** 保存实体类
     * 
     * @param entity
     *            实体
     */
    public void save(T entity) {
        try {
            getHibernateTemplate().save(entity);
            if (logger.isDebugEnabled()) {
                logger.debug("保存实体类成功," + entity.getClass().getName());
            }
        } catch (RuntimeException e) {
            logger.error("保存实体异常," + entity.getClass().getName(), e);
            throw e;
        }
    }
    
    /**
     * 保存实体类集合
     * 
     * @param entitys
     *            实体集合
     */
    @SuppressWarnings("unchecked")
    public void save( Collection entitys) {
        try {
            // saveOrUpdateAll inserts new entities and updates existing ones, so this overload
            // also updates.
            super.getHibernateTemplate().saveOrUpdateAll(entitys);
            if (logger.isDebugEnabled()) {
                logger.debug("保存实体类成功," + entitys.getClass().getName());
            }
        } catch (RuntimeException e) {
            logger.error("保存实体异常,"+entitys.getClass().getName(), e);
            throw e;
        }
    }
    
    /**
     * 删除持久化类
     * 
     * @param entity
     *            实体对象
     */
    public void delete(T entity) {
        try {
            getHibernateTemplate().delete(entity);
            if (logger.isDebugEnabled()) {
                logger.debug("删除实体类成功," + entity.getClass().getName());
            }
        } catch (RuntimeException e) {
            logger.error("删除实体异常", e);
            throw e;
        }
    }
    
    /**
     * 删除持久化类
     * 
     * @param entitys
     *            实体对象集合
     */
    @SuppressWarnings("unchecked")
    public void delete(Collection entitys) {
        try {
            super.getHibernateTemplate().deleteAll(entitys);
            if (logger.isDebugEnabled()) {
                logger.debug("删除实体类成功," + entitys.getClass().getName());
            }
        } catch (RuntimeException e) {
            logger.error("删除实体异常", e);
            throw e;
        }
    }
    
    /**
     * 查询某类的全部持久化对象
     * 
     * @param entityClass
     *            指定的实体类
     * @return List<T> 查询到的对象集合
     */
    @SuppressWarnings("unchecked")
    public List<T> findAll(Class<T> entityClass) {
        try {
            if (logger.isDebugEnabled()) {
                logger.debug("开始删除实体：" + entityClass.getName());
            }
            // The entity's fully qualified class name is used as the HQL entity name.
            return super.getHibernateTemplate().find(
                    "from " + entityClass.getName());
        } catch (RuntimeException e) {
            logger.error("查找指定实体集合异常，实体：" + entityClass.getName(), e);
            throw e;
        }
    }
    
    /** 保存或更新实体类
     * 
     * @param entity
     *            实体
     */
    public void saveOrUpdate( T entity) {
        try {
            getHibernateTemplate().saveOrUpdate(entity);
            if (logger.isDebugEnabled()) {
                logger.debug("更新或者保存实体成功," + entity.getClass().getName());
            }
        } catch (RuntimeException e) {
            logger.error("更新或保存实体异常", e);
            throw e;
        }
    }
    
    /**
     * 用指定标识id查询指定类的持久化对象
     * 
     * @param entityClass
     *            指定的实体类
     * @param id 对象的id值
     * @return T 查询到的对象
     */
    @SuppressWarnings("unchecked")
    public  T findById(Class<T> entityClass, ID id) {
        try {
            if (logger.isDebugEnabled()) {
                logger.debug("开始查找ID为" + id + "的实体：" + entityClass.getName());
            }
            // HibernateTemplate.get returns null when no row has this id.
            return (T) getHibernateTemplate().get(entityClass, id);
        } catch (RuntimeException e) {
            logger.error("查找指定ID实体异常，ID："+id,e);
            throw e;
        }
    }
    
    /**
     * hql语句查询
     * 
     * @param hql
     *            hql查询语句
     * @param values
     *            位置参数
     * @return 查询结果集合
     * @throws Exception 
     */
    @SuppressWarnings("unchecked")
    public List<Object> find( final String hql, final Object... values) throws Exception {
        
        try {
            if (logger.isDebugEnabled()) {
                logger.debug("开始查询指定HQL语句,"+hql);
            }
            
            // The session comes straight from the SessionFactory rather than the template, so it
            // must be handed back in the finally below.
            Session session = this.getHibernateTemplate().getSessionFactory().openSession();
            try {
            Query query = session.createQuery(hql);
            
            // Parameters are bound by position from 0, in the order of the ? marks; a null array
            // binds nothing.
            if (values != null) {
                for (int i = 0; i < values.length; i++) {
                    query.setParameter(i, values[i]);
                }
            }
            // Duplicate root entities, e.g. rows repeated by a fetch join, are merged in memory
            // after the query runs.
            query.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);// 去除重复的根实体
            
            List<Object> list = query.list();
            return list;
            } finally {
                releaseSession(session);
            }
        } catch (RuntimeException e) {
            logger.error("查询指定HQL异常，HQL：" + hql ,e);
            throw e;
        }
    }
    
    @SuppressWarnings("unchecked")
    public List<Object> findPageList( final String hql,int pageNo,int pageSize, final Object... values){
        
        try {
            if (logger.isDebugEnabled()) {
                logger.debug("开始查询指定HQL语句,"+hql);
            }
            
            Session session = this.getHibernateTemplate().getSessionFactory().openSession();
            try {
            Query query = session.createQuery(hql);
            
            for (int i = 0; i < values.length; i++) {
                query.setParameter(i, values[i]);
            }
            
            // pageNo counts from 1, as in the DAO subclasses: pageNo 2 with pageSize 10 starts at
            // row 11.
            if (pageSize != -1&&pageNo != -1) {//为-1时不做分页条目限制
                query.setFirstResult(pageSize * (pageNo - 1));
                query.setMaxResults(pageSize);
            }
            // Duplicates are removed after paging, so a page can hold fewer than pageSize
            // entities.
            query.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);// 去除重复的根实体
            
            List<Object> list = query.list();
            return list;
            } finally {
                releaseSession(session);
            }
        } catch (RuntimeException e) {
            logger.error("查询指定HQL异常，HQL：" + hql ,e);
            throw e;
        }
    }
    
    /**
     * hql语句唯一性查询
     * 
     * @param hql
     *            hql查询语句
     * @return Object 查询结果,不存在值时返回NULL
     */
    @SuppressWarnings("deprecation")
    public Object findUnique( final String hql, final Object... values) {
        
        try {
            if (logger.isDebugEnabled()) {
                logger.debug("开始查询返回唯一结果的HQL语句,"+hql);
            }
            
            // The template supplies the session to the callback and manages it; no explicit
            // release is needed here.
            return super.getHibernateTemplate().execute(
                    new HibernateCallback() {
                        public Object doInHibernate(Session s)
                                throws HibernateException, SQLException {
                           Query query = createQuery(s,hql,values);
                            return query.uniqueResult();
                        }
                    });
        } catch (RuntimeException e) {
            logger.error("查询指定HQL异常，HQL：" + hql,e);
            throw e;
        }
        
    }
    
    
    /**
     * A null result gives 0. Otherwise the value is parsed from its string form, so a Long count
     * of 42 becomes the int 42.
     */
    public int findInt(final String hql, final Object... values){
        Object object = this.findUnique(hql, values);
        if (object != null) {
            return Integer.parseInt(object.toString());
        }
        return 0;
    }
    
    public int findTotalCount(Class<T> entityClass,final String where,final Object... values){
    	// where is pasted after the alias e and must be empty or start with "where", e.g. "where
    	// e.status = ?" with values 1.
    	String hql = "select count(e) from "+entityClass.getName()+" as e "+where;
    	
    	return findInt(hql, values);
    }
    
    public int findTotalCount(Class<T> entityClass){
    	// An empty where clause and no values count every row of the entity.
    	return findTotalCount(entityClass,"");
    }
    
    
    /**
     * 按指定字段的值查询
     * 
     * @param entityClass
     *            指定的实体类
     * @param propertyName
     *            实体类中的字段名称
     * @param value
     *            指定字段的值
     * @return 查询结果集合
     */
    @SuppressWarnings("unchecked")
    public List<T> findByProperty(Class<T> entityClass, String propertyName,Object value) {
        
        try {
            if (logger.isDebugEnabled()) {
                logger.debug("开始查找指定属性：" + propertyName+ "为" + value + "的实体" + entityClass.getName());
            }
            
            // propertyName becomes part of the HQL text; only value is bound as the ? parameter.
            String queryStr = "from " + entityClass.getName()+ " as model where model." + propertyName + "=?";
            return  getHibernateTemplate().find(queryStr, value);
        } catch (RuntimeException e) {
            logger.error("查找指定条件实体集合异常，条件：" + propertyName,e);
            throw e;
        }
    }
    
    /**
     * 按照例子查询
     * 
     * @param object
     *            示例对象
     * @param pageNo
     *            传给findByExample的第一个分页参数
     * @param pageSize
     *            每页记录数
     * @return
     */
    public List<Object> findByExample(Object object,int pageNo,int pageSize) {
        // HibernateTemplate.findByExample takes a first-result row offset and a max-results count,
        // so pageNo is passed as a row offset, not a page number.
        return super.getHibernateTemplate().findByExample(object, pageNo,pageSize);
    }
    
    /**
     * 将一个瞬态实例合并到一个现有的持久化实例那里然后存入数据库
     * 
     * @param entity
     * @return
     */
    @SuppressWarnings("unchecked")
    public T merge(T entity) {
        try {
            // merge returns the persistent instance; callers should use the result rather than the
            // argument.
            T result = (T) getHibernateTemplate().merge(entity);
            return result;
        } catch (RuntimeException re) {
            logger.error("merge异常", re);
            throw re;
        }
    }
    
    /**
     * 将一个实例重新返回到持久状态
     * 
     * @param entity
     */
    public void attachClean(T entity) {
        try {
            // LockMode.NONE reattaches the detached instance without a version check or database
            // lock.
            getHibernateTemplate().lock(entity,LockMode.NONE);
        } catch (RuntimeException re) {
            logger.error("实体解锁异常", re);
            throw re;
        }
    }
    
    /**
     * 查询分页数据
     * @param pageNo
     * @param pageSize
     * @param hql
     * @param values
     * @return
     */
    public Pages findByPage(int pageNo, int pageSize,final String hql,final Object... values) {
        try {
            if (logger.isDebugEnabled()) {
                logger.debug("开始查找指定HQL分页数据,"+hql);
            }
            // page is final so the anonymous callback can fill it.
            final Pages page = new Pages();
            page.setPageNo(pageNo);
            page.setPageSize(pageSize);
            return (Pages) super.getHibernateTemplate().execute(
                    new HibernateCallback() {
                        public Object doInHibernate(Session s) throws HibernateException, SQLException {
                            Query query = createQuery(s,hql,values);
                            // Pages count from 1; a pageNo of 0 or below reads from the first row,
                            // and a pageSize of 0 or below sets no row limit.
                            if (pageNo > 0) {// 页码从1开始
                                query.setFirstResult(pageSize * (pageNo-1) );
                            }
                            if (pageSize > 0) {
                                query.setMaxResults(pageSize);
                            }
                            // Only the list, page number and size are filled; nothing here sets a
                            // total count.
                            page.setList(query.list());
                            if (logger.isDebugEnabled()) {
                                logger.debug("查找指定HQL分页数据成功," + hql);
                            }
                            return page;
                        }
                    });
        } catch (RuntimeException e) {
            logger.error("分页查询异常，HQL：" + hql ,e);
            throw e;
        }
    }
    
    /**
     * 创建query
     * @param session
     * @param hql
     * @param objects
     * @return query
     */
    public Query createQuery(Session session,String hql,Object... objects){
        Query query = session.createQuery(hql);
        // A null argument array leaves the query with no parameters bound.
        if (objects!=null) {
            for (int i = 0; i < objects.length; i++) {
                query.setParameter(i, objects[i]);
            }
            return query;
        }
        return query;
        
    }
}
