/*
 * Reads and updates customer ledger (account) records through the DAO and keeps the owning
 * customer's update time in step. Writes that go through updateLedgerInfo(ledger) or delete reload
 * the ledger by id in updateCustomer. They then pass its customer id and the current time to the
 * customer service. Lookups return the first match, a paged list or a count, and
 * checkCustomerLedger reports whether exactly one record matches.
 */
package com.braverel.service.impl;

import com.braverel.db.dao.CustomerLedgerDao;
import com.braverel.db.po.TCustomer;
import com.braverel.db.po.TCustomerLedger;
import com.braverel.service.ICustomerLedgerService;
import com.braverel.service.ICustomerService;

import java.util.Date;
import java.util.List;

/**
 * 功能概要： 客户账号信息Service实现类
 */
public class CustomerLedgerServiceImpl implements ICustomerLedgerService {

    private CustomerLedgerDao customerLedgerDao;
    private ICustomerService customerService;

    public void setCustomerService(ICustomerService customerService) {
        this.customerService = customerService;
    }

    public void setCustomerLedgerDao(CustomerLedgerDao customerLedgerDao) {
        this.customerLedgerDao = customerLedgerDao;
    }

    @Override
    public TCustomerLedger findByCustomer(TCustomer customer)
            throws Exception {
        // The first match wins; an empty or null result gives null.
        List<TCustomerLedger> customerLedger_list = customerLedgerDao.findByCustomer(customer);
        if (customerLedger_list != null && !customerLedger_list.isEmpty()) {
            return customerLedger_list.get(0);
        }
        return null;
    }

    @Override
    public List<TCustomerLedger> findByCustomerName(String customerName,
                                                    int pageNo, int pageSize) throws Exception {
        return customerLedgerDao.findByCustomerName(customerName, pageNo, pageSize);
    }

    @Override
    public int findCountByCustomerName(String customerName) throws Exception {
        // The DAO returns a Long count, which is narrowed here to int.
        return customerLedgerDao.findCountByCustomerName(customerName).intValue();
    }

    @Override
    public void update(TCustomerLedger customerLedger) throws Exception {

        // Only payment condition, currency, credit and shipping type are copied onto the stored
        // ledger; all other fields keep their stored values.
        TCustomerLedger customerLedger_f = customerLedgerDao.findById(customerLedger.getId());
        customerLedger_f.setPayConditionId(customerLedger.getPayConditionId());
        customerLedger_f.setCurrencyId(customerLedger.getCurrencyId());
        customerLedger_f.setCredit(customerLedger.getCredit());
        customerLedger_f.setShippingTypeId(customerLedger.getShippingTypeId()); // 运输方式

        customerLedgerDao.update(customerLedger_f);
    }

    @Override
    public TCustomerLedger findByCustomerLedger(
            TCustomerLedger customerLedger) {

        return customerLedgerDao.findByCustomerLedger(customerLedger);
    }

    @Override
    public Boolean checkCustomerLedger(TCustomerLedger customerLedger) {
        Long count = customerLedgerDao.findCountByCustomerLedger(customerLedger);
        // Zero matches and several matches both give false.
        if (count != null && count == 1L) {
            return true;
        }
        return false;
    }

    @Override
    public List<TCustomerLedger> findCustomerLedgerList(TCustomerLedger custLedger, int pageNo, int pageSize) throws Exception {

        return customerLedgerDao.findCustomerLedgerList(custLedger, pageNo, pageSize);
    }

    @Override
    public void updateLedgerInfo(List<TCustomerLedger> customerLedgerList, TCustomer customer) {
        // Each ledger is tied to the given customer before the batch save.
        for (int i = 0; i < customerLedgerList.size(); i++) {
            customerLedgerList.get(i).setTCustomer(customer);
        }
        customerLedgerDao.saveOrUpdateList(customerLedgerList);
    }

    @Override
    public void delete(TCustomerLedger ledger) throws Exception {
        // The ledger is used as a filter for the first page of up to ten rows. The delete goes
        // ahead only when exactly one row matches, and that row is flagged as deleted rather than
        // removed.
        List<TCustomerLedger> list = findCustomerLedgerList(ledger, 1, 10);
        if (list != null && list.size() == 1) {
            list.get(0).setIsDelete((byte) 1);
            customerLedgerDao.update(list.get(0));

            // A failure while touching the customer's update time is printed and swallowed, so the
            // ledger change already written stays.
            try {
                updateCustomer(list.get(0).getId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void updateLedgerInfo(TCustomerLedger ledger) {
        customerLedgerDao.saveOrUpdate(ledger);

        try {
            updateCustomer(ledger.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更改客户的更新时间
     *
     * @param customerLedgerId
     * @throws Exception
     */
    private void updateCustomer(Integer customerLedgerId) throws Exception {
        if (customerLedgerId == null) {
            return;
        }

        // The ledger is reloaded by id to get its customer id; a missing ledger, or one without a
        // customer, leaves the customer untouched.
        TCustomerLedger ledger = customerLedgerDao.findById(customerLedgerId);
        if (ledger == null || ledger.getCustomerId() == null) {
            return;
        }

        customerService.updateCustomerUpdateTime(ledger.getCustomerId(), new Date());
    }

    @Override
    public List<TCustomerLedger> findByCode(String code) throws Exception {
        return customerLedgerDao.findByCode(code);
    }

}
