/*
 * Handles credit hold approval requests on top of the shared approval base action. The constructor
 * fixes the record's table name and the "CH" type code. The status lookups, the list query and the
 * approval condition all reuse these. `create` stores a request with its optional dispatch and any
 * attachments kept in the session. `doShow` loads the request together with the customer's money
 * statistics, a computed account date and a pause flag. The find methods put lookup lists into
 * `ajaxResultMap`. The stop and resume actions re-render the record through `show`.
 */
package com.braverel.approval.action;

import com.braverel.approval.po.ApprovalCondition;
import com.braverel.approval.po.CreditHoldApproval;
import com.braverel.approval.service.ICreditHoldService;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TBu;
import com.braverel.db.po.TCurrency;
import com.braverel.db.po.TCustomer;
import com.braverel.db.po.TDispatch;
import com.braverel.db.po.TPerson;
import com.braverel.db.po.TReUserRole;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;
import com.braverel.service.ICustomerService;
import com.braverel.service.IDispatchService;
import com.braverel.service.IMasterService;
import com.braverel.service.IUserRoleService;
import com.braverel.util.CommonUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

public class CreditHoldAction extends AbstractApprovalAction {

	@Autowired
	private ICreditHoldService creditHoldService;
	@Autowired
	private IMasterService masterService;
	@Autowired
	private IDispatchService dispatchService;
	@Autowired
	private IUserRoleService userRoleService;
	@Autowired
	private ICustomerService customerService;
	private CreditHoldApproval creditHold;
	private List<TBu> buList;
	private TCustomer customer;
	/**
	 * Set to true only by `doShow`, when the approval flag is on and the status is not "S".
	 */
	private boolean pause=false;

	// 获得导航条tab标签
	private String paymentApprovalNavTag = "creditHoldCreate";
	
	/**
	 * Recreated by each find method, so it only holds the latest lookup.
	 */
	private Map<String,Object> ajaxResultMap;
	private List<TCurrency> currencyList;
	
	private String dispatchNo;
	private TDispatch dispatch;
	
	private List<Double> orderCounts;
	private List<Double> dispatchCounts;
	private List<Integer> monthList;
	private CustomerDispatch customerDispatch;
	private List<CreditHoldApproval> creditHolds;
	
	/**
	 * "y" and "n" are the type values. A dispatch record is loaded only for type "y".
	 */
	public String getHasDispatch(){
		return "y";
	}
	public String getNoDispatch(){
		return "n";
	}
	
	/**
	 * `parent` and `typeCode` are set before any action runs, because later lookups pass them to
	 * the approval service.
	 */
	public CreditHoldAction(){
		this.parent="T_CreditHoldApproval";
		this.typeCode = "CH";
	}
	
	public String index() throws Exception{
		
		currencyList = masterService.findCurrencyList();//币种
		this.buList =  this.masterService.findBu();//所有bu
		
		this.approvalCurrentStatus = this.approvalService.getCurrentStatus("T_CreditHoldApproval", null);
		this.approvalStatusList = this.approvalService.findAllApprovalStatus(this.typeCode, null,"T_CreditHoldApproval",null,false);
		
		// 执行审批操作时需要向特定的用户发邮件通知,因此要得到该审批的所有用户邮箱
		this.userMails = new HashMap<>();
		this.defaultUsers = new ArrayList<>();
		// The map and list are created empty just before, so this call fills them fresh for each
		// request.
		this.approvalService.setApprovalUserEmailList(this.approvalStatusList, this.approvalCurrentStatus, this.userMails, this.defaultUsers,null);
		
		return "index";
	}
	
	/**
	 * A null request writes "error". `getType()` is called without a null check here, so a bound
	 * request must carry a type.
	 */
	public void create() throws Exception {
		if(creditHold != null){
			
			// For type "y", the dispatch is looked up by number. For any other type, the
			// `dispatch` field is passed on as it stands.
			if(creditHold.getType().equals("y")){
				dispatch = new TDispatch();
				dispatch.setDispatchNumber(creditHold.getDispachNo());
				dispatch = dispatchService.findDispatch(dispatch);
			}
			
			
			creditHold.setUser(getSessionUser());
			creditHold.setUserId(this.getSessionUser().getId());
			// The request name is "CreditHold" plus the current-date string from CommonUtil.
			creditHold.setCreditHoldName("CreditHold"+CommonUtil.getNowDate());
			try {
				List<Attachment> attachments = null;
				// Attachments are read from the session key "S_attachment". They are removed only
				// after `add` succeeds, so after a failure they stay in the session.
				if(session.get("S_attachment") != null){
					attachments = (List<Attachment>)session.get("S_attachment");
				}
				creditHoldService.add(creditHold,dispatch,attachments);
				session.remove("S_attachment");
				response.getWriter().print("success");
			} catch (Exception e) {
				e.printStackTrace();
				response.getWriter().print("error");
			}
		}else {
			response.getWriter().print("error");
		}	
	}
	
