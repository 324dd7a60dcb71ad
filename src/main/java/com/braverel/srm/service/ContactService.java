package com.braverel.srm.service;

import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.srm.po.SRMContact;

/**
 * Contact operations. Save and update take the acting user.
 */
public interface ContactService {
    /** 新增联系人 */
    public void saveContact(SRMContact contact, TUser tuser) throws Exception;

    /** 更新联系人 */
    public void updateContact(SRMContact contact, TUser tuser) throws Exception;

    public Pages findPages(SRMContact contact, TUser tuser, Integer pageNum, Integer pageSize) throws Exception;

    public SRMContact findContactById(Integer contactId) throws Exception;

    public Integer call(SRMContact contact, String num) throws Exception;

    public Boolean sendMes(SRMContact contact, TUser tuser, String type) throws Exception;

}
