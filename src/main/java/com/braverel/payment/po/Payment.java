/*
 * Holds one payment request: its stored values, the sets of related attachments, product lines,
 * comments, inventory lines and approval rows, and fields used only for searching or display.
 * Nearly all members are plain accessors. The only logic is in getCurrentStatus and
 * getCurrApproval, which each pick one element out of currentStatuses and currApprovals. Every set
 * field starts as an empty HashSet, so a new Payment returns empty sets rather than null. Each
 * setter stores the caller's own set or list reference, so later changes to it show up here.
 */
package com.braverel.payment.po;

import com.braverel.approval.po.Approval;
import com.braverel.approval.po.ApprovalCurrentStatus;
import com.braverel.approval.po.ApprovalLog;
import com.braverel.approval.po.ApprovalStatus;
import com.braverel.approval.po.Comment;
import com.braverel.db.po.TPaymentInventory;
import com.braverel.db.po.TStockQuestion;
import com.braverel.db.po.TUser;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Payment request (T_Payment) going through the approval flow "PMT". Besides the stored columns it
 * carries its attachments, product lines, comments, inventory lines and approval rows, plus a few
 * values that are only used for searching or display (marked transient).
 */
public class Payment implements Serializable {

	/**
	 * Fixed so that serialized Payments stay compatible across recompiles; changing it makes
	 * reading older serialized forms fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -272454536991838736L;

	/**
	 * Boxed, so it can be null until an id is assigned.
	 */
	private Integer id;
	private String seriesNum; // serial number from TSerialType.APPROVAL_PAYMENT
	private String paymentName;
	/**
	 * Held as a one-letter code string, so comparisons must use equals against the constants, not
	 * ==.
	 */
	private String type; // Constants.PAYMENT_TYPE_URGENT "U" or PAYMENT_TYPE_NORMAL "N"
	private String status; // "N" normal, "D" invalid, "B" paid
	/**
	 * A delete flag kept apart from status; it is a Byte, so it can be null and must be
	 * null-checked before unboxing.
	 */
	private Byte isDelete;
	private String approvalType; // approval type code ("PMT")
	/**
	 * Derived outside this class from the product line and business unit; setting inventoryClassId
	 * or bussinessUnitId here does not update it.
	 */
	private String subCode; // approval sub type, from the product line and BU
	private Integer vendorId;
	private String vendorName;
	private String vendorBankName; // payee name
	private String bankAccount;
	private String bankName;
	private Integer bussinessUnitId;
	private String bussinessUnit;
	private Integer inventoryClassId; // product line id
	private String inventoryClass; // product line name
	private String ledger;
	private String accountType;
	private String payCompanyName;
	/**
	 * Stores the payment method as the literal text, so any comparison has to use exactly these
	 * strings.
	 */
	private String paymentType; // 支票, 电汇, 信汇, 票汇 or 现金
	private String productName;
	/**
	 * Integer, so the quantity is a whole number; it is boxed and may be null.
	 */
	private Integer quantity;
	/**
	 * BigDecimal keeps money amounts exact. The class does not work out sumprice from quantity and
	 * unitprice, so callers set each one and must keep them consistent.
	 */
	private BigDecimal unitprice;
	private BigDecimal sumprice;
	private String currency;
	private String notes;
	private String departMaster;
	/**
	 * A single string rather than a list. For example, after approvers A and B it reads "A  B", so
	 * splitting it back needs the two-space separator.
	 */
	private String approvalUsers; // names of the approvers so far, joined by two spaces
	private String checkUsers;
	/**
	 * Stored as text, so the value must be compared with "0".equals rather than as a number or
	 * boolean.
	 */
	private String needBankBill; // "0" no bank slip needed
	private String supplyChainFinance;
	private String exported; // Constants.EXPORTED_DONE once exported
	private String exportedForAll;
	/**
	 * Stored on its own and not counted from the comments set, so the two can differ unless both
	 * are updated together.
	 */
	private Integer commentCount;
	/**
	 * The java.util.Date values are mutable and are returned by reference, so changing a returned
	 * Date changes the payment.
	 */
	private Date dateForecast;
	private Date paymentTime;
	private Date paidTime;
	private Date createTime;
	private Date updateTime;
	private Integer createUser; // id of the creating user
	private Integer userId; // the same user id as createUser, under the name the role-based HQL uses
	/**
	 * The creating user as an object, held next to the ids createUser and userId; nothing here
	 * keeps the three in step.
	 */
	private TUser user; // the creating user
	private ApprovalStatus approvalStatus;
	/**
	 * Every set starts as an empty HashSet, so getters on a new Payment give a set that can be
	 * iterated at once; a setter can still replace it with null. Membership depends on each
	 * element's equals and hashCode, and iteration order is not fixed.
	 */
	private Set<ApprovalLog> approvalLogSet = new HashSet<ApprovalLog>(0);
	private Set<Attachment> attachments = new HashSet<Attachment>(0);
	private Set<ApprovalProductLine> productLines = new HashSet<ApprovalProductLine>(0);
	private Set<Comment> comments = new HashSet<Comment>(0);
	private Set<TPaymentInventory> inventories = new HashSet<TPaymentInventory>(0);
	/**
	 * Read by getCurrentStatus, which returns whichever element the iterator yields first.
	 */
	private Set<ApprovalCurrentStatus> currentStatuses = new HashSet<ApprovalCurrentStatus>(0);
	/**
	 * Read by getCurrApproval, which searches it for the row whose isCurrent is "1".
	 */
	private Set<Approval> currApprovals = new HashSet<Approval>(0);
	private Integer parentId; // transient: id of the payment this one was copied from
	/**
	 * A primitive boolean, so it is false until it is set.
	 */
	private boolean canGiveUpApproval; // transient: whether the current user may take back the approval
	private Integer queryStatus; // transient: WebSiteDictionary.PAYMENT_STATUS_*
	/**
	 * Unlike the sets, these lists are not initialized, so their getters return null until a
	 * setter runs.
	 */
	private List<Integer> vendorIdList; // transient
	private List<Integer> roleIdList; // transient
	private List<TStockQuestion> relativeStock; // transient
	/**
	 * Double rather than BigDecimal, so these totals carry binary floating-point rounding, unlike
	 * the exact price fields.
	 */
	private Double paymentNumTotal; // transient totals of the inventory lines
	private Double paymentSumTotal;
	private Double stockNumTotal;
	private Double priceInTotal;
	private Double sellNumTotal;
	private Double priceOutTotal;

