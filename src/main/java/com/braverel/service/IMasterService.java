/*
 * Declares the lookups for shared reference data: business units, sale types, customers, inventory
 * and its classes, shipping and pay terms, persons, departments, dispatches, currencies and travel
 * data. Many lookups take a ledger string that scopes the query. Several filters come in pairs: a
 * paged list taking pageNo and pageSize, and a Long count taking the same filter object, so one
 * filter yields both a page and its total. Some methods declare throws Exception and others
 * declare no checked exception, so callers handle each one differently.
 */
package com.braverel.service;

import com.braverel.approval.po.DailyCostType;
import com.braverel.approval.po.Region;
import com.braverel.approval.po.Transport;
import com.braverel.approval.po.TravelCity;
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

import java.util.List;

public interface IMasterService {
	/**
	 * 获得bu。包括自己和子bu的。
	 * @return
	 * @throws Exception
	 */
	public List<TBu> findBu() throws Exception;

	/**
	 * 销售模式名字转成ID
	 * @param nameList
	 * @return
	 * @throws Exception
	 */
	public List<Integer> findSaleTypeId(List<String> nameList) throws Exception;

	/**
	 * 销售模式名字转化成Id
	 * @param saleTypeName
	 * @return
	 * @throws Exception 
	 */
	public Integer findSaleTypeId(String saleTypeName) throws Exception;

	/**
	 * Paged list; call findCustomerCount with the same customer and ledger so the total matches
	 * the pages shown.
	 */
	public List<TCustomer> findCustomerList(TCustomer customer,int pageNo, int pageSize,String ledger);  
    
	public Long findCustomerCount(TCustomer customer,String ledger);
	
	/**
	 * Overload that selects customers by a user rather than by a filter object, scoped to one
	 * ledger and not paged.
	 */
	public List<TCustomer> findCustomerList(TUser user, String ledger);

	/**
	 * Not paged; the class id list and the ledger are applied together.
	 */
	public List<TInventory> findInventoryListByClass(List<Integer> inventoryClassIdList,
			String ledger);

	/**
	 * Paged counterpart of findInventoryCount; pass the same inventory filter and ledger to both.
	 */
	public List<TInventory> findInventoryList(TInventory inventory, int pageNo, int pageSize,
			String ledger);
	
	public Long findInventoryCount(TInventory inventory, String ledger);
	/**
	 * Returns a boxed Boolean, so the type allows null and callers that unbox it should allow for
	 * that.
	 */
	public Boolean checkPartNo(String partNo, String ledger);
	public TInventory findInventoryInfo(TInventory inventory);
	/**
	 * Takes one class id and returns plain code strings, not inventory objects.
	 */
	public List<String> findInventoryCodeList(Integer inventoryClassId);

	public TCustomerInventory findByCustomerInventory(TCustomerInventory customerInventory);
	
	/**
	 * Takes the same filter type as findByCustomerInventory but returns a page of records instead
	 * of one, and takes no ledger.
	 */
	public List<TCustomerInventory> findListByCustomerInventory(TCustomerInventory customerInventory,
			int pageNo, int pageSize);
	
	public Long findSaleTypeCount(TSaleType saleType, String ledger);
	/**
	 * Paged counterpart of findShippingTypeCount; keep the filter and ledger identical between
	 * the two calls.
	 */
	public List<TShippingType> findShippingTypeList(TShippingType shippingType, int pageNo, int pageSize,String ledger);
	public Long findShippingTypeCount(TShippingType shippingType, String ledger);
	/**
	 * Exchange rates are scoped by ledger and an Integer year, not by a date range.
	 */
	public List<TExchangeRate> findExchangeRateList(String ledger, Integer year);
	public List<TPayType> findPayTypeList(String ledger);
	public List<TLedger> findLedgerList() throws Exception;
	/**
	 * Paged counterpart of findPersonCount; both take the same person filter and ledger.
	 */
	public List<TPerson> findPersonList(TPerson person, int pageNo, int pageSize,
			String ledger);
	public Long findPersonCount(TPerson person, String ledger);
	public TPerson findPersonById(TPerson person);
	/**
	 * Boxed Boolean result for a person within one ledger, like checkPartNo.
	 */
	public Boolean checkPerson(TPerson person, String ledger);
	public TPayCondition findPayConditionById(
			TPayCondition payCondition);
	public List<TPayCondition> findPayConditionList(TPayCondition payCondition, 			String ledger);
	public List<TCurrency> findCurrencyList() throws Exception;
	public List<TInventoryClass> findInventoryClassList();
	/**
	 * One of three findInventoryClassList overloads: no arguments, an id list, or an id list plus
	 * a role code string. Callers pick one by argument count.
	 */
	public List<TInventoryClass> findInventoryClassList(List<Integer> inventoryClassIdList);
	/**
	 * The final modifier on notIn only stops the implementation from reassigning the parameter and
	 * does not constrain callers.
	 */
	public List<TInventoryClass> findInventoryClass(String code,
			String name,final List<TInventoryClass> notIn);
	public TInventoryClass findInventoryClassById(Integer id)
			throws Exception;
	public List<TCustomerType> findCustomerTypeList()throws Exception;
	
	
	public List<TSupplierInfo> findSupplierList(TSupplierInfo supplierInfo,int pageNo,int pageSize)throws Exception;
	
	/**
	 * 根据类别查找
	 * @param ledger
	 * @param className
	 * @param leftjoin
	 * @return
	 * @throws Exception 
	 */
	public List findListByLedger(String ledger,String className,String leftjoin)throws Exception;
	
	public List<TDepartment> findAllDepartmentList(String ledger);

	public List<TDispatch> findDispatchListForAuto(TDispatch dispatch,int pageNo,int pageSize)  throws Exception;

	public List<TInventoryClass> findInventoryClassList(List<Integer> inventoryClassIdList,
			String roleCode);
	/**
	 * Raw List and raw Class types, so the compiler does not check the results and callers must
	 * cast the elements themselves.
	 */
	public List findAll(Class entityClass);

	//根据bu列表查找下属部门列表
	List<TDepartment> findDepartmentListByBu(List<Integer> buIdList) ;

    /**
     * Declared without public, which changes nothing because interface methods are implicitly
     * public.
     */
    List<TPerson> findPersonListByBu(List<Integer> buIdList);

	List<TDispatch> findDispatchByBu(List<Integer> buIdList);

	/**
	 * Overload of findInventoryClass that takes only an inventory code and returns a single String
	 * instead of a list of classes.
	 */
	String findInventoryClass(String inventoryCode);

	List<String> findIsControl(String inventoryCode);

	/**
	 * Takes an inventory code and a crno string and returns untyped elements, so callers must know
	 * the element order and types to cast them.
	 */
	List<Object> findPriceAndQuantity(String inventoryCode, String crno);

	public List<Region> findRegionList();

	public List<Transport> findTransportList(String type);
	
	public List<TravelCity> findTravelCity();
	
	public List<DailyCostType> findDailyCostTypeList(String type);

	public List<TPayCompany> findPayCompanyList();
	
	/**
	 * Overload of findTravelCity that takes an id and returns one TravelCity instead of the list.
	 */
	public TravelCity findTravelCity(Integer travelPlaceId);

	/**
	 * The final keywords on these parameters do not bind callers. Paging uses pageNo and pageSize,
	 * as in the other paged lookups.
	 */
	List<TUser> findUserList(final String keyword, final String branch, final String departmentName, int pageNo, int pageSize);

}
