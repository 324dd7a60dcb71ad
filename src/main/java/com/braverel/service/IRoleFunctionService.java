package com.braverel.service;

import com.braverel.db.po.TFunction;
import com.braverel.db.po.TRole;

import java.util.List;

/**
 * Maintains the link rows between roles and functions.
 */
public interface IRoleFunctionService {
	/**
	 * 增加/更新RoleFunction关系实体
	 * @param role 角色实体
	 * @param ids 选中的功能id
	 */
	public void update(TRole role, List<Integer> ids) throws Exception;
	/**
	 * 根据Role删除对应TRoleFunction表的记录
	 * @param role Role
	 */
	public void delByRole(TRole role) throws Exception;
	/**
	 * 根据Function删除对应TRoleFunction表的记录
	 * @param fun Function
	 */
	public void delByFunction(TFunction fun) throws Exception;
	/**
	 * 根据角色ID查找该角色对应的所有功能
	 * @param roleId
	 * @return
	 */
	public List<Integer> findFunctionIdByRoleId(Integer roleId) throws Exception; 
}
