/*
 * Struts interceptor that runs the action and turns any exception it throws into an action error
 * plus a log entry, then routes to the exception result. The logger is taken from the current
 * action's class on each call. The helper picks log level and code by exception kind:
 * ServiceException and SystemException log at error with their code, InvocationTargetException is
 * unwrapped to its target, and anything else logs at fatal.
 */
package com.braverel.core.intercepter;

import com.braverel.core.exception.ServiceException;
import com.braverel.core.exception.SystemException;
import com.braverel.share.util.StringUtil;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.ActionSupport;
import com.opensymphony.xwork2.interceptor.Interceptor;

import java.lang.reflect.InvocationTargetException;

import org.apache.log4j.Logger;

public class ExceptionInterceptor implements Interceptor {

	private static final long serialVersionUID = 7678866011304668980L;
	private static Logger logger = null;

	public void destroy() {
	}

	public void init() {
	}

	@SuppressWarnings("deprecation")
	public String intercept(ActionInvocation invocation) throws Exception {
		// The static logger is replaced on each call, so exception() logs under the class of the
		// action being intercepted.
		logger = Logger.getLogger(invocation.getAction().getClass());
		// 获取开始时间 
		long startTime = System.currentTimeMillis();
		String forward = null;
		String method = null;
		try {
			method = invocation.getProxy().getMethod();
			forward = invocation.invoke();
		} catch (Exception e) {
			// 将捕获到的异常转化成对应的自定义异常
			ActionSupport actionSupport = (ActionSupport)invocation.getAction();
			exception(e, actionSupport);
			// Caught exceptions do not propagate to the caller; the result name becomes exception
			// instead.
			forward = "exception";
		}
		// An empty result name is only logged as an error; the null or empty value is still
		// returned.
		if (StringUtil.isEmpty(forward)) {
			SystemException e = new SystemException("forward is [" + forward
					+ "]");
			logger.error(e);
		}
		long endTime = System.currentTimeMillis();
		long timeMs = endTime - startTime;
		return forward;
	}

	/**
	 * exception仅将捕获到的异常转化成对应的自定义异常
	 * 
	 * @param e
	 * @param actionSupport
	 * @throws SystemException
	 */
	@SuppressWarnings("deprecation")
	private void exception(Exception e, ActionSupport actionSupport)
			throws SystemException {
		try {
			if (e instanceof ServiceException) {
				ServiceException ex = (ServiceException) e;
				SystemException sysexc = new SystemException(e);
				actionSupport.addActionError(sysexc.getStackTrace().toString());
				logger.error(ex.getCode(), sysexc);
			} else if (e instanceof SystemException) {
				SystemException ex = (SystemException) e;
				actionSupport.addActionError(ex.getStackTrace().toString());
				logger.error(ex.getCode(), ex);
			} else if (e instanceof InvocationTargetException) {
				InvocationTargetException ex = (InvocationTargetException) e;
				// A SystemException target keeps its code and logs at error; any other target is
				// wrapped and logged at fatal with the outer exception's message.
				if (ex.getTargetException() instanceof SystemException) {
					SystemException ex2 = (SystemException) ex
							.getTargetException();
					SystemException sysexc = new SystemException(ex2);
					actionSupport
							.addActionError(sysexc.getStackTrace().toString());
					logger.error(ex2.getCode(), sysexc);
				} else {
					SystemException sysexc = new SystemException(ex
							.getTargetException());
					actionSupport
							.addActionError(sysexc.getStackTrace().toString());
					logger.fatal(ex.getMessage(), sysexc);
				}
			} else {
				SystemException sysexc = new SystemException(e);
				actionSupport.addActionError(sysexc.getStackTrace().toString());
				logger.fatal(e.getMessage(), sysexc);
			}
		} catch (Exception e2) {
			throw new SystemException(e2);
		}
	}
}
