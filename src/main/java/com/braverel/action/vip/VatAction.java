/*
 * Lists and shows VAT invoice records for the logged-in user's customer. index pages through
 * records that match a bound filter, and show loads one record by id. Both set the customer from
 * the session user, so results are limited to that customer.
 */
package com.braverel.action.vip;

import com.braverel.action.BaseAction;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TVat;
import com.braverel.db.po.TVipUser;
import com.braverel.service.IVatService;

import java.util.List;

public class VatAction extends BaseAction {
	private static final long serialVersionUID = 947660872791459563L;
	
	private IVatService vatService;	
	private TVat vat;
	private List<TVat> vatList;
	private Integer id;
	/**
	 * Default value returned by getNavTag.
	 */
	private String navTag = "invoice";
	
	
	public String index() throws Exception {
		TVipUser vipUser = (TVipUser) session.get("loginVipUser");
		
		if (vat == null) {
			vat = new TVat();
		}
		// The customer id comes from the session whatever the request bound; a logged-in user with
		// a customer is required.
		vat.setCustomerId(vipUser.getTCustomer().getId());
		
		pages = new Pages();
		Long count = vatService.countBySearchCodition(vat);
		// The list query runs only when the count is positive; otherwise pages holds no list but
		// still gets count 0 and the paging values.
		if (count > 0) {
			vatList = vatService.findBySearchCodition(vat, pageNo, pageSize);
			pages.setList(vatList);
		}
		
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		
		return "index";
	}
	
	
	public String show() throws Exception {
		TVipUser vipUser = (TVipUser) session.get("loginVipUser");
		
		vat = new TVat();
		vat.setId(id);
		vat.setCustomer(vipUser.getTCustomer());
		
		vat = vatService.findVat(vat);
		
		return "show";
	}

	
	// ================ Gets & Sets ==================
	
	public void setVatService(IVatService vatService) {
		this.vatService = vatService;
	}	
	public void setVat(TVat vat) {
		this.vat = vat;
	}

	public TVat getVat() {
		return vat;
	}

	public List<TVat> getVatList() {
		return vatList;
	}


	public void setId(Integer id) {
		this.id = id;
	}


	public Integer getId() {
		return id;
	}


	@Override
	public String getNavTag() {
		return navTag;
	}

	@Override
	public void setNavTag(String navTag) {
		this.navTag = navTag;
	}

}
