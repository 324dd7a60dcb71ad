/*
 * Struts admin action for direct-purchase inventory-code records: paged search by code and
 * update-time range, detail view, edit, soft delete, Excel export built from a template workbook,
 * and Excel import that reads both .xls and .xlsx files, plus a paged order list. Request
 * parameters reach the action through its setters, and every read or write goes through the
 * injected service. The inherited pages object carries list results to the view. Each String
 * method returns the result name for its view. export and upload write straight to the response
 * instead.
 */
package com.braverel.weixin.action;

import com.appleframework.config.core.PropertyConfigurer;
import com.braverel.action.admin.AdminBaseAction;
import com.braverel.db.po.Pages;
import com.braverel.share.util.StringUtil;
import com.braverel.util.ExportExcelUtil;
import com.braverel.util.ImportExcelUtil;
import com.braverel.weixin.model.po.DirectPurchaseInvCode;
import com.braverel.weixin.model.po.DirectPurchaseOrder;
import com.braverel.weixin.service.IDirectPurchaseService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.OfficeXmlFileException;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.struts2.ServletActionContext;

public class DirectPurchaseAction extends AdminBaseAction {

	private static final long serialVersionUID = 1L;
	private String weixinId;
	private String invCode; // 库存编码
	private Integer id;
	private DirectPurchaseOrder order;
	private DirectPurchaseInvCode dpInvCode;
	/**
	 * upload builds its reply in a local buffer of the same name, so it never fills this field.
	 */
	private String msg;
	private IDirectPurchaseService directPurchaseService;
	private File excel; // 文件
	private String fileName; // 文件名称
	/**
	 * Bound from the request and used as the start and end of the update-time filter in
	 * findInvCode.
	 */
	public Date startDate;
	public Date endDate;

	@Override
	public String execute() throws Exception {
		return findInvCode();
	}

	/**
	 * Builds one filter object from the trimmed code and the date range and counts matches first.
	 * It fetches a page of 20 only when the count is positive, so an empty search leaves pages
	 * with a count of 0 and no list or paging values. Example: count 45 and pageNo 0 gives page 1,
	 * the first 20 records.
	 */
	public String findInvCode() throws Exception {
		pages = new Pages();
		if (invCode != null) {
			invCode = invCode.trim();
		}
		DirectPurchaseInvCode dpic = new DirectPurchaseInvCode();
		dpic.setInvCode(invCode);
		dpic.setUpdateTime(startDate);
		dpic.setUpdateTimeEnd(endDate);
		int count = directPurchaseService.findInvCodeCount(dpic);
		pages.setCount(count);
		// An int request parameter that was never sent stays at 0, so 0 is treated as the first
		// page.
		if(pageNo==0){
			pageNo=1;
		}
		if (count > 0) {
			List<DirectPurchaseInvCode> list = directPurchaseService.findInvCode(dpic,pageNo,20);
			pages.setList(list);
			pages.setPageNo(pageNo);
			pages.setPageSize(20);
		}
		return "findInvCode";
	}
	
	/**
	 * Loads the record for the bound id into dpInvCode, where the view reads it through
	 * getDpInvCode.
	 */
	public String InvCodeDetail() throws Exception {
		pages = new Pages();
		dpInvCode = directPurchaseService.findInvCodeById(id);
		return "InvCodeDetail";
	}
	
	/**
	 * dpInvCode is bound from the submitted form, and its code and currency must both be non-null
	 * because they are trimmed here. The update time is stamped with the server clock before
	 * saving.
	 */
	public String InvCodeUpdate() throws Exception {
		pages = new Pages();
		if (dpInvCode != null) {
			dpInvCode.setInvCode(dpInvCode.getInvCode().trim());
			dpInvCode.setCurrency(dpInvCode.getCurrency().trim());
			dpInvCode.setUpdateTime(new Date());
			directPurchaseService.InvCodeUpdate(dpInvCode);
		}
		return "toFindInvCode";
	}
	
	/**
	 * Soft delete: the record is marked inactive and saved through the same update call used for
	 * edits, so the row is not removed. An unknown id loads null and nothing is changed.
	 */
	public String InvCodeDelete() throws Exception {
		pages = new Pages();
		dpInvCode = directPurchaseService.findInvCodeById(id);
		if (dpInvCode != null) {
			dpInvCode.setIsActive(false);
			directPurchaseService.InvCodeUpdate(dpInvCode);
			dpInvCode.setInvCode("");
		}
		return "toFindInvCode";
	}
	
	// 导出
	public String export() throws Exception {
		// Rows are fetched by the raw code string through the service's three-argument overload.
		// The 'template' property names a folder under the web app root that holds the .xls layout
		// the service fills in. Returning null tells Struts to render no view, because the
		// download has already written the response.
		List<DirectPurchaseInvCode> list = directPurchaseService.findInvCode(invCode,11,-1);
		String whichPath = ServletActionContext.getServletContext().getRealPath("")+"/"+PropertyConfigurer.getString("template");// 获得导出文件的路径
		HSSFWorkbook wb = ImportExcelUtil.getWorkbook(whichPath+"/DirectPurchaseInvCode.xls");
		directPurchaseService.createwb(list, wb);
	    String fileName = "现货直购产品列表.xls";
		ExportExcelUtil.downloadExcel(wb,fileName);
		return null;
	}
	
