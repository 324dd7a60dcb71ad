/*
 * Drives the approval-cost Struts actions end to end, each test logging in through the login
 * action and then calling one or more action URIs with request parameters. The outcome is checked
 * through the returned result code, action fields read by reflection, the mock response body, or
 * rows read back through a JdbcTemplate over the same data source the actions use. run() and
 * runWeb() rebuild the mock servlet objects on every call, so only the session map carries state
 * from one call to the next. Several tests switch users between calls to walk an approval flow one
 * step at a time.
 */
package com.braverel.approvalcost;

import com.braverel.db.po.Pages;
import com.opensymphony.xwork2.ActionProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.struts2.StrutsSpringTestCase;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Jobs of area approval-cost (cost, budget, borrowing approvals), run through struts.xml and the
 * Spring context on the seeded stand-in database, as the administrator.
 */
public class ApprovalCostJobsTest extends StrutsSpringTestCase {

	/**
	 * The same map is handed to every action invocation, so whatever the login action stores in it
	 * stays visible to later calls until logIn or logInAs clears it. JUnit 3 builds a new test
	 * instance per test method, so each test starts with an empty map.
	 */
	private Map<String, Object> session = new HashMap<String, Object>();

	/**
	 * Holds the proxy of the most recent run, which field() and list() read from. They must
	 * therefore be called after the run whose action they inspect, because the next run replaces
	 * it.
	 */
	private ActionProxy proxy;

