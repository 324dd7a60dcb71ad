/*
 * Struts 2 admin action for customs declaration applications, from entry and listing through
 * stock-backed declarations, generated customs orders, price confirmation and Excel import and
 * export. Request parameters land in the fields through their setters. Each action method then
 * calls the customs, master-data, ERP or role services, stores the results in fields that the view
 * reads through getters, and returns a result name. The AJAX-style methods write "success", "ok"
 * or "error" straight into the response body and return null or nothing. Exports load a template
 * workbook from the servlet context's configured template folder, let the service fill it, and
 * stream it as a download. customsOrder stores the new order id in the session, and export later
 * clears that attribute.
 */
package com.braverel.action.admin;

import com.appleframework.config.core.PropertyConfigurer;
import com.braverel.db.model.ErpLedger;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TCompany;
import com.braverel.db.po.TCustomsApply;
import com.braverel.db.po.TCustomsApplyDetail;
import com.braverel.db.po.TCustomsBroker;
import com.braverel.db.po.TCustomsExchange;
import com.braverel.db.po.TCustomsImportExport;
import com.braverel.db.po.TCustomsOrder;
import com.braverel.db.po.TRole;
import com.braverel.db.po.TUser;
import com.braverel.service.ICustomsApplyService;
import com.braverel.service.ICustomsDataManageService;
import com.braverel.service.IErpDataService;
import com.braverel.service.IMasterService;
import com.braverel.service.IUserRoleService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;
import com.braverel.util.ExportExcelUtil;
import com.braverel.util.ImportExcelUtil;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.struts2.ServletActionContext;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 报关相关
 *
 */
public class CustomsApplyAction extends AdminBaseAction {
    private static final long serialVersionUID = 3338817924184251073L;
    @Autowired
    private ICustomsApplyService customsApplyService;
    @Autowired
    private IMasterService masterService;
    @Autowired
    private IUserRoleService userRoleService;
    @Autowired
    private ICustomsDataManageService customsDataManageService;

    /**
     * Reply payload for uploadCustoms and findBrandAndIsControl, exposed to the result through
     * getAjaxResultMap; each of those calls builds a fresh map.
     */
    private Map<String, Object> ajaxResultMap;

    //帐套
    private List<String> ledgerList;

    //进口公司
    private List<TCompany> importCompanyList;

    //出口公司
    private List<TCompany> exportCompanyList;


    /**
     * Bound from the form; serves as the new application to save or as the filter for list
     * queries, depending on the method.
     */
    private TCustomsApply customsApply;
    private List<TCustomsApplyDetail> customsApplyDetails;

    private TCustomsOrder customsOrder;

    private String inventoryCode;

    private List<TCustomsApply> customsApplyList;

    /**
     * Single application id for detail listing and deletion.
     */
    private Integer customsApplyId;

    private Integer customsOrderId;

    private Integer customsApplyDetailId;

    private List<TCustomsBroker> customsBrokerList;
    private TCustomsExchange exchange;

    private List<TCustomsOrder> customsOrderList;

    /**
     * Id of the customs order built by customsOrder; export loads the order by this field.
     */
    private Integer exportId;

    private String crno;

    private List<TCustomsImportExport> importExportList;

    private TCompany importCompany;

    private TCompany exportCompany;

    /**
     * Used as an extra filter in the collect queries and as the payload in the update methods,
     * which require its id.
     */
    private TCustomsApplyDetail customsApplyDetail;

    /**
     * Date string passed to the stock and control collect queries and copied into the export file
     * names.
     */
    private String date;

    /**
     * Comma-separated detail ids, e.g. "3,7", split by confirmCustomPrice.
     */
    private String priceConfirmId;

    private IErpDataService erpDataService;

    private List<ErpLedger> erpLedgerList;

    private String transferNo;

    /**
     * Ledger chosen in customsHasList; the value "全部" is turned into null before the query.
     */
    private String erpLedger;

    private Date startDate;

    private Date endDate;

