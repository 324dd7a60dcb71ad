/*
 * Declares project tracking: a count and a paged list built from one TProject filter, creating,
 * updating, renaming and deleting projects, adding remarks, attachments and project types, mailing
 * participants, and exporting to an Apache POI HSSFWorkbook. The count returns int, not Long,
 * unlike the master data counts.
 */
package com.braverel.service;

import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.TProject;
import com.braverel.db.po.TProjectAttachment;
import com.braverel.db.po.TProjectRemark;
import com.braverel.db.po.TProjectType;
import com.braverel.db.po.TUser;

import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public interface IProjectService {
	public int getProjectListCount(TProject tProject)
			throws Exception;

	public List<TProject> getProjectList(TProject tProject, int pageNo,
			int pageSize) throws Exception;
	public void create(TProject project)throws Exception;
	/**
	 * 查找所有项目联系人
	 * @param tuser
	 * @return
	 * @throws Exception
	 */
	public List<TUser> findTUserList(final TUser tuser) throws Exception;
	/**
	 * The remark and attachment are passed as whole objects and nothing is returned, so callers
	 * keep their own reference to see any changes.
	 */
	public void addRemark(TProjectRemark premark) throws Exception;
	public void addAttachment(TProjectAttachment pAttachment) throws Exception;
	public void updateProject(TProject project) throws Exception;
	/**
	 * Updates only the name, identified by the project id in id.
	 */
	public void updateProjectName(Integer id, String name) throws Exception;
	/**
	 * The caller supplies the MailUtils instance. mailType is a plain int, and the remark and
	 * operating user travel with the project.
	 */
	void sendMail(MailUtils mailUtil,int mailType, TProject p, TProjectRemark premark,TUser operator)
			throws Exception;
	/**
	 * Both mail lookups take a primitive project id and a sendType string and return a single
	 * String, not a list.
	 */
	public String getMails(int projectId, String sendType) throws Exception;
	public String getMailsNotReport(int projectId, String sendType) throws Exception;
	/**
	 * projectId is a primitive int but operatorId is boxed, so only operatorId may be null by
	 * type.
	 */
	public TProject getProject(int projectId,Integer operatorId) throws Exception;
	public void addProjectType(TProjectType projectType) throws Exception;
	public TProjectType findProjectTypeByName(TProjectType projectType) throws Exception;
	public void delProject(Integer projectId) throws Exception;
	public void delAttachmentById(Integer id);
	/**
	 * The attachment with the given id, or null when there is none.
	 */
	public TProjectAttachment getAttachmentById(Integer id);
	/**
	 * Each of these three lookups returns users. Its partner (findProsForOnePC, findProsForOneF or
	 * findProsForOneR) returns the projects for one user id.
	 */
	List<TUser> findAllPersonCharges() throws Exception;
	List<TProject> findProsForOnePC(Integer userId) throws Exception;
	public List<TUser> findAllFollowers() throws Exception;
	public List<TProject> findProsForOneF(Integer userId) throws Exception;
	List<TUser> findAllReporters() throws Exception;
	List<TProject> findProsForOneR(Integer userId) throws Exception;
	/**
	 * Fills a workbook the caller created and returns nothing. The caller writes the workbook out
	 * afterward.
	 */
	void createwb(List<TProject> pro, HSSFWorkbook wb) throws Exception;

}
