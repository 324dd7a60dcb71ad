/*
 * JDBC base for the DAOs that holds the injected JdbcTemplate subclasses use for their SQL. The
 * GenericDao methods here do nothing and return null or 0, and getDomainClass returns null, so
 * entity-level calls on JDBC DAOs have no effect.
 */
package com.braverel.approval.dao.jdbc;

import com.braverel.approval.dao.GenericDao;

import java.io.Serializable;
import java.util.List;

import org.springframework.jdbc.core.JdbcTemplate;

public class GenericDaoImpl implements GenericDao
{
	private JdbcTemplate template;
	
	public JdbcTemplate getTemplate()
	{
		return template;
	}
	
	public void setTemplate(JdbcTemplate template)
	{
		this.template = template;
	}
	
	public <T> Class<T> getDomainClass()
	{
		return null;
	}

	public <T, PK extends Serializable> T get(PK id)
	{
		return null;

	}

	public <T, PK extends Serializable> T load(PK id)
	{
		return null;

	}

	public <T> void update(T t)
	{

	}

	public <T> T save(T t)
	{
		return null;

	}

	public <T> void delete(T t)
	{

	}
	
	public <T> List<T> getAll()
	{
		return null;

	}

	public <PK extends Serializable> void deleteById(PK id)
	{

	}

	public void deleteAll()
	{

	}

	public int count()
	{
		return 0;
	}
}
