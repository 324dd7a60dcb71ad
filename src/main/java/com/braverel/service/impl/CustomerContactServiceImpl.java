/*
 * Maintains a customer's contacts: insert merges incoming fields into the stored contact or builds
 * a new one, delete flags a contact as deleted rather than removing it, and list queries go
 * straight to the DAO. New contacts get a code from findMaxContactCode, which joins the owning
 * customer's code with a three-digit running number. Both collaborators are injected through
 * setters.
 */
package com.braverel.service.impl;

import com.braverel.db.dao.CustomerContactDao;
import com.braverel.db.po.TCustomer;
import com.braverel.db.po.TCustomerContact;
import com.braverel.service.ICustomerContactService;
import com.braverel.service.ICustomerService;
import com.braverel.share.util.StringUtil;

import java.util.List;

public class CustomerContactServiceImpl extends BaseServiceImpl implements
        ICustomerContactService {
    private CustomerContactDao customerContactDao;
    private ICustomerService customerService;

    public void setCustomerService(ICustomerService customerService) {
        this.customerService = customerService;
    }

    public void setCustomerContactDao(CustomerContactDao customerContactDao) {
        this.customerContactDao = customerContactDao;
    }

    @Override
    public void insert(TCustomerContact customerContact) throws Exception {
        if (customerContact == null) {
            return;
        }
        // A stored contact is updated in place. With no match, a new contact is built only if the
        // input names a customer with an id; otherwise the call does nothing.
        TCustomerContact find = customerContactDao.find(customerContact.getId());
        if (find == null && (customerContact.getTCustomer() == null || customerContact.getTCustomer().getId() == null)) {
            return;
        }
        if (find == null) {
            find = new TCustomerContact();
            // Code, delete flag and customer are set only on creation, so an update never changes
            // them.
            find.setCode(this.findMaxContactCode(customerContact.getTCustomer().getId()));
            find.setIsDelete((byte) 0);
            find.setTCustomer(customerContact.getTCustomer());
        }
        // Each field below is copied as given, so a null in the input overwrites the stored value.
        find.setName(customerContact.getName());
        find.setDepartment(customerContact.getDepartment());
        find.setPosition(customerContact.getPosition());
        find.setEmail(customerContact.getEmail());
        find.setPhone(customerContact.getPhone());
        find.setFax(customerContact.getFax());
        find.setMobile(customerContact.getMobile());
        find.setIsReceiver(customerContact.getIsReceiver());
        customerContactDao.saveOrUpdate(find);
    }


    @Override
    public String findMaxContactCode(Integer customerId) throws Exception {

        TCustomer cus = customerService.findById(customerId);
        String customerCode = cus.getCustomerCode();
        // The first entry's code is used as the current highest, and its last three characters
        // hold the running number.
        List<TCustomerContact> list = customerContactDao.findContactForMaxCode(customerId);
        if (list != null && !list.isEmpty()) {
            String maxCodeS = list.get(0).getCode();
            if (!StringUtil.isEmpty(maxCodeS)) {
                // Example: a stored code ending in 007 gives 7 + 1 = 8, which is padded to 008 and
                // appended to the customer code; 099 gives 100, which needs no padding. A suffix
                // that is not digits makes parseInt throw.
                String maxCode = new StringBuilder().append(Integer.parseInt(maxCodeS.substring(maxCodeS.length() - 3)) + 1).toString();
                if (maxCode.length() == 1) {
                    maxCode = new StringBuilder().append("00").append(maxCode).toString();
                } else if (maxCode.length() == 2) {
                    maxCode = new StringBuilder().append("0").append(maxCode).toString();
                }
                return new StringBuilder().append(customerCode).append(maxCode).toString();
            }
        }
        // With no contacts yet, or a blank top code, the sequence starts at 001.
        return new StringBuilder().append(customerCode).append("001").toString();
    }

    @Override
    public void delete(TCustomerContact customerContact) {
        Object object = customerContactDao.get(TCustomerContact.class, customerContact.getId());
        TCustomerContact dbContact = (TCustomerContact) object;
        // Soft delete: the row stays and its flag is set to 1.
        dbContact.setIsDelete((byte) 1);
        customerContactDao.update(dbContact);
    }

    @Override
    public List<TCustomerContact> findContactList(TCustomerContact customerContact, int pageNo, int pageSize) {
        return customerContactDao.findContactList(customerContact, pageNo, pageSize);
    }
}
