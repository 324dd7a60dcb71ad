/*
 * Manages a customer's shipping addresses: it creates, updates and soft-deletes addresses, keeps
 * an address flagged as default, and links addresses to the customer's ledger entries. addOrUpdate
 * is the combined entry point: it updates when the id is found and inserts otherwise, then relinks
 * ledger entries. Saving a new default first calls delDefault to clear the current one. Most
 * writes end by asking the customer service to refresh the customer's update time. insert takes
 * contact codes from the contact service and address codes from findMaxAddCode.
 */
package com.braverel.service.impl;

import com.braverel.db.dao.CustomerShipAddressDao;
import com.braverel.db.po.TCustomer;
import com.braverel.db.po.TCustomerContact;
import com.braverel.db.po.TCustomerLedger;
import com.braverel.db.po.TCustomerShipAddress;
import com.braverel.db.po.TCustomerShipAddressLedger;
import com.braverel.service.ICustomerContactService;
import com.braverel.service.ICustomerService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.WebSiteDictionary;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 功能概要： 收货地址Service实现类
 */
public class CustomerShipAddressServiceImpl extends BaseServiceImpl {

    /**
     * Data access for addresses, which also saves the receiving contacts and the ledger links.
     */
    CustomerShipAddressDao customerShipAddressDao;
    /**
     * Used only to generate codes for new receiving contacts.
     */
    ICustomerContactService customerContactService;

    private ICustomerService customerService;

    public void setCustomerService(ICustomerService customerService) {
        this.customerService = customerService;
    }

    /**
     * 查询收货地址
     *
     * @param customerLedger
     * @return
     */
    public List<TCustomerShipAddress> findListByTCustomerLedger(TCustomerLedger customerLedger) {
        return customerShipAddressDao.findListByTCustomerLedger(customerLedger);
    }

    public void delDefault(TCustomer customer) throws Exception {
        // One timestamp is shared by the address row and the customer's update time.
        Date updateTime = new Date();
        if (customer == null || customer.getId() == null) {
            return;
        }
        // Only the single address returned as the current default is cleared; when there is none,
        // the customer's time is left alone.
        TCustomerShipAddress customerShipAddressOld = findCustomerShipAddressDefault(customer);
        if (customerShipAddressOld != null) {
            customerShipAddressOld.setIsDefault(WebSiteDictionary.SHIPADDRESS_UNDEF);
            customerShipAddressOld.setUpdateTime(updateTime);
            customerShipAddressDao.update(customerShipAddressOld);

            customerService.updateCustomerUpdateTime(customer.getId(), updateTime);
        }
    }

    public void addDefault(TCustomer customer, Integer customerShipAddressId) throws Exception {
        // An id of -1 returns at once, just as a null id or null customer does below.
        if (customerShipAddressId != null && customerShipAddressId == -1) {
            return;
        }
        Date updateTime = new Date();
        if (customer == null || customer.getId() == null || customerShipAddressId == null) {
            return;
        }
        // The lookup takes both the customer and the id; with no match nothing is updated.
        TCustomerShipAddress customerShipAddressNew = findCustomerShipAddress(customer, customerShipAddressId);
        if (customerShipAddressNew == null) {
            return;
        }
        customerShipAddressNew.setIsDefault(WebSiteDictionary.SHIPADDRESS_DEF);
        customerShipAddressNew.setUpdateTime(updateTime);
        customerShipAddressDao.update(customerShipAddressNew);

        customerService.updateCustomerUpdateTime(customer.getId(), updateTime);
    }

    /**
     * 查询默认收货地址
     *
     * @param customer
     * @return
     * @throws Exception
     */
    public TCustomerShipAddress findCustomerShipAddressDefault(TCustomer customer) throws Exception {
        return customerShipAddressDao.findCustomerShipAddressDefault(customer);
    }

    /**
     * 查询收货地址
     */
    public TCustomerShipAddress findCustomerShipAddress(TCustomer customer, Integer customerShipAddressId) throws Exception {
        return customerShipAddressDao.findCustomerShipAddress(customer, customerShipAddressId);
    }

