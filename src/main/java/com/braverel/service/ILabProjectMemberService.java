package com.braverel.service;

/**
 * Membership check that uses primitive ids, so a null id cannot be passed.
 */
public interface ILabProjectMemberService {

	/**
	 * 判断用户是否是项目成员
	 * 
	 * @param projectId
	 * @param userId
	 * @return
	 */
	boolean isProjectMember(int projectId, int userId);
}
