package com.braverel.service;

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

import java.util.List;

/**
 * 从ERP中查询相应的数据
 * 
 *
 */
public interface IErpDataService {

	
	/**
	 * 根据账套和客户编码，查询客户的付款条件
	 * 
	 * @param ledger
	 * @param customerCode
	 * @return
	 * @throws Exception
	 */
	List<CustomerPaymentTerms> findCustomerPaymentTerms(String ledger,
			String customerCode) throws Exception;

	/**
	 * 根据客户营业执照号查找ERP客户的信用期
	 * 
	 * @param licenseCode
	 * @return
	 * @throws Exception
	 */
	List<ErpCusCreditLimitPeriod> findCusCreditLimitPeriod(String licenseCode) throws Exception;
	
	/**
	 * 查询所有的BU
	 * 
	 * @return
	 * @throws Exception
	 */
	List<ErpLedger> findLedgerList() throws Exception;

	/**
	 * BU-filtered counterpart of findLedgerList. The name is spelled "Ledget" as it stands.
	 */
	List<ErpLedger> findLedgetListByBu(String bu) throws Exception;
	
	/**
	 * 判断客户是否存在
	 * 
	 * @param ledger
	 * @param code
	 * @return
	 * @throws Exception
	 */
	boolean customerIsExist(String ledger, String code)
			throws Exception;

	/**
	 * 查询前5条客户信息;如果两个参数都为空，结果为空，反之模糊查询
	 * 
	 * @param ledger
	 * @param customer
	 * @return
	 * @throws Exception
	 */
	List<ErpCustomer> findTop5CustomerList(String ledger,
			String customer) throws Exception;

	/**
	 * Looks up ERP customers by name alone. findTop5CustomerList handles combined code and name
	 * matching.
	 */
	List<ErpCustomer> findCustomerByName(String customerName) throws Exception;
	
	/**
	 * The xxxIsExist methods below check a ledger and code pair against ERP master data. The
	 * matching findXxxList methods take a ledger for pick lists.
	 */
	boolean saleTypeIsExist(String ledger, String code) throws Exception;

	/**
	 * Sale type candidates filtered by ledger.
	 */
	List<ErpSaleType> findSaleTypeList(String ledger) throws Exception;

	/**
	 * Checks that a ledger and currency code pair exists in ERP.
	 */
	boolean currencyIsExist(String ledger, String code) throws Exception;

	/**
	 * Currency candidates filtered by ledger. findAllCurrency returns the list without a filter.
	 */
	List<ErpCurrency> findCurrencyList(String ledger) throws Exception;

	/**
	 * Every ERP currency, with no filter.
	 */
	List<ErpCurrency> findAllCurrency() throws Exception;
	
	/**
	 * Checks that a ledger and payment style code pair exists.
	 */
	boolean payStyleIsExist(String ledger, String code) throws Exception;

	/**
	 * Payment style candidates filtered by ledger.
	 */
	List<ErpPayStyle> findPayStyleList(String ledger) throws Exception;

	/**
	 * Checks that a ledger and shipping type code pair exists.
	 */
	boolean shipTypeIsExist(String ledger, String code) throws Exception;

	/**
	 * Shipping type candidates filtered by ledger.
	 */
	List<ErpShipType> findShipTypeList(String ledger) throws Exception;

	/**
	 * Person check that also takes a third code, deptCode, beyond the ledger and code pair.
	 */
	boolean personIsExist(String ledger, String code, String deptCode)
			throws Exception;

	/**
	 * ERP person candidates filtered by ledger.
	 */
	List<ErpPerson> findPersonList(String ledger) throws Exception;
	
	/**
	 * Short person list capped by name at five rows, within a ledger, matched on code, name or email.
	 */
	List<ErpPerson> findTop5PersonList(String ledger, String person) throws Exception;

	/**
	 * Every user linking the directory to ERP.
	 */
	List<BizADERPUser> findAllBizADErpUser() throws Exception;
	
	/**
	 * Checks that a ledger and inventory code pair exists.
	 */
	boolean inventoryCodeIsExist(String ledger, String code) throws Exception;

