/*
 * Manages vendor application records through a multi-step form, their file attachments, role-based
 * listing and submission into an approval flow. Each form step loads the stored record by id and
 * copies one group of fields onto it. Steps one and two also replace the record's child rows:
 * every contact or sales-history row for the id is deleted, then the given list is saved.
 * Submission marks the record, gets a process list, saves that list and then notifies the weixin
 * approval service. The process list comes from the flow service, matched on a node built by
 * buildAN, unless supply chain finance is set, in which case a fixed six-row list is built
 * instead. All collaborators arrive through setters and must be set before any method that uses
 * them runs.
 */
package com.braverel.approval.service.impl;

import com.braverel.approval.dao.VendorApprovalDao;
import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.Constants;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.FlowApprovalConstants.AppType;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.po.FlowApprovalSpecialNode;
import com.braverel.approval.po.TVendorApprovalContact;
import com.braverel.approval.po.TVendorApprovalHistorySell;
import com.braverel.approval.po.TVendorApprovalInfo;
import com.braverel.approval.po.TVendorConstants;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.approval.service.IVendorApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.service.IUserService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;
import com.braverel.util.FileUtil;
import com.braverel.weixin.service.IWeixinApprovalService;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no per-request state; each field is a collaborator assigned once through its setter.
 */
public class VendorApprovalServiceImpl implements IVendorApprovalService {

	private VendorApprovalDao vendorApprovalDao;
	private IFlowApprovalProcessService flowApprovalProcessService;
	private IFlowApprovalService flowApprovalService;
	private MailUtils mailUtil;
	private IWeixinApprovalService weixinApprovalService;
	private IUserService userService;
	
	
	
