/*
 * Saves cost-reimbursement applications in three categories (daily, travel, dept) together with
 * their child detail and summary rows. It then builds the approval flow, registers attachments and
 * the table reference with the approval notification service, and mails the approvers. It also
 * serves paged lists, twelve-month statistics and history series, travel-limit lookups with
 * fallbacks, and backup drafts whose rows are flattened into delimited strings. All reads and
 * writes go through the injected CostApprovalDao and collaborating services, which are set only by
 * setters, so each setter must run before any method that uses that collaborator. In
 * saveCostApproval the head record is saved before its children, because each child is stamped
 * with the id the head holds after saving.
 */
package com.braverel.approval.service.impl;

import com.braverel.approval.dao.AttachmentDao;
import com.braverel.approval.dao.CostApprovalDao;
import com.braverel.approval.po.CostApproval;
import com.braverel.approval.po.CostApprovalCopy;
import com.braverel.approval.po.CostApprovalStatuss;
import com.braverel.approval.po.CostConstants;
import com.braverel.approval.po.CostDailyCollect;
import com.braverel.approval.po.CostDailyDetail;
import com.braverel.approval.po.CostDailyDetailCopy;
import com.braverel.approval.po.CostDailyTraffic;
import com.braverel.approval.po.CostDailyTrafficCopy;
import com.braverel.approval.po.CostDepartmentCollect;
import com.braverel.approval.po.CostDepartmentDetail;
import com.braverel.approval.po.CostHistory;
import com.braverel.approval.po.CostStatistics;
import com.braverel.approval.po.CostTravelCollect;
import com.braverel.approval.po.CostTravelCollectCopy;
import com.braverel.approval.po.CostTravelDetail;
import com.braverel.approval.po.CostTravelDetailCopy;
import com.braverel.approval.po.DepartmentCostType;
import com.braverel.approval.po.FlowApprovalConstants;
import com.braverel.approval.po.FlowApprovalProcess;
import com.braverel.approval.po.PMDispatchSumMonth;
import com.braverel.approval.po.SalesDispatchSumMonth;
import com.braverel.approval.service.IApprovalService;
import com.braverel.approval.service.ICostApprovalService;
import com.braverel.approval.service.ICostLimitService;
import com.braverel.approval.service.IFlowApprovalProcessService;
import com.braverel.approval.service.IFlowApprovalService;
import com.braverel.core.mail.CogoBuyMail;
import com.braverel.core.mail.MailUtils;
import com.braverel.db.dao.UserDao;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.exceptions.IllegalSqlParameterException;
import com.braverel.payment.po.Attachment;
import com.braverel.share.util.StringUtil;
import com.braverel.util.CommonUtil;
import com.braverel.util.WebSiteDictionary;
import com.braverel.weixin.service.IWeixinApprovalService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CostApprovalServiceImpl implements ICostApprovalService {
	/**
	 * Collaborators are assigned only through the setters below; there is no constructor, so each
	 * field stays null until its setter is called.
	 */
	private MailUtils mailUtil;
	private CostApprovalDao costApprovalDao;
	private UserDao userDao;
	private IApprovalService approvalService;
	private IFlowApprovalProcessService flowApprovalProcessService;
	private IFlowApprovalService flowApprovalService;
	private IWeixinApprovalService weixinApprovalService;
	private ICostLimitService costLimitService;
	private AttachmentDao attachmentDao;
	

	
	/**
	 * @param flowApprovalService the flowApprovalService to set
	 */
	public void setFlowApprovalService(
			IFlowApprovalService flowApprovalService) {
		this.flowApprovalService = flowApprovalService;
	}

	/**
	 * @param flowApprovalProcessService the flowApprovalProcessService to set
	 */
	public void setFlowApprovalProcessService(
			IFlowApprovalProcessService flowApprovalProcessService) {
		this.flowApprovalProcessService = flowApprovalProcessService;
	}

	/**
	 * @param attachmentDao the attachmentDao to set
	 */
	public void setAttachmentDao(AttachmentDao attachmentDao) {
		this.attachmentDao = attachmentDao;
	}

	public void setCostApprovalDao(CostApprovalDao costApprovalDao) {
		this.costApprovalDao = costApprovalDao;
	}
	
	

	public void setApprovalService(IApprovalService approvalService) {
		this.approvalService = approvalService;
	}

	public void setMailUtil(MailUtils mailUtil) {
		this.mailUtil = mailUtil;
	}

	/**
	 * @param weixinApprovalService the weixinApprovalService to set
	 */
	public void setWeixinApprovalService(IWeixinApprovalService weixinApprovalService) {
		this.weixinApprovalService = weixinApprovalService;
	}
	
	// 保存日常报销每日明细、每日交通及汇总
	private void saveOrUpdateDailyDetail(CostApproval costApproval) throws Exception{
		if(costApproval.getDailyDetailList() != null &&
				!costApproval.getDailyDetailList().isEmpty()){
			// Null entries are dropped here; for example [a, null, b] saves only a and b, each now
			// carrying the parent id.
			List<CostDailyDetail> dailyDetailList = new ArrayList<CostDailyDetail>();
			for(CostDailyDetail cdd : costApproval.getDailyDetailList()){
				if(cdd != null){
					cdd.setCostApprovalId(costApproval.getId());
					dailyDetailList.add(cdd);
				}
			}
			// The copied list can still be empty when every source entry was null, and this check
			// then avoids a call with no rows.
			if(dailyDetailList != null &&
					!dailyDetailList.isEmpty()){
				costApprovalDao.saveOrUpdateAll(dailyDetailList);
			}
		}
		
		// Traffic rows follow the same stamping and filtering as the detail rows above,
		// independently of whether details were present.
		if(costApproval.getDailyTrafficList() != null &&
				!costApproval.getDailyTrafficList().isEmpty()){
			List<CostDailyTraffic> dailyTrafficList = new ArrayList<CostDailyTraffic>();
			for(CostDailyTraffic cdt : costApproval.getDailyTrafficList()){
				if(cdt != null){
					cdt.setCostApprovalId(costApproval.getId());
					dailyTrafficList.add(cdt);
				}
			}
			if(dailyTrafficList != null &&
					!dailyTrafficList.isEmpty()){
				costApprovalDao.saveOrUpdateAll(dailyTrafficList);
			}
		}
		
		// Daily summary rows are saved last, after details and traffic.
		if(costApproval.getDailyCollectList() != null &&
				!costApproval.getDailyCollectList().isEmpty()){
			List<CostDailyCollect> dailyCollectList = new ArrayList<CostDailyCollect>();
			for(CostDailyCollect cdc : costApproval.getDailyCollectList()){
				if(cdc != null){
					cdc.setCostApprovalId(costApproval.getId());
					dailyCollectList.add(cdc);
				}
			}
			if(dailyCollectList != null &&
					!dailyCollectList.isEmpty()){
				costApprovalDao.saveOrUpdateAll(dailyCollectList);
			}
		}
		
	}
	
	// 保存差旅报销每日明细及汇总
	private void saveOrUpdateTravelDetail(CostApproval costApproval) throws Exception{
		// Travel details and summaries are saved independently of each other, using the same null
		// filtering and id stamping as the daily saver.
		if(costApproval.getTravelDetailList() != null &&
				!costApproval.getTravelDetailList().isEmpty()){
			List<CostTravelDetail> travelDetailList = new ArrayList<CostTravelDetail>();
			for(CostTravelDetail ctd : costApproval.getTravelDetailList()){
				if(ctd != null){
					ctd.setCostApprovalId(costApproval.getId());
					travelDetailList.add(ctd);
				}
			}
			if(travelDetailList != null &&
					!travelDetailList.isEmpty()){
				costApprovalDao.saveOrUpdateAll(travelDetailList);
			}
		}
		
		
		if(costApproval.getTravelCollectList() != null &&
				!costApproval.getTravelCollectList().isEmpty()){
			List<CostTravelCollect> travelCollectList = new ArrayList<CostTravelCollect>();
			for(CostTravelCollect ctc : costApproval.getTravelCollectList()){
				if(ctc != null){
					ctc.setCostApprovalId(costApproval.getId());
					travelCollectList.add(ctc);
				}
			}
			if(travelCollectList != null &&
					!travelCollectList.isEmpty()){
				costApprovalDao.saveOrUpdateAll(travelCollectList);
			}
		}
	}
	
	// 保存部门报销每日明细及汇总
	private void saveOrUpdateDeptDetail(CostApproval costApproval) throws Exception{
		// Unlike the other two savers, department details and summaries are written only as a
		// pair: both source lists must be non-empty here and still hold a row after nulls are
		// dropped, otherwise neither is written.
		if(costApproval.getDeptDetailList() != null &&
				!costApproval.getDeptDetailList().isEmpty()&&
				costApproval.getDeptCollectList() != null &&
				!costApproval.getDeptCollectList().isEmpty()){
			List<CostDepartmentDetail> deptDetailList = new ArrayList<CostDepartmentDetail>();
			for(CostDepartmentDetail cdd : costApproval.getDeptDetailList()){
				if(cdd != null){
					cdd.setCostApprovalId(costApproval.getId());
					deptDetailList.add(cdd);
				}
			}
			
			List<CostDepartmentCollect> deptCollectList = new ArrayList<CostDepartmentCollect>();
			for(CostDepartmentCollect cdc : costApproval.getDeptCollectList()){
				if(cdc != null){
					cdc.setCostApprovalId(costApproval.getId());
					deptCollectList.add(cdc);
				}
			}
			
			if(deptDetailList != null &&
					!deptDetailList.isEmpty() && deptCollectList != null &&
						!deptCollectList.isEmpty()){
				// Details are written before summaries.
				costApprovalDao.saveOrUpdateAll(deptDetailList);
				costApprovalDao.saveOrUpdateAll(deptCollectList);
			}
		}
	}
	
	/**
	 * Stamps timestamps and the not-deleted flag, then saves the head and its category-specific
	 * children. It saves the flow steps for the business unit and total, and passes the table name
	 * T_CostApproval with the id to the notification service and the attachment DAO. Finally it
	 * soft-deletes the user's own backup draft, mails the given addresses and returns the saved
	 * id.
	 */
	@Override
	public Integer saveCostApproval(CostApproval costApproval, TUser user, List<String> mails, List<Attachment> attachments) throws Exception {
		// The user is required before anything is written, since its id and mail feed the flow,
		// attachments, backup check and reply-to address below.
		if(user == null){
			throw new IllegalSqlParameterException("用户状态异常，请重新登录");
		}
		
		costApproval.setCreateTime(new Date());
		// Update time is copied from create time so a new record starts with both holding the same
		// instant.
		costApproval.setUpdateTime(costApproval.getCreateTime());
		costApproval.setIsDelete(WebSiteDictionary.BYTE_NO);
		
		// A category other than daily, travel or dept saves no head or children in this branch
		// chain, yet the flow, attachment and mail steps below still run with the record's current
		// id.
		if("daily".equals(costApproval.getCategory())){
			
			// The user's configured limit is compared against the total converted by the rate,
			// with the rate passed through its string form into a BigDecimal.
			BigDecimal credit = costLimitService.findUserSetCostLimit(costApproval.getCreateUserId());
			// For example, a total of 100 at rate 6.5 gives 650; with a limit of 500 the prompt
			// reports an excess of 150.00.
			BigDecimal totalRMB = costApproval.getTotalSum().multiply(new BigDecimal(costApproval.getRate().toString()));
			
			// compareTo returning 1 means strictly greater, so a total exactly equal to the limit
			// sets no prompt.
			if(totalRMB.compareTo(credit) == 1){
				// The prompt starts with the month number of the create time and ends with the
				// excess rounded half-up to two decimals; for example, 650 minus 500.004 gives
				// 149.996, shown as 150.00.
				String prompt = new StringBuilder(String.valueOf(CommonUtil.getMonthByDate(costApproval.getCreateTime()))).append("月：总费用超额 ").append(totalRMB.subtract(credit).setScale(2, java.math.BigDecimal.ROUND_HALF_UP)).append("元").toString();
				costApproval.setPrompt(prompt);
			}
			
			// The head is saved before its children, so the id stamped on each child row is the
			// one the head holds after saving.
			costApprovalDao.saveOrUpdate(costApproval);
			this.saveOrUpdateDailyDetail(costApproval);
		}else if("travel".equals(costApproval.getCategory())){
			costApprovalDao.saveOrUpdate(costApproval);
			this.saveOrUpdateTravelDetail(costApproval);
		}
		else if("dept".equals(costApproval.getCategory())){
			costApprovalDao.saveOrUpdate(costApproval);
			this.saveOrUpdateDeptDetail(costApproval);
		}
		
		// Flow steps are chosen from the business unit, the total in the original currency, the
		// record id and the user; the first step's cc list is reused as the mail's cc addresses.
		List<FlowApprovalProcess> fapList = flowApprovalService.findFapForCost(costApproval.getCostBuId(), costApproval.getTotalSum(), costApproval.getId(), user);
		flowApprovalProcessService.save(fapList);
		weixinApprovalService.saveOrUpdate("T_CostApproval", costApproval.getId());
		attachmentDao.addAll(attachments, user, "T_CostApproval", costApproval.getId());
		//把被打回并在审批之中的申请单删除（只删本人的备份）
		CostApprovalCopy backup = costApprovalDao.findCostApprovalCopyById(costApproval.getBackupId());
		if(backup != null && user.getId().equals(backup.getCreateUserId())){
			deleteBackup(costApproval.getBackupId());
		}
		//发邮件
		if(mails != null && !mails.isEmpty()){
			// Mail is sent only when there are recipients, and a send failure is swallowed inside
			// sendMail, so it does not surface from this method.
			sendMail(mails, costApproval, user, fapList != null && fapList.get(0) != null?fapList.get(0).getCcList():null);
		}
		
		return costApproval.getId();
	}
	
	@Override
	public void importCRM(Integer id, String createUserName) throws Exception {
		costApprovalDao.importCRM(id, createUserName);
	}
	
	/**
	 * Builds the template model from the record, total, serial number, currency and creator, then
	 * adds one aligned types/sums pair per filled summary list. All three blocks write the same
	 * keys, so when several lists are filled the last one wins in the order daily, dept, travel.
	 * costType likewise ends as the last filled category, and it appears in the subject line.
	 */
	private void sendMail(List<String> mails, CostApproval costApproval, TUser user,List<String> cclist){
		Map<Object, Object> map = new HashMap<Object, Object>();
		map.put("costApproval", costApproval);
		map.put("totalSum", costApproval.getTotalSum().toString());
		map.put("serialNo", costApproval.getSerialNo());
		map.put("currency", costApproval.getCurrencyName());
		map.put("createUser", costApproval.getCreateUserName());
		String costType = "";
		
		if(costApproval.getDailyCollectList() != null && costApproval.getDailyCollectList().size() > 0){
			List<String> types = new ArrayList<String>();
			List<String> sums = new ArrayList<String>();
			// typeSize counts the entries added, so it always equals the size of the types and
			// sums lists.
			int typeSize = 0;
			for(final CostDailyCollect collect : costApproval.getDailyCollectList()){
				types.add(collect.getDailyCostName());
				sums.add(collect.getSum().toString());
				++typeSize;
			}
			map.put("types", types);
			map.put("sums", sums);
			map.put("typeSize", typeSize);
			map.put("costType", "日常报销");
			costType = "日常报销";
		}
		
		if(costApproval.getDeptCollectList() != null && costApproval.getDeptCollectList().size() > 0){
			List<String> types = new ArrayList<String>();
			List<String> sums = new ArrayList<String>();
			int typeSize = 0;
			for(final CostDepartmentCollect collect : costApproval.getDeptCollectList()){
				types.add(collect.getDailyCostName());
				sums.add(collect.getSum().toString());
				++typeSize;
			}
			map.put("types", types);
			map.put("sums", sums);
			map.put("typeSize", typeSize);
			map.put("costType", "部门报销");
			costType = "部门报销";
		}		
		
		if(costApproval.getTravelCollectList() != null && costApproval.getTravelCollectList().size() > 0){
			List<String> types = new ArrayList<String>();
			List<String> sums = new ArrayList<String>();
			int typeSize = 0;
			// Travel summaries hold a type code that is turned into a display name. Blank codes
			// are skipped entirely, while a code outside the five known ones is still listed with
			// an empty name, so types and sums stay aligned.
			for(CostTravelCollect collect : costApproval.getTravelCollectList()){
				String type = collect.getTravelCostTypeName();
				if(StringUtil.isEmpty(type)){
					continue;
				}
				String name = "";
				if(type.equals("transport")){
				    name = "交通费";
				}else if(type.equals("stay")){
					name = "住宿费";
				}else if(type.equals("entertain")){
					name = "招待费";
				}else if(type.equals("ticket")){
					name = "机票";
				}else if(type.equals("others")){
					name = "其他";
				}
					
				types.add(name);
				sums.add(collect.getSum().toString());
				++typeSize;
			}
			map.put("types", types);
			map.put("sums", sums);
			map.put("typeSize", typeSize);
			map.put("costType", "出差报销");
			costType = "出差报销";
		}
		
		// The subject names the creator and the category; costType stays empty when no summary
		// list was filled.
		CogoBuyMail cogoBuyMail = new CogoBuyMail();
		cogoBuyMail.setToMails(mails.toArray(new String[0]));
		cogoBuyMail.setTitle(new StringBuilder("[费用审批] - 有一份").append(costApproval.getCreateUserName()).append("的").append(costType).append("申请需要您处理 ").toString());
		cogoBuyMail.setTemplate("cost_approval.ftl");
		cogoBuyMail.setModel(map);
		// The applicant's mail, when present, becomes the reply-to address.
		if(user!=null && !StringUtil.isEmpty(user.getUserMail())){
			cogoBuyMail.setReplyTo(user.getUserMail());
		}
		if(cclist!=null && !cclist.isEmpty()){
			cogoBuyMail.setCcMails(cclist.toArray(new String[0]));
		}
		
		// Send errors are printed and swallowed, so callers never receive a mail failure.
		try {
			mailUtil.sendMail(cogoBuyMail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A blank status or P selects the pending list. Any other status selects the supervisor list
	 * for super managers and cost-module administrators, and the user's visible list otherwise.
	 * The list is fetched only when the count is positive, so an empty result has count 0 and no
	 * list set.
	 */
	@Override
	public Pages findPages(CostApproval costApproval, String status, TUser user, int pageNo, int pageSize) throws Exception {
		Pages pages = new Pages();
		Long count = new Long(0);
		
		if(StringUtil.isEmpty(status) || status.equals("P")){
			count = costApprovalDao.findPendingCount(costApproval,user);
			if(count > 0){
				pages.setList(costApprovalDao.findPendingList(costApproval, user, pageNo, pageSize));
			}
		}else{
			if(user.isSuperManager() || user.isModuleAdministrator(FlowApprovalConstants.AppType.COST.getTypeCode())){
				count = costApprovalDao.findSupCount(costApproval,user);
				if(count > 0){
					pages.setList(costApprovalDao.findSupList(costApproval, user, pageNo, pageSize));
				}
			}else{
				count = costApprovalDao.findAllCount(costApproval,user);
				if(count > 0){
					pages.setList(costApprovalDao.findAllList(costApproval, user, pageNo, pageSize));
				}
			}
		}
		
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}

	/**
	 * Produces twelve records, oldest first, as i runs from 11 down to 0. Each range comes from
	 * CommonUtil.getFirstDayForOther with offsets -i and 1-i, so one record's end bound is the
	 * same call as the next record's start bound.
	 */
	@Override
	public List<CostStatistics> findcostStatisticsList(Date createTime, Integer createUserId, String type) {
		List<CostStatistics> costStatisticsList = new ArrayList<CostStatistics>();
		for(int i=11; i>=0; i--){
			CostStatistics record = new CostStatistics();
			Date startDate = CommonUtil.getFirstDayForOther(createTime, 0-i);
			Date endDate = CommonUtil.getFirstDayForOther(createTime, 1-i);
			// The month label is derived from the same start date that bounds the query.
			record.setMonth(new Integer(CommonUtil.getMonthByDate(CommonUtil.getFirstDayForOther(createTime, 0-i))).toString());
			record.setCostApprovals(costApprovalDao.findCostListForStatistics(startDate, endDate, createUserId, type));
			costStatisticsList.add(record);
		}
		return costStatisticsList;
	}

	/**
	 * Builds twelve yyyyMM keys, oldest to newest, with the same offsets as the statistics method
	 * and queries the monthly sums per category between the first and last key. Each series is
	 * filled with zero for months missing from its map, so every series has exactly twelve entries
	 * aligned with the months list.
	 */
	@Override
	public CostHistory costApprovalServiceCostHistory(Date createTime, Integer createUserId) {
		CostHistory costHistory = new CostHistory();
		
		ArrayList<String> months = new ArrayList<String>();
		for(int i=11; i>=0; i--){
			months.add(CommonUtil.getDateString(CommonUtil.getFirstDayForOther(createTime, 0-i), "yyyyMM"));
		}
		costHistory.setMonths(months);
		
		// The oldest key (index 0) and the newest key (index 11) bound every DAO query below.
		String startMonth = months.get(0);
		String endMonth = months.get(11);
		
		ArrayList<BigDecimal> dailyEnterList = new ArrayList<BigDecimal>();
		ArrayList<BigDecimal> dailyTrafficList = new ArrayList<BigDecimal>();
		ArrayList<BigDecimal> dailyCommunicationList = new ArrayList<BigDecimal>();
		ArrayList<BigDecimal> dailyGiftList = new ArrayList<BigDecimal>();
		ArrayList<BigDecimal> dailyOthersList = new ArrayList<BigDecimal>();
		HashMap<String, BigDecimal> dailyEnterMap = costApprovalDao.findCostDailyDetail(startMonth, endMonth, createUserId, "enter");
		HashMap<String, BigDecimal> dailyTrafficMap = costApprovalDao.findCostDailyTravel(startMonth, endMonth, createUserId);
		HashMap<String, BigDecimal> dailyCommunicationMap = costApprovalDao.findCostDailyDetail(startMonth, endMonth, createUserId, "communication");
		HashMap<String, BigDecimal> dailyGiftMap = costApprovalDao.findCostDailyDetail(startMonth, endMonth, createUserId, "gift");
		// The query with a null category feeds the daily others series.
		HashMap<String, BigDecimal> dailyOthersMap = costApprovalDao.findCostDailyDetail(startMonth, endMonth, createUserId, null);
		
		ArrayList<BigDecimal> travelEnterList = new ArrayList<BigDecimal>();
		HashMap<String, BigDecimal> travelEnterMap = costApprovalDao.findCostTravelDetail(startMonth, endMonth, createUserId, "entertain");
		ArrayList<BigDecimal> travelTransportList = new ArrayList<BigDecimal>();
		HashMap<String, BigDecimal> travelTransportMap = costApprovalDao.findCostTravelDetail(startMonth, endMonth, createUserId, "transport");
		ArrayList<BigDecimal> travelStayList = new ArrayList<BigDecimal>();
		HashMap<String, BigDecimal> travelStayMap = costApprovalDao.findCostTravelDetail(startMonth, endMonth, createUserId, "stay");
		ArrayList<BigDecimal> travelTicketList = new ArrayList<BigDecimal>();
		HashMap<String, BigDecimal> travelTicketMap = costApprovalDao.findCostTravelDetail(startMonth, endMonth, createUserId, "ticket");
		ArrayList<BigDecimal> travelOthersList = new ArrayList<BigDecimal>();
		HashMap<String, BigDecimal> travelOthersMap = costApprovalDao.findCostTravelDetail(startMonth, endMonth, createUserId, "others");
		
		ArrayList<BigDecimal> allOthersList = new ArrayList<BigDecimal>();
		ArrayList<BigDecimal> allSumList = new ArrayList<BigDecimal>();
		// Index i of every series refers to months.get(i), which keeps all the lists in step.
		for(int i=0; i<12; i++){
			String month = months.get(i);
			if(dailyEnterMap.containsKey(month)){
				dailyEnterList.add(dailyEnterMap.get(month));
			}else{
				dailyEnterList.add(new BigDecimal("0"));
			}
			if(dailyTrafficMap.containsKey(month)){
				dailyTrafficList.add(dailyTrafficMap.get(month));
			}else{
				dailyTrafficList.add(new BigDecimal("0"));
			}
			if(dailyCommunicationMap.containsKey(month)){
				dailyCommunicationList.add(dailyCommunicationMap.get(month));
			}else{
				dailyCommunicationList.add(new BigDecimal("0"));
			}
			if(dailyGiftMap.containsKey(month)){
				dailyGiftList.add(dailyGiftMap.get(month));
			}else{
				dailyGiftList.add(new BigDecimal("0"));
			}
			if(dailyOthersMap.containsKey(month)){
				dailyOthersList.add(dailyOthersMap.get(month));
			}else{
				dailyOthersList.add(new BigDecimal("0"));
			}
			if(travelEnterMap.containsKey(month)){
				travelEnterList.add(travelEnterMap.get(month));
			}else{
				travelEnterList.add(new BigDecimal("0"));
			}
			if(travelTransportMap.containsKey(month)){
				travelTransportList.add(travelTransportMap.get(month));
			}else{
				travelTransportList.add(new BigDecimal("0"));
			}
			if(travelStayMap.containsKey(month)){
				travelStayList.add(travelStayMap.get(month));
			}else{
				travelStayList.add(new BigDecimal("0"));
			}
			if(travelTicketMap.containsKey(month)){
				travelTicketList.add(travelTicketMap.get(month));
			}else{
				travelTicketList.add(new BigDecimal("0"));
			}
			if(travelOthersMap.containsKey(month)){
				travelOthersList.add(travelOthersMap.get(month));
			}else{
				travelOthersList.add(new BigDecimal("0"));
			}
			// Daily and travel others are merged into one value. The monthly total adds the four
			// daily series, the four named travel series and that merged value; for example, 10
			// enter + 5 traffic + 20 stay + 3 others gives 38.
			allOthersList.add(dailyOthersList.get(i).add(travelOthersList.get(i)));
			allSumList.add(dailyEnterList.get(i).add(dailyTrafficList.get(i)).add(dailyCommunicationList.get(i)).add(dailyGiftList.get(i))
					.add(travelEnterList.get(i)).add(travelStayList.get(i)).add(travelTicketList.get(i)).add(travelTransportList.get(i))
					.add(allOthersList.get(i)));
		}
		
		// Only the merged others series is exposed; the separate daily and travel others lists are
		// not set on the result.
		costHistory.setDailyEnter(dailyEnterList);
		costHistory.setDailyTraffic(dailyTrafficList);
		costHistory.setDailyCommunication(dailyCommunicationList);
		costHistory.setDailyGift(dailyGiftList);
		
		costHistory.setTravelEnter(travelEnterList);
		costHistory.setTravelStay(travelStayList);
		costHistory.setTravelTicket(travelTicketList);
		costHistory.setTravelTransport(travelTransportList);
		
		costHistory.setOthers(allOthersList);
		costHistory.setSums(allSumList);
		return costHistory;
	}

	/**
	 * Tries up to four lookups and stops at the first non-null: given unit and place, given unit
	 * with CostConstants.OTHERS, CostConstants.DEFAULT with the given place, then DEFAULT with
	 * OTHERS. Returns null when all four find nothing.
	 */
	@Override
	public BigDecimal findTravelMax(Integer buId, List<Integer> roles, Integer travelPlaceId) throws Exception {
		BigDecimal travelMax = costApprovalDao.findTravelMax(buId, roles, travelPlaceId);
		if(travelMax == null){
			travelMax = costApprovalDao.findTravelMax(buId, roles, CostConstants.OTHERS);
		}
		if(travelMax == null){
			travelMax = costApprovalDao.findTravelMax(CostConstants.DEFAULT, roles, travelPlaceId);
		}
		if(travelMax == null){
			travelMax = costApprovalDao.findTravelMax(CostConstants.DEFAULT, roles, CostConstants.OTHERS);
		}
		return travelMax;
	}

	@Override
	public CostApproval findById(Integer id) throws Exception {
		return costApprovalDao.findById(id);
	}

	/**
	 * Approves each non-null id through the shared approval service under table name
	 * T_CostApproval, and a null or empty list does nothing. An exception for one id ends the
	 * loop, so later ids are not processed.
	 */
	@Override
	public void approvalAll(List<Integer> ids,TUser user) throws Exception {
		if(ids == null || ids.isEmpty()){
			return;
		}
		for(Integer id: ids){
			if(id != null){
				approvalService.approval("T_CostApproval", id, user, null,null);
			}
		}
	}

	/**
	 * True only when the step's trimmed status equals the code of CostApprovalStatuss.APPROVAL_F;
	 * a null step gives false.
	 */
	@Override
	public boolean checkIsFinanceCheck(FlowApprovalProcess currentStatus) {
		if(currentStatus != null && CostApprovalStatuss.APPROVAL_F.getCode().equals(currentStatus.getApprovalStatus().trim())){
			return true;
		}
		return false;
	}

	/**
	 * A prefix match, so any trimmed status beginning with cost_assistan counts as an assistant
	 * check.
	 */
	@Override
	public boolean checkIsAssistantCheck(FlowApprovalProcess currentStatus) {
		if(currentStatus != null && currentStatus.getApprovalStatus().trim().startsWith("cost_assistan")){
			return true;
		}
		return false;
	}

	/**
	 * Debt and deduct are written only when the record, its id and its debt are all present. A
	 * borrow-money row is added only for a non-null deduct that equals reports as different from
	 * BigDecimal.ZERO.
	 */
	@Override
	public void updateCostApprovalDebt(CostApproval costApproval)
			throws Exception {
		if(costApproval != null && costApproval.getId() != null && costApproval.getDebt() != null){
			costApprovalDao.updateCostApprovalDebt(costApproval.getId(), costApproval.getDebt(),costApproval.getDeduct());
			if(costApproval.getDeduct() != null && !BigDecimal.ZERO.equals(costApproval.getDeduct())){
				costApprovalDao.insertBorrowMoney(costApproval.getId(),costApproval.getDeduct());
			}
		}
	}

	@Override
	public List<DepartmentCostType> findAllDeptCostType() throws Exception {
		return costApprovalDao.findAllDeptCostType();
	}

	/**
	 * Uses the same count-then-list pattern as findPages over the user's backup drafts; the count
	 * query also receives the page arguments.
	 */
	@Override
	public Pages findBackupPages(TUser user, int pageNo, int pageSize) throws Exception {
		Pages pages = new Pages();
		Long count = new Long(0);
		
		count = costApprovalDao.findBackupCount(user, pageNo, pageSize);
		if(count > 0){
			pages.setList(costApprovalDao.findBackupList(user, pageNo, pageSize));
		}
		
		pages.setCount(count.intValue());
		pages.setPageNo(pageNo);
		pages.setPageSize(pageSize);
		return pages;
	}

	@Override
	public CostApprovalCopy findCostApprovalCopyById(Integer id) {
		return costApprovalDao.findCostApprovalCopyById(id);
	}

	/**
	 * Soft-deletes a backup by setting its delete flag to yes and saving it. A null id or an
	 * unknown backup returns quietly.
	 */
	@Override
	public void deleteBackup(Integer backupId) {
		if(backupId == null){
			return;
		}
		
		CostApprovalCopy costApprovalOld = costApprovalDao.findCostApprovalCopyById(backupId);
		if(costApprovalOld == null){
			return;
		}
		costApprovalOld.setIsDelete(WebSiteDictionary.BYTE_YES);
		costApprovalDao.saveOrUpdate(costApprovalOld);
	}

	/**
	 * When the draft replaces an earlier backup, it inherits that backup's create time and serial
	 * number and the old backup is soft-deleted, so a chain of edits keeps one serial. A new draft
	 * gets the current time and a serial from CommonUtil.getNowTime. If the referenced backup is
	 * not found, the draft keeps the create time and serial it already carries.
	 */
	@Override
	public Integer saveCostApprovalDailyCopy(CostApprovalCopy costApproval, List<CostDailyDetailCopy> dailyDetailList, List<CostDailyTrafficCopy> dailyTrafficList) {
		if(costApproval.getBackupId() != null){
			CostApprovalCopy costApprovalOld = costApprovalDao.findCostApprovalCopyById(costApproval.getBackupId());
			if(costApprovalOld != null){
				costApproval.setCreateTime(costApprovalOld.getCreateTime());
				costApproval.setSerialNo(costApprovalOld.getSerialNo());
				costApprovalOld.setIsDelete(WebSiteDictionary.BYTE_YES);
				costApprovalDao.saveOrUpdate(costApprovalOld);
			}
		}else{
			costApproval.setCreateTime(new Date());
			costApproval.setSerialNo(CommonUtil.getNowTime());
		}
		costApproval.setUpdateTime(new Date());
		costApproval.setIsDelete(WebSiteDictionary.BYTE_NO);
		
		// Detail and traffic rows are stored on the copy as delimited strings rather than as child
		// rows.
		costApproval.setDailyDetailString(dailyDetailToString(dailyDetailList));
		costApproval.setDailyTrafficString(dailyTrafficToString(dailyTrafficList));
		costApprovalDao.saveOrUpdate(costApproval);
		return costApproval.getId();
	}

	@Override
	public Integer saveCostApprovalTravelCopy(CostApprovalCopy costApproval, List<CostTravelDetailCopy> travelDetailList, List<CostTravelCollectCopy> travelCollectList) {
		if(costApproval.getBackupId() != null){
			CostApprovalCopy costApprovalOld = costApprovalDao.findCostApprovalCopyById(costApproval.getBackupId());
			costApproval.setCreateTime(costApprovalOld.getCreateTime());
			costApproval.setSerialNo(costApprovalOld.getSerialNo());
			costApprovalOld.setIsDelete(WebSiteDictionary.BYTE_YES);
			costApprovalDao.saveOrUpdate(costApprovalOld);
		}else{
			costApproval.setCreateTime(new Date());
			costApproval.setSerialNo(CommonUtil.getNowTime());
		}
		costApproval.setUpdateTime(new Date());
		costApproval.setIsDelete(WebSiteDictionary.BYTE_NO);
		
		costApproval.setTravelDetailString(travelDetailToString(travelDetailList));
		costApproval.setTravelCollectString(travelCollectToString(travelCollectList));
		costApprovalDao.saveOrUpdate(costApproval);
		return costApproval.getId();
	}


	/**
	 * Joins fifteen fields per detail with :#: and separates details with :%:, with no trailing
	 * separator; an empty list gives an empty string. Null fields become empty strings, so each
	 * value keeps its fixed position. For example, two details give fields1:%:fields2, with
	 * fourteen :#: inside each part.
	 */
	private String travelDetailToString(List<CostTravelDetailCopy> travelDetailList) {
		String travelDetails = "";
		String wordSeparator = ":#:";
		String sentenceSeparator = ":%:";
		for(int i=0; i<travelDetailList.size(); i++){
			CostTravelDetailCopy detail = travelDetailList.get(i);
			travelDetails += nullToString(detail.getTravelCostTypeName()) + wordSeparator;
			travelDetails += nullToString(CommonUtil.getDateString(detail.getDate())) + wordSeparator;
			travelDetails += nullToString(detail.getTransportId()) + wordSeparator;
			travelDetails += nullToString(detail.getTransportName()) + wordSeparator;
			travelDetails += nullToString(detail.getFromPlace()) + wordSeparator;
			travelDetails += nullToString(detail.getToPlace()) + wordSeparator;
			travelDetails += nullToString(detail.getSum()) + wordSeparator;
			travelDetails += nullToString(CommonUtil.getDateString(detail.getEndDate())) + wordSeparator;
			travelDetails += nullToString(detail.getAccommodation()) + wordSeparator;
			travelDetails += nullToString(detail.getHotel()) + wordSeparator;
			travelDetails += nullToString(detail.getUnitPrice()) + wordSeparator;
			travelDetails += nullToString(detail.getCustomerName()) + wordSeparator;
			travelDetails += nullToString(detail.getNumOfperson()) + wordSeparator;
			travelDetails += nullToString(detail.getOthers()) + wordSeparator;
			travelDetails += nullToString(detail.getTransferPlace());
			if(i != travelDetailList.size()-1){
				travelDetails += sentenceSeparator;
			}
		}
		return travelDetails;
	}
	
	/**
	 * Each summary becomes type name and remark joined by :#:. For example, a stay summary with
	 * remark x followed by a ticket summary with no remark gives stay:#:x:%:ticket:#:
	 */
	private String travelCollectToString(List<CostTravelCollectCopy> travelCollectList) {
		String travelCollects = "";
		String wordSeparator = ":#:";
		String sentenceSeparator = ":%:";
		for(int i=0; i<travelCollectList.size(); i++){
			CostTravelCollectCopy travelCollect = travelCollectList.get(i);
			travelCollects += nullToString(travelCollect.getTravelCostTypeName()) + wordSeparator;
			travelCollects += nullToString(travelCollect.getRemark());
			if(i != travelCollectList.size()-1){
				travelCollects += sentenceSeparator;
			}
		}
		return travelCollects;
	}
	
	/**
	 * Five fields per row in this order: date, cost code, cost name, sum and description, using
	 * the same separators as the travel strings.
	 */
	private String dailyDetailToString(List<CostDailyDetailCopy> dailyDetailList) {
		String dailyDetails = "";
		String wordSeparator = ":#:";
		String sentenceSeparator = ":%:";
		for(int i=0; i<dailyDetailList.size(); i++){
			CostDailyDetailCopy detail = dailyDetailList.get(i);
			dailyDetails += nullToString(CommonUtil.getDateString(detail.getDate())) + wordSeparator;
			dailyDetails += nullToString(detail.getDailyCostCode()) + wordSeparator;
			dailyDetails += nullToString(detail.getDailyCostName()) + wordSeparator;
			dailyDetails += nullToString(detail.getSum()) + wordSeparator;
			dailyDetails += nullToString(detail.getDescription());
			if(i != dailyDetailList.size()-1){
				dailyDetails += sentenceSeparator;
			}
		}
		return dailyDetails;
	}
	
	/**
	 * Ten fields per row in this order: date, transport id, transport name, customer, destination,
	 * kilometers, bridge fees, parking fees, subsidy and sum.
	 */
	private String dailyTrafficToString(List<CostDailyTrafficCopy> dailyTrafficList) {
		String dailyTraffics = "";
		String wordSeparator = ":#:";
		String sentenceSeparator = ":%:";
		for(int i=0; i<dailyTrafficList.size(); i++){
			CostDailyTrafficCopy traffic = dailyTrafficList.get(i);
			dailyTraffics += nullToString(CommonUtil.getDateString(traffic.getDate())) + wordSeparator;
			dailyTraffics += nullToString(traffic.getTransportId()) + wordSeparator;
			dailyTraffics += nullToString(traffic.getTransportName()) + wordSeparator;
			dailyTraffics += nullToString(traffic.getCustomerName()) + wordSeparator;
			dailyTraffics += nullToString(traffic.getToPlace()) + wordSeparator;
			dailyTraffics += nullToString(traffic.getKilometer()) + wordSeparator;
			dailyTraffics += nullToString(traffic.getBridgeFees()) + wordSeparator;
			dailyTraffics += nullToString(traffic.getParkingFees()) + wordSeparator;
			dailyTraffics += nullToString(traffic.getSubsidy()) + wordSeparator;
			dailyTraffics += nullToString(traffic.getSum());
			if(i != dailyTrafficList.size()-1){
				dailyTraffics += sentenceSeparator;
			}
		}
		return dailyTraffics;
	}
	
	/**
	 * Maps null to an empty string and returns other values unchanged, which keeps empty fields in
	 * place in the joined strings.
	 */
	private String nullToString(String object){
		if(object == null){
			return "";
		}
		return object;
	}

	/**
	 * Returns null when the user or the user's mail is missing. Otherwise it fills twelve slots by
	 * month number, from slot 11 for createDate's month backwards and wrapping from 1 to 12; for a
	 * March date, slots 11 to 0 hold months 3, 2, 1, 12, and so on down to 4. Months without a row
	 * stay null, rows match by month number alone, and a later row for the same month replaces an
	 * earlier one.
	 */
	@Override
	public SalesDispatchSumMonth[] findSalesDispatchSumMonths(Integer userId, Date createDate) throws Exception {
		TUser createUser = userDao.findById(userId);
		
		if(createUser ==null || createUser.getUserMail() == null){
			return null;
		}
		List<SalesDispatchSumMonth> list = costApprovalDao.findSaleDis(createUser.getUserMail(),createDate);
		SalesDispatchSumMonth[] salesDispatchSumMonth = new SalesDispatchSumMonth[12];
		// The start month is the MM part of CommonUtil.getFirstDayForOther(createDate, 0).
		int month = Integer.parseInt(CommonUtil.getDateString(CommonUtil.getFirstDayForOther(createDate, 0), "MM"));
		
		for(int i=11; i>=0; i--){
			for(int j=0;j<list.size();j++){
				if(month == Integer.parseInt(list.get(j).getMonth())){
					salesDispatchSumMonth[i] = list.get(j);
				}
			}
			month--;
			if(month <=0){
				month=12;
			}
		}
		return salesDispatchSumMonth;
	}

	/**
	 * Fills a twelve-slot array with PM rows using the same month wrapping as the sales version,
	 * and returns null for a missing user or mail.
	 */
	@Override
	public PMDispatchSumMonth[] findPMDispatchSumMonths(Integer userId, Date createDate) throws Exception {
		TUser createUser = userDao.findById(userId);
		if(createUser ==null || createUser.getUserMail() == null){
			return null;
		}
		
		List<PMDispatchSumMonth> list = costApprovalDao.findPMDis(createUser.getUserMail(),createDate);
		PMDispatchSumMonth[] pmDispatchSumMonth = new PMDispatchSumMonth[12];
		int month = Integer.parseInt(CommonUtil.getDateString(CommonUtil.getFirstDayForOther(createDate, 0), "MM"));
		
		for(int i=11; i>=0; i--){
			for(int j=0;j<list.size();j++){
				if(month == Integer.parseInt(list.get(j).getMonth())){
					pmDispatchSumMonth[i] = list.get(j);
				}
			}
			month--;
			if(month <=0){
				month=12;
			}
		}
		return pmDispatchSumMonth;
	}

	/**
	 * @param costLimitService the costLimitService to set
	 */
	public void setCostLimitService(ICostLimitService costLimitService) {
		this.costLimitService = costLimitService;
	}

	/**
	 * @param userDao the userDao to set
	 */
	public void setUserDao(UserDao userDao) {
		this.userDao = userDao;
	}

	
}
