/*
 * Drives the approval-area Struts actions end to end inside the Spring test context, then checks
 * their effects by querying the database directly through a JdbcTemplate. Each test logs in
 * through the real login action into a shared session map, runs one or more action URIs through
 * prepare or run with result rendering switched off, and reads either the text the action wrote to
 * the mock response or the action's getters on the last proxy. Helpers such as record, step,
 * current, order, orderLine, soStep, nodeRequest and flowFlag turn seeded names into row ids, so
 * assertions compare ids instead of fixed keys. A test must call logIn before any run that needs a
 * user, because the session only holds a user after a login.
 */
package com.braverel.approvalcore;

import com.braverel.approval.action.ApprovalAction;
import com.braverel.approval.handler.ApprovalHandlerFactory;
import com.braverel.approval.handler.CommentHandleFactory;
import com.braverel.approval.po.FlowApprovalConstants.AppType;
import com.braverel.approval.action.ApprovalCenterAction;
import com.braverel.approval.po.ApprovalCenter;
import com.braverel.approval.po.ApprovalType;
import com.braverel.approval.action.ApprovalStatusAction;
import com.braverel.approval.action.AreaAction;
import com.braverel.approval.action.AttachmentAction;
import com.braverel.approval.action.CommentAction;
import com.braverel.approval.action.NodeApprovalAction;
import com.braverel.approval.action.OrderApprovalAction;
import com.braverel.approval.po.OrderApproval;
import com.braverel.approval.po.OrderApprovalDetail;
import com.braverel.db.po.TInventory;
import com.braverel.approval.po.NodeApproval;
import com.braverel.db.po.Pages;
import com.braverel.approval.po.City;
import com.braverel.approval.po.Comment;
import com.braverel.core.Message;
import com.braverel.payment.po.Attachment;
import com.braverel.approval.po.ApprovalStatus;
import com.opensymphony.xwork2.ActionProxy;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.struts2.StrutsSpringTestCase;
import org.springframework.jdbc.core.JdbcTemplate;

import stub.http.LocalHttpServices;

/**
 * Jobs of area approval-core, run through struts.xml and the Spring context on the seeded stand-in
 * database: the shared approval machinery (status flows moved by approve / reject / invalid /
 * abandon, the lookups of the approval forms, statuses, comments, attachments, flow processes and
 * nodes). The flows act as approver@company.example, so that the administrator's signed count that
 * core's test reads stays as seeded.
 */
public class ApprovalCoreJobsTest extends StrutsSpringTestCase {

	/**
	 * Parent table name that ApprovalCurrentStatus and T_ApprovalLog rows use to point at
	 * return-purchase records. It is sent as the "parent" request parameter and also used in the
	 * SQL filters, so both sides name the same table.
	 */
	private static final String RP = "T_ReturnPurchaseApproval";

	/**
	 * One map per test instance, handed to every proxy. logIn clears and refills it, so actions
	 * run after a login see that user, and the attachment tests read uploads back from it.
	 */
	private Map<String, Object> session = new HashMap<String, Object>();

	/**
	 * Proxy of the most recent prepare call. Tests read the executed action through
	 * proxy.getAction() right after run, and the next run replaces it.
	 */
	private ActionProxy proxy;

