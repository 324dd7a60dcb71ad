/*
 * Drives the announcement, media-report, receivables, material-price, ERP-tool,
 * cooperative-document, export and CRM actions through the Struts configuration and the Spring
 * context, as JUnit 3 tests against a seeded database. setUp logs in as the administrator, and the
 * login state lives in the session map that each run call hands to its proxy. run builds a fresh
 * mock request, sets its parameters, creates the proxy and executes the action without rendering
 * its result, so tests check the result code and then read the action's getters. reply covers
 * actions that write their answer into the response body. The db and id helpers arrange and check
 * rows directly, and several tests that add rows or set JVM properties undo them in finally
 * blocks.
 */
package com.braverel.erpsupportwebmaster;

import com.braverel.db.po.Pages;
import com.braverel.erpsupport.action.CooperativeOtherRdRecordAction;
import com.braverel.erpsupport.action.CooperativeTransVouchAction;
import com.braverel.erpsupport.action.CooperativeWorkAction;
import com.braverel.erpsupport.action.CustArForcastAction;
import com.braverel.erpsupport.model.po.DispatchList;
import com.braverel.erpsupport.model.po.TransVouchs;
import com.braverel.erpsupport.action.ErpToolAction;
import com.braverel.erpsupport.action.MaterialpriceAction;
import com.braverel.erpsupport.model.po.Lockvouch;
import com.braverel.erpsupport.model.po.MaterialPrice;
import com.braverel.db.model.ErpLedger;
import com.braverel.erpsupport.model.po.Baddebt;
import com.braverel.erpsupport.model.po.BizADERPUserChange;
import com.braverel.erpsupport.model.po.CustARCCMail;
import com.braverel.erpsupport.model.po.CustARNote;
import com.braverel.erpsupport.model.po.CustArForcast;
import com.braverel.erpsupport.model.po.CustOverAR;
import com.braverel.erpsupport.model.po.CustOverARResult;
import com.braverel.webmaster.action.AnnouncementAction;
import com.braverel.webmaster.action.MediaReportAction;
import com.braverel.webmaster.model.po.Announcement;
import com.braverel.webmaster.model.po.MediaReport;
import com.opensymphony.xwork2.ActionProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.struts2.StrutsSpringTestCase;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Jobs of area erpsupport-webmaster (web site announcements and media reports, ERP support tools), run
 * through struts.xml and the Spring context on the seeded stand-in database as the logged-in administrator.
 */
public class ErpsupportWebmasterJobsTest extends StrutsSpringTestCase {

	/**
	 * Holds the login state put there by setUp. run passes this same map to every proxy, so later
	 * requests of the same test count as logged in. JUnit 3 makes a new instance for each test
	 * method, so each test starts with an empty map and logs in again.
	 */
	private Map<String, Object> session = new HashMap<String, Object>();

	/**
	 * The proxy of the latest request. Tests read the action from it after run returns, so a
	 * getter call always refers to the last run, not to an earlier one.
	 */
	private ActionProxy proxy;

	/** the web application folder the servlet context reads files from, when a job reads one (templates) */
	private String webRoot;

	/**
	 * Returns the action's result code, or null when the action wrote its answer into the response
	 * itself and chose no result name.
	 */
	private String run(String uri, String... params) throws Exception {
		// A fresh mock request and response for each call, so the parameters and body text of the
		// previous run do not carry over into this one.
		initServletMockObjects();
		if (webRoot != null) {
			// The context rooted at webRoot is swapped in before the proxy is created. Actions
			// that read template files under the web folder can then find them on the file system.
			servletContext = new org.springframework.mock.web.MockServletContext(webRoot, new org.springframework.core.io.FileSystemResourceLoader());
		}
		// Parameters come in name/value pairs: index i is the name and i + 1 its value. An odd
		// count fails on the last name with an ArrayIndexOutOfBoundsException.
		for (int i = 0; i < params.length; i += 2) {
			request.setParameter(params[i], params[i + 1]);
		}
		request.setRequestURI(uri);
		// The parameters must already be on the request at this point, because the proxy's context
		// map is built from the current request.
		proxy = getActionProxy(uri);
		// Gives the new invocation the shared map, which carries the login made in setUp.
		proxy.getInvocation().getInvocationContext().setSession(session);
		// With results off, no JSP, redirect or chain runs, and execute just returns the code the
		// action chose.
		proxy.setExecuteResult(false);
		return proxy.execute();
	}

	private String reply(String uri, String... params) throws Exception {
		// Used for actions that write their answer to the response. They must return null, and the
		// body text is then the answer, for example "success" or a refusal message.
		assertNull(run(uri, params));
		return response.getContentAsString();
	}

	private JdbcTemplate db() {
		// Uses the same "cogobuyDs" data source as the application, so rows written here are seen
		// by the actions and rows the actions write can be read here.
		return new JdbcTemplate((DataSource) applicationContext.getBean("cogobuyDs"));
	}

	private int id(String sql, Object... args) {
		// Reads one integer, which is an id, a flag or a count. queryForObject throws if the query
		// finds no row or more than one, so each lookup here must match exactly one record.
		return db().queryForObject(sql, Integer.class, args);
	}

	@Override
	protected void setUp() throws Exception {
		// super.setUp builds the Struts and Spring context, which must exist before the login
		// request can be dispatched.
		super.setUp();
		// Logs in as the administrator so the session holds a user. Actions that stamp maintUser,
		// addUser, operator or deletedBy are later checked against one fixed name.
		assertEquals("toIndex", run("/admin/login_login", "email", "admin@company.example", "password", "admin123"));
	}

	// ---------------------------------------------------------------- announcements

	public void testAnnouncementListShowsTheLiveAnnouncementsNewestFirst() throws Exception {
		// A page size of 1000 puts every live announcement on one page, so the order check below
		// sees the whole list.
		assertEquals("list", run("/webmaster/announcement_list", "pageSize", "1000"));
		Pages pages = ((AnnouncementAction) proxy.getAction()).getPages();
		boolean seenAnnual = false;
		// Order is checked in one pass. seenAnnual turns true when the annual report passes, and
		// the other seeded notice must come after it, so a list with that notice first fails. The
		// withdrawn notice must not appear at all.
		for (Object o : pages.getList()) {
			Announcement a = (Announcement) o;
			assertFalse("已撤回的旧公告".equals(a.getSubject()));
			if ("Annual report 2025".equals(a.getSubject())) {
				seenAnnual = true;
			}
			if ("2026年春节放假通知".equals(a.getSubject())) {
				assertTrue("newest first", seenAnnual);
			}
		}
		assertTrue(seenAnnual);
	}

	public void testAnnouncementPageLoadsTheStoredRecordForEditing() throws Exception {
		// Looks the id up by subject because the test does not fix the seeded ids.
		int aid = id("select id from Announcement where subject='Annual report 2025'");
		// Only ann.id is sent. The stored pdfSrc and releaseTime read back show that the action
		// replaced the bound object with the stored row.
		assertEquals("index", run("/webmaster/announcement_index", "ann.id", String.valueOf(aid)));
		Announcement ann = ((AnnouncementAction) proxy.getAction()).getAnn();
		assertEquals("ann20260331.pdf", ann.getPdfSrc());
		assertEquals("2026-03-31", ann.getReleaseTime());
	}

	public void testSavingAnAnnouncementAddsThenUpdatesItKeepingItsPdf() throws Exception {
		// With no ann.id the request inserts, and the body "success" is the whole answer.
		assertEquals("success", reply("/webmaster/announcement_createOrUpdate", "ann.language", "cn",
				"ann.releaseTime", "2026-10-01", "ann.subject", "国庆放假通知", "ann.isDelete", "0"));
		int aid = id("select id from Announcement where subject='国庆放假通知'");
		// pdfSrc is set directly in the table because the form sends no pdfSrc field.
		db().update("update Announcement set pdfSrc='ann1001.pdf' where id=?", aid);
		// The update posts the id but no pdfSrc, so the check below shows that an update keeps an
		// existing pdfSrc. The language changes from cn to en.
		assertEquals("success", reply("/webmaster/announcement_createOrUpdate", "ann.id", String.valueOf(aid),
				"ann.language", "en", "ann.releaseTime", "2026-10-02", "ann.subject", "国庆放假通知"));
		assertEquals("en", db().queryForObject("select language from Announcement where id=?", String.class, aid));
		assertEquals("ann1001.pdf", db().queryForObject("select pdfSrc from Announcement where id=?", String.class, aid));
	}

