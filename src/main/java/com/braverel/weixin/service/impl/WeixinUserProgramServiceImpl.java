/*
 * Reads and replaces the program list of one user keyed by weixinId, finds that user's group, and
 * lists the programs attached to a group name. Three DAOs, each injected through a setter, back
 * these calls: one for user programs, one for user groups, one for group programs.
 * updateUserProgram needs a fixed order: it deletes the user's existing rows before it saves the
 * new list.
 */
package com.braverel.weixin.service.impl;

import com.braverel.weixin.dao.WeixinGroupProgramDao;
import com.braverel.weixin.dao.WeixinUserGroupDao;
import com.braverel.weixin.dao.WeixinUserProgramDao;
import com.braverel.weixin.model.bo.WeixinGroupProgram;
import com.braverel.weixin.model.bo.WeixinUserGroup;
import com.braverel.weixin.model.po.WeixinUserProgram;
import com.braverel.weixin.service.IWeixinUserProgramService;

import java.util.List;

public class WeixinUserProgramServiceImpl implements
		IWeixinUserProgramService {
	private WeixinUserProgramDao weixinUserProgramDao;
	private WeixinUserGroupDao weixinUserGroupDao;
	private WeixinGroupProgramDao weixinGroupProgramDao;
	
	@Override
	public List<WeixinUserProgram> findUserProgramesByWeixinId(String weixinId) {
		return weixinUserProgramDao.findUserProgramesByWeixinId(weixinId);
	}

	@Override
	public WeixinUserGroup findUserGroupByWeixinId(String weixinId) {
		return weixinUserGroupDao.findUserGroupByWeixinId(weixinId);
	}

	@Override
	public List<WeixinGroupProgram> findAllProgramesByGroupName(String groupName) {
		// A null group name returns null rather than an empty list, and the DAO is not called, so
		// callers must check for null.
		if(groupName == null){
			return null;
		}else{
			List<WeixinGroupProgram> groupProgrames = weixinGroupProgramDao.findProgramesByGroupName(groupName);
			return groupProgrames;
		}
	}

	@Override
	public void updateUserProgram(String weixinId,List<WeixinUserProgram> userProgrames) {
		//首先根据weixin Id 清空个人课程表
		weixinUserProgramDao.removeUserProgramesByWeixinId(weixinId);
		// Deleting first makes this a full replacement rather than a merge; reversing the order
		// would delete the rows just saved.
		weixinUserProgramDao.save(userProgrames);
	}
	public WeixinUserProgramDao getWeixinUserProgramDao() {
		return weixinUserProgramDao;
	}
	public void setWeixinUserProgramDao(WeixinUserProgramDao weixinUserProgramDao) {
		this.weixinUserProgramDao = weixinUserProgramDao;
	}
	public WeixinUserGroupDao getWeixinUserGroupDao() {
		return weixinUserGroupDao;
	}
	public void setWeixinUserGroupDao(WeixinUserGroupDao weixinUserGroupDao) {
		this.weixinUserGroupDao = weixinUserGroupDao;
	}
	public WeixinGroupProgramDao getWeixinGroupProgramDao() {
		return weixinGroupProgramDao;
	}
	public void setWeixinGroupProgramDao(WeixinGroupProgramDao weixinGroupProgramDao) {
		this.weixinGroupProgramDao = weixinGroupProgramDao;
	}

}
