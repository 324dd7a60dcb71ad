/*
 * Unchecked counterpart of the checked code-carrying exception: it holds an optional error code
 * and cause, and toString shows the class name, the code (null if none was given) and the cause's
 * class name when a cause exists.
 */
package com.braverel.core.exception;

public class ApplicationRuntimeException extends RuntimeException {

	private static final long serialVersionUID = -1667166798870241221L;

	private String code = null;

	protected ApplicationRuntimeException() {
		super();
	}

	public ApplicationRuntimeException(Throwable cause) {
		super(cause);
	}

	public ApplicationRuntimeException(String code) {
		this.code = code;
	}

	public ApplicationRuntimeException(String code, Throwable cause) {
		super(cause);
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	@Override
	public String toString() {
		StringBuilder string = new StringBuilder();
		string.append(this.getClass().getName());
		string.append(": error code : ");
		string.append(this.code);
		string.append(this.getCause() == null ? "" : ", cause :"
				+ this.getCause().getClass().getName());

		return string.toString();
	}

}
