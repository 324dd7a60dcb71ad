package com.braverel.srm.service;

import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.payment.po.Attachment;
import com.braverel.srm.po.SRMVisitReport;

import java.util.List;

/**
 * Visit report operations. Lookups take the current user as well as the id.
 */
public interface IVisitReportService {
	
	/**
	 * 新增拜访报告
	 * @param visitReport
	 * @param currentUser
	 * @param attachments
	 * @throws Exception
	 */
	public void saveVisitReport(SRMVisitReport visitReport,TUser currentUser,List<Attachment> attachments)throws Exception;
	
	/**
	 * 根据id 查询拜访报告
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public SRMVisitReport findVisitReportById(Integer id,TUser currentUser) throws Exception ;
	
	/**
	 * 查询拜访报告列表 
	 * @param visitReport
	 * @param currentUser
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public Pages findPages(SRMVisitReport visitReport,TUser currentUser,int pageNo,int pageSize)throws Exception;
	
	/**
	 * 更新拜访报告
	 * @param visitReport
	 * @param currentUser
	 * @throws Exception
	 */
	public void updateVisitReport(SRMVisitReport visitReport,TUser currentUser) throws Exception;
	
	/**
	 * 消息批量推送服务（新增和变更拜访报告使用）
	 * @param mails
	 * @param visitReport
	 * @param currentUser
	 */
	public void sendMail(List<String> mails,SRMVisitReport visitReport,TUser currentUser);

	/**
	 * 变更通知
	 * @param mails
	 * @param visitReport
	 * @param currentUser
	 */
	public void updateSendMail(List<String> mails,SRMVisitReport visitReport,TUser currentUser);
	
	/**
     * 查询该供应商最近的拜访报告
     * @param sid
     * @return
     * @throws Exception 
     */
	public List<SRMVisitReport> findLatestReportsBySid(Integer sid) throws Exception;
}
