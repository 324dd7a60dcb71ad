package com.braverel.payment.dao;

import com.braverel.db.po.TUser;
import com.braverel.payment.po.ApprovalUserConfig;

import java.util.List;

/**
 * Config lookups plus resolving the users configured for one vendor id.
 */
public interface ApprovalUserConfigDao extends
		GenericDao<ApprovalUserConfig, Integer> {
	public List<TUser> getUsers(Integer vendorId);
}
