/*
 * Names five access kinds as plain constants with no fields.
 */
package com.braverel.crm.po;

public enum AccessType {
	CREATE, SHARE, ALLOT, REQUIRE,SELECT
}