    private String productLineSearch;

    private String serviceSearch;

    private String docNo;

    private String docType;

    private String customsNo;

    /**
     * Uploaded spreadsheet, read by the service only after fileName passes the Excel type check.
     */
    private File excel;

    private String fileName;

    private String uploadMsg;

    public String index() throws Exception {
        return "toCsIndex";
    }

    /**
     * 我的报关申请首页
     *
     * @return
     * @throws Exception
     */
    public String customsApplyIndex() throws Exception {
        // Passing null as the ledger loads import/export records with no ledger filter applied at
        // this call.
        importExportList = customsApplyService.findImportExport(null);
        this.ledgerList = collectLedgerList(importExportList);
        return "customsApplyIndex";
    }

    /**
     * Dedupes ledgers by linear search and keeps first-seen order, e.g. ledgers A, B, A give [A,
     * B]. A null ledger is added once like any other value.
     */
    private List<String> collectLedgerList(List<TCustomsImportExport> importExportList) {
        List<String> list = new ArrayList<String>();
        for (TCustomsImportExport importExport : importExportList) {
            String ledger = importExport.getLedger();
            if (!list.contains(ledger)) {
                list.add(ledger);
            }
        }
        return list;
    }

    /**
     * 添加报关申请记录
     *
     * @return
     * @throws Exception
     */
    public String customsApplyAdd() throws Exception {
        TUser user = this.getSessionUser();
        customsApplyService.addCustomsApply(customsApply, customsApplyDetails, user);
        return "toCustomsApplyList";
    }

    /**
     * 用于展示有库存报关订单列表
     *
     * @return
     * @throws Exception
     */
    public String customsHasList() throws Exception {
        //加载所有账套
        setErpLedgerList(erpDataService.findLedgerList());

        // Starts with an empty page, so the view gets a Pages object even when no ledger was
        // chosen and no query runs.
        pages = new Pages();

        if (!StringUtil.isEmpty(erpLedger)) {
            //如果选择的账套是全部代表把账套条件置为null
            if ("全部".equals(erpLedger)) {
                // Null removes the ledger condition, so "全部" (all) searches every ledger.
                erpLedger = null;
            }
            pages = customsApplyService.findCustomsHasList(pageNo, transferNo, erpLedger, startDate, endDate);
        }

        return "customsHasList";
    }

    /**
     * 有库存报关页面
     *
     * @return
     * @throws Exception
     */
    public String customsHasIndex() throws Exception {
        // With no bound application the page renders with import/export and detail lists unset.
        if (customsApply != null) {
            // The import/export choices are limited to the ledger of the application being
            // declared.
            importExportList = customsApplyService.findImportExport(customsApply.getLedger());
            customsApplyDetails = customsApplyService.customsHasIndex(customsApply);
        }
        return "customsHasIndex";
    }

    /**
     * 用于展示有库存报关列表(CTB)
     *
     * @return
     * @throws Exception
     */
    public String customsHasListForCTB() throws Exception {

        // The service returns only the rows of one page. The total count travels on each row as
        // queryCount and is read from the first one.
        List<TCustomsApply> list = customsApplyService.findCustomsHasListForCTB(pageNo, docNo, docType, startDate, endDate);
        this.pages = new Pages();
        this.pages.setList(list);
        this.pages.setPageNo(pageNo);
        this.pages.setPageSize(pageSize);
        // An empty or null result leaves the count unset on the page.
        if (list != null && list.size() > 0) {
            this.pages.setCount(list.get(0).getQueryCount());
        }

        return "customsHasListForCTB";
    }


    /**
     * 有库存报关页面（CTB）
     *
     * @return
     * @throws Exception
     */
    public String customsHasIndexForCTB() throws Exception {
        if (customsApply != null) {
            // Uses the fixed ledger code "525" rather than the ledger on customsApply.
            importExportList = customsApplyService.findImportExport("525");
            customsApplyDetails = customsApplyService.customsHasIndexForCTB(customsApply);
        }
        return "customsHasIndexForCTB";
    }


