/*
 * Handles air-ticket cost records for a Struts2 web layer: it prepares the entry form, saves new
 * or edited records, deletes them, lists them page by page, shows one record, and exports a page
 * to Excel. The costAirPlane field is the shared input for every action, and each action either
 * replaces it with the stored record or uses it as a filter. The form and list actions also fill
 * the lookup lists the views read through getters. Save and delete answer with the plain text
 * "success" or "error" instead of a view, and downloadList leaves the workbook in fileStream.
 */
package com.braverel.approval.action;

import com.appleframework.config.core.PropertyConfigurer;
import com.braverel.approval.po.TCostAirPlane;
import com.braverel.approval.service.ICostAirPlaneService;
import com.braverel.db.po.TBu;
import com.braverel.db.po.TDepartment;
import com.braverel.db.po.TSerialType;
import com.braverel.service.IDepartmentService;
import com.braverel.service.IMasterService;
import com.braverel.service.ISerialService;
import com.braverel.share.util.DateUtil;
import com.braverel.share.util.StringUtil;
import com.braverel.util.ExportExcelUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.struts2.ServletActionContext;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 机票事务处理类
 *
 */
public class CostAirPlaneAction extends ApprovalBaseAction {

	private static final long serialVersionUID = -2788018169974835577L;

	@Autowired
	private ICostAirPlaneService costAirPlaneService;
	
	@Autowired
	private IMasterService masterService;
	
	@Autowired
	private IDepartmentService departmentService;
	
	@Autowired
	private ISerialService serialService;
	
	//事业部对象
	private List<TBu> buList;
	//部門对象
	private List<TDepartment> deptList;
	// 结算公司
	private List<String> companyList;
	// 票务公司
	private List<String> vendorList;
	/**
	 * Bound from request parameters; add and detail swap it for the stored record, while index and
	 * downloadList pass it to findList as the filter.
	 */
	private TCostAirPlane costAirPlane;
	//Excel下载
	private InputStream fileStream = null;
	/**
	 * Default name that getDownloadName returns for the Excel download.
	 */
	private String downloadName = "costAirPlaneList.xls";
    
	
	/**
	 * 新增或者编辑
	 * @return
	 * @throws Exception
	 */
	public String add() throws Exception {
		//编辑
		if(costAirPlane!=null && costAirPlane.getId()!=null) {
			// Only a request that carries an id loads the stored record, so the form is prefilled
			// for editing; otherwise the form stays blank for a new entry.
			costAirPlane = costAirPlaneService.findAirPlane(costAirPlane);
		}
		//事业部list
		buList = masterService.findBu();
		
		deptList = departmentService.findByBuIsNotNull();
		
		//结算公司
		companyList = masterService.findListByLedger(null, "TCentralized", null);
		//票务公司
		vendorList = masterService.findListByLedger(null, "TTicketVendors", null);
		
		return "add";
	}
	
	/**
	 * 新增或者编辑机票费用录入，并返回提示信息
	 * @throws Exception
	 */
	public void create() throws Exception {
		//对象为空
		if(costAirPlane==null) {
			// The caller reads this text body, not a rendered page, to tell the result.
			response.getWriter().print("error");
			return;
		}
		try {
			//单据号
			if(costAirPlane.getId()!=null) {
				// On edit, the serial number, creation time and delete flag are copied from the
				// stored record, so the update keeps those stored values and not whatever the
				// request bound for them.
				TCostAirPlane oldcostAirPlane = costAirPlaneService.findAirPlane(costAirPlane);
				//业务主键
				costAirPlane.setSerialNumber(oldcostAirPlane.getSerialNumber());
				costAirPlane.setCreateTime(oldcostAirPlane.getCreateTime());
				costAirPlane.setIsDelete(oldcostAirPlane.getIsDelete());
				// The edit returns here, so a serial number is drawn only for new records.
				costAirPlaneService.updateCostCar(costAirPlane, getSessionUser());
				response.getWriter().print("success");
				return;
			}
			//业务主键
			costAirPlane.setSerialNumber("AF" + serialService.saveAndfindSerial(TSerialType.COST_AIRPLANE.getType(), "yyyyMM", 3));
			//保存
			costAirPlaneService.saveCostAirPlane(costAirPlane, getSessionUser());
			
			response.getWriter().print("success");
			
		}catch(Exception e) {
			e.printStackTrace();
			response.getWriter().print("error");
		}
	}
	
