/*
 * Plain holder pairing a month string with the list of TCostAirPlane entries recorded for it.
 */
package com.braverel.approval.po;

import java.util.ArrayList;

public class AirStatistics {
	private String month; //月份
	private ArrayList<TCostAirPlane> airPlanes; //航线

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	/**
	 * Returns the held list itself rather than a copy.
	 */
	public ArrayList<TCostAirPlane> getAirPlanes() {
		return airPlanes;
	}

	public void setAirPlanes(ArrayList<TCostAirPlane> airPlanes) {
		this.airPlanes = airPlanes;
	}

}
