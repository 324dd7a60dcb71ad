/*
 * Runs Struts actions of the weixinApproval, weixin and admin namespaces through action proxies
 * inside the Spring test context, then checks each result by its return code, by action fields
 * read through reflection, by the response body, and by rows queried straight from the database.
 * Most tests call logIn first. It runs the login action into the shared session map, and every
 * later run attaches that map to its invocation, so the login has to happen first. run, upload and
 * runOnWebRoot each rebuild the mock servlet objects, add parameters in name/value pairs and keep
 * the new proxy in a field that field() reads. Many tests change seeded rows and expect seeded
 * records by their numbers.
 */
package com.braverel.weixin;

import com.opensymphony.xwork2.ActionProxy;

import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.struts2.StrutsSpringTestCase;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Jobs of area weixin, run through struts.xml and the Spring context on the seeded stand-in database:
 * the mobile approval screens opened from a WeChat link's uuid.
 */
public class WeixinJobsTest extends StrutsSpringTestCase {

	/**
	 * The one session map for a test. logIn clears it, each run hands it to the invocation
	 * context, and whatever an action stores in its session lands here, so a test can read it
	 * after execute.
	 */
	private Map<String, Object> session = new HashMap<String, Object>();

	/**
	 * The proxy of the latest run. field() reads that proxy's action, so it must be called after
	 * the run being inspected and before the next run replaces the proxy.
	 */
	private ActionProxy proxy;

