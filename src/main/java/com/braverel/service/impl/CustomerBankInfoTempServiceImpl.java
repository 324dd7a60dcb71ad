/*
 * Implements ICustomerBankInfoTempService with a CustomerBankInfoTempDao injected through a
 * setter; its insert method has an empty body and performs no work.
 */
package com.braverel.service.impl;

import com.braverel.db.dao.CustomerBankInfoTempDao;
import com.braverel.db.po.TCustomerBankInfo;
import com.braverel.db.po.TCustomerBankInfoTemp;
import com.braverel.db.po.TVipUser;
import com.braverel.service.ICustomerBankInfoTempService;

public class CustomerBankInfoTempServiceImpl implements
        ICustomerBankInfoTempService {

    /**
     * Set by the setter below; no method in this class reads it.
     */
    private CustomerBankInfoTempDao customerBankInfoTempDao;

    public void setCustomerBankInfoTempDao(
            CustomerBankInfoTempDao customerBankInfoTempDao) {
        this.customerBankInfoTempDao = customerBankInfoTempDao;
    }

    @Override
    public void insert(TVipUser vipUser, TCustomerBankInfo customerBankInfo, TCustomerBankInfoTemp customerBankInfoTemp) throws Exception {
    }


}
