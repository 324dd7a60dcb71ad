/*
 * Drives the admin-area Struts actions through their configured URIs inside a Spring test context,
 * checking lab projects, time reports, budgets, projects, customers and several smaller admin
 * pages. Every call goes through the run helper, which creates fresh mock servlet objects, sets
 * the request parameters, attaches the one session map and executes the proxy without rendering
 * its result. setUp logs in before each test, so the session filled by that login call carries the
 * user into every later call of the same test. Assertions read the action left on the proxy, the
 * response body written by actions that return null, or rows fetched through a JdbcTemplate.
 * Lookup helpers find seeded rows by name or number, so the tests never depend on generated keys.
 */
package com.braverel.adminprojects;

import com.braverel.action.admin.LabProjectAction;
import com.braverel.action.admin.LabTimeReportAction;
import com.braverel.core.Message;
import com.braverel.db.model.LabProjectDataVO;
import com.braverel.db.po.LabProject;
import com.braverel.db.po.LabTimeReport;
import com.braverel.db.po.TProject;
import com.braverel.db.po.TUser;
import com.braverel.action.admin.ProjectAction;
import com.braverel.action.admin.CustomerCompanyAction;
import com.braverel.db.po.TCustomerCompanyUtilPo;
import com.braverel.action.admin.LabProjectBudgetAction;
import com.braverel.db.po.LabProjectBudget;
import com.braverel.db.model.LabProjectBudgetDistribute;
import com.braverel.action.admin.CustomerManagerAction;
import com.braverel.db.po.VAttentionCustomer;
import com.braverel.db.po.VRegisterCustomer;
import com.braverel.db.po.TCustomerTemp;
import com.braverel.db.po.TVipUser;
import com.braverel.action.admin.SunShineAction;
import com.braverel.db.po.TSunShine;
import com.braverel.action.admin.ConsultativeAction;
import com.braverel.db.po.Consultative;
import com.braverel.action.admin.CompanyTrainingAction;
import com.braverel.action.admin.QRCodeAction;
import com.braverel.db.po.VideoCourse;
import com.braverel.db.po.WeixinQRCode;
import com.braverel.action.admin.ProjectBuildingAction;
import com.opensymphony.xwork2.ActionProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.struts2.StrutsSpringTestCase;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Jobs of area admin-projects, run through struts.xml and the Spring context on the seeded stand-in
 * database as the logged-in administrator: lab projects, lab time reports, projects and customers.
 */
public class AdminProjectsJobsTest extends StrutsSpringTestCase {

	/**
	 * JUnit 3 builds a new test instance for every test method, so each test starts with an empty
	 * map. The login in setUp and every later run in that test share it. Clearing it and logging
	 * in again, as the attachment refusal test does, switches the acting user partway through a
	 * test.
	 */
	private Map<String, Object> session = new HashMap<String, Object>();

	/**
	 * Holds the proxy of the latest run or addAttachment call, so a test must read
	 * proxy.getAction() right after the call it checks; the next call replaces it.
	 */
	private ActionProxy proxy;

	/**
	 * Takes the request parameters as alternating name/value pairs: run(uri, "a", "1", "b", "2")
	 * sets a=1 and b=2. An odd count makes params[i + 1] throw ArrayIndexOutOfBoundsException. It
	 * returns the action's result name, which is null for actions that write their answer straight
	 * into the response.
	 */
	private String run(String uri, String... params) throws Exception {
		// A fresh mock request and response for every call, so parameters and response content
		// from an earlier call in the same test never leak into this one.
		initServletMockObjects();
		for (int i = 0; i < params.length; i += 2) {
			request.setParameter(params[i], params[i + 1]);
		}
		request.setRequestURI(uri);
		proxy = getActionProxy(uri);
		// The shared map must be attached before execute; without it the action would see an empty
		// session and no logged-in user.
		proxy.getInvocation().getInvocationContext().setSession(session);
		// With result execution off, no page is rendered and the returned string is only the
		// result name; written response content stays readable afterwards.
		proxy.setExecuteResult(false);
		return proxy.execute();
	}

	@Override
	protected void setUp() throws Exception {
		// The assertion makes a failed login stop the test at once, before its body runs as an
		// anonymous user.
		super.setUp();
		assertEquals("toIndex", run("/admin/login_login", "email", "admin@company.example", "password", "admin123"));
	}

	private JdbcTemplate jdbc() {
		// Builds a new template on each call over the data source bean named cogobuyDs; it is used
		// only to read and prepare rows around the action calls.
		return new JdbcTemplate((DataSource) applicationContext.getBean("cogobuyDs"));
	}

	private int labProjectId(String name) {
		// queryForInt needs exactly one matching row and throws
		// IncorrectResultSizeDataAccessException otherwise, so any name passed here must be unique
		// in lab_project.
		return jdbc().queryForInt("SELECT project_id FROM lab_project WHERE project_name=?", name);
	}

	@SuppressWarnings("unchecked")
	private static boolean hasLabProject(List<?> list, String name) {
		for (Object o : list) {
			String n = o instanceof LabProject ? ((LabProject) o).getProjectName() : ((LabProjectDataVO) o).getProjectName();
			if (name.equals(n)) {
				return true;
			}
		}
		return false;
	}

	// ---- LabProjectAction

	public void testLabProjectFindListsTheVisibleProjectsAsDataCopies() throws Exception {
		// The search filters on a name fragment and passes owner -1 as an owner filter value; the
		// list then must contain both seeded lab projects.
		assertEquals("labProjectList", run("/admin/labProject_find", "labProjectSearch.projectName", "AP-LAB", "labProjectSearch.owner", "-1"));
		List<?> list = ((LabProjectAction) proxy.getAction()).getPages().getList();
		// get(0) also asserts the list is not empty, since an empty list throws
		// IndexOutOfBoundsException here.
		assertTrue(list.get(0) instanceof LabProjectDataVO);
		assertTrue(hasLabProject(list, "AP-LAB Alpha"));
		assertTrue(hasLabProject(list, "AP-LAB Beta"));
		// The bare URI without a method suffix must give the same list result name.
		assertEquals("labProjectList", run("/admin/labProject"));
	}

	public void testLabProjectPendingListsTheProjectsAwaitingTheUsersApproval() throws Exception {
		// The seeded approval states decide the outcome: Beta awaits approval and shows up, while
		// Alpha must be absent.
		assertEquals("labProjectPending", run("/admin/labProject_pending"));
		List<?> list = ((LabProjectAction) proxy.getAction()).getPages().getList();
		assertTrue(hasLabProject(list, "AP-LAB Beta"));
		assertFalse(hasLabProject(list, "AP-LAB Alpha"));
	}

	public void testLabProjectFindByNameAnswersASelectionList() throws Exception {
		// A partial keyword must match, and every row of the answer must be Alpha, so the fragment
		// may not widen the result to Beta.
		assertEquals("success", run("/admin/labProject_findByName", "keyword", "LAB Alph"));
		Message message = ((LabProjectAction) proxy.getAction()).getMessage();
		assertEquals(Message.Type.success, message.getType());
		// The selection list arrives inside the Message data as a Pages object, not on the
		// action's own pages.
		List<?> list = ((com.braverel.db.po.Pages) message.getData()).getList();
		assertFalse(list.isEmpty());
		for (Object o : list) {
			assertEquals("AP-LAB Alpha", ((com.braverel.db.model.LabProjectSelectVO) o).getProjectName());
		}
	}

	public void testLabProjectApplyAndCreateSaveTheProjectWithNumberAndMembers() throws Exception {
		// The apply page must expose the session user as current user, which shows the login
		// reached the action.
		assertEquals("labProjectApply", run("/admin/labProject_apply"));
		assertEquals("admin@company.example", ((LabProjectAction) proxy.getAction()).getCurrentUser().getUserMail());
		// The create call answers with the result name success whether it worked or not; the
		// Message type carries the outcome, as the overlap and non-member tests show.
		assertEquals("success", run("/admin/labProject_create", "labProjectData.projectName", "AP-LAB Created",
				"labProjectData.startDateStr", "2026-03-01", "labProjectData.endDateStr", "2026-04-30",
				"labProjectData.planAmt", "300", "labProjectData.planTime", "20",
				"leadingMails", "lab.leader@company.example"));
		Message message = ((LabProjectAction) proxy.getAction()).getMessage();
		assertEquals(Message.Type.success, message.getType());
		int id = labProjectId("AP-LAB Created");
		// The redirect URL is built from the new row's key, so it is checked against the id read
		// back by name.
		assertEquals("/admin/labProject_get?labProject.projectId=" + id, message.getUrl());
		Map<String, Object> row = jdbc().queryForMap("SELECT * FROM lab_project WHERE project_id=?", id);
		assertEquals("N", row.get("approval_status"));
		// The project number must be five characters long and end with the row id: for id 12 it
		// has length 5 and its last two characters are 12.
		assertEquals(5, ((String) row.get("project_no")).length());
		assertTrue(((String) row.get("project_no")).endsWith(String.valueOf(id)));
		// The one leading mail must give exactly one member row of type 1 for the new project.
		assertEquals(1, jdbc().queryForInt("SELECT COUNT(*) FROM lab_project_member WHERE project_id=? AND member_type=1", id));
	}

