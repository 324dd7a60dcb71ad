/*
 * Serves the admin pages for payment conditions and their per-ledger rows, all through the
 * injected IBaseDataService. index and ledger build paged lists, and show and edit put a full
 * ledger-row list into the request. create, update and destroy answer asynchronous calls by
 * printing a status code: "0" for missing input, a false service result or any exception, "1" when
 * create meets an existing code and name pair, and "2" on success. The setters for code, name,
 * ledger and creditPeriod trim their input, so every check and query sees values without
 * surrounding spaces.
 */
package com.braverel.action.admin;

import com.braverel.action.BaseAction;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TPayCondition;
import com.braverel.db.po.TPayConditionLedger;
import com.braverel.service.IBaseDataService;
import com.braverel.share.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/** 付款条件 */
public class PayConditionAction extends BaseAction {
	private static final long serialVersionUID = 8055458973352554804L;
	private String code;
	private String name;
	private String ledger;
	/** 账期 */
	private String creditPeriod;
	private String payConditionId;
	private String payConditionLedgerId;
	private String[] payConditionLedgerIds;
	
	private IBaseDataService baseDataService;//:基础数据service接口

	@Override
	public String getNavTag() {
		return "basedata";
	}
	
	public String getBaseDataNavTag(){
		return "payCondition";
	}

	/**
	 * @desc 列表
	 */
	public String index() throws Exception {
		Pages pages = new Pages();
		// The page size comes from a fresh Pages object, and the count query below takes the same
		// code and name filters, so the list and the total describe the same result set.
		pages.setList(baseDataService.findPayCondition(code, name, pageNo, pages.getPageSize()));
		pages.setCount(baseDataService.findPayConditionCount(code, name));
		pages.setPageNo(pageNo);
		setPages(pages);
		return "index";
	}

	/**
	 * @desc 删除表体
	 */
	public void destroy() throws Exception {
		response.setContentType("text/html;charset=UTF-8");
		try {
			// Both ids are required because delPayCondition takes the condition id and the
			// ledger-row id together.
			if (StringUtil.isEmpty(payConditionId) || StringUtil.isEmpty(payConditionLedgerId)) {
				response.getWriter().print("0");
				return;
			}
			// A non-numeric id makes Integer.parseInt throw, and the catch prints "0". A false
			// return from the service falls through to the "0" below.
			if (baseDataService.delPayCondition(Integer.parseInt(payConditionId), Integer.parseInt(payConditionLedgerId))) {
				response.getWriter().print("2");
				return;
			}
			response.getWriter().print("0");
		} catch (Exception e) {
			response.getWriter().print("0");
		}
		
	}

	/**
	 * @desc 详细页面
	 */
	public String show() throws Exception {
		// This is the same query edit() runs, with true and -1, -1 where ledger() passes false and
		// real paging; only the view name returned differs.
		List<TPayConditionLedger> list = baseDataService.findPayConditionLedger(ledger, code, name, true, -1, -1);
		request.setAttribute("list", list);
		return "show";
	}

	/**
	 * @desc 创建付款条件
	 */
	public void create() throws Exception {
		response.setContentType("text/html;charset=UTF-8");
		try {
			// A new condition needs a name, a code, a credit period and at least one selected
			// ledger id, so an empty array is rejected like a null one.
			if (StringUtil.isEmpty(name) || StringUtil.isEmpty(code)||StringUtil.isEmpty(creditPeriod) || payConditionLedgerIds == null 
					|| payConditionLedgerIds.length < 1) {
				response.getWriter().print("0");
				return;
			}
			// The duplicate check matches exact code and name. On a match nothing is saved and "1"
			// is printed.
			TPayCondition payCondition = baseDataService.findPrecisePayCondition(code, name);
			if (payCondition != null) {
				response.getWriter().print("1");
				return;
			}
			payCondition = new TPayCondition();
			payCondition.setPayCode(code);
			payCondition.setPayName(name);
			// Short.valueOf throws on non-numeric text or on values outside -32768..32767, for
			// example "40000", and the catch then reports "0".
			payCondition.setCreditPeriod(Short.valueOf(creditPeriod));
			
			// The new condition is passed to the service together with the raw ledger id strings
			// the client selected.
			baseDataService.saveOrUpdate(payCondition, payConditionLedgerIds);
			response.getWriter().print("2");
		} catch (Exception e) {
			response.getWriter().print("0");
		}
		
	}

