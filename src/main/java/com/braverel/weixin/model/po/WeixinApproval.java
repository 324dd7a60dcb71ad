package com.braverel.weixin.model.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.UUID;

/**
 * A pending approval to be announced to an approver on WeChat: the link to the mobile approval page,
 * the approver and the record (parent table name and parentId). The mobile pages find it by uuid.
 */
public class WeixinApproval implements Serializable {

	private static final long serialVersionUID = 34569610665823223L;

	private Integer id;
	private String uuid; // key of the mobile link
	private String url; // mobile approval page the message links to
	private String email; // approver's mail
	private Integer approvalUserId;
	private String parent;
	private Integer parentId;
	private String createUserName; // who submitted the record
	private BigDecimal totalSum; // amount of a cost approval, else null
	private String category; // category of a cost approval, else null
	private Integer isSend; // 1 once superseded by a newer announcement
	private Byte isDelete;
	private Date createTime;

	/**
	 * Leaves every field null, uuid included; only the full constructor makes a mobile key.
	 */
	public WeixinApproval() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Integer getApprovalUserId() {
		return approvalUserId;
	}

	public void setApprovalUserId(Integer approvalUserId) {
		this.approvalUserId = approvalUserId;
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

	public String getCreateUserName() {
		return createUserName;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	public BigDecimal getTotalSum() {
		return totalSum;
	}

	public void setTotalSum(BigDecimal totalSum) {
		this.totalSum = totalSum;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public Integer getIsSend() {
		return isSend;
	}

	public void setIsSend(Integer isSend) {
		this.isSend = isSend;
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

	/**
	 * A new, unsent announcement with a fresh uuid.
	 */
	public WeixinApproval(String url, String email, Integer approvalUserId, String parent, Integer parentId,
			String createUserName, BigDecimal totalSum, String category) {
		// A new random UUID per object, so announcing the same record twice gives two different
		// mobile keys.
		this.uuid = UUID.randomUUID().toString();
		this.url = url;
		this.email = email;
		this.approvalUserId = approvalUserId;
		this.parent = parent;
		this.parentId = parentId;
		this.createUserName = createUserName;
		this.totalSum = totalSum;
		this.category = category;
		this.isSend = 0;
		// The constant 0 may go into a Byte because it fits in a byte; a non-constant int would
		// need a cast.
		this.isDelete = 0;
		// The time the object was built, not when its row is saved.
		this.createTime = new Date();
	}

}
