package com.braverel.service;

import com.braverel.db.po.TCheckSheet;
import com.braverel.db.po.TCheckSheetDetail;

import java.util.List;

/**
 * Contract for external check sheets: paged search with a Long count, create with detail rows,
 * update, and mailing.
 */
public interface ICheckSheetService {
	/**
	 * 根据查询条件查询外部结账单
	 * 
	 * @param checkSheet
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public List<TCheckSheet> findBySearchCodition(TCheckSheet checkSheet, int pageNo, int pageSize) throws Exception;
	
	/**
	 * 根据查询条件查询外部结账单数量
	 * 
	 * @param checkSheet
	 * @return
	 * @throws Exception
	 */
	public Long countBySearchCodition(TCheckSheet checkSheet) throws Exception;
	
	/**
	 * 保存外部结账单
	 * 
	 * @param checkSheet
	 * @param checkSheetDetails
	 * @throws Exception
	 */
	public void insertCheckSheet(TCheckSheet checkSheet, List<TCheckSheetDetail> checkSheetDetails) throws Exception;
	
	/**
	 * 根据id查询外部结账单
	 * 
	 * @param id
	 * @throws Exception
	 */
	public TCheckSheet getCheckSheet(Integer id) throws Exception;
	
	/**
	 * 修改外部结账单数据
	 * 
	 * @param checkSheet
	 */
	public void updateCheckSheet(TCheckSheet checkSheet);
	
	/**
	 * 修改外部结账单详细
	 * 
	 * @param checkSheetDetail
	 */
	public void updateCheckSheetDetail(TCheckSheetDetail checkSheetDetail);
	
	/**
	 * 根据id查询外部结账单详细
	 * 
	 * @param id
	 * @throws Exception
	 */
	TCheckSheetDetail findCheckSheetDetail(Integer id) throws Exception;
	
	/**
	 * 执行邮件发送操作
	 * 
	 * @param checkSheetId
	 * @throws Exception
	 */
	public void mail(Integer checkSheetId) throws Exception;
}
