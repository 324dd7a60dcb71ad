/*
 * Exercises the scheduled notice jobs, the mail senders, a pool keep-alive job and a supplier
 * download job, all taken as beans from the Spring application context. It checks what they did in
 * three places: the request log of LocalHttpServices, the messages LocalSmtpServer received, and
 * database rows read with a JdbcTemplate. Notice jobs are called through runNotice, which clears
 * the job's daily cache key, sets deploy.env and flags the thread as interrupted before the call,
 * then puts the flag and the property back. The request log is never cleared in these tests, so
 * lookups keep the last request matching a subject, recipient or body text. Checks on SMTP
 * delivery and on the mail record poll with short sleeps instead of reading once.
 */
package com.braverel.background;

import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailService;
import com.braverel.core.mail.MailUtils;
import com.appleframework.cache.core.CacheManager;
import com.braverel.quartz.CustomerAccountApprovalNotice;
import com.braverel.quartz.DownloadSupplier;
import com.braverel.quartz.PaymentApprovalNotice;
import com.braverel.quartz.ProjectNotice;
import com.braverel.quartz.ServiceFollowMailQuartz;
import com.braverel.util.MailSendUtil;
import com.braverel.quartz.KeepConnectDataSource;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.mail.internet.MimeMessage;

import org.apache.commons.dbcp.BasicDataSource;
import org.apache.struts2.StrutsSpringTestCase;
import org.springframework.jdbc.core.JdbcTemplate;

import stub.http.LocalHttpServices;
import stub.mail.LocalSmtpServer;

/**
 * Jobs of area background, run from the Spring context on the seeded stand-in database: the scheduled
 * jobs of com.braverel.quartz (called directly, as their schedule would), and the mail of core/mail sent
 * to the SMTP stand-in and the mail API stand-in.
 */
public class BackgroundJobsTest extends StrutsSpringTestCase {

	/**
	 * Spring's getBean throws when no bean has this name or the bean is not of the given type, so
	 * a renamed or retyped bean fails the test at the lookup.
	 */
	private <T> T bean(String name, Class<T> type) {
		return applicationContext.getBean(name, type);
	}

	private JdbcTemplate jdbc() {
		// Builds a new template over the same pooled data source on each call; the template keeps
		// no query state, so callers use it once and drop it.
		return new JdbcTemplate(bean("cogobuyDs", javax.sql.DataSource.class));
	}

	/** The mail the SMTP stand-in received with this subject, waiting for the sending thread. */
	private MimeMessage received(String subject) throws Exception {
		// Up to 300 rounds with a 100 ms sleep after each miss, about 30 seconds in all; every
		// round rescans the full list of received messages and returns the first whose subject
		// equals the argument.
		for (int i = 0; i < 300; i++) {
			for (MimeMessage m : bean("localSmtpServer", LocalSmtpServer.class).getReceivedMessages()) {
				// Calling equals on the argument means a message without a subject just fails to
				// match; the argument itself must not be null.
				if (subject.equals(m.getSubject())) {
					return m;
				}
			}
			Thread.sleep(100);
		}
		// Null only after every round missed, which callers turn into a failure through
		// assertNotNull.
		return null;
	}

	/** The requests the HTTP stand-in took on this path whose field has this value. */
	private int posted(String path, String field, String value) {
		// Counts matches rather than returning one, so tests can assert that a mail was posted
		// exactly once and not sent twice.
		int n = 0;
		for (LocalHttpServices.Request r : LocalHttpServices.getRequests()) {
			// The path must match exactly; a request lacking the field gives null, which never
			// equals the non-null value.
			if (r.path.equals(path) && value.equals(r.params.get(field))) {
				n++;
			}
		}
		return n;
	}

