/*
 * Handles the lab time report pages: plain, department and distribution listings, creating,
 * viewing, editing, updating and deleting a person's reports for one day, and spreadsheet export.
 * Each query action takes the bound search object, creating an empty one when the request supplied
 * none, stamps it with the session's loginUser and passes it to the report service with paging
 * values. Actions on one person's day identify it by the createById and reportDate on the bound
 * labTimeReport and check the matching right through the service. When the right is refused they
 * return SUCCESS with an error message that points back to the list. Result strings select the
 * view, and the two export methods write a spreadsheet straight to the response instead.
 */
package com.braverel.action.admin;

import com.braverel.core.Message;
import com.braverel.db.model.LabTimeReportSearch;
import com.braverel.db.po.LabTimeReport;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.service.ILabTimeReportService;
import com.braverel.service.IUserService;
import com.braverel.share.util.DateUtil;
import com.braverel.util.POIExcelUtil;

import java.util.LinkedHashMap;
import java.util.List;

import javax.annotation.Resource;

import org.apache.cxf.common.util.StringUtils;

public class LabTimeReportAction extends AdminBaseAction {

	private static final long serialVersionUID = 1L;

	@Resource
	private ILabTimeReportService labTimeReportService;
	@Resource
	private IUserService userService;

	/**
	 * Search criteria bound from the request. It may arrive null, so every action that uses it
	 * replaces null with an empty search first.
	 */
	private LabTimeReportSearch labTimeReportSearch;
	/**
	 * Identifies the report day through its createById and reportDate. get, edit and delete read
	 * it without a null check.
	 */
	private LabTimeReport labTimeReport;
	/**
	 * The day's report rows: the submitted entries for create and update, or the rows loaded for
	 * display by get and edit.
	 */
	private List<LabTimeReport> labTimeReports;
	/**
	 * Author of the report being viewed, edited or deleted, loaded by createById. createwbAll
	 * overwrites it with the session user.
	 */
	private TUser user;

	@Override
	public String execute() throws Exception {
		// A fresh Pages with no list or count, so the list view opens empty until find runs.
		pages = new Pages();
		return "labTimeReportList";
	}

	/**
	 * 根据条件查询时间报告
	 * 
	 * @return
	 * @throws Exception
	 */
	public String find() throws Exception {
		TUser user = (TUser) session.get("loginUser");
		labTimeReportSearch = labTimeReportSearch == null ? new LabTimeReportSearch() : labTimeReportSearch;
		labTimeReportSearch.setCurrentUser(user);
		pages = new Pages();
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		// The total is fetched first because it decides below whether paging is applied.
		pages.setCount(labTimeReportService.getTimeReportListCount(labTimeReportSearch));
		// When the total is below one page, -1, -1 is passed in place of page number and size.
		// With 7 matches and a page size of 10 that call is used; with exactly 10 matches the
		// paged call is used.
		if (pages.getCount() < pageSize) {
			pages.setList(labTimeReportService.findTimeReportList(labTimeReportSearch, -1, -1));
		} else {
			pages.setList(labTimeReportService.findTimeReportList(labTimeReportSearch, pageNo, pageSize));
		}
		return "labTimeReportList";
	}

	/**
	 * 根据条件查找时间分布
	 * 
	 * @return
	 * @throws Exception
	 */
	public String distribute() throws Exception {
		TUser user = (TUser) session.get("loginUser");
		labTimeReportSearch = labTimeReportSearch == null ? new LabTimeReportSearch() : labTimeReportSearch;
		labTimeReportSearch.setCurrentUser(user);
		// Without a search type, the distribution defaults to my_date.
		if (StringUtils.isEmpty(labTimeReportSearch.getSearchType())) {
			labTimeReportSearch.setSearchType("my_date");
		}

		pages = new Pages();
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		pages.setCount(labTimeReportService.getTimeReportDistributeCount(labTimeReportSearch));
		if (pages.getCount() < pageSize) {
			pages.setList(labTimeReportService.findTimeReportDistribute(labTimeReportSearch, -1, -1));
		} else {
			pages.setList(labTimeReportService.findTimeReportDistribute(labTimeReportSearch, pageNo, pageSize));
		}
		// my_date and my_project get their own page. Any other type, including an unknown
		// non-empty one, goes to the general distribution page.
		if ("my_date".equals(labTimeReportSearch.getSearchType()) || "my_project".equals(labTimeReportSearch.getSearchType())) {
			return "labTimeReportDistributeMy";
		} else {
			return "labTimeReportDistribute";
		}
	}

