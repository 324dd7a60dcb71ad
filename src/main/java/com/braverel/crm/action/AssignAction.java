/*
 * Manages the session user's share and require assignments through web actions. index loads both
 * of the user's lists into fields that the page reads through getters. saveShare and saveRequire
 * check the session user and the request values assignUserId and assignUserName, then call the
 * same save with the two users in opposite order. cancel deletes the record named by assignId only
 * if it belongs to the user's own lists. The save and cancel methods each print one plain-text
 * reply, either "success" or a message, and then return.
 */
package com.braverel.crm.action;

import com.braverel.action.admin.AdminBaseAction;
import com.braverel.crm.po.AccessType;
import com.braverel.crm.po.Assign;
import com.braverel.crm.service.IAssignService;
import com.braverel.share.util.StringUtil;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class AssignAction extends AdminBaseAction {

	private static final long serialVersionUID = -1030752701521860727L;
	
	@Autowired
	private IAssignService assignService;
	
	private List<Assign> shareList;
	
	private List<Assign> requireList;
	
	/**
	 * saveShare and saveRequire use this as the other user in the new record, and both reject it
	 * when it is null.
	 */
	private Integer assignUserId;	
	
	private String assignUserName;
	
	/**
	 * cancel deletes the record with this id only when it matches one of the session user's share
	 * or require records.
	 */
	private Integer assignId;
	
	/**
	 * 添加共享人、查看人的页面，加载当前用户的共享人和查看人列表
	 * 
	 * @return 页面名称
	 */
	public String index() throws Exception {
		// With no session user, neither list is loaded before the page is returned.
		if (null == getSessionUser()) {
			return "index";
		}
		shareList = assignService.findShareList(getSessionUser().getId());
		requireList = assignService.findRequireList(getSessionUser().getId());
		return "index";
	}
	
	/**
	 * 保存共享人
	 */
	public void saveShare() throws Exception {
		try {
			// The name is checked as well as the id because save stores both for the session
			// user's side.
			if (null == getSessionUser() || null == getSessionUser().getId() || StringUtil.isEmpty(getSessionUser().getName())) {
				response.getWriter().print("用户登录失效，请重新登录系统");
				return;
			}
			if (null == assignUserId || StringUtil.isEmpty(assignUserName)) {
				response.getWriter().print("共享人为空");
				return;
			}
			// The session user fills the first two arguments and the chosen user the next two, and
			// AccessType tells the two directions apart.
			assignService.save(getSessionUser().getId(), getSessionUser().getName(), assignUserId, assignUserName, AccessType.SHARE.toString());
			response.getWriter().print("success");
			return;
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("增加共享人失败，请稍后再试或联系管理员");
			return;
		}		
	}
	
	/**
	 * 保存查看人
	 */
	public void saveRequire() throws Exception {
		try {
			if (null == getSessionUser() || null == getSessionUser().getId() || StringUtil.isEmpty(getSessionUser().getName())) {
				response.getWriter().print("用户登录失效，请重新登录系统");
				return;
			}
			if (null == assignUserId || StringUtil.isEmpty(assignUserName)) {
				response.getWriter().print("查看人为空");
				return;
			}
			// This is the mirror of saveShare: the chosen user comes first and the session user
			// second.
			assignService.save(assignUserId, assignUserName, getSessionUser().getId(), getSessionUser().getName(), AccessType.REQUIRE.toString());
			response.getWriter().print("success");
			return;
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("增加查看人失败，请稍后再试或联系管理员");
			return;
		}
	}
	
	/**
	 * 取消共享人或查看人
	 */
	public void cancel() throws Exception {
		try {
			if (null == getSessionUser()) {
				response.getWriter().print("用户登录失效，请重新登录系统");
				return;
			}
			if (null == assignId) {
				response.getWriter().print("共享人或查看人为空");
				return;
			}
			// 只能取消当前用户自己的共享人或查看人（即页面列出的记录）
			List<Assign> own = assignService.findShareList(getSessionUser().getId());
			// With both lists merged, one loop checks either kind of record. For example, with
			// share ids 3 and 5 and require id 8, assignId 8 passes and 4 fails.
			own.addAll(assignService.findRequireList(getSessionUser().getId()));
			boolean isOwn = false;
			for (Assign assign : own) {
				if (assignId.equals(assign.getId()))
					isOwn = true;
			}
			if (!isOwn) {
				// A record the user does not own gets the same reply as a missing id.
				response.getWriter().print("共享人或查看人为空");
				return;
			}
			assignService.cancel(assignId);
			response.getWriter().print("success");
			return;
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("取消失败，请联系管理员或稍后再试");
			return;
		}		
	}
	
	public List<Assign> getShareList() {
		return shareList;
	}

	public void setShareList(List<Assign> shareList) {
		this.shareList = shareList;
	}
	
	public List<Assign> getRequireList() {
		return requireList;
	}

	public void setRequireList(List<Assign> requireList) {
		this.requireList = requireList;
	}

	public Integer getAssignUserId() {
		return assignUserId;
	}

	public void setAssignUserId(Integer assignUserId) {
		this.assignUserId = assignUserId;
	}

	public String getAssignUserName() {
		return assignUserName;
	}

	public void setAssignUserName(String assignUserName) {
		this.assignUserName = assignUserName;
	}

	public Integer getAssignId() {
		return assignId;
	}

	public void setAssignId(Integer assignId) {
		this.assignId = assignId;
	}
	
}