	/**
	 * The no-argument constructor lets a framework create the bean and fill it through setters; it
	 * sets nothing beyond the field defaults.
	 */
	public Payment() {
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

	public Byte getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Byte isDelete) {
		this.isDelete = isDelete;
	}

	public String getApprovalType() {
		return approvalType;
	}

	public void setApprovalType(String approvalType) {
		this.approvalType = approvalType;
	}

	public String getSubCode() {
		return subCode;
	}

	public void setSubCode(String subCode) {
		this.subCode = subCode;
	}

	public Integer getVendorId() {
		return vendorId;
	}

	public void setVendorId(Integer vendorId) {
		this.vendorId = vendorId;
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

	public String getBankAccount() {
		return bankAccount;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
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

	public String getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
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

	public String getSupplyChainFinance() {
		return supplyChainFinance;
	}

	public void setSupplyChainFinance(String supplyChainFinance) {
		this.supplyChainFinance = supplyChainFinance;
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

	public Integer getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(Integer commentCount) {
		this.commentCount = commentCount;
	}

	public Date getDateForecast() {
		return dateForecast;
	}

	public void setDateForecast(Date dateForecast) {
		this.dateForecast = dateForecast;
	}

	public Date getPaymentTime() {
		return paymentTime;
	}

	public void setPaymentTime(Date paymentTime) {
		this.paymentTime = paymentTime;
	}

	public Date getPaidTime() {
		return paidTime;
	}

	public void setPaidTime(Date paidTime) {
		this.paidTime = paidTime;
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

	public Integer getCreateUser() {
		return createUser;
	}

	public void setCreateUser(Integer createUser) {
		this.createUser = createUser;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public TUser getUser() {
		return user;
	}

	public void setUser(TUser user) {
		this.user = user;
	}

	public ApprovalStatus getApprovalStatus() {
		return approvalStatus;
	}

	public void setApprovalStatus(ApprovalStatus approvalStatus) {
		this.approvalStatus = approvalStatus;
	}

	/**
	 * Returns the live set, so adding to or removing from it changes this payment directly.
	 */
	public Set<ApprovalLog> getApprovalLogSet() {
		return approvalLogSet;
	}

	/**
	 * Stores the given set itself with no copy, and accepts null.
	 */
	public void setApprovalLogSet(Set<ApprovalLog> approvalLogSet) {
		this.approvalLogSet = approvalLogSet;
	}

	public Set<Attachment> getAttachments() {
		return attachments;
	}

	public void setAttachments(Set<Attachment> attachments) {
		this.attachments = attachments;
	}

	public Set<ApprovalProductLine> getProductLines() {
		return productLines;
	}

	public void setProductLines(Set<ApprovalProductLine> productLines) {
		this.productLines = productLines;
	}

	public Set<Comment> getComments() {
		return comments;
	}

	public void setComments(Set<Comment> comments) {
		this.comments = comments;
	}

	public Set<TPaymentInventory> getInventories() {
		return inventories;
	}

	public void setInventories(Set<TPaymentInventory> inventories) {
		this.inventories = inventories;
	}

	public Set<ApprovalCurrentStatus> getCurrentStatuses() {
		return currentStatuses;
	}

	public void setCurrentStatuses(Set<ApprovalCurrentStatus> currentStatuses) {
		this.currentStatuses = currentStatuses;
	}

	public Set<Approval> getCurrApprovals() {
		return currApprovals;
	}

	public void setCurrApprovals(Set<Approval> currApprovals) {
		this.currApprovals = currApprovals;
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	/**
	 * Uses the "is" prefix that JavaBeans expects for boolean properties, so the property is named
	 * canGiveUpApproval.
	 */
	public boolean isCanGiveUpApproval() {
		return canGiveUpApproval;
	}

	public void setCanGiveUpApproval(boolean canGiveUpApproval) {
		this.canGiveUpApproval = canGiveUpApproval;
	}

	public Integer getQueryStatus() {
		return queryStatus;
	}

	public void setQueryStatus(Integer queryStatus) {
		this.queryStatus = queryStatus;
	}

	public List<Integer> getVendorIdList() {
		return vendorIdList;
	}

	public void setVendorIdList(List<Integer> vendorIdList) {
		this.vendorIdList = vendorIdList;
	}

	public List<Integer> getRoleIdList() {
		return roleIdList;
	}

	public void setRoleIdList(List<Integer> roleIdList) {
		this.roleIdList = roleIdList;
	}

	public List<TStockQuestion> getRelativeStock() {
		return relativeStock;
	}

	public void setRelativeStock(List<TStockQuestion> relativeStock) {
		this.relativeStock = relativeStock;
	}

	public Double getPaymentNumTotal() {
		return paymentNumTotal;
	}

	public void setPaymentNumTotal(Double paymentNumTotal) {
		this.paymentNumTotal = paymentNumTotal;
	}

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

	/**
	 * The current approval status row, or null when there is none (the first one of the set).
	 */
	public ApprovalCurrentStatus getCurrentStatus() {
		// The loop returns on its first pass, so it works as "first element or null". A null or
		// empty set gives null. With two or more rows, the result is whichever row the HashSet's
		// iterator yields first, which is not a fixed choice.
		if (currentStatuses != null) {
			for (Iterator<ApprovalCurrentStatus> i = currentStatuses.iterator(); i.hasNext();) {
				return i.next();
			}
		}
		// Reached only when currentStatuses is null or empty.
		return null;
	}

	/**
	 * The approval row that is waiting now (isCurrent "1"), or null when the flow is done.
	 */
	public Approval getCurrApproval() {
		// Guards against a null set, which setCurrApprovals allows.
		if (currApprovals != null) {
			for (Approval approval : currApprovals) {
				// Null elements are skipped, and "1".equals handles a null isCurrent without
				// throwing. For example, rows with isCurrent "0", null and "1" return the third.
				// If two rows hold "1", the one returned depends on iteration order.
				if (approval != null && "1".equals(approval.getIsCurrent())) {
					return approval;
				}
			}
		}
		// Reached when the set is null, empty or has no row whose isCurrent is "1".
		return null;
	}

}
