/*
 * Manages 8D report records: saving a report with its attachments and six child lists, closing,
 * deleting, paging, numbering, and exporting it as a Word-type download rendered from a FreeMarker
 * template. saveOrUpdate writes the parent row first and then each child list, because the
 * attachments and the children are keyed by the parent's id. The four is* checks compare the
 * user's mail with the report's creator or approver mail, and check whether a close date is set.
 * Edit, delete and close are allowed only on an open report, and download only on a closed one.
 * Collaborators arrive through setters and must be set before any method runs.
 */
package com.braverel.approval.service.impl;

import com.braverel.approval.dao.AttachmentDao;
import com.braverel.approval.dao.EightDReportDao;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.T8dReport;
import com.braverel.approval.po.T8dReportApr;
import com.braverel.approval.po.T8dReportCvp;
import com.braverel.approval.po.T8dReportDf;
import com.braverel.approval.po.T8dReportIvi;
import com.braverel.approval.po.T8dReportIvp;
import com.braverel.approval.po.T8dReportUser;
import com.braverel.approval.service.IEightDReportService;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TSerialType;
import com.braverel.db.po.TUser;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.payment.po.Attachment;
import com.braverel.service.ISerialService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;
import com.braverel.util.WebSiteDictionary;
import com.opensymphony.xwork2.ActionContext;

import freemarker.template.Configuration;
import freemarker.template.DefaultObjectWrapper;
import freemarker.template.Template;
import freemarker.template.TemplateExceptionHandler;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.ServletActionContext;

public class EightDReportServiceImpl implements IEightDReportService {
    /**
     * All three collaborators are set through the setters at the end of the class, and none is
     * null-checked before use.
     */
    private EightDReportDao eightDReportDao;
    private ISerialService serialService;
    private AttachmentDao attachmentDao;

    @Override
    public T8dReport findById(Integer id) throws Exception {
        return eightDReportDao.findById(id);
    }

    @Override
    public void close(Integer id) throws Exception {
        // Closing only asks the DAO to set the close date. Once a close date is present, isChange,
        // isClose and isDelete return false and isDownload can return true.
        eightDReportDao.updateCloseDate(id);
    }

    @Override
    public void delete(Integer id) throws Exception {
        eightDReportDao.delete(id);
    }

