/*
 * Holds the module key that VisitReportDao passes to isModuleAdministrator.
 */
package com.braverel.crm.po;

public class CRMConstants {
	
	public static String CRM_DATA_REPORT  = "CRM_DATA_REPORT";
	
}
