/*
 * Represents a back-office user: login and identity fields, contact data, a soft-delete flag,
 * company and ERP links, and a place in a user hierarchy through parentId and level. Relation sets
 * link the user to departments, BUs, ledgers, product lines, offices, roles and customers; they
 * start empty and are hidden from Struts2 JSON. The fields after them hold the chosen BU and
 * department, lists of permitted customer and inventory class ids, and module codes that
 * isModuleAdministrator reads. equals and hashCode key identity on the id, so saved users work as
 * set members and map keys.
 */
package com.braverel.db.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.braverel.approval.po.Region;
import org.apache.struts2.json.annotations.JSON;

/**
 * 后台用户（员工）。部门、BU、权限列表等标了 not persisted 的成员在登录或查询时由服务层填充。
 */
public class TUser implements Serializable {

	private static final long serialVersionUID = 3870303586416740608L;

	private Integer id;
	private String userMail; // 邮箱，登录名
	private String userPass; // MD5 后的密码
	private String userPrincipalName; // AD 的 UserPrincipalName
	private String nickName; // 昵称（邮箱@前部分）
	private String name; // 中文名
	private String enName;
	private String phone;
	private String mobile;
	private String fax;
	private String address;
	private Integer isDelete; // 1 已删除
	private Date effectDate;
	/**
	 * TUserType is both this field's name and its type's name, so inside this class the bare name
	 * TUserType resolves to the field, and code here that needs the type itself must qualify it.
	 * The same holds for TDepartment below.
	 */
	private TUserType TUserType;
	private String companyCode;
	private String companyName;
	private Integer erpUserId;
	private String erpUserName;
	private Integer parentId; // 上级用户
	private Integer level; // 用户层级
	private String dept; // 部门名称
	private String branch;
	private String region; // 大区
	/**
	 * region and regionO are set separately, and nothing here derives one from the other.
	 */
	private Region regionO; // 大区
	private String uid; // CRM 接口令牌
	/**
	 * Each relation set starts as an empty HashSet, so its getter returns an empty set, not null,
	 * until a setter replaces it. A setter given null makes that getter return null.
	 */
	private Set<TUserDepartment> userDepts = new HashSet<TUserDepartment>(0);
	private Set<TUserBu> userBus = new HashSet<TUserBu>(0);
	private Set<TUserLedger> userLedgers = new HashSet<TUserLedger>(0);
	private Set<TUserProductLine> userProductLines = new HashSet<TUserProductLine>(0);
	private Set<TUserOffice> userOffices = new HashSet<TUserOffice>(0);
	private Set<TReUserRole> reUserRoles = new HashSet<TReUserRole>(0);
	private Set<TReUserCustomer> TReUserCustomers = new HashSet<TReUserCustomer>(0);
	private TBu bu; // not persisted; 取 userBus 中的第一个
	private TDepartment TDepartment; // not persisted; 取 userDepts 中的第一个
	private Integer defDeptId; // not persisted; 默认部门 id
	/**
	 * customerList and inventoryClassList start null, unlike the sets above, so callers must check
	 * for null before iterating.
	 */
	private List<Integer> customerList; // not persisted; 有权限的客户 id
	private List<Integer> inventoryClassList; // not persisted; 有权限的存货分类 id
	private boolean superManager; // not persisted; 超级管理员
	/**
	 * This list is null until set; isModuleAdministrator treats null as administering no modules.
	 */
	private List<String> moduleAdministrators; // not persisted; 管理的模块（应用类型代码）

	public TUser() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getUserMail() {
		return userMail;
	}

	public void setUserMail(String userMail) {
		this.userMail = userMail;
	}

	public String getUserPass() {
		return userPass;
	}

	public void setUserPass(String userPass) {
		this.userPass = userPass;
	}

	public String getUserPrincipalName() {
		return userPrincipalName;
	}

