/*
 * Runs the Struts actions of the customer portal and the article pages end to end through the
 * Struts-Spring test harness, checking result names, action state, response bodies and database
 * rows. Most tests set login cookies with logIn and then call run, which resets the mock servlet
 * objects, copies in parameters and cookies, builds an ActionProxy for the URI, attaches the
 * shared session map and executes it without rendering a result. The session map and cookie array
 * are fields, so they carry over between the requests of one test. Assertions read the action
 * through action() or query tables directly through a JdbcTemplate. Tests that change seeded rows
 * put them back afterwards.
 */
package com.braverel.vip;

import com.braverel.action.ArticleAction;
import com.braverel.action.vip.AccountManagerAction;
import com.braverel.action.vip.BankInfoManagerAction;
import com.braverel.action.vip.BasicInfoManagerAction;
import com.braverel.action.vip.CheckSheetAction;
import com.braverel.action.vip.CreditInfoManagerAction;
import com.braverel.action.vip.CustomerValidateAction;
import com.braverel.action.vip.DispatchAction;
import com.braverel.action.vip.IndexAction;
import com.braverel.action.vip.InquiryAction;
import com.braverel.action.vip.InvoiceAction;
import com.braverel.action.vip.LostPasswordAction;
import com.braverel.action.vip.MasterAjaxAction;
import com.braverel.action.vip.OrderAction;
import com.braverel.action.vip.PaymentAction;
import com.braverel.action.vip.QuotationAction;
import com.braverel.action.vip.RegisterAction;
import com.braverel.action.vip.VatAction;
import com.braverel.action.vip.VatInfoManagerAction;
import com.braverel.approval.po.SalesOrder;
import com.braverel.db.po.DispatchVip;
import com.braverel.db.po.TDispatch;
import com.braverel.db.po.TInquiry;
import com.braverel.db.po.TInquiryDetail;
import com.braverel.db.po.TQuotation;
import com.braverel.db.po.TQuotationDetail;
import com.braverel.db.po.TVipUser;
import com.braverel.service.IVipUserService;
import com.braverel.util.DesUtils;
import com.braverel.util.EncodeUtil;
import com.opensymphony.xwork2.ActionProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.sql.DataSource;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.struts2.StrutsSpringTestCase;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Jobs of area vip, run through struts.xml and the Spring context on the seeded stand-in database:
 * the customer portal under /vip as the seeded VIP user vip@customer.example, who logs in through the
 * cookies vipUserId and vipPassword (the stored password) that VipLoginInterceptor reads, and the
 * public article pages.
 */
public class VipJobsTest extends StrutsSpringTestCase {

	/**
	 * Shared by every request of one test, because prepare installs this map as the invocation's
	 * session. JUnit 3 creates a new test instance for each test method, so each test starts with
	 * an empty map. The interceptor stores loginVipUser here, and the register tests put
	 * validateCodeValue here before submitting.
	 */
	private Map<String, Object> session = new HashMap<String, Object>();

	/**
	 * Proxy of the most recently prepared request. action() and the tests that call execute
	 * themselves read it, and every run or prepare call replaces it.
	 */
	private ActionProxy proxy;

	/**
	 * Sent with every request once logIn has filled it. It stays null until then, so tests that
	 * never log in send no cookies, as the login-page and anonymous tests require.
	 */
	private Cookie[] cookies;

	/**
	 * Returns the action's result name. Actions that write their answer straight into the response
	 * return null, and those tests read response.getContentAsString() instead.
	 */
	private String run(String uri, String... params) throws Exception {
		prepare(uri, params);
		return proxy.execute();
	}

	/**
	 * Kept apart from run so a test can set fields that are not request parameters, such as
	 * uploaded files, on the action before calling proxy.execute().
	 */
	private void prepare(String uri, String... params) throws Exception {
		// Gives this request a fresh mock request and response. Parameters and response text from
		// an earlier run in the same test therefore do not carry over, and getContentAsString()
		// holds only this request's output.
		initServletMockObjects();
		// Parameters come as name/value pairs. For example ("id", "5", "status", "2") sets id=5
		// and status=2. An odd count would fail on params[i + 1].
		for (int i = 0; i < params.length; i += 2) {
			request.setParameter(params[i], params[i + 1]);
		}
		if (cookies != null) {
			request.setCookies(cookies);
		}
		request.setRequestURI(uri);
		// Looks up the action mapped to this URI in the Struts configuration loaded by the test
		// case.
		proxy = getActionProxy(uri);
		// Replaces the invocation's session with the test's map, so the interceptor and action
		// write into a map that the test can inspect and that the next request sees again.
		proxy.getInvocation().getInvocationContext().setSession(session);
		// With result execution off, execute() returns only the result name and renders no page
		// and follows no redirect.
		proxy.setExecuteResult(false);
	}

	/**
	 * Wraps the cogobuyDs data source bean of the Spring context. Direct queries and updates run
	 * against the database the test data was loaded into.
	 */
	private JdbcTemplate db() {
		return new JdbcTemplate((DataSource) applicationContext.getBean("cogobuyDs"));
	}

	/**
	 * Reads one integer from a single-row, single-column query. It is used for ids, counts and
	 * statuses alike. Spring's queryForObject throws when the query returns no row or more than
	 * one row, so every lookup must match exactly one row.
	 */
	private int id(String sql, Object... args) {
		return db().queryForObject(sql, args, Integer.class);
	}

	/**
	 * Looks the user up through the vipUserService bean rather than SQL, so the returned object
	 * carries the stored password and authStr that later assertions compare.
	 */
	private TVipUser user(String email) throws Exception {
		return ((IVipUserService) applicationContext.getBean("vipUserService")).findByEmail(email);
	}

	/**
	 * Builds the three cookies the login interceptor reads from the user's stored record, so the
	 * password cookie holds the stored value and not the plain password. The password cookie sits
	 * at index 2, which the wrong-password test overwrites.
	 */
	private void logIn(String email) throws Exception {
		TVipUser user = user(email);
		cookies = new Cookie[] { new Cookie("vipEmail", email), new Cookie("vipUserId", String.valueOf(user.getId())),
				new Cookie("vipPassword", user.getPassword()) };
	}

	/**
	 * Unchecked cast to whatever type the caller assigns or casts to. A wrong target type fails
	 * with ClassCastException at that point rather than here.
	 */
	@SuppressWarnings("unchecked")
	private <T> T action() {
		return (T) proxy.getAction();
	}

	/**
	 * Sending the cookies alone is enough for the interceptor to put the user into the session.
	 * The user's customer code VIPC001 shows that the customer association was loaded as well.
	 */
	public void testTheLogInCookiesPutTheVipUserInTheSession() throws Exception {
		logIn("vip@customer.example");
		assertEquals("success", run("/vip/index"));
		TVipUser user = (TVipUser) session.get("loginVipUser");
		assertEquals("vip@customer.example", user.getEmail());
		assertEquals("VIPC001", user.getTCustomer().getCustomerCode());
	}

