/*
 * Handles customer requests for a CRM admin area. Each action reads bound fields (customer, iot,
 * contact) or raw request parameters, then calls the customer, contact and IoT services with the
 * session user. Page actions fill provinces, city lists or pages and return a view name. Write
 * actions print a plain-text reply, "success_<id>" or a fixed error message. Ajax lookups put data
 * into ajaxResultMap and return "success". save and update run validCreate or validUpdate before
 * calling any service.
 */
package com.braverel.crm.action;

import com.braverel.action.admin.AdminBaseAction;
import com.braverel.approval.po.Province;
import com.braverel.crm.po.AccessType;
import com.braverel.crm.po.Contact;
import com.braverel.crm.po.CrmCity;
import com.braverel.crm.po.Customer;
import com.braverel.crm.po.Iot;
import com.braverel.crm.service.IContactService;
import com.braverel.crm.service.ICustomerService;
import com.braverel.crm.service.IIotService;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.share.util.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Request state such as customer, iot, contact, pages and the city lists lives in fields with
 * getters and setters. Actions store into these fields and views read from them.
 */
public class CustomerAction extends AdminBaseAction {

	private static final long serialVersionUID = -2848137324431550420L;

	@Autowired
	private ICustomerService crmCustomerService;
	@Autowired
	private IContactService contactService;
	private Customer customer;
	// 分页对象
	private Pages pages;
	// ajax返回数值的时候用到
	private Map<String, Object> ajaxResultMap;

	private Iot iot;

	@Autowired
	private IIotService iotService;
	// 省份
	private List<com.braverel.approval.po.Province> provinces = new ArrayList<com.braverel.approval.po.Province>();
	// 城市
	private List<CrmCity> citys = new ArrayList<CrmCity>();
	// 注册地址城市
	private List<CrmCity> registerCitys = new ArrayList<CrmCity>();
	// 联系人
	private Contact contact;
	// 当前登录人
	private TUser user;

	/**
	 * A null or zero iot id counts as no linked IoT record, so the bound iot is left as it came
	 * in.
	 */
	public String addIndex() throws Exception {
		user = getSessionUser();
		log.info(user.getName() + "----进入CRM客户添加页面");
		provinces = crmCustomerService.findAllProvince();
		if (iot != null && iot.getId() != null && iot.getId() != 0) {
			iot = iotService.findIotById(iot.getId(), user);
		}
		return "add";
	}

	/**
	 * Steps run in a fixed order: validate, require a contact, then save the customer. Only after
	 * that is the new customer id read and given to the contact.
	 */
	public void save() throws Exception {
		try {
			String validStr = validCreate();
			if (!StringUtil.isEmpty(validStr)) {
				response.getWriter().print(validStr);
				return;
			}
			if (contact == null) {
				response.getWriter().print("请填写该客户的联系人信息");
				return;
			}
			crmCustomerService.saveCustomer(customer, getSessionUser(), iot);
			contact.setCid(customer.getId());
			// Unlike addIndex, an iot id of 0 still gets linked here, because only null is
			// excluded.
			if (iot != null && iot.getId() != null) {
				contact.setIid(iot.getId());
			}
			contactService.saveContact(contact, getSessionUser());
			response.getWriter().print("success_" + customer.getId());
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
		}
	}

	/**
	 * Only the customer is updated; contact and iot are not touched. Validation uses validUpdate,
	 * not validCreate.
	 */
	public void update() throws Exception {
		user = getSessionUser();
		log.info(user.getName() + "----尝试修改id为" + customer.getId() + "客户");
		try {
			String validStr = validUpdate();
			if (!StringUtil.isEmpty(validStr)) {
				response.getWriter().print(validStr);
				return;
			}
			crmCustomerService.updateCustomer(customer, getSessionUser());
			response.getWriter().print("success_" + customer.getId());
		} catch (Exception e) {
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
		}
	}

	/**
	 * Provinces and both city lists are loaded so the detail page can show the region and the
	 * register city.
	 */
	public String show() throws Exception {
		user = getSessionUser();
		log.info(user.getName() + "----查看id为" + customer.getId() + "客户详细页");
		if (customer == null || customer.getId() == null) {
			throw new Exception("无效参数或参数值为空");
		}
		provinces = crmCustomerService.findAllProvince();
		customer = crmCustomerService.findCutomerById(customer.getId(), getSessionUser());
		// The regional text is passed straight to findSameCity. City lists stay empty when the
		// matching field is blank.
		if (customer != null && !StringUtil.isEmpty(customer.getRegional())) {
			citys = crmCustomerService.findSameCity(customer.getRegional());
		}
		if (customer != null && !StringUtil.isEmpty(customer.getRegisterCity())) {
			registerCitys = crmCustomerService.findSameCity(customer.getRegisterCity());
		}
		// A null lookup result means no record or no permission. The city lookups above are
		// skipped in that case.
		if (customer == null) {
			throw new Exception("该id对应的结果为空或者无权限");
		}
		return "show";
	}

	public String index() {
		user = getSessionUser();
		log.info(user.getName() + "进入客户列表页");
		try {

			// pageNo and pageSize come from the base class. The bound customer, which may be null,
			// is passed along as the filter.
			pages = (crmCustomerService.findPages(customer, getSessionUser(), pageNo, pageSize));
		} catch (Exception e) {
			e.printStackTrace();
			throw new IllegalArgumentException("数据库查询异常");
		}
		return "index";
	}

	/**
	 * 返回类似数据给页面（ajax）
	 */
	public String customerMatch() {
		try {
			String customerName = request.getParameter("q");
			// With no q parameter, the action returns "success" and ajaxResultMap keeps whatever
			// value it already had.
			if (customerName == null || customerName.isEmpty()) {
				return "success";
			}
			ajaxResultMap = new HashMap<String, Object>();
			ajaxResultMap.put("customerList", crmCustomerService.findSimilarCus(customerName));
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}

		return "success";
	}

