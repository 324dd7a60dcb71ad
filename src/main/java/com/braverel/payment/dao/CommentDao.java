/*
 * Remark storage for payments and stock items. It lists remarks by payment id, by stock id or by a
 * Comment example, and offers add and two removal calls that report success as a boolean.
 */
package com.braverel.payment.dao;

import com.braverel.approval.po.Comment;

import java.util.List;

public interface CommentDao extends GenericDao<Comment, Integer> {

	/**
	 * 获取该付款记录下所有备注
	 */
	@SuppressWarnings("rawtypes")
	List<Comment> getPaymentComments(int paymentId);
	
	/**
	 * 获取该库存备注下所有备注
	 * @param stockId 
	 */
	@SuppressWarnings("rawtypes")
	List<Comment> getStockComments(int stockId);

	List<Comment> findList(Comment comment);

	boolean addComment(Comment comment);

	boolean removeComment(Comment comment);

	boolean removeStockComment(Comment comment);
	
}
