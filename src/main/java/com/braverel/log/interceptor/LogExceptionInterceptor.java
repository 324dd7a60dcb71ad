/*
 * Struts interceptor that wraps the rest of the action chain. It logs any exception to the
 * exception logger together with the requested servlet path, then rethrows it so the usual error
 * handling still runs.
 */
package com.braverel.log.interceptor;

import com.braverel.log.Constants;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.AbstractInterceptor;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.StrutsStatics;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogExceptionInterceptor extends AbstractInterceptor {

    private static Logger exceptionLog = LoggerFactory.getLogger(Constants.EXCEPTION_LOGGER);

    @Override
    public String intercept(ActionInvocation invocation) throws Exception {
        String result;
        try {
            result = invocation.invoke();
        } catch (Exception e) {
        	// The request is read from the action context only on failure.
        	exceptionLog.error("Exception happened when visit the uri \""+
        			((HttpServletRequest)invocation.getInvocationContext().get(StrutsStatics.HTTP_REQUEST)).getServletPath()+"\"", e);
        	throw e;
        }
        return result;
    }
}
