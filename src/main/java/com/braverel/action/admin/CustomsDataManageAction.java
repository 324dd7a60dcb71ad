/*
 * Serves the admin pages that list and edit customs reference data: brokers, product lines, item
 * descriptions, duties, exchange rates, countries, unit prices and product declaration records.
 * Each listing method fills the inherited pages field from a service query, filtered by the bound
 * form object and the current page number, then sets tag to a fixed code and returns a view name.
 * Each update or add method handles an ajax request: it checks the bound object's required fields,
 * stamps the session user's name where one exists, calls the service, and reports rejected input,
 * duplicates and exceptions as plain text on the response. Two further methods return ERP person
 * and inventory lists for one ledger through ajaxResultMap.
 */
package com.braverel.action.admin;

import com.braverel.db.model.ErpInventory;
import com.braverel.db.model.ErpPerson;
import com.braverel.db.po.TCustomsBroker;
import com.braverel.db.po.TCustomsCountry;
import com.braverel.db.po.TCustomsDescription;
import com.braverel.db.po.TCustomsExchange;
import com.braverel.db.po.TCustomsImpost;
import com.braverel.db.po.TCustomsPrice;
import com.braverel.db.po.TCustomsProductLine;
import com.braverel.db.po.TCustomsProductsInfo;
import com.braverel.db.po.TUser;
import com.braverel.service.ICustomsDataManageService;
import com.braverel.service.IErpDataService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

public class CustomsDataManageAction extends AdminBaseAction{

	private static final long serialVersionUID = 6615277142793306516L;
	
	/**
	 * Each listing method sets this to the fixed code returned by its matching getter, and it is
	 * read back through getTag. For example, index sets CF and country sets COUNTRY.
	 */
	private String tag;

	/**
	 * Because this is a primitive, it stays 0 when the request does not bind it, and addRate
	 * rejects any value below 1.
	 */
	private int month;// 月份
	
	/**
	 * These form objects are bound from the request. Each one is the filter for its listing method
	 * and the record for its update or add method.
	 */
	private TCustomsBroker broker;
	private TCustomsProductLine productLine;
	private TCustomsDescription description;
	private TCustomsImpost impost;
	private TCustomsExchange exchange;
	private TCustomsCountry country;
	private TCustomsPrice customsPrice;
	//报关信息表
	private TCustomsProductsInfo productsInfo;
	//账套ID
	private String ledger;
	/**
	 * A new map is created on every ERP lookup, so it only ever holds the list from the latest
	 * call. Views read it through getAjaxResultMap.
	 */
	private Map<String, Object> ajaxResultMap;
	
	@Autowired
	private ICustomsDataManageService customsDataManageService;
	@Autowired
	private IErpDataService erpDataService;

	/**
	 * Loads the ERP persons of the bound ledger and stores them under personList. It sets UTF-8 on
	 * the response before returning success.
	 */
	public String findPersonList() throws Exception{
		ajaxResultMap = new HashMap<String, Object>();
		this.response.setContentType("text/html;charset=UTF-8");
		this.response.setCharacterEncoding("UTF-8");
		List<ErpPerson> list = erpDataService.findPersonList(ledger);
		ajaxResultMap.put("personList", list);
		
		return "success";
	}
	
	/**
	 * Same steps as findPersonList, but it stores the ledger's inventory under inventoryList.
	 */
	public String findInventoryList() throws Exception{
		ajaxResultMap = new HashMap<String, Object>();
		this.response.setContentType("text/html;charset=UTF-8");
		this.response.setCharacterEncoding("UTF-8");
		List<ErpInventory> list = erpDataService.findInventoryList(ledger);
		ajaxResultMap.put("inventoryList", list);
		
		return "success";
	}
	
	/**
	 * This listing pattern is shared by the next seven methods: query the service with the bound
	 * filter object and pageNo, store the result in pages, set tag, and return the view name.
	 */
	public String customsPrice()throws Exception{
		this.pages = customsDataManageService.findCustomsPrice(customsPrice, pageNo);
		this.tag = getCp();
		return "customsPrice";
	}
	
	public String index()throws Exception{
		this.pages = customsDataManageService.findByBroker(broker, pageNo);
		this.tag = getCf();
		return "broker";
	}
	
	public String productLine()throws Exception{
		this.pages = customsDataManageService.findByProductLine(productLine, pageNo);
		this.tag = getPl();
		return "productLine";
	}
	
