/*
 * Handles attachment records on top of the generic service base class. getDao supplies
 * attachmentDao to that base class, and the inherited get and update methods work through it.
 * Status "N" marks a live attachment and "D" a soft-deleted one. updateFileType switches the type
 * code between "M" and "O".
 */
package com.braverel.approval.service.impl;

import com.braverel.approval.dao.AttachmentDao;
import com.braverel.approval.dao.GenericDao;
import com.braverel.approval.service.AttachmentService;
import com.braverel.payment.po.Attachment;

import java.util.Date;
import java.util.List;

public class AttachmentServiceImpl extends GenericServiceImpl implements AttachmentService {
	
	private AttachmentDao attachmentDao;
	
	
	public void setAttachmentDao(AttachmentDao attachmentDao) {
		this.attachmentDao = attachmentDao;
	}

	@Override
	public Attachment add(Attachment attachment) {
		Date date  = new Date();
		attachment.setCreateTime(date);
		attachment.setUpdateTime(date);
		// New attachments always start with status N, whatever the caller set.
		attachment.setStatus("N");
		return attachmentDao.save(attachment);
	}
	@Override
	protected GenericDao getDao() {
		return attachmentDao;
	}

	@Override
	public void deleteById(Integer id) {
		Attachment attachment = (Attachment) this.get(id);
		// This is a soft delete: the record stays, with status D and a fresh update time.
		attachment.setStatus("D");
		attachment.setUpdateTime(new Date());
		this.update(attachment);
	}

	@Override
	public void updateFileType(Integer id) {
		Attachment attachment = (Attachment) this.get(id);
		// Any type other than "M" becomes "M", so the switch only alternates cleanly when the type
		// already holds one of the two codes.
		if (attachment.getType().equals("M")) {
			attachment.setType("O");
		} else {
			attachment.setType("M");
		}
		attachment.setUpdateTime(new Date());
		this.update(attachment);
	}
	
	@Override
	public List<Attachment> findAttachment(String property, Integer id) {
		return attachmentDao.getAttachments(property, id);
	}
	

}
