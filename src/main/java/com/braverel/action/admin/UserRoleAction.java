/*
 * Admin screens for giving a user a role and scoping that assignment by BU, department, ERP
 * product line and sales office. showRole loads the user and every role. show loads the chosen
 * user and role and builds four option lists. Each list is a full list combined, through a service
 * converter, with the ids already stored for that user-role pair. update takes the selected values
 * in bu, dept, erppl and office and hands them, with the user and role, to userRoleConfigService.
 * The page actions fall back to "toIndex" when ids are missing, while update answers its AJAX
 * caller with "0" or "2".
 */
package com.braverel.action.admin;

import com.braverel.action.BaseAction;
import com.braverel.db.model.ErpProductLine;
import com.braverel.db.po.TBu;
import com.braverel.db.po.TDepartment;
import com.braverel.db.po.TOffice;
import com.braverel.db.po.TRole;
import com.braverel.db.po.TUser;
import com.braverel.service.IBuService;
import com.braverel.service.IDepartmentService;
import com.braverel.service.IErpDataService;
import com.braverel.service.IProductLineService;
import com.braverel.service.IRoleService;
import com.braverel.service.IUserRightService;
import com.braverel.service.IUserRoleConfigService;
import com.braverel.service.IUserService;
import com.braverel.share.util.StringUtil;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class UserRoleAction extends BaseAction {
	private static final long serialVersionUID = -999006888490437747L;
	/**
	 * Bound from the request and exposed to the view; no method here reads it.
	 */
	private String userNavTag;
	/**
	 * Arrives holding only the submitted fields; showRole and show replace it with the stored
	 * record.
	 */
	private TUser user;
	private TRole role;
	private List<TRole> roleList;
	private List<TBu> buList;
	private List<TDepartment> deptList;
	private List<ErpProductLine> erpPlList;
	private List<TOffice> officeList;
	
	@Autowired
	private IRoleService roleService;
	@Autowired
	private IUserService userService;
	@Autowired
	private IBuService buService;
	@Autowired
	private IDepartmentService departmentService;
	@Autowired
	private IUserRoleConfigService userRoleConfigService;
	@Autowired
	private IUserRightService userRightService;
	@Autowired
	private IErpDataService erpDataService;
	@Autowired
	private IProductLineService productLineService;
	
	
	/**
	 * BU values posted by the form for update; dept, erppl and office below work the same way for
	 * their lists. Any of them may be null when nothing was posted, and they are passed on
	 * unchanged.
	 */
	private List<String> bu;
	private List<String> dept;
	private List<String> erppl;
	private List<String> office;
	
	@Override
	public String getNavTag() {
		return "user";
	}
	
	public String showRole() throws Exception {
		// Both the object and its id are needed because findById is called with the id.
		if(user == null || user.getId() == null) {
			return "toIndex";
		}
		user = userService.findById(user.getId());
		roleList = roleService.findAll();
		return "showRole";
	}
	
	/**
	 * 显示BU和部门下拉框 和ERP产品线
	 * @return
	 */
	public String show() throws Exception {
		// Every lookup below is keyed by both ids, so either one missing sends the browser back.
		if(user == null || user.getId() == null || role == null || role.getId() == null) {
			return "toIndex";
		}
		user = userService.findById(user.getId());
		role = roleService.findById(role.getId());
		
		//查询出BU，并根据用户BU过滤
		buList = buService.converter(buService.findAll(), buService.findBuIdByUserAndRole(user.getId(), role.getId()));
		
		//根据有bu的部门,并根据用户部门进行过滤
		deptList = departmentService.converter(departmentService.findByBuIsNotNull(), departmentService.findDeptIdByUserAndRole(user.getId(), role.getId()));
		
		//查询ERP产品线
		erpPlList = productLineService.converterErpPL(erpDataService.findProductList(), productLineService.findErpPlNameByUserAndRole(user.getId(), role.getId()));
		
		//查询销售组织
		officeList = userRightService.converterOffice(userRightService.findOffice(null), userRightService.findOfficeIdByUserAndRole(user.getId(), role.getId()));
		
		return "show";
	}
	
	public void update() throws Exception {
		response.setContentType("text/html;charset=UTF-8");
		try {
			// Names are required as well as ids, so a post that carries only ids is refused with
			// "0".
			if(user == null || user.getId() == null || StringUtil.isEmpty(user.getName())
					|| role == null || role.getId() == null || StringUtil.isEmpty(role.getName())) {
				response.getWriter().print("0");
				return;
			}
			userRoleConfigService.update(user, role, bu, dept, erppl, office);
			// "2" is the success code for the caller; "0" means the request was refused or failed.
			response.getWriter().print("2");
		}catch(Exception e) {
			response.getWriter().print("0");
			e.printStackTrace();
		}
	}
	
	public String getUserNavTag() {
		return userNavTag;
	}

	public void setUserNavTag(String userNavTag) {
		this.userNavTag = userNavTag;
	}

	public TUser getUser() {
		return user;
	}
	public void setUser(TUser user) {
		this.user = user;
	}
	public TRole getRole() {
		return role;
	}
	public void setRole(TRole role) {
		this.role = role;
	}
	public List<TRole> getRoleList() {
		return roleList;
	}
	public void setRoleList(List<TRole> roleList) {
		this.roleList = roleList;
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
	public List<ErpProductLine> getErpPlList() {
		return erpPlList;
	}
	public void setErpPlList(List<ErpProductLine> erpPlList) {
		this.erpPlList = erpPlList;
	}
	public IUserService getUserService() {
		return userService;
	}
	public void setUserService(IUserService userService) {
		this.userService = userService;
	}
	public IBuService getBuService() {
		return buService;
	}
	public void setBuService(IBuService buService) {
		this.buService = buService;
	}
	public List<String> getBu() {
		return bu;
	}
	public void setBu(List<String> bu) {
		this.bu = bu;
	}
	public List<String> getDept() {
		return dept;
	}
	public void setDept(List<String> dept) {
		this.dept = dept;
	}
	public List<String> getErppl() {
		return erppl;
	}
	public void setErppl(List<String> erppl) {
		this.erppl = erppl;
	}
	public List<TOffice> getOfficeList() {
		return officeList;
	}
	public void setOfficeList(List<TOffice> officeList) {
		this.officeList = officeList;
	}
	public List<String> getOffice() {
		return office;
	}
	public void setOffice(List<String> office) {
		this.office = office;
	}

}
