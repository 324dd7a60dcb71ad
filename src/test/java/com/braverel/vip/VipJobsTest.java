package com.braverel.vip;

import com.braverel.action.vip.IndexAction;
import com.braverel.action.vip.InquiryAction;
import com.braverel.action.vip.OrderAction;
import com.braverel.action.vip.QuotationAction;
import com.braverel.approval.po.SalesOrder;
import com.braverel.db.po.TInquiry;
import com.braverel.db.po.TInquiryDetail;
import com.braverel.db.po.TQuotation;
import com.braverel.db.po.TQuotationDetail;
import com.braverel.db.po.TVipUser;
import com.braverel.service.IVipUserService;
import com.opensymphony.xwork2.ActionProxy;

import java.io.File;
import java.io.FileOutputStream;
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

	private Map<String, Object> session = new HashMap<String, Object>();

	private ActionProxy proxy;

	private Cookie[] cookies;

	private String run(String uri, String... params) throws Exception {
		prepare(uri, params);
		return proxy.execute();
	}

	private void prepare(String uri, String... params) throws Exception {
		initServletMockObjects();
		for (int i = 0; i < params.length; i += 2) {
			request.setParameter(params[i], params[i + 1]);
		}
		if (cookies != null) {
			request.setCookies(cookies);
		}
		request.setRequestURI(uri);
		proxy = getActionProxy(uri);
		proxy.getInvocation().getInvocationContext().setSession(session);
		proxy.setExecuteResult(false);
	}

	private JdbcTemplate db() {
		return new JdbcTemplate((DataSource) applicationContext.getBean("cogobuyDs"));
	}

	private int id(String sql, Object... args) {
		return db().queryForObject(sql, args, Integer.class);
	}

	private TVipUser user(String email) throws Exception {
		return ((IVipUserService) applicationContext.getBean("vipUserService")).findByEmail(email);
	}

	private void logIn(String email) throws Exception {
		TVipUser user = user(email);
		cookies = new Cookie[] { new Cookie("vipEmail", email), new Cookie("vipUserId", String.valueOf(user.getId())),
				new Cookie("vipPassword", user.getPassword()) };
	}

	@SuppressWarnings("unchecked")
	private <T> T action() {
		return (T) proxy.getAction();
	}

	public void testTheLogInCookiesPutTheVipUserInTheSession() throws Exception {
		logIn("vip@customer.example");
		assertEquals("success", run("/vip/index"));
		TVipUser user = (TVipUser) session.get("loginVipUser");
		assertEquals("vip@customer.example", user.getEmail());
		assertEquals("VIPC001", user.getTCustomer().getCustomerCode());
	}

	public void testWithoutCookiesOrWithAWrongPasswordThePortalShowsTheLogInPage() throws Exception {
		assertEquals("toLoginPage", run("/vip/order_index"));
		logIn("vip@customer.example");
		cookies[2] = new Cookie("vipPassword", "wrong");
		assertEquals("toLoginPage", run("/vip/quotation_index"));
		assertNull(session.get("loginVipUser"));
	}

	public void testAUserNotYetLinkedToACustomerGetsTheNoCustomerPage() throws Exception {
		logIn("newvip@customer.example");
		assertEquals("noCustomer", run("/vip/inquiry_index"));
		assertNotNull(session.get("loginVipUser"));
	}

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
		assertEquals("detail", run("/vip/order_show", "orderId", String.valueOf(orderId), "returnPage", "detail"));
		SalesOrder order = ((OrderAction) action()).getSalesOrder();
		assertEquals("PO-VIP-0001", order.getPurchaseOrderNo());
		assertEquals("VIP-PART-2", order.getOrderDetails().get(0).getInventoryCode());
	}

	public void testOrderShowByVipReadsThePortalOrderByItsNumber() throws Exception {
		logIn("vip@customer.example");
		assertEquals("show", run("/vip/order_showByVIp", "saleOrderNo", "SOVIP0001"));
		OrderAction action = action();
		assertEquals("P6CA1", action.getOrder().getCogoOrderNo());
		assertEquals(1, action.getOrder().getTOrderDetails().size());
	}

	public void testOrderQuotationIndexListsTheRunningQuotationsToOrderFrom() throws Exception {
		logIn("vip@customer.example");
		assertEquals("quotationIndex", run("/vip/order_quotationIndex"));
		List<TQuotation> list = ((OrderAction) action()).getQuotationList();
		assertEquals(1, list.size());
		assertEquals("BVIP00001", list.get(0).getCode());
	}

	public void testOrderAddOpensARunningQuotationAndSendsAnOrderedOneBack() throws Exception {
		logIn("vip@customer.example");
		int running = id("SELECT id FROM T_Quotation WHERE code='BVIP00001'");
		assertEquals("add", run("/vip/order_add", "quotationId", String.valueOf(running)));
		assertEquals(2, ((OrderAction) action()).getQuotation().getTQuotationDetails().size());
		int ordered = id("SELECT id FROM T_Quotation WHERE code='BVIP00002'");
		assertEquals("redirectQuotationList", run("/vip/order_add", "quotationId", String.valueOf(ordered)));
	}

	public void testOrderCreateSavesTheOrderAndLinksTheQuotation() throws Exception {
		logIn("vip2@customer.example");
		int quotationId = id("SELECT id FROM T_Quotation WHERE code='BVIP00003'");
		assertNull(run("/vip/order_create", "order.saleOrderNo", "PO-VIP2-1", "order.TQuotation.id",
				String.valueOf(quotationId), "order.licensecode", "LIC-VIP-001", "orderDetailList[0].partNo", "VIP-PART-1",
				"orderDetailList[0].quantity", "300", "orderDetailList[0].unitPrice", "0.12",
				"orderDetailList[0].taxUnitPrice", "0.14"));
		assertEquals("PO-VIP2-1", response.getContentAsString());
		Map<String, Object> row = db().queryForMap("SELECT * FROM T_Order WHERE saleOrderNo='PO-VIP2-1'");
		assertEquals(36.0, ((Number) row.get("totalTaxSum")).doubleValue(), 0.001);
		assertEquals("Vip Buyer Two", row.get("maker"));
		assertEquals("PO-VIP2-1", db().queryForObject("SELECT saleOrderNo FROM T_Quotation WHERE id=?", String.class,
				quotationId));
	}

	@SuppressWarnings("unchecked")
	public void testInquiryIndexListsTheUsersInquiries() throws Exception {
		logIn("vip@customer.example");
		assertEquals("index", run("/vip/inquiry_index", "inventoryCode", "VIP-PART-1"));
		List<TInquiry> list = (List<TInquiry>) ((InquiryAction) action()).getPages().getList();
		assertEquals(1, list.size());
		assertEquals("XVIP00001", list.get(0).getCode());
		assertEquals(2, list.get(0).getTInquiryDetails().size());
	}

	public void testInquiryAddAndShowReadTheInquiryWithItsDetails() throws Exception {
		logIn("vip@customer.example");
		int inquiryId = id("SELECT id FROM T_Inquiry WHERE code='XVIP00001'");
		assertEquals("add", run("/vip/inquiry_add", "id", String.valueOf(inquiryId)));
		assertEquals("first inquiry", ((InquiryAction) action()).getInquiry().getRemarks());
		assertNotNull(((InquiryAction) action()).getCurrencyList());
		assertEquals("show", run("/vip/inquiry_show", "id", String.valueOf(inquiryId)));
		TInquiry inquiry = ((InquiryAction) action()).getInquiry();
		assertEquals("XVIP00001", inquiry.getCode());
		assertEquals("Vip capacitor 10uF", inquiry.getTInquiryDetails().get(0).getTInventory().getCinvName());
	}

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

	public void testFastInquiryAsksAnAnonymousVisitorToLogIn() throws Exception {
		logIn("vip2@customer.example");
		assertNull(run("/vip/inquiry_fastInquiry", "inquiry.remarks", "fast inquiry of the portal test",
				"inquiryDetailList[0].inventoryCode", "VIP-PART-1", "inquiryDetailList[0].quantity", "5"));
		assertEquals("success", response.getContentAsString());
		assertEquals(1, id("SELECT count(*) FROM T_Inquiry WHERE remarks='fast inquiry of the portal test'"));
		assertNull(run("/vip/inquiry_fastInquiry"));
		assertEquals("error", response.getContentAsString());
	}

	public void testInquiryUpdateChangesTheStatusAndRemarks() throws Exception {
		logIn("vip2@customer.example");
		int inquiryId = id("SELECT id FROM T_Inquiry WHERE code='XVIP00003'");
		assertNull(run("/vip/inquiry_update", "id", String.valueOf(inquiryId), "status", "2", "remarks", "done"));
		assertEquals("success", response.getContentAsString());
		assertEquals(2, id("SELECT status FROM T_Inquiry WHERE id=?", inquiryId));
		assertNull(run("/vip/inquiry_update", "id", String.valueOf(inquiryId)));
		assertEquals("error", response.getContentAsString());
	}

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

	@SuppressWarnings("unchecked")
	public void testQuotationIndexListsTheUsersQuotations() throws Exception {
		logIn("vip@customer.example");
		assertEquals("index", run("/vip/quotation_index"));
		List<TQuotation> list = (List<TQuotation>) ((QuotationAction) action()).getPages().getList();
		assertEquals(2, list.size());
		assertEquals("BVIP00001", list.get(0).getCode());
	}

	public void testQuotationShowReadsOnlyTheUsersOwnQuotation() throws Exception {
		logIn("vip@customer.example");
		int quotationId = id("SELECT id FROM T_Quotation WHERE code='BVIP00001'");
		assertEquals("show", run("/vip/quotation_show", "id", String.valueOf(quotationId)));
		assertEquals(2, ((QuotationAction) action()).getQuotation().getTQuotationDetails().size());
		int otherUsers = id("SELECT id FROM T_Quotation WHERE code='BVIP00003'");
		assertEquals("show", run("/vip/quotation_show", "id", String.valueOf(otherUsers)));
		assertNull(((QuotationAction) action()).getQuotation());
	}
}