	public void testAnAnnouncementWithoutSubjectIsRefusedWithItsMessage() throws Exception {
		// A request with a language and a date but no subject gets the empty-subject message. A
		// request with no fields at all gets the incomplete-data message instead, so the two
		// refusals depend on what is missing.
		assertEquals("主题为空", reply("/webmaster/announcement_createOrUpdate", "ann.language", "cn",
				"ann.releaseTime", "2026-10-01"));
		assertEquals("数据不完整", reply("/webmaster/announcement_createOrUpdate"));
	}

	public void testDeletingAnAnnouncementMarksItDeleted() throws Exception {
		// Inserted directly with isDelete 0, so the delete has a live row to act on.
		db().update("insert into Announcement (subject, language, releaseTime, isDelete) values ('待删除公告', 'cn', '2026-02-02', 0)");
		int aid = id("select id from Announcement where subject='待删除公告'");
		assertEquals("success", reply("/webmaster/announcement_delete", "ann.id", String.valueOf(aid)));
		// Deletion is soft: the row stays and its isDelete becomes 1.
		assertEquals(1, id("select isDelete from Announcement where id=?", aid));
		// Without ann.id the action answers "error" in the body rather than throwing.
		assertEquals("error", reply("/webmaster/announcement_delete"));
	}

	// ---------------------------------------------------------------- media reports

	public void testMediaReportListPutsHomePageReportsFirst() throws Exception {
		assertEquals("list", run("/webmaster/mediaReport_list", "pageSize", "1000"));
		Pages pages = ((MediaReportAction) proxy.getAction()).getPages();
		// The page size is again 1000. The first row must carry isBraverelReport 1, which shows
		// that flagged reports sort ahead, and at least two rows make the order meaningful.
		MediaReport first = (MediaReport) pages.getList().get(0);
		assertEquals(Integer.valueOf(1), first.getIsBraverelReport());
		assertTrue(pages.getCount() >= 2);
	}

	public void testMediaReportPageLoadsTheStoredRecordForEditing() throws Exception {
		int mid = id("select id from MediaReport where reportSubject='Braverel opens Shenzhen lab'");
		assertEquals("index", run("/webmaster/mediaReport_index", "mediaReport.id", String.valueOf(mid)));
		// Only the id is sent, so the report source read back comes from the stored row.
		assertEquals("EE Times", ((MediaReportAction) proxy.getAction()).getMediaReport().getReportSource());
	}

	public void testSavingAMediaReportStoresTheContentThenUpdatesIt() throws Exception {
		// reportContent is a top-level parameter, not a mediaReport field. The check after the
		// insert shows it still ends up in the reportContent column.
		assertEquals("success", reply("/webmaster/mediaReport_createOrUpdate", "mediaReport.language", "cn",
				"mediaReport.reportTime", "2026-08-08", "mediaReport.reportClass", "行业", "mediaReport.reportSubject", "芯片分销新模式",
				"mediaReport.reportSource", "电子报", "mediaReport.isDelete", "0", "reportContent", "<p>新模式</p>"));
		int mid = id("select id from MediaReport where reportSubject='芯片分销新模式'");
		assertEquals("<p>新模式</p>", db().queryForObject("select reportContent from MediaReport where id=?", String.class, mid));
		// The same id with changed content and date updates the row in place.
		assertEquals("success", reply("/webmaster/mediaReport_createOrUpdate", "mediaReport.id", String.valueOf(mid),
				"mediaReport.language", "cn", "mediaReport.reportTime", "2026-08-09", "mediaReport.reportClass", "行业",
				"mediaReport.reportSubject", "芯片分销新模式", "mediaReport.reportSource", "电子报", "reportContent", "<p>改</p>"));
		assertEquals("<p>改</p>", db().queryForObject("select reportContent from MediaReport where id=?", String.class, mid));
		// Leaving out reportContent makes the action refuse with the empty-content message, even
		// though the other fields are present.
		assertEquals("报道内容为空", reply("/webmaster/mediaReport_createOrUpdate", "mediaReport.language", "cn",
				"mediaReport.reportTime", "2026-08-08", "mediaReport.reportClass", "行业", "mediaReport.reportSubject", "x",
				"mediaReport.reportSource", "y"));
	}

	public void testDeletingAMediaReportMarksItDeleted() throws Exception {
		// The soft-delete check needs a live row of its own, so one is inserted directly.
		db().update("insert into MediaReport (reportSubject, reportContent, isBraverelReport, isDelete) values ('待删除报道', 'x', 0, 0)");
		int mid = id("select id from MediaReport where reportSubject='待删除报道'");
		assertEquals("success", reply("/webmaster/mediaReport_delete", "mediaReport.id", String.valueOf(mid)));
		assertEquals(1, id("select isDelete from MediaReport where id=?", mid));
	}

	public void testAReportGoesOnTheHomePageUnlessFiveAreThereAlready() throws Exception {
		int mid = id("select id from MediaReport where reportSubject='Braverel opens Shenzhen lab'");
		// Flagging a report for the home page while fewer than five are flagged succeeds and sets
		// the column to 1.
		assertEquals("success", reply("/webmaster/mediaReport_updateIsBraverelReport", "mediaReport.id", String.valueOf(mid),
				"mediaReport.isBraverelReport", "1"));
		assertEquals(1, id("select isBraverelReport from MediaReport where id=?", mid));
		// Five more flagged rows make sure the limit is reached, whatever the seed holds.
		for (int i = 0; i < 5; i++) {
			db().update("insert into MediaReport (reportSubject, reportContent, isBraverelReport, isDelete) values ('首页报道', 'x', 1, 0)");
		}
		try {
			// The flag is cleared first, so the next request tries to add another home-page report
			// beyond five. That request must be refused with the limit message and leave the flag
			// at 0.
			db().update("update MediaReport set isBraverelReport=0 where id=?", mid);
			assertEquals("显示在首页不能超过5个", reply("/webmaster/mediaReport_updateIsBraverelReport", "mediaReport.id",
					String.valueOf(mid), "mediaReport.isBraverelReport", "1"));
			assertEquals(0, id("select isBraverelReport from MediaReport where id=?", mid));
		} finally {
			// The extra rows are deleted so that later tests, such as the list order check, do not
			// see them.
			db().update("delete from MediaReport where reportSubject='首页报道'");
		}
	}

	public void testUploadingAMediaImageRefusesAFileThatIsNoImage() throws Exception {
		// An empty temp file with a .txt name is used. run cannot be used here because the upload
		// fields are set on the action object, which exists only once the proxy is created.
		java.io.File file = java.io.File.createTempFile("report", ".txt");
		file.deleteOnExit();
		initServletMockObjects();
		// CKEditorFuncNum, here 7, is echoed back as the first argument of callFunction in the
		// script the action writes.
		request.setParameter("CKEditorFuncNum", "7");
		request.setRequestURI("/webmaster/mediaReport_uploadMediaReportFile");
		proxy = getActionProxy("/webmaster/mediaReport_uploadMediaReportFile");
		proxy.getInvocation().getInvocationContext().setSession(session);
		proxy.setExecuteResult(false);
		MediaReportAction action = (MediaReportAction) proxy.getAction();
		// Setting the file on the action after getActionProxy but before execute takes the place
		// of multipart binding.
		action.setUpload(file);
		action.setUploadContentType("text/plain");
		assertNull(proxy.execute());
		String out = response.getContentAsString();
		// The answer calls the editor callback with an empty address and the format error message.
		assertTrue(out, out.contains("callFunction(7,'','文件格式不正确"));
	}
	// ---------------------------------------------------------------- receivables (AR)

	private CustArForcastAction ar() {
		// Valid only after a run of a custArForcast action, because it casts whatever action the
		// last proxy holds.
		return (CustArForcastAction) proxy.getAction();
	}

