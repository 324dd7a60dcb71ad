/*
 * Holds one payment request as a plain bean. It carries vendor and bank details, business unit,
 * inventory class, ledger, paying company, product, quantity, BigDecimal prices, approver strings,
 * export and bank-slip flags, dates and status. Attached to it are the current approval nodes,
 * product line rows, inventory rows, comments and attachments, six Double totals that are not
 * persisted, and two search-bound dates. getCurrentStatus is the only method with logic: it picks
 * a single node from currentStatuss. Every other accessor reads or writes its field directly with
 * no checks or copying.
 */
package com.braverel.approval.po;

import com.braverel.payment.po.Attachment;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * 付款审批（新版，T_NewPaymentApproval）。
 */
public class NewPaymentApproval implements Serializable {

	/**
	 * Kept fixed; changing it stops older serialized instances from deserializing.
	 */
	private static final long serialVersionUID = 889722639558217685L;

	private Integer id;
	private String seriesNum;
	private String paymentName;
	private String paymentType;
	/**
	 * vendorId, vendorCode and vendorName are set independently, and nothing here keeps them
	 * consistent with each other.
	 */
	private Integer vendorId;
	private String vendorCode;
	private String vendorName;
	private String vendorBankName;
	private String bankName;
	private String bankAccount;
	/**
	 * Each id-and-name pair (this one and inventoryClassId/inventoryClass) is stored as two
	 * unrelated fields, so a caller changing one must change the other.
	 */
	private Integer bussinessUnitId;
	private String bussinessUnit;
	private Integer inventoryClassId;
	private String inventoryClass;
	private String ledger;
	private String accountType;
	private String payCompanyName;
	private String supplyChainFinance;
	private String agentPurchasing;	// 采购代理，Y/Y1
	private Integer projectManagerId;
	private String productName;
	private Integer quantity;
	/**
	 * quantity, unitprice and sumprice are not linked by any calculation here: quantity 10 and
	 * unitprice 2.50 leave sumprice at whatever was set, not 25.00.
	 */
	private BigDecimal unitprice;
	private BigDecimal sumprice;	// 付款金额
	private String currency;
	private String notes;
	private String departMaster;
	private String approvalUsers;
	private String checkUsers;
	/**
	 * Held as a String, so the check is a string comparison such as "0".equals(getNeedBankBill());
	 * null and every other value are not "0".
	 */
	private String needBankBill;	// "0" 不需要银行水单
	/**
	 * Both export markers are Strings rather than booleans, and this class fixes no meaning for
	 * their values.
	 */
	private String exported;
	private String exportedForAll;
	private Date dateForecast;	// 预计付款时间
	private Date paidTime;
	private Integer createUserId;
	private String createUserName;
	/**
	 * status and isDelete are separate fields; setting one does not update the other.
	 */
	private String status;	// D 删除，B 完成
	private Byte isDelete;
	private Date createTime;
	private Date updateTime;
	/**
	 * Carries filter values only; nothing here compares the two bounds or decides whether they
	 * apply to createTime or paidTime.
	 */
	private Date startDate;	// 查询条件：创建/付款时间起
	private Date endDate;	// 查询条件：创建/付款时间止
	/**
	 * No initializer, so it is null until set; getCurrentStatus tolerates that and returns null.
	 */
	private Set<FlowApprovalProcess> currentStatuss;	// 当前审批节点
	/**
	 * Both detail sets start empty and non-null, and their setters replace them wholesale.
	 */
	private Set<NewPaymentApprovalProductLine> productLines = new HashSet<NewPaymentApprovalProductLine>(0);
	private Set<NewPaymentApprovalInventory> inventories = new HashSet<NewPaymentApprovalInventory>(0);
	/**
	 * The names match the paymentNum, paymentSum, stockNum, priceIn, sellNum and priceOut fields
	 * of NewPaymentApprovalInventory, whose values are held at 1000 times scale. No summing or
	 * dividing happens here, so each total stays null until its setter is called.
	 */
	private Double paymentNumTotal;	// 以下合计由明细计算，不持久化
	private Double paymentSumTotal;
	private Double stockNumTotal;
	private Double priceInTotal;
	private Double sellNumTotal;
	private Double priceOutTotal;
	private Set<Comment> comments = new HashSet<Comment>(0);
	private Set<Attachment> attachments = new HashSet<Attachment>(0);

	/**
	 * Leaves every scalar field null; only productLines, inventories, comments and attachments
	 * start as empty sets.
	 */
	public NewPaymentApproval() {
	}

