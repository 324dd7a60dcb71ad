package com.braverel.crm.service;

import com.braverel.crm.po.Project;
import com.braverel.crm.po.VisitReport;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;

import java.util.List;

/**
 * 拜访报告服务逻辑借口
 * 
 *
 */
public interface IVisitReportService {

	/**
	 * 根据关键字查询该用户的所有项目
	 * 
	 * @param projectName
	 * @param user
	 * @return List<Project>
	 * @throws Exception
	 */
	public List<Project> findProjectByUser(String projectName, TUser user) throws Exception;

	/**
	 * 保存拜访报告
	 * 
	 * @param visitReport
	 * @param user
	 * @param attachments
	 * @throws Exception
	 */
	public void saveVisitReport(VisitReport visitReport, TUser user, List<Attachment> attachments) throws Exception;

	/**
	 * 根据ID查询某一拜访报告的详情
	 * 
	 * @param id
	 * @param user
	 * @return VisitReport
	 * @throws Exception
	 */
	public VisitReport findVisitReportById(Integer id, TUser user) throws Exception;

	/**
	 * 获取拜访报告的分页列表
	 * 
	 * @param visitReport
	 * @param user
	 * @param pageNo
	 * @param pageSize
	 * @return Pages
	 * @throws Exception
	 */
	public Pages findPages(VisitReport visitReport, TUser user, int pageNo, int pageSize) throws Exception;

	/**
	 * 修改拜访报告
	 * 
	 * @param visitReport
	 * @param user
	 * @throws Exception
	 */
	public void updateVisitReport(VisitReport visitReport, TUser user) throws Exception;

	/**
	 * send email to the approvers when the visit report is firstly created
	 * 
	 * @param mails
	 * @param visitReport
	 * @param user
	 */
	public void sendMail(List<String> mails, VisitReport visitReport, TUser user);

	/**
	 * send email to the approvers when the visit report is updated by its
	 * creator
	 * 
	 * @param mails
	 * @param visitReport
	 * @param user
	 * 
	 */
	public void updateSendMail(List<String> mails, VisitReport visitReport, TUser user);

}
