/*
 * Declares supplier operations. Listing comes both as a plain list and as Pages. Adding and
 * updating take the info and its detail together. Bank records and supplier ledger links are
 * saved, listed and deleted by id.
 */
package com.braverel.service;

import com.braverel.db.po.Pages;
import com.braverel.db.po.TReSupplierLedger;
import com.braverel.db.po.TSupplierBankInfo;
import com.braverel.db.po.TSupplierDetail;
import com.braverel.db.po.TSupplierInfo;

import java.util.List;

public interface ISupplierService {

	public List<TSupplierInfo> findList(TSupplierInfo supplier, int pageNo, int pageSize) throws Exception;
	
	/**
	 * Returns Pages instead of the bare list that findList gives for the same inputs.
	 */
	public Pages findSupplierList(TSupplierInfo supplierInfo, int pageNo, int pageSize) throws Exception;
	
	public TSupplierInfo findSupplierById(Integer id) throws Exception;
	
	/**
	 * The supplier and its detail are passed together in one call, and updateSupplier does the
	 * same.
	 */
	public void addSupplier(TSupplierInfo supplier, TSupplierDetail supplierDetail) throws Exception;
	
	public void updateSupplier(TSupplierInfo supplier, TSupplierDetail supplierDetail) throws Exception;

	public void saveOrUpdateBankInfo(TSupplierBankInfo bankInfo) throws Exception;

	public void deleteBankInfo(Integer id) throws Exception;
	
	/**
	 * One overload is paged by supplier info. The other takes a supplier id and a ledger id and
	 * has no paging.
	 */
	public List<TReSupplierLedger> findLedgerList(TSupplierInfo info, int pageNo, int pageSize) throws Exception;
	
	/**
	 * Declares no checked exception, unlike its neighbours.
	 */
	public void saveOrUpdateSupplierLedger(TReSupplierLedger rLedger);
	
	public List<TReSupplierLedger> findLedgerList(Integer supplierId, Integer ledgerId) throws Exception;
	
	public void deleteLedgerInfo(Integer id) throws Exception;
}
