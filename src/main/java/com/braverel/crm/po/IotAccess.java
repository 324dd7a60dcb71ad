/*
 * Adds only a fixed serialization id to AccessBase, for IoT records.
 */
package com.braverel.crm.po;

import java.io.Serializable;

public class IotAccess extends AccessBase implements Serializable{

	private static final long serialVersionUID = -7043692850821086543L;

}
