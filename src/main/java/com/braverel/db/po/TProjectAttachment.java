/*
 * Holds one file attached to a project: the name shown to users and the name the file was saved
 * under, a status, the time it was added, and who uploaded it. Both the project and the uploader
 * are held twice, as an id and as a loaded object, and each setter changes only its own field.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;

public class TProjectAttachment implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 自增主键ID
	 */
	private Integer id;
	
	/**所属项目id*/
	private Integer projectId;

	/**所属项目*/
	private TProject project;
	
	/**
	 * 文件名称(对用户显示的文件名)
	 */
	private String fileNameForShow;
	
	/**
	 * 文件名称(存储后的文件名)
	 */
	private String fileNameForSave;
	
	/**
	 * 状态
	 */
	private Integer status;
	

	/**
	 * 添加时间
	 */
	private Date addTime;
	
	/**
	 * 上传人id
	 */
	private Integer uploaderId;
	
	/**
	 * 上传人
	 */
	private TUser uploader;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getFileNameForShow() {
		return fileNameForShow;
	}

	public void setFileNameForShow(String fileNameForShow) {
		this.fileNameForShow = fileNameForShow;
	}

	/**
	 * Kept separate from the display name, so renaming what users see does not change which saved
	 * file this row points to.
	 */
	public String getFileNameForSave() {
		return fileNameForSave;
	}

	public void setFileNameForSave(String fileNameForSave) {
		this.fileNameForSave = fileNameForSave;
	}

	public Date getAddTime() {
		return addTime;
	}

	public void setAddTime(Date addTime) {
		this.addTime = addTime;
	}

	public Integer getUploaderId() {
		return uploaderId;
	}

	public void setUploaderId(Integer uploaderId) {
		this.uploaderId = uploaderId;
	}

	public TUser getUploader() {
		return uploader;
	}

	public void setUploader(TUser uploader) {
		this.uploader = uploader;
	}

	public void setProjectId(Integer projectId) {
		this.projectId = projectId;
	}

	public Integer getProjectId() {
		return projectId;
	}

	/**
	 * Sets only the object reference. projectId keeps its last value, and the project's
	 * attachments set is not updated from here.
	 */
	public void setProject(TProject project) {
		this.project = project;
	}

	public TProject getProject() {
		return project;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getStatus() {
		return status;
	}
}
