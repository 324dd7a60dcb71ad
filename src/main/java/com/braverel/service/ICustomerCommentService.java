package com.braverel.service;

import com.braverel.db.po.TCustomerComment;

import java.util.List;

/**
 * Contract for customer comments. findList and countList take the same filter object so that
 * paging stays consistent.
 */
public interface ICustomerCommentService {
	/**
	 * 根据公司parentId执行分页查询操作
	 * 
	 * @return
	 * @throws Exception
	 */
	List<TCustomerComment> findList(TCustomerComment comment, int pageNo, int pageSize) throws Exception;
	
	/**
	 * 根据公司parentId执行查询comment数量操作
	 * 
	 * @param comment
	 * @return
	 */
	int countList(TCustomerComment comment);
	
	/**
	 * 提交意见
	 * 
	 * @param comment
	 */
	void add(TCustomerComment comment);
	
	/**
	 * 执行删除操作
	 * 
	 * @param comment
	 */
	void delete(TCustomerComment comment);
}
