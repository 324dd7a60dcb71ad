/*
 * Holds one file path together with three byte fields (see, revise and control), plus an id and a
 * mainId; the byte fields are primitives, so they start at 0 and can never be null.
 */
package com.braverel.approval.po;

import java.io.Serializable;

public class FileAccessApprovalDetail implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer id;
	private Integer mainId;
	private String filePath;
	/**
	 * Setters take any byte value; nothing here limits these fields to 0 and 1.
	 */
	private byte see;
	private byte revise;
	private byte control;
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	
	public Integer getMainId() {
		return mainId;
	}
	public void setMainId(Integer mainId) {
		this.mainId = mainId;
	}
	public String getFilePath() {
		return filePath;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	public byte getSee() {
		return see;
	}
	public void setSee(byte see) {
		this.see = see;
	}
	public byte getRevise() {
		return revise;
	}
	public void setRevise(byte revise) {
		this.revise = revise;
	}
	public byte getControl() {
		return control;
	}
	public void setControl(byte control) {
		this.control = control;
	}
	
	
}
