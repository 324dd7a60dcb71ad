/*
 * Saves, updates, lists, fetches and soft-deletes taxi expense records through a DAO set by its
 * setter. Save and update both compute the sum as road toll plus parking fees plus kilometers
 * times 1.75, then hand the record to saveOrUpdate. Save stamps both times, the creator and a
 * cleared delete flag; update refreshes only the update time and fills in the creator when none is
 * set. Delete reloads the record and sets its delete flag to 1.
 */
package com.braverel.approval.service.impl;

import com.braverel.approval.dao.CostCarDao;
import com.braverel.approval.po.TCostCar;
import com.braverel.approval.service.ICostCarService;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;
import com.braverel.util.BaseCalculate;

import java.util.Date;

/**
 * 打车费用
 */
public class CostCarServiceImpl implements ICostCarService {

	/**
	 * Must be set before any service method runs; no method checks it for null.
	 */
	private CostCarDao costCarDao;

	public void setCostCarDao(CostCarDao costCarDao) {
		this.costCarDao = costCarDao;
	}

	@Override
	public Integer saveCostCar(TCostCar costCar, TUser sessionUser) {
		Date time = new Date();
		costCar.setCreateTime(time);
		costCar.setUpdateTime(time);
		costCar.setCreateUserId(sessionUser.getId());
		costCar.setCreateUserName(sessionUser.getName());
		// sessionUser is dereferenced above, so it must not be null.
		costCar.setIsDelete((byte) 0);
		
		// 合计=里程费用+停车费+高速费
		Double useKMoney = BaseCalculate.multiply(costCar.getUseKilometers(),new Double(1.75),2);
		// Null toll or parking counts as 0; for 12.4 km, toll 10 and parking 5 the sum is 10 + 5 +
		// 21.7 = 36.7, the mileage part being multiplied with scale argument 2.
		Double sum = BaseCalculate.add(costCar.getRoadToll() == null ? 0 : costCar.getRoadToll(),costCar.getParkingFees() == null ? 0 : costCar.getParkingFees());
		sum = BaseCalculate.add(sum,useKMoney);
		costCar.setSum(sum);
		
		costCarDao.saveOrUpdate(costCar);
		// Returns the id found on the object after saveOrUpdate.
		return costCar.getId();
	}
	
	@Override
	public void updateCostCar(TCostCar costCar, TUser sessionUser) {
		Date time = new Date();
		costCar.setUpdateTime(time);
		// Unlike save, update leaves the delete flag and create time as they are, and it fills
		// in the creator from the session user only when none is set.
		if (costCar.getCreateUserId() == null) {
			costCar.setCreateUserId(sessionUser.getId());
			costCar.setCreateUserName(sessionUser.getName());
		}
		
		// 合计=里程费用+停车费+高速费
		Double useKMoney = BaseCalculate.multiply(costCar.getUseKilometers(),new Double(1.75),2);
		// Recomputed from the submitted fields on every update, so any sum sent in by the caller
		// is replaced.
		Double sum = BaseCalculate.add(costCar.getRoadToll() == null ? 0 : costCar.getRoadToll(),costCar.getParkingFees() == null ? 0 : costCar.getParkingFees());
		sum = BaseCalculate.add(sum,useKMoney);
		costCar.setSum(sum);
		
		costCarDao.saveOrUpdate(costCar);
	}

	@Override
	public Pages findList(TCostCar costCar, TUser user, int pageNo,
			int pageSize) {
		Pages pages = new Pages();
		Long count = new Long(0);
		count = costCarDao.findCount(costCar, user);
		// A zero count skips the list query and returns a Pages with its default list and count.
		if (count > 0) {
			pages.setList(costCarDao.findList(costCar,user,pageNo,pageSize));
			pages.setCount(count.intValue());
		}
		return  pages;
	}

	@Override
	public TCostCar findCostCar(TCostCar costCar) {
		return costCarDao.findCostCar(costCar);
	}

	@Override
	public Integer deleteCostCar(TCostCar costCar) {
		// Reloads before flagging; a null result from the DAO makes the next line throw
		// NullPointerException.
		costCar = costCarDao.findCostCar(costCar);
		Date now = new Date();
		costCar.setUpdateTime(now);
		costCar.setIsDelete((byte) 1);
		costCarDao.saveOrUpdate(costCar);
		return null;
	}

}
