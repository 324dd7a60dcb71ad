/*
 * Adds only a fixed serialization id to AccessBase, for contacts.
 */
package com.braverel.crm.po;

import java.io.Serializable;

public class ContactAccess extends AccessBase implements Serializable {

	private static final long serialVersionUID = 4481744408445767779L;

}
