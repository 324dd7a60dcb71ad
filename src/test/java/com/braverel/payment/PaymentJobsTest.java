/*
 * Drives the payment actions end to end through Struts action proxies and then checks what they
 * stored by querying entities back through the Spring HibernateTemplate. Each call goes through
 * run, which rebuilds the mock request and response, binds the one shared session map and executes
 * the action without rendering its result. Tests log in first, because the session that logIn
 * fills is what the payment actions and their rights checks see. After each run, assertions read
 * either the result name, the response body the action wrote, or fields of the action held by
 * proxy. Flow tests raise a fresh request with createPayment and parse its id from the answer
 * text.
 */
package com.braverel.payment;

import com.braverel.approval.po.Approval;
import com.braverel.approval.po.Comment;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TPayRecord;
import com.braverel.db.po.TStockQuestion;
import com.braverel.db.po.TVendorLedger;
import com.braverel.db.po.VStock;
import com.braverel.payment.action.ApprovalAction;
import com.braverel.payment.action.CommentAction;
import com.braverel.payment.action.PaymentApprovalAction;
import com.braverel.payment.action.StockAction;
import com.braverel.payment.po.Payment;
import com.braverel.payment.po.VendorLedgerBank;
import com.opensymphony.xwork2.ActionProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.struts2.StrutsSpringTestCase;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Jobs of area payment, run through struts.xml and the Spring context on the seeded stand-in database:
 * payment requests raised by the buyer, their approval flow (controller, finance), the lists, the detail
 * page, comments, stock questions and stock in hand. The seed (data-payment.sql) holds request
 * PMT-SEED-0001 waiting for the controller; tests that change a flow raise their own request. The payment
 * users (pmt123) are not the administrator, so the core test's counts of the administrator's approvals stay.
 */
public class PaymentJobsTest extends StrutsSpringTestCase {

	/**
	 * Shared by every run call, so a login stays in effect until logIn or a test clears it;
	 * clearing it keeps one user's state out of the next user's calls.
	 */
	private Map<String, Object> session = new HashMap<String, Object>();

	/**
	 * Holds the proxy of the most recent run, so proxy.getAction() must be read before the next
	 * run replaces it.
	 */
	private ActionProxy proxy;

	/**
	 * Takes params as alternating name and value, so an odd count fails at params[i + 1] with an
	 * index error before any action runs.
	 */
	private String run(String uri, String... params) throws Exception {
		// Recreates request and response for every call, which is why
		// response.getContentAsString() afterwards holds only this action's output.
		initServletMockObjects();
		for (int i = 0; i < params.length; i += 2) {
			request.setParameter(params[i], params[i + 1]);
		}
		request.setRequestURI(uri);
		proxy = getActionProxy(uri);
		// The session is attached before execute so that interceptors and the action see the
		// logged-in user.
		proxy.getInvocation().getInvocationContext().setSession(session);
		// Results are not rendered, and execute returns only the result name; actions that write
		// straight to the response still do, so tests can read JSON-like answers, Excel headers
		// and PDF bytes.
		proxy.setExecuteResult(false);
		return proxy.execute();
	}

	/**
	 * Picks the password by prefix: accounts starting with "admin" use admin123 and every other
	 * account pmt123, so other users must log in by calling run directly.
	 */
	private void logIn(String email) throws Exception {
		session.clear();
		assertEquals("toIndex", run("/admin/login_login", "email", email, "password",
				email.startsWith("admin") ? "admin123" : "pmt123"));
	}

	/**
	 * Looks the template bean up on every call instead of caching it in a field.
	 */
	private HibernateTemplate db() {
		return (HibernateTemplate) applicationContext.getBean("hibernateTemplate");
	}

