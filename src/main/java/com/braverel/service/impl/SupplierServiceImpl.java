/*
 * Manages suppliers, their detail records, bank accounts and ledger links by passing every read
 * and write to one SupplierDao, which must be set through setSupplierDao before any call. Creating
 * a supplier saves the main record and then its detail, which is linked to that supplier. Updating
 * loads the stored supplier and copies only chosen fields onto it and onto its detail. Bank
 * accounts and ledger links are never removed: deleting sets isDelete to 1, and new bank accounts
 * get 0 by default.
 */
package com.braverel.service.impl;

import com.braverel.db.dao.SupplierDao;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TReSupplierLedger;
import com.braverel.db.po.TSupplierBankInfo;
import com.braverel.db.po.TSupplierDetail;
import com.braverel.db.po.TSupplierInfo;
import com.braverel.service.ISupplierService;

import java.util.List;

public class SupplierServiceImpl extends BaseServiceImpl implements ISupplierService
{
	/**
	 * Shared by all methods and null until the setter runs, so a call made before injection throws
	 * NullPointerException.
	 */
	SupplierDao supplierDao;

	@Override
	public List<TSupplierInfo> findList(TSupplierInfo supplier,int pageNo,int pageSize) throws Exception
	{
		return supplierDao.findList(supplier,pageNo,pageSize);
	}

	public void setSupplierDao(SupplierDao supplierDao)
	{
		this.supplierDao = supplierDao;
	}

	@Override
	public Pages findSupplierList(TSupplierInfo supplierInfo, int pageNo, int pageSize) throws Exception
	{
		return supplierDao.findSupplierList(supplierInfo, pageNo, pageSize);
	}

	@Override
	public TSupplierInfo findSupplierById(Integer id)
	{
		return supplierDao.findSupplierById(id);
	}

	@Override
	public void addSupplier(TSupplierInfo supplier, TSupplierDetail supplierDetail)
	{
		// The supplier is saved first so that the detail already points at it through
		// setTSupplierInfo when the detail is saved.
		supplierDao.save(supplier);
		supplierDetail.setTSupplierInfo(supplier);
		supplierDao.save(supplierDetail);
	}

	@Override
	public void updateSupplier(TSupplierInfo supplier, TSupplierDetail supplierDetail) throws Exception
	{
		// Changes are made on the stored entities, not the passed-in ones, so every field not
		// copied below keeps its stored value. The id must match a supplier that has a detail
		// record, or the calls below throw NullPointerException.
		TSupplierInfo supplierUpdateObj = supplierDao.findSupplierById(supplier.getId());
		supplierUpdateObj.setFullName(supplier.getFullName());
		supplierUpdateObj.setShortName(supplier.getShortName());
		TSupplierDetail detailUpdateObj = supplierUpdateObj.getSupplierDetail();
		detailUpdateObj.setAddress(supplierDetail.getAddress());
		detailUpdateObj.setContactPerson(supplierDetail.getContactPerson());
		detailUpdateObj.setDescription(supplierDetail.getDescription());
		detailUpdateObj.setEmail(supplierDetail.getEmail());
		detailUpdateObj.setEnAddress(supplierDetail.getEnAddress());
		detailUpdateObj.setEnName(supplierDetail.getEnName());
		detailUpdateObj.setFax(supplierDetail.getFax());
		detailUpdateObj.setMobile(supplierDetail.getMobile());
		detailUpdateObj.setPhone(supplierDetail.getPhone());
		detailUpdateObj.setWebStie(supplierDetail.getWebStie());
		detailUpdateObj.setZipcode(supplierDetail.getZipcode());
		supplierDao.update(supplierUpdateObj);
		supplierDao.update(detailUpdateObj);
	}

	@Override
	public void saveOrUpdateBankInfo(TSupplierBankInfo bankInfo) throws Exception {
		// Defaults are filled in only where a value is missing, so a caller's own values are kept.
		// For example, a new account with no type is stored with type 0 and isDelete 0.
		if(bankInfo.getAccountType() == null){
    		bankInfo.setAccountType(0);;
    	}
    	if(bankInfo.getIsDelete() == null){
    		bankInfo.setIsDelete(new Byte("0"));
    	}
    	supplierDao.saveOrUpdate(bankInfo);
	}

	@Override
	public void deleteBankInfo(Integer id) throws Exception {
		// This is a soft delete: the row stays and is marked with isDelete 1. The id must refer to
		// an existing row.
		TSupplierBankInfo bankInfo = (TSupplierBankInfo)supplierDao.get(TSupplierBankInfo.class, id);
		bankInfo.setIsDelete(new Byte("1"));
		supplierDao.update(bankInfo);
	}

	@Override
	public List<TReSupplierLedger> findLedgerList(TSupplierInfo info, int pageNo, int pageSize) throws Exception {
		return supplierDao.findLedgerList(info, pageNo, pageSize);
	}

	@Override
	public void saveOrUpdateSupplierLedger(TReSupplierLedger rLedger) {
		supplierDao.saveOrUpdate(rLedger);
	}

	@Override
	public List<TReSupplierLedger> findLedgerList(Integer supplierId,
			Integer ledgerId) throws Exception {
		return supplierDao.findLedgerList(supplierId,ledgerId);
	}

	@Override
	public void deleteLedgerInfo(Integer id) throws Exception {
		// Uses the same soft delete as bank accounts: the ledger link is flagged with isDelete 1
		// and updated, not removed.
		TReSupplierLedger rLedger = (TReSupplierLedger)supplierDao.get(TReSupplierLedger.class, id);
		rLedger.setIsDelete(new Byte("1"));
		supplierDao.update(rLedger);
		
	}
}
