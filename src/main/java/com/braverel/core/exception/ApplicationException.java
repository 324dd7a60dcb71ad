/*
 * Checked exception carrying an optional error code alongside an optional cause; toString prints
 * the class name, the code (null when unset) and, if a cause exists, only the cause's class name,
 * not its message.
 */
package com.braverel.core.exception;

public class ApplicationException extends Exception {

	private static final long serialVersionUID = -3058620767832541861L;

	private String code = null;

	protected ApplicationException() {
		super();
	}

	public ApplicationException(Throwable cause) {
		super(cause);
	}

	public ApplicationException(String code) {
		this.code = code;
	}

	public ApplicationException(String code, Throwable cause) {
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
