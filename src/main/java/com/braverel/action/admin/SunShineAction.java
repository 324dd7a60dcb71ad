/*
 * Handles the admin screens for 阳光工程 records: listing, creating, editing, adding remarks and
 * showing one record. Request parameters are bound into the fields. index and detail return a view
 * name, while the other handlers write a plain-text reply to the response: "success" or an error
 * message. Each write goes through sunShineService and is followed by sendMail with the session
 * user. Both edit paths reload the stored record, check checkAbledUpdate against it, copy the
 * posted values onto that loaded copy and save it.
 */
package com.braverel.action.admin;

import org.springframework.web.util.HtmlUtils;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.TSerialType;
import com.braverel.db.po.TSunShine;
import com.braverel.db.po.TSunShineReUser;
import com.braverel.db.po.TSunShineRemark;
import com.braverel.db.po.TSunShineType;
import com.braverel.db.po.TUser;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.service.ISerialService;
import com.braverel.service.ISunShineService;
import com.braverel.share.util.StringUtil;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 阳光工程Action
 */
public class SunShineAction extends AdminBaseAction {

    /**
     * Injected by Spring through the annotation, while mailUtil has no annotation and is set only
     * through setMailUtil.
     */
    @Autowired
    private ISerialService serialService;
    @Autowired
    private ISunShineService sunShineService;
    // 阳光工程
    private TSunShine sunShine;
    /**
     * Category list for the view, reloaded by index and detail.
     */
    private List<TSunShineType> sunShineTypes;
    // 邮件发送工具类
    private MailUtils mailUtil;
    /**
     * Record id posted to addRemark and detail; create and update read the id from sunShine
     * instead.
     */
    private Integer id;
    // 是否有编辑阳光工程的权限
    private boolean abledUpdate;
    // 工作结果
    private String remark;

    public String index() throws Exception {
        sunShineTypes = sunShineService.findSunShineTypes();
        // An empty record serves as the filter when no search fields were posted, so findPages is
        // never given a null filter.
        if (sunShine == null) sunShine = new TSunShine();

        // pages, pageNo and pageSize come from the base class, and the session user is passed
        // along with the filter.
        pages = sunShineService.findPages(sunShine, getSessionUser(), pageNo,
                pageSize);
        return "index";
    }

