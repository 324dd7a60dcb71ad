/*
 * Stores customer receiving-address (forwarder) requests, starts their approval, pages them by
 * status and writes uploaded attachment files to disk. saveForwarderInfo stamps the submitter and
 * saves the record. It then adds attachments, and only when the status is non-empty does it start
 * the flow, mail the recipients and register the Weixin reminder. A record with an empty status is
 * a draft, which is what AllPages lists when no status is given. Editing an existing record
 * removes it by id before saving it again.
 */
package com.braverel.approval.service.impl;

import com.braverel.approval.dao.AttachmentDao;
import com.braverel.approval.dao.CAForwarderApprovalDao;
import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.Constants;
import com.braverel.approval.po.FlowApprovalConstants.AppType;
import com.braverel.approval.po.TForwarderInfo;
import com.braverel.approval.service.ICAForwarderApprovalService;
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
import com.braverel.util.CommonUtil;
import com.braverel.util.FileUtil;
import com.braverel.util.WebSiteDictionary;
import com.braverel.weixin.service.IWeixinApprovalService;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CAForwarderApprovalServiceImpl implements ICAForwarderApprovalService {
	
	/**
	 * 客户收货地址流程BEAN
	 */
	private CAForwarderApprovalDao custForwarderApprovalDao;
	/**
	 * 附件表
	 */
	private AttachmentDao attachmentDao;
	/**
	 * 流程信息
	 */
	private IFlowApprovalProcessService flowApprovalProcessService;
	/**
	 * 编号生成
	 */
	private ISerialService serialService;
	/**
	 * 审批流程信息
	 */
	private IFlowApprovalService flowApprovalService;
	/**
	 * 邮件
	 */
	private MailUtils mailUtil;
	
	private IWeixinApprovalService weixinApprovalService;

	@Override
	public List<TForwarderInfo> searchForwarderByName(TForwarderInfo forwarderInfo) throws Exception {
		return custForwarderApprovalDao.searchForwarderByName(forwarderInfo);
		
	}

	public CAForwarderApprovalDao getCustForwarderApprovalDao() {
		return custForwarderApprovalDao;
	}

	public void setCustForwarderApprovalDao(
			CAForwarderApprovalDao custForwarderApprovalDao) {
		this.custForwarderApprovalDao = custForwarderApprovalDao;
	}

	@Override
	public ApprovalNode buildAN(String personMail,Integer parentId,TUser createUser) throws Exception {
		if(createUser == null || StringUtil.isEmpty(createUser.getNickName())){
			return null;
		}
		ApprovalNode an = new ApprovalNode();
		an.setCreateUser(createUser);
		an.setParentId(parentId);
		an.setParentName(AppType.FORWARDER.getParentName());
		an.setType(AppType.FORWARDER.getTypeCode());
		an.setEmployee(personMail);
		return an;
	}

	@Override
	public String createCogobuyNo() throws Exception {
		// The number is "CF" followed by the serial returned for the FORWARDER type, with the
		// "yyyyMM" pattern and 4 passed through unchanged.
		StringBuffer so = new StringBuffer("CF");
		so.append(serialService.saveAndfindSerial(TSerialType.FORWARDER.getType(), "yyyyMM", 4));
		return so.toString();
	}

	@Override
	public TForwarderInfo saveForwarderInfo(TForwarderInfo forwarderInfo, TUser user, List<String> mails,
			List<Attachment> attachments) throws Exception {
		// The check runs before any write, so nothing is stored for a missing user.
		if(user == null){
			throw new IllegalSqlParameterException("用户状态异常，请重新登录");
		}
		// createTime is reset on every save, including a resave of an existing record, and the
		// submitter is always the acting user.
		forwarderInfo.setCreateTime(new Date());
		forwarderInfo.setIsDelete(WebSiteDictionary.BYTE_NO);
		forwarderInfo.setSubmitPerson(user.getId());
		forwarderInfo.setSubmitPersonName(user.getNickName());
		// When the record already has an id, delForwarderInfoById is called first and save then
		// writes the record again, so an edit is a delete followed by a save.
		if(forwarderInfo.getId() != null){
			custForwarderApprovalDao.delForwarderInfoById(forwarderInfo.getId());
		}
		custForwarderApprovalDao.save(forwarderInfo);
		//保存附件
		attachmentDao.addAll(attachments, user, AppType.FORWARDER.getParentName(), forwarderInfo.getId());
		// A non-empty status marks a submission: only then are the flow process, the mail and the
		// Weixin reminder created. The flow node uses the record's personMail as its employee.
		if(!StringUtil.isEmpty(forwarderInfo.getStatus())){
			//流程管理
			flowApprovalProcessService.save(flowApprovalService.findFap(
					buildAN(forwarderInfo.getPersonMail(),forwarderInfo.getId(),user)));
			//邮件发送流程
			if(mails != null && !mails.isEmpty()){
				sendMail(mails, forwarderInfo, user);
			}
			
			//微信提醒
			weixinApprovalService.saveOrUpdate(AppType.FORWARDER.getParentName(), forwarderInfo.getId());
		}
		return forwarderInfo;
	}

	/**
	 * Fills the forwarderapproval.ftl template with the request and a message naming the
	 * submitter. Reply-to is set only when the user has a mail address. A failed send is printed
	 * and not rethrown, so the save that called it still completes.
	 */
	private void sendMail(List<String> mails, TForwarderInfo forwarderInfo, TUser user) throws Exception {
		Map<Object, Object> map = new HashMap<Object, Object>();
		map.put("forwarderInfo", forwarderInfo);
		CogoBuyMail cogoBuyMail = new CogoBuyMail();
		map.put("msg", forwarderInfo.getSubmitPersonName()+"提交的新增客户收货地址申请流程需要您处理，访问以下链接查看该申请：");
		cogoBuyMail.setToMails(mails.toArray(new String[0]));
		cogoBuyMail.setTitle("[客户收货地址] - " + forwarderInfo.getSubmitPersonName() + "提交的新增客户收货地址申请流程需要您处理 ");
		cogoBuyMail.setTemplate("forwarderapproval.ftl");
		cogoBuyMail.setModel(map);
		if(user != null && !StringUtil.isEmpty(user.getUserMail())){
			cogoBuyMail.setReplyTo(user.getUserMail());
		}
		try {
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public Pages AllPages(TForwarderInfo forwarderInfo, String status, TUser user, int pageNo, int pageSize) throws Exception {
		Pages pages = new Pages();
		Long count = (long)0;
		if(forwarderInfo == null){
			forwarderInfo = new TForwarderInfo();
		}
		if(!StringUtil.isEmpty(status) && status.equals("P")){
			//正在审批的分管理员和普通用户
			if(user.isSuperManager() || user.isModuleAdministrator(AppType.FORWARDER.getTypeCode())){
				//管理员通过状态查流程
				count = custForwarderApprovalDao.findAllOpeningCountAdmin(forwarderInfo,user);
				// The list query runs only when the count is above zero, here and in every branch
				// below.
				if(count > 0){
					pages.setList(custForwarderApprovalDao.findAllOpeningListAdmin(forwarderInfo,user,pageNo,pageSize));
				}
			}else{
				//普通用户通过流程信息查询
				count = custForwarderApprovalDao.findAllOpeningCount(forwarderInfo,user);
				if(count > 0){
					pages.setList(custForwarderApprovalDao.findAllOpeningList(forwarderInfo,user,pageNo,pageSize));
				}
			}
		}
		if(!StringUtil.isEmpty(status) && status.equals("A")){
			if(user.isSuperManager() || user.isModuleAdministrator(AppType.FORWARDER.getTypeCode())){
				//管理员查看所有
				count = custForwarderApprovalDao.findAllCountAdmin(forwarderInfo,user);
				if(count > 0){
					pages.setList(custForwarderApprovalDao.findAllListAdmin(forwarderInfo,user,pageNo,pageSize));
				}
			}else{
				//普通用户查看自己的已经审批的流程信息
				count = custForwarderApprovalDao.findAllCount(forwarderInfo,user);
				if(count > 0){
					pages.setList(custForwarderApprovalDao.findAllList(forwarderInfo,user,pageNo,pageSize));
				}
			}
		}
		if(StringUtil.isEmpty(status)){
			//查询草稿信息
			count = custForwarderApprovalDao.findDraftCount(forwarderInfo, user);
			if(count > 0){
				pages.setList(custForwarderApprovalDao.findDraftList(forwarderInfo, user,pageNo,pageSize));
			}
		}
		// Page fields are set on every path, so an unmatched status still returns a valid, empty
		// page.
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}

	@Override
	public List<TForwarderInfo> findForwarderInfoByLedgerAndCusCode(String u8ledger
			, String customerCode) throws Exception {
		// Returns the forwarder records found for the given ledger and customer code.
		return custForwarderApprovalDao.findForwarderInfoByLedgerAndCusCode(u8ledger,customerCode);
	}

	@Override
	public TForwarderInfo getForwarderInfoById(int id) throws Exception {
		return custForwarderApprovalDao.getForwarderInfoById(id);
	}

	@Override
	public void updateForwarderByID(int ID, String flag, TUser user) throws Exception {
		// A null user is rejected before the DAO is called; the id, flag and user are then passed
		// to the DAO unchanged.
		if(user == null){
			throw new IllegalArgumentException("未登录，无法操作");
		}
		custForwarderApprovalDao.updateForwarderByID(ID ,flag, user);
	}
	@Override
	public String saveOrUpdateAttachment(File file, String fileName) throws Exception{
		// The saved name keeps only the extension, from the last dot, after a random number; for
		// "a.b.pdf" this gives "approval_<n>.pdf". A name with no dot gets no extension.
		int dot = fileName.lastIndexOf(".");
		String saveName = "approval_" + CommonUtil.getRandomNumber() + (dot < 0 ? "" : fileName.substring(dot));
		// The file is written under Constants.getFileRootDir(), and only the generated name is
		// returned. The caller must keep that name to find the file again.
		FileUtil.saveFile(file,Constants.getFileRootDir() + "/" + saveName);
		return saveName;
	}

	public AttachmentDao getAttachmentDao() {
		return attachmentDao;
	}

	public void setAttachmentDao(AttachmentDao attachmentDao) {
		this.attachmentDao = attachmentDao;
	}

	public IFlowApprovalProcessService getFlowApprovalProcessService() {
		return flowApprovalProcessService;
	}

	public void setFlowApprovalProcessService(IFlowApprovalProcessService flowApprovalProcessService) {
		this.flowApprovalProcessService = flowApprovalProcessService;
	}

	public ISerialService getSerialService() {
		return serialService;
	}

	public void setSerialService(ISerialService serialService) {
		this.serialService = serialService;
	}


	public IFlowApprovalService getFlowApprovalService() {
		return flowApprovalService;
	}

	public void setFlowApprovalService(IFlowApprovalService flowApprovalService) {
		this.flowApprovalService = flowApprovalService;
	}

	public MailUtils getMailUtil() {
		return mailUtil;
	}

	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}

	public IWeixinApprovalService getWeixinApprovalService() {
		return weixinApprovalService;
	}

	public void setWeixinApprovalService(IWeixinApprovalService weixinApprovalService) {
		this.weixinApprovalService = weixinApprovalService;
	}
	
}
