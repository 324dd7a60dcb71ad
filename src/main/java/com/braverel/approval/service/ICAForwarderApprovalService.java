/*
 * Declares forwarder info operations: searching by name, building a first node from a person's
 * mail, creating a number, saving with mails and attachments, paging by status and user, lookups
 * by id or by ledger and customer code, flag updates and file storage.
 */
package com.braverel.approval.service;

import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.TForwarderInfo;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;

import java.io.File;
import java.util.List;

public interface  ICAForwarderApprovalService{
	public List<TForwarderInfo> searchForwarderByName(TForwarderInfo forwarderInfo)throws Exception;

	public ApprovalNode buildAN(String personMail,Integer parentId,TUser createUser) throws Exception;

	public  String createCogobuyNo() throws Exception;

	public  TForwarderInfo saveForwarderInfo(TForwarderInfo forwarderInfo,TUser user,List<String> mails,List<Attachment> attachments) throws Exception;

	public Pages AllPages(TForwarderInfo forwarderInfo,String status,TUser user,int pageNo,int pageSize)throws Exception;
	
	public TForwarderInfo getForwarderInfoById(int id)throws Exception;
	
	public List <TForwarderInfo> findForwarderInfoByLedgerAndCusCode(String u8ledger,String customerCode)throws Exception;
	
	/**
	 * Stores the given flag on the forwarder record.
	 */
	public void  updateForwarderByID(int ID,String flag,TUser user)throws Exception;

	/**
	 * Takes only the file and its name, with no record id, and returns a String.
	 */
	String saveOrUpdateAttachment(File file,final String fileName)
			throws Exception;

	
}
