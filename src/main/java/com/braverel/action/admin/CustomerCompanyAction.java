/*
 * Lists customer companies and saves edits to one customer's company-ledger record and base info,
 * using an injected ICustomerCompanyService. index fills the inherited pages for ledger "522",
 * filtered by customerName. It then creates four empty lists and passes them to converNeedList,
 * and the view reads those same instances through the getters. update fixes the ledger to the same
 * "522" on the posted record and stamps the session user's name on the base info. It replies with
 * plain text, "success" or "error".
 */
package com.braverel.action.admin;

import com.braverel.db.po.TCogoBuyCusBaseInfo;
import com.braverel.db.po.TCogoBuyLiZhangInfo;
import com.braverel.db.po.TCogoBuyPaymentBeginType;
import com.braverel.db.po.TCogoBuyRealityPayment;
import com.braverel.db.po.TCompany;
import com.braverel.db.po.TCustomerCompanyLedger;
import com.braverel.service.ICustomerCompanyService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.WebSiteDictionary;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class CustomerCompanyAction extends AdminBaseAction {

	private static final long serialVersionUID = 2302209600392498320L;

	@Autowired
	private ICustomerCompanyService customerCompanyService;
	
	private TCustomerCompanyLedger cuscomled;
	private TCogoBuyCusBaseInfo cusBaseInfo;
	
	private List<TCompany> companyList;
	private List<TCogoBuyRealityPayment> realityPaymentList;
	private List<TCogoBuyPaymentBeginType> beginTypeList;
	private List<TCogoBuyLiZhangInfo> liZhangInfoList;
	
	private String customerName;

	/**
	 * Returns WebSiteDictionary.BYTE_YES whatever the request contains.
	 */
	public Byte getInlandTag() {
		return WebSiteDictionary.BYTE_YES;
	}

	/**
	 * 客户公司信息列表
	 */
	public String index() throws Exception {
		// The ledger code "522" is hard-coded here and in update(), so the listing and the saved
		// record use the same ledger.
		pages = customerCompanyService.find("522",customerName,pageNo,pageSize);
		// New lists are created on each call, and converNeedList receives these exact instances.
		// Nothing reassigns them afterwards, so the getters return whatever the service put into
		// them.
		companyList = new ArrayList<TCompany>();
		realityPaymentList = new ArrayList<TCogoBuyRealityPayment>();
		beginTypeList = new ArrayList<TCogoBuyPaymentBeginType>();
		liZhangInfoList = new ArrayList<TCogoBuyLiZhangInfo>();
		customerCompanyService.converNeedList(companyList, realityPaymentList, beginTypeList, liZhangInfoList) ;
		return "index";
	}
	
	
	public void update()throws Exception{
		try{
			// License code, customer code and customer name are required on the ledger record, and
			// the base-info object must be present. Otherwise the reply is "error" and nothing is
			// saved.
			if(cuscomled == null 
					|| StringUtil.isEmpty(cuscomled.getLicensecode())
					|| StringUtil.isEmpty(cuscomled.getCustomerCode())
					|| StringUtil.isEmpty(cuscomled.getCustomerName())
					|| cusBaseInfo == null){
				response.getWriter().print("error");
				return;
			}
			// Overrides any ledger value posted with the form.
			cuscomled.setLedger("522");
			// If getSessionUser() returns null this line throws, and the catch replies "error"
			// before updateCompany runs.
			cusBaseInfo.setUpdateUser(this.getSessionUser().getName());
			customerCompanyService.updateCompany(cuscomled, cusBaseInfo);
			response.getWriter().print("success");
		}catch(Exception e){
			response.getWriter().print("error");
		}
	}



	public TCustomerCompanyLedger getCuscomled() {
		return cuscomled;
	}

	public void setCuscomled(TCustomerCompanyLedger cuscomled) {
		this.cuscomled = cuscomled;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public TCogoBuyCusBaseInfo getCusBaseInfo() {
		return cusBaseInfo;
	}

	public void setCusBaseInfo(TCogoBuyCusBaseInfo cusBaseInfo) {
		this.cusBaseInfo = cusBaseInfo;
	}

	public List<TCompany> getCompanyList() {
		return companyList;
	}


	public void setCompanyList(List<TCompany> companyList) {
		this.companyList = companyList;
	}


	public List<TCogoBuyRealityPayment> getRealityPaymentList() {
		return realityPaymentList;
	}


	public void setRealityPaymentList(List<TCogoBuyRealityPayment> realityPaymentList) {
		this.realityPaymentList = realityPaymentList;
	}


	public List<TCogoBuyPaymentBeginType> getBeginTypeList() {
		return beginTypeList;
	}


	public void setBeginTypeList(List<TCogoBuyPaymentBeginType> beginTypeList) {
		this.beginTypeList = beginTypeList;
	}


	public List<TCogoBuyLiZhangInfo> getLiZhangInfoList() {
		return liZhangInfoList;
	}


	public void setLiZhangInfoList(List<TCogoBuyLiZhangInfo> liZhangInfoList) {
		this.liZhangInfoList = liZhangInfoList;
	}

}
