/*
 * Serves the admin screens for requesting customer receipts for sales rows. These screens list
 * pending and already submitted requests, submit or update a batch, confirm a bill number, and
 * export rows as spreadsheets. Request parameters are bound into the fields, and one of the two
 * converParameter methods turns them into a TApplyReceipt filter for IApplyReceiptService. The
 * query and export methods then leave their results in pages, applyReceiptList, ajaxResultMap or
 * pdfStream, and getDownloadName encodes the file name when it is read. The void methods write a
 * plain "success" or "error" text straight to the response.
 */
package com.braverel.action.admin;

import com.braverel.db.po.TApplyReceipt;
import com.braverel.db.po.TSerialType;
import com.braverel.db.po.TUser;
import com.braverel.service.IApplyReceiptService;
import com.braverel.service.ISerialService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;
import com.braverel.util.InvoiceExcelUtil;
import com.braverel.util.WebSiteDictionary;

import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 * 
 *    按一次成交单申请客户开收据
 * 
 * </pre>
 */
public class ApplyReceiptAcion extends AdminBaseAction {

    private static final long    serialVersionUID = 6782924551049141055L;

    /**
     * Chooses the output of apply and export. An empty value, or "rec" after trimming, gives the
     * receipt sheet; any other value gives the statement-of-account sheet.
     */
    private String               innerTag;

    private Date                 startDate;

    private Date                 endDate;

    /**
     * Person filter: sent as the order person for pending queries and as the proposer for
     * submitted ones.
     */
    private String               maker;

    private String               customerName;

    private String               dispatchNo;

    /**
     * Batch serial read by findARForSerial, update and export; apply declares a local with the
     * same name, so it does not read this field.
     */
    private String               serial;

    /**
     * Bill number recorded against a serial by update; it must be non-empty or update answers
     * "error".
     */
    private String               billsnumber;

    // 增值税
    private Integer              vat;

    // 开票项目
    private String               receiptType;

    private String               remark;

    /**
     * Passed unchanged into the submitted-request filter only.
     */
    private Integer              reconciliation;

    // 提交状态
    private Integer              status           = 1;

    /**
     * Serials moved back to the pending list by moveWait; null or empty answers "error" without
     * calling the service.
     */
    private List<String>         serials;

    /**
     * Both input and output: apply and applyForYet read the rows bound from the request, then
     * replace them with the rows stored under the resulting serial.
     */
    private List<TApplyReceipt>  applyReceiptList;

    private IApplyReceiptService applyReceiptService;

    private ISerialService       serialService;

    /**
     * Result stream for every download action; when there is no data it is set to
     * InvoiceExcelUtil's null stream rather than left null.
     */
    private InputStream          pdfStream        = null;

    // 分类账，默认 522
    private String               ledger;

    /**
     * Filled only by findARForSerial, which stores the rows under the key "arList".
     */
    private Map<String, Object>  ajaxResultMap;

    /**
     * Stays "receipt.xls" when a download finds nothing; otherwise it is replaced by a dated name
     * or by "statementOfAccount.xls".
     */
    private String               downloadName     = "receipt.xls";

    /**
     * Exposes WebSiteDictionary.BYTE_YES through a getter so it can be read like a property.
     */
    public byte getByteYes() {
        return WebSiteDictionary.BYTE_YES;
    }

    /**
     * <pre>
     * 
     *    待提交开收据申请查询
     * 
     * </pre>
     * @return
     * @throws Exception
     */
    public String index() throws Exception {
        // The true flag selects the pending listing, the counterpart of the false passed by yet.
        pages = applyReceiptService.findListToPages(converParameterByApply(), pageNo, pageSize, true);
        return "index";
    }

    public String downloadApply() throws Exception {
        // Uses the same filter as index but fetches the full list for export instead of one page.
        applyReceiptList = applyReceiptService.findApplyList(converParameterByApply());
        if (applyReceiptList == null || applyReceiptList.isEmpty()) {
            pdfStream = InvoiceExcelUtil.getNullInputStream();
            return SUCCESS;
        }
        // Built as the pending prefix, an underscore, the value of CommonUtil.getNowDate() and
        // ".xls".
        downloadName = new StringBuilder("待提交开收据申请").append("_").append(CommonUtil.getNowDate()).append(".xls")
                .toString();
        pdfStream = applyReceiptService.getExcelInputStream(applyReceiptList, "apply");
        return SUCCESS;
    }

