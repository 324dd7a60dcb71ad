/*
 * Manages the links between one supplier and ledger categories: listing them, editing them
 * alongside the full category list, saving one link and deleting one. navigateTag and showTab pick
 * the active tabs. Save and delete report a status through the session_msg entry, which edit reads
 * once and removes. update rejects a link whose supplier and ledger pair already exists on another
 * row.
 */
package com.braverel.action.admin;

import com.braverel.action.BaseAction;
import com.braverel.db.po.TLedger;
import com.braverel.db.po.TReSupplierLedger;
import com.braverel.db.po.TSupplierInfo;
import com.braverel.service.IMasterService;
import com.braverel.service.ISupplierService;

import java.util.List;

public class SupplierLedgerAction extends BaseAction {

    private static final long serialVersionUID = 1L;
    /*
		* 供应商service
		*/
    private ISupplierService supplierService;
    /*
     *master service
     */
    private IMasterService masterService;
    /*
		* 供应商ID
		*/
    private Integer id;
    /*
		* 供应商对象
		*/
    private TSupplierInfo supplier;
    /*
     * 供应商与大类关联对象
     */
    private TReSupplierLedger rledger;
    /*
     * 供应商与大类关联列表
     */
    private List<TReSupplierLedger> rledgerList;
    /*
     * 大类列表
     */
    private List<TLedger> ledgers;
    /**
     * navigateTag表示用户单击某个导航标签后，载入哪个页面
     */
    private String navigateTag;
    /*
    * 页面Tab
    */
    private String showTab;
    /*
    * 页面消息
    */
    private String msg;

    /**
     * The default action is the read-only list.
     */
    @Override
    public String execute() throws Exception {
        return info();
    }

    /*
     * 供应商大小类列表
     */
    public String info() throws Exception {
        navigateTag = "supplierList";
        showTab = "ledgerInfo";
        // The supplier id is wrapped in a TSupplierInfo to act as the filter for the paged link
        // list.
        TSupplierInfo info = new TSupplierInfo();
        info.setId(id);
        supplier=supplierService.findSupplierById(id);
        rledgerList = supplierService.findLedgerList(info,pageNo,pageSize);
        return "info";
    }
    /*
     * 编辑供应商大小类列表
     */
    public String edit() throws Exception {
        msg = (String) session.get("session_msg");
        session.remove("session_msg");
        navigateTag = "supplierList";
        showTab = "ledgerInfo";
        TSupplierInfo info = new TSupplierInfo();
        info.setId(id);
        supplier = supplierService.findSupplierById(id);
        rledgerList = supplierService.findLedgerList(info, pageNo, pageSize);
        // Only edit loads the full category list, for choosing the category of a new or changed
        // link.
        ledgers = masterService.findLedgerList();
        return "edit";
    }
    /**
     * rledger的更新
     */
    public String update() throws Exception {
        // Always returns update, and msg carries the outcome: unsuccess when the supplier or
        // ledger id is missing, is_have_ledger for a duplicate, otherwise success or add_success.
        navigateTag = "supplierList";
        showTab = "ledgerInfo";
        // id is set before validation, so every outcome goes back to the same supplier.
        id = rledger.getSupplierId();
        if (rledger.getSupplierId() != null && rledger.getLedgerId() != null) {
            List<TReSupplierLedger> list = supplierService.findLedgerList(rledger.getSupplierId(), rledger.getLedgerId());
            boolean duplicate = false;
            if (list != null) {
                for (TReSupplierLedger item : list) {
                    // Any match with another id counts as a duplicate, and a new link (null id)
                    // clashes with every match. Example: editing link 5 with matches [5] passes,
                    // while matches [5, 7] fail.
                    if (rledger.getId() == null || !rledger.getId().equals(item.getId())) {
                        duplicate = true;
                    }
                }
            }
            if (duplicate) {
                msg = "is_have_ledger";
                session.put("session_msg", msg);
                return "update";
            }
            if (rledger.getId() != null) {
                msg = "success";
            } else {
                msg = "add_success";
            }
            // Every saved link is marked as not deleted, whatever isDelete was posted.
            rledger.setIsDelete((byte) 0);
            supplierService.saveOrUpdateSupplierLedger(rledger);
            session.put("session_msg", msg);
            return "update";
        } else {
            msg = "unsuccess";
            session.put("session_msg", msg);
            return "update";
        }
    }
    /**
     * 供应商大类信息 删除操作
     *
     * @return
     * @throws Exception
     */
    public String delete() throws Exception {
        navigateTag = "supplierList";
        showTab = "ledgerInfo";
        // As in bankInfoDelete, id starts as the link id and is then replaced by the supplierId
        // parameter for the return page. A missing or non-numeric parameter throws
        // NumberFormatException.
        supplierService.deleteLedgerInfo(id);
        id = Integer.valueOf(request.getParameter("supplierId"));
        msg = "del_success";
        session.put("session_msg", msg);
        return "update";
    }

    @Override
    public String getNavTag() {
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

    public String getNavigateTag() {
        return navigateTag;
    }

    public void setNavigateTag(String navigateTag) {
        this.navigateTag = navigateTag;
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

    public TSupplierInfo getSupplier() {
        return supplier;
    }

    public void setSupplier(TSupplierInfo supplier) {
        this.supplier = supplier;
    }

    public TReSupplierLedger getRledger() {
        return rledger;
    }

    public void setRledger(TReSupplierLedger rledger) {
        this.rledger = rledger;
    }

    public List<TReSupplierLedger> getRledgerList() {
        return rledgerList;
    }

    public void setRledgerList(List<TReSupplierLedger> rledgerList) {
        this.rledgerList = rledgerList;
    }

    public void setMasterService(IMasterService masterService) {
        this.masterService = masterService;
    }

    public List<TLedger> getLedgers() {
        return ledgers;
    }

    public void setLedgers(List<TLedger> ledgers) {
        this.ledgers = ledgers;
    }
}
