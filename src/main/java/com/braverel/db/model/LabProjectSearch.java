/*
 * Search criteria built on a project, adding four date bounds, the current user, an owner code, a
 * pending flag and a containDead flag.
 */
package com.braverel.db.model;

import com.braverel.db.po.LabProject;
import com.braverel.db.po.TUser;

public class LabProjectSearch extends LabProject {
	private static final long serialVersionUID = 1L;
	
	// 开始/结束时间范围
	private String startDateS;
	/**
	 * All four bounds are plain strings that may stay null; nothing here parses or checks them.
	 */
	private String startDateE;
	private String endDateS;
	private String endDateE;

	// 当前用户
	private TUser currentUser;

	// 查询归属类型
	private int owner = 0;
	
	/**
	 * Defaults are pending false, containDead true and owner 0, so containDead stays on unless a
	 * caller clears it.
	 */
	private boolean pending;
	private boolean containDead =  true;

	public LabProjectSearch() {

	}

	public String getStartDateS() {
		return startDateS;
	}

	public void setStartDateS(String startDateS) {
		this.startDateS = startDateS;
	}

	public String getStartDateE() {
		return startDateE;
	}

	public void setStartDateE(String startDateE) {
		this.startDateE = startDateE;
	}

	public String getEndDateS() {
		return endDateS;
	}

	public void setEndDateS(String endDateS) {
		this.endDateS = endDateS;
	}

	public String getEndDateE() {
		return endDateE;
	}

	public void setEndDateE(String endDateE) {
		this.endDateE = endDateE;
	}

	public TUser getCurrentUser() {
		return currentUser;
	}

	public void setCurrentUser(TUser currentUser) {
		this.currentUser = currentUser;
	}

	public boolean isPending() {
		return pending;
	}

	public void setPending(boolean pending) {
		this.pending = pending;
	}

	public int getOwner() {
		return owner;
	}

	public void setOwner(int owner) {
		this.owner = owner;
	}

	public boolean isContainDead() {
		return containDead;
	}

	public void setContainDead(boolean containDead) {
		this.containDead = containDead;
	}
	
}