	/**
	 * 部门查找时间报告
	 * 
	 * @return
	 * @throws Exception
	 */
	public String findDept() throws Exception {
		TUser user = (TUser) session.get("loginUser");
		labTimeReportSearch = labTimeReportSearch == null ? new LabTimeReportSearch() : labTimeReportSearch;
		labTimeReportSearch.setCurrentUser(user);
		pages = new Pages();
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		pages.setCount(labTimeReportService.getTimeReportDeptListCount(labTimeReportSearch));
		// Same below-one-page rule as find, applied to the department count and list.
		if (pages.getCount() < pageSize) {
			pages.setList(labTimeReportService.findTimeReportDeptList(labTimeReportSearch, -1, -1));
		} else {
			pages.setList(labTimeReportService.findTimeReportDeptList(labTimeReportSearch, pageNo, pageSize));
		}
		return "labTimeReportDeptList";
	}

	/**
	 * 申请添加时间报告
	 */
	public String apply() throws Exception {
		TUser user = (TUser) session.get("loginUser");
		this.currentUser = userService.findUser(getSessionUser().getId());
		return "labTimeReportApply";
	}

	/**
	 * 保存申请的时间报告
	 * 
	 * @return
	 */
	public String create() {
		TUser user = (TUser) session.get("loginUser");
		try {
			// The service saves the submitted list and returns rows. The first row's author and
			// date build the redirect to that day's detail page, so an empty result throws here
			// and lands in the generic error branch.
			List<LabTimeReport> results = labTimeReportService.create(labTimeReports, user);
			message = Message.success("添加时间报告成功");
			message.setUrl("/admin/labTimeReport_get?labTimeReport.createById=" + results.get(0).getCreateById() + "&labTimeReport.reportDate="
					+ DateUtil.getDate(results.get(0).getReportDate(), 6));
		} catch (Exception e) {
			// A message starting with the overlap marker is shown with the service's own text. Any
			// other error prints its stack trace and gets a generic message. Both paths return
			// SUCCESS, so only the message tells the user the outcome.
			if (e.getMessage() != null && e.getMessage().startsWith("时间段重叠！")) {
				message = Message.error("添加时间报告失败，" + e.getMessage());
			} else {
				e.printStackTrace();
				message = Message.error("添加时间报告失败。");
			}
		}
		return SUCCESS;
	}

	/**
	 * 查看某用户、某天的时间报告
	 * 
	 * @return
	 * @throws Exception
	 */
	public String get() throws Exception {
		try {
			// The author is loaded before the rights check, so it is set even when viewing is
			// refused.
			user = userService.findUser(labTimeReport.getCreateById());
			TUser user2 = (TUser) session.get("loginUser");

			// The three right flags are stored on the report object for the detail view.
			labTimeReport.setHasViewRight(labTimeReportService.haveViewRight(labTimeReport, user2));
			labTimeReport.setHasEditRight(labTimeReportService.haveEditRight(labTimeReport, user2));
			labTimeReport.setHasDeleteRight(labTimeReportService.haveDeleteRight(labTimeReport, user2));
			if (!labTimeReportService.haveViewRight(labTimeReport, user2)) {
				message = Message.error("当前用户没有查看权限！");
				message.setUrl("/admin/labTimeReport_find");
				return SUCCESS;
			}
			// Loads every entry the author filed on that date. An empty list counts as no report
			// and sends the user back to the list.
			labTimeReports = labTimeReportService.getTimeReports(labTimeReport.getCreateById(), labTimeReport.getReportDate());
			if (labTimeReports.size() == 0) {
				message = Message.error("当前用户没有该日期的时间报告！");
				message.setUrl("/admin/labTimeReport_find");
				return SUCCESS;
			}
			return "labTimeReportDetail";
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only after an exception above: it is printed, and null is returned instead of a
		// view name.
		return null;
	}

	/**
	 * 导出所有报告
	 */
	public void createwbAll() {

		// The insertion order of this map fixes the column order of the sheet. Keys name report
		// fields and values are the column headings.
		LinkedHashMap<String, String> fieldMap = new LinkedHashMap<String, String>();
		fieldMap.put("reportDate", "报告日期");
		fieldMap.put("createByName", "报告人");
		fieldMap.put("totalTime", "报告时长（小时）");
		fieldMap.put("workContent", "报告内容");
		fieldMap.put("projectName", "所属项目");
		try {
			user = (TUser) session.get("loginUser");
			labTimeReportSearch = labTimeReportSearch == null ? new LabTimeReportSearch() : labTimeReportSearch;
			labTimeReportSearch.setCurrentUser(user);
			// -1, -1 exports every matching row, regardless of the page shown.
			List<LabTimeReport> timeReportList = labTimeReportService.findTimeReportList(labTimeReportSearch, -1, -1);
			POIExcelUtil.listToExcel(timeReportList, fieldMap, "全部时间报告", response);
		} catch (Exception e) {
			// Failures are only logged, and the method returns normally.
			log.error(e.getMessage(), e);
		}
	}

	/**
	 * 导出时间分布
	 */
	public void createwbDistribute() {

		// Column order for the distribution export. As in createwbAll, keys name report fields.
		LinkedHashMap<String, String> fieldMap = new LinkedHashMap<String, String>();
		fieldMap.put("createByName", "姓名");
		fieldMap.put("projectName", "项目");
		fieldMap.put("workContent", "工作内容");
		fieldMap.put("totalTime", "工时");

		try {
			TUser user = (TUser) session.get("loginUser");
			labTimeReportSearch = labTimeReportSearch == null ? new LabTimeReportSearch() : labTimeReportSearch;
			labTimeReportSearch.setCurrentUser(user);
			List<LabTimeReport> timeReportList = labTimeReportService.findTimeReportList(labTimeReportSearch, -1, -1);
			POIExcelUtil.listToExcel(timeReportList, fieldMap, "时间分布", response);
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e.getMessage());
		}
	}

