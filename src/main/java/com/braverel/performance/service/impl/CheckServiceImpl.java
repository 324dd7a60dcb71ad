/*
 * Turns a task card into a performance check, starts its approval flow, and later records scores
 * and a suggestion on it. saveApproval copies the card and its detail lines into a new Check,
 * persists both, flags the card, then creates the approval process and a weixinApprovalService
 * record; sendMail is separate and left to the caller. findPages picks the pending, privileged or
 * participant query set from the approval status and the user's rights. updateDetail writes scores
 * per line and rolls the sums up into the parent Check. Collaborators are assigned through
 * setters.
 */
package com.braverel.performance.service.impl;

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
import com.braverel.performance.dao.CheckDao;
import com.braverel.performance.po.Check;
import com.braverel.performance.po.CheckDetail;
import com.braverel.performance.po.TaskCard;
import com.braverel.performance.po.TaskCardDetail;
import com.braverel.performance.service.ICheckService;
import com.braverel.service.ISerialService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.WebSiteDictionary;
import com.braverel.weixin.service.IWeixinApprovalService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckServiceImpl implements ICheckService {
	
	private CheckDao checkDao;

	private ISerialService serialService;
	
	private IFlowApprovalProcessService flowApprovalProcessService;
	
	private IFlowApprovalService flowApprovalService;
	
	private MailUtils mailUtil;
	
	private IWeixinApprovalService weixinApprovalService;
	
	@Override
	public ApprovalNode buildAN(Integer parentId , TUser createUser) throws Exception {
		if(createUser == null || StringUtil.isEmpty(createUser.getNickName())){
			return null;
		}
		ApprovalNode an = new ApprovalNode();
		an.setCreateUser(createUser);
		an.setParentId(parentId);
		an.setParentName(FlowApprovalConstants.AppType.CHECK.getParentName());
		an.setType(FlowApprovalConstants.AppType.CHECK.getTypeCode());
		an.setEmployee(createUser.getUserMail());
		return an;
	}

	@Override
	public String createCogobuyNo() throws Exception {
		// The number is "CK" followed by whatever serialService returns for the CHECK serial type,
		// the pattern yyyyMM and the argument 3.
		StringBuffer so = new StringBuffer("CK");
		so.append(this.serialService.saveAndfindSerial(TSerialType.CHECK.getType(), "yyyyMM", 3));
		return so.toString();
	}

	@Override
	public Check saveApproval(TaskCard taskCard, TUser user) throws Exception {
		// Rejecting a missing nickname here also guarantees that buildAN below returns a non-null
		// node.
		if(user == null || StringUtil.isEmpty(user.getNickName())){
			throw new IllegalSqlParameterException("用户状态异常，请重新登录");
		}
		Check check = this.taskCardToCheck(taskCard, user);
		// The Check must be saved first, because saveOrUpdateDetail and buildAN both read
		// check.getId().
		this.checkDao.saveOrUpdate(check);
		this.saveOrUpdateDetail(check);
		taskCard.setPerforState(1);
		this.checkDao.update(taskCard);
		// Passes the node through flowApprovalService.findFap and saves the result as the check's
		// approval process.
		this.flowApprovalProcessService.save(this.flowApprovalService.findFap(this.buildAN(check.getId(), user)));
		this.weixinApprovalService.saveOrUpdate(FlowApprovalConstants.AppType.CHECK.getParentName(), check.getId());
		return check;
	}
	
	/**
	 * Copies department, role, period and remark from the card; each detail copies only indexName,
	 * weight, planMonth, description and checkWay, so its scores and mainId start null. Expects
	 * taskCard.getDetails() to be non-null.
	 */
	private Check taskCardToCheck(TaskCard taskCard, TUser user) throws Exception{
		Check check = new Check();
		check.setCreateUserId(user.getId());
		check.setCreateUserName(user.getName());
		check.setCreateTime(new Date());
		check.setCogobuyNo(this.createCogobuyNo());
		check.setIsDelete(WebSiteDictionary.BYTE_NO);
		
		check.setFirstDep(taskCard.getFirstDep());
		check.setThirdDep(taskCard.getThirdDep());
		check.setSecondDep(taskCard.getSecondDep());
		check.setRole(taskCard.getRole());
		check.setAssessPeriod(taskCard.getAssessPeriod());
		check.setYear(taskCard.getYear());
		check.setPeriodDetail(taskCard.getPeriodDetail());
		check.setRemark(taskCard.getRemark());
		List<CheckDetail> details = new ArrayList<CheckDetail>();
		for(TaskCardDetail detail : taskCard.getDetails()){
			CheckDetail checkDetail = new CheckDetail();
			checkDetail.setIndexName(detail.getIndexName());
			checkDetail.setWeight(detail.getWeight());
			checkDetail.setPlanMonth(detail.getPlanMonth());
			checkDetail.setDescription(detail.getDescription());
			checkDetail.setCheckWay(detail.getCheckWay());
			details.add(checkDetail);
		}
		check.setDetail(details);
		return check;
	}
	
	/**
	 * Stamps the saved check's id into each non-null detail as mainId and saves them in one call;
	 * an absent list or one holding only nulls saves nothing.
	 */
	private void saveOrUpdateDetail(Check check) throws Exception{
		if(check.getDetail() == null || check.getDetail().isEmpty()){
			return;
		}
		List<CheckDetail> details = new ArrayList<CheckDetail>();
		for(CheckDetail detail: check.getDetail()){
			if(detail == null){
				continue;
			}
			detail.setMainId(check.getId());
			details.add(detail);
			
		}
		if(details == null || details.isEmpty()){
			return ;
		}
		
		this.checkDao.saveOrUpdateAll(details);
	}

	@Override
	public void sendMail(List<String> mails, Check check, TUser user) {
		if(mails == null || mails.isEmpty() || check == null){
			return;
		}
		Map<Object, Object> map = new HashMap<Object, Object>();
		map.put("check", check);
		CogoBuyMail cogoBuyMail = new CogoBuyMail();
		map.put("msg", new StringBuilder(String.valueOf(check.getCreateUserName())).append("提交的绩效考核申请流程需要您处理，访问以下链接查看该申请：").toString());
		cogoBuyMail.setToMails(mails.toArray(new String[0]));
		cogoBuyMail.setTitle(new StringBuilder("[绩效考核申请] - ").append(check.getCreateUserName()).append("提交的绩效考核申请流程需要您处理").toString());
		cogoBuyMail.setTemplate("check.ftl");
		cogoBuyMail.setModel(map);
		if(user != null && !StringUtil.isEmpty(user.getUserMail())){
			cogoBuyMail.setReplyTo(user.getUserMail());
		}
		// Send failures are printed and swallowed, so a mail exception does not propagate to the
		// caller.
		try {
			this.mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public Check findById(Integer id) throws Exception {
		return this.checkDao.findById(id);
	}

	@Override
	public Pages findPages(Check check, String approvalStatus,
			TUser user, int pageNo, int pageSize) throws Exception {
		Pages pages = new Pages();
		Long count = new Long(0);
		// An empty approvalStatus or "P" lists items pending the user's action and ignores the
		// check filter. Any other value applies the filter, unscoped for super managers and CHECK
		// module administrators and otherwise limited to the user's approval processes. That
		// branch needs a non-null user.
		if(StringUtil.isEmpty(approvalStatus) || approvalStatus.equals("P")){
			count = this.checkDao.findPendingCount(user);
			// The list is fetched only when the count is positive; otherwise pages keeps its
			// default list and a count of 0.
			if(count>0){
				pages.setList(this.checkDao.findPendingList(user, pageNo, pageSize));
			}
		}else{
			if(user.isSuperManager() || user.isModuleAdministrator(FlowApprovalConstants.AppType.CHECK.getTypeCode())){
				count = this.checkDao.findSupCount(check);
				if(count>0){
					pages.setList(this.checkDao.findSupList(check, pageNo, pageSize));
				}
			}else{
				count = this.checkDao.findAllCount(check, user);
				if(count>0){
					pages.setList(this.checkDao.findAllList(check, user, pageNo, pageSize));
				}
			}
		}
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}

	/**
	 * These setters are the only place the collaborators are assigned, so each must be set before
	 * the methods that use it run.
	 */
	public void setCheckDao(CheckDao checkDao) {
		this.checkDao = checkDao;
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

	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}
	public void setWeixinApprovalService(IWeixinApprovalService weixinApprovalService) {
		this.weixinApprovalService = weixinApprovalService;
	}
	
	@Override
	public void updateDetail(List<CheckDetail> details) throws Exception {
		// Each input detail must carry an id, or IllegalSqlParameterException is thrown. The
		// stored row is loaded, and only non-null scores are copied onto it and added to the
		// per-column sums. For example, two lines with selfScore 3 and 5 and no other scores give
		// selfSum 8, and only the Check's selfSum changes.
		Integer mainId=0;
		Integer selfSum = 0 ;
		Integer directSum = 0;
		Integer indirectSum = 0;
		Integer gmSum = 0;
		for(CheckDetail checkDetail:details){
			if (checkDetail.getId() == null) {
				throw new IllegalSqlParameterException("数据异常");
			}
			CheckDetail detail = (CheckDetail) this.checkDao.findById(CheckDetail.class,checkDetail.getId());
			if(checkDetail.getSelfScore()!=null){
				detail.setSelfScore(checkDetail.getSelfScore());
				selfSum = selfSum + checkDetail.getSelfScore();
				// mainId comes from the stored row of the last detail that had any score, so all
				// details in one call are treated as belonging to the same check.
				mainId = detail.getMainId();
			}
			if(checkDetail.getIndirectScore()!=null){
				detail.setIndirectScore(checkDetail.getIndirectScore());
				indirectSum = indirectSum + checkDetail.getIndirectScore();
				mainId = detail.getMainId();
			}
			if(checkDetail.getDirectScore()!=null){
				detail.setDirectScore(checkDetail.getDirectScore());
				directSum = directSum +checkDetail.getDirectScore();
				mainId = detail.getMainId();
			}
			if(checkDetail.getGmScore()!=null){
				detail.setGmScore(checkDetail.getGmScore());
				gmSum = gmSum +checkDetail.getGmScore();
				mainId = detail.getMainId();
			}
			this.checkDao.update(detail);
		}
		// When no detail carried a score, mainId stays 0 and no Check is updated. A zero sum is
		// skipped, so a column summing to 0 keeps its previous total; other totals are replaced by
		// the sum over this call's details only.
		if (!mainId.equals(0)) {
			Check check = (Check) this.checkDao.findById(Check.class,mainId);
			if (!selfSum.equals(0)) {
				check.setSelfSum(selfSum);
			}
			if (!directSum.equals(0)) {
				check.setDirectSum(directSum);
			}
			if (!indirectSum.equals(0)) {
				check.setIndirectSum(indirectSum);	
			}
			if (!gmSum.equals(0)) {
				check.setGmSum(gmSum);
			}
			this.checkDao.update(check);
		}
		
	}

	@Override
	public void addSuggest(Check check) throws Exception {
		// Only suggest is taken from the argument; every other field of the stored check is kept.
		Check newCheck = this.checkDao.findById(check.getId());
		newCheck.setSuggest(check.getSuggest());
		this.checkDao.update(newCheck);
	}
}
