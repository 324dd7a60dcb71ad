package com.braverel.approval.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import com.braverel.payment.po.Attachment;

/**
 * 入职申请 T_StaffEnrollingApproval
 */
public class StaffEnrollingApproval implements Serializable {

	/**
	 * Keep this value fixed so that previously serialized applications still deserialize.
	 */
	private static final long serialVersionUID = 550239930422963829L;

	private Integer id;
	private String cogobuyNo;	// 申请编号
	/**
	 * This is the new hire, while createUserName is whoever filed the application. The two usually
	 * differ.
	 */
	private String name;	// 入职人员姓名
	private Integer deptId;	// 申请人部门
	private String deptName;
	/**
	 * Deletion is recorded both here as D and in isDelete. The two are set independently.
	 */
	private String status;	// D删除，B完成
	/**
	 * Boxed, so it may be null. Unboxing a null into a byte throws NullPointerException.
	 */
	private Byte isDelete;
	private Integer createUserId;
	private String createUserName;
	private Date createTime;
	private Date updateTime;
	/**
	 * Created empty so callers can add comments or attachments without a null check; passing null
	 * to a setter brings the null back.
	 */
	private Set<Comment> comments = new HashSet<Comment>();
	private Set<Attachment> attachments = new HashSet<Attachment>();
	/**
	 * Starts null, unlike the two sets above, so check before iterating.
	 */
	private Set<FlowApprovalProcess> currentStatuss;	// 当前审批节点
	/**
	 * Search-only bounds. They still travel with the object when it is serialized.
	 */
	private Date startDate;	// 查询条件
	private Date endDate;	// 查询条件

	public StaffEnrollingApproval() {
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getDeptId() {
		return deptId;
	}

	public void setDeptId(Integer deptId) {
		this.deptId = deptId;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Byte getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Byte isDelete) {
		this.isDelete = isDelete;
	}

	public Integer getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(Integer createUserId) {
		this.createUserId = createUserId;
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

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public Set<Comment> getComments() {
		return comments;
	}

	public void setComments(Set<Comment> comments) {
		this.comments = comments;
	}

	public Set<Attachment> getAttachments() {
		return attachments;
	}

	public void setAttachments(Set<Attachment> attachments) {
		this.attachments = attachments;
	}

	public Set<FlowApprovalProcess> getCurrentStatuss() {
		return currentStatuss;
	}

	public void setCurrentStatuss(Set<FlowApprovalProcess> currentStatuss) {
		this.currentStatuss = currentStatuss;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
}
