/*
 * Declares area lookups: provinces for a nation id, cities for a province id, and a full city list
 * with no filter. Each method declares a checked Exception.
 */
package com.braverel.approval.service;

import com.braverel.approval.po.City;
import com.braverel.approval.po.Province;

import java.util.List;

public interface IAreaService {

	public List<Province> findProvinceByNationId(Integer nationId) throws Exception;
	
	public List<City> findCityByProvinceId(Integer provinceId) throws Exception;

	public List<City> findCityList() throws Exception;
}
