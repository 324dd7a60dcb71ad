/*
 * Passes lock-voucher lookups and deletions unchanged to the ErpToolDao, which must be injected
 * through setErpToolDao before either method is called.
 */
package com.braverel.erpsupport.service.impl;

import com.braverel.erpsupport.dao.ErpToolDao;
import com.braverel.erpsupport.model.po.Lockvouch;
import com.braverel.erpsupport.service.IErpToolService;

import java.util.List;

public class ErpToolServiceImpl implements IErpToolService{
	
	private ErpToolDao erpToolDao;
	
	public void setErpToolDao(ErpToolDao erpToolDao) {
		this.erpToolDao = erpToolDao;
	}

	public List<Lockvouch> findLockvouch(Lockvouch lockvouch) throws Exception {
		return erpToolDao.findLockvouch(lockvouch);
	}
	
	public void deleteLockvouch(Lockvouch lockvouch) throws Exception {
		erpToolDao.deleteLockvouch(lockvouch);
	}

}
