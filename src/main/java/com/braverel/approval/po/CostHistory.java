/*
 * Groups monthly cost figures as parallel lists. months holds the labels, and each BigDecimal list
 * holds one expense category: four daily categories, four travel categories, others, and a sums
 * list. The amount at position i in each list goes with months.get(i), but nothing here checks
 * that the lists have equal length, so whoever fills the object must append to every list for each
 * month. Setters keep the caller's list itself rather than a copy, so later changes to that list
 * show through the getters.
 */
package com.braverel.approval.po;

import java.math.BigDecimal;
import java.util.ArrayList;

public class CostHistory {

	private ArrayList<String> months;

	private ArrayList<BigDecimal> dailyEnter;
	private ArrayList<BigDecimal> dailyTraffic;
	private ArrayList<BigDecimal> dailyCommunication;
	private ArrayList<BigDecimal> dailyGift;

	private ArrayList<BigDecimal> travelEnter;
	private ArrayList<BigDecimal> travelTransport;
	private ArrayList<BigDecimal> travelStay;
	private ArrayList<BigDecimal> travelTicket;
	private ArrayList<BigDecimal> others;

	/**
	 * sums is separate from the category lists, and no code here adds the categories into it. It
	 * holds only what whoever filled it put there.
	 */
	private ArrayList<BigDecimal> sums;

	public ArrayList<String> getMonths() {
		return months;
	}

	public void setMonths(ArrayList<String> months) {
		this.months = months;
	}

	public ArrayList<BigDecimal> getDailyEnter() {
		return dailyEnter;
	}

	public void setDailyEnter(ArrayList<BigDecimal> dailyEnter) {
		this.dailyEnter = dailyEnter;
	}

	public ArrayList<BigDecimal> getDailyTraffic() {
		return dailyTraffic;
	}

	public void setDailyTraffic(ArrayList<BigDecimal> dailyTraffic) {
		this.dailyTraffic = dailyTraffic;
	}

	public ArrayList<BigDecimal> getDailyCommunication() {
		return dailyCommunication;
	}

	public void setDailyCommunication(ArrayList<BigDecimal> dailyCommunication) {
		this.dailyCommunication = dailyCommunication;
	}

	public ArrayList<BigDecimal> getDailyGift() {
		return dailyGift;
	}

	public void setDailyGift(ArrayList<BigDecimal> dailyGift) {
		this.dailyGift = dailyGift;
	}

	public ArrayList<BigDecimal> getTravelEnter() {
		return travelEnter;
	}

	public void setTravelEnter(ArrayList<BigDecimal> travelEnter) {
		this.travelEnter = travelEnter;
	}

	public ArrayList<BigDecimal> getTravelTransport() {
		return travelTransport;
	}

	public void setTravelTransport(ArrayList<BigDecimal> travelTransport) {
		this.travelTransport = travelTransport;
	}

	public ArrayList<BigDecimal> getTravelStay() {
		return travelStay;
	}

	public void setTravelStay(ArrayList<BigDecimal> travelStay) {
		this.travelStay = travelStay;
	}

	public ArrayList<BigDecimal> getTravelTicket() {
		return travelTicket;
	}

	public void setTravelTicket(ArrayList<BigDecimal> travelTicket) {
		this.travelTicket = travelTicket;
	}

	public ArrayList<BigDecimal> getOthers() {
		return others;
	}

	public void setOthers(ArrayList<BigDecimal> others) {
		this.others = others;
	}

	public ArrayList<BigDecimal> getSums() {
		return sums;
	}

	public void setSums(ArrayList<BigDecimal> sums) {
		this.sums = sums;
	}

	
}
