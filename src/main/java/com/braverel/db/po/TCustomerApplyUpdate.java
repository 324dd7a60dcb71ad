/*
 * Records one change request from a portal customer: which field, its old and new values as text,
 * who asked and when, and who reviewed it and when. field holds the property the change applies
 * to, while fieldName is its display label.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;

/**
 * 门户客户提交的资料变更申请，由后台用户审核
 */
public class TCustomerApplyUpdate implements Serializable {

	private static final long serialVersionUID = 201278566883092599L;

	private Integer id;
	private TCustomer TCustomer;
	private TVipUser TVipUser; // 申请人
	private TUser TUser; // 审核人
	/**
	 * The English property name is stored as text, so renaming that property elsewhere leaves
	 * existing requests pointing at the old name.
	 */
	private String field; // 关联的英文字段名称
	private String fieldName; // 变更项名称
	/**
	 * Both values are plain strings, so numbers or dates are stored in text form and must be
	 * parsed back before they are used.
	 */
	private String oldValue;
	private String newValue;
	private Date applyDate;
	/**
	 * This is a boxed Integer, so it may be null; this class gives a meaning to the code 0 only.
	 */
	private Integer approveStatus; // 0 申请中
	private Date approveDate;

	public TCustomerApplyUpdate() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public TCustomer getTCustomer() {
		return TCustomer;
	}

	public void setTCustomer(TCustomer TCustomer) {
		this.TCustomer = TCustomer;
	}

	public TVipUser getTVipUser() {
		return TVipUser;
	}

	public void setTVipUser(TVipUser TVipUser) {
		this.TVipUser = TVipUser;
	}

	public TUser getTUser() {
		return TUser;
	}

	public void setTUser(TUser TUser) {
		this.TUser = TUser;
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getOldValue() {
		return oldValue;
	}

	public void setOldValue(String oldValue) {
		this.oldValue = oldValue;
	}

	public String getNewValue() {
		return newValue;
	}

	public void setNewValue(String newValue) {
		this.newValue = newValue;
	}

	public Date getApplyDate() {
		return applyDate;
	}

	public void setApplyDate(Date applyDate) {
		this.applyDate = applyDate;
	}

	public Integer getApproveStatus() {
		return approveStatus;
	}

	public void setApproveStatus(Integer approveStatus) {
		this.approveStatus = approveStatus;
	}

	public Date getApproveDate() {
		return approveDate;
	}

	public void setApproveDate(Date approveDate) {
		this.approveDate = approveDate;
	}
}
