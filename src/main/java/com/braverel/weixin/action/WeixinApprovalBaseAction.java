/*
 * Holds the request state shared by the mobile approval actions: the uuid link parameter, the
 * resolved link record, its approval user, the flow process, and the flags and mail lists that the
 * views read. Subclasses set uuid, call findWeixinApproval and store its result in weixinApproval,
 * and only then use getApprovalUser and flowProcess. index and show return null here and are
 * overridden for each flow type.
 */
package com.braverel.weixin.action;

import com.braverel.action.admin.AdminBaseAction;
import com.braverel.approval.po.ApprovalStatus;
import com.braverel.approval.po.FlowProcess;
import com.braverel.db.po.TUser;
import com.braverel.service.IUserService;
import com.braverel.weixin.model.po.WeixinApproval;
import com.braverel.weixin.service.IWeixinApprovalService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

public class WeixinApprovalBaseAction extends AdminBaseAction {

	private static final long serialVersionUID = -8632772326458657020L;
	
	/*是否存在修改权限*/
	protected boolean haveAuthority = false;
	protected boolean flowIsDelOrDone = false;//流程已被删除或者完成图标
	/**
	 * Posted back by the page and passed on to the approval services as recipients; it stays null
	 * when the page sends none.
	 */
	protected List<String> mails;//记录页面上保留的邮箱
	/**
	 * Starts as an empty map until show replaces it with flowProcess.getUserMails.
	 */
	protected Map<String,String> userMails = new HashMap<String,String>();//获取流程所有可能的审批用户
	/**
	 * show replaces this list with the flow's defaults and may then append the creator's mail to
	 * it.
	 */
	protected List<String> defaultUsers = new ArrayList<String>();//默认的审批用户
	protected List<ApprovalStatus> approvalStatusList;
	
	protected FlowProcess flowProcess;//流程
	
	protected String uuid;//公用参数1，UUID
	protected String securityCode;
	/**
	 * Set by index to the result of getApprovalUser.
	 */
	protected TUser uuidUser;//当前审批流程的UUID对应邮箱
	protected WeixinApproval weixinApproval;
	
	@Autowired
	protected IUserService userService;
	@Autowired
	protected IWeixinApprovalService weixinApprovalService;


	/**
	 * Looks up the link record by uuid; callers treat a null result as an invalid or incomplete
	 * link.
	 */
	protected WeixinApproval findWeixinApproval(String uuid) throws Exception{
		return this.weixinApprovalService.findByUUID(uuid);
	}
	
	protected TUser getApprovalUser() throws Exception {
		// This reads the weixinApproval field, not a parameter, so it returns null until a link
		// record with an approval user id has been stored there.
		if (weixinApproval != null&&weixinApproval.getApprovalUserId() != null) {
			return this.userService.findById(weixinApproval.getApprovalUserId());
		}
		return null;
	}
	
	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getSecurityCode() {
		return securityCode;
	}

	public void setSecurityCode(String securityCode) {
		this.securityCode = securityCode;
	}
	
	public WeixinApproval getWeixinApproval() {
		return weixinApproval;
	}
	public void setWeixinApproval(WeixinApproval weixinApproval) {
		this.weixinApproval = weixinApproval;
	}
	public boolean isHaveAuthority() {
		return haveAuthority;
	}
	public void setHaveAuthority(boolean haveAuthority) {
		this.haveAuthority = haveAuthority;
	}
	public List<String> getMails() {
		return mails;
	}
	public void setMails(List<String> mails) {
		this.mails = mails;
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

	public TUser getUuidUser() {
		return uuidUser;
	}

	public void setUuidUser(TUser uuidUser) {
		this.uuidUser = uuidUser;
	}

	public FlowProcess getFlowProcess() {
		return flowProcess;
	}

	public void setFlowProcess(FlowProcess flowProcess) {
		this.flowProcess = flowProcess;
	}

	public boolean isFlowIsDelOrDone() {
		return flowIsDelOrDone;
	}

	public void setFlowIsDelOrDone(boolean flowIsDelOrDone) {
		this.flowIsDelOrDone = flowIsDelOrDone;
	}	

	/**
	 * 列表与详情页面，由各移动审批Action覆盖
	 */
	public String index() throws Exception {
		// Both defaults return null; the mobile subclasses replace them with their own record
		// loading.
		return null;
	}

	public String show() throws Exception {
		return null;
	}
}
