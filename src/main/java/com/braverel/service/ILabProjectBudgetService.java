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
	 * @param vo
	 * @return
	 * @throws Exception
	 */
	int getProjectListCount(LabProjectBudgetSearch vo) throws Exception;

	/**
	 * 获取分发的预算项目个数
	 * 
	 * @param vo
	 * @return
	 * @throws Exception
	 */
	int getProjectDistributeCount(LabProjectBudgetSearch vo) throws Exception;

	/**
	 * 根据搜索条件获取预算项目列表
	 * 
	 * @param vo
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	List<LabProjectBudget> findProjectList(LabProjectBudgetSearch vo, int pageIndex, int pageSize)
			throws Exception;

	/**
	 * 分发的预算
	 *
	 * @param vo
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	List<LabProjectBudgetDistribute> findBudgetDistribute(LabProjectBudgetSearch vo, int pageIndex, int pageSize)
			throws Exception;

	/**
	 * 创建预算项目
	 * 
	 * @param projectBudget
	 * @param user
	 * @return
	 * @throws Exception
	 */
	LabProjectBudget create(LabProjectBudget projectBudget, TUser user)
			throws Exception;

	/**
	 * 生成导出EXCEL的文件
	 * 
	 * @param list
	 * @param workBook
	 * @throws Exception
	 */
	void createwb(List<LabProjectBudget> list, HSSFWorkbook workBook)
			throws Exception;

	/**
	 * 获得预算项目
	 * 
	 * @param projectId
	 * @return
	 * @throws Exception
	 */
	LabProjectBudget getProjectBudget(int projectId) throws Exception;

	/**
	 * 判断登录用户是否有修改预算项目的权限
	 * 
	 * @param projectBudget
	 * @param user
	 * @return
	 * @throws Exception
	 */
	boolean haveEditRight(LabProjectBudget projectBudget, TUser user)
			throws Exception;

	/**
	 * 判断登录用户是否有预览预算项目的权限
	 * 
	 * @param projectBudget
	 * @param user
	 * @return
	 * @throws Exception
	 */
	boolean haveViewRight(LabProjectBudget projectBudget, TUser user)
			throws Exception;
}
