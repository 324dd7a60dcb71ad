/*
 * Declares one paged lookup of supplier bank records, filtered by an example object.
 */
package com.braverel.service;

import com.braverel.db.po.TSupplierBankInfo;

import java.util.List;

public interface ISupplierBankInfoService {

	public List<TSupplierBankInfo> findList(TSupplierBankInfo supplierBankInfo, int pageNo, int pageSize) throws Exception;
}
