/*
 * Manages master data records (currency, shipping type, department, pay condition, person, sale
 * type, inventory class) and the per-ledger link rows that bind each record to a ledger, all
 * persisted through one BaseDataDao. Query methods mostly pass straight through to the DAO,
 * narrowing counts to int and reducing exact-match lists to their first element. Save methods copy
 * editable fields onto the stored entity or a new one, clear its delete flag, and rebind the
 * chosen link rows to it before a single saveOrUpdate call. Delete methods first count references
 * from transactional entities and refuse when any exist. Otherwise they soft-delete the master
 * record when it holds fewer than two links (inventory classes must also have no sub-classes) and
 * then detach the link row. The DAO must be injected through the setter before any other method is
 * called.
 */
package com.braverel.service.impl;

import com.braverel.db.dao.BaseDataDao;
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
import com.braverel.service.IBaseDataService;
import com.braverel.share.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 基础数据业务逻辑实现类
 *
 */
public class BaseDataServiceImpl implements IBaseDataService {

	/**
	 * 基础数据数据访问组件
	 */
	private BaseDataDao baseDataDao;
	
	/**
	 * 设置基础数据数据访问组件
	 * @param baseDataDao  基础数据数据访问组件
	 */
	public void setBaseDataDao(BaseDataDao baseDataDao) {
		// Setter injection: every other method dereferences this field without a null check, so
		// any call made before it is set ends in a NullPointerException.
		this.baseDataDao = baseDataDao;
	}

	/*
	 * (non-Javadoc)
	 * @seecom.braverel.service.IBaseDataService#findLedger(java.lang.String, int,
	 * int)
	 */
	@Override
	public List<TLedger> findLedger(String ledger,int pageNo,int pageSize)throws Exception{
		// Paging arguments pass through unchanged; how they are interpreted, including the -1
		// values used elsewhere in this class, is up to the DAO.
		return baseDataDao.findLedger(ledger,pageNo,pageSize);
	}
	/*
	 * (non-Javadoc)
	 * @see com.braverel.service.IBaseDataService#findLedger(java.lang.String)
	 */
	@Override
	public TLedger findLedger(String ledger)throws Exception{
		// Exact lookup by ledger value: the DAO returns a list and only its first entry is used,
		// so further matches are ignored in whatever order the DAO returns them.
		List<TLedger> list = baseDataDao.findLedger(ledger);
		if(list == null || list.isEmpty()){
			return null;
		}
		return list.get(0);
	}
	/*
	 * (non-Javadoc)
	 * @see com.braverel.service.IBaseDataService#findLedgerCount(java.lang.String)
	 */
	@Override
	public int findLedgerCount(String ledger)throws Exception{
		// The DAO's boxed count is narrowed with intValue(); a null result from the DAO would
		// throw here rather than read as zero.
		return baseDataDao.findLedgerCount(ledger).intValue();
	}
	/**
	 * A null argument is ignored silently; otherwise the DAO decides whether the row is inserted
	 * or updated.
	 */
	@Override
	public void saveLedger(TLedger ledger)throws Exception{
		if(ledger == null){
			return;
		}
		baseDataDao.saveOrUpdate(ledger);
	}
	/**
	 * 查询级次是否存在子级次
	 * @param className  实体类名
	 * @param propertyName  字段名
	 * @param propertyValue  字段值
	 * @param ledger  级次
	 * @return  存在的个数，0表示不存在
	 * @throws Exception
	 */
	private int findObjectCount(String className,String propertyName,Integer propertyValue,String ledger)throws Exception{
		// Reference counter behind the del* methods. It counts rows of the named entity whose
		// named property holds the given id, with the ledger argument passed through. Some callers
		// pass null for it and others the link's ledger, and each del* method blocks on any
		// non-zero total.
		return baseDataDao.findObjectCount(className, propertyName, propertyValue, ledger).intValue();
	}
	/**
	 * 查询级次是否存在子级次
	 * @param className  实体类名
	 * @param propertyName  字段名
	 * @param propertyValue  字段值
	 * @param ledger  级次
	 * @return  存在的个数，0表示不存在
	 * @throws Exception
	 */
	private int findStringCount(String className,String propertyName,String propertyValue,String ledger)throws Exception{
		// String-valued twin of findObjectCount. delDepartment uses it to match person links by
		// department code instead of by a numeric id.
		return baseDataDao.findStringCount(className, propertyName, propertyValue, ledger).intValue();
	}
	
	@Override
	public TCurrency findCurrency(Integer id)throws Exception{
		return baseDataDao.findCurrency(id);
	}
	
	/**
	 * Code and name filters and paging go straight to the DAO. findCurrencyCount takes the same
	 * two filters, so it gives the total that matches this paged list.
	 */
	@Override
	public List<TCurrency> findCurrency(String code, String name,int pageNo,int pageSize) throws Exception {
		return baseDataDao.findCurrency(code, name,pageNo,pageSize);
	}
	
