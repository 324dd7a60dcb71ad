/*
 * Looks up provinces by nation, cities by province, and the full city list. Each method passes its
 * argument straight to AreaDao and returns the DAO's result unchanged.
 */
package com.braverel.approval.service.impl;

import com.braverel.approval.dao.AreaDao;
import com.braverel.approval.po.City;
import com.braverel.approval.po.Province;
import com.braverel.approval.service.IAreaService;

import java.util.List;

public class AreaServiceImpl implements IAreaService{
	
	private AreaDao areaDao;
	public void setAreaDao(AreaDao areaDao) {
		this.areaDao = areaDao;
	}

	@Override
	public List<Province> findProvinceByNationId(Integer nationId)
			throws Exception {
		return areaDao.findProvinceByNationId(nationId);
	}

	@Override
	public List<City> findCityByProvinceId(Integer provinceId) throws Exception {
		return areaDao.findCityByProvinceId(provinceId);
	}

	@Override
	public List<City> findCityList() throws Exception {
		return areaDao.findCityList();
	}

}
