/*
 * Drives the admin sales actions end to end. Each test builds a request for a Struts URI and runs
 * the action proxy against the Spring context without rendering a result. It then checks the
 * action's getters, the text or bytes written to the mock response, and the database rows read
 * back through a JdbcTemplate. A session map, kept per test instance, carries the login done in
 * setUp across every run, so each request acts as the administrator unless a test clears the map
 * or adds a VIP user. Export tests first set webappFolder so the servlet context reads template
 * files from the web application folder, then parse the response as an HSSF workbook. Tests change
 * shared rows, and some put values back or use rows reserved for that change.
 */
package com.braverel.adminsales;

import com.braverel.action.admin.ApplyInvoiceAcion;
import com.braverel.action.admin.ApplyReceiptAcion;
import com.braverel.action.admin.CheckSheetAction;
import com.braverel.action.admin.CustomerOrderAction;
import com.braverel.action.admin.DispatchAction;
import com.braverel.action.admin.PayCreditAction;
import com.braverel.action.admin.PaymentAction;
import com.braverel.action.admin.InquiryAction;
import com.braverel.action.admin.InvoiceAction;
import com.braverel.action.admin.OrderAction;
import com.braverel.action.admin.QuotationAction;
import com.braverel.action.admin.SalesDataAction;
import com.braverel.action.admin.UploadOrderAction;
import com.braverel.db.model.CustAR;
import com.braverel.db.model.ErpDispatch;
import com.braverel.db.model.OutStandingOrder;
import com.braverel.db.model.SalesDispatch;
import com.braverel.db.po.TApplyInvoice;
import com.braverel.db.po.TApplyReceipt;
import com.braverel.db.po.TCheckSheet;
import com.braverel.db.po.TDispatch;
import com.braverel.db.po.TInquiry;
import com.braverel.db.po.TOrder;
import com.braverel.db.po.TQuotation;
import com.braverel.util.WebSiteDictionary;
import com.opensymphony.xwork2.ActionProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.struts2.StrutsSpringTestCase;

/**
 * Jobs of area admin-sales (orders, quotations, inquiries, dispatch, invoices, receipts, sales data,
 * Excel export), run through struts.xml and the Spring context on the seeded stand-in database as the
 * logged-in administrator.
 */
public class AdminSalesJobsTest extends StrutsSpringTestCase {

	/**
	 * Shared by every run of one test, so the login done in setUp, or a VIP user added by
	 * logInVipUser, stays in force for later requests. JUnit 3 builds a new instance for each test
	 * method, so the map starts empty for each test.
	 */
	private Map<String, Object> session = new HashMap<String, Object>();

	/**
	 * Holds the proxy of the latest run or upload; action() reads the executed action from it, so
	 * every getter check refers only to the most recent request.
	 */
	private ActionProxy proxy;

	/** The exports read their Excel templates from the web application's folder. */
	private boolean webappFolder;

