/*
 * Abstract Hibernate base for the DAOs. Each subclass names its entity through getDomainClass, and
 * every method here passes that class or its name to the injected HibernateTemplate. The template
 * must be set before any call.
 */
package com.braverel.approval.dao.hibernate;

import com.braverel.approval.dao.GenericDao;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.HibernateTemplate;

public abstract class GenericDaoImpl implements GenericDao
{

	private HibernateTemplate hibernateTemplate;

	protected HibernateTemplate getHibernateTemplate()
	{
		return hibernateTemplate;
	}

	public void setHibernateTemplate(HibernateTemplate hibernateTemplate)
	{
		this.hibernateTemplate = hibernateTemplate;
	}

	public abstract <T> Class<T> getDomainClass();

	/**
	 * Returns null when no row has this id.
	 */
	public <T, PK extends Serializable> T get(PK id)
	{
		return (T) getHibernateTemplate().get(getDomainClass(), id);
	}

	/**
	 * Returns a proxy that may not be loaded yet. A missing row shows up only when the proxy is
	 * first used.
	 */
	public <T, PK extends Serializable> T load(PK id)
	{
		return (T) getHibernateTemplate().load(getDomainClass(), id);
	}

	public <T> void update(T t)
	{
		getHibernateTemplate().update(t);
	}

	/**
	 * merge copies the state onto a persistent instance and returns that instance. The argument
	 * itself stays detached.
	 */
	public <T> T save(T t)
	{
		return (T) getHibernateTemplate().merge(t);
	}

	public <T> void delete(T t)
	{
		getHibernateTemplate().delete(t);
	}

	public <T> List<T> getAll()
	{
		// The HQL uses the fully qualified class name as the entity name.
		return getHibernateTemplate().find(
				"from " + getDomainClass().getName());
	}

	public <PK extends Serializable> void deleteById(PK id)
	{
		Object obj = load(id);
		getHibernateTemplate().delete(obj);

	}

	public void deleteAll()
	{
		// The bulk HQL delete runs straight in the database and bypasses the session cache and any
		// cascades.
		getHibernateTemplate().execute(new HibernateCallback()
		{

			public Object doInHibernate(Session session)
					throws HibernateException, SQLException
			{
				session
						.createQuery("delete " + getDomainClass().getName())
						.executeUpdate();
				return null;
			}
		});

	}

	public int count()
	{
		List retr = getHibernateTemplate().find(
				"select count(*) from " + getDomainClass().getName());
		// count(*) yields one row. Reading it through Number avoids depending on whether Hibernate
		// returns Long or Integer.
		Integer count = ((Number) retr.get(0)).intValue();
		return count;
	}

}
