/*
 * Serves the admin base-data pages for sale types, plus listings of settle types and exchange
 * rates that share the same "index" view. The listing methods each fill a Pages object from a
 * service finder and a matching count with the same filters, and return a view name. The create,
 * update and destroy methods return nothing and instead print a status code to the response: "0"
 * for missing or bad input or any exception, "1" when create finds an existing code/name pair, and
 * "2" on success. All request values are held in fields set through the setters before an action
 * method reads them.
 */
package com.braverel.action.admin;

import com.braverel.action.BaseAction;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TSaleType;
import com.braverel.db.po.TSaleTypeLedger;
import com.braverel.service.IBaseDataService;
import com.braverel.share.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 销售类型
 */
public class SaleTypeAction extends BaseAction{

	private static final long serialVersionUID = -3929154050398790989L;
	
	private String code;
	private String name;
	private String ledger;
	
	/**
	 * Defaults to "saleType"; settleType and exchangeRate overwrite it, so the shared "index" view
	 * can tell which listing it is showing.
	 */
	private String baseDataNavTag = "saleType";
	
	private String saleTypeId;
	private String saleTypeLedgerId;
	/**
	 * Ledger link ids: create needs at least one, and update skips blank entries.
	 */
	private String[] saleTypeLedgerIds;
	
	private IBaseDataService baseDataService;
	
	@Override
	public String getNavTag() {
		return "basedata";
	}
	
	/**
	 * Counts with the same ledger, code and name filters as the list query, so the total matches
	 * the rows being paged.
	 */
	public String settleType() throws Exception {
		Pages pages = new Pages();
		// The page size is whatever a new Pages holds by default, because this action never sets
		// one.
		pages.setList(baseDataService.findSettleTypeLedger(ledger, code, name, pageNo, pages.getPageSize()));
		pages.setCount(baseDataService.findSettleTypeLedgerCount(ledger, code, name));
		pages.setPageNo(pageNo);
		setPages(pages);
		this.baseDataNavTag = "settleType";
		return "index";
	}
	
	public String exchangeRate() throws Exception {
		Pages pages = new Pages();
		pages.setList(baseDataService.findExchangeRate(ledger, pageNo, pages.getPageSize()));
		pages.setCount(baseDataService.findExchangeRateCount(ledger));
		pages.setPageNo(pageNo);
		setPages(pages);
		this.baseDataNavTag = "exchangeRate";
		return "index";
	}
	
	public String index() throws Exception {
		Pages pages = new Pages();
		pages.setList(baseDataService.findSaleType(code, name, pageNo, pages.getPageSize()));
		pages.setCount(baseDataService.findSaleTypeCount(code, name));
		pages.setPageNo(pageNo);
		setPages(pages);
		return "index";
	}
	
	/**
	 * Both ids are required. A non-numeric id makes parseInt throw, which the catch turns into
	 * "0".
	 */
	public void destroy() throws Exception {
		response.setContentType("text/html;charset=UTF-8");
		try {
			if(StringUtil.isEmpty(saleTypeId) || StringUtil.isEmpty(saleTypeLedgerId)) {
				response.getWriter().print("0");
				return ;
			}
			boolean result = baseDataService.delSaleType(Integer.parseInt(saleTypeId), Integer.parseInt(saleTypeLedgerId));
			if(result) {
				response.getWriter().print("2");
			} else {
				response.getWriter().print("0");
			}
		} catch (Exception e) {
			response.getWriter().print("0");
		}
	}
	
	public String show() throws Exception {
		// Uses the same finder as ledger(), but with the flag true and -1 for page number and size
		// instead of paging values. The whole result goes to the view as request attribute "list".
		List<TSaleTypeLedger> list = baseDataService.findSaleTypeLedger(ledger, code, name, true, -1, -1);
		request.setAttribute("list", list);
		return "show";
	}
	
