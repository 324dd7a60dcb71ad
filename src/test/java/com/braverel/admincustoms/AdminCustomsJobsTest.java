/*
 * Runs the admin customs actions end to end through the Struts action mappings and the Spring
 * context, and logs in as the administrator before each test. Every call goes through run, which
 * resets the mock request and response, sets parameters from name/value pairs, attaches one
 * session map and executes the action without rendering its result. A test then checks the
 * returned result code, the getters of the action that just ran, or the plain text that the ajax
 * actions write to the response. Database state is read back separately through one, which opens
 * its own Hibernate session for each query, and Excel downloads are parsed back through exported.
 * Many tests first create a fresh apply with addApply and then drive its detail through the list,
 * price, order, delete or export steps.
 */
package com.braverel.admincustoms;

import com.braverel.action.admin.CustomsApplyAction;
import com.braverel.action.admin.CustomsDataManageAction;
import com.braverel.action.admin.CustomsDataStatisticsAction;
import com.braverel.db.po.TCustomsApply;
import com.braverel.db.po.TCustomsApplyDetail;
import com.braverel.db.po.TCustomsBroker;
import com.braverel.db.po.TCustomsPrice;
import com.braverel.db.po.TCustomsProductLine;
import com.opensymphony.xwork2.ActionProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.struts2.StrutsSpringTestCase;

/**
 * Jobs of area admin-customs, run through struts.xml and the Spring context on the seeded stand-in
 * database as the logged-in administrator: customs applies and their details, the customs master
 * tables and the tax statistics.
 */
public class AdminCustomsJobsTest extends StrutsSpringTestCase {

	/**
	 * Every run call in one test attaches this same map, so the attributes stored at login in
	 * setUp are still there for the later calls. A JUnit 3 test case gets a new instance for each
	 * test method, so each test starts with an empty map and logs in again.
	 */
	private Map<String, Object> session = new HashMap<String, Object>();

	/**
	 * Proxy of the most recent run call. applyAction, dataAction and the assertions on the
	 * response all read from it, so they must be used before the next run replaces it.
	 */
	private ActionProxy proxy;

	/**
	 * Executes one action URI with the given parameters and returns its result code, such as
	 * "toIndex" or "customsApplyList". The export actions return null because they stream the file
	 * themselves.
	 */
	private String run(String uri, String... params) throws Exception {
		// Recreates the mock request and response, so parameters and body text from the previous
		// call cannot leak into this one.
		initServletMockObjects();
		// the exports read their Excel templates under the web root
		servletContext = new org.springframework.mock.web.MockServletContext("src/main/webapp",
				new org.springframework.core.io.FileSystemResourceLoader());
		// Parameters come in name/value pairs, as in run(uri, "ledger", "CS01"). An odd count
		// makes params[i + 1] throw ArrayIndexOutOfBoundsException.
		for (int i = 0; i < params.length; i += 2) {
			request.setParameter(params[i], params[i + 1]);
		}
		request.setRequestURI(uri);
		// The URI is resolved to an action and method through the Struts configuration, for
		// example /admin/customsApply_customsApplyList to the customsApplyList method of the
		// customsApply action.
		proxy = getActionProxy(uri);
		// The shared session map is set on the invocation context before execute, so the action
		// and its interceptors see the login state.
		proxy.getInvocation().getInvocationContext().setSession(session);
		// With result execution off, no JSP or stream result is rendered. Only what the action
		// method writes to the response itself ends up in body().
		proxy.setExecuteResult(false);
		return proxy.execute();
	}

	@Override
	protected void setUp() throws Exception {
		// Must run first: it builds the Struts and Spring context that the later getActionProxy
		// and applicationContext calls depend on.
		super.setUp();
		// Logs in through the real login action. If this fails, every test fails in setUp, before
		// any customs call is made.
		assertEquals("toIndex", run("/admin/login_login", "email", "admin@company.example", "password", "admin123"));
	}

	private CustomsApplyAction applyAction() {
		// Casts the action of the last run. The caller must have just run a customsApply URI, or
		// this throws ClassCastException.
		return (CustomsApplyAction) proxy.getAction();
	}

	private CustomsDataManageAction dataAction() {
		// Same rule as applyAction, for the customsDataManage URIs.
		return (CustomsDataManageAction) proxy.getAction();
	}

	/**
	 * Linear search of a page list for the apply with serial number CS-AP-0001. It returns null if
	 * that apply is not on the page, and the callers assert or dereference it next.
	 */
	private TCustomsApply seededApply(List<?> applies) {
		for (Object o : applies) {
			TCustomsApply apply = (TCustomsApply) o;
			if ("CS-AP-0001".equals(apply.getSerialNumber())) {
				return apply;
			}
		}
		return null;
	}

	public void testCustomsHomeAndApplyPageListTheLedgersOfTheImportExportPairs() throws Exception {
		// The index action answers with a redirect result code. The apply page itself is a
		// separate call, and it fills the ledger list and the import/export company pairs.
		assertEquals("toCsIndex", run("/admin/customsApply_index"));
		assertEquals("customsApplyIndex", run("/admin/customsApply_customsApplyIndex"));
		assertTrue(applyAction().getLedgerList().contains("CS01"));
		assertEquals("CS Import HK Ltd", applyAction().getImportExportList().get(0).getImportCompany().getName());
	}

	public void testApplyListShowsTheAppliesOfTheLedgerWithTheMonthsRate() throws Exception {
		// Filtering by ledger CS01 must bring back the seeded apply, its transfer number and the
		// exchange rate the action loads alongside the list.
		assertEquals("customsApplyList", run("/admin/customsApply_customsApplyList", "customsApply.ledger", "CS01"));
		CustomsApplyAction action = applyAction();
		TCustomsApply apply = seededApply(action.getPages().getList());
		assertNotNull(apply);
		assertEquals("CS-TR-0001", apply.getTransferNo());
		// Compared as a double with a tolerance, because the rate is held as a BigDecimal. The
		// seeded monthly rate is 7.1234.
		assertEquals(7.1234, action.getExchange().getExchange().doubleValue(), 0.00001);
		boolean ledgerListed = false;
		for (Object ledger : action.getErpLedgerList()) {
			// The ERP ledger list is scanned for CS01 instead of checking position 0, so the order
			// of the ledgers does not matter.
			ledgerListed |= "CS01".equals(((com.braverel.db.model.ErpLedger) ledger).getLedger());
		}
		assertTrue(ledgerListed);
	}

