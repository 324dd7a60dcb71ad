/*
 * Guards Struts actions by requiring a "loginUser" in the session, and tries to establish one
 * before giving up. A user already in the session passes straight through. If any of the partyu,
 * partyt and partyh parameters is missing, the user is looked up from the email and password
 * cookies. When all three are present, the request is treated as a signed link from another
 * platform and checked for expiry and for an MD5 hash. A successful login stores the user and two
 * URL sets in the session, which UserRightInterceptor reads later; every failure returns
 * "toLoginPage".
 */
package com.braverel.core.intercepter;

import com.braverel.db.po.TUser;
import com.braverel.service.IFunctionService;
import com.braverel.service.IUserRightService;
import com.braverel.service.IUserRoleService;
import com.braverel.service.IUserService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;
import com.braverel.util.CookieUtil;
import com.braverel.util.EncodeUtil;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.MethodFilterInterceptor;

import java.util.Date;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.struts2.ServletActionContext;
import org.apache.struts2.StrutsStatics;

public class UserLoginInterceptor extends MethodFilterInterceptor {
  private static final long serialVersionUID = 2801543772827141913L;
  private static final Logger log = Logger.getLogger(UserLoginInterceptor.class);
  /**
   * These services are set through the setters below and must be injected before doIntercept runs,
   * since it calls them without null checks.
   */
  private IUserService userService;
  private IUserRoleService userRoleService;
  private IFunctionService functionService;
  private IUserRightService userRightService;

  public void setUserRightService(IUserRightService userRightService) {
    this.userRightService = userRightService;
  }

  public void setFunctionService(IFunctionService functionService) {
    this.functionService = functionService;
  }

  public void setUserRoleService(IUserRoleService userRoleService) {
    this.userRoleService = userRoleService;
  }

  public void setUserService(IUserService userService) {
    this.userService = userService;
  }

