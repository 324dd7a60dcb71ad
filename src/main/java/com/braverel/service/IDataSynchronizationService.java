package com.braverel.service;

/**
 * Service that refreshes local records from the internal ERP system. Both methods take no
 * arguments, so the caller supplies no scope and each call covers the whole set.
 */
public interface IDataSynchronizationService {

	/**
	 * erp内部系统
	 * 检查和更新的用户基本信息以及用户部门信息
	 * @throws Exception
	 */
	void updateUser() throws Exception;

	/**
	 * erp内部系统
	 * 检查和更新供应商信息数据
	 * @throws Exception
	 */
	void updateVendor() throws Exception;
	
}
