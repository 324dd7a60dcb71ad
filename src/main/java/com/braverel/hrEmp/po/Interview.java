/*
 * Serializable bean with no logic, carrying one candidate: personal and résumé data, interview
 * assessments, report details, talent-pool state and two search bounds. It refers to its
 * recruitment and its employment approval by integer ids rather than by object references, so
 * loading those records is left to the caller. Most fields are free-text strings with no format or
 * range checks, including values such as worklife and needSalary. Every setter stores its argument
 * as given.
 */
package com.braverel.hrEmp.po;

import java.io.Serializable;
import java.util.Date;

/**
 * A candidate interviewed for a recruitment (recruitId); may be put into the talent pool (isPool 1)
 * and, when hired, points at the employment approval (employmentId).
 */
public class Interview implements Serializable {

	/**
	 * Fixed serial version. Keep it in step with compatible field changes so that stored instances
	 * can still be read.
	 */
	private static final long serialVersionUID = 473861298460903844L;

	private Integer id;
	private Integer recruitId;
	private Integer employmentId; // EmployeeApproval id
	private String name;
	/**
	 * Plain text; no set of allowed values is enforced here.
	 */
	private String sex;
	/**
	 * Boxed, so an unknown age is null rather than 0.
	 */
	private Integer age;
	/**
	 * Stored as given, with no format check.
	 */
	private String email;
	private String phone;
	private String school;
	private String major;
	private String education;
	private String profession;
	private String company;
	private String worklife;
	private String experience;
	/**
	 * Kept as text, so no arithmetic or comparison is done on it here.
	 */
	private String needSalary;
	private String type;
	/**
	 * Holds the department by name only. EmployeeApproval and PositionApproval also keep a
	 * department id.
	 */
	private String dept;
	private String positionName;
	/**
	 * Separate from reportTime and createTime; each of the three dates is set on its own.
	 */
	private Date interviewTime;
	private String hrReUser;
	/**
	 * Free text; no fixed set of results is enforced here.
	 */
	private String result;
	private String majorAssess;
	private String baseAssess;
	private String remark;
	private Date reportTime;
	/**
	 * Free text, like result, with no fixed values.
	 */
	private String reportStatus;
	private String reportRemark;
	private String fileName; // résumé file as uploaded
	private String fileSaveName; // résumé file as saved
	private Integer isPool; // 1 in the talent pool
	/**
	 * Not tied to isPool here, so changing isPool leaves this date as it was.
	 */
	private Date intoPoolTime;
	/**
	 * A name as text, not a user id.
	 */
	private String createUserName;
	private Date createTime;
	private Date startDate; // search: put into the pool on or after
	private Date endDate; // search: put into the pool on or before

	public Interview() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getRecruitId() {
		return recruitId;
	}

	public void setRecruitId(Integer recruitId) {
		this.recruitId = recruitId;
	}

	public Integer getEmploymentId() {
		return employmentId;
	}

	/**
	 * Stays null until a value is set; nothing here creates the approval.
	 */
	public void setEmploymentId(Integer employmentId) {
		this.employmentId = employmentId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public Integer getAge() {
		return age;
	}

	public void setAge(Integer age) {
		this.age = age;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getSchool() {
		return school;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	public String getMajor() {
		return major;
	}

	public void setMajor(String major) {
		this.major = major;
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public String getProfession() {
		return profession;
	}

	public void setProfession(String profession) {
		this.profession = profession;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getWorklife() {
		return worklife;
	}

	public void setWorklife(String worklife) {
		this.worklife = worklife;
	}

	public String getExperience() {
		return experience;
	}

	public void setExperience(String experience) {
		this.experience = experience;
	}

	public String getNeedSalary() {
		return needSalary;
	}

	public void setNeedSalary(String needSalary) {
		this.needSalary = needSalary;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDept() {
		return dept;
	}

	public void setDept(String dept) {
		this.dept = dept;
	}

	public String getPositionName() {
		return positionName;
	}

	public void setPositionName(String positionName) {
		this.positionName = positionName;
	}

	public Date getInterviewTime() {
		return interviewTime;
	}

	public void setInterviewTime(Date interviewTime) {
		this.interviewTime = interviewTime;
	}

	public String getHrReUser() {
		return hrReUser;
	}

	public void setHrReUser(String hrReUser) {
		this.hrReUser = hrReUser;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getMajorAssess() {
		return majorAssess;
	}

	public void setMajorAssess(String majorAssess) {
		this.majorAssess = majorAssess;
	}

	public String getBaseAssess() {
		return baseAssess;
	}

	public void setBaseAssess(String baseAssess) {
		this.baseAssess = baseAssess;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Date getReportTime() {
		return reportTime;
	}

	public void setReportTime(Date reportTime) {
		this.reportTime = reportTime;
	}

	public String getReportStatus() {
		return reportStatus;
	}

	public void setReportStatus(String reportStatus) {
		this.reportStatus = reportStatus;
	}

	public String getReportRemark() {
		return reportRemark;
	}

	public void setReportRemark(String reportRemark) {
		this.reportRemark = reportRemark;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileSaveName() {
		return fileSaveName;
	}

	public void setFileSaveName(String fileSaveName) {
		// Set independently of fileName; nothing here keeps the two in step.
		this.fileSaveName = fileSaveName;
	}

	public Integer getIsPool() {
		return isPool;
	}

	/**
	 * Accepts any Integer or null without checking it.
	 */
	public void setIsPool(Integer isPool) {
		this.isPool = isPool;
	}

	public Date getIntoPoolTime() {
		return intoPoolTime;
	}

	public void setIntoPoolTime(Date intoPoolTime) {
		this.intoPoolTime = intoPoolTime;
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

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	/**
	 * Both bounds may be null, and the class does not compare them.
	 */
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

}
