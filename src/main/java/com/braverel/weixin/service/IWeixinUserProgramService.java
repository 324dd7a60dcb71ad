/*
 * Declares per-user program access: a user's programs and group by weixin id, all programs of a
 * group by group name, and replacement of a user's program list.
 */
package com.braverel.weixin.service;

import com.braverel.weixin.model.bo.WeixinGroupProgram;
import com.braverel.weixin.model.bo.WeixinUserGroup;
import com.braverel.weixin.model.po.WeixinUserProgram;

import java.util.List;

public interface IWeixinUserProgramService {
	public List<WeixinUserProgram> findUserProgramesByWeixinId(String weixinId);
	public WeixinUserGroup findUserGroupByWeixinId(String weixinId);
	public List<WeixinGroupProgram> findAllProgramesByGroupName(String groupName);
	public void updateUserProgram(String weixinId,List<WeixinUserProgram> userProgrames);
}
