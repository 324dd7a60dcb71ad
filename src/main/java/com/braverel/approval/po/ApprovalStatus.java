/*
 * Holds one step of an approval chain, linked forward and back by step ids, plus lists filled at
 * display time. The add methods create their lists on first use, so users, viewUsers and infos
 * stay null until something is added or set, and readers must treat null as empty. The
 * seven-argument constructor fills id, code, name, type, sub-flow, next id and flag, leaving role,
 * the split settings, prevStatusId and every list null.
 */
package com.braverel.approval.po;

import com.braverel.db.po.TRole;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.StatusInfo;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 审批流程的一个步骤定义（按 typeCode + subCode 组成一条链，nextStatusId 指向下一步）。
 * users、viewUsers、infos、timeCost 是展示用的临时数据，不持久化。
 */
public class ApprovalStatus implements Serializable {

	private static final long serialVersionUID = -2181588477751638210L;

	private Integer id;
	private String approvalStatus;	// 步骤代码，如 payment_cs
	private String notes;	// 步骤名称
	private String typeCode;	// 流程类型代码，如 PMT
	private String subCode;	// 子流程代码，如 def
	private Integer approvalType;	// 审批类型 id（付款审批按此查询）
	private Integer approvalTypeId;	// 审批类型 id（付款审批按此查询步骤列表）
	private String flag;	// S 开始 / N 中间 / E 结束
	/**
	 * nextStatusId and prevStatusId are set independently; nothing here checks that a step's next
	 * step points back to it.
	 */
	private Integer nextStatusId;
	private Integer prevStatusId;
	private Integer roleId;	// 审批角色 id
	/**
	 * role and roleId are set separately; setting one does not load or clear the other.
	 */
	private TRole role;	// roleId 对应的角色（只读关联）
	/**
	 * A Byte, so it is null when unset; compare it with 1 only after a null check.
	 */
	private Byte isSplit;	// 1：同一步骤多人分别审批，全部审完才进入下一步
	private String sub;	// 分开审批时保存各审批人记录的实体名
	private Byte isDelete;
	private Date createTime;
	private Date updateTime;
	private List<TUser> users;	// 本步骤的审批人
	private List<TUser> viewUsers;	// 本步骤的查看人（上级角色的用户）
	private List<StatusInfo> infos;	// 各审批人的审批状态
	private String timeCost;	// 本步骤耗时（文字）

	public ApprovalStatus() {
	}

	public ApprovalStatus(Integer id, String approvalStatus, String notes, String typeCode, String subCode,
			Integer nextStatusId, String flag) {
		this.id = id;
		this.approvalStatus = approvalStatus;
		this.notes = notes;
		this.typeCode = typeCode;
		this.subCode = subCode;
		this.nextStatusId = nextStatusId;
		this.flag = flag;
	}

	/**
	 * Appends without checking for duplicates, so adding the same user twice lists it twice.
	 */
	public void addUser(TUser user) {
		if (users == null) {
			users = new ArrayList<TUser>();
		}
		users.add(user);
	}

	/** Null or empty lists add nothing. */
	public void addViewUsers(List<TUser> list) {
		if (list == null || list.isEmpty()) {
			return;
		}
		if (viewUsers == null) {
			viewUsers = new ArrayList<TUser>();
		}
		// Copies the elements into viewUsers, so later changes to the passed list do not reach
		// this step; if viewUsers came from setViewUsers, that caller's list is extended.
		viewUsers.addAll(list);
	}

	/**
	 * Follows the same lazy pattern as addUser: a null info or a duplicate is appended as given.
	 */
	public void addInfo(StatusInfo info) {
		if (infos == null) {
			infos = new ArrayList<StatusInfo>();
		}
		infos.add(info);
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getApprovalStatus() {
		return approvalStatus;
	}

	public void setApprovalStatus(String approvalStatus) {
		this.approvalStatus = approvalStatus;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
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

	public Integer getApprovalType() {
		return approvalType;
	}

	public void setApprovalType(Integer approvalType) {
		this.approvalType = approvalType;
	}

	public Integer getApprovalTypeId() {
		return approvalTypeId;
	}

	public void setApprovalTypeId(Integer approvalTypeId) {
		this.approvalTypeId = approvalTypeId;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public Integer getNextStatusId() {
		return nextStatusId;
	}

	public void setNextStatusId(Integer nextStatusId) {
		this.nextStatusId = nextStatusId;
	}

	public Integer getPrevStatusId() {
		return prevStatusId;
	}

	public void setPrevStatusId(Integer prevStatusId) {
		this.prevStatusId = prevStatusId;
	}

	public Integer getRoleId() {
		return roleId;
	}

	public void setRoleId(Integer roleId) {
		this.roleId = roleId;
	}

	public TRole getRole() {
		return role;
	}

	public void setRole(TRole role) {
		this.role = role;
	}

	public Byte getIsSplit() {
		return isSplit;
	}

	public void setIsSplit(Byte isSplit) {
		this.isSplit = isSplit;
	}

	public String getSub() {
		return sub;
	}

	public void setSub(String sub) {
		this.sub = sub;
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

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * The getters return the live lists, not copies.
	 */
	public List<TUser> getUsers() {
		return users;
	}

	public void setUsers(List<TUser> users) {
		this.users = users;
	}

	public List<TUser> getViewUsers() {
		return viewUsers;
	}

	public void setViewUsers(List<TUser> viewUsers) {
		this.viewUsers = viewUsers;
	}

	public List<StatusInfo> getInfos() {
		return infos;
	}

	public void setInfos(List<StatusInfo> infos) {
		this.infos = infos;
	}

	public String getTimeCost() {
		return timeCost;
	}

	/**
	 * timeCost is text set by callers; nothing in this class computes it from createTime or
	 * updateTime.
	 */
	public void setTimeCost(String timeCost) {
		this.timeCost = timeCost;
	}
}
