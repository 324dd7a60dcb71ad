/*
 * Serves admin web requests on supplier source records: paged listing, assigning suppliers to a
 * follow-up user, placing calls, sending text messages, saving and listing phone remarks, deleting
 * records, and exporting the filtered list to Excel. Input comes through the bean setters (source,
 * content, remark, sourceIds) or straight from request parameters. Void methods write a plain-text
 * reply, "success" or a message. String methods return a result name and expose their data through
 * getters. The export goes from downloadSupplierList, which fetches one very large page, to
 * createDownloadFile, which fills a copy of a template workbook.
 */
package com.braverel.srm.action;

import com.appleframework.config.core.PropertyConfigurer;
import com.braverel.action.admin.AdminBaseAction;
import com.braverel.db.po.TelCno;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.share.util.StringUtil;
import com.braverel.srm.po.PhoneRemark;
import com.braverel.srm.po.SupplierSource;
import com.braverel.srm.service.SupplierSourceService;
import com.braverel.util.ExportExcelUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.struts2.ServletActionContext;
import org.springframework.beans.factory.annotation.Autowired;

public class SupplierSourceAction extends AdminBaseAction{

	
	private static final long serialVersionUID = 4467579151292655061L;

	@Autowired
	private SupplierSourceService supplierSourceService;
	
	/**
	 * Used as the search filter for findPages and as the target record for call and SendMes.
	 */
	private SupplierSource source;
	private String content;
	private PhoneRemark remark;
	private Map<String, Object> ajaxResultMap;
	
	/**
	 * Read through the getters when the export is streamed. Only downloadSupplierList sets
	 * fileStream.
	 */
	private String downloadName = "supplier.xls";
	private InputStream fileStream = null;
	
	/**
	 * Comma-separated record ids consumed by deleteSource.
	 */
	private String sourceIds;
	
	/**
	 * The query runs with whatever source was bound, possibly null. Only afterwards is source
	 * replaced by an empty object, so the page always gets a non-null filter. Any failure becomes
	 * IllegalSqlParameterException.
	 */
	public String index() throws IllegalSqlParameterException{
		
		try{
			this.pages = this.supplierSourceService.findPages(super.getSessionUser(), source, this.pageSize, this.pageNo);
			if(source == null){
				source = new SupplierSource();
			}
			return "index";
		}catch(Exception e){
			e.printStackTrace();
			throw new IllegalSqlParameterException("数据库查询异常！");
		}
	}
	
	public void allotSupplier() throws IOException{
		
		String sid = super.request.getParameter("sid");
		// userId is trimmed and parsed before the emptiness check, so a missing or non-numeric
		// userId throws here and no reply text is written.
		Integer followId = Integer.parseInt(super.request.getParameter("userId").trim());
		String followName = super.request.getParameter("userName");
		
		if(StringUtil.isEmpty(sid)||followId==null||StringUtil.isEmpty(followName)){
			response.getWriter().print("数据异常");return;
		}
		
		try {
			List<Integer> sidList = new ArrayList<Integer>();
			// For example, sid "3,8" gives [3, 8]. A non-numeric piece throws inside the try, so
			// allotSource is never reached and the failure text is sent.
			for(String id:sid.split(",")){
				sidList.add(Integer.parseInt(id));
			}
			this.supplierSourceService.allotSource(super.getSessionUser(), followId, followName, sidList);
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("分配失败，数据库异常！");return;
		}
		
		response.getWriter().print("success");
	}
	
	public void call() throws IOException{
		
		try{
			// The caller's line extension is looked up by session user id. Without one, no call is
			// attempted.
			TelCno cno = this.supplierSourceService.findCnoByUser(super.getSessionUser().getId());
			if(cno==null||cno.getCno()==null){
				response.getWriter().print("您的座机暂时没有开通该功能，请联系管理员开通!");return;
			}
			
			// The phone must pass StringUtil.isNum and be exactly 11 characters long, so a
			// 10-digit number is rejected.
			if(source==null||source.getContactPhone()==null||!StringUtil.isNum(source.getContactPhone())||source.getContactPhone().length()!=11){
				response.getWriter().print("无电话号码 或电话格式不正确");return;
			}
			
			if(source.getId()==null){
				response.getWriter().print("没有指定供应商!");return;
			}
			
			// The extension is passed as a string. Code 0 means success and 7 gets a wrong-number
			// message. Any other code is echoed back in the reply.
			Integer stateCode = this.supplierSourceService.call(source, cno.getCno().toString());
			
			if(stateCode==0){
				response.getWriter().print("success");return;
			}else if(stateCode==7) {
				response.getWriter().print("电话拨打失败！电话号码不正确");return;
			}else {
				response.getWriter().print("电话拨打失败！错误代号"+stateCode);return;
			}

		}catch(Exception e){
			response.getWriter().print("电话拨打失败！请稍后重试或者联系管理员");e.printStackTrace();return;
		}
	}
	
