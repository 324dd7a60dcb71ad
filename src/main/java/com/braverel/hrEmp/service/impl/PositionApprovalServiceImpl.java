/*
 * Takes staff recruitment requests through approval and on to a recruitment record. saveApproval
 * stamps the creator, saves the request, saves the approval flow that flowApprovalService builds
 * from the buildAN node, and stores the attachments under the saved request's id. findPages
 * chooses pending, administrator or user-scoped DAO queries by status and role. createRecruit
 * copies a stored request into a new Recruit. sendMail builds the notification mail for a request.
 */
package com.braverel.hrEmp.service.impl;

import com.braverel.approval.dao.AttachmentDao;
import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TSerialType;
import com.braverel.db.po.TUser;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.hrEmp.dao.PositionApprovalDao;
import com.braverel.hrEmp.po.HrDept;
import com.braverel.hrEmp.po.PositionApproval;
import com.braverel.hrEmp.po.Recruit;
import com.braverel.hrEmp.service.IPositionApprovalService;
import com.braverel.payment.po.Attachment;
import com.braverel.service.ISerialService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.WebSiteDictionary;
import com.braverel.weixin.service.IWeixinApprovalService;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PositionApprovalServiceImpl implements IPositionApprovalService {

	private PositionApprovalDao positionApprovalDao;

	private ISerialService serialService;

	private IFlowApprovalProcessService flowApprovalProcessService;
	private IFlowApprovalService flowApprovalService;
	private AttachmentDao attachmentDao;
	private MailUtils mailUtil;
	private IWeixinApprovalService weixinApprovalService;

	/**
	 * 构建审批树
	 *
	 * @param dept
	 * @param type
	 * @param level
	 * @param user
	 * @param parentId
	 * @return
	 * @throws Exception
	 */
	@Override
	public ApprovalNode buildAN(String dept,String type, Integer level, TUser user,Integer parentId) throws Exception {
		// type must be non-null but is only checked; the node's type is always the POSITION code.
		// As in the employment flow, only level 1 sets condition5 to "Y".
		if (dept == null ||  type == null || user == null) {
			return null;
		}
		ApprovalNode an = new ApprovalNode();
		an.setDept(dept);
		if(level!=null&&level==1){
			an.setCondition5("Y");
		}
		an.setCreateUser(user);
		an.setType(FlowApprovalConstants.AppType.POSITION.getTypeCode());
		an.setParentName(FlowApprovalConstants.AppType.POSITION
				.getParentName());
		an.setParentId(parentId);
		return an;
	}

	/**
	 * 构建cogobuy 流水号
	 *
	 * @return
	 * @throws Exception
	 */
	@Override
	public String createCogobuyNo() throws Exception {
		// The result is HR followed by whatever saveAndfindSerial returns for the IT_EQUIPMENT
		// serial type with pattern yyyyMM and length argument 3.
		StringBuffer so = new StringBuffer("HR");
		so.append(serialService.saveAndfindSerial(
				TSerialType.IT_EQUIPMENT.getType(), "yyyyMM", 3));
		return so.toString();
	}

	/**
	 * 人员招聘申请 提交审批
	 *
	 * @param positionApproval
	 * @param user
	 * @param attachments
	 * @return
	 * @throws Exception
	 */
	@Override
	public PositionApproval saveApproval(
			PositionApproval positionApproval, TUser user, List<Attachment> attachments)
			throws Exception {
		// Without a user nothing is saved.
		if (user == null) {
			throw new IllegalSqlParameterException("用户状态异常，请重新登录");
		}
		// 保存 添加用户信息
		positionApproval.setCreateUserName(user.getName());
		positionApproval.setCreateUserId(user.getId());
		positionApproval.setCreateTime(new Date());
		positionApproval.setIsDelete(WebSiteDictionary.BYTE_NO);
		// Saving first gives the request its id, which both the flow parentId and the attachment
		// link below read.
		positionApprovalDao.saveOrUpdate(positionApproval);
		// deptId must be non-null for toString(); the list returned by findFap is saved directly.
		flowApprovalProcessService.save(flowApprovalService.findFap(buildAN(
				positionApproval.getDeptId().toString(),positionApproval.getType(),positionApproval.getLevel(), user,positionApproval.getId())));
		// Attachments are stored with the submitting user against the POSITION parent name and the
		// request id.
		attachmentDao.addAll(attachments, user,
				FlowApprovalConstants.AppType.POSITION.getParentName(),
				positionApproval.getId());
		return positionApproval;
	}

	/**
	 * 发邮件
	 *
	 * @param toMails
	 * @param positionApproval
	 * @param user
	 */
	@Override
	public void sendMail(List<String> toMails, PositionApproval positionApproval,
			TUser user) {
		// Returns quietly when there are no recipients or no request.
		if (toMails == null || toMails.isEmpty() || positionApproval == null) {
			return;
		}
		Map<Object, Object> map = new HashMap<Object, Object>();
		map.put("positionApproval", positionApproval);
		CogoBuyMail cogoBuyMail = new CogoBuyMail();
		// The message and the title both use the creator name already stored on the request by
		// saveApproval.
		map.put("msg", positionApproval.getCreateUserName()
				+ "提交的人员招聘申请流程需要您处理，访问以下链接查看该申请：");
		cogoBuyMail.setToMails(toMails.toArray(new String[0]));
		cogoBuyMail.setTitle("[人员招聘申请] - "
				+ positionApproval.getCreateUserName() + "提交的人员招聘申请流程需要您处理 ");
		cogoBuyMail.setTemplate("positionApproval.ftl");
		cogoBuyMail.setModel(map);
		// Replies go to the submitter only when the user has a non-empty mail address.
		if (user != null && !StringUtil.isEmpty(user.getUserMail())) {
			cogoBuyMail.setReplyTo(user.getUserMail());
		}
		// Errors while sending are printed and swallowed, so the caller carries on.
		try {
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 根据id 查找人员申请
	 *
	 * @param id
	 * @return
	 * @throws Exception
	 */
	@Override
	public PositionApproval findById(Integer id) throws Exception {
		// createRecruit treats a null result from this lookup as bad data.
		return positionApprovalDao.findById(id);
	}

	/**
	 * 审批分页数据
	 *
	 * @param positionApproval
	 * @param approvalStatus
	 * @param user
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws Exception
	 */
	@Override
	public Pages findPages(PositionApproval positionApproval, String approvalStatus,
			TUser user, int pageNo, int pageSize) throws Exception {

		Pages pages = new Pages();
		Long count = new Long(0l);
		// An empty status or "P" lists items pending for this user. Any other status lists all
		// matching requests for a super manager or POSITION module administrator, and otherwise
		// uses the user-scoped findAllCount/findAllList. For example, status "A" from an ordinary
		// user takes the third branch. user must be non-null on every path.
		if (StringUtil.isEmpty(approvalStatus) || approvalStatus.equals("P")) {
			count = positionApprovalDao.findPendingCount(user);
			// The list query runs only when the count is positive, so zero matches leave the list
			// unset.
			if (count > 0) {
				pages.setList(positionApprovalDao.findPendingList(user, pageNo,
						pageSize));
			}
		} else if (user.isSuperManager() || user.isModuleAdministrator(FlowApprovalConstants.AppType
				.POSITION.getTypeCode())) {
			count = positionApprovalDao.findSupCount(positionApproval);
			if (count > 0) {
				pages.setList(positionApprovalDao.findSupList(positionApproval,
						pageNo, pageSize));
			}
		} else {
			count = positionApprovalDao.findAllCount(positionApproval, user);
			if (count > 0) {
				pages.setList(positionApprovalDao.findAllList(positionApproval,
						user, pageNo, pageSize));
			}
		}
		// Count, page number and page size are set on every path, so a caller can still page when
		// no list was filled.
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}

	public void setSerialService(ISerialService serialService) {
		this.serialService = serialService;
	}

	public void setPositionApprovalDao(PositionApprovalDao positionApprovalDao) {
		this.positionApprovalDao = positionApprovalDao;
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
	public void updatePosition(PositionApproval positionApproval) throws Exception {
	}

	@Override
	public void createRecruit(Integer positionId) throws Exception {
		// An unknown id fails with IllegalSqlParameterException before anything is built.
		PositionApproval position=findById(positionId);
		if(position==null){
			throw new IllegalSqlParameterException("后台数据异常");
		}
		// The request's creation time and creator become the recruit's approval time and approval
		// user, dept becomes deptName, and workPlace goes into workPalce.
		Recruit recruit=new Recruit();
		recruit.setCogobuyNo(position.getCogobuyNo());
		recruit.setApprovalTime(position.getCreateTime());
		recruit.setApprovalUserName(position.getCreateUserName());
		recruit.setApprovalUserId(position.getCreateUserId());
		recruit.setCreateTime(new Date());
		recruit.setDeptId(position.getDeptId());
		recruit.setDeptName(position.getDept());
		recruit.setNature(position.getNature());
		recruit.setNeedTime(position.getNeedTime());
		recruit.setPositionId(position.getId());
		recruit.setQuantity(position.getQuantity());
		recruit.setType(position.getType());
		recruit.setWorkPalce(position.getWorkPlace());
		recruit.setPositionName(position.getPositionName());
        recruit.setLevel(position.getLevel());
		// Each call saves a fresh Recruit; nothing here checks whether one already exists for the
		// same positionId.
		positionApprovalDao.save(recruit);
	}

	@Override
	public List<HrDept> findHrDept() throws Exception {
		return positionApprovalDao.findHrDept();
	}
}