	/**
	 * @desc 修改页面
	 */
	public String edit() throws Exception {
		List<TPayConditionLedger> list = baseDataService.findPayConditionLedger(ledger, code, name, true, -1, -1);
		request.setAttribute("list", list);
		return "edit";
	}

	/**
	 * @desc 修改付款条件
	 */
	public void update() throws Exception {
		response.setContentType("text/html;charset=UTF-8");
		try {
			// An update changes only the ledger rows linked to an existing condition; code, name
			// and creditPeriod are not read here.
			if (StringUtil.isEmpty(payConditionId) || payConditionLedgerIds == null || payConditionLedgerIds.length < 1) {
				response.getWriter().print("0");
				return;
			}
			TPayCondition payCondition = baseDataService.findPayCondition(Integer.valueOf(Integer.parseInt(payConditionId)));
			if(payCondition==null){
				response.getWriter().print("0");
				return;
			}
			// Builds rows that carry only an id and the parent condition. Blank ids are skipped,
			// so ["3","","5"] yields rows 3 and 5. A non-numeric id throws before the service is
			// called, and the whole update reports "0".
			List<TPayConditionLedger> payConditionLedgerList = new ArrayList<TPayConditionLedger>();
			for (String id : payConditionLedgerIds) {
				if(!StringUtil.isEmpty(id)){
					TPayConditionLedger payConditionLedger = new TPayConditionLedger();
					payConditionLedger.setId(Integer.parseInt(id));
					payConditionLedger.setTPayCondition(payCondition);
					payConditionLedgerList.add(payConditionLedger);
				}
			}
			// If every id was blank, the list passed here is empty and the response is still "2".
			baseDataService.updatePayConditionLedger(payConditionLedgerList);
			response.getWriter().print("2");
		} catch (Exception e) {
			response.getWriter().print("0");
		}
		
	}
	
	/**
	 * @desc 账套页面
	 */
	public String ledger() throws Exception {
		Pages pages = new Pages();
		// Unlike show and edit, this passes false and the current page, and the count call repeats
		// the same filters and flag.
		pages.setList(baseDataService.findPayConditionLedger(ledger, code, name, false, pageNo, pages.getPageSize()));
		pages.setCount(baseDataService.findPayConditionLedgerCount(ledger, code, name, false));
		pages.setPageNo(pageNo);
		setPages(pages);
		return "ledger";
	}
	
	/**
	 * @return the code
	 */
	public String getCode() {
		return code;
	}

	/**
	 * @param code
	 *            the code to set
	 */
	public void setCode(String code) {
		// Trimming here means "  A01 " is stored as "A01" before the emptiness check and the
		// duplicate lookup in create.
		if (code != null) {
			code = code.trim();
		}
		this.code = code;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		if(name != null){
			name = name.trim();
		}
		this.name = name;
	}

	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		if(ledger != null){
			ledger = ledger.trim();
		}
		this.ledger = ledger;
	}

	/**
	 * @param baseDataService the baseDataService to set
	 */
	public void setBaseDataService(IBaseDataService baseDataService) {
		this.baseDataService = baseDataService;
	}

	public String getPayConditionLedgerId() {
		return payConditionLedgerId;
	}

	public void setPayConditionLedgerId(String payConditionLedgerId) {
		// Ids are stored untrimmed, and Integer.parseInt rejects " 5", so padded ids end in a "0"
		// response.
		this.payConditionLedgerId = payConditionLedgerId;
	}

	public String getPayConditionId() {
		return payConditionId;
	}

	public void setPayConditionId(String payConditionId) {
		this.payConditionId = payConditionId;
	}

	public String[] getPayConditionLedgerIds() {
		return payConditionLedgerIds;
	}

	public void setPayConditionLedgerIds(String[] payConditionLedgerIds) {
		this.payConditionLedgerIds = payConditionLedgerIds;
	}

	public String getCreditPeriod() {
		return creditPeriod;
	}

	/**
	 * Trimming matters because Short.valueOf rejects " 30" but accepts "30".
	 */
	public void setCreditPeriod(String creditPeriod) {
		if(creditPeriod!=null)
		creditPeriod=creditPeriod.trim();
		this.creditPeriod = creditPeriod;
	}

	
}
