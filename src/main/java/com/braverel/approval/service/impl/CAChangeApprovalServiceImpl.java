/*
 * Stores customer change requests and their credit detail rows, starts the approval flow for each
 * request, and pages requests for a user. saveCCAApproval is the write path. It stamps the creator
 * and times, saves the header, and then writes the details, the flow process, the Weixin reminder
 * and the attachments. All of those later steps are keyed by the header's id. findPages chooses
 * one of three DAO count/list pairs from the status and the user's admin rights. sendMail builds
 * and sends the notice mail on its own and is not part of the save.
 */
package com.braverel.approval.service.impl;

import com.braverel.approval.dao.AttachmentDao;
import com.braverel.approval.dao.CAChangeApprovalDao;
import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.FlowApprovalConstants.AppType;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.po.TCaChangeCredit;
import com.braverel.approval.po.TCaChangeInfo;
import com.braverel.approval.service.ICAChangeApprovalService;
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

public class CAChangeApprovalServiceImpl implements ICAChangeApprovalService{

	private CAChangeApprovalDao custAChangeApprovalDao;
	
	private ISerialService serialService;
	
	private IFlowApprovalProcessService flowApprovalProcessService;
	
	private IFlowApprovalService flowApprovalService;
	
	private AttachmentDao attachmentDao;
	
	private IWeixinApprovalService weixinApprovalService;
	
	private MailUtils mailUtil;
	
	@Override
	public List<TCaChangeInfo> findInfoList(String customerName, String personName) throws Exception {
		return custAChangeApprovalDao.findInfoList(customerName,personName);
	}
	
	@Override
	public List<TCaChangeCredit> findChangeCredit(String ledger, String customerCode) throws Exception {
		return custAChangeApprovalDao.findChangeCredit(ledger,customerCode);
	}
	
	@Override
	public String createCogobuyNo() throws Exception {
		// The number is "CC" followed by whatever serialService returns for the CHANGE_CA serial
		// type, with the "yyyyMM" pattern and 3 passed through unchanged.
		StringBuffer so = new StringBuffer("CC");
		so.append(serialService.saveAndfindSerial(TSerialType.CHANGE_CA.getType(), "yyyyMM", 3));
		return so.toString();
	}

	@Override
	public Integer saveCCAApproval(TCaChangeInfo info, TUser user, List<Attachment> attachments) throws Exception {
		// The check runs before any write, so a missing user leaves nothing half saved.
		if(user == null){
			throw new IllegalSqlParameterException("用户状态异常，请重新登录");
		}
		info.setCreateUserId(user.getId());
		info.setCreateUserName(user.getName());
		// On a new request, updateTime is set from the same Date as createTime, so both are equal.
		info.setCreateTime(new Date());
		info.setUpdateTime(info.getCreateTime());
		info.setIsDelete(WebSiteDictionary.BYTE_NO);
		// The header is saved first because saveOrUpdateDetail, the flow lookup, the Weixin call
		// and attachmentDao.addAll all read info.getId() after this point.
		custAChangeApprovalDao.saveOrUpdate(info);
		saveOrUpdateDetail(info);
		//流程管理
		flowApprovalProcessService.save(flowApprovalService.findFap(buildAN(info.getId(),user)));
		//微信提醒
		weixinApprovalService.saveOrUpdate(AppType.CACHANGE.getParentName(), info.getId());
		//保存附件
		attachmentDao.addAll(attachments, user, AppType.CACHANGE.getParentName(), info.getId());
		return info.getId();
	}

	
	/**
	 * Links each credit row to the header through changeId and fills changePeriodDays from the
	 * period type before saving all rows in one saveOrUpdateAll call. Null entries are skipped,
	 * and nothing is written when the list is null or empty. A row of type "NET" with netValue 30
	 * gets changePeriodDays 30. A row of type "AMS" takes amsValue instead. Any other type,
	 * including null, clears the days to null.
	 */
	private void saveOrUpdateDetail(TCaChangeInfo info) throws Exception {
		if(info.getCreditList() == null || info.getCreditList().isEmpty()){
			return;
		}
		List<TCaChangeCredit> detailList = new ArrayList<TCaChangeCredit>();
		for(TCaChangeCredit detail : info.getCreditList()){
			if(detail == null){
				continue;
			}
			detail.setChangeId(info.getId());
			//设置周期类型
			if("AMS".equals(detail.getChangePeriodType())){
				detail.setChangePeriodDays(detail.getAmsValue());
			}else if("NET".equals(detail.getChangePeriodType())){
				detail.setChangePeriodDays(detail.getNetValue());
			}else{
				detail.setChangePeriodDays(null);
			}
			detailList.add(detail);
		}
		if(detailList == null || detailList.isEmpty()){
			return;
		}
		custAChangeApprovalDao.saveOrUpdateAll(detailList);
	}

