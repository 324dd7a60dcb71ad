/*
 * Serves the admin pages that list users and edit what each user may reach: roles, ledgers,
 * product lines, BUs, departments, offices, regions, persons, customers, inventory classes, the
 * ERP binding and a default BU or department. Most page methods read the user id bound from the
 * request, reload the user through userService, fill the lists the view reads through getters and
 * return a result name, or "toIndex" when no id arrived. Most update methods write a plain-text
 * reply instead, "2" when the service call returns and "0" when the id is missing or the call
 * throws. The state field switches customer and inventory-class calls between two service
 * variants.
 */
package com.braverel.action.admin;

import com.braverel.action.BaseAction;
import com.braverel.approval.po.Region;
import com.braverel.db.model.BizADERPUser;
import com.braverel.db.po.TBu;
import com.braverel.db.po.TDepartment;
import com.braverel.db.po.TInventoryClass;
import com.braverel.db.po.TLedger;
import com.braverel.db.po.TOffice;
import com.braverel.db.po.TPerson;
import com.braverel.db.po.TProductLine;
import com.braverel.db.po.TRole;
import com.braverel.db.po.TUser;
import com.braverel.db.po.TUserBu;
import com.braverel.db.po.TUserDepartment;
import com.braverel.service.IBuService;
import com.braverel.service.IDepartmentService;
import com.braverel.service.IErpDataService;
import com.braverel.service.ILedgerService;
import com.braverel.service.IMasterService;
import com.braverel.service.IPersonService;
import com.braverel.service.IProductLineService;
import com.braverel.service.IRoleService;
import com.braverel.service.IUserRightService;
import com.braverel.service.IUserRoleService;
import com.braverel.service.IUserService;
import com.braverel.share.util.StringUtil;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class UserAction extends BaseAction {

	private static final long serialVersionUID = 6806387596183741943L;

	private String status;
	
	private List<TRole> roleList ;
	
	/**
	 * On entry holds only the bound request values; page methods replace it with the entity from
	 * findById, so the view sees stored data rather than the request.
	 */
	private TUser user;
	
	private List<TUser> userList;
	
	private String showids;
	
	/**
	 * Ids submitted to updateCustomer and updateInventoryClass; state decides which of two service
	 * arguments receives them.
	 */
	private String[] ids;
	
	private List<TInventoryClass> inventoryClassList;
	
	private IMasterService masterService;
	
	private String code;
	
	private String ledger;
	
	/**
	 * Null or empty counts as "0"; only "1" selects the other branch in customer and
	 * inventoryClass.
	 */
	private String state;
	
	/**
	 * Names the active tab for the view; customer and inventoryClass set it only when state is not
	 * "1".
	 */
	private String userNavTag;
	
	private IRoleService roleService;
	
	private IUserRoleService userRoleService;
	
	private IUserService userService;
	
	private ILedgerService ledgerService;
	
	private IBuService buService;
	
	private IDepartmentService departmentService;
	
	private IPersonService personService;
	
	private IProductLineService productLineService;
	
	private IUserRightService userRightService;
	
	private String name;
	
	private String email;
	
	private List<TLedger> ledgerList;
	private List<TBu> buList;
	private List<TDepartment> deptList;
	private List<TPerson> personList;
	private List<TProductLine> productLineList;
	private List<TOffice> officeList;
	private List<Region> regionList;
	
	
	/**
	 * Selections bound from the edit form and passed unchanged to userRightService.update;
	 * userPersonId also feeds updateUserPerson.
	 */
	private List<Integer> userRoleId;
	private List<String> userLedger;
	private List<Integer> userProductLineId;
	private List<Integer> userBuId;
	private List<Integer> userDeptId;
	private List<Integer> userPersonId;
	private List<Integer> userOfficeId;
	private List<Integer> userRegionId;
	
	@Autowired
	private IErpDataService erpDataService;
	
	private List<BizADERPUser> bizADERPUserList;

	/**
	 * AD user entries submitted to officeAdUserUpdate for the bound office.
	 */
	private List<String> ADUser;
	
	private TOffice office; 
	
	private List<TUserBu> userBuList;
	
	private List<TUserDepartment> userDeptList;
	
	/**
	 * defId and userId drive updateDefUserBu and updateDefUserDept; if either is null the service
	 * call is skipped.
	 */
	private Integer defId;
	
	private Integer userId;
	
	@Override
	public String getNavTag() {
		return "user";
	}

	/**
	 * 默认供应商
	 * @return
	 * @throws Exception
	 */
	public String defBu() throws Exception{
		// Loads the user and its BU links so the page can offer them as default choices; without
		// an id it returns toIndex.
		if(user != null && user.getId() != null){
			this.user = this.userService.findById(user.getId());
			this.userBuList = this.buService.findUBByUser(this.user.getId());
			return "defBu";
		}else{
			return "toIndex";
		}
		
	}
	
	/**
	 * Calls the service only when both defId and userId are bound; an exception from it is printed
	 * and not rethrown.
	 */
	public void updateDefUserBu() throws Exception{
		if(this.defId == null || this.userId == null){
			
		}else{
			try{
				this.buService.updateUBDefById(this.defId, this.userId);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		response.getWriter().print("success");
	}
	
	/**
	 * 默认部门
	 * @return
	 * @throws Exception
	 */
	public String defDept() throws Exception{
		// Same flow as defBu, but loads the user's department links from departmentService.
		if(user != null && user.getId() != null){
			this.user = this.userService.findById(user.getId());
			this.userDeptList = this.departmentService.findUDByUser(this.user.getId());
			return "defDept";
		}else{
			return "toIndex";
		}
	}
	
	/**
	 * Mirrors updateDefUserBu for the department link, through departmentService.updateUDDefById.
	 */
	public void updateDefUserDept() throws Exception{
		if(this.defId == null || this.userId == null){
			
		}else{
			try{
				this.departmentService.updateUDDefById(this.defId, this.userId);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		response.getWriter().print("success");
	}
	
	public String showOfficeAdUser() throws Exception{
		// Requires an office id and a non-empty office name; the view list comes from
		// converterADUser, which combines every ERP AD user with those already linked to this
		// office.
		if(this.office != null && this.office.getId() != null 
				&& !StringUtil.isEmpty(office.getName())){
			
			this.bizADERPUserList = this.personService.converterADUser(
					this.erpDataService.findAllBizADErpUser(),
					this.personService.findADUserByOffice(this.office.getId()));
			
			return "showOfficeAdUser";
		}else{
			return "toIndex";
		}
		
	}
	
	public void officeAdUserUpdate() throws Exception{
		// Only the office id is checked here; ADUser is passed as bound, and the reply is
		// "success" or "error" rather than "2" or "0".
		if(this.office != null && this.office.getId() != null){
			this.personService.updateOfficeAdUser(this.office, this.ADUser);
			response.getWriter().print("success");
		}else{
			response.getWriter().print("error");
		}
	}
	
	/**
	 * 获取所有用户
	 * @return
	 * @throws Exception
	 */
	public String index() throws Exception{
		
		// Empty filters become null, so the service receives null rather than an empty string for
		// each unused field.
		String name_f = StringUtil.isEmpty(this.name) ? null : this.name;
		String email_f = StringUtil.isEmpty(this.email) ? null : this.email;
		
		this.userList = this.userService.find(name_f,email_f);
		
		// Passes null as the user, whereas show asks findOffice for the selected user.
		this.officeList = this.userRightService.findOffice(null);
		
		this.userNavTag = "userList";
		
		return "index";
	}
	
	/**
	 * 进入ERP用户设置页面
	 * @return
	 * @throws Exception
	 */
	public String userERP() throws Exception{
		
		// Set before the id check, so it is assigned even when the method returns toIndex.
		this.userNavTag = "userERP";
		if(user != null && user.getId() != null){
			this.user = this.userService.findById(user.getId());
			
			return "userERP";
		}else{
			return "toIndex";
		}
		
	}
	
	public void updateUserErp() throws Exception{
		// Set before any write so the reply is sent as UTF-8.
		response.setContentType("text/html;charset=UTF-8"); 
		try {
			if(this.user == null || this.user.getId() == null){
				response.getWriter().print("0");
				return;
			}
			// Only the ERP id and ERP name are taken from the bound user; the boolean result maps
			// true to "2" and false to "0".
			boolean bool = this.userService.update(this.user.getId(), this.user.getErpUserId(), this.user.getErpUserName());

			if (bool == true) {
				response.getWriter().print("2");
			} else {
				response.getWriter().print("0");
			}
		} catch (Exception e) {
			response.getWriter().print("0");
			e.printStackTrace();
		}
	}
	
	/**
	 * 进入用户配置权限页面
	 * @return
	 * @throws Exception
	 */
	public String show() throws Exception{
		
		this.userNavTag = "userConfiguration";
		
		if(user != null && user.getId() != null){
			this.user = this.userService.findById(user.getId());
			
			// Each list pairs the full set of options with the user's current selections through a
			// converter call, so the view can mark which are chosen.
			this.roleList = this.roleService.convertorChecked(this.roleService.findAll(), this.userRoleService.findRoleIdListByUser(this.user));
			
			this.ledgerList = this.ledgerService.convertor(
					this.ledgerService.findAll(),
					this.ledgerService.findLedgerByUser(this.user));
			this.productLineList = this.productLineService.converter(this.productLineService.findAll(), 
					this.productLineService.findProductLineIdByUser(this.user));
			
			this.buList = this.buService.converter(this.buService.findAll(), this.buService.findBuIdByUser(this.user));
			
			// Departments are drawn only from findByBuIsNotNull, not from every department.
			this.deptList = this.departmentService.converter(
					this.departmentService.findByBuIsNotNull(), 
					this.departmentService.findDeptIdByUser(this.user));
			
			// Offices and regions come straight from userRightService for this user, with no
			// separate merge step.
			this.officeList = this.userRightService.findOffice(this.user);
            
            this.regionList = this.userRightService.findRegion(this.user);
			
			return "show";
		}else{
			return "toIndex";
		}
	}
	
	/**
	 * 更新用户权限
	 * @throws Exception
	 */
	public void update() throws Exception{
		response.setContentType("text/html;charset=UTF-8"); 
		try{
			if(this.user == null || this.user.getId() == null){
				response.getWriter().print("0");
				return;
			}
			// All eight selection lists go to one service call; the reply is "2" when it returns
			// and "0" on any exception.
			this.userRightService.update(this.user,userLedger,userRoleId, userProductLineId, userBuId, userDeptId, userPersonId, userOfficeId, userRegionId);
			response.getWriter().print("2");
		}catch(Exception e){
			response.getWriter().print("0");
			e.printStackTrace();
		}
	}
	
	/**
	 * 用户人员设置
	 * @return
	 * @throws Exception
	 */
	public String person() throws Exception{
		this.userNavTag = "person";
		if(user != null && user.getId() != null){
			this.user = this.userService.findById(user.getId());
			
			// The name filter is passed as bound, even when empty, unlike customer and
			// inventoryClass, which turn an empty name into null.
			this.personList = this.personService.converter(this.personService.findOwnAndFreePerson(user, this.name), 
					this.personService.findPersonIdByUser(this.user));
			
			return "person";
		}else{
			return "toIndex";
		}
		
	}
	
	public void updateUserPerson() throws Exception{
		response.setContentType("text/html;charset=UTF-8"); 
		try {
			if(this.user == null || this.user.getId() == null){
				response.getWriter().print("0");
				return;
			}
			// Replaces the user's person links with userPersonId; the reply follows the same
			// "2"/"0" rule as update.
			this.personService.update(this.user, userPersonId);
			response.getWriter().print("2");
		} catch (Exception e) {
			response.getWriter().print("0");
			e.printStackTrace();
		}
	}
	/**
	 * 客户
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public String customer() throws Exception{
		if(user != null && user.getId() != null){
			this.user = this.userService.findById(user.getId());
			String name_f = StringUtil.isEmpty(this.name) ? null : this.name;
			String code_f = StringUtil.isEmpty(this.code) ? null : this.code;
			// Example: a null or empty state becomes "0", so findPages(false, ...) runs and
			// userNavTag becomes userCustomer, while "1" runs findPages(true, ...) and leaves
			// userNavTag unset; state is not trimmed here, unlike in updateCustomer.
			String state_f = StringUtil.isEmpty(this.state) ? "0" : this.state;
			if("1".equals(state_f)){
				// pages, pageNo and pageSize are inherited fields; ledger is passed as bound,
				// without the empty-to-null step.
				this.pages = this.userRightService.findPages(true, this.user, name_f, code_f, this.ledger, this.pageNo, this.pageSize);
			}else{
				this.pages = this.userRightService.findPages(false,this.user, name_f, code_f, this.ledger, this.pageNo, this.pageSize);
				this.userNavTag = "userCustomer";
			}
			return "customer";
		}else{
			return "toIndex";
		}
	}
	
	@SuppressWarnings("unchecked")
	public void updateCustomer() throws Exception{
		response.setContentType("text/html;charset=UTF-8"); 
		try{
			if(this.user == null || this.user.getId() == null){
				response.getWriter().print("0");
				return;
			}
			// Trimmed before comparing, so " 0" counts as "0"; "0" sends ids as the second
			// argument and any other value as the third.
			String state_f = StringUtil.isEmpty(this.state) ? "0" : this.state.trim();
			if("0".equals(state_f)){
				this.userRightService.updateUserCustomer(this.user, this.ids, null);
			}else{
				this.userRightService.updateUserCustomer(this.user, null, this.ids);
			}
			response.getWriter().print("2");
		}catch(Exception e){
			response.getWriter().print("0");
			e.printStackTrace();
		}
	}
	
	
	@SuppressWarnings("unchecked")
	public String inventoryClass() throws Exception{
		if(user != null && user.getId() != null){
			String name_f = StringUtil.isEmpty(this.name) ? null : this.name;
			String code_f = StringUtil.isEmpty(this.code) ? null : this.code;
			String state_f = StringUtil.isEmpty(this.state) ? "0" : this.state;
			
			this.user = this.userService.findById(user.getId());
			
			// The user's own list is fetched in both states: "1" shows it directly, and otherwise
			// it goes to masterService.findInventoryClass along with the same code and name
			// filters.
			List<TInventoryClass> inventoryClassYesList  =this.userRightService.findInventoryClassByUser(this.user, name_f, code_f);
			
			if("1".equals(state_f)){
				this.inventoryClassList = inventoryClassYesList;
			}else{
				this.inventoryClassList = this.masterService.findInventoryClass(code_f, name_f, inventoryClassYesList);
				this.userNavTag = "userInventoryClass";
			}
			return "inventoryClass";
		}else{
			return "toIndex";
		}
	}

	@SuppressWarnings("unchecked")
	public void updateInventoryClass() throws Exception{
		response.setContentType("text/html;charset=UTF-8"); 
		try{
			if(this.user == null || this.user.getId() == null){
				response.getWriter().print("0");
				return;
			}
			// Same state rule as updateCustomer: trimmed "0" passes ids as the second argument,
			// anything else as the third.
			String state_f = StringUtil.isEmpty(this.state) ? "0" : this.state.trim();
			if("0".equals(state_f)){
				this.userRightService.updateUserInventoryClass(this.user, this.ids, null);
			}else{
				this.userRightService.updateUserInventoryClass(this.user, null, this.ids);
			}
			response.getWriter().print("2");
		}catch(Exception e){
			response.getWriter().print("0");
			e.printStackTrace();
		}
	}
	
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public List<TRole> getRoleList() {
		return roleList;
	}

	public void setRoleList(List<TRole> roleList) {
		this.roleList = roleList;
	}

	public TUser getUser() {
		return user;
	}

	public void setUser(TUser user) {
		this.user = user;
	}

	public List<TUser> getUserList() {
		return userList;
	}

	public void setUserList(List<TUser> userList) {
		this.userList = userList;
	}

	public List<TInventoryClass> getInventoryClassList() {
		return inventoryClassList;
	}

	public void setInventoryClassList(List<TInventoryClass> inventoryClassList) {
		this.inventoryClassList = inventoryClassList;
	}

	public void setRoleService(IRoleService roleService) {
		this.roleService = roleService;
	}

	public void setUserRoleService(IUserRoleService userRoleService) {
		this.userRoleService = userRoleService;
	}

	public void setUserService(IUserService userService) {
		this.userService = userService;
	}

	public void setUserRightService(IUserRightService userRightService) {
		this.userRightService = userRightService;
	}

	public void setMasterService(IMasterService masterService) {
		this.masterService = masterService;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getShowids() {
		return showids;
	}

	public void setShowids(String showids) {
		this.showids = showids;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String[] getIds() {
		return ids;
	}

	public void setIds(String[] ids) {
		this.ids = ids;
	}

	public String getUserNavTag() {
		return userNavTag;
	}

	public void setUserNavTag(String userNavTag) {
		this.userNavTag = userNavTag;
	}

	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		this.ledger = ledger;
	}

	public List<TLedger> getLedgerList() {
		return ledgerList;
	}

	public void setLedgerList(List<TLedger> ledgerList) {
		this.ledgerList = ledgerList;
	}

	public List<TBu> getBuList() {
		return buList;
	}

	public void setBuList(List<TBu> buList) {
		this.buList = buList;
	}

	public List<TDepartment> getDeptList() {
		return deptList;
	}

	public void setDeptList(List<TDepartment> deptList) {
		this.deptList = deptList;
	}

	public List<TPerson> getPersonList() {
		return personList;
	}

	public void setPersonList(List<TPerson> personList) {
		this.personList = personList;
	}

	public void setLedgerService(ILedgerService ledgerService) {
		this.ledgerService = ledgerService;
	}

	public void setBuService(IBuService buService) {
		this.buService = buService;
	}

	public void setDepartmentService(IDepartmentService departmentService) {
		this.departmentService = departmentService;
	}

	public void setPersonService(IPersonService personService) {
		this.personService = personService;
	}

	public List<TProductLine> getProductLineList() {
		return productLineList;
	}

	public void setProductLineList(List<TProductLine> productLineList) {
		this.productLineList = productLineList;
	}

	public void setProductLineService(IProductLineService productLineService) {
		this.productLineService = productLineService;
	}

	public List<String> getUserLedger() {
		return userLedger;
	}

	public List<TOffice> getOfficeList() {
		return officeList;
	}

	public void setOfficeList(List<TOffice> officeList) {
		this.officeList = officeList;
	}

	public List<Integer> getUserRoleId() {
		return userRoleId;
	}

	public void setUserRoleId(List<Integer> userRoleId) {
		this.userRoleId = userRoleId;
	}

	public List<Integer> getUserProductLineId() {
		return userProductLineId;
	}

	public void setUserProductLineId(List<Integer> userProductLineId) {
		this.userProductLineId = userProductLineId;
	}

	public List<Integer> getUserBuId() {
		return userBuId;
	}

	public void setUserBuId(List<Integer> userBuId) {
		this.userBuId = userBuId;
	}

	public List<Integer> getUserDeptId() {
		return userDeptId;
	}

	public void setUserDeptId(List<Integer> userDeptId) {
		this.userDeptId = userDeptId;
	}

	public List<Integer> getUserPersonId() {
		return userPersonId;
	}

	public void setUserPersonId(List<Integer> userPersonId) {
		this.userPersonId = userPersonId;
	}

	public List<Integer> getUserOfficeId() {
		return userOfficeId;
	}

	public void setUserOfficeId(List<Integer> userOfficeId) {
		this.userOfficeId = userOfficeId;
	}

	public void setUserLedger(List<String> userLedger) {
		this.userLedger = userLedger;
	}

	public List<Region> getRegionList() {
		return regionList;
	}

	public void setRegionList(List<Region> regionList) {
		this.regionList = regionList;
	}

	public List<Integer> getUserRegionId() {
		return userRegionId;
	}

	public void setUserRegionId(List<Integer> userRegionId) {
		this.userRegionId = userRegionId;
	}

	
	public List<BizADERPUser> getBizADERPUserList() {
		return bizADERPUserList;
	}

	public void setBizADERPUserList(List<BizADERPUser> bizADERPUserList) {
		this.bizADERPUserList = bizADERPUserList;
	}

	public List<String> getADUser() {
		return ADUser;
	}

	public void setADUser(List<String> aDUser) {
		ADUser = aDUser;
	}

	public TOffice getOffice() {
		return office;
	}

	public void setOffice(TOffice office) {
		this.office = office;
	}

	public List<TUserBu> getUserBuList() {
		return userBuList;
	}

	public void setUserBuList(List<TUserBu> userBuList) {
		this.userBuList = userBuList;
	}

	public List<TUserDepartment> getUserDeptList() {
		return userDeptList;
	}

	public void setUserDeptList(List<TUserDepartment> userDeptList) {
		this.userDeptList = userDeptList;
	}

	public Integer getDefId() {
		return defId;
	}

	public void setDefId(Integer defId) {
		this.defId = defId;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	
	
	
	
}
