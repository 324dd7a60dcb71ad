/*
 * Service methods for master and reference data such as business units, sale types, customers,
 * inventory, persons, departments, currencies and travel lookups, each served by the one shared
 * MasterDao field. Most methods pass their arguments straight to the DAO and return its result
 * unchanged. A few add their own logic: mapping sale type names to ids, turning an exclusion list
 * of inventory classes into ids, choosing between a ledger-filtered and an unfiltered department
 * query, and catching exceptions so that failures come back as null or false. setMasterDao has to
 * run before any query method, because each one dereferences the field.
 */
package com.braverel.service.impl;

import com.braverel.approval.po.DailyCostType;
import com.braverel.approval.po.Region;
import com.braverel.approval.po.Transport;
import com.braverel.approval.po.TravelCity;
import com.braverel.db.dao.MasterDao;
import com.braverel.db.po.TBu;
import com.braverel.db.po.TCurrency;
import com.braverel.db.po.TCustomer;
import com.braverel.db.po.TCustomerInventory;
import com.braverel.db.po.TCustomerType;
import com.braverel.db.po.TDepartment;
import com.braverel.db.po.TDispatch;
import com.braverel.db.po.TExchangeRate;
import com.braverel.db.po.TInventory;
import com.braverel.db.po.TInventoryClass;
import com.braverel.db.po.TLedger;
import com.braverel.db.po.TPayCompany;
import com.braverel.db.po.TPayCondition;
import com.braverel.db.po.TPayType;
import com.braverel.db.po.TPerson;
import com.braverel.db.po.TSaleType;
import com.braverel.db.po.TShippingType;
import com.braverel.db.po.TSupplierInfo;
import com.braverel.db.po.TUser;
import com.braverel.service.IMasterService;
import com.braverel.share.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MasterServiceImpl extends BaseServiceImpl implements IMasterService {

	/**
	 * Shared by every method and assigned only through setMasterDao; while it is null, any call
	 * fails with a NullPointerException.
	 */
	MasterDao masterDao;
	
	/**
	 * Setter injection point for the DAO; it must be called before any find or check method is
	 * used.
	 */
	public void setMasterDao(MasterDao masterDao) {
		this.masterDao = masterDao;
	}

	@Override
	public List<TBu> findBu() throws Exception{
		return masterDao.findBu();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<Integer> findSaleTypeId(List<String> nameList)throws Exception {
		// Asks the DAO for TSaleType rows whose name matches the given names; the untyped result
		// is why unchecked warnings are suppressed.
		List<TSaleType> stList = masterDao.findObj("TSaleType","name",nameList);
		// A null or empty DAO result gives null rather than an empty list, so callers must
		// null-check. Rows that are null or have a null id are skipped, so the returned list can
		// be shorter than the rows found, or even empty.
		if(stList != null && stList.size() >= 1){
			List<Integer> idList = new ArrayList<Integer>();
			for(TSaleType st : stList){
				if(st != null && st.getId() != null){
					idList.add(st.getId());
				}
			}
			return idList;
		}
		return null;
	}
	
	@Override
	public Integer findSaleTypeId(String saleTypeName) throws Exception
	{
		// Returns null for a null or empty name without touching the DAO.
		if(StringUtil.isEmpty(saleTypeName)){
			return null;
		}
		List<String> saleTypeNames = new ArrayList<String>();
		saleTypeNames.add(saleTypeName);
		// Reuses the list overload. For example, "Retail" becomes ["Retail"]; if the DAO returns
		// rows with ids 7 and 9, 7 is returned, so the DAO's row order decides which id wins.
		List<Integer> saleTypeIds =  this.findSaleTypeId(saleTypeNames);
		if(saleTypeIds!=null && !saleTypeIds.isEmpty())
		{
			return saleTypeIds.get(0);
		}
		return null;
	}

	@Override
	public List<TCustomer> findCustomerList(TCustomer customer, int pageNo, int pageSize, String ledger) {
		return masterDao.findCustomerList(customer, pageNo, pageSize, ledger);
	}

	@Override
	public Long findCustomerCount(TCustomer customer, String ledger) {
		return masterDao.findCustomerCount(customer,ledger);
	}
	
	@Override
	public Long findInventoryCount(TInventory inventory, String ledger) {
		return masterDao.findInventoryCount(inventory, ledger);
	}

	@Override
	public List<TInventory> findInventoryList(TInventory inventory, int pageNo, int pageSize,String ledger) {
		return masterDao.findInventoryList(inventory,pageNo,pageSize,ledger);
	}

	/**
	 * Returns true only when the DAO finds an inventory for the part number. A RuntimeException is
	 * printed and reported as false, so false can mean either no match or a failed lookup.
	 */
	@Override
	public Boolean checkPartNo(String partNo,String ledger) {
		try {
			TInventory inventory = masterDao.findInventory(partNo);
			if (inventory != null) {
				return true;
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			return false;
		}
		return false;
	}

	@Override
	public TInventory findInventoryInfo(TInventory inventory) {
		// Only the part number of the argument is used, and the argument itself must not be null.
		return masterDao.findInventory(inventory.getPartNo());
	}

	@Override
	public TCustomerInventory findByCustomerInventory(TCustomerInventory customerInventory) {
			// A RuntimeException is printed and turned into null, so a null result cannot tell a
			// failed query apart from no match.
			try {
				return masterDao.findByCustomerInventory(customerInventory);
			} catch (RuntimeException e) {
				e.printStackTrace();
				return null;
			}
	}

	@Override
	public List<TCustomerInventory> findListByCustomerInventory(TCustomerInventory customerInventory,int pageNo, int pageSize) {
			// Failure is reported as null rather than an empty list, so callers must null-check
			// before iterating.
			try {
				return masterDao.findListByCustomerInventory(customerInventory, pageNo, pageSize);
			} catch (RuntimeException e) {
				e.printStackTrace();
				return null;
			}
	}

	@Override
	public Long findSaleTypeCount(TSaleType saleType,String ledger) {
		return masterDao.findSaleTypeCount(saleType,ledger);
	}
	
	@Override
	public Long findShippingTypeCount(TShippingType shippingType,String ledger) {
		return masterDao.findShippingTypeCount(shippingType,ledger);
	}

	@Override
	public List<TShippingType> findShippingTypeList(TShippingType shippingType, int pageNo, int pageSize,String ledger) {
		return masterDao.findShippingTypeList(shippingType,pageNo,pageSize,ledger);
	}

	@Override
	public List<TExchangeRate> findExchangeRateList(String ledger, Integer year) {
		return masterDao.findExchangeRateList(ledger, year);
	}

	@Override
	public List<TPayType> findPayTypeList(String ledger) {
		return masterDao.findPayTypeList(ledger);
	}

	@Override
	public List<TLedger> findLedgerList() throws Exception {
		return masterDao.findLedgerList();
	}

	@Override
	public Long findPersonCount(TPerson person, String ledger) {
		// Catches any Exception, not just runtime ones, and returns null instead of a count.
		try {
			return masterDao.findPersonCount(person, ledger);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public List<TPerson> findPersonList(TPerson person, int pageNo, int pageSize, String ledger) {
		return masterDao.findPersonList(person,pageNo, pageSize, ledger);
	}

	@Override
	public TPerson findPersonById(TPerson person) {
		try {
			return masterDao.findPersonById(person);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public Boolean checkPerson(TPerson person, String ledger) {
		// True when the DAO counts at least one matching person; a null count is treated as no
		// match.
		Long count = masterDao.findCountByPersonName(person, ledger);
		if (count != null && count >= 1) {
			return true;
		}
		return false;
	}

	@Override
	public TPayCondition findPayConditionById(TPayCondition payCondition) {
		return masterDao.findPayConditionById(payCondition);
	}

	@Override
	public List<TPayCondition> findPayConditionList(TPayCondition payCondition,String ledger) {
		return masterDao.findPayConditionList(payCondition ,ledger);
	}

	@Override
	public List<TCurrency> findCurrencyList() throws Exception{
		return masterDao.findCurrencyList();
	}

	@Override
	public List<TInventoryClass> findInventoryClassList() {
		return masterDao.findInventoryClassList();
	}
	
	@Override
	public List<TInventoryClass> findInventoryClass(String code,String name,List<TInventoryClass> notIn) {
		// The notIn list must not be null, because the loop would throw. Null entries and entries
		// with a null id are dropped. For example, [{id 3}, null, {id null}, {id 5}] becomes [3,
		// 5]. An empty list is passed on to the DAO as an empty id list.
		List<Integer> ids = new ArrayList<Integer>();
		for(TInventoryClass cc : notIn){
			if(cc != null && cc.getId() != null){
				ids.add(cc.getId());
			}
		}
		return masterDao.findInventoryClass(code, name, ids);
	}

	@Override
	public TInventoryClass findInventoryClassById(Integer id) throws Exception {
		return masterDao.findInventoryClassById(id);
	}

	@Override
	public List<TCustomerType> findCustomerTypeList() throws Exception {
		return masterDao.findCustomerTypeList();
	}

	@Override
	public List<TSupplierInfo> findSupplierList(TSupplierInfo supplierInfo, int pageNo, int pageSize)throws Exception{
		return masterDao.findSupplierList(supplierInfo, pageNo, pageSize);
	}

	@Override
	public List<TCustomer> findCustomerList(TUser user,String ledger) {
		return masterDao.findCustomerList(user,ledger);
	}

	@Override
	public List<TInventory> findInventoryListByClass(List<Integer> inventoryClassIdList,String ledger) {
		return masterDao.findInventoryListByClass(inventoryClassIdList,ledger);
	}

	@Override
	public List<TInventoryClass> findInventoryClassList(List<Integer> inventoryClassIdList) {
		return masterDao.findInventoryClassList(inventoryClassIdList);
	}
	
	/**
	 * Returns a raw List, and its element type is whatever the DAO builds for the given className
	 * and leftjoin.
	 */
	@Override
	public List findListByLedger(String ledger, String className, String leftjoin) throws Exception
	{
		return masterDao.findListByLedger(ledger, className,leftjoin);
	}
	
	@Override 
	public List<TDepartment> findAllDepartmentList(String ledger)
	{
		// A non-empty ledger narrows the query to that ledger; a null or empty ledger returns
		// every TDepartment row through the generic findAll.
		if(!StringUtil.isEmpty(ledger))
		{
			return masterDao.findDepartmentList(ledger);
		}
		else
		{
			return masterDao.findAll(TDepartment.class);
		}
		
	}

	@Override
	public List<String> findInventoryCodeList(Integer inventoryClassId) {
		return masterDao.findInventoryCodeList(inventoryClassId);
	}

	@Override
	public List<TDispatch> findDispatchListForAuto(TDispatch dispatch, int pageNo, int pageSize) throws Exception {
		return masterDao.findDispatchListForAuto(dispatch, pageNo, pageSize);
	}

	@Override
	public List<TInventoryClass> findInventoryClassList(List<Integer> inventoryClassIdList, String roleCode) {
		return masterDao.findInventoryClassList(inventoryClassIdList,roleCode);
	}

	/**
	 * Raw Class and List types, so the caller must cast the elements to the entity class it passed
	 * in.
	 */
	@Override
	public List findAll(Class entityClass) {
		return masterDao.findAll(entityClass);
	}
	@Override
	public List<TDepartment> findDepartmentListByBu(List<Integer> buIdList) {
		return masterDao.findDepartmentListByBu(buIdList);
	}
	@Override
	public List<TPerson> findPersonListByBu(List<Integer> buIdList) {
		return masterDao.findPersonListByBu(buIdList);
	}
	@Override
	public List<TDispatch> findDispatchByBu(List<Integer> buIdList) {
		return masterDao.findDispatchByBu(buIdList);
	}

	/**
	 * This one-argument overload returns a single String for an inventory code, unlike the
	 * three-argument overload, which returns a list of classes.
	 */
	@Override
	public String findInventoryClass(String inventoryCode) {
		return masterDao.findInventoryClass(inventoryCode);
	}

	@Override
	public List<String> findIsControl(String inventoryCode) {
		// Returns the DAO's string list for the inventory code unchanged.
		return masterDao.findIsControl(inventoryCode);
	}

	@Override
	public List<Object> findPriceAndQuantity(String inventoryCode, String crno) {
		// The result is an untyped Object list; the meaning and order of its elements are set by
		// the DAO for the code and crno given.
		return masterDao.findPriceAndQuantity(inventoryCode,crno);
	}

	@Override
	public List<Region> findRegionList() {
		return masterDao.findRegionList();
	}

	@Override
	public List<Transport> findTransportList(String type) {
		return masterDao.findTransportList(type);
	}

	@Override
	public List<TravelCity> findTravelCity() {
		return masterDao.findTravelCity();
	}

	@Override
	public List<DailyCostType> findDailyCostTypeList(String type) {
		return masterDao.findDailyCostTypeList(type);
	}

	@Override
	public List<TPayCompany> findPayCompanyList() {
		return masterDao.findPayCompanyList();
	}

	/**
	 * This overload looks up one travel city by id, while the no-argument version returns the full
	 * list.
	 */
	@Override
	public TravelCity findTravelCity(Integer travelPlaceId) {
		return masterDao.findTravelCity(travelPlaceId);
	}

	@Override
	public List<TUser> findUserList(String keyword, String branch, String departmentName, int pageNo, int pageSize) {
		// The keyword, branch and department name filters go to the DAO unchanged, together with
		// the paging values.
		return masterDao.findUserList(keyword,branch,departmentName,pageNo,pageSize);
	}

}