    public void setCustomerShipAddressDao(
            CustomerShipAddressDao customerShipAddressDao) {
        this.customerShipAddressDao = customerShipAddressDao;
    }

    public void setCustomerContactService(
            ICustomerContactService customerContactService) {
        this.customerContactService = customerContactService;
    }

    /**
     * 根据id删除收货地址信息
     *
     * @param id 收货地址id
     * @throws Exception
     */
    public void delById(Integer id) throws Exception {
        Date updateTime = new Date();
        if (id == null) {
            return;
        }
        TCustomerShipAddress customerShipAddress = findById(id);
        if (customerShipAddress == null) {
            return;
        }
        // Soft delete: the row stays, flagged with the deleted marker, and the customer's time is
        // refreshed only when the address has a customer.
        customerShipAddress.setIsDelete(WebSiteDictionary.SHIPADDRESS_DEL);
        customerShipAddress.setUpdateTime(updateTime);
        customerShipAddressDao.update(customerShipAddress);

        if (customerShipAddress.getTCustomer() != null) {
            customerService.updateCustomerUpdateTime(customerShipAddress.getTCustomer().getId(), updateTime);
        }
    }

    public void delete(TCustomerShipAddress customerShipAddress) throws Exception {
        Date updateTime = new Date();
        // Input with neither a Chinese address nor a customer is treated as carrying only an id,
        // so the stored row is loaded and flagged. Otherwise the passed object itself is flagged
        // and written, with whatever other fields it holds.
        if (StringUtil.isEmpty(customerShipAddress.getChineseAddress()) && customerShipAddress.getTCustomer() == null) {
            TCustomerShipAddress dShipAddress = this.findById(customerShipAddress.getId());
            if (dShipAddress != null) {
                dShipAddress.setIsDelete(WebSiteDictionary.SHIPADDRESS_DEL);
                dShipAddress.setUpdateTime(updateTime);
                customerShipAddressDao.update(dShipAddress);

                if (dShipAddress.getTCustomer() != null) {
                    customerService.updateCustomerUpdateTime(dShipAddress.getTCustomer().getId(), updateTime);
                }
            }
        } else {
            customerShipAddress.setIsDelete(WebSiteDictionary.SHIPADDRESS_DEL);
            customerShipAddress.setUpdateTime(updateTime);
            customerShipAddressDao.update(customerShipAddress);

            if (customerShipAddress.getTCustomer() != null) {
                customerService.updateCustomerUpdateTime(customerShipAddress.getTCustomer().getId(), updateTime);
            }
        }
    }

    /**
     * 根据id查询收货地址信息
     *
     * @param id
     * @return
     */
    public TCustomerShipAddress findById(Integer id) throws Exception {
        return customerShipAddressDao.findById(id);
    }

    /**
     * 查询出一个客户的所有收货信息
     *
     * @param customer
     * @return
     * @throws Exception
     */
    public List<TCustomerShipAddress> findByTCustomer(TCustomer customer) throws Exception {
        return customerShipAddressDao.findByTCustomer(customer);
    }

    public List<TCustomerShipAddressLedger> findLedgerByCustomer(TCustomer customer) throws Exception {

        if (customer == null || customer.getId() == null) {
            // A null customer, a missing id, or a customer without a ledger all give null instead
            // of an empty list.
            return null;
        }
        TCustomerLedger customerLedger = customerService.findLedgerByCustomerId(customer.getId());
        if (customerLedger == null || customerLedger.getId() == null) {
            return null;
        }

        return customerShipAddressDao.findLedgerByCustomerLedgerId(customerLedger.getId());
    }

