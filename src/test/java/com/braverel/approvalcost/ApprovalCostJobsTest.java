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

	// ---------------------------------------------------------------- cost claims, air and car tickets, limits, over-cost

	/** as run, with the web root as the servlet context's base (the exports read WEB-INF/template) */
	private String runInWebRoot(String uri, String... params) throws Exception {
		initServletMockObjects();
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

	private String currentStep(Integer claim) {
		return db().queryForObject("SELECT approvalStatus FROM FlowApprovalProcess WHERE parent='T_CostApproval' AND parentId=? AND isCurrent=1",
				String.class, claim);
	}

	public void testCostCreateStoresTheClaimItsLinesItsFlowAndTheDaysCrmVisits() throws Exception {
		logIn();
		db().update("INSERT INTO T_CRM_VisitReport (visitDate, content, createUserId, createUserName, createTime)"
				+ " SELECT '2026-10-09 15:00:00', 'CRM-VISIT-COST', id, name, '2026-10-09 18:00:00' FROM T_User WHERE userMail='admin@company.example'");
		Integer claim = createDailyClaim("CREATE-LINE", "2026-10-09");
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
		assertEquals("mail", run("/approval/cost_showConfirmMail", "costApproval.costBuId", bu.toString(), "costApproval.totalSum", "100"));
		assertEquals(Boolean.FALSE, field("nodeNoApprovalUser"));
		assertTrue(((Map<?, ?>) field("userMails")).containsKey("approver@company.example"));
	}

	public void testCostFindTravelMaxAnswersTheLimitOfTheUsersBuRoleAndPlace() throws Exception {
		logIn();
		Integer place = id("SELECT id FROM TravelCity WHERE countryEn='China'");
		assertEquals("success", run("/approval/cost_findTravelMax", "travelPlaceId", place.toString()));
		assertEquals(0, new java.math.BigDecimal("1500").compareTo((java.math.BigDecimal) ((Map<?, ?>) field("ajaxResultMap")).get("travelMax")));
	}

	public void testCostFindSalePMDispatchSumsTheDispatchMonthsOfTheClaimant() throws Exception {
		logIn();
		Integer staff = id("SELECT id FROM T_User WHERE userMail='staff@company.example'");
		assertEquals("success", run("/approval/cost_findSalePMDispatch", "costApproval.createUserId", staff.toString(),
				"costApproval.createTime", "2026-03-05"));
		Map<?, ?> map = (Map<?, ?>) field("ajaxResultMap");
		assertEquals("03", prop(((Object[]) map.get("salesDispatchs"))[11], "month"));
		assertEquals("03", prop(((Object[]) map.get("pmDispatchs"))[11], "month"));
		assertNull(((Object[]) map.get("pmDispatchs"))[10]);
	}

	public void testCostCopyTravelOffersTheClaimWithTheTravelLimit() throws Exception {
		logIn();
		Integer rec = id("SELECT id FROM T_CostApproval WHERE serialNo='CA-SEED-001'");
		assertEquals("travelCopy", run("/approval/cost_copyTravel", "costApproval.id", rec.toString()));
		assertEquals("CA-SEED-001", prop(field("costApproval"), "serialNo"));
		assertEquals(0, new java.math.BigDecimal("600").compareTo((java.math.BigDecimal) field("travelMax")));
	}

	public void testCostCopyDailyOffersTheClaimWithItsLines() throws Exception {
		logIn();
		Integer rec = id("SELECT id FROM T_CostApproval WHERE serialNo='CA-SEED-001'");
		assertEquals("dailyCopy", run("/approval/cost_copyDaily", "costApproval.id", rec.toString()));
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
		assertEquals("招待费", prop(((List<?>) prop(field("costApproval"), "dailyDetailList")).get(0), "dailyCostName"));
	}

	public void testCostAssistantApprovalSignsTheAssistantsAndTheVpsSteps() throws Exception {
		logIn();
		Integer claim = createDailyClaim("ASSISTANT-LINE", "2026-04-20");
		run("/approval/cost_assistantApproval", "costApproval.id", claim.toString(), "mails", "admin@company.example");
		assertEquals("success", response.getContentAsString());
		assertEquals("cost_f", currentStep(claim));
		assertEquals(Integer.valueOf(1), id("SELECT isApproval FROM FlowApprovalProcess WHERE parent='T_CostApproval' AND parentId=? AND approvalStatus='cost_vp'", claim));
	}

	public void testCostFinanceApprovalSetsTheDebtBooksTheDeductionAndEndsTheFlow() throws Exception {
		logIn();
		Integer claim = createDailyClaim("FINANCE-LINE", "2026-04-21");
		run("/approval/cost_assistantApproval", "costApproval.id", claim.toString());
		run("/approval/cost_costFinanceApproval", "costApproval.id", claim.toString(), "costApproval.debt", "300", "costApproval.deduct", "80");
		assertEquals("success", response.getContentAsString());
		assertEquals("B", db().queryForObject("SELECT status FROM T_CostApproval WHERE id=?", String.class, claim));
		assertEquals(0, new java.math.BigDecimal("300").compareTo(db().queryForObject("SELECT debt FROM T_CostApproval WHERE id=?", java.math.BigDecimal.class, claim)));
		assertEquals(Integer.valueOf(1), id("SELECT COUNT(*) FROM T_BorrowMoney WHERE repayment=80 AND remark='报销还款'"));
		// the mails after each approval come from the handler the factory looks up
		assertTrue(applicationContext.getBean("costHandller") instanceof com.braverel.approval.handler.ApprovalHandler);
	}

	public void testCostBackupDailyRestoresTheDraftsLines() throws Exception {
		logIn();
		Integer user = id("SELECT id FROM T_User WHERE userMail='admin@company.example'");
		run("/approval/costBackup_create", "costApproval.category", "daily", "costApproval.createUserId", user.toString(),
				"dailyDetailList[0].date", "2026-04-02", "dailyDetailList[0].dailyCostName", "DRAFT-DAILY", "dailyDetailList[0].sum", "12.5",
				"dailyTrafficList[0].date", "2026-04-02", "dailyTrafficList[0].toPlace", "DRAFT-PLACE", "dailyTrafficList[0].kilometer", "30");
		String draft = response.getContentAsString().substring("success_".length());
		assertEquals("dailyIndex", run("/approval/cost_backupDaily", "costApproval.id", draft));
		assertEquals("DRAFT-DAILY", prop(((List<?>) field("dailyDetailCopyList")).get(0), "dailyCostName"));
		assertEquals("12.5", prop(((List<?>) field("dailyDetailCopyList")).get(0), "sum"));
		assertEquals("DRAFT-PLACE", prop(((List<?>) field("dailyTrafficCopyList")).get(0), "toPlace"));
	}

	public void testCostBackupTravelRestoresTheDraftsLines() throws Exception {
		logIn();
		Integer user = id("SELECT id FROM T_User WHERE userMail='admin@company.example'");
		run("/approval/costBackup_create", "costApproval.category", "travel", "costApproval.createUserId", user.toString(),
				"travelDetailList[0].date", "2026-04-05", "travelDetailList[0].toPlace", "DRAFT-CITY", "travelDetailList[0].sum", "500",
				"travelCollectList[0].travelCostTypeName", "stay", "travelCollectList[0].remark", "DRAFT-REMARK");
		String draft = response.getContentAsString().substring("success_".length());
		assertEquals("travelIndex", run("/approval/cost_backupTravel", "costApproval.id", draft));
		assertEquals("DRAFT-CITY", prop(((List<?>) field("travelDetailCopyList")).get(0), "toPlace"));
		assertEquals("DRAFT-REMARK", prop(((List<?>) field("travelCollectCopyList")).get(0), "remark"));
	}

	public void testAirPlaneAddOffersTheSettlementCompaniesAndTicketVendors() throws Exception {
		logIn();
		assertEquals("add", run("/approval/costAirPlane_add"));
		assertEquals("布拉维尔深圳", prop(((List<?>) field("companyList")).get(0), "name"));
		assertEquals("携程商旅", prop(((List<?>) field("vendorList")).get(0), "name"));
	}

	public void testCarAddOffersTheSettlementCompaniesAndLoadsTheUseToEdit() throws Exception {
		logIn();
		Integer rec = id("SELECT id FROM T_CostCar WHERE serialNumber='CC-SEED-001'");
		assertEquals("add", run("/approval/costCar_add", "costCar.id", rec.toString()));
		assertEquals("王师傅", prop(field("costCar"), "pilot"));
		assertEquals(2, ((List<?>) field("companyList")).size());
	}

	private org.apache.poi.hssf.usermodel.HSSFSheet exported() throws Exception {
		java.io.InputStream in = (java.io.InputStream) field("fileStream");
		assertNotNull(in);
		return new org.apache.poi.hssf.usermodel.HSSFWorkbook(in).getSheetAt(0);
	}

	public void testAirPlaneDownloadListWritesTheTicketsBelowTheTemplatesHeader() throws Exception {
		logIn();
		assertEquals("success", runInWebRoot("/approval/costAirPlane_downloadList", "costAirPlane.serialNumber", "AP-SEED-001"));
		org.apache.poi.hssf.usermodel.HSSFSheet sheet = exported();
		assertEquals("航班号", sheet.getRow(1).getCell(9).getStringCellValue());
		assertEquals("MU5331", sheet.getRow(2).getCell(9).getStringCellValue());
		assertEquals(1280.0, sheet.getRow(2).getCell(11).getNumericCellValue(), 0.001);
	}

	public void testCarDownloadListWritesTheUsesBelowTheTemplatesHeader() throws Exception {
		logIn();
		assertEquals("success", runInWebRoot("/approval/costCar_downloadList", "costCar.serialNumber", "CC-SEED-001"));
		org.apache.poi.hssf.usermodel.HSSFSheet sheet = exported();
		assertEquals("司机", sheet.getRow(1).getCell(16).getStringCellValue());
		assertEquals("王师傅", sheet.getRow(2).getCell(16).getStringCellValue());
		assertEquals(85.0, sheet.getRow(2).getCell(12).getNumericCellValue(), 0.001);
	}

	public void testOverCostShowConfirmMailOffersTheControllerOfTheDepartment() throws Exception {
		logIn();
		Integer user = id("SELECT id FROM T_User WHERE userMail='admin@company.example'");
		assertEquals("mail", run("/approval/overCost_showConfirmMail", "overCostApproval.createUserId", user.toString(),
				"overCostApproval.buId", "3", "overCostApproval.deptId", "5", "overCostApproval.regionId", "1"));
		assertEquals(Boolean.FALSE, field("subCodeNotExisted"));
		assertTrue(((Map<?, ?>) field("userMails")).containsKey("approver@company.example"));
	}

	public void testOverCostCreateStoresTheRequestWithItsFlow() throws Exception {
		logIn();
		Integer user = id("SELECT id FROM T_User WHERE userMail='admin@company.example'");
		run("/approval/overCost_create", "overCostApproval.createUserId", user.toString(), "overCostApproval.createUserName", "管理员",
				"overCostApproval.buId", "3", "overCostApproval.deptId", "5", "overCostApproval.regionId", "1",
				"overCostApproval.year", "2034", "overCostApproval.month", "3", "overCostApproval.limit", "250");
		String body = response.getContentAsString();
		assertTrue(body, body.startsWith("success_"));
		Integer rec = Integer.valueOf(body.substring("success_".length()));
		assertEquals("overcost_def", db().queryForObject("SELECT subCode FROM T_OverCostApproval WHERE id=?", String.class, rec));
		assertEquals(id("SELECT id FROM T_User WHERE userMail='approver@company.example'"),
				id("SELECT approvalUserId FROM FlowApprovalProcess WHERE parent='T_OverCostApproval' AND parentId=? AND isCurrent=1", rec));
		assertTrue(applicationContext.getBean("overCostHandller") instanceof com.braverel.approval.handler.ApprovalHandler);
	}
}
