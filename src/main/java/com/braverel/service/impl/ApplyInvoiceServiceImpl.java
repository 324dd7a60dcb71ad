/*
 * Handles invoice and reconciliation requests over stored invoice rows. saveOrUpdate loads each
 * requested row by id and, when not invoicing, finds or reuses a reconciliation company per
 * licence code. It then either splits the row through buildApplyLtDB or marks it whole through
 * buildApplyGteDB, and saves companies and rows in batches under one serial. update undoes
 * requests by serial, updateForYet marks rows as invoiced, and the remaining methods page, list
 * and export rows as Excel streams.
 */
package com.braverel.service.impl;

import com.braverel.db.dao.ApplyInvoiceDao;
import com.braverel.db.po.InvoiceLedgerUnit;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TApplyInvoice;
import com.braverel.db.po.TCustomerCompanyLedger;
import com.braverel.db.po.TSoaCompany;
import com.braverel.db.po.TUser;
import com.braverel.service.IApplyInvoiceService;
import com.braverel.service.ICustomerCompanyService;
import com.braverel.service.ISoaCompanyService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.InvoiceExcelUtil;
import com.braverel.util.WebSiteDictionary;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplyInvoiceServiceImpl implements IApplyInvoiceService {

	/**
	 * These are set only through the setters below and nothing here creates them, so each must be
	 * wired before any method that uses it runs.
	 */
	private ApplyInvoiceDao applyInvoiceDao;
	private ISoaCompanyService soaCompanyService;
	private ICustomerCompanyService customerCompanyService;
	
	public void setApplyInvoiceDao(ApplyInvoiceDao applyInvoiceDao) {
		this.applyInvoiceDao = applyInvoiceDao;
	}
	public void setSoaCompanyService(ISoaCompanyService soaCompanyService) {
		this.soaCompanyService = soaCompanyService;
	}
	
	public void setCustomerCompanyService(
			ICustomerCompanyService customerCompanyService) {
		this.customerCompanyService = customerCompanyService;
	}
	
	/**
	 * Handles a request smaller than the stored quantity: the stored row keeps the remainder and a
	 * new row carries the requested part. For example, stored 10 at unit price 2.5 with 4
	 * requested leaves the stored row at 6 with tax sum 15, and gives a new row of 4 with tax sum
	 * 10; both rows go into the list.
	 */
	private void buildApplyLtDB(List<TApplyInvoice> saveOrUpdateList, TApplyInvoice _applyInvoice, 
			TApplyInvoice applyInvoice, String unit, boolean isInvoice, String serial, Date date, 
			TUser user, TSoaCompany soaCompany, TCustomerCompanyLedger ccl) {
		_applyInvoice.setQuantity(_applyInvoice.getQuantity().intValue()-applyInvoice.getQuantity().intValue());
		// Reads the quantity just reduced on the line above, so these two lines must stay in this
		// order or the tax sum would price the old quantity.
		_applyInvoice.setTaxSum(_applyInvoice.getQuantity().intValue() * _applyInvoice.getTaxUnitPrice());
		//变更原对象的value值
		saveOrUpdateList.add(_applyInvoice);
		//创建新对象，保存新对象的value
		TApplyInvoice newApplyInvoice = new TApplyInvoice();
		newApplyInvoice.setDispatchNumber(_applyInvoice.getDispatchNumber());
		newApplyInvoice.setDispatchDate(_applyInvoice.getDispatchDate());
		newApplyInvoice.setErpLicensecode(_applyInvoice.getErpLicensecode());
		newApplyInvoice.setErpCustomerCode(_applyInvoice.getErpCustomerCode());
		newApplyInvoice.setErpCustomerName(_applyInvoice.getErpCustomerName());
		newApplyInvoice.setErpContactPerson(_applyInvoice.getErpContactPerson());
		newApplyInvoice.setErpFax(_applyInvoice.getErpFax());
		newApplyInvoice.setErpPersonCode(_applyInvoice.getErpPersonCode());
		newApplyInvoice.setErpPersonName(_applyInvoice.getErpPersonName());
		newApplyInvoice.setErpPhone(_applyInvoice.getErpPhone());
		newApplyInvoice.setErpSaleTypeCode(_applyInvoice.getErpSaleTypeCode());
		newApplyInvoice.setErpSaleTypeName(_applyInvoice.getErpSaleTypeName());
		newApplyInvoice.setInventoryCode(_applyInvoice.getInventoryCode());
		newApplyInvoice.setInventoryName(_applyInvoice.getInventoryName());
		newApplyInvoice.setCogobuyInventoryName(_applyInvoice.getCogobuyInventoryName());
		// Quantity and remark come from the request; every other copied field comes from the
		// stored row.
		newApplyInvoice.setQuantity(applyInvoice.getQuantity());//申请数量
		newApplyInvoice.setTaxUnitPrice(_applyInvoice.getTaxUnitPrice());
		newApplyInvoice.setTaxSum(applyInvoice.getQuantity().intValue() * _applyInvoice.getTaxUnitPrice());
		newApplyInvoice.setOrderNo(_applyInvoice.getOrderNo());
		newApplyInvoice.setOrderPerson(_applyInvoice.getOrderPerson());
		newApplyInvoice.setRemark(applyInvoice.getRemark());					//本次申请备注
		newApplyInvoice.setLedger(_applyInvoice.getLedger());
		newApplyInvoice.setStatus(WebSiteDictionary.BYTE_YES);
		newApplyInvoice.setApplyDate(date);										//申请时间
		newApplyInvoice.setTaxRate(_applyInvoice.getTaxRate());
		newApplyInvoice.setSerial(serial);
		newApplyInvoice.setProposer(user!=null?user.getName():null);			//申请人姓名
		newApplyInvoice.setUnit(unit);
		// Invoicing sets only the two invoice flags. Reconciliation instead attaches the company
		// and the reconciliation date and, if ledger info exists, the reconciliation value from
		// the overseas or inland part, chosen by the sale-type name. Each branch adds the new row
		// exactly once.
		if(isInvoice) {
			//开票
			newApplyInvoice.setAccountSales(WebSiteDictionary.BYTE_YES);
			newApplyInvoice.setInvoice(WebSiteDictionary.BYTE_YES);
			saveOrUpdateList.add(newApplyInvoice);
		} else {
			//对账
			newApplyInvoice.setSoaCompany(soaCompany);
			newApplyInvoice.setStatementOfAccount(WebSiteDictionary.BYTE_YES);
			newApplyInvoice.setSoaDate(date);
			if("国外销售".equals(newApplyInvoice.getErpSaleTypeName())) {
				if(ccl!=null && ccl.getOverseasInfo()!=null) {
					newApplyInvoice.setReconciliation(ccl.getOverseasInfo().getCusLiZhangInfo().getLizhang());
				}
				saveOrUpdateList.add(newApplyInvoice);
			} else {
				if(ccl!=null && ccl.getInlandInfo()!=null) {
					newApplyInvoice.setReconciliation(ccl.getInlandInfo().getCusLiZhangInfo().getLizhang());
				}
				saveOrUpdateList.add(newApplyInvoice);
			}
		}
	}
	
	/**
	 * Handles a request equal to or above the stored quantity: the stored row is marked as a whole
	 * and its quantity is left unchanged, so asking for 12 of 10 units still applies 10.
	 */
	private void buildApplyGteDB(List<TApplyInvoice> saveOrUpdateList, TApplyInvoice _applyInvoice, 
			TApplyInvoice applyInvoice, String unit, boolean isInvoice, String serial, Date date, 
			TUser user, TSoaCompany soaCompany, TCustomerCompanyLedger ccl) {
		_applyInvoice.setStatus(WebSiteDictionary.BYTE_YES);
		_applyInvoice.setApplyDate(date);
		_applyInvoice.setRemark(applyInvoice.getRemark());
		_applyInvoice.setSerial(serial);
		_applyInvoice.setProposer(user!=null?user.getName():null);
		_applyInvoice.setUnit(unit);
		if(isInvoice) {
			//开票
			_applyInvoice.setAccountSales(WebSiteDictionary.BYTE_YES);
			_applyInvoice.setInvoice(WebSiteDictionary.BYTE_YES);
			saveOrUpdateList.add(_applyInvoice);
		} else {
			//对账
			_applyInvoice.setSoaCompany(soaCompany);
			_applyInvoice.setStatementOfAccount(WebSiteDictionary.BYTE_YES);
			_applyInvoice.setSoaDate(date);
			if("国外销售".equals(_applyInvoice.getErpSaleTypeName())) {
				if(ccl!=null && ccl.getOverseasInfo()!=null) {
					_applyInvoice.setReconciliation(ccl.getOverseasInfo().getCusLiZhangInfo().getLizhang());
				}
				saveOrUpdateList.add(_applyInvoice);
			} else {
				if(ccl!=null && ccl.getInlandInfo()!=null) {
					_applyInvoice.setReconciliation(ccl.getInlandInfo().getCusLiZhangInfo().getLizhang());
				}
				saveOrUpdateList.add(_applyInvoice);
			}
		}
	}
	
	/**
	 * 申请开发票
	 */
	@Override
	public String saveOrUpdate(List<TApplyInvoice> list, TUser user, String serial, String unit, boolean isInvoice) throws Exception {
		// Returns the serial only when at least one row was queued. A null or empty list, or one
		// where every entry is skipped, gives null and saves nothing.
		if(list!=null && !list.isEmpty()) {
			List<TApplyInvoice> saveOrUpdateList = new ArrayList<TApplyInvoice>();
			Date date = new Date();
			Map<String, TSoaCompany> soaCMap = new HashMap<String, TSoaCompany>();
			// Loaded once per call, then looked up by licence code for each row.
			Map<String, TCustomerCompanyLedger> cclMap = customerCompanyService.findAllForCustomer();
			List<TSoaCompany> soaCompanyList = new ArrayList<TSoaCompany>();
			for (TApplyInvoice applyInvoice : list) {
				// Entries without an id or a requested quantity are skipped without error, as are
				// stored rows that are missing or lack a quantity.
				if(applyInvoice==null || applyInvoice.getId()==null || applyInvoice.getQuantity()==null) {
					continue;
				}
				TApplyInvoice _applyInvoice = applyInvoiceDao.find(applyInvoice.getId());
				if(_applyInvoice==null || _applyInvoice.getQuantity()==null) {
					continue;
				}
				// The map is filled only when reconciling, so for invoices the company stays null.
				// Repeated licence codes reuse one company and add it to the save list only once.
				TSoaCompany soaCompany = soaCMap.get(_applyInvoice.getErpLicensecode());
				if(!isInvoice && soaCompany==null) {
					//对账：L146账套按ledger查找对账公司，其它按licensecode查找
					if(InvoiceLedgerUnit.L146.getLedger().equals(_applyInvoice.getLedger())) {
						soaCompany = soaCompanyService.findByLedger(_applyInvoice.getLedger(), 
								_applyInvoice.getErpContactPerson(), _applyInvoice.getErpPhone(),
								_applyInvoice.getErpFax(), _applyInvoice.getErpSaleTypeName());
					} else {
						soaCompany = soaCompanyService.findByCus(_applyInvoice.getErpLicensecode(), 
								_applyInvoice.getErpContactPerson(), _applyInvoice.getErpPhone(),
								_applyInvoice.getErpFax(), _applyInvoice.getErpSaleTypeName());
					}
					// The customer name of the first row seen for a licence code becomes the
					// company's recipient name.
					soaCompany.setToName(_applyInvoice.getErpCustomerName());
					soaCMap.put(_applyInvoice.getErpLicensecode(), soaCompany);
					soaCompanyList.add(soaCompany);
				}
				TCustomerCompanyLedger ccl = cclMap.get(_applyInvoice.getErpLicensecode());
				// Only a strictly greater stored quantity splits the row; with stored 10, a
				// request of 10 takes the whole-row path.
				if(_applyInvoice.getQuantity().intValue() > applyInvoice.getQuantity().intValue()) {
					buildApplyLtDB(saveOrUpdateList, _applyInvoice, applyInvoice, unit, isInvoice, 
							serial, date, user, soaCompany, ccl);
				} else {
					buildApplyGteDB(saveOrUpdateList, _applyInvoice, applyInvoice, unit, isInvoice, 
							serial, date, user, soaCompany, ccl);
				}
			}
			
			// Companies are saved before the rows that point to them through setSoaCompany.
			if(!isInvoice && soaCompanyList!=null && !soaCompanyList.isEmpty()) {
				applyInvoiceDao.saveOrUpdateAll(soaCompanyList);
			}
			if(saveOrUpdateList!=null && !saveOrUpdateList.isEmpty()) {
				applyInvoiceDao.saveOrUpdateAll(saveOrUpdateList);
				return serial;
			}
		}
		return null;
	}
	
	@Override
	public void update(List<String> serials) throws Exception {
		if(serials==null || serials.isEmpty()) {
			return;
		}
		
		List<TApplyInvoice> updateList = new ArrayList<TApplyInvoice>();
		for (String serial : serials) {
			if(StringUtil.isEmpty(serial)) {
				continue;
			}
			List<TApplyInvoice> list = applyInvoiceDao.findBySerial(serial);
			for (TApplyInvoice applyInvoice : list) {
				if(applyInvoice==null) {
					continue;
				}
				applyInvoice.setStatus(WebSiteDictionary.BYTE_NO);
				applyInvoice.setAccountSales(WebSiteDictionary.BYTE_NO);
				applyInvoice.setInvoice(WebSiteDictionary.BYTE_NO);
				applyInvoice.setStatementOfAccount(WebSiteDictionary.BYTE_NO);
				applyInvoice.setSoaCompany(null);
				applyInvoice.setSerial(null);
				applyInvoice.setProposer(null);
				applyInvoice.setOperater(null);
				applyInvoice.setBillsnumber(null);
				updateList.add(applyInvoice);
			}
		}
		if(updateList!=null && !updateList.isEmpty()) {
			applyInvoiceDao.saveOrUpdateAll(updateList);
		}
	}
	
	@Override
	public String updateForYet(List<TApplyInvoice> list, TUser user) throws Exception {
		if(list!=null && !list.isEmpty()) {
			List<TApplyInvoice> exportList = new ArrayList<TApplyInvoice>();
			Date date = new Date();
			String userName = null;
			if(user!=null) {
				userName = user.getName();
			}
			for (TApplyInvoice applyInvoice : list) {
				if(applyInvoice==null || applyInvoice.getId()==null) {
					continue;
				}
				TApplyInvoice _applyInvoice = applyInvoiceDao.find(applyInvoice.getId());
				if(_applyInvoice==null || _applyInvoice.getQuantity()==null) {
					continue;
				}
				_applyInvoice.setApplyDate(date);//申请时间
				_applyInvoice.setRemark(applyInvoice.getRemark());//申请备注
				_applyInvoice.setProposer(userName);//申请人			
				_applyInvoice.setAccountSales(WebSiteDictionary.BYTE_YES);
				_applyInvoice.setInvoice(WebSiteDictionary.BYTE_YES);//是否已开票 是
				exportList.add(_applyInvoice);
			}
			if(exportList!=null && !exportList.isEmpty()) {
				applyInvoiceDao.saveOrUpdateAll(exportList);
				return exportList.get(0).getSerial();
			}
		}
		return null;
	}

	/**
	 * 根据流水号查询“申请开发票”数据
	 */
	@Override
	public List<TApplyInvoice> findBySerial(String serial) throws Exception {
		return applyInvoiceDao.findBySerial(serial);
	}
	
	@Override
	public Pages findListToPages(TApplyInvoice applyInvoice, int pageNo, 
			int pageSize, boolean isApply) throws Exception {
		// The count comes from a separate query with the same filter, so the list and the total
		// are fetched independently for the apply or yet view chosen by isApply.
		Pages pages = new Pages();
		pages.setPageSize(pageSize);
		pages.setPageNo(pageNo);
		if(isApply) {
			pages.setList(applyInvoiceDao.findListByApply(applyInvoice, pageNo, pages.getPageSize()));
			pages.setCount(applyInvoiceDao.findCountByApply(applyInvoice).intValue());
		} else {
			pages.setList(applyInvoiceDao.findListByYet(applyInvoice, pageNo, pages.getPageSize()));
			pages.setCount(applyInvoiceDao.findCountByYet(applyInvoice).intValue());
		}
		return pages;
	}
	
	@Override
	public List<TApplyInvoice> findApplyList(TApplyInvoice applyInvoice) throws Exception {
		return applyInvoiceDao.findListByApply(applyInvoice,-1,-1);
	}

	@Override
	public List<TApplyInvoice> findYetList(TApplyInvoice applyInvoice) throws Exception {
		return applyInvoiceDao.findAllListByYet(applyInvoice);
	}
	
	@Override
	public InputStream getExcelInputStream(List<TApplyInvoice> list, String downloadTag) throws Exception {
		InputStream excelStream = null;
		if(list!=null && !list.isEmpty()) {
			InvoiceExcelUtil invExcelUtil = new InvoiceExcelUtil();
			if("soa".equals(downloadTag)) {
				excelStream = invExcelUtil.getExcelISForSoa(list);
			} else if("as".equals(downloadTag)) {
				excelStream = invExcelUtil.getExcelISForAs(list);
			} else if("apply".equals(downloadTag)) {
				excelStream = invExcelUtil.getExcelISForApply(list);
			} else if("yet".equals(downloadTag)) {
				excelStream = invExcelUtil.getExcelISForYet(list);
			} else {
				excelStream = invExcelUtil.getExcelISForInv(list);
			}
		}
		return excelStream;
	}
}
