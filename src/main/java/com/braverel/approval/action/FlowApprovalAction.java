/*
 * Handles two operations on a generic approval flow, identified by a parent type name and a record
 * id: approving the current step and voiding the whole flow. Both read the bound parent and
 * parentId, rebuild the mail list through convertMails, and load the assembled flow through the
 * process service. They then pass the change to the flow approval service and write a plain-text
 * reply to the response instead of returning a view. Approval goes ahead only if the flow's
 * canApproval accepts the session user. Voiding adds the creator's mail to the list and, for the
 * new-payment type, also deletes the related records.
 */
package com.braverel.approval.action;

import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.approval.service.INewPaymentApprovalService;
import com.braverel.db.po.TUser;
import com.braverel.share.util.StringUtil;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 通用审批开部分接口及实现
 */
public class FlowApprovalAction extends ApprovalBaseAction {

    private Logger log = LoggerFactory.getLogger(this.getClass());
    private static final long serialVersionUID = 9096391524856978692L;
    /**
     * 页面参数
     */
    private String parent;
    /**
     * Together with parent, identifies the flow instance. Both are bound from request parameters
     * through the setters, and both are required by approval and invalid. parent is trimmed before
     * it is used for lookup.
     */
    private Integer parentId;

    @Autowired
    private IFlowApprovalProcessService flowApprovalProcessService;

    @Autowired
    private IFlowApprovalService flowApprovalService;

    @Autowired
    private INewPaymentApprovalService newPaymentApprovalService ;


    /**
     * 审批
     *
     * @throws Exception
     */
    public void approval() throws Exception {
        log.info("*approval  ****" + "parent=" + parent + ",parentId=" + parentId + ",mails=" + mails + ",mailsStr=" + mailsStr);
        // A blank parent or a missing id skips every service call and writes only the
        // parameter-error reply.
        if (!StringUtil.isEmpty(parent) && parentId != null) {
            // Rebuilds mails from the current list and mailsStr before anything reads it, so the
            // service receives the converted list.
            mails = convertMails(mails, mailsStr);
            TUser approvalUser = getSessionUser();
            try {
                // 组装流程
                flowProcess = flowApprovalProcessService.getFlowProcess(parent.trim(), parentId);
                // 判断当前用户是否可以处理
                haveAuthority = flowProcess.canApproval(approvalUser.getId());
                // Only a user accepted by canApproval reaches the service update. Anyone else gets
                // the insufficient-permission text, and the flow is left unchanged.
                if (haveAuthority) {
                    // 更新流程实例
                    flowApprovalService.approval(parent, parentId, approvalUser, mails);
                    // The caller receives plain text on the response; the method returns no result
                    // name.
                    response.getWriter().print("success");
                } else {
                    response.getWriter().print("当前用户审批权限不足");
                }
            } catch (Exception e){
                // A failure while loading or updating the flow is logged with its stack trace and
                // echoed as "error,msg:" plus the message. It is not rethrown.
                log.error(e.getMessage(), e);
                response.getWriter().print("error,msg:" + e.getMessage());
            }
        } else {
            response.getWriter().print("参数错误");
        }
    }
    /**
     * 作废
     *
     * @throws Exception
     */
    public void invalid() throws Exception {
        log.info("**invalid  ***" + "parent= " + parent + "   parentId= " + parentId + ",mails=" + mails + ",mailsStr=" + mailsStr);
        if (!StringUtil.isEmpty(parent) && parentId != null) {
            mails = convertMails(mails, mailsStr);
            TUser approvalUser = getSessionUser();
            // Unlike approval, a missing session user is answered with a re-login message before
            // the flow is loaded.
            if(approvalUser == null){
                response.getWriter().print("用户失效，请重新登录");
                return;
            }
            try {
                // 组装流程
                flowProcess = flowApprovalProcessService.getFlowProcess(parent.trim(), parentId);
                // 更新流程实例
                if(mails == null){
                    // convertMails may leave mails null, and the creator's address still has to be
                    // appended below.
                    mails = new ArrayList<>();
                }
                // Puts the creator's address on the list passed to approvalInvalid. It is skipped
                // when the flow is null or has no creator mail.
                if(flowProcess != null && !StringUtil.isEmpty(flowProcess.getCreateUserMail())){
                    mails.add(flowProcess.getCreateUserMail());
                }
                flowApprovalService.approvalInvalid(parent, parentId, approvalUser, mails);
                // Extra cleanup for the new-payment type only, compared on the trimmed parent. It
                // runs after the flow has been voided and inside the same try.
                if(FlowApprovalConstants.AppType.NEWPAYMENT.getParentName().equals(parent.trim())){
                    // 作废时候,删除台账与收款记录
                    newPaymentApprovalService.deleteRecordAndInventory(parentId);
                }
                response.getWriter().print("success");
            } catch (Exception e) {
                // Any failure here, including the cleanup, produces a bare "error" with no
                // message, unlike approval.
                e.printStackTrace();
                response.getWriter().print("error");
            }
        } else {
            response.getWriter().print("error");
        }
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }
}
