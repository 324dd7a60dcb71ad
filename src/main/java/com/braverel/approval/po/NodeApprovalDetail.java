/*
 * One approval-node template row belonging to a node request through mainId. It holds descriptive
 * columns (type, employee, bu, dept, product line, brand, area and seven condition slots), the
 * node's user, code and name, and its sort position, remark and delete flag. beforId and afterId
 * travel with the row only while a node is being added and are not persisted. Accessors read and
 * write fields directly with no validation.
 */
package com.braverel.approval.po;

import java.io.Serializable;

/**
 * 节点申请的明细：一行审批节点模板（T_NodeApprovalDetail，字段与T_ApprovalNode对应）
 */
public class NodeApprovalDetail implements Serializable {

	/**
	 * Kept fixed; changing it stops older serialized rows from deserializing.
	 */
	private static final long serialVersionUID = -1498142121139270535L;

	private Integer id;
	/**
	 * An Integer id rather than an object reference, so the parent row is neither loaded nor
	 * checked here.
	 */
	private Integer mainId;	// 所属节点申请（NodeApproval）
	private String type;
	private String employee;
	private String bu;
	private String dept;
	private String productLine;
	private String brand;
	private String area;
	/**
	 * Seven free-text slots with no meaning fixed in this class; each is read and written on its
	 * own.
	 */
	private String condition1;
	private String condition2;
	private String condition3;
	private String condition4;
	private String condition5;
	private String condition6;
	private String condition7;
	private String nodeUser;	// 节点审批人
	private String nodeCode;
	private String nodeName;
	/**
	 * A Double lets a row sit between whole positions: inserting after a node at 3.0 gives 3.1,
	 * and before it gives 2.9. The arithmetic is done by whoever builds the row, not here.
	 */
	private Double nodeSort;	// 节点顺序，插入节点时取参考节点±0.1
	private String remark;
	/**
	 * A Byte flag held apart from the other columns; nothing in this class reads it.
	 */
	private Byte isDelete;
	/**
	 * beforId and afterId are not exclusive here: both may be set or both null, and choosing
	 * between them is left to the caller.
	 */
	private Integer beforId;	// 新增节点时的参考节点：插在其后，不入库
	private Integer afterId;	// 新增节点时的参考节点：插在其前，不入库

	public NodeApprovalDetail() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getMainId() {
		return mainId;
	}

	public void setMainId(Integer mainId) {
		this.mainId = mainId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getEmployee() {
		return employee;
	}

	public void setEmployee(String employee) {
		this.employee = employee;
	}

	public String getBu() {
		return bu;
	}

	public void setBu(String bu) {
		this.bu = bu;
	}

	public String getDept() {
		return dept;
	}

	public void setDept(String dept) {
		this.dept = dept;
	}

	public String getProductLine() {
		return productLine;
	}

	public void setProductLine(String productLine) {
		this.productLine = productLine;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getCondition1() {
		return condition1;
	}

	public void setCondition1(String condition1) {
		this.condition1 = condition1;
	}

	public String getCondition2() {
		return condition2;
	}

	public void setCondition2(String condition2) {
		this.condition2 = condition2;
	}

	public String getCondition3() {
		return condition3;
	}

	public void setCondition3(String condition3) {
		this.condition3 = condition3;
	}

	public String getCondition4() {
		return condition4;
	}

	public void setCondition4(String condition4) {
		this.condition4 = condition4;
	}

	public String getCondition5() {
		return condition5;
	}

	public void setCondition5(String condition5) {
		this.condition5 = condition5;
	}

	public String getCondition6() {
		return condition6;
	}

	public void setCondition6(String condition6) {
		this.condition6 = condition6;
	}

	public String getCondition7() {
		return condition7;
	}

	public void setCondition7(String condition7) {
		this.condition7 = condition7;
	}

	public String getNodeUser() {
		return nodeUser;
	}

	public void setNodeUser(String nodeUser) {
		this.nodeUser = nodeUser;
	}

	public String getNodeCode() {
		return nodeCode;
	}

	public void setNodeCode(String nodeCode) {
		this.nodeCode = nodeCode;
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public Double getNodeSort() {
		return nodeSort;
	}

	public void setNodeSort(Double nodeSort) {
		this.nodeSort = nodeSort;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Byte getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Byte isDelete) {
		this.isDelete = isDelete;
	}

	public Integer getBeforId() {
		return beforId;
	}

	public void setBeforId(Integer beforId) {
		this.beforId = beforId;
	}

	public Integer getAfterId() {
		return afterId;
	}

	public void setAfterId(Integer afterId) {
		this.afterId = afterId;
	}
}
