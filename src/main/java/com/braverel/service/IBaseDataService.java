package com.braverel.service;

import com.braverel.db.po.TCurrency;
import com.braverel.db.po.TCurrencyLedger;
import com.braverel.db.po.TDepartment;
import com.braverel.db.po.TDepartmentLedger;
import com.braverel.db.po.TExchangeRate;
import com.braverel.db.po.TInventoryClass;
import com.braverel.db.po.TInventoryClassLedger;
import com.braverel.db.po.TLedger;
import com.braverel.db.po.TPayCondition;
import com.braverel.db.po.TPayConditionLedger;
import com.braverel.db.po.TPerson;
import com.braverel.db.po.TPersonLedger;
import com.braverel.db.po.TSaleType;
import com.braverel.db.po.TSaleTypeLedger;
import com.braverel.db.po.TSettleTypeLedger;
import com.braverel.db.po.TShippingType;
import com.braverel.db.po.TShippingTypeLedger;

import java.util.List;

/**
 * 基础数据接口
 * 
 */
public interface IBaseDataService {
	/**
	 * Finds a person by ledger name and code. It sits apart from the other person lookups, which
	 * take a person code and name instead.
	 */
	public TPerson findPersonByLedgerAndCode(String ledger, String personCode) throws Exception;

	/**
	 * 查询账套
	 * 
	 * @param ledger
	 *            关键字
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	public List<TLedger> findLedger(String ledger, int pageNo, int pageSize) throws Exception;

	/**
	 * 查询账套
	 * 
	 * @param ledger
	 *            账套编码
	 * @return
	 * @throws Exception
	 */
	public TLedger findLedger(String ledger) throws Exception;

	/**
	 * Total count for the same ledger as findLedger(ledger, pageNo, pageSize), so callers can
	 * build paging.
	 */
	public int findLedgerCount(String ledger) throws Exception;

	/**
	 * Saves a ledger record; any failure is passed on as a checked Exception.
	 */
	public void saveLedger(TLedger ledger) throws Exception;

	/**
	 * Looks up a currency by its primary key.
	 */
	public TCurrency findCurrency(Integer id) throws Exception;

	/**
	 * 精确查询，按币种编码和币种名称查询
	 * 
	 * @param code
	 *            币种编码
	 * @param name
	 *            币种名称
	 * @return
	 * @throws Exception
	 */
	public TCurrency findPreciseCurrency(String code, String name) throws Exception;

	/**
	 * 查询币种
	 * 
	 * @param code
	 *            币种编码
	 * @param name
	 *            关键字（币种名称）
	 * @param pageNo
	 * @param pageSize
	 * @throws Exception
	 */
	public List<TCurrency> findCurrency(String code, String name, int pageNo, int pageSize) throws Exception;

	/**
	 * Total count paired with the paged findCurrency, taking the same currency code
	 * and name.
	 */
	public int findCurrencyCount(String code, String name) throws Exception;

	/**
	 * Looks up one currency-ledger link row by its own primary key, not by the currency id.
	 */
	public TCurrencyLedger findCurrencyLedger(Integer id) throws Exception;

	/**
	 * 将账套下的币种关联信息进行转换
	 * 
	 * @param id
	 * @param list
	 * @return
	 * @throws Exception
	 */
	public TCurrencyLedger converterCurrencyLedger(Integer id, List<TCurrencyLedger> list) throws Exception;

	/**
	 * 查询币种
	 * 
	 * @param ledger
	 *            账套
	 * @param code
	 *            币种编码
	 * @param name
	 *            关键字（名称）
	 * @param currencyIsNull
	 *            是否只查询未关联币种的账套记录（true：只查询账套下未关联币种的；false：不按是否关联过滤）
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public List<TCurrencyLedger> findCurrencyLedger(String ledger, String code, String name, boolean currencyIsNull,
			int pageNo, int pageSize) throws Exception;

	/**
	 * Total count paired with the paged findCurrencyLedger; it must get the same filters and
	 * currencyIsNull flag, or the page count will not match the pages.
	 */
	public int findCurrencyLedgerCount(String ledger, String code, String name, boolean currencyIsNull) throws Exception;

	/**
	 * 删除币种档案
	 * 
	 * @param currencyId
	 *            主键
	 * @param currencyLedgerId
	 *            币种关联账套表主键
	 * @return
	 * @throws Exception
	 */
	public boolean delCurrency(Integer currencyId, Integer currencyLedgerId) throws Exception;

	/**
	 * 保存或修改币种
	 * 
	 * @param currency
	 *            币种
	 * @param currencyLedgerIds
	 *            币种关联账套表主键
	 * @throws Exception
	 */
	public void saveOrUpdate(TCurrency currency, String[] currencyLedgerIds) throws Exception;

