/*
 * Saves a copy of an expense reimbursement request for the signed-in user, either a daily one with
 * detail and traffic lines or a travel one with detail and summary lines. The request data is set
 * through the setters, then create checks ownership, picks the service call by category and prints
 * a plain-text result to the response.
 */
package com.braverel.approval.action;

import com.braverel.approval.po.CostApprovalCopy;
import com.braverel.approval.po.CostDailyDetailCopy;
import com.braverel.approval.po.CostDailyTrafficCopy;
import com.braverel.approval.po.CostTravelCollectCopy;
import com.braverel.approval.po.CostTravelDetailCopy;
import com.braverel.approval.service.ICostApprovalService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 费用报销备份action
 */
public class CostBackupAction extends ApprovalBaseAction {

	private static final long serialVersionUID = 1L;
	// 报销申请单
	private CostApprovalCopy costApproval;
	// 日常明细
	private List<CostDailyDetailCopy> dailyDetailList;
	// 日常交通费
	private List<CostDailyTrafficCopy> dailyTrafficList;
	// 出差汇总
	private List<CostTravelCollectCopy> travelCollectList;
	// 出差明细
	private List<CostTravelDetailCopy> travelDetailList;
	@Autowired
	private ICostApprovalService costApprovalService;
	/**
	 * 保存备份，成功时输出"success_"加备份ID，否则输出"error"
	 * @throws Exception
	 */
	public void create() throws Exception {
		try{
			Integer id=null;
			//只能替换本人的备份
			CostApprovalCopy backup=costApprovalService.findCostApprovalCopyById(costApproval.getBackupId());
			// A backup ID that matches no copy passes this check and goes on to save; only an
			// existing copy made by someone else is refused.
			if(backup!=null && !getSessionUser().getId().equals(backup.getCreateUserId())){
				response.getWriter().print("error");
				return;
			}
			//日常备份
			if(("daily").equals(costApproval.getCategory())){
			id=costApprovalService.saveCostApprovalDailyCopy(costApproval,dailyDetailList,dailyTrafficList);
			//出差备份
			}else if(("travel").equals(costApproval.getCategory())){
				id=costApprovalService.saveCostApprovalTravelCopy(costApproval,travelDetailList,travelCollectList);
			}
			if(id!=null){
				response.getWriter().print("success_"+id);
				return;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		response.getWriter().print("error");
	}
	
	public CostApprovalCopy getCostApproval() {
		return costApproval;
	}
	public void setCostApproval(CostApprovalCopy costApproval) {
		this.costApproval = costApproval;
	}

	/**
	 * The daily lists are read only when category is "daily" and the travel lists only for
	 * "travel"; the other pair is ignored.
	 */
	public List<CostDailyDetailCopy> getDailyDetailList() {
		return dailyDetailList;
	}

	public void setDailyDetailList(List<CostDailyDetailCopy> dailyDetailList) {
		this.dailyDetailList = dailyDetailList;
	}

	public List<CostDailyTrafficCopy> getDailyTrafficList() {
		return dailyTrafficList;
	}

	public void setDailyTrafficList(List<CostDailyTrafficCopy> dailyTrafficList) {
		this.dailyTrafficList = dailyTrafficList;
	}

	public List<CostTravelCollectCopy> getTravelCollectList() {
		return travelCollectList;
	}

	public void setTravelCollectList(List<CostTravelCollectCopy> travelCollectList) {
		this.travelCollectList = travelCollectList;
	}

	public List<CostTravelDetailCopy> getTravelDetailList() {
		return travelDetailList;
	}

	public void setTravelDetailList(List<CostTravelDetailCopy> travelDetailList) {
		this.travelDetailList = travelDetailList;
	}	
	
}