	/**
	 * The first request has no cookies because cookies is still null. The second sends a correct
	 * user id with a wrong password. Both give toLoginPage, and no user reaches the session.
	 */
	public void testWithoutCookiesOrWithAWrongPasswordThePortalShowsTheLogInPage() throws Exception {
		assertEquals("toLoginPage", run("/vip/order_index"));
		logIn("vip@customer.example");
		cookies[2] = new Cookie("vipPassword", "wrong");
		assertEquals("toLoginPage", run("/vip/quotation_index"));
		assertNull(session.get("loginVipUser"));
	}

	/**
	 * This user passes the login check, so the user is stored in the session. Having no customer,
	 * the user gets noCustomer instead of the inquiry list.
	 */
	public void testAUserNotYetLinkedToACustomerGetsTheNoCustomerPage() throws Exception {
		logIn("newvip@customer.example");
		assertEquals("noCustomer", run("/vip/inquiry_index"));
		assertNotNull(session.get("loginVipUser"));
	}

	/**
	 * Both counts are Long. The running quotation BVIP00001 has two items, and every listed item
	 * belongs to it, so items of other quotations are not shown on the home page.
	 */
	public void testHomePageCountsTheValidInquiriesAndRunningQuotations() throws Exception {
		logIn("vip@customer.example");
		assertEquals("success", run("/vip/index"));
		IndexAction action = action();
		assertEquals(Long.valueOf(1), action.getInquiryCount());
		assertEquals(Long.valueOf(1), action.getQuotationCount());
		assertEquals(2, action.getQuotationDetailList().size());
		for (TQuotationDetail detail : action.getQuotationDetailList()) {
			assertEquals("BVIP00001", detail.getTQuotation().getCode());
		}
	}

	@SuppressWarnings("unchecked")
	public void testHomePageListsTheItemsOfARunningQuotationWithoutValidDate() throws Exception {
		logIn("vip@customer.example");
		// A null validDate must still count the quotation as running. The finally block sets the
		// date 30 days ahead again, even when an assertion fails, so the later tests see a valid
		// quotation.
		db().update("UPDATE T_Quotation SET validDate=NULL WHERE code='BVIP00001'");
		try {
			assertEquals("success", run("/vip/index"));
			IndexAction action = action();
			assertEquals(Long.valueOf(1), action.getQuotationCount());
			assertEquals(2, action.getQuotationDetailList().size());
		} finally {
			db().update("UPDATE T_Quotation SET validDate=DATEADD('DAY', 30, GETDATE()) WHERE code='BVIP00001'");
		}
	}

	/**
	 * Calls the service directly without any request. The arguments are filter, page and page
	 * size. Page 1 of size 1 gives exactly one row, and page 2 with a size equal to the total row
	 * count is empty. For example, with 3 rows, page 2 of size 3 would start at row 4.
	 */
	public void testCustomerDetailsComeBackOnePageAtATime() throws Exception {
		com.braverel.service.ICustomerDetailService service = (com.braverel.service.ICustomerDetailService) applicationContext
				.getBean("customerDetailService");
		int all = id("SELECT COUNT(*) FROM T_CustomerDetail");
		assertEquals(1, service.find(null, 1, 1).size());
		assertTrue(service.find(null, 2, all).isEmpty());
	}

	/**
	 * The list comes from the ERP sales orders of the user's customer. Exactly one order,
	 * SOVIP0001, belongs to that customer.
	 */
	public void testOrderListShowsTheCustomersErpOrders() throws Exception {
		logIn("vip@customer.example");
		assertEquals("index", run("/vip/order_index"));
		List<SalesOrder> list = (List<SalesOrder>) ((OrderAction) action()).getPages().getList();
		assertEquals(1, list.size());
		assertEquals("SOVIP0001", list.get(0).getSalesOrderNo());
	}

	public void testOrderShowReadsTheSalesOrderOfTheCustomer() throws Exception {
		logIn("vip@customer.example");
		int orderId = id("SELECT id FROM T_SalesOrder WHERE salesOrderNo='SOVIP0001'");
		// The result name equals the returnPage parameter that is passed, here detail. The order
		// is read by database id, and its detail rows come along with it.
		assertEquals("detail", run("/vip/order_show", "orderId", String.valueOf(orderId), "returnPage", "detail"));
		SalesOrder order = ((OrderAction) action()).getSalesOrder();
		assertEquals("PO-VIP-0001", order.getPurchaseOrderNo());
		assertEquals("VIP-PART-2", order.getOrderDetails().get(0).getInventoryCode());
	}

	public void testOrderShowByVipReadsThePortalOrderByItsNumber() throws Exception {
		logIn("vip@customer.example");
		// Reads the portal's own order record by its sales order number. The result is show,
		// unlike order_show.
		assertEquals("show", run("/vip/order_showByVIp", "saleOrderNo", "SOVIP0001"));
		OrderAction action = action();
		assertEquals("P6CA1", action.getOrder().getCogoOrderNo());
		assertEquals(1, action.getOrder().getTOrderDetails().size());
	}

	/**
	 * Only BVIP00001 is offered, so the customer's ordered quotation is left out of the list.
	 */
	public void testOrderQuotationIndexListsTheRunningQuotationsToOrderFrom() throws Exception {
		logIn("vip@customer.example");
		assertEquals("quotationIndex", run("/vip/order_quotationIndex"));
		List<TQuotation> list = ((OrderAction) action()).getQuotationList();
		assertEquals(1, list.size());
		assertEquals("BVIP00001", list.get(0).getCode());
	}

	/**
	 * A running quotation opens the order form with its two items. An already ordered quotation,
	 * BVIP00002, sends the user back to the quotation list instead.
	 */
	public void testOrderAddOpensARunningQuotationAndSendsAnOrderedOneBack() throws Exception {
		logIn("vip@customer.example");
		int running = id("SELECT id FROM T_Quotation WHERE code='BVIP00001'");
		assertEquals("add", run("/vip/order_add", "quotationId", String.valueOf(running)));
		assertEquals(2, ((OrderAction) action()).getQuotation().getTQuotationDetails().size());
		int ordered = id("SELECT id FROM T_Quotation WHERE code='BVIP00002'");
		assertEquals("redirectQuotationList", run("/vip/order_add", "quotationId", String.valueOf(ordered)));
	}