	public void testArForecastOfAMonthSplitsTheOpenAmountsByDueWeek() throws Exception {
		// queryDate is given as year and month. The check of the stored value shows that the
		// action widens it to the first day of that month by appending 01.
		assertEquals("show", run("/erpsupport/custArForcast_find", "custArForcast.queryDate", "202611",
				"custArForcast.bu", "ICBU", "custArForcast.custName", "芯联"));
		assertEquals("20261101", ar().getCustArForcast().getQueryDate());
		Pages pages = ar().getPages();
		assertEquals(1, pages.getCount());
		CustArForcast f = (CustArForcast) pages.getList().get(0);
		assertEquals("AR-C001", f.getCustCode());
		// The forecast adds the overdue amount to the week buckets: 10000 + 5000 + 3000 = 18000,
		// so weeks 2 to 4 add nothing here. The divergence is the forecast minus the real
		// collection: 18000 − 4000 = 14000.
		assertEquals(10000.0, f.getAmoutOver(), 0.001);
		assertEquals(5000.0, f.getWeekAmout1(), 0.001);
		assertEquals(3000.0, f.getWeekAmout5(), 0.001);
		assertEquals(18000.0, f.getForcastARAmout(), 0.001);
		assertEquals(4000.0, f.getRealARBackAmout(), 0.001);
		assertEquals(14000.0, f.getDivergenceAr(), 0.001);
	}

	public void testABadDebtIsAddedFromTheErpCustomerAndDeletedByMark() throws Exception {
		// Only the ledger, the customer code and the document are posted. The customer name
		// checked next is filled in by the action from that ledger's ERP customer.
		assertEquals("tofindBaddebt", run("/erpsupport/custArForcast_addBaddebt", "baddebt.ledger", "196",
				"baddebt.custCode", "AR-C001", "baddebt.docNo", "SA-2026-0301", "baddebt.docNoType", "1"));
		assertEquals("芯联电子", db().queryForObject("select custName from EDP.CustList_DeadReceivable where docNo='SA-2026-0301'", String.class));
		// The padded customer code still finds the row, so the search trims its input.
		assertEquals("findBaddebt", run("/erpsupport/custArForcast_findBaddebt", "baddebt.custCode", " AR-C001 "));
		Pages pages = ar().getPages();
		assertEquals(1, pages.getCount());
		Baddebt bad = (Baddebt) pages.getList().get(0);
		assertEquals("管理员", bad.getMaintUser());
		// Deleting by autoid sets isDelete to 1 instead of removing the row.
		assertEquals("tofindBaddebt", run("/erpsupport/custArForcast_delBaddebt", "baddebt.autoid", String.valueOf(bad.getAutoid())));
		assertEquals(1, id("select isDelete from EDP.CustList_DeadReceivable where autoId=?", bad.getAutoid()));
	}

	public void testArNotesAreFoundByUpperCasedBuAndUpdatedOrDeleted() throws Exception {
		// The lowercase bu matches the stored uppercase value, so the search upper-cases it.
		assertEquals("findARNote", run("/erpsupport/custArForcast_findARNote", "custARNote.bu", "icbu", "custARNote.custCode", "AR-C001"));
		assertEquals(1, ar().getPages().getCount());
		CustARNote note = (CustARNote) ar().getPages().getList().get(0);
		assertEquals("客户承诺十二月初付清十月账款", note.getNote());
		// A separate note row is inserted directly, so editing it leaves the seeded note checked
		// above unchanged.
		db().update("insert into EDP.CustARNote (bu, custCode, custName, note, maintDate, isDelete) values ('ICBU', 'AR-C009', '测试客户', '旧备注', '2026-01-01', 0)");
		int nid = id("select autoId from EDP.CustARNote where custCode='AR-C009'");
		// With a new note, the update writes "ok" into the body and returns no result. With
		// isDelete 1 it returns the tofindARNote code instead, and the row is soft-deleted.
		assertNull(run("/erpsupport/custArForcast_updateARNote", "custARNote.autoId", String.valueOf(nid), "custARNote.note", "新备注"));
		assertEquals("ok", response.getContentAsString());
		assertEquals("新备注", db().queryForObject("select note from EDP.CustARNote where autoId=?", String.class, nid));
		assertEquals("tofindARNote", run("/erpsupport/custArForcast_updateARNote", "custARNote.autoId", String.valueOf(nid), "custARNote.isDelete", "1"));
		assertEquals(1, id("select isDelete from EDP.CustARNote where autoId=?", nid));
	}

	public void testOverdueArListShowsTheSnapshotsOpenInvoicesAndTheirTotals() throws Exception {
		// Filters by snapshot date and customer code. One open invoice matches, and sumData totals
		// its remaining amount, 800.
		assertEquals("findCustOverAR", run("/erpsupport/custArForcast_findARList", "custOverAR.inputDate", "20261101",
				"custOverAR.cusCode", "AR-C002"));
		Pages pages = ar().getPages();
		assertEquals(1, pages.getCount());
		assertEquals("AR-SA-1005", ((CustOverAR) pages.getList().get(0)).getDocNO());
		assertEquals(800.0, ar().getSumData().getRemainAmt().doubleValue(), 0.001);
	}

	public void testOverdueArResultOfADate() throws Exception {
		// Filters the day's overdue result by sales name, which gives one row with overAmount
		// 10000.
		assertEquals("findCustOverARResult", run("/erpsupport/custArForcast_findCustOverARResult",
				"custOverARResult.inputDate", "20261130", "custOverARResult.salesName", "张伟"));
		Pages pages = ar().getPages();
		assertEquals(1, pages.getCount());
		assertEquals(10000.0, ((CustOverARResult) pages.getList().get(0)).getOverAmount().doubleValue(), 0.001);
	}

	public void testArCcMailListAndItsUpdate() throws Exception {
		// Only the start of the sales email is given and one row is still found, so the search
		// matches part of the address.
		assertEquals("findARCCMail", run("/erpsupport/custArForcast_findARCCMail", "custARCCMail.salesEmail", "zhangwei@"));
		assertEquals(1, ar().getPages().getCount());
		CustARCCMail mail = (CustARCCMail) ar().getPages().getList().get(0);
		assertEquals("finance@company.example", mail.getCcEmailList());
		db().update("insert into EDP.CustARCCMail (bu, salesEmail, salesName, ccEmailList, addTime) values ('ICBU', 'wangqiang@company.example', '王强', 'a@company.example', '2026-01-01')");
		int mid = id("select autoId from EDP.CustARCCMail where salesEmail='wangqiang@company.example'");
		// The update answers "ok" in the body and also stamps addUser with the logged-in user.
		assertNull(run("/erpsupport/custArForcast_updateCustARCCMail", "custARCCMail.autoId", String.valueOf(mid),
				"custARCCMail.ccEmailList", "b@company.example", "custARNote.isDelete", "0"));
		assertEquals("ok", response.getContentAsString());
		assertEquals("b@company.example", db().queryForObject("select ccEmailList from EDP.CustARCCMail where autoId=?", String.class, mid));
		assertEquals("管理员", db().queryForObject("select addUser from EDP.CustARCCMail where autoId=?", String.class, mid));
	}

	public void testAUserChangeIsAddedOnceThenUpdated() throws Exception {
		// The same parameters are posted twice to check that adding the same person's change does
		// not create a second record.
		String[] change = { "userChange.bu", "ICBU", "userChange.ledger", "196", "userChange.personCode", "EP196-07",
				"userChange.personName", "赵敏", "userChange.custCode", "AR-C001", "userChange.custName", "芯联电子",
				"userChange.toADUserId", "lina", "userChange.toADUserName", "李娜" };
		assertEquals("tofindUserChange", run("/erpsupport/custArForcast_addUserChange", change));
		assertEquals("tofindUserChange", run("/erpsupport/custArForcast_addUserChange", change));
		// Two adds leave one row, so the second add updated the existing record.
		assertEquals(1, id("select count(*) from B2BMASTER.BizADERPUserChange where personName='赵敏'"));
		// The padded name still matches, so the search trims it.
		assertEquals("findUserChange", run("/erpsupport/custArForcast_findUserChange", "userChange.personName", " 赵敏 "));
		BizADERPUserChange found = (BizADERPUserChange) ar().getPages().getList().get(0);
		assertEquals("管理员", found.getMaintUser());
		// Updating by autoId with isDelete 1 soft-deletes the mapping.
		assertEquals("tofindUserChange", run("/erpsupport/custArForcast_updateUserChange", "userChange.autoId", String.valueOf(found.getAutoId()),
				"userChange.bu", "ICBU", "userChange.isDelete", "1", "userChange.personName", "赵敏", "custARNote.isDelete", "1"));
		assertEquals(1, id("select isDelete from B2BMASTER.BizADERPUserChange where autoId=?", found.getAutoId()));
	}
	// ---------------------------------------------------------------- material prices

