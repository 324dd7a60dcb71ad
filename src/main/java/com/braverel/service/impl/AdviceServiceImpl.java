/*
 * Stores a new advice entry through the DAO after stamping it with the current time and an initial
 * status of 0.
 */
package com.braverel.service.impl;

import com.braverel.db.dao.AdviceDao;
import com.braverel.db.po.Advice;
import com.braverel.service.IAdviceService;

import java.util.Date;

/**
 * @title : 提出建议实现类
 */
public class AdviceServiceImpl extends BaseServiceImpl  implements IAdviceService{
	private AdviceDao adviceDao;

	@Override
	public void insertAdvice(Advice advice) throws Exception {
		Date nowTime=new Date();
		// A null advice skips the stamping but is still passed to saveOrUpdate.
		if(advice!=null){
			advice.setAddDate(nowTime);
			advice.setStatus((byte) 0);
		}
		adviceDao.saveOrUpdate(advice);
	}

	public void setAdviceDao(AdviceDao adviceDao) {
		this.adviceDao = adviceDao;
	}

}
