package com.braverel.service;

import com.braverel.db.po.TRole;
import com.braverel.db.po.TRoleLevel;
import com.braverel.db.po.TUser;

import java.util.List;

/**
 * Role service. The constants are role code strings, implicitly public static final.
 */
public interface IRoleService {
	/**
	 * Code strings that may be compared with stored role codes; changing a value breaks those
	 * matches.
	 */
	final String SALESCODE="sales";
	final String MGR_ASSISTANT_CODE="mgr_assistant";
	final String ADV_ASSISTANT_CODE="adv_assistant";
	final String SMCODE="sm";
	final String VPCODE="vp";
	/**
	 * 增加角色
	 * 
	 * @param role
	 *            角色实体
	 * @param childIds
	 *            选中的下级角色id
	 */
	public void insert(TRole role, List<Integer> childIds) throws Exception;

	/**
	 * 更新角色
	 * 
	 * @param role
	 *            角色实体
	 * @param childIds
	 *            选中的下级角色id
	 */
	public void update(TRole role, List<Integer> childIds) throws Exception;

	/**
	 * 根据Id删除角色
	 * 
	 * @param role
	 *            角色实体
	 */
	public void del(TRole role) throws Exception;

	/**
	 * 根据Id查找角色
	 * 
	 * @param id
	 *            角色唯一标识ID
	 * @return 角色实体
	 */
	public TRole findById(Integer id) throws Exception;
	
	/**
	 * 根据名字查找角色
	 * 
	 * @param name
	 *            角色名
	 * @return 角色实体
	 */
	public TRole findByName(String name) throws Exception;
	

	/**
	 * 获得所有角色列表
	 * 
	 * @return
	 */
	public List<TRole> findAll() throws Exception;
	
	/**
	 * 根据上级角色查找下级角色
	 * 
	 * @param roleId
	 * @return
	 */
	public List<TRoleLevel> findLevelByParentRoleId(Integer roleId) throws Exception;


	/**
	 * Marks the roles whose ids appear in ids and returns that list.
	 */
	public List<TRole> convertorChecked(List<TRole> src, List<Integer> ids) throws Exception;


	public List<TUser> findUserByRole(TRole role) throws Exception;
}
