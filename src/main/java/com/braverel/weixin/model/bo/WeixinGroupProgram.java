/*
 * Pairs a WeChat group with one program as a plain serializable bean whose getters and setters
 * only store and return their fields.
 */
package com.braverel.weixin.model.bo;

import java.io.Serializable;

/**
 * A program of a WeChat user group; flag marks the ones the user has.
 */
public class WeixinGroupProgram implements Serializable {

	private static final long serialVersionUID = 406075945081790258L;

	private Integer autoId;
	private String groupName;
	private String programId;
	private String programDesc;
	/**
	 * A primitive boolean, so it reads false until set, unlike the boxed autoId, which starts as
	 * null; isFlag is its getter, following the bean convention for booleans.
	 */
	private boolean flag;

	public WeixinGroupProgram() {
	}

	public Integer getAutoId() {
		return autoId;
	}

	public void setAutoId(Integer autoId) {
		this.autoId = autoId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getProgramId() {
		return programId;
	}

	public void setProgramId(String programId) {
		this.programId = programId;
	}

	public String getProgramDesc() {
		return programDesc;
	}

	public void setProgramDesc(String programDesc) {
		this.programDesc = programDesc;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

}
