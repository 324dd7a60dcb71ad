/*
 * Looks up comments matching the fields set on an example Comment.
 */
package com.braverel.payment.service;

import com.braverel.approval.po.Comment;

import java.util.List;

/**
 * 备注
 */
public interface ICommentService {
	
	List<Comment> findList(Comment comment);

}
