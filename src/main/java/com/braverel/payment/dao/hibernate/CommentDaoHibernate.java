/*
 * Stores and reads comments attached to a parent record, which is named by a table-like string
 * plus an id, using BaseDao rather than the generic template. Only comments with status "1" are
 * listed. Adding a comment to a "T_Payment" parent also raises that payment's commentCount, and
 * removeComment lowers it.
 */
package com.braverel.payment.dao.hibernate;

import com.braverel.approval.po.Comment;
import com.braverel.db.dao.BaseDao;
import com.braverel.payment.dao.CommentDao;
import com.braverel.payment.po.Payment;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;

public class CommentDaoHibernate extends BaseDao implements CommentDao {

	@Override
	public List<Comment> getPaymentComments(final int paymentId) {
		return getComments(paymentId, "T_Payment");
	}
	
	@Override
	public List<Comment> getStockComments(final int stockId) {
		return getComments(stockId, "T_StockQuestion");
	}

	@SuppressWarnings("unchecked")
	private List<Comment> getComments(final int parentId,final String parent) {
		String hql = "from Comment where parent=:parent and parentId=:parentId and status=:status order by createTime desc";
		List<Comment> comments =
			this.getHibernateTemplate().findByNamedParam(hql,
						new String[]{"parent","parentId","status"},
						new Object[]{parent,parentId,"1"});
		return comments;
	}

	@Override
	public List<Comment> findList(Comment comment) {
		StringBuffer sb = new StringBuffer();
		HashMap<String,Object> map = new HashMap<String,Object>();
		// The fetch join loads each comment's user in the same query, and distinct keeps a comment
		// from appearing more than once in the result.
		sb.append("select distinct t from Comment t left join fetch t.user")
		  .append(" where t.status = :status");
		map.put("status", "1");
		// A null filter returns null, not a list; a null parentId or blank parent leaves that
		// condition out, so an empty Comment lists all status "1" comments.
		if(comment != null){
			if(comment.getParentId() != null){
				sb.append(" and t.parentId = :parentId");
				map.put("parentId", comment.getParentId());
			}
			if(!StringUtil.isEmpty(comment.getParent())){
				sb.append(" and t.parent = :parent");
				map.put("parent", comment.getParent());
			}
			sb.append(" order by t.updateTime desc");
			return queryList(sb, map, -1, -1);
		}
		return null;
	}
	
	@Override
	public boolean exists(Integer id) {
		return false;
	}
	
	@Override
	public Comment get(Integer id) {
		return (Comment) get(Comment.class,id);
	}

	@Override
	public void remove(Integer id) {
		
	}
	
	@Override
	public Comment saveObj(Comment obj) {
		return (Comment) merge(obj);
	}

	@Override
	public boolean addComment(Comment comment) {

		// Only payment parents keep a counter; a missing count is treated as zero, so the first
		// comment sets it to 1.
		if(!StringUtil.isEmpty(comment.getParent()) && comment.getParent().equals("T_Payment")){
			Payment payment = (Payment) get(Payment.class, comment.getParentId());
			if(payment.getCommentCount() == null){
				payment.setCommentCount(0);
			}
			payment.setCommentCount(payment.getCommentCount()+1);
			merge(payment);
		}
		super.save(comment);
		return true;
	}

	@Override
	public boolean removeComment(Comment comment) {
		// Lowers the payment's commentCount by one and merges the comment as passed in; no row is
		// deleted.
		Payment payment = (Payment) get(Payment.class, comment.getParentId());
		payment.setCommentCount(payment.getCommentCount()-1);
		merge(payment);
		merge(comment);
		return true;
	}
	
	@Override
	public boolean removeStockComment(Comment comment) {
		merge(comment);
		return true;
	}



}
