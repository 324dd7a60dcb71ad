/*
 * Admin action for media reports: the edit form, save, list, delete, the home-page display switch,
 * and image upload for the rich-text editor. Request values arrive through the setters.
 * reportContent is bound on its own and copied into mediaReport only after every required field
 * passes its check. Most methods reply with plain text ("success", "error" or a Chinese message).
 * uploadMediaReportFile instead writes a script that calls the editor's callback in the parent
 * window with either the image URL or an error message, and returns null so that no view is
 * rendered.
 */
package com.braverel.webmaster.action;

import com.braverel.action.admin.AdminBaseAction;
import com.braverel.share.util.StringUtil;
import com.braverel.util.FileUtil;
import com.braverel.webmaster.model.po.MediaReport;
import com.braverel.webmaster.service.intf.IMediaReportService;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.UUID;

import org.apache.struts2.ServletActionContext;

/**
 * 媒体报道
 * 
 */
public class MediaReportAction extends AdminBaseAction {

	private static final long serialVersionUID = -7636336765957159882L;

	private IMediaReportService mediaReportService;

	private MediaReport mediaReport;
	/**
	 * Report body, bound separately from mediaReport and copied into it by createOrUpdate.
	 */
	private String reportContent;

	/**
	 * Following the Struts upload convention, the upload field is filled together with its
	 * ContentType and FileName companions.
	 */
	private File upload;
	private String uploadContentType;
	private String uploadFileName;

	/**
	 * 跳转到媒体报道发布页面
	 */
	public String index() throws Exception {
		// When an id is sent, the bound object is replaced by the stored record for editing; both
		// branches return "index".
		if (mediaReport != null && mediaReport.getId() != null) {// 编辑
			this.mediaReport = this.mediaReportService.findById(mediaReport
					.getId());
			return "index";
		} else {// 新建
			return "index";
		}
	}

	/**
	 * 媒体报道发布
	 * 
	 * @throws Exception
	 */
	public void createOrUpdate() throws Exception {
		// Checks run in order, and only the first missing value is reported.
		if (mediaReport == null) {
			response.getWriter().print("数据不完整");
			return;
		}
		if (StringUtil.isEmpty(mediaReport.getLanguage())) {
			response.getWriter().print("语言为空");
			return;
		}
		if (StringUtil.isEmpty(mediaReport.getReportTime())) {
			response.getWriter().print("发表时间为空");
			return;
		}
		if (StringUtil.isEmpty(mediaReport.getReportClass())) {
			response.getWriter().print("报道分类为空");
			return;
		}
		if (StringUtil.isEmpty(mediaReport.getReportSubject())) {
			response.getWriter().print("报道主题为空");
			return;
		}
		if (StringUtil.isEmpty(mediaReport.getReportSource())) {
			response.getWriter().print("报道来源为空");
			return;
		}
		if (StringUtil.isEmpty(reportContent)) {
			response.getWriter().print("报道内容为空");
			return;
		}
		// The content is copied only after every check has passed, so a rejected request never
		// changes mediaReport's content.
		this.mediaReport.setReportContent(reportContent);

		try {

			// A null id adds a new report; otherwise the report with that id is updated.
			if (mediaReport.getId() == null) {
				mediaReportService.addMediaReport(mediaReport);
			} else {
				mediaReportService.updateMediaReport(mediaReport);
			}
			response.getWriter().print("success");
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
		}
	}

	public String list() throws Exception {
		this.pages = this.mediaReportService.findPages(pageNo, pageSize);
		return "list";
	}

	public void delete() throws IOException {
		if (mediaReport == null || mediaReport.getId() == null) {
			response.getWriter().print("error");
			return;
		}
		try {
			this.mediaReportService.delete(mediaReport.getId());
			response.getWriter().print("success");
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("error");
		}
	}

	/**
	 * 修改是否在首页显示媒体报道
	 * 
	 * @throws Exception
	 */
	public void updateIsBraverelReport() throws Exception {
		// All three values are required. A null isBraverelReport cannot be compared to 1 below.
		if (mediaReport == null || mediaReport.getId() == null
				|| mediaReport.getIsBraverelReport() == null) {
			response.getWriter().print("数据不完整");
			return;
		}

		// 显示在首页的媒体报道
		if (mediaReport.getIsBraverelReport() == 1) {
			// Turning the display on is refused once 5 reports are already shown: with 4 shown the
			// request goes through and makes 5, with 5 shown it is refused. Any value other than 1
			// skips the count.
			if (mediaReportService.countIndexBraverelReport() >= 5) {
				response.getWriter().print("显示在首页不能超过5个");
				return;
			}
		}

		try {
			// The id and the new flag are sent to the service together; the reply is "success" or
			// the database error message.
			mediaReportService.updateIsBraverelReport(mediaReport.getId(),
					mediaReport.getIsBraverelReport());
			response.getWriter().print("success");
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
		}
	}

