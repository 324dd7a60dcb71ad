/*
 * Holds what a stored procedure reports back for one cooperative operation. It carries a message,
 * the target ledger database and IP, the source row ID, the target number and ID, the exchange and
 * tax rates, the conversion type, a numeric status, the year and an error row. All fields are set
 * and read directly through their accessors, with no logic in between.
 */
package com.braverel.erpsupport.model;

public class ProcedureResult {
	
	//存储过程处理结果
	private String msg;
	//目标系统账套名称
	private String erpLedgerDB;
	//来源单据主键ID
	private String fromRdId;
	//目标账 系统完整 单号
	private String targetNo;
	/**
	 * Target document primary key, paired with targetNo, which carries the full document number.
	 */
	private String targetId;
	//币种最新汇率
	private Float exchRate;
	//税率
	private Float itaxRate;
	//协同类型
	private Integer convertType;
	//返回的存储过程成功状态
	private int resultStatus;
	//年度
	private String ledgerYear;
	//错误行
	private Integer xrdid;

	public Float getItaxRate() {
		return itaxRate;
	}
	public void setItaxRate(Float itaxRate) {
		this.itaxRate = itaxRate;
	}
	public Float getExchRate() {
		return exchRate;
	}
	public void setExchRate(Float exchRate) {
		this.exchRate = exchRate;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public String getErpLedgerDB() {
		return erpLedgerDB;
	}
	public void setErpLedgerDB(String erpLedgerDB) {
		this.erpLedgerDB = erpLedgerDB;
	}
	public String getLedgerYear() {
		return ledgerYear;
	}
	public void setLedgerYear(String ledgerYear) {
		this.ledgerYear = ledgerYear;
	}
	/**
	 * resultStatus is a primitive int, so it reads 0 until set, while the wrapper fields
	 * (exchRate, itaxRate, convertType, xrdid) read null when the procedure supplied nothing.
	 */
	public int getResultStatus() {
		return resultStatus;
	}
	public void setResultStatus(int resultStatus) {
		this.resultStatus = resultStatus;
	}
	public String getFromRdId() {
		return fromRdId;
	}
	public void setFromRdId(String fromRdId) {
		this.fromRdId = fromRdId;
	}
	public String getTargetNo() {
		return targetNo;
	}
	public void setTargetNo(String targetNo) {
		this.targetNo = targetNo;
	}
	public Integer getConvertType() {
		return convertType;
	}
	public void setConvertType(Integer convertType) {
		this.convertType = convertType;
	}
	public Integer getXrdid() {
		return xrdid;
	}
	public void setXrdid(Integer xrdid) {
		this.xrdid = xrdid;
	}
	public String getTargetId() {
		return targetId;
	}
	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}
	/**
	 * These accessors use a field that is declared at the end of the class; Java allows that
	 * placement.
	 */
	public String getErpLedgerDBIP() {
		return erpLedgerDBIP;
	}
	public void setErpLedgerDBIP(String erpLedgerDBIP) {
		this.erpLedgerDBIP = erpLedgerDBIP;
	}
	/**
	 * The IP of the target ledger database, the counterpart of erpLedgerDB.
	 */
	private String erpLedgerDBIP;
}
