/*
 * Drives the administration actions end to end. Each test sends a request URI with parameters
 * through the Struts action proxy, then checks the lists the action exposes or the text it wrote,
 * and confirms the database effects with direct SQL. setUp logs in first, and every later call
 * reuses one session map, so tests act with the administrator's rights unless they clear it. Most
 * write actions answer short codes: "2" when done, "1" for a duplicate name or code, and "0" when
 * required input is missing or the change is refused. The system, default and product line actions
 * answer words such as success, already or error instead.
 */
package com.braverel.adminusers;

import com.braverel.action.admin.DepartmentAction;
import com.braverel.action.admin.FunctionAction;
import com.braverel.action.admin.LedgerAction;
import com.braverel.action.admin.PersonAction;
import com.braverel.action.admin.ProductLineInventoryClassLedgerAction;
import com.braverel.action.admin.RoleAction;
import com.braverel.action.admin.SystemAction;
import com.braverel.action.admin.UserAction;
import com.braverel.action.admin.UserRoleAction;
import com.braverel.db.model.BizADERPUser;
import com.braverel.db.model.ErpProductLine;
import com.braverel.db.po.TDepartment;
import com.braverel.db.po.TFunction;
import com.braverel.db.po.TInventoryClass;
import com.braverel.db.po.TLedger;
import com.braverel.db.po.TPerson;
import com.braverel.db.po.TUser;
import com.opensymphony.xwork2.ActionProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.struts2.StrutsSpringTestCase;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Jobs of area admin-users, run through struts.xml and the Spring context on the seeded stand-in
 * database as the logged-in administrator: users and their rights, roles, menus, systems, the user
 * tree, departments, persons, ledgers and the product lines of inventory classes.
 */
public class AdminUsersJobsTest extends StrutsSpringTestCase {

	/**
	 * Shared by every run call within a test, so the login done in setUp stays in force; clearing
	 * it drops the logged-in user, as the rights test does before logging in again.
	 */
	private Map<String, Object> session = new HashMap<String, Object>();

	/**
	 * Replaced by each run call; action() and the response read by reply both belong to the most
	 * recent request only.
	 */
	private ActionProxy proxy;

