/*
 * Names three special permission keys as plain constants with no fields.
 */
package com.braverel.crm.po;

public enum SpecialAccessName {
	
	EXPORT_IOT, ALLOT_IOT,ADD_SELECT_IOT;

}
