package com.braverel.payment.service;

import com.braverel.db.po.TStockQuestion;

import java.util.List;

/**
 * 库内品质
 */
public interface IStockQuestionService {

	/**
	 * 批量保存更新
	 * @param stockQuestions
	 * @throws Exception
	 */
	void saveOrUpdateList(List<TStockQuestion> stockQuestions) throws Exception;
	
	/**
	 * 获得对象
	 * @param id
	 * @return
	 */
	TStockQuestion get(Integer id);
	
}
