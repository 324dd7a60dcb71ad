package com.braverel.service;

/**
 * 类名称:IKeepConnectDataSourceService<br>
 * 类描述:持久连接数据源<br>
 */
public interface IKeepConnectDataSourceService {

	/**
	 * 功能描述:保持数据源连接
	 * 
	 */
	void connect();
}
