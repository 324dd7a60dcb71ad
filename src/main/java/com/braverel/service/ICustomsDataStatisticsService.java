package com.braverel.service;

import com.braverel.db.po.TCustomsApplyDetail;

import java.util.Date;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * 
 * 类描述：报关数据统计 Service接口
 * 
 */
public interface ICustomsDataStatisticsService {

	/**
	 * 查询所有税费的记录
	 */
	public static final String TX = "TX";
	
	/**
	 * 查询税费
	 * @param startDate
	 * @param endDate
	 * @return
	 * @throws Exception
	 */
	Long findTaxesDetailCount(Date startDate,Date endDate) throws Exception;	

	/**
	 * 查询税费
	 * @param startDate
	 * @param endDate
	 * @return
	 * @throws Exception
	 */
	List<TCustomsApplyDetail> findTaxesDetailList(Date startDate,Date endDate,int pageNo,int pageSize) throws Exception;	


	/**
	 * 功能描述: 将数据写入ERP定制Excel文件中
	 * 
	 * 参数：
	 * 
	 * @param customsApplyDetails
	 *            报关申报明细的List对象 ,需要写入Excel
	 * @param wb
	 *            ,需要写入的HSSFWorkbook对象
	 */
	void createwb(List<TCustomsApplyDetail> customsApplyDetails , HSSFWorkbook wb) ;
}
