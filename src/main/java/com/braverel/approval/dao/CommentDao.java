package com.braverel.approval.dao;

import com.braverel.approval.po.Comment;

import java.util.List;

/**
 * 对单据批注处理的接口
 *
 */
public interface CommentDao extends GenericDao {

	/**
	 * 获得批注集合
	 * @param parent 批注所属单据对象
	 * @param parentId 批注所属单据ID
	 * @return
	 */
	public List<Comment> getList(String parent,Integer parentId);
	
}
