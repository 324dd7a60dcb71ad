/*
 * Bean for the header of a customs application: its numbers, the import and export companies,
 * sender and warehouse text, two flag bytes, the creating user and time, and the set of detail
 * lines. The last five fields only carry search input and the result count between screen and
 * query code. Every method reads or writes one field with no checks, so no setter updates any
 * other field.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.struts2.json.annotations.JSON;

/**
 * 报关申请（表头）；queryUser、startDate、endDate、docNo、queryCount 不入库
 */
public class TCustomsApply implements Serializable {

	/**
	 * Fixed serialization id; with it, serialized instances stay readable after compatible field
	 * changes, while without it Java would derive a new id from the class shape.
	 */
	private static final long serialVersionUID = 4132290919926465665L;

	private Integer id;
	private String serialNumber; // 单号
	private String ledger;
	private String transferNo; // 调拨单号
	/**
	 * The company objects and the two name strings below are separate fields; setting
	 * importCompany or exportCompany leaves importCompanyName and exportCompanyName unchanged, so
	 * callers keep each pair in step.
	 */
	private TCompany importCompany; // 进口公司
	private TCompany exportCompany; // 出口公司
	private String importCompanyName;
	private String exportCompanyName;
	private String personName; // 发出人
	private String personCode; // 客户参照
	private String warehouse; // 转出仓库
	/**
	 * Both flags are boxed Bytes, so they are null until set; the comments give meaning only to 1,
	 * and code that tests them must handle null and other values.
	 */
	private Byte isStock; // 1 有库存报关
	private Byte isDelete; // 1 已删除
	private Date createTime;
	private TUser createUser;
	private String createUserName;
	/**
	 * Starts as an empty HashSet, so the getter returns a non-null set for a new header; the
	 * setter stores whatever set it is given, including null.
	 */
	private Set<TCustomsApplyDetail> TCustomsApplyDetails = new HashSet<TCustomsApplyDetail>(0);
	private TUser queryUser; // not persisted; 查询人，非超级管理员只看自己创建的
	private Date startDate; // not persisted; 查询条件：创建日期起
	private Date endDate; // not persisted; 查询条件：创建日期止
	private String docNo; // not persisted; 单据号（CTB）
	private Integer queryCount; // not persisted; 查询结果总条数

	public TCustomsApply() {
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

	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		this.ledger = ledger;
	}

	public String getTransferNo() {
		return transferNo;
	}

	public void setTransferNo(String transferNo) {
		this.transferNo = transferNo;
	}

	public TCompany getImportCompany() {
		return importCompany;
	}

	public void setImportCompany(TCompany importCompany) {
		this.importCompany = importCompany;
	}

	public TCompany getExportCompany() {
		return exportCompany;
	}

	public void setExportCompany(TCompany exportCompany) {
		this.exportCompany = exportCompany;
	}

	public String getImportCompanyName() {
		return importCompanyName;
	}

	public void setImportCompanyName(String importCompanyName) {
		this.importCompanyName = importCompanyName;
	}

	public String getExportCompanyName() {
		return exportCompanyName;
	}

	public void setExportCompanyName(String exportCompanyName) {
		this.exportCompanyName = exportCompanyName;
	}

	public String getPersonName() {
		return personName;
	}

	public void setPersonName(String personName) {
		this.personName = personName;
	}

	public String getPersonCode() {
		return personCode;
	}

	public void setPersonCode(String personCode) {
		this.personCode = personCode;
	}

	public String getWarehouse() {
		return warehouse;
	}

	public void setWarehouse(String warehouse) {
		this.warehouse = warehouse;
	}

	public Byte getIsStock() {
		return isStock;
	}

	public void setIsStock(Byte isStock) {
		this.isStock = isStock;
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

	public TUser getCreateUser() {
		return createUser;
	}

	public void setCreateUser(TUser createUser) {
		this.createUser = createUser;
	}

	public String getCreateUserName() {
		return createUserName;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	/**
	 * Excluded from the Struts2 JSON result, so serializing a header to JSON sends its scalar
	 * fields and linked objects but not the detail lines.
	 */
	@JSON(serialize = false)
	public Set<TCustomsApplyDetail> getTCustomsApplyDetails() {
		return TCustomsApplyDetails;
	}

	public void setTCustomsApplyDetails(Set<TCustomsApplyDetail> TCustomsApplyDetails) {
		this.TCustomsApplyDetails = TCustomsApplyDetails;
	}

	public TUser getQueryUser() {
		return queryUser;
	}

	public void setQueryUser(TUser queryUser) {
		this.queryUser = queryUser;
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

	public String getDocNo() {
		return docNo;
	}

	public void setDocNo(String docNo) {
		this.docNo = docNo;
	}

	/**
	 * Null until set; nothing in this class counts the details.
	 */
	public Integer getQueryCount() {
		return queryCount;
	}

	public void setQueryCount(Integer queryCount) {
		this.queryCount = queryCount;
	}
}
