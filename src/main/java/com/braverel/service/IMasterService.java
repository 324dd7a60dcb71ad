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

/**
 * Lookup service for master data such as BUs, customers, inventory, persons, currencies and
 * related reference lists. Most methods come in a list and count pair that take the same filter.
 */
public interface IMasterService {
	/**
	 * 获得bu。包括自己和子bu的。
	 * @return
	 * @throws Exception
	 */
	public List<TBu> findBu() throws Exception;

	/**
	 * 销售模式名字转成ID
	 * @param saleTypes
	 * @return
	 * @throws Exception
	 */
	public List<Integer> findSaleTypeId(List<String> saleTypes) throws Exception;

	/**
	 * 销售模式名字转化成Id
	 * @param saleType
	 * @return
	 * @throws Exception 
	 */
	public Integer findSaleTypeId(String saleType) throws Exception;

	/**
	 * Paged list; call findCustomerCount with the same loginUser and keyword so the total matches
	 * the pages shown.
	 */
	public List<TCustomer> findCustomerList(TCustomer loginUser,int start, int limit,String keyword);  
    
	public Long findCustomerCount(TCustomer loginUser,String keyword);
	
	/**
	 * Unpaged overload keyed on a TUser rather than a TCustomer, so it returns every match.
	 */
	public List<TCustomer> findCustomerList(TUser user, String keyword);

	public List<TInventory> findInventoryListByClass(List<Integer> classIds,
			String keyword);

	/**
	 * Paged counterpart of findInventoryCount; pass the same inventory filter and keyword to both.
	 */
	public List<TInventory> findInventoryList(TInventory inventory, int start, int limit,
			String keyword);
	
	public Long findInventoryCount(TInventory inventory, String keyword);
	/**
	 * Returns a Boolean object rather than a primitive, so callers should not unbox it without a
	 * null check.
	 */
	public Boolean checkPartNo(String itemCode, String partNo);
	public TInventory findInventoryInfo(TInventory inventory);
	public List<String> findInventoryCodeList(Integer classId);

	public TCustomerInventory findByCustomerInventory(TCustomerInventory customerInventory);
	
	public List<TCustomerInventory> findListByCustomerInventory(TCustomerInventory customerInventory,
			int start, int limit);
	
	/**
	 * Count for sale types only; no paged list method for sale types is declared alongside it.
	 */
	public Long findSaleTypeCount(TSaleType saleType, String keyword);
	/**
	 * Paged counterpart of findShippingTypeCount; keep the filter and keyword identical between
	 * the two calls.
	 */
	public List<TShippingType> findShippingTypeList(TShippingType shippingType, int start, int limit,String keyword);
	public Long findShippingTypeCount(TShippingType shippingType, String keyword);
	public List<TExchangeRate> findExchangeRateList(String currencyCode, Integer period);
	public List<TPayType> findPayTypeList(String buCode);
	public List<TLedger> findLedgerList() throws Exception;
	/**
	 * Paged counterpart of findPersonCount; both take the same person filter and keyword.
	 */
	public List<TPerson> findPersonList(TPerson person, int start, int limit,
			String keyword);
	public Long findPersonCount(TPerson person, String keyword);
	public TPerson findPersonById(TPerson person);
	public Boolean checkPerson(TPerson person, String keyword);
	public TPayCondition findPayConditionById(
			TPayCondition payCondition);
	public List<TPayCondition> findPayConditionList(TPayCondition payCondition, 			String keyword);
	public List<TCurrency> findCurrencyList() throws Exception;
	public List<TInventoryClass> findInventoryClassList();
	public List<TInventoryClass> findInventoryClassList(List<Integer> classIds);
	/**
	 * The list parameter is final, so the implementation cannot reassign it, although it may still
	 * change its contents.
	 */
	public List<TInventoryClass> findInventoryClass(String itemCode,
			String classCode,final List<TInventoryClass> inventoryClassList2);
	public TInventoryClass findInventoryClassById(Integer inventoryClassId)
			throws Exception;
	public List<TCustomerType> findCustomerTypeList()throws Exception;
	
	
	public List<TSupplierInfo> findSupplierList(TSupplierInfo supplierInfo,int start,int limit)throws Exception;
	
	/**
	 * 根据类别查找
	 * @param ledgerName
	 * @param attr1
	 * @param attr2
	 * @return
	 * @throws Exception 
	 */
	public List findListByLedger(String ledgerName,String attr1,String attr2)throws Exception;
	
	public List<TDepartment> findAllDepartmentList(String deptName);

	public List<TDispatch> findDispatchListForAuto(TDispatch dispatch,int start,int limit)  throws Exception;

	public List<TInventoryClass> findInventoryClassList(List<Integer> classIds,
			String keyword);
	/**
	 * Raw List and raw Class, so callers must cast each element to the type they passed in.
	 */
	public List findAll(Class clazz);

	//根据bu列表查找下属部门列表
	List<TDepartment> findDepartmentListByBu(List<Integer> integers) ;

    List<TPerson> findPersonListByBu(List<Integer> buIds);

	List<TDispatch> findDispatchByBu(List<Integer> buIdList);

	/**
	 * Takes and returns strings, unlike the Integer-keyed findInventoryClassById.
	 */
	String findInventoryClass(String classId);

	List<String> findIsControl(String itemCode);

	/**
	 * Returns an untyped Object list; callers must know the element order and types.
	 */
	List<Object> findPriceAndQuantity(String itemCode, String warehouseCode);

	public List<Region> findRegionList();

	public List<Transport> findTransportList(String keyword);
	
	public List<TravelCity> findTravelCity();
	
	public List<DailyCostType> findDailyCostTypeList(String planAmountType);

	public List<TPayCompany> findPayCompanyList();
	
	public TravelCity findTravelCity(Integer id);

	/**
	 * Paged user search; the three string filters are final parameters.
	 */
	List<TUser> findUserList(final String userName, final String name, final String code, int start, int limit);

}
