/*
 * Lets a logged-in user list, view, add and delete VAT records. index, show and destroy restrict
 * access the same way. Each sets verify and the session user's customer list on a TVat query, so
 * only records that query returns can be listed, shown or removed. add loads suppliers for the
 * entry form, and create saves a VAT with its detail lines. vatNavTag marks which sub-page is
 * active.
 */
package com.braverel.action.admin;

import com.braverel.action.BaseAction;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TSupplierInfo;
import com.braverel.db.po.TUser;
import com.braverel.db.po.TVat;
import com.braverel.db.po.TVatDetail;
import com.braverel.service.ISupplierService;
import com.braverel.service.IVatService;

import java.util.List;

public class VatAction extends BaseAction {
	private static final long serialVersionUID = 7666202979508692273L;
	private IVatService vatService;
	private TVat vat;
	private List<TVatDetail> vatDetails;
	private List<TVat> vatList;
	
	/**
	 * Record id used by show and destroy.
	 */
	private Integer id;
	
	private ISupplierService supplierService;
	
	List<TSupplierInfo> supplierList;

	private String vatNavTag;

	
	@Override
	public String getNavTag() {		
		return "vat";
	}
	
	public void setSupplierService(ISupplierService supplierService) {
		this.supplierService = supplierService;
	}
	
	public String add() throws Exception {
		supplierList = supplierService.findList(null, -1, -1);
		vatNavTag = "vatAdd";
		return "add";
	}
	
	public String create() throws Exception {
		vatService.saveVat(vat, vatDetails);
		return "create";
	}
	
	/**
	 * Answers "success" or "error" as plain text. A missing id, a record outside the user's
	 * customers, a missing session user or any thrown exception all give "error".
	 */
	public void destroy() throws Exception {
		try {
			if (id != null) {
				TVat target = new TVat();
				target.setId(id);
				TUser user = (TUser)session.get("loginUser");
				target.setVerify(true);
				target.setCustomerIdList(user.getCustomerList());
				// The lookup acts as a permission check: deleteVat runs only when the record is
				// visible to this user.
				if (vatService.findVat(target) != null) {
					vatService.deleteVat(id);				
					response.getWriter().print("success");
				} else {
					response.getWriter().print("error");
				}
			} else {
				response.getWriter().print("error");
			}		
		} catch (Exception e) {
			response.getWriter().print("error");
		}			
	}
	
	public String index() throws Exception {
		pages = new Pages();
		if(vat == null) {
			vat = new TVat();
		}
		
		// There is no null check here, so without "loginUser" in the session the next lines throw
		// and index fails.
		TUser user = (TUser)session.get("loginUser");
		vat.setVerify(true);
		vat.setCustomerIdList(user.getCustomerList());
		Long count = vatService.countBySearchCodition(vat);
		// The list query runs only when matches exist. With a count of 0 the page list stays unset
		// and a count of 0 is recorded.
		if(count > 0) {
			vatList = vatService.findBySearchCodition(vat, pageNo, pageSize);
			pages.setList(vatList);
		}
		pages.setCount(count.intValue());	
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		
		vatNavTag = "vatIndex";
		return "index";
	}
	
	public String show() throws Exception {
		vat = new TVat();
		vat.setId(id);
		TUser user = (TUser)session.get("loginUser");
		vat.setVerify(true);
		vat.setCustomerIdList(user.getCustomerList());
		// vat is replaced by the lookup result, which the view then reads.
		vat = vatService.findVat(vat);
		return "show";
	}

	public void setVatService(IVatService vatService) {
		this.vatService = vatService;
	}

	public void setVat(TVat vat) {
		this.vat = vat;
	}

	public TVat getVat() {
		return vat;
	}

	public void setVatDetails(List<TVatDetail> vatDetails) {
		this.vatDetails = vatDetails;
	}

	public List<TVatDetail> getVatDetails() {
		return vatDetails;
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

	public List<TSupplierInfo> getSupplierList() {
		return supplierList;
	}

	public String getVatNavTag() {
		return vatNavTag;
	}

	public void setVatNavTag(String vatNavTag) {
		this.vatNavTag = vatNavTag;
	}
}
