/*
 * Handles VIP user accounts: registration, login lookups, password changes, login tracking and
 * paged searches, mostly by delegating to VipUserDao. Registration saves the user first, then a
 * pending customer record that points to it, then hands uploaded files to ICustomerTempService.
 * Passwords are stored as MD5 hashes made with EncodeUtil, and searches by customer name first
 * resolve matching customers through CustomerDao.
 */
package com.braverel.service.impl;

import com.braverel.db.dao.CustomerDao;
import com.braverel.db.dao.VipUserDao;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TCustomer;
import com.braverel.db.po.TCustomerTemp;
import com.braverel.db.po.TVipUser;
import com.braverel.service.ICustomerTempService;
import com.braverel.service.IVipUserService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.EncodeUtil;

import java.io.File;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

public class VipUserServiceImpl implements IVipUserService 
{
	private VipUserDao vipUserDao;
	
	@Resource
	private CustomerDao customerDao;
	
	private ICustomerTempService customerTempService;
	
	public void setVipUserDao(VipUserDao vipUserDao) 
	{
		this.vipUserDao = vipUserDao;
	}
	
	public void setCustomerTempService(ICustomerTempService customerTempService) {
		this.customerTempService = customerTempService;
	}

	@Override
	public List<TVipUser> findByLicensecode(String licensecode) throws Exception {
		return vipUserDao.findByLicensecode(licensecode);
	}
	
	@Override
	public void deleteCustomerById(Integer id) throws Exception {
		if(id == null){
			return;
		}else{
			vipUserDao.deleteCustomerById(id);
		}
	}
	
	@Override
	public List<TVipUser> findLegalUser() throws Exception{
		return vipUserDao.findLegalUser();
	}

	@Override
	public TVipUser findByEmail(String email) throws Exception {
		// When several users share an email, only the first match is returned; a null or empty
		// result gives null.
		List<TVipUser> vipUserList = vipUserDao.findByEmail(email);
		if(vipUserList == null || vipUserList.isEmpty())
			return null;
		else
			return vipUserList.get(0);
	}

	@Override
	public void insert(String cusName,String cusLicensecode,String salesName,String salesPhone,String salesEmail,TVipUser vipUser) throws Exception {
		// This path creates the account at status 3, which examineUserStatus maps to the index
		// page. The password is hashed before saving.
		vipUser.setStatus(3);
		vipUser.setLinkDate(new Date());
		vipUser.setIsDelete(0);
		vipUser.setLoginTimes(0);
		vipUser.setPassword(EncodeUtil.MD5(vipUser.getPassword()));
		vipUser.setCompanyName(cusName);
		vipUser.setLicensecode(cusLicensecode);
		vipUser.setSalesName(salesName);
		vipUser.setSalesPhone(salesPhone);
		vipUser.setSalesEmail(salesEmail);
		vipUserDao.saveOrUpdate(vipUser);
	}

	@Override
	public void update(String cusName, String cusLicensecode, Integer vipUserId) throws Exception {
		if(vipUserId == null || StringUtil.isEmpty(cusName) || StringUtil.isEmpty(cusLicensecode)){
			return;
		}else{
			vipUserDao.update(cusName,cusLicensecode,vipUserId);
		}
	}

	@Override
	public Pages findPages(TVipUser vipUser, int pageNo, int pageSize) throws Exception {
		Pages pages = new Pages();
        Long count = new Long(0);
        count = vipUserDao.findCount(vipUser);
        if (count > 0) {
            pages.setList(vipUserDao.findList(vipUser, pageNo, pageSize));
        }
        pages.setCount(count.intValue());
        pages.setPageNo(pageNo);
        pages.setPageSize(pageSize);
        return pages;
	}

	@Override
	public void updateVipUser(TVipUser vipUser) throws Exception {
		if(vipUser == null || vipUser.getId() == null || vipUser.getIsDelete() == null){
			return;
		}else{
			vipUserDao.updateVipUser(vipUser);
		}
	}

	@Override
	public TVipUser findByEmailAndPassword(String email, String password) throws Exception {
		List<TVipUser> vipUser_list = vipUserDao.findByEmail(email);
		if(vipUser_list == null || vipUser_list.isEmpty())
			return null;
		else
		{
			TVipUser vipUser = vipUser_list.get(0);
			// The argument is compared as-is with the stored value, which the insert methods set
			// to an MD5 hash, so callers must pass the hashed form. A null password throws
			// NullPointerException once a user is found.
			if(password.equals(vipUser.getPassword()))
				return vipUser;
			else 
				return null;
		}
	}
	
	@Override
	public TVipUser findByIdAndPassword(Integer id,String password) throws Exception{
		TVipUser vipUser = vipUserDao.findById(id);
		// A missing user gives null before any comparison. Otherwise the password must exactly
		// equal the stored value.
		if(vipUser != null && password.equals(vipUser.getPassword())){
			return vipUser;
		}
		return null;
	}

	@Override
	public void update(Object obj) throws Exception 
	{
		vipUserDao.update(obj);
	}
	
	@Override
	public void update(TVipUser vipUser, String ip) throws Exception 
	{
		vipUser.setLastLoginIp(ip);
		vipUser.setLastLoginDate(new Date());
		// A null login count is treated as zero, so the first recorded login sets it to 1.
		if(vipUser.getLoginTimes()==null)
			vipUser.setLoginTimes(1);
		else
			vipUser.setLoginTimes(vipUser.getLoginTimes()+1);
		vipUserDao.update(vipUser);
	}
	
