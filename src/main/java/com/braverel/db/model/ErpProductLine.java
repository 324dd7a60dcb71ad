package com.braverel.db.model;

/**
 * ERP产品线 Bean类
 * isChecked marks the lines already assigned to a user; the query fills it with 0 (false).
 */
public class ErpProductLine {

	/**产品线代码*/
	private String unionCode;
	/**产品线名称*/
	private String unionName;
	/**是否已选*/
	private Boolean isChecked;

	public String getUnionCode() {
		return unionCode;
	}
	public void setUnionCode(String unionCode) {
		this.unionCode = unionCode;
	}
	public String getUnionName() {
		return unionName;
	}
	public void setUnionName(String unionName) {
		this.unionName = unionName;
	}
	/**
	 * The bean property name isChecked comes from this getter; renaming it changes the name that
	 * bindings see. Null until it is set.
	 */
	public Boolean getIsChecked() {
		return isChecked;
	}
	public void setIsChecked(Boolean isChecked) {
		this.isChecked = isChecked;
	}
}
