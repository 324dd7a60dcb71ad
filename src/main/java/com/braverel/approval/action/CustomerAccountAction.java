/*
 * Drives a customer account-opening application through a form wizard, review pages and approval
 * submission. Each stepN method loads the parts already stored under customerAccountId into fields
 * for its form. The matching saveStepN checks the bound fields, hands them to the account service
 * and prints either the application id or "error"; saveStepOne is what yields the id the later
 * steps need. create marks the application submitted, assigns a serial, starts approval and sends
 * mail, and update resubmits it. confirm, detail, show and edit load the whole application with
 * approval state and mail recipients, and index and allApproval page listings.
 */
package com.braverel.approval.action;

import com.braverel.approval.po.ApprovalCondition;
import com.braverel.approval.po.City;
import com.braverel.approval.po.CustomerAccountAddition;
import com.braverel.approval.po.CustomerAccountAttachment;
import com.braverel.approval.po.CustomerAccountBank;
import com.braverel.approval.po.CustomerAccountCompanyEstate;
import com.braverel.approval.po.CustomerAccountCompanyProperty;
import com.braverel.approval.po.CustomerAccountCompanyType;
import com.braverel.approval.po.CustomerAccountCredit;
import com.braverel.approval.po.CustomerAccountForecastSale;
import com.braverel.approval.po.CustomerAccountHistorySell;
import com.braverel.approval.po.CustomerAccountInfo;
import com.braverel.approval.po.CustomerAccountPayment;
import com.braverel.approval.po.CustomerAccountPerson;
import com.braverel.approval.po.CustomerAccountSupplier;
import com.braverel.approval.po.CustomerAccountTrading;
import com.braverel.approval.po.Province;
import com.braverel.approval.service.IApprovalService;
import com.braverel.approval.service.IAreaService;
import com.braverel.approval.service.ICustomerAccountService;
import com.braverel.db.po.TLedger;
import com.braverel.db.po.TPerson;
import com.braverel.db.po.TReUserRole;
import com.braverel.db.po.TSerialType;
import com.braverel.db.po.TUser;
import com.braverel.service.ICustomerLedgerService;
import com.braverel.service.ILedgerService;
import com.braverel.service.IPersonService;
import com.braverel.service.ISerialService;
import com.braverel.service.IUserRoleService;
import com.braverel.service.IUserService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.WebSiteDictionary;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Every action reads its inputs from fields filled by request binding through the setters and
 * leaves its results in fields the view reads through the getters, so the same field can be an
 * input to one method and an output of another.
 */
public class CustomerAccountAction extends ApprovalBaseAction {
    private static final long serialVersionUID = -2765809999758559103L;
    /**
     * Key of the application across every step. saveStepOne overwrites it with the id the service
     * returns, and stepOne sets it back to null when it points at an application that was already
     * submitted.
     */
    private Integer customerAccountId;
    private File file;// 要上传的文件
    /**
     * fileUpload replies "0" without saving when this, the file, the file name or the application
     * id is missing; otherwise it passes the value to saveOrUpdateAttachment unchanged.
     */
    private Integer fileTag; // 上传文件分类标记
    private String fileName; // 上传的文件名称
    @Autowired
    private ICustomerAccountService customerAccountService;
    @Autowired
    private IPersonService personService;
    @Autowired
    private ILedgerService ledgerService;
    @Autowired
    private IUserRoleService userRoleService;
    @Autowired
    private IApprovalService approvalService;
    @Autowired
    private ICustomerLedgerService customerLedgerService;
    @Autowired
    private IAreaService areaService;
    @Autowired
    private ISerialService serialService;
    @Autowired
    private IUserService userService;

    private CustomerAccountAttachment attachment;
    /**
     * 公司信息
     */
    private CustomerAccountInfo customerAccountInfo;

    /**
     * 公司信息--其他信息
     */
    private CustomerAccountAddition customerAccountAddition;

    /**
     * 公司信息保护人信息
     */
    private List<CustomerAccountPerson> customerAccountPersons;

    /**
     * 银行信息
     */
    private CustomerAccountBank customerAccountBank;

    /**
     * 历史销售信息
     */
    private List<CustomerAccountHistorySell> customerAccountHistorySells;

    /**
     * 贸易情况
     */
    private CustomerAccountTrading customerAccountTrading;

    /**
     * 企业性质
     */
    private CustomerAccountCompanyProperty customerAccountCompanyProperty;
    /**
     * 公司类型
     */
    private CustomerAccountCompanyType customerAccountCompanyType;
    /**
     * 企业产权
     */
    private CustomerAccountCompanyEstate customerAccountCompanyEstate;
    /**
     * 主要供应商
     */
    private List<CustomerAccountSupplier> customerAccountSuppliers;