	public void testMaterialPricePageListsTheOrderLedgers() throws Exception {
		// The default method lists the ledgers, and ledger 196, which the price tests use, must be
		// among them.
		assertEquals("show", run("/erpsupport/materialprice_execute"));
		boolean found = false;
		for (ErpLedger l : ((MaterialpriceAction) proxy.getAction()).getLedgerList()) {
			found |= "196".equals(l.getLedger());
		}
		assertTrue(found);
	}

	@SuppressWarnings("unchecked")
	public void testBatchesAndWarehousesOfAnItemComeWithoutDuplicates() throws Exception {
		// The item code is padded with spaces and still matches, so it is trimmed. The map holds
		// the batch list under cbatchLists and the warehouse names under warehouseList.
		assertEquals("success", run("/erpsupport/materialprice_findCbathAndWarehouse", "ledger", "196", "cinvCode", " STM32F103C8T6 "));
		Map<String, Object> map = ((MaterialpriceAction) proxy.getAction()).getAjaxResultMap();
		List<MaterialPrice> batches = (List<MaterialPrice>) map.get("cbatchLists");
		// Two batches come back with B2611 first, and each warehouse name appears once, which
		// shows that duplicates are dropped.
		assertEquals(2, batches.size());
		assertEquals("B2611", batches.get(0).getCbatch());
		assertEquals(java.util.Arrays.asList("香港仓", "深圳仓"), map.get("warehouseList"));
	}

	public void testThePriceOfAnItemIsConvertedToEachCurrencyThroughTheLocalOne() throws Exception {
		// Warehouse 01 with the quick-query flag picks the priced row, shown in the
		// materialPriceRow view.
		assertEquals("materialPriceRow", run("/erpsupport/materialprice_searchPriceByCinvCode", "ledger", "196",
				"cinvCode", "STM32F103C8T6", "cwhCode", "01", "isQuickQuery", "1"));
		MaterialPrice price = ((MaterialpriceAction) proxy.getAction()).getMaterialPrice();
		assertEquals("深圳仓", price.getCwhName());
		assertEquals(2.0, price.getPrice(), 0.000001);
		assertEquals("USD", price.getCexchName());
		// The USD price 2.0 becomes 14.2 in RMB, a ratio of 7.1. The HKD price is the RMB price
		// divided by 0.92: 14.2 / 0.92 = 15.434783. So the conversion goes through RMB, and the
		// USD price equals the original because the row is already in USD.
		assertEquals(14.2, price.getRmbPrice(), 0.000001);
		assertEquals(2.0, price.getUsdPrice(), 0.000001);
		assertEquals(15.434783, price.getHkdPrice(), 0.000001);
	}

	public void testAPriceWithoutCurrencyUsesTheUnitCostInTheLedgersCurrency() throws Exception {
		assertEquals("materialPriceRow", run("/erpsupport/materialprice_searchPriceByCinvCode", "ledger", "196",
				"cinvCode", "STM32F103C8T6", "cbatch", "B2609"));
		MaterialPrice price = ((MaterialpriceAction) proxy.getAction()).getMaterialPrice();
		assertEquals("RMB", price.getCexchName());
		assertEquals(13.5, price.getRmbPrice(), 0.000001);
		assertEquals(1.0, price.getRmbExch(), 0.000001);
		assertEquals(1.901408, price.getUsdPrice(), 0.000001);
	}

	// ---------------------------------------------------------------- ERP tools

	public void testDocumentLocksOfALedgerAreFoundAndClearedWithTheUserLogged() throws Exception {
		// The ledger and year select which locks to search. The seeded lock of document RD0001201
		// is picked out by id because the list may hold others.
		assertEquals("findLockvouch", run("/erpsupport/erpTool_findLockvouch", "lockvouch.ledger", "196", "lockvouch.ledgerYear", "2026"));
		List<?> locks = ((ErpToolAction) proxy.getAction()).getPages().getList();
		Lockvouch lock = null;
		for (Object o : locks) {
			if ("RD0001201".equals(((Lockvouch) o).getId())) {
				lock = (Lockvouch) o;
			}
		}
		assertEquals("demo01", lock.getCuser());
		// Deleting by autoID also reruns the search, so the same result code comes back with a
		// list that lacks the lock, and msg reports the deletion.
		assertEquals("findLockvouch", run("/erpsupport/erpTool_deleteLockvouch", "lockvouch.ledger", "196",
				"lockvouch.ledgerYear", "2026", "lockvouch.autoID", String.valueOf(lock.getAutoID())));
		ErpToolAction action = (ErpToolAction) proxy.getAction();
		assertEquals("删除成功", action.msg);
		for (Object o : action.getPages().getList()) {
			assertFalse("RD0001201".equals(((Lockvouch) o).getId()));
		}
		// Each cleared lock is logged together with the user who removed it.
		assertEquals("管理员", db().queryForObject("select deletedBy from B2BMASTER.ErpLockvouchLog where id='RD0001201'", String.class));
	}

	public void testLockSearchWithoutLedgerShowsNothing() throws Exception {
		assertEquals("findLockvouch", run("/erpsupport/erpTool_findLockvouch"));
		// Without a ledger no search runs, so the list stays null rather than empty.
		assertNull(((ErpToolAction) proxy.getAction()).getPages().getList());
	}
	// ---------------------------------------------------------------- cooperative (inter-ledger) documents

	public void testDispatchListsOfALedgerAreListedNewestFirst() throws Exception {
		// The entry method fills the ledger list for the search form.
		assertEquals("findDispatchList", run("/erpsupport/cooperativeWork_execute"));
		assertFalse(((CooperativeWorkAction) proxy.getAction()).getLedgerList().isEmpty());
		// formNo is the start of the document numbers, and both documents of that range come back.
		// The page size is 25 and the newest document number is first.
		assertEquals("findDispatchList", run("/erpsupport/cooperativeWork_findDispatchList", "fromLedger", "196",
				"formNo", "DL196-2611", "startDate", "2026-11-01", "endDate", "2026-11-30"));
		CooperativeWorkAction action = (CooperativeWorkAction) proxy.getAction();
		assertEquals(2, action.getPages().getCount());
		assertEquals(25, action.getPages().getPageSize());
		assertEquals("DL196-2611002", action.getDlist().get(0).getCdlcode());
	}

	public void testCarryingADispatchOverShowsItsLinesTheVendorWarehousesAndErpLogin() throws Exception {
		// Prepares the carry-over form. It loads the dispatch header, its two lines, the vendor
		// code of the source ledger in the target, the target's warehouses and the user's ERP
		// login.
		assertEquals("createRdRecordFromDispatch", run("/erpsupport/cooperativeWork_createRdRecordFromDispatch",
				"fromLedger", "196", "targetLedger", "198", "fromID", "1001", "dispatchNo", "DL196-2611001"));
		CooperativeWorkAction action = (CooperativeWorkAction) proxy.getAction();
		DispatchList dispatch = action.getDispatch();
		assertEquals("布雷弗香港", dispatch.getCcusName());
		assertEquals(2, action.getDslist().size());
		assertEquals("V196", action.getCompanyLedgerInfo().getVendorCode());
		assertEquals(2, action.getWarehouseList().size());
		assertEquals("demo", action.getAderpUser().getErpLoginId());
	}

	public void testADispatchCarriedOverShowsTheInStockRecordItBecame() throws Exception {
		// Document 1001 was already carried over, so the result view shows the in-stock record it
		// became, with one line and a message saying so.
		assertEquals("createRdRecordFromDispatchResult", run("/erpsupport/cooperativeWork_makeRdRecordFromDispatchResult",
				"fromLedger", "196", "fromID", "1001", "dispatchNo", "DL196-2611001"));
		CooperativeWorkAction action = (CooperativeWorkAction) proxy.getAction();
		assertEquals("RK198-2611001", action.getCcode());
		assertEquals("RK198-2611001", action.getRdRecord().getCcode());
		assertEquals(1, action.getRdslist().size());
		assertEquals("196帐套中的DL196-2611001该单号已经协同到198帐套中", action.getMsg());
		// Document 1002 has no carry-over, and the action reports its general error message
		// instead of throwing.
		assertEquals("createRdRecordFromDispatchResult", run("/erpsupport/cooperativeWork_makeRdRecordFromDispatchResult",
				"fromLedger", "196", "fromID", "1002", "dispatchNo", "DL196-2611002"));
		assertEquals("程序出错或者数据有问题", ((CooperativeWorkAction) proxy.getAction()).getMsg());
	}

