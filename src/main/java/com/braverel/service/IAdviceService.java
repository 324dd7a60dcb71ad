/*
 * Service contract with a single operation that stores an Advice record.
 */
package com.braverel.service;

import com.braverel.db.po.Advice;

public interface IAdviceService {

	void insertAdvice(Advice advice) throws Exception;
	
}