	/**
	 * A false result and any exception give the same failure text, and the exception is not
	 * logged.
	 */
	public void SendMes() throws IOException{
		
		try {
			Boolean b = this.supplierSourceService.sendMes(source, super.getSessionUser(), this.content);
			if(b){
				response.getWriter().print("success");
			}else {
				response.getWriter().print("短信发送失败！请稍后重试或者联系管理员");return;
			}
		} catch (Exception e) {
			response.getWriter().print("短信发送失败！请稍后重试或者联系管理员");return;
		}
	}
	
	public void savePhoneRemark() throws IOException{
		
		try{
			// The remark is stored together with the session user. Any exception turns into the
			// failure reply.
			this.supplierSourceService.addPhoneRemark(remark, super.getSessionUser());
		}catch(Exception e){
			super.response.getWriter().print("添加失败，数据库异常！");return;
		}
		
		super.response.getWriter().print("success");
	}
	
	public void deleteSource() throws IOException{
		
		if(StringUtil.isEmpty(sourceIds)){
			response.getWriter().print("id 为空");return;
		}
		
		List<Integer> list = new ArrayList<Integer>();
		
		// Pieces that fail StringUtil.isNum are skipped silently, e.g. "4,x,9" gives [4, 9]. If
		// nothing is valid, deleteSource still runs with an empty list.
		if(sourceIds.contains(",")){
			for(String s:sourceIds.split(",")){
				if(StringUtil.isNum(s)){
					list.add(Integer.parseInt(s));
				}
			}
		}else {
			if(StringUtil.isNum(sourceIds)){
				list.add(Integer.parseInt(sourceIds));
			}
		}
		
		try {
			this.supplierSourceService.deleteSource(list);
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("删除失败，请联系管理员处理！");return;
		}
		
		response.getWriter().print("success");
	}
		
	public String findPhoneRemark(){
		
		try{
			// On failure ajaxResultMap keeps its previous value, null if never set, and "success"
			// is still returned.
			List<PhoneRemark> remarks = this.supplierSourceService.findAllPhoneRemark(remark);
			this.ajaxResultMap = new HashMap<String, Object>();
			this.ajaxResultMap.put("remarks", remarks);
		}catch(Exception e){
			e.printStackTrace();
			log.error(e.getMessage());
		}
		
		return "success";
	}
	
	public String downloadSupplierList() throws Exception{
		
		try {
			// Page size 1000000 on page 1 fetches all matching rows in a single page, so an export
			// holds at most that many rows.
			this.pages = this.supplierSourceService.findPages(super.getSessionUser(), source, 1000000, 1);
			// Raw cast: the page list is taken to contain SupplierSource objects.
			this.fileStream = this.createDownloadFile((List) this.pages.getList());
			return "success";
		} catch (Exception e) {
			e.printStackTrace();
			throw new IllegalArgumentException("数据库查询异常,请联系管理员");
		}
	}
	