	@Override
	public int findCurrencyCount(String code, String name) throws Exception {
		return baseDataDao.findCurrencyCount(code, name).intValue();
	}
	/**
	 * Link rows are read through the generic findLedger(id, entityName) and cast. The entity name
	 * string decides what the DAO loads, so a mismatched name would surface as a
	 * ClassCastException here.
	 */
	@Override
	public TCurrencyLedger findCurrencyLedger(Integer id)throws Exception{
		return (TCurrencyLedger) baseDataDao.findLedger(id,"TCurrencyLedger");
	}
	/*
	 * (non-Javadoc)
	 * @see com.braverel.service.IBaseDataService#findCurrencyLedger(java.lang.
	 * String, java.lang.String, java.lang.String, boolean, int, int)
	 */
	@Override
	public List<TCurrencyLedger> findCurrencyLedger(String ledger, String code,
			String name, boolean currencyIsNull, int pageNo, int pageSize)
			throws Exception {
		// The save and update methods call this with null filters, currencyIsNull true and -1
		// paging to get the candidate link rows they resolve ids against.
		return baseDataDao.findCurrencyLedger(ledger, code, name, currencyIsNull, pageNo, pageSize);
	}
	/*
	 * (non-Javadoc)
	 * @see com.braverel.service.IBaseDataService#findCurrencyLedgerCount(java
	 * .lang.String, java.lang.String, java.lang.String, boolean)
	 */
	@Override
	public int findCurrencyLedgerCount(String ledger, String code, String name,
			boolean currencyIsNull) throws Exception {
		// Counting goes through the generic findLedgerCount, which receives the link and master
		// entity names as strings instead of using a currency-specific DAO method.
		return baseDataDao.findLedgerCount(ledger, code, name, currencyIsNull, "TCurrencyLedger", "TCurrency").intValue();
	}
	/**
	 * Returns false without changes when the currency or link is missing, the link is already
	 * unbound, or any reference count is positive; returns true only after the link has been
	 * detached.
	 */
	@Override
	public boolean delCurrency(Integer currencyId, Integer currencyLedgerId) throws Exception {
		TCurrency currency = findCurrency(currencyId);
		// A missing currency stops the method before any link or count query is run.
		if(currency == null){
			return false;
		}
		TCurrencyLedger currencyLedger = this.findCurrencyLedger(currencyLedgerId);
		// A link that already has no currency counts as nothing to detach and also yields false.
		if(currencyLedger == null || currencyLedger.getTCurrency() == null){
			return false;
		}
		//判断级次是否可以中断关联关系
		int applyPayCreditCun = this.findObjectCount("TApplyPayCredit", "TCurrency", currencyLedger.getTCurrency().getId(), null);
		int checkSheetCun = this.findObjectCount("TCheckSheet", "TCurrency", currencyLedger.getTCurrency().getId(), null);
		int customerDetailOneCun = this.findObjectCount("TCustomerDetail", "TCurrency", currencyLedger.getTCurrency().getId(), null);
		int customerDetailTwoCun = this.findObjectCount("TCustomerDetail", "capitalCurrency", currencyLedger.getTCurrency().getId(), null);
		int customerLedgerCun = this.findObjectCount("TCustomerLedger", "TCurrency", currencyLedger.getTCurrency().getId(), currencyLedger.getLedger());
		int customerOrderCun = this.findObjectCount("TCustomerOrder", "TCurrency", currencyLedger.getTCurrency().getId(), null);
		int orderCun = this.findObjectCount("TOrder", "TCurrency", currencyLedger.getTCurrency().getId(),currencyLedger.getLedger());
		int dispatchCun = this.findObjectCount("TDispatch", "TCurrency", currencyLedger.getTCurrency().getId(), currencyLedger.getLedger());
		// Exchange rates are matched on the link row's own id rather than the currency id, since
		// the property queried here is TCurrencyLedger.
		int exchangeRateCun = this.findObjectCount("TExchangeRate", "TCurrencyLedger", currencyLedger.getId(), currencyLedger.getLedger());
		int inquiryCun = this.findObjectCount("TInquiry", "TCurrency", currencyLedger.getTCurrency().getId(), null);
		int quotationCun = this.findObjectCount("TQuotation", "TCurrency", currencyLedger.getTCurrency().getId(), null);
		int trsCun = this.findObjectCount("TTransactionRecords", "TCurrency", currencyLedger.getTCurrency().getId(), currencyLedger.getLedger());
		int vpaymentCun = this.findObjectCount("VPayment", "TCurrency", currencyLedger.getTCurrency().getId(), null);
		// Only the sum matters: a single reference anywhere, such as one order, makes the total 1
		// and blocks the detach.
		if((applyPayCreditCun + checkSheetCun + customerDetailOneCun + customerDetailTwoCun + customerLedgerCun + customerOrderCun + orderCun +
				dispatchCun + exchangeRateCun + inquiryCun + quotationCun + trsCun + vpaymentCun) > 0){
			return false;
		}
		//中断级次
		if(currency.getCls() != null && currency.getCls().size() < 2){
			currency.setIsDelete((byte) 1);
			baseDataDao.update(currency);
		}
		// The link is detached whether or not the currency was flagged, so the link row stays in
		// place but no longer points at any currency.
		currencyLedger.setTCurrency(null);
		baseDataDao.update(currencyLedger);
		return true;
	}
	/**
	 * Upsert of a currency and its ledger bindings; it does nothing when the currency or the id
	 * array is null or empty. The stored currency is reused when currency.getId() finds one,
	 * otherwise a new TCurrency is filled. Either way the delete flag is reset to 0, so saving
	 * revives a soft-deleted currency.
	 */
	@Override
	public void saveOrUpdate(TCurrency currency,String[] currencyLedgerIds)throws Exception{
		if(currency == null || currencyLedgerIds == null || currencyLedgerIds.length < 1){
			return;
		}
		TCurrency _currency = findCurrency(currency.getId());
		if(_currency == null){
			_currency = new TCurrency();
		}
		_currency.setCode(currency.getCode());
		_currency.setCurrencyName(currency.getCurrencyName());
		_currency.setDiscountType(currency.getDiscountType());
		_currency.setIsForeign(currency.getIsForeign());
		// Exchange rate and order collections are replaced by the caller's collections as they
		// are, not merged with the stored ones.
		_currency.setTExchangeRates(currency.getTExchangeRates());
		_currency.setTOrders(currency.getTOrders());
		_currency.setIsDelete((byte) 0);
		Set<TCurrencyLedger> currencyLedgerSet = new HashSet<TCurrencyLedger>();
		// Candidate links are loaded once with null filters, currencyIsNull true and -1 paging.
		// Each requested id is then resolved in memory against this list, so an id absent from it
		// is skipped without error.
		List<TCurrencyLedger> oldList = findCurrencyLedger(null, null, null, true, -1, -1);
		TCurrencyLedger currencyLedger;
		for(String id:currencyLedgerIds){
			if(StringUtil.isEmpty(id)){
				continue;
			}
			// Integer.parseInt throws NumberFormatException for a non-numeric id, leaving the
			// method before saveOrUpdate is reached; blank ids were already skipped just above.
			currencyLedger = converterCurrencyLedger(Integer.parseInt(id), oldList);
			if(currencyLedger == null){
				continue;
			}
			// The link side is pointed at the currency as well as collected into the currency's
			// set, so both ends of the association carry the binding when saved.
			currencyLedger.setTCurrency(_currency);
			currencyLedgerSet.add(currencyLedger);
		}
		// The new set replaces the currency's previous links. For example, ids {"3", "", "9"} with
		// 9 absent from oldList yields a set holding only link 3.
		_currency.setCls(currencyLedgerSet);
		baseDataDao.saveOrUpdate(_currency);
	}
	/**
	 * Rebinds stored link rows to the currencies carried on the incoming objects. Entries that are
	 * null or carry no currency are skipped, so this method never unbinds a link. Ids are resolved
	 * against the same candidate list the save uses, and unknown ids are skipped.
	 */
	@Override
	public void updateCurrencyLedger(List<TCurrencyLedger> list)throws Exception{
		if(list == null || list.isEmpty()){
			return;
		}
		List<TCurrencyLedger> currencyLedgerList = new ArrayList<TCurrencyLedger>();
		List<TCurrencyLedger> oldList = findCurrencyLedger(null, null, null, true, -1, -1);
		TCurrencyLedger _currencyLedger;
		for(TCurrencyLedger currencyLedger:list){
			if(currencyLedger == null || currencyLedger.getTCurrency() == null){
				continue;
			}
			_currencyLedger = converterCurrencyLedger(currencyLedger.getId(), oldList);
			if(_currencyLedger == null){
				continue;
			}
			_currencyLedger.setTCurrency(currencyLedger.getTCurrency());
			currencyLedgerList.add(_currencyLedger);
		}
		if(currencyLedgerList == null || currencyLedgerList.isEmpty()){
			return;
		}
		// One batch write for all matched links; when nothing matched, the method has already
		// returned without touching the DAO.
		baseDataDao.saveOrUpdateAll(currencyLedgerList);
	}
	
	/**
	 * Linear search by id over an already loaded list, skipping null entries and returning the
	 * first match. It returns null for a null id, a null or empty list, or no match.
	 * Integer.equals is used because == on boxed Integers compares references.
	 */
	@Override
	public TCurrencyLedger converterCurrencyLedger(Integer id,List<TCurrencyLedger> list)throws Exception{
		if(id == null || list == null || list.isEmpty()){
			return null;
		}
		for(TCurrencyLedger currencyLedger:list){
			if(currencyLedger == null){
				continue;
			}
			if(id.equals(currencyLedger.getId())){
				return currencyLedger;
			}
		}
		return null;
	}
	
	
	/**
	 * Both code and name must be non-empty by StringUtil.isEmpty, or null is returned without a
	 * query; among several exact matches only the first is returned.
	 */
	@Override
	public TCurrency findPreciseCurrency(String code, String name)throws Exception{
		if(StringUtil.isEmpty(name) || StringUtil.isEmpty(code)){
			return null;
		}
		List<TCurrency> list = baseDataDao.findPreciseCurrency(code, name);
		if(list == null || list.isEmpty()){
			return null;
		}
		return list.get(0);
	}
	
