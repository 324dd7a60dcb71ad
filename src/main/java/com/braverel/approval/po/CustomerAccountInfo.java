/*
 * Holds one customer account application as a serializable bean. It carries the customer's
 * identity fields, a status code, references to the salesman, department, province and city,
 * thirteen sets of detail records, approval data (current statuses, logs, comments, roles and
 * ledgers) and a few search-filter fields. Besides the accessors, three helpers each pick one
 * element from the credit, current-status or log set. canGivenup turns the current-status helper's
 * result into a yes or no. Each id field and its matching object field are stored separately by
 * separate setters, so callers must keep them in step themselves.
 */
package com.braverel.approval.po;

import com.braverel.db.po.TCustomerLedger;
import com.braverel.db.po.TDepartment;
import com.braverel.db.po.TPerson;
import com.braverel.db.po.TReUserRole;
import com.braverel.db.po.TUser;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class CustomerAccountInfo implements Serializable {

	private static final long serialVersionUID = 7963127514706275131L;
	
	private Integer id;
	
	/**
	 * 客户号，10位数字，用于与SAP Financial的对接，由系统生成，需要全局唯一。
	 * 编码规则：
	 * 第1位：客户类型，1；
	 * 第2-3位：年份标识，年份的后两位数字；
	 * 第4-6位：区域标示，1-CN，2-HK，3-LB，4-US，5-TW，6-JP，7-KR，8-GE；
	 * 第7-10位：依次增长
	 */
	private String customerCode;
	
	/**
	 * 客户名称（中文）
	 */
	private String fullNameCh;
	
	/**
	 * 客户名称（英文）
	 */
	private String fullNameEn;
	
	/**
	 * 客户名称缩写，用于客户检索使用。
	 */
	private String simpleName;
	
	/**
	 * 营业执照号码
	 */
	private String licenseNo;

	/**
	 * 客户申请人Id，需要关联s_users表
	 */
	private Integer createdBy;
	
	/**
	 * 创建时间
	 */
	private Date createdAt;
	/**
	 * 修改时间
	 */
	private Date updateTime;
	
	/**
	 * 状态
	 * 1：新建
	 * 2：等待审批
	 * 3：审批中
	 * 5：审批成功
	 * 6：审批失败
	 */
	private Integer status;
	
	

	/**
	 * 所属业务员
	 */
	private Integer salesman;
	/**
	 * Stored apart from salesman; setSalesman and setPerson each touch only their own field, so
	 * changing one leaves the other as it was.
	 */
	private TPerson person;
	
	/**
	 * 部门Id
	 */
	private Integer salesDepartment;
	/**
	 * Same pairing as person: setDept does not change salesDepartment, and setSalesDepartment does
	 * not change dept.
	 */
	private TDepartment dept;
	
	
	/**
	 * 省份ID
	 */
	private Integer  provinceId;
	/**
	 * Paired with provinceId in the same loose way; neither setter reads or updates the other
	 * field.
	 */
	private Province province;
	
	/**
	 * 城市ID
	 */
	private Integer cityId;
	/**
	 * Paired with cityId; as with province, the two are set independently.
	 */
	private City city;
	
	/**
	 * coi
	 */
	private String ledger;
	
	/**
	 * 单选，审批状态
	 */
	private String approvalStatus;
	
	
	/**
	 * Each detail set starts as an empty HashSet with initial capacity 0, so its getter returns an
	 * empty set rather than null until a setter replaces it; a setter stores the reference it is
	 * given, so passing null makes the getter return null from then on.
	 */
	private Set<CustomerAccountAddition> additions = new HashSet<CustomerAccountAddition>(0); // 附加信息
	private Set<CustomerAccountAttachment> attachments = new HashSet<CustomerAccountAttachment>(0); // 附件
	private Set<CustomerAccountBank> banks = new HashSet<CustomerAccountBank>(0); // 公司银行
	private Set<CustomerAccountCompanyEstate> estates = new HashSet<CustomerAccountCompanyEstate>(0); // 公司基础信息—不动产
	private Set<CustomerAccountCompanyProperty> propertys = new HashSet<CustomerAccountCompanyProperty>(0); // 公司基础信息—公司性质
	private Set<CustomerAccountCompanyType> types = new HashSet<CustomerAccountCompanyType>(0); // 公司基础信息—分销商级别
	/**
	 * getCredit reads this set and returns only one of its elements.
	 */
	private Set<CustomerAccountCredit> credits = new HashSet<CustomerAccountCredit>(0); // 信用评估
	private Set<CustomerAccountForecastSale> forecastSales = new HashSet<CustomerAccountForecastSale>(0); // 预测销售信息
	private Set<CustomerAccountHistorySell> historySells = new HashSet<CustomerAccountHistorySell>(0); // 历史销售信息
	private Set<CustomerAccountInvoiceIssued> invoiceIssueds = new HashSet<CustomerAccountInvoiceIssued>(0); // 求购信息
	private Set<CustomerAccountPerson> persons = new HashSet<CustomerAccountPerson>(0); // 联系人信息
	private Set<CustomerAccountPoReceived> poReceiveds = new HashSet<CustomerAccountPoReceived>(0); // 意向信息
	/**
	 * Holds CustomerAccountTrading records, each carrying delivery, payment and settlement
	 * currency flags.
	 */
	private Set<CustomerAccountTrading> tradings = new HashSet<CustomerAccountTrading>(0);
	
	/*-------------------------- approval info ----------------------------*/
	
	private List<Integer> infoIdList;
	
	/**
	 * 客户号后4位，为前端展示使用
	 */
	private String subCode;
	
	/**
	 * 审批状态
	 * 1：审批未通过
	 * 2：审批通过
	 * 3：审批中
	 */
	private String serial;
	
	
	/**
	 * 区域标示，1-CN，2-HK，3-LB，4-US，5-Taiwan，6-JP，7-KR，8-GE；
	 */
	private String region;
	
	
	private List<TReUserRole> roleList;
	
	/**
	 * Held apart from createdBy; setCreateUser does not update the id, and setCreatedBy does not
	 * load a user.
	 */
	private TUser createUser; //客户申请人
	
	private Set<Comment> comments = new HashSet<Comment>(0);
	/**
	 * No initializer, so this stays null until setApprovalCurrentStatuses runs;
	 * getApprovalCurrentStatus and canGivenup therefore check for null before iterating.
	 */
	private Set<ApprovalCurrentStatus> approvalCurrentStatuses;
	/**
	 * Also null until set; getLastApprovalLog guards for that case.
	 */
	private Set<ApprovalLog> approvalLogs;
	
	//客户号
	private List<TCustomerLedger> customerLedgerList;
	/*---------------------------------------------------------------------------------------*/
	
	//查询条件
	private Date startDate; //开始日期
	private Date endDate;	//结束日期	
	private String personName; //销售人员名称
	private String customerName; //客户名称
	
	/**
	 * Walks the credits set and returns the first non-null element its iterator yields, or null
	 * when the set is null, empty or holds only nulls. A HashSet does not iterate in insertion
	 * order, so when several credits are present, which one comes back depends on the set
	 * implementation and its contents.
	 */
	public CustomerAccountCredit getCredit(){
		if (credits != null && !credits.isEmpty()){
			// The raw Iterator returns Object, hence the cast to CustomerAccountCredit on the next
			// line.
			for (Iterator i = credits.iterator(); i.hasNext();) {
				CustomerAccountCredit credit = (CustomerAccountCredit) i.next();
				if(credit != null){
					return credit;
				}
			}
		}
		return null;
	}
	
	
	/**
	 * Returns the first element the iterator yields, or null when the set is null or empty; unlike
	 * getCredit it does not skip a null element, so a set holding null can also give null.
	 */
	public ApprovalCurrentStatus getApprovalCurrentStatus() {
		if (approvalCurrentStatuses != null && !approvalCurrentStatuses.isEmpty()){
			for (Iterator i = approvalCurrentStatuses.iterator(); i.hasNext();) {
				ApprovalCurrentStatus credit = (ApprovalCurrentStatus) i.next();
				return credit;
			}
		}
		return null;
	}
	
	/**
	 * Returns the element the approvalLogs iterator yields first, so which log comes back depends
	 * on the Set implementation and contents passed to setApprovalLogs; returns null when the set
	 * is null or empty.
	 */
	public ApprovalLog getLastApprovalLog() {
		if (approvalLogs != null && !approvalLogs.isEmpty()){
			for (Iterator i = approvalLogs.iterator(); i.hasNext();) {
				ApprovalLog credit = (ApprovalLog) i.next();
				return credit;
			}
		}
		return null;
	}
	
	/**
	 * Returns true only when all of these hold: there is a current status; its next status is
	 * absent or flagged neither "E" nor "S"; and its own approval status is present and not
	 * flagged "S". Example: next status null and approval status flagged "E" gives true; next
	 * status flagged "S" gives false; approval status null gives false. Each call to
	 * getApprovalCurrentStatus iterates the set again, so the checks see the same element only
	 * while the set is left unchanged in between.
	 */
	public boolean canGivenup(){
		// A next status whose getFlag() returns null counts as not "E" here, because equals is
		// called on the literal.
		if(getApprovalCurrentStatus() != null && (getApprovalCurrentStatus().getNextApprovalStatus() == null || !"E".equals(getApprovalCurrentStatus().getNextApprovalStatus().getFlag()))){
			// A next status flagged "S" ends the check with false before the current approval
			// status is looked at.
			if(getApprovalCurrentStatus().getNextApprovalStatus() != null && "S".equals(getApprovalCurrentStatus().getNextApprovalStatus().getFlag())){
				return false;
			}
			// A null approval status falls through to false, as does one flagged "S"; here a null
			// flag counts as not "S" and so yields true.
			if(getApprovalCurrentStatus().getApprovalStatus()!=null&&!"S".equals(getApprovalCurrentStatus().getApprovalStatus().getFlag())){
				return true;
			}
			return false;
		}
		return false;
	}
	
	
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getCustomerCode() {
		return customerCode;
	}
	/**
	 * Only stores the string; subCode and region are separate fields and are not derived from it
	 * here.
	 */
	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}
	public String getFullNameCh() {
		return fullNameCh;
	}
	public void setFullNameCh(String fullNameCh) {
		this.fullNameCh = fullNameCh;
	}
	public String getFullNameEn() {
		return fullNameEn;
	}
	public void setFullNameEn(String fullNameEn) {
		this.fullNameEn = fullNameEn;
	}
	public String getSimpleName() {
		return simpleName;
	}
	public void setSimpleName(String simpleName) {
		this.simpleName = simpleName;
	}
	public String getLicenseNo() {
		return licenseNo;
	}
	public void setLicenseNo(String licenseNo) {
		this.licenseNo = licenseNo;
	}
	
	public Integer getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(Integer createdBy) {
		this.createdBy = createdBy;
	}

	public Date getCreatedAt() {
		return createdAt;
	}



	public void setCreatedAt(Date createdAt) {
		this.createdAt = createdAt;
	}





	public Integer getStatus() {
		return status;
	}


	/**
	 * Stores any Integer, null included; nothing here checks it against the codes listed on the
	 * field.
	 */
	public void setStatus(Integer status) {
		this.status = status;
	}



	public Integer getSalesman() {
		return salesman;
	}

	public void setSalesman(Integer salesman) {
		this.salesman = salesman;
	}
	
	public Integer getSalesDepartment() {
		return salesDepartment;
	}




	public void setSalesDepartment(Integer salesDepartment) {
		this.salesDepartment = salesDepartment;
	}




	public Set<CustomerAccountAddition> getAdditions() {
		return additions;
	}
	public void setAdditions(Set<CustomerAccountAddition> additions) {
		this.additions = additions;
	}
	public Set<CustomerAccountAttachment> getAttachments() {
		return attachments;
	}
	public void setAttachments(Set<CustomerAccountAttachment> attachments) {
		this.attachments = attachments;
	}
	public Set<CustomerAccountBank> getBanks() {
		return banks;
	}
	public void setBanks(Set<CustomerAccountBank> banks) {
		this.banks = banks;
	}
	

	public Set<CustomerAccountHistorySell> getHistorySells() {
		return historySells;
	}

	public void setHistorySells(Set<CustomerAccountHistorySell> historySells) {
		this.historySells = historySells;
	}

	public Set<CustomerAccountPerson> getPersons() {
		return persons;
	}

	public void setPersons(Set<CustomerAccountPerson> persons) {
		this.persons = persons;
	}

	public Set<CustomerAccountCompanyEstate> getEstates() {
		return estates;
	}

	public void setEstates(Set<CustomerAccountCompanyEstate> estates) {
		this.estates = estates;
	}

	public Set<CustomerAccountCompanyProperty> getPropertys() {
		return propertys;
	}

	public void setPropertys(Set<CustomerAccountCompanyProperty> propertys) {
		this.propertys = propertys;
	}

	public Set<CustomerAccountCompanyType> getTypes() {
		return types;
	}

	public void setTypes(Set<CustomerAccountCompanyType> types) {
		this.types = types;
	}

	public Set<CustomerAccountCredit> getCredits() {
		return credits;
	}

	public void setCredits(Set<CustomerAccountCredit> credits) {
		this.credits = credits;
	}

	public Set<CustomerAccountForecastSale> getForecastSales() {
		return forecastSales;
	}

	public void setForecastSales(Set<CustomerAccountForecastSale> forecastSales) {
		this.forecastSales = forecastSales;
	}

	
	public Set<CustomerAccountInvoiceIssued> getInvoiceIssueds() {
		return invoiceIssueds;
	}

	public void setInvoiceIssueds(
			Set<CustomerAccountInvoiceIssued> invoiceIssueds) {
		this.invoiceIssueds = invoiceIssueds;
	}

	public Set<CustomerAccountPoReceived> getPoReceiveds() {
		return poReceiveds;
	}

	public void setPoReceiveds(Set<CustomerAccountPoReceived> poReceiveds) {
		this.poReceiveds = poReceiveds;
	}
	
	

	public Set<CustomerAccountTrading> getTradings() {
		return tradings;
	}

	public void setTradings(Set<CustomerAccountTrading> tradings) {
		this.tradings = tradings;
	}

	public TPerson getPerson() {
		return person;
	}

	public void setPerson(TPerson person) {
		this.person = person;
	}

	public TDepartment getDept() {
		return dept;
	}

	public void setDept(TDepartment dept) {
		this.dept = dept;
	}

	public List<Integer> getInfoIdList() {
		return infoIdList;
	}

	public void setInfoIdList(List<Integer> infoIdList) {
		this.infoIdList = infoIdList;
	}
	
	

	public Set<Comment> getComments() {
		return comments;
	}

	public void setComments(Set<Comment> comments) {
		this.comments = comments;
	}

	
	public Set<ApprovalCurrentStatus> getApprovalCurrentStatuses() {
		return approvalCurrentStatuses;
	}


	/**
	 * The set given here is what getApprovalCurrentStatus and canGivenup read; passing null makes
	 * the first return null and the second return false.
	 */
	public void setApprovalCurrentStatuses(
			Set<ApprovalCurrentStatus> approvalCurrentStatuses) {
		this.approvalCurrentStatuses = approvalCurrentStatuses;
	}


	public Set<ApprovalLog> getApprovalLogs() {
		return approvalLogs;
	}


	/**
	 * Passing null or an empty set makes getLastApprovalLog return null.
	 */
	public void setApprovalLogs(Set<ApprovalLog> approvalLogs) {
		this.approvalLogs = approvalLogs;
	}


	public TUser getCreateUser() {
		return createUser;
	}


	public void setCreateUser(TUser createUser) {
		this.createUser = createUser;
	}


	public List<TCustomerLedger> getCustomerLedgerList() {
		return customerLedgerList;
	}


	public void setCustomerLedgerList(List<TCustomerLedger> customerLedgerList) {
		this.customerLedgerList = customerLedgerList;
	}


	public Province getProvince() {
		return province;
	}


	public void setProvince(Province province) {
		this.province = province;
	}


	public City getCity() {
		return city;
	}


	public void setCity(City city) {
		this.city = city;
	}


	public Integer getProvinceId() {
		return provinceId;
	}


	public void setProvinceId(Integer provinceId) {
		this.provinceId = provinceId;
	}


	public Integer getCityId() {
		return cityId;
	}


	public void setCityId(Integer cityId) {
		this.cityId = cityId;
	}


	public String getLedger() {
		return ledger;
	}


	public void setLedger(String ledger) {
		this.ledger = ledger;
	}


	public Date getUpdateTime() {
		return updateTime;
	}


	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}


	public void setRoleList(List<TReUserRole> roleList) {
		this.roleList = roleList;
	}


	public List<TReUserRole> getRoleList() {
		return roleList;
	}


	public String getSubCode() {
		return subCode;
	}


	/**
	 * Set on its own; this class does not cut it from customerCode.
	 */
	public void setSubCode(String subCode) {
		this.subCode = subCode;
	}


	public String getApprovalStatus() {
		return approvalStatus;
	}


	/**
	 * A String kept apart from the Integer status and from serial; no method here links the three.
	 */
	public void setApprovalStatus(String approvalStatus) {
		this.approvalStatus = approvalStatus;
	}


	public String getSerial() {
		return serial;
	}


	/**
	 * Its codes, listed on the field, differ from those on status; setting one does not change the
	 * other.
	 */
	public void setSerial(String serial) {
		this.serial = serial;
	}


	public Date getStartDate() {
		return startDate;
	}


	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}


	public Date getEndDate() {
		return endDate;
	}


	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}


	public String getCustomerName() {
		return customerName;
	}


	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}


	public String getPersonName() {
		return personName;
	}


	public void setPersonName(String personName) {
		this.personName = personName;
	}


	public String getRegion() {
		return region;
	}


	public void setRegion(String region) {
		this.region = region;
	}


	
}
