/*
 * Account of a portal customer user: login credentials, contact data, the link to a customer,
 * state flags, activation and WeChat identifiers, login and registration audit fields, and the
 * assigned salesperson's contact details. Every accessor only stores or returns a field. Rules
 * such as hashing the password or moving status forward are therefore applied by the code that
 * calls these setters.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;

/**
 * 门户（VIP）客户用户
 */
public class TVipUser implements Serializable {

	private static final long serialVersionUID = 2712222084274956920L;

	private Integer id;
	private String email; // 登录邮箱
	/**
	 * setPassword stores whatever string it receives, so hashing has to happen before it is
	 * called.
	 */
	private String password; // MD5 后的密码
	private String name; // 联系人
	private String mobile;
	private String officePhone;
	private String companyName;
	private String licensecode; // 绑定客户的营业执照号
	/**
	 * The field is named like its type; the JavaBeans property is TCustomer because the getter
	 * name starts with two capitals. It is independent of licensecode, which is kept as separate
	 * text.
	 */
	private TCustomer TCustomer;
	private Integer status; // 0、1 未关联客户，2、3 可用（3 已关联客户），见 VipStateInterceptor
	/**
	 * isDelete is an Integer while isActive is a Byte, so equals against the same literal behaves
	 * differently: Integer.valueOf(1).equals(isActive) is false even when isActive holds 1.
	 */
	private Integer isDelete; // 1 已删除
	private Byte isActive; // 1 邮件已激活
	private String authStr; // 激活、找回密码的一次性验证串
	private String openId; // 微信 openid
	/**
	 * loginTimes is boxed and null until set, so loginTimes + 1 throws NullPointerException on a
	 * freshly constructed object.
	 */
	private Integer loginTimes;
	private Date lastLoginDate;
	private String lastLoginIp;
	private Date registerDate;
	private String registerIp;
	private Date linkDate; // 关联客户的日期
	/**
	 * The three sales fields are plain text copies stored on this object rather than a reference,
	 * so keeping them current is the caller's job.
	 */
	private String salesName; // 负责业务员
	private String salesEmail;
	private String salesPhone;

	public TVipUser() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getOfficePhone() {
		return officePhone;
	}

	public void setOfficePhone(String officePhone) {
		this.officePhone = officePhone;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getLicensecode() {
		return licensecode;
	}

	public void setLicensecode(String licensecode) {
		this.licensecode = licensecode;
	}

	public TCustomer getTCustomer() {
		return TCustomer;
	}

	public void setTCustomer(TCustomer TCustomer) {
		this.TCustomer = TCustomer;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Integer isDelete) {
		this.isDelete = isDelete;
	}

	public Byte getIsActive() {
		return isActive;
	}

	public void setIsActive(Byte isActive) {
		this.isActive = isActive;
	}

	public String getAuthStr() {
		return authStr;
	}

	public void setAuthStr(String authStr) {
		this.authStr = authStr;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public Integer getLoginTimes() {
		return loginTimes;
	}

	public void setLoginTimes(Integer loginTimes) {
		this.loginTimes = loginTimes;
	}

	public Date getLastLoginDate() {
		return lastLoginDate;
	}

	public void setLastLoginDate(Date lastLoginDate) {
		this.lastLoginDate = lastLoginDate;
	}

	public String getLastLoginIp() {
		return lastLoginIp;
	}

	public void setLastLoginIp(String lastLoginIp) {
		this.lastLoginIp = lastLoginIp;
	}

	public Date getRegisterDate() {
		return registerDate;
	}

	public void setRegisterDate(Date registerDate) {
		this.registerDate = registerDate;
	}

	public String getRegisterIp() {
		return registerIp;
	}

	public void setRegisterIp(String registerIp) {
		this.registerIp = registerIp;
	}

	public Date getLinkDate() {
		return linkDate;
	}

	public void setLinkDate(Date linkDate) {
		this.linkDate = linkDate;
	}

	public String getSalesName() {
		return salesName;
	}

	public void setSalesName(String salesName) {
		this.salesName = salesName;
	}

	public String getSalesEmail() {
		return salesEmail;
	}

	public void setSalesEmail(String salesEmail) {
		this.salesEmail = salesEmail;
	}

	public String getSalesPhone() {
		return salesPhone;
	}

	public void setSalesPhone(String salesPhone) {
		this.salesPhone = salesPhone;
	}
}
