/*
 * Service for lab time reports: paged and counted queries are passed to LabTimeReportDao, one
 * user's entries for a single day are created or replaced, and rights to edit, view and delete are
 * checked. A batch from the caller uses element 0 only as a header carrying the report date, while
 * elements from index 1 on are the real time entries. create and update first turn each entry's
 * start and end strings into times and hours, then run checkTimeOverlapping, which throws before
 * any entry is saved if two intervals overlap, and only then save each entry and give it a report
 * number built from its id.
 */
package com.braverel.service.impl;

import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.db.dao.LabTimeReportDao;
import com.braverel.db.dao.UserDao;
import com.braverel.db.model.LabTimeReportSearch;
import com.braverel.db.po.LabProject;
import com.braverel.db.po.LabTimeReport;
import com.braverel.db.po.TUser;
import com.braverel.service.ILabProjectService;
import com.braverel.service.ILabTimeReportService;
import com.braverel.share.util.DateUtil;

import java.rmi.ServerException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.apache.cxf.common.util.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service("labTimeReportService")
public class LabTimeReportServiceImpl implements ILabTimeReportService {

    private Logger log = LoggerFactory.getLogger(getClass());

    @Resource
    private IFlowApprovalService flowApprovalService;
    @Resource
    private LabTimeReportDao labTimeReportDao;
    @Resource
    private ILabProjectService labProjectService;
    @Resource
    private UserDao userDao;

    @Override
    public int getTimeReportListCount(LabTimeReportSearch project) throws Exception {
        return labTimeReportDao.getTimeReportListCount(project);
    }

    @Override
    public List<LabTimeReport> findTimeReportList(LabTimeReportSearch project, int pageNo, int pageSize)
            throws Exception {
        return labTimeReportDao.findTimeReportList(project, pageNo, pageSize);
    }

    @Override
    public int getTimeReportDeptListCount(LabTimeReportSearch project) throws Exception {
        return labTimeReportDao.getTimeReportDeptListCount(project);
    }

    @Override
    public List<LabTimeReport> findTimeReportDeptList(LabTimeReportSearch project, int pageNo, int pageSize)
            throws Exception {
        return labTimeReportDao.findTimeReportDeptList(project, pageNo, pageSize);
    }

    @Override
    public int getTimeReportDistributeCount(LabTimeReportSearch labTimeReportSearch) throws Exception {
        int count = 0;
        // Returns 0 when the search type is empty or not one of the four known values; my_date and
        // my_project count only by the current user's id, while charge and manage pass the whole
        // search object to the DAO.
        if (!StringUtils.isEmpty(labTimeReportSearch.getSearchType())) {
            if ("my_date".equals(labTimeReportSearch.getSearchType())|| ("my_project".equals(labTimeReportSearch.getSearchType()))) {
                count = labTimeReportDao.getTimeReportDistributeCountMy(labTimeReportSearch.getCurrentUser().getId(), labTimeReportSearch.getSearchType());
            } else if ("charge".equals(labTimeReportSearch.getSearchType()) || ("manage".equals(labTimeReportSearch.getSearchType()))) {
                count = labTimeReportDao.getTimeReportDistributeCount(labTimeReportSearch, labTimeReportSearch.getSearchType());
            }
        }
        return count;
    }

    @Override
    public List<LabTimeReport> findTimeReportDistribute(LabTimeReportSearch labTimeReportSearch, int pageNo, int
            pageSize)
            throws Exception {
        // Picks a DAO query by search type; an empty or unknown type falls through to null rather
        // than an empty list, so callers must handle null.
        if (!StringUtils.isEmpty(labTimeReportSearch.getSearchType())) {
            if ("my_date".equals(labTimeReportSearch.getSearchType())) {
                return labTimeReportDao.findTimeReportDistributeMyDate(labTimeReportSearch.getCurrentUser().getId(),
                        labTimeReportSearch.getSearchType(), pageNo, pageSize);
            } else if ("my_project".equals(labTimeReportSearch.getSearchType())) {
                return labTimeReportDao.findTimeReportDistributeMyProject(labTimeReportSearch.getCurrentUser().getId(),
                        labTimeReportSearch.getSearchType(), pageNo, pageSize);
            } else if ("charge".equals(labTimeReportSearch.getSearchType()) || ("manage".equals(labTimeReportSearch.getSearchType()))) {
                return labTimeReportDao.findTimeReportDistribute(labTimeReportSearch, pageNo, pageSize);
            }
        }
        return null;
    }

    @Override
    public LabTimeReport getTimeReport(int id) throws Exception {
        return labTimeReportDao.getTimeReport(id);
    }

