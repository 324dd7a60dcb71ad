/*
 * Thin service over the stock question DAO: batch save-or-update and lookup by id are passed
 * straight through.
 */
package com.braverel.payment.service.impl;

import com.braverel.db.po.TStockQuestion;
import com.braverel.payment.dao.StockQuestionDao;
import com.braverel.payment.service.IStockQuestionService;

import java.util.List;

public class StockQuestionServiceImpl implements IStockQuestionService{

	StockQuestionDao stockQuestionDao;

	@Override
	public void saveOrUpdateList(List<TStockQuestion> stockQuestions) throws Exception {
		this.stockQuestionDao.saveOrUpdateList(stockQuestions);
	}

	public void setStockQuestionDao(StockQuestionDao stockQuestionDao) {
		this.stockQuestionDao = stockQuestionDao;
	}

	@Override
	public TStockQuestion get(Integer id) {
		// The DAO's get takes the entity class and id, and its result is cast to TStockQuestion.
		return (TStockQuestion) this.stockQuestionDao.get(TStockQuestion.class, id);
	}
	
 
}
