/*
 * Carries one approval step's display state: whether it is approved, the user involved, a
 * preformatted time-cost text and, optionally, when the approval happened.
 */
package com.braverel.payment.po;

import com.braverel.db.po.TUser;

import java.util.Date;

/**
 * 状态信息
 */
public class StatusInfo {
	
	private boolean approvaled;
	
	private TUser user;
	
	private Date approvalTime;
	
	/**
	 * Kept as text, so it is shown as given and never recomputed here.
	 */
	private String timeCost;
	
	/**
	 * Leaves approvalTime null; use the four-argument form when the approval time is known.
	 */
	public StatusInfo(boolean approvaled, TUser user, String timeCost){
		this.approvaled = approvaled;
		this.user = user;
		this.timeCost = timeCost;
	}

	public StatusInfo(boolean approvaled, TUser user, String timeCost, Date approvalTime){
		this.approvaled = approvaled;
		this.user = user;
		this.timeCost = timeCost;
		this.approvalTime = approvalTime;
	}
	
	public boolean isApprovaled() {
		return approvaled;
	}

	public void setApprovaled(boolean approvaled) {
		this.approvaled = approvaled;
	}

	public TUser getUser() {
		return user;
	}

	public void setUser(TUser user) {
		this.user = user;
	}

	public String getTimeCost() {
		return timeCost;
	}

	public void setTimeCost(String timeCost) {
		this.timeCost = timeCost;
	}

	public Date getApprovalTime() {
		return approvalTime;
	}

	public void setApprovalTime(Date approvalTime) {
		this.approvalTime = approvalTime;
	}

}
