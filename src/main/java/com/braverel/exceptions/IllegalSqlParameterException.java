/*
 * Checked exception for bad SQL parameters; the constructors forward a message, a cause or both to
 * Exception, and the fixed serialVersionUID keeps serialized forms matching.
 */
package com.braverel.exceptions;

public class IllegalSqlParameterException extends Exception {

	private static final long serialVersionUID = 6043104630392651544L;

	public IllegalSqlParameterException() {
        super();
    }

    public IllegalSqlParameterException(String message) {
        super(message);
    }

    public IllegalSqlParameterException(Throwable cause) {
        super(cause);
    }

    public IllegalSqlParameterException(String message, Throwable cause) {
        super(message, cause);
    }

}