    /**
     * 添加有库存报关申请数据
     *
     * @return
     * @throws Exception
     */
    public String addCustomsHas() throws Exception {
        TUser user = this.getSessionUser();
        customsApplyService.addCustomsHas(customsApply, customsApplyDetails, user);
        return "toCustomsApplyList";
    }

    /**
     * 添加有库存报关申请数据（CTB）
     *
     * @return
     * @throws Exception
     */
    public String addCustomsHasForCTB() throws Exception {
        TUser user = this.getSessionUser();
        // Saves through the same addCustomsHas service call as the non-CTB variant.
        customsApplyService.addCustomsHas(customsApply, customsApplyDetails, user);
        return "toCustomsApplyList";
    }


    /**
     * 报关申请列表首页
     *
     * @return
     * @throws Exception
     */
    public String customsApplyList() throws Exception {
        // Exchange rate keyed to the first day of the current month, shown alongside the list.
        TCustomsExchange selectExchange = new TCustomsExchange();
        selectExchange.setExchangeDate(CommonUtil.getFirstDayForMonth());
        exchange = customsDataManageService.findExchange(selectExchange);

        setErpLedgerList(erpDataService.findLedgerList());

        TUser user = this.getSessionUser();
        // Roles and user go to the service so it can decide which applications this user may see.
        List<TRole> roleList = userRoleService.findRoleListByUser(user);
        if (customsApply != null) {
            // Same "全部" convention as customsHasList: clearing the ledger means no ledger filter.
            if ("全部".equals(customsApply.getLedger())) {
                customsApply.setLedger(null);
            }
        }
        pages = customsApplyService.findCustomsApplyList(customsApply, roleList, user, pageNo, pageSize);
        // Created only after the query, so the service still receives null when no filter was
        // posted, while the view always gets a non-null object.
        if (customsApply == null) {
            customsApply = new TCustomsApply();
        }
        return "customsApplyList";
    }

    /**
     * 报关申请明细
     *
     * @return
     * @throws Exception
     */
    public String customsApplyDetail() throws Exception {
        customsApplyDetails = customsApplyService.customApplyDetailList(customsApplyId);
        return "customsApplyDetail";
    }

    /**
     * Loads the details awaiting price confirmation, filtered by product line and service text.
     */
    public String customApplyListPriceConfirm() throws Exception {
        customsApplyDetails = customsApplyService.customApplyPriceComfirmList(productLineSearch, serviceSearch);
        return "customPriceConfirm";
    }

    /**
     * 确认价格
     */
    public String confirmCustomPrice() throws Exception {
        try {
            // A null priceConfirmId throws here and is caught below, so the client gets "error".
            // An empty string also gives "error".
            if (priceConfirmId.length() > 0) {
                String[] idsArr = priceConfirmId.split(",");
                // Ids are updated one by one. With "3,x" id 3 is confirmed before "x" fails to
                // parse and the reply becomes "error", so earlier updates are not rolled back
                // here.
                for (String id : idsArr) {
                    customsApplyService.updateIsPriceConfirm(Integer.valueOf(id));
                }
                response.getWriter().print("success");
            } else {
                response.getWriter().print("error");
            }
        } catch (Exception e) {
            e.printStackTrace();
            response.getWriter().print("error");
        }

        return null;
    }

    /**
     * Same query as customApplyListPriceConfirm, rendered to a different view.
     */
    public String customPriceConfirmList() throws Exception {
        customsApplyDetails = customsApplyService.customApplyPriceComfirmList(productLineSearch, serviceSearch);
        return "customPriceConfirmList";
    }

