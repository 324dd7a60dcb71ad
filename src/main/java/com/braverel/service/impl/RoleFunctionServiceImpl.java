/*
 * Keeps the role-to-function link records in step with what a caller asks for, working only
 * through the injected RoleFunctionDao. The two delete methods find every link for one function or
 * one role and delete them one at a time. update reconciles a role's stored links against a list
 * of function ids: it deletes links no longer wanted, keeps those still wanted, and saves the rest
 * as new links in one batch.
 */
package com.braverel.service.impl;

import com.braverel.db.dao.RoleFunctionDao;
import com.braverel.db.po.TFunction;
import com.braverel.db.po.TReRoleFunction;
import com.braverel.db.po.TRole;
import com.braverel.service.IRoleFunctionService;

import java.util.ArrayList;
import java.util.List;

public class RoleFunctionServiceImpl implements IRoleFunctionService{
	
	private RoleFunctionDao roleFunctionDao;

	public void setRoleFunctionDao(RoleFunctionDao roleFunctionDao) {
		this.roleFunctionDao = roleFunctionDao;
	}

	/**根据功能删除角色功能关系
	 * @param fun
	 * @throws Exception
	 */
	@Override
	public void delByFunction(TFunction fun) throws Exception {
		if (fun == null)
			return;

		// A null or empty result means there is nothing to delete, so the method returns quietly.
		List<TReRoleFunction> list = roleFunctionDao.findByFunction(fun);
		if (list == null || list.isEmpty())
			return;

		for (int i = 0; i < list.size(); i++)
		{
			roleFunctionDao.delete(list.get(i));
		}
	}

	/**根据角色删除角色功能关系
	 * @param role
	 * @throws Exception
	 */
	@Override
	public void delByRole(TRole role)  throws Exception {
		if (role == null)
			return;

		List<TReRoleFunction> list = roleFunctionDao.findByRole(role);
		if (list == null || list.isEmpty())
			return;

		for (int i = 0; i < list.size(); i++)
		{
			roleFunctionDao.delete(list.get(i));
		}
	}

	/**更新角色功能关系
	 * @param role
	 * @param ids 功能ID组合
	 * @throws Exception
	 */
	@Override
	public void update(TRole role, List<Integer> ids)  throws Exception {
		// A role without an id is rejected, because its links are looked up and written by that
		// role.
		if(role == null || role.getId() == null)
			throw new Exception("角色为空");
		
		List<TReRoleFunction> list = roleFunctionDao.findByRole(role);
		
		if(list != null && !list.isEmpty()){
			// An empty or null ids list means the role should keep no functions, so every existing
			// link is deleted.
			if(ids == null || ids.isEmpty()){
				for (TReRoleFunction rf : list){
					roleFunctionDao.delete(rf);
				}
				return;
			}
			
			// Each existing link whose function id is still wanted is kept and its id taken out of
			// ids; any other link is deleted. For example, stored {1,2} and ids {2,3} leave 1
			// deleted, 2 kept and 3 still to add. The caller's list is changed by this.
			for (TReRoleFunction rf : list){
				if(ids.contains(rf.getTFunction().getId())){
					ids.remove(rf.getTFunction().getId());
				}else{
					roleFunctionDao.delete(rf);
				}
			}
		}
		
		if(ids == null || ids.isEmpty())
			return;
		
		List<TReRoleFunction> rfList = new ArrayList<TReRoleFunction>();
		
		// Only ids left after the loop reach here, so each one becomes a new link holding just the
		// role and a function id.
		for (Integer id : ids){
			TFunction fun = new TFunction(id);
			TReRoleFunction rf = new TReRoleFunction();
			rf.setTRole(role);
			rf.setTFunction(fun);
			rfList.add(rf);
		}
		
		if(rfList != null && !rfList.isEmpty()){
			roleFunctionDao.saveOrUpdateAll(rfList);
		}
	}

	/**根据角色ID获取功能集合
	 * @param roleId
	 * @throws Exception
	 */
	@Override
	public List<Integer> findFunctionIdByRoleId(Integer roleId)
			throws Exception {
		return roleFunctionDao.findFunctionIdByRoleId(roleId);
	}

}
