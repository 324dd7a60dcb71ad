/*
 * Answers special-access questions for a user through lookups keyed on the user's mail address. A
 * null user gives null from the list lookup and false from the check.
 */
package com.braverel.crm.service.impl;

import com.braverel.crm.dao.SpecialAccessDao;
import com.braverel.crm.po.SpecialAccess;
import com.braverel.crm.po.SpecialAccessName;
import com.braverel.crm.service.ISpecialAccessService;
import com.braverel.db.po.TUser;

import java.util.List;

public class SpecialAccessServiceImpl implements ISpecialAccessService {
	private SpecialAccessDao specialAccessDao;

	@Override
	public List<SpecialAccess> findSpecialAccess(TUser user) throws Exception {
		if (user == null) {
			return null;
		}
		return specialAccessDao.findSpecialAccessByUser(user.getUserMail());
	}

	@Override
	public boolean haveSpcialAccess(TUser user, SpecialAccessName specialAccess)
			throws Exception {
		if (user == null) {
			return false;
		}
		// Any non-null record from the dao counts as granted; its contents are not inspected.
		if (specialAccessDao.findSpecialAccessByUserAccess(user.getUserMail(),
				specialAccess) != null) {
			return true;
		}
		return false;
	}

	public void setSpecialAccessDao(SpecialAccessDao specialAccessDao) {
		this.specialAccessDao = specialAccessDao;
	}

}
