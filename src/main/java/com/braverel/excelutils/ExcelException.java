/*
 * Checked exception for Excel processing errors, with or without a message.
 */
package com.braverel.excelutils;

public class ExcelException extends Exception {
	private static final long serialVersionUID = 1L;

	public ExcelException() {
		super();
	}
	
	public ExcelException(String msg) {
		super(msg);
	}
}
