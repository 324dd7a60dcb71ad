/*
 * Lists CRM daily reports for the logged-in user. execute first builds the month choices offered
 * by the search form, then asks the injected crmService for one page of reports filtered by sales
 * name and date range, and wraps the converted rows with the total in Pages. crmService is
 * supplied through its setter and must be set before execute runs.
 */
package com.braverel.erpsupport.action;

import com.braverel.action.admin.AdminBaseAction;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.erpsupport.model.CrmDailyReport;
import com.braverel.erpsupport.model.CrmDailyTimeForSearch;
import com.braverel.erpsupport.service.ICrmService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * crm日报管理
 * <p />
 */
public class CrmAction extends AdminBaseAction {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Empty by default so an unfiltered request passes "" rather than null to the service.
	 */
	private String sales  = "";
	/**
	 * Both dates stay null when no range was chosen, and they go to the service as they are.
	 */
	private Date startDate = null;
	private Date endDate = null;
	private ICrmService crmService;
	private CrmDailyReport crmDailyReport = new CrmDailyReport();
	
	private static final Logger log = Logger.getLogger(CrmAction.class);

	@Override
	public String execute() throws Exception {
		TUser user = (TUser) session.get("loginUser");
		showSearchTime();
		// pageNo is passed as text; the result map must hold "totalcount" as an Integer and the
		// rows under "res", and a missing count fails at unboxing.
		Map<String, Object> result = crmService.getCrmReportList(user.getUid(),String.valueOf(pageNo),sales,startDate,endDate);
		int totalcount = (Integer)result.get("totalcount");
		List<Map<String, Object>> resList = (List<Map<String, Object>>) result
				.get("res");
		log.info("日报信息获取 >>> " + "ok: " + result.get("ok") + " >>> "
				+ "error: " + result.get("error") + " >>> " + "totalcount: "
				+ result.get("totalcount"));

		pages = new Pages();
		pages.setList(crmService.reportMapToClass(resList));
		pages.setPageNo(pageNo);
		pages.setCount(totalcount);
		// pageSize is whatever the inherited field holds; this action does not set it.
		pages.setPageSize(pageSize);

		return "crmReportList";
	}
	
	
	/**
	 * Builds the month choices: "全部" with null dates, the current month from its first day to
	 * today, up to five earlier months of this year, and, when fewer than five exist, months of
	 * last year counting down from December. In March (month 2) that gives all, March, February,
	 * January, then December to September, 8 entries; in June it gives all, June, then May back to
	 * January, 7 entries.
	 */
	private void showSearchTime() throws  ParseException{
		Calendar cal = Calendar.getInstance();
		int  year= cal.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so month+1 is the current month and month-i, starting at i
		// 0, is the month before it.
		int  month = cal.get(Calendar.MONTH);
		int	 day = cal.get(Calendar.DAY_OF_MONTH);
		// Months are built without zero padding, such as 3; the default lenient parse still reads
		// them.
		SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd");
		ArrayList<CrmDailyTimeForSearch> timeForSearchList = new ArrayList<CrmDailyTimeForSearch>();
		CrmDailyTimeForSearch oneTime = new CrmDailyTimeForSearch();
		oneTime.setShowTimeList("全部");
		oneTime.setStartDate(null);
		oneTime.setEndDate(null);
		timeForSearchList.add(oneTime);
		
		CrmDailyTimeForSearch oneTime1 = new CrmDailyTimeForSearch();	
		String strStartDate = String.valueOf(year)+"-"+String.valueOf(month+1) + "-01";
		// The current month ends today, not on its last day.
		String strEndDate = String.valueOf(year)+"-"+String.valueOf(month+1) + "-" +String.valueOf(day);
		oneTime1.setShowTimeList(String.valueOf(year)+"年"+String.valueOf(month+1)+"月");
		oneTime1.setStartDate(sdf.parse(strStartDate));
		oneTime1.setEndDate(sdf.parse(strEndDate));
		timeForSearchList.add(oneTime1);
		
		int num=0;
		for(int i =0;i<month;i++)
		{
			if(i<5){
				CrmDailyTimeForSearch oneTime2 = new CrmDailyTimeForSearch();
				strStartDate = String.valueOf(year)+"-"+String.valueOf(month-i) + "-01";
				cal.setTime(sdf.parse(strStartDate));
				// getActualMaximum gives the real month length, for example 29 for a leap-year
				// February, so each earlier month ends on its last day.
				num = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
				strEndDate = String.valueOf(year)+"-"+String.valueOf(month-i) + "-" +String.valueOf(num);
				oneTime2.setShowTimeList(String.valueOf(year)+"年"+String.valueOf(month-i)+"月");
				oneTime2.setStartDate(sdf.parse(strStartDate));
				oneTime2.setEndDate(sdf.parse(strEndDate));
				timeForSearchList.add(oneTime2);
			}
		}
		
		if(month<5)
		{
			for(int i =0;i<6-month;i++)
			{
				CrmDailyTimeForSearch oneTime2 = new CrmDailyTimeForSearch();
				strStartDate = String.valueOf(year-1)+"-"+String.valueOf(12-i) + "-01";
				cal.setTime(sdf.parse(strStartDate));
				num = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
				strEndDate = String.valueOf(year-1)+"-"+String.valueOf(12-i) + "-" +String.valueOf(num);
				oneTime2.setShowTimeList(String.valueOf(year-1)+"年"+String.valueOf(12-i)+"月");
				oneTime2.setStartDate(sdf.parse(strStartDate));
				oneTime2.setEndDate(sdf.parse(strEndDate));
				timeForSearchList.add(oneTime2);
			}
		}
		
		// The list reaches the view through getCrmDailyReport.
		crmDailyReport.setTimeForSearch(timeForSearchList);
	}	
	/**
	 * @return the sales
	 */
	public String getSales() {
		return sales;
	}

	/**
	 * @param sales the sales to set
	 */
	public void setSales(String sales) {
		this.sales = sales;
	}

	/**
	 * @param crmService the crmService to set
	 */
	public void setCrmService(ICrmService crmService) {
		this.crmService = crmService;
	}


	/**
	 * @return the crmDailyReport
	 */
	public CrmDailyReport getCrmDailyReport() {
		return crmDailyReport;
	}


	/**
	 * @param crmDailyReport the crmDailyReport to set
	 */
	public void setCrmDailyReport(CrmDailyReport crmDailyReport) {
		this.crmDailyReport = crmDailyReport;
	}


	/**
	 * @return the startDate
	 */
	public Date getStartDate() {
		return startDate;
	}


	/**
	 * @param startDate the startDate to set
	 */
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}


	/**
	 * @return the endDate
	 */
	public Date getEndDate() {
		return endDate;
	}


	/**
	 * @param endDate the endDate to set
	 */
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}	
}
