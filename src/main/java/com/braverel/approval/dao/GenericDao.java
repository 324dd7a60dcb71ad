package com.braverel.approval.dao;

import java.io.Serializable;
import java.util.List;

/**
 *数据DAO接口，所有数据DAO需继承此接口。
 */
public interface GenericDao{

	/**
	 * 获取po类型Class。
	 * @param <T>
	 * @return
	 */
	<T> Class<T> getDomainClass();

	/**
	 * 根据ID获取对象。
	 * @param id
	 * @return
	 */
	<T, PK extends Serializable> T get(final PK id);

	/**
	 * 根据ID获取对象。
	 * @param id
	 * @return
	 */
	<T, PK extends Serializable> T load(final PK id);

	/**
	 * 对象更新。
	 * @param t
	 */
	<T> void update(final T t);

	/**
	 * 保存对象。
	 * @param t
	 * @return
	 */
	<T> T save(final T t);

	/**
	 * 对象删除。
	 * @param t
	 */
	<T> void delete(final T t);

	/**
	 * 获取全部对象。
	 * @return
	 */
	<T> List<T> getAll();

	/**
	 * 根据ID删除对象。
	 * @param id
	 */
	<PK extends Serializable> void deleteById(PK id);

	/**
	 * 删除全部数据。
	 */
	void deleteAll();

	/**
	 * 统计数据。
	 * @return
	 */
	int count();

}
