package com.braverel.service;

import com.braverel.db.po.VPayment;

import java.util.List;

/**
 * Read-only payment queries over the VPayment type.
 */
public interface IPaymentService {
	
	
	/**
	 * 查询所有付款单
	 * @param tPayment
	 * @return
	 */
	public List<VPayment> queryPayList(VPayment tPayment,int start,int limit);
	
	
	/**
	 * 计算所有行数
	 * @param tPayment
	 * @return
	 */
	public Long findPayCount(VPayment tPayment);
	

}