	/**
	 * 媒体报道上传图片
	 * 
	 * @return
	 * @throws Exception
	 */
	public String uploadMediaReportFile() throws Exception {
		// The content type is set before the writer is obtained so that the Chinese script text is
		// encoded as UTF-8.
		ServletActionContext.getResponse().setContentType("text/html;charset=UTF-8");
		PrintWriter out = ServletActionContext.getResponse().getWriter();
		// The editor sends its callback number as this parameter, and every reply script passes it
		// back.
		String callback = ServletActionContext.getRequest().getParameter(
				"CKEditorFuncNum");
		// 回调编号只允许数字，防止脚本注入
		callback = callback == null ? "" : callback.replaceAll("[^0-9]", "");
		// The extension comes from the MIME type the client reported: jpeg and pjpeg give .jpg,
		// png and x-png give .png, and gif and bmp keep their own names.
		String type = "";

		if (uploadContentType.equals("image/pjpeg")
				|| uploadContentType.equals("image/jpeg")) {
			type = ".jpg";
		} else if (uploadContentType.equals("image/png")
				|| uploadContentType.equals("image/x-png")) {
			type = ".png";
		} else if (uploadContentType.equals("image/gif")) {
			type = ".gif";
		} else if (uploadContentType.equals("image/bmp")) {
			type = ".bmp";
		} else {
			// Any other type gets an error script with an empty URL, and nothing is stored.
			out.println("<script type=\"text/javascript\">");
			out.println("window.parent.CKEDITOR.tools.callFunction(" + callback
					+ ",''," + "'文件格式不正确（必须为.jpg/.gif/.bmp/.png文件）');");
			out.println("</script>");
			return null;
		}

		/**
		 * 1M --> 1024X1024 B 1KB = 1024B 100k = 1024X100 B 600k = 1024X600 B
		 */
		if (upload.length() > 1024 * 600) {
			// The limit is 1024*600 = 614,400 bytes; a file of exactly 614,400 bytes passes, and
			// one of 614,401 is refused.
			out.println("<script type=\"text/javascript\">");
			out.println("window.parent.CKEDITOR.tools.callFunction(" + callback
					+ ",''," + "'文件大小不得大于600k');");
			out.println("</script>");
			return null;
		}

		// The stored name is a random UUID plus the chosen extension, so separate uploads do not
		// share a name.
		String filename = UUID.randomUUID().toString();
		filename = filename + type;

		// 上传资源服务器
		FileUtil.sshSftp("resource_media", upload, filename);

		// On success the callback gets the image URL under the resource_media folder and an empty
		// message.
		out.println("<script type=\"text/javascript\">");
		out.println("window.parent.CKEDITOR.tools.callFunction(" + callback
				+ ",'http://resource.shop.example/resource_media/" + filename + "','')");
		out.println("</script>");
		return null;
	}

	/**************************** Getter Setter Begin ******************************************/
	public IMediaReportService getMediaReportService() {
		return mediaReportService;
	}

	public void setMediaReportService(IMediaReportService mediaReportService) {
		this.mediaReportService = mediaReportService;
	}

	public MediaReport getMediaReport() {
		return mediaReport;
	}

	public void setMediaReport(MediaReport mediaReport) {
		this.mediaReport = mediaReport;
	}

	public String getReportContent() {
		return reportContent;
	}

	public void setReportContent(String reportContent) {
		this.reportContent = reportContent;
	}

	public File getUpload() {
		return upload;
	}

	public void setUpload(File upload) {
		this.upload = upload;
	}

	public String getUploadContentType() {
		return uploadContentType;
	}

	public void setUploadContentType(String uploadContentType) {
		this.uploadContentType = uploadContentType;
	}

	public String getUploadFileName() {
		return uploadFileName;
	}

	public void setUploadFileName(String uploadFileName) {
		this.uploadFileName = uploadFileName;
	}
	/**************************** Getter Setter End ******************************************/

}
