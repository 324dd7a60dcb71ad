/*
 * Exercises the sales-side approval actions with the same run and logIn helpers as the forms
 * tests, and adds runWeb for actions that read files under the web root. Tests switch among the
 * staff, approver and administrator accounts to check who sees a record and who may act on it.
 * Results are read from action getters, from the response body, or from database rows, including
 * the ERP tables the actions write to. Helpers such as createPr, createExcessShipping and newOrder
 * build a fresh record through the real create call and return its id or its parameters, so later
 * steps work on a known record. One test changes a seed row and restores it in a finally block.
 */
package com.braverel.approvalsales;

import com.braverel.approval.action.CAApprovalAction;
import com.braverel.approval.action.CAChangeApprovalAction;
import com.braverel.approval.action.EightDReportAction;
import com.braverel.approval.action.ExcessShippingAction;
import com.braverel.approval.action.PrApprovalAction;
import com.braverel.approval.action.SalesOrderApprovalAction;
import com.braverel.approval.action.VendorApprovalAction;
import com.braverel.approval.po.ExcessShippingApproval;
import com.braverel.approval.po.TCaChangeInfo;
import com.braverel.approval.po.TCainfo;
import com.braverel.approval.po.SalesOrder;
import com.braverel.approval.po.SalesOrderDetail;
import com.braverel.approval.po.T8dReport;
import com.braverel.approval.po.TPrApprovalMain;
import com.braverel.approval.po.TVendorApprovalInfo;
import com.braverel.db.po.Pages;
import com.opensymphony.xwork2.ActionProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.struts2.StrutsSpringTestCase;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Jobs of area approval-sales, run through struts.xml and the Spring context on the seeded stand-in
 * database: the list and show screens of the sales-order, PR, excess-shipping and vendor approvals
 * and the 8D reports. The seeded records were created by staff and wait on approver@company.example.
 */
public class ApprovalSalesJobsTest extends StrutsSpringTestCase {

	/**
	 * The session map shared by every call of a test, so the latest logIn decides the user of
	 * every later call.
	 */
	private Map<String, Object> session = new HashMap<String, Object>();

	/**
	 * Holds the latest executed proxy. so(), inquiry() and hold() cast its action, so each of them
	 * holds only right after a call to that action.
	 */
	private ActionProxy proxy;

