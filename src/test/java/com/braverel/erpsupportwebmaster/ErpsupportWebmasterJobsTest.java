package com.braverel.erpsupportwebmaster;

import com.braverel.db.po.Pages;
import com.braverel.webmaster.action.AnnouncementAction;
import com.braverel.webmaster.action.MediaReportAction;
import com.braverel.webmaster.model.po.Announcement;
import com.braverel.webmaster.model.po.MediaReport;
import com.opensymphony.xwork2.ActionProxy;

import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.struts2.StrutsSpringTestCase;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Jobs of area erpsupport-webmaster (web site announcements and media reports, ERP support tools), run
 * through struts.xml and the Spring context on the seeded stand-in database as the logged-in administrator.
 */
public class ErpsupportWebmasterJobsTest extends StrutsSpringTestCase {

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

	private String reply(String uri, String... params) throws Exception {
		assertNull(run(uri, params));
		return response.getContentAsString();
	}

	private JdbcTemplate db() {
		return new JdbcTemplate((DataSource) applicationContext.getBean("cogobuyDs"));
	}

	private int id(String sql, Object... args) {
		return db().queryForObject(sql, Integer.class, args);
	}

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		assertEquals("toIndex", run("/admin/login_login", "email", "admin@company.example", "password", "admin123"));
	}

	// ---------------------------------------------------------------- announcements

	public void testAnnouncementListShowsTheLiveAnnouncementsNewestFirst() throws Exception {
		assertEquals("list", run("/webmaster/announcement_list", "pageSize", "1000"));
		Pages pages = ((AnnouncementAction) proxy.getAction()).getPages();
		boolean seenAnnual = false;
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
		int aid = id("select id from Announcement where subject='Annual report 2025'");
		assertEquals("index", run("/webmaster/announcement_index", "ann.id", String.valueOf(aid)));
		Announcement ann = ((AnnouncementAction) proxy.getAction()).getAnn();
		assertEquals("ann20260331.pdf", ann.getPdfSrc());
		assertEquals("2026-03-31", ann.getReleaseTime());
	}

	public void testSavingAnAnnouncementAddsThenUpdatesItKeepingItsPdf() throws Exception {
		assertEquals("success", reply("/webmaster/announcement_createOrUpdate", "ann.language", "cn",
				"ann.releaseTime", "2026-10-01", "ann.subject", "国庆放假通知", "ann.isDelete", "0"));
		int aid = id("select id from Announcement where subject='国庆放假通知'");
		db().update("update Announcement set pdfSrc='ann1001.pdf' where id=?", aid);
		assertEquals("success", reply("/webmaster/announcement_createOrUpdate", "ann.id", String.valueOf(aid),
				"ann.language", "en", "ann.releaseTime", "2026-10-02", "ann.subject", "国庆放假通知"));
		assertEquals("en", db().queryForObject("select language from Announcement where id=?", String.class, aid));
		assertEquals("ann1001.pdf", db().queryForObject("select pdfSrc from Announcement where id=?", String.class, aid));
	}

	public void testAnAnnouncementWithoutSubjectIsRefusedWithItsMessage() throws Exception {
		assertEquals("主题为空", reply("/webmaster/announcement_createOrUpdate", "ann.language", "cn",
				"ann.releaseTime", "2026-10-01"));
		assertEquals("数据不完整", reply("/webmaster/announcement_createOrUpdate"));
	}

	public void testDeletingAnAnnouncementMarksItDeleted() throws Exception {
		db().update("insert into Announcement (subject, language, releaseTime, isDelete) values ('待删除公告', 'cn', '2026-02-02', 0)");
		int aid = id("select id from Announcement where subject='待删除公告'");
		assertEquals("success", reply("/webmaster/announcement_delete", "ann.id", String.valueOf(aid)));
		assertEquals(1, id("select isDelete from Announcement where id=?", aid));
		assertEquals("error", reply("/webmaster/announcement_delete"));
	}

	// ---------------------------------------------------------------- media reports

	public void testMediaReportListPutsHomePageReportsFirst() throws Exception {
		assertEquals("list", run("/webmaster/mediaReport_list", "pageSize", "1000"));
		Pages pages = ((MediaReportAction) proxy.getAction()).getPages();
		MediaReport first = (MediaReport) pages.getList().get(0);
		assertEquals(Integer.valueOf(1), first.getIsBraverelReport());
		assertTrue(pages.getCount() >= 2);
	}

	public void testMediaReportPageLoadsTheStoredRecordForEditing() throws Exception {
		int mid = id("select id from MediaReport where reportSubject='Braverel opens Shenzhen lab'");
		assertEquals("index", run("/webmaster/mediaReport_index", "mediaReport.id", String.valueOf(mid)));
		assertEquals("EE Times", ((MediaReportAction) proxy.getAction()).getMediaReport().getReportSource());
	}

	public void testSavingAMediaReportStoresTheContentThenUpdatesIt() throws Exception {
		assertEquals("success", reply("/webmaster/mediaReport_createOrUpdate", "mediaReport.language", "cn",
				"mediaReport.reportTime", "2026-08-08", "mediaReport.reportClass", "行业", "mediaReport.reportSubject", "芯片分销新模式",
				"mediaReport.reportSource", "电子报", "mediaReport.isDelete", "0", "reportContent", "<p>新模式</p>"));
		int mid = id("select id from MediaReport where reportSubject='芯片分销新模式'");
		assertEquals("<p>新模式</p>", db().queryForObject("select reportContent from MediaReport where id=?", String.class, mid));
		assertEquals("success", reply("/webmaster/mediaReport_createOrUpdate", "mediaReport.id", String.valueOf(mid),
				"mediaReport.language", "cn", "mediaReport.reportTime", "2026-08-09", "mediaReport.reportClass", "行业",
				"mediaReport.reportSubject", "芯片分销新模式", "mediaReport.reportSource", "电子报", "reportContent", "<p>改</p>"));
		assertEquals("<p>改</p>", db().queryForObject("select reportContent from MediaReport where id=?", String.class, mid));
		assertEquals("报道内容为空", reply("/webmaster/mediaReport_createOrUpdate", "mediaReport.language", "cn",
				"mediaReport.reportTime", "2026-08-08", "mediaReport.reportClass", "行业", "mediaReport.reportSubject", "x",
				"mediaReport.reportSource", "y"));
	}

	public void testDeletingAMediaReportMarksItDeleted() throws Exception {
		db().update("insert into MediaReport (reportSubject, reportContent, isBraverelReport, isDelete) values ('待删除报道', 'x', 0, 0)");
		int mid = id("select id from MediaReport where reportSubject='待删除报道'");
		assertEquals("success", reply("/webmaster/mediaReport_delete", "mediaReport.id", String.valueOf(mid)));
		assertEquals(1, id("select isDelete from MediaReport where id=?", mid));
	}

	public void testAReportGoesOnTheHomePageUnlessFiveAreThereAlready() throws Exception {
		int mid = id("select id from MediaReport where reportSubject='Braverel opens Shenzhen lab'");
		assertEquals("success", reply("/webmaster/mediaReport_updateIsBraverelReport", "mediaReport.id", String.valueOf(mid),
				"mediaReport.isBraverelReport", "1"));
		assertEquals(1, id("select isBraverelReport from MediaReport where id=?", mid));
		for (int i = 0; i < 5; i++) {
			db().update("insert into MediaReport (reportSubject, reportContent, isBraverelReport, isDelete) values ('首页报道', 'x', 1, 0)");
		}
		try {
			db().update("update MediaReport set isBraverelReport=0 where id=?", mid);
			assertEquals("显示在首页不能超过5个", reply("/webmaster/mediaReport_updateIsBraverelReport", "mediaReport.id",
					String.valueOf(mid), "mediaReport.isBraverelReport", "1"));
			assertEquals(0, id("select isBraverelReport from MediaReport where id=?", mid));
		} finally {
			db().update("delete from MediaReport where reportSubject='首页报道'");
		}
	}

	public void testUploadingAMediaImageRefusesAFileThatIsNoImage() throws Exception {
		java.io.File file = java.io.File.createTempFile("report", ".txt");
		file.deleteOnExit();
		initServletMockObjects();
		request.setParameter("CKEditorFuncNum", "7");
		request.setRequestURI("/webmaster/mediaReport_uploadMediaReportFile");
		proxy = getActionProxy("/webmaster/mediaReport_uploadMediaReportFile");
		proxy.getInvocation().getInvocationContext().setSession(session);
		proxy.setExecuteResult(false);
		MediaReportAction action = (MediaReportAction) proxy.getAction();
		action.setUpload(file);
		action.setUploadContentType("text/plain");
		assertNull(proxy.execute());
		String out = response.getContentAsString();
		assertTrue(out, out.contains("callFunction(7,'','文件格式不正确"));
	}
}
