/*
 * Runs two refresh jobs: user data goes through IUserService's LDAP-based bulk save, and vendor
 * data goes through DataSynchronizationDao. Both collaborators are injected by setters and must be
 * set before either update runs.
 */
package com.braverel.service.impl;

import com.braverel.db.dao.DataSynchronizationDao;
import com.braverel.service.IDataSynchronizationService;
import com.braverel.service.IUserService;

public class DataSynchronizationServiceImpl implements IDataSynchronizationService {

	private DataSynchronizationDao dataSynchronizationDao;
	/** 用户服务类 */
	private IUserService userService;

	public void setDataSynchronizationDao(
			DataSynchronizationDao dataSynchronizationDao) {
		this.dataSynchronizationDao = dataSynchronizationDao;
	}

	public void setUserService(IUserService userService) {
		this.userService = userService;
	}

	@Override
	public void updateUser() throws Exception {
		userService.saveOrUpdateAllByLdap();
	}

	@Override
	public void updateVendor() throws Exception {
		dataSynchronizationDao.updateVendor();
	}

}
