/*
 * Shows company training videos. index lists VideoCourse records a page at a time, using the bound
 * videoCourse as the filter, and show loads one course by the id bound into videoCourse for the
 * "video" view. Query failures are printed and rethrown as IllegalArgumentException with a
 * database-query message.
 */
package com.braverel.action.admin;

import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.db.po.VideoCourse;
import com.braverel.service.IVideoCourseService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * <pre>
 * 
 *    公司培训action
 * 
 * </pre>
 */
public class CompanyTrainingAction extends AdminBaseAction {

    private static final long    serialVersionUID = 1L;

    @Autowired
    private IVideoCourseService  videoCourseService;

    private VideoCourse          videoCourse;

    protected Map<String, String> userMails       = new HashMap<String, String>(); // 人员选择弹窗人员列表

    protected List<String>       defaultUsers     = new ArrayList<String>(); // 默认选择人

    public String index() {
        try {
            // A null videoCourse is passed on to the service as the filter.
            pages = videoCourseService.findPages(videoCourse, pageNo, pageSize);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalArgumentException("数据库查询异常");
        }

        return "index";
    }

    public String show() {
        try {
            // videoCourse must be bound with an id; if it is null, the resulting exception also
            // ends in the IllegalArgumentException below.
            videoCourse = videoCourseService.findById(videoCourse.getId());
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalArgumentException("数据库查询异常");
        }
        return "video";
    }

    /**
     * Returns the parent name of the video-course application type from FlowApprovalConstants.
     */
    public String getParent() {
        return FlowApprovalConstants.AppType.VIDEOCOURSE.getParentName();
    }

    public VideoCourse getVideoCourse() {
        return videoCourse;
    }

    public void setVideoCourse(VideoCourse videoCourse) {
        this.videoCourse = videoCourse;
    }

    public void setVideoCourseService(IVideoCourseService videoCourseService) {
        this.videoCourseService = videoCourseService;
    }

    public Map<String, String> getUserMails() {
        return userMails;
    }

    public void setUserMails(Map<String, String> userMails) {
        this.userMails = userMails;
    }

    public List<String> getDefaultUsers() {
        return defaultUsers;
    }

    public void setDefaultUsers(List<String> defaultUsers) {
        this.defaultUsers = defaultUsers;
    }

}