	/**
	 * 根据省份id查出对应的所有城市（ajax）
	 */
	public String findCityByProvince() {
		try {
			String parm = request.getParameter("pid");
			// Only the first comma-separated piece is used. For example, "12, 34" becomes "12",
			// then 12.
			String pid = parm.split(",")[0].trim();
			ajaxResultMap = new HashMap<String, Object>();
			ajaxResultMap.put("cityList", crmCustomerService.findCityByProvince(Integer.parseInt(pid)));
		} catch (Exception e) {
			// A missing pid or a bad number is logged here, and the action still returns
			// "success". ajaxResultMap is then either unset or lacks cityList.
			log.error(e.getMessage(), e);
		}
		return "success";
	}

	public void addAccess() throws IOException {
		String cid = request.getParameter("cid");
		String strIid = request.getParameter("iotId");
		try {
			Integer iid = null;
			// The literal text "undefined" is treated like a missing IoT id, so the access record
			// is created with a null iid.
			if (strIid != null && !strIid.isEmpty() && !"undefined".equals(strIid)) {
				iid = Integer.parseInt(strIid);
			}
			crmCustomerService.createAccess(Integer.parseInt(cid), iid, getSessionUser(), AccessType.CREATE);
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
			return;
		}
		response.getWriter().print("success_" + cid);
	}

	public String findCusTop8() {
		try {
			String customerName = request.getParameter("q");
			ajaxResultMap = new HashMap<String, Object>();
			// The name filter, session user, the literal 20 and the request language are passed
			// through unchanged.
			ajaxResultMap.put("customers",
					crmCustomerService.findLatestCustomers(customerName, getSessionUser(), 20, getRequest_language()));
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		return "success";
	}

	/**
	 * Returns the first failing message, or null when the input passes. The nature, regional and
	 * type checks apply only when the language is "cn". For other languages, only a null customer
	 * fails.
	 */
	public String validCreate() {
		if (customer == null) {
			return "数据验证失败，请截屏并联系管理员";
		}
		// The language is read directly from the session map, whereas validUpdate calls
		// getRequest_language.
		String request_language = (String) session.get("request_language");
		if ("cn".equals(request_language)) {
			if (StringUtil.isEmpty(customer.getNature())) {
				return "公司性质不能为空";
			}
			if (StringUtil.isEmpty(customer.getRegional())) {
				return "公司区域不能为空";
			}
			if (StringUtil.isEmpty(customer.getType())) {
				return "公司类型不能为空";
			}
		}
		return null;
	}

	public String validUpdate() {
		if (customer == null) {
			return "数据验证失败，请截屏并联系管理员";
		}
		if ("cn".equals(getRequest_language())) {
			if (StringUtil.isEmpty(customer.getNature())) {
				return "公司性质不能为空";
			}
			if (StringUtil.isEmpty(customer.getRegional())) {
				return "公司区域不能为空";
			}
			if (StringUtil.isEmpty(customer.getType())) {
				return "公司类型不能为空";
			}
		}
		return null;
	}

	/**
	 * 更新商业机会
	 * 
	 * @throws IOException
	 */
	public void updateBusChance() throws IOException {
		try {
			// A null customer throws inside the try block, so the client gets the error message.
			crmCustomerService.updateBuisnessChance(customer);
			response.getWriter().print("success_" + customer.getId());
		} catch (Exception e) {
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
		}
	}

	/**
	 * 判断是否有该客户
	 * 
	 * @throws IOException
	 */
	public void haveCustomer() throws IOException {
		try {
			// Prints "yes" or "no". Any exception, including a null bound customer, prints "error"
			// instead.
			boolean b = crmCustomerService.haveCustomer(customer.getChName());
			if (b) {
				response.getWriter().print("yes");
			} else {
				response.getWriter().print("no");
			}
		} catch (Exception e) {
			response.getWriter().print("error");
		}
	}

	public ICustomerService getCrmCustomerService() {
		return crmCustomerService;
	}

	public void setCrmCustomerService(ICustomerService crmCustomerService) {
		this.crmCustomerService = crmCustomerService;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	/**
	 * Overrides the base-class accessors so that views read this action's page result.
	 */
	@Override
	public Pages getPages() {
		return pages;
	}

	@Override
	public void setPages(Pages pages) {
		this.pages = pages;
	}

	public Map<String, Object> getAjaxResultMap() {
		return ajaxResultMap;
	}

	public void setAjaxResultMap(Map<String, Object> ajaxResultMap) {
		this.ajaxResultMap = ajaxResultMap;
	}

	public Iot getIot() {
		return iot;
	}

	public void setIot(Iot iot) {
		this.iot = iot;
	}

	public IIotService getIotService() {
		return iotService;
	}

	public void setIotService(IIotService iotService) {
		this.iotService = iotService;
	}

	public List<com.braverel.approval.po.Province> getProvinces() {
		return provinces;
	}

	public void setProvinces(List<com.braverel.approval.po.Province> provinces) {
		this.provinces = provinces;
	}

	public List<CrmCity> getCitys() {
		return citys;
	}

	public void setCitys(List<CrmCity> citys) {
		this.citys = citys;
	}

	public Contact getContact() {
		return contact;
	}

	public void setContact(Contact contact) {
		this.contact = contact;
	}

	public void setContactService(IContactService contactService) {
		this.contactService = contactService;
	}

	public List<CrmCity> getRegisterCitys() {
		return registerCitys;
	}

	public void setRegisterCitys(List<CrmCity> registerCitys) {
		this.registerCitys = registerCitys;
	}

}