	public String productName()throws Exception{
		this.pages = customsDataManageService.findByDescription(description, pageNo);
		this.tag = getPn();
		return "description";
	}
	
	public String impost()throws Exception{
		this.pages = customsDataManageService.findByImpost(impost, pageNo);
		this.tag = getImp();
		return "impost";
	}
	
	public String rate()throws Exception{
		this.pages = customsDataManageService.findByExchange(exchange, pageNo);
		this.tag = getRt();
		return "exchange";
	}
	
	public String country()throws Exception{
		this.pages = customsDataManageService.findByCountry(country, pageNo);
		this.tag = getCt();
		return "country";
	}
	
	public String productsInfo()throws Exception{
		this.pages = customsDataManageService.findProductsInfo(productsInfo, pageNo);
		this.tag = getPi();
		return "productsInfo";
	}
	
	//更新经纪人
	public void update()throws Exception{
		// Only the id and the coefficient are required. Any exception from the service is answered
		// with error and is not propagated.
		try {
			if (broker == null || broker.getId() == null || broker.getCoefficient() == null) {
				this.response.getWriter().print("error");
				return;
			}
			customsDataManageService.update(broker);
			this.response.getWriter().print("success");
		} catch (Exception e) {
			this.response.getWriter().print("error");
		}
	}
	
	/**
	 * One service call, addOrUpdate, covers both cases. A non-null id marks an existing row and
	 * gets the update time and user, while a null id gets the create time and user. The user name
	 * is stamped only when a session user exists.
	 */
	public void updatePrice()throws Exception{
		try {
			if (customsPrice == null || customsPrice.getInventoryCode() == null
					|| customsPrice.getUnitPrice() == null) {
				this.response.getWriter().print("error");
				return;
			}
			// 获取登录用户
			TUser user = this.getSessionUser();
			if(customsPrice.getId() != null){
				customsPrice.setUpdateTime(new Date());
				if (user != null) {
					customsPrice.setUpdateUser(user.getName());
				}
			}else {
				customsPrice.setCreateTime(new Date());
				if (user != null) {
					customsPrice.setCreateUser(user.getName());
				}
			}
			
			customsDataManageService.addOrUpdate(customsPrice);
			this.response.getWriter().print("success");
		} catch (Exception e) {
			this.response.getWriter().print("error");
		}
	}
	
	/**
	 * Only the id is required. The update time is set together with the user name, so both are
	 * left as sent when there is no session user.
	 */
	public void updateProductsInfo()throws Exception{
		try {
			if (productsInfo == null || productsInfo.getId() == null) {
				this.response.getWriter().print("error");
				return;
			}
			// 获取登录用户
			TUser user = this.getSessionUser();
			if (user != null) {
				productsInfo.setUpdateUser(user.getName());
				productsInfo.setUpdateTime(new Date());
			}
			customsDataManageService.update(productsInfo);
			this.response.getWriter().print("success");
		} catch (Exception e) {
			this.response.getWriter().print("error");
		}
	}
	
	/**
	 * The id and a non-empty customs product line name must both be present before the update
	 * runs.
	 */
	public void updateProductLine()throws Exception{
		try {
			if (productLine == null || productLine.getId() == null || StringUtil.isEmpty(productLine.getCustomsProductLine())) {
				this.response.getWriter().print("error");
				return;
			}
			customsDataManageService.update(productLine);
			this.response.getWriter().print("success");
		} catch (Exception e) {
			this.response.getWriter().print("error");
		}
	}
	
	public void updateProductName()throws Exception{
		try {
			// The customs code and customs name must both be non-empty, along with the id.
			if (description == null || description.getId() == null || StringUtil.isEmpty(description.getCustomsCode())
					|| StringUtil.isEmpty(description.getCustomsName())) {
				this.response.getWriter().print("error");
				return;
			}
			customsDataManageService.update(description);
			this.response.getWriter().print("success");
		} catch (Exception e) {
			this.response.getWriter().print("error");
		}
	}
	
	public void updateImpost()throws Exception{
		try {
			// Requires the id, a non-null cess and a non-empty tariffline.
			if (impost == null || impost.getId() == null || impost.getCess() == null
					|| StringUtil.isEmpty(impost.getTariffline())) {
				this.response.getWriter().print("error");
				return;
			}
			customsDataManageService.update(impost);
			this.response.getWriter().print("success");
		} catch (Exception e) {
			this.response.getWriter().print("error");
		}
	}
	
