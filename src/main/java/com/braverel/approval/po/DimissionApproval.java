/*
 * Holds one resignation approval record. Most of its content is handover items, where a String
 * field records an item and, for many items, a matching BigDecimal field records the amount for
 * it. It also holds creator, department, status and timestamps, plus three collections for the
 * current approval nodes, comments and attachments. The accessors read and replace fields
 * directly. comments and attachments start as empty sets, while currentStatuss starts as null. No
 * totals across the money fields are computed in this class.
 */
package com.braverel.approval.po;

import com.braverel.payment.po.Attachment;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * 离职审批（T_DimissionApproval）：各部门确认的交接项目，*Money 为对应的扣款金额。
 */
public class DimissionApproval implements Serializable {

	/**
	 * Must stay fixed for serialized records to load again; changing it raises
	 * InvalidClassException on deserialization.
	 */
	private static final long serialVersionUID = -7403569345374273755L;

	private Integer id;
	/**
	 * Stored as given, with no format rule applied.
	 */
	private String cogobuyNo;
	/**
	 * Each cancelUof* String pairs with a *Money BigDecimal. The two are set independently, so a
	 * null amount can sit next to a filled item, and the reverse.
	 */
	private String cancelUofCrm;
	private BigDecimal cancelUofCrmMoney;
	private String cancelUofErp;
	private BigDecimal cancelUofErpMoney;
	private String cancelUofOa;
	private BigDecimal cancelUofOaMoney;
	/**
	 * The username item follows the same String-and-amount pairing.
	 */
	private String cancelUsername;
	private BigDecimal cancelUsernameMoney;
	/**
	 * removableEquiv and its amount follow the same pairing.
	 */
	private String removableEquiv;
	private BigDecimal removableEquivMoney;
	/**
	 * The amounts for telephone through fixedAssets are declared further down rather than beside
	 * them. Adding an item therefore means editing two places in the field list and in the
	 * accessors.
	 */
	private String telephone;
	private String calculater;
	private String otherOfficeEquiv;
	private String keys;
	private String officePlace;
	private String fixedAssets;
	/**
	 * Amount for stamperOfAdm, whose text field is declared after the amounts. BigDecimal keeps
	 * these sums exact, so 10.10 plus 5.05 gives 15.15.
	 */
	private BigDecimal stamperOfAdmMoney;
	private BigDecimal telephoneMoney;
	private BigDecimal calculaterMoney;
	private BigDecimal otherOfficeEquivMoney;
	private BigDecimal keysMoney;
	private BigDecimal officePlaceMoney;
	private BigDecimal fixedAssetsMoney;
	private String stamperOfAdm;
	/**
	 * These four finance values are Strings with no *Money partner. Adding them to the BigDecimal
	 * amounts needs new BigDecimal(value) first, which throws NumberFormatException on blank or
	 * non-numeric text.
	 */
	private String financialBorrowAmount;
	private String finacialReceiveAmount;
	private String finacialStorageAmonut;
	private String finacialSampleAmount;
	/**
	 * loanBack pairs with loanBackMoney, declared right after it.
	 */
	private String loanBack;
	private BigDecimal loanBackMoney;
	/**
	 * receivables and storageOfFinacial are declared before their amounts, while
	 * stampleBackOfFinacial comes after its amount.
	 */
	private String receivables;
	private String storageOfFinacial;
	private BigDecimal receivablesMoney;
	private BigDecimal storageOfFinacialMoney;
	private BigDecimal stampleBackOfFinacialMoney;
	private String stampleBackOfFinacial;
	/**
	 * Free-text field with no amount partner.
	 */
	private String borrowAndOthers;
	/**
	 * workDays is a String, so a day count must be parsed before any arithmetic.
	 */
	private String workDays;
	/**
	 * These six amounts are declared apart from their text fields. sickLeave, absenceLeave,
	 * employeeCard, employeeHandbook and fileManaFee appear further down, and dinnerAllowanceMoney
	 * has no matching text field.
	 */
	private BigDecimal absenceLeaveMoney;
	private BigDecimal sickLeaveMoney;
	private BigDecimal dinnerAllowanceMoney;
	private BigDecimal employeeCardMoney;
	private BigDecimal employeeHandbookMoney;
	private BigDecimal fileManaFeeMoney;
	/**
	 * These fee and leave items are Strings. Only sickLeave, absenceLeave, employeeCard,
	 * employeeHandbook and fileManaFee have BigDecimal amounts declared above.
	 */
	private String trainingFee;
	private String individualIncome;
	private String medicalTreatment;
	private String announceFee;
	private String fineFee;
	private String prizeFee;
	private String assureLeaveDay;
	private String sickLeave;
	private String absenceLeave;
	private String employeeCard;
	private String employeeHandbook;
	private String fileManaFee;
	/**
	 * Creator and department are each stored as both id and name; changing one does not update the
	 * other.
	 */
	private Integer createUserId;
	private String createUserName;
	private Integer deptId;
	private String deptName;
	/**
	 * Free String; the class itself enforces none of the codes.
	 */
	private String status;	// D 删除，B 完成
	/**
	 * A Byte wrapper, so it can be null or any value from -128 to 127. It is stored independently
	 * of status, and neither field updates the other.
	 */
	private Byte isDelete;
	private Date createTime;
	private Date updateTime;
	/**
	 * Left null on construction, unlike comments and attachments. Iterating it before a caller
	 * sets it throws NullPointerException.
	 */
	private Set<FlowApprovalProcess> currentStatuss;	// 当前审批节点
	/**
	 * Starts as an empty HashSet with initial capacity 0, so getComments returns an empty set
	 * rather than null until it is replaced. Membership relies on Comment's own equals and
	 * hashCode.
	 */
	private Set<Comment> comments = new HashSet<Comment>(0);
	/**
	 * Attachments get the same empty-set start, so a new record can be iterated without a null
	 * check.
	 */
	private Set<Attachment> attachments = new HashSet<Attachment>(0);
	/**
	 * startDate and endDate are set independently. Either may be null, and no ordering between
	 * them is checked here.
	 */
	private Date startDate;	// 查询条件：创建时间起
	private Date endDate;	// 查询条件：创建时间止

