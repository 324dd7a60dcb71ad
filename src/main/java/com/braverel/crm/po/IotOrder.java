/*
 * Carries an order for storage, display and search, as bean properties plus one copying
 * constructor and one derived getter. Stored fields and the detail, comment and attachment sets
 * come first; after them come the lines posted by the form, the customer's city filled in by a
 * query, and the search conditions. The two-argument constructor builds a display copy that adds
 * the city, and getRegionListForSql passes the comma-separated regionList to SqlInList to get text
 * for an SQL IN list.
 */
package com.braverel.crm.po;

import com.braverel.approval.po.Comment;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.crm.vo.SqlInList;
import com.braverel.payment.po.Attachment;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Iot GMV order (T_CRM_IOTORDER) that goes through the flow approval IOT_ORDER; it belongs to a
 * service follow of an Iot project.
 */
public class IotOrder implements Serializable {

	private static final long serialVersionUID = 281721395400940358L;

	/**
	 * id is null until assigned; orderNo is a separate string identifier held as given.
	 */
	private Integer id;
	private String orderNo;
	/**
	 * The order links to its customer, project and service opportunity by integer ID, with
	 * customerName, iotName and the label names kept as copies beside them; nothing here keeps
	 * those copies in step.
	 */
	private Integer cid; // customer id
	private String customerName;
	private Integer iid; // Iot project id
	private String iotId;
	private String iotName;
	private Integer sid; // service opportunity id
	private String labelName;
	private String labelEnName;
	private String contactName;
	private String currencyCode;
	private String currencyName;
	/**
	 * taxPriceSum is stored, not computed from the detail lines, so it changes only through its
	 * setter.
	 */
	private BigDecimal taxPriceSum;
	private Integer deptId;
	private String deptName;
	/**
	 * A plain string status; any other value is accepted as given.
	 */
	private String status; // "B" done, "D" invalid
	/**
	 * A boxed Byte, so it may be null as well as hold whatever values mark deletion.
	 */
	private Byte isDelete;
	private Integer createUserId;
	private String createUserName;
	private Date createTime;
	private Date updateTime;
	/**
	 * Starts empty so callers can add lines at once; IotOrderDetail does not override equals or
	 * hashCode, so identical lines are still separate set entries.
	 */
	private Set<IotOrderDetail> details = new HashSet<IotOrderDetail>(0);
	private Set<Comment> comments = new HashSet<Comment>(0);
	private Set<Attachment> attachments = new HashSet<Attachment>(0);
	/**
	 * Unlike the other sets, this one starts null.
	 */
	private Set<FlowApprovalProcess> currentStatuss; // current approval nodes
	private List<IotOrderDetail> detail; // transient: lines posted by the form
	private String regional; // transient: customer's city
	/**
	 * Defaults to -1, so a new search object, and a copy made by the two-argument constructor,
	 * asks for every label unless the value is set.
	 */
	private Integer labelId = -1; // search: service label id, -1 for all
	private String regionList; // search: comma-separated cities
	private Date startTime; // search: created on or after
	/**
	 * startTime and endTime are Dates held by reference, so mutating a passed Date later also
	 * moves the search bound.
	 */
	private Date endTime; // search: created before the next day

	public IotOrder() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public Integer getCid() {
		return cid;
	}

	public void setCid(Integer cid) {
		this.cid = cid;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public Integer getIid() {
		return iid;
	}

	public void setIid(Integer iid) {
		this.iid = iid;
	}

	public String getIotId() {
		return iotId;
	}

	public void setIotId(String iotId) {
		this.iotId = iotId;
	}

	public String getIotName() {
		return iotName;
	}

	public void setIotName(String iotName) {
		this.iotName = iotName;
	}

	public Integer getSid() {
		return sid;
	}

	public void setSid(Integer sid) {
		this.sid = sid;
	}

	public String getLabelName() {
		return labelName;
	}

	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}

	public String getLabelEnName() {
		return labelEnName;
	}

	public void setLabelEnName(String labelEnName) {
		this.labelEnName = labelEnName;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public String getCurrencyName() {
		return currencyName;
	}

	public void setCurrencyName(String currencyName) {
		this.currencyName = currencyName;
	}

	public BigDecimal getTaxPriceSum() {
		return taxPriceSum;
	}

	public void setTaxPriceSum(BigDecimal taxPriceSum) {
		this.taxPriceSum = taxPriceSum;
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

	public Set<IotOrderDetail> getDetails() {
		return details;
	}

	public void setDetails(Set<IotOrderDetail> details) {
		this.details = details;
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

	public List<IotOrderDetail> getDetail() {
		return detail;
	}

	public void setDetail(List<IotOrderDetail> detail) {
		this.detail = detail;
	}

	public String getRegional() {
		return regional;
	}

	public void setRegional(String regional) {
		this.regional = regional;
	}

	public Integer getLabelId() {
		return labelId;
	}

	public void setLabelId(Integer labelId) {
		this.labelId = labelId;
	}

	public String getRegionList() {
		return regionList;
	}

	public void setRegionList(String regionList) {
		this.regionList = regionList;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	/**
	 * For "select new IotOrder(t, c.regional)": a copy of the order with the customer's city.
	 */
	public IotOrder(IotOrder order, String regional) {
		// Copies each stored field of order; order must not be null, or the first field read
		// throws NullPointerException. Search fields and the posted detail list are not copied, so
		// labelId stays -1 and regionList, startTime, endTime and detail stay null.
		this.id = order.id;
		this.orderNo = order.orderNo;
		this.cid = order.cid;
		this.customerName = order.customerName;
		this.iid = order.iid;
		this.iotId = order.iotId;
		this.iotName = order.iotName;
		this.sid = order.sid;
		this.labelName = order.labelName;
		this.labelEnName = order.labelEnName;
		this.contactName = order.contactName;
		this.currencyCode = order.currencyCode;
		this.currencyName = order.currencyName;
		this.taxPriceSum = order.taxPriceSum;
		this.deptId = order.deptId;
		this.deptName = order.deptName;
		this.status = order.status;
		this.isDelete = order.isDelete;
		this.createUserId = order.createUserId;
		this.createUserName = order.createUserName;
		this.createTime = order.createTime;
		this.updateTime = order.updateTime;
		// The four sets are shared, not copied: adding a detail through the copy also adds it to
		// order, and the empty sets from the field initialisers are discarded.
		this.details = order.details;
		this.comments = order.comments;
		this.attachments = order.attachments;
		this.currentStatuss = order.currentStatuss;
		// The city comes from the caller, so a null argument leaves regional null.
		this.regional = regional;
	}

	/**
	 * regionList as the body of an SQL IN list, e.g. "'上海','北京'".
	 */
	public String getRegionListForSql() {
		// Computed on each call from the current regionList; nothing is cached, so changing
		// regionList changes the next result.
		return SqlInList.toSql(regionList);
	}

}
