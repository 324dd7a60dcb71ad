/*
 * Drives the staff-enrolling approval form and its reads. index() makes a per-form key and loads
 * the current user and the lookup lists (business units, departments, regions, currencies) for the
 * create view; getUserInfo() answers a name search by putting the matching record under "staff" in
 * ajaxResultMap. showConfirmMail() finds the mail recipients of the approval flow before
 * submitting. create() saves the request with any session attachments filed under that key and
 * prints a plain-text result to the response. show(), penddingApproval() and allApproval() read
 * back one request or pages of them, keeping results in instance fields that the views read
 * through the getters.
 */
package com.braverel.approval.action;

import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.po.Region;
import com.braverel.approval.po.StaffEnrollingApproval;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.approval.service.IStaffEnrollingApprovalService;
import com.braverel.db.po.TBu;
import com.braverel.db.po.TCurrency;
import com.braverel.db.po.TDepartment;
import com.braverel.db.po.TUser;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.payment.po.Attachment;
import com.braverel.service.IDepartmentService;
import com.braverel.service.IMasterService;
import com.braverel.service.IUserRoleService;
import com.braverel.service.IUserService;
import com.braverel.share.util.StringUtil;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

public class StaffEnrollingApprovalAction extends ApprovalBaseAction {

    private static final long serialVersionUID = -3658480589546960550L;

    @Autowired
    private IFlowApprovalProcessService flowApprovalProcessService;

    @Autowired
    private IFlowApprovalService flowApprovalService;

    @Autowired
    private IStaffEnrollingApprovalService staffEnrollingApprovalService;

    @Autowired
    private IMasterService masterService;

    @Autowired
    private IDepartmentService departmentService;
    @Autowired
    private IUserRoleService userRoleService;
    /**
     * 当前审批流程code
     */
    private String nodeCode;

    @Autowired
    private IUserService userService;
    /**
     * 申请对象
     */
    private StaffEnrollingApproval staffEnrollingApproval;

    /**
     * 事业部编号
     */
    private List<TBu> buList;

    /**
     * 事业部部门
     */
    private List<TDepartment> deptList;

    /**
     * 地区
     */
    private List<Region> regionList;

    /**
     * 根据名字查询
     */
    private String nameInfo;

    /**
     * 币种
     */
    private List<TCurrency> currencyList;
    /**
     * json格式
     */
    private Map<String, Object> ajaxResultMap;

    /**
     * Stays null until getUserInfo() builds a fresh map for the response.
     */
    public Map<String, Object> getAjaxResultMap() {
        return ajaxResultMap;
    }

    public void setAjaxResultMap(Map<String, Object> ajaxResultMap) {
        this.ajaxResultMap = ajaxResultMap;
    }

    /**
     * Default target for the view; a request can replace it through setReturnUrl.
     */
    private String returnUrl = "/approval/staffEnrolling_allApproval";

    /**
     * 会话中附件的区分键
     */
    private String key;

    /**
     * 当前用户
     */
    private TUser currentUser;

