/*
 * Admin actions for three customer areas: watched ("attention") customers, customer application
 * records with their files and approval, and the links between main customers and VIP user
 * accounts. Filters and form objects arrive in the fields. List actions swap some null filters for
 * empty instances, query ICustomerTempService or IVipUserService, and store the result in the
 * inherited pages. Write actions print a plain-text reply instead of returning a view: "success",
 * "error", or a Chinese message. findLegalUser returns "success" after putting the user list into
 * ajaxResultMap.
 */
package com.braverel.action.admin;

import com.braverel.db.model.ErpMainCustomer;
import com.braverel.db.po.TAttentionCustomer;
import com.braverel.db.po.TCustomerFile;
import com.braverel.db.po.TCustomerTemp;
import com.braverel.db.po.TVipUser;
import com.braverel.db.po.VAttentionCustomer;
import com.braverel.db.po.VRegisterCustomer;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.service.ICustomerTempService;
import com.braverel.service.IVipUserService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

public class CustomerManagerAction extends AdminBaseAction {

	private static final long serialVersionUID = -6697127450145000435L;

	@Autowired
	private ICustomerTempService customerTempService;

	@Autowired
	private IVipUserService vipUserService;

	/**
	 * Status filter for applyList; a null value becomes 0 there.
	 */
	private Integer approveStatus;
	private List<TCustomerFile> customerFiles;
	private TCustomerTemp temp;
	private VAttentionCustomer viewAttCus;
	private VRegisterCustomer viewRegCus;
	private TAttentionCustomer tableAttCus;
	private ErpMainCustomer mainCustomer;

	private List<TVipUser> vipUserList;
	private Integer id;
	private TVipUser vipUser;

	/**
	 * Rebuilt on each findLegalUser call with the single key "vipUserList".
	 */
	private Map<String, Object> ajaxResultMap;

	/**
	 * 查询关注客户
	 * 
	 * @return
	 * @throws Exception
	 */
	public String attention() throws Exception {
		// With no filter posted, an empty one is created so the service is never passed null.
		if(viewAttCus == null){
			viewAttCus = new VAttentionCustomer();
		}
		// Only type 1 or 2 is kept. Any other non-null type is cleared before the query; for
		// example, 3 becomes null.
		if (viewAttCus.getType()!=null&&!viewAttCus.getType().equals(1) && !viewAttCus.getType().equals(2)) {
			viewAttCus.setType(null);
		}
		pages = customerTempService.findAttentionPages(viewAttCus, pageNo, pageSize);
		return "attention";
	}

	public String showAttention() throws Exception {
		return "showAttention";
	}

