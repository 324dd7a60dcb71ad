/*
 * Lists the check sheets of the customer that the logged-in VIP user belongs to. It builds a
 * TCheckSheet whose only criterion is that customer id, passes it to findBySearchCodition with -1
 * and -1, and stores the returned list in the inherited pages.
 */
package com.braverel.action.vip;

import com.braverel.action.BaseAction;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TCheckSheet;
import com.braverel.db.po.TVipUser;
import com.braverel.service.ICheckSheetService;

import java.util.List;

public class CheckSheetAction extends BaseAction {
	
	private static final long serialVersionUID = 1L;
	private ICheckSheetService checkSheetService;
	
	private TCheckSheet checkSheet;
	
	/**
	 * Defaults to "payment" for menu highlighting.
	 */
	private String navTag = "payment";
	
	public String index() throws Exception {
		
		// A user with a customer must be in the session, because getTCustomer is called on it
		// without a check.
		TVipUser vipUser = (TVipUser)session.get("loginVipUser");
		
		pages = new Pages();
		checkSheet = new TCheckSheet();
		checkSheet.setCustomerId(vipUser.getTCustomer().getId());
		List<TCheckSheet> list = checkSheetService.findBySearchCodition(checkSheet, -1, -1);
		
		pages.setList(list);
		
		return "index";
	}
	
	public void setCheckSheetService(ICheckSheetService checkSheetService) {
		this.checkSheetService = checkSheetService;
	}

	public TCheckSheet getCheckSheet() {
		return checkSheet;
	}

	public void setCheckSheet(TCheckSheet checkSheet) {
		this.checkSheet = checkSheet;
	}
	
	public String getNavTag() {
		return navTag;
	}
	
	public void setNavTag(String navTag) {
		this.navTag = navTag;
	}
}