	@Override
	public TShippingType findShippingType(Integer id)throws Exception{
		return baseDataDao.findShippingType(id);
	}
	@Override
	public TShippingType findPreciseShippingType(String code, String name)throws Exception{
		if(StringUtil.isEmpty(name) || StringUtil.isEmpty(code)){
			return null;
		}
		List<TShippingType> list = baseDataDao.findPreciseShippingType(code, name);
		if(list == null || list.isEmpty()){
			return null;
		}
		return list.get(0);
	}
	
	@Override
	public List<TShippingType> findShippingType(String code, String name,int pageNo,int pageSize)throws Exception{
		return baseDataDao.findShippingType(code, name,pageNo,pageSize);
	}
	@Override
	public int findShippingTypeCount(String code, String name) throws Exception {
		return baseDataDao.findShippingTypeCount(code, name).intValue();
	}
	@Override
	public TShippingTypeLedger findShippingTypeLedger(Integer id)throws Exception{
		// Same generic lookup and cast as for currency links, keyed by the TShippingTypeLedger
		// entity name.
		return (TShippingTypeLedger) baseDataDao.findLedger(id, "TShippingTypeLedger");
	}
	@Override
	public List<TShippingTypeLedger> findShippingTypeLedger(String ledger,
			String code, String name, boolean shippingTypeIsNull, int pageNo,
			int pageSize) throws Exception {
		return baseDataDao.findShippingTypeLedger(ledger, code, name, shippingTypeIsNull, pageNo, pageSize);
	}
	@Override
	public int findShippingTypeLedgerCount(String ledger, String code,
			String name, boolean shippingTypeIsNull) throws Exception {
		return baseDataDao.findLedgerCount(ledger, code, name, shippingTypeIsNull, "TShippingTypeLedger", "TShippingType").intValue();
	}
	/**
	 * Same gate-then-detach flow as delCurrency, with six reference checks keyed on the link's
	 * getShipTypeId() instead of the shipping type object's id. Customer ledgers, orders and
	 * dispatches receive the link's ledger, and the other three pass null.
	 */
	@Override
	public boolean delShippingType(Integer shippingTypeId,Integer shippingTypeLedgerId)throws Exception{
		TShippingType shippingType = findShippingType(shippingTypeId);
		if(shippingType == null){
			return false;
		}
		TShippingTypeLedger shippingTypeLedger = findShippingTypeLedger(shippingTypeLedgerId);
		if(shippingTypeLedger == null || shippingTypeLedger.getTShippingType() == null){
			return false;
		}
		//判断级次是否可以中断关联关系
		int customerLedgerCun = this.findObjectCount("TCustomerLedger", "TShippingType", shippingTypeLedger.getShipTypeId(), shippingTypeLedger.getLedger());
		int customerOrderCun = this.findObjectCount("TCustomerOrder", "TShippingType", shippingTypeLedger.getShipTypeId(), null);
		int orderCun = this.findObjectCount("TOrder", "TShippingType", shippingTypeLedger.getShipTypeId(),shippingTypeLedger.getLedger());
		int dispatchCun = this.findObjectCount("TDispatch", "TShippingType", shippingTypeLedger.getShipTypeId(), shippingTypeLedger.getLedger());
		int inquiryCun = this.findObjectCount("TInquiry", "TShippingType", shippingTypeLedger.getShipTypeId(), null);
		int quotationCun = this.findObjectCount("TQuotation", "TShippingType", shippingTypeLedger.getShipTypeId(), null);
		if((customerLedgerCun + customerOrderCun + orderCun + dispatchCun + inquiryCun + quotationCun) > 0){
			return false;
		}
		//中断级次
		if(shippingType.getStls() != null && shippingType.getStls().size() < 2){
			shippingType.setIsDelete((byte) 1);
			baseDataDao.update(shippingType);
		}
		shippingTypeLedger.setTShippingType(null);
		baseDataDao.update(shippingTypeLedger);
		return true;
		
	}
	/**
	 * Only a null shippingType returns early here. An empty id array still saves the shipping
	 * type, with an empty link set that replaces its previous links.
	 */
	@Override
	public void saveOrUpdate(TShippingType shippingType,
			String[] shippingTypeLedgerIds) throws Exception {
		if(shippingType == null){
			return;
		}
		TShippingType _shippingType = findShippingType(shippingType.getId());
		if(_shippingType == null){
			_shippingType = new TShippingType();
		}
		_shippingType.setShippingCode(shippingType.getShippingCode());
		_shippingType.setShippingEnName(shippingType.getShippingEnName());
		_shippingType.setShippingName(shippingType.getShippingName());
		_shippingType.setTOrders(shippingType.getTOrders());
		_shippingType.setIsDelete((byte) 0);
		Set<TShippingTypeLedger> shippingTypeLedgerSet = new HashSet<TShippingTypeLedger>();
		// As in the currency save, candidate links come from a single query and ids are matched in
		// memory through converterShippingTypeLedger.
		List<TShippingTypeLedger> oldList = findShippingTypeLedger(null, null, null, true, -1, -1);
		TShippingTypeLedger shippingTypeLedger;
		for(String id:shippingTypeLedgerIds){
			if(StringUtil.isEmpty(id)){
				continue;
			}
			shippingTypeLedger = converterShippingTypeLedger(Integer.parseInt(id), oldList);
			if(shippingTypeLedger == null){
				continue;
			}
			shippingTypeLedger.setTShippingType(_shippingType);
			shippingTypeLedgerSet.add(shippingTypeLedger);
		}
		// The saved shipping type ends up bound to exactly the links resolved above; links it held
		// before and not listed are dropped from its set.
		_shippingType.setStls(shippingTypeLedgerSet);
		baseDataDao.saveOrUpdate(_shippingType);
	}
	/**
	 * Mirrors updateCurrencyLedger: it copies each incoming shipping type reference onto the
	 * matching stored link and writes all matches in one batch, skipping entries without a
	 * shipping type.
	 */
	@Override
	public void updateShippingTypeLedger(List<TShippingTypeLedger> list)
			throws Exception {
		if(list == null || list.isEmpty()){
			return;
		}
		List<TShippingTypeLedger> shippingTypeLedgerList = new ArrayList<TShippingTypeLedger>();
		List<TShippingTypeLedger> oldList = findShippingTypeLedger(null, null, null, true, -1, -1);
		TShippingTypeLedger _shippingTypeLedger;
		for(TShippingTypeLedger shippingTypeLedger:list){
			if(shippingTypeLedger == null || shippingTypeLedger.getTShippingType() == null){
				continue;
			}
			_shippingTypeLedger = converterShippingTypeLedger(shippingTypeLedger.getId(), oldList);
			if(_shippingTypeLedger == null){
				continue;
			}
			_shippingTypeLedger.setTShippingType(shippingTypeLedger.getTShippingType());
			shippingTypeLedgerList.add(_shippingTypeLedger);
		}
		if(shippingTypeLedgerList == null || shippingTypeLedgerList.isEmpty()){
			return;
		}
		baseDataDao.saveOrUpdateAll(shippingTypeLedgerList);
	}
	/**
	 * Linear id search with the same rules as converterCurrencyLedger: null entries are skipped,
	 * the first match wins, and any miss yields null.
	 */
	@Override
	public TShippingTypeLedger converterShippingTypeLedger(Integer id,
			List<TShippingTypeLedger> list) throws Exception {
		if(id == null || list == null || list.isEmpty()){
			return null;
		}
		for(TShippingTypeLedger shippingTypeLedger:list){
			if(shippingTypeLedger == null){
				continue;
			}
			if(id.equals(shippingTypeLedger.getId())){
				return shippingTypeLedger;
			}
		}
		return null;
	}
	