	public void testLabProjectGetShowsTheProjectWithEditRightAndFlow() throws Exception {
		int id = labProjectId("AP-LAB Beta");
		// The seeded Beta project is opened by its looked-up id.
		assertEquals("labProjectDetail", run("/admin/labProject_get", "labProject.projectId", String.valueOf(id)));
		LabProjectAction action = (LabProjectAction) proxy.getAction();
		assertEquals("AP-LAB Beta", action.getLabProjectData().getProjectName());
		// The user shown on the detail is the seeded lab leader, read through the nested user of
		// the data copy.
		assertEquals("lableader", action.getLabProjectData().getUser().getNickName());
		assertTrue(action.getLabProjectData().isHaveEditRight());
		// The flow process must be loaded for the detail page, and the session user must both hold
		// edit right and pass the authority check.
		assertNotNull(action.getFlowProcess());
		assertTrue(action.isHaveAuthority());
	}

	public void testLabProjectEditAndUpdateRecordTheHistoryOfAChangedPlan() throws Exception {
		int id = labProjectId("AP-LAB Alpha");
		assertEquals("labProjectEdit", run("/admin/labProject_edit", "labProject.projectId", String.valueOf(id)));
		// The edit page must carry the seeded project number of Alpha.
		assertEquals("90001", ((LabProjectAction) proxy.getAction()).getLabProjectData().getProjectNo());

		// A fresh project is made so the update below changes none of the seeded rows other tests
		// rely on.
		assertEquals("success", run("/admin/labProject_create", "labProjectData.projectName", "AP-LAB ToUpdate",
				"labProjectData.startDateStr", "2026-05-01", "labProjectData.endDateStr", "2026-05-31",
				"labProjectData.planAmt", "100", "labProjectData.planTime", "10"));
		int upd = labProjectId("AP-LAB ToUpdate");
		// The update raises the plan amount from 100 to 150 and renames the project; staffMails
		// adds a staff member.
		assertEquals("success", run("/admin/labProject_update", "labProjectData.projectId", String.valueOf(upd),
				"labProjectData.projectName", "AP-LAB Updated", "labProjectData.startDateStr", "2026-05-01",
				"labProjectData.endDateStr", "2026-05-31", "labProjectData.planAmt", "150",
				"labProjectData.planTime", "10", "staffMails", "staff@company.example"));
		assertEquals(Message.Type.success, ((LabProjectAction) proxy.getAction()).getMessage().getType());
		// assertEquals here compares a boxed Double against the JDBC value, so the column must
		// read back as exactly 150.0.
		assertEquals(150.0, jdbc().queryForObject("SELECT plan_amt FROM lab_project WHERE project_id=?", Double.class, upd));
		assertEquals("AP-LAB Updated", jdbc().queryForObject("SELECT project_name FROM lab_project WHERE project_id=?", String.class, upd));
		// The history row keeps the amount before the change, 100, while the project row now holds
		// 150.
		assertEquals(100.0, jdbc().queryForObject("SELECT old_plan_amt FROM lab_project_history WHERE project_id=?", Double.class, upd));
		// The staff mail must give exactly one member row of type 3.
		assertEquals(1, jdbc().queryForInt("SELECT COUNT(*) FROM lab_project_member WHERE project_id=? AND member_type=3", upd));
	}

	public void testLabProjectTimeAndBudgetListsSumByPersonWorkAndType() throws Exception {
		int id = labProjectId("AP-LAB Alpha");
		// The time list of Alpha must sum the hours per work content; the bench setup work totals
		// 3.0.
		assertEquals("labProjectTimeList", run("/admin/labProject_labProjectTimeList", "labProject.projectId", String.valueOf(id)));
		LabProjectDataVO data = ((LabProjectAction) proxy.getAction()).getLabProjectData();
		assertEquals(3.0, data.getTimeReportSumByWork().get("AP bench setup"));
		// The spend budget list loads the same data copy, now with sums per budget type and per
		// person.
		assertEquals("labProjectSpendBudgetList", run("/admin/labProject_labProjectBudgetList", "labProject.projectId", String.valueOf(id)));
		data = ((LabProjectAction) proxy.getAction()).getLabProjectData();
		// only the approved budgets (1200 材料 and 800 测试; the 500 材料 one is under approval)
		assertEquals(1200.0, data.getBudgetSumByType().get("材料"));
		// Both approved budgets belong to the same person, so the per-person sum is 1200 + 800 =
		// 2000, while the 500 one under approval is left out of both sums.
		assertEquals(2000.0, data.getBudgetSumByPerson().get("管理员"));
	}

	// ---- LabTimeReportAction

	public void testLabTimeReportFindListsTheReports() throws Exception {
		// The bare URI and the filtered find must both give the report list page.
		assertEquals("labTimeReportList", run("/admin/labTimeReport"));
		assertEquals("labTimeReportList", run("/admin/labTimeReport_find", "labTimeReportSearch.workContent", "AP bench"));
		List<?> list = ((LabTimeReportAction) proxy.getAction()).getPages().getList();
		// The work content fragment must match exactly one stored report, whose total is 3.0
		// hours.
		assertEquals(1, list.size());
		assertEquals(3.0, ((LabTimeReport) list.get(0)).getTotalTime());
	}

	private String adminId() {
		// Returned as a string so it can be passed straight into run as a request parameter.
		return String.valueOf(jdbc().queryForInt("SELECT id FROM T_User WHERE userMail='admin@company.example'"));
	}

	private int reportCount(String date) {
		// Counts the administrator's reports on one day; java.sql.Date.valueOf throws
		// IllegalArgumentException for any text not in year-month-day form.
		return jdbc().queryForInt("SELECT COUNT(*) FROM lab_time_report r, T_User u WHERE r.create_by_id=u.id"
				+ " AND u.userMail='admin@company.example' AND r.report_date=?", java.sql.Date.valueOf(date));
	}

