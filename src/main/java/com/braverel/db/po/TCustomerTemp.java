/*
 * Holds a company registered through the portal while it awaits review: the registering TVipUser,
 * company contact data, the registrant's position, the registration date, a status code and soft
 * deletion. The registrant is kept both as an object and as a read-only id, and userEmail carries
 * a search term only.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;

/**
 * 门户注册的待审核客户；userEmail 只是查询条件
 */
public class TCustomerTemp implements Serializable {

	private static final long serialVersionUID = 2616184763016994102L;

	private Integer id;
	private TVipUser TVipUser; // 注册用户
	/**
	 * Reading this gives the user's id without using TVipUser; because it is read-only, setting it
	 * changes nothing stored, so assign TVipUser to change the registrant.
	 */
	private Integer vipId; // 与 TVipUser 同一列，只读
	private String companyName;
	private String address;
	private String phone;
	private String fax;
	private String customerPosition; // 注册人职位
	private Date registerDate;
	/**
	 * This is boxed, so a new instance has null here, not 0, and code that creates a pending entry
	 * must set 0 itself.
	 */
	private Integer status; // 0 待审核，3 已转为正式客户
	private Byte isDelete; // 1 已删除
	/**
	 * Nothing stores this field, so it is null on loaded rows; the search matches it against the
	 * registering user's mail, not against any field of this class.
	 */
	private String userEmail; // not persisted; 查询条件：注册用户邮箱

	public TCustomerTemp() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public TVipUser getTVipUser() {
		return TVipUser;
	}

	public void setTVipUser(TVipUser TVipUser) {
		this.TVipUser = TVipUser;
	}

	public Integer getVipId() {
		return vipId;
	}

	public void setVipId(Integer vipId) {
		this.vipId = vipId;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getCustomerPosition() {
		return customerPosition;
	}

	public void setCustomerPosition(String customerPosition) {
		this.customerPosition = customerPosition;
	}

	public Date getRegisterDate() {
		return registerDate;
	}

	public void setRegisterDate(Date registerDate) {
		this.registerDate = registerDate;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Byte getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Byte isDelete) {
		this.isDelete = isDelete;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}
}
