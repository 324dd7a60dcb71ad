/*
 * Service contract for supplier sources, the records assigned to a follower and contacted by phone
 * or message before they are handled further. It includes the telephone cno lookup for a user and
 * phone remarks attached to a source.
 */
package com.braverel.srm.service;

import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.db.po.TelCno;
import com.braverel.srm.po.PhoneRemark;
import com.braverel.srm.po.SupplierSource;

import java.util.List;

public interface SupplierSourceService {

    /**
     * Assigns the listed supplier sources to followId, acting as currentUser.
     */
    public void allotSource(TUser currentUser, Integer followId, String followUser, List<Integer> sourceIds) throws Exception;

    /**
     * The arguments are pageSize then pageNo, the reverse of SupplierService.findPages. Both are
     * Integer, so swapping them compiles without warning.
     */
    public Pages findPages(TUser currentUser, SupplierSource supplier, Integer pageSize, Integer pageNo) throws Exception;

    public SupplierSource findById(TUser currentUser, Integer id) throws Exception;

    public void addSupplierSource(SupplierSource supplier) throws Exception;

    public Integer call(SupplierSource s, String cno) throws Exception;

    public Boolean sendMes(SupplierSource source, TUser u, String cont) throws Exception;

    public TelCno findCnoByUser(Integer userId) throws Exception;

    public void addPhoneRemark(PhoneRemark r, TUser user) throws Exception;

    public List<PhoneRemark> findAllPhoneRemark(PhoneRemark r) throws Exception;

    /**
     * Takes a list of source ids, so several sources can be deleted in one call.
     */
    public void deleteSource(List<Integer> sources) throws Exception;
    
    public void updateRecommendCount(SupplierSource source) throws Exception;
}
