/*
 * Web action behind the sales-order approval screens. It loads lookup lists for the new-order
 * form, saves and edits orders with their detail lines, and pages through the orders a user may
 * see. It also passes approve, return and abandon decisions to the order approval service. The
 * page methods add, show, index and check fill fields that the view reads through getters and
 * return a view name. The write methods create, update, approval, back and abandon print a plain
 * "success", "error" or id to the response instead. Input values such as id, orderApproval and
 * orderApprovalDetailList must already be set through the setters when a method runs, and the
 * current user always comes from the session key "loginUser".
 */
package com.braverel.approval.action;

import com.braverel.approval.po.ApprovalCondition;
import com.braverel.approval.po.ApprovalCurrentStatus;
import com.braverel.approval.po.ApprovalStatus;
import com.braverel.approval.po.OrderApproval;
import com.braverel.approval.po.OrderApprovalDetail;
import com.braverel.approval.po.Stock;
import com.braverel.approval.service.IApprovalService;
import com.braverel.approval.service.IOrderApprovalService;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TBu;
import com.braverel.db.po.TCurrency;
import com.braverel.db.po.TPayType;
import com.braverel.db.po.TReUserRole;
import com.braverel.db.po.TRole;
import com.braverel.db.po.TSaleType;
import com.braverel.db.po.TShippingType;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;
import com.braverel.service.IMasterService;
import com.braverel.service.IProductLineService;
import com.braverel.service.IStockService;
import com.braverel.service.IUserRoleService;
import com.braverel.share.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 接单审批
 *
 */
public class OrderApprovalAction extends ApprovalBaseAction {
	
	private static final long serialVersionUID = 9085672638747259213L;
	
	/** 进入页面TAG */
	private String paymentApprovalNavTag;
	
	@Autowired
	private IMasterService masterService;
	@Autowired
	private IOrderApprovalService orderApprovalService;
	@Autowired
	private IStockService stockService;
	@Autowired
	private IUserRoleService userRoleService;
	@Autowired
	private IApprovalService approvalService;
	
	@Autowired
	private IProductLineService productLineService;
	
	/** 币种列表 */
	List<TCurrency> currencyList;
	/** 支付方式列表 */
	List<TPayType> payTypeList;
	/** 成交方式列表 */
	List<TShippingType> shippingTypeList;
	/** 销售方式列表 */
	List<TSaleType> saleTypeList;
	
	/** 订单 */
	OrderApproval orderApproval;
	/** 订单明细列表 */
	List<OrderApprovalDetail> orderApprovalDetailList;
	/** id */
	private Integer id;
	/** 库存总数 */
	private List<Object[]> countStock;

	/** 审批状态 */
	private String status;
	/** 审批状态列表 */
	List<ApprovalStatus> approvalStatusList;
	/** 审批流水 */
	private ApprovalCurrentStatus approvalCurrentStatus;
	
	@Override
	public String getNavTag() {
		// This tag is fixed and separate from paymentApprovalNavTag, which each page method sets
		// to pick the highlighted sub-page.
		return "paymentApproval";
	}
	
	public String getParent() {
		// Same key that add and show pass as a literal to getCurrentStatus; createCondition uses
		// approvalParent instead, which starts equal but can be changed through its setter.
		return "T_OrderApproval";
	}
	
	/** 是否可以执行审批操作 */
	private boolean haveAuthority = false;
	/** 审批 */
	private String approvalParent = "T_OrderApproval";
	/** 是否可以编辑订单 */
	private boolean canEdit;
	
	/** 是否可以放弃 */
	private boolean canGivenup;
	
	/**
	 * Used only by update, which copies it onto the order before calling the service; nothing in
	 * this class fills it.
	 */
	private List<Integer> orderApprovalDetailIdList;
	
	/** 事业部门列表 */
	private List<TBu> buList;
	
	/**
	 * Filled only by check: it always holds the submitted details and holds flag "error" only when
	 * the service check fails, so a passing check has no flag key.
	 */
	private Map<String, Object> ajaxResultMap;
	
