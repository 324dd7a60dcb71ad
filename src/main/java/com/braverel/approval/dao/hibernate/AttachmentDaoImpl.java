/*
 * Keeps attachments that hang off a parent record, named by a parent string and an id, through the
 * Hibernate base class. add fills in ownership, timestamps and status "N" before merging.
 * getAttachments returns only status "N" rows, so deleteById hides an attachment by switching its
 * status to "D" and leaves the row in place.
 */
package com.braverel.approval.dao.hibernate;

import com.braverel.approval.dao.AttachmentDao;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;

import java.util.Date;
import java.util.List;

public class AttachmentDaoImpl extends GenericDaoImpl implements
		AttachmentDao {

	@Override
	public Class<Attachment> getDomainClass() {
		return Attachment.class;
	}

	@Override
	public List<Attachment> getAttachments(String parent, Integer parentId) {
		// The uploader is fetch-joined so it loads with each attachment. Rows sort by type, then
		// newest first within a type.
		String hql = "from Attachment a left join fetch a.uploadUser where a.parentId=:parentId and a.parent=:parent and a.status=:status order by a.type asc,a.createTime desc";
		return this.getHibernateTemplate().findByNamedParam(hql,
				new String[]{"parentId","parent","status"},
				new Object[]{parentId,parent,"N"});
	}

	/**
	 * user must not be null, because its id is read. The method returns the merged copy from save,
	 * not the object passed in.
	 */
	public Attachment add(Attachment attach, TUser user,String parent,Integer parentId) {
		Date date = new Date();
		attach.setCreateTime(date);
		attach.setUpdateTime(date);

		attach.setParent(parent);
		attach.setParentId(parentId);
		attach.setUploadUser(user);
		attach.setUploadUserId(user.getId());
		attach.setStatus("N");
		return save(attach);
	}

	@Override
	public void addAll(List<Attachment> attachs, TUser user,String parent,Integer parentId) {

		// A null list does nothing. Each attachment gets the same user and parent.
		if (attachs != null) {

			for (Attachment attach : attachs) {
				add(attach, user,parent,parentId);
			}
		}
	}

	@Override
	public boolean deleteById(Integer id) {

		Attachment attach = this.load(id);
		attach.setStatus("D");
		attach.setUpdateTime(new Date());
		this.update(attach);
		
		return true;
	}
}
