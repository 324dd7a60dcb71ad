/*
 * Stores approval comments, notifies a handler chosen by the comment's parent type, and
 * soft-deletes comments. getDao hands commentDao to GenericServiceImpl, so the inherited get and
 * update calls used by deleteById operate on comments.
 */
package com.braverel.approval.service.impl;

import com.braverel.approval.dao.CommentDao;
import com.braverel.approval.dao.GenericDao;
import com.braverel.approval.handler.CommentHandleFactory;
import com.braverel.approval.handler.CommentHandler;
import com.braverel.approval.po.Comment;
import com.braverel.approval.service.CommentService;

import java.util.Date;
import java.util.List;

public class CommentServiceImpl extends GenericServiceImpl implements
		CommentService {
	
	private CommentDao commentDao;

	public void setCommentDao(CommentDao commentDao) {
		this.commentDao = commentDao;
	}

	@Override
	protected GenericDao getDao() {
		return commentDao;
	}

	@Override
	public List<Comment> getList(String parent, Integer parentId) {
		return commentDao.getList(parent, parentId);
	}

	@Override
	public Comment add(Comment comment, List<String> mails) {
		// The saved result replaces the argument, so the handler and the caller both receive the
		// stored comment.
		comment = commentDao.save(comment);
		// When no handler is registered for the parent, the comment is only saved and no one is
		// notified.
		CommentHandler handle = CommentHandleFactory.get(comment.getParent());
		if(handle != null){
			handle.handle(comment, mails);
		}
		return comment;
	}

	@Override
	public void deleteById(Integer id) {
		// The delete keeps the row: it sets status "0", stamps updateTime and writes the comment
		// back through update.
		Comment comment = (Comment) this.get(id);
		comment.setStatus("0");
		comment.setUpdateTime(new Date());
		this.update(comment);
	}
}
