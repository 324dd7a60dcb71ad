/*
 * Pairs each CRM parent kind with its table name and a Chinese display label. The table strings
 * match the T_CRM_Customer, T_CRM_Project and T_CRM_Contact tables joined in the visit report SQL,
 * so a renamed table has to change in both places.
 */
package com.braverel.crm.po;

public enum CrmParent {
	Contact("T_CRM_Contact", "联系人"), Customer("T_CRM_Customer", "客户"), Project(
			"T_CRM_Project", "项目");

	private String parentTable;
	private String parentName;

	private CrmParent(String parentTable, String parentName) {
		this.parentName = parentName;
		this.parentTable = parentTable;
	}

	public String getParentTable() {
		return parentTable;
	}

	public void setParentTable(String parentTable) {
		this.parentTable = parentTable;
	}

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

}
