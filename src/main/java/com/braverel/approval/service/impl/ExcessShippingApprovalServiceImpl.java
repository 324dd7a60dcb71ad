/*
 * Handles excess-shipping approval requests. saveESApproval drives the write path: it stamps the
 * creator and times, saves the header, and then keys the detail rows, the flow process built by
 * buildAN, the attachments and the weixinApprovalService record on the header id. findPages picks
 * one of three count/list query pairs from the DAO by status and user role. Number generation,
 * remark updates, notice mail and customer receivable lookups are thin calls around the DAO and
 * the serial and mail helpers. All collaborators arrive through the setters and must be set before
 * any method runs.
 */
package com.braverel.approval.service.impl;

import com.braverel.approval.dao.AttachmentDao;
import com.braverel.approval.dao.ExcessShippingApprovalDao;
import com.braverel.approval.po.ApprovalNode;
import com.braverel.approval.po.ExcessShippingApproval;
import com.braverel.approval.po.ExcessShippingApprovalDetail;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.service.IExcessShippingApprovalService;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TSerialType;
import com.braverel.db.po.TUser;
import com.braverel.erpsupport.model.po.CustARList;
import com.braverel.erpsupport.model.po.CustOverARResult;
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

public class ExcessShippingApprovalServiceImpl implements IExcessShippingApprovalService {

	private ExcessShippingApprovalDao excessShippingApprovalDao;
	private ISerialService serialService;
	private IFlowApprovalProcessService flowApprovalProcessService;
	private IFlowApprovalService flowApprovalService;
	private AttachmentDao attachmentDao;
	private IWeixinApprovalService weixinApprovalService;
	private MailUtils mailUtil;
	@Override
	public ExcessShippingApproval findById(Integer id) throws Exception {
		return excessShippingApprovalDao.findById(id);
	}

	@Override
	public Integer saveESApproval(ExcessShippingApproval excessShipping, TUser user, List<Attachment> attachments, String excessFalg) throws Exception {
		// A null user is rejected before anything is written, so no record is saved without a
		// creator.
		if(user==null){
			throw new IllegalSqlParameterException("用户状态异常，请重新登录");
		}
		excessShipping.setCreateUserId(user.getId());
		excessShipping.setCreateUserName(user.getName());
		excessShipping.setCreateTime(new Date());
		// The update time reuses the create time, so a new record holds the same instant in both
		// fields.
		excessShipping.setUpdateTime(excessShipping.getCreateTime());
		excessShipping.setIsDelete(WebSiteDictionary.BYTE_NO);
		// Blank currency code and name become null, so they are stored as absent rather than as
		// empty strings.
		if(StringUtil.isEmpty(excessShipping.getCurrencyCode())){
			excessShipping.setCurrencyCode(null);
		}
		if(StringUtil.isEmpty(excessShipping.getCurrencyName())){
			excessShipping.setCurrencyName(null);
		}
		// The header must be saved first, because every later step reads excessShipping.getId()
		// and keys its rows on that id.
		excessShippingApprovalDao.saveOrUpdate(excessShipping);
		saveOrUpdateDetail(excessShipping);
		// buildAN returns null when personEmail or excessFalg is null or empty, and that null is
		// passed to findFap unchanged.
		flowApprovalProcessService.save(flowApprovalService.findFap(buildAN(excessShipping.getId(), user, excessShipping.getPersonEmail(), excessFalg)));
		attachmentDao.addAll(attachments, user, FlowApprovalConstants.AppType.EXCESSSHIPPING.getParentName(), excessShipping.getId());
		weixinApprovalService.saveOrUpdate(FlowApprovalConstants.AppType.EXCESSSHIPPING.getParentName(), excessShipping.getId());
		return excessShipping.getId();
	}
	
	/**
	 * Sets each non-null detail's main id to the header id, marks it not deleted, and saves the
	 * whole batch in one call. A null or empty list writes nothing, and so does a list that holds
	 * only nulls.
	 */
	private void saveOrUpdateDetail(ExcessShippingApproval excessShipping) throws Exception{
		if(excessShipping.getDetailList()==null||excessShipping.getDetailList().isEmpty()){
			return ;
		}
		List<ExcessShippingApprovalDetail> detailList=new ArrayList<ExcessShippingApprovalDetail>();
		for(ExcessShippingApprovalDetail detail:excessShipping.getDetailList()){
			if(detail!=null){
				detail.setMainId(excessShipping.getId());
				detail.setIsDelete(WebSiteDictionary.BYTE_NO);
				detailList.add(detail);
			}
		}
		if(detailList==null||detailList.isEmpty()){
			return ;
		}
		excessShippingApprovalDao.saveOrUpdateAll(detailList);
	}