	/**
	 * Runs as the second user, whose quotation BVIP00003 is turned into an order. The action
	 * answers with the saved order number in the body and returns no result name. totalTaxSum is
	 * quantity times tax unit price, 300 × 0.14 = 42.0. maker comes from the logged-in user's
	 * name, and the quotation row records the new order's number.
	 */
	public void testOrderCreateSavesTheOrderAndLinksTheQuotation() throws Exception {
		logIn("vip2@customer.example");
		int quotationId = id("SELECT id FROM T_Quotation WHERE code='BVIP00003'");
		assertNull(run("/vip/order_create", "order.saleOrderNo", "PO-VIP2-1", "order.TQuotation.id",
				String.valueOf(quotationId), "order.licensecode", "LIC-VIP-001", "orderDetailList[0].partNo", "VIP-PART-1",
				"orderDetailList[0].quantity", "300", "orderDetailList[0].unitPrice", "0.12",
				"orderDetailList[0].taxUnitPrice", "0.14"));
		assertEquals("PO-VIP2-1", response.getContentAsString());
		Map<String, Object> row = db().queryForMap("SELECT * FROM T_Order WHERE saleOrderNo='PO-VIP2-1'");
		assertEquals(42.0, ((Number) row.get("totalTaxSum")).doubleValue(), 0.001);
		assertEquals("Vip Buyer Two", row.get("maker"));
		assertEquals("PO-VIP2-1", db().queryForObject("SELECT saleOrderNo FROM T_Quotation WHERE id=?", String.class,
				quotationId));
	}

	@SuppressWarnings("unchecked")
	public void testInquiryIndexListsTheUsersInquiries() throws Exception {
		logIn("vip@customer.example");
		// The inventoryCode filter keeps inquiries that have that part. The one match still
		// carries both of its detail rows.
		assertEquals("index", run("/vip/inquiry_index", "inventoryCode", "VIP-PART-1"));
		List<TInquiry> list = (List<TInquiry>) ((InquiryAction) action()).getPages().getList();
		assertEquals(1, list.size());
		assertEquals("XVIP00001", list.get(0).getCode());
		assertEquals(2, list.get(0).getTInquiryDetails().size());
	}

	public void testInquiryAddAndShowReadTheInquiryWithItsDetails() throws Exception {
		logIn("vip@customer.example");
		int inquiryId = id("SELECT id FROM T_Inquiry WHERE code='XVIP00001'");
		// inquiry_add loads an existing inquiry by id for editing and also fills the currency
		// list. inquiry_show then reads the same inquiry together with the inventory record of
		// each detail.
		assertEquals("add", run("/vip/inquiry_add", "id", String.valueOf(inquiryId)));
		assertEquals("first inquiry", ((InquiryAction) action()).getInquiry().getRemarks());
		assertNotNull(((InquiryAction) action()).getCurrencyList());
		assertEquals("show", run("/vip/inquiry_show", "id", String.valueOf(inquiryId)));
		TInquiry inquiry = ((InquiryAction) action()).getInquiry();
		assertEquals("XVIP00001", inquiry.getCode());
		assertEquals("Vip capacitor 10uF", inquiry.getTInquiryDetails().get(0).getTInventory().getCinvName());
	}

	/**
	 * The id belongs to the first user's inquiry. The result is still show, but for the second
	 * user no inquiry is loaded.
	 */
	public void testInquiryShowOfAnotherUsersInquiryShowsNothing() throws Exception {
		logIn("vip2@customer.example");
		int inquiryId = id("SELECT id FROM T_Inquiry WHERE code='XVIP00001'");
		assertEquals("show", run("/vip/inquiry_show", "id", String.valueOf(inquiryId)));
		assertNull(((InquiryAction) action()).getInquiry());
	}

	/**
	 * No code or licence code is sent. The saved code starts with X, and the licence code is
	 * filled in from the second user's side. The single detail row keeps the quantity 75.
	 */
	public void testInquiryCreateSavesANumberedInquiryWithItsDetails() throws Exception {
		logIn("vip2@customer.example");
		assertNull(run("/vip/inquiry_create", "inquiry.remarks", "created by the portal test",
				"inquiryDetailList[0].inventoryCode", "VIP-PART-2", "inquiryDetailList[0].quantity", "75"));
		assertEquals("success", response.getContentAsString());
		Map<String, Object> row = db().queryForMap("SELECT * FROM T_Inquiry WHERE remarks='created by the portal test'");
		assertTrue(((String) row.get("code")).startsWith("X"));
		assertEquals("LIC-VIP-001", row.get("licensecode"));
		assertEquals(75.0, db().queryForObject("SELECT quantity FROM T_InquiryDetail WHERE inquiryId=?", Double.class,
				row.get("id")), 0.001);
	}

	/**
	 * A request with detail rows answers success and saves one inquiry. A request with no rows
	 * answers error and returns no result name.
	 */
	public void testFastInquirySavesTheInquiryAndRefusesOneWithoutRows() throws Exception {
		logIn("vip2@customer.example");
		assertNull(run("/vip/inquiry_fastInquiry", "inquiry.remarks", "fast inquiry of the portal test",
				"inquiryDetailList[0].inventoryCode", "VIP-PART-1", "inquiryDetailList[0].quantity", "5"));
		assertEquals("success", response.getContentAsString());
		assertEquals(1, id("SELECT count(*) FROM T_Inquiry WHERE remarks='fast inquiry of the portal test'"));
		assertNull(run("/vip/inquiry_fastInquiry"));
		assertEquals("error", response.getContentAsString());
	}

	/**
	 * Status and remarks together give success and store status 2. The second request sends the id
	 * alone and answers error.
	 */
	public void testInquiryUpdateChangesTheStatusAndRemarks() throws Exception {
		logIn("vip2@customer.example");
		int inquiryId = id("SELECT id FROM T_Inquiry WHERE code='XVIP00003'");
		assertNull(run("/vip/inquiry_update", "id", String.valueOf(inquiryId), "status", "2", "remarks", "done"));
		assertEquals("success", response.getContentAsString());
		assertEquals(2, id("SELECT status FROM T_Inquiry WHERE id=?", inquiryId));
		assertNull(run("/vip/inquiry_update", "id", String.valueOf(inquiryId)));
		assertEquals("error", response.getContentAsString());
	}

