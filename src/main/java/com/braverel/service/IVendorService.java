package com.braverel.service;

import com.braverel.db.po.TVendor;
import com.braverel.db.po.TVendorBank;
import com.braverel.db.po.TVendorLedger;
import com.braverel.payment.po.VendorLedgerBank;
import com.braverel.payment.po.VendorPayee;

import java.util.List;

/*
 * 供应商Service
 */
public interface IVendorService {

	/**
	 * 获取所有供应商信息
	 * @return
	 * @throws Exception
	 */
	public List<TVendor> findAllVendor() throws Exception;
	
	/**
	 * 根据供应商的查询银行账号信息
	 * @param vendorId
	 * @return
	 * @throws Exception
	 */
	public List<TVendorBank> findVendorBankByVendor(Integer vendorId) throws Exception;
	
	/**
	 * 新增供应商银行账号
	 * @param vendorBank
	 * @throws Exception
	 */
	public void insertVendorBank(TVendorBank vendorBank) throws Exception;
	
	public TVendor find(Integer id);
	
	/**
	 * Bank details are found by vendor code and ledger, not by vendor id.
	 */
	public VendorLedgerBank findBank(String vendorCode, String ledger) throws Exception;
	
	/**
	 * 保存收款单位信息
	 */
	public VendorPayee saveVendorPayee(Integer vendorId, String payee) throws Exception;
	
	/**
	 * Lists vendor ledger rows for one ledger code.
	 */
	public List<TVendorLedger> findVendorByLedger(String ledger);
}