	public void testApplyDetailListsTheUndeletedDetailsWithTheirPrice() throws Exception {
		// Used only to find the seeded apply's id. The result code of this call is not checked.
		run("/admin/customsApply_customsApplyList", "customsApply.transferNo", "CS-TR-0001");
		TCustomsApply apply = seededApply(applyAction().getPages().getList());
		// The detail page takes the apply id as a plain string parameter.
		assertEquals("customsApplyDetail", run("/admin/customsApply_customsApplyDetail", "customsApplyId", apply.getId().toString()));
		List<TCustomsApplyDetail> details = applyAction().getCustomsApplyDetails();
		// Exactly two details are expected, so any deleted detail of this apply must not be
		// listed.
		assertEquals(2, details.size());
		assertEquals("CS-MEM-001", details.get(0).getInventoryCode());
		// The detail's unit price comes from its linked customs price row, 3.5 for CS-MEM-001.
		assertEquals(3.5, details.get(0).getCustomsPrice().getUnitPrice().doubleValue(), 0.00001);
		assertEquals("CS-AP-0001", details.get(1).getCustomsApply().getSerialNumber());
	}

	public void testDataManageListsEachMasterTableUnderItsTab() throws Exception {
		// The data manage index opens on the broker tab, with tag CF, and lists the brokers
		// unpaged by any filter.
		assertEquals("broker", run("/admin/customsDataManage_index"));
		assertEquals("CF", dataAction().getTag());
		boolean found = false;
		for (Object o : dataAction().getPages().getList()) {
			found |= "CS Broker Alpha".equals(((TCustomsBroker) o).getName());
		}
		assertTrue(found);
		// Each tab is its own action method with its own result code and filter object. The first
		// row of the filtered page is checked.
		assertEquals("productLine", run("/admin/customsDataManage_productLine", "productLine.productLine", "CS Mem"));
		assertEquals("CS存储器", ((TCustomsProductLine) dataAction().getPages().getList().get(0)).getCustomsProductLine());
		assertEquals("customsPrice", run("/admin/customsDataManage_customsPrice", "customsPrice.inventoryCode", "CS-MEM-001"));
		assertEquals("CP", dataAction().getTag());
		assertEquals("CS DDR4 8G", ((TCustomsPrice) dataAction().getPages().getList().get(0)).getInvertoryName());
		// Filters on a partial code, "CS-MEM". The description table is expected to match exactly
		// one row.
		assertEquals("description", run("/admin/customsDataManage_productName", "description.invertoryCode", "CS-MEM"));
		assertEquals(1, dataAction().getPages().getCount());
		assertEquals("impost", run("/admin/customsDataManage_impost", "impost.invertoryCode", "CS-MEM-001"));
		assertEquals(1, dataAction().getPages().getCount());
		// The rate and country tabs are checked only by their result codes and tags, not by their
		// rows.
		assertEquals("exchange", run("/admin/customsDataManage_rate"));
		assertEquals("RATE", dataAction().getTag());
		assertEquals("country", run("/admin/customsDataManage_country"));
		assertEquals("COUNTRY", dataAction().getTag());
		assertEquals("productsInfo", run("/admin/customsDataManage_productsInfo", "productsInfo.inventoryCode", "CS-MEM-001"));
		assertEquals(1, dataAction().getPages().getCount());
	}

	public void testTaxStatisticsListTheMonthsDeclaredDetails() throws Exception {
		assertEquals("taxes", run("/admin/customsDataStatistics_index"));
		CustomsDataStatisticsAction action = (CustomsDataStatisticsAction) proxy.getAction();
		boolean found = false;
		for (Object o : action.getPages().getList()) {
			TCustomsApplyDetail d = (TCustomsApplyDetail) o;
			found |= "CS-MEM-001".equals(d.getInventoryCode()) && "CS-NO-0001".equals(d.getCustomsOrder().getCustomsNo());
		}
		assertTrue(found);
	}

	private String body() throws Exception {
		// Returns the text that an ajax action wrote to the mock response of the last run, for
		// example "success", "exist" or an empty string.
		return response.getContentAsString();
	}

	/**
	 * Runs one HQL query in a short-lived Hibernate session of its own and returns its single
	 * result, or null when no row matches. That way the test sees what the actions committed, not
	 * what an action's session still caches.
	 */
	private Object one(String hql, Object... values) {
		org.hibernate.Session s = sessionFactory().openSession();
		try {
			org.hibernate.Query q = s.createQuery(hql);
			for (int i = 0; i < values.length; i++) {
				// Values bind to the "?" placeholders by position, starting at 0, in the order
				// they appear in the query.
				q.setParameter(i, values[i]);
			}
			// uniqueResult throws if more than one row matches. The queries therefore use values
			// that only one row carries, such as the codes these tests create.
			return q.uniqueResult();
		} finally {
			// The session is closed even when the query fails. The returned entities are detached
			// from then on.
			s.close();
		}
	}

	private org.hibernate.SessionFactory sessionFactory() {
		// The bean named sessionFactory from the Spring context, the same factory the actions use.
		return (org.hibernate.SessionFactory) applicationContext.getBean("sessionFactory");
	}

