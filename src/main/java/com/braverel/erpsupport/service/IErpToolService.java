/*
 * Declares finding the Lockvouch entries that match a filter object and deleting them.
 */
package com.braverel.erpsupport.service;

import com.braverel.erpsupport.model.po.Lockvouch;

import java.util.List;

public interface IErpToolService {
	
	List<Lockvouch> findLockvouch(Lockvouch lockvouch) throws Exception;
	
	void deleteLockvouch(Lockvouch lockvouch) throws Exception;
	
}
