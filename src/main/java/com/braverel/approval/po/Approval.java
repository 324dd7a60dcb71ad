/*
 * Holds one approver's row for one step of an approval chain on a parent record, plus status data
 * for display. flag, statusKey and notes copy the step's definition into the row, while
 * approvalUserId and approvalUser are set separately and nothing here keeps them in step.
 * statusInfos is filled through addInfo, while statusInfo is set directly.
 */
package com.braverel.approval.po;

import com.braverel.db.po.TUser;
import com.braverel.payment.po.StatusInfo;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 审批人记录：某个主单据（parent + parentId，如 T_Payment）的一个审批步骤上的一个审批人。
 * 同一步骤的多个审批人 apprIndex 相同。
 */
public class Approval implements Serializable {

	private static final long serialVersionUID = -8304558908411488187L;

	private Integer id;
	private String parent;	// 主单据表名，如 T_Payment
	private Integer parentId;
	private Integer apprIndex;	// 步骤序号，从1开始
	private Integer approvalStatusId;	// ApprovalStatus 的 id
	private String statusKey;	// ApprovalStatus.approvalStatus，步骤代码
	private String notes;	// 步骤名称
	private String flag;	// S 开始 / N 中间 / E 结束
	private String typeCode;
	private String subCode;
	private Integer userRoleId;
	private Integer approvalUserId;
	private TUser approvalUser;	// approvalUserId 对应的用户（只读关联）
	private String approvaled;	// "1" 已审批，"0" 未审批
	private Date approvalTime;
	private String isCurrent;	// "1" 当前待审步骤
	private String onlyView;	// "1" 仅查看，"0" 需审批
	private String status;
	private Date createTime;
	private List<StatusInfo> statusInfos;	// 合并同一步骤后各审批人的状态，不持久化
	private StatusInfo statusInfo;	// 本步骤第一个审批人的状态，展示用

	/**
	 * Leaves every field null, including statusInfos, which addInfo creates on first use.
	 */
	public Approval() {
	}

	/**
	 * The list is created lazily, so statusInfos stays null until the first call and readers of
	 * getStatusInfos must handle null when no info was added. Duplicates are kept, and a null info
	 * is appended like any other element.
	 */
	public void addInfo(StatusInfo info) {
		if (statusInfos == null) {
			statusInfos = new ArrayList<StatusInfo>();
		}
		statusInfos.add(info);
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getParent() {
		return parent;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public Integer getApprIndex() {
		return apprIndex;
	}

	public void setApprIndex(Integer apprIndex) {
		this.apprIndex = apprIndex;
	}

	public Integer getApprovalStatusId() {
		return approvalStatusId;
	}

	public void setApprovalStatusId(Integer approvalStatusId) {
		this.approvalStatusId = approvalStatusId;
	}

	public String getStatusKey() {
		return statusKey;
	}

	public void setStatusKey(String statusKey) {
		this.statusKey = statusKey;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	public String getSubCode() {
		return subCode;
	}

	public void setSubCode(String subCode) {
		this.subCode = subCode;
	}

	public Integer getUserRoleId() {
		return userRoleId;
	}

	public void setUserRoleId(Integer userRoleId) {
		this.userRoleId = userRoleId;
	}

	public Integer getApprovalUserId() {
		return approvalUserId;
	}

	public void setApprovalUserId(Integer approvalUserId) {
		this.approvalUserId = approvalUserId;
	}

	public TUser getApprovalUser() {
		return approvalUser;
	}

	public void setApprovalUser(TUser approvalUser) {
		this.approvalUser = approvalUser;
	}

	/**
	 * approvaled and approvalTime are independent; marking a row approved does not stamp a time.
	 */
	public String getApprovaled() {
		return approvaled;
	}

	public void setApprovaled(String approvaled) {
		this.approvaled = approvaled;
	}

	public Date getApprovalTime() {
		return approvalTime;
	}

	public void setApprovalTime(Date approvalTime) {
		this.approvalTime = approvalTime;
	}

	public String getIsCurrent() {
		return isCurrent;
	}

	public void setIsCurrent(String isCurrent) {
		this.isCurrent = isCurrent;
	}

	public String getOnlyView() {
		return onlyView;
	}

	public void setOnlyView(String onlyView) {
		this.onlyView = onlyView;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	/**
	 * Returns the live list, not a copy, so changes a caller makes show up in this object.
	 */
	public List<StatusInfo> getStatusInfos() {
		return statusInfos;
	}

	/**
	 * Replaces the list outright; a later addInfo appends to the list passed here, and passing
	 * null makes the next addInfo start a new one.
	 */
	public void setStatusInfos(List<StatusInfo> statusInfos) {
		this.statusInfos = statusInfos;
	}

	public StatusInfo getStatusInfo() {
		return statusInfo;
	}

	public void setStatusInfo(StatusInfo statusInfo) {
		this.statusInfo = statusInfo;
	}
}
