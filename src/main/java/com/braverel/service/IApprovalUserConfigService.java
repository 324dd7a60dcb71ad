/*
 * Maps a user to the vendor ids that user may approve, without checked exceptions.
 */
package com.braverel.service;

import com.braverel.db.po.TUser;

import java.util.List;

public interface IApprovalUserConfigService {
	/**
	 * 根据用户查询该用户有权审批的vendorid
	 * 
	 * @param user
	 * @return
	 */
	List<Integer> findVendorIdListByUser(TUser user);
}
