/*
 * Creates and lists return-purchase approvals under the RP approval type. save stamps the main
 * record, derives its sub code from the inventory class, and saves it. It then uses the record's
 * id to store detail rows, attachments, the initial approval status and a creation log entry.
 * findReturnPurchases chooses pending or all approvals for the user's roles and returns them with
 * their count as a page. Generic operations in the base class run against the return-purchase DAO.
 */
package com.braverel.approval.service.impl;

import com.braverel.approval.dao.ApprovalDao;
import com.braverel.approval.dao.AttachmentDao;
import com.braverel.approval.dao.GenericDao;
import com.braverel.approval.dao.ReturnPurchaseDao;
import com.braverel.approval.dao.hibernate.CommonDaoImpl;
import com.braverel.approval.po.ApprovalCurrentStatus;
import com.braverel.approval.po.ReturnPurchaseApproval;
import com.braverel.approval.po.ReturnPurchaseDetail;
import com.braverel.approval.service.IReturnPurchaseService;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TReUserRole;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;

import java.util.Date;
import java.util.List;

public class ReturnPurchaseServiceImpl extends GenericServiceImpl implements IReturnPurchaseService {
    private ApprovalDao approvalDao;
    private ReturnPurchaseDao returnPurchaseDao;
    private CommonDaoImpl commonDao;
    private AttachmentDao attachmentDao;

    /**
     * Supplies the DAO that the shared operations of GenericServiceImpl use.
     */
    @Override
    protected GenericDao getDao() {
        return returnPurchaseDao;
    }

    public void setApprovalDao(ApprovalDao approvalDao) {
        this.approvalDao = approvalDao;
    }

    public void setReturnPurchaseDao(ReturnPurchaseDao returnPurchaseDao) {
        this.returnPurchaseDao = returnPurchaseDao;
    }

    public void setCommonDao(CommonDaoImpl commonDao) {
        this.commonDao = commonDao;
    }

    public void setAttachmentDao(AttachmentDao attachmentDao) {
        this.attachmentDao = attachmentDao;
    }

    public ReturnPurchaseApproval save(ReturnPurchaseApproval purchase, List<ReturnPurchaseDetail> details, List<Attachment> attaches, TUser user, List<String> mails) {
        Date now = new Date();
        String type = "RP";
        purchase.setCreateTime(now);
        purchase.setUpdateTime(now);
        // New approvals start with status N and with equal create and update times.
        purchase.setStatus("N");
        purchase.setUserId(user.getId());

        // The sub code is looked up by inventory class and RP type. It is used both on the record
        // and to create the current approval status.
        String subCode = approvalDao.findSubCode(purchase.getInventoryClassId(), null, type);
        purchase.setSubCode(subCode);

        // The main row is saved first and the returned instance is kept, because every later step
        // needs its id.
        purchase = returnPurchaseDao.save(purchase);//保存主表
        saveDetails(details, purchase.getId());//保存明细
        attachmentDao.addAll(attaches, user, "T_ReturnPurchaseApproval", purchase.getId());//保存附件
        // Registers the current status. Its approval status id then tags the done creation log
        // entry, so the status must exist before logging.
        ApprovalCurrentStatus ac = approvalDao.addCurrentStatus(type, subCode, "T_ReturnPurchaseApproval", purchase.getId(), user.getId());
        approvalDao.addApprovalLog("T_ReturnPurchaseApproval", purchase.getId(), "done", "创建", user.getId(), ac.getApprovalStatus().getId());
        return purchase;
    }

    public Pages findReturnPurchases(String queryType, Integer userId, List<TReUserRole> roleList, int pageNo, int pageSize) {
        String type = "RP";
        List<ReturnPurchaseApproval> apps = null;
        int count = 0;
        // Only the exact string pendding selects the pending queue. Any other value, including
        // null, lists all approvals visible to the user and roles.
        if ("pendding".equals(queryType)) {
            apps = (List<ReturnPurchaseApproval>) approvalDao.findPenddingApproval(ReturnPurchaseApproval.class, type, "T_ReturnPurchaseApproval", roleList, userId, pageNo, pageSize);
            count = approvalDao.findPenddingApprovalCount(ReturnPurchaseApproval.class, userId, type, "T_ReturnPurchaseApproval", roleList).intValue();
        } else {
            apps = (List<ReturnPurchaseApproval>) approvalDao.findAllApproval(ReturnPurchaseApproval.class, type, "T_ReturnPurchaseApproval", roleList, userId, pageNo, pageSize);
            count = approvalDao.findAllApprovalCount(ReturnPurchaseApproval.class, userId, type, "T_ReturnPurchaseApproval", roleList).intValue();
        }
        // Count and list come from separate queries that use the same type, table and roles.
        return new Pages(pageNo, pageSize, count, apps);
    }

    private boolean saveDetails(List<ReturnPurchaseDetail> details, Integer parentId) {
        // commonDao is shared state: its domain class is switched to ReturnPurchaseDetail before
        // saving, so any other use of it must set its own class first.
        commonDao.setDomainClass(ReturnPurchaseDetail.class);
        Date now = new Date();
        // Null or empty details save nothing. Every detail gets the same timestamp and the parent
        // id.
        if (details != null && details.size() > 0) {
            for (ReturnPurchaseDetail detail : details) {
                detail.setCreateTime(now);
                detail.setUpdateTime(now);
                detail.setParentId(parentId);
                commonDao.save(detail);
            }
            // The result is true in both branches, so it carries no success signal.
            return true;
        }
        return true;
    }

    public List<ReturnPurchaseDetail> findDetails(Integer returnPurchaseId, Integer customerId) {
        // Delegates to the DAO, passing the customer id along with the return-purchase id.
        return returnPurchaseDao.findDetails(returnPurchaseId, customerId);
    }


}
