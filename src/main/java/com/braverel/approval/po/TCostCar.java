/*
 * Serializable bean for one vehicle-use expense entry: who applied, the trip, odometer readings,
 * tolls, parking and a total, plus audit fields. All members are nullable wrappers or references
 * behind getters and setters that hold no logic, so no reading is checked and no amount is derived
 * inside the class; callers fill the derived fields before saving or showing them.
 */
package com.braverel.approval.po;

import java.io.Serializable;
import java.util.Date;

/**
 * 用车费用录入 T_CostCar
 */
public class TCostCar implements Serializable {

	private static final long serialVersionUID = -5715643261185347284L;

	private Integer id;
	private String serialNumber;	// 单据号
	private Date applicationDate;	// 申请时间
	private Integer buId;
	private Integer deptId;
	private String deptName;
	/**
	 * The applicant is an id and name pair, while pilot and passenger below are free text with no
	 * id.
	 */
	private Integer userId;	// 申请人
	private String userName;
	private String companyName;	// 结算公司
	private String pilot;	// 司机
	private String passenger;	// 乘车人
	/**
	 * Kept as a String, so leading zeros and separators survive as entered.
	 */
	private String tel;
	private String place;	// 目的地
	private String reason;	// 事由
	/**
	 * Nothing here checks that useEndTime follows useStartTime; both are mutable Date references
	 * returned without copying.
	 */
	private Date useStartTime;	// 用车开始时间
	private Date useEndTime;	// 用车结束时间
	/**
	 * Odometer readings as Double; nothing here checks that endKilometers is at least
	 * startKilometers.
	 */
	private Double startKilometers;	// 出发里程
	private Double endKilometers;	// 返回里程
	/**
	 * Not derived from the two readings: callers work it out, e.g. 12050.0 - 12000.0 = 50.0, and
	 * pass it to setUseKilometers.
	 */
	private Double useKilometers;	// 使用里程
	private Double roadToll;	// 高速费
	private Double parkingFees;	// 停车费
	/**
	 * Stored, not computed, and the class holds no per-kilometre rate, so the mileage cost inside
	 * this total must be worked out outside before setSum, e.g. a mileage cost of 80.0 plus 30.0
	 * parking and 20.0 tolls gives 130.0.
	 */
	private Double sum;	// 合计=里程费用+停车费+高速费
	/**
	 * Deletion flag as a nullable Byte; no code here interprets its values.
	 */
	private Byte isDelete;
	private Integer createUserId;
	private String createUserName;
	/**
	 * Separate from applicationDate; neither audit time is stamped automatically by this class.
	 */
	private Date createTime;
	private Date updateTime;

	public TCostCar() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public Date getApplicationDate() {
		return applicationDate;
	}

	public void setApplicationDate(Date applicationDate) {
		this.applicationDate = applicationDate;
	}

	public Integer getBuId() {
		return buId;
	}

	public void setBuId(Integer buId) {
		this.buId = buId;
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

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getPilot() {
		return pilot;
	}

	public void setPilot(String pilot) {
		this.pilot = pilot;
	}

	public String getPassenger() {
		return passenger;
	}

	public void setPassenger(String passenger) {
		this.passenger = passenger;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public Date getUseStartTime() {
		return useStartTime;
	}

	public void setUseStartTime(Date useStartTime) {
		this.useStartTime = useStartTime;
	}

	public Date getUseEndTime() {
		return useEndTime;
	}

	public void setUseEndTime(Date useEndTime) {
		this.useEndTime = useEndTime;
	}

	public Double getStartKilometers() {
		return startKilometers;
	}

	public void setStartKilometers(Double startKilometers) {
		this.startKilometers = startKilometers;
	}

	public Double getEndKilometers() {
		return endKilometers;
	}

	public void setEndKilometers(Double endKilometers) {
		this.endKilometers = endKilometers;
	}

	public Double getUseKilometers() {
		return useKilometers;
	}

	public void setUseKilometers(Double useKilometers) {
		this.useKilometers = useKilometers;
	}

	public Double getRoadToll() {
		return roadToll;
	}

	public void setRoadToll(Double roadToll) {
		this.roadToll = roadToll;
	}

	public Double getParkingFees() {
		return parkingFees;
	}

	public void setParkingFees(Double parkingFees) {
		this.parkingFees = parkingFees;
	}

	public Double getSum() {
		return sum;
	}

	public void setSum(Double sum) {
		this.sum = sum;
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
}
