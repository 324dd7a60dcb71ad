package com.braverel.approval.service;

import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.TCaChangeCredit;
import com.braverel.approval.po.TCaChangeInfo;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;

import java.util.List;

/**
 * Change requests for customer credit data.
 */
public interface ICAChangeApprovalService {
	
	List<TCaChangeInfo> findInfoList(String projectCode,String approvalNo) throws Exception;
		
	ApprovalNode buildAN(Integer currentUserId,TUser user) throws Exception;
	
	List<TCaChangeCredit> findChangeCredit(String customerCode,String approvalCode)throws Exception;
		
	String createCogobuyNo()throws Exception;
	
	/**
	 * Saves the change together with its attachments and returns the new id.
	 */
	Integer saveCCAApproval(TCaChangeInfo tcainfo, TUser user,List<Attachment> attachment) throws Exception;
	/**
	 * 发邮件通知审核人
	 * @param userId
	 * @param tcainfo
	 * @param sendUser
	 */
	public void sendMail( List<String> userId, TCaChangeInfo tcainfo,TUser sendUser) throws Exception;
	
	
	TCaChangeInfo findById(Integer id) throws Exception;
	
	Pages findPages(TCaChangeInfo info,String _approvalNo,TUser user,int pageNo,int pageSize) throws Exception;

}