  /**
   * Runs only for the action methods that the MethodFilterInterceptor base does not exclude.
   */
  protected String doIntercept(ActionInvocation invocation) throws Exception {
    // The server name is stored as a request attribute before any check, so it is present on every
    // outcome, including the login redirect.
    String serverName = ServletActionContext.getRequest().getServerName();
    ServletActionContext.getRequest().setAttribute("serverName", serverName);

    String language = (String) ServletActionContext.getRequest().getSession().getAttribute("request_language");
    // Keeps any existing session language and defaults it to "cn" when it is missing or empty, so
    // after this block the session always holds a non-empty language.
    if (!StringUtil.isEmpty(language))
      ServletActionContext.getRequest().getSession().setAttribute("request_language", language);
    else {
      ServletActionContext.getRequest().getSession().setAttribute("request_language", "cn");
    }
    language = (String) ServletActionContext.getRequest().getSession().getAttribute("request_language");

    HttpServletRequest request = (HttpServletRequest) invocation.getInvocationContext().get(StrutsStatics.HTTP_REQUEST);
    TUser user_session = (TUser) invocation.getInvocationContext().getSession().get("loginUser");
    if (user_session != null) {
      return invocation.invoke();
    }
    String partyu = request.getParameter("partyu");
    String partyt = request.getParameter("partyt");
    String partyh = request.getParameter("partyh");
    // A missing or empty value in any one of the three link parameters sends the request down the
    // cookie path; only a complete set uses the signed-link path.
    if ((StringUtil.isEmpty(partyu)) || (StringUtil.isEmpty(partyt)) || (StringUtil.isEmpty(partyh))) {
      String emailForCookie = CookieUtil.getCookie(request, "email");
      String passwordForCookie = CookieUtil.getCookie(request, "password");
      if ((!StringUtil.isEmpty(emailForCookie)) && (!StringUtil.isEmpty(passwordForCookie))) {
        TUser user = this.userService.findByEmailAndPassword(emailForCookie, passwordForCookie);
        // Before being stored, the cookie user is given customer and inventory-class lists, the
        // super-manager flag and module administrators; the function URL sets placed in the
        // session feed UserRightInterceptor.
        if (user != null) {
          List customerIdList = this.userRightService.findCustomerIdList(user);
          List inventoryClassIdList = this.userRightService.findInventoryClassIdList(user);
          user.setCustomerList(customerIdList);
          user.setInventoryClassList(inventoryClassIdList);
          user.setSuperManager(this.userRoleService.isSuperManager(user));
          user.setModuleAdministrators(this.userRoleService.findModuleAdministrators(user.getId()));
          invocation.getInvocationContext().getSession().put("loginUser", user);
          Set functionUrlSet = this.userRoleService.findFunctionUrlByUser(user);
          invocation.getInvocationContext().getSession().put("user_authority_url", functionUrlSet);
          Set allFunctionUrlSet = this.functionService.findAllFunctionUrl();
          invocation.getInvocationContext().getSession().put("all_authority_url", allFunctionUrlSet);
          return invocation.invoke();
        }

      }

      // Rebuilds the full requested address, adding "?" and the query string only when one exists,
      // so the login page can send the user back afterwards; the cookie email, possibly null,
      // prefills the form.
      StringBuffer url = request.getRequestURL();
      if (!StringUtil.isEmpty(request.getQueryString())) {
        url.append("?").append(request.getQueryString());
      }
      invocation.getInvocationContext().put("url", url.toString());
      invocation.getInvocationContext().put("email", emailForCookie);
      return "toLoginPage";
    } else {
      log.info("Session 过期,从第三方平台链接进入：" + converRequestHead(request));
      log.info("partyu=" + partyu + "| partyt=" + partyt + "| partyh=" + partyh);
      String nowDate = CommonUtil.getDateString(new Date(), "yyyyMMddHHmmss");
      // Both strings are in yyyyMMddHHmmss form, and a negative result from
      // CommonUtil.compareDateString is treated as an expired link, which is refused.
      int compareResult = CommonUtil.compareDateString(partyt, nowDate);
      if (compareResult < 0) {
        log.info("从第三方平台链接进入,链接过期：partyt=" + partyt + "| nowDate=" + nowDate);
        return "toLoginPage";
      }
      // The expected hash is the MD5 of partyu, a hyphen and partyt; for partyu "u" and partyt "t"
      // the input is "u-t", and partyh must equal the result, ignoring letter case.
      String localMD5 = EncodeUtil.singleMD5(new StringBuilder().append(partyu).append("-").append(partyt).toString());
      if (!localMD5.equalsIgnoreCase(partyh)) {
        log.info("从第三方平台链接进入,验证码不正确：partyh=" + partyh);
        return "toLoginPage";
      }
      // Unlike the cookie path, this path does not load customer or inventory-class lists; an
      // unknown email also ends at the login page.
      TUser user = this.userService.findByEmail(partyu);
      if (user != null) {
        user.setSuperManager(this.userRoleService.isSuperManager(user));
        user.setModuleAdministrators(this.userRoleService.findModuleAdministrators(user.getId()));
        invocation.getInvocationContext().getSession().put("loginUser", user);
        Set functionUrlSet = this.userRoleService.findFunctionUrlByUser(user);
        invocation.getInvocationContext().getSession().put("user_authority_url", functionUrlSet);
        Set allFunctionUrlSet = this.functionService.findAllFunctionUrl();
        invocation.getInvocationContext().getSession().put("all_authority_url", allFunctionUrlSet);
        return invocation.invoke();
      }
      return "toLoginPage";
    }
  }

  private String converRequestHead(HttpServletRequest request)
  {
    // Builds a single log line of client IP, User-Agent, Referer and request URL; a header absent
    // from the request appears as "null" because StringBuffer.append writes null that way.
    if (request == null) {
      return null;
    }
    StringBuffer sb = new StringBuffer();
    sb.append("IP=").append(request.getRemoteAddr()).append("| User-Agent=")
      .append(request.getHeader("User-Agent")).append("| Referer=").append(request.getHeader("Referer"))
      .append("| URL=").append(request.getRequestURL());
    return sb.toString();
  }
}
