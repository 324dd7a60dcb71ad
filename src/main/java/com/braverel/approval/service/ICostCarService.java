package com.braverel.approval.service;

import com.braverel.approval.po.TCostCar;
import com.braverel.db.po.Pages;
import com.braverel.db.po.TUser;

/**
 * 汽车报销
 */
public interface ICostCarService {

    Integer saveCostCar(TCostCar tCostCar, TUser user);

    Pages findList(TCostCar tcostcar,TUser user, int pageNo,int pageSize );

    TCostCar findCostCar(TCostCar tCostCar);

    Integer deleteCostCar(TCostCar tCostCar);

    void updateCostCar(TCostCar tcostcar, TUser user);
}
