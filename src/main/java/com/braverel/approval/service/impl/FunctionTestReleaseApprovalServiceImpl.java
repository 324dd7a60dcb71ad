/*
 * Handles function-test release requests: saveApproval stamps creator and time fields on a new
 * request, saves it, saves its detail rows, starts its approval flow, files its attachments and
 * optionally mails the chosen handlers. buildAN supplies the flow node that saveApproval hands to
 * the flow services. sendMail and saveOrUpdateDetail are private helpers of that save. The three
 * update methods let test engineers, the test manager and the operations team write their own
 * fields onto one detail row by its id. findPages picks one of three DAO count and list pairs from
 * the status and the user's rights.
 */
package com.braverel.approval.service.impl;

import com.braverel.approval.dao.AttachmentDao;
import com.braverel.approval.dao.FunctionTestReleaseApprovalDao;
import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.FunctionTestReleaseApproval;
import com.braverel.approval.po.FunctionTestReleaseApprovalDetail;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.approval.service.IFunctionTestReleaseApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TSerialType;
import com.braverel.db.po.TUser;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.payment.po.Attachment;
import com.braverel.service.ISerialService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.WebSiteDictionary;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * 功能测试发布审请service实现类
 */

public class FunctionTestReleaseApprovalServiceImpl implements IFunctionTestReleaseApprovalService {

	/**
	 * 序列service方便产生流水号
	 */
	private ISerialService serialService;

	/**
	 * 功能测试发布审请Dao
	 */
	private FunctionTestReleaseApprovalDao functionTestReleaseApprovalDao;

	/**
	 * 审批流程操作Service
	 */
	private IFlowApprovalProcessService flowApprovalProcessService;

	/**
	 * 审批操作Service
	 */
	private IFlowApprovalService flowApprovalService;

	/**
	 * 附件操作dao
	 */
	private AttachmentDao attachmentDao;

	/**
	 * 邮件发送
	 */
	private MailUtils mailUtil;

	/*
	 * @see
	 * com.braverel.approval.service.IFunctionTestReleaseApprovalService#buildAN
	 * (java.lang.Integer, com.braverel.db.po.TUser)
	 */
	@Override
	public ApprovalNode buildAN(Integer parentId, TUser createUser) throws Exception {
		// Without a creator or a non-empty nick name the node has no employee to name, so null is
		// returned instead of a half-filled node.
		if (createUser == null || StringUtil.isEmpty(createUser.getNickName())) {
			return null;
		}
		ApprovalNode an = new ApprovalNode();
		an.setCreateUser(createUser);
		an.setParentId(parentId);
		// Parent name and type code both come from the FUN_TEST_RELEASE app type, the same value
		// saveApproval files attachments under and findPages checks module rights against.
		an.setParentName(FlowApprovalConstants.AppType.FUN_TEST_RELEASE.getParentName());
		an.setType(FlowApprovalConstants.AppType.FUN_TEST_RELEASE.getTypeCode());
		an.setEmployee(createUser.getNickName());
		return an;
	}

	/*
	 * <p>功能测试发布申请 FTR+年月+序号</p>
	 * 
	 * @see
	 * com.braverel.approval.service.IFunctionTestReleaseApprovalService#createCogobuyNo
	 * ()
	 */
	@Override
	public String createCogobuyNo() throws Exception {
		// The number is "FTR" followed by whatever the serial service returns for this serial type
		// with the "yyyyMM" pattern and width 3.
		StringBuffer so = new StringBuffer("FTR");
		so.append(serialService.saveAndfindSerial(TSerialType.FUN_TEST_RELEASE.getType(),
				"yyyyMM", 3));
		return so.toString();
	}

	/*
	 * @see
	 * com.braverel.approval.service.IFunctionTestReleaseApprovalService#saveApproval
	 * (com.braverel.approval.po.FunctionTestReleaseApproval, TUser, List, List)
	 */
	@Override
	public Integer saveApproval(FunctionTestReleaseApproval functionTestReleaseApproval, TUser user,
			List<String> mails, List<Attachment> attachments) throws Exception {
		// A missing session user is rejected before anything is written, since the creator id,
		// creator name and flow node all come from it.
		if (user == null) {
			throw new IllegalSqlParameterException("用户状态异常，请重新登录");
		}
		functionTestReleaseApproval.setCreateUserId(user.getId());
		functionTestReleaseApproval.setCreateUserName(user.getName());
		functionTestReleaseApproval.setCreateTime(new Date());
		// Update time is copied from create time, so a new record starts with both equal.
		functionTestReleaseApproval.setUpdateTime(functionTestReleaseApproval.getCreateTime());
		functionTestReleaseApproval.setIsDelete(WebSiteDictionary.BYTE_NO);
		// The main record is saved first because the detail rows, the flow node and the
		// attachments below all read its id after this call.
		functionTestReleaseApprovalDao.saveOrUpdate(functionTestReleaseApproval);
		// 需求变更明细表
		saveOrUpdateDetail(functionTestReleaseApproval);
		// findFap turns the node from buildAN, which carries this request's id as parent id, into
		// the flow record that is then saved.
		flowApprovalProcessService.save(flowApprovalService
				.findFap(buildAN(functionTestReleaseApproval.getId(), user)));
		// Attachments are filed under the FUN_TEST_RELEASE parent name and this request's id.
		attachmentDao.addAll(attachments, user, FlowApprovalConstants.AppType.FUN_TEST_RELEASE.getParentName(),
				functionTestReleaseApproval.getId());
		// Mail is optional: a null or empty list skips it, and sendMail catches its own send
		// errors, so the id is returned either way.
		if (mails != null && !mails.isEmpty()) {
			sendMail(mails, functionTestReleaseApproval, user);
		}
		return functionTestReleaseApproval.getId();
	}

