/*
 * Returns the departments one level below a given parent. findDeptByLev reads the level and parent
 * id from the request, queries the department service and puts the list into ajaxResultMap under
 * "depts" for the success result.
 */
package com.braverel.performance.action;

import com.braverel.action.admin.AdminBaseAction;
import com.braverel.performance.po.Dept;
import com.braverel.performance.service.IDeptService;
import com.braverel.share.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

public class DeptAction extends AdminBaseAction {

	private static final long serialVersionUID = -7892734521523381598L;
	@Autowired
	private IDeptService deptService;
	
	private Dept dept;//部门实体类
	
	/**
	 * Replaced with a new map on each findDeptByLev call, so it holds only that call's result.
	 */
	private Map<String,Object> ajaxResultMap;
	
	/**
	 * 根据部门级别及上级部门Id获得下级部门
	 */
	public String findDeptByLev( ) throws Exception {
		ajaxResultMap = new HashMap<String, Object>();
		// Both parameters must be present, since trim on a missing parameter throws before the
		// numeric check.
		String lev = request.getParameter("level").trim();// 获得部门级别
		String par = request.getParameter("parentId").trim();// 获得上级部门Id

		Integer i = null;
		Integer p = null;
		
		// Both values must be numeric, or the error result is returned without a query, for
		// example level 2 with parentId abc.
		if (StringUtil.isNum(lev)&&StringUtil.isNum(par)) {
			i = Integer.parseInt(lev);
			p = Integer.parseInt(par);
			// The UTF-8 content type is set only on the success path.
			response.setContentType("text/html;charset=UTF-8");
			response.setCharacterEncoding("UTF-8");
			List<Dept> list = deptService.findDeptByLev(i, p);
			ajaxResultMap.put("depts", list);
			return "success";
		} else {
			return "error";
		}

		
	}
	

	public void setDeptService(IDeptService deptService) {
		this.deptService = deptService;
	}


	public Dept getDept() {
		return dept;
	}


	public void setDept(Dept dept) {
		this.dept = dept;
	}


	public Map<String, Object> getAjaxResultMap() {
		return ajaxResultMap;
	}


	public void setAjaxResultMap(Map<String, Object> ajaxResultMap) {
		this.ajaxResultMap = ajaxResultMap;
	}
	
	
	
}
