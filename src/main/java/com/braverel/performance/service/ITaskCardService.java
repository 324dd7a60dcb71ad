/*
 * Service contract for task performance cards, parallel to ICheckService: building an approval
 * node, generating a card number, submitting a card with its attachments for approval, mailing
 * approvers, paging by approval status, and adding or updating single detail lines.
 */
package com.braverel.performance.service;

import com.braverel.approval.po.ApprovalNode;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;
import com.braverel.performance.po.TaskCard;
import com.braverel.performance.po.TaskCardDetail;

import java.util.List;

public interface ITaskCardService {
	
	public ApprovalNode buildAN(Integer parentId , TUser createUser) throws Exception;
	
	public String createCogobuyNo() throws Exception;

	/**
	 * 提交绩效卡审批
	 * @throws Exception
	 */
	TaskCard saveApproval(TaskCard taskCard, TUser user, List<Attachment> attachments)throws Exception;
	
	public void sendMail(List<String> mails, TaskCard taskCard, TUser user);
	
	TaskCard findById(Integer id)throws Exception;
	
	Pages findPages(TaskCard taskCard, String approvalStatus,
			TUser user, int pageNo, int pageSize) throws Exception;
	
	/**
	 * Takes one detail per call, whereas ICheckService.updateDetail takes a list.
	 */
	public void updateDetail(TaskCardDetail detail)throws Exception;
	
	public void addDetail(TaskCardDetail taskCardDetail)throws Exception;
}
