package com.braverel.service;

import com.braverel.approval.po.TCainfo;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TAttentionCustomer;
import com.braverel.db.po.TCustomerFile;
import com.braverel.db.po.TCustomerTemp;
import com.braverel.db.po.TVipUser;
import com.braverel.db.po.VAttentionCustomer;
import com.braverel.db.po.VRegisterCustomer;

import java.io.File;
import java.util.List;

/**
 * Contract for temporary customer records, attention customers, new-registration views and
 * customer files.
 */
public interface ICustomerTempService {
	
	/**
	 * 执行查询注意客户信息的分页操作
	 * 
	 * @param viewAttCus
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public Pages findAttentionPages(VAttentionCustomer viewAttCus, int pageNo, int pageSize) throws Exception;
	
	/**
	 * 执行查询新登录客户信息的分页操作
	 * 
	 * @param viewRegCus
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public Pages findRegisterPages(VRegisterCustomer viewRegCus, int pageNo, int pageSize) throws Exception;

	/**
	 * 添加注意客户信息
	 * 
	 * @param tableAttCus
	 * @throws Exception
	 */
	public void addAttention(TAttentionCustomer tableAttCus) throws Exception;
	
	/**
	 * 根据id执行注意客户信息的删除消除等操作
	 * 
	 * @param id
	 */
	public void updateAttention(Integer id) throws Exception;
	
	/**
	 * 根据customerName执行分页查询操作
	 * 
	 * @param temp
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public Pages findPages(TCustomerTemp temp, int pageNo, int pageSize) throws Exception;
	
	/**
	 * 根据id执行查询操作
	 * 
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public TCustomerTemp findById(Integer id) throws Exception;
	
	/**
	 * 根据id执行审批通过后的cuscode更新操作
	 * 
	 * @param cusId
	 * @return
	 * @throws Exception
	 */
	public boolean updateCusTemp(Integer cusId, Integer status) throws Exception;
	
	/**
	 * Sets the status of the VIP user with the given email and returns whether the update
	 * succeeded.
	 */
	public boolean updateVipUser(String vipUserEmail, Integer status) throws Exception;
	
	/**
	 * 执行CustomerFile对象的查询操作
	 * 
	 * @param customerTemp
	 * @return
	 * @throws Exception
	 */
	public List<TCustomerFile> findCustomerFileByCustomerTemp(TCustomerTemp customerTemp) throws Exception;
	
	/**
	 * 执行TCainfo对象的转换操作
	 * 
	 * @param id
	 * @throws Exception
	 */
	public TCainfo converCainfoById(Integer id) throws Exception;
	
	/**
	 * 根据user查询客户临时信息
	 * 
	 * @param vipUser
	 * @return
	 * @throws Exception
	 */
	public TCustomerTemp findByVipUser(TVipUser vipUser) throws Exception;
	
	/**
	 * 新增客户附件文件
	 * 
	 * @param vipUser
	 * @param files
	 * @throws Exception
	 */
	public void insertCustomerFileList(TVipUser vipUser, File[] files) throws Exception;
	
	/**
	 * 根据id执行CustomerFile的删除操作
	 * 
	 * @param id
	 * @param filePath
	 */
	public void delCustomerFileById(String id, String filePath) throws Exception;
	
	/**
	 * 插入或更新CustomerTemp对象
	 * 
	 * @param customerTemp
	 */
	public void updateCustomerTemp(TCustomerTemp customerTemp);

}
