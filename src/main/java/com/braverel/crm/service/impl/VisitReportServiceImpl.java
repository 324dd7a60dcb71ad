/*
 * Creates, reads, pages and updates visit reports, and sends notification mails about them.
 * Creating saves the report first so it gets an id, then links contacts, saves next plans, records
 * a CREATE access entry and stores attachments, all under that id. Updating reloads the stored
 * report, copies the editable fields, and replaces the contact links and next plans with the
 * incoming ones. The private helpers saveContact and saveNextPaln are shared by both paths and
 * need the report id to be set already.
 */
package com.braverel.crm.service.impl;

import com.braverel.approval.dao.AttachmentDao;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.crm.dao.AccessDao;
import com.braverel.crm.dao.ContactDao;
import com.braverel.crm.dao.ProjectDao;
import com.braverel.crm.dao.VisitReportDao;
import com.braverel.crm.po.AccessType;
import com.braverel.crm.po.Contact;
import com.braverel.crm.po.Project;
import com.braverel.crm.po.VisitReport;
import com.braverel.crm.po.VisitReportAccess;
import com.braverel.crm.po.VisitReportContact;
import com.braverel.crm.po.VisitReportNextPlan;
import com.braverel.crm.service.IVisitReportService;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.payment.po.Attachment;
import com.braverel.share.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VisitReportServiceImpl implements IVisitReportService {

	private VisitReportDao visitReportDao;

	private ProjectDao crmProjectDao;

	private AccessDao accessDao;

	private ContactDao contactDao;

	private MailUtils mailUtil;

	private AttachmentDao attachmentDao;

	@Override
	public List<Project> findProjectByUser(String projectName, TUser user)
			throws Exception {
		return crmProjectDao.findProjectByUser(projectName, user);
	}

	@Override
	public void saveVisitReport(VisitReport visitReport, TUser user,
			List<Attachment> attachments) throws Exception {
		if (user == null) {
			throw new IllegalSqlParameterException("用户状态异常，请重新登录");
		}
		// Update time reuses the create-time Date, so both start out equal.
		visitReport.setCreateTime(new Date());
		visitReport.setUpdateTime(visitReport.getCreateTime());
		visitReport.setCreateUserId(user.getId());
		visitReport.setCreateUserName(user.getName());
		// The report must be saved before the steps below, because saveContact does nothing while
		// the id is null, and the next plans, access row and attachments all take this id.
		visitReportDao.saveOrUpdate(visitReport);
		saveContact(visitReport);
		saveNextPaln(visitReport);
		// The access row records the creating user against the new report with type CREATE.
		VisitReportAccess access = new VisitReportAccess();
		access.setAccessType(AccessType.CREATE);
		access.setUserId(user.getId());
		access.setParentId(visitReport.getId());
		access.setCreateTime(new Date());
		accessDao.saveOrUpdate(access);

		// 保存附件
		attachmentDao
				.addAll(attachments, user, FlowApprovalConstants.AppType.CRMREPORT.getParentName(), visitReport.getId());

	}

	@Override
	public VisitReport findVisitReportById(Integer id, TUser user)
			throws Exception {
		if (user == null) {
			throw new IllegalSqlParameterException("用户状态异常，请重新登录");
		}
		// The report is loaded first, then its contacts, comments, next plans and attachments are
		// filled from separate queries on the same id.
		VisitReport report = visitReportDao.findVisitReportById(id);
		report.setContacts(contactDao.findContactByVis(id));
		report.setComments(visitReportDao.findCommentByReport(id));
		report.setNextPlans(visitReportDao.findNextPlan(id));
		report.setAttachments(visitReportDao.findAttachment(id));
		return report;
	}

	@Override
	public Pages findPages(VisitReport visitReport, TUser user, int pageNo,
			int pageSize) throws Exception {
		if (user == null) {
			throw new IllegalSqlParameterException("用户状态异常，请重新登录");
		}
		Pages pages = new Pages();
		Integer count = new Integer(0);
		count = visitReportDao.findCount(visitReport, user);
		pages.setCount(count);
		// The list query runs only when the count is positive, so a zero count leaves the page
		// list unset.
		if (count > 0) {
			List<VisitReport> visitReportList = visitReportDao.findList(
					visitReport, user, pageNo, pageSize);
			pages.setList(visitReportList);
		}
		// Page number and size are returned as passed in and are not checked against the count.
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}

	@Override
	public void updateVisitReport(VisitReport visitReport, TUser user)
			throws Exception {
		// A null report, or an id that is null or 0, makes the update a silent no-op.
		if (visitReport == null || visitReport.getId() == null
				|| visitReport.getId() == 0) {
			return;
		}
		// Reloading through findVisitReportById also applies the null-user check and brings back
		// the stored next plans, which are deleted below.
		VisitReport newVisit = findVisitReportById(visitReport.getId(), user);
		// Only these six fields come from the input; other stored values, such as creator and
		// create time, stay as loaded.
		newVisit.setCid(visitReport.getCid());
		newVisit.setContent(visitReport.getContent());
		newVisit.setPid(visitReport.getPid());
		newVisit.setVisitDate(visitReport.getVisitDate());
		newVisit.setVisitWay(visitReport.getVisitWay());
		newVisit.setChance(visitReport.getChance());
		crmProjectDao.saveOrUpdate(newVisit);
		// Contact links are replaced, not merged: the existing link rows are deleted, then
		// saveContact writes one row for each valid contact in the incoming report.
		List<VisitReportContact> visitReportContact = crmProjectDao
				.findVisitReportContact(visitReport);
		if (visitReportContact != null && !visitReportContact.isEmpty()) {
			crmProjectDao.delete(visitReportContact);
		}
		saveContact(visitReport);
		// Next plans are replaced the same way: the plans loaded with the stored report are
		// deleted, then the incoming ones are saved.
		List<VisitReportNextPlan> nextpalns = newVisit.getNextPlans();
		if (nextpalns != null && !nextpalns.isEmpty()) {
			crmProjectDao.delete(nextpalns);
		}
		saveNextPaln(visitReport);

	}

	@Override
	public void sendMail(List<String> mails, VisitReport visitReport,
			TUser user) {
		if (mails == null || mails.isEmpty() || visitReport == null) {
			return;
		}
		// The template model carries the keys visitReport, mails and msg for crmReportMail.ftl.
		Map map = new HashMap();
		map.put("visitReport", visitReport);
		CogoBuyMail cogoBuyMail = new CogoBuyMail();
		map.put("mails", mails);
		StringBuilder msg = new StringBuilder().append(user.getName()).append(
				"在CRM系统中创建了一个新的拜访报告，访问以下链接查看：");
		map.put("msg", msg.toString());
		cogoBuyMail.setToMails(mails.toArray(new String[] {}));
		StringBuilder title = new StringBuilder()
				.append("[CRM新建报告通知] - ").append(user.getName()).append(
						"通知您,在CRM系统新建了一个拜访报告 ");
		cogoBuyMail.setTitle(title.toString());
		cogoBuyMail.setTemplate("crmReportMail.ftl");
		cogoBuyMail.setModel(map);
		// Reply-to is set only when the user has a non-empty mail address.
		if (user != null && !StringUtil.isEmpty(user.getUserMail())) {
			cogoBuyMail.setReplyTo(user.getUserMail());
		}
		// Send failures are printed and swallowed, so a mail error never reaches the caller.
		try {
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void updateSendMail(List<String> mails, VisitReport visitReport,
			TUser user) {

		if (mails == null || mails.isEmpty() || visitReport == null) {
			return;
		}
		// The model is built as in sendMail, but holds only the visitReport and msg keys.
		Map map = new HashMap();
		map.put("visitReport", visitReport);
		CogoBuyMail cogoBuyMail = new CogoBuyMail();
		StringBuilder msg = new StringBuilder().append(user.getName()).append(
				"在CRM系统中修改了拜访报告的内容，访问以下链接查看：");
		map.put("msg", msg.toString());
		cogoBuyMail.setToMails(mails.toArray(new String[] {}));
		StringBuilder title = new StringBuilder()
				.append("[CRM修改报告通知] - ").append(user.getName()).append(
						"通知您,在CRM系统修改了一个拜访报告的内容");
		cogoBuyMail.setTitle(title.toString());
		cogoBuyMail.setTemplate("crmReportMail.ftl");
		cogoBuyMail.setModel(map);
		if (user != null && !StringUtil.isEmpty(user.getUserMail())) {
			cogoBuyMail.setReplyTo(user.getUserMail());
		}
		try {
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void saveContact(VisitReport visitReport) {
		// Returns early when the report has no id yet or has no contacts.
		if (visitReport.getId() == null || visitReport.getContacts().isEmpty()) {
			return;
		}
		List<Contact> contacts = visitReport.getContacts();
		List<VisitReportContact> visitReportContacts = new ArrayList<VisitReportContact>();
		for (Contact contact : contacts) {
			// Contacts that are null, or whose id is null or 0, are skipped. For example, ids 5, 0
			// and null give a single link row, for contact 5.
			if (contact != null && contact.getId() != null
					&& contact.getId() != 0) {
				VisitReportContact visitReportContact = new VisitReportContact();
				visitReportContact.setConid(contact.getId());
				visitReportContact.setVid(visitReport.getId());
				visitReportContact.setCreateTime(new Date());
				visitReportContacts.add(visitReportContact);
			}
		}

		// All qualifying link rows are saved in one batch, and the call is skipped when none
		// qualified.
		if (visitReportContacts != null && !visitReportContacts.isEmpty()) {
			crmProjectDao.saveOrUpdateAll(visitReportContacts);
		}
	}

	private void saveNextPaln(VisitReport visitReport) {
		if (visitReport.getNextPlans() == null
				|| visitReport.getNextPlans().isEmpty()) {
			return;
		}
		List<VisitReportNextPlan> visitReportNextPlans = new ArrayList<VisitReportNextPlan>();
		for (VisitReportNextPlan np : visitReport.getNextPlans()) {
			// Each plan is stamped with the report id in place, so the caller's plan objects carry
			// the vid after this call.
			np.setVid(visitReport.getId());
			visitReportNextPlans.add(np);
		}

		if (visitReportNextPlans != null && !visitReportNextPlans.isEmpty()) {
			crmProjectDao.saveOrUpdateAll(visitReportNextPlans);
		}
	}

	/**
	 * Setter injection for every collaborator; each dao and the mail util must be set before the
	 * methods that use them run.
	 */
	public void setVisitReportDao(VisitReportDao visitReportDao) {
		this.visitReportDao = visitReportDao;
	}

	public void setCrmProjectDao(ProjectDao crmProjectDao) {
		this.crmProjectDao = crmProjectDao;
	}

	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}

	public void setAccessDao(AccessDao accessDao) {
		this.accessDao = accessDao;
	}

	public void setContactDao(ContactDao contactDao) {
		this.contactDao = contactDao;
	}

	public void setAttachmentDao(AttachmentDao attachmentDao) {
		this.attachmentDao = attachmentDao;
	}

}
