/*
 * Adds only a fixed serialization id to AccessBase, for projects.
 */
package com.braverel.crm.po;

import java.io.Serializable;

public class ProjectAccess extends AccessBase implements Serializable {

	private static final long serialVersionUID = -7043692850821086887L;

}
