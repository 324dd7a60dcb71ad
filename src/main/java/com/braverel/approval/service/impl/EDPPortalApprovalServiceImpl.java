/*
 * Handles EDP Portal permission requests: it stamps a new request with its creator and department,
 * stores it with its detail rows, starts its approval flow, registers it with the Weixin approval
 * service, stores attachments and, when addresses are given, mails them. saveApproval runs that
 * sequence in a fixed order, and every step after the first DAO save reads the id the request then
 * holds, so the parent must be saved first. findPages picks one of three DAO count/list pairs from
 * the status filter and the user's admin rights. The request number comes from the serial service
 * with an IT prefix, and the function lookups pass straight to their DAO.
 */
package com.braverel.approval.service.impl;

import com.braverel.approval.dao.AttachmentDao;
import com.braverel.approval.dao.EDPPortalApprovalDao;
import com.braverel.approval.dao.OAEDPFunctionDao;
import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.EDPPortalApproval;
import com.braverel.approval.po.EDPPortalApprovalDetail;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.OAEDPFunction;
import com.braverel.approval.service.IEDPPortalApprovalService;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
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

public class EDPPortalApprovalServiceImpl implements IEDPPortalApprovalService {

	/**
	 * Collaborators are injected through the setters at the end of the class; no field is given a
	 * default, so each must be set before a method that uses it runs.
	 */
	private EDPPortalApprovalDao edpPortalApprovalDao;

	private ISerialService serialService;

	private IFlowApprovalProcessService flowApprovalProcessService;

	private IFlowApprovalService flowApprovalService;

	private OAEDPFunctionDao oaEDPFunctionDao;

	private AttachmentDao attachmentDao;

	private MailUtils mailUtil;

	private IWeixinApprovalService weixinApprovalService;

	/**
	 * Returns null instead of a node when the user is missing or has an empty nick name; otherwise
	 * the node binds the given parent id to the EDP Portal app type's parent name and type code,
	 * with the nick name as employee.
	 */
	@Override
	public ApprovalNode buildAN(Integer parentId, TUser createUser) throws Exception {
		if(createUser == null || StringUtil.isEmpty(createUser.getNickName())){
			return null;
		}

		ApprovalNode an = new ApprovalNode();

		an.setCreateUser(createUser);
		an.setParentId(parentId);
		an.setParentName(FlowApprovalConstants.AppType.EDPPORTAL.getParentName());
		an.setType(FlowApprovalConstants.AppType.EDPPORTAL.getTypeCode());
		an.setEmployee(createUser.getNickName());

		return an;
	}

	/**
	 * Passes the EDP Portal serial type, the pattern yyyyMM and 3 to the serial service and puts
	 * IT in front of the value it returns.
	 */
	@Override
	public String createCogobuyNo() throws Exception {
		StringBuffer so=new StringBuffer("IT");
		so.append(serialService.saveAndfindSerial(TSerialType.EDP_PORTAL.getType(), "yyyyMM", 3));

		return so.toString();
	}

	@Override
	public Integer saveApproval(EDPPortalApproval edpPortalApproval, TUser user, List<String> mails,
			List<Attachment> attachments) throws Exception {

		// A null user throws here, before anything is written.
		if(user==null)throw new IllegalSqlParameterException("用户状态异常，请重新登录");
		//基础信息维护
		edpPortalApproval.setCreateUserId(user.getId());
		edpPortalApproval.setCreateUserName(user.getName());
		edpPortalApproval.setCreateTime(new Date());
		// Reuses the create time, so a freshly saved request has identical create and update
		// stamps.
		edpPortalApproval.setUpdateTime(edpPortalApproval.getCreateTime());
		edpPortalApproval.setIsDelete(WebSiteDictionary.BYTE_NO);

		//所属部门信息维护
		if(user.getTDepartment()!=null){
			// Department id and name are copied only when the user has a department; otherwise
			// they keep whatever the incoming object already carried.
			edpPortalApproval.setDeptId(user.getTDepartment().getId());
			edpPortalApproval.setDeptName(user.getTDepartment().getDepartmentName());
		}

		//保存or更新Parent
		edpPortalApprovalDao.saveOrUpdate(edpPortalApproval);

		//保存or更新Detail
		saveOrUpdateDetail(edpPortalApproval);

		//保存审批流程
		flowApprovalProcessService.save(flowApprovalService.findFap(buildAN(edpPortalApproval.getId(), user)));

		//同步到微信
		weixinApprovalService.saveOrUpdate(FlowApprovalConstants.AppType.EDPPORTAL.getParentName(),
											edpPortalApproval.getId());

		//保存附件
		attachmentDao.addAll(attachments, user, FlowApprovalConstants.AppType.EDPPORTAL.getParentName(),
							edpPortalApproval.getId());

		//发送邮件
		if (mails != null && !mails.isEmpty()) {
			// Mail is the last step, after the record, flow, Weixin entry and attachments are
			// stored, and runs only for a non-empty address list; sendMail catches sender errors,
			// so a failed mail does not make this method throw.
			sendMail(mails, edpPortalApproval, user);
		}

		// The detail rows, flow, Weixin entry and attachments were all given this same id, read
		// after the parent save.
		return edpPortalApproval.getId();
	}

