/*
 * Answers asynchronous lookups of master data and orders. Every lookup method replaces
 * ajaxResultMap with a new map, sets the response to UTF-8 text/html, puts its results under fixed
 * keys and returns "success"; the map is exposed through getAjaxResultMap. Criteria arrive through
 * the setters: ledger, the name fields, partNo, customerId, departmentId and saleOrderNo. Three
 * lookups also read the login user from the session under "loginUser". The three services must be
 * injected through their setters before any lookup runs.
 */
package com.braverel.action.admin;

import com.braverel.action.BaseAction;
import com.braverel.db.po.TCurrency;
import com.braverel.db.po.TCustomer;
import com.braverel.db.po.TCustomerInventory;
import com.braverel.db.po.TCustomerLedger;
import com.braverel.db.po.TDepartment;
import com.braverel.db.po.TExchangeRate;
import com.braverel.db.po.TInventory;
import com.braverel.db.po.TInventoryClass;
import com.braverel.db.po.TOrder;
import com.braverel.db.po.TPayCondition;
import com.braverel.db.po.TPayType;
import com.braverel.db.po.TPerson;
import com.braverel.db.po.TSaleType;
import com.braverel.db.po.TShippingType;
import com.braverel.db.po.TSupplierInfo;
import com.braverel.db.po.TUser;
import com.braverel.service.ICustomerLedgerService;
import com.braverel.service.IMasterService;
import com.braverel.service.IOrderService;
import com.braverel.share.util.DateUtil;
import com.braverel.share.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public class MasterAjaxAction extends BaseAction{
	
	private static final long serialVersionUID = 1L;
	
	private ICustomerLedgerService customerLedgerService;
	private IOrderService orderService;
	private IMasterService masterService;
	private String ledger;
	private String departmentName;
	private String personName;
	private String customerName;
	private String partNo;
	/**
	 * Primitive int, so it is 0 when setCustomerId was never called.
	 */
	private int customerId;
	private String saleOrderNo;
	
	/**
	 * Null when never set; only findPersonList passes it on.
	 */
	private Integer departmentId;
	
	/**
	 * Replaced rather than cleared by each lookup, so keys from an earlier call never carry over.
	 */
	private Map<String, Object> ajaxResultMap; 
	
	
	public void setDepartmentId(Integer departmentId) {
		this.departmentId = departmentId;
	}

	@Override
	public String execute() throws Exception{
		return "success";
	}

	public String findExchSaleShippingType()throws Exception{
		
		ajaxResultMap = new HashMap<String, Object>();
		// Content type and encoding are set before any results are gathered, so the rendered map
		// goes out as UTF-8.
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		// With an empty ledger nothing is queried and the map stays empty.
		if(!StringUtil.isEmpty(ledger)){
			List<TSaleType> saleTypeList = masterService.findListByLedger(ledger, "TSaleType", "stls");
			ajaxResultMap.put("saleTypeList", saleTypeList);
			
			// A null filter with -1 paging, the same arguments used here for every unpaged list.
			List<TShippingType> shippingTypeList = masterService.findShippingTypeList(null, -1, -1, ledger);
			ajaxResultMap.put("shippingTypeList", shippingTypeList);
			
			Date date = new Date();
			// Rates are requested for the ledger and for the calendar year of the clock at call
			// time.
			List<TExchangeRate> exchangeRateList = masterService.findExchangeRateList(ledger, DateUtil.getYear(date));
			ajaxResultMap.put("exchangeRateList", exchangeRateList);
			
			// Currencies are the only list in this method not scoped to the ledger.
			List<TCurrency> currencyList = masterService.findCurrencyList();
			ajaxResultMap.put("currencyList", currencyList);
			
			List<TPayType> payTypeList = masterService.findPayTypeList(ledger);
			ajaxResultMap.put("payTypeList", payTypeList);
		}
		return "success";
	}
	
	@SuppressWarnings("rawtypes")

	public String findPersonInfo()throws Exception{
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		TDepartment department = new TDepartment();
		department.setDepartmentCode(departmentName);
		department.setDepartmentName(departmentName);
		
		TPerson person = new TPerson();
		person.setTDepartment(department);
		person.setPersonCode(personName);
		person.setPersonName(personName);
		// Both search texts fill the code and name fields, and -1, -1 asks for every match. Only
		// the first match is returned under "person", and the key is absent when none match.
		List<TPerson> personList = masterService.findPersonList(person,-1,-1,ledger);
		if(personList != null && !personList.isEmpty() ){
			ajaxResultMap.put("person", personList.get(0));
		}
		return "success";
	}
	@SuppressWarnings("rawtypes")
	public String findCustomerLedgerInfo() throws Exception{
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		TCustomerLedger customerLedger = new TCustomerLedger();
		customerLedger.setCustomerId(customerId);
		customerLedger.setLedger(ledger);
		// The probe is replaced by the row found for this customerId and ledger. "customerLedger"
		// is put even when that is null, and the person and pay condition are then skipped.
		customerLedger = customerLedgerService.findByCustomerLedger(customerLedger);
		ajaxResultMap.put("customerLedger", customerLedger);
		TPayCondition payCondition = null;
		if(customerLedger != null){
			TPerson person = new TPerson();
			// The person and pay condition are resolved from the ids held on the customer ledger
			// row.
			person.setId(customerLedger.getPersonId());
			person = masterService.findPersonById(person);
			ajaxResultMap.put("person", person);
			payCondition = new TPayCondition();
			payCondition.setId(customerLedger.getPayConditionId());
			payCondition = masterService.findPayConditionById(payCondition);
			TPayCondition payCondition2 = new TPayCondition();
			// When the ledger's pay condition id finds nothing, an empty probe lists the ledger's
			// pay conditions and the first one is used. If that list is empty too, "payCondition"
			// is put as null.
			if(payCondition == null ){
				payCondition2 = new TPayCondition();
				List<TPayCondition> payList1 = masterService.findPayConditionList(payCondition2, ledger);
				if(payList1 != null && !payList1.isEmpty() ){
					payCondition = payList1.get(0);
				}
			}
			ajaxResultMap.put("payCondition", payCondition);
		}
		return "success";
	}
	
	public String findCustomerCount()throws Exception{
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		TCustomer customer = new TCustomer();
		// Only the full name is matched here, unlike the customer page search, which also matches
		// the code.
		customer.setFullName(customerName);
		long count = masterService.findCustomerCount(customer,ledger);
		// Details are loaded only for exactly one match; with 0 or several matches the map holds
		// just "count".
		if(count == 1){
			List<TCustomer> customerList = masterService.findCustomerList(customer,-1,-1,ledger);
			if(customerList!=null && !customerList.isEmpty()){
				customer = customerList.get(0);
				ajaxResultMap.put("customer", customer);
				TCustomerLedger customerLedger = new TCustomerLedger();
				customerLedger.setCustomerId(customer.getId());
				customerLedger.setLedger(ledger);
				customerLedger = customerLedgerService.findByCustomerLedger(customerLedger);
				ajaxResultMap.put("customerLedger", customerLedger);
				TPayCondition payCondition = null;
				if(customerLedger != null){
					TPerson person = new TPerson();
					person.setId(customerLedger.getPersonId());
					person = masterService.findPersonById(person);
					ajaxResultMap.put("person", person);
					payCondition = new TPayCondition();
					payCondition.setId(customerLedger.getPayConditionId());
					payCondition = masterService.findPayConditionById(payCondition);
					// The list is queried with the condition found by id, which may be null.
					List<TPayCondition> payList = masterService.findPayConditionList(payCondition, ledger);
					// When the id lookup found nothing, "payList" holds only the first entry of
					// that list instead of the whole list.
					if(payCondition == null ){
						List<TPayCondition> firstPayList = new ArrayList<TPayCondition>();
						firstPayList.add(payList.get(0));
						ajaxResultMap.put("payList", firstPayList);
					}else{
						ajaxResultMap.put("payList", payList);
					}
				}
			}
		}
		// Put last, so "count" is present on every path that returns normally.
		ajaxResultMap.put("count", count);
		return "success";
	}
	
	public String findCustomerList()throws Exception{
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		// Customers are selected by the session's login user together with ledger.
		TUser user = (TUser)session.get("loginUser");
		try{
			List<TCustomer> list = masterService.findCustomerList(user, ledger);
			ajaxResultMap.put("customerList", list);
		}catch(RuntimeException e){
			// The stack trace is printed and the exception rethrown, so no result name is returned
			// on failure.
			e.printStackTrace();
			throw e;
		}
		return "success";
	}
	
	@SuppressWarnings("rawtypes")
	public String findPersonCount()throws Exception{
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		TDepartment department = new TDepartment();
		department.setDepartmentCode(departmentName);
		department.setDepartmentName(departmentName);
		
		TPerson person = new TPerson();
		person.setPersonCode(personName);
		person.setPersonName(personName);
		person.setTDepartment(department);
		// Unlike findPersonInfo, the count comes first and is always in the map; the person is
		// loaded only when exactly one matches.
		long count = masterService.findPersonCount(person,ledger);
		ajaxResultMap.put("count", count);
		if(count == 1){
			List<TPerson> personList = masterService.findPersonList(person,-1,-1,ledger);
			if(personList != null && !personList.isEmpty() ){
				ajaxResultMap.put("person", personList.get(0));
			}
		}
		return "success";
	}
	
	@SuppressWarnings("rawtypes")
	public String findDepartmentList()throws Exception{
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		List<TDepartment> list = masterService.findAllDepartmentList(ledger);
		ajaxResultMap.put("departmentList", list);
		return "success";
	}
	
	@SuppressWarnings("rawtypes")
	public String findPersonList()throws Exception{
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		TDepartment department = new TDepartment();
		department.setDepartmentCode(departmentName);
		department.setDepartmentName(departmentName);
		// The only lookup that also narrows the department by departmentId.
		department.setId(departmentId);
		
		TPerson person = new TPerson();
		person.setPersonCode(personName);
		person.setPersonName(personName);
		person.setTDepartment(department);
		List<TPerson> list = masterService.findPersonList(person,-1,-1,ledger);
		ajaxResultMap.put("personList", list);
		return "success";
	}
	
	@SuppressWarnings("rawtypes")
	public String findInventoryCount()throws Exception{
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		TInventory inventory = new TInventory();
		inventory.setPartNo(partNo);
		Long count = masterService.findInventoryCount(inventory, ledger);
		// Only the count is returned; no inventory rows are loaded.
		ajaxResultMap.put("count", count);
		return "success";
	}
	
	public String findInventoryInfo()throws Exception{
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		TInventory inventory = new TInventory();
		inventory.setPartNo(partNo);
		// Looked up by part number alone; ledger is not passed.
		inventory = masterService.findInventoryInfo(inventory);
		ajaxResultMap.put("inventory", inventory);
		return "success";
	}
	
	@SuppressWarnings("rawtypes")
	public String findInventoryList()throws Exception{
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		TInventory inventory = new TInventory();
		inventory.setPartNo(partNo);
		TUser user = (TUser)session.get("loginUser");
		// The list depends on the login user's inventory classes and on ledger, so a login user
		// must be in the session.
		List<TInventory> list = masterService.findInventoryListByClass(user.getInventoryClassList(),ledger);
		ajaxResultMap.put("inventoryList", list);
		return "success";
	}
	
	public String findCustomerInventoryInfo()throws Exception{
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		TCustomerInventory customerInventory = new TCustomerInventory();
		// partNo serves as the inventory code and is combined with customerId and ledger to pick
		// one customer-specific inventory record.
		customerInventory.setInventoryCode(partNo);
		customerInventory.setLedger(ledger);
		customerInventory.setCustomerId(customerId);
		customerInventory = masterService.findByCustomerInventory(customerInventory);
		ajaxResultMap.put("customerInventory", customerInventory);
		return "success";
	}
	
	public String findCustomerInventoryList()throws Exception{
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		TCustomerInventory customerInventory = new TCustomerInventory();
		customerInventory.setCustomerId(customerId);
		customerInventory.setLedger(ledger);
		// All rows for the customer in the ledger, unpaged.
		List<TCustomerInventory> list = masterService.findListByCustomerInventory(customerInventory,-1,-1);
		ajaxResultMap.put("list", list);
		return "success";
	}
	
	public String findInventoryClassList()throws Exception{
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		TUser user = (TUser)session.get("loginUser");
		// Only the classes listed on the login user are requested.
		List<TInventoryClass> list = masterService.findInventoryClassList(user.getInventoryClassList());
		ajaxResultMap.put("list", list);
		return "success";
	}
	
	public String findSupplierList()throws Exception{
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		// Suppliers are scoped neither to the ledger nor to the user.
		List<TSupplierInfo> list = masterService.findSupplierList(null, -1, -1);
		ajaxResultMap.put("supplierList", list);
		return "success";
	}
	
	public String findOrderList()throws Exception{
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		// Each row is an Object array from the order service, passed through unchanged under
		// "list".
		List<Object[]> list = orderService.findOrderList();
		ajaxResultMap.put("list", list);
		return "success";
	}
	
	public String findOrderInfo()throws Exception{
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		// Looked up by sale order number alone.
		TOrder order = orderService.findOrderInfo(saleOrderNo);
		ajaxResultMap.put("info", order);
		return "success";
	}

	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		this.ledger = ledger;
	}

	public String getPartNo() {
		return partNo;
	}

	public void setPartNo(String partNo) {
		this.partNo = partNo;
	}

	public Map<String, Object> getAjaxResultMap() {
		return ajaxResultMap;
	}

	public int getCustomerId() {
		return customerId;
	}

	public void setCustomerId(int customerId) {
		this.customerId = customerId;
	}

	public String getCustomerName() {
		return customerName;
	}


	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}


	public String getDepartmentName() {
		return departmentName;
	}


	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}


	public String getPersonName() {
		return personName;
	}


	public void setPersonName(String personName) {
		this.personName = personName;
	}


	public void setCustomerLedgerService(
			ICustomerLedgerService customerLedgerService) {
		this.customerLedgerService = customerLedgerService;
	}

	public void setMasterService(IMasterService masterService) {
		this.masterService = masterService;
	}

	public void setOrderService(IOrderService orderService) {
		this.orderService = orderService;
	}

	public String getSaleOrderNo() {
		return saleOrderNo;
	}

	public void setSaleOrderNo(String saleOrderNo) {
		this.saleOrderNo = saleOrderNo;
	}


	

}
