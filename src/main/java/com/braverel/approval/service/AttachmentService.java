package com.braverel.approval.service;

import com.braverel.payment.po.Attachment;

import java.util.List;

/**
 * Service for attachments; it also inherits the generic get, save and delete operations of
 * GenericService.
 */
public interface AttachmentService extends GenericService {

	public Attachment add(Attachment attachment);

	public void deleteById(Integer id);
	
	public void updateFileType(Integer id);

	/**
	 * Attachments are looked up by parent name together with parent id, so the same id under a
	 * different parent name refers to a different record.
	 */
	public List<Attachment> findAttachment(String property,
			Integer id);

}
