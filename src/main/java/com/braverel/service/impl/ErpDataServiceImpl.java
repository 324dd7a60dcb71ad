/*
 * Exposes ERP lookups for customers, ledgers, currencies, persons, inventory, vendors, dispatches
 * and similar data on top of ErpDataDao. Most methods pass their arguments straight to the DAO.
 * The existence checks share one pattern: an empty ledger or code answers false without a query,
 * and otherwise a null count or a count below one also answers false. The three page methods run a
 * count query first, fetch rows only when the count is positive, and return a Pages object holding
 * the count, page number and page size.
 */
package com.braverel.service.impl;

import com.braverel.db.dao.ErpDataDao;
import com.braverel.db.model.BizADERPUser;
import com.braverel.db.model.CPRPurchaseRequisition;
import com.braverel.db.model.CompayRegisterPlace;
import com.braverel.db.model.CustomerPaymentTerms;
import com.braverel.db.model.ErpBrandFactory;
import com.braverel.db.model.ErpCurrency;
import com.braverel.db.model.ErpCurrentStock;
import com.braverel.db.model.ErpCusCreditLimitPeriod;
import com.braverel.db.model.ErpCustomer;
import com.braverel.db.model.ErpDispatch;
import com.braverel.db.model.ErpDispatchUtil;
import com.braverel.db.model.ErpInventory;
import com.braverel.db.model.ErpInventoryClassMain;
import com.braverel.db.model.ErpLedger;
import com.braverel.db.model.ErpMainCustomer;
import com.braverel.db.model.ErpPayStyle;
import com.braverel.db.model.ErpPerson;
import com.braverel.db.model.ErpProductLine;
import com.braverel.db.model.ErpSaleType;
import com.braverel.db.model.ErpShipType;
import com.braverel.db.model.ErpVendor;
import com.braverel.db.model.ErpVendorMain;
import com.braverel.db.po.Pages;
import com.braverel.erpsupport.model.po.ErpUser;
import com.braverel.service.IErpDataService;
import com.braverel.share.util.StringUtil;

import java.util.List;

public class ErpDataServiceImpl implements IErpDataService {

	private ErpDataDao erpDataDao;

	public void setErpDataDao(ErpDataDao erpDataDao) {
		this.erpDataDao = erpDataDao;
	}
	
	@Override
	public List<CustomerPaymentTerms> findCustomerPaymentTerms(String ledger,
			String customerCode) throws Exception {
		// A missing ledger or customer code returns null rather than an empty list, so callers
		// must check for null.
		if(StringUtil.isEmpty(ledger) || StringUtil.isEmpty(customerCode)){
			return null;
		} else {
			return erpDataDao.findCustomerPaymentTermsList(ledger, customerCode);
		}
	}

	@Override
	public List<ErpCusCreditLimitPeriod> findCusCreditLimitPeriod(
			String licenseCode) throws Exception {
		// The license code goes to the DAO unchecked, so an empty value is not screened here.
		return erpDataDao.findCusCreditLimitPeriod(licenseCode);
	}
	/**
	 * 判断客户是否存在（根据客户帐套 和 客户编号查询客户数量）
	 */
	@Override
	public boolean customerIsExist(String ledger, String code) throws Exception {
		if(StringUtil.isEmpty(ledger) ||StringUtil.isEmpty(code)){
			return false;
		} else {
			// The DAO count takes a code and a name filter. Here only the code is given, while
			// findCustomerCount below passes only the name text.
			Integer count = erpDataDao.findCustomerCount(ledger, code, null);
			if(count == null || count < 1){
				return false;
			} else {
				return true;
			}
		}
	}

	@Override
	public List<ErpCustomer> findTop5CustomerList(String ledger,
			String customer) throws Exception {
		// Ledger and search text are passed through as they are; unlike the existence checks,
		// empty values are not screened.
		return erpDataDao.findTop5CustomerList(ledger, customer);
	}

	@Override
	public List<ErpCustomer> findCustomerByName(String customerName) throws Exception {
		return erpDataDao.findCustomerByName(customerName);
	}

	@Override
	public boolean saleTypeIsExist(String ledger, String code) throws Exception {
		if(StringUtil.isEmpty(ledger) ||StringUtil.isEmpty(code)){
			return false;
		} else {
			Integer count = erpDataDao.findSaleTypeCount(ledger, code);
			if(count == null || count < 1){
				return false;
			} else {
				return true;
			}
		}
	}

	@Override
	public List<ErpSaleType> findSaleTypeList(String ledger) throws Exception {
		return erpDataDao.findSaleTypeList(ledger);
	}

	@Override
	public boolean currencyIsExist(String ledger, String code) throws Exception {
		if(StringUtil.isEmpty(ledger) ||StringUtil.isEmpty(code)){
			return false;
		} else {
			Integer count = erpDataDao.findCurrencyCount(ledger, code);
			if(count == null || count < 1){
				return false;
			} else {
				return true;
			}
		}
	}