    @Override
    public List<LabTimeReport> create(List<LabTimeReport> labTimeReports, TUser user) throws Exception {
        if (labTimeReports == null || user == null) {
            throw new ServerException("NULL");
        }
        Date reportDate = null;
        // Element 0 is the header whose report date is stamped on every saved entry; an empty list
        // leaves reportDate null, which is rejected below.
        if (labTimeReports.size() > 0) {
            reportDate = labTimeReports.get(0).getReportDate();
        }
        if (reportDate == null) {
            throw new ServerException("NULL");
        }
        labTimeReports.get(0).setCreateById(user.getId());

        // Starts at index 1 so the header is skipped; null entries are skipped here and in the
        // later loops.
        for (int i = 1; i < labTimeReports.size(); i++) {
            LabTimeReport timeReport = labTimeReports.get(i);
            if (timeReport != null) {
                // The first ten characters of each time string are dropped and the rest is parsed
                // by DateUtil.getDate with the constant 71.
                timeReport.setStartTime(DateUtil.getDate(timeReport.getStartTimeStr().substring(10), 71));
                timeReport.setEndTime(DateUtil.getDate(timeReport.getEndTimeStr().substring(10), 71));
                long timeDifference = timeReport.getEndTime().getTime() - timeReport.getStartTime().getTime();
                // Milliseconds become hours as a double, e.g. 09:00 to 10:30 gives 5,400,000 /
                // 1000 / 60 / 60 = 1.5.
                timeReport.setTotalTime(((double) timeDifference) / 1000 / 60 / 60);
            }
        }

        // Passing false makes the check include entries already stored for this user and date, so
        // a new entry cannot overlap an old one; it must follow the time parsing and precede any
        // save.
        checkTimeOverlapping(false, labTimeReports, user, reportDate);

        for (int i = 1; i < labTimeReports.size(); i++) {
            LabTimeReport timeReport = labTimeReports.get(i);
            if (timeReport != null) {
                // The project is loaded by id and attached, and creator, creation time, the
                // not-deleted flag and the header's report date are stamped on the entry.
                timeReport.setLabProject((LabProject) labTimeReportDao.get(LabProject.class, timeReport.getProjectId()));
                timeReport.setCreateById(user.getId());
                timeReport.setCreateByName(user.getName());
                timeReport.setCreateTime(new Date());
                timeReport.setIsDelete(false);
                timeReport.setReportDate(reportDate);

                labTimeReportDao.save(timeReport);

                // The number needs the id, which is read only after save, so the entry is written
                // twice. The id is zero-padded to five digits: id 42 gives len 3 and 00042, so the
                // number is T, today's yyyyMMdd (not the report date), then 00042; an id of six or
                // more digits makes len negative, clamped to 0, so the id is used unpadded.
                int len = 5;
                len = len - (timeReport.getTimeReportId() + "").length();
                if (len < 0) {
                    len = 0;
                }

                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                timeReport.setTimeReportNo(String.format("T%s%s", format.format
                        (new Date()), "00000".substring(0, len) + timeReport.getTimeReportId()));
                labTimeReportDao.saveOrUpdate(timeReport);
            }
        }
        return labTimeReports;
    }

    @Override
    public List<LabTimeReport> update(List<LabTimeReport> labTimeReports, TUser user) throws Exception {
        if (labTimeReports == null || user == null) {
            throw new ServerException("NULL");
        }
        Date reportDate = null;
        if (labTimeReports.size() > 0) {
            reportDate = labTimeReports.get(0).getReportDate();
        }
        if (reportDate == null) {
            throw new ServerException("NULL");
        }
        // The header's creator id is set to the user so the delete call below targets this user's
        // reports for the day.
        labTimeReports.get(0).setCreateById(user.getId());

        for (int i = 1; i < labTimeReports.size(); i++) {
            LabTimeReport timeReport = labTimeReports.get(i);
            if (timeReport != null) {
                timeReport.setStartTime(DateUtil.getDate(timeReport.getStartTimeStr().substring(10), 71));
                timeReport.setEndTime(DateUtil.getDate(timeReport.getEndTimeStr().substring(10), 71));
                long timeDifference = timeReport.getEndTime().getTime() - timeReport.getStartTime().getTime();
                timeReport.setTotalTime(((double) timeDifference) / 1000 / 60 / 60);
            }
        }

        // Stored entries for the day are deleted before the check, which then runs with true and
        // compares only the submitted entries, so the new batch replaces the whole day.
        labTimeReportDao.deleteTimeReports(labTimeReports.get(0).getCreateById(), reportDate);
        checkTimeOverlapping(true, labTimeReports, user, reportDate);
        for (int i = 1; i < labTimeReports.size(); i++) {
            LabTimeReport timeReport = labTimeReports.get(i);
            if (timeReport != null) {
                timeReport.setLabProject((LabProject) labTimeReportDao.get(LabProject.class, timeReport.getProjectId()));
                timeReport.setCreateById(user.getId());
                timeReport.setCreateByName(user.getName());
                timeReport.setCreateTime(new Date());
                timeReport.setIsDelete(false);
                timeReport.setReportDate(reportDate);

                labTimeReportDao.save(timeReport);

                int len = 5;
                len = len - (timeReport.getTimeReportId() + "").length();
                if (len < 0) {
                    len = 0;
                }

                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                timeReport.setTimeReportNo(String.format("T%s%s", format.format
                        (new Date()), "00000".substring(0, len) + timeReport.getTimeReportId()));
                labTimeReportDao.saveOrUpdate(timeReport);
            }
        }
        return labTimeReports;
    }