	@Override
	public Pages findPages(ExcessShippingApproval excessShipping, String approvalStatus, TUser user, int pageNo,
			int pageSize) throws Exception {
		Pages pages=new Pages();
		Long count=new Long(0);
		// A non-empty status other than "P" lists records beyond the user's pending work, and an
		// empty or "P" status takes the pending branch. For example, "P" or "" calls
		// findPendingCount, while "A" calls findSupCount or findAllCount depending on role.
		if(StringUtil.isEmpty(approvalStatus)==false && (!approvalStatus.equals("P"))){
			// Super managers and administrators of the excess-shipping module use the sup queries.
			// Other users use the all queries. Both pairs receive the user.
			if(user.isSuperManager() || user.isModuleAdministrator(FlowApprovalConstants.AppType.EXCESSSHIPPING.getTypeCode())){
				count=excessShippingApprovalDao.findSupCount(excessShipping, user);
				// The list is fetched only for a positive count, so a count of zero leaves the
				// page's default list in place.
				if(count>0){
					pages.setList(excessShippingApprovalDao.findSupList(excessShipping, user, pageNo, pageSize));
				}
			}else{
				count=excessShippingApprovalDao.findAllCount(excessShipping, user);
				if(count>0){
					pages.setList(excessShippingApprovalDao.findAllList(excessShipping, user, pageNo, pageSize));
				}
			}
		}else{
			count=excessShippingApprovalDao.findPendingCount(user);
			if(count>0){
				pages.setList(excessShippingApprovalDao.findPendingList(user, pageNo,pageSize));
			}
		}
		// The Long count is narrowed with intValue, so a count above Integer.MAX_VALUE would wrap.
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}

	@Override
	public String createCogobuyNo() throws Exception {
		// The number is the prefix "ES" followed by whatever the serial service returns for the
		// excess-shipping type, the "yyyyMM" pattern and 3. Each call invokes saveAndfindSerial
		// again.
		StringBuffer so=new StringBuffer("ES");
		so.append(serialService.saveAndfindSerial(TSerialType.EXCESS_SHIPPING.getType(), "yyyyMM", 3));
		return so.toString();
	}

	@Override
	public void releaseCustCreditControl(Integer id) throws Exception {
		excessShippingApprovalDao.releaseCustCreditControl(id);
	}

	@Override
	public List<CustOverARResult> findCustOverARResult(String person, String licensecode) throws Exception {
		return excessShippingApprovalDao.findCustOverARResult(person, licensecode);
	}

	@Override
	public List<CustARList> findCustARList(String person, String licensecode) throws Exception {
		return excessShippingApprovalDao.findCustARList(person, licensecode);
	}

	@Override
	public List<CustARList> findCustARList(String person, String licensecode, Date esaCreateDate) throws Exception {
		return excessShippingApprovalDao.findCustARList(person, licensecode, esaCreateDate);
	}

	@Override
	public List<ExcessShippingApprovalDetail> findEsDetail(String ledger, String cdlcode) throws Exception {
		return excessShippingApprovalDao.findEsDetail(ledger, cdlcode);
	}

	@Override
	public ApprovalNode buildAN(Integer parentId, TUser user, String personEmail, String condition1) throws Exception {
		// The approver email and the condition must both be non-empty. Otherwise no node is built
		// and null is returned.
		if(personEmail==null || StringUtil.isEmpty(personEmail)||condition1==null||StringUtil.isEmpty(condition1)){
			return null;
		}
		// The node ties the flow to this request. The parent id, parent name and type code
		// identify the record, the employee field carries the email, and condition1 carries the
		// flag.
		ApprovalNode an=new ApprovalNode();
		an.setCreateUser(user);
		an.setParentId(parentId);
		an.setParentName(FlowApprovalConstants.AppType.EXCESSSHIPPING.getParentName());
		an.setType(FlowApprovalConstants.AppType.EXCESSSHIPPING.getTypeCode());
		an.setEmployee(personEmail);
		an.setCondition1(condition1);
		return an;
	}

	@Override
	public boolean updateRemark(Integer id, String remark) throws Exception {
		return excessShippingApprovalDao.updateRemark(id,remark);
	}

	@Override
	public void sendMail(List<String> mails, ExcessShippingApproval excessShipping, TUser user) {
		// Nothing is sent when there are no recipients or no request.
		if(mails==null||mails.isEmpty()||excessShipping==null){
			return;
		}
		Map<Object, Object> map=new HashMap<Object, Object>();
		map.put("excessShipping", excessShipping);
		CogoBuyMail cogoBuyMail=new CogoBuyMail();
		cogoBuyMail.setToMails(mails.toArray(new String[]{}));
		// The title names the submitting user when a name is present and falls back to a generic
		// title otherwise.
		if(user!=null&&(!StringUtil.isEmpty(user.getName()))){
			cogoBuyMail.setTitle(new StringBuilder().append("[超期超额发货审批] - ").append(user.getName()).append("的提交的超期超额申请需要您处理").toString());
		}else{
			cogoBuyMail.setTitle("[超期超额发货审批] - 存在超期超额申请需要您处理");
		}
		cogoBuyMail.setTemplate("excessShipping_approval.ftl");
		cogoBuyMail.setModel(map);
		// Replies go to the user's mail address only when one is set.
		if(user!=null&&(!StringUtil.isEmpty(user.getUserMail()))){
			cogoBuyMail.setReplyTo(user.getUserMail());
		}
		// Send failures are printed and swallowed, so callers never see a mail error.
		try {
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each setter injects one collaborator, and none of them checks for null.
	 */
	public void setExcessShippingApprovalDao(ExcessShippingApprovalDao excessShippingApprovalDao) {
		this.excessShippingApprovalDao = excessShippingApprovalDao;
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
	
}
