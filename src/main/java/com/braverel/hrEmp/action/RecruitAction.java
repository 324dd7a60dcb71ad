/*
 * Serves recruitments and their interviews: it pages and shows recruitments, creates, reads and
 * updates interviews, pages and fills the candidate pool, and uploads interview attachments. Ajax
 * methods print plain text: "success", "success_<id>", "1"/"0" for uploads, or a message.
 * Uploading and creating interviews share state through the session. An upload made before its
 * interview exists stores "fileName" and "saveFileName", and createInterview copies them onto the
 * new interview and removes them only after a successful save.
 */
package com.braverel.hrEmp.action;

import com.braverel.action.admin.AdminBaseAction;
import com.braverel.db.po.Pages;
import com.braverel.hrEmp.po.Interview;
import com.braverel.hrEmp.po.Recruit;
import com.braverel.hrEmp.service.IRecruitService;
import com.braverel.service.IUserService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

public class RecruitAction extends AdminBaseAction {

    private static final long serialVersionUID = -3658480589546960550L;

    @Autowired
    private IUserService userService;

    @Autowired
    private IRecruitService recruitService;

    private Recruit recruit;

    private Interview interview;

    private Map<String, Object> ajaxResultMap;

    private Pages poolPage;

    private File file;
    private String fileName;

    public String index() {

        try {
            // The bound recruit, possibly null, is passed as the filter.
            pages = recruitService.findPages(recruit, pageNo, pageSize);
        } catch (Exception e) {
            e.printStackTrace();
            // Database errors are rethrown so the page request fails instead of rendering an empty
            // list.
            throw new IllegalArgumentException("数据库异常！！");
        }
        return "index";
    }

    public String show() throws Exception {
        if (recruit == null || recruit.getId() == null) {
            throw new IllegalArgumentException("Id为空, 数据异常！！");
        }
        recruit = recruitService.findById(recruit.getId());
        return "show";
    }

    public void createInterview() throws IOException {
        // An interview must name its recruit before it can be saved.
        if (interview == null || interview.getRecruitId() == null) {
            response.getWriter().print("添加失败，数据为空！");
            return;
        }

        // attach the file uploaded before the interview existed
        if (session.get("fileName") != null && session.get("saveFileName") != null) {
            interview.setFileName((String) session.get("fileName"));
            interview.setFileSaveName((String) session.get("saveFileName"));
        }

        try {
            recruitService.createInterview(getSessionUser(), interview);

        } catch (Exception e) {
            response.getWriter().print("数据库异常，请稍后再试或者联系管理员！");
            return;
        }
        // The keys are cleared only after a successful save. If the save fails they stay, so a
        // retry still attaches the uploaded file.
        session.remove("fileName");
        session.remove("saveFileName");
        // Prints the id that the save leaves on the bound interview.
        response.getWriter().print("success_" + interview.getId());
    }

    /**
     * Puts the interview found by id under "interview" in ajaxResultMap. Errors are only logged,
     * and "success" is returned in every case.
     */
    public String findInterViewById() {
        try {
            if (interview == null || interview.getId() == null) {
                response.getWriter().print("Id为空！");
                return "success";
            }
            ajaxResultMap = new HashMap<String, Object>();
            ajaxResultMap.put("interview", recruitService.findInterViewById(interview.getId()));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        return "success";
    }

    public void updateInterview() throws IOException {
        if (interview == null || interview.getId() == null) {
            response.getWriter().print("Id为空！");
            return;
        }

        try {
            recruitService.updateInterView(interview);
        } catch (Exception e) {
            response.getWriter().print("数据库异常");
            return;
        }
        response.getWriter().print("success_" + interview.getId());
    }

    public String pool() {
        try {
            // A null interview is passed as the filter, giving the unfiltered pool page.
            poolPage = recruitService.findInterview(interview, this.pageNo, this.pageSize);
            if (interview == null) {
                // An empty Interview is set afterwards, so the page's filter fields bind to an
                // object instead of null.
                interview = new Interview();
            }
            return "poolIndex";
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalArgumentException("数据库异常！！");
        }

    }

    /**
     * Requires the interview id, and prints "success" or a failure message.
     */
    public void intoPool() throws IOException {
        if (interview == null || interview.getId() == null) {
            response.getWriter().print("ID为空！");
            return;
        }

        try {
            recruitService.intoPool(interview);
        } catch (Exception e) {
            e.printStackTrace();
            response.getWriter().print("录入失败,数据库异常");
            return;
        }
        response.getWriter().print("success");
    }

    public void fileUpload() throws IOException {

        // Set before any output so the "0"/"1" reply is sent as UTF-8 HTML.
        response.setContentType("text/html;charset=UTF-8");

        try {

            if (file == null || StringUtil.isEmpty(fileName)) {
                response.getWriter().print("0");
                return;
            }

            // Keeps the extension from the last dot, e.g. "cv.pdf" becomes
            // "approval_<random>.pdf". A name without a dot makes substring(-1) throw, which is
            // caught and reported as "0".
            String saveFileName = "approval_" + CommonUtil.getRandomNumber() + fileName.substring(fileName.lastIndexOf("."));

            if (interview != null && interview.getId() != null) {
                // With a known interview the file is tied to it directly, and nothing goes into
                // the session.
                recruitService.saveOrUpdateAttachment(file, this.fileName, saveFileName, interview.getId());
            } else {

                // no interview yet: remember the file until the interview is created
                recruitService.saveOrUpdateAttachment(file, this.fileName, saveFileName, null);

                // A later upload overwrites these keys, so only the most recent file is attached
                // when the interview is created.
                session.put("fileName", this.fileName);
                session.put("saveFileName", saveFileName);
            }

            response.getWriter().print("1");
        } catch (Exception e) {
            e.printStackTrace();
            response.getWriter().print("0");
        }
    }

    public void setUserService(IUserService userService) {
        this.userService = userService;
    }

    public Recruit getRecruit() {
        return recruit;
    }

    public void setRecruit(Recruit recruit) {
        this.recruit = recruit;
    }

    /**
     * @param recruitService the recruitService to set
     */
    public void setRecruitService(IRecruitService recruitService) {
        this.recruitService = recruitService;
    }

    /**
     * @return the interview
     */
    public Interview getInterview() {
        return interview;
    }

    /**
     * @param interview the interview to set
     */
    public void setInterview(Interview interview) {
        this.interview = interview;
    }

    /**
     * @return the ajaxResultMap
     */
    public Map<String, Object> getAjaxResultMap() {
        return ajaxResultMap;
    }

    /**
     * @param ajaxResultMap the ajaxResultMap to set
     */
    public void setAjaxResultMap(Map<String, Object> ajaxResultMap) {
        this.ajaxResultMap = ajaxResultMap;
    }

    /**
     * @return the poolPage
     */
    public Pages getPoolPage() {
        return poolPage;
    }

    /**
     * @param poolPage the poolPage to set
     */
    public void setPoolPage(Pages poolPage) {
        this.poolPage = poolPage;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

}
