/*
 * Lists and shows ERP dispatch records for the VIP user held in the session under loginVipUser,
 * with the invoice navigation tag as default. index pages records matching the user's license
 * code, optional dispatch number and date range. show loads a single record by dlid and ledger and
 * blanks it when the service's ownership check against the license code fails. Results stay in
 * pages and dispatchVip for the view named by the returned string.
 */
package com.braverel.action.vip;

import com.braverel.action.BaseAction;
import com.braverel.db.po.DispatchVip;
import com.braverel.db.po.Page;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TDispatch;
import com.braverel.db.po.TDispatchDetail;
import com.braverel.db.po.TVipUser;
import com.braverel.service.ICustomerService;
import com.braverel.service.IDispatchService;
import com.braverel.share.util.StringUtil;

import java.util.Date;
import java.util.List;

public class InvoiceAction extends BaseAction {

	private static final long serialVersionUID = -885626009303833206L;
	private IDispatchService dispatchService;
	private ICustomerService customerService;
	private TDispatch dispatch;
	private Date dispatchDate;
	private Date dispatchDateEnd;
	/**
	 * Defaults to -1 instead of null; no method here reads it except its getter.
	 */
	private Byte status=-1;
	private int id;
	private String dispatchNumber;
	List<TDispatchDetail> dispatchDetailList;
	private String inventoryCode;
	private String returnPage;
	private String navTag="invoice";
	/**
	 * A primitive int, so when its setter is never called it reads as 0, not null.
	 */
	private int dispatchId;
	
	private String dlid;
	private String ledger;
	
	private DispatchVip dispatchVip;
	
	// 查询订单列表
	public String index()throws Exception{
		//查询当前用户信息
		TVipUser vipUser=(TVipUser) session.get("loginVipUser");
		String licenseCode=vipUser.getLicensecode();
		
		// Assigning an empty Pages first means the view gets a usable object when the license code
		// is empty and the ERP query is skipped.
		pages=new Pages();
		if(!StringUtil.isEmpty(licenseCode)){
			// The query narrows by dispatch number and the dispatchDate to dispatchDateEnd range,
			// paged with pageSize and pageNo inherited from the base action.
			pages=dispatchService.findDispatchForErp(licenseCode,dispatchNumber,dispatchDate,dispatchDateEnd,pageSize,pageNo);
		}
		return "index";
	}
	
	public String show()throws Exception{
		//根据dlid和ledger查询详情
		if(!StringUtil.isEmpty(dlid)&&!StringUtil.isEmpty(ledger)){
			// The record is loaded before ownership is known, so the check below has its dispatch
			// number to compare.
			dispatchVip=dispatchService.findDispatch(dlid, ledger);
			//只显示本客户（营业执照号）的发货单
			TVipUser vipUser=(TVipUser) session.get("loginVipUser");
			// When the record is not under this license code it is replaced with null, so the
			// detail view shows nothing for another customer's dlid and ledger.
			if(!dispatchService.isOwnErpDispatch(vipUser.getLicensecode(),dispatchVip.getDispatchNo(),dlid,ledger,pageSize)){
				dispatchVip=null;
			}
		}
		// Returned whether or not the lookup ran; with missing dlid or ledger, dispatchVip keeps
		// its prior value.
		return "detail";
	}
	
	public TDispatch getDispatch() {
		return dispatch;
	}
	public void setDispatch(TDispatch dispatch) {
		this.dispatch = dispatch;
	}
	public Date getDispatchDate() {
		return dispatchDate;
	}
	public void setDispatchDate(Date dispatchDate) {
		this.dispatchDate = dispatchDate;
	}
	public Date getDispatchDateEnd() {
		return dispatchDateEnd;
	}
	public void setDispatchDateEnd(Date dispatchDateEnd) {
		this.dispatchDateEnd = dispatchDateEnd;
	}
	public Byte getStatus() {
		return status;
	}

	public void setStatus(Byte status) {
		this.status = status;
	}

	@Override
	public Page getPage() {
		return page;
	}

	@Override
	public void setPage(Page page) {
		this.page = page;
		
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getDispatchNumber() {
		return dispatchNumber;
	}
	public void setDispatchNumber(String dispatchNumber) {
		this.dispatchNumber = dispatchNumber;
	}
	public void setDispatchService(IDispatchService dispatchService) {
		this.dispatchService = dispatchService;
	}
	public List<TDispatchDetail> getDispatchDetailList() {
		return dispatchDetailList;
	}
	public void setDispatchDetailList(List<TDispatchDetail> dispatchDetailList) {
		this.dispatchDetailList = dispatchDetailList;
	}
	public String getNavTag() {
		return navTag;
	}
	public void setNavTag(String navTag) {
		this.navTag = navTag;
	}
	public String getInventoryCode() {
		return inventoryCode;
	}
	public void setInventoryCode(String inventoryCode) {
		this.inventoryCode = inventoryCode;
	}

	public String getReturnPage() {
		return returnPage;
	}

	public void setReturnPage(String returnPage) {
		this.returnPage = returnPage;
	}

	public int getDispatchId() {
		return dispatchId;
	}

	public void setDispatchId(int dispatchId) {
		this.dispatchId = dispatchId;
	}

	public void setCustomerService(ICustomerService customerService) {
		this.customerService = customerService;
	}

	public String getDlid() {
		return dlid;
	}

	public void setDlid(String dlid) {
		this.dlid = dlid;
	}

	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		this.ledger = ledger;
	}

	public DispatchVip getDispatchVip() {
		return dispatchVip;
	}

	public void setDispatchVip(DispatchVip dispatchVip) {
		this.dispatchVip = dispatchVip;
	}

	
	
}
