/*
 * Serves department data and maintains the links between users and departments through
 * DepartmentDao. Most lookups are passed straight to the DAO. update reconciles a user's stored
 * user-department rows with a newly selected list of ids by deleting, keeping or adding rows.
 * updateUDDefById marks one link as the default using two DAO updates in order. converter flags
 * the departments found in an id list as checked.
 */
package com.braverel.service.impl;

import com.braverel.db.dao.DepartmentDao;
import com.braverel.db.po.TDepartment;
import com.braverel.db.po.TUser;
import com.braverel.db.po.TUserDepartment;
import com.braverel.service.IDepartmentService;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Title:科室服务实现类
 * </p>
 */
public class DepartmentServiceImpl implements IDepartmentService {

	/** 科室数据访问接口 */
	private DepartmentDao departmentDao;

	public void setDepartmentDao(DepartmentDao departmentDao) {
		this.departmentDao = departmentDao;
	}

	@Override
	public List<TDepartment> findAll() throws Exception {
		return departmentDao.findAll();
	}

	@Override
	public List<Integer> findDeptIdByUser(TUser user) throws Exception {
		return departmentDao.findDeptIdByUser(user);
	}

	@Override
	public void update(TUser user, List<Integer> userDeptId) throws Exception {
		// A user without an id is rejected with an exception before any row is read or deleted.
		if(user == null || user.getId() == null){
			throw new Exception("用户为空");
		} else {
			// 找出已存在的中间表数据
			List<TUserDepartment> list = departmentDao.findUserDeptByUser(user);
			// 删除已存在数据
			if(list != null && !list.isEmpty()){
				// A null or empty selection means every stored link for this user is deleted, one
				// row at a time.
				if(userDeptId == null || userDeptId.isEmpty()){
					// 如果前台未选中科室则全部删除
					for(TUserDepartment ud : list){
						departmentDao.delete(ud);
					}
				} else {
					// 如存在表是存在前台选中科室，则从前台选中科室中移除
					for(TUserDepartment ud : list){
						// The caller's list is changed here: ids that are already stored are
						// removed from it, so after this loop it holds only ids still to be
						// inserted. For example, stored links for departments 1 and 2 with a
						// selection of [2, 3] delete the link for 1, drop 2 from the list and
						// leave [3] to save.
						if(userDeptId.contains(ud.getDepartmentId())){
							userDeptId.remove(ud.getDepartmentId());
						} else {
							// 删除已存在，库中科室前台未选中的数据
							departmentDao.delete(ud);
						}
					}
				}
			}
			
			if(userDeptId != null && !userDeptId.isEmpty()){
				// 添加不存在
				List<TUserDepartment> _list = new ArrayList<TUserDepartment>();
				TUserDepartment ud;
				for(Integer id : userDeptId){
					// Null ids in the selection are skipped instead of producing a row with no
					// department.
					if(id == null){
						continue;
					}
					ud = new TUserDepartment();
					ud.setDepartmentId(id);
					ud.setUserId(user.getId());
					_list.add(ud);
				}
				if(_list != null && !_list.isEmpty()){
					departmentDao.saveOrUpdateAll(_list);
				}
			}
		}
	}

	@Override
	public List<Integer> findUserIdByDept(List<Integer> deptId) throws Exception {
		return departmentDao.findUserIdByDept(deptId);
	}

	@Override
	public List<TDepartment> findByPerson(Integer personId) throws Exception {
		return departmentDao.findByPerson(personId);
	}

	@Override
	public List<TDepartment> findByBu(Integer buid) throws Exception {
		return departmentDao.findByBu(buid);
	}

	@Override
	public TDepartment findById(Integer id) throws Exception {
		return departmentDao.findById(id);
	}

	@Override
	public List<TDepartment> findByBuIsNotNull() throws Exception {
		return departmentDao.findByBuIsNotNull();
	}

	@Override
	public List<TDepartment> converter(List<TDepartment> srcList,
			List<Integer> ids) throws Exception {
		// An empty source returns null rather than an empty list, and with no ids the list comes
		// back unchanged.
		if(srcList == null || srcList.isEmpty()){
			return null;
		}
		if(ids == null || ids.isEmpty()){
			return srcList;
		}
		// 遍历源数据
		for(TDepartment dept : srcList){
			// 选中
			if(ids.contains(dept.getId())){
				// Flags are set on the given objects, so the returned list is the same list. A
				// department that is already checked is never unchecked.
				dept.setChecked(true);
			}
		}
		return srcList;
	}

	@Override
	public List<Integer> findDeptIdByUserAndRole(Integer userId, Integer roleId)
			throws Exception {
		return departmentDao.findDeptIdByUserAndRole(userId, roleId);
	}

	@Override
	public List<TUserDepartment> findUDByUser(Integer userId) throws Exception {
		return departmentDao.findUDByUser(userId);
	}

	@Override
	public void updateUDDefById(Integer udId, Integer userId) throws Exception {
		if(udId == null || userId == null){
			return;
		} else {
			// 更新user的UD中默认科
			departmentDao.updateUDDefByUserId(userId);
			// 更新用户选中的UD为默认
			departmentDao.updateUDDefById(udId);
		}
	}

}
