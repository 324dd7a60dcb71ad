/*
 * Looks up approval records by uuid and marks records as sent. Both use HQL on a session taken
 * from BaseDao and released afterwards, and the lookup skips records flagged as deleted.
 */
package com.braverel.weixin.dao;

import com.braverel.db.dao.BaseDao;
import com.braverel.share.util.StringUtil;
import com.braverel.util.WebSiteDictionary;
import com.braverel.weixin.model.po.WeixinApproval;

import org.hibernate.Query;
import org.hibernate.Session;

public class WeixinApprovalDao extends BaseDao {

    public WeixinApproval findByUUID(String uuid) throws Exception {
        // An empty uuid returns null without touching the database.
        if (StringUtil.isEmpty(uuid))
            return null;
        StringBuffer sb = new StringBuffer();
        // Records whose isDelete is null count as not deleted, like those equal to
        // WebSiteDictionary.BYTE_NO.
        sb.append("from WeixinApproval where (isDelete is null or isDelete=:isDelete)");
        sb.append(" and uuid = :uuid");
        Session session = this.getSession();
        Query query = session.createQuery(sb.toString());
        query.setParameter("isDelete", WebSiteDictionary.BYTE_NO);
        query.setParameter("uuid", uuid.trim());
        // uniqueResult gives null when nothing matches and fails when more than one row has this
        // uuid.
        WeixinApproval object = (WeixinApproval) query.uniqueResult();
        this.releaseSession(session);
        return object;
    }

    /**
     * 根据PARENT和PARENTID标记为已发送
     * @param parent
     * @param parentId
     * @throws Exception
     */
    public void update(String parent, Integer parentId) throws Exception {
        // Both keys are required; if either is missing, nothing is updated.
        if (StringUtil.isEmpty(parent) || parentId == null)
            return;
        StringBuffer sb = new StringBuffer();
        // Bulk update: every record with this parent and parentId gets isSend = 1, including
        // records already marked.
        sb.append("update WeixinApproval set isSend = 1 where parent=:parent and parentId =:parentId");
        Session session = this.getSession();
        Query query = session.createQuery(sb.toString());
        query.setParameter("parent", parent);
        query.setParameter("parentId", parentId);
        query.executeUpdate();
        this.releaseSession(session);
    }
}