	/**
	 * Builds a one-sheet workbook in a temp file with a header row 0 and a data row 1 whose part
	 * number has surrounding spaces. Only one detail comes back, so the header row is skipped, and
	 * the part number comes back trimmed. The file is set on the action after prepare because
	 * upload fields are not plain request parameters here.
	 */
	@SuppressWarnings("unchecked")
	public void testInquiryUploadReadsTheRowsOfTheExcelSheet() throws Exception {
		File file = File.createTempFile("inquiry", ".xls");
		file.deleteOnExit();
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFSheet sheet = wb.createSheet();
		sheet.createRow(0).createCell(0).setCellValue("partNo");
		HSSFRow row = sheet.createRow(1);
		row.createCell(0).setCellValue(" VIP-PART-1 ");
		row.createCell(1).setCellValue(120);
		FileOutputStream out = new FileOutputStream(file);
		wb.write(out);
		out.close();
		logIn("vip@customer.example");
		prepare("/vip/inquiry_uploadInquiryHistorys");
		InquiryAction action = action();
		action.setExcel(file);
		action.setExcelFileName("inquiry.xls");
		assertEquals("success", proxy.execute());
		List<TInquiryDetail> list = (List<TInquiryDetail>) action.getAjaxResultMap().get("list");
		assertEquals(1, list.size());
		assertEquals("VIP-PART-1", list.get(0).getInventoryCode());
		assertEquals(120.0, list.get(0).getQuantity(), 0.001);
	}

	/**
	 * Both of the first user's quotations are listed, with BVIP00001 first.
	 */
	@SuppressWarnings("unchecked")
	public void testQuotationIndexListsTheUsersQuotations() throws Exception {
		logIn("vip@customer.example");
		assertEquals("index", run("/vip/quotation_index"));
		List<TQuotation> list = (List<TQuotation>) ((QuotationAction) action()).getPages().getList();
		assertEquals(2, list.size());
		assertEquals("BVIP00001", list.get(0).getCode());
	}

	/**
	 * The user's own quotation comes back with its two items. The second user's BVIP00003 gives
	 * the show result with no quotation loaded.
	 */
	public void testQuotationShowReadsOnlyTheUsersOwnQuotation() throws Exception {
		logIn("vip@customer.example");
		int quotationId = id("SELECT id FROM T_Quotation WHERE code='BVIP00001'");
		assertEquals("show", run("/vip/quotation_show", "id", String.valueOf(quotationId)));
		assertEquals(2, ((QuotationAction) action()).getQuotation().getTQuotationDetails().size());
		int otherUsers = id("SELECT id FROM T_Quotation WHERE code='BVIP00003'");
		assertEquals("show", run("/vip/quotation_show", "id", String.valueOf(otherUsers)));
		assertNull(((QuotationAction) action()).getQuotation());
	}

	/**
	 * Id of the logged-in user's customer, turned into a String so it can be passed as a request
	 * parameter.
	 */
	private String customerId() {
		return String.valueOf(id("SELECT id FROM T_Customer WHERE customerCode='VIPC001'"));
	}

	/**
	 * Id of a customer the first user does not belong to. It is used to check that the pages
	 * ignore a foreign customer.id.
	 */
	private String otherCustomerId() {
		return String.valueOf(id("SELECT id FROM T_Customer WHERE customerCode='SALES-C01'"));
	}

	/**
	 * ERP rows are grouped into dispatches. The customer has two. DLVIP0001 holds two detail rows
	 * whose sums add up to 18.22. The dispatchNumber filter 0002 narrows the count from two to
	 * one.
	 */
	@SuppressWarnings("unchecked")
	public void testDispatchListGroupsTheErpRowsOfTheCustomerByDispatch() throws Exception {
		logIn("vip@customer.example");
		assertEquals("index", run("/vip/dispatch_index"));
		List<TDispatch> list = (List<TDispatch>) ((DispatchAction) action()).getPages().getList();
		assertEquals(2, ((DispatchAction) action()).getPages().getCount());
		TDispatch first = null;
		for (TDispatch d : list) {
			if ("DLVIP0001".equals(d.getDispatchNumber())) {
				first = d;
			}
		}
		assertEquals(2, first.getTDispatchDetails().size());
		assertEquals(18.22, first.getSum(), 0.001);
		assertEquals("index", run("/vip/dispatch_index", "dispatchNumber", "0002"));
		assertEquals(1, ((DispatchAction) action()).getPages().getCount());
	}

	public void testDispatchShowTotalsTheDetailsOfOneErpDispatch() throws Exception {
		logIn("vip@customer.example");
		// dlid and ledger together pick one ERP dispatch. Its totals are added up over the
		// details: quantity 200 and sum 18.22, the same sum the list shows for DLVIP0001.
		assertEquals("detail", run("/vip/dispatch_show", "dlid", "9001", "ledger", "001"));
		DispatchVip dispatch = ((DispatchAction) action()).getDispatchVip();
		assertEquals("DLVIP0001", dispatch.getDispatchNo());
		assertEquals("Fast Freight", dispatch.getShipCompany());
		assertEquals(200, dispatch.getTotalquantity());
		assertEquals(18.22, dispatch.getTotalSum(), 0.001);
		// another customer's ERP dispatch is not shown
		assertEquals("detail", run("/vip/dispatch_show", "dlid", "9101", "ledger", "001"));
		assertNull(((DispatchAction) action()).getDispatchVip());
	}

	/**
	 * The review page shows the one dispatch waiting for the customer's confirmation. Status 1 on
	 * update sets confirmStatus to 1 and answers success in the body.
	 */
	@SuppressWarnings("unchecked")
	public void testDispatchReviewAndUpdateConfirmTheCustomersDispatch() throws Exception {
		logIn("vip@customer.example");
		assertEquals("review", run("/vip/dispatch_review"));
		List<TDispatch> list = (List<TDispatch>) ((DispatchAction) action()).getPages().getList();
		assertEquals(1, list.size());
		int dispatchId = id("SELECT id FROM T_Dispatch WHERE dispatchNumber='DLVIP0001'");
		assertNull(run("/vip/dispatch_update", "dispatchId", String.valueOf(dispatchId), "status", "1", "remarks",
				"received"));
		assertEquals("success", response.getContentAsString());
		assertEquals(1, id("SELECT confirmStatus FROM T_Dispatch WHERE id=?", dispatchId));
		// the next review page holds no other customer's dispatch, and another customer's dispatch is not confirmed
		assertEquals("review", run("/vip/dispatch_review", "pageNo", "2"));
		list = (List<TDispatch>) ((DispatchAction) action()).getPages().getList();
		// Either a null or an empty list is accepted for a page beyond the last one.
		assertTrue(list == null || list.isEmpty());
		int otherId = id("SELECT id FROM T_Dispatch WHERE dispatchNumber='DN-SALES-002'");
		// Confirming another customer's dispatch answers error, and its confirmStatus stays
		// unchanged.
		assertNull(run("/vip/dispatch_update", "dispatchId", String.valueOf(otherId), "status", "1", "remarks", "received"));
		assertEquals("error", response.getContentAsString());
		assertEquals(0, id("SELECT COUNT(*) FROM T_Dispatch WHERE id=? AND confirmStatus=1", otherId));
	}

