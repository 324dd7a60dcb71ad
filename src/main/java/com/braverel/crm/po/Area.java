package com.braverel.crm.po;

import java.io.Serializable;

/**
 * A CRM region name (T_CRM_Region), read for the region suggestions.
 */
public class Area implements Serializable {

	/**
	 * Changing this value stops Area objects serialized under the old value from being read back.
	 */
	private static final long serialVersionUID = -38136363321271273L;

	/**
	 * Only the name is held, so two Area objects with the same name cannot be told apart.
	 */
	private String region;

	public Area() {
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

}