    /**
     * 开户预计销售
     */
    private List<CustomerAccountForecastSale> customerAccountForecastSales;

    /**
     * 申请的信用账款
     */
    private CustomerAccountCredit customerAccountCredit;
    /**
     * Loaded by stepFour, confirmOrDetail, show and edit. saveStepFour passes it to the service
     * without checking it for null, unlike the five fields it does check.
     */
    private CustomerAccountPayment customerAccountPayment;
    /**
     * paymentDate, dayNum and accountDay are only passed through to saveStepFour; no method here
     * validates or reads them.
     */
    private Integer paymentDate;
    private List<Integer> dayNum;
    private Integer accountDay;

    /**
     * PO上传文件
     */
    private List<Integer> poList;
    /**
     * invoice上传文件
     */
    private List<Integer> invoiceList;

    /**
     * 成功map
     */
    private Map<String, Object> ajaxResultMap;
    /**
     * 经销人员
     */
    private Integer personId;
    /**
     * 部门id
     */
    private Integer departmentId;

    /**
     * Always returns the dictionary's SHORT_YES constant, whatever the state of the action.
     */
    public short getIsSelected() {
        return WebSiteDictionary.SHORT_YES;
    }

    /**
     * Same table-name literal that the approval-status lookups and saveApproval calls below pass,
     * so all of them point at the same table.
     */
    public String getParent() {
        return "T_CustomerAccountInfo";
    }

    /**
     * Same literal passed as the first argument of saveApproval in create and update.
     */
    public String getTypeCode() {
        return "CA";
    }

    /**
     * true是创建 false是审批
     */
    private boolean createOrCheck = false;

    /**
     * 创建一个客户申请
     * 
     * @return
     * @throws Exception
     */
    public String allot() throws Exception {
        // Without a session user the caller is sent to "toIndex". Only the first entry of the
        // user's role list is inspected, so a user whose matching role is not first in that list
        // also goes to "toIndex".
        if (this.getSessionUser() != null) {
            List<TReUserRole> urList = userRoleService.findRoleListByUser(this.getSessionUser().getId());
            // The role list must be non-null and non-empty, its first entry and that entry's role
            // non-null, and the role name equal to one of the two literals, before the wizard's
            // first step is allowed.
            if (urList != null && !urList.isEmpty() && urList.get(0) != null && urList.get(0).getTRole() != null
                    && ("销售人员".equals(urList.get(0).getTRole().getName())
                            || "外地办销售".equals(urList.get(0).getTRole().getName()))) {

                return "toStepOne";
            }
        }

        return "toIndex";
    }

    /**
     * 检查是不是可以创建按钮的状态
     * 
     * @param info
     * @return
     */
    private boolean checkIsCreate(CustomerAccountInfo info) {
        // True only when status equals 1, the value create() writes on submission. A null info or
        // a null status both give false, so an application that was never submitted counts as
        // still editable.
        if (info != null && info.getStatus() != null) {
            if (info.getStatus().equals(1)) {
                return true;
            }

            return false;
        }

        return false;
    }

    /**
     * 客户信息
     * 
     * @return
     * @throws Exception
     */
    public String stepOne() throws Exception {
        // With no id the form opens empty. With an id, the stored record decides whether the form
        // is prefilled for editing or reset for a new application.
        if (customerAccountId != null) {
            // 获取customerAccountId相应的对象
            customerAccountInfo = customerAccountService.findSingleInfo(customerAccountId);

            // For a submitted application both the record and the id are cleared, so the form
            // starts blank and the next saveStepOne goes to the service with a null id instead of
            // overwriting the submitted record.
            if (checkIsCreate(customerAccountInfo)) {
                // 防止重复创建
                customerAccountInfo = null;
                customerAccountId = null;
            } else {
                // Only a record still in progress gets its addition and person list loaded, which
                // are the other two inputs saveStepOne requires.
                customerAccountAddition = customerAccountService.findObj(CustomerAccountAddition.class,
                        customerAccountId);
                customerAccountPersons = customerAccountService.findList(CustomerAccountPerson.class,
                        customerAccountId);
            }
        }

        // Cities are loaded only when a province is known, so a blank form shows no city options;
        // provinces are always loaded with a null nation id.
        if (customerAccountInfo != null && customerAccountInfo.getProvinceId() != null) {
            cityList = areaService.findCityByProvinceId(customerAccountInfo.getProvinceId());
        }
        provinceList = areaService.findProvinceByNationId(null);

        return "stepOne";
    }

