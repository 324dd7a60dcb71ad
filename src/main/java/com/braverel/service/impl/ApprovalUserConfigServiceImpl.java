/*
 * Returns the vendor ids linked to a user by passing the user's id to the Hibernate DAO; the user
 * must be non-null.
 */
package com.braverel.service.impl;

import com.braverel.db.po.TUser;
import com.braverel.payment.dao.hibernate.ApprovalUserConfigDaoHibernate;
import com.braverel.service.IApprovalUserConfigService;

import java.util.List;

public class ApprovalUserConfigServiceImpl implements IApprovalUserConfigService {

	ApprovalUserConfigDaoHibernate approvalUserConfigDao;

	@Override
	public List<Integer> findVendorIdListByUser(TUser user){
		return approvalUserConfigDao.findVendorIdListByUser(user.getId());
	}
	
	public void setApprovalUserConfigDao(
			ApprovalUserConfigDaoHibernate approvalUserConfigDao) {
		this.approvalUserConfigDao = approvalUserConfigDao;
	}

}