	public void testInvoiceListAndShowReadTheErpDispatches() throws Exception {
		logIn("vip@customer.example");
		// Filtering by the full dispatch number DLVIP0001 leaves exactly one entry. invoice_show
		// reads ERP dispatch 9002, whose total quantity is 80.
		assertEquals("index", run("/vip/invoice_index", "dispatchNumber", "DLVIP0001"));
		assertEquals(1, ((InvoiceAction) action()).getPages().getCount());
		assertEquals("detail", run("/vip/invoice_show", "dlid", "9002", "ledger", "001"));
		assertEquals(80, ((InvoiceAction) action()).getDispatchVip().getTotalquantity());
		// another customer's ERP dispatch is not shown
		assertEquals("detail", run("/vip/invoice_show", "dlid", "9101", "ledger", "001"));
		assertNull(((InvoiceAction) action()).getDispatchVip());
	}

	/**
	 * The first pair of requests checks that the unpaid list can be filtered by part: only
	 * DLVIP0001 contains VIP-PART-2. The second pair compares the unfiltered counts with direct
	 * counts for the customer. For the unpaid list, those are dispatches with status 0 and
	 * isCogobuy 1.
	 */
	public void testPaymentPagesListPaymentsAndUnpaidDispatches() throws Exception {
		logIn("vip@customer.example");
		assertEquals("index", run("/vip/payment_index"));
		assertTrue(((PaymentAction) action()).getPages().getCount() >= 1);
		assertEquals("unPaymentIndex", run("/vip/payment_unPaymentIndex", "inventoryCode", "VIP-PART-2"));
		PaymentAction action = action();
		assertEquals(1, action.getPages().getCount());
		assertEquals("DLVIP0001", ((TDispatch) action.getPages().getList().get(0)).getDispatchNumber());
		// only the user's customer's payments and unpaid dispatches
		assertEquals("index", run("/vip/payment_index"));
		assertEquals(id("SELECT COUNT(*) FROM VPayment WHERE customerId=?", Integer.valueOf(customerId())),
				((PaymentAction) action()).getPages().getCount());
		assertEquals("unPaymentIndex", run("/vip/payment_unPaymentIndex"));
		assertEquals(id("SELECT COUNT(*) FROM T_Dispatch WHERE customerId=? AND status=0 AND isCogobuy=1",
				Integer.valueOf(customerId())), ((PaymentAction) action()).getPages().getCount());
	}

	/**
	 * The list is searched for VATVIP0001 rather than read by position, so extra rows or their
	 * order do not matter. vat_show then loads that invoice by id with tax sum 11.70.
	 */
	@SuppressWarnings("unchecked")
	public void testVatListAndShowReadTheVatInvoices() throws Exception {
		logIn("vip@customer.example");
		assertEquals("index", run("/vip/vat_index"));
		int vatId = id("SELECT id FROM T_Vat WHERE invoiceNo='VATVIP0001'");
		boolean found = false;
		for (com.braverel.db.po.TVat vat : (List<com.braverel.db.po.TVat>) ((VatAction) action()).getPages().getList()) {
			found |= "VATVIP0001".equals(vat.getInvoiceNo());
		}
		assertTrue(found);
		assertEquals("show", run("/vip/vat_show", "id", String.valueOf(vatId)));
		assertEquals(11.70, ((VatAction) action()).getVat().getTaxSum(), 0.001);
	}

	/**
	 * Passes as long as the customer's check sheet appears anywhere on the first page.
	 */
	public void testCheckSheetIndexListsTheCheckSheets() throws Exception {
		logIn("vip@customer.example");
		assertEquals("index", run("/vip/checkSheet_index"));
		boolean found = false;
		for (Object sheet : ((CheckSheetAction) action()).getPages().getList()) {
			found |= "check sheet of the vip customer".equals(((com.braverel.db.po.TCheckSheet) sheet).getRemarks());
		}
		assertTrue(found);
	}

	/**
	 * A wrong old password gives managerStatus 3 and a correct one gives 2. Both requests return
	 * toIndex. After a successful update the session user carries the new name at once, without
	 * logging in again.
	 */
	public void testAccountPagesShowTheUserAndUpdateChangesNameAndPassword() throws Exception {
		logIn("vip2@customer.example");
		assertEquals("index", run("/vip/accountManager_index"));
		assertEquals("Vip Buyer Two", ((AccountManagerAction) action()).getVipUser().getName());
		assertEquals("edit", run("/vip/accountManager_edit"));
		assertEquals("toIndex", run("/vip/accountManager_update", "linkMan", "Vip Buyer 2", "oldPassword", "wrong1",
				"password", "newpass1"));
		assertEquals("3", ((AccountManagerAction) action()).getManagerStatus());
		assertEquals("toIndex", run("/vip/accountManager_update", "linkMan", "Vip Buyer 2", "oldPassword", "vip123",
				"password", "vip123"));
		assertEquals("2", ((AccountManagerAction) action()).getManagerStatus());
		assertEquals("Vip Buyer 2", ((TVipUser) session.get("loginVipUser")).getName());
		// the name is saved: give it back for the other tests of vip2's orders
		run("/vip/accountManager_update", "linkMan", "Vip Buyer Two", "oldPassword", "vip123", "password", "vip123");
	}

	/**
	 * Bank changes are filed as change requests. Updating or deleting the customer's own account
	 * gives status 2, and a create with no fields gives status 1. The create with account 8888
	 * adds exactly one request row. A foreign customer.id still lists the user's own accounts, and
	 * requests on the other customer's account give status 1 and leave no request row behind.
	 */
	public void testBankInfoPagesListTheAccountsAndFileChangeRequests() throws Exception {
		logIn("vip@customer.example");
		assertEquals("index", run("/vip/bankInfoManager_index", "customer.id", customerId()));
		assertEquals("6222000011112222",
				((BankInfoManagerAction) action()).getCustomerBankInfoList().get(0).getBankAccount());
		int bankId = id("SELECT id FROM T_CustomerBankInfo WHERE bankAccount='6222000011112222'");
		assertEquals("toIndex", run("/vip/bankInfoManager_update", "bankIfoId", String.valueOf(bankId),
				"customerBankInfoTemp.bank", "New Bank", "customerBankInfoTemp.accountName", "Vip Portal Trading Co.",
				"customerBankInfoTemp.bankAccount", "7777"));
		assertEquals("2", ((BankInfoManagerAction) action()).getManagerStatus());
		assertEquals("toIndex", run("/vip/bankInfoManager_create", "customerBankInfoTemp.bank", "Second Bank",
				"customerBankInfoTemp.accountName", "Vip Portal Trading Co.", "customerBankInfoTemp.bankAccount", "8888"));
		assertEquals("toIndex", run("/vip/bankInfoManager_destroy", "bankIfoId", String.valueOf(bankId)));
		assertEquals("2", ((BankInfoManagerAction) action()).getManagerStatus());
		assertEquals(1, id("SELECT count(*) FROM T_CustomerApplyUpdate WHERE newValue LIKE '%8888%'"));
		assertEquals("toIndex", run("/vip/bankInfoManager_create"));
		assertEquals("1", ((BankInfoManagerAction) action()).getManagerStatus());
		// another customer's id lists the user's own accounts; requests on another customer's account are refused
		assertEquals("index", run("/vip/bankInfoManager_index", "customer.id", otherCustomerId()));
		assertEquals("6222000011112222",
				((BankInfoManagerAction) action()).getCustomerBankInfoList().get(0).getBankAccount());
		String otherBank = String.valueOf(id("SELECT id FROM T_CustomerBankInfo WHERE bankAccount='6222000033334444'"));
		assertEquals("toIndex", run("/vip/bankInfoManager_update", "bankIfoId", otherBank, "customerBankInfoTemp.bank",
				"New Bank", "customerBankInfoTemp.accountName", "Vip Portal Trading Co.", "customerBankInfoTemp.bankAccount", "7777"));
		assertEquals("1", ((BankInfoManagerAction) action()).getManagerStatus());
		assertEquals("toIndex", run("/vip/bankInfoManager_destroy", "bankIfoId", otherBank));
		assertEquals("1", ((BankInfoManagerAction) action()).getManagerStatus());
		assertEquals(0, id("SELECT count(*) FROM T_CustomerApplyUpdate WHERE oldValue LIKE '%6222000033334444%'"));
	}