    /**
     * Builds the pending-request filter: rows of the two listed sale types only, plus ledger, date
     * range, order person, customer name and dispatch number.
     */
    private TApplyReceipt converParameterByApply() throws Exception {
        List<String> saleTypeNames = new ArrayList<String>();

        saleTypeNames.add("国内销售");
        saleTypeNames.add("内部转库");
        TApplyReceipt applyReceipt = new TApplyReceipt();
        applyReceipt.setSaleTypeNames(saleTypeNames);

        // The default is written back to the field, so getLedger also returns it after a query
        // made without a ledger.
        if(StringUtil.isEmpty(ledger)) {
            ledger = "522";
        }
        applyReceipt.setLedger(ledger);
        // With no start date, a fixed date parsed by CommonUtil.getDateByString is used; the end
        // date is passed even when null.
        if (startDate == null) {
            applyReceipt.setStartDate(CommonUtil.getDateByString("2012-10-01"));
        } else {
            applyReceipt.setStartDate(startDate);
        }
        applyReceipt.setEndDate(endDate);
        // 销售员
        applyReceipt.setOrderPerson(maker);
        applyReceipt.setCustomerName(customerName);
        applyReceipt.setDispatchNumber(dispatchNo);
        return applyReceipt;
    }

    /**
     * <pre>
     * 
     *    提交一次成交单申请——对应的是待提交
     * 
     * </pre>
     * @return
     * @throws Exception
     */
    public String apply() throws Exception {
        // With no rows bound from the request, nothing is saved and no serial is requested.
        if (applyReceiptList == null || applyReceiptList.isEmpty()) {
            pdfStream = InvoiceExcelUtil.getNullInputStream();
            return SUCCESS;
        }

        String applySerial = null;

        // A new serial of the receipt type is requested from the serial service and handed to the
        // save.
        String serial = serialService.saveAndfindSerial(TSerialType.RECEIPT.getType());

        // Receipt mode (true) applies for an empty or "rec" tag, for example " rec " once trimmed;
        // "soa" or any other text saves with false.
        if (StringUtil.isEmpty(innerTag) || "rec".equals(innerTag.trim())) {
            applySerial = applyReceiptService
                    .saveOrUpdate(applyReceiptList, vat, receiptType, remark, getSessionUser(), serial, true);
        } else {
            applySerial = applyReceiptService
                    .saveOrUpdate(applyReceiptList, vat, receiptType, remark, getSessionUser(), serial, false);
        }
        // An empty serial from the save ends with the null stream, and the rows are not reloaded.
        if (StringUtil.isEmpty(applySerial)) {
            pdfStream = InvoiceExcelUtil.getNullInputStream();
            return SUCCESS;
        }

        // Reloads the stored rows so that the sheet reflects what was saved, not the bound request
        // data.
        applyReceiptList = applyReceiptService.findBySerial(applySerial.trim());
        if (applyReceiptList == null || applyReceiptList.isEmpty()) {
            pdfStream = InvoiceExcelUtil.getNullInputStream();
            return SUCCESS;
        }

        // Repeats the tag test above, so the saved mode and the exported sheet always agree.
        if (StringUtil.isEmpty(innerTag) || "rec".equals(innerTag.trim())) {
            pdfStream = applyReceiptService.getExcelInputStream(applyReceiptList, "rec");
        } else {
            downloadName = "statementOfAccount.xls";
            pdfStream = applyReceiptService.getExcelInputStream(applyReceiptList, "soa");
        }

        return SUCCESS;
    }

    /**
     * <pre>
     * 
     *    已提交开收据申请查询
     * 
     * </pre>
     * @return
     * @throws Exception
     */
    public String yet() throws Exception {
        // False selects the submitted listing.
        pages = applyReceiptService.findListToPages(converParameterByYet(), pageNo, pageSize, false);
        return "yet";
    }

