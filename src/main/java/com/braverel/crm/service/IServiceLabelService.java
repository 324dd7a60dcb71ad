package com.braverel.crm.service;

import com.braverel.crm.po.ServiceLabel;
import com.braverel.db.po.TUser;

import java.util.List;

/**
 * 商机标签相关服务逻辑接口
 * 
 *
 */
public interface IServiceLabelService {
	/**
	 * 获取当前用对应企业所有的商机标签
	 * 
	 * @param user
	 *            ：当前用户
	 * @return List<ServiceLabel>
	 * @throws Exception
	 */
	public List<ServiceLabel> findAllServiceLabel(TUser user) throws Exception;

	/**
	 * 添加商机标签
	 * 
	 * @param serviceLabel
	 *            ：商机标签
	 * @param user
	 *            ：当前用户
	 * @throws Exception
	 */
	public void addServiceLabel(ServiceLabel serviceLabel, TUser user) throws Exception;
}
