/*
 * Checked exception for data-access failures; each constructor hands its message, its cause or
 * both straight to Exception.
 */
package com.braverel.exceptions;

public class GlobalDataAccessException extends Exception{

    public GlobalDataAccessException() {
        super();
    }

    public GlobalDataAccessException(String message) {
        super(message);
    }

    public GlobalDataAccessException(Throwable cause) {
        super(cause);
    }

    public GlobalDataAccessException(String message, Throwable cause) {
        super(message, cause);
    }

}
