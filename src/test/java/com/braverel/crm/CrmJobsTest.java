/*
 * Runs the CRM actions through ActionProxy instances built from the Struts configuration, logged
 * in as the administrator by setUp before every test. It checks result names, the action's getters
 * after the call, the text actions write to the response, and rows read back with a JdbcTemplate.
 * Actions that answer by writing to the response return no result name; reply asserts that and
 * returns the text, which for saves and updates starts with success_ followed by the record id,
 * parsed by the tests to check child rows. Records are found by their names or codes through id,
 * since their ids are not fixed. One test starts a local HTTP server and points the sms.url
 * property at it to capture short-message posts.
 */
package com.braverel.crm;

import com.braverel.crm.action.AssignAction;
import com.braverel.crm.action.ContactAction;
import com.braverel.crm.action.CrmDataReportAction;
import com.braverel.crm.action.CustomerAction;
import com.braverel.crm.action.IotAction;
import com.braverel.crm.action.IotOrderAction;
import com.braverel.crm.po.IotOrder;
import com.braverel.crm.action.ProjectAction;
import com.braverel.crm.action.ServiceChanceAction;
import com.braverel.crm.po.Iot;
import com.braverel.crm.action.VisitReportAction;
import com.braverel.crm.po.Contact;
import com.braverel.crm.po.VisitReport;
import com.braverel.crm.po.Project;
import com.braverel.crm.po.Customer;
import com.braverel.db.po.Pages;
import com.opensymphony.xwork2.ActionProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.struts2.StrutsSpringTestCase;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Jobs of area crm (customers, contacts, projects, visit reports, IoT projects and orders, service
 * chances, assignments, reports), run through struts.xml and the Spring context on the seeded
 * stand-in database as the logged-in administrator.
 */
public class CrmJobsTest extends StrutsSpringTestCase {

	/**
	 * New per test method under JUnit 3; the setUp log-in fills it and run attaches it to every
	 * proxy, so all calls of a test share one log-in until a test clears it.
	 */
	private Map<String, Object> session = new HashMap<String, Object>();

	/**
	 * The proxy of the latest run, read through getAction to inspect the action after it ran.
	 */
	private ActionProxy proxy;

	/** the web application folder the servlet context reads files from, when a job reads one (templates) */
	private String webRoot;

	private String run(String uri, String... params) throws Exception {
		initServletMockObjects();
		// Only the export test sets webRoot; the mock servlet context then resolves paths from
		// that folder on the file system, replacing the context initServletMockObjects made just
		// before.
		if (webRoot != null) {
			servletContext = new org.springframework.mock.web.MockServletContext(webRoot, new org.springframework.core.io.FileSystemResourceLoader());
		}
		for (int i = 0; i < params.length; i += 2) {
			request.setParameter(params[i], params[i + 1]);
		}
		request.setRequestURI(uri);
		// Built after the parameters are set, so the action receives them.
		proxy = getActionProxy(uri);
		proxy.getInvocation().getInvocationContext().setSession(session);
		// Results are not rendered, so execute returns the result name, or null when the action
		// wrote its reply itself.
		proxy.setExecuteResult(false);
		return proxy.execute();
	}

	private String reply(String uri, String... params) throws Exception {
		// Fails unless the action returned no result name, the form these actions use when they
		// write their answer to the response.
		assertNull(run(uri, params));
		return response.getContentAsString();
	}

	private JdbcTemplate db() {
		return new JdbcTemplate((DataSource) applicationContext.getBean("cogobuyDs"));
	}