	/**
	 * Parameters come as name/value pairs: run(uri, "uuid", "x") adds uuid=x. An odd count throws
	 * ArrayIndexOutOfBoundsException at params[i + 1]. The return value is the action's result
	 * code.
	 */
	private String run(String uri, String... params) throws Exception {
		// Fresh mock request and response for every run, so parameters and response content never
		// carry over from an earlier call within the same test.
		initServletMockObjects();
		for (int i = 0; i < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
		request.setRequestURI(uri);
		proxy = getActionProxy(uri);
		// The session goes onto the invocation context before execute, so the action and its
		// interceptors see the logged-in user and the language key.
		proxy.getInvocation().getInvocationContext().setSession(session);
		// The result is not rendered. Actions that write their answer straight to the response
		// still fill it, and that is what response.getContentAsString reads.
		proxy.setExecuteResult(false);
		return proxy.execute();
	}

	/** runs an upload: the file goes straight onto the action, as the upload interceptor would set it */
	private String upload(String uri, String... params) throws Exception {
		initServletMockObjects();
		for (int i = 0; i < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
		request.setRequestURI(uri);
		proxy = getActionProxy(uri);
		proxy.getInvocation().getInvocationContext().setSession(session);
		proxy.setExecuteResult(false);
		// The temporary file holds a short text and is set on the action after the proxy is built
		// and before execute. The cast means only URIs mapped to AttachmentForMobileAction can be
		// uploaded this way; any other action class throws ClassCastException.
		java.io.File f = java.io.File.createTempFile("wx-upload", ".txt");
		java.nio.file.Files.write(f.toPath(), "mobile attachment".getBytes("UTF-8"));
		((com.braverel.weixin.action.AttachmentForMobileAction) proxy.getAction()).setFile(f);
		return proxy.execute();
	}

	/**
	 * Clearing first drops any user left from an earlier login in the same test. The login must
	 * answer toIndex, and the language key is then put on the session for every later run.
	 */
	private void logIn() throws Exception {
		session.clear();
		assertEquals("toIndex", run("/admin/login_login", "email", "admin@company.example", "password", "admin123"));
		session.put("request_language", "cn");
	}

	/**
	 * getDeclaredField sees only the fields declared by one class, so the loop climbs from the
	 * action's class through its superclasses until it finds the name. A field declared in a base
	 * action is found on a later pass. setAccessible lets private fields be read. If no class
	 * declares the name, it throws NoSuchFieldException.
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
	 * Builds a new JdbcTemplate on every call over the data source bean, so the checks see what
	 * the actions committed through that same pool.
	 */
	private JdbcTemplate db() {
		return new JdbcTemplate((DataSource) applicationContext.getBean("cogobuyDs"));
	}

	/**
	 * PropertyUtils reads through the bean's getters, so a name like serialNo needs a public
	 * getSerialNo on the object.
	 */
	private Object prop(Object bean, String name) throws Exception {
		return org.apache.commons.beanutils.PropertyUtils.getProperty(bean, name);
	}

	/**
	 * The link's uuid selects both the claim and the user it was sent to. flowIsDelOrDone being
	 * false means the claim's flow is still open.
	 */
	public void testCostIndexOpensTheClaimOfTheLinkForItsApprover() throws Exception {
		logIn();
		assertEquals("show", run("/weixinApproval/costApproval_index", "uuid", "wx-seed-cost-001"));
		assertEquals("CA-SEED-001", prop(field("costApproval"), "serialNo"));
		assertEquals("admin@company.example", prop(field("uuidUser"), "userMail"));
		assertEquals(Boolean.TRUE, field("haveAuthority"));
		assertEquals(Boolean.FALSE, field("flowIsDelOrDone"));
	}

	public void testITEquipmentIndexOpensTheRequestOfTheLink() throws Exception {
		logIn();
		assertEquals("show", run("/weixinApproval/itEquipmentApproval_index", "uuid", "wx-seed-ite-001"));
		assertEquals("ITE-SEED-001", prop(field("itEquipmentApproval"), "cogobuyNo"));
		assertEquals(Boolean.TRUE, field("haveAuthority"));
	}

	public void testCardIndexOpensTheCardRequestOfTheLink() throws Exception {
		logIn();
		assertEquals("show", run("/weixinApproval/cardApproval_index", "uuid", "wx-seed-card-001"));
		assertEquals("HRC-SEED-001", prop(field("hrCardApproval"), "cogobuyNo"));
		assertEquals(Boolean.TRUE, field("haveAuthority"));
	}

	/**
	 * The link's user here is the approver rather than the logged-in admin, so uuidUser is taken
	 * from the link, not from the session.
	 */
	public void testPrIndexOpensThePrForTheApproverOfTheLink() throws Exception {
		logIn();
		assertEquals("show", run("/weixinApproval/prApproval_index", "uuid", "wx-seed-pr-001"));
		assertEquals("PR-AS-001", prop(field("prMain"), "prNo"));
		assertEquals("approver@company.example", prop(field("uuidUser"), "userMail"));
		assertEquals(Boolean.TRUE, field("haveAuthority"));
	}

	/**
	 * pmCheck being true marks the order as waiting at its PM step, the step that pmMaintaincost
	 * below acts on.
	 */
	public void testSalesOrderIndexOpensTheOrderAtItsPmNode() throws Exception {
		logIn();
		assertEquals("show", run("/weixinApproval/salesOrderApproval_index", "uuid", "wx-seed-so-001"));
		assertEquals("SO-AS-001", prop(field("salesOrder"), "salesOrderNo"));
		assertEquals(Boolean.TRUE, field("haveAuthority"));
		assertEquals(Boolean.TRUE, field("pmCheck"));
	}

	/**
	 * Copies the seeded order link under a new uuid and points it at the staff user, so both links
	 * reach the same order and differ only in whose link it is.
	 */
	public void testPmMaintaincostNeedsTheCurrentApproverOfTheOrder() throws Exception {
		db().update("INSERT INTO WeixinApproval (uuid, url, email, approvalUserId, parent, parentId, category, isSend, isDelete, createTime)"
				+ " SELECT 'wx-so-staff', url, 'staff@company.example', (SELECT id FROM T_User WHERE userMail='staff@company.example'),"
				+ " parent, parentId, category, 1, 0, createTime FROM WeixinApproval WHERE uuid='wx-seed-so-001'");
		String cost = "SELECT d.pmSubmitCost FROM T_SalesOrderDetail d JOIN T_SalesOrder o ON o.id=d.salesOrderId WHERE o.salesOrderNo='SO-AS-001'";
		// The cost read before the refused call is what the cost must still equal after it.
		Double before = db().queryForObject(cost, Double.class);
		logIn();
		// The staff link is refused with the fixed no-permission text in the body, even though the
		// session belongs to admin.
		run("/weixinApproval/salesOrderApproval_pmMaintaincost", "uuid", "wx-so-staff", "inventoryCodecost", "INV-AS-01", "latestcost", "1.2");
		assertEquals("用户没有审批权限", response.getContentAsString());
		assertEquals(before, db().queryForObject(cost, Double.class));
		// The seeded link of the order's current approver succeeds and writes 1.2 onto the detail
		// row of part INV-AS-01.
		run("/weixinApproval/salesOrderApproval_pmMaintaincost", "uuid", "wx-seed-so-001", "inventoryCodecost", "INV-AS-01", "latestcost", "1.2");
		assertEquals("success", response.getContentAsString());
		// The cost is compared as a double within 0.0001 rather than exactly.
		assertEquals(1.2, db().queryForObject(cost, Double.class), 0.0001);
	}

	public void testVendorIndexOpensTheVendorRecordOfTheLink() throws Exception {
		logIn();
		assertEquals("show", run("/weixinApproval/vendorApproval_index", "uuid", "wx-seed-vendor-001"));
		assertEquals("VR-AS-001", prop(field("info"), "serialNo"));
		assertEquals(Boolean.TRUE, field("haveAuthority"));
	}

	/**
	 * queryForObject throws when no row or several rows match, so each request number must exist
	 * once in the table.
	 */
	private String status(String cogobuyNo) {
		return db().queryForObject("SELECT status FROM T_HrCardApproval WHERE cogobuyNo=?", String.class, cogobuyNo);
	}

	/**
	 * The first approval signs the only waiting node, which ends the flow with status B. The
	 * second call on the same link gets the fixed insufficient-authority text.
	 */
	public void testApprovalSignsTheCurrentNodeOfTheLinkAndFinishesTheFlow() throws Exception {
		logIn();
		run("/weixinApproval/weixinApproval_approval", "uuid", "wx-HRC-WX-001");
		assertEquals("success", response.getContentAsString());
		assertEquals("B", status("HRC-WX-001"));
		run("/weixinApproval/weixinApproval_approval", "uuid", "wx-HRC-WX-001");
		assertEquals("当前用户审批权限不足", response.getContentAsString());
	}

	/**
	 * Voiding sets status D. A uuid that matches no link answers the plain text error instead.
	 */
	public void testInvalidVoidsTheRequestOfTheLink() throws Exception {
		logIn();
		run("/weixinApproval/weixinApproval_invalid", "uuid", "wx-HRC-WX-002");
		assertEquals("success", response.getContentAsString());
		assertEquals("D", status("HRC-WX-002"));
		run("/weixinApproval/weixinApproval_invalid", "uuid", "no-such-uuid");
		assertEquals("error", response.getContentAsString());
	}

	@SuppressWarnings("unchecked")
	public void testCommentAddListAndDeleteOnTheRecordOfTheLink() throws Exception {
		logIn();
		// The reply's html holds the rendered comment list of the record, so it must contain the
		// new content after adding and lack it after deleting.
		assertEquals("success", run("/weixinApproval/comment_addAjax", "uuid", "wx-seed-cost-001", "content", "手机端意见WX"));
		String html = (String) ((java.util.Map<String, Object>) field("ajaxResultMap")).get("html");
		assertTrue(html.contains("手机端意见WX"));
		// The id is found by the comment's unique content. A duplicate content left by another
		// test would make queryForObject throw.
		Integer commentId = db().queryForObject("SELECT id FROM Comment WHERE content='手机端意见WX'", Integer.class);
		assertEquals("success", run("/weixinApproval/comment_delete", "uuid", "wx-seed-cost-001", "commentId", commentId.toString()));
		html = (String) ((java.util.Map<String, Object>) field("ajaxResultMap")).get("html");
		assertFalse(html.contains("手机端意见WX"));
	}

	/**
	 * Two comments are put on the same claim, one owned by staff and one by admin. Admin, logged
	 * in, then tries to delete both, and only admin's own comment changes.
	 */
	public void testCommentDeleteLeavesTheCommentsOfOtherUsers() throws Exception {
		// The cross join is narrowed to one claim and one user, so each insert adds exactly one
		// row, with status 1 as the visible state.
		String insert = "INSERT INTO Comment (parent, parentId, content, userId, status, createTime, updateTime)"
				+ " SELECT 'T_CostApproval', c.id, ?, u.id, '1', '2026-05-01 09:00:00', '2026-05-01 09:00:00'"
				+ " FROM T_CostApproval c, T_User u WHERE c.serialNo='CA-SEED-001' AND u.userMail=?";
		db().update(insert, "员工意见WX", "staff@company.example");
		db().update(insert, "本人意见WX", "admin@company.example");
		String other = db().queryForObject("SELECT id FROM Comment WHERE content='员工意见WX'", Integer.class).toString();
		String own = db().queryForObject("SELECT id FROM Comment WHERE content='本人意见WX'", Integer.class).toString();
		logIn();
		run("/weixinApproval/comment_delete", "uuid", "wx-seed-cost-001", "commentId", other);
		run("/weixinApproval/comment_delete", "uuid", "wx-seed-cost-001", "commentId", own);
		// deleting is soft: the status becomes "0"
		assertEquals("1", db().queryForObject("SELECT status FROM Comment WHERE id=?", String.class, Integer.valueOf(other)));
		assertEquals("0", db().queryForObject("SELECT status FROM Comment WHERE id=?", String.class, Integer.valueOf(own)));
	}

	public void testBudPlanIndexOpensTheRecordOfTheLink() throws Exception {
		logIn();
		assertEquals("show", run("/weixinApproval/budPlanApproval_index", "uuid", "wx-seed-budplan-001"));
		assertEquals("BA-SEED-001", prop(field("budgetApproval"), "budgetNo"));
		assertEquals(Boolean.TRUE, field("haveAuthority"));
	}

	/**
	 * This record is checked by its name text rather than by a number.
	 */
	public void testBudCostIndexOpensTheRecordOfTheLink() throws Exception {
		logIn();
		assertEquals("show", run("/weixinApproval/budCostApproval_index", "uuid", "wx-seed-budcost-001"));
		assertEquals("展位费报销", prop(field("budgetCostApproval"), "name"));
		assertEquals(Boolean.TRUE, field("haveAuthority"));
	}

	/**
	 * The record field is named info here as in the vendor test, but the number property is
	 * serial, not serialNo.
	 */
	public void testCAIndexOpensTheRecordOfTheLink() throws Exception {
		logIn();
		assertEquals("show", run("/weixinApproval/caApproval_index", "uuid", "wx-seed-ca-001"));
		assertEquals("CA-AS-001", prop(field("info"), "serial"));
		assertEquals(Boolean.TRUE, field("haveAuthority"));
	}

	public void testCAChangeIndexOpensTheRecordOfTheLink() throws Exception {
		logIn();
		assertEquals("show", run("/weixinApproval/caChangeApproval_index", "uuid", "wx-seed-cachange-001"));
		assertEquals("CC-AS-001", prop(field("mainInfo"), "serial"));
		assertEquals(Boolean.TRUE, field("haveAuthority"));
	}

	public void testExcessShippingIndexOpensTheRecordOfTheLink() throws Exception {
		logIn();
		assertEquals("show", run("/weixinApproval/excessShippingApproval_index", "uuid", "wx-seed-es-001"));
		assertEquals("ES-AS-001", prop(field("esMain"), "cogobuyNo"));
		assertEquals(Boolean.TRUE, field("haveAuthority"));
	}

	/**
	 * The card action signs like the generic approval action, ending the seeded flow with status
	 * B.
	 */
	public void testCardApprovalSignsTheCardRequestOfTheLink() throws Exception {
		logIn();
		run("/weixinApproval/cardApproval_approval", "uuid", "wx-HRC-WX-003");
		assertEquals("success", response.getContentAsString());
		assertEquals("B", status("HRC-WX-003"));
	}

	public void testUserListFindsTheBoundFollowerWithItsGroupName() throws Exception {
		logIn();
		// The email filter must match exactly one bind row. groupDesc is the readable name of the
		// bind's group, joined in from the group data.
		assertEquals("success", run("/weixinApproval/weixinUserList_userList", "email", "staff@company.example"));
		java.util.List<?> binds = ((com.braverel.db.po.Pages) field("pages")).getList();
		assertEquals(1, binds.size());
		assertEquals("wx-openid-staff", prop(binds.get(0), "weixinId"));
		assertEquals("财务组", prop(binds.get(0), "groupDesc"));
	}

	public void testUserProgramMarksTheGroupProgramsTheFollowerHolds() throws Exception {
		logIn();
		// The follower's group offers two programs, and flag is true only on the one the follower
		// holds. The loop compares the boxed boolean of that equality with each program's flag.
		assertEquals("success", run("/weixinApproval/weixinUserProgram_execute", "weixinId", "wx-openid-admin"));
		java.util.List<?> programs = (java.util.List<?>) field("groupProgrames");
		assertEquals(2, programs.size());
		for (Object p : programs) {
			assertEquals("WX-P-APPROVAL".equals(prop(p, "programId")), prop(p, "flag"));
		}
	}

	public void testUserGroupShowsThePostedGroupsProgramsAndAllGroups() throws Exception {
		logIn();
		// The posted groupName picks whose programs are listed, one for finance. userGroups maps
		// every group key to its description, as shown for sales.
		assertEquals("success", run("/weixinApproval/weixinUserProgram_userGroup", "weixinId", "wx-openid-admin", "groupName", "finance"));
		assertEquals(1, ((java.util.List<?>) field("groupProgrames")).size());
		assertEquals("销售组", ((java.util.Map<?, ?>) field("userGroups")).get("sales"));
	}

	public void testUpdateUserProgramReplacesTheProgramsAndMovesTheGroup() throws Exception {
		logIn();
		// One checked program answers 2 and replaces the follower's programs with that one. The
		// posted groupName moves the bind row to sales.
		run("/weixinApproval/weixinUserProgram_updateUserProgram", "weixinId", "wx-openid-forms", "check_program", "WX-P-REPORT", "groupName", "sales");
		assertEquals("2", response.getContentAsString());
		assertEquals("WX-P-REPORT", db().queryForObject("SELECT programId FROM WeixinUserProgram WHERE weixinId='wx-openid-forms'", String.class));
		assertEquals("sales", db().queryForObject("SELECT groupName FROM T_WeixinBind WHERE weixinId='wx-openid-forms'", String.class));
	}

	/**
	 * With no check_program sent, the answer is 0 and the follower's program count stays the same.
	 */
	public void testUpdateUserProgramWithEveryProgramUncheckedAnswersZeroAndKeepsThePrograms() throws Exception {
		logIn();
		String held = "SELECT COUNT(*) FROM WeixinUserProgram WHERE weixinId='wx-openid-admin'";
		int before = db().queryForObject(held, Integer.class);
		run("/weixinApproval/weixinUserProgram_updateUserProgram", "weixinId", "wx-openid-admin");
		assertEquals("0", response.getContentAsString());
		assertEquals(before, db().queryForObject(held, Integer.class).intValue());
	}

	public void testAttachmentAddSavesTheFileAndRowAndDeleteRemovesIt() throws Exception {
		logIn();
		String admin = db().queryForObject("SELECT id FROM T_User WHERE userMail='admin@company.example'", Integer.class).toString();
		String cost = db().queryForObject("SELECT id FROM T_CostApproval WHERE serialNo='CA-SEED-001'", Integer.class).toString();
		// The reply is split on ## into four parts: part 0 is the stored path under the file root,
		// and part 1 is the new Attachment row id.
		upload("/weixinApproval/attachment_add", "fileName", "wx-mobile.txt", "uploadUser.id", admin, "parent", "T_CostApproval", "parentId", cost);
		String[] parts = response.getContentAsString().split("##");
		assertEquals(4, parts.length);
		assertTrue(new java.io.File(com.braverel.payment.po.Constants.getFileRootDir(), parts[0]).exists());
		assertEquals("wx-mobile.txt", db().queryForObject("SELECT fileName FROM Attachment WHERE id=?", String.class, Integer.valueOf(parts[1])));
		String staff = db().queryForObject("SELECT id FROM T_User WHERE userMail='staff@company.example'", Integer.class).toString();
		// The upload names staff as uploadUser.id, yet the stored uploadUserId is admin's, the
		// user logged in at that moment.
		upload("/weixinApproval/attachment_add", "fileName", "wx-other.txt", "uploadUser.id", staff, "parent", "T_CostApproval", "parentId", cost);
		String other = response.getContentAsString().split("##")[1];
		assertEquals(admin, db().queryForObject("SELECT uploadUserId FROM Attachment WHERE id=?", Integer.class, Integer.valueOf(other)).toString());
		// Same steps as logIn but with the staff account, so the next delete runs as a user who
		// did not upload the file.
		session.clear();
		assertEquals("toIndex", run("/admin/login_login", "email", "staff@company.example", "password", "staff123"));
		session.put("request_language", "cn");
		// Staff deleting admin's attachment answers 0 and leaves its status other than D. Admin
		// deleting it afterwards answers 2.
		run("/weixinApproval/attachment_delete", "id", parts[1]);
		assertEquals("0", response.getContentAsString());
		assertFalse("D".equals(db().queryForObject("SELECT status FROM Attachment WHERE id=?", String.class, Integer.valueOf(parts[1]))));
		logIn();
		run("/weixinApproval/attachment_delete", "id", parts[1]);
		assertEquals("2", response.getContentAsString());
	}

	@SuppressWarnings("unchecked")
	public void testAttachmentAddToSessionKeepsTheUploadUntilDelFromSession() throws Exception {
		logIn();
		String admin = db().queryForObject("SELECT id FROM T_User WHERE userMail='admin@company.example'", Integer.class).toString();
		// With key wx, the upload is kept in a session list under attachment_moblie followed by
		// the key, instead of an Attachment row.
		assertEquals("success", upload("/weixinApproval/attachment_addToSession", "fileName", "wx-session.txt", "uploadUser.id", admin, "key", "wx"));
		java.util.List<?> list = (java.util.List<?>) session.get("attachment_mobliewx");
		assertEquals(1, list.size());
		String path = (String) prop(list.get(0), "path");
		// uploadmsg starts with the stored path and the ## separator, the same shape as the reply
		// of attachment_add.
		assertTrue(((String) field("uploadmsg")).startsWith(path + "##"));
		// Deleting by key and path answers 2. The list read earlier becomes empty, so the removal
		// happened on that same list object in the session.
		run("/weixinApproval/attachment_delFromSession", "key", "wx", "attachPath", path);
		assertEquals("2", response.getContentAsString());
		assertTrue(list.isEmpty());
	}

	public void testAddProductLineForCustAnswersTwoOnlyWhenLinesAreChecked() throws Exception {
		// Runs without logIn, since these customer actions are keyed by weixinId and email. One
		// checked product line answers 2 and stores a buyer link; with no lines checked the body
		// stays empty.
		run("/weixin/customerReUser_addProductLineForCust", "weixinId", "wx-openid-staff", "email", "vip@customer.example", "check_prdl", "MCU");
		assertEquals("2", response.getContentAsString());
		assertEquals("buyer", db().queryForObject("SELECT reUserType FROM CustomerReUser WHERE weixinId='wx-openid-staff' AND custProductLineCode='MCU'", String.class));
		run("/weixin/customerReUser_addProductLineForCust", "weixinId", "wx-openid-staff", "email", "vip@customer.example");
		assertEquals("", response.getContentAsString());
	}

	public void testCustomerReUserListGivesTheProductLinesOfEveryLinkedCustomer() throws Exception {
		// Adds a second customer with one line and links one email to a line of each customer, so
		// the list has to gather lines across both.
		db().update("INSERT INTO CustomerReProductLine (custCode, code) VALUES ('C-AS-02', 'MCU_C-AS-02')");
		db().update("INSERT INTO CustomerReUser (custProductLineCode, reUserType, email, weixinId, status) VALUES"
				+ " ('MCU_C-AS-01', 'buyer', 'two@customer.example', 'wx-openid-two', 'Normal'),"
				+ " ('MCU_C-AS-02', 'buyer', 'two@customer.example', 'wx-openid-two', 'Normal')");
		assertEquals("showReUser", run("/weixin/customerReUser_getCustomerReUserList", "email", "two@customer.example"));
		java.util.Set<Object> codes = new java.util.HashSet<Object>();
		for (Object line : (java.util.List<?>) field("reProductLine")) {
			codes.add(prop(line, "code"));
		}
		// The expected set holds both lines of the first customer, not only the linked one, plus
		// the second customer's line. A set is used because order doesn't matter.
		assertEquals(new java.util.HashSet<Object>(java.util.Arrays.asList("MCU_C-AS-01", "PWR_C-AS-01", "MCU_C-AS-02")), codes);
	}

	/**
	 * The column name is joined into the SQL text because JDBC parameters bind only values, not
	 * identifiers. Callers pass remark or status.
	 */
	private String es(String column, String cogobuyNo) {
		return db().queryForObject("SELECT " + column + " FROM T_ExcessShippingApproval WHERE cogobuyNo=?", String.class, cogobuyNo);
	}

	public void testSalesApprovalNeedsTheRemarkThenSavesItAndSigns() throws Exception {
		logIn();
		// Without a remark the sales step is refused with the fixed must-give-reason text and
		// nothing is signed. The same link with a remark then saves it and ends the flow with B.
		run("/weixinApproval/excessShippingApproval_salesApproval", "uuid", "wx-ES-WX-001");
		assertEquals("sales必须要填写超期原因", response.getContentAsString());
		run("/weixinApproval/excessShippingApproval_salesApproval", "uuid", "wx-ES-WX-001", "remark", "客户月底回款");
		assertEquals("success", response.getContentAsString());
		assertEquals("客户月底回款", es("remark", "ES-WX-001"));
		assertEquals("B", es("status", "ES-WX-001"));
	}

	public void testExcessShippingApprovalSignsTheRequestOfTheLink() throws Exception {
		logIn();
		run("/weixinApproval/excessShippingApproval_approval", "uuid", "wx-ES-WX-002");
		assertEquals("success", response.getContentAsString());
		assertEquals("B", es("status", "ES-WX-002"));
	}

	/**
	 * The assistant step confirms the claim and carries it to the end of its flow (status B). A
	 * second call on the same link answers error.
	 */
	public void testAssistantApprovalConfirmsAndPassesTheClaimOnToItsEnd() throws Exception {
		logIn();
		run("/weixinApproval/costApproval_assistantApproval", "uuid", "wx-CA-WX-001");
		assertEquals("success", response.getContentAsString());
		assertEquals("B", db().queryForObject("SELECT status FROM T_CostApproval WHERE serialNo='CA-WX-001'", String.class));
		run("/weixinApproval/costApproval_assistantApproval", "uuid", "wx-CA-WX-001");
		assertEquals("error", response.getContentAsString());
	}

	public void testFindInvCodeListsOnlyActivePartNumbers() throws Exception {
		logIn();
		// The search term has spaces around it and still finds the part. One row comes back, the
		// active part.
		assertEquals("findInvCode", run("/admin/directPurchase_findInvCode", "invCode", " WXDP "));
		java.util.List<?> list = ((com.braverel.db.po.Pages) field("pages")).getList();
		assertEquals(1, list.size());
		assertEquals("WXDP-STM32F103", prop(list.get(0), "invCode"));
	}

	public void testFindOrderListsTheOrdersOfThePartNumber() throws Exception {
		logIn();
		assertEquals("order", run("/admin/directPurchase_findOrder", "order.invCode", "WXDP-STM32F103"));
		java.util.List<?> list = ((com.braverel.db.po.Pages) field("pages")).getList();
		assertEquals(1, list.size());
		assertEquals("深圳华星电子有限公司", prop(list.get(0), "company"));
	}

	/** runs the URL on the web application folder (templates, views), the result written to the response when asked */
	private String runOnWebRoot(boolean executeResult, String uri, String... params) throws Exception {
		initServletMockObjects();
		servletContext = new org.springframework.mock.web.MockServletContext("src/main/webapp", new org.springframework.core.io.FileSystemResourceLoader());
		for (int i = 0; i < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
		request.setRequestURI(uri);
		proxy = getActionProxy(uri);
		proxy.getInvocation().getInvocationContext().setSession(session);
		proxy.setExecuteResult(executeResult);
		return proxy.execute();
	}

	public void testExportWritesThePartNumbersIntoTheTemplate() throws Exception {
		logIn();
		// Export writes the workbook to the response itself, so the action returns null. The bytes
		// are then parsed back as an xls sheet: the header sits in row 0, column 1, and the part's
		// number and price sit in row 1, columns 1 and 2.
		assertNull(runOnWebRoot(false, "/admin/directPurchase_export"));
		org.apache.poi.hssf.usermodel.HSSFSheet sheet = new org.apache.poi.hssf.usermodel.HSSFWorkbook(
				new java.io.ByteArrayInputStream(response.getContentAsByteArray())).getSheetAt(0);
		assertEquals("型号", sheet.getRow(0).getCell(1).getStringCellValue());
		assertEquals("WXDP-STM32F103", sheet.getRow(1).getCell(1).getStringCellValue());
		assertEquals(db().queryForObject("SELECT price FROM DirectPurchaseInvCode WHERE invCode='WXDP-STM32F103'", Double.class),
				sheet.getRow(1).getCell(2).getNumericCellValue(), 0.0001);
	}

	public void testInvCodePageShowsEveryPartNumberWithItsOrderLinkAndAnUploadNamingTheFile() throws Exception {
		// A second active part is added for this page and removed in the finally block, so the
		// part list the search test expects stays as seeded even when an assertion fails.
		db().update("INSERT INTO DirectPurchaseInvCode (invCode, brand, price, currency, stock, isActive) VALUES ('WXDP-GD32F303', 'GD', 2.1, 'USD', 500, 1)");
		try {
			logIn();
			runOnWebRoot(true, "/admin/directPurchase_findInvCode", "invCode", "WXDP");
			String page = response.getContentAsString();
			// Each part on the page links to its orders by order.invCode, and the page carries an
			// upload input named fileName.
			assertTrue(page, page.contains("order.invCode=WXDP-STM32F103") && page.contains("order.invCode=WXDP-GD32F303"));
			assertTrue(page.contains("name=\"fileName\""));
		} finally {
			db().update("DELETE FROM DirectPurchaseInvCode WHERE invCode='WXDP-GD32F303'");
		}
	}

	// ---------------------------------------------------------------- O2O assessments, consignee requests

	private int o2oId(String cogobuyNo) {
		return db().queryForObject("SELECT id FROM T_O2oMain WHERE cogobuyNo=?", Integer.class, cogobuyNo);
	}

	/** logs in and opens the O2O start page, which makes the logged-in user the O2O user of the session */
	private void o2oLogIn() throws Exception {
		logIn();
		assertEquals("index", run("/weixinApproval/o2oApproval_index"));
	}

	/** a new O2O request of admin with admin as PM and approver as VP; its id */
	private int o2oCreate(String cusName) throws Exception {
		run("/weixinApproval/o2oApproval_create", "main.cusName", cusName, "main.cusProject", "储能BMS", "detailList[0].isDelete", "0",
				"pmList", "admin@company.example", "vpList", "approver@company.example", "weixinId", "wx-openid-admin");
		String reply = response.getContentAsString();
		assertTrue(reply, reply.startsWith("success_"));
		return Integer.parseInt(reply.split("_")[1]);
	}

	/**
	 * Reads one integer from the first column, so it also serves for single ids and flag values,
	 * not only COUNT(*).
	 */
	private int count(String sql, Object... args) {
		return db().queryForObject(sql, Integer.class, args);
	}

	public void testO2oIndexMakesTheLoggedInUserTheO2oUser() throws Exception {
		logIn();
		assertEquals("index", run("/weixinApproval/o2oApproval_index"));
		assertNotNull(session.get("o2oCurrentUser"));
		assertNotNull(field("key"));
	}

	public void testO2oWebIndexOffersThePms() throws Exception {
		logIn();
		assertEquals("webindex", run("/weixinApproval/o2oApproval_webindex"));
		assertNotNull(request.getAttribute("pmlist"));
	}

	@SuppressWarnings("unchecked")
	public void testO2oShowConfirmMailAnswersThePmAndVpOfTheProductLine() throws Exception {
		o2oLogIn();
		assertEquals("success", run("/weixinApproval/o2oApproval_showConfirmMail", "productLines", "MCU"));
		Map<String, Object> map = (Map<String, Object>) field("ajaxResultMap");
		assertEquals("admin@company.example", prop(((java.util.List<?>) map.get("pmList")).get(0), "userMail"));
		assertEquals("approver@company.example", prop(((java.util.List<?>) map.get("vpList")).get(0), "userMail"));
	}

	public void testO2oCreateSavesTheRequestAndItsFlowWaitingAtThePm() throws Exception {
		o2oLogIn();
		int id = o2oCreate("厦门创建电子");
		assertEquals("厦门创建电子", db().queryForObject("SELECT cusName FROM T_O2oMain WHERE id=?", String.class, id));
		// Creating writes five flow rows for the request, and only the o2o_pm row is current.
		assertEquals(5, count("SELECT COUNT(*) FROM FlowApprovalProcess WHERE parent='T_O2OMain' AND parentId=?", id));
		assertEquals("o2o_pm", db().queryForObject("SELECT approvalStatus FROM FlowApprovalProcess WHERE parent='T_O2OMain' AND parentId=? AND isCurrent=1", String.class, id));
		assertEquals(1, count("SELECT COUNT(*) FROM O2oDetail WHERE mainId=?", id));
	}

	public void testO2oShowOpensTheRequestForItsCurrentApprover() throws Exception {
		o2oLogIn();
		assertEquals("show", run("/weixinApproval/o2oApproval_show", "approvalId", String.valueOf(o2oId("O2O-WX-001"))));
		assertEquals("深圳华星电子有限公司", prop(field("main"), "cusName"));
		assertEquals(Boolean.TRUE, field("haveAuthority"));
	}

	public void testO2oWebShowOpensTheRequestWithItsModels() throws Exception {
		o2oLogIn();
		assertEquals("webshow", run("/weixinApproval/o2oApproval_webshow", "approvalId", String.valueOf(o2oId("O2O-WX-001"))));
		assertEquals(1, ((java.util.Set<?>) prop(field("main"), "details")).size());
	}

	/**
	 * Collects the request numbers on the current page of the last run's pages field.
	 */
	private java.util.List<String> listed() throws Exception {
		java.util.List<String> nos = new java.util.ArrayList<String>();
		for (Object o : ((com.braverel.db.po.Pages) field("pages")).getList()) {
			nos.add((String) prop(o, "cogobuyNo"));
		}
		return nos;
	}

	public void testO2oListShowsTheRequestsTheUserTakesPartIn() throws Exception {
		o2oLogIn();
		assertEquals("list", run("/weixinApproval/o2oApproval_list"));
		assertTrue(listed().contains("O2O-WX-001"));
	}

	public void testO2oWebListFiltersByCustomer() throws Exception {
		o2oLogIn();
		assertEquals("weblist", run("/weixinApproval/o2oApproval_weblist", "main.cusName", "华星"));
		assertEquals(java.util.Arrays.asList("O2O-WX-001"), listed());
	}

	/**
	 * A request just created by admin with admin as PM waits at admin's PM step, so it shows up in
	 * admin's pending list.
	 */
	public void testO2oPendingListsTheRequestsWaitingForTheUser() throws Exception {
		o2oLogIn();
		int id = o2oCreate("厦门待办电子");
		String no = db().queryForObject("SELECT cogobuyNo FROM T_O2oMain WHERE id=?", String.class, id);
		assertEquals("pendding", run("/weixinApproval/o2oApproval_pendding"));
		assertTrue(listed().contains(no));
	}

	/**
	 * After admin signs the PM step the request waits for the VP, so the web pending list of admin
	 * no longer shows it.
	 */
	public void testO2oWebPendingLeavesOutTheRequestsWaitingForOthers() throws Exception {
		o2oLogIn();
		int id = o2oCreate("厦门网页待办电子");
		run("/weixinApproval/o2oApproval_approval", "approvalId", String.valueOf(id));
		String no = db().queryForObject("SELECT cogobuyNo FROM T_O2oMain WHERE id=?", String.class, id);
		assertEquals("webpendding", run("/weixinApproval/o2oApproval_webpendding"));
		assertFalse(listed().contains(no));
	}

	public void testO2oApprovalSignsThePmStepAndKeepsTheOpinion() throws Exception {
		o2oLogIn();
		int id = o2oCreate("厦门审批电子");
		// Signing the PM step makes o2o_vp the current node and stores the opinion text in its own
		// table under the request id.
		run("/weixinApproval/o2oApproval_approval", "approvalId", String.valueOf(id), "opinion", "同意", "notes", "PM");
		assertEquals("success", response.getContentAsString());
		assertEquals("o2o_vp", db().queryForObject("SELECT approvalStatus FROM FlowApprovalProcess WHERE parent='T_O2OMain' AND parentId=? AND isCurrent=1", String.class, id));
		assertEquals("同意", db().queryForObject("SELECT opinion FROM O2oApprovalOpinion WHERE mainId=?", String.class, id));
	}

	public void testO2oInvalidVoidsTheRequest() throws Exception {
		o2oLogIn();
		int id = o2oCreate("厦门无效电子");
		run("/weixinApproval/o2oApproval_invalid", "approvalId", String.valueOf(id), "opinion", "重复");
		assertEquals("success", response.getContentAsString());
		assertEquals("D", db().queryForObject("SELECT status FROM T_O2oMain WHERE id=?", String.class, id));
	}

	public void testO2oAddCommentSavesTheComment() throws Exception {
		o2oLogIn();
		int id = o2oId("O2O-WX-001");
		run("/weixinApproval/o2oApproval_addComment", "approvalId", String.valueOf(id), "opinion", "请补充用量");
		assertEquals("success", response.getContentAsString());
		assertEquals(1, count("SELECT COUNT(*) FROM Comment WHERE parent='T_O2OMain' AND parentId=? AND content='请补充用量'", id));
	}

	public void testO2oAddOrderFinishesTheFlowWithTheOrders() throws Exception {
		o2oLogIn();
		int id = o2oId("O2O-WX-002");
		// The orders bind by index into salesOrders. They are saved as JSON text in the column
		// named order, which must be bracketed in SQL Server syntax because ORDER is a keyword.
		// The flow finishes with status B.
		run("/weixinApproval/o2oApproval_addOrder", "approvalId", String.valueOf(id), "salesOrders[0].id", "7", "salesOrders[0].purchaseOrderNo", "PO-O2O-7");
		assertEquals("success", response.getContentAsString());
		assertEquals("B", db().queryForObject("SELECT status FROM T_O2oMain WHERE id=?", String.class, id));
		assertEquals("[{\"id\":\"7\",\"purchaseOrderNo\":\"PO-O2O-7\"}]", db().queryForObject("SELECT [order] FROM T_O2oMain WHERE id=?", String.class, id));
	}

	@SuppressWarnings("unchecked")
	public void testO2oFindPurchaseOrderNoAnswersTheMatchingSalesOrders() throws Exception {
		// Takes any stored purchase order number, using SQL Server's TOP 1. With none stored,
		// queryForObject throws before the action runs.
		String po = db().queryForObject("SELECT TOP 1 purchaseOrderNo FROM T_SalesOrder WHERE purchaseOrderNo IS NOT NULL", String.class);
		o2oLogIn();
		assertEquals("success", run("/weixinApproval/o2oApproval_findPurchaseOrderNo", "q", po));
		java.util.List<?> orders = (java.util.List<?>) ((Map<String, Object>) field("ajaxResultMap")).get("saleOrderList");
		assertEquals(po, prop(orders.get(0), "purchaseOrderNo"));
	}

	public void testO2oDelDeletesOnlyTheCreatorsOwnRequest() throws Exception {
		o2oLogIn();
		int id = o2oCreate("厦门删除电子");
		// The creator's own request is soft-deleted, so count reads isDelete as 1. The seeded
		// request created by someone else gets the fixed no-delete-permission text.
		run("/weixinApproval/o2oApproval_del", "approvalId", String.valueOf(id));
		assertEquals("success", response.getContentAsString());
		assertEquals(1, count("SELECT isDelete FROM T_O2oMain WHERE id=?", id));
		run("/weixinApproval/o2oApproval_del", "approvalId", String.valueOf(o2oId("O2O-WX-001")));
		assertEquals("该用户没有删除权限", response.getContentAsString());
	}

	public void testForwarderIndexOpensTheConsigneeRequestOfTheLink() throws Exception {
		logIn();
		assertEquals("show", run("/weixinApproval/caForwarderApproval_index", "uuid", "wx-seed-forwarder-001"));
		assertEquals("FW-WX-001", prop(field("forwarderInfo"), "cogobuyNo"));
		assertEquals(Boolean.TRUE, field("haveAuthority"));
	}

	public void testForwarderShowOpensTheBoundRequest() throws Exception {
		logIn();
		// count reads the id column of the single matching row here.
		int id = count("SELECT id FROM T_ForwarderInfo WHERE cogobuyNo='FW-WX-001'");
		// Without a uuid the link is given as the weixinApproval fields parent, parentId and
		// approvalUserId, and the action opens the request they point to.
		assertEquals("show", run("/weixinApproval/caForwarderApproval_show", "weixinApproval.parent", "T_ForwarderInfo",
				"weixinApproval.parentId", String.valueOf(id), "weixinApproval.approvalUserId", "1"));
		assertEquals("华星电子香港收货处", prop(field("forwarderInfo"), "deliverUnit"));
	}

	// ---- uploading part numbers that already exist updates their rows

	public void testUploadUpdatesTheExistingPartNumbersAndAddsTheNewOnes() throws Exception {
		logIn();
		org.apache.poi.hssf.usermodel.HSSFWorkbook wb = new org.apache.poi.hssf.usermodel.HSSFWorkbook();
		org.apache.poi.hssf.usermodel.HSSFSheet sheet = wb.createSheet("sheet1");
		// The template has its header in row 0, and each later row holds brand, part number,
		// price, currency and stock in columns 0 to 4. One row repeats a seeded part and one is
		// new.
		sheet.createRow(0).createCell(1).setCellValue("型号");
		Object[][] rows = { { "ST", "WXDP-STM32F103", 2.05, "USD", 9000.0 }, { "TI", "DPUP-NEW-001", 0.75, "USD", 500.0 } };
		for (int i = 0; i < rows.length; i++) {
			org.apache.poi.hssf.usermodel.HSSFRow row = sheet.createRow(i + 1);
			row.createCell(0).setCellValue((String) rows[i][0]);
			row.createCell(1).setCellValue((String) rows[i][1]);
			row.createCell(2).setCellValue((Double) rows[i][2]);
			row.createCell(3).setCellValue((String) rows[i][3]);
			row.createCell(4).setCellValue((Double) rows[i][4]);
		}
		java.io.File f = java.io.File.createTempFile("wx-parts", ".xls");
		java.io.FileOutputStream out = new java.io.FileOutputStream(f);
		wb.write(out);
		out.close();
		// Built by hand like run, because the excel file and its name must be set on the action
		// after the proxy exists and before execute.
		initServletMockObjects();
		request.setRequestURI("/admin/directPurchase_upload");
		proxy = getActionProxy("/admin/directPurchase_upload");
		proxy.getInvocation().getInvocationContext().setSession(session);
		proxy.setExecuteResult(false);
		com.braverel.weixin.action.DirectPurchaseAction action = (com.braverel.weixin.action.DirectPurchaseAction) proxy.getAction();
		action.setExcel(f);
		action.setFileName("parts.xls");
		proxy.execute();
		// The reply counts one part added and one changed. trim drops any whitespace around the
		// text before comparing.
		assertEquals("新增1个型号，修改1个型号。", response.getContentAsString().trim());
		// The repeated part still has exactly one row, now with the uploaded price, so the upload
		// updated it instead of inserting a duplicate.
		assertEquals(1, db().queryForInt("SELECT COUNT(*) FROM DirectPurchaseInvCode WHERE invCode='WXDP-STM32F103'"));
		assertEquals(2.05, db().queryForObject("SELECT price FROM DirectPurchaseInvCode WHERE invCode='WXDP-STM32F103'", Double.class), 0.001);
		assertEquals(1, db().queryForInt("SELECT COUNT(*) FROM DirectPurchaseInvCode WHERE invCode='DPUP-NEW-001'"));
	}
}
