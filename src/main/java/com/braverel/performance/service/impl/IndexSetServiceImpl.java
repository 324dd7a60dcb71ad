/*
 * Records index settings through IndexSetDao, which has to be injected with setIndexSetDao before
 * any method runs. addIndexSet stamps audit fields and saves the record. updateIndexSet and
 * deleteIndexSet load the stored copy by id and change it in place. findPages runs a count query
 * before it fetches a page.
 */
package com.braverel.performance.service.impl;

import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.performance.dao.IndexSetDao;
import com.braverel.performance.po.IndexSet;
import com.braverel.performance.service.IIndexSetService;
import com.braverel.share.util.StringUtil;

import java.util.Date;
import java.util.List;

public class IndexSetServiceImpl implements IIndexSetService {

	private IndexSetDao indexSetDao;

	@Override
	public void addIndexSet(TUser handlerUser, IndexSet indexSet) throws Exception {
		// When both a user name and a user id are present, the record is tied to that user alone,
		// so role and all three department levels are cleared before saving.
		if(!StringUtil.isEmpty(indexSet.getUserName()) && indexSet.getUserId() != null){
			indexSet.setRole(null);
			indexSet.setFirstDep(null);
			indexSet.setSecondDep(null);
			indexSet.setThirdDep(null);
		}
		indexSet.setCreateTime(new Date());
		indexSet.setCreateUserName(handlerUser.getName());
		// 0 marks the record as live; deleteIndexSet later flips this to 1 instead of removing the
		// row.
		indexSet.setIsDelete(0);
		indexSetDao.save(indexSet);
	}

	public void setIndexSetDao(IndexSetDao indexSetDao) {
		this.indexSetDao = indexSetDao;
	}

	@Override
	public void updateIndexSet(TUser handlerUser, IndexSet indexSet) throws Exception {
		// Only index name, type and check way are copied onto the stored record; every other
		// stored field keeps its value.
		if(handlerUser != null && indexSet.getId() != null ){
			IndexSet newIndexSet = indexSetDao.findById(IndexSet.class,indexSet.getId());
			newIndexSet.setIndexName(indexSet.getIndexName());
			newIndexSet.setIndexType(indexSet.getIndexType());
			newIndexSet.setCheckWay(indexSet.getCheckWay());
			indexSetDao.update(newIndexSet);
		} else {
			throw new IllegalSqlParameterException("数据异常");
		}
	}

	@Override
	public Pages findPages(IndexSet indexSet, int pageNo, int pageSize)
			throws Exception {
		Pages pages = new Pages();
		Integer count = null;
		count = indexSetDao.findCount(indexSet);
		// The list query runs only when the count is positive, so an empty result leaves the list
		// as Pages sets it by default.
		if (count > 0) {
			pages.setList(indexSetDao.findList(indexSet, pageNo, pageSize));
		}
		pages.setCount(count);
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}

	@Override
	public List<IndexSet> findIndexSet(IndexSet indexSet) throws Exception {
		return indexSetDao.findIndexSet(indexSet);
	}

	@Override
	public void deleteIndexSet(TUser handlerUser, IndexSet indexSet)
			throws Exception {
		if(handlerUser != null && indexSet.getId() != null ){
			IndexSet newIndexSet = indexSetDao.findById(IndexSet.class,indexSet.getId());
			newIndexSet.setIsDelete(1);
			indexSetDao.update(newIndexSet);
		} else {
			throw new IllegalSqlParameterException("数据异常");
		}
		
	}

}
