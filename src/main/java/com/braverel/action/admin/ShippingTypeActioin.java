/*
 * Runs the admin base-data pages for shipping types, with the same flow and status codes as the
 * sale type action. The listing, show and edit methods query the service and hand results to a
 * view. Create, update and destroy print "0" for missing or bad input or any exception, "1" for an
 * existing code/name pair on create, and "2" on success. The sub-tab name is fixed by its getter
 * and cannot be set. New types store the trimmed code and name as shipping code and shipping name.
 */
package com.braverel.action.admin;

import com.braverel.action.BaseAction;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TShippingType;
import com.braverel.db.po.TShippingTypeLedger;
import com.braverel.service.IBaseDataService;
import com.braverel.share.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 配送方式
 */
public class ShippingTypeActioin extends BaseAction {

	private static final long serialVersionUID = -717535287702833147L;
	
	private String code;
	private String name;
	private String ledger;
	
	private String shippingTypeId;
	private String shippingTypeLedgerId;
	private String[] shippingTypeLedgerIds;
	
	private IBaseDataService baseDataService;
	
	@Override
	public String getNavTag() {
		return "basedata";
	}
	
	/**
	 * Always "shippingType", whatever the request holds.
	 */
	public String getBaseDataNavTag() {
		return "shippingType";
	}
	
	/**
	 * The page size comes from a new Pages default, and the count uses the same code and name
	 * filters as the list.
	 */
	public String index() throws Exception {
		Pages pages = new Pages();
		pages.setList(baseDataService.findShippingType(code, name, pageNo, pages.getPageSize()));
		pages.setCount(baseDataService.findShippingTypeCount(code, name));
		pages.setPageNo(pageNo);
		setPages(pages);
		return "index";
	}
	
	public void destroy() throws Exception {
		response.setContentType("text/html;charset=UTF-8");
		try {
			// Both ids are needed. A non-numeric value throws in parseInt and ends as "0".
			if(StringUtil.isEmpty(shippingTypeId) || StringUtil.isEmpty(shippingTypeLedgerId)) {
				response.getWriter().print("0");
				return ;
			}
			boolean result = baseDataService.delShippingType(Integer.parseInt(shippingTypeId), Integer.parseInt(shippingTypeLedgerId));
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
		// Passes the flag true and -1 for page number and size, and exposes the whole result as
		// request attribute "list".
		List<TShippingTypeLedger> list = baseDataService.findShippingTypeLedger(ledger, code, name, true, -1, -1);
		request.setAttribute("list", list);
		return "show";
	}
	
	public void create() throws Exception {
		response.setContentType("text/html;charset=UTF-8");
		try {
			// A blank code or name, or no ledger ids, stops before any lookup.
			if(StringUtil.isEmpty(name) || StringUtil.isEmpty(code) || shippingTypeLedgerIds == null || shippingTypeLedgerIds.length < 1) {
				response.getWriter().print("0");
				return;
			}
			// An exact match on code and name prints "1" and saves nothing.
			TShippingType _shippingType = baseDataService.findPreciseShippingType(code, name);
			if(_shippingType != null) {
				response.getWriter().print("1");
				return;
			}
			TShippingType shippingType = new TShippingType();
			shippingType.setShippingCode(code);
			shippingType.setShippingName(name);
			baseDataService.saveOrUpdate(shippingType, shippingTypeLedgerIds);
			response.getWriter().print("2");
		} catch (Exception e) {
			response.getWriter().print("0");
		}
	}
	
	public String edit() throws Exception {
		List<TShippingTypeLedger> list = baseDataService.findShippingTypeLedger(ledger, code, name, true, -1, -1);
		request.setAttribute("list", list);
		return "edit";
	}
	
	public void update() throws Exception {
		response.setContentType("text/html;charset=UTF-8");
		try {
			// Only the type id and ledger ids are checked; code and name play no part in update.
			if(StringUtil.isEmpty(shippingTypeId) || shippingTypeLedgerIds == null || shippingTypeLedgerIds.length < 1) {
				response.getWriter().print("0");
				return;
			}
			TShippingType _shippingType = baseDataService.findShippingType(Integer.valueOf(Integer.parseInt(shippingTypeId)));
			if(_shippingType == null) {
				response.getWriter().print("0");
				return;
			}
			List<TShippingTypeLedger> shippingTypeLedgerList = new ArrayList<TShippingTypeLedger>();
			// Blank entries are skipped, so ["7",""] gives one row with id 7 linked to the found
			// type.
			for(String id : shippingTypeLedgerIds) {
				if(!StringUtil.isEmpty(id)) {
					TShippingTypeLedger shippingTypeLedger = new TShippingTypeLedger();
					shippingTypeLedger.setId(Integer.parseInt(id));
					shippingTypeLedger.setTShippingType(_shippingType);
					shippingTypeLedgerList.add(shippingTypeLedger);
				}
			}
			baseDataService.updateShippingTypeLedger(shippingTypeLedgerList);
			response.getWriter().print("2");
		} catch (Exception e) {
			response.getWriter().print("0");
		}
	}
	
	public String ledger() throws Exception {
		Pages pages = new Pages();
		// The flag false with real paging gives the paged ledger listing, counted with the same
		// filters.
		pages.setList(baseDataService.findShippingTypeLedger(ledger, code, name, false, pageNo, pages.getPageSize()));
		pages.setCount(baseDataService.findShippingTypeLedgerCount(ledger, code, name, false));
		pages.setPageNo(pageNo);
		setPages(pages);
		return "ledger";
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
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

	public void setBaseDataService(IBaseDataService baseDataService) {
		this.baseDataService = baseDataService;
	}

	public String getShippingTypeId() {
		return shippingTypeId;
	}

	public void setShippingTypeId(String shippingTypeId) {
		this.shippingTypeId = shippingTypeId;
	}

	public String getShippingTypeLedgerId() {
		return shippingTypeLedgerId;
	}

	public void setShippingTypeLedgerId(String shippingTypeLedgerId) {
		this.shippingTypeLedgerId = shippingTypeLedgerId;
	}

	public String[] getShippingTypeLedgerIds() {
		return shippingTypeLedgerIds;
	}

	public void setShippingTypeLedgerIds(String[] shippingTypeLedgerIds) {
		this.shippingTypeLedgerIds = shippingTypeLedgerIds;
	}
	
	

}
