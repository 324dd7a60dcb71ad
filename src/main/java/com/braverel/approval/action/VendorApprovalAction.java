/*
 * Drives a multi-step vendor registration form and its approval. Step one (one, saveOne) covers
 * names, type, address and contacts. Step two (two, saveTwo) covers business, sales and credit
 * terms, step three saves more fields, and step four handles attachments through fileUpload and
 * deleteFile. confirm works out the approval chain and its mail recipients, create submits the
 * record for approval, and show, detail and the list methods display it. The fields carry form
 * values in through the setters and page data out through the getters. Save actions write plain
 * text to the response, "success_<id>" or a message, instead of returning a view name.
 */
package com.braverel.approval.action;

import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.po.TVendorApprovalContact;
import com.braverel.approval.po.TVendorApprovalHistorySell;
import com.braverel.approval.po.TVendorApprovalInfo;
import com.braverel.approval.po.TVendorConstants;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.approval.service.IVendorApprovalService;
import com.braverel.db.model.ErpCurrency;
import com.braverel.db.model.ErpPayStyle;
import com.braverel.db.model.ErpShipType;
import com.braverel.db.po.TBu;
import com.braverel.db.po.TSerialType;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.service.IBuService;
import com.braverel.service.IErpDataService;
import com.braverel.service.ISerialService;
import com.braverel.service.IVendorTempService;
import com.braverel.share.util.StringUtil;

