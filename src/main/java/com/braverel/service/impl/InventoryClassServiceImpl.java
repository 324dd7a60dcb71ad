/*
 * Reads inventory class ledger records through InventoryClassDao by ledger string and marks chosen
 * records as main.
 */
package com.braverel.service.impl;

import com.braverel.db.dao.InventoryClassDao;
import com.braverel.db.po.TInventoryClassLedger;
import com.braverel.service.IInventoryClassService;
import com.braverel.share.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class InventoryClassServiceImpl implements IInventoryClassService {
	
	
	private InventoryClassDao inventoryClassDao;
	
	public List<TInventoryClassLedger> find(String ledger) throws Exception {
		if(StringUtil.isEmpty(ledger)){
			return null;
		}
		return inventoryClassDao.find(ledger);
	}
	
	public void updateInventoryClassLedger(List<Integer> ids, String ledger)
			throws Exception {
		// Runs as two saves. First, every record found for the ledger has isMain cleared; then
		// each existing record for the given ids gets isMain "1". Ids are looked up on their own,
		// not within the ledger, and null or empty ids leave all records cleared.
		if(StringUtil.isEmpty(ledger)){
			return;
		}
		List<TInventoryClassLedger> updateList = new ArrayList<TInventoryClassLedger>();
		//更新当前分类账对应的数据
		List<TInventoryClassLedger> list = inventoryClassDao.find(ledger);
		for(TInventoryClassLedger classLedger:list){
			if(classLedger == null){
				continue;
			}
			classLedger.setIsMain(null);
			updateList.add(classLedger);
		}
		inventoryClassDao.saveOrUpdateList(updateList);
		updateList.clear(); //清空集合
		//更新关注的分类账对应的数据
		if(ids==null || ids.isEmpty()){
			//关注的分类账为空,不作处理
		}else{
			for(Integer id:ids){
				TInventoryClassLedger classLedger = inventoryClassDao.find(id);
				if(classLedger!=null){
					classLedger.setIsMain("1");
					updateList.add(classLedger);
				}			
			}
		}
		inventoryClassDao.saveOrUpdateList(updateList);
	}
	public void setInventoryClassDao(InventoryClassDao inventoryClassDao) {
		this.inventoryClassDao = inventoryClassDao;
	}
}
