/*
 * Pairs a group name with the approval types counted under it, and offers the three fixed groups
 * as an enum whose display names label those groups.
 */
package com.braverel.approval.po;

import java.io.Serializable;
import java.util.List;

/**
 * 审批中心的一组待办：分组名称和该组各审批类型的待办数。
 */
public class ApprovalCenter implements Serializable {

	private static final long serialVersionUID = 5099360457409363737L;

	private String typeName;	// 分组名称
	private List<ApprovalType> types;

	public ApprovalCenter() {
	}

	/** 审批类型分组；名称与存储过程 approvalCount 返回的 type 列一致。 */
	public enum Type {
		/**
		 * Declaration order BUS, COS, DAY is the order values() returns.
		 */
		BUS("业务类"), COS("费用类"), DAY("日常类");

		private final String typeName;

		private Type(String typeName) {
			this.typeName = typeName;
		}

		public String getTypeName() {
			return typeName;
		}
	}

	/**
	 * Keeps the given list reference as is, so later changes to that list are visible through
	 * getTypes.
	 */
	public ApprovalCenter(String typeName, List<ApprovalType> types) {
		this.typeName = typeName;
		this.types = types;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public List<ApprovalType> getTypes() {
		return types;
	}

	public void setTypes(List<ApprovalType> types) {
		this.types = types;
	}
}
