package com.braverel.approval.handler;

import com.braverel.approval.po.Comment;

import java.util.List;

/**
 * Called for a comment, with the mail addresses to notify; implementations are obtained from
 * CommentHandleFactory.
 */
public abstract interface CommentHandler {
	public void handle(Comment comment, List<String> mails);
}
