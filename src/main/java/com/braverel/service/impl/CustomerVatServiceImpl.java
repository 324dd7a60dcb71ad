/*
 * Thin service over CustomerVatDao: saving and paged listing of TCustomerVat records pass straight
 * to the DAO, which must be injected through setCustomerVatDao first.
 */
package com.braverel.service.impl;

import com.braverel.db.dao.CustomerVatDao;
import com.braverel.db.po.TCustomerVat;
import com.braverel.service.ICustomerVatService;

import java.util.List;

public class CustomerVatServiceImpl implements ICustomerVatService {

	private CustomerVatDao customerVatDao;
	/**
	 * Whether this inserts or updates is left to the DAO's saveOrUpdate; no validation happens
	 * here.
	 */
	@Override
	public void addOrUpdate(TCustomerVat vat) throws Exception {
		customerVatDao.saveOrUpdate(vat);
	}

	@Override
	public List<TCustomerVat> findList(TCustomerVat vat, int pageNo,
			int pageSize) throws Exception {
		return customerVatDao.findList(vat, pageNo, pageSize);
	}
	
	public CustomerVatDao getCustomerVatDao() {
		return customerVatDao;
	}
	public void setCustomerVatDao(CustomerVatDao customerVatDao) {
		this.customerVatDao = customerVatDao;
	}

}
