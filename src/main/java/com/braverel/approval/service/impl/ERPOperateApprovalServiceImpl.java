/*
 * Handles ERP operation permission requests with the same save sequence as the EDP Portal service:
 * stamp creator and department, save the request, then its detail rows, approval flow, Weixin
 * entry and attachments, each keyed on the id the request holds after its first save. Unlike that
 * service, saveApproval sends no mail; sendMail is a separate public call that reloads the request
 * by id, so a caller mails by passing the id saveApproval returned. Listing uses the same choice
 * between pending, user-scoped and unscoped DAO queries, and the module and ledger lookups come
 * straight from their DAOs.
 */
package com.braverel.approval.service.impl;

import com.braverel.approval.dao.AttachmentDao;
import com.braverel.approval.dao.ERPOperateApprovalDao;
import com.braverel.approval.dao.OAErpModuleDao;
import com.braverel.approval.dao.OALedgerDao;
import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.ERPOperateApproval;
import com.braverel.approval.po.ERPOperateApprovalDetail;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.OAErpModule;
import com.braverel.approval.po.OALedger;
import com.braverel.approval.service.IERPOperateApprovalService;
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

public class ERPOperateApprovalServiceImpl implements IERPOperateApprovalService {

	/**
	 * Every collaborator below is set only through its setter; none is created here, so all must
	 * be injected before use.
	 */
	private ERPOperateApprovalDao erpOperateApprovalDao;

	private OAErpModuleDao oaErpModuleDao;

	private OALedgerDao oaLedgerDao;

	private ISerialService serialService;

	private IFlowApprovalProcessService flowApprovalProcessService;

	private IFlowApprovalService flowApprovalService;

	private AttachmentDao attachmentDao;

	private MailUtils mailUtil;

	private IWeixinApprovalService weixinApprovalService;

	/**
	 * Gives null when the user is absent or its nick name is empty; otherwise the node carries the
	 * parent id, the ERP operation app type's parent name and type code, and the nick name as
	 * employee.
	 */
	@Override
	public ApprovalNode buildAN(Integer parentId, TUser createUser) throws Exception {
		if(createUser == null || StringUtil.isEmpty(createUser.getNickName())){
			return null;
		}

		ApprovalNode an = new ApprovalNode();

		an.setCreateUser(createUser);
		an.setParentId(parentId);
		an.setParentName(FlowApprovalConstants.AppType.ERPOPERATE.getParentName());
		an.setType(FlowApprovalConstants.AppType.ERPOPERATE.getTypeCode());
		an.setEmployee(createUser.getNickName());

		return an;
	}

	/**
	 * The number is IT followed by whatever the serial service returns for the ERP_OPERRATE serial
	 * type with the pattern yyyyMM and length argument 3.
	 */
	@Override
	public String createCogobuyNo() throws Exception {
		StringBuffer so=new StringBuffer("IT");
		so.append(serialService.saveAndfindSerial(TSerialType.ERP_OPERRATE.getType(), "yyyyMM", 3));

		return so.toString();
	}

	@Override
	public Integer saveApproval(ERPOperateApproval erpOperateApproval, TUser user,
			List<Attachment> attachments) throws Exception {

		// Rejects a missing user before any field is set or any row written.
		if(user==null)throw new IllegalSqlParameterException("用户状态异常，请重新登录");

		erpOperateApproval.setCreateUserId(user.getId());
		erpOperateApproval.setCreateUserName(user.getName());
		erpOperateApproval.setCreateTime(new Date());
		// Copies the create time rather than taking a second Date, so both stamps match on a new
		// request.
		erpOperateApproval.setUpdateTime(erpOperateApproval.getCreateTime());
		erpOperateApproval.setIsDelete(WebSiteDictionary.BYTE_NO);

		//所属部门信息维护
		if(user.getTDepartment()!=null){
			// Department fields are filled only when the user has a department; otherwise the
			// values already on the passed object stay.
			erpOperateApproval.setDeptId(user.getTDepartment().getId());
			erpOperateApproval.setDeptName(user.getTDepartment().getDepartmentName());
		}

		//保存or更新Parent
		erpOperateApprovalDao.saveOrUpdate(erpOperateApproval);

		//保存or更新Detail
		saveOrUpdateDetail(erpOperateApproval);

		//保存审批流程
		flowApprovalProcessService.save(flowApprovalService.findFap(buildAN(erpOperateApproval.getId(), user)));

		//同步到微信
		weixinApprovalService.saveOrUpdate(FlowApprovalConstants.AppType.ERPOPERATE.getParentName(),
										   erpOperateApproval.getId());

		//保存附件
		attachmentDao.addAll(attachments, user, FlowApprovalConstants.AppType.ERPOPERATE.getParentName(),
							 erpOperateApproval.getId());

		// This is the id the detail rows, flow, Weixin entry and attachments were saved against,
		// and the one sendMail needs.
		return erpOperateApproval.getId();
	}