    /**
     * 报关申请执行
     *
     * @return
     * @throws Exception
     */
    public String customApplyCollectList() throws Exception {

        TCustomsExchange selectExchange = new TCustomsExchange();

        selectExchange.setExchangeDate(CommonUtil.getFirstDayForMonth());
        exchange = customsDataManageService.findExchange(selectExchange);

        // The byte 1 argument selects the companies offered as export companies.
        exportCompanyList = customsApplyService.findCompanyListForCustoms((byte) 1);

        customsBrokerList = customsDataManageService.findBrokerList();

        customsApplyDetails = customsApplyService.customApplyCollectList(customsApply, customsApplyDetail);

        // Used only as a set: putting each import company as a key collapses duplicates by
        // TCompany equality. The resulting list follows HashMap order and can hold null if a
        // detail has no import company.
        Map<TCompany, Integer> map = new HashMap<TCompany, Integer>();

        for (TCustomsApplyDetail detial : customsApplyDetails) {
            map.put(detial.getImportCompany(), null);
        }

        importCompanyList = new ArrayList<TCompany>(map.keySet());

        // Ensures the view always has a filter object even when none was posted.
        if (customsApply == null) {
            customsApply = new TCustomsApply();
        }

        return "customApplyCollectList";
    }

    /**
     * 导出报关申请列表
     */
    public String customApplyCollectListExport() throws Exception {
        // Repeats the setup of customApplyCollectList, since the service's export needs the
        // exchange rate and broker list in addition to the details.
        TCustomsExchange selectExchange = new TCustomsExchange();

        selectExchange.setExchangeDate(CommonUtil.getFirstDayForMonth());
        exchange = customsDataManageService.findExchange(selectExchange);

        exportCompanyList = customsApplyService.findCompanyListForCustoms((byte) 1);

        customsBrokerList = customsDataManageService.findBrokerList();

        TUser user = this.getSessionUser();
        if (customsApply == null) {
            customsApply = new TCustomsApply();
        }
        // Unlike the on-screen list, the export query carries the session user on the filter.
        customsApply.setQueryUser(user);

        customsApplyDetails = customsApplyService.customApplyCollectList(customsApply, customsApplyDetail);

        Map<TCompany, Integer> map = new HashMap<TCompany, Integer>();

        for (TCustomsApplyDetail detial : customsApplyDetails) {
            map.put(detial.getImportCompany(), null);
        }

        importCompanyList = new ArrayList<TCompany>(map.keySet());

        // Template path is the webapp root, then the "template" property folder, then the file
        // name.
        String whichPath = ServletActionContext.getServletContext().getRealPath("") + "/" + PropertyConfigurer.getString("template");
        HSSFWorkbook wb = ImportExcelUtil.getWorkbook(whichPath + "/CoustomsApply.xls");
        try {
            // A failure is rethrown, so no file is downloaded when filling the workbook fails.
            customsApplyService.export(customsApplyDetails, customsBrokerList, exchange, wb);
        } catch (Exception e) {
            e.getMessage();
            throw e;
        }
        String fileName = "报关申请列表" + CommonUtil.getNowDate() + ".xls";
        // Writes the workbook to the response; returning null tells Struts not to render a view.
        ExportExcelUtil.downloadExcel(wb, fileName);
        return null;
    }

    /**
     * @Description: 上传报关excel文件
     * @Return: String
     */
    public String uploadCustoms() throws Exception {
        //ajax
        response.setContentType("text/html;charset=UTF-8");
        // Encoding is set before anything is written, so the Chinese text in the reply is encoded
        // correctly.
        response.setCharacterEncoding("UTF-8");
        ajaxResultMap = new HashMap<String, Object>();
        // A file whose name fails the Excel check is not read; only msg "error" goes back and no
        // "list" entry is added.
        if (!ImportExcelUtil.isExcelType(fileName)) {
            ajaxResultMap.put("msg", "error");
        } else {
            // The service reads the upload and puts its outcome into the shared map, including the
            // parsed details under "list".
            customsApplyService.readExcel(excel, ajaxResultMap);
        }
        // Unchecked cast; whatever the service stored under "list" is assumed to be detail
        // objects.
        List<TCustomsApplyDetail> dList = (List<TCustomsApplyDetail>) ajaxResultMap.get("list");
        if (dList != null) {
            for (TCustomsApplyDetail tCustomsApplyDetail : dList) {
                System.out.println(tCustomsApplyDetail.getCustomsOrder().getCustomsNo() + tCustomsApplyDetail.getCustomsCode());
            }
        }
        // SUCCESS leaves rendering of ajaxResultMap to the configured result.
        return SUCCESS;
    }

