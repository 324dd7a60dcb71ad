/*
 * Runs the administrator's master-data actions end to end and checks what each one leaves behind.
 * Every request goes through run, which builds fresh mock servlet objects and binds the parameters
 * in name-value pairs. It attaches the one session map and executes the action without rendering a
 * result, so the executed action stays reachable through proxy for the getter helpers. setUp makes
 * sure the administrator is linked to the seeded customer and inventory class, then logs in, which
 * puts the login into that shared session. Tests read seeded row ids and check side effects with
 * direct SQL through JdbcTemplate.
 */
package com.braverel.adminmaster;

import com.braverel.action.admin.MasterAction;
import com.braverel.action.admin.MasterAjaxAction;
import com.braverel.action.admin.SupplierAction;
import com.braverel.action.admin.ValidationAjaxAction;
import com.braverel.core.Message;
import com.braverel.db.po.TCustomer;
import com.braverel.db.po.TCustomerInventory;
import com.braverel.db.po.TCustomerLedger;
import com.braverel.db.po.TDepartment;
import com.braverel.db.po.TInventory;
import com.braverel.db.po.TInventoryClass;
import com.braverel.db.po.TOrder;
import com.braverel.db.po.TPayCondition;
import com.braverel.db.po.TPerson;
import com.braverel.db.po.TSaleType;
import com.braverel.db.po.TUser;
import com.braverel.action.admin.SupplierLedgerAction;
import com.braverel.action.admin.VatAction;
import com.braverel.action.admin.VendorAction;
import com.braverel.db.model.ErpVendorMain;
import com.braverel.db.po.TVendorTemp;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TCurrency;
import com.braverel.db.po.TLedger;
import com.braverel.db.po.TSupplierInfo;
import com.braverel.db.po.TVat;
import com.opensymphony.xwork2.ActionProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.struts2.StrutsSpringTestCase;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Jobs of area admin-master (master data), run through struts.xml and the Spring context on the
 * seeded stand-in database as the logged-in administrator. Rows used are the area's own seed rows
 * (ledgers MD01 and MD02, codes starting with MD).
 */
public class AdminMasterJobsTest extends StrutsSpringTestCase {

	/**
	 * Session handed to every action run by this test instance, so the login from setUp and
	 * messages such as session_msg or orderLedgerSession carry over from one call to the next.
	 * JUnit 3 makes a new instance for each test method, so no session state crosses between
	 * tests.
	 */
	private Map<String, Object> session = new HashMap<String, Object>();

	/**
	 * Proxy of the most recent run; pages(), page(), ajax() and the action casts read its action,
	 * so they are only meaningful after a run and describe that last call alone.
	 */
	private ActionProxy proxy;