    public String downloadYet() throws Exception {
        applyReceiptList = applyReceiptService.findYetList(converParameterByYet());
        if (applyReceiptList == null || applyReceiptList.isEmpty()) {
            pdfStream = InvoiceExcelUtil.getNullInputStream();
            return SUCCESS;
        }
        downloadName = new StringBuilder("已提交开收据申请").append("_").append(CommonUtil.getNowDate()).append(".xls")
                .toString();
        pdfStream = applyReceiptService.getExcelInputStream(applyReceiptList, "yet");
        return SUCCESS;
    }

    /**
     * Builds the submitted-request filter. Unlike the pending filter, it sets no sale types or
     * ledger, uses maker as the proposer, and adds status (default 1), reconciliation and the
     * session user.
     */
    private TApplyReceipt converParameterByYet() throws Exception {
        TApplyReceipt applyReceipt = new TApplyReceipt();

        if (startDate == null) {
            applyReceipt.setStartDate(CommonUtil.getDateByString("2012-10-01"));
        } else {
            applyReceipt.setStartDate(startDate);
        }
        applyReceipt.setEndDate(endDate);
        // 申请人
        applyReceipt.setProposer(maker);
        applyReceipt.setCustomerName(customerName);
        applyReceipt.setDispatchNumber(dispatchNo);
        applyReceipt.setYetStatus(status);
        applyReceipt.setReconciliation(reconciliation);
        applyReceipt.setLoginUser(getSessionUser());
        return applyReceipt;
    }

    /**
     * <pre>
     * 
     *    依据提交一次成交单申请批次，查询其详细信息
     * 
     * </pre>
     * @return
     * @throws Exception
     */
    public String findARForSerial() throws Exception {
        ajaxResultMap = new HashMap<String, Object>();
        // Content type and encoding are set before rendering so that text in the rows is sent as
        // UTF-8.
        response.setContentType("text/html;charset=UTF-8");
        response.setCharacterEncoding("UTF-8");
        // serial must be present, because it is trimmed before the lookup.
        ajaxResultMap.put("arList", applyReceiptService.findBySerial(serial.trim()));
        return SUCCESS;
    }

    /**
     * <pre>
     * 
     *    移入待申请
     * 
     * </pre>
     * @throws Exception
     */
    public void moveWait() throws Exception {
        try {
            // Any exception from the service call is also reported as the text "error".
            if (serials == null || serials.isEmpty()) {
                response.getWriter().print("error");
                return;
            }
            applyReceiptService.update(serials);
            response.getWriter().print("success");
        } catch (Exception e) {
            response.getWriter().print("error");
        }
    }

    /**
     * <pre>
     * 
     *    已申请客户开收据信息更新
     * 
     * </pre>
     * @return
     * @throws Exception
     */
    public String applyForYet() throws Exception {
        if (applyReceiptList == null || applyReceiptList.isEmpty()) {
            pdfStream = InvoiceExcelUtil.getNullInputStream();
            return SUCCESS;
        }

        // Updates already submitted rows with the given VAT, receipt type and remark. Unlike
        // apply, it requests no new serial and always produces the receipt sheet.
        String applySerial = applyReceiptService.updateForYet(applyReceiptList, vat, receiptType, remark, getSessionUser());

        if (StringUtil.isEmpty(applySerial)) {
            pdfStream = InvoiceExcelUtil.getNullInputStream();
            return SUCCESS;
        }

        applyReceiptList = applyReceiptService.findBySerial(applySerial.trim());
        if (applyReceiptList == null || applyReceiptList.isEmpty()) {
            pdfStream = InvoiceExcelUtil.getNullInputStream();
            return SUCCESS;
        }
        pdfStream = applyReceiptService.getExcelInputStream(applyReceiptList, "rec");
        return SUCCESS;
    }

    /**
     * <pre>
     * 
     *    确认已申请客户开收据
     * 
     * </pre>
     * @throws Exception
     */
    public void update() throws Exception {
        try {
            TUser user = getSessionUser();
            // All three values must be present; otherwise nothing is updated.
            if (StringUtil.isEmpty(serial) || StringUtil.isEmpty(billsnumber) || user == null) {
                response.getWriter().print("error");
                return;
            }
            applyReceiptService.update(serial, billsnumber, user);
            response.getWriter().print("success");
        } catch (Exception e) {
            response.getWriter().print("error");
        }
    }

