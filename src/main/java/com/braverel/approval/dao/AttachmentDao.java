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
	 * @param parent NAME_PIPO_type
	 * @param parentId 业务ID
	 */
	public List<Attachment> getAttachments(String parent, Integer parentId);
	
	/**
	 * 添加附件
	 * @param attach 附件
	 * @param user 登录用户信息
	 * @param parent
	 * @param parentId
	 * @return
	 */
	public Attachment add(Attachment attach, TUser user, String parent, Integer parentId);
	/**
	 * 添加附件
	 * @param attachs
	 * @param user 登录用户信息
	 * @param parent
	 * @param parentId
	 */
	public void addAll(List<Attachment> attachs, TUser user, String parent, Integer parentId);
	/**
	 * 根据ID物理删除附件
	 * @param id
	 * @return
	 */
	public boolean deleteById(Integer id);
}