	public void testTransferVouchersAreListedAndTheirLinesSayWhetherTheTargetKnowsTheItem() throws Exception {
		assertEquals("findTransVouch", run("/erpsupport/cooperativeTransVouch_execute"));
		// The first call only opens the search. The second lists the vouchers of ledger 196 whose
		// number starts as given.
		assertEquals("findTransVouch", run("/erpsupport/cooperativeTransVouch_findTransVouch", "fromLedger", "196", "formNo", "TV196-2611"));
		CooperativeTransVouchAction action = (CooperativeTransVouchAction) proxy.getAction();
		assertEquals(1, action.getPages().getCount());
		assertEquals("TV196-2611001", action.tlist.get(0).getCtvCode());
		assertEquals("createRdRecordFromTransVouch", run("/erpsupport/cooperativeTransVouch_createRdRecordFromTransVouch",
				"fromLedger", "196", "targetLedger", "198", "fromID", "4001", "ctvcode", "TV196-2611001"));
		action = (CooperativeTransVouchAction) proxy.getAction();
		List<TransVouchs> lines = action.tslist;
		assertEquals(2, lines.size());
		assertEquals(Integer.valueOf(1), lines.get(0).getTargetLedgerHaveInvCode());
		assertEquals(Integer.valueOf(0), lines.get(1).getTargetLedgerHaveInvCode());
	}

	public void testATransferVoucherCarriedOverShowsItsTargetRecord() throws Exception {
		// The request sends no targetLedger, so the 198 read back comes from stored data.
		assertEquals("createRdRecordFromTransVouchResult", run("/erpsupport/cooperativeTransVouch_makeRdRecordFromTransVouchResult",
				"fromLedger", "196", "fromID", "4001", "ctvcode", "TV196-2611001"));
		CooperativeTransVouchAction action = (CooperativeTransVouchAction) proxy.getAction();
		assertEquals("198", action.getTargetLedger());
		assertEquals("RK198-2611001", action.getRdRecord().getCcode());
		assertEquals(2, action.tslist.size());
	}

	public void testDeletingACarryOverRecordFreesTheVoucherAndNeedsItsKeys() throws Exception {
		// A live carry-over record for a voucher that has no other seeded rows.
		db().update("insert into T_CooperativeRecord (fromLedger, targetLedger, fromNo, fromId, targetNo, formType, isDelete)"
				+ " values ('196', '198', 'TV196-DEL', '4999', 'RK-X', 3, 0)");
		// fromID and ctvcode locate the record, and the delete sets its isDelete to 1, so the
		// voucher counts as not carried over again.
		assertEquals("success", reply("/erpsupport/cooperativeTransVouch_deleteRecord", "fromLedger", "196", "fromID", "4999",
				"ctvcode", "TV196-DEL"));
		assertEquals(1, id("select isDelete from T_CooperativeRecord where fromNo='TV196-DEL'"));
		// Without fromID the record cannot be located, and the action answers with that message
		// instead of deleting anything.
		assertEquals("无法定位要删除的记录", reply("/erpsupport/cooperativeTransVouch_deleteRecord", "fromLedger", "196", "ctvcode", "TV196-DEL"));
	}

	public void testOnlyOtherInStockRecordsAreOfferedForCarryingOver() throws Exception {
		// Only one record comes back, the other-in-stock document QT196-2611001.
		assertEquals("findRdRecordList", run("/erpsupport/cooperativeOtherRdRecord_execute"));
		assertEquals("findRdRecordList", run("/erpsupport/cooperativeOtherRdRecord_findRdRecordList", "fromLedger", "196"));
		CooperativeOtherRdRecordAction action = (CooperativeOtherRdRecordAction) proxy.getAction();
		assertEquals(1, action.getPages().getCount());
		assertEquals("QT196-2611001", action.getRdlist().get(0).getCcode());
		// Opening record 2001 for carry-over loads its header and its one line.
		assertEquals("createRdRecordByRdRecord", run("/erpsupport/cooperativeOtherRdRecord_createRdRecordByRdRecord",
				"fromLedger", "196", "targetLedger", "198", "fromID", "2001"));
		action = (CooperativeOtherRdRecordAction) proxy.getAction();
		assertEquals("QT196-2611001", action.getRdRecord().getCcode());
		assertEquals(1, action.getRdslist().size());
	}

	public void testAnInStockRecordCarriedOverShowsSourceAndTarget() throws Exception {
		// A live record linking source 2001 to target record 3001 gives the result view a target
		// to show. It is deleted in finally because a later carry-over test uses the same source
		// number.
		db().update("insert into T_CooperativeRecord (fromLedger, targetLedger, fromNo, fromId, targetId, targetNo, formType, isDelete)"
				+ " values ('196', '198', 'QT196-2611001', '2001', '3001', 'RK198-2611001', 2, 0)");
		try {
			assertEquals("createRdRecordByRdRecordResult", run("/erpsupport/cooperativeOtherRdRecord_createRdRecordByRdRecordResult",
					"fromLedger", "196", "fromID", "2001", "rdrecordNo", "QT196-2611001"));
			CooperativeOtherRdRecordAction action = (CooperativeOtherRdRecordAction) proxy.getAction();
			assertEquals("QT196-2611001", action.getSourceRdRecord().getCcode());
			assertEquals("RK198-2611001", action.getRdRecord().getCcode());
			// The message names the source ledger, the source number, the target ledger and the
			// target number.
			assertEquals("196帐套单号:QT196-2611001已经协同到198(RK198-2611001)帐套中", action.getMsg());
		} finally {
			db().update("delete from T_CooperativeRecord where fromNo='QT196-2611001'");
		}
	}
	/** the U8 server of a ledger: on the stand-in, the same database (the settings jdbc.u8.url, {ip} unused, and jdbc.u8.username) */
	private void useU8StandIn() {
		// System properties are JVM-wide, so each caller clears them in finally. Otherwise later
		// tests would run with the redirected settings. Only the URL and the username are set.
		org.apache.commons.dbcp.BasicDataSource ds = (org.apache.commons.dbcp.BasicDataSource) applicationContext.getBean("cogobuyDs");
		System.setProperty("jdbc.u8.url", ds.getUrl());
		System.setProperty("jdbc.u8.username", ds.getUsername());
	}

	public void testCarryingADispatchOverMakesTheTargetInStockRecordOnce() throws Exception {
		// The ERP target connection must point at the test database before the action runs.
		useU8StandIn();
		try {
			// Warehouse 11, vendor V196 and a remark go onto the new in-stock record of ledger
			// 198.
			assertEquals("success", reply("/erpsupport/cooperativeWork_makeRdRecordFromDispatch", "fromLedger", "196",
					"targetLedger", "198", "fromID", "1003", "dispatchNo", "DL196-2612001", "warehouseCode", "11",
					"vendorCode", "V196", "remark", "十二月内部采购"));
			CooperativeWorkAction action = (CooperativeWorkAction) proxy.getAction();
			assertEquals("196帐套中的DL196-2612001该单号协同抛转成功。", action.getMsg());
			// targetID is the new record's id, and the document code is RK198- followed by that
			// id.
			int rid = Integer.parseInt(action.targetID);
			assertEquals("RK198-" + rid, action.getCcode());
			// The carry-over record is stamped with the logged-in user as its operator.
			assertEquals("管理员", db().queryForObject("select operator from T_CooperativeRecord where fromNo='DL196-2612001' and isDelete=0", String.class));
			assertEquals("11", db().queryForObject("select cwhCode from B2BMASTER.ErpRdRecord where id=? and ledger='198'", String.class, rid));
			// The target lines hold the source quantity of 200 for the item.
			assertEquals(200, id("select iquantity from B2BMASTER.ErpRdRecords where id=? and cinvCode='STM32F103C8T6'", rid));
			// A second request for the same dispatch still answers success but adds no second
			// carry-over record.
			assertEquals("success", reply("/erpsupport/cooperativeWork_makeRdRecordFromDispatch", "fromLedger", "196",
					"targetLedger", "198", "fromID", "1003", "dispatchNo", "DL196-2612001", "warehouseCode", "11"));
			assertEquals(1, id("select count(*) from T_CooperativeRecord where fromNo='DL196-2612001'"));
		} finally {
			System.clearProperty("jdbc.u8.url");
			System.clearProperty("jdbc.u8.username");
		}
	}