	public void setUserPrincipalName(String userPrincipalName) {
		this.userPrincipalName = userPrincipalName;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEnName() {
		return enName;
	}

	public void setEnName(String enName) {
		this.enName = enName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public Integer getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Integer isDelete) {
		this.isDelete = isDelete;
	}

	public Date getEffectDate() {
		return effectDate;
	}

	public void setEffectDate(Date effectDate) {
		this.effectDate = effectDate;
	}

	public TUserType getTUserType() {
		return TUserType;
	}

	public void setTUserType(TUserType TUserType) {
		this.TUserType = TUserType;
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public Integer getErpUserId() {
		return erpUserId;
	}

	public void setErpUserId(Integer erpUserId) {
		this.erpUserId = erpUserId;
	}

	public String getErpUserName() {
		return erpUserName;
	}

	public void setErpUserName(String erpUserName) {
		this.erpUserName = erpUserName;
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public String getDept() {
		return dept;
	}

	public void setDept(String dept) {
		this.dept = dept;
	}

	public String getBranch() {
		return branch;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public Region getRegionO() {
		return regionO;
	}

	public void setRegionO(Region regionO) {
		this.regionO = regionO;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	@JSON(serialize = false)
	public Set<TUserDepartment> getUserDepts() {
		return userDepts;
	}

	public void setUserDepts(Set<TUserDepartment> userDepts) {
		this.userDepts = userDepts;
	}

	@JSON(serialize = false)
	public Set<TUserBu> getUserBus() {
		return userBus;
	}

	public void setUserBus(Set<TUserBu> userBus) {
		this.userBus = userBus;
	}

	@JSON(serialize = false)
	public Set<TUserLedger> getUserLedgers() {
		return userLedgers;
	}

	public void setUserLedgers(Set<TUserLedger> userLedgers) {
		this.userLedgers = userLedgers;
	}

	@JSON(serialize = false)
	public Set<TUserProductLine> getUserProductLines() {
		return userProductLines;
	}

	public void setUserProductLines(Set<TUserProductLine> userProductLines) {
		this.userProductLines = userProductLines;
	}

	@JSON(serialize = false)
	public Set<TUserOffice> getUserOffices() {
		return userOffices;
	}

	public void setUserOffices(Set<TUserOffice> userOffices) {
		this.userOffices = userOffices;
	}

	@JSON(serialize = false)
	public Set<TReUserRole> getReUserRoles() {
		return reUserRoles;
	}

	public void setReUserRoles(Set<TReUserRole> reUserRoles) {
		this.reUserRoles = reUserRoles;
	}

	@JSON(serialize = false)
	public Set<TReUserCustomer> getTReUserCustomers() {
		return TReUserCustomers;
	}

	public void setTReUserCustomers(Set<TReUserCustomer> TReUserCustomers) {
		this.TReUserCustomers = TReUserCustomers;
	}

	public TBu getBu() {
		return bu;
	}

	public void setBu(TBu bu) {
		this.bu = bu;
	}

	public TDepartment getTDepartment() {
		return TDepartment;
	}

	public void setTDepartment(TDepartment TDepartment) {
		this.TDepartment = TDepartment;
	}

	public Integer getDefDeptId() {
		return defDeptId;
	}

	public void setDefDeptId(Integer defDeptId) {
		this.defDeptId = defDeptId;
	}

	public List<Integer> getCustomerList() {
		return customerList;
	}

	public void setCustomerList(List<Integer> customerList) {
		this.customerList = customerList;
	}

	public List<Integer> getInventoryClassList() {
		return inventoryClassList;
	}

	public void setInventoryClassList(List<Integer> inventoryClassList) {
		this.inventoryClassList = inventoryClassList;
	}

	public boolean isSuperManager() {
		return superManager;
	}

	public void setSuperManager(boolean superManager) {
		this.superManager = superManager;
	}

	public List<String> getModuleAdministrators() {
		return moduleAdministrators;
	}

	public void setModuleAdministrators(List<String> moduleAdministrators) {
		this.moduleAdministrators = moduleAdministrators;
	}

	/**
	 * Whether the user administers the module with the given type code.
	 */
	public boolean isModuleAdministrator(String typeCode) {
		// Short-circuits on nulls: a null code or a null list returns false without calling
		// contains. For example, with moduleAdministrators ["A","B"], "B" gives true and "C" gives
		// false. The match is exact and case-sensitive, since List.contains uses String.equals.
		return typeCode != null && moduleAdministrators != null && moduleAdministrators.contains(typeCode);
	}

	/**
	 * Two users are equal when they have the same id; unsaved users only equal themselves.
	 */
	@Override
	public boolean equals(Object obj) {
		// The same reference is equal at once, which covers an unsaved user compared with itself.
		if (this == obj) {
			return true;
		}
		// Uses instanceof rather than getClass, so a subclass instance, such as a proxy of TUser,
		// can equal a plain TUser; a null argument also returns false here.
		if (!(obj instanceof TUser)) {
			return false;
		}
		// Reads ids through getId rather than the field, so a subclass that overrides getId
		// supplies its id here.
		Integer myId = getId();
		// A null id never equals anything but itself, so two unsaved users with all other fields
		// alike stay different. For example, two users with id 5 are equal, while a user with id 5
		// and one with a null id are not.
		return myId != null && myId.equals(((TUser) obj).getId());
	}

	@Override
	public int hashCode() {
		// Matches equals, since equal users share an id and so a hash; for example, id 5 hashes to
		// 5. Without an id the identity hash is used, so assign the id before putting a user in a
		// HashSet or using it as a HashMap key. Setting the id afterwards changes the hash, and
		// the entry can no longer be found.
		Integer myId = getId();
		return myId != null ? myId.hashCode() : System.identityHashCode(this);
	}
}