	/**
	 * Runs a daily notice as its schedule would on the node that runs it first: the cache key of the
	 * day cleared, deploy.env set, and the random start delay cut short (the job ends its sleep when
	 * interrupted).
	 */
	private void runNotice(String cacheKey, String deployEnv, Runnable job) {
		// Done first so the job starts with no entry under its key for the day; the
		// dev-environment test reads the same key after the run to see whether the job wrote it.
		bean("cacheManager", CacheManager.class).set(cacheKey, null, -1);
		// Saved so the finally block can put it back, or clear it if it was unset, leaving later
		// tests with the environment they started with.
		String before = System.getProperty("deploy.env");
		System.setProperty("deploy.env", deployEnv);
		try {
			// The flag is set on the calling thread and the job runs directly on that thread, so
			// only a sleep the job makes on this thread is cut short.
			Thread.currentThread().interrupt();
			job.run();
		} finally {
			// Thread.interrupted() reads and clears the flag; if a job never slept, the flag would
			// otherwise stay set and the next Thread.sleep on this thread, such as the polling in
			// received, would throw InterruptedException at once.
			Thread.interrupted();
			if (before == null) {
				System.clearProperty("deploy.env");
			} else {
				System.setProperty("deploy.env", before);
			}
		}
	}

	public void testPaymentApprovalNoticeMailsTheNextApproverOfARequestWaitingOverTwoHours() throws Exception {
		final PaymentApprovalNotice job = bean("paymentApprovalNotice", PaymentApprovalNotice.class);
		// With the property set to release the job sends; the dev runs in a later test expect no
		// request at all.
		runNotice("Quartz.PaymentApprovalNoticeKey", "release", new Runnable() {
			public void run() {
				job.expireNotice();
			}
		});
		LocalHttpServices.Request mail = null;
		// Keeps the last request to the next approver whose body names the seeded payment request,
		// since the log may hold other mails to the same address.
		for (LocalHttpServices.Request r : LocalHttpServices.getRequests()) {
			if ("pmtcontroller@company.example".equals(r.params.get("mailTo"))
					&& r.params.get("mailBody").contains("PMT-SEED-0001")) {
				mail = r;
			}
		}
		assertNotNull(mail);
		assertEquals("[付款审批] - 您有未处理的审批申请", mail.params.get("mailSubject"));
		assertEquals("pmtbuyer@company.example", mail.params.get("ccMail"));
	}