	/**
	 * Queries the data source taken from the Spring context, so tests can look up seeded ids
	 * before a request and check rows after it.
	 */
	private JdbcTemplate db;

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		// The bean is looked up by name, so the test context must define a DataSource under that
		// name, or setUp fails before any test runs.
		db = new JdbcTemplate((DataSource) applicationContext.getBean("cogobuyDs"));
		// Logs in through the real login action. Its result is not checked, but afterwards the
		// shared session holds the logged-in user for every later call in the test.
		run("/admin/login_login", "email", "admin@company.example", "password", "admin123");
	}

	/**
	 * Runs one request and returns the result name. It resets the mock servlet objects, adds
	 * params as name and value pairs, builds the proxy for the URI, attaches the shared session
	 * and executes the action without rendering a page. An odd number of params throws
	 * ArrayIndexOutOfBoundsException on the last name. Repeating a name, as with ids or
	 * departmentLedgerIds, posts several values under it.
	 */
	private String run(String uri, String... params) throws Exception {
		// Fresh request and response objects each time, so parameters and written output never
		// carry over from the previous call in the same test.
		initServletMockObjects();
		for (int i = 0; i < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
		request.setRequestURI(uri);
		proxy = getActionProxy(uri);
		proxy.getInvocation().getInvocationContext().setSession(session);
		// Skips rendering the result page, so a test sees only the result name and whatever the
		// action wrote to the response itself.
		proxy.setExecuteResult(false);
		return proxy.execute();
	}

	/** Runs a method that writes its answer to the response and returns that answer. */
	private String reply(String uri, String... params) throws Exception {
		// Methods that write their own answer return null as the result name; a non-null result
		// fails here, before the body is read.
		assertNull(run(uri, params));
		return response.getContentAsString();
	}

	/**
	 * Unchecked cast to whatever type the caller assigns it to, so a wrong target type fails with
	 * ClassCastException at that assignment rather than here.
	 */
	@SuppressWarnings("unchecked")
	private <T> T action() {
		return (T) proxy.getAction();
	}

	/**
	 * Returns the single integer the query yields as a string, ready to post as a request
	 * parameter. queryForObject throws when there is no row or more than one, and a NULL value
	 * comes back as the text null.
	 */
	private String id(String sql, Object... args) {
		return String.valueOf(db.queryForObject(sql, Integer.class, args));
	}

	private String userId(String mail) {
		return id("SELECT id FROM T_User WHERE userMail=?", mail);
	}

	private String roleId(String code) {
		return id("SELECT id FROM T_Role WHERE code=?", code);
	}

	/**
	 * Also used for any single integer column, such as def, sequence, level or productLineId, not
	 * only for COUNT(*); a NULL result throws NullPointerException on unboxing.
	 */
	private int count(String sql, Object... args) {
		return db.queryForObject(sql, Integer.class, args);
	}

	/**
	 * Returns the first element whose getName() equals name, found by reflection, so any element
	 * type with a public getName works. A missing name fails with an AssertionError that shows the
	 * whole list, and an element without getName throws NoSuchMethodException.
	 */
	private static <T> T named(List<T> list, String name) throws Exception {
		for (T t : list) {
			if (name.equals(t.getClass().getMethod("getName").invoke(t))) {
				return t;
			}
		}
		throw new AssertionError(name + " not in " + list);
	}

	// ---- UserAction

	public void testUserIndexFiltersUsersByNameAndListsOffices() throws Exception {
		// An empty email together with the name filter leaves exactly one user, and the office
		// list comes back with the same page.
		assertEquals("index", run("/admin/user_index", "name", "UA Alice", "email", ""));
		UserAction action = action();
		assertEquals(1, action.getUserList().size());
		assertEquals("ua.alice@company.example", action.getUserList().get(0).getUserMail());
		assertNotNull(named(action.getOfficeList(), "UA Office East"));
		assertEquals("userList", action.getUserNavTag());
	}

	public void testUserShowMarksTheRightsTheUserHolds() throws Exception {
		// Rights are shown as full lists with checked flags, so the test checks both a held and an
		// unheld entry for roles and for offices.
		assertEquals("show", run("/admin/user_show", "user.id", userId("ua.alice@company.example")));
		UserAction action = action();
		assertEquals("UA Alice", action.getUser().getName());
		assertTrue(named(action.getRoleList(), "UA Sales").isChecked());
		assertFalse(named(action.getRoleList(), "UA Sales Assistant").isChecked());
		assertTrue(named(action.getBuList(), "UA BU North").isChecked());
		assertTrue(named(action.getProductLineList(), "UA Line Memory").isChecked());
		assertTrue(named(action.getOfficeList(), "UA Office East").isChecked());
		assertFalse(named(action.getOfficeList(), "UA Office West").isChecked());
		assertTrue(named(action.getRegionList(), "UA Region China").isChecked());
		// Ledgers are matched by their ledger code through getLedger, so named() cannot be used
		// for them.
		boolean ledgerChecked = false;
		for (TLedger l : action.getLedgerList()) {
			if ("UA01".equals(l.getLedger())) ledgerChecked = l.isChecked();
		}
		assertTrue(ledgerChecked);
	}

	public void testUserUpdateReplacesRolesLedgersBusDepartmentsLinesOfficesAndRegions() throws Exception {
		String bob = userId("ua.bob@company.example");
		// Each list parameter carries one id, and afterwards each link table holds exactly one row
		// for the user, so any earlier links for those kinds are gone.
		assertEquals("2", reply("/admin/user_update", "user.id", bob,
				"userRoleId", roleId("UAASSIST"), "userLedger", "UA02",
				"userBuId", id("SELECT id FROM T_Bu WHERE name='UA BU South'"),
				"userDeptId", id("SELECT id FROM T_Department WHERE departmentCode='UAD02'"),
				"userProductLineId", id("SELECT id FROM T_ProductLine WHERE name='UA Line Power'"),
				"userOfficeId", id("SELECT id FROM T_Office WHERE name='UA Office West'"),
				"userRegionId", id("SELECT id FROM Region WHERE name='UA Region China'")));
		assertEquals(1, count("SELECT COUNT(*) FROM T_ReUserRole WHERE userId=? AND roleId=?", bob, roleId("UAASSIST")));
		assertEquals(1, count("SELECT COUNT(*) FROM T_UserLedger WHERE userId=? AND ledger='UA02'", bob));
		assertEquals(1, count("SELECT COUNT(*) FROM T_UserBu WHERE userId=?", bob));
		assertEquals(1, count("SELECT COUNT(*) FROM T_UserDepartment WHERE userId=?", bob));
		assertEquals(1, count("SELECT COUNT(*) FROM T_UserProductLine WHERE userId=?", bob));
		assertEquals(1, count("SELECT COUNT(*) FROM T_UserOffice WHERE userId=?", bob));
		assertEquals(1, count("SELECT COUNT(*) FROM T_UserRegion WHERE userId=?", bob));
		// Without user.id, the update answers 0 and changes nothing that the test checks.
		assertEquals("0", reply("/admin/user_update"));
	}

	public void testUserErpPageAndUpdateStoreTheErpUser() throws Exception {
		String bob = userId("ua.bob@company.example");
		assertEquals("userERP", run("/admin/user_userERP", "user.id", bob));
		assertEquals("UA Bob", ((UserAction) action()).getUser().getName());
		// erpUserId and erpUserName are stored on the user's own T_User row, not in a link table.
		assertEquals("2", reply("/admin/user_updateUserErp", "user.id", bob, "user.erpUserId", "77", "user.erpUserName", "bob.erp"));
		assertEquals("bob.erp", db.queryForObject("SELECT erpUserName FROM T_User WHERE id=?", String.class, bob));
		assertEquals(77, count("SELECT erpUserId FROM T_User WHERE id=?", bob));
	}

	public void testUserPersonPageAndUpdateLinkPersons() throws Exception {
		String alice = userId("ua.alice@company.example");
		assertEquals("person", run("/admin/user_person", "user.id", alice));
		boolean checked = false;
		for (TPerson p : ((UserAction) action()).getPersonList()) {
			if ("UAP01".equals(p.getPersonCode())) checked = p.isChecked();
		}
		assertTrue(checked);
		String p2 = id("SELECT id FROM T_Person WHERE personCode='UAP02'");
		assertEquals("2", reply("/admin/user_updateUserPerson", "user.id", alice, "userPersonId", p2));
		assertEquals(1, count("SELECT COUNT(*) FROM T_UserPerson WHERE userId=? AND personId=?", alice, p2));
	}

	public void testUserCustomerPagesListFreeAndOwnCustomersAndUpdateAddsAndRemoves() throws Exception {
		String alice = userId("ua.alice@company.example");
		// With a code filter and no state the page returns one customer, and with state 1 it
		// returns another; getPages().getCount() is the row count of that page query.
		assertEquals("customer", run("/admin/user_customer", "user.id", alice, "code", "UAC"));
		UserAction action = action();
		assertEquals(1, action.getPages().getCount());
		assertEquals("userCustomer", action.getUserNavTag());
		assertEquals("customer", run("/admin/user_customer", "user.id", alice, "state", "1"));
		assertEquals(1, ((UserAction) action()).getPages().getCount());

		String c2 = id("SELECT id FROM T_Customer WHERE customerCode='UAC02'");
		// state 0 links the posted ids to the user and state 1 unlinks them, so the second call
		// undoes the first and the count returns to 0.
		assertEquals("2", reply("/admin/user_updateCustomer", "user.id", alice, "state", "0", "ids", c2));
		assertEquals(1, count("SELECT COUNT(*) FROM T_ReUserCustomer WHERE userId=? AND customerId=?", alice, c2));
		assertEquals("2", reply("/admin/user_updateCustomer", "user.id", alice, "state", "1", "ids", c2));
		assertEquals(0, count("SELECT COUNT(*) FROM T_ReUserCustomer WHERE userId=? AND customerId=?", alice, c2));
	}

	public void testUserInventoryClassPagesAndUpdateAddsAndRemoves() throws Exception {
		String alice = userId("ua.alice@company.example");
		// state 1 returns only UAIC01, while the code filter without state returns only UAIC02, so
		// for this user the two queries return disjoint sets.
		assertEquals("inventoryClass", run("/admin/user_inventoryClass", "user.id", alice, "state", "1"));
		List<TInventoryClass> own = ((UserAction) action()).getInventoryClassList();
		assertEquals(1, own.size());
		assertEquals("UAIC01", own.get(0).getCode());
		assertEquals("inventoryClass", run("/admin/user_inventoryClass", "user.id", alice, "code", "UAIC"));
		List<TInventoryClass> free = ((UserAction) action()).getInventoryClassList();
		assertEquals(1, free.size());
		assertEquals("UAIC02", free.get(0).getCode());

		String ic2 = id("SELECT id FROM T_InventoryClass WHERE code='UAIC02'");
		assertEquals("2", reply("/admin/user_updateInventoryClass", "user.id", alice, "ids", ic2));
		assertEquals(1, count("SELECT COUNT(*) FROM T_ReUserInventoryClass WHERE userId=? AND inventoryClassId=?", alice, ic2));
		// Without state the update links the ids; with state 1 it unlinks them.
		assertEquals("2", reply("/admin/user_updateInventoryClass", "user.id", alice, "state", "1", "ids", ic2));
		assertEquals(0, count("SELECT COUNT(*) FROM T_ReUserInventoryClass WHERE userId=? AND inventoryClassId=?", alice, ic2));
	}

	public void testUserDefaultBuAndDepartmentMoveTheDefaultFlag() throws Exception {
		String alice = userId("ua.alice@company.example");
		assertEquals("defBu", run("/admin/user_defBu", "user.id", alice));
		assertEquals(2, ((UserAction) action()).getUserBuList().size());
		String south = id("SELECT id FROM T_UserBu WHERE userId=? AND buId=(SELECT id FROM T_Bu WHERE name='UA BU South')", alice);
		// Answers success rather than a code. Since SUM(def) is 1 afterwards, the old default row
		// was cleared when the new one was set.
		assertEquals("success", reply("/admin/user_updateDefUserBu", "defId", south, "userId", alice));
		assertEquals(1, count("SELECT def FROM T_UserBu WHERE id=?", south));
		assertEquals(1, count("SELECT SUM(def) FROM T_UserBu WHERE userId=?", alice));

		assertEquals("defDept", run("/admin/user_defDept", "user.id", alice));
		assertEquals(2, ((UserAction) action()).getUserDeptList().size());
		String d2 = id("SELECT id FROM T_UserDepartment WHERE userId=? AND departmentId=(SELECT id FROM T_Department WHERE departmentCode='UAD02')", alice);
		assertEquals("success", reply("/admin/user_updateDefUserDept", "defId", d2, "userId", alice));
		assertEquals(1, count("SELECT def FROM T_UserDepartment WHERE id=?", d2));
		assertEquals(1, count("SELECT SUM(def) FROM T_UserDepartment WHERE userId=?", alice));
	}

	public void testOfficeAdUsersAreListedWithTheOfficesOwnCheckedAndReplaced() throws Exception {
		String east = id("SELECT id FROM T_Office WHERE name='UA Office East'");
		// Three AD users are listed; the first one is already bound to the office and is checked,
		// while the second is not.
		assertEquals("showOfficeAdUser", run("/admin/user_showOfficeAdUser", "office.id", east, "office.name", "UA Office East"));
		List<BizADERPUser> ad = ((UserAction) action()).getBizADERPUserList();
		assertEquals(3, ad.size());
		assertEquals("ua.adone", ad.get(0).getADUserid());
		assertTrue(ad.get(0).isChecked());
		assertFalse(ad.get(1).isChecked());
		// Each ADUser value joins the id and name with @V@. Afterwards the office has only the one
		// posted user, so its previous binding was removed.
		assertEquals("success", reply("/admin/user_officeAdUserUpdate", "office.id", east, "office.name", "UA Office East", "ADUser", "ua.adtwo@V@UA AD Two"));
		assertEquals(1, count("SELECT COUNT(*) FROM OfficeAdUser WHERE officeId=?", east));
		assertEquals(1, count("SELECT COUNT(*) FROM OfficeAdUser WHERE officeId=? AND ADUserId='ua.adtwo'", east));
	}

	public void testUserPagesWithoutAUserGoBackToTheIndex() throws Exception {
		// Pages that need a user go back to toIndex without one, and so does the office page when
		// office.name is absent; the ERP update answers 0 instead.
		assertEquals("toIndex", run("/admin/user_show"));
		assertEquals("toIndex", run("/admin/user_showOfficeAdUser", "office.id", "1"));
		assertEquals("0", reply("/admin/user_updateUserErp"));
	}

	// ---- RoleAction

	public void testRolePagesListRolesTheirChildRolesAndUsers() throws Exception {
		assertEquals("index", run("/admin/role_index"));
		assertNotNull(named(((RoleAction) action()).getRoleList(), "UA Sales"));
		// show offers the role types as an array that must not be empty.
		assertEquals("show", run("/admin/role_show"));
		assertTrue(((RoleAction) action()).getRoleType().length > 0);
		assertEquals("edit", run("/admin/role_edit", "role.id", roleId("UASALES")));
		RoleAction edit = action();
		assertEquals("UA Sales", edit.getRole().getName());
		// edit marks child roles with isChild: the assistant role counts as a child here, and the
		// edited role itself does not.
		assertTrue(named(edit.getRoleList(), "UA Sales Assistant").isChild());
		assertFalse(named(edit.getRoleList(), "UA Sales").isChild());
		assertEquals("roleUser", run("/admin/role_roleUser", "role.id", roleId("UASALES")));
		List<TUser> users = ((RoleAction) action()).getUserList();
		assertEquals(1, users.size());
		assertEquals("ua.alice@company.example", users.get(0).getUserMail());
	}

	public void testRoleCreateRefusesADuplicateNameThenUpdateAndDestroy() throws Exception {
		String assist = roleId("UAASSIST");
		// With hasLowLevelRole 1, each posted id is recorded in T_RoleLevel as a child under the
		// new role.
		assertEquals("2", reply("/admin/role_create", "role.name", "UA Buyer", "role.code", "UABUYER",
				"role.roleType", "1", "role.hasLowLevelRole", "1", "ids", assist));
		String buyer = roleId("UABUYER");
		assertEquals(1, count("SELECT COUNT(*) FROM T_RoleLevel WHERE parentRoleId=? AND roleId=?", buyer, assist));
		// A repeated name answers 1 even without a code, and a name with no type or level answers
		// 0; update likewise answers 1 when it is given another role's name.
		assertEquals("1", reply("/admin/role_create", "role.name", "UA Buyer", "role.roleType", "1", "role.hasLowLevelRole", "0"));
		assertEquals("0", reply("/admin/role_create", "role.name", "UA Nameless"));
		assertEquals("1", reply("/admin/role_update", "role.id", buyer, "role.name", "UA Sales",
				"role.roleType", "1", "role.hasLowLevelRole", "0"));
		assertEquals("2", reply("/admin/role_update", "role.id", buyer, "role.name", "UA Purchaser", "role.code", "UABUYER",
				"role.roleType", "2", "role.hasLowLevelRole", "0"));
		assertEquals("UA Purchaser", db.queryForObject("SELECT name FROM T_Role WHERE id=?", String.class, buyer));
		// destroy answers through getStatus instead of the response, and 2 means the row is gone.
		assertEquals("toIndex", run("/admin/role_destroy", "role.id", buyer));
		assertEquals("2", ((RoleAction) action()).getStatus());
		assertEquals(0, count("SELECT COUNT(*) FROM T_Role WHERE id=?", buyer));
	}

	public void testRoleSetMarksTheRolesMenusAndUpdateSetReplacesThem() throws Exception {
		String sales = roleId("UASALES");
		assertEquals("roleSet", run("/admin/role_roleSet", "role.id", sales));
		List<TFunction> top = ((RoleAction) action()).getFunList();
		// Checks are kept per menu: the parent menu reads unchecked even though one of its
		// sub-menus is checked.
		TFunction baseData = named(top, "基础数据");
		assertFalse(baseData.isChecked());
		assertTrue(named(baseData.getSubFun(), "账套").isChecked());
		assertFalse(named(baseData.getSubFun(), "部门").isChecked());

		String assist = roleId("UAASSIST");
		String person = id("SELECT id FROM T_Function WHERE code='PERSON'");
		// Afterwards the role has exactly one menu link, the posted one, so updateSet replaces the
		// role's menus.
		assertEquals("2", reply("/admin/role_updateSet", "role.id", assist, "ids", person));
		assertEquals(1, count("SELECT COUNT(*) FROM T_ReRoleFunction WHERE roleId=?", assist));
		assertEquals(1, count("SELECT COUNT(*) FROM T_ReRoleFunction WHERE roleId=? AND functionId=?", assist, person));
	}

	// ---- FunctionAction

	public void testFunctionPagesGroupMenusBySystemAndOfferParentsSystemsAndLevels() throws Exception {
		assertEquals("index", run("/admin/function_index"));
		// getMap groups the top-level menus by the name of their system; sub-menus are reached
		// through getSubFun.
		List<TFunction> menus = ((FunctionAction) action()).getMap().get("系统管理");
		assertEquals("/admin/ledger_index", named(named(menus, "基础数据").getSubFun(), "账套").getUrl());
		assertEquals("show", run("/admin/function_show"));
		FunctionAction show = action();
		assertNotNull(named(show.getSystemList(), "系统管理"));
		assertNotNull(named(show.getFunList(), "用户权限"));
		assertEquals(3, show.getLevel().length);
		assertEquals("edit", run("/admin/function_edit", "fun.id", id("SELECT id FROM T_Function WHERE code='LEDGER'")));
		assertEquals("/admin/ledger_index", ((FunctionAction) action()).getFun().getUrl());
		// Editing the menu F001 does not open the page; it goes back to the index with status 3.
		assertEquals("toIndex", run("/admin/function_edit", "fun.id", id("SELECT id FROM T_Function WHERE code='F001'")));
		assertEquals("3", ((FunctionAction) action()).getStatus());
	}

	public void testFunctionCreateUpdateAndDestroyKeepNamesUniqueUnderAParent() throws Exception {
		String parent = id("SELECT id FROM T_Function WHERE code='F001'");
		String system = id("SELECT id FROM T_System WHERE name='系统管理'");
		assertEquals("2", reply("/admin/function_create", "fun.name", "UA Report", "fun.code", "UA_REPORT",
				"fun.url", "/admin/uaReport_index", "fun.parentId", parent, "fun.systemId", system, "fun.level", "TWO"));
		String report = id("SELECT id FROM T_Function WHERE code='UA_REPORT'");
		// A repeated name under the same parent answers 1 even with another url, and a name alone
		// answers 0.
		assertEquals("1", reply("/admin/function_create", "fun.name", "UA Report",
				"fun.url", "/admin/x", "fun.parentId", parent, "fun.systemId", system, "fun.level", "TWO"));
		assertEquals("0", reply("/admin/function_create", "fun.name", "UA No url"));
		assertEquals("1", reply("/admin/function_update", "fun.id", report, "fun.name", "账套",
				"fun.url", "/admin/uaReport_index", "fun.parentId", parent, "fun.systemId", system, "fun.level", "TWO"));
		assertEquals("2", reply("/admin/function_update", "fun.id", report, "fun.name", "UA Report", "fun.code", "UA_REPORT",
				"fun.url", "/admin/uaReport_list", "fun.parentId", parent, "fun.systemId", system, "fun.level", "TWO"));
		assertEquals("/admin/uaReport_list", db.queryForObject("SELECT url FROM T_Function WHERE id=?", String.class, report));
		// Destroying F001 while the new menu still sits under it is refused with status 4; the
		// childless menu is then deleted with status 2.
		assertEquals("toIndex", run("/admin/function_destroy", "fun.id", parent));
		assertEquals("4", ((FunctionAction) action()).getStatus());
		assertEquals("toIndex", run("/admin/function_destroy", "fun.id", report));
		assertEquals("2", ((FunctionAction) action()).getStatus());
		assertEquals(0, count("SELECT COUNT(*) FROM T_Function WHERE id=?", report));
	}

	// ---- SystemAction

	public void testSystemCreateEditUpdateAndDestroy() throws Exception {
		assertEquals("index", run("/admin/system_index"));
		assertNotNull(named(((SystemAction) action()).getSystemList(), "系统管理"));
		assertEquals("add", run("/admin/system_add"));
		// A repeated name answers already even though that call also lacks a url, so the name
		// check comes first; a name with neither url nor sequence answers error.
		assertEquals("success", reply("/admin/system_create", "system.name", "UA Reports", "system.url", "/admin/uaReport_index", "system.sequence", "9"));
		assertEquals("already", reply("/admin/system_create", "system.name", "UA Reports", "system.sequence", "9"));
		assertEquals("error", reply("/admin/system_create", "system.name", "UA Nowhere"));
		String sys = id("SELECT id FROM T_System WHERE name='UA Reports'");
		assertEquals("edit", run("/admin/system_edit", "system.id", sys));
		assertEquals("/admin/uaReport_index", ((SystemAction) action()).getSystem().getUrl());
		// update also refuses another system's name with already, then stores the new sequence 8.
		assertEquals("already", reply("/admin/system_update", "system.id", sys, "system.name", "系统管理", "system.sequence", "9"));
		assertEquals("success", reply("/admin/system_update", "system.id", sys, "system.name", "UA Report Centre", "system.url", "/admin/uaReport_index", "system.sequence", "8"));
		assertEquals(8, count("SELECT sequence FROM T_System WHERE id=?", sys));
		// Destroying the system that holds the seeded menus answers error, while the new, empty
		// system is deleted.
		assertEquals("error", reply("/admin/system_destroy", "system.id", id("SELECT id FROM T_System WHERE name='系统管理'")));
		assertEquals("success", reply("/admin/system_destroy", "system.id", sys));
		assertEquals(0, count("SELECT COUNT(*) FROM T_System WHERE id=?", sys));
	}

	// ---- UserRoleAction

	public void testUserRoleShowMarksTheScopesOfTheUsersRoleAndUpdateReplacesThem() throws Exception {
		String alice = userId("ua.alice@company.example");
		String sales = roleId("UASALES");
		assertEquals("showRole", run("/admin/userRole_showRole", "user.id", alice));
		assertNotNull(named(((UserRoleAction) action()).getRoleList(), "UA Sales"));
		assertEquals("show", run("/admin/userRole_show", "user.id", alice, "role.id", sales));
		UserRoleAction show = action();
		// Scopes are marked per user and role: North is checked and South is not, even though the
		// user holds both business units.
		assertTrue(named(show.getBuList(), "UA BU North").isChecked());
		assertFalse(named(show.getBuList(), "UA BU South").isChecked());
		assertTrue(named(show.getOfficeList(), "UA Office West").isChecked());
		boolean lineB = false;
		// ERP lines are matched by getUnionName and read with getIsChecked, so named() does not
		// apply to them.
		for (ErpProductLine pl : show.getErpPlList()) {
			if ("UA ERP Line B".equals(pl.getUnionName())) lineB = pl.getIsChecked();
		}
		assertTrue(lineB);

		String south = id("SELECT id FROM T_Bu WHERE name='UA BU South'");
		String dept = id("SELECT id FROM T_Department WHERE departmentCode='UAD01'");
		// bu and dept values join the id and name with @V@, while erppl posts only a name. Since
		// no office is posted, no office rows remain for this user and role, so update replaces
		// every scope.
		assertEquals("2", reply("/admin/userRole_update", "user.id", alice, "user.name", "UA Alice", "role.id", sales, "role.name", "UA Sales",
				"bu", south + "@V@UA BU South", "dept", dept + "@V@UA Sales Dept", "erppl", "UA ERP Line A"));
		assertEquals(1, count("SELECT COUNT(*) FROM UserRoleBu WHERE userId=? AND roleId=?", alice, sales));
		assertEquals(1, count("SELECT COUNT(*) FROM UserRoleBu WHERE userId=? AND roleId=? AND buId=?", alice, sales, south));
		assertEquals(1, count("SELECT COUNT(*) FROM UserRoleDepartment WHERE userId=? AND roleId=? AND deptId=?", alice, sales, dept));
		assertEquals(0, count("SELECT COUNT(*) FROM UserRoleOffice WHERE userId=? AND roleId=?", alice, sales));
		// Without the user and role names the update answers 0.
		assertEquals("0", reply("/admin/userRole_update", "user.id", alice, "role.id", sales));
	}

	// ---- UserLevelAction

	public void testUserLevelTreeListsUsersWithParentsAndUpdateLevelMovesAUser() throws Exception {
		assertEquals("index", run("/admin/userLevel_index"));
		String alice = userId("ua.alice@company.example");
		String bob = userId("ua.bob@company.example");
		String tree = reply("/admin/userLevel_findAllUser");
		// findAllUser writes a flat JSON node list in which pId is the parent's id. The match is
		// on exact text, so key order, quoting and spacing all matter.
		assertTrue(tree, tree.contains("{\"id\":" + bob + ",\"pId\":" + alice + ",\"name\":\"UA Bob(ua.bob@company.example)\",\"open\":true}"));
		// The posted list is loose JSON with unquoted keys. pId 0 moves the user to the top, and
		// the posted level 0 is stored as 1, with parentId set to NULL.
		String after = reply("/admin/userLevel_updateLevel", "parentId", "[{id:" + bob + ",pId:0,level:0}]");
		assertTrue(after, after.contains("{\"id\":" + bob + ",\"pId\":0,"));
		assertEquals(1, count("SELECT level FROM T_User WHERE id=?", bob));
		assertEquals(0, count("SELECT COUNT(*) FROM T_User WHERE id=? AND parentId IS NOT NULL", bob));
		// An entry without pId and level answers 0.
		assertEquals("0", reply("/admin/userLevel_updateLevel", "parentId", "[{id:" + bob + "}]"));
	}

	// ---- DepartmentAction

	private static String codes(List<?> rows) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (Object row : rows) {
			sb.append(row.getClass().getMethod("getCode").invoke(row)).append('/')
					.append(row.getClass().getMethod("getLedger").invoke(row)).append(' ');
		}
		return sb.toString();
	}

	public void testDepartmentPagesListDepartmentsAndTheirBoundAndFreeErpRows() throws Exception {
		// The code filter leaves one department, whose ledger page then lists two rows.
		assertEquals("index", run("/admin/department_index", "code", "UAD01"));
		DepartmentAction index = action();
		assertEquals(1, index.getPages().getCount());
		assertEquals("UA Sales Dept", ((TDepartment) index.getPages().getList().get(0)).getDepartmentName());
		assertEquals("ledger", run("/admin/department_ledger", "code", "UAD01"));
		assertEquals(2, ((DepartmentAction) action()).getPages().getCount());
		assertEquals("show", run("/admin/department_show", "code", "UAD05"));
		// show and edit put their rows in the request attribute list rather than on the action.
		assertEquals("UAD05/UA02 ", codes((List<?>) request.getAttribute("list")));
		assertEquals("edit", run("/admin/department_edit", "ledger", "UA02", "name", "UA Spare Dept"));
		assertEquals("UAD05/UA02 ", codes((List<?>) request.getAttribute("list")));
	}

	public void testDepartmentCreateBindsFreeErpRowsAndUpdateBindsMore() throws Exception {
		String lab1 = id("SELECT id FROM T_DepartmentLedger WHERE code='UAD03' AND ledger='UA01'");
		String lab2 = id("SELECT id FROM T_DepartmentLedger WHERE code='UAD03' AND ledger='UA02'");
		// The code is posted padded with spaces yet is found afterwards as UAD03, so create trims
		// it; repeating departmentLedgerIds binds both rows to the new department.
		assertEquals("2", reply("/admin/department_create", "code", " UAD03 ", "name", "UA Lab Dept",
				"departmentLedgerIds", lab1, "departmentLedgerIds", lab2));
		String lab = id("SELECT id FROM T_Department WHERE departmentCode='UAD03'");
		assertEquals(2, count("SELECT COUNT(*) FROM T_DepartmentLedger WHERE departmentId=?", lab));
		// An existing code answers 1, and a create with no ledger rows answers 0.
		assertEquals("1", reply("/admin/department_create", "code", "UAD03", "name", "UA Lab Dept", "departmentLedgerIds", lab1));
		assertEquals("0", reply("/admin/department_create", "code", "UAD09", "name", "UA None"));

		String audit = id("SELECT id FROM T_DepartmentLedger WHERE code='UAD04'");
		// The posted row's departmentId becomes the department's id.
		assertEquals("2", reply("/admin/department_update", "departmentId", lab, "departmentLedgerIds", audit));
		assertEquals(lab, id("SELECT departmentId FROM T_DepartmentLedger WHERE id=?", audit));
	}

	public void testDepartmentDestroyCutsALedgerLinkUnlessPersonsUseIt() throws Exception {
		String sales = id("SELECT id FROM T_Department WHERE departmentCode='UAD01'");
		String salesUa2 = id("SELECT id FROM T_DepartmentLedger WHERE code='UAD01' AND ledger='UA02'");
		String salesUa1 = id("SELECT id FROM T_DepartmentLedger WHERE code='UAD01' AND ledger='UA01'");
		// Cutting the UA01 link answers 0, while the UA02 link is cut and its row loses its
		// department. The department itself keeps isDelete 0, and a destroy without a ledger id
		// answers 0.
		assertEquals("0", reply("/admin/department_destroy", "departmentId", sales, "departmentLedgerId", salesUa1));
		assertEquals("2", reply("/admin/department_destroy", "departmentId", sales, "departmentLedgerId", salesUa2));
		assertEquals(0, count("SELECT COUNT(*) FROM T_DepartmentLedger WHERE id=? AND departmentId IS NOT NULL", salesUa2));
		assertEquals(0, count("SELECT isDelete FROM T_Department WHERE id=?", sales));
		assertEquals("0", reply("/admin/department_destroy", "departmentId", sales));
	}

	// ---- PersonAction

	public void testPersonPagesListPersonsTheirErpRowsAndDepartments() throws Exception {
		assertEquals("index", run("/admin/person_index", "name", "UA Person Two"));
		PersonAction index = action();
		assertEquals(1, index.getPages().getCount());
		assertEquals("UAP02", ((TPerson) index.getPages().getList().get(0)).getPersonCode());
		assertEquals("ledger", run("/admin/person_ledger", "code", "UAP02"));
		assertEquals(1, ((PersonAction) action()).getPages().getCount());
		assertEquals("show", run("/admin/person_show", "code", "UAP05"));
		assertEquals("UAP05/UA02 ", codes((List<?>) request.getAttribute("list")));
		assertEquals("edit", run("/admin/person_edit", "name", "UA Person Five", "ledger", "UA02"));
		assertEquals("UAP05/UA02 ", codes((List<?>) request.getAttribute("list")));
		// findDepartment answers success and places the department list in the ajax result map
		// under deptList.
		assertEquals("success", run("/admin/person_findDepartment"));
		@SuppressWarnings("unchecked")
		List<TDepartment> depts = (List<TDepartment>) ((PersonAction) action()).getAjaxResultMap().get("deptList");
		boolean found = false;
		for (TDepartment d : depts) {
			found |= "UAD02".equals(d.getDepartmentCode());
		}
		assertTrue(found);
	}

	public void testPersonCreateBindsFreeErpRowsAndUpdateBindsMore() throws Exception {
		String dept = id("SELECT id FROM T_Department WHERE departmentCode='UAD02'");
		String p3a = id("SELECT id FROM T_PersonLedger WHERE code='UAP03' AND ledger='UA01'");
		String p3b = id("SELECT id FROM T_PersonLedger WHERE code='UAP03' AND ledger='UA02'");
		// Both posted rows are bound to the new person, whose departmentId is the posted
		// department.
		assertEquals("2", reply("/admin/person_create", "code", "UAP03", "name", "UA Person Three", "departmentId", dept,
				"personLedgerIds", p3a, "personLedgerIds", p3b));
		String p3 = id("SELECT id FROM T_Person WHERE personCode='UAP03'");
		assertEquals(Integer.parseInt(dept), count("SELECT departmentId FROM T_Person WHERE id=?", p3));
		assertEquals(2, count("SELECT COUNT(*) FROM T_PersonLedger WHERE personId=?", p3));
		assertEquals("1", reply("/admin/person_create", "code", "UAP03", "name", "UA Person Three", "departmentId", dept, "personLedgerIds", p3a));
		// An unknown department id answers 0 even with a free ledger row.
		assertEquals("0", reply("/admin/person_create", "code", "UAP09", "name", "UA Nobody", "departmentId", "999999", "personLedgerIds", p3a));

		String p4 = id("SELECT id FROM T_PersonLedger WHERE code='UAP04'");
		assertEquals("2", reply("/admin/person_update", "personId", p3, "personLedgerIds", p4));
		assertEquals(p3, id("SELECT personId FROM T_PersonLedger WHERE id=?", p4));
	}

	public void testPersonDestroyCutsALedgerLinkUnlessCustomersUseIt() throws Exception {
		String two = id("SELECT id FROM T_Person WHERE personCode='UAP02'");
		String twoLedger = id("SELECT id FROM T_PersonLedger WHERE code='UAP02'");
		// Cutting the first person's link answers 0, while cutting the second person's link
		// succeeds and also marks that person deleted with isDelete 1, unlike the department case.
		assertEquals("0", reply("/admin/person_destroy", "personId", two, "personLedgerId", twoLedger));
		String one = id("SELECT id FROM T_Person WHERE personCode='UAP06'");
		String oneLedger = id("SELECT id FROM T_PersonLedger WHERE code='UAP06'");
		assertEquals("2", reply("/admin/person_destroy", "personId", one, "personLedgerId", oneLedger));
		assertEquals(0, count("SELECT COUNT(*) FROM T_PersonLedger WHERE id=? AND personId IS NOT NULL", oneLedger));
		assertEquals(1, count("SELECT isDelete FROM T_Person WHERE id=?", one));
	}

	// ---- LedgerAction

	public void testLedgerListAndCreateRefusesADuplicate() throws Exception {
		// The filter UA0 matches both UA01 and UA02, so it is not an exact match.
		assertEquals("index", run("/admin/ledger_index", "ledger", "UA0"));
		assertEquals(2, ((LedgerAction) action()).getPages().getCount());
		assertEquals("show", run("/admin/ledger_show"));
		// " UA03 " is stored trimmed as UA03; an existing ledger answers 1, and a blank one
		// answers 0.
		assertEquals("2", reply("/admin/ledger_create", "ledger", " UA03 "));
		assertEquals(1, count("SELECT COUNT(*) FROM T_Ledger WHERE ledger='UA03'"));
		assertEquals("1", reply("/admin/ledger_create", "ledger", "UA01"));
		assertEquals("0", reply("/admin/ledger_create", "ledger", " "));
	}

	// ---- ProductLineInventoryClassLedgerAction

	public void testProductLinesOfInventoryClassesAreShownAndSet() throws Exception {
		assertEquals("index", run("/admin/productLineInventoryClassLedger_index", "ledger", "UA01"));
		ProductLineInventoryClassLedgerAction index = action();
		// For ledger UA01 the rows come back with UAIC02 before UAIC01, and codes() checks that
		// order.
		assertEquals("UAIC02/UA01 UAIC01/UA01 ", codes(index.getInventoryClassLedgerList()));
		assertNotNull(named(index.getProductLineList(), "UA Line Power"));

		String icl = id("SELECT id FROM T_InventoryClassLedger WHERE code='UAIC02'");
		String power = id("SELECT id FROM T_ProductLine WHERE name='UA Line Power'");
		String memory = id("SELECT id FROM T_ProductLine WHERE name='UA Line Memory'");
		// Two saves on the same row leave a single product line, the last one posted, since
		// queryForObject would throw on a second row; a call without ids answers error.
		assertEquals("success", reply("/admin/productLineInventoryClassLedger_saveOrUpdate", "ledger", "UA01",
				"inventoryClassLedgerId", icl, "productLineId", memory));
		assertEquals("success", reply("/admin/productLineInventoryClassLedger_saveOrUpdate", "ledger", "UA01",
				"inventoryClassLedgerId", icl, "productLineId", power));
		assertEquals(Integer.parseInt(power), count("SELECT productLineId FROM T_ProductLineInventoryClass WHERE inventoryClassLedgerId=?", icl));
		assertEquals("error", reply("/admin/productLineInventoryClassLedger_saveOrUpdate", "ledger", "UA01"));

		// update sets isMain to 1 on the posted rows and leaves the other class's isMain NULL.
		assertEquals("success", reply("/admin/productLineInventoryClassLedger_update", "ledger", "UA01", "inventoryClassLedgerIds", icl));
		assertEquals("1", db.queryForObject("SELECT isMain FROM T_InventoryClassLedger WHERE id=?", String.class, icl));
		assertEquals(0, count("SELECT COUNT(*) FROM T_InventoryClassLedger WHERE code='UAIC01' AND isMain IS NOT NULL"));
	}

	// ---- rights on the area's menus

	public void testTheAreasMenusOpenForTheAdministratorOnly() throws Exception {
		// The administrator opens the page; after the session is cleared and another user logs in,
		// both menus answer rightError.
		assertEquals("index", run("/admin/department_index"));
		session.clear();
		run("/admin/login_login", "email", "staff@company.example", "password", "staff123");
		assertEquals("rightError", run("/admin/department_index"));
		assertEquals("rightError", run("/admin/user_index"));
	}

	// ---- a role holding menus and users is deleted with its links

	public void testRoleDestroyOfARoleWithMenusAndUsersDeletesItAndItsLinks() throws Exception {
		assertEquals("2", reply("/admin/role_create", "role.name", "UA Linked", "role.code", "UALINKED",
				"role.roleType", "1", "role.hasLowLevelRole", "0"));
		String linked = roleId("UALINKED");
		// MIN and MAX of the menu ids give two menus, so the role gets two menu links.
		assertEquals("2", reply("/admin/role_updateSet", "role.id", linked, "ids", id("SELECT MIN(id) FROM T_Function"),
				"ids", id("SELECT MAX(id) FROM T_Function")));
		// The user link is inserted with plain SQL, so destroy must also remove links that no
		// action in this test created.
		db.update("INSERT INTO T_ReUserRole (userId, roleId) VALUES (?, ?)", Integer.valueOf(userId("staff@company.example")),
				Integer.valueOf(linked));
		assertTrue(count("SELECT COUNT(*) FROM T_ReRoleFunction WHERE roleId=?", linked) > 0);
		// destroy deletes the role together with its menu and user links, as the three zero counts
		// below show.
		assertEquals("toIndex", run("/admin/role_destroy", "role.id", linked));
		assertEquals("2", ((RoleAction) action()).getStatus());
		assertEquals(0, count("SELECT COUNT(*) FROM T_Role WHERE id=?", linked));
		assertEquals(0, count("SELECT COUNT(*) FROM T_ReRoleFunction WHERE roleId=?", linked));
		assertEquals(0, count("SELECT COUNT(*) FROM T_ReUserRole WHERE roleId=?", linked));
	}
}