	/**
	 * 删除机票信息
	 * @throws Exception
	 */
	public void delete() throws Exception {
		//对象为空
		if(costAirPlane==null) {
			response.getWriter().print("error");
			return;
		}
		try {
			// The delete uses whatever identifying values the request bound into the object.
			costAirPlaneService.deleteAirPlane(costAirPlane);
			
			response.getWriter().print("success");
		}catch(Exception e) {
			e.printStackTrace();
			response.getWriter().print("error");
		}
	}
	
	/**
	 * 获取所有机票信息
	 * @return
	 * @throws Exception
	 */
	public String index() throws Exception {
		// With no filter parameters an empty object is used, so findList always gets a non-null
		// filter.
		if(costAirPlane == null) {
			costAirPlane = new TCostAirPlane();
		}
		
		//事业部list
		buList = masterService.findBu();
		//部门
		deptList = departmentService.findByBuIsNotNull();
		
		// pageNo and pageSize select the page, and the result goes into pages for the view.
		pages = costAirPlaneService.findList(costAirPlane, getSessionUser(), pageNo, pageSize);
		return "index";
	}
	
	/**
	 * 打开详细页面
	 * @return
	 */
	public String detail() {
		if(costAirPlane != null) {
			costAirPlane = costAirPlaneService.findAirPlane(costAirPlane);
		}
		return "detail";
	}
	
