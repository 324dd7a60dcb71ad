/*
 * Manages ledger base data: a paged list of ledgers filtered by the bound ledger text, and a
 * create call that answers with a one-character code written to the response instead of a view.
 */
package com.braverel.action.admin;

import com.braverel.action.BaseAction;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TLedger;
import com.braverel.service.IBaseDataService;
import com.braverel.share.util.StringUtil;

public class LedgerAction extends BaseAction {

	private static final long serialVersionUID = 7283998862185753996L;

	private String ledger;
	
	private IBaseDataService baseDataService;

	@Override
	public String getNavTag() {
		return "basedata";
	}
	
	public String getBaseDataNavTag() {
		return "ledger";
	}
	
	public String index() throws Exception {
		Pages pages = new Pages();
		// The page size comes from a new Pages' default, while pageNo comes from the request. The
		// list and the count use the same ledger filter.
		pages.setList(this.baseDataService.findLedger(ledger, pageNo, pages.getPageSize()));
		pages.setCount(this.baseDataService.findLedgerCount(ledger));
		pages.setPageNo(pageNo);
		setPages(pages);
		return "index";
	}
	
	public String show() throws Exception {
		return "show";
	}
	
	public void create() throws Exception {
		response.setContentType("text/html;charset=UTF-8");
		try {
			// Response codes are 0 for empty input or any exception, 1 when a ledger with the
			// trimmed name already exists, and 2 when a new one was saved.
			if (!StringUtil.isEmpty(ledger)) {
				TLedger _ledger = this.baseDataService.findLedger(ledger.trim());
				if (_ledger != null) {
					response.getWriter().print("1");
				} else {
					_ledger = new TLedger();
					_ledger.setLedger(ledger.trim());
					this.baseDataService.saveLedger(_ledger);
					response.getWriter().print("2");
				}
			} else {
				response.getWriter().print("0");
			}
		} catch (Exception e) {
			response.getWriter().print("0");
		}
	}

	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		// Trimming at binding time means index filters by, and create saves, the trimmed text.
		if (ledger != null) {
			ledger = ledger.trim();
		}
		this.ledger = ledger;
	}
	
	public void setBaseDataService(IBaseDataService baseDataService) {
		this.baseDataService = baseDataService;
	}
	
}
