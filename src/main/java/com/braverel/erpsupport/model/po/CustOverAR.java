/*
 * Holds one receivable document line: its ledger, type, number and date, the customer, department
 * and salesperson, payment terms, credit limit, balances, and a chain of start, due and overdue
 * dates. It is a plain holder with only the default constructor and a getter and setter per field,
 * so every field starts null. getFtypeName is the only logic: it turns the numeric record type
 * into a display label.
 */
package com.braverel.erpsupport.model.po;

import java.math.BigDecimal;
import java.util.Date;

public class CustOverAR {
   /**
    * Setters for the capitalised fields assign without this. That works only because each
    * parameter differs from its field in case, as inputDate and InputDate do. Renaming a parameter
    * to match its field exactly would turn the assignment into a no-op on the parameter.
    */
   private String InputDate;//更新时间（内部用）
   private String U8ledger;//账套选择
   private Integer Ftype;//记录类型
   private String DocNO;//单据编号
   private Date Fdate;//单据日期
   private String CusCode;//客户代码
   private String CusName;//客户名称
   private String DeptCode;//部门代码
   private String DeptName;//部门名称
   private String SalesCode;//业务员代码
   private String SalesName;//业务员名称
   private String Currency;//币种
   private String PaymentType;//账期期限
   private Integer icusCreDate;//账期天数
   /**
    * Money fields are BigDecimal and hold exact decimal amounts, unlike the Double amounts in
    * CustArForcast.
    */
   private BigDecimal CreditLimit;//信用额度
   private BigDecimal Isum;//客户欠款余额
   private BigDecimal RemainAmt;//单据余额
   /**
    * The date fields are mutable java.util.Date objects. Setters store and getters return the same
    * object, so changing a returned Date changes this record.
    */
   private Date dcreditStart;//计算应收后的起算日
   private Date dgatheringDate;//到期日
   private Date DueDate;//原始到期日
   private Date MaintDate;//审核日期（到期日-起算日）
   private String RealPaymentType;//改变付款条件
   private Date RealCreStartDate;//正式起算日
   private Date RealCreDate;//正式起算日（天数）
   private Date RealDueDate;//单据对应的逾期时间
   private Date RecalculateDueDate;//统计逾期日期
   private Date DueDateEnd;//逾期结束日期
   
   
	public String getInputDate() {
		return InputDate;
	}
	public void setInputDate(String inputDate) {
		InputDate = inputDate;
	}
	public String getU8ledger() {
		return U8ledger;
	}
	public void setU8ledger(String u8ledger) {
		U8ledger = u8ledger;
	}
	public Integer getFtype() {
		return Ftype;
	}
	public void setFtype(Integer ftype) {
		Ftype = ftype;
	}
	public String getDocNO() {
		return DocNO;
	}
	public void setDocNO(String docNO) {
		DocNO = docNO;
	}
	public Date getFdate() {
		return Fdate;
	}
	public void setFdate(Date fdate) {
		Fdate = fdate;
	}
	public String getCusCode() {
		return CusCode;
	}
	public void setCusCode(String cusCode) {
		CusCode = cusCode;
	}
	public String getCusName() {
		return CusName;
	}
	public void setCusName(String cusName) {
		CusName = cusName;
	}
	public String getDeptCode() {
		return DeptCode;
	}
	public void setDeptCode(String deptCode) {
		DeptCode = deptCode;
	}
	public String getDeptName() {
		return DeptName;
	}
	public void setDeptName(String deptName) {
		DeptName = deptName;
	}
	public String getSalesCode() {
		return SalesCode;
	}
	public void setSalesCode(String salesCode) {
		SalesCode = salesCode;
	}
	public String getSalesName() {
		return SalesName;
	}
	public void setSalesName(String salesName) {
		SalesName = salesName;
	}
	public String getCurrency() {
		return Currency;
	}
	public void setCurrency(String currency) {
		Currency = currency;
	}
	public String getPaymentType() {
		return PaymentType;
	}
	public void setPaymentType(String paymentType) {
		PaymentType = paymentType;
	}
	public Integer getIcusCreDate() {
		return icusCreDate;
	}
	public void setIcusCreDate(Integer icusCreDate) {
		this.icusCreDate = icusCreDate;
	}
	public BigDecimal getCreditLimit() {
		return CreditLimit;
	}
	public void setCreditLimit(BigDecimal creditLimit) {
		CreditLimit = creditLimit;
	}
	public BigDecimal getIsum() {
		return Isum;
	}
	public void setIsum(BigDecimal isum) {
		Isum = isum;
	}
	public BigDecimal getRemainAmt() {
		return RemainAmt;
	}
	public void setRemainAmt(BigDecimal remainAmt) {
		RemainAmt = remainAmt;
	}
	public Date getDcreditStart() {
		return dcreditStart;
	}
	public void setDcreditStart(Date dcreditStart) {
		this.dcreditStart = dcreditStart;
	}
	public Date getDgatheringDate() {
		return dgatheringDate;
	}
	public void setDgatheringDate(Date dgatheringDate) {
		this.dgatheringDate = dgatheringDate;
	}

	public Date getDueDate() {
		return DueDate;
	}
	public void setDueDate(Date dueDate) {
		DueDate = dueDate;
	}
	public Date getMaintDate() {
		return MaintDate;
	}
	public void setMaintDate(Date maintDate) {
		MaintDate = maintDate;
	}
	public String getRealPaymentType() {
		return RealPaymentType;
	}
	public void setRealPaymentType(String realPaymentType) {
		RealPaymentType = realPaymentType;
	}
	public Date getRealCreStartDate() {
		return RealCreStartDate;
	}
	public void setRealCreStartDate(Date realCreStartDate) {
		RealCreStartDate = realCreStartDate;
	}
	public Date getRealCreDate() {
		return RealCreDate;
	}
	public void setRealCreDate(Date realCreDate) {
		RealCreDate = realCreDate;
	}
	public Date getRealDueDate() {
		return RealDueDate;
	}
	public void setRealDueDate(Date realDueDate) {
		RealDueDate = realDueDate;
	}
	public Date getRecalculateDueDate() {
		return RecalculateDueDate;
	}
	public void setRecalculateDueDate(Date recalculateDueDate) {
		RecalculateDueDate = recalculateDueDate;
	}
	public Date getDueDateEnd() {
		return DueDateEnd;
	}
	public void setDueDateEnd(Date dueDateEnd) {
		DueDateEnd = dueDateEnd;
	}
	/**
	 * Returns the label for record types 1 to 4; any other value falls through the switch, and the
	 * empty string is returned. Set Ftype before calling: the switch unboxes the Integer, and a
	 * null throws NullPointerException.
	 */
	public String getFtypeName(){
		String fName = "";
		switch(Ftype) {
		// Each case breaks after its block, so exactly one label is assigned; for example, Ftype 2
		// gives 发货单.
		case 1:{fName="发票单";}break;
		case 2:{fName="发货单";}break;
		case 3:{fName="其他应收";}break;
		case 4:{fName="收款单";}break;
		}	
		return fName;
	}
	
}