	/**
	 * 批量更新币种关联（账套）
	 * 
	 * @param list
	 * @throws Exception
	 */
	public void updateCurrencyLedger(List<TCurrencyLedger> list) throws Exception;

	/**
	 * Looks up a shipping type by its primary key.
	 */
	public TShippingType findShippingType(Integer id) throws Exception;

	/**
	 * 精确查询运输方式
	 * 
	 * @param code
	 *            运输方式编码
	 * @param name
	 *            运输方式名称
	 * @return
	 * @throws Exception
	 */
	public TShippingType findPreciseShippingType(String code, String name) throws Exception;

	/**
	 * 查询运输方式档案
	 * 
	 * @param code
	 *            运输方式编码
	 * @param name
	 *            关键字（运输方式名称）
	 * @param pageNo
	 * @param pageSize
	 * @throws Exception
	 */
	public List<TShippingType> findShippingType(String code, String name, int pageNo, int pageSize)
			throws Exception;

	/**
	 * Total count paired with the paged findShippingType, taking the same code and
	 * name.
	 */
	public int findShippingTypeCount(String code, String name) throws Exception;

	/**
	 * Looks up one shipping-type-ledger link row by its own primary key.
	 */
	public TShippingTypeLedger findShippingTypeLedger(Integer id) throws Exception;

	/**
	 * 将运输方式关联的账套信息进行转换
	 * 
	 * @param id
	 * @param list
	 * @return
	 * @throws Exception
	 */
	public TShippingTypeLedger converterShippingTypeLedger(Integer id, List<TShippingTypeLedger> list)
			throws Exception;

	/**
	 * 查询运输方式
	 * 
	 * @param ledger
	 *            账套
	 * @param code
	 *            运输方式编码
	 * @param name
	 *            关键字（名称）
	 * @param shippingTypeIsNull
	 *            是否只查询未关联运输方式的账套记录（true：只查询账套下未关联运输方式的；false：不按是否关联过滤）
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public List<TShippingTypeLedger> findShippingTypeLedger(String ledger, String code, String name,
			boolean shippingTypeIsNull, int pageNo, int pageSize) throws Exception;

	/**
	 * Total count paired with the paged findShippingTypeLedger; callers pass the same filters and
	 * shippingTypeIsNull flag.
	 */
	public int findShippingTypeLedgerCount(String ledger, String code, String name, boolean shippingTypeIsNull)
			throws Exception;

	/**
	 * 删除运输方式档案
	 * 
	 * @param shippingTypeId
	 *            主键
	 * @param shippingTypeLedgerId
	 *            运输方式关联账套表主键
	 * @return
	 * @throws Exception
	 */
	public boolean delShippingType(Integer shippingTypeId, Integer shippingTypeLedgerId) throws Exception;

	/**
	 * 保存或修改运输方式
	 * 
	 * @param shippingType
	 *            运输方式
	 * @param shippingTypeLedgerIds
	 *            运输方式关联账套表主键
	 * @throws Exception
	 */
	public void saveOrUpdate(TShippingType shippingType, String[] shippingTypeLedgerIds) throws Exception;

	/**
	 * 批量更新运输方式关联（账套）
	 * 
	 * @param list
	 * @throws Exception
	 */
	public void updateShippingTypeLedger(List<TShippingTypeLedger> list) throws Exception;

	/**
	 * Looks up a department by its primary key.
	 */
	public TDepartment findDepartment(Integer id) throws Exception;

	/**
	 * 精确查询部门
	 * 
	 * @param code
	 *            部门编码
	 * @param name
	 *            部门名称
	 * @return
	 * @throws Exception
	 */
	public TDepartment findPreciseDepartment(String code, String name) throws Exception;

	/**
	 * 查询部门档案
	 * 
	 * @param code
	 *            部门编码
	 * @param name
	 *            关键字（部门名称）
	 * @param pageNo
	 * @param pageSize
	 * @throws Exception
	 */
	public List<TDepartment> findDepartment(String code, String name, int pageNo, int pageSize)
			throws Exception;

	/**
	 * Total count paired with the paged findDepartment, taking the same code and name.
	 */
	public int findDepartmentCount(String code, String name) throws Exception;

	/**
	 * Looks up one department-ledger link row by its own primary key.
	 */
	public TDepartmentLedger findDepartmentLedger(Integer id) throws Exception;

	/**
	 * 换算将部门关联账套
	 * 
	 * @param id
	 * @param list
	 * @return
	 * @throws Exception
	 */
	public TDepartmentLedger converterDepartmentLedger(Integer id, List<TDepartmentLedger> list)
			throws Exception;

