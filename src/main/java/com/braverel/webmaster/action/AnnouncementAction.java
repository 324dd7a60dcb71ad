/*
 * Admin action for announcements, with request values bound into ann, file and fileName through
 * the setters before a method runs. index and list return the view names "index" and "list".
 * createOrUpdate and delete write plain-text replies straight to the response: "success", "error"
 * or a Chinese error message. Saving passes the announcement together with the attached file and
 * its name to the service, and chooses add or update by whether ann carries an id.
 */
package com.braverel.webmaster.action;

import com.braverel.action.admin.AdminBaseAction;
import com.braverel.share.util.StringUtil;
import com.braverel.webmaster.model.po.Announcement;
import com.braverel.webmaster.service.intf.IAnnouncementService;

import java.io.File;
import java.io.IOException;

public class AnnouncementAction extends AdminBaseAction {
	
	private static final long serialVersionUID = 3118349310477199092L;
	
	/**
	 * Service set by setter injection; every method except the setters dereferences it.
	 */
	private IAnnouncementService annService;
	
	private Announcement ann;

	private File file;
	
	private String fileName; 
	
	/**
	 * 跳转到公告发布页面
	 */
	public String index() throws Exception {
		// When an id is sent, the bound ann is replaced by the stored record so the form opens
		// filled in; both branches return "index".
		if(ann !=null && ann.getId() != null){//编辑
			this.ann = annService.findById(ann.getId());
			return "index";
		}else{//新建
			return "index";
		}
	}
	
	/**
	 * 公告发布
	 * @throws Exception 
	 */
	public void createOrUpdate() throws Exception {
		// The UTF-8 content type must be set before getWriter() is first called, or the Chinese
		// replies are not encoded as UTF-8.
		response.setContentType("text/html;charset=UTF-8");
		if (ann == null) {
			response.getWriter().print("数据不完整");
			return;
		}
		// Checks run in order; only the first missing field is reported, and nothing is saved.
		if (StringUtil.isEmpty(ann.getLanguage())) {
			response.getWriter().print("语言为空");
			return;
		}
		if (StringUtil.isEmpty(ann.getReleaseTime())) {
			response.getWriter().print("发布时间为空");
			return;
		}
		if (StringUtil.isEmpty(ann.getSubject())) {
			response.getWriter().print("主题为空");
			return;
		}
		try {
			// A null id means a new announcement.
			if (ann.getId() == null){
				annService.add(ann, file,fileName);
			}else {
				annService.update(ann, file,fileName);
			}
			
			response.getWriter().print("success");
		} catch (Exception e) {
			e.printStackTrace();
			// Any service exception gets the same reply, and the stack trace goes to standard
			// error.
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
		}
	}
	
	public String list() throws Exception {
		// pages, pageNo and pageSize are inherited fields that the view reads after this runs.
		this.pages = annService.findPages(pageNo, pageSize);
		return "list";
	}
	
	public void delete() throws IOException {
		if (ann == null || ann.getId() == null) {
			response.getWriter().print("error");
			return;
		}
		try {
			annService.delete(ann.getId());
			response.getWriter().print("success");
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("error");
		}
	}
	
	
	/******************************************  Getter Setter   Begin ***************************************************/

	public void setAnnService(IAnnouncementService annService) {
		this.annService = annService;
	}


	public Announcement getAnn() {
		return ann;
	}


	public void setAnn(Announcement ann) {
		this.ann = ann;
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

	/******************************************  Getter Setter   End   ***************************************************/
	
}
