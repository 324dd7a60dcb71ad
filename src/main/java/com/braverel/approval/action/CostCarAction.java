/*
 * Serves the car-expense record screens: `add` and `detail` load one record, `create` and `delete`
 * change one, `index` lists a page of them, and `downloadList` exports that page as a spreadsheet.
 * The shared `costCar` field is filled from the request and used as the record, the id or the list
 * filter. Where a stored record is loaded, it replaces that field. `create` and `delete` write a
 * bare "success" or "error" string to the response instead of returning a view name.
 * `downloadList` builds a workbook from a template file and leaves it in `fileStream`, under the
 * name in `downloadName`, for the framework's result to read.
 */
package com.braverel.approval.action;

import com.appleframework.config.core.PropertyConfigurer;
import com.braverel.approval.po.TCostCar;
import com.braverel.approval.service.ICostCarService;
import com.braverel.db.po.TBu;
import com.braverel.db.po.TDepartment;
import com.braverel.db.po.TSerialType;
import com.braverel.service.IDepartmentService;
import com.braverel.service.IMasterService;
import com.braverel.service.ISerialService;
import com.braverel.share.util.DateUtil;
import com.braverel.util.ExportExcelUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.struts2.ServletActionContext;
import org.springframework.beans.factory.annotation.Autowired;

public class CostCarAction extends ApprovalBaseAction {

	private static final long serialVersionUID = 3515393343884344312L;

	@Autowired
	private ICostCarService costCarService;
	@Autowired
	private IMasterService masterService;
	@Autowired
	private IDepartmentService departmentService;
	@Autowired
	private ISerialService serialService;
	private List<TBu> buList;
	private List<TDepartment> deptList;
	private List<String> companyList;
	/**
	 * Filled from request parameters, then often replaced by the stored record that matches its
	 * id.
	 */
	private TCostCar costCar;
	/**
	 * Stays null until `downloadList` fills it with the finished workbook bytes.
	 */
	private InputStream fileStream= null;
	private String downloadName = "costCarList.xls";
	
	/**
	 * With an id, the bound object is swapped for the stored record so the form opens filled in;
	 * without one, the form opens blank. Either way, the three lookup lists are reloaded on every
	 * call.
	 */
	public String add()throws Exception{
		if(costCar != null&&costCar.getId()!=null){
			costCar = costCarService.findCostCar(costCar);
		}
		buList = masterService.findBu();
		deptList = departmentService.findByBuIsNotNull();
		companyList = masterService.findListByLedger(null,"TCentralized",null);
		
		return "add";
	}
	
	/**
	 * Writes "error" when nothing was bound, or when any step throws. Otherwise it writes
	 * "success" after an update (id present) or an insert (no id).
	 */
	public void create()throws Exception{
		if(costCar == null){
			response.getWriter().print("error");
			return ;
		}
		try {
			// The serial number, creation time, delete flag and creator are copied from the stored
			// record. This way the update keeps the stored values rather than whatever the request
			// carried for those fields.
			if(costCar.getId()!= null){
				TCostCar oldcostCar = costCarService.findCostCar(costCar);
				costCar.setSerialNumber(oldcostCar.getSerialNumber());
				costCar.setCreateTime(oldcostCar.getCreateTime());
				costCar.setIsDelete(oldcostCar.getIsDelete());
				costCar.setCreateUserId(oldcostCar.getCreateUserId());
				costCar.setCreateUserName(oldcostCar.getCreateUserName());
				costCarService.updateCostCar(costCar, getSessionUser());
				response.getWriter().print("success");
				return;
			}
			// Only new records get a serial number: "AC" followed by the string the serial service
			// returns for the COST_CAR type.
			costCar.setSerialNumber("AC"+serialService.saveAndfindSerial(TSerialType.COST_CAR.getType(), "yyyyMM", 3));
			costCarService.saveCostCar(costCar,getSessionUser());
			response.getWriter().print("success");
			return;
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("error");
			return ;
		}
	}
	
	public void delete()throws Exception{
		if(costCar == null){
			response.getWriter().print("error");
			return ;
		}
		try {
			costCarService.deleteCostCar(costCar);
			response.getWriter().print("success");
			return;
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("error");
			return ;
		}
	}
	
	/**
	 * An empty filter is created when none was bound, so `findList` always gets a non-null object
	 * here.
	 */
	public String index()throws Exception{
		if(this.costCar == null){
			costCar = new TCostCar();
		}
		buList = masterService.findBu();
		deptList = departmentService.findByBuIsNotNull();
		
		pages = costCarService.findList(costCar, getSessionUser(),this.pageNo, this.pageSize);
		
		return "index";
	}
	
	/**
	 * With no bound object, the view is rendered with `costCar` still null.
	 */
	public String detail() {
		if(this.costCar!= null){
			costCar = costCarService.findCostCar(costCar);
		}
		return "detail";
	}
	
	/**
	 * The export uses the same filter, `pageNo` and `pageSize` as `index`, so it holds only that
	 * one page of rows. Unlike `index`, the filter may be null here.
	 */
	public String downloadList()throws Exception{
		pages = costCarService.findList(costCar, getSessionUser(),this.pageNo, this.pageSize);
		fileStream = this.createDownloadFile((List<TCostCar>)pages.getList());
		return SUCCESS;
	}