    /**
     * 企业相关信息
     * 
     * @return
     * @throws Exception
     */
    public String stepTwo() throws Exception {
        // Loads the three company parts that saveStepTwo requires, each keyed by the application
        // id; without an id the fields keep whatever binding gave them.
        if (customerAccountId != null) {
            // 获取customerAccountId相应的对象
            customerAccountCompanyProperty = customerAccountService.findObj(CustomerAccountCompanyProperty.class,
                    customerAccountId);
            customerAccountCompanyType = customerAccountService.findObj(CustomerAccountCompanyType.class,
                    customerAccountId);
            customerAccountCompanyEstate = customerAccountService.findObj(CustomerAccountCompanyEstate.class,
                    customerAccountId);
        }

        return "stepTwo";
    }

    public String stepThree() throws Exception {
        // Loads the history-sale list, the addition and the bank record, the same three inputs
        // saveStepThree checks.
        if (customerAccountId != null) {
            customerAccountHistorySells = customerAccountService
                    .findList(CustomerAccountHistorySell.class, customerAccountId);
            customerAccountAddition = customerAccountService.findObj(CustomerAccountAddition.class, customerAccountId);
            customerAccountBank = customerAccountService.findObj(CustomerAccountBank.class, customerAccountId);
        }

        return "stepThree";
    }

    public String stepFour() throws Exception {

        if (customerAccountId != null) {
            // The info is reloaded here because saveStepFour requires customerAccountInfo to be
            // non-null along with the trading, forecast-sale list and credit parts loaded below.
            customerAccountInfo = customerAccountService.findSingleInfo(customerAccountId);
            customerAccountSuppliers = customerAccountService.findSupplier(customerAccountId);
            customerAccountTrading = customerAccountService.findObj(CustomerAccountTrading.class, customerAccountId);
            customerAccountForecastSales = customerAccountService.findList(CustomerAccountForecastSale.class,
                    customerAccountId);
            customerAccountCredit = customerAccountService.findObj(CustomerAccountCredit.class, customerAccountId);
            customerAccountPayment = customerAccountService.findObj(CustomerAccountPayment.class, customerAccountId);
        }
        // The ledger list is loaded even when there is no id, so the step-four form always has its
        // ledger choices.
        ledgerList = ledgerService.findAll();
        return "stepFour";
    }

    public String stepFive() throws Exception {
        // Loads only the trading record and passes the bound id to the service as it is, without
        // the null check the earlier steps make.
        customerAccountTrading = customerAccountService.findObj(CustomerAccountTrading.class, customerAccountId);
        return "stepFive";
    }

    public String findAllPerson() throws Exception {
        // A fresh map is built on every call and filled under the key "personList"; the "success"
        // result is expected to render this map, read through getAjaxResultMap.
        ajaxResultMap = new HashMap<String, Object>();
        response.setContentType("text/html;charset=UTF-8");
        response.setCharacterEncoding("UTF-8");
        // The person list comes from the service's findAllByDeptBuIsNotNull query, not from any
        // field bound on the request.
        List<TPerson> list = personService.findAllByDeptBuIsNotNull();
        ajaxResultMap.put("personList", list);
        return "success";
    }

    public void saveStepOne() throws Exception {
        // Responds with plain text: the saved application's id on success, otherwise "error". The
        // client must keep that id and send it as customerAccountId to every later step.
        try {
            // Rejects the request when the info or the addition is missing or when the person list
            // is null or empty, so at least one person must be posted.
            if (customerAccountInfo == null || customerAccountPersons == null || customerAccountPersons.isEmpty()
                    || customerAccountAddition == null) {
                response.getWriter().print("error");
                return;
            }
            // Copies the bound id, which may be null, onto the info so the service can tell an
            // existing application from a new one.
            customerAccountInfo.setId(customerAccountId);
            // Records the session user as creator; confirmOrDetail and show later look this user
            // up by getCreatedBy to add the creator's mail address to the recipient map.
            customerAccountInfo.setCreatedBy(this.getSessionUser().getId());
            // The field is replaced by the service's return value; a null return is reported as
            // "error", just like the validation failure above.
            customerAccountId = customerAccountService.saveStepOne(customerAccountInfo, customerAccountPersons,
                    customerAccountAddition);
            if (customerAccountId == null) {
                response.getWriter().print("error");
                return;
            }
            response.getWriter().print(customerAccountId);
        } catch (Exception e) {
            // Any exception, including one raised when there is no session user, ends as "error"
            // with no detail sent to the client.
            response.getWriter().print("error");
        }
    }

