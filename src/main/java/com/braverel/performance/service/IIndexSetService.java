/*
 * Service contract for index set records: adding, updating and deleting them on behalf of a
 * handling user, and listing them filtered by an example IndexSet, either paged into Pages or as a
 * full list.
 */
package com.braverel.performance.service;

import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.performance.po.IndexSet;

import java.util.List;

public interface IIndexSetService {
	
	void addIndexSet(TUser handlerUser, IndexSet indexSet)throws Exception;
	
	void updateIndexSet(TUser handlerUser, IndexSet indexSet)throws Exception;
	
	public Pages findPages(IndexSet indexSet, int pageNo, int pageSize)throws Exception;
	
	public List<IndexSet> findIndexSet(IndexSet indexSet)throws Exception;

	public void deleteIndexSet(TUser handlerUser, IndexSet indexSet)throws Exception;
}
