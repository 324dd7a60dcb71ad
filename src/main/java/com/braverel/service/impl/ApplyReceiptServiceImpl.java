/*
 * Turns pending receipt lines into receipt applications or statement-of-account entries grouped
 * under a serial, and can also release, annotate, page and export them. saveOrUpdate reloads each
 * requested line and either claims all of it or splits it when only part of its quantity is
 * requested. In statement mode it also attaches a per-customer SOA company and a ledger
 * reconciliation value. The two build helpers share the same field stamping and differ only in
 * whether a new row is made. update(List) undoes that stamping by serial, and every batch is
 * persisted with saveOrUpdateAll.
 */
package com.braverel.service.impl;

import com.braverel.db.dao.ApplyReceiptDao;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TApplyReceipt;
import com.braverel.db.po.TCustomerCompanyLedger;
import com.braverel.db.po.TSoaCompany;
import com.braverel.db.po.TUser;
import com.braverel.service.IApplyReceiptService;
import com.braverel.service.ICustomerCompanyService;
import com.braverel.service.ISoaCompanyService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.ReceiptExcelUtil;
import com.braverel.util.WebSiteDictionary;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplyReceiptServiceImpl implements IApplyReceiptService {

	private ApplyReceiptDao applyReceiptDao;
	
	private ISoaCompanyService soaCompanyService;
	
	private ICustomerCompanyService customerCompanyService;
	
	public void setCustomerCompanyService(
			ICustomerCompanyService customerCompanyService) {
		this.customerCompanyService = customerCompanyService;
	}

	public void setApplyReceiptDao(ApplyReceiptDao applyReceiptDao) {
		this.applyReceiptDao = applyReceiptDao;
	}

	public void setSoaCompanyService(ISoaCompanyService soaCompanyService) {
		this.soaCompanyService = soaCompanyService;
	}

	/**
	 * Handles a partial request: the stored row keeps the remainder and a new row is built for the
	 * requested part. For a stored quantity of 10 and a request of 4, the stored row drops to 6
	 * with a tax sum of 6 times the unit price. The new row gets 4 with a tax sum of 4 times the
	 * price. Both rows are appended to the save list.
	 */
	private void buildApplyLtDB(List<TApplyReceipt> saveOrUpdateList,
			TApplyReceipt _applyReceipt, TApplyReceipt applyReceipt,
			Date date, String serial, Integer vat, String receiptType,
			String remark, TUser user, boolean isReceipt, TSoaCompany soaCompany, TCustomerCompanyLedger ccl) {
		_applyReceipt.setQuantity(Integer.valueOf(_applyReceipt.getQuantity()
				.intValue() - applyReceipt.getQuantity().intValue()));
		_applyReceipt.setTaxSum(_applyReceipt.getQuantity()
				.intValue()
				* _applyReceipt.getTaxUnitPrice());

		saveOrUpdateList.add(_applyReceipt);

		// The new row copies customer, inventory, order and ledger fields from the stored row.
		// Status, serial and the receipt or statement flags are set only on the new row, so the
		// stored remainder changes only in quantity and tax sum.
		TApplyReceipt newApplyReceipt = new TApplyReceipt();
		newApplyReceipt.setDispatchNumber(_applyReceipt.getDispatchNumber());
		newApplyReceipt.setDispatchDate(_applyReceipt.getDispatchDate());
		newApplyReceipt.setErpLicensecode(_applyReceipt.getErpLicensecode());
		newApplyReceipt.setErpCustomerCode(_applyReceipt.getErpCustomerCode());
		newApplyReceipt.setErpCustomerName(_applyReceipt.getErpCustomerName());
		newApplyReceipt.setErpContactPerson(_applyReceipt.getErpContactPerson());
		newApplyReceipt.setErpFax(_applyReceipt.getErpFax());
		newApplyReceipt.setErpPersonCode(_applyReceipt.getErpPersonCode());
		newApplyReceipt.setErpPersonName(_applyReceipt.getErpPersonName());
		newApplyReceipt.setErpPhone(_applyReceipt.getErpPhone());
		newApplyReceipt.setErpSaleTypeCode(_applyReceipt.getErpSaleTypeCode());
		newApplyReceipt.setErpSaleTypeName(_applyReceipt.getErpSaleTypeName());
		newApplyReceipt.setInventoryCode(_applyReceipt.getInventoryCode());
		newApplyReceipt.setInventoryName(_applyReceipt.getInventoryName());
		newApplyReceipt.setCogobuyInventoryName(_applyReceipt.getCogobuyInventoryName());
		newApplyReceipt.setQuantity(applyReceipt.getQuantity());
		newApplyReceipt.setTaxUnitPrice(_applyReceipt.getTaxUnitPrice());
		
		newApplyReceipt
				.setTaxSum(applyReceipt.getQuantity().intValue()
						* _applyReceipt.getTaxUnitPrice());
		newApplyReceipt.setOrderNo(_applyReceipt.getOrderNo());
		newApplyReceipt.setOrderPerson(_applyReceipt.getOrderPerson());
		newApplyReceipt.setLedger(_applyReceipt.getLedger());
		newApplyReceipt.setStatus(WebSiteDictionary.BYTE_YES);
		newApplyReceipt.setApplyDate(date);
		newApplyReceipt.setTaxRate(_applyReceipt.getTaxRate());
		
		newApplyReceipt.setSerial(serial);
		newApplyReceipt.setProposer(user != null ? user.getName(): null);
		newApplyReceipt.setRemark(remark);
		newApplyReceipt.setReceiptType(receiptType);
		// Only an Integer equal to 1 marks the line as VAT; null or any other value gives the no
		// flag.
		if ((vat != null) && (vat.equals(Integer.valueOf(1)))) {
			newApplyReceipt.setVat(WebSiteDictionary.BYTE_YES);
		} else {
			newApplyReceipt.setVat(WebSiteDictionary.BYTE_NO);
		}
		if (isReceipt) {
			newApplyReceipt.setReceipt(WebSiteDictionary.BYTE_YES);
			saveOrUpdateList.add(newApplyReceipt);
		} else {
			newApplyReceipt.setSoaCompany(soaCompany);
			newApplyReceipt.setStatementOfAccount(WebSiteDictionary.BYTE_YES);
			newApplyReceipt.setSoaDate(date);
			
			// Lines whose sale type name equals the overseas sales label take their reconciliation
			// value from the ledger's overseas info, and all other lines take it from the inland
			// info. When the ledger or that info is missing the value stays unset, and the row is
			// added either way.
			if ("国外销售".equals(newApplyReceipt.getErpSaleTypeName())) {
				if (ccl != null && ccl.getOverseasInfo() != null) {
					newApplyReceipt.setReconciliation(ccl.getOverseasInfo().getCusLiZhangInfo().getLizhang());
				}
				saveOrUpdateList.add(newApplyReceipt);
			} else {
				if (ccl != null && ccl.getInlandInfo() != null) {
					newApplyReceipt.setReconciliation(ccl.getInlandInfo().getCusLiZhangInfo().getLizhang());
				}
				saveOrUpdateList.add(newApplyReceipt);
			}
		}
	}

	/**
	 * Handles a request that covers the whole stored quantity or more: the stored row itself is
	 * stamped and added with its quantity unchanged. Asking for 12 of a line holding 10 therefore
	 * claims all 10.
	 */
	private void buildApplyGteDB(List<TApplyReceipt> saveOrUpdateList,
			TApplyReceipt _applyReceipt, Date date, String serial,
			Integer vat, String receiptType, String remark, TUser user,
			boolean isReceipt, TSoaCompany soaCompany, TCustomerCompanyLedger ccl) {
		_applyReceipt.setStatus(WebSiteDictionary.BYTE_YES);
		_applyReceipt.setApplyDate(date);
		_applyReceipt.setSerial(serial);
		_applyReceipt.setProposer(user != null ? user.getName() : null);
		_applyReceipt.setRemark(remark);
		_applyReceipt.setReceiptType(receiptType);
		if ((vat != null) && (vat.equals(Integer.valueOf(1)))) {
			_applyReceipt.setVat(WebSiteDictionary.BYTE_YES);
		} else {
			_applyReceipt.setVat(WebSiteDictionary.BYTE_NO);
		}
		if (isReceipt) {
			_applyReceipt.setReceipt(WebSiteDictionary.BYTE_YES);
			saveOrUpdateList.add(_applyReceipt);
		} else {
			_applyReceipt.setSoaCompany(soaCompany);
			_applyReceipt.setStatementOfAccount(WebSiteDictionary.BYTE_YES);
			_applyReceipt.setSoaDate(date);
			if ("国外销售".equals(_applyReceipt.getErpSaleTypeName())) {
				if (ccl != null && ccl.getOverseasInfo() != null){
					_applyReceipt.setReconciliation(ccl.getOverseasInfo().getCusLiZhangInfo().getLizhang());
				}
				saveOrUpdateList.add(_applyReceipt);
			} else {
				if (ccl != null && ccl.getInlandInfo() != null){
					_applyReceipt.setReconciliation(ccl.getInlandInfo().getCusLiZhangInfo().getLizhang());
				}
				saveOrUpdateList.add(_applyReceipt);
			}
		}
	}

	@Override
	public String saveOrUpdate(List<TApplyReceipt> list, Integer vat,
			String receiptType, String remark, TUser user, String serial,
			boolean isReceipt) throws Exception {
		// Null or empty input returns null and saves nothing.
		if ((list == null) || (list.isEmpty())) {
			return null;
		}
		List<TApplyReceipt> saveOrUpdateList = new ArrayList<TApplyReceipt>();
		Date date = new Date();

		Map<String, TSoaCompany> soaCMap = new HashMap<String, TSoaCompany>();
		List<TSoaCompany> soaCompanyList = new ArrayList<TSoaCompany>();
		
		// Ledger data for all customers is read once, then looked up per line by license code.
		Map<String, TCustomerCompanyLedger> cclMap = customerCompanyService.findAllForCustomer();
		for (TApplyReceipt applyReceipt : list) {
			// Entries without an id or quantity are skipped silently. So are ids with no stored
			// row, or whose stored row has no quantity.
			if ((applyReceipt == null) || (applyReceipt.getId() == null)
					|| (applyReceipt.getQuantity() == null)) {
				continue;
			}
			TApplyReceipt _applyReceipt = applyReceiptDao
					.find(applyReceipt.getId());
			if ((_applyReceipt == null) || (_applyReceipt.getQuantity() == null)) {
				continue;
			}
			// SOA companies are cached by license code for this call, so lines of one customer
			// share one company object and findByCus runs once per customer. In receipt mode the
			// cache stays empty and soaCompany stays null.
			TSoaCompany soaCompany = soaCMap.get(_applyReceipt.getErpLicensecode());
			if (!isReceipt && (soaCompany == null)) {
				soaCompany = soaCompanyService.findByCus(_applyReceipt.getErpLicensecode(), _applyReceipt.getErpContactPerson(), _applyReceipt.getErpPhone(), _applyReceipt.getErpFax(), _applyReceipt.getErpSaleTypeName());
				soaCompany.setToName(_applyReceipt.getErpCustomerName());
				soaCMap.put(_applyReceipt.getErpLicensecode(), soaCompany);
				soaCompanyList.add(soaCompany);
			}
			TCustomerCompanyLedger ccl = cclMap.get(_applyReceipt.getErpLicensecode());
			// Only a strictly greater stored quantity causes a split; equal quantities take the
			// whole-row path.
			if (_applyReceipt.getQuantity().intValue() > applyReceipt.getQuantity()
							.intValue()) {
				buildApplyLtDB(saveOrUpdateList, _applyReceipt, applyReceipt,
						date, serial, vat, receiptType, remark, user, isReceipt, soaCompany, ccl);
			} else {
				buildApplyGteDB(saveOrUpdateList, _applyReceipt, date, serial,
						vat, receiptType, remark, user, isReceipt, soaCompany, ccl);
			}
		}
		
		// The SOA companies gathered above are saved in their own batch, before the receipt rows
		// that refer to them.
		if (!isReceipt && soaCompanyList != null && !soaCompanyList.isEmpty()) {
			applyReceiptDao.saveOrUpdateAll(soaCompanyList);
		}
		
		// The caller's serial is returned only when at least one row was written; otherwise the
		// result is null.
		if ((saveOrUpdateList != null) && (!saveOrUpdateList.isEmpty())) {
			applyReceiptDao.saveOrUpdateAll(saveOrUpdateList);
			return serial;
		}
		return null;
	}

	@Override
	public void update(List<String> serials) throws Exception {
		if ((serials == null) || (serials.isEmpty())) {
			return;
		}
		List<TApplyReceipt> updateList = new ArrayList<TApplyReceipt>();
		for (String serial : serials) {
			if (StringUtil.isEmpty(serial)) {
				continue;
			}
			List<TApplyReceipt> list = applyReceiptDao.findBySerial(serial);
			for (TApplyReceipt applyReceipt : list) {
				if (applyReceipt != null) {
					applyReceipt.setStatus(WebSiteDictionary.BYTE_NO);
					applyReceipt.setReceipt(WebSiteDictionary.BYTE_NO);
					applyReceipt.setStatementOfAccount(WebSiteDictionary.BYTE_NO);
					
					applyReceipt.setSoaCompany(null);
					applyReceipt.setSerial(null);
					applyReceipt.setProposer(null);
					applyReceipt.setOperater(null);
					applyReceipt.setBillsnumber(null);
					
					updateList.add(applyReceipt);
				}
			}
		}
		if ((updateList != null) && (!updateList.isEmpty())) {
			applyReceiptDao.saveOrUpdateAll(updateList);
		}
	}

	@Override
	public InputStream getExcelInputStream(List<TApplyReceipt> list,
			String downloadTag) throws Exception {
		// A null or empty list yields a null stream rather than an empty workbook.
		InputStream excelStream = null;
		if ((list == null) || (list.isEmpty())) {
			return excelStream;
		}
		ReceiptExcelUtil recExcelUtil = new ReceiptExcelUtil();
		// The tag picks the sheet layout. Any value other than soa, apply or yet, including null,
		// falls through to the receipt layout.
		if ("soa".equals(downloadTag)) {
			excelStream = recExcelUtil.getExcelISForSoa(list);
		} else if ("apply".equals(downloadTag)) {
			excelStream = recExcelUtil.getExcelISForApply(list);
		} else if ("yet".equals(downloadTag)) {
			excelStream = recExcelUtil.getExcelISForYet(list);
		} else {
			excelStream = recExcelUtil.getExcelISForRec(list);
		}
		return excelStream;
	}

	@Override
	public List<TApplyReceipt> findBySerial(String serial) throws Exception {
		return applyReceiptDao.findBySerial(serial);
	}

	@Override
	public List<TApplyReceipt> findApplyList(TApplyReceipt applyReceipt)
			throws Exception {
		return applyReceiptDao.findListByApply(applyReceipt, -1, -1);
	}

	@Override
	public List<TApplyReceipt> findYetList(TApplyReceipt applyReceipt)
			throws Exception {
		return applyReceiptDao.findAllListByYet(applyReceipt);
	}

	@Override
	public void update(String serial, String billsnumber, TUser user)
			throws Exception {
		// Every row of the serial gets the same bills number and the operator's name, so user must
		// be non-null whenever the serial has rows.
		List<TApplyReceipt> list = findBySerial(serial);
		if (list == null || list.isEmpty()) {
			return;
		}
		
		for (TApplyReceipt ar: list) {
			ar.setBillsnumber(billsnumber);
			ar.setOperater(user.getName());
		}
		applyReceiptDao.saveOrUpdateAll(list);
	}

	@Override
	public Pages findListToPages(TApplyReceipt applyReceipt, int pageNo, int pageSize, boolean isApply)
			throws Exception {
		// The list and the count come from separate DAO queries over the same filter, with isApply
		// choosing the apply or the yet queries. The count query takes no page arguments.
		Pages pages = new Pages();
		pages.setPageSize(pageSize);
		pages.setPageNo(pageNo);
		if (isApply) {
			pages.setList(applyReceiptDao.findListByApply(applyReceipt, pageNo, pages.getPageSize()));
			pages.setCount(applyReceiptDao.findCountByApply(applyReceipt).intValue());
		} else {
			pages.setList(applyReceiptDao.findListByYet(applyReceipt, pageNo, pages.getPageSize()));
			pages.setCount(applyReceiptDao.findCountByYet(applyReceipt).intValue());
		}
		return pages;
	}

	@Override
	public String updateForYet(List<TApplyReceipt> list, Integer vat,
			String receiptType, String remark, TUser user) throws Exception {
		if ((list == null) || (list.isEmpty())) {
			return null;
		}
		List<TApplyReceipt> exportList = new ArrayList<TApplyReceipt>();
		Date date = new Date();
		String userName = null;
		if (user != null) {
			userName = user.getName();
		}
		for (TApplyReceipt applyReceipt : list) {
			if ((applyReceipt == null) || (applyReceipt.getId() == null)) {
				continue;
			}
			TApplyReceipt _applyReceipt = applyReceiptDao
					.find(applyReceipt.getId());
			if ((_applyReceipt == null) || (_applyReceipt.getQuantity() == null))
				continue;
			_applyReceipt.setApplyDate(date);
			_applyReceipt.setProposer(userName);
			_applyReceipt.setRemark(remark);
			_applyReceipt.setReceiptType(receiptType);
			if ((vat != null) && (vat.equals(Integer.valueOf(1)))) {
				_applyReceipt.setVat(WebSiteDictionary.BYTE_YES);
			} else {
				_applyReceipt.setVat(WebSiteDictionary.BYTE_NO);
			}
			_applyReceipt.setReceipt(WebSiteDictionary.BYTE_YES);
			exportList.add(_applyReceipt);
		}
		if ((exportList != null) && (!exportList.isEmpty())) {
			applyReceiptDao.saveOrUpdateAll(exportList);
			return exportList.get(0).getSerial();
		}
		return null;
	}

}
