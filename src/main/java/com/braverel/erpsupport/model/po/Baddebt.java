/*
 * Stores one bad-debt record: the ledger, the customer, the document number and its type code, and
 * who maintained it and when. getDocNoTypeName turns the numeric type into a display label for
 * callers.
 */
package com.braverel.erpsupport.model.po;

import java.util.Date;

//应收呆帐记录存储实体
public class Baddebt {

	private int autoid;
	private String ledger;
	private String custCode;
	private String custName;
	private Date maintDate;
	private String maintUser;
	private String docNo;
	private Integer docNoType;

	public int getAutoid() {
		return autoid;
	}
	public void setAutoid(int autoid) {
		this.autoid = autoid;
	}
	public String getCustCode() {
		return custCode;
	}
	public void setCustCode(String custCode) {
		this.custCode = custCode;
	}
	public Date getMaintDate() {
		return maintDate;
	}
	public void setMaintDate(Date maintDate) {
		this.maintDate = maintDate;
	}
	public String getMaintUser() {
		return maintUser;
	}
	public void setMaintUser(String maintUser) {
		this.maintUser = maintUser;
	}
	public String getDocNo() {
		return docNo;
	}
	public void setDocNo(String docNo) {
		this.docNo = docNo;
	}
	public Integer getDocNoType() {
		return docNoType;
	}
	public void setDocNoType(Integer docNoType) {
		this.docNoType = docNoType;
	}
	public String getCustName() {
		return custName;
	}
	public void setCustName(String custName) {
		this.custName = custName;
	}
	public String getLedger() {
		return ledger;
	}
	public void setLedger(String ledger) {
		this.ledger = ledger;
	}
	/**
	 * The label comes from a switch on the type code, for example 1 gives 发票单 and 4 gives 收款单. An
	 * unknown code keeps its decimal text, so 7 gives "7", and a null code gives the text "null".
	 */
	public String getDocNoTypeName(){
		// The label is built before the null check so that it can act as the fallback. String
		// concatenation turns a null Integer into the four letters "null" and does not throw.
		String name=docNoType+"";
		if (docNoType == null) {
			return name;
		}
		// Switching on an Integer unboxes it, which is why the null case has to return earlier.
		switch (docNoType) {
		case 1:
			name="发票单";
			break;
		case 2:
			name="发货单";
			break;
		case 3:
			name="其他应收";
			break;
		case 4:
			name="收款单";
		}
		return name;
	}
	
}
