/*
 * Lists supplier bank info pages by passing the filter and paging arguments straight to
 * SupplierBankInfoDao, which setSupplierBankInfoDao must inject first.
 */
package com.braverel.service.impl;

import com.braverel.db.dao.SupplierBankInfoDao;
import com.braverel.db.po.TSupplierBankInfo;
import com.braverel.service.ISupplierBankInfoService;

import java.util.List;

public class SupplierBankInfoServiceImpl extends BaseServiceImpl implements
		ISupplierBankInfoService {
	SupplierBankInfoDao supplierBankInfoDao;

	public List<TSupplierBankInfo> findList(TSupplierBankInfo supplierBankInfo,
			int pageNo, int pageSize) throws Exception {
		return supplierBankInfoDao.findList(supplierBankInfo, pageNo, pageSize);
	}

	public void setSupplierBankInfoDao(SupplierBankInfoDao supplierBankInfoDao) {
		this.supplierBankInfoDao = supplierBankInfoDao;
	}
}
