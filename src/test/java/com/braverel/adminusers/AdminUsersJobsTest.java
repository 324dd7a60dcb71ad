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
import com.braverel.approval.po.Region;
import com.braverel.db.model.BizADERPUser;
import com.braverel.db.model.ErpProductLine;
import com.braverel.db.po.TBu;
import com.braverel.db.po.TDepartment;
import com.braverel.db.po.TFunction;
import com.braverel.db.po.TInventoryClass;
import com.braverel.db.po.TLedger;
import com.braverel.db.po.TOffice;
import com.braverel.db.po.TPerson;
import com.braverel.db.po.TProductLine;
import com.braverel.db.po.TRole;
import com.braverel.db.po.TSystem;
import com.braverel.db.po.TUser;
import com.braverel.db.po.TUserBu;
import com.braverel.db.po.TUserDepartment;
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

	private Map<String, Object> session = new HashMap<String, Object>();

	private ActionProxy proxy;

	private JdbcTemplate db;

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		db = new JdbcTemplate((DataSource) applicationContext.getBean("cogobuyDs"));
		run("/admin/login_login", "email", "admin@company.example", "password", "admin123");
	}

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

	/** Runs a method that writes its answer to the response and returns that answer. */
	private String reply(String uri, String... params) throws Exception {
		assertNull(run(uri, params));
		return response.getContentAsString();
	}

	@SuppressWarnings("unchecked")
	private <T> T action() {
		return (T) proxy.getAction();
	}

	private String id(String sql, Object... args) {
		return String.valueOf(db.queryForObject(sql, Integer.class, args));
	}

	private String userId(String mail) {
		return id("SELECT id FROM T_User WHERE userMail=?", mail);
	}

	private String roleId(String code) {
		return id("SELECT id FROM T_Role WHERE code=?", code);
	}

	private int count(String sql, Object... args) {
		return db.queryForObject(sql, Integer.class, args);
	}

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
		assertEquals("index", run("/admin/user_index", "name", "UA Alice", "email", ""));
		UserAction action = action();
		assertEquals(1, action.getUserList().size());
		assertEquals("ua.alice@company.example", action.getUserList().get(0).getUserMail());
		assertNotNull(named(action.getOfficeList(), "UA Office East"));
		assertEquals("userList", action.getUserNavTag());
	}

	public void testUserShowMarksTheRightsTheUserHolds() throws Exception {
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
		boolean ledgerChecked = false;
		for (TLedger l : action.getLedgerList()) {
			if ("UA01".equals(l.getLedger())) ledgerChecked = l.isChecked();
		}
		assertTrue(ledgerChecked);
	}

	public void testUserUpdateReplacesRolesLedgersBusDepartmentsLinesOfficesAndRegions() throws Exception {
		String bob = userId("ua.bob@company.example");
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
		assertEquals("0", reply("/admin/user_update"));
	}

	public void testUserErpPageAndUpdateStoreTheErpUser() throws Exception {
		String bob = userId("ua.bob@company.example");
		assertEquals("userERP", run("/admin/user_userERP", "user.id", bob));
		assertEquals("UA Bob", ((UserAction) action()).getUser().getName());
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
		assertEquals("customer", run("/admin/user_customer", "user.id", alice, "code", "UAC"));
		UserAction action = action();
		assertEquals(1, action.getPages().getCount());
		assertEquals("userCustomer", action.getUserNavTag());
		assertEquals("customer", run("/admin/user_customer", "user.id", alice, "state", "1"));
		assertEquals(1, ((UserAction) action()).getPages().getCount());

		String c2 = id("SELECT id FROM T_Customer WHERE customerCode='UAC02'");
		assertEquals("2", reply("/admin/user_updateCustomer", "user.id", alice, "state", "0", "ids", c2));
		assertEquals(1, count("SELECT COUNT(*) FROM T_ReUserCustomer WHERE userId=? AND customerId=?", alice, c2));
		assertEquals("2", reply("/admin/user_updateCustomer", "user.id", alice, "state", "1", "ids", c2));
		assertEquals(0, count("SELECT COUNT(*) FROM T_ReUserCustomer WHERE userId=? AND customerId=?", alice, c2));
	}

	public void testUserInventoryClassPagesAndUpdateAddsAndRemoves() throws Exception {
		String alice = userId("ua.alice@company.example");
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
		assertEquals("2", reply("/admin/user_updateInventoryClass", "user.id", alice, "state", "1", "ids", ic2));
		assertEquals(0, count("SELECT COUNT(*) FROM T_ReUserInventoryClass WHERE userId=? AND inventoryClassId=?", alice, ic2));
	}

	public void testUserDefaultBuAndDepartmentMoveTheDefaultFlag() throws Exception {
		String alice = userId("ua.alice@company.example");
		assertEquals("defBu", run("/admin/user_defBu", "user.id", alice));
		assertEquals(2, ((UserAction) action()).getUserBuList().size());
		String south = id("SELECT id FROM T_UserBu WHERE userId=? AND buId=(SELECT id FROM T_Bu WHERE name='UA BU South')", alice);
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
		assertEquals("showOfficeAdUser", run("/admin/user_showOfficeAdUser", "office.id", east, "office.name", "UA Office East"));
		List<BizADERPUser> ad = ((UserAction) action()).getBizADERPUserList();
		assertEquals(2, ad.size());
		assertEquals("ua.adone", ad.get(0).getADUserid());
		assertTrue(ad.get(0).isChecked());
		assertFalse(ad.get(1).isChecked());
		assertEquals("success", reply("/admin/user_officeAdUserUpdate", "office.id", east, "office.name", "UA Office East", "ADUser", "ua.adtwo@V@UA AD Two"));
		assertEquals(1, count("SELECT COUNT(*) FROM OfficeAdUser WHERE officeId=?", east));
		assertEquals(1, count("SELECT COUNT(*) FROM OfficeAdUser WHERE officeId=? AND ADUserId='ua.adtwo'", east));
	}

	public void testUserPagesWithoutAUserGoBackToTheIndex() throws Exception {
		assertEquals("toIndex", run("/admin/user_show"));
		assertEquals("toIndex", run("/admin/user_showOfficeAdUser", "office.id", "1"));
		assertEquals("0", reply("/admin/user_updateUserErp"));
	}
}