	public void create() throws Exception {
		response.setContentType("text/html;charset=UTF-8");
		try {
			// Rejects a blank name or code and an empty id array before touching the service.
			if(StringUtil.isEmpty(name) || StringUtil.isEmpty(code) || saleTypeLedgerIds == null || saleTypeLedgerIds.length < 1) {
				response.getWriter().print("0");
				return;
			}
			// An exact code/name match means the type already exists, so "1" is printed and
			// nothing is saved.
			TSaleType _saleType = baseDataService.findPreciseSaleType(code, name);
			if(_saleType != null) {
				response.getWriter().print("1");
				return;
			}
			TSaleType saleType = new TSaleType();
			saleType.setCode(code);
			saleType.setName(name);
			// The raw id strings are handed to the service together with the new type.
			baseDataService.saveOrUpdate(saleType, saleTypeLedgerIds);
			response.getWriter().print("2");
		} catch (Exception e) {
			response.getWriter().print("0");
		}
		
	}
	
	public String edit() throws Exception {
		List<TSaleTypeLedger> list = baseDataService.findSaleTypeLedger(ledger, code, name, true, -1, -1);
		request.setAttribute("list", list);
		return "edit";
	}
	
	public void update() throws Exception {
		response.setContentType("text/html;charset=UTF-8");
		try {
			// Update needs only the type id and the ledger ids; code and name are ignored here.
			if(StringUtil.isEmpty(saleTypeId) || saleTypeLedgerIds == null || saleTypeLedgerIds.length < 1) {
				response.getWriter().print("0");
				return ;
			}
			TSaleType _saleType = baseDataService.findSaleType(Integer.valueOf(Integer.parseInt(saleTypeId)));
			if(_saleType == null) {
				response.getWriter().print("0");
				return ;
			}
			List<TSaleTypeLedger> saleTypeLedgerList = new ArrayList<TSaleTypeLedger>();
			// Builds rows that carry only an id and the owning type. Blank ids are skipped, so
			// ["3","","5"] yields two rows with ids 3 and 5. If every entry is blank, the empty
			// list is still passed on.
			for(String id : saleTypeLedgerIds) {
				if(!StringUtil.isEmpty(id)) {
					TSaleTypeLedger saleTypeLedger = new TSaleTypeLedger();
					saleTypeLedger.setId(Integer.parseInt(id));
					saleTypeLedger.setTSaleType(_saleType);
					saleTypeLedgerList.add(saleTypeLedger);
				}
			}
			baseDataService.updateSaleTypeLedger(saleTypeLedgerList);
			response.getWriter().print("2");
		} catch (Exception e) {
			response.getWriter().print("0");
		} 
	}
	
	public String ledger() throws Exception {
		Pages pages = new Pages();
		// Passes the flag false and real paging, unlike show and edit.
		pages.setList(baseDataService.findSaleTypeLedger(ledger, code, name, false, pageNo, pages.getPageSize()));
		pages.setCount(baseDataService.findSaleTypeLedgerCount(ledger, code, name, false));
		pages.setPageNo(pageNo);
		setPages(pages);
		return "ledger";
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		// Trims input so stray spaces do not defeat the filters or the duplicate check in create;
		// null stays null.
		if(code != null) code = code.trim();
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		if(name != null) name = name.trim();
		this.name = name;
	}

	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		if(ledger != null) ledger = ledger.trim();
		this.ledger = ledger;
	}

	public String getSaleTypeId() {
		return saleTypeId;
	}

	public void setSaleTypeId(String saleTypeId) {
		this.saleTypeId = saleTypeId;
	}

	public String getSaleTypeLedgerId() {
		return saleTypeLedgerId;
	}

	public void setSaleTypeLedgerId(String saleTypeLedgerId) {
		this.saleTypeLedgerId = saleTypeLedgerId;
	}

	public String[] getSaleTypeLedgerIds() {
		return saleTypeLedgerIds;
	}

	public void setSaleTypeLedgerIds(String[] saleTypeLedgerIds) {
		this.saleTypeLedgerIds = saleTypeLedgerIds;
	}

	public void setBaseDataService(IBaseDataService baseDataService) {
		this.baseDataService = baseDataService;
	}

	public String getBaseDataNavTag() {
		return baseDataNavTag;
	}

	public void setBaseDataNavTag(String baseDataNavTag) {
		this.baseDataNavTag = baseDataNavTag;
	}
	
}