	private InputStream createDownloadFile(List<SupplierSource> list)throws Exception{
		
		InputStream excelStream = null;
		
		// A null list is exported as an empty sheet.
		if(list == null){
			list = new ArrayList<SupplierSource>();
		}
		
		// The template folder is the web application root plus the "template" property, and the
		// file read is supplier.xls inside it.
		String templatePath = ServletActionContext.getServletContext().getRealPath("")+"/"+PropertyConfigurer.getString("template");
		
		FileInputStream fis = new FileInputStream(templatePath+"/supplier.xls");
		
		HSSFWorkbook wb = new HSSFWorkbook(new POIFSFileSystem(fis));
		fis.close();
		// The template sheet is cloned, filled, and then removed at the end, so the output holds
		// only the filled copy.
		HSSFSheet sheet = wb.cloneSheet(0);//用第一个sheet
		SupplierSource supplier = null;
		HSSFCellStyle[] style = new HSSFCellStyle[11];
		SimpleDateFormat formart = new SimpleDateFormat("yyyy-MM-dd");
		// The styles of the 11 cells in row 1 are captured first, because createRow(i+1) replaces
		// row 1 with the first data row. Header row 0 is kept.
		for(int j=0;j<11;j++)
		{
			style[j] = sheet.getRow(1).getCell(j).getCellStyle();
		}
		for(int i=0;i<list.size();i++)
		{
			int col = -1;
			HSSFRow  row = sheet.createRow(i+1);
			row.setHeight((short)(300));
			supplier = list.get(i);
			// A null entry leaves an empty row that still has the set height.
			if(supplier != null)
			{
				String isVip = "否";
				String registeTime = "暂无";
				// Only isVip equal to 1 shows as yes. A null registration time keeps the
				// placeholder text.
				if(null != supplier.getIsVip()&&supplier.getIsVip()==1){
					isVip = "是";
				}
				if(supplier.getRegistTime() != null){
					registeTime = formart.format(supplier.getRegistTime());
				}
				// col starts at -1 and is incremented before each cell, so the cells fill columns
				// 0 to 10, matching the 11 captured styles.
				col++;
				ExportExcelUtil.createCell(row, col,supplier.getId().intValue(),style[col]);
				col++;
				ExportExcelUtil.createCell(row, col,supplier.getName(),style[col]);
				col++;
				// Province and city are joined with no separator.
				ExportExcelUtil.createCell(row, col,supplier.getProvince()+supplier.getCity(),style[col]);
				col++;
				ExportExcelUtil.createCell(row, col,supplier.getSupplierType(),style[col]);
				col++;
				ExportExcelUtil.createCell(row, col,supplier.getContactName(),style[col]);
				col++;
				ExportExcelUtil.createCell(row, col,supplier.getContactPhone(),style[col]);
				col++;
				ExportExcelUtil.createCell(row, col,supplier.getSource(),style[col]);
				col++;
				ExportExcelUtil.createCell(row, col,registeTime,style[col]);
				col++;
				ExportExcelUtil.createCell(row, col,isVip,style[col]);
				col++;
				ExportExcelUtil.createCell(row, col,supplier.getFollowUser(),style[col]);
				col++;
				ExportExcelUtil.createCell(row, col,supplier.getReferee(),style[col]);
				
			}		
		}
		wb.removeSheetAt(0);
		ByteArrayOutputStream out = new ByteArrayOutputStream() ;
		wb.write(out);
		// The whole workbook is buffered in memory and handed out as a byte stream.
		excelStream = new ByteArrayInputStream(out.toByteArray()); 
		
		out.close();
		
		return excelStream;
	}

	public SupplierSourceService getSupplierSourceService() {
		return supplierSourceService;
	}

	public void setSupplierSourceService(
			SupplierSourceService supplierSourceService) {
		this.supplierSourceService = supplierSourceService;
	}

	public SupplierSource getSource() {
		return source;
	}

	public void setSource(SupplierSource source) {
		this.source = source;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public PhoneRemark getRemark() {
		return remark;
	}

	public void setRemark(PhoneRemark remark) {
		this.remark = remark;
	}

	public Map<String, Object> getAjaxResultMap() {
		return ajaxResultMap;
	}

	public void setAjaxResultMap(Map<String, Object> ajaxResultMap) {
		this.ajaxResultMap = ajaxResultMap;
	}

	/**
	 * Read by the download result after downloadSupplierList has filled it.
	 */
	public InputStream getFileStream() {
		return fileStream;
	}

	public void setFileStream(InputStream fileStream) {
		this.fileStream = fileStream;
	}

	/**
	 * The file name offered for the export, "supplier.xls" unless changed through the setter.
	 */
	public String getDownloadName() {
		return downloadName;
	}

	public void setDownloadName(String downloadName) {
		this.downloadName = downloadName;
	}

	public String getSourceIds() {
		return sourceIds;
	}

	public void setSourceIds(String sourceIds) {
		this.sourceIds = sourceIds;
	}
}