	// 导入
	public void upload() throws IOException {
		StringBuffer msg = new StringBuffer();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		if (!ImportExcelUtil.isExcelType(fileName)) {
			msg.append("文件类型不对；");
		}else {
			List<DirectPurchaseInvCode> dList = new ArrayList<DirectPurchaseInvCode>();
			try {
				HSSFWorkbook wb = ImportExcelUtil.getWorkbook(excel);
				HSSFSheet sheet = wb.getSheetAt(0);// 获取工作簿（建议工作簿名仍为sheet默认名sheet）
				// getLastRowNum is zero-based, so it gets one added. Row 0 is the header and the
				// loop starts at 1. Example: a header plus 3 data rows gives lastRowNum 3,
				// rowCount 4, i = 1..3. Messages report i, so the first data row is reported as
				// row 1.
				int rowCount = sheet.getLastRowNum() + 1;// 获取最大行数
				for(int i=1;i<rowCount;i++){
					HSSFRow row = sheet.getRow(i);// 获取每一行的信息
					HSSFCell cell = null;
					if (row != null) {
						DirectPurchaseInvCode ic = new DirectPurchaseInvCode();
						// Column layout: 0 brand, 1 code, 2 price, 3 currency, 4 stock, 5 MPQ, 6
						// MOQ, 7 packing, 8 package, 9 lead weeks, 10 expiry date, 11 remark, 12
						// inactive flag. A numeric cell that reads as null leaves its field null.
						cell = row.getCell(0);
						ic.setBrand(ImportExcelUtil.getCellValueStrTrim(cell));
						cell = row.getCell(1);
						ic.setInvCode(ImportExcelUtil.getCellValueStrTrim(cell));
						cell = row.getCell(2);
						if(ImportExcelUtil.getCellValueDou(cell)!=null){
							ic.setPrice(ImportExcelUtil.getCellValueDou(cell).floatValue());
						}
						cell = row.getCell(3);
						ic.setCurrency(ImportExcelUtil.getCellValueStrTrim(cell));
						cell = row.getCell(4);
						if(ImportExcelUtil.getCellValueDou(cell)!=null){
							ic.setStock(ImportExcelUtil.getCellValueDou(cell).floatValue());
						}
						cell = row.getCell(5);
						if(ImportExcelUtil.getCellValueDou(cell)!=null){
							ic.setMpq(ImportExcelUtil.getCellValueDou(cell).floatValue());
						}
						cell = row.getCell(6);
						if(ImportExcelUtil.getCellValueDou(cell)!=null){
							ic.setMoq(ImportExcelUtil.getCellValueDou(cell).floatValue());
						}
						cell = row.getCell(7);
						ic.setPacking(ImportExcelUtil.getCellValueStrTrim(cell));
						cell = row.getCell(8);
						ic.setIcPackage(ImportExcelUtil.getCellValueStrTrim(cell));
						cell = row.getCell(9);
						if(ImportExcelUtil.getCellValueDou(cell)!=null){
							// The double is truncated toward zero, so 2.9 weeks is stored as 2.
							ic.setOrderLeadWeek(ImportExcelUtil.getCellValueDou(cell).intValue());
						}
						cell = row.getCell(10);
						ic.setExpiryDate(ImportExcelUtil.getCellValueDate(cell));
						cell = row.getCell(11);
						ic.setRemark(ImportExcelUtil.getCellValueStrTrim(cell));
						cell = row.getCell(12);
						// Only the exact text "是" in column 12 marks the row inactive. Blank or
						// any other value makes it active.
						if((ImportExcelUtil.getCellValueStrTrim(cell)!=null)&&(ImportExcelUtil.getCellValueStrTrim(cell).equals("是"))){
							ic.setIsActive(false);
						}else{
							ic.setIsActive(true);
						}
						// A row is imported only with a non-empty code and currency and a non-null
						// price and stock. Rows with no code, such as blank rows, are skipped
						// without a message.
						if((!StringUtil.isEmpty(ic.getInvCode()))&&(ic.getStock()!=null)&&(ic.getPrice()!=null)&&(!StringUtil.isEmpty(ic.getCurrency()))){
							dList.add(ic);
						}else if(!StringUtil.isEmpty(ic.getInvCode())){
							if(ic.getPrice()==null){
								msg.append("第"+i+"行"+ic.getInvCode()+"的价格为空或者不是数字；\r");
							}
							if(ic.getStock()==null){
								msg.append("第"+i+"行"+ic.getInvCode()+"的库存为空或者不是数字；\r");
							}
							if(ic.getCurrency()==null){
								msg.append("第"+i+"行"+ic.getInvCode()+"的币种为空；\r");
							}
						}
					}
				}
			}catch (OfficeXmlFileException e) {
				try {
					XSSFWorkbook wb = ImportExcelUtil.getWorkbook2007(excel.getAbsolutePath());
					XSSFSheet sheet = wb.getSheetAt(0);// 获取工作簿（建议工作簿名仍为sheet默认名sheet）
					int rowCount = sheet.getLastRowNum() + 1;// 获取最大行数
					for(int i=1;i<rowCount;i++){
						XSSFRow row = sheet.getRow(i);// 获取每一行的信息
						XSSFCell cell = null;
						if (row != null) {
							DirectPurchaseInvCode ic = new DirectPurchaseInvCode();
							cell = row.getCell(0);
							ic.setBrand(ImportExcelUtil.getCellValueStrTrim(cell));
							cell = row.getCell(1);
							ic.setInvCode(ImportExcelUtil.getCellValueStrTrim(cell));
							cell = row.getCell(2);
							if(ImportExcelUtil.getCellValueDou(cell)!=null){
								ic.setPrice(ImportExcelUtil.getCellValueDou(cell).floatValue());
							}
							cell = row.getCell(3);
							ic.setCurrency(ImportExcelUtil.getCellValueStrTrim(cell));
							cell = row.getCell(4);
							if(ImportExcelUtil.getCellValueDou(cell)!=null){
								ic.setStock(ImportExcelUtil.getCellValueDou(cell).floatValue());
							}
							cell = row.getCell(5);
							if(ImportExcelUtil.getCellValueDou(cell)!=null){
								ic.setMpq(ImportExcelUtil.getCellValueDou(cell).floatValue());
							}
							cell = row.getCell(6);
							if(ImportExcelUtil.getCellValueDou(cell)!=null){
								ic.setMoq(ImportExcelUtil.getCellValueDou(cell).floatValue());
							}
							cell = row.getCell(7);
							ic.setPacking(ImportExcelUtil.getCellValueStrTrim(cell));
							cell = row.getCell(8);
							ic.setIcPackage(ImportExcelUtil.getCellValueStrTrim(cell));
							cell = row.getCell(9);
							if(ImportExcelUtil.getCellValueDou(cell)!=null){
								ic.setOrderLeadWeek(ImportExcelUtil.getCellValueDou(cell).intValue());
							}
							cell = row.getCell(10);
							ic.setExpiryDate(ImportExcelUtil.getCellValueDate(cell));
							cell = row.getCell(11);
							ic.setRemark(ImportExcelUtil.getCellValueStrTrim(cell));
							cell = row.getCell(12);
							if((ImportExcelUtil.getCellValueStrTrim(cell)!=null)&&(ImportExcelUtil.getCellValueStrTrim(cell).equals("是"))){
								ic.setIsActive(false);
							}else{
								ic.setIsActive(true);
							}
							if((!StringUtil.isEmpty(ic.getInvCode()))&&(ic.getStock()!=null)&&(ic.getPrice()!=null)&&(!StringUtil.isEmpty(ic.getCurrency()))){
								dList.add(ic);
							}else if(!StringUtil.isEmpty(ic.getInvCode())){
								if(ic.getPrice()==null){
									msg.append("第"+i+"行"+ic.getInvCode()+"的价格为空或者不是数字；\r");
								}
								if(ic.getStock()==null){
									msg.append("第"+i+"行"+ic.getInvCode()+"的库存为空或者不是数字；\r");
								}
								if(ic.getCurrency()==null){
									msg.append("第"+i+"行"+ic.getInvCode()+"的币种为空；\r");
								}
							}
						}
					}
				}catch (Exception e1) {
					e1.printStackTrace();
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
			if(dList!=null){
				try {
					// The service receives the accepted rows even when the list is empty, and its
					// returned text is appended after the row messages.
					msg.append(directPurchaseService.upload(dList));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		response.getWriter().print(msg);
	}


	/**
	 * Same count-then-page logic as findInvCode, with page size 20, filtered by the order object
	 * bound from the request.
	 */
	public String findOrder() throws Exception {
		pages = new Pages();
		int count = directPurchaseService.findOrderCount(order);
		pages.setCount(count);
		if(pageNo==0){
			pageNo=1;
		}
		if (count > 0) {
			List<DirectPurchaseOrder> list = directPurchaseService.findOrder(order,pageNo,20);
			pages.setPageNo(pageNo);
			pages.setList(list);
			pages.setPageSize(20);
		}
		return "order";
	}

	public String getWeixinId() {
		return weixinId;
	}

	public void setWeixinId(String weixinId) {
		this.weixinId = weixinId;
	}

	public String getInvCode() {
		return invCode;
	}

	public void setInvCode(String invCode) {
		this.invCode = invCode;
	}
	
	public DirectPurchaseOrder getOrder() {
		return order;
	}

	public void setOrder(DirectPurchaseOrder order) {
		this.order = order;
	}

	public DirectPurchaseInvCode getDpInvCode() {
		return dpInvCode;
	}

	public void setDpInvCode(DirectPurchaseInvCode dpInvCode) {
		this.dpInvCode = dpInvCode;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setDirectPurchaseService(
			IDirectPurchaseService directPurchaseService) {
		this.directPurchaseService = directPurchaseService;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public File getExcel() {
		return excel;
	}

	public void setExcel(File excel) {
		this.excel = excel;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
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

	
	
}