	public void testADispatchRecordedTwiceIsNotCarriedOverAgain() throws Exception {
		useU8StandIn();
		// The same live record is inserted twice, so the dispatch already shows as carried over
		// twice.
		String record = "insert into T_CooperativeRecord (fromLedger, targetLedger, fromNo, fromId, isDelete) values ('196', '198', 'DL196-2612001', '1003', 0)";
		db().update(record);
		db().update(record);
		// Counting the target records first lets the check below show that no new record was made.
		int targets = id("select count(*) from B2BMASTER.ErpRdRecord where ledger='198'");
		try {
			assertEquals("success", reply("/erpsupport/cooperativeWork_makeRdRecordFromDispatch", "fromLedger", "196",
					"targetLedger", "198", "fromID", "1003", "dispatchNo", "DL196-2612001", "warehouseCode", "11"));
			assertEquals(targets, id("select count(*) from B2BMASTER.ErpRdRecord where ledger='198'"));
		} finally {
			// Only the inserted rows, which have no operator, are removed, so a record the action
			// stamped would stay.
			db().update("delete from T_CooperativeRecord where fromNo='DL196-2612001' and operator is null");
			System.clearProperty("jdbc.u8.url");
			System.clearProperty("jdbc.u8.username");
		}
	}

	public void testAVoucherWithAnItemTheTargetLacksIsNotCarriedOver() throws Exception {
		useU8StandIn();
		try {
			// Counted before the request, to show that the refused carry-over makes no target
			// record.
			int records = id("select count(*) from B2BMASTER.ErpRdRecord where ledger='198'");
			assertEquals("success", reply("/erpsupport/cooperativeTransVouch_makeRdRecordFromTransVouch", "fromLedger", "196",
					"targetLedger", "198", "fromID", "4002", "ctvcode", "TV196-2612001", "warehouseCode", "11"));
			CooperativeTransVouchAction action = (CooperativeTransVouchAction) proxy.getAction();
			// The message names the part number the target ledger lacks, and no document code is
			// set.
			assertEquals("要导入的PartNo:GD32F303RCT6;目标帐套没有;", action.getMsg());
			assertNull(action.getCcode());
			assertEquals(records, id("select count(*) from B2BMASTER.ErpRdRecord where ledger='198'"));
		} finally {
			System.clearProperty("jdbc.u8.url");
			System.clearProperty("jdbc.u8.username");
			db().update("delete from T_CooperativeRecord where fromNo='TV196-2612001'");
		}
	}

	public void testCarryingAnInStockRecordOverShowsSourceAndNewTarget() throws Exception {
		useU8StandIn();
		try {
			// Uses warehouse 12. The answer view is the same as for a record already carried over,
			// and it now shows the new target.
			assertEquals("createRdRecordByRdRecordResult", run("/erpsupport/cooperativeOtherRdRecord_makeRdRecordByRdRecord",
					"fromLedger", "196", "targetLedger", "198", "fromID", "2001", "rdrecordNo", "QT196-2611001", "warehouseCode", "12"));
			CooperativeOtherRdRecordAction action = (CooperativeOtherRdRecordAction) proxy.getAction();
			assertEquals("196帐套中的QT196-2611001该单号协同抛转成功。", action.getMsg());
			assertEquals("QT196-2611001", action.getSourceRdRecord().getCcode());
			assertEquals(action.getCcode(), action.getRdRecord().getCcode());
			// The new target record has the other-in-stock business type.
			assertEquals("其他入库", db().queryForObject("select cbusType from B2BMASTER.ErpRdRecord where ccode=?", String.class, action.getCcode()));
		} finally {
			System.clearProperty("jdbc.u8.url");
			System.clearProperty("jdbc.u8.username");
			db().update("delete from T_CooperativeRecord where fromNo='QT196-2611001'");
		}
	}
	// ---------------------------------------------------------------- spreadsheet exports

	private org.apache.poi.hssf.usermodel.HSSFSheet download(String uri, String... params) throws Exception {
		// Sets webRoot for the rest of this test, because the export actions read templates under
		// the web folder. The body must be an xls spreadsheet, which is parsed with POI's HSSF
		// reader before its first sheet is returned.
		webRoot = "src/main/webapp";
		assertNull(run(uri, params));
		assertEquals("application/vnd.ms-excel", response.getContentType());
		return new org.apache.poi.hssf.usermodel.HSSFWorkbook(new java.io.ByteArrayInputStream(response.getContentAsByteArray())).getSheetAt(0);
	}

	public void testArForecastExportWritesTheMonthsWeeksAndRows() throws Exception {
		org.apache.poi.hssf.usermodel.HSSFSheet sheet = download("/erpsupport/custArForcast_export", "custArForcast.queryDate", "202611",
				"custArForcast.custName", "芯联");
		// Row 0 is the header, and column 10 holds the month's first week as a day range. Row 1 is
		// the customer's row, with the code in column 2 and the forecast total, 18000, in column
		// 15, as in the forecast test.
		assertTrue(sheet.getRow(0).getCell(10).getStringCellValue().startsWith("11.1-11."));
		assertEquals("AR-C001", sheet.getRow(1).getCell(2).getStringCellValue());
		assertEquals(18000.0, sheet.getRow(1).getCell(15).getNumericCellValue(), 0.001);
	}

	public void testArForecastExportOfAMonthStartingOnSundayGivesThatSundayItsOwnWeek() throws Exception {
		org.apache.poi.hssf.usermodel.HSSFSheet sheet = download("/erpsupport/custArForcast_export", "custArForcast.queryDate", "202611",
				"custArForcast.custName", "芯联");
		// The month starts on a Sunday, so the first week column covers day 1 alone and the next
		// covers days 2 to 8, which means weeks end on Sunday.
		assertEquals("11.1-11.1", sheet.getRow(0).getCell(10).getStringCellValue());
		assertEquals("11.2-11.8", sheet.getRow(0).getCell(11).getStringCellValue());
	}

	public void testOverdueArResultExportWritesTheDaysRows() throws Exception {
		org.apache.poi.hssf.usermodel.HSSFSheet sheet = download("/erpsupport/custArForcast_exportCustOverARResult",
				"custOverARResult.inputDate", "20261130", "custOverARResult.cusCode", "AR-C001");
		assertEquals("芯联电子", sheet.getRow(1).getCell(3).getStringCellValue());
		assertEquals(10000.0, sheet.getRow(1).getCell(8).getNumericCellValue(), 0.001);
	}

	public void testMaterialPriceExportWritesThePricedRowsItIsGiven() throws Exception {
		String rows = "[{\"ledger\":\"196\",\"cinvCode\":\"STM32F103C8T6\",\"price\":2.0,\"cexchName\":\"USD\",\"cbusType\":\"普通采购\","
				+ "\"ddateStr\":\"2026-11-12\",\"cbatch\":\"B2611\",\"cwhName\":\"深圳仓\",\"quantity\":5000,\"rmbPrice\":14.2,\"hkdPrice\":15.43,\"usdPrice\":2.0}]";
		// The rows travel as JSON in cdlcode, URL-encoded twice. The mock request passes the
		// string unchanged, so the action decodes both layers.
		String twice = java.net.URLEncoder.encode(java.net.URLEncoder.encode(rows, "UTF-8"), "UTF-8");
		org.apache.poi.hssf.usermodel.HSSFSheet sheet = download("/erpsupport/materialprice_searchPrice", "cdlcode", twice);
		assertEquals("STM32F103C8T6", sheet.getRow(1).getCell(1).getStringCellValue());
		// Row 1 repeats the posted row, with the item code in column 1 and the RMB price, 14.2, in
		// column 9.
		assertEquals(14.2, sheet.getRow(1).getCell(9).getNumericCellValue(), 0.001);
	}

