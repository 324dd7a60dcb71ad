/*
 * Runs the administration actions through ActionProxy instances built from the Struts
 * configuration and checks result names, session contents and the action's getters after each
 * call. One session map per test is attached to every call, so a log-in persists across the calls
 * of a test. run keeps the last proxy in a field so tests can read the action it built. One test
 * calls a DAO directly and compares the pool's active connection count before and after.
 */
package com.braverel.core;

import com.braverel.action.IndexAction;
import com.braverel.action.admin.IndexAction_New;
import com.braverel.action.admin.LoginAction;
import com.braverel.db.po.TFunction;
import com.braverel.db.po.TSystem;
import com.braverel.db.po.TUser;
import com.opensymphony.xwork2.ActionProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.struts2.StrutsSpringTestCase;

/**
 * Jobs of area core, run through struts.xml and the Spring context on the seeded stand-in database:
 * log-in, log-out, the admin home pages, the log-in and rights interceptors, and the error pages.
 */
public class CoreJobsTest extends StrutsSpringTestCase {

	/**
	 * JUnit 3 makes a new test instance per test method, so every test starts with an empty
	 * session; run attaches it to each proxy, carrying a log-in across calls.
	 */
	private Map<String, Object> session = new HashMap<String, Object>();

	/**
	 * The proxy of the latest run, kept so tests can read the action it built.
	 */
	private ActionProxy proxy;

	private String run(String uri, String... params) throws Exception {
		initServletMockObjects();
		for (int i = 0; i < params.length; i += 2) {
			request.setParameter(params[i], params[i + 1]);
		}
		request.setRequestURI(uri);
		proxy = getActionProxy(uri);
		proxy.getInvocation().getInvocationContext().setSession(session);
		// Interceptors and action run without rendering, so the returned string is the result
		// name.
		proxy.setExecuteResult(false);
		return proxy.execute();
	}

	private String logIn(String email, String password) throws Exception {
		return run("/admin/login_login", "email", email, "password", password);
	}

	public void testUserTypesAreCountedAndListedAndTheirConnectionsGivenBack() throws Exception {
		org.apache.commons.dbcp.BasicDataSource ds = (org.apache.commons.dbcp.BasicDataSource) applicationContext.getBean("cogobuyDs");
		// Active count before the DAO calls; an equal count afterwards means every call gave its
		// connection back.
		int active = ds.getNumActive();
		com.braverel.db.dao.TestDao dao = (com.braverel.db.dao.TestDao) applicationContext.getBean("testDao");
		Long count = dao.queryUserTypeListCount2(null);
		assertTrue(count > 0);
		// With -1 for both paging arguments the list holds every row, as many as the count.
		assertEquals(count.intValue(), dao.queryUserTypeList2(null, -1, -1).size());
		// Page 1 of size 10 returns at most ten rows.
		assertEquals(Math.min(count.intValue(), 10), dao.queryUserTypeList3(new com.braverel.db.po.TUserType(), 1, 10).size());
		assertEquals(active, ds.getNumActive());
	}

	@SuppressWarnings("unchecked")
	public void testLogInWithTheStoredPasswordFillsTheSession() throws Exception {
		assertEquals("toIndex", logIn("admin@company.example", "admin123"));
		TUser user = (TUser) session.get("loginUser");
		assertEquals("admin", user.getNickName());
		assertTrue(user.isSuperManager());
		Set<String> urls = (Set<String>) session.get("user_authority_url");
		assertTrue(urls.contains("/admin/user_index"));
		assertTrue(((Set<String>) session.get("all_authority_url")).contains("/admin/approvalIndex"));
	}