	/** currentStatuss 中的第一个节点，没有时为 null。 */
	public FlowApprovalProcess getCurrentStatus() {
		// A null field and an empty set both fall through to the final return null.
		if (currentStatuss != null) {
			// Returns inside the first iteration, so only the first element in the set's iteration
			// order is seen. With a HashSet that order is not fixed, so when the set holds two or
			// more nodes this method does not determine which one comes back.
			for (FlowApprovalProcess fap : currentStatuss) {
				return fap;
			}
		}
		return null;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getSeriesNum() {
		return seriesNum;
	}

	public void setSeriesNum(String seriesNum) {
		this.seriesNum = seriesNum;
	}

	public String getPaymentName() {
		return paymentName;
	}

	public void setPaymentName(String paymentName) {
		this.paymentName = paymentName;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public Integer getVendorId() {
		return vendorId;
	}

	public void setVendorId(Integer vendorId) {
		this.vendorId = vendorId;
	}

	public String getVendorCode() {
		return vendorCode;
	}

	public void setVendorCode(String vendorCode) {
		this.vendorCode = vendorCode;
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	public String getVendorBankName() {
		return vendorBankName;
	}

	public void setVendorBankName(String vendorBankName) {
		this.vendorBankName = vendorBankName;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankAccount() {
		return bankAccount;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}

	public Integer getBussinessUnitId() {
		return bussinessUnitId;
	}

	public void setBussinessUnitId(Integer bussinessUnitId) {
		this.bussinessUnitId = bussinessUnitId;
	}

	public String getBussinessUnit() {
		return bussinessUnit;
	}

	public void setBussinessUnit(String bussinessUnit) {
		this.bussinessUnit = bussinessUnit;
	}

	public Integer getInventoryClassId() {
		return inventoryClassId;
	}

	public void setInventoryClassId(Integer inventoryClassId) {
		this.inventoryClassId = inventoryClassId;
	}

	public String getInventoryClass() {
		return inventoryClass;
	}

	public void setInventoryClass(String inventoryClass) {
		this.inventoryClass = inventoryClass;
	}

	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		this.ledger = ledger;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public String getPayCompanyName() {
		return payCompanyName;
	}

	public void setPayCompanyName(String payCompanyName) {
		this.payCompanyName = payCompanyName;
	}

	public String getSupplyChainFinance() {
		return supplyChainFinance;
	}

	public void setSupplyChainFinance(String supplyChainFinance) {
		this.supplyChainFinance = supplyChainFinance;
	}

	public String getAgentPurchasing() {
		return agentPurchasing;
	}

	public void setAgentPurchasing(String agentPurchasing) {
		this.agentPurchasing = agentPurchasing;
	}

	public Integer getProjectManagerId() {
		return projectManagerId;
	}

	public void setProjectManagerId(Integer projectManagerId) {
		this.projectManagerId = projectManagerId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public Integer getQuantity() {
		return quantity;
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getUnitprice() {
		return unitprice;
	}

	public void setUnitprice(BigDecimal unitprice) {
		this.unitprice = unitprice;
	}

	public BigDecimal getSumprice() {
		return sumprice;
	}

	public void setSumprice(BigDecimal sumprice) {
		this.sumprice = sumprice;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getDepartMaster() {
		return departMaster;
	}

	public void setDepartMaster(String departMaster) {
		this.departMaster = departMaster;
	}

	public String getApprovalUsers() {
		return approvalUsers;
	}

	public void setApprovalUsers(String approvalUsers) {
		this.approvalUsers = approvalUsers;
	}

	public String getCheckUsers() {
		return checkUsers;
	}

	public void setCheckUsers(String checkUsers) {
		this.checkUsers = checkUsers;
	}

	public String getNeedBankBill() {
		return needBankBill;
	}

	public void setNeedBankBill(String needBankBill) {
		this.needBankBill = needBankBill;
	}

	public String getExported() {
		return exported;
	}

	public void setExported(String exported) {
		this.exported = exported;
	}

	public String getExportedForAll() {
		return exportedForAll;
	}

	public void setExportedForAll(String exportedForAll) {
		this.exportedForAll = exportedForAll;
	}

	public Date getDateForecast() {
		return dateForecast;
	}

	public void setDateForecast(Date dateForecast) {
		this.dateForecast = dateForecast;
	}

	public Date getPaidTime() {
		return paidTime;
	}

	public void setPaidTime(Date paidTime) {
		this.paidTime = paidTime;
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

	/**
	 * Returns the raw set, null included; getCurrentStatus reads the same field.
	 */
	public Set<FlowApprovalProcess> getCurrentStatuss() {
		return currentStatuss;
	}

	public void setCurrentStatuss(Set<FlowApprovalProcess> currentStatuss) {
		this.currentStatuss = currentStatuss;
	}

	public Set<NewPaymentApprovalProductLine> getProductLines() {
		return productLines;
	}

	/**
	 * Replaces the reference, and rows in the old set are not carried over.
	 */
	public void setProductLines(Set<NewPaymentApprovalProductLine> productLines) {
		this.productLines = productLines;
	}

	public Set<NewPaymentApprovalInventory> getInventories() {
		return inventories;
	}

	public void setInventories(Set<NewPaymentApprovalInventory> inventories) {
		this.inventories = inventories;
	}

	public Double getPaymentNumTotal() {
		return paymentNumTotal;
	}

	public void setPaymentNumTotal(Double paymentNumTotal) {
		this.paymentNumTotal = paymentNumTotal;
	}

	/**
	 * A Double while sumprice is a BigDecimal, so comparing the two needs an explicit conversion.
	 */
	public Double getPaymentSumTotal() {
		return paymentSumTotal;
	}

	public void setPaymentSumTotal(Double paymentSumTotal) {
		this.paymentSumTotal = paymentSumTotal;
	}

	public Double getStockNumTotal() {
		return stockNumTotal;
	}

	public void setStockNumTotal(Double stockNumTotal) {
		this.stockNumTotal = stockNumTotal;
	}

	public Double getPriceInTotal() {
		return priceInTotal;
	}

	public void setPriceInTotal(Double priceInTotal) {
		this.priceInTotal = priceInTotal;
	}

	public Double getSellNumTotal() {
		return sellNumTotal;
	}

	public void setSellNumTotal(Double sellNumTotal) {
		this.sellNumTotal = sellNumTotal;
	}

	public Double getPriceOutTotal() {
		return priceOutTotal;
	}

	public void setPriceOutTotal(Double priceOutTotal) {
		this.priceOutTotal = priceOutTotal;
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
}
