package com.braverel.util;

/**
 * Keys of the settings read through PropertyConfigurer (config.properties). Only the key names
 * live here; the values are in the settings file.
 */
public class ConfigDictionary {

	// 部署环境: the scheduled mail jobs run only when this is "release"
	public static final String DEPLOY_ENV = "deploy.env";

	// 网站中文名称 (also read literally as "web.name.cn")
	public static final String WEB_NAME_CN = "web.name.cn";

	// 后台主机地址 (also read literally as "host")
	public static final String HOST = "host";

	// 会员中心主机地址 (also read literally as "host.www.vip")
	public static final String HOST_WWW_VIP = "host.www.vip";

	// CRM主机地址
	public static final String CRM_HOST = "crm.host";

	// 是否显示百度统计: only "true" turns it on
	public static final String SHOW_BDHM = "show.bdhm";

	// 分类邮箱: a JSON object of name to mail address, read by SortEmail.getMap
	public static final String SORT_EMAIL = "sort.email";

	// 资源服务器目录: local folder standing in for the resource server FileUtil.sshSftp uploads to
	public static final String RESOURCE_SERVER_DIR = "resource.server.dir";

}
