/*
 * Saves over-cost approval requests and lists them, and builds month-by-month limit summaries from
 * stored requests. On save, the approval flow subcode is looked up for the OVERCOST type first and
 * falls back to the COST type. The request is then persisted, and its id is used as the parent key
 * for the approval-process rows and the attachments, so the record must be saved before either.
 * Paged listing picks a DAO query from the status filter, the super-manager flag and the user's
 * roles. The limit lookups fold DAO rows into one value per calendar month.
 */
package com.braverel.approval.service.impl;

import com.braverel.approval.dao.AttachmentDao;
import com.braverel.approval.dao.OverCostApprovalDao;
import com.braverel.approval.po.ApprovalCondition;
import com.braverel.approval.po.TCostLimitRecordUtilPO;
import com.braverel.approval.po.TCostLimitUtilPO;
import com.braverel.approval.po.TOverCostApproval;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.approval.service.IOverCostApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TReUserRole;
import com.braverel.db.po.TUser;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.payment.po.Attachment;
import com.braverel.service.IUserRoleService;
import com.braverel.share.util.StringUtil;
import com.braverel.util.WebSiteDictionary;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OverCostApprovalServiceImpl implements IOverCostApprovalService{

	/**
	 * Collaborators are injected through the setters below, and none is checked for null before
	 * use.
	 */
	private MailUtils mailUtil;
	
	private OverCostApprovalDao overCostApprovalDao;
	
	private IFlowApprovalService flowApprovalService;
	
	private IFlowApprovalProcessService flowApprovalProcessService;
	
	private AttachmentDao attachmentDao;
	
	private IUserRoleService userRoleService;

	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}

	public void setOverCostApprovalDao(OverCostApprovalDao overCostApprovalDao) {
		this.overCostApprovalDao = overCostApprovalDao;
	}

	public void setFlowApprovalService(IFlowApprovalService flowApprovalService) {
		this.flowApprovalService = flowApprovalService;
	}

	public void setFlowApprovalProcessService(
			IFlowApprovalProcessService flowApprovalProcessService) {
		this.flowApprovalProcessService = flowApprovalProcessService;
	}

	public void setAttachmentDao(AttachmentDao attachmentDao) {
		this.attachmentDao = attachmentDao;
	}
	
	public void setUserRoleService(IUserRoleService userRoleService) {
		this.userRoleService = userRoleService;
	}

	/**
	 * 获得审批流程条件对象
	 */
	@Override
	public ApprovalCondition findApprovalConditionByInfo(TOverCostApproval overCostApproval) throws Exception{
		// Condition for the plain COST flow: the request's deptId and buId fill both the
		// department and the cost-department slots. saveOverCostApproval uses it when no OVERCOST
		// subcode exists.
		ApprovalCondition approvalCondition = new ApprovalCondition();
		approvalCondition.setTypeCode("COST");
		approvalCondition.setParent("T_CostApproval");
		approvalCondition.setParentId(overCostApproval.getId());
		approvalCondition.setDepartmentId(overCostApproval.getDeptId());
		approvalCondition.setCostDeptId(overCostApproval.getDeptId());
		approvalCondition.setBuId(overCostApproval.getBuId());
		approvalCondition.setCostBuId(overCostApproval.getBuId());
		approvalCondition.setSubCode(overCostApproval.getSubCode());
		approvalCondition.setRegionId(overCostApproval.getRegionId());
		approvalCondition.setCostApproval(true);
		return approvalCondition;
	}
	
	/**
	 * 获得审批流程条件对象
	 */
	@Override
	public ApprovalCondition findApprovalConditionByInfoOver(TOverCostApproval overCostApproval) throws Exception{
		// Same mapping as findApprovalConditionByInfo, but for the OVERCOST type, parent table and
		// flag.
		ApprovalCondition approvalCondition = new ApprovalCondition();
		approvalCondition.setTypeCode("OVERCOST");
		approvalCondition.setParent("T_OverCostApproval");
		approvalCondition.setParentId(overCostApproval.getId());
		approvalCondition.setDepartmentId(overCostApproval.getDeptId());
		approvalCondition.setCostDeptId(overCostApproval.getDeptId());
		approvalCondition.setBuId(overCostApproval.getBuId());
		approvalCondition.setCostBuId(overCostApproval.getBuId());
		approvalCondition.setSubCode(overCostApproval.getSubCode());
		approvalCondition.setRegionId(overCostApproval.getRegionId());
		approvalCondition.setOverCostApproval(true);
		return approvalCondition;
	}

	/**
	 * Returns the saved id, or null with nothing written when neither flow type yields a subcode.
	 * Validation exceptions are thrown before any lookup or write.
	 */
	@Override
	public Integer saveOverCostApproval(TOverCostApproval overCostApproval,
			TUser user, List<String> mails, List<Attachment> attachments,String serialNo) throws Exception {
		if(overCostApproval == null){
			throw new IllegalSqlParameterException("数据表单验证失败，请截屏并联系管理员");
		}
		if(overCostApproval.getCreateUserId() == null){
			throw new IllegalSqlParameterException("用户不能为空");
		}
		if(overCostApproval.getDeptId() == null){
			throw new IllegalSqlParameterException("部门不能为空");
		}
		if(overCostApproval.getBuId() == null){
			throw new IllegalSqlParameterException("BU不能为空");
		}
		if(overCostApproval.getRegionId() == null){
			throw new IllegalSqlParameterException("区域不能为空");
		}
		// The subcode depends on the creator, BU and department, so those ids must be present, as
		// checked above.
		String subCode = flowApprovalService.findSubCode("OVERCOST", 
				overCostApproval.getCreateUserId(),overCostApproval.getBuId(),overCostApproval.getDeptId());
		
		
		String tag = "useOverCost";
		
		// An empty result means no over-cost flow is configured, so tag switches the flow-save
		// branch below to the cost variant.
		if(subCode == null || StringUtil.isEmpty(subCode)){
			tag = "useCost";
			//no over-cost flow configured: fall back to the cost flow subcode
			subCode = flowApprovalService.findSubCode("COST", 
					overCostApproval.getCreateUserId(),overCostApproval.getBuId(),overCostApproval.getDeptId());
		}
		// Early exit before any persistence, so a request with no flow at all leaves no row
		// behind.
		if(StringUtil.isEmpty(subCode)){
			return null;
		}
		overCostApproval.setCreateTime(new Date());
		// Update time starts equal to creation time.
		overCostApproval.setUpdateTime(overCostApproval.getCreateTime());
		overCostApproval.setIsDelete(WebSiteDictionary.BYTE_NO);
		overCostApproval.setSubCode(subCode);
		overCostApproval.setSerial(serialNo);
		// Must run first: the process rows and attachments below read overCostApproval.getId() as
		// their parent id.
		overCostApprovalDao.saveOrUpdate(overCostApproval);
		// Both branches store rows under type "OVERCOST" and parent "T_OverCostApproval". Only the
		// condition (OVERCOST or COST) and the save method differ. user is dereferenced here, so
		// it must be non-null.
		if(tag.equals("useOverCost"))
		{	
			//--save: approvalInfo
			flowApprovalProcessService.save(flowApprovalService.findAllApprovalStatus(findApprovalConditionByInfoOver(overCostApproval),user), 
		    		"OVERCOST", subCode, "T_OverCostApproval", overCostApproval.getId(), user.getId());
		}
		else
		{

			//--save: approvalInfo
			flowApprovalProcessService.saveOverCost(flowApprovalService.findAllApprovalStatus(findApprovalConditionByInfo(overCostApproval),user), 
		    		"OVERCOST", subCode, "T_OverCostApproval", overCostApproval.getId(), user.getId());
		
		}
		attachmentDao.addAll(attachments, user, "T_OverCostApproval", overCostApproval.getId());
		// Mail goes out only after every write has completed, and only when recipients were given.
		if(mails != null && !mails.isEmpty()){
			sendMail(mails,overCostApproval,user);
		}
		return overCostApproval.getId();
	}
	
	/**
	 * Sends the templated notification with the request as the model. Any send exception is
	 * printed and swallowed, so a mail failure never reaches the caller or undoes the save.
	 */
	private void sendMail(List<String> mails,TOverCostApproval overCostApproval,TUser user){
		Map<Object, Object> map = new HashMap<Object, Object>();
		map.put("overCostApproval", overCostApproval);
		CogoBuyMail cogoBuyMail = new CogoBuyMail();
		cogoBuyMail.setToMails(mails.toArray(new String[]{}));
		cogoBuyMail.setTitle(new StringBuilder("[超额费用审批] - 有一份").append(overCostApproval.getCreateUserName()).append("的超额费用申请需要您处理 ").toString());
		cogoBuyMail.setTemplate("overcost_approval.ftl");
		cogoBuyMail.setModel(map);
		// Replies go to the acting user's mail only when one is set; otherwise the mailer's
		// default applies.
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
	public TOverCostApproval findById(Integer id) {
		return overCostApprovalDao.findById(id);
	}

	@Override
	public Pages findPages(TOverCostApproval overCostApproval, String status, TUser user, int pageNo,
			int pageSize) throws Exception {
		// Status empty or "P" selects the pending queue. Any other status lists super-manager or
		// role-scoped records.
		Pages pages = new Pages();
		Long count = new Long(0);
		//如果查询待审核数据
		if(StringUtil.isEmpty(status) || status.equals("P")){
			count = overCostApprovalDao.findPendingCount(overCostApproval, user);
			// The list query runs only when the count is positive, so an empty result leaves the
			// list unset rather than empty.
			if(count > 0L){
				pages.setList(overCostApprovalDao.findPendingList(overCostApproval, user,pageNo,pageSize));
			}
		}else{
			if(user.isSuperManager()){
				count = overCostApprovalDao.findSupCount(overCostApproval,user);
				if(count > 0L){
					pages.setList(overCostApprovalDao.findSupList(overCostApproval, user, pageNo, pageSize));
				}
			}else{
				// Non-super users see records only through their roles. The role list is written
				// onto the caller's filter object so the DAO queries can use it.
				List<TReUserRole> userRoleList = userRoleService.findRoleListByUser(user.getId());
				if(userRoleList == null || userRoleList.isEmpty()){
					// Returns before count, pageNo and pageSize are set, so those stay at the
					// Pages defaults.
					return pages;
				}else{
					overCostApproval.setRoleList(userRoleList);
					count = overCostApprovalDao.findAllCount(overCostApproval, user);
					if(count > 0L){
						pages.setList(overCostApprovalDao.findAllList(overCostApproval, user, pageNo, pageSize));
					}
				}
			}
		}
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}
	
	
	
	@Override
	public TCostLimitUtilPO findUserApprovlRecord(Integer year,Integer buId,Integer deptId,Integer userId) throws Exception {
		// year and userId are required, while buId and deptId pass through as given. Returns null
		// when either is missing or nothing matches.
		if(year != null && userId != null){
			List<TOverCostApproval> list = overCostApprovalDao.findUserApprovlRecord(year,buId,deptId,userId);
			if(list != null && !list.isEmpty()){
				TCostLimitUtilPO userApprovlRecord = new TCostLimitUtilPO();
				// Each row fills its own month. When two rows share a month, the later one
				// overwrites the earlier.
				for(TOverCostApproval oca:list){
					converUtilPo(oca.getMonth(),oca.getLimit(),userApprovlRecord);
				}
				return userApprovlRecord;
			}
		}
		return null;
	}

	@Override
	public TCostLimitUtilPO findUserApprovlRecordSumByDept(Integer year,
			Integer buId, Integer deptId) throws Exception {
		// Department-wide counterpart: it needs year and deptId and fills months the same way.
		if(year != null && deptId != null){
			List<TOverCostApproval> list = overCostApprovalDao.findUserApprovlRecordSumByDept(year,buId, deptId);
			if(list != null && !list.isEmpty()){
				TCostLimitUtilPO userApprovlRecord = new TCostLimitUtilPO();
				for(TOverCostApproval oca:list){
					converUtilPo(oca.getMonth(),oca.getLimit(),userApprovlRecord);
				}
				return userApprovlRecord;
			}
		}
		return null;
	}
	
	/**
	 * Copies limit into the month field: month 3 with limit 500 calls setMar(500). Months outside
	 * 1–12 and null arguments are ignored.
	 */
	private void converUtilPo(Integer month,BigDecimal limit,TCostLimitUtilPO costLimitUtilPo){
		if(month != null && limit != null && costLimitUtilPo != null){
			switch(month.intValue()){
		           case 1:
		        	   costLimitUtilPo.setJan(limit);
		        	   break;
		           case 2:
		        	   costLimitUtilPo.setFeb(limit);
		        	   break;
		           case 3:
		        	   costLimitUtilPo.setMar(limit);
		        	   break;
		           case 4:
		        	   costLimitUtilPo.setApr(limit);
		        	   break;
		           case 5:
		        	   costLimitUtilPo.setMay(limit);
		        	   break;
		           case 6:
		        	   costLimitUtilPo.setJun(limit);
		        	   break;
		           case 7:
		        	   costLimitUtilPo.setJul(limit);
		        	   break;
		           case 8:
		        	   costLimitUtilPo.setAug(limit);
		        	   break;
		           case 9:
		        	   costLimitUtilPo.setSep(limit);
		        	   break;
		           case 10:
		        	   costLimitUtilPo.setOct(limit);
		        	   break;
		           case 11:
		        	   costLimitUtilPo.setNov(limit);
		        	   break;
		           case 12:
		        	   costLimitUtilPo.setDec(limit);
		        	   break;
		           default:
		        	   break;
		       }
		}
	}

	@Override
	public List<TCostLimitRecordUtilPO> findUserApprovlRecord(Integer year, Integer month,Integer buId,Integer deptId,Integer userId) throws Exception {
		List<TCostLimitRecordUtilPO> list = new ArrayList<TCostLimitRecordUtilPO>();
		// For month 5 this queries year-1 with month 5, then year with month 5. For month 12 the
		// previous-year query is skipped.
		if(month < 12){	//大于查去年
			List<TCostLimitRecordUtilPO> lastYear = overCostApprovalDao.findUserApprovlRecordForGtMonth(year-1, month,buId, deptId, userId);
			if(lastYear != null && !lastYear.isEmpty()){
					list.addAll(lastYear);
			}
		}
		//小于月份查今年
		List<TCostLimitRecordUtilPO>  currentYear = overCostApprovalDao.findUserApprovlRecordForLeMonth(year, month,buId, deptId, userId);
		if(currentYear != null && !currentYear.isEmpty()){
			list.addAll(currentYear);
		}
		if(list != null && !list.isEmpty()){
			return list;
		}
		return null;
	}

}
