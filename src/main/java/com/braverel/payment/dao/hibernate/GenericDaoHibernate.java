/*
 * Serves as the base for the entity DAOs: it holds a Spring HibernateTemplate and the entity
 * class, and implements get, save, exists and remove against them. Subclasses pass their class to
 * the constructor. The template must be set, by constructor or setter, before any method runs.
 */
package com.braverel.payment.dao.hibernate;

import com.braverel.payment.dao.GenericDao;

import java.io.Serializable;

import org.springframework.orm.hibernate3.HibernateTemplate;

public abstract class GenericDaoHibernate<T, PK extends Serializable> implements GenericDao<T, PK> {

	private HibernateTemplate hibernateTemplate;
	
	private Class<T> entityClass;
	
	public GenericDaoHibernate() {
		
	}
	
	public GenericDaoHibernate(HibernateTemplate hibernateTemplate) {
		this.hibernateTemplate = hibernateTemplate;
	}
	
	public GenericDaoHibernate(Class<T> entityClass){
		this.entityClass = entityClass;
	}
	
	public GenericDaoHibernate(Class<T> entityClass, HibernateTemplate hibernateTemplate){
		this.hibernateTemplate = hibernateTemplate;
		this.entityClass = entityClass;
	}
	
	public HibernateTemplate getHibernateTemplate() {
		return hibernateTemplate;
	}

	public void setHibernateTemplate(HibernateTemplate hibernateTemplate) {
		this.hibernateTemplate = hibernateTemplate;
	}

	@SuppressWarnings("unchecked")
	@Override
	public T get(PK id) {
		return (T) getHibernateTemplate().get(entityClass,id);
	}

	@SuppressWarnings("unchecked")
	@Override
	public T saveObj(T obj) {
		// merge returns the managed copy and leaves the argument itself unattached, so callers
		// should use the returned object.
		return (T) getHibernateTemplate().merge(obj);
	}

	@Override
	public void remove(PK id) {
		getHibernateTemplate().delete(this.get(id));
		
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean exists(PK id) {
		T entity = (T) this.getHibernateTemplate().get(entityClass, id);
		if (entity != null) {
			return true;
		}
		return false;
	}
}
