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
	 * @param user
	 * @param attachments
	 * @throws Exception
	 */
	public void saveVisitReport(SRMVisitReport visitReport,TUser user,List<Attachment> attachments)throws Exception;
	
	/**
	 * 根据vid 查询拜访报告
	 * @param vid
	 * @return
	 * @throws Exception
	 */
	public SRMVisitReport findVisitReportById(Integer vid,TUser user) throws Exception ;
	
	/**
	 * 查询拜访报告列表 
	 * @param visitReport
	 * @param user
	 * @param pageNum
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	public Pages findPages(SRMVisitReport visitReport,TUser user,int pageNum,int pageSize)throws Exception;
	
	/**
	 * 更新拜访报告
	 * @param visitReport
	 * @param user
	 * @throws Exception
	 */
	public void updateVisitReport(SRMVisitReport visitReport,TUser user) throws Exception;
	
	/**
	 * 消息批量推送服务（新增和变更拜访报告使用）
	 * @param lisFlow
	 * @param visitReport
	 * @param user
	 */
	public void sendMail(List<String> lisFlow,SRMVisitReport visitReport,TUser user);

	/**
	 * 变更通知
	 * @param lisFlow
	 * @param visitReport
	 * @param user
	 */
	public void updateSendMail(List<String> lisFlow,SRMVisitReport visitReport,TUser user);
	
	/**
     * 查询该供应商最近的拜访报告
     * @param sid
     * @return
     * @throws Exception 
     */
	public List<SRMVisitReport> findLatestReportsBySid(Integer sid) throws Exception;
}
