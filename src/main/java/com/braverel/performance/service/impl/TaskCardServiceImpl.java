/*
 * Creates task cards with detail lines and attachments, opens an approval flow for each card, and
 * sends mail to approvers. saveApproval saves the card first, because the card id it gets is then
 * used to link the details, the approval node, the weixin approval record and the attachments.
 * findPages chooses between three DAO query pairs based on the requested approval status and the
 * user's rights. updateDetail and addDetail edit single detail lines after the card exists. The
 * collaborators are injected through setters and have to be set before use.
 */
package com.braverel.performance.service.impl;

import com.braverel.approval.dao.AttachmentDao;
import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.FlowApprovalConstants.AppType;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TSerialType;
import com.braverel.db.po.TUser;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.payment.po.Attachment;
import com.braverel.performance.dao.TaskCardDao;
import com.braverel.performance.po.TaskCard;
import com.braverel.performance.po.TaskCardDetail;
import com.braverel.performance.service.ITaskCardService;
import com.braverel.service.ISerialService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.WebSiteDictionary;
import com.braverel.weixin.service.IWeixinApprovalService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskCardServiceImpl implements ITaskCardService {

	private TaskCardDao taskCardDao;

	private ISerialService serialService;

	private IFlowApprovalProcessService flowApprovalProcessService;

	private IFlowApprovalService flowApprovalService;

	private AttachmentDao attachmentDao;

	private MailUtils mailUtil;

	private IWeixinApprovalService weixinApprovalService;

	@Override
	public ApprovalNode buildAN(Integer parentId, TUser createUser)
			throws Exception {
		// Returns null when there is no user or the nickname is empty; saveApproval rejects the
		// same case before calling here, so on that path the node is never null.
		if (createUser == null || StringUtil.isEmpty(createUser.getNickName())) {
			return null;
		}
		ApprovalNode an = new ApprovalNode();
		an.setCreateUser(createUser);
		an.setParentId(parentId);
		an.setParentName(AppType.TASKCARD.getParentName());
		an.setType(AppType.TASKCARD.getTypeCode());
		an.setEmployee(createUser.getUserMail());
		return an;
	}

	@Override
	public String createCogobuyNo() throws Exception {
		// The number is "TA" followed by whatever the serial service returns for the task-card
		// serial type, called with the pattern "yyyyMM" and the argument 3.
		StringBuffer so = new StringBuffer("TA");
		so.append(serialService.saveAndfindSerial(TSerialType.TASKCRAD.getType(),
				"yyyyMM", 3));
		return so.toString();
	}

	@Override
	public TaskCard saveApproval(TaskCard taskCard, TUser user,
			List<Attachment> attachments) throws Exception {
		if (user == null || StringUtil.isEmpty(user.getNickName())) {
			throw new IllegalSqlParameterException("用户状态异常，请重新登录");
		}
		taskCard.setCreateUserId(user.getId());
		taskCard.setCreateUserName(user.getName());
		taskCard.setCreateTime(new Date());
		taskCard.setUpdateTime(taskCard.getCreateTime());
		taskCard.setIsDelete(WebSiteDictionary.BYTE_NO);

		// The card is saved before anything else, because saveOrUpdateDetail, buildAN, the weixin
		// record and the attachments all read taskCard.getId().
		taskCardDao.saveOrUpdate(taskCard);
		saveOrUpdateDetail(taskCard);

		flowApprovalProcessService.save(flowApprovalService
				.findFap(buildAN(taskCard.getId(), user)));
		weixinApprovalService.saveOrUpdate(
				AppType.TASKCARD.getParentName(),
				taskCard.getId());
		attachmentDao.addAll(attachments, user, AppType.TASKCARD.getParentName(),
				taskCard.getId());
		return taskCard;
	}

	private void saveOrUpdateDetail(TaskCard taskCard) throws Exception {
		// A card without details is valid; null entries in the list are skipped, and each
		// remaining detail gets the card id as its main id and a not-deleted flag, then all are
		// saved in one batch.
		if (taskCard.getDetail() == null || taskCard.getDetail().isEmpty()) {
			return;
		}
		List<TaskCardDetail> details = new ArrayList<TaskCardDetail>();
		for (TaskCardDetail detail : taskCard.getDetail()) {
			if (detail != null) {
				detail.setMainId(taskCard.getId());
				detail.setIsDelete(WebSiteDictionary.BYTE_NO);
				details.add(detail);
			}
		}
		if (details != null && !details.isEmpty()) {
			taskCardDao.saveOrUpdateAll(details);
		}
	}

	@Override
	public void sendMail(List<String> mails, TaskCard taskCard, TUser user) {
		// No recipients or no card means nothing is sent and no error is raised.
		if (mails == null || mails.isEmpty() || taskCard == null) {
			return;
		}
		Map<Object, Object> map = new HashMap<Object, Object>();
		map.put("taskCard", taskCard);
		CogoBuyMail cogoBuyMail = new CogoBuyMail();
		// String.valueOf and StringBuilder.append turn a missing creator name into the text "null"
		// instead of failing.
		map.put("msg", new StringBuilder(String.valueOf(taskCard.getCreateUserName()))
				.append("提交的任务卡申请流程需要您处理，访问以下链接查看该申请：").toString());
		cogoBuyMail.setToMails(mails.toArray(new String[0]));
		cogoBuyMail.setTitle(new StringBuilder("[任务卡申请] - ").append(
				taskCard.getCreateUserName()).append("提交的任务卡申请流程需要您处理")
				.toString());
		cogoBuyMail.setTemplate("taskCard.ftl");
		cogoBuyMail.setModel(map);
		// Replies go to the acting user only when that user has a mail address.
		if (user != null && !StringUtil.isEmpty(user.getUserMail())) {
			cogoBuyMail.setReplyTo(user.getUserMail());
		}
		// A failed send is printed and swallowed, so mail problems never undo or abort the
		// caller's work.
		try {
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public TaskCard findById(Integer id) throws Exception {
		return taskCardDao.findById(id);
	}

	@Override
	public Pages findPages(TaskCard taskCard, String approvalStatus, TUser user,
			int pageNo, int pageSize) throws Exception {
		Pages pages = new Pages();
		Long count = new Long(0);
		// An empty status or "P" lists the cards waiting on this user. Any other status lists all
		// cards matching the filter for super managers and task-card module administrators, and
		// otherwise lists the cards visible to this user. In each branch the page query runs only
		// when the count is positive.
		if (StringUtil.isEmpty(approvalStatus) || approvalStatus.equals("P")) {
			count = taskCardDao.findPendingCount(user);
			if (count > 0) {
				pages.setList(taskCardDao.findPendingList(user, pageNo, pageSize));
			}
		} else if (user.isSuperManager()
				|| user.isModuleAdministrator(AppType.TASKCARD.getTypeCode())) {
			count = taskCardDao.findSupCount(taskCard);
			if (count > 0) {
				pages.setList(taskCardDao
						.findSupList(taskCard, pageNo, pageSize));
			}
		} else {
			count = taskCardDao.findAllCount(taskCard, user);
			if (count > 0) {
				pages.setList(taskCardDao.findAllList(taskCard, user, pageNo,
						pageSize));
			}
		}
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}

	public void setTaskCardDao(TaskCardDao taskCardDao) {
		this.taskCardDao = taskCardDao;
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

	@Override
	public void updateDetail(TaskCardDetail detail) throws Exception {
		if (detail == null || detail.getId() == null) {
			throw new IllegalArgumentException("ID为空");
		}
		TaskCardDetail newDetail = taskCardDao.findDetailById(detail.getId());
		if (newDetail == null) {
			throw new IllegalArgumentException("ID为任务卡详细为空");
		}
		// A delete request only sets the delete flag and ignores any plan month or weight it
		// carries; any other request copies just those two fields onto the stored detail.
		if (detail.getIsDelete() != null
				&& detail.getIsDelete() == WebSiteDictionary.BYTE_YES) {
			newDetail.setIsDelete(WebSiteDictionary.BYTE_YES);
		} else {
			newDetail.setPlanMonth(detail.getPlanMonth());
			newDetail.setWeight(detail.getWeight());
		}

		taskCardDao.update(newDetail);
	}

	@Override
	public void addDetail(TaskCardDetail taskCardDetail) throws Exception {
		// New details always start as not deleted, whatever flag the caller passed.
		taskCardDetail.setIsDelete(WebSiteDictionary.BYTE_NO);
		taskCardDao.save(taskCardDetail);
	}

}