	// ---------------------------------------------------------------- purchase order export, CRM daily reports

	public void testPurchaseOrderSearchFlagsEachSuppliersTemplate() throws Exception {
		// An empty suppliers value means no supplier filter, and six orders match the number start
		// and the date range.
		assertEquals("show", run("/erpsupport/erpSupport_exportPurchaseOrder", "ledger", "196", "orderNo", "PO196-26110",
				"suppliers", "", "startTime", "2026-11-01", "endTime", "2026-11-30"));
		Pages pages = ((com.braverel.erpsupport.action.ErpSupportAction) proxy.getAction()).getPages();
		assertEquals(6, pages.getCount());
		Map<String, Integer> templates = new HashMap<String, Integer>();
		for (Object o : pages.getList()) {
			com.braverel.erpsupport.model.po.OrderInfoErp order = (com.braverel.erpsupport.model.po.OrderInfoErp) o;
			templates.put(order.getCpoid(), order.getIsHaveTemp());
		}
		// As the two export tests below show for these orders, isHaveTemp 2 marks a spreadsheet
		// template and 1 a Word template. The remaining order carries 0.
		assertEquals(Integer.valueOf(2), templates.get("PO196-2611001"));
		assertEquals(Integer.valueOf(1), templates.get("PO196-2611004"));
		assertEquals(Integer.valueOf(0), templates.get("PO196-2611006"));
	}

	public void testExportingASpreadsheetSuppliersOrderFillsItsTemplateWithLinesAndTerms() throws Exception {
		org.apache.poi.hssf.usermodel.HSSFSheet sheet = download("/erpsupport/erpSupport_exportOrderInfo", "ledger", "196",
				"orderNo", "PO196-2611001", "templateType", "0");
		assertEquals("PO196-2611001", sheet.getSheetName());
		assertEquals("NUC123LD4AN0", sheet.getRow(14).getCell(1).getStringCellValue());
		assertEquals(1650.0, sheet.getRow(16).getCell(6).getNumericCellValue(), 0.001);
		assertEquals("WPI1 name", sheet.getRow(21).getCell(0).getStringCellValue());
	}

	public void testExportingAWordSuppliersOrderRendersItsTemplate() throws Exception {
		// Set directly because this export is not a spreadsheet, and download would fail its
		// content-type check.
		webRoot = "src/main/webapp";
		assertNull(run("/erpsupport/erpSupport_exportOrderInfo", "ledger", "196", "orderNo", "PO196-2611004", "templateType", "0"));
		assertTrue(response.getHeader("Content-Type").startsWith("application/msword"));
		String doc = new String(response.getContentAsByteArray(), "UTF-8");
		// The body is decoded as UTF-8 text and must hold the order number line, a part number and
		// the total written in Chinese capital numerals.
		assertTrue(doc, doc.contains("订单号：PO196-2611004") && doc.contains("HI3518EV300") && doc.contains("壹万叁仟柒佰元整"));
	}

	@SuppressWarnings("unchecked")
	public void testValidateSupplierAnswersTheSuppliersWithoutATemplate() throws Exception {
		// Names are comma-separated, and only the one without a template comes back.
		assertEquals("success", run("/erpsupport/erpSupport_validateSupplier", "suppliers", "WPI 世平,无模板供应商,HUAWEI 华为"));
		Map<String, Object> map = ((com.braverel.erpsupport.action.ErpSupportAction) proxy.getAction()).getAjaxResultMap();
		assertEquals(java.util.Arrays.asList("无模板供应商"), map.get("orderInfoErpsAjax"));
	}

	@SuppressWarnings("unchecked")
	public void testIotFindErpCustomerFindsByNameOrCode() throws Exception {
		// q is a fragment of the customer name, and one customer matches.
		assertEquals("success", run("/erpsupport/erpSupport_iotfindErpCus", "q", "云联"));
		List<com.braverel.db.model.ErpCustomer> list = (List<com.braverel.db.model.ErpCustomer>) ((com.braverel.erpsupport.action.ErpSupportAction) proxy
				.getAction()).getAjaxResultMap().get("erpCustomers");
		assertEquals(1, list.size());
		assertEquals("IOT-C001", list.get(0).getCusCode());
	}

	@SuppressWarnings("unchecked")
	public void testIotFindErpUserListsTheErpPeople() throws Exception {
		// Two ERP users are listed, with the expected one first.
		assertEquals("success", run("/erpsupport/erpSupport_iotfindErpUser"));
		List<com.braverel.erpsupport.model.po.ErpUser> list = (List<com.braverel.erpsupport.model.po.ErpUser>) ((com.braverel.erpsupport.action.ErpSupportAction) proxy
				.getAction()).getAjaxResultMap().get("erpUsers");
		assertEquals("张伟", list.get(0).getCuser_Name());
		assertEquals(2, list.size());
	}

	public void testIotFindErpAnswersNothing() throws Exception {
		// The action writes an empty body and returns no result.
		assertEquals("", reply("/erpsupport/erpSupport_iotFindErp"));
	}

	public void testCrmDailyReportsOfThePeriodComeFromTheCrmServerWithTheirNotes() throws Exception {
		// The period filter selects two reports. The first has report id 103, and the older one
		// carries two notes in order.
		assertEquals("crmReportList", run("/erpsupport/crm_execute", "startDate", "2026-12-01", "endDate", "2026-12-31"));
		com.braverel.erpsupport.action.CrmAction action = (com.braverel.erpsupport.action.CrmAction) proxy.getAction();
		assertEquals(2, action.getPages().getCount());
		com.braverel.erpsupport.model.CrmDailyReport newest = (com.braverel.erpsupport.model.CrmDailyReport) action.getPages().getList().get(0);
		assertEquals("103", newest.getRid());
		com.braverel.erpsupport.model.CrmDailyReport older = (com.braverel.erpsupport.model.CrmDailyReport) action.getPages().getList().get(1);
		assertEquals(2, older.getNotes().size());
		assertEquals("报价单已发客户", older.getNotes().get(0).getNinfo());
	}

	/** the carry-over record's target, once the stand-in procedure has noted it (after the caller's transaction) */
	private String carriedTarget(String fromNo) throws Exception {
		// Polls up to 50 times at 100 ms, about five seconds, because the target number is written
		// only after the action's transaction. A null return means it never appeared.
		for (int i = 0; i < 50; i++) {
			List<String> t = db().queryForList("select targetNo from T_CooperativeRecord where fromNo=? and isDelete=0 and targetNo is not null",
					String.class, fromNo);
			if (!t.isEmpty()) {
				return t.get(0);
			}
			Thread.sleep(100);
		}
		return null;
	}

	public void testCarryingAVoucherOverNotesTheNewInStockRecordOnItsCarryOverRecord() throws Exception {
		useU8StandIn();
		try {
			// Voucher 4003 holds items the target knows, and it is carried over into warehouse 12.
			assertEquals("success", reply("/erpsupport/cooperativeTransVouch_makeRdRecordFromTransVouch", "fromLedger", "196",
					"targetLedger", "198", "fromID", "4003", "ctvcode", "TV196-2612002", "warehouseCode", "12"));
			String ccode = ((CooperativeTransVouchAction) proxy.getAction()).getCcode();
			// The target number noted on the carry-over record must equal the document code the
			// action reports.
			assertEquals(ccode, carriedTarget("TV196-2612002"));
			assertEquals(1, id("select count(*) from T_CooperativeRecord where fromNo='TV196-2612002'"));
			// Joins the target header, found by its code, to its lines, and the line quantity must
			// be 120.
			assertEquals(120, id("select r.iquantity from B2BMASTER.ErpRdRecords r, B2BMASTER.ErpRdRecord h where h.ccode=? and r.id=h.id", ccode));
		} finally {
			System.clearProperty("jdbc.u8.url");
			System.clearProperty("jdbc.u8.username");
			db().update("delete from T_CooperativeRecord where fromNo='TV196-2612002'");
		}
	}

