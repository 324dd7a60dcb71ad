/*
 * Routes a logged-in VIP user by numeric status: 0 or 1 yields "noCustomer", and 2 or 3 lets the
 * action run. A missing session user or any other status goes to "toLoginPage", with the vipEmail
 * cookie value passed on and "needValidateCode" cleared.
 */
package com.braverel.core.intercepter;

import com.braverel.db.po.TVipUser;
import com.braverel.util.CookieUtil;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.MethodFilterInterceptor;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.StrutsStatics;

public class VipStateInterceptor extends MethodFilterInterceptor {
	private static final long serialVersionUID = -2778609957616413612L;

	protected String doIntercept(ActionInvocation invocation) throws Exception {
		TVipUser tvu = (TVipUser) invocation.getInvocationContext().getSession().get("loginVipUser");
		HttpServletRequest request = (HttpServletRequest) invocation.getInvocationContext().get(StrutsStatics.HTTP_REQUEST);
		String email = CookieUtil.getCookie(request, "vipEmail");

		if (tvu == null) {
			invocation.getInvocationContext().put("email", email);
			invocation.getInvocationContext().getSession().put("needValidateCode", null);

			return "toLoginPage";
		}

		// Unboxing assumes a non-null status, which VipLoginInterceptor ensures for the users it
		// stores.
		int vipUserStatus = tvu.getStatus().intValue();
		if ((vipUserStatus == 0) || (vipUserStatus == 1)) {
			return "noCustomer";
		}
		if ((vipUserStatus == 2) || (vipUserStatus == 3)) {
			return invocation.invoke();
		}

		invocation.getInvocationContext().put("email", email);
		invocation.getInvocationContext().getSession().put("needValidateCode", null);

		return "toLoginPage";
	}
}
