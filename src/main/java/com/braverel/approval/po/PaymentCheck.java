/*
 * Record of a customer payment to be checked: date, category, receiving bank, customer, amount,
 * payer, dispatch number, the users involved and four Integer state flags for payment, write-off,
 * completion and email. Category and bank are each kept twice, as an id and as an object. The
 * sales user appears as an object and as a name string, and ar does the same with arName. Each of
 * these pairs is set independently. startDate and endDate carry a search range on the same object.
 */
package com.braverel.approval.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;

/**
 * 客户付款核对（回款登记）T_PaymentCheck
 */
public class PaymentCheck implements Serializable {

	private static final long serialVersionUID = -3735182975683689519L;

	private Integer id;
	/**
	 * The prefix is part of the stored text, so the number after confirmation differs from the
	 * earlier one by its leading R, and a lookup by the earlier number will not match it.
	 */
	private String paymentCheckName;	// 编号，确认付款后加前缀R
	private Date date;	// 付款日期
	/**
	 * sortId and sort describe one category in two forms; setSort does not update sortId or the
	 * reverse, so changing one means setting the other too. bankId and bank work the same way.
	 */
	private Integer sortId;
	private PaymentSort sort;	// 付款类别
	private Integer bankId;
	private PaymentBank bank;	// 收款银行
	private String customer;
	/**
	 * BigDecimal keeps amounts such as 0.10 exact; sum with add and compare with compareTo, since
	 * equals treats 100.0 and 100.00 as different.
	 */
	private BigDecimal amount;	// 金额
	private String payPerson;	// 付款人
	private String dispatchNo;	// 发货单号
	private TUser sales;	// 业务员
	/**
	 * A name copy kept beside the sales object; nothing here derives it from sales.
	 */
	private String salesName;
	private TUser ar;	// 核销的AR
	private String arName;
	/**
	 * Nullable Integer flags: payState == 1 throws NullPointerException when payState is null, so
	 * compare with Integer.valueOf(1).equals(payState).
	 */
	private Integer payState;	// 1已确认付款
	private Integer verifiState;	// 1已核销
	/**
	 * Not computed here, so callers keep it consistent: payState 1 with verifiState 1 goes with
	 * completeState 1, while payState 1 with a verifiState other than 1 does not.
	 */
	private Integer completeState;	// 付款与核销都完成时为1
	private Integer sendemailState;	// 1已发送邮件
	private Date sendTime;
	private Date confirmTime;
	private Byte isDelete;
	private TUser createUser;
	private Date createTime;
	private Date updateTime;
	/**
	 * Starts as an empty HashSet; the getter returns this live set, not a copy.
	 */
	private Set<Attachment> attachments = new HashSet<Attachment>();
	/**
	 * Nothing here checks that startDate is not after endDate.
	 */
	private Date startDate;	// 查询条件
	private Date endDate;	// 查询条件

	public PaymentCheck() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getPaymentCheckName() {
		return paymentCheckName;
	}

	public void setPaymentCheckName(String paymentCheckName) {
		this.paymentCheckName = paymentCheckName;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public Integer getSortId() {
		return sortId;
	}

	public void setSortId(Integer sortId) {
		this.sortId = sortId;
	}

	public PaymentSort getSort() {
		return sort;
	}

	public void setSort(PaymentSort sort) {
		this.sort = sort;
	}

	public Integer getBankId() {
		return bankId;
	}

	public void setBankId(Integer bankId) {
		this.bankId = bankId;
	}

	public PaymentBank getBank() {
		return bank;
	}

	public void setBank(PaymentBank bank) {
		this.bank = bank;
	}

	public String getCustomer() {
		return customer;
	}

	public void setCustomer(String customer) {
		this.customer = customer;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public String getPayPerson() {
		return payPerson;
	}

	public void setPayPerson(String payPerson) {
		this.payPerson = payPerson;
	}

	public String getDispatchNo() {
		return dispatchNo;
	}

	public void setDispatchNo(String dispatchNo) {
		this.dispatchNo = dispatchNo;
	}

	public TUser getSales() {
		return sales;
	}

	public void setSales(TUser sales) {
		this.sales = sales;
	}

	public String getSalesName() {
		return salesName;
	}

	public void setSalesName(String salesName) {
		this.salesName = salesName;
	}

	public TUser getAr() {
		return ar;
	}

	public void setAr(TUser ar) {
		this.ar = ar;
	}

	public String getArName() {
		return arName;
	}

	public void setArName(String arName) {
		this.arName = arName;
	}

	public Integer getPayState() {
		return payState;
	}

	public void setPayState(Integer payState) {
		this.payState = payState;
	}

	public Integer getVerifiState() {
		return verifiState;
	}

	public void setVerifiState(Integer verifiState) {
		this.verifiState = verifiState;
	}

	public Integer getCompleteState() {
		return completeState;
	}

	public void setCompleteState(Integer completeState) {
		this.completeState = completeState;
	}

	public Integer getSendemailState() {
		return sendemailState;
	}

	public void setSendemailState(Integer sendemailState) {
		this.sendemailState = sendemailState;
	}

	public Date getSendTime() {
		return sendTime;
	}

	public void setSendTime(Date sendTime) {
		this.sendTime = sendTime;
	}

	public Date getConfirmTime() {
		return confirmTime;
	}

	public void setConfirmTime(Date confirmTime) {
		this.confirmTime = confirmTime;
	}

	public Byte getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Byte isDelete) {
		this.isDelete = isDelete;
	}

	public TUser getCreateUser() {
		return createUser;
	}

	public void setCreateUser(TUser createUser) {
		this.createUser = createUser;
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

	public Set<Attachment> getAttachments() {
		return attachments;
	}

	public void setAttachments(Set<Attachment> attachments) {
		this.attachments = attachments;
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

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
}
