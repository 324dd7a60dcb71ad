/*
 * Adds only a fixed serialization id to AccessBase, for customers.
 */
package com.braverel.crm.po;

import java.io.Serializable;

public class CustomerAccess extends AccessBase implements Serializable {

	private static final long serialVersionUID = -2966531888964589673L;

}