	/**
	 * 添加关注客户
	 * 
	 * @throws Exception 
	 */
	public void addAttention() throws Exception {
		// The reply carries the reason as text: a missing object, an empty name, the
		// IllegalSqlParameterException's own message, or a generic database error for anything
		// else.
		if(tableAttCus==null){
			response.getWriter().print("数据不完整");
			return;
		}
		if (StringUtil.isEmpty(tableAttCus.getName())) {
			response.getWriter().print("客户名称为空");
			return;
		}		
		
		// The specific catch comes first so its message reaches the client; every other exception
		// gets the generic text.
		try {
			customerTempService.addAttention(tableAttCus);
			response.getWriter().print("success");
		} catch (IllegalSqlParameterException e) {
			e.printStackTrace();
			response.getWriter().print(e.getMessage());
		}catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
		}
	}

	/**
	 * 修改为正式客户
	 * 
	 * @throws Exception 
	 */
	public void updateAttention() throws Exception {
		// Only the id is sent. Replies use the same scheme as addAttention, echoing the
		// IllegalSqlParameterException message and giving other failures the generic text.
		if(id == null){
			response.getWriter().print("修改的客户数据为空");
			return;
		}
		try {
			customerTempService.updateAttention(id);
			response.getWriter().print("success");
		} catch (IllegalSqlParameterException e) {
			e.printStackTrace();
			response.getWriter().print(e.getMessage());
		}catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
		}

	}

	// 客户申请资料
	/**
	 * 申请资料列表
	 * 
	 * @return
	 * @throws Exception
	 */
	public String applyList() throws Exception {
		// Defaults to an empty filter and status 0 when none was posted. approveStatus is always
		// copied into the filter, replacing any status posted on temp.
		if(temp==null){
			temp = new TCustomerTemp();
		}
		if(approveStatus == null){
			approveStatus = 0;
		}
		temp.setStatus(approveStatus);
		pages = customerTempService.findPages(temp, pageNo, pageSize);
		return "applyList";
	}

	/**
	 * 申请资料显示
	 * 
	 * @return
	 * @throws Exception
	 */
	public String showApply() throws Exception {
		// Every path renders showApply. Files are loaded only when the posted id finds a record;
		// if findById returns null, temp becomes null and customerFiles stays unset.
		if (temp != null && !(temp.getId() == null)) {
			temp = customerTempService.findById(temp.getId());
			if (temp == null) {
				return "showApply";
			}
			customerFiles = customerTempService.findCustomerFileByCustomerTemp(temp);
			return "showApply";
		}
		return "showApply";
	}

	/**
	 * 申请资料审核
	 * 
	 * @throws Exception 
	 */
	public void approval() throws Exception {

		try {
			// Needs an id, the new status and the user email.
			if (temp == null || temp.getId() == null
					|| temp.getStatus() == null
					|| StringUtil.isEmpty(temp.getUserEmail())) {
				response.getWriter().print("error");
				return;
			}
			// Both updates run one after the other, even when the first returns false. Only when
			// both return true is "success" printed. Every other path, exceptions included,
			// reaches the single "error" print after the try.
			boolean tempUpdated = customerTempService.updateCusTemp(temp.getId(),
					temp.getStatus());
			boolean vipUserUpdated = customerTempService.updateVipUser(
					temp.getUserEmail(), temp.getStatus());
			if (tempUpdated && vipUserUpdated) {
				response.getWriter().print("success");
				return;
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		response.getWriter().print("error");

	}

	// 客户权限配置
	/**
	 * 查询客户列表
	 */
	public String index() throws Exception {
		// With no filter posted, an empty VRegisterCustomer is used for the registered-customer
		// page.
		if(viewRegCus == null){
			viewRegCus = new VRegisterCustomer();
		}
		pages = customerTempService.findRegisterPages(viewRegCus, pageNo, pageSize);
		return "index";
	}

	/**
	 * 查询客户相关人员 弹框
	 * 
	 * @return
	 * @throws Exception
	 */
	public String showConfigure() throws Exception {
		// Unlike the AJAX actions, this throws IllegalArgumentException on a missing name or
		// license code instead of printing a reply. Users are then looked up by license code
		// alone.
		if (mainCustomer == null || StringUtil.isEmpty(mainCustomer.getName()) || StringUtil.isEmpty(mainCustomer.getLicensecode())) {
			throw new IllegalArgumentException("客户数据为空");
		}
		vipUserList = vipUserService.findByLicensecode(mainCustomer.getLicensecode());
		return "showConfigure";
	}

	/**
	 * 删除关联关系
	 * 
	 * @throws Exception
	 */
	public void destroyLink() throws Exception {
		try {
			// A null id replies "error" without calling the service. Any service exception also
			// replies "error".
			if (id == null) {
				response.getWriter().print("error");
				return;
			}
			vipUserService.deleteCustomerById(id);
			response.getWriter().print("success");
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("error");
		}
	}

	/**
	 * 查找单据负责人
	 * 
	 * @return
	 * @throws Exception
	 */
	public String findLegalUser() throws Exception {
		// Sets the content type and encoding to UTF-8, then returns the user list under the key
		// "vipUserList".
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		List<TVipUser> list = vipUserService.findLegalUser();
		ajaxResultMap.put("vipUserList", list);
		return "success";
	}

	/**
	 * 添加客户联系人
	 * 
	 * @throws Exception 
	 */
	public void addLink() throws Exception {

		// Requires the customer's name and license code plus the VIP user's email and name.
		if (mainCustomer == null || StringUtil.isEmpty(mainCustomer.getName())
				|| StringUtil.isEmpty(mainCustomer.getLicensecode())
				|| vipUser == null || StringUtil.isEmpty(vipUser.getEmail())
				|| StringUtil.isEmpty(vipUser.getName())) {
			response.getWriter().print("error");
			return;
		}
		try {
			// 查找vip用户是否存在
			TVipUser vipUserForFind = vipUserService.findByEmail(vipUser
					.getEmail());
			// If no account has that email, the posted password must pass
			// CommonUtil.checkPassword, and then a new user is inserted with the customer and
			// sales details. If the account exists, only the customer name and license code are
			// updated on it by id, and the posted password is not checked.
			if (vipUserForFind == null) {
				if(!CommonUtil.checkPassword(vipUser.getPassword())){
					response.getWriter().print("error");
					return;
				}
				vipUserService.insert(mainCustomer.getName(),
						mainCustomer.getLicensecode(),
						mainCustomer.getSalesName(),
						mainCustomer.getSalesPhone(),
						mainCustomer.getSalesEmail(), vipUser);
				response.getWriter().print("success");
			} else {
				vipUserService.update(mainCustomer.getName(),
						mainCustomer.getLicensecode(), vipUserForFind.getId());
				response.getWriter().print("success");
			}
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("error");
		}
	}

	// 用户查询
	/**
	 * 用户查询
	 * 
	 * @return
	 * @throws Exception
	 */
	public String vipUserList() throws Exception {
		// Unlike the other list actions, a null vipUser filter is passed through as is.
		pages = vipUserService.findPages(vipUser, pageNo, pageSize);
		return "vipUserList";
	}

	/**
	 * 修改　vip user
	 * 
	 * @throws Exception
	 */
	public void updateVipUser() throws Exception {
		try {
			// Requires an id and isDelete. The whole posted object then goes to the service.
			if (vipUser == null || vipUser.getId() == null
					|| vipUser.getIsDelete() == null) {
				response.getWriter().print("error");
				return;
			}
			vipUserService.updateVipUser(vipUser);
			response.getWriter().print("success");
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("error");
		}
	}

	// get&set方法
	public Integer getApproveStatus() {
		return approveStatus;
	}

	public void setApproveStatus(Integer approveStatus) {
		this.approveStatus = approveStatus;
	}

	public List<TCustomerFile> getCustomerFiles() {
		return customerFiles;
	}

	public void setCustomerFiles(List<TCustomerFile> customerFiles) {
		this.customerFiles = customerFiles;
	}

	public TCustomerTemp getTemp() {
		return temp;
	}

	public void setTemp(TCustomerTemp temp) {
		this.temp = temp;
	}

	public ErpMainCustomer getMainCustomer() {
		return mainCustomer;
	}

	public void setMainCustomer(ErpMainCustomer mainCustomer) {
		this.mainCustomer = mainCustomer;
	}

	public List<TVipUser> getVipUserList() {
		return vipUserList;
	}

	public void setVipUserList(List<TVipUser> vipUserList) {
		this.vipUserList = vipUserList;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Map<String, Object> getAjaxResultMap() {
		return ajaxResultMap;
	}

	public void setAjaxResultMap(Map<String, Object> ajaxResultMap) {
		this.ajaxResultMap = ajaxResultMap;
	}

	public TVipUser getVipUser() {
		return vipUser;
	}

	public void setVipUser(TVipUser vipUser) {
		this.vipUser = vipUser;
	}

	public VAttentionCustomer getViewAttCus() {
		return viewAttCus;
	}

	public void setViewAttCus(VAttentionCustomer viewAttCus) {
		this.viewAttCus = viewAttCus;
	}

	public TAttentionCustomer getTableAttCus() {
		return tableAttCus;
	}

	public void setTableAttCus(TAttentionCustomer tableAttCus) {
		this.tableAttCus = tableAttCus;
	}

	public VRegisterCustomer getViewRegCus() {
		return viewRegCus;
	}

	public void setViewRegCus(VRegisterCustomer viewRegCus) {
		this.viewRegCus = viewRegCus;
	}

	
}
