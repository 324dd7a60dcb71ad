/*
 * Service contract for consultations: add one, list current or history entries by a filter with
 * page and rp arguments, and update approval.
 */
package com.braverel.service;

import com.braverel.db.po.Consultative;

import java.util.List;

public interface IConsultativeService {
	// 添加
	void add(Consultative c);
	
	//查询咨询
	List<Consultative> findConsultativeList(Consultative cons, int page, int rp);
	
	//审批信息
	boolean updateApproval(Consultative cons);
	
	//查询审批历史记录
	List<Consultative> findConsultativeHistoryList(Consultative cons, int page, int rp);
}
