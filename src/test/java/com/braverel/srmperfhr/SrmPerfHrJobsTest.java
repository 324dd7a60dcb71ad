package com.braverel.srmperfhr;

import com.braverel.core.Message;
import com.braverel.db.po.Pages;
import com.braverel.srm.action.ContactAction;
import com.braverel.srm.action.SupplierAction;
import com.braverel.srm.po.SRMContact;
import com.braverel.srm.po.SRMMesRecord;
import com.braverel.srm.po.Supplier;
import com.opensymphony.xwork2.ActionProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.struts2.StrutsSpringTestCase;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Jobs of area srm-perf-hr (SRM suppliers and contacts, performance index sets and task cards, HR
 * recruiting), run through struts.xml and the Spring context on the seeded stand-in database.
 */
public class SrmPerfHrJobsTest extends StrutsSpringTestCase {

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

	private void logIn(String email, String password) throws Exception {
		assertEquals("toIndex", run("/admin/login_login", "email", email, "password", password));
	}

	private JdbcTemplate db() {
		return new JdbcTemplate((DataSource) applicationContext.getBean("cogobuyDs"));
	}

	private Integer id(String sql, Object... args) {
		return db().queryForObject(sql, Integer.class, args);
	}

	private Integer supplierId(String name) {
		return id("SELECT id FROM T_SRM_Supplier WHERE name=?", name);
	}

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		logIn("admin@company.example", "admin123");
	}

	/* ------------------------------ SRM suppliers ------------------------------ */

	@SuppressWarnings("unchecked")
	public void testSupplierIndexFindsSuppliersBySearchText() throws Exception {
		assertEquals("index", run("/srm/supplier_index", "supplier.name", "华源"));
		Pages pages = ((SupplierAction) proxy.getAction()).getPages();
		assertEquals(1, pages.getCount());
		assertEquals("深圳华源电子", ((List<Supplier>) pages.getList()).get(0).getName());
	}

	public void testSupplierShowCarriesItsNewestContact() throws Exception {
		Integer sid = supplierId("深圳华源电子");
		assertEquals("show", run("/srm/supplier_show", "supplier.id", sid.toString()));
		SupplierAction action = (SupplierAction) proxy.getAction();
		assertEquals("李明", action.getSupplier().getContact().getName());
		assertEquals(Integer.valueOf(1), action.getSupplier().getContactCount());
		assertFalse(action.getProvinces().isEmpty());
	}

	public void testSupplierUpdateSavesTheEditedFieldsAndMarksItInvalid() throws Exception {
		Integer sid = supplierId("苏州恒达元件");
		assertNull(run("/srm/supplier_update", "supplier.id", sid.toString(), "supplier.realProvince", "2,江苏省",
				"supplier.realCity", "无锡", "supplier.legalPerson", "赵刚", "supplier.supplierState", "0",
				"supplier.invalidResult", "停产"));
		assertEquals("success_" + sid, response.getContentAsString());
		Map<String, Object> row = db().queryForMap("SELECT * FROM T_SRM_Supplier WHERE id=?", sid);
		assertEquals("江苏省", row.get("realProvince"));
		assertEquals("赵刚", row.get("legalPerson"));
		assertEquals(0, ((Number) row.get("supplierState")).intValue());
		assertEquals("停产", row.get("invalidResult"));
	}

	public void testSupplierAjaxLookupsAnswerWithTheSupplierAndItsMessages() throws Exception {
		Integer sid = supplierId("深圳华源电子");
		assertEquals("success", run("/srm/supplier_findById", "supplier.id", sid.toString()));
		Message message = ((SupplierAction) proxy.getAction()).getMessage();
		assertEquals("深圳华源电子", ((Supplier) message.getData()).getName());
		assertEquals("success", run("/srm/supplier_findMesRecord", "record.phoneNum", "13800000001"));
		@SuppressWarnings("unchecked")
		List<SRMMesRecord> records = (List<SRMMesRecord>) ((SupplierAction) proxy.getAction()).getAjaxResultMap().get("records");
		assertEquals("您好，欢迎入驻", records.get(0).getContent());
	}

	public void testSupplierShareGivesAnotherUserAccessOnce() throws Exception {
		Integer sid = supplierId("深圳华源电子");
		Integer staff = id("SELECT id FROM T_User WHERE userMail='staff@company.example'");
		run("/srm/supplier_shareSupplier", "sid", sid.toString(), "userId", staff.toString());
		assertEquals("success", response.getContentAsString());
		run("/srm/supplier_shareSupplier", "sid", sid.toString(), "userId", staff.toString());
		assertEquals(Integer.valueOf(1), id("SELECT count(*) FROM T_SRM_SupplierAccess WHERE userId=? AND parentId=?", staff, sid));
	}

	public void testCallingWithoutASeatNumberIsRefusedBeforeDialling() throws Exception {
		run("/srm/supplier_call", "supplier.id", supplierId("深圳华源电子").toString(), "supplier.contactPhone", "13800000001");
		assertEquals("您的座机暂时没有开通该功能，请联系管理员开通!", response.getContentAsString());
	}

	/* ------------------------------ SRM contacts ------------------------------ */

	@SuppressWarnings("unchecked")
	public void testContactSaveIndexShowAndUpdate() throws Exception {
		Integer sid = supplierId("深圳华源电子");
		assertNull(run("/srm/contact_save", "contact.sid", sid.toString(), "contact.name", "陈静", "contact.phone", "13700000003",
				"contact.position", "采购"));
		assertTrue(response.getContentAsString().startsWith("success_"));
		Integer cid = Integer.valueOf(response.getContentAsString().substring(8));
		assertEquals("管理员", db().queryForObject("SELECT createUser FROM T_SRM_Contact WHERE id=?", String.class, cid));

		assertEquals("index", run("/srm/contact_index", "contact.condition", "陈静"));
		List<SRMContact> list = (List<SRMContact>) ((ContactAction) proxy.getAction()).getPages().getList();
		assertEquals("深圳华源电子", list.get(0).getSupplierName());

		assertEquals("show", run("/srm/contact_show", "contact.id", cid.toString()));
		assertEquals("深圳华源电子", ((ContactAction) proxy.getAction()).getContact().getSupplier().getName());

		assertNull(run("/srm/contact_update", "contact.id", cid.toString(), "contact.sid", sid.toString(), "contact.name", "陈静",
				"contact.phone", "13700000004"));
		assertEquals("success_" + cid, response.getContentAsString());
		assertEquals("13700000004", db().queryForObject("SELECT phone FROM T_SRM_Contact WHERE id=?", String.class, cid));
	}

	public void testAContactNeedsSupplierNameAndPhone() throws Exception {
		run("/srm/contact_save", "contact.name", "无名");
		assertEquals("供应商名不能为空", response.getContentAsString());
		run("/srm/contact_save", "contact.sid", supplierId("深圳华源电子").toString(), "contact.name", "无名");
		assertEquals("手机不能为空", response.getContentAsString());
	}

	public void testAStaffUserSeesOnlyContactsOfSuppliersSharedWithHim() throws Exception {
		session.clear();
		logIn("staff@company.example", "staff123");
		assertEquals("success", run("/srm/contact_autoContact", "q", "王芳"));
		@SuppressWarnings("unchecked")
		List<SRMContact> contacts = (List<SRMContact>) ((ContactAction) proxy.getAction()).getAjaxResultMap().get("contacts");
		assertEquals(1, contacts.size());
		assertEquals("苏州恒达元件", contacts.get(0).getSupplierName());
		assertEquals("success", run("/srm/contact_autoContact", "q", "李明"));
		assertNull(((ContactAction) proxy.getAction()).getAjaxResultMap().get("contacts"));
	}
}
