/*
 * Builds TSoaCompany objects for a customer, either from the ledger found by license code through
 * the injected ICustomerCompanyService or directly from a ledger string.
 */
package com.braverel.service.impl;

import com.braverel.db.po.TCustomerCompanyLedger;
import com.braverel.db.po.TSoaCompany;
import com.braverel.service.ICustomerCompanyService;
import com.braverel.service.ISoaCompanyService;
import com.braverel.share.util.StringUtil;

public class SoaCompanyServiceImpl implements ISoaCompanyService {
	private ICustomerCompanyService customerCompanyService;

	public TSoaCompany findByCus(String licensecode, String contactPerson,
			String phone, String fax, String saleTypeName) throws Exception {
		// An empty key yields a blank TSoaCompany instead of a lookup.
		if (StringUtil.isEmpty(licensecode)) {
			return new TSoaCompany();
		}
		boolean test = false;
		// Only the exact sale type name 国外销售 sets the flag passed to getInstance; findByLedger
		// computes the same flag inline.
		if ("国外销售".equals(saleTypeName)) {
			test = true;
		}
		TCustomerCompanyLedger ccl = customerCompanyService.findCompany(null,
				licensecode);
		return TSoaCompany.getInstance(ccl, contactPerson, phone, fax, test);
	}

	public void setCustomerCompanyService(
			ICustomerCompanyService customerCompanyService) {
		this.customerCompanyService = customerCompanyService;
	}

	@Override
	public TSoaCompany findByLedger(String ledger, String contactPerson,
			String phone, String fax, String saleTypeName) throws Exception {
		if (StringUtil.isEmpty(ledger)) {
			return new TSoaCompany();
		}
		return TSoaCompany.getInstance(ledger, contactPerson, phone, fax,
				"国外销售".equals(saleTypeName));
	}
}