	/*
	 * @see
	 * com.braverel.approval.service.IFunctionTestReleaseApprovalService#updateTestEngineerCommit
	 * (java.lang.Integer, java.lang.String, java.lang.String, java.lang.String,
	 * java.lang.String, java.lang.String)
	 */
	@Override
	public void updateTestEngineerCommit(Integer detailId, String testSceneFromAjax,
			String testProcessFromAjax, String testResultFromAjax, String riskAssessmentFromAjax,
			String assessmentResultFromAjax) throws Exception {
		// A null detail id returns quietly with no update and no error, so the caller gets no sign
		// that nothing changed.
		if(detailId == null){
			return;
		}
		functionTestReleaseApprovalDao.updateTestEngineerCommit(detailId, testSceneFromAjax,
				testProcessFromAjax, testResultFromAjax, riskAssessmentFromAjax, assessmentResultFromAjax);
	}

	/*
	 * @see
	 * com.braverel.approval.service.IFunctionTestReleaseApprovalService#updateTestManagerCommit
	 * (java.lang.Integer, java.lang.String)
	 */
	@Override
	public void updateTestManagerCommit(Integer detailId, String testManagerAssResultFromAjax)
			throws Exception {
		// Same quiet return on a null detail id; otherwise only the manager's assessment result is
		// passed to the DAO.
		if(detailId == null){
			return;
		}
		functionTestReleaseApprovalDao.updateTestManagerCommit(detailId,testManagerAssResultFromAjax);
	}

	/*
	 * @see
	 * com.braverel.approval.service.IFunctionTestReleaseApprovalService#updateOperationTeamCommit
	 * (java.lang.Integer, java.lang.String, java.lang.String, java.lang.String,
	 * java.lang.String, java.lang.String)
	 */
	@Override
	public void updateOperationTeamCommit(Integer detailId, String updateServerList,
			String updatePath, String updateFiles, String updateDataBase, String updateConfig)
			throws Exception {
		// With a detail id, the five operations fields (server list, path, files, database,
		// config) go to the DAO as given.
		if(detailId == null){
			return;
		}
		functionTestReleaseApprovalDao.updateOperationTeamCommit(detailId, updateServerList, updatePath, updateFiles, updateDataBase, updateConfig);
	}

	/**
	 * Maps a detail row back to its main request id for callers that only hold the detail id; the
	 * id reaches the DAO unchecked, null included.
	 */
	@Override
	public Integer findMainIdByDetailId(Integer detailId) throws Exception {
		return functionTestReleaseApprovalDao.findMainIdByDetailId(detailId);
	}

	/**
	 * <p>Title:saveOrUpdateDetail </p> <p>Description:需求变更明细表数据转换 </p>
	 * 
	 * @param functionTestReleaseApproval
	 * @throws Exception
	 */
	private void saveOrUpdateDetail(FunctionTestReleaseApproval functionTestReleaseApproval)
			throws Exception {
		// A null or empty detail list means there is nothing to save; the main record written
		// before this call is kept.
		if (functionTestReleaseApproval.getDetail() == null
				|| functionTestReleaseApproval.getDetail().isEmpty()) {
			return;
		}
		List<FunctionTestReleaseApprovalDetail> details = new ArrayList<FunctionTestReleaseApprovalDetail>();
		for (FunctionTestReleaseApprovalDetail detail : functionTestReleaseApproval.getDetail()) {
			// Null entries are skipped, so a list holding only nulls ends with nothing written.
			if (detail != null) {
				// Each detail is tied to the main request through mainId, which is why the main
				// record must already carry its id here.
				detail.setMainId(functionTestReleaseApproval.getId());
				// The modify content is HTML escaped each time this runs. A detail saved twice is
				// escaped twice, so "&" becomes "&amp;amp;".
				detail.setModifyContent(StringEscapeUtils.escapeHtml(detail.getModifyContent()));
				details.add(detail);
			}
		}
		if (details == null || details.isEmpty()) {
			return;
		}
		// All kept details go to the DAO in one saveOrUpdateAll call, whether new or already
		// stored.
		functionTestReleaseApprovalDao.saveOrUpdateAll(details);
	}

