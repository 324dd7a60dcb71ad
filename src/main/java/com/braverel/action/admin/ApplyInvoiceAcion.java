/*
 * Handles invoice applications: listing and downloading pending and already-submitted records,
 * submitting selected records, confirming them as invoiced, moving them back to pending, and
 * exporting by serial. Request parameters fill the filter fields. converParameterByApply or
 * converParameterByYet turn those fields into a TApplyInvoice query for the service. Download
 * actions put the spreadsheet in pdfStream and the file name in downloadName, and getDownloadName
 * adapts that name to the browser. Every download path sets pdfStream, using InvoiceExcelUtil's
 * empty stream when there are no records, so the file result always has a stream.
 */
package com.braverel.action.admin;

import com.braverel.db.model.ErpLedger;
import com.braverel.db.po.InvoiceLedgerUnit;
import com.braverel.db.po.TApplyInvoice;
import com.braverel.db.po.TSerialType;
import com.braverel.service.IApplyInvoiceService;
import com.braverel.service.IErpDataService;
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

import org.springframework.beans.factory.annotation.Autowired;

public class ApplyInvoiceAcion extends AdminBaseAction{
	private static final long serialVersionUID = 7112360912485365450L;
	
	/*
	 * erp service
	 */
	@Autowired
	private IErpDataService erpDataService;
	
	/*
	 * 判断点击确认是执行对账单申请还是发票申请
	 */
	private String innerTag;
	/*
	 * 页面查询参数
	 */
	private Integer status=1;
	private Date startDate;
	private Date endDate;
	private String maker;
	private String customerName;
	private String personName;
	private String dispatchNo;
	private String unit;
	private String ledger;
	private String serial;
	private Integer reconciliation;
	//公司清单
	private List<ErpLedger> ledgerUnit;
	private List<String> serials;
	//待开票申请和已开票申请列表
	private List<TApplyInvoice> applyInvoiceList;
	/*
	 * 开票申请service
	 */
	private IApplyInvoiceService applyInvoiceService;
	/*
	 * 流水号生成器
	 */
	private ISerialService serialService;
	/*
	 * 返回下载文件流对象
	 */
	private InputStream pdfStream=null;
	
	/**
	 * Kept as the file name when apply, applyForYet or export produce the invoice sheet, or when a
	 * download falls back to the empty stream.
	 */
	private String downloadName="invoice.xls";
	/*
	 * 返回Ajax操作map
	 */
	private Map<String, Object> ajaxResultMap;
	
	public byte getByteYes(){
		return WebSiteDictionary.BYTE_YES;
	}
	
	public String index() throws Exception{
		// Pending records are paged with the final argument true, while yet passes false for
		// submitted records. ledgerUnit fills the page's company list from the ledgers flagged
		// "invoice".
		pages=applyInvoiceService.findListToPages(converParameterByApply(),pageNo,pageSize,true);
			
		ledgerUnit=erpDataService.findErpLedgerByFlag("invoice");
		return "index";
	}
	
	/*
	 * 下载待提交开票申请列表
	 */
	public String downloadApply() throws Exception{
		applyInvoiceList=applyInvoiceService.findApplyList(converParameterByApply());
		if(applyInvoiceList!=null&&!applyInvoiceList.isEmpty()){
			// The name includes CommonUtil.getNowDate(); when no records match, the default name
			// stays with an empty sheet.
			downloadName="待提交开票申请_"+CommonUtil.getNowDate()+".xls";
			pdfStream=applyInvoiceService.getExcelInputStream(applyInvoiceList, "apply");
		}else{
			pdfStream=InvoiceExcelUtil.getNullInputStream();
		}	
		return SUCCESS;
	}
	//将搜素条件放入待提交对象中
	private TApplyInvoice converParameterByApply() throws Exception{
		// Only pending queries get these fixed filters: three sale type names and a single tax
		// rate of 17.0. converParameterByYet sets neither.
		List<String> saleTypeNames=new ArrayList<String>();
		saleTypeNames.add("国内销售");
		saleTypeNames.add("内部转库");
		saleTypeNames.add("供应链金融");
		List<Double> taxRates=new ArrayList<Double>();
		taxRates.add(17.0);
		TApplyInvoice applyInvoice=new TApplyInvoice();
		applyInvoice.setSaleTypeNames(saleTypeNames);
		applyInvoice.setTaxRates(taxRates);
		
		// With no ledger chosen, both ledger and unit are set through the setters to the L522
		// defaults. The page therefore shows the default, and apply's non-empty unit check can
		// pass.
		if(StringUtil.isEmpty(ledger)){
			setLedger(InvoiceLedgerUnit.L522.getLedger());
			setUnit(InvoiceLedgerUnit.L522.getUnit());
		}
		applyInvoice.setLedger(ledger);
		// A fixed earliest date is used when no start date is given; the end date is passed
		// through, even when null.
		if(startDate==null){
			applyInvoice.setStartDate(CommonUtil.getDateByString("2012-10-01"));
		}else{
			applyInvoice.setStartDate(startDate);
		}
		applyInvoice.setEndDate(endDate);
		//制单人
		applyInvoice.setOrderPerson(maker);
		//客户名称
		applyInvoice.setCustomerName(customerName);
		applyInvoice.setDispatchNumber(dispatchNo);
		//收单人
		applyInvoice.setPersonName(personName);
		return applyInvoice;
	}
	
