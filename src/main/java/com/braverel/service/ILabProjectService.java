package com.braverel.service;

import com.braverel.db.model.LabProjectDataVO;
import com.braverel.db.model.LabProjectSearch;
import com.braverel.db.po.LabProject;
import com.braverel.db.po.TUser;

import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Service for lab projects. create and update take a LabProjectDataVO that carries the project and
 * its budget ids. updateProject takes a bare LabProject and ignores any id or budgetId inside it,
 * so use update when the budget link must change. Pending-review counts and lists depend on the
 * user as well as the search. The list's element type is left open as List<?>, so callers must
 * cast. labProjectTimeSum and labProjectBudgetSum fill totals into the given VO and return
 * nothing.
 */
public interface ILabProjectService {

	/**
	 * 获得项目个数
	 * 
	 * @param project
	 * @return
	 * @throws Exception
	 */
	int getProjectListCount(LabProjectSearch project) throws Exception;

	/**
	 * 根据搜索条件获得项目列表数据
	 * 
	 * @param project
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	List<LabProject> findProjectList(LabProjectSearch project, int pageNo,
			int pageSize) throws Exception;

	/**
	 * 保存给定的project和里面包含的id和budgetId
	 * 
	 * @param projectData
	 * @param user
	 * @return
	 * @throws Exception
	 */
	LabProject create(LabProjectDataVO projectData, TUser user) throws Exception;

	/**
	 * 更新给定的project，如果project包含id、budgetId将被忽略
	 * 
	 * @param project
	 * @return
	 * @throws Exception
	 */
	LabProject updateProject(LabProject project) throws Exception;

	/**
	 * 删除项目
	 * 
	 * @param id
	 * @throws Exception
	 */
	public void delProject(Integer id) throws Exception;

	/**
	 * 生成导出EXCEL的文件
	 * 
	 * @param projectList
	 * @param wb
	 * @throws Exception
	 */
	void createwb(List<LabProject> projectList, HSSFWorkbook wb)
			throws Exception;

	/**
	 * 获得项目
	 * 
	 * @param id
	 * @return
	 * @throws Exception
	 */
	LabProject getProject(int id) throws Exception;

	/**
	 * 判断登录用户是否有修改项目的权限
	 * 
	 * @param project
	 * @param user
	 * @return
	 * @throws Exception
	 */
	boolean haveEditRight(LabProject project, TUser user) throws Exception;

	/**
	 * 判断登录用户是否有查看项目的权限
	 * 
	 * @param project
	 * @param user
	 * @return
	 * @throws Exception
	 */
	boolean haveViewRight(LabProject project, TUser user) throws Exception;

	/**
	 * 更新给定的project和budget,里面包含到id和budgetId
	 *
	 * @param projectData
	 * @param user
	 * @return
	 * @throws Exception
	 */
	LabProject update(LabProjectDataVO projectData, TUser user) throws Exception;
	/**
	 * 
	 * 代审核团队个数
	 * 
	 * @param labProjectSearch
	 * @param user
	 * @return
	 * @throws Exception
	 */
	int getPendingListCount(LabProjectSearch labProjectSearch, TUser user)
			throws Exception;

	/**
	 * 代审核团队列表
	 * 
	 * @param labProjectSearch
	 * @param user
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	List<?> findPendingList(LabProjectSearch labProjectSearch, TUser user,
			int pageNo, int pageSize) throws Exception;

	/*
	 * 计算总人时
	 */
	void labProjectTimeSum(LabProjectDataVO project);

	/**
	 * 计算项目的进项、销项
	 * 
	 * @param project
	 */
	void labProjectBudgetSum(LabProjectDataVO project);
}