	/**
	 * Inventory search on a ledger, with the part mapping for one customer code. Do not confuse it
	 * with the single-argument overload, which filters by ledger only.
	 */
	List<ErpInventory> findInventoryList(String ledger, String cusCode)
	throws Exception;
	
	/**
	 * Ledger-only overload of findInventoryList.
	 */
	List<ErpInventory> findInventoryList(String ledger) throws Exception;
	
	/**
	 * Five-row inventory lookup that is also restricted to one ledger.
	 */
	List<ErpInventory> findTop5InventoryList(String ledger,
			String cusCode, String inv) throws Exception;

	/**
	 * 查询品牌信息
	 * 
	 * @return
	 * @throws Exception
	 */
	List<ErpProductLine> findProductList() throws Exception;
	
	/**
	 * 查询注册地点信息
	 * 
	 * @return
	 * @throws Exception
	 */
	List<CompayRegisterPlace> findCompayRegisterPlace() throws Exception;
	
	/**
	 * 分页查询母客户信息
	 * 
	 * @param main
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	Pages findMainCustomerPages(ErpMainCustomer main, int pageNo, int pageSize)
			throws Exception;
	
	/**
	 * Total for the paged findCustomerList with the same ledger and name filter. It returns an
	 * Integer, while other counts return Long.
	 */
	Integer findCustomerCount(String ledger, String customer)
			throws Exception;
	
	/**
	 * One page of customers for the same filter that findCustomerCount uses.
	 */
	List<ErpCustomer> findCustomerList(String ledger, String customer,
			int pageNo, int pageSize) throws Exception;
	
	/**
	 * Paged ERP dispatch search that returns the Pages wrapper.
	 */
	Pages findErpDispatchPages(ErpDispatch dispatch, int pageNo, int pageSize)
			throws Exception;
	
	/**
	 * Counts customers within the ERP dispatches that match the filter.
	 */
	Integer findCusCountForErpDispatch(ErpDispatch dispatch) throws Exception;
	
	/**
	 * Summary helper object for the dispatches that match the same filter.
	 */
	ErpDispatchUtil findErpDispatchUtilForErpDispatch(ErpDispatch dispatch)
			throws Exception;
	
	/**
	 * Paged vendor master search.
	 */
	Pages findErpVendorPages(ErpVendorMain erpVendor, int pageNo, int pageSize)
			throws Exception;
	
	/**
	 * Loads a single vendor master record by its id.
	 */
	ErpVendorMain findErpVendorById(Integer id) throws Exception ;
	
    /**
     * Vendor lookup capped at ten rows, matched by code or name within a ledger.
     */
    List<ErpVendor> findTop10Vendor(String str, String ledger)
			throws Exception;
    
    /**
     * Checks that a ledger and vendor code pair exists.
     */
    boolean vendorIsExist(String ledger, String code)
			throws Exception;
    
    /**
     * Up to ten inventory items whose code or name starts with the given text.
     */
    List<ErpInventory> findAllInventory(String inv)
			throws Exception;
    
    /**
     * Every top-level inventory class.
     */
    List<ErpInventoryClassMain> findAllInventoryClassMain()
			throws Exception;
    
    /**
     * Every brand and factory mapping.
     */
    List<ErpBrandFactory> findErpBrandFactory()
			throws Exception;
    
    /**
     * Purchase requisitions filtered by brand and product name. status is an Integer flag.
     */
    List<CPRPurchaseRequisition> findCPRPurchaseRequisition(String brand, String invCName,
			Integer status) throws Exception;
    
    /**
     * Current stock batches for an item, scoped by ledger and warehouse code strings.
     */
    List<ErpCurrentStock> findBatchByInventoryCode(String u8ledger,
			String cwhcode, String cinvcode) throws Exception;
    
    /**
     * Ledgers for one company flag.
     */
    List<ErpLedger> findErpLedgerByFlag(String flag)
			throws Exception;

    /**
     * 模糊查询客户列表 for iot
     *
     * @param condition    客户名称或编码
     * @return
     * @throws Exception
     */
    List<ErpCustomer> iotFindErpCustomer(String condition) throws Exception;

    /**
     * 查询erp用户 for iot
     *
     * @return
     * @throws Exception
     */
    List<ErpUser> iotfindErpUser() throws Exception;
    
}