    public void update(TCustomerShipAddress customerShipAddress, TCustomerContact customerContact) throws Exception {
        if (customerShipAddress == null || customerShipAddress.getId() == null) {
            return;
        }
        // The stored row is edited rather than the input, so the fields handled below are the only
        // ones that change.
        TCustomerShipAddress csa = findById(customerShipAddress.getId());
        if (csa != null) {
            Date updateTime = new Date();
            if (customerShipAddress.getIsDefault() != null
                    && WebSiteDictionary.SHIPADDRESS_DEF.equals(customerShipAddress.getIsDefault())) {
                // The customer's current default is cleared before this address is saved as
                // default; the stored customer is used, not the one on the input.
                delDefault(csa.getTCustomer());
            }
            // A blank Chinese address or unit keeps the stored value, while the English address is
            // always overwritten, even with null or empty.
            if (!StringUtil.isEmpty(customerShipAddress.getChineseAddress())) {
                csa.setChineseAddress(customerShipAddress.getChineseAddress());
            }
            csa.setEnglishAddress(customerShipAddress.getEnglishAddress());
            if (!StringUtil.isEmpty(customerShipAddress.getUnit())) {
                csa.setUnit(customerShipAddress.getUnit());
            }
            // A null default flag leaves the stored flag as it is.
            if (customerShipAddress.getIsDefault() != null) {
                csa.setIsDefault(customerShipAddress.getIsDefault());
            }
            customerShipAddressDao.update(csa);

            if (csa.getTCustomer() != null) {
                customerService.updateCustomerUpdateTime(csa.getTCustomer().getId(), updateTime);
            }

            // The receiving contact linked to the stored address is updated only for non-blank
            // fields, then marked as a receiver and saved through the address DAO.
            TCustomerContact cc = csa.getTCustomerContact();
            if (cc != null && customerContact != null) {
                if (!StringUtil.isEmpty(customerContact.getFax())) {
                    cc.setFax(customerContact.getFax());
                }
                if (!StringUtil.isEmpty(customerContact.getMobile())) {
                    cc.setMobile(customerContact.getMobile());
                }
                if (!StringUtil.isEmpty(customerContact.getName())) {
                    cc.setName(customerContact.getName());
                }
                if (!StringUtil.isEmpty(customerContact.getPhone())) {
                    cc.setPhone(customerContact.getPhone());
                }
                if (!StringUtil.isEmpty(customerContact.getZipcode())) {
                    cc.setZipcode(customerContact.getZipcode());
                }
                if (!StringUtil.isEmpty(customerContact.getEmail())) {
                    cc.setEmail(customerContact.getEmail());
                }
                cc.setIsReceiver((byte) 1);
                customerShipAddressDao.update(cc);
            }
        }
    }

    /***
     * 新增收货地址及收货联系人
     * @param customerShipAddress
     * @param customerContact
     * @throws Exception
     */
    public void insert(TCustomerShipAddress customerShipAddress,
                       TCustomerContact customerContact) throws Exception {

        if (customerShipAddress == null || customerContact == null) {
            return;
        }
        // The contact is saved first so the new address can reference it; it needs a customer with
        // an id for its code.
        customerContact.setIsReceiver((byte) 1);
        customerContact.setCode(customerContactService.findMaxContactCode(customerContact.getTCustomer().getId()));
        customerContact.setIsDelete((byte) 0);
        customerShipAddressDao.saveOrUpdate(customerContact);
        // The customer's current default is cleared before a new default is stored.
        if (customerShipAddress != null
                && customerShipAddress.getIsDefault() != null
                && WebSiteDictionary.SHIPADDRESS_DEF.equals(customerShipAddress
                .getIsDefault())) {
            delDefault(customerShipAddress.getTCustomer());
        }
        // Address codes count per customer and are separate from contact codes.
        customerShipAddress.setCode(findMaxAddCode(customerShipAddress.getTCustomer().getId()));
        customerShipAddress.setTCustomerContact(customerContact);
        customerShipAddress.setIsDelete(WebSiteDictionary.SHIPADDRESS_UNDEL);
        customerShipAddressDao.saveOrUpdate(customerShipAddress);
    }

    private String findMaxAddCode(Integer customerId) throws Exception {
        List<TCustomerShipAddress> list = customerShipAddressDao.findAddForMaxCode(customerId);
        if (list != null && !list.isEmpty()) {
            // The first entry's code is taken as the highest and parsed as a whole number.
            String maxCodeS = list.get(0).getCode();
            if (!StringUtil.isEmpty(maxCodeS)) {
                // Example: 07 becomes 8 and is padded to 08; 99 becomes 100 with no padding. A
                // non-numeric code makes parseInt throw.
                String maxCode = new StringBuilder().append(Integer.parseInt(maxCodeS) + 1).toString();
                if (maxCode.length() == 1) {
                    maxCode = new StringBuilder().append("0").append(maxCode).toString();
                }
                return maxCode;
            }
        }
        // The first address of a customer gets 01.
        return "01";
    }

