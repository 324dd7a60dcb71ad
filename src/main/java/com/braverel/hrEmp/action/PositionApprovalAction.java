/*
 * Drives the position approval workflow on the web: it opens a create form, previews who would
 * receive approval mails, saves a new request with its attachments from the session, shows one
 * request with the viewer's rights, lists pending or all requests, and records an approval step.
 * Request parameters are bound into the fields through the setters. Each method then either fills
 * inherited view fields and returns a result name, or writes plain text straight to the response
 * for ajax callers. In that text, "success" or "success_<id>" means it worked and anything else is
 * a message to display. All flow lookups use the position app type's parent name, and the step
 * that ends a flow calls createRecruit.
 */
package com.braverel.hrEmp.action;

import com.braverel.approval.action.ApprovalBaseAction;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.hrEmp.po.HrDept;
import com.braverel.hrEmp.po.PositionApproval;
import com.braverel.hrEmp.service.IPositionApprovalService;
import com.braverel.payment.po.Attachment;
import com.braverel.service.IUserService;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

public class PositionApprovalAction extends ApprovalBaseAction {

    private static final long serialVersionUID = -3658480589546960550L;

    @Autowired
    private IFlowApprovalProcessService flowApprovalProcessService;

    @Autowired
    private IFlowApprovalService flowApprovalService;

    @Autowired
    private IPositionApprovalService positionApprovalService;

    @Autowired
    private IUserService userService;

    private String returnUrl = "/hrEmp/position_allApproval";

    private PositionApproval positionApproval;

    private Map<String, Object> ajaxResultMap;

    private String dept;

    private String type;

    private Integer level;

    /**
     * Per-form key that separates attachment lists in the session, so two open forms do not share
     * uploads.
     */
    private String key;

    public String index() {
        // Current time in milliseconds as a string. The form sends it back, and create looks up
        // "S_attachment" plus this value, e.g. key "123" gives "S_attachment123".
        key = System.currentTimeMillis() + "";
        return "create";
    }

    /**
     * Resolves the approval flow that a request with the bound dept, type and level would follow,
     * so the "mail" page can offer recipients. Every path returns "mail", and flags tell the page
     * which case occurred. nodeNoApprovalUser is set when no flow matches or a node has no user,
     * and subCodeNotExisted is set when any exception is thrown.
     */
    public String showConfirmMail() throws Exception {
        try {

            if (dept != null) {


            }

            List<FlowApprovalProcess> fapList = flowApprovalService.findFap(positionApprovalService.buildAN(dept, type, level, getSessionUser(), null));

            // A null or empty list is treated like a flow whose node has no users.
            if (fapList == null || fapList.isEmpty()) {
                nodeNoApprovalUser = true;
                return "mail";
            }

            this.flowProcess = flowApprovalProcessService.getFlowProcess(fapList);
            if (!flowProcess.nodeHaveUser()) {
                nodeNoApprovalUser = true;
                return "mail";
            }
            userMails = flowProcess.getUserMails();
            defaultUsers = flowProcess.getDefaultMails();
        } catch (Exception e) {
            e.printStackTrace();
            subCodeNotExisted = true;
            return "mail";
        }

        return "mail";
    }

    /**
     * Checks the bound form in order: the form itself, then dept, positionName and type. It
     * returns the message for the first failure, or null when every check passes.
     */
    private String validCreate() throws Exception {

        if (positionApproval == null) {
            return "数据验证失败，请截屏并联系管理员";
        }

        if (StringUtil.isEmpty(positionApproval.getDept())) {
            return "部门不能为空";
        }

        if (StringUtil.isEmpty(positionApproval.getPositionName())) {
            return "职位不能为空";
        }

        if (StringUtil.isEmpty(positionApproval.getType())) {
            return "类型不能为空";
        }

        return null;
    }

