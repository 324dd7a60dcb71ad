/*
 * Carries input for building an approval flow. The six-argument constructor fills only type and
 * the node fields, leaving parent, applicant and every matching condition null, while the
 * no-argument constructor leaves everything null for the setters to fill. Nothing in the class
 * enforces which group of fields is in use.
 */
package com.braverel.approval.po;

import com.braverel.db.po.TUser;
import java.io.Serializable;
import java.util.List;

/**
 * 生成审批流程用的条件：流程类型、主单据、申请人及各种条件（用于匹配流程配置），
 * 或一个手工指定的审批节点（nodeUser/user/nodeCode/nodeName/nodeSort）。不持久化。
 */
public class ApprovalNode implements Serializable {

	private static final long serialVersionUID = -8815420224543943621L;

	private String type;	// 流程类型代码（FlowApprovalConstants.AppType 的 typeCode）
	private String parentName;	// 主单据表名
	private Integer parentId;
	private TUser createUser;	// 申请人
	private String employee;	// 员工（邮箱）
	private String bu;
	private String dept;
	private String productLine;
	/**
	 * productLine and productLineList are independent; neither is derived from the other.
	 */
	private List<String> productLineList;
	private String brand;
	private String area;
	/**
	 * The seven condition fields are untyped strings with no meaning fixed in this class; what
	 * each holds depends on the code that reads them.
	 */
	private String condition1;
	private String condition2;
	private String condition3;
	private String condition4;
	private String condition5;
	private String condition6;
	private String condition7;
	/**
	 * nodeUser is a name and user is the object; they are set side by side and nothing here keeps
	 * them consistent.
	 */
	private String nodeUser;	// 节点审批人名称
	private TUser user;	// 节点审批人
	private String nodeCode;
	private String nodeName;
	/**
	 * A boxed Double that is null after the no-argument constructor but always set by the
	 * six-argument one, whose double argument is autoboxed.
	 */
	private Double nodeSort;	// 节点顺序，相同值为同级

	public ApprovalNode() {
	}

	/**
	 * Passing 2.0 as nodeSort stores Double.valueOf(2.0); null can't be passed here because the
	 * parameter is primitive.
	 */
	public ApprovalNode(String type, String nodeUser, TUser user, String nodeCode, String nodeName, double nodeSort) {
		this.type = type;
		this.nodeUser = nodeUser;
		this.user = user;
		this.nodeCode = nodeCode;
		this.nodeName = nodeName;
		this.nodeSort = nodeSort;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public TUser getCreateUser() {
		return createUser;
	}

	public void setCreateUser(TUser createUser) {
		this.createUser = createUser;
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

	public List<String> getProductLineList() {
		return productLineList;
	}

	public void setProductLineList(List<String> productLineList) {
		this.productLineList = productLineList;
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

	public TUser getUser() {
		return user;
	}

	public void setUser(TUser user) {
		this.user = user;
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

	/**
	 * Unlike the constructor, the setter accepts null, so sorting code must handle a missing key.
	 */
	public void setNodeSort(Double nodeSort) {
		this.nodeSort = nodeSort;
	}
}