	/** Runs the URL; parameter names may repeat to bind arrays. */
	private String run(String uri, String... params) throws Exception {
		// Replaces request and response with new mocks, so parameters and written output from an
		// earlier call in the same test do not pile up into this one; answer() depends on this to
		// read only the current response body.
		initServletMockObjects();
		// Parameters come as name then value, so the loop steps by two; an odd count throws on
		// params[i + 1]. A name given twice adds a second value, which Struts binds as an array,
		// e.g. two currencyLedgerIds entries.
		for (int i = 0; i < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
		request.setRequestURI(uri);
		proxy = getActionProxy(uri);
		// Without this the invocation would get its own empty session, and the action would see no
		// logged-in administrator and no session messages from earlier calls.
		proxy.getInvocation().getInvocationContext().setSession(session);
		// Only the action method runs and its result name is returned; no JSP or other result is
		// rendered, so assertions compare result strings like "index" or "edit".
		proxy.setExecuteResult(false);
		return proxy.execute();
	}

	/** Runs a method that writes its answer to the response and returns that answer. */
	private String answer(String uri, String... params) throws Exception {
		// Actions that print their answer return a null result name; the printed text, e.g. "2" or
		// a JSON tree, is what the test compares.
		assertNull(run(uri, params));
		return response.getContentAsString();
	}

	@Override
	protected void setUp() throws Exception {
		// StrutsSpringTestCase setup builds the Struts dispatcher and the Spring application
		// context before the inserts below use the data source.
		super.setUp();
		// The seed's links of the administrator to the area's customer and inventory class, in case
		// data-core.sql (which seeds the administrator) was loaded after data-admin-master.sql.
		db().update("INSERT INTO T_ReUserCustomer (customerId, userId) SELECT c.id, u.id FROM T_Customer c, T_User u"
				+ " WHERE c.customerCode='MDCUS01' AND u.userMail='admin@company.example'"
				+ " AND NOT EXISTS (SELECT 1 FROM T_ReUserCustomer r WHERE r.customerId=c.id AND r.userId=u.id)");
		// Each insert is a cross join limited to one user and one row, guarded by NOT EXISTS, so
		// running setUp before every test adds a link at most once and never duplicates it.
		db().update("INSERT INTO T_ReUserInventoryClass (userId, inventoryClassId) SELECT u.id, c.id FROM T_User u, T_InventoryClass c"
				+ " WHERE u.userMail='admin@company.example' AND c.code='MDC11'"
				+ " AND NOT EXISTS (SELECT 1 FROM T_ReUserInventoryClass r WHERE r.inventoryClassId=c.id AND r.userId=u.id)");
		// The login must answer "toIndex"; it fills the shared session, and later actions rely on
		// it, for example when they record the creating user on a new supplier.
		assertEquals("toIndex", run("/admin/login_login", "email", "admin@company.example", "password", "admin123"));
	}

	/**
	 * A template is built on each call over the data source bean from the Spring context, the same
	 * pool the actions use, so rows the actions write are visible to these queries.
	 */
	private JdbcTemplate db() {
		return new JdbcTemplate((DataSource) applicationContext.getBean("cogobuyDs"));
	}

	/**
	 * Turns a single integer result into a String, since action parameters and several comparisons
	 * are strings. queryForObject throws when the query gives no row or more than one; a NULL
	 * column yields the text "null". For COUNT or isDelete it gives e.g. "0" or "1".
	 */
	private String id(String sql, Object... args) {
		return String.valueOf(db().queryForObject(sql, Integer.class, args));
	}

	/**
	 * Valid only for actions extending BaseAction; the cast fails for any other action type.
	 */
	private Pages pages() {
		return ((com.braverel.action.BaseAction) proxy.getAction()).getPages();
	}

	/**
	 * show and edit actions put their rows in the request attribute "list" instead of in Pages.
	 */
	private List<?> listAttribute() {
		return (List<?>) request.getAttribute("list");
	}

	// ---- currencies --------------------------------------------------------------------------

	public void testCurrencyListShowsTheCurrenciesFoundByCode() throws Exception {
		// The spaces around the code show that the index search trims its input before matching
		// the single seeded currency.
		assertEquals("index", run("/admin/currency_index", "code", " MDUSD "));
		assertEquals(1, pages().getCount());
		TCurrency usd = (TCurrency) pages().getList().get(0);
		assertEquals("美元", usd.getCurrencyName());
		assertEquals(1, usd.getCls().size());
		// Ledger "MD0" is not a whole ledger code yet finds two rows, one per seeded ledger, so
		// the ledger filter matches partial values.
		assertEquals("ledger", run("/admin/currency_ledger", "ledger", "MD0", "code", "MDUSD"));
		assertEquals(2, pages().getCount());
		assertEquals("show", run("/admin/currency_show", "ledger", "MD01", "code", "MD"));
		assertEquals(1, listAttribute().size());
		assertEquals("edit", run("/admin/currency_edit", "ledger", "MD02", "code", "MDUSD"));
		assertEquals(1, listAttribute().size());
	}

	public void testCurrencyCreateLinksTheLedgersAndRejectsADuplicate() throws Exception {
		String eur = id("SELECT id FROM T_CurrencyLedger WHERE code='MDEUR' AND ledger='MD01'");
		// The create answer codes are "2" for created, "1" for a duplicate currency code and "0"
		// when no ledger row is given; the MD01 ledger row for MDEUR starts unlinked.
		assertEquals("2", answer("/admin/currency_create", "code", "MDEUR", "name", "欧元", "currencyLedgerIds", eur));
		assertEquals("MDEUR", db().queryForObject(
				"SELECT c.code FROM T_Currency c JOIN T_CurrencyLedger l ON l.currencyId = c.id WHERE l.id = ?", String.class, Integer.valueOf(eur)));
		// Second create with the same code now answers "1" and makes no second currency.
		assertEquals("1", answer("/admin/currency_create", "code", "MDEUR", "name", "欧元", "currencyLedgerIds", eur));
		// Without ledger ids the answer is "0" even though MDEUR exists, so the missing ledger ids
		// are checked before the duplicate code.
		assertEquals("0", answer("/admin/currency_create", "code", "MDEUR", "name", "欧元"));
	}

	public void testCurrencyUpdateLinksAnotherLedgerAndDestroyUnlinksIt() throws Exception {
		String usd = id("SELECT id FROM T_Currency WHERE code='MDUSD'");
		String md02 = id("SELECT id FROM T_CurrencyLedger WHERE code='MDUSD' AND ledger='MD02'");
		// Update links the MD02 ledger row to the currency by setting that row's currencyId.
		assertEquals("2", answer("/admin/currency_update", "currencyId", usd, "currencyLedgerIds", md02));
		assertEquals(usd, id("SELECT currencyId FROM T_CurrencyLedger WHERE id=?", Integer.valueOf(md02)));
		// Destroy clears currencyId on the ledger row; the currency keeps isDelete 0 because its
		// MD01 ledger row is still linked.
		assertEquals("2", answer("/admin/currency_destroy", "currencyId", usd, "currencyLedgerId", md02));
		assertNull(db().queryForObject("SELECT currencyId FROM T_CurrencyLedger WHERE id=?", Integer.class, Integer.valueOf(md02)));
		assertEquals("0", id("SELECT isDelete FROM T_Currency WHERE id=?", Integer.valueOf(usd)));
	}

	public void testCurrencyInUseByAnExchangeRateCannotBeUnlinked() throws Exception {
		String usd = id("SELECT id FROM T_Currency WHERE code='MDUSD'");
		String md01 = id("SELECT id FROM T_CurrencyLedger WHERE code='MDUSD' AND ledger='MD01'");
		// The MD01 ledger row of MDUSD is used by an exchange rate, so destroy answers "0" and
		// leaves the link in place.
		assertEquals("0", answer("/admin/currency_destroy", "currencyId", usd, "currencyLedgerId", md01));
		assertEquals(usd, id("SELECT currencyId FROM T_CurrencyLedger WHERE id=?", Integer.valueOf(md01)));
	}

	public void testUnlinkingTheLastLedgerOfACurrencyMarksItDeleted() throws Exception {
		String hkd = id("SELECT id FROM T_Currency WHERE code='MDHKD'");
		String md01 = id("SELECT id FROM T_CurrencyLedger WHERE code='MDHKD' AND ledger='MD01'");
		// MDHKD's MD01 row is its last linked ledger, so unlinking it also sets isDelete to 1 on
		// the currency.
		assertEquals("2", answer("/admin/currency_destroy", "currencyId", hkd, "currencyLedgerId", md01));
		assertEquals("1", id("SELECT isDelete FROM T_Currency WHERE id=?", Integer.valueOf(hkd)));
	}

	public void testBaseDataInUseByOrdersOrInventoriesCannotBeUnlinked() throws Exception {
		String s02 = id("SELECT id FROM T_SaleType WHERE code='MDS02'");
		String s02md01 = id("SELECT id FROM T_SaleTypeLedger WHERE code='MDS02' AND ledger='MD01'");
		// Sale type MDS02 is used by orders, so destroy answers "0" and keeps the link; MDC11
		// below, used by inventories, is refused in the same way.
		assertEquals("0", answer("/admin/saleType_destroy", "saleTypeId", s02, "saleTypeLedgerId", s02md01));
		assertEquals(s02, id("SELECT saleTypeId FROM T_SaleTypeLedger WHERE id=?", Integer.valueOf(s02md01)));
		String c11 = id("SELECT id FROM T_InventoryClass WHERE code='MDC11'");
		String c11md01 = id("SELECT id FROM T_InventoryClassLedger WHERE code='MDC11' AND ledger='MD01'");
		assertEquals("0", answer("/admin/inventoryClass_destroy", "inventoryClassId", c11, "inventoryClassLedgerId", c11md01));
		assertEquals(c11, id("SELECT inventoryClassId FROM T_InventoryClassLedger WHERE id=?", Integer.valueOf(c11md01)));
	}

	// ---- payment conditions ------------------------------------------------------------------

	public void testPayConditionListsAndLedgers() throws Exception {
		assertEquals("index", run("/admin/payCondition_index", "code", "MDP30"));
		assertEquals(1, pages().getCount());
		// Ledger MD01 with code prefix MDP gives three pay-condition ledger rows in the seed.
		assertEquals("ledger", run("/admin/payCondition_ledger", "ledger", "MD01", "code", "MDP"));
		assertEquals(3, pages().getCount());
		assertEquals("show", run("/admin/payCondition_show", "ledger", "MD01", "code", "MDP"));
		assertEquals(1, listAttribute().size());
		// The edit page for MD02 lists one pay condition, the one the edit form works on.
		assertEquals("edit", run("/admin/payCondition_edit", "ledger", "MD02", "code", "MDP"));
		assertEquals(1, listAttribute().size());
	}

	public void testPayConditionCreateUpdateAndDestroy() throws Exception {
		String p60 = id("SELECT id FROM T_PayConditionLedger WHERE code='MDP60'");
		// A non-numeric credit period makes the create answer "0" without inserting, which is why
		// the next call with "60" can still create MDP60.
		assertEquals("0", answer("/admin/payCondition_create", "code", "MDP60", "name", "月结60天", "creditPeriod", "x", "payConditionLedgerIds", p60));
		assertEquals("2", answer("/admin/payCondition_create", "code", "MDP60", "name", "月结60天", "creditPeriod", "60", "payConditionLedgerIds", p60));
		String created = id("SELECT id FROM T_PayCondition WHERE payCode='MDP60'");
		assertEquals(created, id("SELECT payConditionId FROM T_PayConditionLedger WHERE id=?", Integer.valueOf(p60)));
		String p30 = id("SELECT id FROM T_PayCondition WHERE payCode='MDP30'");
		String md02 = id("SELECT id FROM T_PayConditionLedger WHERE code='MDP30' AND ledger='MD02'");
		// Update links the MD02 ledger row of MDP30 to the existing pay condition; destroy then
		// sets that link back to NULL.
		assertEquals("2", answer("/admin/payCondition_update", "payConditionId", p30, "payConditionLedgerIds", md02));
		assertEquals(p30, id("SELECT payConditionId FROM T_PayConditionLedger WHERE id=?", Integer.valueOf(md02)));
		assertEquals("2", answer("/admin/payCondition_destroy", "payConditionId", p30, "payConditionLedgerId", md02));
		assertNull(db().queryForObject("SELECT payConditionId FROM T_PayConditionLedger WHERE id=?", Integer.class, Integer.valueOf(md02)));
	}

	// ---- sale, settle and shipping types, exchange rates -------------------------------------

	public void testSaleTypeSettleTypeAndExchangeRateLists() throws Exception {
		assertEquals("index", run("/admin/saleType_index", "code", "MDS0"));
		assertEquals(2, pages().getCount());
		// settleType and exchangeRate are further methods of the sale type action that reuse the
		// "index" result; the nav tag tells the page which base-data tab is active.
		assertEquals("index", run("/admin/saleType_settleType", "ledger", "MD01", "code", "MDT"));
		assertEquals(2, pages().getCount());
		assertEquals("settleType", ((com.braverel.action.admin.SaleTypeAction) proxy.getAction()).getBaseDataNavTag());
		assertEquals("index", run("/admin/saleType_exchangeRate", "ledger", "MD01"));
		assertEquals(1, pages().getCount());
		assertEquals("ledger", run("/admin/saleType_ledger", "code", "MDS01"));
		assertEquals(2, pages().getCount());
		assertEquals("show", run("/admin/saleType_show", "ledger", "MD01", "code", "MDS"));
		assertEquals(1, listAttribute().size());
		// With the partial ledger "MD0" the edit page lists two rows, one per ledger, while show
		// with the full ledger MD01 lists one.
		assertEquals("edit", run("/admin/saleType_edit", "ledger", "MD0", "code", "MDS"));
		assertEquals(2, listAttribute().size());
	}

	public void testSaleTypeCreateUpdateAndDestroy() throws Exception {
		String s03 = id("SELECT id FROM T_SaleTypeLedger WHERE code='MDS03'");
		// Creating MDS03 links its ledger row; repeating the same create answers "1" for the
		// duplicate code.
		assertEquals("2", answer("/admin/saleType_create", "code", "MDS03", "name", "代销", "saleTypeLedgerIds", s03));
		assertEquals(id("SELECT id FROM T_SaleType WHERE code='MDS03'"), id("SELECT saleTypeId FROM T_SaleTypeLedger WHERE id=?", Integer.valueOf(s03)));
		assertEquals("1", answer("/admin/saleType_create", "code", "MDS03", "name", "代销", "saleTypeLedgerIds", s03));
		String s01 = id("SELECT id FROM T_SaleType WHERE code='MDS01'");
		String md02 = id("SELECT id FROM T_SaleTypeLedger WHERE code='MDS01' AND ledger='MD02'");
		// Update and destroy follow the same pattern as currencies: link the MD02 ledger row of
		// MDS01, then clear that link.
		assertEquals("2", answer("/admin/saleType_update", "saleTypeId", s01, "saleTypeLedgerIds", md02));
		assertEquals(s01, id("SELECT saleTypeId FROM T_SaleTypeLedger WHERE id=?", Integer.valueOf(md02)));
		assertEquals("2", answer("/admin/saleType_destroy", "saleTypeId", s01, "saleTypeLedgerId", md02));
		assertNull(db().queryForObject("SELECT saleTypeId FROM T_SaleTypeLedger WHERE id=?", Integer.class, Integer.valueOf(md02)));
	}

	public void testShippingTypeListsAndLedgers() throws Exception {
		assertEquals("index", run("/admin/shippingType_index", "code", "MDF0"));
		assertEquals(2, pages().getCount());
		assertEquals("ledger", run("/admin/shippingType_ledger", "ledger", "MD01", "code", "MDF"));
		assertEquals(3, pages().getCount());
		assertEquals("show", run("/admin/shippingType_show", "ledger", "MD01", "code", "MDF"));
		assertEquals(1, listAttribute().size());
		assertEquals("edit", run("/admin/shippingType_edit", "ledger", "MD02", "code", "MDF"));
		assertEquals(1, listAttribute().size());
	}

	public void testShippingTypeCreateUpdateAndDestroy() throws Exception {
		String f03 = id("SELECT id FROM T_ShippingTypeLedger WHERE code='MDF03'");
		// The parameter is "code", but the shipping type stores it in the shippingCode column,
		// which the check below reads.
		assertEquals("2", answer("/admin/shippingType_create", "code", "MDF03", "name", "物流", "shippingTypeLedgerIds", f03));
		assertEquals(id("SELECT id FROM T_ShippingType WHERE shippingCode='MDF03'"), id("SELECT shippingTypeId FROM T_ShippingTypeLedger WHERE id=?", Integer.valueOf(f03)));
		String f01 = id("SELECT id FROM T_ShippingType WHERE shippingCode='MDF01'");
		String md02 = id("SELECT id FROM T_ShippingTypeLedger WHERE code='MDF01' AND ledger='MD02'");
		assertEquals("2", answer("/admin/shippingType_update", "shippingTypeId", f01, "shippingTypeLedgerIds", md02));
		assertEquals(f01, id("SELECT shippingTypeId FROM T_ShippingTypeLedger WHERE id=?", Integer.valueOf(md02)));
		assertEquals("2", answer("/admin/shippingType_destroy", "shippingTypeId", f01, "shippingTypeLedgerId", md02));
		assertNull(db().queryForObject("SELECT shippingTypeId FROM T_ShippingTypeLedger WHERE id=?", Integer.class, Integer.valueOf(md02)));
	}

	// ---- inventory classes -------------------------------------------------------------------

	public void testInventoryClassListsAndTheTree() throws Exception {
		// The list method needs no parameters and only answers "list".
		assertEquals("list", run("/admin/inventoryClass_list"));
		assertEquals("index", run("/admin/inventoryClass_index", "code", "MDC1"));
		// Code prefix MDC1 finds three classes in the seed, while ledger MD01 with prefix MDC
		// gives four ledger rows.
		assertEquals(3, pages().getCount());
		assertEquals("ledger", run("/admin/inventoryClass_ledger", "ledger", "MD01", "code", "MDC"));
		assertEquals(4, pages().getCount());
		assertEquals("show", run("/admin/inventoryClass_show", "ledger", "MD01", "code", "MDC"));
		assertEquals(1, listAttribute().size());
		assertEquals("edit", run("/admin/inventoryClass_edit", "ledger", "MD02", "code", "MDC"));
		assertEquals(1, listAttribute().size());
		// The tree is written as JSON to the response; the check looks for a node whose pId is the
		// id of root class MDC1, placing that child under it.
		String tree = answer("/admin/inventoryClass_findInventoryClass");
		String root = id("SELECT id FROM T_InventoryClass WHERE code='MDC1'");
		assertTrue(tree, tree.contains("\"pId\":" + root + ",\"name\":\"存储器\""));
	}

	public void testInventoryClassCreateUpdateLevelAndDestroy() throws Exception {
		String root = id("SELECT id FROM T_InventoryClass WHERE code='MDC1'");
		String c13 = id("SELECT id FROM T_InventoryClassLedger WHERE code='MDC13'");
		// parentId places the new class MDC13 under root MDC1, and its ledger row gets the new
		// class id.
		assertEquals("2", answer("/admin/inventoryClass_create", "code", "MDC13", "name", "传感器", "parentId", root, "inventoryClassLedgerIds", c13));
		String created = id("SELECT id FROM T_InventoryClass WHERE code='MDC13'");
		assertEquals(created, id("SELECT inventoryClassId FROM T_InventoryClassLedger WHERE id=?", Integer.valueOf(c13)));
		String c12 = id("SELECT id FROM T_InventoryClass WHERE code='MDC12'");
		String c11 = id("SELECT id FROM T_InventoryClass WHERE code='MDC11'");
		// updateLevel reads a JSON array of nodes with id, pId and level from the parentId
		// parameter; here MDC12 is moved under MDC11. The response echoes the new tree and the
		// database parentId changes to match.
		String tree = answer("/admin/inventoryClass_updateLevel", "parentId",
				"[{\"id\":" + c12 + ",\"pId\":" + c11 + ",\"level\":3}]");
		assertTrue(tree, tree.contains("\"id\":" + c12 + ",\"pId\":" + c11));
		assertEquals(c11, id("SELECT parentId FROM T_InventoryClass WHERE id=?", Integer.valueOf(c12)));
		String md02 = id("SELECT id FROM T_InventoryClassLedger WHERE code='MDC1' AND ledger='MD02'");
		// Update and destroy on the root class link and unlink its MD02 ledger row, as for the
		// other base data.
		assertEquals("2", answer("/admin/inventoryClass_update", "inventoryClassId", root, "inventoryClassLedgerIds", md02));
		assertEquals(root, id("SELECT inventoryClassId FROM T_InventoryClassLedger WHERE id=?", Integer.valueOf(md02)));
		assertEquals("2", answer("/admin/inventoryClass_destroy", "inventoryClassId", root, "inventoryClassLedgerId", md02));
		assertNull(db().queryForObject("SELECT inventoryClassId FROM T_InventoryClassLedger WHERE id=?", Integer.class, Integer.valueOf(md02)));
	}

	// ---- VAT invoices ------------------------------------------------------------------------

	public void testVatListShowAndAddPageOfTheUsersCustomers() throws Exception {
		// The invoice number filter finds one invoice, loaded with its two detail lines and its
		// customer.
		assertEquals("index", run("/admin/vat_index", "vat.invoiceNo", "MDVAT001"));
		assertEquals(1, pages().getCount());
		TVat vat = (TVat) pages().getList().get(0);
		assertEquals(2, vat.getVatDetails().size());
		assertEquals("MD电子有限公司", vat.getCustomer().getFullName());
		// show loads the invoice again by id, now with its supplier and the stored tax total of
		// 1130.
		assertEquals("show", run("/admin/vat_show", "id", String.valueOf(vat.getId())));
		vat = ((VatAction) proxy.getAction()).getVat();
		assertEquals("MD半导体供应有限公司", vat.getTSupplierInfo().getFullName());
		assertEquals(Double.valueOf(1130), vat.getTaxSum());
		// The add page offers the suppliers; the loop only asks whether MDSUP01 is among them, in
		// any position.
		assertEquals("add", run("/admin/vat_add"));
		boolean found = false;
		for (TSupplierInfo supplier : ((VatAction) proxy.getAction()).getSupplierList()) {
			found |= "MDSUP01".equals(supplier.getSupplierCode());
		}
		assertTrue(found);
	}

	public void testVatCreateSumsTheLinesAndDestroyRemovesTheInvoice() throws Exception {
		String customer = id("SELECT id FROM T_Customer WHERE customerCode='MDCUS01'");
		String supplier = id("SELECT id FROM T_SupplierInfo WHERE supplierCode='MDSUP02'");
		assertEquals("create", run("/admin/vat_create", "vat.invoiceNo", "MDVAT002", "vat.customerId", customer,
				"vat.TSupplierInfo.id", supplier, "vatDetails[0].name", "电容", "vatDetails[0].quantity", "10",
				"vatDetails[0].unitPrice", "5", "vatDetails[0].taxRate", "13", "vatDetails[1].name", "电阻",
				"vatDetails[1].quantity", "100", "vatDetails[1].unitPrice", "0.5", "vatDetails[1].taxRate", "13"));
		Map<String, Object> row = db().queryForMap("SELECT id, sum, tax, taxSum FROM T_Vat WHERE invoiceNo='MDVAT002'");
		assertEquals(100.0, ((Number) row.get("sum")).doubleValue(), 0.001);
		assertEquals(113.0, ((Number) row.get("taxSum")).doubleValue(), 0.001);
		// Both detail lines are stored under the new invoice id.
		assertEquals("2", id("SELECT COUNT(*) FROM T_VatDetail WHERE vatId=?", row.get("id")));
		// destroy prints "success" and deletes the invoice row; without an id it prints "error".
		assertEquals("success", answer("/admin/vat_destroy", "id", String.valueOf(row.get("id"))));
		assertEquals("0", id("SELECT COUNT(*) FROM T_Vat WHERE invoiceNo='MDVAT002'"));
		assertEquals("error", answer("/admin/vat_destroy"));
	}

	// ---- suppliers ---------------------------------------------------------------------------

	public void testSupplierListAndPagesOfOneSupplier() throws Exception {
		// The bare supplier URL runs the default method, which gives the same supplierList result
		// as supplier_supplierList.
		assertEquals("supplierList", run("/admin/supplier", "supplierName", "MD半导体"));
		assertEquals(1, pages().getCount());
		assertEquals("supplierList", run("/admin/supplier_supplierList", "supplierName", "MD被动"));
		assertEquals(1, pages().getCount());
		assertEquals("MDSUP02", ((TSupplierInfo) pages().getList().get(0)).getSupplierCode());
		String id = id("SELECT id FROM T_SupplierInfo WHERE supplierCode='MDSUP01'");
		// baseInfo loads supplier MDSUP01 with its detail record, whose English name is checked
		// below.
		assertEquals("baseInfo", run("/admin/supplier_baseInfo", "id", id));
		SupplierAction action = (SupplierAction) proxy.getAction();
		assertEquals("MD Semiconductor Supply Ltd", action.getSupplier().getSupplierDetail().getEnName());
		// The seed gives MDSUP01 two bank accounts.
		assertEquals("bankInfo", run("/admin/supplier_bankInfo", "id", id));
		assertEquals(2, ((SupplierAction) proxy.getAction()).getBankInfos().size());
		assertEquals("bankInfoEdit", run("/admin/supplier_bankInfoEdit", "id", id));
		assertEquals("MDSUP01", ((SupplierAction) proxy.getAction()).getSupplier().getSupplierCode());
		assertEquals("addSupplier", run("/admin/supplier_showAddSupplier"));
	}

	public void testSupplierAddAndBaseInfoUpdateShowTheMessageOnce() throws Exception {
		// addSupplier creates both the supplier info and its detail; the new id is read back from
		// the action below.
		assertEquals("addSuccess", run("/admin/supplier_addSupplier", "supplier.fullName", "MD新供应商有限公司",
				"supplier.shortName", "MD新", "supplierDetail.address", "广州市一路3号", "supplierDetail.phone", "020-1111111"));
		String id = String.valueOf(((SupplierAction) proxy.getAction()).getId());
		// createUserId must be the administrator's id, which the action can only take from the
		// session filled by the login.
		assertEquals(id("SELECT id FROM T_User WHERE userMail='admin@company.example'"),
				id("SELECT createUserId FROM T_SupplierDetail WHERE supplierInfoId=?", Integer.valueOf(id)));
		// baseInfoUpdate writes the new full name and phone; the phone is checked directly in
		// T_SupplierDetail.
		assertEquals("baseInfoUpdate", run("/admin/supplier_baseInfoUpdate", "supplier.id", id,
				"supplier.fullName", "MD新供应商(广州)有限公司", "supplierDetail.phone", "020-2222222"));
		assertEquals("020-2222222", db().queryForObject("SELECT phone FROM T_SupplierDetail WHERE supplierInfoId=?", String.class, Integer.valueOf(id)));
		// The first edit page after the update carries msg "success"; the second one shows msg
		// null, so the message is given only once.
		assertEquals("baseInfoEdit", run("/admin/supplier_baseInfoEdit", "id", id));
		SupplierAction action = (SupplierAction) proxy.getAction();
		assertEquals("success", action.getMsg());
		assertEquals("MD新供应商(广州)有限公司", action.getSupplier().getFullName());
		assertEquals("020-2222222", action.getSupplierDetail().getPhone());
		assertEquals("baseInfoEdit", run("/admin/supplier_baseInfoEdit", "id", id));
		assertNull(((SupplierAction) proxy.getAction()).getMsg());
	}

	public void testSupplierBankAccountAddAndDelete() throws Exception {
		String id = id("SELECT id FROM T_SupplierInfo WHERE supplierCode='MDSUP02'");
		// Adding an account sets session_msg to add_success and stores accountType 0.
		assertEquals("bankInfoUpdate", run("/admin/supplier_bankInfoUpdate", "bankInfo.supplierId", id,
				"bankInfo.bank", "工商银行上海分行", "bankInfo.accountName", "MD被动元件供应有限公司", "bankInfo.bankAccount", "6222000055556666"));
		assertEquals("add_success", session.get("session_msg"));
		String bank = id("SELECT id FROM T_SupplierBankInfo WHERE bankAccount='6222000055556666'");
		assertEquals("0", id("SELECT accountType FROM T_SupplierBankInfo WHERE id=?", Integer.valueOf(bank)));
		// Deleting an account sets isDelete to 1 instead of removing the row, returns the
		// bankInfoUpdate result and keeps the supplier id on the action.
		assertEquals("bankInfoUpdate", run("/admin/supplier_bankInfoDelete", "id", bank, "supplierId", id));
		assertEquals(id, String.valueOf(((SupplierAction) proxy.getAction()).getId()));
		assertEquals("1", id("SELECT isDelete FROM T_SupplierBankInfo WHERE id=?", Integer.valueOf(bank)));
		assertEquals("bankInfo", run("/admin/supplier_bankInfo", "id", id));
		// After the delete, the bank list of MDSUP02 is empty, so deleted accounts are not listed.
		assertEquals(0, ((SupplierAction) proxy.getAction()).getBankInfos().size());
	}

	public void testSupplierLedgersListAddOnceAndDelete() throws Exception {
		String id = id("SELECT id FROM T_SupplierInfo WHERE supplierCode='MDSUP01'");
		// The info page lists the supplier's ledgers; its first entry is ledger MD01.
		assertEquals("info", run("/admin/supplierLedger", "id", id));
		SupplierLedgerAction action = (SupplierLedgerAction) proxy.getAction();
		assertEquals("MD01", action.getRledgerList().get(0).getLedger().getLedger());
		// The edit page offers the ledgers to choose from; MD02 must be among them, since it is
		// added next.
		assertEquals("edit", run("/admin/supplierLedger_edit", "id", id));
		boolean found = false;
		for (TLedger ledger : ((SupplierLedgerAction) proxy.getAction()).getLedgers()) {
			found |= "MD02".equals(ledger.getLedger());
		}
		assertTrue(found);
		String md02 = id("SELECT id FROM T_Ledger WHERE ledger='MD02'");
		// Each call to update reports through session_msg: add_success for a new link,
		// is_have_ledger when the same supplier and ledger are linked again, unsuccess when
		// ledgerId is missing.
		assertEquals("update", run("/admin/supplierLedger_update", "rledger.supplierId", id, "rledger.ledgerId", md02));
		assertEquals("add_success", session.get("session_msg"));
		assertEquals("update", run("/admin/supplierLedger_update", "rledger.supplierId", id, "rledger.ledgerId", md02));
		assertEquals("is_have_ledger", session.get("session_msg"));
		assertEquals("update", run("/admin/supplierLedger_update", "rledger.supplierId", id));
		assertEquals("unsuccess", session.get("session_msg"));
		String row = id("SELECT id FROM T_ReSupplierLedger WHERE supplierId=? AND ledgerId=?", Integer.valueOf(id), Integer.valueOf(md02));
		// Deleting the link sets isDelete to 1; the info page then lists one ledger again, so
		// deleted links are left out.
		assertEquals("update", run("/admin/supplierLedger_delete", "id", row, "supplierId", id));
		assertEquals("1", id("SELECT isDelete FROM T_ReSupplierLedger WHERE id=?", Integer.valueOf(row)));
		assertEquals("info", run("/admin/supplierLedger_info", "id", id));
		assertEquals(1, ((SupplierLedgerAction) proxy.getAction()).getRledgerList().size());
	}

	// ---- ERP vendors and vendor registrations ------------------------------------------------

	public void testVendorListAndShowReadTheErpVendorMaster() throws Exception {
		// The vendor list reads the ERP vendor data; a name filter of MD finds two vendors.
		assertEquals("index", run("/admin/vendor_index", "erpVendor.venName", "MD"));
		assertEquals(2, pages().getCount());
		ErpVendorMain first = (ErpVendorMain) pages().getList().get(0);
		assertEquals("MD存储器制造有限公司", first.getVenName());
		// show loads the vendor by the id bound into erpVendor.id, including its pay condition
		// text and its payment days.
		assertEquals("show", run("/admin/vendor_show", "erpVendor.id", String.valueOf(first.getId())));
		ErpVendorMain shown = ((VendorAction) proxy.getAction()).getErpVendor();
		assertEquals("月结30天", shown.getPayCondition());
		assertEquals(Integer.valueOf(30), shown.getPayment());
	}

	public void testVendorShowWithoutAnIdIsAnError() throws Exception {
		// Without an id the action ends in the "exception" result.
		assertEquals("exception", run("/admin/vendor_show"));
	}

	public void testAnEmptyRegistrationsPageGivesItsConnectionBack() throws Exception {
		// The data source is cast to the DBCP BasicDataSource to read how many pooled connections
		// are in use.
		org.apache.commons.dbcp.BasicDataSource ds = (org.apache.commons.dbcp.BasicDataSource) applicationContext.getBean("cogobuyDs");
		int active = ds.getNumActive();
		TVendorTemp none = new TVendorTemp();
		none.setCompanyName("无此供应商");
		// The search finds no registration; the active count must be the same as before, so a
		// query that returns an empty list still hands its connection back to the pool.
		assertTrue(((com.braverel.db.dao.VendorTempDao) applicationContext.getBean("vendorTempDao")).findList(none, 1, 10).isEmpty());
		assertEquals(active, ds.getNumActive());
	}

	public void testVendorRegistrationsWaitForApprovalAndAreApproved() throws Exception {
		// One pending registration matches the company name filter.
		assertEquals("tempList", run("/admin/vendor_tempList", "temp.companyName", "MD待审"));
		assertEquals(1, pages().getCount());
		TVendorTemp temp = (TVendorTemp) pages().getList().get(0);
		assertEquals("tempShow", run("/admin/vendor_tempShow", "temp.id", String.valueOf(temp.getId())));
		assertEquals("武汉市东湖区七路7号", ((VendorAction) proxy.getAction()).getTemp().getAddress());
		// Approving with temp.status 1 prints "success" and stores status 1; the approveStatus
		// filter then finds the row among approved ones.
		assertEquals("success", answer("/admin/vendor_approval", "temp.id", String.valueOf(temp.getId()), "temp.status", "1"));
		assertEquals("1", id("SELECT status FROM T_VendorTemp WHERE id=?", temp.getId()));
		assertEquals("tempList", run("/admin/vendor_tempList", "temp.companyName", "MD待审", "approveStatus", "1"));
		assertEquals(1, pages().getCount());
		// Without temp.status the approval prints "error".
		assertEquals("error", answer("/admin/vendor_approval", "temp.id", String.valueOf(temp.getId())));
	}

	// ---- pickers and look-ups ----------------------------------------------------------------

	private com.braverel.db.po.Page page() {
		// MasterAction pickers use Page, whose count is a Long, not the Pages used by the list
		// actions.
		return ((MasterAction) proxy.getAction()).getPage();
	}

	public void testMasterPickersPageCustomersPersonsAndInventories() throws Exception {
		// Each picker filters by name or part number within one ledger; the customer page also
		// names the JavaScript function used for paging.
		assertEquals("findCustomerList", run("/admin/master_findCustomerList", "customerName", "MDCUS", "ledger", "MD01"));
		assertEquals(Long.valueOf(1), page().getCount());
		assertEquals("MD电子有限公司", ((TCustomer) page().getList().get(0)).getFullName());
		assertEquals("findCustomerPaging", page().getJsFunctionName());
		assertEquals("findPersonList", run("/admin/master_findPersonList", "personName", "MD陈", "ledger", "MD01"));
		assertEquals(Long.valueOf(1), page().getCount());
		assertEquals("MDE001", ((TPerson) page().getList().get(0)).getPersonCode());
		// Part prefix MD-M in ledger MD01 gives two inventories, and MD-M128 comes first.
		assertEquals("findInventoryList", run("/admin/master_findInventoryList", "partNo", "MD-M", "ledger", "MD01"));
		assertEquals(Long.valueOf(2), page().getCount());
		assertEquals("MD-M128", ((TInventory) page().getList().get(0)).getPartNo());
	}

	public void testMasterUserSearchAnswersAMessageWithTheUsers() throws Exception {
		// findUser wraps a Pages of matching users in a success Message with a page size of 5.
		assertEquals("success", run("/admin/master_findUser", "keyword", "admin@company"));
		Message message = ((MasterAction) proxy.getAction()).getMessage();
		assertEquals(Message.Type.success, message.getType());
		Pages found = (Pages) message.getData();
		assertEquals(5, found.getPageSize());
		assertEquals("admin", ((TUser) found.getList().get(0)).getNickName());
		// findAllUser also answers in a Message; at least two users match the broader keyword.
		assertEquals("success", run("/admin/master_findAllUser", "keyword", "company.example"));
		found = (Pages) ((MasterAction) proxy.getAction()).getMessage().getData();
		assertTrue(found.getList().size() >= 2);
	}

	/**
	 * Each masterAjax method answers "success" and leaves its data in the action's ajaxResultMap
	 * under named keys.
	 */
	private Map<String, Object> ajax(String method, String... params) throws Exception {
		assertEquals("success", run("/admin/masterAjax_" + method, params));
		return ((MasterAjaxAction) proxy.getAction()).getAjaxResultMap();
	}

	/**
	 * Turns a result list into the business codes of its items, chosen by item type; an Object[]
	 * row gives its element at index 1, and items of other types are skipped. A null list throws
	 * when iterated.
	 */
	private List<String> codes(Object list) {
		List<String> codes = new ArrayList<String>();
		for (Object o : (List<?>) list) {
			if (o instanceof TSaleType) codes.add(((TSaleType) o).getCode());
			if (o instanceof TDepartment) codes.add(((TDepartment) o).getDepartmentCode());
			if (o instanceof TPerson) codes.add(((TPerson) o).getPersonCode());
			if (o instanceof TCustomer) codes.add(((TCustomer) o).getCustomerCode());
			if (o instanceof TInventory) codes.add(((TInventory) o).getPartNo());
			if (o instanceof TInventoryClass) codes.add(((TInventoryClass) o).getCode());
			if (o instanceof TSupplierInfo) codes.add(((TSupplierInfo) o).getSupplierCode());
			if (o instanceof TCustomerInventory) codes.add(((TCustomerInventory) o).getCode());
			if (o instanceof Object[]) codes.add(String.valueOf(((Object[]) o)[1]));
		}
		return codes;
	}

	public void testMasterAjaxOrderTermsOfALedger() throws Exception {
		// The bare masterAjax URL answers "success" with no parameters.
		assertEquals("success", run("/admin/masterAjax"));
		// Given a ledger, one call fills the sale types, shipping types, exchange rates,
		// currencies and pay types; MD01 has exactly one exchange rate.
		Map<String, Object> map = ajax("findExchSaleShippingType", "ledger", "MD01");
		assertTrue(codes(map.get("saleTypeList")).contains("MDS02"));
		assertFalse(((List<?>) map.get("shippingTypeList")).isEmpty());
		assertEquals(1, ((List<?>) map.get("exchangeRateList")).size());
		assertFalse(((List<?>) map.get("currencyList")).isEmpty());
		assertFalse(((List<?>) map.get("payTypeList")).isEmpty());
		// Without a ledger the result map stays empty.
		assertTrue(ajax("findExchSaleShippingType").isEmpty());
	}

	public void testMasterAjaxCustomerAndItsTermsInALedger() throws Exception {
		String customer = id("SELECT id FROM T_Customer WHERE customerCode='MDCUS01'");
		// For a customer and ledger the answer holds its ledger record, its person and its pay
		// condition.
		Map<String, Object> map = ajax("findCustomerLedgerInfo", "customerId", customer, "ledger", "MD01");
		assertEquals("MDCUS01", ((TCustomerLedger) map.get("customerLedger")).getCustomerCode());
		assertEquals("MDE001", ((TPerson) map.get("person")).getPersonCode());
		assertEquals("MDP30", ((TPayCondition) map.get("payCondition")).getPayCode());
		// Counting by full customer name gives 1, together with that customer and the pay list.
		map = ajax("findCustomerCount", "customerName", "MD电子有限公司", "ledger", "MD01");
		assertEquals(Long.valueOf(1), map.get("count"));
		assertEquals("MDCUS01", ((TCustomer) map.get("customer")).getCustomerCode());
		assertFalse(((List<?>) map.get("payList")).isEmpty());
		assertTrue(codes(ajax("findCustomerList", "ledger", "MD01").get("customerList")).contains("MDCUS01"));
		// Customer MDCUS01 has its own code for part MD-M128, and two customer inventory rows in
		// ledger MD01.
		map = ajax("findCustomerInventoryInfo", "customerId", customer, "ledger", "MD01", "partNo", "MD-M128");
		assertEquals("CUS-MEM-128", ((TCustomerInventory) map.get("customerInventory")).getCode());
		assertEquals(2, ((List<?>) ajax("findCustomerInventoryList", "customerId", customer, "ledger", "MD01").get("list")).size());
	}

	public void testMasterAjaxPersonsAndDepartments() throws Exception {
		assertEquals("MDE001", ((TPerson) ajax("findPersonInfo", "personName", "MD陈", "ledger", "MD01").get("person")).getPersonCode());
		// Counting by name prefix MD林 in MD01 gives one person, MDE002, which is also returned.
		Map<String, Object> map = ajax("findPersonCount", "personName", "MD林", "ledger", "MD01");
		assertEquals(Long.valueOf(1), map.get("count"));
		assertEquals("MDE002", ((TPerson) map.get("person")).getPersonCode());
		List<String> departments = codes(ajax("findDepartmentList", "ledger", "MD01").get("departmentList"));
		assertTrue(departments.contains("MDD01") && departments.contains("MDD02"));
		String d2 = id("SELECT id FROM T_Department WHERE departmentCode='MDD02'");
		// Filtering persons by department MDD02 gives exactly one person, MDE002.
		assertEquals(java.util.Arrays.asList("MDE002"), codes(ajax("findPersonList", "departmentId", d2, "ledger", "MD01").get("personList")));
	}

	public void testMasterAjaxPersonCountKeepsToTheLedger() throws Exception {
		// The same name in ledger MD02 gives count 0 and no person, so the count is limited to the
		// ledger given.
		Map<String, Object> map = ajax("findPersonCount", "personName", "MD林", "ledger", "MD02");
		assertEquals(Long.valueOf(0), map.get("count"));
		assertNull(map.get("person"));
	}

	public void testMasterAjaxInventoriesClassesSuppliersAndOrders() throws Exception {
		// With no ledger, part prefix MD-M counts two inventories.
		assertEquals(Long.valueOf(2), ajax("findInventoryCount", "partNo", "MD-M").get("count"));
		assertEquals("处理器 P01", ((TInventory) ajax("findInventoryInfo", "partNo", "MD-P01").get("inventory")).getCinvName());
		// The ledger MD01 list includes MD-M256 but not MD-P01, so this list is filtered by
		// ledger.
		List<String> parts = codes(ajax("findInventoryList", "ledger", "MD01").get("inventoryList"));
		assertTrue(parts.contains("MD-M256"));
		assertFalse(parts.contains("MD-P01"));
		assertTrue(codes(ajax("findInventoryClassList").get("list")).contains("MDC11"));
		assertTrue(codes(ajax("findSupplierList").get("supplierList")).contains("MDSUP01"));
		// Order rows come back as Object[] with the sale order number at index 1, which is what
		// codes() reads; MDSO0001 is listed and MDSO0002 is not.
		List<String> orders = codes(ajax("findOrderList").get("list"));
		assertTrue(orders.contains("MDSO0001"));
		assertFalse(orders.contains("MDSO0002"));
		// findOrderInfo loads the order by its number together with its two detail lines.
		TOrder order = (TOrder) ajax("findOrderInfo", "saleOrderNo", "MDSO0001").get("info");
		assertEquals(2, order.getTOrderDetails().size());
	}

	// ---- form validation ---------------------------------------------------------------------

	private Object valid(String method, String value) throws Exception {
		// The action answers an array whose first element echoes the field id and whose second is
		// the verdict, so the helper checks the id and returns the verdict.
		assertEquals("success", run("/admin/validationAjax_" + method, "fieldId", "f", "fieldValue", value));
		Object[] answer = ((ValidationAjaxAction) proxy.getAction()).getValidateReturn();
		assertEquals("f", answer[0]);
		return answer[1];
	}

	public void testValidationAnswersWhetherAFieldValueIsUsable() throws Exception {
		// A sale order number already used gives FALSE, and an unused one gives TRUE.
		assertEquals(Boolean.FALSE, valid("checkSaleOrderNo", "MDSO0001"));
		assertEquals(Boolean.TRUE, valid("checkSaleOrderNo", "MDSO9999"));
		// The customer, person and inventory checks read the ledger from this session key, so it
		// has to be set before they run.
		session.put("orderLedgerSession", "MD01");
		assertEquals(Boolean.TRUE, valid("checkCustomer", "MD电子有限公司"));
		assertEquals(Boolean.FALSE, valid("checkCustomer", "MD不存在的公司"));
		assertEquals(Boolean.TRUE, valid("checkPerson", "MD陈销售"));
		assertEquals(Boolean.TRUE, valid("checkInventory", "MD-M128"));
		assertEquals(Boolean.FALSE, valid("checkInventory", "MD-X999"));
		// A value of only a space gives no verdict at all, null.
		assertNull(valid("checkPerson", " "));
	}
}