	/**
	 * Type code placed on every ApprovalCondition built by createCondition; index passes the same
	 * "SO" literal when looking up approval roles.
	 */
	public String getApprovalType() {
		return "SO";
	}
	
	/**
	 * 创建订单
	 * @return
	 * @throws Exception
	 */
	public String add() throws Exception{
		// Drops attachments left in the session by an earlier form, so the next create does not
		// save them with this order.
		session.remove("S_attachment");
		paymentApprovalNavTag = "newOrder";
		saleTypeList = masterService.findListByLedger(null, "TSaleType", null);
		shippingTypeList = masterService.findListByLedger(null, "TShippingType", null);
		currencyList = masterService.findListByLedger(null, "TCurrency", null);
		payTypeList = masterService.findPayTypeList(null);
		buList = masterService.findBu();
		// With an id this is edit mode: the order, its current approval state and the approval
		// chain are loaded and "edit" is returned; without one only the lookup lists are filled
		// and "add" is returned.
		if(id != null){
			orderApproval = new OrderApproval();
			orderApproval.setId(id);
			orderApproval = orderApprovalService.find(orderApproval);
			paymentApprovalNavTag = "orderList";
			
			approvalCurrentStatus = approvalService.getCurrentStatus("T_OrderApproval", orderApproval.getId());
			
			List<Integer> productLineIdList = new ArrayList<Integer>();
			for(OrderApprovalDetail detail: orderApproval.getOrderApprovalDetails()){
				if(!productLineIdList.contains(detail.getProductLineId())){
					productLineIdList.add(detail.getProductLineId());
				}
			}
			approvalStatusList = approvalService.findAllApprovalStatus(createCondition(productLineIdList), approvalCurrentStatus);
			
			// userMails and defaultUsers are replaced with empty collections on every call, so
			// setApprovalUserEmailList fills them from this order only.
			userMails = new HashMap<String, String>();
			defaultUsers = new ArrayList<String>();
			approvalService.setApprovalUserEmailList(approvalStatusList,
					approvalCurrentStatus, userMails, defaultUsers, null);
			return "edit";
		}
		return "add";
	}
	
	/**
	 * Reads bu, id, department and user from orderApproval, so the order must be loaded before
	 * this is called, as add and show do.
	 */
	protected ApprovalCondition createCondition(List<Integer> productLineIdList) {
		ApprovalCondition condition = new ApprovalCondition();
		condition.setBuId(orderApproval.getBuId());
		condition.setParent(approvalParent);
		condition.setParentId(orderApproval.getId());
		condition.setProductLineIdList(productLineIdList);
		condition.setTypeCode(getApprovalType());
		condition.setDepartmentId(orderApproval.getDepartmentId());
		condition.setUserId(orderApproval.getUserId());		
		return condition;
	}
	
	/**
	 * 保存订单
	 * @throws Exception
	 */
	public void create() throws Exception{
		// An order with no detail lines is rejected with "error" and nothing is saved.
		if(orderApproval != null && orderApprovalDetailList != null && !orderApprovalDetailList.isEmpty()){
			TUser user = (TUser)session.get("loginUser");
			// The owner is always the session user, whatever user id arrived with the form.
			orderApproval.setUserId(user.getId());
			try{
				// The session attachment list may be null when nothing was attached; it is handed
				// to save as is.
				List<Attachment> list = (List<Attachment>)session.get("S_attachment");
				orderApprovalService.save(orderApproval, orderApprovalDetailList, user, list);
				// Attachments are cleared only after a successful save, so after a failure they
				// stay in the session for another attempt.
				session.remove("S_attachment");
				// Prints the id held by orderApproval after save, so the caller can open the new
				// order.
				response.getWriter().print(orderApproval.getId());
			}catch(Exception e){
				e.printStackTrace();
				response.getWriter().print("error");
			}
		}else{
			response.getWriter().print("error");
		}
	}
	
