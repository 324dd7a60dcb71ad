/*
 * Base class for the admin actions, giving their pages the logged-in user's permissions and
 * request details. It reads the user stored in the session under "loginUser" and the request URI,
 * and asks the function service for that user's functions grouped by system, the list of systems
 * and the menu for the current address. Each of these lists is loaded on first use and cached in a
 * field for the rest of the action's life. getUserOwnSystem builds on getUserOwnFunction.
 * getParent returns null so that approval subclasses can supply their own table name.
 */
package com.braverel.action.admin;

import com.braverel.action.BaseAction;
import com.braverel.approval.po.Comment;
import com.braverel.db.po.TFunction;
import com.braverel.db.po.TSystem;
import com.braverel.db.po.TUser;
import com.braverel.service.IFunctionService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.http.Cookie;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 所有后台Action的基类
 * 统一出执行管理的权限控制
 */
public class AdminBaseAction extends BaseAction {

	private static final long serialVersionUID = 2694800025582606119L;
	
	
	@Autowired 
	private IFunctionService functionService;
	
	//当前用户所拥有的权限
	protected Map<TSystem,List<TFunction>> userOwnFunction;
	//当前访问的菜单栏
	protected List<TFunction> userOwnMenu;
	//当前用户所拥有的系统级别菜单
	protected List<TSystem> userOwnSystem;
	
	protected TUser currentUser;//当前登录用户信息
	
	protected List<Comment> comments;//流程备注信息
	
	public Map<TSystem,List<TFunction>> getUserOwnFunction() throws Exception {
		// An empty map is treated like no map, so a user with no functions causes a new query on
		// every call. Needs a user in the session under "loginUser".
		if(userOwnFunction == null||userOwnFunction.isEmpty()){
			//先从session里拿
			TUser loginUser=(TUser)session.get("loginUser");
			userOwnFunction=functionService.findByUserId(loginUser.getId());
		}
		return userOwnFunction;
	}
	public List<TSystem> getUserOwnSystem() throws Exception {
		// Built once per action. setChecked changes the same TSystem objects that are keys of
		// userOwnFunction, so the flag also shows through that map.
		if(userOwnSystem==null){
			if(userOwnFunction==null||userOwnFunction.isEmpty()){
				userOwnFunction=getUserOwnFunction();
			}
			userOwnSystem=new ArrayList<TSystem>();
			// Looks up the function behind the current request URI; if none matches, fun is null
			// and no system is marked as checked.
			TFunction fun=functionService.findByUrl(getReqeustUrlString());
			for (TSystem sys : userOwnFunction.keySet()) {
				// Null keys in the function map are skipped rather than added to the list.
				if(sys==null){
					continue;
				}
				if(fun!=null&&sys.getId().equals(fun.getSystemId())){
					sys.setChecked(true);
				}
				userOwnSystem.add(sys);
			}
		}
		return userOwnSystem;
	}
	//根据当前请求地址获取用户菜单
	public List<TFunction> getUserOwnMenu() throws Exception{
		// Unlike getUserOwnFunction, this returns null when there is no logged-in user instead of
		// querying.
		if(getSessionUser()==null){
			return null;
		}
		if(userOwnMenu==null){
			userOwnMenu=functionService.findByUserAndUrl(getReqeustUrlString(), getSessionUser().getId());
		}
		return userOwnMenu;
	}
	public String getReqeustUrlString(){
		return request.getRequestURI().toString();
	}
	public TUser getSessionUser(){
		TUser user=(TUser)session.get("loginUser");
		return user;
	}
	//获取当前系统时间的毫秒数
	public long getCogobuyNowTime(){
		return new Date().getTime();
	}	
	//获取当前系统时间
	public Date getCogobuyNowDate() {
		return new Date();
	}
	/**
	 * 获取当前请求过来的cookie值
	 */
	public String getCookieMsg(){
		// Cookies a=1 and b=2 give "  a  :  1  b  :  2". With no cookies, or only null entries,
		// the result is an empty string.
		StringBuffer cookieMsg = new StringBuffer ("");
		Cookie[] cookies = request.getCookies();
		if(cookies!=null){
			for (Cookie cookie : cookies) {
				if(cookie != null){
					cookieMsg.append("  ")
					.append(cookie.getName())
					.append("  :  ")
					.append(cookie.getValue())
					;
				}
			}
		}
		return cookieMsg.toString();
	}
	
	public TUser getCurrentUser() {
		return currentUser;
	}
	public void setCurrentUser(TUser currentUser) {
		this.currentUser = currentUser;
	}
	public List<Comment> getComments() {
		return comments;
	}
	public void setComments(List<Comment> comments) {
		this.comments = comments;
	}

	
	/**
	 * 流程主单据表名，由各审批Action覆盖
	 */
	public String getParent() {
		return null;
	}
}
