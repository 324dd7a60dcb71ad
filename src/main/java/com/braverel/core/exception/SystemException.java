package com.braverel.core.exception;

/**
 * Failure seen at the action layer; ExceptionInterceptor turns every exception of an action into
 * one and logs it under its code.
 */
public class SystemException extends ApplicationRuntimeException {

	private static final long serialVersionUID = -2374412208817396743L;

	/**
	 * Use this form when converting a caught exception, so it is passed on as the cause.
	 */
	public SystemException(Throwable cause) {
		super(cause);
	}

	public SystemException(String code) {
		super(code);
	}
}
