package com.braverel.approval.handler;

import com.braverel.approval.po.Comment;

import java.util.List;

/**
 * Called for a comment on the records listed in idList; implementations are obtained from
 * CommentHandleFactory.
 */
public abstract interface CommentHandler {
	public void handle(Comment comment, List<String> idList);
}
