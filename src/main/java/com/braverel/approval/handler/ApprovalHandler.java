package com.braverel.approval.handler;

import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;

import java.util.List;

/**
 * Callbacks run when an approval is created, approved, abandoned, rejected or invalidated; created
 * records get Attachment objects, the other steps get plain strings.
 */
public interface ApprovalHandler {
	public void approvalHandle(String parentId, String parentName, Integer userId, List<String> idList, TUser targetUser, List<String> attachment);
	public void abandonHandle(String parentId, String parentName, Integer userId, List<String> idList, List<String> attachment);
	public void rejectHandle(String parentId, String parentName, Integer userId, List<String> idList, List<String> attachment);
	public void createHandle(List<String> idList, String parentName, Integer userId, TUser targetUser, List<Attachment> attachment);
	public void invalidHandle(String parentId, Integer userId, TUser targetUser, List<String> idList);
}
