package com.braverel.db.po;

/**
 * Kinds of serial numbers handed out by ISerialService; each kind keeps its own sequence in
 * TSerial, under the code getType() returns.
 */
public enum TSerialType {

	/**
	 * Codes are constant names: renaming one starts a fresh sequence, while reordering the list
	 * changes nothing stored.
	 */
	APPROVAL_PAYMENT,
	BUDGET,
	CHANGE_CA,
	CHECK,
	COST_AIRPLANE,
	COST_CAR,
	COST_DAILY,
	COST_DEPT,
	COST_TRAVEL,
	CUSTOMER_ACCOUNT,
	CUSTOMS_APPLY,
	D8_REPORT,
	DIMISSION,
	EDP_PORTAL,
	EMPLOYEE,
	ERP_OPERRATE,
	EXCESS_SHIPPING,
	FILE_ACCESS,
	FORWARDER,
	FUN_TEST_RELEASE,
	HR_CARD,
	INVOICE,
	IOT_ORDER,
	IT_EQUIPMENT,
	IT_PROJECT,
	IT_SUPPLIES,
	NODE,
	O2O_ASSESS,
	OVERCOST,
	PR,
	PROJECT,
	RECEIPT,
	SALES_ORDER,
	STAFF_ENROLLING,
	STATIONERY,
	SUNSHINE,
	TASKCRAD,
	VENDOR_REGISTER;

	/**
	 * The code stored in TSerial.type: the constant's name.
	 */
	public String getType() {
		return name();
	}
}