    /**
     * Prints "success_<id>" when the record is saved, otherwise a message. Validation, attachment
     * lookup, number assignment, save and optional mail run in that order.
     */
    public void create() throws Exception {

        try {

            String validStr = validCreate();
            if (!StringUtil.isEmpty(validStr)) {
                // The validation message is printed as is, so the caller sees it instead of a
                // "success_" reply.
                response.getWriter().print(validStr);
                return;
            }

            List<Attachment> attachments = null;

            // uploaded attachments are kept in the session, keyed per form by the generated key
            String attachKey = "S_attachment";

            // With no key the plain "S_attachment" entry is used.
            if (this.key != null) {
                attachKey = attachKey + this.key;
            }

            if (session.get(attachKey) != null) {
                // Assumes the session value is a List<Attachment>. Any other type throws
                // ClassCastException, which ends in the generic catch below.
                attachments = (List<Attachment>) session.get(attachKey);
            }

            // The number is set on the form before saving so that it is stored with the record.
            positionApproval.setCogobuyNo(positionApprovalService.createCogobuyNo());

            // The user is reloaded by the session user's id rather than taken from the session
            // object.
            PositionApproval pot = positionApprovalService.saveApproval(positionApproval, userService.findUser(getSessionUser().getId()), attachments);

            if (pot != null && pot.getId() != null) {
                // Mail is sent only when recipients were submitted with the form.
                if (mails != null && !mails.isEmpty()) {
                    positionApprovalService.sendMail(mails, pot, getSessionUser());
                }
                response.getWriter().print("success_" + pot.getId());
            } else {
                response.getWriter().print("数据库插入异常，请联系管理员或稍后再试");
            }
        } catch (IllegalSqlParameterException e) {
            e.printStackTrace();
            response.getWriter().print(e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
        }
    }

    /**
     * Loads the request by id and its flow process, then sets haveAuthority, flowIsDelOrDone and
     * the recipient lists for the "show" page. It throws IllegalArgumentException when the id is
     * missing or no record matches.
     */
    public String show() throws Exception {

        if (positionApproval == null || positionApproval.getId() == null) {
            throw new IllegalArgumentException("ID为null");
        }

        positionApproval = positionApprovalService.findById(positionApproval.getId());

        if (positionApproval == null) {
            throw new IllegalArgumentException("ID为对应审批流程为空");
        }

        this.flowProcess = flowApprovalProcessService.getFlowProcess(FlowApprovalConstants.AppType.POSITION.getParentName(), positionApproval.getId());

        this.haveAuthority = flowProcess.canApproval(this.getSessionUser().getId());

        this.flowIsDelOrDone = flowProcess.checkFlowIsDelOrDone(positionApproval.getStatus());

        this.userMails = flowProcess.getUserMails();

        // Default recipients are filled only when the current node is at its last approval.
        if (flowProcess.nodeLastApproval()) {
            defaultUsers = flowProcess.getDefaultMails();
        }

        if (flowProcess.flowLastApproval()) {
            // At the flow's last approval the creator's mail is added to the default recipients.
            defaultUsers.add(flowProcess.getCreateUserMail());
        }

        return "show";
    }

    public String penddingApproval() throws Exception {
        // "P" asks for the requests pending for the session user, with no filter object.
        pages = positionApprovalService.findPages(null, "P", getSessionUser(), pageNo, pageSize);
        return "pendding";
    }

    public String allApproval() throws Exception {
        if (positionApproval == null) {
            pages = positionApprovalService.findPages(null, "A", getSessionUser(), pageNo, pageSize);
            return "all";
        }
        // The bound form acts as the search filter. When it is null, the unfiltered "A" page is
        // loaded instead.
        pages = positionApprovalService.findPages(positionApproval, "A", getSessionUser(), pageNo, pageSize);
        return "all";
    }

    /**
     * Records one approval by the session user and prints "success", or prints a message on
     * missing data, missing rights or an error.
     */
    public void approval() throws Exception {

        if (positionApproval == null || positionApproval.getId() == null) {
            response.getWriter().print("数据不完整");
            return;
        }

        try {

            // The flow is reloaded and the rights are checked again here, so a direct request from
            // a user without rights is refused before any approval is written.
            this.flowProcess = flowApprovalProcessService.getFlowProcess(FlowApprovalConstants.AppType.POSITION.getParentName(), positionApproval.getId());

            this.haveAuthority = flowProcess.canApproval(getSessionUser().getId());

            if (!this.haveAuthority) {
                response.getWriter().print("用户没有审批权限");
                return;
            }

            boolean isEnd = flowApprovalService.approval(FlowApprovalConstants.AppType.POSITION.getParentName(), positionApproval.getId(), getSessionUser(), mails);

            // the last approval of the flow opens a recruitment
            if (isEnd) {
                // isEnd is true only when this step completes the whole flow.
                positionApprovalService.createRecruit(positionApproval.getId());
            }

            response.getWriter().print("success");
        } catch (Exception e) {
            e.printStackTrace();
            response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
        }
    }

    /**
     * Puts the department list under "depts" in ajaxResultMap for the "success" result. On an
     * error it only logs, and the map stays unassigned if this was its first use.
     */
    public String findHrDept() {

        try {
            List<HrDept> depts = positionApprovalService.findHrDept();

            ajaxResultMap = new HashMap<String, Object>();

            ajaxResultMap.put("depts", depts);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "success";
    }

    public String getParent() {
        return FlowApprovalConstants.AppType.POSITION.getParentName();
    }


    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public PositionApproval getPositionApproval() {
        return positionApproval;
    }

    public void setPositionApproval(PositionApproval positionApproval) {
        this.positionApproval = positionApproval;
    }

    public void setFlowApprovalProcessService(
            IFlowApprovalProcessService flowApprovalProcessService) {
        this.flowApprovalProcessService = flowApprovalProcessService;
    }

    public void setFlowApprovalService(IFlowApprovalService flowApprovalService) {
        this.flowApprovalService = flowApprovalService;
    }

    public void setPositionApprovalService(
            IPositionApprovalService positionApprovalService) {
        this.positionApprovalService = positionApprovalService;
    }

    public void setUserService(IUserService userService) {
        this.userService = userService;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Map<String, Object> getAjaxResultMap() {
        return ajaxResultMap;
    }

    public void setAjaxResultMap(Map<String, Object> ajaxResultMap) {
        this.ajaxResultMap = ajaxResultMap;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }
}