	private InputStream createDownloadFile(List<TCostCar> list)throws Exception {
		 InputStream excelStream=null;
		 if(list==null){
			list = new ArrayList<TCostCar>();
		 }
		 if(list!=null){
			// The template folder is the web application's real root path plus the configured
			// "template" property.
			String templatePath = ServletActionContext.getServletContext().getRealPath("")+"/"+PropertyConfigurer.getString("template");
			FileInputStream fis = new FileInputStream(templatePath+"/"+"costCarList.xls");
			HSSFWorkbook wb = new HSSFWorkbook(new POIFSFileSystem(fis));
			fis.close();
			// The template's first sheet is cloned and filled, then removed at the end. The clone
			// keeps the template's header rows and formats.
			HSSFSheet sheet = wb.cloneSheet(0);
			TCostCar costCar = null;
			// Row 1 of the template supplies one style per output column. It must have at least 17
			// cells, matching the 17 cells written per record.
			HSSFCellStyle[] style = new HSSFCellStyle[17];
			for (int i = 0; i < style.length; i++) {
				style[i] = sheet.getRow(1).getCell(i).getCellStyle();
			}
			for (int i = 0; i < list.size(); i++) {
				// `col` starts at -1 so the first `++col` gives 0. Java evaluates arguments left
				// to right, so `style[col]` reads the column just incremented. For example, the
				// serial number goes into cell 0 with style 0.
				int col = -1;
				// Data starts below the two template rows: list element 0 goes to row 2, element 1
				// to row 3.
				HSSFRow row = sheet.createRow(i+2);
				row.setHeight((short) 300);
				costCar = list.get(i);
				// A null element leaves a blank row that still has its height set.
				if(costCar!= null){
					ExportExcelUtil.createCell(row, ++col, costCar.getSerialNumber(), style[col]);
					ExportExcelUtil.createCell(row, ++col, costCar.getDeptName(), style[col]);
					ExportExcelUtil.createCell(row, ++col, costCar.getUserName(), style[col]);// 申请人
					ExportExcelUtil.createCell(row, ++col, costCar.getCompanyName(), style[col]); 
					ExportExcelUtil.createCell(row, ++col, DateUtil.getDate(costCar.getApplicationDate(), 6), style[col]);// 申请时间
					// The usage period is written as one text cell: the start, " - ", then the
					// end.
					ExportExcelUtil.createCell(row, ++col, (DateUtil.getDate(costCar.getUseStartTime(), 9))+" - " +(DateUtil.getDate(costCar.getUseEndTime(), 9))  , style[col]);
					ExportExcelUtil.createCell(row, ++col, costCar.getPassenger(), style[col]);
					ExportExcelUtil.createCell(row, ++col, costCar.getTel(), style[col]);
					ExportExcelUtil.createCell(row, ++col, costCar.getPlace(), style[col]);
					ExportExcelUtil.createCell(row, ++col, costCar.getReason(), style[col]);
					// The kilometre fields and the sum (`getSum`) are read without a null check,
					// so they must be set. Road toll and parking fees fall back to 0.0.
					ExportExcelUtil.createCell(row, ++col, costCar.getStartKilometers().doubleValue() , style[col]);// 填报出发里程
					ExportExcelUtil.createCell(row, ++col, costCar.getEndKilometers().doubleValue() , style[col]);// 填报返回里程
					ExportExcelUtil.createCell(row, ++col, costCar.getUseKilometers().doubleValue() , style[col]);// 填报使用里程
					ExportExcelUtil.createCell(row, ++col, costCar.getRoadToll() == null ? 0.0D:costCar.getRoadToll().doubleValue() , style[col]);// 填报高速费
					ExportExcelUtil.createCell(row, ++col, costCar.getParkingFees() == null ? 0.0D:costCar.getParkingFees().doubleValue() , style[col]);// 填报停车费
					ExportExcelUtil.createCell(row, ++col, costCar.getSum().doubleValue() , style[col]);// 填报总计
					ExportExcelUtil.createCell(row, ++col, costCar.getPilot() , style[col]);// 填报司机
				}
			}
			// Removing the untouched template sheet leaves only the filled copy in the output.
			wb.removeSheetAt(0);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			wb.write(out);
			// The whole workbook is held in memory and handed back as a byte stream. Closing the
			// ByteArrayOutputStream afterwards has no effect on those bytes.
			excelStream = new ByteArrayInputStream(out.toByteArray());
			out.close();
			return excelStream;
		 }
		return excelStream;
	}

	public List<TDepartment> getDeptList() {
		return deptList;
	}

	public void setDeptList(List<TDepartment> deptList) {
		this.deptList = deptList;
	}

	public TCostCar getCostCar() {
		return costCar;
	}

	public void setCostCar(TCostCar costCar) {
		this.costCar = costCar;
	}

	public void setCostCarService(ICostCarService costCarService) {
		this.costCarService = costCarService;
	}

	public void setMasterService(IMasterService masterService) {
		this.masterService = masterService;
	}

	public void setDepartmentService(IDepartmentService departmentService) {
		this.departmentService = departmentService;
	}

	public List<TBu> getBuList() {
		return buList;
	}

	public void setBuList(List<TBu> buList) {
		this.buList = buList;
	}

	public List<String> getCompanyList() {
		return companyList;
	}

	public void setCompanyList(List<String> companyList) {
		this.companyList = companyList;
	}

	public void setSerialService(ISerialService serialService) {
		this.serialService = serialService;
	}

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

}
