/*
 * Service contract for suppliers. It covers creating one with attachments, two update paths (one
 * driven by visit reports), paged and by-id lookups, sharing with another user, and province data.
 * It also covers call and message actions, with their message records and call status.
 */
package com.braverel.srm.service;

import com.braverel.approval.po.Province;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;
import com.braverel.srm.po.SRMMesRecord;
import com.braverel.srm.po.Supplier;

import java.util.List;

public interface SupplierService {

    /** 新增供应商 */
    public void saveSupplier(Supplier supplier, TUser user, List<Attachment> atts) throws Exception;

    /** 更新供应商（拜访报告） */
    public void updateSupplierByVisitReport(Supplier supplier, TUser user) throws Exception;

    /** 更新供应商 */
    public void updateSupplier(Supplier supplier, TUser user) throws Exception;

    public Pages findPages(Supplier supplier, TUser user, Integer pageNo, Integer pageSize) throws Exception;

    /**
     * Takes the acting user as well as the id, unlike findById below, which takes only an id.
     */
    public Supplier findSupplierById(TUser user, Integer sid) throws Exception;

    /**
     * Shares every supplier id in the list with the single user shareUserId in one call.
     */
    public void shareSupplier(Integer shareUserId, List<Integer> sids) throws Exception;

    public List<Province> findAllProvince() throws Exception;

    public Integer call(Supplier srmSupplier, String cno) throws Exception;

    public Boolean sendMes(Supplier srmSupplier, TUser user, String content) throws Exception;

    public List<SRMMesRecord> findMesRecords(SRMMesRecord mes) throws Exception;

    /** 更新供应商通话状态 */
    public void updateCallStatus(Supplier supplier) throws Exception;
    
    /**
     * 根据Id查询supplier
     * @param cid
     * @return
     */
    public Supplier findById(Integer cid);
}
