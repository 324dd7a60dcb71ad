/*
 * Drives the supplier pages: a list filtered by full name, adding a supplier, and viewing or
 * editing its base info and bank accounts. Each method sets supplierNavTag and showTab to mark the
 * active navigation tab and page tab, loads or saves through supplierService or
 * supplierBankInfoService, and returns a result name. Save methods put a status code in the
 * session under session_msg and put the supplier id in id. The matching edit method reads and
 * removes that entry, so the message is shown on a single edit page load. Both services are filled
 * through setters.
 */
package com.braverel.action.admin;

import com.braverel.action.BaseAction;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TSupplierBankInfo;
import com.braverel.db.po.TSupplierDetail;
import com.braverel.db.po.TSupplierInfo;
import com.braverel.db.po.TUser;
import com.braverel.service.ISupplierBankInfoService;
import com.braverel.service.ISupplierService;

import java.util.Date;
import java.util.List;

public class SupplierAction extends BaseAction {

    private static final long serialVersionUID = 1L;

    private ISupplierService supplierService;

    private ISupplierBankInfoService supplierBankInfoService;

    /**
     * Holds a supplier id in most methods, but a bank account id when bankInfoDelete starts.
     */
    private Integer id;

    private String supplierName;// 供应商全称
    // 供应商对象
    private TSupplierInfo supplier;

    private TSupplierDetail supplierDetail;
    // 供应商银行对象
    private TSupplierBankInfo bankInfo;
    // 供应商银行对象列表
    private List<TSupplierBankInfo> bankInfos;
    /**
     * 针对供应商导航标签，根据它的值判断用户点击的是哪个标签。
     * supplierList 供应商列表
     * addSupplier 新建供应商
     */
    private String supplierNavTag;

    // 页面tab
    private String showTab;
    // 页面提示信息
    private String msg;

    /**
     * The default action shows the supplier list.
     */
    @Override
    public String execute() throws Exception {
        return supplierList();
    }

    public String showAddSupplier() throws Exception {
        supplierNavTag = "addSupplier";
        return "addSupplier";
    }

    /**
     * 添加供应商操作
     *
     * @return
     * @throws Exception
     */
    public String addSupplier() throws Exception {
        // Expects supplier and supplierDetail to be posted and a TUser in the session under
        // loginUser; only the detail gets its creator and date set here.
        supplierNavTag = "addSupplier";

        //TODO 没有处理 添加供应商是否重复的问题，或者其他异常的问题。
        TUser user = (TUser) session.get("loginUser");
        //设置供应商详情的创建人和创建时间
        supplierDetail.setCreateUserId(user.getId());
        supplierDetail.setCreateDate(new Date());
        // id is read from supplier after this call, so it carries whatever id the save left on
        // that object.
        supplierService.addSupplier(supplier, supplierDetail);
        //将supplierInfo的id传回
        id = supplier.getId();
        //添加供应商后跳转到 基础信息tab下
        return "addSuccess";
    }

    /**
     * 供应商列表
     *
     * @return
     * @throws Exception
     */
    public String supplierList() throws Exception {
        supplierNavTag = "supplierList";
        //pages 的初始化
        pages = new Pages();
        // supplierName, possibly null, is passed as the full-name filter for the paged list.
        TSupplierInfo sInfo = new TSupplierInfo();
        sInfo.setFullName(supplierName);
        pages = supplierService.findSupplierList(sInfo, pageNo, pageSize);
        return "supplierList";
    }

    /**
     * 显示供应商基础信息
     *
     * @return
     * @throws Exception
     */
    public String baseInfo() throws Exception {
        supplierNavTag = "supplierList";
        showTab = "baseInfo";
        supplier = supplierService.findSupplierById(id);
        return "baseInfo";
    }

    /**
     * 跳转到 供应商信息编辑页面
     *
     * @return
     * @throws Exception
     */
    public String baseInfoEdit() throws Exception {
        // Reads the status left by baseInfoUpdate and removes it, so a reload does not show it
        // again.
        msg = (String) session.get("session_msg");
        session.remove("session_msg");
        supplierNavTag = "supplierList";
        showTab = "baseInfo";
        supplier = supplierService.findSupplierById(id);
        // id must name an existing supplier, since its detail is read without a null check.
        supplierDetail = supplier.getSupplierDetail();
        return "baseInfoEdit";
    }

