package com.braverel.service;

import com.braverel.db.model.ErpProductLine;
import com.braverel.db.po.TInventory;
import com.braverel.db.po.TProductLine;
import com.braverel.db.po.TUser;

import java.util.List;

/**
 * Product-line service that links product lines to users, BUs, ledgers and ERP product lines.
 */
public interface IProductLineService {
	/**
	 * 查找所有productLine
	 * @return
	 */
	public List<TProductLine> findAll() throws Exception;
	
	/**
	 * 根据用户查找选定的productline
	 * @param user
	 * @return
	 */
	public List<Integer> findProductLineIdByUser(TUser user) throws Exception;
	/**
	 * 保存用户绑定的产品线
	 * @param user 要保存产品线的用户
	 * @param userProductLineId 产品线id
	 * @throws Exception
	 */
	public void update(TUser user,List<Integer> userProductLineId)throws Exception;
	/**
	 * 比照后将选中的productLine置为选中状态
	 * @param srcList
	 * @param ids
	 * @return
	 * @throws Exception
	 */
	public List<TProductLine> converter(List<TProductLine> srcList,
			List<Integer> ids) throws Exception;
	/**
	 * 通过事业部查找产品线
	 * @return
	 * @throws Exception 
	 */
	public List<TProductLine> findByBuAndLedger(List<Integer> buId,List<String> ledger) throws Exception;
	/**
	 * Single-value overload of the list version; the buId and ledger parameters here are single
	 * values, not lists.
	 */
	public List<TProductLine> findByBuAndLedger(Integer buId,String ledger) throws Exception;
	/**
	 * 通过buId查找ProductLine
	 * @param buid
	 * @return
	 * @throws Exception 
	 */
	public List<TProductLine> findByBu(Integer buid) throws Exception;
	/**
	 * 通过ledger查找ProductLine
	 * @param ledger
	 * @return
	 * @throws Exception 
	 */
	public List<TProductLine> findByLedger(String ledger) throws Exception;
	/**
	 * 根据productLine查找关联的用户id
	 * @param productLineId
	 * @return
	 */
	public List<Integer> findUserIdByProductLine(List<Integer> productLineId) throws Exception;
	/**
	 * 根据productLine关联的物料（currentStock为空）
	 * @param productLineIdList
	 * @return
	 */
	public List<TInventory> findInventorysByProductLine(List<Integer> productLineIdList) throws Exception;
	/**
	 * 修改productLine生成的库存，并和存货分类关联
	 * @param ledger
	 * @param productLineId
	 * @param inventoryClassLedgerId
	 * @throws Exception 
	 */
	public void update(String ledger, Integer productLineId,Integer inventoryClassLedgerId) throws Exception;
	/**
	 * 查找当前用户所配置的ERP产品线
	 * @return
	 * @throws Exception
	 */
	public List<String> findErpPlNameByUserAndRole(Integer userId,Integer roleId) 
		throws Exception;
	/**
	 * Marks entries whose names appear in pls; it matches by name string, not by id.
	 */
	public List<ErpProductLine> converterErpPL(List<ErpProductLine> srcList,
			List<String> pls)
			throws Exception;
}