	@Override
	public List<ErpCurrency> findCurrencyList(String ledger) throws Exception {
		return erpDataDao.findCurrencyList(ledger);
	}
	
	@Override
	public List<ErpCurrency> findAllCurrency() throws Exception {
		return erpDataDao.findAllCurrency();
	}
	
	@Override
	public boolean payStyleIsExist(String ledger, String code) throws Exception {
		if(StringUtil.isEmpty(ledger) ||StringUtil.isEmpty(code)){
			return false;
		} else {
			Integer count = erpDataDao.findPayStyleCount(ledger, code);
			if(count == null || count < 1){
				return false;
			} else {
				return true;
			}
		}
	}

	@Override
	public List<ErpPayStyle> findPayStyleList(String ledger) throws Exception {
		return erpDataDao.findPayStyleList(ledger);
	}

	@Override
	public boolean shipTypeIsExist(String ledger, String code) throws Exception {
		if(StringUtil.isEmpty(ledger) ||StringUtil.isEmpty(code)){
			return false;
		} else {
			Integer count = erpDataDao.findShipTypeCount(ledger, code);
			if(count == null || count < 1){
				return false;
			} else {
				return true;
			}
		}
	}

	@Override
	public List<ErpShipType> findShipTypeList(String ledger) throws Exception {
		return erpDataDao.findShipTypeList(ledger);
	}

	@Override
	public boolean personIsExist(String ledger, String code, String deptCode)
			throws Exception {
		// Only ledger and code are checked. deptCode may be empty or null and is passed to the
		// count query unchanged.
		if(StringUtil.isEmpty(ledger) ||StringUtil.isEmpty(code)){
			return false;
		} else {
			Integer count = erpDataDao.findPersonCount(ledger, code, deptCode);
			if(count == null || count < 1){
				return false;
			} else {
				return true;
			}
		}
	}

	@Override
	public List<ErpPerson> findPersonList(String ledger) throws Exception {
		return erpDataDao.findPersonList(ledger);
	}
	@Override
	public List<ErpPerson> findTop5PersonList(String ledger, String person) throws Exception {
		return erpDataDao.findTop5PersonList(ledger,person);
	}

	@Override
	public List<BizADERPUser> findAllBizADErpUser() throws Exception {
		return erpDataDao.findAllBizADErpUser();
	}

	@Override
	public boolean inventoryCodeIsExist(String ledger, String code)
			throws Exception {
		if(StringUtil.isEmpty(ledger) ||StringUtil.isEmpty(code)){
			return false;
		} else {
			Integer count = erpDataDao.findInventoryCodeCount(ledger, code);
			if(count == null || count < 1){
				return false;
			} else {
				return true;
			}
		}
	}

	@Override
	public List<ErpInventory> findInventoryList(String ledger, String cusCode)
			throws Exception {
		// This overload narrows the list by customer code; the one below takes only the ledger.
		return erpDataDao.findInventoryList(ledger, cusCode);
	}

	@Override
	public List<ErpInventory> findInventoryList(String ledger)
			throws Exception {
		return erpDataDao.findInventoryList(ledger);
	}

	@Override
	public List<ErpInventory> findTop5InventoryList(String ledger,
			String cusCode, String inv) throws Exception {
		// Ledger, customer code and search text all reach the DAO unchanged.
		return erpDataDao.findTop5InventoryList(ledger, cusCode, inv);
	}

	@Override
	public List<ErpProductLine> findProductList() throws Exception {
		return erpDataDao.findProductList();
	}

	@Override
	public List<ErpLedger> findLedgerList() throws Exception {
		return erpDataDao.findLedgerList();
	}

	@Override
	public List<ErpLedger> findLedgetListByBu(String bu) throws Exception {
		// The bu value goes straight to the DAO method of the same name.
		return erpDataDao.findLedgetListByBu(bu);
	}

	@Override
	public List<CompayRegisterPlace> findCompayRegisterPlace() throws Exception {
		return erpDataDao.findCompayRegisterPlace();
	}

	@Override
	public Pages findMainCustomerPages(ErpMainCustomer main, int pageNo,
			int pageSize) throws Exception {
		Pages pages = new Pages();
		// The count query always runs first, and its result decides whether the list query runs at
		// all. A zero count leaves the list unset on the returned Pages.
		Integer count = 0;
		// 查询总条数
		count = erpDataDao.findMainCustomerCount(main);
		if (count > 0) {
			pages.setList(erpDataDao.findMainCustomerList(main, pageNo, pageSize));
		}
		pages.setCount(count);
		// Page number and size are echoed back unchanged, even when no rows were fetched.
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}

