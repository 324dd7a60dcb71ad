/*
 * One opportunity row linking an Iot project to a service label by their ids. It also holds the
 * label's names, and for display the label's number and type and the follows under the
 * opportunity.
 */
package com.braverel.crm.po;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * A service opportunity of an Iot project (T_CRM_ServiceOpportunity), of one service label.
 */
public class ServiceOpportunity implements Serializable {

	/**
	 * Fixed serialization id; changing it breaks reading earlier serialized opportunities.
	 */
	private static final long serialVersionUID = 310808625481942606L;

	private Integer id;
	/**
	 * Holds the project's id, not a project object, despite the name.
	 */
	private Integer project; // Iot project id
	/**
	 * ServiceLabel id only; lableName and lableEnName are separate fields, and nothing here keeps
	 * them equal to the label's current names.
	 */
	private Integer serviceLable; // ServiceLabel id
	private String lableName;
	private String lableEnName;
	private Integer createUser;
	private Date createTime;
	/**
	 * A String, matching the type of ServiceLabel.no.
	 */
	private String no; // transient: the label's number
	private String type; // transient: the label's type
	/**
	 * Starts null and is returned as the same list that was set, with no copy.
	 */
	private List<ServiceFollow> serviceFollows; // transient

	public ServiceOpportunity() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getProject() {
		return project;
	}

	public void setProject(Integer project) {
		this.project = project;
	}

	public Integer getServiceLable() {
		return serviceLable;
	}

	public void setServiceLable(Integer serviceLable) {
		this.serviceLable = serviceLable;
	}

	public String getLableName() {
		return lableName;
	}

	public void setLableName(String lableName) {
		this.lableName = lableName;
	}

	public String getLableEnName() {
		return lableEnName;
	}

	public void setLableEnName(String lableEnName) {
		this.lableEnName = lableEnName;
	}

	public Integer getCreateUser() {
		return createUser;
	}

	public void setCreateUser(Integer createUser) {
		this.createUser = createUser;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public List<ServiceFollow> getServiceFollows() {
		return serviceFollows;
	}

	public void setServiceFollows(List<ServiceFollow> serviceFollows) {
		this.serviceFollows = serviceFollows;
	}

}