	/**
	 * <p>Title:sendMail </p> <p>Description:发送邮件 </p>
	 * 
	 * @param mails
	 * @param functionTestReleaseApproval
	 * @param user
	 */
	private void sendMail(List<String> mails,
			FunctionTestReleaseApproval functionTestReleaseApproval, TUser user) {
		// The template model holds the whole request plus a ready-made message line naming its
		// creator.
		Map<Object, Object> map = new HashMap<Object, Object>();
		map.put("functionTestReleaseApproval", functionTestReleaseApproval);
		CogoBuyMail cogoBuyMail = new CogoBuyMail();
		map.put("msg", functionTestReleaseApproval.getCreateUserName() + "提交的功能测试发布申请流程需要您处理，访问以下链接查看该申请：");
		// Every address in the list becomes a recipient of one single mail.
		cogoBuyMail.setToMails(mails.toArray(new String[0]));
		cogoBuyMail.setTitle("[功能测试发布申请] - " + functionTestReleaseApproval.getCreateUserName()
				+ "提交的功能测试发布申请流程需要您处理 ");
		cogoBuyMail.setTemplate("functionTestReleaseApproval.ftl");
		cogoBuyMail.setModel(map);
		// 回复人
		if (user != null && !StringUtil.isEmpty(user.getUserMail())) {
			cogoBuyMail.setReplyTo(user.getUserMail());
		}
		// Send failures are caught and only printed, so a mail problem never fails the save that
		// called this.
		try {
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/*
	 * @see com.braverel.approval.service.IFunctionTestReleaseApprovalService#findById(java.lang.Integer)
	 */
	@Override
	public FunctionTestReleaseApproval findById(Integer id) throws Exception {
		return functionTestReleaseApprovalDao.findById(id);
	}
	
	/*
	 * @see com.braverel.approval.service.IFunctionTestReleaseApprovalService#findPages(com.braverel.approval.po.FunctionTestReleaseApproval, java.lang.String, com.braverel.db.po.TUser, int, int)
	 */
	@Override
	public Pages findPages(FunctionTestReleaseApproval functionTestReleaseApproval,
			String approvalStatus, TUser sessionUser, int pageNo, int pageSize) throws Exception {
		Pages pages = new Pages();
		Long count = new Long(0);
		// 获取当前待处理 视图
		if (StringUtil.isEmpty(approvalStatus) || approvalStatus.equals("P")) {// 查询待处理的审批单
			// Pending view, chosen for an empty or "P" status: the count and list depend only on
			// the session user, not on the filter object.
			count = functionTestReleaseApprovalDao.findPendingCount(sessionUser);// 查询次数
			// The list query runs only when the count is positive, so an empty result costs one
			// query and leaves the list unset.
			if (count > 0) {// 查询结果
				pages.setList(functionTestReleaseApprovalDao.findPendingList(sessionUser,pageNo, pageSize));// 查询结果
			}
		} else {
			// 超级管理员
			if (sessionUser.isSuperManager()
					|| sessionUser.isModuleAdministrator(FlowApprovalConstants.AppType.FUN_TEST_RELEASE.getTypeCode())) {
				// Super managers and administrators of this module count and list by the filter
				// alone; in this branch sessionUser must be non-null because its rights are read.
				count = functionTestReleaseApprovalDao.findSupCount(functionTestReleaseApproval);// 查询次数
				if (count > 0) {// 查询结果
					pages.setList(functionTestReleaseApprovalDao.findSupList(functionTestReleaseApproval,pageNo,pageSize));
				}
			} else {// 个人
				// Everyone else goes through queries that take both the filter and the session
				// user.
				count = functionTestReleaseApprovalDao.findAllCount(functionTestReleaseApproval, sessionUser);
				if (count > 0) {
					pages.setList(functionTestReleaseApprovalDao.findAllList(functionTestReleaseApproval, sessionUser, pageNo,
									pageSize));
				}
			}
		}
		// Count, page number and page size are set on every path; count stays 0 when no branch
		// found rows.
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}


	/**
	 * Collaborators are injected only through these setters, and the service methods call them
	 * directly, so each must be set before use.
	 */
	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}

	public void setSerialService(ISerialService serialService) {
		this.serialService = serialService;
	}

	public void setFunctionTestReleaseApprovalDao(
			FunctionTestReleaseApprovalDao functionTestReleaseApprovalDao) {
		this.functionTestReleaseApprovalDao = functionTestReleaseApprovalDao;
	}

	public void setFlowApprovalProcessService(
			IFlowApprovalProcessService flowApprovalProcessService) {
		this.flowApprovalProcessService = flowApprovalProcessService;
	}

	public void setFlowApprovalService(IFlowApprovalService flowApprovalService) {
		this.flowApprovalService = flowApprovalService;
	}

	public void setAttachmentDao(AttachmentDao attachmentDao) {
		this.attachmentDao = attachmentDao;
	}
}
