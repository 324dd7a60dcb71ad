/*
 * Links ERP customers to local customer ledger records through the license code. find pages
 * through ERP customers from IErpDataService and attaches to each one its ledger record, found in
 * a map keyed by license code. updateCompany saves a customer's base info, creates or updates the
 * ledger entry it belongs to, then points the base info back at that ledger. converNeedList
 * gathers four reference lists from the DAO into lists the caller owns.
 */
package com.braverel.service.impl;

import com.braverel.db.dao.CustomerCompanyLedgerDao;
import com.braverel.db.model.ErpCustomer;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TCogoBuyCusBaseInfo;
import com.braverel.db.po.TCogoBuyLiZhangInfo;
import com.braverel.db.po.TCogoBuyPaymentBeginType;
import com.braverel.db.po.TCogoBuyRealityPayment;
import com.braverel.db.po.TCompany;
import com.braverel.db.po.TCustomerCompanyLedger;
import com.braverel.db.po.TCustomerCompanyUtilPo;
import com.braverel.service.ICustomerCompanyService;
import com.braverel.service.IErpDataService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.WebSiteDictionary;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerCompanyServiceImpl implements ICustomerCompanyService {

    private CustomerCompanyLedgerDao customerCompanyLedgerDao;

    private IErpDataService erpDataService;

    public void setCustomerCompanyLedgerDao(CustomerCompanyLedgerDao customerCompanyLedgerDao) {
        this.customerCompanyLedgerDao = customerCompanyLedgerDao;
    }

    public void setErpDataService(IErpDataService erpDataService) {
        this.erpDataService = erpDataService;
    }

    @Override
    public TCustomerCompanyLedger findCompany(String ledger, String licensecode) throws Exception {
        return this.customerCompanyLedgerDao.findCompany(ledger, licensecode);
    }

    @Override
    public Map<String, TCustomerCompanyLedger> findAllForCustomer() throws Exception {
        // Keyed by license code; entries that are null or have an empty license code are skipped,
        // and a later record with the same code replaces an earlier one.
        Map<String, TCustomerCompanyLedger> map = new HashMap<String, TCustomerCompanyLedger>();
        List<TCustomerCompanyLedger> list = this.customerCompanyLedgerDao.findAll();
        if (list == null || list.isEmpty()) {

        } else {
            for (TCustomerCompanyLedger ccl : list) {
                if (ccl != null && !StringUtil.isEmpty(ccl.getLicensecode())) {
                    map.put(ccl.getLicensecode(), ccl);
                }
            }
        }

        return map;
    }

    @Override
    public Pages find(String ledger, String customerName, int pageNo, int pageSize) throws Exception {
        List<TCustomerCompanyLedger> list = this.customerCompanyLedgerDao.findAll();
        // The ERP count is taken first, and the page of customers is fetched only when it is above
        // zero; otherwise the list in Pages stays unset and the count is 0.
        Integer count = this.erpDataService.findCustomerCount(ledger, customerName);

        Pages pages = new Pages();
        pages.setPageNo(pageNo);
        pages.setPageSize(pageSize);
        if (count > 0) {
            List<ErpCustomer> erpCusList = this.erpDataService.findCustomerList(ledger, customerName, pageNo, pageSize);
            pages.setList(this.converUtilPo(erpCusList, list));
        }
        pages.setCount(count);
        return pages;
    }

    private List<TCustomerCompanyUtilPo> converUtilPo(List<ErpCustomer> erpCusList, List<TCustomerCompanyLedger> list) {
        // No ERP customers gives null, not an empty list.
        if (erpCusList == null || erpCusList.isEmpty()) {
            return null;
        }

        Map<String, TCustomerCompanyLedger> map = this.listToMap(list);
        List<TCustomerCompanyUtilPo> poList = new ArrayList<TCustomerCompanyUtilPo>();

        TCustomerCompanyUtilPo po;

        for (ErpCustomer erpCus : erpCusList) {
            // no ledger records yet means no matching ledger for any customer
            po = new TCustomerCompanyUtilPo(erpCus.getU8ledger(), erpCus.getLicensecode(), erpCus.getCusCode(), erpCus.getCusName(), map != null ? map.get(erpCus.getLicensecode()) : null);

            poList.add(po);
        }
        if (poList.isEmpty()) {
            return null;
        }

        return poList;
    }

    /**
     * Unlike findAllForCustomer, this map does not skip records with an empty license code, and
     * duplicate codes keep the last record.
     */
    private Map<String, TCustomerCompanyLedger> listToMap(List<TCustomerCompanyLedger> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        Map<String, TCustomerCompanyLedger> map = new HashMap<String, TCustomerCompanyLedger>();
        for (TCustomerCompanyLedger ccl : list) {
            map.put(ccl.getLicensecode(), ccl);
        }
        return map;
    }

    @Override
    public void updateCompany(TCustomerCompanyLedger cuscomled, TCogoBuyCusBaseInfo cusBaseInfo) throws Exception {
        Date now = new Date();
        // The base info is saved first so that it has an id before that id is written into the
        // ledger's inland or overseas field.
        cusBaseInfo.setUpdateTime(now);
        this.customerCompanyLedgerDao.saveOrUpdate(cusBaseInfo);//无论添加或修改，保存基本客户信息

        // The existing ledger is looked up by the license code of the ledger passed in.
        TCustomerCompanyLedger old = this.customerCompanyLedgerDao.findByCustomerId(cuscomled.getLicensecode());
        if (old != null) {  //说明已添加基本信息，需更新为修改操作
            old.setUpdateTime(now);
            old.setIsDo(1);
            // An inland tag equal to BYTE_YES fills inland, and any other value fills overseas;
            // for example, base info with id 12 under an existing ledger with id 7 and a yes tag
            // gives ledger inland 12 and then base info cclId 7.
            if (WebSiteDictionary.BYTE_YES.equals(cuscomled.getInlandTag())) {
                old.setInland(cusBaseInfo.getId());
            } else {
                old.setOverseas(cusBaseInfo.getId());
            }


            this.customerCompanyLedgerDao.saveOrUpdate(old);

            // A second save links the base info back to the ledger, whose id exists only after the
            // ledger has been saved.
            cusBaseInfo.setCclId(old.getId());
            this.customerCompanyLedgerDao.saveOrUpdate(cusBaseInfo);
        } else { //保存新的客户基本信息
            cuscomled.setUpdateTime(now);
            cuscomled.setIsDo(1);
            if (WebSiteDictionary.BYTE_YES.equals(cuscomled.getInlandTag())) {
                cuscomled.setInland(cusBaseInfo.getId());
            } else {
                cuscomled.setOverseas(cusBaseInfo.getId());
            }
            this.customerCompanyLedgerDao.saveOrUpdate(cuscomled);

            cusBaseInfo.setCclId(cuscomled.getId());
            this.customerCompanyLedgerDao.saveOrUpdate(cusBaseInfo);
        }
    }


    @Override
    public void converNeedList(List<TCompany> companyList, List<TCogoBuyRealityPayment> realityPaymentList, List<TCogoBuyPaymentBeginType> beginTypeList, List<TCogoBuyLiZhangInfo> liZhangInfoList) throws Exception {
        // Each list is appended to in place, so the caller must pass non-null lists; they are not
        // cleared, so calling this twice adds every row again.
        companyList.addAll(this.customerCompanyLedgerDao.findCompanyListForAuto());
        realityPaymentList.addAll(this.customerCompanyLedgerDao.findAllRealityPayment());
        beginTypeList.addAll(this.customerCompanyLedgerDao.findAllPaymentBeginType());
        liZhangInfoList.addAll(this.customerCompanyLedgerDao.findAllLiZhangInfo());
    }
}
