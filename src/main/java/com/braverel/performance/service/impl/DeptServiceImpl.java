/*
 * Implements department lookup by passing the level and parent department straight to
 * DeptDao.findDept and returning its list unchanged; the DAO is injected through its setter and
 * exposed through a getter.
 */
package com.braverel.performance.service.impl;

import com.braverel.performance.dao.DeptDao;
import com.braverel.performance.po.Dept;
import com.braverel.performance.service.IDeptService;

import java.util.List;

public class DeptServiceImpl implements IDeptService {
	
	private DeptDao deptDao;

	@Override
	public List<Dept> findDeptByLev(Integer deptLev, Integer parentDept)throws Exception {
		return this.deptDao.findDept(deptLev, parentDept);
	}

	public DeptDao getDeptDao() {
		return deptDao;
	}

	public void setDeptDao(DeptDao deptDao) {
		this.deptDao = deptDao;
	}
	
}
