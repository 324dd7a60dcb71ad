/*
 * Adds only a fixed serialization id to AccessBase, for visit reports.
 */
package com.braverel.crm.po;

import java.io.Serializable;

public class VisitReportAccess extends AccessBase implements Serializable {

	private static final long serialVersionUID = -6265950717790967583L;

}
