/*
 * Serves the admin pages and AJAX calls for currencies and their ledger links, using an injected
 * IBaseDataService. Request parameters arrive in the fields through setters, which trim code, name
 * and ledger, and then an action method reads them. index and ledger build a Pages object from a
 * list query plus a count query with the same filters. show and edit load the matching ledger rows
 * without paging. create, update and destroy write a one-character status to the response instead
 * of returning a view name: "0" for bad input or any failure, "1" for a duplicate currency, "2"
 * for success.
 */
package com.braverel.action.admin;

import com.braverel.action.BaseAction;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TCurrency;
import com.braverel.db.po.TCurrencyLedger;
import com.braverel.service.IBaseDataService;
import com.braverel.share.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CurrencyAction extends BaseAction {

	private static final long serialVersionUID = 7057282804333526994L;

	/**
	 * 币种代码
	 */
	private String code;

	/**
	 * 币种名称
	 */
	private String name;

	/**
	 * 币种帐套名称
	 */
	private String ledger;

	/**
	 * 币种ID
	 */
	private String currencyId;
	/**
	 * 币种帐套ID
	 */
	private String currencyLedgerId;
	/**
	 * 币种帐套ID
	 */
	private String[] currencyLedgerIds;

	/**
	 * Fixed tag values for the view: getNavTag overrides BaseAction, and getBaseDataNavTag adds a
	 * separate currency-level tag.
	 */
	@Override
	public String getNavTag() {
		return "basedata";
	}

	public String getBaseDataNavTag() {
		return "currency";
	}

	/**
	 * Set through setBaseDataService. Every action method in this class calls it, so it must be
	 * present before any action runs.
	 */
	private IBaseDataService baseDataService;

	/**
	 * The page size comes from a new Pages object's default. The same code/name filters go to both
	 * the list query and the count, so the total matches the filtered rows.
	 */
	public String index() throws Exception {
		Pages pages = new Pages();
		// 查询数据
		pages.setList(baseDataService.findCurrency(code, name, pageNo,
				pages.getPageSize()));
		// 查询总条目
		pages.setCount(baseDataService.findCurrencyCount(code, name));
		// 设置查询页
		pages.setPageNo(pageNo);
		setPages(pages);
		return "index";
	}

	/**
	 * 删除币种信息
	 */
	public void destroy() throws Exception {
		response.setContentType("text/html;charset=UTF-8");
		// Both ids are required. Integer.parseInt on a non-numeric id throws
		// NumberFormatException, and the catch turns that into "0", the same reply as a false
		// return from delCurrency.
		try {
			// 判断id是否非法
			if (StringUtil.isEmpty(currencyId)
					|| StringUtil.isEmpty(currencyLedgerId)) {
				response.getWriter().print("0");
			} else if (baseDataService.delCurrency(Integer.parseInt(currencyId),
					Integer.parseInt(currencyLedgerId))) {
				response.getWriter().print("2");
			} else {
				response.getWriter().print("0");
			}
		} catch (Exception e) {
			response.getWriter().print("0");
		}
	}

	/**
	 * 显示币种信息
	 */
	public String show() throws Exception {
		// Unlike ledger(), this call passes true and -1/-1 instead of a page number and size. The
		// whole result goes into the request attribute "list" with no Pages wrapper.
		List<TCurrencyLedger> list = baseDataService.findCurrencyLedger(ledger,
				code, name, true, -1, -1);
		request.setAttribute("list", list);
		return "show";
	}

	/**
	 * 新增币种信息
	 */
	public void create() throws Exception {
		response.setContentType("text/html;charset=UTF-8");
		try {
			// Replies "0" when name or code is empty or no ledger id array was posted. The array
			// is only checked for length here, not for blank entries.
			if (StringUtil.isEmpty(name) || StringUtil.isEmpty(code)
					|| currencyLedgerIds == null
					|| currencyLedgerIds.length < 1) {
				response.getWriter().print("0");
			} else {
				// Looks for an exact match on both code and name. An existing currency yields "1"
				// and nothing is saved.
				TCurrency currency = baseDataService.findPreciseCurrency(code,
						name);
				if (currency != null) {
					response.getWriter().print("1");
				} else {
					currency = new TCurrency();
					currency.setCode(code);
					currency.setCurrencyName(name);
					// The new currency is handed to the service together with the ledger ids as
					// raw strings; no parsing happens in this method.
					baseDataService.saveOrUpdate(currency, currencyLedgerIds);
					response.getWriter().print("2");
				}
			}
		} catch (Exception e) {
			response.getWriter().print("0");
		}
	}

	/**
	 * Loads the same unpaged ledger list as show() but renders the edit view.
	 */
	public String edit() throws Exception {
		List<TCurrencyLedger> list = baseDataService.findCurrencyLedger(ledger,
				code, name, true, -1, -1);
		request.setAttribute("list", list);
		return "edit";
	}

	/**
	 * 修改币种信息
	 */
	public void update() throws Exception {
		response.setContentType("text/html;charset=UTF-8");
		try {
			// Needs a currency id and at least one ledger id. An id that finds no currency answers
			// "0", the same as invalid input.
			if (StringUtil.isEmpty(currencyId) || currencyLedgerIds == null
					|| currencyLedgerIds.length < 1) {
				response.getWriter().print("0");
			} else {
				TCurrency currency = baseDataService.findCurrency(Integer
						.parseInt(currencyId));
				if (currency == null) {
					response.getWriter().print("0");
				} else {
					List<TCurrencyLedger> currencyLedgerList = new ArrayList<TCurrencyLedger>();
					// Blank entries are skipped. Each remaining id becomes a TCurrencyLedger
					// holding only that id and the loaded currency. For example, {"3", "", "7"}
					// gives two rows, ids 3 and 7, both pointing at the currency. A non-numeric id
					// throws before updateCurrencyLedger runs, and the catch replies "0".
					for (String id : currencyLedgerIds) {
						if (!StringUtil.isEmpty(id)) {
							TCurrencyLedger currencyLedger = new TCurrencyLedger();
							currencyLedger.setId(Integer.parseInt(id));
							currencyLedger.setTCurrency(currency);
							currencyLedgerList.add(currencyLedger);
						}
					}
					baseDataService.updateCurrencyLedger(currencyLedgerList);
					response.getWriter().print("2");
				}
			}
		} catch (Exception e) {
			response.getWriter().print("0");
		}
	}

	/**
	 * 币种显示
	 */
	public String ledger() throws Exception {
		// Paged version of the ledger query: it passes false plus pageNo and the default page
		// size, and the count uses the same filters and flag.
		Pages pages = new Pages();
		// 查询数据
		pages.setList(baseDataService.findCurrencyLedger(ledger, code, name,
				false, pageNo, pages.getPageSize()));
		// 查询总条目
		pages.setCount(baseDataService.findCurrencyLedgerCount(ledger, code,
				name, false));
		// 设置查询页
		pages.setPageNo(pageNo);
		setPages(pages);
		return "ledger";
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		// Trims surrounding whitespace so the filters and create()'s duplicate lookup use the bare
		// value; null stays null.
		if (code != null) {
			code = code.trim();
		}
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		// Same null-safe trimming as setCode.
		if (name != null) {
			name = name.trim();
		}
		this.name = name;
	}

	public void setBaseDataService(IBaseDataService baseDataService) {
		this.baseDataService = baseDataService;
	}

	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		// Same null-safe trimming as setCode; ledger is only used as a query filter.
		if (ledger != null) {
			ledger = ledger.trim();
		}
		this.ledger = ledger;
	}

	public String getCurrencyId() {
		return currencyId;
	}

	/**
	 * Kept as a string and parsed only inside destroy() and update(), so a bad value shows up
	 * there as a "0" reply.
	 */
	public void setCurrencyId(String currencyId) {
		this.currencyId = currencyId;
	}

	public String getCurrencyLedgerId() {
		return currencyLedgerId;
	}

	public void setCurrencyLedgerId(String currencyLedgerId) {
		this.currencyLedgerId = currencyLedgerId;
	}

	public String[] getCurrencyLedgerIds() {
		return currencyLedgerIds;
	}

	public void setCurrencyLedgerIds(String[] currencyLedgerIds) {
		this.currencyLedgerIds = currencyLedgerIds;
	}

}
