/*
 * Names three business levels an order can carry, each pairing a one-letter code with a
 * description; per those descriptions only level C needs VP approval, while A and B do not.
 */
package com.braverel.approval.po;

/**
 * 订单的业务属性
 */
public enum SalesOrderBusinessAttributes {

	BA_A("A", "A级别--不需要VP审批"), BA_B("B", "B级别--不需要VP审批"), BA_C("C",
			"C级别--需要VP审批");

	private String baName;
	private String describe;

	private SalesOrderBusinessAttributes(String baName, String describe) {
		this.baName = baName;
		this.describe = describe;
	}

	public String getBaName() {
		return baName;
	}

	public void setBaName(String baName) {
		this.baName = baName;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

}