	public String findAllPerson() throws Exception{
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		List<TPerson> list = masterService.findPersonList(null, -1, -1, null);
		ajaxResultMap.put("personList", list);
		return SUCCESS;
	}
	
	public String findCustomerList()throws Exception{
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		// The current user is taken from the session key "loginUser" rather than through
		// `getSessionUser`.
		TUser user = (TUser)session.get("loginUser");
		List<TCustomer> list = masterService.findCustomerList(user,null);
		ajaxResultMap.put("customerList", list);
		return SUCCESS;
	}
	
	
	
	public String findAllDispatch()throws Exception{
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		TDispatch dispatch = new TDispatch();
		// Only dispatches with status 0 are offered.
		Byte status = 0;
		dispatch.setStatus(status);
		List<TDispatch> list = masterService.findDispatchListForAuto(dispatch,-1,-1);
		ajaxResultMap.put("dispatchList", list);
		return  SUCCESS;
	}
	
	
	
	/**
	 * Looks up the dispatch whose number was bound to `dispatchNo` and renders it with the "show"
	 * view.
	 */
	public String findDispatch()throws Exception{
		dispatch = new TDispatch();
		dispatch.setDispatchNumber(this.dispatchNo);
		dispatch = this.dispatchService.findDispatch(dispatch);
		return "show";
	}
	
	
	/**
	 * Changes the state first, then renders the same record through `show` so the page reflects
	 * it.
	 */
	public String stopApproval() throws Exception{
		this.creditHoldService.stopApproval(this.id, this.getSessionUser());
		return this.show();
	}
	public String unStopApproval() throws Exception{
		this.creditHoldService.unStopApproval(this.id, this.getSessionUser());
		return this.show();
	}
	
	
	@Override
	protected void doShow() throws Exception {
		this.paymentApprovalNavTag = "creditHoldList";
		this.creditHold = (CreditHoldApproval)creditHoldService.get(this.id);
		// `abandon` stays true only if it was already true and the request status is "N".
		this.abandon = this.abandon && this.creditHold.getStatus().equals("N");
		this.customer = this.customerService.findById(this.creditHold.getCustomerId());
		this.orderCounts = this.creditHoldService.orderTotalMoneyCount(this.creditHold.getCustomerId());
		this.dispatchCounts = this.creditHoldService.dispatchTotalMoneyCount(this.creditHold.getCustomerId());
		this.monthList = this.generateMonthList();
		this.customerDispatch = this.creditHoldService.getCustomerDispatch(this.creditHold.getCustomerId());
		this.creditHolds = this.creditHoldService.getCreditHoldApprovals(this.creditHold.getCustomerId());
		
		
		// Account time is the dispatch date plus the customer's credit period in days; `Calendar`
		// carries the result across month and year ends. Any failure while reading the period,
		// such as a missing detail or pay condition, makes the period 0. The account time then
		// equals the dispatch date, which must be set.
		int period = 0;
		try {
			period = this.customer.getTCustomerDetail().getTPayCondition().getCreditPeriod().shortValue();
		} catch (Exception e) {
			period = 0;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(this.creditHold.getDispatchDate());
		calendar.add(Calendar.DAY_OF_YEAR, period);
		this.creditHold.setAccountTime(calendar.getTime());
		
		
		// Unlike `create`, this checks for a null type before comparing.
		if(this.creditHold.getType()!=null&&this.creditHold.getType().equals("y")){
			dispatch = new TDispatch();
			dispatch.setDispatchNumber(creditHold.getDispachNo());
			dispatch = dispatchService.findDispatch(dispatch);
		}
		
		
		// 如果创建者处于审批中，创建者可以暂停该申请
		if(this.approval&&!this.creditHold.getStatus().equals("S")){
			pause = true;
		}
	}

	
	@Override
	protected ApprovalCondition createCondition() {
		ApprovalCondition condition = new ApprovalCondition();
		condition.setBuId(this.creditHold.getBussinessUnitId());;
		condition.setParent(this.parent);
		condition.setParentId(this.id);
		condition.setTypeCode(this.typeCode);
		return condition;
	}

	/**
	 * Builds six month numbers starting at the start date's month. `getMonth` is zero-based, hence
	 * the +1. Numbers past 12 wrap around. Example: start month 10 gives 10, 11, 12, 1, 2, 3.
	 */
	private List<Integer> generateMonthList() {
		Date start = this.creditHoldService.getStartDate(new Date());
		int s = start.getMonth()+1;
		List<Integer> months = new ArrayList<Integer>();
		months.add(s);
		s++;
		for(int i=0;i<5;i++){
			if(s+i<=12){
				months.add(s+i);
			}else{
				months.add(s+i-12);	
			}
		}
		return months;
	}
	@Override
	protected Pages doList() throws Exception {
		this.paymentApprovalNavTag = "creditHoldList";
		TUser user = this.getSessionUser();
		List<TReUserRole> roleList = this.userRoleService.findUserApprovalRoleList(user.getId(), "CH");
		return this.creditHoldService.findCreditHolds(this.queryType, roleList,user.getId(), this.pageNo, this.pageSize);
	}
	@Override
	protected List<Integer> createInventoryList() {
		return null;
	}
	@Override
	protected boolean isLinkUser() {
		return false;
	}
	
	public CreditHoldApproval getCreditHold() {
		return creditHold;
	}
	public void setCreditHold(CreditHoldApproval creditHold) {
		this.creditHold = creditHold;
	}
	public Map<String, Object> getAjaxResultMap() {
		return ajaxResultMap;
	}
	public void setAjaxResultMap(Map<String, Object> ajaxResultMap) {
		this.ajaxResultMap = ajaxResultMap;
	}
	public List<TCurrency> getCurrencyList() {
		return currencyList;
	}
	public void setCurrencyList(List<TCurrency> currencyList) {
		this.currencyList = currencyList;
	}
	public String getDispatchNo() {
		return dispatchNo;
	}
	public void setDispatchNo(String dispatchNo) {
		this.dispatchNo = dispatchNo;
	}
	public TDispatch getDispatch() {
		return dispatch;
	}
	public void setDispatch(TDispatch dispatch) {
		this.dispatch = dispatch;
	}

	
	
	public TCustomer getCustomer() {
		return customer;
	}
	public void setCustomer(TCustomer customer) {
		this.customer = customer;
	}
	public boolean isPause() {
		return pause;
	}
	public void setPause(boolean pause) {
		this.pause = pause;
	}
	public String getPaymentApprovalNavTag() {
		return paymentApprovalNavTag;
	}
	public void setPaymentApprovalNavTag(String paymentApprovalNavTag) {
		this.paymentApprovalNavTag = paymentApprovalNavTag;
	}
	public List<Double> getOrderCounts() {
		return orderCounts;
	}
	public void setOrderCounts(List<Double> orderCounts) {
		this.orderCounts = orderCounts;
	}
	public List<Double> getDispatchCounts() {
		return dispatchCounts;
	}
	public void setDispatchCounts(List<Double> dispatchCounts) {
		this.dispatchCounts = dispatchCounts;
	}
	public List<Integer> getMonthList() {
		return monthList;
	}
	public void setMonthList(List<Integer> monthList) {
		this.monthList = monthList;
	}
	public CustomerDispatch getCustomerDispatch() {
		return customerDispatch;
	}
	public void setCustomerDispatch(CustomerDispatch customerDispatch) {
		this.customerDispatch = customerDispatch;
	}
	public List<CreditHoldApproval> getCreditHolds() {
		return creditHolds;
	}
	public void setCreditHolds(List<CreditHoldApproval> creditHolds) {
		this.creditHolds = creditHolds;
	}

	public List<TBu> getBuList() {
		return buList;
	}

	public void setBuList(List<TBu> buList) {
		this.buList = buList;
	}
}
