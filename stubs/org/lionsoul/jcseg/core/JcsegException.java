/*
 * Stand-in for the old jcseg exception class org.lionsoul.jcseg.core.JcsegException, which the served
 * jcseg-core versions no longer hold: the checked exception the customer service declares.
 */
package org.lionsoul.jcseg.core;

public class JcsegException extends Exception {

	private static final long serialVersionUID = 1L;

	public JcsegException(String message) {
		super(message);
	}
}
