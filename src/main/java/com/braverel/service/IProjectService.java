package com.braverel.service;

import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.TProject;
import com.braverel.db.po.TProjectAttachment;
import com.braverel.db.po.TProjectRemark;
import com.braverel.db.po.TProjectType;
import com.braverel.db.po.TUser;

import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Project service covering creation, remarks, attachments, mail and Excel export.
 */
public interface IProjectService {
	/**
	 * Returns an int count while the paged getProjectList takes the same project filter; keep the
	 * filters in step.
	 */
	public int getProjectListCount(TProject project)
			throws Exception;

	public List<TProject> getProjectList(TProject project, int start,
			int limit) throws Exception;
	public void create(TProject project)throws Exception;
	/**
	 * 查找所有项目联系人
	 * @param user
	 * @return
	 * @throws Exception
	 */
	public List<TUser> findTUserList(final TUser user) throws Exception;
	public void addRemark(TProjectRemark remark) throws Exception;
	public void addAttachment(TProjectAttachment attach) throws Exception;
	public void updateProject(TProject project) throws Exception;
	/**
	 * Updates only the name, identified by the id in inspectId.
	 */
	public void updateProjectName(Integer inspectId, String projectName) throws Exception;
	/**
	 * The caller supplies the MailUtils instance; the service does not obtain it itself.
	 */
	void sendMail(MailUtils mailUtils,int inspectId, TProject whop, TProjectRemark record,TUser user)
			throws Exception;
	/**
	 * Returns the addresses as one string; getMailsNotReport takes the same arguments.
	 */
	public String getMails(int whop, String type) throws Exception;
	public String getMailsNotReport(int whop, String type) throws Exception;
	/**
	 * The current user id is passed so the lookup can depend on who asks.
	 */
	public TProject getProject(int projectId,Integer CurrentUserId) throws Exception;
	public void addProjectType(TProjectType pt) throws Exception;
	public TProjectType findProjectTypeByName(TProjectType pt) throws Exception;
	public void delProject(Integer proId) throws Exception;
	/**
	 * Unlike most methods here, declares no checked exception.
	 */
	public void delAttachmentById(Integer attachId);
	List<TUser> findAllPersonCharges() throws Exception;
	List<TProject> findProsForOnePC(Integer id) throws Exception;
	public List<TUser> findAllFollowers() throws Exception;
	public List<TProject> findProsForOneF(Integer id) throws Exception;
	List<TUser> findAllReporters() throws Exception;
	List<TProject> findProsForOneR(Integer id) throws Exception;
	/**
	 * Writes the given projects into a workbook that the caller owns and must write out.
	 */
	void createwb(List<TProject> pros, HSSFWorkbook workbook) throws Exception;

}