	public void testMasterRowsAreAddedAndUpdatedWithAPlainTextStatus() throws Exception {
		// Adding a product line writes nothing to the response, so the check is for an empty body.
		// The update calls below answer "success" instead.
		run("/admin/customsDataManage_addProductLine", "productLine.productLine", "CS Flash", "productLine.customsProductLine", "CS闪存");
		assertEquals("", body());
		TCustomsProductLine line = (TCustomsProductLine) one("from TCustomsProductLine where productLine=?", "CS Flash");
		assertEquals("CS闪存", line.getCustomsProductLine());
		run("/admin/customsDataManage_updateProductLine", "productLine.id", line.getId().toString(), "productLine.customsProductLine", "CS快闪存储器");
		assertEquals("success", body());
		// The new value is read back by id, so the update changed the row that was added instead
		// of inserting a second one.
		assertEquals("CS快闪存储器", one("select customsProductLine from TCustomsProductLine where id=?", line.getId()));

		// The unit price is sent as the text "1.25" and bound to the entity's numeric field by the
		// framework.
		run("/admin/customsDataManage_addCustomsPrice", "customsPrice.inventoryCode", "CS-FL-001", "customsPrice.invertoryName", "CS Flash 1G",
				"customsPrice.productLine", "CS Flash", "customsPrice.unitPrice", "1.25");
		TCustomsPrice price = (TCustomsPrice) one("from TCustomsPrice where inventoryCode=?", "CS-FL-001");
		// createUser is expected to hold the logged-in administrator's name from the session, not
		// a request parameter.
		assertEquals("管理员", price.getCreateUser());
		// updatePrice also stamps updateUser with the administrator's name, as checked below.
		run("/admin/customsDataManage_updatePrice", "customsPrice.id", price.getId().toString(), "customsPrice.inventoryCode", "CS-FL-001",
				"customsPrice.unitPrice", "1.40");
		assertEquals("success", body());
		price = (TCustomsPrice) one("from TCustomsPrice where inventoryCode=?", "CS-FL-001");
		assertEquals(1.40, price.getUnitPrice().doubleValue(), 0.00001);
		assertEquals("管理员", price.getUpdateUser());

		// Description and impost rows are keyed by invertoryCode, spelled as the entity's property
		// names spell it.
		run("/admin/customsDataManage_addProductName", "description.invertoryCode", "CS-FL-001", "description.invertoryName", "CS Flash 1G",
				"description.customsCode", "8523511000", "description.customsName", "CS闪速存储器");
		// Ids are mapped as Integer, hence the cast before toString is used for the update
		// parameter.
		Integer descriptionId = (Integer) one("select id from TCustomsDescription where invertoryCode=?", "CS-FL-001");
		run("/admin/customsDataManage_updateProductName", "description.id", descriptionId.toString(), "description.customsCode", "8523511000",
				"description.customsName", "CS固态存储器");
		assertEquals("success", body());
		assertEquals("CS固态存储器", one("select customsName from TCustomsDescription where id=?", descriptionId));

		run("/admin/customsDataManage_addImpost", "impost.invertoryCode", "CS-FL-001", "impost.cess", "0.08", "impost.tariffline", "8523511000");
		Integer impostId = (Integer) one("select id from TCustomsImpost where invertoryCode=?", "CS-FL-001");
		run("/admin/customsDataManage_updateImpost", "impost.id", impostId.toString(), "impost.cess", "0.06", "impost.tariffline", "8523511000");
		assertEquals("success", body());
		// cess comes back as BigDecimal and is compared as a double, 0.06 after the update from
		// 0.08.
		assertEquals(0.06, ((java.math.BigDecimal) one("select cess from TCustomsImpost where id=?", impostId)).doubleValue(), 0.00001);

		// JP is not in the data yet, so adding it answers "success". The KR country in the
		// duplicate test answers "dataisexist".
		run("/admin/customsDataManage_addCountry", "country.custom", "CS日本", "country.code", "116", "country.crno", "JP");
		assertEquals("success", body());
		Integer countryId = (Integer) one("select id from TCustomsCountry where crno=?", "JP");
		run("/admin/customsDataManage_updateCountry", "country.id", countryId.toString(), "country.custom", "CS日本国", "country.code", "116",
				"country.crno", "JP");
		assertEquals("success", body());

		// Only the coefficient is sent with the broker id. The test below shows that an update
		// with an id and no coefficient is refused.
		Integer brokerId = (Integer) one("select id from TCustomsBroker where name=?", "CS Broker Alpha");
		run("/admin/customsDataManage_update", "broker.id", brokerId.toString(), "broker.coefficient", "1.08");
		assertEquals("success", body());
		assertEquals(1.08, ((java.math.BigDecimal) one("select coefficient from TCustomsBroker where id=?", brokerId)).doubleValue(), 0.00001);
	}

	public void testNewProductInfoIsCopiedOntoTheUndeclaredDetailsOfItsItem() throws Exception {
		// The inventory code is padded with spaces. The lookups below use the bare code, so the
		// action must trim it before saving and matching.
		run("/admin/customsDataManage_addProductsInfo", "productsInfo.inventoryCode", " CS-MEM-002 ", "productsInfo.inventoryName", "CS内存条",
				"productsInfo.productLine", "CS存储器", "productsInfo.reportRate", "1.2", "productsInfo.customsRate", "0.05",
				"productsInfo.addedTaxRate", "0.13", "productsInfo.tariffline", "8473309000");
		assertEquals("", body());
		// Saving product info also fills the existing undeclared detail of the same item. Its
		// customs name comes from inventoryName and its tariff line from tariffline, and cess gets
		// the reportRate, 1.2, not the customsRate of 0.05.
		TCustomsApplyDetail detail = (TCustomsApplyDetail) one("from TCustomsApplyDetail where inventoryCode=?", "CS-MEM-002");
		assertEquals("CS内存条", detail.getCustomsName());
		assertEquals("8473309000", detail.getTariffline());
		assertEquals(1.2, detail.getCess().doubleValue(), 0.00001);
		// A second add for the same code, even with no other fields, answers "exist" and saves
		// nothing, so the unique lookup below still finds one row.
		run("/admin/customsDataManage_addProductsInfo", "productsInfo.inventoryCode", "CS-MEM-002");
		assertEquals("exist", body());
		Integer id = (Integer) one("select id from TCustomsProductsInfo where inventoryCode=?", "CS-MEM-002");
		run("/admin/customsDataManage_updateProductsInfo", "productsInfo.id", id.toString(), "productsInfo.inventoryCode", "CS-MEM-002",
				"productsInfo.inventoryName", "CS内存模组", "productsInfo.reportRate", "1.3");
		assertEquals("success", body());
		assertEquals("管理员", one("select updateUser from TCustomsProductsInfo where id=?", id));
		// The update pushes the new inventory name, CS内存模组, onto the detail as well as onto the
		// product info row.
		assertEquals("CS内存模组", one("select customsName from TCustomsApplyDetail where inventoryCode=?", "CS-MEM-002"));
	}

	public void testARateForAMonthThatHasOneAlreadyIsRefused() throws Exception {
		// Month offset 1. The first add may already find a rate for that month, from the seed data
		// or an earlier run, so its answer can be either "success" or "monthisexist".
		run("/admin/customsDataManage_addRate", "month", "1", "exchange.exchange", "7.05");
		String first = body();
		// The second add for the same month is always refused, whatever the first call answered.
		run("/admin/customsDataManage_addRate", "month", "1", "exchange.exchange", "7.10");
		assertEquals("monthisexist", body());
		assertTrue("success".equals(first) || "monthisexist".equals(first));
		// The row is found by the date the helper gives for month offset 1. The refused add
		// guarantees only one such row exists.
		Integer id = (Integer) one("select id from TCustomsExchange where exchangeDate=?", com.braverel.util.CommonUtil.getDateForMonth(1));
		run("/admin/customsDataManage_updateRate", "exchange.id", id.toString(), "exchange.exchange", "7.20");
		assertEquals("success", body());
		// Month offset 0 answers "error", so adding a rate for that offset is rejected outright
		// and not reported as a duplicate.
		run("/admin/customsDataManage_addRate", "month", "0", "exchange.exchange", "7.10");
		assertEquals("error", body());
	}