	@Override
	public TDepartment findDepartment(Integer id)throws Exception{
		return baseDataDao.findDepartment(id);
	}
	/**
	 * Exact lookup requiring both code and name; only the first of several matches is returned.
	 */
	@Override
	public TDepartment findPreciseDepartment(String code, String name)throws Exception{
		if(StringUtil.isEmpty(name) || StringUtil.isEmpty(code)){
			return null;
		}
		List<TDepartment> list = baseDataDao.findPreciseDepartment(code, name);
		if(list == null || list.isEmpty()){
			return null;
		}
		return list.get(0);
	}
	
	@Override
	public List<TDepartment> findDepartment(String code, String name,int pageNo,int pageSize)throws Exception{
		return baseDataDao.findDepartment(code, name,pageNo,pageSize);
	}
	@Override
	public int findDepartmentCount(String code, String name) throws Exception {
		return baseDataDao.findDepartmentCount(code, name).intValue();
	}
	@Override
	public TDepartmentLedger findDepartmentLedger(Integer id) throws Exception {
		// Generic link lookup by id, cast to the department link type named in the string.
		return (TDepartmentLedger) baseDataDao.findLedger(id, "TDepartmentLedger");
	}
	/**
	 * Linear id search over a preloaded list; null id, empty list or no match gives null.
	 */
	@Override
	public TDepartmentLedger converterDepartmentLedger(Integer id,
			List<TDepartmentLedger> list) throws Exception {
		if(id == null || list == null || list.isEmpty()){
			return null;
		}
		for(TDepartmentLedger departmentLedger:list){
			if(departmentLedger == null){
				continue;
			}
			if(id.equals(departmentLedger.getId())){
				return departmentLedger;
			}
		}
		return null;
	}
	@Override
	public List<TDepartmentLedger> findDepartmentLedger(String ledger,
			String code, String name, boolean deptIsNull, int pageNo,
			int pageSize) throws Exception {
		return baseDataDao.findDepartmentLedger(ledger, code, name, deptIsNull, pageNo, pageSize);
	}
	@Override
	public int findDepartmentLedgerCount(String ledger, String code,
			String name, boolean deptIsNull) throws Exception {
		// Generic count keyed by the department link and master entity names; deptIsNull is
		// forwarded as the filter flag.
		return baseDataDao.findLedgerCount(ledger, code, name, deptIsNull, "TDepartmentLedger", "TDepartment").intValue();
	}
	/**
	 * Blocks the detach when person links carry this link's department code, matched as a string
	 * through findStringCount, or when orders or dispatches reference getDepartmentId(). All three
	 * checks receive the link's ledger.
	 */
	@Override
	public boolean delDepartment(Integer departmentId, Integer departmentLedgerId) throws Exception {
		TDepartment department = findDepartment(departmentId);
		if(department == null){
			return false;
		}
		TDepartmentLedger departmentLedger = findDepartmentLedger(departmentLedgerId);
		if(departmentLedger == null || departmentLedger.getTDepartment() == null){
			return false;
		}
		//判断级次是否可以中断关联关系
		int personCun = this.findStringCount("TPersonLedger", "departmentCode", departmentLedger.getCode(),departmentLedger.getLedger());
		int orderCun = this.findObjectCount("TOrder", "TDepartment", departmentLedger.getDepartmentId(), departmentLedger.getLedger());
		int dispatchCun = this.findObjectCount("TDispatch", "TDepartment", departmentLedger.getDepartmentId(), departmentLedger.getLedger());
		if((personCun + orderCun + dispatchCun)> 0){
			//此级次不能中断更新
			return false;
		}
		//中断级次
		if(department.getDls() != null && department.getDls().size() < 2){
			department.setIsDelete((byte) 1);
			baseDataDao.update(department);
		}
		departmentLedger.setTDepartment(null);
		baseDataDao.update(departmentLedger);
		return true;
	}
	/**
	 * Copies contact fields, level, isFinal and the order and person collections, which replace
	 * the stored ones, then rebinds links as the currency save does. Null or empty inputs return
	 * without saving.
	 */
	@Override
	public void saveOrUpdate(TDepartment department,String[] departmentLedgerIds)throws Exception{
		if(department == null || departmentLedgerIds == null || departmentLedgerIds.length < 1){
			return;
		}
		TDepartment _department = findDepartment(department.getId());
		if(_department == null){
			_department = new TDepartment();
		}
		_department.setAddress(department.getAddress());
		_department.setDepartmentCode(department.getDepartmentCode());
		_department.setDepartmentName(department.getDepartmentName());
		_department.setEmail(department.getEmail());
		_department.setFax(department.getFax());
		_department.setIsFinal(department.getIsFinal());
		_department.setLevel(department.getLevel());
		_department.setPhone(department.getPhone());
		_department.setPostCode(department.getPostCode());
		_department.setTOrders(department.getTOrders());
		_department.setTPersons(department.getTPersons());
		_department.setIsDelete((byte) 0);
		Set<TDepartmentLedger> departmentLedgerSet = new HashSet<TDepartmentLedger>();
		// Candidate department links are loaded once, and each requested id is resolved against
		// them in memory.
		List<TDepartmentLedger> oldList = findDepartmentLedger(null, null, null, true, -1, -1);
		TDepartmentLedger departmentLedger;
		for(String id:departmentLedgerIds){
			if(StringUtil.isEmpty(id)){
				continue;
			}
			// A non-numeric id string throws NumberFormatException here, before the department is
			// saved.
			departmentLedger = converterDepartmentLedger(Integer.parseInt(id), oldList);
			if(departmentLedger == null){
				continue;
			}
			departmentLedger.setTDepartment(_department);
			departmentLedgerSet.add(departmentLedger);
		}
		_department.setDls(departmentLedgerSet);
		baseDataDao.saveOrUpdate(_department);
	}
	/**
	 * Rebinds stored department links to the departments given on incoming entries. Null entries
	 * and entries without a department are skipped, and nothing is written when no id matched.
	 */
	@Override
	public void updateDepartmentLedger(List<TDepartmentLedger> list)throws Exception{
		if(list == null || list.isEmpty()){
			return;
		}
		List<TDepartmentLedger> departmentLedgerList = new ArrayList<TDepartmentLedger>();
		List<TDepartmentLedger> oldList = findDepartmentLedger(null, null, null, true, -1, -1);
		TDepartmentLedger _departmentLedger;
		for(TDepartmentLedger departmentLedger:list){
			if(departmentLedger == null || departmentLedger.getTDepartment() == null){
				continue;
			}
			_departmentLedger = converterDepartmentLedger(departmentLedger.getId(), oldList);
			if(_departmentLedger == null){
				continue;
			}
			_departmentLedger.setTDepartment(departmentLedger.getTDepartment());
			departmentLedgerList.add(_departmentLedger);
		}
		if(departmentLedgerList == null || departmentLedgerList.isEmpty()){
			return;
		}
		baseDataDao.saveOrUpdateAll(departmentLedgerList);
	}
	
