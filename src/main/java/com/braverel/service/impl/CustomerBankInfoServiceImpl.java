/*
 * Manages customer bank accounts. Deletion is soft, and any change to a bank record also moves its
 * owning customer's update time through ICustomerService. Both write paths use a single Date for
 * the bank record and the customer, so the two timestamps match. delete lets a failure in the
 * customer update propagate, while updateBankInfo prints that failure and carries on.
 */
package com.braverel.service.impl;

import com.braverel.db.dao.CustomerBankInfoDao;
import com.braverel.db.po.TCustomer;
import com.braverel.db.po.TCustomerBankInfo;
import com.braverel.service.ICustomerBankInfoService;
import com.braverel.service.ICustomerService;

import java.util.Date;
import java.util.List;

public class CustomerBankInfoServiceImpl implements ICustomerBankInfoService {
    private CustomerBankInfoDao customerBankInfoDao;
    private ICustomerService customerService;

    public void setCustomerService(ICustomerService customerService) {
        this.customerService = customerService;
    }

    public void setCustomerBankInfoDao(CustomerBankInfoDao customerBankInfoDao) {
        this.customerBankInfoDao = customerBankInfoDao;
    }

    @Override
    public List<TCustomerBankInfo> findByCustomer(TCustomer customer)
            throws Exception {
        return this.customerBankInfoDao.findByTCustomer(customer);
    }

    @Override
    public TCustomerBankInfo findById(Integer id) throws Exception {
        return customerBankInfoDao.findById(id);
    }

    @Override
    public void delete(TCustomerBankInfo bank) throws Exception {
        // The record is reloaded by id; an unknown id leaves nothing changed.
        TCustomerBankInfo BankInfo = findById(bank.getId());
        if (BankInfo != null) {
            Date updateDate = new Date();
            // Deletion only sets isDelete to 1 and stamps the update time; the row stays in place.
            BankInfo.setIsDelete((byte) 1);
            BankInfo.setUpdateTime(updateDate);
            this.customerBankInfoDao.update(BankInfo);
            udpateCustomer(BankInfo.getId(), updateDate);
        }
    }

    @Override
    public void updateBankInfo(TCustomerBankInfo bankInfo) {
        Date updateDate = new Date();
        bankInfo.setUpdateTime(updateDate);
        customerBankInfoDao.saveOrUpdate(bankInfo);
        try {
            udpateCustomer(bankInfo.getId(), updateDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The bank is read again by id to find its owner; a null id, a missing record or a missing
     * customer id skips the customer update.
     */
    private void udpateCustomer(Integer bankId, Date updateDate) throws Exception {
        if (bankId == null) {
            return;
        }

        TCustomerBankInfo bank = findById(bankId);
        if (bank != null && bank.getCustomerId() != null) {
            this.customerService.updateCustomerUpdateTime(bank.getCustomerId(), updateDate);
        }
    }

    @Override
    public List<TCustomerBankInfo> findList(
            TCustomerBankInfo customerBankInfo, int pageNo, int pageSize) {
        return customerBankInfoDao.findBankInfoList(customerBankInfo, pageNo,
                pageSize);
    }

}