    @Override
    @SuppressWarnings({"deprecation", "null", "unchecked"})
    public void download(Integer id) throws Exception {
        // id为空则跳过
        if(id == null) {
            return;
        }
        //获取数据
        T8dReport main = findById(id);
        if(main == null) {
            return;
        }
        // The template is loaded from a path in the web application's servlet context, so this
        // method needs a running servlet request.
        Configuration configure = new Configuration();
        configure.setDefaultEncoding("utf-8");
        configure.setServletContextForTemplateLoading(ServletActionContext.getServletContext(), "/WEB-INF/template/admin/approval/8d/");
        configure.setObjectWrapper(new DefaultObjectWrapper());
        // IGNORE_HANDLER lets rendering go on past template errors, so a bad expression yields a
        // partial document rather than an exception.
        configure.setTemplateExceptionHandler(TemplateExceptionHandler.IGNORE_HANDLER);
        Template template = configure.getTemplate("8d_report_template.ftl");
        // Turning off result execution stops Struts from rendering its own view after this method
        // has written the response body itself.
        ActionContext.getContext().getActionInvocation().getProxy().setExecuteResult(false);
        HttpServletResponse response = ServletActionContext.getResponse();
        // Headers and content type are set before the output stream is taken, so the browser
        // receives an attachment named 8d_report.doc.
        response.setHeader("Content-Transfer-Encoding", "binary");  
        response.setHeader("Cache-Control", "must-revalidate, post-check=0, pre-check=0");
        response.setHeader("Pragma", "public");
        response.setHeader("Content-Disposition", "attachment; filename=8d_report.doc");
        response.setContentType("application/msword");
        OutputStream os = response.getOutputStream();
        Map<String, Object> dataMap = new HashMap<String, Object>();
        // Dates are formatted to strings here, and the whole report is also passed as main so the
        // template can reach fields beyond these six keys.
        dataMap.put("reportNo", main.getReportNo());
        dataMap.put("issueDate", CommonUtil.getDateString(main.getIssueDate()));
        dataMap.put("closeDate", CommonUtil.getDateString(main.getCloseDate()));
        dataMap.put("createName", main.getCreateUserName());
        dataMap.put("approvalName", main.getApprovedUserName());
        dataMap.put("title", main.getTitle());
        dataMap.put("main", main);
        // Failures while rendering or writing are printed and swallowed, so the caller returns
        // normally even if the download is cut short.
        try {
            Writer out = new BufferedWriter(new OutputStreamWriter(os, "utf-8"));
            template.process(dataMap, out);
            out.close();
            os.flush();
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void saveOrUpdate(T8dReport main, TUser user, List<Attachment> attachments) throws Exception {
        // A missing user is reported with IllegalSqlParameterException and a missing report with a
        // plain Exception; nothing is written in either case.
        if(user == null) {
            throw new IllegalSqlParameterException("用户状态异常，请重新登录");
        }
        if(main == null) {
            throw new Exception("数据异常，主数据为空");
        }
        // A new report gets the issue date, the creator's name and mail, and the not-deleted flag;
        // the creator mail later decides who may edit, delete or download.
        if(main.getId() == null) {
            main.setIssueDate(new Date());
            main.setCreateUserName(user.getName());
            main.setCreateUserEmail(user.getUserMail());
            main.setIsDelete(WebSiteDictionary.BYTE_NO);
            eightDReportDao.saveOrUpdate(main);
        } else {
            //如果数据库有这个数据
            T8dReport d8 = eightDReportDao.findSingleById(main.getId());
            if(d8 != null) {
                //只修改以下数据
                d8.setTitle(main.getTitle());
                d8.setType(main.getType());
                //2.描述问题
                d8.setW5h1A(main.getW5h1A());
                d8.setW5h1B(main.getW5h1B());
                d8.setW5h1C(main.getW5h1C());
                d8.setFvAb(main.getFvAb());
                d8.setFvC(main.getFvC());
                d8.setRtIc(main.getRtIc());
                eightDReportDao.saveOrUpdate(d8);
            } else {
                // An id that matches no stored row is treated like a new report, and main is saved
                // as given with fresh creator data.
                main.setIssueDate(new Date());
                main.setCreateUserName(user.getName());
                main.setCreateUserEmail(user.getUserMail());
                main.setIsDelete(WebSiteDictionary.BYTE_NO);
                eightDReportDao.saveOrUpdate(main);
            }
        }
        // Attachments and child lists read main.getId(), which for a new report is read after the
        // save above. The child lists are always taken from main, even when d8 was the row that
        // got updated.
        attachmentDao.addAll(attachments, user, "T_8D_Report", main.getId());
        saveOrUpdateUser(main);
        saveOrUpdateApr(main);
        saveOrUpdateCvpList(main);
        saveOrUpdateDfList(main);
        saveOrUpdateIviList(main);
        saveOrUpdateIvpList(main);
    }

    /**
     * Each child-list method follows one pattern. It skips if the report has no id or the list is
     * null or empty, calls delObj for the child class with the report id, stamps the report id on
     * every non-null element, and then saves them together. A null or empty list returns before
     * delObj is called, while a list holding only nulls calls delObj and then saves nothing.
     */
    private void saveOrUpdateUser(T8dReport main) throws Exception {
        if(main == null || main.getId() == null || main.getUserList() == null || main.getUserList().isEmpty()) {
            return;
        }
        eightDReportDao.delObj(T8dReportUser.class, main.getId());
        List<T8dReportUser> list = new ArrayList<T8dReportUser>();
        for (T8dReportUser target : main.getUserList()) {
            if(target == null) {
                continue;
            }
            target.setReportId(main.getId());
            list.add(target);
        }
        if(list == null || list.isEmpty()) {
            return;
        }
        eightDReportDao.saveOrUpdateAll(list);
    }

    /**
     * Same pattern as saveOrUpdateUser, applied to T8dReportApr rows.
     */
    private void saveOrUpdateApr(T8dReport main) throws Exception {
        if(main == null || main.getId() == null || main.getAprList() == null || main.getAprList().isEmpty()) {
            return;
        }
        eightDReportDao.delObj(T8dReportApr.class, main.getId());
        List<T8dReportApr> list = new ArrayList<T8dReportApr>();
        for (T8dReportApr target : main.getAprList()) {
            if(target == null) {
                continue;
            }
            target.setReportId(main.getId());
            list.add(target);
        }
        if(list == null || list.isEmpty()) {
            return;
        }
        eightDReportDao.saveOrUpdateAll(list);
    }

    private void saveOrUpdateCvpList(T8dReport main) throws Exception {
        if(main == null || main.getId() == null || main.getCvpList() == null || main.getCvpList().isEmpty()) {
            return;
        }
        eightDReportDao.delObj(T8dReportCvp.class, main.getId());
        List<T8dReportCvp> list = new ArrayList<T8dReportCvp>();
        for (T8dReportCvp target : main.getCvpList()) {
            if(target == null) {
                continue;
            }
            target.setReportId(main.getId());
            list.add(target);
        }
        if(list == null || list.isEmpty()) {
            return;
        }
        eightDReportDao.saveOrUpdateAll(list);
    }

    /**
     * Same pattern for T8dReportIvi rows; each child method reads only main, so their order in
     * saveOrUpdate does not matter to the results.
     */
    private void saveOrUpdateIviList(T8dReport main) throws Exception {
        if(main == null || main.getId() == null || main.getIviList() == null || main.getIviList().isEmpty()) {
            return;
        }
        eightDReportDao.delObj(T8dReportIvi.class, main.getId());
        List<T8dReportIvi> list = new ArrayList<T8dReportIvi>();
        for (T8dReportIvi target : main.getIviList()) {
            if(target == null) {
                continue;
            }
            target.setReportId(main.getId());
            list.add(target);
        }
        if(list == null || list.isEmpty()) {
            return;
        }
        eightDReportDao.saveOrUpdateAll(list);
    }

    private void saveOrUpdateIvpList(T8dReport main) throws Exception {
        if(main == null || main.getId() == null || main.getIvpList() == null || main.getIvpList().isEmpty()) {
            return;
        }
        eightDReportDao.delObj(T8dReportIvp.class, main.getId());
        List<T8dReportIvp> list = new ArrayList<T8dReportIvp>();
        for (T8dReportIvp target : main.getIvpList()) {
            if(target == null) {
                continue;
            }
            target.setReportId(main.getId());
            list.add(target);
        }
        if(list == null || list.isEmpty()) {
            return;
        }
        eightDReportDao.saveOrUpdateAll(list);
    }

    /**
     * Same pattern for T8dReportDf rows.
     */
    private void saveOrUpdateDfList(T8dReport main) throws Exception {
        if(main == null || main.getId() == null || main.getDfList() == null || main.getDfList().isEmpty()) {
            return;
        }
        eightDReportDao.delObj(T8dReportDf.class, main.getId());
        List<T8dReportDf> list = new ArrayList<T8dReportDf>();
        for (T8dReportDf target : main.getDfList()) {
            if(target == null) {
                continue;
            }
            target.setReportId(main.getId());
            list.add(target);
        }
        if(list == null || list.isEmpty()) {
            return;
        }
        eightDReportDao.saveOrUpdateAll(list);
    }

    @Override
    public String createReportNo() throws Exception {
        // The number is R, then today's date as yyyyMMdd, then the serial from serialService with
        // its first four characters dropped; for example, a six-character serial contributes its
        // last two characters.
        StringBuffer so = new StringBuffer("R");
        so.append(CommonUtil.getNowDate("yyyyMMdd"));
        so.append(serialService.saveAndfindSerial(TSerialType.D8_REPORT.getType(), "yyyy", 2).substring(4));
        return so.toString();
    }

    @Override
    public Pages findPages(T8dReport main, TUser user, int pageNo, int pageSize) throws Exception {
        Pages pages = new Pages();
        Long count = new Long(0L);
        // Super managers and administrators of the 8D module count and list without the user
        // filter, and everyone else gets the user-filtered queries; user must be non-null.
        if(user.isSuperManager() || user.isModuleAdministrator(FlowApprovalConstants.AppType.D8REPORT.getTypeCode())) {
            count = eightDReportDao.findAllCount(main);
            // The list query is skipped when the count is zero, leaving the Pages list unset.
            if(count > 0) {
                pages.setList(eightDReportDao.findAllList(main, pageNo, pageSize));
            }
        } else {
            count = eightDReportDao.findCount(main, user);
            if(count > 0) {
                pages.setList(eightDReportDao.findList(main, user, pageNo, pageSize));
            }
        }
        pages.setCount(count.intValue());
        pages.setPageNo(pageNo);
        pages.setPageSize(pageSize);
        return pages;
    }

    @Override
    public boolean isChange(T8dReport main, TUser user) {
        // Editing is allowed only while no close date is set, and only to the user whose mail
        // equals the creator mail exactly, case included; any null or empty mail yields false.
        if(main == null || StringUtil.isEmpty(main.getCreateUserEmail()) || user == null || StringUtil.isEmpty(user.getUserMail())
                || main.getCloseDate() != null) {
            return false;
        }
        if(user.getUserMail().equals(main.getCreateUserEmail())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isClose(T8dReport main, TUser user) {
        // Closing is reserved for the user matching the approver mail rather than the creator, and
        // again only while no close date is set.
        if(main == null || StringUtil.isEmpty(main.getApprovedUserEmail()) || user == null || StringUtil.isEmpty(user.getUserMail())
                || main.getCloseDate() != null) {
            return false;
        }
        if(user.getUserMail().equals(main.getApprovedUserEmail())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isDelete(T8dReport main, TUser user) {
        // Same rule as isChange: only the creator, and only while the report is open.
        if(main == null || StringUtil.isEmpty(main.getCreateUserEmail()) || user == null || StringUtil.isEmpty(user.getUserMail())
                || main.getCloseDate() != null) {
            return false;
        }
        if(user.getUserMail().equals(main.getCreateUserEmail())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isDownload(T8dReport main, TUser user) {
        // The close-date test is reversed here: download is offered to the creator only after the
        // report has been closed.
        if(main == null || StringUtil.isEmpty(main.getCreateUserEmail()) || user == null || StringUtil.isEmpty(user.getUserMail())
                || main.getCloseDate() == null) {
            return false;
        }
        if(user.getUserMail().equals(main.getCreateUserEmail())) {
            return true;
        } else {
            return false;
        }
    }

    public void setAttachmentDao(AttachmentDao attachmentDao) {
        this.attachmentDao = attachmentDao;
    }
    public void setEightDReportDao(EightDReportDao eightDReportDao) {
        this.eightDReportDao = eightDReportDao;
    }

    public void setSerialService(ISerialService serialService) {
        this.serialService = serialService;
    }

}
