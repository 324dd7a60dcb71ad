/*
 * Enforces per-URL permissions for a logged-in user, using the URL sets that UserLoginInterceptor
 * puts in the session. A request without "loginUser" goes to "toLoginPage". A URI not listed among
 * all protected function URLs passes freely; a listed one passes only if it is also in the user's
 * own set, and otherwise "rightError" is returned.
 */
package com.braverel.core.intercepter;

import com.braverel.db.po.TUser;
import com.braverel.service.IUserRoleService;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.MethodFilterInterceptor;

import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.StrutsStatics;

public class UserRightInterceptor extends MethodFilterInterceptor {
  private static final long serialVersionUID = -152557268775143186L;
  private IUserRoleService userRoleService;

  public void setUserRoleService(IUserRoleService userRoleService) {
    this.userRoleService = userRoleService;
  }

  protected String doIntercept(ActionInvocation invocation) throws Exception
  {
    TUser user = (TUser)invocation.getInvocationContext().getSession().get("loginUser");
    if (user == null)
    {
      return "toLoginPage";
    }

    HttpServletRequest request = (HttpServletRequest)invocation
      .getInvocationContext().get(StrutsStatics.HTTP_REQUEST);

    // getRequestURI includes the context path and excludes the query string, so stored function
    // URLs must match that exact form.
    String compareUrl = request.getRequestURI().toString();

    Set allFunctionUrlSet = (Set)invocation.getInvocationContext().getSession().get("all_authority_url");

    // If the session has no all-URL set, every request passes unchecked.
    if ((allFunctionUrlSet == null) || (!allFunctionUrlSet.contains(compareUrl)))
    {
      return invocation.invoke();
    }

    Set functionUrlSet = (Set)invocation.getInvocationContext().getSession().get("user_authority_url");
    if (functionUrlSet == null)
    {
      // Falls back to querying the user's function URLs when the session lacks them; the result is
      // not written back to the session.
      functionUrlSet = this.userRoleService.findFunctionUrlByUser(user);
    }

    if ((functionUrlSet == null) || (!functionUrlSet.contains(compareUrl))) {
      return "rightError";
    }

    return invocation.invoke();
  }
}
