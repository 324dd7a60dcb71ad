package com.braverel.service;

import com.braverel.db.po.TSystem;

import java.util.List;

/**
 * Basic create, read, update and delete operations for TSystem.
 */
public interface ISystemService {

	/**
	 * 增加系统
	 * 
	 * @param system
	 *            系统实体
	 */
	public void insert(TSystem system) throws Exception;
	
	/**
	 * 更新系统
	 * 
	 * @param system
	 *            系统实体
	 */
	public void update(TSystem system) throws Exception;

	/**
	 * 根据Id删除系统
	 * 
	 * @param system
	 *            系统实体
	 */
	public boolean del(TSystem system) throws Exception;

	/**
	 * 根据Id查找系统
	 * 
	 * @param id
	 *            系统唯一标识ID
	 * @return 系统实体
	 */
	public TSystem findById(Integer id) throws Exception;
	
	/**
	 * 根据名字查找系统
	 * 
	 * @param name
	 *            系统名
	 * @return 系统实体
	 */
	public List<TSystem> findByName(String name) throws Exception;
	
	/**
	 * 获得所有系统列表
	 * 
	 * @return
	 */
	public List<TSystem> findAll() throws Exception;

}
