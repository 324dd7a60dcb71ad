/*
 * Looks users up by e-mail, principal name or nickname, and keeps the user table in step with an
 * LDAP directory, either one account at a time or as a full rebuild. The lookup methods decide by
 * whether the input contains "@": with it they try the mail column and sometimes the principal
 * name, and without it they use the nickname. The two findUser variants also copy the first linked
 * BU and department onto the user. updateUserLevel rewrites parent links and levels from a
 * submitted tree, resolving each id against one findAll snapshot. All persistence goes through the
 * injected UserDao.
 */
package com.braverel.service.impl;

import com.braverel.core.ldap.LdapUser;
import com.braverel.core.ldap.LdapUtil;
import com.braverel.db.dao.UserDao;
import com.braverel.db.po.TUser;
import com.braverel.db.po.TUserBu;
import com.braverel.db.po.TUserDepartment;
import com.braverel.db.po.TUserType;
import com.braverel.service.IUserService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.EncodeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class UserServiceImpl implements IUserService {

	private UserDao userDao;

	public void setUserDao(UserDao userDao) {
		this.userDao = userDao;
	}

	@Override
	public TUser findByEmailAndPassword(String userMail, String password)
			throws Exception {
		if(StringUtil.isEmpty(userMail)||StringUtil.isEmpty(password))
			return null;
		TUser user = null;
		if(userMail.contains("@"))
		{
			user = userDao.findByUserMail(userMail);
		}
		else
		{
			// The input has no "@" here, so split returns the whole string as element 0; for
			// example "jdoe" looks up nickname "jdoe".
			user = userDao.findByNickname(userMail.split("@")[0]);
		}
		
		if(user!=null&&password.equals(user.getUserPass()))
		{
			return user;
		}
		else
		{
			return null;
		}
	}

	@Override
	public TUser findByEmail(String userMail) throws Exception {
		if(StringUtil.isEmpty(userMail))
			return null;
		TUser user = null;
		if(userMail.contains("@"))
		{
			user = userDao.findByUserMail(userMail);
			if(user==null)
				user = userDao.findByUPM(userMail);
		}
		else
		{
			user = userDao.findByNickname(userMail.split("@")[0]);
		}
		
		if(user!=null)
		{
			return user;
		}
		else
		{
			return null;
		}
	}

	/**
	 * 通过LDAP获取用户信息保存到用户表
	 *  1.调用LDAP工具根据邮箱和密码获取用户信息
	 *  2.检索库里用户信息，通过传入的用户、邮箱或者昵称
	 *  3.找到则以LDAP中的信息更新，找不到则新建用户保存
	 */
	@Override
	public TUser saveOrUpdateByLdap(String userMail, String password, TUser user)
			throws Exception {
		
		if(StringUtil.isEmpty(userMail)||StringUtil.isEmpty(password))
			return null;
		try{
			if(!userMail.contains("@"))
				userMail = userMail + "@company.example";
			
			LdapUser ldap_user = LdapUtil.getUserProperty(userMail, password);
			
			// A null directory result, whether from a wrong password or an unknown account, ends
			// the call before any database work.
			if(ldap_user==null)
				return null;
			
			TUser user_new = null;
			// The target row is resolved in this order: the caller's user if given, then a mail
			// match, then a nickname match, otherwise a new TUser that saveOrUpdate will insert.
			if(user!=null)
			{
				user_new = user;
			}
			else
			{
				TUser userFind = userDao.findByUserMailForLdap(ldap_user.getMail());
				if(userFind!=null)
				{
					user_new = userFind;
				}
				else
				{
					userFind = userDao.findByNicknameForLdap(ldap_user.getNickName());
					if(userFind!=null)
					{
						user_new = userFind;
					}
					else
					{
						user_new = new TUser();
					}
				}
			}
			
			user_new.setIsDelete(0);
			user_new.setUserMail(ldap_user.getMail());
			// Only this single-account path stores a password, and it stores the MD5 of the plain
			// input rather than the plain value.
			user_new.setUserPass(EncodeUtil.MD5(password));
			user_new.setNickName(ldap_user.getNickName());
			user_new.setName(ldap_user.getName());
			user_new.setPhone(ldap_user.getPhone());
			user_new.setEnName(ldap_user.getEnName());
			user_new.setFax(ldap_user.getFax());
			user_new.setAddress(ldap_user.getAddress());
			user_new.setMobile(ldap_user.getMobile());
			user_new.setEffectDate(new Date());
			user_new.setUserPrincipalName(ldap_user.getUserPrincipalName());
			user_new.setTUserType(new TUserType(1));
			
			userDao.saveOrUpdate(user_new);
			
			return user_new;
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		return null;
	}

	
	/**
	 * 将本数据库的所有用户全部删除，重新save
	 */
	@Override
	public void saveOrUpdateAllByLdap() throws Exception {
		List<LdapUser> list = LdapUtil.getAllUser();
		// The early return happens before deleteAllUser, so an empty or failed directory listing
		// leaves the existing table untouched.
		if(list==null||list.isEmpty())
			return;
		
		this.userDao.deleteAllUser();
		
		
		List<TUser> userList = new LinkedList<TUser>();
		
		for(LdapUser user:list)
		{
			if(user==null)
				continue;
			
			TUser user_new = null;
			// Each directory entry is matched by mail and then by nickname, as in
			// saveOrUpdateByLdap, so matching rows are reused rather than duplicated; the password
			// is not set on this path.
			TUser userFind = userDao.findByUserMailForLdap(user.getMail()); 
			if(userFind!=null)
			{
				user_new = userFind;
			}
			else
			{
				userFind = userDao.findByNicknameForLdap(user.getNickName());
				if(userFind!=null)
				{
					user_new = userFind;
				}
				else
				{
					user_new = new TUser();
				}
			}
			
			user_new.setIsDelete(0);
			user_new.setUserMail(user.getMail());
			user_new.setNickName(user.getNickName());
			user_new.setName(user.getName());
			user_new.setPhone(user.getPhone());
			user_new.setEnName(user.getEnName());
			user_new.setFax(user.getFax());
			user_new.setAddress(user.getAddress());
			user_new.setMobile(user.getMobile());
			user_new.setUserPrincipalName(user.getUserPrincipalName());
			user_new.setEffectDate(new Date());
			user_new.setTUserType(new TUserType(1));
			user_new.setCompanyCode("cogobuy");
			user_new.setCompanyName("示例公司");
			userList.add(user_new);
		}
		
		if(userList!=null&&!userList.isEmpty()){
			// All rows are written in one saveOrUpdateAll call after the loop, never one at a
			// time.
			userDao.saveOrUpdateAll(userList);
		}
	}

	/* (non-Javadoc)
	 * @see com.braverel.service.IUserService#findAll()
	 */
	@Override
	public List<TUser> findAll() throws Exception {
		return userDao.findAll();
	}

	/* (non-Javadoc)
	 * @see com.braverel.service.IUserService#findById(java.lang.Integer)
	 */
	@Override
	public TUser findById(Integer id) throws Exception {
		return userDao.findById(id);
	}

	/* (non-Javadoc)
	 * @see com.braverel.service.IUserService#update(java.lang.Integer, java.lang.Integer, java.lang.String)
	 */
	@Override
	public boolean update(Integer userId,Integer userErpId,String userErpName)
			throws Exception {
		if(userId==null)
			return false;
		// Both a null id and an id with no row return false, so true means a row was found and
		// saved.
		TUser user= findById(userId);
		if(user==null)
			return false;
		user.setErpUserId(userErpId);
		user.setErpUserName(userErpName);
		userDao.saveOrUpdate(user);
		return true;
	}

	/* (non-Javadoc)
	 * @see com.braverel.service.IUserService#find(java.lang.String, java.lang.String)
	 */
	@Override
	public List<TUser> find(String name, String email) throws Exception {
		return this.userDao.find(name, email);
	}

	@Override
	public TUser findUser(Integer id) {
		TUser user =  this.userDao.findUser(id);
		// The user from the DAO is dereferenced with no null check before its BU and department
		// sets are read.
		Set<TUserDepartment> departments=user.getUserDepts();
		Set<TUserBu> bus=user.getUserBus();
		// Only the first element in the set's iteration order is used; a link whose BU is null
		// leaves the user's BU unchanged.
		Iterator iterator=bus.iterator();
		if(iterator.hasNext()){
			/**
			 * 存在一个用户关联多个BU的情况，这里取第一个！
			 */
			TUserBu ubu=(TUserBu)iterator.next();
			if(ubu.getBu()!=null){
				user.setBu(ubu.getBu());
			}
			
		}
		iterator=departments.iterator();
		if(iterator.hasNext()){
			/**
			 * 存在一个用户关联多个部门的情况，这里取第一个！
			 */
			TUserDepartment ude=(TUserDepartment)iterator.next();
			if(ude.getDept()!=null){
				user.setTDepartment(ude.getDept());
			}
		}
		return user;
	}

	/* (non-Javadoc)
	 * @see com.braverel.service.IUserService#findAllUserForHaveDefDept()
	 */
	@Override
	public List<TUser> findAllUserForHaveDefDept() throws Exception {
		List<TUser> list = this.userDao.findAllUserForHaveDept();
		// A null or empty DAO result gives null, while a non-empty result in which no user
		// qualifies gives an empty list.
		if(list==null||list.isEmpty())
			return null;
		
		List<TUser> returnList = new ArrayList<TUser>();
		for(TUser user:list)
		{
			if(user==null||user.getUserDepts()==null||user.getUserDepts().isEmpty())
				continue;
			
			Iterator iterator= user.getUserDepts().iterator();
			if(iterator.hasNext())
			{
				TUserDepartment ude = (TUserDepartment) iterator.next();
				if(ude.getDept()!=null)
				{
					user.setTDepartment(ude.getDept());
					user.setDefDeptId(ude.getDept().getId());
				}
				// The user is added once it has at least one department link, even when that
				// link's department is null and defDeptId stays unset.
				returnList.add(user);
			}
		}
		
		return returnList;
	}

	/* (non-Javadoc)
	 * @see com.braverel.service.IUserService#updateUserLevel(java.util.List)
	 */
	@Override
	public boolean updateUserLevel(List<TUser> list) throws Exception {
		if(list==null||list.isEmpty())
			return false;
		
		try{
			List<TUser> updatelist = new ArrayList<TUser>();
			
			// One findAll snapshot serves every id lookup below, so each submitted id resolves
			// against the same set of managed entities.
			List<TUser> oldlist = this.findAll();
			
			for(TUser user:list)
			{
				if(user==null||user.getId()==null||user.getParentId()==null)
					continue;
				
				TUser child = converterUser(user.getId(), oldlist);
				// One unknown child or parent id aborts the whole batch with false before anything
				// is saved; entries missing an id or parentId are only skipped.
				if(child==null)
					return false;
				TUser parent = null;
				// A parentId of 0 marks a root, which is stored with a null parent; for example
				// input {id 5, parentId 0, level 0} saves user 5 with level 1 and no parent.
				if(user.getParentId()!=0)
				{
					parent = converterUser(user.getParentId(), oldlist);
					
					if(parent==null)
						return false;
				}
				
				//树转换时把Level加1
				child.setLevel(user.getLevel()+1);
				child.setParentId(parent==null?null:parent.getId());
				updatelist.add(child);
			}
			if(updatelist!=null && !updatelist.isEmpty())
			{
				this.userDao.saveOrUpdateAll(updatelist);
			}
			else
				return false;
			return true;
		}
		catch(Exception ex)
		{
			// Any exception, including one from the DAO save, is swallowed and reported only as
			// false.
			return false;
		}
	}
	
	/**
	 * Linear search by id over the given list, skipping null entries; returns null for a null id,
	 * an empty list or no match.
	 */
	private TUser converterUser(Integer id,List<TUser> list) throws Exception
	{
		if(id==null || list==null||list.isEmpty())
			return null;
		for(TUser user : list)
		{
			if(user==null)
				continue;
			if(id.equals(user.getId()))
			{
				return user;
			}
		}
		return null;
	}

	@Override
	public List<TUser> findByEmail(List<String> mailList) throws Exception {
		// A null or empty list returns null instead of querying.
		if(mailList==null||mailList.isEmpty())
			return null;
		return this.userDao.findByEmail(mailList);
	}
	
	/**
	 * 更新所有Upstart的用户状态
	 */
	@Override
	public void updateUpstartUser() throws Exception {
		this.userDao.updateUpstartIsDetele();
	}

	/* (non-Javadoc)
	 * @see com.braverel.service.IUserService#findUser(java.lang.String)
	 */
	@Override
	public TUser findUser(String userMailOrNickName) {
		if(StringUtil.isEmpty(userMailOrNickName))
			return null;
		
		TUser user = null;
		if(userMailOrNickName.contains("@"))
		{
			user = userDao.findByUserMail(userMailOrNickName);
			if(user==null)
				user = userDao.findByUPM(userMailOrNickName);
		}
		else
		{
			user = userDao.findByNickname(userMailOrNickName.split("@")[0]);
		}
		
		if(user!=null)
		{
			Set<TUserDepartment> departments=user.getUserDepts();
			Set<TUserBu> bus=user.getUserBus();
			Iterator iterator=bus.iterator();
			if(iterator.hasNext()){
				/**
				 * 存在一个用户关联多个BU的情况，这里取第一个！
				 */
				TUserBu ubu=(TUserBu)iterator.next();
				if(ubu.getBu()!=null){
					user.setBu(ubu.getBu());
				}
				
			}
			iterator=departments.iterator();
			if(iterator.hasNext()){
				/**
				 * 存在一个用户关联多个部门的情况，这里取第一个！
				 */
				TUserDepartment ude=(TUserDepartment)iterator.next();
				if(ude.getDept()!=null){
					user.setTDepartment(ude.getDept());
				}
			}
			return user;
		}
		else
		{
			return null;
		}
	}

}
