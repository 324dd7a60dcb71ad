/*
 * Holds one selectable approval node name: an id, the approval type it belongs to and an Integer
 * status flag, all read and written through plain getters and setters.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * 可选的审批节点名称 T_NodeName
 */
public class NodeName implements Serializable {

	private static final long serialVersionUID = -3353024930712347719L;

	private Integer id;
	private String type;	// 审批类型
	/**
	 * Boxed Integer, so it can be null; test it with Integer.valueOf(1).equals(status), because
	 * status == 1 unboxes the value and throws NullPointerException when it is null.
	 */
	private Integer status;	// 1为启用

	public NodeName() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
