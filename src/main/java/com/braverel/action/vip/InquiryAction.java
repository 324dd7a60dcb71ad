/*
 * Serves the VIP inquiry pages: a filtered, paged list, the add form and the detail view, creating
 * inquiries and changing their status, and reading an uploaded Excel sheet into inquiry lines.
 * Each handler first reads the logged-in user from the session attribute "loginVipUser". Request
 * values reach the handler through the setters before it runs. The create, fastInquiry and update
 * handlers write a plain-text word ("success", "error" or "notlogin") straight to the response.
 * The page handlers instead return a result name and leave their data in fields for the view, and
 * the upload handler leaves its result in ajaxResultMap.
 */
package com.braverel.action.vip;

import com.braverel.action.BaseAction;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TCurrency;
import com.braverel.db.po.TInquiry;
import com.braverel.db.po.TInquiryDetail;
import com.braverel.db.po.TInquiryHistory;
import com.braverel.db.po.TShippingType;
import com.braverel.db.po.TVipUser;
import com.braverel.service.IInquiryService;
import com.braverel.service.IMasterService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.ImportExcelUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.OfficeXmlFileException;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class InquiryAction extends BaseAction {

	private static final long serialVersionUID = 1L;
	private IInquiryService inquiryService;
	private IMasterService masterService;
	private  TInquiryHistory inquiryHistory;
	private List<TInquiryHistory> inquiryHistoryList;
	
	private String inventoryCode;
	/**
	 * Defaults to -1 when the request sends no value; the handlers shown here only expose it
	 * through the getter and setter.
	 */
	private Byte replyStatus=-1;
	private List<TCurrency> currencyList;
	private List<TShippingType> shippingTypeList;
	/**
	 * Defaults to "inquiry" and is exposed to the view through getNavTag.
	 */
	private String navTag="inquiry";
	/**
	 * Holds the uploaded spreadsheet; setExcel fills it, and setExcelFileName fills fileName with
	 * the name used for the type check.
	 */
	private File excel;
	private String fileName;
	private Map<String, Object> ajaxResultMap;
	private Byte status;
	private Integer id;
	private Date startDate;
	private Date endDate;
	private TInquiry inquiry;
	private List<TInquiryDetail> inquiryDetailList;
	private String remarks;
	
	/**
	 * 增加询价单页面
	 */
	public String add()throws Exception{
		TVipUser vipUser=(TVipUser) session.get("loginVipUser");
		// The currency and shipping-type lists are loaded even without a login or id, so the form
		// can always show its selects.
		currencyList = masterService.findCurrencyList();
		shippingTypeList = masterService.findShippingTypeList(null, -1, -1, null) ;
		if(vipUser!=null&&id!=null){
			inquiry = new TInquiry();
			inquiry.setTVipUser(vipUser);
			inquiry.setId(id);
			inquiry = inquiryService.findInfo(inquiry);
			// An inquiry that has no owner, or whose owner id differs from the session user's, is
			// dropped; a user with id 5 who asks for another user's inquiry gets an empty form.
			if(inquiry!=null&&(inquiry.getTVipUser()==null||!vipUser.getId().equals(inquiry.getTVipUser().getId()))){
				inquiry=null;
			}
		}
		return "add";
	}
	/**
	 * 添加询价单信息
	 */
	public void create()throws Exception{
		TVipUser vipUser=(TVipUser) session.get("loginVipUser");
		response.setContentType("text/html;charset=UTF-8");
		try{
			// Without a login or with no detail lines nothing is saved; any exception thrown by
			// the service also ends in "error".
			if(vipUser==null||inquiryDetailList==null||inquiryDetailList.isEmpty()){
				response.getWriter().print("error");
			}
			else{
				// The header may have been bound from request fields; when none was posted, a
				// blank header is passed so the service always gets an object.
				if(inquiry==null){
					inquiry = new TInquiry();
				}
				inquiryService.insertInquiry(vipUser, inquiry, inquiryDetailList);
				response.getWriter().print("success");
			}
		}catch (Exception e) {
			response.getWriter().print("error");
		}
	}
	/**
	 * 快速询价
	 */
	public void fastInquiry()throws Exception{
        TVipUser vipUser=(TVipUser) session.get("loginVipUser");
		response.setContentType("text/html;charset=UTF-8");
		try {
			// Same as create, except that a missing login answers "notlogin" instead of "error",
			// so the caller can tell the two cases apart.
			if(vipUser == null || inquiryDetailList == null || inquiryDetailList.isEmpty()){
				if(vipUser == null){
					response.getWriter().print("notlogin");
				}else{
					response.getWriter().print("error");
				}
			}else{
				if(inquiry == null){
					inquiry = new TInquiry();
				}
				inquiryService.insertInquiry(vipUser, inquiry, inquiryDetailList);
				response.getWriter().print("success");
			}
		}catch (Exception e) {
			response.getWriter().print("error");
		}
	}
	
	/**
	 * 修改询价单状态
	 */
	public void update()throws Exception{
       TVipUser vipUser=(TVipUser) session.get("loginVipUser");
       response.setContentType("text/html;charset=UTF-8");
       // This local object shadows the field and carries only the owner, id, new status and
       // remarks; remarks may be null, since only id and status are required.
       TInquiry inquiry=new TInquiry();
       try{
			if(vipUser==null||id==null||status==null){
				response.getWriter().print("error");
			}
			else{
				inquiry.setTVipUser(vipUser);
				inquiry.setId(id);
				inquiry.setStatus(status);
				inquiry.setRemarks(remarks);
				inquiryService.updateInquiry(inquiry);
				response.getWriter().print("success");
			}
		}catch (Exception e) {
			response.getWriter().print("error");
		}
	
	}
	public String index()throws Exception{
		TVipUser vipUser=(TVipUser) session.get("loginVipUser");
		if(vipUser!=null){
			// This local object shadows the field, so the view's inquiry stays unset; the code,
			// date range and owner act as filters.
			TInquiry inquiry=new TInquiry();
			inquiry.setInventoryCode(inventoryCode);
			inquiry.setStartDate(startDate);
			inquiry.setEndDate(endDate);
			inquiry.setTVipUser(vipUser);
			pages=new Pages();
			// The count is taken first and the page is only fetched when it is positive; with no
			// matches the pages object still gets count 0 and the paging values but no list.
			Long count = inquiryService.findCount(inquiry);
			if(count > 0){
				List<TInquiry> list = inquiryService.findList(inquiry, pageNo, pageSize,false);
				pages.setList(list);
			}
			pages.setCount(count.intValue());
			pages.setPageNo(pageNo);
			pages.setPageSize(pageSize);
		}
		return "index";
	}

	
	/**
	 * 上传询价单商品信息
	 * @throws IOException 
	 */
	public String uploadInquiryHistorys() throws IOException{
		ajaxResultMap=new HashMap<String,Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");

		// Files whose name fails the Excel type check never get opened; only "msg" is set and
		// "list" stays absent.
		if(!ImportExcelUtil.isExcelType(fileName)){
			ajaxResultMap.put("msg", "error");
		}
		else{
			try {
				List<TInquiryDetail> dList=new ArrayList<TInquiryDetail>();
				// The file is first opened as an old-format workbook; for an .xlsx file POI throws
				// OfficeXmlFileException, which the handler below catches to retry with the XSSF
				// reader.
				HSSFWorkbook wb=ImportExcelUtil.getWorkbook(excel);
				HSSFSheet sheet=wb.getSheetAt(0);
				HSSFRow row=null;
				HSSFCell cell=null;
				int rowCount=sheet.getLastRowNum() + 1;
				// Row 0 is skipped as the header, and getLastRowNum is zero-based, so if the last
				// row has index 10, rows 1 to 10 are read; rows that were never written come back
				// null and are skipped.
				for(int i=1;i<rowCount;i++){
					row=sheet.getRow(i);
					if(row!=null){
						TInquiryDetail inquiryDetail=new TInquiryDetail();
						// Each row is read as column 0 for the inventory code (trimmed), column 1
						// for the quantity and column 2 for the expected date.
						cell=row.getCell(0);
						inquiryDetail.setInventoryCode(ImportExcelUtil.getCellValueStrTrim(cell));
						cell=row.getCell(1);
						inquiryDetail.setQuantity(ImportExcelUtil.getCellValueDou(cell));
						cell=row.getCell(2);
						inquiryDetail.setExpectDate(ImportExcelUtil.getCellValueDate(cell));
						// A row is dropped only when all three values are empty; one filled cell
						// is enough to keep it.
						if(StringUtil.isEmpty(inquiryDetail.getInventoryCode())&&inquiryDetail.getExpectDate()==null&&inquiryDetail.getQuantity()==null){
							continue;//如果都为空,则不加入集合
						}
						dList.add(inquiryDetail);
					}
				}
				ajaxResultMap.put("list", dList);
				// Every path returns SUCCESS, so the caller tells the outcomes apart by the map:
				// "list" holding the lines, "list" null for a parse failure, or "msg" set to
				// "error" for a wrong file type.
				return SUCCESS;
			} catch (OfficeXmlFileException e) {//出现异常时则认为是excel2007
				try {
					List<TInquiryDetail> dList=new ArrayList<TInquiryDetail>();
					// The sheet is reopened by its absolute path with the XSSF reader, and the
					// same row rules apply as in the old-format loop.
					XSSFWorkbook wb=ImportExcelUtil.getWorkbook2007(excel.getAbsolutePath());
					XSSFSheet sheet=wb.getSheetAt(0);
					XSSFRow row=null;
					XSSFCell cell=null;
					int rowCount=sheet.getLastRowNum() + 1;
					for(int i=1;i<rowCount;i++){
						row=sheet.getRow(i);
						if(row!=null){
							TInquiryDetail inquiryDetail=new TInquiryDetail();
							cell=row.getCell(0);
							inquiryDetail.setInventoryCode(ImportExcelUtil.getCellValueStrTrim(cell));
							cell=row.getCell(1);
							inquiryDetail.setQuantity(ImportExcelUtil.getCellValueDou(cell));
							cell=row.getCell(2);
							inquiryDetail.setExpectDate(ImportExcelUtil.getCellValueDate(cell));
							if(StringUtil.isEmpty(inquiryDetail.getInventoryCode())&&inquiryDetail.getExpectDate()==null&&inquiryDetail.getQuantity()==null){
								continue;//如果都为空,则不加入集合
							}
							dList.add(inquiryDetail);
						}
					}
					ajaxResultMap.put("list", dList);
					return SUCCESS;
				} catch (Exception e2) {
					ajaxResultMap.put("list", null);//列表为空,则解析为错误
				}
			} catch (Exception e) {
				// Any other failure of the first attempt lands here with no retry in the newer
				// format.
				ajaxResultMap.put("list", null);//列表为空,则解析为错误
			}
		}
		
		return SUCCESS;
	}
	
	
	
	
	//询价单详情
	public String show(){
		TVipUser vipUser=(TVipUser) session.get("loginVipUser");
		if(id!=null&&vipUser!=null){
			inquiry = new TInquiry();
			inquiry.setTVipUser(vipUser);
			inquiry.setId(id);
			inquiry = inquiryService.findInfo(inquiry);
			// Applies the same ownership check as add, so the detail page shows nothing for
			// another user's inquiry.
			if(inquiry!=null&&(inquiry.getTVipUser()==null||!vipUser.getId().equals(inquiry.getTVipUser().getId()))){
				inquiry=null;
			}
			
		}
		return "show";
	}

	public void setInquiryService(IInquiryService inquiryService) {
		this.inquiryService = inquiryService;
	}

	public TInquiryHistory getInquiryHistory() {
		return inquiryHistory;
	}

	public void setInquiryHistory(TInquiryHistory inquiryHistory) {
		this.inquiryHistory = inquiryHistory;
	}

	public List<TInquiryHistory> getInquiryHistoryList() {
		return inquiryHistoryList;
	}

	public void setInquiryHistoryList(List<TInquiryHistory> inquiryHistoryList) {
		this.inquiryHistoryList = inquiryHistoryList;
	}

	public IInquiryService getInquiryService() {
		return inquiryService;
	}
	public String getInventoryCode() {
		return inventoryCode;
	}
	public void setInventoryCode(String inventoryCode) {
		this.inventoryCode = inventoryCode;
	}
	public Byte getReplyStatus() {
		return replyStatus;
	}
	public void setReplyStatus(Byte replyStatus) {
		this.replyStatus = replyStatus;
	}
	public List<TCurrency> getCurrencyList() {
		return currencyList;
	}
	public void setMasterService(IMasterService masterService) {
		this.masterService = masterService;
	}
	public void setExcel(File file) {
		this.excel = file;
	}
	/**
	 * Pairs with setExcel: the uploaded file's name arrives here and is stored in fileName for the
	 * type check.
	 */
	public void setExcelFileName(String fileName) {
		this.fileName = fileName;
	}
	public Map<String, Object> getAjaxResultMap() {
		return ajaxResultMap;
	}

	public String getNavTag() {
		return navTag;
	}
	public void setNavTag(String navTag) {
		this.navTag = navTag;
	}
	public Byte getStatus() {
		return status;
	}
	public void setStatus(Byte status) {
		this.status = status;
	}

	public List<TShippingType> getShippingTypeList() {
		return shippingTypeList;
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
	public TInquiry getInquiry() {
		return inquiry;
	}
	public String getRemarks() {
		return remarks;
	}
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
	public List<TInquiryDetail> getInquiryDetailList() {
		return inquiryDetailList;
	}
	public void setInquiryDetailList(List<TInquiryDetail> inquiryDetailList) {
		this.inquiryDetailList = inquiryDetailList;
	}
	public void setInquiry(TInquiry inquiry) {
		this.inquiry = inquiry;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	
}