	/**
	 * EXCEL下载机票费用一览 
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public String downloadList() throws Exception {
		pages = costAirPlaneService.findList(costAirPlane, getSessionUser(), pageNo, pageSize);
		fileStream = createDownloadFile((List) pages.getList());
		return SUCCESS;
	}
	
	/**
	 * Loads the .xls template, copies its first sheet, writes one row per record into the copy
	 * with the template's styles, then drops the original sheet and returns the workbook as an
	 * in-memory stream.
	 */
	private InputStream createDownloadFile(List<TCostAirPlane> list) throws Exception {
		InputStream excelStream = null;
		// A null list is treated as empty, which yields the template layout with no data rows.
		if(list == null)
				list = Collections.emptyList();
		String templatePath = ServletActionContext.getServletContext().getRealPath("")+ "/"+PropertyConfigurer.getString("template");
		FileInputStream fis = new FileInputStream(templatePath + "/" +"costAirPlaneList"+".xls");
		HSSFWorkbook wb = new HSSFWorkbook(new POIFSFileSystem(fis));
		// The file can be closed right away because HSSFWorkbook has already read the whole
		// stream.
		fis.close();
		// Rows are written to the clone, and removeSheetAt(0) later leaves it as the only sheet.
		HSSFSheet sheet = wb.cloneSheet(0);
		TCostAirPlane costAirPlane = null;
		// Styles come from cells 0 to 14 of template row 1, one for each of the 15 columns below,
		// so that row needs at least 15 cells.
		HSSFCellStyle style[] = new HSSFCellStyle[15];
		for(int i = 0;i < 15; i++) {
			style[i] = sheet.getRow(1).getCell(i).getCellStyle();
		}
		for(int i=0; i< list.size();i++) {
			// col starts at -1 and each increment comes before its cell, so the first cell is
			// column 0 and style[col] stays aligned.
			int col = -1;
			// Records start at row index 2; for example, record 0 goes to row 2 and record 3 to
			// row 5.
			HSSFRow row = sheet.createRow(i+2);
			row.setHeight((short)300);//设置行的高度
			costAirPlane = list.get(i);
			// A null entry leaves its row empty, with only the height set.
			if(costAirPlane != null) {
				col++;
				ExportExcelUtil.createCell(row, col, costAirPlane.getSerialNumber(), style[col]);
				col++;
				ExportExcelUtil.createCell(row, col, DateUtil.getDate(costAirPlane.getTicketDate(),6), style[col]);
				col++;
				ExportExcelUtil.createCell(row, col, costAirPlane.getDeptName(), style[col]);
				col++;
				ExportExcelUtil.createCell(row, col, costAirPlane.getUserName(), style[col]);
				col++;
				ExportExcelUtil.createCell(row, col, costAirPlane.getCompanyName(), style[col]);
				col++;
				ExportExcelUtil.createCell(row, col, DateUtil.getDate(costAirPlane.getFlightDate(), 6), style[col]);
				col++;
				ExportExcelUtil.createCell(row, col, costAirPlane.getStartTime() + " - " + costAirPlane.getEndTime(), style[col]);
				col++;
				// A value of 0 means domestic (国内), and any other value means international (国际).
				ExportExcelUtil.createCell(row, col, costAirPlane.getIsDomestic() == 0 ? "国内" : "国际", style[col]);
				col++;
				ExportExcelUtil.createCell(row, col, costAirPlane.getStartPlace() + " - " + costAirPlane.getEndPlace(), style[col]);
				col++;
				ExportExcelUtil.createCell(row, col, costAirPlane.getAirPlaneNo(), style[col]);
				col++;
				ExportExcelUtil.createCell(row, col, StringUtil.isEmpty(costAirPlane.getDiscount()) ? "" : costAirPlane.getDiscount(), style[col]);
				col++;
				// A null amount is written as the number 0.0 and not as an empty cell.
				ExportExcelUtil.createCell(row, col, costAirPlane.getMoney()==null ? 0.0 : costAirPlane.getMoney().doubleValue(), style[col]);
				col++;
				// A value of 0 marks the ticket as returned (是), and any other value as not
				// returned (否).
				ExportExcelUtil.createCell(row, col, costAirPlane.getIsReturn() == 0 ? "是" : "否", style[col]);
				col++;
				ExportExcelUtil.createCell(row, col, costAirPlane.getReturnCost() == null ? 0.0 :costAirPlane.getReturnCost().doubleValue(), style[col]);
				col++;
				ExportExcelUtil.createCell(row, col, StringUtil.isEmpty(costAirPlane.getRemarks()) ? "" : costAirPlane.getRemarks(), style[col]);
			}
		}
		wb.removeSheetAt(0);
		//保存到流
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		wb.write(out);
		// The whole workbook is buffered in memory, so fileStream does not depend on the template
		// file or the closed output stream.
		excelStream = new ByteArrayInputStream(out.toByteArray());
		out.close();
		
		return excelStream;
	}
	
	/**
	 * Stays null until downloadList has run.
	 */
	public InputStream getFileStream() {
		return fileStream;
	}

	public void setFileStream(InputStream fileStream) {
		this.fileStream = fileStream;
	}
	
	public String getDownloadName() {
		return downloadName;
	}
	
	public void setDownloadName(String downloadName) {
		this.downloadName = downloadName;
	}
	
	public List<TBu> getBuList() {
		return buList;
	}

	public void setBuList(List<TBu> buList) {
		this.buList = buList;
	}

	public List<TDepartment> getDeptList() {
		return deptList;
	}

	public void setDeptList(List<TDepartment> deptList) {
		this.deptList = deptList;
	}

	public List<String> getCompanyList() {
		return companyList;
	}

	public void setCompanyList(List<String> companyList) {
		this.companyList = companyList;
	}

	public List<String> getVendorList() {
		return vendorList;
	}

	public void setVendorList(List<String> vendorList) {
		this.vendorList = vendorList;
	}

	public TCostAirPlane getCostAirPlane() {
		return costAirPlane;
	}

	/**
	 * Struts uses this setter to bind request parameters into the record.
	 */
	public void setCostAirPlane(TCostAirPlane costAirPlane) {
		this.costAirPlane = costAirPlane;
	}

}
