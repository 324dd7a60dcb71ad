/*
 * Serializable bean for one airfare expense entry: ticket and flight details, the fare, any refund
 * charge, a total and audit fields. Each field is a nullable wrapper or reference behind a getter
 * and setter with no logic, so nothing is validated or derived here. Two date ranges ride on the
 * same object as search filters, so one instance can serve as a stored record or as a query
 * template.
 */
package com.braverel.approval.po;

import java.io.Serializable;
import java.util.Date;

/**
 * 机票费用录入 T_CostAirPlane
 */
public class TCostAirPlane implements Serializable {

	/**
	 * Fixed serialization id; changing it makes earlier serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 7824494803967267198L;

	private Integer id;
	private String serialNumber;	// 单据号，AF开头
	private Date ticketDate;	// 出票日期
	/**
	 * Unit ids sit next to deptName, but the class keeps no link between deptId and deptName, so
	 * callers set both together.
	 */
	private Integer buId;
	private Integer deptId;
	private String deptName;
	private Integer userId;	// 乘机人
	private String userName;
	private String companyName;	// 结算公司
	private Date flightDate;	// 乘机日期
	/**
	 * Kept as free text, not Date, so no time format is enforced and nothing combines it with
	 * flightDate.
	 */
	private String startTime;	// 起飞时间
	private String endTime;	// 到达时间
	/**
	 * Nullable Byte, so besides the two coded values it can be null; unboxing a null here throws
	 * NullPointerException.
	 */
	private Byte isDomestic;	// 0国内，1国际
	private String startPlace;
	private String endPlace;
	private String airPlaneNo;	// 航班号
	private String discount;	// 折扣
	/**
	 * Double, not BigDecimal, so amounts carry binary rounding: 0.1 + 0.2 gives
	 * 0.30000000000000004 if callers add raw values.
	 */
	private Double money;	// 机票费用
	private Byte isReturn;	// 是否退票：0是，1否
	/**
	 * Not tied to isReturn by this class; an entry marked not refunded can still hold a value.
	 */
	private Double returnCost;	// 退票费
	private String returnReason;
	/**
	 * Stored, not computed: setSum keeps whatever is passed, so callers add the parts themselves,
	 * e.g. 1200.0 + 150.0 = 1350.0, and must handle a null part first.
	 */
	private Double sum;	// 合计=机票费用+退票费
	private String remarks;
	private Byte isDelete;
	private Integer createUserId;
	private String createUserName;
	private Date createTime;
	private Date updateTime;
	/**
	 * Lower bound of the flight-date filter, paired with flightE; both are independent of
	 * flightDate, so setting one never changes the other.
	 */
	private Date flightS;	// 查询条件：乘机日期起
	private Date flightE;	// 查询条件：乘机日期止
	/**
	 * Ticket-date filter bounds, used like flightS and flightE but against ticketDate.
	 */
	private Date ticketS;	// 查询条件：出票日期起
	private Date ticketE;	// 查询条件：出票日期止

	public TCostAirPlane() {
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

	/**
	 * Returns the held Date itself, not a copy, so mutating it changes this record; every Date
	 * getter and setter here shares the same reference behaviour.
	 */
	public Date getTicketDate() {
		return ticketDate;
	}

	public void setTicketDate(Date ticketDate) {
		this.ticketDate = ticketDate;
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

	public Date getFlightDate() {
		return flightDate;
	}

	public void setFlightDate(Date flightDate) {
		this.flightDate = flightDate;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public Byte getIsDomestic() {
		return isDomestic;
	}

	public void setIsDomestic(Byte isDomestic) {
		this.isDomestic = isDomestic;
	}

	public String getStartPlace() {
		return startPlace;
	}

	public void setStartPlace(String startPlace) {
		this.startPlace = startPlace;
	}

	public String getEndPlace() {
		return endPlace;
	}

	public void setEndPlace(String endPlace) {
		this.endPlace = endPlace;
	}

	public String getAirPlaneNo() {
		return airPlaneNo;
	}

	public void setAirPlaneNo(String airPlaneNo) {
		this.airPlaneNo = airPlaneNo;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public Double getMoney() {
		return money;
	}

	public void setMoney(Double money) {
		this.money = money;
	}

	public Byte getIsReturn() {
		return isReturn;
	}

	public void setIsReturn(Byte isReturn) {
		this.isReturn = isReturn;
	}

	public Double getReturnCost() {
		return returnCost;
	}

	public void setReturnCost(Double returnCost) {
		this.returnCost = returnCost;
	}

	public String getReturnReason() {
		return returnReason;
	}

	public void setReturnReason(String returnReason) {
		this.returnReason = returnReason;
	}

	public Double getSum() {
		return sum;
	}

	public void setSum(Double sum) {
		this.sum = sum;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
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

	public Date getFlightS() {
		return flightS;
	}

	public void setFlightS(Date flightS) {
		this.flightS = flightS;
	}

	public Date getFlightE() {
		return flightE;
	}

	public void setFlightE(Date flightE) {
		this.flightE = flightE;
	}

	public Date getTicketS() {
		return ticketS;
	}

	public void setTicketS(Date ticketS) {
		this.ticketS = ticketS;
	}

	public Date getTicketE() {
		return ticketE;
	}

	public void setTicketE(Date ticketE) {
		this.ticketE = ticketE;
	}
}
