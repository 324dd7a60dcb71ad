package com.braverel.service;

import com.braverel.db.po.TCustomer;
import com.braverel.db.po.TUser;

import java.util.List;

/**
 * Looks up the users linked to a customer.
 */
public interface IReUserCustomerService {
	
	/**
	 * 根据客户查询用户列表
	 * @param customer
	 * @return
	 */
	public List<TUser> findUserList(TCustomer customer);
	
	/**
	 * 根据客户查询用户邮箱列表（客户管理员）
	 * @param customer
	 * @return
	 */
	public String[] findUserMailList(TCustomer customer);
	

}