	/**
	 * Sets mainId on each non-null detail and saves them together; details [null, d1] save only
	 * d1, and an absent list, an empty one or one of only nulls returns without calling the DAO.
	 */
	private void saveOrUpdateDetail(ERPOperateApproval erpOperateApproval) throws Exception{
		if (erpOperateApproval.getDetail() == null || erpOperateApproval.getDetail().isEmpty())return;

		List<ERPOperateApprovalDetail> details = new ArrayList<ERPOperateApprovalDetail>();
		for(ERPOperateApprovalDetail detail: erpOperateApproval.getDetail()){
			if (detail == null)continue;
			detail.setMainId(erpOperateApproval.getId());
			details.add(detail);
		}
		if (details == null || details.isEmpty())return;
		erpOperateApprovalDao.saveOrUpdateAll(details);
	}

	/**
	 * Returns without mailing when the id is null, the address list is null or empty, or findById
	 * finds no request, so callers get no sign that nothing was sent. The model holds what
	 * findById returns for the id, not an object the caller passed in.
	 */
	@Override
	public void sendMail(List<String> mails, Integer id, TUser user) throws Exception {

			if(id==null||mails==null||mails.isEmpty())return;
			ERPOperateApproval erpOperateApproval=this.findById(id);
			if(erpOperateApproval==null)return;
			Map<Object,Object> map =new HashMap<Object,Object>();
			map.put("erpOperateApproval", erpOperateApproval);

				CogoBuyMail cogoBuyMail = new CogoBuyMail();
				// String.valueOf keeps a null creator name from failing; it appears as the text
				// null in the message and, through append, in the title.
				map.put("msg", new StringBuilder(String.valueOf(erpOperateApproval.getCreateUserName())).append("提交的ERP操作权限申请流程需要您处理，访问以下链接查看该申请：").toString());
				cogoBuyMail.setToMails(mails.toArray(new String[0]));
				cogoBuyMail.setTitle(new StringBuilder("[ERP操作权限申请] - ").append(erpOperateApproval.getCreateUserName()).append("提交的ERP操作权限申请流程需要您处理 ").toString());
				cogoBuyMail.setTemplate("erpOperateApproval.ftl");
				cogoBuyMail.setModel(map);
				if(user!=null&&!StringUtil.isEmpty(user.getUserMail()))cogoBuyMail.setReplyTo(user.getUserMail());
				// Sender errors are printed and swallowed, so only errors raised before this
				// point, such as from the lookup, reach the caller.
				try{
					mailUtil.sendMail(cogoBuyMail);
				}catch(Exception e){
					e.printStackTrace();
				}

	}

	@Override
	public ERPOperateApproval findById(Integer id) throws Exception {
		return erpOperateApprovalDao.findById(id);
	}

	/**
	 * A status that is empty or P lists pending requests for the user; any other status lists by
	 * the filter, scoped to the user unless the user is a super manager or an ERP operation module
	 * administrator. For example a non-admin with any status other than P gets findAllCount and
	 * findAllList.
	 */
	@Override
	public Pages findPages(ERPOperateApproval erpOperateApproval,
			String approvalStatus, TUser user, int pageNo, int pageSize)
			throws Exception {

		Pages pages = new Pages();
		Long count = new Long(0);
		if(!StringUtil.isEmpty(approvalStatus)&&!approvalStatus.equals("P"))
		{
				if(!user.isSuperManager()&&!user.isModuleAdministrator(FlowApprovalConstants.AppType.ERPOPERATE.getTypeCode())){
					//已通过  已拒绝
					count = erpOperateApprovalDao.findAllCount(erpOperateApproval, user);
					// The list is fetched only for a positive count, leaving a new Pages' default
					// list when nothing matches.
					if (count > 0) {
						pages.setList(erpOperateApprovalDao.findAllList(erpOperateApproval, user, pageNo, pageSize));
					}
				}else {
					count = erpOperateApprovalDao.findSupCount(erpOperateApproval);
					if (count > 0) {
						pages.setList(erpOperateApprovalDao.findSupList(erpOperateApproval, pageNo, pageSize));
					}
				}

		}else{
			//待审批的申请
			count = erpOperateApprovalDao.findPendingCount(user);
			if (count > 0) {
				pages.setList(erpOperateApprovalDao.findPendingList(user, pageNo, pageSize));
			}
		}

		// The count is narrowed from Long to int, and the page number and size are echoed back
		// unchanged.
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);

		return pages;
	}

	/**
	 * findAllMoudle returns the module DAO's findAllModule result; findComByModule hands the given
	 * module object to findByParam.
	 */
	@Override
	public List<String> findAllMoudle() throws Exception {
		return oaErpModuleDao.findAllModule();
	}

	@Override
	public List<OALedger> findLedger() throws Exception {
		return oaLedgerDao.findAll();
	}

	@Override
	public List<OAErpModule> findComByModule(OAErpModule oaErpModule)
			throws Exception {

		return oaErpModuleDao.findByParam(oaErpModule);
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

	public void setErpOperateApprovalDao(ERPOperateApprovalDao erpOperateApprovalDao) {
		this.erpOperateApprovalDao = erpOperateApprovalDao;
	}

	public void setOaErpModuleDao(OAErpModuleDao oaErpModuleDao) {
		this.oaErpModuleDao = oaErpModuleDao;
	}

	public void setOaLedgerDao(OALedgerDao oaLedgerDao) {
		this.oaLedgerDao = oaLedgerDao;
	}

}
