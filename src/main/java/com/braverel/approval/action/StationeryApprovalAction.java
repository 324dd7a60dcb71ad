/*
 * Handles the stationery approval form, creating, reading and listing requests for the session
 * user. index() only makes a per-form key, which the create request must send back so create() can
 * find attachments stored in the session under it. showConfirmMail() sets the recipient lists or
 * flags for the confirm-mail view, and create() checks the title and pickup place, then passes the
 * record, user, recipients and attachments to the service in one call. create() prints a
 * plain-text result; show(), penddingApproval() and allApproval() fill fields the views read.
 */
package com.braverel.approval.action;

import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.po.StationeryApproval;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.approval.service.IStationeryApprovalService;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.payment.po.Attachment;
import com.braverel.service.IUserService;
import com.braverel.share.util.StringUtil;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class StationeryApprovalAction extends ApprovalBaseAction {

    private static final long serialVersionUID = 1L;

    @Autowired
    private IFlowApprovalProcessService flowApprovalProcessService;

    @Autowired
    private IFlowApprovalService flowApprovalService;

    @Autowired
    private IStationeryApprovalService stationeryApprovalService;

    @Autowired
    private IUserService userService;

    /**
     * 文具申请对象
     */
    private StationeryApproval stationeryApproval;

    /**
     * Default view target; replaceable through setReturnUrl.
     */
    private String returnUrl = "/approval/stationery_allApproval";

    /**
     * 会话中附件的区分键
     */
    private String key;

    /**
     * 填写申请单
     * 
     * @return
     */
    public String index() {

        // A millisecond timestamp as the form key; for example 123 makes create() look for
        // "S_attachment123".
        key = new StringBuilder(String.valueOf(System.currentTimeMillis())).toString();
        return "create";
    }

    /**
     * 确认发送邮件（申请时）
     * 
     * @return
     * @throws Exception
     */
    public String showConfirmMail() throws Exception {
        try {
            // No record exists yet, so the flow lookup is built from the session user with null
            // for the approval.
            List<FlowApprovalProcess> fapList = flowApprovalService.findFap(stationeryApprovalService.buildAN(null,
                    getSessionUser()));
            // Each path returns "mail"; the view reads the flags, here marking that no flow rows
            // were found.
            if (fapList == null || fapList.isEmpty()) {
                nodeNoApprovalUser = true;
                return "mail";
            }
            flowProcess = flowApprovalProcessService.getFlowProcess(fapList);

            // Rows exist but the node has no approvers, flagged the same way.
            if (!flowProcess.nodeHaveUser()) {
                nodeNoApprovalUser = true;
                return "mail";
            }
            // Recipients are filled only when the node has users.
            userMails = flowProcess.getUserMails();
            defaultUsers = flowProcess.getDefaultMails();
            return "mail";
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception becomes the subCodeNotExisted flag instead of an error page.
            subCodeNotExisted = true;
            return "mail";
        }
    }

    /**
     * 验证数据
     * 
     * @return
     * @throws Exception
     */
    private String validCreate() throws Exception {
        // Checks run in order and only the first failing one is reported.
        if (null == stationeryApproval) {
            return "数据验证失败，请截屏并联系管理员";
        }

        // 验证标题是否为空
        if (StringUtil.isEmpty(stationeryApproval.getTitle())) {
            return "标题不能为空";
        }
        if (StringUtil.isEmpty(stationeryApproval.getPlace())) {
            return "领取地点不能为空";
        }

        // Null means the data passed; create() treats null or empty as no error.
        return null;
    }

    /**
     * 提交申请（填写申请单）
     * 
     * @throws Exception
     */
    public void create() throws Exception {

        try {
            String validStr = this.validCreate();
            // A message here is printed and the submit stops before the save.
            if (!StringUtil.isEmpty(validStr)) {
                response.getWriter().print(validStr);
                return;
            }
            List<Attachment> attachments = null;
            // Without a form key only the bare prefix is looked up in the session.
            String attachKey = "S_attachment";
            if (key != null) {
                attachKey = new StringBuilder(String.valueOf(attachKey)).append(key).toString();
            }
            // No session entry leaves attachments null for the service.
            if (session.get(attachKey) != null) {
                attachments = (List<Attachment>) session.get(attachKey);
            }
            // The cogobuyNo is set before saving so it is stored with the record.
            stationeryApproval.setCogobuyNo(stationeryApprovalService.createCogobuyNo());
            // Recipients go to the service with the record, so no separate mail call follows here.
            Integer id = stationeryApprovalService.saveApproval(stationeryApproval, userService.findUser(getSessionUser().getId()),
                    mails, attachments);
            // Only a non-null id counts as success, printed as for example "success_42".
            if (id != null) {
                response.getWriter().print(new StringBuilder("success_").append(id).toString());
                return;
            }
            response.getWriter().print("数据库插入异常，请联系管理员或稍后再试");

        } catch (IllegalSqlParameterException e) {
            e.printStackTrace();
            // Parameter errors show their own message; other exceptions fall to the fixed
            // connection message below.
            response.getWriter().print(e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();

            response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
        }

    }

    /**
     * 查看审批单信息
     * 
     * @return
     * @throws Exception
     */
    public String show() throws Exception {
        // A missing object or id throws IllegalArgumentException, as does an id with no stored
        // record.
        if (stationeryApproval != null && stationeryApproval.getId() != null) {
            stationeryApproval = stationeryApprovalService.findById(stationeryApproval.getId());
            if (stationeryApproval == null) {
                throw new IllegalArgumentException("ID为对应审批流程为空");
            } else {
                // The flow is found by this form's parent name plus the record id.
                flowProcess = flowApprovalProcessService.getFlowProcess(
                        FlowApprovalConstants.AppType.STATIONERY.getParentName(), stationeryApproval.getId());
                // Decides whether the session user may act on the current node.
                this.haveAuthority = flowProcess.canApproval(getSessionUser().getId());
                this.flowIsDelOrDone = flowProcess.checkFlowIsDelOrDone(stationeryApproval.getStatus());
                this.userMails = flowProcess.getUserMails();
                // Default recipients come with a node's last approval, and the flow's last
                // approval also adds the creator's mail.
                if (flowProcess.nodeLastApproval()) {
                    this.defaultUsers = flowProcess.getDefaultMails();
                }
                if (flowProcess.flowLastApproval()) {
                    this.defaultUsers.add(flowProcess.getCreateUserMail());
                }
            }
            return "show";
        } else {
            throw new IllegalArgumentException("ID为null");
        }

    }

    /**
     * 待审批状态列表
     * 
     * @return
     * @throws Exception
     * 
     */
    public String penddingApproval() throws Exception {

        // The pending list passes "P" with no search filter.
        pages = stationeryApprovalService.findPages(null, "P",
                getSessionUser(), pageNo, pageSize);
        return "pendding";
    }

    /**
     * 所有审批状态
     * 
     * @return
     * @throws Exception
     */
    public String allApproval() throws Exception {

        // A bound search object filters the "A" list; without one the list is unfiltered.
        if (stationeryApproval == null) {
            pages = stationeryApprovalService.findPages(null, "A", getSessionUser(),
                    pageNo, pageSize);
        } else {
            pages = stationeryApprovalService.findPages(stationeryApproval, "A",
                    getSessionUser(), pageNo, pageSize);
        }
        return "all";
    }

    public String getParent() {

        // Same parent name show() uses to find the flow.
        return FlowApprovalConstants.AppType.STATIONERY.getParentName();
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public StationeryApproval getStationeryApproval() {
        return stationeryApproval;
    }

    public void setStationeryApproval(StationeryApproval stationeryApproval) {
        this.stationeryApproval = stationeryApproval;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

}
