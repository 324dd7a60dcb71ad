package com.braverel.service;

import com.braverel.db.model.LabProjectBudgetDistribute;
import com.braverel.db.model.LabProjectBudgetSearch;
import com.braverel.db.po.LabProjectBudget;
import com.braverel.db.po.TUser;

import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Service for lab project budgets. It covers created budgets and distributed budgets, which are
 * counted and listed separately; each count pairs with its list method through the same
 * LabProjectBudgetSearch. Access checks take the budget together with the user, and edit rights
 * and view rights are separate methods. Callers are expected to check the right before each change
 * or display.
 */
public interface ILabProjectBudgetService {

	/**
	 * 获取创建的预算项目个数
	 * 
	 * @param project
	 * @return
	 * @throws Exception
	 */
	int getProjectListCount(LabProjectBudgetSearch project) throws Exception;

	/**
	 * 获取分发的预算项目个数
	 * 
	 * @param project
	 * @return
	 * @throws Exception
	 */
	int getProjectDistributeCount(LabProjectBudgetSearch project) throws Exception;

	/**
	 * 根据搜索条件获取预算项目列表
	 * 
	 * @param project
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	List<LabProjectBudget> findProjectList(LabProjectBudgetSearch project, int pageNo, int pageSize)
			throws Exception;

	/**
	 * 分发的预算
	 *
	 * @param project
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	List<LabProjectBudgetDistribute> findBudgetDistribute(LabProjectBudgetSearch project, int pageNo, int pageSize)
			throws Exception;

	/**
	 * 创建预算项目
	 * 
	 * @param projectBudgetData
	 * @param createUser
	 * @return
	 * @throws Exception
	 */
	LabProjectBudget create(LabProjectBudget projectBudgetData, TUser createUser)
			throws Exception;

	/**
	 * 生成导出EXCEL的文件
	 * 
	 * @param projectList
	 * @param wb
	 * @throws Exception
	 */
	void createwb(List<LabProjectBudget> projectList, HSSFWorkbook wb)
			throws Exception;

	/**
	 * 获得预算项目
	 * 
	 * @param id
	 * @return
	 * @throws Exception
	 */
	LabProjectBudget getProjectBudget(int id) throws Exception;

	/**
	 * 判断登录用户是否有修改预算项目的权限
	 * 
	 * @param project
	 * @param user
	 * @return
	 * @throws Exception
	 */
	boolean haveEditRight(LabProjectBudget project, TUser user)
			throws Exception;

	/**
	 * 判断登录用户是否有预览预算项目的权限
	 * 
	 * @param project
	 * @param user
	 * @return
	 * @throws Exception
	 */
	boolean haveViewRight(LabProjectBudget project, TUser user)
			throws Exception;
}
