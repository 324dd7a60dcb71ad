/*
 * Service contract for SRMContact records handled on behalf of a TUser: saving and updating, paged
 * and single lookups, and two outreach actions. Those actions take a cno or message content and
 * report an Integer or Boolean outcome.
 */
package com.braverel.srm.service;

import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.srm.po.SRMContact;

public interface ContactService {
    /** 新增联系人 */
    public void saveContact(SRMContact srmContact, TUser user) throws Exception;

    /** 更新联系人 */
    public void updateContact(SRMContact srmContact, TUser user) throws Exception;

    public Pages findPages(SRMContact srmContact, TUser user, Integer pageNo, Integer pageSize) throws Exception;

    public SRMContact findContactById(Integer cid) throws Exception;

    public Integer call(SRMContact srmContact, String cno) throws Exception;

    public Boolean sendMes(SRMContact srmContact, TUser user, String content) throws Exception;

}