	/**
	 * Parameters come as alternating name/value pairs: run(uri, "a", "1", "b", "2") adds a=1 and
	 * b=2. An odd count fails with an index error on params[i + 1].
	 */
	private String run(String uri, String... params) throws Exception {
		// Creates a fresh mock request and response, so parameters and the body of an earlier call
		// never leak into this one. This is why tests read response right after the run they
		// check.
		initServletMockObjects();
		for (int i = 0; i < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
		request.setRequestURI(uri);
		proxy = getActionProxy(uri);
		// The shared session has to be set on the invocation context before execute(), otherwise
		// the action would run without the logged-in user's session data.
		proxy.getInvocation().getInvocationContext().setSession(session);
		// The configured result (page, stream) is not rendered, so execute() returns only the
		// result code. Anything the action writes to the response itself still lands in the mock
		// response.
		proxy.setExecuteResult(false);
		// Actions that write their answer straight to the response can return null here, which is
		// why several tests assert a null result and then read response instead.
		return proxy.execute();
	}

	/**
	 * Clearing first drops the previous user's session data before the login action refills it.
	 * Tests that switch users rely on this.
	 */
	private void logIn() throws Exception {
		session.clear();
		// Login must answer "toIndex". Any other code means the credentials or the user rows are
		// missing, and the whole test stops here.
		assertEquals("toIndex", run("/admin/login_login", "email", "admin@company.example", "password", "admin123"));
		// Set after the login call, because the clear above removed it and the actions read the
		// request language from the session.
		session.put("request_language", "cn");
	}

	/**
	 * A new template on every call, over the data source bean the actions also use, so rows
	 * inserted here are visible to the actions and rows the actions write can be read back.
	 */
	private JdbcTemplate db() {
		return new JdbcTemplate((DataSource) applicationContext.getBean("cogobuyDs"));
	}

	/**
	 * getDeclaredField sees only fields declared on that exact class, so the loop walks up the
	 * superclasses until one declares the name. This finds, for example, "pages" when it sits on a
	 * base action. setAccessible lets private fields be read. A name found nowhere ends in
	 * NoSuchFieldException.
	 */
	private Object field(String name) throws Exception {
		Object a = proxy.getAction();
		Class<?> c = a.getClass();
		while (c != null) {
			try {
				java.lang.reflect.Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(a);
			} catch (NoSuchFieldException e) {
				c = c.getSuperclass();
			}
		}
		throw new NoSuchFieldException(name);
	}

	/**
	 * Casts the action's "pages" field to Pages and returns its row list. This fails with a
	 * ClassCastException if the field holds another type, and with a NullPointerException if the
	 * field is null.
	 */
	private List<?> list() throws Exception {
		Pages p = (Pages) field("pages");
		return p.getList();
	}

	/**
	 * queryForObject expects exactly one row, so zero or several matches throw. Tests therefore
	 * look rows up by unique serial numbers or names, and use it for single COUNT and flag values
	 * too.
	 */
	private Integer id(String sql, Object... args) {
		return db().queryForObject(sql, Integer.class, args);
	}

	/**
	 * PropertyUtils accepts nested paths, so "bank.name" reads getBank().getName(). This is how
	 * listed() can match on a property of a related object.
	 */
	private Object prop(Object bean, String name) throws Exception {
		return org.apache.commons.beanutils.PropertyUtils.getProperty(bean, name);
	}

	/** true when the page holds a row whose property has the value */
	private boolean listed(String property, Object value) throws Exception {
		// Rows are compared by the string form of the property, so numbers must be passed as text.
		// A null property becomes "null" and matches only that literal.
		List<?> l = list();
		// A null list counts as "not listed" rather than failing with a NullPointerException, so
		// assertFalse(listed(...)) still works on an empty page.
		if (l == null) {
			return false;
		}
		for (Object o : l) {
			if (value.equals(String.valueOf(prop(o, property)))) {
				return true;
			}
		}
		return false;
	}

	// ---------------------------------------------------------------- CostApprovalAction

	public void testCostIndexListsTheClaimWaitingForTheUser() throws Exception {
		// Each test logs in first because its session starts empty.
		logIn();
		assertEquals("index", run("/approval/cost_index"));
		// Only rows on the page the action loaded are searched, so the preloaded claim must fall
		// within that page.
		assertTrue(listed("serialNo", "CA-SEED-001"));
	}

	public void testCostAllApprovalListsEveryClaimForTheSuperManager() throws Exception {
		logIn();
		assertEquals("all", run("/approval/cost_allApproval"));
		assertTrue(listed("serialNo", "CA-SEED-001"));
		// Only checks that the business-unit list was filled in, not its contents.
		assertNotNull(field("buList"));
	}

	public void testCostShowLoadsTheClaimAndItsFlow() throws Exception {
		logIn();
		// Ids are looked up by serial number because the database assigns them. The id is then
		// sent as the nested costApproval.id parameter, which Struts binds onto the action's
		// object.
		Integer rec = id("SELECT id FROM T_CostApproval WHERE serialNo='CA-SEED-001'");
		assertEquals("show", run("/approval/cost_show", "costApproval.id", rec.toString()));
		// The administrator may act on this claim (haveAuthority) but is not recorded as its
		// creator (createMan). These are two separate flags the show action computes.
		assertEquals(Boolean.TRUE, field("haveAuthority"));
		assertEquals(Boolean.FALSE, field("createMan"));
	}

	// ---------------------------------------------------------------- BudgetApprovalAction

	public void testBudgetAllApprovalListsThePlanAndSumsIt() throws Exception {
		logIn();
		assertEquals("all", run("/approval/budget_allApproval"));
		assertTrue(listed("budgetNo", "BA-SEED-001"));
		// A lower bound rather than an exact sum, so the check holds whatever other budgets the
		// list also includes. BigDecimal is compared with compareTo because equals also compares
		// scale.
		assertTrue(((java.math.BigDecimal) field("allBudgetSum")).compareTo(new java.math.BigDecimal("5000")) >= 0);
	}

	public void testBudgetIndexListsThePlanWaitingForTheUser() throws Exception {
		logIn();
		assertEquals("index", run("/approval/budget_index"));
		assertTrue(listed("budgetNo", "BA-SEED-001"));
	}

	public void testBudgetShowLoadsThePlanAndItsFlow() throws Exception {
		logIn();
		// Looked up by budget number. The id is bound as budgetApproval.id.
		Integer rec = id("SELECT id FROM T_BudgetApproval WHERE budgetNo='BA-SEED-001'");
		assertEquals("show", run("/approval/budget_show", "budgetApproval.id", rec.toString()));
		assertEquals(Boolean.TRUE, field("haveAuthority"));
	}

	// ---------------------------------------------------------------- BudgetCostApprovalAction

	public void testBudgetCostAllApprovalListsTheClaim() throws Exception {
		logIn();
		assertEquals("all", run("/approval/budgetCost_allApproval"));
		// Claims of this kind are matched by their name, since the test uses no serial property
		// for them.
		assertTrue(listed("name", "展位费报销"));
	}

	public void testBudgetCostIndexListsTheClaimWaitingForTheUser() throws Exception {
		logIn();
		assertEquals("index", run("/approval/budgetCost_index"));
		assertTrue(listed("name", "展位费报销"));
	}

	public void testBudgetCostShowLoadsTheClaimWithItsBudget() throws Exception {
		logIn();
		Integer rec = id("SELECT id FROM T_BudgetCostApproval WHERE name='展位费报销'");
		assertEquals("show", run("/approval/budgetCost_show", "budgetCostApproval.id", rec.toString()));
		// The show action also loads the budget the claim draws on. Its number ties the claim to
		// the preloaded plan BA-SEED-001.
		assertEquals("BA-SEED-001", prop(field("budgetApproval"), "budgetNo"));
		assertEquals(Boolean.TRUE, field("haveAuthority"));
	}

	// ---------------------------------------------------------------- CostAirPlaneAction, CostCarAction

	public void testAirPlaneIndexAndDetail() throws Exception {
		logIn();
		// Two actions run in one test: the index first, then the detail. After the second run,
		// field() reads the detail action, because proxy was replaced.
		assertEquals("index", run("/approval/costAirPlane_index"));
		assertTrue(listed("serialNumber", "AP-SEED-001"));
		Integer rec = id("SELECT id FROM T_CostAirPlane WHERE serialNumber='AP-SEED-001'");
		assertEquals("detail", run("/approval/costAirPlane_detail", "costAirPlane.id", rec.toString()));
		// The flight number shows that the detail action loaded the full ticket record, not just
		// its id.
		assertEquals("MU5331", prop(field("costAirPlane"), "airPlaneNo"));
	}

	public void testCarIndexAndDetail() throws Exception {
		logIn();
		assertEquals("index", run("/approval/costCar_index"));
		assertTrue(listed("serialNumber", "CC-SEED-001"));
		Integer rec = id("SELECT id FROM T_CostCar WHERE serialNumber='CC-SEED-001'");
		assertEquals("detail", run("/approval/costCar_detail", "costCar.id", rec.toString()));
		// Same pattern as the air ticket test. The driver value proves the use record was loaded
		// by id.
		assertEquals("王师傅", prop(field("costCar"), "pilot"));
	}

	// ---------------------------------------------------------------- BorrowMoneyAction, CostLimitAction

	public void testBorrowMoneyIndexListsTheBorrowing() throws Exception {
		logIn();
		assertEquals("index", run("/approval/borrowMoney_index"));
		// Borrowings are matched by the borrower's user name.
		assertTrue(listed("userName", "员工"));
	}

	public void testCostLimitIndexShowsTheUsersLimitForThisYear() throws Exception {
		logIn();
		assertEquals("index", run("/approval/costLimit_index"));
		// The limit index exposes its rows as clupList rather than through pages. The test only
		// asks that at least one row exists.
		List<?> l = (List<?>) field("clupList");
		assertNotNull(l);
		assertFalse(l.isEmpty());
	}

	// ---------------------------------------------------------------- OverCostApprovalAction

	public void testOverCostListsAndShowsTheRequestWaitingForTheUser() throws Exception {
		logIn();
		// "pendding" is the result code exactly as the action returns it. The same request is then
		// checked through the all-approval list.
		assertEquals("pendding", run("/approval/overCost_penddingApproval"));
		assertTrue(listed("serial", "OC-SEED-001"));
		assertEquals("all", run("/approval/overCost_allApproval"));
		assertTrue(listed("serial", "OC-SEED-001"));
		// The show call is the third run in this test, so field() reads the show action from here
		// on.
		Integer rec = id("SELECT id FROM T_OverCostApproval WHERE serial='OC-SEED-001'");
		assertEquals("show", run("/approval/overCost_show", "overCostApproval.id", rec.toString()));
		assertEquals(Boolean.TRUE, field("haveAuthority"));
		// createUserName is read off the loaded request, showing the creator's name is stored with
		// it.
		assertEquals("员工", prop(field("overCostApproval"), "createUserName"));
	}

	public void testOverCostIndexOffersTheFormLists() throws Exception {
		logIn();
		assertEquals("index", run("/approval/overCost_index"));
		assertNotNull(field("currencyList"));
	}

	// ---------------------------------------------------------------- PaymentCheckAction

	public void testPaymentCheckIndexListsTheUnpaidNoticeWithItsSortAndBank() throws Exception {
		logIn();
		// payState "0" is passed as a filter. The nested "bank.name" path below checks that each
		// notice comes with its bank loaded.
		assertEquals("index", run("/approval/paymentCheck_index", "payState", "0"));
		assertTrue(listed("paymentCheckName", "PC-SEED-001"));
		assertTrue(listed("bank.name", "招商银行深圳分行"));
		// sortList must be filled for the page's filter choices. The cast fails if the field holds
		// anything other than a List.
		assertFalse(((List<?>) field("sortList")).isEmpty());
	}

	// ---------------------------------------------------------------- NewPaymentApprovalAction

	public void testPaymentListsAndShowsTheRequestWaitingForTheUser() throws Exception {
		logIn();
		assertEquals("pendding", run("/approval/payment_penddingApproval"));
		assertTrue(listed("seriesNum", "NP-SEED-001"));
		assertEquals("all", run("/approval/payment_allApproval"));
		assertTrue(listed("seriesNum", "NP-SEED-001"));
		Integer rec = id("SELECT id FROM T_NewPaymentApproval WHERE seriesNum='NP-SEED-001'");
		// Unlike the other show actions, this one takes a plain "id" parameter rather than a
		// nested object id.
		assertEquals("show", run("/approval/payment_show", "id", rec.toString()));
		assertEquals(Boolean.TRUE, field("haveAuthority"));
		assertEquals("电容采购预付款", prop(field("payment"), "paymentName"));
	}

	public void testPaymentIndexOffersTheFormLists() throws Exception {
		logIn();
		assertEquals("index", run("/approval/payment_index"));
		// Only checks that the form's key field was set; its value is not inspected.
		assertNotNull(field("key"));
	}

	// ---------------------------------------------------------------- BorrowMoneyAction writes

	public void testBorrowMoneyAddSavesTheBorrowingWithTheUsersBalance() throws Exception {
		logIn();
		// The user is looked up by mail, because ids differ between databases.
		Integer user = id("SELECT id FROM T_User WHERE userMail='approver@company.example'");
		// The run's return value is ignored because the action writes its answer to the response
		// body.
		run("/approval/borrowMoney_add", "bm.date", "2026-03-15", "bm.userId", user.toString(), "bm.userName", "审批人",
				"bm.borrow", "500", "bm.repayment", "100");
		assertEquals("success", response.getContentAsString());
		// The balance is derived on save: borrow 500 minus repayment 100 gives 400. compareTo
		// ignores scale, so a stored 400.00 still matches.
		assertEquals(0, new java.math.BigDecimal("400").compareTo(db().queryForObject(
				"SELECT balance FROM T_BorrowMoney WHERE userId=? AND borrow=500", java.math.BigDecimal.class, user)));
	}

	public void testBorrowMoneyChangeKeepsTheCreationDateAndCreator() throws Exception {
		logIn();
		Integer user = id("SELECT id FROM T_User WHERE userMail='forms@company.example'");
		// The row is inserted with a known createDate and createUser, neither of which the change
		// request below sends.
		db().update("INSERT INTO T_BorrowMoney (date, userId, userName, borrow, repayment, balance, isDelete, createDate, createUser)"
				+ " VALUES ('2026-01-06', ?, 'CHG-SEED', 10, 0, 10, 0, '2026-01-06 09:00:00', '表单')", user);
		Integer rec = id("SELECT id FROM T_BorrowMoney WHERE userName='CHG-SEED'");
		// The change posts new amounts (borrow 20) for the existing id but no creation fields, so
		// any creation data that survives must have been kept from the stored row.
		run("/approval/borrowMoney_change", "bm.id", rec.toString(), "bm.date", "2026-01-06", "bm.userId", user.toString(),
				"bm.userName", "CHG-SEED", "bm.borrow", "20", "bm.repayment", "0");
		assertEquals("success", response.getContentAsString());
		// The creator text is the one inserted above, not the logged-in administrator, so the
		// change did not overwrite it.
		assertEquals("表单", db().queryForObject("SELECT createUser FROM T_BorrowMoney WHERE id=?", String.class, rec));
		// The timestamp must equal the inserted one exactly, so a change that stamped the current
		// time would fail here.
		assertEquals(java.sql.Timestamp.valueOf("2026-01-06 09:00:00"),
				db().queryForObject("SELECT createDate FROM T_BorrowMoney WHERE id=?", java.sql.Timestamp.class, rec));
	}

	public void testBorrowMoneyAddRefusesARowWithoutUser() throws Exception {
		logIn();
		// No bm.userId is sent, so the action must refuse the row and answer "inputIllegal" in the
		// body.
		run("/approval/borrowMoney_add", "bm.date", "2026-03-15", "bm.borrow", "500");
		assertEquals("inputIllegal", response.getContentAsString());
	}

	public void testBorrowMoneyDeleteFlagsTheRow() throws Exception {
		logIn();
		// A minimal row with a NULL user and a unique user name, so the id lookup below finds
		// exactly this row.
		db().update("INSERT INTO T_BorrowMoney (date, userId, userName, borrow, repayment, balance, isDelete) VALUES ('2026-01-05', NULL, 'DEL-SEED', 10, 0, 10, 0)");
		Integer rec = id("SELECT id FROM T_BorrowMoney WHERE userName='DEL-SEED'");
		run("/approval/borrowMoney_delete", "bm.id", rec.toString());
		assertEquals("success", response.getContentAsString());
		// The delete is a soft delete: the row stays and only its isDelete flag turns to 1, which
		// is why the id can still be queried.
		assertEquals(Integer.valueOf(1), id("SELECT isDelete FROM T_BorrowMoney WHERE id=?", rec));
	}

	// ---------------------------------------------------------------- air ticket and car writes

	public void testAirPlaneCreateNumbersAndSavesTheTicket() throws Exception {
		logIn();
		// No serial number is sent, so the create action must generate one.
		run("/approval/costAirPlane_create", "costAirPlane.userName", "AIR-CREATE", "costAirPlane.airPlaneNo", "CZ3101",
				"costAirPlane.startPlace", "广州", "costAirPlane.endPlace", "北京", "costAirPlane.money", "1500", "costAirPlane.sum", "1500");
		assertEquals("success", response.getContentAsString());
		String serial = db().queryForObject("SELECT serialNumber FROM T_CostAirPlane WHERE userName='AIR-CREATE'", String.class);
		// The serial is passed as the assertion message, so a failure shows the value the action
		// generated.
		assertTrue(serial, serial.startsWith("AF"));
	}

	public void testAirPlaneDeleteFlagsTheTicket() throws Exception {
		logIn();
		// Only the columns the delete needs. The unique serial makes the lookup unambiguous.
		db().update("INSERT INTO T_CostAirPlane (serialNumber, userName, isDelete) VALUES ('AP-DEL', 'AIR-DEL', 0)");
		Integer rec = id("SELECT id FROM T_CostAirPlane WHERE serialNumber='AP-DEL'");
		run("/approval/costAirPlane_delete", "costAirPlane.id", rec.toString());
		assertEquals("success", response.getContentAsString());
		assertEquals(Integer.valueOf(1), id("SELECT isDelete FROM T_CostAirPlane WHERE id=?", rec));
	}

	public void testCarCreateNumbersAndSavesTheUse() throws Exception {
		logIn();
		// Creating a car use also numbers it, here with the "AC" prefix checked below.
		run("/approval/costCar_create", "costCar.userName", "CAR-CREATE", "costCar.place", "工厂", "costCar.sum", "80");
		assertEquals("success", response.getContentAsString());
		String serial = db().queryForObject("SELECT serialNumber FROM T_CostCar WHERE userName='CAR-CREATE'", String.class);
		assertTrue(serial, serial.startsWith("AC"));
	}

	public void testCarEditKeepsTheCreatorOfTheUse() throws Exception {
		logIn();
		Integer staff = id("SELECT id FROM T_User WHERE userMail='staff@company.example'");
		// The row is created as if by the staff user while the administrator is logged in, so an
		// edit that restamped the creator would be detectable.
		db().update("INSERT INTO T_CostCar (serialNumber, userName, isDelete, createUserId, createUserName) VALUES ('CC-EDIT', 'CAR-EDIT', 0, ?, '员工')", staff);
		Integer rec = id("SELECT id FROM T_CostCar WHERE serialNumber='CC-EDIT'");
		// The create URI doubles as edit: sending costCar.id updates that row instead of inserting
		// a new one.
		run("/approval/costCar_create", "costCar.id", rec.toString(), "costCar.userName", "CAR-EDIT", "costCar.place", "工厂");
		assertEquals("success", response.getContentAsString());
		// createUserId must still be the staff user's id after the administrator's edit.
		assertEquals(staff, id("SELECT createUserId FROM T_CostCar WHERE id=?", rec));
	}

	public void testCarDeleteFlagsTheUse() throws Exception {
		logIn();
		db().update("INSERT INTO T_CostCar (serialNumber, userName, isDelete) VALUES ('CC-DEL', 'CAR-DEL', 0)");
		Integer rec = id("SELECT id FROM T_CostCar WHERE serialNumber='CC-DEL'");
		run("/approval/costCar_delete", "costCar.id", rec.toString());
		assertEquals("success", response.getContentAsString());
		assertEquals(Integer.valueOf(1), id("SELECT isDelete FROM T_CostCar WHERE id=?", rec));
	}

	// ---------------------------------------------------------------- CostLimitAction writes

	public void testCostLimitAddSetsUpTwelveMonthsOnceAYear() throws Exception {
		logIn();
		Integer user = id("SELECT id FROM T_User WHERE userMail='approver@company.example'");
		// One add for a user and year creates that year's limit rows.
		run("/approval/costLimit_add", "year", "2031", "userId", user.toString());
		assertEquals("success", response.getContentAsString());
		// Twelve rows for that user and year, one per month.
		assertEquals(Integer.valueOf(12), id("SELECT COUNT(*) FROM T_CostLimitUser WHERE userId=? AND year=2031", user));
		// A second add for the same user and year must be refused. The action answers with the
		// message text checked next, instead of "success".
		run("/approval/costLimit_add", "year", "2031", "userId", user.toString());
		assertEquals("该用户在对应的年已经存在额度设置，请查看", response.getContentAsString());
	}

	public void testCostLimitChangeRewritesTheUsersYear() throws Exception {
		logIn();
		Integer user = id("SELECT id FROM T_User WHERE userMail='approver@company.example'");
		// Sends only the March fields (mar, marUsable) plus user and year. The change still leaves
		// a full set of twelve month rows.
		run("/approval/costLimit_change", "clup.userId", user.toString(), "clup.userName", "审批人", "clup.year", "2032",
				"clup.mar", "800", "clup.marUsable", "600");
		assertEquals("success", response.getContentAsString());
		assertEquals(Integer.valueOf(12), id("SELECT COUNT(*) FROM T_CostLimitUser WHERE userId=? AND year=2032", user));
		// The marUsable value 600 lands in the month=3 row's usable column, so "mar" maps to month
		// 3.
		assertEquals(0, new java.math.BigDecimal("600").compareTo(db().queryForObject(
				"SELECT usable FROM T_CostLimitUser WHERE userId=? AND year=2032 AND month=3", java.math.BigDecimal.class, user)));
	}

	// ---------------------------------------------------------------- CostApprovalAction forms

	public void testCostTravelIndexOffersTheTravelForm() throws Exception {
		logIn();
		// Each form index returns its own result code and fills the lists its form needs. Only
		// their presence is checked.
		assertEquals("travelIndex", run("/approval/cost_travelIndex"));
		assertNotNull(field("transportList"));
		assertNotNull(field("key"));
	}

	public void testCostDailyIndexOffersTheDailyForm() throws Exception {
		logIn();
		assertEquals("dailyIndex", run("/approval/cost_dailyIndex"));
		assertNotNull(field("dailyCostTypeList"));
	}

	public void testCostDepartmentIndexOffersTheDepartmentForm() throws Exception {
		logIn();
		assertEquals("departmentIndex", run("/approval/cost_departmentIndex"));
		assertNotNull(field("deptCostTypeList"));
	}

	public void testCostBackupListListsTheUsersDrafts() throws Exception {
		logIn();
		assertEquals("backupList", run("/approval/cost_backupList"));
		// The draft list is paged like the others, so listed() searches its page for the preloaded
		// draft's serial.
		assertTrue(listed("serialNo", "BK-SEED-001"));
	}

	public void testCostDeleteBackupDeletesOnlyTheUsersOwnDraft() throws Exception {
		logIn();
		Integer admin = id("SELECT id FROM T_User WHERE userMail='admin@company.example'");
		// The administrator saves a daily draft. The body is "success_" followed by the new draft
		// id.
		run("/approval/costBackup_create", "costApproval.category", "daily", "costApproval.createUserId", admin.toString(),
				"dailyDetailList[0].date", "2026-04-08", "dailyDetailList[0].dailyCostName", "DRAFT-KEPT", "dailyDetailList[0].sum", "9",
				"dailyTrafficList[0].date", "2026-04-08", "dailyTrafficList[0].toPlace", "DRAFT-PLACE");
		// Stripping the 8-character prefix leaves the id, e.g. "success_42" becomes "42".
		String draft = response.getContentAsString().substring("success_".length());
		// another user may neither delete nor replace the administrator's draft
		logInAs("staff@company.example", "staff123");
		// As the staff user, deleting the administrator's draft returns a null result code and
		// writes "error" to the body.
		assertNull(run("/approval/cost_deleteBackup", "backupId", draft));
		assertEquals("error", response.getContentAsString());
		// Saving over someone else's draft by sending its backupId is refused in the same way.
		assertNull(run("/approval/costBackup_create", "costApproval.category", "daily", "costApproval.backupId", draft,
				"dailyDetailList[0].date", "2026-04-08", "dailyDetailList[0].dailyCostName", "DRAFT-STAFF", "dailyDetailList[0].sum", "1",
				"dailyTrafficList[0].date", "2026-04-08", "dailyTrafficList[0].toPlace", "DRAFT-PLACE"));
		assertEquals("error", response.getContentAsString());
		// The draft id is bound as an Integer. Its isDelete is still 0, so neither refused call
		// touched it.
		assertEquals(Integer.valueOf(0), id("SELECT isDelete FROM T_CostApprovalCopy WHERE id=?", Integer.valueOf(draft)));
		Integer staff = id("SELECT id FROM T_User WHERE userMail='staff@company.example'");
		// The staff user now saves a draft of their own, which is used as the foreign source for
		// the claim below.
		run("/approval/costBackup_create", "costApproval.category", "daily", "costApproval.createUserId", staff.toString(),
				"dailyDetailList[0].date", "2026-04-08", "dailyDetailList[0].dailyCostName", "DRAFT-STAFF", "dailyDetailList[0].sum", "1",
				"dailyTrafficList[0].date", "2026-04-08", "dailyTrafficList[0].toPlace", "DRAFT-PLACE");
		String staffDraft = response.getContentAsString().substring("success_".length());
		logIn();
		// Back as the administrator, deleting their own draft succeeds, and the row is flagged
		// deleted rather than removed.
		assertNull(run("/approval/cost_deleteBackup", "backupId", draft));
		assertEquals("success", response.getContentAsString());
		assertEquals(Integer.valueOf(1), id("SELECT isDelete FROM T_CostApprovalCopy WHERE id=?", Integer.valueOf(draft)));
		// a claim sent with another user's draft as its source leaves that draft alone
		Integer bu = id("SELECT id FROM T_Bu WHERE name='审批测试事业部'");
		// The administrator submits a full daily claim naming the staff user's draft as its
		// backupId. The claim itself must still be accepted.
		run("/approval/cost_create", "key", "BACKUP-CLAIM", "costApproval.category", "daily", "costApproval.createUserId", admin.toString(),
				"costApproval.createUserName", "管理员", "costApproval.buId", bu.toString(), "costApproval.buName", "审批测试事业部",
				"costApproval.costBuId", bu.toString(), "costApproval.regionId", "1", "costApproval.departmentId", "5",
				"costApproval.departmentName", "审批测试部", "costApproval.currencyId", "4", "costApproval.currencyName", "RMB",
				"costApproval.rate", "1", "costApproval.totalSum", "9", "costApproval.backupId", staffDraft, "dailyDetailList[0].date", "2026-04-08",
				"dailyDetailList[0].dailyCostCode", "enter", "dailyDetailList[0].dailyCostName", "BACKUP-CLAIM", "dailyDetailList[0].sum", "9",
				"dailyCollectList[0].dailyCostCode", "enter", "dailyCollectList[0].dailyCostName", "招待费", "dailyCollectList[0].sum", "9",
				"mails", "approver@company.example");
		assertTrue(response.getContentAsString(), response.getContentAsString().startsWith("success_"));
		// The staff user's draft remains undeleted, so submitting a claim only retires a draft the
		// submitter owns.
		assertEquals(Integer.valueOf(0), id("SELECT isDelete FROM T_CostApprovalCopy WHERE id=?", Integer.valueOf(staffDraft)));
	}

	public void testCostFindTravelCityAnswersTheCities() throws Exception {
		logIn();
		assertEquals("success", run("/approval/cost_findTravelCity"));
		// The ajax action returns "success" and puts its data in ajaxResultMap. Only the presence
		// of the travelCityList entry is checked.
		assertNotNull(((Map<?, ?>) field("ajaxResultMap")).get("travelCityList"));
	}

	// ---------------------------------------------------------------- CostBackupAction

	public void testCostBackupCreateSavesTheDailyDraftWithItsLines() throws Exception {
		logIn();
		Integer user = id("SELECT id FROM T_User WHERE userMail='admin@company.example'");
		// A daily draft with one detail line and one traffic line.
		run("/approval/costBackup_create", "costApproval.category", "daily", "costApproval.createUserId", user.toString(),
				"dailyDetailList[0].date", "2026-03-15", "dailyDetailList[0].dailyCostName", "BACKUP-LINE", "dailyDetailList[0].sum", "35",
				"dailyTrafficList[0].date", "2026-03-15", "dailyTrafficList[0].toPlace", "客户工厂");
		String body = response.getContentAsString();
		assertTrue(body, body.startsWith("success_"));
		Integer rec = Integer.valueOf(body.substring("success_".length()));
		// The draft keeps its lines serialised in a single text column. The test checks only that
		// the line name appears in that text, not its format.
		String lines = db().queryForObject("SELECT dailyDetailString FROM T_CostApprovalCopy WHERE id=?", String.class, rec);
		assertTrue(lines, lines.contains("BACKUP-LINE"));
	}

	public void testBudgetCostBudgetListOffersOnlyBudgetsWhoseFlowHasFinished() throws Exception {
		logIn();
		// The budget picker for a new budget claim must offer BA-SEED-002 and leave out
		// BA-SEED-001. The preloaded flow states of the two plans decide which.
		assertEquals("budget", run("/approval/budgetCost_budgetList"));
		assertTrue(listed("budgetNo", "BA-SEED-002"));
		assertFalse(listed("budgetNo", "BA-SEED-001"));
	}

	public void testOverCostApprovalMovesTheFlowAndShiftsTheUsableLimit() throws Exception {
		logIn();
		Integer rec = id("SELECT id FROM T_OverCostApproval WHERE serial='OC-SEED-002'");
		// The generic flow parameters name the table ("parent") and the record ("parentId") of the
		// flow to advance.
		run("/approval/overCost_approval", "parent", "T_OverCostApproval", "parentId", rec.toString());
		assertEquals("success", response.getContentAsString());
		// The step at approvalIndex 2 of this request's flow is marked approved.
		assertEquals(Integer.valueOf(1), id("SELECT isApproval FROM FlowApprovalProcess WHERE parent='T_OverCostApproval' AND parentId=? AND approvalIndex=2", rec));
		// The approval also rewrites usable limits for the month-4 rows of that year: 800 for the
		// administrator and 200 for the staff user afterwards.
		assertEquals(0, new java.math.BigDecimal("800").compareTo(db().queryForObject(
				"SELECT usable FROM T_CostLimitUser u JOIN T_User t ON t.id=u.userId WHERE t.userMail='admin@company.example' AND u.year=2030 AND u.month=4", java.math.BigDecimal.class)));
		assertEquals(0, new java.math.BigDecimal("200").compareTo(db().queryForObject(
				"SELECT usable FROM T_CostLimitUser u JOIN T_User t ON t.id=u.userId WHERE t.userMail='staff@company.example' AND u.year=2030 AND u.month=4", java.math.BigDecimal.class)));
	}

	public void testOverCostApprovalRefusesAnotherFlowsRecord() throws Exception {
		logIn();
		// Naming a cost claim's flow in the over-cost approval action must be refused with
		// "error", so the action only advances its own table's flows.
		run("/approval/overCost_approval", "parent", "T_CostApproval", "parentId", "1");
		assertEquals("error", response.getContentAsString());
	}

	public void testBudgetCostPrintOfAPrivateClaimUsesThePrivateForm() throws Exception {
		logIn();
		Integer rec = id("SELECT id FROM T_BudgetCostApproval WHERE name='展位费报销'");
		// Printing a private claim chooses the "privatePrint" result, and the loaded claim still
		// carries its budget number.
		assertEquals("privatePrint", run("/approval/budgetCost_print", "budgetCostApproval.id", rec.toString()));
		assertEquals("BA-SEED-001", prop(field("budgetCostApproval"), "budgetNo"));
	}

	// ---------------------------------------------------------------- budgets, budget claims, payment requests

	private void logInAs(String email, String password) throws Exception {
		session.clear();
		assertEquals("toIndex", run("/admin/login_login", "email", email, "password", password));
		session.put("request_language", "cn");
	}

	/** run() with the web root as servlet context, for the jobs that read the templates under it */
	private String runWeb(String uri, String... params) throws Exception {
		initServletMockObjects();
		// The context is rooted at the web directory on disk, so actions that load export
		// templates by servlet path find the real files. The path is relative, so tests must run
		// from the project directory. It is replaced after initServletMockObjects so that call's
		// fresh context does not overwrite it.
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

	// ---------------------------------------------------------------- cost claims, air and car tickets, limits, over-cost


	/** the administrator's daily claim charged to 审批测试事业部, with one line on the day; its id */
	private Integer createDailyClaim(String line, String day) throws Exception {
		Integer user = id("SELECT id FROM T_User WHERE userMail='admin@company.example'");
		Integer bu = id("SELECT id FROM T_Bu WHERE name='审批测试事业部'");
		run("/approval/cost_create", "key", line, "costApproval.category", "daily", "costApproval.createUserId", user.toString(),
				"costApproval.createUserName", "管理员", "costApproval.buId", bu.toString(), "costApproval.buName", "审批测试事业部",
				"costApproval.costBuId", bu.toString(), "costApproval.regionId", "1", "costApproval.departmentId", "5",
				"costApproval.departmentName", "审批测试部", "costApproval.currencyId", "4", "costApproval.currencyName", "RMB",
				"costApproval.rate", "1", "costApproval.totalSum", "180", "dailyDetailList[0].date", day,
				"dailyDetailList[0].dailyCostCode", "enter", "dailyDetailList[0].dailyCostName", line, "dailyDetailList[0].sum", "180",
				"dailyCollectList[0].dailyCostCode", "enter", "dailyCollectList[0].dailyCostName", "招待费", "dailyCollectList[0].sum", "180",
				"mails", "approver@company.example");
		String body = response.getContentAsString();
		assertTrue(body, body.startsWith("success_"));
		return Integer.valueOf(body.substring("success_".length()));
	}

	/**
	 * Expects exactly one current step for the claim; zero or several throw from queryForObject.
	 */
	private String currentStep(Integer claim) {
		return db().queryForObject("SELECT approvalStatus FROM FlowApprovalProcess WHERE parent='T_CostApproval' AND parentId=? AND isCurrent=1",
				String.class, claim);
	}

	public void testCostCreateStoresTheClaimItsLinesItsFlowAndTheDaysCrmVisits() throws Exception {
		logIn();
		// A visit report for the administrator is inserted for the same day as the claim line, so
		// the create action has a visit to copy.
		db().update("INSERT INTO T_CRM_VisitReport (visitDate, content, createUserId, createUserName, createTime)"
				+ " SELECT '2026-10-09 15:00:00', 'CRM-VISIT-COST', id, name, '2026-10-09 18:00:00' FROM T_User WHERE userMail='admin@company.example'");
		Integer claim = createDailyClaim("CREATE-LINE", "2026-10-09");
		// The generated serial number starts with "G".
		assertTrue(db().queryForObject("SELECT serialNo FROM T_CostApproval WHERE id=?", String.class, claim).startsWith("G"));
		assertEquals("CREATE-LINE", db().queryForObject("SELECT dailyCostName FROM T_CostDailyDetail WHERE costApprovalId=?", String.class, claim));
		assertEquals(Integer.valueOf(1), id("SELECT COUNT(*) FROM T_CostDailyCollect WHERE costApprovalId=?", claim));
		// admin's route: applicant, VP assistant, VP, finance, done; the assistant's step is current
		assertEquals(Integer.valueOf(5), id("SELECT COUNT(*) FROM FlowApprovalProcess WHERE parent='T_CostApproval' AND parentId=?", claim));
		assertEquals("cost_assistan_vp", currentStep(claim));
		// the CRM visit the administrator reported on that day
		assertEquals("CRM-VISIT-COST", db().queryForObject("SELECT crmContent FROM T_CostDailyCRM WHERE costId=?", String.class, claim));
	}

	public void testCostShowConfirmMailOffersTheApproversOfTheClaimsRoute() throws Exception {
		logIn();
		Integer bu = id("SELECT id FROM T_Bu WHERE name='审批测试事业部'");
		// With the claim's cost business unit and a total of 100, the mail confirmation finds
		// approvers for every node (nodeNoApprovalUser is false) and offers the approver's mail.
		assertEquals("mail", run("/approval/cost_showConfirmMail", "costApproval.costBuId", bu.toString(), "costApproval.totalSum", "100"));
		assertEquals(Boolean.FALSE, field("nodeNoApprovalUser"));
		assertTrue(((Map<?, ?>) field("userMails")).containsKey("approver@company.example"));
	}

	public void testCostFindTravelMaxAnswersTheLimitOfTheUsersBuRoleAndPlace() throws Exception {
		logIn();
		// The place id is looked up by country. Exactly one TravelCity row must match.
		Integer place = id("SELECT id FROM TravelCity WHERE countryEn='China'");
		assertEquals("success", run("/approval/cost_findTravelMax", "travelPlaceId", place.toString()));
		// The limit comes back in ajaxResultMap as a BigDecimal of 1500 for the logged-in user's
		// business unit, role and place.
		assertEquals(0, new java.math.BigDecimal("1500").compareTo((java.math.BigDecimal) ((Map<?, ?>) field("ajaxResultMap")).get("travelMax")));
	}

	public void testCostFindSalePMDispatchSumsTheDispatchMonthsOfTheClaimant() throws Exception {
		logIn();
		Integer staff = id("SELECT id FROM T_User WHERE userMail='staff@company.example'");
		// The claimant and a March createTime select whose dispatch months are read.
		assertEquals("success", run("/approval/cost_findSalePMDispatch", "costApproval.createUserId", staff.toString(),
				"costApproval.createTime", "2026-03-05"));
		Map<?, ?> map = (Map<?, ?>) field("ajaxResultMap");
		// Slot 11 of the sales array holds the "03" entry for the claim's month. The PM array has
		// "03" there too, while its slot 10 is empty, so months without data are null slots.
		assertEquals("03", prop(((Object[]) map.get("salesDispatchs"))[11], "month"));
		assertEquals("03", prop(((Object[]) map.get("pmDispatchs"))[11], "month"));
		assertNull(((Object[]) map.get("pmDispatchs"))[10]);
	}

	public void testCostCopyTravelOffersTheClaimWithTheTravelLimit() throws Exception {
		logIn();
		Integer rec = id("SELECT id FROM T_CostApproval WHERE serialNo='CA-SEED-001'");
		// Copying a travel claim reloads it and also looks up its travel limit, here 600.
		assertEquals("travelCopy", run("/approval/cost_copyTravel", "costApproval.id", rec.toString()));
		assertEquals("CA-SEED-001", prop(field("costApproval"), "serialNo"));
		assertEquals(0, new java.math.BigDecimal("600").compareTo((java.math.BigDecimal) field("travelMax")));
	}

	public void testCostCopyDailyOffersTheClaimWithItsLines() throws Exception {
		logIn();
		Integer rec = id("SELECT id FROM T_CostApproval WHERE serialNo='CA-SEED-001'");
		assertEquals("dailyCopy", run("/approval/cost_copyDaily", "costApproval.id", rec.toString()));
		// The copy carries the preloaded claim's two daily detail lines.
		assertEquals(2, ((List<?>) prop(field("costApproval"), "dailyDetailList")).size());
		assertNotNull(field("dailyCostTypeList"));
	}

	public void testCostCopyDeptOffersTheClaim() throws Exception {
		logIn();
		Integer rec = id("SELECT id FROM T_CostApproval WHERE serialNo='CA-SEED-001'");
		assertEquals("deptCopy", run("/approval/cost_copyDept", "costApproval.id", rec.toString()));
		assertEquals(2, ((List<?>) prop(field("costApproval"), "dailyCollectList")).size());
	}

	public void testCostPrintLoadsTheClaimWithItsLines() throws Exception {
		logIn();
		Integer rec = id("SELECT id FROM T_CostApproval WHERE serialNo='CA-SEED-001'");
		assertEquals("print", run("/approval/cost_print", "costApproval.id", rec.toString()));
		// The print action loads lines in order. The first detail line's cost name is checked.
		assertEquals("招待费", prop(((List<?>) prop(field("costApproval"), "dailyDetailList")).get(0), "dailyCostName"));
	}

	public void testCostAssistantApprovalSignsTheAssistantsAndTheVpsSteps() throws Exception {
		logIn();
		Integer claim = createDailyClaim("ASSISTANT-LINE", "2026-04-20");
		// One assistant approval that names a mail recipient moves the claim past two steps: the
		// VP's step is marked approved and finance becomes current.
		run("/approval/cost_assistantApproval", "costApproval.id", claim.toString(), "mails", "admin@company.example");
		assertEquals("success", response.getContentAsString());
		assertEquals("cost_f", currentStep(claim));
		assertEquals(Integer.valueOf(1), id("SELECT isApproval FROM FlowApprovalProcess WHERE parent='T_CostApproval' AND parentId=? AND approvalStatus='cost_vp'", claim));
	}

	public void testCostFinanceApprovalSetsTheDebtBooksTheDeductionAndEndsTheFlow() throws Exception {
		logIn();
		Integer claim = createDailyClaim("FINANCE-LINE", "2026-04-21");
		// Without mails the assistant approval still advances the claim to finance, which the
		// finance call below requires.
		run("/approval/cost_assistantApproval", "costApproval.id", claim.toString());
		// Finance sets a debt of 300 and a deduction of 80. The claim's status becomes "B" and the
		// deduction is booked as a repayment.
		run("/approval/cost_costFinanceApproval", "costApproval.id", claim.toString(), "costApproval.debt", "300", "costApproval.deduct", "80");
		assertEquals("success", response.getContentAsString());
		assertEquals("B", db().queryForObject("SELECT status FROM T_CostApproval WHERE id=?", String.class, claim));
		assertEquals(0, new java.math.BigDecimal("300").compareTo(db().queryForObject("SELECT debt FROM T_CostApproval WHERE id=?", java.math.BigDecimal.class, claim)));
		// The booked repayment is found by amount 80 and its remark. The count must be exactly one
		// matching row in the whole table.
		assertEquals(Integer.valueOf(1), id("SELECT COUNT(*) FROM T_BorrowMoney WHERE repayment=80 AND remark='报销还款'"));
		// the mails after each approval come from the handler the factory looks up
		assertTrue(applicationContext.getBean("costHandller") instanceof com.braverel.approval.handler.ApprovalHandler);
	}

	public void testCostBackupDailyRestoresTheDraftsLines() throws Exception {
		logIn();
		Integer user = id("SELECT id FROM T_User WHERE userMail='admin@company.example'");
		// A daily draft with one detail line (sum 12.5) and one traffic line of 30 kilometres.
		run("/approval/costBackup_create", "costApproval.category", "daily", "costApproval.createUserId", user.toString(),
				"dailyDetailList[0].date", "2026-04-02", "dailyDetailList[0].dailyCostName", "DRAFT-DAILY", "dailyDetailList[0].sum", "12.5",
				"dailyTrafficList[0].date", "2026-04-02", "dailyTrafficList[0].toPlace", "DRAFT-PLACE", "dailyTrafficList[0].kilometer", "30");
		String draft = response.getContentAsString().substring("success_".length());
		// Restoring the draft returns the daily form and exposes the lines as copy lists.
		assertEquals("dailyIndex", run("/approval/cost_backupDaily", "costApproval.id", draft));
		assertEquals("DRAFT-DAILY", prop(((List<?>) field("dailyDetailCopyList")).get(0), "dailyCostName"));
		// The restored sum is compared with the text "12.5", so the copy line's sum property holds
		// a String.
		assertEquals("12.5", prop(((List<?>) field("dailyDetailCopyList")).get(0), "sum"));
		assertEquals("DRAFT-PLACE", prop(((List<?>) field("dailyTrafficCopyList")).get(0), "toPlace"));
	}

	public void testCostBackupTravelRestoresTheDraftsLines() throws Exception {
		logIn();
		Integer user = id("SELECT id FROM T_User WHERE userMail='admin@company.example'");
		// A travel draft with one detail line and one collect line.
		run("/approval/costBackup_create", "costApproval.category", "travel", "costApproval.createUserId", user.toString(),
				"travelDetailList[0].date", "2026-04-05", "travelDetailList[0].toPlace", "DRAFT-CITY", "travelDetailList[0].sum", "500",
				"travelCollectList[0].travelCostTypeName", "stay", "travelCollectList[0].remark", "DRAFT-REMARK");
		String draft = response.getContentAsString().substring("success_".length());
		// Restoring returns the travel form with the draft's detail and collect lines.
		assertEquals("travelIndex", run("/approval/cost_backupTravel", "costApproval.id", draft));
		assertEquals("DRAFT-CITY", prop(((List<?>) field("travelDetailCopyList")).get(0), "toPlace"));
		assertEquals("DRAFT-REMARK", prop(((List<?>) field("travelCollectCopyList")).get(0), "remark"));
	}

	public void testAirPlaneAddOffersTheSettlementCompaniesAndTicketVendors() throws Exception {
		logIn();
		// The add form lists settlement companies and ticket vendors. Only the first entry of each
		// is checked, so their order matters.
		assertEquals("add", run("/approval/costAirPlane_add"));
		assertEquals("布拉维尔深圳", prop(((List<?>) field("companyList")).get(0), "name"));
		assertEquals("携程商旅", prop(((List<?>) field("vendorList")).get(0), "name"));
	}

	public void testCarAddOffersTheSettlementCompaniesAndLoadsTheUseToEdit() throws Exception {
		logIn();
		Integer rec = id("SELECT id FROM T_CostCar WHERE serialNumber='CC-SEED-001'");
		// Passing an id makes the add form load that use for editing. The company list must hold
		// exactly two entries.
		assertEquals("add", run("/approval/costCar_add", "costCar.id", rec.toString()));
		assertEquals("王师傅", prop(field("costCar"), "pilot"));
		assertEquals(2, ((List<?>) field("companyList")).size());
	}

	/**
	 * Reads the action's fileStream as an .xls workbook and returns the first sheet. The stream is
	 * consumed in the process, so it can be read only once.
	 */
	private org.apache.poi.hssf.usermodel.HSSFSheet exported() throws Exception {
		java.io.InputStream in = (java.io.InputStream) field("fileStream");
		assertNotNull(in);
		return new org.apache.poi.hssf.usermodel.HSSFWorkbook(in).getSheetAt(0);
	}

	public void testAirPlaneDownloadListWritesTheTicketsBelowTheTemplatesHeader() throws Exception {
		logIn();
		// runWeb is needed because the export fills a template from the web directory.
		assertEquals("success", runWeb("/approval/costAirPlane_downloadList", "costAirPlane.serialNumber", "AP-SEED-001"));
		org.apache.poi.hssf.usermodel.HSSFSheet sheet = exported();
		// POI rows and cells are zero-based: row 1 is the template's header row, and the data
		// starts on row 2, with the flight number in cell 9.
		assertEquals("航班号", sheet.getRow(1).getCell(9).getStringCellValue());
		assertEquals("MU5331", sheet.getRow(2).getCell(9).getStringCellValue());
		// The ticket amount is written as a number, so it is read with getNumericCellValue and a
		// small tolerance.
		assertEquals(1280.0, sheet.getRow(2).getCell(11).getNumericCellValue(), 0.001);
	}

	public void testCarDownloadListWritesTheUsesBelowTheTemplatesHeader() throws Exception {
		logIn();
		assertEquals("success", runWeb("/approval/costCar_downloadList", "costCar.serialNumber", "CC-SEED-001"));
		org.apache.poi.hssf.usermodel.HSSFSheet sheet = exported();
		// Same layout as the ticket export: the header on row 1, the use on row 2, with the driver
		// in cell 16 and a numeric amount of 85 in cell 12.
		assertEquals("司机", sheet.getRow(1).getCell(16).getStringCellValue());
		assertEquals("王师傅", sheet.getRow(2).getCell(16).getStringCellValue());
		assertEquals(85.0, sheet.getRow(2).getCell(12).getNumericCellValue(), 0.001);
	}

	public void testOverCostShowConfirmMailOffersTheControllerOfTheDepartment() throws Exception {
		logIn();
		Integer user = id("SELECT id FROM T_User WHERE userMail='admin@company.example'");
		// The business unit, department and region pick the department's controller as the
		// approver. subCodeNotExisted being false means a route code was found.
		assertEquals("mail", run("/approval/overCost_showConfirmMail", "overCostApproval.createUserId", user.toString(),
				"overCostApproval.buId", "3", "overCostApproval.deptId", "5", "overCostApproval.regionId", "1"));
		assertEquals(Boolean.FALSE, field("subCodeNotExisted"));
		assertTrue(((Map<?, ?>) field("userMails")).containsKey("approver@company.example"));
	}

	public void testOverCostCreateStoresTheRequestWithItsFlow() throws Exception {
		logIn();
		Integer user = id("SELECT id FROM T_User WHERE userMail='admin@company.example'");
		// An over-cost request for month 3 with a limit of 250, charged to the same business unit
		// and department.
		run("/approval/overCost_create", "overCostApproval.createUserId", user.toString(), "overCostApproval.createUserName", "管理员",
				"overCostApproval.buId", "3", "overCostApproval.deptId", "5", "overCostApproval.regionId", "1",
				"overCostApproval.year", "2034", "overCostApproval.month", "3", "overCostApproval.limit", "250");
		String body = response.getContentAsString();
		assertTrue(body, body.startsWith("success_"));
		Integer rec = Integer.valueOf(body.substring("success_".length()));
		// The request stores the route code it was created under.
		assertEquals("overcost_def", db().queryForObject("SELECT subCode FROM T_OverCostApproval WHERE id=?", String.class, rec));
		// The current step of the new flow is assigned to the approver user's id.
		assertEquals(id("SELECT id FROM T_User WHERE userMail='approver@company.example'"),
				id("SELECT approvalUserId FROM FlowApprovalProcess WHERE parent='T_OverCostApproval' AND parentId=? AND isCurrent=1", rec));
		assertTrue(applicationContext.getBean("overCostHandller") instanceof com.braverel.approval.handler.ApprovalHandler);
	}

	/** approves the step of the flow the logged-in user stands at */
	private void approve(String parent, Integer parentId) throws Exception {
		run("/approval/flowApproval_approval", "parent", parent, "parentId", parentId.toString());
		assertEquals("success", response.getContentAsString());
	}

	/**
	 * A generic form of currentStep for any flow table, again expecting exactly one current row.
	 */
	private String current(String parent, Integer parentId) {
		return db().queryForObject("SELECT approvalStatus FROM FlowApprovalProcess WHERE parent=? AND parentId=? AND isCurrent=1",
				String.class, parent, parentId);
	}

	/**
	 * Parses raw .xls bytes, used for actions that write the workbook straight into the response.
	 */
	private org.apache.poi.hssf.usermodel.HSSFSheet sheet(byte[] xls) throws Exception {
		return new org.apache.poi.hssf.usermodel.HSSFWorkbook(new java.io.ByteArrayInputStream(xls)).getSheetAt(0);
	}

	public void testBudgetNewIndexOffersTheFormLists() throws Exception {
		logIn();
		// The new-plan form returns "create", lists budget types and pre-fills the submitter.
		assertEquals("create", run("/approval/budget_newIndex"));
		assertFalse(((List<?>) field("budgetTypeList")).isEmpty());
		assertNotNull(prop(field("budgetApproval"), "submitPerson"));
		assertNotNull(field("key"));
	}

	public void testBudgetEditLoadsThePlanWithItsLines() throws Exception {
		logIn();
		Integer rec = id("SELECT id FROM T_BudgetApproval WHERE budgetNo='BA-SEED-001'");
		// Editing reuses the "create" form, loaded with the plan's name and its two detail lines.
		assertEquals("create", run("/approval/budget_edit", "budgetApproval.id", rec.toString()));
		assertEquals("华南展会预算", prop(field("budgetApproval"), "name"));
		assertEquals(2, ((List<?>) field("detailList")).size());
	}

	public void testBudgetCopyApprovalClearsNumberTypeAndStart() throws Exception {
		logIn();
		Integer rec = id("SELECT id FROM T_BudgetApproval WHERE budgetNo='BA-SEED-001'");
		// Copying keeps the name and lines but blanks the number to an empty string and the type
		// to null, so the copy must be given a new type before saving.
		assertEquals("create", run("/approval/budget_copyApproval", "budgetApproval.id", rec.toString()));
		Object b = field("budgetApproval");
		assertEquals("", prop(b, "budgetNo"));
		assertNull(prop(b, "type"));
		assertEquals("华南展会预算", prop(b, "name"));
		assertEquals(2, ((List<?>) field("detailList")).size());
	}

	public void testBudgetFinduseByTypeIdAnswersTheTypesUses() throws Exception {
		logIn();
		// The type is looked up by its name; its two uses come back in ajaxResultMap under "list".
		Integer type = id("SELECT id FROM BudgetTypeSet WHERE name='市场活动'");
		assertEquals("success", run("/approval/budget_finduseByTypeId", "typeId", type.toString()));
		assertEquals(2, ((List<?>) ((Map<?, ?>) field("ajaxResultMap")).get("list")).size());
	}

	public void testBudgetShowConfirmMailNamesTheChargePersonAndTheFlowsApprovers() throws Exception {
		logIn();
		// The confirmation offers the charge person named in the request alongside the flow's
		// approvers for that business unit and region.
		assertEquals("mail", run("/approval/budget_showConfirmMail", "budgetApproval.buId", "3",
				"budgetApproval.chargePersonEmail", "staff@company.example", "region", "华南"));
		Map<?, ?> mails = (Map<?, ?>) field("userMails");
		assertTrue(mails.containsKey("staff@company.example"));
		assertTrue(mails.containsKey("approver@company.example"));
		assertTrue(mails.containsKey("admin@company.example"));
	}

	public void testBudgetCreateSavesThePlanWhoseFlowEndsAfterChargePersonApproverAndAdministrator() throws Exception {
		logInAs("staff@company.example", "staff123");
		Integer staff = id("SELECT id FROM T_User WHERE userMail='staff@company.example'");
		// The staff user submits a plan with two lines of 2000 and 1000, naming themself as the
		// charge person.
		run("/approval/budget_create", "budgetApproval.name", "西南路演预算", "budgetApproval.type", "1", "budgetApproval.startDate", "2026-05-01",
				"budgetApproval.chargePerson", "员工", "budgetApproval.chargePersonEmail", "staff@company.example",
				"budgetApproval.submitPerson", staff.toString(), "budgetApproval.submitPersonName", "员工", "budgetApproval.regionName", "西南",
				"budgetApproval.currencyName", "人民币", "budgetApproval.detailList[0].description", "展台", "budgetApproval.detailList[0].budget", "2000",
				"budgetApproval.detailList[1].description", "礼品", "budgetApproval.detailList[1].budget", "1000");
		String body = response.getContentAsString();
		assertTrue(body, body.startsWith("success_"));
		// substring(8) strips the "success_" prefix, just like the length-based form used
		// elsewhere.
		Integer rec = Integer.valueOf(body.substring(8));
		// budgetSum is summed from the lines: 2000 + 1000 = 3000.
		assertEquals(0, new java.math.BigDecimal("3000").compareTo(db().queryForObject(
				"SELECT budgetSum FROM T_BudgetApproval WHERE id=?", java.math.BigDecimal.class, rec)));
		assertEquals(Integer.valueOf(2), id("SELECT COUNT(*) FROM T_BudgetApprovalDetail WHERE mainId=?", rec));
		// The flow starts at the project check, which the charge person signs while still logged
		// in.
		assertEquals("project_check", current("T_BudgetApproval", rec));
		approve("T_BudgetApproval", rec);
		// Each following step needs its own approver logged in: the approver for the department
		// check, then the administrator for the final step.
		logInAs("approver@company.example", "admin123");
		assertEquals("depart_check", current("T_BudgetApproval", rec));
		approve("T_BudgetApproval", rec);
		logIn();
		assertEquals("vp", current("T_BudgetApproval", rec));
		approve("T_BudgetApproval", rec);
		// After the last step the plan's status is "B".
		assertEquals("B", db().queryForObject("SELECT status FROM T_BudgetApproval WHERE id=?", String.class, rec));
	}

	public void testBudgetExportListWritesTheBudgetsIntoTheTemplate() throws Exception {
		logIn();
		// The export writes the workbook into the response itself, so the result code is null and
		// the sheet is read from the response bytes.
		assertNull(runWeb("/approval/budget_exportList"));
		org.apache.poi.hssf.usermodel.HSSFSheet sheet = sheet(response.getContentAsByteArray());
		java.util.Set<String> nos = new java.util.HashSet<String>();
		// Row 0 is the template header and is skipped. A missing row in between would fail on
		// getRow returning null.
		for (int r = 1; r <= sheet.getLastRowNum(); r++) {
			nos.add(sheet.getRow(r).getCell(1).getStringCellValue());
		}
		assertTrue(nos.toString(), nos.contains("BA-SEED-001"));
	}

	public void testBudgetCostNewIndexStartsTheClaimFromTheBudget() throws Exception {
		logIn();
		Integer budget = id("SELECT id FROM T_BudgetApproval WHERE budgetNo='BA-SEED-002'");
		// Starting a claim from a budget id copies the budget number onto the claim and loads the
		// budget with its charge person and two lines.
		assertEquals("create", run("/approval/budgetCost_newIndex", "budgetId", budget.toString()));
		assertEquals("BA-SEED-002", prop(field("budgetCostApproval"), "budgetNo"));
		assertEquals("staff@company.example", prop(field("budget"), "chargePersonEmail"));
		assertEquals(2, ((List<?>) prop(field("budget"), "detailList")).size());
	}

	public void testBudgetCostShowConfirmMailNamesTheFlowsApprovers() throws Exception {
		logIn();
		// Both the budget's charge person and the flow's approver are offered.
		assertEquals("mail", run("/approval/budgetCost_showConfirmMail", "budgetCostApproval.buId", "3",
				"budgetCostApproval.regionName", "华东", "budget.chargePersonEmail", "staff@company.example"));
		Map<?, ?> mails = (Map<?, ?>) field("userMails");
		assertTrue(mails.containsKey("staff@company.example"));
		assertTrue(mails.containsKey("approver@company.example"));
	}

	public void testBudgetCostCreateSavesTheClaimWithItsLinesAndFlow() throws Exception {
		logInAs("staff@company.example", "staff123");
		Integer staff = id("SELECT id FROM T_User WHERE userMail='staff@company.example'");
		Integer budget = id("SELECT id FROM T_BudgetApproval WHERE budgetNo='BA-SEED-002'");
		// Both claim lines below point at the budget's first detail line.
		Integer line = id("SELECT MIN(id) FROM T_BudgetApprovalDetail WHERE mainId=?", budget);
		// Two lines of 300 and 150 give the useSum of 450 sent with the claim.
		run("/approval/budgetCost_create", "budgetId", budget.toString(), "budgetCostApproval.budgetNo", "BA-SEED-002",
				"budgetCostApproval.name", "华东拜访报销", "budgetCostApproval.submitPerson", staff.toString(),
				"budgetCostApproval.submitPersonName", "员工", "budgetCostApproval.payType", "1", "budgetCostApproval.currencyName", "人民币",
				"budgetCostApproval.regionName", "华东", "budgetCostApproval.useSum", "450",
				"budgetCostApproval.detailList[0].memo", "高铁", "budgetCostApproval.detailList[0].useMoney", "300",
				"budgetCostApproval.detailList[0].detailId", line.toString(),
				"budgetCostApproval.detailList[1].memo", "出租车", "budgetCostApproval.detailList[1].useMoney", "150",
				"budgetCostApproval.detailList[1].detailId", line.toString());
		String body = response.getContentAsString();
		assertTrue(body, body.startsWith("success_"));
		Integer rec = Integer.valueOf(body.substring(8));
		// Each claim line becomes one detail row under the claim's id.
		assertEquals(Integer.valueOf(2), id("SELECT COUNT(*) FROM T_BudgetCostDetail WHERE pid=?", rec));
		assertEquals("project_check", current("T_BudgetCostApproval", rec));
		// The claim's flow is written as five rows at once, starting at the project check.
		assertEquals(Integer.valueOf(5), id("SELECT COUNT(*) FROM FlowApprovalProcess WHERE parent='T_BudgetCostApproval' AND parentId=?", rec));
	}

	public void testPaymentShowConfirmMailNamesTheProductLinesApprovers() throws Exception {
		logIn();
		// The approvers come from the named product line, here including a controller and a
		// finance user.
		assertEquals("mail", run("/approval/payment_showConfirmMail", "payment.bussinessUnitId", "3", "productLines", "审批产品线B"));
		Map<?, ?> mails = (Map<?, ?>) field("userMails");
		assertTrue(mails.containsKey("approver@company.example"));
		assertTrue(mails.containsKey("pmtcontroller@company.example"));
		assertTrue(mails.containsKey("pmtfinance@company.example"));
	}

	public void testPaymentFindRecordCodeListAnswersTheVendorsReceipts() throws Exception {
		logIn();
		// Receipts are filtered by ledger, vendor and date range. Exactly one receipt falls inside
		// the range.
		assertEquals("success", run("/approval/payment_findRecordCodeList", "ledger", "PMT01", "vendorCode", "PMTV01",
				"startDate", "2026-02-15", "endDate", "2026-12-31"));
		List<?> codes = (List<?>) ((Map<?, ?>) field("ajaxResultMap")).get("recordCodeList");
		assertEquals(1, codes.size());
		assertEquals("RD-PMT-002", prop(codes.get(0), "recordCode"));
	}

	private Integer createPayment(String productLine) throws Exception {
		// The product line's id is looked up by name and sent together with the name, for the
		// request's inventory class.
		Integer line = id("SELECT id FROM T_ProductLine WHERE name=?", productLine);
		// Each request links receipt RD-PMT-002, and its id is parsed from the "success_" body.
		run("/approval/payment_create", "payment.bussinessUnitId", "3", "payment.bussinessUnit", "审批测试事业部", "payment.ledger", "PMT01",
				"payment.vendorCode", "PMTV01", "payment.vendorName", "Acme Components", "payment.bankName", "Bank of Example",
				"payment.bankAccount", "6222000011112222", "payment.currency", "RMB", "payment.sumprice", "2500",
				"payment.inventoryClassId", line.toString(), "payment.inventoryClass", productLine, "recordCodes", "RD-PMT-002");
		String body = response.getContentAsString();
		assertTrue(body, body.startsWith("success_"));
		return Integer.valueOf(body.substring(8));
	}

	public void testPaymentCreateSavesTheRequestWithItsStockAndIsPaidAfterApproverAPAndFinance() throws Exception {
		logInAs("staff@company.example", "staff123");
		Integer rec = createPayment("审批产品线B");
		// The product line is stored in its own table, and the linked receipt's stock becomes an
		// inventory row with a quantity of 200000.
		assertEquals("审批产品线B", db().queryForObject("SELECT productLine FROM T_NewPaymentApprovalProductLine WHERE paymentId=?", String.class, rec));
		assertEquals(200000.0, db().queryForObject("SELECT paymentNum FROM NewPaymentApprovalInventory WHERE paymentId=?", Double.class, rec), 0.001);
		logInAs("approver@company.example", "admin123");
		// The request then passes the approver, the controller's AP step (which sets the forecast
		// date) and finance (which sets the paid time).
		approve("T_NewPaymentApproval", rec);
		logInAs("pmtcontroller@company.example", "pmt123");
		run("/approval/payment_apApproval", "payment.id", rec.toString(), "payment.dateForecast", "2026-12-20");
		assertEquals("success", response.getContentAsString());
		logInAs("pmtfinance@company.example", "pmt123");
		run("/approval/payment_cwApproval", "payment.id", rec.toString(), "payment.paidTime", "2026-12-21");
		assertEquals("success", response.getContentAsString());
		Map<String, Object> row = db().queryForMap("SELECT status, dateForecast, paidTime FROM T_NewPaymentApproval WHERE id=?", rec);
		// Once finance has approved, the status is "B" and both dates are stored.
		assertEquals("B", row.get("status"));
		assertNotNull(row.get("dateForecast"));
		assertNotNull(row.get("paidTime"));
	}

	public void testPaymentSctApprovalJumpsToFinanceWhoPaysInBulk() throws Exception {
		logIn();
		// Under product line A, the administrator can sign the first step and the AP step.
		Integer rec = createPayment("审批产品线A");
		approve("T_NewPaymentApproval", rec);
		run("/approval/payment_apApproval", "payment.id", rec.toString(), "payment.dateForecast", "2026-12-20");
		// After the AP step, this route moves to the payment_sct step rather than straight to
		// finance.
		assertEquals("payment_sct", current("T_NewPaymentApproval", rec));
		// The sct approval hands the request on to the finance step.
		run("/approval/payment_sctApproval", "payment.id", rec.toString());
		assertEquals("success", response.getContentAsString());
		assertEquals("payment_cw", current("T_NewPaymentApproval", rec));
		logInAs("pmtfinance@company.example", "pmt123");
		// Finance pays in bulk by passing a list of ids as exportIds. Here it contains just this
		// request.
		run("/approval/payment_cwAllApproval", "exportIds", rec.toString());
		assertEquals("success", response.getContentAsString());
		assertEquals("B", db().queryForObject("SELECT status FROM T_NewPaymentApproval WHERE id=?", String.class, rec));
	}

	public void testPaymentUpdateShipPlanIsKeptWhenTheStockIsRefreshed() throws Exception {
		logIn();
		Integer rec = id("SELECT id FROM T_NewPaymentApproval WHERE seriesNum='NP-SEED-001'");
		Integer inv = id("SELECT MIN(id) FROM NewPaymentApprovalInventory WHERE paymentId=?", rec);
		// Sets a shipping plan on one inventory row of the preloaded request.
		run("/approval/payment_updateShipPlan", "inventory.id", inv.toString(), "inventory.shipPlan", "5月出货一半");
		assertEquals("success", response.getContentAsString());
		// Refreshing the inventory still leaves exactly one row, with the same id and the plan
		// text set above, so the refresh keeps existing rows rather than replacing them.
		assertEquals("inventory", run("/approval/payment_updateInventory", "id", rec.toString()));
		assertEquals(Integer.valueOf(1), id("SELECT COUNT(*) FROM NewPaymentApprovalInventory WHERE paymentId=?", rec));
		assertEquals("5月出货一半", db().queryForObject("SELECT shipPlan FROM NewPaymentApprovalInventory WHERE id=?", String.class, inv));
		// The refreshed request totals its inventory quantities into paymentNumTotal, here 200.
		assertEquals(200.0, (Double) prop(field("payment"), "paymentNumTotal"), 0.001);
	}

	public void testPaymentPrintLoadsTheRequest() throws Exception {
		logIn();
		Integer rec = id("SELECT id FROM T_NewPaymentApproval WHERE seriesNum='NP-SEED-001'");
		assertEquals("print", run("/approval/payment_print", "id", rec.toString()));
		assertEquals("电容采购预付款", prop(field("payment"), "paymentName"));
	}

	public void testPaymentDownloadPaymentListStreamsTheSearchedRequests() throws Exception {
		logIn();
		// The vendor name filters the export. Row 1 is the first data row, with the serial number
		// in cell 0 and the product line in cell 3.
		assertEquals("success", runWeb("/approval/payment_downloadPaymentList", "payment.vendorName", "深圳元件"));
		java.io.InputStream in = (java.io.InputStream) field("fileStream");
		org.apache.poi.hssf.usermodel.HSSFSheet sheet = new org.apache.poi.hssf.usermodel.HSSFWorkbook(in).getSheetAt(0);
		assertEquals("NP-SEED-001", sheet.getRow(1).getCell(0).getStringCellValue());
		assertEquals("审批产品线A", sheet.getRow(1).getCell(3).getStringCellValue());
	}

	public void testPaymentDownloadPLPWritesThePaidRequests() throws Exception {
		logIn();
		// A paid request (status "B" with a paid time) is inserted under a unique vendor name for
		// the filter below.
		db().update("INSERT INTO T_NewPaymentApproval (seriesNum, paymentName, vendorName, sumprice, currency, status, isDelete, paidTime, createTime)"
				+ " VALUES ('NP-PLP-001', 'paid', 'PLP Vendor', 880, 'RMB', 'B', 0, '2026-04-02 10:00:00', '2026-04-01 10:00:00')");
		// The result code is not checked. The body is HTML table markup, and the amount 880 is
		// formatted with two decimals.
		runWeb("/approval/payment_downloadPLP", "payment.vendorName", "PLP Vendor");
		String body = response.getContentAsString();
		assertTrue(body, body.contains("<td>NP-PLP-001</td>"));
		assertTrue(body, body.contains("880.00"));
	}

	public void testPaymentExportListDownloadsTheRequestsAsAnExcelFile() throws Exception {
		logIn();
		// Result "export" still fills pages. The Excel content type and the attachment header are
		// set on the response by the action itself, since results are not rendered.
		assertEquals("export", run("/approval/payment_exportList"));
		assertTrue(listed("seriesNum", "NP-SEED-001"));
		assertTrue(response.getContentType(), response.getContentType().startsWith("application/vnd.ms-excel"));
		assertTrue(String.valueOf(response.getHeader("Content-Disposition")).startsWith("attachment"));
	}

	public void testPaymentCheckExportWritesTheNoticesIntoTheTemplate() throws Exception {
		logIn();
		// Writes the workbook into the response and returns null. Cell 0 of each data row holds
		// the notice name.
		assertNull(runWeb("/approval/paymentCheck_export"));
		org.apache.poi.hssf.usermodel.HSSFSheet sheet = sheet(response.getContentAsByteArray());
		java.util.Set<String> names = new java.util.HashSet<String>();
		for (int r = 1; r <= sheet.getLastRowNum(); r++) {
			names.add(sheet.getRow(r).getCell(0).getStringCellValue());
		}
		assertTrue(names.toString(), names.contains("PC-SEED-001"));
	}

	public void testNewPaymentHandlerRecordsTheApproverAfterAnApproval() throws Exception {
		logIn();
		Integer rec = id("SELECT id FROM T_NewPaymentApproval WHERE seriesNum='NP-SEED-001'");
		com.braverel.db.po.TUser admin = ((com.braverel.service.IUserService) applicationContext.getBean("userService"))
				.findByEmail("admin@company.example");
		// Calls the handler for the payment table directly, with the staff user as mail recipient
		// and the administrator as the approving user, while the first and last arguments are
		// null.
		com.braverel.approval.handler.ApprovalHandlerFactory.get("T_NewPaymentApproval").approvalHandle(null, "T_NewPaymentApproval", rec,
				java.util.Arrays.asList("staff@company.example"), admin, null);
		String users = db().queryForObject("SELECT approvalUsers FROM T_NewPaymentApproval WHERE id=?", String.class, rec);
		// The handler appends the approver's name to the request's approvalUsers text.
		assertTrue(users, users.endsWith("管理员"));
	}

	public void testBudgetCostHandlerAddsAnApprovedClaimToItsBudget() throws Exception {
		logIn();
		Integer budget = id("SELECT id FROM T_BudgetApproval WHERE budgetNo='BA-SEED-001'");
		// The budget line is picked by its description, so the claim's detail row can point at it.
		Integer line = id("SELECT id FROM T_BudgetApprovalDetail WHERE mainId=? AND description='宣传物料'", budget);
		// An approved claim (status "B") of 300 is inserted with one detail row of 300 on that
		// line.
		db().update("INSERT INTO T_BudgetCostApproval (budgetNo, name, useSum, status, isDelete) VALUES ('BA-SEED-001', '物料报销', 300, 'B', 0)");
		Integer claim = id("SELECT id FROM T_BudgetCostApproval WHERE name='物料报销'");
		db().update("INSERT INTO T_BudgetCostDetail (pid, mainId, detailId, memo, useMoney) VALUES (?, ?, ?, '海报', 300)", claim, budget, line);
		// The budget total is read first, so the check below is relative to whatever it already
		// holds.
		java.math.BigDecimal before = db().queryForObject("SELECT useSum FROM T_BudgetApproval WHERE id=?", java.math.BigDecimal.class, budget);
		com.braverel.approval.handler.ApprovalHandlerFactory.get("T_BudgetCostApproval").approvalHandle(null, "T_BudgetCostApproval", claim,
				null, null, null);
		// The handler adds the claim's 300 to the budget's useSum and leaves 300 on the line's
		// useSum.
		assertEquals(0, before.add(new java.math.BigDecimal("300")).compareTo(
				db().queryForObject("SELECT useSum FROM T_BudgetApproval WHERE id=?", java.math.BigDecimal.class, budget)));
		assertEquals(0, new java.math.BigDecimal("300").compareTo(
				db().queryForObject("SELECT useSum FROM T_BudgetApprovalDetail WHERE id=?", java.math.BigDecimal.class, line)));
	}

	// ---- the payment notice as PDF needs the Chinese font of itext-asian

	public void testPaymentExportWritesThePaymentNoticeAsAPdfPage() throws Exception {
		logIn();
		// exportTag "ONE" with a single id asks for the notice of that one request.
		run("/approval/payment_export", "exportIds", id("SELECT id FROM T_NewPaymentApproval WHERE seriesNum='NP-SEED-001'").toString(),
				"exportTag", "ONE");
		com.itextpdf.text.pdf.PdfReader pdf = new com.itextpdf.text.pdf.PdfReader(response.getContentAsByteArray());
		assertEquals(1, pdf.getNumberOfPages());
		// A single page with over 1000 bytes of content shows that the page was actually drawn,
		// not left blank.
		assertTrue(pdf.getPageContent(1).length > 1000);
	}
}
