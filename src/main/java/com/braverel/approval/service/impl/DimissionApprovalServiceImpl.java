/*
 * Handles dimission approval forms. saveApproval stamps the creator and department onto a new form
 * and stores it, then uses the form's id to start an approval flow, a weixinApprovalService record
 * and attachment rows. findPages chooses one of three DAO count/list pairs by status and role. The
 * section methods (updateDimission, adminDimission, finacialDimission, customerDimission,
 * humanResourceDimission) each reload a stored form and overwrite only their own group of fields.
 * sendMail notifies approvers through a mail template, and every collaborator lives in a field
 * that must be set through its setter before the methods using it run.
 */
package com.braverel.approval.service.impl;

import com.braverel.approval.dao.AttachmentDao;
import com.braverel.approval.dao.DimissionApprovalDao;
import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.DimissionApproval;
import com.braverel.approval.po.FlowApprovalConstants.AppType;
import com.braverel.approval.service.IDimissionApprovalService;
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

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps no state besides the injected collaborators, so every method reads and writes only through
 * them.
 */
public class DimissionApprovalServiceImpl implements IDimissionApprovalService {
	private DimissionApprovalDao dimissionApprovalDao;
	
	private ISerialService serialService;
	
	private IFlowApprovalProcessService flowApprovalProcessService;
	private IFlowApprovalService flowApprovalService;
	/**
	 * Attachments are stored against the DIMISSION parent name plus the form id, the same key pair
	 * handed to weixinApprovalService.
	 */
	private AttachmentDao attachmentDao;
	private MailUtils mailUtil;
	private IWeixinApprovalService weixinApprovalService;
	
	public void setSerialService(ISerialService serialService) {
		this.serialService = serialService;
	}

	@Override
	public ApprovalNode buildAN(Integer parentId, TUser createUser) throws Exception {
		if (createUser == null || StringUtil.isEmpty(createUser.getNickName()))
			return null;
		ApprovalNode an = new ApprovalNode();
		an.setCreateUser(createUser);
		an.setParentId(parentId);
		an.setParentName(AppType.DIMISSION.getParentName());
		an.setType(AppType.DIMISSION.getTypeCode());
		an.setEmployee(createUser.getNickName());
		return an;
	}
	
	@Override
	public String createCogobuyNo() throws Exception {
		StringBuffer so = new StringBuffer("HR");
		so.append(serialService.saveAndfindSerial(TSerialType.DIMISSION.getType(), "yyyyMM", 3));
		return so.toString();
	}

	@Override
	public DimissionApproval saveApproval(DimissionApproval dimissionApproval, TUser user, List<Attachment> attachments) throws Exception {
		// A null user stops here, before anything is written.
		if (user == null)
			throw new IllegalSqlParameterException("用户状态异常，请重新登录");
		dimissionApproval.setCreateUserId(user.getId());
		dimissionApproval.setCreateUserName(user.getName());
		dimissionApproval.setCreateTime(new Date());
		// Update time reuses the create time's Date instance, so a new form starts with both
		// timestamps equal.
		dimissionApproval.setUpdateTime(dimissionApproval.getCreateTime());
		dimissionApproval.setIsDelete(WebSiteDictionary.BYTE_NO);
		// Department id and name stay unset when the user has no department.
		if (user.getTDepartment() != null) {
			dimissionApproval.setDeptId(user.getTDepartment().getId());
			dimissionApproval.setDeptName(user.getTDepartment().getDepartmentName());
		}
		// The form is stored first because the three calls after it key on
		// dimissionApproval.getId().
		dimissionApprovalDao.saveOrUpdate(dimissionApproval);
		// When the user has no nickname, buildAN yields null, and that null is what findFap
		// receives.
		flowApprovalProcessService.save(flowApprovalService.findFap(buildAN(dimissionApproval.getId(), user)));
		weixinApprovalService.saveOrUpdate(AppType.DIMISSION.getParentName(), dimissionApproval.getId());
		attachmentDao.addAll(attachments, user, AppType.DIMISSION.getParentName(), dimissionApproval.getId());
		return dimissionApproval;
	}