	/**
	 * Links each non-null detail to the parent id and saves them in one batch; for example details
	 * [d1, null, d2] save d1 and d2 with mainId set, while a null or empty list, or one holding
	 * only nulls, makes no DAO call.
	 */
	private void saveOrUpdateDetail(EDPPortalApproval edpPortalApproval) throws Exception{
		if (edpPortalApproval.getDetail() == null || edpPortalApproval.getDetail().isEmpty())return;

		List<EDPPortalApprovalDetail> details = new ArrayList<EDPPortalApprovalDetail>();
		for(EDPPortalApprovalDetail detail: edpPortalApproval.getDetail()){
			if (detail == null)continue;
			detail.setMainId(edpPortalApproval.getId());
			details.add(detail);
		}
		if (details == null || details.isEmpty())return;
		edpPortalApprovalDao.saveOrUpdateAll(details);
	}

	/**
	 * Builds the template model from the request plus a message line and addresses every given
	 * mail. String.valueOf and StringBuilder.append turn a null creator name into the text null
	 * instead of failing. Reply-to is set only when the user has a non-empty mail.
	 */
	private void sendMail(List<String> mails,
			EDPPortalApproval edpPortalApproval, TUser user) {

			Map<Object, Object> map = new HashMap<Object, Object>();
			map.put("edpPortalApproval", edpPortalApproval);

				CogoBuyMail cogoBuyMail = new CogoBuyMail();
				map.put("msg", new StringBuilder(String.valueOf(edpPortalApproval.getCreateUserName())).append("提交的EDP Portal权限申请流程需要您处理，访问以下链接查看该申请：").toString());
				cogoBuyMail.setToMails(mails.toArray(new String[0]));
				cogoBuyMail.setTitle(new StringBuilder("[EDP Portal权限申请] - ").append(edpPortalApproval.getCreateUserName()).append("提交的EDP Portal权限申请流程需要您处理 ").toString());
				cogoBuyMail.setTemplate("edpPortalApproval.ftl");
				cogoBuyMail.setModel(map);
				if(user!=null&&!StringUtil.isEmpty(user.getUserMail()))cogoBuyMail.setReplyTo(user.getUserMail());
				try{
					mailUtil.sendMail(cogoBuyMail);
				}catch(Exception e){
					e.printStackTrace();
				}

	}

	@Override
	public EDPPortalApproval findById(Integer id) throws Exception {

		return edpPortalApprovalDao.findById(id);
	}

	/**
	 * An empty or P status selects the pending query for the user. Any other status uses the
	 * user-scoped count and list, unless the user is a super manager or an administrator of the
	 * EDP Portal module, who get the unscoped query. For example a null status goes to
	 * findPendingCount and findPendingList.
	 */
	@Override
	public Pages findPages(EDPPortalApproval edpPortalApproval,
			String approvalStatus, TUser user, int pageNo, int pageSize)
			throws Exception{
		Pages pages = new Pages();
		Long count = new Long(0);
		if(!StringUtil.isEmpty(approvalStatus)&&!approvalStatus.equals("P"))
		{
				if(!user.isSuperManager()&&!user.isModuleAdministrator(FlowApprovalConstants.AppType.EDPPORTAL.getTypeCode())){
					//已通过  已拒绝
					count = edpPortalApprovalDao.findAllCount(edpPortalApproval, user);
					// The list query runs only when the count is positive, so with no matches the
					// page keeps the list a new Pages starts with.
					if (count > 0) {
						pages.setList(edpPortalApprovalDao.findAllList(edpPortalApproval, user, pageNo, pageSize));
					}
				}else {
					count = edpPortalApprovalDao.findSupCount(edpPortalApproval);
					if (count > 0) {
						pages.setList(edpPortalApprovalDao.findSupList(edpPortalApproval, pageNo, pageSize));
					}
				}

		}else{
			//待审批的申请
			count = edpPortalApprovalDao.findPendingCount(user);
			if (count > 0) {
				pages.setList(edpPortalApprovalDao.findPendingList(user, pageNo, pageSize));
			}
		}

		// The Long count is stored as an int on the page, alongside the requested page number and
		// size as given.
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);

		return pages;
	}

	@Override
	public List<String> findCHSParent() throws Exception {

		return oaEDPFunctionDao.findAllCHSParent();
	}

	@Override
	public List<OAEDPFunction> findByCHSParent(OAEDPFunction oaEDPFunction) throws Exception {

		return oaEDPFunctionDao.findByCHSParent(oaEDPFunction);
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

	public void setEdpPortalApprovalDao(EDPPortalApprovalDao edpPortalApprovalDao) {
		this.edpPortalApprovalDao = edpPortalApprovalDao;
	}

	public void setOaEDPFunctionDao(OAEDPFunctionDao oaEDPFunctionDao) {
		this.oaEDPFunctionDao = oaEDPFunctionDao;
	}
}
