/*
 * Handles sign-in and sign-out. Login first compares the MD5 of the submitted password with the
 * stored user's, then falls back to the user service's LDAP path. Either success runs saveSession,
 * which loads the user's rights and stores the user as loginUser along with the permitted and all
 * function URL sets. A failed attempt leaves a status flag and the requested url in the session,
 * which toLoginPage removes and exposes when the login page is shown again. Cookies hold the email
 * and, when auto-login is chosen, the password's MD5, so a later visit can sign in without the
 * form.
 */
package com.braverel.action.admin;

import com.appleframework.config.core.PropertyConfigurer;
import com.braverel.action.BaseAction;
import com.braverel.core.OssFilter;
import com.braverel.db.po.TUser;
import com.braverel.service.IFunctionService;
import com.braverel.service.IUserRightService;
import com.braverel.service.IUserRoleService;
import com.braverel.service.IUserService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CookieUtil;
import com.braverel.util.EncodeUtil;
import com.braverel.util.WebSiteDictionary;

import java.util.List;
import java.util.Set;

import org.apache.struts2.ServletActionContext;

public class LoginAction extends BaseAction {

	private static final long serialVersionUID = 3765739939481293675L;

	private String email;
	private String password;
	/**
	 * Only the value "1" enables storing the password cookie.
	 */
	private String autoLogin;
	/**
	 * "1" marks a failed login, whether from missing fields or rejected credentials.
	 */
	private String loginStatus;

	private IUserService userService;
	private IUserRoleService userRoleService;
	private IUserRightService userRightService;
	private IFunctionService functionService;
	/**
	 * Page to return to after login. When it is non-empty, a successful login returns the url
	 * result instead of toIndex.
	 */
	private String url;

	@Override
	public String execute() throws Exception {
		log.info("注销时，语言：" + getRequest_language());
		return toLoginPage();
	}

	/**
	 * 显示登录页面
	 * 
	 * @return
	 * @throws Exception
	 */
	public String toLoginPage() throws Exception {
		TUser user_session = (TUser) session.get("loginUser");
		if (user_session != null) {
			saveSession(user_session);
			return "toIndex";
		} else {
			// remove both reads and clears these values, so the failure status and saved url are
			// shown once.
			loginStatus = (String) session.remove("user_login_status");
			url = (String) session.remove("user_loginTo_url");
			email = CookieUtil.getCookie(request, "email");// 获取cookie中的用户名
			password = CookieUtil.getCookie(request, "password");// 获取cookie中的密码
			// Auto-login passes the cookie password, which saveCookie wrote as an MD5 digest, to
			// findByEmailAndPassword. A missing cookie or no match simply shows the login page.
			if (!StringUtil.isEmpty(email) && !StringUtil.isEmpty(password)) {
				TUser user = userService.findByEmailAndPassword(email, password);
				if (user != null) {
					saveSession(user);
					return "toIndex";
				} else {
					return "toLoginPage";
				}
			} else {
				return "toLoginPage";
			}
		}
	}

	/**
	 * 登录操作
	 * 
	 * @return
	 * @throws Exception
	 */
	public String login() throws Exception {
		// Cookies are written before validation, so the email cookie is set even for a failed
		// attempt.
		saveCookie(autoLogin, email, password);//存储cookie

		// The url is kept in the session so it is still available when this attempt fails and the
		// login page is shown again.
		if (!StringUtil.isEmpty(url)) {
			session.put("user_loginTo_url", url);
		}

		if (StringUtil.isEmpty(email) || StringUtil.isEmpty(password)) {
			loginStatus = "1";
			session.put("user_login_status", loginStatus);
			return "toLogin";
		}

		TUser user = userService.findByEmail(email);
		// A missing local user and a hash mismatch both go to the LDAP path, which receives the
		// local user, possibly null. A null result means that path refused too.
		if (user == null || EncodeUtil.MD5(password).equals(user.getUserPass()) == false) {
			// 本地校验未通过时走LDAP认证
			TUser user_ldap = userService.saveOrUpdateByLdap(email, password, user);
			//LDAP认证失败
			if (user_ldap == null) {
				loginStatus = "1";
				session.put("user_login_status", loginStatus);
				return "toLogin";
			}
			// LDAP认证通过
			else{
				// 放入session并将相关标志删除
				saveSession(user_ldap);
				session.remove("user_login_status");
				session.remove("user_loginTo_url");
				if (!StringUtil.isEmpty(url)) {
					return "url";
				} else {
					return "toIndex";
				}
			}
		} else {
			saveSession(user);
			session.remove("user_login_status");
			session.remove("user_loginTo_url");
			if (!StringUtil.isEmpty(url)) {
				return "url";
			} else {
				return "toIndex";
			}
		}

	}