    public void saveStepTwo() throws Exception {
        try {
            // All four inputs are required; the id must come from an earlier saveStepOne reply,
            // and the response echoes it back unchanged.
            if (customerAccountId == null || customerAccountCompanyProperty == null
                    || customerAccountCompanyType == null || customerAccountCompanyEstate == null) {
                response.getWriter().print("error");
                return;
            }
            customerAccountService.saveStepTwo(customerAccountId, customerAccountCompanyProperty,
                    customerAccountCompanyType, customerAccountCompanyEstate);
            response.getWriter().print(customerAccountId);
        } catch (Exception e) {
            response.getWriter().print("error");
        }
    }

    public void saveStepThree() throws Exception {
        try {
            // Besides the id, the history-sale list must be non-empty and the bank and addition
            // records present; any failure prints "error".
            if (customerAccountId == null || customerAccountHistorySells == null
                    || customerAccountHistorySells.isEmpty() || customerAccountBank == null
                    || customerAccountAddition == null) {
                response.getWriter().print("error");
                return;
            }

            customerAccountService.saveStepThree(customerAccountId, customerAccountHistorySells, customerAccountBank,
                    customerAccountAddition);
            response.getWriter().print(customerAccountId);
        } catch (Exception e) {
            response.getWriter().print("error");
        }
    }

    public void saveStepFour() throws Exception {
        try {
            // Only these five inputs are checked. poList, invoiceList, payment, paymentDate,
            // dayNum and accountDay are passed to the service even when null.
            if (customerAccountId == null || customerAccountInfo == null || customerAccountTrading == null
                    || customerAccountForecastSales == null || customerAccountCredit == null) {
                response.getWriter().print("error");
                return;
            }
            customerAccountService.saveStepFour(customerAccountId, customerAccountInfo, poList, invoiceList,
                    customerAccountTrading, customerAccountForecastSales, customerAccountCredit, customerAccountPayment,
                    paymentDate, dayNum, accountDay);
            response.getWriter().print(customerAccountId);
        } catch (Exception e) {
            response.getWriter().print("error");
        }
    }

    /**
     * ajax上传附件信息
     * 
     * @throws Exception
     */
    public void fileUpload() throws Exception {
        // The content type is set before the try block so that both the "1" success reply and the
        // "0" failure reply go out as UTF-8 text.
        response.setContentType("text/html;charset=UTF-8");
        try {
            if (file == null || StringUtil.isEmpty(fileName) || customerAccountId == null || fileTag == null) {
                response.getWriter().print("0");
                return;
            }
            // The id, file, name and tag were all checked non-null just above, and the file name
            // also non-empty, before the attachment is saved or updated.
            customerAccountService.saveOrUpdateAttachment(customerAccountId, file, fileName, fileTag);
            response.getWriter().print("1");
        } catch (Exception e) {
            response.getWriter().print("0");
        }
    }

    /**
     * confirm and detail load exactly the same data through confirmOrDetail and differ only in the
     * result name returned.
     */
    public String confirm() throws Exception {
        confirmOrDetail(customerAccountId);
        return "confirm";
    }

    public String detail() throws Exception {
        confirmOrDetail(customerAccountId);
        return "detail";
    }

    private void confirmOrDetail(Integer customerAccountId) throws Exception {
        // These page actions throw on a missing id instead of printing "error", because their
        // result is a rendered page rather than an ajax reply.
        if (customerAccountId == null) {
            throw new IllegalArgumentException("客户开户ID为null");
        }

        customerAccountSuppliers = customerAccountService.findSupplier(customerAccountId);
        // Loads the info with findInfo, unlike the wizard steps that use findSingleInfo, and uses
        // its id together with the table-name literal to fetch the current approval status.
        customerAccountInfo = customerAccountService.findInfo(customerAccountId);
        customerAccountPayment = customerAccountService.findObj(CustomerAccountPayment.class, customerAccountId);
        approvalCurrentStatus = approvalService.getCurrentStatus("T_CustomerAccountInfo", customerAccountInfo.getId());

        // The sub-code is recomputed and set on the loaded info but not saved here; this is done
        // before the condition lookup that follows, which receives this same info.
        customerAccountInfo.setSubCode(customerAccountService.findFlowSubCod(customerAccountInfo));

        // The condition built from the info selects every approval status shown on the page and is
        // also handed to the recipient-list call below.
        ApprovalCondition condition = this.customerAccountService.findApprovalConditionByInfo(customerAccountInfo);
        approvalStatusList = approvalService.findAllApprovalStatus(condition);
        // New map and list are created on every call. The map goes from mail address to nickname;
        // the creator is added only when both its address and nickname are non-empty.
        userMails = new HashMap<String, String>();
        defaultUsers = new ArrayList<String>();
        TUser createUser = userService.findById(customerAccountInfo.getCreatedBy());
        if (createUser != null && !StringUtil.isEmpty(createUser.getUserMail())
                && !StringUtil.isEmpty(createUser.getNickName())) {
            userMails.put(createUser.getUserMail(), createUser.getNickName());
        }
        // The pre-seeded map and list are handed, together with the statuses, the current status
        // and the condition, to the approval service for the page's mail recipients.
        approvalService.setApprovalUserEmailList(approvalStatusList, approvalCurrentStatus, userMails, defaultUsers,
                condition);

        // Cities are loaded only for a known province; provinces and ledgers are always loaded so
        // the page has its lookup lists.
        if (customerAccountInfo != null && customerAccountInfo.getProvinceId() != null) {
            cityList = areaService.findCityByProvinceId(customerAccountInfo.getProvinceId());
        }
        provinceList = areaService.findProvinceByNationId(null);
        ledgerList = ledgerService.findAll();
    }

