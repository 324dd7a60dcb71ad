/*
 * Serves the web requests that create, list, view, approve, change, close and export sales orders
 * that go through an approval flow. Request values bind into the action's fields through the
 * setters. Each handler reads those fields and calls the sales order, flow and ERP data services.
 * It then either returns a result name for a page or JSON view, with data left in fields or in
 * ajaxResultMap, or writes a plain text status such as success_<id> or a message straight to the
 * response. Ledger codes from the page pass through conver1To5 before ERP lookups and saves, and
 * ledgers read from storage pass back through conver5To1 before display.
 */
package com.braverel.approval.action;

import com.appleframework.config.core.PropertyConfigurer;
import com.braverel.approval.LedgerConverUtil;
import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.po.SalesOrder;
import com.braverel.approval.po.SalesOrderBusinessAttributes;
import com.braverel.approval.po.SalesOrderCostprice;
import com.braverel.approval.po.SalesOrderDetail;
import com.braverel.approval.po.SalesOrderTactics;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.approval.service.ISalesOrderApprovalService;
import com.braverel.crm.po.Iot;
import com.braverel.crm.service.IIotOrderService;
import com.braverel.crm.service.IIotService;
import com.braverel.db.model.CustomerPaymentTerms;
import com.braverel.db.model.ErpCurrency;
import com.braverel.db.model.ErpCustomer;
import com.braverel.db.model.ErpInventory;
import com.braverel.db.model.ErpLedger;
import com.braverel.db.model.ErpPayStyle;
import com.braverel.db.model.ErpPerson;
import com.braverel.db.model.ErpSaleType;
import com.braverel.db.model.ErpShipType;
import com.braverel.db.po.TUser;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.payment.po.Attachment;
import com.braverel.service.IErpDataService;
import com.braverel.service.IUserService;
import com.braverel.share.util.DateUtil;
import com.braverel.share.util.StringUtil;
import com.braverel.util.ExportExcelUtil;
import com.braverel.util.ImportExcelUtil;
import com.braverel.util.WebSiteDictionary;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.struts2.ServletActionContext;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Fields serve both as request input and as view output: setters receive form values, and getters
 * expose lists and flags to the result pages. The response, session, mails, flowProcess and
 * similar names come from ApprovalBaseAction.
 */
public class SalesOrderApprovalAction extends ApprovalBaseAction {

	private static final long serialVersionUID = -4898318496502199020L;

	@Autowired
	private ISalesOrderApprovalService salesOrderApprovalService;

	@Autowired
	private IFlowApprovalProcessService flowApprovalProcessService;

	@Autowired
	private IIotService iotService;
	
	@Autowired
	private IIotOrderService iotOrderService;
	
	@Autowired
	private IFlowApprovalService flowApprovalService;

	/**
	 * Set only by show, from the flow's current status, and read by the detail page through
	 * isPmCheck.
	 */
	private boolean pmCheck = false;
	
	/**
	 * Set only by show, from the flow's current status via checkIsCtCheck.
	 */
	private boolean ctCheck = false;

	/**
	 * Becomes true in show only when the session's authority URL set contains the gross profit
	 * path; it stays false otherwise.
	 */
	private boolean grossProfit = false;

	/**
	 * Filled with every SalesOrderBusinessAttributes value by show and allApproval so the pages
	 * can offer them.
	 */
	private SalesOrderBusinessAttributes[] orderBAs;

	/**
	 * Ledgers after converLedger, filled by index, copy and importForCogobuy for the create form's
	 * ledger choice.
	 */
	private List<ErpLedger> ledgerList;

	private List<ErpCurrency> currencyList;

	private List<ErpSaleType> saleTypeList;

	private List<ErpShipType> shippingTypeList;

	private List<ErpPayStyle> payTypeList;

	/**
	 * Bound from the form on input, then replaced by the stored order in copy, importForCogobuy,
	 * show, change and pmMaintaincost.
	 */
	private SalesOrder salesOrder;
	/**
	 * Millisecond timestamp string made by initCommon. create appends it to S_attachment to find
	 * this form's uploaded attachments in the session, so two open forms keep separate lists.
	 */
	private String key;
	private String whichPath;
	/**
	 * Ledger as the page knows it, before conver1To5; index fills it when blank.
	 */
	private String ledger;
	private String customerCode;
	/**
	 * Search text for the typeahead lookups below.
	 */
	private String q;
	private String cinvCode;

	private List<String> productLines;
	/**
	 * Rebuilt by each lookup handler and carries that handler's result to the SUCCESS view.
	 */
	private Map<String, Object> ajaxResultMap;
	private Integer detailId;
	private Date pmChangeDate;

	private String orderBa;
	private Integer customerOrderId;

	/**
	 * Page the views return to after an action; defaults to the all-orders list.
	 */
	private String returnUrl = "/approval/salesOrder_allApproval";
	
	/**
	 * Order id used by importERP and pmMaintaincost instead of salesOrder.getId().
	 */
	private Integer salesorderId;
	
	/**
	 * Inventory code and new cost that pmMaintaincost records and applies to matching details.
	 */
	private String inventoryCodecost;
	private Double latestcost;
	private Date costvalidate;
	
	/**
	 * Inventory code and currency that findOrderList passes to minPriceByPn.
	 */
	private String inventoryCodeprice;
	private String currencyCode;
	private List<SalesOrderTactics> salesOrderTactics;
	 
	@Autowired
	private IErpDataService erpDataService;
	
