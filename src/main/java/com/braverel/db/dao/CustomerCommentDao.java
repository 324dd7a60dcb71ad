/*
 * Lists customer comments with isDelete 0, loading each comment's user in the same query. The list
 * can be narrowed to one comment id or one customer, and is read through the inherited find with
 * positional parameters.
 */
package com.braverel.db.dao;

import com.braverel.db.po.TCustomerComment;

import java.util.ArrayList;
import java.util.List;

public class CustomerCommentDao extends BaseDao {
	
	public List<TCustomerComment> findList(TCustomerComment comment, int pageNo,int pageSize) throws Exception{
		List<Object> vList = new ArrayList<Object>();
		StringBuffer sb = new StringBuffer(" from TCustomerComment t left join fetch t.user ");
		sb.append(" where t.isDelete=0  ");
		
		if(comment != null){
			// Each condition appends its ? and adds its value together, so vList stays in
			// placeholder order.
			if(comment.getId() != null){ sb.append(" and t.id=?");vList.add(comment.getId()); }
			if(comment.getCustomerId() != null){ sb.append(" and t.customerId=?"); vList.add(comment.getCustomerId());}
		}
		
		return find(sb.toString(),vList.toArray(new Object[vList.size()]));
	}

}
