/*
 * Service for customer reconciliation inquiry records that passes each call to ConsultativeDao and
 * absorbs runtime exceptions. A failure is printed and then turned into a neutral result: nothing
 * for add, null for the two list queries, and false for updateApproval.
 */
package com.braverel.service.impl;

import com.braverel.db.dao.ConsultativeDao;
import com.braverel.db.po.Consultative;
import com.braverel.service.IConsultativeService;

import java.util.ArrayList;
import java.util.List;

public class ConsultativeServiceImpl implements IConsultativeService {

	private ConsultativeDao consultativeDao;
	/**
	 * 添加客户对账咨询记录
	 */
	@Override
	public void add(Consultative c){
		List<Consultative> list = new ArrayList<Consultative>();
		// The single record is wrapped in a list so the DAO's batch saveOrUpdateAll can store it.
		list.add(c);
		try {
			consultativeDao.saveOrUpdateAll(list);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据条件查询咨询记录列表
	 */
	@Override
	public List<Consultative> findConsultativeList(Consultative cons,int page,int rp){
		try {
			// page and rp go to the DAO unchanged; a null return means the query failed, not that
			// it found no rows.
			return consultativeDao.findConsultativeList(cons, page, rp);
		} catch (RuntimeException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 根据条件查询咨询历史记录列表
	 */
	@Override
	public List<Consultative> findConsultativeHistoryList(Consultative cons,int page,int rp){
		try {
			return consultativeDao.findConsultativeHistoryList(cons, page, rp);
		} catch (RuntimeException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 更新咨询单的批处理状态
	 */
	@Override
	public boolean updateApproval(Consultative cons) {
		// flag stays false when the DAO throws, so the caller cannot tell a failure apart from a
		// false result.
		boolean flag = false;
		try {
			flag = consultativeDao.updateApproval(cons);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return flag;
	}

	public ConsultativeDao getConsultativeDao() {
		return consultativeDao;
	}

	public void setConsultativeDao(ConsultativeDao consultativeDao) {
		this.consultativeDao = consultativeDao;
	}

}
