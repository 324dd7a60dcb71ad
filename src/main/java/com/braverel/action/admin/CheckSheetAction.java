/*
 * Handles check sheets for the logged-in user, read in each method from the session key
 * "loginUser". It creates a sheet with its detail rows and then mails about it, and it lists
 * sheets limited to the user's customers and inventory classes. It also updates sheet remarks or
 * deletes a detail row. create and update answer with plain text, while index fills pages for the
 * "index" view.
 */
package com.braverel.action.admin;

import com.braverel.action.BaseAction;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TCheckSheet;
import com.braverel.db.po.TCheckSheetDetail;
import com.braverel.db.po.TUser;
import com.braverel.service.ICheckSheetService;

import java.util.List;

/**
 * 表单
 */
public class CheckSheetAction extends BaseAction {

    private static final long serialVersionUID = 1L;

    @Override
    public String getNavTag() {
        // Fixed navigation tag for this screen group; vatNavTag names the entry within it.
        return "vat";
    }
    
    /**
     * Sub-navigation tag with default "checkSheetIndex", exposed through its getter.
     */
    private String vatNavTag = "checkSheetIndex";

    private ICheckSheetService checkSheetService;

    private TCheckSheet checkSheet;
    
    private List<TCheckSheetDetail> checkSheetDetails;
    
    private Integer id;
    
    private Integer checkSheetDetailId;
    
    private String remarks;

    
    /**
     * 创建表单
     * @throws Exception
     */
    public void create() throws Exception{
        // Nothing is saved or written unless a sheet and at least one detail row were bound. The
        // sheet is stamped with the user's id before insert, and the id passed to mail is read
        // from the sheet after insertCheckSheet returns.
        TUser user = (TUser) session.get("loginUser");
        response.setContentType("text/html;charset=UTF-8");
        if(null != checkSheet && null != checkSheetDetails && !checkSheetDetails.isEmpty()){
            checkSheet.setCreatedBy(user.getId());
            checkSheetService.insertCheckSheet(checkSheet, checkSheetDetails);           
            response.getWriter().print("success");
            
            //发送邮件
            checkSheetService.mail(checkSheet.getId());
           
        }
    }
    
    /**
     * 表单查询
     * @return
     * @throws Exception
     */
    public String index() throws Exception{
        TUser user = (TUser) session.get("loginUser");
        pages = new Pages();
        if(null == checkSheet){
            checkSheet = new TCheckSheet();
        }
        // These setters overwrite whatever the request bound to the verify flag and to the
        // customer and inventory class lists, so the search always carries the user's own scope.
        checkSheet.setVerify(true);
        checkSheet.setCustomerIdList(user.getCustomerList());
        checkSheet.setInventoryClassIdList(user.getInventoryClassList());
        // Counts first and fetches a page only when the count is positive; the count, page number
        // and page size are set on pages either way.
        Long count = checkSheetService.countBySearchCodition(checkSheet);
        if(count > 0){
            List<TCheckSheet> list = checkSheetService.findBySearchCodition(checkSheet, pageNo, pageSize);
            pages.setList(list);
        }
        pages.setCount(count.intValue());
        pages.setPageNo(pageNo);
        pages.setPageSize(pageSize);
        return "index";
    }
    
    /**
     * 表单编辑
     * @throws Exception
     */
    public void update() throws Exception {
        TUser user = (TUser) session.get("loginUser");
        response.setContentType("text/html;charset=UTF-8");
        // A fresh sheet replaces any value bound from the request before the checks below.
        checkSheet = new TCheckSheet();
        try{
            // Either id, checkSheetDetailId or both may be given. With both, the sheet remarks are
            // updated and the detail is marked deleted with the same remarks. A sheet (or the sheet
            // of a detail) whose customer is not in the user's customer list is refused with "error".
            if(null == user || (null == id && null == checkSheetDetailId)){
                response.getWriter().print("error");
                return;
            }
            if(null != id){
                checkSheet = checkSheetService.getCheckSheet(id);
                if(null == user.getCustomerList() || !user.getCustomerList().contains(checkSheet.getCustomerId())){
                    response.getWriter().print("error");
                    return;
                }
                checkSheet.setUpdateUserId(user.getId());
                checkSheet.setRemarks(remarks);
                checkSheetService.updateCheckSheet(checkSheet);
            }
            if(null != checkSheetDetailId){
                TCheckSheetDetail checkSheetDetail = checkSheetService.findCheckSheetDetail(checkSheetDetailId);
                if(null == user.getCustomerList() || !user.getCustomerList().contains(checkSheetDetail.getTCheckSheet().getCustomerId())){
                    response.getWriter().print("error");
                    return;
                }
                checkSheetDetail.setUpdateUserId(user.getId());
                checkSheetDetail.setRemarks(remarks);
                checkSheetDetail.setIsDelete((byte)1);
                checkSheetService.updateCheckSheetDetail(checkSheetDetail);
            }
            response.getWriter().print("success");
        }
        catch(Exception e){
            response.getWriter().print("error");
        }
    }
    
    public void setCheckSheetService(ICheckSheetService checkSheetService) {
        this.checkSheetService = checkSheetService;
    }

    public TCheckSheet getCheckSheet() {
        return checkSheet;
    }

    public void setCheckSheet(TCheckSheet checkSheet) {
        this.checkSheet = checkSheet;
    }

    public List<TCheckSheetDetail> getCheckSheetDetails() {
        return checkSheetDetails;
    }

    public void setCheckSheetDetails(List<TCheckSheetDetail> checkSheetDetails) {
        this.checkSheetDetails = checkSheetDetails;
    }

    public Integer getCheckSheetDetailId() {
        return checkSheetDetailId;
    }

    public void setCheckSheetDetailId(Integer checkSheetDetailId) {
        this.checkSheetDetailId = checkSheetDetailId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getVatNavTag() {
        return vatNavTag;
    }

    public void setVatNavTag(String vatNavTag) {
        this.vatNavTag = vatNavTag;
    }

}