	/**
	 * Rights, the super-manager flag and module administrators are set on the user before it is
	 * stored as loginUser.
	 */
	private void saveSession(TUser user) throws Exception {
		// 用户权限：给用户设置权限
		List<Integer> customerIdList = userRightService.findCustomerIdList(user);
		List<Integer> inventoryClassIdList = userRightService.findInventoryClassIdList(user);
		user.setCustomerList(customerIdList);
		user.setInventoryClassList(inventoryClassIdList);
		user.setSuperManager(userRoleService.isSuperManager(user));
		if (user != null && user.getId() != null) {
			user.setModuleAdministrators(userRoleService.findModuleAdministrators(user.getId()));
		}
		session.put("loginUser", user);
		// Two URL sets are stored side by side: the ones this user's roles grant and every known
		// function URL.
		Set<String> functionUrlSet = userRoleService.findFunctionUrlByUser(user);
		session.put("user_authority_url", functionUrlSet);

		Set<String> allFunctionUrlSet = functionService.findAllFunctionUrl();
		session.put("all_authority_url", allFunctionUrlSet);
	}

	/**
	 * 保存cookie
	 * 
	 * @param autoLogin
	 * @param email
	 * @param password
	 */
	private void saveCookie(String autoLogin, String email, String password) {
		if (!StringUtil.isEmpty(email)) {
			response.addCookie(CookieUtil.saveCookie("email", email, request, null));
		}
		if (autoLogin != null && "1".equals(autoLogin) && !StringUtil.isEmpty(password)) {
			response.addCookie(CookieUtil.saveCookie("password", EncodeUtil.MD5(password), request, null));
		}
	}

	public String logout() throws Exception {
		email = CookieUtil.getCookie(request, "email");//获取cookie中的用户名
		// The language is read before session.clear and written back afterwards, so it survives
		// logout.
		String language = (String) ServletActionContext.getRequest().getSession().getAttribute("request_language");

		session.clear();
		ServletActionContext.getRequest().getSession().setAttribute("request_language", language);
		// Only the password cookie is expired. The email cookie stays, so toLoginPage can still
		// pre-fill the email.
		response.addCookie(CookieUtil.removeCookie("password", request));//设置cookie中的密码过期
		
		String casServer = PropertyConfigurer.getValue(WebSiteDictionary.CAS_SERVER);
		String serverName = PropertyConfigurer.getValue(WebSiteDictionary.SERVER_NAME);
		// CAS logout address with this site's name as the service parameter, handed to the view as
		// LOGOUT_URL.
		String logoutUrl = casServer + "/logout?service=" + serverName;
		
		request.getSession().removeAttribute(OssFilter.SESSION_RTS_KEY);
		request.getSession().removeAttribute(OssFilter.SESSION_CAS_KEY);
		
	    request.setAttribute("LOGOUT_URL", logoutUrl);
		
		return "toLoginPage";
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getAutoLogin() {
		return autoLogin;
	}

	public void setAutoLogin(String autoLogin) {
		this.autoLogin = autoLogin;
	}

	public void setUserService(IUserService userService) {
		this.userService = userService;
	}

	public String getLoginStatus() {
		return loginStatus;
	}

	public void setLoginStatus(String loginStatus) {
		this.loginStatus = loginStatus;
	}

	public void setUserRoleService(IUserRoleService userRoleService) {
		this.userRoleService = userRoleService;
	}

	public void setUserRightService(IUserRightService userRightService) {
		this.userRightService = userRightService;
	}

	public void setFunctionService(IFunctionService functionService) {
		this.functionService = functionService;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
