/*
 * Service contract that looks up departments by level and parent department.
 */
package com.braverel.performance.service;

import com.braverel.performance.po.Dept;

import java.util.List;

public interface IDeptService {
	public List<Dept> findDeptByLev(Integer deptLev, Integer parentDept)throws Exception;
}
