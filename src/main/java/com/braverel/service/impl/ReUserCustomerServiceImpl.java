/*
 * Looks up the staff linked to a customer through ReUserCustomerDao and returns either those users
 * or their mail addresses as an array. The DAO must be set through setReUserCustomerDao before
 * either lookup runs.
 */
package com.braverel.service.impl;

import com.braverel.db.dao.ReUserCustomerDao;
import com.braverel.db.po.TCustomer;
import com.braverel.db.po.TUser;
import com.braverel.service.IReUserCustomerService;

import java.util.List;

/**
 * 员工与客户直接关联关系
 *
 */
public class ReUserCustomerServiceImpl implements IReUserCustomerService {

	ReUserCustomerDao reUserCustomerDao;

	@Override
	public List<TUser> findUserList(TCustomer customer) {

		return reUserCustomerDao.findUserList(customer);
	}

	@Override
	public String[] findUserMailList(TCustomer customer) {
		List<String> mailList = reUserCustomerDao.findUserMailList(customer);
		// A null or empty list gives null rather than an empty array, so callers must check for
		// null.
		if (mailList != null && !mailList.isEmpty()) {
			String[] mailArray = new String[mailList.size()];
			return mailList.toArray(mailArray);
		}
		return null;
	}

	public void setReUserCustomerDao(ReUserCustomerDao reUserCustomerDao) {
		this.reUserCustomerDao = reUserCustomerDao;
	}

}
