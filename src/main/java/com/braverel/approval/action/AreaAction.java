/*
 * Returns the cities of a province as an AJAX result under the key "list". areaService has no
 * @Autowired annotation and is set only through setAreaService.
 */
package com.braverel.approval.action;

import com.braverel.action.BaseAction;
import com.braverel.approval.po.City;
import com.braverel.approval.service.IAreaService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AreaAction extends BaseAction {

	private static final long serialVersionUID = 7954491814562622504L;

	private Integer id;

	private IAreaService areaService;

	private Map<String, Object> ajaxResultMap;

	public String findCityByProvinceId() throws Exception {
		ajaxResultMap = new HashMap<String, Object>();
		response.setContentType("text/html;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");

		// Starts as an empty list, so "list" is always present, empty when id is missing.
		List<City> list = new ArrayList<City>();

		if (id != null) {
			list = areaService.findCityByProvinceId(id);
		}

		ajaxResultMap.put("list", list);

		return "success";
	}

	public Map<String, Object> getAjaxResultMap() {
		return ajaxResultMap;
	}

	public void setAjaxResultMap(Map<String, Object> ajaxResultMap) {
		this.ajaxResultMap = ajaxResultMap;
	}

	public void setAreaService(IAreaService areaService) {
		this.areaService = areaService;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
}