	/**
	 * Prepares a blank create form. If a followId is bound, its follow number is looked up first.
	 * The ledger falls back to the first converted ledger, or to a fixed code when the list is
	 * empty, so initCommon always receives a value.
	 */
	public String index() throws Exception {
		if (salesOrder != null && salesOrder.getFollowId() != null) {
			salesOrder.setFollowNo(iotOrderService.getGMVId(salesOrder.getFollowId()));
		}
		ledgerList = converLedger(erpDataService.findLedgerList());
		if (StringUtil.isEmpty(ledger)) {
			if (ledgerList != null && !ledgerList.isEmpty()) {
				ledger = ledgerList.get(0).getLedger();
			}else{
				ledger = "122";
			}
		}
		initCommon(ledger);
		return "create";
	}
	
	/**
	 * The three helpers delegate to LedgerConverUtil so that conversions in this action share one
	 * implementation.
	 */
	private List<ErpLedger> converLedger(List<ErpLedger> src) {
		return LedgerConverUtil.converLedger(src);
	}
	
	private String conver1To5(String ledger) {
		return LedgerConverUtil.conver1To5(ledger);
	}
	
	private String conver5To1(String ledger) {
		return LedgerConverUtil.conver5To1(ledger);
	}
	
	/**
	 * Reopens a stored order in the create form with its ledger turned back by conver5To1.
	 * initCommon issues a fresh key, so attachments from the earlier form are not picked up.
	 * Throws when no id is bound.
	 */
	public String copy() throws Exception {
		if (salesOrder != null && salesOrder.getId() != null) {
			salesOrder = salesOrderApprovalService.findById(salesOrder.getId());
			ledgerList = converLedger(erpDataService.findLedgerList());
			ledger = conver5To1(salesOrder.getLedger());
			initCommon(ledger);
			return "create";
		}
		throw new IllegalArgumentException("ID为null");
	}
	
	/**
	 * The order is read by customerOrderId before saveOrUpdateOrder runs, and the form is built
	 * from that earlier read. Its stored ledger is converted back for display.
	 */
	public String importForCogobuy() throws Exception {
		salesOrder = salesOrderApprovalService.findByOrderId(customerOrderId);
		salesOrderApprovalService.saveOrUpdateOrder(customerOrderId);
		ledgerList = converLedger(erpDataService.findLedgerList());
		ledger = conver5To1(salesOrder.getLedger());
		initCommon(ledger);
		return "create";
	}

	/**
	 * Loads the currency, sale type, ship type and pay style lists for the page ledger, converting
	 * it with conver1To5 on each call, and issues a new attachment key.
	 */
	public void initCommon(String ledger) throws Exception {
		currencyList = erpDataService.findCurrencyList(conver1To5(ledger));
		saleTypeList = erpDataService.findSaleTypeList(conver1To5(ledger));
		shippingTypeList = erpDataService.findShipTypeList(conver1To5(ledger));
		payTypeList = erpDataService.findPayStyleList(conver1To5(ledger));
		key = System.currentTimeMillis() + "";
	}

	/**
	 * Ajax helper for a ledger change on the form: puts the currency list for the converted ledger
	 * under the key list. The next three handlers do the same for sale, ship and pay types.
	 */
	public String findCurrencyListByLedger() throws Exception {
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		List<ErpCurrency> list = erpDataService
				.findCurrencyList(conver1To5(ledger));
		ajaxResultMap.put("list", list);
		return SUCCESS;
	}

	public String findSaleTypeListByLedger() throws Exception {
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		List<ErpSaleType> list = erpDataService.findSaleTypeList(conver1To5(ledger));
		ajaxResultMap.put("list", list);
		return SUCCESS;
	}

	public String findShipTypeListByLedger() throws Exception {
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		List<ErpShipType> list = erpDataService.findShipTypeList(conver1To5(ledger));
		ajaxResultMap.put("list", list);
		return SUCCESS;
	}

	public String findPayTypeListByLedger() throws Exception {
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		List<ErpPayStyle> list = erpDataService.findPayStyleList(conver1To5(ledger));
		ajaxResultMap.put("list", list);
		return SUCCESS;
	}

	/**
	 * Typeahead lookup: customers matching q in the converted ledger, taken from the service's
	 * findTop5CustomerList and returned under customerList.
	 */
	public String findCustomerList() throws Exception {
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");

		List<ErpCustomer> list = erpDataService.findTop5CustomerList(conver1To5(ledger), q);

		ajaxResultMap.put("customerList", list);

		return SUCCESS;
	}

	/**
	 * Returns the payment terms of customerCode in the converted ledger under cptList.
	 */
	public String findPLAndPCAndCP() throws Exception {
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");

		List<CustomerPaymentTerms> list = erpDataService
				.findCustomerPaymentTerms(conver1To5(ledger), customerCode);

		ajaxResultMap.put("cptList", list);

		return SUCCESS;
	}

	public String findPersonList() throws Exception {
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");

		List<ErpPerson> list = erpDataService.findTop5PersonList(conver1To5(ledger), q);

		ajaxResultMap.put("personList", list);

		return SUCCESS;
	}

	/**
	 * Reads q from the raw request rather than the bound field; both come from the same parameter.
	 * Projects are matched by number alone, with no ledger.
	 */
	public String findIOTProjectList() throws Exception {
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");

		String iotNo = request.getParameter("q");
		System.out.print(iotNo);

		List<Iot> list = iotService.getIotListByIotNo(iotNo);

		ajaxResultMap.put("iotProjectList", list);

		return SUCCESS;
	}

	/**
	 * Inventory typeahead, narrowed by ledger, customerCode and the search text q.
	 */
	public String findInventoryList() throws Exception {
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");

		List<ErpInventory> list = erpDataService
				.findTop5InventoryList(conver1To5(ledger), customerCode, q);

		ajaxResultMap.put("inventoryList", list);

		return SUCCESS;
	}