    /**
     * 填写申请单
     * 
     * @return
     */
    public String index() {

        // A millisecond timestamp serves as the form key; the create form must send it back so
        // create() looks for attachments under the same session key.
        key = new StringBuilder(String.valueOf(System.currentTimeMillis())).toString();

        // A failure while loading the lookup lists is printed and swallowed, so the create view
        // still renders; fields not reached before the failure stay as they were.
        try {
            this.converCreateApprovalParameters();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "create";
    }

    /**
     * 根据名字动态查询
     * 
     * @return
     * @throws Exception
     */
    public String getUserInfo() throws Exception {

        // The search text arrives URL-encoded and is decoded as UTF-8 before the lookup, so
        // non-ASCII names match.
        nameInfo = URLDecoder.decode(nameInfo, "UTF-8");

        StaffEnrollingApproval sea = staffEnrollingApprovalService.getDefaultInfo(nameInfo);
        // Content type and encoding are set before the result is built so the serialized map is
        // sent as UTF-8.
        response.setContentType("text/html;charset=UTF-8");
        response.setCharacterEncoding("UTF-8");

        // A new map per call; "staff" holds the matching record or null when the service finds
        // none.
        ajaxResultMap = new HashMap<String, Object>();
        if (sea == null) {
            ajaxResultMap.put("staff", null);
            return "success";
        }
        ajaxResultMap.put("staff", sea);
        return "success";
    }

    /**
     * 
     * 获取币种、事业部编号、事业部部门、地区
     * 
     * @throws Exception
     */
    private void converCreateApprovalParameters() throws Exception {
        // 获取当前用户
        currentUser = userService.findUser(getSessionUser().getId());

        // 获取事业部级别
        buList = masterService.findBu();

        // Loads run in order (user, business units, departments, regions, currencies); an
        // exception in any call skips the later ones.
        deptList = departmentService.findByBuIsNotNull();

        // 地区
        regionList = masterService.findRegionList();

        // 币种
        currencyList = masterService.findCurrencyList();

    }

    /**
     * 确认发送邮件（申请时）
     * 
     * @return
     * @throws Exception
     */
    public String showConfirmMail() throws Exception {
        try {
            // No approval exists yet at apply time, so the flow lookup is built from the session
            // user with null for the approval.
            List<FlowApprovalProcess> fapList = flowApprovalService.findFap(staffEnrollingApprovalService.buildAN(null,
                    getSessionUser()));
            // Every outcome returns "mail"; the view tells them apart by the flags set here, this
            // one marking that no flow rows were found.
            if (fapList == null || fapList.isEmpty()) {
                this.nodeNoApprovalUser = true;
                return "mail";
            }
            this.flowProcess = flowApprovalProcessService.getFlowProcess(fapList);

            // Flow rows exist but the node has no approvers, which the view reports the same way
            // as no rows.
            if (!this.flowProcess.nodeHaveUser()) {
                this.nodeNoApprovalUser = true;
                return "mail";
            }
            // Only on this path are the selectable and default recipients filled.
            this.userMails = this.flowProcess.getUserMails();
            this.defaultUsers = this.flowProcess.getDefaultMails();
            return "mail";
        } catch (Exception e) {
            // Any exception is turned into the subCodeNotExisted flag instead of propagating, so
            // the view still renders.
            e.printStackTrace();
            this.subCodeNotExisted = true;
            return "mail";
        }
    }

    public String getNameInfo() {
        return nameInfo;
    }

    public void setNameInfo(String nameInfo) {
        this.nameInfo = nameInfo;
    }

    // 验证数据
    private String validCreate() throws Exception {

        return null;
    }

    /**
     * 提交申请（填写申请单）
     * 
     * @throws Exception
     */
    public void create() throws Exception {

        // Nothing is returned; the client reads either "success_<id>" or a message from the
        // response body.
        try {
            String validStr = this.validCreate();
            // A non-empty validation message is printed and stops the submit before anything is
            // saved.
            if (!StringUtil.isEmpty(validStr)) {
                response.getWriter().print(validStr);
                return;
            }
            List<Attachment> attachments = null;
            // The attachment key joins the prefix and the form key, for example key 123 gives
            // "S_attachment123"; without a key only the bare prefix is looked up.
            String attachKey = "S_attachment";
            if (key != null) {
                attachKey = new StringBuilder(String.valueOf(attachKey)).append(key).toString();
            }
            // When the session holds nothing under that key, null is passed to saveApproval as the
            // attachment list.
            if (session.get(attachKey) != null) {
                attachments = (List<Attachment>) session.get(attachKey);
            }

            // The cogobuyNo is set before saving so it is stored with the record.
            staffEnrollingApproval.setCogobuyNo(staffEnrollingApprovalService.createCogobuyNo());
            StaffEnrollingApproval savedApproval = staffEnrollingApprovalService.saveApproval(staffEnrollingApproval,
                    userService.findUser(getSessionUser().getId()), attachments);
            // A save counts as done only when the returned record has a generated id; mail is sent
            // only after that.
            if (savedApproval != null && savedApproval.getId() != null) {

                // With a null or empty recipient list no mail is sent and the save still succeeds.
                if (null != mails && !mails.isEmpty()) {
                    staffEnrollingApprovalService.sendMail(mails, savedApproval, getSessionUser());
                }

                // For example, a saved id of 42 prints "success_42".
                response.getWriter().print(new StringBuilder("success_").append(savedApproval.getId()).toString());
                return;
            }
            response.getWriter().print("数据库插入异常，请联系管理员或稍后再试");
        } catch (IllegalSqlParameterException e) {
            // Parameter errors pass their own message straight to the client.
            e.printStackTrace();
            response.getWriter().print(e.getMessage());
        } catch (Exception e) {
            // Any other exception, including one thrown by sendMail after the save, is reported
            // with a fixed connection-error message.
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
        // The id must come from the request; without it show() throws IllegalArgumentException.
        if (staffEnrollingApproval != null && staffEnrollingApproval.getId() != null) {
            // The bound object is replaced by the full stored record, and an unknown id throws.
            staffEnrollingApproval = staffEnrollingApprovalService.findById(staffEnrollingApproval.getId());
            if (staffEnrollingApproval == null) {
                throw new IllegalArgumentException("ID为对应审批流程为空");
            } else {
                // The flow is found by this form's parent name plus the record id, the same name
                // getParent() exposes.
                flowProcess = flowApprovalProcessService.getFlowProcess(
                        FlowApprovalConstants.AppType.STAFFENROLLING.getParentName(), staffEnrollingApproval.getId());
                // Whether the session user may act on the current node decides haveAuthority for
                // the view.
                this.haveAuthority = flowProcess.canApproval(getSessionUser().getId());

                // nodeCode stays unset when the flow has no current status.
                if (this.flowProcess.getCurrentStatus() != null) {
                    nodeCode = this.flowProcess.getCurrentStatus().getApprovalStatus();
                }
                this.flowIsDelOrDone = flowProcess.checkFlowIsDelOrDone(staffEnrollingApproval.getStatus());
                this.userMails = flowProcess.getUserMails();
                // Default recipients are loaded at a node's last approval, and at the flow's last
                // approval the creator's mail is added to them.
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
        pages = staffEnrollingApprovalService.findPages(null, "P",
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

        // Without a bound search object the "A" list is unfiltered; otherwise the object's fields
        // are passed as the filter.
        if (staffEnrollingApproval == null) {
            pages = staffEnrollingApprovalService.findPages(null, "A",
                    getSessionUser(), pageNo, pageSize);
        } else {
            pages = staffEnrollingApprovalService.findPages(staffEnrollingApproval,
                    "A", getSessionUser(), pageNo, pageSize);
        }
        return "all";
    }

    public String getParent() {

        // Same parent name show() uses to find the flow.
        return FlowApprovalConstants.AppType.STAFFENROLLING.getParentName();
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public StaffEnrollingApproval getStaffEnrollingApproval() {
        return staffEnrollingApproval;
    }

    public void setStaffEnrollingApproval(StaffEnrollingApproval staffEnrollingApproval) {
        this.staffEnrollingApproval = staffEnrollingApproval;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public List<TBu> getBuList() {
        return buList;
    }

    public void setBuList(List<TBu> buList) {
        this.buList = buList;
    }

    public List<TDepartment> getDeptList() {
        return deptList;
    }

    public void setDeptList(List<TDepartment> deptList) {
        this.deptList = deptList;
    }

    public List<Region> getRegionList() {
        return regionList;
    }

    public void setRegionList(List<Region> regionList) {
        this.regionList = regionList;
    }

    public List<TCurrency> getCurrencyList() {
        return currencyList;
    }

    public void setCurrencyList(List<TCurrency> currencyList) {
        this.currencyList = currencyList;
    }

    @Override
    public TUser getCurrentUser() {
        // Filled by index() with the fresh user record, not by the request.
        return currentUser;
    }

    @Override
    public void setCurrentUser(TUser currentUser) {
        this.currentUser = currentUser;
    }
}