	@Override
	public TPayCondition findPayCondition(Integer id)throws Exception{
		return baseDataDao.findPayCondition(id);
	}
	/**
	 * Exact pay condition lookup; empty code or name short-circuits to null without calling the
	 * DAO.
	 */
	@Override
	public TPayCondition findPrecisePayCondition(String code, String name)throws Exception{
		if(StringUtil.isEmpty(name) || StringUtil.isEmpty(code)){
			return null;
		}
		List<TPayCondition> list = baseDataDao.findPrecisePayCondition(code, name);
		if(list == null || list.isEmpty()){
			return null;
		}
		return list.get(0);
	}
	
	@Override
	public List<TPayCondition> findPayCondition(String code, String name,int pageNo,int pageSize) throws Exception {
		return baseDataDao.findPayCondition(code, name,pageNo,pageSize);
	}
	@Override
	public int findPayConditionCount(String code, String name) throws Exception {
		return baseDataDao.findPayConditionCount(code, name).intValue();
	}
	@Override
	public TPayConditionLedger findPayConditionLedger(Integer id)throws Exception {
		// Generic link lookup by id, cast to TPayConditionLedger.
		return (TPayConditionLedger) baseDataDao.findLedger(id, "TPayConditionLedger");
	}
	@Override
	public TPayConditionLedger converterPayConditionLedger(Integer id,
			List<TPayConditionLedger> list) throws Exception {
		if(id == null || list == null || list.isEmpty()){
			return null;
		}
		for(TPayConditionLedger payConditionLedger:list){
			if(payConditionLedger == null){
				continue;
			}
			if(id.equals(payConditionLedger.getId())){
				return payConditionLedger;
			}
		}
		return null;
	}
	@Override
	public List<TPayConditionLedger> findPayConditionLedger(String ledger,
			String code, String name, boolean payConditionIsNull, int pageNo,
			int pageSize) throws Exception {
		return baseDataDao.findPayConditionLedger(ledger, code, name, payConditionIsNull, pageNo, pageSize);
	}
	@Override
	public int findPayConditionLedgerCount(String ledger, String code,
			String name, boolean payConditionIsNull) throws Exception {
		return baseDataDao.findLedgerCount(ledger, code, name, payConditionIsNull, "TPayConditionLedger", "TPayCondition").intValue();
	}
	/**
	 * Six reference checks keyed on getPayCoditionId(). Apply-pay credits and customer details
	 * pass null for the ledger, while customer ledgers, transaction records, orders and dispatches
	 * receive the link's ledger.
	 */
	@Override
	public boolean delPayCondition(Integer payConditionId, Integer payConditionLedgerId) throws Exception {
		TPayCondition payCondition = findPayCondition(payConditionId);
		if(payCondition == null){
			return false;
		}
		TPayConditionLedger payConditionLedger = findPayConditionLedger(payConditionLedgerId);
		if(payConditionLedger == null || payConditionLedger.getTPayCondition() == null){
			return false;
		}
		//判断级次是否可以中断关联关系
		int applyPayCreditCun = this.findObjectCount("TApplyPayCredit", "TPayCondition", payConditionLedger.getPayCoditionId(), null);
		int customerDetailCun =  this.findObjectCount("TCustomerDetail", "TPayCondition", payConditionLedger.getPayCoditionId(), null);
		int customerLedgerCun =  this.findObjectCount("TCustomerLedger", "TPayCondition", payConditionLedger.getPayCoditionId(), payConditionLedger.getLedger());
		int ttrCun =  this.findObjectCount("TTransactionRecords", "TPayCondition", payConditionLedger.getPayCoditionId(), payConditionLedger.getLedger());
		int orderCun = this.findObjectCount("TOrder", "TPayCondition", payConditionLedger.getPayCoditionId(), payConditionLedger.getLedger());
		int dispatchCun = this.findObjectCount("TDispatch", "TPayCondition", payConditionLedger.getPayCoditionId(), payConditionLedger.getLedger());
		if((orderCun + dispatchCun + applyPayCreditCun + customerDetailCun + customerLedgerCun + ttrCun)> 0){
			//此级次不能中断更新
			return false;
		}
		//中断级次
		if(payCondition.getPcls() != null && payCondition.getPcls().size() < 2){
			payCondition.setIsDelete((byte) 1);
			baseDataDao.update(payCondition);
		}
		payConditionLedger.setTPayCondition(null);
		baseDataDao.update(payConditionLedger);
		return true;
	}
	/**
	 * Copies credit period, common flag, code, name and orders, resets the delete flag, then
	 * rebinds the resolved links as the currency save does.
	 */
	@Override
	public void saveOrUpdate(TPayCondition payCondition,String[] payConditionLedgerIds)throws Exception{
		if(payCondition == null || payConditionLedgerIds == null || payConditionLedgerIds.length < 1){
			return;
		}
		TPayCondition _payCondition = findPayCondition(payCondition.getId());
		if(_payCondition == null){
			_payCondition = new TPayCondition();
		}
		_payCondition.setCreditPeriod(payCondition.getCreditPeriod());
		_payCondition.setIsCommon(payCondition.getIsCommon());
		_payCondition.setPayCode(payCondition.getPayCode());
		_payCondition.setPayName(payCondition.getPayName());
		_payCondition.setTOrders(payCondition.getTOrders());
		_payCondition.setIsDelete((byte) 0);
		Set<TPayConditionLedger> payConditionLedgerSet = new HashSet<TPayConditionLedger>();
		List<TPayConditionLedger> oldList = findPayConditionLedger(null, null, null, true, -1, -1);
		TPayConditionLedger payConditionLedger;
		for(String id:payConditionLedgerIds){
			if(StringUtil.isEmpty(id)){
				continue;
			}
			payConditionLedger = converterPayConditionLedger(Integer.parseInt(id), oldList);
			if(payConditionLedger == null){
				continue;
			}
			payConditionLedger.setTPayCondition(_payCondition);
			payConditionLedgerSet.add(payConditionLedger);
		}
		_payCondition.setPcls(payConditionLedgerSet);
		baseDataDao.saveOrUpdate(_payCondition);
	}
	/**
	 * Same rebinding pass as the other update*Ledger methods, resolving ids against the pay
	 * condition candidate list.
	 */
	@Override
	public void updatePayConditionLedger(List<TPayConditionLedger> list)throws Exception{
		if(list == null || list.isEmpty()){
			return;
		}
		List<TPayConditionLedger> payConditionLedgerList = new ArrayList<TPayConditionLedger>();
		List<TPayConditionLedger> oldList = findPayConditionLedger(null, null, null, true, -1, -1);
		TPayConditionLedger _payConditionLedger;
		for(TPayConditionLedger payConditionLedger:list){
			if(payConditionLedger == null || payConditionLedger.getTPayCondition() == null){
				continue;
			}
			_payConditionLedger = converterPayConditionLedger(payConditionLedger.getId(), oldList);
			if(_payConditionLedger == null){
				continue;
			}
			_payConditionLedger.setTPayCondition(payConditionLedger.getTPayCondition());
			payConditionLedgerList.add(_payConditionLedger);
		}
		if(payConditionLedgerList == null || payConditionLedgerList.isEmpty()){
			return;
		}
		baseDataDao.saveOrUpdateAll(payConditionLedgerList);
	}
	
