package com.braverel.crm.service;

import com.braverel.crm.po.ServiceOpportunity;
import com.braverel.db.po.TUser;

import java.util.List;

/**
 * 商机跟踪相关服务逻辑接口
 * 
 *
 */
public interface IServiceOpportunityService {
	/**
	 * 通过项目ID获取对应的商机跟踪列表
	 * 
	 * @param project
	 *            ： 项目ID
	 * @param user
	 *            当前用户
	 * @return List<ServiceOpportunity>
	 */
	public List<ServiceOpportunity> findServiceOpportunityByProject(int project, TUser user) throws Exception;

	/**
	 * 添加商机跟踪信息
	 * 
	 * @param serviceOpportunity
	 *            商机跟踪对象
	 * @param user
	 *            当前用户
	 * @throws Exception
	 */
	public void addServiceOpportunity(ServiceOpportunity serviceOpportunity, TUser user) throws Exception;
	
	/**
	 * 通过ID获取商机跟踪对象
	 * 
	 * @param id
	 *            商机跟踪对象ID
	 * @return ServiceOpportunity
	 * @throws Exception
	 */
	public ServiceOpportunity findById(Integer id) throws Exception;

}
