/*
 * Manages roles, the links from a role to its users and functions, and parent-to-child role
 * levels, mostly by passing calls to RoleDao. Deleting a role first clears its user links and
 * function links through the two injected services, then its level records, and only then the role
 * row. Inserting or updating a role writes the role and then reconciles its child levels, but only
 * when hasLowLevelRole is "1". The reconcile step deletes level records that are no longer wanted,
 * keeps those still wanted, and saves the rest as new records.
 */
package com.braverel.service.impl;

import com.braverel.db.dao.RoleDao;
import com.braverel.db.po.TRole;
import com.braverel.db.po.TRoleLevel;
import com.braverel.db.po.TUser;
import com.braverel.service.IRoleFunctionService;
import com.braverel.service.IRoleService;
import com.braverel.service.IUserRoleService;
import com.braverel.share.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**角色
 */
public class RoleServiceImpl implements IRoleService{
	
	private RoleDao roleDao;
	
	private IRoleFunctionService roleFunctionService;
	
	private IUserRoleService userRoleService;
	
	public void setRoleFunctionService(IRoleFunctionService roleFunctionService) {
		this.roleFunctionService = roleFunctionService;
	}

	public void setUserRoleService(IUserRoleService userRoleService) {
		this.userRoleService = userRoleService;
	}

	public void setRoleDao(RoleDao roleDao) {
		this.roleDao = roleDao;
	}

	@Override
	public void del(TRole role) throws Exception {
		if(role == null)
			return;
		// Everything that refers to the role is removed before the role itself is deleted.
		userRoleService.delByRole(role);
		roleFunctionService.delByRole(role);	
		delRoleLevel(role.getId());
		roleDao.delete(role);		
	}
	
	private void delRoleLevel(Integer roleId) throws Exception {		
		// The role id is given as both arguments to findLevel; the result is looped over without a
		// null check.
		List<TRoleLevel> levelList = roleDao.findLevel(roleId,roleId);
		for (TRoleLevel level : levelList)
		{
			roleDao.delete(level);
		}
	}

	@Override
	public List<TRole> findAll() throws Exception {
		return roleDao.findAll();
	}

	@Override
	public TRole findById(Integer id) throws Exception {
		return roleDao.findById(id);
	}

	@Override
	public TRole findByName(String name) throws Exception {
		return roleDao.findByName(name);
	}

	@Override
	public void insert(TRole role,List<Integer> childIds) throws Exception {
		if(role == null)
			throw new Exception("角色为空");
		
		// The child levels are written after save, using the id the role holds at that point.
		roleDao.save(role);
		if("1".equals(role.getHasLowLevelRole())){
			saveOrUpdateRoleChild(role.getId(),childIds);
		}
	}

	@Override
	public void update(TRole role,List<Integer> childIds) throws Exception {
		if(role == null || role.getId() == null)
			throw new Exception("角色为空");
		
		TRole r = findById(role.getId());
		
		if(r == null)
			throw new Exception("角色ID对应数据为空");
		
		// Name, role type and hasLowLevelRole change only when a non-empty value is given.
		// Description is always copied, so a null clears it.
		if(!StringUtil.isEmpty(role.getName()))
			r.setName(role.getName());
		
		if(!StringUtil.isEmpty(role.getRoleType()))
			r.setRoleType(role.getRoleType());
		
		if(!StringUtil.isEmpty(role.getHasLowLevelRole()))
			r.setHasLowLevelRole(role.getHasLowLevelRole());
		
		r.setDescription(role.getDescription());
		
		roleDao.update(r);
		
		// When the stored role no longer has lower-level roles, passing null removes all of its
		// child level records.
		if("1".equals(r.getHasLowLevelRole())){
			saveOrUpdateRoleChild(r.getId(),childIds);
		}else{
			saveOrUpdateRoleChild(r.getId(),null);
		}
	}

	private void saveOrUpdateRoleChild(Integer roleId,List<Integer> childIds) throws Exception {
		if(roleId == null)
			throw new Exception("角色ID为空");
		
		// Finds the levels whose parent is this role. Existing levels for children still in
		// childIds are kept, and those children are taken out of childIds; other levels are
		// deleted. For example, stored children {5,6} and childIds {6,7} leave 5 deleted, 6 kept
		// and 7 added. The caller's list is changed by this.
		List<TRoleLevel> levelList = roleDao.findLevel(null,roleId);
		
		if(levelList != null && !levelList.isEmpty()){
			if(childIds == null || childIds.isEmpty()){
				for (TRoleLevel level : levelList){
					roleDao.delete(level);
				}
				return;
			}
			
			for (TRoleLevel level : levelList){
				if(childIds.contains(level.getRoleId())){
					childIds.remove(level.getRoleId());
				}else{
					roleDao.delete(level);
				}
			}
		}
		
		if(childIds == null || childIds.isEmpty())
			return;
		List<TRoleLevel>   _levelList= new ArrayList<TRoleLevel>();
		
		// Each remaining child id becomes a new level with this role as its parent.
		for (Integer childId : childIds){
			TRoleLevel level = new TRoleLevel();
			level.setParentRoleId(roleId);
			level.setRoleId(childId);
			_levelList.add(level);
		}
		
		if(_levelList != null && !_levelList.isEmpty()){
			roleDao.saveOrUpdateAll(_levelList);
		}
		
	}

	@Override
	public List<TRoleLevel> findLevelByParentRoleId(Integer roleId)
			throws Exception {
		return roleDao.findLevel(null, roleId);
	}

	@Override
	public List<TRole> convertorChecked(List<TRole> src, List<Integer> ids)
			throws Exception {
		// A null or empty src gives null, not an empty list.
		if(src == null || src.isEmpty())
			return null;
		if(ids == null || ids.isEmpty())
			return src;
		// The roles in src are marked in place, and src itself is returned. Roles not in ids keep
		// whatever checked state they already had.
		for (TRole role : src){
			if(ids.contains(role.getId())){
				role.setChecked(true);
			}
		}
		return src;
	}

	@Override
	public List<TUser> findUserByRole(TRole role) throws Exception {
		return roleDao.findUserByRole(role);
	}
	
}
