package com.braverel.approval.dao;

import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;

import java.util.List;

/**
 * Attachments are tied to a business record by an entity type name plus that record's id.
 */
public interface AttachmentDao extends GenericDao {
	/**
	 * 根据类型和业务ID获取附件，业务ID[不为空]
	 * @param entityType NAME_PIPO_type
	 * @param entityId 业务ID
	 */
	public List<Attachment> getAttachments(String entityType, Integer entityId);
	
	/**
	 * 添加附件
	 * @param attachment 附件
	 * @param loginUser 登录用户信息
	 * @param entityType
	 * @param entityId
	 * @return
	 */
	public Attachment add(Attachment attachment, TUser loginUser, String entityType, Integer entityId);
	/**
	 * 添加附件
	 * @param attachments
	 * @param loginUser 登录用户信息
	 * @param entityType
	 * @param entityId
	 */
	public void addAll(List<Attachment> attachments, TUser loginUser, String entityType, Integer entityId);
	/**
	 * 根据ID物理删除附件
	 * @param id
	 * @return
	 */
	public boolean deleteById(Integer id);
}
