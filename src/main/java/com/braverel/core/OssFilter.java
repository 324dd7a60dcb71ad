/*
 * Servlet filter that, for paths not excluded, rebuilds the login session from a CAS assertion
 * already in the session when no loginUser attribute is present. init builds the exclusion matcher
 * from the filter's init parameter plus a configured property. doFilter reads the assertion's
 * principal name, looks the user up by email and calls saveSession, which attaches customer and
 * inventory-class lists, the super-manager flag, module administrators and two URL sets to the
 * session. The chain is continued on both the excluded and the normal path.
 */
package com.braverel.core;

import com.appleframework.config.core.PropertyConfigurer;
import com.braverel.db.po.TUser;
import com.braverel.service.IFunctionService;
import com.braverel.service.IUserRightService;
import com.braverel.service.IUserRoleService;
import com.braverel.service.IUserService;

import java.io.IOException;
import java.util.List;
import java.util.Set;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.jasig.cas.client.filter.CasFilter;
import org.jasig.cas.client.util.AbstractConfigurationFilter;
import org.jasig.cas.client.util.RequestURIFilter;
import org.jasig.cas.client.util.ServletUtil;
import org.jasig.cas.client.validation.Assertion;

/**
 * 过滤器：session中存在CAS认证信息但没有登录用户时，<br/>
 * 根据认证用户名重新建立用户session和相应的权限缓存。
 */
public class OssFilter extends AbstractConfigurationFilter{
	
	public static String SESSION_RTS_KEY = "CAS_USER_RIGHTS_CITY";
	/**
	 * Session attribute under which the CAS assertion is expected; its presence is what triggers
	 * the rebuild.
	 */
	public static String SESSION_CAS_KEY = "_const_cas_assertion_";
	
	protected RequestURIFilter excludeFilter;
	
	private String exclusions = null;
	
	@Override
	public void destroy() {
	}
	
	/**
	 * True only when init has built a matcher and it matches the path; before init every path
	 * counts as not excluded.
	 */
	public boolean isExcluded(String path) {
		// 如果过滤器存在，且路径满足条件，则返回true
		if (excludeFilter != null && excludeFilter.matches(path)) {
			return true;
		}
		return false;
	}
	
	@Override
	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain filterChain) throws IOException, ServletException {
		HttpServletRequest httpRequest = (HttpServletRequest) request;
		
		String path = ServletUtil.getResourcePath(httpRequest);
		
		// 如果该路径是被排除的，则继续下一个过滤
		if (isExcluded(path)) {
			filterChain.doFilter(request, response);
			return;
		}
		
		Object casAssertionObject = httpRequest.getSession().getAttribute(SESSION_CAS_KEY);
		if(casAssertionObject != null) {
			TUser user = (TUser)httpRequest.getSession().getAttribute("loginUser");
			if (user == null) {
				Assertion assertion= (Assertion)casAssertionObject;
				String username = assertion.getPrincipal().getName();
				IUserService userService = (IUserService)SpringUtility.getBean(IUserService.class);
				// If the lookup or saveSession throws, the error is only printed; when this
				// happens before saveSession stores loginUser, that attribute stays unset and the
				// next request tries the rebuild again.
				try {
					user = userService.findByEmail(username);
					saveSession(user, httpRequest.getSession());
				} catch (Exception e) {
					e.printStackTrace();
				}
				httpRequest.getSession().setAttribute(CasFilter.SESSION_USER_KEY, user);
			}
		} 
		
		filterChain.doFilter(request, response);
	}
	
	/**
	 * Rights lists and flags are set on the user before it is stored as loginUser, so the stored
	 * object already carries them; the two URL sets are stored after it.
	 */
	private void saveSession(TUser user, HttpSession session) throws Exception {
		IUserRoleService userRoleService = (IUserRoleService)SpringUtility.getBean(IUserRoleService.class);
		IUserRightService userRightService = (IUserRightService)SpringUtility.getBean(IUserRightService.class);
		IFunctionService functionService = (IFunctionService)SpringUtility.getBean(IFunctionService.class);
		List<Integer> customerIdList = userRightService.findCustomerIdList(user);
		List<Integer> inventoryClassIdList = userRightService.findInventoryClassIdList(user);
		user.setCustomerList(customerIdList);
		user.setInventoryClassList(inventoryClassIdList);
		user.setSuperManager(userRoleService.isSuperManager(user));
		if (user != null && user.getId() != null) {
			user.setModuleAdministrators(userRoleService.findModuleAdministrators(user.getId()));
		}
		session.setAttribute("loginUser", user);
		Set<String> functionUrlSet = userRoleService.findFunctionUrlByUser(user);
		session.setAttribute("user_authority_url", functionUrlSet);
		Set<String> allFunctionUrlSet = functionService.findAllFunctionUrl();
		session.setAttribute("all_authority_url", allFunctionUrlSet);
	
	}

	@Override
	public void init(FilterConfig filterConfig) throws ServletException {
		// The matcher pattern joins the init parameter and the filter.exclusions property with a
		// comma; an absent value is concatenated as the text null.
		setExclusions(getPropertyFromInitParams(filterConfig, "exclusions", null));
		String filterExclusions = this.exclusions+","+PropertyConfigurer.getValue("filter.exclusions");
		excludeFilter = new RequestURIFilter(filterExclusions);
	}
	
	public void setExclusions(String exclusions) {
		this.exclusions = exclusions;
	}

}
