/*
 * Creates, lists and edits IT equipment approval requests. saveApproval stamps a request with the
 * submitting user and department, saves it and its detail rows through the DAO, then registers an
 * approval flow, a WeChat approval record and the attachments, each keyed by the saved request's
 * id. sendMail notifies approvers with a template email, and findPages picks one of three
 * count/list query pairs by status and role. updateDetail and updateITEquipment reload a stored
 * row by id and copy selected fields onto it. Collaborators arrive through setters, and a method
 * that reaches an unset one fails with a NullPointerException.
 */
package com.braverel.approval.service.impl;

import com.braverel.approval.dao.AttachmentDao;
import com.braverel.approval.dao.ITEquipmentApprovalDao;
import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.ITEquipmentApproval;
import com.braverel.approval.po.ITEquipmentApprovalDetail;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.approval.service.IITEquipmentApprovalService;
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

public class ITEquipmentApprovalServiceImpl implements
		IITEquipmentApprovalService {
	private ITEquipmentApprovalDao itEquipmentApprovalDao;
	private ISerialService serialService;
	private IFlowApprovalProcessService flowApprovalProcessService;
	private IFlowApprovalService flowApprovalService;
	private AttachmentDao attachmentDao;
	private MailUtils mailUtil;
	private IWeixinApprovalService weixinApprovalService;

	/**
	 * Returns null when there is no user or the user has no nickname. Otherwise the node ties the
	 * request id to the IT equipment parent name and type code, and records the nickname as the
	 * employee.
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
		an.setParentName(FlowApprovalConstants.AppType.ITEQUIPMENT.getParentName());
		an.setType(FlowApprovalConstants.AppType.ITEQUIPMENT.getTypeCode());
		an.setEmployee(createUser.getNickName());
		return an;
	}

	@SuppressWarnings("static-access")
	@Override
	public String createCogobuyNo() throws Exception {
		StringBuffer so = new StringBuffer("IT");
		so.append(this.serialService.saveAndfindSerial(
				TSerialType.IT_EQUIPMENT.getType(), "yyyyMM", 3));
		return so.toString();
	}

	@Override
	public ITEquipmentApproval saveApproval(ITEquipmentApproval itEquipmentApproval,
			TUser user, List<Attachment> attachments) throws Exception {
		// Without a user the save is refused, and the message asks for a new login, before any
		// field is stamped or any row written.
		if (user == null) {
			throw new IllegalSqlParameterException("用户状态异常，请重新登录");
		}
		itEquipmentApproval.setCreateUserId(user.getId());
		itEquipmentApproval.setCreateUserName(user.getName());
		itEquipmentApproval.setCreateTime(new Date());
		// A new request starts with update time equal to create time.
		itEquipmentApproval.setUpdateTime(itEquipmentApproval.getCreateTime());
		itEquipmentApproval.setIsDelete(WebSiteDictionary.BYTE_NO);
		// Department id and name stay unset when the user has no department.
		if (user.getTDepartment() != null) {
			itEquipmentApproval.setDeptId(user.getTDepartment().getId());
			itEquipmentApproval.setDeptName(user.getTDepartment()
					.getDepartmentName());
		}
		// Every later step reads getId() from this object, so the main record is saved first. The
		// details, flow, WeChat record and attachments then follow in that order.
		this.itEquipmentApprovalDao.saveOrUpdate(itEquipmentApproval);
		this.saveOrUpdateDetail(itEquipmentApproval);
		// For a user without a nickname, buildAN returns null, and findFap receives that null.
		this.flowApprovalProcessService.save(flowApprovalService
				.findFap(buildAN(itEquipmentApproval.getId(), user)));
		this.weixinApprovalService.saveOrUpdate(
				FlowApprovalConstants.AppType.ITEQUIPMENT.getParentName(),
				itEquipmentApproval.getId());
		this.attachmentDao.addAll(attachments, user,
				FlowApprovalConstants.AppType.ITEQUIPMENT.getParentName(),
				itEquipmentApproval.getId());
		return itEquipmentApproval;
	}

	/**
	 * Null entries in the detail list are skipped. Each remaining row gets the request id as its
	 * mainId, and then all of them are written in one saveOrUpdateAll call. Nothing is written
	 * when the list is null, empty or holds only nulls.
	 */
	private void saveOrUpdateDetail(ITEquipmentApproval itEquipmentApproval)
			throws Exception {
		if (itEquipmentApproval.getDetail() == null
				|| itEquipmentApproval.getDetail().isEmpty()) {
			return;
		}
		List<ITEquipmentApprovalDetail> details = new ArrayList<ITEquipmentApprovalDetail>();
		for (ITEquipmentApprovalDetail detail : itEquipmentApproval.getDetail()) {
			if (detail != null) {
				detail.setMainId(itEquipmentApproval.getId());
				details.add(detail);
			}
		}
		if (details == null || details.isEmpty()) {
			return;
		}
		this.itEquipmentApprovalDao.saveOrUpdateAll(details);
	}

	@Override
	public void sendMail(List<String> mails,
			ITEquipmentApproval itEquipmentApproval, TUser user) {
		// Without recipients or a request no mail is built. The user may be null, in which case
		// the mail simply has no reply-to address.
		if (mails == null || mails.isEmpty() || itEquipmentApproval == null) {
			return;
		}
		Map<Object, Object> map = new HashMap<>();
		map.put("itEquipmentApproval", itEquipmentApproval);
		CogoBuyMail cogoBuyMail = new CogoBuyMail();
		map.put("msg",
				itEquipmentApproval.getCreateUserName()
						+ "提交的IT设备申请流程需要您处理，访问以下链接查看该申请：");
		cogoBuyMail.setToMails(mails.toArray(new String[0]));
		cogoBuyMail.setTitle(new StringBuilder("[IT设备申请] - ").append(
				itEquipmentApproval.getCreateUserName()).append("提交的IT设备申请流程需要您处理 ")
				.toString());
		cogoBuyMail.setTemplate("itEquipmentApproval.ftl");
		cogoBuyMail.setModel(map);
		if (user != null && !StringUtil.isEmpty(user.getUserMail())) {
			cogoBuyMail.setReplyTo(user.getUserMail());
		}
		// Send failures are printed and swallowed, so the caller never sees a mail error.
		try {
			this.mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public ITEquipmentApproval findById(Integer id) throws Exception {
		return this.itEquipmentApprovalDao.findById(id);
	}

	/**
	 * An empty status or P lists the requests pending for this user. Any other status filters by
	 * the given request: across all users for a super manager or an IT equipment module
	 * administrator, otherwise restricted to the user. For example, status A from an ordinary user
	 * goes to findAllCount and findAllList. The list query runs only when the count is positive,
	 * so zero matches yield count 0 and no list is set.
	 */
	@Override
	public Pages findPages(ITEquipmentApproval itEquipmentApproval,
			String approvalStatus, TUser user, int pageNo, int pageSize)
			throws Exception {
		Pages pages = new Pages();
		Long count = new Long(0);
		if (StringUtil.isEmpty(approvalStatus) || approvalStatus.equals("P")) {
			// 待我处理的
			count = this.itEquipmentApprovalDao.findPendingCount(user);
			if (count > 0) {
				pages.setList(this.itEquipmentApprovalDao.findPendingList(
						user, pageNo, pageSize));
			}
		} else {
			// 管理员查询
			if (user.isSuperManager()
					|| user.isModuleAdministrator(FlowApprovalConstants.AppType.ITEQUIPMENT
							.getTypeCode())) {
				count = this.itEquipmentApprovalDao
						.findSupCount(itEquipmentApproval);
				if (count > 0) {
					pages.setList(this.itEquipmentApprovalDao.findSupList(
							itEquipmentApproval, pageNo, pageSize));
				}
			} else {
				count = this.itEquipmentApprovalDao.findAllCount(
						itEquipmentApproval, user);
				if (count > 0) {
					pages.setList(this.itEquipmentApprovalDao.findAllList(
							itEquipmentApproval, user, pageNo, pageSize));
				}
			}
		}
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}

	public void setItEquipmentApprovalDao(ITEquipmentApprovalDao itEquipmentApprovalDao) {
		this.itEquipmentApprovalDao = itEquipmentApprovalDao;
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

	@Override
	public void updateDetail(ITEquipmentApprovalDetail detail) throws Exception {
		// A null detail, a null id or an id with no stored row raises IllegalArgumentException
		// before any write.
		if (detail == null || detail.getId() == null) {
			throw new IllegalArgumentException("设备的ID为空");
		}
		ITEquipmentApprovalDetail newDetail = this.itEquipmentApprovalDao.findDetailById(detail.getId());
		if (newDetail == null) {
			throw new IllegalArgumentException("ID为对应设备为空");
		}
		// There are two edit modes. A detail without supplier text updates remark, actual price,
		// equipment and currency. A detail with a supplier updates only the supplier. For example,
		// a detail carrying both a supplier and a new price changes just the supplier, and the
		// price is ignored.
		if (detail.getSupplier() == null || StringUtil.isEmpty(detail.getSupplier())) {
			newDetail.setRemark(detail.getRemark());
			newDetail.setActualPrice(detail.getActualPrice());
			newDetail.setEquipment(detail.getEquipment());
			newDetail.setCurrency(detail.getCurrency());
		} else {
			newDetail.setSupplier(detail.getSupplier());
		}
		this.itEquipmentApprovalDao.update(newDetail);
	}
	@Override
	public void updateITEquipment(ITEquipmentApproval itEquipmentApproval) throws Exception {
		if (itEquipmentApproval == null || itEquipmentApproval.getId() == null) {
			throw new IllegalArgumentException("超期超额审批ID空");
		}
		ITEquipmentApproval newItEquipmentApproval = this.itEquipmentApprovalDao.findById(itEquipmentApproval.getId());
		if (newItEquipmentApproval == null) {
			throw new IllegalArgumentException("ID对应超期超额审批单为空");
		}
		newItEquipmentApproval.setSum(itEquipmentApproval.getSum());
		this.itEquipmentApprovalDao.update(newItEquipmentApproval);
	}

}