	/**
	 * Leaves every field null except comments and attachments, which start as empty sets.
	 */
	public DimissionApproval() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCogobuyNo() {
		return cogobuyNo;
	}

	public void setCogobuyNo(String cogobuyNo) {
		this.cogobuyNo = cogobuyNo;
	}

	public String getCancelUofCrm() {
		return cancelUofCrm;
	}

	public void setCancelUofCrm(String cancelUofCrm) {
		this.cancelUofCrm = cancelUofCrm;
	}

	public BigDecimal getCancelUofCrmMoney() {
		return cancelUofCrmMoney;
	}

	public void setCancelUofCrmMoney(BigDecimal cancelUofCrmMoney) {
		this.cancelUofCrmMoney = cancelUofCrmMoney;
	}

	public String getCancelUofErp() {
		return cancelUofErp;
	}

	public void setCancelUofErp(String cancelUofErp) {
		this.cancelUofErp = cancelUofErp;
	}

	public BigDecimal getCancelUofErpMoney() {
		return cancelUofErpMoney;
	}

	public void setCancelUofErpMoney(BigDecimal cancelUofErpMoney) {
		this.cancelUofErpMoney = cancelUofErpMoney;
	}

	public String getCancelUofOa() {
		return cancelUofOa;
	}

	public void setCancelUofOa(String cancelUofOa) {
		this.cancelUofOa = cancelUofOa;
	}

	public BigDecimal getCancelUofOaMoney() {
		return cancelUofOaMoney;
	}

	public void setCancelUofOaMoney(BigDecimal cancelUofOaMoney) {
		this.cancelUofOaMoney = cancelUofOaMoney;
	}

	public String getCancelUsername() {
		return cancelUsername;
	}

	public void setCancelUsername(String cancelUsername) {
		this.cancelUsername = cancelUsername;
	}

	public BigDecimal getCancelUsernameMoney() {
		return cancelUsernameMoney;
	}

	public void setCancelUsernameMoney(BigDecimal cancelUsernameMoney) {
		this.cancelUsernameMoney = cancelUsernameMoney;
	}

	public String getRemovableEquiv() {
		return removableEquiv;
	}

	public void setRemovableEquiv(String removableEquiv) {
		this.removableEquiv = removableEquiv;
	}

	public BigDecimal getRemovableEquivMoney() {
		return removableEquivMoney;
	}

