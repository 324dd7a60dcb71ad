package com.braverel.service;

import com.braverel.db.po.Consultative;

import java.util.List;

/**
 * Contract for consultations. These methods declare no checked exceptions, unlike most services in
 * this package.
 */
public interface IConsultativeService {
	// 添加
	void add(Consultative consultative);
	
	//查询咨询
	List<Consultative> findConsultativeList(Consultative consultative, int pageNo, int pageSize);
	
	//审批信息
	boolean updateApproval(Consultative consultative);
	
	//查询审批历史记录
	List<Consultative> findConsultativeHistoryList(Consultative consultative, int pageNo, int pageSize);
}
