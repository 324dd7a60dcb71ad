/*
 * Declares user lookups by mail and password, by mail, by id, by a mail list, or by name and mail.
 * It also covers ERP id updates, LDAP-based creation or refresh of one user or all users, and bulk
 * level and upstart updates.
 */
package com.braverel.service;

import com.braverel.db.po.TUser;

import java.util.List;

/*
 * 用户Service
 */
public interface IUserService {
	
	public TUser findByEmailAndPassword(String userMail,String password)throws Exception;
	public TUser findByEmail(String userMail)throws Exception;
	public TUser findById(Integer id) throws Exception;
	public boolean update(Integer userId,Integer userErpId,String userErpName)throws Exception;
	public List<TUser> findAll() throws Exception;
	public List<TUser> findByEmail(List<String> mailList)throws Exception;
	public List<TUser> find(String name,String email)throws Exception;
	
	public TUser saveOrUpdateByLdap(String userMail, String password, TUser user) throws Exception;
	
	public void saveOrUpdateAllByLdap() throws Exception;
	
	public TUser findUser(Integer id);
	
	/**
	 * Takes one string that may be either a mail address or a nickname, and declares no checked
	 * exception.
	 */
	public TUser findUser(String userMailOrNickName);
	
	public List<TUser> findAllUserForHaveDefDept() throws Exception;
	
	/**
	 * 更新用户级别
	 * @param list
	 * @return
	 * @throws Exception
	 */
	public boolean updateUserLevel(List<TUser> list) throws Exception;

	/**
	 * 更新upstartId
	 */
	public void updateUpstartUser() throws Exception;
}