	public void setRemovableEquivMoney(BigDecimal removableEquivMoney) {
		this.removableEquivMoney = removableEquivMoney;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getCalculater() {
		return calculater;
	}

	public void setCalculater(String calculater) {
		this.calculater = calculater;
	}

	public String getOtherOfficeEquiv() {
		return otherOfficeEquiv;
	}

	public void setOtherOfficeEquiv(String otherOfficeEquiv) {
		this.otherOfficeEquiv = otherOfficeEquiv;
	}

	public String getKeys() {
		return keys;
	}

	public void setKeys(String keys) {
		this.keys = keys;
	}

	public String getOfficePlace() {
		return officePlace;
	}

	public void setOfficePlace(String officePlace) {
		this.officePlace = officePlace;
	}

	public String getFixedAssets() {
		return fixedAssets;
	}

	public void setFixedAssets(String fixedAssets) {
		this.fixedAssets = fixedAssets;
	}

	public BigDecimal getStamperOfAdmMoney() {
		return stamperOfAdmMoney;
	}

	public void setStamperOfAdmMoney(BigDecimal stamperOfAdmMoney) {
		this.stamperOfAdmMoney = stamperOfAdmMoney;
	}

	public BigDecimal getTelephoneMoney() {
		return telephoneMoney;
	}

	public void setTelephoneMoney(BigDecimal telephoneMoney) {
		this.telephoneMoney = telephoneMoney;
	}

	public BigDecimal getCalculaterMoney() {
		return calculaterMoney;
	}

	public void setCalculaterMoney(BigDecimal calculaterMoney) {
		this.calculaterMoney = calculaterMoney;
	}

	public BigDecimal getOtherOfficeEquivMoney() {
		return otherOfficeEquivMoney;
	}

	public void setOtherOfficeEquivMoney(BigDecimal otherOfficeEquivMoney) {
		this.otherOfficeEquivMoney = otherOfficeEquivMoney;
	}

	public BigDecimal getKeysMoney() {
		return keysMoney;
	}

	public void setKeysMoney(BigDecimal keysMoney) {
		this.keysMoney = keysMoney;
	}

	public BigDecimal getOfficePlaceMoney() {
		return officePlaceMoney;
	}

	public void setOfficePlaceMoney(BigDecimal officePlaceMoney) {
		this.officePlaceMoney = officePlaceMoney;
	}

	public BigDecimal getFixedAssetsMoney() {
		return fixedAssetsMoney;
	}

	public void setFixedAssetsMoney(BigDecimal fixedAssetsMoney) {
		this.fixedAssetsMoney = fixedAssetsMoney;
	}

	public String getStamperOfAdm() {
		return stamperOfAdm;
	}

	public void setStamperOfAdm(String stamperOfAdm) {
		this.stamperOfAdm = stamperOfAdm;
	}

	public String getFinancialBorrowAmount() {
		return financialBorrowAmount;
	}

	public void setFinancialBorrowAmount(String financialBorrowAmount) {
		this.financialBorrowAmount = financialBorrowAmount;
	}

	public String getFinacialReceiveAmount() {
		return finacialReceiveAmount;
	}

	public void setFinacialReceiveAmount(String finacialReceiveAmount) {
		this.finacialReceiveAmount = finacialReceiveAmount;
	}

	public String getFinacialStorageAmonut() {
		return finacialStorageAmonut;
	}

	public void setFinacialStorageAmonut(String finacialStorageAmonut) {
		this.finacialStorageAmonut = finacialStorageAmonut;
	}

	public String getFinacialSampleAmount() {
		return finacialSampleAmount;
	}

	public void setFinacialSampleAmount(String finacialSampleAmount) {
		this.finacialSampleAmount = finacialSampleAmount;
	}

	public String getLoanBack() {
		return loanBack;
	}

	public void setLoanBack(String loanBack) {
		this.loanBack = loanBack;
	}

	public BigDecimal getLoanBackMoney() {
		return loanBackMoney;
	}

	public void setLoanBackMoney(BigDecimal loanBackMoney) {
		this.loanBackMoney = loanBackMoney;
	}

	public String getReceivables() {
		return receivables;
	}

	public void setReceivables(String receivables) {
		this.receivables = receivables;
	}

	public String getStorageOfFinacial() {
		return storageOfFinacial;
	}

	public void setStorageOfFinacial(String storageOfFinacial) {
		this.storageOfFinacial = storageOfFinacial;
	}

	public BigDecimal getReceivablesMoney() {
		return receivablesMoney;
	}

	public void setReceivablesMoney(BigDecimal receivablesMoney) {
		this.receivablesMoney = receivablesMoney;
	}

	public BigDecimal getStorageOfFinacialMoney() {
		return storageOfFinacialMoney;
	}

	public void setStorageOfFinacialMoney(BigDecimal storageOfFinacialMoney) {
		this.storageOfFinacialMoney = storageOfFinacialMoney;
	}

	public BigDecimal getStampleBackOfFinacialMoney() {
		return stampleBackOfFinacialMoney;
	}

	public void setStampleBackOfFinacialMoney(BigDecimal stampleBackOfFinacialMoney) {
		this.stampleBackOfFinacialMoney = stampleBackOfFinacialMoney;
	}

	public String getStampleBackOfFinacial() {
		return stampleBackOfFinacial;
	}

	public void setStampleBackOfFinacial(String stampleBackOfFinacial) {
		this.stampleBackOfFinacial = stampleBackOfFinacial;
	}

	public String getBorrowAndOthers() {
		return borrowAndOthers;
	}

	public void setBorrowAndOthers(String borrowAndOthers) {
		this.borrowAndOthers = borrowAndOthers;
	}

	public String getWorkDays() {
		return workDays;
	}

	public void setWorkDays(String workDays) {
		this.workDays = workDays;
	}

	public BigDecimal getAbsenceLeaveMoney() {
		return absenceLeaveMoney;
	}

	public void setAbsenceLeaveMoney(BigDecimal absenceLeaveMoney) {
		this.absenceLeaveMoney = absenceLeaveMoney;
	}

	public BigDecimal getSickLeaveMoney() {
		return sickLeaveMoney;
	}

	public void setSickLeaveMoney(BigDecimal sickLeaveMoney) {
		this.sickLeaveMoney = sickLeaveMoney;
	}

	public BigDecimal getDinnerAllowanceMoney() {
		return dinnerAllowanceMoney;
	}

	public void setDinnerAllowanceMoney(BigDecimal dinnerAllowanceMoney) {
		this.dinnerAllowanceMoney = dinnerAllowanceMoney;
	}

	public BigDecimal getEmployeeCardMoney() {
		return employeeCardMoney;
	}

	public void setEmployeeCardMoney(BigDecimal employeeCardMoney) {
		this.employeeCardMoney = employeeCardMoney;
	}

	public BigDecimal getEmployeeHandbookMoney() {
		return employeeHandbookMoney;
	}

	public void setEmployeeHandbookMoney(BigDecimal employeeHandbookMoney) {
		this.employeeHandbookMoney = employeeHandbookMoney;
	}

	public BigDecimal getFileManaFeeMoney() {
		return fileManaFeeMoney;
	}

	public void setFileManaFeeMoney(BigDecimal fileManaFeeMoney) {
		this.fileManaFeeMoney = fileManaFeeMoney;
	}

	public String getTrainingFee() {
		return trainingFee;
	}

	public void setTrainingFee(String trainingFee) {
		this.trainingFee = trainingFee;
	}

	public String getIndividualIncome() {
		return individualIncome;
	}

	public void setIndividualIncome(String individualIncome) {
		this.individualIncome = individualIncome;
	}

	public String getMedicalTreatment() {
		return medicalTreatment;
	}

	public void setMedicalTreatment(String medicalTreatment) {
		this.medicalTreatment = medicalTreatment;
	}

	public String getAnnounceFee() {
		return announceFee;
	}

	public void setAnnounceFee(String announceFee) {
		this.announceFee = announceFee;
	}

	public String getFineFee() {
		return fineFee;
	}

	public void setFineFee(String fineFee) {
		this.fineFee = fineFee;
	}

	public String getPrizeFee() {
		return prizeFee;
	}

	public void setPrizeFee(String prizeFee) {
		this.prizeFee = prizeFee;
	}

	public String getAssureLeaveDay() {
		return assureLeaveDay;
	}

	public void setAssureLeaveDay(String assureLeaveDay) {
		this.assureLeaveDay = assureLeaveDay;
	}

	public String getSickLeave() {
		return sickLeave;
	}

	public void setSickLeave(String sickLeave) {
		this.sickLeave = sickLeave;
	}

	public String getAbsenceLeave() {
		return absenceLeave;
	}

	public void setAbsenceLeave(String absenceLeave) {
		this.absenceLeave = absenceLeave;
	}

	public String getEmployeeCard() {
		return employeeCard;
	}

	public void setEmployeeCard(String employeeCard) {
		this.employeeCard = employeeCard;
	}

	public String getEmployeeHandbook() {
		return employeeHandbook;
	}

	public void setEmployeeHandbook(String employeeHandbook) {
		this.employeeHandbook = employeeHandbook;
	}

	public String getFileManaFee() {
		return fileManaFee;
	}

	public void setFileManaFee(String fileManaFee) {
		this.fileManaFee = fileManaFee;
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

	public Set<FlowApprovalProcess> getCurrentStatuss() {
		return currentStatuss;
	}

	/**
	 * Stores the caller's set itself, so later changes to that set show through this record.
	 */
	public void setCurrentStatuss(Set<FlowApprovalProcess> currentStatuss) {
		this.currentStatuss = currentStatuss;
	}

	public Set<Comment> getComments() {
		return comments;
	}

	/**
	 * Replaces the initial empty set. Passing null makes getComments return null from then on.
	 */
	public void setComments(Set<Comment> comments) {
		this.comments = comments;
	}

	public Set<Attachment> getAttachments() {
		return attachments;
	}

	/**
	 * Like setComments, it keeps the given set as is, and a null replaces the empty default.
	 */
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