    /**
     * 生成报关单
     */
    public String customsOrder() throws Exception {
        // An order is generated only when header data and at least one detail were posted;
        // otherwise it just redirects to the list.
        if (customsOrder != null && customsApplyDetails != null && customsApplyDetails.size() > 0) {
            exportId = customsApplyService.addCustomsOrder(customsOrder, customsApplyDetails, this.getSessionUser());
            // The new id is kept in the session for the later export step.
            request.getSession().setAttribute("exportId", exportId);
        }
        return "toCustomsOrderList";
    }

    /**
     * 拣货单列表
     */
    public String customsOrderList() throws Exception {

        pages = new Pages();
        // Count and page queries take the same customs number and date filters, so the pager total
        // matches the listed rows.
        Long count = customsApplyService.findCustomsOrderListCount(customsNo, startDate, endDate);
        if (count > 0) {
            pages.setList(customsApplyService.findCustomsOrderList(customsNo, startDate, endDate, pageNo, pageSize));
        }
        pages.setList(customsApplyService.findCustomsOrderList(customsNo, startDate, endDate, pageNo, pageSize));
        pages.setCount(count.intValue());
        pages.setPageNo(pageNo);
        pages.setPageSize(pageSize);
        return "customsOrderList";
    }

    /**
     * 导出报关单
     */
    public String export() throws Exception {

        // Looks up the order by exportId alone, using an otherwise empty probe object.
        TCustomsOrder selectCustomsOrder = new TCustomsOrder();
        selectCustomsOrder.setId(exportId);

        customsOrder = customsApplyService.findCustomsOrder(selectCustomsOrder);
        if (customsOrder != null) {
            String whichPath = ServletActionContext.getServletContext().getRealPath("") + "/" + PropertyConfigurer.getString("template");
            HSSFWorkbook wb = ImportExcelUtil.getWorkbook(whichPath + "/CustomsOrder.xls");
            customsApplyService.createwb(customsOrder, wb);
            // File name is customs number, underscore and formatted creation time, e.g. number 123
            // gives "123_<date>.xls", made browser-safe by getDownloadName.
            String fileName = getDownloadName(customsOrder.getCustomsNo() + "_" + CommonUtil.getDateString(customsOrder.getCreateTime()) + ".xls");
            ExportExcelUtil.downloadExcel(wb, fileName);
        }
        // The session attribute is removed even when no order was found and nothing was
        // downloaded.
        request.getSession().removeAttribute("exportId");
        return null;
    }

    /**
     * 拣货单详情
     */
    public String customsOrderDetail() throws Exception {
        customsApplyDetails = customsApplyService.customOrderDetailList(customsOrderId);
        return "customsOrderDetail";
    }

    /**
     * 取消拣货
     */
    public void cancel() throws Exception {
        try {
            // Both ids are needed because the service cancels one detail within a given order.
            if (customsApplyDetailId != null && customsOrderId != null) {
                customsApplyService.delCancel(customsApplyDetailId, customsOrderId);
                response.getWriter().print("success");
            } else {
                response.getWriter().print("error");
            }
        } catch (Exception e) {
            e.printStackTrace();
            response.getWriter().print("error");
        }
    }

    /**
     * 更新申报明细
     */
    public void updateApplyDetail() throws Exception {
        try {
            // Only an existing detail, one with an id, is updated; a bound detail without an id
            // gets "error".
            if (customsApplyDetail != null && customsApplyDetail.getId() != null) {
                customsApplyService.updateApplyDetail(customsApplyDetail);
                response.getWriter().print("success");
            } else {
                response.getWriter().print("error");
            }
        } catch (Exception e) {
            e.printStackTrace();
            response.getWriter().print("error");
        }
    }

