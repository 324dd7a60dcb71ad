/*
 * Lists, shows and confirms dispatch records for the VIP user stored in the session under
 * loginVipUser. index pages ERP dispatches found by the user's license code, dispatch number and
 * date range. show loads one record by dlid and ledger, then drops it unless the service confirms
 * it belongs to that license code. review pages the user's own customer dispatches one at a time,
 * and update writes a confirm status and remarks, answering with plain text. Input arrives through
 * the setters and results are left in fields such as pages and dispatchVip for the view named by
 * the returned string.
 */
package com.braverel.action.vip;

import com.braverel.action.BaseAction;
import com.braverel.db.po.DispatchVip;
import com.braverel.db.po.Page;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TDispatch;
import com.braverel.db.po.TDispatchDetail;
import com.braverel.db.po.TVipUser;
import com.braverel.service.IDispatchService;
import com.braverel.share.util.StringUtil;

import java.util.Date;
import java.util.List;

public class DispatchAction extends BaseAction {

	private static final long serialVersionUID = 1L;
	private IDispatchService dispatchService;
	private TDispatch dispatch;
	private Date dispatchDate;
	private Date dispatchDateEnd;
	/**
	 * Starts at -1 rather than null, so update's null check only fails when a setter explicitly
	 * passes null.
	 */
	private Byte status=-1;
	private Integer dispatchId;
	private String dispatchNumber;
	List<TDispatchDetail> dispatchDetailList;
	private String inventoryCode;
	private String navTag="dispatch_place";
	private String returnPage;
	private String remarks;
	private String dlid;
	private String ledger;
	private DispatchVip dispatchVip;
	
	public String index()throws Exception{
		TVipUser vipUser=(TVipUser) session.get("loginVipUser");
		String licenseCode=vipUser.getLicensecode();
		
		// An empty Pages is set first so the view always has an object, even when the user has no
		// license code and no query runs.
		pages=new Pages();
		if(!StringUtil.isEmpty(licenseCode)){
			pages=dispatchService.findDispatchForErp(licenseCode,dispatchNumber,dispatchDate,dispatchDateEnd,pageSize,pageNo);
		}
		return "index";
	}
	
	public String show()throws Exception{
		// Both dlid and ledger must be non-empty; otherwise no lookup happens and dispatchVip
		// keeps the value it already had.
		if(!StringUtil.isEmpty(dlid)&&!StringUtil.isEmpty(ledger)){
			dispatchVip=dispatchService.findDispatch(dlid, ledger);
			//只显示本客户（营业执照号）的发货单
			TVipUser vipUser=(TVipUser) session.get("loginVipUser");
			// Ownership is checked after loading: if the service says this dispatch number is not
			// under the user's license code, the record is discarded so the detail view receives
			// null.
			if(!dispatchService.isOwnErpDispatch(vipUser.getLicensecode(),dispatchVip.getDispatchNo(),dlid,ledger,pageSize)){
				dispatchVip=null;
			}
		}
		return "detail";
	}
	
	public String review()throws Exception{
		TVipUser vipUser=(TVipUser) session.get("loginVipUser");
		dispatch=new TDispatch();
		dispatch.setCustomerId(vipUser.getTCustomer().getId());
		dispatch.setTCustomer(vipUser.getTCustomer());
		pages=new Pages();
		// Forcing pageSize to 1 makes each page exactly one dispatch, so pageNo picks which one to
		// review; a count of 3 gives pages 1 to 3.
		pageSize = 1;
		// The count is fetched first and the list only when it is positive, while count, pageNo
		// and pageSize are set in both cases so the view can still render an empty pager.
		Long count = dispatchService.findDispatchCount(dispatch);
		if(count > 0){
			List<TDispatch> dispatchList = dispatchService.reviewDispatch(dispatch, pageNo, pageSize);
			pages.setList(dispatchList);
		}
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return "review";
	}
	
	// 审核提货单
	public void update()throws Exception{
		TVipUser vipUser=(TVipUser) session.get("loginVipUser");
		// Replies by writing text straight to the response instead of returning a view name; the
		// caller reads success or error.
		response.setContentType("text/html;charset=UTF-8");
		dispatch=new TDispatch();
		try {
			// Rejects a missing session user, dispatch id or status before any service call.
			if(vipUser == null || dispatchId == null || status == null){
				response.getWriter().print("error");
			}else{
				dispatch.setVipUserId(vipUser.getId());
				// The customer id goes into the same object used for the lookup, so findDispatch
				// matches the id only within this customer's records.
				dispatch.setCustomerId(vipUser.getTCustomer().getId());
				dispatch.setId(dispatchId);
				dispatch.setRemarks(remarks);
				dispatch.setConfirmStatus(status);
				//只能审核本客户的提货单
				if(dispatchService.findDispatch(dispatch)==null){
					response.getWriter().print("error");
					return;
				}
				// Reached only after the lookup found a matching record; the same object then
				// carries vip user id, remarks and confirm status into the update.
				dispatchService.update(dispatch);
				response.getWriter().print("success");
			}
		}catch (Exception e) {
			// Any exception from the lookup or update is answered with error instead of being
			// propagated.
			response.getWriter().print("error");
		}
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
	public Integer getDispatchId() {
		return dispatchId;
	}
	public void setDispatchId(Integer dispatchId) {
		this.dispatchId = dispatchId;
	}
	public String getDispatchNumber() {
		return dispatchNumber;
	}
	public void setDispatchNumber(String dispatchNumber) {
		this.dispatchNumber = dispatchNumber;
	}
	/**
	 * The service is supplied from outside through this setter; there is no getter.
	 */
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
	
	/**
	 * remarks has only a setter; update is the only method that reads it.
	 */
	public void setRemarks(String remarks) {
		this.remarks = remarks;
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