	//申请开票
	public String apply() throws Exception{
		// Needs the posted records and a unit; otherwise an empty sheet is returned and nothing is
		// saved.
		if(applyInvoiceList!=null&&!applyInvoiceList.isEmpty()&&!StringUtil.isEmpty(unit)){
			String applySerial=null;
			// The serial is generated and saved before saveOrUpdate runs, so one is used up even
			// if the save returns no serial.
			String serial_find=serialService.saveAndfindSerial(TSerialType.INVOICE.getType());
			// A blank innerTag or "inv" (after trimming) saves as an invoice application (true).
			// Any other value saves as a statement of account (false), and the same test later
			// picks the sheet.
			if(StringUtil.isEmpty(innerTag)||"inv".equals(innerTag.trim())){
				applySerial=applyInvoiceService.saveOrUpdate(applyInvoiceList,getSessionUser(),serial_find,unit,true);
			}else{
				applySerial=applyInvoiceService.saveOrUpdate(applyInvoiceList,getSessionUser(),serial_find,unit,false);
			}
			
			if(StringUtil.isEmpty(applySerial)){
				pdfStream=InvoiceExcelUtil.getNullInputStream();
				return SUCCESS;
			}
			// The records are read back by the returned serial, so the sheet shows what was
			// stored, not what was posted.
			applyInvoiceList=applyInvoiceService.findBySerial(applySerial.trim());
			if(applyInvoiceList!=null&&!applyInvoiceList.isEmpty()){
				if(StringUtil.isEmpty(innerTag)||"inv".equals(innerTag.trim())){
					pdfStream=applyInvoiceService.getExcelInputStream(applyInvoiceList, "inv");
				}else{
					downloadName="statementOfAccount.xls";
					pdfStream=applyInvoiceService.getExcelInputStream(applyInvoiceList, "soa");
				}
				return SUCCESS;
			}else{
				pdfStream=InvoiceExcelUtil.getNullInputStream();
				return SUCCESS;
			}
		}else{
			pdfStream=InvoiceExcelUtil.getNullInputStream();
			return SUCCESS;
		}
	}
	
	public String yet() throws Exception{
		pages=applyInvoiceService.findListToPages(converParameterByYet(),pageNo,pageSize,false);
		ledgerUnit=erpDataService.findErpLedgerByFlag("invoice");
		return "yet";
	}
	
	/*
	 * 下载已提交开票申请列表
	 */
	public String downloadYet() throws Exception{
		applyInvoiceList=applyInvoiceService.findYetList(converParameterByYet());
		if(applyInvoiceList!=null&&!applyInvoiceList.isEmpty()){
			downloadName="已提交开票申请_"+CommonUtil.getNowDate()+".xls";
			pdfStream=applyInvoiceService.getExcelInputStream(applyInvoiceList, "yet");
		}else{
			pdfStream=InvoiceExcelUtil.getNullInputStream();
		}
		
		return SUCCESS;
	}
	
	/**
	 * Submitted-record query: besides dates and ledger, it filters by proposer, received status
	 * (field default 1), reconciliation and the session user. It has no sale type or tax filter.
	 */
	private TApplyInvoice converParameterByYet() throws Exception{
		TApplyInvoice applyInvoice=new TApplyInvoice();
		if(startDate==null){
			applyInvoice.setStartDate(CommonUtil.getDateByString("2012-10-01"));
			
		}else{
			applyInvoice.setStartDate(startDate);
		}
		if(StringUtil.isEmpty(ledger)){
			setLedger(InvoiceLedgerUnit.L522.getLedger());
			setUnit(InvoiceLedgerUnit.L522.getUnit());
		}
		applyInvoice.setLedger(ledger);
		
		applyInvoice.setEndDate(endDate);
		//申请人
		applyInvoice.setProposer(maker);
		//客户名称
		applyInvoice.setCustomerName(customerName);
		//出库单号
		applyInvoice.setDispatchNumber(dispatchNo);
		//发票是否领取
		applyInvoice.setYetStatus(status);
		//是否对账
		applyInvoice.setReconciliation(reconciliation);
		applyInvoice.setLoginUser(getSessionUser());
		return applyInvoice;
	}
	
	/*
	 * 流水号查询明细
	 */
	public String findAIForSerial() throws Exception{
		ajaxResultMap=new HashMap<String, Object>();
		// The records for the given serial go into ajaxResultMap under "aiList", with a UTF-8
		// text/html content type set on the response.
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		ajaxResultMap.put("aiList", applyInvoiceService.findBySerial(serial));
		return SUCCESS;
	}
	
