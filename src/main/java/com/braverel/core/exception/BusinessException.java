package com.braverel.core.exception;

/**
 * Expected rule violation raised by service code; ServiceExceptionInterceptor only logs it as a
 * warning and rethrows it unchanged.
 */
public class BusinessException extends ApplicationRuntimeException {

	private static final long serialVersionUID = -4761329560457146210L;

	/**
	 * Takes only a code. No constructor here carries a cause.
	 */
	public BusinessException(String code) {
		super(code);
	}
}