	/**
	 * The index shows the customer's contact position, and edit shows the business licence number.
	 * An address change is stored as a request holding the new value, and the result is toEdit
	 * with status 2.
	 */
	public void testBasicInfoPagesShowTheCompanyAndFileAChangeRequest() throws Exception {
		logIn("vip@customer.example");
		assertEquals("index", run("/vip/basicInfoManager_index"));
		assertEquals("Buyer", ((BasicInfoManagerAction) action()).getCustomerTemp().getCustomerPosition());
		assertEquals("edit", run("/vip/basicInfoManager_edit", "customer.id", customerId()));
		assertEquals("BL-VIP-001", ((BasicInfoManagerAction) action()).getCustomerDetail().getBusinessLicenseNo());
		// another customer's id shows the user's own company
		assertEquals("edit", run("/vip/basicInfoManager_edit", "customer.id", otherCustomerId()));
		assertNotNull(((BasicInfoManagerAction) action()).getCustomerDetail());
		assertEquals("BL-VIP-001", ((BasicInfoManagerAction) action()).getCustomerDetail().getBusinessLicenseNo());
		assertEquals("toEdit", run("/vip/basicInfoManager_update", "fileId", "1", "fieldName", "address", "oldValue",
				"1 Harbour Road", "newValue", "9 New Road"));
		assertEquals("2", ((BasicInfoManagerAction) action()).getManagerStatus());
		assertEquals(1, id("SELECT count(*) FROM T_CustomerApplyUpdate WHERE newValue='9 New Road'"));
	}

	/**
	 * Uploads a short file with a .tmp extension whose header bytes are chosen so that the saved
	 * request value ends in .png. The stored name therefore does not come from the temp file's
	 * extension. The file is then checked under the directory named by the VIPUSER_REGISTER
	 * property.
	 */
	public void testBasicInfoFileChangeRequestNamesTheSavedFile() throws Exception {
		File png = File.createTempFile("licence", ".tmp");
		png.deleteOnExit();
		FileOutputStream out = new FileOutputStream(png);
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', 0x0D, 0x0A, 0x1A, 0x0A });
		out.close();
		logIn("vip@customer.example");
		prepare("/vip/basicInfoManager_update", "fileId", "2", "fieldName", "business licence", "oldValue", "old.png");
		BasicInfoManagerAction action = action();
		action.setNewFile(png);
		assertEquals("toEdit", proxy.execute());
		assertEquals("2", action.getManagerStatus());
		String saved = db().queryForObject("SELECT newValue FROM T_CustomerApplyUpdate WHERE fieldName='business licence'",
				String.class);
		assertTrue(saved, saved != null && saved.endsWith(".png"));
		assertTrue(new File(com.appleframework.config.core.PropertyConfigurer.getString("VIPUSER_REGISTER"), saved).isFile());
	}

	public void testCreditInfoShowsTheCustomersCredit() throws Exception {
		logIn("vip@customer.example");
		// The credit is read as a Long. Passing the other customer's id still returns the user's
		// own customer detail with the same credit.
		assertEquals("index", run("/vip/creditInfoManager_index", "customer.id", customerId()));
		assertEquals(Long.valueOf(500000), ((CreditInfoManagerAction) action()).getCustomerDetail().getCredit());
		// another customer's id shows the user's own credit
		assertEquals("index", run("/vip/creditInfoManager_index", "customer.id", otherCustomerId()));
		assertNotNull(((CreditInfoManagerAction) action()).getCustomerDetail());
		assertEquals(Long.valueOf(500000), ((CreditInfoManagerAction) action()).getCustomerDetail().getCredit());
	}

	/**
	 * A full set of VAT fields files a change request, giving status 2 and one request row
	 * containing the new taxpayer number. A name alone gives status 1, and no request row is
	 * expected for it.
	 */
	public void testVatInfoPagesShowTheVatDataAndFileAChangeRequest() throws Exception {
		logIn("vip@customer.example");
		assertEquals("index", run("/vip/vatInfoManager_index"));
		assertEquals("TAX-VIP-001", ((VatInfoManagerAction) action()).getVat().getTaxpayerNo());
		assertEquals("edit", run("/vip/vatInfoManager_edit"));
		assertEquals("toIndex", run("/vip/vatInfoManager_update", "vat.name", "Vip Portal Trading Co.", "vat.adress",
				"9 New Road", "vat.phone", "0755-1", "vat.taxpayerNo", "TAX-VIP-002", "vat.bank", "New Bank",
				"vat.bankAccount", "9999"));
		assertEquals("2", ((VatInfoManagerAction) action()).getManagerStatus());
		assertEquals(1, id("SELECT count(*) FROM T_CustomerApplyUpdate WHERE newValue LIKE '%TAX-VIP-002%'"));
		assertEquals("toIndex", run("/vip/vatInfoManager_update", "vat.name", "only a name"));
		assertEquals("1", ((VatInfoManagerAction) action()).getManagerStatus());
	}

