/*
 * Creates, lists and edits IT project approval requests, along the same lines as the equipment
 * service in this package but with project types, template and DAO. saveApproval stamps a request
 * with creator and department, then saves it, its item list, a flow record, a WeChat approval
 * record and the attachments, each keyed by the saved id. findPages chooses pending, supervisor or
 * per-user queries by status and role, and sendMail notifies approvers. updateDetail copies real
 * prices onto a stored item, and updateITProject reloads a request by id before setting its real
 * sum.
 */
package com.braverel.approval.service.impl;

import com.braverel.approval.dao.AttachmentDao;
import com.braverel.approval.dao.ITProjectApprovalDao;
import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.ITProjectApproval;
import com.braverel.approval.po.ITProjectApprovalDetail;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.approval.service.IITProjectApprovalService;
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

public class ITProjectApprovalServiceImpl implements IITProjectApprovalService {
	private ITProjectApprovalDao itProjectApprovalDao;
	private ISerialService serialService;
	private IFlowApprovalProcessService flowApprovalProcessService;
	private IFlowApprovalService flowApprovalService;
	private AttachmentDao attachmentDao;
	private MailUtils mailUtil;
	private IWeixinApprovalService weixinApprovalService;
	
	/**
	 * Returns null without a user or a nickname. Otherwise the node carries the request id, the IT
	 * project parent name and type code, and the nickname as the employee.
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
		an.setParentName(FlowApprovalConstants.AppType.ITPROJECT.getParentName());
		an.setType(FlowApprovalConstants.AppType.ITPROJECT.getTypeCode());
		an.setEmployee(createUser.getNickName());
		return an;
	}
	
	@SuppressWarnings("static-access")
	@Override
	public String createCogobuyNo() throws Exception {
		StringBuffer so = new StringBuffer("IT");
		so.append(this.serialService.saveAndfindSerial(TSerialType.IT_PROJECT
				.getType(), "yyyyMM", 3));
		return so.toString();
	}

	@Override
	public ITProjectApproval saveApproval(ITProjectApproval itProjectApproval, TUser user,
			List<Attachment> attachments) throws Exception {
		// A missing user stops the save before any field is stamped or any row written.
		if (user == null) {
			throw new IllegalSqlParameterException("用户状态异常，请重新登录");
		}
		itProjectApproval.setCreateUserId(user.getId());
		itProjectApproval.setCreateUserName(user.getName());
		itProjectApproval.setCreateTime(new Date());
		// Update time starts equal to create time.
		itProjectApproval.setUpdateTime(itProjectApproval.getCreateTime());
		itProjectApproval.setIsDelete(WebSiteDictionary.BYTE_NO);
		// Department fields stay unset when the user has no department.
		if (user.getTDepartment() != null) {
			itProjectApproval.setDeptId(user.getTDepartment().getId());
			itProjectApproval.setDeptName(user.getTDepartment().getDepartmentName());
		}
		// The items, flow, WeChat record and attachments all read getId() from this object, so the
		// main record is saved before them.
		this.itProjectApprovalDao.saveOrUpdate(itProjectApproval);
		//保存IT项目清单
		this.saveOrUpdateDetail(itProjectApproval);
		//保存流程
		this.flowApprovalProcessService.save(flowApprovalService
				.findFap(buildAN(itProjectApproval.getId(), user)));
		this.weixinApprovalService.saveOrUpdate(FlowApprovalConstants.AppType.ITPROJECT.getParentName(),
				itProjectApproval.getId());
		//保存附件
		this.attachmentDao.addAll(attachments, user, FlowApprovalConstants.AppType.ITPROJECT.getParentName(), itProjectApproval.getId());
		return itProjectApproval;
	}
	
	/**
	 * Skips null items and stamps each remaining one with the request id as mainId, then saves
	 * them together. Nothing is written for a null list, an empty list or a list of nulls.
	 */
	private void saveOrUpdateDetail(ITProjectApproval itProjectApproval) throws Exception {
		if (itProjectApproval.getDetail() == null || itProjectApproval.getDetail().isEmpty()) {
			return;
		}
		List<ITProjectApprovalDetail> details = new ArrayList<>();
		for (ITProjectApprovalDetail detail : itProjectApproval.getDetail()) {
			if (detail != null) {
				detail.setMainId(itProjectApproval.getId());
				details.add(detail);
			}
		}
		if (details == null || details.isEmpty()) {
			return;
		}
		this.itProjectApprovalDao.saveOrUpdateAll(details);
	}