	public void testCustomerAccountApprovalNoticeMailsTheApproverOfARequestWaitingOverTwoHours() throws Exception {
		final CustomerAccountApprovalNotice job = bean("customerAccountApprovalNotice", CustomerAccountApprovalNotice.class);
		runNotice("Quartz.CustomerAccountNoticeKey", "release", new Runnable() {
			public void run() {
				// Any exception from the job is rethrown unchecked, which Runnable.run allows, so
				// it still fails the test after runNotice has restored the thread flag and the
				// property.
				try {
					job.expireNotice();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		LocalHttpServices.Request mail = null;
		for (LocalHttpServices.Request r : LocalHttpServices.getRequests()) {
			if ("bgapprover@company.example".equals(r.params.get("mailTo"))) {
				mail = r;
			}
		}
		assertNotNull(mail);
		assertEquals("您有未处理的审批申请", mail.params.get("mailSubject"));
		assertEquals("bgsales@company.example", mail.params.get("ccMail"));
		// The id is looked up instead of fixed, and the body must link to exactly that record's
		// show page.
		Integer id = jdbc().queryForObject("SELECT id FROM T_CustomerAccountInfo WHERE customerCode='BGCA01'", Integer.class);
		String body = mail.params.get("mailBody");
		assertTrue(body, body.contains("后台提醒客户有限公司"));
		assertTrue(body, body.contains("/approval/customerAccount_show?customerAccountId=" + id));
	}

	public void testServiceFollowMailQuartzRemindsThePeopleOfAFollowUpDueToday() throws Exception {
		final ServiceFollowMailQuartz job = bean("serviceFollowMailQuartz", ServiceFollowMailQuartz.class);
		runNotice("Quartz.ServiceFollowMail", "release", new Runnable() {
			public void run() {
				job.serviceFollowMail();
			}
		});
		LocalHttpServices.Request mail = null;
		for (LocalHttpServices.Request r : LocalHttpServices.getRequests()) {
			if ("[硬蛋项目-服务跟进] - 进度关注提醒".equals(r.params.get("mailSubject"))
					&& r.params.get("mailBody").contains("BG follow-up topic")) {
				mail = r;
			}
		}
		assertNotNull(mail);
		// Recipients are joined as each address followed by a semicolon, and a repeated address is
		// kept twice rather than merged.
		assertEquals("bgsales@company.example;bgapprover@company.example;bgapprover@company.example;", mail.params.get("mailTo"));
		assertTrue(mail.params.get("mailBody").contains("Background Sales建的【硬蛋项目-服务跟进】"));
	}

	public void testProjectNoticeRemindsThePersonInChargeOfAProjectDueToday() throws Exception {
		final ProjectNotice job = bean("projectNotice", ProjectNotice.class);
		runNotice("Quartz.ProjectNoticeKey", "release", new Runnable() {
			public void run() {
				job.projectNotice();
			}
		});
		LocalHttpServices.Request mail = null;
		for (LocalHttpServices.Request r : LocalHttpServices.getRequests()) {
			if ("【BG Reminder Project】-【定期提醒】".equals(r.params.get("mailSubject"))) {
				mail = r;
			}
		}
		assertNotNull(mail);
		assertEquals("bgapprover@company.example", mail.params.get("mailTo"));
		// the creator is copied; the follower gets the project reports and is left out
		assertEquals("bgsales@company.example", mail.params.get("ccMail"));
		assertTrue(mail.params.get("mailBody").contains("BG samples sent"));
	}

	public void testProjectReportNoticeListsTheProjectsOfAReportUserInOneMail() throws Exception {
		final ProjectNotice job = bean("projectNotice", ProjectNotice.class);
		runNotice("Quartz.ProjectReportNoticeKey", "release", new Runnable() {
			public void run() {
				job.projectReportNotice();
			}
		});
		LocalHttpServices.Request mail = null;
		for (LocalHttpServices.Request r : LocalHttpServices.getRequests()) {
			// Subject and recipient are both matched, so a mail with this subject to another
			// report user is ignored.
			if ("【项目定期提醒】".equals(r.params.get("mailSubject")) && "bgreport@company.example".equals(r.params.get("mailTo"))) {
				mail = r;
			}
		}
		assertNotNull(mail);
		String body = mail.params.get("mailBody");
		// The body must hold both the follow-up text and the project code with its name, showing
		// the project was listed for this user.
		assertTrue(body, body.contains("跟进") && body.contains("BGP001 BG Reminder Project"));
	}

	public void testANoticeSendsNothingOutsideTheReleaseEnvironmentAndLeavesTheDayToTheReleaseNode() throws Exception {
		final PaymentApprovalNotice job = bean("paymentApprovalNotice", PaymentApprovalNotice.class);
		// Taken before both runs; an unchanged size afterwards means neither dev run posted
		// anything.
		int before = LocalHttpServices.getRequests().size();
		runNotice("Quartz.PaymentApprovalNoticeKey", "dev", new Runnable() {
			public void run() {
				job.expireNotice();
			}
		});
		final ServiceFollowMailQuartz follow = bean("serviceFollowMailQuartz", ServiceFollowMailQuartz.class);
		runNotice("Quartz.ServiceFollowMail", "dev", new Runnable() {
			public void run() {
				follow.serviceFollowMail();
			}
		});
		assertEquals(before, LocalHttpServices.getRequests().size());
		// a node that sends nothing leaves the day's key to the release node
		assertNull(bean("cacheManager", CacheManager.class).get("Quartz.PaymentApprovalNoticeKey", Date.class));
		assertNull(bean("cacheManager", CacheManager.class).get("Quartz.ServiceFollowMail", Date.class));
	}

	public void testMailServiceRendersTheTemplateSendsItBySmtpAndRecordsIt() throws Exception {
		CogoBuyMail mail = new CogoBuyMail();
		mail.setToMails(new String[] { "bg-to@company.example" });
		mail.setCcMails(new String[] { "bg-cc@company.example" });
		mail.setTitle("background smtp test");
		mail.setTemplate("approvalCrontab.ftl");
		Map<Object, Object> model = new HashMap<Object, Object>();
		model.put("approvalName", "Smtp Customer");
		model.put("operation", "建档申请");
		model.put("url", "/approval/customerAccount_show?customerAccountId=1");
		mail.setModel(model);
		// MailService delivers over SMTP, so the result is looked for among the messages the local
		// SMTP server received, not in the HTTP request log used for MailUtils below.
		bean("mailService", MailService.class).sendMail(mail);

		MimeMessage m = received("background smtp test");
		assertNotNull(m);
		assertEquals("bg-to@company.example", m.getRecipients(MimeMessage.RecipientType.TO)[0].toString());
		String body = String.valueOf(m.getContent());
		assertTrue(body, body.contains("Smtp Customer"));
		// The model gives a relative url; the rendered body must hold it prefixed with the
		// configured host and port.
		assertTrue(body, body.contains("http://localhost:8080/approval/customerAccount_show?customerAccountId=1"));
		Integer records = 0;
		// Polls up to 50 times at 100 ms, stopping once a row appears; the assertion then needs
		// exactly one record, so a doubled record also fails.
		for (int i = 0; i < 50 && records == 0; i++) {
			Thread.sleep(100);
			records = jdbc().queryForObject("SELECT COUNT(*) FROM T_MailRecord WHERE title='background smtp test'"
					+ " AND toMails LIKE '%bg-to@company.example%' AND ccMails LIKE '%bg-cc@company.example%'", Integer.class);
		}
		assertEquals(Integer.valueOf(1), records);
	}

	public void testMailUtilsPostsTheRenderedMailToTheMailApi() throws Exception {
		CogoBuyMail mail = new CogoBuyMail();
		mail.setToMails(new String[] { "api-a@company.example", "api-b@company.example" });
		mail.setTitle("background api test");
		mail.setTemplate("approvalCrontab.ftl");
		Map<Object, Object> model = new HashMap<Object, Object>();
		model.put("approvalName", "Api Customer");
		model.put("operation", "建档申请");
		model.put("url", "/x");
		mail.setModel(model);
		bean("mailUtil", MailUtils.class).sendMail(mail);

		// Exactly one post to the send path with this subject; the loop after it checks the fields
		// of that request.
		assertEquals(1, posted("/message/sendMail", "mailSubject", "background api test"));
		for (LocalHttpServices.Request r : LocalHttpServices.getRequests()) {
			if ("background api test".equals(r.params.get("mailSubject"))) {
				// Two recipients become one string, each address followed by a semicolon.
				assertEquals("api-a@company.example;api-b@company.example;", r.params.get("mailTo"));
				assertTrue(r.params.get("mailBody").contains("Api Customer"));
			}
		}
	}

	public void testAMailWhoseTemplateIsMissingIsStillPostedWithAnEmptyBody() throws Exception {
		// A null cc list and a template that does not exist still give success and one post, with
		// body and cc both sent as empty strings.
		String result = MailSendUtil.sendMailByCogobuy("bg-missing@company.example", "background missing template", null,
				"noSuchTemplate.ftl", new HashMap<Object, Object>());
		assertEquals("success", result);
		assertEquals(1, posted("/message/sendMail", "mailSubject", "background missing template"));
		for (LocalHttpServices.Request r : LocalHttpServices.getRequests()) {
			if ("background missing template".equals(r.params.get("mailSubject"))) {
				assertEquals("", r.params.get("mailBody"));
				assertEquals("", r.params.get("ccMail"));
			}
		}
	}

	public void testKeepConnectLeavesAnOpenConnectionInTheWeixinPool() throws Exception {
		bean("keepConnectDataSource", KeepConnectDataSource.class).keepConnect();
		BasicDataSource weixinDs = bean("weixinDs", BasicDataSource.class);
		// No connection is left borrowed and at least one is idle, so the connection the job used
		// went back to the weixin pool.
		assertEquals(0, weixinDs.getNumActive());
		assertTrue(weixinDs.getNumIdle() >= 1);
	}

	public void testDownloadSupplierSavesTheSuppliersOfTheDayAndTheirRecommendCounts() throws Exception {
		DownloadSupplier job = bean("downloadSupplier", DownloadSupplier.class);
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// The day's date with dashes removed, parsed as an int in yyyyMMdd form; the supplier row
		// of this run is found by it as its ingdanId.
		int ingdanId = Integer.parseInt(today.replace("-", ""));
		job.downloadData();
		// The date parameter posted to the supplier info path must be today's date in the same
		// yyyy-MM-dd form.
		assertEquals(1, posted("/supplier_ext/get_supplier_info", "date", today));
		List<Map<String, Object>> rows = jdbc().queryForList(
				"SELECT name, source, payType, isVip, contactPhone FROM T_SRM_SupplierSource WHERE ingdanId=?", ingdanId);
		assertEquals(1, rows.size());
		assertEquals("Supplier " + today, rows.get(0).get("name"));
		assertEquals("供应链渠道", rows.get(0).get("source"));
		assertEquals("支付宝", rows.get(0).get("payType"));
		assertEquals("13800000000", rows.get(0).get("contactPhone"));

		// the supplier is in the SRM pool (as the allotment puts it there), so its count is kept in both
		jdbc().update("INSERT INTO T_SRM_Supplier (sourceId, name) SELECT id, name FROM T_SRM_SupplierSource WHERE ingdanId=?", ingdanId);
		// Runs after the insert above, so the count must be written both to the source row and to
		// the pool row linked to it by sourceId.
		job.downloadSupplierRecommendCountData();
		// The expected count is the day of the month: substring(8) takes the two day digits of
		// yyyy-MM-dd, so a date ending in -07 expects 7.
		Integer count = Integer.valueOf(Integer.parseInt(today.substring(8)));
		assertEquals(count, jdbc().queryForObject("SELECT recommendCount FROM T_SRM_SupplierSource WHERE ingdanId=?", Integer.class, ingdanId));
		assertEquals(count, jdbc().queryForObject("SELECT s.recommendCount FROM T_SRM_Supplier s, T_SRM_SupplierSource o"
				+ " WHERE s.sourceId=o.id AND o.ingdanId=?", Integer.class, ingdanId));
	}

	// ---------------------------------------------------------------- mail templates (src/main/resources/mail)

	/** The last mail the mail API stand-in took for this recipient list. */
	private LocalHttpServices.Request mailTo(String to) {
		LocalHttpServices.Request found = null;
		for (LocalHttpServices.Request r : LocalHttpServices.getRequests()) {
			// Exact match on the send path and on the whole mailTo string, which carries a
			// trailing semicolon; the last match wins, and null means none.
			if (r.path.equals("/message/sendMail") && to.equals(r.params.get("mailTo"))) {
				found = r;
			}
		}
		return found;
	}

	/** Runs an action URL with this session (the log-in stored in it), as the program would. */
	private String runWith(java.util.Map<String, Object> session, String uri, String... params) throws Exception {
		// Fresh mock request and response for each call, so parameters and output of a previous
		// action do not carry over; only the session map passed in links the calls, which is how a
		// log-in made by one call holds for the next.
		initServletMockObjects();
		for (int i = 0; i < params.length; i += 2) {
			request.setParameter(params[i], params[i + 1]);
		}
		request.setRequestURI(uri);
		com.opensymphony.xwork2.ActionProxy proxy = getActionProxy(uri);
		proxy.getInvocation().getInvocationContext().setSession(session);
		// The action and its interceptors run but the result is not rendered, so execute returns
		// the result name; actions that write their reply to the response return null.
		proxy.setExecuteResult(false);
		return proxy.execute();
	}

	public void testApprovalMailsShowTheRecordTheyAreAbout() throws Exception {
		// a comment on a cost claim: the wired comment handler builds the model of cost_comment.ftl
		Integer costId = jdbc().queryForObject("SELECT id FROM T_CostApproval WHERE serialNo='CA-SEED-001'", Integer.class);
		com.braverel.db.po.TUser admin = new com.braverel.db.po.TUser();
		admin.setName("管理员");
		admin.setUserMail("admin@company.example");
		com.braverel.approval.po.Comment comment = new com.braverel.approval.po.Comment();
		comment.setParent("T_CostApproval");
		comment.setParentId(costId);
		comment.setContent("请补充发票");
		comment.setUser(admin);
		// The handler is called directly with one extra recipient, and the mail it sent is then
		// found by that recipient alone.
		bean("costCommentHandller", com.braverel.approval.handler.CommentHandler.class).handle(comment,
				java.util.Arrays.asList("bg-cost@company.example"));
		// The trailing semicolon is part of the recipient string the mail API receives.
		LocalHttpServices.Request mail = mailTo("bg-cost@company.example;");
		assertNotNull(mail);
		assertEquals("[费用审批] - 管理员对报销单添加了备注 ", mail.params.get("mailSubject"));
		String body = mail.params.get("mailBody");
		assertTrue(body, body.contains("CA-SEED-001") && body.contains("860.5") && body.contains("请补充发票"));
		assertTrue(body, body.contains("http://localhost:8080/approval/cost_show?costApproval.id=" + costId));

		// a sales order sent on to its approver: salesOrder_approval.ftl
		com.braverel.approval.service.ISalesOrderApprovalService orders = bean("salesOrderApprovalService",
				com.braverel.approval.service.ISalesOrderApprovalService.class);
		Integer orderId = jdbc().queryForObject("SELECT id FROM T_SalesOrder WHERE salesOrderNo='SO-AS-001'", Integer.class);
		orders.sendMail(java.util.Arrays.asList("bg-so@company.example"), orders.findById(orderId), admin);
		mail = mailTo("bg-so@company.example;");
		assertNotNull(mail);
		body = mail.params.get("mailBody");
		// The amount is expected with a thousands separator and followed by the currency name.
		assertTrue(body, body.contains("SO-AS-001") && body.contains("深圳华星电子有限公司") && body.contains("1,170 人民币"));
		assertTrue(body, body.contains("/approval/salesOrder_show?salesOrder.id=" + orderId));
	}

	public void testCrmProjectMailShowsTheNewProject() throws Exception {
		java.util.Map<String, Object> session = new HashMap<String, Object>();
		// Logging in fills the session map, which the save call then runs under.
		assertEquals("toIndex", runWith(session, "/admin/login_login", "email", "admin@company.example", "password", "admin123"));
		// A null result means the save wrote its reply to the response instead of naming a result.
		assertNull(runWith(session, "/crm/project_save", "project.cid", "2", "project.customerName", "广州智造电子有限公司",
				"project.projectName", "模板电表项目", "project.projectStage", "方案设计", "project.competitor", "竞品B",
				"project.detail[0].productLine", "MCU", "project.detail[0].mode", "GD32F103", "mails", "bg-crm@company.example"));
		String reply = response.getContentAsString();
		assertTrue(reply, reply.startsWith("success_"));
		LocalHttpServices.Request mail = mailTo("bg-crm@company.example;");
		assertNotNull(mail);
		String body = mail.params.get("mailBody");
		assertTrue(body, body.contains("管理员在CRM系统中创建了一个新的项目") && body.contains("模板电表项目") && body.contains("竞品B"));
		// "success_" is eight characters, so substring(8) is the new project's id, and the mail
		// must link to it.
		assertTrue(body, body.contains("/crm/project_show?project.id=" + reply.substring(8)));
	}

	public void testLostPasswordMailCarriesTheResetLink() throws Exception {
		assertEquals("showLostPwdTwo", runWith(new HashMap<String, Object>(), "/vip/findpwd_submitEMail", "email", "vip@customer.example"));
		LocalHttpServices.Request mail = mailTo("vip@customer.example;");
		assertNotNull(mail);
		// Read after the action, so the expected link carries the value the action stored for this
		// user.
		String pk = jdbc().queryForObject("SELECT authStr FROM T_VipUser WHERE email='vip@customer.example'", String.class);
		String body = mail.params.get("mailBody");
		assertTrue(body, body.contains("/vip/findpwd_changepwd?pk=" + pk + "&email="));
	}

	public void testCheckSheetMailIsRenderedFromTheTemplateDirectoryAndSentBySmtp() throws Exception {
		// FreemarkerProcessor reads the templates from mail.template.dir under the working directory
		Integer sheetId = jdbc().queryForObject("SELECT id FROM T_CheckSheet WHERE remarks='三月对账'", Integer.class);
		bean("checkSheetService", com.braverel.service.ICheckSheetService.class).mail(sheetId);
		// Polls the local SMTP server for the subject built from the sheet.
		MimeMessage m = received("Acme商城-20260430到期对账单");
		assertNotNull(m);
		assertEquals("salesvip@customer.example", m.getRecipients(MimeMessage.RecipientType.TO)[0].toString());
		String body = String.valueOf(m.getContent());
		assertTrue(body, body.contains("销售客户") && body.contains("SALES-C01 销售测试客户有限公司") && body.contains("三月对账"));
	}
}