	/**
	 * Returns null for a null info; otherwise asks flowApprovalService for the change-request flow
	 * processes of this user and id.
	 */
	private List<FlowApprovalProcess> bulidFAP(TCaChangeInfo info, TUser user) throws Exception {
		if(info == null){
			return null;
		}
		return flowApprovalService.findFapForChangeCa(user, info.getId());
	}

	@Override
	public TCaChangeInfo findById(Integer id) throws Exception {
		return custAChangeApprovalDao.findById(id);
	}

	@Override
	public Pages findPages(TCaChangeInfo info, String approvalStatus, TUser user, int pageNo, int pageSize) throws Exception {
		Pages pages = new Pages();
		Long count = (long)0;
		if(!StringUtil.isEmpty(approvalStatus) && !approvalStatus.equals("P")){
			if(user.isSuperManager() || user.isModuleAdministrator(AppType.CACHANGE.getTypeCode())){
				//查询管理员全部
				count = custAChangeApprovalDao.findSupCount(info);
				if(count > 0){
					pages.setList(custAChangeApprovalDao.findSupList(info, pageNo, pageSize));
				}
			}else{
				//非管理员查询全部审批的要计算审批过和审批中的
				count = custAChangeApprovalDao.findAllCount(info, user);
				if(count > 0){
					pages.setList(custAChangeApprovalDao.findAllList(info, user, pageNo, pageSize));
				}
			}
		}else{
			//查询待审批
			count = custAChangeApprovalDao.findPendingCount(user);
			if(count > 0){
				pages.setList(custAChangeApprovalDao.findPendingList(user, pageNo, pageSize));
			}
		}
		// The count, page number and page size are always set, even when count is 0 and no list
		// was loaded.
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}

	@Override
	public void sendMail(List<String> mails, TCaChangeInfo info, TUser user) throws Exception {
		// Returns without building a mail when there are no recipients or no request, so an empty
		// recipient list sends nothing.
		if(mails == null || mails.isEmpty() || info == null){
			return;
		}
		Map<Object, Object> map = new HashMap<Object, Object>();
		map.put("mainInfo", info);
		map.put("msg", info.getCreateUserName()+"提交的客户变更申请流程需要您处理，访问以下链接查看该申请：");
		CogoBuyMail cogoBuyMail = new CogoBuyMail();
		cogoBuyMail.setTitle("[客户变更] - " + info.getCreateUserName() + "提交的客户变更申请流程需要您处理 ");
		cogoBuyMail.setTemplate("caChangeApproval.ftl");
		cogoBuyMail.setToMails(mails.toArray(new String[0]));
		cogoBuyMail.setModel(map);
		// Reply-to is set only when the acting user has a mail address; otherwise the mail goes
		// out without one.
		if(user != null && !StringUtil.isEmpty(user.getUserMail())){
			cogoBuyMail.setReplyTo(user.getUserMail());
		}
		// A failed send is printed and not rethrown, so the caller carries on as if the mail had
		// gone.
		try {
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setCustAChangeApprovalDao(CAChangeApprovalDao custAChangeApprovalDao) {
		this.custAChangeApprovalDao = custAChangeApprovalDao;
	}

	public void setSerialService(ISerialService serialService) {
		this.serialService = serialService;
	}

	public void setFlowApprovalProcessService(IFlowApprovalProcessService flowApprovalProcessService) {
		this.flowApprovalProcessService = flowApprovalProcessService;
	}

	public void setFlowApprovalService(IFlowApprovalService flowApprovalService) {
		this.flowApprovalService = flowApprovalService;
	}

	public void setAttachmentDao(AttachmentDao attachmentDao) {
		this.attachmentDao = attachmentDao;
	}

	public void setWeixinApprovalService(IWeixinApprovalService weixinApprovalService) {
		this.weixinApprovalService = weixinApprovalService;
	}

	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}

	@Override
	public ApprovalNode buildAN(Integer parentId, TUser createUser) throws Exception{
		if(createUser == null || StringUtil.isEmpty(createUser.getUserMail())){
			return null;
		}
		ApprovalNode an = new ApprovalNode();
		an.setEmployee(createUser.getUserMail());
		an.setCreateUser(createUser);
		an.setParentId(parentId);
		an.setParentName(AppType.CACHANGE.getParentName());
		// The node type and parent name are both CACHANGE, so flow lookups match the change request
		// type and attach to the change request.
		an.setType(AppType.CACHANGE.getTypeCode());
		return an;
	}
	
}