	public void testARefusedCarryOverLeavesNoCarryOverRecordStanding() throws Exception {
		useU8StandIn();
		try {
			// Voucher 4002 holds an item the target lacks, yet the request still answers success.
			assertEquals("success", reply("/erpsupport/cooperativeTransVouch_makeRdRecordFromTransVouch", "fromLedger", "196",
					"targetLedger", "198", "fromID", "4002", "ctvcode", "TV196-2612001", "warehouseCode", "11"));
			// live starts at 1 so the loop runs. It polls every 100 ms, up to 50 times, until no
			// live carry-over record for the voucher remains.
			int live = 1;
			for (int i = 0; i < 50 && live > 0; i++) {
				Thread.sleep(100);
				live = id("select count(*) from T_CooperativeRecord where fromNo='TV196-2612001' and isDelete=0");
			}
			assertEquals(0, live);
		} finally {
			System.clearProperty("jdbc.u8.url");
			System.clearProperty("jdbc.u8.username");
			db().update("delete from T_CooperativeRecord where fromNo='TV196-2612001'");
		}
	}

	// ---------------------------------------------------------------- shared settings, stand-in and defaults

	private static boolean hasSubject(List<?> list, String subject) throws Exception {
		// Accepts lists of announcements or media reports. Any other element type fails on the
		// MediaReport cast.
		for (Object o : list) {
			if (subject.equals(o instanceof Announcement ? ((Announcement) o).getSubject() : ((MediaReport) o).getReportSubject())) {
				return true;
			}
		}
		return false;
	}

	public void testANewAnnouncementIsListed() throws Exception {
		// No isDelete is sent, yet the new announcement appears in the list, so a missing flag
		// still gives a live row.
		assertEquals("success", reply("/webmaster/announcement_createOrUpdate", "ann.language", "cn",
				"ann.releaseTime", "2026-12-01", "ann.subject", "年终盘点通知"));
		assertEquals("list", run("/webmaster/announcement_list", "pageSize", "1000"));
		assertTrue(hasSubject(((AnnouncementAction) proxy.getAction()).getPages().getList(), "年终盘点通知"));
	}

	public void testANewAnnouncementWithAPdfPublishesItOnTheResourceServer() throws Exception {
		java.io.File pdf = java.io.File.createTempFile("notice", ".pdf");
		// The PDF content is a short marker text that is later compared with the published copy.
		java.nio.file.Files.write(pdf.toPath(), "%PDF-1.4 notice".getBytes("UTF-8"));
		initServletMockObjects();
		request.setParameter("ann.language", "cn");
		request.setParameter("ann.releaseTime", "2026-12-02");
		request.setParameter("ann.subject", "带附件的公告");
		request.setRequestURI("/webmaster/announcement_createOrUpdate");
		proxy = getActionProxy("/webmaster/announcement_createOrUpdate");
		proxy.getInvocation().getInvocationContext().setSession(session);
		proxy.setExecuteResult(false);
		((AnnouncementAction) proxy.getAction()).setFile(pdf);
		((AnnouncementAction) proxy.getAction()).setFileName("notice.pdf");
		// The file and its name are set on the action after the proxy is built and before execute,
		// in place of multipart binding.
		assertNull(proxy.execute());
		assertEquals("success", response.getContentAsString());
		String pdfSrc = db().queryForObject("select pdfSrc from Announcement where subject='带附件的公告'", String.class);
		// The stored name is generated by the action, starting with ann and ending with .pdf.
		assertTrue(pdfSrc, pdfSrc.startsWith("ann") && pdfSrc.endsWith(".pdf"));
		// The copy lives under the resource.server.dir setting, in resource_about, under the
		// stored name, and must hold exactly the uploaded bytes.
		java.io.File published = new java.io.File(new java.io.File(
				com.appleframework.config.core.PropertyConfigurer.getString("resource.server.dir"), "resource_about"), pdfSrc);
		assertEquals("%PDF-1.4 notice", new String(java.nio.file.Files.readAllBytes(published.toPath()), "UTF-8"));
	}

	public void testANewMediaReportIsListed() throws Exception {
		// No isDelete is sent here either, and the new report still shows in the list.
		assertEquals("success", reply("/webmaster/mediaReport_createOrUpdate", "mediaReport.language", "cn",
				"mediaReport.reportTime", "2026-12-03", "mediaReport.reportClass", "行业", "mediaReport.reportSubject", "年终报道",
				"mediaReport.reportSource", "电子报", "reportContent", "<p>年终</p>"));
		assertEquals("list", run("/webmaster/mediaReport_list", "pageSize", "1000"));
		assertTrue(hasSubject(((MediaReportAction) proxy.getAction()).getPages().getList(), "年终报道"));
	}

	public void testUploadingAMediaImagePublishesItAndAnswersItsAddress() throws Exception {
		java.io.File gif = java.io.File.createTempFile("report", ".gif");
		// A file holding just the GIF signature, sent with the image/gif type, passes the format
		// check.
		java.nio.file.Files.write(gif.toPath(), "GIF89a".getBytes("UTF-8"));
		initServletMockObjects();
		request.setParameter("CKEditorFuncNum", "7");
		request.setRequestURI("/webmaster/mediaReport_uploadMediaReportFile");
		proxy = getActionProxy("/webmaster/mediaReport_uploadMediaReportFile");
		proxy.getInvocation().getInvocationContext().setSession(session);
		proxy.setExecuteResult(false);
		MediaReportAction action = (MediaReportAction) proxy.getAction();
		action.setUpload(gif);
		action.setUploadContentType("image/gif");
		assertNull(proxy.execute());
		// The answer passes 7 back with an http address under resource_media, a name of lowercase
		// hex digits and dashes ending in .gif, and an empty message.
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("callFunction\\(7,'http://[^']*/resource_media/([0-9a-f-]+\\.gif)',''\\)")
				.matcher(response.getContentAsString());
		assertTrue(response.getContentAsString(), m.find());
		// The captured name must exist as a file under resource.server.dir, in resource_media.
		assertTrue(new java.io.File(new java.io.File(com.appleframework.config.core.PropertyConfigurer.getString("resource.server.dir"),
				"resource_media"), m.group(1)).isFile());
	}

	public void testAddingAnArNoteInsertsItThenUpdatesIt() throws Exception {
		// The bu is lowercase again, and the customer name is filled in from the ERP customer.
		assertEquals("tofindARNote", run("/erpsupport/custArForcast_addARNote", "custARNote.bu", "icbu",
				"custARNote.custCode", "AR-C002", "custARNote.note", "月底前回款"));
		assertEquals("汇通半导体", db().queryForObject("select custName from EDP.CustARNote where custCode='AR-C002' and isDelete=0", String.class));
		// A second add for the same customer updates the live note, leaving one live row with the
		// new text.
		assertEquals("tofindARNote", run("/erpsupport/custArForcast_addARNote", "custARNote.bu", "icbu",
				"custARNote.custCode", "AR-C002", "custARNote.note", "下月初回款"));
		assertEquals(1, id("select count(*) from EDP.CustARNote where custCode='AR-C002' and isDelete=0"));
		assertEquals("下月初回款", db().queryForObject("select note from EDP.CustARNote where custCode='AR-C002' and isDelete=0", String.class));
	}

	public void testAddingAnArCcMailInsertsItThenUpdatesIt() throws Exception {
		// The AD user id stored is the part of the sales email before the at sign.
		assertEquals("tofindARCCMail", run("/erpsupport/custArForcast_addCustARCCMail", "custARCCMail.bu", "ICBU",
				"custARCCMail.salesEmail", "lina@company.example", "custARCCMail.salesName", "李娜", "custARCCMail.ccEmailList", "a@company.example"));
		assertEquals("lina", db().queryForObject("select salesAdUserId from EDP.CustARCCMail where salesEmail='lina@company.example'", String.class));
		// A second add with the same sales email updates the cc list instead of inserting, leaving
		// one row.
		assertEquals("tofindARCCMail", run("/erpsupport/custArForcast_addCustARCCMail", "custARCCMail.bu", "ICBU",
				"custARCCMail.salesEmail", "lina@company.example", "custARCCMail.salesName", "李娜", "custARCCMail.ccEmailList", "b@company.example"));
		assertEquals(1, id("select count(*) from EDP.CustARCCMail where salesEmail='lina@company.example'"));
		assertEquals("b@company.example", db().queryForObject("select ccEmailList from EDP.CustARCCMail where salesEmail='lina@company.example'", String.class));
	}
}
