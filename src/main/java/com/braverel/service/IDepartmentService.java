package com.braverel.service;

import com.braverel.db.po.TDepartment;
import com.braverel.db.po.TUser;
import com.braverel.db.po.TUserDepartment;

import java.util.List;

/**
 * Service for departments and the user-to-department links. Departments are passed around mostly
 * as Integer id lists, and a BU is itself a department record, as findByBuIsNotNull returns
 * TDepartment. Callers that hold ids but need the records use converter, which takes a department
 * list plus the ids to keep or mark. The user-department link rows carry their own id and a
 * default flag that marks the user's main department.
 */
public interface IDepartmentService {
	/**
	 * 根据id查询部门信息
	 * 
	 * @param id
	 * @return
	 */
	TDepartment findById(Integer id) throws Exception;

	/**
	 * 查询所有部门信息
	 * 
	 * @return
	 */
	List<TDepartment> findAll() throws Exception;

	/**
	 * 根据用户查询部门id集合
	 * 
	 * @param user
	 * @return
	 */
	List<Integer> findDeptIdByUser(TUser user) throws Exception;

	/**
	 * 更新用户与部门关联表
	 * 
	 * @param user
	 * @param userDeptId
	 * @throws Exception
	 */
	void update(TUser user, List<Integer> userDeptId) throws Exception;

	/**
	 * 根据人员查询部门信息
	 * 
	 * @param personId
	 * @return
	 * @throws Exception
	 */
	List<TDepartment> findByPerson(Integer personId) throws Exception;

	/**
	 * 根据BU查询部门信息
	 * 
	 * @param buid
	 * @return
	 * @throws Exception
	 */
	List<TDepartment> findByBu(Integer buid) throws Exception;

	/**
	 * 根据部门查询人员id信息
	 * 
	 * @param deptId
	 * @return
	 * @throws Exception
	 */
	List<Integer> findUserIdByDept(List<Integer> deptId) throws Exception;

	/**
	 * 查询所有BU
	 * 
	 * @return
	 * @throws Exception
	 */
	List<TDepartment> findByBuIsNotNull() throws Exception;

	/**
	 * 按部门id集合转换部门列表
	 * 
	 * @param srcList
	 * @param ids
	 * @return
	 * @throws Exception
	 */
	List<TDepartment> converter(List<TDepartment> srcList,
			List<Integer> ids) throws Exception;

	/**
	 * 查询用户某一角色的部门
	 * 
	 * @param userId
	 * @param roleId
	 * @return
	 * @throws Exception
	 */
	List<Integer> findDeptIdByUserAndRole(Integer userId, Integer roleId)
			throws Exception;

	/**
	 * 按userDept
	 * 
	 * @param userId
	 * @return
	 * @throws Exception
	 */
	List<TUserDepartment> findUDByUser(Integer userId) throws Exception;

	/**
	 * 修改主部门
	 * 
	 * @param udId
	 * @param userId
	 * @throws Exception
	 */	
	void updateUDDefById(Integer udId, Integer userId)
			throws Exception;
}
