/*
 * Handles attachment uploads, deletions and type changes for an approval web action, answering
 * each request with plain text. The private upload step checks the file, its name and the
 * logged-in user, writes the file under a random name in the file root directory, and builds an
 * Attachment. addToSession then keeps that Attachment in a session list, while add hands it to the
 * service. Session lists are stored under ATTACH_SESSION plus an optional key, so separate lists
 * can exist side by side. Replies are "0" on failure, "2" on success for deletes and type changes,
 * or an encoded attachment string for uploads.
 */
package com.braverel.approval.action;

import com.braverel.approval.service.AttachmentService;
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

public class AttachmentAction extends ApprovalBaseAction {

	private static final long serialVersionUID = -4232324218242952284L;

	private java.io.File file;
	private String fileName;
	
	private String attachPath;
	
	private String parent;
	private Integer parentId;
	private Integer id;
	/**
	 * Suffix added to ATTACH_SESSION to choose which session list an action uses; when null, the
	 * bare constant is the session key.
	 */
	private String key; // 附件key值
	
	@Autowired
	private AttachmentService attachmentService;
	
	public static final String ATTACH_SESSION = "S_attachment";
	
	/**
	 * Keeps the upload only in the session list, not in the service; any failure replies "0".
	 */
	public void addToSession() throws Exception {
		try {
			response.setContentType("text/html;charset=UTF-8");
			Attachment attach = upload();
			saveToSession(attach);
			response.getWriter().write(encodeAttach(attach));
			
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("0");
		}
		
	}
	
	public void add() throws Exception {
		try {
			response.setContentType("text/html;charset=UTF-8");
			Attachment attach = upload();
			// The reply is built from the object the service returns, not from the one built in
			// upload.
			attach = attachmentService.add(attach);
			response.getWriter().write(encodeAttach(attach));
			
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("0");
		}
	}
	
	public void delFromSession() throws Exception {
		try {
			response.setContentType("text/html;charset=UTF-8");
			List<Attachment> attaches = null;
			String attachKey = ATTACH_SESSION;
			if (key != null) {
				attachKey += key;
			}
			if (session.get(attachKey) != null) {
				attaches =  (List<Attachment>) session.get(attachKey);
			}
			// With no list under this key, the method returns without writing any reply.
			if (attaches == null) {
				return;
			}
			
			for (int i = 0; i < attaches.size(); i++) {
				if (attaches.get(i) != null) {
					if (!StringUtil.isEmpty(attaches.get(i).getPath())) {
						// Entries are matched by their saved path, which is the random name made
						// in upload, not the user's file name.
						if (attaches.get(i).getPath().equals(attachPath)) {
							attaches.remove(i);
						}
					}
				}
			}
			response.getWriter().print("2");
		} catch (Exception e) {
			response.getWriter().print("0");
		}
	}
	
	public void delete() throws Exception {
		try {
			// 只能删除当前登录用户自己上传的附件
			Attachment attachment = attachmentService.get(id);
			// Only the uploader may delete: a missing record, no logged-in user, or a different
			// user all reply "0" and leave the record in place.
			if (attachment == null || getSessionUser() == null || !getSessionUser().getId().equals(attachment.getUploadUserId())) {
				response.getWriter().print("0");
				return;
			}
			attachmentService.deleteById(id);
			response.getWriter().print("2");
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("0");
		}
	}
	
	public void changeSessionFileType() throws Exception {
		try {
			response.setContentType("text/html;charset=UTF-8");
			List<Attachment> attaches = null;
			String attachKey = ATTACH_SESSION;
			if (key != null) {
				attachKey += key;
			}
			if (session.get(attachKey) != null) {
				attaches =  (List<Attachment>) session.get(attachKey);
				for (int i = 0; i < attaches.size(); i++) {
					if (attachPath.equals(attaches.get(i).getPath())) {
						// Toggles between "O" and "M"; any other value, including null, becomes
						// "O".
						if ("O".equals(attaches.get(i).getType())) {
							attaches.get(i).setType("M");
						} else {
							attaches.get(i).setType("O");
						}
					}
				}
			}
			response.getWriter().print("2");
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("0");
		}
	}
	
	public void changeFileType() throws Exception {
		try {
			response.setContentType("text/html;charset=UTF-8");
			// The service finds the stored attachment by id and changes its type; a missing id
			// surfaces as an exception and a "0" reply.
			attachmentService.updateFileType(id);
			response.getWriter().print("2");
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("0");
		}
	}
	
	private Attachment upload() throws Exception {
		try {
			// All three are required, since the user id and user are copied into the attachment
			// below.
			if (file == null || StringUtil.isEmpty(fileName) || getSessionUser() == null) {
				throw new NullPointerException("上传文件为空！");
			}
			// The extension comes from the last dot: "report.pdf" becomes "payment_" plus a random
			// number plus ".pdf", "a.tar.gz" keeps only ".gz", and "README" gets no extension.
			String saveName = "payment_" + CommonUtil.getRandomNumber() + (fileName.lastIndexOf(".") < 0 ? "" : fileName.substring(fileName.lastIndexOf(".")));
			
			Attachment attach = new Attachment();
			attach.setFileName(fileName);
			attach.setPath(saveName);
			attach.setParent(parent);
			attach.setParentId(parentId);
			attach.setUploadUserId(getSessionUser().getId());
			attach.setUploadUser(getSessionUser());
			attach.setType("O");
			attach.setCreateTime(new Date());
			
			// The attachment is returned only after the file is saved; errors are logged and
			// rethrown so the public callers reply "0".
			FileUtil.saveFile(file, Constants.getFileRootDir() + "/" + saveName);
			
			return attach;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	private void saveToSession(Attachment attach) {
		List<Attachment> attaches = null;
		String attachKey = ATTACH_SESSION;
		if (key != null) {
			attachKey += key;
		}
		if (session.get(attachKey) != null) {
			attaches =  (List<Attachment>) session.get(attachKey);
		}
		if (attaches == null) {
			attaches = new ArrayList<Attachment>();
		}
		attaches.add(attach);
		// The list is put back every time, so a newly created list is stored under the key.
		session.put(attachKey, attaches);
	}
	
	/**
	 * Joins path, id, uploader name and create time with "##"; the time is formatted by
	 * DateUtil.getDate using format 12.
	 */
	private String encodeAttach(Attachment attach) {
		return attach.getPath()
				+ "##" + attach.getId()
				+ "##" + attach.getUploadUser().getName()
				+ "##" + DateUtil.getDate(attach.getCreateTime(), 12);
	}
	
	public java.io.File getFile() {
		return file;
	}
	public void setFile(java.io.File file) {
		this.file = file;
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		// Keeps only the part after the last backslash, so "C:\docs\a.txt" becomes "a.txt"; names
		// without a backslash, and null or empty names, are stored unchanged.
		if (!StringUtil.isEmpty(fileName)) {
			if (fileName.contains("\\")) {
				this.fileName = fileName.substring(fileName.lastIndexOf("\\") + 1);
			} else {
				this.fileName = fileName;
			}
		} else {
			this.fileName = fileName;
		}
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

}
