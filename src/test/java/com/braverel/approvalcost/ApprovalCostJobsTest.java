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

	private Map<String, Object> session = new HashMap<String, Object>();

	private ActionProxy proxy;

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

	private void logIn() throws Exception {
		session.clear();
		assertEquals("toIndex", run("/admin/login_login", "email", "admin@company.example", "password", "admin123"));
		session.put("request_language", "cn");
	}

	private JdbcTemplate db() {
		return new JdbcTemplate((DataSource) applicationContext.getBean("cogobuyDs"));
	}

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

	private List<?> list() throws Exception {
		Pages p = (Pages) field("pages");
		return p.getList();
	}

	private Integer id(String sql, Object... args) {
		return db().queryForObject(sql, Integer.class, args);
	}

	private Object prop(Object bean, String name) throws Exception {
		return org.apache.commons.beanutils.PropertyUtils.getProperty(bean, name);
	}

	/** true when the page holds a row whose property has the value */
	private boolean listed(String property, Object value) throws Exception {
		List<?> l = list();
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
		logIn();
		assertEquals("index", run("/approval/cost_index"));
		assertTrue(listed("serialNo", "CA-SEED-001"));
	}

	public void testCostAllApprovalListsEveryClaimForTheSuperManager() throws Exception {
		logIn();
		assertEquals("all", run("/approval/cost_allApproval"));
		assertTrue(listed("serialNo", "CA-SEED-001"));
		assertNotNull(field("buList"));
	}

	public void testCostShowLoadsTheClaimAndItsFlow() throws Exception {
		logIn();
		Integer rec = id("SELECT id FROM T_CostApproval WHERE serialNo='CA-SEED-001'");
		assertEquals("show", run("/approval/cost_show", "costApproval.id", rec.toString()));
		assertEquals(Boolean.TRUE, field("haveAuthority"));
		assertEquals(Boolean.FALSE, field("createMan"));
	}

	// ---------------------------------------------------------------- BudgetApprovalAction

	public void testBudgetAllApprovalListsThePlanAndSumsIt() throws Exception {
		logIn();
		assertEquals("all", run("/approval/budget_allApproval"));
		assertTrue(listed("budgetNo", "BA-SEED-001"));
		assertTrue(((java.math.BigDecimal) field("allBudgetSum")).compareTo(new java.math.BigDecimal("5000")) >= 0);
	}

	public void testBudgetIndexListsThePlanWaitingForTheUser() throws Exception {
		logIn();
		assertEquals("index", run("/approval/budget_index"));
		assertTrue(listed("budgetNo", "BA-SEED-001"));
	}

	public void testBudgetShowLoadsThePlanAndItsFlow() throws Exception {
		logIn();
		Integer rec = id("SELECT id FROM T_BudgetApproval WHERE budgetNo='BA-SEED-001'");
		assertEquals("show", run("/approval/budget_show", "budgetApproval.id", rec.toString()));
		assertEquals(Boolean.TRUE, field("haveAuthority"));
	}

	// ---------------------------------------------------------------- BudgetCostApprovalAction

	public void testBudgetCostAllApprovalListsTheClaim() throws Exception {
		logIn();
		assertEquals("all", run("/approval/budgetCost_allApproval"));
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
		assertEquals("BA-SEED-001", prop(field("budgetApproval"), "budgetNo"));
		assertEquals(Boolean.TRUE, field("haveAuthority"));
	}

	// ---------------------------------------------------------------- CostAirPlaneAction, CostCarAction

	public void testAirPlaneIndexAndDetail() throws Exception {
		logIn();
		assertEquals("index", run("/approval/costAirPlane_index"));
		assertTrue(listed("serialNumber", "AP-SEED-001"));
		Integer rec = id("SELECT id FROM T_CostAirPlane WHERE serialNumber='AP-SEED-001'");
		assertEquals("detail", run("/approval/costAirPlane_detail", "costAirPlane.id", rec.toString()));
		assertEquals("MU5331", prop(field("costAirPlane"), "airPlaneNo"));
	}

	public void testCarIndexAndDetail() throws Exception {
		logIn();
		assertEquals("index", run("/approval/costCar_index"));
		assertTrue(listed("serialNumber", "CC-SEED-001"));
		Integer rec = id("SELECT id FROM T_CostCar WHERE serialNumber='CC-SEED-001'");
		assertEquals("detail", run("/approval/costCar_detail", "costCar.id", rec.toString()));
		assertEquals("王师傅", prop(field("costCar"), "pilot"));
	}

	// ---------------------------------------------------------------- BorrowMoneyAction, CostLimitAction

	public void testBorrowMoneyIndexListsTheBorrowing() throws Exception {
		logIn();
		assertEquals("index", run("/approval/borrowMoney_index"));
		assertTrue(listed("userName", "员工"));
	}

	public void testCostLimitIndexShowsTheUsersLimitForThisYear() throws Exception {
		logIn();
		assertEquals("index", run("/approval/costLimit_index"));
		List<?> l = (List<?>) field("clupList");
		assertNotNull(l);
		assertFalse(l.isEmpty());
	}

	// ---------------------------------------------------------------- OverCostApprovalAction

	public void testOverCostListsAndShowsTheRequestWaitingForTheUser() throws Exception {
		logIn();
		assertEquals("pendding", run("/approval/overCost_penddingApproval"));
		assertTrue(listed("serial", "OC-SEED-001"));
		assertEquals("all", run("/approval/overCost_allApproval"));
		assertTrue(listed("serial", "OC-SEED-001"));
		Integer rec = id("SELECT id FROM T_OverCostApproval WHERE serial='OC-SEED-001'");
		assertEquals("show", run("/approval/overCost_show", "overCostApproval.id", rec.toString()));
		assertEquals(Boolean.TRUE, field("haveAuthority"));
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
		assertEquals("index", run("/approval/paymentCheck_index", "payState", "0"));
		assertTrue(listed("paymentCheckName", "PC-SEED-001"));
		assertTrue(listed("bank.name", "招商银行深圳分行"));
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
		assertEquals("show", run("/approval/payment_show", "id", rec.toString()));
		assertEquals(Boolean.TRUE, field("haveAuthority"));
		assertEquals("电容采购预付款", prop(field("payment"), "paymentName"));
	}

	public void testPaymentIndexOffersTheFormLists() throws Exception {
		logIn();
		assertEquals("index", run("/approval/payment_index"));
		assertNotNull(field("key"));
	}

	// ---------------------------------------------------------------- BorrowMoneyAction writes

	public void testBorrowMoneyAddSavesTheBorrowingWithTheUsersBalance() throws Exception {
		logIn();
		Integer user = id("SELECT id FROM T_User WHERE userMail='approver@company.example'");
		run("/approval/borrowMoney_add", "bm.date", "2026-03-15", "bm.userId", user.toString(), "bm.userName", "审批人",
				"bm.borrow", "500", "bm.repayment", "100");
		assertEquals("success", response.getContentAsString());
		assertEquals(0, new java.math.BigDecimal("400").compareTo(db().queryForObject(
				"SELECT balance FROM T_BorrowMoney WHERE userId=? AND borrow=500", java.math.BigDecimal.class, user)));
	}

	public void testBorrowMoneyAddRefusesARowWithoutUser() throws Exception {
		logIn();
		run("/approval/borrowMoney_add", "bm.date", "2026-03-15", "bm.borrow", "500");
		assertEquals("inputIllegal", response.getContentAsString());
	}

	public void testBorrowMoneyDeleteFlagsTheRow() throws Exception {
		logIn();
		db().update("INSERT INTO T_BorrowMoney (date, userId, userName, borrow, repayment, balance, isDelete) VALUES ('2026-01-05', NULL, 'DEL-SEED', 10, 0, 10, 0)");
		Integer rec = id("SELECT id FROM T_BorrowMoney WHERE userName='DEL-SEED'");
		run("/approval/borrowMoney_delete", "bm.id", rec.toString());
		assertEquals("success", response.getContentAsString());
		assertEquals(Integer.valueOf(1), id("SELECT isDelete FROM T_BorrowMoney WHERE id=?", rec));
	}

	// ---------------------------------------------------------------- air ticket and car writes

	public void testAirPlaneCreateNumbersAndSavesTheTicket() throws Exception {
		logIn();
		run("/approval/costAirPlane_create", "costAirPlane.userName", "AIR-CREATE", "costAirPlane.airPlaneNo", "CZ3101",
				"costAirPlane.startPlace", "广州", "costAirPlane.endPlace", "北京", "costAirPlane.money", "1500", "costAirPlane.sum", "1500");
		assertEquals("success", response.getContentAsString());
		String serial = db().queryForObject("SELECT serialNumber FROM T_CostAirPlane WHERE userName='AIR-CREATE'", String.class);
		assertTrue(serial, serial.startsWith("AF"));
	}

	public void testAirPlaneDeleteFlagsTheTicket() throws Exception {
		logIn();
		db().update("INSERT INTO T_CostAirPlane (serialNumber, userName, isDelete) VALUES ('AP-DEL', 'AIR-DEL', 0)");
		Integer rec = id("SELECT id FROM T_CostAirPlane WHERE serialNumber='AP-DEL'");
		run("/approval/costAirPlane_delete", "costAirPlane.id", rec.toString());
		assertEquals("success", response.getContentAsString());
		assertEquals(Integer.valueOf(1), id("SELECT isDelete FROM T_CostAirPlane WHERE id=?", rec));
	}

	public void testCarCreateNumbersAndSavesTheUse() throws Exception {
		logIn();
		run("/approval/costCar_create", "costCar.userName", "CAR-CREATE", "costCar.place", "工厂", "costCar.sum", "80");
		assertEquals("success", response.getContentAsString());
		String serial = db().queryForObject("SELECT serialNumber FROM T_CostCar WHERE userName='CAR-CREATE'", String.class);
		assertTrue(serial, serial.startsWith("AC"));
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
		run("/approval/costLimit_add", "year", "2031", "userId", user.toString());
		assertEquals("success", response.getContentAsString());
		assertEquals(Integer.valueOf(12), id("SELECT COUNT(*) FROM T_CostLimitUser WHERE userId=? AND year=2031", user));
		run("/approval/costLimit_add", "year", "2031", "userId", user.toString());
		assertEquals("该用户在对应的年已经存在额度设置，请查看", response.getContentAsString());
	}

	public void testCostLimitChangeRewritesTheUsersYear() throws Exception {
		logIn();
		Integer user = id("SELECT id FROM T_User WHERE userMail='approver@company.example'");
		run("/approval/costLimit_change", "clup.userId", user.toString(), "clup.userName", "审批人", "clup.year", "2032",
				"clup.mar", "800", "clup.marUsable", "600");
		assertEquals("success", response.getContentAsString());
		assertEquals(Integer.valueOf(12), id("SELECT COUNT(*) FROM T_CostLimitUser WHERE userId=? AND year=2032", user));
		assertEquals(0, new java.math.BigDecimal("600").compareTo(db().queryForObject(
				"SELECT usable FROM T_CostLimitUser WHERE userId=? AND year=2032 AND month=3", java.math.BigDecimal.class, user)));
	}

	// ---------------------------------------------------------------- CostApprovalAction forms

	public void testCostTravelIndexOffersTheTravelForm() throws Exception {
		logIn();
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
		assertTrue(listed("serialNo", "BK-SEED-001"));
	}

	public void testCostFindTravelCityAnswersTheCities() throws Exception {
		logIn();
		assertEquals("success", run("/approval/cost_findTravelCity"));
		assertNotNull(((Map<?, ?>) field("ajaxResultMap")).get("travelCityList"));
	}

	// ---------------------------------------------------------------- CostBackupAction

	public void testCostBackupCreateSavesTheDailyDraftWithItsLines() throws Exception {
		logIn();
		Integer user = id("SELECT id FROM T_User WHERE userMail='admin@company.example'");
		run("/approval/costBackup_create", "costApproval.category", "daily", "costApproval.createUserId", user.toString(),
				"dailyDetailList[0].date", "2026-03-15", "dailyDetailList[0].dailyCostName", "BACKUP-LINE", "dailyDetailList[0].sum", "35",
				"dailyTrafficList[0].date", "2026-03-15", "dailyTrafficList[0].toPlace", "客户工厂");
		String body = response.getContentAsString();
		assertTrue(body, body.startsWith("success_"));
		Integer rec = Integer.valueOf(body.substring("success_".length()));
		String lines = db().queryForObject("SELECT dailyDetailString FROM T_CostApprovalCopy WHERE id=?", String.class, rec);
		assertTrue(lines, lines.contains("BACKUP-LINE"));
	}

	public void testBudgetCostBudgetListOffersOnlyBudgetsWhoseFlowHasFinished() throws Exception {
		logIn();
		assertEquals("budget", run("/approval/budgetCost_budgetList"));
		assertTrue(listed("budgetNo", "BA-SEED-002"));
		assertFalse(listed("budgetNo", "BA-SEED-001"));
	}

	public void testOverCostApprovalMovesTheFlowAndShiftsTheUsableLimit() throws Exception {
		logIn();
		Integer rec = id("SELECT id FROM T_OverCostApproval WHERE serial='OC-SEED-002'");
		run("/approval/overCost_approval", "parent", "T_OverCostApproval", "parentId", rec.toString());
		assertEquals("success", response.getContentAsString());
		assertEquals(Integer.valueOf(1), id("SELECT isApproval FROM FlowApprovalProcess WHERE parent='T_OverCostApproval' AND parentId=? AND approvalIndex=2", rec));
		assertEquals(0, new java.math.BigDecimal("800").compareTo(db().queryForObject(
				"SELECT usable FROM T_CostLimitUser u JOIN T_User t ON t.id=u.userId WHERE t.userMail='admin@company.example' AND u.year=2030 AND u.month=4", java.math.BigDecimal.class)));
		assertEquals(0, new java.math.BigDecimal("200").compareTo(db().queryForObject(
				"SELECT usable FROM T_CostLimitUser u JOIN T_User t ON t.id=u.userId WHERE t.userMail='staff@company.example' AND u.year=2030 AND u.month=4", java.math.BigDecimal.class)));
	}

	public void testOverCostApprovalRefusesAnotherFlowsRecord() throws Exception {
		logIn();
		run("/approval/overCost_approval", "parent", "T_CostApproval", "parentId", "1");
		assertEquals("error", response.getContentAsString());
	}

	public void testBudgetCostPrintOfAPrivateClaimUsesThePrivateForm() throws Exception {
		logIn();
		Integer rec = id("SELECT id FROM T_BudgetCostApproval WHERE name='展位费报销'");
		assertEquals("privatePrint", run("/approval/budgetCost_print", "budgetCostApproval.id", rec.toString()));
		assertEquals("BA-SEED-001", prop(field("budgetCostApproval"), "budgetNo"));
	}

	// ---- the payment notice as PDF needs the Chinese font of itext-asian (issue 5)

	public void testPaymentExportWritesThePaymentNoticeAsAPdfPage() throws Exception {
		logIn();
		run("/approval/payment_export", "exportIds", id("SELECT id FROM T_NewPaymentApproval WHERE seriesNum='NP-SEED-001'").toString(),
				"exportTag", "ONE");
		com.itextpdf.text.pdf.PdfReader pdf = new com.itextpdf.text.pdf.PdfReader(response.getContentAsByteArray());
		assertEquals(1, pdf.getNumberOfPages());
		assertTrue(pdf.getPageContent(1).length > 1000);
	}
}