	private int id(String sql, Object... args) {
		// queryForObject throws unless the query gives exactly one row, so a missing or duplicated
		// record fails the test here.
		return db().queryForObject(sql, Integer.class, args);
	}

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		// Every test starts logged in as the administrator; tests that need another user clear the
		// session and log in again.
		assertEquals("toIndex", run("/admin/login_login", "email", "admin@company.example", "password", "admin123"));
	}

	// ---------------------------------------------------------------- customers

	public void testCustomerListShowsTheCustomersTheUserFollows() throws Exception {
		// The condition filters the customers the user follows; exactly one matches.
		assertEquals("index", run("/crm/customer_index", "customer.condition", "云联"));
		Pages pages = ((CustomerAction) proxy.getAction()).getPages();
		assertEquals(1, pages.getCount());
		assertEquals("深圳云联科技有限公司", ((Customer) pages.getList().get(0)).getChName());
		assertEquals("管理员", ((Customer) pages.getList().get(0)).getFollowName());
	}

	public void testSavingACustomerStoresItWithItsContactAndTheCreatorsAccess() throws Exception {
		// The add form must load a non-empty province list.
		assertEquals("add", run("/crm/customer_addIndex"));
		assertFalse(((CustomerAction) proxy.getAction()).getProvinces().isEmpty());
		// The province parameter carries an id, a comma and a name; only the name part is stored,
		// as the province check below shows. Indexed names such as product[0] fill the first
		// element of each list.
		String reply = reply("/crm/customer_save", "customer.chName", "东莞新测电子有限公司", "customer.enName", "Dongguan Xince",
				"customer.nature", "民营", "customer.regional", "东莞", "customer.type", "终端", "customer.province", "19, 广东",
				"customer.product[0].productName", "传感器", "customer.businessChances[0].chanceName", "传感器采购",
				"contact.chName", "王芳", "contact.email", "wangfang@xince.example", "contact.phone", "13800000009");
		assertTrue(reply, reply.startsWith("success_"));
		// "success_" is eight characters, so substring(8) is the new customer's id.
		int cid = Integer.parseInt(reply.substring(8));
		assertEquals("广东", db().queryForObject("select province from T_CRM_Customer where id=?", String.class, cid));
		assertEquals(1, id("select count(*) from T_CRM_Product where cid=? and productName='传感器'", cid));
		assertEquals(1, id("select count(*) from T_CRM_BusinessChance where cid=?", cid));
		assertEquals(1, id("select count(*) from T_CRM_Contact where cid=? and chName='王芳'", cid));
		assertEquals(1, id("select count(*) from T_CRM_CustomerAccess where parentId=? and accessType='CREATE'", cid));
		// The save also writes index rows for the customer; at least one is expected.
		assertTrue(id("select count(*) from T_CRM_CustomerIndex where cid=?", cid) > 0);
	}

	public void testCustomerPageShowsTheNewestContactAndTheFollowers() throws Exception {
		int cid = id("select id from T_CRM_Customer where chName='深圳云联科技有限公司'");
		assertEquals("show", run("/crm/customer_show", "customer.id", String.valueOf(cid)));
		CustomerAction action = (CustomerAction) proxy.getAction();
		Customer customer = action.getCustomer();
		assertNotNull(customer.getContact());
		// At least two contacts are counted while one of them is shown as the customer's contact.
		assertTrue(customer.getContactCount() >= 2);
		assertEquals("芯片采购", customer.getBusinessChances().get(0).getChanceName());
		assertEquals("管理员", customer.getFollowSales().get(0).getName());
		assertEquals("智能网关", customer.getProducts().iterator().next().getProductName());
		assertEquals(2, action.getCitys().size());
	}

	public void testUpdatingACustomerReplacesItsFieldsAndProducts() throws Exception {
		int cid = id("select id from T_CRM_Customer where chName='广州智造电子有限公司'");
		// Only one product is sent; the count below looks for that product under the customer, and
		// financing is sent as the text false.
		String reply = reply("/crm/customer_update", "customer.id", String.valueOf(cid), "customer.chName", "广州智造电子有限公司",
				"customer.enName", "GZ Zhizao", "customer.nature", "外资", "customer.regional", "广州", "customer.type", "方案商",
				"customer.financing", "false", "customer.product[0].productName", "电源模块");
		// Updates answer with success_ and the id that was sent.
		assertEquals("success_" + cid, reply);
		assertEquals("外资", db().queryForObject("select nature from T_CRM_Customer where id=?", String.class, cid));
		assertEquals(1, id("select count(*) from T_CRM_Product where cid=? and productName='电源模块'", cid));
	}

	@SuppressWarnings("unchecked")
	public void testCustomerLookupsFindSimilarNamesCitiesAndLatestCustomers() throws Exception {
		assertEquals("success", run("/crm/customer_customerMatch", "q", "云联科技"));
		Map<String, Object> map = ((CustomerAction) proxy.getAction()).getAjaxResultMap();
		assertFalse(((List<?>) map.get("customerList")).isEmpty());
		int pid = id("select provinceId from T_CRM_City where name='深圳'");
		// The same id-comma-name form as the province field of the save.
		assertEquals("success", run("/crm/customer_findCityByProvince", "pid", pid + ", 广东"));
		assertEquals(2, ((List<?>) ((CustomerAction) proxy.getAction()).getAjaxResultMap().get("cityList")).size());
		// The first customer returned must be the one whose name contains the query.
		assertEquals("success", run("/crm/customer_findCusTop8", "q", "智造"));
		List<Customer> customers = (List<Customer>) ((CustomerAction) proxy.getAction()).getAjaxResultMap().get("customers");
		assertEquals("广州智造电子有限公司", customers.get(0).getChName());
		// haveCustomer answers yes for a stored name and no otherwise.
		assertEquals("yes", reply("/crm/customer_haveCustomer", "customer.chName", "深圳云联科技有限公司"));
		assertEquals("no", reply("/crm/customer_haveCustomer", "customer.chName", "不存在的公司"));
	}

	public void testTakingACustomerGivesTheUserAccessToItAndItsContacts() throws Exception {
		int cid = id("select id from T_CRM_Customer where chName='佛山宏达照明有限公司'");
		int admin = id("select id from T_User where userMail='admin@company.example'");
		// iotId is the literal text undefined; the action still answers success with the customer
		// id.
		assertEquals("success_" + cid, reply("/crm/customer_addAccess", "cid", String.valueOf(cid), "iotId", "undefined"));
		assertEquals(1, id("select count(*) from T_CRM_CustomerAccess where parentId=? and userId=? and accessType='CREATE'", cid, admin));
		// Access to the customer also brings access to the customer's contact, matched through the
		// join on the contact.
		assertEquals(1, id("select count(*) from T_CRM_ContactAccess a join T_CRM_Contact c on c.id=a.parentId where c.chName='陈刚' and a.userId=?", admin));
	}

	public void testUpdatingBusinessChancesReplacesThem() throws Exception {
		int cid = id("select id from T_CRM_Customer where chName='广州智造电子有限公司'");
		assertEquals("success_" + cid, reply("/crm/customer_updateBusChance", "customer.id", String.valueOf(cid),
				"customer.businessChances[0].chanceName", "模组采购"));
		assertEquals("模组采购", db().queryForObject("select chanceName from T_CRM_BusinessChance where cid=?", String.class, cid));
	}

	public void testACustomerWithoutNatureOrContactIsNotSaved() throws Exception {
		// The session language is set so the messages come in the language compared below.
		session.put("request_language", "cn");
		assertEquals("公司性质不能为空", reply("/crm/customer_save", "customer.chName", "缺少性质公司", "customer.regional", "深圳"));
		assertEquals("请填写该客户的联系人信息", reply("/crm/customer_save", "customer.chName", "缺少联系人公司",
				"customer.nature", "民营", "customer.regional", "深圳", "customer.type", "终端"));
		// Neither refused save left a customer whose name starts with the test prefix.
		assertEquals(0, id("select count(*) from T_CRM_Customer where chName like '缺少%'"));
	}

	// ---------------------------------------------------------------- contacts

	public void testContactListAndPageShowTheUsersContactsWithTheirCustomer() throws Exception {
		assertEquals("add", run("/crm/contact_addIndex"));
		// Filters contacts by name; exactly one matches, and its id then opens the show page.
		assertEquals("index", run("/crm/contact_index", "contact.condition1", "李明"));
		Pages pages = ((ContactAction) proxy.getAction()).getPages();
		assertEquals(1, pages.getCount());
		Contact listed = (Contact) pages.getList().get(0);
		assertEquals("深圳云联科技有限公司", listed.getCustomerName());
		assertEquals("show", run("/crm/contact_show", "contact.id", String.valueOf(listed.getId())));
		ContactAction action = (ContactAction) proxy.getAction();
		assertEquals("liming@yunlian.example", action.getContact().getEmail());
		assertEquals("深圳云联科技有限公司", action.getContact().getCustomerName());
	}

	public void testSavingAContactStoresItOnceAndAnExistingPhoneOnlyGivesAccess() throws Exception {
		int cid = id("select id from T_CRM_Customer where chName='深圳云联科技有限公司'");
		String reply = reply("/crm/contact_save", "contact.cid", String.valueOf(cid), "contact.chName", "赵磊",
				"contact.email", "zhaolei@yunlian.example", "contact.phone", "13800000003");
		assertTrue(reply, reply.startsWith("success_"));
		int conid = Integer.parseInt(reply.substring(8));
		// The creator gets CREATE access to the new contact.
		assertEquals(1, id("select count(*) from T_CRM_ContactAccess where parentId=? and accessType='CREATE'", conid));
		reply = reply("/crm/contact_save", "contact.cid", String.valueOf(cid), "contact.chName", "赵磊二",
				"contact.email", "zhaolei2@yunlian.example", "contact.phone", "13800000003");
		// A second save with the same phone answers error_ with the existing contact's id and
		// further text, and no second contact is stored.
		assertTrue(reply, reply.startsWith("error_" + conid + "_"));
		assertEquals(1, id("select count(*) from T_CRM_Contact where phone='13800000003'"));
		// Without an email the save is refused with a message.
		assertEquals("联系人邮箱不能为空", reply("/crm/contact_save", "contact.cid", String.valueOf(cid), "contact.chName", "无邮箱"));
	}

	public void testUpdatingAContactChangesItsFields() throws Exception {
		int cid = id("select id from T_CRM_Customer where chName='佛山宏达照明有限公司'");
		int conid = id("select id from T_CRM_Contact where email='chengang@hongda.example'");
		assertEquals("success_" + conid, reply("/crm/contact_update", "contact.id", String.valueOf(conid), "contact.cid",
				String.valueOf(cid), "contact.chName", "陈刚", "contact.email", "chengang@hongda.example", "contact.position", "总经理"));
		assertEquals("总经理", db().queryForObject("select position from T_CRM_Contact where id=?", String.class, conid));
	}

	@SuppressWarnings("unchecked")
	public void testContactLookupsFindByNameAndTheCustomersLatestContact() throws Exception {
		int cid = id("select id from T_CRM_Customer where chName='深圳云联科技有限公司'");
		// Each lookup returns success and puts its matches in the ajax result map, under contacts
		// or contact.
		assertEquals("success", run("/crm/contact_findConTop8", "q", "李"));
		List<Contact> contacts = (List<Contact>) ((ContactAction) proxy.getAction()).getAjaxResultMap().get("contacts");
		assertEquals("李明", contacts.get(0).getChName());
		assertEquals("success", run("/crm/contact_findLatestContactByCid", "cid", String.valueOf(cid)));
		assertNotNull(((ContactAction) proxy.getAction()).getAjaxResultMap().get("contact"));
		assertEquals("success", run("/crm/contact_findContactByName", "q", "李明"));
		assertFalse(((List<?>) ((ContactAction) proxy.getAction()).getAjaxResultMap().get("contacts")).isEmpty());
		assertEquals("success", run("/crm/contact_findContact", "q", "李明"));
		assertFalse(((List<?>) ((ContactAction) proxy.getAction()).getAjaxResultMap().get("contacts")).isEmpty());
	}

	public void testSharingAContactGivesTheUserAccess() throws Exception {
		int conid = id("select id from T_CRM_Contact where email='zhoujie@zhizao.example'");
		int admin = id("select id from T_User where userMail='admin@company.example'");
		// The contact has no access rows before the share, so the row counted after comes from
		// this call.
		assertEquals(0, id("select count(*) from T_CRM_ContactAccess where parentId=?", conid));
		assertEquals("success_" + conid, reply("/crm/contact_addAccess", "conid", String.valueOf(conid)));
		assertEquals(1, id("select count(*) from T_CRM_ContactAccess where parentId=? and userId=?", conid, admin));
	}

	// ---------------------------------------------------------------- projects

	public void testProjectListAndPageShowTheProjectWithItsContactsAndDetails() throws Exception {
		assertEquals("add", run("/crm/project_addIndex"));
		assertEquals("index", run("/crm/project_index", "project.condition", "智能网关"));
		Pages pages = ((ProjectAction) proxy.getAction()).getPages();
		assertEquals(1, pages.getCount());
		Project listed = (Project) pages.getList().get(0);
		assertEquals("深圳云联科技有限公司", listed.getCustomerName());
		assertEquals("show", run("/crm/project_show", "project.id", String.valueOf(listed.getId())));
		Project project = ((ProjectAction) proxy.getAction()).getProject();
		assertEquals("竞品A", project.getCompetitor());
		assertEquals("李明", project.getContacts().get(0).getChName());
		assertEquals("MCU", project.getDetail().get(0).getProductLine());
	}

	public void testProjectListPagesOnlyTheProjectsThatMatch() throws Exception {
		int cid = id("select id from T_CRM_Customer where chName='广州智造电子有限公司'");
		// A new project for another customer is saved first, so the list holds more than the
		// seeded projects while the condition still matches only one.
		assertTrue(reply("/crm/project_save", "project.cid", String.valueOf(cid), "project.customerName", "广州智造电子有限公司",
				"project.projectName", "分页新项目", "project.projectStage", "立项").startsWith("success_"));
		// the older seeded project is the only match, so it fills the first page of one
		assertEquals("index", run("/crm/project_index", "project.condition", "智能网关", "pageSize", "1"));
		Pages pages = ((ProjectAction) proxy.getAction()).getPages();
		assertEquals(1, pages.getCount());
		assertEquals(1, pages.getList().size());
		assertEquals("智能网关二代", ((Project) pages.getList().get(0)).getProjectName());
	}

	public void testSavingAProjectStoresItsDetailsContactsAndTheCreatorsAccess() throws Exception {
		int cid = id("select id from T_CRM_Customer where chName='广州智造电子有限公司'");
		int conid = id("select id from T_CRM_Contact where email='zhoujie@zhizao.example'");
		// The second detail has an empty product line and is not stored, so one detail row is
		// expected; contacts[0].id links an existing contact to the project.
		String reply = reply("/crm/project_save", "project.cid", String.valueOf(cid), "project.customerName", "广州智造电子有限公司",
				"project.projectName", "电源管理方案", "project.projectStage", "立项", "project.detail[0].productLine", "PMIC",
				"project.detail[1].productLine", "", "project.contacts[0].id", String.valueOf(conid));
		assertTrue(reply, reply.startsWith("success_"));
		int pid = Integer.parseInt(reply.substring(8));
		assertEquals(1, id("select count(*) from ProjectDetail where pid=?", pid));
		assertEquals(1, id("select count(*) from T_CRM_ProjectContact where pid=? and conid=?", pid, conid));
		assertEquals(1, id("select count(*) from T_CRM_ProjectAccess where parentId=? and accessType='CREATE'", pid));
		// Without a stage the save is refused.
		assertEquals("项目阶段不能为空", reply("/crm/project_save", "project.projectName", "无阶段", "project.customerName", "某公司"));
	}

	public void testUpdatingAProjectChangesItsStageAndReplacesItsDetails() throws Exception {
		int pid = id("select id from T_CRM_Project where projectName='智能网关二代'");
		int conid = id("select id from T_CRM_Contact where email='liming@yunlian.example'");
		assertEquals("success_" + pid, reply("/crm/project_update", "project.id", String.valueOf(pid), "project.projectStage", "样品测试",
				"project.detail[0].productLine", "MCU", "project.detail[0].mode", "STM32H7", "project.contacts[0].id", String.valueOf(conid)));
		assertEquals("样品测试", db().queryForObject("select projectStage from T_CRM_Project where id=?", String.class, pid));
		assertEquals("STM32H7", db().queryForObject("select mode from ProjectDetail where pid=?", String.class, pid));
		// An update carrying only the id is refused with the same message.
		assertEquals("项目阶段不能为空", reply("/crm/project_update", "project.id", String.valueOf(pid)));
	}

	// ---------------------------------------------------------------- visit reports

	public void testVisitReportListAndPageShowTheReportWithItsContacts() throws Exception {
		assertEquals("add", run("/crm/visitReport_addIndex"));
		assertNotNull(((VisitReportAction) proxy.getAction()).getKey());
		assertEquals("index", run("/crm/visitReport_index", "visitReport.condition", "李明"));
		Pages pages = ((VisitReportAction) proxy.getAction()).getPages();
		assertEquals(1, pages.getCount());
		VisitReport listed = (VisitReport) pages.getList().get(0);
		assertEquals("show", run("/crm/visitReport_show", "visitReport.id", String.valueOf(listed.getId())));
		VisitReport report = ((VisitReportAction) proxy.getAction()).getVisitReport();
		assertEquals("深圳云联科技有限公司", report.getCustomerName());
		assertEquals("智能网关二代", report.getProjectName());
		assertEquals("李明", report.getContacts().get(0).getChName());
	}

	public void testSavingAVisitReportStoresItsContactsAndTheCreatorsAccess() throws Exception {
		int cid = id("select id from T_CRM_Customer where chName='佛山宏达照明有限公司'");
		int conid = id("select id from T_CRM_Contact where email='chengang@hongda.example'");
		// A next plan with vid 0 gives one next-plan row under the new report.
		String reply = reply("/crm/visitReport_save", "visitReport.cid", String.valueOf(cid), "visitReport.visitDate", "2026-12-01",
				"visitReport.visitWay", "电话", "visitReport.content", "照明驱动需求沟通", "visitReport.contacts[0].id", String.valueOf(conid),
				"visitReport.nextPlans[0].vid", "0");
		assertTrue(reply, reply.startsWith("success_"));
		int vid = Integer.parseInt(reply.substring(8));
		assertEquals(1, id("select count(*) from T_CRM_VisitReportContact where vid=? and conid=?", vid, conid));
		assertEquals(1, id("select count(*) from T_CRM_VisitReportNextPlan where vid=?", vid));
		assertEquals(1, id("select count(*) from T_CRM_VisitReportAccess where parentId=? and accessType='CREATE'", vid));
		// A missing visit date and a missing company each give their own message.
		assertEquals("拜访时间不能为空", reply("/crm/visitReport_save", "visitReport.cid", String.valueOf(cid)));
		assertEquals("拜访公司不能为空", reply("/crm/visitReport_save", "visitReport.visitDate", "2026-12-01"));
	}

	public void testUpdatingAVisitReportChangesItsContentAndContacts() throws Exception {
		int vid = id("select id from T_CRM_VisitReport where chance='下季度量产'");
		int cid = id("select id from T_CRM_Customer where chName='深圳云联科技有限公司'");
		int pid = id("select id from T_CRM_Project where projectName='智能网关二代'");
		int conid = id("select id from T_CRM_Contact where email='liming@yunlian.example'");
		// The update sends the same chance text that was used to find the report; contacts and
		// next plans come to one row each afterwards.
		assertEquals("success_" + vid, reply("/crm/visitReport_update", "visitReport.id", String.valueOf(vid), "visitReport.cid",
				String.valueOf(cid), "visitReport.pid", String.valueOf(pid), "visitReport.visitDate", "2026-11-16", "visitReport.content", "确认网关主控方案",
				"visitReport.chance", "下季度量产", "visitReport.contacts[0].id", String.valueOf(conid), "visitReport.nextPlans[0].vid", "0"));
		assertEquals("确认网关主控方案", db().queryForObject("select content from T_CRM_VisitReport where id=?", String.class, vid));
		assertEquals(1, id("select count(*) from T_CRM_VisitReportContact where vid=?", vid));
		assertEquals(1, id("select count(*) from T_CRM_VisitReportNextPlan where vid=?", vid));
	}

	@SuppressWarnings("unchecked")
	public void testVisitReportFormLooksUpTheUsersProjects() throws Exception {
		assertEquals("success", run("/crm/visitReport_autoProject", "q", "网关"));
		List<Project> projects = (List<Project>) ((VisitReportAction) proxy.getAction()).getAjaxResultMap().get("projects");
		assertEquals("智能网关二代", projects.get(0).getProjectName());
	}

	// ---------------------------------------------------------------- sharing

	public void testSharingWithAUserListsTheShareAndCancellingRemovesIt() throws Exception {
		int staff = id("select id from T_User where userMail='staff@company.example'");
		int admin = id("select id from T_User where userMail='admin@company.example'");
		// saveShare and saveRequire each store an assignment with the staff user; a share without
		// the user name is refused.
		assertEquals("success", reply("/crm/assign_saveShare", "assignUserId", String.valueOf(staff), "assignUserName", "staff"));
		assertEquals("success", reply("/crm/assign_saveRequire", "assignUserId", String.valueOf(staff), "assignUserName", "staff"));
		assertEquals("共享人为空", reply("/crm/assign_saveShare", "assignUserId", String.valueOf(staff)));
		assertEquals("index", run("/crm/assign_index"));
		AssignAction action = (AssignAction) proxy.getAction();
		// The share lists the staff user as parent, the require lists them as child.
		assertEquals(Integer.valueOf(staff), action.getShareList().get(0).getParentUserID());
		assertEquals(Integer.valueOf(staff), action.getRequireList().get(0).getChildUserID());
		int assignId = action.getShareList().get(0).getId();
		session.clear();
		assertEquals("toIndex", run("/admin/login_login", "email", "staff@company.example", "password", "staff123"));
		// Logged in as staff, cancelling the administrator's share is refused and the row stays.
		assertEquals("共享人或查看人为空", reply("/crm/assign_cancel", "assignId", String.valueOf(assignId)));
		assertEquals(1, id("select count(*) from T_CRM_Assign where id=?", assignId));
		session.clear();
		assertEquals("toIndex", run("/admin/login_login", "email", "admin@company.example", "password", "admin123"));
		assertEquals("success", reply("/crm/assign_cancel", "assignId", String.valueOf(assignId)));
		assertEquals(0, id("select count(*) from T_CRM_Assign where id=?", assignId));
		// Back as the administrator the share is removed, while the REQUIRE row with the
		// administrator as parent and staff as child stays.
		assertEquals(1, id("select count(*) from T_CRM_Assign where parentUserID=? and childUserID=? and assignType='REQUIRE'", admin, staff));
	}

	// ---------------------------------------------------------------- IoT projects

	public void testIotListAndPageShowTheProjectsTheUserFollowsWithTheirCustomerAndContacts() throws Exception {
		assertEquals("add", run("/crm/iot_addIndex"));
		// The add form offers thirteen classifications, the same count the IoT report checks.
		assertEquals(13, ((IotAction) proxy.getAction()).getIotClassify().length);
		assertEquals("index", run("/crm/iot_index", "iot.condition1", "智能门锁"));
		IotAction action = (IotAction) proxy.getAction();
		assertEquals(1, action.getPages().getCount());
		Iot listed = (Iot) action.getPages().getList().get(0);
		assertEquals("深圳云联科技有限公司", listed.getCustomerName());
		assertEquals("方案设计", listed.getServiceOpportunitys().get(0).getLableName());
		// The administrator may export the IoT list.
		assertTrue(action.isExportIotAccess());
		assertEquals("show", run("/crm/iot_show", "iot.id", String.valueOf(listed.getId())));
		Iot iot = ((IotAction) proxy.getAction()).getIot();
		assertEquals("孙浩", iot.getContact().getChName());
		assertEquals("深圳云联科技有限公司", iot.getCustomer().getChName());
		// The play action answers with the result name paly as spelled, and its project carries
		// the video link.
		assertEquals("paly", run("/crm/iot_playVideo", "iot.id", String.valueOf(listed.getId())));
		assertEquals("http://video.example/lock.mp4", ((IotAction) proxy.getAction()).getIot().getVideoLink());
	}

	public void testSavingAnIotProjectNumbersItByClassAndStoresItsContactAndAccess() throws Exception {
		int cid = id("select id from T_CRM_Customer where chName='深圳云联科技有限公司'");
		String reply = reply("/crm/iot_save", "customer.id", String.valueOf(cid), "iot.projectName", "智能插座", "iot.classify", "智能家居",
				"iot.link", "socket.example", "contact.chName", "钱亮", "contact.email", "qianliang@yunlian.example");
		assertTrue(reply, reply.startsWith("success_"));
		int iid = Integer.parseInt(reply.substring(8));
		// The generated project number is compared as a whole string.
		assertEquals("IOT02000003", db().queryForObject("select iotId from T_CRM_Iot where id=?", String.class, iid));
		assertEquals("http://socket.example", db().queryForObject("select link from T_CRM_Iot where id=?", String.class, iid));
		assertEquals(1, id("select count(*) from T_CRM_Contact where iid=? and chName='钱亮'", iid));
		// Two access rows are expected for the new project.
		assertEquals(2, id("select count(*) from T_CRM_IotAccess where parentId=?", iid));
		// Customer id 0 counts as no company and is refused.
		assertEquals("公司不能为空", reply("/crm/iot_save", "customer.id", "0", "iot.projectName", "无公司"));
	}

	public void testUpdatingAnIotProjectSetsItsStateAndLink() throws Exception {
		int iid = id("select id from T_CRM_Iot where iotId='IOT02000002'");
		assertEquals("success_" + iid, reply("/crm/iot_updateIot", "iot.id", String.valueOf(iid), "iot.projectName", "智能窗帘",
				"iot.classify", "智能家居", "iot.state", "其他", "iot.incalidReason", "客户取消", "iot.link", "curtain.example"));
		// The reason sent under the field name incalidReason, spelled as the action has it, is
		// stored as given.
		assertEquals("客户取消", db().queryForObject("select incalidReason from T_CRM_Iot where id=?", String.class, iid));
		assertEquals("http://curtain.example", db().queryForObject("select link from T_CRM_Iot where id=?", String.class, iid));
	}

	public void testSharingIotProjectsGivesTheUserAccess() throws Exception {
		int iid = id("select id from T_CRM_Iot where iotId='IOT02000002'");
		int staff = id("select id from T_User where userMail='staff@company.example'");
		// Sharing answers success_index; without a user id and access type it answers with an
		// error message.
		assertEquals("success_index", reply("/crm/iot_addAccess", "iid", String.valueOf(iid), "userId", String.valueOf(staff), "accessType", "SHARE"));
		assertEquals(1, id("select count(*) from T_CRM_IotAccess where parentId=? and userId=? and accessType='SHARE'", iid, staff));
		assertEquals("数据异常，请联系管理员！", reply("/crm/iot_addAccess", "iid", String.valueOf(iid)));
	}

	public void testExportingIotProjectsWritesASpreadsheet() throws Exception {
		// Sets webRoot so run builds a servlet context over the web folder before the export.
		webRoot = "src/main/webapp";
		assertEquals("success", run("/crm/iot_downloadIotList", "iot.condition1", "智能门锁"));
		// The returned stream is read as an HSSF workbook; in its first sheet, row index 1, cell
		// index 2 must hold the matched project's name.
		org.apache.poi.hssf.usermodel.HSSFWorkbook book = new org.apache.poi.hssf.usermodel.HSSFWorkbook(((IotAction) proxy.getAction()).getFileStream());
		assertEquals("智能门锁", book.getSheetAt(0).getRow(1).getCell(2).getStringCellValue());
	}

	// ---------------------------------------------------------------- service chances

	public void testServiceChancePageShowsTheProjectsOpportunitiesAndOnlyTheUnusedLabels() throws Exception {
		int iid = id("select id from T_CRM_Iot where iotId='IOT02000001'");
		// The detail page shows the seeded opportunity, and its label must not be among the labels
		// offered.
		assertEquals("serviceChanceDetail", run("/crm/serviceChance_detail", "iot.id", String.valueOf(iid)));
		ServiceChanceAction action = (ServiceChanceAction) proxy.getAction();
		assertEquals("深圳云联科技有限公司", action.getCustomer().getChName());
		assertEquals("方案设计", action.getServiceOpportunity().getLableName());
		for (com.braverel.crm.po.ServiceLabel label : action.getServiceLabels()) {
			assertFalse("方案设计".equals(label.getName()));
		}
	}

	public void testAddingAServiceChanceAndItsFollowUpsNumbersThem() throws Exception {
		int iid = id("select id from T_CRM_Iot where iotId='IOT02000002'");
		int label = id("select id from T_CRM_ServiceLabel where name='供应链'");
		int admin = id("select id from T_User where userMail='admin@company.example'");
		// The reply carries the new opportunity id after the eight-character success_ prefix, used
		// for both follow-ups.
		String reply = reply("/crm/serviceChance_addServiceChance", "serviceOpportunity.project", String.valueOf(iid),
				"serviceOpportunity.serviceLable", String.valueOf(label), "serviceOpportunity.lableName", "供应链");
		assertTrue(reply, reply.startsWith("success_"));
		String opp = reply.substring(8);
		// The same parameters are posted twice; reportTo carries a trailing comma.
		String[] follow = { "serviceFollow.serviceOpportunity", opp, "serviceFollow.follwer", String.valueOf(admin),
				"serviceFollow.personCharge", String.valueOf(admin), "serviceFollow.topic", "窗帘电机备料", "serviceFollow.reportTo", admin + "," };
		assertEquals("success", reply("/crm/serviceChance_addServiceFollow", follow));
		assertEquals("success", reply("/crm/serviceChance_addServiceFollow", follow));
		// After two follow-ups on the new opportunity, its highest follow-up number is 2.
		assertEquals(2, id("select max(no) from T_CRM_ServiceFollow where serviceOpportunity=?", Integer.parseInt(opp)));
		// reportTo is stored as the id without the trailing comma.
		assertEquals(String.valueOf(admin), db().queryForObject("select max(reportTo) from T_CRM_ServiceFollow where serviceOpportunity=?", String.class, Integer.parseInt(opp)));
		// Without a topic the follow-up is refused.
		assertEquals("主题为空", reply("/crm/serviceChance_addServiceFollow", "serviceFollow.serviceOpportunity", opp,
				"serviceFollow.follwer", String.valueOf(admin), "serviceFollow.personCharge", String.valueOf(admin)));
	}

	public void testUpdatingAFollowUpChangesItsStatus() throws Exception {
		int fid = id("select id from T_CRM_ServiceFollow where topic='门锁方案评审'");
		int opp = id("select serviceOpportunity from T_CRM_ServiceFollow where id=?", fid);
		int admin = id("select id from T_User where userMail='admin@company.example'");
		assertEquals("success", reply("/crm/serviceChance_updateServiceFollow", "serviceFollow.id", String.valueOf(fid),
				"serviceFollow.serviceOpportunity", String.valueOf(opp), "serviceFollow.follwer", String.valueOf(admin),
				"serviceFollow.personCharge", String.valueOf(admin), "serviceFollow.topic", "门锁方案评审", "serviceFollow.status", "已完成"));
		assertEquals("已完成", db().queryForObject("select status from T_CRM_ServiceFollow where id=?", String.class, fid));
	}

	public void testServiceLabelsAreListedAndAddedWithTheNextNumber() throws Exception {
		// After adding, the label list must contain the new name; without an English name the add
		// is refused.
		assertEquals("success", reply("/crm/serviceChance_addLabel", "serviceLabel.name", "测试认证", "serviceLabel.enName", "Certification",
				"serviceLabel.type", "service"));
		assertEquals("label", run("/crm/serviceChance_label"));
		boolean found = false;
		for (com.braverel.crm.po.ServiceLabel label : ((ServiceChanceAction) proxy.getAction()).getServiceLabels()) {
			found |= "测试认证".equals(label.getName());
		}
		assertTrue(found);
		assertEquals("请填写标签英文名称", reply("/crm/serviceChance_addLabel", "serviceLabel.name", "无英文"));
	}

	// ---------------------------------------------------------------- reports

	public void testCustomerReportCountsVisitsAndListsFollowers() throws Exception {
		assertEquals("custReport", run("/crm/crmDataReport_custReport", "custSearch.searchCompanyName", "深圳云联"));
		CrmDataReportAction action = (CrmDataReportAction) proxy.getAction();
		assertEquals(1, action.getPages().getCount());
		com.braverel.crm.vo.CustomerReportVo row = (com.braverel.crm.vo.CustomerReportVo) action.getPages().getList().get(0);
		// The row counts at least one visit and lists followers as names each followed by a comma.
		assertTrue(row.getVisitTime() >= 1);
		assertTrue(row.getFollowers(), row.getFollowers().contains("管理员,"));
	}

	public void testIotProjectReportListsProjectsWithTheirServices() throws Exception {
		assertEquals("iotProjectReport", run("/crm/crmDataReport_iotProjectReport", "iotProjectSearch.hostName", "智能门锁"));
		CrmDataReportAction action = (CrmDataReportAction) proxy.getAction();
		assertEquals(1, action.getPages().getCount());
		com.braverel.crm.vo.IotProjectReportVo row = (com.braverel.crm.vo.IotProjectReportVo) action.getPages().getList().get(0);
		assertEquals("方案设计", row.getServiceOpportunity());
		// The same thirteen classifications as the IoT form.
		assertEquals(13, action.getClassifies().length);
	}

	public void testReportHomeAndServiceReportListFollowUps() throws Exception {
		// The report home's result name is reprotIndex as spelled.
		assertEquals("reprotIndex", run("/crm/crmDataReport_excute"));
		assertEquals("serviceReport", run("/crm/crmDataReport_serviceReport", "serviceFollowSearch.projectOrCompanyName", "智能门锁"));
		CrmDataReportAction action = (CrmDataReportAction) proxy.getAction();
		assertEquals(1, action.getPages().getCount());
		com.braverel.crm.vo.ServiceFollowReportVo row = (com.braverel.crm.vo.ServiceFollowReportVo) action.getPages().getList().get(0);
		assertEquals("深圳云联科技有限公司", row.getChName());
		assertEquals("方案设计", row.getServiceOpportunity());
		assertFalse(action.getCitys().isEmpty());
	}

	// ---------------------------------------------------------------- IoT (GMV) orders

	public void testIotOrderListShowsAllOrdersToTheAdministratorWithTheCustomersCity() throws Exception {
		// The administrator's all-orders list, filtered by order number, shows the customer's city
		// as the order's regional field.
		assertEquals("all", run("/crm/iotOrder_allApproval", "iotOrder.orderNo", "IO202611001"));
		IotOrderAction action = (IotOrderAction) proxy.getAction();
		assertEquals(1, action.getPages().getCount());
		IotOrder order = (IotOrder) action.getPages().getList().get(0);
		assertEquals("深圳", order.getRegional());
		assertEquals("show", run("/crm/iotOrder_show", "iotOrder.id", String.valueOf(order.getId())));
		IotOrder shown = ((IotOrderAction) proxy.getAction()).getIotOrder();
		// The first detail of the shown order has quantity 100.
		assertEquals(100, shown.getDetails().iterator().next().getQuantity().intValue());
	}

	public void testIotOrderListOfTheAdministratorFiltersByServiceLabel() throws Exception {
		int label = id("select id from T_CRM_ServiceLabel where name='方案设计'");
		// Filtering by the label id of the order's service keeps the order in the list.
		assertEquals("all", run("/crm/iotOrder_allApproval", "iotOrder.orderNo", "IO202611001",
				"iotOrder.labelId", String.valueOf(label)));
		Pages pages = ((IotOrderAction) proxy.getAction()).getPages();
		assertEquals(1, pages.getCount());
		assertEquals("IO202611001", ((IotOrder) pages.getList().get(0)).getOrderNo());
	}

	// ---------------------------------------------------------------- short messages

	public void testSendingAShortMessagePostsTheValidMobilesToTheGatewayAndRecordsThem() throws Exception {
		final StringBuilder received = new StringBuilder();
		// Port 0 lets the system pick a free port, read back through getAddress().getPort() to
		// build sms.url.
		com.sun.net.httpserver.HttpServer gateway = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
		gateway.createContext("/send/msg", new com.sun.net.httpserver.HttpHandler() {
			public void handle(com.sun.net.httpserver.HttpExchange exchange) throws java.io.IOException {
				// Appends each raw request body; one builder collects every post of the test.
				received.append(new String(org.apache.commons.io.IOUtils.toByteArray(exchange.getRequestBody()), "UTF-8"));
				// Status 200 with length -1 answers with no body.
				exchange.sendResponseHeaders(200, -1);
				exchange.close();
			}
		});
		gateway.start();
		// Cleared and the server stopped in finally, so later tests do not post to it.
		System.setProperty("sms.url", "http://127.0.0.1:" + gateway.getAddress().getPort() + "/send/msg");
		try {
			int conid = id("select id from T_CRM_Contact where email='zhoujie@zhizao.example'");
			// Two recipients: one with a valid mobile and a contact id, one with a five-digit
			// number; the reply is success_ with nothing after it.
			assertEquals("success_", reply("/crm/contact_sendShortMes", "content", "新品发布会邀请", "shortMeses[0].conid", String.valueOf(conid),
					"shortMeses[0].conName", "周洁", "shortMeses[0].phoneNum", "13900000004", "shortMeses[1].conName", "无效号码",
					"shortMeses[1].phoneNum", "12345"));
			// The body is URL-decoded before matching, since the posted form encodes the content.
			String body = java.net.URLDecoder.decode(received.toString(), "UTF-8");
			// The & right after the number shows the mobile field holds only the valid number.
			assertTrue(body, body.contains("mobile=13900000004&"));
			assertTrue(body, body.contains("content=新品发布会邀请"));
			assertEquals(1, id("select count(*) from T_CRM_ShortMes where conid=? and content='新品发布会邀请'", conid));
			// The invalid number is not recorded.
			assertEquals(0, id("select count(*) from T_CRM_ShortMes where phoneNum='12345'"));
			// With no recipients the send is refused with a message.
			assertEquals("请选择至少一位存在正确手机号的联系人！", reply("/crm/contact_sendShortMes", "content", "空"));
		} finally {
			System.clearProperty("sms.url");
			gateway.stop(0);
		}
	}

	// ---------------------------------------------------------------- rights

	public void testCrmPagesAreMenusOfTheAdministratorAndClosedToStaff() throws Exception {
		// The administrator's rights loaded by setUp include the customer list.
		@SuppressWarnings("unchecked")
		java.util.Set<String> urls = (java.util.Set<String>) session.get("user_authority_url");
		assertTrue(urls.contains("/crm/customer_index"));
		session.clear();
		assertEquals("toIndex", run("/admin/login_login", "email", "staff@company.example", "password", "staff123"));
		// Staff logged in the same way are refused that page.
		assertEquals("rightError", run("/crm/customer_index"));
	}

	public void testIotOrderFormStartsFromTheFollowUpsProjectAndService() throws Exception {
		int fid = id("select id from T_CRM_ServiceFollow where topic='门锁方案评审'");
		// Starting from a follow-up, the form is filled with its project and service names and a
		// generated id.
		assertEquals("add", run("/crm/iotOrder_add", "serviceFollow.id", String.valueOf(fid)));
		IotOrderAction action = (IotOrderAction) proxy.getAction();
		assertEquals("智能门锁", action.getIotOrder().getIotName());
		assertEquals("方案设计", action.getIotOrder().getLabelName());
		// The GMV id is compared as a whole string.
		assertEquals("IOT02000001A1001", action.getGmvId());
		assertFalse(action.getCurrencyList().isEmpty());
	}

	// ---------------------------------------------------------------- allotting IoT projects

	public void testAllottingAnIotProjectHandsTheCustomersProjectsToTheFollower() throws Exception {
		// The variable named staff holds the id of the approver user.
		int staff = id("select id from T_User where userMail='approver@company.example'");
		int iid = id("select id from T_CRM_Iot where iotId='IOT02000001'");
		int other = id("select id from T_CRM_Iot where iotId='IOT02000002'");
		// Allotting answers success_index.
		assertEquals("success_index", reply("/crm/iot_addAllot", "iid", String.valueOf(iid), "userId", String.valueOf(staff), "userName", "员工"));
		// Both IoT projects, not only the allotted one, get the user name as follower, allot state
		// 1 and an ALLOT access row.
		for (int project : new int[] { iid, other }) {
			Map<String, Object> row = db().queryForMap("select followUser, allotState from T_CRM_Iot where id=?", project);
			assertEquals("员工", row.get("followUser"));
			assertEquals(1, ((Number) row.get("allotState")).intValue());
			assertEquals(1, id("select count(*) from T_CRM_IotAccess where userId=? and parentId=? and accessType='ALLOT'", staff, project));
		}
	}

	public void testIotOrderCreateGoesToTheCreatorsConfiguredApprover() throws Exception {
		// currencyName sends code and name separated by a comma; price and quantity go into the
		// first detail.
		String body = reply("/crm/iotOrder_create", "iotOrder.cid", "1", "iotOrder.iid", "1", "iotOrder.sid", "1",
				"iotOrder.iotId", "IOT02000001", "iotOrder.customerName", "深圳云联科技有限公司", "iotOrder.iotName", "智能门锁",
				"iotOrder.labelName", "方案设计", "iotOrder.currencyName", "RMB,人民币",
				"iotOrder.detail[0].taxUnitPrice", "12.5", "iotOrder.detail[0].quantity", "400");
		assertTrue(body, body.startsWith("success_"));
		// The same parsing as elsewhere, with the prefix length written out.
		int order = Integer.parseInt(body.substring("success_".length()));
		// The approval row with index 2 for this order must name the administrator as approver.
		assertEquals("admin@company.example", db().queryForObject("SELECT u.userMail FROM FlowApprovalProcess p JOIN T_User u"
				+ " ON u.id = p.approvalUserId WHERE p.parent='T_CRM_IOTORDER' AND p.parentId=? AND p.approvalIndex=2", String.class, order));
	}
}
