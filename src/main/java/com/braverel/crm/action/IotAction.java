/*
 * Serves the admin screens for IOT project records: listing with paging, the add form, detail and
 * video pages, saving and editing, handing projects to users and granting them access, and
 * exporting the list as an xls workbook. Request values are bound into fields such as iot,
 * customer and contact through their setters before an action method runs, and the getters expose
 * results to the view. The methods for save, update, allotting and access print plain text
 * replies, "success_..." or an error message, instead of returning a result name. The download
 * result streams whatever downloadIotList left in fileStream.
 */
package com.braverel.crm.action;

import com.appleframework.config.core.PropertyConfigurer;
import com.braverel.action.admin.AdminBaseAction;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.Province;
import com.braverel.crm.po.AccessType;
import com.braverel.crm.po.Contact;
import com.braverel.crm.po.CrmCity;
import com.braverel.crm.po.Customer;
import com.braverel.crm.po.Iot;
import com.braverel.crm.po.IotClassify;
import com.braverel.crm.po.ServiceLabel;
import com.braverel.crm.po.SpecialAccessName;
import com.braverel.crm.service.ICustomerService;
import com.braverel.crm.service.IIotService;
import com.braverel.crm.service.IServiceLabelService;
import com.braverel.crm.service.ISpecialAccessService;
import com.braverel.service.IUserService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.ExportExcelUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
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

/**
 * IOT项目的Action
 */
public class IotAction extends AdminBaseAction {

	private static final long serialVersionUID = 5655156521133188342L;

	@Autowired
	private IIotService iotService;
	
	@Autowired
	private IUserService userService;
	
	@Autowired
	private ISpecialAccessService specialAccessService;
	
	@Autowired
	private IServiceLabelService serviceLabelService;
	/**
	 * Holds the bound criteria or input first, then, in show and playVideo, the record loaded from
	 * the service, which the view reads.
	 */
	private Iot iot;
	private Customer customer;
	private Contact contact;
	
	//查询省份
	private List<Province> provinces;
	
	@Autowired
	private ICustomerService crmCustomerService;
	/**
	 * Only loaded in index when null, so a list bound from the request is kept as is.
	 */
	private List<CrmCity> citys;

	/**
	 * The setter lets a request bind this value, so downloadIotList recomputes it from the service
	 * before checking it.
	 */
	private boolean exportIotAccess;  //导出IOT  project权限
	private boolean allotIotAccess;   //分配 IOT  project权限
	private List<ServiceLabel> serviceLabels;	
	
	private IotClassify[] iotClassify;

	/**
	 * Needs iot bound with an id; the record is reloaded for the session user, and the returned
	 * name must match the configured result exactly as spelled.
	 */
	public String playVideo() throws Exception {
		if(iot.getId() == null){
			throw new IllegalArgumentException("Id为空");
		}
		iot =  iotService.findIotById(iot.getId(), getSessionUser());
		return "paly";
	}
	
	
	
	
	/**
	 * Set by downloadIotList and read by the download result through getFileStream; stays null
	 * when the export list is empty.
	 */
	private InputStream fileStream = null;
	private String downloadName = "iotProject.xls";
	
	public String addIndex() throws Exception{
		iotClassify = IotClassify.values();
		provinces = crmCustomerService.findAllProvince();
		return "add";
	}
	
	
	/**
	 * An empty Iot is created when no filter was bound, so findPages always gets a criteria
	 * object; pages, pageNo and pageSize come from the base action.
	 */
	public String index(){
		try{
			if(iot == null){
				iot = new Iot();
			}
			pages = iotService.findPages(iot, getSessionUser(), pageNo, pageSize);
			if(citys == null){
				citys = iotService.findCity();
			}
			
			exportIotAccess = specialAccessService.haveSpcialAccess(getSessionUser(), SpecialAccessName.EXPORT_IOT);
			allotIotAccess = specialAccessService.haveSpcialAccess(getSessionUser(), SpecialAccessName.ALLOT_IOT);
			serviceLabels = serviceLabelService.findAllServiceLabel(getSessionUser());
			iotClassify = IotClassify.values();
			return "index";
		}catch (Exception e) {
			e.printStackTrace();
			// Any failure in the listing is logged to stderr and rethrown as this generic message.
			throw new IllegalArgumentException("数据库查询异常");
		}
	}
	
