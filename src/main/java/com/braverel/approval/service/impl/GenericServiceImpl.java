package com.braverel.approval.service.impl;

import com.braverel.approval.dao.GenericDao;
import com.braverel.approval.service.GenericService;

import java.io.Serializable;
import java.util.List;

/**
 * Base service that hands every call to the DAO from getDao. A subclass only has to supply that
 * DAO, which must not be null.
 */
public abstract class GenericServiceImpl implements GenericService {
	/**
	 * <p>系统名称:CSM</p>
	 * <p>描述:获取泛型Dao</p>
	 * @return
	 */
	protected abstract GenericDao getDao();

	/**
	 * <p>系统名称:CSM</p>
	 * <p>描述:根据主键id获取实体</p>
	 * @param id
	 * @return
	 */
	@Override
	public <T, PK extends Serializable> T get(PK id) {
		// The entity type is inferred at the call site, so a wrong target type fails only when the
		// result is used.
		return getDao().get(id);
	}
	
	/**
	 * <p>系统名称:CSM</p>
	 * <p>描述:根据主键id获取实体</p>
	 * @param id
	 * @return
	 */
	@Override
	public <T, PK extends Serializable> T load(PK id) {
		return getDao().load(id);
	}

	/**
	 * <p>系统名称:CSM</p>
	 * <p>描述:更新对象</p>
	 * @param t
	 */
	@Override
	public <T> void update(T t) {
		getDao().update(t);
	}

	/**
	 * <p>系统名称:CSM</p>
	 * <p>描述:保存一个对象</p>
	 * @param t 
	 */
	@Override
	public <T> T save(T t) {
		return getDao().save(t);
	}

	/**
	 * <p>系统名称:CSM</p>
	 * <p>描述:删除一个对象</p>
	 * @param t
	 */
	@Override
	public <T> void delete(T t) {
		getDao().delete(t);
	}

	/**
	 * <p>系统名称:CSM</p>
	 * <p>描述:获取所有实体对象</p>
	 * @return
	 */
	@Override
	public <T> List<T> getAll() {
		return getDao().getAll();
	}

	/**
	 * <p>系统名称:CSM</p>
	 * <p>描述:根据id删除实体</p>
	 */
	@Override
	public <PK extends Serializable> void deleteById(PK id) {
		getDao().deleteById(id);
	}

	/**
	 * <p>系统名称:CSM</p>
	 * <p>描述:删除所有实体</p>
	 */
	@Override
	public void deleteAll() {
		getDao().deleteAll();
	}

	/**
	 * <p>系统名称:CSM</p>
	 * <p>描述:获取所有实体的数量</p>
	 * @return
	 */
	@Override
	public int count() {
		// Counts all entities the DAO can see.
		return getDao().count();
	}
}
