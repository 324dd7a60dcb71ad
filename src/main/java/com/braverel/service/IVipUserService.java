package com.braverel.service;

import com.braverel.db.po.Pages;
import com.braverel.db.po.TCustomerTemp;
import com.braverel.db.po.TVipUser;

import java.io.File;
import java.util.List;

/*
 * VIP用户Service
 */
public interface IVipUserService {
	public List<TVipUser> findByLicensecode(String licensecode)throws Exception;
	public void deleteCustomerById(Integer id)throws Exception;
	public List<TVipUser> findLegalUser()throws Exception;
	public TVipUser findByEmail(String email)throws Exception;
	/**
	 * Creates a VIP user from the loose fields plus an existing object; the object-based insert
	 * below also takes customer data and files.
	 */
	public void insert(String cusName, String cusLicensecode, String salesName,String salesPhone,String salesEmail,TVipUser vipUser)throws Exception;
	/**
	 * The user is located by id, and the customer name and licence code are written to it.
	 */
	public void update(String cusName,String cusLicensecode,Integer vipUserId)throws Exception;
	public Pages findPages(TVipUser vipUser,int pageNo,int pageSize)throws Exception;
	public void updateVipUser(TVipUser vipUser)throws Exception;
	
	public TVipUser findById(Integer id) throws Exception;
	
	/**
	 * Vip用户登录
	 * @param email 邮箱
	 * @param password 密码
	 * @return
	 */
	public TVipUser findByEmailAndPassword(String email,String password)throws Exception;
	
	/**
	 * Vip用户登录
	 * @param id 用户id
	 * @param password 密码
	 * @return
	 */
	public TVipUser findByIdAndPassword(Integer id,String password)throws Exception;
	
	/**
	 * Generic update that accepts any object.
	 */
	public void update(Object obj) throws Exception;
	
	public void update(TVipUser vipUser, String ip) throws Exception;

	/**
	 * 审核用户状态有效性
	 * @param vipUser
	 * @return
	 */
	public String examineUserStatus(TVipUser vipUser) throws Exception;
	
	/**
	 * 设置新密码
	 * @param vipUser
	 * @param password
	 * @return
	 * @throws Exception
	 */
	public boolean updatePassword(TVipUser vipUser, String password) throws Exception;
	
	/**
	 * Answers whether the VIP user is not flagged as deleted.
	 */
	public boolean isNotDeleted(TVipUser vipUser) throws Exception;

	/**
	 * 验证旧密码的合法性
	 * @param vipUser
	 * @param oldPassword
	 * @return
	 * @throws Exception
	 */
	public boolean oldPasswordIsOk(TVipUser vipUser, String oldPassword) throws Exception;
	
	/**
	 * The file array goes in with the user and customer temp record in one call.
	 */
	public void insert(TVipUser vipUser,TCustomerTemp customerTemp,File[] files)throws Exception;
	
	public void update(TVipUser vipUser,TCustomerTemp customerTemp,File[] files)throws Exception;
	
	/**
	 * Count used for paging alongside findByCustomerId below.
	 */
	public int findCountByCustomerId(String customerId)throws Exception ;
	
	/**
	 * Pages with a page number and a page size.
	 */
	public List<TVipUser> findByCustomerId(String customerId,int pageNo,int pageSize)throws Exception ;
	
	public List<TVipUser> findByEmail(String email,int pageNo,int pageSize)throws Exception ;
	
	/**
	 * Lookup needs both the UUID and the email to match.
	 */
	public TVipUser findByUUIDAndEmail(String uuid,String email)throws Exception;
	
	/**
	 * Lookup by open id; unlike most methods here it declares no checked exception.
	 */
	public TVipUser findByOpenId(String openId);

}
