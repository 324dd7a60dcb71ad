/*
 * Declares CRM access: loginCrm returns a map, getCrmReportList takes a token, paging strings and
 * a date range, and reportMapToClass turns report maps into CrmDailyReport objects.
 */
package com.braverel.erpsupport.service;

import com.braverel.erpsupport.model.CrmDailyReport;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface ICrmService {

	public Map<String, Object> loginCrm(String uid, String pwd);
	
	public Map<String, Object> getCrmReportList(String token, String page, String size, Date startDate, Date endDate);
	
	public List<CrmDailyReport> reportMapToClass(List<Map<String, Object>> reportList);
}
