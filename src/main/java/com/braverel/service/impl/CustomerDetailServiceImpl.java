/*
 * Reads customer detail records through the DAO: findByCustomer picks a single record for a
 * customer, and find passes the filter and paging on unchanged.
 */
package com.braverel.service.impl;

import com.braverel.db.dao.CustomerDetailDao;
import com.braverel.db.po.TCustomer;
import com.braverel.db.po.TCustomerDetail;
import com.braverel.service.ICustomerDetailService;

import java.util.List;

public class CustomerDetailServiceImpl extends BaseServiceImpl implements ICustomerDetailService {
    private CustomerDetailDao customerDetailDao;

    public void setCustomerDetailDao(CustomerDetailDao customerDetailDao) {
        this.customerDetailDao = customerDetailDao;
    }

    @Override
    public TCustomerDetail findByCustomer(TCustomer customer)
            throws Exception {
        List<TCustomerDetail> customerDetail_list = customerDetailDao.findByCustomer(customer);
        if (customerDetail_list != null && !customerDetail_list.isEmpty()) {
            // Only the first match is returned, and further records for the same customer are
            // ignored; no records gives null.
            return customerDetail_list.get(0);
        }
        return null;
    }

    @Override
    public List<TCustomerDetail> find(TCustomerDetail customerDetail, int pageNo, int pageSize) {
        return customerDetailDao.find(customerDetail, pageNo, pageSize);
    }
}
