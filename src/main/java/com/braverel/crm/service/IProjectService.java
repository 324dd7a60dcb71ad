package com.braverel.crm.service;

import com.braverel.crm.po.Project;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;

import java.util.List;

/**
 * 项目服务逻辑接口
 * 
 *
 */
public interface IProjectService {

	/**
	 * 保存项目信息
	 * 
	 * @param project
	 *            : 项目对象
	 * @param user
	 *            ： 用户
	 * @throws Exception
	 */
	public void saveProject(Project project, TUser user) throws Exception;

	/**
	 * 通过id查找项目对象
	 * 
	 * @param id
	 *            : 项目对象
	 * @param user
	 *            ： 用户
	 * @return Project
	 */
	public Project findProjectById(Integer id, TUser user) throws Exception;

	/**
	 * 获取项目分页列表
	 * 
	 * @param project
	 *            : 查询条件
	 * @param user
	 *            ： 用户
	 * @param pageNo
	 *            ：第几页
	 * @param pageSize
	 *            ： 每页有几个
	 * @return Pages
	 */
	public Pages findPages(Project project, TUser user, int pageNo, int pageSize) throws Exception;

	/**
	 * 修改项目
	 * 
	 * @param project
	 *            ： 项目对象
	 * @param user
	 *            ：当前用户
	 */
	public void updateProject(Project project, TUser user) throws Exception;
	
	/**
	 * 发送邮件给要通知的人
	 * 
	 * @param mails
	 * @param project
	 */
	public void sendMail(List<String> mails, Project project, TUser user);

}
