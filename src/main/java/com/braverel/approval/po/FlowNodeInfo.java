/*
 * Builds a display view of one approval step from a FlowApprovalProcess. It copies the approved
 * state, the approver and the two timestamps. For middle steps it also formats how long the step
 * has taken. The constructor does all the work, and the setters only overwrite its results.
 */
package com.braverel.approval.po;

import com.braverel.db.po.TUser;

import java.io.Serializable;
import java.util.Date;

public class FlowNodeInfo implements Serializable {

	/**
	 * 审批流程流转数据
	 */
	private static final long serialVersionUID = -5247455589855738239L;

	private boolean approvaled;
	private TUser user;
	private Date approvalTime;
	private Date preApprovalTime;
	private String timeCost;

	/**
	 * A null fap leaves approvaled false and every other field null. For a non-start, non-end step
	 * that has preApprovalTime, now is used as the end while approvalTime is null, so now must
	 * then be non-null.
	 */
	public FlowNodeInfo(FlowApprovalProcess fap, Date now) {
		super();
		if (fap != null) {
			this.approvaled = FlowApprovalConstants.BYTE_YES.equals(fap.getIsApproval());
			this.user = fap.getApprovalUser();
			this.approvalTime = fap.getApprovalTime();
			this.preApprovalTime = fap.getPreApprovalTime();
			if (!FlowApprovalConstants.FLAG_START.equals(fap.getFlag())
					&& !FlowApprovalConstants.FLAG_END.equals(fap.getFlag())) {
				if (fap.getPreApprovalTime()!= null) {
					if (fap.getApprovalTime() != null) {
						this.timeCost = timeDiff(fap.getPreApprovalTime(), fap.getApprovalTime());
					} else {
						this.timeCost = timeDiff(fap.getPreApprovalTime(), now);
					}
				}
			}
		}
	}

	/**
	 * The result is truncated to whole minutes. Example: a gap of 97,500,000 ms gives days 1,
	 * hours 27-24=3 and minutes 1625-1440-180=5, so the text is 1天3小时5分. Hours print as 0小时 when
	 * days is positive and are dropped when both are 0. A negative gap prints only its minutes
	 * part.
	 */
	private String timeDiff(Date start, Date end) {
		long diff = end.getTime() - start.getTime();
		long days = diff / (1000 * 60 * 60 * 24);
		long hours = (diff / (1000 * 60 * 60) - days * 24);
		long minus = ((diff / (1000 * 60) - days * 24 * 60) - hours * 60);
		StringBuffer sb = new StringBuffer();
		if (days > 0) {
			sb.append(days + "天");
			sb.append(hours + "小时");
		} else {
			if (hours > 0) {
				sb.append(hours + "小时");
			}
		}
		sb.append(minus +"分");
		return sb.toString();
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

	public Date getApprovalTime() {
		return approvalTime;
	}

	public void setApprovalTime(Date approvalTime) {
		this.approvalTime = approvalTime;
	}

	public String getTimeCost() {
		return timeCost;
	}

	public void setTimeCost(String timeCost) {
		this.timeCost = timeCost;
	}

	public Date getPreApprovalTime() {
		return preApprovalTime;
	}

	public void setPreApprovalTime(Date preApprovalTime) {
		this.preApprovalTime = preApprovalTime;
	}
}
