package com.braverel.payment.service.impl;

import com.braverel.payment.dao.GenericDao;
import com.braverel.payment.service.GenericManager;

import java.io.Serializable;

/**
 * Basic persistence operations handed on to the entity's GenericDao, set through the
 * constructor or setDao.
 */
public class GenericManagerImpl<T, PK extends Serializable> implements GenericManager<T, PK> {

	/**
	 * Null until set by the constructor or setDao; every method below calls it, so using a manager
	 * without a DAO throws NullPointerException.
	 */
	private GenericDao<T, PK> dao;

	public GenericManagerImpl() {
	}

	public GenericManagerImpl(GenericDao<T, PK> dao) {
		this.dao = dao;
	}

	/**
	 * Protected, so that the subclasses' public setDao(theirDao) stays the only "dao" bean
	 * property Spring sees.
	 */
	protected void setDao(GenericDao<T, PK> dao) {
		this.dao = dao;
	}

	public T get(PK id) {
		return dao.get(id);
	}

	public T save(T object) {
		// Returns whatever saveObj returns.
		return dao.saveObj(object);
	}

	public void remove(PK id) {
		dao.remove(id);
	}

	public boolean exists(PK id) {
		return dao.exists(id);
	}
}