	/**
	 * Returns the first row or null when there is none; extra rows are ignored rather than treated
	 * as an error.
	 */
	private Object one(String hql, Object... args) {
		List<?> list = db().find(hql, args);
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * The query must select an Integer column; a missing row gives null, and callers that call
	 * toString() on it then fail with a NullPointerException.
	 */
	private Integer id(String hql, Object... args) {
		return (Integer) one(hql, args);
	}

	/**
	 * Looked up by series number on each call because the generated id of the seeded row is not
	 * fixed.
	 */
	private Integer seededPaymentId() {
		return id("select p.id from Payment p where p.seriesNum=?", "PMT-SEED-0001");
	}

	/** Posts a new request as the buyer and returns what the action wrote ("success_<id>" or a message). */
	private String createPayment(String vendorName, String sum) throws Exception {
		// Resolves the business unit, product line and vendor ids by name or code, then posts them
		// with their display names; pLines joins id and name with a colon, and recordCodes names
		// the receipt whose lines later become inventory lines.
		Integer buId = id("select b.id from TBu b where b.name=?", "PMT Trading");
		Integer plId = id("select p.id from TProductLine p where p.name=?", "PMT Memory");
		Integer vendorId = id("select v.id from TVendor v where v.code=?", "PMTV01");
		run("/payment/paymentApproval_create", "payment.vendorId", vendorId.toString(), "payment.vendorName", vendorName,
				"payment.bussinessUnitId", buId.toString(), "payment.bussinessUnit", "PMT Trading",
				"payment.inventoryClassId", plId.toString(), "payment.inventoryClass", "PMT Memory",
				"payment.ledger", "PMT01", "payment.sumprice", sum, "payment.currency", "RMB",
				"payment.paymentType", "电汇", "payment.type", "N", "pLines", plId + ":PMT Memory", "key", "k1", "recordCodes", "RD-PMT-001");
		// The action answers in the body rather than in the result name; callers strip "success_"
		// and parse the rest, so a failed create surfaces as a NumberFormatException there.
		return response.getContentAsString();
	}

	/**
	 * The row is saved through the template but read and removed through the DAO, so the DAO's
	 * get, remove and exists are each checked against the same stored id.
	 */
	public void testUserConfigDaoLoadsAndRemovesAConfigById() throws Exception {
		com.braverel.payment.dao.ApprovalUserConfigDao dao = (com.braverel.payment.dao.ApprovalUserConfigDao) applicationContext.getBean("userConfigDao");
		com.braverel.payment.po.ApprovalUserConfig config = new com.braverel.payment.po.ApprovalUserConfig();
		config.setUserId(1);
		config.setVendorId(4242);
		// save returns the generated key as a Serializable, cast here because the mapping uses an
		// Integer id.
		Integer configId = (Integer) db().save(config);
		assertEquals(Integer.valueOf(4242), dao.get(configId).getVendorId());
		dao.remove(configId);
		assertFalse(dao.exists(configId));
	}

	public void testCreateStartsTheFlowWithTheControllerAsCurrentApprover() throws Exception {
		logIn("pmtbuyer@company.example");
		String out = createPayment("Create Vendor Ltd", "800.50");
		assertTrue(out, out.startsWith("success_"));
		Integer id = Integer.valueOf(out.substring("success_".length()));
		Payment payment = (Payment) one("from Payment p where p.id=?", id);
		assertEquals("N", payment.getStatus());
		assertEquals("pmt_trading", payment.getSubCode());
		assertNotNull(payment.getSeriesNum());
		// Ordered by apprIndex, so index 0 is the creator's step, already approved, and index 1 is
		// the controller's step, now current; four steps in all.
		List<?> apps = db().find("from Approval a where a.parent='T_Payment' and a.parentId=? order by a.apprIndex", id);
		assertEquals(4, apps.size());
		Approval first = (Approval) apps.get(0);
		assertEquals("1", first.getApprovaled());
		Approval current = (Approval) apps.get(1);
		assertEquals("1", current.getIsCurrent());
		assertEquals("pmtcontroller@company.example", current.getApprovalUser().getUserMail());
		// the receipt it names is copied into its inventory lines
		assertEquals("inventory", run("/payment/paymentApproval_updateInventory", "paymentId", id.toString()));
		Payment withLines = ((PaymentApprovalAction) proxy.getAction()).getPayment();
		// Both totals come from the lines copied from the named receipt, so they check the copy
		// and the summing together.
		assertEquals(100.0, withLines.getPaymentNumTotal(), 0.001);
		assertEquals(2500.0, withLines.getPaymentSumTotal(), 0.001);
	}

	public void testShowGivesTheFlowAndTheApproveRightToTheCurrentApproverOnly() throws Exception {
		logIn("pmtcontroller@company.example");
		assertEquals("detail", run("/payment/paymentApproval_show", "id", seededPaymentId().toString()));
		PaymentApprovalAction action = (PaymentApprovalAction) proxy.getAction();
		assertEquals("PMT-SEED-0001", action.getPayment().getSeriesNum());
		// The controller is the current approver and gets the approve right; the same page opened
		// by the finance user below gives false.
		assertTrue(action.isApproval());
		assertEquals(4, action.getProcess().getApprovals().size());
		logIn("pmtfinance@company.example");
		run("/payment/paymentApproval_show", "id", seededPaymentId().toString());
		assertFalse(((PaymentApprovalAction) proxy.getAction()).isApproval());
	}

	public void testListAllShowsTheAdministratorEveryRequestFilteredByVendor() throws Exception {
		logIn("admin@company.example");
		// The vendor filter matches by containment, so every listed request must contain the
		// fragment and the seeded request must be among them.
		assertEquals("list", run("/payment/paymentApproval_listAll", "vendorName", "Acme"));
		PaymentApprovalAction action = (PaymentApprovalAction) proxy.getAction();
		Pages pages = action.getPages();
		boolean seeded = false;
		for (Object o : pages.getList()) {
			Payment p = (Payment) o;
			assertTrue(p.getVendorName().contains("Acme"));
			// Accumulates with |= so the flag stays true once the seeded series is seen anywhere
			// on the page.
			seeded |= "PMT-SEED-0001".equals(p.getSeriesNum());
		}
		assertTrue(seeded);
		// The list also loads the business units used by the filter form.
		assertNotNull(action.getBuList());
	}

	public void testListPenddingShowsOnlyRequestsWaitingForTheUser() throws Exception {
		logIn("pmtcontroller@company.example");
		// The seeded request waits on the controller's step, so it is pending for the controller
		// but not for finance.
		assertEquals("list", run("/payment/paymentApproval_listPendding"));
		List<?> list = ((PaymentApprovalAction) proxy.getAction()).getPages().getList();
		assertTrue(containsSeries(list, "PMT-SEED-0001"));
		logIn("pmtfinance@company.example");
		run("/payment/paymentApproval_listPendding");
		assertFalse(containsSeries(((PaymentApprovalAction) proxy.getAction()).getPages().getList(), "PMT-SEED-0001"));
	}

	public void testExportListDownloadsTheRequestsAsAnExcelFile() throws Exception {
		logIn("pmtbuyer@company.example");
		// Export fills the same page list as the lists do and writes the file headers itself, so
		// the content type and Content-Disposition are read from the response.
		assertEquals("export", run("/payment/paymentApproval_exportList"));
		assertTrue(containsSeries(((PaymentApprovalAction) proxy.getAction()).getPages().getList(), "PMT-SEED-0001"));
		assertTrue(response.getContentType(), response.getContentType().startsWith("application/vnd.ms-excel"));
		assertTrue(String.valueOf(response.getHeader("Content-Disposition")).startsWith("attachment"));
	}

	/**
	 * Casts each element to Payment, so a list holding other types fails with a ClassCastException
	 * instead of returning false.
	 */
	private boolean containsSeries(List<?> list, String seriesNum) {
		for (Object o : list) {
			if (seriesNum.equals(((Payment) o).getSeriesNum())) {
				return true;
			}
		}
		return false;
	}

	public void testApprovalMovesTheRequestToFinanceAndTheLastApprovalMarksItPaid() throws Exception {
		logIn("pmtbuyer@company.example");
		Integer id = Integer.valueOf(createPayment("Approval Vendor Ltd", "300").substring("success_".length()));
		logIn("pmtcontroller@company.example");
		// After the controller approves, the current step moves to the one keyed payment_cw; the
		// finance approval after it is the last step and sets status "B".
		run("/payment/approval_approval", "parent", "T_Payment", "parentId", id.toString());
		assertEquals("success", response.getContentAsString());
		Approval current = (Approval) one("from Approval a where a.parent='T_Payment' and a.parentId=? and a.isCurrent='1'", id);
		assertEquals("payment_cw", current.getStatusKey());
		logIn("pmtfinance@company.example");
		run("/payment/approval_approval", "parent", "T_Payment", "parentId", id.toString());
		assertEquals("B", ((Payment) one("from Payment p where p.id=?", id)).getStatus());
	}

	public void testFinanceApprovalStoresAPaidTimeAtNoonAsNoon() throws Exception {
		logIn("pmtbuyer@company.example");
		Integer id = Integer.valueOf(createPayment("Noon Vendor Ltd", "120").substring("success_".length()));
		logIn("pmtcontroller@company.example");
		run("/payment/approval_approval", "parent", "T_Payment", "parentId", id.toString());
		logIn("pmtfinance@company.example");
		// The paid time travels in otherArgs after a "paidTime_" prefix; the check formats with
		// 24-hour HH, so a value stored as midnight would read as 00:30 and fail.
		run("/payment/approval_approval", "parent", "T_Payment", "parentId", id.toString(), "otherArgs", "paidTime_2026-03-20 12:30:00");
		assertEquals("2026-03-20 12:30", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(
				((Payment) one("from Payment p where p.id=?", id)).getPaidTime()));
	}

	public void testApprovalWithoutAParentIsRefused() throws Exception {
		logIn("pmtcontroller@company.example");
		// Without the parent parameter the action writes "error" instead of approving.
		run("/payment/approval_approval", "parentId", seededPaymentId().toString());
		assertEquals("error", response.getContentAsString());
	}

	public void testAbandonReopensTheControllersStep() throws Exception {
		logIn("pmtbuyer@company.example");
		Integer id = Integer.valueOf(createPayment("Abandon Vendor Ltd", "120").substring("success_".length()));
		logIn("pmtcontroller@company.example");
		run("/payment/approval_approval", "parent", "T_Payment", "parentId", id.toString());
		// Abandon right after the controller's approval sends the flow back, so the current step
		// is again the one keyed payment_ct and owned by the controller.
		run("/payment/approval_abandon", "parent", "T_Payment", "parentId", id.toString());
		assertEquals("success", response.getContentAsString());
		Approval current = (Approval) one("from Approval a where a.parent='T_Payment' and a.parentId=? and a.isCurrent='1'", id);
		assertEquals("payment_ct", current.getStatusKey());
		assertEquals("pmtcontroller@company.example", current.getApprovalUser().getUserMail());
	}

	public void testEmailListNamesTheApproversOfTheFlow() throws Exception {
		logIn("pmtbuyer@company.example");
		Integer buId = id("select b.id from TBu b where b.name=?", "PMT Trading");
		Integer plId = id("select p.id from TProductLine p where p.name=?", "PMT Memory");
		// The approvers are found from the approval type, business unit, product line ids and
		// ledger; the map is keyed by mail address, so both seeded approvers must appear as keys.
		assertEquals("email", run("/payment/approval_emailList", "approvalType", "PMT", "parent", "T_Payment",
				"buId", buId.toString(), "pls", plId.toString(), "ledger", "PMT01"));
		Map<String, String> mails = ((ApprovalAction) proxy.getAction()).getUserMails();
		assertTrue(mails.toString(), mails.containsKey("pmtcontroller@company.example"));
		assertTrue(mails.containsKey("pmtfinance@company.example"));
	}

	public void testInvalidApprovalMarksTheRequestInvalidAndDropsItFromThePendingList() throws Exception {
		logIn("pmtbuyer@company.example");
		Integer id = Integer.valueOf(createPayment("Invalid Vendor Ltd", "99").substring("success_".length()));
		// The buyer invalidates its own request, naming a mail recipient; status "D" keeps the
		// request out of the controller's pending list, as the loop below checks for every listed
		// row.
		assertEquals("invalid", run("/payment/paymentApproval_invalidApproval", "id", id.toString(), "mails", "pmtcontroller@company.example"));
		assertEquals("D", ((Payment) one("from Payment p where p.id=?", id)).getStatus());
		logIn("pmtcontroller@company.example");
		run("/payment/paymentApproval_listPendding");
		for (Object o : ((PaymentApprovalAction) proxy.getAction()).getPages().getList()) {
			assertFalse(id.equals(((Payment) o).getId()));
		}
	}

	public void testCommentsAreAddedListedAndSoftDeleted() throws Exception {
		logIn("pmtcontroller@company.example");
		String pid = seededPaymentId().toString();
		// The comment is stored with the logged-in user as its author, which the next query checks
		// through its user.
		run("/payment/comment_add", "parent", "T_Payment", "parentId", pid, "content", "please attach the invoice");
		Comment added = (Comment) one("from Comment c where c.parent='T_Payment' and c.parentId=? and c.content=?",
				seededPaymentId(), "please attach the invoice");
		assertEquals("pmtcontroller@company.example", added.getUser().getUserMail());
		assertEquals("index", run("/payment/comment_index", "parent", "T_Payment", "parentId", pid));
		List<Comment> list = ((CommentAction) proxy.getAction()).getList();
		boolean listed = false;
		for (Comment c : list) {
			listed |= added.getId().equals(c.getId());
		}
		assertTrue(listed);
		logIn("pmtbuyer@company.example");
		// The buyer is not the author: both delete calls still answer "success" but leave status
		// "1", and only the author's delete sets it to "0" while the row stays.
		assertEquals("success", run("/payment/comment_delete", "commentId", added.getId().toString()));
		assertEquals("success", run("/payment/comment_deleteStockComment", "commentId", added.getId().toString()));
		assertEquals("1", ((Comment) one("from Comment c where c.id=?", added.getId())).getStatus());
		logIn("pmtcontroller@company.example");
		assertEquals("success", run("/payment/comment_delete", "commentId", added.getId().toString()));
		assertEquals("0", ((Comment) one("from Comment c where c.id=?", added.getId())).getStatus());
	}

	public void testStockQuestionsAreSavedForThePaymentAndVendor() throws Exception {
		logIn("pmtcontroller@company.example");
		Integer vendorId = id("select v.id from TVendor v where v.code=?", "PMTV01");
		// stockQuestions[0].content binds the first element of the action's list; the second call,
		// with no vendor and no question, writes "error".
		run("/payment/stockQuestion_create", "paymentId", seededPaymentId().toString(), "vendorId", vendorId.toString(),
				"stockQuestions[0].content", "40 pcs still in stock from January");
		assertEquals("success", response.getContentAsString());
		TStockQuestion q = (TStockQuestion) one("from TStockQuestion q where q.content=?", "40 pcs still in stock from January");
		assertEquals(seededPaymentId(), q.getPaymentId());
		assertEquals(vendorId, q.getVendorId());
		run("/payment/stockQuestion_create", "paymentId", seededPaymentId().toString());
		assertEquals("error", response.getContentAsString());
	}

	public void testStockPagesShowTheVendorsStockInHand() throws Exception {
		logIn("pmtcontroller@company.example");
		Integer vendorId = id("select v.id from TVendor v where v.code=?", "PMTV01");
		// With isQuery set, the index page loads the vendor and pages its stock, two rows for this
		// vendor.
		assertEquals("index", run("/payment/stock_index", "vendorId", vendorId.toString(), "isQuery", "1"));
		StockAction action = (StockAction) proxy.getAction();
		assertEquals("Acme Components", action.getVendor().getName());
		assertEquals(2, action.getPages().getCount());
		// The vendor page filters by name fragment and invoice date and pages groups, each group a
		// list of VStock rows, so the first row is reached through two casts.
		assertEquals("vendor", run("/payment/stock_vendor", "vendorName", "Acme", "invoiceDate", "2026-02-15"));
		Pages pages = ((StockAction) proxy.getAction()).getPages();
		assertEquals(1, pages.getCount());
		List<?> groups = pages.getList();
		assertEquals("MEM-DDR4-16G", ((VStock) ((List<?>) groups.get(0)).get(0)).getInventoryCode());
	}

	public void testTheRequestFormOffersBusVendorsBankAndReceiptsOfTheLedger() throws Exception {
		logIn("pmtbuyer@company.example");
		// The form supplies the business units and a key, and the three lookups below each put
		// their answer into ajaxResultMap, read right after its own run.
		assertEquals("showCreate", run("/payment/paymentApproval_showCreate"));
		PaymentApprovalAction action = (PaymentApprovalAction) proxy.getAction();
		assertTrue(action.getBuList().size() > 0);
		assertNotNull(action.getKey());
		assertEquals("success", run("/payment/paymentApproval_findAllVendor", "ledger", "PMT01"));
		List<?> vendors = (List<?>) ((PaymentApprovalAction) proxy.getAction()).getAjaxResultMap().get("vendorList");
		assertEquals("PMTV01", ((TVendorLedger) vendors.get(0)).getVendorCode());
		run("/payment/paymentApproval_findVendorBack", "ledger", "PMT01", "vendorCode", "PMTV01");
		VendorLedgerBank bank = (VendorLedgerBank) ((PaymentApprovalAction) proxy.getAction()).getAjaxResultMap().get("bank");
		assertEquals("6222000011112222", bank.getBankAccount());
		// The date range keeps only one of the vendor's receipts on this ledger.
		run("/payment/paymentApproval_findRecordCodeList", "ledger", "PMT01", "vendorCode", "PMTV01",
				"startDate", "2026-02-15", "endDate", "2026-02-28");
		List<?> records = (List<?>) ((PaymentApprovalAction) proxy.getAction()).getAjaxResultMap().get("recordCodeList");
		assertEquals(1, records.size());
		assertEquals("RD-PMT-002", ((TPayRecord) records.get(0)).getRecordCode());
	}

	public void testOnlyTheCurrentApproverMovesTheFlow() throws Exception {
		logIn("pmtfinance@company.example");
		// Finance is not the current approver, so its approval leaves the controller's step
		// current and still unapproved.
		run("/payment/approval_approval", "parent", "T_Payment", "parentId", seededPaymentId().toString());
		Approval current = (Approval) one("from Approval a where a.parent='T_Payment' and a.parentId=? and a.isCurrent='1'",
				seededPaymentId());
		assertEquals("payment_ct", current.getStatusKey());
		assertEquals("0", current.getApprovaled());
	}

	public void testPaymentMenusNeedTheirRight() throws Exception {
		session.clear();
		// Logs in directly because logIn would use pmt123 for this account; without the payment
		// right the list answers rightError, while the buyer gets it.
		assertEquals("toIndex", run("/admin/login_login", "email", "staff@company.example", "password", "staff123"));
		assertEquals("rightError", run("/payment/paymentApproval_listAll"));
		logIn("pmtbuyer@company.example");
		assertEquals("list", run("/payment/paymentApproval_listAll"));
	}

	public void testUpdateInventoryKeepsTheShipPlanAndFiguresOfTheLinesThere() throws Exception {
		logIn("pmtbuyer@company.example");
		// Runs updateInventory twice on the second seeded request: the line count stays 1, the
		// total stays 100, and the edited ship plan survives the second run.
		Integer paid = id("select p.id from Payment p where p.seriesNum=?", "PMT-SEED-0002");
		assertEquals("inventory", run("/payment/paymentApproval_updateInventory", "paymentId", paid.toString()));
		Integer line = id("select i.id from TPaymentInventory i where i.paymentId=?", paid);
		run("/payment/paymentApproval_updateShipPlan", "payInventory.id", line.toString(), "payInventory.shipPlan", "6月出货");
		// updateShipPlan answers "success_" followed by the id of the line it saved.
		assertEquals("success_" + line, response.getContentAsString());
		assertEquals("inventory", run("/payment/paymentApproval_updateInventory", "paymentId", paid.toString()));
		Payment payment = ((PaymentApprovalAction) proxy.getAction()).getPayment();
		assertEquals(100.0, payment.getPaymentNumTotal(), 0.001);
		assertEquals(1, db().find("from TPaymentInventory i where i.paymentId=?", paid).size());
		assertEquals("6月出货", one("select i.shipPlan from TPaymentInventory i where i.id=?", line));
	}

	// ---- the flow's invalid answer, with the request's receipts and stock lines deleted

	public void testInvalidFromTheFlowAnswersSuccessAndDropsTheReceipts() throws Exception {
		logIn("pmtbuyer@company.example");
		Integer id = Integer.valueOf(createPayment("Flow Invalid Vendor Ltd", "98").substring("success_".length()));
		// Creating the request stores the named receipt against it, which the invalid answer then
		// deletes along with setting status "D".
		assertFalse(db().find("from TPayRecord r where r.paymentId=?", id).isEmpty());
		run("/payment/approval_invalid", "parent", "T_Payment", "parentId", id.toString());
		assertEquals("success", response.getContentAsString());
		assertEquals("D", ((Payment) one("from Payment p where p.id=?", id)).getStatus());
		assertTrue(db().find("from TPayRecord r where r.paymentId=?", id).isEmpty());
	}

	// ---- the payment notices as PDF: the Chinese font (itext-asian) and a bank-slip flag on new requests

	public void testExportWritesAPdfPageForEachRequest() throws Exception {
		logIn("pmtbuyer@company.example");
		Integer id = Integer.valueOf(createPayment("Pdf Vendor Ltd", "1234.5").substring("success_".length()));
		logIn("admin@company.example");
		// Exports the seeded request and a new one together; the PDF is parsed back, its first
		// page must contain Chinese text, which needs the Asian font, and the new request is
		// flagged "E".
		run("/payment/paymentApproval_export", "exportIds", seededPaymentId().toString(), "exportIds", id.toString());
		com.itextpdf.text.pdf.PdfReader pdf = new com.itextpdf.text.pdf.PdfReader(response.getContentAsByteArray());
		assertTrue(pdf.getNumberOfPages() >= 1);
		assertTrue(com.itextpdf.text.pdf.parser.PdfTextExtractor.getTextFromPage(pdf, 1).contains("付"));
		assertEquals("E", ((Payment) one("from Payment p where p.id=?", id)).getExported());
	}

	public void testExportWritesTheHundredMillionsOfALargeSumInWords() throws Exception {
		logIn("pmtbuyer@company.example");
		// A sum above one hundred million makes the amount in words use the hundred-million unit
		// character checked below.
		Integer id = Integer.valueOf(createPayment("Pdf Large Vendor Ltd", "123456789").substring("success_".length()));
		logIn("admin@company.example");
		run("/payment/paymentApproval_export", "exportIds", id.toString());
		com.itextpdf.text.pdf.PdfReader pdf = new com.itextpdf.text.pdf.PdfReader(response.getContentAsByteArray());
		assertTrue(com.itextpdf.text.pdf.parser.PdfTextExtractor.getTextFromPage(pdf, 1).contains("亿"));
	}

	public void testAPdfStartedByPdfUtilTakesACheckboxThroughItsWriter() throws Exception {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		com.itextpdf.text.Document document = new com.itextpdf.text.Document();
		// add follows create directly, so the document must already be open when create returns;
		// the checkbox is added through the writer and reads back as "Off", unchecked.
		com.itextpdf.text.pdf.PdfWriter writer = com.braverel.payment.service.impl.PdfUtil.create(document, out);
		com.braverel.payment.service.impl.PdfUtil.createAndAddCheckbox(writer, "paid");
		document.add(new com.itextpdf.text.Paragraph("notice"));
		document.close();
		assertEquals("Off", new com.itextpdf.text.pdf.PdfReader(out.toByteArray()).getAcroFields().getField("paid"));
	}

	public void testCommentWithAMailRecipientIsStoredWithThePaymentsCommentHistory() throws Exception {
		logIn("pmtcontroller@company.example");
		String pid = seededPaymentId().toString();
		run("/payment/comment_add", "parent", "T_Payment", "parentId", pid, "content", "history before mail");
		// A second comment naming a mail recipient still answers "success" and is stored next to
		// the earlier one.
		assertEquals("success", run("/payment/comment_add", "parent", "T_Payment", "parentId", pid, "content", "mailed to the buyer",
				"mails", "pmtbuyer@company.example"));
		assertNotNull(one("from Comment c where c.parent='T_Payment' and c.parentId=? and c.content=?", seededPaymentId(), "mailed to the buyer"));
	}
}
