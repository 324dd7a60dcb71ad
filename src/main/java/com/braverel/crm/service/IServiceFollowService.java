package com.braverel.crm.service;

import com.braverel.crm.po.ServiceFollow;
import com.braverel.crm.vo.ServiceFollowSearchVo;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;

import java.util.List;

/**
 * 商机更新表相关服务逻辑接口
 * 
 *
 */
public interface IServiceFollowService {

	/**
	 * 通过商机ID查询商机更新信息
	 * 
	 * @param serviceOpportunity
	 *            : 商机id
	 * @param user
	 *            ： 用户
	 * @return List<ServiceFollow>
	 */
	public List<ServiceFollow> findServiceFollowByOpportunity(int serviceOpportunity, TUser user) throws Exception;

	/**
	 * 添加商机更新信息
	 * 
	 * @param serviceFollow
	 *            : 商机更新对象
	 * @param user
	 *            ：用户
	 * @throws Exception
	 */
	public void addServiceFollow(ServiceFollow serviceFollow, TUser user) throws Exception;

	/**
	 * 修改商机更新表信息
	 * 
	 * @param serviceFollow
	 *            : 商机更新对象
	 * @param user
	 *            ：用户
	 * @throws Exception
	 */
	public void updateServiceFollow(ServiceFollow serviceFollow, TUser user) throws Exception;

	/**
	 * 获取商机更新信息的分页
	 * 
	 * @param serviceFollow
	 *            ： 查询条件
	 * @param user
	 *            ：用户
	 * @param pageNo
	 *            ：第几页
	 * @param pageSize
	 *            ：每页几个
	 * @return Pages
	 */
	public Pages findPages(ServiceFollow serviceFollow, TUser user, int pageNo, int pageSize) throws Exception;

	/**
	 * 通过id查找商机更新表
	 * 
	 * @param id
	 *            ： 商机更新表ID
	 * @return ServiceFollow
	 */
	public ServiceFollow findById(Integer id) throws Exception;
	/**
	 * 获取需要发送邮件的任务
	 * @return
	 */
	public List<ServiceFollow> findNeedSendEmail();
	/**
	 * 发送TODO邮件（系统生成）
	 * @throws Exception
	 */
	public void autosendMail() throws Exception;
	/**
	 * 根据条件分页查询
	 * @param search
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public Pages findServiceFollowReport(ServiceFollowSearchVo search, int pageNo, int pageSize) throws Exception;
	
}