	@Override
	public TPerson findPerson(Integer id)throws Exception{
		return baseDataDao.findPerson(id);
	}
	/**
	 * Exact person lookup requiring both code and name; only the first match is kept.
	 */
	@Override
	public TPerson findPrecisePerson(String code, String name)throws Exception{
		if(StringUtil.isEmpty(name) || StringUtil.isEmpty(code)){
			return null;
		}
		List<TPerson> list = baseDataDao.findPrecisePerson(code, name);
		if(list == null || list.isEmpty()){
			return null;
		}
		return list.get(0);
	}
	@Override
	public List<TPerson> findPerson(String code, String name,int pageNo,int pageSize)throws Exception{
		return baseDataDao.findPerson(code, name,pageNo,pageSize);
	}
	@Override
	public int findPersonCount(String code, String name) throws Exception {
		return baseDataDao.findPersonCount(code, name).intValue();
	}
	@Override
	public TPersonLedger findPersonLedger(Integer id) throws Exception {
		return (TPersonLedger) baseDataDao.findLedger(id, "TPersonLedger");
	}
	@Override
	public TPersonLedger converterPersonLedger(Integer id,List<TPersonLedger> list) throws Exception {
		if(id == null || list == null || list.isEmpty()){
			return null;
		}
		for(TPersonLedger personLedger:list){
			if(personLedger == null){
				continue;
			}
			if(id.equals(personLedger.getId())){
				return personLedger;
			}
		}
		return null;
	}
	@Override
	public List<TPersonLedger> findPersonLedger(String ledger, String code,
			String name, boolean personIsNull, int pageNo, int pageSize)
			throws Exception {
		return baseDataDao.findPersonLedger(ledger, code, name, personIsNull, pageNo, pageSize);
	}
	@Override
	public int findPersonLedgerCount(String ledger, String code,
			String name, boolean personIsNull) throws Exception {
		// Generic count with the person link and master entity names; personIsNull is forwarded as
		// the filter flag.
		return baseDataDao.findLedgerCount(ledger, code, name, personIsNull, "TPersonLedger", "TPerson").intValue();
	}
	/**
	 * Three reference checks (customer ledgers, orders, dispatches), all keyed on getPersonId()
	 * and given the link's ledger; any hit returns false before anything is changed.
	 */
	@Override
	public boolean delPerson(Integer personId, Integer personLedgerId) throws Exception {
		TPerson person = findPerson(personId);
		if(person == null){
			return false;
		}
		TPersonLedger personLedger = findPersonLedger(personLedgerId);
		if(personLedger == null || personLedger.getTPerson() == null){
			return false;
		}
		//判断级次是否可以中断关联关系
		int customerLedgerCun = this.findObjectCount("TCustomerLedger", "TPerson", personLedger.getPersonId(), personLedger.getLedger());
		int orderCun = this.findObjectCount("TOrder", "TPerson", personLedger.getPersonId(), personLedger.getLedger());
		int dispatchCun = this.findObjectCount("TDispatch", "TPerson", personLedger.getPersonId(), personLedger.getLedger());
		if((customerLedgerCun + orderCun + dispatchCun)> 0){
			//此级次不能中断更新
			return false;
		}
		//中断级次
		if(person.getPls() != null && person.getPls().size() < 2){
			person.setIsDelete((byte) 1);
			baseDataDao.update(person);
		}
		personLedger.setTPerson(null);
		baseDataDao.update(personLedger);
		return true;
	}
	@Override
	public void saveOrUpdate(TPerson person,String[] personLedgerIds)throws Exception{
		// Beyond the null and empty checks shared by the other saves, a person must carry a
		// department with a non-null id, or the call returns without saving.
		if(person == null || person.getTDepartment() == null ||
				person.getTDepartment().getId() == null || personLedgerIds == null || personLedgerIds.length < 1){
			return;
		}
		TPerson _person = findPerson(person.getId());
		if(_person == null){
			_person = new TPerson();
		}
		_person.setEmail(person.getEmail());
		_person.setInValidDate(person.getInValidDate());
		_person.setIsDelete((byte) 0);
		_person.setPersonCode(person.getPersonCode());
		_person.setPersonName(person.getPersonName());
		_person.setPhone(person.getPhone());
		_person.setTDepartment(person.getTDepartment());
		_person.setTOrders(person.getTOrders());
		// validDate is reset to the current time on every save, for new and existing persons
		// alike, while inValidDate is copied from the input.
		_person.setValidDate(new Date());
		Set<TPersonLedger> personLedgerSet = new HashSet<TPersonLedger>();
		// Candidate person links are loaded once and matched by id in memory; ids that are not
		// found are skipped.
		List<TPersonLedger> oldList = findPersonLedger(null, null, null, true, -1, -1);
		TPersonLedger personLedger;
		for(String id:personLedgerIds){
			if(StringUtil.isEmpty(id)){
				continue;
			}
			personLedger = converterPersonLedger(Integer.parseInt(id), oldList);
			if(personLedger == null){
				continue;
			}
			personLedger.setTPerson(_person);
			personLedgerSet.add(personLedger);
		}
		_person.setPls(personLedgerSet);
		baseDataDao.saveOrUpdate(_person);
	}
	/**
	 * Rebinds stored person links to the persons given on incoming entries, skipping null entries,
	 * entries without a person and unknown ids.
	 */
	@Override
	public void updatePersonLedger(List<TPersonLedger> list)throws Exception{
		if(list == null || list.isEmpty()){
			return;
		}
		List<TPersonLedger> personLedgerList = new ArrayList<TPersonLedger>();
		List<TPersonLedger> oldList = findPersonLedger(null, null, null, true, -1, -1);
		TPersonLedger _personLedger;
		for(TPersonLedger personLedger:list){
			if(personLedger == null || personLedger.getTPerson() == null){
				continue;
			}
			_personLedger = converterPersonLedger(personLedger.getId(), oldList);
			if(_personLedger == null){
				continue;
			}
			_personLedger.setTPerson(personLedger.getTPerson());
			personLedgerList.add(_personLedger);
		}
		if(personLedgerList == null || personLedgerList.isEmpty()){
			return;
		}
		baseDataDao.saveOrUpdateAll(personLedgerList);
	}
    /**
     * Settle type links take no null-master flag and are counted through their own DAO method
     * rather than the generic findLedgerCount.
     */
    @Override
    public List<TSettleTypeLedger> findSettleTypeLedger(String ledger, String code, String name, int pageNo, int pageSize) throws Exception{
        return baseDataDao.findSettleTypeLedger(ledger, code, name, pageNo, pageSize);
    }
    @Override
    public int findSettleTypeLedgerCount(String ledger, String code, String name) throws Exception{
        return baseDataDao.findSettleTypeLedgerCount(ledger, code, name).intValue();
    }
    /**
     * Exchange rates are listed per ledger; findExchangeRateCount gives the matching total for the
     * same ledger.
     */
    @Override
    public List<TExchangeRate> findExchangeRate(String ledger, int pageNo, int pageSize) throws Exception{
        return baseDataDao.findExchangeRate(ledger, pageNo, pageSize);
    }
    @Override
    public int findExchangeRateCount(String ledger) throws Exception{
        return baseDataDao.findExchangeRateCount(ledger).intValue();
    }
	