	@Override
	public void sendMail(List<String> mails, ITProjectApproval itProjectApproval,
			TUser user) {
		// No recipients or no request means no mail. A null user or one without a mail address
		// leaves reply-to unset.
		if (mails == null || mails.isEmpty() || itProjectApproval == null) {
			return;
		}
		Map<Object, Object> map = new HashMap<>();
		map.put("itProjectApproval", itProjectApproval);
		CogoBuyMail cogoBuyMail = new CogoBuyMail();
		map.put("msg", itProjectApproval.getCreateUserName() + "提交的IT项目申请流程需要您处理，访问以下链接查看该申请：");
		cogoBuyMail.setToMails(mails.toArray(new String[0]));
		cogoBuyMail.setTitle(new StringBuilder("[IT项目申请] - ").append(itProjectApproval.getCreateUserName())
				.append("提交的IT项目申请流程需要您处理 ").toString());
		cogoBuyMail.setTemplate("itProjectApproval.ftl");
		cogoBuyMail.setModel(map);
		if (user != null && !StringUtil.isEmpty(user.getUserMail())) {
			cogoBuyMail.setReplyTo(user.getUserMail());
		}
		// Mail errors are printed and swallowed rather than thrown to the caller.
		try {
			this.mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public ITProjectApproval findById(Integer id) throws Exception {
		return this.itProjectApprovalDao.findById(id);
	}

	/**
	 * An empty status or P returns items pending for this user. Any other status uses the filter
	 * object: unrestricted for a super manager or an IT project module administrator, per user
	 * otherwise. For example, status D from a module administrator calls findSupCount and, if the
	 * count exceeds 0, findSupList. With a zero count no list is fetched, and the page reports
	 * count 0.
	 */
	@Override
	public Pages findPages(ITProjectApproval itProjectApproval, String approvalStatus, TUser user, int pageNo, int pageSize)
			throws Exception {
		Pages pages = new Pages();
		Long count = new Long(0);
		if (StringUtil.isEmpty(approvalStatus) || approvalStatus.equals("P")) {
			// 待我处理的
			count = this.itProjectApprovalDao.findPendingCount(user);
			if (count > 0) {
				pages.setList(this.itProjectApprovalDao.findPendingList(user,pageNo,pageSize));
			}
		} else {
			// 管理员查询
			if (user.isSuperManager() || user.isModuleAdministrator(FlowApprovalConstants.AppType.ITPROJECT.getTypeCode())) {
				count = this.itProjectApprovalDao.findSupCount(itProjectApproval);
				if (count > 0) {
					pages.setList(this.itProjectApprovalDao.findSupList(itProjectApproval,
									pageNo,pageSize));
				}
			} else {
				count = this.itProjectApprovalDao.findAllCount(itProjectApproval, user);
				if (count > 0) {
					pages.setList(this.itProjectApprovalDao.findAllList(itProjectApproval, user,
									pageNo,pageSize));
				}
			}
		}
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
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
	public void setWeixinApprovalService(IWeixinApprovalService weixinApprovalService) {
		this.weixinApprovalService = weixinApprovalService;
	}

	/**
	 * Only the real unit price and the real total price are copied from the argument, and the
	 * other stored item fields keep their values. A null detail, a null id or an unknown id raises
	 * IllegalArgumentException first.
	 */
	@Override
	public void updateDetail(ITProjectApprovalDetail detail) throws Exception {
		if (detail == null || detail.getId() == null) {
			throw new IllegalArgumentException("设备的ID为空");
		}
		ITProjectApprovalDetail newDetail = this.itProjectApprovalDao.findDetailById(detail.getId());
		if (newDetail == null) {
			throw new IllegalArgumentException("ID为对应详细为空");
		}
		newDetail.setRealPrice(detail.getRealPrice());
		newDetail.setRealSumPrice(detail.getRealSumPrice());
		this.itProjectApprovalDao.update(newDetail);
	}

	/**
	 * A null request, a null id or an id with no stored record raises IllegalArgumentException.
	 * Otherwise the loaded record takes the argument's realSum.
	 */
	@Override
	public void updateITProject(ITProjectApproval itProjectApproval) throws Exception {
		if (itProjectApproval == null || itProjectApproval.getId() == null) {
			throw new IllegalArgumentException("审批单的ID为空");
		}
		ITProjectApproval newItProjectApproval = this.itProjectApprovalDao.findById(itProjectApproval.getId());
		if (newItProjectApproval == null) {
			throw new IllegalArgumentException("ID对应审批单为空");
		}
		newItProjectApproval.setRealSum(itProjectApproval.getRealSum());
	}

	public void setItProjectApprovalDao(ITProjectApprovalDao itProjectApprovalDao) {
		this.itProjectApprovalDao = itProjectApprovalDao;
	}


}