	/**
	 * Inserts a VAT row for another customer so that two customers have VAT data. The page must
	 * still show the user's own taxpayer number. The finally block deletes the inserted row even
	 * when the assertion fails.
	 */
	public void testVatInfoPagesShowTheUsersCustomersVatDataBesideAnotherCustomers() throws Exception {
		db().update("INSERT INTO T_CustomerVat (customerId, name, adress, phone, taxpayerNo, bank, bankAccount) VALUES (?, 'Other Co.', 'x', 'x', 'TAX-OTHER', 'x', 'x')",
				Integer.valueOf(otherCustomerId()));
		try {
			logIn("vip@customer.example");
			assertEquals("index", run("/vip/vatInfoManager_index"));
			assertEquals("TAX-VIP-001", ((VatInfoManagerAction) action()).getVat().getTaxpayerNo());
		} finally {
			db().update("DELETE FROM T_CustomerVat WHERE taxpayerNo='TAX-OTHER'");
		}
	}

	@SuppressWarnings("unchecked")
	public void testMasterAjaxListsTheInventory() throws Exception {
		logIn("vip@customer.example");
		// The inventory list is returned in the ajax result map under inventoryList. The test only
		// needs the seeded part to appear somewhere in it.
		assertEquals("success", run("/vip/masterAjax_findInventoryList"));
		List<com.braverel.db.po.TInventory> list = (List<com.braverel.db.po.TInventory>) ((MasterAjaxAction) action())
				.getAjaxResultMap().get("inventoryList");
		boolean found = false;
		for (com.braverel.db.po.TInventory inventory : list) {
			found |= "VIP-PART-1".equals(inventory.getPartNo());
		}
		assertTrue(found);
	}

	/**
	 * No login is needed. For validateEmail and vCompanyName, returnDate is 0 when the value is
	 * taken and 1 when it is free. The IsUsed variants answer in element 1 of validateReturn,
	 * FALSE for a taken value and TRUE for a free one.
	 */
	public void testCustomerValidateTellsWhetherEmailAndCompanyAreTaken() throws Exception {
		assertEquals("success", run("/vip/customerValidate_validateEmail", "email", "vip@customer.example"));
		assertEquals("0", ((CustomerValidateAction) action()).getReturnDate());
		assertEquals("success", run("/vip/customerValidate_validateEmail", "email", "nobody@customer.example"));
		assertEquals("1", ((CustomerValidateAction) action()).getReturnDate());
		assertEquals("success", run("/vip/customerValidate_vCompanyName", "customerName", "Vip Portal Trading Co."));
		assertEquals("0", ((CustomerValidateAction) action()).getReturnDate());
		assertEquals("success", run("/vip/customerValidate_validateEmailIsUsed", "fieldId", "email", "fieldValue",
				"vip@customer.example"));
		assertEquals(Boolean.FALSE, ((CustomerValidateAction) action()).getValidateReturn()[1]);
		assertEquals("success", run("/vip/customerValidate_vCompanyNameIsUsed", "fieldId", "company", "fieldValue",
				"No Such Company"));
		assertEquals(Boolean.TRUE, ((CustomerValidateAction) action()).getValidateReturn()[1]);
	}

	/**
	 * Walks the whole recovery flow. Submitting the email sets status 2 and an authStr. changepwd
	 * takes that authStr as pk, with the email and an expiry time DES-encrypted. The expiry is
	 * 600000 ms, ten minutes ahead, formatted as yyMMddHHmmss. changepwd replaces the authStr, and
	 * updatepwd must be given the new value. It stores the MD5 of the new password and sets status
	 * 1.
	 */
	public void testLostPasswordMailsALinkThatLetsTheUserSetANewPassword() throws Exception {
		assertEquals("showLostPwdOne", run("/vip/findpwd_findpwd"));
		assertEquals("showLostPwdTwo", run("/vip/findpwd_submitEMail", "email", "vip2@customer.example"));
		assertEquals("2", ((LostPasswordAction) action()).getLossPasswordStatus());
		String pk = user("vip2@customer.example").getAuthStr();
		// The key must match the one the action decrypts the email and date with, or the link
		// would not be read.
		DesUtils des = new DesUtils("CHANGE_ME_DES_KEY");
		String later = new SimpleDateFormat("yyMMddHHmmss").format(new Date(System.currentTimeMillis() + 600000));
		assertEquals("showLostPwdThree", run("/vip/findpwd_changepwd", "pk", pk, "email",
				des.encrypt("vip2@customer.example"), "date", des.encrypt(later)));
		String uuid = user("vip2@customer.example").getAuthStr();
		assertFalse(pk.equals(uuid));
		assertEquals("showLostPwdFour", run("/vip/findpwd_updatepwd", "email", "vip2@customer.example", "uuid", uuid,
				"password", "vip123"));
		assertEquals("1", ((LostPasswordAction) action()).getLossPasswordStatus());
		assertEquals(EncodeUtil.MD5("vip123"), user("vip2@customer.example").getPassword());
	}

	/**
	 * The date lies ten minutes in the past, so the link is refused with status 3 and the user is
	 * sent back to step two.
	 */
	public void testAnExpiredLostPasswordLinkIsRefused() throws Exception {
		DesUtils des = new DesUtils("CHANGE_ME_DES_KEY");
		String earlier = new SimpleDateFormat("yyMMddHHmmss").format(new Date(System.currentTimeMillis() - 600000));
		assertEquals("showLostPwdTwo", run("/vip/findpwd_changepwd", "pk", "any", "email",
				des.encrypt("vip@customer.example"), "date", des.encrypt(earlier)));
		assertEquals("3", ((LostPasswordAction) action()).getLossPasswordStatus());
	}