	/**
	 * Only the id and the exchange value are checked. Unlike addRate, this method does not touch
	 * the exchange date.
	 */
	public void updateRate()throws Exception{
		try {
			if (exchange == null || exchange.getId() == null
					|| exchange.getExchange() == null) {
				this.response.getWriter().print("error");
				return;
			}
			customsDataManageService.update(exchange);
			this.response.getWriter().print("success");
		} catch (Exception e) {
			this.response.getWriter().print("error");
		}
	}
	
	public void updateCountry()throws Exception{
		try {
			// Unlike addCountry, an id is required here. Both methods use saveOrUpdateCountry, and
			// a false result is answered with dataisexist.
			if (country == null || country.getId() == null
					|| StringUtil.isEmpty(country.getCode()) 
					|| StringUtil.isEmpty(country.getCrno()) 
					|| StringUtil.isEmpty(country.getCustom())) {
				this.response.getWriter().print("error");
				return;
			}
			if(customsDataManageService.saveOrUpdateCountry(country)){
				this.response.getWriter().print("success");
			} else {
				this.response.getWriter().print("dataisexist");
			}
		} catch (Exception e) {
			this.response.getWriter().print("error");
		}
	}
	//添加产品线
	public void addProductLine()throws Exception{
		// Both the customs and the internal product line names are required. When the service's
		// exist check matches, the method answers exist and saves nothing.
		try {
			if (productLine == null 
					|| StringUtil.isEmpty(productLine.getCustomsProductLine())
					|| StringUtil.isEmpty(productLine.getProductLine())) {
				this.response.getWriter().print("error");
				return;
			}
			if (customsDataManageService.exist(productLine)) {
				this.response.getWriter().print("exist");
				return;
			}
			customsDataManageService.save(productLine);
		} catch (Exception e) {
			this.response.getWriter().print("error");
		}
	}
	//添加品名
	public void addProductName()throws Exception{
		try {
			// The record is rejected unless all four inventory and customs code and name fields
			// are filled. The exist check then refuses duplicates before save.
			if (description == null
					|| StringUtil.isEmpty(description.getInvertoryCode())
					|| StringUtil.isEmpty(description.getInvertoryName())
					|| StringUtil.isEmpty(description.getCustomsCode())
					|| StringUtil.isEmpty(description.getCustomsName())) {
				this.response.getWriter().print("error");
				return;
			}
			if (customsDataManageService.exist(description)) {
				this.response.getWriter().print("exist");
				return;
			}
			customsDataManageService.save(description);
		} catch (Exception e) {
			this.response.getWriter().print("error");
		}
	}
	//添加关税
	public void addImpost()throws Exception{
		try {
			// The cess, the inventory code and the tariffline are required, and duplicates are
			// refused before save.
			if (impost == null 
					|| impost.getCess() == null
					|| StringUtil.isEmpty(impost.getInvertoryCode())
					|| StringUtil.isEmpty(impost.getTariffline())) {
				this.response.getWriter().print("error");
				return;
			}
			if (customsDataManageService.exist(impost)) {
				this.response.getWriter().print("exist");
				return;
			}
			customsDataManageService.save(impost);
		} catch (Exception e) {
			this.response.getWriter().print("error");
		}
	}
	//添加汇率
	public void addRate()throws Exception{
		try {
			// A missing or zero month is rejected here because the field defaults to 0.
			if (exchange == null 
					|| exchange.getExchange() == null
					|| month < 1) {
				this.response.getWriter().print("error");
				return;
			}
			
			// The client sends a month number rather than a date, and the stored date is derived
			// from it by CommonUtil.getDateForMonth. When save returns false, the method answers
			// monthisexist.
			exchange.setExchangeDate(CommonUtil.getDateForMonth(month));
			if(customsDataManageService.save(exchange)){
				this.response.getWriter().print("success");
			} else {
				this.response.getWriter().print("monthisexist");
			}
		} catch (Exception e) {
			this.response.getWriter().print("error");
		}
	}
	
	//添加国家
	public void addCountry()throws Exception{
		try {
			// No id is needed here. The record goes through the same saveOrUpdateCountry call as
			// updateCountry.
			if (country == null 
					|| StringUtil.isEmpty(country.getCode()) 
					|| StringUtil.isEmpty(country.getCrno()) 
					|| StringUtil.isEmpty(country.getCustom())) {
				this.response.getWriter().print("error");
				return;
			}
			if(customsDataManageService.saveOrUpdateCountry(country)){
				this.response.getWriter().print("success");
			} else {
				this.response.getWriter().print("dataisexist");
			}
		} catch (Exception e) {
			this.response.getWriter().print("error");
		}
	}
	
