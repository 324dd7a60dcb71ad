/*
 * AspectJ advice methods that log method entry with each argument's class and value, and method
 * exit after a normal return; the throw and plain-after hooks do nothing.
 */
package com.braverel.core.intercepter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.aspectj.lang.JoinPoint;

/**
 * 拦截器
 * 
 */
public class LogAdvice {

	/**
	 * Shared static logger: logBefore replaces it with one for the current target class, and
	 * logExitAfterReturn reuses whatever was last set, creating one only when none exists yet.
	 */
	private static Log log = null;

	public void logBefore(JoinPoint joinPoint) {
		log = LogFactory.getLog(joinPoint.getTarget().getClass());

		log.info("Beginning method: " + getMethodLogContent(joinPoint));

		for (int i = 0; i < joinPoint.getArgs().length; i++) {
			Object parameter = joinPoint.getArgs()[i];
			if (parameter == null) {
				log.info("param[" + i + "] " + " " + "unknown type" + ": "
						+ "null");
			} else {
				log.info("param[" + i + "] " + " "
						+ parameter.getClass().getName() + ": " + parameter);
			}
		}
	}

	public void logAfter(JoinPoint joinPoint) {

	}

	public void logExitAfterReturn(JoinPoint joinPoint) {
		if (log == null) {
			log = LogFactory.getLog(joinPoint.getTarget().getClass());
		}
		log.info("Ending method: " + getMethodLogContent(joinPoint));
	}

	public void logAfterThrow(JoinPoint joinPoint) {

	}

	private String getMethodLogContent(JoinPoint joinPoint) {
		StringBuffer sb = new StringBuffer();
		sb.append(joinPoint.getTarget().getClass());
		sb.append(".");
		sb.append(joinPoint.getSignature().getName());
		sb.append("()");
		return sb.toString();
	}

}