	/**
	 * 查询部门
	 * 
	 * @param ledger
	 *            账套
	 * @param code
	 *            部门编码
	 * @param name
	 *            关键字（名称）
	 * @param deptIsNull
	 *            是否只查询未关联部门的账套记录（true：只查询账套下未关联部门的；false：不按是否关联过滤）
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public List<TDepartmentLedger> findDepartmentLedger(String ledger, String code, String name, boolean deptIsNull,
			int pageNo, int pageSize) throws Exception;

	/**
	 * Total count paired with the paged findDepartmentLedger; callers pass the same filters and
	 * deptIsNull flag.
	 */
	public int findDepartmentLedgerCount(String ledger, String code, String name, boolean deptIsNull)
			throws Exception;

	/**
	 * 删除部门档案
	 * 
	 * @param departmentId
	 *            主键
	 * @param departmentLedgerId
	 *            部门关联账套表主键
	 * @return
	 * @throws Exception
	 */
	public boolean delDepartment(Integer departmentId, Integer departmentLedgerId) throws Exception;

	/**
	 * 保存或修改部门
	 * 
	 * @param department
	 *            部门
	 * @param departmentLedgerIds
	 *            部门关联账套表主键
	 * @throws Exception
	 */
	public void saveOrUpdate(TDepartment department, String[] departmentLedgerIds) throws Exception;

	/**
	 * 批量更新部门关联（账套）
	 * 
	 * @param list
	 * @throws Exception
	 */
	public void updateDepartmentLedger(List<TDepartmentLedger> list) throws Exception;

	/**
	 * Looks up a payment condition by its primary key.
	 */
	public TPayCondition findPayCondition(Integer id) throws Exception;

	/**
	 * 精确查询结算条件
	 * 
	 * @param code
	 *            结算条件编码
	 * @param name
	 *            结算条件名称
	 * @return
	 * @throws Exception
	 */
	public TPayCondition findPrecisePayCondition(String code, String name) throws Exception;

	/**
	 * 查询结算条件
	 * 
	 * @param code
	 *            结算条件编码
	 * @param name
	 *            关键字（结算条件名称）
	 * @param pageNo
	 * @param pageSize
	 * @throws Exception
	 */
	public List<TPayCondition> findPayCondition(String code, String name, int pageNo, int pageSize)
			throws Exception;

	/**
	 * Total count paired with the paged findPayCondition, taking the same code and
	 * name.
	 */
	public int findPayConditionCount(String code, String name) throws Exception;

	/**
	 * Looks up one payment-condition-ledger link row by its own primary key.
	 */
	public TPayConditionLedger findPayConditionLedger(Integer id) throws Exception;

	/**
	 * 将结算条件关联账套换算
	 * 
	 * @param id
	 * @param list
	 * @return
	 * @throws Exception
	 */
	public TPayConditionLedger converterPayConditionLedger(Integer id, List<TPayConditionLedger> list)
			throws Exception;

	/**
	 * 查询结算条件
	 * 
	 * @param ledger
	 *            账套
	 * @param code
	 *            结算条件编码
	 * @param name
	 *            关键字（名称）
	 * @param payConditionIsNull
	 *            是否只查询未关联结算条件的账套记录（true：只查询账套下未关联结算条件的；false：不按是否关联过滤）
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public List<TPayConditionLedger> findPayConditionLedger(String ledger, String code, String name,
			boolean payConditionIsNull, int pageNo, int pageSize) throws Exception;

	/**
	 * Total count paired with the paged findPayConditionLedger; callers pass the same filters and
	 * payConditionIsNull flag.
	 */
	public int findPayConditionLedgerCount(String ledger, String code, String name, boolean payConditionIsNull)
			throws Exception;

	/**
	 * 删除结算条件档案
	 * 
	 * @param payConditionId
	 *            主键
	 * @param payConditionLedgerId
	 *            结算条件关联账套表主键
	 * @return
	 * @throws Exception
	 */
	public boolean delPayCondition(Integer payConditionId, Integer payConditionLedgerId) throws Exception;

	/**
	 * 保存或修改结算条件
	 * 
	 * @param payCondition
	 *            结算条件
	 * @param payConditionLedgerIds
	 *            结算条件关联账套表主键
	 * @throws Exception
	 */
	public void saveOrUpdate(TPayCondition payCondition, String[] payConditionLedgerIds) throws Exception;

	/**
	 * 批量更新结算条件关联（账套）
	 * 
	 * @param list
	 * @throws Exception
	 */
	public void updatePayConditionLedger(List<TPayConditionLedger> list) throws Exception;

