/*
 * Creates, notifies about and lists staff enrolling approval requests. saveApproval stamps the
 * record with its creator, time and department, saves it, and then uses the saved id to start the
 * approval flow, register the record with a second approval service and attach files. sendMail
 * emails the given approvers, and findPages picks one of three query pairs depending on the
 * requested status and the user's role. Every collaborator is held in a field that only its setter
 * fills, so all setters must run before these methods are used.
 */
package com.braverel.approval.service.impl;

import com.braverel.approval.dao.AttachmentDao;
import com.braverel.approval.dao.StaffEnrollingApprovalDao;
import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.FlowApprovalConstants.AppType;
import com.braverel.approval.po.StaffEnrollingApproval;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.approval.service.IStaffEnrollingApprovalService;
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

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StaffEnrollingApprovalServiceImpl implements
		IStaffEnrollingApprovalService {
	/**
	 * Data access for the main record, used for saving, lookup by id, paged queries and
	 * getDefaultInfo.
	 */
	private StaffEnrollingApprovalDao staffEnrollingApprovalDao;
	private ISerialService serialService;
	private IFlowApprovalProcessService flowApprovalProcessService;
	private IFlowApprovalService flowApprovalService;
	private AttachmentDao attachmentDao;
	private MailUtils mailUtil;
	private IWeixinApprovalService weixinApprovalService;

	/**
	 * Builds the node that flowApprovalService.findFap turns into the flow saved for a new
	 * request, tagged with the staff enrolling parent name and type code.
	 */
	@Override
	public ApprovalNode buildAN(Integer parentId, TUser createUser)
			throws Exception {
		// A missing user or an empty nickname gives null instead of a node, because the nickname
		// becomes the node's employee.
		if (createUser == null || StringUtil.isEmpty(createUser.getNickName())) {
			return null;
		}

		ApprovalNode an = new ApprovalNode();
		an.setCreateUser(createUser);
		an.setParentId(parentId);
		an.setParentName(AppType.STAFFENROLLING.getParentName());
		an.setType(AppType.STAFFENROLLING.getTypeCode());
		an.setEmployee(createUser.getNickName());

		return an;
	}

	@Override
	public String createCogobuyNo() throws Exception {
		// The number is "IT" followed by whatever the serial service returns for the staff
		// enrolling serial type, called with the "yyyyMM" pattern and 3.
		StringBuffer so = new StringBuffer("IT");
		so.append(serialService.saveAndfindSerial(
				TSerialType.STAFF_ENROLLING.getType(), "yyyyMM", 3));
		return so.toString();
	}

	/**
	 * Fills in the creator, times, delete flag and department on the passed record, saves it, and
	 * returns the same object.
	 */
	@Override
	public StaffEnrollingApproval saveApproval(StaffEnrollingApproval staffEnrollingApproval,
			TUser user, List<Attachment> attachments) throws Exception {

		// Rejected before anything is written, so a missing user leaves no partial record.
		if (user == null) {
			throw new IllegalSqlParameterException("用户状态异常，请重新登录");
		}
		staffEnrollingApproval.setCreateUserId(user.getId());
		staffEnrollingApproval.setCreateUserName(user.getName());
		// Create and update time share one Date instance, so a new record starts with equal
		// timestamps.
		staffEnrollingApproval.setCreateTime(new Date());
		staffEnrollingApproval.setUpdateTime(staffEnrollingApproval.getCreateTime());
		staffEnrollingApproval.setIsDelete(WebSiteDictionary.BYTE_NO);
		
		// Without a department the department fields keep whatever the caller set.
		if (user.getTDepartment() != null) {
			staffEnrollingApproval.setDeptId(user.getTDepartment().getId());
			staffEnrollingApproval.setDeptName(user.getTDepartment().getDepartmentName());
		}
		
		//保存主表
		staffEnrollingApprovalDao.saveOrUpdate(staffEnrollingApproval);
		
		
		// These steps must follow the save, since they all key on the id that saveOrUpdate is
		// expected to assign; the attachments are linked under the same parent name and id.
		flowApprovalProcessService.save(flowApprovalService.findFap(buildAN(staffEnrollingApproval.getId(), user)));
		weixinApprovalService.saveOrUpdate(AppType.STAFFENROLLING.getParentName(), staffEnrollingApproval.getId());
		
		// 添加附件
		attachmentDao.addAll(attachments, user, AppType.STAFFENROLLING.getParentName(), staffEnrollingApproval.getId());
		
		// No mail is sent here; callers use sendMail separately.
		return  staffEnrollingApproval;
	}

	
	/**
	 * Builds a templated mail to every given address, with the record and a prompt naming the
	 * creator in the model.
	 */
	@Override
	public void sendMail(List<String> mails, StaffEnrollingApproval staffEnrollingApproval, TUser user ) {
		// Nothing is sent for a null or empty address list or a null record.
		if(mails == null || mails.isEmpty() || staffEnrollingApproval == null){
			return ;
		}
		
		Map<Object, Object> map = new HashMap<Object, Object>();
		map.put("staffEnrollingApproval", staffEnrollingApproval);
		CogoBuyMail cogoBuyMail = new CogoBuyMail();
		map.put(
				"msg",
				staffEnrollingApproval.getCreateUserName()
						+ "提交的入职申请流程需要您处理，访问以下链接查看该申请：");
		
		// The address list is copied into an array; an address that appears twice is passed on
		// twice.
		cogoBuyMail.setToMails(mails.toArray(new String[0]));
		cogoBuyMail.setTitle("[入职申请]" + " - "
				+ staffEnrollingApproval.getCreateUserName()+ "提交的入职申请流程需要您处理 ");
		cogoBuyMail.setTemplate("staffEnrollingApproval.ftl");
		cogoBuyMail.setModel(map);
		
		// The reply-to address is set only when the sending user has a non-empty mail address.
		if(user != null && !StringUtil.isEmpty(user.getUserMail()) ) {
			cogoBuyMail.setReplyTo(user.getUserMail());
		}
		
		// A failed send is printed and not rethrown, so the caller carries on as if the mail went
		// out.
		try {
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public StaffEnrollingApproval findById(Integer id) throws Exception {
		return  staffEnrollingApprovalDao.findById(id);
	}

	/**
	 * Returns one page of requests together with the total count, page number and page size.
	 */
	@Override
	public Pages findPages(StaffEnrollingApproval staffEnrollingApproval, String approvalStatus, TUser user, int pageNo,
			int pageSize) throws Exception {

		Pages pages = new Pages();
		Long count = new Long(0);

	
		// A null or empty status, or "P", selects the pending queries for this user; for example
		// "A" goes to one of the other two branches.
		if (StringUtil.isEmpty(approvalStatus)
				|| approvalStatus.equals("P")) { // 待审批
			count = staffEnrollingApprovalDao.findPendingCount(user);
			if (count > 0) {
				pages.setList(staffEnrollingApprovalDao.findPendingList(user, pageNo, pageSize));
			}
		} else { // 除去待审批的 status
			// A user who is neither a super manager nor an administrator of this module gets the
			// user-scoped queries; either role gets the queries that take only the filter record.
			if (!user.isSuperManager()
					&& !user.isModuleAdministrator(AppType.STAFFENROLLING.getTypeCode())) { // 非超管和模块管理员

				count = staffEnrollingApprovalDao.findAllCount(staffEnrollingApproval, user);
				if (count > 0) {
					pages.setList(staffEnrollingApprovalDao.findAllList(staffEnrollingApproval, user, pageNo, pageSize));
				}
			} else { // 是超管/模块管理员

				count = staffEnrollingApprovalDao.findSupCount(staffEnrollingApproval);
				if (count > 0) {
					pages.setList(staffEnrollingApprovalDao.findSupList(staffEnrollingApproval, pageNo, pageSize));
				}
			}

		}

		// When the count is 0 the list query is skipped, so the page keeps whatever list Pages
		// starts with.
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}

	/**
	 * Setter injection for each collaborator; none of them has a default value.
	 */
	public void setStaffEnrollingApprovalDao(
			StaffEnrollingApprovalDao staffEnrollingApprovalDao) {
		this.staffEnrollingApprovalDao = staffEnrollingApprovalDao;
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

	/**
	 * Returns the DAO's findUser result for the given name.
	 */
	@Override
	public StaffEnrollingApproval getDefaultInfo(String name) throws Exception {
		StaffEnrollingApproval st = null;
		
		st = staffEnrollingApprovalDao.findUser(name);
		return st;
	}
}