	/**
	 * 进入订单审批界面
	 * @return
	 * @throws Exception
	 */
	public String show() throws Exception{
		paymentApprovalNavTag = "orderList";
		if(id != null){
			TUser user = (TUser)session.get("loginUser");
			orderApproval = new OrderApproval();
			orderApproval.setId(id);
			
			// Only the user's first role is checked; a user with no role makes get(0) throw. A
			// "pm" user can then find only orders on product lines assigned to them.
			List<TReUserRole> roleList = userRoleService.findRoleListByUser(user.getId());
			TRole role = roleList.get(0).getTRole();
			if("pm".equals(role.getCode())){
				List<Integer> productLineIdList = productLineService.findProductLineIdByUser(user);
				orderApproval.setProductLineIdList(productLineIdList);
			}
			
			orderApproval = orderApprovalService.find(orderApproval);
			// When no order is found, for example one outside a pm's product lines, the view gets
			// no order data and no flags.
			if(orderApproval != null){
				approvalCurrentStatus = approvalService.getCurrentStatus("T_OrderApproval", orderApproval.getId());
				List<String> inventoryCodeList = new ArrayList<String>();
				List<Integer> productLineIdList = new ArrayList<Integer>();
				// Collects distinct inventory codes for the stock count and distinct product lines
				// for the approval condition in one pass.
				if(orderApproval != null && orderApproval.getOrderApprovalDetails() != null && !orderApproval.getOrderApprovalDetails().isEmpty()){
					for(OrderApprovalDetail detail: orderApproval.getOrderApprovalDetails()){
						if(!inventoryCodeList.contains(detail.getInventoryCode())){
							inventoryCodeList.add(detail.getInventoryCode());
						}
						if(!productLineIdList.contains(detail.getProductLineId())){
							productLineIdList.add(detail.getProductLineId());
						}
					}
					approvalStatusList = approvalService.findAllApprovalStatus(createCondition(productLineIdList), approvalCurrentStatus);
					List<Integer> userIdList = approvalService.findUserIdList(approvalStatusList);
					// With no current approval state, haveAuthority, canEdit and canGivenup keep
					// their default false.
					if(approvalCurrentStatus != null){
						haveAuthority = approvalService.getUserApprovalAuthority(getSessionUser(), approvalCurrentStatus.getNextApprovalStatus(), userIdList);
						// When the next step belongs to a pm, the order service makes the final
						// call on authority for this order.
						if(haveAuthority && approvalCurrentStatus.getNextApprovalStatus() != null 
								&& "pm".equals(approvalCurrentStatus.getNextApprovalStatus().getRole().getCode())){
							haveAuthority = orderApprovalService.disposePMApprovalStatus(orderApproval);
						}
						// canEdit turns true only when a next step exists, its flag is "S" and the
						// viewer owns the order. With owner id 7, viewer 7 can edit and viewer 8
						// cannot.
						canEdit = false;
						if(getApprovalCurrentStatus() == null || getApprovalCurrentStatus().getNextStatusId() == null){
							canEdit = false;
						}else{
							if(getApprovalCurrentStatus().getNextApprovalStatus() != null 
									&& "S".equals(getApprovalCurrentStatus().getNextApprovalStatus().getFlag())
									&& orderApproval.getUserId().equals(user.getId())){
								canEdit = true;
							}
						}
						
						canGivenup = approvalService.canAbandon("T_OrderApproval", orderApproval.getId(), user);
					}
					userMails = new HashMap<String, String>();
					defaultUsers = new ArrayList<String>();
					approvalService.setApprovalUserEmailList(approvalStatusList,
							approvalCurrentStatus, userMails, defaultUsers, null);
					
					// Stock totals for the order's inventory codes, read by the view through
					// getCountStock.
					Stock stock = new Stock();
					stock.setInventoryCodeList(inventoryCodeList);
					countStock = stockService.countStock(stock);
					// Both exits return "show"; they differ only in which fields were filled.
					return "show";
				}
			}
		}	
		return "show";
	}
	
