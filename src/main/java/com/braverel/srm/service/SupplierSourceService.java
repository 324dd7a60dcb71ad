package com.braverel.srm.service;

import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.db.po.TelCno;
import com.braverel.srm.po.PhoneRemark;
import com.braverel.srm.po.SupplierSource;

import java.util.List;

/**
 * Supplier source operations: allotting sources to a user, calling, messaging and phone remarks.
 */
public interface SupplierSourceService {

    /**
     * Assigns the listed supplier sources to userId, acting as tuser.
     */
    public void allotSource(TUser tuser, Integer userId, String type, List<Integer> supplierSourceIds) throws Exception;

    public Pages findPages(TUser tuser, SupplierSource supplierSource, Integer pageNo, Integer pageSize) throws Exception;

    public SupplierSource findById(TUser tuser, Integer ssid) throws Exception;

    public void addSupplierSource(SupplierSource supplierSource) throws Exception;

    public Integer call(SupplierSource supplierSource, String number) throws Exception;

    public Boolean sendMes(SupplierSource supplierSource, TUser user, String type) throws Exception;

    public TelCno findCnoByUser(Integer userId) throws Exception;

    public void addPhoneRemark(PhoneRemark phoneRemark, TUser user) throws Exception;

    public List<PhoneRemark> findAllPhoneRemark(PhoneRemark phoneRemark) throws Exception;

    public void deleteSource(List<Integer> ssIds) throws Exception;
    
    public void updateRecommendCount(SupplierSource supplierSource) throws Exception;
}