    /**
     * 确认审批 ajax 返回customerAccountId
     * 
     * @throws Exception
     */
    public void create() throws Exception {
        // Submits an application for approval and prints its id, or "error" when the id is
        // missing, the record is not found, or any step throws.
        try {
            if (customerAccountId == null) {
                response.getWriter().print("error");
                return;
            }
            // 获取customerAccountId相应的对象
            customerAccountInfo = customerAccountService.findSingleInfo(customerAccountId);
            if (customerAccountInfo != null) {
                // Status 1 is what checkIsCreate tests for, so after this point stepOne no longer
                // reopens the application for editing.
                customerAccountInfo.setStatus(1);
                // A serial for the customer-account serial type is obtained from the serial
                // service, with true as its second argument, and stored on the info.
                customerAccountInfo.setSerial(
                        serialService.saveAndfindSerial(TSerialType.CUSTOMER_ACCOUNT.getType(), true));
                // The sub-code is computed once and used both for the saved info and for the
                // approval started below, so the two agree.
                String subCode = customerAccountService.findFlowSubCod(customerAccountInfo);
                customerAccountInfo.setSubCode(subCode);
                customerAccountService.saveOrUpdateObject(customerAccountInfo);

                // 处理信用额与可用额度信息
                CustomerAccountCredit credit = customerAccountService.findObj(CustomerAccountCredit.class,
                        customerAccountId);
                customerAccountService.updateCredit(credit, this.getSessionUser());
                // Starts the approval flow under type code "CA", the computed sub-code and the
                // table-name literal, with the session user's id as the submitter.
                approvalService.saveApproval("CA", subCode,
                        "T_CustomerAccountInfo", customerAccountId, this.getSessionUser().getId());
                // 发送邮件
                customerAccountService.sendMailForCreateOrUpdate(mails, this.getSessionUser(), customerAccountInfo,
                        "提交");
                response.getWriter().print(customerAccountId);
                return;
            }
            response.getWriter().print("error");
        } catch (Exception e) {
            // Unlike the save steps, create prints the stack trace before replying "error", so
            // failures here show up in the log.
            e.printStackTrace();
            response.getWriter().print("error");
        }

    }

    /**
     * 查看自己
     * 
     * @return
     * @throws Exception
     */
    public String index() throws Exception {
        // The filter is a fresh, empty info, so the "P" listing is limited only by the scope code
        // and the session user.
        customerAccountInfo = new CustomerAccountInfo();
        pages = customerAccountService.findPages(customerAccountInfo, "P", this.getSessionUser(), pageNo, pageSize);
        return "index";
    }

    /**
     * 所有审批信息
     * 
     * @return
     * @throws Exception
     */
    public String allApproval() throws Exception {
        // Builds the filter from the four search fields bound on the request; the person field
        // goes into the info's person name, and the listing uses scope "A".
        customerAccountInfo = new CustomerAccountInfo();
        customerAccountInfo.setStartDate(startDate);
        customerAccountInfo.setEndDate(endDate);
        customerAccountInfo.setCustomerName(customerName);
        customerAccountInfo.setPersonName(person);
        pages = customerAccountService.findPages(customerAccountInfo, "A", this.getSessionUser(), pageNo, pageSize);
        return "all";
    }

