/*
 * Maintains customs reference data (brokers, product lines, descriptions, imposts, exchange rates,
 * countries, prices and product info) through one CustomsDataManageDao set by setter. Paged
 * finders call a count overload of a DAO method, then its list overload only when the count is
 * positive, using the page size a new Pages holds. Update methods load the stored entity by id,
 * copy selected fields onto it and save it, returning silently when the input, its id or the
 * stored row is missing. Saving or updating product lines and product info is followed by a DAO
 * call that updates apply details from them.
 */
package com.braverel.service.impl;

import com.braverel.db.dao.CustomsDataManageDao;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TCustomsBroker;
import com.braverel.db.po.TCustomsCountry;
import com.braverel.db.po.TCustomsDescription;
import com.braverel.db.po.TCustomsExchange;
import com.braverel.db.po.TCustomsImpost;
import com.braverel.db.po.TCustomsPrice;
import com.braverel.db.po.TCustomsProductLine;
import com.braverel.db.po.TCustomsProductsInfo;
import com.braverel.service.ICustomsDataManageService;
import com.braverel.share.util.StringUtil;

import java.util.List;

public class CustomsDataManageServiceImpl implements
		ICustomsDataManageService {

	private CustomsDataManageDao customsDataManageDao;
	
	public void setCustomsDataManageDao(CustomsDataManageDao customsDataManageDao) {
		this.customsDataManageDao = customsDataManageDao;
	}

	/**
	 * The page size is not a parameter: it is read from the fresh Pages, and pageNo is recorded
	 * unchanged. With a count of 0 no list is set. The finders below repeat these steps.
	 */
	@Override
	public Pages findByBroker(TCustomsBroker broker, int pageNo)
			throws Exception {
		Pages pages = new Pages();
		Long count = customsDataManageDao.findByBroker(broker);
		if(count>0){
			pages.setList(customsDataManageDao.findByBroker(broker, pageNo, pages.getPageSize()));
		}
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		return pages;
	}

	@Override
	public Pages findByProductLine(
			TCustomsProductLine productLine, int pageNo) throws Exception {
		Pages pages = new Pages();
		Long count = customsDataManageDao.findByProductLine(productLine);
		if(count>0){
			pages.setList(customsDataManageDao.findByProductLine(productLine,pageNo,pages.getPageSize()));
		}
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		return pages;
	}

	@Override
	public Pages findByDescription(TCustomsDescription description,
			int pageNo) throws Exception {
		Pages pages = new Pages();
		Long count = customsDataManageDao.findByDescription(description);
		if(count>0){
			pages.setList(customsDataManageDao.findByDescription(description, pageNo, pages.getPageSize()));
		}
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		return pages;
	}

	@Override
	public Pages findByImpost(TCustomsImpost impost, int pageNo)
			throws Exception {
		Pages pages = new Pages();
		Long count = customsDataManageDao.findByImpost(impost);
		if(count>0){
			pages.setList(customsDataManageDao.findByImpost(impost,pageNo,pages.getPageSize()));
		}
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		return pages;
	}

	/**
	 * Both the count and the list come from the findByExchangeRate overloads.
	 */
	@Override
	public Pages findByExchange(TCustomsExchange exchange, int pageNo)
			throws Exception {
		Pages pages = new Pages();
		Long count = customsDataManageDao.findByExchangeRate(exchange);
		if(count>0){
			pages.setList(customsDataManageDao.findByExchangeRate(exchange,pageNo,pages.getPageSize()));
		}
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		return pages;
	}

	@Override
	public Pages findByCountry(TCustomsCountry country, int pageNo)
			throws Exception {
		Pages pages = new Pages();
		Long count = customsDataManageDao.findByCountry(country);
		if(count>0){
			pages.setList(customsDataManageDao.findByCountry(country,pageNo,pages.getPageSize()));
		}
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		return pages;
	}

	@Override
	public Pages findCustomsPrice(TCustomsPrice customsPrice, int pageNo)
			throws Exception {
		Pages pages = new Pages();
		Long count = customsDataManageDao.findByCustomsPrice(customsPrice);
		if(count>0){
			pages.setList(customsDataManageDao.findByCustomsPrice(customsPrice,pageNo,pages.getPageSize()));
		}
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		return pages;
	}

	@Override
	public Pages findProductsInfo(TCustomsProductsInfo productsInfo,
			int pageNo) throws Exception {
		Pages pages = new Pages();
		Long count = customsDataManageDao.findByProductsInfo(productsInfo);
		if(count>0){
			pages.setList(customsDataManageDao.findByProductsInfo(productsInfo,pageNo,pages.getPageSize()));
		}
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		return pages;
	}

	/**
	 * Only the coefficient is copied onto the stored broker; the argument's other fields are
	 * ignored. A null argument, a null id or an unknown id returns without any write.
	 */
	@Override
	public void update(TCustomsBroker broker) throws Exception {
		if(broker==null || broker.getId()==null){
			return;
		}
		
		// The entity is looked up by its name as a string and the result is cast, so the name and
		// the cast type must agree.
		TCustomsBroker broker_find=(TCustomsBroker)customsDataManageDao.findById("TCustomsBroker", broker.getId());
		if(broker_find==null){
			return;
		}
		
		broker_find.setCoefficient(broker.getCoefficient());
		customsDataManageDao.update(broker_find);
	}
	
	/**
	 * Only the product-line value is copied. After saving, the stored entity, not the argument, is
	 * passed to updateApplyDetailsByProductLine.
	 */
	@Override
	public void update(TCustomsProductLine productLine) throws Exception {
		if(productLine==null || productLine.getId()==null){
			return;
		}
		
		TCustomsProductLine productLine_find=(TCustomsProductLine)customsDataManageDao.findById("TCustomsProductLine", productLine.getId());
		if(productLine_find==null){
			return;
		}
		
		productLine_find.setCustomsProductLine(productLine.getCustomsProductLine());
		customsDataManageDao.update(productLine_find);
		
		customsDataManageDao.updateApplyDetailsByProductLine(productLine_find);
	}

	/**
	 * Only customs code and name are copied.
	 */
	@Override
	public void update(TCustomsDescription description) throws Exception {
		if(description==null || description.getId()==null){
			return;
		}
		TCustomsDescription description_find=(TCustomsDescription)customsDataManageDao.findById("TCustomsDescription", description.getId());
		if(description_find==null){
			return;
		}
		
		description_find.setCustomsCode(description.getCustomsCode());
		description_find.setCustomsName(description.getCustomsName());
		customsDataManageDao.update(description_find);
	}

	/**
	 * Only cess and tariff line are copied.
	 */
	@Override
	public void update(TCustomsImpost impost) throws Exception {
		if(impost==null || impost.getId()==null){
			return;
		}
		TCustomsImpost impost_find=(TCustomsImpost) customsDataManageDao.findById("TCustomsImpost", impost.getId());
		if(impost_find==null){
			return;
		}
		
		impost_find.setCess(impost.getCess());
		impost_find.setTariffline(impost.getTariffline());
		customsDataManageDao.update(impost_find);
		
	}

	/**
	 * Only the exchange value is copied.
	 */
	@Override
	public void update(TCustomsExchange exchange) throws Exception {
		if(exchange==null || exchange.getId()==null){
			return;
		}
		TCustomsExchange exchange_find=(TCustomsExchange)customsDataManageDao.findById("TCustomsExchange", exchange.getId());
		if(exchange_find==null){
			return;
		}
		
		exchange_find.setExchange(exchange.getExchange());
		customsDataManageDao.update(exchange_find);
	}

	/**
	 * Returns false for a null argument or when any row already exists for the same exchange date.
	 * Otherwise it saves and returns true, so this method never adds a second row for a date.
	 */
	@Override
	public boolean save(TCustomsExchange exchange) throws Exception {
		if(exchange==null){
			return false;
		}
		List<TCustomsExchange> list=customsDataManageDao.findByExchangeRate(exchange.getExchangeDate());
		if(list!=null && !list.isEmpty()){
			return false;
		}
		customsDataManageDao.saveOrUpdate(exchange);
		return true;
	}

	/**
	 * Passes null criteria and -1 as page number and size. Returns null rather than an empty list
	 * when the count is 0.
	 */
	@Override
	public List<TCustomsBroker> findBrokerList() throws Exception {
		Long count = customsDataManageDao.findByBroker(null);
		List<TCustomsBroker> customsBrokerList=null;
		if(count>0){
			customsBrokerList=customsDataManageDao.findByBroker(null,-1,-1);
		}
		return customsBrokerList;
	}

	/**
	 * Matches on exchange date only and returns the first hit or null; a null argument throws
	 * NullPointerException.
	 */
	@Override
	public TCustomsExchange findExchange(TCustomsExchange exchange)
			throws Exception {
		List<TCustomsExchange> list= customsDataManageDao.findByExchangeRate(exchange.getExchangeDate());
		if(list!=null && list.size()>0){
			return list.get(0);
		}else{
			return null;
		}
	}

	/**
	 * Custom, code and crno must all be non-empty, or the result is false. If no row has that
	 * triple, the argument is saved and true is returned. With exactly one match, true is returned
	 * only if that match has the argument's id, in which case its three fields are rewritten and
	 * saved. Two or more matches, or a match with another id, give false. For example, saving
	 * custom A, code 1, crno X while a different row already holds that triple returns false.
	 */
	@Override
	public boolean saveOrUpdateCountry(TCustomsCountry country)
			throws Exception {
		if(country==null || StringUtil.isEmpty(country.getCustom()) || StringUtil.isEmpty(country.getCode()) || StringUtil.isEmpty(country.getCrno())){
			return false;
		}

		List<TCustomsCountry> list=customsDataManageDao.findByCountry(country.getCustom(),country.getCode(),country.getCrno());
		if(list==null || list.isEmpty()){
			customsDataManageDao.saveOrUpdate(country);
			return true;
		}
		
		if(list.size()!=1){
			return false;
		}
		
		TCustomsCountry country_find= list.get(0);
		if(country_find!=null && country_find.getId().equals(country.getId())){
			country_find.setCode(country.getCode());
			country_find.setCustom(country.getCustom());
			country_find.setCrno(country.getCrno());
			
			customsDataManageDao.saveOrUpdate(country_find);
			return true;
		}
		return false;
	}

	/**
	 * Skips silently when the inventory code or unit price is null.
	 */
	@Override
	public void addOrUpdate(TCustomsPrice customsPrice) throws Exception {
		if(customsPrice==null || customsPrice.getInventoryCode()==null || customsPrice.getUnitPrice()==null ){
			return;
		}
		
		customsDataManageDao.saveOrUpdate(customsPrice);
	}

	/**
	 * Nine fields, including update time and user, are copied from the argument onto the stored
	 * entity. The apply-details update then receives the argument, not the stored entity.
	 */
	@Override
	public void update(TCustomsProductsInfo productsInfo) throws Exception {
		if(productsInfo==null || productsInfo.getId()==null){
			return;
		}
		
		TCustomsProductsInfo productsInfo_find=(TCustomsProductsInfo)customsDataManageDao.findById("TCustomsProductsInfo", productsInfo.getId());
		if(productsInfo_find==null){
			return;
		}
		
		productsInfo_find.setInventoryName(productsInfo.getInventoryName());
		productsInfo_find.setProductLine(productsInfo.getProductLine());
		productsInfo_find.setReportRate(productsInfo.getReportRate());
		productsInfo_find.setAddedTaxRate(productsInfo.getAddedTaxRate());
		productsInfo_find.setCustomsRate(productsInfo.getCustomsRate());
		productsInfo_find.setTariffline(productsInfo.getTariffline());
		productsInfo_find.setCustomsParams(productsInfo.getCustomsParams());
		productsInfo_find.setUpdateTime(productsInfo.getUpdateTime());
		productsInfo_find.setUpdateUser(productsInfo.getUpdateUser());
		customsDataManageDao.update(productsInfo_find);
		
		customsDataManageDao.updateApplyDetailsByProductsInfo(productsInfo);
	}

	/**
	 * The crno goes straight to the DAO with no null or empty check.
	 */
	@Override
	public String findSourceArea(String crno) {
		
		return customsDataManageDao.findSourceArea(crno);
	}

	/**
	 * Saves first, then updates apply details from the same product line;
	 * save(TCustomsProductsInfo) below does the same.
	 */
	@Override
	public void save(TCustomsProductLine productLine)
			throws Exception {
		customsDataManageDao.saveOrUpdate(productLine);
		customsDataManageDao.updateApplyDetailsByProductLine(productLine);
	}

	@Override
	public void save(TCustomsDescription description) throws Exception {
		customsDataManageDao.saveOrUpdate(description);
	}

	@Override
	public void save(TCustomsImpost impost) throws Exception {
		customsDataManageDao.saveOrUpdate(impost);
	}

	@Override
	public void save(TCustomsPrice customsPrice) throws Exception {
		customsDataManageDao.saveOrUpdate(customsPrice);
	}

	@Override
	public void save(TCustomsProductsInfo productsInfo) throws Exception {
		customsDataManageDao.saveOrUpdate(productsInfo);
		customsDataManageDao.updateApplyDetailsByProductsInfo(productsInfo);
	}

	/**
	 * True when the DAO finds a stored product line matching the argument; what counts as a match
	 * is decided by findProductLine. The other exist overloads work the same way for their types.
	 */
	@Override
	public boolean exist(TCustomsProductLine productLine) {
		 TCustomsProductLine old = customsDataManageDao.findProductLine(productLine);
		 if(old == null){
			 return false;
		 }
		return true;
	}

	@Override
	public boolean exist(TCustomsDescription description) {
		TCustomsDescription old = customsDataManageDao.findDescription(description);
		 if(old == null){
			 return false;
		 }
		return true;
	}

	@Override
	public boolean exist(TCustomsImpost impost) {
		TCustomsImpost old = customsDataManageDao.findImpost(impost);
		 if(old == null){
			 return false;
		 }
		return true;
	}

	@Override
	public boolean exist(TCustomsPrice customsPrice) {
		TCustomsPrice old = customsDataManageDao.findCustomsPrice(customsPrice);
		 if(old == null){
			 return false;
		 }
		return true;
	}

	@Override
	public boolean exist(TCustomsProductsInfo productsInfo) {
		TCustomsProductsInfo old = customsDataManageDao.findProductsInfo(productsInfo);
		 if(old == null){
			 return false;
		 }
		return true;
	}

	
}
