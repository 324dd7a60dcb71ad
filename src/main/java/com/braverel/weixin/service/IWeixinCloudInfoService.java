/*
 * Declares queries over staff directory data: the book list, all business units, and the
 * departments of one unit. Cloud message records are filtered by unit, department, job, message
 * type, user name, email and a time range, through a count, a paged list and an unpaged list. A
 * workbook writer fills an HSSF sheet from such a list.
 */
package com.braverel.weixin.service;

import com.braverel.weixin.model.po.Department;
import com.braverel.weixin.model.po.WeixinBook;
import com.braverel.weixin.model.po.WeixinBu;
import com.braverel.weixin.model.po.WeixinCloud;

import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public interface IWeixinCloudInfoService<E> {
	
    /**
     * The element type E is fixed by the implementing class, so this saves whatever entity list
     * that class is typed for.
     */
    void saveOrUpdateEntity(List<E> list) throws Exception;
    
    List<WeixinBook> findWeixinBookList();
    
    List<WeixinBu> findAllBu();
    
    List<Department> findDepartment(String buName);
    
    
    
    /**
	 * 查询总记录数
	 */
	public int findWeixinCloudCount(String BU, String department, String job,String massageType,String userName,String email,String startTime,String endTime)
			throws Exception;

	/**
	 * 查询员工信息
	 */
	public List<WeixinCloud> findWeixinCloud(String BU, String department,
			String job, String massageType, String userName,String email,String startTime,String endTime, int pageNo, int pageSize) throws Exception;

	/**
	 * Takes the same filters as the paged query but returns every match, with no pageNo or
	 * pageSize.
	 */
	List<WeixinCloud> findWeixinCloudInfo(String BU, String department,
			String job, String massageType, String userName,String email,String startTime,String endTime)
			throws Exception;

	public void createwb(List<WeixinCloud> list, HSSFWorkbook wb);
}