	@Override
	public String examineUserStatus(TVipUser vipUser) throws Exception
	{
		String returnStr = "toLogin";
		// Status is unboxed to int, so a null status throws NullPointerException. Statuses 0 and 1
		// map to noCustomer, 2 and 3 map to toIndexPage, and any other value, e.g. 5, keeps
		// toLogin.
		int vipUserStatus = vipUser.getStatus();
		switch(vipUserStatus)
		{
		case 0: returnStr = "noCustomer";break;
		case 1: returnStr = "noCustomer";break;	
		case 2: returnStr = "toIndexPage";break;
		case 3: returnStr = "toIndexPage";break;
		}
		return returnStr;
	}
	
    @Override
    public boolean updatePassword(TVipUser vipUser,String password) throws Exception 
    {
    	if(vipUser != null)
    	{
    		vipUser.setPassword(EncodeUtil.MD5(password));
    		// With one argument, this call resolves to update(Object), which writes the whole user
    		// through the DAO.
    		update(vipUser);
    		return true;
    	}
    	return false;
	}
    
    @Override
    public boolean isNotDeleted(TVipUser vipUser) throws Exception
    {
    	// Only a delete flag of exactly 1 counts as deleted; 0 or any other value returns true.
    	if(vipUser.getIsDelete() != 1)
    		return true;
    	else
    		return false;
    }
    
    @Override
    public boolean oldPasswordIsOk(TVipUser vipUser,String oldPassword) throws Exception
    {
    	// The old password is hashed the same way as at registration before it is compared with
    	// the stored hash.
    	if(EncodeUtil.MD5(oldPassword).equals(vipUser.getPassword()))
    		return true;
    	else
    		return false;
    }
    
	@Override
	public void insert(TVipUser vipUser, TCustomerTemp customerTemp,File[] files) throws Exception {
		// Registration starts at status 0, inactive, with zero logins and a generated UUID stored
		// as authStr.
		vipUser.setStatus(0);
		vipUser.setIsDelete(0);
		vipUser.setPassword(EncodeUtil.MD5(vipUser.getPassword()));
		vipUser.setAuthStr(StringUtil.generatorUUID());
		vipUser.setIsActive((byte)0);
		vipUser.setLoginTimes(0);
		vipUser.setRegisterDate(new Date());
		// The user is saved first so that the customer record can reference it and reuse its
		// registration date.
		vipUserDao.save(vipUser);
		//保存临时客户信息
		customerTemp.setRegisterDate(vipUser.getRegisterDate());
		customerTemp.setTVipUser(vipUser);
		customerTemp.setStatus(0);
		vipUserDao.save(customerTemp);
		//保存文件列表
		customerTempService.insertCustomerFileList(vipUser,files);
	}
	
	@Override
	public int findCountByCustomerId(String customerId) throws Exception {
		// The id string goes through Integer.parseInt, so null or non-numeric input throws
		// NumberFormatException.
		return vipUserDao.findCountByCustomerId(Integer.parseInt(customerId)).intValue();
	}
	
	@Override
	public List<TVipUser> findByCustomerId(String customerId,int pageNo,int pageSize) throws Exception{
		return vipUserDao.findByCustomerId(Integer.parseInt(customerId),pageNo,pageSize);
	}

	@Override
	public List<TVipUser> findByEmail(String email, int pageNo, int pageSize)
			throws Exception {
		return vipUserDao.findByEmail(email, pageNo, pageSize);
	}

	@Override
	public TVipUser findById(Integer id) throws Exception {
		return vipUserDao.findById(id);
	}

	public List<TVipUser> find(String email, String customerName, Integer state, int pageNo, int pageSize) throws Exception{
		List<TCustomer> customerList = null;
		// A non-empty customer name that matches no customer ends the search with null. Otherwise
		// the matches are passed to the DAO, or null is passed when no name is given; findCount
		// below follows the same steps but returns 0.
		if(!StringUtil.isEmpty(customerName)){
			customerList = customerDao.findByName(customerName);
			if(customerList == null || customerList.isEmpty()){
				return null;
			}
		}
		return vipUserDao.find(email,customerList, state, pageNo, pageSize);
	}
	
	public int findCount(String email, String customerName, Integer state) throws Exception {
		List<TCustomer> customerList = null;
		if(!StringUtil.isEmpty(customerName)){
			customerList = customerDao.findByName(customerName);
			if(customerList == null || customerList.isEmpty()){
				return 0;
			}
		}
		return vipUserDao.findCount(email, customerList, state).intValue();
	}

	@Override
	public void update(TVipUser vipUser, TCustomerTemp customerTemp,File[] files) throws Exception {
		vipUserDao.update(vipUser);
		// The customer record is updated only when one is given. Files are added only when at
		// least one file is present.
		if(customerTemp != null){
			this.update(customerTemp);
			if(files != null && files.length > 0){
				customerTempService.insertCustomerFileList(vipUser, files);
			}
		}
	}

	@Override
	public TVipUser findByUUIDAndEmail(String uuid,String email) throws Exception
	{
		// An empty email returns null before any lookup. A found user is returned only if its
		// stored email equals the argument exactly.
		if(StringUtil.isEmpty(email)){
			return null;
		}
		TVipUser vipUser = vipUserDao.findByUUID(uuid);
		if(vipUser != null && email.equals(vipUser.getEmail()))
			return vipUser;
		return null;
	}

	
	@Override
	public TVipUser findByOpenId(String openId) {
		return vipUserDao.findByOpenId(openId);
	}
}