	/**
	 * 修改某用户、某天的时间报告
	 * 
	 * @return
	 * @throws Exception
	 */
	public String edit() throws Exception {
		try {
			this.user = userService.findUser(labTimeReport.getCreateById());
			TUser user2 = (TUser) session.get("loginUser");
			// The edit right is checked against the requested report and the session user before
			// any entries are loaded.
			if (!labTimeReportService.haveEditRight(labTimeReport, user2)) {
				message = Message.error("当前用户没有修改权限！");
				message.setUrl("/admin/labTimeReport_find");
				return SUCCESS;
			}
			labTimeReports = labTimeReportService.getTimeReports(labTimeReport.getCreateById(), labTimeReport.getReportDate());
			for (LabTimeReport timeReport : labTimeReports) {
				// The form works with text times, keeping the first five characters of the time's
				// string form, so a value printing as 09:30:00 becomes 09:30. projectId is copied
				// from the linked project for the form.
				timeReport.setStartTimeStr(timeReport.getStartTime().toString().substring(0, 5));
				timeReport.setEndTimeStr(timeReport.getEndTime().toString().substring(0, 5));
				timeReport.setProjectId(timeReport.getLabProject().getProjectId());
			}
			return "labTimeReportEdit";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public String update() throws Exception {
		try {
			TUser user = (TUser) session.get("loginUser");
			// Unlike create, a failure here returns ERROR. On success the redirect is built from
			// the first returned row, as in create.
			List<LabTimeReport> results = labTimeReportService.update(labTimeReports, user);
			message = Message.success("修改时间报告成功");
			message.setUrl("/admin/labTimeReport_get?labTimeReport.createById=" + results.get(0).getCreateById() + "&labTimeReport.reportDate="
					+ DateUtil.getDate(results.get(0).getReportDate(), 6));
			return SUCCESS;
		} catch (Exception e) {
			// Same overlap-message rule as create.
			if (e.getMessage() != null && e.getMessage().startsWith("时间段重叠！")) {
				message = Message.error("修改时间报告失败，" + e.getMessage());
			} else {
				e.printStackTrace();
				message = Message.error("修改时间报告失败。");
			}
			return ERROR;
		}
	}

	/**
	 * 删除某用户、某天的时间报告
	 * 
	 * @return
	 * @throws Exception
	 */
	public String delete() throws Exception {
		try {
			user = userService.findUser(labTimeReport.getCreateById());
			TUser user2 = (TUser) session.get("loginUser");
			if (!labTimeReportService.haveDeleteRight(labTimeReport, user2)) {
				message = Message.error("当前用户没有删除权限！");
				message.setUrl("/admin/labTimeReport_find");
				return SUCCESS;
			}
			// Deletes every entry the author filed on reportDate in one service call, once the
			// right check has passed.
			labTimeReportService.deleteTimeReports(labTimeReport.getCreateById(), labTimeReport.getReportDate());
			message = Message.success("删除时间报告成功！");
			message.setUrl("/admin/labTimeReport_find");
		} catch (Exception e) {
			// The exception is only printed. SUCCESS is still returned, carrying whatever message
			// was set before the failure.
			e.printStackTrace();
		}
		return SUCCESS;
	}

	public LabTimeReportSearch getLabTimeReportSearch() {
		return labTimeReportSearch;
	}

	public void setLabTimeReportSearch(LabTimeReportSearch labTimeReportSearch) {
		this.labTimeReportSearch = labTimeReportSearch;
	}

	public LabTimeReport getLabTimeReport() {
		return labTimeReport;
	}

	public void setLabTimeReport(LabTimeReport labTimeReport) {
		this.labTimeReport = labTimeReport;
	}

	public List<LabTimeReport> getLabTimeReports() {
		return labTimeReports;
	}

	public void setLabTimeReports(List<LabTimeReport> labTimeReports) {
		this.labTimeReports = labTimeReports;
	}

	public TUser getUser() {
		return user;
	}

	public void setUser(TUser user) {
		this.user = user;
	}

}
