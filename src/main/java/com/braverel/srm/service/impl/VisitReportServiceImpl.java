/*
 * Handles supplier visit reports: saving and updating a report together with its follow-up plans
 * and attachments, loading one report with its contacts, comments, plans and attachments, paging
 * reports with admin-aware visibility, and emailing notifications. saveNextPaln stamps each plan
 * with the report id, so it has to run after the report itself is saved. Updates reload the stored
 * report, copy the editable fields onto it, delete its old plans and save the submitted ones. The
 * mail methods build a template model and swallow send failures.
 */
package com.braverel.srm.service.impl;

import com.braverel.approval.dao.AttachmentDao;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.payment.po.Attachment;
import com.braverel.share.util.StringUtil;
import com.braverel.srm.dao.ContactDao;
import com.braverel.srm.dao.VisitReportDao;
import com.braverel.srm.po.SRMVisitReport;
import com.braverel.srm.po.SRMVisitReportNextPlan;
import com.braverel.srm.service.IVisitReportService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拜访报告实现类
 */
public class VisitReportServiceImpl implements IVisitReportService {

	private VisitReportDao srmVisitReportDao;

	private ContactDao srmContactDao;
	private MailUtils mailUtil;
	private AttachmentDao attachmentDao ;//文件上传

	/**
	 * 保存拜访报告
	 * @param visitReport
	 * @param currentUser
	 * @throws Exception
	 */
	@Override
	public void saveVisitReport(SRMVisitReport visitReport,
			TUser currentUser, List <Attachment>attachments) throws Exception {
		if (currentUser == null) {
			throw new IllegalSqlParameterException("用户状态异常，请重新登录");
		}
		// Update time starts equal to create time; creator id and name come from the session user
		// and override anything posted.
		visitReport.setCreateTime(new Date());
		visitReport.setUpdateTime(visitReport.getCreateTime());
		visitReport.setCreateUserId(currentUser.getId());
		visitReport.setCreateUserName(currentUser.getName());
		
		// This save runs before the plans and attachments because both use visitReport.getId(),
		// which is expected to be set by then.
		srmVisitReportDao.saveOrUpdate(visitReport);
		saveNextPaln(visitReport);//保存拜访拜访后续计划
		//保存附件
		attachmentDao.addAll(attachments, currentUser, FlowApprovalConstants.AppType.SRMREPORT.getParentName(), visitReport.getId());
	}
	
	/**
	 * 根据Id拜访报告
	 * @param id
	 * @param currentUser
	 * @return
	 * @throws Exception
	 */
	@Override
	public SRMVisitReport findVisitReportById(Integer id, TUser currentUser)
			throws Exception {
		if (currentUser == null) {
			throw new IllegalSqlParameterException("用户状态异常，请重新登录");
		}
		// Contacts, comments, plans and attachments are each loaded by a separate query keyed on
		// id. A missing report makes the first setter throw a NullPointerException.
		SRMVisitReport report = srmVisitReportDao.findVisitReportById(id);
		report.setContacts(srmContactDao.findContactByVis(id));
		report.setComments(srmVisitReportDao.findCommentByReport(id));//评论
		report.setNextPlans(srmVisitReportDao.findNextPlan(id));//后续计划
		//加载附件
		report.setAttachments(srmVisitReportDao.findAttachment(id));
		
		return report;
	}
	/**
	 * 拜访报告列表展示
	 * @param visitReport
	 * @param currentUser
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	@Override
	public Pages findPages(SRMVisitReport visitReport, TUser currentUser, int pageNo,
			int pageSize) throws Exception {
		
		boolean isSup = false;
		 //用户登录状态异常，请重新登录 
		if (currentUser == null) { 
			throw new IllegalSqlParameterException("用户状态异常，请重新登录"); 
		} 
		// 判断是否具有超级管理员权限
		if(currentUser.isSuperManager()||currentUser.isModuleAdministrator(FlowApprovalConstants.AppType.SRMSUPPLIER.getTypeCode())){//是否供应商模块的管理员
			// Super managers and administrators of the supplier module get isSup true, and the
			// flag is passed to both the count query and the list query.
			isSup = true;
		}
		Pages p = new Pages(); 
		Integer count = new Integer(0); 
		//总记录数 
		count = srmVisitReportDao.findCount(visitReport, currentUser,isSup);
		p.setCount(count); 
		if (count.intValue() > 0) { //分页查询记录集 
			List<SRMVisitReport> visitReportList = srmVisitReportDao.findList(visitReport, currentUser, pageNo, pageSize,isSup);
			 p.setList(visitReportList); 
		} 
		p.setPageNo(pageNo); 
		p.setPageSize(pageSize); 
		return p;
	}
	
	/**
	 * 更新拜访报告
	 * @param visitReport
	 * @param currentUser
	 * @throws Exception
	 */
	@Override
	public void updateVisitReport(SRMVisitReport visitReport, TUser currentUser)
			throws Exception {
		// Reports with no id, or with id 0, are ignored without error rather than created.
		if (visitReport == null || visitReport.getId() == null
				|| visitReport.getId() == 0) {
			return;
		}
		// The report is reloaded through findVisitReportById, so the session check applies and the
		// stored plans are available for deletion below.
		SRMVisitReport newVisit = findVisitReportById(visitReport.getId(), currentUser);
		// 更新拜访报告
		newVisit.setSid(visitReport.getSid());
		// Only these fields are copied; the creator, create time and update time stay as stored.
		newVisit.setContent(visitReport.getContent());
		newVisit.setVisitDate(visitReport.getVisitDate());
		newVisit.setVisitWay(visitReport.getVisitWay());
		newVisit.setChance(visitReport.getChance());
		newVisit.setContactName(visitReport.getContactName());
		newVisit.setContactEmail(visitReport.getContactEmail());
		newVisit.setContactOther(visitReport.getContactOther());

		srmVisitReportDao.saveOrUpdate(newVisit);
		//需要更新拜访后续计划表
		List<SRMVisitReportNextPlan> nextpalns = newVisit.getNextPlans();
		// The old plans come from the reloaded report and the replacements from the submitted one,
		// so a submission with no plans leaves the report with none.
		if (nextpalns != null && !nextpalns.isEmpty()) {
			srmVisitReportDao.delete(nextpalns);
		}
		saveNextPaln(visitReport);//重新保存拜访报告后续计划
	}
	
