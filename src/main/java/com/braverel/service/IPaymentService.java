package com.braverel.service;

import com.braverel.db.po.VPayment;

import java.util.List;

/**
 * Read-only payment queries over the VPayment type.
 */
public interface IPaymentService {
	
	
	/**
	 * 查询所有付款单
	 * @param payment
	 * @return
	 */
	public List<VPayment> queryPayList(VPayment payment,int pageNo,int pageSize);
	
	
	/**
	 * 计算所有行数
	 * @param payment
	 * @return
	 */
	public Long findPayCount(VPayment payment);
	

}
