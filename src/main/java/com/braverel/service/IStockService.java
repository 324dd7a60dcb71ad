package com.braverel.service;

import com.braverel.approval.po.Stock;
import com.braverel.db.po.TOrderDetail;
import com.braverel.db.po.VStock;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Stock service covering stock views, merging by in-transit, counting and Excel export.
 */
public interface IStockService {
	/**
	 * 获得这个物料下，这个仓库的库存
	 * @param stock
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
public List<VStock> findList(VStock stock,int pageNo, int pageSize) ;
	
	public Long findCount(VStock stock);
	/**
	 * 根据订在途，合并
	 * @param list
	 * @return
	 */
	public List<List<VStock>> findList(List<VStock> list);
	/**
	 * 统计库存
	 * @param stock
	 */
	public List<Object[]> countStock(Stock stock);
	
	/**
	 * Returns a Double total for an inventory class, not a count of rows.
	 */
	public Double findAllStockCount(Integer inventoryClassId);
	
	/**
	 * 查找当前有权限查询的台湾仓、虚拟仓和CTI经过盘点后的现库存
	 * @param warehouseList // 仓库
     * @param inventoryCodeList  // 查询库存的物料编码
     * @param months  // 月份
     * @param saleOrderMap
     * @return
     */
	Map<String, Stock> findStockWarehouseList(List<String> warehouseList, List<String> inventoryCodeList, List<String> months, Map<String, List<TOrderDetail>> saleOrderMap);
	
	
	/**
	 * 生成excel文件
	 * @param vendorName
	 * @param invoiceDate
	 * @param invoiceDateEnd
	 * @param list
	 * @param wb
	 */
	void createwb(String vendorName, Date invoiceDate,
                  Date invoiceDateEnd, List<List<VStock>> list,
                  HSSFWorkbook wb);
}