    /**
     * 详细信息
     * 
     * @return
     * @throws Exception
     */
    public String show() throws Exception {
        // Throws on a missing id, since this action renders a page.
        if (customerAccountId == null) {
            throw new IllegalArgumentException("客户开户ID为null");
        }
        // Fetches the info together with its "comments", passing the id as the third argument; the
        // credit fetch below passes it as the fourth argument with null in the third.
        customerAccountInfo = customerAccountService.findObjectFetch(CustomerAccountInfo.class, "comments",
                customerAccountId, null);

        // Everything else is loaded only when the info exists; otherwise the page renders with
        // only the info field set to null.
        if (customerAccountInfo != null) {
            // The customer ledger list is looked up by the info's customer code and stored on the
            // info itself.
            customerAccountInfo
                    .setCustomerLedgerList(customerLedgerService.findByCode(customerAccountInfo.getCustomerCode()));
            customerAccountAddition = customerAccountService.findObj(CustomerAccountAddition.class, customerAccountId);
            customerAccountCompanyProperty = customerAccountService.findObj(CustomerAccountCompanyProperty.class,
                    customerAccountId);
            customerAccountPayment = customerAccountService.findObj(CustomerAccountPayment.class, customerAccountId);
            customerAccountHistorySells = customerAccountService
                    .findList(CustomerAccountHistorySell.class, customerAccountId);
            customerAccountForecastSales = customerAccountService
                    .findList(CustomerAccountForecastSale.class, customerAccountId);
            customerAccountTrading = customerAccountService.findObj(CustomerAccountTrading.class, customerAccountId);
            customerAccountCredit = customerAccountService.findObjectFetch(CustomerAccountCredit.class, "records", null,
                    customerAccountId);
            attachment = customerAccountService.findObj(CustomerAccountAttachment.class, customerAccountId);
            approvalCurrentStatus = approvalService.getCurrentStatus("T_CustomerAccountInfo",
                    customerAccountInfo.getId());

            // Authority and the create-or-check flag are computed only when there is a current
            // status; otherwise haveAuthority keeps its previous value and createOrCheck stays
            // false.
            if (approvalCurrentStatus != null) {
                // Whether the session user may approve is asked against the next status, not the
                // current one.
                haveAuthority = approvalService.getUserApprovalAuthority(this.getSessionUser(),
                        approvalCurrentStatus.getNextApprovalStatus(), null);
                // When the next status exists and its trimmed notes equal the literal here, the
                // page is put in create mode rather than check mode.
                if (approvalCurrentStatus.getNextApprovalStatus() != null && "ERP建档"
                        .equals(approvalCurrentStatus.getNextApprovalStatus().getNotes().trim())) {
                    createOrCheck = true;
                }
            }
            ApprovalCondition condition = this.customerAccountService.findApprovalConditionByInfo(customerAccountInfo);
            approvalStatusList = approvalService.findAllApprovalStatus(condition);
            userMails = new HashMap<String, String>();
            defaultUsers = new ArrayList<String>();
            TUser createUser = userService.findById(customerAccountInfo.getCreatedBy());
            if (createUser != null && !StringUtil.isEmpty(createUser.getUserMail())
                    && !StringUtil.isEmpty(createUser.getNickName())) {
                userMails.put(createUser.getUserMail(), createUser.getNickName());
                // In create mode the creator's address also goes into the default recipients,
                // after it has been added to the mail map.
                if (this.createOrCheck) {
                    defaultUsers.add(createUser.getUserMail());
                }
            }
            // The recipient map and default list are then completed by the approval service, with
            // the statuses, the current status and the condition passed alongside.
            approvalService.setApprovalUserEmailList(approvalStatusList, approvalCurrentStatus, userMails, defaultUsers,
                    condition);
        }
        return "show";
    }

    public void updateCredit() throws Exception {
        try {
            // The bound credit must carry an id; requests without one get "error" without reaching
            // the service.
            if (customerAccountCredit == null || customerAccountCredit.getId() == null) {
                response.getWriter().print("error");
                return;
            }
            // The field is replaced by the service's result, and the id printed is that result's
            // customerAccountId, not a bound field.
            customerAccountCredit = customerAccountService.updateCredit(customerAccountCredit, this.getSessionUser());
            if (customerAccountCredit != null) {
                response.getWriter().print(customerAccountCredit.getCustomerAccountId());
                return;
            }
            response.getWriter().print("error");
        } catch (Exception e) {
            e.printStackTrace();
            response.getWriter().print("error");
        }
    }