	/**
	 * Executes without rendering and returns the result code. params are name/value pairs, and an
	 * odd count throws on the last name.
	 */
	private String run(String uri, String... params) throws Exception {
		initServletMockObjects();
		for (int i = 0; i < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
		request.setRequestURI(uri);
		proxy = getActionProxy(uri);
		proxy.getInvocation().getInvocationContext().setSession(session);
		proxy.setExecuteResult(false);
		return proxy.execute();
	}

	private void logIn(String email) throws Exception {
		session.clear();
		// staff accounts log in with staff123; the approver and administrator accounts use
		// admin123.
		String password = email.startsWith("staff@") ? "staff123" : "admin123";
		assertEquals("toIndex", run("/admin/login_login", "email", email, "password", password));
		// The language key is added after the login call, because session.clear() removed it.
		session.put("request_language", "cn");
	}

	private JdbcTemplate db() {
		return new JdbcTemplate((DataSource) applicationContext.getBean("cogobuyDs"));
	}

	private Integer id(String sql, Object... args) {
		// Spring throws on no row or on more than one, so each lookup relies on a unique seed
		// value.
		return db().queryForObject(sql, Integer.class, args);
	}

	/**
	 * Casts the page list to the element type the caller expects. The cast is unchecked, so a
	 * wrong type fails only when an element is read.
	 */
	@SuppressWarnings("unchecked")
	private static <T> List<T> list(Pages pages) {
		return (List<T>) pages.getList();
	}

	public void testEightDReportsListShowAndClose() throws Exception {
		logIn("admin@company.example");
		// main.reportNo filters by the number prefix. Two seeded reports match, and R8D-SALES-002
		// must come first.
		assertEquals("list", run("/approval/eightDReport_list", "main.reportNo", "R8D-SALES"));
		List<T8dReport> reports = list(((EightDReportAction) proxy.getAction()).getPages());
		assertEquals(2, reports.size());
		assertEquals("R8D-SALES-002", reports.get(0).getReportNo());

		Integer open = id("SELECT id FROM T8dReport WHERE reportNo='R8D-SALES-001'");
		assertEquals("show", run("/approval/eightDReport_show", "main.id", open.toString()));
		EightDReportAction action = (EightDReportAction) proxy.getAction();
		assertEquals("客户退货分析", action.getMain().getTitle());
		// The administrator may change and delete the open report but may neither close nor
		// download it.
		assertEquals(1, action.getMain().getUserSet().size());
		assertTrue(action.isChange());
		assertTrue(action.isDelete());
		assertFalse(action.isClose());
		assertFalse(action.isDownload());

		// index with an existing id reloads the report for editing and issues a key.
		assertEquals("index", run("/approval/eightDReport_index", "main.id", open.toString()));
		assertNotNull(((EightDReportAction) proxy.getAction()).getKey());
		assertEquals("R8D-SALES-001", ((EightDReportAction) proxy.getAction()).getMain().getReportNo());

		// the approver closes the report: it can no longer change, the creator may download it
		logIn("approver@company.example");
		// The approver, unlike the administrator above, holds the close right on the open report.
		assertEquals("show", run("/approval/eightDReport_show", "main.id", open.toString()));
		assertTrue(((EightDReportAction) proxy.getAction()).isClose());
		// close returns the show result. Afterwards the close date is set and the close right is
		// gone, so the report cannot be closed twice.
		assertEquals("show", run("/approval/eightDReport_close", "main.id", open.toString()));
		action = (EightDReportAction) proxy.getAction();
		assertNotNull(action.getMain().getCloseDate());
		assertFalse(action.isClose());
	}

	private static boolean hasNo(List<SalesOrder> orders, String no) {
		// A null list counts as empty, so a missing page answers false instead of throwing.
		for (SalesOrder o : orders == null ? new java.util.ArrayList<SalesOrder>() : orders) {
			if (no.equals(o.getSalesOrderNo())) {
				return true;
			}
		}
		return false;
	}

	public void testSalesOrderApprovalsListAndShowTheOrderAtItsStep() throws Exception {
		logIn("approver@company.example");
		// Both seeded orders wait on the approver account.
		assertEquals("pendding", run("/approval/salesOrder_penddingApproval"));
		List<SalesOrder> pending = list(((SalesOrderApprovalAction) proxy.getAction()).getPages());
		assertTrue(hasNo(pending, "SO-AS-001"));
		assertTrue(hasNo(pending, "SO-AS-002"));

		logIn("admin@company.example");
		// Neither order is in the administrator's pending list. He reaches them through the all
		// list, where the PO prefix and the status code so_pm leave only SO-AS-001.
		assertEquals("pendding", run("/approval/salesOrder_penddingApproval"));
		assertFalse(hasNo(list(((SalesOrderApprovalAction) proxy.getAction()).getPages()), "SO-AS-001"));
		assertEquals("all", run("/approval/salesOrder_allApproval", "salesOrder.purchaseOrderNo", "PO-AS",
				"salesOrder.statusCode", "so_pm"));
		List<SalesOrder> all = list(((SalesOrderApprovalAction) proxy.getAction()).getPages());
		assertEquals(1, all.size());
		assertEquals("SO-AS-001", all.get(0).getSalesOrderNo());

		// show answers SalesOrderDetail. The order is at the PM step, which the administrator is
		// not on, so he gets no authority there.
		assertEquals("SalesOrderDetail", run("/approval/salesOrder_show", "salesOrder.id", all.get(0).getId().toString()));
		SalesOrderApprovalAction action = (SalesOrderApprovalAction) proxy.getAction();
		assertTrue(action.isPmCheck());
		assertFalse(action.isCtCheck());
		assertFalse(action.isHaveAuthority());
		// the administrator's role holds the gross-profit right
		assertTrue(action.isGrossProfit());
		SalesOrderDetail line = action.getSalesOrder().getOrderDetails().get(0);
		// the strategy price (12) is above the line's unit price (10)
		assertEquals("sd", line.getNewlow());
		assertEquals(12.0, line.getTactics().getPrice(), 0.0001);

		// the line list holds the lines of the orders imported into the ERP only
		assertEquals("list", run("/approval/salesOrder_list", "salesOrder.purchaseOrderNo", "PO-AS", "salesOrder.inventoryCode", "INV-AS-0"));
		List<SalesOrderDetail> lines = list(((SalesOrderApprovalAction) proxy.getAction()).getPages());
		assertEquals(2, lines.size());
		for (SalesOrderDetail d : lines) {
			assertEquals("SO-AS-003", d.getSalesOrder().getSalesOrderNo());
		}
	}

	public void testPrApprovalsListAndShowThePrWithItsInventoryAndChanges() throws Exception {
		logIn("approver@company.example");
		// Counts the approver's pending PRs that carry the test prefix; two are expected.
		assertEquals("pendding", run("/approval/pr_penddingApproval"));
		List<TPrApprovalMain> pending = list(((PrApprovalAction) proxy.getAction()).getPages());
		int mine = 0;
		for (TPrApprovalMain pr : pending) {
			if (pr.getPrNo().startsWith("PR-AS-")) {
				mine++;
			}
		}
		assertEquals(2, mine);
		// the CSR's stock list shows the same PRs with their lines
		assertEquals("penddingcsr", run("/approval/pr_penddingCsrApproval"));
		// Each PR-AS-002 found in the CSR list lowers the count, so ending at 1 means it appears
		// there exactly once. Its first CSR line must carry its part number.
		for (TPrApprovalMain pr : ((PrApprovalAction) proxy.getAction()).getPrList()) {
			if (pr.getPrNo().equals("PR-AS-002")) {
				assertEquals("INV-AS-02", pr.getCsrDetails().iterator().next().getInventoryCode());
				mine--;
			}
		}
		assertEquals(1, mine);

		logIn("admin@company.example");
		// The inventory filter keeps PR-AS-002 only, with its single detail line.
		assertEquals("all", run("/approval/pr_allApproval", "prMain.inventory", "INV-AS-02"));
		List<TPrApprovalMain> all = list(((PrApprovalAction) proxy.getAction()).getPages());
		assertEquals(1, all.size());
		assertEquals("PR-AS-002", all.get(0).getPrNo());
		assertEquals(1, all.get(0).getDetails().size());

		Integer id = id("SELECT id FROM T_PrApprovalMain WHERE prNo='PR-AS-001'");
		// Two comments are added to PR-AS-001 before show, so that the detail count below would
		// catch lines repeated once per comment row.
		for (String comment : new String[] { "价格已确认", "交期已确认" }) {
			run("/approval/comment_add", "parent", "T_PrApprovalMain", "parentId", id.toString(), "content", comment);
		}
		assertEquals("show", run("/approval/pr_show", "prMain.id", id.toString()));
		PrApprovalAction action = (PrApprovalAction) proxy.getAction();
		TPrApprovalMain pr = action.getPrMain();
		// its one line once beside the two comments
		assertEquals(1, pr.getDetails().size());
		assertEquals("INV-AS-01", pr.getDetails().get(0).getInventoryCode());
		// allStock and the change text come from PR-AS-001's seeded inventory and update rows.
		assertEquals(30.0, pr.getPrInventorys().iterator().next().getAllStock(), 0.001);
		assertEquals("数量 80 改为 100", pr.getUpdateRecords().iterator().next().getContext());
		// the flow waits at the CT step the creator chose
		assertTrue(action.isCtSelect());
		// The administrator is not the CT approver, so show grants him no authority.
		assertFalse(action.isHaveAuthority());
		assertEquals("pr_ct", action.getFlowProcess().getCurrentStatus().getApprovalStatus());
	}

	public void testExcessShippingApprovalsListAndShowTheCustomersReceivables() throws Exception {
		logIn("approver@company.example");
		assertEquals("pendding", run("/approval/excessShipping_penddingApproval"));
		boolean waiting = false;
		for (Object o : ((ExcessShippingAction) proxy.getAction()).getPages().getList()) {
			// The |= keeps the flag true once any element matches.
			waiting |= "ES-AS-001".equals(((ExcessShippingApproval) o).getCogobuyNo());
		}
		assertTrue(waiting);

		logIn("admin@company.example");
		// The filter by customer short name leaves one request, and the status list for the search
		// form must be loaded too.
		assertEquals("all", run("/approval/excessShipping_allApproval", "esMain.customerShortName", "华星"));
		List<ExcessShippingApproval> all = list(((ExcessShippingAction) proxy.getAction()).getPages());
		assertEquals(1, all.size());
		assertNotNull(((ExcessShippingAction) proxy.getAction()).getEsApprovalStatuss());

		assertEquals("show", run("/approval/excessShipping_show", "esMain.id", all.get(0).getId().toString()));
		ExcessShippingAction action = (ExcessShippingAction) proxy.getAction();
		ExcessShippingApproval es = action.getEsMain();
		assertEquals("INV-AS-01", es.getDetailList().get(0).getInventoryCode());
		assertEquals("es_sct", action.getNodeCode());
		// the salesperson's overdue result and open receivables of the customer's licence
		assertEquals(0, es.getCusOverArResultList().get(0).getOverAmount().compareTo(new java.math.BigDecimal("12000")));
		assertEquals(1, es.getCustARList().size());
		assertEquals("MCU", es.getCustARList().get(0).getProductLine());
		assertEquals("月结-30", es.getCustARList().get(0).getErppaymenttype());

		// the overdue reason is kept; an empty one is refused
		assertEquals("success", run("/approval/excessShipping_updateRemark", "esMainId", es.getId().toString(), "remark", "客户已承诺月底回款"));
		assertEquals("success", response.getContentAsString());
		assertEquals("客户已承诺月底回款", db().queryForObject("SELECT remark FROM T_ExcessShippingApproval WHERE id=?", String.class, es.getId()));
		run("/approval/excessShipping_updateRemark", "esMainId", es.getId().toString(), "remark", "");
		assertEquals("id或超期原因为空！", response.getContentAsString());
	}

	public void testVendorRegistrationsListOnlySubmittedOnesAndShowTheirContacts() throws Exception {
		logIn("approver@company.example");
		// The vendor pending list answers listPend, and the submitted registration waits on the
		// approver account.
		assertEquals("listPend", run("/approval/vendorApproval_penddingList"));
		boolean waiting = false;
		for (Object o : ((VendorApprovalAction) proxy.getAction()).getPages().getList()) {
			waiting |= "VR-AS-001".equals(((TVendorApprovalInfo) o).getSerialNo());
		}
		assertTrue(waiting);

		logIn("admin@company.example");
		// Only the name filter is given, so the count of one rests on the draft being left out of
		// the list.
		assertEquals("listAll", run("/approval/vendorApproval_allList", "info.chName", "晶芯"));
		List<TVendorApprovalInfo> all = list(((VendorApprovalAction) proxy.getAction()).getPages());
		// the draft is not submitted yet
		assertEquals(1, all.size());
		assertEquals("VR-AS-001", all.get(0).getSerialNo());

		// show loads the contacts and sales lines beside the info. The flow waits at vendor_pm,
		// where the administrator has no authority.
		assertEquals("show", run("/approval/vendorApproval_show", "infoId", all.get(0).getId().toString()));
		VendorApprovalAction action = (VendorApprovalAction) proxy.getAction();
		assertEquals("晶芯半导体", action.getInfo().getChName());
		assertEquals("李经理", action.getContactList().get(0).getName());
		assertEquals("2025年销售额 3000万", action.getSellList().get(0).getValue());
		assertEquals("vendor_pm", action.getFlowProcess().getCurrentStatus().getApprovalStatus());
		assertFalse(action.isHaveAuthority());
	}

	public void testEightDReportIsCreatedWithItsNumberAndMembersOrRefusedWithoutATitle() throws Exception {
		logIn("staff@company.example");
		// Without a title the create must stop with the title message.
		run("/approval/eightDReport_createOrUpdate", "main.type", "1", "main.approvedUserName", "审批人",
				"main.approvedUserEmail", "approver@company.example");
		assertEquals("标题为空", response.getContentAsString());

		// userList[0] adds the administrator as a member, and the report number is generated on
		// save.
		run("/approval/eightDReport_createOrUpdate", "main.type", "1", "main.title", "R8D-NEW 包装破损",
				"main.approvedUserName", "审批人", "main.approvedUserEmail", "approver@company.example",
				"main.userList[0].email", "admin@company.example");
		assertEquals("success", response.getContentAsString());
		Map<String, Object> row = db().queryForMap("SELECT * FROM T8dReport WHERE title='R8D-NEW 包装破损'");
		// The number must be R followed by eight digits and then one or more further digits.
		assertTrue(((String) row.get("reportNo")).matches("R\\d{8}\\d+"));
		assertEquals("staff@company.example", row.get("createUserEmail"));
		// Exactly one member row must exist for the administrator on the new report.
		assertEquals(Integer.valueOf(1), id("SELECT COUNT(*) FROM T8dReportUser WHERE reportId=? AND email='admin@company.example'",
				row.get("id")));
	}

	public void testCustomerCreditChangesListAndShowTheAskedTerms() throws Exception {
		logIn("approver@company.example");
		// The approver's pending list must include the seeded change CC-AS-001.
		assertEquals("pendding", run("/approval/caChangeApproval_penddingApproval"));
		boolean waiting = false;
		for (Object o : ((CAChangeApprovalAction) proxy.getAction()).getPages().getList()) {
			waiting |= "CC-AS-001".equals(((TCaChangeInfo) o).getSerial());
		}
		assertTrue(waiting);

		logIn("admin@company.example");
		assertEquals("all", run("/approval/caChangeApproval_allApproval", "mainInfo.companyName", "华星"));
		List<TCaChangeInfo> all = list(((CAChangeApprovalAction) proxy.getAction()).getPages());
		assertEquals(1, all.size());

		// The detail screen shows the change's asked period days, its current cc_fin step and the
		// table its flow rows hang under.
		assertEquals("detail", run("/approval/caChangeApproval_detail", "mainInfo.id", all.get(0).getId().toString()));
		CAChangeApprovalAction action = (CAChangeApprovalAction) proxy.getAction();
		assertEquals("60", action.getMainInfo().getCreditSet().iterator().next().getChangePeriodDays());
		assertEquals("cc_fin", action.getFlowProcess().getCurrentStatus().getApprovalStatus());
		assertEquals("T_CAChangeInfo", action.getParent());
	}

	public void testCustomerAccountsListAndShowTheCreditAndTheErpTerms() throws Exception {
		logIn("approver@company.example");
		// The customer-account pending list answers listPend, and CA-AS-001 waits on the approver
		// account.
		assertEquals("listPend", run("/approval/caApproval_penddingList"));
		boolean waiting = false;
		for (Object o : ((CAApprovalAction) proxy.getAction()).getPages().getList()) {
			waiting |= "CA-AS-001".equals(((TCainfo) o).getSerial());
		}
		assertTrue(waiting);

		logIn("admin@company.example");
		assertEquals("listAll", run("/approval/caApproval_allList", "info.companyName", "Huaxing"));
		List<TCainfo> all = list(((CAApprovalAction) proxy.getAction()).getPages());
		assertEquals(1, all.size());

		// show of the filtered account: the PM approval right is on and the CT one is off, with
		// the credit and ledger lists loaded from the seeds.
		assertEquals("show", run("/approval/caApproval_show", "infoId", all.get(0).getId().toString()));
		CAApprovalAction action = (CAApprovalAction) proxy.getAction();
		assertEquals("MCU", action.getCreditList().get(0).getProductLine());
		assertEquals("122", action.getCaLedgerList().get(0).getLedger());
		assertTrue(action.isPmApproval());
		assertFalse(action.isCtApproval());
		// the customer's current ERP credit limit and terms by its licence
		assertEquals(1, action.getCusCLPList().size());
		assertEquals("月结", action.getCusCLPList().get(0).getPeriodType());
	}

	// ---- PR, excess shipping, customer accounts, CA, vendors (sales2)

	private String out() throws Exception {
		// Body of the latest call, where the Ajax-style actions give their answer.
		return response.getContentAsString();
	}

	/**
	 * Asserts the success_ prefix, using the whole answer as the message, and parses the id after
	 * it: "success_12" gives 12.
	 */
	private Integer newId(String answer) {
		assertTrue(answer, answer.startsWith("success_"));
		return Integer.valueOf(answer.substring("success_".length()));
	}

	/**
	 * Reads one list out of an Ajax result map. The cast is unchecked, so the caller's element
	 * type is trusted until an element is used.
	 */
	@SuppressWarnings("unchecked")
	private static <T> List<T> ajax(Map<String, Object> map, String key) {
		return (List<T>) map.get(key);
	}

	/**
	 * The test BU's id; id() fails unless the seeds hold that name exactly once.
	 */
	private Integer buId() {
		return id("SELECT id FROM T_Bu WHERE name='审批测试事业部'");
	}

	/** a PR of BU 审批测试事业部 for product line MCU, created by the administrator: its id */
	private Integer createPr(String vendor) throws Exception {
		// The PR is created by the administrator, so the callers log in again as whoever acts
		// next.
		logIn("admin@company.example");
		// The single line is 30 at unit price 8, which gives 240 for the line. mails names the
		// approver account as the flow's recipient.
		run("/approval/pr_create", "prMain.buId", buId().toString(), "prMain.ledger", "122", "prMain.saleOrderNo", "SO-AS-001",
				"prMain.currencyCode", "RMB", "prMain.personEmail", "staff@company.example", "prMain.vendor", vendor,
				"prMain.details[0].inventoryCode", "INV-AS-01", "prMain.details[0].productLineName", "MCU",
				"prMain.details[0].quantity", "30", "prMain.details[0].unitPrice", "8", "mails", "approver@company.example");
		return newId(out());
	}

	public void testPrFindVendorListAnswersTheLedgersVendors() throws Exception {
		logIn("admin@company.example");
		// q filters the ledger's vendors by name, and one match is expected.
		assertEquals("success", run("/approval/pr_findVendorList", "ledger", "122", "q", "晶芯"));
		List<com.braverel.db.model.ErpVendor> vendors = ajax(((PrApprovalAction) proxy.getAction()).getAjaxResultMap(), "vendorList");
		assertEquals(1, vendors.size());
		assertEquals("V-AS-01", vendors.get(0).getCode());
	}

	public void testPrFindShippingTypeListAnswersTheLedgersTypes() throws Exception {
		logIn("admin@company.example");
		assertEquals("success", run("/approval/pr_findShippingTypeList", "ledger", "122"));
		List<com.braverel.db.model.ErpShipType> types = ajax(((PrApprovalAction) proxy.getAction()).getAjaxResultMap(), "shippingTypeList");
		assertEquals(2, types.size());
	}

	public void testPrPlanListsThePartNumbersOutOfStock() throws Exception {
		logIn("admin@company.example");
		// pr_plan lists the part numbers for brand ST and inventory MCU.
		assertEquals("plan", run("/approval/pr_plan", "brandFactory", "ST", "inventory", "MCU"));
		List<com.braverel.db.model.CPRPurchaseRequisition> plan = ((PrApprovalAction) proxy.getAction()).getCprprList();
		// the BUs short of INV-AS-01; INV-AS-03 has stock over
		assertEquals(2, plan.size());
		assertEquals("INV-AS-01", plan.get(0).getInvCode());
	}

	public void testPrIndexOffersTheBusAndTheErpCurrencies() throws Exception {
		logIn("admin@company.example");
		assertEquals("create", run("/approval/pr_index"));
		PrApprovalAction action = (PrApprovalAction) proxy.getAction();
		// index issues a key for the new form.
		assertNotNull(action.getKey());
		// active currencies only, newest first
		assertEquals("RMB", action.getCurrencyList().get(0).getCode());
		assertEquals(3, action.getCurrencyList().size());
	}

	public void testPrShowConfirmMailListsTheApproversOfTheProductLine() throws Exception {
		logIn("admin@company.example");
		// The flow is looked up by BU and product line. subCodeNotExisted being false means one
		// was found, and its mails must include the approver account.
		assertEquals("mail", run("/approval/pr_showConfirmMail", "prMain.buId", buId().toString(), "prMain.productLineName", "MCU"));
		PrApprovalAction action = (PrApprovalAction) proxy.getAction();
		assertFalse(action.isSubCodeNotExisted());
		assertTrue(action.getUserMails().containsKey("approver@company.example"));
	}

	public void testPrCreateStartsTheFlowAndCopiesThePartNumbersStock() throws Exception {
		Integer id = createPr("H4供应商");
		// The new PR's current node is pm.
		assertEquals("pm", db().queryForObject("SELECT approvalStatus FROM FlowApprovalProcess WHERE parent='T_PrApprovalMain'"
				+ " AND parentId=? AND isCurrent=1", String.class, id));
		// the stock of INV-AS-01 summed over the BUs, and per BU
		assertEquals(40.0, db().queryForObject("SELECT allStock FROM T_PrInventorys WHERE prMainId=?", Double.class, id), 0.001);
		// The first argument is only the assertion message. showStockBuByPrid answers one entry
		// per BU, two here.
		assertEquals("showStock", "success", run("/approval/pr_showStockBuByPrid", "prId", id.toString()));
		assertEquals(2, ajax(((PrApprovalAction) proxy.getAction()).getAjaxResultMap(), "list").size());
	}

	public void testPrErpApprovalEndsTheFlowAndWritesThePurchaseOrderIntoU8() throws Exception {
		Integer id = createPr("U8供应商");
		logIn("approver@company.example");
		// Two flow approvals by the approver, each answering success, run before the ERP step.
		for (int i = 0; i < 2; i++) {
			run("/approval/flowApproval_approval", "parent", "T_PrApprovalMain", "parentId", id.toString());
			assertEquals("success", out());
		}
		logIn("admin@company.example");
		// pr_erpApproval posts the ERP header fields, and the detail line then carries the
		// generated PO number.
		run("/approval/pr_erpApproval", "prId", id.toString(), "ledger", "122", "erpPersonCode", "E-STAFF", "erpPersonName", "员工",
				"erpVendorCode", "V-AS-01", "erpVendorName", "晶芯半导体", "shippingTypeCode", "01", "shippingTypeName", "快递",
				"maker", "admin", "procurementType", "01");
		assertEquals("success", out());
		String poNo = db().queryForObject("SELECT erpPoNo FROM T_PrApprovalDetail WHERE prId=?", String.class, id);
		// The PO number starts with PO followed by the ledger: PO122-.
		assertTrue(poNo, poNo.startsWith("PO122-"));
		assertEquals("V-AS-01", db().queryForObject("SELECT cVenCode FROM U8.PO_Pomain WHERE cPOID=?", String.class, poNo));
		// iSum 240 is the PR line's 30 × 8.
		assertEquals(240.0, db().queryForObject("SELECT d.iSum FROM U8.PO_Podetails d JOIN U8.PO_Pomain m ON m.POID=d.POID"
				+ " WHERE m.cPOID=?", Double.class, poNo), 0.001);
	}

	public void testPrFindOutStandingSalesOrderListsTheCustomersOpenLines() throws Exception {
		logIn("admin@company.example");
		assertEquals("success", run("/approval/pr_findOutStandingSalesOrderByCondition", "ledger", "522", "customerCode", "C-AS-01"));
		// SO-AS-003 is in the ERP (ledger 522) with its two lines unshipped
		assertEquals(2, ajax(((PrApprovalAction) proxy.getAction()).getAjaxResultMap(), "list").size());
	}

	public void testExcessShippingIndexOffersTheCurrenciesOfTheConvertedLedger() throws Exception {
		logIn("admin@company.example");
		// index with ledger 122 must offer the currencies of the ledger it is kept under.
		assertEquals("create", run("/approval/excessShipping_index", "ledger", "122"));
		// ledger 122 is kept in ledger 522 of the ERP
		assertEquals(2, ((ExcessShippingAction) proxy.getAction()).getCurrencyList().size());
	}

	private Integer createExcessShipping() throws Exception {
		logIn("admin@company.example");
		// Creates a request on ledger 122 for customer APK001 with one line, naming the approver
		// account in mails.
		run("/approval/excessShipping_create", "esMain.ledger", "122", "esMain.customerCode", "APK001", "esMain.licensecode", "AP-LIC-K1",
				"esMain.currencyCode", "RMB", "esMain.currencyName", "人民币", "esMain.personEmail", "staff@company.example",
				"esMain.personCode", "E-STAFF", "esMain.remark", "急单", "esMain.detailList[0].inventoryCode", "INV-AS-01",
				"mails", "approver@company.example");
		return newId(out());
	}

	public void testExcessShippingCreateStoresTheRequestUnderLedger522() throws Exception {
		Integer id = createExcessShipping();
		// The request is stored under ledger 522, not the 122 that was posted, and waits first at
		// es_sct.
		assertEquals("522", db().queryForObject("SELECT ledger FROM T_ExcessShippingApproval WHERE id=?", String.class, id));
		assertEquals("es_sct", db().queryForObject("SELECT approvalStatus FROM FlowApprovalProcess WHERE parent='T_ExcessShippingApproval'"
				+ " AND parentId=? AND isCurrent=1", String.class, id));
	}

	public void testExcessShippingApprovalAtTheEndReleasesTheCustomersCreditHold() throws Exception {
		// Two approvals by the approver. After the first, the customer's credit hold is still 1;
		// after the second it is released to 0.
		Integer id = createExcessShipping();
		logIn("approver@company.example");
		run("/approval/excessShipping_approval", "esMain.id", id.toString());
		assertEquals("success", out());
		assertEquals(1, (int) id("SELECT bHold FROM B2BMASTER.CustCreditControl WHERE U8ledger='522' AND cCusCode='APK001'"));
		run("/approval/excessShipping_approval", "esMain.id", id.toString());
		assertEquals("success", out());
		assertEquals(0, (int) id("SELECT bHold FROM B2BMASTER.CustCreditControl WHERE U8ledger='522' AND cCusCode='APK001'"));
	}

	public void testExcessShippingAutoAddDetailTakesTheDispatchLines() throws Exception {
		logIn("admin@company.example");
		// autoAddDetail turns the dispatch's lines into request lines, and DL-AS-01 has two.
		assertEquals("success", run("/approval/excessShipping_autoAddDetail", "ledger", "122", "cdlcode", "DL-AS-01"));
		List<com.braverel.approval.po.ExcessShippingApprovalDetail> lines = ajax(((ExcessShippingAction) proxy.getAction()).getAjaxResultMap(), "list");
		assertEquals(2, lines.size());
		assertEquals("INV-AS-01", lines.get(0).getInventoryCode());
	}

	public void testExcessShippingExcessFlagIsYForReceivablesOverdueAMonth() throws Exception {
		logIn("admin@company.example");
		// excessFlag answers Y as its result code, not in the body.
		assertEquals("Y", run("/approval/excessShipping_excessFlag", "esMain.personEmail", "staff@company.example", "esMain.licensecode", "LIC-AS-01"));
	}

	public void testVendorTwoOffersTheErpShippingAndPayTypes() throws Exception {
		logIn("admin@company.example");
		Integer id = id("SELECT id FROM T_VendorApprovalInfo WHERE serialNo='VR-AS-002'");
		// vendorApproval_two offers four pay types and four shipping types from the ERP.
		assertEquals("two", run("/approval/vendorApproval_two", "infoId", id.toString()));
		VendorApprovalAction action = (VendorApprovalAction) proxy.getAction();
		assertEquals(4, action.getPayTypeList().size());
		assertEquals(4, action.getShippingTypeList().size());
	}

	public void testVendorRegistrationIsSubmittedIntoTheFlowOfItsBu() throws Exception {
		logIn("admin@company.example");
		// Step one saves the name, type and three contacts, and answers success_ with the new id.
		run("/approval/vendorApproval_saveOne", "info.chName", "测试芯源", "info.enName", "Test Xinyuan", "info.type", "1", "info.address", "深圳",
				"contactList[0].name", "张总", "contactList[0].tel", "1", "contactList[1].name", "王", "contactList[1].tel", "2",
				"contactList[2].name", "赵", "contactList[2].tel", "3");
		Integer id = newId(out());
		// Step two posts the BU, terms and six sales entries under infoId, and its answer repeats
		// the same id.
		String[] two = { "infoId", id.toString(), "info.buId", buId().toString(), "info.buName", "审批测试事业部", "info.foundedTime", "2010",
				"info.employeeNum", "120", "info.product", "电容", "info.customer", "华星", "info.grossMargin", "12%", "info.deliverTypeCode", "01",
				"info.deliverTypeName", "快递", "info.payTypeCode", "TT", "info.payTypeName", "电汇", "info.periodType", "NET", "info.netValue", "30",
				"info.credit", "100000", "info.currencyCode", "RMB", "info.currencyName", "人民币", "sellList[0].value", "1", "sellList[1].value", "2",
				"sellList[2].value", "3", "sellList[3].value", "4", "sellList[4].value", "5", "sellList[5].value", "6" };
		run("/approval/vendorApproval_saveTwo", two);
		assertEquals("success_" + id, out());
		// confirm lists the approvers of the BU's flow before create submits the registration with
		// the approver account.
		assertEquals("confirm", run("/approval/vendorApproval_confirm", "infoId", id.toString()));
		assertTrue(((VendorApprovalAction) proxy.getAction()).getUserMails().containsKey("approver@company.example"));
		run("/approval/vendorApproval_create", "infoId", id.toString(), "mails", "approver@company.example");
		assertEquals("success_" + id, out());
		// After create, the current node is def.
		assertEquals("def", db().queryForObject("SELECT approvalStatus FROM FlowApprovalProcess WHERE parent='T_VendorApprovalInfo'"
				+ " AND parentId=? AND isCurrent=1", String.class, id));
	}

	public void testCABaseOffersCurrenciesAndRegisterPlaces() throws Exception {
		logIn("admin@company.example");
		// base loads three currencies and three register places from the seeds.
		assertEquals("base", run("/approval/caApproval_base"));
		CAApprovalAction action = (CAApprovalAction) proxy.getAction();
		assertEquals(3, action.getCurrencyList().size());
		assertEquals(3, action.getCrpList().size());
	}

	public void testCAChangeIndexListsTheErpCustomersWithTheirTerms() throws Exception {
		logIn("admin@company.example");
		// index lists the ERP customers that match the company name, with their pay type and
		// salesperson.
		assertEquals("changeIndex", run("/approval/caChangeApproval_index", "mainInfo.companyName", "华星"));
		List<TCaChangeInfo> infos = ((CAChangeApprovalAction) proxy.getAction()).getInfos();
		assertEquals("C-AS-01", infos.get(0).getCustomerCode());
		assertEquals("月结30天", infos.get(0).getPayTypeName());
		assertEquals("员工", infos.get(0).getPersonName());
	}

	public void testCAChangeShowLoadsTheCustomersTermsPerProductLine() throws Exception {
		logIn("admin@company.example");
		// show loads the customer's terms by ledger and customer code, one per product line.
		assertEquals("show", run("/approval/caChangeApproval_show", "mainInfo.ledger", "122", "mainInfo.customerCode", "C-AS-01"));
		TCaChangeInfo info = ((CAChangeApprovalAction) proxy.getAction()).getMainInfo();
		assertEquals(1, info.getCreditList().size());
		assertEquals("MCU", info.getCreditList().get(0).getProductLine());
		assertEquals("30", info.getCreditList().get(0).getPeriodDays());
	}

	public void testCAChangeCreateStartsTheFlowOfTheCreator() throws Exception {
		logIn("admin@company.example");
		// Asks to change MCU's NET 30 days to 45. The change first waits at cc_fin, and 45 is kept
		// as the changed days.
		run("/approval/caChangeApproval_create", "mainInfo.companyName", "深圳华星电子有限公司", "mainInfo.customerCode", "C-AS-01",
				"mainInfo.ledger", "122", "mainInfo.foundedTime", "2008-01-01", "mainInfo.employeeNum", "300", "mainInfo.credit", "80000",
				"mainInfo.investor", "投资", "mainInfo.fieldScale", "2000平", "mainInfo.annualSales", "1亿", "mainInfo.majorProduct", "家电",
				"mainInfo.majorCus", "美的", "mainInfo.industryPosition", "前十", "mainInfo.chance", "MCU", "mainInfo.registerCapital", "1000万",
				"mainInfo.paidInCapital", "800万", "mainInfo.cusSourceFunds", "自有", "mainInfo.creditList[0].productLine", "MCU",
				"mainInfo.creditList[0].periodType", "NET", "mainInfo.creditList[0].periodDays", "30",
				"mainInfo.creditList[0].changePeriodType", "NET", "mainInfo.creditList[0].netValue", "45", "mails", "approver@company.example");
		Integer id = newId(out());
		assertEquals("cc_fin", db().queryForObject("SELECT approvalStatus FROM FlowApprovalProcess WHERE parent='T_CAChangeInfo'"
				+ " AND parentId=? AND isCurrent=1", String.class, id));
		assertEquals("45", db().queryForObject("SELECT changePeriodDays FROM T_CaChangeCredit WHERE changeId=?", String.class, id));
	}

	public void testCustomerAccountIsOpenedStepByStepAndSubmitted() throws Exception {
		logIn("admin@company.example");
		Integer dept = id("SELECT id FROM T_Department WHERE departmentCode='ASD01'");
		// Step one answers the bare id without a prefix; step four and create then echo that id.
		run("/approval/customerAccount_saveStepOne", "customerAccountInfo.fullNameCh", "开户测试客户", "customerAccountInfo.dept.id", dept.toString(),
				"customerAccountPersons[0].name", "李", "customerAccountAddition.companyTel", "0755-1");
		Integer id = Integer.valueOf(out());
		run("/approval/customerAccount_saveStepFour", "customerAccountId", id.toString(), "customerAccountInfo.ledger", "122",
				"customerAccountTrading.mainProductType", "MCU", "customerAccountForecastSales[0].month", "1",
				"customerAccountForecastSales[0].ammount", "50", "customerAccountCredit.credit", "20000");
		assertEquals(id.toString(), out());
		run("/approval/customerAccount_create", "customerAccountId", id.toString(), "mails", "approver@company.example");
		assertEquals(id.toString(), out());
		// Submitting stores subCode as_ca, and the next status after the current one carries the
		// notes checked below.
		assertEquals("as_ca", db().queryForObject("SELECT subCode FROM T_CustomerAccountInfo WHERE id=?", String.class, id));
		assertEquals("show", run("/approval/customerAccount_show", "customerAccountId", id.toString()));
		assertEquals("开户审批", ((com.braverel.approval.action.CustomerAccountAction) proxy.getAction()).getApprovalCurrentStatus()
				.getNextApprovalStatus().getNotes());
	}

	public void testCAForwarderCreateStartsTheFlowOfTheSalesperson() throws Exception {
		logIn("admin@company.example");
		// The forwarder is created for the salesperson's flow and waits first at fw_cs; the list
		// filtered by deliver unit must then not be empty.
		run("/approval/caForwarderApproval_create", "forwarderInfo.customerName", "AP Kilo Electronics", "forwarderInfo.customerAbbName", "AP Kilo",
				"forwarderInfo.u8ledger", "522", "forwarderInfo.customerCode", "APK001", "forwarderInfo.deliverUnit", "深圳货代",
				"forwarderInfo.deliverAdd", "深圳市宝安区", "forwarderInfo.contactName", "李", "forwarderInfo.officePhone", "0755-1",
				"forwarderInfo.personMail", "staff@company.example", "mails", "approver@company.example");
		Integer id = newId(out());
		assertEquals("fw_cs", db().queryForObject("SELECT approvalStatus FROM FlowApprovalProcess WHERE parent='T_ForwarderInfo'"
				+ " AND parentId=? AND isCurrent=1", String.class, id));
		assertEquals("listForwarder", run("/approval/caForwarderApproval_allForwarderList", "forwarderInfo.deliverUnit", "深圳货代"));
		assertFalse(((com.braverel.approval.action.CAForwarderApprovalAction) proxy.getAction()).getForwarderList().isEmpty());
	}

	// sales orders, inquiries, returns, credit hold, 8D

	private String runWeb(String uri, String... params) throws Exception {
		// The context is replaced only after initServletMockObjects, which creates its own.
		initServletMockObjects();
		// the exports and the 8D document read their templates under the web root
		servletContext = new org.springframework.mock.web.MockServletContext("src/main/webapp",
				new org.springframework.core.io.FileSystemResourceLoader());
		for (int i = 0; i < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
		request.setRequestURI(uri);
		proxy = getActionProxy(uri);
		proxy.getInvocation().getInvocationContext().setSession(session);
		proxy.setExecuteResult(false);
		return proxy.execute();
	}

	/**
	 * Casts the latest action, so it holds only after a salesOrder call.
	 */
	private SalesOrderApprovalAction so() {
		return (SalesOrderApprovalAction) proxy.getAction();
	}

	/**
	 * Parameters of a one-line order on ledger 122 for APK001: 10 of INV-AS-01 at 8. po and
	 * productLine vary; the product line decides which flow applies, and drafts pass an empty one.
	 */
	private String[] newOrder(String po, String productLine) {
		return new String[] { "salesOrder.ledger", "122", "salesOrder.purchaseOrderNo", po, "salesOrder.customerCode", "APK001",
				"salesOrder.customerFullName", "AP Kilo Electronics", "salesOrder.licensecode", "AP-LIC-K1",
				"salesOrder.saleTypeCode", "01", "salesOrder.currencyCode", "RMB", "salesOrder.currencyName", "人民币",
				"salesOrder.exchangeRate", "1", "salesOrder.personEmail", "staff@company.example", "salesOrder.personCode", "E-STAFF",
				"salesOrder.personName", "员工", "salesOrder.depCode", "D01", "salesOrder.orderDetails[0].inventoryCode", "INV-AS-01",
				"salesOrder.orderDetails[0].productLineName", productLine, "salesOrder.orderDetails[0].quantity", "10",
				"salesOrder.orderDetails[0].unitPrice", "8", "salesOrder.orderDetails[0].rowNo", "1", "mails", "approver@company.example" };
	}

	public void testSalesOrderFormOffersTheErpListsOfTheLedger122StandsFor() throws Exception {
		logIn("admin@company.example");
		// index with ledger 122 must issue a key and load sale types, shipping types and pay types
		// from the ERP.
		assertEquals("create", run("/approval/salesOrder_index", "ledger", "122"));
		assertNotNull(so().getKey());
		assertEquals("122", so().getLedger());
		assertEquals(2, so().getSaleTypeList().size());
		assertEquals("快递", so().getShippingTypeList().get(0).getErpShipName());
		assertEquals("电汇", so().getPayTypeList().get(0).getErpPayStyleName());
		// USD at the rate of the year's latest period against the ledger's local RMB
		for (com.braverel.db.model.ErpCurrency c : so().getCurrencyList()) {
			// Each currency's rate must be 7.1 for USD and 1.0 for every other currency.
			assertEquals("USD".equals(c.getCode()) ? 7.1 : 1.0, c.getNflat().doubleValue(), 0.0001);
		}
	}

	public void testSalesOrderCopyFillsTheFormFromTheOrder() throws Exception {
		logIn("admin@company.example");
		Integer id = id("SELECT id FROM T_SalesOrder WHERE salesOrderNo='SO-AS-001'");
		// copy fills a new form from SO-AS-001, keeping its PO, ledger and currencies.
		assertEquals("create", run("/approval/salesOrder_copy", "salesOrder.id", id.toString()));
		assertEquals("PO-AS-001", so().getSalesOrder().getPurchaseOrderNo());
		assertEquals("122", so().getLedger());
		assertEquals(2, so().getCurrencyList().size());
	}

	public void testSalesOrderFromACustomerOrderTakesItsLines() throws Exception {
		logIn("admin@company.example");
		Integer id = id("SELECT id FROM T_Order WHERE saleOrderNo='MDSO0001'");
		// The import from customer order MDSO0001 takes its number as the PO and its two lines.
		assertEquals("create", run("/approval/salesOrder_importForCogobuy", "customerOrderId", id.toString()));
		assertEquals("MDSO0001", so().getSalesOrder().getPurchaseOrderNo());
		assertEquals(2, so().getSalesOrder().getOrderDetails().size());
	}

	public void testSalesOrderListLookupsAnswerTheLedgersRows() throws Exception {
		logIn("admin@company.example");
		// Each lookup answers a list for ledger 122 in the Ajax map.
		assertEquals("success", run("/approval/salesOrder_findCurrencyListByLedger", "ledger", "122"));
		assertEquals(2, ((List<?>) so().getAjaxResultMap().get("list")).size());
		assertEquals("success", run("/approval/salesOrder_findSaleTypeListByLedger", "ledger", "122"));
		assertEquals("01", ((List<com.braverel.db.model.ErpSaleType>) so().getAjaxResultMap().get("list")).get(0).getErpSaleTypeCode());
		assertEquals("success", run("/approval/salesOrder_findShipTypeListByLedger", "ledger", "122"));
		assertEquals(2, ((List<?>) so().getAjaxResultMap().get("list")).size());
		assertEquals("success", run("/approval/salesOrder_findPayTypeListByLedger", "ledger", "122"));
		assertEquals(2, ((List<?>) so().getAjaxResultMap().get("list")).size());
	}

	@SuppressWarnings("unchecked")
	public void testSalesOrderSearchLookupsFindCustomersPersonsItemsAndTerms() throws Exception {
		logIn("admin@company.example");
		// The searches match by text in q within ledger 122, and each answers its own key in the
		// Ajax map.
		assertEquals("success", run("/approval/salesOrder_findCustomerList", "ledger", "122", "q", "Kilo"));
		List<com.braverel.db.model.ErpCustomer> customers = (List<com.braverel.db.model.ErpCustomer>) so().getAjaxResultMap().get("customerList");
		assertEquals(1, customers.size());
		assertEquals("APK001", customers.get(0).getCusCode());
		assertEquals("success", run("/approval/salesOrder_findPersonList", "ledger", "122", "q", "staff@"));
		List<com.braverel.db.model.ErpPerson> persons = (List<com.braverel.db.model.ErpPerson>) so().getAjaxResultMap().get("personList");
		assertEquals("E-STAFF", persons.get(0).getErpPersonCode());
		assertEquals("销售一部", persons.get(0).getErpDeptName());
		assertEquals("success", run("/approval/salesOrder_findInventoryList", "ledger", "122", "customerCode", "APK001", "q", "INV-AS-01"));
		List<com.braverel.db.model.ErpInventory> items = (List<com.braverel.db.model.ErpInventory>) so().getAjaxResultMap().get("inventoryList");
		assertEquals("MCU", items.get(0).getUnionName());
		assertEquals("K-MCU-1", items.get(0).getErpCusInvCode());
		assertEquals("success", run("/approval/salesOrder_findPLAndPCAndCP", "ledger", "122", "customerCode", "APK001"));
		List<com.braverel.db.model.CustomerPaymentTerms> terms = (List<com.braverel.db.model.CustomerPaymentTerms>) so().getAjaxResultMap().get("cptList");
		assertEquals(2, terms.size());
		assertEquals("01", terms.get(0).getPeriodTypeCode());
		assertEquals("success", run("/approval/salesOrder_findIOTProjectList", "q", "a"));
		assertNotNull(so().getAjaxResultMap().get("iotProjectList"));
	}

	public void testSalesOrderPoCheckFindsThePoInTheOrdersAndTheErp() throws Exception {
		logIn("admin@company.example");
		// A PO found neither in the orders nor in the ERP answers success.
		run("/approval/salesOrder_checkPO", "salesOrder.ledger", "122", "salesOrder.purchaseOrderNo", "PO-NEW-1");
		assertEquals("success", response.getContentAsString());
		// PO-AS-003 is in the U8 ledger's sales orders
		db().update("UPDATE T_SalesOrder SET purchaseOrderNo='PO-AS-003X' WHERE salesOrderNo='SO-AS-003'");
		try {
			run("/approval/salesOrder_checkPO", "salesOrder.ledger", "122", "salesOrder.purchaseOrderNo", "PO-AS-003");
			assertEquals("error", response.getContentAsString());
		} finally {
			db().update("UPDATE T_SalesOrder SET purchaseOrderNo='PO-AS-003' WHERE salesOrderNo='SO-AS-003'");
		}
	}

	public void testSalesOrderNumberAndApproversOfTheProductLines() throws Exception {
		logIn("admin@company.example");
		// The generated number is SO followed by six digits and then one or more further digits.
		run("/approval/salesOrder_createSalesOrderNo");
		assertTrue(response.getContentAsString().matches("SO\\d{6}\\d+"));
		// For MCU on ledger 122, both the approver and the administrator accounts must be offered
		// as approvers.
		assertEquals("mail", run("/approval/salesOrder_showConfirmMail", "salesOrder.personEmail", "staff@company.example",
				"salesOrder.ledger", "122", "productLines", "MCU"));
		assertFalse(so().isNodeNoApprovalUser());
		assertTrue(so().getUserMails().containsKey("approver@company.example"));
		assertTrue(so().getUserMails().containsKey("admin@company.example"));
	}

	public void testSalesOrderIsCreatedAndApprovedByPmAndCtToItsEnd() throws Exception {
		logIn("staff@company.example");
		run("/approval/salesOrder_create", newOrder("PO-T-FLOW", "MCU"));
		String answer = response.getContentAsString();
		assertTrue(answer, answer.startsWith("success_"));
		Integer id = Integer.valueOf(answer.substring("success_".length()));
		// The order was posted on ledger 122 and is stored as 522.
		assertEquals("522", db().queryForObject("SELECT ledger FROM T_SalesOrder WHERE id=?", String.class, id));
		// MCU always takes the C route; INV-AS-01 is priced at 8 RMB
		assertEquals("C", db().queryForObject("SELECT businessAttribute FROM T_SalesOrder WHERE id=?", String.class, id));

		logIn("approver@company.example");
		// The approver's PM approval names the administrator as the next recipient. The show then
		// puts the administrator at the CT step with authority.
		run("/approval/salesOrder_pmApproval", "salesOrder.id", id.toString(), "mails", "admin@company.example");
		assertEquals("success", response.getContentAsString());
		logIn("admin@company.example");
		assertEquals("SalesOrderDetail", run("/approval/salesOrder_show", "salesOrder.id", id.toString()));
		assertTrue(so().isCtCheck());
		assertTrue(so().isHaveAuthority());
		run("/approval/salesOrder_ctApproval", "salesOrder.id", id.toString());
		assertEquals("success", response.getContentAsString());
		// After the CT approval the order's status is B.
		assertEquals("B", db().queryForObject("SELECT status FROM T_SalesOrder WHERE id=?", String.class, id));
	}

	public void testSalesOrderWithoutAFlowIsRefusedAndLeavesNothing() throws Exception {
		logIn("staff@company.example");
		// This product line has no flow, so the create fails with the database message and writes
		// no order.
		run("/approval/salesOrder_create", newOrder("PO-T-NOFLOW", "电源X"));
		assertEquals("数据库连接异常，请联系管理员或稍后再试", response.getContentAsString());
		assertEquals(Integer.valueOf(0), id("SELECT COUNT(*) FROM T_SalesOrder WHERE purchaseOrderNo='PO-T-NOFLOW'"));
		// the same form with a product line that has a flow then takes the PO
		run("/approval/salesOrder_create", newOrder("PO-T-NOFLOW", "MCU"));
		assertTrue(response.getContentAsString(), response.getContentAsString().startsWith("success_"));
		// A post that carries only a ledger lacks the order number and gets that refusal.
		run("/approval/salesOrder_create", "salesOrder.ledger", "122");
		assertEquals("订单号为空", response.getContentAsString());
	}

	public void testSalesOrderDraftIsStoredWithTheStartAndEndSteps() throws Exception {
		logIn("staff@company.example");
		// A draft with an empty product line is saved with status D and only two flow rows.
		run("/approval/salesOrder_temp", newOrder("PO-T-DRAFT", ""));
		String answer = response.getContentAsString();
		assertTrue(answer, answer.startsWith("success_"));
		Integer id = Integer.valueOf(answer.substring("success_".length()));
		assertEquals("D", db().queryForObject("SELECT status FROM T_SalesOrder WHERE id=?", String.class, id));
		assertEquals(Integer.valueOf(2), id("SELECT COUNT(*) FROM FlowApprovalProcess WHERE parent='T_SalesOrder' AND parentId=?", id));
	}

	public void testSalesOrderLinesAreExportedToTheTemplate() throws Exception {
		logIn("admin@company.example");
		// runWeb is used because the export reads its template under the web root.
		runWeb("/approval/salesOrder_exportDetail", "salesOrder.inventoryCode", "INV-AS-03");
		assertEquals("application/vnd.ms-excel", response.getContentType());
		// The body is parsed as an .xls workbook. Row 0 holds the titles and row 1 the first line,
		// with the PO in cell 0 and the part number in cell 4.
		org.apache.poi.hssf.usermodel.HSSFWorkbook wb = new org.apache.poi.hssf.usermodel.HSSFWorkbook(
				new java.io.ByteArrayInputStream(response.getContentAsByteArray()));
		assertEquals("客户PO", wb.getSheetAt(0).getRow(0).getCell(0).getStringCellValue());
		assertEquals("PO-AS-003", wb.getSheetAt(0).getRow(1).getCell(0).getStringCellValue());
		assertEquals("INV-AS-03", wb.getSheetAt(0).getRow(1).getCell(4).getStringCellValue());
	}

	public void testImportedSalesOrderIsChangedAndClosedInTheErp() throws Exception {
		Integer id = id("SELECT id FROM T_SalesOrder WHERE salesOrderNo='SO-AS-003'");
		logIn("approver@company.example");
		// change: the shipped quantities come from the ERP dispatch lines
		assertEquals("change", run("/approval/salesOrder_change", "salesOrder.id", id.toString()));
		assertEquals(40.0, so().getSalesOrder().getOrderDetails().get(0).getShipQuantity(), 0.0001);
		Integer line = so().getSalesOrder().getOrderDetails().get(0).getId();
		run("/approval/salesOrder_update", "salesOrder.id", id.toString(), "salesOrder.salesOrderNo", "SO-AS-003",
				"salesOrder.orderDetails[0].id", line.toString(), "salesOrder.orderDetails[0].quantity", "90",
				"salesOrder.orderDetails[0].unitPrice", "10");
		// The update answers success_ with the order id and writes quantity 90 into the ERP detail
		// for that part.
		assertEquals("success_" + id, response.getContentAsString());
		assertEquals(Double.valueOf(90), db().queryForObject(
				"SELECT iQuantity FROM B2BMASTER.SO_SODetails WHERE cSOCode='SO-AS-003' AND cInvCode='INV-AS-01'", Double.class));
		// The change also stores the name of the user who verified it.
		assertEquals("陈静", db().queryForObject("SELECT changeVerifyName FROM T_SalesOrder WHERE id=?", String.class, id));

		// close marks the ERP header with its closer and closes both local lines.
		run("/approval/salesOrder_close", "salesOrder.id", id.toString());
		assertEquals("success", response.getContentAsString());
		assertEquals("审批人", db().queryForObject("SELECT cCloser FROM B2BMASTER.SO_SOMain WHERE cSOCode='SO-AS-003'", String.class));
		assertEquals(Integer.valueOf(2), id("SELECT COUNT(*) FROM T_SalesOrderDetail WHERE salesOrderId=? AND closed=1", id));
	}

	public void testSalesOrderIsImportedIntoTheU8Ledger() throws Exception {
		logIn("staff@company.example");
		// The order is saved as a draft first, so that importERP has a local order to send.
		run("/approval/salesOrder_temp", newOrder("PO-T-IMPORT", "MCU"));
		Integer id = Integer.valueOf(response.getContentAsString().substring("success_".length()));
		logIn("approver@company.example");
		run("/approval/salesOrder_importERP", "salesorderId", id.toString());
		assertEquals("success", response.getContentAsString());
		Integer erpId = null;
		// The ERP import finishes in the background, so erpId is polled every 100 ms, up to 300
		// times (about 30 seconds), until it is no longer null.
		for (int i = 0; i < 300 && erpId == null; i++) {
			Thread.sleep(100);
			erpId = db().queryForObject("SELECT erpId FROM T_SalesOrder WHERE id=?", Integer.class, id);
		}
		assertNotNull(erpId);
		// The ERP header keeps the PO as the customer order code, and its line keeps quantity 10.
		assertEquals("PO-T-IMPORT", db().queryForObject("SELECT cCusOrdCode FROM B2BMASTER.SO_SOMain WHERE ID=?", String.class, erpId));
		assertEquals(Double.valueOf(10), db().queryForObject("SELECT iQuantity FROM B2BMASTER.SO_SODetails WHERE ID=? AND cInvCode='INV-AS-01'", Double.class, erpId));
	}

	public void testPmKeepsTheDeliveryDateAndTheCostWithItsMargin() throws Exception {
		Integer id = id("SELECT id FROM T_SalesOrder WHERE salesOrderNo='SO-AS-001'");
		Integer line = id("SELECT id FROM T_SalesOrderDetail WHERE salesOrderId=?", id);
		logIn("approver@company.example");
		// pmChangeDate stores the PM's expected date on the line.
		run("/approval/salesOrder_pmChangeDate", "detailId", line.toString(), "pmChangeDate", "2026-05-20");
		assertEquals("success", response.getContentAsString());
		assertEquals("2026-05-20", db().queryForObject("SELECT CAST(pmExpectDate AS DATE) FROM T_SalesOrderDetail WHERE id=?", String.class, line));
		// 10 RMB is 10 / 7.1 USD; the cost 1.25 USD leaves a margin of 0.1125
		run("/approval/salesOrder_pmMaintaincost", "salesorderId", id.toString(), "inventoryCodecost", "INV-AS-01", "latestcost", "1.25");
		assertEquals("success", response.getContentAsString());
		// 10 / 7.1 ≈ 1.4085 USD; (1.4085 − 1.25) / 1.4085 ≈ 0.1125.
		assertEquals(0.1125, db().queryForObject("SELECT margin FROM T_SalesOrderDetail WHERE id=?", Double.class, line), 0.0001);
		// The cost is also kept as the newest price row for the part, hence TOP 1 by descending
		// id.
		assertEquals(1.25, db().queryForObject("SELECT TOP 1 price FROM SalesOrderCostprice WHERE inventoryCode='INV-AS-01' ORDER BY id DESC", Double.class), 0.0001);
	}

	@SuppressWarnings("unchecked")
	public void testStrategyPricesOfAnItemInTheOrderCurrency() throws Exception {
		logIn("admin@company.example");
		assertEquals("success", run("/approval/salesOrder_findOrderList", "ledger", "122", "inventoryCodeprice", "INV-AS-01",
				"currencyCode", "RMB"));
		List<com.braverel.approval.po.SalesOrderTactics> prices = (List<com.braverel.approval.po.SalesOrderTactics>) so().getAjaxResultMap().get("list");
		// Prices are keyed by customer code, so if one customer had two prices the later one in
		// the list would win.
		Map<String, Double> byCustomer = new HashMap<String, Double>();
		for (com.braverel.approval.po.SalesOrderTactics t : prices) {
			byCustomer.put(t.getCustomerCode(), t.getPrice());
		}
		// APK003 is on the hidden list; APK001's 1.5 USD is 10.65 RMB
		assertFalse(byCustomer.containsKey("APK003"));
		assertEquals(10.65, byCustomer.get("APK001"), 0.0001);
		assertEquals(12.0, byCustomer.get("C-AS-01"), 0.0001);
	}

	public void testStrategyPricesWithoutALedgerAnswerTheCurrency() throws Exception {
		logIn("admin@company.example");
		// With no ledger and an empty part number, the answer still echoes the currency.
		assertEquals("success", run("/approval/salesOrder_findOrderList", "inventoryCodeprice", "", "currencyCode", "RMB"));
		assertEquals("RMB", so().getAjaxResultMap().get("currencyCode"));
	}

	public void testEightDReportDocumentHoldsTheReport() throws Exception {
		logIn("admin@company.example");
		Integer id = id("SELECT id FROM T8dReport WHERE reportNo='R8D-SALES-001'");
		// The download is read as UTF-8 text and must hold the report's number, title and one
		// cause text.
		runWeb("/approval/eightDReport_download", "main.id", id.toString());
		assertEquals("application/msword", response.getContentType());
		String doc = new String(response.getContentAsByteArray(), "UTF-8");
		assertTrue(doc.contains("R8D-SALES-001"));
		assertTrue(doc.contains("客户退货分析"));
		assertTrue(doc.contains("批次不良"));
	}

	private com.braverel.approval.action.SalesInquiryAction inquiry() {
		return (com.braverel.approval.action.SalesInquiryAction) proxy.getAction();
	}

	/**
	 * Creates an inquiry with one line, using the lowest-id currency and inventory class. It
	 * returns the highest id with that customer name, which is the one just saved as long as the
	 * name is new.
	 */
	private Integer newInquiry(String customerName, String inventoryCode) throws Exception {
		run("/approval/salesInquiry_create", "salesInquiry.customerName", customerName, "salesInquiry.currencyId",
				id("SELECT TOP 1 id FROM T_Currency ORDER BY id").toString(), "salesInquiry.remarks", "急需",
				"salesInquiryDetails[0].inventoryCode", inventoryCode, "salesInquiryDetails[0].inventoryClassId",
				id("SELECT TOP 1 id FROM T_InventoryClass ORDER BY id").toString());
		assertEquals("success", response.getContentAsString());
		return id("SELECT MAX(id) FROM T_SalesInquiry WHERE customerName=?", customerName);
	}

	public void testSalesInquiryIsCreatedAndListed() throws Exception {
		logIn("staff@company.example");
		assertEquals("add", run("/approval/salesInquiry_add"));
		assertFalse(inquiry().getCurrencyList().isEmpty());
		assertFalse(inquiry().getShippingTypeList().isEmpty());
		Integer id = newInquiry("询价客户甲", "INV-AS-01");
		// The new inquiry's code starts with Q, and the index filtered by customer name counts
		// one.
		assertTrue(db().queryForObject("SELECT code FROM T_SalesInquiry WHERE id=?", String.class, id).startsWith("Q"));
		assertEquals("index", run("/approval/salesInquiry_index", "customerName", "询价客户甲"));
		assertEquals(1, inquiry().getPages().getCount());
	}

	public void testSalesInquiryIsShownAndAnsweredWithThePmPrice() throws Exception {
		logIn("staff@company.example");
		Integer id = newInquiry("询价客户乙", "INV-AS-02");
		assertEquals("show", run("/approval/salesInquiry_show", "id", id.toString()));
		com.braverel.approval.po.SalesInquiryDetail line = inquiry().getSalesInquiry().getSalesInquiryDetails().iterator().next();
		assertEquals("INV-AS-02", line.getInventoryCode());
		assertEquals("N", line.getStatus());
		// Answering with a PM price of 9.5 and 14 days turns the line from N to Y.
		run("/approval/salesInquiry_approval", "id", id.toString(), "salesInquiryDetails[0].id", line.getId().toString(),
				"salesInquiryDetails[0].pmUnitPrice", "9.5", "salesInquiryDetails[0].dispatchDay", "14");
		assertEquals("success", response.getContentAsString());
		Map<String, Object> row = db().queryForMap("SELECT status, pmUnitPrice FROM T_SalesInquiryDetail WHERE id=?", line.getId());
		assertEquals("Y", row.get("status"));
		assertEquals(9.5, ((Number) row.get("pmUnitPrice")).doubleValue(), 0.0001);
	}

	public void testQuotationIsMadeFromTheInquiryAndShownAndExported() throws Exception {
		logIn("staff@company.example");
		Integer inquiryId = newInquiry("询价客户丙", "INV-AS-03");
		// addQuotation fills the quotation form from the inquiry and loads the pay types.
		assertEquals("addQuotation", run("/approval/salesInquiry_addQuotation", "id", inquiryId.toString()));
		assertFalse(inquiry().getPayTypeList().isEmpty());
		assertEquals("询价客户丙", inquiry().getSalesInquiry().getCustomerName());
		run("/approval/salesInquiry_createQuotation", "salesQuotation.inquiryId", inquiryId.toString(), "salesQuotation.customerName", "询价客户丙",
				"salesQuotation.payType", "T/T", "salesQuotationDetails[0].rowNo", "1", "salesQuotationDetails[0].inventoryCode", "INV-AS-03",
				"salesQuotationDetails[0].quantity", "100", "salesQuotationDetails[0].unitPrice", "9.5", "salesQuotationDetails[0].dispatchDay", "14");
		assertEquals("success", response.getContentAsString());
		Integer quotationId = id("SELECT quotationId FROM T_SalesInquiry WHERE id=?", inquiryId);
		logIn("approver@company.example");
		// The approver may not change a quotation made by staff: the answer is error and the pay
		// type stays T/T.
		run("/approval/salesInquiry_createQuotation", "salesQuotation.id", quotationId.toString(), "salesQuotation.payType", "L/C",
				"salesQuotationDetails[0].rowNo", "1", "salesQuotationDetails[0].inventoryCode", "INV-AS-03", "salesQuotationDetails[0].unitPrice", "1");
		assertEquals("error", response.getContentAsString());
		assertEquals("T/T", db().queryForObject("SELECT payType FROM SalesQuotation WHERE id=?", String.class, quotationId));
		logIn("staff@company.example");
		assertEquals("quotationDetail", run("/approval/salesInquiry_quotationDetail", "salesQuotationId", quotationId.toString()));
		assertEquals("INV-AS-03", inquiry().getSalesQuotation().getSalesQuotationDetails().iterator().next().getInventoryCode());

		// runWeb is used because the quotation export reads its template under the web root.
		runWeb("/approval/salesInquiry_exportQuotation", "salesQuotationId", quotationId.toString());
		org.apache.poi.hssf.usermodel.HSSFWorkbook wb = new org.apache.poi.hssf.usermodel.HSSFWorkbook(
				new java.io.ByteArrayInputStream(response.getContentAsByteArray()));
		assertEquals("询价客户丙", wb.getSheetAt(0).getRow(3).getCell(3).getStringCellValue());
		assertEquals("INV-AS-03", wb.getSheetAt(0).getRow(9).getCell(1).getStringCellValue());
		// Row 9 is the first quotation line, and dispatchDay 14 comes out with the day suffix.
		assertEquals("14天", wb.getSheetAt(0).getRow(9).getCell(7).getStringCellValue());
	}

	public void testPriceListIsSavedListedChangedAndDeleted() throws Exception {
		logIn("staff@company.example");
		// Staff saves one price, then changes it from 1.2 to 1.3.
		run("/approval/salesInquiry_savePriceList", "priceLists[0].inventoryCode", "PL-AS-01", "priceLists[0].currency", "USD",
				"priceLists[0].unitPrice", "1.2", "priceLists[0].supplierName", "ST");
		assertEquals("success", response.getContentAsString());
		assertEquals("priceList", run("/approval/salesInquiry_priceList", "inventoryCode", "PL-AS-01"));
		com.braverel.approval.po.PriceList price = (com.braverel.approval.po.PriceList) inquiry().getPages().getList().get(0);
		assertEquals("redirectPriceList", run("/approval/salesInquiry_updatePriceList", "priceList.id", price.getId().toString(),
				"priceList.inventoryCode", "PL-AS-01", "priceList.unitPrice", "1.3"));
		assertEquals(1.3, db().queryForObject("SELECT unitPrice FROM PriceList WHERE id=?", Double.class, price.getId()), 0.0001);
		logIn("approver@company.example");
		// The approver's update and delete still redirect, but each sets msg to error and leaves
		// the row as it was.
		assertEquals("redirectPriceList", run("/approval/salesInquiry_updatePriceList", "priceList.id", price.getId().toString(),
				"priceList.inventoryCode", "PL-AS-01", "priceList.unitPrice", "9.9"));
		assertEquals("error", inquiry().getMsg());
		assertEquals(1.3, db().queryForObject("SELECT unitPrice FROM PriceList WHERE id=?", Double.class, price.getId()), 0.0001);
		assertEquals("redirectPriceList", run("/approval/salesInquiry_deletePriceList", "priceList.id", price.getId().toString()));
		assertEquals("error", inquiry().getMsg());
		logIn("staff@company.example");
		// Staff still sees the one row and can delete it, after which the count is 0.
		assertEquals("priceList", run("/approval/salesInquiry_priceList", "inventoryCode", "PL-AS-01"));
		assertEquals(1, inquiry().getPages().getCount());
		assertEquals("redirectPriceList", run("/approval/salesInquiry_deletePriceList", "priceList.id", price.getId().toString()));
		assertEquals("priceList", run("/approval/salesInquiry_priceList", "inventoryCode", "PL-AS-01"));
		assertEquals(0, inquiry().getPages().getCount());
	}

	public void testPriceListSheetIsReadByItsColumnTitles() throws Exception {
		// Builds a one-row sheet in a temp file whose middle column has a title that the reader
		// does not take.
		java.io.File sheet = java.io.File.createTempFile("prices", ".xls");
		org.apache.poi.hssf.usermodel.HSSFWorkbook wb = new org.apache.poi.hssf.usermodel.HSSFWorkbook();
		org.apache.poi.hssf.usermodel.HSSFRow title = wb.createSheet("p").createRow(0);
		title.createCell(0).setCellValue("厂商型号");
		title.createCell(1).setCellValue("备注");
		title.createCell(2).setCellValue("单价");
		org.apache.poi.hssf.usermodel.HSSFRow row = wb.getSheetAt(0).createRow(1);
		row.createCell(0).setCellValue("PL-AS-02");
		row.createCell(1).setCellValue("ignored");
		row.createCell(2).setCellValue("2.5");
		java.io.FileOutputStream out = new java.io.FileOutputStream(sheet);
		wb.write(out);
		out.close();
		logIn("staff@company.example");
		// The proxy is built by hand so that the file fields can be set on the action before
		// execute; run would execute at once.
		initServletMockObjects();
		request.setRequestURI("/approval/salesInquiry_uploadPriceList");
		proxy = getActionProxy("/approval/salesInquiry_uploadPriceList");
		proxy.getInvocation().getInvocationContext().setSession(session);
		proxy.setExecuteResult(false);
		inquiry().setExcel(sheet);
		inquiry().setExcelFileName("prices.xls");
		assertEquals("uploadPriceList", proxy.execute());
		// Two of the three titles are taken, but the row keeps its column positions: index 0 holds
		// the model and index 2 the price.
		assertEquals(2, inquiry().getTitleMap().size());
		assertEquals("PL-AS-02", inquiry().getDList().get(0)[0]);
		assertEquals("2.5", inquiry().getDList().get(0)[2]);
		sheet.delete();
	}

	public void testReturnPurchaseIsCreatedInItsFlow() throws Exception {
		logIn("staff@company.example");
		// showCreate loads the BU and currency lists as the staff account.
		assertEquals("showCreate", run("/approval/returnPurchase_showCreate"));
		com.braverel.approval.action.ReturnPurchaseApprovalAction action = (com.braverel.approval.action.ReturnPurchaseApprovalAction) proxy.getAction();
		assertFalse(action.getBuList().isEmpty());
		assertFalse(action.getCurrencyList().isEmpty());
		run("/approval/returnPurchase_create", "purchase.bussinessUnit", "IC", "purchase.projectManager", "PM1",
				"details[0].inventoryCode", "INV-AS-01", "details[0].sumPrice", "100");
		// The body is the bare id of the new return.
		Integer id = Integer.valueOf(response.getContentAsString());
		Map<String, Object> row = db().queryForMap("SELECT name, transactionType, status FROM T_ReturnPurchaseApproval WHERE id=?", id);
		// The name starts with the BU and the project manager joined by dashes, IC-PM1-.
		assertTrue(((String) row.get("name")).startsWith("IC-PM1-"));
		assertEquals("O", row.get("transactionType"));
		assertEquals("N", row.get("status"));
		assertEquals(Integer.valueOf(1), id("SELECT COUNT(*) FROM ReturnPurchaseDetail WHERE parentId=? AND inventoryCode='INV-AS-01'", id));
		// ApprovalCurrentStatus points at the next status, which must be RP_fin.
		assertEquals("RP_fin", db().queryForObject("SELECT s.approvalStatus FROM ApprovalCurrentStatus c JOIN T_ApprovalStatus s ON s.id=c.nextStatusId"
				+ " WHERE c.parent='T_ReturnPurchaseApproval' AND c.parentId=?", String.class, id));
	}

	private com.braverel.approval.action.CreditHoldAction hold() {
		return (com.braverel.approval.action.CreditHoldAction) proxy.getAction();
	}

	public void testCreditHoldFormAndItsLookups() throws Exception {
		logIn("admin@company.example");
		assertEquals("index", run("/approval/creditHold_index"));
		// index offers three approval statuses and a non-empty currency list.
		assertEquals(3, hold().getApprovalStatusList().size());
		assertFalse(hold().getCurrencyList().isEmpty());
		assertEquals("success", run("/approval/creditHold_findAllPerson"));
		assertFalse(((List<?>) hold().getAjaxResultMap().get("personList")).isEmpty());
		assertEquals("success", run("/approval/creditHold_findCustomerList"));
		assertFalse(((List<?>) hold().getAjaxResultMap().get("customerList")).isEmpty());
		assertEquals("success", run("/approval/creditHold_findAllDispatch"));
		boolean open = false;
		// The open dispatch DL-CH-001 must be among the dispatches offered.
		for (Object d : (List<?>) hold().getAjaxResultMap().get("dispatchList")) {
			open |= "DL-CH-001".equals(((com.braverel.db.po.TDispatch) d).getDispatchNumber());
		}
		assertTrue(open);
		assertEquals("show", run("/approval/creditHold_findDispatch", "dispatchNo", "DL-CH-001"));
		assertEquals(3000.0, hold().getDispatch().getSum(), 0.0001);
	}

	public void testCreditHoldIsCreatedFromTheDispatchThenPausedAndResumed() throws Exception {
		logIn("staff@company.example");
		// The hold is created from the dispatch alone, and its sum, customer, salesperson and
		// voucher date are copied from it.
		run("/approval/creditHold_create", "creditHold.type", "y", "creditHold.dispachNo", "DL-CH-001");
		assertEquals("success", response.getContentAsString());
		// TOP 1 by descending id picks the newest hold on this dispatch, in case earlier runs left
		// others.
		Map<String, Object> row = db().queryForMap("SELECT TOP 1 * FROM T_CreditHoldApproval WHERE dispachNo='DL-CH-001' ORDER BY id DESC");
		assertEquals(3000.0, ((Number) row.get("sumprice")).doubleValue(), 0.0001);
		assertEquals("MD电子有限公司", row.get("customerName"));
		assertEquals("MD陈销售", row.get("person"));
		assertNotNull(row.get("vouchDate"));
		Integer id = (Integer) row.get("id");

		// Stopping sets S and unstopping sets N again, and each writes one log row, two in all.
		assertEquals("detail", run("/approval/creditHold_stopApproval", "id", id.toString()));
		assertEquals("S", db().queryForObject("SELECT status FROM T_CreditHoldApproval WHERE id=?", String.class, id));
		// the customer's dispatches of the last six months: 1500 in October, 3000 in November
		assertTrue(hold().getDispatchCounts().contains(1500.0));
		assertEquals("detail", run("/approval/creditHold_unStopApproval", "id", id.toString()));
		assertEquals("N", db().queryForObject("SELECT status FROM T_CreditHoldApproval WHERE id=?", String.class, id));
		assertEquals(Integer.valueOf(2), id("SELECT COUNT(*) FROM T_ApprovalLog WHERE parent='T_CreditHoldApproval' AND parentId=? AND action IN ('stop','unstop')", id));
	}

	public void testCAForwarderUpdateForwarderByIdSwitchesTheForwarder() throws Exception {
		logIn("admin@company.example");
		run("/approval/caForwarderApproval_create", "forwarderInfo.customerName", "AP Kilo Electronics", "forwarderInfo.customerAbbName", "AP Kilo",
				"forwarderInfo.u8ledger", "522", "forwarderInfo.customerCode", "APK001", "forwarderInfo.deliverUnit", "东莞货代",
				"forwarderInfo.deliverAdd", "东莞市", "forwarderInfo.contactName", "王", "forwarderInfo.officePhone", "0769-1",
				"forwarderInfo.personMail", "staff@company.example");
		Integer id = newId(out());
		// updateForwarderByID answers success as its result and stores the new flag.
		assertEquals("success", run("/approval/caForwarderApproval_updateForwarderByID", "forwarderInfo.id", id.toString(), "forwarderInfo.flag", "Y"));
		assertEquals("Y", db().queryForObject("SELECT flag FROM T_ForwarderInfo WHERE id=?", String.class, id));
		assertEquals("detail", run("/approval/caForwarderApproval_show", "forwarderInfo.id", id.toString()));
		assertEquals("东莞货代", ((com.braverel.approval.action.CAForwarderApprovalAction) proxy.getAction()).getForwarderInfo().getDeliverUnit());
	}

	public void testPrCsrImportErpWritesTheChosenLinesIntoU8() throws Exception {
		Integer id = createPr("CSR供应商");
		logIn("approver@company.example");
		// Two flow approvals by the approver bring the PR to the CSR step.
		for (int i = 0; i < 2; i++) {
			run("/approval/flowApproval_approval", "parent", "T_PrApprovalMain", "parentId", id.toString());
		}
		Integer detail = id("SELECT id FROM T_PrApprovalDetail WHERE prId=?", id);
		logIn("admin@company.example");
		// showCsrEdit loads just the chosen detail line.
		assertEquals("nextpenddingcsr", run("/approval/pr_showCsrEdit", "detailIdList", detail.toString()));
		assertEquals(1, ((PrApprovalAction) proxy.getAction()).getDetails().size());
		// The CSR imports the line with a changed quantity of 25 and vendor V-AS-02, and the ERP
		// line must carry 25.
		run("/approval/pr_csrImportErp", "details[0].id", detail.toString(), "details[0].prId", id.toString(), "details[0].changeQuantity", "25", "details[0].unitPrice", "8",
				"ledger", "122", "erpPersonCode", "E-STAFF", "erpPersonName", "员工",
				"erpVendorCode", "V-AS-02", "erpVendorName", "华源电源", "maker", "admin", "procurementType", "01");
		assertEquals("success", out());
		String poNo = db().queryForObject("SELECT erpPoNo FROM T_PrApprovalDetail WHERE id=?", String.class, detail);
		assertEquals("V-AS-02", db().queryForObject("SELECT cVenCode FROM U8.PO_Pomain WHERE cPOID=?", String.class, poNo));
		assertEquals(25.0, db().queryForObject("SELECT d.iQuantity FROM U8.PO_Podetails d JOIN U8.PO_Pomain m ON m.POID=d.POID"
				+ " WHERE m.cPOID=?", Double.class, poNo), 0.001);
		// every line imported: the PR is done
		assertNull(db().queryForObject("SELECT COUNT(*) FROM FlowApprovalProcess WHERE parent='T_PrApprovalMain' AND parentId=?"
				+ " AND isCurrent=1 AND approvalStatus<>'done'", Integer.class, id) > 0 ? "open" : null);
	}

	public void testCustomerAccountUpdateCreditKeepsTheChange() throws Exception {
		logIn("admin@company.example");
		// Steps one and four build an account with a credit of 10000, whose credit row is then
		// looked up by account id.
		run("/approval/customerAccount_saveStepOne", "customerAccountInfo.fullNameCh", "额度测试客户", "customerAccountPersons[0].name", "李",
				"customerAccountAddition.companyTel", "0755-2");
		Integer id = Integer.valueOf(out());
		run("/approval/customerAccount_saveStepFour", "customerAccountId", id.toString(), "customerAccountInfo.ledger", "122",
				"customerAccountTrading.mainProductType", "MCU", "customerAccountForecastSales[0].month", "1", "customerAccountCredit.credit", "10000");
		Integer credit = id("SELECT id FROM CustomerAccountCredit WHERE customerAccountId=?", id);
		// The update raises the credit to 30000, answers the account id, and leaves at least one
		// record row of the change.
		run("/approval/customerAccount_updateCredit", "customerAccountCredit.id", credit.toString(), "customerAccountCredit.credit", "30000");
		assertEquals(id.toString(), out());
		assertEquals("30000", db().queryForObject("SELECT credit FROM CustomerAccountCredit WHERE id=?", String.class, credit));
		assertTrue(id("SELECT COUNT(*) FROM CustomerAccountCreditRecord WHERE creditId=?", credit) > 0);
	}

	public void testCAChangeShowConfirmMailListsTheCreatorsApprovers() throws Exception {
		logIn("admin@company.example");
		// Without further parameters, confirm uses the creator's flow, whose mails must include
		// the approver account.
		assertEquals("mail", run("/approval/caChangeApproval_showConfirmMail"));
		assertTrue(((CAChangeApprovalAction) proxy.getAction()).getUserMails().containsKey("approver@company.example"));
	}

	public void testExcessShippingShowConfirmMailListsTheApprovers() throws Exception {
		logIn("admin@company.example");
		// The approvers are found by salesperson and licence, and the approver account must be
		// among them.
		assertEquals("mail", run("/approval/excessShipping_showConfirmMail", "esMain.personEmail", "staff@company.example",
				"esMain.licensecode", "LIC-AS-01"));
		assertTrue(((ExcessShippingAction) proxy.getAction()).getUserMails().containsKey("approver@company.example"));
	}

	public void testPrFindInventoryListAnswersTheUnionPartNumbers() throws Exception {
		logIn("admin@company.example");
		// The part-number search answers MCU as the union name of the first match.
		assertEquals("success", run("/approval/pr_findInventoryList", "q", "INV-AS"));
		List<com.braverel.db.model.ErpInventory> items = ajax(((PrApprovalAction) proxy.getAction()).getAjaxResultMap(), "inventoryList");
		assertEquals("MCU", items.get(0).getUnionName());
	}

	public void testPrFindPersonListAnswersTheLedgersSalesPeople() throws Exception {
		logIn("admin@company.example");
		// One salesperson matches E-STAFF in ledger 122.
		assertEquals("success", run("/approval/pr_findPersonList", "ledger", "122", "q", "E-STAFF"));
		assertEquals(1, ajax(((PrApprovalAction) proxy.getAction()).getAjaxResultMap(), "personList").size());
	}

	public void testPrCopyFillsTheFormFromThePr() throws Exception {
		logIn("admin@company.example");
		Integer id = id("SELECT id FROM T_PrApprovalMain WHERE prNo='PR-AS-002'");
		// copy fills the form from PR-AS-002, keeping its line's part number.
		assertEquals("create", run("/approval/pr_copy", "prMain.id", id.toString()));
		PrApprovalAction action = (PrApprovalAction) proxy.getAction();
		assertEquals("INV-AS-02", action.getPrMain().getDetails().get(0).getInventoryCode());
		assertNotNull(action.getCurrencyList());
	}

	public void testPrCalculateAgainRefreshesThePrsStock() throws Exception {
		logIn("admin@company.example");
		Integer id = id("SELECT id FROM T_PrApprovalMain WHERE prNo='PR-AS-002'");
		// calculateAgain reloads the PR's stock and answers the inventory result.
		assertEquals("inventory", run("/approval/pr_calculateAgain", "prMain.id", id.toString()));
		// INV-AS-02 of the PW BU
		assertEquals(5.0, ((PrApprovalAction) proxy.getAction()).getPrMain().getPrInventorys().iterator().next().getAllStock(), 0.001);
	}

	public void testExcessShippingSctApprovalEndsTheFlowAtOnce() throws Exception {
		Integer id = createExcessShipping();
		logIn("approver@company.example");
		// sctApproval leaves no current es_ node, so the flow's approval steps are over at once.
		run("/approval/excessShipping_sctApproval", "esMain.id", id.toString());
		assertEquals("success", out());
		assertEquals(0, (int) id("SELECT COUNT(*) FROM FlowApprovalProcess WHERE parent='T_ExcessShippingApproval' AND parentId=?"
				+ " AND isCurrent=1 AND approvalStatus LIKE 'es_%'", id));
	}

	public void testVendorOneShowsTheDraftWithItsContacts() throws Exception {
		logIn("admin@company.example");
		Integer id = id("SELECT id FROM T_VendorApprovalInfo WHERE serialNo='VR-AS-002'");
		// one shows the seeded draft registration with its name.
		assertEquals("one", run("/approval/vendorApproval_one", "infoId", id.toString()));
		assertEquals("晶芯草稿", ((VendorApprovalAction) proxy.getAction()).getInfo().getChName());
	}

	public void testCAIsFiledFromTheBaseToItsLastApproval() throws Exception {
		logIn("admin@company.example");
		// Walks the whole path: the base is saved, confirm finds approvers, create submits, the
		// approver approves, and the administrator's last approval stores the customer code.
		run("/approval/caApproval_saveBase", "info.type", "1", "info.companyType", "0", "info.companyName", "归档测试客户", "info.companyEnName", "Filing Test",
				"info.licenseNo", "LIC-FT-1", "info.paymentBegin", "1", "info.currencyName", "RMB", "info.credit", "30000",
				"creditList[0].productLine", "MCU", "creditList[0].periodType", "NET", "creditList[0].periodDays", "30");
		Integer id = newId(out());
		assertEquals("confirm", run("/approval/caApproval_confirm", "infoId", id.toString()));
		assertFalse(((CAApprovalAction) proxy.getAction()).isNodeNoApprovalUser());
		run("/approval/caApproval_create", "infoId", id.toString(), "mails", "approver@company.example");
		assertEquals("success_" + id, out());
		logIn("approver@company.example");
		run("/approval/flowApproval_approval", "parent", "T_CAInfo", "parentId", id.toString());
		logIn("admin@company.example");
		run("/approval/caApproval_caLastApproval", "info.id", id.toString(), "info.customerCode", "C-FT-01", "info.ledger", "122");
		assertEquals("success", out());
		assertEquals("C-FT-01", db().queryForObject("SELECT customerCode FROM T_Cainfo WHERE id=?", String.class, id));
	}

	public void testCustomerAccountFindAllPersonAnswersTheSalesPeople() throws Exception {
		logIn("admin@company.example");
		// findAllPerson answers a non-empty person list in the Ajax map.
		assertEquals("success", run("/approval/customerAccount_findAllPerson"));
		assertFalse(ajax(((com.braverel.approval.action.CustomerAccountAction) proxy.getAction()).getAjaxResultMap(), "personList").isEmpty());
	}

	public void testCAForwarderDraftIsListedWithTheDrafts() throws Exception {
		logIn("admin@company.example");
		// The draft create answers success_ with the id, which the draft list must then hold.
		run("/approval/caForwarderApproval_createDraft", "forwarderInfo.customerName", "AP Kilo Electronics", "forwarderInfo.customerAbbName", "AP Kilo",
				"forwarderInfo.u8ledger", "522", "forwarderInfo.customerCode", "APK001", "forwarderInfo.deliverUnit", "草稿货代",
				"forwarderInfo.deliverAdd", "深圳", "forwarderInfo.contactName", "李", "forwarderInfo.officePhone", "1",
				"forwarderInfo.personMail", "staff@company.example");
		Integer id = newId(out());
		assertEquals("listDraft", run("/approval/caForwarderApproval_listDraft"));
		boolean listed = false;
		for (Object o : ((com.braverel.approval.action.CAForwarderApprovalAction) proxy.getAction()).getPages().getList()) {
			listed |= id.equals(((com.braverel.approval.po.TForwarderInfo) o).getId());
		}
		assertTrue(listed);
	}

	public void testCAForwarderFindCustomerAnswersTheLedgersCustomers() throws Exception {
		logIn("admin@company.example");
		// The search by name answers APK001 as the first customer.
		assertEquals("success", run("/approval/caForwarderApproval_findCustomer", "q", "AP Kilo"));
		List<com.braverel.db.model.ErpCustomer> customers = ajax(((com.braverel.approval.action.CAForwarderApprovalAction) proxy.getAction())
				.getAjaxResultMap(), "customerList");
		assertEquals("APK001", customers.get(0).getCusCode());
	}
}
