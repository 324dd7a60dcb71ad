package com.braverel.weixin.service;

import com.braverel.weixin.model.po.Department;
import com.braverel.weixin.model.po.WeixinBook;
import com.braverel.weixin.model.po.WeixinBu;
import com.braverel.weixin.model.po.WeixinCloud;

import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * E is the entity type written in bulk by saveOrUpdateEntity.
 */
public interface IWeixinCloudInfoService<E> {
	
    void saveOrUpdateEntity(List<E> list) throws Exception;
    
    List<WeixinBook> findWeixinBookList();
    
    List<WeixinBu> findAllBu();
    
    List<Department> findDepartment(String buId);
    
    
    
    /**
	 * 查询总记录数
	 */
	public int findWeixinCloudCount(String uName, String mobile, String email,String department,String bu,String status,String startDate,String endDate)
			throws Exception;

	/**
	 * 查询员工信息
	 */
	public List<WeixinCloud> findWeixinCloud(String uName, String mobile,
			String email, String department, String bu,String status,String startDate,String endDate, int pageNo, int pageSize) throws Exception;

	/**
	 * Same filters as findWeixinCloud but unpaged, for export.
	 */
	List<WeixinCloud> findWeixinCloudInfo(String uName, String mobile,
			String email, String department, String bu,String status,String startDate,String endDate)
			throws Exception;

	/**
	 * Writes the given rows into the workbook's sheet.
	 */
	public void createwb(List<WeixinCloud> list, HSSFWorkbook wb);
}
