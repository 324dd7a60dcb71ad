/*
 * Records one remark on an owning record, with the author as a TUser, a status code and create and
 * update timestamps. The owner is named by a table name in parent plus a row id in parentId, not
 * by a typed reference. That lets the same Comment class sit in the comment sets of both
 * BudgetCostApproval and CostApproval.
 */
package com.braverel.approval.po;

import com.braverel.db.po.TUser;
import java.io.Serializable;
import java.util.Date;

/**
 * 审批意见/评论，挂在主单据（parent + parentId）上。
 */
public class Comment implements Serializable {

	private static final long serialVersionUID = 1530513969765410968L;

	private Integer id;
	private String parent;	// 主单据表名
	private Integer parentId;
	private String content;
	private TUser user;	// 评论人
	/**
	 * A String code. Test it with "1".equals(status), because == compares references, not text.
	 */
	private String status;	// "1" 有效
	private Date createTime;
	private Date updateTime;

	public Comment() {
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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public TUser getUser() {
		return user;
	}

	public void setUser(TUser user) {
		this.user = user;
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

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
}