    /**
     * 删除申请单
     *
     * @throws Exception
     */
    public void deleteApply() throws Exception {
        // Any service failure is printed and answered with "error" instead of propagating to
        // Struts.
        try {
            if (customsApplyId != null) {
                customsApplyService.deleteApply(customsApplyId);
                response.getWriter().print("success");
            } else {
                response.getWriter().print("error");
            }
        } catch (Exception e) {
            e.printStackTrace();
            response.getWriter().print("error");
        }
    }

    /**
     * 删除申请单明细
     *
     * @throws Exception
     */
    public void deleteApplyDetail() throws Exception {
        try {
            if (customsApplyDetailId != null) {
                customsApplyService.deleteApplyDetail(customsApplyDetailId);
                response.getWriter().print("success");
            } else {
                response.getWriter().print("error");
            }
        } catch (Exception e) {
            e.printStackTrace();
            response.getWriter().print("error");
        }
    }

    /**
     * 修改申请单明细价格
     *
     * @throws Exception
     */
    @Deprecated
    public String updateCustomPrice() throws Exception {
        try {
            // Same validation and reply protocol as updateApplyDetail, but the call goes to
            // updateCustomPrice.
            if (customsApplyDetail != null && customsApplyDetail.getId() != null) {
                customsApplyService.updateCustomPrice(customsApplyDetail);
                response.getWriter().print("success");
            } else {
                response.getWriter().print("error");
            }
        } catch (Exception e) {
            e.printStackTrace();
            response.getWriter().print("error");
        }
        return null;
    }

    /**
     * 返回物料的品牌、是否管制及ECCN
     */
    public String findBrandAndIsControl() throws Exception {
        ajaxResultMap = new HashMap<String, Object>();
        response.setContentType("text/html;charset=UTF-8");
        response.setCharacterEncoding("UTF-8");
        String brand = null;
        // Starts empty, so a blank inventory code yields null brand, control flag and ECCN instead
        // of an error.
        List<String> isControlAndEccn = new ArrayList<String>();
        if (!StringUtil.isEmpty(inventoryCode)) {
            // The code is trimmed so stray spaces from the form do not break the lookup.
            brand = masterService.findInventoryClass(inventoryCode.trim());
            isControlAndEccn = masterService.findIsControl(inventoryCode.trim());
        }
        ajaxResultMap.put("brand", brand);
        // The list is positional: index 0 is the control flag and index 1 the ECCN. For example
        // ["Y"] gives isControl "Y" and eccn null.
        ajaxResultMap.put("isControl", isControlAndEccn.size() > 0 ? isControlAndEccn.get(0) : null);
        ajaxResultMap.put("eccn", isControlAndEccn.size() > 1 ? isControlAndEccn.get(1) : null);
        return SUCCESS;
    }

    /**
     * 分页查询存货合计
     */
    public String findCollect() throws Exception {
        // Paged inventory totals, using the pager fields from the base action.
        pages = customsApplyService.findCollect(pageNo, pageSize);
        return "orderCollect";
    }

    /**
     * 导出备货清单
     */
    public String exportStockOrder() throws Exception {
        customsApplyDetails = customsApplyService.customCollectList(date);
        String whichPath = ServletActionContext.getServletContext().getRealPath("") + "/" + PropertyConfigurer.getString("template");
        HSSFWorkbook wb = ImportExcelUtil.getWorkbook(whichPath + "/CustomsStock.xls");
        // When the collect query finds nothing, the template is still downloaded without filled
        // rows.
        if (customsApplyDetails != null && customsApplyDetails.size() > 0) {
            customsApplyService.createStockwb(customsApplyDetails, wb);
        }
        // getDownloadName runs before downloadExcel because it resets the response; a reset after
        // writing would discard the file.
        String fileName = getDownloadName("备货清单" + date + ".xls");
        ExportExcelUtil.downloadExcel(wb, fileName);
        return null;
    }

