package com.braverel.core.exception;

/**
 * Failure inside the service layer. ServiceExceptionInterceptor wraps every non-business
 * throwable of a service method in one; being unchecked, it passes through service methods
 * that declare no exceptions.
 */
public class ServiceException extends ApplicationRuntimeException {

	private static final long serialVersionUID = 3515327286151524876L;

	/**
	 * Use this form when wrapping, so the original throwable is passed on as the cause.
	 */
	public ServiceException(Throwable cause) {
		super(cause);
	}

	/**
	 * Use this form for failures that have no underlying throwable.
	 */
	public ServiceException(String code) {
		super(code);
	}
}