    /**
     * 修改信息
     * 
     * @return
     * @throws Exception
     */
    public String edit() throws Exception {
        // Throws on a missing id, since this action renders the edit page.
        if (customerAccountId == null) {
            throw new IllegalArgumentException("客户开户ID为null");
        }

        customerAccountSuppliers = customerAccountService.findSupplier(customerAccountId);
        customerAccountInfo = customerAccountService.findInfo(customerAccountId);
        // Unlike confirmOrDetail, also loads the attachment; it does not recompute the sub-code
        // and does not add the creator to the mail map.
        attachment = customerAccountService.findObj(CustomerAccountAttachment.class, customerAccountId);
        customerAccountPayment = customerAccountService.findObj(CustomerAccountPayment.class, customerAccountId);
        approvalCurrentStatus = approvalService.getCurrentStatus("T_CustomerAccountInfo", customerAccountInfo.getId());

        ApprovalCondition condition = this.customerAccountService.findApprovalConditionByInfo(customerAccountInfo);
        approvalStatusList = approvalService.findAllApprovalStatus(condition);
        // Starts from an empty map and list with no creator entry before the approval service
        // receives them.
        userMails = new HashMap<String, String>();
        defaultUsers = new ArrayList<String>();
        approvalService.setApprovalUserEmailList(approvalStatusList, approvalCurrentStatus, userMails, defaultUsers,
                condition);
        if (customerAccountInfo != null && customerAccountInfo.getProvinceId() != null) {
            cityList = areaService.findCityByProvinceId(customerAccountInfo.getProvinceId());
        }
        provinceList = areaService.findProvinceByNationId(null);
        ledgerList = ledgerService.findAll();
        return "edit";
    }

    /**
     * Resubmits an application that already exists: the status and serial are left alone, and the
     * stored sub-code is reused rather than recomputed as in create.
     */
    public void update() throws Exception {
        try {
            if (customerAccountId == null) {
                response.getWriter().print("error");
                return;
            }
            // 获取customerAccountId相应的对象
            customerAccountInfo = customerAccountService.findSingleInfo(customerAccountId);
            if (customerAccountInfo != null) {
                // 处理信用额与可用额度信息
                CustomerAccountCredit credit = customerAccountService.findObj(CustomerAccountCredit.class,
                        customerAccountId);
                // The stored credit record and the session user are passed to updateCredit before
                // approval is saved again, in the same order as in create.
                customerAccountService.updateCredit(credit, this.getSessionUser());
                approvalService.saveApproval("CA", customerAccountInfo.getSubCode(),
                        "T_CustomerAccountInfo", customerAccountId, this.getSessionUser().getId());
                // The same mail routine as in create is used, with the edit label as the action
                // text.
                customerAccountService.sendMailForCreateOrUpdate(mails, this.getSessionUser(), customerAccountInfo,
                        "修改");
                response.getWriter().print(customerAccountId);
                return;
            }
            response.getWriter().print("error");
        } catch (Exception e) {
            e.printStackTrace();
            response.getWriter().print("error");
        }
    }

    public CustomerAccountInfo getCustomerAccountInfo() {
        return customerAccountInfo;
    }

    public void setCustomerAccountInfo(CustomerAccountInfo customerAccountInfo) {
        this.customerAccountInfo = customerAccountInfo;
    }

    public CustomerAccountAddition getCustomerAccountAddition() {
        return customerAccountAddition;
    }

    public void setCustomerAccountAddition(CustomerAccountAddition customerAccountAddition) {
        this.customerAccountAddition = customerAccountAddition;
    }

    public CustomerAccountBank getCustomerAccountBank() {
        return customerAccountBank;
    }

    public void setCustomerAccountBank(CustomerAccountBank customerAccountBank) {
        this.customerAccountBank = customerAccountBank;
    }

    public List<CustomerAccountHistorySell> getCustomerAccountHistorySells() {
        return customerAccountHistorySells;
    }

    public void setCustomerAccountHistorySells(List<CustomerAccountHistorySell> customerAccountHistorySells) {
        this.customerAccountHistorySells = customerAccountHistorySells;
    }

    public List<CustomerAccountPerson> getCustomerAccountPersons() {
        return customerAccountPersons;
    }