    /**
     * Replies with text, not a view: "success", the message of an IllegalSqlParameterException, or
     * a generic database error.
     */
    public void create() throws Exception {
        if (sunShine == null) {
            response.getWriter().print("数据验证失败，请截屏并联系管理员");
            return;
        }
        try {
            // A fresh serial number is taken before the insert, from the sunshine serial type with
            // a yyyyMMdd pattern.
            sunShine.setSerialNo(serialService.saveAndfindSerial(
                    TSerialType.SUNSHINE.getType(), "yyyyMMdd", 2));
            sunShine.setCreateUserId(getSessionUser().getId());
            sunShine.setCreateUserName(getSessionUser().getName());

            // One Date instance is used for both times, so a new record starts with addTime equal
            // to updateTime.
            Date date = new Date();
            sunShine.setAddTime(date);
            sunShine.setUpdateTime(date);
            sunShine.setIsDelete(0);
            // Mail is sent only after create returns; if sendMail throws, the record is already
            // saved but the reply is the generic database error.
            sunShineService.create(sunShine);
            // 发送邮件
            sunShineService.sendMail(mailUtil, 1, sunShine, null, getSessionUser());
            response.getWriter().print("success");
        } catch (IllegalSqlParameterException e) {
            e.printStackTrace();
            response.getWriter().print(e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
        }
    }

    /**
     * Requires sunShine.id. The posted object only supplies values; the loaded record is what gets
     * checked and saved, so fields that updateSunShine does not copy keep their stored values.
     */
    public void update() throws Exception {
        if (sunShine == null || sunShine.getId() == null) {
            response.getWriter().print("数据验证失败，请截屏并联系管理员");
            return;
        }
        try {
            TSunShine oldSunShine = sunShineService.getSunShine(sunShine
                    .getId(), null);
            // Permission is judged on the stored record's creator and handlers, not on anything in
            // the posted object.
            if (checkAbledUpdate(getSessionUser(), oldSunShine)) {
                updateSunShine(oldSunShine, sunShine);
                sunShineService.update(oldSunShine);
                // 发送邮件
                sunShineService.sendMail(mailUtil, 2, oldSunShine, null, getSessionUser());
                response.getWriter().print("success");
            } else
                response.getWriter().print("没有修改权限");
        } catch (IllegalSqlParameterException e) {
            e.printStackTrace();
            response.getWriter().print(e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
        }
    }

    // 赋新值
    private void updateSunShine(TSunShine oldSunShine, TSunShine newSunShine) {
        // Copies eleven form fields. Title, content, serial number, creator, addTime and isDelete
        // stay as stored, and each copied value is passed on as posted, null included.
        oldSunShine.setGiftsManner(newSunShine.getGiftsManner());
        oldSunShine.setName(newSunShine.getName());
        oldSunShine.setOccurDate(newSunShine.getOccurDate());
        oldSunShine.setOccurPlace(newSunShine.getOccurPlace());
        oldSunShine.setOtherSideDept(newSunShine.getOtherSideDept());
        oldSunShine.setOtherSideName(newSunShine.getOtherSideName());
        oldSunShine.setOtherSidePerson(newSunShine.getOtherSidePerson());
        oldSunShine.setParticipants(newSunShine.getParticipants());
        oldSunShine.setReUserReportID(newSunShine.getReUserReportID());
        oldSunShine.setTypeCode(newSunShine.getTypeCode());
        oldSunShine.setValue(newSunShine.getValue());
        Date date = new Date();
        oldSunShine.setUpdateTime(date);
    }

    // 编辑 标题和内容
    public void updateTitleAndContent() throws Exception {
        // Same checks and replies as update, but only title, content and updateTime change, saved
        // through updateTitleAndContent, and the mail code is the same 2 that update passes.
        if (sunShine == null || sunShine.getId() == null) {
            response.getWriter().print("数据验证失败，请截屏并联系管理员");
            return;
        }
        try {
            TSunShine oldSunShine = sunShineService.getSunShine(sunShine
                    .getId(), null);
            if (checkAbledUpdate(getSessionUser(), oldSunShine)) {
                oldSunShine.setTitle(sunShine.getTitle());
                oldSunShine.setContent(sunShine.getContent());
                oldSunShine.setUpdateTime(new Date());
                sunShineService.updateTitleAndContent(oldSunShine);
                // 发送邮件
                sunShineService.sendMail(mailUtil, 2, oldSunShine, null, getSessionUser());
                response.getWriter().print("success");
            } else
                response.getWriter().print("没有修改权限");
        } catch (IllegalSqlParameterException e) {
            e.printStackTrace();
            response.getWriter().print(e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
        }
    }

    /**
     * Needs both id and a non-empty remark, otherwise it replies with the validation message and
     * stores nothing.
     */
    public void addRemark() throws Exception {
        if (id == null || StringUtil.isEmpty(remark)) {
            response.getWriter().print("数据验证失败，请截屏并联系管理员");
            return;
        }
        try {
            TSunShineRemark sunRemark = new TSunShineRemark();
            sunRemark.setAddTime(new Date());
            // Escaping runs before the line-break swap so the inserted <br/> tags are not escaped
            // themselves; for example "a<b\r\nc" becomes "a&lt;b<br/>c". Only \r\n pairs are
            // replaced, so a lone \n stays. trim runs last, after a trailing \r\n has already
            // become <br/>.
            sunRemark.setRemark(HtmlUtils.htmlEscape(remark).replaceAll("\r\n", "<br/>").trim());
            sunRemark.setSunShineId(id);
            sunRemark.setUserId(getSessionUser().getId());
            sunShineService.saveSunRemark(sunRemark);
            // 发送邮件
            TSunShine sunShine = new TSunShine();
            // The mail gets a stub record holding only the id, and this local shadows the sunShine
            // field.
            sunShine.setId(id);
            sunShineService.sendMail(mailUtil, 3, sunShine, sunRemark, getSessionUser());
            response.getWriter().print("success");
        } catch (IllegalSqlParameterException e) {
            e.printStackTrace();
            response.getWriter().print(e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
        }
    }

    /**
     * id must be set. The view gets the record, the category list and abledUpdate, which is
     * computed with the same check that update and updateTitleAndContent enforce.
     */
    public String detail() throws Exception {
        sunShineTypes = sunShineService.findSunShineTypes();
        sunShine = sunShineService.getSunShine(id, null);
        abledUpdate = checkAbledUpdate(getSessionUser(), sunShine);
        return "detail";
    }

    // 检查能否有权限更新阳光工程
    public boolean checkAbledUpdate(TUser user, TSunShine sun) {
        // Returns false when the user or the record is null. The creator is matched first, then
        // any user in getSunShineReUsers; a null user id matches neither. Example: user 7 on a
        // record created by 3 with handlers [5, 7] passes at the second step.
        if (user != null && sun != null) {
            Integer userId = user.getId();
            // 第一步 检查是否是阳光工程的创建者
            if (userId != null && sun.getCreateUserId() != null
                    && userId.equals(sun.getCreateUserId()))
                return true;
            // 第二步 检查是否是随后处理人员
            if (sun.getSunShineReUsers() != null) {
                Iterator<TSunShineReUser> iterator = sun.getSunShineReUsers()
                        .iterator();
                while (iterator.hasNext()) {
                    TSunShineReUser reUser = iterator.next();
                    if (userId != null && userId.equals(reUser.getUserId()))
                        return true;
                }
            }
        }
        return false;
    }

    public TSunShine getSunShine() {
        return sunShine;
    }

    public void setSunShine(TSunShine sunShine) {
        this.sunShine = sunShine;
    }

    public List<TSunShineType> getSunShineTypes() {
        return sunShineTypes;
    }

    public void setSunShineTypes(List<TSunShineType> sunShineTypes) {
        this.sunShineTypes = sunShineTypes;
    }

    public MailUtils getMailUtil() {
        return mailUtil;
    }

    public void setMailUtil(MailUtils mailUtil) {
        this.mailUtil = mailUtil;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public boolean isAbledUpdate() {
        return abledUpdate;
    }

    public void setAbledUpdate(boolean abledUpdate) {
        this.abledUpdate = abledUpdate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