    /**
     * 导出管制物品清单
     */
    public String exportControlOrder() throws Exception {
        // Same flow as exportStockOrder, but with the controlled-goods query and template.
        customsApplyDetails = customsApplyService.customCollectControlList(date);
        String whichPath = ServletActionContext.getServletContext().getRealPath("") + "/" + PropertyConfigurer.getString("template");
        HSSFWorkbook wb = ImportExcelUtil.getWorkbook(whichPath + "/CustomsControl.xls");
        if (customsApplyDetails != null && customsApplyDetails.size() > 0) {
            customsApplyService.createControlwb(customsApplyDetails, wb);
        }
        String fileName = getDownloadName("管制物品清单" + date + ".xls");
        ExportExcelUtil.downloadExcel(wb, fileName);
        return null;
    }

    /**
     * 获取下载文件名称，解决中文名称下载乱码问题
     */
    public String getDownloadName(String downloadName) {
        try {
            // The name is URL-encoded only when the upper-cased User-Agent contains MSIE past its
            // first character; other browsers get the raw name.
            if (request.getHeader("User-Agent").toUpperCase().indexOf("MSIE") > 0) {
                downloadName = URLEncoder.encode(downloadName, "UTF-8");
            }
            // Clears any buffered headers and content before the file is written.
            response.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return downloadName;
    }

    /**
     * Price update whose client protocol answers "ok" on success, unlike the "success" used by the
     * sibling update methods.
     */
    public String updateCustomsPrice() throws Exception {
        try {
            TUser user = (TUser) session.get("loginUser");
            customsApplyService.updateCustomsPrice(customsApplyDetail);
            response.getWriter().print("ok");
        } catch (Exception e) {
            // Failures are logged with their stack trace through the base action's logger and
            // answered with "error".
            log.error(e.getMessage(), e);
            response.getWriter().print("error");
        }
        return null;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<String> getLedgerList() {
        return ledgerList;
    }

    public List<TCompany> getImportCompanyList() {
        return importCompanyList;
    }

    public List<TCompany> getExportCompanyList() {
        return exportCompanyList;
    }

    public TCustomsApply getCustomsApply() {
        return customsApply;
    }

    public void setCustomsApply(TCustomsApply customsApply) {
        this.customsApply = customsApply;
    }

    public List<TCustomsApplyDetail> getCustomsApplyDetails() {
        return customsApplyDetails;
    }

    public void setCustomsApplyDetails(List<TCustomsApplyDetail> customsApplyDetails) {
        this.customsApplyDetails = customsApplyDetails;
    }

    public TCustomsOrder getCustomsOrder() {
        return customsOrder;
    }

    public void setCustomsOrder(TCustomsOrder customsOrder) {
        this.customsOrder = customsOrder;
    }

    /**
     * Getter through which the result reads the AJAX reply map built by uploadCustoms and
     * findBrandAndIsControl.
     */
    public Map<String, Object> getAjaxResultMap() {
        return ajaxResultMap;
    }

    public String getInventoryCode() {
        return inventoryCode;
    }

    public void setInventoryCode(String inventoryCode) {
        this.inventoryCode = inventoryCode;
    }

    public List<TCustomsApply> getCustomsApplyList() {
        return customsApplyList;
    }

    public void setCustomsApplyList(List<TCustomsApply> customsApplyList) {
        this.customsApplyList = customsApplyList;
    }

    public Integer getCustomsApplyId() {
        return customsApplyId;
    }

    public void setCustomsApplyId(Integer customsApplyId) {
        this.customsApplyId = customsApplyId;
    }


    public List<TCustomsBroker> getCustomsBrokerList() {
        return customsBrokerList;
    }

    public TCustomsExchange getExchange() {
        return exchange;
    }

    public void setExchange(TCustomsExchange exchange) {
        this.exchange = exchange;
    }

    public List<TCustomsOrder> getCustomsOrderList() {
        return customsOrderList;
    }

    public void setCustomsOrderList(List<TCustomsOrder> customsOrderList) {
        this.customsOrderList = customsOrderList;
    }

    public Integer getCustomsOrderId() {
        return customsOrderId;
    }

    public void setCustomsOrderId(Integer customsOrderId) {
        this.customsOrderId = customsOrderId;
    }

    public Integer getCustomsApplyDetailId() {
        return customsApplyDetailId;
    }

    public void setCustomsApplyDetailId(Integer customsApplyDetailId) {
        this.customsApplyDetailId = customsApplyDetailId;
    }

    public Integer getExportId() {
        return exportId;
    }

    /**
     * export reads only this field, so the caller must pass the id as a request parameter; setting
     * the session attribute alone is not enough.
     */
    public void setExportId(Integer exportId) {
        this.exportId = exportId;
    }

    public String getCrno() {
        return crno;
    }

    public void setCrno(String crno) {
        this.crno = crno;
    }

    public List<TCustomsImportExport> getImportExportList() {
        return importExportList;
    }

    public void setImportExportList(List<TCustomsImportExport> importExportList) {
        this.importExportList = importExportList;
    }

    public TCompany getImportCompany() {
        return importCompany;
    }

    public void setImportCompany(TCompany importCompany) {
        this.importCompany = importCompany;
    }

    public TCompany getExportCompany() {
        return exportCompany;
    }

    public void setExportCompany(TCompany exportCompany) {
        this.exportCompany = exportCompany;
    }

    public TCustomsApplyDetail getCustomsApplyDetail() {
        return customsApplyDetail;
    }

    public void setCustomsApplyDetail(TCustomsApplyDetail customsApplyDetail) {
        this.customsApplyDetail = customsApplyDetail;
    }

    /**
     * Expects a comma-separated id list such as "3,7"; parsing happens in confirmCustomPrice.
     */
    public void setPriceConfirmId(String priceConfirmId) {
        this.priceConfirmId = priceConfirmId;
    }

    public String getPriceConfirmId() {
        return priceConfirmId;
    }

    public IErpDataService getErpDataService() {
        return erpDataService;
    }

    public void setErpDataService(IErpDataService erpDataService) {
        this.erpDataService = erpDataService;
    }

    public void setErpLedgerList(List<ErpLedger> erpLedgerList) {
        this.erpLedgerList = erpLedgerList;
    }

    public List<ErpLedger> getErpLedgerList() {
        return erpLedgerList;
    }

    public String getErpLedger() {
        return erpLedger;
    }

    /**
     * The value "全部" is treated as no ledger filter by customsHasList.
     */
    public void setErpLedger(String erpLedger) {
        this.erpLedger = erpLedger;
    }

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

    public void setTransferNo(String transferNo) {
        this.transferNo = transferNo;
    }

    public String getTransferNo() {
        return transferNo;
    }

    public void setProductLineSearch(String productLineSearch) {
        this.productLineSearch = productLineSearch;
    }

    public String getProductLineSearch() {
        return productLineSearch;
    }

    public String getDocNo() {
        return docNo;
    }

    public void setDocNo(String docNo) {
        this.docNo = docNo;
    }

    public String getDocType() {
        return docType;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public void setCustomsNo(String customsNo) {
        this.customsNo = customsNo;
    }

    public String getCustomsNo() {
        return customsNo;
    }

    public void setServiceSearch(String serviceSearch) {
        this.serviceSearch = serviceSearch;
    }

    public String getServiceSearch() {
        return serviceSearch;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Original upload file name; only this name is checked for Excel type, not the file content.
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public File getExcel() {
        return excel;
    }

    /**
     * Bound to the uploaded temporary file that readExcel parses.
     */
    public void setExcel(File excel) {
        this.excel = excel;
    }

    public String getUploadMsg() {
        return uploadMsg;
    }

    public void setUploadMsg(String uploadMsg) {
        this.uploadMsg = uploadMsg;
    }
}