import java.io.File;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class VendorApprovalAction extends ApprovalBaseAction {

    private static final long   serialVersionUID = -8735911410308689914L;

    @Autowired
    private IErpDataService     erpDataService;

    @Autowired
    private IFlowApprovalProcessService flowApprovalProcessService;

    @Autowired
    private IFlowApprovalService flowApprovalService;

    @Autowired
    private ISerialService serialService;

    @Autowired
    private IVendorApprovalService vendorApprovalService;

    @Autowired
    private IVendorTempService vendorTempService;
    
    @Autowired
    private IBuService          buService;

    // 供应商建档的实体ID
    private Integer infoId;

    /**
     * Read only by oneForCogobuy to prefill info from a temporary vendor record.
     */
    private Integer vendorTempId;

    /**
     * The record being edited; save actions receive it from the form, while checkInfo replaces it
     * with the stored copy.
     */
    private TVendorApprovalInfo info;

    /**
     * saveOne reads entries 1 and 2 of this list, so the form must send at least three contacts.
     */
    private List<TVendorApprovalContact> contactList;

    /**
     * saveTwo needs at least six entries, each with a non-blank value.
     */
    private List<TVendorApprovalHistorySell> sellList;

    private File file;

    /**
     * Picks the attachment category for both fileUpload and deleteFile.
     */
    private Integer fileTag;

    // 文件名
    private String fileName;

    /**
     * This and the next three lists only feed the dropdowns on the step two and confirm pages.
     */
    private List<ErpCurrency>   currencyList;

    private List<ErpShipType> shippingTypeList;

    private List<ErpPayStyle> payTypeList;
    
    private List<TBu> buList;

    private String returnUrl = "/approval/vendorApproval_allList";

    /**
     * With no infoId this shows an empty form. A record whose status is BYTE_YES is cleared, both
     * info and infoId, so an already-created vendor opens as a blank form rather than for editing.
     * Contacts load only for records that are not yet created.
     */
    public String one() throws Exception {
        if (infoId != null) {
            info = vendorApprovalService.findSingleInfoById(infoId);
            if (checkIsCreate(info)) {
                info = null;
                infoId = null;
                return "one";
            }
            contactList = vendorApprovalService.findObjList(TVendorApprovalContact.class, infoId);
        }

        return "one";
    }
    
    /**
     * Builds info from the temporary record and reuses the step one view; infoId stays unset and
     * no contacts are loaded.
     */
    public String oneForCogobuy() throws Exception {
        if (vendorTempId == null) throw new IllegalArgumentException("ID为空");
        info = vendorTempService.converInfoById(vendorTempId);
        return "one";
    }

    /**
     * Checks run in a fixed order, and the first failure prints its message and stops. On success
     * the id returned by saveOrUpdateOne is printed, for example "success_42", for both new and
     * existing records.
     */
    public void saveOne() throws Exception {
        try {
            if (info == null) {
                response.getWriter().print("数据表单验证失败，请截屏并联系管理员");
                return;
            }
            // 验证名称
            if ("en".equals(session.get("request_language").toString()) && StringUtil.isEmpty(info.getEnName())) {
                response.getWriter().print("英文名称不能为空");
                return;
            }

            if ("cn".equals(session.get("request_language").toString()) && StringUtil.isEmpty(info.getChName())) {
                response.getWriter().print("中文名称不能为空");
                return;
            }

            if (StringUtil.isEmpty(info.getType())) {
                response.getWriter().print("供应商类型不能为空");
                return;
            }
            // 验证供应商是否存在
            if (vendorApprovalService.checkNameIsExist(info)) {
                response.getWriter().print("供应商名称已经存在");
                return;
            }

            // 验证地址
            if (StringUtil.isEmpty(info.getAddress())) {
                response.getWriter().print("供应商地址不能为空");
                return;
            }

            if (contactList == null || contactList.isEmpty()) {
                response.getWriter().print("销售、账务信息至少填写一个");
                return;
            } else {
                // 验证联系人是否空
                if (contactList.get(1).isEmpty() && contactList.get(2).isEmpty()) {
                    response.getWriter().print("销售或账务的姓名、电话不能为空");
                    return;
                }
            }
            Integer id = vendorApprovalService.saveOrUpdateOne(info, contactList);
            response.getWriter().print("success_" + id);
        } catch (IllegalSqlParameterException sqlE) {
            sqlE.printStackTrace();
            response.getWriter().print(sqlE.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            response.getWriter().print("数据库异常，请联系管理员或稍后再试。");
        }
    }

    /**
     * Returns true only when infoStatus equals BYTE_YES; a null record or a null status gives
     * false.
     */
    private boolean checkIsCreate(TVendorApprovalInfo info){
        // 记录已建档时返回true
        if (info == null || info.getInfoStatus() == null) {
            return false;
        }
        if (info.getInfoStatus().equals(TVendorConstants.BYTE_YES)) {
            return true;
        }
        return false;
    }

    /**
     * checkInfo runs first, so a missing ID or record throws before any dropdown lists are loaded.
     */
    public String two() throws Exception {
        checkInfo();
        currencyList = erpDataService.findAllCurrency();
        shippingTypeList = erpDataService.findShipTypeList(null);
        payTypeList = erpDataService.findPayStyleList(null);
        buList = buService.findAll();
        // Sales rows are reloaded from storage for infoId and are not taken from the request.
        sellList = vendorApprovalService.findObjList(TVendorApprovalHistorySell.class, infoId);
        return "two";
    }

    /**
     * info comes from the form here, not from checkInfo. A request without it fails at the BU
     * check, and the general catch prints the database message.
     */
    public void saveTwo() throws Exception {
        try {
            if (infoId == null) {
                response.getWriter().print("ID不存在");
                return;
            }
            // 验证BU是否空
            if (StringUtil.isEmpty(info.getBuName())||info.getBuId()==null){
                response.getWriter().print("BU不能为空");
                return;
            }
            if (StringUtil.isEmpty(info.getFoundedTime())) {
                response.getWriter().print("成立时间不能为空");
               return;
            }
            
            if (StringUtil.isEmpty(info.getEmployeeNum())) {
                response.getWriter().print("职员人数不能为空");
               return;
            }
            
            if (StringUtil.isEmpty(info.getProduct())) {
                response.getWriter().print("主要产品不能为空");
               return;
            }
            if (StringUtil.isEmpty(info.getCustomer())) {
                response.getWriter().print("主要客户不能为空");
               return;
            }
            
            if (StringUtil.isEmpty(info.getGrossMargin())) {
                response.getWriter().print("预计毛利率不能为空");
               return;
            }
            if (sellListIsEmpty(sellList)) {
                response.getWriter().print("未来六个月之销售额不能为空");
               return;
            }
            
            if (StringUtil.isEmpty(info.getDeliverTypeCode()) || StringUtil.isEmpty(info.getDeliverTypeName())) {
                response.getWriter().print("发货方式不能为空");
                return;
            }
                        
            if (StringUtil.isEmpty(info.getPayTypeCode())|| StringUtil.isEmpty(info.getPayTypeName())) {
                response.getWriter().print("付款方式不能为空");
                return;
            }
            
            if (StringUtil.isEmpty(info.getPeriodType())) {
                response.getWriter().print("账期不能为空");
                return;
            }
            if (StringUtil.isEmpty(info.getCredit())) {
                response.getWriter().print("额度不能为空");
                return;
            }
            if (StringUtil.isEmpty(info.getCurrencyCode())|| StringUtil.isEmpty(info.getCurrencyName())) {
                response.getWriter().print("额度币种不能为空");
                return;
           }

            // Runs before saving so periodDays matches the selected period type.
            buildCreditInput();

            vendorApprovalService.saveOrUpdateTwo(infoId, info, sellList);
            response.getWriter().print("success_" + infoId);
        } catch (IllegalSqlParameterException sqlE) {
            sqlE.printStackTrace();
            response.getWriter().print(sqlE.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            response.getWriter().print("数据库异常，请联系管理员或稍后再试。");
        }
    }

    /**
     * Returns true when the list is null, has fewer than six entries, or holds a null entry or a
     * blank value. Longer lists pass only if every entry has a value; for example, six entries
     * with the fifth value "" return true.
     */
    private boolean sellListIsEmpty(List<TVendorApprovalHistorySell> sellList){
        if (sellList == null || sellList.size() < 6) {
            return true;
        }
        for (TVendorApprovalHistorySell vahs : sellList) {
            if (vahs == null || StringUtil.isEmpty(vahs.getValue())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Loads only the stored record; the step three page gets no dropdown lists.
     */
    public String three() throws Exception {
        checkInfo();
        return "three";
    }

    /**
     * Apart from the ID, no field is validated here; info is passed to the service as submitted.
     */
    public void saveThree() throws Exception {
        try {
            if (infoId == null) {
                response.getWriter().print("ID不存在");
                return;
            }
            vendorApprovalService.saveOrUpdateThree(infoId, info);
            response.getWriter().print("success_" + infoId);
        } catch (IllegalSqlParameterException sqlE) {
            sqlE.printStackTrace();
            response.getWriter().print(sqlE.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            response.getWriter().print("数据库异常，请联系管理员或稍后再试。");
        }
    }

    public String four() throws Exception {
        checkInfo();
   
        return "four";

    }

    /**
     * The content type is set before any write so the "0" or "1" reply is sent as UTF-8 text.
     * Missing input and any exception both give "0", and the exception is not logged.
     */
    public void fileUpload() throws Exception {
        response.setContentType("text/html;charset=UTF-8");
        try {
            if (file == null || StringUtil.isEmpty(fileName) || infoId == null || fileTag == null) {
                response.getWriter().print("0");
                return;
            }
            vendorApprovalService.saveOrUpdateAttachment(infoId, file, fileName, fileTag);
            response.getWriter().print("1");
        } catch (Exception e) {
            response.getWriter().print("0");
        }
    }

    /**
     * "AMS" copies amsValue into periodDays and "NET" copies netValue; any other type, such as
     * "CBD", clears it. For example, periodType "NET" with netValue 30 gives periodDays 30. A
     * blank type leaves periodDays unchanged.
     */
    private void buildCreditInput() {
        if (info == null || StringUtil.isEmpty(info.getPeriodType())) {
            return;
        } else {
            if ("AMS".equals(info.getPeriodType())) {
                info.setPeriodDays(info.getAmsValue());
            } else if ("NET".equals(info.getPeriodType())) {
                info.setPeriodDays(info.getNetValue());
            } else {
                info.setPeriodDays(null);
            }

        }
    }

    /**
     * Overwrites info with the stored record, so any form-bound copy is discarded by the views
     * that call this. Both failures throw IllegalArgumentException, which only confirm and create
     * catch.
     */
    private void checkInfo() throws Exception {
        if (infoId == null) {
            throw new IllegalArgumentException("供应商建档ID为null");
        }

        info = vendorApprovalService.findSingleInfoById(infoId);

        if (info == null) throw new IllegalArgumentException("供应商建档ID对应记录为null");
    }

    /**
     * Both the record and the category must be given; the service removes the attachment matching
     * that pair.
     */
    public void deleteFile() throws Exception {
        try {
            if (infoId == null) {
                response.getWriter().print("该单ID不存在");
               return;
            }

            if (fileTag == null) {
                response.getWriter().print("该文件种类不存在");
               return;
            }

            vendorApprovalService.deleteFile(infoId, fileTag);
            response.getWriter().print("success_" + infoId);

        } catch (IllegalSqlParameterException sqlE) {
            sqlE.printStackTrace();
            response.getWriter().print(sqlE.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            response.getWriter().print("数据库异常，请联系管理员或稍后再试。");
        }
    }

    /**
     * Every exception here, including checkInfo's, sets subCodeNotExisted and still renders
     * "confirm", so the page shows an error state instead of failing.
     */
    public String confirm() throws Exception {
        try {
            checkInfo();
            currencyList = erpDataService.findAllCurrency();
            shippingTypeList = erpDataService.findShipTypeList(null);
            payTypeList = erpDataService.findPayStyleList(null);
            buList = buService.findAll();
            buildConfirmOrDetail(infoId);
            List<FlowApprovalProcess> fapList = null;
            // 检验供应链付款方式定义，决定是否抽出供应链。
            if (StringUtil.isEmpty(info.getSupplyChainFinance())) {
                fapList = flowApprovalService.findFap(vendorApprovalService.buildAN(info.getBuId(), info.getType(), null,
                                                                                    getSessionUser(), info.getAgentPurchasing()));
            } else {
                fapList = vendorApprovalService.buildFapListForScf(infoId, getSessionUser());
            }

            // 判断节点有无审核人
            if (fapList == null || fapList.isEmpty()) {
                nodeNoApprovalUser = true;
                return "confirm";
            }

            flowProcess = flowApprovalProcessService.getFlowProcess(fapList);
            // 判断是否缺少审核人
            if (!flowProcess.nodeHaveUser()) {
                nodeNoApprovalUser = true;
                return "confirm";
            }
            userMails = flowProcess.getUserMails();
            defaultUsers = flowProcess.getDefaultMails();

        } catch (Exception e) {
            subCodeNotExisted = true;
        }

        return "confirm";
    }

    public String detail() throws Exception {
        checkInfo();
        buildConfirmOrDetail(infoId);
        return "detail";
    }
    
    /**
     * The parameter shadows the field; both stored lists for that record replace whatever the
     * request bound.
     */
    private void buildConfirmOrDetail(Integer infoId) throws Exception {
        sellList = vendorApprovalService.findObjList(TVendorApprovalHistorySell.class, infoId);
        contactList = vendorApprovalService.findObjList(TVendorApprovalContact.class, infoId);
    }
    
    /**
     * The name is checked again because another record can take it after step one was saved.
     */
    public void create() throws Exception {
        try {
            checkInfo();
            if (vendorApprovalService.checkNameIsExist(info)) {
                response.getWriter().print("供应商名称已经存在");
                return;
            }
            // The temporary vendor link is updated before approval is saved. A new VENDOR_REGISTER
            // serial number is drawn for the approval record.
            vendorApprovalService.updateCogobuyVendor(infoId);
            TVendorApprovalInfo info_find = vendorApprovalService.saveApproval(infoId,
                                                                               serialService.saveAndfindSerial(TSerialType.VENDOR_REGISTER.getType(),
                                                                                                               true),
                                                                               getSessionUser());
            // Mail goes out after the approval is stored, so a mail failure still prints the
            // database message even though the save has happened.
            vendorApprovalService.sendMail(mails, info_find, getSessionUser());
            response.getWriter().print("success_" + infoId);

        } catch (IllegalSqlParameterException sqlE) {
            sqlE.printStackTrace();
            response.getWriter().print(sqlE.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            response.getWriter().print("数据库异常，请联系管理员或稍后再试。");
        }
    }

    /**
     * Loads the approval flow for this vendor record and works out what the current user may do
     * with it.
     */
    public String show() throws Exception {
        checkInfo();
        buildConfirmOrDetail(infoId);
        flowProcess = flowApprovalProcessService.getFlowProcess(FlowApprovalConstants.AppType.VENDOR.getParentName(),
                                                                infoId);

        // Whether the session user may act on the current node.
        haveAuthority = flowProcess.canApproval(getSessionUser().getId());

        // Judged from the record's status, this tells whether the flow was deleted or has
        // finished.
        flowIsDelOrDone = flowProcess.checkFlowIsDelOrDone(info.getStatus());

        userMails = flowProcess.getUserMails();

        // Default recipients are loaded only when the current node is at its last approval.
        if (flowProcess.nodeLastApproval()) {
            defaultUsers = flowProcess.getDefaultMails();
        }
        // 流程最后一步时加入创建人邮箱
        if (flowProcess.flowLastApproval()) {
            defaultUsers.add(flowProcess.getCreateUserMail());
        }

        return "show";

    }


    /**
     * "P" with a blank template lists the records pending for the session user.
     */
    public String penddingList() throws Exception {
        pages = vendorApprovalService.findPages(new TVendorApprovalInfo(), "P",
                                                getSessionUser(), pageNo, pageSize);
        return "listPend";
    }

    /**
     * "A" lists all records; a bound info acts as the search filter, otherwise a blank template is
     * used, and both render "listAll".
     */
    public String allList() throws Exception {
        if (info == null) {
            pages = vendorApprovalService.findPages(new TVendorApprovalInfo(), "A",
                                                    getSessionUser(), pageNo, pageSize);
            return "listAll";
        } else {
            pages = vendorApprovalService.findPages(info, "A", getSessionUser(), pageNo,
                                                    pageSize);
            return "listAll";
        }
    }

    /**
     * Lets pages refer to the vendor flow type without hard-coding it.
     */
    public String getParent() {
        return FlowApprovalConstants.AppType.VENDOR.getParentName();
    }

    /**
     * These codes give pages the period and payment values; "AMS" and "NET" must match the
     * literals buildCreditInput compares against.
     */
    public String getAms() {
        return "AMS";
    }

    public String getNet() {
        return "NET";
    }
    
    public String getCbd(){
        return "CBD";
    }
    
    public String getCod(){
        return "COD";
    }

    public String getAc() {
        return "AC";
    }

    public String getNewpl() {
        return "NEWPL";
    }
    
    
    public ISerialService getSerialService() {
        return serialService;
    }

    public void setSerialService(ISerialService serialService) {
        this.serialService = serialService;
    }

    public Integer getInfoId() {
        return infoId;
    }

    public void setInfoId(Integer infoId) {
        this.infoId = infoId;
    }

    public Integer getVendorTempId() {
        return vendorTempId;
    }

    public void setVendorTempId(Integer vendorTempId) {
        this.vendorTempId = vendorTempId;
    }

    public TVendorApprovalInfo getInfo() {
        return info;
    }

    public void setInfo(TVendorApprovalInfo info) {
        this.info = info;
    }

    public List<TVendorApprovalContact> getContactList() {
        return contactList;
    }

    public void setContactList(List<TVendorApprovalContact> contactList) {
        this.contactList = contactList;
    }

    public List<TVendorApprovalHistorySell> getSellList() {
        return sellList;
    }

    public void setSellList(List<TVendorApprovalHistorySell> sellList) {
        this.sellList = sellList;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public Integer getFileTag() {
        return fileTag;

    }

    public void setFileTag(Integer fileTag) {
        this.fileTag = fileTag;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public List<ErpCurrency> getCurrencyList() {
        return currencyList;
    }

    public void setCurrencyList(List<ErpCurrency> currencyList) {
        this.currencyList = currencyList;
    }

    public List<ErpShipType> getShippingTypeList() {
        return shippingTypeList;
    }

    public void setShippingTypeList(List<ErpShipType> shippingTypeList) {
        this.shippingTypeList = shippingTypeList;
    }

    public List<ErpPayStyle> getPayTypeList() {
        return payTypeList;
    }

    public void setPayTypeList(List<ErpPayStyle> payTypeList) {
        this.payTypeList = payTypeList;
    }

    /**
     * Defaults to the full vendor list page.
     */
    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public List<TBu> getBuList() {
        return buList;
    }

    public void setBuList(List<TBu> buList) {
        this.buList = buList;
    }


}
