/*
 * Callback contract for how each record type reacts to approval events (approve, abandon, reject,
 * create, invalidate). Each call gets the parent table name, the record id and the mail addresses,
 * and ApprovalHandlerFactory chooses the implementation.
 */
package com.braverel.approval.handler;

import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;

import java.util.List;

public interface ApprovalHandler {
	public void approvalHandle(String approvalType, String parent, Integer parentId, List<String> mails, TUser user, List<String> otherArgs);
	public void abandonHandle(String approvalType, String parent, Integer parentId, List<String> mails, List<String> otherArgs);
	public void rejectHandle(String approvalType, String parent, Integer parentId, List<String> mails, List<String> otherArgs);
	public void createHandle(List<String> mails, String parent, Integer parentId, TUser user, List<Attachment> attachs);
	public void invalidHandle(String parent, Integer parentId, TUser user, List<String> mails);
}