	@Override
	public void sendMail(final List<String> mails,
			final DimissionApproval dimissionApproval, TUser user) {
		// Nothing is sent when there are no recipients or no form; the method just returns.
		if (mails == null || mails.isEmpty() || dimissionApproval == null) return;
		Map<Object, Object> map = new HashMap<Object, Object>();//模版变量存放的地方
		map.put("dimissionApproval", dimissionApproval);
		CogoBuyMail cogoBuyMail=new CogoBuyMail();
		// Both the template message and the title embed the creator name stored on the form, not
		// the name of the user passed in.
		map.put("msg",new StringBuilder()
								.append(dimissionApproval.getCreateUserName())
								.append("提交的离职申请流程需要您处理，访问以下链接查看该申请：")
								.toString());
		cogoBuyMail.setToMails(mails.toArray(new String[]{}));//设置收件人
        cogoBuyMail.setTitle(new StringBuilder()
        								.append("[离职申请]")
        								.append(" - ")
        								.append(dimissionApproval.getCreateUserName())
        								.append("提交的离职申请流程需要您处理")
        								.append(" ")
        								.toString());//设置邮件标题
        // The template receives exactly two variables, "dimissionApproval" and "msg".
        cogoBuyMail.setTemplate("dimissionApproval.ftl");//设置模版文件名称
        cogoBuyMail.setModel(map);//装配变量
        // Reply-to is set only for a non-null user with a non-empty mail address; otherwise it is
        // left unset.
        if(user!=null&&!StringUtil.isEmpty(user.getUserMail())){
        	 cogoBuyMail.setReplyTo(user.getUserMail());
        }      
        // Send failures are printed and swallowed, so callers never see them.
        try {
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public DimissionApproval findById(Integer id) 
		throws Exception {
		return dimissionApprovalDao.findById(id);
	}

	@Override
	public Pages findPages(DimissionApproval dimissionApproval, String approvalStatus, TUser user, int pageNo, int pageSize)
		throws Exception {
		Pages pages = new Pages();
		Long count = new Long(0);
		// An empty status or "P" lists the forms pending for this user, whatever their role; the
		// filter object is not used on this path.
		if (StringUtil.isEmpty(approvalStatus) || approvalStatus.equals("P")) {
			count = dimissionApprovalDao.findPendingCount(user);
			// When the count is zero the list query is skipped and the list is left unset.
			if (count > 0) 
				pages.setList(dimissionApprovalDao.findPendingList(user, pageNo, pageSize));
		} else if (user.isSuperManager() || user.isModuleAdministrator(AppType.DIMISSION.getTypeCode())) {
			count = dimissionApprovalDao.findSupCount(dimissionApproval);
			if (count > 0) 
				pages.setList(dimissionApprovalDao.findSupList(dimissionApproval, pageNo, pageSize));
		} else {
			// Every other user gets the filter narrowed by their own user.
			count = dimissionApprovalDao.findAllCount(dimissionApproval, user);
			if (count > 0) 
				pages.setList(dimissionApprovalDao.findAllList(dimissionApproval, user, pageNo, pageSize));
		}
		// The Long count is narrowed to int for Pages, and pageNo and pageSize are echoed back
		// unchanged.
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}

	

	public DimissionApprovalDao getDimissionApprovalDao() {
		return dimissionApprovalDao;
	}

	public void setDimissionApprovalDao(DimissionApprovalDao dimissionApprovalDao) {
		this.dimissionApprovalDao = dimissionApprovalDao;
	}

	/**
	 * Assigns the same field as setSerialService.
	 */
	public void SerialService(ISerialService serialService) {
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
	 * 账号注销及移动设备更新
	 */
	@Override
	public void updateDimission(DimissionApproval dimissionApproval)
			throws Exception {
		// The argument must carry an id; a null form or null id raises IllegalArgumentException.
		if(dimissionApproval != null && dimissionApproval.getId() != null){
			// The stored row is reloaded and only the cancellation flags and their money amounts
			// are copied from the argument. Every other column keeps its stored value, even if the
			// argument carries different data.
			DimissionApproval newDimissionApproval=this.dimissionApprovalDao.findById(dimissionApproval.getId());
			newDimissionApproval.setCancelUofCrm(dimissionApproval.getCancelUofCrm());
			newDimissionApproval.setCancelUofCrmMoney(dimissionApproval.getCancelUofCrmMoney());
			newDimissionApproval.setCancelUofErp(dimissionApproval.getCancelUofErp());
			newDimissionApproval.setCancelUofErpMoney(dimissionApproval.getCancelUofErpMoney());
			newDimissionApproval.setCancelUofOa(dimissionApproval.getCancelUofOa());
			newDimissionApproval.setCancelUofOaMoney(dimissionApproval.getCancelUofOaMoney());
			newDimissionApproval.setCancelUsername(dimissionApproval.getCancelUsername());
			newDimissionApproval.setCancelUsernameMoney(dimissionApproval.getCancelUsernameMoney());
			newDimissionApproval.setRemovableEquiv(dimissionApproval.getRemovableEquiv());
			newDimissionApproval.setRemovableEquivMoney(dimissionApproval.getRemovableEquivMoney());
			if(newDimissionApproval != null){
				this.dimissionApprovalDao.update(newDimissionApproval);
			}else {
				throw new IllegalArgumentException("ID对应超期超额审批单为空");
			}
		}else {
			throw new IllegalArgumentException("超期超额审批ID空");
		}
	}

	/**
	 * 行政更新
	 */
	@Override
	public void adminDimission(DimissionApproval dimissionApproval)
			throws Exception {
		// Same id rule as updateDimission: a null form or null id raises IllegalArgumentException.
		if(dimissionApproval != null && dimissionApproval.getId() != null){
			// Copies only the office equipment, keys, office place, fixed asset and stamp items
			// with their money amounts onto the reloaded row; all other fields stay as stored.
			DimissionApproval newDimissionApproval=this.dimissionApprovalDao.findById(dimissionApproval.getId());
			newDimissionApproval.setTelephone(dimissionApproval.getTelephone());
			newDimissionApproval.setCalculater(dimissionApproval.getCalculater());
			newDimissionApproval.setOtherOfficeEquiv(dimissionApproval.getOtherOfficeEquiv());
			newDimissionApproval.setKeys(dimissionApproval.getKeys());
			newDimissionApproval.setOfficePlace(dimissionApproval.getOfficePlace());
			newDimissionApproval.setFixedAssets(dimissionApproval.getFixedAssets());
			newDimissionApproval.setStamperOfAdmMoney(dimissionApproval.getStamperOfAdmMoney());
			newDimissionApproval.setTelephoneMoney(dimissionApproval.getTelephoneMoney());
			newDimissionApproval.setCalculaterMoney(dimissionApproval.getCalculaterMoney());
			newDimissionApproval.setOtherOfficeEquivMoney(dimissionApproval.getOtherOfficeEquivMoney());
			newDimissionApproval.setKeysMoney(dimissionApproval.getKeysMoney());
			newDimissionApproval.setOfficePlaceMoney(dimissionApproval.getOfficePlaceMoney());
			newDimissionApproval.setFixedAssetsMoney(dimissionApproval.getFixedAssetsMoney());
			newDimissionApproval.setStamperOfAdm(dimissionApproval.getStamperOfAdm());
			if(newDimissionApproval != null){
				this.dimissionApprovalDao.update(newDimissionApproval);
			}else {
				throw new IllegalArgumentException("ID对应超期超额审批单为空");
			}
		}else {
			throw new IllegalArgumentException("超期超额审批ID空");
		}
	}

	/**
	 * 财务部更新
	 */
	@Override
	public void finacialDimission(DimissionApproval dimissionApproval)
			throws Exception {
		// Same id rule as the other section methods.
		if(dimissionApproval != null && dimissionApproval.getId() != null){
			// Copies only the borrow, receive, storage and sample amounts, plus the loan,
			// receivables, storage and sample-return items with their money values; all other
			// fields stay as stored.
			DimissionApproval newDimissionApproval=this.dimissionApprovalDao.findById(dimissionApproval.getId());
			newDimissionApproval.setFinancialBorrowAmount(dimissionApproval.getFinancialBorrowAmount());
			newDimissionApproval.setFinacialReceiveAmount(dimissionApproval.getFinacialReceiveAmount());
			newDimissionApproval.setFinacialStorageAmonut(dimissionApproval.getFinacialStorageAmonut());
			newDimissionApproval.setFinacialSampleAmount(dimissionApproval.getFinacialSampleAmount());
			newDimissionApproval.setLoanBack(dimissionApproval.getLoanBack());
			newDimissionApproval.setLoanBackMoney(dimissionApproval.getLoanBackMoney());
			newDimissionApproval.setReceivables(dimissionApproval.getReceivables());
			newDimissionApproval.setStorageOfFinacial(dimissionApproval.getStorageOfFinacial());
			newDimissionApproval.setReceivablesMoney(dimissionApproval.getReceivablesMoney());
			newDimissionApproval.setStorageOfFinacialMoney(dimissionApproval.getStorageOfFinacialMoney());
			newDimissionApproval.setStampleBackOfFinacialMoney(dimissionApproval.getStampleBackOfFinacialMoney());
			newDimissionApproval.setStampleBackOfFinacial(dimissionApproval.getStampleBackOfFinacial());
			if(newDimissionApproval != null){
				this.dimissionApprovalDao.update(newDimissionApproval);
			}else {
				throw new IllegalArgumentException("ID对应超期超额审批单为空");
			}
		}else {
			throw new IllegalArgumentException("超期超额审批ID空");
		}
	}

	/**
	 * 客户服务部
	 */
	@Override
	public void customerDimission(DimissionApproval dimissionApproval)
			throws Exception {
		// Same id rule as the other section methods.
		if(dimissionApproval != null && dimissionApproval.getId() != null){
			// Only borrowAndOthers is copied, so this section can change just that one field of
			// the stored form.
			DimissionApproval newDimissionApproval=this.dimissionApprovalDao.findById(dimissionApproval.getId());
			newDimissionApproval.setBorrowAndOthers(dimissionApproval.getBorrowAndOthers());
			if(newDimissionApproval != null){
				this.dimissionApprovalDao.update(newDimissionApproval);
			}else {
				throw new IllegalArgumentException("ID对应超期超额审批单为空");
			}
		}else {
			throw new IllegalArgumentException("超期超额审批ID空");
		}
	
		
	}

	/**
	 * 人力资源部
	 */
	@Override
	public void humanResourceDimission(DimissionApproval dimissionApproval)
			throws Exception {
		// Same id rule as the other section methods.
		if(dimissionApproval != null && dimissionApproval.getId() != null){
			// Copies the work days, the leave items, allowances, card, handbook and file fees, and
			// the training, income, medical, announce, fine and prize values onto the reloaded
			// row; all other fields stay as stored.
			DimissionApproval newDimissionApproval=this.dimissionApprovalDao.findById(dimissionApproval.getId());
			newDimissionApproval.setWorkDays(dimissionApproval.getWorkDays());
			newDimissionApproval.setAbsenceLeaveMoney(dimissionApproval.getAbsenceLeaveMoney());
			newDimissionApproval.setSickLeaveMoney(dimissionApproval.getSickLeaveMoney());
			newDimissionApproval.setDinnerAllowanceMoney(dimissionApproval.getDinnerAllowanceMoney());
			newDimissionApproval.setEmployeeCardMoney(dimissionApproval.getEmployeeCardMoney());
			newDimissionApproval.setEmployeeHandbookMoney(dimissionApproval.getEmployeeHandbookMoney());
			newDimissionApproval.setFileManaFeeMoney(dimissionApproval.getFileManaFeeMoney());
			newDimissionApproval.setTrainingFee(dimissionApproval.getTrainingFee());
			newDimissionApproval.setIndividualIncome(dimissionApproval.getIndividualIncome());
			newDimissionApproval.setMedicalTreatment(dimissionApproval.getMedicalTreatment());
			newDimissionApproval.setAnnounceFee(dimissionApproval.getAnnounceFee());
			newDimissionApproval.setFineFee(dimissionApproval.getFineFee());
			newDimissionApproval.setPrizeFee(dimissionApproval.getPrizeFee());
			newDimissionApproval.setAssureLeaveDay(dimissionApproval.getAssureLeaveDay());
			newDimissionApproval.setSickLeave(dimissionApproval.getSickLeave());
			newDimissionApproval.setAbsenceLeave(dimissionApproval.getAbsenceLeave());
			newDimissionApproval.setEmployeeCard(dimissionApproval.getEmployeeCard());
			newDimissionApproval.setEmployeeHandbook(dimissionApproval.getEmployeeHandbook());
			newDimissionApproval.setFileManaFee(dimissionApproval.getFileManaFee());
			if(newDimissionApproval != null){
				this.dimissionApprovalDao.update(newDimissionApproval);
			}else {
				throw new IllegalArgumentException("ID对应超期超额审批单为空");
			}
		}else {
			throw new IllegalArgumentException("超期超额审批ID空");
		}
		
	}
}
