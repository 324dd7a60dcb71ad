/*
 * Stores a user type through the injected TestDao; addUserType saves the given object and returns
 * that same instance.
 */
package com.braverel.service.impl;

import com.braverel.db.dao.TestDao;
import com.braverel.db.po.TUserType;
import com.braverel.service.ITestService;

public class TestServiceImpl extends BaseServiceImpl implements ITestService {
	private TestDao testDao;

	@Override
	public TUserType addUserType(TUserType userType) throws Exception {
		testDao.save(userType);
		return userType;
	}

	public TestDao getTestDao() {
		return testDao;
	}

	public void setTestDao(TestDao testDao) {
		this.testDao = testDao;
	}

}