	public void setWeixinApprovalService(
			IWeixinApprovalService weixinApprovalService) {
		this.weixinApprovalService = weixinApprovalService;
	}

	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}

	public void setFlowApprovalService(IFlowApprovalService flowApprovalService) {
		this.flowApprovalService = flowApprovalService;
	}

	public void setVendorApprovalDao(VendorApprovalDao vendorApprovalDao) {
		this.vendorApprovalDao = vendorApprovalDao;
	}

	public void setFlowApprovalProcessService(
			IFlowApprovalProcessService flowApprovalProcessService) {
		this.flowApprovalProcessService = flowApprovalProcessService;
	}

	/**
	 * Builds the condition node that the flow service matches a process template against. It
	 * returns null when type, buId, createUser or the user's nickname is missing, and saveApproval
	 * passes that result straight to findFap.
	 */
	@Override
	public ApprovalNode buildAN(Integer buId, String type, Integer parentId,
			TUser createUser, String agentPurchasing) throws Exception {
		if (StringUtil.isEmpty(type) || buId == null || createUser == null || StringUtil.isEmpty(createUser.getNickName())) {
			return null;
		}
		ApprovalNode an = new ApprovalNode();
		an.setCreateUser(createUser);
		an.setParentId(parentId);
		an.setParentName(AppType.VENDOR.getParentName());
		an.setType(AppType.VENDOR.getTypeCode());
		// With agent purchasing set to "Y", only condition6 is filled, so employee, BU and the
		// type condition stay unset and matching rests on that flag alone; any other value,
		// including null, fills employee nickname, BU id as text and type instead.
		if ("Y".equals(agentPurchasing)) {
			an.setCondition6("Y");
		} else {
			an.setEmployee(createUser.getNickName());
			an.setBu(buId.toString());
			an.setCondition1(type);
		}
		return an;
	}

	@Override
	public TVendorApprovalInfo findSingleInfoById(Integer infoId)
			throws Exception {
		return vendorApprovalDao.findSingleInfoById(infoId);
	}

	@Override
	public <T> List<T> findObjList(Class<T> t, Integer infoId) throws Exception {
		return vendorApprovalDao.findObjList(t, infoId);
	}

	/**
	 * A null or empty result from the DAO means no clash, so it gives false; one or more matching
	 * records give true.
	 */
	@Override
	public boolean checkNameIsExist(TVendorApprovalInfo info) throws Exception {
		List<TVendorApprovalInfo> list = vendorApprovalDao.checkNameIsExist(info);
		return (list == null || list.isEmpty()) ? false : true; 
	}

	/**
	 * An empty or "P" status always takes the pending query for this user, whatever the user's
	 * role. Any other status picks the query by role. In each branch the list query runs only when
	 * its count is above zero, so an empty result skips the second query and the list is left as
	 * Pages creates it. The Long count is narrowed to int.
	 */
	@Override
	public Pages findPages(TVendorApprovalInfo info, String status, TUser user,
			int pageNo, int pageSize) throws Exception {
		Pages pages = new Pages();
		Long count = new Long(0);
		if (StringUtil.isEmpty(status) || status.equals("P")) {//待处理
			count = vendorApprovalDao.findPendingCount(info,user);
			if (count > 0) {
				pages.setList(vendorApprovalDao.findPendingList(info,user,pageNo,pageSize));
			}
		} else if (user.isSuperManager() || user.isModuleAdministrator(AppType.VENDOR.getTypeCode())) {//管理员
			count = vendorApprovalDao.findSupCount(info);
			if (count > 0) {
				pages.setList(vendorApprovalDao.findSupList(info,pageNo,pageSize));
			}
		} else {//普通用户
			count = vendorApprovalDao.findAllCount(info, user);
			if (count > 0) {
				pages.setList(vendorApprovalDao.findAllList(info, user, pageNo, pageSize));
			}
		}
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}

	/**
	 * Clears one attachment name by tag: 1 business license, 2 tax license, 3 ooc, 4 business
	 * registration. Any other tag saves the record unchanged, and an unknown id returns without
	 * doing anything. Only the stored name is cleared; this method never touches the file itself.
	 */
	@Override
	public void deleteFile(Integer infoId, Integer fileTag) throws Exception {
		TVendorApprovalInfo attachment = vendorApprovalDao.findSingleInfoById(infoId);
		if (attachment == null) {
			return;
		}
		switch (fileTag) {
			case 1: 
				attachment.setBusinessLicense(null); break;
			case 2: 
				attachment.setTaxLicense(null); break;
			case 3: 
				attachment.setOoc(null); break;
			case 4: 
				attachment.setBusinessRegistration(null); break;
			default: break;
		}
		vendorApprovalDao.saveOrUpdate(attachment);
	}

	/**
	 * Submits the application: it marks infoStatus as BYTE_YES, stamps the update time and records
	 * the submitting user as creator. An unknown id throws IllegalArgumentException.
	 */
	@Override
	public TVendorApprovalInfo saveApproval(Integer infoId, String serial, TUser user)
			throws Exception {
		TVendorApprovalInfo info = vendorApprovalDao.findSingleInfoById(infoId);
		if (info != null) {
			info.setInfoStatus(TVendorConstants.BYTE_YES);
			info.setUpdateTime(new Date());
			info.setCreatedBy(user.getId());
			info.setCreateUserName(user.getName());
			info.setSerialNo(serial);
			vendorApprovalDao.saveOrUpdate(info);
			List<FlowApprovalProcess> fapList = null;
			// The record's id goes in as the node's parent id in one path and as mainId in the
			// other, which ties the saved process rows to this application.
			if (StringUtil.isEmpty(info.getSupplyChainFinance())) {
				fapList = flowApprovalService.findFap(buildAN(info.getBuId(), 
						info.getType(), info.getId(), user, info.getAgentPurchasing()));
			} else {
				fapList = buildFapListForScf(info.getId(),user);
			}
			flowApprovalProcessService.save(fapList);
			weixinApprovalService.saveOrUpdate(AppType.VENDOR.getParentName(), info.getId());
		} else {
			throw new IllegalArgumentException("ID对应记录为null");
		}
		return info;
	}

	/**
	 * Returns silently when there are no recipients or no info. The template model carries the
	 * record and a message naming the vendor's English name.
	 */
	@Override
	public void sendMail(List<String> mails, TVendorApprovalInfo info, TUser user) {
		if (mails == null || mails.isEmpty() || info == null) {
			return;
		}
		
		Map<Object,Object> map = new HashMap<Object,Object>();
		map.put("info", info);
		map.put("msg", new StringBuilder("供应商：[").append(info.getEnName())
				.append("]的申请流程需要您处理，访问以下链接查看该申请：").toString());
		CogoBuyMail cogoBuyMail = new CogoBuyMail();
		cogoBuyMail.setToMails(mails.toArray(new String[0]));
		cogoBuyMail.setTitle(new StringBuilder("[供应商申请审批] - 供应商[").append(info.getEnName())
				.append("]的申请流程需要您处理").toString());
		cogoBuyMail.setTemplate("vendorApproval.ftl");
		cogoBuyMail.setModel(map);
		// The submitter's mail becomes the reply-to address only when the user is given and has
		// one.
		if (user != null && !StringUtil.isEmpty(user.getUserMail())) {
			cogoBuyMail.setReplyTo(user.getUserMail());
		}
		// A sending failure is printed and swallowed, so the caller carries on as if the mail went
		// out.
		try {
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns silently for an unknown id, before any file is written.
	 */
	@Override
	public void saveOrUpdateAttachment(Integer infoId, File file,
			String fileName, Integer fileTag) throws Exception {
		TVendorApprovalInfo attachment = vendorApprovalDao.findSingleInfoById(infoId);
		if(attachment == null){
			return;
		}
		// The stored name is "approval_" plus a random number plus the original extension, for
		// example "license.pdf" becomes "approval_<n>.pdf". A fileName with no dot gets no
		// extension.
		String saveName = new StringBuilder("approval_").append(CommonUtil.getRandomNumber())
				.append((fileName.lastIndexOf(".") < 0 ? "" : fileName.substring(fileName.lastIndexOf(".")))).toString();
		// The file is written under the configured root directory before the record is updated, so
		// a failed write leaves the stored name unchanged.
		FileUtil.saveFile(file, new StringBuilder(String.valueOf(Constants.getFileRootDir()))
			.append("/").append(saveName).toString());
		// Tags 1 to 6 map to business license, tax license, ooc, business registration, compact
		// and other; any other tag is stored as the business license.
		switch (fileTag) {
			case 1: 
				attachment.setBusinessLicense(saveName); break;
			case 2: 
				attachment.setTaxLicense(saveName); break;
			case 3: 
				attachment.setOoc(saveName); break;
			case 4: 
				attachment.setBusinessRegistration(saveName); break;
			case 5: 
				attachment.setCompact(saveName); break;
			case 6: 
				attachment.setOther(saveName); break;
			default: 
				attachment.setBusinessLicense(saveName); break;
		}
		vendorApprovalDao.saveOrUpdate(attachment);
	}

	/**
	 * Saves the first form step and returns the record's id.
	 */
	@Override
	public Integer saveOrUpdateOne(TVendorApprovalInfo info,
			List<TVendorApprovalContact> contactList) throws Exception {
		// No stored record means a new one: created and update times are set to the same instant
		// and both flags start as BYTE_NO. On an existing record only the six basic fields are
		// copied; it also goes back to infoStatus BYTE_NO and isDelete BYTE_NO.
		TVendorApprovalInfo updateInfo = vendorApprovalDao.findSingleInfoById(info.getId());
		Date nowDate = new Date();
		if (updateInfo == null) {
			info.setCreatedTime(nowDate);
			info.setUpdateTime(nowDate);
			info.setInfoStatus(TVendorConstants.BYTE_NO);
			info.setIsDelete(TVendorConstants.BYTE_NO);
			vendorApprovalDao.saveOrUpdate(info);
		} else {
			updateInfo.setUpdateTime(nowDate);
			updateInfo.setInfoStatus(TVendorConstants.BYTE_NO);
			updateInfo.setIsDelete(TVendorConstants.BYTE_NO);
			
			updateInfo.setEnName(info.getEnName());
			updateInfo.setChName(info.getChName());
			updateInfo.setWebSite(info.getWebSite());
			updateInfo.setZipCode(info.getZipCode());
			updateInfo.setAddress(info.getAddress());
			updateInfo.setType(info.getType());
			vendorApprovalDao.saveOrUpdate(updateInfo);
		}
		// Contacts are replaced rather than merged: all rows for the id are deleted first, so a
		// null or empty list leaves the record with no contacts. The id is read from the passed
		// info after the save.
		vendorApprovalDao.delObj(TVendorApprovalContact.class, info.getId());
		if (contactList != null && !contactList.isEmpty()) {
			for (TVendorApprovalContact contact : contactList) {
				contact.setInfoId(info.getId());
			}
			vendorApprovalDao.saveOrUpdateAll(contactList);
		}
		return info.getId();
	}

	/**
	 * Copies the company, trade and payment fields of the second step, including the supply chain
	 * finance and agent purchasing flags that later choose the approval path in saveApproval. An
	 * unknown id returns before the sales-history rows are touched.
	 */
	@Override
	public void saveOrUpdateTwo(Integer infoId, TVendorApprovalInfo info,
			List<TVendorApprovalHistorySell> sellList) throws Exception {
		TVendorApprovalInfo updateInfo = vendorApprovalDao.findSingleInfoById(infoId);
		if(updateInfo == null){
			return;
		}
		updateInfo.setFoundedTime(info.getFoundedTime());
		updateInfo.setEmployeeNum(info.getEmployeeNum());
		updateInfo.setStockCode(info.getStockCode());
		
		updateInfo.setParentName(info.getParentName());
		updateInfo.setProduct(info.getProduct());
		updateInfo.setCustomer(info.getCustomer());
		updateInfo.setPayTypeName(info.getPayTypeName());
		updateInfo.setPayTypeCode(info.getPayTypeCode());
		
		updateInfo.setCredit(info.getCredit());
		updateInfo.setPeriodType(info.getPeriodType());
		updateInfo.setPeriodDays(info.getPeriodDays());
		updateInfo.setCurrencyName(info.getCurrencyName());
		updateInfo.setCurrencyCode(info.getCurrencyCode());
		
		updateInfo.setDeliverTypeName(info.getDeliverTypeName());
		updateInfo.setDeliverTypeCode(info.getDeliverTypeCode());
		updateInfo.setBuId(info.getBuId());
		updateInfo.setBuName(info.getBuName());
		updateInfo.setGrossMargin(info.getGrossMargin());
		
		updateInfo.setSupplyChainFinance(info.getSupplyChainFinance());
		
		updateInfo.setAgentPurchasing(info.getAgentPurchasing());
		
		vendorApprovalDao.saveOrUpdate(updateInfo);
		// Same delete-then-save replacement as the contacts in step one, keyed by infoId.
		vendorApprovalDao.delObj(TVendorApprovalHistorySell.class, infoId);
		if (sellList != null && !sellList.isEmpty()) {
			for (TVendorApprovalHistorySell sell : sellList) {
				sell.setInfoId(infoId);
			}
			vendorApprovalDao.saveOrUpdateAll(sellList);
		}
	}

	/**
	 * Copies only the bank details of the third step, both domestic-currency and general bank
	 * fields; an unknown id is ignored.
	 */
	@Override
	public void saveOrUpdateThree(Integer infoId, TVendorApprovalInfo info)
			throws Exception {
		TVendorApprovalInfo updateInfo = vendorApprovalDao.findSingleInfoById(infoId);
		if(updateInfo == null){
			return;
		}
		updateInfo.setRmbBankChName(info.getRmbBankChName());
		updateInfo.setRmbBankbranchChName(info.getRmbBankbranchChName());
		updateInfo.setRmbBankAddress(info.getRmbBankAddress());
		updateInfo.setRmbAccountName(info.getRmbAccountName());
		updateInfo.setRmbAccount(info.getRmbAccount());
		updateInfo.setRmbTinumber(info.getRmbTinumber());
		updateInfo.setRmbTaxNumber(info.getRmbTaxNumber());
		
		updateInfo.setBankCompanyName(info.getBankCompanyName());
		updateInfo.setBankName(info.getBankName());
		updateInfo.setBankBranchName(info.getBankBranchName());
		updateInfo.setBankCode(info.getBankCode());
		updateInfo.setBankBranchCode(info.getBankBranchCode());
		updateInfo.setBankAddress(info.getBankAddress());
		updateInfo.setBankCity(info.getBankCity());
		updateInfo.setBankZipCode(info.getBankZipCode());
		updateInfo.setBankNation(info.getBankNation());
		updateInfo.setBankAccount(info.getBankAccount());
		updateInfo.setBankSsCode(info.getBankSsCode());
		vendorApprovalDao.saveOrUpdate(updateInfo);
	}

	/**
	 * Passes the fixed code 3 for the record's linked vendor temp entry. Nothing happens when the
	 * id is null, the record is missing or it has no vendorTempId.
	 */
	@Override
	public void updateCogobuyVendor(Integer infoId) throws Exception {
		if (infoId == null) {
			return;
		}
		TVendorApprovalInfo info = vendorApprovalDao.findSingleInfoById(infoId);
		if (info != null && info.getVendorTempId() != null) {
			vendorApprovalDao.updateVendorTemp(info.getVendorTempId(), 3); 
		}
	}

	/**
	 * 供应链金融审批流程：固定审批人依次会签
	 */
	@Override
	public List<FlowApprovalProcess> buildFapListForScf(Integer mainId,TUser createUser) throws Exception {
		// A null creator gives null.
		if(createUser == null){
			return null;
		}
		// The four approvers are found by fixed mail addresses. If any one lookup fails, the
		// method returns null instead of a partial flow.
		TUser vp = userService.findByEmail("vp.approver@approval.example");
		TUser ct = userService.findByEmail("finance.reviewer@approval.example");
		TUser sct = userService.findByEmail("scf.reviewer@approval.example");
		TUser erp = userService.findByEmail("erp.reviewer@approval.example");
		
		
		if(vp == null || ct == null || sct == null || erp == null){
			return null;
		}
				
		List<FlowApprovalProcess> list = new ArrayList<FlowApprovalProcess>();
		Date now = new Date();
		// Rows are ordered 1 to 6: a start row owned by the creator with status "S", then four "N"
		// rows on the same vendor node, and finally a done row with no user and status "E".
		list.add(new FlowApprovalProcess(AppType.VENDOR.getParentName(), mainId,AppType.VENDOR.getTypeCode() , "def", 1, now, createUser, FlowApprovalConstants.AppDefNodes.START.getNodeCode(), FlowApprovalConstants.AppDefNodes.START.getNodeName(), "S", null, null));
		
		// The approval order is ct, vp, sct, erp, which differs from the order of the lookups
		// above.
		list.add(new FlowApprovalProcess(AppType.VENDOR.getParentName(), mainId, AppType.VENDOR.getTypeCode() , "def", 2, now, ct, FlowApprovalSpecialNode.VENDOR_DEF.getNodeCode(), FlowApprovalSpecialNode.VENDOR_DEF.getNodeName(), "N", null, null));
		list.add(new FlowApprovalProcess(AppType.VENDOR.getParentName(), mainId, AppType.VENDOR.getTypeCode() , "def", 3, now, vp, FlowApprovalSpecialNode.VENDOR_DEF.getNodeCode(), FlowApprovalSpecialNode.VENDOR_DEF.getNodeName(), "N", null, null));
		list.add(new FlowApprovalProcess(AppType.VENDOR.getParentName(), mainId, AppType.VENDOR.getTypeCode() , "def", 4, now, sct, FlowApprovalSpecialNode.VENDOR_DEF.getNodeCode(), FlowApprovalSpecialNode.VENDOR_DEF.getNodeName(), "N", null, null));
		list.add(new FlowApprovalProcess(AppType.VENDOR.getParentName(), mainId, AppType.VENDOR.getTypeCode() , "def", 5, now, erp, FlowApprovalSpecialNode.VENDOR_DEF.getNodeCode(), FlowApprovalSpecialNode.VENDOR_DEF.getNodeName(), "N", null, null));
		
		list.add(new FlowApprovalProcess(AppType.VENDOR.getParentName(), mainId,AppType.VENDOR.getTypeCode() , "def", 6, now, null, FlowApprovalConstants.AppDefNodes.DONE.getNodeCode(), FlowApprovalConstants.AppDefNodes.DONE.getNodeName(), "E", null, null));
		return (list == null || list.isEmpty()) ? null : list;
	}

	/**
	 * Only buildFapListForScf uses this service, so it must be set before a supply-chain-finance
	 * application is submitted.
	 */
	public void setUserService(IUserService userService) {
		this.userService = userService;
	}
}