	public void testACountryOrItemAlreadyOnFileIsReportedNotSaved() throws Exception {
		// Country KR and item CS-MEM-001 are already on file, so each add reports a duplicate
		// instead of saving.
		run("/admin/customsDataManage_addCountry", "country.custom", "CS韩国", "country.code", "133", "country.crno", "KR");
		assertEquals("dataisexist", body());
		run("/admin/customsDataManage_addCustomsPrice", "customsPrice.inventoryCode", "CS-MEM-001", "customsPrice.invertoryName", "x",
				"customsPrice.productLine", "y", "customsPrice.unitPrice", "9");
		assertEquals("exist", body());
		// A broker update with an id but no coefficient answers "error".
		run("/admin/customsDataManage_update", "broker.id", "1");
		assertEquals("error", body());
	}

	/** Saves a new apply of ledger CS01 with one detail through customsApply_customsApplyAdd; returns the detail. */
	private TCustomsApplyDetail addApply(String transferNo, String inventoryCode) throws Exception {
		// The two seeded companies are looked up by name, so their ids need not be fixed in the
		// test.
		Integer importId = (Integer) one("select id from TCompany where name=?", "CS Import HK Ltd");
		Integer exportId = (Integer) one("select id from TCompany where name=?", "CS Export SZ Ltd");
		// The detail is sent as indexed parameters customsApplyDetails[0].*, with amount 300 =
		// quantity 100 × cost 3.00. The inventory code is padded with spaces to check that it is
		// trimmed.
		assertEquals("toCustomsApplyList", run("/admin/customsApply_customsApplyAdd", "customsApply.ledger", "CS01",
				"customsApply.transferNo", transferNo, "customsApply.importCompany.id", importId.toString(),
				"customsApply.exportCompany.id", exportId.toString(), "customsApply.importCompanyName", "CS Import HK Ltd",
				"customsApplyDetails[0].inventoryCode", " " + inventoryCode + " ", "customsApplyDetails[0].quantity", "100",
				"customsApplyDetails[0].cost", "3.00", "customsApplyDetails[0].amount", "300", "customsApplyDetails[0].grossWeight", "2.0",
				"customsApplyDetails[0].netWeight", "1.8", "customsApplyDetails[0].packageNum", "1",
				"customsApplyDetails[0].personName", "CS Sales"));
		// Each caller passes its own transfer number, so exactly one detail matches and
		// uniqueResult does not throw.
		return (TCustomsApplyDetail) one("from TCustomsApplyDetail d where d.customsApply.transferNo=?", transferNo);
	}

	public void testANewApplyIsNumberedAndItsDetailTakesTheItemsCustomsData() throws Exception {
		TCustomsApplyDetail detail = addApply("CS-TR-ADD", "CS-MEM-001");
		TCustomsApply apply = detail.getCustomsApply();
		// The serial number is generated by the action, because the request sends none.
		assertNotNull(apply.getSerialNumber());
		assertEquals("管理员", apply.getCreateUserName());
		// An apply entered through customsApplyAdd is not a stock apply (isStock 0). Stock
		// transfers saved through addCustomsHas get 1.
		assertEquals(Byte.valueOf((byte) 0), apply.getIsStock());
		assertEquals("CS-MEM-001", detail.getInventoryCode());
		assertEquals("CS01", detail.getLedger());
		// The customs code, customs name and both prices are copied from the item's master data at
		// save time. For CS-MEM-001 that is 8542329000 and a price of 3.5.
		assertEquals("8542329000", detail.getCustomsCode());
		assertEquals("CS集成电路", detail.getCustomsName());
		assertEquals(3.5, detail.getUnitPrice().doubleValue(), 0.00001);
		assertEquals(3.5, detail.getLastPrice().doubleValue(), 0.00001);
		assertEquals("CS Import HK Ltd", detail.getImportCompany().getName());
	}

	public void testAnItemWithNoCustomsDataKeepsItsOwnCodeAsCustomsCode() throws Exception {
		TCustomsApplyDetail detail = addApply("CS-TR-NEW", "CS-NEW-777");
		// An item with no master data keeps its inventory code as its customs code, and its unit
		// and last prices stay null.
		assertEquals("CS-NEW-777", detail.getCustomsCode());
		assertNull(detail.getLastPrice());
		assertNull(detail.getUnitPrice());
	}

	public void testApplyExecutionListsTheUndeclaredDetailsWithTheirImportCompanies() throws Exception {
		addApply("CS-TR-EXE", "CS-MEM-001");
		// The execution list is filtered by the new transfer number, so only the one detail just
		// added is listed.
		assertEquals("customApplyCollectList", run("/admin/customsApply_customApplyCollectList", "customsApply.transferNo", "CS-TR-EXE"));
		CustomsApplyAction action = applyAction();
		assertEquals(1, action.getCustomsApplyDetails().size());
		assertEquals("CS-TR-EXE", action.getCustomsApplyDetails().get(0).getCustomsApply().getTransferNo());
		// Each listed detail carries its product info row, reached through getProductInfo.
		assertEquals("CS-MEM-001", action.getCustomsApplyDetails().get(0).getProductInfo().getInventoryCode());
		assertEquals("CS Import HK Ltd", action.getImportCompanyList().get(0).getName());
		assertNotNull(action.getExchange());
		// the customs companies flagged isImport=1 (findCompanyListForCustoms((byte) 1))
		boolean listed = false;
		for (com.braverel.db.po.TCompany c : action.getExportCompanyList()) {
			listed |= "CS Import HK Ltd".equals(c.getName());
			assertFalse("CS Export SZ Ltd".equals(c.getName()));
		}
		assertTrue(listed);
	}

	public void testPriceConfirmationTakesTheMaintainedUnitPrice() throws Exception {
		TCustomsApplyDetail detail = addApply("CS-TR-PC", "CS-MEM-001");
		// serviceSearch filters the price confirmation list by the administrator's name, which is
		// the name the new apply was created under.
		assertEquals("customPriceConfirmList", run("/admin/customsApply_customPriceConfirmList", "serviceSearch", "管理员"));
		boolean listed = false;
		for (TCustomsApplyDetail d : applyAction().getCustomsApplyDetails()) {
			listed |= d.getId().equals(detail.getId());
		}
		assertTrue(listed);
		assertEquals("customPriceConfirm", run("/admin/customsApply_customApplyListPriceConfirm", "productLineSearch", "CS"));
		// Confirming sets isPriceConfirm to 1 and takes the confirm price from the maintained unit
		// price of the item, 3.5.
		run("/admin/customsApply_confirmCustomPrice", "priceConfirmId", detail.getId().toString());
		assertEquals("success", body());
		TCustomsApplyDetail confirmed = (TCustomsApplyDetail) one("from TCustomsApplyDetail where id=?", detail.getId());
		assertEquals(Byte.valueOf((byte) 1), confirmed.getIsPriceConfirm());
		assertEquals(3.5, confirmed.getConfirmPrice().doubleValue(), 0.00001);
		// An id with no detail answers "error" in the response body instead of throwing.
		run("/admin/customsApply_confirmCustomPrice", "priceConfirmId", "999999");
		assertEquals("error", body());
	}