	@Override
	public Integer findCustomerCount(String ledger, String customer)
			throws Exception {
		// Uses the same count query as customerIsExist, but with the code left null and the
		// customer text used as the filter.
		return erpDataDao.findCustomerCount(ledger, null, customer);
	}

	@Override
	public List<ErpCustomer> findCustomerList(String ledger,
			String customer, int pageNo, int pageSize) throws Exception {
		return erpDataDao.findCustomerList(ledger, customer, pageNo, pageSize);
	}

	@Override
	public Pages findErpDispatchPages(ErpDispatch dispatch, int pageNo,
			int pageSize) throws Exception {
		Pages pages = new Pages();
		// Follows the same count-then-page flow as findMainCustomerPages, with the dispatch object
		// as the filter for both queries.
		Integer count = 0;
		// 查询总条数
		count = erpDataDao.findErpDispatchCount(dispatch);
		if (count > 0) {
			//查询起始页数据
			pages.setList(erpDataDao.findErpDispatchList(dispatch, pageNo, pageSize));
		}
		pages.setCount(count);
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}

	@Override
	public Integer findCusCountForErpDispatch(ErpDispatch dispatch)
			throws Exception {
		// Returns the DAO's count for the same dispatch filter directly, with no null handling.
		return erpDataDao.findCusCountForErpDispatch(dispatch);
	}

	@Override
	public ErpDispatchUtil findErpDispatchUtilForErpDispatch(
			ErpDispatch dispatch) throws Exception {
		// Only the first DAO row is returned and any further rows are ignored. No rows, or a null
		// list, gives null.
		List<ErpDispatchUtil> list = erpDataDao.findErpDispatchUtilForErpDispatch(dispatch);
		if(list != null && !list.isEmpty()){
			return list.get(0);
		} else {
			return null;
		}
	}

	@Override
	public Pages findErpVendorPages(ErpVendorMain erpVendor, int pageNo,
			int pageSize) throws Exception {
		Pages pages = new Pages();
		// Follows the same count-then-page flow as the two page methods above, with the vendor
		// object as the filter.
		Integer count = 0;
		// 查询总条数
		count = erpDataDao.findErpVendorCount(erpVendor);
		if (count > 0) {
			pages.setList(erpDataDao.findErpVendorList(erpVendor, pageNo, pageSize));
		}
		pages.setCount(count);
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}

	@Override
	public ErpVendorMain findErpVendorById(Integer id) throws Exception {
		return erpDataDao.findErpVendorById(id);
	}

	@Override
	public List<ErpVendor> findTop10Vendor(String str,
			String ledger) throws Exception {
		// The search text comes first and the ledger second, in the same order the DAO call uses.
		return erpDataDao.findTop10Vendor(str, ledger);
	}

	@Override
	public boolean vendorIsExist(String ledger, String code) throws Exception {
		if(StringUtil.isEmpty(ledger) ||StringUtil.isEmpty(code)){
			return false;
		} else {
			// The same existence rule applies: an empty ledger or code returns false before any
			// query, and a null or zero count also returns false.
			Integer count = erpDataDao.findVendorCount(ledger, code);
			if(count == null || count < 1){
				return false;
			} else {
				return true;
			}
		}
	}

	@Override
	public List<ErpInventory> findAllInventory(String inv)
			throws Exception {
		return erpDataDao.findAllInventory(inv);
	}

	@Override
	public List<ErpInventoryClassMain> findAllInventoryClassMain()
			throws Exception {
		return erpDataDao.findAllInventoryClassMain();
	}

	@Override
	public List<ErpBrandFactory> findErpBrandFactory() throws Exception {
		return erpDataDao.findErpBrandFactory();
	}

	@Override
	public List<CPRPurchaseRequisition> findCPRPurchaseRequisition(String brand, String invCName, Integer status) throws Exception {
		// Brand, inventory class name and status are forwarded as they are; a null status is
		// passed through.
		return erpDataDao.findCPRPurchaseRequisition(brand, invCName, status);
	}

	@Override
	public List<ErpCurrentStock> findBatchByInventoryCode(String u8ledger, String cwhcode, String cinvcode) throws Exception {
		// The ledger, warehouse code and inventory code are forwarded in that order.
		return erpDataDao.findBatchByInventoryCode(u8ledger, cwhcode, cinvcode);
	}

	@Override
	public List<ErpLedger> findErpLedgerByFlag(String flag) throws Exception {
		// Delegates to the DAO's findErpLedger with the flag unchanged.
		return erpDataDao.findErpLedger(flag);
	}

	@Override
	public List<ErpCustomer> iotFindErpCustomer(String condition) throws Exception {
		// The condition text reaches the DAO's iotFindErpCus unchanged.
		return erpDataDao.iotFindErpCus(condition);
	}

	@Override
	public List<ErpUser> iotfindErpUser() throws Exception {
		return erpDataDao.iotFindErpUser();
	}
}
