/*
 * Declares change approval operations for customer credit: finding info by customer and person
 * name, looking up credit changes by ledger and customer code, building a first node, creating a
 * number, saving with attachments, mail notice, and paging by approval status and user.
 */
package com.braverel.approval.service;

import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.TCaChangeCredit;
import com.braverel.approval.po.TCaChangeInfo;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;

import java.util.List;

public interface ICAChangeApprovalService {
	
	List<TCaChangeInfo> findInfoList(String customerName,String personName) throws Exception;
		
	ApprovalNode buildAN(Integer parentId,TUser createUser) throws Exception;
	
	List<TCaChangeCredit> findChangeCredit(String ledger,String customerCode)throws Exception;
		
	String createCogobuyNo()throws Exception;
	
	/**
	 * Unlike saveBudgetApproval, neither mails nor a first node are passed here.
	 */
	Integer saveCCAApproval(TCaChangeInfo info, TUser user,List<Attachment> attachments) throws Exception;
	/**
	 * 发邮件通知审核人
	 * @param mails
	 * @param info
	 * @param user
	 */
	public void sendMail( List<String> mails, TCaChangeInfo info,TUser user) throws Exception;
	
	
	TCaChangeInfo findById(Integer id) throws Exception;
	
	Pages findPages(TCaChangeInfo info,String approvalStatus,TUser user,int pageNo,int pageSize) throws Exception;

}
