package com.braverel.approval.service;

import com.braverel.approval.po.Comment;

import java.util.List;

/**
 * Service for comments on approvals, layered over the generic persistence operations.
 */
public interface CommentService extends GenericService {

	public List<Comment> getList(String parent, Integer parentId);

	/**
	 * The mail addresses are passed separately from the comment object, so they are not read off the
	 * comment itself.
	 */
	public Comment add(Comment comment,List<String> mails);

	public void deleteById(Integer id);

}
