/*
 * Validates input and delegates reads and writes for customer records, attention customers,
 * customer files and user status to one CustomerTempDao, which must be injected through
 * setCustomerTempDao before use. Paged lookups count first and query the list only for a positive
 * count. Uploaded files go both to disk under a configured root and into TCustomerFile rows that
 * keep a path relative to that root.
 */
package com.braverel.service.impl;

import com.appleframework.config.core.PropertyConfigurer;
import com.braverel.approval.po.TCainfo;
import com.braverel.db.dao.CustomerTempDao;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TAttentionCustomer;
import com.braverel.db.po.TCustomerFile;
import com.braverel.db.po.TCustomerTemp;
import com.braverel.db.po.TVipUser;
import com.braverel.db.po.VAttentionCustomer;
import com.braverel.db.po.VRegisterCustomer;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.service.ICustomerTempService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;
import com.braverel.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CustomerTempServiceImpl implements ICustomerTempService {
	private CustomerTempDao customerTempDao;

	public void setCustomerTempDao(CustomerTempDao customerTempDao) {
		this.customerTempDao = customerTempDao;
	}

	/**
	 * With zero matches the list query is skipped, so the Pages carries count 0 and no list is
	 * set. Otherwise it holds the count narrowed to int: for example, 42 matches with pageSize 10
	 * gives count 42 plus the page asked for. findRegisterPages and findPages follow the same
	 * steps.
	 */
	@Override
	public Pages findAttentionPages(VAttentionCustomer viewAttCus, int pageNo,
			int pageSize) throws Exception {
		Pages pages=new Pages();
		Long count=new Long(0);
		
		count=customerTempDao.findAttentionCount(viewAttCus);
		if(count>0){
			pages.setList(customerTempDao.findAttentionList(viewAttCus, pageNo, pageSize));
		}
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}

	@Override
	public Pages findRegisterPages(VRegisterCustomer viewRegCus, int pageNo,
			int pageSize) throws Exception {
		Pages pages=new Pages();
		Long count=new Long(0);
		
		count=customerTempDao.findRegisterCount(viewRegCus);
		if(count>0){
			pages.setList(customerTempDao.findRegisterList(viewRegCus, pageNo, pageSize));
		}
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}
	
	
	/**
	 * Each failure throws IllegalSqlParameterException: a null record, an empty name, or a name
	 * the DAO already counts as an attention customer. Only after these checks is the record
	 * marked not deleted, stamped and saved.
	 */
	@Override
	public void addAttention(TAttentionCustomer tableAttCus) throws Exception {
		if(tableAttCus == null){
			throw new IllegalSqlParameterException("数据不完整");
		}
		if(StringUtil.isEmpty(tableAttCus.getName())){
			throw new IllegalSqlParameterException("客户名称为空");
		}
		Long count=customerTempDao.findAttentionCountByName(tableAttCus.getName());
		if(count!=null && count>0){
			throw new IllegalSqlParameterException("客户名称已经存在");
		}
		
		tableAttCus.setIsDelete(Byte.valueOf("0"));
		tableAttCus.setCreateTime(new Date());
		customerTempDao.saveOrUpdate(tableAttCus);
	}

	@Override
	public void updateAttention(Integer id) throws Exception {
		if(id == null){
			throw new IllegalSqlParameterException("数据不完整");
		}
		customerTempDao.updateAttention(id);
	}

	@Override
	public Pages findPages(TCustomerTemp temp,int pageNo, int pageSize) throws Exception{
		Pages pages=new Pages();
		Long count=new Long(0);
		
		count=customerTempDao.findCount(temp);
		if(count>0){
			pages.setList(customerTempDao.findList(temp, pageNo, pageSize));
		}
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}
	
	@Override
	public TCustomerTemp findById(Integer id) throws Exception {
		if(id == null){
			return null;
		}
		return customerTempDao.findById(id);
	}

	/**
	 * Null arguments return false with no DAO call. A DAO exception is printed and turned into
	 * false, so failure shows only in the return value. updateVipUser works the same way, keyed by
	 * email.
	 */
	@Override
	public boolean updateCusTemp(Integer cusId,Integer status) throws Exception {
		if(cusId==null||status==null)
			return false;
		try{
		System.out.println("updateCusTemp*****************更新注册客户状态开始:"+cusId+"   状态："+status);
		customerTempDao.updateCusTemp(cusId, status);
		System.out.println("update*****************更新注册客户状态结束");
		return true;
		}catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}
	
	@Override
	public boolean updateVipUser(String vipUserEmail,Integer status) throws Exception {
		if(status==null||StringUtil.isEmpty(vipUserEmail))
			return false;
		try{
			System.out.println("updateVipUserStatus*****************更新注册客户用户状态开始:"+vipUserEmail+"   状态："+status);
			customerTempDao.updateVipUserStatus(vipUserEmail, status);
			System.out.println("update*****************更新注册客户的用户状态结束");
		return true;
		}catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}
	@Override
	public List<TCustomerFile> findCustomerFileByCustomerTemp(
			TCustomerTemp customerTemp) throws Exception {
		return customerTempDao.findCustomerFileByCustomerTemp(customerTemp);
	}

	/**
	 * Builds an unsaved TCainfo: company name and address come from the record, and contact name
	 * and office phone come from its linked TVipUser if there is one. A null id or a missing
	 * record gives null.
	 */
	@Override
	public TCainfo converCainfoById(Integer id) throws Exception {
		if(id==null)
			return null;
		TCustomerTemp temp=findById(id);
		if(temp==null)
			return null;
		TCainfo info=new TCainfo();
		info.setCusTempId(id);
		info.setCompanyName(temp.getCompanyName());
		info.setCompanyAddress(temp.getAddress());
		if(temp.getTVipUser()!=null){
			info.setContactsName(temp.getTVipUser().getName());
			info.setContactsTel(temp.getTVipUser().getOfficePhone());
		}
		return info;
	}

	/**
	 * Only the first listed record is returned; a null or empty list gives null.
	 */
	@Override
	public TCustomerTemp findByVipUser(TVipUser vipUser) throws Exception {
		List<TCustomerTemp> customerTemp_list=customerTempDao.findByVipUser(vipUser);
		if(customerTemp_list==null || customerTemp_list.isEmpty()){
			return null;
		}
		return customerTemp_list.get(0);
	}

	/**
	 * Each non-null file that passes FileUtil.fileTypeIsOk is written under the VIPUSER_REGISTER
	 * root and gets a row named <customer id>/<random number>.<FileUtil.getFileByFile result>. The
	 * rows are saved together after the loop. A user with no customer record makes this a no-op.
	 */
	@Override
	public void insertCustomerFileList(TVipUser vipUser, File[] files) throws Exception {
		//根据用户找出注册客户（一般只有一个）
		TCustomerTemp customerTemp=findByVipUser(vipUser);
		if(customerTemp==null){
			return ;
		}

		//插入数据库
		String saveFileRootPath= PropertyConfigurer.getString("VIPUSER_REGISTER");
		String dbSavePath=customerTemp.getId().toString()+"/";
		List<TCustomerFile> customerFile_list=new ArrayList<TCustomerFile>();
		TCustomerFile customerFile;
		if(files!=null){
			for(int i=0;i<files.length;i++){
				if(files[i]!=null && FileUtil.fileTypeIsOk(files[i])){
					customerFile=new TCustomerFile();
					customerFile.setTCustomerTemp(customerTemp);
					customerFile.setSubmitDate(new Date());
					customerFile.setFileName(dbSavePath+CommonUtil.getRandomNumber()+"."+FileUtil.getFileByFile(files[i]));
					customerFile_list.add(customerFile);
					
					//保存到服务器指定磁盘
					FileUtil.saveFile(files[i],saveFileRootPath+"/"+customerFile.getFileName());
				}
			}
		}
		if(customerFile_list!=null){
			customerTempDao.saveOrUpdateList(customerFile_list);
		}
	}
	
	/**
	 * A non-numeric id throws NumberFormatException before any delete. The disk path is the root
	 * read from configuration under the key passed as filePath, plus the stored relative name.
	 */
	@Override
	public void delCustomerFileById(String id,String filePath) throws Exception{
		TCustomerFile customerFile=customerTempDao.findCustomerFileById(Integer.parseInt(id));
		customerTempDao.delete(customerFile);

		if(customerFile!=null){
			String saveFileRootPath= PropertyConfigurer.getString(filePath);
			//删除文件
			FileUtil.delFileByName(saveFileRootPath+"/"+customerFile.getFileName());
		}
	}

	/**
	 * The status is set and saved only when the first page of up to 10 matches holds exactly one
	 * record; none or several leave the data unchanged.
	 */
	@Override
    public void updateCustomerTemp(TCustomerTemp customerTemp) {
      List<TCustomerTemp> ctList=  customerTempDao.findCustomerTemp(customerTemp, 1, 10);
      if(ctList!=null&&ctList.size()==1){
    	  ctList.get(0).setStatus(3);
    	  customerTempDao.update(ctList.get(0));
      }
    }
	
}