	@Override
	public TSaleType findSaleType(Integer id)throws Exception{
		return baseDataDao.findSaleType(id);
	}
	@Override
	public TSaleType findPreciseSaleType(String code, String name)throws Exception{
		if(StringUtil.isEmpty(name) || StringUtil.isEmpty(code)){
			return null;
		}
		List<TSaleType> list = baseDataDao.findPreciseSaleType(code, name);
		if(list == null || list.isEmpty()){
			return null;
		}
		return list.get(0);
	}
	@Override
	public List<TSaleType> findSaleType(String code, String name,int pageNo,int pageSize)throws Exception{
		return baseDataDao.findSaleType(code, name,pageNo,pageSize);
	}
	@Override
	public int findSaleTypeCount(String code, String name) throws Exception {
		return baseDataDao.findSaleTypeCount(code, name).intValue();
	}
	@Override
	public TSaleTypeLedger findSaleTypeLedger(Integer id) throws Exception {
		// Generic link lookup by id, cast to TSaleTypeLedger.
		return (TSaleTypeLedger) baseDataDao.findLedger(id, "TSaleTypeLedger");
	}
	@Override
	public List<TSaleTypeLedger> findSaleTypeLedger(String ledger, String code,
			String name, boolean saleTypeIsNull, int pageNo, int pageSize)
			throws Exception {
		return baseDataDao.findSaleTypeLedger(ledger, code, name, saleTypeIsNull, pageNo, pageSize);
	}
	@Override
	public int findSaleTypeLedgerCount(String ledger, String code,
			String name, boolean saleTypeIsNull) throws Exception {
		return baseDataDao.findLedgerCount(ledger, code, name, saleTypeIsNull, "TSaleTypeLedger", "TSaleType").intValue();
	}
	/**
	 * Only orders and dispatches that receive the link's ledger block the detach; with fewer than
	 * two links the sale type is also flagged deleted.
	 */
	@Override
	public boolean delSaleType(Integer saleTypeId, Integer saleTypeLedgerId) throws Exception {
		TSaleType saleType = findSaleType(saleTypeId);
		if(saleType == null){
			return false;
		}
		TSaleTypeLedger saleTypeLedger = findSaleTypeLedger(saleTypeLedgerId);
		if(saleTypeLedger == null || saleTypeLedger.getTSaleType() == null){
			return false;
		}
		//判断级次是否可以中断关联关系
		int orderCun = this.findObjectCount("TOrder", "TSaleType", saleTypeLedger.getSaleTypeId(), saleTypeLedger.getLedger());
		int dispatchCun = this.findObjectCount("TDispatch", "TSaleType", saleTypeLedger.getSaleTypeId(),saleTypeLedger.getLedger());
		if((orderCun + dispatchCun)> 0){
			//此级次不能中断更新
			return false;
		}
		//中断级次
		if(saleType.getStls() != null && saleType.getStls().size() < 2){
			saleType.setIsDelete((byte) 1);
			baseDataDao.update(saleType);
		}
		saleTypeLedger.setTSaleType(null);
		baseDataDao.update(saleTypeLedger);
		return true;
	}
	/**
	 * Copies only code and name. Each link id is loaded individually with findSaleTypeLedger
	 * instead of being matched against a preloaded candidate list. As a result any existing link
	 * row can be rebound, whatever sale type it pointed to before, at the cost of one query per
	 * id.
	 */
	@Override
	public void saveOrUpdate(TSaleType saleType,String[] saleTypeLedgerIds)throws Exception{
		if(saleType == null || saleTypeLedgerIds == null || saleTypeLedgerIds.length < 1){
			return;
		}
		TSaleType _saleType = findSaleType(saleType.getId());
		if(_saleType == null){
			_saleType = new TSaleType();
		}
		_saleType.setCode(saleType.getCode());
		_saleType.setIsDelete((byte) 0);
		_saleType.setName(saleType.getName());
		Set<TSaleTypeLedger> saleTypeLedgerSet = new HashSet<TSaleTypeLedger>();
		TSaleTypeLedger saleTypeLedger;
		for(String id:saleTypeLedgerIds){
			if(StringUtil.isEmpty(id)){
				continue;
			}
			saleTypeLedger = findSaleTypeLedger(Integer.parseInt(id));
			if(saleTypeLedger == null){
				continue;
			}
			saleTypeLedger.setTSaleType(_saleType);
			saleTypeLedgerSet.add(saleTypeLedger);
		}
		_saleType.setStls(saleTypeLedgerSet);
		baseDataDao.saveOrUpdate(_saleType);
	}
	/**
	 * Like the save above, this looks up each incoming link by id with its own query rather than
	 * searching a candidate list; entries without a sale type are skipped.
	 */
	@Override
	public void updateSaleTypeLedger(List<TSaleTypeLedger> list)throws Exception{
		if(list == null || list.isEmpty()){
			return;
		}
		List<TSaleTypeLedger> saleTypeLedgerList = new ArrayList<TSaleTypeLedger>();
		TSaleTypeLedger _saleTypeLedger;
		for(TSaleTypeLedger saleTypeLedger:list){
			if(saleTypeLedger == null || saleTypeLedger.getTSaleType() == null){
				continue;
			}
			_saleTypeLedger = findSaleTypeLedger(saleTypeLedger.getId());
			if(_saleTypeLedger == null){
				continue;
			}
			_saleTypeLedger.setTSaleType(saleTypeLedger.getTSaleType());
			saleTypeLedgerList.add(_saleTypeLedger);
		}
		if(saleTypeLedgerList == null || saleTypeLedgerList.isEmpty()){
			return;
		}
		baseDataDao.saveOrUpdateAll(saleTypeLedgerList);
	}
	