	public void testADetailIsUpdatedAndRepricedThroughTheAjaxCalls() throws Exception {
		// The apply starts on an item with no customs data. The update then moves it to
		// CS-MEM-001, and the customs code follows the new item.
		TCustomsApplyDetail detail = addApply("CS-TR-UPD", "CS-NEW-778");
		// The person name is padded with spaces and saved trimmed as "CS Sales B".
		run("/admin/customsApply_updateApplyDetail", "customsApplyDetail.id", detail.getId().toString(),
				"customsApplyDetail.inventoryCode", "CS-MEM-001", "customsApplyDetail.personName", " CS Sales B ",
				"customsApplyDetail.quantity", "200", "customsApplyDetail.cost", "2.5", "customsApplyDetail.amount", "500");
		assertEquals("success", body());
		TCustomsApplyDetail updated = (TCustomsApplyDetail) one("from TCustomsApplyDetail where id=?", detail.getId());
		assertEquals("CS Sales B", updated.getPersonName());
		assertEquals("8542329000", updated.getCustomsCode());
		assertEquals(200, updated.getQuantity().intValue());
		// This call answers "ok" where the other updates answer "success", and it sets only the
		// unit price.
		run("/admin/customsApply_updateCustomsPrice", "customsApplyDetail.id", detail.getId().toString(), "customsApplyDetail.unitPrice", "4.25");
		assertEquals("ok", body());
		assertEquals(4.25, ((java.math.BigDecimal) one("select unitPrice from TCustomsApplyDetail where id=?", detail.getId())).doubleValue(), 0.00001);
		// Only the cost is sent, yet the amount becomes 400 = the saved quantity 200 × cost 2.0,
		// so the action recomputes the amount from the stored quantity.
		run("/admin/customsApply_updateCustomPrice", "customsApplyDetail.id", detail.getId().toString(), "customsApplyDetail.cost", "2.0");
		assertEquals("success", body());
		assertEquals(400, ((java.math.BigDecimal) one("select amount from TCustomsApplyDetail where id=?", detail.getId())).intValue());
	}

	public void testDeletingTheLastDetailDeletesItsApply() throws Exception {
		TCustomsApplyDetail detail = addApply("CS-TR-DEL", "CS-MEM-001");
		Integer applyId = detail.getCustomsApply().getId();
		// The new apply has a single detail. Deleting that detail soft-deletes the apply too,
		// setting isDelete to 1 on both rows; no row is removed.
		run("/admin/customsApply_deleteApplyDetail", "customsApplyDetailId", detail.getId().toString());
		assertEquals("success", body());
		assertEquals(Byte.valueOf((byte) 1), one("select isDelete from TCustomsApply where id=?", applyId));
		assertEquals(Byte.valueOf((byte) 1), one("select isDelete from TCustomsApplyDetail where id=?", detail.getId()));
		// With no detail id the call answers "error".
		run("/admin/customsApply_deleteApplyDetail");
		assertEquals("error", body());
	}

	public void testDeletingAnApplyDeletesItsDetails() throws Exception {
		TCustomsApplyDetail detail = addApply("CS-TR-DELA", "CS-MEM-001");
		// Deleting the apply marks its detail deleted as well. The apply row is checked by its
		// transfer number.
		run("/admin/customsApply_deleteApply", "customsApplyId", detail.getCustomsApply().getId().toString());
		assertEquals("success", body());
		assertEquals(Byte.valueOf((byte) 1), one("select isDelete from TCustomsApplyDetail where id=?", detail.getId()));
		assertEquals(Byte.valueOf((byte) 1), one("select isDelete from TCustomsApply where transferNo=?", "CS-TR-DELA"));
	}

	public void testACustomsOrderDeclaresTheDetailsAndNumbersItByTheMonthsCount() throws Exception {
		TCustomsApplyDetail detail = addApply("CS-TR-ORD", "CS-MEM-001");
		// The broker is looked up by name. Its rate feeds the agency fee worked out in the comment
		// below.
		Integer brokerId = (Integer) one("select id from TCustomsBroker where name=?", "自主报关");
		// The order takes the broker, an exchange rate of 7, the ledger and a new unit price of 4
		// for the detail being declared. It answers with a redirect to the order list.
		assertEquals("toCustomsOrderList", run("/admin/customsApply_customsOrder", "customsOrder.customsBroker.id", brokerId.toString(),
				"customsOrder.exchange", "7", "customsOrder.createTime", "2026-12-01", "customsOrder.ledger", "CS01",
				"customsApplyDetails[0].id", detail.getId().toString(), "customsApplyDetails[0].unitPrice", "4"));
		// The new order's id is looked for under "exportId" in the session first, then on the
		// action.
		Integer orderId = (Integer) session.get("exportId");
		if (orderId == null) {
			orderId = applyAction().getExportId();
		}
		com.braverel.db.po.TCustomsOrder order = (com.braverel.db.po.TCustomsOrder) one("from TCustomsOrder where id=?", orderId);
		// The customs number prefix is built from the current month in yyMM form, not from the
		// createTime parameter. So the assertion follows the clock the test runs under.
		String yymm = new java.text.SimpleDateFormat("yyMM").format(new java.util.Date());
		assertTrue(order.getCustomsNo(), order.getCustomsNo().startsWith("CSIMP" + yymm));
		// The order's sum is the declared amount, quantity 100 × unit price 4 = 400.
		assertEquals(400, order.getSum().intValue());
		TCustomsApplyDetail declared = (TCustomsApplyDetail) one("from TCustomsApplyDetail where id=?", detail.getId());
		assertEquals(Byte.valueOf((byte) 1), declared.getIsCustoms());
		// amount 300 x broker rate 0.002 x exchange 7 = 4.2; customs amount 100 x 4 = 400, 2800 RMB
		assertEquals(4.2, declared.getAgencyFee().doubleValue(), 0.00001);
		assertEquals(2800, declared.getCustomsAmountRMB().intValue());

		assertEquals("customsOrderList", run("/admin/customsApply_customsOrderList", "customsNo", order.getCustomsNo()));
		// Searching by the generated customs number finds exactly that one order.
		assertEquals(1, applyAction().getPages().getCount());
		assertEquals("customsOrderDetail", run("/admin/customsApply_customsOrderDetail", "customsOrderId", orderId.toString()));
		assertEquals(detail.getId(), applyAction().getCustomsApplyDetails().get(0).getId());

		// Cancelling takes the detail back off the order: isCustoms returns to 0 and the order's
		// sum drops from 400 to 0.
		run("/admin/customsApply_cancel", "customsApplyDetailId", detail.getId().toString(), "customsOrderId", orderId.toString());
		assertEquals("success", body());
		assertEquals(Byte.valueOf((byte) 0), one("select isCustoms from TCustomsApplyDetail where id=?", detail.getId()));
		assertEquals(0, ((java.math.BigDecimal) one("select o.sum from TCustomsOrder o where o.id=?", orderId)).intValue());
	}

