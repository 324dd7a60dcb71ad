package com.braverel.admincustoms;

import com.braverel.action.admin.CustomsApplyAction;
import com.braverel.action.admin.CustomsDataManageAction;
import com.braverel.action.admin.CustomsDataStatisticsAction;
import com.braverel.db.po.TCustomsApply;
import com.braverel.db.po.TCustomsApplyDetail;
import com.braverel.db.po.TCustomsBroker;
import com.braverel.db.po.TCustomsPrice;
import com.braverel.db.po.TCustomsProductLine;
import com.opensymphony.xwork2.ActionProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.struts2.StrutsSpringTestCase;

/**
 * Jobs of area admin-customs, run through struts.xml and the Spring context on the seeded stand-in
 * database as the logged-in administrator: customs applies and their details, the customs master
 * tables and the tax statistics.
 */
public class AdminCustomsJobsTest extends StrutsSpringTestCase {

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

	private CustomsApplyAction applyAction() {
		return (CustomsApplyAction) proxy.getAction();
	}

	private CustomsDataManageAction dataAction() {
		return (CustomsDataManageAction) proxy.getAction();
	}

	private TCustomsApply seededApply(List<?> applies) {
		for (Object o : applies) {
			TCustomsApply apply = (TCustomsApply) o;
			if ("CS-AP-0001".equals(apply.getSerialNumber())) {
				return apply;
			}
		}
		return null;
	}

	public void testCustomsHomeAndApplyPageListTheLedgersOfTheImportExportPairs() throws Exception {
		assertEquals("toCsIndex", run("/admin/customsApply_index"));
		assertEquals("customsApplyIndex", run("/admin/customsApply_customsApplyIndex"));
		assertTrue(applyAction().getLedgerList().contains("CS01"));
		assertEquals("CS Import HK Ltd", applyAction().getImportExportList().get(0).getImportCompany().getName());
	}

	public void testApplyListShowsTheAppliesOfTheLedgerWithTheMonthsRate() throws Exception {
		assertEquals("customsApplyList", run("/admin/customsApply_customsApplyList", "customsApply.ledger", "CS01"));
		CustomsApplyAction action = applyAction();
		TCustomsApply apply = seededApply(action.getPages().getList());
		assertNotNull(apply);
		assertEquals("CS-TR-0001", apply.getTransferNo());
		assertEquals(7.1234, action.getExchange().getExchange().doubleValue(), 0.00001);
		boolean ledgerListed = false;
		for (Object ledger : action.getErpLedgerList()) {
			ledgerListed |= "CS01".equals(((com.braverel.db.model.ErpLedger) ledger).getLedger());
		}
		assertTrue(ledgerListed);
	}

	public void testApplyDetailListsTheUndeletedDetailsWithTheirPrice() throws Exception {
		run("/admin/customsApply_customsApplyList", "customsApply.transferNo", "CS-TR-0001");
		TCustomsApply apply = seededApply(applyAction().getPages().getList());
		assertEquals("customsApplyDetail", run("/admin/customsApply_customsApplyDetail", "customsApplyId", apply.getId().toString()));
		List<TCustomsApplyDetail> details = applyAction().getCustomsApplyDetails();
		assertEquals(2, details.size());
		assertEquals("CS-MEM-001", details.get(0).getInventoryCode());
		assertEquals(3.5, details.get(0).getCustomsPrice().getUnitPrice().doubleValue(), 0.00001);
		assertEquals("CS-AP-0001", details.get(1).getCustomsApply().getSerialNumber());
	}

	public void testDataManageListsEachMasterTableUnderItsTab() throws Exception {
		assertEquals("broker", run("/admin/customsDataManage_index"));
		assertEquals("CF", dataAction().getTag());
		boolean found = false;
		for (Object o : dataAction().getPages().getList()) {
			found |= "CS Broker Alpha".equals(((TCustomsBroker) o).getName());
		}
		assertTrue(found);
		assertEquals("productLine", run("/admin/customsDataManage_productLine", "productLine.productLine", "CS Mem"));
		assertEquals("CS存储器", ((TCustomsProductLine) dataAction().getPages().getList().get(0)).getCustomsProductLine());
		assertEquals("customsPrice", run("/admin/customsDataManage_customsPrice", "customsPrice.inventoryCode", "CS-MEM-001"));
		assertEquals("CP", dataAction().getTag());
		assertEquals("CS DDR4 8G", ((TCustomsPrice) dataAction().getPages().getList().get(0)).getInvertoryName());
		assertEquals("description", run("/admin/customsDataManage_productName", "description.invertoryCode", "CS-MEM"));
		assertEquals(1, dataAction().getPages().getCount());
		assertEquals("impost", run("/admin/customsDataManage_impost", "impost.invertoryCode", "CS-MEM-001"));
		assertEquals(1, dataAction().getPages().getCount());
		assertEquals("exchange", run("/admin/customsDataManage_rate"));
		assertEquals("RATE", dataAction().getTag());
		assertEquals("country", run("/admin/customsDataManage_country"));
		assertEquals("COUNTRY", dataAction().getTag());
		assertEquals("productsInfo", run("/admin/customsDataManage_productsInfo", "productsInfo.inventoryCode", "CS-MEM-001"));
		assertEquals(1, dataAction().getPages().getCount());
	}

	public void testTaxStatisticsListTheMonthsDeclaredDetails() throws Exception {
		assertEquals("taxes", run("/admin/customsDataStatistics_index"));
		CustomsDataStatisticsAction action = (CustomsDataStatisticsAction) proxy.getAction();
		boolean found = false;
		for (Object o : action.getPages().getList()) {
			TCustomsApplyDetail d = (TCustomsApplyDetail) o;
			found |= "CS-MEM-001".equals(d.getInventoryCode()) && "CS-NO-0001".equals(d.getCustomsOrder().getCustomsNo());
		}
		assertTrue(found);
	}
}
