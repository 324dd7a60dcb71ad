/*
 * Service layer for product lines that passes most queries on to the injected ProductLineDao. Two
 * converter methods flag items in a given list as checked when their id or union name appears in a
 * selection list, and return that same list. One update overload reconciles a user's product-line
 * links with a wanted id list, deleting links that are no longer wanted and inserting only new
 * ones. The other update overload replaces the product-line mapping of an inventory class ledger
 * id with one new row. setProductLineDao must be called before any method that reaches the DAO.
 */
package com.braverel.service.impl;

import com.braverel.db.dao.ProductLineDao;
import com.braverel.db.model.ErpProductLine;
import com.braverel.db.po.TInventory;
import com.braverel.db.po.TProductLine;
import com.braverel.db.po.TProductLineInventoryClass;
import com.braverel.db.po.TUser;
import com.braverel.db.po.TUserProductLine;
import com.braverel.service.IProductLineService;
import com.braverel.share.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品线管理实现
 */
public class ProductLineServiceImpl implements IProductLineService {
	
	private ProductLineDao productLineDao;

	public void setProductLineDao(ProductLineDao productLineDao) {
		this.productLineDao = productLineDao;
	}

	@Override
	public List<TProductLine> findAll() throws Exception {
		return productLineDao.findAll();
	}

	@Override
	public List<Integer> findProductLineIdByUser(TUser user) throws Exception {
		return productLineDao.findProductLineIdByUser(user);
	}

	@Override
	public List<TProductLine> converter(List<TProductLine> srcList,
			List<Integer> ids) throws Exception {
		// A null or empty source returns null rather than an empty list; with null or empty ids
		// the list comes back with nothing flagged.
		if (srcList != null && !srcList.isEmpty()) {
			if(ids != null && !ids.isEmpty()){
				for (TProductLine pl : srcList) {
					if(ids.contains(pl.getId())){
						pl.setChecked(true);
					}
				}
			}
			return srcList;
		}else return null;
	}

	@Override
	public void update(TUser user,
			List<Integer> userProductLineId) throws Exception {
		// A missing user or user id throws instead of silently doing nothing.
		if(user == null || user.getId() == null) throw new Exception("用户为空");
		List<TUserProductLine> list = productLineDao.findUserProductLineByUser(user);
		if(list != null && !list.isEmpty()){//删掉原有的
			if(userProductLineId != null && !userProductLineId.isEmpty()){
				for (TUserProductLine upl : list) {
					// Kept links are taken out of userProductLineId, which is the caller's list
					// and is changed in place, so the insert loop below only sees ids that have no
					// link yet; links whose id is absent are deleted.
					if(userProductLineId.contains(upl.getProductLineId())){
						//重复
						userProductLineId.remove(upl.getProductLineId());
					}else{
						//不存在
						productLineDao.delete(upl);
					}
				}
			}else{
				// With no wanted ids at all, every existing link of the user is deleted.
				for (TUserProductLine upl : list) {
					productLineDao.delete(upl);
				}
			}
		}
		//组织新的数据
		if(userProductLineId != null && !userProductLineId.isEmpty()){
			List<TUserProductLine> _list = new ArrayList<TUserProductLine>();
			for (Integer id : userProductLineId) {
				// Null entries are skipped, so a list holding only nulls saves nothing.
				if(id == null) continue;
				TUserProductLine upl = new TUserProductLine();
				upl.setProductLineId(id);
				upl.setUserId(user.getId());
				_list.add(upl);
			}
			if(_list != null && !_list.isEmpty()){
				productLineDao.saveOrUpdateAll(_list); 
			}
		}
	}

	@Override
	public List<Integer> findUserIdByProductLine(List<Integer> productLineId)
			throws Exception {
		return productLineDao.findUserIdByProductLine(productLineId);
	}

	@Override
	public List<TInventory> findInventorysByProductLine(
			List<Integer> productLineIdList) throws Exception {
		return productLineDao.findInventorysByProductLine(productLineIdList);
	}

	@Override
	public List<TProductLine> findByBuAndLedger(List<Integer> buId,
			List<String> ledger) throws Exception {
		return productLineDao.findByBuAndLedger(buId, ledger);
	}

	@Override
	public List<TProductLine> findByBu(Integer buid) throws Exception {
		return productLineDao.findByBu(buid);
	}

	@Override
	public List<TProductLine> findByLedger(String ledger) throws Exception {
		return productLineDao.findByLedger(ledger);
	}

	@Override
	public List<TProductLine> findByBuAndLedger(Integer buId, String ledger)
			throws Exception {
		return productLineDao.findByBuAndLedger(buId, ledger);
	}

	@Override
	public void update(String ledger, Integer productLineId, Integer inventoryClassLedgerId)
			throws Exception {
		// Any missing argument turns the call into a no-op, so no existing mapping is deleted
		// either.
		if(StringUtil.isEmpty(ledger) || productLineId == null || inventoryClassLedgerId == null) return;
		// Mappings found for this inventory class ledger id are deleted before the new row is
		// saved, so the new product line replaces them instead of being added beside them.
		List<TProductLineInventoryClass> list = productLineDao.findProductLineInventoryClass(inventoryClassLedgerId);
		if(list != null && !list.isEmpty()){
			for (TProductLineInventoryClass plic : list) {
				productLineDao.delete(plic);
			}
		}
		TProductLineInventoryClass plic = new TProductLineInventoryClass();
		plic.setLedger(ledger);
		plic.setInventoryClassLedgerId(inventoryClassLedgerId);
		plic.setProductLineId(productLineId);
		productLineDao.saveOrUpdate(plic);
	}

	@Override
	public List<ErpProductLine> converterErpPL(List<ErpProductLine> srcList,
			List<String> pls) throws Exception {
		if (srcList != null && !srcList.isEmpty()) {
			if(pls != null && !pls.isEmpty()){
				for (ErpProductLine erpPl : srcList) {
					// ERP product lines are matched by union name, compared with String equals,
					// not by a numeric id.
					if(pls.contains(erpPl.getUnionName())){
						erpPl.setIsChecked(true);
					}
				}
			}
			return srcList;
		}else return null;
	}

	@Override
	public List<String> findErpPlNameByUserAndRole(Integer userId, Integer roleId)
			throws Exception {
		return productLineDao.findErpPlNameByUserAndRole(userId, roleId);
	}

}