    public void addOrUpdate(TCustomerShipAddress shipAddress, String[] ledgerIds) throws Exception {
        if (shipAddress == null || shipAddress.getTCustomerContact() == null) {
            return;
        }
        // A found id means update and anything else means insert; both use the contact carried on
        // the address.
        TCustomerShipAddress csa = findById(shipAddress.getId());
        if (csa != null) {
            update(shipAddress, shipAddress.getTCustomerContact());
        } else {
            insert(shipAddress, shipAddress.getTCustomerContact());
        }
        // Ledger links are rewritten after either path, using the same address object.
        updateShipAddressLedger(shipAddress, ledgerIds);
    }

    /***
     * 更新收货地址与帐户信息的关系
     * @param shipAddress
     * @param ledgerIds
     * @throws Exception
     */
    private void updateShipAddressLedger(TCustomerShipAddress shipAddress, String[] ledgerIds) throws Exception {
        // A customer without a ledger gives null here, and there is nothing to link.
        List<TCustomerShipAddressLedger> list = findLedgerByCustomer(shipAddress.getTCustomer());
        if (list == null) {
            return;
        }
        List<TCustomerShipAddressLedger> clearList = new ArrayList<TCustomerShipAddressLedger>();
        // Step one: detach this address from each ledger link that currently points to it, and
        // save those links.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null && list.get(i).getTCustomerShipAddress() != null &&
                    list.get(i).getTCustomerShipAddress().getId() != null &&
                    list.get(i).getTCustomerShipAddress().getId().equals(shipAddress.getId())) {
                list.get(i).setTCustomerShipAddress(null);
                clearList.add(list.get(i));
            }
        }
        if (clearList != null && !clearList.isEmpty()) {
            customerShipAddressDao.saveOrUpdateAll(clearList);
        }

        List<TCustomerShipAddressLedger> ledgerList = null;

        // Step two: attach the address to each link whose id appears in ledgerIds. Blank ids are
        // skipped, ids are trimmed, and an id that is not a number makes parseInt throw. For
        // ledgerIds {"3", " 5 "}, the links with ids 3 and 5 get this address; ids not among the
        // customer's links are ignored.
        if (ledgerIds != null && ledgerIds.length > 0) {
            ledgerList = new ArrayList<TCustomerShipAddressLedger>();

            for (String ledgerId : ledgerIds) {
                if (StringUtil.isEmpty(ledgerId)) {
                    continue;
                }
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j) != null && list.get(j).getId() != null &&
                            list.get(j).getId().equals(Integer.parseInt(ledgerId.trim()))) {
                        list.get(j).setTCustomerShipAddress(shipAddress);
                        ledgerList.add(list.get(j));
                    }
                }
            }
        }

        // Null or empty ledgerIds leaves the address with no links after step one.
        if (ledgerList != null && !ledgerList.isEmpty()) {
            customerShipAddressDao.saveOrUpdateAll(ledgerList);
        }
    }


    public void updateDefault(Integer customerId, Integer id) throws Exception {
        // A customer carrying only the id is enough for the lookup by customer.
        TCustomer customer = new TCustomer();
        customer.setId(customerId);
        List<TCustomerShipAddress> list = findByTCustomer(customer);
        // The chosen id becomes default and every other address becomes not default. id must not be
        // null, and an id not in the list leaves the customer with no default.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().intValue() == id.intValue()) {
                list.get(i).setIsDefault(WebSiteDictionary.SHIPADDRESS_DEF);
            } else {
                list.get(i).setIsDefault(WebSiteDictionary.SHIPADDRESS_UNDEF);
            }
        }
        // Saving and the customer's time update happen only when the customer has addresses.
        if (list != null && !list.isEmpty()) {
            customerShipAddressDao.saveOrUpdateList(list);
            customerService.updateCustomerUpdateTime(customerId, new Date());
        }
    }
}
