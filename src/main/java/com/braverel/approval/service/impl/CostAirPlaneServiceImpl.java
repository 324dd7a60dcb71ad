/*
 * Saves, updates, lists, fetches, soft-deletes and reports on airfare expense records through a
 * DAO set by its setter. Save and update both stamp audit fields from the session user, clear the
 * refund cost when the return flag is 1, and store money plus refund cost as the sum before one
 * saveOrUpdate call. Delete reloads the record and sets the delete flag to 1 rather than removing
 * the row. Statistics build twelve monthly groups, each filled by one DAO query over a date range
 * derived from the given date.
 */
package com.braverel.approval.service.impl;

import com.braverel.approval.dao.CostAirPlaneDao;
import com.braverel.approval.po.CostStatistics;
import com.braverel.approval.po.TCostAirPlane;
import com.braverel.approval.service.ICostAirPlaneService;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.util.BaseCalculate;
import com.braverel.util.CommonUtil;

import java.util.ArrayList;
import java.util.Date;

/**
 * 飞机费用
 */
public class CostAirPlaneServiceImpl implements ICostAirPlaneService {

	/**
	 * Must be set before any service method runs, since every method calls it without a null
	 * check.
	 */
	private CostAirPlaneDao costAirPlaneDao;

	public void setCostAirPlaneDao(CostAirPlaneDao costAirPlaneDao) {
		this.costAirPlaneDao = costAirPlaneDao;
	}

	@Override
	public Integer saveCostAirPlane(TCostAirPlane costAirPlane, TUser sessionUser) {
		Date time = new Date();
		costAirPlane.setCreateTime(time);
		costAirPlane.setUpdateTime(time);
		// sessionUser is dereferenced here, so it must not be null.
		costAirPlane.setCreateUserId(sessionUser.getId());
		costAirPlane.setCreateUserName(sessionUser.getName());
		costAirPlane.setIsDelete((byte) 0);
		
		// 退票标志为1时，退票费置0，退票原因置空
		if(costAirPlane.getIsReturn() != null){
			// With the flag at 1 the refund cost is zeroed before the sum is computed: money 800
			// and refund cost 50 give a sum of 800, while flag 0 gives 850.
			if(costAirPlane.getIsReturn().byteValue() == (byte)1){
				costAirPlane.setReturnCost(new Double("0"));
				costAirPlane.setReturnReason("");
			}
		}
		
		// 合计=机票费用+退票费
		Double money = costAirPlane.getMoney() != null ? costAirPlane.getMoney().doubleValue() : 0;
		Double returnCost = costAirPlane.getReturnCost() != null ? costAirPlane.getReturnCost().doubleValue() : 0;
		Double sum = BaseCalculate.add(money, returnCost);
		costAirPlane.setSum(sum);
		
		costAirPlaneDao.saveOrUpdate(costAirPlane);
		// The id is read back after saveOrUpdate, so a new record returns whatever id the DAO
		// leaves on the object.
		return costAirPlane.getId();
	}
	
	@Override
	public void updateCostCar(TCostAirPlane costAirPlane, TUser sessionUser) {
		Date time = new Date();
		costAirPlane.setUpdateTime(time);
		// Update overwrites the creator with the current session user on every call.
		costAirPlane.setCreateUserId(sessionUser.getId());
		costAirPlane.setCreateUserName(sessionUser.getName());
		costAirPlane.setIsDelete((byte) 0);
		// 退票标志为1时，退票费置0，退票原因置空
		if(costAirPlane.getIsReturn() != null ) {
			if(costAirPlane.getIsReturn().byteValue() == (byte)1){
				costAirPlane.setReturnCost(new Double("0"));
				costAirPlane.setReturnReason("");
			}
		}
		// 合计=机票费用+退票费
		Double money = costAirPlane.getMoney() != null ? costAirPlane.getMoney().doubleValue() : 0;
		Double returnCost = costAirPlane.getReturnCost() != null ? costAirPlane.getReturnCost().doubleValue() : 0;
		Double sum = BaseCalculate.add(money, returnCost);
		costAirPlane.setSum(sum);
		
		costAirPlaneDao.saveOrUpdate(costAirPlane);
	}

	@Override
	public Pages findList(TCostAirPlane costAirPlane, TUser user, int pageNo,
			int pageSize) {
		Pages pages = new Pages();
		Long count = new Long(0);
		count = costAirPlaneDao.findCount(costAirPlane, user);
		// A zero count skips the list query and returns a Pages with its default list and count.
		if (count > 0) {
			pages.setList(costAirPlaneDao.findList(costAirPlane,user,pageNo,pageSize));
			pages.setCount(count.intValue());
		}
		return  pages;
	}

	@Override
	public TCostAirPlane findAirPlane(TCostAirPlane costAirPlane) {
		return costAirPlaneDao.findAirPlane(costAirPlane);
	}

	@Override
	public Integer deleteAirPlane(TCostAirPlane costAirPlane) {
		// The record is reloaded so the delete flag is set on the stored state; a null result
		// makes the next line throw NullPointerException.
		costAirPlane = costAirPlaneDao.findAirPlane(costAirPlane);
		Date now = new Date();
		costAirPlane.setUpdateTime(now);
		costAirPlane.setIsDelete((byte) 1);
		costAirPlaneDao.saveOrUpdate(costAirPlane);
		return null;
	}

	@Override
	public ArrayList<CostStatistics> findAirStatisticsList(Date createTime,
			Integer createUserId) {
		ArrayList<CostStatistics> costStatisticsList = new ArrayList<CostStatistics>();
		// Runs i from 11 down to 0, so the list is ordered oldest first; i = 11 passes offsets -11
		// and -10, and i = 0 passes 0 and 1, each month's end being the next month's start.
		for (int i = 11; i >= 0; i--) {
			// 统计每月费用
			CostStatistics record = new CostStatistics();
			Date startDate = CommonUtil.getFirstDayForOther(createTime, 0 - i);
			Date endDate = CommonUtil.getFirstDayForOther(createTime, 1 - i);
			record.setMonth(new Integer(CommonUtil.getMonthByDate(startDate)).toString());
			record.setCostApprovals(costAirPlaneDao.findListForStatistics(startDate,endDate,createUserId));
			costStatisticsList.add(record);
		}
		return costStatisticsList;
	}

}