	/**
	 * The session code is AbC1. zzzz fails with status 3, while abc1 is accepted, so the check
	 * ignores case. The new user is saved with status 0, an MD5 password and one pending company
	 * row. register_update gives status 5. The session is cleared before activation, so activeUser
	 * works from the pk and the encrypted email alone. Activation gives status 1 and isActive 1.
	 * Resending the mail answers 1 with an email and 0 without one.
	 */
	public void testRegisterSavesANewUserWaitingForItsCustomerAndActivatesIt() throws Exception {
		assertEquals("showRegister", run("/vip/register_register"));
		assertEquals("registerAgreement", run("/vip/register_registerAgreement"));
		session.put("validateCodeValue", "AbC1");
		assertEquals("showRegister", run("/vip/register_submitRegister", "email", "reg@customer.example",
				"validateCode", "zzzz", "name", "Reg User", "phone", "0755-3", "customerName", "Reg Co.", "password",
				"reg123"));
		assertEquals("3", ((RegisterAction) action()).getRegisterStatus());
		assertEquals("registerSuccess", run("/vip/register_submitRegister", "email", "reg@customer.example",
				"validateCode", "abc1", "name", "Reg User", "phone", "0755-3", "customerName", "Reg Co.", "password",
				"reg123"));
		TVipUser user = user("reg@customer.example");
		assertEquals(Integer.valueOf(0), user.getStatus());
		assertEquals(EncodeUtil.MD5("reg123"), user.getPassword());
		assertEquals(1, id("SELECT count(*) FROM T_CustomerTemp WHERE vipUserId=?", user.getId()));
		assertEquals("registerInfo", run("/vip/register_index"));
		assertEquals("Reg Co.", ((RegisterAction) action()).getCustomerTemp().getCompanyName());
		assertEquals("toRegisterInfo", run("/vip/register_perfectRegisterInfo", "email", "reg@customer.example",
				"mobile", "13900000000", "address", "5 Reg Street"));
		assertEquals("5 Reg Street",
				db().queryForObject("SELECT address FROM T_CustomerTemp WHERE vipUserId=?", String.class, user.getId()));
		assertEquals("toRegisterInfo", run("/vip/register_update", "name", "Reg User 2", "phone", "0755-4",
				"address", "6 Reg Street"));
		assertEquals("5", ((RegisterAction) action()).getRegisterStatus());
		session.clear();
		String pk = user("reg@customer.example").getAuthStr();
		assertEquals("activeUser", run("/vip/activeUser", "pk", pk, "email",
				new DesUtils("CHANGE_ME_DES_KEY").encrypt("reg@customer.example")));
		assertEquals("1", ((RegisterAction) action()).getRegisterStatus());
		assertEquals(Byte.valueOf((byte) 1), user("reg@customer.example").getIsActive());
		assertEquals("favorite", run("/vip/register_favorite"));
		assertNull(run("/vip/register_sendActiveUserMail", "email", "reg@customer.example"));
		assertEquals("1", response.getContentAsString());
		assertNotNull(user("reg@customer.example").getAuthStr());
		assertNull(run("/vip/register_sendActiveUserMail"));
		assertEquals("0", response.getContentAsString());
		assertEquals("toFavorite", run("/vip/register_destroyFavorite"));
		assertEquals("toRegisterInfo", run("/vip/register_destroyFile"));
	}

	/**
	 * Each static page returns a result named after its path. news needs an id, and without one
	 * the result name is null. A new advice entry is saved with status 0, and an empty one answers
	 * error.
	 */
	public void testArticlePagesAndAdvice() throws Exception {
		assertEquals("aboutus", run("/article/aboutus"));
		assertEquals("aboutus", ((ArticleAction) action()).getNavTag());
		for (String page : new String[] { "license", "vendorTemp", "contact", "cover", "jobs", "links", "loseEmail",
				"settingPassword", "receiveMail", "faq", "resistance" }) {
			assertEquals(page, run("/article/" + page));
		}
		assertEquals("news", run("/article/news", "id", "3"));
		assertNull(run("/article/news"));
		assertEquals("advice", run("/article/advice"));
		assertNull(run("/article/insertAdvice", "advice.content", "a portal test advice"));
		assertEquals("success", response.getContentAsString());
		assertEquals(0, id("SELECT status FROM T_Advice WHERE content='a portal test advice'"));
		assertNull(run("/article/insertAdvice"));
		assertEquals("error", response.getContentAsString());
	}

	/**
	 * Checks the record itself, read back through the service, not only the session copy. The last
	 * request puts back the name that the order tests expect for the second user.
	 */
	public void testAccountUpdateSavesTheNameForTheNextSession() throws Exception {
		logIn("vip2@customer.example");
		assertEquals("toIndex", run("/vip/accountManager_update", "linkMan", "Vip Buyer Saved", "oldPassword", "vip123", "password", "vip123"));
		assertEquals("Vip Buyer Saved", user("vip2@customer.example").getName());
		run("/vip/accountManager_update", "linkMan", "Vip Buyer Two", "oldPassword", "vip123", "password", "vip123");
	}

	/**
	 * Starts from an empty session so the code comes only from the image action. The image is 80
	 * pixels wide, and the 4-character code it stores in the session is accepted in lower case by
	 * the register form.
	 */
	public void testRegisterWithTheCodeOfTheValidateCodeImage() throws Exception {
		session.clear();
		assertEquals("success", run("/vip/validateCode"));
		java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(((com.braverel.action.vip.ValidateCodeAction) action()).getImageStream());
		assertEquals(80, image.getWidth());
		String code = (String) session.get("validateCodeValue");
		assertEquals(4, code.length());
		assertEquals("registerSuccess", run("/vip/register_submitRegister", "email", "imgcode@customer.example",
				"validateCode", code.toLowerCase(), "name", "Img User", "phone", "0755-5", "customerName", "Img Co.", "password", "img123"));
		assertNotNull(user("imgcode@customer.example"));
	}

	/**
	 * Every listed sheet must carry the customer id stored on the user's record. An empty page
	 * would also pass.
	 */
	@SuppressWarnings("unchecked")
	public void testCheckSheetsAreOnlyTheUsersCustomers() throws Exception {
		logIn("vip@customer.example");
		assertEquals("index", run("/vip/checkSheet_index"));
		int customer = id("SELECT customerId FROM T_VipUser WHERE email='vip@customer.example'");
		for (com.braverel.db.po.TCheckSheet sheet : (List<com.braverel.db.po.TCheckSheet>) ((CheckSheetAction) action()).getPages().getList()) {
			assertEquals(Integer.valueOf(customer), sheet.getCustomerId());
		}
	}

	/**
	 * The other customer's invoice VAT-SALES-001 must be missing from the list, and opening it by
	 * id loads no invoice.
	 */
	@SuppressWarnings("unchecked")
	public void testVatInvoicesAreOnlyTheUsersCustomers() throws Exception {
		logIn("vip@customer.example");
		assertEquals("index", run("/vip/vat_index"));
		for (com.braverel.db.po.TVat vat : (List<com.braverel.db.po.TVat>) ((VatAction) action()).getPages().getList()) {
			assertFalse("VAT-SALES-001".equals(vat.getInvoiceNo()));
		}
		assertEquals("show", run("/vip/vat_show", "id", String.valueOf(id("SELECT id FROM T_Vat WHERE invoiceNo='VAT-SALES-001'"))));
		assertNull(((VatAction) action()).getVat());
	}

	/**
	 * The review count must equal the number of dispatches whose customer matches the user's,
	 * joined through T_VipUser.
	 */
	public void testDispatchReviewCountsOnlyTheUsersCustomersDispatches() throws Exception {
		logIn("vip@customer.example");
		assertEquals("review", run("/vip/dispatch_review"));
		assertEquals(id("SELECT COUNT(*) FROM T_Dispatch d JOIN T_VipUser u ON u.customerId = d.customerId WHERE u.email='vip@customer.example'"),
				((DispatchAction) action()).getPages().getCount());
	}
}
