/*
 * Carries the parameters of one cooperative operation that links a source document in one ledger
 * to a target document in another. It holds the ledger, year, database and database IP of each
 * side, the source and target document IDs and numbers, the business codes applied to the copy,
 * and the result and operator fields. The class does no work of its own: callers fill fields
 * through the setters and read them back through the getters, with no validation, defaulting or
 * copying. Every String field starts null, while cooType starts at 1.
 */
package com.braverel.erpsupport.model;

public class CooperativeParameter {

	/**
	 * 来源账套代码
	 */
	private String fromLedger;
	/**
	 * 目标账套代码
	 */
	private String targetLedger;
	//来源账套年度
	private String fromLedgerYear;
	//目标账套年度
	private String targetLedgerYear;
	//来源账套数据库
	private String fromLedgerDB;
	/**
	 * Target-side counterpart of fromLedgerDB, naming the database that holds the target ledger.
	 */
	private String targetLedgerDB;
	//来源账套
	private String fromLedgerDBIP;
	/**
	 * Target-side counterpart of fromLedgerDBIP; the two IP fields let each ledger live on a
	 * different server.
	 */
	private String targetLedgerDBIP;
	//来源单据主键ID
	private String fromID;
	//来源单据编码
	private String fromNo;
	//目标单据主键ID
	private String targetID;
	//目标单据编号
	private String targetNo;
	//仓库代码
	private String warehouseCode;
	/**
	 * 供应商代码
	 */
	private String vendorCode;
	
	//0默认拆分，1不拆分
	private String marker;
	
	//业务员代码
	private String personCode;
	//部门代码
	private String deptCode;
	//币种代码
	private String exchName;
	//备注
	private String remark;
	//操作结果
	private String cooperativeResult;
	//存储过程处理结果
	private String resultStatus;
	//操作人
	private String operator;
	//操作人邮箱
	private String operatorEmail;
	/**
	 * 协同类型
	 */
	private int cooType=1;	
	
	
	/**
	 * Each accessor below reads or writes one field directly, so a null passed to a setter is
	 * stored as is.
	 */
	public String getFromLedger() {
		return fromLedger;
	}
	public void setFromLedger(String fromLedger) {
		this.fromLedger = fromLedger;
	}
	
	public String getTargetLedger() {
		return targetLedger;
	}
	public void setTargetLedger(String targetLedger) {
		this.targetLedger = targetLedger;
	}
	public String getFromLedgerDB() {
		return fromLedgerDB;
	}
	public void setFromLedgerDB(String fromLedgerDB) {
		this.fromLedgerDB = fromLedgerDB;
	}
	public String getTargetLedgerDB() {
		return targetLedgerDB;
	}
	public void setTargetLedgerDB(String targetLedgerDB) {
		this.targetLedgerDB = targetLedgerDB;
	}
	public String getTargetNo() {
		return targetNo;
	}
	public void setTargetNo(String targetNo) {
		this.targetNo = targetNo;
	}	
	public String getWarehouseCode() {
		return warehouseCode;
	}
	public void setWarehouseCode(String warehouseCode) {
		this.warehouseCode = warehouseCode;
	}
	
	public String getVendorCode() {
		return vendorCode;
	}
	public void setVendorCode(String vendorCode) {
		this.vendorCode = vendorCode;
	}
	
	
	/**
	 * The marker is a String, so callers compare it against the text "0" (split, the default) or
	 * "1" (no split), not a number; null and any other value are stored unchanged.
	 */
	public String getMarker() {
		return marker;
	}
	public void setMarker(String marker) {
		this.marker = marker;
	}
	
	
	public String getPersonCode() {
		return personCode;
	}
	public void setPersonCode(String personCode) {
		this.personCode = personCode;
	}
	public String getDeptCode() {
		return deptCode;
	}
	public void setDeptCode(String deptCode) {
		this.deptCode = deptCode;
	}
	public String getExchName() {
		return exchName;
	}
	public void setExchName(String exchName) {
		this.exchName = exchName;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getFromLedgerYear() {
		return fromLedgerYear;
	}
	public void setFromLedgerYear(String fromLedgerYear) {
		this.fromLedgerYear = fromLedgerYear;
	}
	public String getTargetLedgerYear() {
		return targetLedgerYear;
	}
	public void setTargetLedgerYear(String targetLedgerYear) {
		this.targetLedgerYear = targetLedgerYear;
	}
	/**
	 * Here the procedure status is kept as a String, while ProcedureResult holds its own
	 * resultStatus as an int, so moving a value between the two needs a conversion.
	 */
	public String getResultStatus() {
		return resultStatus;
	}
	public void setResultStatus(String resultStatus) {
		this.resultStatus = resultStatus;
	}
	public String getCooperativeResult() {
		return cooperativeResult;
	}
	public void setCooperativeResult(String cooperativeResult) {
		this.cooperativeResult = cooperativeResult;
	}
	public void setOperator(String operator) {
		this.operator = operator;
	}
	public String getOperator() {
		return operator;
	}
	public void setOperatorEmail(String operatorEmail) {
		this.operatorEmail = operatorEmail;
	}
	public String getOperatorEmail() {
		return operatorEmail;
	}
	/**
	 * Returns 1 unless setCooType has been called, because the field is initialised to 1 rather
	 * than the int default of 0.
	 */
	public int getCooType() {
		return cooType;
	}
	public void setCooType(int cooType) {
		this.cooType = cooType;
	}
	public String getTargetID() {
		return targetID;
	}
	public void setTargetID(String targetID) {
		this.targetID = targetID;
	}
	public String getFromID() {
		return fromID;
	}
	public void setFromID(String fromID) {
		this.fromID = fromID;
	}
	public String getFromNo() {
		return fromNo;
	}
	public void setFromNo(String fromNo) {
		this.fromNo = fromNo;
	}
	/**
	 * The IP accessors sit apart from the database-name accessors, but they belong to the same
	 * source and target pairs.
	 */
	public String getFromLedgerDBIP() {
		return fromLedgerDBIP;
	}
	public void setFromLedgerDBIP(String fromLedgerDBIP) {
		this.fromLedgerDBIP = fromLedgerDBIP;
	}
	public String getTargetLedgerDBIP() {
		return targetLedgerDBIP;
	}
	public void setTargetLedgerDBIP(String targetLedgerDBIP) {
		this.targetLedgerDBIP = targetLedgerDBIP;
	}
	
}