	//添加单价表
	public void addCustomsPrice()throws Exception{
		try {
			// Required fields and duplicates are checked first, so the create time and user are
			// set only on a record that is about to be saved.
			if (customsPrice == null 
					|| StringUtil.isEmpty(customsPrice.getInventoryCode()) 
					|| StringUtil.isEmpty(customsPrice.getInvertoryName()) 
					|| StringUtil.isEmpty(customsPrice.getProductLine()) 
					|| customsPrice.getUnitPrice() == null) {
				this.response.getWriter().print("error");
				return;
			}
			if (customsDataManageService.exist(customsPrice)) {
				this.response.getWriter().print("exist");
				return;
			}
			// 获取登录用户
			TUser user = this.getSessionUser();
			customsPrice.setCreateTime(new Date());
			if (user != null) {
				customsPrice.setCreateUser(user.getName());
			}
			customsDataManageService.save(customsPrice);
		} catch (Exception e) {
			this.response.getWriter().print("error");
		}
	}
	//添加报关信息表
	public void addProductsInfo()throws Exception{
		try {
			if (productsInfo == null || StringUtil.isEmpty(productsInfo.getInventoryCode())) {
				this.response.getWriter().print("error");
				return;
			}
			// The code is trimmed before the duplicate check, so the lookup and the stored row
			// both use it without surrounding spaces.
			productsInfo.setInventoryCode(productsInfo.getInventoryCode().trim());
			if (customsDataManageService.exist(productsInfo)) {
				this.response.getWriter().print("exist");
				return;
			}
			// 获取登录用户
			TUser user = this.getSessionUser();
			if (user != null) {
				productsInfo.setAddUser(user.getName());
			}
			customsDataManageService.save(productsInfo);
		} catch (Exception e) {
			e.printStackTrace();
			this.response.getWriter().print("error");
		}
	}
	
	/**
	 * These getters return the fixed tag codes, and each listing method copies one of them into
	 * tag.
	 */
	public String getCf(){
		return "CF";
	}
	
	public String getPi(){
		return "PI";
	}
	
	public String getCp(){
		return "CP";
	}
	
	public String getPl(){
		return "PL";
	}
	
	public String getPn(){
		return "PN";
	}
	
	public String getImp(){
		return "IMP";
	}
	
	public String getRt(){
		return "RATE";
	}
	
	public String getCt(){
		return "COUNTRY";
	}

	public TCustomsBroker getBroker() {
		return broker;
	}

	public void setBroker(TCustomsBroker broker) {
		this.broker = broker;
	}

	public TCustomsProductLine getProductLine() {
		return productLine;
	}

	public void setProductLine(TCustomsProductLine productLine) {
		this.productLine = productLine;
	}

	public TCustomsDescription getDescription() {
		return description;
	}

	public void setDescription(TCustomsDescription description) {
		this.description = description;
	}

	public TCustomsImpost getImpost() {
		return impost;
	}

	public void setImpost(TCustomsImpost impost) {
		this.impost = impost;
	}

	public TCustomsExchange getExchange() {
		return exchange;
	}

	public void setExchange(TCustomsExchange exchange) {
		this.exchange = exchange;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public TCustomsCountry getCountry() {
		return country;
	}

	public void setCountry(TCustomsCountry country) {
		this.country = country;
	}

	public TCustomsPrice getCustomsPrice() {
		return customsPrice;
	}

	public void setCustomsPrice(TCustomsPrice customsPrice) {
		this.customsPrice = customsPrice;
	}

	public void setProductsInfo(TCustomsProductsInfo productsInfo) {
		this.productsInfo = productsInfo;
	}

	public TCustomsProductsInfo getProductsInfo() {
		return productsInfo;
	}

	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		this.ledger = ledger;
	}
	

	public Map<String, Object> getAjaxResultMap() {
		return ajaxResultMap;
	}

	public void setAjaxResultMap(Map<String, Object> ajaxResultMap) {
		this.ajaxResultMap = ajaxResultMap;
	}


	public void setErpDataService(IErpDataService erpDataService) {
		this.erpDataService = erpDataService;
	}

}
