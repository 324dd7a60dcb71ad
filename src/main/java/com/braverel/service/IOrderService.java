package com.braverel.service;

import com.braverel.db.po.TInventory;
import com.braverel.db.po.TOrder;
import com.braverel.db.po.TOrderDetail;
import com.braverel.db.po.TUser;

import java.util.List;
import java.util.Set;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Order service covering creation, lookup, counting, mail and Excel export of orders.
 */
public interface IOrderService {
	
	public void insertTCustomerOrderDetail( TOrder order,List<TOrderDetail> orderDetailList ) throws Exception;
	
	
	public String findCogoOrderNo(String firstType)  throws Exception;
	
	
	/**
	 * 计算订单的总条数
	 * @param order
	 * @return
	 */
	public Long findOrderDetailCount(TOrder order,TUser user);
	
	/**
	 * 获得订单信息
	 * @param order
	 * @return
	 */
	public TOrder findOrderInfo(TOrder order);
	
	/**
	 * 获得订单列表
	 */
	public List<TOrder> findOrderList(TOrder order,int pageNo, int pageSize , boolean checkAll,TUser user);

	
	/**
	 * 计算订单的条数
	 * @param order
	 * @param user
	 * @return
	 */
	public Long findOrderCount(TOrder order,TUser user);
	
	/**
	 * 根据条件，输出excel。
	 * @param order
	 * @param orderDetailList
	 * @param wb
	 */
	public void createwb(TOrder order, Set<TOrderDetail> orderDetailList,
			HSSFWorkbook wb);
	/**
	 * 统计各个订单分类的订单量
	 * @param order
	 */
	public List<Object[]> countOrder(TOrder order,TUser user);


	/**
	 * Picks an inventory entry by part number from a list the caller supplies, rather than querying
	 * for it.
	 */
	public TInventory getInventory(String partNo,List<TInventory> inventoryList);
	/**
	 * 创建订单
	 * @param orderId
	 * @throws Exception 
	 */
	public void mail(Integer orderId) throws Exception;


	/**
	 * Separate from mail(Integer); both take only the order id.
	 */
	public void mailToUser(Integer orderId) throws Exception;


	/**
	 * 通过订单查找（其实就是看看有没有这个订单）
	 * @param order
	 * @return
	 */
	public Long findAllCount(TOrder order);
	/**
	 * 根据条件查找订单
	 * @param order
	 * @return
	 */
	public TOrder findOrderById(TOrder order);
	/**
	 * 找到erp的订单信息
	 * @return
	 */
	public List<Object[]> findOrderList();
	/**
	 * Overload of findOrderInfo keyed by order number instead of a TOrder filter.
	 */
	public TOrder findOrderInfo(String saleOrderNo);

	public void updateOrder( TOrder order);

    /**
     * Returns a Boolean object; an order with the given id is left out of the check on the number.
     */
    Boolean checkSaleOrderNo(String saleOrderNo, Integer id) throws Exception;
}
