/*
 * Loads the full inventory list from the master service, using an empty TInventory as the filter,
 * and places it in a fresh result map under inventoryList, which getAjaxResultMap exposes.
 */
package com.braverel.action.vip;

import com.braverel.action.BaseAction;
import com.braverel.db.po.TInventory;
import com.braverel.service.IMasterService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主数据Ajax
 * @logic 返回所有物料
 * @return 返回Json格式的物料list
 */
public class MasterAjaxAction extends BaseAction{
	private static final long serialVersionUID = 1L;
	private IMasterService masterService;
	private Map<String, Object> ajaxResultMap;

	
	/**
	 * 所有物料信息
	 * @return
	 * @throws Exception
	 */
	public String findInventoryList() throws Exception{
		// A new map is built on each call, so it holds only this call's list.
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		
		TInventory inventory = new TInventory();
		
		List<TInventory> list = masterService.findInventoryList(inventory,-1,-1,null);
		ajaxResultMap.put("inventoryList",list);

		return "success";
	}

	public void setMasterService(IMasterService masterService) {
		this.masterService = masterService;
	}

	public Map<String, Object> getAjaxResultMap() {
		return ajaxResultMap;
	}
	
}