	/**
	 * 发送邮件
	 * @param mails
	 * @param visitReport
	 * @param currentUser
	 */
	@Override
	public void sendMail(List<String> mails, SRMVisitReport visitReport,
			TUser currentUser) {
		
		// Nothing is sent without recipients or a report. currentUser must not be null, because
		// its name goes into the message and the title.
		if (mails == null || mails.isEmpty() || visitReport == null) {
			return;
		}
		
		Map<Object, Object> map = new HashMap<Object, Object>();
		map.put("visitReport", visitReport);

		CogoBuyMail cogoBuyMail = new CogoBuyMail();
		map.put("mails", mails);
		// The template receives the report, the recipient list and this message line through the
		// model.
		map.put("msg", currentUser.getName() + "在SRM系统中创建了一个新的拜访报告，访问以下链接查看：");
		cogoBuyMail.setToMails(mails.toArray(new String[0]));

		cogoBuyMail.setTitle("[SRM新建报告通知] - " + currentUser.getName()
				+ "通知您,在SRM系统新建了一个拜访报告 ");
		cogoBuyMail.setTemplate("srmReportMail.ftl");
		cogoBuyMail.setModel(map);
		// The sender's address becomes the reply-to only when it is non-empty.
		if (currentUser != null)
			if (!StringUtil.isEmpty(currentUser.getUserMail())) {
				cogoBuyMail.setReplyTo(currentUser.getUserMail());
			}
		// Send failures are printed and swallowed, so callers never see a mail error and any
		// report saved before this call is unaffected.
		try {
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 更新发送邮件
	 * @param mails
	 * @param visitReport
	 * @param currentUser
	 */
	@Override
	public void updateSendMail(List<String> mails, SRMVisitReport visitReport,
			TUser currentUser) {
		if (mails == null || mails.isEmpty() || visitReport == null) {
			return;
		}
		
		// Same as sendMail, but with the edited-report message and title, and without putting the
		// recipient list into the model.
		Map<Object, Object> map = new HashMap<Object, Object>();
		map.put("visitReport", visitReport);
		CogoBuyMail cogoBuyMail = new CogoBuyMail();
		map.put("msg", currentUser.getName() + "在SRM系统中修改了拜访报告的内容，访问以下链接查看：");
		cogoBuyMail.setToMails(mails.toArray(new String[0]));
		cogoBuyMail.setTitle("[SRM修改报告通知] - " + currentUser.getName()
				+ "通知您,在SRM系统修改了一个拜访报告的内容");
		cogoBuyMail.setTemplate("srmReportMail.ftl");
		cogoBuyMail.setModel(map);
		if (currentUser != null)
			if (!StringUtil.isEmpty(currentUser.getUserMail())) {
				cogoBuyMail.setReplyTo(currentUser.getUserMail());
			}
		try {
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 保存拜访报告后续计划
	 */
	private void saveNextPaln(SRMVisitReport visitReport) {
		// A null or empty plan list does nothing.
		if (visitReport.getNextPlans() == null
				|| visitReport.getNextPlans().isEmpty()) {
			return;
		}
		List<SRMVisitReportNextPlan> visitReportNextPlans = new ArrayList<SRMVisitReportNextPlan>();
		for (SRMVisitReportNextPlan np : visitReport.getNextPlans()) {
			// Each plan is linked to its report through vid before the whole list is saved in one
			// call.
			np.setVid(visitReport.getId());
			visitReportNextPlans.add(np);
		}
		if (visitReportNextPlans != null && !visitReportNextPlans.isEmpty()) {
			srmVisitReportDao.saveOrUpdateAll(visitReportNextPlans);
		}
	}

	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}


	public void setAttachmentDao(AttachmentDao attachmentDao) {
		this.attachmentDao = attachmentDao;
	}

	public void setSrmVisitReportDao(VisitReportDao srmVisitReportDao) {
		this.srmVisitReportDao = srmVisitReportDao;
	}

	public void setSrmContactDao(ContactDao srmContactDao) {
		this.srmContactDao = srmContactDao;
	}

	@Override
	public List<SRMVisitReport> findLatestReportsBySid(Integer sid) throws Exception{
		// Next plans are loaded with one query per report; contacts, comments and attachments are
		// not loaded here.
		List<SRMVisitReport> reports = srmVisitReportDao.findLatestReportsBySid(sid);
		for(SRMVisitReport report : reports){
			List<SRMVisitReportNextPlan> nextplans = srmVisitReportDao.findNextPlan(report.getId());
			report.setNextPlans(nextplans);
		}
		return reports;
	}

}
