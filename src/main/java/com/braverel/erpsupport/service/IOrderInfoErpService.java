/*
 * Declares purchase order lookups by ledger, order number and string-typed time range, a supplier
 * lookup for one order, and workbook creation from orders grouped under string keys.
 */
package com.braverel.erpsupport.service;

import com.braverel.erpsupport.model.po.OrderInfoErp;

import java.util.List;
import java.util.Map;

public interface IOrderInfoErpService {

	/**
	 * pageNo and pageSize choose the page; countPurchaseOrder with the same filters gives the total
	 * row count.
	 */
	public List<OrderInfoErp> findPurchaseOrderByLedgerAndOrderNo(String ledger,String orderNo,String suppliers,String startTime,String endTime,Integer pageNo,Integer pageSize) throws Exception;
	/**
	 * Unlike its neighbours this lookup takes no paging arguments and declares no checked
	 * exception.
	 */
	public List<OrderInfoErp> findOrderInfoByLedgerAndOrderNo(String ledger,String orderNo,String startTime,String endTime);
	public OrderInfoErp findSupplierByOrderNo(String ledger,String orderNo) throws Exception;
	public void createwb(Map<String, List<OrderInfoErp>> orderMap);
	public Long countPurchaseOrder(String ledger,String orderNo,String suppliers,String startTime,String endTime) throws Exception;
}
