/*
 * Requires a "loginVipUser" in the session for VIP pages, restoring it from the vipUserId and
 * vipPassword cookies when it is absent. A cookie user is accepted only if found, not deleted and
 * with a non-null status. Otherwise the requested URL and the vipEmail cookie value are passed on
 * to the login page.
 */
package com.braverel.core.intercepter;

import com.braverel.db.po.TVipUser;
import com.braverel.service.IVipUserService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CookieUtil;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.MethodFilterInterceptor;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.StrutsStatics;

public class VipLoginInterceptor extends MethodFilterInterceptor {
  private static final long serialVersionUID = 2801543772827141913L;

  private IVipUserService vipUserService;

  public void setVipUserService(IVipUserService vipUserService)
  {
    this.vipUserService = vipUserService;
  }

  protected String doIntercept(ActionInvocation invocation) throws Exception
  {
    TVipUser tvu = (TVipUser)invocation.getInvocationContext().getSession().get("loginVipUser");
    if (tvu != null) {
      return invocation.invoke();
    }
    HttpServletRequest request = (HttpServletRequest)invocation.getInvocationContext().get(StrutsStatics.HTTP_REQUEST);
    String email = CookieUtil.getCookie(request, "vipEmail");
    String idForCookie = CookieUtil.getCookie(request, "vipUserId");
    String passwordForCookie = CookieUtil.getCookie(request, "vipPassword");

    if ((!StringUtil.isEmpty(idForCookie)) && (!StringUtil.isEmpty(passwordForCookie))) {
      // A non-numeric vipUserId cookie makes Integer.parseInt throw NumberFormatException, which
      // propagates out of this method.
      TVipUser vipUser = this.vipUserService.findByIdAndPassword(Integer.parseInt(idForCookie), passwordForCookie);
      // The non-null status check lets VipStateInterceptor unbox the status of any user stored
      // here.
      if ((vipUser != null) && (this.vipUserService.isNotDeleted(vipUser)) && (vipUser.getStatus() != null)) {
        invocation.getInvocationContext().getSession().put("loginVipUser", vipUser);
        return invocation.invoke();
      }

    }

    StringBuffer url = request.getRequestURL();
    if (!StringUtil.isEmpty(request.getQueryString()))
    {
      url.append("?").append(request.getQueryString());
    }
    invocation.getInvocationContext().put("url", url.toString());
    invocation.getInvocationContext().put("email", email);
    // Clears "needValidateCode" in the session before the login page is shown.
    invocation.getInvocationContext().getSession().put("needValidateCode", null);

    return "toLoginPage";
  }
}
