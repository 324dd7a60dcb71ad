/*
 * Bean for one video course: name, type text, path, a delete flag, creation time and a set of
 * Comment objects from the approval package. The accessors only store and return fields.
 */
package com.braverel.db.po;

import com.braverel.approval.po.Comment;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.struts2.json.annotations.JSON;

/**
 * Training video course with its comments; deleting sets isdelete.
 */
public class VideoCourse implements Serializable {

	private static final long serialVersionUID = 3872131058183633189L;
	private Integer id;
	private String name;
	private String type;
	private String path; // 视频地址
	private Byte isdelete;
	private Date createTime;
	private Set<Comment> comments = new HashSet<Comment>(0);

	public VideoCourse() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public Byte getIsdelete() {
		return isdelete;
	}

	public void setIsdelete(Byte isdelete) {
		this.isdelete = isdelete;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	@JSON(serialize = false)
	public Set<Comment> getComments() {
		return comments;
	}

	public void setComments(Set<Comment> comments) {
		this.comments = comments;
	}
}
