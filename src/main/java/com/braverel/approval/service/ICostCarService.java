/*
 * Declares car cost claims: save and update with the session user, page by user, find by a sample
 * record, and delete, which returns an Integer.
 */
package com.braverel.approval.service;

import com.braverel.approval.po.TCostCar;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;

/**
 * 汽车报销
 */
public interface ICostCarService {

    Integer saveCostCar(TCostCar costCar, TUser sessionUser);

    Pages findList(TCostCar costCar,TUser user, int pageNo,int pageSize );

    TCostCar findCostCar(TCostCar costCar);

    Integer deleteCostCar(TCostCar costCar);

    void updateCostCar(TCostCar costCar, TUser sessionUser);
}
