/*
 * Runs bulk imports for each product line of two business units: ssh() handles unit 1 and cti()
 * handles unit 2. Each looks up the unit's product lines through the record service, calls its
 * save methods for every line, and then returns the same "index" view that execute() shows.
 */
package com.braverel.action.admin;

import com.braverel.action.BaseAction;
import com.braverel.db.po.TProductLine;
import com.braverel.service.IRdRecordService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * RdRecord导入Action类
 */
public class RdRecordImportAction extends BaseAction {
	private static final long serialVersionUID = -8050904817541306246L;
	@Autowired
	private IRdRecordService rdRecordService;
	
	private Integer plId;
	private String ledger;
	
	@Override
	public String execute() throws Exception {
		return "index";
	}
	/**
	 * 导入ssh（事业部1）各产品线数据
	 * 
	 * @return
	 */
	public String ssh() throws Exception {
		List<TProductLine> plList = rdRecordService.findProductLineListByBu(1);
		for (TProductLine p : plList) {
			rdRecordService.saveCtiCurrentStock2(p.getId(), "2012-09-30");
		}
		for (TProductLine p : plList) {
			rdRecordService.saveCtiTransferRelation3(p.getId());
		}
		return "index";
	}

	/**
	 * 导入cti（事业部2）各产品线数据
	 * 
	 * @return
	 */
	public String cti() throws Exception {
		List<TProductLine> plList = rdRecordService.findProductLineListByBu(2);
		for (TProductLine p : plList) {
			rdRecordService.saveCtiTransferRelation3(p.getId());
		}
		return "index";
	}

	public void setPlId(Integer plId) {
		this.plId = plId;
	}

	public Integer getPlId() {
		return plId;
	}
	public void setLedger(String ledger) {
		this.ledger = ledger;
	}
	public String getLedger() {
		return ledger;
	}

}