	public void testLabTimeReportDistributeSumsTheUsersHoursByDateAndByProject() throws Exception {
		// Without a search type the action answers the personal view, one row per day with the
		// user's hours summed.
		assertEquals("labTimeReportDistributeMy", run("/admin/labTimeReport_distribute"));
		List<?> list = ((LabTimeReportAction) proxy.getAction()).getPages().getList();
		boolean found = false;
		for (Object o : list) {
			LabTimeReport r = (LabTimeReport) o;
			// The report date is formatted to year-month-day so the comparison ignores any time
			// part; found makes sure the expected day is present at all.
			if ("2026-01-05".equals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(r.getReportDate()))) {
				// The test expects the two stored entries of that day to add up to 5.0 hours.
				assertEquals(5.0, r.getTotalTime());
				found = true;
			}
		}
		assertTrue(found);
		// With searchType charge a different result name is returned and the rows are summed per
		// project instead of per day.
		assertEquals("labTimeReportDistribute", run("/admin/labTimeReport_distribute",
				"labTimeReportSearch.searchType", "charge", "labTimeReportSearch.workContent", "AP leader"));
		list = ((LabTimeReportAction) proxy.getAction()).getPages().getList();
		assertEquals(1, list.size());
		assertEquals("AP-LAB Alpha", ((LabTimeReport) list.get(0)).getProjectName());
		// The leader review work on Alpha must sum to one row of 4.0 hours.
		assertEquals(4.0, ((LabTimeReport) list.get(0)).getTotalTime());
	}

	public void testLabTimeReportDistributeByManagerSumsEachReportOnce() throws Exception {
		// The manage view with the same work filter must give the same single 4.0 row as the
		// charge view, each matching report counted once.
		assertEquals("labTimeReportDistribute", run("/admin/labTimeReport_distribute",
				"labTimeReportSearch.searchType", "manage", "labTimeReportSearch.workContent", "AP leader"));
		List<?> list = ((LabTimeReportAction) proxy.getAction()).getPages().getList();
		assertEquals(1, list.size());
		assertEquals(4.0, ((LabTimeReport) list.get(0)).getTotalTime());
	}

	public void testLabTimeReportFindDeptShowsTheLabDepartmentsReports() throws Exception {
		// The department view filters on a fragment of the creator's name and must find only the
		// leader's review report.
		assertEquals("labTimeReportDeptList", run("/admin/labTimeReport_findDept", "labTimeReportSearch.createByName", "AP 实验"));
		List<?> list = ((LabTimeReportAction) proxy.getAction()).getPages().getList();
		assertEquals(1, list.size());
		assertEquals("AP leader review", ((LabTimeReport) list.get(0)).getWorkContent());
	}

	public void testLabTimeReportApplyAndCreateSaveTheDaysEntriesWithTheirHours() throws Exception {
		// The apply page, like the lab project one, must expose the session user.
		assertEquals("labTimeReportApply", run("/admin/labTimeReport_apply"));
		assertEquals("admin@company.example", ((LabTimeReportAction) proxy.getAction()).getCurrentUser().getUserMail());
		String alpha = String.valueOf(labProjectId("AP-LAB Alpha"));
		// Index 0 of labTimeReports carries only the report date; the entries start at index 1
		// with their project, work and times.
		assertEquals("success", run("/admin/labTimeReport_create", "labTimeReports[0].reportDate", "2026-01-20",
				"labTimeReports[1].projectId", alpha, "labTimeReports[1].workContent", "AP created entry",
				"labTimeReports[1].startTimeStr", "2026-01-20 09:00", "labTimeReports[1].endTimeStr", "2026-01-20 10:30"));
		Message message = ((LabTimeReportAction) proxy.getAction()).getMessage();
		assertEquals(Message.Type.success, message.getType());
		// The redirect URL is built from the creator id and the report date, the same pair the get
		// and edit pages take.
		assertEquals("/admin/labTimeReport_get?labTimeReport.createById=" + adminId() + "&labTimeReport.reportDate=2026-01-20", message.getUrl());
		// The total is derived from the times: from 09:00 to 10:30 is 90 minutes, stored as 1.5
		// hours.
		assertEquals(1.5, jdbc().queryForObject("SELECT total_time FROM lab_time_report WHERE work_content='AP created entry'", Double.class));
		// The new report number must start with T.
		assertTrue(jdbc().queryForObject("SELECT time_report_no FROM lab_time_report WHERE work_content='AP created entry'", String.class).startsWith("T"));
	}

	public void testLabTimeReportCreateRefusesEntriesOverlappingTheStoredOnes() throws Exception {
		String alpha = String.valueOf(labProjectId("AP-LAB Alpha"));
		// From 11:00 to 13:30 overlaps the hours already stored on that day, so the create is
		// refused.
		assertEquals("success", run("/admin/labTimeReport_create", "labTimeReports[0].reportDate", "2026-01-05",
				"labTimeReports[1].projectId", alpha, "labTimeReports[1].workContent", "AP overlapping",
				"labTimeReports[1].startTimeStr", "2026-01-05 11:00", "labTimeReports[1].endTimeStr", "2026-01-05 13:30"));
		Message message = ((LabTimeReportAction) proxy.getAction()).getMessage();
		// The result name is still success; only the Message type and text show the refusal.
		assertEquals(Message.Type.error, message.getType());
		assertTrue(message.getMsg().startsWith("添加时间报告失败"));
		// The day still holds its two stored reports, so nothing of the refused request was
		// written.
		assertEquals(2, reportCount("2026-01-05"));
	}

	public void testLabTimeReportGetShowsTheUsersReportsOfTheDay() throws Exception {
		// The get page takes the creator id and the day and loads all of that user's entries of
		// the day.
		assertEquals("labTimeReportDetail", run("/admin/labTimeReport_get", "labTimeReport.createById", adminId(),
				"labTimeReport.reportDate", "2026-01-05"));
		LabTimeReportAction action = (LabTimeReportAction) proxy.getAction();
		assertEquals(2, action.getLabTimeReports().size());
		// The first entry must be the bench setup one, so the order of the loaded list is part of
		// what is checked.
		assertEquals("AP bench setup", action.getLabTimeReports().get(0).getWorkContent());
		// The session user is the creator of these reports and must get the delete right.
		assertTrue(action.getLabTimeReport().isHasDeleteRight());
		assertEquals("admin", action.getUser().getNickName());
	}

	public void testLabTimeReportEditAndUpdateReplaceTheDaysEntries() throws Exception {
		String alpha = String.valueOf(labProjectId("AP-LAB Alpha"));
		// The edit page loads the day's entries with their times cut to hour and minute.
		assertEquals("labTimeReportEdit", run("/admin/labTimeReport_edit", "labTimeReport.createById", adminId(),
				"labTimeReport.reportDate", "2026-01-08"));
		LabTimeReport entry = ((LabTimeReportAction) proxy.getAction()).getLabTimeReports().get(0);
		assertEquals("09:00", entry.getStartTimeStr());
		assertEquals(Integer.valueOf(alpha), entry.getProjectId());
		// The update sends one entry for the day; afterwards the day holds only that entry, so the
		// stored ones are replaced, not added to.
		assertEquals("success", run("/admin/labTimeReport_update", "labTimeReports[0].reportDate", "2026-01-08",
				"labTimeReports[1].projectId", alpha, "labTimeReports[1].workContent", "AP rewritten notes",
				"labTimeReports[1].startTimeStr", "2026-01-08 14:00", "labTimeReports[1].endTimeStr", "2026-01-08 17:00"));
		assertEquals(1, reportCount("2026-01-08"));
		// From 14:00 to 17:00 gives the stored total of 3.0 hours.
		assertEquals(3.0, jdbc().queryForObject("SELECT total_time FROM lab_time_report WHERE work_content='AP rewritten notes'", Double.class));
	}

	public void testLabTimeReportDeleteRemovesTheDaysEntries() throws Exception {
		// Delete takes the same creator id and day pair and removes every entry of that day.
		assertEquals("success", run("/admin/labTimeReport_delete", "labTimeReport.createById", adminId(),
				"labTimeReport.reportDate", "2026-01-09"));
		assertEquals(Message.Type.success, ((LabTimeReportAction) proxy.getAction()).getMessage().getType());
		assertEquals(0, reportCount("2026-01-09"));
	}

	public void testLabTimeReportExportWritesTheReportsAsAWorkbook() throws Exception {
		// The result name is not checked here; the workbook bytes written into the response are
		// what counts.
		run("/admin/labTimeReport_createwbAll", "labTimeReportSearch.workContent", "AP bench");
		// The response bytes are parsed back as an HSSF workbook and its first sheet is read.
		org.apache.poi.hssf.usermodel.HSSFSheet sheet = new org.apache.poi.hssf.usermodel.HSSFWorkbook(
				new java.io.ByteArrayInputStream(response.getContentAsByteArray())).getSheetAt(0);
		// getLastRowNum is zero-based, so 1 means a header row plus exactly one data row for the
		// filter.
		assertEquals(1, sheet.getLastRowNum());
		// In the full export the work content sits in the fourth column, index 3.
		assertEquals("AP bench setup", sheet.getRow(1).getCell(3).getStringCellValue());
		run("/admin/labTimeReport_createwbDistribute", "labTimeReportSearch.workContent", "AP measurements");
		sheet = new org.apache.poi.hssf.usermodel.HSSFWorkbook(
				new java.io.ByteArrayInputStream(response.getContentAsByteArray())).getSheetAt(0);
		// In the distribute export the work content sits in the third column, index 2.
		assertEquals("AP measurements", sheet.getRow(1).getCell(2).getStringCellValue());
	}

	// ---- ProjectAction

	private int projectId(String projectNo) {
		// Project numbers used with this lookup must be unique; queryForInt throws if no row or
		// several rows match.
		return jdbc().queryForInt("SELECT id FROM T_Project WHERE projectNo=?", projectNo);
	}

	public void testProjectFindListsTheOpenProjectsOfTypeP() throws Exception {
		// The keyword keeps the trailing space so only the test projects match.
		assertEquals("list", run("/admin/project_find", "keyword", "AP "));
		List<?> list = ((ProjectAction) proxy.getAction()).getPages().getList();
		boolean one = false;
		for (Object o : list) {
			TProject p = (TProject) o;
			// Every listed project must be of type P001, not only the one looked for.
			assertEquals("P001", p.getTypeCode());
			// The flag accumulates over the loop, so the named project may appear at any position.
			one |= "AP Project One".equals(p.getName());
		}
		assertTrue(one);
		// The bare URI must give the same list page.
		assertEquals("list", run("/admin/project"));
	}

	public void testProjectCreateSavesTheProjectItsRemarkAndTheNoticeRole() throws Exception {
		// The create answers addProject and takes an empty reUserID, with the first remark sent
		// alongside the project.
		assertEquals("addProject", run("/admin/project_create", "project.name", "AP Project Created",
				"project.projectNo", "APP900", "project.startTime", "2026-03-01", "project.status", "0",
				"project.progress", "0", "project.reUserID", "", "premark.remark", "AP first remark",
				"project.remindCycle", "30", "project.remindCycleDay", "31"));
		int id = projectId("APP900");
		// The action must keep the new row's key, which is compared with the id read back by
		// project number.
		assertEquals(Integer.valueOf(id), ((ProjectAction) proxy.getAction()).getId());
		// The type code P001 is set by the create even though the request never sends one.
		assertEquals("P001", jdbc().queryForObject("SELECT typeCode FROM T_Project WHERE id=?", String.class, id));
		assertEquals(1, jdbc().queryForInt("SELECT COUNT(*) FROM T_ProjectRemark WHERE projectId=? AND remark='AP first remark'", id));
		// After the create, exactly one link must tie the session user to the projectNotice role.
		assertEquals(1, jdbc().queryForInt("SELECT COUNT(*) FROM T_ReUserRole ur, T_Role r, T_User u WHERE ur.roleId=r.id"
				+ " AND r.code='projectNotice' AND ur.userId=u.id AND u.userMail='admin@company.example'"));
	}

	public void testProjectDetailShowsTheProjectAndTheUsersRights() throws Exception {
		// The seeded project is opened by the id looked up from its number.
		assertEquals("detail", run("/admin/project_detail", "id", String.valueOf(projectId("APP001"))));
		ProjectAction action = (ProjectAction) proxy.getAction();
		assertEquals("AP Project One", action.getProject().getName());
		// The person in charge is loaded as a user with its nickname, along with the project's one
		// remark.
		assertEquals("lableader", action.getProject().getPersonChargeTUser().getNickName());
		assertEquals(1, action.getProject().getRemarks().size());
		// The session user must be allowed both to update and to close this project.
		assertTrue(action.getAbledUpdate());
		assertTrue(action.isAbledClose());
	}

	public void testProjectUpdateNameRemarkAndDeleteChangeTheStoredProject() throws Exception {
		// An empty remark is sent here; the test only relies on the project row afterwards.
		assertEquals("addProject", run("/admin/project_create", "project.name", "AP Project To Change",
				"project.projectNo", "APP901", "project.status", "0", "project.progress", "0", "premark.remark", "",
				"project.remindCycle", "30", "project.remindCycleDay", "31"));
		String id = String.valueOf(projectId("APP901"));
		// Actions that answer by writing into the response return null as result name; ok in the
		// body means the rename worked.
		assertNull(run("/admin/project_updateProjectName", "id", id, "name", "AP Project Renamed"));
		assertEquals("ok", response.getContentAsString());
		assertEquals("AP Project Renamed", jdbc().queryForObject("SELECT name FROM T_Project WHERE id=?", String.class, Integer.valueOf(id)));
		// The full update sends progress 100 along with the creator id of the session user.
		assertNull(run("/admin/project_update", "project.id", id, "project.name", "AP Project Renamed",
				"project.projectNo", "APP901", "project.typeCode", "P001", "project.status", "0", "project.progress", "100",
				"project.createUser", adminId()));
		assertEquals("ok", response.getContentAsString());
		// progress 100 closes the project as done and stamps its end
		Map<String, Object> row = jdbc().queryForMap("SELECT status, endTime FROM T_Project WHERE id=?", Integer.valueOf(id));
		// Status 3 together with a stored end time is what progress 100 must give.
		assertEquals(3, ((Number) row.get("status")).intValue());
		assertNotNull(row.get("endTime"));
		// Adding a remark answers with a page result name, unlike the rename and update calls.
		assertEquals("addRemark", run("/admin/project_addRemark", "premark.projectId", id, "premark.remark", "AP later remark"));
		assertEquals(1, jdbc().queryForInt("SELECT COUNT(*) FROM T_ProjectRemark WHERE projectId=? AND remark='AP later remark'", Integer.valueOf(id)));
		// Deleting the project sets its status to 1 and keeps the row, which is why the status can
		// still be read.
		assertNull(run("/admin/project_delProject", "id", id));
		assertEquals(1, jdbc().queryForInt("SELECT status FROM T_Project WHERE id=?", Integer.valueOf(id)));
	}

	/** Posts the file to project_addAttachment as the session user. */
	private void addAttachment(String fileNameForShow, String id, java.io.File upload) throws Exception {
		// The same steps as run, done inline because the uploaded File has to be set on the action
		// after the proxy exists and before execute.
		initServletMockObjects();
		request.setParameter("projectAttachment.fileNameForShow", fileNameForShow);
		request.setParameter("projectAttachment.projectId", id);
		request.setRequestURI("/admin/project_addAttachment");
		proxy = getActionProxy("/admin/project_addAttachment");
		proxy.getInvocation().getInvocationContext().setSession(session);
		proxy.setExecuteResult(false);
		((ProjectAction) proxy.getAction()).setFile(upload);
		// The result name is ignored; callers read the answer from the response body.
		proxy.execute();
	}

	public void testProjectAttachmentIsStoredAndMarkedDeleted() throws Exception {
		// A real temporary file is written so the action has content to copy into the file root
		// directory.
		java.io.File upload = java.io.File.createTempFile("ap-attach", ".txt");
		java.nio.file.Files.write(upload.toPath(), "AP attachment".getBytes("UTF-8"));
		String id = String.valueOf(projectId("APP001"));
		addAttachment("ap-plan.txt", id, upload);
		// The answer holds three fields split by ##: the saved file name, the new attachment id
		// and the uploader's name.
		String[] answer = response.getContentAsString().split("##");
		assertTrue(answer[0].endsWith(".txt"));
		assertEquals("管理员", answer[2]);
		// The saved name is resolved against the configured file root directory, where the copied
		// file must now exist.
		assertTrue(new java.io.File(com.braverel.payment.po.Constants.getFileRootDir(), answer[0]).exists());
		// A new attachment starts with status 0.
		assertEquals(0, jdbc().queryForInt("SELECT status FROM T_ProjectAttachment WHERE id=?", Integer.valueOf(answer[1])));
		assertNull(run("/admin/project_delAttachment", "id", answer[1]));
		// Deleting answers 2 and sets the row's status to 1, so the row itself stays in place.
		assertEquals("2", response.getContentAsString());
		assertEquals(1, jdbc().queryForInt("SELECT status FROM T_ProjectAttachment WHERE id=?", Integer.valueOf(answer[1])));
	}

	public void testProjectAttachmentIsRefusedToAUserWhoMayNotEditTheProject() throws Exception {
		String id = String.valueOf(projectId("APP001"));
		// The attachment row is inserted directly, so the refusal is tested against a row the
		// staff user did not create.
		jdbc().update("INSERT INTO T_ProjectAttachment (projectId, fileNameForShow, fileNameForSave, status) VALUES (?, 'ap-kept.txt', 'ap-kept.txt', 0)",
				Integer.valueOf(id));
		// MAX picks the newest row, so rows with the same shown name from earlier runs don't break
		// the lookup.
		int attachment = jdbc().queryForInt("SELECT MAX(id) FROM T_ProjectAttachment WHERE fileNameForShow='ap-kept.txt'");
		// staff is only a notice user of the project: he sees it but may not edit it
		session.clear();
		// Clearing the session first makes the second login act as the staff user alone.
		assertEquals("toIndex", run("/admin/login_login", "email", "staff@company.example", "password", "staff123"));
		assertNull(run("/admin/project_delAttachment", "id", String.valueOf(attachment)));
		// A refused delete answers 0 and leaves the status at 0.
		assertEquals("0", response.getContentAsString());
		assertEquals(0, jdbc().queryForInt("SELECT status FROM T_ProjectAttachment WHERE id=?", attachment));
		java.io.File upload = java.io.File.createTempFile("ap-attach", ".txt");
		// The empty temporary file is enough here, since the upload must be refused before any row
		// is written.
		addAttachment("ap-staff.txt", id, upload);
		assertEquals("0", response.getContentAsString());
		assertEquals(0, jdbc().queryForInt("SELECT COUNT(*) FROM T_ProjectAttachment WHERE fileNameForShow='ap-staff.txt'"));
	}

	public void testProjectExportFillsTheListTemplate() throws Exception {
		// the mock servlet context's real path is the test class path: the template is put where the export looks
		initServletMockObjects();
		// The template path is built from the mock servlet context's real path.
		java.io.File template = new java.io.File(servletContext.getRealPath(""), "WEB-INF/template/ProjectList.xls");
		template.getParentFile().mkdirs();
		// REPLACE_EXISTING lets repeated runs overwrite the template copied earlier.
		java.nio.file.Files.copy(new java.io.File("src/main/webapp/WEB-INF/template/ProjectList.xls").toPath(), template.toPath(),
				java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		assertEquals("success", run("/admin/project_exportProjectList", "keyword", "AP Project One"));
		org.apache.poi.hssf.usermodel.HSSFSheet sheet = new org.apache.poi.hssf.usermodel.HSSFWorkbook(
				new java.io.ByteArrayInputStream(response.getContentAsByteArray())).getSheetAt(0);
		// Row index 2 holds the first project row of the filled template; the creator and the
		// person in charge each appear as a name pair joined by a slash.
		assertEquals("管理员/Administrator", sheet.getRow(2).getCell(1).getStringCellValue());
		assertEquals("AP 实验负责人/Lab Leader", sheet.getRow(2).getCell(2).getStringCellValue());
	}

	@SuppressWarnings("unchecked")
	public void testProjectFindUserAnswersMatchingUsers() throws Exception {
		// The user search answers success and puts its matches under the key userListAjax of the
		// ajax result map.
		assertEquals("success", run("/admin/project_findUser", "name", "Lab Leader"));
		List<TUser> users = (List<TUser>) ((ProjectAction) proxy.getAction()).getAjaxResultMap().get("userListAjax");
		assertEquals("lab.leader@company.example", users.get(0).getUserMail());
	}

	// ---- ProjectBuildingAction

	public void testProjectBuildingFindListsTheProjectsOfOtherTypes() throws Exception {
		// The building list must list only projects whose type is not P001, and must include the
		// seeded building project.
		assertEquals("list", run("/admin/projectBuilding_find", "keyword", "AP Building"));
		List<?> list = ((ProjectBuildingAction) proxy.getAction()).getPages().getList();
		boolean one = false;
		for (Object o : list) {
			assertFalse("P001".equals(((TProject) o).getTypeCode()));
			one |= "APB001".equals(((TProject) o).getProjectNo());
		}
		assertTrue(one);
	}

	public void testProjectBuildingCreateTakesTheTypeCodeOfTheNamedType() throws Exception {
		// The request names the project type instead of sending a code; the create looks up the
		// code by that name.
		assertEquals("addProject", run("/admin/projectBuilding_create", "project.name", "AP Building Created",
				"project.projectNo", "APB900", "project.projectType.name", "AP 实验室", "project.status", "0",
				"project.progress", "0", "premark.remark", "AP building remark",
				"project.remindCycle", "30", "project.remindCycleDay", "31"));
		int id = projectId("APB900");
		// The named type resolves to the code B002.
		assertEquals("B002", jdbc().queryForObject("SELECT typeCode FROM T_Project WHERE id=?", String.class, id));
		assertEquals(1, jdbc().queryForInt("SELECT COUNT(*) FROM T_ProjectRemark WHERE projectId=?", id));
		// The building create links the session user to the projectBuilding role, as the plain
		// create does with projectNotice.
		assertEquals(1, jdbc().queryForInt("SELECT COUNT(*) FROM T_ReUserRole ur, T_Role r, T_User u WHERE ur.roleId=r.id"
				+ " AND r.code='projectBuilding' AND ur.userId=u.id AND u.userMail='admin@company.example'"));
	}

	public void testProjectBuildingDetailUpdateAndRemark() throws Exception {
		String id = String.valueOf(projectId("APB001"));
		assertEquals("detail", run("/admin/projectBuilding_detail", "id", id));
		ProjectBuildingAction action = (ProjectBuildingAction) proxy.getAction();
		assertEquals("APB001", action.getProject().getProjectNo());
		// The project type is loaded with its name for the detail page.
		assertEquals("AP 厂房", action.getProject().getProjectType().getName());
		assertTrue(action.getAbledUpdate());
		assertNull(run("/admin/projectBuilding_updateProjectName", "id", id, "name", "AP Building First"));
		assertEquals("ok", response.getContentAsString());
		// The update repeats the type name and sends progress -1.
		assertNull(run("/admin/projectBuilding_update", "project.id", id, "project.name", "AP Building First",
				"project.projectNo", "APB001", "project.projectType.name", "AP 厂房", "project.status", "0",
				"project.progress", "-1", "project.createUser", adminId()));
		assertEquals("ok", response.getContentAsString());
		// a negative progress marks the project as delayed
		assertEquals(2, jdbc().queryForInt("SELECT status FROM T_Project WHERE id=?", Integer.valueOf(id)));
		assertEquals("addRemark", run("/admin/projectBuilding_addRemark", "premark.projectId", id, "premark.remark", "AP delayed"));
		assertEquals(1, jdbc().queryForInt("SELECT COUNT(*) FROM T_ProjectRemark WHERE projectId=? AND remark='AP delayed'", Integer.valueOf(id)));
	}

	@SuppressWarnings("unchecked")
	public void testProjectBuildingFindUserAnswersMatchingUsers() throws Exception {
		assertEquals("success", run("/admin/projectBuilding_findUser", "name", "Lab Leader"));
		List<TUser> users = (List<TUser>) ((ProjectBuildingAction) proxy.getAction()).getAjaxResultMap().get("userListAjax");
		// The building user search must find exactly one user for the name.
		assertEquals(1, users.size());
	}

	// ---- CompanyTrainingAction, QRCodeAction

	public void testCompanyTrainingListsTheCoursesAndShowsOneWithItsComments() throws Exception {
		// The index filters courses by type and must return only the one course of that type.
		assertEquals("index", run("/admin/companyTraining_index", "videoCourse.type", "AP 入职"));
		List<?> list = ((CompanyTrainingAction) proxy.getAction()).getPages().getList();
		assertEquals(1, list.size());
		assertEquals("AP 新员工培训", ((VideoCourse) list.get(0)).getName());
		int id = jdbc().queryForInt("SELECT id FROM T_VideoCourse WHERE name='AP 实验室安全'");
		// The show page answers video and loads the course with its path and its one comment.
		assertEquals("video", run("/admin/companyTraining_show", "videoCourse.id", String.valueOf(id)));
		VideoCourse course = ((CompanyTrainingAction) proxy.getAction()).getVideoCourse();
		assertEquals("/video/ap-lab-safety.mp4", course.getPath());
		assertEquals(1, course.getComments().size());
	}

	public void testQRCodeIndexListsTheEmployeesCodes() throws Exception {
		// The employee name filter must give exactly two codes, with code APE001 first.
		assertEquals("index", run("/admin/qrCode_index", "empEnName", "Ap "));
		List<WeixinQRCode> codes = ((QRCodeAction) proxy.getAction()).getWeixinQRCodes();
		assertEquals(2, codes.size());
		assertEquals("APE001", codes.get(0).getEmpCode());
		assertEquals("http://weixin.qq.com/q/ap1", codes.get(0).getCogocloudUrl());
	}

	// ---- ConsultativeAction

	private static boolean hasModel(List<?> list, String model) {
		// Every element is cast to Consultative; a list of another type fails with
		// ClassCastException.
		for (Object o : list) {
			if (model.equals(((Consultative) o).getManuModel())) {
				return true;
			}
		}
		return false;
	}

	public void testConsultativeListsSplitWaitingAndHandledConsultations() throws Exception {
		// Without the history flag only consultations still waiting are listed: model 100 appears
		// and model 300 does not.
		assertEquals("list", run("/admin/consultative_findList", "companyName", "AP Consult"));
		List<?> list = ((ConsultativeAction) proxy.getAction()).getPage().getList();
		assertTrue(hasModel(list, "AP-MODEL-100"));
		assertFalse(hasModel(list, "AP-MODEL-300"));
		// history=y switches the same method to the history page, where model 300 is listed.
		assertEquals("historyList", run("/admin/consultative_findList", "companyName", "AP Consult", "history", "y"));
		assertTrue(hasModel(((ConsultativeAction) proxy.getAction()).getPage().getList(), "AP-MODEL-300"));
		// The history search matches on a model prefix and must find exactly one consultation.
		assertEquals("historyList", run("/admin/consultative_findListHistory", "manuModel", "AP-MODEL-3"));
		assertEquals(1, ((ConsultativeAction) proxy.getAction()).getPage().getList().size());
		// The bare URI must return a null result name.
		assertNull(run("/admin/consultative"));
	}

	public void testConsultativeUpdateApprovalMovesTheConsultationToTheHistory() throws Exception {
		int id = jdbc().queryForInt("SELECT id FROM Consultative WHERE manuModel='AP-MODEL-200'");
		// The approval answers success in the body and sets isApproval to 1.
		assertNull(run("/admin/consultative_updateApproval", "id", String.valueOf(id)));
		assertEquals("success", response.getContentAsString());
		assertEquals(1, jdbc().queryForInt("SELECT isApproval FROM Consultative WHERE id=?", id));
	}

	// ---- SunShineAction

	private String sunShineId(String serialNo) {
		// Returned as a string for use as a request parameter; the serial number must match
		// exactly one row.
		return String.valueOf(jdbc().queryForInt("SELECT id FROM T_SunShine WHERE serialNo=?", serialNo));
	}

	public void testSunShineIndexListsTheRecordsAndTheirTypes() throws Exception {
		// The index filters on a fragment of the creator's name and also loads the list of types,
		// at least two of them.
		assertEquals("index", run("/admin/sunShine_index", "sunShine.createUserName", "管理"));
		SunShineAction action = (SunShineAction) proxy.getAction();
		assertTrue(action.getSunShineTypes().size() >= 2);
		boolean found = false;
		for (Object o : action.getPages().getList()) {
			// The flag accumulates, so the seeded record may appear anywhere in the page.
			found |= "SS2026011001".equals(((TSunShine) o).getSerialNo());
		}
		assertTrue(found);
	}

	public void testSunShineCreateNumbersTheRecordAndGivesTheReportersTheRole() throws Exception {
		// The staff user's id is sent as the reporter of the new record.
		String staff = String.valueOf(jdbc().queryForInt("SELECT id FROM T_User WHERE userMail='staff@company.example'"));
		assertNull(run("/admin/sunShine_create", "sunShine.title", "AP created sunshine", "sunShine.name", "茶叶",
				"sunShine.typeCode", "APGIFT", "sunShine.value", "200", "sunShine.occurDate", "2026-02-01",
				"sunShine.reUserReportID", staff));
		assertEquals("success", response.getContentAsString());
		Map<String, Object> row = jdbc().queryForMap("SELECT * FROM T_SunShine WHERE title='AP created sunshine'");
		// The create must give the record a serial number and store it as not deleted.
		assertNotNull(row.get("serialNo"));
		assertEquals(0, ((Number) row.get("isDelete")).intValue());
		// The creator's name comes from the session user, not from the request.
		assertEquals("管理员", row.get("createUserName"));
		assertEquals(1, jdbc().queryForInt("SELECT COUNT(*) FROM T_SunShineReUser WHERE sunShineId=?", row.get("id")));
		// The reporter gets one link row to the record and a link to the sunshine role.
		assertEquals(1, jdbc().queryForInt("SELECT COUNT(*) FROM T_ReUserRole ur, T_Role r WHERE ur.roleId=r.id"
				+ " AND r.code='sunshine' AND ur.userId=?", Integer.valueOf(staff)));
	}

	public void testSunShineDetailUpdateTitleAndRemark() throws Exception {
		String id = sunShineId("SS2026011001");
		// The detail page loads the seeded record with its one remark and the session user's
		// update right.
		assertEquals("detail", run("/admin/sunShine_detail", "id", id));
		SunShineAction action = (SunShineAction) proxy.getAction();
		assertEquals("月饼", action.getSunShine().getName());
		assertEquals(1, action.getSunShine().getRemarks().size());
		assertTrue(action.isAbledUpdate());
		// An empty reporter list is sent, so the update changes the record's own fields only.
		assertNull(run("/admin/sunShine_update", "sunShine.id", id, "sunShine.name", "月饼礼盒", "sunShine.typeCode", "APGIFT",
				"sunShine.value", "350", "sunShine.occurDate", "2026-01-10", "sunShine.reUserReportID", ""));
		assertEquals("success", response.getContentAsString());
		// Title and content are changed by a separate call.
		assertNull(run("/admin/sunShine_updateTitleAndContent", "sunShine.id", id, "sunShine.title", "AP 供应商礼品(已上交)",
				"sunShine.content", "AP handed over"));
		assertEquals("success", response.getContentAsString());
		assertNull(run("/admin/sunShine_addRemark", "id", id, "remark", "AP checked by HR"));
		assertEquals("success", response.getContentAsString());
		Map<String, Object> row = jdbc().queryForMap("SELECT * FROM T_SunShine WHERE id=?", Integer.valueOf(id));
		assertEquals("月饼礼盒", row.get("name"));
		// The value column holds text, so 350 reads back as a string.
		assertEquals("350", row.get("value"));
		assertEquals("AP 供应商礼品(已上交)", row.get("title"));
		assertEquals(1, jdbc().queryForInt("SELECT COUNT(*) FROM T_SunShineRemark WHERE sunShineId=? AND remark='AP checked by HR'", Integer.valueOf(id)));
	}

	// ---- CustomerManagerAction

	public void testCustomerManagerAttentionListsWatchedCompaniesAndUnlinkedRegistrations() throws Exception {
		// The attention view mixes watched companies and registrations not yet linked to a
		// customer.
		assertEquals("attention", run("/admin/customerManager_attention", "viewAttCus.name", "AP "));
		List<?> list = ((CustomerManagerAction) proxy.getAction()).getPages().getList();
		boolean watched = false, applicant = false;
		for (Object o : list) {
			VAttentionCustomer c = (VAttentionCustomer) o;
			// Type 1 marks a watched company and type 2 an unlinked registration; both kinds must
			// appear.
			watched |= "AP Watched Co.".equals(c.getName()) && c.getType() == 1;
			applicant |= "AP Applicant Co.".equals(c.getName()) && c.getType() == 2;
		}
		assertTrue(watched && applicant);
		// The bare show page needs no parameters.
		assertEquals("showAttention", run("/admin/customerManager_showAttention"));
	}

	public void testCustomerManagerAddAndUpdateAttention() throws Exception {
		assertNull(run("/admin/customerManager_addAttention", "tableAttCus.name", "AP New Watch Co."));
		// The first add answers success and stores the watched company.
		assertEquals("success", response.getContentAsString());
		int id = jdbc().queryForInt("SELECT id FROM T_AttentionCustomer WHERE name='AP New Watch Co.'");
		assertNull(run("/admin/customerManager_addAttention", "tableAttCus.name", "AP New Watch Co."));
		// Adding the same name again must not answer success.
		assertFalse("success".equals(response.getContentAsString()));
		assertNull(run("/admin/customerManager_updateAttention", "id", String.valueOf(id)));
		assertEquals("success", response.getContentAsString());
		// The update marks the row deleted with isDelete 1 and keeps it in the table.
		assertEquals(1, jdbc().queryForInt("SELECT isDelete FROM T_AttentionCustomer WHERE id=?", id));
	}

	public void testCustomerManagerApplyListShowApplyAndApproval() throws Exception {
		// The application list filters on a company name fragment and must find exactly one
		// application.
		assertEquals("applyList", run("/admin/customerManager_applyList", "temp.companyName", "AP Applicant"));
		List<?> list = ((CustomerManagerAction) proxy.getAction()).getPages().getList();
		assertEquals(1, list.size());
		TCustomerTemp temp = (TCustomerTemp) list.get(0);
		assertEquals("showApply", run("/admin/customerManager_showApply", "temp.id", String.valueOf(temp.getId())));
		CustomerManagerAction action = (CustomerManagerAction) proxy.getAction();
		// The show page loads the applicant's portal user and the uploaded customer files.
		assertEquals("ap.applicant@customer.example", action.getTemp().getTVipUser().getEmail());
		assertEquals("ap/licence.pdf", action.getCustomerFiles().get(0).getFileName());
		// Approving with status 2 sets that status on both the application and the applicant's
		// portal user.
		assertNull(run("/admin/customerManager_approval", "temp.id", String.valueOf(temp.getId()), "temp.status", "2",
				"temp.userEmail", "ap.applicant@customer.example"));
		assertEquals("success", response.getContentAsString());
		assertEquals(2, jdbc().queryForInt("SELECT status FROM T_CustomerTemp WHERE id=?", temp.getId()));
		assertEquals(2, jdbc().queryForInt("SELECT status FROM T_VipUser WHERE email='ap.applicant@customer.example'"));
	}

	public void testCustomerManagerIndexAndConfigureShowTheCustomersAndTheirUsers() throws Exception {
		// The registered customer list must give the seeded customer with its short name.
		assertEquals("index", run("/admin/customerManager_index", "viewRegCus.name", "AP Registered"));
		List<?> list = ((CustomerManagerAction) proxy.getAction()).getPages().getList();
		assertEquals("APReg", ((VRegisterCustomer) list.get(0)).getShortName());
		// The configure page is found by name and licence code and lists the portal users linked
		// to that customer.
		assertEquals("showConfigure", run("/admin/customerManager_showConfigure", "mainCustomer.name", "AP Registered Trading Co.",
				"mainCustomer.licensecode", "AP-LIC-001"));
		assertEquals("ap.buyer@customer.example", ((CustomerManagerAction) proxy.getAction()).getVipUserList().get(0).getEmail());
	}

	public void testCustomerManagerLinkAndUnlinkAPortalUser() throws Exception {
		// A portal user with status 1 and no licence code is inserted for the link to act on.
		jdbc().update("INSERT INTO T_VipUser (email, name, companyName, status, isDelete, isActive, loginTimes) VALUES ('ap.link@customer.example', 'AP Link', 'AP Link Co.', 1, 0, 1, 0)");
		assertNull(run("/admin/customerManager_addLink", "mainCustomer.name", "AP Registered Trading Co.",
				"mainCustomer.licensecode", "AP-LIC-001", "vipUser.email", "ap.link@customer.example", "vipUser.name", "AP Link"));
		assertEquals("success", response.getContentAsString());
		Map<String, Object> row = jdbc().queryForMap("SELECT * FROM T_VipUser WHERE email='ap.link@customer.example'");
		assertEquals("AP-LIC-001", row.get("licensecode"));
		// The link copies the customer's licence code onto the portal user and sets status 3.
		assertEquals(3, ((Number) row.get("status")).intValue());
		assertNull(run("/admin/customerManager_destroyLink", "id", String.valueOf(row.get("id"))));
		assertEquals("success", response.getContentAsString());
		row = jdbc().queryForMap("SELECT * FROM T_VipUser WHERE email='ap.link@customer.example'");
		// Unlinking clears the licence code and marks the portal user deleted.
		assertNull(row.get("licensecode"));
		assertEquals(1, ((Number) row.get("isDelete")).intValue());
	}

	@SuppressWarnings("unchecked")
	public void testCustomerManagerVipUsersListUpdateAndLegalUsers() throws Exception {
		// The portal user list filters on an e-mail fragment and must find exactly one user.
		assertEquals("vipUserList", run("/admin/customerManager_vipUserList", "vipUser.email", "ap.buyer"));
		List<?> list = ((CustomerManagerAction) proxy.getAction()).getPages().getList();
		assertEquals(1, list.size());
		String id = String.valueOf(((TVipUser) list.get(0)).getId());
		// The update sets isDelete 1 on that user.
		assertNull(run("/admin/customerManager_updateVipUser", "vipUser.id", id, "vipUser.isDelete", "1"));
		assertEquals("success", response.getContentAsString());
		assertEquals(1, jdbc().queryForInt("SELECT isDelete FROM T_VipUser WHERE id=?", Integer.valueOf(id)));
		assertEquals("success", run("/admin/customerManager_findLegalUser"));
		// The legal user list must still include that user after it was marked deleted.
		List<TVipUser> legal = (List<TVipUser>) ((CustomerManagerAction) proxy.getAction()).getAjaxResultMap().get("vipUserList");
		boolean found = false;
		for (TVipUser u : legal) {
			found |= "ap.buyer@customer.example".equals(u.getEmail());
		}
		assertTrue(found);
		// Restores isDelete 0 so the seeded user is active again for other tests.
		jdbc().update("UPDATE T_VipUser SET isDelete=0 WHERE id=?", Integer.valueOf(id));
	}

	// ---- LabProjectBudgetAction

	public void testLabProjectBudgetFindPendingAndDistribute() throws Exception {
		// The bare URI and the filtered find must both give the budget list page.
		assertEquals("labProjectBudgetList", run("/admin/labProjectBudget"));
		assertEquals("labProjectBudgetList", run("/admin/labProjectBudget_find", "labProjectBudgetSearch.projectName", "AP-LAB Alpha"));
		List<?> list = ((LabProjectBudgetAction) proxy.getAction()).getPages().getList();
		assertTrue(list.size() >= 3);
		// The filtered list holds at least three budgets, and the first is read with its loaded
		// lab project.
		assertEquals("AP-LAB Alpha", ((LabProjectBudget) list.get(0)).getLabProject().getProjectName());
		assertEquals("labProjectBudgetPending", run("/admin/labProjectBudget_pending", "labProjectBudgetSearch.type", "测试"));
		// The pending list filtered by type must hold exactly one budget.
		assertEquals(1, ((LabProjectBudgetAction) proxy.getAction()).getPages().getList().size());
		// The distribute view filters on project name and type and must give one row with its
		// budget number and a plan amount of 10000.
		assertEquals("labProjectBudgetDistribute", run("/admin/labProjectBudget_distribute", "labProjectBudgetSearch.projectName", "AP-LAB Alpha",
				"labProjectBudgetSearch.type", "测试"));
		list = ((LabProjectBudgetAction) proxy.getAction()).getPages().getList();
		assertEquals(1, list.size());
		assertEquals("Y2026010100002", ((LabProjectBudgetDistribute) list.get(0)).getBudgetNo());
		assertEquals(10000.0, ((LabProjectBudgetDistribute) list.get(0)).getPlanAmt());
		// The export call's result name is ignored; the workbook is read from the response.
		run("/admin/labProjectBudget_createwbDistribute", "labProjectBudgetSearch.projectName", "AP-LAB Alpha",
				"labProjectBudgetSearch.type", "测试");
		org.apache.poi.hssf.usermodel.HSSFSheet sheet = new org.apache.poi.hssf.usermodel.HSSFWorkbook(
				new java.io.ByteArrayInputStream(response.getContentAsByteArray())).getSheetAt(0);
		// The budget number sits in the fourth column, index 3, of the first data row.
		assertEquals("Y2026010100002", sheet.getRow(1).getCell(3).getStringCellValue());
	}

	public void testLabProjectBudgetDistributeFiltersByCreationDate() throws Exception {
		// A creation date range covering two days leaves exactly one of Alpha's budgets.
		assertEquals("labProjectBudgetDistribute", run("/admin/labProjectBudget_distribute", "labProjectBudgetSearch.projectName", "AP-LAB Alpha",
				"labProjectBudgetSearch.startDate", "2026-01-03", "labProjectBudgetSearch.endDate", "2026-01-04"));
		List<?> list = ((LabProjectBudgetAction) proxy.getAction()).getPages().getList();
		assertEquals(1, list.size());
		assertEquals("Y2026010100002", ((LabProjectBudgetDistribute) list.get(0)).getBudgetNo());
	}

	public void testLabProjectBudgetApplyCreateAndGet() throws Exception {
		assertEquals("labProjectBudgetApply", run("/admin/labProjectBudget_apply"));
		int alpha = labProjectId("AP-LAB Alpha");
		// The amount is sent with three decimals to check how it is stored.
		assertEquals("success", run("/admin/labProjectBudget_create", "labProjectBudget.projectId", String.valueOf(alpha),
				"labProjectBudget.projectName", "AP-LAB Alpha", "labProjectBudget.type", "AP 差旅", "labProjectBudget.amt", "123.456",
				"labProjectBudget.currency", "RMB"));
		Message message = ((LabProjectBudgetAction) proxy.getAction()).getMessage();
		assertEquals(Message.Type.success, message.getType());
		// The Message data carries the new budget's key as an Integer.
		Integer id = (Integer) message.getData();
		Map<String, Object> row = jdbc().queryForMap("SELECT * FROM lab_project_budget WHERE budget_id=?", id);
		// 123.456 is stored rounded to two decimals, 123.46.
		assertEquals(123.46, ((Number) row.get("amt")).doubleValue(), 1e-9);
		// A new budget starts with approval status N and a number starting with Y.
		assertEquals("N", row.get("approval_status"));
		assertEquals(alpha, ((Number) row.get("project_id")).intValue());
		assertTrue(((String) row.get("budget_no")).startsWith("Y"));
		assertEquals("labProjectBudgetDetail", run("/admin/labProjectBudget_get", "labProjectBudget.budgetId", String.valueOf(id)));
		LabProjectBudgetAction action = (LabProjectBudgetAction) proxy.getAction();
		assertEquals("AP 差旅", action.getLabProjectBudgetData().getType());
		// The creator must pass the authority check on the new budget's detail page.
		assertTrue(action.isHaveAuthority());
	}

	public void testLabProjectBudgetCreateRefusesANonMember() throws Exception {
		int beta = labProjectId("AP-LAB Beta");
		// The session user's membership in Beta is removed so the create faces a user who is no
		// member.
		jdbc().update("DELETE FROM lab_project_member WHERE project_id=? AND user_id=" + adminId(), beta);
		try {
			assertEquals("success", run("/admin/labProjectBudget_create", "labProjectBudget.projectId", String.valueOf(beta),
					"labProjectBudget.projectName", "AP-LAB Beta", "labProjectBudget.type", "AP 差旅", "labProjectBudget.amt", "10"));
			// The result name is still success; the Message type shows the refusal.
			assertEquals(Message.Type.error, ((LabProjectBudgetAction) proxy.getAction()).getMessage().getType());
			// No budget row may exist for Beta after the refused create.
			assertEquals(0, jdbc().queryForInt("SELECT COUNT(*) FROM lab_project_budget WHERE project_id=?", beta));
		} finally {
			// The finally block puts the membership back as type 3, so later tests find Beta as
			// before.
			jdbc().update("INSERT INTO lab_project_member (project_id, project_name, user_id, member_type) VALUES (?, 'AP-LAB Beta', " + adminId() + ", 3)", beta);
		}
	}

	// ---- CustomerCompanyAction

	public void testCustomerCompanyIndexPairsTheErpCustomersWithTheirTerms() throws Exception {
		// The index pairs each matching customer with its ledger terms and must give exactly two
		// rows.
		assertEquals("index", run("/admin/customerCompany_index", "customerName", "AP "));
		CustomerCompanyAction action = (CustomerCompanyAction) proxy.getAction();
		List<?> list = action.getPages().getList();
		assertEquals(2, list.size());
		TCustomerCompanyUtilPo kilo = (TCustomerCompanyUtilPo) list.get(0);
		assertEquals("APK001", kilo.getCusCode());
		// The first customer's terms are reached through its ledger's inland info remark.
		assertEquals("AP terms", kilo.getCustomerCompanyLedger().getInlandInfo().getRemark());
		assertEquals("AP Lima Devices", ((TCustomerCompanyUtilPo) list.get(1)).getCusName());
		boolean company = false;
		for (Object c : action.getCompanyList()) {
			company |= "APHK".equals(((com.braverel.db.po.TCompany) c).getShortName());
		}
		assertTrue(company);
	}

	public void testCustomerCompanyUpdateSavesTermsForANewAndAnExistingLedgerRow() throws Exception {
		// Lima has no ledger row yet, so this first update creates it together with overseas
		// terms, selected by inland tag 0.
		assertNull(run("/admin/customerCompany_update", "cuscomled.licensecode", "AP-LIC-L1", "cuscomled.customerCode", "APK002",
				"cuscomled.customerName", "AP Lima Devices", "cuscomled.inlandTag", "0", "cusBaseInfo.paymentType", "LC",
				"cusBaseInfo.remark", "AP Lima terms"));
		assertEquals("success", response.getContentAsString());
		Map<String, Object> led = jdbc().queryForMap("SELECT * FROM T_CustomerCompanyLedger WHERE licensecode='AP-LIC-L1'");
		// The new ledger row must hold 522 in its ledger column.
		assertEquals("522", led.get("ledger"));
		Map<String, Object> info = jdbc().queryForMap("SELECT * FROM T_CogoBuyCusBaseInfo WHERE remark='AP Lima terms'");
		// The ledger and the terms row point at each other: the ledger's overseas column holds the
		// terms id, and the terms' cclId holds the ledger id.
		assertEquals(info.get("id"), led.get("overseas"));
		assertEquals(led.get("id"), info.get("cclId"));
		// The terms row records the session user's name as its updater.
		assertEquals("管理员", info.get("updateUser"));
		// A second update with inland tag 1 reuses the same ledger row and stores inland terms on
		// it.
		assertNull(run("/admin/customerCompany_update", "cuscomled.licensecode", "AP-LIC-L1", "cuscomled.customerCode", "APK002",
				"cuscomled.customerName", "AP Lima Devices", "cuscomled.inlandTag", "1", "cusBaseInfo.remark", "AP Lima inland"));
		assertEquals("success", response.getContentAsString());
		// Still one ledger row for the licence code, so the second call updated instead of
		// inserting.
		assertEquals(1, jdbc().queryForInt("SELECT COUNT(*) FROM T_CustomerCompanyLedger WHERE licensecode='AP-LIC-L1'"));
		assertEquals(jdbc().queryForInt("SELECT id FROM T_CogoBuyCusBaseInfo WHERE remark='AP Lima inland'"),
				jdbc().queryForInt("SELECT inland FROM T_CustomerCompanyLedger WHERE licensecode='AP-LIC-L1'"));
		// Sending only the licence code must answer error.
		assertNull(run("/admin/customerCompany_update", "cuscomled.licensecode", "AP-LIC-L1"));
		assertEquals("error", response.getContentAsString());
	}

	// ---- the service advice hands the actions the checked exceptions their services throw

	public void testAddingAWatchedCustomerTwiceAnswersThatTheNameExists() throws Exception {
		// The first add of a new name answers success.
		assertNull(run("/admin/customerManager_addAttention", "tableAttCus.name", "AP Watched Twice Co."));
		assertEquals("success", response.getContentAsString());
		assertNull(run("/admin/customerManager_addAttention", "tableAttCus.name", "AP Watched Twice Co."));
		// The second add of the same name must answer with the name-exists text instead of
		// success.
		assertEquals("客户名称已经存在", response.getContentAsString());
	}

	public void testLabTimeReportOverlapNamesTheStoredHours() throws Exception {
		String alpha = String.valueOf(labProjectId("AP-LAB Alpha"));
		// The same overlapping hours as the refusal test above, now to check the text of the
		// error.
		assertEquals("success", run("/admin/labTimeReport_create", "labTimeReports[0].reportDate", "2026-01-05",
				"labTimeReports[1].projectId", alpha, "labTimeReports[1].workContent", "AP overlapping again",
				"labTimeReports[1].startTimeStr", "2026-01-05 11:00", "labTimeReports[1].endTimeStr", "2026-01-05 13:30"));
		String msg = ((LabTimeReportAction) proxy.getAction()).getMessage().getMsg();
		// The message must start with the overlap text followed by the stored hours; the full
		// message is shown if the assertion fails.
		assertTrue(msg, msg.startsWith("添加时间报告失败，时间段重叠！当前已经存在时间段："));
	}

	// ---- a project made in the app gets its addTime from the column default

	public void testProjectExportListsAProjectMadeInTheApp() throws Exception {
		initServletMockObjects();
		// The template is copied as in the first export test, because this export reads it too.
		java.io.File template = new java.io.File(servletContext.getRealPath(""), "WEB-INF/template/ProjectList.xls");
		template.getParentFile().mkdirs();
		java.nio.file.Files.copy(new java.io.File("src/main/webapp/WEB-INF/template/ProjectList.xls").toPath(), template.toPath(),
				java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		assertEquals("addProject", run("/admin/project_create", "project.name", "AP Project Exported", "project.projectNo", "APP911",
				"project.startTime", "2026-03-01", "project.status", "0", "project.progress", "0", "project.reUserID", "",
				"premark.remark", "AP export remark", "project.remindCycle", "30", "project.remindCycleDay", "31"));
		// The app's create must leave a stored addTime on the new project.
		assertNotNull(jdbc().queryForObject("SELECT addTime FROM T_Project WHERE projectNo='APP911'", java.util.Date.class));
		assertEquals("success", run("/admin/project_exportProjectList", "keyword", "AP Project Exported"));
		org.apache.poi.hssf.usermodel.HSSFSheet sheet = new org.apache.poi.hssf.usermodel.HSSFWorkbook(
				new java.io.ByteArrayInputStream(response.getContentAsByteArray())).getSheetAt(0);
		// The exported list must show the new project with the creator's name pair in the first
		// data row.
		assertEquals("管理员/Administrator", sheet.getRow(2).getCell(1).getStringCellValue());
	}

	public void testSunShineCreateTwiceOnADayNumbersOnFromTheDaysSerial() throws Exception {
		// Both records share the same occurrence date and differ only in title.
		for (String title : new String[] { "AP first of the day", "AP second of the day" }) {
			assertNull(run("/admin/sunShine_create", "sunShine.title", title, "sunShine.name", "茶叶", "sunShine.typeCode", "APGIFT",
					"sunShine.value", "100", "sunShine.occurDate", "2026-02-02"));
			assertEquals("success", response.getContentAsString());
		}
		// Serial numbers are read as text and parsed as long, so they must be all digits.
		long first = Long.parseLong(jdbc().queryForObject("SELECT serialNo FROM T_SunShine WHERE title='AP first of the day'", String.class));
		long second = Long.parseLong(jdbc().queryForObject("SELECT serialNo FROM T_SunShine WHERE title='AP second of the day'", String.class));
		// The second record of the day must be numbered one above the first: if the first is N,
		// the second is N + 1.
		assertEquals(first + 1, second);
	}

	public void testLabProjectApprovalThroughTheFlowEndsTheProjectsFlow() throws Exception {
		// The new project goes through the flow approval below, so a fresh one is made instead of
		// a seeded one.
		assertEquals("success", run("/admin/labProject_create", "labProjectData.projectName", "AP-LAB Flow",
				"labProjectData.startDateStr", "2026-05-01", "labProjectData.endDateStr", "2026-06-30",
				"labProjectData.planAmt", "100", "labProjectData.planTime", "10", "leadingMails", "lab.leader@company.example"));
		int project = labProjectId("AP-LAB Flow");
		// The approval URI lies outside the admin area and takes the parent table name, the parent
		// key and the mails of the approvers.
		assertNull(run("/approval/flowApproval_approval", "parent", "lab_project", "parentId", String.valueOf(project),
				"mails", "admin@company.example"));
		assertEquals("success", response.getContentAsString());
		// The approval must move the project from N to status B.
		assertEquals("B", jdbc().queryForObject("SELECT approval_status FROM lab_project WHERE project_id=?", String.class, project));
		// The project must record the session user's name as its last updater.
		assertEquals("管理员", jdbc().queryForObject("SELECT update_by_name FROM lab_project WHERE project_id=?", String.class, project));
	}
}
