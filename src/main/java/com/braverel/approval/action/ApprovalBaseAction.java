/*
 * Base class for the approval actions. It holds the flags, the mail recipient collections, the
 * status list, the current status and the flow process that subclasses fill and views read through
 * the getters. convertMails turns recipients given as a list or as a semicolon-separated string
 * into one list. getIsSelected and showConfirmMail give defaults of 0 and null, for subclasses to
 * override.
 */
package com.braverel.approval.action;

import com.braverel.action.admin.AdminBaseAction;
import com.braverel.approval.po.ApprovalCurrentStatus;
import com.braverel.approval.po.ApprovalStatus;
import com.braverel.approval.po.FlowProcess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.cxf.common.util.StringUtils;

public class ApprovalBaseAction extends AdminBaseAction {
	
	private static final long serialVersionUID = 8901401426872411978L;

	/**
	 * This flag and the three below start false and change only through their setters or in
	 * subclasses.
	 */
	protected boolean haveAuthority = false;
	
	protected boolean flowIsDelOrDone = false;
	
	/**
	 * subCode不存在
	 */
	protected boolean subCodeNotExisted = false;
	
	/**
	 * 当前节点无审批人
	 */
	protected boolean nodeNoApprovalUser = false;

	/**
	 * userMails and defaultUsers start empty rather than null. ApprovalAction.emailList replaces
	 * both with new collections before filling them.
	 */
	protected Map<String, String> userMails = new HashMap<String, String>();

	protected List<String> defaultUsers = new ArrayList<String>();

	protected List<ApprovalStatus> approvalStatusList;

	protected ApprovalCurrentStatus approvalCurrentStatus;

	/**
	 * Recipient list passed by ApprovalAction to the approval service. mailsStr holds the same
	 * kind of data as one semicolon-separated string.
	 */
	protected List<String> mails;

	protected String mailsStr;
	
	protected FlowProcess flowProcess;
	
	/**
	 * A non-empty list is returned unchanged and takes priority over the string. Otherwise the
	 * string is split on ";" in order, so "p;q" gives [p, q]. Inner empty pieces are kept ("p;;q"
	 * gives [p, "", q]), while trailing ones are dropped by String.split ("p;" gives [p]). With
	 * neither input present, the result is null.
	 */
	protected List<String> convertMails(List<String> mails,String mailsStr){
		if(mails != null && mails.size() > 0){
			return mails;
		}else if(!StringUtils.isEmpty(mailsStr)){
			String [] mailArray = mailsStr.split(";");
			// A string made only of separators, such as ";", splits into an empty array and so
			// gives null.
			if(mailArray != null && mailArray.length > 0){
				List<String> returnMails = new ArrayList<String> ();
				for(String mail : mailArray){
					returnMails.add(mail);
				}
				if(returnMails.size() > 0){
					return returnMails;
				}else{
					return null;
				}
			}else{
				return null;
			}
		}else{
			return null;
		}
	}

	public boolean isHaveAuthority() {
		return haveAuthority;
	}

	public void setHaveAuthority(boolean haveAuthority) {
		this.haveAuthority = haveAuthority;
	}

	public Map<String, String> getUserMails() {
		return userMails;
	}

	public void setUserMails(Map<String, String> userMails) {
		this.userMails = userMails;
	}

	public List<String> getDefaultUsers() {
		return defaultUsers;
	}

	public void setDefaultUsers(List<String> defaultUsers) {
		this.defaultUsers = defaultUsers;
	}

	public List<ApprovalStatus> getApprovalStatusList() {
		return approvalStatusList;
	}

	public void setApprovalStatusList(List<ApprovalStatus> approvalStatusList) {
		this.approvalStatusList = approvalStatusList;
	}

	public ApprovalCurrentStatus getApprovalCurrentStatus() {
		return approvalCurrentStatus;
	}

	public void setApprovalCurrentStatus(
			ApprovalCurrentStatus approvalCurrentStatus) {
		this.approvalCurrentStatus = approvalCurrentStatus;
	}

	public List<String> getMails() {
		return mails;
	}

	public void setMails(List<String> mails) {
		this.mails = mails;
	}

	public FlowProcess getFlowProcess() {
		return flowProcess;
	}

	public void setFlowProcess(FlowProcess flowProcess) {
		this.flowProcess = flowProcess;
	}

	public boolean isSubCodeNotExisted() {
		return subCodeNotExisted;
	}

	public void setSubCodeNotExisted(boolean subCodeNotExisted) {
		this.subCodeNotExisted = subCodeNotExisted;
	}

	public boolean isNodeNoApprovalUser() {
		return nodeNoApprovalUser;
	}

	public void setNodeNoApprovalUser(boolean nodeNoApprovalUser) {
		this.nodeNoApprovalUser = nodeNoApprovalUser;
	}

	public boolean isFlowIsDelOrDone() {
		return flowIsDelOrDone;
	}

	public void setFlowIsDelOrDone(boolean flowIsDelOrDone) {
		this.flowIsDelOrDone = flowIsDelOrDone;
	}

	public String getMailsStr() {
		return mailsStr;
	}

	public void setMailsStr(String mailsStr) {
		this.mailsStr = mailsStr;
	}
	
	
	/**
	 * 是否选中，由各审批Action覆盖
	 */
	public short getIsSelected() {
		// Default of 0 for approval actions that do not override it.
		return 0;
	}

	/**
	 * 确认邮件页面，由各审批Action覆盖
	 */
	public String showConfirmMail() throws Exception {
		// A null result name is the default for actions without a confirmation page.
		return null;
	}
}
