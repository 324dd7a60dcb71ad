/*
 * Handles attachment uploads and removals for the mobile approval pages. Each upload goes through
 * upload(), which saves the file under the file root with a random name and builds an Attachment
 * owned by the session user. addToSession keeps that attachment in a session list for later use,
 * while add saves it through AttachmentService at once; both report it as a "##"-joined string.
 * delFromSession drops a pending entry by its stored path, and delete removes a saved record only
 * for its uploader; both write 2 on success and 0 on failure.
 */
package com.braverel.weixin.action;

import com.braverel.approval.service.AttachmentService;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;
import com.braverel.payment.po.Constants;
import com.braverel.share.util.DateUtil;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;
import com.braverel.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class AttachmentForMobileAction extends WeixinApprovalBaseAction {

	private static final long serialVersionUID = -4232324218242952284L;

	private File file;
	
	private String fileName;
	
	private String attachPath;
	
	private String parent;
	
	private Integer parentId;
	
	private Integer id;
	
	private String key;
	
	private TUser uploadUser;
	
	private String uploadmsg;
	
	@Autowired
	private AttachmentService attachmentService;
	
	/**
	 * Session key prefix; a non-null key parameter is appended, e.g. key "7" gives
	 * "attachment_moblie7", so separate forms keep separate pending lists.
	 */
	public static final String ATTACH_SESSION = "attachment_moblie";

	/**
	 * The attachment is only kept in the session, not passed to AttachmentService; the encoded
	 * string goes into uploadmsg for the result view, and any failure maps to the "error" result.
	 */
	public String addToSession() throws Exception {
		try {
			Attachment attachment = upload();
			
			saveToSession(attachment);
			
			uploadmsg = encodeAttach(attachment);
		} catch (Exception e) {
			e.printStackTrace();
			return "error";
		}
		return SUCCESS;
	}
	
	public void add() throws Exception {
		try {
			response.setContentType("text/html;charset=UTF-8");
			
			Attachment attachment = upload();
			attachment = attachmentService.add(attachment);
			
			response.getWriter().write(encodeAttach(attachment));
		} catch (Exception e) {
			e.printStackTrace();
			// On failure the client gets 0 instead of the encoded string, so it can tell the two
			// apart.
			response.getWriter().print(0);
		}
	}
	
	@SuppressWarnings("unchecked")
	public void delFromSession() throws Exception{
		try {
			response.setContentType("text/html;charset=UTF-8");
			
			List<Attachment> list = null;
			
			String attachKey = ATTACH_SESSION;
			if(key != null)
				attachKey += key;
			
			if(session.get(attachKey) != null)
				list = (List<Attachment>) session.get(attachKey);
			
			if(list == null)
				return ;
			
			// Matching is by the stored name that upload() put into path; the list is changed in
			// place, so the session entry needs no second put.
			for(int i  = 0; i < list.size(); i++)
				if(list.get(i) != null && !StringUtil.isEmpty(list.get(i).getPath()) 
						&& list.get(i).getPath().equals(attachPath))
					list.remove(i);
			
			// 2 is written even when no entry matched attachPath.
			response.getWriter().print(2);
		} catch (Exception e) {
			response.getWriter().print(0);
		}
	}
	
	public void delete() throws Exception {
		try {
			// 只能删除当前登录用户自己上传的附件
			Attachment attachment = attachmentService.get(id);
			// Only the logged-in user who uploaded the record may delete it; a missing record or
			// no session user also yields 0.
			if (attachment == null || getSessionUser() == null || !getSessionUser().getId().equals(attachment.getUploadUserId())) {
				response.getWriter().print(0);
				return;
			}
			attachmentService.deleteById(id);
			
			response.getWriter().print(2);
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print(0);
		}
	}

	private Attachment upload() throws Exception {
		try {
			// 上传人取当前登录用户，不取请求参数
			uploadUser = getSessionUser();
			if(file == null || StringUtil.isEmpty(fileName) || uploadUser == null || uploadUser.getId() == null)
				throw new NullPointerException("上传文件为空！");
			
			// The extension keeps its dot, e.g. "report.pdf" becomes "payment_<random>.pdf"; a
			// name with no dot makes substring throw, which the callers report as failure.
			String saveName=new StringBuilder("payment_").append(CommonUtil.getRandomNumber())
			.append(fileName.substring(fileName.lastIndexOf("."))).toString();
			
			Attachment attachment = new Attachment();
			attachment.setFileName(fileName);
			attachment.setPath(saveName);
			attachment.setParent(parent);
			attachment.setParentId(parentId);
			attachment.setUploadUserId(uploadUser.getId());
			attachment.setUploadUser(uploadUser);
			attachment.setType("O");
			attachment.setCreateTime(new Date());
			
			// The file is written only after all checks pass; a write failure propagates, so
			// nothing is saved or added to the session.
			FileUtil.saveFile(file, Constants.getFileRootDir() + "/" + saveName);
			
			return attachment;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	@SuppressWarnings("unchecked")
	private void saveToSession(Attachment attachment) {
		List<Attachment> list = null;
		String attachKey = ATTACH_SESSION;
		if(key != null)
			attachKey += key;
		
		if(session.get(attachKey) != null)
			list = (List<Attachment>) session.get(attachKey);
		
		if(list == null)
			list = new ArrayList<Attachment>();
		
		list.add(attachment);
		
		session.put(attachKey, list);
	}
	
	/**
	 * Format is path##id##uploaderName##createTime, with the time rendered by DateUtil style 12;
	 * the uploader must be set, as upload() ensures.
	 */
	private String encodeAttach(Attachment attachment) {
		return attachment.getPath() + "##" + attachment.getId()
			+ "##" + attachment.getUploadUser().getName() + "##" + DateUtil.getDate(attachment.getCreateTime(), 12);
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

	/**
	 * Keeps only the part after the last backslash, e.g. "C:\docs\a.doc" becomes "a.doc"; null or
	 * empty names are stored as given.
	 */
	public void setFileName(String fileName) {
		if(!StringUtil.isEmpty(fileName)) {
			if(fileName.contains("\\"))
				this.fileName = fileName.substring(fileName.lastIndexOf("\\") + 1);
			else
				this.fileName = fileName;
		}else
			this.fileName = fileName;
	}
	
	public String getAttachPath() {
		return attachPath;
	}

	public void setAttachPath(String attachPath) {
		this.attachPath = attachPath;
	}

	public String getParent() {
		return parent;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public TUser getUploadUser() {
		return uploadUser;
	}

	public void setUploadUser(TUser uploadUser) {
		this.uploadUser = uploadUser;
	}

	public String getUploadmsg() {
		return uploadmsg;
	}

	public void setUploadmsg(String uploadmsg) {
		this.uploadmsg = uploadmsg;
	}
	
}
