/*
 * Base for approval screens: list and show carry out the shared request flow and call hooks that
 * subclasses supply. list stores doList's page and returns "list". show loads the current status,
 * resets the mail collections and runs doShow. It then fetches the status list with the subclass's
 * createCondition, has the service fill userMails and defaultUsers, and sets the abandon and
 * approval flags for the session user before returning "detail". createUserList resolves user ids
 * from the inventory classes that createInventoryList gives.
 */
package com.braverel.approval.action;

import com.braverel.approval.po.ApprovalCondition;
import com.braverel.approval.po.ApprovalCurrentStatus;
import com.braverel.approval.po.ApprovalStatus;
import com.braverel.approval.service.IApprovalService;
import com.braverel.db.po.Pages;
import com.braverel.service.IUserRightService;
import com.braverel.service.IUserRoleService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

public abstract class AbstractApprovalAction extends ApprovalBaseAction {
	//获取全部审核
	public static final String QUERY_TYPE_ALL = "all";
	//获取待办 未审核的 审核
	public static final String QUERY_TYPE_PENDDING = "pendding";

	/** 审核状态列表 */
	protected List<ApprovalStatus> approvalStatusList;
	/**
	 * Loaded first in show; later steps read getNextApprovalStatus from it.
	 */
	protected ApprovalCurrentStatus currentStatus;
	@Autowired
	protected IUserRightService userRightService;
	@Autowired
	protected IApprovalService approvalService;
	@Autowired
	protected IUserRoleService userRoleService;
	/**
	 * Set to a fresh map on every show and then filled by the approval service.
	 */
	protected Map<String, String> userMails;
	protected List<String> defaultUsers;
	/**
	 * Starts empty and is only exposed through its getter and setter here.
	 */
	protected List<String> checkedUsers = new ArrayList<String>();
	//审核分类
	protected String parent;
	//审核使用的邮件列表
	protected List<String> mails;

	//当前记录id
	protected Integer id;
	//查询类型 pendding获取待审核的， all获取所有的
	protected String queryType = QUERY_TYPE_PENDDING;
	// 管理大类代码
	protected String typeCode;
	//是否能弃审
	protected boolean abandon;
	//是否能做审核通过操作
	protected boolean approval;

	/**
	 * pages is inherited; the view name "list" is the result for every call that does not throw.
	 */
	public String list() throws Exception {
		pages = doList();
		return "list";
	}

	public String show() throws Exception {
		// currentStatus is loaded and the mail collections are reset before doShow, so the
		// subclass hook already sees them.
		currentStatus = approvalService.getCurrentStatus(parent,id);
		userMails = new HashMap<String, String>();
		defaultUsers = new ArrayList<String>();
		//执行子类show操作
		doShow();
		// Runs after doShow, so any state doShow sets is in place when createCondition builds the
		// query.
		approvalStatusList = approvalService.findAllApprovalStatus(createCondition());
		//设置审核使用的mail信息
		approvalService.setApprovalUserEmailList(approvalStatusList,currentStatus,userMails,defaultUsers,null);
		// The service decides this from the record type, the id and the session user.
		abandon = approvalService.canAbandon(parent,id,getSessionUser());
		List<Integer> roleIdList = userRoleService.findRoleIdListByUser(getSessionUser());
		// The user may approve when one of their role ids equals the role id of the next approval
		// status.
		approval = roleIdList.contains(currentStatus.getNextApprovalStatus().getRoleId());
		return "detail";
	}

	protected abstract ApprovalCondition createCondition();

	/**
	 * 根据存货分类构造审核用户id列表
	 */
	protected List<Integer> createUserList() throws Exception{
		// The subclass supplies the inventory class ids; the right service maps them to user ids.
		List<Integer> userIdList = userRightService.findUserByInventoryClassId(createInventoryList());
		return userIdList;
	}

	protected abstract void doShow() throws Exception;
	protected abstract Pages doList() throws Exception;

	protected abstract List<Integer> createInventoryList() throws  Exception;

	protected abstract boolean isLinkUser();

	@Override
	public List<ApprovalStatus> getApprovalStatusList() {
		return approvalStatusList;
	}

	@Override
	public void setApprovalStatusList(List<ApprovalStatus> approvalStatusList) {
		this.approvalStatusList = approvalStatusList;
	}


	public ApprovalCurrentStatus getCurrentStatus() {
		return currentStatus;
	}

	public void setCurrentStatus(ApprovalCurrentStatus currentStatus) {
		this.currentStatus = currentStatus;
	}

	@Override
	public Map<String, String> getUserMails() {
		return userMails;
	}

	@Override
	public void setUserMails(Map<String, String> userMails) {
		this.userMails = userMails;
	}

	@Override
	public List<String> getDefaultUsers() {
		return defaultUsers;
	}

	@Override
	public void setDefaultUsers(List<String> defaultUsers) {
		this.defaultUsers = defaultUsers;
	}

	public String getParent() {
		return parent;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}

	@Override
	public List<String> getMails() {
		return mails;
	}

	@Override
	public void setMails(List<String> mails) {
		this.mails = mails;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getQueryType() {
		return queryType;
	}

	public void setQueryType(String queryType) {
		this.queryType = queryType;
	}

	public String getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	public boolean isAbandon() {
		return abandon;
	}

	public void setAbandon(boolean abandon) {
		this.abandon = abandon;
	}

	public boolean isApproval() {
		return approval;
	}

	public void setApproval(boolean approval) {
		this.approval = approval;
	}

	public List<String> getCheckedUsers() {
		return checkedUsers;
	}

	public void setCheckedUsers(List<String> checkedUsers) {
		this.checkedUsers = checkedUsers;
	}
}