	/**
	 * Builds a proxy for one URI. The parameters are read as name and value pairs: ("a", "1", "b",
	 * "2") adds a=1 and b=2. An odd count throws ArrayIndexOutOfBoundsException on the last name.
	 */
	private ActionProxy prepare(String uri, String... params) throws Exception {
		// Recreates the mock request and response, so parameters and body text from an earlier run
		// in the same test do not carry over into this one.
		initServletMockObjects();
		for (int i = 0; i < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
		// Keeps the mock request's URI consistent with the mapping that the proxy is resolved from
		// on the next line.
		request.setRequestURI(uri);
		proxy = getActionProxy(uri);
		// Must run after the proxy exists and before execute. The action and its interceptors then
		// read the user stored by logIn, and whatever the action puts in the session, such as
		// uploaded attachments, lands in the map the test inspects.
		proxy.getInvocation().getInvocationContext().setSession(session);
		// With result execution off, execute only returns the result code and no view is rendered.
		// Actions that answer by writing to the response still fill the mock body that body()
		// reads.
		proxy.setExecuteResult(false);
		return proxy;
	}

	/**
	 * Returns the action's result code, such as "index" or "success", or the code an action
	 * returns when it refuses the user, as the menu test shows.
	 */
	private String run(String uri, String... params) throws Exception {
		return prepare(uri, params).execute();
	}

	private void logIn(String email) throws Exception {
		// Clearing first drops any earlier user and any attachments held in the session. The
		// password is one of two seeded values, chosen by the address prefix.
		session.clear();
		String password = email.startsWith("staff@") ? "staff123" : "admin123";
		// A result other than "toIndex" fails the test here, rather than letting later runs act
		// without a logged-in user.
		assertEquals("toIndex", run("/admin/login_login", "email", email, "password", password));
		// Put back after the login because the clear above removed it, so every test runs the
		// actions with the same language setting.
		session.put("request_language", "cn");
	}

	private JdbcTemplate db() {
		// Builds a template over the context's data source, so assertions read the same database
		// the actions write to.
		return new JdbcTemplate((DataSource) applicationContext.getBean("cogobuyDs"));
	}

	private Integer id(String sql, Object... args) {
		// queryForObject throws when no row matches and when more than one row matches. A missing
		// or duplicated seed row therefore fails the test at the lookup, not at a later assertion.
		return db().queryForObject(sql, Integer.class, args);
	}

	private Integer record(String name) {
		// Seeded return-purchase records are told apart by their name, for example "RC-APPROVE".
		return id("SELECT id FROM T_ReturnPurchaseApproval WHERE name=?", name);
	}

	private Integer step(String approvalStatus) {
		// Maps a step code of the RTN flow to its T_ApprovalStatus id, which is what
		// ApprovalCurrentStatus and T_ApprovalLog store.
		return id("SELECT id FROM T_ApprovalStatus WHERE typeCode='RTN' AND approvalStatus=?", approvalStatus);
	}

	private Map<String, Object> current(Integer parentId) {
		// Reads the record's pointer pair. statusId is the step reached so far (null after a
		// reject) and nextStatusId is the step it waits on.
		return db().queryForMap("SELECT statusId, nextStatusId FROM ApprovalCurrentStatus WHERE parent=? AND parentId=?", RP, parentId);
	}

	private String body() throws Exception {
		// Many approval actions answer by writing "success" or "error" to the response instead of
		// returning a distinct result code, so tests compare this text.
		return response.getContentAsString();
	}

	// ---------------------------------------------------------------- ApprovalAction

	public void testApproveMovesTheRecordToTheNextStepAndLogsIt() throws Exception {
		logIn("approver@company.example");
		Integer rec = record("RC-APPROVE");
		// Approving passes the step the record waits on. The asserts below show it ending with
		// statusId at rtn_pm and nextStatusId at rtn_gm.
		run("/approval/approval_approval", "parent", RP, "parentId", rec.toString());
		assertEquals("success", body());
		Map<String, Object> cur = current(rec);
		assertEquals(step("rtn_pm"), cur.get("statusId"));
		assertEquals(step("rtn_gm"), cur.get("nextStatusId"));
		// Exactly one 'done' row for the passed step: a second row would mean the approval was
		// logged twice.
		assertEquals(Integer.valueOf(1), id("SELECT COUNT(*) FROM T_ApprovalLog WHERE parent=? AND parentId=? AND action='done' AND statusId=?",
				RP, rec, step("rtn_pm")));
		// The record status stays "N" while steps remain. Only passing the last step sets "B", as
		// the next test shows.
		assertEquals("N", db().queryForObject("SELECT status FROM T_ReturnPurchaseApproval WHERE id=?", String.class, rec));
	}

	public void testApprovingTheLastStepFinishesTheRecord() throws Exception {
		logIn("approver@company.example");
		Integer rec = record("RC-LAST");
		// waits at rtn_gm after the step before it; approving it reaches the end step
		db().update("UPDATE ApprovalCurrentStatus SET statusId=?, nextStatusId=? WHERE parent=? AND parentId=?",
				step("rtn_pm"), step("rtn_gm"), RP, rec);
		run("/approval/approval_approval", "parent", RP, "parentId", rec.toString());
		assertEquals("success", body());
		assertEquals(step("rtn_done"), current(rec).get("nextStatusId"));
		// Reaching rtn_done turns the record status to "B", unlike a middle step, which leaves it
		// at "N".
		assertEquals("B", db().queryForObject("SELECT status FROM T_ReturnPurchaseApproval WHERE id=?", String.class, rec));
	}

	public void testRejectSendsTheRecordBackToTheStartStep() throws Exception {
		logIn("approver@company.example");
		Integer rec = record("RC-REJECT");
		// Reject needs approvalType; the next test shows the same call without it being refused.
		run("/approval/approval_reject", "parent", RP, "parentId", rec.toString(), "approvalType", "RTN");
		assertEquals("success", body());
		Map<String, Object> cur = current(rec);
		// A reject clears statusId and points the record back at rtn_create. It is logged as
		// 'back' and not as 'done'.
		assertNull(cur.get("statusId"));
		assertEquals(step("rtn_create"), cur.get("nextStatusId"));
		assertEquals(Integer.valueOf(0), id("SELECT COUNT(*) FROM T_ApprovalLog WHERE parent=? AND parentId=? AND action='done'", RP, rec));
		assertEquals(Integer.valueOf(1), id("SELECT COUNT(*) FROM T_ApprovalLog WHERE parent=? AND parentId=? AND action='back'", RP, rec));
	}

	public void testRejectWithoutTheApprovalTypeAnswersError() throws Exception {
		logIn("approver@company.example");
		Integer rec = record("RC-REJECT");
		// Snapshot taken before the call. Comparing maps afterwards shows that the refused reject
		// changed neither pointer.
		Map<String, Object> before = current(rec);
		run("/approval/approval_reject", "parent", RP, "parentId", rec.toString());
		assertEquals("error", body());
		assertEquals(before, current(rec));
	}

	public void testInvalidMarksTheRecordVoid() throws Exception {
		logIn("approver@company.example");
		Integer rec = record("RC-INVALID");
		run("/approval/approval_invalid", "parent", RP, "parentId", rec.toString());
		assertEquals("success", body());
		// "D" is the record status that invalid sets, together with a single 'invalid' log row.
		assertEquals("D", db().queryForObject("SELECT status FROM T_ReturnPurchaseApproval WHERE id=?", String.class, rec));
		assertEquals(Integer.valueOf(1), id("SELECT COUNT(*) FROM T_ApprovalLog WHERE parent=? AND parentId=? AND action='invalid'", RP, rec));
	}

	public void testAbandonWithdrawsTheLastApprovalOneStep() throws Exception {
		logIn("approver@company.example");
		Integer rec = record("RC-ABANDON");
		// Abandon steps the pointers back by one. They end with statusId at rtn_create and
		// nextStatusId at rtn_pm, which is the state right after a first approval.
		run("/approval/approval_abandon", "parent", RP, "parentId", rec.toString());
		assertEquals("success", body());
		Map<String, Object> cur = current(rec);
		assertEquals(step("rtn_create"), cur.get("statusId"));
		assertEquals(step("rtn_pm"), cur.get("nextStatusId"));
		// the withdrawn approval is marked, and the withdrawal itself is logged
		assertEquals(Integer.valueOf(2), id("SELECT COUNT(*) FROM T_ApprovalLog WHERE parent=? AND parentId=? AND action='giveup'", RP, rec));
		// The earlier 'done' row is still in the log, so a withdrawal adds rows and does not
		// remove the approval it withdraws.
		assertEquals(Integer.valueOf(1), id("SELECT COUNT(*) FROM T_ApprovalLog WHERE parent=? AND parentId=? AND action='done'", RP, rec));
	}

	public void testAnApprovalWithoutARecordAnswersError() throws Exception {
		logIn("approver@company.example");
		// Without parentId the action has no record to move and writes "error" to the body.
		run("/approval/approval_approval", "parent", RP);
		assertEquals("error", body());
	}

	@SuppressWarnings("unchecked")
	public void testLookupsByBusinessUnit() throws Exception {
		logIn("approver@company.example");
		// Business unit found by its seeded name. The lookups below read its ledgers, product
		// lines, departments, persons and dispatches.
		String bu = id("SELECT id FROM T_Bu WHERE name='审批测试事业部'").toString();
		assertEquals("success", run("/approval/approval_findLedgerByBu", "buId", bu));
		// Each lookup puts its result in the action's ajaxResultMap under its own key, for example
		// "ledgerList".
		ApprovalAction action = (ApprovalAction) proxy.getAction();
		assertEquals("APRLEDGER", ((List<String>) action.getAjaxResultMap().get("ledgerList")).get(0));

		run("/approval/approval_findProductLineByBu", "buId", bu);
		assertEquals(2, ((List<?>) ((ApprovalAction) proxy.getAction()).getAjaxResultMap().get("productLineList")).size());
		// Adding the ledger to the business unit narrows the product lines from 2 to 1.
		run("/approval/approval_findProductLineByBuAndLedger", "buId", bu, "ledgerList", "APRLEDGER");
		assertEquals(1, ((List<?>) ((ApprovalAction) proxy.getAction()).getAjaxResultMap().get("productLineList")).size());
		run("/approval/approval_findDepartmentListByBu", "buId", bu);
		assertEquals(2, ((List<?>) ((ApprovalAction) proxy.getAction()).getAjaxResultMap().get("departmentList")).size());
		run("/approval/approval_findPersonListByBu", "buId", bu);
		assertEquals(1, ((List<?>) ((ApprovalAction) proxy.getAction()).getAjaxResultMap().get("personList")).size());
		run("/approval/approval_findDispatchByBu", "buId", bu);
		assertEquals(1, ((List<?>) ((ApprovalAction) proxy.getAction()).getAjaxResultMap().get("dispatchList")).size());

		String pl = id("SELECT id FROM T_ProductLine WHERE name='审批产品线A'").toString();
		// The product line is also found by seeded name, and its inventory list is checked by part
		// number.
		run("/approval/approval_findInventorysByProductLine", "productLineId", pl);
		List<TInventory> inventories = (List<TInventory>) ((ApprovalAction) proxy.getAction()).getAjaxResultMap().get("inventoryList");
		assertEquals("APR-INV-1", inventories.get(0).getPartNo());

		// Without buId, no key at all is put in the map, not even an empty list.
		run("/approval/approval_findLedgerByBu");
		assertTrue(((ApprovalAction) proxy.getAction()).getAjaxResultMap().isEmpty());
	}

	public void testEmailListGivesTheFlowsApproversAndTheNextOne() throws Exception {
		logIn("approver@company.example");
		// Answers the result "email". userMails maps each flow address to a user name, and
		// defaultUsers holds the next approver first.
		assertEquals("email", run("/approval/approval_emailList", "approvalType", "RTN", "parent", RP));
		ApprovalAction action = (ApprovalAction) proxy.getAction();
		assertEquals("approver", action.getUserMails().get("approver@company.example"));
		assertEquals("approver@company.example", action.getDefaultUsers().get(0));
	}

	@SuppressWarnings("unchecked")
	public void testPmListJoinsTheUsersOfEachInventoryClass() throws Exception {
		logIn("approver@company.example");
		String ic = id("SELECT id FROM T_InventoryClass WHERE code='APRIC'").toString();
		assertEquals("success", run("/approval/approval_pmList", "inventoryClassIdList", ic));
		// The map is keyed by inventory class id as a string. Each value is an array holding the
		// class name, then the class's user names joined into one string.
		Map<String, String[]> map = (Map<String, String[]>) ((ApprovalAction) proxy.getAction()).getAjaxResultMap().get("inventoryUserMap");
		String[] names = map.get(ic);
		assertEquals("审批存货分类", names[0]);
		assertTrue(names[1].contains("审批人"));
		// The comma shows that the class has more than one user name joined together.
		assertTrue(names[1].contains(","));
	}

	// ---------------------------------------------------------------- ApprovalStatusAction

	@SuppressWarnings("unchecked")
	public void testStatusListShowsEachFlowInStepOrder() throws Exception {
		// The status menu is opened as administrator, since the menu test shows the staff account
		// refused here.
		logIn("admin@company.example");
		assertEquals("list", run("/approval/approvalStatus_list"));
		ApprovalStatusAction action = (ApprovalStatusAction) proxy.getAction();
		// Statuses are grouped per flow under a key such as "RTN_default", each list in step
		// order: four RTN steps, with rtn_pm second and rtn_done last.
		List<ApprovalStatus> flow = action.getStatuses().get("RTN_default");
		assertEquals(4, flow.size());
		assertEquals("rtn_create", flow.get(0).getApprovalStatus());
		assertEquals("rtn_pm", flow.get(1).getApprovalStatus());
		assertEquals("rtn_done", flow.get(3).getApprovalStatus());
		// The roles map is keyed by role id as a string, hence the toString on the step's role id.
		assertEquals("流程审批人", action.getRoles().get(flow.get(1).getRoleId().toString()).getName());
	}

	public void testStatusAddFormListsTypeCodesAndConfigs() throws Exception {
		logIn("admin@company.example");
		assertEquals("add", run("/approval/approvalStatus_add"));
		ApprovalStatusAction action = (ApprovalStatusAction) proxy.getAction();
		assertTrue(action.getTypeCodes().contains("RTN"));
		assertFalse(action.getConfigs().isEmpty());
		assertFalse(action.getRoles().isEmpty());
	}

	public void testStatusCreateUpdateAndDeleteAFlow() throws Exception {
		logIn("admin@company.example");
		String role = id("SELECT id FROM T_Role WHERE code='FLOWAPPROVER'").toString();
		// The rows of approvalStatusList become one chain in list order. The first row gets flag
		// S, a middle row N and the last row E, and each nextStatusId points at the row after it,
		// as the queries below check.
		run("/approval/approvalStatus_create", "status.typeCode", "TSTFLOW", "status.subCode", "c1",
				"approvalStatusList[0].approvalStatus", "t_start", "approvalStatusList[0].notes", "开始", "approvalStatusList[0].roleId", role,
				"approvalStatusList[1].approvalStatus", "t_check", "approvalStatusList[1].notes", "审批", "approvalStatusList[1].roleId", role,
				"approvalStatusList[2].approvalStatus", "t_end", "approvalStatusList[2].notes", "完成", "approvalStatusList[2].roleId", role);
		assertEquals("success", body());
		// These single-row lookups rely on one row of each flag for TSTFLOW. A flow with two
		// middle steps would have two N rows, and the lookup would fail.
		Integer start = id("SELECT id FROM T_ApprovalStatus WHERE typeCode='TSTFLOW' AND flag='S'");
		Integer check = id("SELECT id FROM T_ApprovalStatus WHERE typeCode='TSTFLOW' AND flag='N'");
		Integer end = id("SELECT id FROM T_ApprovalStatus WHERE typeCode='TSTFLOW' AND flag='E'");
		assertEquals(check, id("SELECT nextStatusId FROM T_ApprovalStatus WHERE id=?", start));
		assertEquals(end, id("SELECT nextStatusId FROM T_ApprovalStatus WHERE id=?", check));

		// Update changes one step found by status.id. Its place in the chain and its flag are not
		// sent.
		run("/approval/approvalStatus_update", "status.id", check.toString(), "status.approvalStatus", "t_check2",
				"status.notes", "复核", "status.roleId", role);
		assertEquals("success", body());
		assertEquals("复核", db().queryForObject("SELECT notes FROM T_ApprovalStatus WHERE id=?", String.class, check));

		// Delete takes typeCode and subCode and soft-deletes every step of that flow: all three
		// rows remain, with isDelete=1.
		run("/approval/approvalStatus_delete", "status.typeCode", "TSTFLOW", "status.subCode", "c1");
		assertEquals("success", body());
		assertEquals(Integer.valueOf(3), id("SELECT COUNT(*) FROM T_ApprovalStatus WHERE typeCode='TSTFLOW' AND isDelete=1"));
	}

	public void testStatusDeleteNeedsTypeAndSubCode() throws Exception {
		logIn("admin@company.example");
		// With subCode missing, the delete is refused and no RTN step is soft-deleted, so a delete
		// never covers every flow of a type.
		run("/approval/approvalStatus_delete", "status.typeCode", "RTN");
		assertEquals("error", body());
		assertEquals(Integer.valueOf(0), id("SELECT COUNT(*) FROM T_ApprovalStatus WHERE typeCode='RTN' AND isDelete=1"));
	}

	// ---------------------------------------------------------------- AreaAction

	@SuppressWarnings("unchecked")
	public void testCitiesOfAProvince() throws Exception {
		logIn("admin@company.example");
		String province = id("SELECT id FROM Province WHERE name='审批测试省'").toString();
		// Cities come back in the "list" key, two for the seeded province, in an order where the
		// first-seeded city comes first.
		assertEquals("success", run("/approval/area_findCityByProvinceId", "id", province));
		List<City> cities = (List<City>) ((AreaAction) proxy.getAction()).getAjaxResultMap().get("list");
		assertEquals(2, cities.size());
		assertEquals("审批一市", cities.get(0).getName());
		// Without id the key is still present with an empty list, unlike the business-unit
		// lookups, which put no key.
		run("/approval/area_findCityByProvinceId");
		assertTrue(((List<?>) ((AreaAction) proxy.getAction()).getAjaxResultMap().get("list")).isEmpty());
	}

	// ---------------------------------------------------------------- CommentAction

	private Integer commentRecord() {
		// One seeded record is shared by the comment and attachment tests, which add rows to it
		// but never remove the seeded ones.
		return record("RC-COMMENT");
	}

	public void testCommentIndexListsTheRecordsLiveComments() throws Exception {
		logIn("admin@company.example");
		// index lists only live comments: the seeded withdrawn comment must be absent and the
		// seeded live one present.
		assertEquals("index", run("/approval/comment_index", "parent", RP, "parentId", commentRecord().toString()));
		List<Comment> comments = ((CommentAction) proxy.getAction()).getComments();
		boolean seeded = false;
		for (Comment c : comments) {
			assertFalse("已撤回的评论".equals(c.getContent()));
			// The |= keeps the flag true once any comment matches.
			seeded |= "请尽快退货".equals(c.getContent());
		}
		assertTrue(seeded);
	}

	public void testCommentAddAjaxSavesItAndAnswersTheListHtml() throws Exception {
		logIn("admin@company.example");
		// addAjax saves the comment and answers the re-rendered list as HTML under "html", holding
		// both the new comment and the seeded one.
		assertEquals("success", run("/approval/comment_addAjax", "parent", RP, "parentId", commentRecord().toString(), "content", "价格已确认"));
		String html = (String) ((CommentAction) proxy.getAction()).getAjaxResultMap().get("html");
		assertTrue(html.contains("价格已确认"));
		assertTrue(html.contains("请尽快退货"));
		// Saved as live (status '1') under the id of the logged-in user.
		assertEquals(Integer.valueOf(1), id("SELECT COUNT(*) FROM Comment WHERE content='价格已确认' AND status='1' AND userId=(SELECT id FROM T_User WHERE userMail='admin@company.example')"));

		// listAjax renders the same HTML without adding anything.
		assertEquals("success", run("/approval/comment_listAjax", "parent", RP, "parentId", commentRecord().toString()));
		assertTrue(((String) ((CommentAction) proxy.getAction()).getAjaxResultMap().get("html")).contains("价格已确认"));
	}

	public void testCommentDeleteHidesItFromTheList() throws Exception {
		logIn("admin@company.example");
		// Written by the administrator, so that below the staff account fails to delete it while
		// its author succeeds.
		run("/approval/comment_addAjax", "parent", RP, "parentId", commentRecord().toString(), "content", "待删除的评论");
		Integer comment = id("SELECT id FROM Comment WHERE content='待删除的评论'");
		logIn("staff@company.example");
		// A refused delete still returns "success" with the list HTML. The refusal shows only in
		// the comment staying in the HTML and keeping status "1".
		assertEquals("success", run("/approval/comment_delete", "commentId", comment.toString(), "parent", RP, "parentId", commentRecord().toString()));
		assertTrue(((String) ((CommentAction) proxy.getAction()).getAjaxResultMap().get("html")).contains("待删除的评论"));
		assertEquals("1", db().queryForObject("SELECT status FROM Comment WHERE id=?", String.class, comment));
		logIn("admin@company.example");
		assertEquals("success", run("/approval/comment_delete", "commentId", comment.toString(), "parent", RP, "parentId", commentRecord().toString()));
		assertFalse(((String) ((CommentAction) proxy.getAction()).getAjaxResultMap().get("html")).contains("待删除的评论"));
		// A delete sets status "0" and does not remove the row.
		assertEquals("0", db().queryForObject("SELECT status FROM Comment WHERE id=?", String.class, comment));
	}

	public void testCommentAddAndDelAnswerAMessage() throws Exception {
		logIn("admin@company.example");
		// comment_add answers through a Message instead of HTML. mailsStr carries the addresses to
		// notify.
		assertEquals("success", run("/approval/comment_add", "parent", RP, "parentId", commentRecord().toString(), "content", "表单评论", "mailsStr", "staff@company.example"));
		assertEquals(Message.Type.success, ((CommentAction) proxy.getAction()).getMessage().getType());
		Integer comment = id("SELECT id FROM Comment WHERE content='表单评论' AND status='1'");
		logIn("staff@company.example");
		// Here the refusal is reported as an error Message, while the result code is still
		// "success".
		assertEquals("success", run("/approval/comment_del", "commentId", comment.toString()));
		assertEquals(Message.Type.error, ((CommentAction) proxy.getAction()).getMessage().getType());
		assertEquals("1", db().queryForObject("SELECT status FROM Comment WHERE id=?", String.class, comment));
		logIn("admin@company.example");
		assertEquals("success", run("/approval/comment_del", "commentId", comment.toString()));
		assertEquals(Message.Type.success, ((CommentAction) proxy.getAction()).getMessage().getType());
		assertEquals("0", db().queryForObject("SELECT status FROM Comment WHERE id=?", String.class, comment));
	}

	public void testCommentOnNoRecordAnswersAnErrorMessage() throws Exception {
		logIn("admin@company.example");
		// Without parent and parentId the comment is refused with an error Message, and no row is
		// written.
		assertEquals("success", run("/approval/comment_add", "content", "无主评论"));
		assertEquals(Message.Type.error, ((CommentAction) proxy.getAction()).getMessage().getType());
		assertEquals(Integer.valueOf(0), id("SELECT COUNT(*) FROM Comment WHERE content='无主评论'"));
	}

	// ---------------------------------------------------------------- AttachmentAction

	private File upload() throws Exception {
		// The upload is a temporary file with a short text. deleteOnExit only removes this
		// temporary file when the JVM ends; the copy the action stores is not touched.
		File f = File.createTempFile("approval-core", ".txt");
		Files.write(f.toPath(), "return note".getBytes("UTF-8"));
		f.deleteOnExit();
		return f;
	}

	@SuppressWarnings("unchecked")
	public void testAttachmentsGoToTheSessionUntilTheRecordIsSaved() throws Exception {
		logIn("admin@company.example");
		// The file name is sent with a Windows-style directory path. The stored name keeps only
		// the part after the last backslash.
		ActionProxy p = prepare("/approval/attachment_addToSession", "fileName", "C:\\docs\\退货说明.txt");
		((AttachmentAction) p.getAction()).setFile(upload());
		p.execute();
		// Until the record is saved, addToSession keeps attachments in a session list under
		// ATTACH_SESSION. This is the same list object the later runs change.
		List<Attachment> inSession = (List<Attachment>) session.get(AttachmentAction.ATTACH_SESSION);
		assertEquals(1, inSession.size());
		Attachment a = inSession.get(0);
		assertEquals("退货说明.txt", a.getFileName());
		// The body fields are split by "##": path, then "null" where a saved id would be, because
		// nothing is saved yet, then the uploader's name.
		assertTrue(body().startsWith(a.getPath() + "##null##管理员##"));
		// The upload was copied under the file root directory at its relative path.
		assertTrue(new File(com.braverel.payment.po.Constants.getFileRootDir(), a.getPath()).exists());

		run("/approval/attachment_changeSessionFileType", "attachPath", a.getPath());
		// "2" is the body these attachment actions write on success; "0" marks a refusal, as the
		// delete test below shows.
		assertEquals("2", body());
		// Read from the Attachment object already taken from the list, which shows the session
		// entry is changed in place.
		assertEquals("M", a.getType());

		run("/approval/attachment_delFromSession", "attachPath", a.getPath());
		assertEquals("2", body());
		// The delete removed the entry from the same list, which is why inSession is now empty.
		assertTrue(inSession.isEmpty());
	}

	public void testAttachmentAddSavesItOnTheRecord() throws Exception {
		logIn("admin@company.example");
		ActionProxy p = prepare("/approval/attachment_add", "fileName", "合同.txt", "parent", RP, "parentId", commentRecord().toString());
		((AttachmentAction) p.getAction()).setFile(upload());
		p.execute();
		Integer saved = id("SELECT id FROM Attachment WHERE fileName='合同.txt' AND parentId=?", commentRecord());
		// Once saved, the new row's id appears between "##" markers, where the session upload
		// showed "null".
		assertTrue(body().contains("##" + saved + "##"));
		// Attachments saved on a record start with status "N"; a delete later turns it into "D".
		assertEquals("N", db().queryForObject("SELECT status FROM Attachment WHERE id=?", String.class, saved));
	}

	public void testAttachmentTypeToggleAndDelete() throws Exception {
		logIn("admin@company.example");
		// Seeded attachments are found by their stored path.
		Integer seeded = id("SELECT id FROM Attachment WHERE path='payment_seed_rc_comment.pdf'");
		run("/approval/attachment_changeFileType", "id", seeded.toString());
		assertEquals("2", body());
		assertEquals("M", db().queryForObject("SELECT type FROM Attachment WHERE id=?", String.class, seeded));
		Integer other = id("SELECT id FROM Attachment WHERE path='payment_seed_rc_invoice.pdf'");
		// only the uploader (staff) deletes it
		run("/approval/attachment_delete", "id", other.toString());
		// The administrator is refused with "0" and the status stays "N". The row is not removed
		// even when the uploader deletes it; it only turns to "D".
		assertEquals("0", body());
		assertEquals("N", db().queryForObject("SELECT status FROM Attachment WHERE id=?", String.class, other));
		logIn("staff@company.example");
		run("/approval/attachment_delete", "id", other.toString());
		assertEquals("2", body());
		assertEquals("D", db().queryForObject("SELECT status FROM Attachment WHERE id=?", String.class, other));
	}

	public void testAnUploadWithoutAFileAnswersZero() throws Exception {
		logIn("admin@company.example");
		// No file is set on the action, so the body carries no "##" fields and no row is written.
		run("/approval/attachment_add", "fileName", "空.txt", "parent", RP, "parentId", commentRecord().toString());
		assertFalse(body().contains("##"));
		assertEquals(Integer.valueOf(0), id("SELECT COUNT(*) FROM Attachment WHERE fileName='空.txt'"));
	}

	// ---------------------------------------------------------------- ApprovalCenterAction

	public void testApprovalCentreGroupsTheUsersPendingApprovals() throws Exception {
		logIn("approver@company.example");
		// pnames is a comma list of flow names. The unknown name gets no work station, so exactly
		// one station is expected.
		assertEquals("index", run("/approval/approvalCenter_index", "pnames", "退货审批,不存在的流程"));
		ApprovalCenterAction action = (ApprovalCenterAction) proxy.getAction();
		// The first group is expected to be the business group.
		ApprovalCenter business = action.getApprovalCenters().get(0);
		assertEquals("业务类", business.getTypeName());
		Integer rtn = id("SELECT id FROM ApprovalFlowType WHERE typeCode='RTN'");
		ApprovalType pending = null;
		// Picks the RTN type by id. If it is absent, pending stays null and the next line fails
		// with a NullPointerException.
		for (ApprovalType t : business.getTypes()) {
			if (rtn.equals(t.getId())) {
				pending = t;
			}
		}
		assertTrue(pending.getPeCount() > 0);
		assertEquals(1, action.getWorkStations().size());
		assertEquals("退货审批", action.getWorkStations().get(0).getPname());
		// The work station's pending count matches the count shown on the RTN type in the grouped
		// view.
		assertEquals(pending.getPeCount(), action.getWorkStations().get(0).getPeCount());
	}

	public void testApprovalCentreLeavesOutTypesWithNothingPendingForTheUser() throws Exception {
		logIn("admin@company.example");
		// The administrator has nothing pending in RTN, so that type is left out. No pnames is
		// sent, so workStations stays null and not an empty list.
		assertEquals("index", run("/approval/approvalCenter_index"));
		ApprovalCenterAction action = (ApprovalCenterAction) proxy.getAction();
		for (ApprovalCenter c : action.getApprovalCenters()) {
			for (ApprovalType t : c.getTypes()) {
				assertFalse(id("SELECT id FROM ApprovalFlowType WHERE typeCode='RTN'").equals(t.getId()));
			}
		}
		assertNull(action.getWorkStations());
	}

	// ---------------------------------------------------------------- FlowApprovalAction

	private static final String NODE = "T_NodeApproval";

	private Integer nodeRequest(String no) {
		// Node requests are found by their seeded number, for example "NA-APR-001".
		return id("SELECT id FROM T_NodeApproval WHERE cogobuyNo=?", no);
	}

	private Integer flowFlag(String column, Integer parentId, int index) {
		// The column name is spliced into the SQL text and not bound, so it must be a literal
		// column of FlowApprovalProcess. The index picks one step of the record's flow.
		return id("SELECT " + column + " FROM FlowApprovalProcess WHERE parent=? AND parentId=? AND approvalIndex=?", NODE, parentId, index);
	}

	public void testFlowApprovalByTheCurrentApproverFinishesTheFlow() throws Exception {
		logIn("approver@company.example");
		Integer na = nodeRequest("NA-APR-001");
		// The current approver passes step 2. The step is marked approved and no longer current,
		// step 3 becomes current, and the record gets status "B" and the approver's name.
		run("/approval/flowApproval_approval", "parent", NODE, "parentId", na.toString());
		assertEquals("success", body());
		assertEquals(Integer.valueOf(1), flowFlag("isApproval", na, 2));
		assertEquals(Integer.valueOf(0), flowFlag("isCurrent", na, 2));
		assertEquals(Integer.valueOf(1), flowFlag("isCurrent", na, 3));
		assertEquals("B", db().queryForObject("SELECT status FROM T_NodeApproval WHERE id=?", String.class, na));
		assertEquals("审批人", db().queryForObject("SELECT approvalUserName FROM T_NodeApproval WHERE id=?", String.class, na));
	}

	public void testFlowApprovalByAnotherUserIsRefused() throws Exception {
		logIn("admin@company.example");
		Integer na = nodeRequest("NA-APR-002");
		run("/approval/flowApproval_approval", "parent", NODE, "parentId", na.toString());
		// The refusal text is written to the body as it stands, and step 2 stays unapproved.
		assertEquals("当前用户审批权限不足", body());
		assertEquals(Integer.valueOf(0), flowFlag("isApproval", na, 2));
	}

	public void testFlowInvalidVoidsTheRecord() throws Exception {
		logIn("approver@company.example");
		Integer na = nodeRequest("NA-APR-002");
		run("/approval/flowApproval_invalid", "parent", NODE, "parentId", na.toString());
		assertEquals("success", body());
		assertEquals("D", db().queryForObject("SELECT status FROM T_NodeApproval WHERE id=?", String.class, na));
		// Without parentId the invalid call writes "error" instead of touching a record.
		run("/approval/flowApproval_invalid", "parent", NODE);
		assertEquals("error", body());
	}

	// ---------------------------------------------------------------- NodeApprovalAction

	private boolean listHolds(Pages pages, String no) {
		// A null list counts as not found. Each entry is cast to NodeApproval, so the list must
		// hold only those.
		if (pages.getList() == null) {
			return false;
		}
		for (Object o : pages.getList()) {
			if (no.equals(((NodeApproval) o).getCogobuyNo())) {
				return true;
			}
		}
		return false;
	}

	public void testPendingNodeRequestsOfTheApprover() throws Exception {
		logIn("approver@company.example");
		assertEquals("pedding", run("/approval/nodeApproval_peddingApproval"));
		// The approver finds NA-APR-004 among the pending requests, and the staff account does
		// not.
		assertTrue(listHolds(((NodeApprovalAction) proxy.getAction()).getPages(), "NA-APR-004"));
		logIn("staff@company.example");
		assertEquals("pedding", run("/approval/nodeApproval_peddingApproval"));
		assertFalse(listHolds(((NodeApprovalAction) proxy.getAction()).getPages(), "NA-APR-004"));
	}

	public void testAllNodeRequestsForTheAdministrator() throws Exception {
		logIn("admin@company.example");
		// The administrator's full list holds requests whoever their approver is, here both 004
		// and 002.
		assertEquals("index", run("/approval/nodeApproval_allApproval"));
		Pages pages = ((NodeApprovalAction) proxy.getAction()).getPages();
		assertTrue(listHolds(pages, "NA-APR-004"));
		assertTrue(listHolds(pages, "NA-APR-002"));
	}

	public void testNodeRequestShowsItsFlowAndTheApproversRight() throws Exception {
		logIn("approver@company.example");
		// haveAuthority is true for the approver on this request and false for the administrator
		// on the same request.
		assertEquals("show", run("/approval/nodeApproval_show", "nodeApproval.id", nodeRequest("NA-APR-004").toString()));
		NodeApprovalAction action = (NodeApprovalAction) proxy.getAction();
		assertTrue(action.isHaveAuthority());
		assertFalse(action.isFlowIsDelOrDone());
		assertEquals("PR", action.getNodeNames().get(0).getType());
		assertEquals(2, action.getNodeApproval().getDetail().size());
		// The flow process reports the creator's address, here the staff account's.
		assertEquals("staff@company.example", action.getFlowProcess().getCreateUserMail());
		assertTrue(action.getUserMails().containsKey("approver@company.example"));

		logIn("admin@company.example");
		assertEquals("show", run("/approval/nodeApproval_show", "nodeApproval.id", nodeRequest("NA-APR-004").toString()));
		assertFalse(((NodeApprovalAction) proxy.getAction()).isHaveAuthority());
	}

	public void testNodeAddedAfterAnotherTakesTheNextSortAndItsConditions() throws Exception {
		logIn("approver@company.example");
		Integer na = nodeRequest("NA-APR-001");
		Integer pm = id("SELECT id FROM T_NodeApprovalDetail WHERE mainId=? AND nodeCode='pr_pm'", na);
		// beforId inserts a new node after the pm node. The new row takes that node's record
		// (mainId) and type, and a nodeSort of 1.1, so it sorts right after the pm node.
		run("/approval/nodeApproval_updateOrSaveNode", "node.beforId", pm.toString(), "node.nodeUser", "staff",
				"node.nodeCode", "pr_cs", "node.nodeName", "客服审批");
		assertEquals("success", body());
		Map<String, Object> added = db().queryForMap("SELECT mainId, type, nodeSort, isDelete FROM T_NodeApprovalDetail WHERE nodeCode='pr_cs'");
		assertEquals(na, added.get("mainId"));
		assertEquals("PR", added.get("type"));
		// nodeSort is read as a Number and compared with a small tolerance, since its Java type
		// depends on the column.
		assertEquals(1.1, ((Number) added.get("nodeSort")).doubleValue(), 1e-9);

		// With node.id instead of beforId, the same action updates that node in place.
		run("/approval/nodeApproval_updateOrSaveNode", "node.id", pm.toString(), "node.nodeUser", "approver",
				"node.nodeCode", "pr_pm2", "node.nodeName", "PM复核");
		assertEquals("success", body());
		assertEquals("PM复核", db().queryForObject("SELECT nodeName FROM T_NodeApprovalDetail WHERE id=?", String.class, pm));

		// With neither node.id nor beforId, the action writes a fixed error text instead of
		// saving.
		run("/approval/nodeApproval_updateOrSaveNode", "node.nodeUser", "staff");
		assertEquals("数据异常", body());
	}

	public void testNodeDeleteMarksTheNodeDeleted() throws Exception {
		logIn("approver@company.example");
		Integer gm = id("SELECT id FROM T_NodeApprovalDetail WHERE mainId=? AND nodeCode='pr_gm'", nodeRequest("NA-APR-002"));
		// deleteNode marks the node with isDelete=1 and keeps the row.
		run("/approval/nodeApproval_deleteNode", "node.id", gm.toString());
		assertEquals("success", body());
		assertEquals(Integer.valueOf(1), id("SELECT isDelete FROM T_NodeApprovalDetail WHERE id=?", gm));
	}

	public void testConfirmingANodeRequestApprovesItAndAddsItsNodesToTheConfiguration() throws Exception {
		logIn("approver@company.example");
		Integer na = nodeRequest("NA-APR-003");
		// Confirming approves the request (status "B") and copies its nodes into T_ApprovalNode,
		// leaving two PRNODE rows.
		run("/approval/nodeApproval_confirmCreateNode", "nodeApproval.id", na.toString());
		assertEquals("success", body());
		assertEquals("B", db().queryForObject("SELECT status FROM T_NodeApproval WHERE id=?", String.class, na));
		assertEquals(Integer.valueOf(2), id("SELECT COUNT(*) FROM T_ApprovalNode WHERE type='PRNODE'"));
	}

	public void testCreatingANodeRequestCopiesTheTemplateAndStartsItsFlow() throws Exception {
		logIn("staff@company.example");
		// Creating a request gives it a number starting with "NA", copies two detail rows from the
		// PR template, and writes a three-step flow.
		run("/approval/nodeApproval_createNodeApproval", "nodeApproval.approvalType", "PR", "nodeApproval.employee", "staff",
				"nodeApproval.remark", "新建节点申请");
		assertEquals("success", body());
		Map<String, Object> created = db().queryForMap("SELECT id, cogobuyNo, approvalName, isDelete FROM T_NodeApproval WHERE remark='新建节点申请'");
		assertTrue(((String) created.get("cogobuyNo")).startsWith("NA"));
		Integer na = (Integer) created.get("id");
		assertEquals(Integer.valueOf(2), id("SELECT COUNT(*) FROM T_NodeApprovalDetail WHERE mainId=?", na));
		// start (the creator, done), the configured checker (current), done
		assertEquals(Integer.valueOf(3), id("SELECT COUNT(*) FROM FlowApprovalProcess WHERE parent=? AND parentId=?", NODE, na));
		// The current step belongs to the approver account, the checker the flow is configured
		// with.
		assertEquals(id("SELECT id FROM T_User WHERE userMail='approver@company.example'"),
				id("SELECT approvalUserId FROM FlowApprovalProcess WHERE parent=? AND parentId=? AND isCurrent=1", NODE, na));
	}

	// ---------------------------------------------------------------- OrderApprovalAction

	private static final String SO = "T_OrderApproval";

	/** The seeded order approvals are told apart by their creation second (1 to 5). */
	private Integer order(int n) {
		// n is appended as the last digit of the seconds, so it must be a single digit: order(4)
		// matches second 04.
		return id("SELECT id FROM T_OrderApproval WHERE createTime=?", java.sql.Timestamp.valueOf("2026-03-01 09:00:0" + n));
	}

	private Integer orderLine(Integer order, int rowNo) {
		// An order line is found by its order id and row number.
		return id("SELECT id FROM T_OrderApprovalDetail WHERE orderApprovalId=? AND rowNo=?", order, rowNo);
	}

	private Integer soStep(String approvalStatus) {
		return id("SELECT id FROM T_ApprovalStatus WHERE typeCode='SO' AND approvalStatus=?", approvalStatus);
	}

	private Map<String, Object> orderStatus(Integer order) {
		return db().queryForMap("SELECT statusId, nextStatusId FROM ApprovalCurrentStatus WHERE parent=? AND parentId=?", SO, order);
	}

	public void testOrderListShowsTheOrdersWaitingForTheApprover() throws Exception {
		logIn("approver@company.example");
		assertEquals("index", run("/approval/orderApproval_index"));
		boolean found = false;
		// Unlike listHolds, this loop assumes getList() is not null.
		for (Object o : ((OrderApprovalAction) proxy.getAction()).getPages().getList()) {
			found |= order(4).equals(((OrderApproval) o).getId());
		}
		assertTrue(found);
	}

	public void testOrderShowGivesItsFlowStockAndTheApproversRight() throws Exception {
		logIn("approver@company.example");
		// The show view gives 2 lines and the 4 SO steps, with the order waiting at so_check. The
		// approver may approve but not edit.
		assertEquals("show", run("/approval/orderApproval_show", "id", order(4).toString()));
		OrderApprovalAction action = (OrderApprovalAction) proxy.getAction();
		assertEquals(2, action.getOrderApproval().getOrderApprovalDetails().size());
		assertEquals(4, action.getApprovalStatusList().size());
		assertEquals(soStep("so_check"), action.getApprovalCurrentStatus().getNextStatusId());
		assertTrue(action.isHaveAuthority());
		assertFalse(action.isCanEdit());
		// countStock is a list of Object arrays. The first column is read as a Number, since its
		// Java type depends on the query.
		assertEquals(100.0, ((Number) action.getCountStock().get(0)[0]).doubleValue(), 1e-9);
		assertTrue(action.getDefaultUsers().contains("approver@company.example"));
	}

	public void testOrderAddFormAndEditForm() throws Exception {
		logIn("approver@company.example");
		// Without id the form answers "add"; with id it answers "edit" and loads that order with
		// its flow steps.
		assertEquals("add", run("/approval/orderApproval_add"));
		assertNotNull(((OrderApprovalAction) proxy.getAction()).getBuList());
		assertEquals("edit", run("/approval/orderApproval_add", "id", order(4).toString()));
		OrderApprovalAction action = (OrderApprovalAction) proxy.getAction();
		assertEquals(order(4), action.getOrderApproval().getId());
		assertEquals(4, action.getApprovalStatusList().size());
	}

	public void testOrderCreateSavesTheOrderAndStartsItsFlow() throws Exception {
		logIn("staff@company.example");
		String bu = id("SELECT id FROM T_Bu WHERE name='审批测试事业部'").toString();
		String pl = id("SELECT id FROM T_ProductLine WHERE name='审批产品线A'").toString();
		run("/approval/orderApproval_create", "orderApproval.buId", bu,
				"orderApprovalDetailList[0].rowNo", "1", "orderApprovalDetailList[0].inventoryCode", "APR-INV-NEW",
				"orderApprovalDetailList[0].productLineId", pl, "orderApprovalDetailList[0].quantity", "12",
				"orderApprovalDetailList[0].unitPrice", "3.5");
		// On success the body is the new order id as plain text. Any other body throws a
		// NumberFormatException here.
		Integer created = Integer.valueOf(body());
		assertEquals("N", db().queryForObject("SELECT status FROM T_OrderApproval WHERE id=?", String.class, created));
		assertEquals(Integer.valueOf(1), id("SELECT COUNT(*) FROM T_OrderApprovalDetail WHERE orderApprovalId=? AND inventoryCode='APR-INV-NEW'", created));
		// A new order waits at so_check right after creation.
		assertEquals(soStep("so_check"), orderStatus(created).get("nextStatusId"));
		// An order with no lines is refused with "error".
		run("/approval/orderApproval_create", "orderApproval.buId", bu);
		assertEquals("error", body());
	}

	public void testOrderUpdateChangesKeptLinesAndDeletesTheOthers() throws Exception {
		logIn("approver@company.example");
		Integer o = order(5);
		run("/approval/orderApproval_update", "orderApproval.id", o.toString(),
				"orderApprovalDetailList[0].id", orderLine(o, 1).toString(), "orderApprovalDetailList[0].rowNo", "1",
				"orderApprovalDetailList[0].inventoryCode", "APR-INV-1", "orderApprovalDetailList[0].quantity", "150");
		assertEquals("success", body());
		assertEquals(150.0, db().queryForObject("SELECT quantity FROM T_OrderApprovalDetail WHERE id=?", Double.class, orderLine(o, 1)), 1e-9);
		assertEquals(Integer.valueOf(1), id("SELECT isDelete FROM T_OrderApprovalDetail WHERE id=?", orderLine(o, 2)));
		// After the update the flow waits at so_check again.
		assertEquals(soStep("so_check"), orderStatus(o).get("nextStatusId"));
	}

	public void testOrderApprovalSignsTheLinesAndMovesTheFlow() throws Exception {
		logIn("approver@company.example");
		Integer o = order(1);
		// The listed line is signed "Y" with the approver's name, and the flow moves on to
		// so_confirm.
		run("/approval/orderApproval_approval", "id", o.toString(), "orderApprovalDetailList[0].id", orderLine(o, 1).toString());
		assertEquals("success", body());
		assertEquals("Y", db().queryForObject("SELECT status FROM T_OrderApprovalDetail WHERE id=?", String.class, orderLine(o, 1)));
		assertEquals("审批人", db().queryForObject("SELECT approvalUser FROM T_OrderApprovalDetail WHERE id=?", String.class, orderLine(o, 1)));
		assertEquals(soStep("so_confirm"), orderStatus(o).get("nextStatusId"));
		// An approval with no lines is refused with "error".
		run("/approval/orderApproval_approval", "id", o.toString());
		assertEquals("error", body());
	}

	public void testOrderBackReturnsTheLinesAndTheFlowToTheStart() throws Exception {
		logIn("approver@company.example");
		Integer o = order(3);
		// back marks the listed line "B" and resets the flow as a reject does: statusId is null
		// and the next step is so_create.
		run("/approval/orderApproval_back", "id", o.toString(), "orderApprovalDetailList[0].id", orderLine(o, 2).toString());
		assertEquals("success", body());
		assertEquals("B", db().queryForObject("SELECT status FROM T_OrderApprovalDetail WHERE id=?", String.class, orderLine(o, 2)));
		assertEquals(soStep("so_create"), orderStatus(o).get("nextStatusId"));
		assertNull(orderStatus(o).get("statusId"));
	}

	public void testOrderAbandonWithdrawsTheApproversLastStep() throws Exception {
		logIn("approver@company.example");
		Integer o = order(2);
		// abandon steps the flow back one step to so_create / so_check and returns the line to
		// "N".
		run("/approval/orderApproval_abandon", "id", o.toString(), "orderApprovalDetailList[0].id", orderLine(o, 1).toString());
		assertEquals("success", body());
		assertEquals(soStep("so_create"), orderStatus(o).get("statusId"));
		assertEquals(soStep("so_check"), orderStatus(o).get("nextStatusId"));
		assertEquals("N", db().queryForObject("SELECT status FROM T_OrderApprovalDetail WHERE id=?", String.class, orderLine(o, 1)));
	}

	// ---------------------------------------------------------------- menus and rights

	public void testTheAreasMenusAreHeldByTheAdministratorAndTheOrderTakersSeeTheirLists() throws Exception {
		logIn("staff@company.example");
		// The staff account is refused the status menu but may open its pending list. The
		// administrator opens both.
		assertEquals("rightError", run("/approval/approvalStatus_list"));
		assertEquals("pedding", run("/approval/nodeApproval_peddingApproval"));
		logIn("admin@company.example");
		assertEquals("list", run("/approval/approvalStatus_list"));
	}

	@SuppressWarnings("unchecked")
	public void testOrderCheckFindsTheProductLineOfEachLine() throws Exception {
		logIn("approver@company.example");
		String bu = id("SELECT id FROM T_Bu WHERE name='审批测试事业部'").toString();
		assertEquals("success", run("/approval/orderApproval_check", "orderApproval.buId", bu,
				"orderApprovalDetailList[0].inventoryCode", "APR-INV-1"));
		Map<String, Object> result = ((OrderApprovalAction) proxy.getAction()).getAjaxResultMap();
		// A missing "flag" means every line was matched. The returned detail list carries the
		// product line found for each part.
		assertNull(result.get("flag"));
		assertEquals(id("SELECT id FROM T_ProductLine WHERE name='审批产品线A'"),
				((List<OrderApprovalDetail>) result.get("orderApprovalDetailList")).get(0).getProductLineId());
		// An unknown part sets "flag" to "error".
		run("/approval/orderApproval_check", "orderApproval.buId", bu, "orderApprovalDetailList[0].inventoryCode", "NO-SUCH-PART");
		assertEquals("error", ((OrderApprovalAction) proxy.getAction()).getAjaxResultMap().get("flag"));
	}

	// ---------------------------------------------------------------- approval and comment handlers

	public void testEveryHandlerTheFactoriesLookUpIsDefined() throws Exception {
		// every parent name the factories match: the AppType ones and their two literal-only names;
		// a name with no bean throws NoSuchBeanDefinitionException here
		List<String> parents = new ArrayList<String>();
		// Collects each parent name that the factories match; both factories are asked for every
		// name.
		for (AppType t : AppType.values()) {
			parents.add(t.getParentName());
		}
		parents.add("T_Payment");
		parents.add("T_OverCostApproval");
		int approvalHandlers = 0, commentHandlers = 0;
		for (String parent : parents) {
			// Counts the names that resolve to a handler. A null means the factory has no branch
			// for that name.
			if (ApprovalHandlerFactory.get(parent) != null) {
				approvalHandlers++;
			}
			if (CommentHandleFactory.get(parent) != null) {
				commentHandlers++;
			}
		}
		// one handler for each branch of the two factories
		assertEquals(31, approvalHandlers);
		// The comment factory resolves two fewer names than the approval factory.
		assertEquals(29, commentHandlers);
	}

	public void testApprovingAFormRunsItsHandlerWhichMailsTheRecipients() throws Exception {
		logIn("approver@company.example");
		// A project record created by the staff account, with status "N", for the flow below to
		// act on.
		db().update("INSERT INTO T_ProjectApproval (cogobuyNo, systemName, type, nature, deptName, status, isDelete, createUserId, createUserName, createTime, updateTime)"
				+ " VALUES ('PRJ-HND-001', 'erp', '新功能', '对内服务', '信息部', 'N', 0, (SELECT id FROM T_User WHERE userMail='staff@company.example'), '员工', NOW(), NOW())");
		Integer prj = id("SELECT id FROM T_ProjectApproval WHERE cogobuyNo='PRJ-HND-001'");
		String flow = "INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, notes, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime)"
				+ " VALUES ('T_ProjectApproval', ?, 'PROJECT', 'def', ?, ?, ?, ?, (SELECT id FROM T_User WHERE userMail=?), ?, ?, NOW())";
		// Three steps: the start step, already approved by the staff account; the approver's step,
		// which is current; and the end step, with no user (the null address gives a null user
		// id).
		db().update(flow, prj, "start", "申请人提交", "S", 1, "staff@company.example", 1, 0);
		db().update(flow, prj, "project_admin", "立项申请审批", "N", 2, "approver@company.example", 0, 1);
		db().update(flow, prj, "done", "完成", "E", 3, null, 0, 0);
		// mails names the recipients of the handler's mail.
		run("/approval/flowApproval_approval", "parent", "T_ProjectApproval", "parentId", prj.toString(), "mails", "prj-handler@company.example");
		assertEquals("success", body());
		// the flow runs the handler on its pool ten seconds after the approval
		LocalHttpServices.Request mail = null;
		// Polls up to 60 times at 500 ms (30 seconds), stopping at the first match, which covers
		// the handler's delay.
		for (int i = 0; i < 60 && mail == null; i++) {
			Thread.sleep(500);
			for (LocalHttpServices.Request r : LocalHttpServices.getRequests()) {
				// mailTo holds each address followed by a semicolon, so the match includes the
				// trailing one.
				if ("prj-handler@company.example;".equals(r.params.get("mailTo"))) {
					mail = r;
				}
			}
		}
		assertNotNull(mail);
		// The expected subject ends with a space and must match exactly.
		assertEquals("[项目立项] - 你提交的项目立项审批已审批完成 ", mail.params.get("mailSubject"));
		assertTrue(mail.params.get("mailBody").contains("PRJ-HND-001"));
	}
}
