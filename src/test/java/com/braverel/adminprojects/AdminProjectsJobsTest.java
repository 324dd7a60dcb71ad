package com.braverel.adminprojects;

import com.braverel.action.admin.LabProjectAction;
import com.braverel.action.admin.LabTimeReportAction;
import com.braverel.core.Message;
import com.braverel.db.model.LabProjectDataVO;
import com.braverel.db.po.LabProject;
import com.braverel.db.po.LabTimeReport;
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

	private Map<String, Object> session = new HashMap<String, Object>();

	private ActionProxy proxy;

	private String run(String uri, String... params) throws Exception {
		initServletMockObjects();
		for (int i = 0; i < params.length; i += 2) {
			request.setParameter(params[i], params[i + 1]);
		}
		request.setRequestURI(uri);
		proxy = getActionProxy(uri);
		proxy.getInvocation().getInvocationContext().setSession(session);
		proxy.setExecuteResult(false);
		return proxy.execute();
	}

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		assertEquals("toIndex", run("/admin/login_login", "email", "admin@company.example", "password", "admin123"));
	}

	private JdbcTemplate jdbc() {
		return new JdbcTemplate((DataSource) applicationContext.getBean("cogobuyDs"));
	}

	private int labProjectId(String name) {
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
		assertEquals("labProjectList", run("/admin/labProject_find", "labProjectSearch.projectName", "AP-LAB", "labProjectSearch.owner", "-1"));
		List<?> list = ((LabProjectAction) proxy.getAction()).getPages().getList();
		assertTrue(list.get(0) instanceof LabProjectDataVO);
		assertTrue(hasLabProject(list, "AP-LAB Alpha"));
		assertTrue(hasLabProject(list, "AP-LAB Beta"));
		assertEquals("labProjectList", run("/admin/labProject"));
	}

	public void testLabProjectPendingListsTheProjectsAwaitingTheUsersApproval() throws Exception {
		assertEquals("labProjectPending", run("/admin/labProject_pending"));
		List<?> list = ((LabProjectAction) proxy.getAction()).getPages().getList();
		assertTrue(hasLabProject(list, "AP-LAB Beta"));
		assertFalse(hasLabProject(list, "AP-LAB Alpha"));
	}

	public void testLabProjectFindByNameAnswersASelectionList() throws Exception {
		assertEquals("success", run("/admin/labProject_findByName", "keyword", "LAB Alph"));
		Message message = ((LabProjectAction) proxy.getAction()).getMessage();
		assertEquals(Message.Type.success, message.getType());
		List<?> list = ((com.braverel.db.po.Pages) message.getData()).getList();
		assertFalse(list.isEmpty());
		for (Object o : list) {
			assertEquals("AP-LAB Alpha", ((com.braverel.db.model.LabProjectSelectVO) o).getProjectName());
		}
	}

	public void testLabProjectApplyAndCreateSaveTheProjectWithNumberAndMembers() throws Exception {
		assertEquals("labProjectApply", run("/admin/labProject_apply"));
		assertEquals("admin@company.example", ((LabProjectAction) proxy.getAction()).getCurrentUser().getUserMail());
		assertEquals("success", run("/admin/labProject_create", "labProjectData.projectName", "AP-LAB Created",
				"labProjectData.startDateStr", "2026-03-01", "labProjectData.endDateStr", "2026-04-30",
				"labProjectData.planAmt", "300", "labProjectData.planTime", "20",
				"leadingMails", "lab.leader@company.example"));
		Message message = ((LabProjectAction) proxy.getAction()).getMessage();
		assertEquals(Message.Type.success, message.getType());
		int id = labProjectId("AP-LAB Created");
		assertEquals("/admin/labProject_get?labProject.projectId=" + id, message.getUrl());
		Map<String, Object> row = jdbc().queryForMap("SELECT * FROM lab_project WHERE project_id=?", id);
		assertEquals("N", row.get("approval_status"));
		assertEquals(5, ((String) row.get("project_no")).length());
		assertTrue(((String) row.get("project_no")).endsWith(String.valueOf(id)));
		assertEquals(1, jdbc().queryForInt("SELECT COUNT(*) FROM lab_project_member WHERE project_id=? AND member_type=1", id));
	}

	public void testLabProjectGetShowsTheProjectWithEditRightAndFlow() throws Exception {
		int id = labProjectId("AP-LAB Beta");
		assertEquals("labProjectDetail", run("/admin/labProject_get", "labProject.projectId", String.valueOf(id)));
		LabProjectAction action = (LabProjectAction) proxy.getAction();
		assertEquals("AP-LAB Beta", action.getLabProjectData().getProjectName());
		assertEquals("lableader", action.getLabProjectData().getUser().getNickName());
		assertTrue(action.getLabProjectData().isHaveEditRight());
		assertNotNull(action.getFlowProcess());
		assertTrue(action.isHaveAuthority());
	}

	public void testLabProjectEditAndUpdateRecordTheHistoryOfAChangedPlan() throws Exception {
		int id = labProjectId("AP-LAB Alpha");
		assertEquals("labProjectEdit", run("/admin/labProject_edit", "labProject.projectId", String.valueOf(id)));
		assertEquals("90001", ((LabProjectAction) proxy.getAction()).getLabProjectData().getProjectNo());

		assertEquals("success", run("/admin/labProject_create", "labProjectData.projectName", "AP-LAB ToUpdate",
				"labProjectData.startDateStr", "2026-05-01", "labProjectData.endDateStr", "2026-05-31",
				"labProjectData.planAmt", "100", "labProjectData.planTime", "10"));
		int upd = labProjectId("AP-LAB ToUpdate");
		assertEquals("success", run("/admin/labProject_update", "labProjectData.projectId", String.valueOf(upd),
				"labProjectData.projectName", "AP-LAB Updated", "labProjectData.startDateStr", "2026-05-01",
				"labProjectData.endDateStr", "2026-05-31", "labProjectData.planAmt", "150",
				"labProjectData.planTime", "10", "staffMails", "staff@company.example"));
		assertEquals(Message.Type.success, ((LabProjectAction) proxy.getAction()).getMessage().getType());
		assertEquals(150.0, jdbc().queryForObject("SELECT plan_amt FROM lab_project WHERE project_id=?", Double.class, upd));
		assertEquals("AP-LAB Updated", jdbc().queryForObject("SELECT project_name FROM lab_project WHERE project_id=?", String.class, upd));
		assertEquals(100.0, jdbc().queryForObject("SELECT old_plan_amt FROM lab_project_history WHERE project_id=?", Double.class, upd));
		assertEquals(1, jdbc().queryForInt("SELECT COUNT(*) FROM lab_project_member WHERE project_id=? AND member_type=3", upd));
	}

	public void testLabProjectTimeAndBudgetListsSumByPersonWorkAndType() throws Exception {
		int id = labProjectId("AP-LAB Alpha");
		assertEquals("labProjectTimeList", run("/admin/labProject_labProjectTimeList", "labProject.projectId", String.valueOf(id)));
		LabProjectDataVO data = ((LabProjectAction) proxy.getAction()).getLabProjectData();
		assertEquals(3.0, data.getTimeReportSumByWork().get("AP bench setup"));
		assertEquals("labProjectSpendBudgetList", run("/admin/labProject_labProjectBudgetList", "labProject.projectId", String.valueOf(id)));
		data = ((LabProjectAction) proxy.getAction()).getLabProjectData();
		// only the approved budgets (1200 材料 and 800 测试; the 500 材料 one is under approval)
		assertEquals(1200.0, data.getBudgetSumByType().get("材料"));
		assertEquals(2000.0, data.getBudgetSumByPerson().get("管理员"));
	}

	// ---- LabTimeReportAction

	public void testLabTimeReportFindListsTheReports() throws Exception {
		assertEquals("labTimeReportList", run("/admin/labTimeReport"));
		assertEquals("labTimeReportList", run("/admin/labTimeReport_find", "labTimeReportSearch.workContent", "AP bench"));
		List<?> list = ((LabTimeReportAction) proxy.getAction()).getPages().getList();
		assertEquals(1, list.size());
		assertEquals(3.0, ((LabTimeReport) list.get(0)).getTotalTime());
	}

	private String adminId() {
		return String.valueOf(jdbc().queryForInt("SELECT id FROM T_User WHERE userMail='admin@company.example'"));
	}

	private int reportCount(String date) {
		return jdbc().queryForInt("SELECT COUNT(*) FROM lab_time_report r, T_User u WHERE r.create_by_id=u.id"
				+ " AND u.userMail='admin@company.example' AND r.report_date=?", java.sql.Date.valueOf(date));
	}

	public void testLabTimeReportDistributeSumsTheUsersHoursByDateAndByProject() throws Exception {
		assertEquals("labTimeReportDistributeMy", run("/admin/labTimeReport_distribute"));
		List<?> list = ((LabTimeReportAction) proxy.getAction()).getPages().getList();
		boolean found = false;
		for (Object o : list) {
			LabTimeReport r = (LabTimeReport) o;
			if ("2026-01-05".equals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(r.getReportDate()))) {
				assertEquals(5.0, r.getTotalTime());
				found = true;
			}
		}
		assertTrue(found);
		assertEquals("labTimeReportDistribute", run("/admin/labTimeReport_distribute",
				"labTimeReportSearch.searchType", "charge", "labTimeReportSearch.workContent", "AP leader"));
		list = ((LabTimeReportAction) proxy.getAction()).getPages().getList();
		assertEquals(1, list.size());
		assertEquals("AP-LAB Alpha", ((LabTimeReport) list.get(0)).getProjectName());
		assertEquals(4.0, ((LabTimeReport) list.get(0)).getTotalTime());
	}

	public void testLabTimeReportFindDeptShowsTheLabDepartmentsReports() throws Exception {
		assertEquals("labTimeReportDeptList", run("/admin/labTimeReport_findDept", "labTimeReportSearch.createByName", "AP 实验"));
		List<?> list = ((LabTimeReportAction) proxy.getAction()).getPages().getList();
		assertEquals(1, list.size());
		assertEquals("AP leader review", ((LabTimeReport) list.get(0)).getWorkContent());
	}

	public void testLabTimeReportApplyAndCreateSaveTheDaysEntriesWithTheirHours() throws Exception {
		assertEquals("labTimeReportApply", run("/admin/labTimeReport_apply"));
		assertEquals("admin@company.example", ((LabTimeReportAction) proxy.getAction()).getCurrentUser().getUserMail());
		String alpha = String.valueOf(labProjectId("AP-LAB Alpha"));
		assertEquals("success", run("/admin/labTimeReport_create", "labTimeReports[0].reportDate", "2026-01-20",
				"labTimeReports[1].projectId", alpha, "labTimeReports[1].workContent", "AP created entry",
				"labTimeReports[1].startTimeStr", "2026-01-20 09:00", "labTimeReports[1].endTimeStr", "2026-01-20 10:30"));
		Message message = ((LabTimeReportAction) proxy.getAction()).getMessage();
		assertEquals(Message.Type.success, message.getType());
		assertEquals("/admin/labTimeReport_get?labTimeReport.createById=" + adminId() + "&labTimeReport.reportDate=2026-01-20", message.getUrl());
		assertEquals(1.5, jdbc().queryForObject("SELECT total_time FROM lab_time_report WHERE work_content='AP created entry'", Double.class));
		assertTrue(jdbc().queryForObject("SELECT time_report_no FROM lab_time_report WHERE work_content='AP created entry'", String.class).startsWith("T"));
	}

	public void testLabTimeReportCreateRefusesEntriesOverlappingTheStoredOnes() throws Exception {
		String alpha = String.valueOf(labProjectId("AP-LAB Alpha"));
		assertEquals("success", run("/admin/labTimeReport_create", "labTimeReports[0].reportDate", "2026-01-05",
				"labTimeReports[1].projectId", alpha, "labTimeReports[1].workContent", "AP overlapping",
				"labTimeReports[1].startTimeStr", "2026-01-05 11:00", "labTimeReports[1].endTimeStr", "2026-01-05 13:30"));
		Message message = ((LabTimeReportAction) proxy.getAction()).getMessage();
		assertEquals(Message.Type.error, message.getType());
		assertTrue(message.getMsg().startsWith("添加时间报告失败"));
		assertEquals(2, reportCount("2026-01-05"));
	}

	public void testLabTimeReportGetShowsTheUsersReportsOfTheDay() throws Exception {
		assertEquals("labTimeReportDetail", run("/admin/labTimeReport_get", "labTimeReport.createById", adminId(),
				"labTimeReport.reportDate", "2026-01-05"));
		LabTimeReportAction action = (LabTimeReportAction) proxy.getAction();
		assertEquals(2, action.getLabTimeReports().size());
		assertEquals("AP bench setup", action.getLabTimeReports().get(0).getWorkContent());
		assertTrue(action.getLabTimeReport().isHasDeleteRight());
		assertEquals("admin", action.getUser().getNickName());
	}

	public void testLabTimeReportEditAndUpdateReplaceTheDaysEntries() throws Exception {
		String alpha = String.valueOf(labProjectId("AP-LAB Alpha"));
		assertEquals("labTimeReportEdit", run("/admin/labTimeReport_edit", "labTimeReport.createById", adminId(),
				"labTimeReport.reportDate", "2026-01-08"));
		LabTimeReport entry = ((LabTimeReportAction) proxy.getAction()).getLabTimeReports().get(0);
		assertEquals("09:00", entry.getStartTimeStr());
		assertEquals(Integer.valueOf(alpha), entry.getProjectId());
		assertEquals("success", run("/admin/labTimeReport_update", "labTimeReports[0].reportDate", "2026-01-08",
				"labTimeReports[1].projectId", alpha, "labTimeReports[1].workContent", "AP rewritten notes",
				"labTimeReports[1].startTimeStr", "2026-01-08 14:00", "labTimeReports[1].endTimeStr", "2026-01-08 17:00"));
		assertEquals(1, reportCount("2026-01-08"));
		assertEquals(3.0, jdbc().queryForObject("SELECT total_time FROM lab_time_report WHERE work_content='AP rewritten notes'", Double.class));
	}

	public void testLabTimeReportDeleteRemovesTheDaysEntries() throws Exception {
		assertEquals("success", run("/admin/labTimeReport_delete", "labTimeReport.createById", adminId(),
				"labTimeReport.reportDate", "2026-01-09"));
		assertEquals(Message.Type.success, ((LabTimeReportAction) proxy.getAction()).getMessage().getType());
		assertEquals(0, reportCount("2026-01-09"));
	}

	public void testLabTimeReportExportWritesTheReportsAsAWorkbook() throws Exception {
		run("/admin/labTimeReport_createwbAll", "labTimeReportSearch.workContent", "AP bench");
		org.apache.poi.hssf.usermodel.HSSFSheet sheet = new org.apache.poi.hssf.usermodel.HSSFWorkbook(
				new java.io.ByteArrayInputStream(response.getContentAsByteArray())).getSheetAt(0);
		assertEquals(1, sheet.getLastRowNum());
		assertEquals("AP bench setup", sheet.getRow(1).getCell(3).getStringCellValue());
		run("/admin/labTimeReport_createwbDistribute", "labTimeReportSearch.workContent", "AP measurements");
		sheet = new org.apache.poi.hssf.usermodel.HSSFWorkbook(
				new java.io.ByteArrayInputStream(response.getContentAsByteArray())).getSheetAt(0);
		assertEquals("AP measurements", sheet.getRow(1).getCell(2).getStringCellValue());
	}
}
