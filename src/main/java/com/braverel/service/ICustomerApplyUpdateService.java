package com.braverel.service;

import com.braverel.db.po.TCustomerApplyUpdate;
import com.braverel.db.po.TUser;
import com.braverel.db.po.TVipUser;

import java.io.File;
import java.util.List;

/**
 * Contract for customer update applications. Both insert overloads take the applying VIP user and
 * the field's old value.
 */
public interface ICustomerApplyUpdateService {
	/**
	 * 根据字段的旧值和新值执行插入操作
	 * 
	 * @param oldValue
	 * @throws Exception
	 */
	public void insert(TVipUser vipUser, String oldValue, String newValue, String fieldName,
			String fileid) throws Exception;

	/**
	 * 根据上传的新文件插入
	 * 
	 * @param vipUser
	 * @param oldValue
	 * @param newFile
	 * @param fieldName
	 * @param fileId
	 * @return
	 * @throws Exception
	 */
	boolean insert(TVipUser vipUser, String oldValue, File newFile, String fieldName, String fileId) throws Exception;

	/**
	 * 根据customerName执行结果总数查询操作
	 * 
	 * @param customerName
	 * @return
	 * @throws Exception
	 */
	public int findCountByCustomerName(TUser user, String customerName, Integer status) throws Exception;
	
	/**
	 * 根据customerName执行查询操作
	 * 
	 * @param customerName
	 * @return
	 * @throws Exception
	 */
	public List<TCustomerApplyUpdate> findByCustomerName(TUser user, String customerName, Integer status, int pageNo, int pageSize) throws Exception;
	
	/**
	 * 根据TCustomerApplyUpdate执行修改操作
	 * 
	 * @param customerApplyUpdate
	 * @throws Exception
	 */
	public void update(TCustomerApplyUpdate customerApplyUpdate) throws Exception;
	
	/**
	 * 根据id查询
	 * 
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public TCustomerApplyUpdate findById(Integer id) throws Exception;
}
