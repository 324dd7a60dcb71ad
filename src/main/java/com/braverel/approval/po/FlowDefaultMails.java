/*
 * Holds one default copy-recipient entry. It pairs a mail address and nickname with the flow type
 * code, sub code and node they apply to, plus a flag. The class has no logic beyond getters and
 * setters.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * 流程默认抄送人：按流程类型、子流程和节点配置。
 */
public class FlowDefaultMails implements Serializable {

	private static final long serialVersionUID = 1997456694253423860L;

	private Integer id;
	private String flowTypeCode;
	private String flowSubCode;
	private String flowNode;
	private String mail;
	private String nickName;
	/**
	 * Boxed, so an unset entry reads null rather than 0. Compare it against a value instead of
	 * unboxing, since unboxing null throws NullPointerException.
	 */
	private Byte isDefault;	// 1 默认抄送

	public FlowDefaultMails() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getFlowTypeCode() {
		return flowTypeCode;
	}

	public void setFlowTypeCode(String flowTypeCode) {
		this.flowTypeCode = flowTypeCode;
	}

	public String getFlowSubCode() {
		return flowSubCode;
	}

	public void setFlowSubCode(String flowSubCode) {
		this.flowSubCode = flowSubCode;
	}

	public String getFlowNode() {
		return flowNode;
	}

	public void setFlowNode(String flowNode) {
		this.flowNode = flowNode;
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public Byte getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(Byte isDefault) {
		this.isDefault = isDefault;
	}
}
