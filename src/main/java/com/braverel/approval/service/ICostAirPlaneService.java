/*
 * Declares air-plane cost claims: find, save, delete, page by user, update with the session user,
 * and statistics by creating user and date.
 */
package com.braverel.approval.service;

import com.braverel.approval.po.CostStatistics;
import com.braverel.approval.po.TCostAirPlane;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;

import java.util.ArrayList;
import java.util.Date;

/**
 * 飞机报销
 */
public interface ICostAirPlaneService {

    TCostAirPlane findAirPlane(TCostAirPlane costAirPlane);

    /**
     * The save method and the update method both take the session user along with the record.
     */
    Integer saveCostAirPlane(TCostAirPlane costAirPlane, TUser sessionUser);

    Integer deleteAirPlane(TCostAirPlane costAirPlane);

    Pages findList(TCostAirPlane costAirPlane,TUser user, int pageNo,int pageSize );

    void updateCostCar(TCostAirPlane costAirPlane, TUser sessionUser);

	/**
	 * Statistics cover the twelve months up to createTime for the user createUserId.
	 */
	ArrayList<CostStatistics> findAirStatisticsList (Date createTime, Integer createUserId);

}
