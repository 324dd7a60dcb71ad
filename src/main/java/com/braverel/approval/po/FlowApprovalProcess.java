/*
 * Holds one step of an approval flow for one business record. A step carries the record reference
 * (parent, parentId), the approval type and sub code, its index, its approver user or role, yes/no
 * flags, timestamps and carbon-copy names. The full constructor builds a not-yet-approved,
 * not-current step; id and the approval times stay null until their setters are called.
 * FlowNodeInfo reads isApproval, approvalUser, flag and both approval times from an instance to
 * build its display view. addInfo and getInfo keep a lazily created list of such views.
 */
package com.braverel.approval.po;

import com.braverel.db.po.TUser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FlowApprovalProcess implements Serializable {

	/**
	 * 审批流程流转数据
	 */
	private static final long serialVersionUID = -8109177553241134489L;

	private Integer id;
	private String parent;
	private Integer parentId;
	private String typeCode;
	private String subCode;
	private String approvalStatus;
	private String notes;
	private String flag;
	private Integer approvalIndex;
	private Integer approvalUserId;
	private TUser approvalUser;
	private Integer approvalRoleId;
	/**
	 * isApproval and isCurrent hold FlowApprovalConstants.BYTE_YES or BYTE_NO. The full
	 * constructor starts both at BYTE_NO, while the no-argument constructor leaves them null.
	 */
	private Byte isApproval;
	private Date createTime;
	private Date approvalTime;
	/**
	 * This is the start of the waiting period. FlowNodeInfo measures the time cost from here to
	 * approvalTime, or to the time it is given while approvalTime is null.
	 */
	private Date preApprovalTime;
	private Byte isCurrent;
	/**
	 * infoList and nodeInfo are independent of each other; addInfo and getInfo only touch
	 * infoList.
	 */
	private List<FlowNodeInfo> infoList;

	private FlowNodeInfo nodeInfo;

	// 抄送人
	private List<String> ccList;

	public FlowApprovalProcess(String parent, Integer parentId, String typeCode, String subCode, Integer approvalIndex,
			Date createDate, TUser approvalUser, String approvalStatus, String notes, String flag, Integer roleId,
			List<String> ccList) {
		super();
		this.parent = parent;
		this.parentId = parentId;
		this.typeCode = typeCode;
		this.subCode = subCode;
		this.approvalIndex = approvalIndex;
		this.createTime = createDate;
		// approvalUserId is copied from the user only when a user is given. With a null user, both
		// fields stay null and the step carries only approvalRoleId.
		if (approvalUser != null) {
			this.approvalUserId = approvalUser.getId();
			this.approvalUser = approvalUser;
		}
		this.isApproval = FlowApprovalConstants.BYTE_NO;
		this.isCurrent = FlowApprovalConstants.BYTE_NO;
		this.approvalStatus = approvalStatus;
		this.notes = notes;
		this.flag = flag;
		this.approvalRoleId = roleId;
		// The list is stored as given, not copied, so later changes made by the caller show here.
		this.ccList = ccList;
	}

	// 添加指定审批人
	public void addInfo(FlowNodeInfo info) {
		// infoList is created on first use, so it stays null until the first call. Null entries
		// are accepted.
		if (infoList == null) {
			infoList = new ArrayList<FlowNodeInfo>();
		}
		infoList.add(info);
	}

	// 获取审批人
	public FlowNodeInfo getInfo() {
		// Only the first added entry is returned, or null when the list is missing or empty. Later
		// entries are reachable only through getInfoList.
		if (infoList != null && !infoList.isEmpty()) {
			return infoList.get(0);
		}
		return null;
	}

	/**
	 * Every field is left null, including isApproval and isCurrent.
	 */
	public FlowApprovalProcess() {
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

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public Integer getApprovalIndex() {
		return approvalIndex;
	}

	public void setApprovalIndex(Integer approvalIndex) {
		this.approvalIndex = approvalIndex;
	}

	public Integer getApprovalUserId() {
		return approvalUserId;
	}

	public void setApprovalUserId(Integer approvalUserId) {
		this.approvalUserId = approvalUserId;
	}

	public Integer getApprovalRoleId() {
		return approvalRoleId;
	}

	public void setApprovalRoleId(Integer approvalRoleId) {
		this.approvalRoleId = approvalRoleId;
	}

	public Byte getIsApproval() {
		return isApproval;
	}

	public void setIsApproval(Byte isApproval) {
		this.isApproval = isApproval;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getApprovalTime() {
		return approvalTime;
	}

	public void setApprovalTime(Date approvalTime) {
		this.approvalTime = approvalTime;
	}

	public Byte getIsCurrent() {
		return isCurrent;
	}

	public void setIsCurrent(Byte isCurrent) {
		this.isCurrent = isCurrent;
	}

	public TUser getApprovalUser() {
		return approvalUser;
	}

	/**
	 * This does not update approvalUserId. Only the full constructor sets the user and its id
	 * together.
	 */
	public void setApprovalUser(TUser approvalUser) {
		this.approvalUser = approvalUser;
	}

	public Date getPreApprovalTime() {
		return preApprovalTime;
	}

	public void setPreApprovalTime(Date preApprovalTime) {
		this.preApprovalTime = preApprovalTime;
	}

	public List<FlowNodeInfo> getInfoList() {
		return infoList;
	}

	public void setInfoList(List<FlowNodeInfo> infoList) {
		this.infoList = infoList;
	}

	public FlowNodeInfo getNodeInfo() {
		return nodeInfo;
	}

	public void setNodeInfo(FlowNodeInfo nodeInfo) {
		this.nodeInfo = nodeInfo;
	}

	public List<String> getCcList() {
		return ccList;
	}

	public void setCcList(List<String> ccList) {
		this.ccList = ccList;
	}

}