	//已开票转待开票
	public void moveWait() throws Exception{
		// Writes plain "success" or "error" straight to the response and returns no result name.
		// An empty serial list or any exception from update both give "error".
		try{
			if(serials==null||serials.isEmpty()){
				response.getWriter().print("error");
			}else{
				applyInvoiceService.update(serials);
				response.getWriter().print("success");
			}
		}catch(Exception ex){
			response.getWriter().print("error");
		}
		
	}
	//确认已开票
	public String applyForYet() throws Exception{
		if(applyInvoiceList!=null&&!applyInvoiceList.isEmpty()){
			// updateForYet returns the serial of the confirmed records. The records are then
			// reloaded and always rendered with the "inv" sheet; a blank serial or no records
			// gives an empty sheet.
			String applySerial=applyInvoiceService.updateForYet(applyInvoiceList,getSessionUser());
			if(StringUtil.isEmpty(applySerial)){
				pdfStream=InvoiceExcelUtil.getNullInputStream();
				return SUCCESS;
			}
			applyInvoiceList=applyInvoiceService.findBySerial(applySerial.trim());
			if(applyInvoiceList!=null&&!applyInvoiceList.isEmpty()){
					pdfStream=applyInvoiceService.getExcelInputStream(applyInvoiceList, "inv");
				return SUCCESS;
			}else{
				pdfStream=InvoiceExcelUtil.getNullInputStream();
				return SUCCESS;
			}
		}else{
			pdfStream=InvoiceExcelUtil.getNullInputStream();
			return SUCCESS;
		}
	}
	
	/*
	 * 根据流水号获取对账单或发票
	 */
	public String export() throws Exception{
		// Template choice after trimming innerTag: blank or "inv" gives the invoice sheet under
		// the default name; "as" gives salesSlip.xls; anything else gives statementOfAccount.xls.
		// For example, innerTag " as " picks the sales slip.
		if(StringUtil.isEmpty(serial)){
			pdfStream=InvoiceExcelUtil.getNullInputStream();
			return SUCCESS;
		}else{
			applyInvoiceList=applyInvoiceService.findBySerial(serial);
			if(applyInvoiceList==null||applyInvoiceList.isEmpty()){
				pdfStream=InvoiceExcelUtil.getNullInputStream();
				return SUCCESS;
			}else{
				if(StringUtil.isEmpty(innerTag)||"inv".equals(innerTag.trim())){
					pdfStream=applyInvoiceService.getExcelInputStream(applyInvoiceList, "inv");
				}else if("as".equals(innerTag.trim())){
					downloadName="salesSlip.xls";
					pdfStream=applyInvoiceService.getExcelInputStream(applyInvoiceList, "as");
				}else{
					downloadName="statementOfAccount.xls";
					pdfStream=applyInvoiceService.getExcelInputStream(applyInvoiceList, "soa");
				}
				return SUCCESS;
			}
		}
		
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

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getInnerTag() {
		return innerTag;
	}

	public void setInnerTag(String innerTag) {
		this.innerTag = innerTag;
	}
	
	public void setApplyInvoiceService(IApplyInvoiceService applyInvoiceService) {
		this.applyInvoiceService = applyInvoiceService;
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

	public List<TApplyInvoice> getApplyInvoiceList() {
		return applyInvoiceList;
	}

	public void setApplyInvoiceList(List<TApplyInvoice> applyInvoiceList) {
		this.applyInvoiceList = applyInvoiceList;
	}

	public String getPersonName() {
		return personName;
	}

	public void setPersonName(String personName) {
		this.personName = personName;
	}

	public String getMaker() {
		return maker;
	}

	public void setMaker(String maker) {
		this.maker = maker;
	}

	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		this.ledger = ledger;
	}

	public List<ErpLedger> getLedgerUnit() {
		return ledgerUnit;
	}

	public void setLedgerUnit(List<ErpLedger> ledgerUnit) {
		this.ledgerUnit = ledgerUnit;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public Map<String, Object> getAjaxResultMap() {
		return ajaxResultMap;
	}

	public void setAjaxResultMap(Map<String, Object> ajaxResultMap) {
		this.ajaxResultMap = ajaxResultMap;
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

	public String getDownloadName() {
		// Control characters and double quotes are removed first, so a"b.xls becomes ab.xls. If
		// the User-Agent contains MSIE after position 0, the name is URL-encoded as UTF-8.
		// Otherwise the platform-default bytes are reread as ISO8859-1. The field is overwritten,
		// so each call encodes the result of the one before. response.reset() clears the response
		// buffer and headers. A missing User-Agent throws inside the try; it is printed, and the
		// name is returned with only the stripping applied.
		try {    
			downloadName = downloadName.replaceAll("[\\p{Cntrl}\"]", "");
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
	
	public void setErpDataService(IErpDataService erpDataService) {
		this.erpDataService = erpDataService;
	}
}