    @Override
    public void updateTimeReport(LabTimeReport project) throws Exception {
        labTimeReportDao.update(project);
    }

    @Override
    public void delTimeReport(Integer id) throws Exception {

    }

    @Override
    public void createwb(List<LabTimeReport> projectList, HSSFWorkbook wb) throws Exception {
    }

    /**
     * 获取当天的工时单列
     */
    @Override
    public List<LabTimeReport> getTimeReports(int userId, Date date) throws Exception {
        return labTimeReportDao.getTimeReports(userId, date);
    }

    @Override
    public void deleteTimeReports(int userId, Date date) throws Exception {
        labTimeReportDao.deleteTimeReports(userId, date);
    }

    @Override
    public boolean haveEditRight(LabTimeReport timeReport, TUser currentUser) throws Exception {
        if (timeReport != null && currentUser != null) {
            // Only the creator may edit; unlike view and delete, admin rights give no access here.
            if (timeReport.getCreateById().intValue() == currentUser.getId().intValue()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean haveViewRight(LabTimeReport timeReport, TUser currentUser) throws Exception {
        if (timeReport != null && currentUser != null) {
            // Super managers and administrators of the lab timecard module may view any report;
            // otherwise the creator may.
            if (currentUser.isSuperManager() || currentUser.isModuleAdministrator
                    (FlowApprovalConstants.AppType.LAB_TIMECARD.getTypeCode())) {
                return true;
            } else if (timeReport.getCreateById().intValue() == currentUser.getId().intValue()) {
                return true;
            }
            /**
             * 该部门的用户可以看到本部门所有人的
             */
            else {
                // The creator is loaded only in this last branch; access is granted when the
                // current user is in one fixed department and the creator's department string
                // equals it.
                TUser user = userDao.findById(timeReport.getCreateById());
                if (currentUser.getDept().equals("7201-硬蛋/技术") && user.getDept().equals(currentUser.getDept())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean haveDeleteRight(LabTimeReport timeReport, TUser currentUser) throws Exception {
        if (timeReport != null && currentUser != null) {
            // Same admin and creator rules as viewing, without the department branch.
            if (currentUser.isSuperManager() || currentUser.isModuleAdministrator
                    (FlowApprovalConstants.AppType.LAB_TIMECARD.getTypeCode())) {
                return true;
            } else if (timeReport.getCreateById().intValue() == currentUser.getId().intValue()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Collects the intervals to compare, sorts them by start time and throws an Exception with a
     * readable message if any adjacent pair overlaps; update chooses whether stored entries for
     * the user and date are included.
     */
    private void checkTimeOverlapping(Boolean update, List<LabTimeReport> labTimeReports, TUser user, Date date)
            throws Exception {
        List<LabTimeReport> list = new ArrayList<LabTimeReport>();
        List<LabTimeReport> dbList = null;
        if (!update) {
            dbList = labTimeReportDao.getTimeReports(user.getId(), date);
            list.addAll(dbList);
        }

        // Entries lacking a start or end time are left out of the check.
        for (int i = 1; i < labTimeReports.size(); i++) {
            if (labTimeReports.get(i) != null && labTimeReports.get(i).getStartTime() != null && labTimeReports.get
                    (i).getEndTime() != null) {
                list.add(labTimeReports.get(i));
            }
        }

        // Selection sort by start time: each pass finds the earliest remaining start and swaps it
        // into position i.
        for (int i = 0; i < list.size() - 1; i++) {
            int k = i;
            for (int j = i + 1; j < list.size(); j++) {
                if (list.get(j).getStartTime().before(list.get(k).getStartTime())) {
                    k = j;
                }
            }
            if (i != k) {
                LabTimeReport temp = list.get(i);
                list.set(i, list.get(k));
                list.set(k, temp);
            }
        }

        boolean timeOverlapping = false;
        // After sorting, checking neighbours is enough. 09:00-10:00 then 09:30-11:00 overlaps
        // because 10:00 is after 09:30, while 09:00-10:00 then 10:00-11:00 does not, since after
        // is strict, so touching intervals pass.
        for (int i = 0; i < list.size() - 1; i++) {
            if (list.get(i).getEndTime().after(list.get(i + 1).getStartTime())) {
                timeOverlapping = true;
                break;
            }
        }
        if (timeOverlapping) {
            StringBuffer message = new StringBuffer("时间段重叠！");
            // On create the message lists the stored intervals, using the first five characters of
            // each time's string form.
            if (!update) {
                message.append("当前已经存在时间段：");
                for (LabTimeReport labTimeReport : dbList) {
                    message.append(labTimeReport.getStartTime().toString().substring(0, 5) + "-" + labTimeReport
                            .getEndTime().toString()
                            .substring(0, 5) + "，");
                }
            }
            message.append("请修改所添加的时间段！");
            throw new Exception(message.toString());
        }
    }
}