	public void testWrongPasswordOrEmptyFieldReturnsToTheLogInPageWithItsStatus() throws Exception {
		assertEquals("toLogin", logIn("admin@company.example", "wrong"));
		assertNull(session.get("loginUser"));
		assertEquals("toLoginPage", run("/admin/login_toLoginPage"));
		// The proxy is that of the page call, so the status comes from the action that showed the
		// page after the failed log-in.
		assertEquals("1", ((LoginAction) proxy.getAction()).getLoginStatus());
		assertEquals("toLogin", logIn("", "admin123"));
		// An empty email is refused too, and the status is kept in the session for the next page.
		assertEquals("1", session.get("user_login_status"));
	}

	public void testAPasswordTheDirectoryKnowsLogsInAndSavesTheUser() throws Exception {
		assertEquals("toIndex", logIn("ldapuser@company.example", "ldap123"));
		TUser user = (TUser) session.get("loginUser");
		assertNotNull(user.getId());
		assertEquals("ldapuser", user.getNickName());
		assertEquals("Ldap User", user.getEnName());
		session.clear();
		// A second log-in after clearing the session also succeeds, now with the user already
		// saved by the first.
		assertEquals("toIndex", logIn("ldapuser@company.example", "ldap123"));
	}

	public void testLogInPageOfALoggedInUserGoesHomeAndLogOutClearsTheSession() throws Exception {
		logIn("admin@company.example", "admin123");
		assertEquals("toIndex", run("/admin/login_toLoginPage"));
		assertEquals("toLoginPage", run("/admin/login_logout"));
		assertNull(session.get("loginUser"));
		// With no user in the session, the admin home page answers with the log-in page.
		assertEquals("toLoginPage", run("/admin/index"));
	}

	public void testHomePageShowsTheUsersSystemsAndMenus() throws Exception {
		logIn("admin@company.example", "admin123");
		assertEquals("index", run("/admin/index"));
		IndexAction_New action = (IndexAction_New) proxy.getAction();
		Map<TSystem, List<TFunction>> functions = action.getFunctions();
		assertTrue(functions.size() >= 2);
		// The first key must be the home system, so the iteration order of the map is part of the
		// result.
		TSystem home = functions.keySet().iterator().next();
		assertEquals("首页", home.getName());
		assertEquals("/admin/index", functions.get(home).get(0).getSubFun().get(0).getUrl());
		List<TSystem> systems = action.getUserOwnSystem();
		assertTrue(systems.get(0).isChecked());
		assertFalse(systems.get(1).isChecked());
	}

	public void testApprovalHomePageCountsTheUsersSignedApprovals() throws Exception {
		logIn("admin@company.example", "admin123");
		assertEquals("index", run("/admin/approvalIndex"));
		com.braverel.action.admin.IndexAction action = (com.braverel.action.admin.IndexAction) proxy.getAction();
		// the signed (done) approval logs of the user, seeded and written by other areas' jobs
		Integer signed = new org.springframework.jdbc.core.JdbcTemplate((javax.sql.DataSource) applicationContext.getBean("cogobuyDs"))
				.queryForObject("SELECT COUNT(*) FROM T_ApprovalLog WHERE action='done' AND approvalUserId="
						+ "(SELECT id FROM T_User WHERE userMail='admin@company.example')", Integer.class);
		assertTrue(signed > 0);
		// The action's count must equal the done logs counted straight from the table, and nothing
		// is pending.
		assertEquals(signed, action.getApprovaledCount());
		assertEquals(Integer.valueOf(0), action.getPenddingCount());
	}

	public void testAPageOutsideTheUsersRightsShowsTheRightError() throws Exception {
		assertEquals("toIndex", logIn("staff@company.example", "staff123"));
		assertEquals("index", run("/admin/index"));
		// Staff may open the home page but not the approval home, which answers rightError.
		assertEquals("rightError", run("/admin/approvalIndex"));
	}

	public void testRootPagesRedirectHomeAndShowErrors() throws Exception {
		assertEquals("adminIndex", run("/index"));
		assertEquals("error", run("/error"));
		assertEquals("error", ((IndexAction) proxy.getAction()).getNavTag());
	}

	public void testTheStartUrlGoesHome() throws Exception {
		assertEquals("adminIndex", run("/"));
	}
}
