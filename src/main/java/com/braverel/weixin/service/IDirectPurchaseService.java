/*
 * Declares the direct-purchase operations: counting and paging orders and inventory codes, loading
 * and updating one inventory code, writing inventory codes into an Excel workbook, and uploading a
 * batch that returns a summary message. Each paged query has a matching count over the same
 * filter, so callers can work out page totals. Inventory codes can be filtered either by a brand
 * string or by an example DirectPurchaseInvCode.
 */
package com.braverel.weixin.service;

import com.braverel.weixin.model.po.DirectPurchaseInvCode;
import com.braverel.weixin.model.po.DirectPurchaseOrder;

import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public interface IDirectPurchaseService {
	
	int findInvCodeCount(String brand)throws Exception;
	
	int findOrderCount(DirectPurchaseOrder dpo)throws Exception;
	
	List<DirectPurchaseOrder> findOrder(DirectPurchaseOrder dpo,int pageNo, int pageSize)throws Exception;
	
	List<DirectPurchaseInvCode> findInvCode(String brand,int pageNo, int pageSize)throws Exception;
	
	void InvCodeUpdate(DirectPurchaseInvCode dpInvCode) throws Exception;
	
	DirectPurchaseInvCode findInvCodeById(Integer id) throws Exception;
	
	void createwb(List<DirectPurchaseInvCode> list, HSSFWorkbook wb) throws Exception;
	
	String upload(List<DirectPurchaseInvCode> dList) throws Exception;
	
	
	int findInvCodeCount(DirectPurchaseInvCode dpic)throws Exception;
	
	List<DirectPurchaseInvCode> findInvCode(DirectPurchaseInvCode dpic,int pageNo, int pageSize)throws Exception;
	
}
