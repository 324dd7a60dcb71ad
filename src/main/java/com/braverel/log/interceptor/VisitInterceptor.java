/*
 * Struts interceptor that records one VisitLog per action request before letting the action run.
 * It reads the logged-in user from the session under "loginUser" and builds the record from the
 * servlet request: client IP, session id, headers, method, path and a capped parameter summary. It
 * then hands the record to the injected VisitLogService. Failures while recording are logged and
 * swallowed so they never block the request.
 */
package com.braverel.log.interceptor;

import com.braverel.db.po.TUser;
import com.braverel.log.Constants;
import com.braverel.log.po.VisitLog;
import com.braverel.log.service.VisitLogService;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.AbstractInterceptor;

import java.util.Date;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.StrutsStatics;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VisitInterceptor extends AbstractInterceptor{
	private static final long serialVersionUID = 1L;
	private static final Logger log = LoggerFactory.getLogger(Constants.EXCEPTION_LOGGER);
	/**
	 * Injected through the setter; if it is missing, the save call fails inside the try and is
	 * only logged.
	 */
	private VisitLogService visitLogService;

    public void setVisitLogService(VisitLogService visitLogService) {
        this.visitLogService = visitLogService;
    }
    
    @Override
    public String intercept(ActionInvocation invocation) throws Exception {
    	try {
    	// No logged-in user gives null here, and the record is still saved without user fields.
    	TUser user = (TUser) invocation.getInvocationContext().getSession().get("loginUser");
		HttpServletRequest request = (HttpServletRequest)invocation.getInvocationContext().get(StrutsStatics.HTTP_REQUEST);
		visitLogService.saveVisitLog(createVisitLog(request, user));
    	}catch (Exception e) {
			log.error("记录访问日志出错",e);
			e.printStackTrace();
			//记录日志要是抛出异常会报异常
		}
        // The action runs outside the try, so its own exceptions propagate normally.
        return  invocation.invoke();
    }
    
    private VisitLog createVisitLog(HttpServletRequest request, TUser user) {
        VisitLog visitLog = new VisitLog();
        visitLog.setUserIp(getUserIp(request));
        visitLog.setSessionId(request.getRequestedSessionId());
        visitLog.setUserAgent(request.getHeader("User-Agent"));
        visitLog.setMethod(request.getMethod());
        visitLog.setHost(request.getHeader("Host"));
        visitLog.setVisitTime(new Date());
        visitLog.setParameters(parameterToString(request));
        visitLog.setPath(request.getServletPath());
        // Anonymous requests leave userId and username unset.
        if(user!=null){
	        visitLog.setUserId(user.getId());
	        visitLog.setUsername(user.getNickName());
        }
        return visitLog;
    }
    
    /**
     * Builds "[{a=1,b=2,}]", with a comma after every pair and the password value masked as ***;
     * getParameter yields only the first value of a repeated parameter.
     */
    private String parameterToString(HttpServletRequest request) {
		StringBuilder result = new StringBuilder("[{");
		Enumeration params = request.getParameterNames();
		if (params != null) {
			for (; params.hasMoreElements();) {
				String param = params.nextElement().toString();
				result.append(param).append("=");
				if (param.equals("password")) {
					result.append("***");
				}else{
					result.append(request.getParameter(param));
				}
				result.append(",");
			}
		}
		// The body is cut to 200 characters before "}]" is appended, so the result is at most 202
		// characters and may end mid-value.
		if(result.length()>200){
		result= result.delete(200, result.length());
		}
		result.append("}]");
		return result.toString();

	}

	private String getUserIp(HttpServletRequest request) {
        //  x-forwarded-for
        String ip = request.getHeader("x-forwarded-for");
        if (ip == null || ip.length() == 0) {
            ip = request.getRemoteAddr();
        } else {
            // a proxy chain lists several addresses; keep the first one
            if (ip.length() > 15) {
                ip = ip.split(",")[0];
            }
        }
        return  ip;
    }
}
