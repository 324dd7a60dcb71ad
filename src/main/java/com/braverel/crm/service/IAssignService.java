package com.braverel.crm.service;

import com.braverel.crm.po.Assign;

import java.util.List;

/**
 * 分享授权服务逻辑接口
 * 
 *
 */
public interface IAssignService {
	/**
	 * 查询用户的分享列表
	 * 
	 * @return List<Assign>
	 * @throws Exception
	 */
	public List<Assign> findShareList(Integer id) throws Exception;

	/**
	 * 查询用户的需要分享的列表
	 * 
	 * @return List<Assign>
	 * @throws Exception
	 */
	public List<Assign> findRequireList(Integer id) throws Exception;

	/**
	 * 保存分享
	 * 
	 * @param childUserID
	 * @param childUserName
	 * @param parentUserID
	 * @param parentUserName
	 * @param type
	 * @throws Exception
	 */
	public void save(Integer childUserID, String childUserName, Integer parentUserID, String parentUserName,
			String type) throws Exception;

	/**
	 * 撤消分享
	 * 
	 * @param id
	 * @throws Exception
	 */
	public void cancel(Integer id) throws Exception;
}
