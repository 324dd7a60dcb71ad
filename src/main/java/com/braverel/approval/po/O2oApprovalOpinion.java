/*
 * Carries one opinion entered on an O2O evaluation application: the opinion text, notes, the
 * writer's name and email, a deletion flag and the creation time. It points to its parent only
 * through the integer mainId, not through an object reference.
 */
package com.braverel.approval.po;

import java.io.Serializable;
import java.util.Date;

/**
 * O2O评估的审批意见
 */
public class O2oApprovalOpinion implements Serializable {

	private static final long serialVersionUID = -444040581782101272L;

	private Integer id;
	/**
	 * A plain id, not an object link: a caller reaches the parent by looking up this value, and
	 * O2oMain.opinions is filled separately from it.
	 */
	private Integer mainId;	// 所属O2oMain
	private String opinion;
	private String notes;	// 备注
	private String name;	// 填写人姓名
	private String email;	// 填写人邮箱
	/**
	 * Byte rather than boolean, so null, 0 and other values are all possible; compare it with
	 * equals rather than == so a null is not unboxed.
	 */
	private Byte isDelete;
	/**
	 * getCreateTime returns the stored Date itself, so changing the returned object changes this
	 * record.
	 */
	private Date createTime;

	public O2oApprovalOpinion() {
	}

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

	public String getOpinion() {
		return opinion;
	}

	public void setOpinion(String opinion) {
		this.opinion = opinion;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Byte getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Byte isDelete) {
		this.isDelete = isDelete;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
