/*
 * Declares adding one user type, returning a TUserType.
 */
package com.braverel.service;

import com.braverel.db.po.TUserType;

public interface ITestService {
	public TUserType addUserType(TUserType userType)throws Exception;
}