	/**
	 * Looks up a person by primary key. findPersonByLedgerAndCode looks up by ledger and code
	 * instead.
	 */
	public TPerson findPerson(Integer id) throws Exception;

	/**
	 * 精确查询个人
	 * 
	 * @param code
	 *            个人编码
	 * @param name
	 *            个人名称
	 * @return
	 * @throws Exception
	 */
	public TPerson findPrecisePerson(String code, String name) throws Exception;

	/**
	 * 查询个人档案
	 * 
	 * @param code
	 *            个人编码
	 * @param name
	 *            关键字（个人名称）
	 * @param pageNo
	 * @param pageSize
	 * @throws Exception
	 */
	public List<TPerson> findPerson(String code, String name, int pageNo, int pageSize) throws Exception;

	/**
	 * Total count paired with the paged findPerson, taking the same code and name.
	 */
	public int findPersonCount(String code, String name) throws Exception;

	/**
	 * Looks up one person-ledger link row by its own primary key.
	 */
	public TPersonLedger findPersonLedger(Integer id) throws Exception;

	/**
	 * 将个人关联账套换算
	 * 
	 * @param id
	 * @param list
	 * @return
	 * @throws Exception
	 */
	public TPersonLedger converterPersonLedger(Integer id, List<TPersonLedger> list) throws Exception;

	/**
	 * 查询个人
	 * 
	 * @param ledger
	 *            账套
	 * @param code
	 *            个人编码
	 * @param name
	 *            关键字（名称）
	 * @param personIsNull
	 *            是否只查询未关联个人的账套记录（true：只查询账套下未关联个人的；false：不按是否关联过滤）
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public List<TPersonLedger> findPersonLedger(String ledger, String code, String name, boolean personIsNull,
			int pageNo, int pageSize) throws Exception;

	/**
	 * Total count paired with the paged findPersonLedger; callers pass the same filters and
	 * personIsNull flag.
	 */
	public int findPersonLedgerCount(String ledger, String code, String name, boolean personIsNull) throws Exception;

	/**
	 * 删除个人档案
	 * 
	 * @param personId
	 *            主键
	 * @param personLedgerId
	 *            个人关联账套表主键
	 * @return
	 * @throws Exception
	 */
	public boolean delPerson(Integer personId, Integer personLedgerId) throws Exception;

	/**
	 * 保存或修改个人
	 * 
	 * @param person
	 *            个人
	 * @param personLedgerIds
	 *            个人关联账套表主键
	 * @throws Exception
	 */
	public void saveOrUpdate(TPerson person, String[] personLedgerIds) throws Exception;

	/**
	 * 批量更新个人关联（账套）
	 * 
	 * @param list
	 * @throws Exception
	 */
	public void updatePersonLedger(List<TPersonLedger> list) throws Exception;

	// 查询账套下的结算方式
	public List<TSettleTypeLedger> findSettleTypeLedger(String ledger, String code, String name, int pageNo,
			int pageSize) throws Exception;

	/**
	 * Total count paired with findSettleTypeLedger. Unlike the other ledger counts it takes no
	 * unlinked-only flag.
	 */
	public int findSettleTypeLedgerCount(String ledger, String code, String name) throws Exception;

	/**
	 * Pages through exchange rates whose ledger matches ledger.
	 */
	public List<TExchangeRate> findExchangeRate(String ledger, int pageNo, int pageSize) throws Exception;

	/**
	 * Total count paired with findExchangeRate for the same ledger.
	 */
	public int findExchangeRateCount(String ledger) throws Exception;

	/**
	 * Looks up a sale type by its primary key.
	 */
	public TSaleType findSaleType(Integer id) throws Exception;

	/**
	 * 精确查询销售类型
	 * 
	 * @param code
	 *            销售类型编码
	 * @param name
	 *            销售类型名称
	 * @return
	 * @throws Exception
	 */
	public TSaleType findPreciseSaleType(String code, String name) throws Exception;

	/**
	 * 查询销售类型档案
	 * 
	 * @param code
	 *            销售类型编码
	 * @param name
	 *            关键字（销售类型名称）
	 * @param pageNo
	 * @param pageSize
	 * @throws Exception
	 */
	public List<TSaleType> findSaleType(String code, String name, int pageNo, int pageSize) throws Exception;

	/**
	 * Total count paired with the paged findSaleType, taking the same code and name.
	 */
	public int findSaleTypeCount(String code, String name) throws Exception;

