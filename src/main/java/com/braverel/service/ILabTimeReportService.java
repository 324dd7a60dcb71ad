package com.braverel.service;

import com.braverel.db.model.LabTimeReportSearch;
import com.braverel.db.po.LabTimeReport;
import com.braverel.db.po.TUser;

import java.util.Date;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Service for lab time reports. create skips any report that already has an id, while update
 * inserts reports without an id and updates those that have one. Three count and list pairs exist:
 * own reports, department reports and reported (distributed) reports. Each pair must use the same
 * search. Edit, view and delete rights are checked separately, and deleteTimeReports removes every
 * report of one user on one date.
 */
public interface ILabTimeReportService {

	/**
	 * 获取时间报告的个数
	 * 
	 * @param project
	 * @return
	 * @throws Exception
	 */
	int getTimeReportListCount(LabTimeReportSearch project) throws Exception;

	/**
	 * 根据搜索条件获得时间报告列表数据
	 * 
	 * @param project
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	List<LabTimeReport> findTimeReportList(LabTimeReportSearch project,
			int pageNo, int pageSize) throws Exception;

	
	/**
	 * 获取部门时间报告的个数
	 * @param project
	 * @return
	 */
	int getTimeReportDeptListCount(LabTimeReportSearch project) throws Exception ;
	
	
	/**
	 * 获取部门时间报告的列表
	 * @param project
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	List<LabTimeReport> findTimeReportDeptList(LabTimeReportSearch project ,
							int pageNo, int pageSize) throws Exception ;
	
	/**
	 * 获取已经报的时间报告的个数
	 * 
	 * @param labTimeReportSearch
	 * @return
	 * @throws Exception
	 */
	int getTimeReportDistributeCount(LabTimeReportSearch labTimeReportSearch) throws Exception;

	
	/**
	 * 根据搜索条件获得时间报告列表数据
	 * 
	 * @param labTimeReportSearch
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	List<LabTimeReport> findTimeReportDistribute(LabTimeReportSearch labTimeReportSearch,
			int pageNo, int pageSize) throws Exception;

	/**
	 * 保存一系列给定的时间报告，如果时间报告包含id，该保存将被忽略
	 * 
	 * @param labTimeReports
	 * @param user
	 * @return
	 * @throws Exception
	 */
	List<LabTimeReport> create(List<LabTimeReport> labTimeReports, TUser user)
			throws Exception;

	/**
	 * 更新或保存一系列给定的时间报告，如果时间报告包含id，更新，不包含id,保存
	 * 
	 * @param labTimeReports
	 * @param user
	 * @return
	 * @throws Exception
	 */
	List<LabTimeReport> update(List<LabTimeReport> labTimeReports, TUser user)
			throws Exception;
	
	
	/**
	 * 更新给定的时间报告
	 * 
	 * @param project
	 * @throws Exception
	 */
	void updateTimeReport(LabTimeReport project) 
			throws Exception ;
	
	/**
	 * 删除时间报告
	 * 
	 * @param id
	 * @throws Exception
	 */
	public void delTimeReport(Integer id) throws Exception;

	/**
	 * 生成导出EXCEL的文件
	 * 
	 * @param projectList
	 * @param wb
	 * @throws Exception
	 */
	void createwb(List<LabTimeReport> projectList, HSSFWorkbook wb)
			throws Exception;

	/**
	 * 获得时间报告
	 *
	 * @param id
	 * @return
	 * @throws Exception
	 */
	LabTimeReport getTimeReport(int id) throws Exception;

	/**
	 * 获得指定用户在指定日期的时间报告
	 *
	 * @param userId
	 * @param date
	 * @return
	 * @throws Exception
	 */
	List<LabTimeReport> getTimeReports(int userId, Date date) throws Exception;
	
	
	/**
	 * 删除给定日期和用户的时间报告
	 * @param userId
	 * @param date
	 * @throws Exception
	 */
	void deleteTimeReports(int userId, Date date) throws Exception ;
	
	/**
	 * 判断登录用户是否有权限更新或删除时间报告
	 * 
	 * @param timeReport
	 * @param currentUser
	 * @return
	 * @throws Exception
	 */
	boolean haveEditRight(LabTimeReport timeReport, TUser currentUser) throws Exception;
	
	/**
	 * 判断登录用户是否有权限查看时间报告
	 * 
	 * @param timeReport
	 * @param currentUser
	 * @return
	 * @throws Exception
	 */
	boolean haveViewRight(LabTimeReport timeReport, TUser currentUser) throws Exception;

	/**
	 * 判断登录用户是否有权限删除时间报告
	 * 
	 * @param timeReport
	 * @param currentUser
	 * @return
	 * @throws Exception
	 */
	boolean haveDeleteRight(LabTimeReport timeReport, TUser currentUser) throws Exception;
}
