/*
 * Names one approval flow type by its code, with a numeric id and a soft-delete flag, and has no
 * behaviour beyond get and set.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * 流程类型。
 */
public class ApprovalFlowType implements Serializable {

	private static final long serialVersionUID = -7024562998559149032L;

	private Integer id;
	private String typeCode;
	private String name;
	/**
	 * A Byte rather than a boolean, so it is null until set and needs a null check before
	 * unboxing.
	 */
	private Byte isDelete;

	public ApprovalFlowType() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Byte getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Byte isDelete) {
		this.isDelete = isDelete;
	}
}