	/**
	 * 保存修改 订单
	 * @throws Exception
	 */
	public void update() throws Exception{
		if(orderApproval != null && orderApprovalDetailList != null && !orderApprovalDetailList.isEmpty()){
			TUser user = (TUser)session.get("loginUser");
			// The session user is recorded as updater; the owner set at create time is not
			// touched.
			orderApproval.setUpdateId(user.getId());
			orderApproval.setOrderApprovalDetailIdList(orderApprovalDetailIdList);
			try{
				orderApprovalService.update(orderApproval, orderApprovalDetailList);
				response.getWriter().print("success");
			}catch(Exception e){
				e.printStackTrace();
				response.getWriter().print("error");
			}
		}else{
			response.getWriter().print("error");
		}
	}
	
	/**
	 * 订单审批列表
	 * @return
	 * @throws Exception
	 */
	public String index() throws Exception{
		paymentApprovalNavTag = "orderList";
		TUser user = (TUser)session.get("loginUser");
		
		// Only the first approval role for type "SO" decides the listing, so a user with none
		// makes get(0) throw.
		List<TReUserRole> roleList = userRoleService.findUserApprovalRoleList(user.getId(), "SO");
		TRole role = roleList.get(0).getTRole();
		
		// pages is set before any early return, so the view always gets an object, empty when
		// nothing matches.
		pages = new Pages();
		if("pm".equals(role.getCode())){
			List<Integer> productLineIdList = productLineService.findProductLineIdByUser(user);
			if(productLineIdList == null || productLineIdList.isEmpty()){
				//如果PM没有负责的产品线，则直接返回空记录
				return "index";
			}else{
				pages = new Pages();
				orderApproval = new OrderApproval();
				orderApproval.setProductLineIdList(productLineIdList);
				orderApproval.setUserId(user.getId()); //for pm role
				orderApproval.setStatus(status);
				// An empty status or "P" limits the list to orders pending for the user's roles,
				// and no pending ids means an empty page. Any other status skips this limit.
				if(StringUtil.isEmpty(status) || status.equals("P")){
					orderApproval.setOrderApprovalIdList(approvalService.findPendingParentIdList(userRoleService.findRoleIdListByUser(user), "T_OrderApproval"));
					if(orderApproval.getOrderApprovalIdList() == null || orderApproval.getOrderApprovalIdList().isEmpty()){
						return "index";
					}
				}
				
				
				// Rows are fetched only when count is above zero, but count, page number and page
				// size are set either way so paging shows 0 results.
				Long count = orderApprovalService.findCount(orderApproval);
				if(count > 0){
					List<OrderApproval> list = orderApprovalService.findList(orderApproval,
							pageNo, pageSize);
					pages.setList(list);
				}
				pages.setCount(count.intValue());
				pages.setPageNo(pageNo);
				pages.setPageSize(pageSize);
			}
		}else{
			// Other roles get the whole page from the service, built from status, user id and role
			// list.
			pages = orderApprovalService.findList(status, user.getId(), roleList, pageNo, pageSize);
		}
		
		return "index";
	}
	
	/**
	 * 审批通过
	 * @throws Exception
	 */
	public void approval() throws Exception{
		// Approval needs both the order id and the submitted detail lines; any missing input or
		// service exception answers "error".
		if(id != null && orderApprovalDetailList != null && !orderApprovalDetailList.isEmpty()){
			TUser user = (TUser)session.get("loginUser");
			try{
				orderApprovalService.approval(id, orderApprovalDetailList, user);
				response.getWriter().print("success");
			}catch(Exception e){
				e.printStackTrace();
				response.getWriter().print("error");
			}
		}else{
			response.getWriter().print("error");
		}
	}
	
	/**
	 * 审批退回
	 * @throws Exception
	 */
	public void back() throws Exception{
		// Same input rules and replies as approval, but the service sends the order back instead
		// of passing it on.
		if(id != null && orderApprovalDetailList != null && !orderApprovalDetailList.isEmpty()){
			TUser user = (TUser)session.get("loginUser");
			try{
				orderApprovalService.approvalBack(id, orderApprovalDetailList, user);
				response.getWriter().print("success");
			}catch(Exception e){
				e.printStackTrace();
				response.getWriter().print("error");
			}
		}else{
			response.getWriter().print("error");
		}
	}
	