	public void testADetailWithNoGrossWeightIsExportedAndOrderedAsNoWeight() throws Exception {
		TCustomsApplyDetail detail = addApply("CS-TR-NOWT", "CS-MEM-001");
		// The gross weight is cleared with plain SQL on the same data source, because the actions
		// offer no way to save a detail without one.
		new org.springframework.jdbc.core.JdbcTemplate((javax.sql.DataSource) applicationContext.getBean("cogobuyDs"))
				.update("UPDATE T_CustomsApplyDetail SET grossWeight=NULL WHERE id=?", detail.getId());
		// The export answers a null result code. Row 1 of the sheet holds the detail, with its
		// customs code in column 7.
		assertNull(run("/admin/customsApply_customApplyCollectListExport", "customsApply.transferNo", "CS-TR-NOWT"));
		assertEquals("8542329000", exported().getRow(1).getCell(7).getStringCellValue());
		Integer brokerId = (Integer) one("select id from TCustomsBroker where name=?", "自主报关");
		assertEquals("toCustomsOrderList", run("/admin/customsApply_customsOrder", "customsOrder.customsBroker.id", brokerId.toString(),
				"customsOrder.exchange", "7", "customsOrder.createTime", "2026-12-01", "customsOrder.ledger", "CS01",
				"customsApplyDetails[0].id", detail.getId().toString(), "customsApplyDetails[0].unitPrice", "4"));
		// An order made from a detail without gross weight has a total weight of 0.0, not null.
		assertEquals(0.0, (Double) one("select o.totalWeight from TCustomsOrder o where o.id=?", applyAction().getExportId()), 0.00001);
	}