    /**
     * <pre>
     * 
     *    导出
     * 
     * </pre>
     * @return
     * @throws Exception
     */
    public String export() throws Exception {
        // Export needs a serial; without one, the null stream is returned and the default name is
        // kept.
        if (StringUtil.isEmpty(serial)) {
            pdfStream = InvoiceExcelUtil.getNullInputStream();
            return SUCCESS;
        }

        applyReceiptList = applyReceiptService.findBySerial(serial.trim());

        if (applyReceiptList == null || applyReceiptList.isEmpty()) {
            pdfStream = InvoiceExcelUtil.getNullInputStream();
            return SUCCESS;
        }

        // Same branching as apply: empty or "rec" gives the receipt sheet, and anything else gives
        // the statement sheet with its fixed name.
        if (StringUtil.isEmpty(innerTag) || "rec".equals(innerTag.trim())) {
            pdfStream = applyReceiptService.getExcelInputStream(applyReceiptList, "rec");
        } else {
            downloadName = "statementOfAccount.xls";
            pdfStream = applyReceiptService.getExcelInputStream(applyReceiptList, "soa");
        }

        return SUCCESS;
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

    public InputStream getPdfStream() {
        return pdfStream;
    }

    public void setPdfStream(InputStream pdfStream) {
        this.pdfStream = pdfStream;
    }

    public String getInnerTag() {
        return innerTag;
    }

    public void setInnerTag(String innerTag) {
        this.innerTag = innerTag;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getDispatchNo() {
        return dispatchNo;
    }

    public void setDispatchNo(String dispatchNo) {
        this.dispatchNo = dispatchNo;
    }

    public String getMaker() {
        return maker;
    }

    public void setMaker(String maker) {
        this.maker = maker;
    }

    public List<TApplyReceipt> getApplyReceiptList() {
        return applyReceiptList;
    }

    public void setApplyReceiptList(List<TApplyReceipt> applyReceiptList) {
        this.applyReceiptList = applyReceiptList;
    }

    public void setApplyReceiptService(IApplyReceiptService applyReceiptService) {
        this.applyReceiptService = applyReceiptService;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getBillsnumber() {
        return billsnumber;
    }

    public void setBillsnumber(String billsnumber) {
        this.billsnumber = billsnumber;
    }

    public Map<String, Object> getAjaxResultMap() {
        return ajaxResultMap;
    }

    public void setAjaxResultMap(Map<String, Object> ajaxResultMap) {
        this.ajaxResultMap = ajaxResultMap;
    }

    public Integer getVat() {
        return vat;
    }

    public void setVat(Integer vat) {
        this.vat = vat;
    }

    public String getReceiptType() {
        return receiptType;
    }

    public void setReceiptType(String receiptType) {
        this.receiptType = receiptType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<String> getSerials() {
        return serials;
    }

    public void setSerials(List<String> serials) {
        this.serials = serials;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Encodes the name for the browser. A User-Agent containing "MSIE" after its first character
     * gets UTF-8 URL encoding; other agents get the platform-default bytes reread as ISO-8859-1.
     * The result replaces the field, so later reads see the encoded form, and the response is then
     * reset. If the header is missing or encoding fails, the stack trace is printed and the name
     * is returned as it stands.
     */
    public String getDownloadName() {
        try {
            if (request.getHeader("User-Agent").toUpperCase().indexOf("MSIE") > 0) {
                downloadName = URLEncoder.encode(downloadName, "UTF-8");
            } else {
                downloadName = new String(downloadName.getBytes(), "ISO8859-1");
            }
            response.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return downloadName;
    }

    public void setDownloadName(String downloadName) {
        this.downloadName = downloadName;
    }

    public Integer getReconciliation() {
        return reconciliation;
    }

    public void setReconciliation(Integer reconciliation) {
        this.reconciliation = reconciliation;
    }

    public void setSerialService(ISerialService serialService) {
        this.serialService = serialService;
    }

    public String getLedger() {
        return ledger;
    }

    public void setLedger(String ledger) {
        this.ledger = ledger;
    }
}
