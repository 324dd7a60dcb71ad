package com.braverel.erpsupport.service;

import com.braverel.erpsupport.model.po.OrderInfoErp;

import java.util.List;
import java.util.Map;

public interface IOrderInfoErpService {

	/**
	 * Page and pagesize choose the page; countPurchaseOrder with the same filters gives the total
	 * row count.
	 */
	public List<OrderInfoErp> findPurchaseOrderByLedgerAndOrderNo(String ledger,String orderno,String invcode,String invname,String vendorname,Integer page,Integer pagesize) throws Exception;
	/**
	 * The only method here that declares no checked exception.
	 */
	public List<OrderInfoErp> findOrderInfoByLedgerAndOrderNo(String ledger,String orderno,String invcode,String invname);
	public OrderInfoErp findSupplierByOrderNo(String ledger,String orderno) throws Exception;
	public void createwb(Map<String, List<OrderInfoErp>> orderInfoMap);
	public Long countPurchaseOrder(String ledger,String orderno,String invcode,String invname,String vendorname) throws Exception;
}
