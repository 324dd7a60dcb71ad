/*
 * Byte flags 1 for yes and 0 for no, the same values as the byte pair in TCaConstants.
 */
package com.braverel.approval.po;

public class TCostLimitConstants {

    public static final Byte BYTE_YES = 1;
    
    public static final Byte BYTE_NO = 0;
	
}