	/**
	 * Looks up one sale-type-ledger link row by its own primary key. No converter method is
	 * declared for sale types, unlike the other master data.
	 */
	public TSaleTypeLedger findSaleTypeLedger(Integer id) throws Exception;

	/**
	 * 查询销售类型
	 * 
	 * @param ledger
	 *            账套
	 * @param code
	 *            销售类型编码
	 * @param name
	 *            关键字（名称）
	 * @param saleTypeIsNull
	 *            是否只查询未关联销售类型的账套记录（true：只查询账套下未关联销售类型的；false：不按是否关联过滤）
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public List<TSaleTypeLedger> findSaleTypeLedger(String ledger, String code, String name, boolean saleTypeIsNull,
			int pageNo, int pageSize) throws Exception;

	/**
	 * Total count paired with the paged findSaleTypeLedger; callers pass the same filters and
	 * saleTypeIsNull flag.
	 */
	public int findSaleTypeLedgerCount(String ledger, String code, String name, boolean saleTypeIsNull) throws Exception;

	/**
	 * 删除销售类型档案
	 * 
	 * @param saleTypeId
	 *            主键
	 * @param saleTypeLedgerId
	 *            销售类型关联账套表主键
	 * @return
	 * @throws Exception
	 */
	public boolean delSaleType(Integer saleTypeId, Integer saleTypeLedgerId) throws Exception;

	/**
	 * 保存或修改销售类型
	 * 
	 * @param saleType
	 *            销售类型
	 * @param saleTypeLedgerIds
	 *            销售类型关联账套表主键
	 * @throws Exception
	 */
	public void saveOrUpdate(TSaleType saleType, String[] saleTypeLedgerIds) throws Exception;

	/**
	 * 批量更新销售类型关联（账套）
	 * 
	 * @param list
	 * @throws Exception
	 */
	public void updateSaleTypeLedger(List<TSaleTypeLedger> list) throws Exception;

	/**
	 * 根据主键查询存货分类档案
	 * 
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public TInventoryClass findInventoryClass(Integer id) throws Exception;

	/**
	 * 精确查询存货分类
	 */
	public TInventoryClass findPreciseInventoryClass(String code, String name) throws Exception;

	/**
	 * 查询存货分类档案
	 */
	public List<TInventoryClass> findInventoryClass(String code, String name, int pageNo, int pageSize)
			throws Exception;

	/**
	 * Total count paired with the paged findInventoryClass, taking the same code and
	 * name.
	 */
	public int findInventoryClassCount(String code, String name) throws Exception;

	/**
	 * 根据存货分类关联账套表的主键查询
	 * 
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public TInventoryClassLedger findInventoryClassLedger(Integer id) throws Exception;

	/**
	 * 分页及条件查存货分类
	 * 
	 * @param ledger
	 *            账套
	 * @param code
	 *            存货分类编码
	 * @param name
	 *            关键字（名称）
	 * @param inventoryClassIsNull
	 *            是否只查询未关联存货分类的账套记录（true：只查询账套下未关联存货分类的；false：不按是否关联过滤）
	 * @param pageNo
	 * @param pageSize
	 */
	public List<TInventoryClassLedger> findInventoryClassLedger(String ledger, String code, String name,
			boolean inventoryClassIsNull, int pageNo, int pageSize) throws Exception;

	/**
	 * Total count paired with the paged findInventoryClassLedger; callers pass the same filters
	 * and inventoryClassIsNull flag.
	 */
	public int findInventoryClassLedgerCount(String ledger, String code, String name, boolean inventoryClassIsNull)
			throws Exception;

	/**
	 * 删除存货分类档案
	 * 
	 * @param inventoryClassId
	 *            主键
	 * @param inventoryClassLedgerId
	 *            存货分类关联账套表主键
	 * @return
	 * @throws Exception
	 */
	public boolean delInventoryClass(Integer inventoryClassId, Integer inventoryClassLedgerId) throws Exception;

	/**
	 * 保存或修改存货分类
	 * 
	 * @param inventoryClass
	 *            存货分类
	 * @param inventoryClassLedgerIds
	 *            存货分类关联账套表主键
	 * @throws Exception
	 */
	public void saveOrUpdate(TInventoryClass inventoryClass, String[] inventoryClassLedgerIds) throws Exception;

	/**
	 * 批量更新存货分类关联（账套）
	 * 
	 * @param list
	 * @throws Exception
	 */
	public void updateInventoryClassLedger(List<TInventoryClassLedger> list) throws Exception;

	/**
	 * 批量更新存货分类级别
	 * 
	 * @param list
	 * @return
	 * @throws Exception
	 */
	public boolean updateInventoryClassLevel(List<TInventoryClass> list) throws Exception;
}
