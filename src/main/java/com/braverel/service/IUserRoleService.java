package com.braverel.service;

import com.braverel.approval.po.ApprovalCondition;
import com.braverel.db.po.TReUserRole;
import com.braverel.db.po.TRole;
import com.braverel.db.po.TUser;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface IUserRoleService {

	/**
	 * 根据角色删除用户角色关系
	 * @param role
	 * @throws Exception
	 */
	public void delByRole(TRole role) throws Exception;
	
	/**
	 * 获取最高角色id
	 * @param user
	 * @return
	 * @throws Exception
	 */
	public String findRoleIdByUser(TUser user) throws Exception;
	
	/**
	 * 获取角色列表
	 * @param user
	 * @return
	 * @throws Exception
	 */
	public List<TRole> findRoleListByUser(TUser user) throws Exception;
	
	/**
	 * 获取用户功能URL
	 * @param user
	 * @return
	 * @throws Exception
	 */
	public Set<String> findFunctionUrlByUser(TUser user) throws Exception;
	
	/**
	 * 判断是否是超级管理员
	 */
	public boolean isSuperManager(TUser user) throws Exception;
	
	/**
	 * 获取指定用户的模块管理员名单
	 * @param userId
	 * @return
	 * @throws Exception
	 */
	public List<String> findModuleAdministrators(Integer userId) throws Exception;
	
	/**
	 * 获取角色id列表
	 * @param user
	 * @return
	 * @throws Exception
	 */
	public List<Integer> findRoleIdListByUser(TUser user) throws Exception;

	/**
	 * 获取角色列表
	 * @param userId
	 * @return
	 * @throws Exception
	 */
	public List<TReUserRole> findRoleListByUser(Integer userId) throws Exception;

	/**
	 * 获取审批角色对应的user列表
	 *
	 * @param userId
	 * @param typeCode
	 * @return
	 * @throws Exception
	 */
	public List<TReUserRole> findUserApprovalRoleList(Integer userId,String typeCode) throws Exception;

	/**
	 * Returns a count, so callers can test for zero to check whether the user's roles include the
	 * given role code.
	 */
	public Long findRoleCountByUser(Integer userId, String roleCode) throws Exception;

	public Integer findRoleIdByCode(String roleCode) throws Exception;

	/**
	 * Two overloads for the user's role list, one taking Integer ids and one taking a String
	 * array.
	 */
	public void update(TUser user, List<Integer> roleids) throws Exception;

	public void update(TUser user, String[] roleids) throws Exception;

	
	/**
	 * 获取审批人的用户角色关系
	 * @param role
	 * @param condition
	 * @return
	 */
	public TReUserRole findApprovalReUserRole(TRole role, ApprovalCondition condition);
	
	/**
	 * 获取审批人
	 * @param roleId
	 * @param productLineIdList
	 * @return
	 */
	public List<TReUserRole> findApprovalReUserRoles(Integer roleId, List<Integer> productLineIdList);
	
	/**
	 * Plural form of findApprovalReUserRole, driven by the same role and approval condition.
	 */
	public List<TReUserRole> findApprovalReUserRoles(TRole role, ApprovalCondition condition);
	
	/**
	 * Keyed lookup over the given product lines for one role; the shape of the key and value is set
	 * by the implementation.
	 */
	public Map<Integer, Integer> findRoleUser(Integer roleId, List<Integer> productLineIdList);
	
	/**
	 * 获取指定角色之外的低级别的角色列表
	 * @param roleId
	 * @return
	 */
	public List<Integer> findLowLevelRoleIdList(Integer roleId);
	
	/**
	 * 根据角色id列表获取用户id列表
	 * @param roleList
	 * @return
	 */
	public List<Integer> findUserIdList(List<Integer> roleList);
	
	/**
	 * 用户转为CRM用户，添加角色
	 * @param userId
	 * @throws Exception
	 */
	public void addRoleByCrm(Integer userId) throws Exception;
}
