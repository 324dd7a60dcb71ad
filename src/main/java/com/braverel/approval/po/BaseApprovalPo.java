/*
 * Holds the common fields of an approval parent record as plain data. Nothing here ties status to
 * isDelete, fills the applicant name from the id, or builds the set of current nodes.
 */
package com.braverel.approval.po;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

/**
 * 审批主单据的公共字段：单号、申请人、时间、删除标记、状态和当前审批节点。
 */
public class BaseApprovalPo implements Serializable {

	private static final long serialVersionUID = 7068049007374228431L;

	private Integer id;
	private String cogobuyNo;	// 申请单号
	private Integer crateUserId;	// 申请人 id
	private String createUserName;	// 申请人名称
	private Date createTime;
	/**
	 * isDelete and status are separate fields; setting status to D does not change isDelete.
	 */
	private Byte isDelete;
	private String status;	// D 删除，B 完成
	/**
	 * Starts null rather than as an empty set, so iterate only after a null check; the getter
	 * returns the stored set itself.
	 */
	private Set<FlowApprovalProcess> currentStatuss;	// 当前审批节点

	public BaseApprovalPo() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCogobuyNo() {
		return cogobuyNo;
	}

	public void setCogobuyNo(String cogobuyNo) {
		this.cogobuyNo = cogobuyNo;
	}

	public Integer getCrateUserId() {
		return crateUserId;
	}

	public void setCrateUserId(Integer crateUserId) {
		this.crateUserId = crateUserId;
	}

	public String getCreateUserName() {
		return createUserName;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Byte getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Byte isDelete) {
		this.isDelete = isDelete;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Set<FlowApprovalProcess> getCurrentStatuss() {
		return currentStatuss;
	}

	public void setCurrentStatuss(Set<FlowApprovalProcess> currentStatuss) {
		this.currentStatuss = currentStatuss;
	}
}