	public void save() throws Exception {
		try{
			// Both calls read the same fields, so the printed message is the one that failed the
			// check.
			if(validCreate() != null){
				response.getWriter().print(validCreate());
				return;
			}
			iotService.saveIot(getSessionUser(), iot, customer, contact);
		}catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
			return ;
		}
		// The id is read from iot after saveIot, so a new record's id shows here only if saveIot
		// set it on this object.
		response.getWriter().print("success_"+iot.getId());
	}
	
	/**
	 * Returns the first failing message in this order, or null when all pass; a customer id of 0
	 * counts as no company chosen.
	 */
	public String validCreate(){
		if(customer == null || iot == null){
			return "数据验证失败，请截屏并联系管理员";
		}
		if(customer.getId() == null || customer.getId() == 0){
			return "公司不能为空";
		}
		if(StringUtil.isEmpty(iot.getProjectName())){
			return "项目名称不能为空";
		}
		return null;
	}
	

	public String show()throws IOException{
		try{
			if (iot.getId() == null) {
				throw new IllegalArgumentException("Id为空");
			}
			iot = iotService.findIotById(iot.getId(), getSessionUser());
			return "show";
		}catch (Exception e) {
			e.printStackTrace();
			throw new IllegalArgumentException("数据库查询异常,请联系管理员");
		}
	}
	

	/**
	 * Unlike save, this runs no validCreate check and needs only the id; a failure is printed
	 * without being logged.
	 */
	public void updateIot()throws Exception{
		if(iot == null || iot.getId() == null){
			response.getWriter().print("id为空！");
			return;
		}
		try{
			iotService.updateIot(getSessionUser(), iot);
		}catch (Exception e) {
			response.getWriter().print("数据库查询异常，请联系管理员");
			return;
		}
		response.getWriter().print("success_"+iot.getId());
	}

	
	/**
	 * iid is one id or a comma list; "3,7" becomes [3, 7] and "5" becomes [5].
	 */
	public void addAllot()throws Exception {
		String iid = request.getParameter("iid");
		String userName = request.getParameter("userName");
		String userId = request.getParameter("userId");
		if(iid == null || userName == null || userId == null){
			response.getWriter().print("数据异常，请联系管理员！");
			return;
		}
		List<Integer> iids = new ArrayList<Integer>();
		if(iid.contains(",")){
			String[] iidss = iid.split(",");
			for(String id : iidss){
				// Parsing runs outside the try, so a non-number or an empty piece such as in
				// "1,,2" throws out of the method instead of printing the error text.
				iids.add(Integer.parseInt(id));
			}
		}else{
			iids.add(Integer.parseInt(iid));
		}
		try{
			iotService.AllotIot(getSessionUser(), Integer.parseInt(userId), userName, iids);
		}catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("数据库查询异常，请联系管理员");
			return ;
		}
		response.getWriter().print("success_index");
	}
	
	/**
	 * Saves access first and then mails the user once with the project count, so a mail failure
	 * still leaves the access saved but prints the error text.
	 */
	public void addAccess() throws Exception{
		String iid = request.getParameter("iid");
		String userId = request.getParameter("userId");
		String accessType = request.getParameter("accessType");
		if(iid == null || userId == null || accessType == null){
			response.getWriter().print("数据异常，请联系管理员！");
			return;
		}
		List<Integer> iids = new ArrayList<Integer>();
		if(iid.contains(",")){
			String[] iidss = iid.split(",");
			for(String id : iidss){
				iids.add(Integer.parseInt(id));
			}
		}else{
			iids.add(Integer.parseInt(iid));
		}
		try{
			// accessType must equal an AccessType constant name exactly; any other value makes
			// valueOf throw and lands in the catch.
			iotService.saveIotAccess(iids, Integer.parseInt(userId),  AccessType.valueOf(accessType));
			List<String> mails = new ArrayList<String>();
			mails.add(userService.findById(Integer.valueOf(Integer.parseInt(userId))).getUserMail());
			iotService.sendMail(mails, iids.size(), getSessionUser());
		}catch (Exception e) {
			response.getWriter().print("数据库查询异常，请联系管理员");
			return;
		}
		response.getWriter().print("success_index");
	}
	
	//导出项目信息
	public String downloadIotList() throws Exception{
		exportIotAccess = specialAccessService.haveSpcialAccess(getSessionUser(), SpecialAccessName.EXPORT_IOT);
		if(exportIotAccess){
			try{
				// A page size of 100000 puts the whole filtered result on one page; the user is
				// reloaded by id instead of using the session object.
				pages = iotService.findPages(iot, userService.findUser(getSessionUser().getId()), pageNo, 100000);
				fileStream = createDownloadFile((List)pages.getList());
			}catch (Exception e) {
				e.printStackTrace();
				throw new IllegalArgumentException("数据库查询异常,请联系管理员");
			}
		}else{
			throw new IllegalArgumentException("您没有导出IOT 项目的权限，如有需要请联系管理员添加");
		}
		return "success";
	}

	/**
	 * 生成下载文件
	 * @param list
	 * @return
	 * @throws Exception 
	 */
	private InputStream createDownloadFile(List<Iot> list) throws Exception {
		InputStream excelStream = null;
		if (list != null && !list.isEmpty()) {

			String root = ServletActionContext.getServletContext().getRealPath("");
			String path = root + "/" + PropertyConfigurer.getString("template");

			FileInputStream fis = new FileInputStream(path + "/iotProject.xls");
			final HSSFWorkbook wb = new HSSFWorkbook(new POIFSFileSystem(fis));
			fis.close();
			// The data goes into this clone, and the first sheet is removed at the end, so the
			// clone is the only sheet written.
			final HSSFSheet sheet = wb.cloneSheet(0);
			
			//模板中读取样式的列数
			int RowNumber = 10;
			int col = -1;

			Iot iot = null;
			HSSFRow row = null;
			HSSFCellStyle[] style = new HSSFCellStyle[RowNumber];

			// 获得导出标题每列数据的样式
			for (int i = 0; i < RowNumber; i++) {
				// The styles must be taken from row 1 before the loop, because createRow(1)
				// replaces that row with the first data row.
				style[i] = sheet.getRow(1).getCell(i).getCellStyle();
			}
			
		    for(int i = 0; i<list.size(); i++ ) {
		    	// Starting at -1 makes the first ++col give column 0, so the nine values fill
		    	// columns 0 to 8 in header order.
		    	col = -1;
		    	// Element i goes to row i + 1, keeping row 0 for the template header; element 0
		    	// lands on row 1.
		    	row = sheet.createRow(i + 1);
		    	row.setHeight((short)300);
		    	
		    	iot = list.get(i);
		    	// A null entry leaves an empty row of the set height.
		    	if(iot != null){
		    		//项目ID:
		    		++col;
					// intValue() needs a non-null id on every exported record.
					ExportExcelUtil.createCell(row, col, iot.getId().intValue(), style[col]);
					//IOT编号:
					++col;
					ExportExcelUtil.createCell(row, col, iot.getIotId(), style[col]);
					//项目名称:
					++col;
					ExportExcelUtil.createCell(row, col, iot.getProjectName(), style[col]);
					//城市:
					++col;
					ExportExcelUtil.createCell(row, col, iot.getArea(), style[col]);
					//项目类别:
					++col;
					ExportExcelUtil.createCell(row, col, iot.getClassify(), style[col]);
					//项目状态:
					++col;
					ExportExcelUtil.createCell(row, col, iot.getState(), style[col]);
					//公司:
					++col;
					ExportExcelUtil.createCell(row, col, iot.getCustomerName(), style[col]);
					//重要联系人:
					++col;
					ExportExcelUtil.createCell(row, col, iot.getMainConInfo(), style[col]);
					//跟单人:
					++col;
					ExportExcelUtil.createCell(row, col, iot.getFollowUser(), style[col]);
					
		    	}
		    	
		    }
			// After this the clone is at index 0 and is the only sheet left.
			wb.removeSheetAt(0);

			ByteArrayOutputStream out = new ByteArrayOutputStream();
			wb.write(out);
			// The whole file is held in memory, and the returned stream reads from that byte
			// array.
			excelStream = new ByteArrayInputStream(out.toByteArray());
			out.close();
		}
		return excelStream;
	}
	
	/**
	 * Gives the view the parent name of the CRMIOT approval type.
	 */
	public String getParent(){
		return FlowApprovalConstants.AppType.CRMIOT.getParentName();
	}
	/*************************************************************set and get *******************************************************************/

	public IIotService getIotService() {
		return iotService;
	}

	public void setIotService(IIotService iotService) {
		this.iotService = iotService;
	}

	public Iot getIot() {
		return iot;
	}

	public void setIot(Iot iot) {
		this.iot = iot;
	}

	public IUserService getUserService() {
		return userService;
	}

	public void setUserService(IUserService userService) {
		this.userService = userService;
	}

	public List<Province> getProvinces() {
		return provinces;
	}

	public void setProvinces(List<Province> provinces) {
		this.provinces = provinces;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public Contact getContact() {
		return contact;
	}

	public void setContact(Contact contact) {
		this.contact = contact;
	}


	/**
	 * The download result reads the export through this getter.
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


	public void setCrmCustomerService(ICustomerService crmCustomerService) {
		this.crmCustomerService = crmCustomerService;
	}


	public List<CrmCity> getCitys() {
		return citys;
	}


	public void setCitys(List<CrmCity> citys) {
		this.citys = citys;
	}


	public boolean isExportIotAccess() {
		return exportIotAccess;
	}


	public void setExportIotAccess(boolean exportIotAccess) {
		this.exportIotAccess = exportIotAccess;
	}



	public void setSpecialAccessService(ISpecialAccessService specialAccessService) {
		this.specialAccessService = specialAccessService;
	}


	public boolean isAllotIotAccess() {
		return allotIotAccess;
	}


	public void setAllotIotAccess(boolean allotIotAccess) {
		this.allotIotAccess = allotIotAccess;
	}


	public List<ServiceLabel> getServiceLabels() {
		return serviceLabels;
	}


	public void setServiceLabels(List<ServiceLabel> serviceLabels) {
		this.serviceLabels = serviceLabels;
	}


	public void setServiceLabelService(IServiceLabelService serviceLabelService) {
		this.serviceLabelService = serviceLabelService;
	}


	/**
	 * Filled with every IotClassify value by addIndex and index for their views.
	 */
	public IotClassify[] getIotClassify() {
		return iotClassify;
	}


	public void setIotClassify(IotClassify[] iotClassify) {
		this.iotClassify = iotClassify;
	}




}
