/*
 * Creates and lists stationery approval requests, each made up of a main record and its detail
 * lines. saveApproval stamps and saves the main record, saves the detail lines under its new id,
 * and then uses that id to start the approval flow, register the record with a second approval
 * service and attach files. When approver addresses are given, the same call also emails them.
 * findPages chooses between pending, user-scoped and unrestricted queries based on the status and
 * the user's role. The collaborators are set only through setters, which must all run before use.
 */
package com.braverel.approval.service.impl;

import com.braverel.approval.dao.AttachmentDao;
import com.braverel.approval.dao.StationeryApprovalDao;
import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.FlowApprovalConstants.AppType;
import com.braverel.approval.po.StationeryApproval;
import com.braverel.approval.po.StationeryApprovalDetail;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.approval.service.IStationeryApprovalService;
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
import com.braverel.weixin.service.IWeixinApprovalService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StationeryApprovalServiceImpl implements
		IStationeryApprovalService {
	private StationeryApprovalDao stationeryApprovalDao;
	private ISerialService serialService;
	private IFlowApprovalProcessService flowApprovalProcessService;
	private IFlowApprovalService flowApprovalService;
	private AttachmentDao attachmentDao;
	private MailUtils mailUtil;
	private IWeixinApprovalService weixinApprovalService;

	/**
	 * Builds the node passed to flowApprovalService.findFap, tagged with the stationery parent
	 * name and type code; it returns null when there is no user or the nickname is empty.
	 */
	@Override
	public ApprovalNode buildAN(Integer parentId, TUser createUser)
			throws Exception {
		if (createUser == null || StringUtil.isEmpty(createUser.getNickName())) {
			return null;
		}

		ApprovalNode an = new ApprovalNode();
		an.setCreateUser(createUser);
		an.setParentId(parentId);
		an.setParentName(AppType.STATIONERY.getParentName());
		an.setType(AppType.STATIONERY.getTypeCode());
		an.setEmployee(createUser.getNickName());

		return an;
	}

	@Override
	public String createCogobuyNo() throws Exception {
		// The number is "STA" followed by whatever the serial service returns for the stationery
		// serial type, called with "yyyyMM" and 3.
		StringBuffer so = new StringBuffer("STA");
		so.append(serialService.saveAndfindSerial(
				TSerialType.STATIONERY.getType(), "yyyyMM", 3));
		return so.toString();
	}

	/**
	 * Returns the id of the saved main record rather than the record itself, and sends the
	 * notification mail itself instead of leaving it to the caller.
	 */
	@Override
	public Integer saveApproval(StationeryApproval stationeryApproval,
			TUser user, List<String> mails, List<Attachment> attachments) throws Exception {

		// The user check comes before any write, so a missing user saves neither the record nor
		// its details.
		if (user == null) {
			throw new IllegalSqlParameterException("用户状态异常，请重新登录");
		}
		stationeryApproval.setCreateUserId(user.getId());
		stationeryApproval.setCreateUserName(user.getName());
		// One Date instance serves both timestamps, so they start out equal.
		stationeryApproval.setCreateTime(new Date());
		stationeryApproval.setUpdateTime(stationeryApproval.getCreateTime());
		stationeryApproval.setIsDelete(WebSiteDictionary.BYTE_NO);
		
		// The department is copied only when the user has one.
		if (user.getTDepartment() != null) {
			stationeryApproval.setDeptId(user.getTDepartment().getId());
			stationeryApproval.setDeptName(user.getTDepartment().getDepartmentName());
		}
		
		//保存主表
		stationeryApprovalDao.saveOrUpdate(stationeryApproval);
		
		//保存详细的行政文具申请
		saveOrUpdateDetail(stationeryApproval);
		
		// The detail save, flow start, second registration and attachment link all use the id that
		// the main save produces, so none of them may move above that save.
		flowApprovalProcessService.save(flowApprovalService.findFap(buildAN(stationeryApproval.getId(), user)));
		weixinApprovalService.saveOrUpdate(AppType.STATIONERY.getParentName(), stationeryApproval.getId());
		
		// 添加附件
		attachmentDao.addAll(attachments, user, AppType.STATIONERY.getParentName(), stationeryApproval.getId());
		
		// The mail goes out only for a non-empty address list, and a mail failure does not change
		// the returned id.
		if(mails != null && !mails.isEmpty()) {
			// 发送邮件
			sendMail(mails, stationeryApproval, user);
			return stationeryApproval.getId();
		}
		return stationeryApproval.getId();
	}

	/**
	 * Links each detail line to its main record and saves them together; it must run after the
	 * main record has an id.
	 */
	private void saveOrUpdateDetail(StationeryApproval stationeryApproval)
			throws Exception {
		// A null or empty detail list saves nothing.
		if (stationeryApproval.getDetail() == null 
				|| stationeryApproval.getDetail().isEmpty()) {
			return;
		}
		List<StationeryApprovalDetail> details = new ArrayList<>();
		// Null entries are skipped, so a list such as [d1, null, d2] saves only d1 and d2, each
		// with mainId set to the main record's id.
		for (StationeryApprovalDetail detail : stationeryApproval.getDetail()) {
			if (detail != null) {
				detail.setMainId(stationeryApproval.getId());
				details.add(detail);
			}
		}

		if (details == null || details.isEmpty()) {
			return;
		}
		// Only the non-null lines are saved, in one call.
		stationeryApprovalDao.saveOrUpdateAll(details);

	}
	
	/**
	 * This mail has no checks of its own: the caller guarantees a non-empty address list and a
	 * non-null record, and the template gets the record plus a prompt naming the creator.
	 */
	private void sendMail(List<String> mails, StationeryApproval stationeryApproval, TUser user) {
		Map<Object, Object> map = new HashMap<Object, Object>();
		map.put("stationeryApproval", stationeryApproval);
		CogoBuyMail cogoBuyMail = new CogoBuyMail();
		map.put(
				"msg",
				stationeryApproval.getCreateUserName()
						+ "提交的行政文具申请流程需要您处理，访问以下链接查看该申请：");
		
		cogoBuyMail.setToMails(mails.toArray(new String[0]));
		cogoBuyMail.setTitle("[行政文具申请]" + " - "
				+ stationeryApproval.getCreateUserName()+ "提交的行政文具申请申请流程需要您处理 ");
		cogoBuyMail.setTemplate("stationeryApproval.ftl");
		cogoBuyMail.setModel(map);
		
		// The reply-to address is used only when the sending user has a non-empty mail address.
		if(user != null && !StringUtil.isEmpty(user.getUserMail()) ) {
			cogoBuyMail.setReplyTo(user.getUserMail());
		}
		
		// A send failure is printed and swallowed, so the approval stays saved.
		try {
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public StationeryApproval findById(Integer id) throws Exception {
		return  stationeryApprovalDao.findById(id);
	}

	/**
	 * Fills a page with the count, the page number, the page size and, when the count is positive,
	 * the matching list.
	 */
	@Override
	public Pages findPages(StationeryApproval stationeryApproval, String approvalStatus, TUser user, int pageNo,
			int pageSize) throws Exception {

		Pages pages = new Pages();
		Long count = new Long(0);

	
		// A null or empty status, or "P", selects the pending queries for the user; any other
		// value goes to the branch chosen by role.
		if (StringUtil.isEmpty(approvalStatus)
				|| approvalStatus.equals("P")) { // 待审批
			count = stationeryApprovalDao.findPendingCount(user);
			if (count > 0) {
				pages.setList(stationeryApprovalDao.findPendingList(user, pageNo, pageSize));
			}
		} else { // 除去待审批的 status
			// Users who are neither super managers nor administrators of this module get the
			// queries that take the user; those with either role get the queries that take only
			// the filter record.
			if (!user.isSuperManager()
					&& !user.isModuleAdministrator(AppType.STATIONERY.getTypeCode())) { // 非超管和模块管理员

				count = stationeryApprovalDao.findAllCount(stationeryApproval, user);
				if (count > 0) {
					pages.setList(stationeryApprovalDao.findAllList(stationeryApproval, user, pageNo, pageSize));
				}
			} else { // 是超管/模块管理员

				count = stationeryApprovalDao.findSupCount(stationeryApproval);
				if (count > 0) {
					pages.setList(stationeryApprovalDao.findSupList(stationeryApproval, pageNo, pageSize));
				}
			}

		}

		// The count is always set, so an empty result reports 0 together with the requested page
		// number and size.
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}

	/**
	 * Setter injection for each collaborator; a field stays null until its setter is called.
	 */
	public void setStationeryApprovalDao(
			StationeryApprovalDao stationeryApprovalDao) {
		this.stationeryApprovalDao = stationeryApprovalDao;
	}

	public void setSerialService(ISerialService serialService) {
		this.serialService = serialService;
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

	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}

	public void setWeixinApprovalService(
			IWeixinApprovalService weixinApprovalService) {
		this.weixinApprovalService = weixinApprovalService;
	}
	
	
}
