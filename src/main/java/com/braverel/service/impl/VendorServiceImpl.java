/*
 * Delegates vendor, vendor-bank, ledger and payee lookups and saves to the injected VendorDao. The
 * only added logic is a few guards: a null vendor id or bank, an exception while looking up a
 * bank, and setting timestamps on a new payee.
 */
package com.braverel.service.impl;

import com.braverel.db.dao.VendorDao;
import com.braverel.db.po.TVendor;
import com.braverel.db.po.TVendorBank;
import com.braverel.db.po.TVendorLedger;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.payment.po.VendorLedgerBank;
import com.braverel.payment.po.VendorPayee;
import com.braverel.service.IVendorService;

import java.util.Date;
import java.util.List;

public class VendorServiceImpl implements IVendorService {

	private VendorDao vendorDao;
	
	public void setVendorDao(VendorDao vendorDao) {
		this.vendorDao = vendorDao;
	}

	@Override
	public List<TVendor> findAllVendor() throws Exception {
		return vendorDao.findAllVendor();
	}

	@Override
	public List<TVendorLedger> findVendorByLedger(String ledger) {
		return vendorDao.findVendorByLedger(ledger);
	}

	@Override
	public List<TVendorBank> findVendorBankByVendor(Integer vendorId)
			throws Exception {
		// A null id returns null without querying.
		if(vendorId==null)
			return null;
		return vendorDao.findVendorBankByVendor(vendorId);
	}

	@Override
	public void insertVendorBank(TVendorBank vendorBank) throws Exception{
		// A null bank fails with a user-facing validation message instead of reaching the DAO.
		if(vendorBank==null)
			throw new IllegalSqlParameterException("数据表单验证失败，请截屏并联系管理员。");
		vendorDao.saveOrUpdate(vendorBank);
	}

	/* (non-Javadoc)
	 * @see com.braverel.service.IVendorService#find(java.lang.Integer)
	 */
	@Override
	public TVendor find(Integer id) {
		return (TVendor)vendorDao.findById(TVendor.class, id);
	}

	/* (non-Javadoc)
	 * @see com.braverel.service.IVendorService#findBank(java.lang.String, java.lang.String)
	 */
	@Override
	public VendorLedgerBank findBank(String vendorCode, String ledger) {
		VendorLedgerBank result = null;
		// DAO failures are printed and turned into a null result, so callers cannot tell "not
		// found" apart from an error.
		try {
			result = vendorDao.findBank(vendorCode, ledger);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/* (non-Javadoc)
	 * @see com.braverel.service.IVendorService#saveVendorPayee(java.lang.Integer, java.lang.String)
	 */
	@Override
	public VendorPayee saveVendorPayee(Integer vendorId, String payee) throws Exception {
		VendorPayee p = new VendorPayee();
		p.setVendorId(vendorId);
		p.setPayee(payee);
		// One Date instance supplies both timestamps, so a new payee's creation and update times
		// are equal; the merged instance from the DAO is what is returned.
		Date current = new Date();
		p.setCreateTime(current);
		p.setUpdateTime(current);
		return vendorDao.mergeVendorPayee(p);
	}

}
