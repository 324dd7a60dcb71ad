/*
 * Links inventory-class ledger rows to product lines within a chosen managing ledger. index loads
 * every ledger, falls back to the first one when none was requested, loads that ledger's
 * inventory-class rows, and loads product lines only when rows exist. saveOrUpdate links one
 * product line to one inventory-class row under the ledger, and update assigns a batch of
 * inventory-class rows to the ledger. Both print "success" or "error", and print the stack trace
 * on an exception. They set no content type on the response.
 */
package com.braverel.action.admin;

import com.braverel.action.BaseAction;
import com.braverel.db.po.TInventoryClassLedger;
import com.braverel.db.po.TLedger;
import com.braverel.db.po.TProductLine;
import com.braverel.service.IInventoryClassService;
import com.braverel.service.ILedgerService;
import com.braverel.service.IProductLineService;
import com.braverel.share.util.StringUtil;

import java.util.List;

/**
 * 设置住管理账套
 */
public class ProductLineInventoryClassLedgerAction extends BaseAction {

	private static final long serialVersionUID = 8466613581100242378L;

	/** 管理账套 */
	private String ledger;

	private List<TLedger> ledgerList;
	private List<TInventoryClassLedger> inventoryClassLedgerList;
	private List<TProductLine> productLineList;

	/** 表体物料大类ID */
	private List<Integer> inventoryClassLedgerIds;
	/** 物料大类流水号 */
	private Integer inventoryClassLedgerId;
	/** 产品线流水号 */
	private Integer productLineId;

	private ILedgerService ledgerService;
	private IProductLineService productLineService;
	private IInventoryClassService inventoryClassService;

	/**
	 * Default sub-navigation tag the view reads through its getter.
	 */
	private String baseDataNavTag = "productLineInventoryClass";

	@Override
	public String getNavTag() {
		// Besides returning the tag, this writes it into the inherited navTag field on every call.
		navTag = "basedata";
		return "basedata";
	}

	/**
	 * 首页
	 */
	public String index() throws Exception {

		// 1.层查询管理账套
		ledgerList = ledgerService.findAll();

		// 2.获得当前进入的账套, 如果没有指定进入的账套则默认获得第一个账套
		if (StringUtil.isEmpty(ledger) && ledgerList != null && !ledgerList.isEmpty()) {
			// With no ledgers at all, ledger stays as requested (null or empty), and the find call
			// below still runs with it.
			ledger = ledgerList.get(0).getLedger();
		}

		// 3.查找当前账套下面的表体分类
		inventoryClassLedgerList = inventoryClassService.find(ledger);
		// When the ledger has no rows, productLineList stays null and the view gets no product
		// lines.
		if (inventoryClassLedgerList != null && !inventoryClassLedgerList.isEmpty()) {
			productLineList = productLineService.findAll();
		}
		return "index";
	}

	/**
	 * 执行保存表体
	 */
	public void saveOrUpdate() throws Exception {
		try {
			// All three values are required, since the link is scoped to the ledger and names both
			// ids.
			if (StringUtil.isEmpty(ledger) || inventoryClassLedgerId == null || productLineId == null) {
				response.getWriter().print("error");
				return;
			}

			// The service takes the ledger first, then the product line id, then the
			// inventory-class row id.
			productLineService.update(ledger, productLineId,
					inventoryClassLedgerId);
			response.getWriter().print("success");
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("error");
		}
	}

	/**
	 * 批量 设置选中物料为当前财务账套的管理账套
	 */
	public void update() throws Exception {
		try {
			// Only the ledger is checked here; inventoryClassLedgerIds may be null or empty and is
			// passed on as it is.
			if (StringUtil.isEmpty(ledger)) {
				response.getWriter().print("error");
				return;
			}
			inventoryClassService.updateInventoryClassLedger(inventoryClassLedgerIds, ledger);
			response.getWriter().print("success");
		} catch (Exception e) {
			e.printStackTrace();
			response.getWriter().print("error");
		}
	}

	public String getLedger() {
		return ledger;
	}

	/**
	 * Stored untrimmed, unlike the ledger setters of the other base-data actions.
	 */
	public void setLedger(String ledger) {
		this.ledger = ledger;
	}

	public List<Integer> getInventoryClassLedgerIds() {
		return inventoryClassLedgerIds;
	}

	public void setInventoryClassLedgerIds(List<Integer> inventoryClassLedgerIds) {
		this.inventoryClassLedgerIds = inventoryClassLedgerIds;
	}

	public Integer getInventoryClassLedgerId() {
		return inventoryClassLedgerId;
	}

	public void setInventoryClassLedgerId(Integer inventoryClassLedgerId) {
		this.inventoryClassLedgerId = inventoryClassLedgerId;
	}

	public Integer getProductLineId() {
		return productLineId;
	}

	public void setProductLineId(Integer productLineId) {
		this.productLineId = productLineId;
	}

	public void setLedgerService(ILedgerService ledgerService) {
		this.ledgerService = ledgerService;
	}

	public void setProductLineService(IProductLineService productLineService) {
		this.productLineService = productLineService;
	}

	public List<TLedger> getLedgerList() {
		return ledgerList;
	}

	public void setLedgerList(List<TLedger> ledgerList) {
		this.ledgerList = ledgerList;
	}

	public List<TInventoryClassLedger> getInventoryClassLedgerList() {
		return inventoryClassLedgerList;
	}

	public void setInventoryClassLedgerList(List<TInventoryClassLedger> inventoryClassLedgerList) {
		this.inventoryClassLedgerList = inventoryClassLedgerList;
	}

	public void setInventoryClassService(IInventoryClassService inventoryClassService) {
		this.inventoryClassService = inventoryClassService;
	}

	public String getBaseDataNavTag() {
		return baseDataNavTag;
	}

	public void setBaseDataNavTag(String baseDataNavTag) {
		this.baseDataNavTag = baseDataNavTag;
	}

	public List<TProductLine> getProductLineList() {
		return productLineList;
	}

	public void setProductLineList(List<TProductLine> productLineList) {
		this.productLineList = productLineList;
	}

}