	/**
	 * Prints success only when the service's checkPO accepts the trimmed purchase order number in
	 * the converted ledger. A missing order or number, a rejection, or any exception prints error.
	 * create treats a false checkPO as a duplicate number, so success here means the number is
	 * free.
	 */
	public void checkPO() throws Exception {
		try {
			if (salesOrder == null || StringUtil.isEmpty(salesOrder.getPurchaseOrderNo())) {
				response.getWriter().print("error");
				return;
			}
			if (salesOrderApprovalService.checkPO(conver1To5(salesOrder.getLedger()), salesOrder.getPurchaseOrderNo().trim())) {
				response.getWriter().print("success");
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		response.getWriter().print("error");
	}

	/**
	 * Writes a newly generated number as raw text. create and temp each generate their own number
	 * at save, so a number shown from here is replaced.
	 */
	public void createSalesOrderNo() throws Exception {
		String so = salesOrderApprovalService.createSalesOrderNo();
		response.getWriter().print(so);
	}

	/**
	 * Previews the approval chain on the mail confirmation page. Missing product lines, order or
	 * salesperson email set subCodeNotExisted. An empty chain or a node without a user sets
	 * nodeNoApprovalUser. Otherwise userMails and defaultUsers come from the flow process. Any
	 * exception also ends in subCodeNotExisted, and every path returns mail.
	 */
	public String showConfirmMail() throws Exception {
		if (productLines == null || productLines.isEmpty() || salesOrder == null || StringUtil.isEmpty(salesOrder.getPersonEmail())) {
			subCodeNotExisted = true;
			return "mail";
		}
		try {
			List<FlowApprovalProcess> fapList = null;
			// The node is built from the trimmed salesperson email, the selected product lines,
			// the session user, and the supply chain finance and agent purchasing values.
			ApprovalNode approvalNode = salesOrderApprovalService.buildAN(salesOrder.getPersonEmail().trim(), productLines, null, getSessionUser(), salesOrder.getSupplyChainFinance(), salesOrder.getAgentPurchasing());
			// Only the exact value Y1 adds a second node, built from projectManagerId and passed
			// to findFap together with the main node; create, by contrast, tests for Y when it
			// sets soType.
			if ("Y1".equals(salesOrder.getAgentPurchasing())) {
				// 代理采购需要 项目经理审批
				TUser projectManager = userService.findById(salesOrder.getProjectManagerId());
				ApprovalNode projectManagerNode = new ApprovalNode(FlowApprovalConstants.AppType.ORDER.getTypeCode(), projectManager.getNickName(), projectManager, "project_check", "项目经理审批", 0.1);
				fapList = flowApprovalService.findFap(approvalNode, projectManagerNode);
			}else{
				fapList = flowApprovalService.findFap(approvalNode);
			}

			if (fapList == null || fapList.isEmpty()) {
				nodeNoApprovalUser = true;
				return "mail";
			}
			// A non-empty fap list can still yield a node without users, which nodeHaveUser
			// catches next.
			flowProcess = flowApprovalProcessService.getFlowProcess(fapList);
			if (!flowProcess.nodeHaveUser()) {
				nodeNoApprovalUser = true;
				return "mail";
			}
			userMails = flowProcess.getUserMails();
			defaultUsers = flowProcess.getDefaultMails();
			return "mail";
		} catch (Exception e) {
			e.printStackTrace();
		}
		subCodeNotExisted = true;
		return "mail";
	}

	/**
	 * Returns the first failing rule as a message for the page, or null when all rules pass. Plain
	 * field checks run before the ERP existence checks. Pay and ship types are checked only when
	 * given. A bad detail returns inventoryCode_ followed by its code, for example
	 * inventoryCode_A100, instead of a sentence.
	 */
	private String validCreate() throws Exception {
		if (salesOrder == null) {
			return "数据验证失败，请截屏并联系管理员";
		}
		// Every later ERP check uses this converted ledger, so an empty result stops validation
		// here.
		if (StringUtil.isEmpty(conver1To5(salesOrder.getLedger()))) {
			return "账套错误";
		}
		if (StringUtil.isEmpty(salesOrder.getPurchaseOrderNo())) {
			return "订单号为空";
		}
		// When followId is set, a blank customer code or license code is allowed, and the
		// existence check below is skipped as well.
		if ((StringUtil.isEmpty(salesOrder.getCustomerCode()) || StringUtil.isEmpty(salesOrder.getLicensecode())) && salesOrder.getFollowId() == null) {
			return "客户数据错误，请重新选择";
		}
		if (StringUtil.isEmpty(salesOrder.getSaleTypeCode())) {
			return "销售类型为空";
		}
		if (StringUtil.isEmpty(salesOrder.getCurrencyCode()) || StringUtil.isEmpty(salesOrder.getCurrencyName())) {
			return "币种为空";
		}
		// Rejects a missing rate as well as zero or negative values, so 0 and -1 both fail.
		if (salesOrder.getExchangeRate() == null || salesOrder.getExchangeRate() <= 0) {
			return "汇率为空，或者汇率为0";
		}
		if (StringUtil.isEmpty(salesOrder.getPersonEmail())) {
			return "业务员对应邮箱为空";
		}
		if (StringUtil.isEmpty(salesOrder.getPersonCode()) || StringUtil.isEmpty(salesOrder.getDepCode())) {
			return "业务员错误";
		}
		if (!erpDataService.customerIsExist(conver1To5(salesOrder.getLedger()), salesOrder.getCustomerCode()) && salesOrder.getFollowId() == null) {
			return "客户在对应账套中不存在";
		}
		if (!erpDataService.saleTypeIsExist(conver1To5(salesOrder.getLedger()), salesOrder.getSaleTypeCode())) {
			return "销售类型在对应账套中不存在";
		}
		if (!erpDataService.currencyIsExist(conver1To5(salesOrder.getLedger()), salesOrder.getCurrencyCode())) {
			return "币种在对应账套中不存在";
		}
		if (!StringUtil.isEmpty(salesOrder.getPayTypeCode()) && !erpDataService.payStyleIsExist(conver1To5(salesOrder.getLedger()), salesOrder.getPayTypeCode())) {
			return "付款方式在对应账套中不存在";
		}
		if (!StringUtil.isEmpty(salesOrder.getShippingTypeCode()) && !erpDataService.shipTypeIsExist(conver1To5(salesOrder.getLedger()), salesOrder.getShippingTypeCode())) {
			return "发货方式在对应账套中不存在";
		}
		if (!erpDataService.personIsExist(conver1To5(salesOrder.getLedger()), salesOrder.getPersonCode(), salesOrder.getDepCode())) {
			return "业务员在对应账套中不存在";
		}
		// An order needs at least one detail row, even though null rows inside the list are
		// skipped below.
		if (salesOrder.getOrderDetails() == null || salesOrder.getOrderDetails().isEmpty()) {
			return "详情列表不能为空";
		}
		// Null details and blank inventory codes pass; only codes that are given must exist in the
		// ledger.
		for (SalesOrderDetail detail : salesOrder.getOrderDetails()) {
			if (detail != null) {
				if (!StringUtil.isEmpty(detail.getInventoryCode())) {
					if (!erpDataService.inventoryCodeIsExist(conver1To5(salesOrder.getLedger()), detail.getInventoryCode())) {
						return "inventoryCode_" + detail.getInventoryCode();
					}
				}
			}
		}
		return null;
	}

	/**
	 * Validates the order, checks the purchase order number, saves the order with its session
	 * attachments, then runs post-save steps and sends mails. The response is success_<id>, a
	 * validation or SQL parameter message, or a generic database message for any other exception.
	 */
	public void create() throws Exception {
		try {
			String validStr = validCreate();
			if (!StringUtil.isEmpty(validStr)) {
				response.getWriter().print(validStr);
				return;
			}

			// Attachments stay null when nothing was uploaded under S_attachment plus this form's
			// key.
			List<Attachment> attachments = null;
			String attachKey = "S_attachment";
			if (key != null) {
				attachKey += key;
			}
			if (session.get(attachKey) != null) {
				attachments = (List<Attachment>) session.get(attachKey);
			}
			// Repeated here because time can pass between the page's checkPO call and submit.
			if (!salesOrderApprovalService.checkPO(conver1To5(salesOrder.getLedger()), salesOrder.getPurchaseOrderNo().trim())) {
				response.getWriter().print("订单号重复");
				return;
			}
			//代理采购生成的代采订单
			if ("Y".equals(salesOrder.getAgentPurchasing())) {
				salesOrder.setSoType("A");
			}
			// The number is always generated at save time, and any number the form carried is
			// overwritten.
			salesOrder.setSalesOrderNo(salesOrderApprovalService
					.createSalesOrderNo());
			// Converted in place only after validCreate and checkPO, which convert the page value
			// themselves; from here on salesOrder holds the converted ledger.
			salesOrder.setLedger(conver1To5(salesOrder.getLedger()));
			
			SalesOrder saveSo = salesOrderApprovalService.saveSOApproval(
					salesOrder, getSessionUser(), attachments);
			// A null result or a result without an id means nothing usable was stored, and no
			// post-save step runs.
			if (saveSo == null || saveSo.getId() == null) {
				response.getWriter().print("数据库插入异常，请联系管理员或稍后再试");
				return;
			}
			// 更新 受理部门等信息
			salesOrderApprovalService.updateSOBAFroCreate(saveSo.getId());
			// 调用计算订单详情的毛利率存储过程
			try {
				// A failure here is only logged, so the order is still reported as success.
				salesOrderApprovalService.updateOrderDetailsGross(saveSo.getId());
			} catch (Exception e) {
				log.info("调用计算订单详情的毛利率存储过程失败。id为" + saveSo.getId());
			}

			// The salesperson is mailed only when an email is stored; sendMail then goes to the
			// recipients chosen on the confirmation page.
			if (!StringUtil.isEmpty(saveSo.getPersonEmail())) {
				salesOrderApprovalService.sendMailToPerson(saveSo, "等待审批");
			}
			salesOrderApprovalService
					.sendMail(mails, saveSo, getSessionUser());

			response.getWriter().print("success_" + saveSo.getId());
			return;
		} catch (IllegalSqlParameterException e) {
			e.printStackTrace();
			response.getWriter().print(e.getMessage());
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}

		response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
	}

	/**
	 * Saves a draft. It uses the same validation as create, but without the purchase order
	 * duplicate check, attachments, gross update or mails. Only the number and the ledger
	 * conversion come before saveSOTempApproval.
	 */
	public void temp() throws Exception {
		try {
			String validStr = validCreate();
			if (!StringUtil.isEmpty(validStr)) {
				response.getWriter().print(validStr);
				return;
			}
			
			salesOrder.setSalesOrderNo(salesOrderApprovalService.createSalesOrderNo());
			salesOrder.setLedger(conver1To5(salesOrder.getLedger()));
			
			Integer id = salesOrderApprovalService.saveSOTempApproval(salesOrder, getSessionUser());
			// A null id prints the insert failure message, and the update step is skipped.
			if (id != null) {
				// 更新 受理部门等信息
				salesOrderApprovalService.updateSOBAFroCreate(id);

				response.getWriter().print("success_" + id);
				return;
			}
			response.getWriter().print("数据库插入异常，请联系管理员或稍后再试");
			return;
		} catch (IllegalSqlParameterException e) {
			e.printStackTrace();
			response.getWriter().print(e.getMessage());
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}

		response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
	}

	/**
	 * Loads an order for the detail page and computes the viewer's approval state from its flow
	 * process: whether the session user may approve, whether the flow is deleted or done, and
	 * which check flags apply.
	 */
	public String show() throws Exception {
		if (salesOrder != null && salesOrder.getId() != null) {
			salesOrder = salesOrderApprovalService.findById(salesOrder.getId());
			
			//处理查看界面成本计算
			salesOrderApprovalService.converSalesOrderdetailCost(salesOrder);
			
			if (salesOrder == null) {
				throw new IllegalArgumentException("ID为对应审批流程为空");
			}
			// Turned back for display, the reverse of the conversion applied in create and temp.
			salesOrder.setLedger(conver5To1(salesOrder.getLedger()));
			orderBAs = SalesOrderBusinessAttributes.values();
			flowProcess = flowApprovalProcessService.getFlowProcess(
					FlowApprovalConstants.AppType.ORDER.getParentName(),
					salesOrder.getId());
			// Authority is decided by the session user's id against the flow's current node.
			haveAuthority = flowProcess.canApproval(getSessionUser().getId());
			flowIsDelOrDone = flowProcess.checkFlowIsDelOrDone(salesOrder
					.getStatus());
			pmCheck = salesOrderApprovalService.checkIsPMCheck(flowProcess
					.getCurrentStatus());
			ctCheck = salesOrderApprovalService.checkIsCtCheck(flowProcess
					.getCurrentStatus());
			//查看用户是否有毛利率
			@SuppressWarnings("unchecked")
			Set<String> userAuthorityUrls = (Set<String>) session.get("user_authority_url");
			// The gross profit flag depends only on this URL being in the session's authority set.
			if (userAuthorityUrls.contains("/approval/salesOrder_grossProfit")) {
				grossProfit = true;
			}

			userMails = flowProcess.getUserMails();
			// Default recipients are filled only at a node's last approval. At the flow's last
			// approval the creator's mail is added to them as well.
			if (flowProcess.nodeLastApproval()) {
				defaultUsers = flowProcess.getDefaultMails();
			}
			if (flowProcess.flowLastApproval()) {
				defaultUsers.add(flowProcess.getCreateUserMail());
			}
			return "SalesOrderDetail";
		}
		throw new IllegalArgumentException("ID为null");
	}

	/**
	 * Pages orders with filter code P for the session user, using pageNo and pageSize from the
	 * base action.
	 */
	public String penddingApproval() throws Exception {
		pages = salesOrderApprovalService.findPages(null, "P",
				getSessionUser(), pageNo, pageSize);
		return "pendding";
	}

	/**
	 * Filter code A; a bound salesOrder serves as search criteria, and without one the query has
	 * none.
	 */
	public String allApproval() throws Exception {
		orderBAs = SalesOrderBusinessAttributes.values();
		if (salesOrder == null) {
			pages = salesOrderApprovalService.findPages(null, "A",
					getSessionUser(), pageNo, pageSize);
			return "all";
		}
		pages = salesOrderApprovalService.findPages(salesOrder, "A",
				getSessionUser(), pageNo, pageSize);
		return "all";
	}

	/**
	 * Detail-level listing; an empty SalesOrder stands for no criteria, so the service always
	 * receives an object.
	 */
	public String list() throws Exception {
		if (salesOrder == null) {
			pages = salesOrderApprovalService.findDetailPages(new SalesOrder(),
					getSessionUser(), pageNo, pageSize);
			return "list";
		}
		pages = salesOrderApprovalService.findDetailPages(salesOrder,
				getSessionUser(), pageNo, pageSize);
		return "list";
	}

	/**
	 * Fills the salesOrder.xls workbook from the directory configured under template, using the
	 * same criteria rules as list, and sends it as SalesOrder plus a formatted date plus .xls.
	 */
	public String exportDetail() throws Exception {
		if (salesOrder == null) {
			salesOrder = new SalesOrder();
		}
		List<SalesOrderDetail> details = salesOrderApprovalService.findDetailList(salesOrder,
				getSessionUser());
		// whichPath is overwritten with the real template directory, so any bound value is
		// ignored.
		whichPath = ServletActionContext.getServletContext().getRealPath("")
				+ "/" + PropertyConfigurer.getString("template");
		
		HSSFWorkbook wb = ImportExcelUtil.getWorkbook(whichPath + "/" + "salesOrder.xls");
		salesOrderApprovalService.createwb(details, wb);

		String fileName = "SalesOrder" + DateUtil.getDate(new Date(), 7)
				+ ".xls";
		
		ExportExcelUtil.downloadExcel(wb, fileName);
		return SUCCESS;
	}

	/**
	 * Requires an order id and a session user with an ERP user name, and canCloseAndChange must
	 * allow the order. updateForClose runs before closeERP. An exception in either step prints
	 * error.
	 */
	public void close() throws Exception {
		if (salesOrder == null || salesOrder.getId() == null
				|| getSessionUser() == null
				|| StringUtil.isEmpty(getSessionUser().getErpUserName())) {
			response.getWriter().print("error");
			return;
		}
		if (!salesOrderApprovalService.canCloseAndChange(salesOrder.getId())) {
			response.getWriter().print("error");
			return;
		}
		try {
			salesOrderApprovalService.updateForClose(salesOrder.getId(),
					getSessionUser().getErpUserName());
			log.info("*********调用关闭订单开始.订单ID为："+salesOrder.getId()+ "************");
			salesOrderApprovalService.closeERP(salesOrder.getId());
			log.info("*********调用关闭订单开始.订单ID为："+salesOrder.getId()+ "************");
			response.getWriter().print("success");
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
		response.getWriter().print("error");
		return;
	}

	/**
	 * Uses the same canCloseAndChange gate as close. updateDispatchERP runs before the order is
	 * reloaded for the change form. Failures throw instead of writing a status.
	 */
	public String change() throws Exception {
		if (salesOrder == null || salesOrder.getId() == null) {
			throw new IllegalArgumentException("ID为null");
		}
		if (!salesOrderApprovalService.canCloseAndChange(salesOrder.getId())) {
			throw new IllegalArgumentException("该订单不能修改--条件不满足");
		}
		// Runs before the reload, so the form shows the order as stored after this call.
		salesOrderApprovalService.updateDispatchERP(salesOrder.getId());
		
		salesOrder = salesOrderApprovalService.findById(salesOrder.getId());
		if (salesOrder == null) {
			throw new IllegalArgumentException("ID为对应审批流程为空");
		}
		salesOrder.setLedger(conver5To1(salesOrder.getLedger()));
		return "change";
	}

	/**
	 * Requires an id, an order number, non-empty details and a session user with an ERP user name.
	 * updateSOERP runs only when updateSOApproval returns an id; a null id or an exception prints
	 * error.
	 */
	public void update() throws Exception {
		if (salesOrder == null || salesOrder.getId() == null
				|| StringUtil.isEmpty(salesOrder.getSalesOrderNo())
				|| salesOrder.getOrderDetails() == null
				|| salesOrder.getOrderDetails().isEmpty()
				|| getSessionUser() == null
				|| StringUtil.isEmpty(getSessionUser().getErpUserName())) {
			response.getWriter().print("error");
			return;
		}
		try {
			Integer id = salesOrderApprovalService.updateSOApproval(	salesOrder, getSessionUser());
			if (id != null) {
				log.info("*********调用更新订单开始.订单ID为："+id+ "************");
				salesOrderApprovalService.updateSOERP(id);
				log.info("*********调用更新订单完成.订单ID为："+id+ "************");
				response.getWriter().print("success_" + id);
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		response.getWriter().print("error");
		return;
	}

	/**
	 * Both the detail id and the new date must be bound; any service exception prints error.
	 */
	public void pmChangeDate() throws Exception {
		if (detailId == null || pmChangeDate == null) {
			response.getWriter().print("error");
			return;
		}
		try {
			salesOrderApprovalService.pmChangeDate(detailId, pmChangeDate);
			response.getWriter().print("success");
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
		response.getWriter().print("error");
		return;
	}
	/**
	 * 
	  * methodname:pmApproval.
	  * description: 项目经理审批
	 * @throws Exception 
	 */
	public void pmApproval() throws Exception {
		if (salesOrder == null || salesOrder.getId() == null) {
			response.getWriter().print("数据不完整");
			return;
		}

		// Detail checks run before the flow is loaded, so a missing cost is reported even to a
		// user without approval authority.
		String validStr = validPmApproval(salesOrder.getId());
		if (!StringUtil.isEmpty(validStr)) {
			response.getWriter().print(validStr);
			return;
		}

		try {
			flowProcess = flowApprovalProcessService.getFlowProcess(
					FlowApprovalConstants.AppType.ORDER.getParentName(),
					salesOrder.getId());
			haveAuthority = flowProcess
					.canApproval(getSessionUser().getId());
			// The service receives the loaded flow, the order id, the session user and the
			// recipients chosen on the page.
			if (haveAuthority) {
				salesOrderApprovalService.approvalSalesOrderForPM(
						flowProcess, salesOrder.getId(), getSessionUser(),
						mails);
				response.getWriter().print("success");
				return;
			}
			response.getWriter().print("用户没有审批权限");
			return;
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			// The exception text is appended, so the page shows error,msg: followed by the service
			// message.
			response.getWriter().print("error,msg:"+e.getMessage());
		}
		return;
	}
	
	/**
	 * 
	  * methodname:importERP.
	  * description: 导入ERP按钮的实现
	 * @throws Exception 
	 */
	public void importERP() throws Exception {
		// Prints success only when ImportERP returns without an exception; any failure is logged
		// and prints error.
		if (salesorderId == null) {
			response.getWriter().print("数据不完整");
			return;
		}
		log.info("*********导入ERP按钮，开始调用导入ERP.订单ID为："+ salesorderId+ "************");
		try {
			salesOrderApprovalService.ImportERP(salesorderId);
			log.info("*********导入ERP按钮.订单ID为："+ salesorderId+ "************");
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			response.getWriter().print("error");
			return;
		}
			response.getWriter().print("success");
			return;
	}
	
	
	/**
	 * Blocks project manager approval while a detail still lacks pmSubmitCost, if that detail has
	 * a product line, lists the session user's nick name in pmList and has a positive unit price.
	 * For example, a row priced 12.5 for this manager with no cost stops approval. Rows with a
	 * zero or missing price need no cost.
	 */
	private String validPmApproval(Integer id) throws Exception {
		
		if (id == null) {
			return "主数据为空，请截屏并联系管理员";
		}
		List<SalesOrderDetail> list = salesOrderApprovalService.findDetailListBySoId(id);
		
		if (list == null || list.isEmpty()) {
			return "详情为空，请查看";
		}
		for (SalesOrderDetail detail : list) {
			if (detail != null) {
				if (!StringUtil.isEmpty(detail.getProductLineName())) {
					BigDecimal unitPriceTmp = detail.getUnitPrice();
					if (detail.getPmList() != null && detail.getPmList().contains(getSessionUser().getNickName()) 
							&& unitPriceTmp != null &&unitPriceTmp.doubleValue() > 0 ) { 
						if (detail.getPmSubmitCost() == null) {
							return "实际COST(USD)必须输入.";
						}
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * 
	  * methodname:pmMaintaincost.
	  * description: 产品经理维护最新的成本价和最新的验证时间
	 * @throws Exception 
	 */
	public void pmMaintaincost() throws Exception {
		SalesOrderCostprice sc = new SalesOrderCostprice();
		if (salesorderId == null || inventoryCodecost == null || latestcost == null  ) {   
			response.getWriter().print("数据不完整");
			return;
		}
		try {
			salesOrder = salesOrderApprovalService.findById(salesorderId);
			if (salesOrder != null && getSessionUser() != null){
			
			// Ledger and customer come from the stored order, and the user mail and name come from
			// the session user.
			sc.setLedger(salesOrder.getLedger());
			sc.setCustomerCode(salesOrder.getCustomerCode());
			sc.setCustomerName(salesOrder.getCustomerFullName());
			sc.setInventoryCode(inventoryCodecost);//从表中inventoryCode
			sc.setPrice(latestcost);//最新价
			sc.setCurrencyName(salesOrder.getCurrencyCode());//从表中币种
			sc.setCreateusermail(getSessionUser().getUserMail());//当前用户的登陆邮箱
			sc.setCreateusername(getSessionUser().getName());//用户名称
			
			if (sc.getInventoryCode() != null && sc.getPrice() != null) {
				salesOrderApprovalService.addSalesOrderCostprice(sc);
				
				//更新从表对应的字段
				for (SalesOrderDetail detail : salesOrder.getOrderDetails()) {
					//在从表中获取的inventoryCode的值与输入的inventoryCode应该是一致的
					if (detail.getInventoryCode().equals(inventoryCodecost)){
						BigDecimal unitPriceTmp = detail.getUnitPrice();
						// Prices in any currency other than USD, 美元 or 美金 are converted to 美元
						// first. If convertUnitPrice returns null, the original price is kept.
						if(!salesOrder.getCurrencyName().equals("USD") && !salesOrder.getCurrencyName().equals("美元") && !salesOrder.getCurrencyName().equals("美金")){
							Double unitPriceDoubleTmp =salesOrderApprovalService.convertUnitPrice( salesOrder.getCurrencyName(), unitPriceTmp, "美元");
							if (unitPriceDoubleTmp != null) {
								unitPriceTmp = new BigDecimal(unitPriceDoubleTmp.doubleValue());
							}
						}
						// Margin is (price - cost) / price at 10 decimals, rounded half up. For
						// example, price 100 and cost 80 give 0.2000000000. A zero stored unit
						// price gives margin 0.
						BigDecimal margin = null;
						if (detail.getUnitPrice().compareTo(BigDecimal.ZERO) == 0) {
							margin = new BigDecimal(0);
						}else{
							margin = (unitPriceTmp.subtract(new BigDecimal(latestcost))).divide(unitPriceTmp, 10, BigDecimal.ROUND_HALF_UP);
						} 
						salesOrderApprovalService.updateCostAndMargin(detail.getId(), latestcost, margin);
					}
				}
			}
		  }
			response.getWriter().print("success");
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
		response.getWriter().print("error");
		return;
	}
	/**
	 * 
	  * methodname:ctApproval.
	  * description: 成本审批
	 * @throws Exception 
	 */
	public void ctApproval() throws Exception {
		if (salesOrder == null || salesOrder.getId() == null) {
			response.getWriter().print("数据不完整");
			return;
		}
		try {
			flowProcess = flowApprovalProcessService.getFlowProcess(
					FlowApprovalConstants.AppType.ORDER.getParentName(),
					salesOrder.getId());
			haveAuthority = flowProcess
					.canApproval(getSessionUser().getId());
			if (haveAuthority) {
				if (flowProcess.nodeLastApproval()) {
					if (mails == null) {
						mails = new ArrayList<String>();
					}
					if (flowProcess != null && !StringUtil.isEmpty(flowProcess.getCreateUserMail())) {
						mails.add(flowProcess.getCreateUserMail());
					}
					flowApprovalService.approvalToDone(FlowApprovalConstants.AppType.ORDER.getParentName(),salesOrder.getId(), getSessionUser(),mails);
				}else {
					flowApprovalService.approval(FlowApprovalConstants.AppType.ORDER.getParentName(),salesOrder.getId(), getSessionUser(),mails);
				}
				response.getWriter().print("success");
				return;
			}
			response.getWriter().print("用户没有审批权限");
			return;
		} catch (Exception e) {
				e.printStackTrace();
			}
			response.getWriter().print("数据库连接异常，请联系管理员或稍后再试");
			return;
	}
	
	/**
	 * Runs minPriceByPn only when a ledger is bound, and the ledger is not passed to it. Without a
	 * ledger, the list key holds whatever salesOrderTactics already had. currencyCode is echoed
	 * back in both cases.
	 */
	public String findOrderList() throws Exception {
		ajaxResultMap = new HashMap<String, Object>();
		if (!StringUtil.isEmpty(ledger)) {
			response.setContentType("text/html;charset=UTF-8");
			response.setCharacterEncoding("UTF-8");
			salesOrderTactics = salesOrderApprovalService.minPriceByPn(inventoryCodeprice,currencyCode);
			ajaxResultMap.put("list", salesOrderTactics);
		}
			ajaxResultMap.put("list", salesOrderTactics);
			ajaxResultMap.put("currencyCode", currencyCode);
			return SUCCESS;
	}
	
	/**
	 * Flow type name used with the order id by show, pmApproval and ctApproval to load the flow,
	 * and exposed to the pages.
	 */
	public String getParent() {
		return FlowApprovalConstants.AppType.ORDER.getParentName();
	}

	/**
	 * Dictionary value the pages compare byte flags against.
	 */
	public Byte getByteYes() {
		return WebSiteDictionary.BYTE_YES;
	}

	/**
	 * Name of business attribute BA_C, exposed to the pages.
	 */
	public String getOrderBaC() {
		return SalesOrderBusinessAttributes.BA_C.getBaName();
	}


	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public SalesOrder getSalesOrder() {
		return salesOrder;
	}

	public void setSalesOrder(SalesOrder salesOrder) {
		this.salesOrder = salesOrder;
	}

	public String getWhichPath() {
		return whichPath;
	}

	public void setWhichPath(String whichPath) {
		this.whichPath = whichPath;
	}

	public String getLedger() {
		return ledger;
	}

	public void setLedger(String ledger) {
		this.ledger = ledger;
	}

	public Map<String, Object> getAjaxResultMap() {
		return ajaxResultMap;
	}

	public void setAjaxResultMap(Map<String, Object> ajaxResultMap) {
		this.ajaxResultMap = ajaxResultMap;
	}

	public String getCustomerCode() {
		return customerCode;
	}

	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}

	public boolean isPmCheck() {
		return pmCheck;
	}

	public void setPmCheck(boolean pmCheck) {
		this.pmCheck = pmCheck;
	}

	public List<ErpCurrency> getCurrencyList() {
		return currencyList;
	}

	public void setCurrencyList(List<ErpCurrency> currencyList) {
		this.currencyList = currencyList;
	}

	public List<ErpSaleType> getSaleTypeList() {
		return saleTypeList;
	}

	public void setSaleTypeList(List<ErpSaleType> saleTypeList) {
		this.saleTypeList = saleTypeList;
	}

	public List<ErpShipType> getShippingTypeList() {
		return shippingTypeList;
	}

	public void setShippingTypeList(List<ErpShipType> shippingTypeList) {
		this.shippingTypeList = shippingTypeList;
	}

	public List<ErpPayStyle> getPayTypeList() {
		return payTypeList;
	}

	public void setPayTypeList(List<ErpPayStyle> payTypeList) {
		this.payTypeList = payTypeList;
	}

	public List<String> getProductLines() {
		return productLines;
	}

	public void setProductLines(List<String> productLines) {
		this.productLines = productLines;
	}

	public Integer getDetailId() {
		return detailId;
	}

	public void setDetailId(Integer detailId) {
		this.detailId = detailId;
	}

	public Date getPmChangeDate() {
		return pmChangeDate;
	}

	public void setPmChangeDate(Date pmChangeDate) {
		this.pmChangeDate = pmChangeDate;
	}

	public List<ErpLedger> getLedgerList() {
		return ledgerList;
	}

	public void setLedgerList(List<ErpLedger> ledgerList) {
		this.ledgerList = ledgerList;
	}

	public String getOrderBa() {
		return orderBa;
	}

	public void setOrderBa(String orderBa) {
		this.orderBa = orderBa;
	}


	public SalesOrderBusinessAttributes[] getOrderBAs() {
		return orderBAs;
	}

	public void setOrderBAs(SalesOrderBusinessAttributes[] orderBAs) {
		this.orderBAs = orderBAs;
	}

	public String getReturnUrl() {
		return returnUrl;
	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}

	public String getQ() {
		return q;
	}

	public void setQ(String q) {
		this.q = q;
	}

	public Integer getCustomerOrderId() {
		return customerOrderId;
	}

	public void setCustomerOrderId(Integer customerOrderId) {
		this.customerOrderId = customerOrderId;
	}

	public boolean isGrossProfit() {
		return grossProfit;
	}

	public void setGrossProfit(boolean grossProfit) {
		this.grossProfit = grossProfit;
	}

	public String getCinvCode() {
		return cinvCode;
	}

	public void setCinvCode(String cinvCode) {
		this.cinvCode = cinvCode;
	}

	/**
	 * Used only by showConfirmMail to load the project manager by projectManagerId.
	 */
	@Autowired
	private IUserService userService;


	public Integer getSalesorderId() {
		return salesorderId;
	}

	public void setSalesorderId(Integer salesorderId) {
		this.salesorderId = salesorderId;
	}

	public Double getLatestcost() {
		return latestcost;
	}

	public void setLatestcost(Double latestcost) {
		this.latestcost = latestcost;
	}

	public Date getCostvalidate() {
		return costvalidate;
	}

	public void setCostvalidate(Date costvalidate) {
		this.costvalidate = costvalidate;
	}

	public String getInventoryCodecost() {
		return inventoryCodecost;
	}

	public void setInventoryCodecost(String inventoryCodecost) {
		this.inventoryCodecost = inventoryCodecost;
	}

	public String getInventoryCodeprice() {
		return inventoryCodeprice;
	}

	public void setInventoryCodeprice(String inventoryCodeprice) {
		this.inventoryCodeprice = inventoryCodeprice;
	}

	public List<SalesOrderTactics> getSalesOrderTactics() {
		return salesOrderTactics;
	}

	public void setSalesOrderTactics(List<SalesOrderTactics> salesOrderTactics) {
		this.salesOrderTactics = salesOrderTactics;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public boolean isCtCheck() {
		return ctCheck;
	}

	public void setCtCheck(boolean ctCheck) {
		this.ctCheck = ctCheck;
	}
}
