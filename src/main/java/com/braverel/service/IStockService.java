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
	 * @param start
	 * @param limit
	 * @return
	 */
public List<VStock> findList(VStock stock,int start, int limit) ;
	
	public Long findCount(VStock stock);
	/**
	 * 根据订在途，合并
	 * @param clgList
	 * @return
	 */
	public List<List<VStock>> findList(List<VStock> clgList);
	/**
	 * 统计库存
	 * @param st
	 */
	public List<Object[]> countStock(Stock st);
	
	/**
	 * Returns a Double total for a user, not a count of rows.
	 */
	public Double findAllStockCount(Integer userId);
	
	/**
	 * 查找当前有权限查询的台湾仓、虚拟仓和CTI经过盘点后的现库存
	 * @param warehouseCodes // 仓库
     * @param planNos  // 退料仓对应的计划
     * @param partNos  // 查询库存的
     * @param detailProcessQuantityMap
     * @return
     */
	Map<String, Stock> findStockWarehouseList(List<String> warehouseCodes, List<String> planNos, List<String> partNos, Map<String, List<TOrderDetail>> detailProcessQuantityMap);
	
	
	/**
	 * 生成excel文件
	 * @param type
	 * @param from
	 * @param to
	 * @param stockList
	 * @param workbook
	 */
	void createwb(String type, Date from,
                  Date to, List<List<VStock>> stockList,
                  HSSFWorkbook workbook);
}