	@Override
	public TInventoryClass findInventoryClass(Integer id)throws Exception{
		return baseDataDao.findInventoryClass(id);
	}
	@Override
	public TInventoryClass findPreciseInventoryClass(String code, String name)throws Exception{
		if(StringUtil.isEmpty(name) || StringUtil.isEmpty(code)){
			return null;
		}
		List<TInventoryClass> list = baseDataDao.findPreciseInventoryClass(code, name);
		if(list == null || list.isEmpty()){
			return null;
		}
		return list.get(0);
	}
	@Override
	public List<TInventoryClass> findInventoryClass(String code, String name,int pageNo,int pageSize)throws Exception{
		return baseDataDao.findInventoryClass(code, name,pageNo,pageSize);
	}
	@Override
	public int findInventoryClassCount(String code, String name) throws Exception {
		return baseDataDao.findInventoryClassCount(code, name).intValue();
	}
	@Override
	public TInventoryClassLedger findInventoryClassLedger(Integer id) throws Exception {
		return (TInventoryClassLedger) baseDataDao.findLedger(id, "TInventoryClassLedger");
	}
	@Override
	public List<TInventoryClassLedger> findInventoryClassLedger(String ledger,
			String code, String name, boolean inventoryClassIsNull, int pageNo,
			int pageSize) throws Exception {
		return baseDataDao.findInventoryClassLedger(ledger, code, name, inventoryClassIsNull, pageNo, pageSize);
	}
	@Override
	public int findInventoryClassLedgerCount(String ledger, String code,
			String name, boolean inventoryClassIsNull) throws Exception {
		return baseDataDao.findLedgerCount(ledger, code, name, inventoryClassIsNull, "TInventoryClassLedger", "TInventoryClass").intValue();
	}
	/**
	 * Blocks the detach when any inventory references this class, counted with a null ledger.
	 */
	@Override
	public boolean delInventoryClass(Integer inventoryClassId,
			Integer inventoryClassLedgerId) throws Exception {
		TInventoryClass inventoryClass = findInventoryClass(inventoryClassId);
		if(inventoryClass == null){
			return false;
		}
		TInventoryClassLedger inventoryClassLedger = findInventoryClassLedger(inventoryClassLedgerId);
		if(inventoryClassLedger == null || inventoryClassLedger.getTInventoryClass() == null){
			return false;
		}
		//判断级次是否可以中断关联关系
		int inventoryCun = this.findObjectCount("TInventory", "TInventoryClass", inventoryClassLedger.getTInventoryClass().getId(), null);
		if((inventoryCun)> 0){
			//此级次不能中断更新
			return false;
		}
		//中断级次
		if(inventoryClass.getIcls() != null && inventoryClass.getIcls().size() < 2){
			// Even with fewer than two links, the class is soft-deleted only when
			// findSubInventoryClasses returns nothing, so a class that still has children stays
			// live. The link is detached below in every case that reaches this point.
			List<TInventoryClass> list = baseDataDao.findSubInventoryClasses(inventoryClass.getId());
			if(list == null || list.isEmpty()){
				inventoryClass.setIsDelete((byte) 1);
				baseDataDao.update(inventoryClass);
			}
		}
		inventoryClassLedger.setTInventoryClass(null);
		baseDataDao.update(inventoryClassLedger);
		return true;
	}
	/**
	 * Copies code, name and parentId and resets the delete flag. Level is not set here;
	 * updateInventoryClassLevel sets it. Links are loaded one query per id, as in the sale type
	 * save.
	 */
	@Override
	public void saveOrUpdate(TInventoryClass inventoryClass,String[] inventoryClassLedgerIds)throws Exception{
		if(inventoryClass == null || inventoryClassLedgerIds == null || inventoryClassLedgerIds.length < 1){
			return;
		}
		TInventoryClass _inventoryClass = findInventoryClass(inventoryClass.getId());
		if(_inventoryClass == null){
			_inventoryClass = new TInventoryClass();
		}
		_inventoryClass.setCode(inventoryClass.getCode());
		_inventoryClass.setIsDelete((byte) 0);
		_inventoryClass.setName(inventoryClass.getName());
		_inventoryClass.setParentId(inventoryClass.getParentId());
		Set<TInventoryClassLedger> inventoryClassLedgerSet = new HashSet<TInventoryClassLedger>();
		TInventoryClassLedger inventoryClassLedger;
		for(String id:inventoryClassLedgerIds){
			if(StringUtil.isEmpty(id)){
				continue;
			}
			inventoryClassLedger = findInventoryClassLedger(Integer.parseInt(id));
			if(inventoryClassLedger == null){
				continue;
			}
			inventoryClassLedger.setTInventoryClass(_inventoryClass);
			inventoryClassLedgerSet.add(inventoryClassLedger);
		}
		_inventoryClass.setIcls(inventoryClassLedgerSet);
		baseDataDao.saveOrUpdate(_inventoryClass);
	}
	/**
	 * Rebinds stored inventory class links to the classes on incoming entries, one lookup per
	 * entry; entries with no class are skipped.
	 */
	@Override
	public void updateInventoryClassLedger(List<TInventoryClassLedger> list)throws Exception{
		if(list == null || list.isEmpty()){
			return;
		}
		List<TInventoryClassLedger> inventoryClassLedgerList = new ArrayList<TInventoryClassLedger>();
		TInventoryClassLedger _iventoryClassLedger;
		for(TInventoryClassLedger iventoryClassLedger:list){
			if(iventoryClassLedger == null || iventoryClassLedger.getTInventoryClass() == null){
				continue;
			}
			_iventoryClassLedger = findInventoryClassLedger(iventoryClassLedger.getId());
			if(_iventoryClassLedger == null){
				continue;
			}
			_iventoryClassLedger.setTInventoryClass(iventoryClassLedger.getTInventoryClass());
			inventoryClassLedgerList.add(_iventoryClassLedger);
		}
		if(inventoryClassLedgerList == null || inventoryClassLedgerList.isEmpty()){
			return;
		}
		baseDataDao.saveOrUpdateAll(inventoryClassLedgerList);
	}
	/**
	 * Re-parents classes in one batch. It returns false and saves nothing when the list is empty,
	 * when any child or non-zero parent id is not among the loaded classes, when no entry
	 * qualified, or when any exception occurs. It returns true after saveOrUpdateAll.
	 */
	@Override
	public boolean updateInventoryClassLevel(List<TInventoryClass> list)throws Exception{
		if(list == null || list.isEmpty()){
			return false;
		}
		try {
			List<TInventoryClass> updatelist = new ArrayList<TInventoryClass>();
			// All classes are loaded once with null filters and -1 paging, so both children and
			// parents are resolved in memory.
			List<TInventoryClass> oldlist = findInventoryClass(null, null, -1, -1);
			TInventoryClass child;
			TInventoryClass parent;
			for(TInventoryClass inventoryClass : list){
				// Entries lacking an id or a parent id are skipped, not rejected.
				if(inventoryClass == null || inventoryClass.getId() == null || inventoryClass.getParentId() == null){
					continue;
				}
				child = converterInventoryClass(inventoryClass.getId(), oldlist);
				if(child == null){
					// An unknown child id aborts the whole batch; since saving happens only after
					// the loop, entries already collected in updatelist are discarded too.
					return false;
				}
				parent = null;
				// A parentId of 0 marks a root. No parent lookup is done, and the stored parentId
				// becomes null rather than 0.
				if(inventoryClass.getParentId() != 0){
					parent = converterInventoryClass(inventoryClass.getParentId(), oldlist);
					if(parent == null){
						return false;
					}
				}
				// The stored level is the incoming object's level plus one; for example, an entry
				// sent with level 2 is stored with level 3. A null level fails unboxing, and the
				// catch below turns that into false.
				child.setLevel(inventoryClass.getLevel() + 1);
				// The parent's id is the same value as the incoming parentId, since the lookup
				// matched on it. Storing it is thus equivalent, but only happens once the parent
				// is known to exist.
				child.setParentId(parent==null?null:parent.getId());
				updatelist.add(child);
			}
			if(updatelist == null || updatelist.isEmpty()){
				return false;
			}
			baseDataDao.saveOrUpdateAll(updatelist);
		} catch (Exception e) {
			return false;
		}
		return true;
	}
	/**
	 * Private linear id search used by updateInventoryClassLevel. Null entries are skipped, the
	 * first match wins, and a null id, empty list or miss gives null.
	 */
	private TInventoryClass converterInventoryClass(Integer id,List<TInventoryClass> list)throws Exception{
		if(id == null || list == null || list.isEmpty()){
			return null;
		}
		for(TInventoryClass inventoryClass:list){
			if(inventoryClass == null){
				continue;
			}
			if(id.equals(inventoryClass.getId())){
				return inventoryClass;
			}
		}
		return null;
	}
	/**
	 * Passes straight to the DAO and returns whichever single person it yields for that ledger and
	 * person code.
	 */
	@Override
	public TPerson findPersonByLedgerAndCode(String ledger, String personCode)throws Exception{
		return baseDataDao.findPersonByLedgerAndCode(ledger, personCode);
	}
	
}