    public void setCustomerAccountPersons(List<CustomerAccountPerson> customerAccountPersons) {
        this.customerAccountPersons = customerAccountPersons;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public Integer getCustomerAccountId() {
        return customerAccountId;
    }

    public void setCustomerAccountId(Integer customerAccountId) {
        this.customerAccountId = customerAccountId;
    }

    public Integer getFileTag() {
        return fileTag;
    }

    public void setFileTag(Integer fileTag) {
        this.fileTag = fileTag;
    }

    public CustomerAccountAttachment getAttachment() {
        return attachment;
    }

    public void setAttachment(CustomerAccountAttachment attachment) {
        this.attachment = attachment;
    }

    public CustomerAccountTrading getCustomerAccountTrading() {
        return customerAccountTrading;
    }

    public void setCustomerAccountTrading(CustomerAccountTrading customerAccountTrading) {
        this.customerAccountTrading = customerAccountTrading;
    }

    public CustomerAccountCompanyProperty getCustomerAccountCompanyProperty() {
        return customerAccountCompanyProperty;
    }

    public void setCustomerAccountCompanyProperty(CustomerAccountCompanyProperty customerAccountCompanyProperty) {
        this.customerAccountCompanyProperty = customerAccountCompanyProperty;
    }

    public CustomerAccountCompanyType getCustomerAccountCompanyType() {
        return customerAccountCompanyType;
    }

    public void setCustomerAccountCompanyType(CustomerAccountCompanyType customerAccountCompanyType) {
        this.customerAccountCompanyType = customerAccountCompanyType;
    }

    public CustomerAccountCompanyEstate getCustomerAccountCompanyEstate() {
        return customerAccountCompanyEstate;
    }

    public void setCustomerAccountCompanyEstate(CustomerAccountCompanyEstate customerAccountCompanyEstate) {
        this.customerAccountCompanyEstate = customerAccountCompanyEstate;
    }

    public List<CustomerAccountSupplier> getCustomerAccountSuppliers() {
        return customerAccountSuppliers;
    }

    public void setCustomerAccountSuppliers(List<CustomerAccountSupplier> customerAccountSuppliers) {
        this.customerAccountSuppliers = customerAccountSuppliers;
    }

    public List<CustomerAccountForecastSale> getCustomerAccountForecastSales() {
        return customerAccountForecastSales;
    }

    public void setCustomerAccountForecastSales(List<CustomerAccountForecastSale> customerAccountForecastSales) {
        this.customerAccountForecastSales = customerAccountForecastSales;
    }

    public CustomerAccountCredit getCustomerAccountCredit() {
        return customerAccountCredit;
    }

    public void setCustomerAccountCredit(CustomerAccountCredit customerAccountCredit) {
        this.customerAccountCredit = customerAccountCredit;
    }

    public Integer getPersonId() {
        return personId;
    }

    public void setPersonId(Integer personId) {
        this.personId = personId;
    }

    public Integer getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Integer departmentId) {
        this.departmentId = departmentId;
    }

    /**
     * Read by the view after findAllPerson fills it; no other action in this class sets it.
     */
    public Map<String, Object> getAjaxResultMap() {
        return ajaxResultMap;
    }

    public void setAjaxResultMap(Map<String, Object> ajaxResultMap) {
        this.ajaxResultMap = ajaxResultMap;
    }

    /**
     * Passed to the service only by saveStepFour.
     */
    public List<Integer> getPoList() {
        return poList;
    }

    public void setPoList(List<Integer> poList) {
        this.poList = poList;
    }

    public List<Integer> getInvoiceList() {
        return invoiceList;
    }

    public void setInvoiceList(List<Integer> invoiceList) {
        this.invoiceList = invoiceList;
    }

    /**
     * Defaults to false; among the actions, only show sets it to true, so other pages read it as
     * false unless it is bound on the request.
     */
    public boolean isCreateOrCheck() {
        return createOrCheck;
    }

    public void setCreateOrCheck(boolean createOrCheck) {
        this.createOrCheck = createOrCheck;
    }

    /**
     * Filled by stepOne, confirmOrDetail and edit for the province and city choices; cityList
     * stays as bound when no province is known.
     */
    private List<Province> provinceList;
    private List<City> cityList;
    /**
     * Filled by stepFour, confirmOrDetail and edit.
     */
    private List<TLedger> ledgerList;

    public List<Province> getProvinceList() {
        return provinceList;
    }

    public void setProvinceList(List<Province> provinceList) {
        this.provinceList = provinceList;
    }

    public List<City> getCityList() {
        return cityList;
    }

    public void setCityList(List<City> cityList) {
        this.cityList = cityList;
    }

    public List<TLedger> getLedgerList() {
        return ledgerList;
    }

    public void setLedgerList(List<TLedger> ledgerList) {
        this.ledgerList = ledgerList;
    }

    public CustomerAccountPayment getCustomerAccountPayment() {
        return customerAccountPayment;
    }

    public void setCustomerAccountPayment(CustomerAccountPayment customerAccountPayment) {
        this.customerAccountPayment = customerAccountPayment;
    }

    public Integer getAccountDay() {
        return accountDay;
    }

    public void setAccountDay(Integer accountDay) {
        this.accountDay = accountDay;
    }

    public List<Integer> getDayNum() {
        return dayNum;
    }

    public void setDayNum(List<Integer> dayNum) {
        this.dayNum = dayNum;
    }

    public Integer getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(Integer paymentDate) {
        this.paymentDate = paymentDate;
    }

    // ================================ 所有成功的搜索条件
    private Date startDate;
    /**
     * The date range, person and customer name are read only by allApproval, which copies them
     * into the listing filter.
     */
    private Date endDate;
    private String person;
    private String customerName;

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

}
