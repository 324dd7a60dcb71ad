package com.braverel.payment.po;

import com.braverel.db.po.TUser;
import java.io.Serializable;
import java.util.Date;

/**
 * A file uploaded to a record of any kind, found by the record's table name (parent) and id (parentId).
 */
public class Attachment implements Serializable {

	private static final long serialVersionUID = -205742026126706245L;

	private Integer id;
	private String fileName; // name shown to users
	/**
	 * Open the stored file by path; fileName is only for display and may differ from it.
	 */
	private String path; // saved file name under the file root dir
	private String type; // "M" main attachment, "O" other
	private String status; // "N" normal, "D" deleted
	/**
	 * Only parent together with parentId identifies the owner; the same parentId can belong to
	 * records of different tables.
	 */
	private String parent; // table name of the owning record, e.g. T_Payment
	private Integer parentId;
	/**
	 * uploadUser and uploadUserId are set separately and neither setter updates the other, so keep
	 * both pointing at the same user.
	 */
	private TUser uploadUser;
	private Integer uploadUserId;
	private Date createTime;
	private Date updateTime;

	public Attachment() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	public TUser getUploadUser() {
		return uploadUser;
	}

	public void setUploadUser(TUser uploadUser) {
		this.uploadUser = uploadUser;
	}

	public Integer getUploadUserId() {
		return uploadUserId;
	}

	public void setUploadUserId(Integer uploadUserId) {
		this.uploadUserId = uploadUserId;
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
