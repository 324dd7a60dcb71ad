/*
 * Shows and exports customs tax detail rows for a date range. index counts the rows between
 * startDate and endDate and fetches one page of them only when the count is positive. When neither
 * date is given, it falls back to CommonUtil's first and last day of the month. export loads every
 * row in the range and fills the CustomsTax.xls template through the service. It then streams the
 * workbook as a download, after updateDownloadName has adjusted the file name for the browser and
 * reset the response.
 */
package com.braverel.action.admin;

import com.appleframework.config.core.PropertyConfigurer;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TCustomsApplyDetail;
import com.braverel.db.po.TCustomsOrder;
import com.braverel.db.po.TUser;
import com.braverel.service.ICustomsDataStatisticsService;
import com.braverel.util.CommonUtil;
import com.braverel.util.ExportExcelUtil;
import com.braverel.util.ImportExcelUtil;

import java.net.URLEncoder;
import java.util.Date;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.struts2.ServletActionContext;
import org.springframework.beans.factory.annotation.Autowired;

public class CustomsDataStatisticsAction extends AdminBaseAction{

	private static final long serialVersionUID = -2655196269275813161L;
	
	@Autowired
	private ICustomsDataStatisticsService customsDataStatisticsService;
	
	private String tag;// 一级目录

	private TUser user;
	// 查询日期范围
	private Date startDate;
	private Date endDate;
	private String role;
	private Integer roleId;
	private List<TCustomsApplyDetail> customsApplyDetails;
	private List<TCustomsOrder> customsOrderlist;
	//模板所在路径
	private String whichPath;
	/**
	 * Fallback file name, which export replaces with a name built from the date range.
	 */
	private String downloadName = "Customs.xls";
	

	public String index()throws Exception{
		tag = getTX();
		this.pages = new Pages();
		// The default range applies only when both dates are missing. If just one date is given,
		// it is passed through and the other stays null.
		if(startDate == null && endDate == null){
			startDate = CommonUtil.getFirstDayForMonth();
			endDate = CommonUtil.getLastDayForMonth();
		}
		Long count = customsDataStatisticsService.findTaxesDetailCount(startDate, endDate);
		// On a zero count the list query is skipped, so pages has no list, but count and pageNo
		// are still set.
		if(count > 0){
			pages.setList(customsDataStatisticsService.findTaxesDetailList(startDate, endDate, this.pageNo, this.pageSize));
		}
		pages.setCount(count.intValue());
		pages.setPageNo(this.pageNo);
		return "taxes";
	}
	
	public String export()throws Exception{
		if (startDate != null && endDate != null) {
			// For the export query, a page number and page size of -1 replace the paging values
			// that index uses.
			customsApplyDetails = customsDataStatisticsService.findTaxesDetailList(startDate, endDate, -1, -1);
			if (customsApplyDetails != null && !customsApplyDetails.isEmpty()) {
				// The template folder comes from the template property and is resolved under the
				// web application's real root path.
				whichPath = ServletActionContext.getServletContext().getRealPath("")
						+ "/" + PropertyConfigurer.getString("template");
				HSSFWorkbook wb = ImportExcelUtil.getWorkbook((whichPath
						+ "/CustomsTax.xls"));
				customsDataStatisticsService.createwb(customsApplyDetails, wb);
				String fileName = "报关税额" + CommonUtil.getDateString(startDate) + "_"
						+ CommonUtil.getDateString(endDate) + ".xls";
				downloadName = updateDownloadName(fileName);
				ExportExcelUtil.downloadExcel(wb, downloadName);
			}
		}
		
		// Returning null makes Struts run no result, because the workbook has already been written
		// to the response.
		return null;
	}
	
	public String updateDownloadName(String downloadName) {
		try {
			// The name is URL-encoded as UTF-8 only when MSIE appears after the first character of
			// the upper-cased User-Agent; other browsers get the raw name. If the header is
			// missing, the exception is caught, the name is returned unchanged and the response is
			// not reset.
			String user_agent = request.getHeader("User-Agent").toUpperCase();
			if (user_agent.indexOf("MSIE") > 0) {
				// 如果为IE
				downloadName = URLEncoder.encode(downloadName, "UTF-8");
			}
			// Clears any buffered output and headers before the Excel download is written.
			response.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return downloadName;
	}
	
	
	public String getDownloadName() {
		return downloadName;
	}

	public void setDownloadName(String downloadName) {
		this.downloadName = downloadName;
	}

	public String getWhichPath() {
		return whichPath;
	}

	public void setWhichPath(String whichPath) {
		this.whichPath = whichPath;
	}
	
	public List<TCustomsApplyDetail> getCustomsApplyDetails() {
		return customsApplyDetails;
	}

	public void setCustomsApplyDetails(
			List<TCustomsApplyDetail> customsApplyDetails) {
		this.customsApplyDetails = customsApplyDetails;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public Integer getRoleId() {
		return roleId;
	}

	public void setRoleId(Integer roleId) {
		this.roleId = roleId;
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

	public TUser getUser() {
		return user;
	}

	public void setUser(TUser user) {
		this.user = user;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public List<TCustomsOrder> getCustomsOrderlist() {
		return customsOrderlist;
	}


	public void setCustomsOrderlist(List<TCustomsOrder> customsOrderlist) {
		this.customsOrderlist = customsOrderlist;
	}

	public String getTX(){
		return "TX";
	}

}