	public void testStockCollectSumsTheDeclaredAmountsByDay() throws Exception {
		// The collect list holds one order row per day. The test expects the current day first.
		assertEquals("orderCollect", run("/admin/customsApply_findCollect"));
		List<?> days = applyAction().getPages().getList();
		assertFalse(days.isEmpty());
		com.braverel.db.po.TCustomsOrder today = (com.braverel.db.po.TCustomsOrder) days.get(0);
		assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), today.getCollectDate());
		// the day holds the controlled seed detail
		assertTrue(today.getCount() >= 1);
	}

	public void testAnItemsBrandAndEccnControlAreLookedUp() throws Exception {
		// The code is padded and must be trimmed. isControl comes back as the string "1" together
		// with the ECCN.
		assertEquals("success", run("/admin/customsApply_findBrandAndIsControl", "inventoryCode", " CS-MEM-001 "));
		Map<String, Object> result = applyAction().getAjaxResultMap();
		assertEquals("CS Class Memory", result.get("brand"));
		assertEquals("1", result.get("isControl"));
		assertEquals("5A991", result.get("eccn"));
		// An item that is not under ECCN control reports "0".
		run("/admin/customsApply_findBrandAndIsControl", "inventoryCode", "CS-MEM-002");
		assertEquals("0", applyAction().getAjaxResultMap().get("isControl"));
	}

	public void testTheErpPersonsAndItemsOfALedgerAreLookedUp() throws Exception {
		// The person and inventory lists for ledger CS01 come back in the ajax result map under
		// personList and inventoryList.
		assertEquals("success", run("/admin/customsDataManage_findPersonList", "ledger", "CS01"));
		List<?> persons = (List<?>) dataAction().getAjaxResultMap().get("personList");
		com.braverel.db.model.ErpPerson person = (com.braverel.db.model.ErpPerson) persons.get(0);
		assertEquals("CS Sales", person.getErpPersonName());
		assertEquals("CS Dept", person.getErpDeptName());
		assertEquals("success", run("/admin/customsDataManage_findInventoryList", "ledger", "CS01"));
		List<?> items = (List<?>) dataAction().getAjaxResultMap().get("inventoryList");
		assertEquals(2, items.size());
		com.braverel.db.model.ErpInventory item = (com.braverel.db.model.ErpInventory) items.get(0);
		assertEquals("CSBrand Factory", item.getBrandFactory());
	}

	/** The sheet the last export wrote to the response. */
	private org.apache.poi.hssf.usermodel.HSSFSheet exported() throws Exception {
		// The content type of the last response is checked before parsing, so a failed export
		// shows up as a type mismatch instead of a POI parse error.
		assertEquals("application/vnd.ms-excel", response.getContentType());
		// The bytes are read back as an .xls (HSSF) workbook and its first sheet is returned. This
		// must be called right after the export's run, before the response is reset.
		return new org.apache.poi.hssf.usermodel.HSSFWorkbook(new java.io.ByteArrayInputStream(response.getContentAsByteArray())).getSheetAt(0);
	}

	public void testTaxStatisticsExportWritesTheDeclaredDetailsOfTheRange() throws Exception {
		String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
		// The range covers only the current day, so the seeded declared detail must carry today's
		// date for the test to find it.
		assertNull(run("/admin/customsDataStatistics_export", "startDate", today, "endDate", today));
		org.apache.poi.hssf.usermodel.HSSFSheet sheet = exported();
		boolean found = false;
		// Data is searched from row 2 on, with the customs number expected in column 5. Empty
		// cells are skipped.
		for (int r = 2; r <= sheet.getLastRowNum(); r++) {
			org.apache.poi.hssf.usermodel.HSSFCell cell = sheet.getRow(r).getCell(5);
			found |= cell != null && "CS-NO-0001".equals(cell.getStringCellValue());
		}
		assertTrue(found);
	}

	public void testACustomsOrderAndTheDaysStockAndControlListsAreExported() throws Exception {
		Integer orderId = (Integer) one("select id from TCustomsOrder where customsNo=?", "CS-NO-0001");
		// The order export puts the customs number at row 2, column 5, and the first goods line's
		// customs code at row 6, column 0.
		assertNull(run("/admin/customsApply_export", "exportId", orderId.toString()));
		org.apache.poi.hssf.usermodel.HSSFSheet sheet = exported();
		assertEquals("CS-NO-0001", sheet.getRow(2).getCell(5).getStringCellValue());
		assertEquals("8542329000", sheet.getRow(6).getCell(0).getStringCellValue());
		String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
		// The stock and control exports each take one day as a date string. The sheet of each is
		// read right after its own run.
		assertNull(run("/admin/customsApply_exportStockOrder", "date", today));
		assertEquals("CS01", exported().getRow(1).getCell(0).getStringCellValue());
		// the seeded declared detail is under ECCN control
		assertNull(run("/admin/customsApply_exportControlOrder", "date", today));
		sheet = exported();
		assertEquals("CSBrand", sheet.getRow(1).getCell(0).getStringCellValue());
		assertEquals("5A991", sheet.getRow(1).getCell(5).getStringCellValue());
	}

	public void testTheUndeclaredDetailsAreExportedForTheBroker() throws Exception {
		addApply("CS-TR-XLS", "CS-MEM-001");
		// Exporting by the new transfer number writes one data row, with the import company in
		// column 2 and the customs code in column 7.
		assertNull(run("/admin/customsApply_customApplyCollectListExport", "customsApply.transferNo", "CS-TR-XLS"));
		org.apache.poi.hssf.usermodel.HSSFSheet sheet = exported();
		assertEquals("CS Import HK Ltd", sheet.getRow(1).getCell(2).getStringCellValue());
		assertEquals("8542329000", sheet.getRow(1).getCell(7).getStringCellValue());
	}

	public void testAStockTransferIsReadFromItsVoucherAndSavedAsAStockApply() throws Exception {
		// Reads the voucher lines of stock transfer CS-TV-0001 for ledger CS01. The control flag
		// and source area are filled in per item.
		assertEquals("customsHasIndex", run("/admin/customsApply_customsHasIndex", "customsApply.ledger", "CS01",
				"customsApply.transferNo", "CS-TV-0001", "customsApply.warehouse", "HK", "customsApply.personName", "CS Sales"));
		List<TCustomsApplyDetail> lines = applyAction().getCustomsApplyDetails();
		assertEquals(2, lines.size());
		assertEquals("CS-MEM-001", lines.get(0).getInventoryCode());
		assertEquals(Byte.valueOf((byte) 1), lines.get(0).getIsControl());
		assertEquals("133", lines.get(0).getSourceArea());
		assertEquals("CS Sales", lines.get(1).getPersonName());
		assertEquals("CS Import HK Ltd", applyAction().getImportExportList().get(0).getImportCompany().getName());

		Integer importId = (Integer) one("select id from TCompany where name=?", "CS Import HK Ltd");
		// Saving the transfer: amount 960 = quantity 300 × cost 3.2, and both the apply and its
		// detail are marked as stock (isStock 1).
		assertEquals("toCustomsApplyList", run("/admin/customsApply_addCustomsHas", "customsApply.ledger", "CS01",
				"customsApply.transferNo", "CS-TV-0001", "customsApply.importCompany.id", importId.toString(),
				"customsApplyDetails[0].inventoryCode", "CS-MEM-001", "customsApplyDetails[0].offcialcInvCode", "CS-MEM-001",
				"customsApplyDetails[0].quantity", "300", "customsApplyDetails[0].cost", "3.2"));
		TCustomsApplyDetail saved = (TCustomsApplyDetail) one("from TCustomsApplyDetail d where d.customsApply.transferNo=?", "CS-TV-0001");
		assertEquals(Byte.valueOf((byte) 1), saved.getIsStock());
		assertEquals(Byte.valueOf((byte) 1), saved.getCustomsApply().getIsStock());
		assertEquals(960, saved.getAmount().intValue());
		assertEquals("CS集成电路", saved.getCustomsName());
	}

	@SuppressWarnings("unchecked")
	public void testAnUploadedCustomsSheetIsReadRowByRowWithItsErrors() throws Exception {
		// Builds a two-row customs sheet in memory and writes it to a temporary .xls file for the
		// upload action to read.
		org.apache.poi.hssf.usermodel.HSSFWorkbook wb = new org.apache.poi.hssf.usermodel.HSSFWorkbook();
		org.apache.poi.hssf.usermodel.HSSFSheet sheet = wb.createSheet();
		// Row 0 is a header. Data starts at row 1, so the sheet row numbers line up with the data
		// row numbers in the error messages.
		sheet.createRow(0).createCell(0).setCellValue("header");
		// Sixteen text columns per row. The second row names an unknown broker and has the
		// non-numeric quantity "many".
		String[][] rows = {
				{ "2026-12-01", "CS Broker Alpha", "CS Export SZ Ltd", "1", "1", "CS-UP-01", "", "8542329000", "CS集成电路", "CS Sales",
						"100", "3", "300", "2100", "0", "400" },
				{ "2026-12-01", "No Such Broker", "CS Export SZ Ltd", "1", "1", "CS-UP-02", "", "8542329000", "CS集成电路", "CS Sales",
						"many", "3", "300", "2100", "0", "400" } };
		for (int r = 0; r < rows.length; r++) {
			org.apache.poi.hssf.usermodel.HSSFRow row = sheet.createRow(r + 1);
			for (int c = 0; c < rows[r].length; c++) {
				row.createCell(c).setCellValue(rows[r][c]);
			}
		}
		java.io.File file = java.io.File.createTempFile("customs", ".xls");
		java.io.FileOutputStream out = new java.io.FileOutputStream(file);
		wb.write(out);
		out.close();

		// The request is built by hand instead of through run, because the file and its name must
		// be set on the action before execute.
		initServletMockObjects();
		request.setRequestURI("/admin/customsApply_uploadCustoms");
		proxy = getActionProxy("/admin/customsApply_uploadCustoms");
		proxy.getInvocation().getInvocationContext().setSession(session);
		proxy.setExecuteResult(false);
		applyAction().setExcel(file);
		applyAction().setFileName("customs.xls");
		// The upload answers "success" even when rows have errors. The errors are reported in the
		// result map instead.
		assertEquals("success", proxy.execute());
		Map<String, Object> result = applyAction().getAjaxResultMap();
		List<TCustomsApplyDetail> details = (List<TCustomsApplyDetail>) result.get("list");
		// Both rows come back as details, the faulty one included. The first row's customs number
		// and quantity 100 are parsed from its text cells.
		assertEquals(2, details.size());
		assertEquals("CS-UP-01", details.get(0).getCustomsOrder().getCustomsNo());
		assertEquals(100, details.get(0).getQuantity().intValue());
		List<String> messages = (List<String>) result.get("msgList");
		// Messages are expected only for the second data row, one for the unknown broker and one
		// for the quantity. The first row must produce neither.
		assertTrue(messages.contains("第2行报关行的名字与系统的名字不同,系统无法识别"));
		assertTrue(messages.contains("第2行数量不是数字或为空"));
		assertFalse(messages.contains("第1行报关行的名字与系统的名字不同,系统无法识别"));
		assertFalse(messages.contains("第1行数量不是数字或为空"));
		// The temporary file is removed only when every assertion above has passed.
		file.delete();
	}

	public void testACtbDocumentIsListedReadAndSavedAsAStockApply() throws Exception {
		// The CTB list is filtered by the document number prefix "CS-CTB" and finds a single
		// document.
		assertEquals("customsHasListForCTB", run("/admin/customsApply_customsHasListForCTB", "docNo", "CS-CTB"));
		TCustomsApply doc = (TCustomsApply) applyAction().getPages().getList().get(0);
		assertEquals("CS-CTB-0001", doc.getDocNo());
		assertEquals("CS Sales", doc.getPersonName());
		assertEquals(1, applyAction().getPages().getCount());

		assertEquals("customsHasIndexForCTB", run("/admin/customsApply_customsHasIndexForCTB", "customsApply.docNo", "CS-CTB-0001",
				"customsApply.personName", "CS Sales"));
		TCustomsApplyDetail line = applyAction().getCustomsApplyDetails().get(0);
		assertEquals("CS-MEM-001", line.getInventoryCode());
		// The CTB line carries an amount of 155 and source area 133, and the import/export pair is
		// on ledger 525.
		assertEquals(155, line.getAmount().intValue());
		assertEquals("133", line.getSourceArea());
		assertEquals("525", applyAction().getImportExportList().get(0).getLedger());

		// Saving on ledger 525: quantity 50 × cost 3.1 = 155, the same amount the document showed.
		assertEquals("toCustomsApplyList", run("/admin/customsApply_addCustomsHasForCTB", "customsApply.ledger", "525",
				"customsApply.docNo", "CS-CTB-0001", "customsApplyDetails[0].inventoryCode", "CS-MEM-001",
				"customsApplyDetails[0].offcialcInvCode", "CS-MEM-001", "customsApplyDetails[0].quantity", "50", "customsApplyDetails[0].cost", "3.1"));
		// with no transfer number the document number stands in for it
		TCustomsApplyDetail saved = (TCustomsApplyDetail) one("from TCustomsApplyDetail d where d.customsApply.transferNo=?", "CS-CTB-0001");
		assertEquals("525", saved.getLedger());
		assertEquals(155, saved.getAmount().intValue());
	}

	public void testStockTransfersOfALedgerAreListedWithTheirTotal() throws Exception {
		// Stock transfers are listed for ledger CS01, filtered by transfer number prefix, and each
		// carries its warehouse and creator.
		assertEquals("customsHasList", run("/admin/customsApply_customsHasList", "erpLedger", "CS01", "transferNo", "CS-TV"));
		CustomsApplyAction action = applyAction();
		TCustomsApply voucher = (TCustomsApply) action.getPages().getList().get(0);
		assertEquals("CS-TV-0001", voucher.getTransferNo());
		assertEquals("HK", voucher.getWarehouse());
		assertEquals("CS Maker", voucher.getCreateUserName());
		assertEquals(1, action.getPages().getCount());
		// with no ledger chosen nothing is looked up
		assertEquals("customsHasList", run("/admin/customsApply_customsHasList"));
		assertNull(applyAction().getPages().getList());
	}

	// ---- new applies get isDelete 0 from the column default, so the apply list shows them

	private int listedApplies(String transferNo) throws Exception {
		// Counts the applies listed for a transfer number, treating a null page list as zero.
		assertEquals("customsApplyList", run("/admin/customsApply_customsApplyList", "customsApply.transferNo", transferNo));
		List<?> list = applyAction().getPages().getList();
		// The list can be null, as the stock transfer list shows when no lookup is made, so null
		// is counted as 0.
		return list == null ? 0 : list.size();
	}

	public void testANewApplyIsListed() throws Exception {
		addApply("CS-TR-LISTED", "CS-MEM-001");
		assertEquals(1, listedApplies("CS-TR-LISTED"));
	}

	public void testANewStockTransferApplyIsListed() throws Exception {
		// Saved with no import company and a 30 × 3.2 line. The new apply must still appear in the
		// apply list.
		assertEquals("toCustomsApplyList", run("/admin/customsApply_addCustomsHas", "customsApply.ledger", "CS01",
				"customsApply.transferNo", "CS-TV-LISTED", "customsApplyDetails[0].inventoryCode", "CS-MEM-001",
				"customsApplyDetails[0].offcialcInvCode", "CS-MEM-001", "customsApplyDetails[0].quantity", "30", "customsApplyDetails[0].cost", "3.2"));
		assertEquals(1, listedApplies("CS-TV-LISTED"));
	}

	public void testANewCtbStockTransferApplyIsListedUnderItsDocumentNumber() throws Exception {
		// With no transfer number sent, the apply is expected under its document number
		// CS-CTB-LISTED.
		assertEquals("toCustomsApplyList", run("/admin/customsApply_addCustomsHasForCTB", "customsApply.ledger", "525",
				"customsApply.docNo", "CS-CTB-LISTED", "customsApplyDetails[0].inventoryCode", "CS-MEM-001",
				"customsApplyDetails[0].offcialcInvCode", "CS-MEM-001", "customsApplyDetails[0].quantity", "5", "customsApplyDetails[0].cost", "3.1"));
		assertEquals(1, listedApplies("CS-CTB-LISTED"));
	}

	public void testApplyListShowsEachApplyOnceWhateverItsDetails() throws Exception {
		// The seeded apply has two details. It must appear once on the page, not once per detail.
		assertEquals("customsApplyList", run("/admin/customsApply_customsApplyList", "customsApply.transferNo", "CS-TR-0001"));
		int times = 0;
		for (Object o : applyAction().getPages().getList()) {
			times += "CS-AP-0001".equals(((TCustomsApply) o).getSerialNumber()) ? 1 : 0;
		}
		assertEquals(1, times);
	}

	public void testCollectListExportOfTheSeededApplyWritesItsUndeclaredDetailAtCost() throws Exception {
		// The seeded apply's undeclared detail is exported with the import company in column 2 and
		// the number 5.9 in column 11.
		assertNull(run("/admin/customsApply_customApplyCollectListExport", "customsApply.transferNo", "CS-TR-0001"));
		org.apache.poi.hssf.usermodel.HSSFSheet sheet = exported();
		assertEquals("CS Import HK Ltd", sheet.getRow(1).getCell(2).getStringCellValue());
		assertEquals(5.9, sheet.getRow(1).getCell(11).getNumericCellValue(), 0.00001);
	}
}