	/**
	 * 放弃
	 * @throws Exception
	 */
	public void abandon() throws Exception{
		// Same input rules and replies as approval; whether abandoning is allowed is shown to the
		// view through canGivenup, set in show.
		if(id != null && orderApprovalDetailList != null && !orderApprovalDetailList.isEmpty()){
			TUser user = (TUser)session.get("loginUser");
			try{
				orderApprovalService.approvalAbandon(id, orderApprovalDetailList, user);
				response.getWriter().print("success");
			}catch(Exception e){
				e.printStackTrace();
				response.getWriter().print("error");
			}
		}else{
			response.getWriter().print("error");
		}
	}
	
	
	/**
	 * AJAX校验金额等
	 * @return
	 */
	public String check() throws Exception{
		// With no details, ajaxResultMap is left as it was and "success" is still returned.
		if(orderApprovalDetailList != null && !orderApprovalDetailList.isEmpty()){
			ajaxResultMap = new HashMap<String, Object>();
			response.setContentType("text/html;charset=UTF-8");
			// orderApproval must be set here, since its bu id is read for the service check.
			if(!orderApprovalService.check(orderApproval.getBuId(), orderApprovalDetailList)){
				ajaxResultMap.put("flag", "error");
			}
			ajaxResultMap.put("orderApprovalDetailList", orderApprovalDetailList);
		}
		return "success";
	}
	
	public String getPaymentApprovalNavTag() {
		return paymentApprovalNavTag;
	}

	public void setPaymentApprovalNavTag(String paymentApprovalNavTag) {
		this.paymentApprovalNavTag = paymentApprovalNavTag;
	}

	public List<TCurrency> getCurrencyList() {
		return currencyList;
	}

	public List<TPayType> getPayTypeList() {
		return payTypeList;
	}

	public List<TShippingType> getShippingTypeList() {
		return shippingTypeList;
	}

	public List<TSaleType> getSaleTypeList() {
		return saleTypeList;
	}

	public OrderApproval getOrderApproval() {
		return orderApproval;
	}

	public void setOrderApproval(OrderApproval orderApproval) {
		this.orderApproval = orderApproval;
	}

	public List<OrderApprovalDetail> getOrderApprovalDetailList() {
		return orderApprovalDetailList;
	}

	public void setOrderApprovalDetailList(
			List<OrderApprovalDetail> orderApprovalDetailList) {
		this.orderApprovalDetailList = orderApprovalDetailList;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public List<Object[]> getCountStock() {
		return countStock;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Filled only by add in edit mode and by show; null on other pages.
	 */
	@Override
	public List<ApprovalStatus> getApprovalStatusList() {
		return approvalStatusList;
	}

	public String getApprovalParent() {
		return approvalParent;
	}

	/**
	 * Changes the parent used in createCondition only; the getCurrentStatus calls in add and show
	 * keep the literal "T_OrderApproval".
	 */
	public void setApprovalParent(String approvalParent) {
		this.approvalParent = approvalParent;
	}

	@Override
	public ApprovalCurrentStatus getApprovalCurrentStatus() {
		return approvalCurrentStatus;
	}

	@Override
	public boolean isHaveAuthority() {
		return haveAuthority;
	}

	@Override
	public void setHaveAuthority(boolean haveAuthority) {
		this.haveAuthority = haveAuthority;
	}

	public boolean isCanEdit() {
		return canEdit;
	}

	public List<Integer> getOrderApprovalDetailIdList() {
		return orderApprovalDetailIdList;
	}

	public void setOrderApprovalDetailIdList(
			List<Integer> orderApprovalDetailIdList) {
		this.orderApprovalDetailIdList = orderApprovalDetailIdList;
	}

	public boolean isCanGivenup() {
		return canGivenup;
	}

	public void setCanGivenup(boolean canGivenup) {
		this.canGivenup = canGivenup;
	}

	public List<TBu> getBuList() {
		return buList;
	}

	public Map<String, Object> getAjaxResultMap() {
		return ajaxResultMap;
	}
	
}