    /**
     * 更新 供应商基础信息
     *
     * @return
     * @throws Exception
     */
    public String baseInfoUpdate() throws Exception {
        supplierNavTag = "supplierList";
        showTab = "baseInfo";
        // The status goes into the session as well as msg, so that baseInfoEdit can read it on the
        // next page load.
        supplierService.updateSupplier(supplier, supplierDetail);
        id = supplier.getId();
        msg = "success";
        session.put("session_msg", msg);
        return "baseInfoUpdate";
    }

    /**
     * 供应商 银行信息显示
     *
     * @return
     * @throws Exception
     */
    public String bankInfo() throws Exception {
        supplierNavTag = "supplierList";
        showTab = "bankInfo";
        // The bank list is filtered by supplier id and paged by pageNo and pageSize.
        TSupplierBankInfo info = new TSupplierBankInfo();
        info.setSupplierId(id);
        supplier = supplierService.findSupplierById(id);
        bankInfos = supplierBankInfoService.findList(info, pageNo, pageSize);
        return "bankInfo";
    }

    /**
     * 供应商 银行信息 编辑
     *
     * @return
     * @throws Exception
     */
    public String bankInfoEdit() throws Exception {
        // Same one-time message read as baseInfoEdit; the rest mirrors bankInfo.
        msg = (String) session.get("session_msg");
        session.remove("session_msg");

        supplierNavTag = "supplierList";
        showTab = "bankInfo";

        TSupplierBankInfo info = new TSupplierBankInfo();
        info.setSupplierId(id);
        supplier = supplierService.findSupplierById(id);
        bankInfos = supplierBankInfoService.findList(info, pageNo, pageSize);
        return "bankInfoEdit";
    }

    /**
     * 供应商银行信息 更新
     *
     * @return
     * @throws Exception
     */
    public String bankInfoUpdate() throws Exception {
        supplierNavTag = "supplierList";
        showTab = "bankInfo";
        // The message is chosen before saving because saveOrUpdateBankInfo may fill in the id. A
        // null id means a new account and gives add_success; otherwise the reply is success.
        if (bankInfo.getId() != null) {
            msg = "success";
        } else {
            msg = "add_success";
        }
        supplierService.saveOrUpdateBankInfo(bankInfo);
        // The account's supplier id becomes id, so the next page opens on the supplier that owns
        // it.
        id = bankInfo.getSupplierId();
        session.put("session_msg", msg);
        return "bankInfoUpdate";
    }

    /**
     * 供应商 银行信息 删除 操作
     *
     * @return
     * @throws Exception
     */
    public String bankInfoDelete() throws Exception {
        supplierNavTag = "supplierList";
        showTab = "bankInfo";
        // Here id is the bank account id. Afterwards it is replaced by the supplierId request
        // parameter, which must be a valid integer or Integer.valueOf throws
        // NumberFormatException.
        supplierService.deleteBankInfo(id);
        id = Integer.valueOf(request.getParameter("supplierId"));
        msg = "del_success";
        session.put("session_msg", msg);
        return "bankInfoUpdate";
    }

    @Override
    public String getNavTag() {
        // Sets the inherited navTag as well as returning the value, so both read supplier.
        navTag = "supplier";
        return "supplier";
    }

    public void setSupplierService(ISupplierService supplierService) {
        this.supplierService = supplierService;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public TSupplierInfo getSupplier() {
        return supplier;
    }

    public void setSupplier(TSupplierInfo supplier) {
        this.supplier = supplier;
    }

    public TSupplierDetail getSupplierDetail() {
        return supplierDetail;
    }

    public void setSupplierDetail(TSupplierDetail supplierDetail) {
        this.supplierDetail = supplierDetail;
    }

    public String getShowTab() {
        return showTab;
    }

    public void setShowTab(String showTab) {
        this.showTab = showTab;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public TSupplierBankInfo getBankInfo() {
        return bankInfo;
    }

    public void setBankInfo(TSupplierBankInfo bankInfo) {
        this.bankInfo = bankInfo;
    }

    public void setSupplierBankInfoService(
            ISupplierBankInfoService supplierBankInfoService) {
        this.supplierBankInfoService = supplierBankInfoService;
    }

    public List<TSupplierBankInfo> getBankInfos() {
        return bankInfos;
    }

    public void setBankInfos(List<TSupplierBankInfo> bankInfos) {
        this.bankInfos = bankInfos;
    }

    public String getSupplierNavTag() {
        return supplierNavTag;
    }

    public void setSupplierNavTag(String supplierNavTag) {
        this.supplierNavTag = supplierNavTag;
    }
}