	/**
	 * Executes one action and returns its result code without rendering a view. Parameters come as
	 * alternating name and value; for example run(uri, "id", "7") sets id=7, and an odd count
	 * makes params[i + 1] throw ArrayIndexOutOfBoundsException. A null return marks an action that
	 * wrote its answer straight to the response, which the tests then read from response.
	 */
	private String run(String uri, String... params) throws Exception {
		// Gives each run a fresh request, response and servlet context, so the response checked
		// afterwards holds only this call's output and no parameters of an earlier run remain.
		initServletMockObjects();
		// The replacement has to come after initServletMockObjects, which builds its own servlet
		// context. With the FileSystemResourceLoader, a real path under src/main/webapp resolves
		// to a file on disk.
		if (webappFolder) {
			servletContext = new org.springframework.mock.web.MockServletContext("src/main/webapp",
					new org.springframework.core.io.FileSystemResourceLoader());
		}
		for (int i = 0; i < params.length; i += 2) {
			request.setParameter(params[i], params[i + 1]);
		}
		request.setRequestURI(uri);
		// The proxy copies the request parameters when it is built, which is why they are set
		// first.
		proxy = getActionProxy(uri);
		// Puts the shared map in place of the proxy's own session, so the action sees what the
		// login stored, and whatever this action stores is kept for the next run.
		proxy.getInvocation().getInvocationContext().setSession(session);
		// Without this the proxy would also render the mapped result, a page or stream the tests
		// do not need; the result name is still returned.
		proxy.setExecuteResult(false);
		return proxy.execute();
	}

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		// Every test starts as the administrator: this login writes into the shared session map
		// that later runs reuse.
		run("/admin/login_login", "email", "admin@company.example", "password", "admin123");
	}

	/** Logs admin in again looking after SALES-C02 too, whose check sheet the update tests change. */
	private void logInLookingAfterSalesC02() throws Exception {
		// Kept as a subquery string so the insert and the delete both name the same user row
		// without reading its id first.
		String admin = "(SELECT id FROM T_User WHERE userMail='admin@company.example')";
		// The link has to exist while the login below runs; the session that login builds keeps
		// the customer after the row is removed again.
		jdbc().update("INSERT INTO T_ReUserCustomer (customerId, userId) VALUES ((SELECT id FROM T_Customer WHERE customerCode='SALES-C02'), " + admin + ")");
		run("/admin/login_login", "email", "admin@company.example", "password", "admin123");
		// Removes the extra link row once the login has read it, so the table no longer holds it
		// for later tests.
		jdbc().update("DELETE FROM T_ReUserCustomer WHERE userId=" + admin + " AND customerId=(SELECT id FROM T_Customer WHERE customerCode='SALES-C02')");
	}

	private Object action() {
		return proxy.getAction();
	}

	/**
	 * Runs a single-value query and returns it as an Integer; it serves for ids, counts and status
	 * values alike. queryForObject throws when no row comes back, and a null value, such as MIN
	 * over no rows, makes intValue throw a NullPointerException, so a missing row fails the test
	 * at the lookup.
	 */
	private Integer id(String sql) {
		return ((Number) jdbc().queryForObject(sql, Integer.class)).intValue();
	}

	/**
	 * Builds a new JdbcTemplate on each call over the data source bean named cogobuyDs, so checks
	 * read the database directly rather than through the actions.
	 */
	private org.springframework.jdbc.core.JdbcTemplate jdbc() {
		return new org.springframework.jdbc.core.JdbcTemplate(
				(javax.sql.DataSource) applicationContext.getBean("cogobuyDs"));
	}

	@SuppressWarnings("unchecked")
	public void testOrderIndexListsVerifiedOrdersFilteredByNumber() throws Exception {
		// The order number filter works as a prefix here: "SO-SALES-00" matches both SO-SALES-001
		// and SO-SALES-002, giving a count of 2, with 002 listed first.
		assertEquals("index", run("/admin/order_index", "saleOrderNo", "SO-SALES-00"));
		OrderAction action = (OrderAction) action();
		assertEquals(2, action.getPages().getCount());
		List<TOrder> orders = (List<TOrder>) action.getPages().getList();
		assertEquals("SO-SALES-002", orders.get(0).getSaleOrderNo());
		assertTrue(orders.get(1).isAll());
	}

	public void testOrderShowLoadsTheOrderWithItsDetails() throws Exception {
		int orderId = id("SELECT id FROM T_Order WHERE saleOrderNo='SO-SALES-001'");
		assertEquals("show", run("/admin/order_show", "id", String.valueOf(orderId)));
		TOrder order = ((OrderAction) action()).getOrder();
		assertEquals("SO-SALES-001", order.getSaleOrderNo());
		assertEquals(2, order.getTOrderDetails().size());
	}

	public void testOrderUpdateMarksTheOrderNotPassedAndHidesItFromTheList() throws Exception {
		int orderId = id("SELECT id FROM T_Order WHERE saleOrderNo='SO-SALES-REJECT'");
		// The action answers by writing to the response, so run returns null and the outcome is
		// read from the body.
		assertNull(run("/admin/order_update", "id", String.valueOf(orderId), "remarks", "价格不符"));
		assertEquals("success", response.getContentAsString());
		assertEquals(WebSiteDictionary.ORDER_UNPASSED.intValue(), (int) id("SELECT verifyStatus FROM T_Order WHERE id=" + orderId));
		assertEquals("价格不符", jdbc().queryForObject("SELECT remarks FROM T_Order WHERE id=" + orderId, String.class));
		// Listing by the same number again shows that a not-passed order drops out of the index:
		// the count is zero.
		run("/admin/order_index", "saleOrderNo", "SO-SALES-REJECT");
		assertEquals(0, ((OrderAction) action()).getPages().getCount());
	}

	@SuppressWarnings("unchecked")
	public void testQuotationIndexListsQuotationsWithTheirDerivedStatus() throws Exception {
		// The page is filtered by company name and then scanned for Q-SALES-001, since the test
		// does not fix its position. If it is missing, valid stays null and getStatus throws.
		assertEquals("index", run("/admin/quotation_index", "quotation.companyName", "销售测试客户"));
		List<TQuotation> list = (List<TQuotation>) ((QuotationAction) action()).getPages().getList();
		TQuotation valid = null;
		for (TQuotation q : list) {
			if ("Q-SALES-001".equals(q.getCode())) {
				valid = q;
			}
		}
		assertEquals(WebSiteDictionary.QUOTATION_VALID, valid.getStatus());
	}

	public void testQuotationShowLoadsTheQuotationWithItsDetails() throws Exception {
		int qid = id("SELECT id FROM T_Quotation WHERE code='Q-SALES-001'");
		assertEquals("show", run("/admin/quotation_show", "id", String.valueOf(qid)));
		TQuotation q = ((QuotationAction) action()).getQuotation();
		assertEquals("Q-SALES-001", q.getCode());
		assertEquals(2, q.getTQuotationDetails().size());
		// a request without a query string gives the page's address without one
		assertEquals("http://localhost:80/admin/quotation_show", request.getAttribute("Domain"));
	}

	public void testQuotationAddAndAddFromInquiryFillTheFormWithMastersAndTheInquiry() throws Exception {
		int inquiryId = id("SELECT id FROM T_Inquiry WHERE code='INQ-SALES-001'");
		// With an inquiryId, the add page comes back with the inquiry and with the currency and
		// supplier lists loaded. Type F switches the same method to the addOffline result.
		assertEquals("add", run("/admin/quotation_add", "inquiryId", String.valueOf(inquiryId)));
		QuotationAction action = (QuotationAction) action();
		assertEquals("INQ-SALES-001", action.getInquiry().getCode());
		assertFalse(action.getCurrencyList().isEmpty());
		assertFalse(action.getSupplierList().isEmpty());
		assertEquals("addOffline", run("/admin/quotation_add", "type", "F"));
		// addFromInquiry also loads the inquiry's detail lines; INQ-SALES-001 has two.
		assertEquals("addFromInquiry", run("/admin/quotation_addFromInquiry", "inquiryId", String.valueOf(inquiryId)));
		assertEquals(2, ((QuotationAction) action()).getInquiry().getTInquiryDetails().size());
	}

	public void testQuotationCreateSavesAQuotationWithItsDetailsAndCompletesTheInquiry() throws Exception {
		int inquiryId = id("SELECT id FROM T_Inquiry WHERE code='INQ-SALES-UPD'");
		// Detail lines bind by index through quotationDetailList[0]. One line, quantity 5 at unit
		// price 0.5, is sent together with the inquiry it answers.
		assertNull(run("/admin/quotation_create", "quotation.companyName", "报价新建测试公司",
				"quotationDetailList[0].inventoryCode", "PN-SALES-A", "quotationDetailList[0].quantity", "5",
				"quotationDetailList[0].unitPrice", "0.5", "inquiryId", String.valueOf(inquiryId)));
		assertEquals("success", response.getContentAsString());
		int qid = id("SELECT id FROM T_Quotation WHERE companyName='报价新建测试公司'");
		// The action generates the code; the test only fixes its leading Q.
		assertTrue(jdbc().queryForObject("SELECT code FROM T_Quotation WHERE id=" + qid, String.class).startsWith("Q"));
		assertEquals(1, (int) id("SELECT COUNT(*) FROM T_QuotationDetail WHERE quotationId=" + qid));
		// Creating a quotation for an inquiry moves that inquiry to INQUIRY_COMPLETE.
		assertEquals(WebSiteDictionary.INQUIRY_COMPLETE.intValue(), (int) id("SELECT status FROM T_Inquiry WHERE id=" + inquiryId));
	}

	public void testQuotationCreateWithoutDetailsSavesNothing() throws Exception {
		// Without any quotationDetailList entries, the action writes the text "null" and creates
		// no T_Quotation row for the company.
		assertNull(run("/admin/quotation_create", "quotation.companyName", "无明细报价公司"));
		assertEquals("null", response.getContentAsString());
		assertEquals(0, (int) id("SELECT COUNT(*) FROM T_Quotation WHERE companyName='无明细报价公司'"));
	}

	public void testQuotationUpdateDeletesTheQuotationLogically() throws Exception {
		int qid = id("SELECT id FROM T_Quotation WHERE code='Q-SALES-DEL'");
		// The update keeps the row and only sets isDelete to 1; the show page then reports
		// QUOTATION_DELETE for it.
		assertNull(run("/admin/quotation_update", "id", String.valueOf(qid), "remarks", "作废"));
		assertEquals("success", response.getContentAsString());
		assertEquals(1, (int) id("SELECT isDelete FROM T_Quotation WHERE id=" + qid));
		run("/admin/quotation_show", "id", String.valueOf(qid));
		assertEquals(WebSiteDictionary.QUOTATION_DELETE, ((QuotationAction) action()).getQuotation().getStatus());
	}

	@SuppressWarnings("unchecked")
	public void testInquiryIndexFiltersByPartNumber() throws Exception {
		// The filter goes through the inquiry's part numbers: only INQ-SALES-001 holds PN-SALES-B.
		assertEquals("index", run("/admin/inquiry_index", "inventoryCode", "PN-SALES-B"));
		List<TInquiry> list = (List<TInquiry>) ((InquiryAction) action()).getPages().getList();
		assertEquals(1, list.size());
		assertEquals("INQ-SALES-001", list.get(0).getCode());
	}

	public void testInquiryShowLoadsTheInquiryWithItsParts() throws Exception {
		int inquiryId = id("SELECT id FROM T_Inquiry WHERE code='INQ-SALES-001'");
		assertEquals("show", run("/admin/inquiry_show", "id", String.valueOf(inquiryId)));
		TInquiry inquiry = ((InquiryAction) action()).getInquiry();
		assertEquals(2, inquiry.getTInquiryDetails().size());
		// Each detail's inventory row is loaded with it, so the part name can be read through the
		// inquiry.
		assertEquals("电容", inquiry.getTInquiryDetails().get(0).getTInventory().getCinvName());
	}

	public void testInquiryUpdateSetsStatusAndRemarksAndNeedsAStatus() throws Exception {
		int inquiryId = id("SELECT id FROM T_Inquiry WHERE code='INQ-SALES-UPD'");
		// With no status, the action answers error. The second call sends status 2 and
		// remarksText, and remarksText is stored in T_Inquiry.remarks.
		assertNull(run("/admin/inquiry_update", "id", String.valueOf(inquiryId)));
		assertEquals("error", response.getContentAsString());
		assertNull(run("/admin/inquiry_update", "id", String.valueOf(inquiryId), "status", "2", "remarksText", "已报价"));
		assertEquals("success", response.getContentAsString());
		assertEquals("已报价", jdbc().queryForObject("SELECT remarks FROM T_Inquiry WHERE id=" + inquiryId, String.class));
	}

	@SuppressWarnings("unchecked")
	public void testDispatchIndexListsTheErpDispatchLinesOfTheDatesWithTotals() throws Exception {
		// Two lines fall in the date range. The action also counts two customers and sums local
		// money per currency: 113 in RMB and 20 in USD.
		assertEquals("index", run("/admin/dispatch_index", "erpDispatch.startDate", "2026-03-10",
				"erpDispatch.endDate", "2026-03-12"));
		DispatchAction action = (DispatchAction) action();
		assertEquals(2, action.getPages().getCount());
		List<ErpDispatch> lines = (List<ErpDispatch>) action.getPages().getList();
		assertEquals("DL-SALES-001", lines.get(0).getDispatchCode());
		assertEquals("销售测试", lines.get(0).getCusAbbName());
		assertEquals(Integer.valueOf(2), action.getCustomerCount());
		// compareTo is used instead of equals because BigDecimal.equals also compares scale, so
		// 113 and 113.00 would not be equal.
		assertEquals(0, new java.math.BigDecimal("113").compareTo(action.getErpDispatchUtil().getNatMoneyRmbSum()));
		assertEquals(0, new java.math.BigDecimal("20").compareTo(action.getErpDispatchUtil().getNatMoneyUsdSum()));
	}

	@SuppressWarnings("unchecked")
	public void testInvoiceIndexListsTheCustomersDispatchesAndMarksFullOnes() throws Exception {
		// SALES-C01 has two dispatches, with DN-SALES-002 first; isAll is false on it and true on
		// the other.
		assertEquals("index", run("/admin/invoice_index", "customerCode", "SALES-C01"));
		List<TDispatch> list = (List<TDispatch>) ((InvoiceAction) action()).getPages().getList();
		assertEquals(2, list.size());
		assertEquals("DN-SALES-002", list.get(0).getDispatchNumber());
		assertFalse(list.get(0).isAll());
		assertTrue(list.get(1).isAll());
	}

	public void testInvoiceShowLoadsTheDispatchWithItsDetails() throws Exception {
		int dispatchId = id("SELECT id FROM T_Dispatch WHERE dispatchNumber='DN-SALES-001'");
		assertEquals("show", run("/admin/invoice_show", "id", String.valueOf(dispatchId)));
		TDispatch dispatch = ((InvoiceAction) action()).getDispatch();
		assertEquals(2, dispatch.getTDispatchDetails().size());
		assertEquals("销售测试客户有限公司", dispatch.getTCustomer().getFullName());
	}

	@SuppressWarnings("unchecked")
	public void testCheckSheetIndexListsTheCustomersLatestSheets() throws Exception {
		// One sheet comes back for the customer, with its remark and its two detail lines loaded.
		assertEquals("index", run("/admin/checkSheet_index", "checkSheet.customerName", "销售测试客户有限公司"));
		List<TCheckSheet> list = (List<TCheckSheet>) ((CheckSheetAction) action()).getPages().getList();
		assertEquals(1, list.size());
		assertEquals("三月对账", list.get(0).getRemarks());
		assertEquals(2, list.get(0).getTCheckSheetDetails().size());
	}

	public void testCheckSheetCreateSavesTheSheetInTheCustomersBatchWithItsSum() throws Exception {
		int customerId = id("SELECT id FROM T_Customer WHERE customerCode='SALES-C02'");
		int detailId = id("SELECT MIN(d.id) FROM T_DispatchDetail d JOIN T_Dispatch h ON d.dispatchId=h.id WHERE h.dispatchNumber='DN-SALES-002'");
		// Both detail rows point at the same dispatch detail and both are saved. The sheet's sum
		// is the total of their taxSum values: 30.5 + 20 = 50.5.
		assertNull(run("/admin/checkSheet_create", "checkSheet.customerId", String.valueOf(customerId),
				"checkSheet.remarks", "新对账单", "checkSheetDetails[0].taxSum", "30.5",
				"checkSheetDetails[0].TDispatchDetail.id", String.valueOf(detailId),
				"checkSheetDetails[1].taxSum", "20", "checkSheetDetails[1].TDispatchDetail.id", String.valueOf(detailId)));
		assertEquals("success", response.getContentAsString());
		int sheetId = id("SELECT id FROM T_CheckSheet WHERE remarks='新对账单'");
		assertEquals(50.5, jdbc().queryForObject("SELECT sum FROM T_CheckSheet WHERE id=" + sheetId, Double.class), 0.001);
		assertEquals(2, (int) id("SELECT COUNT(*) FROM T_CheckSheetDetail WHERE isDelete=0 AND checkSheetId=" + sheetId));
		// The sheet is attached to a T_CheckSheetBatch row of the customer, reached here through
		// checkSheetBatchId.
		assertEquals(customerId, (int) id("SELECT b.customerId FROM T_CheckSheetBatch b JOIN T_CheckSheet s ON s.checkSheetBatchId=b.id WHERE s.id=" + sheetId));
	}

	public void testCheckSheetUpdateSetsRemarksAndDeletesADetail() throws Exception {
		// This update needs the admin linked to SALES-C02, the customer of the sheet changed
		// below.
		logInLookingAfterSalesC02();
		int sheetId = id("SELECT id FROM T_CheckSheet WHERE remarks='二号对账'");
		// With neither a sheet id nor a detail id, the update answers error.
		assertNull(run("/admin/checkSheet_update"));
		assertEquals("error", response.getContentAsString());
		int detailId = id("SELECT MAX(id) FROM T_CheckSheetDetail WHERE checkSheetId=" + sheetId);
		// Given a detail id, the update deletes that detail logically (isDelete becomes 1) and
		// stores the remark on the detail row itself.
		assertNull(run("/admin/checkSheet_update", "checkSheetDetailId", String.valueOf(detailId), "remarks", "重复行"));
		assertEquals("success", response.getContentAsString());
		assertEquals(1, (int) id("SELECT isDelete FROM T_CheckSheetDetail WHERE id=" + detailId));
		assertEquals("重复行", jdbc().queryForObject("SELECT remarks FROM T_CheckSheetDetail WHERE id=" + detailId, String.class));
	}

	public void testCheckSheetUpdateRefusesASheetOfACustomerNotInTheUsersList() throws Exception {
		int sheetId = id("SELECT id FROM T_CheckSheet WHERE remarks='三月对账'");
		int detailId = id("SELECT MIN(id) FROM T_CheckSheetDetail WHERE checkSheetId=" + sheetId);
		// Clearing the session drops the admin login from setUp before a second user logs in, one
		// who is not linked to this sheet's customer.
		session.clear();
		run("/admin/login_login", "email", "staff@company.example", "password", "staff123");
		// Both paths, the sheet remark and the detail deletion, are refused; the reads after them
		// show the remark and isDelete unchanged.
		assertNull(run("/admin/checkSheet_update", "id", String.valueOf(sheetId), "remarks", "员工改"));
		assertEquals("error", response.getContentAsString());
		assertNull(run("/admin/checkSheet_update", "checkSheetDetailId", String.valueOf(detailId), "remarks", "员工删"));
		assertEquals("error", response.getContentAsString());
		assertEquals("三月对账", jdbc().queryForObject("SELECT remarks FROM T_CheckSheet WHERE id=" + sheetId, String.class));
		assertEquals(0, (int) id("SELECT isDelete FROM T_CheckSheetDetail WHERE id=" + detailId));
	}

	public void testPayCreditIndexFindsTheCustomerByCode() throws Exception {
		// Looking up by customer code finds one customer and sets the navigation tag to ledger.
		assertEquals("index", run("/admin/payCredit_index", "customerCode", "SALES-C01"));
		PayCreditAction action = (PayCreditAction) action();
		assertEquals(1, action.getPages().getCount());
		assertEquals("ledger", action.getCustomerNavTag());
	}

	@SuppressWarnings("unchecked")
	public void testPaymentIndexAndUnpaidDispatchesOfACustomer() throws Exception {
		assertEquals("index", run("/admin/payment_index", "customerName", "销售测试客户有限公司"));
		List<com.braverel.db.po.VPayment> payments = (List<com.braverel.db.po.VPayment>) ((PaymentAction) action()).getPages().getList();
		assertEquals("RV-SALES-001", payments.get(0).getCoVouchNo());
		int customerId = id("SELECT id FROM T_Customer WHERE customerCode='SALES-C01'");
		// unPaymentIndex lists one dispatch for the customer and fills the dispatch statistics
		// alongside it.
		assertEquals("unPaymentIndex", run("/admin/payment_unPaymentIndex", "customerId", String.valueOf(customerId)));
		PaymentAction action = (PaymentAction) action();
		assertEquals(1, action.getPages().getList().size());
		assertFalse(action.getDispatchStatisticsList().isEmpty());
	}

	public void testCustomerOrderIndexShowAndRefusal() throws Exception {
		assertEquals("index", run("/admin/customerOrder_index", "saleOrderNo", "SO-SALES-00"));
		assertEquals(2, ((CustomerOrderAction) action()).getPages().getCount());
		int orderId = id("SELECT id FROM T_Order WHERE saleOrderNo='SO-SALES-002'");
		assertEquals("show", run("/admin/customerOrder_show", "id", String.valueOf(orderId)));
		assertEquals("SO-SALES-002", ((CustomerOrderAction) action()).getOrder().getSaleOrderNo());
		// the refusal is stored: refuse the order the seeds hold for it, so SO-SALES-002 stays listed
		orderId = id("SELECT id FROM T_Order WHERE saleOrderNo='SO-SALES-REJECT'");
		assertNull(run("/admin/customerOrder_update", "id", String.valueOf(orderId), "remarks", "拒绝"));
		assertEquals("success", response.getContentAsString());
	}

	@SuppressWarnings("unchecked")
	public void testCustomerOrderIndexListsOnlyTheOrdersOfTheCustomerEntered() throws Exception {
		// The customerCode parameter holds a name fragment here; every returned order carries the
		// full company name.
		assertEquals("index", run("/admin/customerOrder_index", "customerCode", "销售测试客户"));
		List<TOrder> orders = (List<TOrder>) ((CustomerOrderAction) action()).getPages().getList();
		assertFalse(orders.isEmpty());
		for (TOrder order : orders) {
			assertEquals("销售测试客户有限公司", order.getCompanyName());
		}
	}

	@SuppressWarnings("unchecked")
	public void testApplyInvoiceIndexListsWaitingDomesticLinesOfTheDefaultLedger() throws Exception {
		// No ledger parameter is sent, and the action picks ledger 522 and its unit; only
		// DN-SALES-AI1 is listed for this customer.
		assertEquals("index", run("/admin/applyInvoice_index", "customerName", "销售测试客户"));
		ApplyInvoiceAcion action = (ApplyInvoiceAcion) action();
		assertEquals("522", action.getLedger());
		assertEquals("Example Unit G", action.getUnit());
		List<TApplyInvoice> list = (List<TApplyInvoice>) action.getPages().getList();
		assertEquals(1, list.size());
		assertEquals("DN-SALES-AI1", list.get(0).getDispatchNumber());
		assertEquals("Example Unit G", action.getLedgerUnit().get(0).getUnit());
	}

	@SuppressWarnings("unchecked")
	public void testApplyInvoiceYetListsSubmittedApplicationsAndFindsOneBySerial() throws Exception {
		// yet lists submitted applications, here DN-SALES-AI3 under serial INV-SALES-0001.
		// findAIForSerial returns that serial's lines in the ajax map under aiList.
		assertEquals("yet", run("/admin/applyInvoice_yet", "dispatchNo", "DN-SALES-AI3"));
		List<TApplyInvoice> list = (List<TApplyInvoice>) ((ApplyInvoiceAcion) action()).getPages().getList();
		assertEquals("INV-SALES-0001", list.get(0).getSerial());
		assertEquals("success", run("/admin/applyInvoice_findAIForSerial", "serial", "INV-SALES-0001"));
		List<TApplyInvoice> lines = (List<TApplyInvoice>) ((ApplyInvoiceAcion) action()).getAjaxResultMap().get("aiList");
		assertEquals(1, lines.size());
		assertEquals("DN-SALES-AI3", lines.get(0).getDispatchNumber());
	}

	public void testApplyInvoiceMoveWaitReturnsAnApplicationToWaiting() throws Exception {
		// Without serials, moveWait answers error. With one, the line under that serial goes back
		// to status 0 and loses its serial, which COUNT(serial) shows as 0 because COUNT skips
		// nulls.
		assertNull(run("/admin/applyInvoice_moveWait"));
		assertEquals("error", response.getContentAsString());
		assertNull(run("/admin/applyInvoice_moveWait", "serials", "INV-SALES-0002"));
		assertEquals("success", response.getContentAsString());
		assertEquals(0, (int) id("SELECT status FROM T_ApplyInvoice WHERE dispatchNumber='DN-SALES-AI4'"));
		assertEquals(0, (int) id("SELECT COUNT(serial) FROM T_ApplyInvoice WHERE dispatchNumber='DN-SALES-AI4'"));
	}

	@SuppressWarnings("unchecked")
	public void testApplyReceiptIndexListsWaitingLinesOutsideDomesticSales() throws Exception {
		// DN-SALES-AR matches several lines. AR1 is listed, while AR2, the submitted line the yet
		// test finds, and AR9 are left out.
		assertEquals("index", run("/admin/applyReceipt_index", "dispatchNo", "DN-SALES-AR"));
		ApplyReceiptAcion action = (ApplyReceiptAcion) action();
		assertEquals("522", action.getLedger());
		List<String> numbers = new java.util.ArrayList<String>();
		for (TApplyReceipt r : (List<TApplyReceipt>) action.getPages().getList()) {
			numbers.add(r.getDispatchNumber());
		}
		assertTrue(numbers.contains("DN-SALES-AR1"));
		assertFalse(numbers.contains("DN-SALES-AR9"));
		assertFalse(numbers.contains("DN-SALES-AR2"));
	}

	@SuppressWarnings("unchecked")
	public void testApplyReceiptYetFindBySerialAndBillsNumberUpdate() throws Exception {
		assertEquals("yet", run("/admin/applyReceipt_yet", "dispatchNo", "DN-SALES-AR2"));
		List<TApplyReceipt> list = (List<TApplyReceipt>) ((ApplyReceiptAcion) action()).getPages().getList();
		assertEquals("REC-SALES-0001", list.get(0).getSerial());
		assertEquals("success", run("/admin/applyReceipt_findARForSerial", "serial", "REC-SALES-0001"));
		List<TApplyReceipt> lines = (List<TApplyReceipt>) ((ApplyReceiptAcion) action()).getAjaxResultMap().get("arList");
		assertEquals("DN-SALES-AR2", lines.get(0).getDispatchNumber());
		// Without billsnumber, the update answers error. With it, the line under the serial gets
		// the number, and the operator name of the logged-in admin is stored beside it.
		assertNull(run("/admin/applyReceipt_update", "serial", "REC-SALES-0001"));
		assertEquals("error", response.getContentAsString());
		assertNull(run("/admin/applyReceipt_update", "serial", "REC-SALES-0001", "billsnumber", "SJ-0001"));
		assertEquals("success", response.getContentAsString());
		assertEquals("SJ-0001", jdbc().queryForObject("SELECT billsnumber FROM T_ApplyReceipt WHERE dispatchNumber='DN-SALES-AR2'", String.class));
		assertEquals("管理员", jdbc().queryForObject("SELECT operater FROM T_ApplyReceipt WHERE dispatchNumber='DN-SALES-AR2'", String.class));
	}

	public void testApplyReceiptMoveWaitReturnsAnApplicationToWaiting() throws Exception {
		// As in the invoice case, the line under the serial returns to status 0.
		assertNull(run("/admin/applyReceipt_moveWait", "serials", "REC-SALES-0002"));
		assertEquals("success", response.getContentAsString());
		assertEquals(0, (int) id("SELECT status FROM T_ApplyReceipt WHERE dispatchNumber='DN-SALES-AR3'"));
	}

	@SuppressWarnings("unchecked")
	public void testSalesDataDispatchShowsTheUsersSalesPersonsLinesFiltered() throws Exception {
		// The bare salesData action and salesData_dispatch share the dispatch result. Filtering by
		// part number and date range leaves one line with its sales person and person code;
		// filtering by PN-SALES-B without dates yields none.
		assertEquals("dispatch", run("/admin/salesData"));
		assertEquals("dispatch", run("/admin/salesData_dispatch", "dispatch.partNo", "PN-SALES-A",
				"dispatch.dateFrom", "2026-03-01", "dispatch.dateTo", "2026-03-31"));
		SalesDataAction action = (SalesDataAction) action();
		assertEquals(1, action.getPages().getCount());
		SalesDispatch line = ((List<SalesDispatch>) action.getPages().getList()).get(0);
		assertEquals("DL-SALES-001", line.getDlCode());
		assertEquals("张三", line.getSales());
		assertEquals("P-SALES-01", line.getPersonCode());
		run("/admin/salesData_dispatch", "dispatch.partNo", "PN-SALES-B");
		assertEquals(0, ((SalesDataAction) action()).getPages().getCount());
	}

	@SuppressWarnings("unchecked")
	public void testSalesDataOutstandingOrderListsUnshippedBalances() throws Exception {
		// One outstanding line remains: PN-SALES-B, with a balance of 15.
		assertEquals("outstandingOrder", run("/admin/salesData_outStandingOrder"));
		SalesDataAction action = (SalesDataAction) action();
		assertEquals(1, action.getPages().getCount());
		OutStandingOrder order = ((List<OutStandingOrder>) action.getPages().getList()).get(0);
		assertEquals("PN-SALES-B", order.getPartNo());
		assertEquals(0, new java.math.BigDecimal("15").compareTo(order.getBalanceQty()));
	}

	@SuppressWarnings("unchecked")
	public void testSalesDataArSumsOpenBalancesAndListsACustomersDocuments() throws Exception {
		// ar gives one balance row with 163 remaining. arList by license code then lists two
		// documents, AR-SALES-001 first.
		assertEquals("ar", run("/admin/salesData_ar"));
		List<CustAR> balances = (List<CustAR>) ((SalesDataAction) action()).getPages().getList();
		assertEquals(1, balances.size());
		assertEquals(0, new java.math.BigDecimal("163").compareTo(balances.get(0).getRemainAmt()));
		assertEquals("arList", run("/admin/salesData_arList", "ar.licensecode", "LIC-SALES"));
		List<CustAR> docs = (List<CustAR>) ((SalesDataAction) action()).getPages().getList();
		assertEquals(2, docs.size());
		assertEquals("AR-SALES-001", docs.get(0).getDocNo());
	}

	public void testUploadOrderSandiskIndexShowsTheLatestFilesNewOrdersAndShipments() throws Exception {
		// The index picks the file sandisk-0308.xls and lists its new orders and new shipments,
		// each with its PO number.
		assertEquals("index", run("/admin/uploadOrder_sandiskIndex"));
		UploadOrderAction action = (UploadOrderAction) action();
		assertEquals(id("SELECT id FROM T_UploadOrderFile WHERE name='sandisk-0308.xls'"), action.getFileId());
		assertEquals("PO-SALES-2", action.getNewOrderList().get(0).getBstnk());
		assertEquals("PO-SALES-1", action.getNewShipmentList().get(0).getBstnk());
	}

	public void testUploadOrderSelectOrderAndShipmentSearchByMaterial() throws Exception {
		// The matnr value is a fragment: 32G finds only VB-002 among orders, and SDSD-16 finds
		// VB-001 among new shipments.
		assertEquals("selectorder", run("/admin/uploadOrder_selectOrder", "matnr", "32G"));
		assertEquals(1, ((UploadOrderAction) action()).getOrderList().size());
		assertEquals("VB-002", ((UploadOrderAction) action()).getOrderList().get(0).getVbeln());
		assertEquals("selectshipment", run("/admin/uploadOrder_selectShipment", "matnr", "SDSD-16"));
		assertEquals("VB-001", ((UploadOrderAction) action()).getNewShipmentList().get(0).getVbeln());
	}

	public void testUploadOrderCancelDeletesTheFileAndItsRows() throws Exception {
		// Without fileId, the action writes its failure message. With a file id, both the file row
		// and its T_UploadOrder rows are removed.
		assertNull(run("/admin/uploadOrder_cancel"));
		assertEquals("取消数据失败，请联系管理员处理", response.getContentAsString());
		int fileId = id("SELECT id FROM T_UploadOrderFile WHERE name='cancel-me.xls'");
		assertNull(run("/admin/uploadOrder_cancel", "fileId", String.valueOf(fileId)));
		assertEquals("success", response.getContentAsString());
		assertEquals(0, (int) id("SELECT COUNT(*) FROM T_UploadOrderFile WHERE id=" + fileId));
		assertEquals(0, (int) id("SELECT COUNT(*) FROM T_UploadOrder WHERE fileId=" + fileId));
	}

	public void testRdRecordImportPageAndTheBusinessUnitsReplays() throws Exception {
		// Both the import page and the cti replay return index; after cti, record 900002 in
		// IRdRecords is checked for its storage price and currency.
		assertEquals("index", run("/admin/rdRecordImport"));
		assertEquals("index", run("/admin/rdRecordImport_cti"));
		// the sale of 4 taken from the receipt at 2.5 is priced at its storage cost 4 x 2.5
		assertEquals(10.0, jdbc().queryForObject("SELECT storagePrice FROM IRdRecords WHERE erpId=900002", Double.class), 0.001);
		// The storage currency is matched by id to the currency with code SALES-RMB.
		assertEquals((int) id("SELECT id FROM T_Currency WHERE code='SALES-RMB'"),
				(int) id("SELECT storageCurrencyId FROM IRdRecords WHERE erpId=900002"));
		assertEquals("index", run("/admin/rdRecordImport_ssh"));
	}

	public void testOrderWithoutAMethodGoesToTheOrderList() throws Exception {
		// A URI without a method part runs the action's default method, which returns success.
		assertEquals("success", run("/admin/order"));
	}

	/**
	 * Parses the bytes the last export wrote as an .xls workbook and returns its first sheet; an
	 * empty or non-Excel response makes the constructor throw.
	 */
	private org.apache.poi.hssf.usermodel.HSSFSheet downloadedSheet() throws Exception {
		return new org.apache.poi.hssf.usermodel.HSSFWorkbook(new java.io.ByteArrayInputStream(
				response.getContentAsByteArray())).getSheetAt(0);
	}

	public void testExportOrderListByAdminWritesOneRowPerOrderLine() throws Exception {
		webappFolder = true;
		// getLastRowNum is zero-based, so 2 means a header row plus one row per order line:
		// SO-SALES-001 has two lines, with the part number in column 3. The set allows either line
		// order.
		assertNull(run("/admin/exportExcel_exportOrderListByAdmin", "saleOrderNo", "SO-SALES-001"));
		org.apache.poi.hssf.usermodel.HSSFSheet sheet = downloadedSheet();
		assertEquals(2, sheet.getLastRowNum());
		assertEquals("SO-SALES-001", sheet.getRow(1).getCell(0).getStringCellValue());
		java.util.Set<String> parts = new java.util.HashSet<String>();
		parts.add(sheet.getRow(1).getCell(3).getStringCellValue());
		parts.add(sheet.getRow(2).getCell(3).getStringCellValue());
		assertTrue(parts.contains("PN-SALES-A") && parts.contains("PN-SALES-B"));
	}

	public void testExportDispatchListByAdminWritesTheDispatchLines() throws Exception {
		webappFolder = true;
		// One dispatch line: row 1 holds its number, the customer's short name, and 80 in column
		// 9.
		assertNull(run("/admin/exportExcel_exportDispatchListByAdmin", "dispatchNumber", "DN-SALES-002"));
		org.apache.poi.hssf.usermodel.HSSFSheet sheet = downloadedSheet();
		assertEquals(1, sheet.getLastRowNum());
		assertEquals("DN-SALES-002", sheet.getRow(1).getCell(0).getStringCellValue());
		assertEquals("销售测试", sheet.getRow(1).getCell(1).getStringCellValue());
		assertEquals(80.0, sheet.getRow(1).getCell(9).getNumericCellValue(), 0.001);
	}

	public void testExportExcelDownloadsATemplateOfTheTemplateFolderOnly() throws Exception {
		webappFolder = true;
		// whichPath and fileName pick a file inside the template folder, and downloadFileName
		// names the attachment in Content-Disposition. A file name leading out of that folder,
		// such as ../web.xml, gets error instead of a file.
		assertNull(run("/admin/exportExcel", "whichPath", "template", "fileName", "bulkExportOrderTemplate.xls",
				"downloadFileName", "orders.xls"));
		assertEquals("Customer PO No.", downloadedSheet().getRow(0).getCell(0).getStringCellValue());
		assertTrue(response.getHeader("Content-Disposition").contains("orders.xls"));
		assertNull(run("/admin/exportExcel", "whichPath", "template", "fileName", "../web.xml"));
		assertEquals("error", response.getContentAsString());
	}

	/**
	 * Writes an .xls with a header at row 0 and one row per entry of lines. Each entry needs eight
	 * values, matched in order to the column numbers below; fewer make the inner loop throw
	 * ArrayIndexOutOfBoundsException. All values are written as text cells into a temp file, which
	 * is returned.
	 */
	private java.io.File sandiskFile(String[][] lines) throws Exception {
		org.apache.poi.hssf.usermodel.HSSFWorkbook wb = new org.apache.poi.hssf.usermodel.HSSFWorkbook();
		org.apache.poi.hssf.usermodel.HSSFSheet sheet = wb.createSheet("orders");
		sheet.createRow(0).createCell(2).setCellValue("Material");
		for (int r = 0; r < lines.length; r++) {
			// columns: 2 material, 3 PO, 4 sales order, 5 item, 8 open quantity, 9 price, 10 currency, 11 shipped
			org.apache.poi.hssf.usermodel.HSSFRow row = sheet.createRow(r + 1);
			int[] columns = {2, 3, 4, 5, 8, 9, 10, 11};
			for (int c = 0; c < columns.length; c++) {
				row.createCell(columns[c]).setCellValue(lines[r][c]);
			}
		}
		java.io.File file = java.io.File.createTempFile("sandisk", ".xls");
		java.io.FileOutputStream out = new java.io.FileOutputStream(file);
		wb.write(out);
		out.close();
		return file;
	}

	/**
	 * Works like run, but hands the file to the action through setFile and setFileName before
	 * execute, since the mock request carries no multipart body. vendorTag is always sent, and the
	 * web application folder is never swapped in here.
	 */
	private String upload(java.io.File file, String fileName) throws Exception {
		initServletMockObjects();
		request.setParameter("vendorTag", "SALES-TEST-VENDOR");
		request.setRequestURI("/admin/uploadOrder_uploadFile");
		proxy = getActionProxy("/admin/uploadOrder_uploadFile");
		proxy.getInvocation().getInvocationContext().setSession(session);
		proxy.setExecuteResult(false);
		UploadOrderAction action = (UploadOrderAction) proxy.getAction();
		action.setFile(file);
		action.setFileName(fileName);
		return proxy.execute();
	}

	public void testUploadOrderUploadFileSavesTheRowsAndComparesWithThePreviousFile() throws Exception {
		// First file: both rows come back as new orders, and uploadTag stays null.
		assertEquals("confirm", upload(sandiskFile(new String[][] {
				{"SDSD-16G", "PO-T-1", "VB-T1", "10", "100", "3.5", "USD", "40"},
				{"SDSD-32G", "PO-T-2", "VB-T2", "10", "50", "6", "USD", "0"}}), "first.xls"));
		UploadOrderAction first = (UploadOrderAction) action();
		assertNull(first.getUploadTag());
		assertEquals(2, first.getNewOrderList().size());
		// Compared with the first file, only PO-T-3 is a new order, and PO-T-1 is a new shipment
		// because its shipped value rose from 40 to 60. PO-T-2 is unchanged and appears in neither
		// list, yet all three rows are stored under the new file id.
		assertEquals("confirm", upload(sandiskFile(new String[][] {
				{"SDSD-16G", "PO-T-1", "VB-T1", "10", "100", "3.5", "USD", "60"},
				{"SDSD-32G", "PO-T-2", "VB-T2", "10", "50", "6", "USD", "0"},
				{"SDSD-64G", "PO-T-3", "VB-T3", "10", "20", "9", "USD", "0"}}), "second.xls"));
		UploadOrderAction second = (UploadOrderAction) action();
		assertEquals(1, second.getNewOrderList().size());
		assertEquals("PO-T-3", second.getNewOrderList().get(0).getBstnk());
		assertEquals(1, second.getNewShipmentList().size());
		assertEquals("PO-T-1", second.getNewShipmentList().get(0).getBstnk());
		assertEquals(3, (int) id("SELECT COUNT(*) FROM T_UploadOrder WHERE fileId=" + second.getFileId()));
		// A .txt name is rejected through uploadTag fileError, while the result is still confirm.
		assertEquals("confirm", upload(sandiskFile(new String[][] {}), "orders.txt"));
		assertEquals("fileError", ((UploadOrderAction) action()).getUploadTag());
	}

	public void testSalesDataExportsWriteTheListedLinesIntoTheirTemplates() throws Exception {
		webappFolder = true;
		// Export rows start at row 1 under the template header; numeric cells are checked with a
		// small tolerance.
		assertNull(run("/admin/salesData_exportDispatch", "dispatch.partNo", "PN-SALES-A"));
		org.apache.poi.hssf.usermodel.HSSFSheet sheet = downloadedSheet();
		assertEquals(1, sheet.getLastRowNum());
		assertEquals("DL-SALES-001", sheet.getRow(1).getCell(1).getStringCellValue());
		assertEquals(13.0, sheet.getRow(1).getCell(21).getNumericCellValue(), 0.001);
		assertNull(run("/admin/salesData_exportOutStandingOrder"));
		sheet = downloadedSheet();
		assertEquals("SO-SALES-001", sheet.getRow(1).getCell(1).getStringCellValue());
		assertEquals(15.0, sheet.getRow(1).getCell(14).getNumericCellValue(), 0.001);
		assertNull(run("/admin/salesData_exportArList", "ar.licensecode", "LIC-SALES"));
		sheet = downloadedSheet();
		assertEquals(2, sheet.getLastRowNum());
		assertEquals("AR-SALES-001", sheet.getRow(1).getCell(1).getStringCellValue());
	}

	public void testApplyInvoiceApplySubmitsTheLinesUnderANewSerialAndDownloadsTheForm() throws Exception {
		// The application form is built from a template file, so webappFolder must be set. After
		// apply with innerTag inv, the line has status 1, invoice 1 and a new serial; the action
		// also holds the filled form as a stream, and its list carries the same serial.
		webappFolder = true;
		int lineId = id("SELECT id FROM T_ApplyInvoice WHERE dispatchNumber='DN-SALES-AI5'");
		assertEquals("success", run("/admin/applyInvoice_apply", "unit", "Example Unit G", "innerTag", "inv",
				"applyInvoiceList[0].id", String.valueOf(lineId), "applyInvoiceList[0].quantity", "6"));
		assertEquals(1, (int) id("SELECT status FROM T_ApplyInvoice WHERE id=" + lineId));
		assertEquals(1, (int) id("SELECT invoice FROM T_ApplyInvoice WHERE id=" + lineId));
		String serial = jdbc().queryForObject("SELECT serial FROM T_ApplyInvoice WHERE id=" + lineId, String.class);
		assertNotNull(serial);
		ApplyInvoiceAcion action = (ApplyInvoiceAcion) action();
		assertNotNull(action.getPdfStream());
		assertEquals(serial, action.getApplyInvoiceList().get(0).getSerial());
	}

	public void testApplyInvoiceApplyForYetMarksTheSerialInvoicedAndTheDownloadsAndExportGiveFiles() throws Exception {
		webappFolder = true;
		int lineId = id("SELECT id FROM T_ApplyInvoice WHERE dispatchNumber='DN-SALES-AI6'");
		// applyForYet marks the line invoiced and stores its remark. Each download and export call
		// then leaves a stream. The download names start with a fixed prefix followed by text the
		// action adds, and export gives salesSlip.xls for innerTag as and statementOfAccount.xls
		// for soa.
		assertEquals("success", run("/admin/applyInvoice_applyForYet", "applyInvoiceList[0].id", String.valueOf(lineId),
				"applyInvoiceList[0].remark", "已开"));
		assertEquals(1, (int) id("SELECT invoice FROM T_ApplyInvoice WHERE id=" + lineId));
		assertEquals("已开", jdbc().queryForObject("SELECT remark FROM T_ApplyInvoice WHERE id=" + lineId, String.class));
		assertNotNull(((ApplyInvoiceAcion) action()).getPdfStream());
		assertEquals("success", run("/admin/applyInvoice_downloadApply"));
		assertTrue(((ApplyInvoiceAcion) action()).getDownloadName().startsWith("待提交开票申请_"));
		assertEquals("success", run("/admin/applyInvoice_downloadYet"));
		assertTrue(((ApplyInvoiceAcion) action()).getDownloadName().startsWith("已提交开票申请_"));
		assertEquals("success", run("/admin/applyInvoice_export", "serial", "INV-SALES-0003", "innerTag", "as"));
		assertEquals("salesSlip.xls", ((ApplyInvoiceAcion) action()).getDownloadName());
		assertNotNull(((ApplyInvoiceAcion) action()).getPdfStream());
		assertEquals("success", run("/admin/applyInvoice_export", "serial", "INV-SALES-0003", "innerTag", "soa"));
		assertEquals("statementOfAccount.xls", ((ApplyInvoiceAcion) action()).getDownloadName());
		assertNotNull(((ApplyInvoiceAcion) action()).getPdfStream());
	}

	public void testApplyReceiptApplySubmitsTheLinesUnderANewSerialAndDownloadsTheForm() throws Exception {
		webappFolder = true;
		int lineId = id("SELECT id FROM T_ApplyReceipt WHERE dispatchNumber='DN-SALES-AR4'");
		// Receipt apply takes vat, receipt type and remark once per request, and a quantity per
		// line. The line ends with status 1 and a serial.
		assertEquals("success", run("/admin/applyReceipt_apply", "innerTag", "rec", "vat", "0", "receiptType", "普通",
				"remark", "三月", "applyReceiptList[0].id", String.valueOf(lineId), "applyReceiptList[0].quantity", "4"));
		assertEquals(1, (int) id("SELECT status FROM T_ApplyReceipt WHERE id=" + lineId));
		assertNotNull(jdbc().queryForObject("SELECT serial FROM T_ApplyReceipt WHERE id=" + lineId, String.class));
		assertNotNull(((ApplyReceiptAcion) action()).getPdfStream());
	}

	public void testApplyReceiptApplyForYetMarksReceiptedAndTheDownloadsAndExportGiveFiles() throws Exception {
		webappFolder = true;
		int lineId = id("SELECT id FROM T_ApplyReceipt WHERE dispatchNumber='DN-SALES-AR5'");
		// applyForYet sets receipt to 1 and stores vat 1 on the line.
		assertEquals("success", run("/admin/applyReceipt_applyForYet", "vat", "1", "receiptType", "增值税", "remark", "已开",
				"applyReceiptList[0].id", String.valueOf(lineId)));
		assertEquals(1, (int) id("SELECT receipt FROM T_ApplyReceipt WHERE id=" + lineId));
		assertEquals(1, (int) id("SELECT vat FROM T_ApplyReceipt WHERE id=" + lineId));
		assertEquals("success", run("/admin/applyReceipt_downloadApply"));
		assertNotNull(((ApplyReceiptAcion) action()).getPdfStream());
		assertEquals("success", run("/admin/applyReceipt_downloadYet"));
		assertNotNull(((ApplyReceiptAcion) action()).getPdfStream());
		assertEquals("success", run("/admin/applyReceipt_export", "serial", "REC-SALES-0003"));
		assertNotNull(((ApplyReceiptAcion) action()).getPdfStream());
	}

	public void testApplyReceiptExportOfALineWithoutQuantityAndPriceGivesTheForm() throws Exception {
		webappFolder = true;
		// The inserted line has no quantity and no unit price; exporting its serial must still
		// give a workbook that contains the dispatch number.
		jdbc().update("INSERT INTO T_ApplyReceipt (dispatchNumber, dispatchDate, erpLicensecode, erpCustomerName, erpSaleTypeName,"
				+ " inventoryCode, taxSum, ledger, status, serial, applyDate, proposer, receipt) VALUES ('DN-SALES-AR-NOQTY',"
				+ " '2026-03-07 00:00:00', 'LIC-SALES', '收据测试客户', '国外销售', 'PN-SALES-C', 20, '522', 1, 'REC-SALES-NOQTY',"
				+ " '2026-03-17 10:00:00', '管理员', 0)");
		assertEquals("success", run("/admin/applyReceipt_export", "serial", "REC-SALES-NOQTY"));
		String text = cellText(new org.apache.poi.hssf.usermodel.HSSFWorkbook(((ApplyReceiptAcion) action()).getPdfStream()).getSheetAt(0));
		assertTrue(text, text.contains("DN-SALES-AR-NOQTY"));
	}

	/**
	 * Joins every text cell of the sheet with '|', row by row. Null rows, null cells and non-text
	 * cells such as numbers are skipped, so contains checks can only match text. getLastCellNum is
	 * one past the last cell index, hence the strict bound.
	 */
	private String cellText(org.apache.poi.hssf.usermodel.HSSFSheet sheet) {
		StringBuilder sb = new StringBuilder();
		for (int r = 0; r <= sheet.getLastRowNum(); r++) {
			org.apache.poi.hssf.usermodel.HSSFRow row = sheet.getRow(r);
			for (int c = 0; row != null && c < row.getLastCellNum(); c++) {
				if (row.getCell(c) != null && row.getCell(c).getCellType() == org.apache.poi.ss.usermodel.Cell.CELL_TYPE_STRING) {
					sb.append(row.getCell(c).getStringCellValue()).append('|');
				}
			}
		}
		return sb.toString();
	}

	public void testExportDetailsOfAnOrderADispatchAnInvoiceAndAQuotation() throws Exception {
		webappFolder = true;
		int orderId = id("SELECT id FROM T_Order WHERE saleOrderNo='SO-SALES-001'");
		// Each export follows a fresh run, so each parse reads only the latest file.
		assertNull(run("/admin/exportExcel_exportOrderDetailAdmin", "orderId", String.valueOf(orderId)));
		String text = cellText(downloadedSheet());
		assertTrue(text, text.contains("SO-SALES-001") && text.contains("PN-SALES-B"));
		assertNull(run("/admin/exportExcel_exportDispatchDetailAdmin", "dispatchNumber", "DN-SALES-001"));
		text = cellText(downloadedSheet());
		assertTrue(text, text.contains("DN-SALES-001") && text.contains("PN-SALES-A"));
		assertNull(run("/admin/exportExcel_exportInvoiceDetailAdmin", "dispatchNumber", "DN-SALES-001"));
		text = cellText(downloadedSheet());
		assertTrue(text, text.contains("DN-SALES-001"));
		int quotationId = id("SELECT id FROM T_Quotation WHERE code='Q-SALES-001'");
		assertNull(run("/admin/exportExcel_exportQuotationDetailAdmin", "quotationId", String.valueOf(quotationId)));
		text = cellText(downloadedSheet());
		assertTrue(text, text.contains("Q-SALES-001") && text.contains("PN-SALES-A"));
	}

	public void testExportVatDetailAdminWritesTheInvoiceAndItsLines() throws Exception {
		webappFolder = true;
		int vatId = id("SELECT id FROM T_Vat WHERE invoiceNo='VAT-SALES-001'");
		assertNull(run("/admin/exportExcel_exportVatDetailAdmin", "vatId", String.valueOf(vatId)));
		String text = cellText(downloadedSheet());
		assertTrue(text, text.contains("VAT-SALES-001") && text.contains("销售测试客户有限公司") && text.contains("电容"));
	}

	private void logInVipUser() throws Exception {
		// Loads the VIP user through the service and puts it in the shared session under
		// loginVipUser, next to the admin login, without running any login action. Tests call it
		// before their /vip runs.
		com.braverel.service.IVipUserService vipUserService = (com.braverel.service.IVipUserService) applicationContext.getBean("vipUserService");
		session.put("loginVipUser", vipUserService.findById(id("SELECT id FROM T_VipUser WHERE email='salesvip@customer.example'")));
	}

	public void testVipExportsOfTheCustomersOrderQuotationListsAndVat() throws Exception {
		webappFolder = true;
		logInVipUser();
		int orderId = id("SELECT id FROM T_Order WHERE saleOrderNo='SO-SALES-002'");
		assertNull(run("/vip/exportExcel_exportOrderDetail", "orderId", String.valueOf(orderId)));
		assertTrue(cellText(downloadedSheet()).contains("SO-SALES-002"));
		int quotationId = id("SELECT id FROM T_Quotation WHERE code='Q-SALES-001'");
		assertNull(run("/vip/exportExcel_exportQuotationDetail", "quotationId", String.valueOf(quotationId)));
		assertTrue(cellText(downloadedSheet()).contains("Q-SALES-001"));
		// The VIP order list export puts the order number in column 0 of row 1, under the header.
		assertNull(run("/vip/exportExcel_exportOrderListByVipUser", "saleOrderNo", "SO-SALES-002"));
		assertEquals("SO-SALES-002", downloadedSheet().getRow(1).getCell(0).getStringCellValue());
		assertNull(run("/vip/exportExcel_exportDispatchListByVipUser", "dispatchNumber", "DN-SALES-002"));
		assertEquals("DN-SALES-002", downloadedSheet().getRow(1).getCell(0).getStringCellValue());
		int vatId = id("SELECT id FROM T_Vat WHERE invoiceNo='VAT-SALES-001'");
		assertNull(run("/vip/exportExcel_exportVatDetail", "vatId", String.valueOf(vatId)));
		assertTrue(cellText(downloadedSheet()).contains("VAT-SALES-001"));
	}

	public void testVipExportOfAnotherCustomersVatWritesNothing() throws Exception {
		webappFolder = true;
		logInVipUser();
		int vatId = id("SELECT id FROM T_Vat WHERE invoiceNo='VATVIP0001'");
		// A VAT invoice of another customer gives an empty body, with no bytes at all.
		assertNull(run("/vip/exportExcel_exportVatDetail", "vatId", String.valueOf(vatId)));
		assertEquals(0, response.getContentAsByteArray().length);
	}

	public void testCustomerOrderRefusalStoresTheRemarkAndStatus() throws Exception {
		int orderId = id("SELECT id FROM T_Order WHERE saleOrderNo='SO-SALES-REJECT'");
		assertNull(run("/admin/customerOrder_update", "id", String.valueOf(orderId), "remarks", "无法交货"));
		assertEquals("success", response.getContentAsString());
		assertEquals("无法交货", jdbc().queryForObject("SELECT remarks FROM T_Order WHERE id=" + orderId, String.class));
		// Both sides are Integer objects here, so assertEquals compares them with equals.
		assertEquals(com.braverel.util.WebSiteDictionary.ORDER_UNPASSED, id("SELECT verifyStatus FROM T_Order WHERE id=" + orderId));
	}

	public void testStatementOfAccountApplyOfTwoLinesSavesOneCompanyForThem() throws Exception {
		webappFolder = true;
		for (String no : new String[] { "DN-SOA-1", "DN-SOA-2" }) {
			// Two waiting lines of the same customer and ledger, each 2 x 11.7 = 23.4 including
			// tax.
			jdbc().update("INSERT INTO T_ApplyInvoice (dispatchNumber, dispatchDate, erpLicensecode, erpCustomerName, erpSaleTypeName,"
					+ " inventoryCode, quantity, taxUnitPrice, taxSum, taxRate, ledger, status) VALUES (?, '2026-03-12 00:00:00', 'LIC-SALES',"
					+ " '销售测试客户有限公司', '国内销售', 'PN-SALES-A', 2, 11.7, 23.4, 17.0, '522', 0)", no);
		}
		assertEquals("success", run("/admin/applyInvoice_apply", "unit", "Example Unit G", "innerTag", "soa",
				"applyInvoiceList[0].id", String.valueOf(id("SELECT id FROM T_ApplyInvoice WHERE dispatchNumber='DN-SOA-1'")), "applyInvoiceList[0].quantity", "2",
				"applyInvoiceList[1].id", String.valueOf(id("SELECT id FROM T_ApplyInvoice WHERE dispatchNumber='DN-SOA-2'")), "applyInvoiceList[1].quantity", "2"));
		// A distinct count of 1 shows the soa apply gave both submitted lines one statement
		// company. COUNT(DISTINCT) skips nulls, so the next line checks that the value is really
		// set.
		assertEquals(1, (int) id("SELECT COUNT(DISTINCT soaCompanyId) FROM T_ApplyInvoice WHERE dispatchNumber IN ('DN-SOA-1', 'DN-SOA-2') AND status=1"));
		assertNotNull(jdbc().queryForObject("SELECT soaCompanyId FROM T_ApplyInvoice WHERE dispatchNumber='DN-SOA-1'", Integer.class));
	}

	public void testInvoiceExportOfTheSeededApplication() throws Exception {
		webappFolder = true;
		assertEquals("success", run("/admin/applyInvoice_export", "serial", "INV-SALES-0001"));
		String text = cellText(new org.apache.poi.hssf.usermodel.HSSFWorkbook(((ApplyInvoiceAcion) action()).getPdfStream()).getSheetAt(0));
		assertTrue(text, text.contains("PN-SALES-A"));
	}

	public void testExportDispatchListByAdminOfEveryDispatchHoldsThePortalsDispatch() throws Exception {
		webappFolder = true;
		// Without filters, the admin dispatch list covers every dispatch, including DLVIP0001 of
		// another customer.
		assertNull(run("/admin/exportExcel_exportDispatchListByAdmin"));
		assertTrue(response.getContentAsByteArray().length > 0);
		assertTrue(cellText(downloadedSheet()).contains("DLVIP0001"));
	}

	public void testVipDispatchAndInvoiceDetailExportsOfTheUsersCustomer() throws Exception {
		webappFolder = true;
		logInVipUser();
		assertNull(run("/vip/exportExcel_exportDispatchDetail", "dispatchNumber", "DN-SALES-001"));
		assertTrue(cellText(downloadedSheet()).contains("DN-SALES-001"));
		assertNull(run("/vip/exportExcel_exportInvoiceDetail", "dispatchNumber", "DN-SALES-001"));
		assertTrue(cellText(downloadedSheet()).contains("DN-SALES-001"));
	}

	public void testVipOrderAndDispatchListsHoldOnlyTheUsersCustomer() throws Exception {
		webappFolder = true;
		logInVipUser();
		// Without filters, the VIP lists hold only the user's customer: SOVIP0001 and DLVIP0001
		// stay out.
		assertNull(run("/vip/exportExcel_exportOrderListByVipUser"));
		String text = cellText(downloadedSheet());
		assertTrue(text, text.contains("SO-SALES-001"));
		assertFalse(text, text.contains("SOVIP0001"));
		assertNull(run("/vip/exportExcel_exportDispatchListByVipUser"));
		text = cellText(downloadedSheet());
		assertTrue(text, text.contains("DN-SALES-001"));
		assertFalse(text, text.contains("DLVIP0001"));
	}

	public void testCheckSheetUpdateOfTheSheetsRemarksSavesThem() throws Exception {
		logInLookingAfterSalesC02();
		int sheetId = id("SELECT id FROM T_CheckSheet WHERE remarks='二号对账'");
		assertNull(run("/admin/checkSheet_update", "id", String.valueOf(sheetId), "remarks", "二号已核"));
		assertEquals("success", response.getContentAsString());
		assertEquals("二号已核", jdbc().queryForObject("SELECT remarks FROM T_CheckSheet WHERE id=" + sheetId, String.class));
		// Puts the original remark back, since other tests find this sheet by it.
		assertNull(run("/admin/checkSheet_update", "id", String.valueOf(sheetId), "remarks", "二号对账"));
	}
}
